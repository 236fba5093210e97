/*
 * Holds a pharmacist scheduling request: date strings, the selected pharmacists' codes, their
 * PharmacistInfoDTO details and a doctor type. The setters store the lists they are given without
 * copying them, so the caller and this object share the same list objects. equals, hashCode and
 * toString are written out over all four fields in the same order, with a canEqual guard.
 */
package com.tormeria.medicalcloud.pojo.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 药师排班DTO
 *
 */
public class PharmacistScheduleDTO implements Serializable {

    /**
     * A fixed serialization version; if it changes, instances serialized under the old value can
     * no longer be read back.
     */
    private static final long serialVersionUID = 1L;

    public void setDateRange(List<String> dateRange) {
        this.dateRange = dateRange;
    }

    public void setSelectedPharmacists(List<String> selectedPharmacists) {
        this.selectedPharmacists = selectedPharmacists;
    }

    public void setSelectedPharmacistsInfo(List<PharmacistInfoDTO> selectedPharmacistsInfo) {
        this.selectedPharmacistsInfo = selectedPharmacistsInfo;
    }

    public void setDoctorType(String doctorType) {
        this.doctorType = doctorType;
    }

    /**
     * 时间段列表（日期范围）
     */
    private List<String> dateRange;

    /**
     * 选中的药师编码列表
     */
    private List<String> selectedPharmacists;

    /**
     * 选中的药师信息
     */
    private List<PharmacistInfoDTO> selectedPharmacistsInfo;

    /**
     * 责任医生类型
     */
    private String doctorType;

    public List<String> getDateRange() {
        return dateRange;
    }

    public List<String> getSelectedPharmacists() {
        return selectedPharmacists;
    }

    public List<PharmacistInfoDTO> getSelectedPharmacistsInfo() {
        return selectedPharmacistsInfo;
    }

    public String getDoctorType() {
        return doctorType;
    }

    /**
     * Every field starts null until a setter runs.
     */
    public PharmacistScheduleDTO() {
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PharmacistScheduleDTO)) return false;
        final PharmacistScheduleDTO other = (PharmacistScheduleDTO) o;
        // Keeps equals symmetric: if a subclass overrides canEqual to reject this type, the
        // comparison fails in both directions.
        if (!other.canEqual((Object) this)) return false;
        final Object this$dateRange = this.getDateRange();
        final Object other$dateRange = other.getDateRange();
        // Two null fields count as equal, and one null against one set counts as unequal. List
        // equality compares elements one by one in order, so the same dates in a different order
        // are unequal.
        if (this$dateRange == null ? other$dateRange != null : !this$dateRange.equals(other$dateRange)) return false;
        final Object this$selectedPharmacists = this.getSelectedPharmacists();
        final Object other$selectedPharmacists = other.getSelectedPharmacists();
        if (this$selectedPharmacists == null ? other$selectedPharmacists != null : !this$selectedPharmacists.equals(other$selectedPharmacists))
            return false;
        final Object this$selectedPharmacistsInfo = this.getSelectedPharmacistsInfo();
        final Object other$selectedPharmacistsInfo = other.getSelectedPharmacistsInfo();
        if (this$selectedPharmacistsInfo == null ? other$selectedPharmacistsInfo != null : !this$selectedPharmacistsInfo.equals(other$selectedPharmacistsInfo))
            return false;
        final Object this$doctorType = this.getDoctorType();
        final Object other$doctorType = other.getDoctorType();
        if (this$doctorType == null ? other$doctorType != null : !this$doctorType.equals(other$doctorType))
            return false;
        return true;
    }

    /**
     * A subclass that adds fields should override this so that equals stays symmetric with its
     * parent.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PharmacistScheduleDTO;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result*59 plus its hash, with 43 used for null. With all four
        // fields null, 1 becomes 102, then 6061, then 357642, then 21100921.
        final int PRIME = 59;
        int result = 1;
        final Object $dateRange = this.getDateRange();
        result = result * PRIME + ($dateRange == null ? 43 : $dateRange.hashCode());
        final Object $selectedPharmacists = this.getSelectedPharmacists();
        result = result * PRIME + ($selectedPharmacists == null ? 43 : $selectedPharmacists.hashCode());
        final Object $selectedPharmacistsInfo = this.getSelectedPharmacistsInfo();
        result = result * PRIME + ($selectedPharmacistsInfo == null ? 43 : $selectedPharmacistsInfo.hashCode());
        final Object $doctorType = this.getDoctorType();
        result = result * PRIME + ($doctorType == null ? 43 : $doctorType.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The lists print through their own toString, and a null field appears as the text null.
        return "PharmacistScheduleDTO(dateRange=" + this.getDateRange() + ", selectedPharmacists=" + this.getSelectedPharmacists() + ", selectedPharmacistsInfo=" + this.getSelectedPharmacistsInfo() + ", doctorType=" + this.getDoctorType() + ")";
    }
}
