package com.tormeria.medicalcloud.service;

import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;

import java.util.List;

/**
 * Diagnosis records; getByAdmId looks them up by admission number.
 */
public interface DiagnosticService {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    DiagnosticEntity getById(String id);

    /**
     * 新增数据
     *
     * @param diagnostic 实例对象
     * @return 实例对象
     */
    DiagnosticEntity insert(DiagnosticEntity diagnostic);

    /**
     * 修改数据
     *
     * @param diagnostic 实例对象
     * @return 影响行数
     */
    int updateById(DiagnosticEntity diagnostic);

    /**
     * 查询所有数据
     *
     * @return 对象列表
     */
    List<DiagnosticEntity> selectAll();

    /**
     * @return : DiagnosticEntity
     * @Description: 根据住院号获取诊断信息
     */
    DiagnosticEntity getByAdmId(String admId);
}
