package com.tormeria.medicalcloud.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.tormeria.medicalcloud.entity.UnifiedPayBill;
import com.tormeria.medicalcloud.mapper.UnifiedPayBillMapper;
import com.tormeria.medicalcloud.service.UnifiedPayBillService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 统一支付-账单 服务实现类
 * </p>
 */
@Service
public class UnifiedPayBillServiceImpl extends ServiceImpl<UnifiedPayBillMapper, UnifiedPayBill> implements UnifiedPayBillService {

}
