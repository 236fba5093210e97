/*
 * Request body for sending messages for one visit. Its constraints apply only when the caller
 * triggers Bean Validation.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 发送单人消息
 */
@Getter
@Setter
@ApiModel
public class PushSingleMsgReqVO {

    @ApiModelProperty(value = "【必填】业务编码", example = "【必填】业务编码")
    @NotBlank(message = "业务编码不能为空")
    private String busiCode;


    @ApiModelProperty(value = "【必填】就诊ID", example = "【必填】就诊ID")
    @NotBlank(message = "就诊ID不能为空")
    private String uniqueId;


    @ApiModelProperty("【必填】消息内容数据")
    @NotNull(message = "消息内容不能为空")
    private List<PushSingleMsgDataVO> msgData;

}
