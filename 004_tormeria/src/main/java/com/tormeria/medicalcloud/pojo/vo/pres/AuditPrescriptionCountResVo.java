/*
 * Holds three prescription audit counts as Integer fields, so any of them can be null when unset;
 * Lombok generates the accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 处方审核个数统计
 */
@Data
public class AuditPrescriptionCountResVo {

    @ApiModelProperty("待审核处方个数")
    private Integer waitAuditPrescriptionNum;

    @ApiModelProperty("已审核处方个数")
    private Integer alreadyAuditPrescriptionNum;

    @ApiModelProperty("已审核和待审核的处方个数")
    private Integer validTotalPrescriptionNum;
}
