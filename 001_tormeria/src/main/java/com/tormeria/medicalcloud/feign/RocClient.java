/*
 * Feign client that inherits RocApi's calls and sends them to the base URL in remote.roc.
 */
package com.tormeria.medicalcloud.feign;

import com.tormeria.hkdhisfront.api.RocApi;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;

@Component
@FeignClient(name = "RocClient", url = "${remote.roc}")
public interface RocClient extends RocApi {
}
