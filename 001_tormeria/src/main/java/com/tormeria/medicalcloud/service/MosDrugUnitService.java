/*
 * Declares lookup by id, insert and update for DrugUnitEntity; writes return the entity.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.DrugUnitEntity;

/**
 * (MosDrugUnit)表服务接口
 *
 */
public interface MosDrugUnitService {


    DrugUnitEntity queryById(String drugId);

    DrugUnitEntity insert(DrugUnitEntity mosDrugUnit);

    DrugUnitEntity update(DrugUnitEntity mosDrugUnit);

}
