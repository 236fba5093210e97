package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.DrugTJAuditEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * (DrugTJAudit)合理用药审核结果表数据库访问层
 */
@Mapper
public interface DrugTJAuditMapper {

    /**
     * 新增
     */
    int insert(DrugTJAuditEntity entity);
}
