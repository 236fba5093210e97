package com.tormeria.medicalcloud.pojo.vo.card;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotEmpty;

/**
 * 用户卡列表查询请求实体
 *
 */
@Data
public class UcCardListReqVO {

    /**
     * app编号
     */
    @ApiModelProperty(value = "APP编号")
    @NotEmpty(message = "APP编号不能为空")
    private String  appCode;

    /**
     * 卡类型
     */
    @ApiModelProperty(value = "卡类型：0：全部，1：his卡")
    @NotEmpty(message = "卡类型不能为空")
    private String  cardType;

    /**
     * 渠道标识
     */
    @ApiModelProperty(value = "渠道编号,BACKSTAGE_WEB,PATIENT_IOS,PATIENT_ANDROID,PATIENT_WX,RESTAPI")
    @NotEmpty(message = "渠道编号不能为空")
    private String  channelCode;

    /**
     * 用户id
     */
    @ApiModelProperty(value = "用户id")
    @NotEmpty(message = "用户id不能为空")
    private String userId;

    /**
     * 所属医院
     */
    @ApiModelProperty(value = "医院id")
    @NotEmpty(message = "医院id不能为空")
    private String organCode;
}
