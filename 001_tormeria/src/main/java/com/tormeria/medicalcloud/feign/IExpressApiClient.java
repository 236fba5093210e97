package com.tormeria.medicalcloud.feign;

import com.eltavel.api.SfOrderApi;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * 快递服务API接口
 */
@FeignClient(name = "BYH-LOGISTICS-SERVICE", url = "${remote.logistics}")
public interface IExpressApiClient extends SfOrderApi {

}
