/*
 * Describes one row of the Chinese-medicine drug spreadsheet template that EasyPOI reads and
 * writes, with each field bound to a column by its header text and placed by orderNum from 0 to
 * 13, each 15 wide. Lombok's @Data supplies the getters and setters EasyPOI uses to fill and read
 * rows. Every cell is held as a String, so no type conversion happens here.
 */
package com.tormeria.medicalcloud.utils.excel;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.io.Serializable;

/**
 * @description: 中药excel模板字段
 */

@Data
public class DrugItemChineseExcel implements Serializable {

    /**
     * Fixed version id so serialized rows stay readable as long as the field layout is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The name must match the sheet's header text; renaming it stops that column from mapping.
     */
    @Excel(name = "药品通用名编码", orderNum = "0",
            width = 15.0)
    private String commonCode;

    @Excel(name = "商品名", orderNum = "1",
            width = 15.0)
    private String productName;

    @Excel(name = "药品通用名", orderNum = "2",
            width = 15.0)
    private String commonName;

    @Excel(name = "药品整包装单位", orderNum = "3",
            width = 15.0)
    private String wholePackingUnitId;

    /**
     * Counts, doses and prices stay raw cell text, so callers must parse and validate them before
     * any arithmetic.
     */
    @Excel(name = "药品整包装单位数量", orderNum = "4",
            width = 15.0)
    private String wholePackingNum;

    @Excel(name = "剂量单位", orderNum = "5",
            width = 15.0)
    private String measureUnitId;

    @Excel(name = "基本剂量", orderNum = "6",
            width = 15.0)
    private String measureNum;

    @Excel(name = "生产企业", orderNum = "7",
            width = 15.0)
    private String manufacturer;

    @Excel(name = "药品用法", orderNum = "8",
            width = 15.0)
    private String usage;

    @Excel(name = "药品价格", orderNum = "9",
            width = 15.0)
    private String price;

    @Excel(name = "药品规格", orderNum = "10",
            width = 15.0)
    private String drugSpec;

    @Excel(name = "药品性质", orderNum = "11",
            width = 15.0)
    private String drugProperty;

    @Excel(name = "药品批准文号", orderNum = "12",
            width = 15.0)
    private String drugApprovalNumber;

    /**
     * Highest orderNum, so this is the last column.
     */
    @Excel(name = "剂型", orderNum = "13",
            width = 15.0)
    private String dosageForm;
}
