package com.tormeria.medicalcloud.pojo.vo;

/**
 * 标本信息（检查检验列表中的标本项）
 */
public class BbListDTO {
}
