/*
 * Maps an alternate name to a drug, identified by both drug ID and drug code, within one
 * organization and with a status. Equality also compares the BaseEntity fields.
 */
package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 药品别名
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DrugAliasEntity extends BaseEntity {

    /**
     * Fixed serialization version for the Serializable base type.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 药品ID
     */
    @ApiModelProperty("药品ID")
    private String drugId;

    /**
     * 药品编码
     */
    @ApiModelProperty("药品编码")
    private String drugCode;

    /**
     * 药品别名
     */
    @ApiModelProperty("药品别名")
    private String drugAlias;

    /**
     * 机构编码
     */
    @ApiModelProperty("机构编码")
    private String organCode;

    /**
     * 状态
     */
    @ApiModelProperty("状态")
    private Integer status;
}
