package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 审方药师
 */
@Data
public class MosDrugVerifierEntity {

    /**
     * 主键
     */
    @ApiModelProperty("主键")
    private Long id;

    /**
     * 应用编码
     */
    @ApiModelProperty("应用编码")
    private String appCode;

    /**
     * 机构ID
     */
    @ApiModelProperty("机构ID")
    private String organId;

    /**
     * 医生ID
     */
    @ApiModelProperty("医生ID")
    private String doctorId;

    /**
     * 药师姓名
     */
    @ApiModelProperty("药师姓名")
    private String verifier;

    /**
     * 电话
     */
    @ApiModelProperty("电话")
    private String phone;

    /**
     * 药品类型
     */
    @ApiModelProperty("药品类型")
    private Integer drugType;
}
