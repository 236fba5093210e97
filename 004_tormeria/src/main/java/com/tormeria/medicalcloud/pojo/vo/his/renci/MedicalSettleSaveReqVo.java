/*
 * Gathers the patient, payment and prescription-number details of a settlement save request into
 * one object of plain fields. All amounts are Strings, so this class neither parses them nor
 * compares the settlement amount with the device amount; any such check must happen where the
 * values are used.
 */
package com.tormeria.medicalcloud.pojo.vo.his.renci;

import java.util.List;

import lombok.Data;

@Data
public class MedicalSettleSaveReqVo {
    /**
     * 病人编号
     */
    private String pat_no;

    /**
     * 病人姓名
     */
    private String pat_name;

    /**
     * 交易金额
     */
    private String set_amount;

    /**
     * 流水号
     */
    private String set_no;

    /**
     * 付款方式编码
     */
    private String pay_type;

    /**
     * 扫码结果
     */
    private String pay_code;

    /**
     * 设备金额
     */
    private String pay_amount;

    /**
     * 处方编号
     */
    private List<PreNo> prerecords;

    public String getPat_no() {
        return pat_no;
    }

    public String getPat_name() {
        return pat_name;
    }

    public String getSet_amount() {
        return set_amount;
    }

    public String getSet_no() {
        return set_no;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPay_code() {
        return pay_code;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public List<PreNo> getPrerecords() {
        return prerecords;
    }

    public void setPat_no(String pat_no) {
        this.pat_no = pat_no;
    }

    public void setPat_name(String pat_name) {
        this.pat_name = pat_name;
    }

    /**
     * The amount is accepted as text without validation, so an empty or non-numeric value is
     * stored as is.
     */
    public void setSet_amount(String set_amount) {
        this.set_amount = set_amount;
    }

    public void setSet_no(String set_no) {
        this.set_no = set_no;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    /**
     * The list reference is kept as given rather than copied, so the caller and this object share
     * one list; null means no prescription numbers were set.
     */
    public void setPrerecords(List<PreNo> prerecords) {
        this.prerecords = prerecords;
    }
}
