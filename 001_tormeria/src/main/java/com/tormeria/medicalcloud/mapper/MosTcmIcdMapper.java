package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.MosTcmIcdEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @Description mos_tcm_icd表操作
 */
@Mapper
public interface MosTcmIcdMapper {
    /**
     * 根据ICD码查询疾病名称
     *
     * @param icdCode
     * @return
     */
    MosTcmIcdEntity getIcdNameByCode(@Param("icdCode") String icdCode);
}
