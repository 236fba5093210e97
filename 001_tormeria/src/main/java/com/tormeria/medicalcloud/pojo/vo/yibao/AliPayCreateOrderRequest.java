/*
 * Carries the input for an Alipay order request. Lombok generates the accessors and both
 * constructors, and the explicit amount setter replaces the generated one.
 */
package com.tormeria.medicalcloud.pojo.vo.yibao;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel(description="支付宝下单支付入参")
public class AliPayCreateOrderRequest {




    @ApiModelProperty(value = "商户订单号。由商家自定义，64个字符以内，仅支持字母、数字、下划线且需保证在商户端不重复。")
    private String out_trade_no;


    @ApiModelProperty(value = "订单总金额。单位为元，精确到小数点后两位，取值范围：[0.01,100000000] 。")
    private BigDecimal total_amount;


    @ApiModelProperty(value = "订单标题。注意：不可使用特殊字符，如 /，=，& 等。")
    private String subject;


    @ApiModelProperty(value = "产品码。商家和支付宝签约的产品码。 " +
            "枚举值（点击查看签约情况）：QUICK_MSECURITY_PAY：无线快捷支付产品；CYCLE_PAY_AUTH：周期扣款产品。默认值为QUICK_MSECURITY_PAY。")
    private String product_code;


    @ApiModelProperty(value = "支付扩展参数")
    private AliPayExtendParamsEntrty extend_params;


    @ApiModelProperty(value = "机构编码内部")
    private String organCode;

    /**
     * These two fields have no Swagger annotation, so no description is documented for them.
     */
    private String time_expire;

    private String notifyUrl;

    /**
     * 金额截断为两位小数
     */
    public void setTotal_amount(BigDecimal total_amount) {
        // Truncates toward zero instead of rounding, so 12.349 becomes 12.34 and -1.239 becomes
        // -1.23. A null amount throws NullPointerException, and the all-args constructor assigns
        // the field directly, skipping this truncation.
        this.total_amount = total_amount.setScale(2, BigDecimal.ROUND_DOWN);
    }
}
