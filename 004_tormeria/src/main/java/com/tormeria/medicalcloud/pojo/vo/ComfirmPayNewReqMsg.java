/*
 * Holds the payment channel's result nested in a confirmation request: order id, amount paid, Y/N
 * success flag, merchant number, transaction time as text, the field documented as card number,
 * and optional item ids. Only getters and setters are generated, so equals and hashCode stay those
 * of Object.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.Arrays;

@Getter
@Setter
public class ComfirmPayNewReqMsg {
        @ApiModelProperty(value = "支付订单号",required = true)
        private String orderid;
        @ApiModelProperty(value = "支付金额",required = true)
        private String payment;
        @ApiModelProperty(value = "支付标识Y成功，N失败",required = true)
        private String success;
        @ApiModelProperty(value = "商户号",required = true)
        private String posid;
        @ApiModelProperty(value = "交易日期  yyyy-MM-dd HH:mm:ss",required = true)
        private String accdate;
        @ApiModelProperty(value = "银行卡号",required = true)
        private String usrmsg;
        @ApiModelProperty(value = "不收费项目id  数组类型",required = false)
        private String[] item;



        /**
         * Arrays.toString prints the item elements rather than an array identity string, and
         * prints null for a null array. The other fields are each wrapped in single quotes.
         */
        @Override
        public String toString() {
                return "ComfirmPayNewReqMsg{" +
                        "orderid='" + orderid + '\'' +
                        ", payment='" + payment + '\'' +
                        ", success='" + success + '\'' +
                        ", posid='" + posid + '\'' +
                        ", accdate='" + accdate + '\'' +
                        ", usrmsg='" + usrmsg + '\'' +
                        ", item=" + Arrays.toString(item) +
                        '}';
        }
}
