/*
 * Calls an external logistics service for express and same-city courier orders, and applies pushed
 * delivery events to prescription records. The express methods (route query, direct order, freight
 * query, batch order) each fill the request with the app id, merchant id, hospital code, secret
 * key and a seconds timestamp, then sign a map of those fields before posting JSON. The same-city
 * methods set shop, device and merchant fields, sign the serialized body with NewSignUtil, and
 * send the signature as a query parameter. save turns an XML status feed into prescription status
 * changes, route rows and logistics order numbers, and sends patient notifications on a thread
 * pool once a prescription reaches SIGN_IN.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.doctoruser.api.pojo.vo.basedata.organization.QueryOrganDetailVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.HttpKit;
import com.tormeria.medicalcloud.common.enums.DistributionTypeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.GyhhStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.config.CommonConfig;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.exception.BusinessException;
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
import com.tormeria.medicalcloud.pojo.vo.logistics.SfBatchAddOrderReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.SieveOrderReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.SieveOrderResVO;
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

@Service
public class LogisticsManage {

    private static final Logger log = LoggerFactory.getLogger(LogisticsManage.class);

    /**
     * Supplies the base URL of the logistics service through getLogistics; every endpoint path is
     * appended to it.
     */
    @Autowired
    private NodeConfig nodeConfig;

    /**
     * Holds the app id, merchant id and app secret for the express calls, and the separate local
     * app id, secret, merchant id and shop type for the same-city calls.
     */
    @Autowired
    private CommonConfig commonConfig;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;

    @Autowired
    private MosDrugLogisticsRouteMapper mosDrugLogisticsRouteMapper;

    @Autowired
    private SpecialNodeConfig specialNodeConfig;

    @Autowired
    private PushManage pushManage;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    /**
     * Runs the WeChat and SMS notifications in save, so a slow or failing push does not hold up or
     * roll back the status update that triggered it.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolTaskExecutor;

    /**
     * 快递物流轨迹
     * @param logisticsRouteInfoReqVo
     * @param configEntity
     * @return
     */
    public BaseResponse<List<LogisticsRouteInfoResVo>> queryRoute(LogisticsRouteInfoReqVo logisticsRouteInfoReqVo, HospitalConfigEntity configEntity){
        // The request carries the same appId, hospitalCode, merchantId, secretKey and timestamp
        // values that go into the signing map below, so the fields and the signature match.
        logisticsRouteInfoReqVo.setAppId(commonConfig.getAppId());
        logisticsRouteInfoReqVo.setHospitalCode(configEntity.getHospitalCode());
        logisticsRouteInfoReqVo.setMerchantId(Long.valueOf(commonConfig.getMerchantId()));
        logisticsRouteInfoReqVo.setSecretKey(configEntity.getSecretKey());
        Map<String, String>  map = new HashMap<>();
        map.put("appId", commonConfig.getAppId());
        map.put("hospitalCode",configEntity.getHospitalCode());
        map.put("merchantId", commonConfig.getMerchantId());
        map.put("orderNo", logisticsRouteInfoReqVo.getOrderNo());
        map.put("secretKey", configEntity.getSecretKey());
        // Timestamp is in whole seconds; the same Long goes into the request and, as a string,
        // into the signing map.
        Long timestamp= System.currentTimeMillis()/1000;
        logisticsRouteInfoReqVo.setTimestamp(timestamp);
        map.put("timestamp", timestamp.toString());
        String sign=null;
        try {
             // A signing failure is not turned into an error response: it is logged and rethrown
             // as BusinessException, unlike HTTP failures later in this method.
             sign = BYSignUtil.getSignature(map, commonConfig.getAppSecret());
        }catch (Exception e){
            log.error("出现异常",e);
            throw  new BusinessException("出现异常",e);
        }
        logisticsRouteInfoReqVo.setSign(sign);
        try {
            String url = new StringBuffer(nodeConfig.getLogistics()).append("/access/sfmedical/listOrderRoute").toString();
            String body = HttpKit.jsonPost(url, JSON.toJSONString(logisticsRouteInfoReqVo));
            // Parsing into the raw BaseResponse class leaves data as generic fastjson JSON, so on
            // success it is serialized again and parsed as a list of LogisticsRouteInfoResVo.
            BaseResponse<List<LogisticsRouteInfoResVo>> baseResponse = JSON.parseObject(body, BaseResponse.class);
            if (baseResponse.isSuccess()){
                return BaseResponse.success(JSON.parseArray(JSON.toJSONString(baseResponse.getData()), LogisticsRouteInfoResVo.class));
            }
            // A non-success reply is passed on with the service's own msg; any exception during
            // the call or parsing becomes a generic error response instead of being thrown.
            return BaseResponse.error(baseResponse.getMsg());
        }catch (Exception e){
            log.error("queryRoute异常->{}",e);
            return BaseResponse.error("调用物流接口异常");
        }
    }


    /**
     * 直达下单
     * @param vo
     * @param configEntity
     */
    public SieveOrderResVO sieveOrder(SieveOrderReqVO vo, HospitalConfigEntity configEntity){
        // Signs over appId, hospitalCode, merchantId, both addresses, secretKey and timestamp
        // only; other request fields are sent but not in the map.
        vo.setAppId(commonConfig.getAppId());
        vo.setHospitalCode(configEntity.getHospitalCode());
        vo.setMerchantId(Long.valueOf(commonConfig.getMerchantId()));
        vo.setSecretKey(configEntity.getSecretKey());
        Map<String, String>  map = new HashMap<>();
        map.put("appId", commonConfig.getAppId());
        map.put("hospitalCode",configEntity.getHospitalCode());
        map.put("merchantId", commonConfig.getMerchantId());
        map.put("destAddress", vo.getDestAddress());
        map.put("srcAddress", vo.getSrcAddress());
        map.put("secretKey", configEntity.getSecretKey());
        Long timestamp= System.currentTimeMillis()/1000;
        vo.setTimestamp(timestamp);
        map.put("timestamp", timestamp.toString());
        String sign=null;
        try {
            sign = BYSignUtil.getSignature(map, commonConfig.getAppSecret());
        }catch (Exception e){
            log.error("出现异常",e);
            throw  new BusinessException("出现异常",e);
        }
        vo.setSign(sign);
        SieveOrderResVO resVO;
        try {
            String url = new StringBuffer(nodeConfig.getLogistics()).append("/access/sfmedical/sieveOrder").toString();
            log.info("=======>调用物流服务直连下单接口-->URL:{},参数:{}", url, JSON.toJSONString(vo));
            String result = HttpUtils.doPost(url, JSON.toJSONString(vo),
                    Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用物流服务直连下单接口结果----->{}",result);
            // The result is null when the reply body is empty or the call throws, so callers must
            // check for null as well as for the success flag.
            if (StringUtils.isNotEmpty(result)){
                // Success depends only on the code field matching ReturnCodeEnum.SUCCEED; any
                // other code yields a failed result that carries the service's msg.
                if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))){
                    resVO = new SieveOrderResVO(true, null);
                }else {
                    resVO = new SieveOrderResVO(false, JSON.parseObject(result).getString("msg"));
                }
                return resVO;
            }
        }catch (Exception e){
            log.error("=======>调用物流服务异常 - 获取异常", e.getMessage());
        }
        return null;
    }

    /**
     * 时效运费查询
     * @param logisticsType
     * @param vo
     * @param hospitalConfigEntity
     * @return
     */
    public BaseResponse<String> freightQuery(String logisticsType, FreightQueryReqVO vo,
                                             HospitalConfigEntity hospitalConfigEntity){
        // The signing map covers the full source and destination address, express type and parcel
        // weight, so each of these must be set on vo before the call.
        vo.setAppId(commonConfig.getAppId());
        vo.setHospitalCode(hospitalConfigEntity.getHospitalCode());
        vo.setMerchantId(Long.valueOf(commonConfig.getMerchantId()));
        vo.setSecretKey(hospitalConfigEntity.getSecretKey());
        Map<String, String>  map = new HashMap<>();
        map.put("appId", commonConfig.getAppId());
        map.put("hospitalCode",hospitalConfigEntity.getHospitalCode());
        map.put("merchantId", commonConfig.getMerchantId());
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
        map.put("secretKey", hospitalConfigEntity.getSecretKey());
        Long timestamp= System.currentTimeMillis()/1000;
        vo.setTimestamp(timestamp);
        map.put("timestamp", timestamp.toString());
        String sign=null;
        try {
            sign = BYSignUtil.getSignature(map, commonConfig.getAppSecret());
        }catch (Exception e){
            log.error("出现异常",e);
            throw  new BusinessException("出现异常",e);
        }
        vo.setSign(sign);
        try {
            String url = new StringBuffer(nodeConfig.getLogistics()).append("/access/sfmedical/freightQuery").toString();
            log.info("=======>调用物流服务时效运费接口-->URL:{},参数:{}", url, JSON.toJSONString(vo));
            String result = HttpUtils.doPost(url, JSON.toJSONString(vo),
                    Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用物流服务时效运费接口结果----->{}",result);
            if (StringUtils.isNotEmpty(result)){
                // The else branch covers both a non-success code and a success code with no data
                // array; in either case the service's msg is returned as an error.
                if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code")) && null != JSONObject.parseObject(result).getJSONArray("data")){
                    List<FreightQueryResVO> list = JSONObject.parseArray(JSONObject.parseObject(result).getJSONArray("data").toJSONString(), FreightQueryResVO.class);
                    // An empty quote list falls through to the final return, so the method returns
                    // null rather than an error response.
                    if (CollectionUtils.isNotEmpty(list)){
                        // Only the first quote is used. Its price is divided by 100, then the
                        // hospital's overweight amount and packing fee are added and the sum is
                        // rounded half-up to 2 places. For example, a price of 1250 with amounts 3
                        // and 2 gives 12.5 + 3 + 2 = 17.50.
                        BigDecimal price = list.get(0).getPrice().divide(new BigDecimal(100)).add(hospitalConfigEntity.getOverweightAmount())
                                .add(hospitalConfigEntity.getPackStandardMoney()).setScale(2,BigDecimal.ROUND_HALF_UP);
                        return BaseResponse.success(price.toString());
                    }
                }else {
                    return BaseResponse.error(JSON.parseObject(result).getString("msg"));
                }
            }
        }catch (Exception e){
            log.error("=======>调用物流服务异常 - 获取异常", e.getMessage());
        }
        return null;
    }

    public void save(String xml){
        // Processes one pushed XML batch; each record is matched to a prescription through its
        // prescribe number against the HIS recipe number.
        LogisticsReqest logisticsReqest = XmlUtil.convertToJavaBean(xml, LogisticsReqest.class);
        log.info("========>国泰华虹传过来的参数:" + Objects.toString(logisticsReqest, null));
        List<LogisticsVO> logisticsVOList = logisticsReqest.getLogisticsVOList();
        // Records are applied in ascending operationTime order because each transition below
        // checks the status written by the previous one. For a prescription at TO_SEND, a SENT
        // event at t1 and a TO_DELIVERY event at t2 end at TO_DELIVERY whatever order they arrived
        // in. Each record needs a non-null operationTime for this sort.
        logisticsVOList = logisticsVOList.stream().sorted(Comparator.comparing(LogisticsVO::getOperationTime)).collect(Collectors.toList());
        for (LogisticsVO logisticsVO:logisticsVOList) {
            // The prescription is reloaded for every record, so each later event in the batch sees
            // the status saved for the earlier ones.
            DrugMainEntity drugMainEntity = mosDrugMainMapper.getByHisRecipeNo(logisticsVO.getPrescribeNo());

            // Unknown prescription numbers are logged and skipped, so one bad record does not stop
            // the rest of the batch.
            if (Objects.isNull(drugMainEntity)) {
                log.error("logisticsVO.getPrescribeNo()->{}处方不存在", logisticsVO.getPrescribeNo());
                continue;
            }
            if(drugMainEntity.getOrderType().equals(OrderTypeEnum.DRUG_ORDER.getValue())){
                //自提
                log.info("=========自取订单->{}", Objects.toString(drugMainEntity, null));
                // For self-pickup orders only a SIGN_IN event has an effect: the status becomes
                // GET_MEDICINE, with no route row and no order-number update.
                if (GyhhStatusEnum.SIGN_IN.getValue().equals(logisticsVO.getDeliverStatus())){
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.GET_MEDICINE.getValue());
                    mosDrugMainMapper.update(drugMainEntity);
                }
            }else {
                log.info("=========快递订单->{}", Objects.toString(drugMainEntity, null));
                //快递
                if (GyhhStatusEnum.UN_SEND.getValue().equals(logisticsVO.getDeliverStatus())){
                    // Applied only while the prescription is at TO_SEND. The status value written
                    // is the one already held, and the route row and logistics order number are
                    // still recorded.
                    if (drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.TO_SEND.getValue())){
                        drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_SEND.getValue());
                        mosDrugMainMapper.update(drugMainEntity);
                        //存入物流轨迹
                        MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity = getLogisticsRouteEntity(logisticsVO,drugMainEntity.getxId());
                        mosDrugLogisticsRouteMapper.insert(mosDrugLogisticsRouteEntity);

                        //存入主单号
                        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByPrimaryKey(mosDrugLogisticsRouteEntity.getLogisticsOrderId());
                        mosDrugLogisticsOrderEntity.setMainNo(logisticsVO.getDeliverNo());
                        mosDrugLogisticsOrderMapper.updateByPrimaryKey(mosDrugLogisticsOrderEntity);
                    }
                }else if (GyhhStatusEnum.SENT.getValue().equals(logisticsVO.getDeliverStatus())){
                    // A SENT event moves the prescription forward only from TO_SEND; from any
                    // other status it is ignored and nothing is written.
                    if (drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.TO_SEND.getValue())){
                        drugMainEntity.setItemStatus(DrugMainStatusEnum.SENT.getValue());
                        mosDrugMainMapper.update(drugMainEntity);
                        //存入物流轨迹
                        MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity = getLogisticsRouteEntity(logisticsVO,drugMainEntity.getxId());
                        mosDrugLogisticsRouteMapper.insert(mosDrugLogisticsRouteEntity);

                        //存入主单号
                        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByPrimaryKey(mosDrugLogisticsRouteEntity.getLogisticsOrderId());
                        mosDrugLogisticsOrderEntity.setMainNo(logisticsVO.getDeliverNo());
                        mosDrugLogisticsOrderMapper.updateByPrimaryKey(mosDrugLogisticsOrderEntity);
                    }
                }else if (GyhhStatusEnum.TO_DELIVERY.getValue().equals(logisticsVO.getDeliverStatus())){
                    // TO_DELIVERY is accepted from either SENT or TO_SEND, so a feed that skips
                    // the SENT event still advances the prescription.
                    if (drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.SENT.getValue()) || drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.TO_SEND.getValue())){
                        drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_DELIVERY.getValue());
                        mosDrugMainMapper.update(drugMainEntity);
                        //存入物流轨迹
                        MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity = getLogisticsRouteEntity(logisticsVO,drugMainEntity.getxId());
                        mosDrugLogisticsRouteMapper.insert(mosDrugLogisticsRouteEntity);

                        //存入主单号
                        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByPrimaryKey(mosDrugLogisticsRouteEntity.getLogisticsOrderId());
                        mosDrugLogisticsOrderEntity.setMainNo(logisticsVO.getDeliverNo());
                        mosDrugLogisticsOrderMapper.updateByPrimaryKey(mosDrugLogisticsOrderEntity);
                    }
                }else if (GyhhStatusEnum.SIGN_IN.getValue().equals(logisticsVO.getDeliverStatus()) || drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.SENT.getValue()) || drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.TO_SEND.getValue())){
                    if (drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.TO_DELIVERY.getValue())){
                        drugMainEntity.setItemStatus(DrugMainStatusEnum.SIGN_IN.getValue());
                        //存入物流轨迹
                        MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity = getLogisticsRouteEntity(logisticsVO,drugMainEntity.getxId());
                        mosDrugLogisticsRouteMapper.insert(mosDrugLogisticsRouteEntity);
                        mosDrugMainMapper.update(drugMainEntity);
                        //存入主单号
                        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByPrimaryKey(mosDrugLogisticsRouteEntity.getLogisticsOrderId());
                        mosDrugLogisticsOrderEntity.setMainNo(logisticsVO.getDeliverNo());
                        mosDrugLogisticsOrderMapper.updateByPrimaryKey(mosDrugLogisticsOrderEntity);

                        // Notifications run after the route row, status and order number are
                        // saved. An exception inside this task does not reach save or undo those
                        // writes.
                        threadPoolTaskExecutor.execute(() -> {
                            //推送微信消息
                            Map<String, Map<String, Object>> data = new LinkedHashMap<>();
                            Map<String, Object> map = new HashMap<>();
                            map.put("value", drugMainEntity.getPresDoctorName());
                            data.put("doctorName", map);
                            Map<String, Object> map2 = new HashMap<>();
                            map2.put("value", "药品配送完成");
                            data.put("issue", map2);
                            Map<String, Object> map3 = new HashMap<>();
                            map3.put("value", "您的药品已完成配送");
                            data.put("info", map3);
                            pushManage.iWeChatPush(drugMainEntity.getPresOrgan(),
                                    "inquiry_common_notify",
                                    pushManage.getOpenId(drugMainEntity.getPresOrgan(),
                                            drugMainEntity.getPatientUserId()),
                                    data,
                                    null);
                            //发送短信消息
                            QueryOrganDetailVO organDetailVO = doctorRetmoteManage.queryOrganDetail(Integer.parseInt(drugMainEntity.getOrganId()));
                            UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(),
                                    "sms");
                            // The SMS sign code is read from the organization's sms client
                            // configuration JSON at signCode.patientCode.
                            String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                            Map<String, String> param = new HashMap<>();
                            // A missing telephone is sent as an empty hotline string so the SMS
                            // parameter map always has the key.
                            if (organDetailVO.getTelphone() == null) {
                                param.put("hotline", "");
                            } else {
                                param.put("hotline", organDetailVO.getTelphone());
                            }
                            log.info("=======准备发起短信推送");
                            pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(),
                                    signCode,
                                    "yyy_pswc",
                                    drugMainEntity.getPatientPhone(), param);
                        });

                    }
                }
            }
        }
    }


    /**
     * (存物流轨迹)
     * @param logisticsVO
     */
    private MosDrugLogisticsRouteEntity getLogisticsRouteEntity(LogisticsVO logisticsVO,String mainId){
        // Builds a route row from one feed record without saving it; the callers insert it and
        // then use its logisticsOrderId to find the logistics order.
        MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity = new MosDrugLogisticsRouteEntity();
        MosDrugLogisticsOrderRegEntity mosDrugLogisticsOrderRegEntity = mosDrugLogisticsOrderRegMapper.getByMainId1(mainId);
        // The registration row is used directly, so a prescription with no registration fails here
        // with an exception that aborts the rest of the batch.
        mosDrugLogisticsRouteEntity.setLogisticsOrderId(mosDrugLogisticsOrderRegEntity.getLogisticsOrderId());
        mosDrugLogisticsRouteEntity.setAcceptTotalTime(logisticsVO.getOperationTime());
        mosDrugLogisticsRouteEntity.setOpCode(logisticsVO.getDeliverStatus());
        mosDrugLogisticsRouteEntity.setRemark(logisticsVO.getDeliverDescribe());
        mosDrugLogisticsRouteEntity.setMailNo(logisticsVO.getDeliverNo());
        // Create and update times are the time of processing; the event's own operation time is
        // kept separately in acceptTotalTime.
        mosDrugLogisticsRouteEntity.setCreateTime(new Date());
        mosDrugLogisticsRouteEntity.setUpdateTime(new Date());
        mosDrugLogisticsRouteEntity.setDeliveryName(logisticsVO.getDeliverBy());
        mosDrugLogisticsRouteEntity.setDeliveryPhone(logisticsVO.getPhoneNumber());
        return mosDrugLogisticsRouteEntity;
    }

    /**
     * 批量下单
     * @param list
     * @param configEntity
     * @return
     */
    public BaseResponse<BatchAddOrderResult> batchAddOrder(List<OrderThirdVO> list, HospitalConfigEntity configEntity){
        // Sends all orders in one request; the list is signed as its JSON string under orderThirds
        // and sent as objects in the request body.
        SfBatchAddOrderReqVO sfBatchAddOrderReqVO = new SfBatchAddOrderReqVO();
        sfBatchAddOrderReqVO.setAppId(commonConfig.getAppId());
        sfBatchAddOrderReqVO.setHospitalCode(configEntity.getHospitalCode());
        sfBatchAddOrderReqVO.setMerchantId(Long.valueOf(commonConfig.getMerchantId()));
        sfBatchAddOrderReqVO.setSecretKey(configEntity.getSecretKey());
        String sign = null;
        BaseResponse<BatchAddOrderResult> baseResponse;
        Map<String, String>  map = new HashMap<>();
        map.put("appId", commonConfig.getAppId());
        map.put("hospitalCode",configEntity.getHospitalCode());
        map.put("merchantId", commonConfig.getMerchantId());
        // The signed value is the fastjson serialization of the list, so the orders must not
        // change between signing and sending.
        map.put("orderThirds", JSON.toJSONString(list));
        map.put("secretKey", configEntity.getSecretKey());
        Long timestamp= System.currentTimeMillis()/1000;
        map.put("timestamp", timestamp.toString());
        try {
            sign = BYSignUtil.getSignature(map, commonConfig.getAppSecret());
            // The signature is checked against the same map right after it is created, before
            // anything is sent.
            BYSignUtil.checkSign(map, commonConfig.getAppSecret());
            sfBatchAddOrderReqVO.setOrderThirds(list);
            sfBatchAddOrderReqVO.setSign(sign);
            sfBatchAddOrderReqVO.setTimestamp(timestamp);
            String url = new StringBuffer(nodeConfig.getLogistics()).append("/access/sfmedical/batchAddOrder").toString();
            log.info("=======>调用物流服务批量下单接口-->URL:{},参数:{}", url, JSON.toJSONString(sfBatchAddOrderReqVO));
            String result = HttpUtils.doPost(url, JSON.toJSONString(sfBatchAddOrderReqVO),
                    Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用物流服务批量下单接口结果----->{}",result);
            if (StringUtils.isNotEmpty(result)){
                // A success code with a missing data object is treated as an error and returns the
                // service's msg.
                if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code")) && null != JSONObject.parseObject(result).getJSONObject("data")){
                    BatchAddOrderResult batchAddOrderResult = JSONObject.parseObject(JSONObject.parseObject(result).getString("data"), BatchAddOrderResult.class);
                    baseResponse = BaseResponse.success(batchAddOrderResult);
                }else {
                    baseResponse = BaseResponse.error(JSON.parseObject(result).getString("msg"));
                }
                return baseResponse;
            }
        }catch (Exception e){
            // Unlike the other calls here, any failure during signing, posting or parsing is
            // rethrown as BusinessException; null is returned only when the reply body is empty.
            log.error("=======>调用物流服务异常 - 获取异常", e.getMessage());
            throw  new BusinessException("出现异常",e);
        }
        return null;
    }

    /**
     * 本地预下单
     * @param vo
     * @param drugstoreEntity
     * @param configEntity
     * @param distributionType 物流配送方式
     * @return
     */
    public BaseResponse<String> localPrCreateOrder(LocalPreCreateOrderReqVO vo, DrugstoreEntity drugstoreEntity, HospitalConfigEntity configEntity, Integer distributionType){
        // Cross-point delivery books an appointment (isAppoint 1) with an expected time from
        // DateUtils and uses the store's cross shop id; other types send immediately with the
        // normal shop id.
        if (DistributionTypeEnum.CROSS_POINT.getValue().equals(distributionType)){
            vo.setIsAppoint(1);
            vo.setExpectTime(DateUtils.getLocalExpectTime(System.currentTimeMillis()/1000));
            vo.setShopId(drugstoreEntity.getCrossShopId());
        }else {
            vo.setIsAppoint(0);
            vo.setShopId(drugstoreEntity.getShopId());
        }
        // devId must be a numeric string; Integer.valueOf runs outside the try block, so a bad
        // value throws to the caller instead of returning null.
        vo.setDevId(Integer.valueOf(drugstoreEntity.getDevId()));
        vo.setMerchantId(commonConfig.getLocalMerchantId());
        vo.setAppId(commonConfig.getLocalAppId());
        vo.setShopType(commonConfig.getShopType());
        vo.setCityName(configEntity.getCity());
        //单位为：g
        vo.setWeight(1000);
        // productType, lbsType and payType are fixed codes sent as given; their meaning is set by
        // the logistics service.
        vo.setProductType(2);
        vo.setLbsType(2);
        vo.setPayType(1);
        //是否保价 0：否
        vo.setIsInsured(0);
        Long timestamp= System.currentTimeMillis()/1000;
        vo.setPushTime(timestamp);
        vo.setTimestamp(timestamp);

        try {
            // The signature covers exactly this serialized content string, and the same string is
            // posted as the body. Changing vo after this line or serializing it again would break
            // the signature.
            String content = JSON.toJSONString(JsonFormatUtils.transform(vo));
            String sign = NewSignUtil.sign(content, commonConfig.getLocalAppId(), commonConfig.getLocalAppSecret());
            // This endpoint takes the signature as a URL query parameter, not as a body field.
            String url = new StringBuffer(nodeConfig.getLogistics()).append("/access2/sf/local/prCreateOrder?sign=").append(sign).toString();
            log.info("=======>调用物流服务顺丰同城预创建订单接口-->URL:{},参数:{}", url, content);
            String result = HttpUtils.doPost(url, content,
                    Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用物流服务顺丰同城预创建订单接口结果----->{}",result);
            if (StringUtils.isNotEmpty(result)){
                if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code")) && null != JSONObject.parseObject(result).getJSONObject("data")){
                    // The data string passes through JsonFormatUtils.convert before binding, the
                    // reverse of the transform applied to the request.
                    LocalPreCreateOrderResVO resVO = JSONObject.parseObject(JsonFormatUtils.convert(JSONObject.parseObject(result).getString("data")), LocalPreCreateOrderResVO.class);
                    // The quoted total price is divided by 100, then the hospital's overweight
                    // amount and packing fee are added and the sum is rounded half-up to 2 places.
                    // For example, 800 with amounts 3 and 2 gives 8 + 3 + 2 = 13.00.
                    return BaseResponse.success(resVO.getTotalPrice().divide(new BigDecimal(100))
                            .add(configEntity.getOverweightAmount())
                            .add(configEntity.getPackStandardMoney())
                            .setScale(2,BigDecimal.ROUND_HALF_UP).toString());
                }else {
                    return BaseResponse.error(JSON.parseObject(result).getString("msg"));
                }
            }
        }catch (Exception e){
            log.error("=======>调用物流服务异常 - 获取异常", e.getMessage());
        }
        return null;
    }

    /**
     * 本地下单
     * @param vo
     * @param drugstoreEntity
     * @param configEntity
     * @param distributionType 物流配送方式
     * @return
     */
    public BaseResponse<LocalCreateOrderResVO> localCreateOrder(LocalCreateOrderReqVO vo, DrugstoreEntity drugstoreEntity, HospitalConfigEntity configEntity, Integer distributionType){
        // Shop selection and appointment mode follow the same rule as localPrCreateOrder, so a
        // pre-created quote and the real order use the same shop.
        if (DistributionTypeEnum.CROSS_POINT.getValue().equals(distributionType)){
            vo.setIsAppoint(1);
            vo.setExpectTime(DateUtils.getLocalExpectTime(System.currentTimeMillis()/1000));
            vo.setShopId(drugstoreEntity.getCrossShopId());
        }else {
            vo.setIsAppoint(0);
            vo.setShopId(drugstoreEntity.getShopId());
        }
        vo.setDevId(Integer.valueOf(drugstoreEntity.getDevId()));
        vo.setMerchantId(commonConfig.getLocalMerchantId());
        vo.setAppId(commonConfig.getLocalAppId());
        vo.setShopType(commonConfig.getShopType());
        vo.setCityName(configEntity.getCity());
        //单位为：g
        vo.setWeight(1000);
        vo.setProductType(2);
        vo.setLbsType(2);
        vo.setPayType(1);
        //是否保价 0：否
        vo.setIsInsured(0);
        // Unlike the pre-create request, the real order also carries an order source, a version
        // and an orderTime equal to the push timestamp.
        vo.setOrderSource("ZWBY");
        vo.setVersion(17);
        Long timestamp= System.currentTimeMillis()/1000;
        vo.setPushTime(timestamp);
        vo.setTimestamp(timestamp);
        vo.setOrderTime(timestamp);

        try {
            // The same signed string is posted as the body; the signature goes in the sign query
            // parameter.
            String content = JSON.toJSONString(JsonFormatUtils.transform(vo));
            String sign = NewSignUtil.sign(content, commonConfig.getLocalAppId(), commonConfig.getLocalAppSecret());
            String url = new StringBuffer(nodeConfig.getLogistics()).append("/access2/sf/local/createOrder?sign=").append(sign).toString();
            log.info("=======>调用物流服务顺丰同城创建订单接口-->URL:{},参数:{}", url, content);
            String result = HttpUtils.doPost(url, content,
                    Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用物流服务顺丰同城创建订单接口结果----->{}",result);
            if (StringUtils.isNotEmpty(result)){
                if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code")) && null != JSONObject.parseObject(result).getJSONObject("data")){
                    LocalCreateOrderResVO resVO = JSONObject.parseObject(JsonFormatUtils.convert(JSONObject.parseObject(result).getString("data")), LocalCreateOrderResVO.class);
                    // On success the converted data is returned unchanged; a success code with no
                    // data becomes an error carrying the service's msg.
                    return BaseResponse.success(resVO);
                }else {
                    return BaseResponse.error(JSON.parseObject(result).getString("msg"));
                }
            }
        }catch (Exception e){
            // Errors during the call are logged and end in a null return, the same as an empty
            // reply body.
            log.error("=======>调用物流服务异常 - 获取异常", e.getMessage());
        }
        return null;
    }

    /**
     * 本地运单轨迹
     * @param orderId
     * @param drugstoreEntity
     * @param distributionType 物流配送方式
     * @return
     */
    public BaseResponse<LocalOrderFeedResVO> localOrderFeed(String orderId, DrugstoreEntity drugstoreEntity, Integer distributionType){

        LocalOrderFeedReqVO vo = new LocalOrderFeedReqVO();
        // The shop id must match the one used when the order was created, so the same
        // distributionType rule picks the cross or normal shop.
        if (DistributionTypeEnum.CROSS_POINT.getValue().equals(distributionType)){
            vo.setShopId(drugstoreEntity.getCrossShopId());
        }else {
            vo.setShopId(drugstoreEntity.getShopId());
        }
        vo.setDevId(Integer.valueOf(drugstoreEntity.getDevId()));
        vo.setAppId(commonConfig.getLocalAppId());
        vo.setShopType(commonConfig.getShopType());
        //订单类型
        vo.setOrderType(2);
        vo.setOrderId(orderId);
        vo.setMerchantId(commonConfig.getLocalMerchantId());
        Long timestamp= System.currentTimeMillis()/1000;
        vo.setPushTime(timestamp);
        vo.setTimestamp(timestamp);

        try {
            String content = JSON.toJSONString(JsonFormatUtils.transform(vo));
            String sign = NewSignUtil.sign(content, commonConfig.getLocalAppId(), commonConfig.getLocalAppSecret());
            String url = new StringBuffer(nodeConfig.getLogistics()).append("/access2/sf/local/listOrderFeed?sign=").append(sign).toString();
            log.info("=======>调用物流服务顺丰同城订单状态查询接口-->URL:{},参数:{}", url, content);
            String result = HttpUtils.doPost(url, content,
                    Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用物流服务顺丰同城订单状态查询接口结果----->{}",result);
            if (StringUtils.isNotEmpty(result)){
                // The feed is returned only when the code is success and a data object is present;
                // otherwise the service's msg is returned as an error.
                if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code")) && null != JSONObject.parseObject(result).getJSONObject("data")){
                    LocalOrderFeedResVO resVO = JSONObject.parseObject(JsonFormatUtils.convert(JSONObject.parseObject(result).getString("data")), LocalOrderFeedResVO.class);
                    return BaseResponse.success(resVO);
                }else {
                    return BaseResponse.error(JSON.parseObject(result).getString("msg"));
                }
            }
        }catch (Exception e){
            // A failed call or an empty reply both return null, so callers cannot tell the two
            // apart from the return value.
            log.error("=======>调用物流服务异常 - 获取异常", e.getMessage());
        }
        return null;
    }

}
