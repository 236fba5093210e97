/*
 * Holds fixed message strings as shared static final constants, so callers can compare against
 * them or show them to users without creating an instance.
 */
package com.tormeria.medicalcloud.common.constants;

public class ErrorConstant {
    //错误字符串
    public final static String ERROR = "ERROR";

    public final static String ORDERSEQ_NOT_EXISTS = "订单编号不存在";

    public final static String MAIN_NOT_QUERY = "未查询到医嘱记录";

    public final static String WX_OPENID_NOT_EMPTY = "微信小程序openId不能为空!";

    public final static String STRING_NOT_TRANSFORM_PINYIN = "字符不能转成汉语拼音";

    public final static String PRESETTLE_ERROR = "预结算失败，请联系客服";

}
