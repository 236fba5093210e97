/*
 * Carrier of one drug line: its list code, count and dose values with their units, all held as
 * Strings. The hand-written accessors stop Lombok from generating its own. Lombok still supplies
 * equals, hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.medicare.prescription.request;

import lombok.Data;
import lombok.ToString;

@ToString
@Data
public class DrugList {
    private String medListCodg;
    /**
     * Counts and dose amounts stay as text, so a value such as "1.5" or "" is stored without
     * conversion or range checking.
     */
    private String drugCnt;
    private String drugDosunt;
    private String sinDoscnt;
    private String sinDosunt;

    public String getMedListCodg() {
        return medListCodg;
    }

    public String getDrugCnt() {
        return drugCnt;
    }

    public String getDrugDosunt() {
        return drugDosunt;
    }

    public String getSinDoscnt() {
        return sinDoscnt;
    }

    public String getSinDosunt() {
        return sinDosunt;
    }

    /**
     * Setters assign directly with no validation, and any field never set stays null.
     */
    public void setMedListCodg(String medListCodg) {
        this.medListCodg = medListCodg;
    }

    public void setDrugCnt(String drugCnt) {
        this.drugCnt = drugCnt;
    }

    public void setDrugDosunt(String drugDosunt) {
        this.drugDosunt = drugDosunt;
    }

    public void setSinDoscnt(String sinDoscnt) {
        this.sinDoscnt = sinDoscnt;
    }

    public void setSinDosunt(String sinDosunt) {
        this.sinDosunt = sinDosunt;
    }
}
