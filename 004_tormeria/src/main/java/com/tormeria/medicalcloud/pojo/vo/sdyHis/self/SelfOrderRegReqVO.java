package com.tormeria.medicalcloud.pojo.vo.sdyHis.self;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 自助开单挂号
 */
@Data
public class SelfOrderRegReqVO {

    /**
     * 科室编码
     */
    @ApiModelProperty(value = "科室编码", required = true)
    private String deptCode;
    /**
     * 医生编码
     */
    @ApiModelProperty(value = "医生编码")
    private String doctorId;
    /**
     * 号源日期
     */
    @ApiModelProperty(value = "号源日期", required = true)
    private String scheduleDate;
    /**
     * 挂号费
     */
    @ApiModelProperty(value = "挂号费")
    private String regFee;
    /**
     * 患者ID
     */
    @ApiModelProperty(value = "患者ID")
    private String patientId;
    /**
     * 人员编号
     */
    @ApiModelProperty(value = "人员编号")
    private String psnNo;
    /**
     * 挂号日期
     */
    @ApiModelProperty(value = "挂号日期")
    private String rgstDate;
    /**
     * 院区编码
     */
    @ApiModelProperty(value = "院区编码")
    private String hospitalCode;
    /**
     * 操作工号
     */
    @ApiModelProperty(value = "操作工号")
    private String operCode;
    /**
     * 操作时间
     */
    @ApiModelProperty(value = "操作时间")
    private String operTime;
}
