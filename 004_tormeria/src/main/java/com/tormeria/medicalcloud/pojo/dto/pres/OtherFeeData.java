package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import java.math.BigDecimal;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 查询处方信息 - 其他费用
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OtherFeeData {

    /**
     * 费用名称
     */
    @ApiModelProperty("费用名称")
    private String name;

    /**
     * 费用金额
     */
    @ApiModelProperty("费用金额")
    private BigDecimal price;

    /**
     * 数量
     */
    @ApiModelProperty("数量")
    private Integer num;
}
