/*
 * Collects SMS template codes as public string constants, and the class has no behaviour. The
 * Chinese comments name the event each code is meant for. The values are opaque identifiers
 * matched by exact text. Their mixed forms, SMS_ numeric codes, yyy_ and yyy- prefixes, ndefy-
 * prefixes and bare alphanumeric codes, must be kept character for character, including underscore
 * versus hyphen.
 */
package com.tormeria.medicalcloud.utils;

/**
 * All members are compile-time constants, so Java inlines their values into the classes that use
 * them, and those classes must be recompiled to see a changed value. ZRYH_DRUG_STORE_SELF_FETCHING
 * and DONG_YING_HUA_DRUG_STORE_SELF_FETCHING carry the same description but hold different codes,
 * so choosing one selects a different template.
 */
public class SMSTemplate {
    
    /**
     * This code and the next use the SMS_ numeric form rather than a yyy prefix. Their purpose is
     * given only by the constant names.
     */
    public static final String PRESCRIPTION_AUDIT_FAIL = "SMS_175571571";
    
    public static final String PRESCRIPTION_ORDER_SEND_COMPLETE = "SMS_175532330";

    /**
     * 修改处方
     */
    public static final String PRESCRIPTION_UPDATE = "yyy_cfgx";

    /**
     * 处方审核未通过(医生)
     */
    public static final String CHECK_PRES_FAIL = "yyy_cfshwtg";

    /**
     * 处方审核已通过(医生)
     */
    public static final String CHECK_PRES_PASS = "yyy_cfshtg";

    /**
     * 接收处方(医生)
     */
    public static final String RECEIVE_PRES = "yyy_yssdcf";

    /**
     * 处方已过期(医生和患者)
     */
    public static final String PRES_TIMEOUT = "yyy_yfgq";

    /**
     * 药方已收到(患者)
     */
    public static final String PASS_PRES_TO_PATIENT = "yyy_hzsdcf";

    /**
     * 签名(患者)
     */
    public static final String PATIENT_SIGN = "yyy-hzqshw";


    /**
     * 处方已完成流转(患者)
     */
    public static final String PATIENT_TOSIGN = "yyy_pswc";

    /**
     * 药品已发货
     */
    public static final String SEND_GOODS = "yyy-apps";

    /**
     * 医保确认
     */
    public static final String CONFIR_MEDICINE = "yyy-hzdyyqy";

    /**
     * 申请退款
     */
    public static final String APPLY_REFUND = "yyy-hzsqtk";

    /**
     * ***************************** 门诊处方流转流程短信 *****************************
     */


    /**
     * 患者开具处方后 如需延期
     */
    public static final String TO_EXTEND = "63116218d";

    /**
     * 成功延期
     */
    public static final String EXTEND_FALSE = "3911620c3";

    /**
     * 药店接单
     */
    public static final String PRES_CUC = "3911616l7";

    /**
     * 物流配送
     */
    public static final String PRES_LOG = "151161773";

    /**
     * 请确认物流方式
     */
    public static final String WAIT_CONFIRM_LOGISTICS_METHOD="yyy-xzqyfs";

    /**
     * 医保电话1：待用户确认使用医保配送
     */
    public static final String MEDICAL_INSURANCE_PROCESS_EXPRESS="yyy_hzapps";

    /**
     * 已发货，请到药店自取
     */
    public static final String ZRYH_DRUG_STORE_SELF_FETCHING="yyy_hzqy";

    /**
     * 处方审核已通过 自费
     */
    public static final String SELF_FEE="yyy_hzshtg";

    /**
     * 处方在药房审核未通过
     * 发送给医生
     */
    public static final String ZRYH_AUDIT_NOT_PASSED_DOCTOR="yyy_yscfshwtg";

    /**
     * 处方在药房审核未通过
     * 发送给患者
     */
    public static final String ZRYH_AUDIT_NOT_PASSED_PATIENT="yyy_hzcfshwtg";

    /**
     * 已发货，请到药店自取
     */
    public static final String DONG_YING_HUA_DRUG_STORE_SELF_FETCHING="yyy_hzxxgy";


    /**
     * 处方短信推送
     */
    //已发货，请到药房自取
    public static final String NDEFY_DRUG_STORE_SELF_FETCHING="ndefy-yfqy";

    //抱歉，订单已丢失，请到医院重新开具处方
    public static final String NDEFY_CANCEL_ORDER_FAIL="ndefy-cxsb";


    /**
     * 药品支付成功后配送
     */
    public static final String DRUG_PAY_SUCCESS_HUAHONG_DELIVERY="yyy_wczz";



    /**
     * 处方审核已通过 京东配送
     */
    public static final String ZRYH_PAY_SUCCESS_JD_DELIVERY="yyy_hzypzfcg";

    /**
     * 开出无效处方,通知接诊医生
     */
    public static final String PRESCRIBE_INVALID_DRUG="yyy-cfht";

    /**
     * 订单进入退款中状态
     */
    public static final String LOGISTICS_REFUND="yyy_ddtk";
    

    /**
     * 处方已合并发送
     */
    public static final String LOGISTICS_MERGE_SEND="yyy_tjcf";

    
    /**
     * 药房直接领取信息
     */
    public static final String NDEFY_TAKE_DRUG_CODE="ndefy-qym";

    /**
     * 处方审核未通过
     */
    public static final String HYT_AUDIT_NOT_PASS="yyy-yssh";

}
