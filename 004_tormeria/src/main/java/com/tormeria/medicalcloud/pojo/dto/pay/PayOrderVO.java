/*
 * Carries the data for creating a payment order. Lombok's @Data generates accessors, equals,
 * hashCode and toString, while the Swagger annotations only document the fields and mark the pay
 * order number, amount and business order number as required.
 */
package com.tormeria.medicalcloud.pojo.dto.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class PayOrderVO {

    @ApiModelProperty(value = "支付订单号",required = true)
    private String ordNo;

    @ApiModelProperty(value = "商户号[前置机读取配置文件，无需传递]")
    private String merNo;

    /**
     * The amount is in fen, the smallest currency unit, so 12.50 yuan is sent as 1250.
     */
    @ApiModelProperty(value = "支付金额 单位: 分",required = true)
    private Integer amt;

    @ApiModelProperty(value = "备注")
    private String desc;

    @ApiModelProperty(value = "支付异步通知url")
    private String notifyUrl;

    /**
     * The expiry span in seconds, held as text rather than as a number.
     */
    @ApiModelProperty(value = "订单过期时间跨度单位: 秒")
    private String expireSecond;

    @ApiModelProperty(value = "用户标识(微信)")
    private String openId;

    @ApiModelProperty(value = "业务订单号[示例医院商户必填]",required = true)
    private String bsOrdNo;

    @ApiModelProperty(value = "收款员工号")
    private String cashierNo;

    @ApiModelProperty(value = "收款员工姓名")
    private String cashierName;

    @ApiModelProperty(value = "患者ID")
    private String patientId;

    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    @ApiModelProperty(value = "发票号码")
    private String invoiceNo;

    /**
     * This field and the next three hold numeric codes as strings, such as "2" for inpatient.
     */
    @ApiModelProperty(value = "示例医院商户业务信息\n" +
            "1 门诊\n" +
            "2 住院\n" +
            "3 急诊\n" +
            "4 体检")
    private String busTye;

    @ApiModelProperty(value = "示例医院商户业务信息\n" +
            "1 门诊挂号\n" +
            "2 门诊缴费\n" +
            "3 住院预交金\n" +
            "4 核酸缴费\n" +
            "5 门诊挂账\n" +
            "6 门诊取号\n" +
            "7 住院缴费\n" +
            "8 体检缴费")
    private String busSubTye;

    @ApiModelProperty(value = "示例医院商户业务信息\n" +
            "1 总院\n" +
            "2 示例街院区")
    private String hospitalAreaTye;

    @ApiModelProperty(value = "示例医院商户业务信息\n" +
            "1 自助机\n" +
            "2 窗口\n" +
            "3 小程序\n" +
            "4 公众号")
    private String paySource;
}
