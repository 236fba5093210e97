/*
 * Carries a method name plus optional drug and pharmacy codes for a drug-list query, with Lombok
 * accessors and Swagger descriptions.
 */
package com.tormeria.medicalcloud.pojo.dto.store;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class QueryDrugListReqVO  {

    /**
     * 方法名
     */
    @ApiModelProperty(value = "方法名")
    private String method;

    /**
     * 药品编码，传空查全部
     */
    @ApiModelProperty(value = "药品编码，传空查全部")
    private String drugCode;

    /**
     * 药房编码，传空查全部
     */
    @ApiModelProperty(value = "药房编码，传空查全部")
    private String storeCode;

}
