/*
 * Top-level group-push request that ties a business code and treatment ID to a list of
 * PushGroupMsgDataVO messages.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PushGroupMsgReqVO {

    @NotBlank(message = "业务编码不能为空")
    @ApiModelProperty(value = "【必填】业务编码", example = "【必填】业务编码")
    private String busiCode;
    @NotBlank(message = "就诊ID不能为空")
    @ApiModelProperty(value = "【必填】就诊ID", example = "【必填】就诊ID")
    private String treatmentId;
    @NotNull(message = "消息内容不能为空")
    @ApiModelProperty(value = "【必填】消息内容数据")
    private List<PushGroupMsgDataVO> msgData;
}
