/*
 * Holds the order details for a medical-insurance payment, on top of the fields inherited from the
 * base request; Lombok @Data generates accessors, equals, hashCode and toString, and Swagger
 * annotations document each field.
 */
package com.tormeria.medicalcloud.pojo.vo.yibao;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 医保支付下单实体
 */
@ApiModel(description ="医保支付下单实体")
@Data
public class MedicalPaymentRequest extends YbBaseRequest {
    /**
     * 诊疗信息
     */
    @ApiModelProperty(value = "科室code")
    private String deptCode;
    @ApiModelProperty(value = "科室名称")
    private String deptName;
    @ApiModelProperty(value = "医生code")
    private String doctorCode;
    @ApiModelProperty(value = "医生姓名")
    private String doctorName;
    /**
     * The certificate type decides what goes here: type 01 takes an electronic credential token,
     * 02 an ID card number, 03 a social security card number.
     */
    @ApiModelProperty(value = "就诊凭证编号 就诊凭证类型为“01”时填写电子 凭证令牌，为“02”时填写身份证号 为“03”时填写社会保障卡卡号")
    private String mdtrt_cert_no;
    @ApiModelProperty(value = "")
    private String ipt_otp_no;
    @ApiModelProperty(value = "开始时间 获取历史参保信息时传入")
    private String begntime;
    @ApiModelProperty(value = "人员证件类型 异地就医必填")
    private String psn_cert_type;
    /**
     * The fee total is kept as text, not as a number.
     */
    @ApiModelProperty(value = "医疗费总额")
    private String medfeeSumamt;
    @ApiModelProperty(value = "证件号码异地就医必填")
    private String certno;
    @ApiModelProperty(value = "人员姓名异地就医必填")
    private String psn_name;
    @ApiModelProperty(value = "医保个人编号")
    private String psn_no;
    /**
     * Without an ApiModelProperty, psnType has no description in the generated docs.
     */
    private String psnType;
    @ApiModelProperty(value = "参保类型")
    private String insutype;
    @ApiModelProperty(value = "用户在申请权限的主体公众号/小程序下的openid")
    private String openid;
    @ApiModelProperty(value = "用户参保地代码")
    private String city_id;
    @ApiModelProperty(value = "医保线上核验payAuthNo")
    private String pay_auth_no;
    /**
     * Single string with longitude first, e.g. 118.096435,24.485407; send 0,0 when location fails.
     */
    @ApiModelProperty(value = "经纬度 格式:经度,纬度如：118.096435,24.485407定位失败情况下传：0,0")
    private String uldLatlnt;
    /**
     * Requests sharing one charge batch number must carry the same disease code.
     */
    @ApiModelProperty(value = "收费批次号 同一收费批次号病种编号必须一致")
    private String chrgBchno;
    @ApiModelProperty(value = "")
    private List<String> diseinfoList;
    @ApiModelProperty(value = "")
    private List<String> drugsList;
    @ApiModelProperty(value = "")
    private List<String> inspectList;
    @ApiModelProperty(value = "是否慢病")
    private String isChronicisease;
    @ApiModelProperty(value = "病种编码")
    private String diseCodg;
    @ApiModelProperty(value = "病种名字")
    private String diseName;
}
