/*
 * Publishes the SOAP service that HIS calls: the OutReachService bean is wrapped in a CXF endpoint
 * on the shared Bus and exposed at a relative address.
 */
package com.tormeria.medicalcloud.config;

import com.tormeria.medicalcloud.webservice.service.OutReachService;

import javax.xml.ws.Endpoint;

import org.apache.cxf.Bus;
import org.apache.cxf.jaxws.EndpointImpl;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 发布his调用的webservice服务：/outReach/cloudMedicalService.asmx（cxf.path为/outReach）
 */
@Configuration
public class WebServiceConfig {

    @Bean
    public Endpoint outReachEndpoint(Bus bus, OutReachService outReachService) {
        EndpointImpl endpoint = new EndpointImpl(bus, outReachService);
        // The address is relative to the CXF servlet path, so the full URL depends on cxf.path;
        // publishing happens when this bean is created.
        endpoint.publish("/cloudMedicalService.asmx");
        return endpoint;
    }
}
