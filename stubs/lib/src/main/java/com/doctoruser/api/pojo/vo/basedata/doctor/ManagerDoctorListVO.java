/*
 * Stand-in for the maker's doctor and user centre API library (com.doctoruser), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.doctoruser.api.pojo.vo.basedata.doctor;

import lombok.Data;

/**
 * A doctor in the list of an organisation.
 */
@Data
public class ManagerDoctorListVO {
    private String doctorId;
    private String name;
}
