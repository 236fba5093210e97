package com.tormeria.medicalcloud.service;

/**
 * 订单分配: 记录审方人员已审核的订单
 */
public interface OrderAllocator {

    /**
     * 审方人员审核一单
     *
     * @param auditor 审方人员, 形如 "operationId_operationUser"
     */
    void audit(String auditor);
}
