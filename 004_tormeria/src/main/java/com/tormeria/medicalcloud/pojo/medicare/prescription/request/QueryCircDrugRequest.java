/*
 * Carries the parameters of a circulated-prescription query as plain string and integer fields.
 * Lombok generates the accessors, and fastjson leaves organCode out of the JSON it serializes.
 */
package com.tormeria.medicalcloud.pojo.medicare.prescription.request;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

/**
 * 流转处方查询请求参数
 */
@Data
public class QueryCircDrugRequest{
    // 定点医药机构编号
    private String fixmedinsCode;
    // 医保药品目录编码
    private String medListCodg;
    // 统筹区编号
    private String poolareaNo;

    // 流转开始时间
    private String begntime;
    // 流转结束时间
    private String endtime;

    // 页码
    private Integer pageNum;
    // 页大小
    private Integer pageSize;


    // 机构代码，不参与序列化
    public String getOrganCode() {
        return organCode;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }
    /**
     * Because serialize is false, fastjson writes no organCode key, so the value can travel with
     * the request object without appearing in its JSON output.
     */
    @JSONField(serialize=false)
    private String organCode;
}
