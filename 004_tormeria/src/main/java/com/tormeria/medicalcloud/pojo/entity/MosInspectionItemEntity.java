/*
 * Catalog entry for an orderable inspection or lab item under an app code: type and item type,
 * code, name, unit and BigDecimal amount. It also holds the clinical code, the medical insurance
 * item code and name, and the owning department. The exam category is described by its ID, type
 * code, number and name, plus a field that holds either the category number or the exam item
 * number. A service OID and a remark complete the entry. Equality includes BaseEntity fields.
 */
package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import java.math.BigDecimal;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 检查检验项目
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MosInspectionItemEntity extends BaseEntity {

    /**
     * Fixed serialization version; keep it unchanged for stored serialized data.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 应用编码
     */
    @ApiModelProperty("应用编码")
    private String appCode;

    /**
     * 类型
     */
    @ApiModelProperty("类型")
    private Integer type;

    /**
     * 项目类型
     */
    @ApiModelProperty("项目类型")
    private String itemType;

    /**
     * 项目编码
     */
    @ApiModelProperty("项目编码")
    private String itemCode;

    /**
     * 项目名称
     */
    @ApiModelProperty("项目名称")
    private String itemName;

    /**
     * 项目单位
     */
    @ApiModelProperty("项目单位")
    private String itemUnit;

    /**
     * 金额
     */
    @ApiModelProperty("金额")
    private BigDecimal money;

    /**
     * 临床编码
     */
    @ApiModelProperty("临床编码")
    private String clinicalCode;

    /**
     * 医保项目编码
     */
    @ApiModelProperty("医保项目编码")
    private String medItemCode;

    /**
     * 医保项目名称
     */
    @ApiModelProperty("医保项目名称")
    private String medItemName;

    /**
     * 科室编码
     */
    @ApiModelProperty("科室编码")
    private String deptCode;

    /**
     * 科室名称
     */
    @ApiModelProperty("科室名称")
    private String deptName;

    /**
     * 检查类别ID
     */
    @ApiModelProperty("检查类别ID")
    private String csId;

    /**
     * 检查类别类型编码
     */
    @ApiModelProperty("检查类别类型编码")
    private String csTypeCode;

    /**
     * 检查类别编码
     */
    @ApiModelProperty("检查类别编码")
    private String csNo;

    /**
     * 检查类别名称
     */
    @ApiModelProperty("检查类别名称")
    private String csName;

    /**
     * 检查类别或检查项目编号
     */
    @ApiModelProperty("检查类别或检查项目编号")
    private String csNoOrExamItemNo;

    /**
     * 服务OID
     */
    @ApiModelProperty("服务OID")
    private String serviceOid;

    /**
     * 备注
     */
    @ApiModelProperty("备注")
    private String remark;
}
