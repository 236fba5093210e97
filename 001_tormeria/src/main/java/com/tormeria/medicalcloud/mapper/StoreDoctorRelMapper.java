/*
 * MyBatis mapper for store-doctor links: single or batch insert, batch update or delete keyed by
 * store ids, and listing by store or doctor.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.StoreDoctorRelEntity;
import com.tormeria.medicalcloud.pojo.vo.drugstore.detail.StoreDoctorResData;
import com.tormeria.medicalcloud.pojo.vo.drugstore.save.StoreDoctorRelSaveData;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 门店-医生关联表mapper
 */
@Mapper
public interface StoreDoctorRelMapper {

    int insert(StoreDoctorRelEntity record);

    int insertBatch( List<StoreDoctorRelSaveData> list);

    int updateBatchByStoreId(List<String> list);

    int deleteBatchByStoreId(List<String> list);

    List<StoreDoctorResData> queryByStoreId(String storeId);

    List<StoreDoctorResData> queryByDoctorId(String doctorId);
}
