package com.tormeria.medicalcloud.pojo.vo.logistics.ems;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 物流查询-data
 */
@Data
public class EmsQueryOrderLogisticsData {

    /**
     * 最近一次轨迹信息
     */
    @ApiModelProperty("最近一次轨迹信息")
    private List<EmsQueryOrderLogisticsLastMailInfoDTO> lastMailInfo;

    /**
     * 邮路轨迹记录数
     */
    @ApiModelProperty("邮路轨迹记录数")
    private String mailInfoCount;

    /**
     * 邮路轨迹信息集合,物流记录信息以此为准
     */
    @ApiModelProperty("邮路轨迹信息集合,物流记录信息以此为准")
    private List<EmsQueryOrderLogisticsLastMailInfoDTO> mailInfos;

    /**
     * 邮件号
     */
    @ApiModelProperty("邮件号")
    private String mailNo;

    /**
     * 邮路地图信息记录
     */
    @ApiModelProperty("邮路地图信息记录")
    private List<EmsQueryOrderLogisticsMapInfoDTO> mapInfos;

}
