package com.tormeria.medicalcloud.pojo.vo;

/**
 * 药品组套模糊查询结果
 */
public class DrugGroupLikeVO {
}
