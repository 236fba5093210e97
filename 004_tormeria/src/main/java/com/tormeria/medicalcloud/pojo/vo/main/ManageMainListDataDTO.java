/*
 * Plain data holder for one row of a management main list, carrying prescription, patient, price,
 * status and order fields described for the Swagger docs.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class ManageMainListDataDTO {

    @ApiModelProperty("医嘱编号")
    private String mainId;

    @ApiModelProperty("处方笺")
    private String presPdf;

    @ApiModelProperty("开单医生")
    private String presDoctorName;

    @ApiModelProperty("科室")
    private String presDeptName;

    @ApiModelProperty("患者姓名")
    private String patientName;

    /**
     * BigDecimal keeps the prescription amount exact, free of binary floating-point rounding.
     */
    @ApiModelProperty("处方金额")
    private BigDecimal price;

    @ApiModelProperty("医嘱状态")
    private Integer itemStatus;

    @ApiModelProperty("医嘱时间")
    private Long obtainTime;

    @ApiModelProperty("创建时间")
    private Long createTime;

    @ApiModelProperty("更新时间")
    private Long lastUpdateTime;

    @ApiModelProperty("更新人")
    private String remarkUser;

    @ApiModelProperty("患者处方号")
    private String hisRecipeNo;

    /**
     * Per its description, 1 means a self-pickup order and 2 an express-delivery order.
     */
    @ApiModelProperty("订单类型 1 自取订单2 快递订单")
    private Integer orderType;

    @ApiModelProperty("订单类型 1 自取订单2 快递订单")
    private String orderId;
}
