/*
 * Maps exceptions to a BaseResponse exactly as GlobalDefaultExceptionConfig does, but from a
 * @RestController instead of a @ControllerAdvice. Spring applies an @ExceptionHandler declared
 * inside a controller only to exceptions raised by that same controller's mapped methods.
 */
package com.tormeria.medicalcloud.config;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.response.IError;
import com.tormeria.medicalcloud.exception.BusinessException;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class RestControllerExceptConfig {

    private static final Logger log = LoggerFactory.getLogger(RestControllerExceptConfig.class);

    @ExceptionHandler(value = Exception.class)
    @ResponseBody
    @ResponseStatus(HttpStatus.OK)
    public BaseResponse handleException(HttpServletRequest req, Exception ex) {
        log.error("系统错误！uri:{},错误信息:{}", req.getRequestURI(), ex);
        // A BusinessException keeps its message in the body. Any other exception is masked as
        // IError.SYSYTEM_UNKNOW, and the status stays 200 in both cases.
        if(ex instanceof BusinessException){
            BusinessException businessException = (BusinessException) ex;
            return new BaseResponse<>().error(businessException.getMessage());
        }else {
            return new BaseResponse<>().error(IError.SYSYTEM_UNKNOW);
        }
    }
}
