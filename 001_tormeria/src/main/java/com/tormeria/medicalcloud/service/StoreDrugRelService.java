package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.StoreDrugRelEntity;

/**
 * (StoreDrugRel)表服务接口
 */
public interface StoreDrugRelService {

    /**
     * 通过ID查询单条数据
     *
     * @param storeId 主键
     * @return 实例对象
     */
    StoreDrugRelEntity queryById(String storeId);



    /**
     * 新增数据
     *
     * @param storeDrugRel 实例对象
     */
    int insert(StoreDrugRelEntity storeDrugRel);

    /**
     * 修改数据
     *
     * @param storeDrugRel 实例对象
     */
    int update(StoreDrugRelEntity storeDrugRel);

}
