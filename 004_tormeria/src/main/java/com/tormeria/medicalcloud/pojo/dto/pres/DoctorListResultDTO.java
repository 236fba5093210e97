/*
 * Result row for a doctor's prescription list; Lombok generates accessors except for xId, which
 * has hand-written ones.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import java.util.Date;
import lombok.Data;

/**
 * 医生处方列表
 */
@Data
public class DoctorListResultDTO {

    /**
     * 医嘱ID
     */
    @ApiModelProperty("医嘱ID")
    private String xId;

    /**
     * 处方类型
     */
    @ApiModelProperty("处方类型")
    private Integer presType;

    /**
     * 医嘱状态
     */
    @ApiModelProperty("医嘱状态")
    private Integer itemStatus;

    /**
     * 医嘱状态描述
     */
    @ApiModelProperty("医嘱状态描述")
    private String mainStatus;

    /**
     * 处方类型描述
     */
    @ApiModelProperty("处方类型描述")
    private String presTypeMsg;

    /**
     * 失效时间
     */
    @ApiModelProperty("失效时间")
    private Date failureTime;

    /**
     * 药品种类数
     */
    @ApiModelProperty("药品种类数")
    private Integer drugSpeciesNum;

    /**
     * 药品名称
     */
    @ApiModelProperty("药品名称")
    private String drugName;

    /**
     * 药品描述
     */
    @ApiModelProperty("药品描述")
    private String drugDesc;

    /**
     * The lowercase x makes JavaBeans introspection name the property xId; Lombok sees these names
     * case-insensitively, so it generates no second getXId/setXId pair.
     */
    public String getxId() {
        return xId;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }
}
