/*
 * Exposes UnifiedPayBillService as a Spring bean whose generic CRUD operations on UnifiedPayBill
 * come entirely from MyBatis-Plus ServiceImpl, backed by UnifiedPayBillMapper.
 */
package com.tormeria.medicalcloud.service.sdy;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.tormeria.medicalcloud.entity.UnifiedPayBill;
import com.tormeria.medicalcloud.mapper.UnifiedPayBillMapper;
import com.tormeria.medicalcloud.service.UnifiedPayBillService;

import org.springframework.stereotype.Service;

@Service
public class UnifiedPayBillServiceImpl extends ServiceImpl<UnifiedPayBillMapper, UnifiedPayBill>
        implements UnifiedPayBillService {

}
