/*
 * Holder for a patient's ID card and name with department and doctor codes, with no validation
 * constraints.
 */
package com.tormeria.medicalcloud.pojo.vo.icd;

import lombok.Data;

@Data
public class RegisteredRecordReqVo {

    private String patientIdCard;

    private String patientName;

    private String deptCode;

    private String doctorCode;

}
