/*
 * MyBatis-Plus row of table mos_diagnostic recording one diagnosis for a visit: the visit type,
 * the organization, department and doctor, ICD code and name, free-text diagnosis, TCM diagnosis
 * name and status. Common columns come from BaseEntity, and because equality calls the superclass,
 * two rows are equal only if those inherited fields match as well.
 */
package com.tormeria.medicalcloud.pojo.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 诊断实体
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName(value = "mos_diagnostic")
public class DiagnosticEntity extends BaseEntity {

    /**
     * Fixed serialization version; changing it makes instances serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 就诊ID
     */
    @ApiModelProperty("就诊ID")
    private String admId;

    /**
     * 就诊类型
     */
    @ApiModelProperty("就诊类型")
    private Integer admType;

    /**
     * 机构编码
     */
    @ApiModelProperty("机构编码")
    private String organCode;

    /**
     * 科室编码
     */
    @ApiModelProperty("科室编码")
    private String deptCode;

    /**
     * 医生编码
     */
    @ApiModelProperty("医生编码")
    private String doctorCode;

    /**
     * 医生姓名
     */
    @ApiModelProperty("医生姓名")
    private String doctorName;

    /**
     * 诊断编码
     */
    @ApiModelProperty("诊断编码")
    private String icdCode;

    /**
     * 诊断名称
     */
    @ApiModelProperty("诊断名称")
    private String icdName;

    /**
     * 诊断
     */
    @ApiModelProperty("诊断")
    private String diagnostic;

    /**
     * 中医诊断名称
     */
    @ApiModelProperty("中医诊断名称")
    private String tcmName;

    /**
     * 状态
     */
    @ApiModelProperty("状态")
    private Integer status;
}
