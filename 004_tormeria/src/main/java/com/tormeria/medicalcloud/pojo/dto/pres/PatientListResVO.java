/*
 * Holds the same patient-list filters plus paging inherited from PageRequest, an online/offline
 * type and an insurance-circulation flag; Lombok generates only getters and setters, so equals and
 * hashCode are not generated here.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import com.tormeria.framework.page.PageRequest;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PatientListResVO extends PageRequest {
    @ApiModelProperty(value = "appCode")
    @NotBlank(message = "appcode不能为空")
    private String organCode;

    @ApiModelProperty(value = "患者ID 集合")
    private List<String> patientIdList;

    @ApiModelProperty(value = "关键字(含患者姓名、医师姓名、药品名称)")
    private String keyword;

    @ApiModelProperty(value = "版本号 0508")
    private String version;

    @ApiModelProperty(value = "0 线上 1 线下")
    private Integer mainType;

    @ApiModelProperty(value = "是否医保处方平台流转")
    private String isYbCirculation;
}
