/*
 * Stand-in for the maker's push service API library (com.tormeria.push), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.push.pojo.wechat;

import java.util.Map;

import lombok.Data;

/**
 * A WeChat subscribe message to one user.
 */
@Data
public class PushSubscribeMessageReqVO {
    private String clientCode;
    private String openId;
    private String templateCode;
    private String page;
    private Map<String, Map<String, Object>> data;
}
