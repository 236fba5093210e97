/*
 * MyBatis mapper that stores prescription CA records through a single insert call.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.DrugPresCaEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 处方单CA信息(DrugPresCA)表数据库访问层
 *
 */
@Mapper
public interface MosDrugPrescriptionCaMapper {


    /**
     * Returns the affected-row count MyBatis reports for the mapped statement.
     */
    int insert(DrugPresCaEntity drugPresCaEntity);


}
