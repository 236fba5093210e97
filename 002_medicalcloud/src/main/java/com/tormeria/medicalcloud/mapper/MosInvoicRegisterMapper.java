/*
 * Declares MyBatis access for invoice registration records, with BaseMapper CRUD plus lookups by
 * card id, order sequence, time and register number.
 */
package com.tormeria.medicalcloud.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.medicalcloud.pojo.entity.MosInvoicRegister;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (MosInvoicRegister)表数据库访问层
 *
 */
@Mapper
public interface MosInvoicRegisterMapper extends BaseMapper<MosInvoicRegister> {

    /**
     * Despite the method name, the key is bound as cardId alongside hospitalCode.
     */
    MosInvoicRegister queryByPaitentIdAndDate (@Param("cardId") String cardId, @Param("hospitalCode") String hospitalCode);

    MosInvoicRegister queryByOrderSeq (String orderSeq);

    /**
     * The Integer id list is bound as list.
     */
    List<MosInvoicRegister> queryListByPaitentId (@Param("cardId") String cardId, @Param("list") List<Integer> ids,@Param("hospitalCode") String hospitalCode);

    List<MosInvoicRegister> queryListByTime (String time);

    /**
     * Returns one record despite the List in its name, so duplicates on registerNo make it throw.
     */
    MosInvoicRegister queryListByRegisterNo(@Param("registerNo") String registerNo);
}
