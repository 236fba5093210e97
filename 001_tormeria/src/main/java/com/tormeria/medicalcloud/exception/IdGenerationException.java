/*
 * Unchecked exception for ID generation failures that can carry an optional error code alongside
 * the message and the cause.
 */
package com.tormeria.medicalcloud.exception;

/**
 * ID生成异常
 */

public class IdGenerationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null when built with the message-only constructor; the other three constructors set
     * it.
     */
    private String errorCode;

    public IdGenerationException(String errorMsg) {
        super(errorMsg);
    }

    public IdGenerationException(String errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
    }

    public IdGenerationException(String errorCode, Throwable error) {
        super(error);
        this.errorCode = errorCode;
    }

    public IdGenerationException(String errorCode, String errorMsg, Throwable error) {
        super(errorMsg, error);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

}
