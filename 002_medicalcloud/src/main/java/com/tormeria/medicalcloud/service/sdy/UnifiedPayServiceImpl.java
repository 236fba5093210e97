/*
 * Connects the medical cloud to a remote unified payment gateway for cashier payment, payment and
 * refund status queries, refunds and the payment-success callback. For each call it loads the
 * organisation's UnifiedPay row of keys and merchant identifiers, fills the outgoing request from
 * it, encodes and signs it with UnifiedPayUtils, posts it as JSON through HttpKit and decodes the
 * reply with the same row's keys. A reply code of "00" is parsed into a response object, and any
 * other code becomes an error carrying the gateway's msg. The payment callback and a successful
 * refund both pass through handleDecodeResponse, which forwards the outcome to MedicalSdyService
 * and upserts a UnifiedPayBill. Saved bills are read back by date and reshaped for display.
 */
package com.tormeria.medicalcloud.service.sdy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.HttpKit;
import com.tormeria.medicalcloud.config.CommonConfig;
import com.tormeria.medicalcloud.entity.UnifiedPay;
import com.tormeria.medicalcloud.entity.UnifiedPayBill;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.UnifiedPayBillMapper;
import com.tormeria.medicalcloud.mapper.UnifiedPayMapper;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentRefundDTO;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentResultsDTO;
import com.tormeria.medicalcloud.pojo.vo.GetPayBillReqVO;
import com.tormeria.medicalcloud.pojo.vo.OrderInfoBillVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.RefundStatusReqVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.SettleConfirmReqVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.SettleConfirmResVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.UnifiedPayStatusReqVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.UnifiedPayStatusResVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.UnifiedRefundReqVo;
import com.tormeria.medicalcloud.pojo.vo.unifiedPayVo.UnifiedRefundResVo;
import com.tormeria.medicalcloud.service.UnifiedPayBillService;
import com.tormeria.medicalcloud.service.UnifiedPayService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.encodeSign.UnifiedPayUtils;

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
 * 统一支付实现类
 */
@Service
public class UnifiedPayServiceImpl extends ServiceImpl<UnifiedPayMapper, UnifiedPay> implements UnifiedPayService {


    private static final Logger log = LoggerFactory.getLogger(UnifiedPayServiceImpl.class);

    /**
     * Source of the UnifiedPay configuration rows, looked up by organ id for outgoing calls and by
     * business_id for the callback.
     */
    @Autowired
    private UnifiedPayMapper unifiedPayMapper;

    /**
     * Used here only for the date-based bill query.
     */
    @Autowired
    private UnifiedPayBillMapper unifiedPayBillMapper;

    /**
     * Supplies the gateway domain that every request URL is built on and the callback address sent
     * with cashier payments.
     */
    @Autowired
    private CommonConfig commonConfig;

    /**
     * Used by handleDecodeResponse to find and upsert bill rows.
     */
    @Autowired
    private UnifiedPayBillService unifiedPayBillService;

    @Autowired
    MosDrugOrderMapper drugOrderMapper;
    /**
     * Receives the payment outcome on the callback path and the refund outcome on the refund path.
     */
    @Autowired
    MedicalSdyService medicalSdyService;

    /**
     * 可嘉云调用统一收银台支付
     *
     * @param settleConfirmVo
     * @return
     */
    @Override
    public BaseResponse<SettleConfirmResVo> settleConfirmPay(SettleConfirmReqVo settleConfirmVo) {

        // The organisation's row holds every key and identifier needed to sign the request, so
        // without it the call stops with an error before anything is sent.
        UnifiedPay unifiedPay = unifiedPayMapper.getByOrganId(settleConfirmVo.getOrganId());
        if (Objects.isNull(unifiedPay)) {
            return BaseResponse.error("对接参数为空");
        }
        //设置支付回调通知地址
        settleConfirmVo.setNotifyUrl(commonConfig.getUnifiedCallBackAddr());

        // Copies same-named properties of the stored row onto the request, so the identifiers sent
        // to the gateway come from the row rather than from the caller.
        BeanUtils.copyProperties(unifiedPay, settleConfirmVo);
        log.info("加密前settleConfirmVo= {}", JSONObject.toJSONString(settleConfirmVo));
        //设置加密后的请求参数
        settleConfirmVo.setOrganId(null);
        settleConfirmVo.setMainIds(null);
        // The payload is encoded with the row's DES key, signed with its private key and tagged
        // with its business id; the reply is later decoded with the RSA key and the same DES key.
        String reqParam = UnifiedPayUtils.encodeAndSignData(settleConfirmVo, unifiedPay
                .getDesKey(), unifiedPay.getPrivateKey(), unifiedPay.getBusinessId());

        log.info("支付收银台请求参数:{}", reqParam);
        String url = commonConfig.getUnifiedPayDomain() + "/regionalpay/pay/v1/checkoutCounter";

        log.info("支付收银台请求地址url={}", url);
        try {
            String response = HttpKit.jsonPost(url, reqParam);
            log.info("请求5.2.4支付收银台返回响应response={}", response);
            String result = UnifiedPayUtils.decodeAndSignData(response, unifiedPay.getRsaKey(),
                    unifiedPay.getDesKey());
            //只获取code和msg字段
            JSONObject resultJson = JSONObject.parseObject(result);
            // If the decoded reply lacks code or msg, get returns null and toString throws, which
            // ends in the catch below.
            String code = resultJson.get("code").toString();
            String msg = resultJson.get("msg").toString();
            // Only "00" counts as success, and then the whole decoded text is mapped onto
            // SettleConfirmResVo.
            if (code.equals("00")) {
                SettleConfirmResVo settleConfirmResVo = JSON.parseObject(result, SettleConfirmResVo.class);
                return BaseResponse.success(settleConfirmResVo);
            } else {
                return BaseResponse.error(msg);
            }
        } catch (Exception e) {
            log.error("请求支付收银台报错" , e);
        }

        // Reached only when the post or the decoding throws, so the caller gets null rather than
        // an error response.
        return null;
    }


    /**
     * 可嘉云支付成功回调
     */
    @Override
    public String payCallback(String param) {
        log.info("5.2.5结算成功通知====入参{}", param);

        //获取可加云交易流水中businessId
        String businessId = JSONObject.parseObject(param).get("businessId").toString();
        UnifiedPay unifiedPay = unifiedPayMapper.selectOne(new QueryWrapper<UnifiedPay>().eq("business_id", businessId));
        // An unknown business id returns null, and no acknowledgement is encoded.
        if (Objects.isNull(unifiedPay)) {
            return null;
        }
        //1.获取入参解密
        String result = UnifiedPayUtils.decodeAndSignData(param, unifiedPay.getRsaKey(), unifiedPay.getDesKey());
        log.info("入参解密result= {}", result);
        //解析入参
        String merId = JSONObject.parseObject(result).get("merId").toString();
        String outTransId = JSONObject.parseObject(result).get("outTransId").toString();
        String productId = JSONObject.parseObject(result).get("productId").toString();
        String transCode = JSONObject.parseObject(result).get("transCode").toString();

        //保存生成交易流水
        handleDecodeResponse(unifiedPay, merId, productId, result, 1);

        //返回响应给可加云
        HashMap<Object, Object> resMap = new HashMap<>();
        resMap.put("businessId", businessId);
        resMap.put("merId", merId);
        resMap.put("outTransId", outTransId);
        resMap.put("productId", productId);
        resMap.put("transCode", transCode);
        resMap.put("code", "00");
        return UnifiedPayUtils.responseStr(JSONObject.toJSONString(resMap), businessId, unifiedPay.getDesKey(), unifiedPay.getPrivateKey());
    }


    /**
     * 可加云支付订单状态查询
     *
     * @param unifiedPayStatusReqVo
     * @return
     */
    @Override
    public BaseResponse<UnifiedPayStatusResVo> getPayStatus(UnifiedPayStatusReqVo unifiedPayStatusReqVo) {
        UnifiedPay unifiedPay = unifiedPayMapper.getByOrganId(unifiedPayStatusReqVo.getOrganId());
        if (Objects.isNull(unifiedPay)) {
            return BaseResponse.error("对接参数为空");
        }
        String bussinessId = unifiedPay.getBusinessId();
        String merId = unifiedPay.getMerId();
        String productId = unifiedPay.getProductId();

        // The three identifiers are set explicitly from the row instead of copied with BeanUtils,
        // then organId is nulled so it is not sent.
        unifiedPayStatusReqVo.setBusinessId(bussinessId);
        unifiedPayStatusReqVo.setMerId(merId);
        unifiedPayStatusReqVo.setProductId(productId);
        unifiedPayStatusReqVo.setOrganId(null);

        String param = UnifiedPayUtils.encodeAndSignData(unifiedPayStatusReqVo, unifiedPay.getDesKey(), unifiedPay.getPrivateKey(), bussinessId);

        String url = commonConfig.getUnifiedPayDomain() + "/regionalpay/pay/v1/queryPayOrderDetail";
        log.info("请求5.2.6支付订单状态查询接口======url= {},参数= {}", url, param);
        try {
            String response = HttpKit.jsonPost(url, param);
            log.info("请求5.2.6支付状态查询接口响应response= {}", response);
            String result = UnifiedPayUtils.decodeAndSignData(response, unifiedPay.getRsaKey(), unifiedPay.getDesKey());
            log.info("5.2.6解密后result= {}", result);
            JSONObject resultJson = JSONObject.parseObject(result);
            String code = resultJson.get("code").toString();
            // A "00" code maps the decoded text onto UnifiedPayStatusResVo, and any other code
            // returns the gateway's msg.
            if (code.equals("00")) {
                return BaseResponse.success(JSON.parseObject(result, UnifiedPayStatusResVo.class));
            } else {
                return BaseResponse.error(resultJson.get("msg").toString());
            }
        } catch (Exception e) {
            log.error("请求5.2.6接口异常" , e);
            // Network, decoding or parsing failures are logged and produce null.
            return null;
        }
    }

    /**
     * 可加云交易流水保存
     *
     * @param unifiedPay
     * @param merId
     * @param productId
     * @param result
     * @param flag 1 支付回调，其他为退款
     */
    private UnifiedPayBill handleDecodeResponse(UnifiedPay unifiedPay, String merId, String productId, String result,
                                                Integer flag) {
        // Transaction identifiers sit at the top level of the decoded message, while payment
        // details are inside busiData, which is turned to text and parsed again as its own JSON
        // object.
        JSONObject paramJson = JSONObject.parseObject(result);
        JSONObject busiDataJson = JSONObject.parseObject(paramJson.get("busiData").toString());
        String finalPayTime = busiDataJson.get("finalPayTime").toString();
        String orderDetailList = busiDataJson.get("orderDetailList").toString();
        String payNo = busiDataJson.get("payNo").toString();
        String status = busiDataJson.get("status").toString();
        String totalAmount = busiDataJson.get("totalAmount").toString();
        String outTransId = paramJson.get("outTransId").toString();
        String transCode = paramJson.get("transCode").toString();
        //保存生成交易流水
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
        // Flag 1 is the payment path and any other value is the refund path; both call the
        // downstream service before the bill is saved.
        if (flag == 1) {
            PaymentResultsDTO param = new PaymentResultsDTO();
            param.setOrdNo(outTransId);
            param.setOrdSts(status);
            param.setTsPayId(payNo);
            BaseResponse<String> stringBaseResponse = medicalSdyService.payStationPaybacks(param);
            log.info("订单处理结果:{}", JSON.toJSONString(stringBaseResponse));
        } else {
            //退款回调处理
            String originalOutTransId = paramJson.get("originalOutTransId").toString();
            PaymentRefundDTO param = new PaymentRefundDTO();
            // Refund status is turned into a flag, so status "4" gives ordSts "1" and any other
            // status, such as "3", gives "0".
            param.setOrdSts(String.valueOf(busiDataJson.get("status").toString().equals("4") ? 1 : 0));
            // The refund path reads originalOutTransId and orginalPayNo, which payment callbacks
            // need not carry; if either is absent, toString throws here.
            param.setTsPayId(originalOutTransId);
            param.setOrgPayOrdNo(busiDataJson.get("orginalPayNo").toString());
            param.setTsRefundId(paramJson.get("outTransId").toString());
            BaseResponse baseResponse = medicalSdyService.sdyRefundCallbacks(param);
            log.info("订单处理结果:{}", JSON.toJSONString(baseResponse));
        }

        // A bill matching outTransId, payNo and status lends its id, so saveOrUpdate updates that
        // row and a repeated message does not add a second one; a changed status still creates a
        // new row.
        UnifiedPayBill unifiedPayBill1 = unifiedPayBillService.getOne(new QueryWrapper<UnifiedPayBill>()
                .eq("out_trans_id", outTransId)
                .eq("pay_no", payNo)
                .eq("status", status));
        if (!Objects.isNull(unifiedPayBill1)) {
            unifiedPayBill.setId(unifiedPayBill1.getId());
        }
        unifiedPayBillService.saveOrUpdate(unifiedPayBill);
        log.info("统一支付保存账单成功");

        return unifiedPayBill;
    }

    /**
     * 可加云发起退款
     *
     * @param unifiedRefundReqVo
     * @return
     */
    @Override
    public BaseResponse<String> refund(UnifiedRefundReqVo unifiedRefundReqVo) {
        // The caller sends the organisation id and refund details; transaction code, date and
        // identifiers are filled in here.
        log.info("统一支付退款入参unifiedRefundReqVo= {}", JSONObject.toJSONString(unifiedRefundReqVo));
        UnifiedPay unifiedPay = unifiedPayMapper.getByOrganId(unifiedRefundReqVo.getOrganId());
        if (Objects.isNull(unifiedPay)) {
            return BaseResponse.error("对接参数为空");
        }
        // organId is nulled before the property copy, unlike the status query, which nulls it
        // after copying.
        unifiedRefundReqVo.setOrganId(null);
        BeanUtils.copyProperties(unifiedPay, unifiedRefundReqVo);
        // Every refund request carries the fixed transaction code "P00007" and the current date as
        // its outTransDate.
        unifiedRefundReqVo.setTransCode("P00007");
        unifiedRefundReqVo.setOutTransDate(DateUtils.getCurrentDateToString());

        String param = UnifiedPayUtils.encodeAndSignData(unifiedRefundReqVo, unifiedPay.getDesKey(), unifiedPay.getPrivateKey(), unifiedPay.getBusinessId());
        String url = commonConfig.getUnifiedPayDomain() + "/regionalpay/pay/v1/refund";
        log.info("请求5.2.7退费接口===url= {},入参param= {}", url, param);
        try {
            String response = HttpKit.jsonPost(url, param);
            log.info("请求5.2.7退费接口返回response= {}", response);
            String result = UnifiedPayUtils.decodeAndSignData(response, unifiedPay.getRsaKey(), unifiedPay.getDesKey());
            log.info("response解密后= {}", result);
            JSONObject resultJson = JSONObject.parseObject(result);
            String code = resultJson.get("code").toString();
            // On success the bill is saved through the refund branch of handleDecodeResponse, and
            // any failure there is logged without changing the success returned to the caller.
            if ("00".equals(code)) {
                //保存生成交易流水
                JSONObject paramJson = JSONObject.parseObject(result);
                // merId and productId come from the decoded reply, not from the stored row.
                String merId = paramJson.get("merId").toString();
                String productId = paramJson.get("productId").toString();
                try {
                    handleDecodeResponse(unifiedPay, merId, productId, result, 2);
                } catch (Exception e) {
                    log.error("退费已成功,保存账单或退费回调处理异常", e);
                }
                UnifiedRefundResVo unifiedRefundResVo = JSON.parseObject(result, UnifiedRefundResVo.class);
                // The parsed response is returned as a JSON string rather than as an object.
                return BaseResponse.success(JSONObject.toJSONString(unifiedRefundResVo));
            } else {
                return BaseResponse.error(resultJson.get("msg").toString());
            }

        } catch (Exception e) {
            log.error("请求退费接口异常" , e);
            return null;
        }

    }

    /**
     * 退费状态查询接口
     *
     * @param refundStatusReqVo
     * @return
     */
    @Override
    public BaseResponse<UnifiedPayStatusResVo> getRefundStatus(RefundStatusReqVo refundStatusReqVo) {
        UnifiedPay unifiedPay = unifiedPayMapper.getByOrganId(refundStatusReqVo.getOrganId());
        if (Objects.isNull(unifiedPay)) {
            return BaseResponse.error("对接参数为空");
        }
        BeanUtils.copyProperties(unifiedPay, refundStatusReqVo);
        // Refund status queries carry the fixed transaction code "P00008".
        refundStatusReqVo.setTransCode("P00008");
        // organId is cleared after the property copy, so any value the copy placed there is not
        // sent either.
        refundStatusReqVo.setOrganId(null);
        log.info("5.2.8接口明文入参refundStatusReqVo= {}", JSONObject.toJSONString(refundStatusReqVo));

        String url = commonConfig.getUnifiedPayDomain() + "/regionalpay/pay/v1/queryRefundOrderDetail";
        String param = UnifiedPayUtils.encodeAndSignData(refundStatusReqVo, unifiedPay.getDesKey(), unifiedPay.getPrivateKey(), unifiedPay.getBusinessId());
        try {
            log.info("请求5.2.8查询退费状态接口入参,url= {},param= {}", url, param);
            String response = HttpKit.jsonPost(url, param);
            log.info("5.2.8查询退费状态接口返回response= {}", response);
            // The reply is decoded with the same keys as the other calls and parsed into
            // UnifiedPayStatusResVo, the same type the payment status query returns.
            String result = UnifiedPayUtils.decodeAndSignData(response, unifiedPay.getRsaKey(), unifiedPay.getDesKey());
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
            log.error("查询退费状态接口异常" , e);
            return null;
        }
    }

    /**
     * 获取可加云账单
     *
     * @param getPayBillReqVO
     * @return
     */
    @Override
    public BaseResponse<List<OrderInfoBillVo>> getUnifyBillByDate(GetPayBillReqVO getPayBillReqVO) {
        List<OrderInfoBillVo> resVos = unifiedPayBillMapper.getUnifyBillByDate(getPayBillReqVO);
        // Both a null list and an empty list give an error rather than an empty success.
        if (Objects.isNull(resVos) || resVos.size() == 0) {
            return BaseResponse.error("未查询订单！");
        }
        // The stream returns the same objects after changing them in place, so resVos and collect
        // hold the same items.
        List<OrderInfoBillVo> collect = resVos.stream().map(item -> {
            // Transaction type "4" is reported as "0", and every other type passes through
            // unchanged.
            if ("4".equals(item.getOrderTransType())) {
                item.setOrderTransType("0");
            }
            // operDate is parsed from text and replaced by its epoch milliseconds as a decimal
            // string; a value DateUtils cannot parse would fail here.
            item.setOperDate(String.valueOf(DateUtils.parseDate(item.getOperDate()).getTime()));
            return item;
        }).collect(Collectors.toList());
        log.info("当日{}账单数据:{}", getPayBillReqVO, collect);
        return BaseResponse.success(collect);
    }


}
