/*
 * Lombok data holder for a patient case whose prescription flag is kept as a string, not a
 * boolean.
 */
package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

@Data
public class PatientCaseDetail {

    /**
     * 是否存在处方
     */
    private String isPrescription;

}
