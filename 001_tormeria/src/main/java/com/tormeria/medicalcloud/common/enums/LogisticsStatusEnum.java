/*
 * Lists shipment tracking states keyed by string codes with display messages, some of which
 * contain XXX markers, and builds a code-to-constant map when the class loads.
 */
package com.tormeria.medicalcloud.common.enums;

import java.util.HashMap;
import java.util.Map;

public enum LogisticsStatusEnum {
    /**
     * The declaration order does not follow the codes, for example "15" comes after "20", so
     * ordinal() and values() order must not be read as code order.
     */
    PAID("10", "订单支付成功，等待药房配药"),
    SENT("20", "药房配药完成, 等待接收中"),
    WAIT_SUCCESS("15", "物流下单成功, 等待快递揽收"),
    THIRTY("30", "快件在【XXX营业点】已装车,准备发往 【XXX集散中心"),
    THIRTY_ONE("31", "快件到达 【XXX集散中心】"),
    THREE_THOUSAND_AND_THIRTY_SIX("3036", "快件在XXX ,准备送往下一站"),
    FORTY_FOUR("44", "正在派送途中,请您准备签收(派件人:XXX,电话:XXX)"),
    FIFTY("50","顺丰已收件"),
    SEVENTY("70", "由于XXX原因 派件不成功"),
    EIGHTY("80","已签收,感谢使用顺丰,期待再次为您服务"),
    EIGHT_THOUSAND("8000", "在官网运单资料&签收图,可查看签收人信"),
    ONE_HUNDRED_AND_THIRTY("130","快件到达顺丰店/站"),
    SIX_HUNDRED_AND_SEVEN("607","代理收件"),
    NINETY_NINE("99","应客户要求,快件正在转寄中"),
    SIX_HUNDRED_AND_FORTY_EIGHT("648","快件已退回/转寄,新单号为: XXX");


    private String value;
    private String display;

    LogisticsStatusEnum(String value, String display) {
        this.value = value;
        this.display = display;
    }

    /**
     * This is declared after the constants but before the static block, which is the order the
     * block needs in order to fill it.
     */
    private static Map<String, LogisticsStatusEnum> valueMap = new HashMap<>();

    static {
        for (LogisticsStatusEnum e : LogisticsStatusEnum.values()) {
            valueMap.put(e.value, e);
        }
    }
    public String getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }
}
