/*
 * Logs one HIS interface call: organization, interface name, the raw request and response text,
 * and an integer status. Equality includes BaseEntity fields.
 */
package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * HIS接口日志
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class HisLogEntity extends BaseEntity {

    /**
     * Fixed serialization version; keep it unchanged for stored serialized data.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 机构编码
     */
    @ApiModelProperty("机构编码")
    private String organCode;

    /**
     * 接口名称
     */
    @ApiModelProperty("接口名称")
    private String interfaceName;

    /**
     * 请求报文
     */
    @ApiModelProperty("请求报文")
    private String request;

    /**
     * 响应报文
     */
    @ApiModelProperty("响应报文")
    private String response;

    /**
     * 状态
     */
    @ApiModelProperty("状态")
    private Integer status;
}
