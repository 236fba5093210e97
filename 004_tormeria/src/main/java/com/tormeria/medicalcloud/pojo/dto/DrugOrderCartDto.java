/*
 * Carries one drug cart entry between layers: a DrugRecordDto plus the order number, node codes,
 * prescription number and order source that go with it. Swagger reads the annotations to document
 * each field, and the required flags are documentation only, since nothing here checks values.
 * Lombok's @Data adds the accessors not written by hand, and the hand-written toString replaces
 * the one Lombok would otherwise generate.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Lombok skips methods that already exist, so it only generates getters and setters for appCode,
 * mainId and orderSource, along with equals and hashCode over all six fields.
 */
@Data
public class DrugOrderCartDto {

    @ApiModelProperty(name = "drugRecordDto",value = "药品信息",dataType = "DrugRecordDto")
    private DrugRecordDto drugRecordDto;

    @ApiModelProperty(name = "orderNumber",value = "订单号",required = true, dataType = "String")
    private String orderNumber;

    @ApiModelProperty(name = "organCode",value = "节点",required = true, dataType = "String")
    private String organCode;

    @ApiModelProperty(name = "appCode",value = "节点",required = true, dataType = "String")
    private String appCode;

    @ApiModelProperty(name = "mainId",value = "处方号", dataType = "String")
    private String mainId;

    public DrugRecordDto getDrugRecordDto() {
        return drugRecordDto;
    }

    public void setDrugRecordDto(DrugRecordDto drugRecordDto) {
        this.drugRecordDto = drugRecordDto;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrganCode() {
        return organCode;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    /**
     * 订单来源
     */
    @ApiModelProperty("订单来源")
    private String orderSource;

    /**
     * Prints only drugRecordDto, orderNumber and organCode, so appCode, mainId and orderSource
     * never appear in logged output.
     */
    @Override
    public String toString() {
        return "DrugOrderCartDto{" +
                "drugRecordDto=" + drugRecordDto +
                ", orderNumber='" + orderNumber + '\'' +
                ", organCode='" + organCode + '\'' +
                '}';
    }
}
