/*
 * MyBatis mapper for store-drug stock rows: single and batch insert and update, paged listing,
 * filtered queries and stock lookup by main id within a store.
 */
package com.tormeria.medicalcloud.mapper;

import com.tormeria.framework.page.PageResult;
import com.tormeria.medicalcloud.pojo.dto.store.StoreStockResDTO;
import com.tormeria.medicalcloud.pojo.entity.StoreStockRelEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 门店-药品关联表(StoreStockRel)表数据库访问层
 */
@Mapper
public interface StoreStockRelMapper {
	StoreStockRelEntity queryById(String id);

	int insert(StoreStockRelEntity entity);

	int updateById(StoreStockRelEntity entity);

	int updateBatchByStoreId(List<String> list);

	int updateBatchByDrugId(@Param("list") List<StoreStockRelEntity> list);

	int insertBatch(@Param("list") List<StoreStockRelEntity> list);

	/**
	 * Fields of the page object are reached in the statement as param.<field>.
	 */
	List<StoreStockResDTO> pageQuery(@Param("param") PageResult<StoreStockResDTO> pageParam);

	/**
	 * Takes the same page object type as pageQuery, bound under the same name param.
	 */
	int count(@Param("param") PageResult<StoreStockResDTO> pageParam);

	List<StoreStockRelEntity> query(StoreStockRelEntity storeStockRel);

	List<StoreStockRelEntity> queryStockByMainId(@Param("mainId")String mainId, @Param("storeId") String storeId);
}
