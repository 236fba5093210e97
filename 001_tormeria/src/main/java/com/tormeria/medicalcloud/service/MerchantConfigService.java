package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.MerchantConfigEntity;

/**
 * Merchant configuration. queryByOrganCodeAndMerchantType expects at most one config per organ
 * code and merchant type.
 */
public interface MerchantConfigService {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    MerchantConfigEntity queryById(String id);

    /**
     * 新增数据
     *
     * @param entity
     */
    int insert(MerchantConfigEntity entity);

    /**
     * 修改数据
     *
     * @param entity
     */
    int update(MerchantConfigEntity entity);

    MerchantConfigEntity queryByOrganCodeAndMerchantType(String organCode, Integer merchantType);
}
