package com.tormeria.medicalcloud.feign;

import com.tormeria.hkdhisfront.api.RocApi;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;

/**
 * Same fixed address as PaymentClient; both must be changed together.
 */
@Component
@FeignClient(name = "RocClient", url = "http://192.168.50.74:9098/")
public interface RocClient extends RocApi {
}
