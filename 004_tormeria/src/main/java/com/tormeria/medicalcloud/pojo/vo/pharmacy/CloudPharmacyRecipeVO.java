/*
 * Describes one cloud pharmacy prescription: its header data, its CA details and its list of drug
 * items as CloudPharmacyItemVO.
 */
package com.tormeria.medicalcloud.pojo.vo.pharmacy;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 云药房处方信息VO
 */
@Data
public class CloudPharmacyRecipeVO {

    @ApiModelProperty("处方号")
    private String recipeNo;

    /**
     * Both time values are plain strings, so this class checks no date format.
     */
    @ApiModelProperty("处方生成时间")
    private String bizTime;

    @ApiModelProperty("处方失效日期")
    private String expirationDate;

    @ApiModelProperty("处方类型")
    private String treatType;

    @ApiModelProperty("科室代码")
    private String deptCode;

    @ApiModelProperty("科室名称")
    private String deptName;

    @ApiModelProperty("CA信息")
    private CloudPharmacyCaVO ca;

    /**
     * Each element holds one drug line; this class sets no bound on the list size.
     */
    @ApiModelProperty("药品信息")
    private List<CloudPharmacyItemVO> items;
}
