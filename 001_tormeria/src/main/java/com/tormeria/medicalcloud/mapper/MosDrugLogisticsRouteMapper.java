package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsRouteEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (MosDrugLogisticsRoute)物流路由表数据库访问层
 */
@Mapper
public interface MosDrugLogisticsRouteMapper {

    /**
     * 新增(只写非空字段)
     */
    int insertSelective(MosDrugLogisticsRouteEntity entity);

    /**
     * 新增
     */
    int insert(MosDrugLogisticsRouteEntity entity);

    /**
     * 按物流单ID查询路由
     */
    List<MosDrugLogisticsRouteEntity> selectListByLogisticsOrderId(@Param("logisticsOrderId") Long logisticsOrderId);
}
