/*
 * Request payload for adding orders: patient ID, visit number, a uuid and a list of AddOEORIInfo
 * entries.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class AddOrdersReqVo {
    @ApiModelProperty("患者id")
    private String patPatientID;
    @ApiModelProperty("就诊号")
    private String paadmVisitNumber;
    private String uuid;

    private List<AddOEORIInfo> addOEORIInfoList;
}
