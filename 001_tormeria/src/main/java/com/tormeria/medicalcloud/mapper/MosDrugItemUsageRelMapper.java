package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.DrugItemUsageRelEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (MosDrugItemUsageRel)药品-用法用量关系表数据库访问层
 */
@Mapper
public interface MosDrugItemUsageRelMapper {

    /**
     * 按药品ID删除
     */
    int deleteByDrugId(@Param("drugId") String drugId);

    /**
     * 按药品ID查询
     */
    DrugItemUsageRelEntity getByDrugId(@Param("drugId") String drugId);

    /**
     * 批量新增
     */
    int insertBatch(@Param("list") List<DrugItemUsageRelEntity> list);

    /**
     * 新增
     */
    int insert(DrugItemUsageRelEntity drugItemUsageRelEntity);

    /**
     * 按ID查询
     */
    DrugItemUsageRelEntity queryById(@Param("xId") String xId);

    /**
     * 修改
     */
    int update(DrugItemUsageRelEntity drugItemUsageRelEntity);
}
