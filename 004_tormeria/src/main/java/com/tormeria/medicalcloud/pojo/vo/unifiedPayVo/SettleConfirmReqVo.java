/*
 * Holds a settlement confirmation request: the order number, amount, payer credential and name,
 * trade type, source, subject, visit and transaction times, callback address, and optional
 * department, patient and mini-program payment details. Every value is plain text, so codes,
 * amounts and times are not parsed here. The required fields carry @NotBlank, which takes effect
 * only when a Bean Validation validator runs. Lombok @Data supplies the accessors, equals,
 * hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.vo.unifiedPayVo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;

@Data
public class SettleConfirmReqVo {
    /**
     * 必填，交易订单号
     */
    @ApiModelProperty(value = "【必填】交易订单号")
    @NotBlank(message = "交易订单号非空")
    private String outTransId;

    /**
     * 必填，金额:以分为单位
     */
    @ApiModelProperty(value = "【必填】金额:以分为单位")
    @NotBlank(message = "金额非空")
    private String amount;

    /**
     * 必填，证件类型:01 居民身份证（户口簿）
     */
    @ApiModelProperty(value = "【必填】证件类型:01 居民身份证（户口簿） ")
    @NotBlank(message = "证件类型非空")
    private String credentialType;

    /**
     * 必填，证件号码
     */
    @ApiModelProperty(value = "【必填】证件号码 ")
    @NotBlank(message = "证件号码非空")
    private String credentialNum;

    /**
     * 必填，姓名
     */
    @ApiModelProperty(value = "【必填】姓名")
    @NotBlank(message = "姓名非空")
    private String name;

    /**
     * 必填，业务类型 03 门诊缴费 05 住院预交金 06 住院结算 07 互联网医疗服务 08 挂号（线上号） 09 挂号（线下号） 10 处方流转 11 体检 12 护理服务
     */
    @ApiModelProperty(value = "【必填】业务类型 03 门诊缴费 05 住院预交金 06 住院结算 07 互联网医疗服务 08 挂号（线上号） 09 挂号（线下号） 10 处方流转 11 体检 12 护理服务")
    @NotBlank(message = "业务类型非空")
    private String tradeType;

    /**
     * 必填，交易来源 04 微信公众号 06 支付宝服务窗 07 PC 08 微信小程序 09 APP 江苏通 10 APP 江苏通自建 11 APP 自建 12 APP 我的南京 13 移动护理 14 健康南京
     */
    @ApiModelProperty(value = "【必填】交易来源 04 微信公众号 06 支付宝服务窗 07 PC 08 微信小程序 09 APP 江苏通 10 APP 江苏通自建 11 APP 自建 12 APP 我的南京 13 移动护理 14 健康南京")
    @NotBlank(message = "交易来源非空")
    private String source;

    /**
     * 必填，缴费内容 如 挂号费
     */
    @ApiModelProperty(value = "【必填】缴费内容 如 挂号费")
    @NotBlank(message = "缴费内容非空")
    private String subject;

    /**
     * 必填，就诊时间 YYYY-MM-DD hh:mm:ss
     */
    @ApiModelProperty(value = "【必填】就诊时间 YYYY-MM-DD hh:mm:ss")
    @NotBlank(message = "就诊时间非空")
    private String treatDate;

    /**
     * 必填，前端回调地址
     */
    @ApiModelProperty(value = "【必填】前端回调地址")
    @NotBlank(message = "前端回调地址非空")
    private String frontUrl;

    /**
     * 必填交易时间 YYYY-MM-DD hh:mm:ss
     */
    @ApiModelProperty(value = "【必填】交易时间 YYYY-MM-DD hh:mm:ss")
    @NotBlank(message = "交易时间必填")
    private String outTransDate;

    /**
     * 必填，交易码 P00004
     */
    @ApiModelProperty(value = "【必填】交易码 P00004")
    private String transCode;

    /**
     * 商户号
     */
    private String merId;

    /**
     * 产品码
     */
    private String productId;

    /**
     * 业务类型
     */
    private String businessId;

    /**
     * businessUserId has no constraint, so it may be null when the object reaches its caller.
     */
    @ApiModelProperty(value = "业务方患者 ID")
    private String businessUserId;
    /**
     * Like the department, notify URL and mini-program fields below, pid is optional and stays
     * null unless the request sets it.
     */
    @ApiModelProperty(value = "his userID")
    private String pid;
    /**
     * 科室编码
     */
    @ApiModelProperty(value = "科室编码")
    private String deptNumCode;
    /**
     * 科室名称
     */
    @ApiModelProperty(value = "科室名称")
    private String deptNumName;
    /**
     * notifyUrl 后台通知地址
     */
    @ApiModelProperty(value = "后台通知地址")
    private String notifyUrl;

    /**
     * 微信小程序支付参数
     */
    @ApiModelProperty(value = "微信小程序支付参数")
    private String openid;

    /**
     * 微信小程序支付参数
     */
    @ApiModelProperty(value = "微信小程序支付参数， 固定为 3")
    private String isWechatEnv;

    /**
     * 微信小程序支付参数
     */
    @ApiModelProperty(value = "微信小程序支付参数 小程序 APPID")
    private String appid;
    /**
     * 必填，医院id
     */
    @ApiModelProperty(value = "【必填】医院id")
    @NotBlank(message = "organId非空")
    private String organId;
    /**
     * mainIds has no constraint, so it may be null or empty. Lombok's generated setter stores the
     * given list reference rather than a copy, so later changes to that list show through the
     * getter.
     */
    private List<String> mainIds;
}
