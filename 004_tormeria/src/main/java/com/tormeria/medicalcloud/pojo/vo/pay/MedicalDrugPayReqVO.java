/*
 * Request body for paying a prescription with medical insurance, naming the order, insurance
 * areas, person identifiers, location and payment channel and method; only payChannel and
 * payMethod carry constraints.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class MedicalDrugPayReqVO {
    @ApiModelProperty("医嘱ID")
    private String mainId;
    @ApiModelProperty("参保地医保区划")
    private String insuplcAdmdvs;
    @ApiModelProperty("就医地医保区划")
    private String mdtrtareaAdmvs;
    @ApiModelProperty("参保类型")
    private String insutype;
    @ApiModelProperty("医保线上核验payAuthNo")
    private String payAuthNo;
    @ApiModelProperty("人员姓名异地就医必填")
    private String psnName;
    @ApiModelProperty("医保个人编号")
    private String psnNo;
    @ApiModelProperty("经纬度 格式:经度,纬度如：118.096435,24.485407定位失败情况下传：0,0")
    private String uldLatlnt;
    @ApiModelProperty("小程序授权openId")
    private String openId;
    private String psnType;
    @NotBlank(message = "支付渠道不能为空")
    @ApiModelProperty("支付渠道  APP/WX_H5/WX_XCX/ALI")
    private String payChannel;
    @NotBlank(message = "支付方式不能为空")
    @ApiModelProperty("支付方式  WECHAT/ALIPAY")
    private String payMethod;
}
