package com.tormeria.medicalcloud.pojo.dto;

/**
 * 药品明细；调用方只把它当类型用，未读写属性
 */
public class DrugDetailResDTO {
}
