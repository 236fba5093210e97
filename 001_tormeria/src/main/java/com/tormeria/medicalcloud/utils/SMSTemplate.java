/*
 * Holds the template codes passed when sending SMS notifications for prescription, audit,
 * delivery, pickup and refund events. Each constant's Javadoc names the event it is used for. The
 * values come in two shapes: codes prefixed with "SMS_" followed by digits, and short lowercase
 * codes with a prefix and a hyphen or underscore.
 */
package com.tormeria.medicalcloud.utils;

/**
 * Only static final String constants, with no methods or state, so the values are inlined at
 * compile time into any class that uses them. Because the codes are compared as exact strings,
 * hyphen versus underscore and letter case must be kept exactly when editing a value.
 */
public class SMSTemplate {

    /**
     * 处方审核失败
     */
    public final static String PRESCRIPTION_AUDIT_FAIL = "SMS_175571571";
    /**
     * 处方单订单发货完成
     */
    public final static String PRESCRIPTION_ORDER_SEND_COMPLETE = "SMS_175532330";

    /**
     * 处方变更
     */
    public final static String PRESCRIPTION_UPDATE = "yyy_cfgx";
    /**
     * 处方审核未通过
     */
    public final static String CHECK_PRES_FAIL = "yyy_cfshwtg";

    /**
     * 处方审核通过
     */
    public final static String CHECK_PRES_PASS = "yyy_cfshtg";

    /**
     * 收到处方
     */
    public final static String RECEIVE_PRES = "yyy_yssdcf";

    /**
     * 处方是否逾期
     */
    public final static String PRES_TIMEOUT = "yyy_yfgq";

    /**
     * 处方发送给患者
     */
    public final static String PASS_PRES_TO_PATIENT = "yyy_hzsdcf";

    /**
     * 患者签收成功
     */
    public final static String PATIENT_SIGN = "yyy-hzqshw";

    /**
     * 患者是否领取完成
     */
    public final static String PATIENT_TOSIGN = "yyy_pswc";

    /**
     * 是否已发货
     */
    public final static String SEND_GOODS = "yyy-apps";

    /**
     * 是否确认领药
     */
    public final static String CONFIR_MEDICINE = "yyy-hzdyyqy";

    /**
     * 是否申请退款
     */
    public final static String APPLY_REFUND = "yyy-hzsqtk";

    /**
     * 物流配送方式未选择
     */
    public final static String WAIT_CONFIRM_LOGISTICS_METHOD = "yyy-xzqyfs";

    /**
     * 医保配送处方单待补贴配送方式
     */
    public final static String MEDICAL_INSURANCE_PROCESS_EXPRESS = "yyy_hzapps";

    /**
     * 药店待自取
     */
    public final static String ZRYH_DRUG_STORE_SELF_FETCHING = "yyy_hzqy";

    /**
     * 自费处方审核通过
     */
    public final static String SELF_FEE = "yyy_hzshtg";

    /**
     * 审核未通过通知医生
     */
    public final static String ZRYH_AUDIT_NOT_PASSED_DOCTOR  = "yyy_yscfshwtg";

    /**
     * 审核未通过通知患者
     */
    public final static String ZRYH_AUDIT_NOT_PASSED_PATIENT  = "yyy_hzcfshwtg";

    /**
     * 待自取
     */
    public final static String DONG_YING_HUA_DRUG_STORE_SELF_FETCHING = "yyy_hzxxgy";

    /**
     * 药师审核通过，药房发货
     */
    public final static String NDEFY_DRUG_STORE_SELF_FETCHING = "ndefy-yfqy";

    /**
     * 取消订单失败
     */
    public final static String NDEFY_CANCEL_ORDER_FAIL = "ndefy-cxsb";


    /**
     * 支付成功，京东配送
     */
    public final static String ZRYH_PAY_SUCCESS_JD_DELIVERY = "yyy_hzypzfcg";

    /**
     * 微信订阅消息
     */
    public final static String DRUG_PAY_SUCCESS_HUAHONG_DELIVERY = "yyy_wczz";

    /**
     * 处方失效短信通知模板
     */
    public final static String PRESCRIBE_INVALID_DRUG = "yyy-cfht";

    /**
     * 物流退款
     */
    public final static String LOGISTICS_REFUND = "yyy_ddtk";

    /**
     * 物流合并发送
     */
    public final static String LOGISTICS_MERGE_SEND = "yyy_tjcf";

    /**
     * 取药码
     */
    public final static String NDEFY_TAKE_DRUG_CODE = "ndefy-qym";

    /**
     * 通知医生当前处方需要修改
     */
    public final static String HYT_AUDIT_NOT_PASS = "yyy-yssh";
}
