/*
 * Carries one ICD10 code and its name.
 */
package com.tormeria.medicalcloud.pojo.vo.meizhong;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * fastjson reads and writes the keys ICDCode and ICDName; both fields default to empty strings,
 * not null.
 */
@Data
public class ICDList {

    /**
     * ICD10编码
     */
    @JSONField(name="ICDCode")
    @ApiModelProperty("ICD10编码")
    private String ICDCode = "";

    /**
     * ICD名称
     */
    @JSONField(name = "ICDName")
    @ApiModelProperty("ICD名称")
    private String ICDName = "";

}
