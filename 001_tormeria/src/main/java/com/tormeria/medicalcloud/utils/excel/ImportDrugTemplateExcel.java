/*
 * Maps one row of a drug-import spreadsheet to a Java bean for the Easypoi library. Each annotated
 * field binds to a column by its header text, with orderNum fixing the column position. groupName
 * places each column under one of three merged group headers: basic information, classification
 * and specification. Lombok's @Data generates the getters and setters through which the fields are
 * filled or read.
 */
package com.tormeria.medicalcloud.utils.excel;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @description: (药品信息导入模板)
 */
@Data
public class ImportDrugTemplateExcel implements Serializable {

    private static final long serialVersionUID = 1L;

    @Excel(name = "通用名称(必填)", width = 20, orderNum = "0", groupName = "药品基本信息")
    private String commonName;

    @Excel(name = "药品自编码(必填)", width = 20, orderNum = "1", groupName = "药品基本信息")
    private String commonCode;

    @Excel(name = "商品名称", width = 20, orderNum = "2", groupName = "药品基本信息")
    private String productName;

    /**
     * The whole cell, commas included, is stored in this one string, and no splitting into
     * separate aliases happens in this class.
     */
    @Excel(name = "药品别名(多个别名用英文','隔开)", width = 40, orderNum = "3", groupName = "药品基本信息")
    private String drugAlias;

    @Excel(name = "生产企业(必填)", width = 20, orderNum = "4", groupName = "药品基本信息")
    private String manufacturer;

    @Excel(name = "批准文号(必填)", width = 20, orderNum = "5", groupName = "药品基本信息")
    private String drugApprovalNumber;

    @Excel(name = "医保编码", width = 20, orderNum = "6", groupName = "药品基本信息")
    private String productCode;

    @Excel(name = "条形码(多个条码用英文','隔开)", width = 40, orderNum = "7", groupName = "药品基本信息")
    private String drugBarCode;

    @Excel(name = "药品剂型", width = 20, orderNum = "8", groupName = "药品基本信息")
    private String dosageForm;

    @Excel(name = "服用方式", width = 20, orderNum = "9", groupName = "药品基本信息")
    private String usage;

    @Excel(name = "贮存条件", width = 20, orderNum = "10", groupName = "药品基本信息")
    private String storageConditions;

    /**
     * BigDecimal keeps the retail price's decimal digits exactly rather than passing them through
     * a binary floating-point value.
     */
    @Excel(name = "零售价(必填)", width = 20, orderNum = "11", groupName = "药品基本信息")
    private BigDecimal price;

    /**
     * Each replace entry has the form label_value. On import a cell reading 线下线上 becomes 3, and on
     * export 3 is written back as that label. addressList makes the generated template offer these
     * labels as a dropdown.
     */
    @Excel(name = "销售渠道(必填)", width = 20, orderNum = "12", groupName = "药品分类信息", replace = {"仅线上_1", "仅线下_2", "线下线上_3"}, addressList = true)
    private Integer drugSaleChannel;

    @Excel(name = "药品标识(必填)", width = 20, orderNum = "13", groupName = "药品分类信息", replace = {"普通药品_1", "双通道药品_2", "医保药品_3"}, addressList = true)
    private Integer drugRemark;

    /**
     * Only the codes 1 and 3 are listed, so a recognised category label maps to one of those two
     * values.
     */
    @Excel(name = "药品类别(必填)", width = 20, orderNum = "14", groupName = "药品分类信息", replace = {"西药和中成药_1", "中药饮片_3"}, addressList = true)
    private Integer type;

    @Excel(name = "药品属性(必填)", width = 20, orderNum = "15", groupName = "药品分类信息", replace = {"处方Rx", "甲类OTC", "乙类OTC", "保健品", "其他"}, addressList = true)
    private String drugProperty;

    @Excel(name = "医保类型", width = 20, orderNum = "16", groupName = "药品分类信息", replace = {"甲类医保_1", "乙类医保_2", "丙类医保_3", "非医保_4"}, addressList = true)
    private Integer insuranceType;

    @Excel(name = "新特药分类", width = 20, orderNum = "17", groupName = "药品分类信息", replace = {"新特药_1", "普通药_2"}, addressList = true)
    private Integer specialNewType;

    @Excel(name = "规格信息(必填)", width = 20, orderNum = "18", groupName = "药品规格信息")
    private String drugSpec;

    @Excel(name = "整包装单位(必填)", width = 20, orderNum = "19", groupName = "药品规格信息")
    private String wholePackingUnit;

    /**
     * The package and unit counts are kept as text, so the cell content is stored without numeric
     * conversion or range checks.
     */
    @Excel(name = "整包装数量(必填)", width = 20, orderNum = "20", groupName = "药品规格信息")
    private String minBillPackingNum;

    @Excel(name = "最小计费单位(必填)", width = 20, orderNum = "21", groupName = "药品规格信息")
    private String minBillPackingUnit;

    @Excel(name = "最小单位数量(必填)", width = 20, orderNum = "22", groupName = "药品规格信息")
    private String measureNum;

    @Excel(name = "最小单位(必填)", width = 20, orderNum = "23", groupName = "药品规格信息")
    private String measureUnit;
}
