/*
 * Holds WeChat push template keys as compile-time string constants. DELIVERY_FINISHED_NOTIFY,
 * PRES_PASS_NOTIFY and PRES_TIME_OUT_NOTIFY share one value, so a receiver cannot tell them apart
 * by key alone.
 */
package com.tormeria.medicalcloud.utils;

public class WeChatPushTemplate {
    
    public static final String APPLICATION_SUCCESS_NOTIF = "application_success_notify";
    
    public static final String ORDER_CANCEL_NOTIFY = "order_cancel_notify";
    
    public static final String SERVER_FINISHED_NOTIFY = "server_finished_notify";
    
    public static final String DELIVERY_FINISHED_NOTIFY = "inquiry_common_notify";
    
    public static final String PRES_PASS_NOTIFY = "inquiry_common_notify";
    
    public static final String TREATMENT_WARN = "treatment_warn";

    public static final String PRES_TIME_OUT_NOTIFY = "inquiry_common_notify";

    public static final String PERS_OVER_NOTIFY = "prescription_produce_notice";
}
