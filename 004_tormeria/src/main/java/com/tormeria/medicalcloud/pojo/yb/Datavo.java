/*
 * Bundles four String visit identifiers for API exchange; Swagger annotations document each field
 * and Lombok generates the accessors.
 */
package com.tormeria.medicalcloud.pojo.yb;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class Datavo {
    @ApiModelProperty(value = "就诊 ID医保返回唯一流水")
    private String mdtrt_id;
    @ApiModelProperty(value = "人员编号")
    private String psn_no;
    @ApiModelProperty(value = "住院/门诊号 院内唯一流水")
    private String ipt_otp_no;
    @ApiModelProperty(value = "字段扩展")
    private String exp_content;
}
