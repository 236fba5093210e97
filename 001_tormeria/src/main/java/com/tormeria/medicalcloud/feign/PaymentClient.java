/*
 * Feign client that inherits PaymentApi's calls and sends them to the base URL in remote.payment.
 */
package com.tormeria.medicalcloud.feign;

import com.tormeria.hkdhisfront.api.PaymentApi;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;

@FeignClient(name = "PaymentApi", url = "${remote.payment}")
@Component
public interface PaymentClient extends PaymentApi {
}
