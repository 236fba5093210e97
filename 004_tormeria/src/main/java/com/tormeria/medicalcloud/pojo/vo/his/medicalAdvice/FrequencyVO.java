/*
 * Describes one dosing frequency: its code and name, how many times it applies per day, the time
 * points within a day and the unit of its cycle. Every field is a String, so counts and times are
 * held as text and are neither checked nor parsed here.
 */
package com.tormeria.medicalcloud.pojo.vo.his.medicalAdvice;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class FrequencyVO  {
    @ApiModelProperty(value = "频次编码")
    private String freqCode;
    @ApiModelProperty(value = "频次名称")
    private String freqName;
    /**
     * dayCount and dayTimes are set separately, and nothing here keeps the number of listed time
     * points equal to the daily count.
     */
    @ApiModelProperty(value = "日次数")
    private String dayCount;
    @ApiModelProperty(value = "日时间点")
    private String dayTimes;
    @ApiModelProperty(value = "周期单位")
    private String cycleType;

    public String getFreqCode() {
        return freqCode;
    }

    public void setFreqCode(String freqCode) {
        this.freqCode = freqCode;
    }

    public String getFreqName() {
        return freqName;
    }

    public void setFreqName(String freqName) {
        this.freqName = freqName;
    }

    public String getDayCount() {
        return dayCount;
    }

    public void setDayCount(String dayCount) {
        this.dayCount = dayCount;
    }

    public String getDayTimes() {
        return dayTimes;
    }

    public void setDayTimes(String dayTimes) {
        this.dayTimes = dayTimes;
    }

    public String getCycleType() {
        return cycleType;
    }

    public void setCycleType(String cycleType) {
        this.cycleType = cycleType;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, in the same ClassName(field=value, ...) form that
        // Lombok would produce.
        return "FrequencyVO(" +
                "freqCode=" + freqCode +
                ", freqName=" + freqName +
                ", dayCount=" + dayCount +
                ", dayTimes=" + dayTimes +
                ", cycleType=" + cycleType +
                ")";
    }
}
