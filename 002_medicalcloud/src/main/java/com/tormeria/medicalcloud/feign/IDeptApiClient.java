package com.tormeria.medicalcloud.feign;

import com.doctor.basedata.api.DepartmentInfoApi;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * @description 业务实际调用类
 * 科室信息 fegn调用
 **/
@FeignClient(name = "cloud-doctor-basedata")
public interface IDeptApiClient extends DepartmentInfoApi {


}
