/*
 * Takes prescription orders through payment, refund and reconciliation. createTrade creates or
 * reuses a drug order and prices it in improveOrder. It then gets prepay parameters from the
 * paymentClient platform through a create-order then prepay pair, and caches the result in Redis
 * under the order seq. The signed HTTP variants post to nodeConfig's pay site instead, each signed
 * with the merchant config's applyKey. Payment and refund callbacks save or update service pay
 * bills and order status. They then hand off to a per-hospital PresRoamProcessService strategy.
 * The last group of methods forwards requests to the getSdyPayCenter service and unwraps its
 * BaseResponse or FrontResponse envelopes.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.TypeReference;
import com.tormeria.framework.utils.HttpKit;
import com.tormeria.medicalcloud.pojo.dto.pay.PayOrderDTO;
import com.tormeria.medicalcloud.pojo.dto.pay.PayOrderVO;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentInquiryVO;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentRefundVO;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentResultRefundVO;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentResultsDTO;
import com.tormeria.medicalcloud.pojo.dto.pay.QueryLockedNumHospitalRepVO;
import com.tormeria.medicalcloud.pojo.dto.pay.RegisteredPaymentDTO;
import com.tormeria.medicalcloud.pojo.dto.pay.RequestPaymentRefundVO;
import com.tormeria.medicalcloud.pojo.vo.GetHealthInsuranceInformation;
import com.tormeria.medicalcloud.pojo.vo.MedicalPayVo;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundDTO;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.lang.UUID;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.hkdhisfront.base.FrontRequest;
import com.tormeria.hkdhisfront.base.FrontResponse;
import com.tormeria.hkdhisfront.payment.AttachParams;
import com.tormeria.hkdhisfront.payment.CreateOrderRequest;
import com.tormeria.hkdhisfront.payment.CreateOrderResponse;
import com.tormeria.hkdhisfront.payment.CreateRefundOrderRequest;
import com.tormeria.hkdhisfront.payment.CreateRefundOrderResponse;
import com.tormeria.hkdhisfront.payment.PrepayRequest;
import com.tormeria.hkdhisfront.payment.PrepayResponse;
import com.tormeria.hkdhisfront.payment.RefundDetailEntity;
import com.tormeria.hkdhisfront.payment.RefundDetailRes;
import com.tormeria.hkdhisfront.payment.RefundNotifyRequest;
import com.tormeria.hkdhisfront.payment.RefundRequest;
import com.tormeria.hkdhisfront.payment.ResponseResult;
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
import com.tormeria.medicalcloud.feign.PaymentClient;
import com.tormeria.medicalcloud.mapper.MerchantConfigMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.dto.pay.ApplyRefundReq;
import com.tormeria.medicalcloud.pojo.dto.pay.CreateOrderDto;
import com.tormeria.medicalcloud.pojo.dto.pay.FlatAccountReq;
import com.tormeria.medicalcloud.pojo.dto.pay.PayOrderDtoReq;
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
import com.tormeria.medicalcloud.pojo.vo.BdPayReqVo;
import com.tormeria.medicalcloud.pojo.vo.ReconciliationVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundCallBackReqVo;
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
import com.tormeria.medicalcloud.service.UnifiedPayService;
import com.tormeria.medicalcloud.service.UserAddressService;
import com.tormeria.medicalcloud.utils.AppCodeUtil;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.HanyuPinyinUtil;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.medicalcloud.utils.RedisUtil;
import com.tormeria.medicalcloud.utils.SignUtil;
import com.tormeria.medicalcloud.utils.StringUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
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
 * description 支付Manage
 *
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
     * Supplies getAddress, the base of every notify and callback URL built here, getPaySite for
     * the signed HTTP trade endpoints, and getSdyPayCenter for the forwarding methods at the end
     * of the class.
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
    @Autowired
    private ServicePayBillService servicePayBillService;

    /**
     * Read only by checkApplyKey, which looks up the signing key by the applyId carried in a
     * refund callback.
     */
    @Autowired
    private MerchantConfigMapper merchantConfigMapper;

    /**
     * Used by applyRefundServer to find the organ code of a non-drug order from its deal seq.
     */
    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    @Autowired
    private UnifiedPayService unifiedPayService;

    /**
     * Feign client for the platform behind the Yq methods: createOrder and prepay for payment, and
     * createRefundOrder, refundNotify and refund for refunds; each response counts as success only
     * when its code is "1".
     */
    @Autowired
    private PaymentClient paymentClient;

    /**
     * Holds prepay results under "yyy_prepay_cache_" plus the order seq; callPayServerYq and
     * createTradeServerYq share that key, so for the same order seq either one returns what the
     * other cached.
     */
    @Autowired
    private RedisUtil redisUtil;

    /**
     * 创建交易支付
     * @param payOrderDtoReq
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<JSONObject> createTrade(PayOrderDtoReq payOrderDtoReq) {
        // The main record and the prescription are read through direct getter calls further down,
        // so both must exist for this main id; the order may be null on a first payment.
        DrugMainEntity drugMainEntity = drugMainService.queryById(payOrderDtoReq.getMainId());
        // Stays null in this method, so improveOrder always takes its prescription-price-only
        // branch when called from here.
        DrugstoreEntity drugstoreEntity = null;
        DrugOrderEntity drugOrderEntity = drugOrderService.queryByMainId(payOrderDtoReq.getMainId());
        DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionService.queryByMainId(payOrderDtoReq.getMainId());

        // Forced to the drug merchant type before any branch, so later merchant-config lookups
        // that read it always use the drug configuration.
        payOrderDtoReq.setMerchantType(MerchantTypeEnum.DRUG.getValue());
        // The openId is needed only for the mini-program channel, because the prepay request
        // passes it to the platform as "openid"; other channels go on without it.
        if(PayChannelEnum.WX_XCX.getValue().equalsIgnoreCase(payOrderDtoReq.getPayChannel()) && StringUtil.isEmpty(payOrderDtoReq.getOpenId())){
            return BaseResponse.error("微信小程序支付时openId不能为空！");
        }

        // Status values are compared as ordered integers, so any status whose value is not below
        // PAID's value is rejected here, not just PAID itself.
        if(!Objects.isNull(drugOrderEntity) && drugOrderEntity.getStatus() >= OrderStatusEnum.PAID.getValue()){
            return BaseResponse.error("此订单已支付或已过期");
        }

        // An existing unpaid order is reused: it is repriced, its channel and method are refreshed
        // and it is saved before payment is requested again.
        if(!Objects.isNull(drugOrderEntity)
                && drugOrderEntity.getStatus().equals(OrderStatusEnum.TOPAY.getValue())){
            log.info("创建交易------>订单信息:{}", JSON.toJSONString(drugOrderEntity));
            improveOrder(drugPrescriptionEntity, drugOrderEntity, payOrderDtoReq, drugstoreEntity);
            // A new order seq changes both the Redis prepay key and the platform businessId, so a
            // prepay cached for the old shipping type's amount is not handed back after the
            // shipping type changes.
            if (!drugOrderEntity.getOrderType().equals(payOrderDtoReq.getShippingType())) {
                // 配送方式变更时重新生成订单号
                drugOrderEntity.setOrderType(payOrderDtoReq.getShippingType());
                drugOrderEntity.setOrderSeq(GenSeqUtils.genOrderSeq(""));
            }
            drugOrderService.update(drugOrderEntity);
            log.info("创建交易------>更新订单:{}", JSON.toJSONString(drugOrderEntity));
            //调用支付
           return callPayServerYq(drugOrderEntity,payOrderDtoReq,drugMainEntity);
        }
        // Reached when no order exists, and also when an order exists whose status is below PAID
        // but is not TOPAY; in both cases a fresh order row is built.
        drugOrderEntity = new DrugOrderEntity();
        //获取订单信息
        log.info("医嘱的信息是:{}",drugMainEntity.toString());
        // Looked up with the literal merchant type 1 and the prescribing organ; its merchantSeq is
        // only the initial merchantId, because callPayServerYq overwrites it with the platform
        // tradeNo after a successful prepay.
        MerchantConfigEntity merchantConfigEntity = merchantConfigService.queryByOrganCodeAndMerchantType(drugMainEntity.getPresOrgan(),1);

        drugOrderEntity.setxId(GenSeqUtils.getUniqueNo());
        drugOrderEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugOrderEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugOrderEntity.setMainId(payOrderDtoReq.getMainId());
        drugOrderEntity.setMerchantId(merchantConfigEntity.getMerchantSeq());
        drugOrderEntity.setOrderSeq(GenSeqUtils.genOrderSeq(""));
        drugOrderEntity.setOrderType(payOrderDtoReq.getShippingType());
        drugOrderEntity.setBizSysSeq(merchantConfigEntity.getBizSysSeq());
        drugOrderEntity.setOrganCode(drugMainEntity.getPresOrgan());
        // Starting at TOPAY means a retry after a failed prepay finds this order and takes the
        // reuse branch instead of inserting a second one.
        drugOrderEntity.setStatus(OrderStatusEnum.TOPAY.getValue());

        improveOrder(drugPrescriptionEntity,  drugOrderEntity, payOrderDtoReq, drugstoreEntity);
        // The row is inserted before the platform calls so that callPayServerYq can update it. An
        // error response from those calls is a normal return, not an exception, so the transaction
        // does not roll back this insert.
        drugOrderService.insert(drugOrderEntity);

        return callPayServerYq(drugOrderEntity,payOrderDtoReq,drugMainEntity);
    }


    /**
     * Sets channel, method and payAmount on the order in place and writes nothing else to it. With
     * a drugstore, the total is the prescription price plus the store service fee, plus the
     * address courier price for courier orders; for example 30.00 + 5.00 + 8.00 = 43.00. Without a
     * drugstore the total is only the price, 30.00.
     */
    private void improveOrder(DrugPrescriptionEntity drugPrescriptionEntity, DrugOrderEntity drugOrderEntity, PayOrderDtoReq payOrderDtoReq, DrugstoreEntity drugstoreEntity) {
        // 直接计算支付金额
        BigDecimal totalPrice = BigDecimal.ZERO;
        // Copied on every call, so a reused order picks up a channel or method the user changed
        // since the order was first created.
        drugOrderEntity.setPayMethod(payOrderDtoReq.getPayMethod());
        drugOrderEntity.setChannelCode(payOrderDtoReq.getPayChannel());
        if (Objects.nonNull(drugstoreEntity)) {
            totalPrice=totalPrice.add(drugPrescriptionEntity.getPrice()).add(drugstoreEntity.getServiceFee());
            // 上门配送
            boolean expressMedicine = payOrderDtoReq.getShippingType().equals(OrderTypeEnum.COURIER_ORDER.getValue());
            if (expressMedicine) {
                // The address row for this main id must exist for courier orders, because its
                // courier price is added without a null check.
                UserAddressEntity userAddressEntity = userAddressService.queryByMainId(payOrderDtoReq.getMainId());
                totalPrice=totalPrice.add(userAddressEntity.getCourierPrice());
            }
            //更新处方信息表 存药店id
            List<DrugDetailEntity> list = drugDetailService.listByMainId(payOrderDtoReq.getMainId());
            // Every drug detail row of the prescription gets the chosen store id and is updated
            // one by one.
            for (DrugDetailEntity drugDetailEntity : list) {
                drugDetailEntity.setStoreId(payOrderDtoReq.getDrugStoreId());
                drugDetailService.updateById(drugDetailEntity);
            }
        }else{
            // 只计处方费
            totalPrice=totalPrice.add(drugPrescriptionEntity.getPrice());
        }

        drugOrderEntity.setPayAmount(totalPrice);
    }

    /**
     * 调用源启支付引擎
     * @param drugOrderEntity
     * @param payOrderDtoReq
     * @return
     */
    private BaseResponse<JSONObject> callPayServerYq(DrugOrderEntity drugOrderEntity, PayOrderDtoReq payOrderDtoReq, DrugMainEntity drugMainEntity) {
        // A cache hit returns the stored prepay JSON at once, with no platform call and no order
        // update, so repeated requests inside the cache window reuse the same payment parameters.
        Object redisObj = redisUtil.get("yyy_prepay_cache_" + drugOrderEntity.getOrderSeq());
        if (redisObj != null) {
            return BaseResponse.success((JSONObject)redisObj);
        }
        // 创建交易订单参数
        FrontRequest<CreateOrderRequest> request = new FrontRequest<>();

        // Each platform request gets its own random transaction id, while the organ code is the
        // fixed literal "YBB".
        request.setTransactionId(UUID.randomUUID().toString());
        request.setOrganCode("YBB");
        // 订单业务参数
        CreateOrderRequest createOrderRequest = CreateOrderRequest.builder()
                .businessId(drugOrderEntity.getOrderSeq())
                .goodsCode("payment")
                .identityId("zwby")
                .isAgency("false")
                .macNumber("互医微信小程序处方支付")
                .name(drugMainEntity.getPatientName())
                .operator("zwby")
                .orderBody("互联网医院处方支付_处方号：" + payOrderDtoReq.getMainId())
                .payAmount(drugOrderEntity.getPayAmount())
                .totalAmount(drugOrderEntity.getPayAmount())
                .build();
        // 订单商品列表
        List<CreateOrderRequest.GoodsList> goodsList = new ArrayList<>();
        // One line item carries the whole payment: its quantity is 1 and both its price and amount
        // equal the order's payAmount, matching the order-level total and pay amounts.
        CreateOrderRequest.GoodsList goodsListObj = CreateOrderRequest.GoodsList.builder()
                .goodsAmount(drugOrderEntity.getPayAmount())
                .goodsName("互联网医院处方支付")
                .goodsPrice(drugOrderEntity.getPayAmount())
                .goodsQuantity(new BigDecimal("1.0"))
                .goodsSpec("1")
                .build();
        goodsList.add(goodsListObj);
        createOrderRequest.setGoodsList(goodsList);
        request.setBody(createOrderRequest);

        //1.调用源启支付, 先创建订单
        log.info("【源启支付】处方支付创建订单入参->{}", JSON.toJSONString(request));
        // Step one creates the platform order. A null response or any code other than "1" ends the
        // method with an error, and the order row is left unchanged.
        FrontResponse<CreateOrderResponse> createOrderFrontResponse = paymentClient.createOrder(request);
        if(Objects.isNull(createOrderFrontResponse) || !"1".equals(createOrderFrontResponse.getCode())){
            log.error("【源启支付】处方支付创建交易订单失败{}",JSON.toJSONString(createOrderFrontResponse));
            return BaseResponse.error("调用源启支付平台，创建收款订单失败");
        }
        // The body must be present because its tradeNo ties the prepay request to the platform
        // order just created.
        CreateOrderResponse createOrderResponse = (CreateOrderResponse)createOrderFrontResponse.getBody();
        if (Objects.isNull(createOrderResponse)) {
            log.error("【源启支付】处方支付创建交易订单失败,返回实体为空");
            return BaseResponse.error("调用源启支付平台，创建收款订单失败");
        }

        //2.预支付下单
        FrontRequest<PrepayRequest> prePayFrontRequest = new FrontRequest<>();

        // The prepay call gets a new transaction id of its own instead of reusing the create-order
        // one.
        prePayFrontRequest.setTransactionId(UUID.randomUUID().toString());
        prePayFrontRequest.setOrganCode("YBB");

        // requestNo is this system's order seq and tradeNo is the platform order from step one.
        // payAmount goes as BigDecimal.toString, which keeps the scale, so 43.00 is sent as
        // "43.00" and 43.0 as "43.0".
        PrepayRequest prepayRequest = PrepayRequest.builder()
                .requestNo(drugOrderEntity.getOrderSeq())
                .tradeNo(createOrderResponse.getTradeNo())
                .payType("WeChatAppletPay")
                .payAmount(drugOrderEntity.getPayAmount().toString())
                .macNumber("互医微信小程序")
                .notifyUrl(nodeConfig.getAddress()+ "/HKDEFY/medicalcloud/api/order/pay/v1/notifyurl")
                .build();
        // The same payment notify URL is sent twice: as notifyUrl and again inside attachParams,
        // serialised to a JSON string.
        AttachParams attachParams = AttachParams.builder()
                .callbackUrl(nodeConfig.getAddress() + "/HKDEFY/medicalcloud/api/order/pay/v1/notifyurl")
                .build();
        prepayRequest.setAttachParams(JSON.toJSONString(attachParams));
        // 微信小程序openid
        JSONObject jsonObject=new JSONObject();
        // Set for every channel; for channels other than the mini-program, the check in
        // createTrade does not ensure it is present.
        jsonObject.put("openid",payOrderDtoReq.getOpenId());
        jsonObject.put("goods_desc", "在线诊疗处方支付");

        prepayRequest.setBizContent(jsonObject.toJSONString());
        prePayFrontRequest.setBody(prepayRequest);
        log.info("【源启支付】支付预支付入参->{}",JSON.toJSONString(prepayRequest));
        FrontResponse<PrepayResponse> prepayFrontResponse = paymentClient.prepay(prePayFrontRequest);
        if (Objects.isNull(prepayFrontResponse) || !"1".equals(prepayFrontResponse.getCode())) {
            log.error("【源启支付】处方支付预支付下单失败{}",JSON.toJSONString(prepayFrontResponse));
            return BaseResponse.error("调用源启支付平台，预下单失败");
        }
        PrepayResponse prepayResponse = (PrepayResponse)prepayFrontResponse.getBody();
        if (Objects.isNull(prepayResponse)) {
            log.error("【源启支付】处方支付预支付下单失败,返回实体为空");
            return BaseResponse.error("调用源启支付平台，预支付下单失败");
        }

        // 回调支付信息给前端
        String payMsg = prepayResponse.getPayMsg();
        String payTranNo = prepayResponse.getTranNo();
        // payMsg must be JSON object text. The value under "package" is copied to "packageValue",
        // and the original key is kept.
        JSONObject resJSONObject = JSONObject.parseObject(payMsg);
        resJSONObject.put("packageValue", resJSONObject.get("package")) ;
        // The tran-no key has the order seq appended, so an order seq S1 produces the key
        // "pay_tran_noS1".
        resJSONObject.put("pay_tran_no" + drugOrderEntity.getOrderSeq(), payTranNo);
        log.info("【源启支付】处方支付预支付下单成功" + "payTranNo===" + payTranNo);
        // Cached with an expiry argument of 600 before the order update, so later calls for this
        // order seq within that window return this object.
        redisUtil.set("yyy_prepay_cache_" + drugOrderEntity.getOrderSeq(), resJSONObject, 600L);
        // From here on the order's merchantId holds the platform tradeNo instead of the merchant
        // seq it was created with.
        drugOrderEntity.setMerchantId(createOrderResponse.getTradeNo());
        drugOrderService.update(drugOrderEntity);
        return BaseResponse.success(resJSONObject);
    }

    /**
     * 调用支付平台
     * @param drugOrderEntity
     * @param payOrderDtoReq
     * @return
     */
    private BaseResponse<JSONObject> callPayServer(DrugOrderEntity drugOrderEntity, PayOrderDtoReq payOrderDtoReq) {

            // The signed-HTTP counterpart of callPayServerYq. It builds a CreateOrderDto, signs it
            // with the merchant's applyKey and posts it to the pay site's create-order endpoint,
            // returning the response's data object.
            log.info("=======drugOrderEntity:{},payOrderDtoReq:{}", JSON.toJSONString(drugOrderEntity), JSON.toJSONString(payOrderDtoReq));
            String url= new StringBuffer(nodeConfig.getPaySite()).append("/trade/create-order").toString();

            DrugMainEntity drugMainEntity = drugMainService.queryById(payOrderDtoReq.getMainId());
            log.info("======drugMainEntity:{}",JSON.toJSONString(drugMainEntity));
            CreateOrderDto createOrderDto = new CreateOrderDto();
            // The pay channel is fixed to the WeChat-pay value; the request's channel only picks
            // the payType, JSAPI with the openId as userSign for the mini-program and APP
            // otherwise.
            createOrderDto.setPayChannel(PayTypeEnum.WECHAT_PAY.getValue());
            if(PayChannelEnum.WX_XCX.getValue().equalsIgnoreCase(payOrderDtoReq.getPayChannel())){
                createOrderDto.setUserSign(payOrderDtoReq.getOpenId());
                createOrderDto.setPayType("JSAPI");
            }else{
                createOrderDto.setPayType("APP");
            }

            // applyCode and mchCode are both filled from the order's merchantId.
            createOrderDto.setApplyCode(drugOrderEntity.getMerchantId());
            createOrderDto.setOutTradeNo(drugOrderEntity.getOrderSeq());
            createOrderDto.setTotalAmount(drugOrderEntity.getPayAmount());
            createOrderDto.setActuallyAmount(drugOrderEntity.getPayAmount());
            createOrderDto.setMchCode(drugOrderEntity.getMerchantId());
            // The service code joins the prescribing organ, the upper-case initials of its name
            // and "yyy"; organ H001 with initials ABC gives "H001_ABC_yyy".
            String firstLettersUp = HanyuPinyinUtil.getFirstLettersUp(drugMainEntity.getPresOrganName());
            log.info("医院首字母大写:{}",firstLettersUp);
            createOrderDto.setServiceCode(drugMainEntity.getPresOrgan()+"_"+firstLettersUp+"_"+ "yyy");
            // A fresh nonce makes each signature differ even for identical order data.
            createOrderDto.setNonceStr(SignUtil.getNonceStr());

            createOrderDto.setPayNotifyUrl(nodeConfig.getAddress()+ "/HKDEFY/medicalcloud/api/order/pay/v1/notifyurl");
            createOrderDto.setProductInfo("互联网医疗-门诊缴费");

            // Looked up by the order's organ code and the request's merchant type. A missing
            // configuration returns an error before anything is signed or sent.
            MerchantConfigEntity merchantConfigEntity = merchantConfigService.queryByOrganCodeAndMerchantType(drugOrderEntity.getOrganCode(),payOrderDtoReq.getMerchantType());
            log.info("====merchantConfigEntity======:{}",Objects.isNull(merchantConfigEntity) ? null : merchantConfigEntity.getMerchantSeq());
            if(Objects.isNull(merchantConfigEntity)) {
                return BaseResponse.error("请检查支付配置");
            }
            // The field map is taken while sign is still unset, so the signature covers the other
            // fields only, computed with the merchant's applyKey.
            Map<String, String> paramMap = SignUtil.getKeyAndValue(createOrderDto);
            String sign = SignUtil.createSign(paramMap, merchantConfigEntity.getApplyKey());
            createOrderDto.setSign(sign);

            String respStr;
            try {
                log.info("预支付的请求url是:{}=========请求参数是:{}",url,JSON.toJSONString(createOrderDto));
                respStr = HttpUtils.doPost(url, JSON.toJSONString(createOrderDto), Consts.UTF_8.name(),
                        ContentType.APPLICATION_JSON.getMimeType());
                log.info("请求预支付的响应结果是:{}",respStr);
                // Success needs both the SUCCEED code and a non-null "data" object; otherwise the
                // response's "msg" becomes the error text.
                String code = JSON.parseObject(respStr).getString("code");
                if(ReturnCodeEnum.SUCCEED.getValue().equals(code) && JSON.parseObject(respStr).getJSONObject("data")!=null){
                    return BaseResponse.success(JSON.parseObject(respStr).getJSONObject("data"));
                }else{
                    return BaseResponse.error(JSON.parseObject(respStr).getString("msg"));
                }
            } catch (IOException e) {
                // An IOException is only logged, and execution falls through to return null
                // instead of a BaseResponse.
                log.error(e.getMessage(),e);
            }
        return null;
    }

    /**
     * 支付完成通知
     * @param payNotifyReqVO
     * @param drugOrderEntity
     * @param drugMainEntity
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> orderNotify(PayNotifyReqVO payNotifyReqVO, DrugOrderEntity drugOrderEntity, DrugMainEntity drugMainEntity) {
        // 保存账单信息
        savePayBill(payNotifyReqVO, drugOrderEntity, drugMainEntity);
        //根据appCode或医院首字母获取流程代码, 策略模式走不同流程
        String processCode=presRoamProcessRegService.getProcessCodeByAppCodeOrHospitalNameFirstLetter(drugMainEntity.getPresOrgan(),drugMainEntity.getHospitalNameFirstLetter());
        // The process code comes from the prescribing organ or the hospital initials, and the
        // factory returns the matching strategy. The bill saved above and the strategy's own work
        // share this transaction, so an exception from the strategy rolls back the bill too.
        PresRoamProcessService presRoamProcessService = PresRoamProcessStrategyFactory.getPresRoamProcessStrategy(processCode);
        return presRoamProcessService.orderNotify(payNotifyReqVO,drugOrderEntity,drugMainEntity);
    }

    /**
     * Writes the notification as a new service pay bill after saving the notified channel onto the
     * order. Amounts, trade numbers and times come from the notification; organ data comes from
     * the main record. The result code decides between the paid and the paid-failed status.
     */
    private void savePayBill(PayNotifyReqVO payNotifyReqVO, DrugOrderEntity drugOrderEntity, DrugMainEntity drugMainEntity) {
        // 更新支付渠道
        drugOrderEntity.setPayMethod(payNotifyReqVO.getPayChannel());
        drugOrderService.update(drugOrderEntity);
        log.info("========payNotifyReqVO:{},drugOrderEntity:{},drugMainEntity:{}", JSON.toJSONString(payNotifyReqVO), JSON.toJSONString(drugOrderEntity), JSON.toJSONString(drugMainEntity));
        ServicePayBillEntity servicePayBillEntity = new ServicePayBillEntity();
        servicePayBillEntity.setAppCode(drugMainEntity.getPresOrgan());
        // applyCode starts empty and stays empty unless a drug merchant config exists for the
        // prescribing organ, in which case it becomes that config's merchantSeq.
        servicePayBillEntity.setApplyCode("");
        servicePayBillEntity.setDealAmount(payNotifyReqVO.getTotalAmount());
        servicePayBillEntity.setDealTradeNo(payNotifyReqVO.getDealTradeNo());
        servicePayBillEntity.setGoodsInfo("互联网诊疗-门诊费");
        // Deal amount and order amount both take the notified totalAmount, so the bill never shows
        // a gap between them.
        servicePayBillEntity.setOrderAmount(payNotifyReqVO.getTotalAmount());
        servicePayBillEntity.setOrganId(drugMainEntity.getOrganId());
        servicePayBillEntity.setOutTradeNo(drugOrderEntity.getOrderSeq());
        servicePayBillEntity.setPayChannel(payNotifyReqVO.getPayChannel());
        String firstLettersUp = HanyuPinyinUtil.getFirstLettersUp(drugMainEntity.getPresOrganName());
        log.info("医院首字母大写:{}",firstLettersUp);
        servicePayBillEntity.setServiceCode(drugMainEntity.getPresOrgan()+"_"+firstLettersUp+"_"+"yyy");
        // The organ name field receives the hospital initials from the main record, not its full
        // name.
        servicePayBillEntity.setOrganName(drugMainEntity.getHospitalNameFirstLetter());
        MerchantConfigEntity merchantConfigEntity = merchantConfigService.queryByOrganCodeAndMerchantType(drugMainEntity.getPresOrgan(), MerchantTypeEnum.DRUG.getValue());
        log.info("=====merchantConfigEntity:{}",Objects.isNull(merchantConfigEntity) ? null : merchantConfigEntity.getMerchantSeq());
        if(Objects.nonNull(merchantConfigEntity)){
            servicePayBillEntity.setApplyCode(merchantConfigEntity.getMerchantSeq());
        }

        // The return code is compared to SUCCESS ignoring case and must be non-null; any other
        // value records a PAID_FAIL status with a FAIL trade status.
        if(payNotifyReqVO.getReturnCode().equalsIgnoreCase(PayStatusEnum.SUCCESS.getValue())){
            servicePayBillEntity.setTradeStatus(PayStatusEnum.SUCCESS.getValue());
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.PAID.getValue());
        }else {
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.PAID_FAIL.getValue());
            servicePayBillEntity.setTradeStatus(PayStatusEnum.FAIL.getValue());
        }
        servicePayBillEntity.setTradeNo(payNotifyReqVO.getTradeNo());
        servicePayBillEntity.setTradeTime(payNotifyReqVO.getPayTime());
        servicePayBillEntity.setWorkServiceCode("yyy");
        log.info("药品支付回调保存账单信息:{}",JSON.toJSONString(servicePayBillEntity));
        servicePayBillService.save(servicePayBillEntity);

    }

    /**
     * 申请退款---线下
     *
     * @param baseOperationDto
     * @return
     */
    public BaseResponse<String> applyRefund(BaseOperationDto baseOperationDto) {
        // The order is fetched only in PAID status, so a main id without a paid order gets the
        // "not found or unpaid" error.
        DrugMainEntity drugMainEntity = drugMainService.queryById(baseOperationDto.getMainId());
        DrugOrderEntity drugOrderEntity = drugOrderService.queryByMainIdAndOrderStatus(baseOperationDto.getMainId(), OrderStatusEnum.PAID.getValue());
        if (Objects.isNull(drugMainEntity) || Objects.isNull(drugOrderEntity)) {
            return BaseResponse.error("此处方不存在或未支付该处方！");
        }
        // Any item status at or above SENT refuses a refund, except the value 120 itself, which is
        // allowed through.
        if (drugMainEntity.getItemStatus() >= DrugMainStatusEnum.SENT.getValue() && (drugMainEntity.getItemStatus() != 120) ) {
            return BaseResponse.error("当前处方状态下不支持退款，请联系管理员！");
        } else {
            // A repeat request for an order already refunding or refunded gets a success response
            // with a warning message, and no second refund is sent.
            if(OrderStatusEnum.REFUNDING.getValue().equals(drugOrderEntity.getStatus()) || OrderStatusEnum.REFUNDED.getValue().equals(drugOrderEntity.getStatus())){
                return BaseResponse.success("此订单正在退款中或已退款，请勿重复操作！");
            }
            // Refunds from this entry point always go through the platform client flow, not the
            // signed HTTP one.
            return applyPayServerFundYq(drugMainEntity, drugOrderEntity, baseOperationDto);
        }
    }

    /**
     * Signed-HTTP refund of the full paid amount, used by flatAccount. It posts an ApplyRefundReq
     * to the pay site's refund endpoint; on success it marks the order REFUNDING, records a refund
     * remark and adds a REFUNDING copy of the paid bill.
     */
    private BaseResponse<String> applyPayServerFund(DrugMainEntity drugMainEntity, DrugOrderEntity drugOrderEntity, BaseOperationDto baseOperationDto) {
        ApplyRefundReq applyRefundReq = new ApplyRefundReq();
        applyRefundReq.setOutTradeNo(drugOrderEntity.getOrderSeq());
        applyRefundReq.setDealTradeNo(drugOrderEntity.getDealSeq());
        applyRefundReq.setMchCode(drugOrderEntity.getMerchantId());
        applyRefundReq.setPayChannel(drugOrderEntity.getPayMethod());
        applyRefundReq.setTotalAmount(drugOrderEntity.getPayAmount());
        List<DrugDetailEntity> drugDetailEntityList = drugDetailService.listByMainId(drugOrderEntity.getMainId());
        // The detail list must be non-empty for the refund to go ahead, even though the refund
        // amount does not use it.
        if (CollectionUtils.isEmpty(drugDetailEntityList)) {
            return BaseResponse.error("找不到药品详细信息!");
        }
        BigDecimal refundFee = BigDecimal.ZERO;

        //全部退款
        refundFee = drugOrderEntity.getPayAmount().setScale(2, RoundingMode.HALF_UP);
        applyRefundReq.setRefundAmount(refundFee);

        MerchantConfigEntity merchantConfigEntity = merchantConfigService.queryByOrganCodeAndMerchantType(drugMainEntity.getPresOrgan(), MerchantTypeEnum.DRUG.getValue());
        log.info("====merchantConfigEntity:{}", Objects.isNull(merchantConfigEntity) ? null : merchantConfigEntity.getMerchantSeq());
        // A drug merchant config must exist for the prescribing organ, because its merchantSeq and
        // applyKey are read directly.
        applyRefundReq.setApplyCode(merchantConfigEntity.getMerchantSeq());
        applyRefundReq.setNonceStr(SignUtil.getNonceStr());
        // Completion arrives later on this refund callback path, where the REFUNDING bill written
        // below is looked up and updated.
        applyRefundReq.setRefundNotifyUrl(nodeConfig.getAddress()+ "/HKDEFY/medicalcloud/api/order/pay/v1/refund");

        Map<String, String> paramMap = SignUtil.getKeyAndValue(applyRefundReq);
        String sign = SignUtil.createSign(paramMap, merchantConfigEntity.getApplyKey());
        applyRefundReq.setSign(sign);

        String url = new StringBuffer(nodeConfig.getPaySite()).append("/trade/refund").toString();
        log.info("请求退款的url是:{}======请求参数是:{}", url, JSON.toJSONString(applyRefundReq));
        String respStr;
        try {
            respStr = HttpUtils.doPost(url, JSON.toJSONString(applyRefundReq), Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("退款返回的信息是:{}", respStr);
            String code = JSON.parseObject(respStr).getString("code");
            // Only the SUCCEED code changes any state; any other code returns the response's "msg"
            // with the order still PAID.
            if (ReturnCodeEnum.SUCCEED.getValue().equals(code)) {
                drugOrderEntity.setStatus(OrderStatusEnum.REFUNDING.getValue());
                drugOrderService.update(drugOrderEntity);

                DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
                drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
                drugRemarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                drugRemarkEntity.setRemarkContent(baseOperationDto.getContent());
                drugRemarkEntity.setMainId(baseOperationDto.getMainId());
                drugRemarkEntity.setRemarkType(RemarkTypeEnum.REFUND.getValue());
                drugRemarkEntity.setRemarkUser(baseOperationDto.getOprationUser());
                drugRemarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                mosDrugRemarkService.insert(drugRemarkEntity);
                // 对账平台退款更新账单信息
                ServicePayBillEntity servicePayBillEntity = servicePayBillService.selectByOutTradeNoAndStatus(drugOrderEntity.getOrderSeq(), PayBillOrderStatusEnum.PAID.getValue());
                if (servicePayBillEntity != null) {
                    servicePayBillEntity.setTradeTime(null);
                    servicePayBillEntity.setId(null);
                    servicePayBillEntity.setWorkServiceCode("yyy");
                    servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDING.getValue());
                    log.info("对账平台平账接口退款保存账单:{}", JSON.toJSONString(servicePayBillEntity));
                    servicePayBillService.save(servicePayBillEntity);
                } else {
                    // Without a paid bill the refund still counts as submitted, but no REFUNDING
                    // bill exists for the later callback to find.
                    log.warn("订单:{}未找到已支付账单，未保存退款中账单", drugOrderEntity.getOrderSeq());
                }

                return BaseResponse.success("提交退款成功，正在进行退款..");
            } else {
                return BaseResponse.error(JSON.parseObject(respStr).getString("msg"));
            }
        } catch (IOException e) {
            log.error(e.getMessage(), e);
            // Transport failures surface as a BusinessException instead of an error response, so
            // the caller must handle the exception.
            throw new BusinessException("申请退款异常");
        }
    }

    /**
     * 退款--线下
     *
     * @param drugMainEntity
     * @param drugOrderEntity
     * @param baseOperationDto
     * @return
     */
    private BaseResponse<String> applyPayServerFundYq(DrugMainEntity drugMainEntity, DrugOrderEntity drugOrderEntity, BaseOperationDto baseOperationDto) {
        ApplyRefundReq applyRefundReq = new ApplyRefundReq();
        applyRefundReq.setOutTradeNo(drugOrderEntity.getOrderSeq());
        applyRefundReq.setDealTradeNo(drugOrderEntity.getDealSeq());
        applyRefundReq.setMchCode(drugOrderEntity.getMerchantId());
        applyRefundReq.setPayChannel(drugOrderEntity.getPayMethod());
        applyRefundReq.setTotalAmount(drugOrderEntity.getPayAmount());
        // The ApplyRefundReq above is filled in but never sent. The detail-list check still
        // applies, and an empty list stops the refund.
        List<DrugDetailEntity> drugDetailEntityList = drugDetailService.listByMainId(drugOrderEntity.getMainId());
        if (CollectionUtils.isEmpty(drugDetailEntityList)) {
            return BaseResponse.error("找不到药品详细信息!");
        }

        // applyRefundServerYq reads only dealSeq from this object and reloads the order by it, so
        // the order must have a deal seq recorded.
        RefundReqVO refundReqVO = new RefundReqVO();
        refundReqVO.setOrderSeq(drugOrderEntity.getOrderSeq());
        refundReqVO.setDealSeq(drugOrderEntity.getDealSeq());
        refundReqVO.setMerchantId(drugOrderEntity.getMerchantId());
        refundReqVO.setPayMethod(drugOrderEntity.getPayMethod());
        refundReqVO.setPayAmount(drugOrderEntity.getPayAmount());
        refundReqVO.setMerchantType(MerchantTypeEnum.DRUG.getValue());

        RefundResVo refundResVo = applyRefundServerYq(refundReqVO);

        // After the platform accepts the refund, the same local steps as the HTTP path follow: the
        // order goes to REFUNDING, a refund remark is added and a REFUNDING copy of the paid bill
        // is saved.
        if (refundResVo.isFlag()) {
            drugOrderEntity.setStatus(OrderStatusEnum.REFUNDING.getValue());
            drugOrderService.update(drugOrderEntity);

            DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
            drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
            drugRemarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugRemarkEntity.setRemarkContent(baseOperationDto.getContent());
            drugRemarkEntity.setMainId(baseOperationDto.getMainId());
            drugRemarkEntity.setRemarkType(RemarkTypeEnum.REFUND.getValue());
            drugRemarkEntity.setRemarkUser(baseOperationDto.getOprationUser());
            drugRemarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            mosDrugRemarkService.insert(drugRemarkEntity);
            // 对账平台退款更新账单信息
            ServicePayBillEntity servicePayBillEntity = servicePayBillService.selectByOutTradeNoAndStatus(drugOrderEntity.getOrderSeq(), PayBillOrderStatusEnum.PAID.getValue());
            if (servicePayBillEntity != null) {
                servicePayBillEntity.setTradeTime(null);
                servicePayBillEntity.setId(null);
                servicePayBillEntity.setWorkServiceCode("yyy");
                servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDING.getValue());
                log.info("对账平台平账接口退款保存账单:{}", JSON.toJSONString(servicePayBillEntity));
                servicePayBillService.save(servicePayBillEntity);
            } else {
                log.warn("订单:{}未找到已支付账单，未保存退款中账单", drugOrderEntity.getOrderSeq());
            }
            return BaseResponse.success("提交退款成功，正在进行微信退款..");
        } else {
            // On failure the order stays PAID and the platform's message goes back to the caller.
            return BaseResponse.error(refundResVo.getMsg());
        }
    }

    /**
     * 退款回调接口---线下
     *
     * @param refundNotifyReqVO
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> refundNotify(RefundCallBackReqVo refundNotifyReqVO) {
        // 校验签名
        if (!checkApplyKey(refundNotifyReqVO)) {
            // A callback whose signature does not verify is rejected before any lookup or write
            // happens.
            return BaseResponse.error("验签未通过");
        }
        log.info("进入了退款回调===>信息是:{}", JSONObject.toJSONString(refundNotifyReqVO));
        // outTradeNo carries the order seq. An unknown order returns an error whose text is the
        // FAIL status value.
        DrugOrderEntity drugOrderEntity = drugOrderService.queryByOrderSeq(refundNotifyReqVO.getOutTradeNo());
        if(Objects.isNull(drugOrderEntity)){
            return BaseResponse.error(PayStatusEnum.FAIL.getValue());
        }
        // 对账平台退款更新账单信息
        ServicePayBillEntity servicePayBillEntity = servicePayBillService.selectByOutTradeNoAndStatus(drugOrderEntity.getOrderSeq(), PayBillOrderStatusEnum.REFUNDING.getValue());
        // The bill is the REFUNDING copy saved when the refund was applied. It must exist, because
        // its setters are called without a null check.
        if(PayStatusEnum.SUCCESS.getValue().equalsIgnoreCase(refundNotifyReqVO.getReturnCode())){
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDED.getValue());
            servicePayBillEntity.setTradeStatus(PayStatusEnum.SUCCESS.getValue());
        }else{
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDED_FAIL.getValue());
            servicePayBillEntity.setTradeStatus(PayStatusEnum.FAIL.getValue());
        }
        // outRefundNo is filled from the callback's outTradeNo, meaning the order seq, not from
        // refundNo.
        servicePayBillEntity.setRefundNo(refundNotifyReqVO.getRefundNo());
        servicePayBillEntity.setRefundTime(refundNotifyReqVO.getRefundTime());
        servicePayBillEntity.setRefundAmount(refundNotifyReqVO.getRefundMoney());
        servicePayBillEntity.setOutRefundNo(refundNotifyReqVO.getOutTradeNo());
        log.info("药品退款回调接口更新账单信息订单状态:{}", JSON.toJSONString(servicePayBillEntity));
        // The bill is updated before the order on both outcomes, and both writes share this
        // transaction.
        servicePayBillService.update(servicePayBillEntity);



        // On a failed refund the order goes back to PAID so it can be refunded again. The method
        // still answers with SUCCESS, acknowledging that the callback was processed.
        if(!PayStatusEnum.SUCCESS.getValue().equalsIgnoreCase(refundNotifyReqVO.getReturnCode())){
            log.error("======订单:{}退款失败", refundNotifyReqVO.getOutTradeNo());
            drugOrderEntity.setStatus(OrderStatusEnum.PAID.getValue());
            drugOrderService.update(drugOrderEntity);
            return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
        }
        // On success the order becomes REFUNDED with the callback's refund time.
        drugOrderEntity.setStatus(OrderStatusEnum.REFUNDED.getValue());
        drugOrderEntity.setRefundTime(refundNotifyReqVO.getRefundTime());
        drugOrderService.update(drugOrderEntity);
        DrugMainEntity drugMainEntity = drugMainService.queryById(drugOrderEntity.getMainId());

        // 获取处方流转流程
        String processCode=presRoamProcessRegService.getProcessCodeByAppCodeOrHospitalNameFirstLetter(drugMainEntity.getPresOrgan(),drugMainEntity.getHospitalNameFirstLetter());
        PresRoamProcessService presRoamProcessService = PresRoamProcessStrategyFactory.getPresRoamProcessStrategy(processCode);
        // refundStatus is set before the strategy call so the strategy sees REFUNDED. The item
        // status it sees is still the old one, because USELESS is assigned only afterwards.
        drugMainEntity.setRefundStatus(OrderStatusEnum.REFUNDED.getValue());
        presRoamProcessService.refundNotify(drugMainEntity,refundNotifyReqVO);

        // A refund while the prescription is still awaiting review also writes a failed audit
        // extension with a note saying the refund happened during review.
        if (DrugMainStatusEnum.APPROVING.getValue().equals(drugMainEntity.getItemStatus())) {
            // 待审核状态下退款 更新审方备注
            drugMainService.saveDrugExtend(drugMainEntity.getxId(), "", "", "", "处方待审核状态时退款了", AuditStatusEnum.FAIL_STATUS.getValue());
        }

        // 处方状态修改为无效
        drugMainEntity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
        // This update persists both the refund status set earlier and the USELESS item status.
        drugMainService.update(drugMainEntity);

        log.info("======订单:{}退款成功，订单状态修改成功", refundNotifyReqVO.getOutTradeNo());
        return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
    }

    /**
     * Looks up the signing key by the callback's applyId and checks the signature over the
     * callback's field map with SignUtil.checkSign, returning that check's result.
     */
    private boolean checkApplyKey(RefundCallBackReqVo refundNotifyReqVO) {
        String applyKey = merchantConfigMapper.queryApplyKeyByApplyId(refundNotifyReqVO.getApplyId());
        Map<String, String> keyAndValue = SignUtil.getKeyAndValue(refundNotifyReqVO);
        if (SignUtil.checkSign(keyAndValue, applyKey)) {
            return true;
        }
        return false;
    }

    /**
     * 对账平台获取对账数据
     *
     * @param date
     * @return
     */
    public BaseResponse<List<ReconciliationVO>> queryReconciliationData(String date, String organCode) {
        //转换平台机构代码
        organCode = AppCodeUtil.tranCode(organCode);
        // The organ code is translated by AppCodeUtil before the query, while the date string is
        // passed through unchanged.
        List<ReconciliationVO> list = drugOrderService.queryReconciliationData(date, organCode);
        return BaseResponse.success(list);
    }

    /**
     * 对账平台平账
     *
     * @param flatAccountReq
     * @return
     */
    public BaseResponse<String> flatAccount(FlatAccountReq flatAccountReq) {
        // The type is compared as a string against the refund type, so it must be non-null. For
        // refunds, value holds the bank trade number used to find the order.
        if (FlatAccountTypeEnum.REFUND_TYPE.getValue().equals(flatAccountReq.getType().toString())) {
            DrugOrderEntity drugOrderEntity = drugOrderService.queryByBankTradeNo(flatAccountReq.getValue());
            if (Objects.isNull(drugOrderEntity)) {
                return BaseResponse.error("无此订单，请核对第三方流水号是否正确");
            }

            // An unpaid order cannot be refunded, and an order already refunding or refunded is
            // refused, so a reconciliation refund is never sent twice.
            if (OrderStatusEnum.TOPAY.getValue().equals(drugOrderEntity.getStatus())) {
                return BaseResponse.error("此订单未支付不能进行退款");
            }

            if (OrderStatusEnum.REFUNDED.getValue().equals(drugOrderEntity.getStatus()) || OrderStatusEnum.REFUNDING.getValue().equals(drugOrderEntity.getStatus())) {
                return BaseResponse.error("此订单已退款或正在退款中，不能重复退款");
            }

            DrugMainEntity drugMainEntity = drugMainService.queryById(drugOrderEntity.getMainId());

            BaseOperationDto baseOperationDto = new BaseOperationDto();
            baseOperationDto.setOprationUser("system");
            baseOperationDto.setMainId(drugMainEntity.getxId());
            baseOperationDto.setContent("对账平台平账退款");
            // A reconciliation refund uses the signed HTTP path with the operator "system"; its
            // result code is compared to SUCCEED ignoring case, and any other outcome becomes a
            // generic failure.
            BaseResponse<String> stringBaseResponse = applyPayServerFund(drugMainEntity, drugOrderEntity, baseOperationDto);
            if (ReturnCodeEnum.SUCCEED.getValue().equalsIgnoreCase(stringBaseResponse.getCode())) {
                return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
            } else {
                return BaseResponse.error("平账失败");
            }
        }
        // Every non-refund type finds the order by deal seq and only corrects local state, without
        // calling a payment service.
        DrugOrderEntity drugOrderEntity = drugOrderService.queryByDealSeq(flatAccountReq.getDealSeq());
        if (Objects.isNull(drugOrderEntity)){
            return BaseResponse.error("不存在此订单，请检查支付系统订单编号");
        }

        // Marking an order paid is a no-op if it is already PAID. Otherwise bank trade no, deal
        // seq, pay time and mch id must all be present before the order is changed.
        if (FlatAccountTypeEnum.PAY_SUCCESS.getValue().equalsIgnoreCase(flatAccountReq.getValue())) {
            if (OrderStatusEnum.PAID.getValue().equals(drugOrderEntity.getStatus())) {
                return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
            }
            //正常平账修改支付状态
            if (StringUtil.isEmpty(flatAccountReq.getBankTradeNo()) || StringUtil.isEmpty(flatAccountReq.getDealSeq())
                    || StringUtil.isEmpty(flatAccountReq.getPayTime()) || StringUtil.isEmpty(flatAccountReq.getMchId()))
            {
                return BaseResponse.error("修改为支付状态必要条件缺失，请检查");
            }

            drugOrderEntity.setMchId(flatAccountReq.getMchId());
            drugOrderEntity.setBankTradeNo(flatAccountReq.getBankTradeNo());
            drugOrderEntity.setDealSeq(flatAccountReq.getDealSeq());
            // The pay time must match the pattern yyyy-MM-dd HH:mm:ss used by this parse.
            drugOrderEntity.setPayTime(DateTimeUtil.parseTime(flatAccountReq.getPayTime(),"yyyy-MM-dd HH:mm:ss"));
            drugOrderEntity.setStatus(OrderStatusEnum.PAID.getValue());
            drugOrderService.update(drugOrderEntity);
            return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
        }

        //正常平账修改为退款状态
        if (OrderStatusEnum.REFUNDING.getValue().equals(drugOrderEntity.getStatus()) || OrderStatusEnum.REFUNDED.getValue().equals(drugOrderEntity.getStatus())) {
            return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
        }
        // The refund time is parsed with the same pattern as the pay time.
        drugOrderEntity.setRefundTime(DateTimeUtil.parseTime(flatAccountReq.getRefundTime(),"yyyy-MM-dd HH:mm:ss"));
        drugOrderEntity.setxRemark("对账平台平账退款");
        drugOrderEntity.setStatus(OrderStatusEnum.REFUNDED.getValue());
        drugOrderService.update(drugOrderEntity);
        return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
    }

    // 创建预支付
    public BaseResponse<JSONObject> createTradeServerYq(PayReqVO payReqVO, DrugOrderEntity drugOrderEntity) {
        //调用支付
        //先查询redis中是否已经生成了预支付信息
        Object redisObj = redisUtil.get("yyy_prepay_cache_" + payReqVO.getOrderSeq());
        // Shares its cache key with callPayServerYq; a hit is converted with JSON.toJSON before
        // the cast, so a cached value that is not already a JSONObject is turned into one.
        log.info("=====院内制剂处方流转支付参数redis返回======:{}",redisObj);
        if (redisObj != null) {
            return BaseResponse.success((JSONObject)JSON.toJSON(redisObj));
        }
        // Unlike callPayServerYq, the amount and order seq come from payReqVO rather than the
        // order entity, so the caller must keep them consistent with that order.
        DrugMainEntity drugMainEntity = drugMainService.queryById(payReqVO.getMainId());
        log.info("=====drugMainEntity======:{}",JSON.toJSONString(drugMainEntity));
        // 创建交易订单参数
        FrontRequest<CreateOrderRequest> request = new FrontRequest<>();

        request.setTransactionId(UUID.randomUUID().toString());
        request.setOrganCode("YBB");
        // 订单业务参数
        CreateOrderRequest createOrderRequest = CreateOrderRequest.builder()
                .businessId(payReqVO.getOrderSeq())
                .goodsCode("payment")
                .identityId("zwby")
                .isAgency("false")
                .macNumber("互医微信小程序处方支付")
                .name(drugMainEntity.getPatientName())
                .operator("zwby")
                .orderBody("互联网医院处方支付_处方号：" + payReqVO.getMainId())
                .payAmount(payReqVO.getPayAmount())
                .totalAmount(payReqVO.getPayAmount())
                .build();
        // 订单商品列表
        List<CreateOrderRequest.GoodsList> goodsList = new ArrayList<>();
        CreateOrderRequest.GoodsList goodsListObj = CreateOrderRequest.GoodsList.builder()
                .goodsAmount(payReqVO.getPayAmount())
                .goodsName("互联网医院处方支付")
                .goodsPrice(payReqVO.getPayAmount())
                .goodsQuantity(new BigDecimal("1.0"))
                .goodsSpec("1")
                .build();
        goodsList.add(goodsListObj);
        createOrderRequest.setGoodsList(goodsList);
        request.setBody(createOrderRequest);

        //1.调用源启支付, 先创建订单
        log.info("【源启支付】处方支付创建订单入参->{}", JSON.toJSONString(request));

        // The same two-step platform flow as callPayServerYq follows: create the order, then
        // prepay against its tradeNo, failing with an error response at the first null or non-"1"
        // result.
        FrontResponse<CreateOrderResponse> createOrderFrontResponse = paymentClient.createOrder(request);
        if(Objects.isNull(createOrderFrontResponse) || !"1".equals(createOrderFrontResponse.getCode())){
            log.error("【源启支付】处方支付创建交易订单失败{}",JSON.toJSONString(createOrderFrontResponse));
            return BaseResponse.error("调用源启支付平台，创建收款订单失败");
        }
        CreateOrderResponse createOrderResponse = (CreateOrderResponse)createOrderFrontResponse.getBody();
        if (Objects.isNull(createOrderResponse)) {
            log.error("【源启支付】处方支付创建交易订单失败,返回实体为空");
            return BaseResponse.error("调用源启支付平台，创建收款订单失败");
        }

        //2.预支付下单
        FrontRequest<PrepayRequest> prePayFrontRequest = new FrontRequest<>();

        prePayFrontRequest.setTransactionId(UUID.randomUUID().toString());
        prePayFrontRequest.setOrganCode("YBB");

        PrepayRequest prepayRequest = PrepayRequest.builder()
                .requestNo(payReqVO.getOrderSeq())
                .tradeNo(createOrderResponse.getTradeNo())
                .payType("WeChatAppletPay")
                .payAmount(payReqVO.getPayAmount().toString())
                .macNumber("互医微信小程序")
                .notifyUrl(nodeConfig.getAddress()+ "/HKDEFY/medicalcloud/api/order/pay/v1/notifyurl")
                .build();
        AttachParams attachParams = AttachParams.builder()
                .callbackUrl(nodeConfig.getAddress() + "/HKDEFY/medicalcloud/api/order/pay/v1/notifyurl")
                .build();
        prepayRequest.setAttachParams(JSON.toJSONString(attachParams));
        // 微信小程序openid
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("openid",payReqVO.getOpenId());
        // This path only changes the goods description sent in bizContent; the openid comes from
        // payReqVO.
        jsonObject.put("goods_desc", "在线复诊处方支付");

        prepayRequest.setBizContent(jsonObject.toJSONString());
        prePayFrontRequest.setBody(prepayRequest);
        log.info("【源启支付】支付预支付入参->{}",JSON.toJSONString(prepayRequest));
        FrontResponse<PrepayResponse> prepayFrontResponse = paymentClient.prepay(prePayFrontRequest);
        if (Objects.isNull(prepayFrontResponse) || !"1".equals(prepayFrontResponse.getCode())) {
            log.error("【源启支付】处方支付预支付下单失败{}",JSON.toJSONString(prepayFrontResponse));
            return BaseResponse.error("调用源启支付平台，预下单失败");
        }
        PrepayResponse prepayResponse = (PrepayResponse)prepayFrontResponse.getBody();
        if (Objects.isNull(prepayResponse)) {
            log.error("【源启支付】处方支付预支付下单失败,返回实体为空");
            return BaseResponse.error("调用源启支付平台，预支付下单失败");
        }

        // 回调支付信息给前端
        String payMsg = prepayResponse.getPayMsg();
        String payTranNo = prepayResponse.getTranNo();
        JSONObject resJSONObject = JSONObject.parseObject(payMsg);
        resJSONObject.put("packageValue", resJSONObject.get("package")) ;
        resJSONObject.put("pay_tran_no" + payReqVO.getOrderSeq(), payTranNo);
        log.info("【源启支付】处方支付预支付下单成功" + "payTranNo===" + payTranNo);
        // The cache write and the merchantId update mirror callPayServerYq, but they apply to the
        // order entity the caller passed in.
        redisUtil.set("yyy_prepay_cache_" + payReqVO.getOrderSeq(), resJSONObject, 600L);
        drugOrderEntity.setMerchantId(createOrderResponse.getTradeNo());
        drugOrderService.update(drugOrderEntity);
        return BaseResponse.success(resJSONObject);
    }

    /**
     * 创建预支付
     * @param payReqVO
     * @return
     */
    public BaseResponse<JSONObject> createTradeServer(PayReqVO payReqVO) {
        // Signed-HTTP prepay for either the drug merchant or another merchant type. The merchant
        // type selects the notify URL, the product text and the signing configuration.
        log.info("=====payReqVO========:{}",JSON.toJSONString(payReqVO));
        String url= new StringBuffer(nodeConfig.getPaySite()).append("/trade/create-order").toString();

        DrugMainEntity drugMainEntity = drugMainService.queryById(payReqVO.getMainId());
        log.info("=====drugMainEntity======:{}",JSON.toJSONString(drugMainEntity));
        CreateOrderDto createOrderDto = new CreateOrderDto();
        // Only the channel's first use matters: it picks the payType, and the value sent as
        // payChannel is replaced with the request's payMethod below.
        createOrderDto.setPayChannel(payReqVO.getPayChannel());
        if(PayChannelEnum.WX_XCX.getValue().equalsIgnoreCase(payReqVO.getPayChannel())){
            createOrderDto.setUserSign(payReqVO.getOpenId());
            createOrderDto.setPayType("JSAPI");
        }else{
            createOrderDto.setPayType("APP");
        }

        // mchCode and applyCode both come from the request's merchantId.
        createOrderDto.setMchCode(payReqVO.getMerchantId());
        createOrderDto.setPayChannel(payReqVO.getPayMethod());
        createOrderDto.setApplyCode(payReqVO.getMerchantId());
        createOrderDto.setOutTradeNo(payReqVO.getOrderSeq());
        createOrderDto.setTotalAmount(payReqVO.getPayAmount());
        createOrderDto.setActuallyAmount(payReqVO.getPayAmount());
        // The request's product info is always replaced in the branch below, so the caller's value
        // is never sent.
        createOrderDto.setProductInfo(payReqVO.getProductInfo());
        String firstLettersUp = HanyuPinyinUtil.getFirstLettersUp(drugMainEntity.getPresOrganName());
        log.info("=======医院首字母======:{}",firstLettersUp);
        createOrderDto.setServiceCode(drugMainEntity.getPresOrgan()+"_"+firstLettersUp+"_"+ "yyy");
        createOrderDto.setNonceStr(SignUtil.getNonceStr());

        // Drug payments call back on the order notify URL; every other merchant type calls back on
        // the logistics payCall URL with a delivery-fee description.
        if(MerchantTypeEnum.DRUG.getValue().equals(payReqVO.getMerchantType())){
            createOrderDto.setPayNotifyUrl(nodeConfig.getAddress()+ "/HKDEFY/medicalcloud/api/order/pay/v1/notifyurl");
            createOrderDto.setProductInfo("互联网医疗-门诊缴费");
        }else {
            createOrderDto.setPayNotifyUrl(nodeConfig.getAddress()+ "/HKDEFY/medicalcloud/api/order/pay/v1/logistics/payCall");
            createOrderDto.setProductInfo("药品配送费");
        }

        // The signing config is chosen by the prescribing organ and the request's merchant type,
        // so a drug order and its delivery fee can be signed with different keys.
        MerchantConfigEntity merchantConfigEntity = merchantConfigService.queryByOrganCodeAndMerchantType(drugMainEntity.getPresOrgan(), payReqVO.getMerchantType());
        log.info("====merchantConfigEntity======:{}",Objects.isNull(merchantConfigEntity) ? null : merchantConfigEntity.getMerchantSeq());
        if(Objects.isNull(merchantConfigEntity)) {
            return BaseResponse.error("请检查支付配置");
        }
        Map<String, String> paramMap = SignUtil.getKeyAndValue(createOrderDto);
        String sign = SignUtil.createSign(paramMap, merchantConfigEntity.getApplyKey());
        createOrderDto.setSign(sign);

        String respStr;
        try {
            log.info("=======>请求预支付--->url:{},参数:{}",url,JSON.toJSONString(createOrderDto));
            respStr = HttpUtils.doPost(url, JSON.toJSONString(createOrderDto), Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("======>请求预支付响应结果是:{}",respStr);
            String code = JSON.parseObject(respStr).getString("code");
            // Success needs both the SUCCEED code and a non-null data object. An IOException is
            // logged and the method returns null.
            if(ReturnCodeEnum.SUCCEED.getValue().equals(code) && JSON.parseObject(respStr).getJSONObject("data")!=null){
                return BaseResponse.success(JSON.parseObject(respStr).getJSONObject("data"));
            }else{
                return BaseResponse.error(JSON.parseObject(respStr).getString("msg"));
            }
        } catch (IOException e) {
            log.error("调用支付服务失败:{}",e.getMessage(),e);
        }
        return null;
    }


    /**
     * 申请退款
     * @param vo
     * @return
     */
    public RefundResVo applyRefundServer(RefundReqVO vo) {
        log.info("=======vo:{}",JSON.toJSONString(vo));
        ApplyRefundReq applyRefundReq = new ApplyRefundReq();
        applyRefundReq.setOutTradeNo(vo.getOrderSeq());
        applyRefundReq.setDealTradeNo(vo.getDealSeq());
        applyRefundReq.setMchCode(vo.getMerchantId());
        applyRefundReq.setPayChannel(vo.getPayMethod());
        applyRefundReq.setTotalAmount(vo.getPayAmount());
        // The refund is always the full pay amount rounded half-up to two places.
        applyRefundReq.setRefundAmount(vo.getPayAmount().setScale(2, RoundingMode.HALF_UP));

        String organCode;
        // The organ code comes from the drug order or the logistics order found by deal seq, and
        // whichever record applies must exist.
        if(MerchantTypeEnum.DRUG.getValue().equals(vo.getMerchantType())){
            DrugOrderEntity drugOrderEntity = drugOrderService.queryByDealSeq(vo.getDealSeq());
            organCode=drugOrderEntity.getOrganCode();
        }else {
            MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.queryDrugLogisticsOrderByDealSeq(vo.getDealSeq());
            organCode= mosDrugLogisticsOrderEntity.getAppCode();
        }
        log.info("=========organCode:{}",organCode);
        MerchantConfigEntity merchantConfigEntity = merchantConfigService.queryByOrganCodeAndMerchantType(organCode, vo.getMerchantType());
        log.info("=====merchantConfigEntity:{}",Objects.isNull(merchantConfigEntity) ? null : merchantConfigEntity.getMerchantSeq());
        // The config's merchantSeq is replaced by the request's merchantId two lines down, so the
        // applyCode sent is the caller's value while the signing key still comes from this config.
        applyRefundReq.setApplyCode(merchantConfigEntity.getMerchantSeq());
        applyRefundReq.setNonceStr(SignUtil.getNonceStr());
        // This relative URL is always replaced by the absolute drug or logistics refund callback
        // chosen below.
        applyRefundReq.setRefundNotifyUrl("/HKDEFY/medicalcloud/api/order/pay/v1/refund");
        applyRefundReq.setApplyCode(vo.getMerchantId());

        if(MerchantTypeEnum.DRUG.getValue().equals(vo.getMerchantType())){
            applyRefundReq.setRefundNotifyUrl(nodeConfig.getAddress()+ "/HKDEFY/medicalcloud/api/order/pay/v1/refund");
        }else {
            applyRefundReq.setRefundNotifyUrl(nodeConfig.getAddress()+ "/HKDEFY/medicalcloud/api/order/pay/v1/refund/logistics");
        }
        Map<String, String> paramMap = SignUtil.getKeyAndValue(applyRefundReq);
        String sign = SignUtil.createSign(paramMap, merchantConfigEntity.getApplyKey());
        applyRefundReq.setSign(sign);

        String url= new StringBuffer(nodeConfig.getPaySite()).append("/trade/refund").toString();
        String result;
        try {
            log.info("=======>请求退款的url:{},参数:{}",url,JSON.toJSONString(applyRefundReq));
            result = HttpUtils.doPost(url, JSON.toJSONString(applyRefundReq), Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>请求退款返回结果:{}",result);
            // An empty response falls through to the generic failure result, while an IOException
            // becomes a BusinessException.
            if(StringUtils.isNotEmpty(result)){
                if(ReturnCodeEnum.SUCCEED.getValue().equals(JSON.parseObject(result).getString("code"))){
                    return new RefundResVo(true,null);
                }else{
                    return new RefundResVo(false,JSON.parseObject(result).getString("msg"));
                }
            }
        } catch (IOException e) {
            log.error(e.getMessage(),e);
            throw new BusinessException("申请退款异常");
        }
        return new RefundResVo(false,"系统异常");
    }

    /**
     * Refunds through three platform calls in order: create a refund order, notify it, then
     * execute it. Each step needs code "1" and the first failure returns false with a message.
     * Only the deal seq is read from the request; the order and main record are reloaded and must
     * both exist.
     */
    public RefundResVo applyRefundServerYq(RefundReqVO vo) {
        DrugOrderEntity drugOrderEntity = drugOrderService.queryByDealSeq(vo.getDealSeq());
        DrugMainEntity drugMainEntity = drugMainService.queryById(drugOrderEntity.getMainId());
        // 退款订单参数
        FrontRequest<CreateRefundOrderRequest> request = new FrontRequest<>();
        request.setOrganCode("YBB");
        // The refund time is the current time in hutool's default yyyy-MM-dd HH:mm:ss form, and
        // the total is the full pay amount.
        CreateRefundOrderRequest createRefundOrderRequest = CreateRefundOrderRequest.builder()
                .bizRefundCode("payment_refund")
                .bizRefundTime(DateUtil.now())
                .identityId(drugMainEntity.getPatientNo())
                .macNumber("互联网医院微信小程序")
                .mobile(drugMainEntity.getPatientPhone())
                .name(drugMainEntity.getPatientName())
                .operatorId("zwby")
                .refundReason("医生发起处方费用退费")
                .totalAmount(drugOrderEntity.getPayAmount())
                .build();


        // One detail covers the whole payment: selfRefundAmount is the full pay amount and
        // ybRefundAmount is zero. The order's pay time must be non-null, because its toString is
        // sent as the original transaction time.
        RefundDetailEntity detailEntity = RefundDetailEntity.builder()
                .orgPayAmount(drugOrderEntity.getPayAmount())
                .orgPayFlowno(drugOrderEntity.getOrderSeq())
                .orgPayType("WeChatAppletPay")
                .orgTradeNo(drugOrderEntity.getBankTradeNo())
                .orgTranTime(drugOrderEntity.getPayTime().toString())
                .selfRefundAmount(drugOrderEntity.getPayAmount())
                // 全部走自费
                .ybRefundAmount(BigDecimal.ZERO)
                .build();
        List<RefundDetailEntity> refundDetailEntityList = new ArrayList<>();
        refundDetailEntityList.add(detailEntity);
        createRefundOrderRequest.setRefundDetail(refundDetailEntityList);
        request.setBody(createRefundOrderRequest);
        log.info("【退款】创建退款单入参：{}", JSON.toJSONString(request));
        FrontResponse<CreateRefundOrderResponse> frontResponse= paymentClient.createRefundOrder(request);
        log.info("【退款】创建退款单出参：{}", JSON.toJSONString(frontResponse));
        if(Objects.isNull(frontResponse)){
            log.error("【退款】创建退款单失败, 调用支付平台创建退款订单接口响应为空");
            return new RefundResVo(false, "创建退款单失败");
        }
        if (!"1".equals(frontResponse.getCode())) {
            log.error("【退款】创建退款单失败");
            return new RefundResVo(false, frontResponse.getMessage());
        }

        CreateRefundOrderResponse createRefundOrderResponse = (CreateRefundOrderResponse)frontResponse.getBody();
        if (Objects.isNull(createRefundOrderResponse)) {
            log.error("【退款】创建退款单失败, 调用支付平台创建退款订单接口响应createRefundOrderResponse为空");
            return new RefundResVo(false, frontResponse.getMessage());
        }
        // At least one refund detail must come back, although only the refundOrderId from the
        // response body is used in the next steps.
        List<RefundDetailRes> refundDetails = createRefundOrderResponse.getRefundDetail();
        if (CollectionUtils.isEmpty(refundDetails)) {
            log.error("【退款】创建退款单失败, 调用支付平台创建退款订单接口响应refundId为空");
            return new RefundResVo(false, frontResponse.getMessage());
        }

        // 支付平台退款通知
        FrontRequest<RefundNotifyRequest> refundNotifyRequestFrontRequest = new FrontRequest<>();
        refundNotifyRequestFrontRequest.setOrganCode("YBB");
        JSONObject bizExtendParams = new JSONObject();
        bizExtendParams.put("his_refund_serial_number", drugOrderEntity.getOrderSeq());
        // A null value is dropped by fastjson's default serialisation, so extend_params does not
        // appear in the text sent.
        bizExtendParams.put("extend_params", null);
        RefundNotifyRequest refundNotifyRequest = RefundNotifyRequest.builder()
                .bizRefundContent(bizExtendParams.toJSONString())
                .bizRefundNo(drugOrderEntity.getOrderSeq())
                .bizRefundTime(DateUtil.now())
                .identityId(drugMainEntity.getPatientCredNo())
                .name(drugMainEntity.getPatientName())
                .refundOrderId(createRefundOrderResponse.getRefundOrderId())
                .refundNotifyUrl(nodeConfig.getAddress()+ "/HKDEFY/medicalcloud/api/order/pay/v1/refund")
                .refundType("2")
                .build();
        refundNotifyRequestFrontRequest.setBody(refundNotifyRequest);

        log.info("【退款】支付平台退货通知入参：{}", JSON.toJSONString(refundNotifyRequestFrontRequest));
        FrontResponse<ResponseResult> responseResultFrontResponse = paymentClient.refundNotify(refundNotifyRequestFrontRequest);

        log.info("【退款】支付平台退货通知出参：{}", JSON.toJSONString(responseResultFrontResponse));
        if(Objects.isNull(responseResultFrontResponse)){
            log.error("【退款】支付平台退货通知失败, 调用支付平台创建退款订单接口响应为空");
            return new RefundResVo(false, frontResponse.getMessage());
        }
        if (!"1".equals(responseResultFrontResponse.getCode())) {
            log.error("【退款】支付平台退货通知失败");
            return new RefundResVo(false, frontResponse.getMessage());
        }

        // The final call executes the refund created in step one, referring to it only by its
        // refundOrderId.
        FrontRequest<RefundRequest> refundRequestFrontRequest = new FrontRequest<>();
        refundRequestFrontRequest.setOrganCode("YBB");
        refundRequestFrontRequest.setBody(RefundRequest.builder()
                .refundOrderId(createRefundOrderResponse.getRefundOrderId())
                .refundReason("医生主动退费")
                .refundUser("zwby")
                .build());
        FrontResponse<?> refundFrontResponse = paymentClient.refund(refundRequestFrontRequest);
        log.info("【退款】支付平台退款出参：{}", JSON.toJSONString(refundFrontResponse));
        if (Objects.isNull(refundFrontResponse) || !"1".equals(refundFrontResponse.getCode())) {
            log.error("【退款】支付平台退款失败");
            return new RefundResVo(false, Objects.isNull(refundFrontResponse) ? "退款失败" : refundFrontResponse.getMessage());
        }

        // Success here means all three calls returned "1"; the final outcome arrives later on the
        // refund callback URL.
        return new RefundResVo(true, "退款成功");

    }

    /**
     * 保定支付结果查询
     * @param bdPayReqVo 商户订单号
     * @return 支付成功时返回成功
     */
    public BaseResponse<String> bdQueryPay(BdPayReqVo bdPayReqVo) {
        // The request object is posted to query-order as it is, without a nonce or signature. Only
        // a data value equal to SUCCESS returns success, and any other status is reported as
        // unpaid. Transport failures come back as an error response instead of being thrown.
        String url = new StringBuffer(nodeConfig.getPaySite()).append("/trade/query-order").toString();
        try {
            log.info("=======>保定支付结果查询--->url:{},参数:{}", url, JSON.toJSONString(bdPayReqVo));
            String respStr = HttpUtils.doPost(url, JSON.toJSONString(bdPayReqVo), Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("======>保定支付结果查询响应结果是:{}", respStr);
            if (StringUtils.isBlank(respStr)) {
                return BaseResponse.error("支付结果查询返回为空");
            }
            JSONObject resp = JSON.parseObject(respStr);
            if (!ReturnCodeEnum.SUCCEED.getValue().equals(resp.getString("code"))) {
                return BaseResponse.error(resp.getString("msg"));
            }
            // data 为交易状态, 只有 SUCCESS 才是已支付
            if (PayStatusEnum.SUCCESS.getValue().equals(resp.getString("data"))) {
                return BaseResponse.success(resp.getString("data"));
            }
            return BaseResponse.error("订单未支付:" + resp.getString("data"));
        } catch (IOException e) {
            log.error("调用支付服务失败:{}", e.getMessage(), e);
            return BaseResponse.error("调用支付服务失败");
        }
    }

    /**
     * Clears the expiry, cashier and invoice fields and fixes the area and pay source before
     * posting to the pay center. A transport failure throws BusinessException, and so does a
     * response code of "0". Any other code is accepted, and its data, possibly null, is returned.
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
     * Same post-and-unwrap pattern as createSdyTradeServer, against the payment result inquiry
     * endpoint; only code "0" is treated as failure, and its error texts are the same as for
     * ordering.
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
     * Same pattern against the refund result inquiry endpoint, returning the result DTO unwrapped
     * from the response's data.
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
     * Exceptions are only printed; payResult then stays null, and fastjson's parseObject returns
     * null for null text, so the caller may receive null instead of an error response.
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
     * The response is read as a FrontResponse whose code must be non-null; "0" throws
     * RuntimeException. Otherwise the body is serialised and parsed again into the result type.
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

        com.tormeria.his.pojo.vo.base.FrontResponse frontResponse = JSON.parseObject(result, com.tormeria.his.pojo.vo.base.FrontResponse.class);

        log.info("医保退款返参:{}", JSON.toJSONString(result));
        if (frontResponse.getCode().equals("0")) {
            throw new RuntimeException("医保退款异常");
        }
        QueryLockedNumHospitalRepVO queryLockedNumHospitalRepVO = JSON.parseObject(JSON.toJSONString(frontResponse.getBody()), QueryLockedNumHospitalRepVO.class);
        return queryLockedNumHospitalRepVO;
    }

    public PaymentResultsDTO paymentRefund(RequestPaymentRefundVO requestPaymentRefundVO) {
        // Copies the refund and original order numbers and the description into a new request. The
        // asynchronous refund notification is directed to an endpoint on the pay center itself,
        // and the cashier fields are blank.
        PaymentRefundVO request = new PaymentRefundVO();
        request.setRefundOrdNo(requestPaymentRefundVO.getRefundOrdNo());
        request.setOrgPayOrdNo(requestPaymentRefundVO.getOrgPayOrdNo());
        request.setDesc(requestPaymentRefundVO.getDesc());
        request.setNotifyUrl(nodeConfig.getSdyPayCenter() + "/paymentPlatforms/refundPrescriptionAsynchronousNotifications");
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
        // Only code "0" counts as failure and throws, so any other code returns the data unwrapped
        // from the response.
        if ("0".equals(payOrderResponse.getCode())) {
            log.error("请求支付中心退款失败" + payOrderResponse.getMsg());
            throw new BusinessException("请求支付中心退款失败");
        }
        log.info(JSON.toJSONString(payOrderResponse));
        PaymentResultsDTO data = payOrderResponse.getData();
        return data;
    }

    /**
     * Exceptions from the post are only printed. The response is parsed as a typed FrontResponse
     * and only its body is returned, without any check of the response code.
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
        com.tormeria.his.pojo.vo.base.FrontResponse<QueryLockedNumHospitalRepVO> itemAddFrontResponse
                = JSON.parseObject(result, new TypeReference<com.tormeria.his.pojo.vo.base.FrontResponse<QueryLockedNumHospitalRepVO>>() {
        });
        QueryLockedNumHospitalRepVO repVO = itemAddFrontResponse.getBody();
        return repVO;
    }
}
