package com.tormeria.medicalcloud.pojo.entity;

/**
 * 机构药店关联；调用方只把它当类型用，未读写属性
 */
public class OrganStoreRelEntity {
}
