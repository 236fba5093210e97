/*
 * Drug payment input keyed by a mainIds list and a HIS registration serial number. It also carries
 * channel, method, openId, business type and fund settlement type, all of them strings apart from
 * the list.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 药品缴费入参
 */
@Data
public class HytDrugPayReqVO {
    @ApiModelProperty(value = "医嘱ID列表")
    private List<String> mainIds;

    @ApiModelProperty(value = "HIS挂号流水号")
    private String hisRegNo;

    @ApiModelProperty(value = "支付渠道")
    private String payChannel;

    @ApiModelProperty(value = "支付方式")
    private String payMethod;

    @ApiModelProperty(value = "微信openId")
    private String openId;

    @ApiModelProperty(value = "业务类型")
    private String businessType;

    @ApiModelProperty(value = "医保结算类型")
    private String fundType;
}
