/*
 * Carries the inputs of an EMS delivery-time and freight query as a Lombok data object: recipient
 * and sender areas, weight, piece count and optional insurance settings. Money here is whole fen,
 * unlike the yuan BigDecimals of EmsQueryFreightResVO.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics.ems;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

/**
 *  EMS时效运费信息服务请求实体类
 */
@ApiModel("EMS时效运费查询请求实体类")
@Data
@ToString
public class EmsQueryFreightReqVO {

    @ApiModelProperty("每家医院的EMS唯一标识")
    private String emsBusinessNO;

    @ApiModelProperty("收件人省级地区")
    private String provinceArea;

    @ApiModelProperty("收件人市级地区 ")
    private String cityArea;

    @ApiModelProperty("收件人区级地区")
    private String distArea;

    @ApiModelProperty("保费，单位分")
    private Integer insurance;

    @ApiModelProperty("是否保价 保价：1 不保价：2")
    private Integer insuranceFlag;

    /**
     * Whole fen, so goods worth 50 yuan are sent as 5000.
     */
    @ApiModelProperty("商品价值 单位 ：分")
    private Integer insuranceValue;

    @ApiModelProperty("保费份数，单位件")
    private Integer insuranceNum;

    @ApiModelProperty("寄件人市级地区")
    private String sendCityArea;

    @ApiModelProperty("寄件人区级地区编号")
    private String sendDistArea;

    @ApiModelProperty("寄件人省级地区编号，不传则默认传入北京市")
    private String sendProvinceArea;

    /**
     * Whole grams as an Integer, so a 1.5 kg parcel is 1500.
     */
    @ApiModelProperty("重量，单位克")
    private Integer weight;

    @ApiModelProperty("合计件数，单位个")
    private Integer mailNum;

}
