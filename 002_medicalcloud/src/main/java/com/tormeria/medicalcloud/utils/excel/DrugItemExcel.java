/*
 * Describes one drug row of a spreadsheet for the easypoi library. Each field is tied to a column
 * by the header text in its @Excel name, not by the field name; for example, minBillPackingNum
 * maps to the header "整包数量". Every column, including price and the counts, is held as a String, so
 * values go in and out as raw cell text.
 */
package com.tormeria.medicalcloud.utils.excel;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.io.Serializable;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString that easypoi and callers
 * use to fill and read each row.
 */
@Data
public class DrugItemExcel implements Serializable {

    /**
     * A fixed version id keeps serialized rows readable after compatible field changes, as long as
     * this value stays the same.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 商品名
     */
    @Excel(name = "商品名", width = 15)
    private String productName;
    /*
    药品通用名编码
     */
    @Excel(name = "药品通用名编码", width = 15)
    private String commonCode;

    /**
     * 药品通用名
     */
    @Excel(name = "药品通用名", width = 15)
    private String commonName;
    /**
     * 整包装单位
     */
    @Excel(name = "整包装单位", width = 15)
    private String wholePackingUnitId;
    /**
     * 最小整包装数量
     */
    @Excel(name = "整包数量", width = 15)
    private String minBillPackingNum;

    /**
     * 最小计费包装单位
     */
    @Excel(name = "最小计费单位", width = 15)
    private String minBillPackingUnitId;
    /**
     * 计量单位的数量
     */
    @Excel(name = "最小单位数量", width = 15)
    private String measureNum;
    /**
     * 计量单位
     */
    @Excel(name = "计量单位", width = 15)
    private String measureUnitId;
    /**
     * 生产企业
     */
    @Excel(name = "生产企业", width = 15)
    private String manufacturer;

    /*
    药品别名
     */
    @Excel(name = "药品别名", width = 15)
    private String drugAlias;

    /*
    药品价格
     */
    @Excel(name = "药品价格", width = 15)
    private String price;
    /*
    药品用法
     */
    @Excel(name = "药品用法", width = 15)
    private String usage;
    /*
    药品规格
     */
    @Excel(name = "药品规格", width = 15)
    private String drugSpec;

    /*
    医院药品规格
     */
    @Excel(name = "医院药品规格", width = 15)
    private String hospitalDrugSpec;
    /*
    药品性质
     */
    @Excel(name = "药品性质", width = 15)
    private String drugProperty;

    /*
    药品批准文号
     */
    @Excel(name = "药品批准文号", width = 15)
    private String drugApprovalNumber;

    /*
    剂型
     */
    @Excel(name = "剂型", width = 15)
    private String dosageForm;
}
