/*
 * Request body that ties a recipient's shipping address, optional invoice details and coordinates
 * to a prescription; Lombok generates the accessors, and Bean Validation rejects a null
 * prescription id, name, phone or detailed address.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@ApiModel
@Data
public class UserAddressReq {
    @ApiModelProperty("处方id")
    @NotNull(message = "处方id不能为空")
    private String mainId;
    @ApiModelProperty("收件人姓名")
    @NotNull(message = "收货人姓名不能为空")
    private String userName;
    @ApiModelProperty("收货人手机号码")
    @NotNull(message = "收货人手机号码不能为空")
    private String telphone;
    @ApiModelProperty("收货人省市区")
    private String areaInfo;
    @ApiModelProperty("收货人详细地址")
    @NotNull(message = "收货人详细地址不能为空")
    private String detailAddress;
    /**
     * Comma-separated region text that only the mini program sends; other clients send areaInfo
     * instead.
     */
    @ApiModelProperty("收货人省市区，注意:此字段只有小程序传递，逗号隔开！")
    private String commaAreaInfo;
    @ApiModelProperty("发票抬头")
    private String invoiceTitle;
    @ApiModelProperty("发票税号")
    private String invoiceNum;
    @ApiModelProperty("地址ID")
    private String addressId;
    @ApiModelProperty("维度")
    private String latitude;
    @ApiModelProperty("经度")
    private String longitude;

}
