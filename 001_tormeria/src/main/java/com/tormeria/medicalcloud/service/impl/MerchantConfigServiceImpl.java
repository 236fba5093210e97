/*
 * Passes merchant configuration reads and writes straight to the mapper. The one extra lookup
 * finds a configuration by its organization code together with its merchant type.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.MerchantConfigMapper;
import com.tormeria.medicalcloud.pojo.entity.MerchantConfigEntity;
import com.tormeria.medicalcloud.service.MerchantConfigService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 商户配置表(MerchantConfig)表服务实现类
 */
@Service
public class MerchantConfigServiceImpl implements MerchantConfigService {

    @Autowired
    private MerchantConfigMapper merchantConfigMapper;

    @Override
    public MerchantConfigEntity queryById(String xId) {
        return this.merchantConfigMapper.getById(xId);
    }

    @Override
    public int insert(MerchantConfigEntity merchantConfigEntity) {
        return this.merchantConfigMapper.insert(merchantConfigEntity);
    }

    @Override
    public int update(MerchantConfigEntity merchantConfigEntity) {
        return this.merchantConfigMapper.update(merchantConfigEntity);
    }

    /**
     * Both arguments go to the mapper unchanged, so any null handling or multiple-match behaviour
     * is decided by its query.
     */
    @Override
    public MerchantConfigEntity queryByOrganCodeAndMerchantType(String organCode, Integer merchantType) {
        return this.merchantConfigMapper.queryByOrganCodeAndMerchantType( organCode,  merchantType);
    }


}
