/*
 * Holds one traditional Chinese medicine diagnosis record: an integer id, a creation time, and a
 * diagnosis code, number and name kept as strings, with Lombok-generated accessors.
 */
package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
public class MosTcmIcdEntity {
    @ApiModelProperty("ID")
    private Integer id;
    @ApiModelProperty("创建时间")
    private Date createTime;
    @ApiModelProperty("中医诊断编码 A01.01.01.02")
    private String icdCode;
    @ApiModelProperty("中医诊断编号 2.1.2.3.2")
    private String icdId;
    @ApiModelProperty("中医诊断名称")
    private String icdName;
}
