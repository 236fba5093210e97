/*
 * Generic interface reply with a string code, a message and data of type T. It is usually built
 * through two static factories that fix the code, one for success with data and one for failure
 * with a message.
 */
package com.tormeria.medicalcloud.pojo.vo.third;

import lombok.Data;

/**
 * 云台接口响应
 */
@Data
public class ZryhYunTaiResponseVo<T> {
    /** 响应码 0成功 1失败 */
    private String code;

    /** 提示信息 */
    private String msg;

    /** 业务数据 */
    private T data;

    /**
     * 成功
     */
    public static <T> ZryhYunTaiResponseVo<T> success(T data) {
        ZryhYunTaiResponseVo<T> vo = new ZryhYunTaiResponseVo<>();
        vo.setCode("0");
        vo.setMsg("成功");
        vo.setData(data);
        // Each call returns a fresh instance, so changing one reply never affects another.
        return vo;
    }

    /**
     * 失败
     */
    public static <T> ZryhYunTaiResponseVo<T> error(String msg) {
        ZryhYunTaiResponseVo<T> vo = new ZryhYunTaiResponseVo<>();
        vo.setCode("1");
        // Data is never set here, so an error reply always carries null data.
        vo.setMsg(msg);
        return vo;
    }
}
