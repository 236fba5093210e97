package com.tormeria.medicalcloud.pojo.vo.drugstore.detail;

/**
 * 药店关联医院
 */
public class StoreHospitalResData {
}
