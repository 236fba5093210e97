package com.tormeria.medicalcloud.pojo.dto.drug.group;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 查询组套是否存在入参
 */
@Data
public class DrugGroupQueryReqDTO {

    /**
     * 医生ID
     */
    @ApiModelProperty("医生ID")
    private String doctorId;

    /**
     * 药品信息
     */
    @ApiModelProperty("药品信息")
    private List<DrugGroupItemSaveData> items;
}
