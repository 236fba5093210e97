/*
 * Maps one row of a drug-information spreadsheet to a bean through easypoi. Each @Excel name is
 * the column header that a field binds to when a sheet is read, or the header written when a sheet
 * is exported, and width sets that column's width. Every field is a String, so numeric columns
 * such as price and packing counts are kept as text, with no conversion in this class. The
 * attribute and flag headers embed their code legends, so a sheet's header text must match those
 * strings exactly for the column to bind. Lombok @Data supplies the accessors, equals, hashCode
 * and toString.
 */
package com.tormeria.medicalcloud.utils.excel;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.io.Serializable;

/**
 * 药品信息 Excel 映射
 */
@Data
public class DrugItemExcel implements Serializable {
    /**
     * Fixed serialization version. Changing it makes instances serialized under the old value fail
     * to deserialize with InvalidClassException, while adding fields keeps them compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 商品名
     */
    @Excel(name = "商品名", width = 40)
    private String productName;
    /**
     * 药品通用名编码
     */
    @Excel(name = "药品通用名编码",width = 40)
    private String commonCode;
    /**
     * 产品编码
     */
    @Excel(name = "产品编码", width = 40)
    private String productCode;
    /**
     * 药品通用名
     */
    @Excel(name = "药品通用名", width = 40)
    private String commonName;
    /**
     * 整包装单位
     */
    @Excel(name = "整包装单位", width = 40)
    private String wholePackingUnitId;
    /**
     * 整包数量
     */
    @Excel(name = "整包数量", width = 40)
    private String minBillPackingNum;
    /**
     * 最小计费单位
     */
    @Excel(name = "最小计费单位", width = 40)
    private String minBillPackingUnitId;
    /**
     * 最小单位数量
     */
    @Excel(name = "最小单位数量", width = 40)
    private String measureNum;
    /**
     * 计量单位
     */
    @Excel(name = "计量单位", width = 40)
    private String measureUnitId;
    /**
     * 生产企业
     */
    @Excel(name = "生产企业", width = 40)
    private String manufacturer;
    /**
     * 药品别名
     */
    @Excel(name = "药品别名", width = 40)
    private String drugAlias;
    /**
     * 药品价格
     */
    @Excel(name = "药品价格", width = 40)
    private String price;
    /**
     * 药品用法
     */
    @Excel(name = "药品用法", width = 40)
    private String usage;
    /**
     * 药品规格
     */
    @Excel(name = "药品规格", width = 40)
    private String drugSpec;
    /**
     * 医院药品规格
     */
    @Excel(name = "医院药品规格", width = 40)
    private String hospitalDrugSpec;
    /**
     * 药品全部名称
     */
    @Excel(name = "药品全部名称", width = 40)
    private String drugNameFull;
    /**
     * 药品性质
     */
    @Excel(name = "药品性质", width = 40)
    private String drugProperty;
    /**
     * 药品批准文号
     */
    @Excel(name = "药品批准文号", width = 40)
    private String drugApprovalNumber;
    /**
     * 剂型
     */
    @Excel(name = "剂型", width = 40)
    private String dosageForm;
    /**
     * 属性 1:院内 2:院外
     */
    @Excel(name = "属性【1:院内2:院外】", width = 40)
    private String drugAttribute;
    /**
     * 药品标识 1:普通药品 2:双通道药品 3:医保药品
     */
    @Excel(name = "药品标识【1:普通药品2:双通道药品3:医保药品】", width = 40)
    private String drugRemark;

}
