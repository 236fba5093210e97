/*
 * Stand-in for the maker's logistics API library (com.eltavel), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.eltavel.pojo.vo;

import lombok.Data;

/**
 * The answer to an express order: its waybill number.
 */
@Data
public class ApplyOrderVO {
    private String mailno;
}
