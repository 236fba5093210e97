/*
 * MyBatis mapper, registered as the icd10CompareMapper bean, that fetches one ICD comparison
 * entity by code. It returns null when no row matches.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.medicare.prescription.entity.Icd10CompareEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Mapper
@Component("icd10CompareMapper")
public interface Icd10CompareMapper {
    /**
     * 查询 ICD10 ICD9 IDC11
     * @param icdCode
     * @return
     */
    Icd10CompareEntity getByIcdCode(@Param("icdCode") String icdCode);
}
