/*
 * Carries one orderable medical item back to callers, with its price, codes, names and flags, plus
 * any surcharge entries; Lombok's @Data generates the accessors.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class MedicalItemResVo {
    /**
     * The price is held as text, so callers do their own parsing and formatting.
     */
    @ApiModelProperty(value="金额")
    private String medicalItemPrice;
    @ApiModelProperty(value="医嘱编码")
    private String orderCode;
    @ApiModelProperty(value="科室编码")
    private String deptCode;
    @ApiModelProperty(value="门诊住院标识")
    private String inoutFlag;
    @ApiModelProperty(value="医嘱可用状态")
    private String available;
    @ApiModelProperty(value="医嘱名称")
    private String orderName;
    @ApiModelProperty(value="科室名称")
    private String deptName;
    @ApiModelProperty(value="检验检查类型")
    private String orderType;
    @ApiModelProperty(value="检验检查附加费信息")
    List<MedicalItemAddResVo> medicalItemAddResVos;
}
