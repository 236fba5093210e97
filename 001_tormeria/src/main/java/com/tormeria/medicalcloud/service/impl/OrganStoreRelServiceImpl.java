/*
 * Spring service that gives lookup by id, insert and update for OrganStoreRelEntity records, each
 * one a single call to the injected OrganStoreRelMapper whose result is returned as is.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.OrganStoreRelMapper;
import com.tormeria.medicalcloud.pojo.entity.OrganStoreRelEntity;
import com.tormeria.medicalcloud.service.OrganStoreRelService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (OrganStoreRel)表服务实现类
 *
 */
@Service
public class OrganStoreRelServiceImpl implements OrganStoreRelService {
    /**
     * Package-private field injected by Spring, so other classes in this package can reach the
     * mapper directly.
     */
    @Autowired
    OrganStoreRelMapper organStoreRelMapper;

    @Override
    public OrganStoreRelEntity queryById(String xId) {
        // The id is passed to getById untouched; what comes back for an unknown id is up to the
        // mapper.
        return organStoreRelMapper.getById(xId);
    }

    @Override
    public int insert(OrganStoreRelEntity organStoreRelEntity) {
        return organStoreRelMapper.insert(organStoreRelEntity);
    }

    @Override
    public int update(OrganStoreRelEntity organStoreRelEntity) {
        return organStoreRelMapper.update(organStoreRelEntity);
    }

}
