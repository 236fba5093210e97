/*
 * Holds one set of renal lab results as strings with no validation annotations. Serum creatinine
 * may come in umol/L or mg/dL, and nothing here records which unit was used.
 */
package com.tormeria.medicalcloud.pojo.vo.meizhong;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class NormRenalValue {

    /**
     * 肌酐清除率检验值(单位ml/min)
     */
    @ApiModelProperty("肌酐清除率检验值(单位ml/min)")
    private String creatinineClearance;

    /**
     * 肾小球滤过率检验值(单位ml/(min*1.7㎡))
     */
    @ApiModelProperty("肾小球滤过率检验值(单位ml/(min*1.7㎡))")
    private String glomerularRate;

    /**
     * 血肌酐/血清肌酐/血浆肌酐检验值(单位umol/L或mg/dL)
     */
    @ApiModelProperty("血肌酐/血清肌酐/血浆肌酐检验值(单位umol/L或mg/dL)")
    private String serumCreatinine;
}
