/*
 * Push message codes for the app: each constant bundles a business code, a jump action code, a
 * numeric push value and the subtitle shown. All five share the action code openPrescription, so
 * busiCode or valueCode (1 to 5) is what tells the events apart.
 */
package com.tormeria.medicalcloud.common.enums;

/**
 * APP 消息推送编码: 业务编码、跳转动作编码、推送编码值、副标题
 */
public enum PushCodeInfoEnum {
    DEPLOY("YYY_DEPLOY", "openPrescription", 1, "处方调配完成"),
    /**
     * The four ZRYH constants follow the review and payment steps in value order: awaiting review
     * (2), review passed (3), review failed (4), paid (5).
     */
    ZRYH_RECEIVE_PRES("YYY_ZRYH_RECEIVE_PRES", "openPrescription", 2, "处方待审核"),
    ZRYH_CHECK_PASS_PRES("YYY_ZRYH_CHECK_PASS_PRES", "openPrescription", 3, "处方审核通过"),
    ZRYH_CHECK_FAIL_PRES("YYY_ZRYH_CHECK_FAIL_PRES", "openPrescription", 4, "处方审核未通过"),
    ZRYH_PAY_PRES("YYY_ZRYH_PAY_PRES", "openPrescription", 5, "处方已支付");

    private final String busiCode;
    private final String actionCode;
    private final Integer valueCode;
    private final String desc;

    PushCodeInfoEnum(String busiCode, String actionCode, Integer valueCode, String desc) {
        this.busiCode = busiCode;
        this.actionCode = actionCode;
        this.valueCode = valueCode;
        this.desc = desc;
    }

    public String getBusiCode() {
        return busiCode;
    }

    public String getActionCode() {
        return actionCode;
    }

    public Integer getValueCode() {
        return valueCode;
    }

    public String getDesc() {
        return desc;
    }
}
