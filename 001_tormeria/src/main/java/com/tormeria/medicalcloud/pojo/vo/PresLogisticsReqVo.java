/*
 * Request to arrange delivery of prescriptions for one patient visit, carrying one entry per
 * prescription.
 */
package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

import java.util.List;

/**
 * 处方配送申请
 */
@Data
public class PresLogisticsReqVo {

    /**
     * 患者ID
     */
    private String patientId;

    /**
     * 就诊ID
     */
    private String clinicNo;

    /**
     * 处方配送列表
     */
    public List<PresListVo> presList;


    /**
     * Static nested type, so entries are built without an outer instance.
     */
    @Data
    public static class PresListVo{

        private String hisPresNo;
        /**
         * 配送方式
         */
        private String deliveryType;
    }

}
