/*
 * Prescription pre-settlement reply; only the invoice number is kept.
 */
package com.tormeria.medicalcloud.pojo.vo.his.hyt;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 处方预结算-响应
 */
@Data
public class PrescriptionPreSettlementResVo {
    @ApiModelProperty(value = "发票号")
    private String invoiceNo;
}
