/*
 * Declares lookup by id, insert and update for DrugUsageEntity, with writes returning the entity.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.DrugUsageEntity;

/**
 * MosDrugUsageService
 */


public interface MosDrugUsageService {


    DrugUsageEntity queryById(String drugId);

    DrugUsageEntity insert(DrugUsageEntity mosDrugUsage);


    DrugUsageEntity update(DrugUsageEntity mosDrugUsage);

    /**
     * Takes a desc_ and hospitalNameFirstLetter pair and returns one entity.
     */
    DrugUsageEntity getByDescAndHospitalNameFirstLetter(String desc_, String hospitalNameFirstLetter);
}
