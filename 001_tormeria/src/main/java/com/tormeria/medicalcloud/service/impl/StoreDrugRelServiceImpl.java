/*
 * Passes store-drug relation inserts and updates to StoreDrugRelMapper and returns the mapper's
 * int result.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.StoreDrugRelMapper;
import com.tormeria.medicalcloud.pojo.entity.StoreDrugRelEntity;
import com.tormeria.medicalcloud.service.StoreDrugRelService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StoreDrugRelServiceImpl implements StoreDrugRelService {

    @Autowired
    private StoreDrugRelMapper storeDrugRelMapper;

    @Override
    public StoreDrugRelEntity queryById(String xId) {
        return null;
    }

    @Override
    public int insert(StoreDrugRelEntity storeDrugRelEntity) {
        // The mapper's insert result is returned unchanged, with no check on the entity.
        return storeDrugRelMapper.insert(storeDrugRelEntity);
    }

    @Override
    public int  update(StoreDrugRelEntity storeDrugRelEntity) {
        return storeDrugRelMapper.update(storeDrugRelEntity);
    }
}
