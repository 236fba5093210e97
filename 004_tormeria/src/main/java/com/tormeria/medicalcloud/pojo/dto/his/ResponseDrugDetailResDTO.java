/*
 * Holds one drug record as flat string fields with no logic or validation; the list wrapper in
 * this package carries many such records.
 */
package com.tormeria.medicalcloud.pojo.dto.his;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString for all fields.
 */
@Data
public class ResponseDrugDetailResDTO {
    private String drugId;

    private String drugName;

    private String productCode;

    private String commonName;

    private String commonCode;

    private String wholePackingUnit;

    private String wholePackingNum;

    private String minBillPackingUnit;

    private String measureUnit;

    private String measureNum;

    private String manufacturer;

    private String drugSpec;

    private String drugType;

    private String dosageForm;

    private String socialSecurityClass;

    private String storageConditions;

    private String drugAlias;

    /**
     * Price, counts and the packing numbers stay strings, so nothing here parses or checks them as
     * numbers.
     */
    private String price;

    private String usages;

    private String status;

    private String counts;

    private String drugAppprovalNumber;

    private String drugProperty;

    private String wetherBasicDrug;

    private String isAntimicrobial;

    private String deptCode;

    private String drugDeptCode;
}
