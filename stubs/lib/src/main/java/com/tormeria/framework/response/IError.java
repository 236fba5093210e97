/*
 * Stand-in for the maker's framework library (com.tormeria.framework), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.framework.response;

/**
 * The framework's common error kinds, each with its code and message.
 */
public enum IError {

    SYSYTEM_UNKNOW("500", "系统未知错误"),
    PARAM_CHECK_FAILD("400", "参数校验失败");

    private final String code;
    private final String msg;

    IError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
