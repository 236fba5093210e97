/*
 * A value object for one settlement record, holding amounts as Double, age as Integer and
 * identifiers, codes and times as String; Lombok's @Data generates accessors, equals, hashCode and
 * toString over every field, so the class carries data with no logic of its own.
 */
package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

/**
 * Since equals and hashCode cover all fields, changing any field alters the hash of an instance
 * already used as a map key or set member.
 */
@Data
public class SetlinfoVo {

    /**
     * Amount fields are Doubles. All are boxed, so an absent value stays null and unboxing it
     * throws.
     */
    private Double acctMulaidPay;
    private Double acctPay;
    private Double actPayDedc;
    private Integer age;
    private Double balc;
    private String brdy;
    private String certno;
    private String clrOptins;
    private String clrType;
    private String clrWay;
    private String cvlservFlag;
    private Double cvlservPay;
    private Double fulamtOwnpayAmt;
    private Double fundPaySumamt;
    private String gend;
    private Double hifdmPay;
    private Double hifesPay;
    private Double hifmiPay;
    private Double hifobPay;
    private Double hifpPay;
    private Double hospPartAmt;
    private Double inscpScpAmt;
    private String insutype;
    private Double mafPay;
    private String mdtrtCertType;
    private String mdtrtId;
    private String medType;
    private Double medfeeSumamt;
    private String medinsSetlId;
    private String naty;
    private Double othPay;
    private Double overlmtSelfpay;
    private Double poolPropSelfpay;
    private Double preselfpayAmt;
    private Double psnCashPay;
    private String psnCertType;
    private String psnName;
    private String psnNo;
    private Double psnPartAmt;
    private String psnType;
    /**
     * setlTime and brdy are stored as raw text, so parsing or ordering them is left to callers.
     */
    private String setlId;
    private String setlTime;
}
