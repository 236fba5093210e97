/*
 * Result of a drug-item detail query, holding the hospital's usage, frequency and
 * medication-reason lists. Setters store the given list reference, and getters return that same
 * list, so a caller's changes to it show up here.
 */
package com.tormeria.medicalcloud.pojo.dto;

import com.tormeria.medicalcloud.pojo.entity.DrugUsageEntity;

import java.util.List;

public class DrugItemDetailQueryResultDTO {

    /**
     * 医院用法集合
     */
    private List<DrugUsageEntity> usageList;

    /**
     * 医院频次集合
     */
    private List<DrugItemDetailFrequency> frequencyList;

    /**
     * 用药原因
     */

    private List<DrugItemDetailReason> reasonList;

    public List<DrugUsageEntity> getUsageList() {
        return usageList;
    }

    public void setUsageList(List<DrugUsageEntity> usageList) {
        this.usageList = usageList;
    }

    public List<DrugItemDetailFrequency> getFrequencyList() {
        return frequencyList;
    }

    public void setFrequencyList(List<DrugItemDetailFrequency> frequencyList) {
        this.frequencyList = frequencyList;
    }

    public List<DrugItemDetailReason> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<DrugItemDetailReason> reasonList) {
        this.reasonList = reasonList;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, so frequency entries use the
        // DrugItemDetailFrequency format; an unset list prints as null.
        return "DrugItemDetailQueryResultDTO{" +
               ", usageList=" + usageList +
               ", frequencyList=" + frequencyList +
               ", reasonList=" + reasonList +
               '}';
    }
}
