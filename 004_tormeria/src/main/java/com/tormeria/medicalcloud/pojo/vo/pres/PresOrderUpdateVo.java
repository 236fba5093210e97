/*
 * Carries a request to update a prescription order. It holds order-table fields, pharmacy-table
 * fields and pharmaceutical company fields in one flat object. Only mainId, storeId and itemStatus
 * carry Bean Validation constraints, and those are checked only when the caller validates the
 * object, for example with @Valid. Every other field may be null. Lombok @Data generates the
 * getters, setters, equals, hashCode and toString, and the Swagger annotations describe each field
 * in the generated API docs.
 */
package com.tormeria.medicalcloud.pojo.vo.pres;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@ApiModel("订单信息更新vo")
@Data
public class PresOrderUpdateVo {

    /**
     * 订单主表
     */

    @ApiModelProperty("医嘱ID")
    @NotBlank(message = "医嘱ID不能为空")
    private String mainId;

    /**
     * NotBlank rejects null, empty and whitespace-only values, so a storeId of "  " fails
     * validation just as null does.
     */
    @ApiModelProperty("药房Id")
    @NotBlank(message = "药房Id不能为空")
    private String storeId;

    /**
     * NotNull only checks presence; with no range declared, any integer, including 0 or a negative
     * value, passes.
     */
    @ApiModelProperty("医嘱状态值")
    @NotNull(message = "医嘱状态值不能为空")
    private Integer itemStatus;

    @ApiModelProperty("订单ID")
    private String orderId;

    @ApiModelProperty("创建时间")
    private String xCreateTime;

    @ApiModelProperty("更新时间")
    private String xUpdateTime;

    @ApiModelProperty("备注")
    private String xRemark;

    @ApiModelProperty("商户编码")
    private String merchantId;

    @ApiModelProperty("支付系统单号")
    private String dealSeq;

    @ApiModelProperty("业务系统订单号")
    private String orderSeq;

    @ApiModelProperty("银行流水号")
    private String bankTradeNo;

    @ApiModelProperty("支付时间")
    private String payTime;

    @ApiModelProperty("支付方式")
    private String payMethod;

    /**
     * This and the other amounts below are held as text, so this class checks no numeric format or
     * scale.
     */
    @ApiModelProperty("支付总金额")
    private String payAmount;

    @ApiModelProperty("药品总费用")
    private String totalDrugAmount;

    @ApiModelProperty("医保费用")
    private String fundAmount;

    @ApiModelProperty("药品自费")
    private String selfAmount;

    @ApiModelProperty("医师服务费")
    private String physicianServiceAmount;

    @ApiModelProperty("机构编码")
    private String organCode;

    @ApiModelProperty("业务系统编码")
    private String bizSysSeq;

    @ApiModelProperty("渠道编码 HXGYAPP/WECHAT")
    private String channelCode;

    @ApiModelProperty("订单状态")
    private Integer orderStatus;

    /**
     * The property description gives 1 as a drug order and 2 as an express order; no constraint
     * rejects other values.
     */
    @ApiModelProperty("订单类型 1 药品订单 2 快递订单")
    private Integer orderType;

    @ApiModelProperty("支付返回的商户号")
    private String mchId;

    @ApiModelProperty("退款时间")
    private String refundTime;

    @ApiModelProperty("发票号")
    private String invoiceNo;

    @ApiModelProperty("appCode")
    private String presOrgan;

    @ApiModelProperty("医院id")
    private String organId;


    /******药房表****/
    @ApiModelProperty("药房名称")
    private String storeName;
    @ApiModelProperty("药房编号")
    private String storeCode;

    @ApiModelProperty("药房地址")
    private String storeAddress;

    @ApiModelProperty("联系电话")
    private String storeTelephone;

    @ApiModelProperty("营业日期")
    private String businessDay;

    @ApiModelProperty("营业时间")
    private String businessTime;

    @ApiModelProperty("配送费")
    private String expressFee;

    @ApiModelProperty("服务费")
    private String serviceFee;

    /**
     * These store flags use 0 and 1 as documented, but as plain Integer fields they also accept
     * null or any other number.
     */
    @ApiModelProperty("是否上线【0-下线 1-上线】")
    private Integer onlineStatus;
    /**
     * '是否支持配送【0-否 1-是】'
     */
    @ApiModelProperty("是否支持配送【0-否 1-是】")
    private Integer distributionStatus;

    /**
     * 状态【0-禁用 1-启用】
     */
    @ApiModelProperty("状态【0-禁用 1-启用】")
    private Integer storeStatus;

    /**
     * The three delivery-service identifiers that follow are free text with no validation.
     */
    @ApiModelProperty("顺丰同城shopId")
    private String shopId;

    @ApiModelProperty("顺丰同城串点模式shopId")
    private String crossShopId;

    @ApiModelProperty("顺丰同城devId")
    private String devId;

    /*
     * 药商信息
     */
    @ApiModelProperty("药商ID")
    private String pharmaceuticalCompanyId ;
    /**
     * The company ID and name are both optional, and nothing checks that they belong together.
     */
    @ApiModelProperty("药商名称")
    private String pharmaceuticalCompanyName ;


}
