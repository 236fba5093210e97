/*
 * MyBatis mapper for pharmaceutical company rows keyed by String id: CRUD, a full listing and
 * lookup of the company linked to a drug id.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.PharmaceuticalCompanyEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 药厂信息Mapper
 */
@Mapper
public interface PharmaceuticalCompanyMapper {

    int deleteByPrimaryKey(String id);

    int insert(PharmaceuticalCompanyEntity record);

    int insertSelective(PharmaceuticalCompanyEntity record);

    PharmaceuticalCompanyEntity selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(PharmaceuticalCompanyEntity record);

    int updateByPrimaryKey(PharmaceuticalCompanyEntity record);

    List<PharmaceuticalCompanyEntity> queryAll();

    /**
     * Single-result query bound as drugId; MyBatis throws if the statement matches more than one
     * company.
     */
    PharmaceuticalCompanyEntity selectByDrugId(@Param("drugId") String drugId);
}
