/*
 * Feign client exposing every OrganizationApi call against the cloud-doctor-basedata service.
 */
package com.tormeria.medicalcloud.feign;

import com.doctoruser.api.OrganizationApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(name = "cloud-doctor-basedata")
public interface IhospitalApiClient extends OrganizationApi {
}
