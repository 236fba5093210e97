package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;

/**
 * Drug item records. getHospitalById is a separate lookup from getById and takes the same id.
 */
public interface DrugItemService {
    /**
     * 根据id查询简单药品
     *
     * @param id
     * @return
     */
    DrugItemEntity getById(String id);
    DrugItemEntity getHospitalById(String id);

    /**
     * 插入简单药品
     *
     * @param drugItemEntity
     * @return
     */
    int insert(DrugItemEntity drugItemEntity);

    /**
     * 根据id修改简单药品
     *
     * @param drugItemEntity
     * @return
     */
    int updateById(DrugItemEntity drugItemEntity);

}
