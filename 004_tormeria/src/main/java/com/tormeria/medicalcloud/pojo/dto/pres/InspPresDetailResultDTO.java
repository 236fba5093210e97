/*
 * Carries the main details of one examination and lab-test order as a plain data holder. Lombok's
 * @Data generates its getters, setters, equals, hashCode and toString, and each field's
 * @ApiModelProperty text labels it in the Swagger API description. Patient, ordering doctor,
 * hospital and department, times, amounts and status fields sit beside two lists of line items of
 * the same type.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import com.tormeria.medicalcloud.pojo.vo.InspDetailRes;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * @Description 检查检验详情主信息
 */
@Data
public class InspPresDetailResultDTO {

    @ApiModelProperty("appCode")
    private String appCode;

    @ApiModelProperty("医嘱ID")
    private String mainId;

    @ApiModelProperty("处方编号")
    private String presCode;

    @ApiModelProperty("患者ID")
    private String patientId;

    @ApiModelProperty("患者姓名")
    private String patientName;

    @ApiModelProperty("就诊卡号")
    private String patientNo;

    @ApiModelProperty("就诊卡类型 （航天 0自费  3医保） 其他  1.自费 2是医保")
    private String patientNoType;

    @ApiModelProperty("患者身份证号")
    private String patientCredNo;

    @ApiModelProperty("患者年龄")
    private String patientAge;

    @ApiModelProperty("患者性别")
    private String patientGender;

    @ApiModelProperty("患者手机号")
    private String patientPhone;

    @ApiModelProperty("开单医生ID")
    private String presDoctorId;

    @ApiModelProperty("开单医生工号")
    private String presDoctorCode;

    @ApiModelProperty("开单医生姓名")
    private String presDoctorName;

    @ApiModelProperty("开单医生手机号码")
    private String presDoctorPhone;

    @ApiModelProperty("开单机构编码")
    private String presOrgan;

    @ApiModelProperty("所属医院")
    private String presOrganName;

    @ApiModelProperty("医院ID")
    private Integer organId;

    @ApiModelProperty("所属ID")
    private String presDeptCode;

    @ApiModelProperty("所属科室")
    private String presDeptName;

    @ApiModelProperty("执行科室名称")
    private String recDeptName;

    @ApiModelProperty("开单时间")
    private Long createTime;

    @ApiModelProperty("支付时间")
    private Long payTime;

    /**
     * Starts at BigDecimal.ZERO, so an amount that is never set reads as zero instead of null; the
     * generated setter can still store null.
     */
    @ApiModelProperty("订单金额")
    private BigDecimal price = BigDecimal.ZERO;

    @ApiModelProperty("支付金额")
    private BigDecimal payAmount = BigDecimal.ZERO;

    /**
     * Numeric status code, paired with its text form in mainStatus; orderStatus and orderStatusMsg
     * follow the same pairing.
     */
    @ApiModelProperty("医嘱状态")
    private Integer itemStatus;

    @ApiModelProperty("医嘱状态信息")
    private String mainStatus;

    @ApiModelProperty("订单状态")
    private Integer orderStatus;

    @ApiModelProperty("订单状态信息")
    private String orderStatusMsg;

    @ApiModelProperty("预约时间")
    private Long registerTime;

    @ApiModelProperty("失效时间")
    private Long failureTime;

    /**
     * This list and checkDetailRes use the same item type and, unlike the amounts, stay null until
     * set.
     */
    @ApiModelProperty("检查列表")
    private List<InspDetailRes> inspDetailRes;

    @ApiModelProperty("检验列表")
    private List<InspDetailRes> checkDetailRes;

}
