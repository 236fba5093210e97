/*
 * Serves drug catalogue items by passing each lookup, insert and update straight to
 * DrugItemMapper. Catalogue synchronization is handed on to DrugsService, which is the only other
 * collaborator. No logic or state of its own sits between the callers and these two dependencies.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.service.DrugItemService;
import com.tormeria.medicalcloud.service.sdy.DrugsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DrugItemServiceImpl implements DrugItemService {

    @Autowired
    private DrugItemMapper drugItemMapper;

    @Autowired
    private DrugsService drugsService;

    @Override
    public DrugItemEntity getById(String id) {
        return drugItemMapper.getById(id);
    }

    /**
     * Uses a separate mapper query from getById, so the two can return different rows for the same
     * id.
     */
    @Override
    public DrugItemEntity getHospitalById(String id) {
        return drugItemMapper.getHospitalById(id);
    }

    @Override
    public int insert(DrugItemEntity drugItemEntity) {
        return drugItemMapper.insert(drugItemEntity);
    }

    @Override
    public int updateById(DrugItemEntity drugItemEntity) {
        return drugItemMapper.updateById(drugItemEntity);
    }

    /**
     * 根据commonCode查询
     * @param commonCode
     * @param appCode
     * @return
     */
    @Override
    public DrugItemEntity queryByCommonCode(String commonCode, String appCode) {
        return drugItemMapper.queryByCommonCode(commonCode, appCode);
    }

    /**
     * 同步his药品目录
     */
    @Override
    public void synQueryDrugs() {
        // Runs in the caller's thread; any exception from the sync reaches the caller directly.
        drugsService.synQueryDrugs();
    }

}
