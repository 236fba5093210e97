/*
 * Declares lookup by id, insert and update for DrugPriceEntity; writes return the entity.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.DrugPriceEntity;

/**
 * (MosDrugPrice)表服务接口
 *
 */
public interface MosDrugPriceService {


    DrugPriceEntity queryById(String drugId);

    DrugPriceEntity insert(DrugPriceEntity mosDrugPrice);


    DrugPriceEntity update(DrugPriceEntity mosDrugPrice);

    /**
     * Looks up one price entity from an organ_code and item_id pair.
     */
    DrugPriceEntity getByOranCodeAndItemId(String organ_code,String item_id);
}
