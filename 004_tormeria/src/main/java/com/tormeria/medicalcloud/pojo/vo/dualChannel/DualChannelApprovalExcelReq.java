/*
 * Export request for dual-channel approvals, naming an approval ID and an organization code.
 */
package com.tormeria.medicalcloud.pojo.vo.dualChannel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 双通道审批导出入参
 */
@Data
public class DualChannelApprovalExcelReq {
    @ApiModelProperty(value = "审批ID")
    private String id;

    @ApiModelProperty(value = "机构编码")
    private String appCode;
}
