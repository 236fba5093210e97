/*
 * Holds three summary totals for classic prescriptions as text: doses, people counted once each,
 * and the amount paid.
 */
package com.tormeria.medicalcloud.pojo.classicpre;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * <p>
 *  经典处方统计vo
 * </p>
 *
 */
@ApiModel(value="ClassicPrescriptionStatisticsVo对象", description="经典处方统计vo")
public class ClassicPrescriptionStatisticsVo implements Serializable {

    private static final long serialVersionUID=1L;

    /**
     * All three totals are Strings, so any counting, summing or number formatting is done by
     * whoever fills them; the class only stores the text it is given.
     */
    @ApiModelProperty("总剂数")
    private String totalDoses;

    @ApiModelProperty("总人次(去重)")
    private String totalNumber;

    @ApiModelProperty("总金额(已支付)")
    private String totalMoney;

    public String getTotalDoses() {
        return totalDoses;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalDoses(String totalDoses) {
        this.totalDoses = totalDoses;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
