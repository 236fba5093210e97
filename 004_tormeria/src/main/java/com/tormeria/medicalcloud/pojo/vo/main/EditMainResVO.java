/*
 * Response for an order edit, carrying the prescription type, the diagnosis text and its code, and
 * a stock message as Lombok-generated properties.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class EditMainResVO {

    /**
     * The label documents only 3 and 4, and no constraint limits the field to those values.
     */
    @ApiModelProperty("处方类型 3-中草药 4-西药和中成药")
    private Integer type;

    @ApiModelProperty("诊断说明")
    private String diagnostic;

    @ApiModelProperty("诊断编码")
    private String icdCode;

    @ApiModelProperty("库存信息")
    private String stockMsg;
}
