/*
 * Lombok data holder for a pharmacist's identity and phone contact.
 */
package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

@Data
public class PharmaceutistResVO {
    private Long xId;

    private String doctorName;

    private String doctorCode;

    private String telephone;

}
