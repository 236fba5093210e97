package com.tormeria.medicalcloud.config;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.response.IError;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * 全局异常捕获（控制器中未被捕获的异常就会被这个异常捕获器捕获）
 */
@ControllerAdvice
public class GlobalDefaultExceptionConfig {

    private final static Logger log = LoggerFactory.getLogger(GlobalDefaultExceptionConfig.class);

    /**
     * Catches any exception a controller lets escape that GlobalDControllerExceptionConfg (ordered
     * first) leaves, and replaces it with the generic unknown-error body, so callers never see
     * exception details.
     */
    @ExceptionHandler(value = Exception.class)
    @ResponseBody
    @ResponseStatus(HttpStatus.OK)
    public BaseResponse handleException(HttpServletRequest req, Exception ex){
        log.error("系统错误！uri:{},错误信息:{}",req.getRequestURI(),ex);
        return BaseResponse.error(IError.SYSYTEM_UNKNOW);
    }
}
