/*
 * Response model bundling one prescription's dispensing and delivery detail: order status,
 * prescribing doctor with hospital and department, patient identity, recipient and logistics data,
 * shipping times, and the order entries and drug items as nested lists. Lombok generates getters,
 * setters, equals, hashCode and toString, and the Swagger annotations only document each field.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

@Data
@ToString
@EqualsAndHashCode
public class SendPresDetailResVO {

    @ApiModelProperty("医嘱状态")
    private Integer itemStatus;

    @ApiModelProperty("appCode")
    private String appCode;

    // 开单医生信息
    @ApiModelProperty("开单医生工号")
    private String presDoctorCode;

    @ApiModelProperty("开单医生姓名")
    private String presDoctorName;

    @ApiModelProperty("开单医生手机号码")
    private String presDoctorPhone;

    // 处方所属医院科室
    @ApiModelProperty("所属医院")
    private String presOrganName;

    @ApiModelProperty("所属科室")
    private String presDeptName;

    // 患者信息
    @ApiModelProperty("患者姓名")
    private String patientName;

    @ApiModelProperty("患者年龄")
    private String patientAge;

    @ApiModelProperty("患者性别")
    private String patientGender;

    @ApiModelProperty("患者手机号")
    private String patientPhone;

    @ApiModelProperty("患者身份证号")
    private String patientCredNo;

    @ApiModelProperty("就诊卡号")
    private String patientNo;

    /**
     * The card type is a String code, so compare it against "0" and "3" as text, not as integers.
     */
    @ApiModelProperty("就诊卡号类型 【航天 0-自费 3-医保】")
    private String patientNoType;

    @ApiModelProperty("患者useID")
    private String patientUserId;

    // 配送信息
    @ApiModelProperty("收件人姓名")
    private String destName;

    @ApiModelProperty("收件人电话")
    private String destPhone;

    @ApiModelProperty("收件人地址")
    private String destAddress;

    @ApiModelProperty("物流方式（公司）")
    private String logisticsName;

    /**
     * Integer code; no meaning is given here for values other than 1 and 2.
     */
    @ApiModelProperty("配送方式【1-串点模式 2-同城急送模式】")
    private Integer distributionType;

    @ApiModelProperty("物流单号")
    private String mainNo;

    /**
     * The send and obtain times are raw Long values with no date type or unit declared.
     */
    @ApiModelProperty("发货时间")
    private Long sendTime;

    @ApiModelProperty("发货药师")
    private String sender;

    @ApiModelProperty("开药时间")
    private Long obtainTime;

    /**
     * Both lists stay null until they are set.
     */
    @ApiModelProperty("医嘱列表")
    private List<SendMainDetailData> sendMainDetailList;

    @ApiModelProperty("药品明细清单")
    private List<SendDrugItemData> sendDrugItemList;
}
