package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.PrescriptionAuditScheduleEntity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (PrescriptionAuditSchedule)药师审方排班表数据库访问层
 */
@Mapper
public interface PrescriptionAuditScheduleMapper extends BaseMapper<PrescriptionAuditScheduleEntity> {

    /**
     * 删除机构在日期范围(当月第几日)内的排班
     */
    int deleteByAppCodeAndDateRange(@Param("appCode") String appCode, @Param("startDay") Integer startDay, @Param("endDay") Integer endDay);

    /**
     * 按机构编码查询
     */
    List<PrescriptionAuditScheduleEntity> getByAppCode(@Param("appCode") String appCode);

    /**
     * 按ID查询
     */
    PrescriptionAuditScheduleEntity getById(@Param("id") String id);

    /**
     * 查询全部
     */
    List<PrescriptionAuditScheduleEntity> selectAll();
}
