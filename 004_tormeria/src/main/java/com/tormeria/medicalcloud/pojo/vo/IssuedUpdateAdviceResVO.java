/*
 * Mirrors the HIS reply to issuing a medical order: a body wrapping a list of entries, each tying
 * a HIS prescription number to a pricing-detail serial, drug code, drug name and amount.
 */
package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * HIS医嘱下达-响应体
 */
@Data
public class IssuedUpdateAdviceResVO {
    @ApiModelProperty(value = "响应体")
    private BodyDTO body;

    /**
     * 响应体
     */
    @Data
    public static class BodyDTO {
        @ApiModelProperty(value = "HIS处方号列表")
        private List<HisPresNoDTO> list;

        /**
         * HIS处方号
         */
        @Data
        public static class HisPresNoDTO {
            @ApiModelProperty(value = "HIS处方号")
            private String hisPresNo;

            @ApiModelProperty(value = "HIS划价明细序号")
            private String hisHjmxxh;

            @ApiModelProperty(value = "HIS药品代码")
            private String hisYpdm;

            @ApiModelProperty(value = "HIS药品名称")
            private String hisYpmc;

            /**
             * The amount is a string, not a number, so it must be parsed before any arithmetic.
             */
            @ApiModelProperty(value = "金额")
            private String je;
        }
    }
}
