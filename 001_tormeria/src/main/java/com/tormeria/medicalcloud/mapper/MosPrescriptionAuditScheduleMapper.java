package com.tormeria.medicalcloud.mapper;

import com.tormeria.medicalcloud.pojo.entity.MosPrescriptionAuditScheduleEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * (MosPrescriptionAuditSchedule)药师审方排班表数据库访问层
 */
@Mapper
public interface MosPrescriptionAuditScheduleMapper {

    /**
     * 查询机构当月某日的排班
     */
    MosPrescriptionAuditScheduleEntity getByNowDay(@Param("dayOfMonth") Integer dayOfMonth, @Param("appCode") String appCode);
}
