/*
 * Models the answer to a query for other costs, here material fees: a type and message pair giving
 * the outcome, plus a list of fee entries. Lombok's @Data generates the accessors, equals,
 * hashCode and toString, and the Swagger annotations describe each field for the API
 * documentation. Every fee field is a String, including prices, quantities and flags, so this
 * class does no parsing or validation.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 查询其他费用应答
 */
@Data
public class QueryOtherCostsResVO {
    @ApiModelProperty(value = "响应类型", example = "SUCCESS")
    private String type;

    @ApiModelProperty(value = "响应消息", example = "获取材料费信息成功。")
    private String message;

    @ApiModelProperty("材料费信息列表")
    private List<MaterialFeeInfo> data;

    @Data
    public static class MaterialFeeInfo {
        @ApiModelProperty(value = "LIS项目代码", example = "1804110")
        private String lisOrderCode;

        @ApiModelProperty(value = "HIS项目代码", example = "804110")
        private String hisOrderCode;

        @ApiModelProperty(value = "HIS项目名称", example = "真空采血管(18号上海BD特殊2.7ml)")
        private String hisOrderName;

        /**
         * The category is kept as the text "0" or "1", so compare it as a string, not an int.
         */
        @ApiModelProperty(value = "项目类别 0:临床项目 1:收费项目", example = "1")
        private String itemType;

        /**
         * Price, quantity and total stay as decimal text such as "1.7000", so callers must parse
         * them before doing arithmetic.
         */
        @ApiModelProperty(value = "价格", example = "1.7000")
        private String price;

        @ApiModelProperty(value = "数量", example = "1.0")
        private String sqty;

        @ApiModelProperty(value = "总价格", example = "3.0000")
        private String summatMoney;

        /**
         * The billing mode is held as text like itemType, and compared the same way.
         */
        @ApiModelProperty(value = "材料费标志 0：按采集次数收取材料费 1：按条码个数收取材料费", example = "1")
        private String materialType;

        @ApiModelProperty(value = "条形码", example = "109")
        private String txm;

        @ApiModelProperty(value = "抽血材料费执行科室", example = "")
        private String matExecDept;

        @ApiModelProperty(value = "抽血材料费供应商代码", example = "")
        private String suppliesCode;

        /**
         * This holds several codes in one comma-separated string, so split it on commas to get
         * each code.
         */
        @ApiModelProperty(value = "材料费关联的项目代码集合，关联项目代码以逗号分隔", example = "01000,0815")
        private String materilRelateXmdms;

        @ApiModelProperty(value = "材料费关联的处方序号集合，关联项目处方序号以逗号分隔", example = "0,23323567")
        private String materilRelateCfxhs;

        @ApiModelProperty(value = "项目分组代码", example = "109")
        private String barExamCode;

        @ApiModelProperty(value = "申请科室", example = "")
        private String applyDept;

    }
}
