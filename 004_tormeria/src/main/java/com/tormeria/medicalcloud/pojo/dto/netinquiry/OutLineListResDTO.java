package com.tormeria.medicalcloud.pojo.dto.netinquiry;

/**
 * 网络问诊病历；调用方只把它当类型用，未读写属性
 */
public class OutLineListResDTO {
}
