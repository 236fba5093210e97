package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.DrugUsageHisEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (MosDrugUsageHis)用法-HIS用法对照表数据库访问层
 */
@Mapper
public interface MosDrugUsageHisMapper {

    /**
     * 按用法描述查询HIS用法
     */
    List<DrugUsageHisEntity> queryByUsage(@Param("usageDesc") String usageDesc, @Param("usageCode") String usageCode);
}
