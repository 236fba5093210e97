package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 检查检验医院（院区）；院区编码即开具检查单时传的 campusCode
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MosInspectionHospitalEntity extends BaseEntity {
    /**
     * 版本号
     */
    private static final long serialVersionUID = 1L;

    /**
     * 机构code
     */
    @ApiModelProperty(value = "机构code")
    private String appCode;
    /**
     * 院区编码
     */
    @ApiModelProperty(value = "院区编码")
    private String campusCode;
    /**
     * 院区名称
     */
    @ApiModelProperty(value = "院区名称")
    private String campusName;
}
