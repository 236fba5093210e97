/*
 * Lombok @Data generates the accessors for an upload result: the national prescription number plus
 * its circulation status code and name.
 */
package com.tormeria.medicalcloud.pojo.medicare.prescription.response;

import lombok.Data;

/**
 * @Descripiton  文件上传
 **/
@Data
public class FileUpldResponse {
    private String hiRxno;//国家处方编号
    private String rxStasCodg;//处方流转状态代码
    private String rxStasName;//处方流转状态名称
}
