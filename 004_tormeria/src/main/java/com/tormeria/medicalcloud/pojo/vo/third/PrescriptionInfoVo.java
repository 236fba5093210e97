/*
 * Wraps one PrescriptionInfo in a single field; Lombok generates its accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.third;

import lombok.Data;

@Data
public class PrescriptionInfoVo {
    private PrescriptionInfo prescriptionInfo;
}
