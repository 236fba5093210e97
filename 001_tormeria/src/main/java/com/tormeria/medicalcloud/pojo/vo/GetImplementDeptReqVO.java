/*
 * Request for an executing-department lookup. @NotBlank makes campusCode, type and appCode
 * required, rejecting null, empty or whitespace-only values once bean validation runs. The
 * remaining fields are optional.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class GetImplementDeptReqVO {

    @NotBlank(message = "院区编码不能为空")
    @ApiModelProperty("院区编码")
    private String campusCode;

    @ApiModelProperty(value = "项目类型 6检查 5检验 7治疗")
    @NotBlank(message = "项目类型不能为空")
    private String type;

    @ApiModelProperty("appCode")
    @NotBlank(message = "appCode不能为空")
    private String appCode;

    @ApiModelProperty(value = "医院SOID")
    private Long hospitalSOID;

    @ApiModelProperty(value = "院区ID")
    private String hospitalAreaIds;

    /**
     * A numeric clinical service type, separate from the string type field; nothing in this class
     * ties the two together.
     */
    @ApiModelProperty(value = "临床服务类型 \n检验：98071 检查：98078\n" +
            "治疗：98098  药品：98094")
    private Long csTypeCode;

}
