/*
 * Stand-in for the maker's doctor and user centre API library (com.doctoruser), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.doctoruser.api.pojo.dto;

import lombok.Data;

/**
 * Asks the user centre for the configuration of an application of a given type.
 */
@Data
public class UcConfigurationDTO {
    private String appCode;
    private String type;
}
