/*
 * A Spring service that passes reads and writes of diagnostic records to DiagnosticMapper. Only
 * insert adds a step of its own: it reads the row back after writing it.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.DiagnosticMapper;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.service.DiagnosticService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DiagnosticServiceImpl implements DiagnosticService {

    @Autowired
    private DiagnosticMapper diagnosticMapper;
    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    @Override
    public DiagnosticEntity getById(String id) {
        return diagnosticMapper.getById(id);
    }

    /**
     * 新增数据
     *
     * @param diagnosticEntity 实例对象
     * @return 实例对象
     */
    @Override
    public DiagnosticEntity insert(DiagnosticEntity diagnosticEntity) {
        diagnosticMapper.insert(diagnosticEntity);
        // Reads the row back through getById using the entity's xId. The caller therefore receives
        // the record as the mapper returns it, not the object that was passed in.
        return this.getById(diagnosticEntity.getxId());
    }

    /**
     * 修改数据
     *
     * @param diagnosticEntity 实例对象
     */
    @Override
    public int updateById(DiagnosticEntity diagnosticEntity) {
        return diagnosticMapper.updateById(diagnosticEntity);
    }


    @Override
    public List<DiagnosticEntity> selectAll() {
        return diagnosticMapper.selectAll();
    }

    @Override
    public DiagnosticEntity getByAdmId(String admId) {
        // Looks up a single record by admId and hands the result back from the mapper unchanged.
        return diagnosticMapper.getByAdmId(admId);
    }


}
