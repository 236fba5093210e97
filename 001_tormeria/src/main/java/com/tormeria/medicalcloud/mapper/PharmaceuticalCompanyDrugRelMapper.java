/*
 * MyBatis mapper for pharmaceutical-company-to-drug relation rows keyed by String id: insert,
 * update, delete, and lookup by id or drug id.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.PharmaceuticalCompanyDrugRelEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 药厂与药品关系表Mapper
 */
@Mapper
public interface PharmaceuticalCompanyDrugRelMapper {

    /**
     * Returns the number of rows removed, so zero means no row had that id.
     */
    int deleteByPrimaryKey(String id);

    int insert(PharmaceuticalCompanyDrugRelEntity record);

    int insertSelective(PharmaceuticalCompanyDrugRelEntity record);

    PharmaceuticalCompanyDrugRelEntity selectByPrimaryKey(String id);

    /**
     * 根据药品id获取数据
     */
    PharmaceuticalCompanyDrugRelEntity selectByDrugId(String drugId);

    int updateByPrimaryKeySelective(PharmaceuticalCompanyDrugRelEntity record);

    int updateByPrimaryKey(PharmaceuticalCompanyDrugRelEntity record);
}
