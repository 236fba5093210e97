/*
 * Describes one message in a group push: an action type that chooses user or system delivery, the
 * text, optional recipients and sender, and an optional delay. Bean Validation rejects only a
 * blank action type or message.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PushGroupMsgDataVO {

    @NotBlank(message = "消息类型不能为空")
    @ApiModelProperty(value = "【必填】user=指定用户发送消息，system=发送系统消息", example = "【必填】user=指定用户发送消息，system=发送系统消息")
    private String actionType;
    @NotBlank(message = "消息内容不能为空")
    @ApiModelProperty(value = "【必填】消息内容", example = "【必填】消息内容")
    private String message;
    /**
     * This field has no constraint, so a null or empty list passes validation.
     */
    @ApiModelProperty(value = "【选填】接收者账号 集合")
    private List<AccountVO> toAccount;
    @ApiModelProperty(value = "【选填】发送者账号", example = "【选填】发送者账号")
    private AccountVO fromAccount;
    @ApiModelProperty(value = "【选填】是否延迟,整数 1000毫秒", example = "【选填】是否延迟，是否延迟,整数 1000毫秒")
    private Long syncFlag;
}
