/*
 * Order totals for one category: counts, plus an amount held both as a number and as text.
 */
package com.tormeria.medicalcloud.pojo.vo.board;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class PrescriptionDataResCommonVO {

    @ApiModelProperty("总数")
    private Integer count;

    @ApiModelProperty("失效未发起数")
    private Integer unlessCount;

    /**
     * A primitive float defaults to 0 when unset, while the Integer counts default to null.
     */
    @ApiModelProperty("金额")
    private float feeFloat;

    @ApiModelProperty("金额(展示格式)")
    private String fee;
}
