package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.bm.vo.HospitalDrugVO;
import com.tormeria.medicalcloud.pojo.entity.DrugItemYbEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (MosDrugItemYb)医保药品目录表数据库访问层
 */
@Mapper
public interface MosDrugItemYbMapper {

    /**
     * 按医保编码查询
     */
    DrugItemYbEntity getByMedicalCode(@Param("medicalCode") String medicalCode);

    /**
     * 查询全部医保药品
     */
    List<HospitalDrugVO> getYbAll();

    /**
     * 批量新增
     */
    int saveBatch(@Param("list") List<DrugItemYbEntity> list);

    /**
     * 按ID批量修改
     */
    int updateBatchById(@Param("list") List<DrugItemYbEntity> list);
}
