/*
 * Drug payment input that names orders by a single mainId or a mainIds list, together with
 * organisation, order type, channel, method, openId, store and nested logistics data.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 药品支付入参
 */
@Data
public class DrugPayReqVO {
    @ApiModelProperty(value = "机构编码")
    private String appCode;

    @ApiModelProperty(value = "医嘱ID")
    private String mainId;

    /**
     * The single id and the list sit side by side, and nothing in this class requires one, both or
     * neither to be set.
     */
    @ApiModelProperty(value = "医嘱ID列表")
    private List<String> mainIds;

    @ApiModelProperty(value = "订单类型")
    private Integer orderType;

    @ApiModelProperty(value = "支付渠道")
    private String payChannel;

    @ApiModelProperty(value = "支付方式")
    private String payMethod;

    @ApiModelProperty(value = "微信openId")
    private String openId;

    @ApiModelProperty(value = "药店ID")
    private String storeId;

    @ApiModelProperty(value = "物流信息")
    private LogisticsPayReqVO logisticsPayReqVO;
}
