/*
 * Carries shipment details on top of the fields inherited from BaseOperationDto; Lombok generates
 * accessors and a toString that includes the parent's fields.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

@Data
@ToString(callSuper = true)
@ApiModel
public class ExpressOperationDto extends BaseOperationDto {

    @ApiModelProperty("物流单号")
    private String expressNo;

    @ApiModelProperty("物流公司")
    private String expressCompany;


    /**
     * Held as a String, so the codes 1 and 2 are compared as text.
     */
    @ApiModelProperty("发货方式 1:自动发货  2:手动发货")
    private String expressType;

}
