package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.MosInspectionBbEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (MosInspectionBb)检验标本表数据库访问层
 */
@Mapper
public interface MosInspectionBbMapper {

    /**
     * 按服务项目查询标本
     */
    List<MosInspectionBbEntity> getListByOid(@Param("serviceOid") String serviceOid, @Param("appCode") String appCode);

    /**
     * 按标本名称查询
     */
    List<MosInspectionBbEntity> selectByBbName(@Param("bbName") String bbName, @Param("appCode") String appCode);

    /**
     * 按标本代码查询
     */
    MosInspectionBbEntity selectByDm(@Param("bbdm") String bbdm, @Param("appCode") String appCode);

    /**
     * 按标本代码查询
     */
    MosInspectionBbEntity selectByDm(@Param("bbdm") Integer bbdm, @Param("appCode") String appCode);
}
