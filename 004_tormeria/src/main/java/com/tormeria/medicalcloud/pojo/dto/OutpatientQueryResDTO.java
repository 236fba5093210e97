/*
 * Result record tying a visit id and prescription id to a pay time, an amount and an Integer
 * prescription type; Lombok supplies the accessors.
 */
package com.tormeria.medicalcloud.pojo.dto;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class OutpatientQueryResDTO {

    private String admissionId;

    private Date payTime;
    private String presId;
    private BigDecimal payAmount;
    private Integer presType;


}
