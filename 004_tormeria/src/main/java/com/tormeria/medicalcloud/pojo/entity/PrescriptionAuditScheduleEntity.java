/*
 * Maps one row of the mos_prescription_audit_schedule table through MyBatis-Plus, holding a
 * schedule day, the appCode, and two pairs of doctor id and name strings. Fields are read and
 * written only through the hand-written accessors, and toString prints the six own fields.
 */
package com.tormeria.medicalcloud.pojo.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

/**
 * 处方审核排版表数据库实体类
 *
 */
@TableName("mos_prescription_audit_schedule")
public class PrescriptionAuditScheduleEntity extends BaseEntity implements Serializable {

    /**
     * Fixes the serialized version, since the class implements Serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Held as an Integer, so it is null until set.
     */
    private Integer scheduleDate;
    private String doctorIds;
    private String doctorNames;
    private String appCode;
    /**
     * The zy pair is set and read apart from doctorIds and doctorNames; nothing here keeps the two
     * pairs in step.
     */
    private String zyDoctorIds;
    private String zyDoctorNames;

    @Override
    public String toString() {
        // Prints only this class's fields, not those inherited from BaseEntity; a null field
        // prints as null.
        return "PrescriptionAuditScheduleEntity{" +
                "scheduleDate=" + scheduleDate +
                ", doctorIds='" + doctorIds + '\'' +
                ", doctorNames='" + doctorNames + '\'' +
                ", appCode='" + appCode + '\'' +
                ", zyDoctorIds='" + zyDoctorIds + '\'' +
                ", zyDoctorNames='" + zyDoctorNames + '\'' +
                '}';
    }

    public void setScheduleDate(Integer scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public void setDoctorIds(String doctorIds) {
        this.doctorIds = doctorIds;
    }

    public void setDoctorNames(String doctorNames) {
        this.doctorNames = doctorNames;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setZyDoctorIds(String zyDoctorIds) {
        this.zyDoctorIds = zyDoctorIds;
    }

    public void setZyDoctorNames(String zyDoctorNames) {
        this.zyDoctorNames = zyDoctorNames;
    }

    public Integer getScheduleDate() {
        return scheduleDate;
    }


    public String getDoctorIds() {
        return doctorIds;
    }


    public String getDoctorNames() {
        return doctorNames;
    }


    public String getAppCode() {
        return appCode;
    }


    public String getZyDoctorIds() {
        return zyDoctorIds;
    }


    public String getZyDoctorNames() {
        return zyDoctorNames;
    }

}
