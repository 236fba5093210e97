package com.tormeria.medicalcloud.feign;

import com.tormeria.card.common.CardServiceApi;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * 就诊卡服务API接口
 */
@FeignClient(name = "CardServiceApi", url = "${remote.card}")
public interface CardServiceClient extends CardServiceApi {

}
