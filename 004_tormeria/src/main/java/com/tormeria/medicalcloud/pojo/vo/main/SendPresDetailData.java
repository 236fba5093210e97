/*
 * Details of one prescription, held as an element of the order's prescription list: HIS number,
 * diagnosis, HTML and PDF links, drug kind count, price and remark.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class SendPresDetailData {

    @ApiModelProperty(value = "HIS处方号")
    private String hisRecipeNo;

    @ApiModelProperty(value = "诊断说明")
    private String diagnostic;

    @ApiModelProperty(value = "电子处方HTML地址")
    private String htmlUrl;

    @ApiModelProperty(value = "电子处方PDF地址")
    private String ossUrl;

    @ApiModelProperty(value = "药品种类数量")
    private Integer drugKindCount;

    /**
     * Price is held as text, as the payment amounts are.
     */
    @ApiModelProperty(value = "处方价格")
    private String price;

    @ApiModelProperty(value = "处方备注")
    private String remark;

}
