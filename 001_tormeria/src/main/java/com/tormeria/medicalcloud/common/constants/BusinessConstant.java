/*
 * Gathers constants shared across business code: busicodes, client application and
 * message-platform codes, push channel types, payment types, fee labels, free-delivery area names
 * and service fee types. The String constants are compile-time constants, so their values are
 * copied into each class that reads them, and changing one here means rebuilding those classes
 * too.
 */
package com.tormeria.medicalcloud.common.constants;

/**
 * 业务常量
 * 提供所有的业务中用到的常量
 */
public class BusinessConstant {

    /**
     * 银医医中心的busicode
     */
    public static final String YYY_BUSI_CODE = "zxzx";

    /**
     * 阿里云短信的sdk类型
     */
    public static final String SMS_APP_SDK_TYPE = "ali";

    /**
     * 患者端
     */
    public static final String PATIENT_APPLICATION_CODE = "EHOS_PATIENT";
    /**
     * 医生端
     */
    public static final String DOCTOR_APPLICATION_CODE = "EHOS_DOCTOR";
    /**
     * 患者端消息平台编码
     */
    public static final String PATIENT_APP_MSG_APP_CODE = "hytdz";
    /**
     * 医生端消息平台编码
     */
    public static final String DOCTOR_APP_MSG_APP_CODE = "hytys";
    /**
     * 系统自动发送量优惠券类型
     */
    public static final String SYSTEM_ACTION_TYPE = "system";

    /**
     * Boxed Long, so unlike the String constants it is not inlined into callers; its unit depends
     * on the call that receives it.
     */
    public static final Long COMMON_DELAY_TIME = 1000L;
    /**
     * Label text for the delivery fee entry.
     */
    public static final String COURIER_PRICE_MSG = "配送费";
    public static final String SERVICE_FEE_MSG = "药师服务费及保险费";
    /**
     * Payment type strings, matched as plain text wherever they are used.
     */
    public static final String JSAPI_PAY_TYPE = "JSAPI";
    public static final String APP_PAY_TYPE = "APP";
    /**
     * 服务项目免费类型（无需付费）
     */
    public static final Integer SERVICE_SYSTEM_FREE_TYPE = 2;
    /**
     * 服务项目免费类型1（需要付费）
     */
    public static final Integer SERVICE_SYSTEM_POINT_TYPE = 1;
    /**
     * 银医服务PHARMACEUTIST_CODE
     */
    public static final String PHARMACEUTIST_CODE = "cfgl";
    /**
     * 银医服务PHARMACEUTIST_CODE线下
     */
    public static final String PHARMACEUTIST_CODE_ZY = "cfglzy";
    /**
     * 审核不通过退款原因
     */
    public static final String BACK_MESSAGE = "审核不通过退款";
    /**
     * SMS_PUSH_TYPE
     */
    public static final String SMS_PUSH_TYPE = "sms";
    /**
     * APP_PUSH_TYPE
     */
    public static final String APP_PUSH_TYPE = "youmengPush";

    /**
     * WX_PUSH_TYPE
     */
    public static final String WX_PUSH_TYPE = "weChatApplets";
    /**
     * FREE_HT_EAST
     */
    public static final String FREE_HT_EAST = "航天二院东工业区";
    /**
     * FREE_HT_WEST
     */
    public static final String FREE_HT_WEST = "航天二院西工业区";

    /**
     * Free-logistics flag held as the string "0", so it matches only the text "0", never the
     * number 0.
     */
    public static final String FREE_LOGISTICS = "0";

    /**
     * Phone number kept as display text, dashes included.
     */
    public static final String NCEFY_PHONE = "400-000-0000";

    /**
     * busicode
     */
    public static final String WORK_SERVICE_CODE = "yyy";
}
