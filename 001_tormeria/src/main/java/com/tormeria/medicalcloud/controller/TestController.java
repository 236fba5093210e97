/*
 * Offers test endpoints that serialize a request object to XML and send it to a SOAP service. The
 * service's WSDL address is read from the outReach.wsdlUrl property. Each call builds a fresh CXF
 * dynamic client and invokes the operation "process" with a fixed first argument, a numeric code
 * and the XML. The first returned value is printed to standard output. All three endpoints answer
 * success regardless of the remote result, and only an exception from the invoke itself is logged.
 */
package com.tormeria.medicalcloud.controller;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.webservice.AuditPrescriptionResVo;
import com.tormeria.medicalcloud.pojo.vo.webservice.RecipeVO;
import com.tormeria.medicalcloud.utils.XmlUtil;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.jaxws.endpoint.dynamic.JaxWsDynamicClientFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 测试
 */
@RestController
@RequestMapping("/api/test")
public class TestController {

    private static final Logger log = LoggerFactory.getLogger(TestController.class);

    /** 读取本服务webservice地址(outReach.wsdlUrl) */
    @Autowired
    private Environment environment;

    /**
     * Sends the RecipeVO as XML using the code "6001".
     */
    @PostMapping("/v1/test/prePush")
    public BaseResponse prePush(@RequestBody @Validated RecipeVO recipeVO){
        // The XML is built before the client exists, so a conversion failure stops the call before
        // any network work.
        String reqXml = XmlUtil.convertToXml(recipeVO);
        JaxWsDynamicClientFactory dcflient = JaxWsDynamicClientFactory.newInstance();
        // A new client is generated from the WSDL on every request, with nothing cached between
        // calls.
        Client client = dcflient.createClient(environment.getProperty("outReach.wsdlUrl"));
        // objects starts empty and is replaced only when invoke returns normally.
        Object[] objects = new Object[0];
        try {
            // invoke("方法名",参数1,参数2,参数3....);
            objects = client.invoke("process", "202004170001","6001",reqXml );
        } catch (Exception e) {
            log.error("出现异常",e);
        }
        System.out.println("*******" + objects[0].toString());
        return BaseResponse.success();
    }

    /**
     * Sends the audit object as XML using the code "6002".
     */
    @PostMapping("/v1/test/auditPre")
    public BaseResponse auditPre(@RequestBody @Validated AuditPrescriptionResVo auditPrescriptionResVo){
        String reqXml = XmlUtil.convertToXml(auditPrescriptionResVo);
        JaxWsDynamicClientFactory dcflient = JaxWsDynamicClientFactory.newInstance();
        Client client = dcflient.createClient(environment.getProperty("outReach.wsdlUrl"));
        Object[] objects = new Object[0];
        try {
            // invoke("方法名",参数1,参数2,参数3....);
            objects = client.invoke("process", "202004170001","6002",reqXml );
        } catch (Exception e) {
            log.error("出现异常",e);
        }
        System.out.println("*******" + objects[0].toString());
        return BaseResponse.success();
    }

    /**
     * Makes exactly the same remote call as auditPre: the same request type, code "6002" and
     * operation.
     */
    @PostMapping("/v1/test/payBack")
    public BaseResponse payBack(@RequestBody @Validated AuditPrescriptionResVo auditPrescriptionResVo){
        String reqXml = XmlUtil.convertToXml(auditPrescriptionResVo);
        JaxWsDynamicClientFactory dcflient = JaxWsDynamicClientFactory.newInstance();
        Client client = dcflient.createClient(environment.getProperty("outReach.wsdlUrl"));
        Object[] objects = new Object[0];
        try {
            // invoke("方法名",参数1,参数2,参数3....);
            objects = client.invoke("process", "202004170001","6002",reqXml );
        } catch (Exception e) {
            log.error("出现异常",e);
        }
        System.out.println("*******" + objects[0].toString());
        return BaseResponse.success();
    }

}
