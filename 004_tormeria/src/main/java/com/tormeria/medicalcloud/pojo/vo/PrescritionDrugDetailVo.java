package com.tormeria.medicalcloud.pojo.vo;

/**
 * 患者处方药品明细（药师审核查询结果）
 */
public class PrescritionDrugDetailVo {
}
