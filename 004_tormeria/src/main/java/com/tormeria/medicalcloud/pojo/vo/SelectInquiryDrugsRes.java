/*
 * Response describing one prescription: its drug list, its type, herbal preparation details, a
 * remark and its identifiers.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class SelectInquiryDrugsRes {

    @ApiModelProperty("药品信息")
    List<InquiryDrugsResVo> inquiryDrugsResVoList;

    /**
     * The codes are 1 western, 2 Chinese patent, 3 herbal and 4 patent plus western.
     */
    @ApiModelProperty("处方类型 【1-西药 2-中成药 3-中药 4-中成药和西药】")
    private Integer presType;

    /**
     * These three fields are marked required for herbal prescriptions, but nothing here enforces
     * that.
     */
    @ApiModelProperty("饮片剂量【中药必填】")
    private Integer drugAmount;

    @ApiModelProperty("用药方法【中药必填】")
    private Integer useMethod;

    @ApiModelProperty("煎煮法【中药必填】")
    private String decoction;

    @ApiModelProperty("处方备注")
    private String remark;

    @ApiModelProperty("处方id")
    private String preId;

    @ApiModelProperty("his处方号")
    private String hisRecipeNo;

    @ApiModelProperty("main表id")
    private String xId;

}
