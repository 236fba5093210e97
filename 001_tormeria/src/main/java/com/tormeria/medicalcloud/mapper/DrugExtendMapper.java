package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.DrugExtendEntity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (DrugExtend)处方扩展表数据库访问层
 */
@Mapper
public interface DrugExtendMapper extends BaseMapper<DrugExtendEntity> {

    /**
     * 按ID查询
     */
    DrugExtendEntity getById(@Param("id") String id);

    /**
     * 按处方主表ID查询
     */
    DrugExtendEntity getByMainId(@Param("mainId") String mainId);

    /**
     * 按逗号分隔的处方主表ID查询
     */
    List<DrugExtendEntity> getListByMainIds(@Param("ids") String ids);

    /**
     * 按非空字段条件查询
     */
    List<DrugExtendEntity> query(DrugExtendEntity drugExtendEntity);
}
