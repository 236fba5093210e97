/*
 * A Spring service that passes drug-extension reads and writes to DrugExtendMapper. Records are
 * found by their own id, by a single mainId, or by several mainIds carried in one string.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.DrugExtendMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugExtendEntity;
import com.tormeria.medicalcloud.service.DrugExtendService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DrugExtendServiceImpl implements DrugExtendService {

    @Autowired
    private DrugExtendMapper drugExtendMapper;
    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    @Override
    public DrugExtendEntity getById(String id) {
        return drugExtendMapper.getById(id);
    }

    /**
     * 新增数据
     *
     * @param drugExtendEntity 实例对象
     */
    @Override
    public int insert(DrugExtendEntity drugExtendEntity) {

         // Returns the mapper's int result directly, with no read-back of the inserted row.
         return drugExtendMapper.insert(drugExtendEntity);
    }

    /**
     * 修改数据
     *
     * @param drugExtendEntity 实例对象
     */
    @Override
    public int updateById(DrugExtendEntity drugExtendEntity) {
        return drugExtendMapper.updateById(drugExtendEntity);
    }

    @Override
    public DrugExtendEntity getByMainId(String mainId) {
        return drugExtendMapper.getByMainId(mainId);
    }

    @Override
    public List<DrugExtendEntity> getListByMainIds(String ids) {
        // ids is a single String, not a list, and reaches getListByMainIds exactly as given.
        return drugExtendMapper.getListByMainIds(ids);
    }
}
