/*
 * Carries the data used to render a prescription as a PDF: prescriber, patient, order, payment,
 * delivery, invoice and the drug list. Lombok @Data generates getters, setters, equals, hashCode
 * and toString, and @NoArgsConstructor lets callers create it empty and fill it by setters. Each
 * date is held twice, as a Date and as a String.
 */
package com.tormeria.medicalcloud.pojo.vo;

import com.tormeria.medicalcloud.pojo.dto.pres.DrugDetailData;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;
import java.util.List;

@Data
@NoArgsConstructor
public class PrescriptionPdfResVo {

    private String mainId ;

    private String presDoctorName;

    private String patientName;

    private String patientNo;

    private String patientId;

    private String presOrgan;

    private String presDoctorId;

    private String presCode;

    private String invoiceTitle;

    private String invoiceNum;

    private String price;

    private String bankTradeNo;

    private String receiver;

    private String telephone;

    private String address;

    private String patientCredNo;//就诊人证件号码

    private String diagnostic;

    private String presRemark;

    private Date drugOrderTime;//下单的日期

    private Date payTime;//支付的日期

    /**
     * Nothing here derives this from drugOrderTime, or payTimeStr from payTime, so each string
     * must be set on its own.
     */
    private String drugOrderTimeStr;

    private String payTimeStr;

    private String hospitalLogo;//医院logo

    @ApiModelProperty("饮片剂量")
    private Integer drugAmount;

    @ApiModelProperty("用药方法")
    private Integer useMethod;

    @ApiModelProperty("煎煮法")
    private String decoction;

    @ApiModelProperty("处方类型 【1-西药 2-中成药 3-中药】")
    private Integer presType;

    @ApiModelProperty("药品信息")
    private List<DrugDetailData> drugDetailData;

    @ApiModelProperty("机构编码")
    private String organId;

}
