/*
 * Carries the medical order, registration and chosen pharmacy details sent when a cloud pharmacy
 * is confirmed; Lombok @Data supplies getters, setters, equals, hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.vo.pharmacy;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class ConfirmCloudPharmacyReqVO {

    /**
     * 医嘱ID
     */
    @NotBlank(message = "医嘱ID不能为空")
    @ApiModelProperty(value = "医嘱ID")
    private String mainId;

    /**
     * 挂号流水号
     */
    @NotBlank(message = "挂号流水号不能为空")
    @ApiModelProperty(value = "挂号流水号")
    private String hisRegNo;

    /**
     * 药店编码
     */
    @NotBlank(message = "药店编码不能为空")
    @ApiModelProperty(value = "药店编码")
    private String pharmacyCode;

    /**
     * 药店名称
     */
    @NotBlank(message = "药店名称不能为空")
    @ApiModelProperty(value = "药店名称")
    private String pharmacyName;

    /**
     * 药店电话
     */
    @NotBlank(message = "药店电话不能为空")
    @ApiModelProperty(value = "药店电话")
    private String pharmacyPhone;

    /**
     * 药店地址
     */
    @NotBlank(message = "药店地址不能为空")
    @ApiModelProperty(value = "药店地址")
    private String pharmacyAddress;

}
