/*
 * A Spring service that passes drug-alias lookups, inserts and updates straight to
 * DrugAliasMapper. It returns the mapper's results unchanged.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.DrugAliasMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugAliasEntity;
import com.tormeria.medicalcloud.service.DrugAliasService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DrugAliasServiceImpl implements DrugAliasService {

    @Autowired
    private DrugAliasMapper drugAliasMapper;
    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    @Override
    public DrugAliasEntity getById(String id) {
        return drugAliasMapper.getById(id);
    }

    /**
     * 新增数据
     *
     * @param drugAliasEntity 实例对象
     */
    @Override
    public int insert(DrugAliasEntity drugAliasEntity) {

        // Returns the mapper's int result directly, with no read-back afterwards.
        return drugAliasMapper.insert(drugAliasEntity);
    }

    /**
     * 修改数据
     *
     * @param drugAliasEntity 实例对象
     */
    @Override
    public int updateById(DrugAliasEntity drugAliasEntity) {
        return drugAliasMapper.updateById(drugAliasEntity);
    }


}
