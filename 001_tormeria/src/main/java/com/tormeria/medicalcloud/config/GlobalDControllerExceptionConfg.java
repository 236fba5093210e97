/*
 * Catches any exception that escapes a controller and returns a BaseResponse body with HTTP status
 * 200 instead of an error status. The highest-precedence order makes Spring consult this advice
 * before other controller advice beans. A BusinessException keeps its own error code and message,
 * and every other exception becomes the generic unknown-system error.
 */
package com.tormeria.medicalcloud.config;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.response.IError;
import com.tormeria.medicalcloud.exception.BusinessException;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * @Description 统一异常处理
 */
@ControllerAdvice
@Order(Ordered.HIGHEST_PRECEDENCE)
public class GlobalDControllerExceptionConfg {

    /**
     * 定义日志
     */
    private static final Logger log = LoggerFactory.getLogger(GlobalDControllerExceptionConfg.class);

    /**
     * @return BaseResponse
     * @Description 处理异常
     */
    @ExceptionHandler(value = Exception.class)
    @ResponseBody
    @ResponseStatus(HttpStatus.OK)
    public BaseResponse handleException(HttpServletRequest req, Exception ex) {
        // Logging comes first so that business and system failures are both recorded with the
        // request URI.
        log.error("系统错误！uri:{},错误信息:{}", req.getRequestURI(), ex);
        // 业务异常返回其自身的错误码和信息
        if(ex instanceof BusinessException){
            BusinessException businessException = (BusinessException) ex;
            // The data part is null, so the client sees only the code and message.
            return new BaseResponse(businessException.getErrorCode(), businessException.getMessage(), null);
        }
        // The client gets the fixed unknown-error response, not the exception's message.
        return BaseResponse.error(IError.SYSYTEM_UNKNOW);
    }


}
