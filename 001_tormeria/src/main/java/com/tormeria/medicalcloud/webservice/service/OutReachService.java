/*
 * Declares the SOAP contract with three string-in, string-out operations, each taking a caller
 * code, an operation code and an XML or parameter payload.
 */
package com.tormeria.medicalcloud.webservice.service;

import javax.jws.WebMethod;
import javax.jws.WebService;

@WebService
public interface OutReachService {

    @WebMethod
    String process(String userCode, String methodCode, String xmlData);

    @WebMethod
    String deliverProcess(String userCode, String methodCode, String xmlData);

    @WebMethod
    String hytProcess(String transCode, String userCode, String params);

}
