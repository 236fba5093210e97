package com.tormeria.medicalcloud.pojo.vo;

/**
 * 医保信息查询
 */
public class GetHealthInsuranceInformation {
}
