/*
 * Unchecked exception for business failures that carries an error code alongside the message; both
 * constructors set it to BaseResponse.ERROR_CODE.
 */
package com.tormeria.medicalcloud.exception;

import com.tormeria.framework.response.BaseResponse;

/**
 * 业务异常: 带错误码, 未给错误码时为通用失败码
 */
public class BusinessException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Final and assigned in each constructor, so getErrorCode returns BaseResponse.ERROR_CODE for
     * every instance built here.
     */
    private final String errorCode;

    public BusinessException(String errorMsg) {
        super(errorMsg);
        this.errorCode = BaseResponse.ERROR_CODE;
    }

    public BusinessException(String errorMsg, Throwable error) {
        super(errorMsg, error);
        this.errorCode = BaseResponse.ERROR_CODE;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
