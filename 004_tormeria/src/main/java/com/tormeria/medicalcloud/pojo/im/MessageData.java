package com.tormeria.medicalcloud.pojo.im;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * IM消息内容
 */
@Data
public class MessageData {

    /**
     * 消息文本
     */
    @ApiModelProperty("消息文本")
    private String text;
}
