package com.tormeria.medicalcloud.pojo.vo.medicarePrescription;

import lombok.Data;

/**
 * 医保处方流转接口响应
 */
@Data
public class ResultResponse<T> {
    /** 是否成功 */
    private boolean success;

    /** 提示信息 */
    private String message;

    /** 响应体 */
    private T body;
}
