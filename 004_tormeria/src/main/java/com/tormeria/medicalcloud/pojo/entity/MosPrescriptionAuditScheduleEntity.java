package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * (MosPrescriptionAuditSchedule)实体类
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MosPrescriptionAuditScheduleEntity extends BaseEntity{
    /**
     * 版本号
     */
    private static final long serialVersionUID = 1L;

    /**
    * 排班日期（日）
    */
    @ApiModelProperty(value = "排班日期（日）")
    private Integer scheduleDate;
    /**
     * 医生id集合（逗号分割）
     */
    @ApiModelProperty(value = "医生id集合（逗号分割）")
    private String doctorIds;
    /**
     * 医生姓名
     */
    @ApiModelProperty(value = "医生姓名")
    private String doctorNames;
    /**
     * 医院code
     */
    @ApiModelProperty(value = "医院code")
    private String appCode;
    /**
     * 中药医生id集合（逗号分割）
     */
    @ApiModelProperty(value = "中药医生id集合（逗号分割）")
    private String zyDoctorIds;
    /**
     * 中药医生姓名
     */
    @ApiModelProperty(value = "中药医生姓名")
    private String zyDoctorNames;


}
