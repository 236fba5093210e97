/*
 * Carries a cart request for a drug group: a list of drug records, an order number, organ and app
 * codes, a drug type and an order source. Lombok generates the accessors, and Swagger annotations
 * describe each field.
 */
package com.tormeria.medicalcloud.pojo.dto.drug.group;

import com.tormeria.medicalcloud.pojo.dto.DrugRecordDto;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class DrugGroupCartDTO {

    @ApiModelProperty(name = "drugRecordDto", value = "药品信息", required = true, dataType = "DrugRecordDto")
    private List<DrugRecordDto> drugRecordDto;

    @ApiModelProperty(name = "orderNumber", value = "订单号", required = true, dataType = "String")
    @NotBlank(message = "订单编号不能为空")
    private String orderNumber;

    @ApiModelProperty(name = "organCode", value = "节点Code", required = true, dataType = "String")
    private String organCode;

    @ApiModelProperty(name = "appCode", value = "节点Code", required = true, dataType = "String")
    private String appCode;

    /**
     * 药品类型
     */
    @ApiModelProperty("药品类型")
    private Integer drugType;

    /**
     * 订单来源
     */
    @ApiModelProperty("订单来源")
    private String orderSource;
}
