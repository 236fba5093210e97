package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.DrugAliasEntity;

/**
 * Drug alias records. insert and updateById return the number of rows affected.
 */
public interface DrugAliasService {

    /**
     * 根据id查询简单别名
     *
     * @param id
     * @return
     */
    DrugAliasEntity getById(String id);

    /**
     * 插入简单别名
     *
     * @param drugAliasEntity
     * @return
     */
    int insert(DrugAliasEntity drugAliasEntity);

    /**
     * 根据id修改简单别名
     *
     * @param drugAliasEntity
     * @return
     */
    int updateById(DrugAliasEntity drugAliasEntity);

}
