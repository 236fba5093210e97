/*
 * Doctor profile data with Swagger descriptions on most fields; Lombok @Data supplies getters,
 * setters, equals, hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DoctorInfoByHisDoctorCodeReqVo {
    @ApiModelProperty("医生id")
    private Long doctorId;

    @ApiModelProperty("医生账号")
    private String account;

    @ApiModelProperty("医生姓名")
    private String doctorName;

    @ApiModelProperty("医院id")
    private Long organId;

    @ApiModelProperty("医院名称")
    private String organName;

    @ApiModelProperty("科室名称")
    private String deptName;

    @ApiModelProperty("标准职称")
    private String standardTitle;

    /**
     * Primitive int, so an unset status reads as 0 rather than null, unlike the boxed Long IDs.
     */
    @ApiModelProperty("医生状态")
    private int status;

    private String headPortrait;

}
