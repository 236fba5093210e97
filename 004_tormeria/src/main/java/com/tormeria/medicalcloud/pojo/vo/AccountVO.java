/*
 * Query input naming a user account by app code and user ID.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 用户账号查询入参
 */
@Data
public class AccountVO {
    @ApiModelProperty(value = "机构编码")
    private String appCode;

    @ApiModelProperty(value = "用户ID")
    private String userId;
}
