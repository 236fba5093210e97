/*
 * Carries the filter and paging parameters for a manage-side drug store list query: an app code,
 * page number and size, and optional filters for store name, online status and company. It has no
 * logic beyond the accessors. equals, hashCode and toString each go over the same six fields in
 * the same order, so two requests with equal field values compare equal and hash alike.
 */
package com.tormeria.medicalcloud.pojo.vo.drugstore.page;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@ApiModel(value = "管理端药房列表请求VO")
public class DrugStoreManageListReqVO {

    @ApiModelProperty(value = "appCode【必填】")
    @NotBlank(message = "appCode不能为空")
    private String appCode;

    /**
     * Only presence is checked, so zero or negative page numbers and sizes pass validation; any
     * range check has to happen where the paging is applied.
     */
    @ApiModelProperty(value = "页数【必填】")
    @NotNull(message = "页数不能为空")
    private Integer pageNum;

    @ApiModelProperty(value = "记录数【必填】")
    @NotNull(message = "记录数不能为空")
    private Integer pageSize;

    @ApiModelProperty(value = "药房名称")
    private String storeName;

    /**
     * Being a list, this lets a caller filter on several statuses at once. Nothing here limits the
     * values or rejects duplicates.
     */
    @ApiModelProperty(value = "是否上线【0-下线 1-上线】")
    private List<Integer> onlineStatus;

    @ApiModelProperty(value = "药商ID")
    private String pharmaceuticalCompanyId;

    public String getAppCode() {
        return appCode;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getStoreName() {
        return storeName;
    }

    public List<Integer> getOnlineStatus() {
        return onlineStatus;
    }

    public String getPharmaceuticalCompanyId() {
        return pharmaceuticalCompanyId;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setOnlineStatus(List<Integer> onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setPharmaceuticalCompanyId(String pharmaceuticalCompanyId) {
        this.pharmaceuticalCompanyId = pharmaceuticalCompanyId;
    }

    @Override
    public String toString() {
        return "DrugStoreManageListReqVO(appCode=" + this.getAppCode() + ", pageNum=" + this.getPageNum() + ", pageSize=" + this.getPageSize() + ", storeName=" + this.getStoreName() + ", onlineStatus=" + this.getOnlineStatus() + ", pharmaceuticalCompanyId=" + this.getPharmaceuticalCompanyId() + ")";
    }

    /**
     * Compares field by field with null-safe checks, so a null field equals only another null.
     * onlineStatus uses List.equals, so [1, 0] and [0, 1] are unequal because order counts.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DrugStoreManageListReqVO)) return false;
        final DrugStoreManageListReqVO other = (DrugStoreManageListReqVO) o;
        // canEqual lets a subclass that overrides it refuse the match, which keeps equals
        // symmetric when one side is a subclass instance.
        if (!other.canEqual((Object) this)) return false;
        final Object this$appCode = this.getAppCode();
        final Object other$appCode = other.getAppCode();
        if (this$appCode == null ? other$appCode != null : !this$appCode.equals(other$appCode)) return false;
        final Object this$pageNum = this.getPageNum();
        final Object other$pageNum = other.getPageNum();
        if (this$pageNum == null ? other$pageNum != null : !this$pageNum.equals(other$pageNum)) return false;
        final Object this$pageSize = this.getPageSize();
        final Object other$pageSize = other.getPageSize();
        if (this$pageSize == null ? other$pageSize != null : !this$pageSize.equals(other$pageSize)) return false;
        final Object this$storeName = this.getStoreName();
        final Object other$storeName = other.getStoreName();
        if (this$storeName == null ? other$storeName != null : !this$storeName.equals(other$storeName)) return false;
        final Object this$onlineStatus = this.getOnlineStatus();
        final Object other$onlineStatus = other.getOnlineStatus();
        if (this$onlineStatus == null ? other$onlineStatus != null : !this$onlineStatus.equals(other$onlineStatus))
            return false;
        final Object this$pharmaceuticalCompanyId = this.getPharmaceuticalCompanyId();
        final Object other$pharmaceuticalCompanyId = other.getPharmaceuticalCompanyId();
        if (this$pharmaceuticalCompanyId == null ? other$pharmaceuticalCompanyId != null : !this$pharmaceuticalCompanyId.equals(other$pharmaceuticalCompanyId))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof DrugStoreManageListReqVO;
    }

    /**
     * Mixes the same fields in the same order as equals, so equal objects get equal hashes. Each
     * step multiplies by 59 and adds the field's hash, or 43 for null. With every field null the
     * result goes 1*59+43 = 102, then 102*59+43 = 6061, and so on, wrapping silently on int
     * overflow.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $appCode = this.getAppCode();
        result = result * PRIME + ($appCode == null ? 43 : $appCode.hashCode());
        final Object $pageNum = this.getPageNum();
        result = result * PRIME + ($pageNum == null ? 43 : $pageNum.hashCode());
        final Object $pageSize = this.getPageSize();
        result = result * PRIME + ($pageSize == null ? 43 : $pageSize.hashCode());
        final Object $storeName = this.getStoreName();
        result = result * PRIME + ($storeName == null ? 43 : $storeName.hashCode());
        final Object $onlineStatus = this.getOnlineStatus();
        result = result * PRIME + ($onlineStatus == null ? 43 : $onlineStatus.hashCode());
        final Object $pharmaceuticalCompanyId = this.getPharmaceuticalCompanyId();
        result = result * PRIME + ($pharmaceuticalCompanyId == null ? 43 : $pharmaceuticalCompanyId.hashCode());
        return result;
    }
}
