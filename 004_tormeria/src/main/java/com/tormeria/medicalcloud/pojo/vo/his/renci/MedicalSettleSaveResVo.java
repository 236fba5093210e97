/*
 * Holds the result of a settlement save: a prescription number, its signature text and the settle
 * number, each a String kept unchanged through its accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.his.renci;

import lombok.Data;

@Data
public class MedicalSettleSaveResVo {
    /**
     * 处方号	Y	Y 	Y	每个处方号一个结算票据，不可混开	
     */
    private String rcpt_no;

    /**
     * 签名信息	Y	Y 	Y	
     */
    private String rcpt_info;

    /**
     * 平台生成的结算号	Y	Y 	Y	
     */
    private String settle_no;

    public String getRcpt_no() {
        return rcpt_no;
    }

    public String getRcpt_info() {
        return rcpt_info;
    }

    public String getSettle_no() {
        return settle_no;
    }

    public void setRcpt_no(String rcpt_no) {
        this.rcpt_no = rcpt_no;
    }

    public void setRcpt_info(String rcpt_info) {
        this.rcpt_info = rcpt_info;
    }

    /**
     * Each of the three fields is set on its own, and nothing here ties a settle number to a
     * particular prescription number.
     */
    public void setSettle_no(String settle_no) {
        this.settle_no = settle_no;
    }
}
