/*
 * Runs the payment life cycle of prescription drug orders against an external payment service at
 * nodeConfig.getPaySite() and a front end at nodeConfig.getSdyPayCenter(). createTrade finds or
 * creates the pending DrugOrderEntity for a prescription main id, prices it in improveOrder and
 * passes it to callPayServer, which signs a create-order request with the merchant's applyKey and
 * returns the service's data object. Signed payment notifications add a bill row and go to a
 * PresRoamProcessService strategy chosen per hospital. A refund request moves the order to
 * REFUNDING and copies the paid bill as a refunding bill, which refundNotify later settles.
 * flatAccount lets a reconciliation platform force orders into paid or refunded state, and the
 * remaining methods post JSON over HTTP for payment, refund, insurance and registration calls.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.framework.utils.HttpKit;
import com.tormeria.his.pojo.vo.base.FrontResponse;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.common.enums.AuditStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.FlatAccountTypeEnum;
import com.tormeria.medicalcloud.common.enums.MerchantTypeEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.PayBillOrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.PayChannelEnum;
import com.tormeria.medicalcloud.common.enums.PayStatusEnum;
import com.tormeria.medicalcloud.common.enums.PayTypeEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.factory.PresRoamProcessStrategyFactory;
import com.tormeria.medicalcloud.mapper.MerchantConfigMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.dto.pay.ApplyRefundReq;
import com.tormeria.medicalcloud.pojo.dto.pay.CreateOrderDto;
import com.tormeria.medicalcloud.pojo.dto.pay.FlatAccountReq;
import com.tormeria.medicalcloud.pojo.dto.pay.PayOrderDTO;
import com.tormeria.medicalcloud.pojo.dto.pay.PayOrderDtoReq;
import com.tormeria.medicalcloud.pojo.dto.pay.PayOrderVO;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentInquiryVO;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentRefundVO;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentResultRefundVO;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentResultsDTO;
import com.tormeria.medicalcloud.pojo.dto.pay.QueryLockedNumHospitalRepVO;
import com.tormeria.medicalcloud.pojo.dto.pay.RegisteredPaymentDTO;
import com.tormeria.medicalcloud.pojo.dto.pay.RequestPaymentRefundVO;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.MerchantConfigEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.ServicePayBillEntity;
import com.tormeria.medicalcloud.pojo.entity.UserAddressEntity;
import com.tormeria.medicalcloud.pojo.vo.AdvanceFeeDetailVO;
import com.tormeria.medicalcloud.pojo.vo.GetHealthInsuranceInformation;
import com.tormeria.medicalcloud.pojo.vo.MedicalPayVo;
import com.tormeria.medicalcloud.pojo.vo.PendingFeesEnquiryReqDTO;
import com.tormeria.medicalcloud.pojo.vo.ReconciliationVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundCallBackReqVo;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundDTO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundResVo;
import com.tormeria.medicalcloud.service.DrugDetailService;
import com.tormeria.medicalcloud.service.MerchantConfigService;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugOrderService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.MosDrugRemarkService;
import com.tormeria.medicalcloud.service.PresRoamProcessRegService;
import com.tormeria.medicalcloud.service.PresRoamProcessService;
import com.tormeria.medicalcloud.service.ServicePayBillService;
import com.tormeria.medicalcloud.service.UserAddressService;
import com.tormeria.medicalcloud.utils.AppCodeUtil;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.HanyuPinyinUtil;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.medicalcloud.utils.SignUtil;
import com.tormeria.medicalcloud.utils.StringUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every field is either an injected collaborator or a constant, and no method writes a field, so
 * concurrent calls share no state through this object.
 */
@Service
public class OrderPayManage {

    private static final Logger log = LoggerFactory.getLogger(OrderPayManage.class);

    @Autowired
    private MosDrugOrderService drugOrderService;
    @Autowired
    private MosDrugMainService drugMainService;
    @Autowired
    private MerchantConfigService merchantConfigService;
    @Autowired
    private UserAddressService userAddressService;
    @Autowired
    private MosDrugPrescriptionService mosDrugPrescriptionService;
    @Autowired
    private DrugDetailService drugDetailService;
    /**
     * Supplies the base addresses used throughout: getPaySite() for /trade/create-order and
     * /trade/refund, getAddress() as the prefix of every notify URL, and getSdyPayCenter() for the
     * front-end endpoints.
     */
    @Autowired
    private NodeConfig nodeConfig;
    @Autowired
    private MosDrugRemarkService mosDrugRemarkService;
    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;
    @Autowired
    private HisManage hisManage;

    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;
    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;

    @Autowired
    private ThreadPoolTaskExecutor threadPoolTaskExecutor;
    public static final int ONE_THOUSAND_METERS = 10000;

    @Autowired
    private PresRoamProcessRegService presRoamProcessRegService;

    @Autowired
    private SpecialNodeConfig specialNodeConfig;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    @Autowired
    private PushManage pushManage;

    @Autowired
    private AsynManage asynManage;

    /**
     * Bill rows are looked up by outTradeNo plus a PayBillOrderStatusEnum status. A paid bill and
     * its refunding copy exist as separate rows with the same outTradeNo.
     */
    @Autowired
    private ServicePayBillService servicePayBillService;

    /**
     * Used only by checkApplyKey, which finds the signing key by the notification's applyId
     * instead of by organ code and merchant type.
     */
    @Autowired
    private MerchantConfigMapper merchantConfigMapper;

    /**
     * Read only in applyRefundServer, to get the organ code of a non-drug order from its dealSeq.
     */
    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    /*******
     *      创建交易
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<JSONObject> createTrade(PayOrderDtoReq payOrderDtoReq) {

        // 查询处方主表信息
        DrugMainEntity drugMainEntity = drugMainService.queryById(payOrderDtoReq.getMainId());

        // Never assigned, so improveOrder always takes its prescription-price-only branch for both
        // the reuse path and the new-order path below.
        DrugstoreEntity drugstoreEntity = null;

        // 根据主表id获取订单
        DrugOrderEntity drugOrderEntity = drugOrderService.queryByMainId(payOrderDtoReq.getMainId());

        // 查询处方详情
        DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionService.queryByMainId(payOrderDtoReq.getMainId());

        // Forced to the drug merchant type whatever the caller sent, so callPayServer looks up the
        // drug merchant config for the order's organ.
        payOrderDtoReq.setMerchantType(MerchantTypeEnum.DRUG.getValue());

        //微信小程序支付openId不能为空
        if (PayChannelEnum.WX_XCX.getValue().equalsIgnoreCase(payOrderDtoReq.getPayChannel()) && StringUtil.isEmpty(payOrderDtoReq.getOpenId())) {
            // Checked before any order is changed; only queries have run so far, so a rejected
            // mini-program request leaves the database as it was.
            return BaseResponse.error("微信小程序支付时openId不能为空！");
        }

        // Reuse path for an existing order. A status at or above PAID is refused, and exactly
        // TOPAY is repriced and resubmitted. Any other status below PAID falls through to the
        // insert below.
        if (drugOrderEntity != null) {
            // 若判断订单已支付，就不处理
            if (drugOrderEntity.getStatus() >= OrderStatusEnum.PAID.getValue()) {
                // Relies on the numeric order of OrderStatusEnum values: any status numerically at
                // or above PAID blocks a new payment attempt.
                return BaseResponse.error("此订单已支付或已过期");
            }
            // 如果订单存在且是待支付，根据商户单号和金额，去请求支付系统，拿到正常的返回支付信息
            if (drugOrderEntity.getStatus().equals(OrderStatusEnum.TOPAY.getValue())) {
                log.info("创建交易------>订单信息:{}", JSON.toJSONString(drugOrderEntity));
                // 处理订单
                improveOrder(drugPrescriptionEntity, drugOrderEntity, payOrderDtoReq, drugstoreEntity);
                // A change of shipping type also gets a fresh order sequence, so the request sent
                // in callPayServer carries a new outTradeNo instead of the one used for the
                // earlier shipping type.
                if (!drugOrderEntity.getOrderType().equals(payOrderDtoReq.getShippingType())) {
                    drugOrderEntity.setOrderType(payOrderDtoReq.getShippingType());
                    drugOrderEntity.setOrderSeq(GenSeqUtils.genOrderSeq(""));
                }
                // Saved before the HTTP call. Because the method rolls back on any Exception, a
                // thrown failure later in callPayServer undoes this update. An error returned as a
                // response object, or the null returned on IOException, leaves it committed.
                drugOrderService.update(drugOrderEntity);
                log.info("创建交易------>更新订单:{}", JSON.toJSONString(drugOrderEntity));

                // 去请求支付系统
                return callPayServer(drugOrderEntity, payOrderDtoReq);
            }
        }
        //初次查询添加响应的订单
        DrugOrderEntity order = new DrugOrderEntity();
        // drugMainEntity is dereferenced here without a check, so a missing main record throws
        // NullPointerException and the transaction rolls back.
        log.info("医嘱的信息是:{}",drugMainEntity.toString());
        // 根据处方主表的机构编码获取商户配置的相关信息
        MerchantConfigEntity merchantConfigEntity = merchantConfigService.queryByOrganCodeAndMerchantType(drugMainEntity.getPresOrgan(), 1);
        // 封装订单
        order.setxId(GenSeqUtils.getUniqueNo());
        order.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        order.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        order.setMainId(payOrderDtoReq.getMainId());
        order.setMerchantId(merchantConfigEntity.getMerchantSeq());
        order.setOrderSeq(GenSeqUtils.genOrderSeq(""));
        order.setOrderType(payOrderDtoReq.getShippingType());
        order.setBizSysSeq(merchantConfigEntity.getBizSysSeq());
        order.setOrganCode(drugMainEntity.getPresOrgan());
        order.setStatus(OrderStatusEnum.TOPAY.getValue());

        // 处理订单
        improveOrder(drugPrescriptionEntity, order, payOrderDtoReq, drugstoreEntity);

        // 订单入库
        drugOrderService.insert(order);

        // 去请求支付系统
        return callPayServer(order, payOrderDtoReq);
    }

    /**
     * 处理订单
     *
     * @param drugPrescriptionEntity
     * @param drugOrderEntity
     */
    private void improveOrder(DrugPrescriptionEntity drugPrescriptionEntity, DrugOrderEntity drugOrderEntity, PayOrderDtoReq payOrderDtoReq, DrugstoreEntity drugstoreEntity) {
        // Computes the amount to charge. With a drugstore it is price plus drugstore service fee,
        // plus the courier price when the shipping type is COURIER_ORDER. Without one it is the
        // prescription price alone. For example, price 30.00, fee 5.00 and courier 8.00 give
        // 43.00. A null price or fee throws NullPointerException from BigDecimal.add.
        BigDecimal totalPrice = BigDecimal.ZERO;

        drugOrderEntity.setPayMethod(payOrderDtoReq.getPayMethod());
        drugOrderEntity.setChannelCode(payOrderDtoReq.getPayChannel());

        // 计算总金额
        if (drugstoreEntity != null) {
            // Base with a drugstore: prescription price plus service fee, e.g. 30.00 + 5.00 =
            // 35.00 before any courier charge.
            totalPrice = totalPrice.add(drugPrescriptionEntity.getPrice()).add(drugstoreEntity.getServiceFee());
            // 判断当前订单是否是快递配送   若是--添加快递费用
            boolean expressMedicine = payOrderDtoReq.getShippingType().equals(OrderTypeEnum.COURIER_ORDER.getValue());
            if (expressMedicine) {
                UserAddressEntity userAddressEntity = userAddressService.queryByMainId(payOrderDtoReq.getMainId());
                // The courier price comes from the address saved for this main id, e.g. 35.00 +
                // 8.00 = 43.00. A missing address throws here.
                totalPrice = totalPrice.add(userAddressEntity.getCourierPrice());
            }
            // 处理药品详情表中的药房id
            List<DrugDetailEntity> list = drugDetailService.listByMainId(payOrderDtoReq.getMainId());
            // Each detail row of the prescription is given the caller's drugStoreId and saved one
            // by one; an empty list changes nothing.
            for (DrugDetailEntity drugDetailEntity : list) {
                drugDetailEntity.setStoreId(payOrderDtoReq.getDrugStoreId());
                drugDetailService.updateById(drugDetailEntity);
            }
        } else {
            totalPrice = totalPrice.add(drugPrescriptionEntity.getPrice());
        }
        // Overwrites any earlier amount, so a resubmitted TOPAY order is charged the newly
        // computed total.
        drugOrderEntity.setPayAmount(totalPrice);
    }

    /**
     * @param drugOrderEntity
     */
    private BaseResponse<JSONObject> callPayServer(DrugOrderEntity drugOrderEntity, PayOrderDtoReq payOrderDtoReq) {
        // Builds, signs and posts a create-order request. Success needs the code to equal SUCCEED
        // and a non-null data object, which is returned unchanged. Any other reply returns the
        // service's msg as an error, and an IOException yields null.
        log.info("=======drugOrderEntity:{},payOrderDtoReq:{}", JSON.toJSONString(drugOrderEntity), JSON.toJSONString(payOrderDtoReq));
        // Same endpoint as createTradeServer: the configured pay site plus /trade/create-order.
        String url = new StringBuffer(nodeConfig.getPaySite()).append("/trade/create-order").toString();
        // 根据主表id获取处方信息
        DrugMainEntity drugMainEntity = drugMainService.queryById(payOrderDtoReq.getMainId());
        log.info("======drugMainEntity:{}", JSON.toJSONString(drugMainEntity));
        //创建请求调用支付对象
        CreateOrderDto createOrderDto = new CreateOrderDto();
        //todo 支付方式另调用参数传过来
        // 调用中台支付逻辑，分else 小程序和App中台请求不一样
        createOrderDto.setPayChannel(PayTypeEnum.WECHAT_PAY.getValue());
        if (PayChannelEnum.WX_XCX.getValue().equalsIgnoreCase(payOrderDtoReq.getPayChannel())) {
            createOrderDto.setUserSign(payOrderDtoReq.getOpenId());
            createOrderDto.setPayType("JSAPI");
        } else {
            createOrderDto.setPayType("APP");
        }
        // applyCode and mchCode both take the order's merchantId, which createTrade copied from
        // the merchant config's merchantSeq.
        createOrderDto.setApplyCode(drugOrderEntity.getMerchantId());
        createOrderDto.setOutTradeNo(drugOrderEntity.getOrderSeq());
        // Total and actually-paid amounts are both the full payAmount, so the payment service is
        // asked for exactly what improveOrder computed.
        createOrderDto.setTotalAmount(drugOrderEntity.getPayAmount());
        createOrderDto.setActuallyAmount(drugOrderEntity.getPayAmount());
        createOrderDto.setMchCode(drugOrderEntity.getMerchantId());
        //根据处方主表中的医院名称获取第一个字母大写
        String firstLettersUp = HanyuPinyinUtil.getFirstLettersUp(drugMainEntity.getPresOrganName());
        log.info("医院首字母大写:{}", firstLettersUp);
        // Format: presOrgan, underscore, the uppercase first letters of the hospital name,
        // underscore, then yyy. For example, organ H01 with initials ABC gives H01_ABC_yyy.
        // savePayBill and createTradeServer build the same string.
        createOrderDto.setServiceCode(new StringBuilder().append(drugMainEntity.getPresOrgan()).append("_").append(firstLettersUp).append("_").append("yyy").toString());
        createOrderDto.setNonceStr(SignUtil.getNonceStr());
        // 设置回调地址
        createOrderDto.setPayNotifyUrl(nodeConfig.getAddress() + URLConstant.DRUG_PAY_CALL_URL);
        createOrderDto.setProductInfo("互联网医疗-门诊缴费");

        //签名后发送请求 ，获取返回的支付方式

        MerchantConfigEntity merchantConfigEntity = merchantConfigService.queryByOrganCodeAndMerchantType(drugOrderEntity.getOrganCode(), payOrderDtoReq.getMerchantType());
        log.info("====merchantConfigEntity======:{}", JSON.toJSONString(merchantConfigEntity));
        // A missing config returns an error before any signing or network call, and the order
        // changes made by createTrade stay committed.
        if (Objects.isNull(merchantConfigEntity)) {
            return BaseResponse.error("请检查支付配置");
        }
        // 获取签名字段内容
        Map<String, String> paramMap = SignUtil.getKeyAndValue(createOrderDto);
        // 设置签名
        String sign = SignUtil.createSign(paramMap, merchantConfigEntity.getApplyKey());
        createOrderDto.setSign(sign);
        try {
            log.info("预支付的请求url是:{}=========请求参数是:{}", url, JSON.toJSONString(createOrderDto));
            // Sent as a UTF-8 JSON body. The reply is parsed as JSON several times below, so a
            // body that is not a JSON object throws and rolls back createTrade's transaction.
            String respStr = HttpUtils.doPost(url, JSON.toJSONString(createOrderDto), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("请求预支付的响应结果是:{}", respStr);
            String code = JSON.parseObject(respStr).getString("code");
            if (ReturnCodeEnum.SUCCEED.getValue().equals(code)) {
                if (JSON.parseObject(respStr).getJSONObject("data") != null) {
                    return BaseResponse.success(JSON.parseObject(respStr).getJSONObject("data"));
                }
            }
            return BaseResponse.error(JSON.parseObject(respStr).getString("msg"));
        } catch (IOException e) {
            log.error(e.getMessage(), e);
            // A transport failure returns null rather than an error response, and createTrade
            // passes that null on to its caller.
            return null;
        }
    }

    /****************
     *       支付回调修改订单状态和记录日志
     * @param payNotifyReqVO
     */
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> orderNotify(PayNotifyReqVO payNotifyReqVO, DrugOrderEntity drugOrderEntity, DrugMainEntity drugMainEntity) {

        //签名验证
        if (!checkPayNotifySign(payNotifyReqVO, drugMainEntity)) {
            // Verification comes first, so a notification that fails it writes no bill and touches
            // no order.
            return BaseResponse.error("验签未通过");
        }

        //保存支付账单
        savePayBill(payNotifyReqVO, drugOrderEntity, drugMainEntity);

        // The bill is saved before this check, so a failed payment still leaves a PAID_FAIL bill.
        // Only an exact SUCCESS return code goes on to order processing.
        if (!PayStatusEnum.SUCCESS.getValue().equals(payNotifyReqVO.getReturnCode())) {
            return BaseResponse.error(PayStatusEnum.FAIL.getValue());
        }

        // 调用Factory
        String processCode = presRoamProcessRegService.getProcessCodeByAppCodeOrHospitalNameFirstLetter(drugMainEntity.getPresOrgan(), drugMainEntity.getHospitalNameFirstLetter());
        PresRoamProcessService presRoamProcessService = PresRoamProcessStrategyFactory.getPresRoamProcessStrategy(processCode);

        // The strategy's response is returned unchanged as the answer to the payment service.
        return presRoamProcessService.orderNotify(payNotifyReqVO, drugOrderEntity, drugMainEntity);
    }

    /**
     * Verifies the notification with the applyKey of the drug merchant config for the prescribing
     * organ; without a config, verification fails. The whole notification object, turned into a
     * map by SignUtil, is checked against that key.
     */
    private boolean checkPayNotifySign(PayNotifyReqVO payNotifyReqVO, DrugMainEntity drugMainEntity) {
        MerchantConfigEntity merchantConfigEntity = merchantConfigService.queryByOrganCodeAndMerchantType(drugMainEntity.getPresOrgan(), MerchantTypeEnum.DRUG.getValue());
        if (Objects.isNull(merchantConfigEntity)) {
            return false;
        }
        Map<String, String> keyAndValue = SignUtil.getKeyAndValue(payNotifyReqVO);
        return SignUtil.checkSign(keyAndValue, merchantConfigEntity.getApplyKey());
    }

    /*****
     *    保存订单账单信息
     * @param payNotifyReqVO
     * @param drugOrderEntity
     * @param drugMainEntity
     */
    private void savePayBill(PayNotifyReqVO payNotifyReqVO, DrugOrderEntity drugOrderEntity, DrugMainEntity drugMainEntity) {
        // Writes one new bill row per call, using the notification amount as both deal and order
        // amount. Nothing here checks for an existing bill, so a repeated notification for the
        // same order adds another row.
        log.info("========payNotifyReqVO:{},drugOrderEntity:{},drugMainEntity:{}", JSON.toJSONString(payNotifyReqVO), JSON.toJSONString(drugOrderEntity), JSON.toJSONString(drugMainEntity));
        ServicePayBillEntity servicePayBillEntity = new ServicePayBillEntity();
        servicePayBillEntity.setAppCode(drugMainEntity.getPresOrgan());
        // Starts empty and stays empty when no drug merchant config exists; otherwise it becomes
        // the merchant's merchantSeq below.
        servicePayBillEntity.setApplyCode("");
        servicePayBillEntity.setDealAmount(payNotifyReqVO.getTotalAmount());
        servicePayBillEntity.setDealTradeNo(payNotifyReqVO.getDealTradeNo());
        servicePayBillEntity.setGoodsInfo("互联网诊疗-门诊费");
        servicePayBillEntity.setOrderAmount(payNotifyReqVO.getTotalAmount());
        servicePayBillEntity.setOrganId(drugMainEntity.getOrganId());
        servicePayBillEntity.setOutTradeNo(drugOrderEntity.getOrderSeq());
        servicePayBillEntity.setPayChannel(payNotifyReqVO.getPayChannel());
        String firstLettersUp = HanyuPinyinUtil.getFirstLettersUp(drugMainEntity.getPresOrganName());
        log.info("医院首字母大写:{}", firstLettersUp);
        servicePayBillEntity.setServiceCode(new StringBuilder().append(drugMainEntity.getPresOrgan()).append("_").append(firstLettersUp).append("_").append("yyy").toString());
        // organName receives the hospital-name initials field, not the full organ name.
        servicePayBillEntity.setOrganName(drugMainEntity.getHospitalNameFirstLetter());

        MerchantConfigEntity merchantConfigEntity = merchantConfigService.queryByOrganCodeAndMerchantType(drugMainEntity.getPresOrgan(), MerchantTypeEnum.DRUG.getValue());
        log.info("=====merchantConfigEntity:{}", JSON.toJSONString(merchantConfigEntity));
        if (Objects.nonNull(merchantConfigEntity)) {
            servicePayBillEntity.setApplyCode(merchantConfigEntity.getMerchantSeq());
        }
        // Return code is compared ignoring case here, whereas orderNotify compares it with exact
        // equals.
        if (payNotifyReqVO.getReturnCode().equalsIgnoreCase(PayStatusEnum.SUCCESS.getValue())) {
            servicePayBillEntity.setTradeStatus(PayStatusEnum.SUCCESS.getValue());
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.PAID.getValue());
        } else {
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.PAID_FAIL.getValue());
            servicePayBillEntity.setTradeStatus(PayStatusEnum.FAIL.getValue());
        }
        servicePayBillEntity.setTradeNo(payNotifyReqVO.getTradeNo());
        servicePayBillEntity.setTradeTime(payNotifyReqVO.getPayTime());
        // Same literal as the last segment of the service code built above.
        servicePayBillEntity.setWorkServiceCode("yyy");
        log.info("药品支付回调保存账单信息:{}", JSON.toJSONString(servicePayBillEntity));


        servicePayBillService.save(servicePayBillEntity);
    }

    /*****
     * 退款申请
     */
    public BaseResponse<String> applyRefund(BaseOperationDto baseOperationDto) {
        // 逻辑校验
        DrugMainEntity drugMainEntity = drugMainService.queryById(baseOperationDto.getMainId());
        // Only an order in PAID status is found, so an order already REFUNDING or REFUNDED comes
        // back null and gets the not-found-or-unpaid message.
        DrugOrderEntity drugOrderEntity = drugOrderService.queryByMainIdAndOrderStatus(baseOperationDto.getMainId(), OrderStatusEnum.PAID.getValue());
        if (drugMainEntity == null || drugOrderEntity == null) {
            return BaseResponse.error("此处方不存在或未支付该处方！");
        }
        // Relies on the numeric order of DrugMainStatusEnum: from SENT upward the prescription
        // cannot be refunded on this path.
        if (drugMainEntity.getItemStatus() >= DrugMainStatusEnum.SENT.getValue()) {
            return BaseResponse.error("当前处方状态下不支持退款，请联系管理员！");
        }
        // Answered as success rather than error, so a caller repeating the request is not shown a
        // failure.
        if (OrderStatusEnum.REFUNDING.getValue().equals(drugOrderEntity.getStatus()) || OrderStatusEnum.REFUNDED.getValue().equals(drugOrderEntity.getStatus())) {
            return BaseResponse.success("此订单正在退款中或已退款，请勿重复操作！");
        }

        // 申请中台支付退款
        return applyPayServerFund(drugMainEntity, drugOrderEntity, baseOperationDto);

    }

    /*****
     *       申请中台支付退款
     * @param drugMainEntity
     * @param drugOrderEntity
     * @param baseOperationDto
     * @return
     */
    private BaseResponse<String> applyPayServerFund(DrugMainEntity drugMainEntity, DrugOrderEntity drugOrderEntity, BaseOperationDto baseOperationDto) {

        // Asks the payment service for a full refund. Only on a SUCCEED code does it mark the
        // order REFUNDING, log a REFUND remark and copy the PAID bill as a REFUNDING bill. A
        // non-success code returns the service's msg, and an IOException becomes a
        // BusinessException.
        ApplyRefundReq applyRefundReq = new ApplyRefundReq();
        applyRefundReq.setOutTradeNo(drugOrderEntity.getOrderSeq());
        // dealTradeNo is the order's dealSeq; flatAccount is one place that writes that field.
        applyRefundReq.setDealTradeNo(drugOrderEntity.getDealSeq());
        applyRefundReq.setMchCode(drugOrderEntity.getMerchantId());
        applyRefundReq.setPayChannel(drugOrderEntity.getPayMethod());
        applyRefundReq.setTotalAmount(drugOrderEntity.getPayAmount());

        // 获取该订单的所有药品详情
        List<DrugDetailEntity> drugDetailEntityList = drugDetailService.listByMainId(drugOrderEntity.getMainId());
        // The detail list is only tested for emptiness; its rows do not affect the refund amount.
        if (CollectionUtils.isEmpty(drugDetailEntityList)) {
            return BaseResponse.error("找不到药品详细信息!");
        }
        BigDecimal refundFee = BigDecimal.ZERO;
        //药品总额退款
        refundFee = drugOrderEntity.getPayAmount().setScale(2, RoundingMode.HALF_UP);
        applyRefundReq.setRefundAmount(refundFee);

        // 设置退款申请参数 applyCode
        MerchantConfigEntity merchantConfigEntity = merchantConfigService.queryByOrganCodeAndMerchantType(drugMainEntity.getPresOrgan(), MerchantTypeEnum.DRUG.getValue());
        log.info("====merchantConfigEntity:{}", JSON.toJSONString(merchantConfigEntity));
        // No null check: a missing drug merchant config throws NullPointerException here, before
        // anything is sent.
        applyRefundReq.setApplyCode(merchantConfigEntity.getMerchantSeq());

        applyRefundReq.setNonceStr(SignUtil.getNonceStr());
        // 设置回调地址
        applyRefundReq.setRefundNotifyUrl(nodeConfig.getAddress() + drugMainEntity.getPresOrgan() + URLConstant.DRUG_REFUND_CALL_URL);

        // 获取字段Map
        Map<String, String> paramMap = SignUtil.getKeyAndValue(applyRefundReq);

        // 设置签名
        String sign = SignUtil.createSign(paramMap, merchantConfigEntity.getApplyKey());
        applyRefundReq.setSign(sign);

        // 签名后调用退款服务
        String url = new StringBuffer(nodeConfig.getPaySite()).append("/trade/refund").toString();
        log.info("请求退款的url是:{}======请求参数是:{}", url, JSON.toJSONString(applyRefundReq));
        try {
            String respStr = HttpUtils.doPost(url, JSON.toJSONString(applyRefundReq), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("退款返回的信息是:{}", respStr);
            // Success is judged only by the synchronous code. The real result arrives later
            // through refundNotify, which is why the order goes to REFUNDING and not REFUNDED.
            if (ReturnCodeEnum.SUCCEED.getValue().equals(JSON.parseObject(respStr).getString("code"))) {
                // 更新订单状态
                drugOrderEntity.setStatus(OrderStatusEnum.REFUNDING.getValue());
                drugOrderService.update(drugOrderEntity);
                // 添加退款日志
                DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
                drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
                drugRemarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                drugRemarkEntity.setRemarkContent(baseOperationDto.getContent());
                drugRemarkEntity.setMainId(baseOperationDto.getMainId());
                drugRemarkEntity.setRemarkType(RemarkTypeEnum.REFUND.getValue());
                drugRemarkEntity.setRemarkUser(baseOperationDto.getOprationUser());
                drugRemarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                mosDrugRemarkService.insert(drugRemarkEntity);

                //新增一条退款中的账单
                ServicePayBillEntity servicePayBillEntity = servicePayBillService.selectByOutTradeNoAndStatus(drugOrderEntity.getOrderSeq(), PayBillOrderStatusEnum.PAID.getValue());
                if (servicePayBillEntity != null) {
                    servicePayBillEntity.setTradeTime(null);
                    servicePayBillEntity.setId(null);
                    servicePayBillEntity.setWorkServiceCode("yyy");
                    servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDING.getValue());
                    log.info("对账平台平账接口退款保存账单:{}", JSON.toJSONString(servicePayBillEntity));
                    servicePayBillService.save(servicePayBillEntity);
                } else {
                    // Without a PAID bill no REFUNDING copy exists, so refundNotify's bill lookup
                    // for this order will return nothing.
                    log.warn("订单:{}未找到已支付账单，未保存退款中账单", drugOrderEntity.getOrderSeq());
                }


                return BaseResponse.success("提交退款成功，正在进行微信退款..");
            } else {
                return BaseResponse.error(JSON.parseObject(respStr).getString("msg"));
            }
        } catch (IOException e) {
            log.error(e.getMessage(), e);
            // Wrapped as a BusinessException, unlike the create-order paths, which return null on
            // IOException.
            throw new BusinessException("申请退款异常");
        }
    }

    /**
     * Settles a refund. After signature and order checks it updates the REFUNDING bill. On failure
     * the order returns to PAID; on success the order and prescription are marked refunded and the
     * hospital's strategy is told. Both outcomes answer SUCCESS, so the notification counts as
     * accepted either way.
     */
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> refundNotify(RefundCallBackReqVo refundNotifyReqVO) {
        //签名验证
        if (!checkApplyKey(refundNotifyReqVO)) {
            return BaseResponse.error("验签未通过");
        }
        log.info("进入了退款回调===>信息是:{}", JSONObject.toJSONString(refundNotifyReqVO));
        // 获取订单Entity
        DrugOrderEntity drugOrderEntity = drugOrderService.queryByOrderSeq(refundNotifyReqVO.getOutTradeNo());
        if (Objects.isNull(drugOrderEntity)) {
            // An unknown outTradeNo answers FAIL and changes nothing.
            return BaseResponse.error(PayStatusEnum.FAIL.getValue());
        }

        // Expects the REFUNDING copy saved when the refund was applied; the fields below are
        // written on that row.
        ServicePayBillEntity servicePayBillEntity = servicePayBillService.selectByOutTradeNoAndStatus(drugOrderEntity.getOrderSeq(), PayBillOrderStatusEnum.REFUNDING.getValue());

        if (PayStatusEnum.SUCCESS.getValue().equalsIgnoreCase(refundNotifyReqVO.getReturnCode())) {
            //更改账单状态为已退款
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDED.getValue());
            servicePayBillEntity.setTradeStatus(PayStatusEnum.SUCCESS.getValue());
        } else {
            //更改账单状态为退款失败
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDED_FAIL.getValue());
            servicePayBillEntity.setTradeStatus(PayStatusEnum.FAIL.getValue());

        }
        // Written for both outcomes. outRefundNo is filled with the notification's outTradeNo,
        // which is the order sequence.
        servicePayBillEntity.setRefundNo(refundNotifyReqVO.getRefundNo());
        servicePayBillEntity.setRefundTime(refundNotifyReqVO.getRefundTime());
        servicePayBillEntity.setRefundAmount(refundNotifyReqVO.getRefundMoney());
        servicePayBillEntity.setOutRefundNo(refundNotifyReqVO.getOutTradeNo());
        log.info("药品退款回调接口更新账单信息订单状态:{}", JSON.toJSONString(servicePayBillEntity));
        servicePayBillService.update(servicePayBillEntity);
        // Failure path: the order goes back to PAID, so applyRefund's PAID-only lookup can find it
        // again and a new refund can be requested.
        if (!PayStatusEnum.SUCCESS.getValue().equalsIgnoreCase(refundNotifyReqVO.getReturnCode())) {
            // 退款失败，订单恢复为已支付状态
            drugOrderEntity.setStatus(OrderStatusEnum.PAID.getValue());
            drugOrderService.update(drugOrderEntity);
            log.info("======订单:{}退款失败", refundNotifyReqVO.getOutTradeNo());
            return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
        }
        // 更新订单为已退款状态
        drugOrderEntity.setStatus(OrderStatusEnum.REFUNDED.getValue());
        drugOrderEntity.setRefundTime(refundNotifyReqVO.getRefundTime());
        drugOrderService.update(drugOrderEntity);

        // 根据mainid 查处方信息
        DrugMainEntity drugMainEntity = drugMainService.queryById(drugOrderEntity.getMainId());
        // Same strategy selection as orderNotify. refundStatus is set on the entity before the
        // strategy receives it.
        String processCode = presRoamProcessRegService.getProcessCodeByAppCodeOrHospitalNameFirstLetter(drugMainEntity.getPresOrgan(), drugMainEntity.getHospitalNameFirstLetter());
        PresRoamProcessService presRoamProcessService = PresRoamProcessStrategyFactory.getPresRoamProcessStrategy(processCode);
        drugMainEntity.setRefundStatus(OrderStatusEnum.REFUNDED.getValue());
        presRoamProcessService.refundNotify(drugMainEntity, refundNotifyReqVO);

        //处方待审核时退款，保存一条审核失败的扩展记录
        if (DrugMainStatusEnum.APPROVING.getValue().equals(drugMainEntity.getItemStatus())) {
            // Adds an audit extension with FAIL status whose fields are empty except for the note.
            drugMainService.saveDrugExtend(drugMainEntity.getxId(),"","","","处方待审核状态时退款了",AuditStatusEnum.FAIL_STATUS.getValue());
        }


        // 处方订单已退款，修改处方主表状态
        drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
        drugMainService.update(drugMainEntity);
        log.info("======订单:{}退款成功，订单状态修改成功", refundNotifyReqVO.getOutTradeNo());
        return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
    }

    private boolean checkApplyKey(RefundCallBackReqVo refundNotifyReqVO) {
        // The key is looked up by the notification's applyId, and the boolean from
        // SignUtil.checkSign is returned unchanged.
        String applyKey = merchantConfigMapper.queryApplyKeyByApplyId(refundNotifyReqVO.getApplyId());
        Map<String, String> keyAndValue = SignUtil.getKeyAndValue(refundNotifyReqVO);
        if (SignUtil.checkSign(keyAndValue, applyKey)) {
            return true;
        }
        return false;
    }


    public BaseResponse<List<ReconciliationVO>> queryReconciliationData(String date,String organCode) {

        // The organ code goes through AppCodeUtil.tranCode before the query, while the date string
        // is passed unchanged.
        organCode = AppCodeUtil.tranCode(organCode);
        List<ReconciliationVO> list = drugOrderService.queryReconciliationData(date,organCode);
        return BaseResponse.success(list);
    }

    public BaseResponse<String> flatAccount(FlatAccountReq flatAccountReq) {
        // Two modes chosen by type, compared as a string through toString. REFUND_TYPE treats
        // value as the bank trade number and sends a real refund request. Any other type finds the
        // order by dealSeq and uses value to choose between paid and refunded bookkeeping.
        if (FlatAccountTypeEnum.REFUND_TYPE.getValue().equals(flatAccountReq.getType().toString())){
            // The order is found by bankTradeNo, the third-party serial number named in the error
            // message.
            DrugOrderEntity drugOrderEntity = drugOrderService.queryByBankTradeNo(flatAccountReq.getValue());
            if (drugOrderEntity == null){
                return BaseResponse.error("无此订单，请核对第三方流水号是否正确");
            }
            // TOPAY orders cannot be refunded, and REFUNDING or REFUNDED ones are refused as
            // duplicates; any other status goes on to the refund request.
            if (OrderStatusEnum.TOPAY.getValue().equals(drugOrderEntity.getStatus()) ){
                return BaseResponse.error("此订单未支付不能进行退款");
            }
            if (OrderStatusEnum.REFUNDED.getValue().equals(drugOrderEntity.getStatus()) || OrderStatusEnum.REFUNDING.getValue().equals(drugOrderEntity.getStatus())){
                return BaseResponse.error("此订单已退款或正在退款中，不能重复退款");
            }
            DrugMainEntity drugMainEntity = drugMainService.queryById(drugOrderEntity.getMainId());
            BaseOperationDto baseOperationDto = new BaseOperationDto();
            // A system-authored operation is built so applyPayServerFund writes its refund remark
            // with user system and this content.
            baseOperationDto.setOprationUser("system");
            baseOperationDto.setMainId(drugMainEntity.getxId());
            baseOperationDto.setContent("对账平台平账退款");
            BaseResponse<String> stringBaseResponse = applyPayServerFund(drugMainEntity, drugOrderEntity, baseOperationDto);
            // Only the response code is checked; the service's own message is replaced by a
            // generic failure text.
            if (ReturnCodeEnum.SUCCEED.getValue().equalsIgnoreCase(stringBaseResponse.getCode())){
                return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
            }
            return BaseResponse.error("平账失败");
        }else {

        //查询交易流水号对应的订单
        DrugOrderEntity drugOrderEntity = drugOrderService.queryByDealSeq(flatAccountReq.getDealSeq());
        if (drugOrderEntity == null) {
            return BaseResponse.error("不存在此订单，请检查支付系统订单编号");
        }
        // A value equal to PAY_SUCCESS continues to the paid-state logic after this if/else; any
        // other value books the order as refunded.
        if (FlatAccountTypeEnum.PAY_SUCCESS.getValue().equalsIgnoreCase(flatAccountReq.getValue())) {

        } else {
            // Orders already refunding or refunded answer success unchanged, so repeated
            // reconciliation calls give the same result.
            if (OrderStatusEnum.REFUNDING.getValue().equals(drugOrderEntity.getStatus()) || OrderStatusEnum.REFUNDED.getValue().equals(drugOrderEntity.getStatus())) {
                return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
            }
            // The refund time must match yyyy-MM-dd HH:mm:ss. Only the order row changes: no bill
            // is written and no refund is requested from the payment service.
            drugOrderEntity.setRefundTime(DateTimeUtil.parseTime(flatAccountReq.getRefundTime(), "yyyy-MM-dd HH:mm:ss"));
            drugOrderEntity.setxRemark("对账平台平账退款");
            drugOrderEntity.setStatus(OrderStatusEnum.REFUNDED.getValue());
            drugOrderService.update(drugOrderEntity);
            return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
        }

        // An order already PAID answers success with no change.
        if (OrderStatusEnum.PAID.getValue().equals(drugOrderEntity.getStatus())) {
            return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
        }
        // All four of bankTradeNo, dealSeq, payTime and mchId must be non-empty before the order
        // is marked paid.
        if (StringUtil.isEmpty(flatAccountReq.getBankTradeNo()) || StringUtil.isEmpty(flatAccountReq.getDealSeq()) || StringUtil.isEmpty(flatAccountReq.getPayTime()) || StringUtil.isEmpty(flatAccountReq.getMchId())) {
            return BaseResponse.error("修改为支付状态必要条件缺失，请检查");
        }
        // 更新改订单状态为支付状态
        drugOrderEntity.setMchId(flatAccountReq.getMchId());
        drugOrderEntity.setBankTradeNo(flatAccountReq.getBankTradeNo());
        drugOrderEntity.setDealSeq(flatAccountReq.getDealSeq());
        drugOrderEntity.setPayTime(DateTimeUtil.parseTime(flatAccountReq.getPayTime(), "yyyy-MM-dd HH:mm:ss"));
        drugOrderEntity.setStatus(OrderStatusEnum.PAID.getValue());
        drugOrderService.update(drugOrderEntity);

        return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
    }
    }


    /**
     * General-purpose form of callPayServer, driven by a PayReqVO that already carries order
     * sequence, amount and merchant type. It reads the prescription only for organ code and name,
     * and creates or updates no order.
     */
    public BaseResponse<JSONObject> createTradeServer(PayReqVO payReqVO) {

        log.info("=====payReqVO========:{}", JSON.toJSONString(payReqVO));
        String url = new StringBuffer(nodeConfig.getPaySite()).append("/trade/create-order").toString();
        // 根据主表id获取处方信息
        DrugMainEntity drugMainEntity = drugMainService.queryById(payReqVO.getMainId());
        log.info("=====drugMainEntity======:{}", JSON.toJSONString(drugMainEntity));
        //创建请求调用支付对象
        CreateOrderDto createOrderDto = new CreateOrderDto();
        //todo 支付方式另调用参数传过来
        // 调用中台支付逻辑，分else 小程序和App中台请求不一样
        createOrderDto.setPayChannel(payReqVO.getPayChannel());
        if (PayChannelEnum.WX_XCX.getValue().equalsIgnoreCase(payReqVO.getPayChannel())) {
            createOrderDto.setUserSign(payReqVO.getOpenId());
            createOrderDto.setPayType("JSAPI");
        } else {
            createOrderDto.setPayType("APP");
        }
        // The value finally sent as payChannel is the request's payMethod; the request's
        // payChannel only chooses between JSAPI and APP above.
        createOrderDto.setPayChannel(payReqVO.getPayMethod());
        createOrderDto.setOutTradeNo(payReqVO.getOrderSeq());
        createOrderDto.setTotalAmount(payReqVO.getPayAmount());
        createOrderDto.setActuallyAmount(payReqVO.getPayAmount());
        // Both branches of the merchant-type check below overwrite this product info.
        createOrderDto.setProductInfo(payReqVO.getProductInfo());
        //根据处方主表中的医院名称获取第一个字母大写
        String firstLettersUp = HanyuPinyinUtil.getFirstLettersUp(drugMainEntity.getPresOrganName());
        log.info("=======医院首字母======:{}", firstLettersUp);
        createOrderDto.setServiceCode(new StringBuilder().append(drugMainEntity.getPresOrgan()).append("_").append(firstLettersUp).append("_").append("yyy").toString());
        createOrderDto.setNonceStr(SignUtil.getNonceStr());

        // The drug merchant type gets the drug notify URL with the organ code inserted. Any other
        // type is sent as a delivery-fee payment with the logistics notify URL.
        if (MerchantTypeEnum.DRUG.getValue().equals(payReqVO.getMerchantType())) {
            // 设置回调地址
            createOrderDto.setPayNotifyUrl(nodeConfig.getAddress() + drugMainEntity.getPresOrgan() + URLConstant.DRUG_PAY_CALL_URL);
            createOrderDto.setProductInfo("互联网医疗-门诊缴费");
        } else {
            // 设置回调地址
            createOrderDto.setPayNotifyUrl(nodeConfig.getAddress() + URLConstant.LOGISTICS_PAY_CALL_URL);
            createOrderDto.setProductInfo("药品配送费");
        }

        MerchantConfigEntity merchantConfigEntity = merchantConfigService.queryByOrganCodeAndMerchantType(drugMainEntity.getPresOrgan(), payReqVO.getMerchantType());
        log.info("====merchantConfigEntity======:{}", JSON.toJSONString(merchantConfigEntity));
        if (Objects.isNull(merchantConfigEntity)) {
            return BaseResponse.error("请检查支付配置");
        }

        // Unlike callPayServer, applyCode and mchCode come from the merchant config for the
        // request's merchant type, not from an order row.
        createOrderDto.setApplyCode(merchantConfigEntity.getMerchantSeq());
        createOrderDto.setMchCode(merchantConfigEntity.getMerchantSeq());
        // 获取签名字段内容
        Map<String, String> paramMap = SignUtil.getKeyAndValue(createOrderDto);
        // 设置签名
        String sign = SignUtil.createSign(paramMap, merchantConfigEntity.getApplyKey());
        // The signature covers every field set above, so no field may be changed after this line.
        createOrderDto.setSign(sign);
        try {
            log.info("=======>请求预支付--->url:{},参数:{}", url, JSON.toJSONString(createOrderDto));
            String respStr = HttpUtils.doPost(url, JSON.toJSONString(createOrderDto), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("======>请求预支付响应结果是:{}", respStr);

            String code = JSON.parseObject(respStr).getString("code");
            if (ReturnCodeEnum.SUCCEED.getValue().equals(code)) {
                if (JSON.parseObject(respStr).getJSONObject("data") != null) {
                    return BaseResponse.success(JSON.parseObject(respStr).getJSONObject("data"));
                }
            }
            return BaseResponse.error(JSON.parseObject(respStr).getString("msg"));
        } catch (IOException e) {
            log.error("调用支付服务失败:{}", e.getMessage(), e);
            // A transport failure returns null, as in callPayServer.
            return null;
        }
    }

    /**
     * Requests a full refund for either a drug order or another merchant type's order, described
     * entirely by the RefundReqVO. It changes no local rows and reports the outcome as a
     * RefundResVo.
     */
    public RefundResVo applyRefundServer(RefundReqVO vo) {

        log.info("=======vo:{}", JSON.toJSONString(vo));
        ApplyRefundReq applyRefundReq = new ApplyRefundReq();
        applyRefundReq.setOutTradeNo(vo.getOrderSeq());
        applyRefundReq.setDealTradeNo(vo.getDealSeq());
        applyRefundReq.setMchCode(vo.getMerchantId());
        applyRefundReq.setPayChannel(vo.getPayMethod());
        applyRefundReq.setTotalAmount(vo.getPayAmount());

        //药品总额退款
        applyRefundReq.setRefundAmount(vo.getPayAmount().setScale(2, RoundingMode.HALF_UP));

        String organCode;
        // For the drug type, the organ code comes from the drug order matched by dealSeq;
        // otherwise it is the logistics order's appCode. That code picks both the merchant config
        // and the notify URL. No match throws NullPointerException.
        if (MerchantTypeEnum.DRUG.getValue().equals(vo.getMerchantType())) {
            DrugOrderEntity drugOrderEntity = drugOrderService.queryByDealSeq(vo.getDealSeq());
            organCode = drugOrderEntity.getOrganCode();
        } else {
            MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.queryDrugLogisticsOrderByDealSeq(vo.getDealSeq());
            organCode = mosDrugLogisticsOrderEntity.getAppCode();
        }
        log.info("=========organCode:{}", organCode);

        // 设置退款申请参数 applyCode
        MerchantConfigEntity merchantConfigEntity = merchantConfigService.queryByOrganCodeAndMerchantType(organCode, vo.getMerchantType());
        log.info("=====merchantConfigEntity:{}", JSON.toJSONString(merchantConfigEntity));
        // applyCode is set from the config here and again from vo.getMerchantId() below; the later
        // value is the one signed and sent. The config is still needed for its applyKey.
        applyRefundReq.setApplyCode(merchantConfigEntity.getMerchantSeq());

        applyRefundReq.setNonceStr(SignUtil.getNonceStr());
        // 设置回调地址
        applyRefundReq.setRefundNotifyUrl(URLConstant.DRUG_REFUND_CALL_URL);
        applyRefundReq.setApplyCode(vo.getMerchantId());

        if (MerchantTypeEnum.DRUG.getValue().equals(vo.getMerchantType())) {
            applyRefundReq.setRefundNotifyUrl(nodeConfig.getAddress() + organCode + URLConstant.DRUG_REFUND_CALL_URL);
        } else {
            applyRefundReq.setRefundNotifyUrl(nodeConfig.getAddress() + URLConstant.LOGISTICS_REFUND_CALL_URL);
        }
        // 获取字段Map
        Map<String, String> paramMap = SignUtil.getKeyAndValue(applyRefundReq);

        // 设置签名
        String sign = SignUtil.createSign(paramMap, merchantConfigEntity.getApplyKey());
        applyRefundReq.setSign(sign);

        // 签名后调用退款服务
        String url = new StringBuffer(nodeConfig.getPaySite()).append("/trade/refund").toString();

        try {
            log.info("=======>请求退款的url:{},参数:{}", url, JSON.toJSONString(applyRefundReq));
            String result = HttpUtils.doPost(url, JSON.toJSONString(applyRefundReq), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>请求退款返回结果:{}", result);
            // A non-empty reply is judged by its code. An empty body falls through to the generic
            // system-error result after the try block.
            if (StringUtils.isNotEmpty(result)) {
                if (ReturnCodeEnum.SUCCEED.getValue().equals(JSON.parseObject(result).getString("code"))) {
                    return new RefundResVo(true, null);
                } else {
                    return new RefundResVo(false, JSON.parseObject(result).getString("msg"));
                }
            }
        } catch (IOException e) {
            log.error(e.getMessage(), e);
            throw new BusinessException("申请退款异常");
        }
        return new RefundResVo(false, "系统异常");
    }

    /**
     * Posts a payment order to the Sdy pay-center endpoint after blanking the expiry, cashier and
     * invoice fields and fixing area 1 and pay source 3, per the inline codes. Any exception from
     * the call becomes a BusinessException. A code of "0" counts as failure, and any other code,
     * including null, is accepted.
     */
    public PayOrderDTO createSdyTradeServer(PayOrderVO request) {
        request.setExpireSecond("");
        request.setCashierNo("");
        request.setCashierName("");
        request.setInvoiceNo("");
        //区域 "1"本市   "2"异地
        request.setHospitalAreaTye("1");
        //"1"微信公众号 2支付宝支付 3微信小程序支付
        request.setPaySource("3");

        String result = null;

        try {
            String url = nodeConfig.getSdyPayCenter()+ "/paymentPlatforms/payment";
            log.info("请求前置机ul:{},原始参数：{}", url, JSON.toJSONString(request));
            result = HttpUtils.doPost(url, JSON.toJSONString(request), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("请求前置机返回原始参数：{}", result);
        } catch (Exception e) {
            e.printStackTrace();
            log.error("请求前置机失败");
            throw new BusinessException("下单失败");
        }
        // Parsed through a TypeReference so the generic PayOrderDTO type survives; null data is
        // returned as null.
        BaseResponse<PayOrderDTO> payOrderResponse = JSON.parseObject(result, new TypeReference<BaseResponse<PayOrderDTO>>() {
        });
        if ("0".equals(payOrderResponse.getCode())) {
            log.error("请求小程序下单失败" + payOrderResponse.getMsg());
            throw new BusinessException("请求小程序下单失败");
        }
        log.info(JSON.toJSONString(payOrderResponse));
        PayOrderDTO data = payOrderResponse.getData();
        return data;
    }

    /**
     * Queries the payment result at paymentResultInquiry with the same handling as
     * createSdyTradeServer: a transport failure and a "0" code both raise BusinessException.
     */
    public PaymentResultsDTO checkPaymentResults(PaymentInquiryVO paymentInquiryVO) {
        String result = null;
        try {
            String url = nodeConfig.getSdyPayCenter()+ "/paymentPlatforms/paymentResultInquiry";
            log.info("请求前置机ul:{},原始参数：{}", url, JSON.toJSONString(paymentInquiryVO));
            result = HttpUtils.doPost(url, JSON.toJSONString(paymentInquiryVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("请求前置机返回原始参数：{}", result);
        } catch (Exception e) {
            e.printStackTrace();
            log.error("请求前置机失败");
            throw new BusinessException("下单失败");
        }
        BaseResponse<PaymentResultsDTO> payOrderResponse = JSON.parseObject(result, new TypeReference<BaseResponse<PaymentResultsDTO>>() {
        });
        if ("0".equals(payOrderResponse.getCode())) {
            log.error("请求小程序下单失败" + payOrderResponse.getMsg());
            throw new BusinessException("请求小程序下单失败");
        }
        log.info(JSON.toJSONString(payOrderResponse));
        PaymentResultsDTO data = payOrderResponse.getData();
        return data;
    }

    /**
     * Same pattern against refundResultInquiry, decoding the data as PaymentResultsDTO.
     */
    public PaymentResultsDTO reviewTheRefundResults(PaymentResultRefundVO paymentResultRefundVO) {
        String result = null;
        try {
            String url = nodeConfig.getSdyPayCenter()+ "/paymentPlatforms/refundResultInquiry";
            log.info("请求前置机ul:{},原始参数：{}", url, JSON.toJSONString(paymentResultRefundVO));
            result = HttpUtils.doPost(url, JSON.toJSONString(paymentResultRefundVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("请求前置机返回原始参数：{}", result);
        } catch (Exception e) {
            e.printStackTrace();
            log.error("请求前置机失败");
            throw new BusinessException("下单失败");
        }
        BaseResponse<PaymentResultsDTO> payOrderResponse = JSON.parseObject(result, new TypeReference<BaseResponse<PaymentResultsDTO>>() {
        });
        if ("0".equals(payOrderResponse.getCode())) {
            log.error("请求小程序下单失败" + payOrderResponse.getMsg());
            throw new BusinessException("请求小程序下单失败");
        }
        log.info(JSON.toJSONString(payOrderResponse));
        PaymentResultsDTO data = payOrderResponse.getData();
        return data;
    }

    /**
     * Forwards the request to medical-insurance/jumpToPay and returns the parsed response without
     * checking its code. A transport exception is only printed, leaving payResult null, and
     * parsing that null yields a null result.
     */
    public BaseResponse<GetHealthInsuranceInformation> getHealthInsuranceInformation(MedicalPayVo medicalPayVo) {
        //调用前置机接口 请求JSON转换字符串发送到对方服务端
        String payResult = null;
        try {
            String url = nodeConfig.getSdyPayCenter()+ "/medical-insurance/jumpToPay";
            payResult = HttpKit.jsonPost(url, JSON.toJSONString(medicalPayVo));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 获取响应信息
        BaseResponse<GetHealthInsuranceInformation> frontResponse = JSON.parseObject(payResult, new TypeReference<BaseResponse<GetHealthInsuranceInformation>>() {
        });
        return frontResponse;
    }


    /**
     * Fetches the patient's pending fee list from the front end by HIS patient id. It picks the
     * entry whose registerSn equals the prescription's transactionId.
     */
    public AdvanceFeeDetailVO getAdvanceFeeDetailVO(DrugMainEntity drugMainEntity) {
        PendingFeesEnquiryReqDTO pendingFeesEnquiryReqDTO = new PendingFeesEnquiryReqDTO();
        pendingFeesEnquiryReqDTO.setPid(drugMainEntity.getPatientHisId());

        //todo 调用前置机接口 获取医院返回数据
        String result = null;
        try {
            String url = nodeConfig.getSdyPayCenter()+ "/medicalOrder/pending/feesEnquiry";
            result = HttpKit.jsonPost(url, JSON.toJSONString(pendingFeesEnquiryReqDTO));
        } catch (Exception e) {
            e.printStackTrace();
        }
        log.info("Result: " + result);

        //返回数据转换成对象
        FrontResponse<List<AdvanceFeeDetailVO>> frontResponse
                = JSON.parseObject(result, new TypeReference<FrontResponse<List<AdvanceFeeDetailVO>>>() {
        });
        // A "0" code means failure, as in the other front-end calls; a missing body makes
        // frontResponse null and this line throws.
        if (frontResponse.getCode().equals("0")) {
            throw new RuntimeException("获取订单异常");
        }

        List<AdvanceFeeDetailVO> list = frontResponse.getBody();
        log.info("获取到的待支付列表:{}", JSON.toJSONString(list));
        // An empty or missing list returns null.
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        // 按挂号流水号匹配对应的待缴费记录
        AdvanceFeeDetailVO advanceFeeDetail = new AdvanceFeeDetailVO();
        for (AdvanceFeeDetailVO advanceFeeDetailVO : list) {
            // registerSn is dereferenced, so an entry whose registerSn is null throws
            // NullPointerException.
            if (advanceFeeDetailVO.getRegisterSn().equals(drugMainEntity.getTransactionId())) {
                advanceFeeDetail = advanceFeeDetailVO;
            }
        }
        return advanceFeeDetail;
    }


    /**
     * Posts an insurance refund to medical-insurance/onlineRefund. A "0" code throws
     * RuntimeException; otherwise the body is converted into QueryLockedNumHospitalRepVO.
     */
    public QueryLockedNumHospitalRepVO medicalRefynd(RefundDTO dto) {
        String result = null;
        try {
            String url = nodeConfig.getSdyPayCenter()+ "/medical-insurance/onlineRefund";
            log.info("医保退款url:{},返参:{}", url, JSON.toJSONString(result));
            result = HttpKit.jsonPost(url, JSON.toJSONString(dto));
        } catch (Exception e) {
            e.printStackTrace();
        }

        FrontResponse frontResponse = JSON.parseObject(result, FrontResponse.class);

        log.info("医保退款返参:{}", JSON.toJSONString(result));
        if (frontResponse.getCode().equals("0")) {
            throw new RuntimeException("医保退款异常");
        }
        // The untyped body is written back to JSON text and parsed again to convert it into the
        // target class.
        QueryLockedNumHospitalRepVO queryLockedNumHospitalRepVO = JSON.parseObject(JSON.toJSONString(frontResponse.getBody()), QueryLockedNumHospitalRepVO.class);
        return queryLockedNumHospitalRepVO;
    }

    /**
     * Maps the caller's refund order number, original pay order number and description into a
     * PaymentRefundVO with a fixed notify URL and blank cashier fields. It posts the request to
     * paymentRefund and returns the decoded data; failures throw BusinessException.
     */
    public PaymentResultsDTO paymentRefund(RequestPaymentRefundVO requestPaymentRefundVO) {
        PaymentRefundVO request = new PaymentRefundVO();
        request.setRefundOrdNo(requestPaymentRefundVO.getRefundOrdNo());
        request.setOrgPayOrdNo(requestPaymentRefundVO.getOrgPayOrdNo());
        request.setDesc(requestPaymentRefundVO.getDesc());
        request.setNotifyUrl("http://203.0.113.10:9098/paymentPlatforms/refundPrescriptionAsynchronousNotifications");
        request.setCashierNo("");
        request.setCashierName("");
        String result = null;
        try {
            String url = nodeConfig.getSdyPayCenter()+ "/paymentPlatforms/paymentRefund";
            log.info("请求前置机url:{},原始参数：{}", url, JSON.toJSONString(request));
            result = HttpKit.jsonPost(url, JSON.toJSONString(request));
            log.info("请求前置机返回原始参数：{}", result);
        } catch (Exception e) {
            e.printStackTrace();
            log.error("请求前置机失败");
            throw new BusinessException("下单失败");
        }
        BaseResponse<PaymentResultsDTO> payOrderResponse = JSON.parseObject(result, new TypeReference<BaseResponse<PaymentResultsDTO>>() {
        });
        if ("0".equals(payOrderResponse.getCode())) {
            log.error("请求支付中心退款失败" + payOrderResponse.getMsg());
            throw new BusinessException("请求支付中心退款失败");
        }
        log.info(JSON.toJSONString(payOrderResponse));
        PaymentResultsDTO data = payOrderResponse.getData();
        return data;
    }


    /**
     * Posts a registration payment to appoint/register/registeredPayment and returns the body
     * without checking the response code. A transport failure is only printed, so the parse below
     * receives null.
     */
    public QueryLockedNumHospitalRepVO register(RegisteredPaymentDTO dto) {
        //todo 调用前置机接口 获取医院返回数据
        String result = null;
        try {
            String url = nodeConfig.getSdyPayCenter()+ "/appoint/register/registeredPayment";
            result = HttpKit.jsonPost(url, JSON.toJSONString(dto));
        } catch (Exception e) {
            e.printStackTrace();
        }
        FrontResponse<QueryLockedNumHospitalRepVO> itemAddFrontResponse
                = JSON.parseObject(result, new TypeReference<FrontResponse<QueryLockedNumHospitalRepVO>>() {
        });
        QueryLockedNumHospitalRepVO repVO = itemAddFrontResponse.getBody();
        return repVO;
    }
}
