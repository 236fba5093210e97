/*
 * Tracks a delivery order from pre-release through rider pickup to completion, cancellation or
 * return; each state has an integer code and a label. getByCode is the only reverse lookup, and
 * unlike the other enums here it throws instead of returning null.
 */
package com.tormeria.medicalcloud.common.enums;

import java.util.stream.Stream;

/**
 * @Classname SysOrderStatus
 * @PackageName com.tormeria.medicalcloud.common.enums
 * @Description 系统订单状态枚举
 */
public enum SysOrderStatus {

    /**
     * 预创建
     */
    PRE(10, "预发布"),

    /**
     * 系统已经发布订单
     */
    PENDING(20, "发布订单-待接单"),

    /**
     * 骑手已经抢单
     */
    GRAB_ORDER(30, "骑手接单-待取货"),

    /**
     * 骑士已经到店
     */
    ARRIVAL_SHOP(40, "骑士到店"),

    /**
     * 骑士已经揽件
     */
    IN_DELIVERY(50, "已取货配送中"),

    /**
     * 骑士已经到达目的地
     */
    ARRIVED(60, "骑手已送达目的地"),

    /**
     * 商家确认订单完成 完结订单
     */
    FINISHED(80, "收件人已收货，订单完成"),

    /**
     * 已取消
     */
    CANCELED(70, "已取消"),

    /**
     * 纠投异常包裹返回中
     */
    ERR_RETURNING(90, "妥投异常之物品返回中"),

    /**
     * 纠投异常包裹返回完成
     */
    ERR_RETURNING_OVER(100, "妥投异常之物品返回完成"),

    /**
     *订单派送异常
     */
    ERROR(1000, "订单配送异常");


    /**
     * 订单状态码
     */
    private final Integer code;

    /**
     * 订单状态描述
     */
    private final String desc;

    /**
     * Takes an int that autoboxes into the Integer field, so code() never returns null.
     */
    SysOrderStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }


    public Integer code() {
        return code;
    }

    public String desc() {
        return desc;
    }


    /**
     * Streams values() in declaration order and returns the first constant whose code equals the
     * argument; a null or unknown code, such as 75, throws IllegalArgumentException. Declaration
     * order puts CANCELED (70) after FINISHED (80).
     */
    public static SysOrderStatus getByCode(Integer code) {
        return Stream.of(SysOrderStatus.values())
                .filter(e -> e.code.equals(code))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("无效订单状态码"));
    }
}
