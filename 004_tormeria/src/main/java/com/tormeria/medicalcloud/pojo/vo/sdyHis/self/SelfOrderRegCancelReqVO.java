package com.tormeria.medicalcloud.pojo.vo.sdyHis.self;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 自助开单取消挂号
 */
@Data
public class SelfOrderRegCancelReqVO {

    /**
     * 订单编号
     */
    @ApiModelProperty(value = "订单编号", required = true)
    private String orderNo;
    /**
     * 病历号
     */
    @ApiModelProperty(value = "病历号", required = true)
    private String patientId;
    /**
     * 自助开单标记（0:否 1:是）
     */
    @ApiModelProperty(value = "自助开单标记（0:否 1:是）", required = true)
    private String selfFlag;
    /**
     * 院区编码
     */
    @ApiModelProperty(value = "院区编码", required = true)
    private String hospitalCode;
    /**
     * 操作工号
     */
    @ApiModelProperty(value = "操作工号", required = true)
    private String operCode;
    /**
     * 操作时间
     */
    @ApiModelProperty(value = "操作时间", required = true)
    private String operTime;
}
