/*
 * Declares lookup by id, insert and update for DrugRemarkEntity, plus reads keyed on main_id. The
 * batch read takes main_ids as a single String, not a List, and returns a list of entities.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;

import java.util.List;

/**
 * (MosDrugRemark)表服务接口
 *
 */
public interface MosDrugRemarkService{


    DrugRemarkEntity queryById(String id);

    DrugRemarkEntity insert(DrugRemarkEntity mosDrugRemark);

    DrugRemarkEntity update(DrugRemarkEntity mosDrugRemark);

    /**
     * Keyed on a main_id String together with an Integer remark_type, returning one entity.
     */
    DrugRemarkEntity queryByMainIdAndRamarkType(String main_id, Integer remark_type);

    /**
     *获取  main_id  最新remark
     * @param main_id
     * @return
     */
    DrugRemarkEntity getNewestRemarkEntityByMainId(String main_id);

    /**
     *获取  main_id  最新remark
     * @param main_ids
     * @return
     */
    List<DrugRemarkEntity> getBatchNewestRemarkEntityByMainIds(String main_ids);
}
