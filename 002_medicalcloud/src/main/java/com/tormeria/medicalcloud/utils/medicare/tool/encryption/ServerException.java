/*
 * Unchecked error carrying a FuncRetCode, whose message becomes the exception message.
 */
package com.tormeria.medicalcloud.utils.medicare.tool.encryption;

/**
 * 医保报文加解密、验签异常
 */
public class ServerException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final FuncRetCode retCode;

    public ServerException(FuncRetCode retCode) {
        super(retCode.getMessage());
        this.retCode = retCode;
    }

    public FuncRetCode getRetCode() {
        return retCode;
    }
}
