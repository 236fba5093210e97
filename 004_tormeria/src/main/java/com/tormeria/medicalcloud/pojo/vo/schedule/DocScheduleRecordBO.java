/*
 * Schedule record with a comma-joined drug-type string such as "a,b", which splits into two types,
 * and a list of child records of this same type, so records can nest.
 */
package com.tormeria.medicalcloud.pojo.vo.schedule;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 医生排班记录
 */
@Data
public class DocScheduleRecordBO {
    @ApiModelProperty(value = "排班药品类型，以,分隔")
    private String groupConcatDrugType;

    @ApiModelProperty(value = "排班记录")
    private List<DocScheduleRecordBO> docScheduleRecordBOS;
}
