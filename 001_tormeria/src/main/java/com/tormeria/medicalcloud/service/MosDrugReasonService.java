/*
 * Declares lookup by id, insert and update for MosDrugReasonEntity, with writes returning the
 * entity.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.MosDrugReasonEntity;

/**
 * MosDrugReasonService
 */


public interface MosDrugReasonService {


    MosDrugReasonEntity queryById(String drugId);

    MosDrugReasonEntity insert(MosDrugReasonEntity mosDrugReasonEntity);


    MosDrugReasonEntity update(MosDrugReasonEntity mosDrugReasonEntity);

    /**
     * Returns one entity for a desc_ string.
     */
    MosDrugReasonEntity getByDesc(String desc_);
}
