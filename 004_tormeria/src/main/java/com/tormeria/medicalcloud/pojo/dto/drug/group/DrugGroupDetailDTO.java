/*
 * Holds one drug group's details: its id, name, type and drug records, with accessors generated by
 * Lombok.
 */
package com.tormeria.medicalcloud.pojo.dto.drug.group;

import com.tormeria.medicalcloud.pojo.dto.DrugRecordDto;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class DrugGroupDetailDTO {
    @ApiModelProperty(value = "组id")
    private String groupId = "";

    @ApiModelProperty(value = "组名称")
    private String groupName = "";

    @ApiModelProperty(value = "组套类型 【1-西药 2-中成药 3-中药】")
    private Integer drugType;

    /**
     * Starts as an empty list, like the empty-string defaults above, so callers can add records
     * without a null check. drugType has no default and starts as null.
     */
    private List<DrugRecordDto> drugRecordDtos = new ArrayList<>();
}
