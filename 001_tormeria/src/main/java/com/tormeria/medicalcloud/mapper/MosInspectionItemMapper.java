package com.tormeria.medicalcloud.mapper;

import com.github.pagehelper.Page;
import com.tormeria.medicalcloud.pojo.entity.MosInspectionItemEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (MosInspectionItem)检查检验项目表数据库访问层
 */
@Mapper
public interface MosInspectionItemMapper {

    /**
     * 按项目编码、类型和名称查询
     */
    MosInspectionItemEntity getByCodeAndType(@Param("itemCode") String itemCode, @Param("type") Integer type, @Param("itemName") String itemName);

    /**
     * 按ID查询
     */
    MosInspectionItemEntity getById(@Param("xId") String xId);

    /**
     * 按项目编码、类型和名称查询
     */
    MosInspectionItemEntity getByItemCodeAndType(@Param("itemCode") String itemCode, @Param("type") Integer type, @Param("itemName") String itemName);

    /**
     * 按类型分段查询
     */
    List<MosInspectionItemEntity> getByTypeWithPagination(@Param("type") Integer type, @Param("offset") int offset, @Param("limit") int limit);

    /**
     * 新增
     */
    int insert(MosInspectionItemEntity entity);

    /**
     * 按分类ID查询项目
     */
    List<MosInspectionItemEntity> queryItemByClassifyId(@Param("classifyId") String classifyId);

    /**
     * 按类型、名称和分类分页查询
     */
    Page<MosInspectionItemEntity> queryItemListPage(@Param("type") Integer type, @Param("itemName") String itemName, @Param("classifyId") String classifyId);

    /**
     * 修改
     */
    int update(MosInspectionItemEntity entity);
}
