/*
 * MyBatis mapper giving one-row delete, insert, fetch and update of price config rows by String
 * id; int results are affected row counts.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.PriceConfigEntity;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Component;

/*  (PriceConfig)表数据库访问层
 */
@Mapper
@Component("priceConfigMapper")
public interface PriceConfigMapper {
	int deleteById(String id);
	
	int insert(PriceConfigEntity entity);
	
	PriceConfigEntity getById(String id);
	
	int update(PriceConfigEntity entity);

}
