/*
 * Carries a payment-confirmation request: the bill or visit id, amount, channel, merchant order
 * number, settlement type, item ids and patient details, plus the channel's result nested in
 * respmsg. Lombok @Data generates the accessors, equals, hashCode and toString. The
 * @ApiModelProperty required flags only feed the Swagger docs; nothing in this class checks them.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ComfirmPayNewReq {
    @ApiModelProperty(value = "发票编号/处方/就诊id",required = true)
    private String id;
    @ApiModelProperty(value = "总金额",required = true)
    private String amount;
    @ApiModelProperty(value = "支付渠道微信: WECHAT支付宝: ALIPAY建设银行: CCB",required = true)
    private String paychannel;
    @ApiModelProperty(value = "商户订单号",required = true)
    private String flowNo;
    @ApiModelProperty(value = "结算方式(owePay：自费/medicare:医保)",required = true)
    private String payType;
    /**
     * Item ids come as an array, while prescriptionNos carries its combined numbers as one string,
     * so callers must fill each in its own form.
     */
    @ApiModelProperty(value = "不收费项目id  数组类型",required = true)
    private String[] item;
    @ApiModelProperty(value = "收费编号组合  String类型")
    private String prescriptionNos;
    @ApiModelProperty(value = "就诊卡号")
    private String cardNo;
    @ApiModelProperty(value = "患者id")
    private String patientId;
    @ApiModelProperty(value = "预结算no")
    private String preSettlementNo;
    /**
     * The generated toString prints this object through ComfirmPayNewReqMsg's own toString, which
     * lists the nested item array.
     */
    @ApiModelProperty(value = "订单信息",required = true)
    private ComfirmPayNewReqMsg respmsg;

    @ApiModelProperty(value = "患者证件号")
    private String IdNo;

    @ApiModelProperty(value = "证件类别")
    private String IDTypeCode;

    @ApiModelProperty(value = "his医嘱号")
    private String presNo;

    /**
     * The type codes "1" to "6" are plain text and are not checked here.
     */
    @ApiModelProperty(value = "医嘱类型 1西药处方，2中药处方，3草药处方， 4检查，5检验，6治疗（支付医嘱时必填）")
    private String presType;

    @ApiModelProperty(value = "来源类型 ONLINE（线上）,\n" +
            "OFFLINE（线下）")
    private String sourceType;
}
