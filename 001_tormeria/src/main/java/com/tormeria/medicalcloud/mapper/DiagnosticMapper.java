package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (Diagnostic)诊断表数据库访问层
 */
@Mapper
public interface DiagnosticMapper extends BaseMapper<DiagnosticEntity> {

    /**
     * 按就诊号查询诊断
     */
    DiagnosticEntity getByAdmId(@Param("admId") String admId);

    /**
     * 按ID查询诊断
     */
    DiagnosticEntity getById(@Param("id") String id);

    /**
     * 查询全部诊断
     */
    List<DiagnosticEntity> selectAll();
}
