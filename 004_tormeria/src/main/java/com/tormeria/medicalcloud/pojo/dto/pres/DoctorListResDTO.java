/*
 * Request parameters for a prescription list lookup, with accessors generated by Lombok @Data.
 * Only presDoctorId carries a validation constraint, so every other filter may arrive null.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * @Description 查询处方列表 - 处方列表查询入参
 */
@Data
public class DoctorListResDTO {

    @ApiModelProperty("appCode")
    private String  organCode;


    @ApiModelProperty("appCode")
    private String  appCode;

    @NotBlank(message = "\u533b\u751fID\u4e0d\u80fd\u4e3a\u7a7a")
    @ApiModelProperty("\u533b\u751fID\u3010\u5fc5\u586b\u3011")
    private String presDoctorId;

    /**
     * The status code is kept as a String, while presType below is an Integer, so callers compare
     * the two filters using different types.
     */
    @ApiModelProperty("\u533b\u5631\u72b6\u6001\u503c\u301040-\u5df2\u5931\u6548 50-\u5f85\u5ba1\u6838 60-\u9000\u56de 200-\u5df2\u901a\u8fc7\uff08\u4ec5\u9488\u5bf9\u793a\u4f8b\u673a\u6784\uff09\u3011")
    private String itemStatus;

    @ApiModelProperty("\u5904\u65b9\u7c7b\u578b\u30101-\u897f\u836f 2-\u4e2d\u6210\u836f 3-\u4e2d\u836f\u3011")
    private Integer presType;


    @ApiModelProperty("\u5173\u952e\u5b57(\u542b\u60a3\u8005\u59d3\u540d\u3001\u836f\u5e08\u59d3\u540d\u3001\u836f\u54c1\u540d\u79f0)")
    private String keyword;

    @ApiModelProperty("\u7248\u672c\u53f7 0508")
    private String version;
    /**
     * Stored as a String rather than a Boolean, so no type check limits which values it holds.
     */
    @ApiModelProperty("\u662f\u5426\u533b\u4fdd\u5904\u65b9\u5e73\u53f0\u6d41\u8f6c")
    private String isYbCirculation;

}
