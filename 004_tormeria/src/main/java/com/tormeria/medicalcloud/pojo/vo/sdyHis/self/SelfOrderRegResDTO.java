/*
 * Holds the parsed response of the order-placing service in two parts: a head whose nested return
 * block reports whether the message was accepted and why not, and a body carrying the identifiers
 * the hospital side assigned. Lombok @Data generates the accessors, so these nested classes are
 * plain mutable holders and nothing here checks the fields marked required.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis.self;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 *  执行开单服务处理结果返回  请求响应参数解析
 */
@Data
public class SelfOrderRegResDTO {

    /**
     * Status envelope, kept apart from the business result so the return code can be read before
     * the body.
     */
    private ResHead head;
    /**
     * Business result: the order number and outpatient serial number here identify the created
     * order.
     */
    private ResBody body;

    @Data
    public static class ResHead {

        private ResReturn resReturn;

        @Data
        public static class ResReturn {
            /**
             * 服务接收方
             */
            @ApiModelProperty(value = "服务接收方",required = true)
            private String Source;
            /**
             * 业务编码
             */
            @ApiModelProperty(value = "业务编码",required = true)
            private String TransNo;
            /**
             * 消息接收成功失败标识 【1：表示成功；0：表示失败】
             */
            @ApiModelProperty(value = "消息接收成功失败标识【1：表示成功；0：表示失败】",required = true)
            private String RetCode;
            /**
             * 消息处理类型【默认为1】
             */
            @ApiModelProperty(value = "消息处理类型【默认为1】",required = true)
            private String RetType;
            /**
             * 处理结果描述(成功时为空，失败是说明失败原因)
             */
            @ApiModelProperty(value = "处理结果描述(成功时为空，失败是说明失败原因)",required = true)
            private String RetCont;
        }
    }

    @Data
    public static class ResBody {

        /**
         * 医疗机构订单号
         */
        @ApiModelProperty(value = "医疗机构订单号",required = true)
        private String MedOrgOrd;
        /**
         * 门诊流水号
         */
        @ApiModelProperty(value = "门诊流水号",required = true)
        private String IptOtpNo;
        /**
         * 结果描述
         */
        @ApiModelProperty(value = "结果描述",required = true)
        private String Msg;
    }
}
