package com.tormeria.medicalcloud.pojo.dto;

/**
 * 医院药品；调用方只把它当类型用，未读写属性
 */
public class HospDrug {
}
