package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.MosInspectionDetailEntity;

import java.util.List;

/**
 * 检验项目明细表
 *
 */
public interface MosInspectionDetailService {

    /**
     * 保存检验项目明细
     *
     * @param mosInspectionDetailEntity 检验项目明细
     * @return retValue
     */
    int insert(MosInspectionDetailEntity mosInspectionDetailEntity);

    /**
     * 更新检验项目信息
     *
     * @param mosInspectionDetailEntity 检验项目明细
     * @return retValue
     */
    int update(MosInspectionDetailEntity mosInspectionDetailEntity);

    /**
     * 更新检验项目信息
     * @param newInspectionDetailEntity
     * @return
     */
    MosInspectionDetailEntity updateByItemCodeMainId(MosInspectionDetailEntity newInspectionDetailEntity);

    /**
     * 根据ID查询检验项目明细列表
     *
     * @param mainId 检验项目ID
     * @return list
     */
    List<MosInspectionDetailEntity> selectList(String mainId);

    /**
     * 根据主表ID获取明细 类型过滤
     *
     * @param type   type
     * @param mainId mainId
     * @return list
     */
    List<MosInspectionDetailEntity> selectListByTypeAndMainId(Integer type, String mainId);
}
