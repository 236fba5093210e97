/*
 * Describes one spreadsheet row of drug data for EasyPOI, with each field bound to a column by its
 * @Excel header, width, position and group. The columns fall under three grouped headers (basic,
 * classification and specification info), with a final ungrouped column at the end.
 */
package com.tormeria.medicalcloud.utils.excel;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
public class ImportDrugItemErrorExcel implements Serializable {
    /**
     * A fixed version id, so serialized instances stay compatible only while the field layout is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * orderNum is a string giving the column position, from "0" to "24". Columns sharing a
     * groupName sit under one merged parent header. The "(必填)" suffix is only header text; nothing
     * in this class enforces it.
     */
    @Excel(name = "通用名称(必填)", width = 20, orderNum = "0", groupName = "药品基本信息")
    private String commonName;

    @Excel(name = "药品自编码(必填)", width = 20, orderNum = "1", groupName = "药品基本信息")
    private String commonCode;

    @Excel(name = "商品名称", width = 20, orderNum = "2", groupName = "药品基本信息")
    private String productName;

    @Excel(name = "药品别名", width = 20, orderNum = "3", groupName = "药品基本信息")
    private String drugAlias;

    @Excel(name = "生产企业(必填)", width = 20, orderNum = "4", groupName = "药品基本信息")
    private String manufacturer;

    @Excel(name = "批准文号(必填)", width = 20, orderNum = "5", groupName = "药品基本信息")
    private String drugApprovalNumber;

    @Excel(name = "医保编码", width = 20, orderNum = "6", groupName = "药品基本信息")
    private String productCode;

    @Excel(name = "条形码", width = 20, orderNum = "7", groupName = "药品基本信息")
    private String drugBarCode;

    @Excel(name = "药品剂型", width = 20, orderNum = "8", groupName = "药品基本信息")
    private String dosageForm;

    @Excel(name = "服用方式", width = 20, orderNum = "9", groupName = "药品基本信息")
    private String usage;

    @Excel(name = "贮存条件", width = 20, orderNum = "10", groupName = "药品基本信息")
    private String storageConditions;

    /**
     * The only non-text field, so a cell read into it must parse as a decimal number.
     */
    @Excel(name = "零售价(必填)", width = 20, orderNum = "11", groupName = "药品基本信息")
    private BigDecimal price;

    @Excel(name = "销售渠道(必填)", width = 20, orderNum = "12", groupName = "药品分类信息")
    private String drugSaleChannelName;

    @Excel(name = "药品标识(必填)", width = 20, orderNum = "13", groupName = "药品分类信息")
    private String drugRemarkName;

    @Excel(name = "药品类别(必填)", width = 20, orderNum = "14", groupName = "药品分类信息")
    private String typeName;

    @Excel(name = "药品属性(必填)", width = 20, orderNum = "15", groupName = "药品分类信息")
    private String drugProperty;

    @Excel(name = "医保类型", width = 20, orderNum = "16", groupName = "药品分类信息")
    private String insuranceTypeName;

    @Excel(name = "新特药分类", width = 20, orderNum = "17", groupName = "药品分类信息")
    private String specialNewTypeName;

    @Excel(name = "规格信息(必填)", width = 20, orderNum = "18", groupName = "药品规格信息")
    private String drugSpec;

    @Excel(name = "整包装单位(必填)", width = 20, orderNum = "19", groupName = "药品规格信息")
    private String wholePackingUnit;

    /**
     * The package and unit counts are kept as String, so a cell's text is carried as written
     * rather than converted to a number.
     */
    @Excel(name = "整包装数量(必填)", width = 20, orderNum = "20", groupName = "药品规格信息")
    private String minBillPackingNum;

    @Excel(name = "最小计费单位(必填)", width = 20, orderNum = "21", groupName = "药品规格信息")
    private String minBillPackingUnit;

    @Excel(name = "最小单位数量(必填)", width = 20, orderNum = "22", groupName = "药品规格信息")
    private String measureNum;

    @Excel(name = "最小单位(必填)", width = 20, orderNum = "23", groupName = "药品规格信息")
    private String measureUnit;

    /**
     * It has no groupName, so this column stands outside the three groups, and it is wider at 50.
     */
    @Excel(name = "说明", width = 50, orderNum = "24")
    private String remark;
}
