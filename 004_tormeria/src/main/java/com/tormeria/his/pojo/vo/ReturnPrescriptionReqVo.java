/*
 * Request body that pairs a registration serial and a temporary order number with a list of
 * ReturnPrescriptionItemVo prescriptions.
 */
package com.tormeria.his.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 处方请求类
 */
@Data
public class ReturnPrescriptionReqVo {
    //处方请求类
    @ApiModelProperty(value = "挂号流水")
    private String ghbillId;
    @ApiModelProperty(value = "临时订单号")
    private String lsrcptno;
    @ApiModelProperty(value = "处方列表")
    private List<ReturnPrescriptionItemVo> prescriptionItemList;
}
