/*
 * Stand-in for the maker's push service API library (com.tormeria.push), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.push.pojo.umeng.ios;

import java.util.Map;

import lombok.Data;

/**
 * A push to one iOS device.
 */
@Data
public class IOSUnicastReqVO {
    private String clientCode;
    private String busiCode;
    private String deviceTokens;
    private String userId;
    private String title;
    private String subTitle;
    private String body;
    private String description;
    private Map<String, String> extra;
}
