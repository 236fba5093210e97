/*
 * Declares lookup by id, insert and update for PriceConfigEntity; writes return an int.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.PriceConfigEntity;

/**
 * (PriceConfig)表服务接口
 *
 */
public interface PriceConfigService {


    PriceConfigEntity queryById(String drugId);

    int insert(PriceConfigEntity mosPriceConfig);


    int update(PriceConfigEntity mosPriceConfig);

}
