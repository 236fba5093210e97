/*
 * Carries the full detail of one order in a single response object: HIS identifiers, patient and
 * prescribing-doctor data, pharmacy, drug and delivery payment, logistics tracking and pharmacist
 * audit results. It holds no logic of its own. A caller fills the fields through the setters
 * Lombok generates, and the Swagger annotations describe each property in generated API
 * documentation. Nested detail comes in two lists, one of PresDetailData entries and one of
 * OutLineListResDTO records. Every field is a reference type, so any field left unset stays null,
 * including the two lists.
 */
package com.tormeria.medicalcloud.pojo.vo.main;

import com.tormeria.medicalcloud.pojo.dto.netinquiry.OutLineListResDTO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class MainDetailResVO {
    /**
     * 1医保  2自费
     */
    private Integer paymentType;
    /**
     * 医保详情
     */
    private String ybInfo;
    /**
     * 医师服务费
     */
    private BigDecimal physicianServiceAmount;
    /**
     * 订单流水号
     */
    private String transactionId;
    /**
     * his患者唯一标识
     */
    private String patientHisId;

    /**
     * 医生职称
     */
    private String docTitle;

    /**
     * his就诊记录id
     */
    @ApiModelProperty("\u5c31\u8bcaID")
    private String admissionId;

    /**
     * 复诊订单的id
     */
    @ApiModelProperty("\u590d\u8bca\u8ba2\u5355ID")
    private String outOrderId;

    /**
     *  his挂号流水号
     */
    @ApiModelProperty("\u6302\u53f7\u6d41\u6c34\u53f7")
    private String hisRegNo;
    /**
     * his病历号
     */
    @ApiModelProperty("\u95e8\u8bca\u53f7")
    private String medicalRecordNo;

    /**
     *  院区编码
     */
    private String hospitalCode;

    /**
     *  医嘱单号
     */
    @ApiModelProperty("\u533b\u5631ID")
    private String mainId;

    /**
     *  医嘱状态
     */
    @ApiModelProperty("\u533b\u5631\u72b6\u6001")
    private Integer itemStatus;

    /**
     * 订单类型 【订单类型 ，1-自取 2-快递 3-外配处方 5检验检查】
     */
    @ApiModelProperty("\u8ba2\u5355\u7c7b\u578b \u30101-\u81ea\u53d6 2-\u5feb\u9012 3-\u5916\u914d\u5904\u65b9\u3011 5\u68c0\u9a8c\u68c0\u67e5")
    private Integer orderType;

    /**
     * 药房id
     */
    @ApiModelProperty("\u836f\u623fID")
    private String storeId;

    /**
     * 药房名称
     */
    @ApiModelProperty("\u836f\u623f\u540d\u79f0")
    private String storeName;

    /**
     * 药房地址
     */
    @ApiModelProperty("\u836f\u623f\u5730\u5740")
    private String storeAddress;

    /**
     * 患者ID
     */
    @ApiModelProperty("\u60a3\u8005ID")
    private String patientId;

    /**
     * 患者姓名
     */
    @ApiModelProperty("\u60a3\u8005\u59d3\u540d")
    private String patientName;

    /**
     * 患者年龄
     */
    @ApiModelProperty("\u60a3\u8005\u5e74\u9f84")
    private String patientAge;

    /**
     * 患者性别
     */
    @ApiModelProperty("\u60a3\u8005\u6027\u522b")
    private String patientGender;

    /**
     *  患者手机号
     */
    @ApiModelProperty("\u60a3\u8005\u624b\u673a\u53f7")
    private String patientPhone;

    /**
     * 患者身份证号
     */
    @ApiModelProperty("\u60a3\u8005\u8eab\u4efd\u8bc1\u53f7")
    private String patientCredNo;

    /**
     * 就诊卡号
     */
    @ApiModelProperty("\u5c31\u8bca\u5361\u53f7")
    private String patientNo;

    /**
     * 就诊卡类型  【航天 0-自费 3-医保】
     */
    @ApiModelProperty("\u5c31\u8bca\u5361\u53f7\u7c7b\u578b \u3010\u822a\u5929 0-\u81ea\u8d39 3-\u533b\u4fdd\u3011")
    private String patientNoType;

    /**
     * appCode
     */
    @ApiModelProperty("appCode")
    private String appCode;

    /**
     * 医院ID
     */
    @ApiModelProperty("\u533b\u9662ID")
    private Integer organId;

    /**
     * 所属医院
     */
    @ApiModelProperty("\u6240\u5c5e\u533b\u9662")
    private String presOrganName;

    /**
     * 所属科室
     */
    @ApiModelProperty("\u6240\u5c5e\u79d1\u5ba4")
    private String presDeptName;

    /**
     * 开单医生ID
     */
    @ApiModelProperty("\u5f00\u5355\u533b\u751fID")
    private String presDoctorId;

    /**
     * 开单医生工号
     */
    @ApiModelProperty("\u5f00\u5355\u533b\u751f\u5de5\u53f7")
    private String presDoctorCode;

    /**
     * 开单医生姓名
     */
    @ApiModelProperty("\u5f00\u5355\u533b\u751f\u59d3\u540d")
    private String presDoctorName;

    /**
     * 开单医生手机号码
     */
    @ApiModelProperty("\u5f00\u5355\u533b\u751f\u624b\u673a\u53f7\u7801")
    private String presDoctorPhone;

    /**
     * 医生头像
     */
    @ApiModelProperty("\u533b\u751f\u5934\u50cf")
    private String presDoctorAvatar;

    /**
     * 医生职称
     */
    @ApiModelProperty("\u533b\u751f\u804c\u79f0")
    private String profession;

    /**
     * 取药时间
     */
    @ApiModelProperty("\u53d6\u836f\u65f6\u95f4")
    private String businessTime;

    /**
     * 药房电话
     */
    @ApiModelProperty("\u836f\u623f\u7535\u8bdd")
    private String storeTelephone;

    /**
     * 当前时间
     */
    @ApiModelProperty("\u5f53\u524d\u65f6\u95f4")
    private Long nowTime;
    /**
     * 失效时间
     */
    @ApiModelProperty("\u5931\u6548\u65f6\u95f4")
    private Long expireTime;

    /**
     * 开药时间
     */
    @ApiModelProperty("\u5f00\u836f\u65f6\u95f4")
    private Long obtainTime;

    /**
     * 同步时间
     */
    @ApiModelProperty("\u540c\u6b65\u65f6\u95f4")
    private Long createTime;

    /**
     * 更新时间
     */
    @ApiModelProperty("\u66f4\u65b0\u65f6\u95f4")
    private Long updateTime;

    /**
     * 是否需要支付物流费标识
     */
    @ApiModelProperty("\u662f\u5426\u9700\u8981\u652f\u4ed8\u7269\u6d41\u8d39\u6807\u8bc6")
    private Boolean logisticsFlag;

    /**
     * 是否强制完成物流待支付订单标识,logisticsUnpaidFlag如果是true ，mainId值取logisticsUnpaidMainId的值
     */
    @ApiModelProperty("\u662f\u5426\u5f3a\u5236\u5b8c\u6210\u7269\u6d41\u5f85\u652f\u4ed8\u8ba2\u5355\u6807\u8bc6,logisticsUnpaidFlag\u5982\u679c\u662ftrue \uff0cmainId\u503c\u53d6logisticsUnpaidMainId\u7684\u503c")
    private Boolean logisticsUnpaidFlag;

    /**
     * 是否强制完成物流待支付订单mainId
     */
    @ApiModelProperty("\u662f\u5426\u5f3a\u5236\u5b8c\u6210\u7269\u6d41\u5f85\u652f\u4ed8\u8ba2\u5355mainId")
    private String logisticsUnpaidMainId;

    /**
     * 订单编号
     */
    @ApiModelProperty("\u8ba2\u5355\u7f16\u53f7")
    private String orderId;

    /**
     * 订单支付状态 【1-未支付 2-已支付 5-已退款】
     */
    @ApiModelProperty("\u8ba2\u5355\u652f\u4ed8\u72b6\u6001 \u30101-\u672a\u652f\u4ed8 2-\u5df2\u652f\u4ed8 5-\u5df2\u9000\u6b3e\u3011")
    private Integer drugOrderStatus;

    /**
     * 药品支付时间
     */
    @ApiModelProperty("\u836f\u54c1\u652f\u4ed8\u65f6\u95f4")
    private Long drugPayTime;
    /**
     * 药品支付金额
     */
    @ApiModelProperty("\u836f\u54c1\u652f\u4ed8\u91d1\u989d")
    private String drugPayAmount;

    /**
     * 药品支付方式
     */
    @ApiModelProperty("\u836f\u54c1\u652f\u4ed8\u65b9\u5f0f")
    private String drugPayMethod;

    /**
     * 药品支付流水号
     */
    @ApiModelProperty("\u836f\u54c1\u652f\u4ed8\u6d41\u6c34\u53f7")
    private String drugBankTradeNo;

    /**
     * 取药码
     */
    @ApiModelProperty("\u53d6\u836f\u7801")
    private String fetchMedicalCode;

    /**
     * 物流订单ID
     */
    @ApiModelProperty("\u7269\u6d41\u8ba2\u5355ID")
    private Long logisticsOrderId;

    /**
     * 收件人姓名
     */
    @ApiModelProperty("\u6536\u4ef6\u4eba\u59d3\u540d")
    private String destName;

    /**
     * 收件人电话
     */
    @ApiModelProperty("\u6536\u4ef6\u4eba\u7535\u8bdd")
    private String destPhone;

    /**
     * 收件人地址
     */
    @ApiModelProperty("\u6536\u4ef6\u4eba\u5730\u5740")
    private String destAddress;

    /**
     * 物流方式
     */
    @ApiModelProperty("\u7269\u6d41\u65b9\u5f0f")
    private String logisticsName;

    /**
     * 配送方式 【1-串点模式 2-同城急送模式】
     */
    @ApiModelProperty("\u914d\u9001\u65b9\u5f0f\u30101-\u4e32\u70b9\u6a21\u5f0f 2-\u540c\u57ce\u6025\u9001\u6a21\u5f0f\u3011")
    private Integer distributionType;

    /**
     * 物流单号
     */
    @ApiModelProperty("\u7269\u6d41\u5355\u53f7")
    private String mainNo;

    /**
     * 物流交易单号
     */
    @ApiModelProperty("\u7269\u6d41\u4ea4\u6613\u5355\u53f7")
    private String logisticsOrderSeq;

    /**
     * 物流支付状态 【1-未支付 2-已支付 5-已退款】
     */
    @ApiModelProperty("\u7269\u6d41\u652f\u4ed8\u72b6\u6001\u30101-\u672a\u652f\u4ed8 2-\u5df2\u652f\u4ed8 5-\u5df2\u9000\u6b3e\u3011")
    private Integer logisticsOrderStatus;

    /**
     * 物流支付时间
     */
    @ApiModelProperty("\u7269\u6d41\u652f\u4ed8\u65f6\u95f4")
    private Long logisticsPayTime;
    /**
     * 物流支付金额
     */
    @ApiModelProperty("\u7269\u6d41\u652f\u4ed8\u91d1\u989d")
    private String logisticsPayAmount;
    /**
     * 物流支付流水号
     */
    @ApiModelProperty("\u7269\u6d41\u652f\u4ed8\u6d41\u6c34\u53f7")
    private String logisticsBankTradeNo;

    /**
     * 派送人
     */
    @ApiModelProperty("\u6d3e\u9001\u4eba")
    private String deliveryName;

    /**
     * 派送电话
     */
    @ApiModelProperty("\u6d3e\u9001\u7535\u8bdd")
    private String deliveryPhone;

    /**
     * 物流信息
     */
    @ApiModelProperty("\u7269\u6d41\u4fe1\u606f")
    private String logisticsRouteRemark;

    /**
     * 发货时间
     */
    @ApiModelProperty("\u53d1\u8d27\u65f6\u95f4")
    private Long sendTime;

    /**
     * 发货药师
     */
    @ApiModelProperty("\u53d1\u8d27\u836f\u5e08")
    private String sender;

    /**
     * 合计
     */
    @ApiModelProperty("\u5408\u8ba1")
    private String payAmount;

    /**
     * 实际合计
     */
    @ApiModelProperty("\u5b9e\u9645\u5408\u8ba1")
    private String payRelAmount;
    /**
     * his-就诊记录ID
     */
    @ApiModelProperty("HIS\u5c31\u8bca\u8bb0\u5f55ID")
    private String hisAdmId;

    /**
     * 处方集合
     */
    @ApiModelProperty("\u5904\u65b9\u96c6\u5408")
    private List<PresDetailData> presDetailList;

    /**
     * 复诊病历集合
     */
    @ApiModelProperty("\u590d\u8bca\u8bb0\u5f55")
    private List<OutLineListResDTO> outList;

    /**
     * 开单医生签名
     */
    @ApiModelProperty("\u5f00\u5355\u533b\u751f\u7b7e\u540d")
    private String  doctorSign;

    /**
     * 审核医生签名
     */
    @ApiModelProperty("\u5ba1\u6838\u533b\u751f\u7b7e\u540d")
    private String  verifySign;


    /**
     *  审核状态
     */
    @ApiModelProperty("\u5ba1\u6838\u72b6\u6001")
    private String  auditStatus;

    /**
     * 审核药师
     */
    @ApiModelProperty("\u5ba1\u6838\u836f\u5e08")
    private String verifier;

    /**
     *审核药师工号
     */
    @ApiModelProperty("\u5ba1\u6838\u836f\u5e08\u5de5\u53f7")
    private String  verifierCode;

    /**
     *审核药师电话
     */
    @ApiModelProperty("\u5ba1\u6838\u836f\u5e08\u7535\u8bdd")
    private String  verifierPhone;

    /**
     *审核药师所属医院
     */
    @ApiModelProperty("\u5ba1\u6838\u836f\u5e08\u6240\u5c5e\u533b\u9662")
    private String  verifierOrganName;

    /**
     *审核药师所属科室
     */
    @ApiModelProperty("\u5ba1\u6838\u836f\u5e08\u6240\u5c5e\u79d1\u5ba4")
    private String  verifierDeptName;

    /**
     *审核状态
     */
    @ApiModelProperty("\u5ba1\u6838\u72b6\u6001")
    private String  verifyStatus;

    /**
     *审核备注
     */
    @ApiModelProperty("\u5ba1\u6838\u5907\u6ce8")
    private String  verifyReason;

    /**
     *审核时间
     */
    @ApiModelProperty("\u5ba1\u6838\u65f6\u95f4")
    private Long verifyTime;

    /**
     * 订单取消备注（已关闭/超时未支付，自动关闭）
     */
    @ApiModelProperty("\u8ba2\u5355\u53d6\u6d88\u5907\u6ce8\uff08\u5df2\u5173\u95ed/\u8d85\u65f6\u672a\u652f\u4ed8\uff0c\u81ea\u52a8\u5173\u95ed\uff09")
    private String xRemark;

    /**
     * 是否医保处方平台流转
     */
    @ApiModelProperty("\u662f\u5426\u533b\u4fdd\u5904\u65b9\u5e73\u53f0\u6d41\u8f6c")
    private String isYbCirculation;
}
