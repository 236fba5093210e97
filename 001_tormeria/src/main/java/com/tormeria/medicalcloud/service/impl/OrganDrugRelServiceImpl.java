/*
 * Spring service that passes OrganDrugRelEntity inserts and updates straight to the injected
 * OrganDrugRelMapper and hands back its int result unchanged.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.OrganDrugRelMapper;
import com.tormeria.medicalcloud.pojo.entity.OrganDrugRelEntity;
import com.tormeria.medicalcloud.service.OrganDrugRelService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (OrganDrugRel)表服务实现类
 *
 */
@Service
public class OrganDrugRelServiceImpl implements OrganDrugRelService {
    /**
     * Spring fills this field, so insert and update throw NullPointerException if the class is
     * created with new outside the container.
     */
    @Autowired
    private OrganDrugRelMapper organDrugRelMapper;

    @Override
    public OrganDrugRelEntity queryById(String xId) {
        return null;
    }

    @Override
    public int insert(OrganDrugRelEntity organDrugRelEntity) {
        // No validation or null check happens here; the entity goes to the mapper as given.
        return  this.organDrugRelMapper.insert(organDrugRelEntity);
    }

    @Override
    public int update(OrganDrugRelEntity organDrugRelEntity) {
        return  this.organDrugRelMapper.update(organDrugRelEntity);
    }

}
