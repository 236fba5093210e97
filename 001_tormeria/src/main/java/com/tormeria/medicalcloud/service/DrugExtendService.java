/*
 * Contract for reading and writing extended drug records, including lookups keyed by a main ID.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.DrugExtendEntity;

import java.util.List;

public interface DrugExtendService {
    /**
     * 根据id查询简单其他
     *
     * @param id
     * @return
     */
    DrugExtendEntity getById(String id);

    /**
     * 插入简单其他
     *
     * @param drugExtendEntity
     * @return
     */
    int insert(DrugExtendEntity drugExtendEntity);

    /**
     * 根据id修改简单其他
     *
     * @param drugExtendEntity
     * @return
     */
    int updateById(DrugExtendEntity drugExtendEntity);

    /**
     * Returns a single record for the main ID, while the next method returns a list, though it
     * also takes one String.
     */
    DrugExtendEntity getByMainId(String mainId);

    List<DrugExtendEntity> getListByMainIds(String mainId);
}
