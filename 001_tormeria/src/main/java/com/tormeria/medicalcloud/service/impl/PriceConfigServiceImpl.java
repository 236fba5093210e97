/*
 * Passes price configuration lookups by id, inserts and updates straight to PriceConfigMapper and
 * returns the mapper's results unchanged.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.PriceConfigMapper;
import com.tormeria.medicalcloud.pojo.entity.PriceConfigEntity;
import com.tormeria.medicalcloud.service.PriceConfigService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PriceConfigServiceImpl implements PriceConfigService {

    @Autowired
    private PriceConfigMapper priceConfigMapper;

    @Override
    public PriceConfigEntity queryById(String xId) {
        return priceConfigMapper.getById(xId);
    }

    @Override
    public int insert(PriceConfigEntity priceConfigEntity) {
        // The returned int is the mapper's result, passed back without any check.
        return priceConfigMapper.insert(priceConfigEntity);
    }

    @Override
    public int  update(PriceConfigEntity priceConfigEntity) {
        return priceConfigMapper.update(priceConfigEntity);
    }
}
