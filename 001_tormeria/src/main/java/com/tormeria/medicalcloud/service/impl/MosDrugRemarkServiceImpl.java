/*
 * Spring service for drug remark records, in which every method hands its arguments straight to
 * the injected mapper and returns what it gives back. Remarks can be fetched by xId, by a main id
 * together with a remark type, as the newest remark of one main id, or in batch for several main
 * ids. insert returns the caller's own object, while update writes first and then reads the row
 * back by xId.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.MosDrugRemarkMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.service.MosDrugRemarkService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (MosDrugRemark)表服务实现类
 */
@Service
public class MosDrugRemarkServiceImpl implements MosDrugRemarkService {
    @Autowired
    private MosDrugRemarkMapper mosDrugRemarkMapper;

    /**
     * 通过ID查询单条数据
     *
     * @param xId 主键
     * @return 实例对象
     */
    @Override
    public DrugRemarkEntity queryById(String xId) {
        return this.mosDrugRemarkMapper.queryById(xId);
    }

    /**
     * 新增数据
     *
     * @param mosDrugRemark 实例对象
     * @return 实例对象
     */
    @Override
    public DrugRemarkEntity insert(DrugRemarkEntity mosDrugRemark) {
        this.mosDrugRemarkMapper.insert(mosDrugRemark);
        // The argument itself is returned, not a fresh read of the stored row.
        return mosDrugRemark;
    }

    /**
     * 修改数据
     *
     * @param mosDrugRemark 实例对象
     * @return 实例对象
     */
    @Override
    public DrugRemarkEntity update(DrugRemarkEntity mosDrugRemark) {
        this.mosDrugRemarkMapper.update(mosDrugRemark);
        // The read-back goes through queryById, so columns the update did not touch come from the
        // stored row.
        return this.queryById(mosDrugRemark.getxId());
    }

    @Override
    public DrugRemarkEntity queryByMainIdAndRamarkType(String mainId, Integer type) {
        return mosDrugRemarkMapper.queryByMainIdAndRamarkType(mainId,type);
    }

    @Override
    public DrugRemarkEntity getNewestRemarkEntityByMainId(String mainId) {
        return mosDrugRemarkMapper.getNewestRemarkEntityByMainId(mainId);
    }

    @Override
    public List<DrugRemarkEntity> getBatchNewestRemarkEntityByMainIds(String mainIds) {
        // The main ids travel as one String, and the mapper's query decides how that String is
        // matched.
        return mosDrugRemarkMapper.getBatchNewestRemarkEntityByMainIds(mainIds);
    }
}
