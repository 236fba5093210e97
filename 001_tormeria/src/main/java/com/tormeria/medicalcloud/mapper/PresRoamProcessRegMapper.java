/*
 * MyBatis mapper for outflow prescription query setup rows: Long-id CRUD and single-row lookups by
 * app code or hospital name first letter.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.entity.PresRoamProcessRegEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 外流处方查询前置表
 *
 */
@Mapper
public interface PresRoamProcessRegMapper {
    int deleteByPrimaryKey(Long id);

    int insert(PresRoamProcessRegEntity record);

    int insertSelective(PresRoamProcessRegEntity record);

    PresRoamProcessRegEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(PresRoamProcessRegEntity record);

    int updateByPrimaryKey(PresRoamProcessRegEntity record);

    PresRoamProcessRegEntity selectByAppCode(@Param("appCode") String appCode);

    /**
     * Returns null on no match; if several rows share the letter value, MyBatis throws rather than
     * pick one.
     */
    PresRoamProcessRegEntity selectByHospitalNameFirstLetter(@Param("hospitalNameFirstLetter") String hospitalNameFirstLetter);
}
