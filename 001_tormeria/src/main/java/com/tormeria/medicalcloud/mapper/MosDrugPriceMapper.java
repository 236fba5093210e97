package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.DrugPriceEntity;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 处方价格表(DrugPrice)表数据库访问层
 *
 */
@Mapper
public interface MosDrugPriceMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    DrugPriceEntity queryById(String id);


    /**
     * 新增数据
     *
     * @param drugPriceEntity 实例对象
     * @return 影响行数
     */
    int insert(DrugPriceEntity drugPriceEntity);

    /**
     * 修改数据
     *
     * @param drugPriceEntity 实例对象
     * @return 影响行数
     */
    int update(DrugPriceEntity drugPriceEntity);

    /**
     * 根据drugId和appCode查询
     *
     * @param drugId
     * @param appCode
     * @return DrugPriceEntity
     */
    DrugPriceEntity getByDrugIdAndStoreId(@Param("drugId") String drugId,@Param("appCode") String appCode);

    /**
     * The Java argument is named hospitalId but the XML receives it as "organCode".
     */
    DrugPriceEntity getByOranCodeAndItemId(@Param("organCode") String hospitalId,@Param("drugId") String drugId);


    /**
     * Returns BigDecimal and may be null when no price row matches; callers must check before
     * doing arithmetic.
     */
    BigDecimal getDrugPrice(String itemId);


    /**
     * Batch insert; the list is exposed to the XML as "list" for iteration, and an empty list may
     * produce invalid SQL depending on the statement.
     */
    int insertBatch(@Param("list") List<DrugPriceEntity> drugPriceEntityList);


    /**
     * Unnamed single parameter lookup by drug id, returning at most one price row.
     */
    DrugPriceEntity getByDrugId(String id);
}
