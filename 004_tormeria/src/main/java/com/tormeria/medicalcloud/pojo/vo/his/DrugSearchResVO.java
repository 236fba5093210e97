/*
 * Holds third-party drug query results as a DrugItemQueryResultDTO list; itemList stays null until
 * something sets it.
 */
package com.tormeria.medicalcloud.pojo.vo.his;

import com.tormeria.medicalcloud.pojo.dto.DrugItemQueryResultDTO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * @Description 第三方接口返回VO
 */
@Data
public class DrugSearchResVO {
    @ApiModelProperty("药品信息")
    private List<DrugItemQueryResultDTO> itemList;

}
