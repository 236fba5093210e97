/*
 * A Spring service over DrugDetailMapper for prescription drug-detail rows. Every method except
 * listByMainId passes its arguments to the mapper unchanged.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.service.DrugDetailService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DrugDetailServiceImpl implements DrugDetailService {

    @Autowired
    private DrugDetailMapper drugDetailMapper;
    /**
     * 通过ID查询单条数据
     *
     * @param  id 主键
     * @return 实例对象
     */
    @Override
    public DrugDetailEntity getById(String id) {
        return drugDetailMapper.getById(id);
    }

    /**
     * 新增数据
     *
     * @param drugDetailEntity 实例对象
     */
    @Override
    public int insert(DrugDetailEntity drugDetailEntity) {
        return drugDetailMapper.insert(drugDetailEntity);
    }

    /**
     * 修改数据
     *
     * @param drugDetailEntity 实例对象
     */
    @Override
    public int updateById(DrugDetailEntity drugDetailEntity) {
        return drugDetailMapper.updateById(drugDetailEntity);
    }

    @Override
    public List<DrugDetailEntity> listByMainId(String mainId) {
        // Builds a probe entity with only mainId set and passes it to the mapper's query.
        // Selecting the rows for that mainId is left to the mapper.
        DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
        drugDetailEntity.setMainId(mainId);
        return drugDetailMapper.query(drugDetailEntity);
    }

    @Override
    public DrugDetailEntity queryByStoreIdLimit1(String mainId) {
        return drugDetailMapper.queryByStoreIdLimit1(mainId);
    }

    @Override
    public List<String> getMainIdByLikeDrugNameAndAppCode(String drugName, String appCode) {
        return drugDetailMapper.getMainIdByLikeDrugNameAndAppCode(drugName,appCode);
    }

    @Override
    public DrugDetailEntity getByMainIdAndDrugCommonCode(String mainId, String drugCommonCode) {
        return drugDetailMapper.getByMainIdAndDrugCommonCode(mainId,drugCommonCode);
    }

    /**
     * 删除处方明细
     *
     * @param id 处方明细id
     */
    @Override
    public void deleteById(String id) {
        // Deletes a single detail row by its own id, not by the mainId of its prescription.
        drugDetailMapper.deleteById(id);
    }

    @Override
    public List<DrugDetailEntity> getByMainIds(String drugMainIds) {
        // drugMainIds is one String, not a list, and is passed on as given. How it is split or
        // matched is up to the mapper.
        return drugDetailMapper.getByMainIds(drugMainIds);
    }
}
