/*
 * Request body holding an approval decision (record id, agree flag, remark, hospital code); Lombok
 * @Data generates accessors, equals, hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.vo.dualChannel;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class DualChannelManagerApprovalVo {
    @ApiModelProperty(value = "id")
    private String xId;

    @ApiModelProperty(value = "1为同意，0为不同意")
    private Integer agree;

    @ApiModelProperty(value = "备注")
    private String remark;

    @ApiModelProperty(value = "医院code")
    @NotBlank(message = "医院code不能为空")
    private String appCode;
}
