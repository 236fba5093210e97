package com.tormeria.medicalcloud.pojo.medicare.prescription.response;

import lombok.Data;

/**
 * @Descripiton 处方上传
 **/
@Data
public class UploadChkResponse {
    //平台处方追溯码
    private String rxTraceCode;
    //国家处方编号
    private String hiRxno;
}
