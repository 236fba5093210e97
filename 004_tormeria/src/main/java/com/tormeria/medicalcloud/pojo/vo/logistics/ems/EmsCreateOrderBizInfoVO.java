package com.tormeria.medicalcloud.pojo.vo.logistics.ems;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @description: ems订单关键信息
 **/
@Data
public class EmsCreateOrderBizInfoVO {
    /* 病患姓名*/
    @ApiModelProperty(value = "患者姓名")
    private String applicantUserName ;

    /* 药品类型 ，0：草药，1：汤药，2：中成药，3：西药，4：其他*/
    @ApiModelProperty(value = "药品类型 ，0：草药，1：汤药，2：中成药，3：西药，4：其他")
    private String drugType;
    /* 处方号*/
    @ApiModelProperty(value = "处方号")
    private String prescriptionNumber;
    /* 取药号*/
    @ApiModelProperty(value = "取药号")
    private String getDrugNumber ;
    /* 重量，单位为克（g）*/
    @ApiModelProperty(value = "重量，单位为克（g）")
    private String weight;
    /* 患者登记号*/
    @ApiModelProperty("患者登记号")
    private String registNumber;
    /* 药品名称*/
    @ApiModelProperty("药品名称")
    private String goodsName;

    /* 批次编号*/
    @ApiModelProperty("批次编号")
    private String batchNumber ;

    /* 机构名称（厂商名称）*/
    @ApiModelProperty("机构名称（厂商名称")
    private String agencyName;

    /*患者手机号*/
    @ApiModelProperty("患者手机号")
    private String applicantUserMobile;

    /*扩展字段一：合作商订单号*/
    @ApiModelProperty("扩展字段一：合作商订单号")
    private String customAliasOne ;
}
