/*
 * Response for a patient's medical detail in the doctor's web IM view: patient name, appointment
 * date, schedule range and medical template entries.
 */
package com.tormeria.medicalcloud.pojo.bm.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class GetDoctorWebImPatientMedicalDetailVoRes {
    @ApiModelProperty("患者姓名")
    private String patientName;

    @ApiModelProperty("预约日期")
    private String scheduleDate;

    /**
     * The range code is held as a String, so "1" means afternoon.
     */
    @ApiModelProperty("排班类型0 上午 1下午  2 全天 3夜间门诊")
    private String scheduleRange;

    @ApiModelProperty("病例模版")
    private List<MedicalSortVo> medicalUserFills;
}
