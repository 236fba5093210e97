package com.tormeria.medicalcloud.pojo.vo.sdyHis.self;

/**
 * 自助机退费-响应
 */
public class SelfServiceBillQuitResDTO {
}
