/*
 * Holds the parameters for cancelling a prescription as strings: its number, the institution, the
 * prescribing and cancelling doctors, and the reason and time.
 */
package com.tormeria.medicalcloud.pojo.medicare.prescription.request;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

/**
 * 处方撤销请求参数
 */
@Data
public class RxUodoRequest {
    // 处方号
    private String hiRxno;
    // 定点医药机构编号
    private String fixmedinsCode;
    // 开方医师代码
    private String drCode;
    // 撤销医生姓名
    private String undoDrName;
    // 撤销医生证件类型
    private String undoDrCertType;
    // 撤销医生证件号
    private String undoDrCertno;
    // 撤销原因
    private String undoRea;
    // 撤销时间
    private String undoTime;

    public String getOrganCode() {
        return organCode;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }
    // 机构代码，不参与序列化
    @JSONField(serialize = false)
    private String organCode;
}
