/*
 * Holds the request for payment parameters for one prescription (mainId) or several medical orders
 * (mainIds), with channel, method, pickup choice, optional logistics and medical-insurance
 * authorization data. Lombok @Data generates the getters, setters, equals, hashCode and toString.
 * Only payChannel and payMethod carry @NotBlank, and that is enforced only when the object is
 * validated.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * @Description  获取支付参数
 **/
@Data
public class MedicalPaycallReqVo {

    @ApiModelProperty(value = "处方ID")
    private String mainId;

    @ApiModelProperty(value = "支付渠道  APP/WX_H5/WX_XCX/ALI")
    @NotBlank(message = "支付渠道不能为空")
    private String payChannel;

    @ApiModelProperty(value = "支付方式  WECHAT/ALIPAY")
    @NotBlank(message = "支付方式不能为空")
    private String payMethod;
    @ApiModelProperty(value = "用户openId")
    private String openId;

    @ApiModelProperty(value = "医嘱ID")
    private List<String> mainIds;

    @ApiModelProperty(value = "取药方式:1.药房取药,2.送货上门")
    private Integer orderType;
    @ApiModelProperty(value = "code")
    private String appCode;

    private LogisticsPayReqVO logisticsPayReqVO;

    @ApiModelProperty(value = "通用版 + 药房Id")
    private String storeId;
    /**
     * These snake_case fields keep their underscores in the Lombok accessor names and default bean
     * property names.
     */
    @ApiModelProperty(value = "医保电子凭证机构号 获取线上医保业务授权接口返回medicalCardInstId参数。")
    private String medical_card_inst_id;
    @ApiModelProperty(value = "医保电子凭证授权码 获取线上医保业务授权接口返回medicalCardId参数。")
    private String medical_card_id;
    @ApiModelProperty(value = "移动支付中心返回授权编号获取线上医保业务授权接口返回payAuthNo参数")
    private String pay_auth_no;

    @ApiModelProperty(value = "移动支付中心返回授权编号获取线上医保业务授权接口返回payAuthNo参数")
    private String payOrdId;

}
