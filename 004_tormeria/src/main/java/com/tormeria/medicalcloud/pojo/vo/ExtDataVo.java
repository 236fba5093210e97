package com.tormeria.medicalcloud.pojo.vo;

/**
 * 医保支付回调扩展数据
 */
public class ExtDataVo {
}
