/*
 * Returns summary totals for a prescription order query. Counts are Integers, while both amounts
 * are held as text.
 */
package com.tormeria.medicalcloud.pojo.vo.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ManageDescResVo {

    /**
     * The required flag on these fields only marks them in the generated API docs; nothing here
     * enforces it.
     */
    @ApiModelProperty(value = "总订单数", required = true)
    private Integer orderCount;

    @ApiModelProperty(value = "应收金额", required = true)
    private String payAmount;

    @ApiModelProperty(value = "实收金额", required = true)
    private String receivedAmount;

    @ApiModelProperty("处方数")
    private Integer prescriptionCount;

    @ApiModelProperty("待审核处方数")
    private Integer waitAuditCount;

    @ApiModelProperty("已核销处方数")
    private Integer writeOffCount;
}
