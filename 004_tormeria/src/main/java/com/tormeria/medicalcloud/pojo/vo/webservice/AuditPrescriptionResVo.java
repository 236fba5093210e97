/*
 * Wraps a list of received prescription audit results; Lombok generates accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice;

import java.util.List;

import lombok.Data;

/**
 * @Description: 接收审方
 */
@Data
public class AuditPrescriptionResVo {

    private List<AuditPrescriptionVo> auditPrescriptionVoList;
}
