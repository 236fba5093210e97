package com.tormeria.medicalcloud.pojo.vo;

/**
 * HIS撤销医嘱-响应体（调用方只判断响应码，不读取字段）
 */
public class CancelAdviceResVO {
}
