/*
 * MyBatis mapper for organ-drug relation rows keyed by a String id, with single-row CRUD plus a
 * batch insert.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.OrganDrugRelEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/* 机构-药品信息表(OrganDrugRel)表数据库访问层
 */
@Mapper
@Component("organDrugRelMapper")
public interface OrganDrugRelMapper {
	int deleteById(String id);
	
	int insert(OrganDrugRelEntity entity);
	
	OrganDrugRelEntity getById(String id);
	
	int update(OrganDrugRelEntity entity);

	/**
	 * The list is bound as list for the statement to iterate; MyBatis returns the affected row
	 * count.
	 */
	int insertBatch(@Param("list") List<OrganDrugRelEntity> list);
}
