/*
 * Stand-in for the maker's online outpatient API library (com.tormeria.onlineoutpatient), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.onlineoutpatient.common.dto;

import lombok.Data;

/**
 * The medical opinion of an admission.
 */
@Data
public class MedicalOpinionDto {
    private String admId;
    private String medicalOpinion;
}
