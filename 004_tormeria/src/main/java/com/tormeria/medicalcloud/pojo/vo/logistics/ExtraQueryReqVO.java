/*
 * Request body for a logistics extra-info query. Lombok's @Data generates its accessors, equals,
 * hashCode and toString, and only appCode carries a validation constraint.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class ExtraQueryReqVO {

    @ApiModelProperty(value="物流类型 顺丰医院:sfMedical ")
    private String logisticsType;


    @ApiModelProperty(value="产品类型【非必填,默认为1 1:标快 2顺丰特惠 5:顺丰次晨 6:即日件】")
    private String expressType;

    @ApiModelProperty(value="收件人省份【必填】")
    private String destProvince;

    @ApiModelProperty(value="收件人城市【必填】")
    private String destCity;

    @ApiModelProperty(value="收件人镇区【必填】")
    private String destDistrict;

    @ApiModelProperty(value="收件人详细地址【必填】")
    private String destAddress;

    @ApiModelProperty(value="appCode")
    @NotBlank(message = "appCode不能为空")
    private String appCode;

    @ApiModelProperty(value="医嘱ID【航天必填】")
    private String mainId;

    /**
     * Coordinates are kept as strings. The fields marked required have no constraint here, so they
     * stay null when omitted.
     */
    @ApiModelProperty(value="维度 【航天必填】")
    private String latitude;

    @ApiModelProperty(value="经度 【航天必填】")
    private String longitude;

    @ApiModelProperty(value="配送方式【航天必填  1-串点模式 2-同城急送模式】" )
    private Integer distributionType;
}
