/*
 * Carries one diagnosis record of an issued diagnosis as a plain data holder. Lombok's @Data
 * generates the getters, setters, equals, hashCode and toString, and the Swagger annotations only
 * describe each field for API documentation. Every field, including times, flags and codes, is a
 * String, so no format or range is checked here.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 下达诊断信息节点
 */
@Data
public class IssuedDiagnosticInfoNodeDTO {

    @ApiModelProperty("诊断流水号")
    private String diagSn;
    /**
     * Because the ordinal is a String, sorting by it compares text, so "10" would come before "2".
     */
    @ApiModelProperty("排序码【1：主要诊断2、3等：次要诊断】")
    private String ordinal;
    @ApiModelProperty("诊断代码")
    private String diagCode;
    @ApiModelProperty("诊断名称")
    private String diagName;
    @ApiModelProperty("ICD代码")
    private String icdCode;
    @ApiModelProperty("ICD名称")
    private String icdName;
    @ApiModelProperty("诊疗结果代码【01-治愈、02-好转、03-未愈、04-未治、05-死亡、99-其他】")
    private String outCome;
    @ApiModelProperty("诊断类型代码【ryzd：入院诊断；cbzd：初步诊断；xzzd：修正诊断；swzd：死亡诊断；bczd：补充诊断；cyzd：出院诊断；mzzd：门诊诊断；】")
    private String diagTypeCode;
    @ApiModelProperty("确诊标识")
    private String definiteFlag;
    @ApiModelProperty("确诊时间")
    private String definiteTime;
    @ApiModelProperty("确诊人ID")
    private String definiteId;
    @ApiModelProperty("确诊人姓名")
    private String definiteName;
    @ApiModelProperty("创建时间")
    private String createTime;
    @ApiModelProperty("创建人工号")
    private String creatorId;
    @ApiModelProperty("创建人姓名")
    private String creator;
    @ApiModelProperty("修改时间")
    private String modifyTime;
    @ApiModelProperty("修改人工号")
    private String modifierId;
    @ApiModelProperty("修改人姓名")
    private String modifier;

}
