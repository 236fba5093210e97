package com.tormeria.medicalcloud.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 处方同步记录
 */
@Data
public class MosSynchPresRecordEntity {

    /**
     * 主键
     */
    @ApiModelProperty("主键")
    private Long id;

    /**
     * 医嘱ID
     */
    @ApiModelProperty("医嘱ID")
    private String mainId;

    /**
     * 医生姓名
     */
    @ApiModelProperty("医生姓名")
    private String doctorName;

    /**
     * 患者姓名
     */
    @ApiModelProperty("患者姓名")
    private String patientName;

    /**
     * 患者身份证
     */
    @ApiModelProperty("患者身份证")
    private String patientIdCard;

    /**
     * 患者电话
     */
    @ApiModelProperty("患者电话")
    private String patientPhone;

    /**
     * 请求报文
     */
    @ApiModelProperty("请求报文")
    private String requestBody;

    /**
     * 响应码
     */
    @ApiModelProperty("响应码")
    private Integer responseCode;

    /**
     * 响应信息
     */
    @ApiModelProperty("响应信息")
    private String responseMessage;

    /**
     * 响应数据
     */
    @ApiModelProperty("响应数据")
    private String responseData;

    /**
     * 补偿次数
     */
    @ApiModelProperty("补偿次数")
    private Integer compensateTimes;
}
