/*
 * Describes one specimen entry with an Integer key bbdm, an app code, a name and a serviceOid. The
 * fields are read and written through getters and setters, and ApiModelProperty documents them for
 * Swagger. Unlike the other entities here, it extends nothing and implements Serializable
 * directly. The equals, hashCode and toString methods use all four fields.
 */
package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class MosInspectionBbEntity implements Serializable {
    /**
     * This is a fixed serialization id. Changing it breaks the reading of instances serialized
     * under the old value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 标本代码-主键
     */
    @ApiModelProperty("标本代码-主键")
    private Integer bbdm;

    /**
     * 机构code
     */
    @ApiModelProperty("机构code")
    private String appCode;

    /**
     * 标本名称
     */
    @ApiModelProperty("标本名称")
    private String bbName;

    /**
     * 标本长代码
     */
    @ApiModelProperty("标本长代码")
    private String serviceOid;

    /**
     * The key is a boxed type, so it may be null before it is set. The equals and hashCode methods
     * treat null as a value of its own.
     */
    public Integer getBbdm() {
        return bbdm;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getBbName() {
        return bbName;
    }

    public String getServiceOid() {
        return serviceOid;
    }

    public void setBbdm(Integer bbdm) {
        this.bbdm = bbdm;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setBbName(String bbName) {
        this.bbName = bbName;
    }

    public void setServiceOid(String serviceOid) {
        this.serviceOid = serviceOid;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MosInspectionBbEntity)) return false;
        final MosInspectionBbEntity other = (MosInspectionBbEntity) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$bbdm = this.getBbdm();
        final Object other$bbdm = other.getBbdm();
        // bbdm is compared through Integer.equals, which compares values rather than references,
        // so two separately boxed keys of 1000 still match.
        if (this$bbdm == null ? other$bbdm != null : !this$bbdm.equals(other$bbdm)) return false;
        final Object this$appCode = this.getAppCode();
        final Object other$appCode = other.getAppCode();
        if (this$appCode == null ? other$appCode != null : !this$appCode.equals(other$appCode)) return false;
        final Object this$bbName = this.getBbName();
        final Object other$bbName = other.getBbName();
        if (this$bbName == null ? other$bbName != null : !this$bbName.equals(other$bbName)) return false;
        final Object this$serviceOid = this.getServiceOid();
        final Object other$serviceOid = other.getServiceOid();
        if (this$serviceOid == null ? other$serviceOid != null : !this$serviceOid.equals(other$serviceOid))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof MosInspectionBbEntity;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // An Integer hashes to its own value. With bbdm=7 and the other three fields null:
        // 1*59+7=66, then 66*59+43=3937, then 3937*59+43=232326, then 232326*59+43=13707277.
        int result = 1;
        final Object $bbdm = this.getBbdm();
        result = result * PRIME + ($bbdm == null ? 43 : $bbdm.hashCode());
        final Object $appCode = this.getAppCode();
        result = result * PRIME + ($appCode == null ? 43 : $appCode.hashCode());
        final Object $bbName = this.getBbName();
        result = result * PRIME + ($bbName == null ? 43 : $bbName.hashCode());
        final Object $serviceOid = this.getServiceOid();
        result = result * PRIME + ($serviceOid == null ? 43 : $serviceOid.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as null.
        return "MosInspectionBbEntity(bbdm=" + this.getBbdm() + ", appCode=" + this.getAppCode() + ", bbName=" + this.getBbName() + ", serviceOid=" + this.getServiceOid() + ")";
    }
}
