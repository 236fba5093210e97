/*
 * Carries the pharmacy ID for a detail lookup; with no Lombok here, the hand-written getxId and
 * setxId are its only accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.drugstore.detail;

import io.swagger.annotations.ApiModelProperty;

/**
 * 药店详情查询入参
 */
public class DrugstoreManageDetailReqVO {
    @ApiModelProperty(value = "药店ID")
    private String xId;

    public String getxId() {
        return xId;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }
}
