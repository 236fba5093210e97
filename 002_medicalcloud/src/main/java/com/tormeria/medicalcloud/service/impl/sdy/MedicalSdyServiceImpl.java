/*
 * Drives payment of prescription mains against the hospital information system (HIS), reached
 * through the pay-center node. medicalPay, createSdyDrugTrade, settlement and getPrice first fetch
 * the pending fee with getAdvanceFeeDetailVO and write the HIS order number onto the selected
 * mains. The first three then upsert one drug order per main, pre-settling through presRecipeYjs
 * where needed. Callbacks (doWhilePayCallBack, payStationPaybacks, checkPaymentResults) find those
 * mains or orders again by that number or by the payment-center deal sequence and, on success, end
 * in orderNotify, which marks orders paid, moves prescriptions on and may merge them into a
 * waiting logistics order. Redis keys throttle repeated payment starts and repeated callbacks, and
 * a separate path settles self-service registrations and pushes a fixed diagnosis to the HIS.
 */
package com.tormeria.medicalcloud.service.impl.sdy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.doctoruser.api.pojo.vo.account.DoctorInfoRespVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.HttpKit;
import com.tormeria.framework.utils.HttpUtils;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.his.pojo.vo.base.FrontResponse;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.PayBillOrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.PayChannelEnum;
import com.tormeria.medicalcloud.common.enums.PayStatusEnum;
import com.tormeria.medicalcloud.common.enums.PayTypeEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.entity.MedicalPayNotifyEntity;
import com.tormeria.medicalcloud.exception.AsynException;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.MainManage;
import com.tormeria.medicalcloud.manage.OrderPayManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.mapper.MedicalPayNotifyMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosInvoicRegisterMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.pojo.dto.DrugOrderDTO;
import com.tormeria.medicalcloud.pojo.dto.pay.ConfirmPayDtoReq;
import com.tormeria.medicalcloud.pojo.dto.pay.PayOrderDTO;
import com.tormeria.medicalcloud.pojo.dto.pay.PayOrderVO;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentInquiryVO;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentRefundDTO;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentRefundVO;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentResultsDTO;
import com.tormeria.medicalcloud.pojo.dto.pay.QueryLockedNumHospitalRepVO;
import com.tormeria.medicalcloud.pojo.dto.pay.RegisteredPaymentDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.entity.BaseEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderRegEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInvoicRegister;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.entity.ServicePayBillEntity;
import com.tormeria.medicalcloud.pojo.vo.AdvanceFeeDetailVO;
import com.tormeria.medicalcloud.pojo.vo.GetHealthInsuranceInformation;
import com.tormeria.medicalcloud.pojo.vo.MedicalNotifyReq;
import com.tormeria.medicalcloud.pojo.vo.MedicalPayNotifyVo;
import com.tormeria.medicalcloud.pojo.vo.MedicalPayVo;
import com.tormeria.medicalcloud.pojo.vo.PendingFeesEnquiryReqDTO;
import com.tormeria.medicalcloud.pojo.vo.PharmaceutistResVO;
import com.tormeria.medicalcloud.pojo.vo.main.PresDetailDataDTO;
import com.tormeria.medicalcloud.pojo.vo.pay.DrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.HytDrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundDTO;
import com.tormeria.medicalcloud.pojo.vo.pay.RequestRefundVo;
import com.tormeria.medicalcloud.pojo.vo.pay.SettlementReqVo;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.IssuedDiagnosticInfoDTO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.IssuedDiagnosticInfoNodeDTO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.ReviewPrescriptionItemVO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.ReviewPrescriptionVo;
import com.tormeria.medicalcloud.pojo.yb.vo.InsuSettlementReqDTO;
import com.tormeria.medicalcloud.pojo.yb.vo.PresRecipeJsReqVO;
import com.tormeria.medicalcloud.pojo.yb.vo.PresRecipeJsResVO;
import com.tormeria.medicalcloud.pojo.yb.vo.PresRecipeYjsReqVO;
import com.tormeria.medicalcloud.pojo.yb.vo.PresRecipeYjsResVO;
import com.tormeria.medicalcloud.pojo.yb.vo.RegRecipeJsReqVO;
import com.tormeria.medicalcloud.pojo.yb.vo.RegRecipeJsResVO;
import com.tormeria.medicalcloud.pojo.yb.vo.RegRecipeYjsResVO;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugOrderService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.PrescriptionPdfService;
import com.tormeria.medicalcloud.service.ServicePayBillService;
import com.tormeria.medicalcloud.service.sdy.MedicalSdyService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.RabbitMqUtils;
import com.tormeria.medicalcloud.utils.RedisUtil;
import com.tormeria.medicalcloud.utils.StringUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;

@Service
public class MedicalSdyServiceImpl implements MedicalSdyService {

    private static final Logger log = LoggerFactory.getLogger(com.tormeria.medicalcloud.service.impl.sdy.MedicalSdyServiceImpl.class);
    /**
     * String form of the money scale; it is parsed with Integer.parseInt wherever an order's
     * physicianServiceAmount is rounded to two decimal places.
     */
    public static final String TWO = "2";
    /**
     * Used by orderNotify to generate the prescription document for mains whose presType is 4.
     */
    @Autowired
    private PrescriptionPdfService prescriptionPdfService;
    /**
     * Pool that runs register's follow-up task, the diagnosis push followed by the delayed close
     * message, off the caller's thread.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;
    @Autowired
    MosDrugMainMapper mosDrugMainMapper;
    /**
     * Same RedisUtil type as redisUtil below; payStationPaybacks uses this field for its callback
     * guard, while isRepeatPay uses redisUtil for the payment-start guard.
     */
    @Autowired
    private RedisUtil redisTemplate;
    @Autowired
    MedicalPayNotifyMapper medicalPayNotifyMapper;
    /**
     * drugOrderMapper and mosDrugOrderMapper are two injections of the same MosDrugOrderMapper
     * type and are used interchangeably throughout the class.
     */
    @Autowired
    MosDrugOrderMapper drugOrderMapper;
    @Autowired
    MosDrugOrderMapper mosDrugOrderMapper;
    @Autowired
    MosDrugPrescriptionMapper drugPrescriptionMapper;
    /**
     * Reference to this service as a Spring bean; createSdyDrugTrade calls payStationPaybacks
     * through it instead of through this.
     */
    @Autowired
    private MedicalSdyService medicalSdyService;
    @Autowired
    private OrderPayManage orderPayManage;
    @Autowired
    private RedisUtil redisUtil;
    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;
    @Autowired
    private MosDrugMainService drugMainService;
    @Autowired
    private MosDrugOrderService drugOrderService;
    /**
     * Supplies the pay-center base URL on which every direct HTTP call in this class, and the
     * notify URL sent with new trades, is built.
     */
    @Autowired
    private NodeConfig nodeConfig;
    @Autowired
    private PushManage pushManage;
    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;
    @Autowired
    private MosDrugLogisticsOrderRegMapper drugLogisticsOrderRegMapper;
    @Autowired
    private ServicePayBillService servicePayBillService;
    /**
     * Passed to RabbitMqUtils for the delayed prescription-order message in orderNotify and the
     * delayed registration-close message in register.
     */
    @Autowired
    private RabbitTemplate rabbitTemplate;
    @Autowired
    private MosDrugPrescriptionService drugPrescriptionService;
    @Autowired
    DrugDetailMapper drugDetailMapper;
    @Autowired
    DrugItemMapper drugItemMapper;
    @Autowired
    private MainManage mainManage;
    @Autowired
    MosInvoicRegisterMapper mosInvoicRegisterMapper;


    /**
     * Count of seconds in 72 hours, 60*60*72 = 259,200; orderNotify passes it as the delay
     * argument for DRUG_ORDER prescriptions.
     */
    public static final int SEVENTY_TWO_HOURS = 60 * 60 * 72;
    /**
     * Count of seconds in 48 hours, 60*60*48 = 172,800; register passes it as the delay argument
     * of the registration-close message.
     */
    public static final int TWO_DAY = 60 * 60 * 48;


    /**
     * Starts an insurance-only payment for vo.getMainIds(): it checks the summed prescription
     * price against the pending fee the HIS reports, upserts one drug order per main whose bank
     * trade number is the HIS order number, then asks OrderPayManage for the insurance payment
     * information keyed by that same number. doWhilePayCallBack later relies on that number to
     * find the notification and the orders.
     */
    @Override
    public BaseResponse<GetHealthInsuranceInformation> medicalPay(HytDrugPayReqVO vo) {
        if (CollectionUtils.isEmpty(vo.getMainIds())) {
            return BaseResponse.error("当前没有需要支付的处方");
        }
        // The guard key is the ids joined with commas in request order, so ["a","b"] gives key
        // suffix "a,b" and ["b","a"] a different one; see isRepeatPay.
        if (isRepeatPay(StringUtils.join(vo.getMainIds().toArray(), ","))) {
            return BaseResponse.error("请勿重复点击");
        }
        List<DrugMainEntity> drugMainEntities = mosDrugMainMapper.selectBatchIds(vo.getMainIds());
        if (CollectionUtils.isEmpty(drugMainEntities)) {
            return BaseResponse.error("找不到处方");
        }
        // Mains indexed by id for the per-main order type lookup; on duplicate ids the later
        // entity wins. Only the first main's transaction id, patient and hospital data are used
        // for the HIS lookup, so the batch is treated as one pending fee.
        Map<String, DrugMainEntity> mainMap = drugMainEntities.stream().collect(Collectors.toMap(BaseEntity::getxId, Function.identity(), (key1, key2) -> key2));
        DrugMainEntity drugMainEntity = drugMainEntities.get(0);
        // Business type "2" skips fee matching and order writes: it reuses the bank trade number
        // already stored on the first main's order and only re-requests the insurance information
        // for it.
        if (StringUtils.isNotEmpty(vo.getBusinessType()) && "2".equals(vo.getBusinessType())) {
            DrugOrderEntity drugOrderEntity = drugOrderMapper.queryByMainId(drugMainEntity.getxId());
            MedicalPayVo medicalPayVo = new MedicalPayVo();
            medicalPayVo.setMedOrgOrd(drugOrderEntity.getBankTradeNo());
            medicalPayVo.setBusinessType(vo.getBusinessType());
            return orderPayManage.getHealthInsuranceInformation(medicalPayVo);
        }
        // Null means the HIS call threw, returned no pending items, or none of them carried the
        // first main's transaction id as registerSn.
        AdvanceFeeDetailVO advanceFeeDetail = getAdvanceFeeDetailVO(drugMainEntity);
        if (ObjectUtils.isEmpty(advanceFeeDetail)) {
            log.info("未在his查到该笔待支付订单，传递参数:{}", JSON.toJSONString(vo));
            return BaseResponse.error("当前处方异常，请重新下单！");
        }
        // The HIS order number is written to the selected mains before the paid-order and amount
        // checks, so it stays stored even when a later check rejects the request.
        mosDrugMainMapper.updateMedOrgOrd(advanceFeeDetail.getOrderNo(), drugMainEntity.getTransactionId(), vo.getMainIds());
        List<DrugOrderDTO> dtoList = drugOrderMapper.queryListOrderByMainId(vo.getMainIds());
        if (CollectionUtils.isEmpty(dtoList)) {
            return BaseResponse.error("医嘱信息缺失");
        }
        // One already-paid order rejects the whole batch; an order whose status is null counts as
        // unpaid.
        for (DrugOrderDTO dto : dtoList) {
            if (dto.getOrderStatus() != null && OrderStatusEnum.PAID.getValue().equals(dto.getOrderStatus())) {
                return BaseResponse.error("存在已支付的医嘱，请联系客服");
            }
        }
        List<DrugPrescriptionEntity> prescriptionList = drugPrescriptionMapper.queryByMainIds(vo.getMainIds());

        // Sums price over every prescription row of the selected mains, then rounds half-up to
        // cents. Example: rows 10.004 and 5.003 sum to 15.007, which becomes 15.01; compareTo
        // ignores scale, so a HIS cost of "15.01" or "15.010" both match.
        BigDecimal payAmt = new BigDecimal(0);
        for (DrugPrescriptionEntity drugPrescription : prescriptionList) {
            BigDecimal price = drugPrescription.getPrice();
            payAmt = payAmt.add(price);
        }
        String price = payAmt.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        BigDecimal payPriceAmount = new BigDecimal(price);
        log.info("转换前的价格：{},转换后的价格{}", payAmt, payPriceAmount);
        // A mismatch throws BusinessException before any order is written; new BigDecimal also
        // throws if the HIS cost string is not numeric.
        BigDecimal pay = new BigDecimal(advanceFeeDetail.getCost());
        if (payPriceAmount.compareTo(pay) != 0) {
            log.info("计算的处方金额:{},获取到医院支付信息:{},库中处方信息{}", payPriceAmount, advanceFeeDetail, prescriptionList);
            throw new com.tormeria.medicalcloud.exception.BusinessException("医院支付金额异常");
        }
        // One order sequence shared by every order created or updated in this request.
        String orderSeq = GenSeqUtils.genOrderSeq("");
        for (String mainId : vo.getMainIds()) {
            // Each main's own amount is the unrounded sum of its prescription rows; a main without
            // rows gets BigDecimal.ZERO from reduce.
            BigDecimal payAmount = prescriptionList.stream().filter(item -> mainId.equals(item.getMainId())).map(v -> v.getPrice())
                    .reduce(BigDecimal.ZERO, BigDecimal::add);
            // Upsert per main: a new order starts in TOPAY with the insurance pay method and
            // merchant "MEDICAL_INS"; an existing order keeps its id, creation time, main, organ
            // and status but gets the new sequence, amount, channel, pay method and bank trade
            // number, with invoice and deal sequence reset to empty.
            DrugOrderEntity orderEntity = mosDrugOrderMapper.queryByMainId(mainId);
            if (orderEntity == null) {
                orderEntity = new DrugOrderEntity();
                orderEntity.setxId(GenSeqUtils.getUniqueNo());
                orderEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                orderEntity.setMainId(mainId);
                orderEntity.setMerchantId("MEDICAL_INS");
                orderEntity.setOrderSeq(orderSeq);
                orderEntity.setBizSysSeq("SDY-YYY-01");
                orderEntity.setOrganCode(dtoList.get(0).getPresOrgan());
                orderEntity.setStatus(OrderStatusEnum.TOPAY.getValue());
                orderEntity.setPayMethod(PayTypeEnum.SDY_ONLINE_MEDICAL_INS.getValue());
                //订单金额
                orderEntity.setPayAmount(payAmount);
                orderEntity.setChannelCode(vo.getPayChannel());
                orderEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                orderEntity.setInvoiceNo("");
                orderEntity.setDealSeq("");
                orderEntity.setBankTradeNo(advanceFeeDetail.getOrderNo());
                orderEntity.setOrderType(ObjectUtils.isEmpty(mainMap.get(mainId)) ? null : mainMap.get(mainId).getOrderType());
                drugOrderMapper.insert(orderEntity);
            } else {
                orderEntity.setxId(orderEntity.getxId());
                orderEntity.setBizSysSeq("SDY-YYY-01");
                orderEntity.setOrderSeq(orderSeq);
                orderEntity.setPayMethod(PayTypeEnum.SDY_ONLINE_MEDICAL_INS.getValue());
                orderEntity.setPayAmount(payAmount);
                orderEntity.setChannelCode(vo.getPayChannel());
                orderEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                orderEntity.setInvoiceNo("");
                orderEntity.setDealSeq("");
                orderEntity.setBankTradeNo(advanceFeeDetail.getOrderNo());
                orderEntity.setOrderType(ObjectUtils.isEmpty(mainMap.get(mainId)) ? null : mainMap.get(mainId).getOrderType());
                drugOrderMapper.update(orderEntity);
            }
        }
        // The bank trade number just written equals this HIS order number, which is what lets
        // doWhilePayCallBack find the stored notification and orderNotify find these orders.
        MedicalPayVo medicalPayVo = new MedicalPayVo();
        medicalPayVo.setMedOrgOrd(advanceFeeDetail.getOrderNo());
        medicalPayVo.setBusinessType(vo.getBusinessType());
        return orderPayManage.getHealthInsuranceInformation(medicalPayVo);
    }


    /**
     * Handles the insurance payment notification: stores the notification, confirms payment with
     * the HIS through OrderPayManage.register, saves a paid bill and calls orderNotify with the
     * notified medOrgOrd, which marks the orders with that bank trade number paid.
     */
    @Override
    public BaseResponse<String> doWhilePayCallBack(MedicalNotifyReq medicalNotifyReq) {
        log.info("======>>进入了处方支付回调【医保】,回调的信息是：：{}", JSON.toJSONString(medicalNotifyReq));
        MedicalPayNotifyVo medicalPayNotifyVo = medicalNotifyReq.getData();
        List<DrugMainEntity> drugMainEntitiesList = mosDrugMainMapper.queryMainByMedOrgOrd(medicalPayNotifyVo.getMedOrgOrd());
        if (CollectionUtils.isEmpty(drugMainEntitiesList)) {
            log.info("======>>没有找到回调【医保】的订单信息:{}", JSONObject.toJSONString(medicalNotifyReq));
            return BaseResponse.error(PayStatusEnum.FAIL.getValue());
        }
        // The raw notification is inserted first; the lookup a few lines down searches by the
        // first order's bank trade number, which equals the notified medOrgOrd when medicalPay
        // created the orders.
        MedicalPayNotifyEntity entity = new MedicalPayNotifyEntity();
        BeanUtils.copyProperties(medicalPayNotifyVo, entity);
        medicalPayNotifyMapper.insert(entity);
        DrugMainEntity drugMain = drugMainEntitiesList.get(0);
        // Only the first main's order is read, and its payAmount fills both the total and own-pay
        // fields of the HIS request.
        DrugOrderEntity drugOrderEntity = drugOrderMapper.queryByMainId(drugMain.getxId());
        List<String> mainIds = drugMainEntitiesList.stream().map(BaseEntity::getxId).collect(Collectors.toList());
        List<DrugPrescriptionEntity> prescriptionList = drugPrescriptionMapper.queryByMainIds(mainIds);
        // The bill amount is the plain sum of every prescription row of all matched mains, without
        // rounding.
        BigDecimal payPriceAmount = new BigDecimal(0);
        for (DrugPrescriptionEntity drugPrescription : prescriptionList) {
            BigDecimal price = drugPrescription.getPrice();
            payPriceAmount = payPriceAmount.add(price);
        }
        QueryWrapper queryWrapper = new QueryWrapper();
        MedicalPayNotifyEntity medicalPayNotifyEntity = new MedicalPayNotifyEntity();
        medicalPayNotifyEntity.setMedOrgOrd(drugOrderEntity.getBankTradeNo());
        queryWrapper.setEntity(medicalPayNotifyEntity);
        MedicalPayNotifyEntity medicalPayNotify = (MedicalPayNotifyEntity) medicalPayNotifyMapper.selectOne(queryWrapper);
        if (ObjectUtils.isEmpty(medicalPayNotify)) {
            log.info("找不到医保支付留存信息:{}", JSON.toJSONString(drugOrderEntity));
            return BaseResponse.error("找不到信息");
        }
        log.info("======>>【支付成功回调】【医保仅支付成功回调】缴费成功，调用his确认缴费");
        RegisteredPaymentDTO dto = new RegisteredPaymentDTO();
        // The HIS confirmation carries the main's HIS admission id as medOrgOrd, not the notified
        // order number, together with the third-party pay serial from the notice.
        dto.setMedOrgOrd(drugMain.getHisAdmId());
        dto.setTtpPaySn(medicalPayNotifyVo.getTtpPaySn());
        dto.setSetlType("HI");
        dto.setSetlCashpayWay("WX");
        dto.setFeeSumamt(drugOrderEntity.getPayAmount().toPlainString());
        dto.setOwnPayAmt(drugOrderEntity.getPayAmount().toPlainString());
        // Extension data and fee upload output come from the stored notification record found by
        // bank trade number, not from the current payload object.
        if (!ObjectUtils.isEmpty(medicalPayNotify)) {
            dto.setExtData(medicalPayNotify.getJsonStringExtData());
            dto.setUpldFeeOutPut(medicalPayNotify.getUpldFeeOutPut());
        }
        QueryLockedNumHospitalRepVO repVO = orderPayManage.register(dto);
        // A return code of "0" is only logged; the bill is still saved and orderNotify still runs
        // afterwards.
        if ("0".equals(repVO.getHeadVO().getHisReturnVO().getRetCode())) {
            log.error("推送his医嘱缴费失败：" + repVO.getHeadVO().getHisReturnVO().getRetCont());
        }
        DrugMainEntity drugMainEntity = drugMainEntitiesList.get(0);
        // Bill trade and out-trade numbers both hold the third-party pay serial, while the deal
        // trade number holds the notified HIS order number.
        ServicePayBillEntity servicePayBillEntity = new ServicePayBillEntity();
        servicePayBillEntity.setAppCode(drugMainEntity.getPresOrgan());
        servicePayBillEntity.setApplyCode("");
        servicePayBillEntity.setDealAmount(payPriceAmount);
        servicePayBillEntity.setDealTradeNo(medicalPayNotifyVo.getMedOrgOrd());
        servicePayBillEntity.setGoodsInfo("互联网诊疗-门诊费");
        servicePayBillEntity.setOrderAmount(payPriceAmount);
        servicePayBillEntity.setOrganId(drugMainEntity.getOrganId());
        servicePayBillEntity.setOutTradeNo(medicalPayNotifyVo.getTtpPaySn());
        servicePayBillEntity.setPayChannel("医保");
        servicePayBillEntity.setServiceCode(drugMainEntity.getPresOrgan() + "_" + "yyy");
        servicePayBillEntity.setOrganName(drugMainEntity.getHospitalNameFirstLetter());
        servicePayBillEntity.setTradeStatus(PayStatusEnum.SUCCESS.getValue());
        servicePayBillEntity.setStatus(PayBillOrderStatusEnum.PAID.getValue());
        servicePayBillEntity.setTradeNo(medicalPayNotifyVo.getTtpPaySn());
        servicePayBillEntity.setTradeTime(new Date());
        servicePayBillEntity.setWorkServiceCode("yyy");
        log.info("药品支付回调保存账单信息:{}", JSON.toJSONString(servicePayBillEntity));
        servicePayBillService.save(servicePayBillEntity);
        // An empty tsPayId makes orderNotify look orders up by bank trade number, and the empty
        // invoice number is written as each main's remark.
        return orderNotify(medicalPayNotifyVo.getMedOrgOrd(), "", "");
    }


    /**
     * 支付中心创建下单
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<?> createSdyDrugTrade(HytDrugPayReqVO vo) {

        // Pre-settles for the caller's fund type, creates a payment-center trade for the patient's
        // cash share and upserts orders whose bank trade number is a fresh UUID and whose deal
        // sequence is the trade's tsPayId, the value payStationPaybacks later looks mains up by.
        // The method runs in one transaction rolled back on any exception. The mini-program
        // channel, matched case-insensitively, needs an openId.
        if (PayChannelEnum.WX_XCX.getValue().equalsIgnoreCase(vo.getPayChannel()) && StringUtils.isEmpty(vo.getOpenId())) {
            return BaseResponse.error("微信小程序openId不能为空!");
        }
        if (CollectionUtils.isEmpty(vo.getMainIds())) {
            return BaseResponse.error("当前没有需要支付的处方");
        }
        //防止短时间重复支付
        if (this.isRepeatPay(StringUtils.join(vo.getMainIds().toArray(), ","))) {
            return BaseResponse.error("请勿重复点击");
        }
        List<DrugMainEntity> drugMainEntities = mosDrugMainMapper.selectBatchIds(vo.getMainIds());
        Map<String, DrugMainEntity> mainMap = drugMainEntities.stream().collect(Collectors.toMap(BaseEntity::getxId, Function.identity(), (key1, key2) -> key2));
        DrugMainEntity drugMainEntity = drugMainEntities.get(0);

        AdvanceFeeDetailVO advanceFeeDetail = getAdvanceFeeDetailVO(drugMainEntity);
        if (ObjectUtils.isEmpty(advanceFeeDetail)) {
            log.info("未在his查到该笔待支付订单，传递参数:{}", JSON.toJSONString(vo));
            return BaseResponse.error("当前处方异常，请重新下单！");
        }

        //预结算
        PresRecipeYjsResVO presRecipeYjsResVO = presRecipeYjs(vo.getFundType(),drugMainEntity.getPatientCredNo(), advanceFeeDetail.getOrderNo(), drugMainEntity.getHospitalCode(),drugMainEntity.getPatientName());
        // Null covers both a failed HTTP call and a response code of "0"; see presRecipeYjs.
        if (null == presRecipeYjsResVO) {
            return BaseResponse.error("预结算异常!");
        }
        // Stores the HIS order number, the pre-settlement result as JSON and the fund type parsed
        // as int on the mains; a missing or non-numeric fund type throws NumberFormatException
        // here and rolls the transaction back.
        mosDrugMainMapper.updateMedOrgOrdNew(advanceFeeDetail.getOrderNo(), drugMainEntity.getTransactionId(), vo.getMainIds(), JSON.toJSONString(presRecipeYjsResVO),Integer.parseInt(vo.getFundType()));
        List<DrugOrderDTO> dtoList = drugOrderMapper.queryListOrderByMainId(vo.getMainIds());
        if (CollectionUtils.isEmpty(dtoList)) {
            return BaseResponse.error("医嘱信息缺失");
        }
        for (DrugOrderDTO dto : dtoList) {
            if (dto.getOrderStatus() != null && OrderStatusEnum.PAID.getValue().equals(dto.getOrderStatus())) {
                return BaseResponse.error("存在已支付的医嘱，请联系客服");
            }
        }
        // psnCashPay is the patient's cash share from pre-settlement; it is sent in cents via
        // intValue, which drops any fraction: "12.34" gives 1234 and "12.345" gives 1234.
        BigDecimal pay = new BigDecimal(presRecipeYjsResVO.getPsnCashPay());
        BigDecimal create = pay.multiply(new BigDecimal(100));
        PayOrderVO request = new PayOrderVO();
        request.setOpenId(vo.getOpenId());
        // A fresh UUID becomes both the payment-center order number and every order's bank trade
        // number; the HIS order number travels separately as bsOrdNo and becomes each order's
        // sequence.
        request.setOrdNo(UUIDUtils.getUUID());
        request.setAmt(create.intValue());
        request.setBsOrdNo(advanceFeeDetail.getOrderNo());
        request.setPatientId(drugMainEntity.getMedicalRecordNo());
        request.setBusTye("1");
        request.setBusSubTye("2");
        request.setNotifyUrl(nodeConfig.getSdyPayCenter() + "/paymentPlatforms/payPrescriptionAsynchronousNotifications");
        request.setDesc("医药云支付备注");
        request.setPatientName(drugMainEntity.getPatientName());
        PayOrderDTO sdyTradeServer=new PayOrderDTO();
        // A trade is created only when the cash share is above zero; otherwise sdyTradeServer
        // stays an empty PayOrderDTO and its tsPayId is what the orders get as deal sequence.
        if ((new BigDecimal(presRecipeYjsResVO.getPsnCashPay())).compareTo(new BigDecimal(0.00)) > 0) {
            sdyTradeServer = orderPayManage.createSdyTradeServer(request);
        }
        GenSeqUtils.genOrderSeq("");
        List<DrugPrescriptionEntity> prescriptionList = drugPrescriptionMapper.queryByMainIds(vo.getMainIds());
        // Same upsert shape as medicalPay, except the pay method is the default one unless fund
        // type is "9", which selects SDY_ONLINE_MEDICAL_INS, and merchant and biz sequence are
        // empty.
        for (String mainId : vo.getMainIds()) {
            DrugOrderEntity orderEntity = mosDrugOrderMapper.queryByMainId(mainId);
            BigDecimal payAmount = prescriptionList.stream().filter(item -> mainId.equals(item.getMainId())).map(v -> v.getPrice())
                    .reduce(BigDecimal.ZERO, BigDecimal::add);
            if (orderEntity == null) {
                orderEntity = new DrugOrderEntity();
                orderEntity.setxId(GenSeqUtils.getUniqueNo());
                orderEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                orderEntity.setMainId(mainId);
                orderEntity.setMerchantId("");
                orderEntity.setOrderSeq(request.getBsOrdNo());
                orderEntity.setBizSysSeq("");
                orderEntity.setOrganCode(dtoList.get(0).getPresOrgan());
                orderEntity.setStatus(OrderStatusEnum.TOPAY.getValue());
                orderEntity.setPayMethod(PayTypeEnum.WECHAT_PAY.getValue());
                if(vo.getFundType().equals("9")){
                    orderEntity.setPayMethod(PayTypeEnum.SDY_ONLINE_MEDICAL_INS.getValue());
                }
                //订单金额
                orderEntity.setPayAmount(payAmount);
                orderEntity.setChannelCode(vo.getPayChannel());
                orderEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                orderEntity.setInvoiceNo("");
                orderEntity.setDealSeq(sdyTradeServer.getTsPayId());
                orderEntity.setBankTradeNo(request.getOrdNo());
                orderEntity.setOrderType(ObjectUtils.isEmpty(mainMap.get(mainId)) ? null : mainMap.get(mainId).getOrderType());
                // Stores the cash share rounded half-up to two places, e.g. 12.345 becomes 12.35;
                // payStationPaybacks later uses this value as the bill amount and the own cost
                // sent for settlement.
                orderEntity.setPhysicianServiceAmount(pay.setScale(Integer.parseInt(TWO), BigDecimal.ROUND_HALF_UP));
                drugOrderMapper.insert(orderEntity);
            } else {
                orderEntity.setPayMethod(PayTypeEnum.WECHAT_PAY.getValue());
                if(vo.getFundType().equals("9")){
                    orderEntity.setPayMethod(PayTypeEnum.SDY_ONLINE_MEDICAL_INS.getValue());
                }
                orderEntity.setxId(orderEntity.getxId());
                orderEntity.setBizSysSeq("");
                orderEntity.setOrderSeq(request.getBsOrdNo());
                orderEntity.setPayAmount(payAmount);
                orderEntity.setChannelCode(vo.getPayChannel());
                orderEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                orderEntity.setInvoiceNo("");
                orderEntity.setDealSeq(sdyTradeServer.getTsPayId());
                orderEntity.setBankTradeNo(request.getOrdNo());
                orderEntity.setOrderType(ObjectUtils.isEmpty(mainMap.get(mainId)) ? null : mainMap.get(mainId).getOrderType());
                orderEntity.setPhysicianServiceAmount(pay.setScale(Integer.parseInt(TWO), BigDecimal.ROUND_HALF_UP));
                drugOrderMapper.update(orderEntity);
            }
        }
        // Zero cash share: nothing is paid at the payment center, so a success result (ordSts "1",
        // empty tsPayId, ordNo the UUID) is fed straight to payStationPaybacks on this thread
        // while this method's transaction is still open, and the caller gets success with null
        // data.
        if ((new BigDecimal(presRecipeYjsResVO.getPsnCashPay())).compareTo(new BigDecimal(0.00)) == 0) {
            PaymentResultsDTO param=new PaymentResultsDTO();
            param.setOrdNo(request.getOrdNo());
            param.setTsPayId("");
            param.setOrdSts("1");
            medicalSdyService.payStationPaybacks(param);
            return BaseResponse.success(null);
        }
        return BaseResponse.success(sdyTradeServer);
    }

    /**
     * Asks the pay-center node for the patient's pending fees and returns the item whose
     * registerSn equals the main's transaction id. It returns null when the HTTP call throws, the
     * body is empty or nothing matches, and throws RuntimeException when the response code is "0".
     * The loop does not stop at a match, so with several matching items the last one wins.
     */
    public AdvanceFeeDetailVO getAdvanceFeeDetailVO(DrugMainEntity drugMainEntity) {
        PendingFeesEnquiryReqDTO pendingFeesEnquiryReqDTO = new PendingFeesEnquiryReqDTO();
        pendingFeesEnquiryReqDTO.setPid(drugMainEntity.getPatientHisId());
        // Hospital code is sent only when the main has one; otherwise the field is left unset in
        // the request.
        if (null != drugMainEntity.getHospitalCode()) {
            pendingFeesEnquiryReqDTO.setHospitalCode(drugMainEntity.getHospitalCode());
        }
        String result = null;
        try {
            String url = nodeConfig.getSdyPayCenter() + "/medicalOrder/pending/feesEnquiry";
            result = HttpKit.jsonPost(url, JSON.toJSONString(pendingFeesEnquiryReqDTO));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        log.info("Result: " + result);
        // fastjson's TypeReference keeps the generic list type, so the body is parsed into
        // AdvanceFeeDetailVO items instead of plain JSON objects.
        FrontResponse<List<AdvanceFeeDetailVO>> frontResponse = JSON.parseObject(result, new TypeReference<FrontResponse<List<AdvanceFeeDetailVO>>>() {
        });
        if (frontResponse.getCode().equals("0")) {
            throw new RuntimeException("获取订单异常");
        }
        List<AdvanceFeeDetailVO> list = frontResponse.getBody();
        log.info("获取到的待支付列表:{}", JSON.toJSONString(list));
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        AdvanceFeeDetailVO advanceFeeDetail = null;
        for (AdvanceFeeDetailVO advanceFeeDetailVO : list) {
            if (advanceFeeDetailVO.getRegisterSn().equals(drugMainEntity.getTransactionId())) {
                advanceFeeDetail = advanceFeeDetailVO;
            }
        }
        return advanceFeeDetail;
    }

    /**
     * 预结算
     *
     * @param mdtrtCertNo
     * @param orderNo
     * @param hospitalCode
     * @param name
     * @return
     */
    public PresRecipeYjsResVO presRecipeYjs(String responseType, String mdtrtCertNo, String orderNo, String hospitalCode,String name) {
        // Posts the pre-settlement request; responseType carries the fund type (createSdyDrugTrade
        // passes the caller's, settlement passes "1"). The hospital code falls back to "pj" when
        // null or empty. It returns null on HTTP failure or response code "0", otherwise the body,
        // which the caller checks for null.
        PresRecipeYjsReqVO presRecipeYjsReqVO = new PresRecipeYjsReqVO();
        presRecipeYjsReqVO.setHospitalCode("pj");
        if (null != hospitalCode && !hospitalCode.equals("")) {
            presRecipeYjsReqVO.setHospitalCode(hospitalCode);
        }
        presRecipeYjsReqVO.setPsnName(name);
        presRecipeYjsReqVO.setOrderNo(orderNo);
        presRecipeYjsReqVO.setResponseType(responseType);
        presRecipeYjsReqVO.setMdtrtCertNo(mdtrtCertNo);
        log.info("presRecipeYjsReq: {} ", JSON.toJSONString(presRecipeYjsReqVO));
        String result = null;
        try {
            String url = nodeConfig.getSdyPayCenter() + "/medicalOrder/pending/presRecipeYjs";
            result = HttpKit.jsonPost(url, JSON.toJSONString(presRecipeYjsReqVO));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        log.info("presRecipeYjsResult: " + result);
        FrontResponse<PresRecipeYjsResVO> frontResponse = JSON.parseObject(result, new TypeReference<FrontResponse<PresRecipeYjsResVO>>() {
        });
        if (frontResponse.getCode().equals("0")) {
            return null;
        }

        return frontResponse.getBody();
    }

    /**
     * Guard against double submission: the first call for a key stores "1" with expiry argument 7
     * and returns false; any call while that key still holds "1" returns true. synchronized
     * serializes the read-then-write for callers of this instance.
     */
    private synchronized boolean isRepeatPay(String mainIds) {
        Object val = redisUtil.get("yyy_drug_pay_" + mainIds);
        if (Objects.nonNull(val) && Objects.equals(val, "1")) {
            return true;
        } else {
            redisUtil.set("yyy_drug_pay_" + mainIds, "1", 7L);
        }
        return false;
    }


    /**
     * Handles a payment-center result for a drug trade: records a bill for success or failure and,
     * on success, settles with the HIS and then calls orderNotify. Any exception inside the try is
     * logged and answered with FAIL.
     */
    @Override
    public BaseResponse<String> payStationPaybacks(PaymentResultsDTO param) {
        // The guard key for this ordNo is written with expiry 60*3 before any processing, so a
        // repeat within that window, even after a first attempt that failed, is answered with
        // SUCCESS and does nothing.
        Object o = redisTemplate.get("payStationPaybacks_" + param.getOrdNo());
        if (null != o) {
            return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
        }
        redisTemplate.set("payStationPaybacks_" + param.getOrdNo(), param.getOrdNo(), 60 * 3L);
        log.info("======>>进入了支付回调,回调的信息是:{}", JSONObject.toJSONString(param));
        try {
            List<DrugMainEntity> drugMainEntities = null;
            // A blank tsPayId, as in the zero-cash path of createSdyDrugTrade, looks mains up by
            // ordNo; otherwise by deal sequence, which createSdyDrugTrade set to the trade's
            // tsPayId.
            if (StringUtils.isBlank(param.getTsPayId())) {
                drugMainEntities = mosDrugMainMapper.queryMainByMedOrgOrd(param.getOrdNo());
            } else {
                //查询主账单
                drugMainEntities = mosDrugMainMapper.queryMainByDealSeq(param.getTsPayId());
            }
            if (CollectionUtils.isEmpty(drugMainEntities)) {
                log.info("======>>没有找到回调的订单信息:{}", JSONObject.toJSONString(param));
                return BaseResponse.error(PayStatusEnum.FAIL.getValue());
            }
            DrugMainEntity drugMain = drugMainEntities.get(0);
            // Only mains still in ZRYH_UNPAID are processed; a delivery after the status has moved
            // on is refused with FAIL and writes no bill.
            if (!DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(drugMain.getItemStatus())) {
                log.info("======>>回调的订单信息不是待支付，不可回调:{},订单信息{}", JSONObject.toJSONString(param), JSONObject.toJSONString(drugMain));
                return BaseResponse.error(PayStatusEnum.FAIL.getValue());
            }
            DrugOrderEntity drugOrderEntity = drugOrderMapper.queryByMainId(drugMain.getxId());
            // The amount used for the bill and settlement is the value stored as
            // physicianServiceAmount on the first main's order, not a fresh sum of prescription
            // prices.
            BigDecimal payPriceAmount = drugOrderEntity.getPhysicianServiceAmount();
            DrugMainEntity drugMainEntity = drugMainEntities.get(0);
            ServicePayBillEntity servicePayBillEntity = new ServicePayBillEntity();
            servicePayBillEntity.setAppCode(drugMainEntity.getPresOrgan());
            servicePayBillEntity.setApplyCode("");
            servicePayBillEntity.setDealAmount(payPriceAmount);
            servicePayBillEntity.setDealTradeNo(param.getOrdNo());
            servicePayBillEntity.setGoodsInfo("互联网诊疗-门诊费");
            servicePayBillEntity.setOrderAmount(payPriceAmount);
            servicePayBillEntity.setOrganId(drugMainEntity.getOrganId());
            servicePayBillEntity.setOutTradeNo(param.getTsPayId());
            servicePayBillEntity.setPayChannel("示例医院支付中心");
            servicePayBillEntity.setServiceCode(drugMainEntity.getPresOrgan() + "_" + "yyy");
            servicePayBillEntity.setOrganName(drugMainEntity.getHospitalNameFirstLetter());
            // ordSts "1" means success; any other value records a failed bill and then returns
            // FAIL below without calling the HIS.
            if ("1".equals(param.getOrdSts())) {
                servicePayBillEntity.setTradeStatus(PayStatusEnum.SUCCESS.getValue());
                servicePayBillEntity.setStatus(PayBillOrderStatusEnum.PAID.getValue());
            } else {
                servicePayBillEntity.setStatus(PayBillOrderStatusEnum.PAID_FAIL.getValue());
                servicePayBillEntity.setTradeStatus(PayStatusEnum.FAIL.getValue());
            }
            servicePayBillEntity.setTradeNo(param.getOrdNo());
            servicePayBillEntity.setTradeTime(new Date());
            servicePayBillEntity.setWorkServiceCode("yyy");
            log.info("药品支付回调保存账单信息:{}", JSON.toJSONString(servicePayBillEntity));
            servicePayBillService.save(servicePayBillEntity);
            // Replaced by the settlement result on the success branch; the empty instance is never
            // used because the failure branch returns before orderNotify.
            PresRecipeJsResVO presRecipeJsResVO = new PresRecipeJsResVO();
            if ("1".equals(param.getOrdSts())) {
                log.info("======>>缴费成功，调用his确认缴费");
                PresRecipeJsReqVO presRecipeJsReqVO = new PresRecipeJsReqVO();
                presRecipeJsReqVO.setHospitalCode("pj");
                if (null != drugMain.getHospitalCode()) {
                    presRecipeJsReqVO.setHospitalCode(drugMain.getHospitalCode());
                }
                presRecipeJsReqVO.setOrderNo(drugMain.getHisAdmId());
                presRecipeJsReqVO.setOwnCost(payPriceAmount.toPlainString());
                presRecipeJsReqVO.setOwnPayType("3");
                // The response type comes from the payment type stored on the main and must be
                // non-null, or toString throws and the outer catch answers FAIL. Type "9"
                // additionally needs the insurance info stored as JSON on the main, parsed and
                // sent as insuSettlement; without it the callback fails before settlement.
                presRecipeJsReqVO.setResponseType(drugMain.getPaymentType().toString());
                presRecipeJsReqVO.setOwnPayTransNo(param.getTsPayId());
                presRecipeJsReqVO.setPaymentSerialNo(param.getOrdNo());
                if (presRecipeJsReqVO.getResponseType().equals("9")) {
                    if (null == drugMain.getYbInfo()) {
                        return BaseResponse.error(PayStatusEnum.FAIL.getValue());
                    }
                    InsuSettlementReqDTO insuSettlement = JSON.parseObject(drugMain.getYbInfo(), InsuSettlementReqDTO.class);
                    presRecipeJsReqVO.setInsuSettlement(insuSettlement);
                }
                //结算
                presRecipeJsResVO = presRecipeJs(presRecipeJsReqVO);
                if (null == presRecipeJsResVO) {
                    return BaseResponse.error(PayStatusEnum.FAIL.getValue());
                }
            }
            if (!"1".equals(param.getOrdSts())) {
                return BaseResponse.error(PayStatusEnum.FAIL.getValue());
            }
            // realNo from the settlement becomes the invono that orderNotify writes into each
            // main's remark, and tsPayId selects the deal-sequence lookup there.
            return orderNotify(param.getOrdNo(), presRecipeJsResVO.getRealNo(), param.getTsPayId());
        } catch (Exception e) {
            log.error("支付回调处理异常:{}", JSONObject.toJSONString(param), e);
            return BaseResponse.error(PayStatusEnum.FAIL.getValue());
        }
    }


    /**
     * 结算
     *
     * @param presRecipeJsReqVO
     * @return
     */
    private PresRecipeJsResVO presRecipeJs(PresRecipeJsReqVO presRecipeJsReqVO) {
        // Posts the settlement request. An HTTP exception is only printed and leaves result null;
        // fastjson returns null for null text, so the method then returns null. Null is also
        // returned for response code "0" or an empty body.
        log.info("presRecipeJsReq: {} ", JSON.toJSONString(presRecipeJsReqVO));
        String result = null;
        try {
            String url = nodeConfig.getSdyPayCenter() + "/medicalOrder/pending/presRecipeJs";
            result = HttpKit.jsonPost(url, JSON.toJSONString(presRecipeJsReqVO));
        } catch (Exception e) {
            e.printStackTrace();
        }
        log.info("presRecipeJsResult: " + result);
        FrontResponse<PresRecipeJsResVO> frontResponse = JSON.parseObject(result, new TypeReference<FrontResponse<PresRecipeJsResVO>>() {
        });
        if (null == frontResponse) {
            return null;
        }
        if (frontResponse.getCode().equals("0")) {
            return null;
        }
        if (null == frontResponse.getBody()) {
            return null;
        }
        return frontResponse.getBody();
    }


    /**
     * Lets a client poll for the result: when the main's order has a bank trade number, the
     * payment center is queried for it and the answer is pushed through payStationPaybacks, whose
     * Redis guard and unpaid-status check apply as for a real callback. The reply is success
     * whatever the outcome.
     */
    @Override
    public BaseResponse<String> checkPaymentResults(ConfirmPayDtoReq confirmPayDtoReq) {
        log.info("查询支付结果{}", JSON.toJSONString(confirmPayDtoReq));
        if (StringUtils.isEmpty(confirmPayDtoReq.getMainId())) {
            return BaseResponse.error("医嘱id不能为空");
        }

        DrugOrderEntity orderEntity = mosDrugOrderMapper.queryByMainId(confirmPayDtoReq.getMainId());
        if (ObjectUtils.isEmpty(orderEntity)) {
            return BaseResponse.error("没有查询到订单");
        }
        log.info("查询支付结果:{}", JSON.toJSONString(orderEntity));
        if (StringUtils.isNotEmpty(orderEntity.getBankTradeNo())) {
            //主动查询支付结果
            PaymentInquiryVO paymentInquiryVO = new PaymentInquiryVO();
            paymentInquiryVO.setOrdNo(orderEntity.getBankTradeNo());
            PaymentResultsDTO paymentResultsDTO = orderPayManage.checkPaymentResults(paymentInquiryVO);
            payStationPaybacks(paymentResultsDTO);
        }
        return BaseResponse.success("完成");
    }

    /**
     * Refund notice from the payment center: orgPayOrdNo is looked up as the mains' med org
     * number, and for each main its order becomes REFUNDED with a refund time while the main gets
     * refund status REFUNDED and item status DEPLOY_BACK. Each main needs an order row, or the
     * loop throws on the null order.
     */
    @Override
    public BaseResponse sdyRefundCallbacks(PaymentRefundDTO param) {
        log.info("处方退款回调信息:{}", JSON.toJSONString(param));
        List<DrugMainEntity> drugMainEntities = mosDrugMainMapper.queryMainByMedOrgOrd(param.getOrgPayOrdNo());
        log.info("获取到处方数:{}", drugMainEntities.size());
        if (CollectionUtils.isEmpty(drugMainEntities)) {
            return BaseResponse.error(PayStatusEnum.FAIL.getValue());
        }
        for (DrugMainEntity entity : drugMainEntities) {
            DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(entity.getxId());
            drugOrderEntity.setStatus(OrderStatusEnum.REFUNDED.getValue());
            drugOrderEntity.setRefundTime(new Date());
            drugOrderEntity.setxUpdateTime(new Date());
            drugOrderService.update(drugOrderEntity);
            entity.setRefundStatus(OrderStatusEnum.REFUNDED.getValue());
            entity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
            entity.setxUpdateTime(new Date());
            drugMainService.update(entity);
        }
        log.info("======回调:{}退款成功，订单状态修改成功", JSON.toJSONString(param));
        return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
    }

    /**
     * 医保退款结果回调
     * @param param
     * @return
     */
    @Override
    public BaseResponse prescriptionbackSdy(MedicalNotifyReq param) {
        // Same refund bookkeeping as sdyRefundCallbacks, with the mains found by the medOrgOrd
        // inside the insurance notice; nothing checks the previous order status, so a repeated
        // notice rewrites the same refunded state.
        log.info("======>>进入了处方退款回调【医保】,回调的信息是：：{}", JSON.toJSONString(param));
        MedicalPayNotifyVo medicalPayNotifyVo = param.getData();
        List<DrugMainEntity> drugMainEntities = mosDrugMainMapper.queryMainByMedOrgOrd(medicalPayNotifyVo.getMedOrgOrd());
        if (CollectionUtils.isEmpty(drugMainEntities)) {
            log.info("======>>没有找到回调【医保】的订单信息:{}", JSONObject.toJSONString(param));
            return BaseResponse.error(PayStatusEnum.FAIL.getValue());
        }
        log.info("获取到处方数:{}", drugMainEntities.size());
        if (CollectionUtils.isEmpty(drugMainEntities)) {
            return BaseResponse.error(PayStatusEnum.FAIL.getValue());
        }
        for (DrugMainEntity entity : drugMainEntities) {
            DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(entity.getxId());
            drugOrderEntity.setStatus(OrderStatusEnum.REFUNDED.getValue());
            drugOrderEntity.setRefundTime(new Date());
            drugOrderEntity.setxUpdateTime(new Date());
            drugOrderService.update(drugOrderEntity);
            entity.setRefundStatus(OrderStatusEnum.REFUNDED.getValue());
            entity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
            entity.setxUpdateTime(new Date());
            drugMainService.update(entity);
        }
        log.info("======回调:{}退款成功，订单状态修改成功", JSON.toJSONString(param));
        return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
    }

    /**
     * 审方内容
     * mainId
     *
     * @return
     */
    @Override
    public FrontResponse<ReviewPrescriptionItemVO> reviewPrescription(String mainId) {
        // Builds a prescription-review request from the prescription detail of one main and sends
        // it to MainManage.checkMain, returning its response unchanged; presDetail is called with
        // no type or source filter.
        log.debug("进入审方内容");
        PresDetailResDTO dto = new PresDetailResDTO();
        dto.setMainId(mainId);
        dto.setType(null);
        dto.setPrescriptionSource(null);

        BaseResponse<PresDetailResultDTO> presDetailResultDTOBaseResponse = drugPrescriptionService.presDetail(dto);
        PresDetailResultDTO data = presDetailResultDTOBaseResponse.getData();
        ReviewPrescriptionVo reviewPrescriptionVo = new ReviewPrescriptionVo();

        ConstructionParameters(reviewPrescriptionVo, data);
        FrontResponse<ReviewPrescriptionItemVO> baseResponse = mainManage.checkMain(reviewPrescriptionVo);
        return baseResponse;
    }


    /**
     * Fills the review request with patient data and exactly one fee item for the main, holding
     * one diagnosis and one drug entry per DrugDetailEntity row; fields the code has no value for
     * are sent as empty strings.
     */
    private void ConstructionParameters(ReviewPrescriptionVo reviewPrescriptionVo, PresDetailResultDTO data) {
        reviewPrescriptionVo.setClientType("c1");
        reviewPrescriptionVo.setHospitalId("YOUR_HOSPITAL_ID");
        ReviewPrescriptionVo.PatientInfo patientInfo = new ReviewPrescriptionVo.PatientInfo();
        // 根据身份证获取性别年龄
        Map<String, String> birAgeSex = StringUtil.getBirAgeSex(data.getPatientCredNo());
        // getBirAgeSex derives sex and birthday from the credential number and returns them in a
        // map under the keys "sexCode" and "birthday".
        patientInfo.setPatientSex(birAgeSex.get("sexCode"));
        patientInfo.setPatientBirthday(birAgeSex.get("birthday"));
        patientInfo.setPatientName(data.getPatientName());
        patientInfo.setPatientId(data.getPatientNo());
        patientInfo.setPatientCode("");
        patientInfo.setPatientNumber(data.getPatientCredNo());
        patientInfo.setPatientPhone(data.getPatientPhone());
        patientInfo.setPatientMail("");

        reviewPrescriptionVo.setPatientInfo(patientInfo);
        ReviewPrescriptionVo.FeeItems filtered = new ReviewPrescriptionVo.FeeItems();
        ReviewPrescriptionVo.FeeItems.FeeItem feeItem = new ReviewPrescriptionVo.FeeItems.FeeItem();
        ArrayList<ReviewPrescriptionVo.FeeItems.FeeItem> feeItems = new ArrayList<>();
        // The main id serves as both prescription id and prescription serial number, since one fee
        // item describes exactly one main.
        feeItem.setPrescriptionId(data.getMainId());
        feeItem.setPrescriptionSerialNo(data.getMainId());
        feeItem.setDoctorDepartmentId(data.getPresDeptCode());
        feeItem.setDoctorDepartmentName(data.getPresDeptName());
        feeItem.setDoctorLevel("");
        feeItem.setDoctorId(data.getPresDoctorCode());
        feeItem.setDoctorName(data.getPresDoctorName());
        // Prescription date and diagnosis time both come from the detail's creation time formatted
        // by DateUtils.getDateString.
        feeItem.setPrescriptionDate(DateUtils.getDateString(data.getCreateTime()));
        feeItem.setPrescriptionType("门诊");
        feeItem.setPrescriptionIsAudit("1");
        // 处方金额，
        feeItem.setTotalPrice(data.getPrice().toEngineeringString());
        feeItem.setDispenseDepartmentId("");
        feeItem.setDispenseDepartmentName("");
        feeItem.setDispenseDoctorId("");
        feeItem.setDispenseDoctorName("");
        feeItem.setDispenseDate("");
        feeItem.setInsurance("");
        feeItem.setRemark("");
        feeItem.setSpecialCrowd("");
        feeItem.setWeight("");
        feeItem.setHeight("");
        feeItem.setBodyArea("");
        // 获取诊断
        ReviewPrescriptionVo.FeeItems.FeeItem.Diagnosises.Diagnosis diagnosis = new ReviewPrescriptionVo.FeeItems.FeeItem.Diagnosises.Diagnosis();
        ReviewPrescriptionVo.FeeItems.FeeItem.Diagnosises diagnosises = new ReviewPrescriptionVo.FeeItems.FeeItem.Diagnosises();
        List<ReviewPrescriptionVo.FeeItems.FeeItem.Diagnosises.Diagnosis> diagnosisList = new ArrayList<>();
        diagnosis.setDiagnosis(data.getIcdName());
        diagnosis.setDiagTime(DateUtils.getDateString(data.getCreateTime()));
        diagnosisList.add(diagnosis);
        diagnosises.setDiagnosises(diagnosisList);
        feeItem.setDiagnosises(diagnosises);

        // One drug entry per detail row; each row's drug id is resolved to its catalogue item,
        // which must exist or the item-id line below throws.
        List<DrugDetailEntity> drugDetailEntityList = drugDetailMapper.getByMainId(data.getMainId());

        // 处方子项
        ReviewPrescriptionVo.FeeItems.FeeItem.Drugs drugs = new ReviewPrescriptionVo.FeeItems.FeeItem.Drugs();
        List<ReviewPrescriptionVo.FeeItems.FeeItem.Drugs.Drug> drugList = new ArrayList<>();
        for (DrugDetailEntity drugDetailEntity : drugDetailEntityList) {
            // 根据药品id获取，his药品编码-药包数量-规格
            DrugItemEntity drugItemEntity = drugItemMapper.getById(drugDetailEntity.getDrugId());
            // Item id joins product code, package count and hospital spec with dashes, e.g. code
            // P01, 10 per pack and spec 0.5g give "P01-10-0.5g".
            ReviewPrescriptionVo.FeeItems.FeeItem.Drugs.Drug drug = new ReviewPrescriptionVo.FeeItems.FeeItem.Drugs.Drug();
            // his药品编码-药包数量-规格
            drug.setItemId(drugItemEntity.getProductCode() + "-" + drugItemEntity.getSpecPackingNum() + "-" + drugItemEntity.getHospitalDrugSpec());
            // 项目类型
            drug.setItemType("0");
            // 频率
            drug.setFrequency(drugDetailEntity.getFrequencyDesc());
            drug.setCondition("");
            // 途径  用法
            drug.setRoute(drugDetailEntity.getUsageDesc());
            // singleDose, duration, unitPrice and totalPrice are dereferenced directly, so each
            // detail row must carry them or building the request throws.
            drug.setSingleDose(drugDetailEntity.getSingleDose().toPlainString());
            drug.setSingleDoseUnit(drugDetailEntity.getMeasureUnit());
            drug.setQuantity(String.valueOf(drugDetailEntity.getAmount()));
            drug.setQuantityUnit(drugDetailEntity.getWholePackingUnit());
            drug.setDays(drugDetailEntity.getDuration().toString());
            drug.setDrugGroup("1");
            drug.setSkinTest("");
            drug.setSkinTestResult("");
            drug.setDrugOrder("");
            drug.setDrugRemark("");
            drug.setDestinations("");
            drug.setItemProName("");
            // 剂型 dosageForm
            drug.setFormulation(drugItemEntity.getDosageForm());
            drug.setManufacture(drugDetailEntity.getManufacturer());
            drug.setPacking("");
            drug.setSpecs(drugDetailEntity.getDrugSpec());
            drug.setUnitPrice(drugDetailEntity.getUnitPrice().toPlainString());
            drug.setTotalPrice(drugDetailEntity.getTotalPrice().toPlainString());
            drug.setItemComName(drugDetailEntity.getDrugName());
            drug.setInstructDrugTime("");
            drug.setInstructDrugLeftTime("");
            drug.setInstructDrugRightTime("");
            drug.setInstructDrugSpeed("");
            drug.setInstructDrugSpeedUnit("");
            drugList.add(drug);
        }
        drugs.setDrug(drugList);
        feeItem.setDrugs(drugs);
        feeItems.add(feeItem);
        filtered.setFeeItem(feeItems);
        reviewPrescriptionVo.setFeeItems(filtered);
    }

    /**
     * 退号
     *
     * @param param
     * @return
     */
    @Override
    public BaseResponse medicalRefynd(RequestRefundVo param) {
        // Refund of an insurance-paid order: without a pay token it replies with a success
        // response carrying a message instead of refunding. Otherwise it loads the order by id,
        // reads the stored insurance notification whose medOrgOrd equals the order's bank trade
        // number for its extension data, and requests the refund; a return code of "0" is answered
        // as failure.
        if (StringUtils.isEmpty(param.getPayToken())) {
            return BaseResponse.success("医保订单暂时只支持小程序退款，请前往小程序授权退款");
        }
        DrugOrderEntity orderEntity = drugOrderMapper.queryById(param.getOrderId());
        if (orderEntity == null) {
            return BaseResponse.error("订单信息不存在");
        }

        QueryWrapper queryWrapper = new QueryWrapper();
        MedicalPayNotifyEntity entity = new MedicalPayNotifyEntity();
        entity.setMedOrgOrd(orderEntity.getBankTradeNo());
        queryWrapper.setEntity(entity);
        MedicalPayNotifyEntity medicalPayNotifyEntity = (MedicalPayNotifyEntity) medicalPayNotifyMapper.selectOne(queryWrapper);

        RefundDTO dto = new RefundDTO();
        dto.setMedOrgOrd(orderEntity.getBankTradeNo());
        dto.setExtData(medicalPayNotifyEntity.getJsonStringExtData());
        dto.setPayToken(param.getPayToken());
        QueryLockedNumHospitalRepVO queryLockedNumHospitalRepVO = orderPayManage.medicalRefynd(dto);
        if ("0".equals(queryLockedNumHospitalRepVO.getHeadVO().getHisReturnVO().getRetCode())) {
            return BaseResponse.error("退号失败");
        }
        return BaseResponse.success();
    }


    /**
     * 多处方支付回调,处理发货
     *
     * @param ordNo 支付订单号
     */
    public BaseResponse<String> orderNotify(String ordNo, String invono, String tsPayId) {
        // Completes a paid batch: every order found by bank trade number (blank tsPayId) or by
        // deal sequence becomes PAID and its main moves on. For orders not of type 5 it then looks
        // up the prescription list for the first remaining order's main, may attach mains to an
        // existing TO_SEND logistics order under the same HIS registration, and texts the patient.
        // invono is written to each main's remark.
        log.info("=======进入多处方支付回调->{}", ordNo);
        List<DrugOrderEntity> drugOrderEntityList = new ArrayList<>();
        if (StringUtils.isBlank(tsPayId)) {
            drugOrderEntityList = mosDrugOrderMapper.queryListByBankTradeNo(ordNo);
        } else {
            drugOrderEntityList = mosDrugOrderMapper.queryListByDealSeq(tsPayId);
        }

        log.info("=======drugOrderEntityList->{}", JSON.toJSONString(drugOrderEntityList));
        List<String> mainIdList = new ArrayList<>();
        int amount = 0;
        Long logisticsOrderId = null;
        MosOutpatientMainRelEntity mosOutpatientMainRelEntity = null;
        DrugMainEntity drugMainEntity = null;
        for (DrugOrderEntity orderEntity : drugOrderEntityList) {
            orderEntity.setStatus(OrderStatusEnum.PAID.getValue());
            // Every order gets the first order's update time as pay time, so the whole batch
            // shares one pay time.
            orderEntity.setPayTime(drugOrderEntityList.get(0).getxUpdateTime());
            orderEntity.setMchId("");
            drugOrderService.update(orderEntity);
            DrugMainEntity mainEntity = new DrugMainEntity();
            mainEntity.setxId(orderEntity.getMainId());
            mainEntity.setRemark(invono);
            // Courier orders wait for dispatch (TO_SEND); all others wait for pickup (TO_TAKE),
            // and DRUG_ORDER ones also get a delayed message keyed by the main id with
            // SEVENTY_TWO_HOURS as delay.
            if (OrderTypeEnum.COURIER_ORDER.getValue().equals(orderEntity.getOrderType())) {
                mainEntity.setItemStatus(DrugMainStatusEnum.TO_SEND.getValue());
            } else {
                if (OrderTypeEnum.DRUG_ORDER.getValue().equals(orderEntity.getOrderType())){
                    RabbitMqUtils.senderDelayedPrescriptionOrder(rabbitTemplate,mainEntity.getxId(),SEVENTY_TWO_HOURS);
                }
                mainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
            }
            DrugMainEntity update = drugMainService.update(mainEntity);

            // presType is read from the entity update returns, not from the partial mainEntity,
            // which only carries id, remark and status; document generation failures are logged
            // and the loop goes on.
            if (update.getPresType() == 4) {
                //处方单生成
                try {
                    prescriptionPdfService.setPresPdf(update.getxId(), null);
                } catch (Exception e) {
                    log.error("生成处方笺失败,原因:{}", e);
                }

            }
        }
        // Orders of type 5 are dropped before the merge and SMS steps; if none remain, the method
        // returns success without either.
        drugOrderEntityList.removeIf(o1 -> o1.getOrderType() == 5);
        log.info("=======cfOrderEntityListtwo->{}", JSON.toJSONString(drugOrderEntityList));
        if (CollectionUtils.isNotEmpty(drugOrderEntityList)) {
            mosOutpatientMainRelEntity = mosOutpatientMainRelMapper.getByMainId(drugOrderEntityList.get(0).getMainId());
            List<Integer> startList = new ArrayList<>();
            startList.add(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
            // Only entries in status ZRYH_UNPAID are requested; an empty result returns plain
            // success with no merge and no patient SMS.
            List<PresDetailDataDTO> presDetailDtoList = drugPrescriptionMapper.queryMultiPresListByMainId(drugOrderEntityList.get(0).getMainId(), startList, null, null);
            if(CollectionUtils.isEmpty(presDetailDtoList)) {
                log.info("=======>通用医嘱详情查询空，或数据状态发生变化:{}", JSON.toJSONString(presDetailDtoList));
                return BaseResponse.success();
            }
            // Keeps distinct mains whose ownFlag parses to 3. Example: entries A/"3", B/"1", A/"3"
            // give [A].
            mainIdList = presDetailDtoList.stream().filter(item -> StringUtil.isNotEmpty(item.getOwnFlag()) && Integer.valueOf(item.getOwnFlag()) == 3)
                    .map(v -> v.getMainId()).distinct().collect(Collectors.toList());
            // drugMainEntity is the first listed main; it is the one linked to the logistics order
            // and the source of the SMS data.
            drugMainEntity = drugMainService.queryById(presDetailDtoList.get(0).getMainId());
            log.info("=======drugOrderEntityListtwo->{}", JSON.toJSONString(drugOrderEntityList));
                // Counts TO_SEND mains under the same HIS registration number (with a further
                // argument of 2); only when that count is positive is the first logistics order
                // from getToSendCountLogisticsEntity reused.
                int count = mosDrugMainMapper.getToSendCount(mosOutpatientMainRelEntity.getHisRegNo(), DrugMainStatusEnum.TO_SEND.getValue(),2);
                if (count>0){
                        List<MosDrugLogisticsOrderEntity> logisticsOrderList = mosDrugMainMapper.getToSendCountLogisticsEntity(mosOutpatientMainRelEntity.getHisRegNo(), DrugMainStatusEnum.TO_SEND.getValue());
                        if (CollectionUtils.isNotEmpty(logisticsOrderList)){
                            logisticsOrderId = logisticsOrderList.get(0).getId();
                            // Links drugMainEntity to that logistics order and moves it to
                            // TO_SEND; amount and logisticsOrderId then record that a merge
                            // happened, which the ownFlag loop below checks.
                            MosDrugLogisticsOrderRegEntity regEntity = new MosDrugLogisticsOrderRegEntity();
                            regEntity.setLogisticsOrderId(logisticsOrderList.get(0).getId());
                            regEntity.setMainId(drugMainEntity.getxId());
                            regEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
                            regEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
                            drugLogisticsOrderRegMapper.insert(regEntity);

                            drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_SEND.getValue());
                            drugMainService.update(drugMainEntity);
                            amount = amount + 1;
                            // The lambda can only capture an effectively final local, and
                            // drugMainEntity is reassigned in this method, hence the copy.
                            DrugMainEntity finalDrugMainEntity = drugMainEntity;
                            // The staff notification runs on a new unmanaged thread, so this
                            // callback does not wait for it; exceptions there are logged and
                            // rethrown on that thread only and never reach the caller.
                            new Thread(() -> {
                                try {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("id", logisticsOrderList.get(0).getId().toString());
                                    map.put("body", "物流编号：" + logisticsOrderList.get(0).getOrderSeq() +
                                            "的订单内容有新的处方更新，请查看详情进行确认。");
                                    map.put("type", "yyy");
                                    map.put("title", "处方合并发货");
                                    map.put("subTitle", "处方合并发货");
                                    map.put("pushCode","1");
                                    Map<String, Object> param=new HashMap<>();
                                    param.put("order",logisticsOrderList.get(0).getOrderSeq());
                                    //查询配置信息
                                    UcConfigurationVO configurationVO1 = pushManage.getClientCode(finalDrugMainEntity.getPresOrgan(), "sms");
                                    // The SMS configuration's clientCode is JSON holding a
                                    // signCode object; its doctorCode field is the sign for staff
                                    // messages, and patientCode is read the same way for the
                                    // patient SMS below.
                                    String signCode1 = JSONObject.parseObject(configurationVO1.getClientCode()).getJSONObject("signCode").getString("doctorCode");
                                    //发送药品配送站内消息通知
                                    List<PharmaceutistResVO> pharmaceutistList = doctorRetmoteManage.getPharmaceutist(finalDrugMainEntity.getAppCode());
                                    log.info("===>查询药师信息====>",JSON.toJSONString(pharmaceutistList));
                                    if (CollectionUtils.isNotEmpty(pharmaceutistList)) {
                                        // For each pharmacist whose doctor code resolves to a user
                                        // id an IM push is sent; the SMS inside the loop goes to
                                        // the prescribing doctor's phone, so with three
                                        // pharmacists that number receives three messages.
                                        for (PharmaceutistResVO resVO : pharmaceutistList) {
                                            DoctorInfoRespVO doctorInfoRespVO = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(resVO.getDoctorCode()));
                                            if (doctorInfoRespVO != null) {
                                                String userId = doctorInfoRespVO.getUserId();
                                                if (StringUtils.isNotEmpty(userId)) {
                                                    //向医生推送IM
                                                    pushManage.iGoEasyPush(userId, JSON.toJSONString(map), "yyy_logistics_merge");
                                                }
                                            }
                                            //向医生短信通知
                                            pushManage.iSMSPush("ali", finalDrugMainEntity.getPresOrgan(), signCode1, "yyy_tjcf", finalDrugMainEntity.getPresDoctorPhone(), param);
                                        }
                                    }
                                } catch (Exception e) {
                                    log.error(e.getMessage(), e);
                                    throw new AsynException(e.getMessage());
                                }
                            }).start();
                        }
                }
                // Mains with ownFlag 3 go back to HYT_UNPAID, unless a merge happened above, in
                // which case they are linked to the same logistics order and set to TO_SEND
                // instead.
                if (CollectionUtils.isNotEmpty(mainIdList)) {
                    for (String item : mainIdList) {
                        DrugMainEntity mainEntity = new DrugMainEntity();
                        mainEntity.setxId(item);
                        mainEntity.setItemStatus(DrugMainStatusEnum.HYT_UNPAID.getValue());
                        if (amount > 0 && logisticsOrderId != null) {
                            MosDrugLogisticsOrderRegEntity regEntity = new MosDrugLogisticsOrderRegEntity();
                            regEntity.setLogisticsOrderId(logisticsOrderId);
                            regEntity.setMainId(item);
                            regEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
                            regEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
                            drugLogisticsOrderRegMapper.insert(regEntity);

                            mainEntity.setItemStatus(DrugMainStatusEnum.TO_SEND.getValue());
                        }
                        drugMainService.update(mainEntity);
                    }
                }
            // The patient SMS names the prescribing doctor; the template depends on the main's
            // order type, one template for type 1 and another for every other type.
            Map<String, Object> param = new HashMap<>();
            param.put("name", drugMainEntity.getPresDoctorName());
            String patientPhone = drugMainEntity.getPatientPhone();
            UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
            String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");

            if (drugMainEntity.getOrderType().equals(1)) {
                pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "3911616l7", patientPhone, param);
            } else {
                pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "151161773", patientPhone, param);
            }


        }
        log.info("======>订单:{}====支付回调成功");
        return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
    }

    /**
     * 处方支付预结算
     *
     * @param vo
     * @return
     */
    @Override
    public BaseResponse<?> settlement(DrugPayReqVO vo) {
        // Prepares a cash payment without creating a trade: pre-settles with fund type "1",
        // matches the rounded price sum (or else the store-price sum) against the HIS cost,
        // upserts one order per main sharing one UUID as bank trade number, and returns one
        // SettlementReqVo per main. Every exception, including the amount mismatch, becomes a
        // generic error response through the catch at the end.
        try {
            if (CollectionUtils.isEmpty(vo.getMainIds())) {
                return BaseResponse.error("当前没有需要支付的处方");
            }
            //防止短时间重复支付
            if (this.isRepeatPay(StringUtils.join(vo.getMainIds().toArray(), ","))) {
                return BaseResponse.error("请勿重复点击");
            }
            List<DrugMainEntity> drugMainEntities = mosDrugMainMapper.selectBatchIds(vo.getMainIds());
            Map<String, DrugMainEntity> mainMap = drugMainEntities.stream().collect(Collectors.toMap(BaseEntity::getxId, Function.identity(), (key1, key2) -> key2));
            DrugMainEntity drugMainEntity = drugMainEntities.get(0);

            AdvanceFeeDetailVO advanceFeeDetail = getAdvanceFeeDetailVO(drugMainEntity);
            if (ObjectUtils.isEmpty(advanceFeeDetail)) {
                log.info("未查到该笔待支付订单，传递参数:{}", JSON.toJSONString(vo));
                return BaseResponse.error("当前处方异常，请重新下单！");
            }

            //预结算
            PresRecipeYjsResVO presRecipeYjsResVO = presRecipeYjs("1", drugMainEntity.getPatientCredNo(), advanceFeeDetail.getOrderNo(), drugMainEntity.getHospitalCode(),drugMainEntity.getPatientName());
            if (null == presRecipeYjsResVO) {
                return BaseResponse.error("预结算异常!");
            }
            // Fund type is fixed to 1 both for pre-settlement and for what is stored on the mains;
            // updateMedOrgOrd below writes the HIS order number again after the amount checks.
            mosDrugMainMapper.updateMedOrgOrdNew(advanceFeeDetail.getOrderNo(), drugMainEntity.getTransactionId(), vo.getMainIds(), JSON.toJSONString(presRecipeYjsResVO),Integer.parseInt("1"));
            List<DrugOrderDTO> dtoList = drugOrderMapper.queryListOrderByMainId(vo.getMainIds());
            if (CollectionUtils.isEmpty(dtoList)) {
                return BaseResponse.error("医嘱信息缺失");
            }
            for (DrugOrderDTO dto : dtoList) {
                if (dto.getOrderStatus() != null && OrderStatusEnum.PAID.getValue().equals(dto.getOrderStatus())) {
                    return BaseResponse.error("存在已支付的医嘱，请联系客服");
                }
            }
            List<DrugPrescriptionEntity> prescriptionList = drugPrescriptionMapper.queryByMainIds(vo.getMainIds());
            BigDecimal payAmt = new BigDecimal(0);
            BigDecimal storePayAmt = new BigDecimal(0);
            for (DrugPrescriptionEntity drugPrescription : prescriptionList) {
                BigDecimal price = drugPrescription.getPrice();
                payAmt = payAmt.add(price);
                BigDecimal bigDecimal = drugPrescription.getStorePrice();
                storePayAmt = storePayAmt.add(bigDecimal);
            }
            // A zero or negative price sum is refused before any comparison with the HIS cost.
            if (payAmt.compareTo(BigDecimal.ZERO)<=0){
                return BaseResponse.error("金额需要大于0");
            }
            String price = payAmt.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            String storePrice = storePayAmt.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            BigDecimal payPriceAmount = new BigDecimal(price);
            BigDecimal payPriceStorePrice = new BigDecimal(storePrice);
            log.info("转换前的价格：{},转换后的价格{}，存储价格{}，存储转换后价格{}", payAmt, payPriceAmount, storePayAmt, payPriceStorePrice);
            BigDecimal pay = new BigDecimal(advanceFeeDetail.getCost());
            // Fallback example: prices sum to 20.00, store prices to 19.80, HIS cost 19.80; price
            // mismatches but store price matches, so 19.80 becomes the payable amount. If neither
            // matches, the BusinessException is caught at the end of the method.
            if (payPriceAmount.compareTo(pay) != 0) {
                log.info("医院支付金额异常！|计算的处方金额:{},获取到医院支付信息:{},库中处方信息{}", payPriceAmount, advanceFeeDetail, prescriptionList);
                if (payPriceStorePrice.compareTo(pay) != 0) {
                    throw new com.tormeria.medicalcloud.exception.BusinessException("医院支付金额异常");
                } else {
                    log.info("计算的处方金额与待支付列表不一致，存储价格与待支付列表一致，选取存储价格");
                    payPriceAmount = payPriceStorePrice;
                }
            }
            mosDrugMainMapper.updateMedOrgOrd(advanceFeeDetail.getOrderNo(), drugMainEntity.getTransactionId(), vo.getMainIds());
            // Converts the payable amount to cents by multiplying by 100; the scale stays 2, so
            // 19.80 becomes 1980.00 and is passed to every entry as payTotle.
            BigDecimal divide = payPriceAmount.multiply(new BigDecimal(100));
            log.info("divide {}", divide);
            List<SettlementReqVo> settlementReqVo = new ArrayList<>();
            String tradeNo = UUIDUtils.getUUID();
            for (DrugMainEntity drugMain : drugMainEntities) {
                SettlementReqVo settlement = new SettlementReqVo();
                String mainId = drugMain.getxId();
                BigDecimal payAmount = prescriptionList.stream().filter(item -> mainId.equals(item.getMainId())).map(v -> v.getPrice())
                        .reduce(BigDecimal.ZERO, BigDecimal::add);
                DrugOrderEntity orderEntity = mosDrugOrderMapper.queryByMainId(mainId);
                if (orderEntity == null) {
                    orderEntity = new DrugOrderEntity();
                    orderEntity.setxId(GenSeqUtils.getUniqueNo());
                    orderEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                    orderEntity.setMainId(mainId);
                    orderEntity.setMerchantId("");
                    orderEntity.setOrderSeq(advanceFeeDetail.getOrderNo());
                    orderEntity.setBizSysSeq("");
                    orderEntity.setOrganCode(dtoList.get(0).getPresOrgan());
                    orderEntity.setStatus(OrderStatusEnum.TOPAY.getValue());
                    orderEntity.setPayMethod(PayTypeEnum.WECHAT_PAY.getValue());
                    //订单金额
                    orderEntity.setPayAmount(payAmount);
                    orderEntity.setChannelCode(vo.getPayChannel());
                    orderEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                    orderEntity.setInvoiceNo("");
                    orderEntity.setBankTradeNo(tradeNo);
                    orderEntity.setOrderType(ObjectUtils.isEmpty(mainMap.get(mainId)) ? null : mainMap.get(mainId).getOrderType());
                    // Here physicianServiceAmount holds the HIS cost rounded to two places, the
                    // value payStationPaybacks later bills and settles with.
                    orderEntity.setPhysicianServiceAmount(pay.setScale(Integer.parseInt(TWO), BigDecimal.ROUND_HALF_UP));
                    drugOrderMapper.insert(orderEntity);
                } else {
                    orderEntity.setPayMethod(PayTypeEnum.WECHAT_PAY.getValue());
                    orderEntity.setxId(orderEntity.getxId());
                    orderEntity.setBizSysSeq("");
                    orderEntity.setOrderSeq(advanceFeeDetail.getOrderNo());
                    orderEntity.setPayAmount(payAmount);
                    orderEntity.setChannelCode(vo.getPayChannel());
                    orderEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                    orderEntity.setInvoiceNo("");
                    orderEntity.setBankTradeNo(tradeNo);
                    orderEntity.setOrderType(ObjectUtils.isEmpty(mainMap.get(mainId)) ? null : mainMap.get(mainId).getOrderType());
                    orderEntity.setPhysicianServiceAmount(pay.setScale(Integer.parseInt(TWO), BigDecimal.ROUND_HALF_UP));
                    drugOrderMapper.update(orderEntity);
                }
                settlement.setDrugOrderEntity(orderEntity);
                // Each entry carries its own order but the same first main and the same batch
                // total in cents.
                settlement.setDrugMainEntity(drugMainEntity);
                settlement.setPayTotle(divide);
                settlementReqVo.add(settlement);
            }
            return BaseResponse.success(settlementReqVo);
        } catch (Exception e) {
            log.info("处方支付预结算异常:{}", e);
            return BaseResponse.error("处方支付预结算异常");
        }
    }

    /**
     * 返回金额
     *
     * @param mainIds
     * @return
     */
    @Override
    public String getPrice(List<String> mainIds) throws IOException {
        // Returns the HIS cost in cents as a string after checking it against the store-price sum
        // of the selected mains; every failure is thrown as BusinessException. It writes the HIS
        // order number to the mains but creates no orders.
        List<DrugMainEntity> drugMainEntities = mosDrugMainMapper.selectBatchIds(mainIds);
        Map<String, DrugMainEntity> mainMap = drugMainEntities.stream().collect(Collectors.toMap(BaseEntity::getxId, Function.identity(), (key1, key2) -> key2));
        DrugMainEntity drugMainEntity = drugMainEntities.get(0);
        AdvanceFeeDetailVO advanceFeeDetail = getAdvanceFeeDetailVO(drugMainEntity);
        if (ObjectUtils.isEmpty(advanceFeeDetail)) {
            log.info("未在his查到该笔待支付订单，传递参数:{}", JSON.toJSONString(mainIds));
            throw new com.tormeria.medicalcloud.exception.BusinessException("当前处方异常，请重新下单！");
        }
        mosDrugMainMapper.updateMedOrgOrd(advanceFeeDetail.getOrderNo(), drugMainEntity.getTransactionId(), mainIds);
        List<DrugOrderDTO> dtoList = drugOrderMapper.queryListOrderByMainId(mainIds);
        if (CollectionUtils.isEmpty(dtoList)) {
            throw new com.tormeria.medicalcloud.exception.BusinessException("医嘱信息缺失");
        }
        for (DrugOrderDTO dto : dtoList) {
            if (dto.getOrderStatus() != null && OrderStatusEnum.PAID.getValue().equals(dto.getOrderStatus())) {
                throw new com.tormeria.medicalcloud.exception.BusinessException("存在已支付的医嘱，请联系客服");
            }
        }
        List<DrugPrescriptionEntity> prescriptionList = drugPrescriptionMapper.queryByMainIds(mainIds);
        BigDecimal payAmt = new BigDecimal(0);
        BigDecimal storePayAmt = new BigDecimal(0);
        for (DrugPrescriptionEntity drugPrescription : prescriptionList) {
            BigDecimal price = drugPrescription.getPrice();
            payAmt = payAmt.add(price);
            BigDecimal bigDecimal = drugPrescription.getStorePrice();
            // Rounds after every addition, not once at the end: store prices 0.005 and 0.005 give
            // 0.01, then 0.015 rounds to 0.02, whereas one final rounding would give 0.01.
            storePayAmt = storePayAmt.add(bigDecimal).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        // Both sums must be positive, but only the store-price sum is compared with the HIS cost.
        if (payAmt.compareTo(BigDecimal.ZERO)>0 && storePayAmt.compareTo(BigDecimal.ZERO)>0){
            BigDecimal pay = new BigDecimal(advanceFeeDetail.getCost()).setScale(2, BigDecimal.ROUND_HALF_UP);
            if (storePayAmt.compareTo(pay) != 0) {
                throw new com.tormeria.medicalcloud.exception.BusinessException("金额不一致");
            }
            // Example: HIS cost "18.5" scales to 18.50, times 100 is 1850.00, and rounding to
            // scale 0 gives "1850".
            BigDecimal divide = pay.multiply(new BigDecimal(100));
            return divide.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        }
        throw new com.tormeria.medicalcloud.exception.BusinessException("金额需要大于0");
    }

    /***
     * 自助开单支付回调
     * @param paymentResultsDTO
     * @return
     */
    @Override
    public BaseResponse invoicRegisterNotifyurl(PaymentResultsDTO paymentResultsDTO) {
        // Payment callback for a self-service registration: the payment order number is the
        // registration record's order sequence; a missing record is answered as a failed
        // registration, otherwise register settles it.
        log.info("进入自助开单回调==》{}", JSONObject.toJSONString(paymentResultsDTO));
        MosInvoicRegister mosInvoicRegister = mosInvoicRegisterMapper.queryByOrderSeq(paymentResultsDTO.getOrdNo());
        log.info("mosInvoicRegister==》{}", JSONObject.toJSONString(mosInvoicRegister));
        if (null == mosInvoicRegister) {
            log.info("未查询到挂号信息");
            return BaseResponse.error("挂号失败");
        }
        return register(paymentResultsDTO, mosInvoicRegister);
    }

    /**
     * Settles a paid self-service registration with the HIS; any status other than "1" stops at
     * once. A response code "1" with a non-blank registerSn marks the record status 2 with that
     * register number and queues the diagnosis push and the two-day close message; anything else
     * returns the response message as error.
     */
    private BaseResponse register(PaymentResultsDTO paymentResultsDTO, MosInvoicRegister mosInvoicRegister) {
        if (!paymentResultsDTO.getOrdSts().equals("1")) {
            return BaseResponse.error("支付失败");
        }
        // The insurance part is built from the pre-settlement result stored as JSON on the record,
        // copied by matching property names, with psnSetlway forced to "0.00"; it is attached only
        // when the response type is "9".
        InsuSettlementReqDTO insuSettlementReqDTO = new InsuSettlementReqDTO();
        String instr = mosInvoicRegister.getInsuSettlement();
        RegRecipeYjsResVO regRecipeYjsResVO = JSON.parseObject(instr, RegRecipeYjsResVO.class);
        BeanUtils.copyProperties(regRecipeYjsResVO, insuSettlementReqDTO);
        insuSettlementReqDTO.setPsnSetlway("0.00");
        RegRecipeJsReqVO dto = new RegRecipeJsReqVO();
        dto.setRegType("4");
        dto.setHospitalCode(mosInvoicRegister.getHospitalCode());
        dto.setPid(mosInvoicRegister.getCardNo());
        dto.setCertNo(mosInvoicRegister.getCredNo());
        dto.setResponseType(mosInvoicRegister.getResponseType());
        dto.setTradeType("");
        dto.setOrderNo(mosInvoicRegister.getOrderNo());
        dto.setOwnCost(mosInvoicRegister.getOwnCost());
        dto.setOwnPayType("3");
        dto.setOwnPayTransNo(paymentResultsDTO.getTsPayId());
        dto.setPaymentSerialNo(paymentResultsDTO.getOrdNo());
        if (mosInvoicRegister.getResponseType().equals("9")) {
            dto.setInsuSettlement(insuSettlementReqDTO);
        }
        String result = null;
        try {
            String url = nodeConfig.getSdyPayCenter() + "/medicalOrder/register/regRecipeJs";
            result = HttpKit.jsonPost(url, JSON.toJSONString(dto));
        } catch (Exception e) {
            e.printStackTrace();
            return BaseResponse.error("挂号失败");
        }
        // The body is re-serialized and parsed as RegRecipeJsResVO because FrontResponse read
        // without a type gives an untyped body.
        FrontResponse frontResponse = JSON.parseObject(result, FrontResponse.class);
        RegRecipeJsResVO repVO = JSON.parseObject(JSON.toJSONString(frontResponse.getBody()), RegRecipeJsResVO.class);
        if (frontResponse.getCode().equals("1") && !StringUtils.isBlank(repVO.getRegisterSn())) {
            mosInvoicRegister.setStatus(2);
            mosInvoicRegister.setRegisterNo(repVO.getRegisterSn());
            // Both steps run in order on one pool thread, so an exception from diagnosticRecord
            // keeps the close message from being sent. The task reads the register number already
            // set on the in-memory record, so it does not depend on updateById having run.
            threadPoolExecutor.execute(() -> {
                // his推送诊断
                diagnosticRecord(mosInvoicRegister.getCardNo(), mosInvoicRegister.getRegisterNo(), mosInvoicRegister.getHospitalCode());
                // 发送延迟队列两天后关单
                RabbitMqUtils.senderDelayedInvoicOrder(rabbitTemplate, repVO.getRegisterSn(), TWO_DAY);
            });
            mosInvoicRegisterMapper.updateById(mosInvoicRegister);
            return BaseResponse.success();
        }
        log.error("挂号失败：{}", JSON.toJSONString(frontResponse));
        return BaseResponse.error(frontResponse.getMessage());
    }

    /**
     * 诊断推送给医院His
     *
     * @param patientId  门诊id
     * @param registerSn 挂号号
     * @param hosCode    医院编码
     * @return
     */
    private String diagnosticRecord(String patientId, String registerSn, String hosCode) {
        // Pushes a fixed single-entry diagnosis for the registration to the HIS through the
        // pay-center node. One generated id serves as both ioePid and visit serial number, and the
        // diagnosis gets its own generated serial. Success needs a response with a non-empty code
        // other than "0"; anything else, or an HTTP error, throws BusinessException, and register
        // ignores the returned text.
        log.info("======>示例医院His诊断信息推送");
        String generateViewId = "HLW" + GenSeqUtils.getUniqueNoSdy();
        log.info("生成的[iOEPID、visitserial]流水号：{}", generateViewId);
        //请求参数组装
        IssuedDiagnosticInfoDTO pushData = new IssuedDiagnosticInfoDTO();
        pushData.setIoePid(generateViewId);
        pushData.setVisitSerialNo(generateViewId);
        pushData.setPid(patientId);
        pushData.setRegisterSn(registerSn);
        pushData.setStateOfIllness("");
        pushData.setDeptName("方便门诊");
        pushData.setDeptCode("1200500");
        pushData.setWardName("");
        pushData.setWardCode("");
        pushData.setManageType("1");
        pushData.setCreatorId("81199");
        pushData.setCreator("王小明");
        //诊断信息List
        List<IssuedDiagnosticInfoNodeDTO> list = new ArrayList<>();
        String diagSn = "HLW" + GenSeqUtils.getUniqueNoSdy();
        log.info("生成的[DiagSn]流水号：{}", diagSn);
        IssuedDiagnosticInfoNodeDTO issuedDiagnosticInfoNodeDTO = new IssuedDiagnosticInfoNodeDTO();
        issuedDiagnosticInfoNodeDTO.setDiagSn(diagSn);
        issuedDiagnosticInfoNodeDTO.setOrdinal("1");
        issuedDiagnosticInfoNodeDTO.setDiagCode("");
        issuedDiagnosticInfoNodeDTO.setDiagName("");
        issuedDiagnosticInfoNodeDTO.setIcdCode("Z71.900");
        issuedDiagnosticInfoNodeDTO.setIcdName("咨询");
        issuedDiagnosticInfoNodeDTO.setOutCome("");
        issuedDiagnosticInfoNodeDTO.setDiagTypeCode("");
        issuedDiagnosticInfoNodeDTO.setDefiniteFlag("");
        issuedDiagnosticInfoNodeDTO.setDefiniteTime("");
        issuedDiagnosticInfoNodeDTO.setDefiniteId("");
        issuedDiagnosticInfoNodeDTO.setDefiniteName("");
        issuedDiagnosticInfoNodeDTO.setCreateTime(DateUtils.dateToFullString(new Date()));
        issuedDiagnosticInfoNodeDTO.setCreatorId("81199");
        issuedDiagnosticInfoNodeDTO.setCreator("王小明");
        issuedDiagnosticInfoNodeDTO.setModifyTime("");
        issuedDiagnosticInfoNodeDTO.setModifierId("");
        issuedDiagnosticInfoNodeDTO.setModifier("");
        list.add(issuedDiagnosticInfoNodeDTO);
        pushData.setHospitalCode(hosCode);
        pushData.setIssuedDiagnosticInfoNodeDTOS(list);
        String httpResult = "";
        try {
            String url = nodeConfig.getSdyPayCenter() + "/patientCase/issued/diagnosticInfo";
            log.info("推送url----------->{}", url);
            log.info("=======>示例医院His诊断信息推送参数----->{}", JSON.toJSONString(pushData));
            httpResult = HttpUtils.doPost(url, JSON.toJSONString(pushData), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>示例医院His诊断信息推送返回结果----->{}", httpResult);
        } catch (Exception e) {
            log.error("=======>示例医院His诊断信息推送 - 获取异常", e.getMessage());
            throw new com.tormeria.medicalcloud.exception.BusinessException("诊断同步医院异常");
        }
        FrontResponse frontResponse = JSON.parseObject(httpResult, FrontResponse.class);
        if (!ObjectUtils.isEmpty(frontResponse) && StringUtils.isNotEmpty(frontResponse.getCode()) && !frontResponse.getCode().equals("0")) {
            log.info("=======>示例医院His诊断信息推送完成");
            return "示例医院His诊断信息推送完成";
        } else {
            // A failure message containing the database-error text only adds a troubleshooting log
            // line before the same exception is thrown.
            if (frontResponse.getMessage().contains("数据库异常")) {
                log.info("=======>【尝试解绑就诊卡重新绑定，重新进行医生问诊，开具处方】（可能原因：就诊卡数据并清，挂号号不是该患者，挂号科室与当前科室不符）检查his患者就诊卡详情，患者就诊卡是否正确；检查挂号后是否正确");
            }
            throw new com.tormeria.medicalcloud.exception.BusinessException("诊断同步医院失败");
        }
    }

    /**
     * 订单退款
     * @param payOrderNo
     * @return
     */
    public BaseResponse<PaymentResultsDTO> paymentRefund(String payOrderNo) {
        // Requests a refund of the given payment order from the payment center under a newly
        // generated refund number, with an amount and description fixed in code and an empty
        // notify URL; an HTTP failure throws BusinessException, otherwise the raw reply is parsed
        // into a BaseResponse.
        PaymentRefundVO request=new PaymentRefundVO();
        request.setRefundOrdNo(GenSeqUtils.getUniqueNoSdy());
        request.setOrgPayOrdNo(payOrderNo);
        request.setAmt(200);
        request.setDesc("自助开单挂号退款");
        request.setNotifyUrl("");
        request.setCashierNo("");
        request.setCashierName("");
        String result=null;
        try{
            String url = nodeConfig.getSdyPayCenter()+"/paymentPlatforms/paymentRefund";
            log.info("请求前置机url:{},原始参数：{}", url, JSON.toJSONString(request));
            result =  HttpKit.jsonPost(url,JSON.toJSONString(request));
            log.info("请求前置机返回原始参数：{}", result);
        }catch (Exception e){
            e.printStackTrace();
            log.error("请求前置机失败");
            throw new com.tormeria.medicalcloud.exception.BusinessException("下单失败");
        }
        return JSON.parseObject(result, BaseResponse.class);
    }
}
