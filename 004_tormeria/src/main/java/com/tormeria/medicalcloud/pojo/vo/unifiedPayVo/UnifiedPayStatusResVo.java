package com.tormeria.medicalcloud.pojo.vo.unifiedPayVo;

/**
 * 统一支付状态查询-响应
 */
public class UnifiedPayStatusResVo {
}
