/*
 * Turns any exception that escapes a controller into a BaseResponse error body, logging the
 * request URI with the exception first. Only a BusinessException passes its own message to the
 * caller; every other type is reduced to a generic error code.
 */
package com.tormeria.medicalcloud.config;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.response.IError;
import com.tormeria.medicalcloud.exception.BusinessException;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Catches every exception thrown from any controller that GlobalDControllerExceptionConfg
 * (ordered first) leaves, so callers always receive a BaseResponse body with HTTP 200 instead of
 * an error status.
 */
@ControllerAdvice
public class GlobalDefaultExceptionConfig {

    private static final Logger log = LoggerFactory.getLogger(GlobalDefaultExceptionConfig.class);

    /**
     * Because the handler matches Exception.class, no exception type escapes it. Clients therefore
     * have to read the body, not the status, to tell that a call failed.
     */
    @ExceptionHandler(value = Exception.class)
    @ResponseBody
    @ResponseStatus(HttpStatus.OK)
    public BaseResponse handleException(HttpServletRequest req, Exception ex) {
        log.error("系统错误！uri:{},错误信息:{}", req.getRequestURI(), ex);
        if(ex instanceof BusinessException){
            BusinessException businessException = (BusinessException) ex;
            // The business message is returned as it is. For example, a BusinessException carrying
            // "库存不足" yields an error body with that exact text.
            return new BaseResponse<>().error(businessException.getMessage());
        }else {
            // The real cause of a non-business exception appears only in the log above. The caller
            // sees just IError.SYSYTEM_UNKNOW.
            return new BaseResponse<>().error(IError.SYSYTEM_UNKNOW);
        }
    }
}
