/*
 * Stand-in for the maker's doctor and user centre API library (com.doctoruser), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.doctoruser.api.pojo.vo;

import lombok.Data;

/**
 * The basic data of an organisation.
 */
@Data
public class OrganBasicInfoRespVO {
    private Integer organId;
    private String organCode;
    private String logo;
}
