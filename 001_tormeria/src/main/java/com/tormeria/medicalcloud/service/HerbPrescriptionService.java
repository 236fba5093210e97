package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.DrugFrequencyEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUsageEntity;

import java.util.List;

/**
 * 中药处方用法、频次查询接口
 */
public interface HerbPrescriptionService {

    /**
     * 用法
     * @param tenancy 平台标识
     * @return list
     */
    List<DrugUsageEntity> getDrugUsageList(String tenancy);

    /**
     * 频次
     * @param tenancy 平台标识
     * @return list
     */
    List<DrugFrequencyEntity> getFrequencyList(String tenancy);

}
