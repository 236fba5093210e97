/*
 * Wraps a list of OutPresDetail rows. Lombok's getter returns the list field itself.
 */
package com.tormeria.medicalcloud.pojo.vo.webservice;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 外配处方明细-响应
 */
@Data
public class OutPresDetailVO {
    @ApiModelProperty(value = "处方明细")
    private List<OutPresDetail> list;
}
