/*
 * Request body for submitting a fee payment. Lombok's @Data generates the getters, setters,
 * equals, hashCode and toString, and the Swagger annotations label each field in the API docs.
 */
package com.tormeria.medicalcloud.pojo.vo.his;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class SaveFeeReqVO {

    @ApiModelProperty("卡号")
    private String cardNo;

    /**
     * Money values are kept as strings here, so this class does no numeric parsing or rounding.
     */
    @ApiModelProperty("处方金额")
    private String fee;

    @ApiModelProperty("收费日期")
    private String feeDate;

    @ApiModelProperty("His挂号单交易流水号")
    private String hisRegNo;

    @ApiModelProperty("商户号")
    private String merID;

    @ApiModelProperty("净值")
    private String netCost;

    @ApiModelProperty("机构号")
    private String orgID;

    @ApiModelProperty("支付方式  WX微信")
    private String payMethod;

    @ApiModelProperty("处方号")
    private List<String> recipeList;

    @ApiModelProperty("机构订单号")
    private String reqOrderNo;

    @ApiModelProperty("第三方交易签名")
    private String sign;
}
