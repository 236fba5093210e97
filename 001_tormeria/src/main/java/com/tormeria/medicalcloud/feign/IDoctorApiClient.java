/*
 * Feign client that exposes the inherited DoctorApi operations as HTTP calls to the service named
 * in the annotation.
 */
package com.tormeria.medicalcloud.feign;

import com.doctoruser.api.DoctorApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(name = "BYH-DOCTOR-BASEDATA")
public interface IDoctorApiClient  extends DoctorApi {
}
