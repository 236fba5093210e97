/*
 * Serves the usage and frequency lists for herbal prescriptions by passing the tenancy value
 * straight to a first-letter lookup on each mapper and returning the lists unchanged; it holds
 * only its two injected mappers.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.DrugFrequencyMapper;
import com.tormeria.medicalcloud.mapper.MosDrugUsageMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugFrequencyEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUsageEntity;
import com.tormeria.medicalcloud.service.HerbPrescriptionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 中药处方用法、频次查询实现类，按平台标识（医院名称首字母）查询
 */
@Service
public class HerbPrescriptionServiceImpl implements HerbPrescriptionService {

    @Autowired
    private MosDrugUsageMapper mosDrugUsageMapper;

    @Autowired
    private DrugFrequencyMapper drugFrequencyMapper;

    /**
     * 用法
     *
     * @param tenancy 平台标识
     * @return list
     */
    @Override
    public List<DrugUsageEntity> getDrugUsageList(String tenancy) {
        // The tenancy string acts as the hospital-name first-letter key, the same key that
        // ManageDrugItemServiceImpl.findDrugUsage passes to this query.
        return mosDrugUsageMapper.findDrugUsageByHospitalNameFirstLetter(tenancy);
    }

    /**
     * 频次
     *
     * @param tenancy 平台标识
     * @return list
     */
    @Override
    public List<DrugFrequencyEntity> getFrequencyList(String tenancy) {
        return drugFrequencyMapper.getAllByHospitalNameFirstLetter(tenancy);
    }
}
