/*
 * Stand-in for the maker's push service API library (com.tormeria.push), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.push.pojo.alisms;

import java.util.Map;

import lombok.Data;

/**
 * An SMS to one phone: template, sign and parameters.
 */
@Data
public class AliSmsSendAuthCodeReqPhoneVO {
    private String appSdkType;
    private String smsAppCode;
    private String signCode;
    private String templateCode;
    private String phone;
    private Map<String, Object> params;
}
