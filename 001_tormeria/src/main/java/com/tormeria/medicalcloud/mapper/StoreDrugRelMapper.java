/*
 * MyBatis mapper giving one-row delete, insert, fetch and update of store-drug relation rows by
 * String id; int results are affected row counts.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.StoreDrugRelEntity;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Component;

/**
 *  门店-药品关系表(StoreDrugRel)表数据库访问层
 */
@Mapper
@Component("storeDrugRelMapper")
public interface StoreDrugRelMapper {
	int deleteById(String id);
	
	int insert(StoreDrugRelEntity entity);
	
	StoreDrugRelEntity getById(String id);
	
	int update(StoreDrugRelEntity entity);
}
