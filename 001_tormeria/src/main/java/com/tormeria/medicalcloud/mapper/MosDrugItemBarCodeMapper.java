package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.MosDrugItemBarCodeEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (MosDrugItemBarCode)药品条形码表数据库访问层
 */
@Mapper
public interface MosDrugItemBarCodeMapper {

    /**
     * 按ID批量删除
     */
    int batchDelete(@Param("ids") List<Integer> ids);

    /**
     * 批量新增
     */
    int batchInsert(@Param("list") List<MosDrugItemBarCodeEntity> list);

    /**
     * 按药品ID删除
     */
    int deleteByDrugId(@Param("drugId") String drugId);

    /**
     * 按医院和条形码集合查询
     */
    List<MosDrugItemBarCodeEntity> getByBarCodes(@Param("hospitalId") String hospitalId, @Param("barCodes") List<String> barCodes);

    /**
     * 按条形码查询
     */
    MosDrugItemBarCodeEntity getByBarCode(@Param("barCode") String barCode);

    /**
     * 按药品ID查询
     */
    List<MosDrugItemBarCodeEntity> getByDrugId(@Param("drugId") String drugId);
}
