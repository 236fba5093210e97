package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.dto.pres.CsNoDTO;
import com.tormeria.medicalcloud.pojo.entity.MosInspectionDetailEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (MosInspectionDetail)检查检验明细表数据库访问层
 */
@Mapper
public interface MosInspectionDetailMapper {

    /**
     * 按处方主表ID查询申请单号
     */
    List<CsNoDTO> getCsNoListByMainId(@Param("mainId") String mainId);

    /**
     * 新增
     */
    int insert(MosInspectionDetailEntity entity);

    /**
     * 按类型和处方主表ID查询
     */
    List<MosInspectionDetailEntity> selectListByTypeAndMainId(@Param("type") Integer type, @Param("mainId") String mainId);

    /**
     * 按处方主表ID查询
     */
    List<MosInspectionDetailEntity> selectList(@Param("mainId") String mainId);

    /**
     * 按项目编码和处方主表ID修改
     */
    MosInspectionDetailEntity updateByItemCodeMainId(MosInspectionDetailEntity entity);

    /**
     * 修改
     */
    int update(MosInspectionDetailEntity entity);
}
