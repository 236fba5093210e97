package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.HisLogEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (HisLog)HIS调用日志表数据库访问层
 */
@Mapper
public interface HisLogMapper {

    /**
     * 新增日志
     */
    int insert(HisLogEntity hisLogEntity);

    /**
     * 按ID查询日志
     */
    HisLogEntity queryById(@Param("xId") String xId);

    /**
     * 修改日志
     */
    int update(HisLogEntity hisLogEntity);
}
