/*
 * Describes one settled order line, and Lombok @Data generates its accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.unifiedPayVo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class UnifiedOrderDetailListVo {
    private String settleNum;

    private String providerOrderNo;
    @ApiModelProperty(value = "1: 支付宝 3: 微信 7: 银行卡无跳转支付")
    private String provider;
    private String settleAmount;
    private String busiType;
    private String settleDate;
    private String payStatus;

    /**
     * Reads its argument, not the field: "1" returns "ZFB", while anything else, such as "3" or
     * "7", returns "WECHAT"; a null argument throws NullPointerException.
     */
    public String getProviderStr(String provider){
        if (provider.equals("1")) {
            return "ZFB";
        } else {
            return "WECHAT";
        }

    }
}
