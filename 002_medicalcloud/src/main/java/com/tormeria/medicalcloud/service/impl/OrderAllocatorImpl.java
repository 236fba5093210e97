/*
 * Counts audits per auditor in an in-memory concurrent map that lives as long as this bean and is
 * logged after each increment.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.service.OrderAllocator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 订单分配: 按审方人员累计已审核的单数
 */
@Service("orderAllocator")
public class OrderAllocatorImpl implements OrderAllocator {

    private static final Logger log = LoggerFactory.getLogger(OrderAllocatorImpl.class);

    /**
     * 审方人员 -> 已审核单数
     */
    private final Map<String, Integer> auditCount = new ConcurrentHashMap<>();

    @Override
    public void audit(String auditor) {
        // merge is atomic per key: the first audit stores 1, later ones add 1, so concurrent
        // audits are not lost; a null auditor throws.
        int count = auditCount.merge(auditor, 1, Integer::sum);
        log.info("审方人员{}已审核{}单", auditor, count);
    }
}
