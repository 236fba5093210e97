package com.tormeria.medicalcloud.utils;

/**
 * 微信推送模板
 */
public class WeChatPushTemplate {

    /**
     * 申请连接审核通过
     */
    public final static String  APPLICATION_SUCCESS_NOTIF = "application_success_notify";

    /**
     * 订单取消通知
     */
    public final static String ORDER_CANCEL_NOTIFY = "order_cancel_notify";

    /**
     * 服务结束通知
     */
    public final static String SERVER_FINISHED_NOTIFY = "server_finished_notify";

    /**
     * 已配送通知
     */
    public final static String DELIVERY_FINISHED_NOTIFY = "inquiry_common_notify";

    /**
     * 处方通过
     */
    public final static String PRES_PASS_NOTIFY = "inquiry_common_notify";

    /**
     * 处方过期
     */
    public final static String PRES_TIME_OUT_NOTIFY = "inquiry_common_notify";
}
