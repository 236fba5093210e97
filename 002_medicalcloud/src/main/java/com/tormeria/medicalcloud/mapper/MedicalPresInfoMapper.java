package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.medicare.prescription.entity.MedicalPresInfoEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * 用于药品详细信息
 *
 * @Description MedicalPresInfoMapper
 **/
@Mapper
@Component("medicalPresInfoMapper")
public interface MedicalPresInfoMapper {
    /**
     * 插入药品详细信息
     *
     * @param medicalPresInfoEntity 一些基本参数
     * @return 插入状态
     */

    int insertMedicalPresInfo(MedicalPresInfoEntity medicalPresInfoEntity);

    /**
     * 更新一些药品信息
     *
     * @param medicalPresInfoEntity 一些基本参数
     * @return 更新状态
     */

    int updateMedicalPresInfo(MedicalPresInfoEntity medicalPresInfoEntity);

    /**
     * 提起出详细的药品信息啊
     *
     * @param mainId 处方的Id
     * @return 药品的一些详细的信息
     */

    MedicalPresInfoEntity selectMedicalPresInfo(@Param("mainId") String mainId);

}
