/*
 * Turns schedule records into per-slot view objects that carry source counts and drug-type labels.
 * setCount copies same-named properties from each DocScheduleRecordBO with Spring BeanUtils, then
 * builds the labels from the record's comma-joined drug-type codes.
 */
package com.tormeria.medicalcloud.pojo.vo.schedule;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;

/**
 * @Description : 排班范围和排班记录
 */
@Data
public class ScheduleRangeAndCount {

    @ApiModelProperty("排班id")
    private Long id;

    @ApiModelProperty("可用号源数")
    private Integer availableCount;

    @ApiModelProperty("总号源数")
    private Integer totalCount;

    @ApiModelProperty("标签")
    private List<String> drugTypeLabels;

    @ApiModelProperty("排班类型 1 上午 2下午 3夜间门诊")
    private Integer scheduleRange;

    @ApiModelProperty("开始时间")
    private String startTime;

    @ApiModelProperty("结束时间")
    private String endTime;

    @ApiModelProperty("结束时间")
    private String groupConcatTimeId;

    @ApiModelProperty("结束时间")
    private String groupConcatDrugType;

    @ApiModelProperty("前十分钟不可预约 结束时间 1 可预约 -1 不可预约")
    private Integer tenMinute;

    @ApiModelProperty("是否开通循环排班 1 开通 -1不开通")
    private Integer isCycleSchedule;

    /**
     * Keeps input order, one result per record, and returns an empty list for an empty input.
     */
    public static List<ScheduleRangeAndCount> setCount(List<DocScheduleRecordBO> recordBOList) {

        List<ScheduleRangeAndCount> andCounts = new ArrayList<>();

        for (DocScheduleRecordBO docScheduleRecordBO : recordBOList) {

            ScheduleRangeAndCount andCount = new ScheduleRangeAndCount();

            BeanUtils.copyProperties(docScheduleRecordBO, andCount);

            // Gives each entry its own empty list for the loop below to append to; it stays empty
            // when the record has no codes.
            andCount.setDrugTypeLabels(new ArrayList<>());

            if (StringUtils.isNotEmpty(docScheduleRecordBO.getGroupConcatDrugType())) {
                // Duplicate codes are dropped in first-seen order, so "0,1,0" gives ["0","1"] and
                // the labels ["中药饮片","西药/中成药"].
                List<String> strings = Arrays.stream(docScheduleRecordBO.getGroupConcatDrugType().split(","))
                        .distinct()
                        .collect(Collectors.toList());

                for (String string : strings) {
                    // Only the code "0" maps to the herbal label; every other code, such as "1" or
                    // "2", maps to the same western label.
                    andCount.getDrugTypeLabels().add("0".equalsIgnoreCase(string) ? "中药饮片" : "西药/中成药");
                }
            }

            andCounts.add(andCount);
        }

        return andCounts;
    }

}
