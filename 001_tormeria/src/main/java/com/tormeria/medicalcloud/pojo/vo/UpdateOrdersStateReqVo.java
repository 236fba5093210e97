/*
 * Request body that names a patient and lists the order items whose status is to change.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class UpdateOrdersStateReqVo {
    /**
     * 患者编号
     */
    @ApiModelProperty(value = "患者id")
    private String patPatientID;

    /**
     * Each entry pairs an order item ID with its status code.
     */
    private List<UpdateOEORIInfo> updateOEORIInfoList;

}
