/*
 * Carries visit main ids along with a card type, a version marker and a registration serial
 * number; Lombok supplies all accessors.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class PatientNoTypeVO {

    /**
     * A list of main ids, so one object can cover several records at once.
     */
    @ApiModelProperty("")
    private List<String> mainIds;

    @ApiModelProperty("患者his就诊卡类型   1 自费 2 医保")
    private Integer patientNoType;

    @ApiModelProperty("多处方支付 -0807")
    private String version;

    @ApiModelProperty("挂号流水号")
    private String hisRegNo;
}
