/*
 * Patient identity and contact fields held as strings, with Lombok-generated accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.third;

import lombok.Data;

@Data
public class MesPatient {
    private String certificateId;
    private String patientSex;
    /**
     * Plain text, so no date format is enforced here.
     */
    private String birthday;
    private String areaCode;
    private String phoneNo;
    private String patientName;
}
