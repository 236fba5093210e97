/*
 * Wraps calls to an external logistics service for drug orders, and applies tracking events from
 * that service to the stored order state. Most request methods follow one pattern. They fill the
 * caller's request object with app and merchant identifiers from CommonConfig, sign it, POST it as
 * JSON and map the reply. Signing uses BYSignUtil over a key map, or NewSignUtil over the
 * serialized body for the local calls. An empty reply or an exception gives null, a code equal to
 * ReturnCodeEnum.SUCCEED gives a success response, and any other code gives an error carrying the
 * reply's msg, so callers must handle null as well as an error. The save method works the other
 * way round: it parses an XML status feed and moves each prescription through its delivery
 * statuses with the mappers, queuing notifications on the shared thread pool at sign-in.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.doctoruser.api.pojo.vo.basedata.organization.QueryOrganDetailVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.HttpKit;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.common.enums.DistributionTypeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.GyhhStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.config.CommonConfig;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsRouteMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.HospitalConfigEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderRegEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsRouteEntity;
import com.tormeria.medicalcloud.pojo.vo.OrderThirdVO;
import com.tormeria.medicalcloud.pojo.vo.SendMedicalPrescriptionVo;
import com.tormeria.medicalcloud.pojo.vo.logistics.BatchAddOrderResult;
import com.tormeria.medicalcloud.pojo.vo.logistics.FreightQueryReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.FreightQueryResVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.LocalCreateOrderReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.LocalCreateOrderResVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.LocalOrderFeedReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.LocalOrderFeedResVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.LocalPreCreateOrderReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.LocalPreCreateOrderResVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.LogisticsRouteInfoReqVo;
import com.tormeria.medicalcloud.pojo.vo.logistics.LogisticsRouteInfoResVo;
import com.tormeria.medicalcloud.pojo.vo.logistics.OrderExpressAddReq;
import com.tormeria.medicalcloud.pojo.vo.logistics.OrderExpressAddResp;
import com.tormeria.medicalcloud.pojo.vo.logistics.OrderExpressCancelReq;
import com.tormeria.medicalcloud.pojo.vo.logistics.OrderExpressSieveReq;
import com.tormeria.medicalcloud.pojo.vo.logistics.OrderExpressValuationReq;
import com.tormeria.medicalcloud.pojo.vo.logistics.SfBatchAddOrderReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.SieveOrderReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.SieveOrderResVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.logisticsCostInformation;
import com.tormeria.medicalcloud.pojo.vo.webservice.LogisticsReqest;
import com.tormeria.medicalcloud.pojo.vo.webservice.LogisticsVO;
import com.tormeria.medicalcloud.utils.BYSignUtil;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.medicalcloud.utils.JsonFormatUtils;
import com.tormeria.medicalcloud.utils.XmlUtil;
import com.tormeria.medicalcloud.utils.sign.NewSignUtil;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;

/**
 * @description: 物流
 **/
@Service
public class LogisticsManage {
    private static final Logger log = LoggerFactory.getLogger(LogisticsManage.class);

    /**
     * Supplies the base address for the signed and local endpoints, and the pay-center base used
     * by batchAddOrder's forward.
     */
    @Autowired
    private NodeConfig nodeConfig;
    /**
     * Source of the shared identifiers: app id, app secret, merchant id (read through Long.valueOf
     * in many calls, so it must be numeric), channel type, the second logistics base URL, the
     * callback base, and the local app id, secret, merchant id and shop type.
     */
    @Autowired
    private CommonConfig commonConfig;
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;
    /**
     * Looks up the registration that links a prescription id to its logistics order id, for
     * getLogisticsRouteEntity.
     */
    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;
    @Autowired
    private MosDrugLogisticsRouteMapper mosDrugLogisticsRouteMapper;
    @Autowired
    private PushManage pushManage;
    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;
    /**
     * Holds the logistics orders whose mainNo save overwrites with each accepted event's
     * deliverNo.
     */
    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;
    /**
     * Runs the sign-in notifications in save off the calling thread, so exceptions inside them
     * never reach save's caller.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolTaskExecutor;

    /**
     * Key under which each template field's text is stored in the push payload built in save.
     */
    private static final String VALUE = "value";
    /**
     * Keys of the map handed to BYSignUtil; the request objects carry the same values in their own
     * fields.
     */
    private static final String APPID = "appId";
    private static final String HOSPITAL_CODE = "hospitalCode";
    private static final String MERCHANTID = "merchantId";
    private static final String SECRETKEY = "secretKey";
    private static final String TIMESTAMP = "timestamp";

    // 日志中不输出密钥
    private static String toLogString(Object vo) {
        // The filter has no class restriction, so a secretKey property is dropped from the object
        // and from any nested object when logged.
        SimplePropertyPreFilter filter = new SimplePropertyPreFilter();
        filter.getExcludes().add(SECRETKEY);
        return JSON.toJSONString(vo, filter);
    }

     /**
     * @param: [logisticsRouteInfoReqVo, configEntity]
     * @description: 查询物流轨迹
     **/
    public BaseResponse<List<LogisticsRouteInfoResVo>> queryRoute(LogisticsRouteInfoReqVo logisticsRouteInfoReqVo,
                                                                  HospitalConfigEntity configEntity){
        // The caller's request is modified in place: identity fields, timestamp and sign are all
        // written onto it before posting.
        logisticsRouteInfoReqVo.setAppId(commonConfig.getAppId());
        logisticsRouteInfoReqVo.setHospitalCode(configEntity.getHospitalCode());
        logisticsRouteInfoReqVo.setMerchantId(Long.valueOf(commonConfig.getMerchantId()));
        logisticsRouteInfoReqVo.setSecretKey(configEntity.getSecretKey());
        // The values to sign are gathered in a separate map; secretKey goes into both the map and
        // the body, while appSecret is passed to the signer as its own argument and is never sent.
        Map<String, String> map = new HashMap<>();
        map.put(APPID,commonConfig.getAppId());
        map.put(HOSPITAL_CODE,configEntity.getHospitalCode());
        map.put(MERCHANTID,commonConfig.getMerchantId());
        map.put("orderNo",logisticsRouteInfoReqVo.getOrderNo());
        // 私钥
        map.put(SECRETKEY,configEntity.getSecretKey());
        // Seconds since the epoch, e.g. 1234567 ms becomes 1234; the same value goes on the vo and
        // into the map, so the body carries exactly what was signed.
        Long timestamp =System.currentTimeMillis()/1000;
        logisticsRouteInfoReqVo.setTimestamp(timestamp);
        map.put(TIMESTAMP, timestamp.toString());
        // A signing failure is only logged, and the request still goes out with a null sign.
        String sign = null;
        try {
            sign = BYSignUtil.getSignature(map, commonConfig.getAppSecret());
        }catch (Exception e){
            log.error("ERROR",e);
        }
        logisticsRouteInfoReqVo.setSign(sign);

        try {
            String url = new StringBuffer(nodeConfig.getLogistics()).append(URLConstant.LOGISTICS_ROUTE_URL).toString();
            String body = HttpKit.jsonPost(url, JSON.toJSONString(logisticsRouteInfoReqVo));
            // The raw BaseResponse leaves data as generic JSON, so on success it is serialized
            // again and parsed into LogisticsRouteInfoResVo items.
            BaseResponse<List<LogisticsRouteInfoResVo>> baseResponse = (BaseResponse) JSON.parseObject(body, BaseResponse.class);
            if(baseResponse.isSuccess()){
                return  BaseResponse.success(JSON.parseArray(JSON.toJSONString(baseResponse.getData()),LogisticsRouteInfoResVo.class));
            }
            return  BaseResponse.error(baseResponse.getMsg());
        }catch (Exception e){
            // Every failure here ends as an error response, with the remote msg or a fixed text,
            // so this method never returns null, unlike the others.
            log.error("queryRoute异常->{}",e);
            return BaseResponse.error("调用物流接口异常");
        }

    }


    /**
     * Asks whether delivery between srcAddress and destAddress is possible. It signs the identity
     * keys, both addresses, secretKey and timestamp, and returns (true, null) on SUCCEED, (false,
     * msg) on any other code, and null for an empty reply or an exception.
     */
    public SieveOrderResVO sieveOrder(SieveOrderReqVO vo, HospitalConfigEntity configEntity) {
        vo.setAppId(commonConfig.getAppId());
        vo.setHospitalCode(configEntity.getHospitalCode());
        vo.setMerchantId(Long.valueOf(commonConfig.getMerchantId()));
        vo.setSecretKey(configEntity.getSecretKey());
        Map<String, String> map = new HashMap<>();
        map.put(APPID, commonConfig.getAppId());
        map.put(HOSPITAL_CODE, configEntity.getHospitalCode());
        map.put(MERCHANTID, commonConfig.getMerchantId());
        map.put("destAddress", vo.getDestAddress());
        map.put("srcAddress", vo.getSrcAddress());
        // 私钥
        map.put(SECRETKEY, configEntity.getSecretKey());
        Long timestamp = System.currentTimeMillis() / 1000;
        vo.setTimestamp(timestamp);
        map.put(TIMESTAMP, timestamp.toString());

        // Same rule as in queryRoute: a signing error leaves sign null and the call goes ahead.
        String sign = null;
        try {
            sign = BYSignUtil.getSignature(map, commonConfig.getAppSecret());
        } catch (Exception e) {
            log.error("ERROR", e);
        }
        vo.setSign(sign);
        try {
            String url = new StringBuffer(nodeConfig.getLogistics()).append(URLConstant.LOGISTICS_SIVEORDER_URL).toString();
            // toLogString keeps secretKey out of the logged request.
            log.info("=======>调用物流服务直连下单接口-->URL:{},参数:{}", url, toLogString(vo));
            String result = HttpUtils.doPost(url, JSON.toJSONString(vo), Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用物流服务直连下单接口结果----->{}", result);

            // True for a null or zero-length reply; any other unparseable reply is handled by the
            // catch, which also gives null.
            if (!StringUtils.isNotEmpty(result)) {
                return null;
            } else {
                if (ReturnCodeEnum.SUCCEED.getValue().equals((JSONObject.parseObject(result)).getString("code"))) {
                    return new SieveOrderResVO(true,null);
                } else {
                    return new SieveOrderResVO(false,JSON.parseObject(result).getString("msg"));
                }
            }
        } catch (Exception e) {
            log.error("=======>调用物流服务异常 - 获取异常", e.getMessage());
            return null;
        }
    }

    /**
     * 获取物流通达接口
     * @param orderExpressSieveReq
     * @return
     */
    public  SieveOrderResVO newSieveOrder(OrderExpressSieveReq orderExpressSieveReq){
        // Reachability check on the second base URL from commonConfig. No signature is built;
        // merchant id and channel type come from config, and baseProductNo is forced to an empty
        // string. The reply maps as in sieveOrder: true, false with msg, or null.
        orderExpressSieveReq.setMerchantId(Long.valueOf(commonConfig.getMerchantId()));
        orderExpressSieveReq.setChannelType(commonConfig.getChannelType());
        orderExpressSieveReq.setBaseProductNo("");

            String url = commonConfig.getLogisticsUrl() +  URLConstant.LOGISTICS_VIABILITY_URL;
            try {
                log.info("=======>调用物流服务获取物流通达接口-->URL:{},参数:{}", url, JSON.toJSONString(orderExpressSieveReq));
                String result = HttpUtils.doPost(url, JSON.toJSONString(orderExpressSieveReq), Consts.UTF_8.name(),
                        ContentType.APPLICATION_JSON.getMimeType());
                log.info("=======>调用物流服务获取物流通达接口结果----->{}", result);
                if (!StringUtils.isNotEmpty(result)) {
                    return null;
                }else{
                    if (ReturnCodeEnum.SUCCEED.getValue().equals((JSONObject.parseObject(result)).getString("code"))) {
                        return new SieveOrderResVO(true,null);
                    } else {
                        return new SieveOrderResVO(false,JSON.parseObject(result).getString("msg"));
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
                log.error("=======>调用物流服务异常 - 获取异常", e.getMessage());
                return null;
            }
    }



    /**
     * 顺丰时效运费
     * @param logisticsType
     * @param vo
     * @return
     */
    public BaseResponse<String> freightQuery(String logisticsType, FreightQueryReqVO vo, HospitalConfigEntity hospitalConfigEntity) {

        // Quote request signed over every address field, expressType and parcelWeighs, together
        // with the identity keys; a field left null still enters the HashMap as a null value.
        vo.setAppId(commonConfig.getAppId());
        vo.setHospitalCode(hospitalConfigEntity.getHospitalCode());
        vo.setMerchantId(Long.valueOf(commonConfig.getMerchantId()));
        vo.setSecretKey(hospitalConfigEntity.getSecretKey());
        Map<String, String> map = new HashMap<>();
        map.put(APPID, commonConfig.getAppId());
        map.put(HOSPITAL_CODE, hospitalConfigEntity.getHospitalCode());
        map.put(MERCHANTID, commonConfig.getMerchantId());
        map.put("destAddress", vo.getDestAddress());
        map.put("destCity", vo.getDestCity());
        map.put("destDistrict", vo.getDestDistrict());
        map.put("destProvince", vo.getDestProvince());
        map.put("expressType", vo.getExpressType());
        map.put("parcelWeighs", vo.getParcelWeighs());
        map.put("srcAddress", vo.getSrcAddress());
        map.put("srcCity", vo.getSrcCity());
        map.put("srcDistrict", vo.getSrcDistrict());
        map.put("srcProvince", vo.getSrcProvince());
        // 私钥
        map.put(SECRETKEY, hospitalConfigEntity.getSecretKey());
        Long timestamp = System.currentTimeMillis() / 1000;
        vo.setTimestamp(timestamp);
        map.put(TIMESTAMP, timestamp.toString());
        String sign = null;
        try {
            sign = BYSignUtil.getSignature(map, commonConfig.getAppSecret());
        } catch (Exception e) {
            log.error("ERROR", e);
        }
        vo.setSign(sign);
        try {
            String url = new StringBuffer(nodeConfig.getLogistics()).append(URLConstant.LOGISTICS_FREIGHT_URL).toString();
            log.info("=======>调用物流服务时效运费接口-->URL:{},参数:{}", url, toLogString(vo));
            String result = HttpUtils.doPost(url, JSON.toJSONString(vo), Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用物流服务时效运费接口结果----->{}", result);

            if (!StringUtils.isNotEmpty(result)) {
                return null;
            } else {
                // Both the SUCCEED code and a data array are needed; a success code without data
                // goes to the error branch and returns the reply's msg.
                if (ReturnCodeEnum.SUCCEED.getValue().equals((JSONObject.parseObject(result)).getString("code")) && null!=JSONObject.parseObject(result).getJSONArray("data") ) {
                    List<FreightQueryResVO> list = JSONObject.parseArray(JSONObject.parseObject(result).getJSONArray("data").toJSONString(), FreightQueryResVO.class);
                    if (CollectionUtils.isNotEmpty(list)) {

                        // The first quote's price is divided by 100, the hospital's
                        // overweightAmount and packStandardMoney are added, and the sum is rounded
                        // half-up to two places: price 1234 gives 12.34 + 1.50 + 2.00 = 15.84. A
                        // null amount on the config makes add throw, and the catch returns null.
                        BigDecimal bigDecimal = list.get(0).getPrice().divide(new BigDecimal(100)).add(hospitalConfigEntity.getOverweightAmount()).add(hospitalConfigEntity.getPackStandardMoney()).setScale(2, BigDecimal.ROUND_HALF_UP);
                        return BaseResponse.success(bigDecimal.toString());
                    }
                } else {
                    return BaseResponse.error(JSON.parseObject(result).getString("msg"));
                }
            }
        } catch (Exception e) {
            log.error("=======>调用物流服务异常 - 获取异常", e.getMessage());
            return null;
        }
        // Reached only when the reply had a success code and a data array but the array was empty.
        return null;
    }
    /**
     * 封装测试顺丰价格
     * @param orderExpressValuationReq
     * @return
     */
    public BaseResponse<String> freightQuery(OrderExpressValuationReq orderExpressValuationReq){
        // Unsigned price lookup on the second base URL. stationCommonId reuses the merchant id,
        // expressType is fixed to "1", and orderConfirmType and productCode are blanked. On
        // success it returns data's totalPrice as sent, without the hospital surcharges the signed
        // overload adds.
        orderExpressValuationReq.setMerchantId(Long.valueOf(commonConfig.getMerchantId()));
        orderExpressValuationReq.setStationCommonId(Long.valueOf(commonConfig.getMerchantId()));
        orderExpressValuationReq.setChannelType(commonConfig.getChannelType());
        orderExpressValuationReq.setExpressType("1");
        orderExpressValuationReq.setOrderConfirmType("");
        orderExpressValuationReq.setProductCode("");
        String url = commonConfig.getLogisticsUrl() +  URLConstant.LOGISTICS_CASH_DELIVERY_URL;
        try {
            log.info("=======>调用物流服务时效运费接口-->URL:{},参数:{}", url, JSON.toJSONString(orderExpressValuationReq));
            String result = HttpUtils.doPost(url, JSON.toJSONString(orderExpressValuationReq), Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用物流服务时效运费接口结果----->{}", result);
            if (!StringUtils.isNotEmpty(result)) {
                return null;
            }else{
                if (ReturnCodeEnum.SUCCEED.getValue().equals((JSONObject.parseObject(result)).getString("code"))) {
                    // If data is absent the parsed object is null and getTotalPrice throws, so the
                    // catch returns null.
                    logisticsCostInformation logisticsCostInformationBaseResponse = JSONObject.parseObject(
                            JSONObject.parseObject(result).getString("data"), logisticsCostInformation.class);
                    return BaseResponse.success(logisticsCostInformationBaseResponse.getTotalPrice());
                } else {
                    return BaseResponse.error(JSON.parseObject(result).getString("msg"));
                }
            }
        }catch (Exception e) {
            log.error("=======>调用物流服务异常 - 获取异常", e.getMessage());
            return null;
        }
    }

    /**
     * 下单接口封装
     * @return
     */
    public BaseResponse<OrderExpressAddResp> logisticsOrdering(OrderExpressAddReq orderExpressAddReq){

        // Places a courier order on the second base URL. Whatever the caller set, bizInfo is
        // cleared, baseProductNo is blanked and expressType becomes "1". The callback address is
        // the configured base plus LOGISTICS_CALLBACKS_URL.
        orderExpressAddReq.setBaseProductNo("");
        orderExpressAddReq.setBizInfo(null);
        orderExpressAddReq.setChannelType(commonConfig.getChannelType());
        orderExpressAddReq.setExpressType("1");
        orderExpressAddReq.setMerchantId(Long.valueOf(commonConfig.getMerchantId()));
        orderExpressAddReq.setStationCommonId(Long.valueOf(commonConfig.getMerchantId()));
        orderExpressAddReq.setCallBackUrl(commonConfig.getCallBackUrl() + URLConstant.LOGISTICS_CALLBACKS_URL);
        String url = commonConfig.getLogisticsUrl() +  URLConstant.LOGISTICS_ORDERING_URL;
        try {
            log.info("=======>调用物流下单接口-->URL:{},参数:{}", url, JSON.toJSONString(orderExpressAddReq));
            String result = HttpUtils.doPost(url, JSON.toJSONString(orderExpressAddReq), Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用物流下单接口结果----->{}", result);
            if (!StringUtils.isNotEmpty(result)) {
                return null;
            }else{
                if (ReturnCodeEnum.SUCCEED.getValue().equals((JSONObject.parseObject(result)).getString("code"))) {
                    // data is mapped to OrderExpressAddResp; a success reply without data yields a
                    // success response holding null.
                    OrderExpressAddResp orderExpressAddResp= JSONObject.parseObject(
                            JSONObject.parseObject(result).getString("data"), OrderExpressAddResp.class);
                    return BaseResponse.success(orderExpressAddResp);
                } else {
                    return BaseResponse.error(JSON.parseObject(result).getString("msg"));
                }
            }
        }catch (Exception e) {
            log.error("=======>调用物流下单服务异常 - 获取异常", e.getMessage());
            return null;
        }
    }

    /**
     * 封装 物流撤销
     * @return
     */
    public BaseResponse<String> logisticsWithdrawalOrdering(OrderExpressCancelReq orderExpressAddReq){
        // Cancels an order on the second base URL; only channel type and merchant id are added to
        // the caller's request, and success carries no data.
        orderExpressAddReq.setChannelType(commonConfig.getChannelType());
        orderExpressAddReq.setMerchantId(Long.valueOf(commonConfig.getMerchantId()));
        String url = commonConfig.getLogisticsUrl() +  URLConstant.LOGISTICS_WITHDRAWAL_URL;
        try {
            log.info("=======>调用物流撤销接口-->URL:{},参数:{}", url, JSON.toJSONString(orderExpressAddReq));
            String result = HttpUtils.doPost(url, JSON.toJSONString(orderExpressAddReq), Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用物流撤销接口结果----->{}", result);
            if (!StringUtils.isNotEmpty(result)) {
                return null;
            }else{
                if (ReturnCodeEnum.SUCCEED.getValue().equals((JSONObject.parseObject(result)).getString("code"))) {
                    return BaseResponse.success();
                } else {
                    return BaseResponse.error(JSON.parseObject(result).getString("msg"));
                }
            }
        }catch (Exception e) {
            log.error("=======>调用物流撤销服务异常 - 获取异常", e.getMessage());
            return null;
        }
    }

    /**
     * Applies a batch of status events from an XML feed, with no catch of its own. A null event
     * list, or a null operationTime during sorting, throws out of save.
     */
    public void save(String xml) {
        LogisticsReqest logisticsReqest = XmlUtil.convertToJavaBean(xml, LogisticsReqest.class);
        log.info("========>国泰华虹传过来的参数:"+Objects.toString(logisticsReqest,null));
        List<LogisticsVO> logisticsVOList = logisticsReqest.getLogisticsVOList();
        // Sorting by operationTime applies each prescription's events in time order. A sign-in
        // event listed before its TO_DELIVERY event would otherwise find the status not yet
        // TO_DELIVERY and be dropped.
        logisticsVOList = logisticsVOList.stream().sorted(Comparator.comparing(LogisticsVO::getOperationTime)).collect(Collectors.toList());
        for (LogisticsVO logisticsVO:logisticsVOList){
            // Events are matched through getByHisRecipeNo on prescribeNo; unknown numbers are
            // logged and skipped, so the remaining events still run.
            DrugMainEntity drugMainEntity = mosDrugMainMapper.getByHisRecipeNo(logisticsVO.getPrescribeNo());
            if(Objects.isNull(drugMainEntity)){
                log.error("logisticsVO.getPrescribeNo()->{}处方不存在",logisticsVO.getPrescribeNo());
                continue;
            }
            // For DRUG_ORDER orders only a SIGN_IN event matters. It sets GET_MEDICINE without
            // checking the current status, writes no route row and leaves the logistics order
            // untouched.
            if(drugMainEntity.getOrderType().equals(OrderTypeEnum.DRUG_ORDER.getValue())){
                log.info("=========自取订单->{}",Objects.toString(drugMainEntity,null));
                if(GyhhStatusEnum.SIGN_IN.getValue().equals(logisticsVO.getDeliverStatus())){
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.GET_MEDICINE.getValue());
                    mosDrugMainMapper.update(drugMainEntity);
                }else{
                    continue;
                }

            }else{
                log.info("=========快递订单->{}",Objects.toString(drugMainEntity,null));
                // Other order types follow a status chain. Each accepted step updates the main
                // record, inserts a route row built from the event, and stamps the event's
                // deliverNo on the linked logistics order as mainNo. A step whose required current
                // status does not match is ignored, so a repeated SENT, TO_DELIVERY or SIGN_IN
                // event does nothing once the status has moved on.
                if (GyhhStatusEnum.UN_SEND.getValue().equals(logisticsVO.getDeliverStatus())){
                    // UN_SEND is applied only to TO_SEND records and keeps that status; it records
                    // the route row and the waybill number each time it arrives.
                    if(drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.TO_SEND.getValue())){
                        //仅当订单状态为待发货时触发
                        drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_SEND.getValue());
                        mosDrugMainMapper.update(drugMainEntity);
                        MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity = getLogisticsRouteEntity(logisticsVO, drugMainEntity.getxId());
                        mosDrugLogisticsRouteMapper.insert(mosDrugLogisticsRouteEntity);
                        // The route row's logisticsOrderId, taken from the registration lookup, is
                        // the key used to load the logistics order, so the route must be built
                        // before this lookup.
                        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByPrimaryKey(mosDrugLogisticsRouteEntity.getLogisticsOrderId());
                        mosDrugLogisticsOrderEntity.setMainNo(logisticsVO.getDeliverNo());
                        mosDrugLogisticsOrderMapper.updateByPrimaryKey(mosDrugLogisticsOrderEntity);
                    }
                }else if(GyhhStatusEnum.SENT.getValue().equals(logisticsVO.getDeliverStatus())){
                    // SENT is accepted only from TO_SEND.
                    if(drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.TO_SEND.getValue())){
                        drugMainEntity.setItemStatus(DrugMainStatusEnum.SENT.getValue());
                        mosDrugMainMapper.update(drugMainEntity);
                        MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity = getLogisticsRouteEntity(logisticsVO, drugMainEntity.getxId());
                        mosDrugLogisticsRouteMapper.insert(mosDrugLogisticsRouteEntity);
                        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByPrimaryKey(mosDrugLogisticsRouteEntity.getLogisticsOrderId());
                        mosDrugLogisticsOrderEntity.setMainNo(logisticsVO.getDeliverNo());
                        mosDrugLogisticsOrderMapper.updateByPrimaryKey(mosDrugLogisticsOrderEntity);
                    }
                }else if(GyhhStatusEnum.TO_DELIVERY.getValue().equals(logisticsVO.getDeliverStatus())){
                    // TO_DELIVERY is accepted from SENT or directly from TO_SEND, so a missing
                    // SENT event does not block delivery.
                    if(drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.SENT.getValue())
                    || drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.TO_SEND.getValue())){
                        drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_DELIVERY.getValue());
                        mosDrugMainMapper.update(drugMainEntity);
                        MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity = getLogisticsRouteEntity(logisticsVO, drugMainEntity.getxId());
                        mosDrugLogisticsRouteMapper.insert(mosDrugLogisticsRouteEntity);
                        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByPrimaryKey(mosDrugLogisticsRouteEntity.getLogisticsOrderId());
                        mosDrugLogisticsOrderEntity.setMainNo(logisticsVO.getDeliverNo());
                        mosDrugLogisticsOrderMapper.updateByPrimaryKey(mosDrugLogisticsOrderEntity);
                    }
                }else if(GyhhStatusEnum.SIGN_IN.getValue().equals(logisticsVO.getDeliverStatus())
                || drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.SENT.getValue()) || drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.TO_SEND.getValue())){
                    // Whatever the outer condition admits, a change happens only when the stored
                    // status is TO_DELIVERY; the record then becomes SIGN_IN, and the notices are
                    // queued after all the writes.
                    if(drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.TO_DELIVERY.getValue())){
                        drugMainEntity.setItemStatus(DrugMainStatusEnum.SIGN_IN.getValue());
                        MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity = getLogisticsRouteEntity(logisticsVO, drugMainEntity.getxId());
                        mosDrugLogisticsRouteMapper.insert(mosDrugLogisticsRouteEntity);
                        mosDrugMainMapper.update(drugMainEntity);
                        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByPrimaryKey(mosDrugLogisticsRouteEntity.getLogisticsOrderId());
                        mosDrugLogisticsOrderEntity.setMainNo(logisticsVO.getDeliverNo());
                        mosDrugLogisticsOrderMapper.updateByPrimaryKey(mosDrugLogisticsOrderEntity);
                        // The task captures drugMainEntity after its status is set and runs later
                        // on the pool; its errors are not seen by save and do not undo the writes
                        // above.
                        threadPoolTaskExecutor.execute(() -> {
                            // 推送公众号
                            Map<String, Map<String, Object>> data = new LinkedHashMap<>();
                            Map<String, Object> map1 = new HashMap<>();
                            map1.put(VALUE, drugMainEntity.getPresDoctorName());
                            data.put("doctorName", map1);
                            Map<String, Object> map2 = new HashMap<>();
                            map2.put(VALUE, "药品配送完成");
                            data.put("issue", map2);
                            Map<String, Object> map3 = new HashMap<>();
                            map3.put(VALUE, "您的药品已完成配送");
                            data.put("info", map3);
                            pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                                    pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()), data, null);

                            //推送短信
                            QueryOrganDetailVO organDetailVO = doctorRetmoteManage.queryOrganDetail(Integer.parseInt(drugMainEntity.getOrganId()));
                            UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                            // The text-message signature code is read as patientCode inside
                            // signCode, in the JSON client code of the organ's sms configuration.
                            String signCode = (JSONObject.parseObject(configurationVO.getClientCode())).getJSONObject("signCode").getString("patientCode");
                            final Map<String, String> param = new HashMap<>();
                            // A missing organ telephone is sent as an empty hotline value rather
                            // than left out of the parameters.
                            if(organDetailVO.getTelphone() == null){
                                param.put("hotline", "");
                            }else {
                                param.put("hotline", organDetailVO.getTelphone());
                            }
                            log.info("=======准备发起短信推送");
                            pushManage.iSMSPush("ali",drugMainEntity.getPresOrgan(), signCode, "yyy_pswc", drugMainEntity.getPatientPhone(), param);

                        });
                    }
                }else {
                    continue;
                }
            }
        }
    }

    /**
     * Builds a route row for one event of prescription mainId without saving it. The logistics
     * order id comes from the registration found by getByMainId1; the event supplies time, status
     * code, description, waybill number and courier name and phone. With no registration, the
     * getter throws out of save and later events in the batch are not processed.
     */
    private MosDrugLogisticsRouteEntity getLogisticsRouteEntity(LogisticsVO logisticsVO,String mainId) {
        MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity = new MosDrugLogisticsRouteEntity();
        MosDrugLogisticsOrderRegEntity mosDrugLogisticsOrderRegEntity = mosDrugLogisticsOrderRegMapper.getByMainId1(mainId);
        mosDrugLogisticsRouteEntity.setLogisticsOrderId(mosDrugLogisticsOrderRegEntity.getLogisticsOrderId());
        // acceptTotalTime holds the event's own operationTime, while createTime and updateTime are
        // the local write time.
        mosDrugLogisticsRouteEntity.setAcceptTotalTime(logisticsVO.getOperationTime());
        mosDrugLogisticsRouteEntity.setOpCode(logisticsVO.getDeliverStatus());
        mosDrugLogisticsRouteEntity.setRemark(logisticsVO.getDeliverDescribe());
        mosDrugLogisticsRouteEntity.setMailNo(logisticsVO.getDeliverNo());
        mosDrugLogisticsRouteEntity.setCreateTime(new Date());
        mosDrugLogisticsRouteEntity.setUpdateTime(new Date());
        mosDrugLogisticsRouteEntity.setDeliveryName(logisticsVO.getDeliverBy());
        mosDrugLogisticsRouteEntity.setDeliveryPhone(logisticsVO.getPhoneNumber());
        return mosDrugLogisticsRouteEntity;
    }

    /**
     * Sends a list of orders in one signed request. The list is signed as its JSON text under
     * orderThirds, and the body carries the list itself with the same sign and timestamp. After a
     * success with a data object, the reply and the first order are also forwarded to the pay
     * center's sendMedicalPrescription path before the result is returned.
     */
    public BaseResponse<BatchAddOrderResult> batchAddOrder(List<OrderThirdVO> list, HospitalConfigEntity configEntity) {

        SfBatchAddOrderReqVO sfBatchAddOrderReqVO = new SfBatchAddOrderReqVO();

        sfBatchAddOrderReqVO.setAppId(commonConfig.getAppId());
        sfBatchAddOrderReqVO.setHospitalCode(configEntity.getHospitalCode());
        sfBatchAddOrderReqVO.setMerchantId(Long.valueOf(commonConfig.getMerchantId()));
        sfBatchAddOrderReqVO.setSecretKey(configEntity.getSecretKey());
        Map<String, String> map = new HashMap<>();
        map.put(APPID, commonConfig.getAppId());
        map.put(HOSPITAL_CODE, configEntity.getHospitalCode());
        map.put(MERCHANTID, commonConfig.getMerchantId());
        map.put("orderThirds", JSON.toJSONString(list));
        map.put(SECRETKEY, configEntity.getSecretKey());
        Long timestamp = System.currentTimeMillis() / 1000;
        map.put(TIMESTAMP, timestamp.toString());

        // Signing sits inside the try here, so any exception from getSignature or checkSign
        // returns null before a request is sent.
        try {
            String sign = BYSignUtil.getSignature(map, commonConfig.getAppSecret());
            BYSignUtil.checkSign(map,commonConfig.getAppSecret());
            sfBatchAddOrderReqVO.setOrderThirds(list);
            sfBatchAddOrderReqVO.setSign(sign);
            sfBatchAddOrderReqVO.setTimestamp(timestamp);
            String url = new StringBuffer(nodeConfig.getLogistics()).append(URLConstant.LOGISTICS_ORDER).toString();
            log.info("=======>调用物流服务批量下单接口-->URL:{},参数:{}", url, toLogString(sfBatchAddOrderReqVO));
            String result = HttpUtils.doPost(url, JSON.toJSONString(sfBatchAddOrderReqVO), Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用物流服务批量下单接口结果----->{}", result);

            if (!StringUtils.isNotEmpty(result)) {
                return null;
            } else {
                if (ReturnCodeEnum.SUCCEED.getValue().equals((JSONObject.parseObject(result)).getString("code")) && null!=JSONObject.parseObject(result).getJSONObject("data") ) {
                    BatchAddOrderResult batchAddOrderResult = JSONObject.parseObject(
                            JSONObject.parseObject(result).getString("data"), BatchAddOrderResult.class);

                    SendMedicalPrescriptionVo sendMedicalPrescriptionVo = new SendMedicalPrescriptionVo();
                    SendMedicalPrescriptionVo.Request request = new SendMedicalPrescriptionVo.Request();
                    // Only the first order of the list is forwarded; an empty list reaching this
                    // point makes get(0) throw, and the method returns null.
                    request.setBody(sfBatchAddOrderReqVO.getOrderThirds().get(0));
                    sendMedicalPrescriptionVo.setRequest(request);
                    sendMedicalPrescriptionVo.setResponse(JSON.parseObject(result, BaseResponse.class));;
                    HttpUtils.post(nodeConfig.getSdyPayCenter() + "/medicalrecord/sendMedicalPrescription", JSON.toJSONString(sendMedicalPrescriptionVo));
                    return BaseResponse.success(batchAddOrderResult);
                } else {
                    return BaseResponse.error(JSON.parseObject(result).getString("msg"));
                }
            }
        } catch (Exception e) {
            log.error("=======>调用物流服务异常 - 获取异常", e.getMessage());
            return null;
        }
    }

    /**
     * Pre-creates a local delivery order to obtain its price. The distribution type decides the
     * shop and booking fields; a null distributionType does not equal CROSS_POINT and takes the
     * plain-shop path.
     */
    public BaseResponse<String> localPrCreateOrder(LocalPreCreateOrderReqVO vo, DrugstoreEntity drugstoreEntity,
                                                   HospitalConfigEntity configEntity,Integer distributionType) {
        if(DistributionTypeEnum.CROSS_POINT.getValue().equals(distributionType)){
            vo.setIsAppoint(1);
            // Cross-point orders are booked: isAppoint is 1 and expectTime is derived by DateUtils
            // from the current time in seconds, while plain orders send isAppoint 0 and no
            // expectTime.
            vo.setExpectTime(DateUtils.getLocalExpectTime(System.currentTimeMillis()/1000));
            //提取同城跨店商家编码
            vo.setShopId(drugstoreEntity.getCrossShopId());
        }else{
            vo.setIsAppoint(0);
            vo.setShopId(drugstoreEntity.getShopId());
        }
        // devId is parsed outside the try, so a non-numeric value throws NumberFormatException to
        // the caller instead of returning null.
        vo.setDevId(Integer.valueOf(drugstoreEntity.getDevId()));
        vo.setMerchantId(commonConfig.getLocalMerchantId());
        vo.setAppId(commonConfig.getLocalAppId());
        vo.setShopType(commonConfig.getShopType());
        vo.setCityName(configEntity.getCity());
        //产品类型
        vo.setWeight(1000);
        vo.setProductType(2);
        vo.setLbsType(2);
        vo.setPayType(1);
        //是否保价
        vo.setIsInsured(0);
        // pushTime and timestamp share one value in seconds.
        Long timestamp = System.currentTimeMillis() / 1000;
        vo.setPushTime(timestamp);
        vo.setTimestamp(timestamp);
        try {
            String content = JSON.toJSONString(JsonFormatUtils.transform(vo));

            // The sign is computed over the exact content string that is posted, and it is
            // appended to the endpoint path rather than placed in the body; the body must not
            // change after this point.
            String sign = NewSignUtil.sign(content, commonConfig.getLocalAppId(), commonConfig.getLocalAppSecret());
            String url = new StringBuffer(nodeConfig.getLogistics()).append(URLConstant.SF_LOCAL_PRECREATE_URL).append(sign).toString();
            log.info("=======>调用物流服务顺丰同城预创建订单接口-->URL:{},参数:{}", url, content);
            String result = HttpUtils.doPost(url, content, Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用物流服务顺丰同城预创建订单接口结果----->{}", result);

            if (!StringUtils.isNotEmpty(result)) {
                return null;
            } else {
                if (ReturnCodeEnum.SUCCEED.getValue().equals((JSONObject.parseObject(result)).getString("code")) && null!=JSONObject.parseObject(result).getJSONObject("data") ) {
                    // The reply's data passes through JsonFormatUtils.convert before being mapped,
                    // matching the transform applied to the request.
                    LocalPreCreateOrderResVO resVO = JSONObject.parseObject(
                            JsonFormatUtils.convert(JSONObject.parseObject(result).getString("data")), LocalPreCreateOrderResVO.class);
                    // Price as in the signed freightQuery: totalPrice / 100 plus overweightAmount
                    // and packStandardMoney, rounded half-up to two places, e.g. 890 gives 8.90 +
                    // 1.00 + 0.50 = 10.40.
                    return BaseResponse.success(resVO.getTotalPrice().divide(new BigDecimal(100)).add(configEntity.getOverweightAmount()).add(configEntity.getPackStandardMoney()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                } else {
                    return BaseResponse.error(JSON.parseObject(result).getString("msg"));
                }
            }
        } catch (Exception e) {
            log.error("=======>调用物流服务异常 - 获取异常", e.getMessage());
            return null;
        }
    }

    /**
     * Creates the local delivery order with the same shop, booking and fixed fields as
     * localPrCreateOrder, adding orderSource, version and an orderTime equal to the push time. It
     * returns the mapped LocalCreateOrderResVO, or null for an empty reply or any exception.
     */
    public BaseResponse<LocalCreateOrderResVO> localCreateOrder(LocalCreateOrderReqVO vo, DrugstoreEntity drugstoreEntity,
                                                                HospitalConfigEntity configEntity, Integer distributionType) {
        if(DistributionTypeEnum.CROSS_POINT.getValue().equals(distributionType)){
            vo.setIsAppoint(1);
            vo.setExpectTime(DateUtils.getLocalExpectTime(System.currentTimeMillis()/1000));
            //提取同城跨店商家编码
            vo.setShopId(drugstoreEntity.getCrossShopId());
        }else{
            vo.setIsAppoint(0);
            vo.setShopId(drugstoreEntity.getShopId());
        }
        // As in the pre-create call, a non-numeric devId throws to the caller before the try.
        vo.setDevId(Integer.valueOf(drugstoreEntity.getDevId()));
        vo.setMerchantId(commonConfig.getLocalMerchantId());
        vo.setAppId(commonConfig.getLocalAppId());
        vo.setShopType(commonConfig.getShopType());
        vo.setCityName(configEntity.getCity());
        //增加产品类型
        vo.setWeight(1000);
        vo.setProductType(2);
        vo.setLbsType(2);
        vo.setPayType(1);
        vo.setIsInsured(0);
        vo.setOrderSource("ZWBY");
        vo.setVersion(17);
        Long timestamp = System.currentTimeMillis() / 1000;
        vo.setPushTime(timestamp);
        vo.setTimestamp(timestamp);
        vo.setOrderTime(timestamp);
        try {
            String content = JSON.toJSONString(JsonFormatUtils.transform(vo));
            // The sign again covers the posted content exactly and travels in the URL after the
            // create path.
            String sign = NewSignUtil.sign(content, commonConfig.getLocalAppId(), commonConfig.getLocalAppSecret());
            String url = new StringBuffer(nodeConfig.getLogistics()).append(URLConstant.SF_LOCAL_CREATE_URL).append(sign).toString();
            log.info("=======>调用物流服务顺丰同城创建订单接口-->URL:{},参数:{}", url, content);
            String result = HttpUtils.doPost(url, content, Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用物流服务顺丰同城创建订单接口结果----->{}", result);

            if (!StringUtils.isNotEmpty(result)) {
                return null;
            } else {
                // A success code without a data object becomes an error carrying the reply's msg.
                if (ReturnCodeEnum.SUCCEED.getValue().equals((JSONObject.parseObject(result)).getString("code")) && null!=JSONObject.parseObject(result).getJSONObject("data") ) {
                    LocalCreateOrderResVO resVO = JSONObject.parseObject(
                            JsonFormatUtils.convert(JSONObject.parseObject(result).getString("data")), LocalCreateOrderResVO.class);
                    return BaseResponse.success(resVO);
                } else {
                    return BaseResponse.error(JSON.parseObject(result).getString("msg"));
                }
            }
        } catch (Exception e) {
            log.error("=======>调用物流服务异常 - 获取异常", e.getMessage());
            return null;
        }
    }

    /**
     * Queries the state of a local delivery order by orderId. Only the shop id follows the
     * distribution type here; no booking fields are set, and orderType is fixed at 2.
     */
    public BaseResponse<LocalOrderFeedResVO> localOrderFeed(String orderId, DrugstoreEntity drugstoreEntity, Integer distributionType){
        LocalOrderFeedReqVO vo = new LocalOrderFeedReqVO();
        if(DistributionTypeEnum.CROSS_POINT.getValue().equals(distributionType)){
            vo.setShopId(drugstoreEntity.getCrossShopId());
        }else {
            vo.setShopId(drugstoreEntity.getShopId());
        }
        // A non-numeric devId throws NumberFormatException out of this method rather than giving
        // null.
        vo.setDevId(Integer.valueOf(drugstoreEntity.getDevId()));
        vo.setAppId(commonConfig.getLocalAppId());
        vo.setShopType(commonConfig.getShopType());
        vo.setOrderType(2);
        vo.setOrderId(orderId);
        vo.setMerchantId(commonConfig.getLocalMerchantId());
        Long timestamp = System.currentTimeMillis() / 1000;
        vo.setPushTime(timestamp);
        vo.setTimestamp(timestamp);
        try {
            String content = JSON.toJSONString(JsonFormatUtils.transform(vo));
            String sign = NewSignUtil.sign(content, commonConfig.getLocalAppId(), commonConfig.getLocalAppSecret());
            // As in the create calls, the sign is appended to the status path and the body is the
            // transformed content.
            String url = new StringBuffer(nodeConfig.getLogistics()).append(URLConstant.SF_LOCAL_STATUS_URL).append(sign).toString();
            log.info("=======>调用物流服务顺丰同城订单状态查询接口-->URL:{},参数:{}", url, content);
            String result = HttpUtils.doPost(url, content, Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用物流服务顺丰同城订单状态查询接口结果----->{}", result);

            if (!StringUtils.isNotEmpty(result)) {
                return null;
            } else {
                // Success requires a data object; a success code without one becomes an error
                // carrying msg.
                if (ReturnCodeEnum.SUCCEED.getValue().equals((JSONObject.parseObject(result)).getString("code")) && null!=JSONObject.parseObject(result).getJSONObject("data") ) {
                    LocalOrderFeedResVO resVO = JSONObject.parseObject(
                            JsonFormatUtils.convert(JSONObject.parseObject(result).getString("data")), LocalOrderFeedResVO.class);
                    return BaseResponse.success(resVO);
                } else {
                    return BaseResponse.error(JSON.parseObject(result).getString("msg"));
                }
            }
        } catch (Exception e) {
            log.error("=======>调用物流服务异常 - 获取异常", e.getMessage());
            return null;
        }
    }
}
