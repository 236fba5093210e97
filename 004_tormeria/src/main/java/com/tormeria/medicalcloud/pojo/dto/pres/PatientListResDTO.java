/*
 * Carries the filters of a patient-list query as a Lombok data class, so getters, setters, equals,
 * hashCode and toString are generated for every field.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class PatientListResDTO {
    @ApiModelProperty(value = "appCode")
    @NotBlank(message = "appcode不能为空")
    private String organCode;

    @ApiModelProperty(value = "患者ID")
    private List<String> patientIdList;

    @ApiModelProperty(value = "关键字(含患者姓名、医师姓名、药品名称)")
    private String keyword;

    @ApiModelProperty(value = "版本号 0508")
    private String version;

    /**
     * 订单来源
     */
    @ApiModelProperty("订单来源")
    private String orderSource;
}
