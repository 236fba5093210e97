/*
 * Drug search response that holds two separate result lists, one for individual drug items and one
 * for drug group sets.
 */
package com.tormeria.medicalcloud.pojo.dto.drug;

import com.tormeria.medicalcloud.pojo.dto.DrugItemQueryResultDTO;
import com.tormeria.medicalcloud.pojo.vo.DrugGroupLikeVO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class DrugSearchResultDTO {

    @ApiModelProperty("药品信息")
    private List<DrugItemQueryResultDTO> itemList;
    @ApiModelProperty("药品组套信息")
    private List<DrugGroupLikeVO> groupList;

}
