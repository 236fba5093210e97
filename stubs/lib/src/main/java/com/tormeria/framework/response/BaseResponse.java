/*
 * Stand-in for the maker's framework library (com.tormeria.framework), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.framework.response;

/**
 * The common answer of every service: a code ("0" on success), a message and the data.
 */
public class BaseResponse<T> {

    public static final String SUCCESS_CODE = "0";
    public static final String ERROR_CODE = "-1";
    private static final String SUCCESS_MSG = "success";

    private String code;
    private String msg;
    private T data;

    public BaseResponse() {
    }

    public BaseResponse(String code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static <T> BaseResponse<T> success() {
        return new BaseResponse<>(SUCCESS_CODE, SUCCESS_MSG, null);
    }

    public static <T> BaseResponse<T> success(T data) {
        return new BaseResponse<>(SUCCESS_CODE, SUCCESS_MSG, data);
    }

    public static <T> BaseResponse<T> error(String msg) {
        return new BaseResponse<>(ERROR_CODE, msg, null);
    }

    public static <T> BaseResponse<T> error(IError error) {
        return new BaseResponse<>(error.getCode(), error.getMsg(), null);
    }

    public static <T> BaseResponse<T> error(IError error, String msg) {
        return new BaseResponse<>(error.getCode(), msg, null);
    }

    public boolean isSuccess() {
        return SUCCESS_CODE.equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResponse{code='" + code + "', msg='" + msg + "', data=" + data + "}";
    }
}
