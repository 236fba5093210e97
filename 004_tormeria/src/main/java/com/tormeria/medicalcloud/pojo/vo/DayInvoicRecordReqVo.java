/*
 * Carries an ID number and a list of item codes, which together filter a same-day invoice record
 * query.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 当日发票记录查询入参
 */
@Data
public class DayInvoicRecordReqVo {
    @ApiModelProperty(value = "项目编码")
    private List<String> itemCodes;

    @ApiModelProperty(value = "证件号")
    private String credNo;
}
