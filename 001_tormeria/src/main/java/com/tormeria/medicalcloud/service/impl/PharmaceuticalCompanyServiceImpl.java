/*
 * Spring service that returns every PharmaceuticalCompanyEntity from the mapper's queryAll,
 * wrapped in a success BaseResponse.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.mapper.PharmaceuticalCompanyMapper;
import com.tormeria.medicalcloud.pojo.entity.PharmaceuticalCompanyEntity;
import com.tormeria.medicalcloud.service.PharmaceuticalCompanyService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PharmaceuticalCompanyServiceImpl implements PharmaceuticalCompanyService {

    private static final Logger log = LoggerFactory.getLogger(PharmaceuticalCompanyServiceImpl.class);
    @Autowired
    private PharmaceuticalCompanyMapper pharmaceuticalCompanyMapper;

    @Override
    public BaseResponse<List<PharmaceuticalCompanyEntity>> list() {
        // queryAll runs before success is built, so an exception from the mapper reaches the
        // caller instead of producing an error response; nothing is paged or filtered here.
        return BaseResponse.success(pharmaceuticalCompanyMapper.queryAll());
    }
}
