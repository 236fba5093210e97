/*
 * A Spring service that passes drug-frequency lookups, inserts and updates to DrugFrequencyMapper
 * without adding logic of its own.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.DrugFrequencyMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugFrequencyEntity;
import com.tormeria.medicalcloud.service.DrugFrequencyService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DrugFrequencyServiceImpl implements DrugFrequencyService {

    @Autowired
    private DrugFrequencyMapper drugFrequencyMapper;
    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    @Override
    public DrugFrequencyEntity getById(String id) {
        return drugFrequencyMapper.getById(id);
    }

    /**
     * 新增数据
     *
     * @param drugFrequencyEntity 实例对象
     */
    @Override
    public int insert(DrugFrequencyEntity drugFrequencyEntity) {
        return drugFrequencyMapper.insert(drugFrequencyEntity);
    }

    /**
     * 修改数据
     *
     * @param drugFrequencyEntity 实例对象
     */
    @Override
    public int updateById(DrugFrequencyEntity drugFrequencyEntity) {
        return drugFrequencyMapper.updateById(drugFrequencyEntity);
    }

    @Override
    public DrugFrequencyEntity getByDescAndHospitalNameFirstLetter(String frequencyDesc,String hospitalNameFirstLetter) {
        // Matches on frequencyDesc and hospitalNameFirstLetter together, so the same description
        // can give a different entry for each hospitalNameFirstLetter value. Both arguments go to
        // the mapper method of the same name unchanged.
        return drugFrequencyMapper.getByDescAndHospitalNameFirstLetter(frequencyDesc,hospitalNameFirstLetter);
    }


}
