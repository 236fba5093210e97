/*
 * Carries the fields of a parcel order request: merchant and channel markers, the caller's order
 * number and callback address, the express type, and the sender's and recipient's name, phone and
 * four-part address. Lombok's @Data generates the getters, setters, equals, hashCode and toString.
 * Every field is a String, so the express type is held as text such as "1" rather than as a
 * number.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics.ems;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("物流下单请求实体类")
@Data
public class CreateOrderReqVO {

    /**商户编号 105*/
    @ApiModelProperty(value = "商户编号 105")
    private String merchantId;

    /**新版ems标识*/
    @ApiModelProperty(value = "新版ems标识")
    private String channelType;

    /**业务方生成订单编号*/
    @ApiModelProperty("业务方生成订单编号")
    private String orderNo;

    /**业务方回调接口*/
    @ApiModelProperty("业务方回调接口")
    private String callBackUrl;

    /**快递类型 1标准快递 2快递包裹 3代收/到付*/
    @ApiModelProperty("快递类型 1标准快递 2快递包裹 3代收/到付")
    private String baseProductNo;

    /**寄件人姓名*/
    @ApiModelProperty("寄件人姓名")
    private String srcName;

    /**寄件人电话*/
    @ApiModelProperty("寄件人电话")
    private String srcPhone;

    /**寄件人省份 陕西省*/
    @ApiModelProperty("寄件人省份 陕西省")
    private String srcProvince;

    /**寄件人市 西安市*/
    @ApiModelProperty("寄件人市 西安市")
    private String srcCity;

    /**寄件人区 高新区*/
    @ApiModelProperty("寄件人区 高新区")
    private String srcDistrict;

    /**寄件详细地址 xxx小区*/
    @ApiModelProperty("寄件详细地址 xxx小区")
    private String srcDetail;

    /**收件人姓名*/
    @ApiModelProperty("收件人姓名")
    private String destName;

    /**收件人电话*/
    @ApiModelProperty("收件人电话")
    private String destPhone;

    /**收件省*/
    @ApiModelProperty("收件省")
    private String destProvince;

    /**收件市*/
    @ApiModelProperty("收件市")
    private String destCity;

    /**收件区*/
    @ApiModelProperty("收件区")
    private String destDistrict;

    /**收件详细地址*/
    @ApiModelProperty("收件详细地址")
    private String destDetail;

}
