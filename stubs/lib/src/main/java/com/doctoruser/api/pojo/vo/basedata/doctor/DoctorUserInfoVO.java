/*
 * Stand-in for the maker's doctor and user centre API library (com.doctoruser), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.doctoruser.api.pojo.vo.basedata.doctor;

import lombok.Data;

/**
 * The user data of a doctor.
 */
@Data
public class DoctorUserInfoVO {
    private String name;
    private String credNo;
    private String profession;
    private String professionCode;
    private String doctorCertCode;
}
