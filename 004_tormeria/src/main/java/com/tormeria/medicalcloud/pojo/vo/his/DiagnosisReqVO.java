/*
 * Request object holding one registration number string; Lombok @Data generates its accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.his;

import lombok.Data;

@Data
public class DiagnosisReqVO {
    private String hisRegNo;
}
