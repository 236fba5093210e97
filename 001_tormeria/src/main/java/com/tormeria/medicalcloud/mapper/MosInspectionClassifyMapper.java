package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.MosInspectionClassifyEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (MosInspectionClassify)检查检验分类表数据库访问层
 */
@Mapper
public interface MosInspectionClassifyMapper {

    /**
     * 按分类编码、名称、层级和上级查询
     */
    MosInspectionClassifyEntity getByCodeAndLevel(@Param("classifyCode") String classifyCode, @Param("classifyName") String classifyName, @Param("level") Integer level, @Param("parentId") String parentId);

    /**
     * 新增
     */
    int insert(MosInspectionClassifyEntity entity);

    /**
     * 按主键查询
     */
    MosInspectionClassifyEntity selectByPrimaryKey(@Param("xId") String xId);

    /**
     * 按非空字段条件查询
     */
    List<MosInspectionClassifyEntity> selectList(MosInspectionClassifyEntity entity);

    /**
     * 按类型和名称关键字查询
     */
    MosInspectionClassifyEntity selectTypeAndKeyWords(@Param("type") Integer type, @Param("keyWords") String keyWords);

    /**
     * 修改
     */
    int update(MosInspectionClassifyEntity entity);
}
