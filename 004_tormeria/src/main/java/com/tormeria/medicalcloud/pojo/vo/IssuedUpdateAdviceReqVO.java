/*
 * Holds the fields of a request that carries one medical order for a patient visit, with one
 * header of patient, doctor and clinical data and a list of item lines. Lombok's @Data generates
 * the accessors, equals, hashCode and toString, and the Swagger annotations only describe each
 * field in generated API docs. Every value, money and dates included, is kept as a String, so this
 * class parses and checks nothing.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class IssuedUpdateAdviceReqVO {
    @ApiModelProperty(value = "方法名")
    private String method;

    @ApiModelProperty(value = "卡类型")
    private String cardType;

    @ApiModelProperty(value = "就诊卡")
    private String cardNo;

    @ApiModelProperty(value = "患者id")
    private String patientId;

    @ApiModelProperty(value = "挂号流水号")
    private String clinicNo;

    /**
     * Kept as text, so any rounding or summing against the item prices must be done by the code
     * that reads it.
     */
    @ApiModelProperty(value = "医嘱总金额(元)")
    private String totalMoney;

    @ApiModelProperty(value = "医嘱备注说明")
    private String description;

    @ApiModelProperty(value = "开立科室编码")
    private String deptCode;

    @ApiModelProperty(value = "开立科室名称")
    private String deptName;


    @ApiModelProperty(value = "开立医师姓名")
    private String doctorName;


    @ApiModelProperty(value = "开立医师编码")
    private String doctorCode;

    @ApiModelProperty(value = "开立医师电子签名")
    private String doctorCaSign;

    @ApiModelProperty(value = "审方药师姓名")
    private String auditDoctorName;

    @ApiModelProperty(value = "审方药师")
    private String auditDoctorCode;


    @ApiModelProperty(value = "开立时间")
    private String openTime;

    /**
     * This code set differs from the one on presTypeCode in DetailInfo, where 2 means an
     * examination rather than a herbal medicine prescription. Nothing here converts between the
     * two sets.
     */
    @ApiModelProperty(value = "医嘱类型 1西药处方，2中药处方，3草药处方， 4检查，5检验，6治疗")
    private String type;


    @ApiModelProperty(value = "医嘱号(本系统)")
    private String presNo;

    @ApiModelProperty(value = "开立医师身份证号")
    private String doctorIdcardNo;

    @ApiModelProperty(value = "主诉")
    private String mainSuit;

    @ApiModelProperty(value = "现病史")
    private String currentHistory;

    @ApiModelProperty(value = "既往病史")
    private String pastHistory;

    @ApiModelProperty(value = "检查目的")
    private String inspectionPurpose;

    @ApiModelProperty(value = "体格检查")
    private String physicalExam;

    /**
     * This field and diseaseName are parallel comma-separated lists. Nothing here checks that they
     * hold the same number of entries, and the same holds for diagnoseCode and diagnoseName.
     */
    @ApiModelProperty(value = "病种code（逗号分割）")
    private String diseaseCode;

    @ApiModelProperty(value = "病种名（逗号分割）")
    private String diseaseName;

    @ApiModelProperty(value = "诊断code（逗号分割）")
    private String diagnoseCode;

    @ApiModelProperty(value = "诊断名字（逗号分割）")
    private String diagnoseName;

    /**
     * The stated format is not enforced, and a blank or malformed value passes through unchanged.
     */
    @ApiModelProperty(value = "月经日期yyyy-MM-DD")
    private String menstrualDate;

    @ApiModelProperty(value = "患者当前状态")
    private String patientCurrentStatus;

    @ApiModelProperty(value = "是否推床")
    private String pushBed;

    @ApiModelProperty(value = "其他")
    private String other;

    /**
     * Lombok does not initialise this list, so it is null until it is set, and readers must allow
     * for both null and empty.
     */
    private List<DetailInfo> detailInfoList;

    /**
     * Describes one drug or service line of the order. Lombok generates its accessors, equals and
     * hashCode separately from the outer class's.
     */
    @Data
    public static class DetailInfo {
        @ApiModelProperty(value = "药品/项目名称")
        private String itemName;

        @ApiModelProperty(value = "项目临床代码")
        private String clinicalCode;

        @ApiModelProperty(value = "药品/项目编码")
        private String itemCode;

        @ApiModelProperty(value = "药品通用编码/项目")
        private String commonCode;

        @ApiModelProperty(value = "药房编码")
        private String storeCode;

        @ApiModelProperty(value = "药房名称")
        private String storeName;

        @ApiModelProperty(value = "处方分类代码 1处方，2检查，3检验，4治疗")
        private String presTypeCode;

        /**
         * Quantity and unit are separate strings, so a count of 2 with unit "box" arrives as "2"
         * and "box".
         */
        @ApiModelProperty(value = "取药数量")
        private String itemNum;

        @ApiModelProperty(value = "取药单位")
        private String itemNumUnit;

        @ApiModelProperty(value = "用药周期")
        private String drugDay;

        @ApiModelProperty(value = "服药方式")
        private String drugUseCode;

        @ApiModelProperty(value = "服药方式名称")
        private String drugUseName;

        @ApiModelProperty(value = "用药频率")
        private String drugFrequency;

        @ApiModelProperty(value = "规格")
        private String itemSpec;

        @ApiModelProperty(value = "每次用量")
        private String doseNoce;

        @ApiModelProperty(value = "用量单位")
        private String doseUnit;

        @ApiModelProperty(value = "计价单位")
        private String priceUnit;

        /**
         * Multiplying this price by itemNum requires parsing both strings first.
         */
        @ApiModelProperty(value = "单价")
        private String price;

        @ApiModelProperty(value = "自费药标识")
        private String ownFlag;

        @ApiModelProperty(value = "煎药方法Code(中药)")
        private String tcmDecoctCode;

        @ApiModelProperty(value = "煎药方法Code(中药)")
        private String tcmDecoctName;

        @ApiModelProperty(value = "帖数")
        private String tcmPasteCnt;

        @ApiModelProperty(value = "检查部位")
        private String position;

        @ApiModelProperty(value = "执行科室id")
        private String implementDeptId;

        @ApiModelProperty(value = "执行科室名称")
        private String implementDeptName;

        @ApiModelProperty(value = "申请单号")
        private String applyNo;

        @ApiModelProperty(value = "项目详细id-本系统")
        private String detailId;

        @ApiModelProperty(value = "项目标识 匹配处方号用")
        private String ypdm;


    }
}
