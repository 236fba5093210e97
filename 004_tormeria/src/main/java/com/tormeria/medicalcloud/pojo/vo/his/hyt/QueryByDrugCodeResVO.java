/*
 * Holds the third-party reply to a drug-code lookup as a QueryByDrugCodeDTO list; itemList stays
 * null until set.
 */
package com.tormeria.medicalcloud.pojo.vo.his.hyt;

import com.tormeria.medicalcloud.pojo.dto.his.QueryByDrugCodeDTO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * @Description 第三方接口返回VO
 */
@Data
public class QueryByDrugCodeResVO {

    @ApiModelProperty("药品信息")
    private List<QueryByDrugCodeDTO> itemList;

}
