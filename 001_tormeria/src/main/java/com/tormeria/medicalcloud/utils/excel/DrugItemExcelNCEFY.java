/*
 * A narrower easypoi row mapping with five text columns, each 15 wide. Its headers differ from
 * DrugItemExcel's, so the same field names bind to other columns.
 */
package com.tormeria.medicalcloud.utils.excel;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.io.Serializable;

/**
 * 药品信息 Excel 映射
 */
@Data
public class DrugItemExcelNCEFY implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 代码
     */
    @Excel(name = "代码", width = 15)
    private String commonCode;
    /**
     * 名称
     */
    @Excel(name = "名称",width = 15)
    private String productName;
    /**
     * 规格
     */
    @Excel(name = "规格", width = 15)
    private String drugSpec;
    /**
     * 厂商
     */
    @Excel(name = "厂商", width = 15)
    private String manufacturer;
    /**
     * Only field without Javadoc. The 通用名 header fills commonName, while 代码 above fills
     * commonCode.
     */
    @Excel(name = "通用名", width = 15)
    private String commonName;
}
