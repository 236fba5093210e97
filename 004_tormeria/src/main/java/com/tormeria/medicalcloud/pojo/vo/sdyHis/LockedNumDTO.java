/*
 * Holds the details of a locked registration slot as a Lombok data class. Every field, including
 * the fee and dates, is an unchecked String.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 锁号详细信息
 */
@Data
public class LockedNumDTO {

    @ApiModelProperty("科室编码")
    private String deptCode;
    @ApiModelProperty("医生编码")
    private String drCode;
    @ApiModelProperty("号源日期")
    private String scheduleDate;
    @ApiModelProperty("挂号费")
    private String regFee;
    @ApiModelProperty("患者ID")
    private String patnId;
    @ApiModelProperty("人员编号")
    private String psnNo;
    @ApiModelProperty("挂号日期")
    private String rgstDate;
    private String hospitalCode;

}
