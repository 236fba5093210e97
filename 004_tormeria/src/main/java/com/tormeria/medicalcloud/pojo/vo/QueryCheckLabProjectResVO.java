/*
 * A list of exam and lab items, each with code, name, unit, amount, two type fields, executing
 * department, remark, medical insurance item code and name, and clinical code.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 查询检查检验项目-响应
 */
@Data
public class QueryCheckLabProjectResVO {
    @ApiModelProperty(value = "项目列表")
    private List<ItemDTO> item;

    /**
     * 检查检验项目
     */
    @Data
    public static class ItemDTO {
        @ApiModelProperty(value = "项目编码")
        private String itemCode;

        @ApiModelProperty(value = "项目名称")
        private String itemName;

        @ApiModelProperty(value = "单位")
        private String itemUnit;

        /**
         * The amount arrives as a string, so it must be parsed before summing or comparing.
         */
        @ApiModelProperty(value = "金额")
        private String money;

        /**
         * type and itemType are separate string fields; neither is derived from the other here.
         */
        @ApiModelProperty(value = "类型")
        private String type;

        @ApiModelProperty(value = "项目类型")
        private String itemType;

        @ApiModelProperty(value = "执行科室编码")
        private String deptCode;

        @ApiModelProperty(value = "执行科室名称")
        private String deptName;

        @ApiModelProperty(value = "备注")
        private String remark;

        @ApiModelProperty(value = "医保项目编码")
        private String medItemCode;

        @ApiModelProperty(value = "医保项目名称")
        private String medItemName;

        @ApiModelProperty(value = "临床编码")
        private String clinicalCode;
    }
}
