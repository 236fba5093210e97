package com.tormeria.medicalcloud.pojo.vo.pharmacy;

/**
 * 云药房处方签章信息
 */
public class CloudPharmacyCaVO {
}
