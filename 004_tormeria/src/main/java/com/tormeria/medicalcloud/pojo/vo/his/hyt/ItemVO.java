/*
 * Lombok-generated data holder that wraps a list of fee items for a response.
 */
package com.tormeria.medicalcloud.pojo.vo.his.hyt;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class ItemVO {

    @ApiModelProperty("药品信息")
    private List<FeeItemVO> feeItemList;
}
