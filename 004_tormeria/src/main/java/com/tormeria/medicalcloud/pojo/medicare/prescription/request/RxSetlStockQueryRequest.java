/*
 * Gathers the fields of a stock-information query: a list of drug entries plus institution, visit,
 * patient, prescriber, handler and region identifiers. Lombok's @Data generates accessors for
 * every field except organCode, whose hand-written getter and setter take precedence. Fastjson
 * omits organCode on serialization.
 */
package com.tormeria.medicalcloud.pojo.medicare.prescription.request;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

import java.util.List;

/**
 * 库存信息查询请求参数
 */
@Data
public class RxSetlStockQueryRequest {
    // 药品信息
    private List<DrugList> drugList ;
    // 定点医药机构名称
    private String fixmedinsName;
    // 定点医药机构编号
    private String fixmedinsCode;
    // 就诊ID
    private String mdtrtId;
    // 就诊类型
    private String medType;
    // 住院/门诊号
    private String iptOtpNo;
    // 门诊住院标志
    private String otpIptFlag;
    // 个人编号
    private String psnNo;
    // 人员姓名
    private String patnName;
    // 人员证件类型
    private String psnCertType;
    // 证件号码
    private String certno;
    // 开方医师代码
    private String drCode;
    // 开方医师姓名
    private String prscDrName;

    // 经办人代码
    private String pharCode;
    // 经办人姓名
    private String pharName;
    // 就医地行政区划
    private String mdtrtareaAdmvs;
    // 参保地医保区划
    private String insuplcAdmdvs;
    // 机构代码，不参与序列化
    public String getOrganCode() {
        return organCode;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }
    /**
     * serialize=false only drops this value from fastjson output. Reading JSON into the field is
     * not affected by it.
     */
    @JSONField(serialize=false)
    private String organCode;
}
