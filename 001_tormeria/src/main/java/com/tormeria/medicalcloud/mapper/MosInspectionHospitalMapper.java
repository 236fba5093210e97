package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.MosInspectionHospitalEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (MosInspectionHospital)检查检验医院表数据库访问层
 */
@Mapper
public interface MosInspectionHospitalMapper {

    /**
     * 按机构编码查询
     */
    List<MosInspectionHospitalEntity> selectList(@Param("appCode") String appCode);
}
