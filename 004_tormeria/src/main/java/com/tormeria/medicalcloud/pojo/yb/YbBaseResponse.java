/*
 * Generic envelope for insurance transaction replies. It holds the status code, the receiver's
 * message ID and times, the error, warning and signature text, and an output payload of type T
 * that each transaction fills with its own output type.
 */
package com.tormeria.medicalcloud.pojo.yb;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel
@Data
public class YbBaseResponse<T>{

    /**
     * 交易状态码
     */
    @ApiModelProperty(value = "交易状态码")
    private String infcode;

    /**
     * 接收方报文 ID
     */
    @ApiModelProperty(value = "接收方报文 ID")
    private String inf_refmsgid;

    /**
     * 接收报文时间
     */
    @ApiModelProperty(value = "接收报文时间")
    private String refmsg_time;

    /**
     * response Msg time
     */
    @ApiModelProperty(value = "")
    private String respond_time;

    /**
     * 错误信息
     */
    @ApiModelProperty(value = "接收报文时间")
    private String err_msg;

    @ApiModelProperty(value = "错误信息")
    private String cainfo;

    @ApiModelProperty(value = "")
    private String signtype;

    @ApiModelProperty(value = "")
    private String warn_msg;

    /**
     * 交易输出
     */
    @ApiModelProperty(value = "交易输出")
    private T output;
}
