/*
 * MyBatis mapper giving single-row delete, insert, fetch and update of organ-store relation rows
 * by String id; int results are affected row counts.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.OrganStoreRelEntity;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Component;

/**
 * 机构门店信息表(OrganStoreRel)表数据库访问层
 */
@Mapper
@Component("organStoreRelMapper")
public interface OrganStoreRelMapper {
	int deleteById(String id);
	
	int insert(OrganStoreRelEntity entity);
	
	OrganStoreRelEntity getById(String id);
	
	int update(OrganStoreRelEntity entity);

}
