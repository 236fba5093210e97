/*
 * Stand-in for the maker's common library (com.tormeria.common), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.common.pojo.vo.card;

import lombok.Data;

/**
 * A patient bound to a user.
 */
@Data
public class PatientInfoResVO {
    private String identityCode;
}
