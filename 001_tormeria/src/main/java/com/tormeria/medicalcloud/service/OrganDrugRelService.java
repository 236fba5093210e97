/*
 * Declares lookup by id, insert and update for OrganDrugRelEntity; writes return an int.
 */
package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.OrganDrugRelEntity;

/**
 * (MosDrugIntoRel)表服务接口
 *
 */
public interface OrganDrugRelService {


    OrganDrugRelEntity queryById(String relId);

    int insert(OrganDrugRelEntity drugIntoRel);
    
    int update(OrganDrugRelEntity drugIntoRel);

}
