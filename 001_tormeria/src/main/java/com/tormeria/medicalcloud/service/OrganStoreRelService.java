/*
 * Declares lookup by id, insert and update for OrganStoreRelEntity, with writes returning an int.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.OrganStoreRelEntity;

/**
 * (DrugStoreRel)表服务接口
 *
 */
public interface OrganStoreRelService{


    OrganStoreRelEntity queryById(String relId);

    int insert(OrganStoreRelEntity drugStoreRel);

    int update(OrganStoreRelEntity drugStoreRel);

}
