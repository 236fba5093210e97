package com.tormeria.medicalcloud.pojo.dto;

import lombok.Data;

@Data
public class HerbPrescriptionDto {
    // 方剂id
    private String xId;
    // 产品名称
    private String productName;
    // 规格
    private String drugSpec;
    // 零售价
    private Double price;
    // 用药单位
    private String measureUnitId;
    // 给药途径
    private String drugUsage;
    // 数量
    private Integer drugNumber;
    // 备注
    private String remark;
}
