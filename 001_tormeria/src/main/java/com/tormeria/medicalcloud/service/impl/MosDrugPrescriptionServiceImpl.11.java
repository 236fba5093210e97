package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.AuditStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.LogisticsStatusEnum;
import com.tormeria.medicalcloud.common.enums.PatientNoTypeEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.config.CommonConfig;
import com.tormeria.medicalcloud.config.NodeConfig;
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
import com.tormeria.medicalcloud.pojo.vo.pres.OutExportReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.OutExportResVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PresCountReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PresCountResVo;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.BYSignUtil;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.HttpUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;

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
    private ThreadPoolTaskExecutor threadPoolExecutor;


    @Override
    public BaseResponse<PresCountResVo> count(PresCountReqVo vo) {
        log.info("=======>处方统计参数:{}", JSON.toJSONString(vo));
        PresCountResVo presCountResVo = mosDrugMainMapper.countWorkTable(vo);
        return BaseResponse.success(presCountResVo);
    }


    @Override
    public BaseResponse<List<OutExportResVo>> exportOutPres(OutExportReqVo vo) {
        log.info("=======>在线问诊导出处方数据参数----->{}", JSON.toJSONString(vo));
        List<OutExportResVo> list = mosDrugMainMapper.getOutPres(vo);
        return BaseResponse.success(list);
    }

    /**
     * Confirms delivery for a prescription: it submits one order to the logistics service, then
     * records mail number, traces, extend rows, remarks and SENT status, then notifies the patient
     * in the background.
     */
    @Override
    public BaseResponse<Object> confirmDelivery(ConfireResVO vo) {
        log.info("=======>确认发货传参----->{}", JSON.toJSONString(vo));
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        // The hospital config is looked up by the prescribing organ's app code; it supplies the
        // hospital code and secret key used both in the body and in the signature.
        HospitalConfigEntity configEntity = configMapper.selectByAppcode(drugMainEntity.getPresOrgan());
        SfBatchAddOrderReqVO sfBatchAddOrderReqVO = new SfBatchAddOrderReqVO();
        sfBatchAddOrderReqVO.setAppId(commonConfig.getAppId());
        sfBatchAddOrderReqVO.setHospitalCode(configEntity.getHospitalCode());
        // The merchant id must be numeric text, since Long.valueOf throws on anything else before
        // the try block can catch it.
        sfBatchAddOrderReqVO.setMerchantId(Long.valueOf(commonConfig.getMerchantId()));
        sfBatchAddOrderReqVO.setSecretKey(configEntity.getSecretKey());

        // The logistics node base URL is joined with the batch add path; the base is expected to
        // have no trailing slash.
        String url = new StringBuffer(nodeConfig.getLogistics()).append("/access/sfmedical/batchAddOrder").toString();
        System.out.println("===" + url);
        String respStr = "";
        try {
            // 组装物流参数
            OrderThirdVO orderThirdVO = new OrderThirdVO();
            List<OrderThirdVO> list = new ArrayList<>();
            orderThirdVO.setPatientName(drugMainEntity.getPatientName());
            orderThirdVO.setPatientPhone(drugMainEntity.getPatientPhone());
            //寄件信息
            List<MosDrugLogisticsOrderRegEntity> mosDrugLogisticsOrderRegEntityList = mosDrugLogisticsOrderRegMapper.getByMainId(vo.getMainId());
            // Only the first registration row supplies the logistics order; an empty list throws
            // here and ends in the generic failure response.
            MosDrugLogisticsOrderRegEntity mosDrugLogisticsOrderRegEntity = mosDrugLogisticsOrderRegEntityList.get(0);
            MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByPrimaryKey(mosDrugLogisticsOrderRegEntity.getLogisticsOrderId());
            // The send remark is appended after four spaces to the stored remark; a null on either
            // side shows up as the text "null".
            mosDrugLogisticsOrderEntity.setRemark(mosDrugLogisticsOrderEntity.getRemark() + "    " + vo.getSendRemark());
            orderThirdVO.setBspOrderNo(mosDrugLogisticsOrderEntity.getOrderSeq());
            // Pay method and express type are fixed codes sent to the logistics service for every
            // order.
            orderThirdVO.setPayMethod("2");
            orderThirdVO.setExpressType("2");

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
            // A missing package count defaults to 1 parcel.
            orderThirdVO.setPackagesNo(mosDrugLogisticsOrderEntity.getPackageNo() == null ? 1 : mosDrugLogisticsOrderEntity.getPackageNo().intValue());

            orderThirdVO.setDepositumInfo(mosDrugLogisticsOrderEntity.getDepositumInfo());
            // A missing declared item count defaults to "1"; otherwise the number is sent as its
            // string form.
            orderThirdVO.setDepositumNo(mosDrugLogisticsOrderEntity.getDepositumNo() == null ? "1" : mosDrugLogisticsOrderEntity.getDepositumNo().toString());
            orderThirdVO.setProductCode(mosDrugLogisticsOrderEntity.getProductCode());
            orderThirdVO.setRemark(mosDrugLogisticsOrderEntity.getRemark());
            list.add(orderThirdVO);
            //签名拼接
            Map<String, String> map = new HashMap<>();
            map.put("appId", commonConfig.getAppId());
            map.put("hospitalCode", configEntity.getHospitalCode());
            map.put("merchantId", commonConfig.getMerchantId());
            // The order list is serialized here with the same library used for the body on line
            // 186, so the signed text matches what is posted.
            map.put("orderThirds", JSON.toJSONString(list));
            map.put("secretKey", configEntity.getSecretKey());
            // The timestamp is in whole seconds, and the same value is both signed and sent in the
            // request body so the two agree.
            Long timestamp = System.currentTimeMillis() / 1000;
            map.put("timestamp", timestamp.toString());
            String sign = BYSignUtil.getSignature(map, commonConfig.getAppSecret());

            BYSignUtil.checkSign(map, commonConfig.getAppSecret());
            sfBatchAddOrderReqVO.setOrderThirds(list);
            sfBatchAddOrderReqVO.setSign(sign);
            sfBatchAddOrderReqVO.setTimestamp(timestamp);
            log.info("确认发货调用物流服务访问路径->{}, 参数->{}", url, Objects.toString(sfBatchAddOrderReqVO, null));
            respStr = HttpUtils.doPost(url, JSON.toJSONString(sfBatchAddOrderReqVO), Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("确认发货调用物流服务返回信息" + respStr);
            String code = JSON.parseObject(respStr).getString("code");
            // Only a response whose code is the string "1" and whose data object is present counts
            // as accepted; any other code, including a missing one, falls to the else branch and
            // returns the remote "msg" to the caller.
            if ("1".equals(code) && JSON.parseObject(respStr).getJSONObject("data") != null) {
                BatchAddOrderResult batchAddOrderResult = JSONObject.parseObject(JSONObject.parseObject(respStr).getString("data"), BatchAddOrderResult.class);
                // The batch holds exactly one order, so the first failure message is the whole
                // story; when it is returned nothing has been written locally, and the remark
                // change from line 144 is discarded too.
                if (CollectionUtils.isNotEmpty(batchAddOrderResult.getFailResult())) {
                    return BaseResponse.error(batchAddOrderResult.getFailResult().get(0).getMessage());
                }
                // The success list is expected to hold the one submitted order; its mail number is
                // written to the logistics order, the paid trace and the sent trace.
                BatchAddOrderResult.SuccessResultBean successResultBean = batchAddOrderResult.getSuccessResult().get(0);
                //更新物流信息
                mosDrugLogisticsOrderEntity.setMainNo(successResultBean.getMailNo());
                mosDrugLogisticsOrderEntity.setLogisticsName("顺丰快递");
                // The mail number and carrier name are saved before the trace rows so the order
                // already carries its mail number when the traces are written.
                mosDrugLogisticsOrderMapper.updateByPrimaryKey(mosDrugLogisticsOrderEntity);
                //入已支付轨迹
                if (drugMainEntity.getPatientNoType() != null && drugMainEntity.getPatientNoType() != PatientNoTypeEnum.HYT_MEDICAL_INSURANCE.getValue()){
                    MosDrugLogisticsRouteEntity paidLogisticsRouteInfo = new MosDrugLogisticsRouteEntity();
                    paidLogisticsRouteInfo.setOpCode(String.valueOf(LogisticsStatusEnum.PAID.getValue()));
                    paidLogisticsRouteInfo.setRemark(LogisticsStatusEnum.PAID.getDisplay());
                    DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(drugMainEntity.getxId());
                    // With no matching drug order the paid trace is still inserted, only without
                    // an accept time.
                    if (Objects.nonNull(drugOrderEntity)) {
                        paidLogisticsRouteInfo.setAcceptTotalTime(DateUtils.formatDate(drugOrderEntity.getPayTime(), "yyyy-MM-dd hh:mm:ss"));
                    }
                    paidLogisticsRouteInfo.setMailNo(successResultBean.getMailNo());
                    paidLogisticsRouteInfo.setLogisticsOrderId(mosDrugLogisticsOrderRegEntityList.get(0).getLogisticsOrderId());
                    mosDrugLogisticsRouteMapper.insertSelective(paidLogisticsRouteInfo);
                }
                //入已发货轨迹
                MosDrugLogisticsRouteEntity sentLogisticsRouteInfo = new MosDrugLogisticsRouteEntity();
                sentLogisticsRouteInfo.setOpCode(String.valueOf(LogisticsStatusEnum.SENT.getValue()));
                sentLogisticsRouteInfo.setRemark(LogisticsStatusEnum.SENT.getDisplay());
                // The sent trace is stamped with the current time when delivery is confirmed, not
                // the time the remote service accepted the order.
                sentLogisticsRouteInfo.setAcceptTotalTime(DateUtils.formatDate(new Date(), "yyyy-MM-dd hh:mm:ss"));
                sentLogisticsRouteInfo.setLogisticsOrderId(mosDrugLogisticsOrderRegEntity.getLogisticsOrderId());
                sentLogisticsRouteInfo.setMailNo(successResultBean.getMailNo());
                mosDrugLogisticsRouteMapper.insertSelective(sentLogisticsRouteInfo);
                //发货成功后 修改发送信息
                List<String> mainList = mosDrugLogisticsOrderRegEntityList.stream().map(drugLogisticsOrderRegEntity -> drugLogisticsOrderRegEntity.getMainId()).collect(Collectors.toList());
                mainList.stream().forEach(mainId -> {
                            DrugExtendEntity drugExtendEntity = drugExtendMapper.getByMainId(mainId);
                            // A missing extend row is created with deploy time and audit status
                            // PASS, but sender, send time and send remark are set only on the
                            // update path.
                            if (drugExtendEntity == null) {
                                drugExtendEntity = new DrugExtendEntity();
                                drugExtendEntity.setDeployTime(DateUtils.getThisDateTime(new Date()));
                                drugExtendEntity.setMainId(mainId);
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
                            DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
                            remarkEntity.setRemarkType(RemarkTypeEnum.CONFIRMSHIPMENT.getValue());
                            remarkEntity.setMainId(mainId);
                            remarkEntity.setRemarkUser(vo.getSender());
                            remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                            remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                            remarkEntity.setxId(GenSeqUtils.getUniqueNo());
                            drugRemarkMapper.insert(remarkEntity);

                            //更新发货状态为已发货
                            DrugMainEntity tempDrugMainEntity = mosDrugMainMapper.queryById(mainId);
                            tempDrugMainEntity.setItemStatus(DrugMainStatusEnum.SENT.getValue());
                            mosDrugMainMapper.update(tempDrugMainEntity);
                        }
                );

                //开启异步线程推送信息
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
                    pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify", pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()), data, "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
                    try {
                        UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                        // The SMS signature is read from the "patientCode" key under "signCode" in
                        // the client code JSON; if either level is missing, the exception is
                        // logged and only the SMS is skipped.
                        String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                        Map hashMap = new HashMap<>();
                        hashMap.put("doctorName", drugMainEntity.getPresDoctorName());
                        pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "yyy-apps", drugMainEntity.getPatientPhone(), hashMap);
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }
                });
                return BaseResponse.success("已发货");
            } else {
                return BaseResponse.error(JSON.parseObject(respStr).getString("msg"));
            }
        } catch (Exception e) {
            log.error("发货失败{}", e);
            return BaseResponse.error("发货失败，请联系管理员");
        }
    }

}
