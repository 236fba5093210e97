/*
 * Holds the shared settings of a prescription push: a retry count, audit and callback flags, a
 * callback URL, a business type and a main id. It also holds two constants: a key prefix for
 * failed-push records and a base retry interval of 60. The fields are plain mutable state with no
 * checks, and subclasses add the payload.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

/**
 * 推送处方公共字段类
 **/
public class MedicalMoveMainCommonVO {

    //推送失败记录的键前缀
    public static final String PUSH_MAIN_ERROR_SEPARATOR = "PUSH_MAIN_ERROR_";

    //失败之后重试推送的基础间隔
    public static final Integer PUSH_MAIN_ERROR_RETRY_BASE_TIME = 60;

    /**
     * 重试次数
     */
    private Integer retryCount = 1;

    /**
     * 是否经过审核处理
     */
    private Integer isHaveAudit = 0;
    /**
     * 是否回调
     */
    private Integer isCallBack = 0;

    /**
     * 回调url
     */
    private String callBackUrl;

    /**
     * 业务类型
     */
    private Integer sourceType;

    /**
     * 主表id
     */
    private String mainId;


    /**
     * Returns 1 on a new object, since the field starts at 1, until a setter changes it.
     */
    public Integer getRetryCount() {
        return retryCount;
    }

    /**
     * Returns 0 until set, because the flag starts at 0.
     */
    public Integer getIsHaveAudit() {
        return isHaveAudit;
    }

    /**
     * Also starts at 0, so the callback flag is off unless set.
     */
    public Integer getIsCallBack() {
        return isCallBack;
    }

    /**
     * Has no default, so it is null until set.
     */
    public String getCallBackUrl() {
        return callBackUrl;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public String getMainId() {
        return mainId;
    }

    /**
     * Stores any value, including null or zero, without a range check.
     */
    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public void setIsHaveAudit(Integer isHaveAudit) {
        this.isHaveAudit = isHaveAudit;
    }

    public void setIsCallBack(Integer isCallBack) {
        this.isCallBack = isCallBack;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }
}
