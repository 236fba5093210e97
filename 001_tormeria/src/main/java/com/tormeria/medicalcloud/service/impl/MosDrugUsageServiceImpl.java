/*
 * Spring service for drug usage records that delegates each call to the injected mapper. It
 * supports lookup by xId and by a usage description combined with a hospital name first letter.
 * insert returns the caller's object as given, while update writes and then re-reads the row by
 * its xId.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.MosDrugUsageMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugUsageEntity;
import com.tormeria.medicalcloud.service.MosDrugUsageService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用法(MosDrugUsage)医院服务实现类
 *
 */
@Service
public class MosDrugUsageServiceImpl implements MosDrugUsageService {
    @Autowired
    private MosDrugUsageMapper mosDrugUsageMapper;

    /**
     * 通过ID查询单条数据
     *
     * @param xId 主键
     * @return 实例对象
     */
    @Override
    public DrugUsageEntity queryById(String xId) {
        return this.mosDrugUsageMapper.queryById(xId);
    }

    /**
     * 新增数据
     *
     * @param mosDrugUsage 实例对象
     * @return 实例对象
     */
    @Override
    public DrugUsageEntity insert(DrugUsageEntity mosDrugUsage) {
        this.mosDrugUsageMapper.insert(mosDrugUsage);
        return mosDrugUsage;
    }

    /**
     * 修改数据
     *
     * @param mosDrugUsage 实例对象
     * @return 实例对象
     */
    @Override
    public DrugUsageEntity update(DrugUsageEntity mosDrugUsage) {
        this.mosDrugUsageMapper.update(mosDrugUsage);
        // Reading back after the write means the result holds the stored row, including fields the
        // update did not set.
        return this.queryById(mosDrugUsage.getxId());
    }

    @Override
    public DrugUsageEntity getByDescAndHospitalNameFirstLetter(String drugUsageDesc, String hospitalNameFirstLetter) {
        // Both strings pass through unchanged, and the mapper's query decides how they match and
        // which row comes back.
        return mosDrugUsageMapper.getByDescAndHospitalNameFirstLetter(drugUsageDesc,hospitalNameFirstLetter);
    }
}
