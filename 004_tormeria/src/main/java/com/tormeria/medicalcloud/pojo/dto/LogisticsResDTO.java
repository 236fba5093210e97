package com.tormeria.medicalcloud.pojo.dto;

import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import io.swagger.annotations.ApiModelProperty;
import java.math.BigDecimal;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 物流订单及其费用
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LogisticsResDTO extends MosDrugLogisticsOrderEntity {

    /**
     * 物流基础费用
     */
    @ApiModelProperty("物流基础费用")
    private BigDecimal logisticsBasisAmount;

    /**
     * 超重费用
     */
    @ApiModelProperty("超重费用")
    private BigDecimal overweightAmount;

    /**
     * 包装费用
     */
    @ApiModelProperty("包装费用")
    private BigDecimal packageAmout;

    /**
     * 合计
     */
    @ApiModelProperty("合计")
    private BigDecimal totalPrice;

    /**
     * 总数
     */
    @ApiModelProperty("总数")
    private Integer total;
}
