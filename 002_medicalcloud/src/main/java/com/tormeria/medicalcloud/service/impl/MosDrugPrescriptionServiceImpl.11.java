package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.common.enums.AuditStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.LogisticsStatusEnum;
import com.tormeria.medicalcloud.common.enums.PatientNoTypeEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.config.CommonConfig;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.exception.AsynException;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.DrugExtendMapper;
import com.tormeria.medicalcloud.mapper.HospitalConfigMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsRouteMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugRemarkMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugExtendEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.pojo.entity.HospitalConfigEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderRegEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsRouteEntity;
import com.tormeria.medicalcloud.pojo.vo.ConfireResVO;
import com.tormeria.medicalcloud.pojo.vo.OrderThirdVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.BatchAddOrderResult;
import com.tormeria.medicalcloud.pojo.vo.logistics.SfBatchAddOrderReqVO;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.BYSignUtil;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.medicalcloud.utils.RabbitMqUtils;
import java.util.ArrayList;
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
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;

/**
 * Handles confirmation of prescription drug delivery. One configured hospital records the shipment
 * locally, and every other hospital books the shipment through the external logistics service.
 */
@Service
public class MosDrugPrescriptionServiceImpl implements MosDrugPrescriptionService {
    private static final Logger log = LoggerFactory.getLogger(MosDrugPrescriptionServiceImpl.class);
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;
    @Autowired
    private MosDrugRemarkMapper drugRemarkMapper;

    @Autowired
    private DrugExtendMapper drugExtendMapper;

    @Autowired
    private PushManage pushManage;

    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Autowired
    private SpecialNodeConfig specialNodeConfig;
    @Autowired
    private NodeConfig nodeConfig;

    @Autowired
    private CommonConfig commonConfig;

    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    @Autowired
    private MosDrugLogisticsRouteMapper mosDrugLogisticsRouteMapper;

    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;

    @Autowired
    private HospitalConfigMapper configMapper;

    @Autowired
    private RabbitTemplate rabbitTemplate;

    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;


    /**
     * 确认发货
     */
    @Override
    public BaseResponse<Object> confirmDelivery(ConfireResVO vo) {
        // Entry point for confirming delivery. The request is logged in full as JSON before any
        // check.
        log.info("=======>确认发货传参----->{}", JSON.toJSONString(vo));
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        //特殊处理
        if (specialNodeConfig.getNcdxdefsyy().equals(drugMainEntity.getHospitalNameFirstLetter())) {
            //数据非空判断
            if (vo.getSendType() == null || vo.getSendType() == 0) {
                // Returns a success response carrying a prompt text and saves nothing, so callers
                // must read the message and not only the status.
                return BaseResponse.success("请选择发货方式");
            }
            // The special branch expects a logistics order to already exist for this main record.
            MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByMainId(drugMainEntity.getxId());
            mosDrugLogisticsOrderEntity.setSendType(vo.getSendType());
            //选择物流
            if (vo.getSendType() == 1) {
                mosDrugLogisticsOrderEntity.setLogisticsName(vo.getLogisticsName());
                mosDrugLogisticsOrderEntity.setMainNo(vo.getMainNo());
            } else {
                //选择配送员
                mosDrugLogisticsOrderEntity.setDistributor(vo.getDistributor());
                mosDrugLogisticsOrderEntity.setDistributorPhone(vo.getDistributorPhone());
            }

            mosDrugLogisticsOrderEntity.setRemark(vo.getSendRemark());
            mosDrugLogisticsOrderMapper.updateByPrimaryKey(mosDrugLogisticsOrderEntity);
            //确认发货
            List<String> mainList = new ArrayList<>();
            mainList.add(vo.getMainId());
            // The list holds only the requested id, so the lambda always works on the main record
            // loaded above.
            mainList.stream().forEach(mainId -> {
                DrugExtendEntity drugExtendEntity = drugExtendMapper.getByMainId(mainId);
                if (drugExtendEntity == null) {
                    drugExtendEntity = new DrugExtendEntity();
                    drugExtendEntity.setDeployTime(DateUtils.getThisDateTime(new Date()));
                    drugExtendEntity.setMainId(drugMainEntity.getxId());
                    drugExtendEntity.setxId(GenSeqUtils.getUniqueNo());
                    drugExtendEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                    drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                    drugExtendEntity.setAuditStatus(AuditStatusEnum.PASS_STATUS.getValue());
                    drugExtendMapper.insert(drugExtendEntity);
                } else {
                    drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                    drugExtendEntity.setSender(vo.getSender());
                    drugExtendEntity.setSendTime(new Date());
                    drugExtendEntity.setSendRemark(vo.getSendRemark());
                    drugExtendMapper.updateById(drugExtendEntity);
                }

                //记录单据信息
                DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
                remarkEntity.setRemarkType(RemarkTypeEnum.CONFIRMSHIPMENT.getValue());
                remarkEntity.setMainId(mainId);
                remarkEntity.setRemarkUser(vo.getSender());
                remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                remarkEntity.setxId(GenSeqUtils.getUniqueNo());
                drugRemarkMapper.insert(remarkEntity);

                // The status, the three-day failure time and the delayed message must stay
                // together. The delay below equals the same three days.
                drugMainEntity.setItemStatus(DrugMainStatusEnum.SENT.getValue());
                drugMainEntity.setxUpdateTime(new Date());
                drugMainEntity.setFailureTime(DateTimeUtil.addDay(new Date(),3));
                //延迟3天（259200秒）的物流订单消息
                RabbitMqUtils.senderDelayedLogisticsOrder(rabbitTemplate, mosDrugLogisticsOrderEntity.getOrderSeq(), 259200);
                // The main record is saved after the delayed message is queued. If saving fails,
                // the message has already been sent.
                mosDrugMainMapper.update(drugMainEntity);
            });
            // The push runs on its own thread and is skipped when the patient has no user id. Its
            // outcome never changes the response.
            new Thread(() -> {
                Map<String, Map<String, Object>> data = new LinkedHashMap<>();
                Map<String, Object> map1 = new HashMap<>();
                map1.put("value", drugMainEntity.getPresDoctorName());
                data.put("doctorName", map1);
                Map<String, Object> map2 = new HashMap<>();
                map2.put("value", "药品调配完成");
                data.put("issue", map2);
                Map<String, Object> map3 = new HashMap<>();
                map3.put("value", "药品已调配完成，正在安排物流进行发货。");
                data.put("info", map3);
                if (StringUtils.isNotEmpty(drugMainEntity.getPatientUserId())) {
                    // The page path carries the main id so the notification opens this
                    // prescription.
                    pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify", pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()), data, "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
                }
            }).start();
            return BaseResponse.success("发货信息填写成功");
        }

        // Hospital signing data is looked up by prescribing organisation. It is used before the
        // try, so a missing configuration row throws out of the method.
        HospitalConfigEntity configEntity = configMapper.selectByAppcode(drugMainEntity.getPresOrgan());
        SfBatchAddOrderReqVO sfBatchAddOrderReqVO = new SfBatchAddOrderReqVO();
        sfBatchAddOrderReqVO.setAppId(commonConfig.getAppId());
        sfBatchAddOrderReqVO.setHospitalCode(configEntity.getHospitalCode());
        sfBatchAddOrderReqVO.setMerchantId(Long.valueOf(commonConfig.getMerchantId()));
        sfBatchAddOrderReqVO.setSecretKey(configEntity.getSecretKey());
        String url = new StringBuffer(nodeConfig.getLogistics())
                .append(URLConstant.LOGISTICS_ORDER).toString();
        System.out.println("===" + url);
        String respStr = "";
        try {
            //数据库查询订单参数
            OrderThirdVO orderThirdVO = new OrderThirdVO();
            List<OrderThirdVO> list = new ArrayList<>();
            orderThirdVO.setPatientName(drugMainEntity.getPatientName());
            orderThirdVO.setPatientPhone(drugMainEntity.getPatientPhone());

            List<MosDrugLogisticsOrderRegEntity> mosDrugLogisticsOrderRegEntityList = mosDrugLogisticsOrderRegMapper.getByMainId(vo.getMainId());
            // Only the first registration row supplies the logistics order. An empty list throws
            // here, and the outer catch turns that into the generic failure response.
            MosDrugLogisticsOrderRegEntity mosDrugLogisticsOrderRegEntity= mosDrugLogisticsOrderRegEntityList.get(0);

            MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByPrimaryKey(mosDrugLogisticsOrderRegEntity.getLogisticsOrderId());
            // The new send remark is appended to the stored remark with four spaces between them.
            // It travels to the logistics service through the order remark.
            mosDrugLogisticsOrderEntity.setRemark(mosDrugLogisticsOrderEntity.getRemark() + "    " + vo.getSendRemark());
            orderThirdVO.setBspOrderNo(mosDrugLogisticsOrderEntity.getOrderSeq());
            orderThirdVO.setPayMethod(mosDrugLogisticsOrderEntity.getLogisticsPayMethod().toString());
            orderThirdVO.setExpressType(mosDrugLogisticsOrderEntity.getExpressType().toString());
            orderThirdVO.setSrcName(mosDrugLogisticsOrderEntity.getSrcName());
            orderThirdVO.setSrcPhone(mosDrugLogisticsOrderEntity.getSrcPhone());
            orderThirdVO.setSrcProvince(mosDrugLogisticsOrderEntity.getSrcProvince());
            orderThirdVO.setSrcCity(mosDrugLogisticsOrderEntity.getSrcCity());
            orderThirdVO.setSrcAddress(mosDrugLogisticsOrderEntity.getSrcAddress());
            orderThirdVO.setSrcDistrict(mosDrugLogisticsOrderEntity.getSrcDistrict());
            orderThirdVO.setDestName(mosDrugLogisticsOrderEntity.getDestName());
            orderThirdVO.setDestPhone(mosDrugLogisticsOrderEntity.getDestPhone());
            orderThirdVO.setDestProvince(mosDrugLogisticsOrderEntity.getDestProvince());
            orderThirdVO.setDestCity(mosDrugLogisticsOrderEntity.getDestCity());
            orderThirdVO.setDestAddress(mosDrugLogisticsOrderEntity.getDestDetailAddress());
            orderThirdVO.setDestDistrict(mosDrugLogisticsOrderEntity.getDestDistrict());
            orderThirdVO.setParcelWeighs(mosDrugLogisticsOrderEntity.getParcelWeighs());
            // A missing package count defaults to 1 parcel. A missing depositum count below
            // defaults to the string "1".
            orderThirdVO.setPackagesNo(mosDrugLogisticsOrderEntity.getPackageNo() == null ? 1 : mosDrugLogisticsOrderEntity.getPackageNo().intValue());
            orderThirdVO.setDepositumInfo(mosDrugLogisticsOrderEntity.getDepositumInfo());
            orderThirdVO.setDepositumNo(mosDrugLogisticsOrderEntity.getDepositumNo() == null ? "1" : mosDrugLogisticsOrderEntity.getDepositumNo().toString());
            orderThirdVO.setMonthlyCard(mosDrugLogisticsOrderEntity.getMonthlyCard());
            orderThirdVO.setProductCode(mosDrugLogisticsOrderEntity.getProductCode());
            orderThirdVO.setRemark(mosDrugLogisticsOrderEntity.getRemark());
            list.add(orderThirdVO);

            //签名参数拼接
            Map<String, String> map = new HashMap<>();
            map.put("appId", commonConfig.getAppId());
            map.put("hospitalCode", configEntity.getHospitalCode());
            map.put("merchantId", commonConfig.getMerchantId());
            // The order list is signed as its JSON text. The request body serialises the same list
            // object, and its content must not change between signing and sending.
            map.put("orderThirds",JSON.toJSONString(list));
            map.put("secretKey", configEntity.getSecretKey());
            // The timestamp is in seconds. The same value goes into the signed map and into the
            // request body, so both must come from this one variable.
            Long timestamp = System.currentTimeMillis() / 1000;
            map.put("timestamp", timestamp.toString());
            String sign = BYSignUtil.getSignature(map, commonConfig.getAppSecret());
            BYSignUtil.checkSign(map, commonConfig.getAppSecret());

            sfBatchAddOrderReqVO.setOrderThirds(list);
            sfBatchAddOrderReqVO.setSign(sign);
            sfBatchAddOrderReqVO.setTimestamp(timestamp);

            log.info("确认发货调用物流服务访问路径->{}, 参数->{}", url, Objects.toString(sfBatchAddOrderReqVO, null));
            respStr = HttpUtils.doPost(url, JSON.toJSONString(sfBatchAddOrderReqVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("确认发货调用物流服务返回信息" + respStr);

            // The logistics service reports success as code "1" with a non-null data object.
            // Anything else returns that service's "msg" to the caller, and nothing is written
            // locally.
            String code = JSON.parseObject(respStr).getString("code");
            if ("1".equals(code) && JSON.parseObject(respStr).getJSONObject("data") != null) {
                BatchAddOrderResult batchAddOrderResult = JSONObject.parseObject(JSONObject.parseObject(respStr).getString("data"), BatchAddOrderResult.class);
                // If any order failed, only the first failure message is returned. The remark
                // appended above and the mail number are never saved on this path, because the
                // only persisting update sits in the else branch.
                if (CollectionUtils.isNotEmpty(batchAddOrderResult.getFailResult())) {
                    return BaseResponse.error(batchAddOrderResult.getFailResult().get(0).getMessage());
                }
                else{
                    // Exactly one order was sent, so the first success entry carries the mail
                    // number for it.
                    BatchAddOrderResult.SuccessResultBean successResultBean = batchAddOrderResult.getSuccessResult().get(0);
                    mosDrugLogisticsOrderEntity.setMainNo(successResultBean.getMailNo());
                    mosDrugLogisticsOrderMapper.updateByPrimaryKey(mosDrugLogisticsOrderEntity);
                    // The PAID route entry is written only when the patient number type is set and
                    // differs from the HYT medical insurance type. It goes in before the SENT
                    // entry, so the route reads in order.
                    if(drugMainEntity.getPatientNoType()!=null&&drugMainEntity.getPatientNoType() !=PatientNoTypeEnum.HYT_MEDICAL_INSURANCE.getValue()) {
                        //已支付物流状态
                        MosDrugLogisticsRouteEntity paidLogisticsRouteInfo = new MosDrugLogisticsRouteEntity();
                        paidLogisticsRouteInfo.setOpCode(String.valueOf(LogisticsStatusEnum.PAID.getValue()));
                        paidLogisticsRouteInfo.setRemark(LogisticsStatusEnum.PAID.getDisplay());
                        DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(drugMainEntity.getxId());
                        if (Objects.nonNull(drugOrderEntity)){
                            // The accept time is the order's pay time when a drug order exists.
                            // Otherwise the PAID entry is stored without a time.
                            paidLogisticsRouteInfo.setAcceptTotalTime(DateUtils.formatDate(drugOrderEntity.getPayTime(),"yyyy-MM-dd HH:mm:ss"));
                        }

                        paidLogisticsRouteInfo.setMailNo(successResultBean.getMailNo());
                        // The PAID entry and the SENT entry both point at the first registration
                        // row's logistics order, the same order whose mail number was just saved.
                        paidLogisticsRouteInfo.setLogisticsOrderId(mosDrugLogisticsOrderRegEntityList.get(0).getLogisticsOrderId());
                        mosDrugLogisticsRouteMapper.insertSelective(paidLogisticsRouteInfo);
                    }
                    //已发货物流状态
                    MosDrugLogisticsRouteEntity sentLogisticsRouteInfo = new MosDrugLogisticsRouteEntity();
                    sentLogisticsRouteInfo.setOpCode(String.valueOf(LogisticsStatusEnum.SENT.getValue()));
                    sentLogisticsRouteInfo.setRemark(LogisticsStatusEnum.SENT.getDisplay());
                    sentLogisticsRouteInfo.setAcceptTotalTime(DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    sentLogisticsRouteInfo.setLogisticsOrderId(mosDrugLogisticsOrderRegEntity.getLogisticsOrderId());
                    sentLogisticsRouteInfo.setMailNo(successResultBean.getMailNo());
                    mosDrugLogisticsRouteMapper.insertSelective(sentLogisticsRouteInfo);

                    // Every prescription registered under this logistics order is marked as sent,
                    // not just the requested one. Several main records can share one parcel.
                    List<String> mainList  = mosDrugLogisticsOrderRegEntityList.stream().map(drugLogisticsOrderRegEntity ->
                            drugLogisticsOrderRegEntity.getMainId()).collect(Collectors.toList());

                    //确认发货
                    mainList.stream().forEach(mainId->{
                        DrugExtendEntity drugExtendEntity = drugExtendMapper.getByMainId(mainId);
                        if(drugExtendEntity == null){
                            drugExtendEntity = new DrugExtendEntity();
                            drugExtendEntity.setDeployTime(DateUtils.getThisDateTime(new Date()));
                            drugExtendEntity.setMainId(drugMainEntity.getxId());
                            drugExtendEntity.setxId(GenSeqUtils.getUniqueNo());
                            drugExtendEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                            drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                            drugExtendEntity.setAuditStatus(AuditStatusEnum.PASS_STATUS.getValue());
                            drugExtendMapper.insert(drugExtendEntity);
                        }else {
                            drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                            drugExtendEntity.setSender(vo.getSender());
                            drugExtendEntity.setSendTime(new Date());
                            drugExtendEntity.setSendRemark(vo.getSendRemark());
                            drugExtendMapper.updateById(drugExtendEntity);
                        }

                        //记录单据信息
                        DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
                        remarkEntity.setRemarkType(RemarkTypeEnum.CONFIRMSHIPMENT.getValue());
                        remarkEntity.setMainId(mainId);
                        remarkEntity.setRemarkUser(vo.getSender());
                        remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                        remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                        remarkEntity.setxId(GenSeqUtils.getUniqueNo());
                        drugRemarkMapper.insert(remarkEntity);

                        // Each main record is reloaded and only its status is changed. Unlike the
                        // special branch, this path sets no failure time and queues no delayed
                        // logistics message.
                        DrugMainEntity tempDrugMainEntity = mosDrugMainMapper.queryById(mainId);
                        tempDrugMainEntity.setItemStatus(DrugMainStatusEnum.SENT.getValue());
                        mosDrugMainMapper.update(tempDrugMainEntity);

                    });
                    // The WeChat push and the SMS run on the pool after "已发货" has already been
                    // decided. A failure there is logged and rethrown as AsynException on the pool
                    // thread and never reaches the caller.
                    threadPoolExecutor.execute(() -> {
                        Map<String, Map<String, Object>> data = new LinkedHashMap<>();
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("value", drugMainEntity.getPresDoctorName());
                        data.put("doctorName", map1);
                        Map<String, Object> map2 = new HashMap<>();
                        map2.put("value", "药品调配完成");
                        data.put("issue", map2);
                        Map<String, Object> map3 = new HashMap<>();
                        map3.put("value", "药品已调配完成，正在安排物流进行发货。");
                        data.put("info", map3);
                        pushManage.iWeChatPush(drugMainEntity.getPresOrgan(),"inquiry_common_notify",pushManage.getOpenId(drugMainEntity.getPresOrgan(),drugMainEntity.getPatientUserId()),
                                data,"/prescription/pages/checkDrugPay/checkDrugPay?mainId="+drugMainEntity.getxId());
                        try {
                            UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                            // The SMS sign code is read from the "signCode.patientCode" path of
                            // the hospital's "sms" client configuration JSON. A missing key throws
                            // and is handled by the catch below.
                            String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                            Map hashMap = new HashMap();
                            hashMap.put("doctorName",drugMainEntity.getPresDoctorName());
                            //发送短信
                            pushManage.iSMSPush("ali",drugMainEntity.getPresOrgan(),signCode,"yyy-apps",drugMainEntity.getPatientPhone(),hashMap);
                        }catch (Exception e){
                            log.error(e.getMessage(), e);
                            throw new AsynException(e.getMessage());
                        }
                    });
                    return BaseResponse.success("已发货");
                }
            } else {
                return BaseResponse.error(JSON.parseObject(respStr).getString("msg"));
            }
        } catch (Exception e) {
            log.error("发货失败" + e.getMessage());
            return BaseResponse.error("发货失败，请联系管理员");
        }
    }

}
