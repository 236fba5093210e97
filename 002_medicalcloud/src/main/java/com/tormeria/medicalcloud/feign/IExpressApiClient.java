/*
 * Feign client that sends every SfOrderApi call to the BYH-LOGISTICS-SERVICE service.
 */
package com.tormeria.medicalcloud.feign;

import com.eltavel.api.SfOrderApi;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(name ="BYH-LOGISTICS-SERVICE")
public interface IExpressApiClient extends SfOrderApi {


}
