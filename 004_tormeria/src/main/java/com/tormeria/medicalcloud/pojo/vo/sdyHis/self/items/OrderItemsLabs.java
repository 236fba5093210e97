/*
 * Carries one lab request from an order: its serial, status, performing department code and name,
 * and a list of nested item rows. Lombok @Data generates accessors, equals, hashCode and toString
 * for both classes. Swagger's required flags only document the API and are not checked here.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis.self.items;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class OrderItemsLabs {
    @ApiModelProperty(value = "检验申请流水号", required = true, example = "ZZJ17186093955419128")
    private String labApplyFlow;
    @ApiModelProperty(value = "检验状态", required = true, example = "固定值")
    private String labStatus;
    @ApiModelProperty(value = "执行科室代码", required = true, example = "2040000")
    private String performedDeptCode;
    @ApiModelProperty(value = "执行科室", required = true, example = "临床检测中心")
    private String performedDept;
    @ApiModelProperty(value = "LabItem", required = true)
    private List<LabItems> labItem;

    @Data
    public static class LabItems {
        /**
         * Price is kept as text, such as "18.0", so any arithmetic needs parsing first.
         */
        @ApiModelProperty(value = "项目价格",required =true,example = "18.0")
        private String itemPrice;
        @ApiModelProperty(value="医嘱流水号",required=true,example="ZZJ17186093955415935")
        private String orderSn;
        @ApiModelProperty(value="检测项目代码",required=true ,example="A2884")
        private String labItemCode;
        @ApiModelProperty(value="检测项目名称",required=true,example="血细胞分析(两院区通用)")
        private String labItemName;
        /**
         * Documented as the fixed value N, but any string is accepted.
         */
        @ApiModelProperty(value="N（固定值）",required=true)
        private String isUrgent;
    }
}
