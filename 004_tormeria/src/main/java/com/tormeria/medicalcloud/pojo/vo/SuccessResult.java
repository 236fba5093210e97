/*
 * Wraps several RespStrVO delivery and order number pairs into one result.
 */
package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

import java.util.List;

@Data
public class SuccessResult {
    /**
     *返回的结果集（多个）
     */
    private List<RespStrVO> successResult;
}
