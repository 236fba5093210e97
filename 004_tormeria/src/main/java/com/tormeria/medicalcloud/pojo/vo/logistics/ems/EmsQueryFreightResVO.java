package com.tormeria.medicalcloud.pojo.vo.logistics.ems;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.math.BigDecimal;

/**
 * @Description: EMS时效运费查询返回实体类
 */
@ApiModel("EMS时效运费查询返回实体类")
@Data
@ToString
public class EmsQueryFreightResVO {

    /**
     * 运费
     */
    @ApiModelProperty("运费，单位元")
    private BigDecimal postage;

    /**
     * 保费
     */
    @ApiModelProperty("保费，单位元，不计算保费则不返回")
    private BigDecimal insurance;

    /**
     * 保额
     */
    @ApiModelProperty("保额，单位元，不计算保费则不返回")
    private BigDecimal insuranceVal;

    /**
     * 总金额
     */
    @ApiModelProperty("总金额，单位元")
    private BigDecimal totalPrice;

}
