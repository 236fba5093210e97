/*
 * Request body whose only content is the callback payload under data.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 医保移动支付回调请求
 */
@Data
public class MedicalNotifyReq {
    @ApiModelProperty(value = "回调数据")
    private MedicalPayNotifyVo data;
}
