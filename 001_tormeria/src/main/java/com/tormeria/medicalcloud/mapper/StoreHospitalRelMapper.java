/*
 * MyBatis mapper for store-hospital links: single or batch insert, batch update or delete by a
 * list of store ids, and listing by store id.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.StoreHospitalRelEntity;
import com.tormeria.medicalcloud.pojo.vo.drugstore.detail.StoreHospitalResData;
import com.tormeria.medicalcloud.pojo.vo.drugstore.save.StoreHospitalRelSaveData;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 门店-医院关联表mapper
 */

@Mapper
public interface StoreHospitalRelMapper {

    int insert(StoreHospitalRelEntity record);

    /**
     * The unannotated list reaches the statement as list; returns the inserted row count.
     */
    int insertBatch(List<StoreHospitalRelSaveData> list);

    int updateBatchByStoreId(List<String> list);

    /**
     * Takes store ids, not link ids; returns the count of removed rows, zero when none match.
     */
    int deleteBatchByStoreId(List<String> list);

    List<StoreHospitalResData> queryByStoreId(String storeId);
}
