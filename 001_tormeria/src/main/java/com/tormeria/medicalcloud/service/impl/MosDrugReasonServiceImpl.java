/*
 * Thin service over MosDrugReasonMapper for drug reason rows: lookups, insert and update go
 * straight to the mapper.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.MosDrugReasonMapper;
import com.tormeria.medicalcloud.pojo.entity.MosDrugReasonEntity;
import com.tormeria.medicalcloud.service.MosDrugReasonService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (MosDrugReason)表服务实现类
 */
@Service
public class MosDrugReasonServiceImpl implements MosDrugReasonService {
    @Autowired
    private MosDrugReasonMapper mosDrugReasonMapper;

    @Override
    public MosDrugReasonEntity queryById(String xId) {
        return this.mosDrugReasonMapper.queryById(xId);
    }

    /**
     * Returns the argument itself rather than reading the row back.
     */
    @Override
    public MosDrugReasonEntity insert(MosDrugReasonEntity mosDrugReason) {
        this.mosDrugReasonMapper.insert(mosDrugReason);
        return mosDrugReason;
    }

    /**
     * Reads the row back by the entity's XId after updating, so the caller sees what is stored.
     */
    @Override
    public MosDrugReasonEntity update(MosDrugReasonEntity mosDrugReason) {
        this.mosDrugReasonMapper.update(mosDrugReason);
        return this.queryById(mosDrugReason.getXId());
    }

    /**
     * Finds a reason row by its description text exactly as the caller passes it.
     */
    @Override
    public MosDrugReasonEntity getByDesc(String reason) {
        return mosDrugReasonMapper.getByDesc(reason);
    }

}
