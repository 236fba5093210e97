/*
 * Lombok @Data result of a prescription undo, with the same three String fields as the file upload
 * result.
 */
package com.tormeria.medicalcloud.pojo.medicare.prescription.response;

import lombok.Data;

/**
 * @Descripiton 处方撤销
 **/
@Data
public class RxUndoResponse {
    private String hiRxno;//国家处方编号
    private String rxStasCodg;//处方流转状态代码
    private String rxStasName;//处方流转状态名称
}
