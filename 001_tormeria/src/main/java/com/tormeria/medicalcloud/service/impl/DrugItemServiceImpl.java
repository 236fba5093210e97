/*
 * A Spring service for drug items. In getById, a regular item lookup that finds nothing falls back
 * to a hospital item lookup; the other methods delegate to DrugItemMapper unchanged.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.service.DrugItemService;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DrugItemServiceImpl implements DrugItemService {

    @Autowired
    private DrugItemMapper drugItemMapper;
    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    @Override
    public DrugItemEntity getById(String id) {
        DrugItemEntity drugItem = drugItemMapper.getById(id);
        // getHospitalById is tried only when the first lookup returns null. An id found by both
        // lookups therefore resolves to the regular item, and null is returned when neither finds
        // it.
        if (Objects.isNull(drugItem)) {
            // 查询医院项
            drugItem = drugItemMapper.getHospitalById(id);
        }
        return drugItem;
    }


    @Override
    public DrugItemEntity getHospitalById(String id) {
        // Queries the hospital items directly and skips the regular lookup that getById tries
        // first.
        return drugItemMapper.getHospitalById(id);
    }

    /**
     * 新增数据
     *
     * @param drugItemEntity 实例对象
     */
    @Override
    public int insert(DrugItemEntity drugItemEntity) {
        return drugItemMapper.insert(drugItemEntity);
    }

    /**
     * 修改数据
     *
     * @param drugItemEntity 实例对象
     */
    @Override
    public int updateById(DrugItemEntity drugItemEntity) {
        return drugItemMapper.updateById(drugItemEntity);
    }


}
