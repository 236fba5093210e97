/*
 * Carries a request to update a hospital's pharmacist schedule: an app code plus two separate
 * lists of PharmacistScheduleDTO entries, one for western and one for Chinese medicine. It is a
 * mutable bean filled through setters after the no-argument constructor, and every field starts
 * null. equals, hashCode and toString all read the fields through the getters, so they agree on
 * which values count.
 */
package com.tormeria.medicalcloud.pojo.vo;

import com.tormeria.medicalcloud.pojo.dto.PharmacistScheduleDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * @Description： 药师排班更新请求参数
 */
@ApiModel("药师排班更新请求参数")
public class PharmacistScheduleUpdateVO implements Serializable {
    /**
     * Fixed at 1 so Java serialization uses this value instead of one computed from the class's
     * members, which would change whenever a field or method is added.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 医院编码
     */
    @ApiModelProperty(value = "医院编码")
    private String appCode;
    /**
     * The setter stores the caller's list reference as is, so later changes to that list show
     * through the getter, equals and hashCode.
     */
    @ApiModelProperty(value = "西药医生排班配置")
    private List<PharmacistScheduleDTO> westernMedicineDoctors;
    /**
     * Kept apart from the western list; equals compares the two lists separately, so moving an
     * entry from one list to the other makes two requests unequal.
     */
    @ApiModelProperty(value = "中药医生排班配置")
    private List<PharmacistScheduleDTO> chineseMedicineDoctors;

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setWesternMedicineDoctors(List<PharmacistScheduleDTO> westernMedicineDoctors) {
        this.westernMedicineDoctors = westernMedicineDoctors;
    }

    public void setChineseMedicineDoctors(List<PharmacistScheduleDTO> chineseMedicineDoctors) {
        this.chineseMedicineDoctors = chineseMedicineDoctors;
    }

    public String getAppCode() {
        return appCode;
    }

    public List<PharmacistScheduleDTO> getWesternMedicineDoctors() {
        return westernMedicineDoctors;
    }

    public List<PharmacistScheduleDTO> getChineseMedicineDoctors() {
        return chineseMedicineDoctors;
    }

    /**
     * Two requests are equal when all three fields match, with null matching only null; lists
     * compare element by element in order, so the same entries in a different order are unequal,
     * and so are an empty list and null.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof PharmacistScheduleUpdateVO)) return false;
        final PharmacistScheduleUpdateVO other = (PharmacistScheduleUpdateVO) o;
        // Asks the other object whether it accepts this class, so a subclass that narrows canEqual
        // is not equal to a plain instance in either direction.
        if (!other.canEqual((java.lang.Object) this)) return false;
        final java.lang.Object this$appCode = this.getAppCode();
        final java.lang.Object other$appCode = other.getAppCode();
        if (this$appCode == null ? other$appCode != null : !this$appCode.equals(other$appCode)) return false;
        final java.lang.Object this$westernMedicineDoctors = this.getWesternMedicineDoctors();
        final java.lang.Object other$westernMedicineDoctors = other.getWesternMedicineDoctors();
        if (this$westernMedicineDoctors == null ? other$westernMedicineDoctors != null : !this$westernMedicineDoctors.equals(other$westernMedicineDoctors))
            return false;
        final java.lang.Object this$chineseMedicineDoctors = this.getChineseMedicineDoctors();
        final java.lang.Object other$chineseMedicineDoctors = other.getChineseMedicineDoctors();
        if (this$chineseMedicineDoctors == null ? other$chineseMedicineDoctors != null : !this$chineseMedicineDoctors.equals(other$chineseMedicineDoctors))
            return false;
        return true;
    }

    protected boolean canEqual(final java.lang.Object other) {
        return other instanceof PharmacistScheduleUpdateVO;
    }

    /**
     * Folds the three fields with multiplier 59, using 43 for null: with all fields null the
     * result is 1*59+43 = 102, then 102*59+43 = 6061, then 6061*59+43 = 357642.
     */
    @java.lang.Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $appCode = this.getAppCode();
        result = result * PRIME + ($appCode == null ? 43 : $appCode.hashCode());
        final java.lang.Object $westernMedicineDoctors = this.getWesternMedicineDoctors();
        result = result * PRIME + ($westernMedicineDoctors == null ? 43 : $westernMedicineDoctors.hashCode());
        final java.lang.Object $chineseMedicineDoctors = this.getChineseMedicineDoctors();
        result = result * PRIME + ($chineseMedicineDoctors == null ? 43 : $chineseMedicineDoctors.hashCode());
        return result;
    }

    /**
     * Lists the fields in declaration order; a null field prints as the text null, and lists print
     * through their own toString.
     */
    @java.lang.Override
    public java.lang.String toString() {
        return "PharmacistScheduleUpdateVO(appCode=" + this.getAppCode() + ", westernMedicineDoctors=" + this.getWesternMedicineDoctors() + ", chineseMedicineDoctors=" + this.getChineseMedicineDoctors() + ")";
    }
}
