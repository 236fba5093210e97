/*
 * Carries an EMS order-creation request: hospital identifier, payment options, the mail items,
 * partner order number, status callback URL and extra fields, with accessors generated by @Data.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics.ems;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel("EMS下单请求实体类")
@Data
public class EmsCreateOrderReqVO {

    @ApiModelProperty("每家医院的EMS唯一标识")
    private String emsBusinessNO;

    /**
     * Boxed Boolean, so it can also be null.
     */
    @ApiModelProperty("是否使用便民通支付中心支付 使用：true  不使用：false")
    private Boolean boolUsePayCenter;

    @ApiModelProperty("邮件对象的数组，参数见下面描述")
    private List<EmsCreateOrderMailInfosBusinessVO> mailInfos;

    @ApiModelProperty("合作商订单单号")
    private String thirdOrderId;

    @ApiModelProperty("更新订单状态回调地址")
    private String mainStatusCallBackUrl;

    @ApiModelProperty(value = "个性化字段")
    private EmsCreateOrderBizInfoVO emsCreateOrderBizInfoVO;

    /**
     * A plain string; nothing here limits it to DELAYPAY or SENDPAY.
     */
    @ApiModelProperty(value = "寄件方式 DELAYPAY 到付  SENDPAY 寄付")
    private String paymentWay;



}
