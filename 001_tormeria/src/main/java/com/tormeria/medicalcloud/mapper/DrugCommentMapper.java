package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.DrugCommentEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (DrugComment)处方评价表数据库访问层
 */
@Mapper
public interface DrugCommentMapper {

    /**
     * 新增评价
     */
    int insert(DrugCommentEntity drugCommentEntity);

    /**
     * 按处方主表ID查询评价
     */
    DrugCommentEntity queryByMainId(@Param("mainId") String mainId);

    /**
     * 修改评价
     */
    int update(DrugCommentEntity drugCommentEntity);
}
