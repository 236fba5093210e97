/*
 * Declares a single method that lists all PharmaceuticalCompanyEntity records wrapped in
 * BaseResponse.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.entity.PharmaceuticalCompanyEntity;

import java.util.List;

/**
 * (PharmaceuticalCompany)表服务接口
 *
 */
public interface PharmaceuticalCompanyService {


    /**
     * Takes no arguments, so there is no filter or paging.
     */
    BaseResponse<List<PharmaceuticalCompanyEntity>> list();

}
