package com.tormeria.medicalcloud.pojo.entity;

/**
 * 药店医院关联；调用方只把它当类型用，未读写属性
 */
public class StoreHospitalRelEntity {
}
