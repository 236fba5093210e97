/*
 * Carries the filters, paging values and caller type for a prescription list query. Lombok @Data
 * generates the accessors, equals, hashCode and toString, and the Swagger annotations describe
 * each field in the API docs.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @description：查询处方列表
 */
@Data
@ApiModel
public class QueryDrugMainListReq {

    @ApiModelProperty(value = "organCode")
    private String organCode;
    @ApiModelProperty(value = "appCode")
    private String appCode;
    @ApiModelProperty(value = "organId")
    private String organId;

    @ApiModelProperty(value = "订单类型 1、自取 2、快递订单")
    private Integer orderType;

    /**
     * Defaults to 0, the all-statuses value in the description, so a request that never sets
     * status asks for every status instead of sending null.
     */
    @ApiModelProperty(value = "订单状态  0:全部 1:待审核  2:合理  3:不合理")
    private Integer status = 0;

    @ApiModelProperty(value = "搜索内容")
    private String search;

    @ApiModelProperty(value = "app模糊搜索")
    private String appSearch;
    @ApiModelProperty(value = "选择类型 :1 创建时间  2更新时间")
    private Integer typeTime;
    @ApiModelProperty(value = "开始时间")
    private String startTime;
    @ApiModelProperty(value = "结束时间")
    private String endTime;
    /**
     * Left unset, a request asks for page 1 with the default page size of 20.
     */
    @ApiModelProperty(value = "第几页")
    private Integer pageIndex = 1;
    @ApiModelProperty(value = "每页的数量")
    private Integer pageSize = 20;
    /**
     * Defaults to 0, meaning all users. The doctor-list case described here, where the value is
     * not passed, therefore needs an explicit null to override the initializer.
     */
    @ApiModelProperty(value = "用户类型 注意:在查询医师列表时不传 处方发货传1  全部传0， 医师列表传空")
    private Integer userType = 0;
    @ApiModelProperty(value = "版本号 0508")
    private String version;

    @ApiModelProperty(value = "处方来源 1.his 2app")
    private Integer prescriptionSource;

    @ApiModelProperty(value = "1-自费 2-医保")
    private Integer patientNoType;

    @ApiModelProperty(value = "示例医院药房账户的doctorId")
    private String doctorId;

    @ApiModelProperty(value = "是否医保处方平台流转")
    private String isYbCirculation;
}
