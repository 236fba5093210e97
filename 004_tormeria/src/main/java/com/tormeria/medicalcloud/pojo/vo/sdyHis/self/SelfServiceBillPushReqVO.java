/*
 * Carries a self-service kiosk's status update for an order placed earlier: which order and
 * campus, its payment state, and optionally refund and audit details plus the kiosk's own
 * operation data. Every scalar is a String, so dates, fees and statuses pass through here unparsed
 * and unchecked.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis.self;

import com.tormeria.medicalcloud.pojo.vo.sdyHis.self.items.OrderItems;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 自助机开单状态推送请求参数
 */
@Data
public class SelfServiceBillPushReqVO {

        /**
         * Identifies the order being updated; it must be the credential that order placement
         * returned.
         */
        @ApiModelProperty(value = "撤销唯一凭证，由开单返回",required = true)
        private String orderNo ;
        @ApiModelProperty(value = "医院院区代码",required = true)
        private String hospitalCode;
        @ApiModelProperty(value = "开单时间")
        private String serviceDate;
        @ApiModelProperty(value = "缴费状态",required = true)
        private String serviceStatus;
        @ApiModelProperty(value = "缴费时间")
        private String payDate;
        /**
         * Refund and audit fields carry no required flag and may stay null.
         */
        @ApiModelProperty(value = "退款人")
        private String refundPerson;
        @ApiModelProperty(value = "退款时间")
        private String refundDate;
        @ApiModelProperty(value = "退款理由")
        private String refundReason;
        @ApiModelProperty(value = "审核人")
        private String auditUserID;
        @ApiModelProperty(value = "审核时间")
        private String auditTime;
        @ApiModelProperty(value = "审核状态")
        private String auditStatus;
        @ApiModelProperty(value = "审核不通过原因")
        private String auditReason;
        @ApiModelProperty(value = "挂号费")
        private String regFee;
        @ApiModelProperty(value = "自助机流水号")
        private String signNo;
        @ApiModelProperty(value = "自助机操作工号")
        private String operCode;
        @ApiModelProperty(value = "窗口号")
        private String winNo;
        @ApiModelProperty(value = "自助机ip地址")
        private String ipAddress;
        @ApiModelProperty(value = "操作时间")
        private String operTime;
        /**
         * Line items of the order; they may be null because the list is not marked required.
         */
        @ApiModelProperty(value = "Order")
        private List<OrderItems> order;

}
