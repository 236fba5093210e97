/*
 * Stand-in for the maker's doctor and user centre API library (com.doctoruser), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.doctoruser.api.pojo.vo.account;

import lombok.Data;

/**
 * The account of a doctor.
 */
@Data
public class DoctorInfoRespVO {
    private String userId;
}
