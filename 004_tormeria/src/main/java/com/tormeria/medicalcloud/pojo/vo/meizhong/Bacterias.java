/*
 * Carries one detected bacterium name, empty by default rather than null.
 */
package com.tormeria.medicalcloud.pojo.vo.meizhong;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class Bacterias {
    @ApiModelProperty(value = "患者检验检出的细菌名")
    private String bacteria ="";
}
