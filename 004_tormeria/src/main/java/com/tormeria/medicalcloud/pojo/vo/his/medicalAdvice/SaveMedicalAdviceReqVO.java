/*
 * Carries the doctor, department, visit and patient identifiers, three string flags and two nested
 * lists of order and signature objects. Lombok generates accessors, and every field is null until
 * set.
 */
package com.tormeria.medicalcloud.pojo.vo.his.medicalAdvice;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class SaveMedicalAdviceReqVO {

    @ApiModelProperty(value="操作医生编号")
    private String operDocCode;

    @ApiModelProperty(value="操作人所在科室编号")
    private String operDeptCode;

    @ApiModelProperty(value="患者门诊流水号")
    private String clinicNo;

    @ApiModelProperty(value="患者ID")
    private String patientId;

    /**
     * Held as a String rather than a boolean, and this class fixes no allowed values.
     */
    @ApiModelProperty(value="是否启用CA签名")
    private String signFlag;

    @ApiModelProperty(value="是否启用划价保存")
    private String chargeFlag;

    @ApiModelProperty(value="医嘱来源")
    private String orderOrigin;

    /**
     * Null rather than empty when not supplied; the Lombok setter stores the given list reference
     * as is.
     */
    @ApiModelProperty(value="医嘱集合")
    private List<OpOrderVO> opmOrderList;

    @ApiModelProperty(value="医嘱签名集合")
    private List<SignOrderVO> signOrderList;
}
