/*
 * Stand-in for the maker's doctor and user centre API library (com.doctoruser), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.doctoruser.api.pojo.vo.basedata.doctor;

import lombok.Data;

/**
 * The details of a doctor.
 */
@Data
public class DoctorEntityInfoVO {
    private String name;
    private String credNo;
    private String contactMobile;
    private String headPortrait;
    private String profession;
    private Integer organId;
    private Integer hospitalDeptId;
    private String hospitalDeptName;
}
