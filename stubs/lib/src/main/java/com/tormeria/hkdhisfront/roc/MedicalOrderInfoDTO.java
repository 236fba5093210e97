/*
 * Stand-in for the maker's HIS front library (com.tormeria.hkdhisfront), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.hkdhisfront.roc;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Outpatient orders to save in the HIS.
 */
@Data
public class MedicalOrderInfoDTO {
    private String branchCode;
    private String signFlag;
    private String patientId;
    private String clinicNo;
    private String dataSource;
    private String icd10Code;
    private String icd10Name;
    private String orderOrigin;
    private String operDeptCode;
    private String operDeptName;
    private String operDocCode;
    private String operDocName;
    private List<OpmOrder> opmOrderList;

    /**
     * One drug order.
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OpmOrder {
        private String itemType;
        private String siFlag;
        private String patientId;
        private String clinicNo;
        private Double doseOnce;
        private String doseUnitLv;
        private String drugstore;
        private String execDept;
        private Integer injectHos;
        private String needHypoFlag;
        private Integer comboExecSort;
        private Integer sortNo;
        private Integer comboSeq;
        private Integer days;
        private String emcFlag;
        private String beginDate;
        private String frequencyCode;
        private String usageCode;
        private String termId;
        private String termName;
        private Double totQty;
        private String orderId;
        private String orderName;
        private String totUnitLv;
        private String termClass;
        private String subtblFlag;
    }
}
