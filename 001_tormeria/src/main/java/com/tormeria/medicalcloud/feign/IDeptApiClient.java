package com.tormeria.medicalcloud.feign;

import com.doctor.basedata.api.DepartmentInfoApi;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * @Description 部分接口调byh-doctor-basedata
 */

@FeignClient(name = "BYH-DOCTOR-BASEDATA")
public interface IDeptApiClient extends DepartmentInfoApi {
}
