/*
 * Pairs a prescription trace code with its HIS serial number.
 */
package com.tormeria.medicalcloud.pojo.vo.medicarePrescription.response;

import lombok.Data;

@Data
public class UploadChkResponse {

    //处方追溯码
    private String rxTraceCode;

    //HIS 处方流水号
    private String hiRxno;
}
