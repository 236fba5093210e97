/*
 * Holds one string ID with two Integer counts; Lombok @Data generates the accessors.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class CountGroupByHisRecipeNoDTO {

    @ApiModelProperty("\u533b\u5631ID")
    private String mainId;

    /**
     * Boxed Integer counts default to null, not zero, so readers must handle an unset value before
     * doing arithmetic.
     */
    @ApiModelProperty("\u5904\u65b9\u6570\u91cf")
    private Integer presCount;

    @ApiModelProperty("\u5220\u9664\u5904\u65b9\u6570\u91cf")
    private Integer delPresCount;

}
