/*
 * Declares a Feign client for the cloud-doctor-basedata service that inherits every call of
 * DoctorApi and adds one personnel lookup.
 */
package com.tormeria.medicalcloud.feign;

import com.doctoruser.api.DoctorApi;
import com.doctoruser.api.pojo.base.dto.doctor.QueryPersonnelInfoReq;
import com.doctoruser.api.pojo.base.vo.doctor.PersonnelInfo;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "cloud-doctor-basedata")
public interface IDoctorApiClient extends DoctorApi {

    /**
     * Posts the request as a JSON body to /personnel/detail on that service and returns the
     * wrapped personnel record.
     */
    @ApiOperation("查询医生人事信息")
    @RequestMapping(value = "/personnel/detail", method = RequestMethod.POST)
    BaseResponse<PersonnelInfo> queryPersonnelInfo(@RequestBody QueryPersonnelInfoReq req);
}
