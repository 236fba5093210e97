package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description: 添加项目到订单临时表  dto
 */

@Data
public class InspectionOrderCartDto {

    /**
     * 项目信息
     */
    @ApiModelProperty(name ="drugRecordDto" ,value = "项目信息",required = true,dataType = "InspectRecordDto")
    private InspectRecordDto inspectRecordDto;

    /**
     * 订单号
     */
    @ApiModelProperty(name = "orderNumber",value = "订单号",required = true,dataType = "String")
    private String orderNumber;

    /**
     * 节点
     */
    @ApiModelProperty(name = "organCode",value = "节点",required = true,dataType = "String")
    private String organCode;

    /**
     * appCode
     */
    @ApiModelProperty(name = "appCode",value = "节点",required = true,dataType = "String")
    private String appCode;
}
