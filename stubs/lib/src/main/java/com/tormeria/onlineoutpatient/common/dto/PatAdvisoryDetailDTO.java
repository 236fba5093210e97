/*
 * Stand-in for the maker's online outpatient API library (com.tormeria.onlineoutpatient), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.onlineoutpatient.common.dto;

import lombok.Data;

/**
 * Asks for the details of an advisory order.
 */
@Data
public class PatAdvisoryDetailDTO {
    private String admissionId;
    private String orderId;
}
