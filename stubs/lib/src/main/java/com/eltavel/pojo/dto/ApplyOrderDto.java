/*
 * Stand-in for the maker's logistics API library (com.eltavel), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.eltavel.pojo.dto;

import lombok.Data;

/**
 * An express order: the sender (j*) and the receiver (d*).
 */
@Data
public class ApplyOrderDto {
    private String orderId;
    private String jCompany;
    private String jContact;
    private String jTel;
    private String jMobile;
    private String jProvince;
    private String jAddress;
    private String dCompany;
    private String dContact;
    private String dTel;
    private String dAddress;
    private String remark;
}
