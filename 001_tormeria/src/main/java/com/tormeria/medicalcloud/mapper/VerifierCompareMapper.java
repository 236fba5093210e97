package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.VerifierCompareEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (VerifierCompare)药师医保信息对照表数据库访问层
 */
@Mapper
public interface VerifierCompareMapper {

    /**
     * 按证件号查询
     */
    VerifierCompareEntity getByCerdNo(@Param("cerdNo") String cerdNo);

    /**
     * 按姓名和医院名称查询
     */
    VerifierCompareEntity getByNameAndHospitalName(@Param("name") String name, @Param("hospitalName") String hospitalName);
}
