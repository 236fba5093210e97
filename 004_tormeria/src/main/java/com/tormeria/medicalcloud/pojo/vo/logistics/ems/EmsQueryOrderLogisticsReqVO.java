/*
 * Carries the request parameters for an EMS logistics query as strings, naming the business,
 * product and outlet, the order by EMS or third-party number, and the mail item; @Data supplies
 * accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics.ems;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description: 邮政-请求入参
 **/
@Data
public class EmsQueryOrderLogisticsReqVO {


    @ApiModelProperty(value = "业务编号")
    private String serviceId;


    @ApiModelProperty(value = "产品编号 ")
    private String productId;


    @ApiModelProperty(value = "服务店编号 ")
    private String networkId;


    @ApiModelProperty(value = "每家医院的EMS唯一标识")
    private String emsBusinessNO;


    @ApiModelProperty(value = "EMS订单号")
    private String orderId;


    @ApiModelProperty(value = "云禾订单号")
    private String thirdOrderId;


    @ApiModelProperty(value = "邮件号")
    private String mailNo;


    /**
     * The value selects the reply: null, empty or "1" asks for the full tracking detail, while "2"
     * asks for a tracking link; this class does not check the value.
     */
    @ApiModelProperty(value = "查询类型 查询物流轨迹详情：不填或传1 查询物流轨迹链接：传2")
    private String queryType;


    @ApiModelProperty(value = "包裹")
    private String serialNo;
}
