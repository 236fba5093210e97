package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;

/**
 * Service for drug catalogue items, read and written by id.
 */
public interface DrugItemService {

    /**
     * 查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    DrugItemEntity getById(String id);

    /**
     * 根据id查询医院药品
     *
     * @param id 主键
     * @return 实例对象
     */
    DrugItemEntity getHospitalById(String id);

    /**
     * 新增数据
     *
     * @param entity 实例对象
     */
    int insert(DrugItemEntity entity);

    /**
     * 修改数据
     *
     * @param entity 实例对象
     */
    int updateById(DrugItemEntity entity);


    /**
     * Looks up an item by its common code, scoped to the app code so the same code can exist under
     * different apps.
     */
    DrugItemEntity queryByCommonCode(String commonCode, String appCode);

    /**
     * 同步his药品目录
     */
    void synQueryDrugs();
}
