/*
 * Stand-in for the maker's doctor and user centre API library (com.doctoruser), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.doctoruser.api.pojo.vo;

import lombok.Data;

/**
 * A configuration of the user centre; clientCode holds its JSON text.
 */
@Data
public class UcConfigurationVO {
    private String clientCode;
}
