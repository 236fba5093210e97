/*
 * Stand-in for the maker's doctor and user centre API library (com.doctoruser), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.doctoruser.api.pojo.dto.organization;

import lombok.Data;

/**
 * Asks for the details of an organisation.
 */
@Data
public class QueryOrganDetailDTO {
    private Integer organId;
}
