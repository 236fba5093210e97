/*
 * Carries a prescription's HIS serial number with its status code and name.
 */
package com.tormeria.medicalcloud.pojo.vo.medicarePrescription.response;

import lombok.Data;

@Data
public class FileUpldResponse {

    //HIS 处方流水号
    private String hiRxno;

    //处方状态代码
    private String rxStasCodg;

    //处方状态名称
    private String rxStasName;
}
