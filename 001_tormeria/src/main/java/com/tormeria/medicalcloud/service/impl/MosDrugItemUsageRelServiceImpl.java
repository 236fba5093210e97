/*
 * Thin service over MosDrugItemUsageRelMapper: each method hands its argument to the mapper and
 * adds no checks or conversion of its own.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.MosDrugItemUsageRelMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugItemUsageRelEntity;
import com.tormeria.medicalcloud.service.MosDrugItemUsageRelService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (MosDrugItemUsageRel)表服务实现类
 */
@Service
public class MosDrugItemUsageRelServiceImpl implements MosDrugItemUsageRelService {
    @Autowired
    private MosDrugItemUsageRelMapper mosDrugItemUsageRelMapper;

    @Override
    public DrugItemUsageRelEntity queryById(String xId) {
        return this.mosDrugItemUsageRelMapper.queryById(xId);
    }

    /**
     * Returns the caller's own object after the mapper insert rather than reading the row back.
     */
    @Override
    public DrugItemUsageRelEntity insert(DrugItemUsageRelEntity mosDrugItemUsageRel) {
        this.mosDrugItemUsageRelMapper.insert(mosDrugItemUsageRel);
        return mosDrugItemUsageRel;
    }

    /**
     * Reads the row back by xId after the update, so the result is what is stored rather than the
     * argument passed in.
     */
    @Override
    public DrugItemUsageRelEntity update(DrugItemUsageRelEntity mosDrugItemUsageRel) {
        this.mosDrugItemUsageRelMapper.update(mosDrugItemUsageRel);
        return this.queryById(mosDrugItemUsageRel.getxId());
    }


}
