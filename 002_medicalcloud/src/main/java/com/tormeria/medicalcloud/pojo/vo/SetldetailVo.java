/*
 * Carries one settlement detail line: a fund payment type code and name, the amount paid, and the
 * insured self-pay amount, all nullable.
 */
package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

@Data
public class SetldetailVo {
    /**
     * 支出类型代码
     */
    private String fundPayType;
    /**
     * 支出类型名称
     */
    private String fundPayTypeName;
    /**
     * 支出金额
     */
    private Double fundPayamt;
    /**
     * 医保自付金额
     */
    private Double inscpScpAmt;

}
