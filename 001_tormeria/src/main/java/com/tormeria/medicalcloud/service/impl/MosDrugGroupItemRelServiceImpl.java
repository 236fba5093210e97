/*
 * Provides create, read, update and delete for drug-group item relation rows by delegating each
 * call to the mapper. The service only adjusts what some of these calls return.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.MosDrugGroupItemRelMapper;
import com.tormeria.medicalcloud.pojo.entity.MosDrugGroupItemRelEntity;
import com.tormeria.medicalcloud.service.MosDrugGroupItemRelService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * (MosDrugGroupItemRel)表服务实现类
 *
 */
@Service("mosDrugGroupItemRelService")
public class MosDrugGroupItemRelServiceImpl implements MosDrugGroupItemRelService {
    @Resource
    private MosDrugGroupItemRelMapper mosDrugGroupItemRelMapper;

    /**
     * 通过ID查询单条数据
     *
     * @param xId 主键
     * @return 实例对象
     */
    @Override
    public MosDrugGroupItemRelEntity queryById(String xId) {
        return this.mosDrugGroupItemRelMapper.queryById(xId);
    }

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit 查询条数
     * @return 对象列表
     */
    @Override
    public List<MosDrugGroupItemRelEntity> queryAllByLimit(int offset, int limit) {
        // Offset and limit go to the query unchanged. Rows start at the offset and number at most
        // the limit.
        return this.mosDrugGroupItemRelMapper.queryAllByLimit(offset, limit);
    }


    /**
     * 新增数据
     *
     * @param mosDrugGroupItemRel 实例对象
     * @return 实例对象
     */
    @Override
    public MosDrugGroupItemRelEntity insert(MosDrugGroupItemRelEntity mosDrugGroupItemRel) {
        // The mapper's row count is discarded. The caller gets back the same object it passed in.
        this.mosDrugGroupItemRelMapper.insert(mosDrugGroupItemRel);
        return mosDrugGroupItemRel;
    }

    /**
     * 修改数据
     *
     * @param mosDrugGroupItemRel 实例对象
     * @return 实例对象
     */
    @Override
    public MosDrugGroupItemRelEntity update(MosDrugGroupItemRelEntity mosDrugGroupItemRel) {
        this.mosDrugGroupItemRelMapper.update(mosDrugGroupItemRel);
        // The row is read again after the update, so the result reflects what is stored. If no row
        // has this id, the result is null.
        return this.queryById(mosDrugGroupItemRel.getXId());
    }

    /**
     * 通过主键删除数据
     *
     * @param xId 主键
     * @return 是否成功
     */
    @Override
    public boolean deleteById(String xId) {
        // True only when the mapper reports that at least one row was removed. A missing id gives
        // 0, which becomes false.
        return this.mosDrugGroupItemRelMapper.deleteById(xId) > 0;
    }
}
