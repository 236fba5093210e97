/*
 * Holds one diagnosis record as plain strings; Lombok @Data generates accessors, equals, hashCode
 * and toString.
 */
package com.tormeria.medicalcloud.pojo.vo.his;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DiagnosisResVO {
    @ApiModelProperty("诊断编码")
    private String iCDCode;
    @ApiModelProperty("诊断名称")
    private String iCDName;
    /**
     * Kept as unparsed text, so no date format is enforced here.
     */
    private String diagnoseDate;
    @ApiModelProperty("科室名称")
    private String deptName;
    @ApiModelProperty("医生编码")
    private String docCode;
    @ApiModelProperty("医生姓名")
    private String docName;
}
