package com.tormeria.medicalcloud.pojo.vo.third;

import lombok.Data;

/**
 * 云台请求
 */
@Data
public class ZryhYunTaiRequestVo<T> {
    /** 请求报文 */
    private T request;
}
