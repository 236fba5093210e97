/*
 * Quotes freight, reports a hospital's sender address, exports logistics rows for a spreadsheet,
 * confirms shipment and handles delivery notices coming from the hospital side. The hospital
 * config row, fetched by app code, supplies the sender address and is handed to every
 * LogisticsManage carrier call. Once a carrier returns a waybill number, the logistics order row
 * is saved first. Then each prescription listed by HytPrescriptionService.sendPresDetail gets an
 * extend row with send details, a confirm-shipment remark and a new main status. The class keeps
 * no mutable state of its own; all reads and writes go through the injected mappers, services and
 * managers.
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
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.exception.AsynException;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.manage.LogisticsManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.DrugExtendMapper;
import com.tormeria.medicalcloud.mapper.HospitalConfigMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderRegMapper;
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
import com.tormeria.medicalcloud.pojo.vo.OrderThirdVO;
import com.tormeria.medicalcloud.pojo.vo.PresLogisticsReqVo;
import com.tormeria.medicalcloud.pojo.vo.PresLogisticsResVo;
import com.tormeria.medicalcloud.pojo.vo.logistics.AddressQueryReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.BatchAddOrderResult;
import com.tormeria.medicalcloud.pojo.vo.logistics.ComfireSendReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.ExtraQueryReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.FreightQueryReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.LocalCreateOrderReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.LocalCreateOrderResVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.LocalPreCreateOrderReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.OrderDetailVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.ReceiveVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.SieveOrderReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.SieveOrderResVO;
import com.tormeria.medicalcloud.pojo.vo.main.SendPresDetailReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.SendPresDetailResVO;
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
 * Every field is an injected collaborator. Concurrent calls therefore share only the database and
 * the remote services behind the managers.
 */
@Service
public class LogisticServiceImpl implements LogisticService {

    private static final Logger log = LoggerFactory.getLogger(LogisticServiceImpl.class);

    /**
     * All carrier traffic in this class goes through this manager: sieve, freight quote, same-city
     * pre-create and create, and batch add order. Each call also receives the hospital config row.
     */
    @Autowired
    private LogisticsManage logisticsManage;

    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    /**
     * exportExcel reads the prescription row through this service but the item count through
     * mosDrugPrescriptionMapper.
     */
    @Autowired
    private MosDrugPrescriptionService prescriptionService;

    /**
     * exportExcel reads extend rows through this service, while the shipping paths below read and
     * write them through drugExtendMapper.
     */
    @Autowired
    private DrugExtendService drugExtendService;

    @Autowired
    private MosDrugPrescriptionMapper mosDrugPrescriptionMapper;

    @Autowired
    private HospitalConfigMapper hospitalConfigMapper;

    /**
     * Supplies the app code that switches on the special cases: the free-freight and no-carrier
     * handling of the two listed industrial-zone addresses, and the coordinate and prescription
     * checks in extraQuery.
     */
    @Autowired
    private SpecialNodeConfig specialNodeConfig;

    /**
     * sendPresDetail resolves a logistics order id into the patient, the doctor and the list of
     * prescriptions shipped under that order. Both confirmSend and precLogistics drive their
     * per-prescription updates from that list.
     */
    @Autowired
    private HytPrescriptionService hytPrescriptionService;

    @Autowired
    private DrugExtendMapper drugExtendMapper;

    @Autowired
    private MosDrugRemarkMapper drugRemarkMapper;

    @Autowired
    private PushManage pushManage;

    @Autowired
    private MosDrugstoreMapper mosDrugstoreMapper;

    /**
     * Returns the freight as a string. appCode must be non-null, because the free-address check
     * calls equals on it first. A missing hospital config skips to the generic error at the end.
     * Prescriptions whose patient number type is 3 are priced by same-city delivery from the
     * prescription's store. Everything else is first sieved by the carrier, and it is quoted only
     * when the sieve answers with a set flag. A null or unflagged sieve result also ends in the
     * generic error.
     */
    @Override
    public BaseResponse<String> extraQuery(ExtraQueryReqVO vo) {
        // The express type is forced to "2" before any branch, so the caller's value is ignored.
        // copyProperties later carries it into the freight request wherever the property names
        // match.
        vo.setExpressType("2");
        vo.setExpressType("2");
        // 指定工业区的收货地址免邮费
        if (vo.getAppCode().equals(specialNodeConfig.getHyt()) && (vo.getDestAddress().contains("航天二院东工业区") || vo.getDestAddress().contains("航天二院西工业区"))) {
            // 返回0邮费
            return BaseResponse.success(BigDecimal.valueOf(0.0).toString());
        }
        // 获取医院的发货地址
        HospitalConfigEntity configEntity = hospitalConfigMapper.selectByAppcode(vo.getAppCode());
        // This stays null unless the special-node branch below loads it. Because the same-city
        // test also requires it to be non-null, that path is never taken for other app codes, even
        // when mainId is set.
        DrugMainEntity drugMainEntity = null;
        if (configEntity != null) {
            // 特殊节点处理
            if (specialNodeConfig.getHyt().equals(vo.getAppCode()) && StringUtils.isNotEmpty(vo.getMainId())) {
                // Coordinates are checked before the prescription is loaded, so a missing latitude
                // or longitude is reported even for an unknown mainId. They are later sent as the
                // user position of the same-city pre-create.
                if (vo.getLatitude() == null || vo.getLongitude() == null) {
                    return BaseResponse.error("经纬度缺失");
                }
                drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
                // An unknown prescription ends the call here rather than falling through to the
                // sieve path.
                if (drugMainEntity == null) {
                    return BaseResponse.error("处方信息不存在");
                }
            }
            // 患者类型为3时走同城配送
            if (StringUtils.isNotEmpty(vo.getMainId()) && drugMainEntity != null && drugMainEntity.getPatientNoType() != null
                    && drugMainEntity.getPatientNoType() == 3) {
                // CITY_EXPRESS is only a default; an explicit distribution type from the caller is
                // forwarded unchanged to localPrCreateOrder.
                if (vo.getDistributionType() == null) {
                    vo.setDistributionType(DistributionTypeEnum.CITY_EXPRESS.getValue());
                }
                // The store comes from the prescription's storeId, and the looked-up row is passed
                // on as returned.
                DrugstoreEntity drugstoreEntity = mosDrugstoreMapper.queryById(drugMainEntity.getStoreId());
                LocalPreCreateOrderReqVO reqVO = new LocalPreCreateOrderReqVO();
                reqVO.setUserLat(vo.getLatitude());
                reqVO.setUserLng(vo.getLongitude());
                // The four parts are joined with no separator, e.g. "Prov"+"City"+"Dist"+"No.1
                // Road" gives "ProvCityDistNo.1 Road". Java string concatenation prints any null
                // part as the text "null".
                reqVO.setUserAddress(vo.getDestProvince() + vo.getDestCity() + vo.getDestDistrict() + vo.getDestAddress());
                // 获取同城配送运费
                return logisticsManage.localPrCreateOrder(reqVO, drugstoreEntity, configEntity, vo.getDistributionType());
            } else {
                // 对接物流方查询是否可以发货
                SieveOrderReqVO sieveOrderReqVO = new SieveOrderReqVO();
                // Both addresses use the same separator-free concatenation. The source side always
                // comes from the hospital config, so on this path the hospital is the sender.
                sieveOrderReqVO.setDestAddress(vo.getDestProvince() + vo.getDestCity() + vo.getDestDistrict() + vo.getDestAddress());
                sieveOrderReqVO.setSrcAddress(configEntity.getProvince() + configEntity.getCity() + configEntity.getDistrict() + configEntity.getDetailAddress());
                SieveOrderResVO sieveOrderResVO = null;
                // Any exception from the sieve call is logged with its stack trace and rethrown as
                // a BusinessException with a generic message. Callers therefore see a business
                // error, not the carrier exception.
                try {
                    sieveOrderResVO = logisticsManage.sieveOrder(sieveOrderReqVO, configEntity);
                } catch (Exception e) {
                    log.error("出现异常", e);
                    throw new BusinessException("出现异常");
                }
                if (sieveOrderResVO != null && sieveOrderResVO.isFlag()) {
                    FreightQueryReqVO freightQueryReqVO = new FreightQueryReqVO();
                    // copyProperties brings over the caller's destination fields and the forced
                    // express type. The four source fields are then overwritten with the
                    // hospital's address, so the copied values never decide the origin.
                    BeanUtils.copyProperties(vo, freightQueryReqVO);
                    freightQueryReqVO.setSrcProvince(configEntity.getProvince());
                    freightQueryReqVO.setSrcCity(configEntity.getCity());
                    freightQueryReqVO.setSrcDistrict(configEntity.getDistrict());
                    freightQueryReqVO.setSrcAddress(configEntity.getDetailAddress());
                    return logisticsManage.freightQuery(vo.getLogisticsType(), freightQueryReqVO, configEntity);
                }
            }

        }
        return BaseResponse.error("系统异常");
    }

    /**
     * Returns the four hospital config parts joined without separators, the same string extraQuery
     * uses as the sieve source address. An app code with no config row yields an error asking for
     * the hospital to be configured.
     */
    @Override
    public BaseResponse<String> addressQuery(AddressQueryReqVO vo) {
        // 获取医院的发货地址
        HospitalConfigEntity configEntity = hospitalConfigMapper.selectByAppcode(vo.getAppCode());
        if (configEntity != null) {
            return BaseResponse.success(configEntity.getProvince() + configEntity.getCity() + configEntity.getDistrict() + configEntity.getDetailAddress());
        }
        return BaseResponse.error("请联系管理员配置医院信息");
    }


    /**
     * Builds one row per pair of logistics order and linked prescription, so an order linked to
     * three prescriptions yields three rows. When no order matches, it returns null rather than an
     * empty list. Each row costs separate lookups for the main record, the prescription, the item
     * count and the extend row, so export time grows with the number of linked prescriptions.
     */
    @Override
    public List<LogisticInfo> exportExcel(String appCode, Integer timeType, String startTime, String endTime, Integer status, String search, List<Long> listId) {

        log.info("========>数据导入入参------>appCode={},timeType={},startTime={},endTime={},status{},search,listId",
                appCode, timeType, startTime, endTime, status, search, listId);

        log.info("=======" + JSONObject.toJSONString(listId));

        // The six statuses from getDrugStatus travel to the order query together with the single
        // status filter from the caller. The mapper query decides how the time type, search text
        // and selected ids narrow the result.
        List<Integer> listStatus = new ArrayList<>();
        //将状态放入到集合中，用来筛选出总订单
        getDrugStatus(listStatus);


        List<MosDrugLogisticsOrderEntity> list = mosDrugLogisticsOrderMapper.getList(appCode, listStatus, status, search, timeType, startTime, endTime, listId);

        if (CollectionUtils.isNotEmpty(list)) {
            List<LogisticInfo> infoList = new ArrayList<>();
            //创建索引
            Integer i = 1;
            for (MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity : list) {
                //根据物流订单id查询信息
                List<MosDrugLogisticsOrderRegEntity> mosDrugLogisticsOrderRegEntityList = mosDrugLogisticsOrderRegMapper.getByLogisticsOrderId(mosDrugLogisticsOrderEntity.getId());
                // An order with no linked prescriptions contributes no rows at all.
                for (MosDrugLogisticsOrderRegEntity mosDrugLogisticsOrderRegEntity : mosDrugLogisticsOrderRegEntityList) {
                    //查询处方主表信息
                    DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mosDrugLogisticsOrderRegEntity.getMainId());
                    //查询处方其他信息
                    DrugPrescriptionEntity prescriptionEntity = prescriptionService.queryByMainId(mosDrugLogisticsOrderRegEntity.getMainId());
                    LogisticInfo logisticInfo = new LogisticInfo();
                    // The counter lives outside the order loop, so ids run across the whole
                    // export. An order with two prescriptions followed by one with a single
                    // prescription gives ids 1, 2 and 3.
                    logisticInfo.setId(String.valueOf(i++));
                    //订单编号
                    logisticInfo.setOrderSeq(mosDrugLogisticsOrderEntity.getOrderSeq());
                    //物流公司
                    logisticInfo.setLogisticsName(mosDrugLogisticsOrderEntity.getLogisticsName());
                    //运单号
                    logisticInfo.setMainNO(mosDrugLogisticsOrderEntity.getMainNo());
                    //发货人
                    logisticInfo.setSrcName(mosDrugLogisticsOrderEntity.getSrcName());
                    //收货人
                    logisticInfo.setDestName(mosDrugLogisticsOrderEntity.getDestName());
                    //收货电话
                    logisticInfo.setDestPhone(mosDrugLogisticsOrderEntity.getDestPhone());
                    //收货详细地址
                    logisticInfo.setDestAddress(mosDrugLogisticsOrderEntity.getDestAddress());

                    //物流状态
                    String result = "";
                    // Four statuses map to their own description. Any other value, including SENT
                    // from the query filter, is shown with the FINISH description. The main record
                    // must exist for every linked prescription, because its status is read here
                    // without a null check.
                    if (drugMainEntity.getItemStatus() == DrugMainStatusEnum.TO_SEND.getValue()) {
                        result = DrugMainStatusEnum.TO_SEND.getDesc();
                    } else if (drugMainEntity.getItemStatus() == DrugMainStatusEnum.TO_DELIVERY.getValue()) {
                        result = DrugMainStatusEnum.TO_DELIVERY.getDesc();
                    } else if (drugMainEntity.getItemStatus() == DrugMainStatusEnum.TO_TRANSPORT.getValue()) {
                        result = DrugMainStatusEnum.TO_TRANSPORT.getDesc();
                    } else if (drugMainEntity.getItemStatus() == DrugMainStatusEnum.SIGN_IN.getValue()) {
                        result = DrugMainStatusEnum.SIGN_IN.getDesc();
                    } else {
                        result = DrugMainStatusEnum.FINISH.getDesc();
                    }

                    logisticInfo.setStatus(result);
                    //更新时间
                    logisticInfo.setUpdateTime(mosDrugLogisticsOrderEntity.getUpdateTime().toString());
                    //物流价格
                    logisticInfo.setPrice((mosDrugLogisticsOrderEntity.getLogisticsBasisAmount().add(mosDrugLogisticsOrderEntity.getOverweightAmount()).add(mosDrugLogisticsOrderEntity.getPackageAmout())).toString());
                    //所属医院名称
                    logisticInfo.setHospitalName(mosDrugLogisticsOrderEntity.getHospitalName());
                    //开方医生
                    logisticInfo.setPresDoctorName(drugMainEntity.getPresDoctorName());
                    //医生电话
                    logisticInfo.setPresDoctorPhone("");
                    //患者姓名
                    logisticInfo.setPatientName(drugMainEntity.getPatientName());
                    //患者编号
                    logisticInfo.setPatientNo(drugMainEntity.getPatientNo());
                    //商品数量
                    logisticInfo.setCount(mosDrugPrescriptionMapper.getCount(mosDrugLogisticsOrderRegEntity.getMainId()).toString());
                    //商品总额
                    logisticInfo.setOtherPrice(prescriptionEntity.getPrice().toString());
                    //调配与发货信息
                    DrugExtendEntity extendEntity = drugExtendService.getByMainId(mosDrugLogisticsOrderRegEntity.getMainId());
                    // Without an extend row, the deployer, deploy time, sender and send time
                    // columns stay unset. When the row exists, a null time becomes an empty string
                    // and a set time is formatted.
                    if (Objects.nonNull(extendEntity)) {
                        logisticInfo.setDeployer(extendEntity.getDeployer());
                        logisticInfo.setDeployTime(extendEntity.getDeployTime() == null ? "" : DateTimeUtil.formatTime(extendEntity.getDeployTime()));
                        logisticInfo.setSender(extendEntity.getSender());
                        logisticInfo.setSendTime(extendEntity.getSendTime() == null ? "" : DateTimeUtil.formatTime(extendEntity.getSendTime()));
                    }
                    infoList.add(logisticInfo);
                }
            }
            return infoList;
        } else {
            return null;
        }
    }


    /**
     * Appends the six statuses to the list it is given rather than replacing its contents.
     * exportExcel passes a fresh list, so the filter holds exactly these values.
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
     * Confirms shipment of one logistics order. For the special app code with a listed
     * industrial-zone address, every prescription is marked SENT and no carrier is called.
     * Otherwise a same-city order is placed for CROSS_POINT or CITY_EXPRESS, or a batch order for
     * any other type. The returned waybill number is saved, each prescription gets send details, a
     * remark and the SENT status, and a background push notifies the patient.
     */
    @Override
    public BaseResponse<Object> confirmSend(ComfireSendReqVO vo) {
        log.info("======>确认发货 - 参数:{}", JSON.toJSONString(vo));
        // mainNo stays empty when the same-city branch finds no detail list or no store id. The
        // order row is then still saved and every prescription still marked SENT, without a
        // waybill number.
        String mainNo = "";
        SendPresDetailReqVO reqVO = new SendPresDetailReqVO();
        reqVO.setLogisticsId(vo.getLogisticsOrderId());
        // Only a null response stops here; the data of a non-null response is used as returned
        // further down.
        BaseResponse<SendPresDetailResVO> response = hytPrescriptionService.sendPresDetail(reqVO);
        if (response == null) {
            return BaseResponse.error("医嘱信息查询失败");
        }
        // The id must be numeric, or Long.valueOf throws NumberFormatException. The remote detail
        // call above has already been made by the time an unknown id is rejected here.
        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByPrimaryKey(Long.valueOf(vo.getLogisticsOrderId()));
        if (mosDrugLogisticsOrderEntity == null) {
            return BaseResponse.error("物流订单查询失败");
        }
        SendPresDetailResVO resVO = response.getData();
        // 指定工业区的收货地址无需物流发货
        if (mosDrugLogisticsOrderEntity.getAppCode().equals(specialNodeConfig.getHyt()) && (mosDrugLogisticsOrderEntity.getDestAddress().contains("航天二院东工业区") || mosDrugLogisticsOrderEntity.getDestAddress().contains("航天二院西工业区"))) {
            log.info("===航天二院东工业区，航天二院西工业区免物流发货====");
            // In the pickup case only the main status changes. No remark, extend row, carrier
            // order, waybill number or push is produced, and the logistics order row is left as it
            // was.
            List<String> mainIds = resVO.getSendMainDetailList().stream().map(v -> {
                return v.getMainId();
            }).collect(Collectors.toList());
            mainIds.stream().forEach(mainId -> {
                DrugMainEntity tempDrugMainEntity = mosDrugMainMapper.queryById(mainId);
                tempDrugMainEntity.setItemStatus(DrugMainStatusEnum.SENT.getValue());
                mosDrugMainMapper.update(tempDrugMainEntity);
            });
            return BaseResponse.success("该患者为航天二院职工，医院会有专人取药，药房无需配送");
        } else {
            // 处理备注
            mosDrugLogisticsOrderEntity.setRemark(mosDrugLogisticsOrderEntity.getRemark() + "    " + vo.getSendRemark());
            // The remark set just above joins the old remark, four spaces and the send remark,
            // with a null part printing as "null". Both carrier requests send it, and it is saved
            // to the row afterwards.
            HospitalConfigEntity hospitalConfigEntity = hospitalConfigMapper.selectByAppcode(mosDrugLogisticsOrderEntity.getAppCode());
            // The enum constant is the receiver of equals, so a null distribution type does not
            // throw and takes the batch-order branch.
            if (DistributionTypeEnum.CROSS_POINT.getValue().equals(mosDrugLogisticsOrderEntity.getDistributionType()) || DistributionTypeEnum.CITY_EXPRESS.getValue().equals(mosDrugLogisticsOrderEntity.getDistributionType())) {
                if (CollectionUtils.isNotEmpty(resVO.getSendMainDetailList())) {
                    // The first detail's store is used for the whole order, so prescriptions from
                    // other stores in the same order are shipped from that store.
                    String storeId = resVO.getSendMainDetailList().get(0).getStoreId();
                    if (StringUtils.isNotEmpty(storeId)) {
                        DrugstoreEntity drugstoreEntity = mosDrugstoreMapper.queryById(storeId);
                        LocalCreateOrderReqVO localCreateOrderReqVO = new LocalCreateOrderReqVO();
                        ReceiveVO receiveVO = new ReceiveVO();
                        receiveVO.setCityName(mosDrugLogisticsOrderEntity.getDestCity());
                        receiveVO.setUserName(mosDrugLogisticsOrderEntity.getDestName());
                        receiveVO.setUserPhone(mosDrugLogisticsOrderEntity.getDestPhone());
                        receiveVO.setUserAddress(mosDrugLogisticsOrderEntity.getDestAddress());
                        receiveVO.setUserLat(mosDrugLogisticsOrderEntity.getDestLatitude());
                        receiveVO.setUserLng(mosDrugLogisticsOrderEntity.getDestLongitude());
                        OrderDetailVO orderDetailVO = new OrderDetailVO();
                        // Pay amount minus overweight and package amounts, scaled by 100 and
                        // truncated by intValue. For example, 20.50 - 3.00 - 1.50 = 16.00 gives
                        // 1600, and a result of 16.005 gives 1600.
                        orderDetailVO.setTotalPrice(mosDrugLogisticsOrderEntity.getPayAmount().subtract(mosDrugLogisticsOrderEntity.getOverweightAmount()).subtract(mosDrugLogisticsOrderEntity.getPackageAmout()).multiply(new BigDecimal(100)).intValue());
                        // Product type, 1000 g weight and counts of one are fixed values, sent the
                        // same way whatever the order actually contains.
                        orderDetailVO.setProductType(2);
                        orderDetailVO.setWeightGram(1000);
                        orderDetailVO.setProductNum(1);
                        orderDetailVO.setProductTypeNum(1);
                        // 设置请求参数
                        localCreateOrderReqVO.setReceive(receiveVO);
                        localCreateOrderReqVO.setOrderDetail(orderDetailVO);
                        localCreateOrderReqVO.setUserLat(mosDrugLogisticsOrderEntity.getDestLatitude());
                        localCreateOrderReqVO.setUserLng(mosDrugLogisticsOrderEntity.getDestLongitude());
                        localCreateOrderReqVO.setUserAddress(mosDrugLogisticsOrderEntity.getDestAddress());
                        localCreateOrderReqVO.setShopOrderId(mosDrugLogisticsOrderEntity.getOrderSeq());
                        localCreateOrderReqVO.setRemark(mosDrugLogisticsOrderEntity.getRemark());
                        BaseResponse<LocalCreateOrderResVO> baseResponse = logisticsManage.localCreateOrder(localCreateOrderReqVO, drugstoreEntity, hospitalConfigEntity, mosDrugLogisticsOrderEntity.getDistributionType());
                        if (baseResponse == null) {
                            return BaseResponse.error("调用物流服务异常，请稍后再试");
                        }
                        // A non-success code hands the carrier's message back to the caller before
                        // the row or any prescription is touched.
                        if (!ReturnCodeEnum.SUCCEED.getValue().equals(baseResponse.getCode())) {
                            return BaseResponse.error(baseResponse.getMsg());
                        }
                        // The waybill number comes from getSfBillId of the response data.
                        mainNo = baseResponse.getData().getSfBillId();
                    }
                }
            } else {
                // The batch call receives a single-element list built from this order's row.
                OrderThirdVO orderThirdVO = new OrderThirdVO();
                List<OrderThirdVO> list = new ArrayList<>();
                orderThirdVO.setPatientName(resVO.getPatientName());
                orderThirdVO.setPatientPhone(resVO.getPatientPhone());
                orderThirdVO.setBspOrderNo(mosDrugLogisticsOrderEntity.getOrderSeq());
                // Pay method and express type are converted with toString, so the row must hold
                // both or the call throws before reaching the carrier.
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
                // The batch path sends the detail part of the destination address, while the
                // same-city path above sends the full destination address.
                orderThirdVO.setDestAddress(mosDrugLogisticsOrderEntity.getDestDetailAddress());
                orderThirdVO.setDestDistrict(mosDrugLogisticsOrderEntity.getDestDistrict());
                orderThirdVO.setParcelWeighs(mosDrugLogisticsOrderEntity.getParcelWeighs());
                // A missing package count defaults to 1, and a missing depositum number defaults
                // to "1".
                orderThirdVO.setPackagesNo(mosDrugLogisticsOrderEntity.getPackageNo() == null ? 1 : mosDrugLogisticsOrderEntity.getPackageNo());
                orderThirdVO.setDepositumInfo(mosDrugLogisticsOrderEntity.getDepositumInfo());
                orderThirdVO.setDepositumNo(mosDrugLogisticsOrderEntity.getDepositumNo() == null ? "1" : mosDrugLogisticsOrderEntity.getDepositumNo().toString());
                orderThirdVO.setMonthlyCard(mosDrugLogisticsOrderEntity.getMonthlyCard());
                orderThirdVO.setProductCode(mosDrugLogisticsOrderEntity.getProductCode());
                orderThirdVO.setRemark(mosDrugLogisticsOrderEntity.getRemark());
                list.add(orderThirdVO);
                BaseResponse<BatchAddOrderResult> baseResponse = logisticsManage.batchAddOrder(list, hospitalConfigEntity);
                if (baseResponse == null || baseResponse.getData() == null) {
                    return BaseResponse.error("调用物流服务异常，请稍后再试");
                }
                // 存在失败结果时返回首条失败信息
                if (CollectionUtils.isNotEmpty(baseResponse.getData().getFailResult())) {
                    // Only the first failure message is returned, and nothing is written in that
                    // case.
                    return BaseResponse.error(baseResponse.getData().getFailResult().get(0).getMessage());
                }
                // The waybill number is read from the first success entry, which must exist when
                // there are no failures.
                mainNo = baseResponse.getData().getSuccessResult().get(0).getMailNo();
            }
            // An empty waybill number leaves the entity's existing main number in place before the
            // row is saved.
            if (StringUtils.isNotEmpty(mainNo)) {
                mosDrugLogisticsOrderEntity.setMainNo(mainNo);
            }
            // This save persists the extended remark and any new waybill number, before any
            // prescription is updated.
            mosDrugLogisticsOrderMapper.updateByPrimaryKeySelective(mosDrugLogisticsOrderEntity);
            List<String> mainIds = resVO.getSendMainDetailList().stream().map(v -> {
                return v.getMainId();
            }).collect(Collectors.toList());
            // Each prescription gets an extend row, a confirm-shipment remark and the SENT status.
            // A missing extend row is created with deploy time, PASS status and the send details.
            mainIds.stream().forEach(mainId -> {
                DrugExtendEntity drugExtendEntity = drugExtendMapper.getByMainId(mainId);
                if (drugExtendEntity == null) {
                    drugExtendEntity = new DrugExtendEntity();
                    // A new extend row gets a deploy time of now, the same moment as its send
                    // time, and is created already in PASS audit status.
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
                } else {
                    drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                    drugExtendEntity.setSender(vo.getSender());
                    drugExtendEntity.setSendTime(new Date());
                    drugExtendEntity.setSendRemark(vo.getSendRemark());
                    drugExtendMapper.updateById(drugExtendEntity);
                }
                //添加备注
                DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
                // The remark row records only its type, prescription, user and timestamps; no
                // remark text is set here.
                remarkEntity.setRemarkType(RemarkTypeEnum.CONFIRMSHIPMENT.getValue());
                remarkEntity.setMainId(mainId);
                remarkEntity.setRemarkUser(vo.getSender());
                remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                remarkEntity.setxId(GenSeqUtils.getUniqueNo());
                drugRemarkMapper.insert(remarkEntity);
                // 处方信息更新
                DrugMainEntity tempDrugMainEntity = mosDrugMainMapper.queryById(mainId);
                // The main record is re-read for each prescription and must exist. Its whole
                // entity is then written back with the SENT status.
                tempDrugMainEntity.setItemStatus(DrugMainStatusEnum.SENT.getValue());
                mosDrugMainMapper.update(tempDrugMainEntity);
            });
            // 消息推送
            new Thread(() -> {
                // 微信推送
                Map<String, Map<String, Object>> data = new LinkedHashMap<>();
                // Each template field is wrapped as a map with a single "value" key. The
                // LinkedHashMap keeps doctorName, issue and info in insertion order.
                Map<String, Object> map1 = new HashMap<>();
                map1.put("value", resVO.getPresDoctorName());
                data.put("doctorName", map1);
                Map<String, Object> map2 = new HashMap<>();
                map2.put("value", "药品调配完成");
                data.put("issue", map2);
                Map<String, Object> map3 = new HashMap<>();
                map3.put("value", "药品已调配完成，正在安排物流进行发货。");
                data.put("info", map3);
                // The WeChat recipient is resolved from the app code and the patient user id, and
                // the message uses the template code given here.
                pushManage.iWeChatPush(resVO.getAppCode(), "inquiry_common_notify", pushManage.getOpenId(resVO.getAppCode(), resVO.getPatientUserId()), data, null);
                // This runs on a thread started after every database write. The method therefore
                // returns success without waiting, and the outcome of either push never reaches
                // the caller. The AsynException thrown from the catch ends only that thread.
                try {
                    // 短信推送
                    UcConfigurationVO configurationVO = pushManage.getClientCode(resVO.getAppCode(), "sms");
                    // The sign code is read from the client code JSON under signCode.patientCode.
                    // A missing configuration or key raises an exception that lands in the catch
                    // below.
                    String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                    Map hashMap = new HashMap<>();
                    hashMap.put("doctorName", resVO.getPresDoctorName());
                    // The doctor name is the only template variable sent in the SMS.
                    pushManage.iSMSPush("ali", resVO.getAppCode(), signCode, "yyy-apps", resVO.getPatientPhone(), hashMap);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                    throw new AsynException(e.getMessage());
                }
            }).start();
            return BaseResponse.success();
        }
    }

    /**
     * Handles a delivery notice for the prescription named by the first presList entry; any later
     * entries are ignored. Type "2" (self pickup) moves the main record straight to FINISH. Type
     * "1" (delivery) joins an existing group order with the same destination and reuses its
     * waybill number, or places a new batch carrier order when the group has none. Any other type
     * returns result code "1" without writing anything.
     */
    @Override
    public PresLogisticsResVo precLogistics(PresLogisticsReqVo presLogisticsReqVo) {
        List<PresLogisticsReqVo.PresListVo> presList = presLogisticsReqVo.getPresList();
        // presList must be non-empty, and its first entry must carry a delivery type and a HIS
        // prescription number.
        String type = presList.get(0).getDeliveryType();
        String[] hisPresNos = presList.get(0).getHisPresNo().split("-");
        // The fourth dash-separated part is used. For example, "A-B-C-123" gives "123", while a
        // number with fewer than four parts throws ArrayIndexOutOfBoundsException. The same value
        // serves as the HIS recipe number here and as the group id below.
        String hisPresNo = hisPresNos[3];
        DrugMainEntity drugMainEntity = mosDrugMainMapper.getByHisRecipeNo(hisPresNo);
        PresLogisticsResVo presLogisticsResVo = new PresLogisticsResVo();
        // The type is the receiver of equals, so a null delivery type throws here.
        if (type.equals("2")) {
            //自提订单
            drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
            // Pickup writes FINISH directly and touches no logistics order, extend row or remark.
            mosDrugMainMapper.update(drugMainEntity);

            presLogisticsResVo.setResultMsg("操作成功");
            // Result code "0" pairs with the success message and "1" with the failure message
            // throughout this method.
            presLogisticsResVo.setResultCode("0");
            return presLogisticsResVo;
        }
        if (type.equals("1")) {
            String mainNo = "";
            //组id查询物流记录
            List<MosDrugLogisticsOrderEntity> mosDrugLogisticsOrderEntitys = mosDrugLogisticsOrderMapper.selectByGroupId(hisPresNo);
            log.info("mosDrugLogisticsOrderEntitys{}", JSON.toJSONString(mosDrugLogisticsOrderEntitys));
            //处方查询物流记录
            MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByMainId(drugMainEntity.getxId());
            log.info("mosDrugLogisticsOrderEntity{}", JSON.toJSONString(mosDrugLogisticsOrderEntity));

            // This object only carries the matched order id and the sender name and is never
            // passed to confirmSend. Its send remark is never set in this method.
            ComfireSendReqVO vo = new ComfireSendReqVO();
            if (mosDrugLogisticsOrderEntitys.size() > 0) {
                // A repeated notice for a prescription that already has a waybill number returns
                // that number and the receiver at once, without writing anything.
                if (StringUtils.isNotBlank(mosDrugLogisticsOrderEntity.getMainNo())) {
                    mainNo = mosDrugLogisticsOrderEntity.getMainNo();
                    //直接返回
                    presLogisticsResVo.setResultMsg("操作成功");
                    presLogisticsResVo.setResultCode("0");
                    presLogisticsResVo.setDeliveryId(mainNo);
                    // The receiver is reported as "name,phone,address", e.g. "N,P,A".
                    presLogisticsResVo.setReceiveAddress(mosDrugLogisticsOrderEntity.getDestName() + "," + mosDrugLogisticsOrderEntity.getDestPhone() + "," + mosDrugLogisticsOrderEntity.getDestAddress());
                    return presLogisticsResVo;
                }
                //已经有查询到物流信息，只需要为处方添加组,不必再调用上传物流
                for (MosDrugLogisticsOrderEntity logisticsOrder : mosDrugLogisticsOrderEntitys) {
                    if (logisticsOrder.getDestAddress().equals(mosDrugLogisticsOrderEntity.getDestAddress())) {
                        mainNo = logisticsOrder.getMainNo();
                        vo.setLogisticsOrderId(logisticsOrder.getId().toString());
                        vo.setSender("中心药房");
                        //同步同组物流记录的运单号和订单号
                        mosDrugLogisticsOrderEntity.setMainNo(mainNo);
                        mosDrugLogisticsOrderEntity.setOrderSeq(logisticsOrder.getOrderSeq());
                    }
                }
                // With no address match, nothing has been written yet and the notice fails with
                // code "1".
                if (vo.getLogisticsOrderId() == null) {
                    presLogisticsResVo.setResultMsg("操作失败");
                    presLogisticsResVo.setResultCode("1");
                    return presLogisticsResVo;
                }
                // Written again outside the loop so the record is always saved with the resolved
                // waybill of the matched group order.
                mosDrugLogisticsOrderEntity.setMainNo(mainNo);
                mosDrugLogisticsOrderMapper.updateByPrimaryKeySelective(mosDrugLogisticsOrderEntity);

                SendPresDetailReqVO reqVO = new SendPresDetailReqVO();
                reqVO.setLogisticsId(vo.getLogisticsOrderId());
                // The detail is looked up by the matched group order's id, so the loop below
                // covers every prescription already in that group, not only this one.
                BaseResponse<SendPresDetailResVO> response = hytPrescriptionService.sendPresDetail(reqVO);
                SendPresDetailResVO resVO = response.getData();
                List<String> mainIds = resVO.getSendMainDetailList().stream().map(v -> {
                    return v.getMainId();
                }).collect(Collectors.toList());
                // This loop adds extend rows and remarks but changes no statuses. Only the
                // notified prescription is moved to TO_SEND below.
                mainIds.stream().forEach(mainId -> {
                    DrugExtendEntity drugExtendEntity = drugExtendMapper.getByMainId(mainId);
                    if (drugExtendEntity == null) {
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
                    } else {
                        drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                        drugExtendEntity.setSender(vo.getSender());
                        drugExtendEntity.setSendTime(new Date());
                        drugExtendEntity.setSendRemark(vo.getSendRemark());
                        drugExtendMapper.updateById(drugExtendEntity);
                    }
                    //添加备注
                    DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
                    remarkEntity.setRemarkType(RemarkTypeEnum.CONFIRMSHIPMENT.getValue());
                    remarkEntity.setMainId(mainId);
                    remarkEntity.setRemarkUser(vo.getSender());
                    remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                    remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                    remarkEntity.setxId(GenSeqUtils.getUniqueNo());
                    drugRemarkMapper.insert(remarkEntity);
                });
                // 修改处方状态
                drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_SEND.getValue());
                // This path sets TO_SEND, not the SENT status that confirmSend uses, and it writes
                // only the status by id instead of the whole entity.
                mosDrugMainMapper.updateItemStatusById(DrugMainStatusEnum.TO_SEND.getValue(), drugMainEntity.getxId());
                presLogisticsResVo.setResultMsg("操作成功");
                presLogisticsResVo.setResultCode("0");
                presLogisticsResVo.setDeliveryId(mainNo);
                presLogisticsResVo.setReceiveAddress(mosDrugLogisticsOrderEntity.getDestName() + "," + mosDrugLogisticsOrderEntity.getDestPhone() + "," + mosDrugLogisticsOrderEntity.getDestAddress());
                return presLogisticsResVo;
            }
            // The new-order path takes its hospital config from a fixed app code rather than from
            // the order row.
            HospitalConfigEntity hospitalConfigEntity = hospitalConfigMapper.selectByAppcode("HKDEFY");
            OrderThirdVO orderThirdVO = new OrderThirdVO();
            List<OrderThirdVO> list = new ArrayList<>();
            orderThirdVO.setPatientName(drugMainEntity.getPatientName());
            orderThirdVO.setPatientPhone(drugMainEntity.getPatientPhone());
            // The order sequence of the prescription's own row is sent as the carrier order
            // number.
            orderThirdVO.setBspOrderNo(mosDrugLogisticsOrderEntity.getOrderSeq());
            // Pay method and express type are fixed at "2" here, whereas confirmSend reads them
            // from the order row.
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
            orderThirdVO.setPackagesNo(mosDrugLogisticsOrderEntity.getPackageNo() == null ? 1 : mosDrugLogisticsOrderEntity.getPackageNo());
            orderThirdVO.setDepositumInfo(mosDrugLogisticsOrderEntity.getDepositumInfo());
            orderThirdVO.setDepositumNo(mosDrugLogisticsOrderEntity.getDepositumNo() == null ? "1" : mosDrugLogisticsOrderEntity.getDepositumNo().toString());
            orderThirdVO.setMonthlyCard(mosDrugLogisticsOrderEntity.getMonthlyCard());
            orderThirdVO.setProductCode(mosDrugLogisticsOrderEntity.getProductCode());
            orderThirdVO.setRemark(mosDrugLogisticsOrderEntity.getRemark());
            list.add(orderThirdVO);
            BaseResponse<BatchAddOrderResult> baseResponse = logisticsManage.batchAddOrder(list, hospitalConfigEntity);
            // A missing response, missing data or any failure entry returns code "1" before the
            // order row or any prescription is changed.
            if (baseResponse == null || baseResponse.getData() == null) {
                presLogisticsResVo.setResultMsg("操作失败");
                presLogisticsResVo.setResultCode("1");
                return presLogisticsResVo;
            }
            // 存在失败结果
            if (CollectionUtils.isNotEmpty(baseResponse.getData().getFailResult())) {
                presLogisticsResVo.setResultMsg("操作失败");
                presLogisticsResVo.setResultCode("1");
                return presLogisticsResVo;
            }
            // The waybill number is read from the first success entry; an empty value keeps the
            // row's existing main number.
            mainNo = baseResponse.getData().getSuccessResult().get(0).getMailNo();
            if (StringUtils.isNotEmpty(mainNo)) {
                mosDrugLogisticsOrderEntity.setMainNo(mainNo);
            }
            mosDrugLogisticsOrderMapper.updateByPrimaryKeySelective(mosDrugLogisticsOrderEntity);
            SendPresDetailReqVO reqVO = new SendPresDetailReqVO();
            // The detail is fetched by this prescription's own order id, so every prescription
            // shipped under that order is updated below.
            reqVO.setLogisticsId(mosDrugLogisticsOrderEntity.getId().toString());
            BaseResponse<SendPresDetailResVO> response = hytPrescriptionService.sendPresDetail(reqVO);
            SendPresDetailResVO resVO = response.getData();
            List<String> mainIds = resVO.getSendMainDetailList().stream().map(v -> {
                return v.getMainId();
            }).collect(Collectors.toList());
            // vo was created empty on this path, so the sender and send remark written to the
            // extend and remark rows are null here.
            mainIds.stream().forEach(mainId -> {
                DrugExtendEntity drugExtendEntity = drugExtendMapper.getByMainId(mainId);
                if (drugExtendEntity == null) {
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
                } else {
                    drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                    drugExtendEntity.setSender(vo.getSender());
                    drugExtendEntity.setSendTime(new Date());
                    drugExtendEntity.setSendRemark(vo.getSendRemark());
                    drugExtendMapper.updateById(drugExtendEntity);
                }
                //添加备注
                DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
                remarkEntity.setRemarkType(RemarkTypeEnum.CONFIRMSHIPMENT.getValue());
                remarkEntity.setMainId(mainId);
                remarkEntity.setRemarkUser(vo.getSender());
                remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                remarkEntity.setxId(GenSeqUtils.getUniqueNo());
                drugRemarkMapper.insert(remarkEntity);

                // 处方信息更新
                DrugMainEntity tempDrugMainEntity = mosDrugMainMapper.queryById(mainId);
                // Every prescription in the order goes to TO_SEND. The set call changes only the
                // in-memory copy, and updateItemStatusById is what writes the status.
                tempDrugMainEntity.setItemStatus(DrugMainStatusEnum.TO_SEND.getValue());
                mosDrugMainMapper.updateItemStatusById(DrugMainStatusEnum.TO_SEND.getValue(), tempDrugMainEntity.getxId());
            });
            presLogisticsResVo.setResultMsg("操作成功");
            presLogisticsResVo.setResultCode("0");
            presLogisticsResVo.setDeliveryId(mainNo);
            presLogisticsResVo.setReceiveAddress(mosDrugLogisticsOrderEntity.getDestName() + "," + mosDrugLogisticsOrderEntity.getDestPhone() + "," + mosDrugLogisticsOrderEntity.getDestAddress());
            return presLogisticsResVo;
        } else {
            presLogisticsResVo.setResultMsg("操作失败");
            presLogisticsResVo.setResultCode("1");
            return presLogisticsResVo;
        }
    }


}
