/*
 * Declares MyBatis access for invoice detail rows, with BaseMapper CRUD plus one query filtered by
 * a list of phones and a credential number.
 */
package com.tormeria.medicalcloud.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.medicalcloud.pojo.entity.MosInvoicDetailEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (MosInvoicDetail)表数据库访问层
 *
 */
@Mapper
public interface MosInvoicDetailMapper  extends BaseMapper<MosInvoicDetailEntity> {

    /**
     * The phone list is bound under the name list.
     */
    List<MosInvoicDetailEntity> dayInvoicRecord (@Param("list") List<String> phones ,@Param("credNo") String credNo);
}
