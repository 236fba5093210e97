package com.tormeria.medicalcloud.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.medicalcloud.pojo.medicare.prescription.entity.YbPrescriptionConfigEntity;

import org.mapstruct.Mapper;

/**
 * 医保处方流转配置表(YbPrescriptionConfig)表数据库访问层
 *
 */
@Mapper
public interface YbPrescriptionConfigMapper  extends BaseMapper<YbPrescriptionConfigEntity> {

}
