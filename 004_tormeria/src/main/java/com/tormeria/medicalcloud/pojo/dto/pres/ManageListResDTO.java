/*
 * Carries the filter criteria for a prescription and order management listing. Lombok @Data
 * supplies the accessors, equals, hashCode and toString. Only appCode carries a constraint,
 * @NotBlank, which takes effect only where the request is validated. The other fields are optional
 * filters, and per their descriptions null stands for all states or sources.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;

@Data
public class ManageListResDTO {

    /**
     * Held as a String with no annotation, unlike the Date creation time in the result DTO.
     */
    private String xCreateTime;

    @ApiModelProperty("appCode")
    @NotBlank(message = "appCode不能为空")
    private String  appCode;

    @ApiModelProperty("药商id")
    private String pharmaceuticalCompanyId;

    @ApiModelProperty("药房ID")
    private String storeCode;

    @ApiModelProperty("开始时间")
    private String startTime;

    @ApiModelProperty("结束时间")
    private String  endTime;

    @ApiModelProperty("搜索关键字")
    private String keyword;

    @ApiModelProperty("医嘱状态")
    private Integer itemStatus;

    /**
     * 是否外配
     * 0：医院可配送
     * 1：北辰药房购药
     * 2：不支持配送
     */
    @ApiModelProperty("是否外配：0：医院可配送，1：北辰药房购药，2：不支持配送")
    private Integer expressFlag;

    /**
     * Order IDs to restrict the listing to, kept as Long values.
     */
    @ApiModelProperty("医嘱id")
    private List<Long> listId;

    /**
     * 处方点评状态
     */
    @ApiModelProperty("0:不合理 1:合理 2:未点评 null:全部状态")
    private Integer opinion;

    /**
     * 医嘱来源
     * 0 HIS
     * 1 APP
     * null : 全部
     */
    @ApiModelProperty("医嘱来源 0 HIS 1 APP  null : 全部")
    private Integer mainSourceType;

    /**
     * 查询大于等于状态
     */
    @ApiModelProperty("大于等于状态")
    private Integer itemStatusGe;

    @ApiModelProperty("订单来源")
    private String orderSource;

    @ApiModelProperty("处方类型 1-西药 2-中成药 3-中药 5检验 检查开单")
    private Integer presType;

    /**
     * String flag, unlike the Integer status fields: "0" for in-hospital prescriptions and "1" for
     * circulated ones.
     */
    @ApiModelProperty("0院内处方，1流转处方")
    private String isYbCirculation;
}
