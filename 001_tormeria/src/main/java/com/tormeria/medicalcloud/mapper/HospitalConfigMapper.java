package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.HospitalConfigEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (HospitalConfig)医院配置表数据库访问层
 */
@Mapper
public interface HospitalConfigMapper {

    /**
     * 按机构编码查询医院配置
     */
    HospitalConfigEntity selectByAppcode(@Param("appCode") String appCode);
}
