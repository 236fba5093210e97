/*
 * Wraps the drug lines of a logistics prescription as a list of LogisticsRecipeItem.
 */
package com.tormeria.medicalcloud.pojo.vo.his;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 物流处方明细
 */
@Data
public class LogisticsRecipeDetail {
    @ApiModelProperty(value = "药品明细")
    private List<LogisticsRecipeItem> item;
}
