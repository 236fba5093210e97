package com.tormeria.medicalcloud.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.tormeria.medicalcloud.entity.UnifiedPayBill;

/**
 * 统一支付对账订单表(UnifiedPayBill)表服务接口
 *
 */
public interface UnifiedPayBillService extends IService<UnifiedPayBill> {

}
