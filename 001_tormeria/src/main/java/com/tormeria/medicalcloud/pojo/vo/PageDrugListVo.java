/*
 * Carries the paging and filter parameters for a paged drug-list query. The class has Lombok's
 * @Data but also spells out every accessor, plus equals, hashCode and toString. Lombok does not
 * generate a method that already exists, so the hand-written bodies are the ones in force. A new
 * field would still get getters and setters from @Data, but it must be added by hand to equals,
 * hashCode and toString, or those methods will ignore it.
 */
package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

/**
 * 药品分页入参数
 */
@Data
public class PageDrugListVo {
    /**
     * 页码
     */
    private Integer pageIndex;

    /**
     * 每页尺寸
     */
    private Integer pageSize;

    /**
     * 特殊药品类型
     */
    private Integer specialDrugType;

    /**
     * 状态
     */
    private Integer status;

    /**
     * appcode
     */
    private String appCode;

    /**
     * his组织code
     */
    private String organCode;

    /**
     * 搜索条件
     */
    private String search;


    private String pharmaceuticalCompanyId;

    private String storeId;

    public Integer getPageIndex() {
        return this.pageIndex;
    }

    public Integer getPageSize() {
        return this.pageSize;
    }

    public Integer getSpecialDrugType() {
        return this.specialDrugType;
    }

    public Integer getStatus() {
        return this.status;
    }

    public String getAppCode() {
        return this.appCode;
    }

    public String getOrganCode() {
        return this.organCode;
    }

    public String getSearch() {
        return this.search;
    }

    public String getPharmaceuticalCompanyId() {
        return this.pharmaceuticalCompanyId;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setSpecialDrugType(Integer specialDrugType) {
        this.specialDrugType = specialDrugType;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setPharmaceuticalCompanyId(String pharmaceuticalCompanyId) {
        this.pharmaceuticalCompanyId = pharmaceuticalCompanyId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Two instances are equal only when all nine fields match pairwise, and a null field matches
     * only null. Fields are compared in declaration order, and the first mismatch returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // The instanceof test also rejects null, so equals(null) returns false rather than
        // throwing.
        if (!(o instanceof PageDrugListVo)) return false;
        final PageDrugListVo other = (PageDrugListVo) o;
        // Asking the other object's canEqual lets a subclass that overrides canEqual refuse
        // equality with a plain instance. Without this check, a.equals(b) and b.equals(a) could
        // disagree.
        if (!other.canEqual((Object) this)) return false;
        final Object this$pageIndex = this.getPageIndex();
        final Object other$pageIndex = other.getPageIndex();
        // The null test comes first so equals is never called on a null field value.
        if (this$pageIndex == null ? other$pageIndex != null : !this$pageIndex.equals(other$pageIndex))
            return false;
        final Object this$pageSize = this.getPageSize();
        final Object other$pageSize = other.getPageSize();
        if (this$pageSize == null ? other$pageSize != null : !this$pageSize.equals(other$pageSize))
            return false;
        final Object this$specialDrugType = this.getSpecialDrugType();
        final Object other$specialDrugType = other.getSpecialDrugType();
        if (this$specialDrugType == null ? other$specialDrugType != null : !this$specialDrugType.equals(other$specialDrugType))
            return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status))
            return false;
        final Object this$appCode = this.getAppCode();
        final Object other$appCode = other.getAppCode();
        if (this$appCode == null ? other$appCode != null : !this$appCode.equals(other$appCode))
            return false;
        final Object this$organCode = this.getOrganCode();
        final Object other$organCode = other.getOrganCode();
        if (this$organCode == null ? other$organCode != null : !this$organCode.equals(other$organCode))
            return false;
        final Object this$search = this.getSearch();
        final Object other$search = other.getSearch();
        if (this$search == null ? other$search != null : !this$search.equals(other$search))
            return false;
        final Object this$pharmaceuticalCompanyId = this.getPharmaceuticalCompanyId();
        final Object other$pharmaceuticalCompanyId = other.getPharmaceuticalCompanyId();
        if (this$pharmaceuticalCompanyId == null ? other$pharmaceuticalCompanyId != null : !this$pharmaceuticalCompanyId.equals(other$pharmaceuticalCompanyId))
            return false;
        final Object this$storeId = this.getStoreId();
        final Object other$storeId = other.getStoreId();
        if (this$storeId == null ? other$storeId != null : !this$storeId.equals(other$storeId))
            return false;
        return true;
    }

    /**
     * A subclass that adds fields should override this to accept only its own type. Otherwise a
     * base instance and a subclass instance could compare equal while differing in the extra
     * fields.
     */
    protected boolean canEqual(Object other) {
        return other instanceof PageDrugListVo;
    }

    @Override
    public int hashCode() {
        // Folds the same nine fields in the same order as equals, so equal objects always hash
        // alike. Each step multiplies the running value by 59 and adds the field's hash, or 43
        // when the field is null. For example, pageIndex 1 and pageSize 10 give 1*59+1 = 60, then
        // 60*59+10 = 3550, before the remaining fields are folded in. Int overflow simply wraps
        // around.
        final int PRIME = 59;
        int result = 1;
        final Object $pageIndex = this.getPageIndex();
        result = result * PRIME + ($pageIndex == null ? 43 : $pageIndex.hashCode());
        final Object $pageSize = this.getPageSize();
        result = result * PRIME + ($pageSize == null ? 43 : $pageSize.hashCode());
        final Object $specialDrugType = this.getSpecialDrugType();
        result = result * PRIME + ($specialDrugType == null ? 43 : $specialDrugType.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $appCode = this.getAppCode();
        result = result * PRIME + ($appCode == null ? 43 : $appCode.hashCode());
        final Object $organCode = this.getOrganCode();
        result = result * PRIME + ($organCode == null ? 43 : $organCode.hashCode());
        final Object $search = this.getSearch();
        result = result * PRIME + ($search == null ? 43 : $search.hashCode());
        final Object $pharmaceuticalCompanyId = this.getPharmaceuticalCompanyId();
        result = result * PRIME + ($pharmaceuticalCompanyId == null ? 43 : $pharmaceuticalCompanyId.hashCode());
        final Object $storeId = this.getStoreId();
        result = result * PRIME + ($storeId == null ? 43 : $storeId.hashCode());
        return result;
    }

    /**
     * Lists all nine fields through their getters in declaration order and prints null for unset
     * ones. Search text and codes appear verbatim, so a logged instance shows the full filter.
     */
    public String toString() {
        return "PageDrugListVo(pageIndex=" + this.getPageIndex() + ", pageSize=" + this.getPageSize() + ", specialDrugType=" + this.getSpecialDrugType() + ", status=" + this.getStatus() + ", appCode=" + this.getAppCode() + ", organCode=" + this.getOrganCode() + ", search=" + this.getSearch() + ", pharmaceuticalCompanyId=" + this.getPharmaceuticalCompanyId() + ", storeId=" + this.getStoreId() + ")";
    }
}
