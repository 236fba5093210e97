/*
 * Describes one row of the drug-item spreadsheet export. Each annotated field becomes a column
 * whose header text, width and position come from its Excel annotation. The groupName values place
 * the columns under three shared headers: basic, classification and specification information.
 * Lombok's Data annotation generates the getters and setters that the export library uses to read
 * each cell value.
 */
package com.tormeria.medicalcloud.utils.excel;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 *
 * @description excel导出
 *
 */
@Data
public class ExportDrugItemExcel implements Serializable {

    /**
     * A fixed serialVersionUID stops added or removed fields from changing the computed
     * serialization identity.
     */
    private static final long serialVersionUID = 1L;
    /**
     * orderNum runs from 0 to 24 with no gaps, and each group uses a contiguous range, so a new
     * column needs its number slotted in and the later ones shifted.
     */
    @Excel(name = "医院", width = 20,orderNum = "0",groupName = "药品基本信息")
    private String hospitalName;

    @Excel(name = "通用名称",width = 20,orderNum = "1",groupName = "药品基本信息")
    private String commonName;

    @Excel(name = "药品自编码",width = 20,orderNum = "2",groupName = "药品基本信息")
    private String commonCode;

    @Excel(name = "商品名称",width = 20,orderNum = "3",groupName = "药品基本信息")
    private String productName;

    @Excel(name = "药品别名",width = 20,orderNum = "4",groupName = "药品基本信息")
    private String drugAlias;

    @Excel(name = "生产企业",width = 20,orderNum = "5",groupName = "药品基本信息")
    private String manufacturer;

    @Excel(name = "批准文号",width = 20,orderNum = "6",groupName = "药品基本信息")
    private String drugApprovalNumber;

    @Excel(name = "条形码",width = 20,orderNum = "7",groupName = "药品基本信息")
    private String drugBarCode;

    @Excel(name = "药品剂型",width = 20,orderNum = "8",groupName = "药品基本信息")
    private String dosageForm;

    @Excel(name = "服用方式",width = 20,orderNum = "9",groupName = "药品基本信息")
    private String usage;

    @Excel(name = "贮存条件",width = 20,orderNum = "10",groupName = "药品基本信息")
    private String storageConditions;

    /**
     * BigDecimal keeps the retail price exact rather than rounding it through a binary double.
     */
    @Excel(name = "零售价",width = 20,orderNum = "11",groupName = "药品基本信息")
    private BigDecimal price;

    /**
     * Classification group, columns 12 to 18.
     */
    @Excel(name = "药品所属",width = 20,orderNum = "12",groupName = "药品分类信息")
    private String drugAttributeName;

    @Excel(name = "销售渠道",width = 20,orderNum = "13",groupName = "药品分类信息")
    private String drugSaleChannelName;

    @Excel(name = "药品标识",width = 20,orderNum = "14",groupName = "药品分类信息")
    private String drugRemarkName;

    @Excel(name = "药品类别",width = 20,orderNum = "15",groupName = "药品分类信息")
    private String typeName;

    @Excel(name = "药品属性",width = 20,orderNum = "16",groupName = "药品分类信息")
    private String drugProperty;

    @Excel(name = "医保类型",width = 20,orderNum = "17",groupName = "药品分类信息")
    private String insuranceTypeName;

    @Excel(name = "新特药分类",width = 20,orderNum = "18",groupName = "药品分类信息")
    private String specialNewTypeName;

    /**
     * Specification group, columns 19 to 24.
     */
    @Excel(name = "规格信息",width = 20,orderNum = "19",groupName = "药品规格信息")
    private String drugSpec;

    /**
     * Unit columns export whatever string is stored in these Id fields, since this class performs
     * no lookup.
     */
    @Excel(name = "整包装单位",width = 20,orderNum = "20",groupName = "药品规格信息")
    private String wholePackingUnitId;

    @Excel(name = "最小计费单位",width = 20,orderNum = "21",groupName = "药品规格信息")
    private String minBillPackingUnitId;

    @Excel(name = "整包装数量",width = 20,orderNum = "22",groupName = "药品规格信息")
    private BigDecimal minBillPackingNum;

    @Excel(name = "最小单位",width = 20,orderNum = "23",groupName = "药品规格信息")
    private String measureUnitId;

    @Excel(name = "最小单位数量",width = 20,orderNum = "24",groupName = "药品规格信息")
    private BigDecimal measureNum;

}
