/*
 * MyBatis mapper with a single query that returns every drugstore record as a list, per its
 * comment the hospital drugstores.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface DrugStoreMapper {

    /**
     * @return java.util.List<com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity>
     * @Description 查询所有的医院药店
     */
    List<DrugstoreEntity> drugStoreList();
}
