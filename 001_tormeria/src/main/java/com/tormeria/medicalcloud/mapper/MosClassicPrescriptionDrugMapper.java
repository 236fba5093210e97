/*
 * MyBatis mapper that batch-inserts prescription drug rows and deletes them by the prescription's
 * xid.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.MosClassicPrescriptionDrugEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @Desc 医院处方药物
 **/

@Mapper
public interface MosClassicPrescriptionDrugMapper {

    /**
     * The list is bound under the name drugEntityList, not under the parameter's own name.
     */
    int insertBatch(@Param("drugEntityList") List<MosClassicPrescriptionDrugEntity> entityList);

    int deleteByXid(String xid);
}
