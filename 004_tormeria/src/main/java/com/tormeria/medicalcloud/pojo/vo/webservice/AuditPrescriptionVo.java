/*
 * Carries one prescription's audit outcome: the HIS and prescription numbers, pass flag, rejection
 * reason and reviewing pharmacist.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description: 接受审方信息
 */
@Data
public class AuditPrescriptionVo {

    @ApiModelProperty("his处方号")
    private String hisRegNo;

    @ApiModelProperty("处方号")
    private String recipeNo;

    /**
     * Kept as text rather than boolean, so callers compare strings: "0" means not passed and "1"
     * passed.
     */
    @ApiModelProperty("是否审核通过：0未通过 1通过")
    private String isChecked;

    @ApiModelProperty("未通过原因")
    private String reason;

    @ApiModelProperty("审核医师姓名")
    private String pharmacistName;

    @ApiModelProperty("审核医师工号")
    private String pharmacistCode;
}
