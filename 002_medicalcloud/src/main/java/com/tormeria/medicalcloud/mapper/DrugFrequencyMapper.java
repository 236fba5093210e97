/*
 * MyBatis mapper for drug frequency rows, with read and write by id. It can also list all rows for
 * one hospitalNameFirstLetter value, or fetch the single row matching a description under that
 * value.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.DrugFrequencyEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @description: 用药方式接口
 **/
@Mapper
public interface DrugFrequencyMapper {

    DrugFrequencyEntity getById(@Param("id") String id);

    int insert(DrugFrequencyEntity entity);

    int updateById(DrugFrequencyEntity entity);

    List<DrugFrequencyEntity> getAllByHospitalNameFirstLetter(@Param("hospitalNameFirstLetter") String hospitalNameFirstLetter);

    /**
     * Expects at most one match. Several matching rows make MyBatis throw TooManyResultsException.
     */
    DrugFrequencyEntity getByDescAndHospitalNameFirstLetter(@Param("frequencyDesc")String frequencyDesc,@Param("hospitalNameFirstLetter")String hospitalNameFirstLetter);
}
