/*
 * Stand-in for the maker's push service API library (com.tormeria.push), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.push.pojo.umeng.android;

import java.util.Map;

import lombok.Data;

/**
 * A push to one Android device.
 */
@Data
public class AndroidUnicastReqVO {
    private String clientCode;
    private String busiCode;
    private String deviceTokens;
    private String userId;
    private String title;
    private String ticker;
    private String text;
    private String description;
    private Map<String, String> extra;
}
