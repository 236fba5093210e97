/*
 * Holds one prescription as a plain data bean: patient, doctor, cost and delivery fields plus
 * nested lists of drugs and diagnoses. The Swagger annotations only document each field for the
 * API. Lombok's @Data generates the getters, setters, equals, hashCode and toString, so the class
 * has no logic of its own and every field starts as null.
 */
package com.tormeria.medicalcloud.pojo.vo.third;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class PrescriptionInfo {
    @ApiModelProperty(value = "HIS 处方单号")
    private String accPresNo;

    /**
     * The code is stored as text ("0", "1", "2"), and the default named in the description is not
     * applied here, so an unset field stays null.
     */
    @ApiModelProperty(value = "HIS 处方来源类型 0-门诊处方、1-住院处 方，不传默认为门诊处方,2-冬樱花药房")
    private String hisSourceType;

    @ApiModelProperty(value = "配送到院地址")
    private String dispatchToHosAddr;

    @ApiModelProperty(value = "开单医生姓名")
    private String crtPresDocName;

    @ApiModelProperty(value = "开单医生科室，住院处方则填写病区名称")
    private String crtPresDeptName;

    @ApiModelProperty(value = "诊断医生姓名")
    private String diagDocName;

    @ApiModelProperty(value = "诊断科室名称")
    private String diagDeptName;

    /**
     * The date is kept as a plain string; this class neither parses it nor checks the stated
     * format.
     */
    @ApiModelProperty(value = "yyyy-MM-dd HH:mm:ss格式，不传默认为当前时间")
    private String presDate;

    @ApiModelProperty(value = "处方自费金额")
    private Double selfCost;

    @ApiModelProperty(value = "处方医保金额")
    private Double healCost;

    /**
     * The three amounts are boxed Doubles that may each be null, and nothing here ties totalCost
     * to selfCost plus healCost.
     */
    @ApiModelProperty(value = "处方总金额")
    private Double totalCost;

    @ApiModelProperty(value = "1 => 普通处方, 2 => 儿科,3 =>急诊 ,4 =>精 二;不传默认为普通处方")
    private String pscriptClass;

    @ApiModelProperty(value = "患者姓名")
    private String patName;

    @ApiModelProperty(value = "HIS 患者 ID")
    private String accessPatId;

    @ApiModelProperty(value = "患者手机号码")
    private String patPhoneNo;

    @ApiModelProperty(value = "患者年龄描述")
    private String age;

    @ApiModelProperty(value = "患者身份证号")
    private String idCardNo;

    @ApiModelProperty(value = "患者性别 0-女，1-男")
    private String sex;

    @ApiModelProperty(value = "就诊卡类型")
    private String patCardType;

    @ApiModelProperty(value = "就诊卡号")
    private String patCardNo;

    @ApiModelProperty(value = "芸泰在线诊疗挂号单号 regId，芸泰根据该值找 到对应诊疗订单推送处方 信息")
    private String accessVisitId;

    /**
     * Allowed codes per the description are 0, 1 and 3, with no 2; the value is not range-checked.
     */
    @ApiModelProperty(value = "0-快递，1-到店取，3- 配送到院 注意:支付给医院并且配 送到院的处方单，服务端 会在处方单推送后创建购 药订单")
    private Integer takeMode;

    @ApiModelProperty(value = "扩展字段")
    private String fb1;

    @ApiModelProperty(value = "配送方式")
    private Integer expressFlag;
    @ApiModelProperty(value = "药品列表")
    private List<DrugInfo> drugList;
    @ApiModelProperty(value = "诊断列表")
    private List<DiagInfo> diagList;
    @ApiModelProperty(value = "His挂号流水号")
    private String clinicNo;
    /**
     * Boxed Integer, so an absent flag is null rather than 0.
     */
    @ApiModelProperty(value = "是否支持外配: 0-不支持 1-支持")
    private Integer deliveryFlag;

}
