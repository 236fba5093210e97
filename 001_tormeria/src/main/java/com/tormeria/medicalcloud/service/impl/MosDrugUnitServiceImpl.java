/*
 * Spring service for drug unit records offering lookup by xId, insert and update, each delegated
 * to the injected mapper. insert returns the object it was given unchanged. update writes and then
 * reads the row back by xId, so the caller sees the stored values.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.MosDrugUnitMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugUnitEntity;
import com.tormeria.medicalcloud.service.MosDrugUnitService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 药品单位(MosDrugUnit)表服务实现类
 *
 */
@Service
public class MosDrugUnitServiceImpl implements MosDrugUnitService {
    @Autowired
    private MosDrugUnitMapper mosDrugUnitMapper;

    /**
     * 通过ID查询单条数据
     *
     * @param xId 主键
     * @return 实例对象
     */
    @Override
    public DrugUnitEntity queryById(String xId) {
        return this.mosDrugUnitMapper.queryById(xId);
    }

    /**
     * 新增数据
     *
     * @param mosDrugUnit 实例对象
     * @return 实例对象
     */
    @Override
    public DrugUnitEntity insert(DrugUnitEntity mosDrugUnit) {
        this.mosDrugUnitMapper.insert(mosDrugUnit);
        return mosDrugUnit;
    }

    /**
     * 修改数据
     *
     * @param mosDrugUnit 实例对象
     * @return 实例对象
     */
    @Override
    public DrugUnitEntity update(DrugUnitEntity mosDrugUnit) {
        this.mosDrugUnitMapper.update(mosDrugUnit);
        // This costs a second query but returns columns the update left as they were.
        return this.queryById(mosDrugUnit.getxId());
    }

}
