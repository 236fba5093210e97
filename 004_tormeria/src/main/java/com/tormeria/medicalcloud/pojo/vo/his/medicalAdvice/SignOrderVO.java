/*
 * Signature details for one order. Every field starts as an empty string rather than null, so an
 * unset value reads back as empty.
 */
package com.tormeria.medicalcloud.pojo.vo.his.medicalAdvice;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class SignOrderVO {
    @ApiModelProperty(value = "医嘱流水号")
    private String orderId = "";

    @ApiModelProperty(value = "签名时机【E】")
    private String signType = "";

    @ApiModelProperty(value = "证书ID")
    private String certId = "";

    @ApiModelProperty(value = "证书类型")
    private String certType = "";

    @ApiModelProperty(value = "签名信息")
    private String signData = "";
}
