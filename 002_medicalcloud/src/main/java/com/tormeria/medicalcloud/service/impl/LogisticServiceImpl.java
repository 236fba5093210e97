/*
 * Runs the delivery side of dispensed prescriptions: freight estimates before an order exists, the
 * hospital's sender address, an Excel export of shipped orders, shipping confirmation, carrier
 * status callbacks and the patient's final sign-off. Each shipping path first asks
 * hytPrescriptionService.sendPresDetail for the prescriptions tied to one logistics order. It then
 * writes the logistics order, route, extend, remark and main-prescription rows through the
 * injected mappers. A prescription's itemStatus moves to SENT on shipment, to SIGN_IN on a
 * finished callback and to FINISH on sign-off. newPatientSignFinished acts only on SIGN_IN rows,
 * so the callback must come before it. Patient notifications run on a new thread after the
 * database writes; the class holds no mutable state of its own.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.medicalcloud.common.enums.AuditStatusEnum;
import com.tormeria.medicalcloud.common.enums.DistributionTypeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.GyhhStatusEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.common.enums.SysOrderStatus;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.exception.AsynException;
import com.tormeria.medicalcloud.manage.LogisticsManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.DrugExtendMapper;
import com.tormeria.medicalcloud.mapper.HospitalConfigMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsRouteMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosDrugRemarkMapper;
import com.tormeria.medicalcloud.mapper.MosDrugstoreMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugExtendEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.HospitalConfigEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderRegEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsRouteEntity;
import com.tormeria.medicalcloud.pojo.vo.OrderThirdVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.AddressQueryReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.BatchAddOrderResult;
import com.tormeria.medicalcloud.pojo.vo.logistics.BusCallbackMsgDTO;
import com.tormeria.medicalcloud.pojo.vo.logistics.ComfireSendReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.ExtraQueryReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.FreightQueryReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.LocalCreateOrderReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.LocalCreateOrderResVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.OrderDetailVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.OrderExpressAddReq;
import com.tormeria.medicalcloud.pojo.vo.logistics.OrderExpressAddResp;
import com.tormeria.medicalcloud.pojo.vo.logistics.OrderExpressSieveReq;
import com.tormeria.medicalcloud.pojo.vo.logistics.OrderExpressValuationReq;
import com.tormeria.medicalcloud.pojo.vo.logistics.ReceiveVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.SieveOrderReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.SieveOrderResVO;
import com.tormeria.medicalcloud.pojo.vo.main.SendMainDetailData;
import com.tormeria.medicalcloud.pojo.vo.main.SendPresDetailReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.SendPresDetailResVO;
import com.tormeria.medicalcloud.pojo.vo.pres.PatientSignFinished;
import com.tormeria.medicalcloud.service.DrugExtendService;
import com.tormeria.medicalcloud.service.LogisticService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.hyt.HytPrescriptionService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.excel.LogisticInfo;

import java.math.BigDecimal;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 物流服务
 */
@Service
public class LogisticServiceImpl implements LogisticService {
    /**
     * 日志
     */
    private static final Logger log = LoggerFactory.getLogger(LogisticServiceImpl.class);

    /**
     * 物流service
     */
    @Autowired
    private LogisticsManage logisticsManage;
    /**
     * 物流订单 mapper
     */
    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    /**
     * 物流订单关联 mapper
     */
    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;
    /**
     * 处方主表 mapper
     */
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;
    /**
     * 处方service
     */
    @Autowired
    private MosDrugPrescriptionService prescriptionService;

    /**
     * 处方扩展service
     */
    @Autowired
    private DrugExtendService drugExtendService;

    /**
     * Used by exportExcel to count the drug lines of each prescription.
     */
    @Autowired
    private MosDrugPrescriptionMapper mosDrugPrescriptionMapper;

    /**
     * Hospital configuration found by appCode; its province, city, district and detail address
     * form the sender address for quotes, and it is handed to the carrier calls.
     */
    @Autowired
    private HospitalConfigMapper hospitalConfigMapper;

    /**
     * Supplies the appCode whose freight quotes in extraQuery must carry coordinates.
     */
    @Autowired
    private SpecialNodeConfig specialNodeConfig;

    /**
     * Resolves a logistics order id into its patient, doctor, appCode and list of prescription
     * entries; every shipping, callback and sign-off method starts from this lookup.
     */
    @Autowired
    private HytPrescriptionService hytPrescriptionService;

    /**
     * Read and written directly by the shipping methods to upsert sender and send-time data per
     * prescription; exportExcel reads the same rows through drugExtendService.
     */
    @Autowired
    private DrugExtendMapper drugExtendMapper;

    /**
     * Receives one timeline remark per prescription for each shipment, callback or sign-off step.
     */
    @Autowired
    private MosDrugRemarkMapper drugRemarkMapper;

    /**
     * Sends the patient notification and supplies the per-app SMS client configuration.
     */
    @Autowired
    private PushManage pushManage;

    /**
     * Looked up only on the local delivery branch of confirmSend, by the store id of the first
     * prescription entry.
     */
    @Autowired
    private MosDrugstoreMapper mosDrugstoreMapper;

    /**
     * Route rows record each delivery event against a logistics order id and mail number.
     */
    @Autowired
    private MosDrugLogisticsRouteMapper mosDrugLogisticsRouteMapper;

    /**
     * Key under which each template field's value is stored in the notification payload maps.
     */
    private static final String VALUE = "value";


    /**
     * Freight quote for the older carrier path: it validates the destination, checks that the
     * prescription and the hospital config exist, asks sieveOrder whether the route from the
     * hospital to the destination can be served, and only then returns freightQuery's answer. A
     * failed or thrown sieve ends with the generic error.
     */
    @Override
    public BaseResponse<String> extraQuery(ExtraQueryReqVO vo) {
        // The caller's expressType is overwritten before anything else, and because vo is later
        // copied into the freight request, the quote always uses "2".
        vo.setExpressType("2");
        // StringUtils.isEmpty counts null and "" as missing, so a value of only spaces passes this
        // check.
        if(StringUtils.isEmpty(vo.getDestProvince()) || StringUtils.isEmpty(vo.getDestCity()) || StringUtils.isEmpty(vo.getDestDistrict()) || StringUtils.isEmpty(vo.getDestAddress()) || StringUtils.isEmpty(vo.getAppCode())){
            return BaseResponse.error("信息缺失");
        }
        // The prescription is only checked for existence here; none of its fields feed the quote.
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        if(drugMainEntity == null){
            return BaseResponse.error("处方信息不存在");
        }
        HospitalConfigEntity configEntity = hospitalConfigMapper.selectByAppcode(vo.getAppCode());
        if(configEntity == null){
            return BaseResponse.error("系统异常");
        }
        // Only for the configured hyt appCode, and only when a mainId is given, both latitude and
        // longitude must be present before quoting.
        if(specialNodeConfig.getHyt().equals(vo.getAppCode()) && StringUtils.isNotEmpty(vo.getMainId())){
            if(vo.getLatitude() == null || vo.getLongitude() == null){
                return BaseResponse.error("经纬度缺失");
            }

            if(drugMainEntity == null){
                return BaseResponse.error("处方信息不存在");
            }
        }

        SieveOrderReqVO sieveOrderReqVO = new SieveOrderReqVO();
        // Address parts are joined with no separator, so "Guangdong" + "Shenzhen" + "Nanshan" +
        // "Road 1" is sent as "GuangdongShenzhenNanshanRoad 1"; the sender side is built the same
        // way from the hospital config.
        sieveOrderReqVO.setDestAddress(vo.getDestProvince()+vo.getDestCity()+vo.getDestDistrict()+vo.getDestAddress());
        sieveOrderReqVO.setSrcAddress(configEntity.getProvince() + configEntity.getCity() + configEntity.getDistrict() + configEntity.getDetailAddress());
        SieveOrderResVO sieveOrderResVO = null;
        // Any exception from the sieve call is logged and swallowed, leaving the result null, so
        // it ends in the same generic error as a sieve that returns flag false.
        try {
            sieveOrderResVO = logisticsManage.sieveOrder(sieveOrderReqVO, configEntity);
        } catch (Exception e) {
            log.error("ERROR",e);
        }
        if(sieveOrderResVO != null && sieveOrderResVO.isFlag()){
            FreightQueryReqVO freightQueryReqVO = new FreightQueryReqVO();
            // Copies every same-named property from vo, including the forced expressType and the
            // destination parts; the four source fields are then set from the hospital config,
            // whatever vo held.
            BeanUtils.copyProperties(vo,freightQueryReqVO);
            freightQueryReqVO.setSrcProvince(configEntity.getProvince());
            freightQueryReqVO.setSrcCity(configEntity.getCity());
            freightQueryReqVO.setSrcDistrict(configEntity.getDistrict());
            freightQueryReqVO.setSrcAddress(configEntity.getDetailAddress());
            // The caller's logisticsType is passed through unchanged together with the hospital
            // config, and the manager's response is returned as is.
            return logisticsManage.freightQuery(vo.getLogisticsType(),freightQueryReqVO, configEntity);
        }
        return BaseResponse.error("系统异常");
    }

    /**
     * Freight quote for the newer carrier path. It runs the same sieve-then-valuation sequence
     * through newSieveOrder and the single-argument freightQuery, but unlike extraQuery it does
     * not force expressType and does not require coordinates for any appCode.
     */
    @Override
    public BaseResponse<String> newExtraQuery(ExtraQueryReqVO vo) {
        if(StringUtils.isEmpty(vo.getDestProvince()) || StringUtils.isEmpty(vo.getDestCity()) || StringUtils.isEmpty(vo.getDestDistrict()) || StringUtils.isEmpty(vo.getDestAddress()) || StringUtils.isEmpty(vo.getAppCode())){
            return BaseResponse.error("信息缺失");
        }
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        if(drugMainEntity == null){
            return BaseResponse.error("处方信息不存在");
        }
        HospitalConfigEntity configEntity = hospitalConfigMapper.selectByAppcode(vo.getAppCode());
        OrderExpressSieveReq orderExpressSieveReq = new OrderExpressSieveReq();
        orderExpressSieveReq.setDestCity(vo.getDestCity());
        // The destination is sent both as separate province, city and district and as one
        // unseparated string of all four parts.
        orderExpressSieveReq.setDestDetail(vo.getDestProvince()+vo.getDestCity()+vo.getDestDistrict()+vo.getDestAddress());
        orderExpressSieveReq.setDestDistrict(vo.getDestDistrict());
        orderExpressSieveReq.setDestProvince(vo.getDestProvince());
        orderExpressSieveReq.setSrcCity(configEntity.getCity());
        orderExpressSieveReq.setSrcDistrict(configEntity.getDistrict());
        orderExpressSieveReq.setSrcProvince(configEntity.getProvince());
        orderExpressSieveReq.setSrcDetail(configEntity.getProvince() + configEntity.getCity() + configEntity.getDistrict() + configEntity.getDetailAddress());
        SieveOrderResVO sieveOrderResVO = null;
        try {
            sieveOrderResVO = logisticsManage.newSieveOrder(orderExpressSieveReq);
        } catch (Exception e) {
            log.error("ERROR",e);
        }
        if(sieveOrderResVO != null && sieveOrderResVO.isFlag()){
            OrderExpressValuationReq orderExpressValuationReq = new OrderExpressValuationReq();
            orderExpressValuationReq.setDestCity(vo.getDestCity());
            orderExpressValuationReq.setDestDetail(vo.getDestProvince()+vo.getDestCity()+vo.getDestDistrict()+vo.getDestAddress());
            orderExpressValuationReq.setDestDistrict(vo.getDestDistrict());
            orderExpressValuationReq.setDestProvince(vo.getDestProvince());
            // The valuation is always for one mail with parcel weights left null; orderId carries
            // the prescription id rather than a logistics order id.
            orderExpressValuationReq.setMailNum(1);
            orderExpressValuationReq.setOrderId(vo.getMainId());
            orderExpressValuationReq.setParcelWeighs(null);
            orderExpressValuationReq.setSrcCity(configEntity.getCity());
            orderExpressValuationReq.setSrcDistrict(configEntity.getDistrict());
            orderExpressValuationReq.setSrcProvince(configEntity.getProvince());
            orderExpressValuationReq.setSrcDetail(configEntity.getProvince() + configEntity.getCity() + configEntity.getDistrict() + configEntity.getDetailAddress());
            return logisticsManage.freightQuery(orderExpressValuationReq);
        }
        return BaseResponse.error("系统异常");
    }

    /**
     * Returns the hospital's sender address as one unseparated string of province, city, district
     * and detail address, or an error telling the caller to have the hospital configured when the
     * appCode has no config row.
     */
    @Override
    public BaseResponse<String> addressQuery(AddressQueryReqVO vo) {
        HospitalConfigEntity configEntity = hospitalConfigMapper.selectByAppcode(vo.getAppCode());
        if(configEntity != null){
            return BaseResponse.success(configEntity.getProvince() + configEntity.getCity() + configEntity.getDistrict() + configEntity.getDetailAddress());
        }
        return BaseResponse.error("请联系管理员配置医院信息");
    }

    /**
     * Builds the rows of the logistics Excel export. Orders are filtered by appCode, the
     * shipping-stage statuses from getDrugStatus, the caller's status, search text, time range and
     * id list; each order then yields one row per linked prescription, repeating the order fields
     * on each row. Returns null, not an empty list, when no order matches.
     */
    @Override
    public List<LogisticInfo> exportExcel(String appCode, Integer timeType, String startTime
            , String endTime, Integer status, String search,List<Long> listId) {
        log.info("========>数据导入入参------>appCode={},timeType={},startTime={},endTime={},status{},search,listId",appCode,timeType,startTime,endTime,status,search,listId);
        // listId is logged again on its own as JSON.
        log.info("======="+ JSONObject.toJSONString(listId));
        List<Integer> listStatus = new ArrayList<>();
        getDrugStatus(listStatus);
        List<MosDrugLogisticsOrderEntity> list = mosDrugLogisticsOrderMapper.getList(appCode,listStatus
                , status,search,timeType,startTime,endTime,listId);

        if(CollectionUtils.isNotEmpty(list)){
            List<LogisticInfo> infoList  = new ArrayList<>();
            // The row number runs across the whole export, not per order: order A with two
            // prescriptions and order B with one give ids 1, 2 and 3.
            Integer i=1;
            for (MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity : list) {
                List<MosDrugLogisticsOrderRegEntity> mosDrugLogisticsOrderRegEntityList = mosDrugLogisticsOrderRegMapper.getByLogisticsOrderId(mosDrugLogisticsOrderEntity.getId());
                for (MosDrugLogisticsOrderRegEntity mosDrugLogisticsOrderRegEntity : mosDrugLogisticsOrderRegEntityList) {
                    DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mosDrugLogisticsOrderRegEntity.getMainId());
                    DrugPrescriptionEntity prescriptionEntity = prescriptionService.queryByMainId(mosDrugLogisticsOrderRegEntity.getMainId());
                    LogisticInfo logisticInfo = new LogisticInfo();
                    logisticInfo.setId(String.valueOf(i++));
                    logisticInfo.setOrderSeq(mosDrugLogisticsOrderEntity.getOrderSeq());
                    logisticInfo.setLogisticsName(mosDrugLogisticsOrderEntity.getLogisticsName());
                    logisticInfo.setMainNO(mosDrugLogisticsOrderEntity.getMainNo());
                    logisticInfo.setSrcName(mosDrugLogisticsOrderEntity.getSrcName());
                    logisticInfo.setDestName(mosDrugLogisticsOrderEntity.getDestName());
                    logisticInfo.setDestPhone(mosDrugLogisticsOrderEntity.getDestPhone());
                    logisticInfo.setDestAddress(mosDrugLogisticsOrderEntity.getDestAddress());
                    String result = "";
                    // Only four statuses get their own label; any other value, SENT included, is
                    // shown with FINISH's description.
                    if(drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.TO_SEND.getValue())){
                        result = DrugMainStatusEnum.TO_SEND.getDesc();
                    }else if(drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.TO_DELIVERY.getValue())){
                        result = DrugMainStatusEnum.TO_DELIVERY.getDesc();
                    }else if(drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.TO_TRANSPORT.getValue())) {
                        result = DrugMainStatusEnum.TO_TRANSPORT.getDesc();
                    }else if(drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.SIGN_IN.getValue())) {
                        result = DrugMainStatusEnum.SIGN_IN.getDesc();
                    }else {
                        result = DrugMainStatusEnum.FINISH.getDesc();
                    }
                    logisticInfo.setStatus(result);
                    // updateTime is written with its own toString, unlike the deploy and send
                    // times below, which go through DateTimeUtil.formatTime.
                    logisticInfo.setUpdateTime(mosDrugLogisticsOrderEntity.getUpdateTime().toString());
                    // Price is the sum of basis, overweight and package amounts, e.g. 12.00 + 3.00
                    // + 1.50 gives "16.50"; BigDecimal keeps the largest scale of the parts.
                    logisticInfo.setPrice(mosDrugLogisticsOrderEntity.getLogisticsBasisAmount().add(mosDrugLogisticsOrderEntity.getOverweightAmount()).add(mosDrugLogisticsOrderEntity.getPackageAmout()).toString());
                    logisticInfo.setHospitalName(mosDrugLogisticsOrderEntity.getHospitalName());
                    logisticInfo.setPresDoctorName(drugMainEntity.getPresDoctorName());
                    logisticInfo.setPatientName(drugMainEntity.getPatientName());
                    logisticInfo.setPatientNo(drugMainEntity.getPatientNo());
                    // Count comes from getCount for this prescription, so rows of the same order
                    // can show different counts.
                    logisticInfo.setCount(mosDrugPrescriptionMapper.getCount(mosDrugLogisticsOrderRegEntity.getMainId()).toString());
                    logisticInfo.setOtherPrice(prescriptionEntity.getPrice().toString());

                    // Extend data is optional: without a row the four deploy and send columns stay
                    // unset, and with a row a missing time becomes "".
                    DrugExtendEntity extendEntity = drugExtendService.getByMainId(mosDrugLogisticsOrderRegEntity.getMainId());
                    if (Objects.nonNull(extendEntity)){
                        logisticInfo.setDeployer(extendEntity.getDeployer());
                        logisticInfo.setDeployTime(extendEntity.getDeployTime() == null ? "" : DateTimeUtil.formatTime(extendEntity.getDeployTime()));
                        logisticInfo.setSender(extendEntity.getSender());
                        logisticInfo.setSendTime(extendEntity.getSendTime() == null ? "" : DateTimeUtil.formatTime(extendEntity.getSendTime()));
                    }
                    infoList.add(logisticInfo);
                }
            }
            return  infoList;
        }
        return null;

    }
    /**
     * Fills the caller's list in place with the six statuses from TO_SEND to FINISH that count as
     * shipping stage for the export query.
     */
    private void getDrugStatus(List<Integer> listStatus) {
        listStatus.add(DrugMainStatusEnum.TO_SEND.getValue());
        listStatus.add(DrugMainStatusEnum.TO_TRANSPORT.getValue());
        listStatus.add(DrugMainStatusEnum.TO_DELIVERY.getValue());
        listStatus.add(DrugMainStatusEnum.SIGN_IN.getValue());
        listStatus.add(DrugMainStatusEnum.SENT.getValue());
        listStatus.add(DrugMainStatusEnum.FINISH.getValue());
    }

    /**
     * Confirms shipment of one logistics order. It loads the prescription details and the order,
     * appends the send remark, then books the parcel: through batchAddOrder unless the
     * distribution type is CROSS_POINT or CITY_EXPRESS, otherwise through localCreateOrder from
     * the first entry's store. Afterwards it saves the order, upserts extend data, adds a
     * CONFIRMSHIPMENT remark and sets SENT for every prescription, and finally pushes
     * notifications on a new thread. Carrier errors return before any write.
     */
    @Override
    public BaseResponse<Object> confirmSend(ComfireSendReqVO vo) {
        log.info("======>确认发货 - 参数:{}", JSON.toJSONString(vo));
        String mainNo = "";
        // 1. 获取医嘱信息
        SendPresDetailReqVO reqVO = new SendPresDetailReqVO();
        reqVO.setLogisticsId(vo.getLogisticsOrderId());
        BaseResponse<SendPresDetailResVO> response = hytPrescriptionService.sendPresDetail(reqVO);
        // Only a null response is rejected here; its data is used further down.
        if(response == null){
            return BaseResponse.error("医嘱信息查询失败");
        }
        // 2. 获取物流信息
        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByPrimaryKey(Long.valueOf(vo.getLogisticsOrderId()));
        if(mosDrugLogisticsOrderEntity == null){
            return BaseResponse.error("物流订单查询失败");
        }
        SendPresDetailResVO resVO = response.getData();
        // 更新备注
        mosDrugLogisticsOrderEntity.setRemark(mosDrugLogisticsOrderEntity.getRemark()+"    "+vo.getSendRemark());

        // Looked up by the order's appCode and handed to whichever carrier call runs below.
        HospitalConfigEntity hospitalConfigEntity = hospitalConfigMapper.selectByAppcode(mosDrugLogisticsOrderEntity.getAppCode());

        // Any distribution type other than these two, including null, takes the waybill path.
        if(!DistributionTypeEnum.CROSS_POINT.getValue().equals(mosDrugLogisticsOrderEntity.getDistributionType()) && !DistributionTypeEnum.CITY_EXPRESS.getValue().equals(mosDrugLogisticsOrderEntity.getDistributionType())){
            OrderThirdVO orderThirdVO = new OrderThirdVO();
            List<OrderThirdVO> list = new ArrayList<>();

            orderThirdVO.setPatientName(resVO.getPatientName());
            orderThirdVO.setPatientPhone(resVO.getPatientPhone());

            // The order's orderSeq is the business order number the carrier sees.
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
            // A missing package count defaults to 1 and a missing depositum count to "1".
            orderThirdVO.setPackagesNo(mosDrugLogisticsOrderEntity.getPackageNo() == null ? 1 : mosDrugLogisticsOrderEntity.getPackageNo().intValue());
            orderThirdVO.setDepositumInfo(mosDrugLogisticsOrderEntity.getDepositumInfo());
            orderThirdVO.setDepositumNo(mosDrugLogisticsOrderEntity.getDepositumNo() == null ? "1" : mosDrugLogisticsOrderEntity.getDepositumNo().toString());
            orderThirdVO.setMonthlyCard(mosDrugLogisticsOrderEntity.getMonthlyCard());
            orderThirdVO.setProductCode(mosDrugLogisticsOrderEntity.getProductCode());
            // The send remark is passed as the value of the take-medicine identity field, under a
            // fixed label.
            orderThirdVO.setTakeMedicineIdentityName("取药标识");
            orderThirdVO.setTakeMedicineIdentityValue(vo.getSendRemark());
            orderThirdVO.setRemark(mosDrugLogisticsOrderEntity.getRemark());
            list.add(orderThirdVO);

            // 3. 调用物流面单
            BaseResponse<BatchAddOrderResult> baseResponse = logisticsManage.batchAddOrder(list, hospitalConfigEntity);

            if(baseResponse == null || baseResponse.getData() == null){
                return BaseResponse.error("调用物流服务异常，请稍后再试");
            }
            // The first failure message goes back to the caller; nothing has been written yet, so
            // the order and prescriptions are unchanged and the call can be repeated.
            if(CollectionUtils.isNotEmpty(baseResponse.getData().getFailResult())){
                return BaseResponse.error(baseResponse.getData().getFailResult().get(0).getMessage());
            }
            // The carrier's mail number becomes the order's mainNo.
            mainNo = baseResponse.getData().getSuccessResult().get(0).getMailNo();
        }else{
            // If the detail list is empty or the first entry has no store id, no carrier order is
            // placed, mainNo stays "" and the code still goes on to save the order and mark every
            // prescription SENT.
            if (CollectionUtils.isNotEmpty(resVO.getSendMainDetailList())){
                // The first entry's store is used for the whole order.
                String storeId = resVO.getSendMainDetailList().get(0).getStoreId();
                if(StringUtils.isNotEmpty(storeId)){
                    DrugstoreEntity drugstoreEntity = mosDrugstoreMapper.queryById(storeId);
                    BaseResponse<LocalCreateOrderResVO> baseResponse;
                    LocalCreateOrderReqVO localCreateOrderReqVO = new LocalCreateOrderReqVO();

                    ReceiveVO receiveVO = new ReceiveVO();
                    receiveVO.setCityName(mosDrugLogisticsOrderEntity.getDestCity());//收件人所在城市名称
                    receiveVO.setUserName(mosDrugLogisticsOrderEntity.getDestName());//收件人姓名
                    receiveVO.setUserPhone(mosDrugLogisticsOrderEntity.getDestPhone());//收件人手机号
                    receiveVO.setUserAddress(mosDrugLogisticsOrderEntity.getDestAddress()); //收件人地址
                    receiveVO.setUserLat(mosDrugLogisticsOrderEntity.getDestLatitude()); //收件人纬度
                    receiveVO.setUserLng(mosDrugLogisticsOrderEntity.getDestLongitude());//收件人经度

                    OrderDetailVO orderDetailVO = new OrderDetailVO();
                    // Total price in whole cents: (payAmount − overweight − package) × 100,
                    // truncated by intValue, e.g. 25.80 − 3.00 − 1.50 = 21.30 gives 2130, and
                    // 21.305 would give 2130.
                    orderDetailVO.setTotalPrice(mosDrugLogisticsOrderEntity.getPayAmount()
                            .subtract(mosDrugLogisticsOrderEntity.getOverweightAmount())
                            .subtract(mosDrugLogisticsOrderEntity.getPackageAmout())
                            .multiply(new BigDecimal(100)).intValue());
                    // Product type, weight, count and type count are fixed values, not taken from
                    // the order.
                    orderDetailVO.setProductType(2);
                    orderDetailVO.setWeightGram(1000);
                    orderDetailVO.setProductNum(1);
                    orderDetailVO.setProductTypeNum(1);

                    localCreateOrderReqVO.setReceive(receiveVO);
                    localCreateOrderReqVO.setOrderDetail(orderDetailVO);
                    localCreateOrderReqVO.setUserLat(mosDrugLogisticsOrderEntity.getDestLatitude());
                    localCreateOrderReqVO.setUserLng(mosDrugLogisticsOrderEntity.getDestLongitude());
                    localCreateOrderReqVO.setUserAddress(mosDrugLogisticsOrderEntity.getDestAddress());
                    localCreateOrderReqVO.setShopOrderId(mosDrugLogisticsOrderEntity.getOrderSeq());
                    localCreateOrderReqVO.setRemark(mosDrugLogisticsOrderEntity.getRemark());
                    // The store, hospital config and the order's distribution type all go to the
                    // manager with the request.
                    baseResponse = logisticsManage.localCreateOrder(localCreateOrderReqVO,drugstoreEntity,hospitalConfigEntity,mosDrugLogisticsOrderEntity.getDistributionType());
                    if(baseResponse == null){
                        return BaseResponse.error("调用物流服务异常，请稍后再试");
                    }
                    // Any code other than SUCCEED returns the carrier's message before any write.
                    if (!ReturnCodeEnum.SUCCEED.getValue().equals(baseResponse.getCode())) {
                        return BaseResponse.error(baseResponse.getMsg());
                    }
                    mainNo = baseResponse.getData().getSfBillId();
                }
            }
        }

        // An empty mainNo leaves the order's existing mainNo in place.
        if(StringUtils.isNotEmpty(mainNo)){
            mosDrugLogisticsOrderEntity.setMainNo(mainNo);
        }
        // 4.更新物流和处方状态
        mosDrugLogisticsOrderMapper.updateByPrimaryKeySelective(mosDrugLogisticsOrderEntity);
        // Every prescription on the logistics order is updated, not just the one whose store was
        // used.
        List<String> mainIds = resVO.getSendMainDetailList().stream().map(v->v.getMainId()).collect(Collectors.toList());
        mainIds.stream().forEach(mainId -> {
            // Upsert: a new extend row gets deploy time now, a fresh id and PASS audit status,
            // while an existing row keeps its deploy data and audit status and only gets sender,
            // send time, send remark and update time.
            DrugExtendEntity drugExtendEntity = drugExtendMapper.getByMainId(mainId);
            if(drugExtendEntity == null){
                drugExtendEntity = new DrugExtendEntity();
                drugExtendEntity.setDeployTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setSender(vo.getSender());
                drugExtendEntity.setSendTime(new Date());
                drugExtendEntity.setSendRemark(vo.getSendRemark());
                drugExtendEntity.setMainId(mainId);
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
            // A new CONFIRMSHIPMENT remark is inserted on every call, so confirming twice leaves
            // two remarks per prescription.
            DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
            remarkEntity.setRemarkType(RemarkTypeEnum.CONFIRMSHIPMENT.getValue());
            remarkEntity.setMainId(mainId);
            remarkEntity.setRemarkUser(vo.getSender());
            remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            remarkEntity.setxId(GenSeqUtils.getUniqueNo());
            drugRemarkMapper.insert(remarkEntity);
            // The full row is reloaded and written back with status SENT, whatever status it had
            // before.
            DrugMainEntity tempDrugMainEntity = mosDrugMainMapper.queryById(mainId);
            tempDrugMainEntity.setItemStatus(DrugMainStatusEnum.SENT.getValue());
            mosDrugMainMapper.update(tempDrugMainEntity);
        });
        // Notifications run on a new, unmanaged thread, so the caller gets success before they are
        // sent, and any failure there cannot undo the saved state.
        new Thread(()->{
            Map<String, Map<String, Object>> data = new LinkedHashMap<>();
            Map<String,Object> map1 = new HashMap<>();
            map1.put(VALUE,resVO.getPresDoctorName());
            data.put("doctorName", map1);
            Map<String,Object> map2 = new HashMap<>();
            map2.put(VALUE,"药品调配完成");
            data.put("issue", map2);
            Map<String,Object> map3 = new HashMap<>();
            map3.put(VALUE,"药品已调配完成，正在安排物流进行发货。");
            data.put("info", map3);
            // The WeChat push is outside the try, so an exception from it ends the thread before
            // the SMS is tried.
            pushManage.iWeChatPush(resVO.getAppCode(), "inquiry_common_notify", pushManage.getOpenId(resVO.getAppCode(),resVO.getPatientUserId()),data,null);
            try {
                UcConfigurationVO configurationVO = pushManage.getClientCode(resVO.getAppCode(), "sms");
                // The SMS sign code is read from the clientCode JSON at signCode.patientCode; a
                // missing key or an unparsable value lands in the catch.
                String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                Map hashMap = new HashMap<>();
                hashMap.put("doctorName",resVO.getPresDoctorName());
                // "ali" and "yyy-apps" are fixed arguments, and doctorName is the only template
                // parameter.
                pushManage.iSMSPush("ali", resVO.getAppCode(), signCode, "yyy-apps", resVO.getPatientPhone(), hashMap);
            } catch (Exception e) {
                log.error(e.getMessage(),e);
                // Rethrowing inside the thread only ends that thread after the log entry; the HTTP
                // response has already been decided.
                throw new AsynException(e.getMessage());
            }
        }).start();
        return BaseResponse.success();
    }

    /**
     * Shipment for the cashDeliverySend path: it always books through logisticsOrdering, whatever
     * the distribution type, then saves the returned third-party number as mainNo. It also inserts
     * a first route row with UN_SEND status, and finishes with the same per-prescription updates
     * and notifications as confirmSend.
     */
    @Override
    public BaseResponse<Object> cashDeliverySend(ComfireSendReqVO vo)  {
        log.info("======>确认发货【货到付款】 - 参数:{}", JSON.toJSONString(vo));
        String mainNo = "";
        // 1. 获取医嘱信息
        SendPresDetailReqVO reqVO = new SendPresDetailReqVO();
        reqVO.setLogisticsId(vo.getLogisticsOrderId());
        BaseResponse<SendPresDetailResVO> response = hytPrescriptionService.sendPresDetail(reqVO);
        if(response == null){
            return BaseResponse.error("医嘱信息查询失败");
        }
        // 2. 获取物流信息
        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByPrimaryKey(Long.valueOf(vo.getLogisticsOrderId()));
        if(mosDrugLogisticsOrderEntity == null){
            return BaseResponse.error("物流订单查询失败");
        }
        SendPresDetailResVO resVO = response.getData();
        // 更新备注
        mosDrugLogisticsOrderEntity.setRemark(mosDrugLogisticsOrderEntity.getRemark() + "    " + vo.getSendRemark());
        hospitalConfigMapper.selectByAppcode(mosDrugLogisticsOrderEntity.getAppCode());
        OrderExpressAddReq orderExpressAddReq = new OrderExpressAddReq();
        orderExpressAddReq.setDepositumInfo(mosDrugLogisticsOrderEntity.getDepositumInfo());
        // As in confirmSend, a missing depositum count defaults to "1" and a missing package count
        // to 1.
        orderExpressAddReq.setDepositumNo(mosDrugLogisticsOrderEntity.getDepositumNo() == null ? "1": mosDrugLogisticsOrderEntity.getDepositumNo().toString());
        orderExpressAddReq.setDestCity(mosDrugLogisticsOrderEntity.getDestCity());
        orderExpressAddReq.setDestDetail(mosDrugLogisticsOrderEntity.getDestAddress());
        orderExpressAddReq.setDestDistrict(mosDrugLogisticsOrderEntity.getDestDistrict());
        orderExpressAddReq.setDestName(mosDrugLogisticsOrderEntity.getDestName());
        orderExpressAddReq.setDestPhone(mosDrugLogisticsOrderEntity.getDestPhone());
        orderExpressAddReq.setDestProvince(mosDrugLogisticsOrderEntity.getDestProvince());
        // Order date is taken at the moment of sending the request.
        orderExpressAddReq.setOrderDate(DateUtils.getDateTime());
        // The carrier sees the numeric logistics order id here, not orderSeq as on the waybill
        // path.
        orderExpressAddReq.setOrderNo(String.valueOf(mosDrugLogisticsOrderEntity.getId()));
        orderExpressAddReq.setPackagesNo(mosDrugLogisticsOrderEntity.getPackageNo() == null ? 1 : mosDrugLogisticsOrderEntity.getPackageNo().intValue());
        // Parcel weight is fixed at 1 and the declared value is left null.
        orderExpressAddReq.setParcelWeighs(BigDecimal.ONE);
        orderExpressAddReq.setPayMethod(mosDrugLogisticsOrderEntity.getLogisticsPayMethod().toString());
        orderExpressAddReq.setRemark(mosDrugLogisticsOrderEntity.getRemark());
        orderExpressAddReq.setSrcCity(mosDrugLogisticsOrderEntity.getSrcCity());
        orderExpressAddReq.setSrcDetail(mosDrugLogisticsOrderEntity.getSrcAddress());
        orderExpressAddReq.setSrcDistrict(mosDrugLogisticsOrderEntity.getSrcDistrict());
        orderExpressAddReq.setSrcName(mosDrugLogisticsOrderEntity.getSrcName());
        orderExpressAddReq.setSrcPhone(mosDrugLogisticsOrderEntity.getSrcPhone());
        orderExpressAddReq.setSrcProvince(mosDrugLogisticsOrderEntity.getSrcProvince());
        orderExpressAddReq.setStatementValue(null);
        // 3. 调用物流下单
        BaseResponse<OrderExpressAddResp> orderExpressAddRespBaseResponse = logisticsManage.logisticsOrdering(orderExpressAddReq);
        if(orderExpressAddRespBaseResponse == null || orderExpressAddRespBaseResponse.getData() == null){
            return BaseResponse.error("调用物流服务异常，请稍后再试");
        }
        // Success is judged by a non-empty thirdOrderNo, not by the response code; without one,
        // the response message is returned and nothing is written.
        if(StringUtils.isEmpty(orderExpressAddRespBaseResponse.getData().getThirdOrderNo())){
            return BaseResponse.error(orderExpressAddRespBaseResponse.getMsg());
        }
        mainNo = orderExpressAddRespBaseResponse.getData().getThirdOrderNo();
        // Always true at this point, since an empty thirdOrderNo has already returned.
        if(StringUtils.isNotEmpty(mainNo)){
            mosDrugLogisticsOrderEntity.setMainNo(mainNo);
        }
        // 4.更新物流和处方状态
        mosDrugLogisticsOrderMapper.updateByPrimaryKeySelective(mosDrugLogisticsOrderEntity);

        // 创建物流信息
        MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity = new MosDrugLogisticsRouteEntity();
        // The first route row: UN_SEND status, the patient's name as remark, the sender as
        // delivery name and an empty delivery phone.
        mosDrugLogisticsRouteEntity.setLogisticsOrderId(mosDrugLogisticsOrderEntity.getId());
        mosDrugLogisticsRouteEntity.setAcceptTotalTime(DateUtils.getDateTime());
        mosDrugLogisticsRouteEntity.setOpCode(GyhhStatusEnum.UN_SEND.getValue());
        mosDrugLogisticsRouteEntity.setRemark(resVO.getPatientName());
        mosDrugLogisticsRouteEntity.setMailNo(mainNo);
        mosDrugLogisticsRouteEntity.setCreateTime(new Date());
        mosDrugLogisticsRouteEntity.setUpdateTime(new Date());
        mosDrugLogisticsRouteEntity.setDeliveryName(vo.getSender());
        mosDrugLogisticsRouteEntity.setDeliveryPhone("");
        mosDrugLogisticsRouteMapper.insert(mosDrugLogisticsRouteEntity);
        // 更新处方状态
        List<String> mainIds = resVO.getSendMainDetailList().stream().map(v->v.getMainId()).collect(Collectors.toList());
        // Same per-prescription upsert, CONFIRMSHIPMENT remark and SENT status as in confirmSend.
        mainIds.stream().forEach( mainId -> {
            DrugExtendEntity drugExtendEntity = drugExtendMapper.getByMainId(mainId);
            if(drugExtendEntity == null){
                drugExtendEntity = new DrugExtendEntity();
                drugExtendEntity.setDeployTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setSender(vo.getSender());
                drugExtendEntity.setSendTime(new Date());
                drugExtendEntity.setSendRemark(vo.getSendRemark());
                drugExtendEntity.setMainId(mainId);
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
            DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
            remarkEntity.setRemarkType(RemarkTypeEnum.CONFIRMSHIPMENT.getValue());
            remarkEntity.setMainId(mainId);
            remarkEntity.setRemarkUser(vo.getSender());
            remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            remarkEntity.setxId(GenSeqUtils.getUniqueNo());
            drugRemarkMapper.insert(remarkEntity);
            DrugMainEntity tempDrugMainEntity = mosDrugMainMapper.queryById(mainId);
            tempDrugMainEntity.setItemStatus(DrugMainStatusEnum.SENT.getValue());
            mosDrugMainMapper.update(tempDrugMainEntity);
        });
        // Same notification thread as confirmSend; a failure in it does not affect the result
        // returned below.
        new Thread(()->{
            Map<String, Map<String, Object>> data = new LinkedHashMap<>();
            Map<String,Object> map1 = new HashMap<>();
            map1.put(VALUE,resVO.getPresDoctorName());
            data.put("doctorName", map1);
            Map<String,Object> map2 = new HashMap<>();
            map2.put(VALUE,"药品调配完成");
            data.put("issue", map2);
            Map<String,Object> map3 = new HashMap<>();
            map3.put(VALUE,"药品已调配完成，正在安排物流进行发货。");
            data.put("info", map3);
            pushManage.iWeChatPush(resVO.getAppCode(), "inquiry_common_notify", pushManage.getOpenId(resVO.getAppCode(),resVO.getPatientUserId()),data,null);
            try {
                UcConfigurationVO configurationVO = pushManage.getClientCode(resVO.getAppCode(), "sms");
                String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                Map hashMap = new HashMap<>();
                hashMap.put("doctorName",resVO.getPresDoctorName());
                pushManage.iSMSPush("ali", resVO.getAppCode(), signCode, "yyy-apps", resVO.getPatientPhone(), hashMap);
            } catch (Exception e) {
                log.error(e.getMessage(),e);
                throw new AsynException(e.getMessage());
            }
        }).start();

        return BaseResponse.success();
    }

    /**
     * Handles a delivery status callback whose orderId is the logistics order id. Every callback
     * adds a route row. IN_DELIVERY sets each prescription to SENT with a CONFIRMSHIPMENT remark,
     * and FINISHED sets SIGN_IN with a TAKE_MEDICAL remark. Any other status stores only the route
     * row and returns an error response.
     */
    @Override
    public BaseResponse<Object> callBackSend(BusCallbackMsgDTO param) {
        log.info("======>物流回调- 参数:{}", JSON.toJSONString(param));
        // 1. 获取医嘱信息
        SendPresDetailReqVO reqVO = new SendPresDetailReqVO();
        reqVO.setLogisticsId(param.getOrderId());
        BaseResponse<SendPresDetailResVO> response = hytPrescriptionService.sendPresDetail(reqVO);
        if(response == null){
            return BaseResponse.error("医嘱信息查询失败");
        }
        // 2. 获取物流信息
        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByPrimaryKey(Long.valueOf(param.getOrderId()));
        if(mosDrugLogisticsOrderEntity == null){
            return BaseResponse.error("物流订单查询失败");
        }
        MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity = new MosDrugLogisticsRouteEntity();
        // The route row takes the mail number stored on the order by the shipment step.
        mosDrugLogisticsRouteEntity.setMailNo(mosDrugLogisticsOrderEntity.getMainNo());
        mosDrugLogisticsRouteEntity.setLogisticsOrderId(mosDrugLogisticsOrderEntity.getId());
        mosDrugLogisticsRouteEntity.setAcceptTotalTime(DateUtils.getDateTime());
        mosDrugLogisticsRouteEntity.setCreateTime(new Date());
        mosDrugLogisticsRouteEntity.setUpdateTime(new Date());
        mosDrugLogisticsRouteEntity.setDeliveryName("");
        mosDrugLogisticsRouteEntity.setDeliveryPhone("");
        Integer it = param.getOrderStatus();
        Integer remarkType = null;
        Integer itemStatus = null;
        // 配送中
        if (it.equals(SysOrderStatus.IN_DELIVERY.code())) {
            // 备注表
            remarkType = RemarkTypeEnum.CONFIRMSHIPMENT.getValue();
            itemStatus = DrugMainStatusEnum.SENT.getValue();
            mosDrugLogisticsRouteEntity.setOpCode(String.valueOf(SysOrderStatus.IN_DELIVERY.code()));
            mosDrugLogisticsRouteEntity.setRemark(SysOrderStatus.IN_DELIVERY.desc());
        } else if (it.equals(SysOrderStatus.FINISHED.code())) {
            // 已完成
            remarkType = RemarkTypeEnum.TAKE_MEDICAL.getValue();
            itemStatus = DrugMainStatusEnum.SIGN_IN.getValue();
            mosDrugLogisticsRouteEntity.setOpCode(String.valueOf(SysOrderStatus.FINISHED.code()));
            mosDrugLogisticsRouteEntity.setRemark(SysOrderStatus.FINISHED.desc());
        } else {
            mosDrugLogisticsRouteEntity.setOpCode(String.valueOf(it));
            // The remark text comes from the enum entry for the received code; the route row is
            // saved before returning.
            mosDrugLogisticsRouteEntity.setRemark(SysOrderStatus.getByCode(param.getOrderStatus()).desc());
            log.info("其他状态:{}", JSON.toJSONString(param));
            mosDrugLogisticsRouteMapper.insert(mosDrugLogisticsRouteEntity);
            // The error result still means the route row was stored; only the prescriptions are
            // left unchanged.
            return BaseResponse.error("其他状态");
        }
        // The route row for the two handled statuses is written before the prescriptions are
        // touched.
        mosDrugLogisticsRouteMapper.insert(mosDrugLogisticsRouteEntity);
        SendPresDetailResVO resVO = response.getData();
        // 3. 更新处方状态
        List<String> mainIds = resVO.getSendMainDetailList().stream().map(v->v.getMainId()).collect(Collectors.toList());
        for (String mainId : mainIds) {
            DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
            remarkEntity.setRemarkType(remarkType);
            remarkEntity.setMainId(mainId);
            // Callback remarks carry an empty user, unlike the sender recorded on shipment.
            remarkEntity.setRemarkUser("");
            remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            remarkEntity.setxId(GenSeqUtils.getUniqueNo());
            drugRemarkMapper.insert(remarkEntity);
            DrugMainEntity tempDrugMainEntity = mosDrugMainMapper.queryById(mainId);
            // Status is set regardless of its current value, so the last callback processed
            // decides it; an IN_DELIVERY received after FINISHED puts SIGN_IN back to SENT.
            tempDrugMainEntity.setItemStatus(itemStatus);
            mosDrugMainMapper.update(tempDrugMainEntity);
        }
        return BaseResponse.success();
    }

    /**
     * Completes pickup: it finds the logistics order holding the given prescription, loads every
     * prescription on that order, and moves each one currently at SIGN_IN to FINISH with a
     * RECEIVED remark. Prescriptions at any other status are skipped.
     */
    @Override
    public void newPatientSignFinished(PatientSignFinished patientSignForVo) {
        //标识处方为已取药
        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByMainId(patientSignForVo.getMainId());
        // 1. 获取医嘱信息
        SendPresDetailReqVO vo = new SendPresDetailReqVO();
        // sendPresDetail takes the logistics id as a string, so the numeric id is converted.
        vo.setLogisticsId(String.valueOf(mosDrugLogisticsOrderEntity.getId()));
        BaseResponse<SendPresDetailResVO> response = hytPrescriptionService.sendPresDetail(vo);
        SendPresDetailResVO resVO = response.getData();
        List<String> mainIds = resVO.getSendMainDetailList().stream().map(v->v.getMainId()).collect(Collectors.toList());
        for (String mainId : mainIds) {
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
            // Only SIGN_IN rows change, so a repeated sign-off finds them already at FINISH and
            // adds no second RECEIVED remark.
            if (drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.SIGN_IN.getValue())){
                DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
                remarkEntity.setRemarkType(RemarkTypeEnum.RECEIVED.getValue());
                remarkEntity.setMainId(mainId);
                remarkEntity.setRemarkUser("");
                remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                remarkEntity.setxId(GenSeqUtils.getUniqueNo());
                drugRemarkMapper.insert(remarkEntity);
                // A targeted status update by id, instead of writing back the whole reloaded row
                // as the other methods do.
                mosDrugMainMapper.updateItemStatusById(DrugMainStatusEnum.FINISH.getValue(),mainId);
            }
        }
    }
}
