package com.tormeria.medicalcloud.pojo.vo.pres;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * <p>
 * 处方单批量导出请求
 * </p>
 **/
@Data
public class OutExportReqVo {
    /**
     * appCode
     */
    @ApiModelProperty("appCode【必填】")
    @NotBlank(message = "appCode不能为空")
    private String appCode;
    /**
     * 订单ID
     */
    @ApiModelProperty("订单ID【必填】")
    private List<String> orderIds;
}
