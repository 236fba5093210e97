/*
 * Message to push to one user: user id, business code and body, all plain strings with no length
 * or format checks.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * GoEasy按用户推送消息入参
 */
@Data
public class GoeasyPushMsgWithUserIdReqVO {
    @ApiModelProperty(value = "用户ID")
    private String userId;

    @ApiModelProperty(value = "业务编码")
    private String busiCode;

    @ApiModelProperty(value = "消息内容")
    private String body;
}
