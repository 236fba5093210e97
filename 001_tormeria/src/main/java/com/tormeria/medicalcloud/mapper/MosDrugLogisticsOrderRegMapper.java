package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderRegEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (MosDrugLogisticsOrderReg)物流单-处方关系表数据库访问层
 */
@Mapper
public interface MosDrugLogisticsOrderRegMapper {

    /**
     * 按处方主表ID删除
     */
    int deleteByMainId(@Param("mainId") String mainId);

    /**
     * 按物流单ID查询
     */
    List<MosDrugLogisticsOrderRegEntity> getByLogisticsOrderId(@Param("logisticsOrderId") Long logisticsOrderId);

    /**
     * 按处方主表ID查询一条
     */
    MosDrugLogisticsOrderRegEntity getByMainId1(@Param("mainId") String mainId);

    /**
     * 按处方主表ID查询
     */
    List<MosDrugLogisticsOrderRegEntity> getByMainId(@Param("mainId") String mainId);

    /**
     * 新增
     */
    int insert(MosDrugLogisticsOrderRegEntity entity);

    /**
     * 按物流单号查询
     */
    List<MosDrugLogisticsOrderRegEntity> selectByLogisticsOrderSeq(@Param("logisticsOrderSeq") String logisticsOrderSeq);
}
