/*
 * Carries the visit, doctor and prescription-main ids used to message a patient; @Data adds
 * accessors.
 */
package com.tormeria.medicalcloud.pojo.dto;

import lombok.Data;

@Data
public class SendMsgToPatientDto {

    /**
     * 就诊id
     */
    private String admId;

    /**
     * 医生xid
     */
    private String doctorId;

    /**
     * 处方主表id
     */
    private String mainId;

    /**
     * All three parameters are strings, so swapped arguments still compile.
     */
    public SendMsgToPatientDto(String admId, String doctorId, String mainId) {
        this.admId = admId;
        this.doctorId = doctorId;
        this.mainId = mainId;
    }

    /**
     * Declaring the three-argument constructor removes Java's implicit no-arg one, so this
     * restores creating the bean empty and filling it by setters.
     */
    public SendMsgToPatientDto() {
    }
}
