/*
 * Stand-in for the maker's doctor and user centre API library (com.doctoruser), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.doctoruser.api.pojo.base.dto.doctor;

import lombok.Data;

/**
 * Asks for the personnel record of a doctor.
 */
@Data
public class QueryPersonnelInfoReq {
    private String doctorId;
}
