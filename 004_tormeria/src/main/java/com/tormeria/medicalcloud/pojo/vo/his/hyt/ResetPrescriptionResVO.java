package com.tormeria.medicalcloud.pojo.vo.his.hyt;

/**
 * 处方重置-响应（调用方不读取字段）
 */
public class ResetPrescriptionResVO {
}
