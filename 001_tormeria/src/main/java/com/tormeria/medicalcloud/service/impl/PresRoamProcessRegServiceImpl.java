/*
 * Resolves which process code applies by trying two registration lookups in turn and falling back
 * to a shared default. A match on the app code wins over a match on the hospital-name first
 * letter. COMMON_PROCESS is returned when neither lookup finds a row.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.entity.PresRoamProcessRegEntity;
import com.tormeria.medicalcloud.mapper.PresRoamProcessRegMapper;
import com.tormeria.medicalcloud.service.PresRoamProcessRegService;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PresRoamProcessRegServiceImpl implements PresRoamProcessRegService {

    /**
     * Default process code, returned only when neither the app code nor the first letter finds a
     * registration row.
     */
    public static final String COMMON_PROCESS="COMMON_PROCESS";
    @Autowired
    private PresRoamProcessRegMapper presRoamProcessRegMapper;

    @Override
    public String getProcessCodeByAppCodeOrHospitalNameFirstLetter(String appCode, String hospitalNameFirstLetter) {
        // This lookup runs first, so when both keys would match different rows, the app code row
        // decides the result.
        PresRoamProcessRegEntity presRoamProcessRegEntity=presRoamProcessRegMapper.selectByAppCode(appCode);
        if(Objects.nonNull(presRoamProcessRegEntity)){
            return presRoamProcessRegEntity.getProcessCode();
        }
        // Reached only when no row matches the app code, so the hospital name first letter acts as
        // the fallback key.
        presRoamProcessRegEntity=presRoamProcessRegMapper.selectByHospitalNameFirstLetter(hospitalNameFirstLetter);
        if(Objects.nonNull(presRoamProcessRegEntity)){
            return presRoamProcessRegEntity.getProcessCode();
        }
        return COMMON_PROCESS;
    }
}
