package com.tormeria.medicalcloud.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.medicalcloud.entity.MedicalPayNotifyEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * @Description (MedicalPayNotify)表数据库访问层
 **/
@Mapper
public interface MedicalPayNotifyMapper extends BaseMapper<MedicalPayNotifyEntity> {

}
