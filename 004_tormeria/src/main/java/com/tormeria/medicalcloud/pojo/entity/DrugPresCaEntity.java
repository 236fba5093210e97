/*
 * Holds the signing record of one prescription as a mutable bean: the prescription id and code, a
 * unique id, the prescription content, the sign status with its description, sync and sign times,
 * the sign result, the stamp and the type. Setters store values as given with no checks, and
 * getters return the stored references, including the Date instances.
 */
package com.tormeria.medicalcloud.pojo.entity;

import java.util.Date;

/**
 * (DrugPresCa)表实体类
 */
public class DrugPresCaEntity extends BaseEntity {

    /**
     * Java serialization matches this value against the one recorded in a stream; a mismatch makes
     * reading fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 处方id
     */
    private String presId;

    /**
     * 处方编码
     */
    private String presCode;

    /**
     * 唯一编码
     */
    private String uniqueId;

    /**
     * 处方内容
     */
    private String presContent;

    /**
     * 签名状态
     */
    private Integer signStatus;

    /**
     * 签名状态描述
     */
    private String signStatusDes;

    /**
     * 同步时间
     */
    private Date synTime;

    /**
     * 签名结果
     */
    private String signResult;

    /**
     * 签名时间
     */
    private Date signTime;

    /**
     * 签章
     */
    private String signStamp;

    /**
     * 处方类型
     */
    private Integer type;


    /**
     * Leaves every field null; callers fill the record through the setters.
     */
    public DrugPresCaEntity() {
    }


    public String getPresId() {
        return presId;
    }

    public void setPresId(String presId) {
        this.presId = presId;
    }

    public String getPresCode() {
        return presCode;
    }

    public void setPresCode(String presCode) {
        this.presCode = presCode;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getPresContent() {
        return presContent;
    }

    public void setPresContent(String presContent) {
        this.presContent = presContent;
    }

    public Integer getSignStatus() {
        return signStatus;
    }

    /**
     * Any Integer or null is accepted, and signStatusDes is a separate field that is not updated
     * to match.
     */
    public void setSignStatus(Integer signStatus) {
        this.signStatus = signStatus;
    }

    public String getSignStatusDes() {
        return signStatusDes;
    }

    public void setSignStatusDes(String signStatusDes) {
        this.signStatusDes = signStatusDes;
    }

    public Date getSynTime() {
        return synTime;
    }

    /**
     * Keeps the caller's Date reference, so later changes to that Date show through getSynTime.
     */
    public void setSynTime(Date synTime) {
        this.synTime = synTime;
    }

    public String getSignResult() {
        return signResult;
    }

    public void setSignResult(String signResult) {
        this.signResult = signResult;
    }

    public Date getSignTime() {
        return signTime;
    }

    public void setSignTime(Date signTime) {
        this.signTime = signTime;
    }

    public String getSignStamp() {
        return signStamp;
    }

    public void setSignStamp(String signStamp) {
        this.signStamp = signStamp;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through getters. String fields are wrapped in
        // single quotes, so a null String prints as 'null', while Integer and Date fields print
        // unquoted; the full presContent is included.
        return "DrugPresCaEntity{" +
                "presId='" + presId + '\'' +
                ", presCode='" + presCode + '\'' +
                ", uniqueId='" + uniqueId + '\'' +
                ", presContent='" + presContent + '\'' +
                ", signStatus=" + signStatus +
                ", signStatusDes='" + signStatusDes + '\'' +
                ", synTime=" + synTime +
                ", signResult='" + signResult + '\'' +
                ", signTime=" + signTime +
                ", signStamp='" + signStamp + '\'' +
                ", type=" + type +
                '}';
    }
}
