package com.tormeria.medicalcloud.pojo.vo.pres;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * <p>
 * 处方单导出请求
 * </p>
 **/
@Data
public class PresExportReqVo {
    /**
     * 医嘱ID合集
     */
    @ApiModelProperty("医嘱id")
    private String mainIds;

}
