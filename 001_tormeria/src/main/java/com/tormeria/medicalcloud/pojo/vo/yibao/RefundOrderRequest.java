/*
 * Holds the input for refunding an earlier payment order, which payOrdId identifies. It carries a
 * refund serial number and time, a total amount split into personal account, fund and cash parts,
 * a refund type, authorization tokens, and the patient's name and ID number. Every value, amounts
 * included, is a String. The annotations give the expected formats, such as yyyyMMddHHmmss for the
 * time and ALL, CASH or HI for the refund type.
 */
package com.tormeria.medicalcloud.pojo.vo.yibao;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 退款入参
 **/
@Data
public class RefundOrderRequest {

    //原交易记录的支付订单号
    @ApiModelProperty(value = "支付订单号处方上传的出参订单号 ")
    private String payOrdId;
    //应用退费流水号
    @ApiModelProperty(value = "应用退款流水号应用退费流水号")
    private String appRefdSn;
    //应用退费时间
    @ApiModelProperty(value = "应用退费时间yyyyMMddHHmmss")
    private String appRefdTime;
    //总退费金额
    @ApiModelProperty(value = "总退费金额原交易记录总金额 ")
    private String totlRefdAmt;
    //医保个人账户退费金额
    @ApiModelProperty(value = "医保个人账户支付 ")
    private String psnAcctRefdAmt;
    //基金退费金额（含商保）
    @ApiModelProperty(value = "基金支付含商保 ")
    private String fundRefdAmt;
    //现金退费金额
    @ApiModelProperty(value = "现金退费金额 ")
    private String cashRefdAmt;
    //电子凭证授权Token
    @ApiModelProperty(value = "电子凭证授权Token与payAuthNo不可同时为空 ")
    private String ecToken;
    //退费类型
    @ApiModelProperty(value = "退费类型ALL:全部，CASH:只退现金HI:只退医保 ")
    private String refdType;
    //扩展数据
    @ApiModelProperty(value = "扩展数据可参考FSI的接口要求 ")
    private String expContent;
    //支付授权码
    @ApiModelProperty(value = "支付授与ecToken不可同时为")
    private String payAuthNo;
    //患者姓名
    @ApiModelProperty(value = "患者姓名")
    private String userName;
    //患者卡号
    @ApiModelProperty(value = "患者卡号")
    private String idNo;

    private String organCode;
}
