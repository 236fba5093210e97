/*
 * Stand-in for the maker's HIS front library (com.tormeria.his), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.his.pojo.vo.base;

/**
 * The answer of a HIS front machine: code, message and body.
 */
public class FrontResponse<T> {

    private String code;
    private String message;
    private T body;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
