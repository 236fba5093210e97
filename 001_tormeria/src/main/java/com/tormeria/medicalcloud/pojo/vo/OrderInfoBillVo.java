package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 账单信息类
 */
@Data
@ApiModel(value = "账单信息集合类")
public class OrderInfoBillVo {
    /**
     * 患者卡号
     */
    @ApiModelProperty(value = "患者卡号")
    private String carNo;
    /**
     * 交易完成时间
     */
    @ApiModelProperty(value = "交易完成时间")
    private String operDate;
    /**
     * 交易金额
     */
    @ApiModelProperty(value = "交易金额")
    private BigDecimal money;
    /**
     * 操作人(统一为HLWYY)
     */
    @ApiModelProperty(value = "操作人(统一为HLWYY)")
    private String operCode = "HLWYY";
    /**
     * 平台交易流水号
     */
    @ApiModelProperty(value = "平台交易流水号")
    private String platPayCode;
    /**
     * 交易流水号
     */
    @ApiModelProperty(value = "交易流水号")
    private String orderNo;
    /**
     * 业务类型(统一为处方)
     */
    @ApiModelProperty(value = "业务类型(统一为处方)")
    private String orderType = "4";

    /**
     * 支付状态
     */
    @ApiModelProperty(value = "支付状态")
    private String orderTransType;
    /**
     * 支付渠道
     */
    @ApiModelProperty(value = "支付渠道")
    private String payChannel;
    /**
     * 患者身份证
     */
    @ApiModelProperty(value = "患者身份证")
    private String idCard;
    /**
     * 患者名称
     */
    @ApiModelProperty(value = "患者名称")
    private String patientName;
    /**
     * 就诊流水号
     */
    @ApiModelProperty(value = "就诊流水号")
    private String visitNum;

}
