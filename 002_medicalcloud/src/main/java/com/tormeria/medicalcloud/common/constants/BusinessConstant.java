package com.tormeria.medicalcloud.common.constants;

/**
 * <p>
 * 常量设置
 * </p>
 **/
public class BusinessConstant {

    /**
     *  业务码
     */
    public final static String YYY_BUSI_CODE = "zxzx";

    /**
     * 短信 sdk 类型
     */
    public final static String SMS_APP_SDK_TYPE = "ali";

    /**
     * 患者应用编码
     */
    public final static String PATIENT_APPLICATION_CODE = "EHOS_PATIENT";

    /**
     * 医生应用编码
     */
    public final static String DOCTOR_APPLICATION_CODE = "EHOS_DOCTOR";

    /**
     * 患者消息推送 appCode
     */
    public final static String PATIENT_APP_MSG_APP_CODE = "hytdz";

    /**
     * 医生消息推送 appCode
     */
    public final static String DOCTOR_APP_MSG_APP_CODE = "hytys";

    /**
     * 系统生成操作
     */
    public final static String SYSTEM_ACTION_TYPE = "system";

    /**
     * 公用时间延迟
     */
    public final static Long COMMON_DELAY_TIME = 1000L;

    /**
     * 配送费信息
     */
    public final static String COURIER_PRICE_MSG = "配送费";

    /**
     * 药师服务费及保险费信息
     */
    public final static String SERVICE_FEE_MSG = "药师服务费及保险费";

    /**
     * JSAPI 支付
     */
    public final static String JSAPI_PAY_TYPE = "JSAPI";

    /**
     * app 端支付
     */
    public final static String APP_PAY_TYPE = "APP";

    /**
     * 服务体系免费类型
     */
    public final static Integer SERVICE_SYSTEM_FREE_TYPE = 2;

    /**
     * 服务体系计点类型
     */
    public final static Integer SERVICE_SYSTEM_POINT_TYPE = 1;

    /**
     * 药师端分组编码
     */
    public final static String PHARMACEUTIST_CODE = "cfgl";

    /**
     * 药师端分组编码
     */
    public final static String PHARMACEUTIST_CODE_ZY = "cfglzy";

    /**
     * 审核不通过退款消息
     */
    public final static String BACK_MESSAGE = "审核不通过退款";

    /**
     * 短信消息推送
     */
    public final static String SMS_PUSH_TYPE = "sms";
    /**
     * App消息推送
     */
    public final static String APP_PUSH_TYPE = "youmengPush";
    /**
     * 微信消息推送
     */
    public final static String WX_PUSH_TYPE = "weChatApplets";

    //航天城二院东工业区
    public static final String FREE_HT_EAST = "航天二院东工业区";
    //航天城二院西工业区
    public static final String FREE_HT_WEST = "航天二院西工业区";
    //物流价格
    public static final String FREE_LOGISTICS = "0";

    //联系电话
    public static final String NCEFY_PHONE = "400-000-0000";

    /**
     * 用户中心业务代码
     */
    public static final String WORK_SERVICE_CODE = "yyy";

    /**
     * 签名编码
     */
    public static final String SIGN_CODE = "signCode";

    /**
     * 医生编码
     */
    public static final String DOCTOR_CODE = "doctorCode";

    /**
     * 患者编码
     */
    public static final String PATIENT_CODE = "patientCode";
}
