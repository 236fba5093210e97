/*
 * Holds the request body for obtaining a classic prescription: platform, order and visit
 * identifiers, diagnoses, drug lines, decoction settings and nested consultation details. Lombok
 * @Data generates the accessors, equals, hashCode and toString. The Swagger annotations describe
 * each field for the API documentation.
 */
package com.tormeria.medicalcloud.pojo.classicpre;

import com.tormeria.medicalcloud.pojo.dto.DrugRegimenInfoDto;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@ApiModel
@Data
public class ObtainClassicPresReqDto {
    @ApiModelProperty(value = "appCode【必填】")
    @NotBlank(message = "诊疗平台Code不能为空")
    private String appCode;
    @ApiModelProperty(value = "organId【必填】")
    private String organId;
    @ApiModelProperty(value = "在线门诊订单id【必填】")
    @NotBlank(message = "在线门诊订单id不能为空")
    private String outLineOrderId;
    @ApiModelProperty(value = "就诊id【必填】")
    @NotBlank(message = "就诊id不能为空")
    private String admissionId;

    @ApiModelProperty(value = "关联医网签唯一Id")
    private String uniqueId;

    @ApiModelProperty(value = "诊断,多个用分号隔开（保定是西医诊断）")
    private String icdName;

    @ApiModelProperty(value = "诊断,多个用分号隔开（保定是中医诊断）")
    private String tcmIcdName;

    @ApiModelProperty(value = "诊断描述【非中日】")
    private String diagnostic;

    /**
     * The list carries no constraint, so it can arrive null or empty.
     */
    @ApiModelProperty(value = "药品项明细【必填】")
    private List<DrugRegimenInfoDto> drugRegimenInfoDtoList;

    @ApiModelProperty(value = "处方备注")
    private String remark;

    @ApiModelProperty(value = "医生签名url")
    private String doctorSign;

    @ApiModelProperty(value = "补充药品【废弃】")
    private String complementDrug;


    /**
     * This is a plain Integer code, and nothing here limits it to the listed values.
     */
    @ApiModelProperty(value = "处方类型 【1-西药 2-中成药 3-中草药 4-西药和中成药 5-中药颗粒】【必填】")
    private Integer presType;

    @ApiModelProperty(value = "饮片剂量【中药必填】")
    private Integer drugAmount;

    @ApiModelProperty(value = "整方用法")
    private Integer useMethod;

    @ApiModelProperty(value = "频次ID")
    private String frequencyId;

    @ApiModelProperty(value = "整方用法ID")
    private String drugUsageId;

    /**
     * The flag is a String, so compare it with "0" or "1" rather than numbers.
     */
    @ApiModelProperty(value = "煎药方式 【0-自煎 1-代煎】")
    private String creatFlag;

    @ApiModelProperty(value = "剂数")
    private Integer ageNum;

    /**
     * BigDecimal keeps the fee exact instead of using floating point.
     */
    @ApiModelProperty(value = "代煎费用")
    private BigDecimal creatAmount;

    @ApiModelProperty(value = "煎煮法【中药必填】")
    private String decoction;

    @ApiModelProperty(value = "经典名方id")
    private String classicPrescriptionId;
    @ApiModelProperty(value = "诊疗信息")
    private FromOutlineVO fromOutlineVO;




}
