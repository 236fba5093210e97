package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.MosStoreDrugRelEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * Links drugstores to drugs; the relation is read back by store id.
 */
@Mapper
public interface MosStoreDrugRelMapper {

    /**
     * @param storeDrugRel
     * @return void
     * @description 保存药店药品关联
     */
    void insertStoreDrugRel(MosStoreDrugRelEntity storeDrugRel);

    /**
     * @param storeId
     * @return java.util.List<java.lang.String>
     * @description 通过药店Id查询药品
     */
    List<String> getDrugIdsByStoreId(String storeId);
}
