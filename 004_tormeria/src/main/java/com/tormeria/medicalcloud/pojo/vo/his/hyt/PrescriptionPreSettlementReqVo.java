/*
 * Request body for prescription pre-settlement and settlement: it carries the clinic serial
 * number, item lines and trade module, plus a pay mode and a transaction string that are required
 * only at settlement.
 */
package com.tormeria.medicalcloud.pojo.vo.his.hyt;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class PrescriptionPreSettlementReqVo {

    /**
     * 门（急）诊流水号
     */
    private String clinicNO;
    /**
     * 处方项目列表
     */
    private List<PriceInfoFeeItem> feeItems;
    /**
     * 交易模块
     */
    private TransModelVo transModelVo;
    /**
     * 支付方式
     * 处方结算时必传
     */
    @ApiModelProperty("支付方式（处方结算时必传）")
    private String payMode;
    /**
     * 第三方交易串
     * 处方结算时必传
     */
    @ApiModelProperty("第三方交易串（处方结算时必传）")
    private String transInfo;
}
