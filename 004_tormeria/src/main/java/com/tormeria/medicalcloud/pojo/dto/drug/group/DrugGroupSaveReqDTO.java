/*
 * Request body for saving a doctor's drug group: the owning doctor, a group name and the list of
 * drug lines that make up the group.
 */
package com.tormeria.medicalcloud.pojo.dto.drug.group;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

/**
 * NotEmpty rejects a null or zero-length items list. drugType and orderSource carry no constraint,
 * so either may arrive null.
 */
@Data
public class DrugGroupSaveReqDTO {

    /**
     * 医生ID
     */
    @ApiModelProperty("医生ID【必填】")
    @NotBlank(message = "医生ID不能为空")
    private String doctorId;


    /**
     * 药品组套名称
     */
    @ApiModelProperty("药品组套名称【必填】")
    @NotBlank(message = "药品组套名称不能为空")
    private String groupName;

    /**
     * 药品信息
     */
    @ApiModelProperty("药品信息【必填】")
    @NotEmpty(message = "药品信息不能为空")
    private List<DrugGroupItemSaveData> items;

    /**
     * 药品组套类型(1-西药 2-中成药 3-中药)
     */
    @ApiModelProperty("药品组套类型 【1-西药 2-中成药 3-中药】【必填】")
    private Integer drugType;

    /**
     * 订单来源
     */
    @ApiModelProperty("订单来源")
    private String orderSource;
}
