/*
 * Holds one bacterium name detected in a patient's lab test, as a string.
 */
package com.tormeria.medicalcloud.pojo.vo.meizhong;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class NormBacterias {

    /**
     * 患者检验检出的细菌名
     */
    @ApiModelProperty("患者检验检出的细菌名")
    private String bacteria;

}
