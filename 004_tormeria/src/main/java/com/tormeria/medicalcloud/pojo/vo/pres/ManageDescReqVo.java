/*
 * Carries the filter criteria for querying prescription orders. Only appCode has a validation
 * constraint, so every other field may arrive as null.
 */
package com.tormeria.medicalcloud.pojo.vo.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;

@Data
public class ManageDescReqVo {


    @ApiModelProperty("appCode")
    @NotBlank(message = "appCode不能为空")
    private String appCode;

    @ApiModelProperty("药商id")
    private String pharmaceuticalCompanyId;

    @ApiModelProperty("药房ID")
    private String storeId;

    /**
     * Start and end times are kept as raw strings, and no format or ordering between them is
     * checked here.
     */
    @ApiModelProperty("开始时间")
    private String startTime;

    @ApiModelProperty("结束时间")
    private String endTime;

    @ApiModelProperty("搜索关键字")
    private String keyword;

    @ApiModelProperty("医嘱状态")
    private Integer itemStatus;

    @ApiModelProperty("是否外配：0：医院可配送，1：青禾药房购药，2：不支持配送")
    private Integer expressFlag;

    @ApiModelProperty("医嘱id")
    private List<Long> listId;

    @ApiModelProperty("0:不合理 1:合理 2:未点评 null:全部状态")
    private Integer opinion;

    /**
     * Held apart from itemStatus, so both a status and a lower bound can be passed at once.
     */
    @ApiModelProperty("大于等于状态")
    private Integer itemStatusGe;

    @ApiModelProperty("订单来源")
    private String orderSource;

    @ApiModelProperty("处方类型 1-西药 2-中成药 3-中药 5检验 检查开单")
    private Integer presType;

    /**
     * Stored as a String rather than a boolean, so callers must agree on its text values.
     */
    @ApiModelProperty("是否医保处方平台流转")
    private String isYbCirculation;
}
