package com.tormeria.medicalcloud.pojo.entity;

/**
 * 药企；调用方只把它当类型用，未读写属性
 */
public class PharmaceuticalCompanyEntity {
}
