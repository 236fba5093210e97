/*
 * Prescription header with code, type and open time, plus its list of DrugsNewVo entries.
 */
package com.tormeria.medicalcloud.pojo.vo.icd;

import lombok.Data;

import java.util.List;

@Data
public class PrescriptionsNewVo {
    private String prescriptionCode;

    private String prescriptionType;

    private String openTime;

    private List<DrugsNewVo> drugsList;
}
