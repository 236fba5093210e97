/*
 * Holds four free-text medical record fields as a Lombok @Data bean, with Swagger labels used only
 * for documentation.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class MedicalInfoDTO {
    @ApiModelProperty(value = "主诉")
    private String mainSuit;

    @ApiModelProperty(value = "诊断")
    private String primaryDiagno;

    @ApiModelProperty(value = "既往病史")
    private String presentHistory;

    @ApiModelProperty(value = "体格检查")
    private String physicalExamination;


}
