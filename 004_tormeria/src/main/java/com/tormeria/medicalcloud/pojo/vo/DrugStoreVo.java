package com.tormeria.medicalcloud.pojo.vo;

/**
 * 药店信息
 */
public class DrugStoreVo {
}
