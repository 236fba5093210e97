package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.MosInspectionClassifyRelEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (MosInspectionClassifyRel)检查检验项目-分类关系表数据库访问层
 */
@Mapper
public interface MosInspectionClassifyRelMapper {

    /**
     * 新增
     */
    int insert(MosInspectionClassifyRelEntity entity);

    /**
     * 按项目ID和分类ID查询
     */
    MosInspectionClassifyRelEntity selectByItemIdAndClassifyId(@Param("itemId") String itemId, @Param("classifyId") String classifyId);
}
