/*
 * Stores one rational-drug-use audit request record: the mainId it belongs to, the raw request
 * body, the resulting status and the warning details, plus create and modify times. It is a plain
 * mutable bean built on BaseEntity. Nothing in it links its fields, and no check ties status to
 * the warning fields.
 */
package com.tormeria.medicalcloud.pojo.entity;

import java.util.Date;

/**
 * 合理用药审核请求记录表
 */
public class DrugTJAuditEntity extends BaseEntity {

    // 主键
    private Integer id;

    // 合理用药的mainId
    private String mainId;

    // 审核状态
    private Integer status;

    // 警告级别描述
    private String warningLevelDesc;

    // 合理用药请求数据体
    private String requestBody;

    // 审核不通过的原因
    private String warningInfo;

    // 警告级别
    private String warningLevel;

    // 创建时间
    private Date createTime;

    // 修改时间
    private Date modifyTime;

    public Integer getId() {
        return id;
    }

    public String getMainId() {
        return mainId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getWarningLevelDesc() {
        return warningLevelDesc;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public String getWarningInfo() {
        return warningInfo;
    }

    public String getWarningLevel() {
        return warningLevel;
    }

    /**
     * getCreateTime and getModifyTime return the stored Date objects themselves, so changing one
     * through the returned reference also changes this entity.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setWarningLevelDesc(String warningLevelDesc) {
        this.warningLevelDesc = warningLevelDesc;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public void setWarningInfo(String warningInfo) {
        this.warningInfo = warningInfo;
    }

    public void setWarningLevel(String warningLevel) {
        this.warningLevel = warningLevel;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }



}
