/*
 * Response item for the app's weekly schedule view of one doctor. It carries the doctor and
 * department ids and names as strings, plus the portrait and professional title. It also carries
 * the list of per-day ScheduleAPPInfo entries that fill the week. The object is filled through its
 * setters and read through its getters. Equality and hashing cover all seven fields, including the
 * list, so two responses match only when their entry lists match element by element in order.
 */
package com.tormeria.medicalcloud.pojo.vo.schedule;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * @Description 一周排班返回数据对象
 */
@ApiModel("一周返回数据对象")
public class ScheduleForWeekAPPResVo {

    @ApiModelProperty(value = "医生id")
    private String doctorId;

    @ApiModelProperty(value = "医生名称")
    private String doctorName;

    @ApiModelProperty(value = "部门id")
    private String deptId;

    @ApiModelProperty(value = "部门名称")
    private String deptName;

    @ApiModelProperty(value = "医生头像")
    private String doctorPortrait;

    @ApiModelProperty(value = "医生职称")
    private String doctorProfession;

    /**
     * Nullable; equals, hashCode and toString all tolerate null here by treating it as its own
     * value.
     */
    @ApiModelProperty(value = "日期里面所有对象timeList")
    private List<ScheduleAPPInfo> scheduleAPPInfos;


    public String getDoctorId() {
        return this.doctorId;
    }

    public String getDoctorName() {
        return this.doctorName;
    }

    public String getDeptId() {
        return this.deptId;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public String getDoctorPortrait() {
        return this.doctorPortrait;
    }

    public String getDoctorProfession() {
        return this.doctorProfession;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * object and in its hash code.
     */
    public List<ScheduleAPPInfo> getScheduleAPPInfos() {
        return this.scheduleAPPInfos;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDoctorPortrait(String doctorPortrait) {
        this.doctorPortrait = doctorPortrait;
    }

    public void setDoctorProfession(String doctorProfession) {
        this.doctorProfession = doctorProfession;
    }

    /**
     * Keeps the given list reference without copying it, so later changes to that list by the
     * caller reach this object as well.
     */
    public void setScheduleAPPInfos(List<ScheduleAPPInfo> scheduleAPPInfos) {
        this.scheduleAPPInfos = scheduleAPPInfos;
    }

    /**
     * A match needs all seven fields to be equal, with null matching only null. The entry list is
     * compared through List.equals, which checks size and then each element's equals in order, so
     * the same entries in a different order do not match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ScheduleForWeekAPPResVo)) return false;
        final ScheduleForWeekAPPResVo other = (ScheduleForWeekAPPResVo) o;
        // Checking canEqual on the other side keeps the relation symmetric if a subclass narrows
        // which objects it accepts.
        if (!other.canEqual((Object) this)) return false;
        final Object this$doctorId = this.getDoctorId();
        final Object other$doctorId = other.getDoctorId();
        if (this$doctorId == null ? other$doctorId != null : !this$doctorId.equals(other$doctorId)) return false;
        final Object this$doctorName = this.getDoctorName();
        final Object other$doctorName = other.getDoctorName();
        if (this$doctorName == null ? other$doctorName != null : !this$doctorName.equals(other$doctorName))
            return false;
        final Object this$deptId = this.getDeptId();
        final Object other$deptId = other.getDeptId();
        if (this$deptId == null ? other$deptId != null : !this$deptId.equals(other$deptId)) return false;
        final Object this$deptName = this.getDeptName();
        final Object other$deptName = other.getDeptName();
        if (this$deptName == null ? other$deptName != null : !this$deptName.equals(other$deptName)) return false;
        final Object this$doctorPortrait = this.getDoctorPortrait();
        final Object other$doctorPortrait = other.getDoctorPortrait();
        if (this$doctorPortrait == null ? other$doctorPortrait != null : !this$doctorPortrait.equals(other$doctorPortrait))
            return false;
        final Object this$doctorProfession = this.getDoctorProfession();
        final Object other$doctorProfession = other.getDoctorProfession();
        if (this$doctorProfession == null ? other$doctorProfession != null : !this$doctorProfession.equals(other$doctorProfession))
            return false;
        final Object this$scheduleAPPInfos = this.getScheduleAPPInfos();
        final Object other$scheduleAPPInfos = other.getScheduleAPPInfos();
        // The list goes last, so mismatches in the cheaper string fields end the comparison before
        // any element is visited.
        if (this$scheduleAPPInfos == null ? other$scheduleAPPInfos != null : !this$scheduleAPPInfos.equals(other$scheduleAPPInfos))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof ScheduleForWeekAPPResVo;
    }

    /**
     * Each field's hash is folded in order as result * 59 + hash, with 43 standing in for null.
     * With all seven fields null, the running value reaches 1244954382 after five steps, and the
     * sixth multiplication wraps past the int range. That wrapping is allowed and still gives
     * equal objects equal hashes.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $doctorId = this.getDoctorId();
        result = result * PRIME + ($doctorId == null ? 43 : $doctorId.hashCode());
        final Object $doctorName = this.getDoctorName();
        result = result * PRIME + ($doctorName == null ? 43 : $doctorName.hashCode());
        final Object $deptId = this.getDeptId();
        result = result * PRIME + ($deptId == null ? 43 : $deptId.hashCode());
        final Object $deptName = this.getDeptName();
        result = result * PRIME + ($deptName == null ? 43 : $deptName.hashCode());
        final Object $doctorPortrait = this.getDoctorPortrait();
        result = result * PRIME + ($doctorPortrait == null ? 43 : $doctorPortrait.hashCode());
        final Object $doctorProfession = this.getDoctorProfession();
        result = result * PRIME + ($doctorProfession == null ? 43 : $doctorProfession.hashCode());
        final Object $scheduleAPPInfos = this.getScheduleAPPInfos();
        // The list's hash comes from its elements, so a list that is changed after this object is
        // placed in a hash-based collection leaves it stored under a stale hash.
        result = result * PRIME + ($scheduleAPPInfos == null ? 43 : $scheduleAPPInfos.hashCode());
        return result;
    }

    /**
     * The list is printed through its own toString, so the output grows with the number of
     * schedule entries.
     */
    public String toString() {
        return "ScheduleForWeekAPPResVo(doctorId=" + this.getDoctorId() + ", doctorName=" + this.getDoctorName() + ", deptId=" + this.getDeptId() + ", deptName=" + this.getDeptName() + ", doctorPortrait=" + this.getDoctorPortrait() + ", doctorProfession=" + this.getDoctorProfession() + ", scheduleAPPInfos=" + this.getScheduleAPPInfos() + ")";
    }
}
