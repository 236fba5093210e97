package com.tormeria.medicalcloud.pojo.entity;

import lombok.Data;

/**
* @Description: 药品信息查询
*/
@Data
public class DrugItemDictEntity extends BaseEntity {
    /*药品代码*/
    private String drugCode;
    /*药品名称*/
    private String drugName;
    /*商品名*/
    private String tradeName;
    /*英文名*/
    private String englishName;
    /*拼音*/
    private String pinyin;
    /*药品分类1*/
    private String sorttype1;
    /*药品分类2*/
    private String sorttype2;
    /*规格*/
    private String drugSpec;
    /*最小规格*/
    private String minSpecs;
    /*包装单位*/
    private String unit;
    /*大单位*/
    private String maxUnit;
    /*小单位*/
    private String minUnit;
    /*剂量*/
    private String dosage;
    /*剂量单位*/
    private String dosageUnit;
    /*售价*/
    private String price1;
    /*转换系数1*/
    private String convertion1;
    /*转换系数2*/
    private String conbertion2;
    /*厂家id*/
    private String firmId;
    /*厂家名*/
    private String firmName;
    /*批号（没有的话搜not null）*/
    private String passno;
    /*条形码*/
    private String barCode;
    /**
     * Stored as plain text like the other fields here, with no format or allowed values checked in
     * this class, so it stays null until a caller sets it.
     */
    private String storageCondition;
    /**
     * Plain text with no check against a fixed set of types, and separate from storageCondition,
     * so the two can be set independently.
     */
    private String storageType;
    /*医保编码(没有就是自费)*/
    private String alloWind;
}
