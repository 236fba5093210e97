package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;

import java.util.List;

/**
 * Detail rows belong to a main record through mainId; several methods look them up by that key.
 */
public interface DrugDetailService {
    /**
     * 根据id查询简单详情
     *
     * @param id
     * @return
     */
    DrugDetailEntity getById(String id);

    /**
     * 插入简单详情
     *
     * @param drugDetailEntity
     * @return
     */
    int insert(DrugDetailEntity drugDetailEntity);

    /**
     * 根据id修改简单详情
     *
     * @param drugDetailEntity
     * @return
     */
    int updateById(DrugDetailEntity drugDetailEntity);

    /**
     * Returns every detail row under one main id.
     */
    List<DrugDetailEntity> listByMainId(String id);

    /**
     * @return : DrugDetailEntity
     * @Description: 通过storeid 获取数据
     */
    DrugDetailEntity queryByStoreIdLimit1(String storeId);

    /**
     * @return : DrugDetailEntity
     * @Description: 根据主处方 查询
     */
    List<DrugDetailEntity> getByMainIds(String mainId);

    /**
     * Returns main ids, not detail rows, for drug names matched with LIKE within one appCode.
     */
    List<String> getMainIdByLikeDrugNameAndAppCode(String drugName, String appCode);

    /**
     * Expects at most one detail row per main id and common drug code.
     */
    DrugDetailEntity getByMainIdAndDrugCommonCode(String mainId, String drugCommonCode);

    /**
     * 通过id删除数据
     *
     * @param id 主键
     */
    void deleteById(String id);
}
