package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.DrugItemUsageRelEntity;

/**
 * Links drug items to usage. insert and update return the entity, not a row count.
 */
public interface MosDrugItemUsageRelService {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    DrugItemUsageRelEntity queryById(String id);

    /**
     * 新增数据
     *
     * @param mosDrugItemUsageRel 实例对象
     * @return 实例对象
     */
    DrugItemUsageRelEntity insert(DrugItemUsageRelEntity mosDrugItemUsageRel);

    /**
     * 修改数据
     *
     * @param mosDrugItemUsageRel 实例对象
     * @return 实例对象
     */
    DrugItemUsageRelEntity update(DrugItemUsageRelEntity mosDrugItemUsageRel);

}
