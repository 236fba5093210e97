/*
 * Stand-in for the maker's online outpatient API library (com.tormeria.onlineoutpatient), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.onlineoutpatient.common.dto.manager;

import lombok.Data;

/**
 * Asks for the record of an admission.
 */
@Data
public class QueryAppealOrderTypeDTO {
    private String admissionId;
}
