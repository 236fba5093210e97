package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.MosInspectionExtendEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (MosInspectionExtend)检查检验扩展配置表数据库访问层
 */
@Mapper
public interface MosInspectionExtendMapper {

    /**
     * 按机构编码查询
     */
    List<MosInspectionExtendEntity> getByAppCode(@Param("appCode") String appCode);
}
