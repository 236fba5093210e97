/*
 * Response data for one prescription's detail view: header fields, links to the electronic
 * prescription documents, and a list of drug line items. Lombok's @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class MultirecipeDetailResVO {

    @ApiModelProperty(value="HIS处方号")
    private String hisRecipeNo;

    @ApiModelProperty(value="HIS处方开具时间")
    private String recipeDate;

    @ApiModelProperty(value="诊断说明")
    private String diagnostic;

    @ApiModelProperty(value="电子处方HTML地址")
    private String htmlUrl;

    @ApiModelProperty(value="电子处方PDF地址")
    private String ossUrl;

    @ApiModelProperty(value="药品种类数量")
    private Integer drugKindCount;

    /**
     * The self-pay flag is held as a String code, so compare it as text ("0" or "3"), not as a
     * number.
     */
    @ApiModelProperty(value="自费标识 0-自费 3-医保")
    private String ownFlag;

    @ApiModelProperty(value="处方类型 0-普通 1-生育 2-门特 3-混合")
    private String feeType;

    @ApiModelProperty(value="处方价格")
    private String price;

    @ApiModelProperty(value = "处方类型 【1-西药 2-中成药 3-中药 4-西药和中成药】")
    private Integer presType;

    @ApiModelProperty(value = "煎药方式")
    private String creatFlag;

    /**
     * Starts as an empty string rather than null, so an unset remark still serializes as a value.
     */
    @ApiModelProperty(value = "处方备注")
    private String remark = "";

    @ApiModelProperty(value = "药品明细集合")
    private List<PresDrugDetailData> drugDetailList;
}
