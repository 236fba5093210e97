/*
 * Carries one diagnosis as an ICD-10 code and name. Both @NotBlank checks run only when a caller
 * triggers Bean Validation, for example through @Valid.
 */
package com.tormeria.medicalcloud.pojo.vo.meizhong;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import javax.validation.constraints.NotBlank;

@Data
@EqualsAndHashCode
@ToString
public class NormICDList {


    @NotBlank(message = "ICD10编码必传")
    @ApiModelProperty(value = "ICD10编码")
    private String icdCode   ;

    @NotBlank(message = "ICD名称必传")
    @ApiModelProperty(value = "ICD名称")
    private String icdName   ;



}
