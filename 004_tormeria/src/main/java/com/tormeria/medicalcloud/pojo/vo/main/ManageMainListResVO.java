/*
 * Carries one row of a management list of medical orders. Each row holds order and prescription
 * identifiers, the prescription slip, the prescribing doctor and department, the patient name, the
 * amount, a status code, several timestamps, the updater, an order ID, a hospital campus code and
 * a circulation flag. It has no logic; the Swagger annotations only supply field descriptions for
 * generated API documentation.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class ManageMainListResVO {

    /**
     * 医嘱编号
     */
    @ApiModelProperty(value = "医嘱编号")
    private String mainId;

    /**
     * 患者处方号
     */
    @ApiModelProperty(value = "患者处方号")
    private String hisRecipeNo;

    /**
     * 处方笺
     */
    @ApiModelProperty(value = "处方笺")
    private String presPdf;

    /**
     * 开单医生
     */
    @ApiModelProperty(value = "开单医生")
    private String presDoctorName;

    /**
     * 科室
     */
    @ApiModelProperty(value = "科室")
    private String presDeptName;

    /**
     * 患者姓名
     */
    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    /**
     * 处方金额
     */
    @ApiModelProperty(value = "处方金额")
    private BigDecimal price;

    /**
     * 医嘱状态
     */
    @ApiModelProperty(value = "医嘱状态")
    private Integer itemStatus;

    /**
     * 医嘱时间
     */
    @ApiModelProperty(value = "医嘱时间")
    private Long obtainTime;

    /**
     * 创建时间
     */
    @ApiModelProperty(value = "创建时间")
    private Long createTime;

    /**
     * 支付时间
     */
    @ApiModelProperty(value = "支付时间")
    private Long payTime;

    /**
     * 更新时间
     */
    @ApiModelProperty(value = "更新时间")
    private Long lastUpdateTime;

    /**
     * 更新人
     */
    @ApiModelProperty(value = "更新人")
    private String remarkUser;

    /**
     * 订单ID
     */
    @ApiModelProperty(value = "订单ID")
    private String orderId;

    /**
     * 医嘱编号
     */
    @ApiModelProperty(value = "医嘱编号")
    private String presCode;

    /**
     * 院区编码
     */
    @ApiModelProperty(value = "院区编码")
    private String hospitalCode;

    /**
     * 是否医保处方平台流转
     */
    @ApiModelProperty(value = "是否医保处方平台流转")
    private String isYbCirculation;

}
