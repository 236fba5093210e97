/*
 * Describes one drug order line as an XML element named Advice, with every field written as an
 * attribute of that element rather than as a child element. Field access means JAXB reads and
 * writes the fields directly, so the Lombok getters and setters serve Java callers and the Swagger
 * annotations only document the shape. AuditMainAdvicesReqVO holds a list of these and emits each
 * one as a repeated Advice child. Every value is a String, so numbers and dates such as a dosage
 * of 2 or a start day of 20160101 pass through as plain text with no conversion or validation.
 */
package com.tormeria.medicalcloud.pojo.dto.reasonableDrug;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB writes no attribute for a null field, so fields without an initialiser, such as
 * DRUG_LO_NAME, DOSAGE, ORDER_NO, GROUP_ID or PRES_ID, drop out of the XML until a caller sets
 * them. Fields initialised to an empty string, for example END_DAY, appear as END_DAY="" unless
 * set to null. BAK_02 is the only default with content and is sent as 否 unless overwritten.
 * Unmarshalling goes through the implicit no-argument constructor, which applies these defaults
 * first, so an attribute absent from the input keeps its default instead of becoming null.
 */
@Getter
@Setter
@ApiModel("药品参数对象")
@XmlRootElement(name = "Advice")
@XmlAccessorType(value= XmlAccessType.FIELD)
public class AuditMainAdviceReqVO {
    /**
     * 空值
     */
    @XmlAttribute(name = "REPEAT")
    @ApiModelProperty("空值 处方备注")
    private String repeat;
    /**
     * 医院药品名称
     */
    @XmlAttribute(name = "DRUG_LO_NAME")
    @ApiModelProperty("医院药品名称")
    private String drugLoName;
    /**
     * 药品编码，全局入口，同事后点评DRUG_DICT 处方中药品ID
     */
    @XmlAttribute(name = "DRUG_LO_ID")
    @ApiModelProperty("药品编码，全局入口，同事后点评DRUG_DICT 处方中药品ID")
    private String drugLoId;
    /**
     * 医院给药途径 例：口服(和实际写入处方的给药途径一致)
     */
    @XmlAttribute(name = "ADMINISTRATION")
    @ApiModelProperty("医院给药途径 例：口服(和实际写入处方的给药途径一致)")
    private String administration;
    /**
     * 剂量值 如剂量为1次2片则填：2
     */
    @ApiModelProperty("剂量值 如剂量为1次2片则填：2")
    @XmlAttribute(name = "DOSAGE")
    private String dosage;
    /**
     *  剂量单位  例：片
     */
    @ApiModelProperty(" 剂量单位  例：片")
    @XmlAttribute(name = "DOSAGE_UNIT")
    private String dosageUnit = "";
    /**
     * 频次值 例频次为1/日，则填：1，建议字段传输HIS频次代码比如BID、TID等，那么FREQ_INTERVAL、FREQ
     */
    @ApiModelProperty("频次值 例频次为1/日，则填：1，建议字段传输HIS频次代码比如BID、TID等，那么FREQ_INTERVAL、FREQ")
    @XmlAttribute(name = "FREQ_COUNT")
    private String freqCount = "";
    /**
     * 频次间隔值
     */
    @ApiModelProperty("频次间隔值")
    @XmlAttribute(name = "FREQ_INTERVAL")
    private String freqInterval = "";
    /**
     * 频次间隔单位
     */
    @ApiModelProperty("频次间隔单位")
    @XmlAttribute(name = "FREQ_INTERVAL_UNIT")
    private String freqIntervalUnit = "";
    /**
     * 开始用药时间 开处方日期，例：20160101
     */
    @ApiModelProperty("开始用药时间 开处方日期，例：20160101")
    @XmlAttribute(name = "START_DAY")
    private String startDay;
    /**
     * 空值 停止用药时间
     */
    @ApiModelProperty("空值 停止用药时间  ")
    @XmlAttribute(name = "END_DAY")
    private String endDay = "";
    /**
     * 开单科室
     */
    @ApiModelProperty("开单科室")
    @XmlAttribute(name = "DEPT_CODE")
    private String deptCode;
    /**
     * 开单医生姓名
     */
    @ApiModelProperty("开单医生姓名")
    @XmlAttribute(name = "DOCTOR_NAME")
    private String doctorName;
    /**
     * 同处方中每条记录的标 识号
     */
    @ApiModelProperty("同处方中每条记录的标 识号")
    @XmlAttribute(name = "ORDER_NO")
    private String orderNo;
    /**
     * 同处方中每条记录的子标识号 子医嘱标识
     */
    @ApiModelProperty("同处方中每条记录的子标识号 子医嘱标识")
    @XmlAttribute(name = "ORDER_SUB_NO")
    private String orderSubNo;
    /**
     * 空值 抗菌药授权级别
     */
    @ApiModelProperty("空值 抗菌药授权级别")
    @XmlAttribute(name = "AUTHORITY_LEVELS")
    private String authorityLevels = "";
    /**
     * 空值 抗菌药警告级别
     */
    @ApiModelProperty("空值 抗菌药警告级别")
    @XmlAttribute(name = "ALERT_LEVELS")
    private String alertLevels = "";
    /**
     * * 必填 开单医生职称 开单医生职称，例：医师
     */
    @ApiModelProperty("必填 开单医生职称 开单医生职称，例：医师")
    @XmlAttribute(name = "TITLE")
    private String title;
    /**
     * * 必填 配伍组号，同组液体组号相同 成组医嘱好，同ORDER_NO
     */
    @ApiModelProperty("必填 配伍组号，同组液体组号相同 成组医嘱好，同ORDER_NO")
    @XmlAttribute(name = "GROUP_ID")
    private String groupId;
    /**
     * * 必填 开单医生ID
     */
    @ApiModelProperty("必填 开单医生ID")
    @XmlAttribute(name = "USER_ID")
    private String userId;
    /**
     * * 必填 处方ID
     */
    @ApiModelProperty("必填 处方ID")
    @XmlAttribute(name = "PRES_ID")
    private String presId;
    /**
     * 20160101
     */
    @ApiModelProperty("处方日期 20160101")
    @XmlAttribute(name = "PRES_DATE")
    private String presDate;
    /**
     * * 必填 处方序列号 默认同PRES_ID
     */
    @ApiModelProperty("必填 处方序列号 默认同PRES_ID")
    @XmlAttribute(name = "PRES_SEQ_ID")
    private String presSeqId;
    /**
     * 空值 医嘱唯一ID
     */
    @ApiModelProperty(" 空值 医嘱唯一ID")
    @XmlAttribute(name = "PK_ORDER_NO")
    private String pkOrderNo;
    /**
     * * 必填 药品使用天数
     */
    @ApiModelProperty("必填 药品使用天数")
    @XmlAttribute(name = "COURSE")
    private String course;
    /**
     * * 必填 开药数量
     */
    @ApiModelProperty("必填 开药数量")
    @XmlAttribute(name = "PKG_COUNT")
    private String pkgCount;
    /**
     * * 必填 包装单位
     */
    @ApiModelProperty("必填 包装单位")
    @XmlAttribute(name = "PKG_UNIT")
    private String pkgUnit;
    /**
     * 空值 医嘱类型标识 空值
     */
    @ApiModelProperty("空值 医嘱类型标识 空值")
    @XmlAttribute(name = "BAK_01")
    private String bak01="";
    /**
     * 空值 已生效医嘱标识 空值
     */
    @ApiModelProperty("空值 已生效医嘱标识 空值")
    @XmlAttribute(name = "BAK_02")
    private String bak02="否";
    /**
     * 必填 药品剂型 例：片剂
     */
    @ApiModelProperty("必填 药品剂型 例：片剂")
    @XmlAttribute(name = "BAK_03")
    private String bak03="";
    /**
     * 必填 药品规格 例：200mg*10
     */
    @ApiModelProperty("必填 药品规格 例：200mg*10")
    @XmlAttribute(name = "BAK_04")
    private String bak04="";
    /**
     * 必填 生产厂家 例：拜耳
     */
    @ApiModelProperty("必填 生产厂家 例：拜耳")
    @XmlAttribute(name = "BAK_05")
    private String bak05="";
    /**
     * 选填  皮试标记  是/否/免试/空值
     */
    @ApiModelProperty("选填  皮试标记  是/否/免试/空值")
    @XmlAttribute(name = "SKIN_TEST")
    private String skinTest="";
    /**
     * 选填  皮试结果 阳性/阴性/空值
     */
    @ApiModelProperty("选填  皮试结果 阳性/阴性/空值")
    @XmlAttribute(name = "SKIN_TEST_RESULT")
    private String skinTestResult="";
    /**
     * 选填  滴注的给药速度
     */
    @ApiModelProperty("选填  滴注的给药速度")
    @XmlAttribute(name = "INSTRUCT_DRUG_SPEED")
    private String instructDrugSpeed="";
    /**
     * 选填  药品备注
     */
    @ApiModelProperty("选填  药品备注")
    @XmlAttribute(name = "DRUG_REMARK")
    private String drugRemark="";
}
