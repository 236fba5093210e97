/*
 * Query parameters for a paged drug-item list, filtered by platform, search text, status, owner,
 * source and drug type, with validated paging defaults.
 */
package com.tormeria.medicalcloud.pojo.bm.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
public class DrugIteamListReqVO {

    @ApiModelProperty("平台code") @NotBlank private String appCode;
    @ApiModelProperty("搜索参数:药品编号/药品名称/药品商品编号")
    private String searchParams;
    @ApiModelProperty("状态 1-正常,2-缺货,3-停售")
    private Integer status;
    /**
     * required = true only marks the Swagger documentation, because no validation annotation
     * enforces it.
     */
    @ApiModelProperty(value = "所属药商Id", required = true)
    private String pharmaceuticalCompanyId;

    @ApiModelProperty("药房id")
    private String drugStoreId;
    @ApiModelProperty("来源 1 药商 2 药房")
    private Integer sourceType;
    @ApiModelProperty("药品类型 0为所有类型 1西药;2中成药;3中药")
    private Integer drugType;
    @NotNull(message = "当前页不能为空")
    @Min(value = 1,message = "当前页不能小于1")
    private Integer pageNum = 1;
    /**
     * Defaults to 20 rows and has no constraint.
     */
    private Integer pageSize = 20;
}
