/*
 * Holds one past drug use of a patient, keyed by product code, with drug name, days of use and
 * creation time; Lombok generates every accessor except those for the creation time.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import java.util.Date;
import lombok.Data;

/**
 * 患者历史用药(产品编码)
 */
@Data
public class DrugProductCodeDTO {

    /**
     * 产品编码
     */
    @ApiModelProperty("产品编码")
    private String productCode;

    /**
     * 药品名称
     */
    @ApiModelProperty("药品名称")
    private String drugName;

    /**
     * 用药天数
     */
    @ApiModelProperty("用药天数")
    private Integer duration;

    /**
     * 创建时间
     */
    @ApiModelProperty("创建时间")
    private Date xCreateTime;

    /**
     * Written by hand with a lower-case x so that bean introspection names the property
     * xCreateTime, matching the field.
     */
    public Date getxCreateTime() {
        return xCreateTime;
    }

    public void setxCreateTime(Date xCreateTime) {
        this.xCreateTime = xCreateTime;
    }
}
