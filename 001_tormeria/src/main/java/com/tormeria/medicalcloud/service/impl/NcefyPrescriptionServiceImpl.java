/*
 * Takes prescriptions sent by a hospital information system (HIS) and turns them into stored
 * prescription records, and serves the patient and pharmacy actions that follow. patientRegistry
 * caches patient details in Redis, and patientOrderRegistry queues a delayed RabbitMQ message and
 * caches the order payload. addOrders then groups order items by HIS prescription number and, for
 * each group, calls saveDrugMain, savePrescription, saveDiagnostic and saveDrugsItemDetail in that
 * order, because each step needs ids the one before it produced; it then adds a remark, builds the
 * PDF and pushes the result. saveDrugMain reads the Redis entry that patientRegistry wrote, so a
 * registration must arrive within its 30-minute lifetime for the patient fields to be filled. The
 * remaining methods look up the latest unpaid prescription, confirm offline payment for pickup or
 * delivery, apply HIS stop and revoke codes, edit prices and export drug rows.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.OrganBasicInfoRespVO;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.tormeria.common.pojo.vo.card.PatientInfoResVO;
import com.tormeria.common.pojo.vo.card.UcRegisterCardReqVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.response.IError;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.framework.utils.IdCardUtil;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.medicalcloud.common.enums.BaseStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.HospitalNamePinYinEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.PayStatusEnum;
import com.tormeria.medicalcloud.common.enums.PayTypeEnum;
import com.tormeria.medicalcloud.common.enums.PrescriptionSourceEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.common.enums.SexEnum;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.manage.Camanage;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.manage.MainManage;
import com.tormeria.medicalcloud.manage.PatientInfoRemoteManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.pojo.dto.QueryDrugDetailDto;
import com.tormeria.medicalcloud.pojo.dto.pay.ConfirmPayDtoReq;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.pojo.entity.HisLogEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderRegEntity;
import com.tormeria.medicalcloud.pojo.vo.AddOEORIInfo;
import com.tormeria.medicalcloud.pojo.vo.AddOrdersReqVo;
import com.tormeria.medicalcloud.pojo.vo.DoctorInfoByHisDoctorCodeReqVo;
import com.tormeria.medicalcloud.pojo.vo.PATIdentity;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoMainRespVO;
import com.tormeria.medicalcloud.pojo.vo.PatientRegistryReqVo;
import com.tormeria.medicalcloud.pojo.vo.PatientSearchReqVo;
import com.tormeria.medicalcloud.pojo.vo.UpdateOrdersStateReqVo;
import com.tormeria.medicalcloud.pojo.vo.UpdatePresPriceReqVo;
import com.tormeria.medicalcloud.pojo.vo.card.UcCardListReqVO;
import com.tormeria.medicalcloud.pojo.vo.his.NcefyAddDiagnosisRtBodyVO;
import com.tormeria.medicalcloud.pojo.vo.his.NcefyDiagnosisReqVO;
import com.tormeria.medicalcloud.pojo.vo.his.NcefyDiagnosisResVO;
import com.tormeria.medicalcloud.pojo.vo.his.NcefyPaadDMDiagnoseVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.OrganizationResDTO;
import com.tormeria.medicalcloud.pojo.vo.push.DiagnosticEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugDetailEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugMainEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugPrescriptionEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugRemarkEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainVO;
import com.tormeria.medicalcloud.service.DiagnosticService;
import com.tormeria.medicalcloud.service.DrugDetailService;
import com.tormeria.medicalcloud.service.HisLogService;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugOrderService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.MosDrugRemarkService;
import com.tormeria.medicalcloud.service.NcefyPrescriptionService;
import com.tormeria.medicalcloud.service.PrescriptionPdfService;
import com.tormeria.medicalcloud.utils.BeanHelper;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.HanyuPinyinUtil;
import com.tormeria.medicalcloud.utils.RabbitMqUtils;
import com.tormeria.medicalcloud.utils.RedisUtil;
import com.tormeria.medicalcloud.utils.StringUtil;
import com.tormeria.medicalcloud.utils.excel.DrugDetailExcel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * A Spring service whose only instance fields are injected collaborators, so concurrent calls
 * share state only through Redis, the database and the message queues.
 */
@Service
public class NcefyPrescriptionServiceImpl implements NcefyPrescriptionService {

    private static final Logger log = LoggerFactory.getLogger(NcefyPrescriptionServiceImpl.class);

    // 男
    public static final int M = 1;

    // 女
    public static final int F = 2;

    /**
     * 24 × 3600 = 86400, a 24-hour delay counted in seconds. It is passed with every newly
     * inserted main record, and the record's failure time is set one day ahead to match.
     */
    private static final Integer TWENTY_FOUR_HOURS = 86400;

    /**
     * Delay argument for the message that patientOrderRegistry queues.
     */
    private static final Integer PATIENT_ORDER_REGISTRY_TEN = 10;

    public static final String NCEFY = "NCEFY";

    public static final int ZERO = 0;

    public static final String MAN = "M";

    public static final int ONE = 1;

    public static final int FOUR = 4;

    public static final int TWO = 2;

    /**
     * HIS order status code meaning stop, compared case-insensitively in updateOrdersState
     * together with REVOKE_STATUS.
     */
    public static final String STOP_STATUS = "D";

    public static final String REVOKE_STATUS = "C";

    /**
     * Lifetime in minutes of the patient registration entry written by patientRegistry.
     */
    public static final int THIRTY = 30;

    /**
     * 72 × 3600 = 259200 seconds, the delay sent after a pickup order is paid at the hospital
     * matched in confirmPay.
     */
    public static final int SEVENTY_TWO_HOURS = 259200;

    public static final String CHANNEL_CODE_PATIENT_WX = "PATIENT_WX";

    /**
     * Used both as the operating user and as the isPerson flag of the card registration built in
     * registerorbind.
     */
    public static final Short ZERO_SHORT = Short.parseShort("0");

    /**
     * The credential type code and name and the card type code and name below are sent together on
     * every card registration.
     */
    public static final String CRED_TYPE_CODE_IDENTITY_CARD = "01";

    public static final String CRED_TYPE_NAME_IDENTITY_CARD = "居民身份证";

    public static final String CARD_TYPE_CODE_MEDICAL_CARD = "1702";

    public static final String CARD_TYPE_NAME_MEDICAL_CARD = "就诊卡";

    /**
     * Raw template used only for the patient registration entry, which is keyed by the bare HIS
     * patient ID with no prefix. Order payloads and repeat markers go through redisUtil instead.
     */
    @Autowired
    private RedisTemplate redisTemplate;

    @Autowired
    private PushManage pushManage;

    @Autowired
    private MainManage mainManage;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private PatientInfoRemoteManage patientInfoRemoteManage;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    @Autowired
    private MosDrugMainService mosDrugMainService;

    @Autowired
    private MosDrugPrescriptionService mosDrugPrescriptionService;

    @Autowired
    private DrugDetailService detailService;

    @Autowired
    private MosDrugRemarkService mosDrugRemarkService;

    @Autowired
    private RabbitTemplate rabbitTemplate;

    @Autowired
    private PrescriptionPdfService prescriptionPdfService;

    @Autowired
    private Camanage camanage;

    @Autowired
    private MosDrugOrderService mosDrugOrderService;

    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    @Autowired
    private DiagnosticService diagnosticService;

    @Autowired
    private HisManage hisManage;

    @Autowired
    private HisLogService hisLogService;

    /**
     * Runs the official-account push in confirmPay off the request thread, so a push failure
     * cannot change the payment response.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;

    @Autowired
    private RedisUtil redisUtil;

    public static final String ONE_STR = "1";

    /**
     * Expiry argument for the repeat-prescribe marker in isRepeatPrescribe.
     */
    public static final int THIRD = 3;

    /**
     * Key prefix for the repeat-prescribe marker, followed by the visit number and then the
     * patient ID.
     */
    public static final String YI_YAO_YUN = "yyy";

    // 挂号下单队列入参分隔符
    public static final String MAIN_ORDER_RABBIT_INFO_SEPARATOR = "&&&-&&&";

    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;

    /**
     * Stores the whole request as JSON under its patient ID for 30 minutes. saveDrugMain later
     * reads this same key to fill in the patient's name, phone, ID number, age and gender. A
     * second registration for the same patient replaces the first and restarts the 30 minutes.
     */
    @Override
    public void patientRegistry(PatientRegistryReqVo patientRegistryReqVo) {
        redisTemplate.opsForValue().set(patientRegistryReqVo.getPatPatientID(),
            JSON.toJSONString(patientRegistryReqVo), THIRTY, TimeUnit.MINUTES);
    }

    @Override
    public BaseResponse getUnpaidPatientInfo(UcCardListReqVO ucCardListReqVO) {

        // The request's organ code arrives as a numeric organization id, so Integer.valueOf throws
        // on any non-numeric value before any lookup is made.
        OrganBasicInfoRespVO organBasicInfoRespVO =
            doctorRetmoteManage.queryOrganization(Integer.valueOf(ucCardListReqVO.getOrganCode()));

        // Replaces the numeric id with the organization's real code so that the bound-card lookup
        // queries by code.
        ucCardListReqVO.setOrganCode(organBasicInfoRespVO.getOrganCode());
        List<PatientInfoResVO> patientInfoResVOList = patientInfoRemoteManage.getUserBindPatientInfo(ucCardListReqVO);
        // An empty or missing card list returns success with no data, the same response a caller
        // gets when no unpaid prescription exists.
        if (patientInfoResVOList == null || patientInfoResVOList.size() == 0) {
            log.info("未找到绑定的就诊卡");
            return BaseResponse.success();
        }

        // Collects the identity number of every bound card so that one query covers all of the
        // account's patients.
        List<String> patientCredNoList =
            patientInfoResVOList.stream().map(v -> v.getIdentityCode()).collect(Collectors.toList());

        // The telephone argument is null, so the match is made by identity numbers only, within
        // the unpaid status, app code and organization id.
        PatientInfoMainRespVO patientInfoMainRespVO =
            mosDrugMainMapper.getLastUnpaidMain(DrugMainStatusEnum.ZRYH_UNPAID.getValue(), ucCardListReqVO.getAppCode(),
                String.valueOf(organBasicInfoRespVO.getOrganId()), patientCredNoList, null);
        if (patientInfoMainRespVO == null) {
            log.info("就诊卡尚不存在待支付处方");
            return BaseResponse.success();
        }

        return BaseResponse.success(patientInfoMainRespVO);
    }

    /**
     * Looks for the latest unpaid prescription, first by identity number and then by phone. When
     * one is found, it registers or binds a medical card for it before returning the record.
     */
    @Override
    public BaseResponse getPatientTobind(PatientSearchReqVo patientSearchReqVo) {

        String patientCredNo = patientSearchReqVo.getPatientCredNo();

        String patTelephone = patientSearchReqVo.getPatTelephone();

        // At least one of the two search keys is required. An empty string counts as missing.
        if (StringUtil.isEmpty(patientCredNo) && StringUtil.isEmpty(patTelephone)) {
            return BaseResponse.error(IError.PARAM_CHECK_FAILD, "身份证和电话号码不能都为空");
        }

        PatientInfoMainRespVO patientInfoMainRespVO = null;

        if (StringUtil.isNotEmpty(patientCredNo)) {

            List<String> patientCredNoList = new ArrayList<>();

            patientCredNoList.add(patientCredNo);

            patientInfoMainRespVO = mosDrugMainMapper.getLastUnpaidMain(DrugMainStatusEnum.ZRYH_UNPAID.getValue(),
                patientSearchReqVo.getAppCode(), patientSearchReqVo.getOrganId(), patientCredNoList, null);
        }

        // The phone search runs only when the identity number was empty or matched nothing. A hit
        // on the identity number is never overridden by the phone.
        if (patientInfoMainRespVO == null && StringUtil.isNotEmpty(patTelephone)) {

            patientInfoMainRespVO = mosDrugMainMapper.getLastUnpaidMain(DrugMainStatusEnum.ZRYH_UNPAID.getValue(),
                patientSearchReqVo.getAppCode(), patientSearchReqVo.getOrganId(), null, patTelephone);
        }

        if (patientInfoMainRespVO == null) {
            log.info("未找到数据");
            return BaseResponse.success();
        }

        // Card registration runs before the success response is built, so an exception from the
        // remote call reaches the caller instead of the found record.
        registerorbind(patientSearchReqVo, patientInfoMainRespVO);

        return BaseResponse.success(patientInfoMainRespVO);
    }

    /**
     * Marks a prescription and its order as paid offline. The order type picks the path: a drug
     * (pickup) order moves the main record to TO_TAKE, while any other type is treated as
     * delivery. The delivery path moves the record to DEPLOYING, notifies the patient and marks
     * the linked logistics order paid.
     */
    @Override
    public BaseResponse confirmPay(ConfirmPayDtoReq confirmPayDtoReq) {
        log.info("======>>药房确认支付,信息是:{}", JSONObject.toJSONString(confirmPayDtoReq));
        String mainId = confirmPayDtoReq.getMainId();
        // 获取处方信息
        DrugMainEntity drugMainEntity = mosDrugMainService.queryById(mainId);
        // 获取处方订单信息
        DrugOrderEntity drugOrderEntity = mosDrugOrderService.queryByMainId(mainId);

        // Both the main record and its order must exist. Otherwise a BusinessException is thrown
        // and nothing is written.
        if (drugOrderEntity != null && drugMainEntity != null) {
            // 处方订单
            if (OrderTypeEnum.DRUG_ORDER.getValue().equals(drugMainEntity.getOrderType())) {
                // 更新
                drugOrderEntity = getPayNotifyDrugOrderEntity(drugOrderEntity);
                mosDrugOrderService.update(drugOrderEntity);

                // 更新处方
                drugMainEntity.setOrderType(OrderTypeEnum.DRUG_ORDER.getValue());
                drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
                mosDrugMainService.update(drugMainEntity);

                // 发送处方订单延迟消息
                if (HospitalNamePinYinEnum.NCDXDEFSYY.getValue().equals(drugMainEntity.getHospitalNameFirstLetter())) {
                    // The 72-hour delayed message is sent only when the hospital's first-letter
                    // code, set in saveDrugMain, equals this enum value. Other hospitals get no
                    // delayed message.
                    RabbitMqUtils.senderDelayedPrescriptionOrder(rabbitTemplate, drugMainEntity.getxId(),
                        SEVENTY_TWO_HOURS);
                }

                return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());

            }
            // 配送订单
            else {

                // 更新
                drugOrderEntity = getPayNotifyDrugOrderEntity(drugOrderEntity);
                mosDrugOrderService.update(drugOrderEntity);

                // 更新处方
                drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOYING.getValue());
                drugMainEntity.setOrderType(OrderTypeEnum.COURIER_ORDER.getValue());
                mosDrugMainService.update(drugMainEntity);

                // 更新药房信息
                MosDrugLogisticsOrderRegEntity mosDrugLogisticsOrderRegEntity =
                    mosDrugLogisticsOrderRegMapper.getByMainId1(drugMainEntity.getxId());
                MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity =
                    mosDrugLogisticsOrderMapper.selectByPrimaryKey(mosDrugLogisticsOrderRegEntity.getLogisticsOrderId());

                log.info("物流订单信息->{}", Objects.toString(mosDrugLogisticsOrderEntity, null));

                // When no logistics order is found, the drug order and main record have already
                // been updated, but no push is sent and no logistics update is made.
                if (mosDrugLogisticsOrderEntity == null) {
                    return BaseResponse.success();
                }

                // An already paid logistics order returns early, so a repeated confirmation does
                // not send the notification twice or overwrite the first pay time.
                if (OrderStatusEnum.PAID.getValue().equals(mosDrugLogisticsOrderEntity.getOrderStatus())) {
                    return BaseResponse.success();
                }

                // 推送到公众号
                threadPoolExecutor.execute(() -> {
                    // LinkedHashMap keeps the template fields in the order they are added: doctor
                    // name, issue, then info. Each field is wrapped as a map holding a value
                    // entry.
                    Map<String, Map<String, Object>> data = new LinkedHashMap<>();

                    // 医生姓名
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("value", drugMainEntity.getPresDoctorName());
                    data.put("doctorName", map1);

                    Map<String, Object> map2 = new HashMap<>();
                    map2.put("value", "处方支付成功");
                    data.put("issue", map2);

                    Map<String, Object> map3 = new HashMap<>();
                    map3.put("value", "药品已完成支付，您选择了药品配送的方式");
                    data.put("info", map3);

                    // The open id is looked up from the prescribing organization and the patient
                    // user id. The landing page link carries the main id so the patient opens this
                    // prescription.
                    pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                        pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()), data,
                        "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
                });
                // 更新物流订单
                mosDrugLogisticsOrderEntity.setOrderStatus(OrderStatusEnum.PAID.getValue());
                mosDrugLogisticsOrderEntity.setPayTime(new Date());
                mosDrugLogisticsOrderEntity.setPayMethod(PayTypeEnum.NCEFY_OFFLINE_MEDICAL_INS_PAY.getValue());
                mosDrugLogisticsOrderMapper.updateByPrimaryKeySelective(mosDrugLogisticsOrderEntity);
                return BaseResponse.success();
            }
        } else {
            throw new BusinessException("确认支付查询订单或医嘱时发生异常！");
        }
    }

    /**
     * Changes the order passed in and returns that same object: paid status, the current time as
     * pay time, and an empty merchant id, since the payment did not go through a merchant account.
     */
    private DrugOrderEntity getPayNotifyDrugOrderEntity(DrugOrderEntity drugOrderEntity) {
        drugOrderEntity.setStatus(OrderStatusEnum.PAID.getValue());
        drugOrderEntity.setPayTime(new Date());
        drugOrderEntity.setMchId("");
        return drugOrderEntity;
    }

    /**
     * Turns each exported row into one spreadsheet line, numbered from 1 in the order the mapper
     * returns them. A null or empty result gives an empty list.
     */
    @Override
    public List<DrugDetailExcel> exportDrugDetailExcel(List<String> mainIds) {

        List<QueryDrugDetailDto> queryDrugDetailDtoList = mosDrugMainMapper.exportDrugDetailExcel(mainIds);

        List<DrugDetailExcel> result = new ArrayList<>();

        if (queryDrugDetailDtoList != null && queryDrugDetailDtoList.size() > ZERO) {
            int index = 1;
            for (QueryDrugDetailDto queryDrugDetailDto : queryDrugDetailDtoList) {
                DrugDetailExcel drugDetailExcel = new DrugDetailExcel();
                drugDetailExcel.setId(String.valueOf(index++));
                drugDetailExcel.setPresCode(queryDrugDetailDto.getPresCode());
                String itemStatusStr = null;
                // The switch unboxes the item status, so it must be non-null. Codes 80 and 100 get
                // fixed labels, and every other code takes the enum's description.
                switch (queryDrugDetailDto.getItemStatus()) {
                    case 80:
                        // 退款完成
                        itemStatusStr = "已退款";
                        break;
                    case 100:
                        itemStatusStr = "待签收";
                        break;
                    default:
                        itemStatusStr = DrugMainStatusEnum.getDesc(queryDrugDetailDto.getItemStatus());
                        break;
                }
                drugDetailExcel.setItemStatus(itemStatusStr);
                drugDetailExcel.setPatientName(queryDrugDetailDto.getPatientName());
                // Only a value equal to the male enum value is labelled male. Any other value,
                // including null, is labelled female.
                drugDetailExcel.setPatientGender(
                    queryDrugDetailDto.getPatientGender() == Short.valueOf(SexEnum.MALE.getValue() + "") ? "男" : "女");
                drugDetailExcel.setPatientAge(queryDrugDetailDto.getPatientAge());
                drugDetailExcel.setPatientNo(queryDrugDetailDto.getPatientNo());
                drugDetailExcel.setPatientPhone(queryDrugDetailDto.getPatientPhone());
                drugDetailExcel.setPatientCredNo(queryDrugDetailDto.getPatientCredNo());
                drugDetailExcel.setPresDoctorName(queryDrugDetailDto.getPresDoctorName());
                drugDetailExcel.setPresDoctorCode(queryDrugDetailDto.getPresDoctorCode());
                drugDetailExcel.setPresDoctorPhone(queryDrugDetailDto.getPresDoctorPhone());
                drugDetailExcel.setPresOrganName(queryDrugDetailDto.getPresOrganName());
                drugDetailExcel.setPresDeptName(queryDrugDetailDto.getPresDeptName());
                drugDetailExcel.setRecipeDate(DateUtils.formatDateTime(queryDrugDetailDto.getXCreateTime()));
                drugDetailExcel.setStoreName(queryDrugDetailDto.getStoreName());
                drugDetailExcel.setPharmaceuticalCompanyName(queryDrugDetailDto.getPharmaceuticalCompanyName());
                drugDetailExcel.setDrugName(queryDrugDetailDto.getDrugName());
                drugDetailExcel.setDrugSpec(queryDrugDetailDto.getDrugSpec());
                drugDetailExcel.setManufacturer(queryDrugDetailDto.getManufacturer());
                // Builds the usage text as 每次 followed by dose and unit, then usage, then
                // frequency, joined by commas. A null dose prints as 0. For example, dose 0.5 with
                // unit g gives 每次0.5g, then the usage and frequency text.
                drugDetailExcel.setDrugUsage(
                    "每次" + (queryDrugDetailDto.getSingleDose() == null ? BigDecimal.ZERO : queryDrugDetailDto
                        .getSingleDose()) + queryDrugDetailDto.getMeasureUnit() + "," + queryDrugDetailDto
                        .getUsageDesc() + "," + queryDrugDetailDto.getFrequencyDesc());
                // Amount goes through doubleValue, so a BigDecimal of 3 is written as 3.0. A null
                // amount is written as 0.
                drugDetailExcel.setAmount(queryDrugDetailDto.getAmount() != null ?
                    String.valueOf(queryDrugDetailDto.getAmount().doubleValue()) : "0");
                drugDetailExcel.setUnitPrice(String.valueOf(queryDrugDetailDto.getUnitPrice()));
                drugDetailExcel.setTotalPrice(String.valueOf(queryDrugDetailDto.getTotalPrice()));
                drugDetailExcel.setBankTradeNo(queryDrugDetailDto.getBankTradeNo());
                BeanHelper.nullToEmpty(drugDetailExcel);
                result.add(drugDetailExcel);
            }
        }

        return result;

    }

    /**
     * Builds a card registration from two sources. The search request gives the app, account, user
     * and organization, and the found prescription gives the patient name, phone and identity
     * number. The patient WX channel, the identity-card credential type and the medical-card type
     * are always set.
     */
    private void registerorbind(PatientSearchReqVo patientSearchReqVo,
        PatientInfoMainRespVO patientInfoMainRespVO) {

        UcRegisterCardReqVO ucRegisterCardReqVO = new UcRegisterCardReqVO();

        ucRegisterCardReqVO.setAppCode(patientSearchReqVo.getAppCode());

        ucRegisterCardReqVO.setChannelCode(CHANNEL_CODE_PATIENT_WX);

        ucRegisterCardReqVO.setAccountId(patientSearchReqVo.getAccountId());

        ucRegisterCardReqVO.setUserId(patientSearchReqVo.getUserId());

        ucRegisterCardReqVO.setOperateUser(ZERO_SHORT);

        // As in getUnpaidPatientInfo, the numeric organization id is turned into the organization
        // code the card service expects.
        OrganBasicInfoRespVO organBasicInfoRespVO =
            doctorRetmoteManage.queryOrganization(Integer.valueOf(patientSearchReqVo.getOrganId()));

        ucRegisterCardReqVO.setOrganCode(organBasicInfoRespVO.getOrganCode());

        ucRegisterCardReqVO.setOrganName(patientInfoMainRespVO.getOrganName());

        ucRegisterCardReqVO.setPatientName(patientInfoMainRespVO.getPatientName());

        ucRegisterCardReqVO.setTel(patientInfoMainRespVO.getPatientPhone());

        ucRegisterCardReqVO.setCredNo(patientInfoMainRespVO.getPatientCredNo());

        ucRegisterCardReqVO.setCredTypeCode(CRED_TYPE_CODE_IDENTITY_CARD);

        ucRegisterCardReqVO.setCredTypeName(CRED_TYPE_NAME_IDENTITY_CARD);

        ucRegisterCardReqVO.setCardTypeCode(CARD_TYPE_CODE_MEDICAL_CARD);

        ucRegisterCardReqVO.setCardTypeName(CARD_TYPE_NAME_MEDICAL_CARD);

        ucRegisterCardReqVO.setIsPerson(ZERO_SHORT);

        patientInfoRemoteManage.registerorbind(ucRegisterCardReqVO);

    }

    /**
     * Does not create orders itself. It queues a delayed message and caches the full request for
     * 30 × 60 = 1800. For example, patient P1, visit V9 and uuid abc give the message
     * P1&&&-&&&V9&&&-&&&abc and the cache key P1&&&-&&&V9. A later request for the same patient
     * and visit overwrites the cached payload with its own uuid, while each queued message keeps
     * the uuid of the request that sent it.
     */
    @Override
    public void patientOrderRegistry(AddOrdersReqVo addOrdersReqVo) {
        log.info("开始请求推送处方处理接口，参数为：{}", addOrdersReqVo);
        String uuid = UUIDUtils.getUUID();
        log.info("生成uuid，进行存储，为：{}", uuid);
        addOrdersReqVo.setUuid(uuid);
        // 存入mq
        String rabbitInfo =
            addOrdersReqVo.getPatPatientID() +
                MAIN_ORDER_RABBIT_INFO_SEPARATOR +
                addOrdersReqVo.getPaadmVisitNumber() +
                MAIN_ORDER_RABBIT_INFO_SEPARATOR +
                uuid;

        log.info("存入mq，内容为:{}", rabbitInfo);
        RabbitMqUtils.senderRegistryPrescriptionOrder(rabbitTemplate, rabbitInfo, PATIENT_ORDER_REGISTRY_TEN);
        log.info("存入redis");
        redisUtil.set(addOrdersReqVo.getPatPatientID() +
                MAIN_ORDER_RABBIT_INFO_SEPARATOR +
                addOrdersReqVo.getPaadmVisitNumber(), JSON.toJSONString(addOrdersReqVo), 30 * 60);
    }

    // 下单流程
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void addOrders(AddOrdersReqVo addOrdersReqVo) {
        // 获取诊断信息
        List<NcefyPaadDMDiagnoseVO> paadDMDiagnoseVOList = getDiagnoses(addOrdersReqVo.getPaadmVisitNumber());

        // 获取处方信息
        List<AddOEORIInfo> addOEORIInfoList = addOrdersReqVo.getAddOEORIInfoList();
        // 获取到处方处方号分组后的map
        Map<String, List<AddOEORIInfo>> addOEORIInfoListMap =
            addOEORIInfoList.stream().collect(Collectors.groupingBy(AddOEORIInfo::getOeoriPrescNo));

        // 根据处方号遍历后处理
        addOEORIInfoListMap.values().stream().forEach(oeoriInfoList -> {
            // Every item in a group shares one HIS prescription number, and the first item
            // supplies the header fields: doctor, department, entry date and remarks. Grouping
            // throws when any item has a null prescription number. Diagnoses are fetched once per
            // visit before the loop and reused for every group.
            AddOEORIInfo addOEORIInfo = oeoriInfoList.get(0);
            // Inserts or updates the main record by HIS prescription number. The returned xId
            // links the prescription, diagnosis, drug lines and remark written after it.
            DrugMainEntity drugMainEntity =
                saveDrugMain(addOrdersReqVo.getPatPatientID(), addOrdersReqVo.getPaadmVisitNumber(), oeoriInfoList);

            // A new admission id is generated for every group, but savePrescription uses it only
            // when no prescription row exists yet. An existing row keeps its first admission id.
            String prescriptionAdmId = GenSeqUtils.getUniqueNo();
            // 处方关联表调整
            DrugPrescriptionEntity drugPrescriptionEntity =
                savePrescription(drugMainEntity, prescriptionAdmId, oeoriInfoList);

            // 诊断信息调整
            DiagnosticEntity diagnosticEntity =
                saveDiagnostic(paadDMDiagnoseVOList, drugMainEntity, oeoriInfoList, drugPrescriptionEntity);

            // 药品信息调整
            List<DrugDetailEntity> drugDetailEntities = saveDrugsItemDetail(oeoriInfoList, drugMainEntity,
                drugPrescriptionEntity);

            // Inserts a new remark on every call, including resubmissions of an existing
            // prescription. The content is empty and the entering doctor's name is the remark
            // user.
            DrugRemarkEntity remarkEntity =
                addRemark(drugMainEntity.getxId(), "", addOEORIInfo.getOeoriEnterDocDesc(), RemarkTypeEnum.ADD_PRES.getValue());

            // 生成处方签
            try {
                // A PDF failure is only logged, so storage and the push still go ahead.
                prescriptionPdfService.setPresPdf(drugMainEntity.getxId(), null);
            } catch (Exception e) {
                log.error("=============生成处方笺失败================" + e.getMessage());
            }

            // Reads the prescription back from storage instead of reusing the in-memory object, so
            // the push carries the row as stored after the PDF step.
            DrugPrescriptionEntity drugPrescriptionEntityNew =
                mosDrugPrescriptionService.queryById(drugPrescriptionEntity.getxId());

            // 推送处方
            MedicalMoveMainVO medicalMoveMainVO = new MedicalMoveMainVO();
            medicalMoveMainVO.setDrugMainEntity(DrugMainEntityPushVO.getDrugMain(drugMainEntity));
            // The diagnosis may be null when the HIS returned no diagnosis text. It is passed on
            // as it is.
            medicalMoveMainVO.setDiagnosticEntity(DiagnosticEntityPushVO.getDrugMain(diagnosticEntity));
            medicalMoveMainVO.setDrugDetailEntity(DrugDetailEntityPushVO.getDrugMain(drugDetailEntities));
            medicalMoveMainVO.setDrugRemarkEntity(DrugRemarkEntityPushVO.getDrugMain(remarkEntity));
            medicalMoveMainVO.setSourceType(TWO);
            medicalMoveMainVO.setIsHaveAudit(ZERO);
            medicalMoveMainVO.setMainId(drugMainEntity.getxId());
            medicalMoveMainVO.setIsCallBack(ZERO);
            medicalMoveMainVO.setDrugPrescriptionEntity(DrugPrescriptionEntityPushVO.getDrugMain(
                drugPrescriptionEntityNew));
            // A failed push is caught and handed to the retry queue. Because the exception does
            // not escape, the transaction still commits this group's rows.
            try {
                mosDrugPrescriptionService.pushMain(medicalMoveMainVO);
            } catch (Exception e) {
                log.error("当前是第{}次尝试，出现异常，{}", medicalMoveMainVO.getRetryCount(), e.getMessage());
                mosDrugPrescriptionService.retryAddMQ(medicalMoveMainVO);
            }
        });

    }

    /**
     * Returns true when the key for this visit and patient already holds 1. Otherwise it writes 1
     * with expiry THIRD and returns false. The synchronized keyword serializes callers on this
     * bean instance only.
     */
    private synchronized boolean isRepeatPrescribe(AddOrdersReqVo addOrdersReqVo) {
        Object val = redisUtil.get(YI_YAO_YUN + addOrdersReqVo.getPaadmVisitNumber() +
            addOrdersReqVo.getPatPatientID());
        if (Objects.nonNull(val) && Objects.equals(val, ONE_STR)) {
            return true;
        }
        redisUtil.set(YI_YAO_YUN + addOrdersReqVo.getPaadmVisitNumber() +
                addOrdersReqVo.getPatPatientID(),
            ONE_STR, THIRD);
        return false;
    }

    @Override
    public void updateOrdersState(UpdateOrdersStateReqVo updateOrdersStateReqVo) {
        // The organization is resolved once per call from a fixed hospital name, and its id scopes
        // every lookup and update below.
        OrganizationResDTO organizationResDTO =
            doctorRetmoteManage.getByHospitalName("南昌大学第二附属医院");
        updateOrdersStateReqVo.getUpdateOEORIInfoList().stream().forEach(updateOEORIInfo -> {
            // Status 1 is only logged. It never reaches the database because deleteFlag stays
            // false for non-stop codes.
            Integer status = 1;
            if (STOP_STATUS.equalsIgnoreCase(updateOEORIInfo.getOeoriStatusCode()) || REVOKE_STATUS.equalsIgnoreCase(
                updateOEORIInfo.getOeoriStatusCode())) {
                status = 0;
                log.info("状态为撤销");
            } else {
                log.info("状态为不撤销");
            }
            boolean deleteFlag = false;
            if (status == 0) {
                DrugMainEntity drugMainEntity =
                    mosDrugMainMapper.getByPresDetailHisIdAndHospitalId(updateOEORIInfo.getOeoriOrderItemID(),
                        organizationResDTO.getId().toString());
                // Only a prescription that still exists and is still unpaid is changed. Paid or
                // later prescriptions ignore the HIS stop or revoke.
                if (drugMainEntity != null
                    && DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(drugMainEntity.getItemStatus())) {
                    deleteFlag = true;
                    // 发送短信
                    if (StringUtil.isNotEmpty(drugMainEntity.getPresDoctorId())) {
                        DoctorEntityInfoVO doctorEntityInfoVO =
                            doctorRetmoteManage.getDoctorDetailById(Long.parseLong(drugMainEntity.getPresDoctorId()));
                        if (Objects.nonNull(doctorEntityInfoVO)) {
                            // Any failure while building or sending the SMS is logged and
                            // swallowed, so the status update below still runs.
                            try {
                                UcConfigurationVO configurationVO =
                                    pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                                // The SMS client configuration must be JSON holding a signCode
                                // object with a patientCode field.
                                String signCode = JSONObject.parseObject(configurationVO.getClientCode())
                                    .getJSONObject("signCode").getString("patientCode");
                                Map<String, String> param = new HashMap<>();
                                // 根据处方主表ID查询处方单号
                                DrugPrescriptionEntity drugPrescriptionEntity =
                                    mosDrugPrescriptionService.queryByMainId(drugMainEntity.getxId());
                                // The SMS names the prescription by the HIS recipe number stored
                                // in savePrescription.
                                param.put("presCode", drugPrescriptionEntity.getHisRecipeNo());
                                param.put("phone", "400-000-0000");
                                pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "ndefy-cxsb",
                                    doctorEntityInfoVO.getContactMobile(), param);
                            } catch (Exception e) {
                                log.error("=============短信推送失败================" + e.getMessage());
                            }
                        }
                    }
                }
            }
            // Sets status 0 on the rows matching this HIS order item id within the organization.
            if (deleteFlag) {
                mosDrugMainMapper.updateStatusByPresDetailHisIdAndHospitalId(status,
                    updateOEORIInfo.getOeoriOrderItemID(), organizationResDTO.getId().toString());
            }
        });
    }

    /**
     * A soft delete: status 0 is set on the main record with this id, and the row is kept.
     */
    @Override
    public void deleteOrder(String mainId) {
        DrugMainEntity drugMainEntity = new DrugMainEntity();
        drugMainEntity.setxId(mainId);
        drugMainEntity.setStatus(0);
        mosDrugMainMapper.update(drugMainEntity);
    }

    /**
     * Sets a new unit price on one drug line and then recomputes the prescription totals. The
     * total for the line is price × amount, for example 12.5 × 3 = 37.5. Both the amount unit and
     * the whole-packing unit take the packing unit name.
     */
    @Override
    public BaseResponse updatePresPrice(UpdatePresPriceReqVo updatePresPriceReqVo) {
        // 药品详情
        DrugDetailEntity drugDetailEntity = detailService.getById(updatePresPriceReqVo.getPresDetailId());
        // The BigDecimal constructor throws NumberFormatException on a non-numeric price, before
        // anything is written.
        BigDecimal price = new BigDecimal(updatePresPriceReqVo.getDrugPrice());
        drugDetailEntity.setUnitPrice(price);
        drugDetailEntity.setTotalPrice(price.multiply(drugDetailEntity.getAmount()));
        drugDetailEntity.setAmountUnit(updatePresPriceReqVo.getWholePackingUnitName());
        drugDetailEntity.setWholePackingUnit(updatePresPriceReqVo.getWholePackingUnitName());
        detailService.updateById(drugDetailEntity);
        // 处方信息
        List<DrugDetailEntity> drugDetailEntityList = detailService.listByMainId(drugDetailEntity.getMainId());
        double totalCostDouble = drugDetailEntityList.stream()
            .mapToDouble(drugPrescriptionEntity -> drugPrescriptionEntity.getTotalPrice().doubleValue()).sum();
        // For example, line totals of 37.5 and 2.25 sum to 39.75.
        BigDecimal totalCost = BigDecimal.valueOf(totalCostDouble);

        DrugPrescriptionEntity drugPrescriptionEntity =
            mosDrugPrescriptionService.queryByMainId(drugDetailEntity.getMainId());
        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP. The store price keeps four decimals
        // (39.7500) and the prescription price two (39.75).
        drugPrescriptionEntity.setStorePrice(totalCost.setScale(4, 4));
        drugPrescriptionEntity.setPrice(totalCost.setScale(2, 4));
        mosDrugPrescriptionService.update(drugPrescriptionEntity);

        return BaseResponse.success();
    }

    /**
     * An empty visit number returns an empty list without calling the HIS. Any exception,
     * including a null anywhere along the response chain, is logged and also gives an empty list,
     * so addOrders continues without a diagnosis.
     */
    private List<NcefyPaadDMDiagnoseVO> getDiagnoses(String paadmVisitNumber) {
        if (StringUtil.isEmpty(paadmVisitNumber)) {
            return new ArrayList<>();
        }
        try {
            OrganizationResDTO organizationResDTO =
                doctorRetmoteManage.getByHospitalName("南昌大学第二附属医院");
            NcefyDiagnosisReqVO diagnosisReqVO = new NcefyDiagnosisReqVO();
            diagnosisReqVO.setPaadMVisitNumber(paadmVisitNumber);
            diagnosisReqVO.setTradeCode("");
            FrontRequest frontRequest = new FrontRequest();
            frontRequest.setBody(diagnosisReqVO);

            // The request is logged before the call so that it is recorded even if the call
            // throws. The response is added to the same log row only when the call returns.
            HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest, "/nandaer-front/diagnoses/getDiagnoses",
                organizationResDTO.getId().toString());

            BaseResponse<NcefyDiagnosisResVO> baseResponse = hisManage.sendHis(
                "/nandaer-front/diagnoses/getDiagnoses", frontRequest, NcefyDiagnosisResVO.class);

            hisLogEntity.setResponse(JSONObject.toJSONString(baseResponse));

            hisLogService.update(hisLogEntity);

            // A non-success response falls through to the empty list.
            if (baseResponse.isSuccess()) {
                NcefyAddDiagnosisRtBodyVO addDiagnosisRtBodyVO = baseResponse.getData().getBody();
                return addDiagnosisRtBodyVO.getAddDiagnosisRt().getPaadmDiagnoseList().getPaadDMDiagnose();
            }
        } catch (Exception e) {
            log.error("=============从his查询在线复诊诊断信息失败================" + e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * 新增处方备注
     *
     * @param mainId
     * @param content
     * @param operationUser
     * @param remarkType
     */
    private DrugRemarkEntity addRemark(String mainId, String content, String operationUser, Integer remarkType) {
        // Every remark gets a new id. The create and update timestamps come from two separate
        // current-time readings. The inserted entity is returned for the push payload.
        DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
        drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
        drugRemarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugRemarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugRemarkEntity.setMainId(mainId);
        drugRemarkEntity.setRemarkContent(content);
        drugRemarkEntity.setRemarkUser(operationUser);
        drugRemarkEntity.setRemarkType(remarkType);
        mosDrugRemarkService.insert(drugRemarkEntity);
        return drugRemarkEntity;
    }

    /**
     * Syncs the stored drug lines of a main record with the incoming items. It first deletes
     * stored lines whose common code is not among the incoming item codes, then inserts or updates
     * each incoming item, looked up by main id and the item's code.
     */
    private List<DrugDetailEntity> saveDrugsItemDetail(List<AddOEORIInfo> oeoriInfoList,
        DrugMainEntity drugMainEntity, DrugPrescriptionEntity drugPrescriptionEntity) {
        // 对已删除的药品加以处理
        List<String> drugCode =
            oeoriInfoList.stream().map(drugInfo -> drugInfo.getOeoriARCItmMastCode()).collect(Collectors.toList());
        List<DrugDetailEntity> drugDetailEntityList = detailService.getByMainIds(drugMainEntity.getxId());
        drugDetailEntityList.stream().forEach(drugDetailEntity1 -> {
            // 如果新增药品中不存在已保存的药品，说明已被删除，做逻辑删除
            if (!drugCode.contains(drugDetailEntity1.getDrugCommonCode())) {
                detailService.deleteById(drugDetailEntity1.getxId());
            }
        });

        List<DrugDetailEntity> entities = new ArrayList<>();
        for (AddOEORIInfo addOEORIInfo : oeoriInfoList) {
            // 根据药品通用名和处方ID查询
            DrugDetailEntity oldDrugDetailEntity = detailService.getByMainIdAndDrugCommonCode(drugMainEntity.getxId(),
                addOEORIInfo.getOeoriARCItmMastCode());

            DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
            drugDetailEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugDetailEntity.setOrganCode(drugMainEntity.getPresOrgan());
            drugDetailEntity.setMainId(drugMainEntity.getxId());
            drugDetailEntity.setPresId(drugPrescriptionEntity.getxId());
            // Prices start at 0. updatePresPrice later sets the real unit price and total for each
            // line.
            drugDetailEntity.setUnitPrice(new BigDecimal(0));
            drugDetailEntity.setTotalPrice(new BigDecimal(0));
            // The dose and order quantity are parsed as BigDecimal from strings, so a non-numeric
            // value throws and rolls back the whole addOrders call.
            drugDetailEntity.setSingleDose(new BigDecimal(addOEORIInfo.getOeoriDoseQty()));
            drugDetailEntity.setMeasureUnit(addOEORIInfo.getOeoriDoseUnitDesc());
            drugDetailEntity.setArcimCode(addOEORIInfo.getOeoriARCItmMastCode());
            drugDetailEntity.setDrugName(addOEORIInfo.getOeoriARCItmMastDesc());
            drugDetailEntity.setAmount(new BigDecimal(addOEORIInfo.getOeoriOrderQty()));
            drugDetailEntity.setFrequencyDesc(addOEORIInfo.getOeoriFreqDesc());
            drugDetailEntity.setUsageDesc(addOEORIInfo.getOeoriInstrDesc());
            // Every non-digit is stripped before parsing. For example, 7天 gives 7, and 3-5天 gives
            // 35 because the digits are joined. A description with no digits leaves an empty
            // string, which Integer.valueOf rejects, rolling back the call.
            String regEx = "[^0-9]";
            Pattern p = Pattern.compile(regEx);
            Matcher matcher = p.matcher(addOEORIInfo.getOeoriDurationDesc());
            drugDetailEntity.setDuration(Integer.valueOf(matcher.replaceAll("").trim()));
            drugDetailEntity.setDrugSpec(addOEORIInfo.getOeoriSpecification());
            drugDetailEntity.setPresDetailsHisId(addOEORIInfo.getOeoriOrderItemID());
            // A new line gets a new id and creation time. An existing line keeps its row id, id
            // and creation time, so the update overwrites it in place.
            if (Objects.isNull(oldDrugDetailEntity)) {
                drugDetailEntity.setxId(GenSeqUtils.getUniqueNo());
                drugDetailEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                detailService.insert(drugDetailEntity);
            } else {
                drugDetailEntity.setxRowid(oldDrugDetailEntity.getxRowid());
                drugDetailEntity.setxId(oldDrugDetailEntity.getxId());
                drugDetailEntity.setxCreateTime(oldDrugDetailEntity.getxCreateTime());
                detailService.updateById(drugDetailEntity);
            }
            entities.add(drugDetailEntity);
        }
        return entities;
    }

    /**
     * Joins the non-empty diagnosis descriptions with semicolons and stores them under the
     * prescription's admission id, so each prescription has at most one diagnosis row. For
     * example, A, an empty value and B give A;B; before the trailing semicolon is cut, leaving
     * A;B. It returns null when the list is null or empty or every description is empty.
     */
    private DiagnosticEntity saveDiagnostic(List<NcefyPaadDMDiagnoseVO> paadDMDiagnoseVOList,
        DrugMainEntity drugMainEntity,
        List<AddOEORIInfo> oeoriInfoList,
        DrugPrescriptionEntity drugPrescriptionEntity) {

        if (paadDMDiagnoseVOList != null && paadDMDiagnoseVOList.size() > 0) {
            String diagnostic = "";
            for (NcefyPaadDMDiagnoseVO paadDMDiagnoseVO : paadDMDiagnoseVOList) {
                String currDiagnostic = paadDMDiagnoseVO.getPadDiagDesc();
                if (StringUtil.isEmpty(currDiagnostic)) {
                    continue;
                }
                diagnostic = new StringBuffer(diagnostic).append(currDiagnostic).append(";").toString();
            }
            if (diagnostic.endsWith(";")) {
                diagnostic = diagnostic.substring(0, diagnostic.length() - 1);
            }
            if (StringUtil.isNotEmpty(diagnostic)) {
                DiagnosticEntity diagnosticEntity = new DiagnosticEntity();
                diagnosticEntity.setxId(drugPrescriptionEntity.getAdmId());
                diagnosticEntity.setDoctorCode(drugMainEntity.getPresDoctorCode());
                diagnosticEntity.setDoctorName(drugMainEntity.getPresDoctorName());
                diagnosticEntity.setDeptCode(drugMainEntity.getPresHisDeptCode());
                diagnosticEntity.setOrganCode(drugMainEntity.getPresOrgan());
                diagnosticEntity.setAdmId(drugPrescriptionEntity.getAdmId());
                diagnosticEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
                diagnosticEntity.setDiagnostic(diagnostic);

                // An existing row with the same admission id is updated in place with its row id.
                // Only new rows get timestamps here.
                DiagnosticEntity old = diagnosticService.getById(drugPrescriptionEntity.getAdmId());

                if (Objects.isNull(old)) {
                    diagnosticEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                    diagnosticEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                    return diagnosticService.insert(diagnosticEntity);
                }
                diagnosticEntity.setxRowid(old.getxRowid());
                diagnosticService.updateById(diagnosticEntity);
                return diagnosticEntity;
            }
        }
        return null;
    }

    /**
     * Inserts or updates the prescription row linked to this main id. The drug kind count is the
     * number of items in the group. The recipe date is the entry date and entry time joined by one
     * space.
     */
    private DrugPrescriptionEntity savePrescription(DrugMainEntity drugMainEntity, String prescriptionAdmId,
        List<AddOEORIInfo> oeoriInfoList) {
        AddOEORIInfo addOEORIInfo = oeoriInfoList.get(0);
        DrugPrescriptionEntity oldDrugPrescriptionEntity = mosDrugPrescriptionService.queryByMainId(drugMainEntity.getxId());
        DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
        drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setMainId(drugMainEntity.getxId());
        drugPrescriptionEntity.setHisRecipeNo(addOEORIInfo.getOeoriPrescNo());
        drugPrescriptionEntity.setDrugKindCount(oeoriInfoList.size());
        drugPrescriptionEntity.setRecipeDate(addOEORIInfo.getOeoriEnterDate() + " " + addOEORIInfo.getOeoriEnterTime());
        if (Objects.isNull(oldDrugPrescriptionEntity)) {
            drugPrescriptionEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            // The admission id is set only on insert, so resubmissions keep the first one and the
            // diagnosis id built from it stays the same.
            drugPrescriptionEntity.setAdmId(prescriptionAdmId);
            drugPrescriptionEntity.setxId(GenSeqUtils.getUniqueNo());
            drugPrescriptionEntity = mosDrugPrescriptionService.insert(drugPrescriptionEntity);
        } else {
            drugPrescriptionEntity.setxId(oldDrugPrescriptionEntity.getxId());
            drugPrescriptionEntity.setAdmId(oldDrugPrescriptionEntity.getAdmId());
            mosDrugPrescriptionService.update(drugPrescriptionEntity);
        }
        return drugPrescriptionEntity;
    }

    /**
     * Builds the main record for one prescription group. The organization comes from a fixed
     * hospital name, the doctor from the HIS doctor code, and the patient from the Redis
     * registration. The record is then updated when its HIS recipe number is already stored, or
     * inserted otherwise. Only the insert path schedules the 24-hour expiry message and sends the
     * patient SMS.
     */
    private DrugMainEntity saveDrugMain(String patPatientID,
        String paadmVisitNumber,
        List<AddOEORIInfo> oeoriInfoList) {
        AddOEORIInfo addOEORIInfo = oeoriInfoList.get(0);
        DrugMainEntity drugMainEntity = new DrugMainEntity();
        drugMainEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugMainEntity.setMedicalRecordNo(paadmVisitNumber);
        OrganizationResDTO organizationResDTO = doctorRetmoteManage.getByHospitalName("南昌大学第二附属医院");
        drugMainEntity.setPresOrgan(organizationResDTO.getAppCode());
        drugMainEntity.setOrganId(organizationResDTO.getId().toString());
        drugMainEntity.setPresOrgan(organizationResDTO.getAppCode());
        drugMainEntity.setPresOrganName(organizationResDTO.getOrganName());
        drugMainEntity.setAppCode(organizationResDTO.getAppCode());

        DoctorInfoByHisDoctorCodeReqVo doctorInfoByHisDoctorCodeReqVo =
            doctorRetmoteManage.getDoctorInfoByDoctorHisCodeAndHospitalId(addOEORIInfo.getOeoriEnterDocCode(),
                organizationResDTO.getId().toString());
        // When the HIS doctor code matches no doctor, the signature and doctor id stay unset, and
        // updateOrdersState later skips the doctor SMS for this record.
        if (Objects.nonNull(doctorInfoByHisDoctorCodeReqVo)) {
            // 查询签章并且盖章
            String doctorSign = camanage.getNCEFYStamp(doctorInfoByHisDoctorCodeReqVo.getDoctorId().toString(),
                organizationResDTO.getAppCode());
            drugMainEntity.setDoctorSign(doctorSign);
            drugMainEntity.setPresDoctorId(doctorInfoByHisDoctorCodeReqVo.getDoctorId().toString());
            drugMainEntity.setPresDoctorPhone("");
        }
        drugMainEntity.setPresDoctorCode(addOEORIInfo.getOeoriEnterDocCode());
        drugMainEntity.setPresDoctorName(addOEORIInfo.getOeoriEnterDocDesc());
        drugMainEntity.setPresHisDeptCode(addOEORIInfo.getOeoriEnterDeptCode());
        drugMainEntity.setPresDeptName(addOEORIInfo.getOeoriEnterDeptDesc());
        drugMainEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        drugMainEntity.setDrugSpeciesNum(oeoriInfoList.size());
        // Every submission starts as unpaid. This is replaced by ERROR below when the prescription
        // number is empty, or by APPROVING when the stored record was already approving.
        drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
        drugMainEntity.setRemark(addOEORIInfo.getOeoriRemarks());
        drugMainEntity.setRefundStatus(BaseStatusEnum.VALID_STATUS.getValue());
        // 从redis读取患者信息
        log.info("开始从redis中读取患者信息，id:{}", patPatientID);
        // Reads the key written by patientRegistry. When it is missing or expired, the patient
        // fields are left unset.
        Object patientRegistryJsonInfo = redisTemplate.opsForValue().get(patPatientID);
        log.info("读取到患者信息，为:{}", JSON.toJSONString(patientRegistryJsonInfo));
        if (Objects.nonNull(patientRegistryJsonInfo)) {
            PatientRegistryReqVo patientRegistryReqVo =
                JSON.parseObject(patientRegistryJsonInfo.toString(), PatientRegistryReqVo.class);
            List<PATIdentity> patIdentityList =
                JSON.parseArray(JSON.toJSONString(patientRegistryReqVo.getPatIdentityList()), PATIdentity.class);
            // Only the first identity entry is used. Age and gender are both derived from its
            // number, and a gender of M maps to 1 while anything else maps to 2.
            PATIdentity patIdentity = patIdentityList.get(0);
            drugMainEntity.setPatientPhone(patientRegistryReqVo.getPatTelephone());
            drugMainEntity.setPatientName(patientRegistryReqVo.getPatName());
            drugMainEntity.setPatientHisId(patientRegistryReqVo.getPatPatientID());
            drugMainEntity.setPatientAge(IdCardUtil.getAgeByIdCard(patIdentity.getPatIdentityNum()));
            if (IdCardUtil.getGenderByIdCard(patIdentity.getPatIdentityNum()).equals(MAN)) {
                drugMainEntity.setPatientGender(M);
            } else {
                drugMainEntity.setPatientGender(F);
            }
            drugMainEntity.setPatientCredNo(patIdentity.getPatIdentityNum());

        }
        drugMainEntity.setPresType(DrugTypeEnum.WCTM.getValue());
        drugMainEntity.setServCodeName("处方流转");
        drugMainEntity.setPrescriptionSource(PrescriptionSourceEnum.HIS.getValue());
        // Upper-case first letters of the organization name. confirmPay compares this value to
        // decide whether to send the 72-hour message.
        drugMainEntity.setHospitalNameFirstLetter(HanyuPinyinUtil.getFirstLetters(drugMainEntity.getPresOrganName()
            , HanyuPinyinCaseType.UPPERCASE));
        drugMainEntity.setFetchMedicalCode("");
        DrugMainEntity oldHisDrugMainEntity = null;
        // With no prescription number, the record is marked ERROR and no lookup is made, so it is
        // always inserted as a new row.
        if (StringUtil.isEmpty(addOEORIInfo.getOeoriPrescNo())) {
            drugMainEntity.setItemStatus(DrugMainStatusEnum.ERROR.getValue());
        } else {
            oldHisDrugMainEntity = mosDrugMainMapper.getByHisRecipeNo(addOEORIInfo.getOeoriPrescNo());
        }

        // An update keeps the stored id, creation time, transaction id and failure time, so
        // resubmitting does not extend the expiry. Statuses other than APPROVING are reset to
        // unpaid.
        if (null != oldHisDrugMainEntity) {
            // 如果数据库中存在对应的数据则替换
            drugMainEntity.setxRowid(oldHisDrugMainEntity.getxRowid());
            drugMainEntity.setxId(oldHisDrugMainEntity.getxId());
            drugMainEntity.setxCreateTime(oldHisDrugMainEntity.getxCreateTime());
            drugMainEntity.setTransactionId(oldHisDrugMainEntity.getTransactionId());
            drugMainEntity.setFailureTime(oldHisDrugMainEntity.getFailureTime());
            if (oldHisDrugMainEntity.getItemStatus().equals(DrugMainStatusEnum.APPROVING.getValue())) {
                drugMainEntity.setItemStatus(DrugMainStatusEnum.APPROVING.getValue());
            }
            mosDrugMainMapper.update(drugMainEntity);
        } else {
            drugMainEntity.setxId(GenSeqUtils.getUniqueNo());
            drugMainEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            drugMainEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugMainEntity.setTransactionId(UUIDUtils.getUUID());
            // The failure time is set one day ahead, matching the 24-hour delayed message sent
            // after the insert.
            drugMainEntity.setFailureTime(DateTimeUtil.addDay(new Date(), ONE));
            drugMainEntity = mosDrugMainService.insert(drugMainEntity);
            // 开始计算订单24小时是否过期
            RabbitMqUtils.senderDelayedPrescriptionOrder(rabbitTemplate, drugMainEntity.getxId(), TWENTY_FOUR_HOURS);
            // The patient SMS is sent only for newly inserted records that are not in ERROR
            // status, that is, only when a prescription number was given.
            if (DrugMainStatusEnum.ERROR.getValue() != drugMainEntity.getItemStatus()) {
                try {
                    UcConfigurationVO configurationVO =
                        pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                    String signCode = JSONObject.parseObject(configurationVO.getClientCode())
                        .getJSONObject("signCode").getString("patientCode");
                    Map<String, String> param = new HashMap<>();
                    String medicalName =
                        addOEORIInfo.getOeoriARCItmMastDesc();
                    // The SMS names the first drug and adds the 等药品 suffix when the group has more
                    // than one item. For example, three items give the first drug's name followed
                    // by 等药品.
                    if (oeoriInfoList.size() > 1) {
                        medicalName = medicalName + "等药品";
                    }
                    param.put("medicalName", medicalName);
                    param.put("phone", "400-000-0000");

                    // Sent to the phone read from the Redis registration. A failure is logged and
                    // does not roll back the insert.
                    pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "ndefy-yfqy",
                        drugMainEntity.getPatientPhone(), param);
                } catch (Exception e) {
                    log.error("=============短信推送失败================" + e.getMessage());
                }

            }
        }
        return drugMainEntity;
    }
}
