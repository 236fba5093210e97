package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.MedicalInfoCompareEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (MedicalInfoCompare)药品医保信息对照表数据库访问层
 */
@Mapper
public interface MedicalInfoCompareMapper {

    /**
     * 按药品本位码查询医保信息
     */
    MedicalInfoCompareEntity getDrugMedicalInfo(@Param("productCode") String productCode);
}
