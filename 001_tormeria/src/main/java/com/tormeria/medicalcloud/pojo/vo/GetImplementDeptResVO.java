/*
 * Response item for one executing department: its id, its name and a list of order flow-rule
 * conditions. Each condition is a nested static class holding a value code, a value name, a
 * condition name and a condition code.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class GetImplementDeptResVO {

    @ApiModelProperty("执行科室id")
    private String implementDeptId;

    @ApiModelProperty("执行科室名称")
    private String implementDeptName;

    @ApiModelProperty("执行科室名称")
    private List<ClinicalOrderFlowConditionList> conditionList;

    @Data
    public static class ClinicalOrderFlowConditionList {
        @ApiModelProperty("结果值代码")
        private String conditionValue;

        @ApiModelProperty("结果值名称")
        private String conditionValueName;

        @ApiModelProperty("规则条件名称")
        private String cliOrderFlowConditionName;

        /**
         * Says which rule condition the value belongs to, using the codes listed in the
         * annotation, such as clinical service or administration route.
         */
        @ApiModelProperty("规则条件代码" +
                "临床服务：399010911\n临床服务分类：399010910\n" +
                "临床服务类型代码：399010909\n给药途径代码：399010913\n" +
                "开立业务单元：399010925\n药品账目：399544882")
        private String cliOrderFlowConditionNO;
    }
}
