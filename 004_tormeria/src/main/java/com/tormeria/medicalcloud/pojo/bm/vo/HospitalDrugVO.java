/*
 * Holds one hospital drug record (names, codes, manufacturer, spec, barcode, prescription
 * attribute, price and creation time) as a serializable value holder.
 */
package com.tormeria.medicalcloud.pojo.bm.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString, so every field below is
 * reachable through accessors.
 */
@Data
public class HospitalDrugVO implements Serializable {
    //xid
    private String xId;
    //通用名称
    private String commonName;
    //通用名编码
    private String commonCode;
    //生产厂家
    private String manufacturer;
    //药品规格
    private String drugSpec;
    //商品条码
    private String drugBarCode;
    //处方属性
    private Integer drugAttribute;
    //创建时间
    private Date createTime;
    //药品价格
    private BigDecimal price;
    //诊疗项编码
    private String medicalCode;
    //医院自编码
    private String productCode;
}
