/*
 * Describes one diagnosis entry: its category, code, description, type code and type text, remarks
 * and ID. Date and time are separate unvalidated strings.
 */
package com.tormeria.medicalcloud.pojo.vo.his;

import lombok.Data;

@Data
public class NcefyPaadDMDiagnoseVO {
    /**
    * 诊断分类代码
    */
    private String padDiagCategory;
    /**
     * 诊断代码
     */
    private String padDiagCode;
    /**
     * 诊断日期
     */
    private String padDiagDate;
    /**
     * 诊断描述
     */
    private String padDiagDesc;
    /**
     * 就诊诊断号
     */
    private String padDiagId;
    /**
     * 诊断时间
     */
    private String padDiagTime;
    /**
     * 诊断类型编码
     */
    private String padDiagTypeCode;
    /**
     * 诊断类型描述
     */
    private String padDiagTypeDesc;
    /**
     * 诊断备注
     */
    private String padRemarks;
}
