/*
 * Holds one visit's diagnosis record as plain strings, keyed by hospital, encounter type, visit
 * number and patient ID. It nests the diagnosis list and records who made the last update and
 * when.
 */
package com.tormeria.medicalcloud.pojo.vo.his;

import lombok.Data;

@Data
public class NcefyAddDiagnosisRtVO {
    /**
     * 业务领域代码
     */
    private String businessFieldCode;
    /**
     * 医院编号
     */
    private String hospitalCode;
    /**
     * 就诊类型编码(PAADM_MEncounterTypeCode)
     */
    private String paadMEncounterTypeCode;
    /**
     * 就诊流水号
     */
    private String paadMVisitNumber;
    /**
     * 诊断信息
     */
    private NcefyPaadmDiagnoseListVO paadmDiagnoseList;
    /**
     * 患者的HIS唯一号
     */
    private String patPatientID;
    /**
     * 更新日期
     */
    private String updateDate;
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 更新用户
     */
    private String updateUserCode;
}
