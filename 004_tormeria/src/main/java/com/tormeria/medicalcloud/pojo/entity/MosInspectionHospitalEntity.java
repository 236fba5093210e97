package com.tormeria.medicalcloud.pojo.entity;

/**
 * 检查检验医院；调用方只把它当类型用，未读写属性
 */
public class MosInspectionHospitalEntity {
}
