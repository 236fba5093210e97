/*
 * Groups one prescription's header values, namely recipe number, payment flag, price and type
 * code, with the list of its PresDrugDetailData lines for API responses.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class PresDrugItemData {
    /**
     * HIS处方号
     */
    @ApiModelProperty("HIS处方号")
    private String hisRecipeNo;

    /**
     * 自费标识
     * 0-自费
     * 3-医保
     */
    @ApiModelProperty("自费标识 0-自费 3-医保")
    private String ownFlag;

    /**
     * 处方价格
     */
    @ApiModelProperty("处方价格")
    private String price;

    /**
     *
     * 处方类型 【1-西药 2-中成药 3-中药 4-西药和中成药】
     */
    @ApiModelProperty("处方类型 【1-西药 2-中成药 3-中药 4-西药和中成药】")
    private Integer presType;

    @ApiModelProperty("药品明细集合")
    private List<PresDrugDetailData> drugDetailList;

}
