/*
 * Freight estimate request that adds express type, parcel weight and sender and receiver addresses
 * to the fields it inherits from SfMedicalBaseReqVO. @Data generates the accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 *    费用预估入参实体
 */
@Data
public class FreightQueryReqVO extends SfMedicalBaseReqVO{

    /**
     * The field holds no default of its own, so an omitted expressType stays null.
     */
    @ApiModelProperty(value="产品类型【非必填,默认为1 1:标快 2顺丰特惠 5:顺丰次晨 6:即日件】")
    private String expressType;

    /**
     * Weight is kept as a string, and none of the fields marked required here carries a validation
     * constraint.
     */
    @ApiModelProperty(value="包裹重量【非必填】")
    private String parcelWeighs;

    @ApiModelProperty(value="寄件人省份【必填】")
    private String srcProvince;

    @ApiModelProperty(value="寄件人城市【必填】")
    private String srcCity;

    @ApiModelProperty(value="寄件人镇/区【必填】")
    private String srcDistrict;

    @ApiModelProperty(value="寄件人详细地址【必填】")
    private String srcAddress;

    @ApiModelProperty(value="收件人省份【必填】")
    private String destProvince;

    @ApiModelProperty(value="收件人城市【必填】")
    private String destCity;

    @ApiModelProperty(value="收件人镇区【必填】")
    private String destDistrict;

    @ApiModelProperty(value="收件人详细地址【必填】")
    private String destAddress;
}
