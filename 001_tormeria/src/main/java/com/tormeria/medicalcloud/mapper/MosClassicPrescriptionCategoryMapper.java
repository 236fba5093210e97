/*
 * MyBatis mapper for prescription category records: insert, update, a filtered list, lookup by
 * string id, status change and deletion. Write methods return an int count.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.MosClassicPrescriptionCategoryEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @Desc 医院处方分类
 **/

@Mapper
public interface MosClassicPrescriptionCategoryMapper {

    int insert(MosClassicPrescriptionCategoryEntity record);

    int update(MosClassicPrescriptionCategoryEntity record);

    List<MosClassicPrescriptionCategoryEntity> list(@Param("status") Integer status, @Param("categoryName") String categoryName);

    MosClassicPrescriptionCategoryEntity queryById(@Param("id") String id);

    int updateStatus(@Param("id") String id, @Param("status") Integer status);

    int deleteById(@Param("id") String id);
}
