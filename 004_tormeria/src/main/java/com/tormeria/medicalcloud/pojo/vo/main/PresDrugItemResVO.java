/*
 * Carries a prescription drug response as a Lombok @Data bean with generated accessors: a
 * registration number, a total, two order-ID lists and the drug items.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class PresDrugItemResVO {

    @ApiModelProperty(value = "HIS挂号流水")
    private String hisRegNo;

    /**
     * The total is held as a String rather than a number.
     */
    @ApiModelProperty(value = "合计")
    private String payAmount;

    @ApiModelProperty(value = "医保医嘱ID集合")
    private List<String> medicalMainIds;

    @ApiModelProperty(value = "自费医嘱ID集合")
    private List<String> ownMainIds;

    @ApiModelProperty(value = "处方药品集合")
    private List<PresDrugItemData> drugItemList;



}
