/*
 * Thin service over MosDrugPriceMapper for drug price rows: each method hands its arguments to the
 * mapper unchanged.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.MosDrugPriceMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugPriceEntity;
import com.tormeria.medicalcloud.service.MosDrugPriceService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (MosDrugPrice)表服务实现类
 */
@Service
public class MosDrugPriceServiceImpl implements MosDrugPriceService {
    @Autowired
    private MosDrugPriceMapper mosDrugPriceMapper;

    @Override
    public DrugPriceEntity queryById(String xId) {
        return this.mosDrugPriceMapper.queryById(xId);
    }

    /**
     * Returns the argument itself, not a fresh read of the inserted row.
     */
    @Override
    public DrugPriceEntity insert(DrugPriceEntity mosDrugPrice) {
        this.mosDrugPriceMapper.insert(mosDrugPrice);
        return mosDrugPrice;
    }

    /**
     * Re-reads the row by xId after updating, so the result is the stored state.
     */
    @Override
    public DrugPriceEntity update(DrugPriceEntity mosDrugPrice) {
        this.mosDrugPriceMapper.update(mosDrugPrice);
        return this.queryById(mosDrugPrice.getxId());
    }

    /**
     * Looks up a price by organ code and drug id, passed to the mapper in that order.
     */
    @Override
    public DrugPriceEntity getByOranCodeAndItemId(String organCode, String drugId) {
        return mosDrugPriceMapper.getByOranCodeAndItemId(organCode,drugId);
    }

}
