/*
 * Lombok @Data holder for a prescription trace code and its filed prescription number.
 */
package com.tormeria.medicalcloud.pojo.yb;

import lombok.Data;

@Data
public class UploadChkResponse {

    /**
     * 处方流水号
     */
    private String rxTraceCode;

    /**
     * 备案电子处方编号
     */
    private String hiRxno;

}
