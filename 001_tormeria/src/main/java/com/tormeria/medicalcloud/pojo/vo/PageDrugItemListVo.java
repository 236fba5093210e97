/*
 * Holds paging, status, type and text-search filters for a drug item list query; Lombok generates
 * the accessors.
 */
package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

@Data
public class PageDrugItemListVo {

    private Integer pageIndex;

    private Integer pageSize;

    private Integer specialDrugType;

    /**
     * Defaults to 0, so a request that never sets it filters on status 0.
     */
    private Integer status = 0;

    private String appCode;

    private String organCode;

    private String search;

    private String pharmaceuticalCompanyId;
}
