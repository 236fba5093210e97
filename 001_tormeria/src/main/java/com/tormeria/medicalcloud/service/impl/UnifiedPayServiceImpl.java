/*
 * Connects drug orders to an external unified payment platform and to the hospital information
 * system (HIS). The four outbound calls (checkout counter, payment status, refund, refund status)
 * share one pattern. Each loads the organization's UnifiedPay settings, fills the request with its
 * identifiers and clears organId. It then encrypts and signs with UnifiedPayUtils, POSTs JSON to
 * the configured domain, decrypts the reply and treats code "00" as success. Inbound payment
 * notices and successful refunds both pass through handleDecodeResponse, which settles or refunds
 * the local order and upserts a UnifiedPayBill. Exceptions thrown around the remote call are
 * logged, and the method returns null rather than an error response.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.HttpKit;
import com.tormeria.his.pojo.vo.base.FrontResponse;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.PayStatusEnum;
import com.tormeria.medicalcloud.config.CommonConfig;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.entity.UnifiedPay;
import com.tormeria.medicalcloud.entity.UnifiedPayBill;
import com.tormeria.medicalcloud.manage.OrderPayManage;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.UnifiedPayMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.vo.bill.GetPayBillReqVo;
import com.tormeria.medicalcloud.pojo.vo.OrderInfoBillVo;
import com.tormeria.medicalcloud.pojo.vo.his.renci.MedicalSettleSaveReqVo;
import com.tormeria.medicalcloud.pojo.vo.his.renci.MedicalSettleSaveResVo;
import com.tormeria.medicalcloud.pojo.vo.his.renci.PendingFeesEnquiryReqDTO;
import com.tormeria.medicalcloud.pojo.vo.his.renci.PendingFeesEnquiryResDTO;
import com.tormeria.medicalcloud.pojo.vo.his.renci.PreNo;
import com.tormeria.medicalcloud.pojo.vo.his.renci.Settlelist;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.RefundStatusReqVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.SettleConfirmReqVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.SettleConfirmResVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.UnifiedOrderDetailListVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.UnifiedPayStatusReqVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.UnifiedPayStatusResVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.UnifiedRefundReqVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.UnifiedRefundResVo;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugOrderService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.UnifiedPayBillService;
import com.tormeria.medicalcloud.service.UnifiedPayService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.encodeSign.UnifiedPayUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 统一支付service实现
 */
@Service
public class UnifiedPayServiceImpl extends ServiceImpl<UnifiedPayMapper, UnifiedPay> implements UnifiedPayService {

    private static final Logger log = LoggerFactory.getLogger(UnifiedPayServiceImpl.class);

    /**
     * Looks up each organization's platform settings (keys, business, merchant and product ids)
     * and reads bill rows by date.
     */
    @Autowired
    private UnifiedPayMapper unifiedPayMapper;
    @Autowired
    private MosDrugPrescriptionService mosDrugPrescriptionService;
    @Autowired
    private CommonConfig commonConfig;

    /**
     * Supplies the base address of the HIS pay center used for pending-fee queries and settlement.
     */
    @Autowired
    private NodeConfig nodeConfig;
    @Autowired
    private UnifiedPayBillService unifiedPayBillService;
    @Autowired
    private MosDrugOrderService drugOrderService;
    @Autowired
    private MosDrugMainService drugMainService;
    /**
     * Receives the final paid-order notification once HIS settlement has succeeded.
     */
    @Autowired
    private OrderPayManage orderPayManage;
    /**
     * Writes the refunded status and refund time onto the drug order.
     */
    @Autowired
    private MosDrugOrderMapper drugOrderMapper;


    /**
     * Opens the platform checkout counter for an order. Returns an error response when the
     * organization has no settings or the platform code is not "00", the parsed SettleConfirmResVo
     * on "00", and null when the HTTP call, decryption or parsing throws.
     */
    @Override
    public BaseResponse<SettleConfirmResVo> settleConfirmPay(SettleConfirmReqVo settleConfirmVo) {
        UnifiedPay unifiedPay = unifiedPayMapper.getByOrganId(settleConfirmVo.getOrganId());
        if (Objects.isNull(unifiedPay)) {
            return BaseResponse.error("对接参数为空");
        }
        settleConfirmVo.setNotifyUrl(commonConfig.getUnifiedCallBackAddr());
        // Copies same-named properties from the settings onto the request; because it runs after
        // setNotifyUrl, a matching property on UnifiedPay would replace the callback address.
        BeanUtils.copyProperties(unifiedPay, settleConfirmVo);
        log.info("加密前settleConfirmVo= {}", JSONObject.toJSONString(settleConfirmVo));
        // Cleared only after the plaintext log, so the log still shows the organization while the
        // object handed to encodeAndSignData carries null.
        settleConfirmVo.setOrganId(null);
        // Outbound payloads use desKey, privateKey and businessId; replies are decoded with rsaKey
        // and desKey.
        String param = UnifiedPayUtils.encodeAndSignData(settleConfirmVo, unifiedPay.getDesKey(), unifiedPay.getPrivateKey(), unifiedPay.getBusinessId());
        log.info("支付收银台请求参数:{}",param);
        String url = commonConfig.getUnifiedPayDomain() + "/regionalpay/pay/v1/checkoutCounter";
        log.info("支付收银台请求地址url={}", url);
        try {
            String responseStr = HttpKit.jsonPost(url, param);
            log.info("请求5.2.4支付收银台返回响应response={}", responseStr);
            String result = UnifiedPayUtils.decodeAndSignData(responseStr, unifiedPay.getRsaKey(), unifiedPay.getDesKey());
            JSONObject resultJson = JSONObject.parseObject(result);
            // get(...).toString() throws NullPointerException when a key is absent; the catch
            // below turns that into a null return.
            String code = resultJson.get("code").toString();
            String msg = resultJson.get("msg").toString();
            if (code.equals("00")) {
                SettleConfirmResVo settleConfirmResVo = JSON.parseObject(result, SettleConfirmResVo.class);
                return BaseResponse.success(settleConfirmResVo);
            } else {
                return BaseResponse.error(msg);
            }

        } catch (Exception e) {
            log.error("请求支付收银台报错", e);
        }
        // Reached only after an exception in the try block.
        return null;
    }


    /**
     * Handles the platform's settlement-success notice. It reads businessId from the undecrypted
     * envelope to find the settings row, then decrypts the body. It processes the payment through
     * handleDecodeResponse and returns the encrypted acknowledgement. It returns null when no
     * settings match or when order handling fails, so no "00" acknowledgement is sent in those
     * cases.
     */
    @Override
    public String payCallback(String param) {
        log.info("5.2.5结算成功通知====入参{}", param);
        JSONObject readPayStatusJson = JSONObject.parseObject(param);
        //解密的参数
        String businessId = readPayStatusJson.get("businessId").toString();
        // business_id must match at most one settings row; MyBatis-Plus selectOne raises an error
        // when several rows match.
        UnifiedPay unifiedPay = unifiedPayMapper.selectOne(new QueryWrapper<UnifiedPay>().eq("business_id", businessId));
        if (Objects.isNull(unifiedPay)) {
            return null;
        }
        //解密
        String result = UnifiedPayUtils.decodeAndSignData(param, unifiedPay.getRsaKey(), unifiedPay.getDesKey());
        log.info("入参解密result= {}", result);
        JSONObject paramsJson = JSONObject.parseObject(result);
        //需要返回给统一支付平台的参数
        String merId = paramsJson.get("merId").toString();
        String outTransId = paramsJson.get("outTransId").toString();
        String productId = paramsJson.get("productId").toString();
        String transCode = paramsJson.get("transCode").toString();

        //新增bill账单
        if (Objects.isNull(handleDecodeResponse(unifiedPay, merId, productId, result, 1))) {
            return null;
        }

        // The acknowledgement echoes the notice's identifiers and adds code "00".
        HashMap<Object, Object> responseMap = new HashMap<>();
        responseMap.put("businessId", businessId);
        responseMap.put("merId", merId);
        responseMap.put("outTransId", outTransId);
        responseMap.put("productId", productId);
        responseMap.put("transCode", transCode);
        responseMap.put("code", "00");
        // The acknowledgement is encrypted with desKey and signed with privateKey before it is
        // returned.
        return UnifiedPayUtils.responseStr(JSONObject.toJSONString(responseMap), businessId, unifiedPay.getDesKey(), unifiedPay.getPrivateKey());
    }


    @Override
    public BaseResponse<UnifiedPayStatusResVo> getPayStatus(UnifiedPayStatusReqVo unifiedPayStatusReqVo) {
        // Unlike the other outbound calls, this one reads the settings without a null check and
        // sets the three identifiers one by one instead of copying properties.
        UnifiedPay unifiedPay = unifiedPayMapper.getByOrganId(unifiedPayStatusReqVo.getOrganId());

        String bussinessId = unifiedPay.getBusinessId();
        String merId = unifiedPay.getMerId();
        String productId = unifiedPay.getProductId();
        unifiedPayStatusReqVo.setBusinessId(bussinessId);
        unifiedPayStatusReqVo.setMerId(merId);
        unifiedPayStatusReqVo.setProductId(productId);
        unifiedPayStatusReqVo.setOrganId(null);

        String param = UnifiedPayUtils.encodeAndSignData(unifiedPayStatusReqVo, unifiedPay.getDesKey(), unifiedPay.getPrivateKey(), unifiedPay.getBusinessId());
        String url = commonConfig.getUnifiedPayDomain() + "/regionalpay/pay/v1/queryPayOrderDetail";
        log.info("请求5.2.6支付订单状态查询接口======url= {},参数= {}", url, param);
        try {
            String responseStr = HttpKit.jsonPost(url, param);
            log.info("请求5.2.6支付状态查询接口响应response= {}", responseStr);
            // The reply is decrypted with the same rsaKey and desKey pair used by the other
            // outbound calls.
            String result = UnifiedPayUtils.decodeAndSignData(responseStr, unifiedPay.getRsaKey(), unifiedPay.getDesKey());
            log.info("5.2.6解密后result= {}", result);
            JSONObject resultJson = JSONObject.parseObject(result);
            String code = resultJson.get("code").toString();
            if (code.equals("00")) {
                UnifiedPayStatusResVo unifiedPayStatusResVo = JSON.parseObject(result, UnifiedPayStatusResVo.class);
                return BaseResponse.success(unifiedPayStatusResVo);
            } else {
                return BaseResponse.error(resultJson.get("msg").toString());
            }
        } catch (Exception e) {
            log.error("请求5.2.6接口异常", e);
        }

        // Reached only when posting, decrypting or reading the reply throws.
        return null;
    }

    /**
     * Turns a decrypted payment or refund message into a UnifiedPayBill. Flag 1 runs the payment
     * path and returns null without saving when handleNotify fails. Any other flag runs the refund
     * path and always continues to the save. A missing field throws NullPointerException: the
     * refund caller catches it, while payCallback lets it propagate.
     */
    private UnifiedPayBill handleDecodeResponse(UnifiedPay unifiedPay, String merId, String productId, String result, Integer flag) {
        JSONObject paramJson = JSONObject.parseObject(result);
        // busiData is converted to text and parsed again, which works whether it arrives as a
        // nested object or as a JSON string.
        JSONObject busiDataJson = JSONObject.parseObject(paramJson.get("busiData").toString());

        String finalPayTime = busiDataJson.get("finalPayTime").toString();
        // The detail list is stored on the bill as raw JSON text and parsed again for the payment
        // path.
        String orderDetailList = busiDataJson.get("orderDetailList").toString();
        String payNo = busiDataJson.get("payNo").toString();
        String status = busiDataJson.get("status").toString();
        String totalAmount = busiDataJson.get("totalAmount").toString();

        String outTransId = paramJson.get("outTransId").toString();
        String transCode = paramJson.get("transCode").toString();

        //插入账单
        UnifiedPayBill unifiedPayBill = new UnifiedPayBill();
        unifiedPayBill.setFinalPayTime(finalPayTime);
        unifiedPayBill.setOrderDetailList(orderDetailList);
        unifiedPayBill.setPayNo(payNo);
        unifiedPayBill.setStatus(status);
        unifiedPayBill.setTotalAmout(totalAmount);

        unifiedPayBill.setBusinessId(unifiedPay.getBusinessId());
        unifiedPayBill.setMerId(merId);
        unifiedPayBill.setOutTransId(outTransId);
        unifiedPayBill.setProductId(productId);
        unifiedPayBill.setTransCode(transCode);
        //支付回调
        if (flag == 1) {
            PayNotifyReqVO payNotifyReqVO = new PayNotifyReqVO();

            List<UnifiedOrderDetailListVo> unifiedOrderDetailListVos = JSONObject.parseArray(orderDetailList, UnifiedOrderDetailListVo.class);
            // Each detail overwrites payChannel, so the last element's provider wins; an empty
            // list leaves the channel unset.
            unifiedOrderDetailListVos.forEach(unifiedOrderDetailListVo ->
                    payNotifyReqVO.setPayChannel(unifiedOrderDetailListVo.getProviderStr(unifiedOrderDetailListVo.getProvider()))
            );

            // A time that fails to parse is only logged, so payTime stays null and processing
            // continues.
            try {
                payNotifyReqVO.setPayTime(DateUtils.parseDate(finalPayTime, "yyyy-MM-dd HH:mm:ss"));
            } catch (Exception e) {
                log.error("解析时间异常", e);
            }
            //统一支付交易流水号
            payNotifyReqVO.setDealTradeNo(payNo);
            payNotifyReqVO.setOutTradeNo(outTransId);
            // Divides by 100.00; the scale applies to the divisor, not the result, so "1234" gives
            // 12.34 and "1200" gives 12, and division by 100 never fails as non-terminating.
            payNotifyReqVO.setTotalAmount(new BigDecimal(totalAmount).divide(new BigDecimal(100).setScale(2, RoundingMode.HALF_UP)));
            // handleNotify forwards to orderPayManage only when resultCode equals
            // PayStatusEnum.SUCCESS's value.
            payNotifyReqVO.setResultCode("SUCCESS");
            payNotifyReqVO.setReturnCode("SUCCESS");
            // The platform payNo fills both dealTradeNo and tradeNo.
            payNotifyReqVO.setTradeNo(payNo);
            payNotifyReqVO.setServiceCode("");

            // The bill is not saved when local handling fails, so a later notice for the same
            // payment can be processed again.
            if (!handleNotify(payNotifyReqVO)) {
                return null;
            }
        } else {
            //退款
            String originalOutTransId = paramJson.get("originalOutTransId").toString();
            unifiedPayBill.setOriginalOutTransId(originalOutTransId);
            unifiedPayBill.setOrginalPayNo(busiDataJson.get("orginalPayNo").toString());
            // The refund amount is stored as the platform's unconverted totalAmount string.
            unifiedPayBill.setAmount(busiDataJson.get("totalAmount").toString());
            // The boolean result is ignored, so the bill is saved even when the order or main
            // record is missing.
            handleRefundNotify(originalOutTransId);
        }

        // Upsert key: a row with the same outTransId, payNo and status gets its id reused, so
        // repeated notices update it instead of inserting. MyBatis-Plus getOne raises an error if
        // several rows already match.
        UnifiedPayBill unifiedPayBill1 = unifiedPayBillService.getOne(new QueryWrapper<UnifiedPayBill>().eq("out_trans_id", outTransId).eq("pay_no", payNo).eq("status", status));
        if (!Objects.isNull(unifiedPayBill1)) {
            unifiedPayBill.setId(unifiedPayBill1.getId());
        }
        unifiedPayBillService.saveOrUpdate(unifiedPayBill);
        log.info("统一支付保存账单成功");

        return unifiedPayBill;
    }


    /**
     * Requests a refund with transaction code P00007 and the current date as outTransDate. On "00"
     * it records the bill and runs the local refund, then returns the parsed UnifiedRefundResVo
     * serialized back to a JSON string. Returns null when the call or decryption throws.
     */
    @Override
    public BaseResponse<String> refund(UnifiedRefundReqVo unifiedRefundReqVo) {
        log.info("统一支付退款入参unifiedRefundReqVo= {}", JSONObject.toJSONString(unifiedRefundReqVo));
        UnifiedPay unifiedPay = unifiedPayMapper.getByOrganId(unifiedRefundReqVo.getOrganId());
        if (Objects.isNull(unifiedPay)) {
            return BaseResponse.error("对接参数为空");
        }
        // Cleared before the property copy, so it stays null only if UnifiedPay has no same-named
        // readable property.
        unifiedRefundReqVo.setOrganId(null);
        BeanUtils.copyProperties(unifiedPay, unifiedRefundReqVo);
        unifiedRefundReqVo.setTransCode("P00007");
        unifiedRefundReqVo.setOutTransDate(DateUtils.getCurrentDateToString());
        String param = UnifiedPayUtils.encodeAndSignData(unifiedRefundReqVo, unifiedPay.getDesKey(), unifiedPay.getPrivateKey(), unifiedPay.getBusinessId());

        //退款接口
        String url = commonConfig.getUnifiedPayDomain() + "/regionalpay/pay/v1/refund";
        log.info("请求5.2.7退费接口===url= {},入参param= {}", url, param);
        try {
            String responseStr = HttpKit.jsonPost(url, param);
            log.info("请求5.2.7退费接口返回response= {}", responseStr);
            String result = UnifiedPayUtils.decodeAndSignData(responseStr, unifiedPay.getRsaKey(), unifiedPay.getDesKey());
            log.info("response解密后= {}", result);

            JSONObject resultJson = JSONObject.parseObject(result);
            String code = resultJson.get("code").toString();
            if ("00".equals(code)) {

                //插入bill账单
                JSONObject paramJson = JSONObject.parseObject(result);
                // merId and productId come from the refund reply, not from the settings row.
                String merId = paramJson.get("merId").toString();
                String productId = paramJson.get("productId").toString();
                // Failures while saving the bill or updating the order are only logged, because
                // the platform has already accepted the refund and the caller still gets success.
                try {
                    handleDecodeResponse(unifiedPay, merId, productId, result, 2);
                } catch (Exception e) {
                    log.error("退费已成功,保存账单或退费回调处理异常", e);
                }

                UnifiedRefundResVo unifiedRefundResVo = JSON.parseObject(result, UnifiedRefundResVo.class);
                // The success payload is a JSON string rather than the object itself.
                return BaseResponse.success(JSONObject.toJSONString(unifiedRefundResVo));
            } else {
                return BaseResponse.error(resultJson.get("msg").toString());
            }

        } catch (Exception e) {
            log.error("请求退费接口异常", e);
        }
        return null;
    }


    /**
     * Queries a refund's status with transaction code P00008 and parses the reply into the same
     * response type used for payment status. As with getPayStatus, missing settings are not
     * checked before use.
     */
    @Override
    public BaseResponse<UnifiedPayStatusResVo> getRefundStatus(RefundStatusReqVo refundStatusReqVo) {
        //退款状态
        UnifiedPay unifiedPay = unifiedPayMapper.getByOrganId(refundStatusReqVo.getOrganId());
        // Fills the request from the settings row before transCode is set, so P00008 overrides any
        // copied transCode.
        BeanUtils.copyProperties(unifiedPay, refundStatusReqVo);
        refundStatusReqVo.setTransCode("P00008");
        refundStatusReqVo.setOrganId(null);
        log.info("5.2.8接口明文入参refundStatusReqVo= {}", JSONObject.toJSONString(refundStatusReqVo));
        String url = commonConfig.getUnifiedPayDomain() + "/regionalpay/pay/v1/queryRefundOrderDetail";
        String param = UnifiedPayUtils.encodeAndSignData(refundStatusReqVo, unifiedPay.getDesKey(), unifiedPay.getPrivateKey(), unifiedPay.getBusinessId());
        try {
            log.info("请求5.2.8查询退款状态接口入参,url= {},param= {}", url, param);
            String responseStr = HttpKit.jsonPost(url, param);
            log.info("5.2.8查询退款状态接口返回response= {}", responseStr);
            String result = UnifiedPayUtils.decodeAndSignData(responseStr, unifiedPay.getRsaKey(), unifiedPay.getDesKey());
            log.info("解密result = {}", result);
            JSONObject resultJson = JSONObject.parseObject(result);
            String code = resultJson.get("code").toString();
            if (code.equals("00")) {
                UnifiedPayStatusResVo unifiedPayStatusResVo = JSON.parseObject(result, UnifiedPayStatusResVo.class);
                return BaseResponse.success(unifiedPayStatusResVo);
            } else {
                return BaseResponse.error(resultJson.get("msg").toString());
            }

        } catch (Exception e) {
            log.error("查询退费状态接口异常", e);
        }

        // Reached only when posting, decrypting or reading the reply throws.
        return null;
    }



    @Override
    public BaseResponse<List<OrderInfoBillVo>> getUnifyBillByDate(GetPayBillReqVo getPayBillReqVO) {
        // An empty result list is reported as an error response rather than as an empty success.
        List<OrderInfoBillVo> resVos = unifiedPayMapper.getUnifyBillByDate(getPayBillReqVO);
        if (Objects.isNull(resVos) || resVos.size() == 0) {
            return BaseResponse.error("未查询订单！");
        }
        // Mutates and returns the same row objects; the stream only applies the two conversions
        // below.
        List<OrderInfoBillVo> collect = resVos.stream().map(item -> {
            // Transaction type "4" is reported as "0"; all other types pass through unchanged.
            if ("4".equals(item.getOrderTransType())) {
                item.setOrderTransType("0");
            }
            // operDate is rewritten from a date string to epoch milliseconds as text; an
            // unparsable value would make getTime throw.
            item.setOperDate(String.valueOf(DateUtils.parseDate(item.getOperDate()).getTime()));
            return item;
        }).collect(Collectors.toList());

        log.info("当日{}账单数据:{}", getPayBillReqVO, collect);


        return BaseResponse.success(collect);
    }

    /**
     * 支付回调
     *
     * @param payNotifyReqVO
     * @return
     */
    private Boolean handleNotify(PayNotifyReqVO payNotifyReqVO) {
        //主订单id
        DrugOrderEntity drugOrderEntity = drugOrderService.queryByOrderSeq(payNotifyReqVO.getOutTradeNo());
        // Finds the order by its sequence, which equals the platform outTransId, then loads its
        // main record. HIS settlement must succeed before the order is marked paid. Returns false
        // when either record is missing or HIS fails.
        if (drugOrderEntity == null) {
            log.error("支付回调查询订单时发生异常！");
            return false;
        }
        DrugMainEntity drugMainEntity = drugMainService.queryById(drugOrderEntity.getMainId());
        if (drugMainEntity == null) {
            log.error("支付回调查询医嘱时发生异常！");
            return false;
        }
        // HIS runs before orderNotify, so a failed HIS settlement leaves the local order unpaid
        // and the caller sends no acknowledgement.
        Boolean aBoolean = payDrugForHis(drugOrderEntity, drugMainEntity);
        if (!aBoolean) {
            log.info("====his业务处理失败====");
            return false;
        }
        if (PayStatusEnum.SUCCESS.getValue().equals(payNotifyReqVO.getResultCode())) {
            payNotifyReqVO.setReturnCode(PayStatusEnum.SUCCESS.getValue());
            log.info("====订单支付成功，支付信息是:{}", JSONObject.toJSONString(payNotifyReqVO));
            orderPayManage.orderNotify(payNotifyReqVO, drugOrderEntity, drugMainEntity);
            return true;
        }
        // A non-success resultCode still returns true but skips orderNotify.
        return true;
    }


    /**
     * Settles the prescription in HIS in two POSTs. First it lists the patient's pending fees and
     * keeps the entry whose settle_no equals the prescription's hisRecipeNo. Then it posts a
     * settlement with the order's amount and sequence. Only response code "1" counts as success.
     * Any exception, such as a missing prescription or no matching fee, yields false.
     */
    private Boolean payDrugForHis(DrugOrderEntity drugOrderEntity, DrugMainEntity drugMainEntity) {
        try {
            DrugPrescriptionEntity oldDrugPrescriptionEntity = mosDrugPrescriptionService.queryByMainId(drugOrderEntity.getMainId());
            log.info("oldDrugPrescriptionEntity============:{}", JSONObject.toJSONString(oldDrugPrescriptionEntity));
            String hisRecipeNo = oldDrugPrescriptionEntity.getHisRecipeNo();
            //待缴费处方his
            PendingFeesEnquiryReqDTO pendingFeesEnquiryReqDTO = new PendingFeesEnquiryReqDTO();
            pendingFeesEnquiryReqDTO.setPatNo(drugMainEntity.getPatientNo());
            log.info("待缴费处方his-req:{}", JSONObject.toJSONString(pendingFeesEnquiryReqDTO));
            String result1 = HttpKit.jsonPost(nodeConfig.getSdyPayCenter() + "/medicalOrder/issuing/orderList", JSON.toJSONString(pendingFeesEnquiryReqDTO));
            // The constructor argument supplies the concrete type for the generic parameter, so
            // the body deserializes as PendingFeesEnquiryResDTO.
            TypeReference<FrontResponse<PendingFeesEnquiryResDTO>> timeTypeReference1 =
                    new TypeReference<FrontResponse<PendingFeesEnquiryResDTO>>(
                            PendingFeesEnquiryResDTO.class) {
                    };

            FrontResponse<PendingFeesEnquiryResDTO> response1 = JSONObject.parseObject(result1, timeTypeReference1.getType());
            log.info("待缴费处方his-response:{}", JSONObject.toJSONString(response1));
            //查询成功
            if (!Objects.equals("1", response1.getCode())) {
                return false;
            }
            List<Settlelist> settlelist = response1.getBody().getSettlelist();
            // Filters the response list in place; a null settle_no throws here and ends in the
            // catch below.
            settlelist.removeIf(o -> !(o.getSettle_no().equals(hisRecipeNo)));
            log.info("待缴费处方his-response过滤后:{}", JSONObject.toJSONString(settlelist));
            // When nothing matches, get(0) throws IndexOutOfBoundsException, which the catch turns
            // into false.
            Settlelist settlelist1 = settlelist.get(0);
            //处方缴费his
            MedicalSettleSaveReqVo medicalSettleSaveReqVo = new MedicalSettleSaveReqVo();
            // Pay and settle amounts both come from the order's payAmount through String.valueOf,
            // so a null amount is sent as "null".
            medicalSettleSaveReqVo.setPay_amount(String.valueOf(drugOrderEntity.getPayAmount()));
            medicalSettleSaveReqVo.setPat_name(drugMainEntity.getPatientName());
            medicalSettleSaveReqVo.setPat_no(drugMainEntity.getPatientNo());
            medicalSettleSaveReqVo.setPay_type("2");
            // The local order sequence is passed to HIS as pay_code.
            medicalSettleSaveReqVo.setPay_code(drugOrderEntity.getOrderSeq());
            medicalSettleSaveReqVo.setSet_no(settlelist1.getSettle_no());
            medicalSettleSaveReqVo.setSet_amount(String.valueOf(drugOrderEntity.getPayAmount()));
            log.info("处方缴费his-req:{}", JSONObject.toJSONString(medicalSettleSaveReqVo));
            List<PreNo> prerecords = new ArrayList<>();
            PreNo preNo = new PreNo();
            preNo.setPre_no(settlelist1.getPre_no());
            prerecords.add(preNo);
            // Only the first matching entry's pre_no is sent.
            medicalSettleSaveReqVo.setPrerecords(prerecords);
            log.info("处方缴费his-req:{}", JSONObject.toJSONString(medicalSettleSaveReqVo));
            String result = HttpKit.jsonPost(nodeConfig.getSdyPayCenter() + "/medicalOrder/issuing/settleSave", JSON.toJSONString(medicalSettleSaveReqVo));
            TypeReference<FrontResponse<MedicalSettleSaveResVo>> timeTypeReference =
                    new TypeReference<FrontResponse<MedicalSettleSaveResVo>>(
                            MedicalSettleSaveResVo.class) {
                    };

            FrontResponse<MedicalSettleSaveResVo> response = JSONObject.parseObject(result, timeTypeReference.getType());
            log.info("处方缴费his-response:{}", JSONObject.toJSONString(response));
            //缴费成功
            if (!Objects.equals("1", response.getCode())) {
                return false;
            }
        } catch (Exception e) {
            log.info("处方缴费his异常:{}", e.getMessage());
            // Only the exception message is logged, without a stack trace.
            return false;
        }
        return true;
    }

    /**
     * Marks a refunded order. The order gets REFUNDED status and the current time through
     * drugOrderMapper, and its main record gets REFUNDED refund status and USELESS item status.
     * Returns false, changing nothing, when either record is missing.
     */
    private Boolean handleRefundNotify(String outTradeNo) {
        //主订单id
        DrugOrderEntity drugOrderEntity = drugOrderService.queryByOrderSeq(outTradeNo);
        if (drugOrderEntity == null) {
            log.error("支付回调查询订单时发生异常！");
            return false;
        }
        DrugMainEntity drugMainEntity = drugMainService.queryById(drugOrderEntity.getMainId());
        if (drugMainEntity == null) {
            log.error("支付回调查询医嘱时发生异常！");
            return false;
        }
        drugOrderEntity.setStatus(OrderStatusEnum.REFUNDED.getValue());
        drugOrderEntity.setRefundTime(new Date());
        // The order is updated before the main record, so a failure in the second update leaves
        // only the order changed.
        drugOrderMapper.update(drugOrderEntity);
        drugMainEntity.setRefundStatus(OrderStatusEnum.REFUNDED.getValue());
        drugMainEntity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
        drugMainService.update(drugMainEntity);
        return true;
    }


}
