/*
 * Forwards each inspection-detail insert, update and list query one-to-one to the mapper and
 * returns its result unchanged, with no checks or extra logic in between.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.MosInspectionDetailMapper;
import com.tormeria.medicalcloud.pojo.entity.MosInspectionDetailEntity;
import com.tormeria.medicalcloud.service.MosInspectionDetailService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MosInspectionDetailServiceImpl implements MosInspectionDetailService {

    @Autowired
    private MosInspectionDetailMapper mosInspectionDetailMapper;

    @Override
    public int insert(MosInspectionDetailEntity mosInspectionDetailEntity) {
        // Returns the mapper's int result as is, without inspecting its value.
        return mosInspectionDetailMapper.insert(mosInspectionDetailEntity);
    }

    @Override
    public int update(MosInspectionDetailEntity mosInspectionDetailEntity) {
        return mosInspectionDetailMapper.update(mosInspectionDetailEntity);
    }

    @Override
    public MosInspectionDetailEntity updateByItemCodeMainId(MosInspectionDetailEntity mosInspectionDetailEntity) {
        // Unlike insert and update, this returns the entity that the mapper's
        // updateByItemCodeMainId call yields, not an int.
        return mosInspectionDetailMapper.updateByItemCodeMainId(mosInspectionDetailEntity);
    }
    @Override
    public List<MosInspectionDetailEntity> selectList(String rId) {
        return mosInspectionDetailMapper.selectList(rId);
    }

    @Override
    public List<MosInspectionDetailEntity> selectListByTypeAndMainId(Integer type, String xInspectionId) {
        // The type and id are passed to the mapper in that order without validation, so null
        // handling rests entirely on the mapper query.
        return mosInspectionDetailMapper.selectListByTypeAndMainId(type,xInspectionId);
    }
}
