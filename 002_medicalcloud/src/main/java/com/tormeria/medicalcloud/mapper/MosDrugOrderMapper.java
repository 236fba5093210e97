/*
 * Declares MyBatis access for payment orders, DrugOrderEntity: lookups by id, main id, order
 * sequence, bank trade number and deal sequence, plus a reconciliation query. The interface
 * extends BaseMapper with DrugMainEntity, so the inherited generic CRUD works on the main-record
 * type while every declared method works on orders. Single-result lookups throw if their statement
 * matches more than one row; list variants exist for those keys.
 */
package com.tormeria.medicalcloud.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.medicalcloud.pojo.dto.DrugOrderDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.vo.ReconciliationVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>  支付订单Mapper接口 </p>
 */

@Mapper
public interface MosDrugOrderMapper extends BaseMapper<DrugMainEntity> {

    DrugOrderEntity queryById(String id);

    /**
     * Takes a DrugOrderEntity, so it overloads rather than overrides BaseMapper's insert, which
     * takes DrugMainEntity.
     */
    int insert(DrugOrderEntity drugOrderEntity);

    int update(DrugOrderEntity drugOrderEntity);

    List<DrugOrderEntity> query(DrugOrderEntity drugOrderEntity);

    /**
     * Picks the order for a main id in one given status.
     */
    DrugOrderEntity queryByMainIdAndOrderStatus(@Param("mainId") String mainId, @Param("status") Integer status);

    /**
     * The single form throws on more than one row; queryListByOrderSeq below returns every match
     * for the same key.
     */
    DrugOrderEntity queryByOrderSeq (String orderSeq);
    List<DrugOrderEntity> queryListByOrderSeq (String orderSeq);

    List<DrugOrderEntity> queryListByBankTradeNo (String bankTradeNo);

    List<DrugOrderEntity> queryListByDealSeq (String bankTradeNo);

    /**
     * Time bounds are Strings and organCode narrows the rows to one organisation.
     */
    List<ReconciliationVO> queryReconciliationData (@Param("startTime") String startTime,
                                                    @Param("endTime") String endTime,
                                                    @Param("organCode") String organCode);

    DrugOrderEntity queryByBankTradeNo (@Param("bankTradeNo") String bankTradeNo);
    DrugOrderEntity queryByDealSeq (@Param("dealSeq") String dealSeq);

    DrugOrderEntity queryByMainId (@Param("mainId") String mainId);

    DrugOrderDTO queryOrderByMainId (@Param("mainId") String mainId);

    /**
     * Batch form of queryOrderByMainId; the main ids are bound under the name list.
     */
    List<DrugOrderDTO> queryListOrderByMainId (@Param("list") List<String> list);

    /**
     * MainId 查找该处方 订单信息（无论订单状态)
     */
    DrugOrderEntity queryByMainIdOrder(@Param("mainId") String mainId);
}
