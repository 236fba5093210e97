package com.tormeria.medicalcloud.pojo.vo.third;

import lombok.Data;

/**
 * 监管平台药品明细
 */
@Data
public class MesDrugDetail {
    /** 药品ID */
    private String drugId;

    /** 数量 */
    private String amount;

    /** 剂型 */
    private String form;

    /** 规格 */
    private String spec;

    /** 药品单价 */
    private String hospDrugPrice;
}
