/*
 * Contract for prescription orders. It covers read, insert and update, lookups by main ID, by main
 * ID and status, by order sequence, by bank trade number and by deal sequence, and a
 * reconciliation query between two month bounds.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.vo.ReconciliationVO;

import java.util.List;

public interface MosDrugOrderService {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    DrugOrderEntity queryById(String id);

    /**
     * 新增数据
     *
     * @param entity
     */
    DrugOrderEntity insert(DrugOrderEntity entity);

    DrugOrderEntity update(DrugOrderEntity entity);

    /**
     * @return DrugOrderEntity
     * @Description 通过处方id和订单状态获取订单
     */
    DrugOrderEntity queryByMainIdAndOrderStatus(String mainId,Integer orderStatus);

    /**
     * This lookup and the bank trade number and deal sequence lookups below each return one entity
     * for their key.
     */
    DrugOrderEntity queryByOrderSeq(String orderSeq);

    /**
     * Returns reconciliation rows for the period from monthStart to monthEnd, both given as
     * Strings.
     */
    List<ReconciliationVO> queryReconciliationData(String monthStart, String monthEnd);

    DrugOrderEntity queryByBankTradeNo(String bankTransactionNumber);

    DrugOrderEntity queryByDealSeq(String trandSeq);


    DrugOrderEntity queryByMainId(String mainId);
}
