/*
 * Holds the same three fields as MedicalItemAddReq plus a pinyin code; all four are flagged
 * required in Swagger metadata only, with no validation annotations here.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class MedicalItemReqDTO {

    @ApiModelProperty(value = "科室编码",required = true)
    private String deptCode;

    @ApiModelProperty(value = "医嘱编码",required = true)
    private String orderCode;

    @ApiModelProperty(value = "医嘱名称",required = true)
    private String orderName;

    @ApiModelProperty(value = "拼音码",required = true)
    private String pyCode;

    
}
