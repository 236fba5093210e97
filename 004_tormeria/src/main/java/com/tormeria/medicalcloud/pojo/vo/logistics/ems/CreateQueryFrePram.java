/*
 * Gathers the inputs for asking the carrier for a freight quote between a sender and recipient
 * address, with every value held as text.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics.ems;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @description: 发起查询运费参数
 **/
@Data
public class CreateQueryFrePram {

    @ApiModelProperty(value = "emsx标示")
    private String channelType ;

    @ApiModelProperty(value = "产品号")
    private String productCode;

    /**
     * Stored as a String, so nothing here checks that it holds a number of grams.
     */
    @ApiModelProperty(value = "重量 克")
    private String parcelWeighs;

    @ApiModelProperty(value = "寄件地址")
    private String srcDetail ;

    @ApiModelProperty(value = "收件地址")
    private String destDetail;
}
