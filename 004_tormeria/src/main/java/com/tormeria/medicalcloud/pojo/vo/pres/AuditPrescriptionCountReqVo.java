package com.tormeria.medicalcloud.pojo.vo.pres;

/**
 * 审方数量统计入参
 */
public class AuditPrescriptionCountReqVo {
}
