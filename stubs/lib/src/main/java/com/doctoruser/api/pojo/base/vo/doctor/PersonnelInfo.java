/*
 * Stand-in for the maker's doctor and user centre API library (com.doctoruser), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.doctoruser.api.pojo.base.vo.doctor;

import lombok.Data;

/**
 * The personnel record of a doctor: name and HIS employee code.
 */
@Data
public class PersonnelInfo {
    private String doctorName;
    private String emplCode;
}
