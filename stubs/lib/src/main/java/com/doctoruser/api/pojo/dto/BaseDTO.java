/*
 * Stand-in for the maker's doctor and user centre API library (com.doctoruser), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.doctoruser.api.pojo.dto;

import lombok.Data;

/**
 * A request that names one record by its id.
 */
@Data
public class BaseDTO {
    private Integer id;
}
