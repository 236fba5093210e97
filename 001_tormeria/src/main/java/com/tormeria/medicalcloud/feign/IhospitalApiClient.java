/*
 * Feign client that exposes the inherited OrganizationApi operations as calls to the same service
 * name.
 */
package com.tormeria.medicalcloud.feign;

import com.doctoruser.api.OrganizationApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(name = "BYH-DOCTOR-BASEDATA")
public interface IhospitalApiClient  extends OrganizationApi {

}
