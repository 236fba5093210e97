package com.tormeria.medicalcloud.pojo.vo.icd;

/**
 * ICD名称搜索结果
 */
public class ICDSearchNameResVO {
}
