package com.tormeria.medicalcloud.pojo.vo.third;

import lombok.Data;

/**
 * 云台请求报文
 */
@Data
public class ZryhYunTaiRequest<T> {
    /** 业务数据 */
    private T data;
}
