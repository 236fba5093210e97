/*
 * One drug entry with code, name, specification, manufacturer and dosage form, all strings.
 */
package com.tormeria.medicalcloud.pojo.vo.meizhong;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Fields start with capitals; Lombok still names the accessors getDrugCode, getManuFacturer and so
 * on.
 */
@Data
public class HisDrugListData {

    /**
     * 规范药品编码
     */
    @ApiModelProperty("药品编码")
    private String DrugCode;

    /**
     * 规范药品名称
     */
    @ApiModelProperty("药品名称")
    private String DrugName;

    /**
     * 规范药品规格
     */
    @ApiModelProperty("药品规格")
    private String DrugSpec;

    /**
     * 药品厂家
     */
    @ApiModelProperty("药品厂家")
    private String ManuFacturer;

    /**
     * 剂型
     */
    @ApiModelProperty("药品剂型")
    private String DosageForm;


}
