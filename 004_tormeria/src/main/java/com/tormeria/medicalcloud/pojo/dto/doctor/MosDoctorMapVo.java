/*
 * Holds a doctor's id, name, hisCode and checkCode; Lombok's @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.dto.doctor;

import lombok.Data;

@Data
public class MosDoctorMapVo {
    /* 数字医院系统的医生id */
    private String doctorId;
    /* 医生姓名 */
    private String doctorName;
    /* Hisid */
    private String hisCode;
    /* 校验码 */
    private String checkCode;
}
