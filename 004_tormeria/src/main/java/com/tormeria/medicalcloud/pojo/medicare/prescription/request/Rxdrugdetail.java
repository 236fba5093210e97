/*
 * Holds one drug row as plain String fields, with accessors generated by Lombok, so every value is
 * stored as text with no parsing or checks.
 */
package com.tormeria.medicalcloud.pojo.medicare.prescription.request;

import lombok.Data;

@Data
public class Rxdrugdetail {

    private String medListCodg;

    private String fixmedinsHilistId;

    private String hospPrepFlag;

    private String rxItemTypeCode;

    private String rxItemTypeName;

    private String tcmdrugTypeName;

    private String tcmdrugTypeCode;

    private String tcmherbFoote;

    private String mednTypeCode;

    private String mednTypeName;

    private String mainMedcFlag;

    private String urgtFlag;

    private String basMednFlag;

    private String impDrugFlag;

    private String drugProdname;

    private String drugGenname;

    private String drugDosform;

    private String drugSpec;

    private String prdrName;

    private String medcWayCodg;

    private String medcWayDscr;

    /**
     * The start and end times are free text here, so nothing enforces their format or order.
     */
    private String medcBegntime;

    private String medcEndtime;

    private String medcDays;

    /**
     * Price, amount and count values stay Strings, so any arithmetic needs parsing first.
     */
    private String drugPric;

    private String drugSumamt;

    private String drugCnt;

    private String drugDosunt;

    private String drugTotlcnt;

    private String drugTotlcntEmp;

    private String sinDoscnt;

    private String sinDosunt;

    private String usedFrquCodg;

    private String usedFrquName;

    private String hospApprFlag;

    private String extras;
}
