package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.DrugFrequencyEntity;

/**
 * Frequency records. Lookup needs both the description and the hospital name initials, so equal
 * descriptions can differ per hospital.
 */
public interface DrugFrequencyService {
    /**
     * 根据id查询简单频次
     *
     * @param id
     * @return
     */
    DrugFrequencyEntity getById(String id);

    /**
     * 插入简单频次
     *
     * @param drugFrequencyEntity
     * @return
     */
    int insert(DrugFrequencyEntity drugFrequencyEntity);

    /**
     * 根据id修改简单频次
     *
     * @param drugFrequencyEntity
     * @return
     */
    int updateById(DrugFrequencyEntity drugFrequencyEntity);

    /**
     * @return DrugFrequencyEntity
     * @Description 通过描述获取频次信息
     */
    DrugFrequencyEntity getByDescAndHospitalNameFirstLetter(String desc,String hospitalNameFirstLetter);
}
