/*
 * A row of a drug order list query: order ID, times, prescriber, department, patient and item
 * status. It declares no accessors.
 */
package com.tormeria.medicalcloud.pojo.vo;

import lombok.NoArgsConstructor;

import java.util.Date;

@NoArgsConstructor
public class QueryDrugMainListVo {

    private String mainId;

    private Date drugTime;

    private String presDoctorName;

    private String presDeptName;

    private String patientName;

    private Integer itemStatus;

    private Date updateTime;

    private String renewing;




}
