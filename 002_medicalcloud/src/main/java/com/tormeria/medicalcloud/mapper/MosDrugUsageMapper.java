/*
 * Declares MyBatis access for drug usage dictionary rows, DrugUsageEntity, including lookups
 * scoped by a hospital-name-first-letter key. It has no BaseMapper, so only these methods are
 * available.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.DrugUsageEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>  用药详情表Mapper接口 </p>
 *
 */

@Mapper
public interface MosDrugUsageMapper  {

    DrugUsageEntity queryById(String id);

    int insert(DrugUsageEntity drugUsageEntity);

    int update(DrugUsageEntity drugUsageEntity);

    /**
     * 根据医院名称首字母查询用药字典数据
     *
     * @param hospitalNameFirstLetter 医院名称首字母
     * @return 用药字典数据
     */
    List<DrugUsageEntity> findDrugUsageByHospitalNameFirstLetter(@Param("hospitalNameFirstLetter") String hospitalNameFirstLetter);

    /**
     * The single unannotated name binds directly into the SQL.
     */
    List<DrugUsageEntity> queryByDrugItem(String name);

    /**
     * Returns one row, so the description and letter pair must identify at most one entry.
     */
    DrugUsageEntity getByDescAndHospitalNameFirstLetter(@Param("drugUsageDesc") String drugUsageDesc,@Param("hospitalNameFirstLetter") String hospitalNameFirstLetter);
}
