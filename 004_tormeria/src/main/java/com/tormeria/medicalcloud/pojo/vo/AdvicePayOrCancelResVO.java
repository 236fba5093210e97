package com.tormeria.medicalcloud.pojo.vo;

/**
 * HIS医嘱缴费/撤销-响应体（调用方只判断响应码，不读取字段）
 */
public class AdvicePayOrCancelResVO {
}
