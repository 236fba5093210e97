package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field, so renaming a
 * field changes its accessor names and any property mapping built from them.
 */
@Data
public class SetlinfoVo {

    /**
     * Amount fields mix Integer and Double, so whole-number fields drop fractions. All are boxed,
     * so an absent value stays null and unboxing it throws.
     */
    private Integer acctMulaidPay;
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
    private Integer cvlservPay;
    private Integer fulamtOwnpayAmt;
    private Integer fundPaySumamt;
    private String gend;
    private Integer hifdmPay;
    private Integer hifesPay;
    private Integer hifmiPay;
    private Integer hifobPay;
    private Integer hifpPay;
    private Integer hospPartAmt;
    private Double inscpScpAmt;
    private String insutype;
    private Integer mafPay;
    private String mdtrtCertType;
    private String mdtrtId;
    private String medType;
    private Double medfeeSumamt;
    private String medinsSetlId;
    private String naty;
    private Integer othPay;
    private Integer overlmtSelfpay;
    private Double poolPropSelfpay;
    private Integer preselfpayAmt;
    private Integer psnCashPay;
    private String psnCertType;
    private String psnName;
    private String psnNo;
    private Double psnPartAmt;
    private String psnType;
    private String setlId;
    private String setlTime;
}
