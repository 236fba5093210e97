/*
 * Carries a prescription's signature record: identifiers, signed content, result, stamp and time,
 * with Lombok-generated accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.pres;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * @Description 处方签名信息数据
 **/
@Data
public class PresCaReqVo {
    @ApiModelProperty(value = "处方id")
    private String presId;
    @ApiModelProperty(value = "处方号")
    private String presCode;
    @ApiModelProperty(value = "签章唯一ID")
    private String uniqueId;
    @ApiModelProperty(value = "处方信息")
    private String presContent;
    @ApiModelProperty(value = "签名结果")
    private String signResult;
    @ApiModelProperty(value = "签章值")
    private String signStamp;
    /**
     * Kept as String, so no date format is checked.
     */
    @ApiModelProperty(value = "签章时间")
    private String signTime;
    /**
     * Boxed Integer, so may be null; 1 means prescribing, 2 review.
     */
    @ApiModelProperty(value = "类型 1.开药 2.审方")
    private Integer type;

}
