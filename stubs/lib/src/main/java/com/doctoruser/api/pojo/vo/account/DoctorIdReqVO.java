/*
 * Stand-in for the maker's doctor and user centre API library (com.doctoruser), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.doctoruser.api.pojo.vo.account;

import lombok.Data;

/**
 * Asks for the account of a doctor of a hospital.
 */
@Data
public class DoctorIdReqVO {
    private String doctorId;
    private String hospitalId;
    private String channelCode;
}
