/*
 * One message entry of a single-user push: action type, text, receiver and sender accounts, and an
 * optional delay. Lombok generates getters and setters only.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PushSingleMsgDataVO {

    @ApiModelProperty(value = "【必填】user=指定用户发送消息，system=发送系统消息", example = "【必填】user=指定用户发送消息，system=发送系统消息")
    private String actionType;

    @ApiModelProperty(value = "【必填】消息内容", example = "【必填】消息内容")
    private  String message;

    @ApiModelProperty(value = "【必填】接收者账号", example = "【必填】接收者账号")
    private AccountVO toAccount;

    @ApiModelProperty(value = "【必填】发送者账号", example = "【必填】发送者账号")
    private AccountVO fromAccount;

    /**
     * A Long, so an unset delay stays null rather than 0.
     */
    @ApiModelProperty(value = "【选填】是否延迟,整数 1000毫秒", example = "【选填】是否延迟，是否延迟,整数 1000毫秒")
    private  Long syncFlag;

}
