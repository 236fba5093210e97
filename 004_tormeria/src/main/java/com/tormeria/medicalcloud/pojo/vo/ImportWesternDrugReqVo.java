/*
 * Western-drug import request whose type starts at 1; Lombok @Data adds the accessors.
 */
package com.tormeria.medicalcloud.pojo.vo;

import java.util.List;

import lombok.Data;

@Data
public class ImportWesternDrugReqVo {
    private String appCode;
    private String pharmaceuticalCompanyId;
    private Integer type = 1;
    private List<DrugStoreVo> drugStore;
}
