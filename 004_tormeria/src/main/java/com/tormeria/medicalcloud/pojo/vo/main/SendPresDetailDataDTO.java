/*
 * A Lombok @Data carrier that gathers, in one flat object, the details of a dispatched
 * prescription: recipient and delivery, logistics payment, prescribing doctor, patient, drug-order
 * payment, prescription documents and one drug line with dosage. Lombok generates the getters,
 * setters, equals, hashCode and toString, and the Swagger annotations label each field in the API
 * docs. There is no logic, so callers fill and read fields directly.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * @ClassName SendPresDetailDataDTO
 */
@Data
public class SendPresDetailDataDTO {

    @ApiModelProperty(value = "收件人姓名")
    private String destName;
    @ApiModelProperty(value = "收件人电话")
    private String destPhone;
    @ApiModelProperty(value = "收件人地址")
    private String destAddress;
    @ApiModelProperty(value = "物流方式（公司）")
    private String logisticsName;
    /**
     * Per its description, 1 means chained-stop delivery and 2 means same-city express. Nothing
     * here rejects other values.
     */
    @ApiModelProperty(value = "配送方式【1-串点模式 2-同城急送模式】")
    private Integer distributionType;
    @ApiModelProperty(value = "物流单号")
    private String mainNo;
    /**
     * Uses the same payment codes as drugOrderStatus: 1 unpaid, 2 paid, 5 refunded. Code that
     * handles both statuses can share one mapping.
     */
    @ApiModelProperty(value = "物流支付状态【1-未支付 2-已支付 5-已退款】")
    private Integer logisticsOrderStatus;
    /**
     * Times in this class are Long values whose unit is not fixed here, so producers and readers
     * must agree on it.
     */
    @ApiModelProperty(value = "物流支付时间")
    private Long logisticsPayTime;
    /**
     * Money amounts are kept as text rather than BigDecimal, so any arithmetic or comparison needs
     * parsing first.
     */
    @ApiModelProperty(value = "物流支付金额")
    private String logisticsPayAmount;
    @ApiModelProperty(value = "物流支付流水号")
    private String logisticsBankTradeNo;
    @ApiModelProperty(value = "发货时间")
    private Long sendTime;
    @ApiModelProperty(value = "发货药师")
    private String sender;
    @ApiModelProperty(value = "开药时间")
    private Long obtainTime;
    @ApiModelProperty(value = "医嘱编号")
    private String mainId;
    @ApiModelProperty(value = "药房ID")
    private String storeId;
    @ApiModelProperty(value = "医嘱状态")
    private Integer itemStatus;
    @ApiModelProperty(value = "开单医生工号")
    private String presDoctorCode;
    @ApiModelProperty(value = "开单医生姓名")
    private String presDoctorName;
    @ApiModelProperty(value = "开单医生手机号码")
    private String presDoctorPhone;
    @ApiModelProperty(value = "所属医院")
    private String presOrganName;
    @ApiModelProperty(value = "所属科室")
    private String presDeptName;
    @ApiModelProperty(value = "appCode")
    private String appCode;
    @ApiModelProperty(value = "患者姓名")
    private String patientName;
    @ApiModelProperty(value = "患者年龄")
    private String patientAge;
    @ApiModelProperty(value = "患者性别")
    private String patientGender;
    @ApiModelProperty(value = "患者手机号")
    private String patientPhone;
    @ApiModelProperty(value = "患者身份证号")
    private String patientCredNo;
    @ApiModelProperty(value = "就诊卡号")
    private String patientNo;
    /**
     * Per its description, 0 marks a self-paid card and 3 a medical-insurance card. The code is
     * stored as a String, so compare it as "0" or "3", not as a number.
     */
    @ApiModelProperty(value = "就诊卡号类型 【航天 0-自费 3-医保】")
    private String patientNoType;
    @ApiModelProperty(value = "患者useID")
    private String patientUserId;
    @ApiModelProperty(value = "订单编号")
    private String orderId;
    @ApiModelProperty(value = "订单支付状态 【1-未支付 2-已支付 5-已退款】")
    private Integer drugOrderStatus;
    @ApiModelProperty(value = "药品支付时间")
    private Long drugPayTime;
    @ApiModelProperty(value = "药品支付金额")
    private String drugPayAmount;
    @ApiModelProperty(value = "药品支付方式")
    private String drugPayMethod;
    @ApiModelProperty(value = "药品支付流水号")
    private String drugBankTradeNo;
    @ApiModelProperty(value = "HIS处方号")
    private String hisRecipeNo;
    @ApiModelProperty(value = "处方类型")
    private String presType;
    @ApiModelProperty(value = "煎药方式")
    private String creatFlag;
    @ApiModelProperty(value = "诊断说明")
    private String diagnostic;
    @ApiModelProperty(value = "电子处方HTML地址")
    private String htmlUrl;
    @ApiModelProperty(value = "电子处方PDF地址")
    private String ossUrl;
    @ApiModelProperty(value = "处方价格")
    private String price;
    /**
     * This is a prescription-level count, while the drug fields below describe a single drug. One
     * instance therefore mixes prescription data with one line's data.
     */
    @ApiModelProperty(value = "药品种类数量")
    private Integer drugKindCount;
    @ApiModelProperty(value = "通用编码")
    private String commonCode;
    @ApiModelProperty(value = "药品名称")
    private String drugName;
    @ApiModelProperty(value = "药品规格")
    private String drugSpec;
    @ApiModelProperty(value = "生产企业")
    private String manufacturer;
    @ApiModelProperty(value = "用药周期")
    private Integer duration;
    @ApiModelProperty(value = "用法")
    private String usageDesc;
    @ApiModelProperty(value = "频次")
    private String frequencyDesc;
    @ApiModelProperty(value = "长期用药理由")
    private String reasonDesc;
    /**
     * BigDecimal keeps fractional doses such as 0.5 exact. The unit is stored separately in
     * measureUnit, as amount's unit is in wholePackingUnit.
     */
    @ApiModelProperty(value = "单次用量")
    private BigDecimal singleDose;
    @ApiModelProperty(value = "单次用量单位")
    private String measureUnit;
    @ApiModelProperty(value = "取药量")
    private BigDecimal amount;
    @ApiModelProperty(value = "取药量单位")
    private String wholePackingUnit;
    @ApiModelProperty(value = "单价")
    private String unitPrice;
    @ApiModelProperty(value = "总价")
    private String totalPrice;
    @ApiModelProperty(value = "医生备注")
    private String docRemark;
    @ApiModelProperty(value = "审核备注")
    private String verifyRemark;
}
