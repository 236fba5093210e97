/*
 * Plain bean describing one hospital dosing frequency: its code, description, numeric rate, id and
 * a first-letter value. Callers fill it through setters and read it back through getters. It
 * overrides toString but not equals or hashCode, so two instances compare by identity.
 */
package com.tormeria.medicalcloud.pojo.dto;

import java.math.BigDecimal;

public class DrugItemDetailFrequency {
    private String frequencyCode;
    private String frequencyDesc;
    /**
     * Held as BigDecimal so the rate is kept exactly, with no binary rounding.
     */
    private BigDecimal frequencyRate;
    private String frequencyId;
    private String hospitalNameFirstLetter;

    public String getFrequencyCode() {
        return frequencyCode;
    }

    public void setFrequencyCode(String frequencyCode) {
        this.frequencyCode = frequencyCode;
    }

    public String getFrequencyDesc() {
        return frequencyDesc;
    }

    public void setFrequencyDesc(String frequencyDesc) {
        this.frequencyDesc = frequencyDesc;
    }

    public BigDecimal getFrequencyRate() {
        return frequencyRate;
    }

    public void setFrequencyRate(BigDecimal frequencyRate) {
        this.frequencyRate = frequencyRate;
    }

    public String getFrequencyId() {
        return frequencyId;
    }

    public void setFrequencyId(String frequencyId) {
        this.frequencyId = frequencyId;
    }

    public String getHospitalNameFirstLetter() {
        return hospitalNameFirstLetter;
    }

    public void setHospitalNameFirstLetter(String hospitalNameFirstLetter) {
        this.hospitalNameFirstLetter = hospitalNameFirstLetter;
    }

    @Override
    public String toString() {
        // String fields print in single quotes and the rate unquoted; a null field prints as null,
        // e.g. frequencyCode='null'.
        return "DrugItemDetailFrequency{" +
                "frequencyCode='" + frequencyCode + '\'' +
                ", frequencyDesc='" + frequencyDesc + '\'' +
                ", frequencyRate=" + frequencyRate +
                ", frequencyId='" + frequencyId + '\'' +
                ", hospitalNameFirstLetter='" + hospitalNameFirstLetter + '\'' +
                '}';
    }
}
