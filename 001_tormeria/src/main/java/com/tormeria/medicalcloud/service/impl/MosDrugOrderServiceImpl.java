/*
 * Thin service over MosDrugOrderMapper for drug orders: lookups by several keys, insert and update
 * go straight to the mapper, and only the reconciliation query reshapes its arguments first.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.vo.ReconciliationVO;
import com.tormeria.medicalcloud.service.MosDrugOrderService;
import com.tormeria.medicalcloud.utils.DateUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (MosDrugOrder)表服务实现类
 */
@Service
public class MosDrugOrderServiceImpl implements MosDrugOrderService {
    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Override
    public DrugOrderEntity queryById(String xId) {
        return this.mosDrugOrderMapper.queryById(xId);
    }

    @Override
    public DrugOrderEntity insert(DrugOrderEntity mosDrugOrder) {
        this.mosDrugOrderMapper.insert(mosDrugOrder);
        return mosDrugOrder;
    }

    /**
     * Reads the order back by xId after the update, so the caller gets the stored row.
     */
    @Override
    public DrugOrderEntity update(DrugOrderEntity mosDrugOrder) {
        this.mosDrugOrderMapper.update(mosDrugOrder);
        return this.queryById(mosDrugOrder.getxId());
    }

    @Override
    public DrugOrderEntity queryByMainIdAndOrderStatus(String mainId, Integer status) {
        return mosDrugOrderMapper.queryByMainIdAndOrderStatus(mainId,status);
    }

    @Override
    public DrugOrderEntity queryByOrderSeq(String orderSeq) {
        return mosDrugOrderMapper.queryByOrderSeq(orderSeq);
    }

    /**
     * Turns one day and an organ code into a full-day time range and an upper-case code before
     * querying reconciliation rows.
     */
    @Override
    public List<ReconciliationVO> queryReconciliationData(String date,String organCode) {
        // Parsing and reformatting normalizes the input to yyyy-MM-dd; the range then runs from
        // 00:00:00 to 23:59:59 of that day.
        String dateStr = DateUtils.formatDate(DateUtils.parseYMDDate(date),"yyyy-MM-dd");
        String startTime = new StringBuffer(dateStr).append(" 00:00:00").toString();
        String endTime = new StringBuffer(dateStr).append(" 23:59:59").toString();
        // A lower-case organ code from the caller is compared in upper case, and a null code
        // throws a NullPointerException here.
        return mosDrugOrderMapper.queryReconciliationData(startTime,endTime,organCode.toUpperCase());
    }

    @Override
    public DrugOrderEntity queryByBankTradeNo(String bankTradeNo) {
        return mosDrugOrderMapper.queryByBankTradeNo(bankTradeNo);
    }

    @Override
    public DrugOrderEntity queryByDealSeq(String dealSeq) {
        return mosDrugOrderMapper.queryByDealSeq(dealSeq);
    }

    @Override
    public DrugOrderEntity queryByMainId(String mainId) {
        return mosDrugOrderMapper.queryByMainId(mainId);
    }
}
