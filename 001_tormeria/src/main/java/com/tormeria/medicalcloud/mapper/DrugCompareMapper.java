package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.DrugCompareEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (DrugCompare)药品医保对照表数据库访问层
 */
@Mapper
public interface DrugCompareMapper {

    /**
     * 按药品通用编码和机构查询对照
     */
    DrugCompareEntity getByCommonCode(@Param("commonCode") String commonCode, @Param("appCode") String appCode);
}
