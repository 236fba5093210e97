/*
 * Lets a patient order lab and exam items on their own for the sdy hospital channel, and manages
 * the same-day registration those orders hang on. isRegister returns an existing register row or
 * registers with HIS through the pay-center front end, stores the row with status 2, and queues a
 * delayed RabbitMQ message keyed by the HIS register number. Invoicing requires that status-2 row,
 * then saves a prescription main record, a diagnosis, a visit link, a prescription and one detail
 * row per item, and pushes the order to HIS. InvoicingCancel revokes unpaid orders at HIS and
 * cancels the registration once none stay unpaid. synchronous applies hospital status pushes back
 * onto the stored records, and most outbound calls treat a response code of "0" as failure.
 */
package com.tormeria.medicalcloud.service.impl.sdy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.framework.utils.HttpKit;
import com.tormeria.framework.utils.IdCardUtil;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.his.pojo.vo.base.FrontResponse;
import com.tormeria.medicalcloud.common.enums.BaseStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.exception.AsynException;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.manage.AsynManage;
import com.tormeria.medicalcloud.manage.Camanage;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.PatientInfoRemoteManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.manage.PushSdyMedicalRcordHisManage;
import com.tormeria.medicalcloud.manage.PushSdyPrescriptionHisManage;
import com.tormeria.medicalcloud.mapper.IcdItemMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosInvoicDetailMapper;
import com.tormeria.medicalcloud.mapper.MosInvoicRegisterMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.pojo.dto.ObtainPresReq;
import com.tormeria.medicalcloud.pojo.dto.pay.PayOrderDTO;
import com.tormeria.medicalcloud.pojo.dto.pay.PayOrderVO;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentInquiryVO;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentResultsDTO;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInvoicDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInvoicRegister;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.vo.CardDetailsInfoReqVO;
import com.tormeria.medicalcloud.pojo.vo.CardDetailsInfoRespVO;
import com.tormeria.medicalcloud.pojo.vo.DayInvoicRecordReqVo;
import com.tormeria.medicalcloud.pojo.vo.MedicalItemAddResVo;
import com.tormeria.medicalcloud.pojo.vo.MosInvoicRegisterRes;
import com.tormeria.medicalcloud.pojo.vo.PresDetailVO;
import com.tormeria.medicalcloud.pojo.vo.RegisterPayVo;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.IssuedDiagnosticInfoDTO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.IssuedDiagnosticInfoNodeDTO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.LockedNumVO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.PushMedicalOrderInfoDTOReq;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.self.SelfOrderRegCancelReqVO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.self.SelfOrderRegReqVO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.self.SelfOrderRegResDTO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.self.SelfServiceBillPushReqVO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.self.SelfServiceBillQuitResDTO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.self.SelfServiceConfigQueryResData;
import com.tormeria.medicalcloud.pojo.yb.vo.RegRecipeYjsReqVO;
import com.tormeria.medicalcloud.pojo.yb.vo.RegRecipeYjsResVO;
import com.tormeria.medicalcloud.service.DiagnosticService;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.MosOutpatientMainRelService;
import com.tormeria.medicalcloud.service.OrderAllocator;
import com.tormeria.medicalcloud.service.sdy.MedicalSdyService;
import com.tormeria.medicalcloud.service.sdy.PatientInvoicService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.HanyuPinyinUtil;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.medicalcloud.utils.RabbitMqUtils;
import com.tormeria.medicalcloud.utils.RedisUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.task.TaskExecutor;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Spring singleton bean, so the instance is shared by all request threads; the synchronized
 * duplicate check below locks on this one instance.
 */
@Service
public class PatientInvoicServiceImpl implements PatientInvoicService {
    /**
     * Same logger as logger further down; both are written to by the methods below.
     */
    private static final Logger log = LoggerFactory.getLogger(PatientInvoicServiceImpl.class);

    public static final int FIVE ;
    public static final int NINTY_TWO;
    public static final int THIRTY_ONE;
    public static final String YI_YAO_YUN;
    public static final String ONE_STR;

    public static final int THIRD;
    public static final int ZERO;
    public static final int ONE;
    public static final int FOUR;
    public static final int TWO;
    public static final String FORMAT_REG_DAY;
    public static final String FORMAT_REG_WEEK;
    public static final String FORMAT_REG_MONTH;
    public static final String DATE_FORMAT;
    public static final String DAY_DATE_FORMAT;
    public static final String SDFYY;
    private static final String VALUE;
    private static final String DOCTOR_NAME;
    private static final String ISSUE;
    private static final String INFO;
    public static final int FIVE_DAY;
    private static final  int PENDING_REVIEW;
    private static final  int NOT_WRITTEN;
    /**
     * Static, mutable list shared by every user of the class; the second static block adds its two
     * unit names once, when the class loads.
     */
    private static List<String> unitList = new ArrayList<>();
    
    static {
        // Blank static finals must be assigned exactly once in a static initializer, which is why
        // their values live here instead of on the declarations.
        FIVE = 5;
        NINTY_TWO = 92;
        THIRTY_ONE = 31;
        // Prefix of the Redis key that isRepeatPrescribe builds from the organ id and the offline
        // order id.
        YI_YAO_YUN = "yyy";
        // Marker value written under the duplicate-check key; only an exact match on it counts as
        // a repeat.
        ONE_STR = "1";
        THIRD = 8;
        ZERO = 0;
        ONE = 1;
        FOUR = 4;
        TWO = 2;
        FORMAT_REG_DAY = "%Y-%m-%d";
        FORMAT_REG_WEEK = "%Y-%u";
        FORMAT_REG_MONTH = "%Y-%m";
        DATE_FORMAT = "yyyyMMddHHmm";
        DAY_DATE_FORMAT = "yyyy-MM-dd";
        SDFYY = "SDFYY";
        VALUE = "value";
        DOCTOR_NAME = "doctorName";
        ISSUE = "issue";
        INFO = "info";
        // 432000 equals 5 × 86400, the number of seconds in five days.
        FIVE_DAY = 432000;
        PENDING_REVIEW = 0x32;
        NOT_WRITTEN = 0x8c;
    }
    static {
        unitList.add("袋");
        unitList.add("条");
    }


    /**
     * Runs the delayed-queue send in lockedRecord off the request thread, so registration returns
     * without waiting on the broker.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;
    @Autowired
    private MosDrugMainService mosDrugMainService;
    @Autowired
    private DiagnosticService diagnosticService;
    @Autowired
    private MosOutpatientMainRelService outpatientMainRelService;
    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;
    @Autowired
    private AsynManage asynManage;
    @Autowired
    private RedisUtil redisUtil;
    @Autowired
    private TaskExecutor taskExecutor;
    @Autowired
    private PushManage pushManage;
    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;



    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;
    @Autowired
    private IcdItemMapper icdItemMapper;
    @Autowired
    private PatientInfoRemoteManage patientInfoRemoteManage;
    @Autowired
    private SpecialNodeConfig specialNodeConfig;
    /**
     * Supplies the pay-center base URL that every HIS call below appends its path to, and the
     * separate patient lookup URL.
     */
    @Autowired
    private NodeConfig nodeConfig;
    @Autowired
    private RabbitTemplate rabbitTemplate;
    @Autowired
    private Camanage camanage;
    @Autowired
    private MosInvoicDetailMapper mosInvoicDetailMapper;

    /**
     * Receives the minimal payment result that updatePayStatusByPollQuery builds once polling sees
     * a paid order.
     */
    @Autowired
    MedicalSdyService medicalSdyService;

    @Resource
    OrderAllocator orderAllocator;

        /**
         * 259200 equals 72 × 3600, seventy-two hours in seconds.
         */
        public static final int SEVENTY_TWO_HOURS = 259200;
    /**
     * 172800 equals 2 × 86400, two days in seconds; lockedRecord passes it as the delay for the
     * register message.
     */
    public static final int TWO_DAY = 172800;
    public static final Integer status = 1;

    @Autowired
    private MosDrugPrescriptionService mosDrugPrescriptionService;

    @Autowired
    private PushSdyPrescriptionHisManage pushSdyPrescriptionHisManage;
    @Autowired
    private PushSdyMedicalRcordHisManage pushSdyMedicalRcordHisManage;
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;
    @Autowired
    private MosInvoicRegisterMapper mosInvoicRegisterMapper;

    /**
     * Second logger for the same class; saveDrugMain and isRegister write to it and the rest use
     * log.
     */
    private static final Logger logger = LoggerFactory.getLogger(PatientInvoicServiceImpl.class);

    /**
     * @Description 患者自助开具检验检查
     **/
    @Override
    @Transactional(rollbackFor = Exception.class, noRollbackFor = AsynException.class)
    public BaseResponse<Object> Invoicing(ObtainPresReq obtainPresReq) {
        // The transaction rolls back on any exception except AsynException. The outer catch also
        // marks it rollback-only, because errors turned into a response would otherwise commit the
        // rows already inserted. The inner catch around the HIS push returns without that flag, so
        // in that case the rows stay and the prescription is stored as closed.
        log.info("患者自助开具检验检查入参:{}", JSON.toJSONString(obtainPresReq));
        try {

            // An empty item list is rejected before the duplicate check, so it never writes the
            // Redis marker that would block a corrected retry.
            if(CollectionUtils.isEmpty(obtainPresReq.getInvoceInfoDtoList())){
                return BaseResponse.error("请选择项目");
            }

            // The first call writes the marker and goes on. A second call with the same organ id
            // and offline order id is refused for as long as that key lives.
            boolean isRepeat = isRepeatPrescribe(obtainPresReq);
            if (isRepeat) {
                return BaseResponse.error("请勿重复点击");
            }
            List<MosInvoicDetailEntity> list = obtainPresReq.getInvoceInfoDtoList();
        //计算每个项目含附加项的合计金额
            BigDecimal totalPrice;
            // Folds each item's add-ons into its own total in place. Example: base 10.00 plus one
            // add-on with unitPrice "3.5", amount 2 and cxfPrice "1" gives 10.00 + 7.0 + 1 = 18.0.
            // The overwritten totals are what savePrescriptionByinvoce sums and saveInvoicDetail
            // inserts.
            for (MosInvoicDetailEntity mosInvoicDetailEntity : list) {
                totalPrice = mosInvoicDetailEntity.getTotalPrice();
                // The add-on field holds a JSON array string; null or empty skips parsing, and the
                // item keeps its base total.
                if(null != mosInvoicDetailEntity.getAdditainalItem() && !mosInvoicDetailEntity.getAdditainalItem().equals("")){
                  List<MedicalItemAddResVo> medicalItemAddResVoItem  = JSONObject.parseArray(mosInvoicDetailEntity.getAdditainalItem(),MedicalItemAddResVo.class);
                   for(MedicalItemAddResVo medicalItemAddResVo:medicalItemAddResVoItem){
                       // cxfPrice is added once per add-on and not multiplied by amount. It is
                       // only looked at when a unit price is present.
                       if(null != medicalItemAddResVo.getUnitPrice() && !medicalItemAddResVo.getUnitPrice().equals("")){
                           totalPrice =   totalPrice.add(new BigDecimal(medicalItemAddResVo.getUnitPrice()).multiply(new BigDecimal(medicalItemAddResVo.getAmount())));
                           if(null != medicalItemAddResVo.getCxfPrice() && !medicalItemAddResVo.getCxfPrice().equals("")){
                               totalPrice =   totalPrice.add(new BigDecimal(medicalItemAddResVo.getCxfPrice()));
                           }
                       }
                   }
                }
                mosInvoicDetailEntity.setTotalPrice(totalPrice);
            }

            //保存数据
            String prescriptionSource = Objects.nonNull(obtainPresReq.getPrescriptionSource()) ? obtainPresReq.getPrescriptionSource() : "1";
            // Written back onto the request so later steps see "1" when the caller sent nothing;
            // saveDrugMain copies the source onto the entity only when it is "2".
            obtainPresReq.setPrescriptionSource(prescriptionSource);
            List<PresDetailVO> presDetailVOList = new ArrayList<PresDetailVO>();
            // One timestamp for the whole order, stored as the obtain time of the main record.
            String nowTime = DateUtils.formatDateTime(new Date());
            DrugMainEntity drugMainEntity;
            DiagnosticEntity diagnosticEntity;
            DrugPrescriptionEntity drugPrescriptionEntity;
            // Only a register row with status 2 lets the order go ahead. lockedRecord writes 2,
            // InvoicingCancel moves it to 3 and a CC push in synchronous moves it to 4, so
            // cancelled or settled registrations get the register-first error.
            MosInvoicRegister mosInvoicRegister = mosInvoicRegisterMapper.queryByPaitentIdAndDate(obtainPresReq.getCardId(),obtainPresReq.getHospitalCode());
            if (ObjectUtils.isNull(mosInvoicRegister) || mosInvoicRegister.getStatus()!=2){
                return BaseResponse.error("请先挂号");
            }
                //处方
                drugMainEntity = saveDrugMain(obtainPresReq, mosInvoicRegister,list.size(), nowTime);
                // The save order matters. The main record's xId is needed by the visit link,
                // prescription and detail rows. The diagnosis must exist before the prescription,
                // whose admId takes the diagnosis xId. The prescription xId then goes onto every
                // detail row.
                log.info("开具检验检查drugMainEntity:{}",JSON.toJSONString(drugMainEntity));
                //诊断信息
                diagnosticEntity = saveDiagnostic(obtainPresReq);
                //保存就诊流水号
                saveOutPatientMainRel(drugMainEntity, mosInvoicRegister, obtainPresReq, obtainPresReq.getAppCode());
               //患者处方
                drugPrescriptionEntity = savePrescriptionByinvoce(drugMainEntity, diagnosticEntity, obtainPresReq, list);
                //存入开单表
                 saveInvoicDetail(obtainPresReq, drugMainEntity, list, drugPrescriptionEntity);
                 //新增处方备注
                mosDrugMainService.addRemark(drugMainEntity.getxId(),obtainPresReq.getRemark(), "李文静", RemarkTypeEnum.INVOICING.getValue());
                // Copies the matching properties of the saved main record into the response
                // object; it is the only element ever added to the list.
                PresDetailVO presDetailVO = new PresDetailVO();
                BeanUtils.copyProperties(drugMainEntity, presDetailVO);
                presDetailVOList.add(presDetailVO);


                 //推送his，失败时关闭处方
                    try {
                        // The push gets the saved main record, the request (its diagnostic was
                        // already set by saveDiagnostic) and the diagnosis, tagged "ZZKD".
                        pushSdyPrescriptionHisManage.InspectionInformationPushSelf(drugMainEntity, obtainPresReq, diagnosticEntity, "ZZKD");

                    } catch (Exception e) {
                        // On push failure the record is kept but set to item status ZRYH_CONFIRM
                        // and status 0 with a failure remark. Because this return skips the outer
                        // catch, the transaction commits these rows.
                        drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_CONFIRM.getValue());
                        drugMainEntity.setStatus(0);
                        drugMainEntity.setRemark("推送his失败");
                        mosDrugMainService.update(drugMainEntity);
                        return BaseResponse.error(e.getMessage());
                    }


            // presDetailVOList always holds exactly one element at this point.
            return BaseResponse.success(presDetailVOList.get(0));
        } catch (Exception e) {
            // Needed because the exception is swallowed into a response; without it the proxy
            // would commit the partial inserts.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return BaseResponse.error(e.getMessage());
        }
    }



    /**
     * Links the main record to its registration. Admission id is the register row's numeric id,
     * order id and order seq both take the register orderNo, the medical record number takes the
     * register orderSeq, and the HIS register number takes transactionId, which saveDrugMain
     * filled from registerNo.
     */
    private MosOutpatientMainRelEntity saveOutPatientMainRel(DrugMainEntity drugMainEntity, MosInvoicRegister mosInvoicRegister,ObtainPresReq obtainPresReq, String appCode) {
        MosOutpatientMainRelEntity mosOutpatientMainRelEntity = new MosOutpatientMainRelEntity();
        mosOutpatientMainRelEntity.setMainId(drugMainEntity.getxId());
        mosOutpatientMainRelEntity.setXId(GenSeqUtils.getUniqueNo());
        mosOutpatientMainRelEntity.setAdmissionId(String.valueOf(mosInvoicRegister.getId()));
        mosOutpatientMainRelEntity.setOrderId(mosInvoicRegister.getOrderNo());
        mosOutpatientMainRelEntity.setAppCode(appCode);
        mosOutpatientMainRelEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        mosOutpatientMainRelEntity.setDiseaseDescription("咨询");
        mosOutpatientMainRelEntity.setXCreateTime(DateUtils.getThisDateTime(new Date()));
        mosOutpatientMainRelEntity.setXUpdateTime(DateUtils.getThisDateTime(new Date()));
        mosOutpatientMainRelEntity.setMedicalRecordNo(mosInvoicRegister.getOrderSeq());
        mosOutpatientMainRelEntity.setOrderSeq(mosInvoicRegister.getOrderNo());
        mosOutpatientMainRelEntity.setHisRegNo(drugMainEntity.getTransactionId());
        return outpatientMainRelService.insert(mosOutpatientMainRelEntity);
    }



    /**
     *@Description 查询当日挂号记录，没有则向his挂号
     **/
    @Override
    public BaseResponse<Object> isRegister(RegisterPayVo registerPayVo) {
        // An existing row is returned whatever its status, so a caller can get a cancelled (3) or
        // settled (4) registration here while Invoicing still refuses it.
        MosInvoicRegister mosInvoicRegister = mosInvoicRegisterMapper.queryByPaitentIdAndDate(registerPayVo.getCardId(),registerPayVo.getHospitalCode());
        if (ObjectUtils.isNotNull(mosInvoicRegister)){
            return BaseResponse.success(mosInvoicRegister);
        }
        try {
            //挂号
            BaseResponse baseResponse = lockedRecord(registerPayVo);
           // lockedRecord turns its own failures into error responses, and any such response is
           // replaced here by the generic registration failure message.
           if (baseResponse.isSuccess())
              return   baseResponse;
            else
                return BaseResponse.error("挂号失败");
        } catch (Exception e) {
           logger.error("Exception caught", e);
            return BaseResponse.error(e.getMessage());
        }
    }


    @Override
    public BaseResponse<List<MosInvoicRegister>> registerRecord(RegisterPayVo registerPayVo) {
        // Filters the card's registrations by the given status list within the hospital; a null or
        // empty result is reported as an error.
        List<MosInvoicRegister> mosInvoicRegister = mosInvoicRegisterMapper.queryListByPaitentId(registerPayVo.getCardId(), registerPayVo.getStatusList(),registerPayVo.getHospitalCode());
        if (null != mosInvoicRegister && mosInvoicRegister.size() > 0) {
            return BaseResponse.success(mosInvoicRegister);
        } else {
            return BaseResponse.error("未查询到挂号订单");
        }
    }

    @Override
    public BaseResponse<MosInvoicRegisterRes> getRegister(RegisterPayVo registerPayVo) {
            // Unlike registerRecord, a missing registration is a success with null data rather
            // than an error.
            MosInvoicRegister mosInvoicRegister = mosInvoicRegisterMapper.queryByPaitentIdAndDate(registerPayVo.getCardId(),registerPayVo.getHospitalCode());
        MosInvoicRegisterRes mosInvoicRegisterRes = new MosInvoicRegisterRes();
        if (ObjectUtils.isNotNull(mosInvoicRegister)){
            BeanUtils.copyProperties(mosInvoicRegister,mosInvoicRegisterRes);
            // The birthday is derived from the credential number stored on the row.
            mosInvoicRegisterRes.setBirthday(IdCardUtil.getBirthByIdCard2(mosInvoicRegisterRes.getCredNo()));
            return BaseResponse.success(mosInvoicRegisterRes);
        }else {
           return BaseResponse.success(null);

        }

    }

    @Override
    public BaseResponse<List<MosInvoicDetailEntity>> dayInvoicRecord(DayInvoicRecordReqVo dayInvoicRecordReqVo) {
        // Null and non-null results both come back as success, so callers see null data instead of
        // an error when nothing matches.
        List<MosInvoicDetailEntity> dayInvoicRecords =  mosInvoicDetailMapper.dayInvoicRecord(dayInvoicRecordReqVo.getItemCodes(),dayInvoicRecordReqVo.getCredNo());
        if (null ==dayInvoicRecords){
            return BaseResponse.success(null);
        }else
            return BaseResponse.success(dayInvoicRecords);
    }


    /**
     * @Description 医院推送后同步线下订单状态
     */
    @Override
    public BaseResponse<String> synchronous(List<PushMedicalOrderInfoDTOReq> addMedicalOrderInfoReqDTOList) {
        // Items are handled one at a time with no rollback. An unmatched item returns an error at
        // once, and the items before it stay updated.
        log.info("synchronous==addMedicalOrderInfoReqDTOList {}", JSON.toJSONString(addMedicalOrderInfoReqDTOList));

        // 1.先找到订单；找不到返回失败
        // 2.更新线下状态
        for (PushMedicalOrderInfoDTOReq orderInfoReqDTO: addMedicalOrderInfoReqDTOList) {
            // The main id is the order number with its last three characters dropped; "ABC123XYZ"
            // gives "ABC123". An order number shorter than three characters throws here.
            String mainId = orderInfoReqDTO.getOrderSn().substring(0,orderInfoReqDTO.getOrderSn().length()-3);
            log.info("synchronous==mainId {}", JSON.toJSONString(mainId));
            DrugMainEntity drugMainEntity = mosDrugMainService.queryById(mainId);
            log.info("synchronous==drugMainEntity {}", JSON.toJSONString(drugMainEntity));
            // The pushed patient id must equal patientHisId, which saveDrugMain set from the
            // register cardNo; a mismatch is treated the same as a missing order.
            if(null != drugMainEntity && orderInfoReqDTO.getPatId().equals(drugMainEntity.getPatientHisId())){
                switch (orderInfoReqDTO.getStatus()){
                    case "CC":
                        // 检查检验类处方更新为待取，并更新挂号记录
                        if(drugMainEntity.getPresType()==5 || drugMainEntity.getPresType()==6 ){
                            drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
                            drugMainEntity.setRemark("线下状态推送");
                            mosDrugMainService.update(drugMainEntity);
                            // transactionId holds the HIS register number, so it finds the
                            // registration this order was billed under; it is marked status 4 and
                            // paid (isPay 1).
                            MosInvoicRegister mosInvoicRegister =mosInvoicRegisterMapper.queryListByRegisterNo(drugMainEntity.getTransactionId());
                            if(ObjectUtils.isNotNull(mosInvoicRegister)){
                                mosInvoicRegister.setStatus(4);
                                mosInvoicRegister.setIsPay(1);
                                mosInvoicRegisterMapper.updateById(mosInvoicRegister);
                            }

                        }
                        break;
                    // Refund status is applied whatever the prescription type.
                    case "RF":
                        // 已退费
                        drugMainEntity.setItemStatus(DrugMainStatusEnum.REFUDE.getValue());
                        drugMainEntity.setRemark("线下状态推送");
                        mosDrugMainService.update(drugMainEntity);
                        break;
                    case "CA":
                        // 取消，关闭该处方
                        drugMainEntity.setItemStatus(DrugMainStatusEnum.CLOSE.getValue());
                        drugMainEntity.setRemark("线下状态推送");
                        mosDrugMainService.update(drugMainEntity);
                        break;
                    // Unknown status codes are logged and otherwise ignored; the loop carries on.
                    default:
                        log.info("其他状态"+ orderInfoReqDTO.getStatus());
                        break;
                }

            }else {
                return BaseResponse.error("未找到该订单，请检查RecordFlow");
            }

        }

        return BaseResponse.success();
    }

    /**
     * 自助开单取消
     */
    @Override
    public BaseResponse<Object> InvoicingCancel(String mainId,Integer type){
        // Type 2 revokes every unpaid order under the same register number and then the
        // registration. Any other type revokes just this order and cancels the registration only
        // when no unpaid order is left.
        log.info("InvoicingCancel==mainId {}", JSON.toJSONString(mainId));
        DrugMainEntity drugMainEntity = mosDrugMainService.queryById(mainId);
        if(type== 2){
            LambdaQueryWrapper<DrugMainEntity> queryWrapper = new LambdaQueryWrapper<>();
            // Groups orders by transactionId, the HIS register number shared by every order billed
            // under one registration.
            queryWrapper.eq(DrugMainEntity::getTransactionId, drugMainEntity.getTransactionId());
            queryWrapper.eq(DrugMainEntity::getItemStatus, DrugMainStatusEnum.ZRYH_UNPAID.getValue());
            List<DrugMainEntity> drugMainEntities = mosDrugMainMapper.selectList(queryWrapper);
            log.info("未支付的医嘱InvoicingCancel==drugMainEntities {}", JSON.toJSONString(drugMainEntities));
            // With no unpaid order in type 2, the registration is left untouched and an error
            // returned.
            if(CollectionUtils.isEmpty(drugMainEntities)){
                return BaseResponse.error("未找到未支付的订单");
            }else {
                // cancelOrderToHis throws on the first failed revoke. That ends the loop, and
                // orders closed before it stay closed, since this method carries no transaction
                // annotation.
                drugMainEntities.forEach(item->{
                    cancelOrderToHis(item,type);
                });
            }
            MosInvoicRegister mosInvoicRegister = mosInvoicRegisterMapper.queryListByRegisterNo(drugMainEntity.getTransactionId());
            // isPay 2 is what lockedRecord writes for a new registration, and a CC push sets 1, so
            // a registration already paid is never cancelled here.
            if(ObjectUtils.isNotNull(mosInvoicRegister) && mosInvoicRegister.getIsPay()==2) {
                BaseResponse<Object> cancelResponse = cancelRegOrder(mosInvoicRegister);
                if (!cancelResponse.isSuccess()) {
                    return cancelResponse;
                }
                // Status 3 is written only after HIS confirms, so a failed HIS cancel leaves the
                // local row as it was.
                mosInvoicRegister.setStatus(3);
                mosInvoicRegisterMapper.updateById(mosInvoicRegister);

            }
        }else {
            // Runs before the unpaid query on purpose: a successful revoke sets this order to
            // CLOSE, so it no longer counts as unpaid below.
            cancelOrderToHis(drugMainEntity,type);
            LambdaQueryWrapper<DrugMainEntity> queryWrapper = new LambdaQueryWrapper<>();
            queryWrapper.eq(DrugMainEntity::getTransactionId, drugMainEntity.getTransactionId());
            queryWrapper.eq(DrugMainEntity::getItemStatus, DrugMainStatusEnum.ZRYH_UNPAID.getValue());
            List<DrugMainEntity> drugMainEntities = mosDrugMainMapper.selectList(queryWrapper);
            log.info("未支付的医嘱2InvoicingCancel==drugMainEntities {}", JSON.toJSONString(drugMainEntities));
            if(CollectionUtils.isEmpty(drugMainEntities)){
                log.info("未找到未支付的订单======撤销挂号");
                MosInvoicRegister mosInvoicRegister = mosInvoicRegisterMapper.queryListByRegisterNo(drugMainEntity.getTransactionId());
                if(ObjectUtils.isNotNull(mosInvoicRegister) && mosInvoicRegister.getIsPay()==2) {
                    BaseResponse<Object> cancelResponse = cancelRegOrder(mosInvoicRegister);
                    if (!cancelResponse.isSuccess()) {
                        return cancelResponse;
                    }
                    mosInvoicRegister.setStatus(3);
                    mosInvoicRegisterMapper.updateById(mosInvoicRegister);

                }
            }else {
                // Other unpaid orders still depend on the registration, so it is kept.
                log.info("存在未支付的医嘱======不撤销挂号：{}",com.alibaba.fastjson.JSONObject.toJSONString(drugMainEntities));
            }
        }



        return BaseResponse.success("取消成功！");
    }


    /**
     * 挂号订单取消
     *
     * @param mosInvoicRegister
     * @return com.tormeria.framework.response.BaseResponse<java.lang.Object>
     */
    @Override
    public BaseResponse<Object> cancelRegOrder(MosInvoicRegister mosInvoicRegister) {
        // Cancels the HIS registration by order number and patient card number, with the self flag
        // set to "1".
        log.info("cancelRegOrder:{} ", JSON.toJSONString(mosInvoicRegister));
        SelfOrderRegCancelReqVO selfOrderRegCancelReqVO = new SelfOrderRegCancelReqVO();
        selfOrderRegCancelReqVO.setOrderNo(mosInvoicRegister.getOrderNo());
        selfOrderRegCancelReqVO.setSelfFlag("1");
        selfOrderRegCancelReqVO.setPatientId(mosInvoicRegister.getCardNo());
        FrontRequest<SelfOrderRegCancelReqVO> frontRequest = new FrontRequest<>();
        frontRequest.setBody(selfOrderRegCancelReqVO);
        frontRequest.setChannel("自助开单");
        frontRequest.setTransactionId(UUIDUtils.getUUID());
        frontRequest.setChannelName("自助开单");
        frontRequest.setOrganCode("sdy");
        String result = null;
        log.info("zzkd挂号撤销入参======>: " + JSONObject.toJSONString(frontRequest));
        try {
            String url = nodeConfig.getSdyPayCenter() + "/self/selfOrderRegCancel";
            // A transport failure returns an error response instead of throwing, so
            // InvoicingCancel can hand it straight back.
            result = HttpKit.jsonPost(url, JSON.toJSONString(frontRequest));
        } catch (Exception e) {
            e.printStackTrace();
            return BaseResponse.error("挂号撤销失败");
        }
        log.info("zzkd挂号撤销出参======>: " + result);
        // The TypeReference keeps the generic body type, so getBody yields a SelfOrderRegResDTO
        // rather than a plain JSON object.
        FrontResponse<SelfOrderRegResDTO> frontResponse = JSON.parseObject(result, new TypeReference<FrontResponse<SelfOrderRegResDTO>>() {
        });

        SelfOrderRegResDTO regResDTO = frontResponse.getBody();
        log.info("挂号撤销返回结果regResDTO：" + JSON.toJSONString(regResDTO));
        // Only an explicit "0" counts as failure; any other code, including none, is a success
        // carrying the returned body.
        if ("0".equals(frontResponse.getCode())) {
            log.error("挂号撤销失败：" + frontResponse.getMessage());
            return BaseResponse.error("挂号撤销失败");
        }
        return BaseResponse.success(regResDTO);

    }
    /**
     * 撤销医嘱
     */
    private void cancelOrderToHis(DrugMainEntity drugMainEntity,Integer type){
        // The stored complementDrug JSON is parsed as the bill-push envelope. The revoke resends
        // that same envelope with only the order number swapped for hisAdmId.
        String complementDrug = drugMainEntity.getComplementDrug();
        FrontRequest<SelfServiceBillPushReqVO> frontRequest = JSON.parseObject(complementDrug, new TypeReference<FrontRequest<SelfServiceBillPushReqVO>>() {});
        log.info("=======>转换出来的frontRequest {}",JSON.toJSONString(frontRequest));
        //单据撤销
        SelfServiceBillPushReqVO body = frontRequest.getBody();
        body.setOrderNo(drugMainEntity.getHisAdmId());
        String httpResult="";
        try {
            String url=nodeConfig.getSdyPayCenter()+"/self/selfServiceBillRevoke";
            log.info("ZZKD推送撤销url----------->{}",url);
            log.info("=======>ZZKD推送撤销参数----->{}",JSON.toJSONString(frontRequest));
            // Any transport error becomes a BusinessException, which the callers in
            // InvoicingCancel let propagate.
            httpResult = HttpUtils.doPost(url, JSON.toJSONString(frontRequest), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>ZZKD推送撤销返回结果----->{}",httpResult);
        } catch (Exception e) {
            throw new BusinessException("自助开单撤销异常"+e.getMessage());
        }
        FrontResponse<SelfServiceBillQuitResDTO> frontResponse = JSON.parseObject(httpResult, new TypeReference<FrontResponse<SelfServiceBillQuitResDTO>>() {});
        // Success here means a non-empty code other than "0"; a null response, a missing code or
        // "0" all reach the throw at the end.
        if (!org.springframework.util.ObjectUtils.isEmpty(frontResponse) && !StringUtils.isEmpty(frontResponse.getCode()) && !frontResponse.getCode().equals("0")){
            log.info("=======>ZZKD撤销出参转换结果----->{}",JSON.toJSONString(frontResponse));
            // Sets the item status to CLOSE first, which is what makes this order drop out of the
            // unpaid queries in InvoicingCancel.
            mosDrugMainMapper.updateItemStatusById(DrugMainStatusEnum.CLOSE.getValue(),drugMainEntity.getxId());
            DrugMainEntity update = new DrugMainEntity();
            update.setxId(drugMainEntity.getxId());
            // Type 1 stores the plain closed remark. Every other type, including the batch call
            // with type 2, stores the timeout auto-close remark.
            if (type == 1){
                update.setxRemark("已关闭");
            }else {
                update.setxRemark("超时未支付，自动关闭");
            }
            // Only xId and the remark are set on this object, so under MyBatis-Plus's default
            // not-null update strategy only the remark column changes.
            mosDrugMainMapper.updateById(update);
            return;
        }
        throw new BusinessException("自助开单撤销失败");
    }
    /**
     * 查询his配置接口
     */
    private SelfServiceConfigQueryResData queryHisConfig(){
        // Sends an empty request body; the reply supplies the billing department code and doctor
        // id that lockedRecord registers under.
        SelfOrderRegReqVO reqVO = new SelfOrderRegReqVO();
        FrontRequest<SelfOrderRegReqVO> frontRequest = new FrontRequest<>();
        frontRequest.setBody(reqVO);
        frontRequest.setChannel("自助开单");
        frontRequest.setTransactionId(UUIDUtils.getUUID());
        frontRequest.setChannelName("自助开单");
        frontRequest.setOrganCode("sdy");
        String result = null;
        try {
            String url = nodeConfig.getSdyPayCenter() + "/self/selfServiceConfigQuery";
            result = HttpKit.jsonPost(url, JSON.toJSONString(frontRequest));
            log.info("查询配置返回结果：" + result);
        } catch (Exception e) {
            // A transport failure gives null, which lockedRecord turns into its HIS-config error.
            return null;
        }
        FrontResponse<SelfServiceConfigQueryResData> frontResponse = JSON.parseObject(result, new TypeReference<FrontResponse<SelfServiceConfigQueryResData>>() {
        });
        log.info("查询配置返回结果转换后1：" + JSON.toJSONString(frontResponse));

        SelfServiceConfigQueryResData regResDTO = frontResponse.getBody();
        log.info("查询配置返回结果转换后2：" + JSON.toJSONString(regResDTO));
        return regResDTO;
    }
    /**
     * 居民锁号
     */
    private  BaseResponse lockedRecord(RegisterPayVo registerPayVo){
        // Registers the patient for the day in four steps: patient lookup, HIS config query, the
        // HIS registration call, then storing the local row and queuing the delayed message. Every
        // exception is caught at the end and returned as an error response.
        try {
            //查询患者信息
            CardDetailsInfoReqVO param = new CardDetailsInfoReqVO();
            param.setCardId(registerPayVo.getCardId());
            param.setChannelCode("WX");

            // The patient lookup is posted with channel code "WX"; an unsuccessful reply aborts
            // before HIS is contacted.
            String resultcard = HttpKit.jsonPost(nodeConfig.getFindByPatientId(), JSON.toJSONString(param));
            BaseResponse<CardDetailsInfoRespVO> response = JSONObject.parseObject(resultcard, new TypeReference<BaseResponse<CardDetailsInfoRespVO>>() {});
            if (!response.isSuccess()) {
                throw new RuntimeException("患者信息查询失败");
            }
            SelfServiceConfigQueryResData selfServiceConfigQueryResData = queryHisConfig();
            if (null == selfServiceConfigQueryResData) {
                throw new RuntimeException("查询HIS配置信息失败");
            }
            CardDetailsInfoRespVO cardDetailsInfoRespVO = response.getData();
            SelfOrderRegReqVO reqVO = new SelfOrderRegReqVO();
            reqVO.setDeptCode(selfServiceConfigQueryResData.getBillingDeptCode());
            reqVO.setDoctorId(selfServiceConfigQueryResData.getBillingDoctorID());
            // HIS receives the organ-side patient id as patientId and the card number as psnNo,
            // and the dates use today's date for both registration and schedule.
            reqVO.setPatientId(cardDetailsInfoRespVO.getOrganPmi());
            reqVO.setPsnNo(cardDetailsInfoRespVO.getCardNo());
            reqVO.setRegFee("0");
            reqVO.setRgstDate(DateUtils.formatDate(new Date()));
            reqVO.setScheduleDate(DateUtils.formatDate(new Date()));
            reqVO.setHospitalCode(registerPayVo.getHospitalCode());
            FrontRequest<SelfOrderRegReqVO> frontRequest = new FrontRequest<>();
            frontRequest.setBody(reqVO);
            frontRequest.setChannel("自助开单");
            frontRequest.setTransactionId(UUIDUtils.getUUID());
            frontRequest.setChannelName("自助开单");
            frontRequest.setOrganCode("sdy");
            String result = null;
            try {
                String url = nodeConfig.getSdyPayCenter() + "/self/selfOrderReg";
                result = HttpKit.jsonPost(url, JSON.toJSONString(frontRequest));
                log.info("挂号返回结果：" + result);
            } catch (Exception e) {
                return BaseResponse.error(e.getMessage());
            }
            FrontResponse<SelfOrderRegResDTO> frontResponse = JSON.parseObject(result, new TypeReference<FrontResponse<SelfOrderRegResDTO>>() {
            });

            SelfOrderRegResDTO regResDTO = frontResponse.getBody();
            log.info("挂号返回结果regResDTO：" + JSON.toJSONString(regResDTO));
            // Only an explicit "0" code is failure; otherwise the nested body supplies the HIS
            // order and register numbers stored below.
            if ("0".equals(frontResponse.getCode())) {
                log.error("挂号失败：" + frontResponse.getMessage());
                return BaseResponse.error("挂号失败");
            }else {
                // Status 2 and isPay 2 are the exact values Invoicing and InvoicingCancel test.
                // The HIS iptOtpNo becomes both invoiceNo and registerNo, and saveDrugMain later
                // copies registerNo into each order's transactionId.
                MosInvoicRegister register = new MosInvoicRegister();
                register.setDeptCode("1200500");
                register.setDeptName("方便门诊");
                register.setDoctorCode("81199");
                register.setDoctorName("李文静");
                register.setRegisterDate(new Date());
                register.setCreateTime(new Date());
                register.setUpdateTime(new Date());
                register.setCardId(registerPayVo.getCardId());
                register.setStatus(2);
                // A locally generated sequence, used later by updatePayStatusByPollQuery as the
                // payment order number.
                register.setOrderSeq(GenSeqUtils.getUniqueNoSdy());
                register.setOrderNo(frontResponse.getBody().getBody().getMedOrgOrd());
                register.setCardNo(cardDetailsInfoRespVO.getCardNo());
                register.setMedicalNo(cardDetailsInfoRespVO.getOrganPmi());
                register.setInvoiceNo(frontResponse.getBody().getBody().getIptOtpNo());
                register.setRegisterNo(frontResponse.getBody().getBody().getIptOtpNo());
                register.setPatientName(cardDetailsInfoRespVO.getPatientName());
                register.setCredNo(cardDetailsInfoRespVO.getCredNo());
                register.setRegFee("2");
                register.setIsPay(2);
                register.setHospitalCode(registerPayVo.getHospitalCode());
                register.setResponseType(registerPayVo.getResponseType());
                mosInvoicRegisterMapper.insert(register);
                //放入延迟队列
                threadPoolExecutor.execute(() -> {
                    RabbitMqUtils.senderDelayedInvoicOrder(rabbitTemplate, frontResponse.getBody().getBody().getIptOtpNo(), TWO_DAY);
                });
                return BaseResponse.success(register);
            }

        }catch (Exception e) {
            return BaseResponse.error(e.getMessage());
        }
    }
    /**
     * @description: 轮询检查此订单支付状态
     * @param register 挂号记录
     * @return : void
     */
    private void updatePayStatusByPollQuery(MosInvoicRegister register) {

        // Polls at most 100 times after an initial 3 s wait. After each miss the remaining count
        // picks the pause: 99–51 wait 1 s (49 pauses), 50–31 wait 5 s (20), 30–0 wait 30 s (31).
        // That is roughly 3 + 49 + 100 + 930 ≈ 1082 s, about 18 minutes at most.
        int times = 100;
        boolean isPayed = false;
        PaymentResultsDTO queryOrderRes = null;
        try {
            Thread.sleep(3000L);
            while (times > 0) {
                PaymentInquiryVO queryOrderReq = new PaymentInquiryVO();
                // Queries by orderSeq, the locally generated sequence stored on the register row.
                queryOrderReq.setOrdNo(register.getOrderSeq());
                queryOrderRes = queryOrder(queryOrderReq);
                if (null != queryOrderRes && "1".equals(queryOrderRes.getOrdSts())) {
                    log.info("支付状态" + queryOrderRes.getOrdSts());
                    isPayed = true;
                    log.info("================挂号支付订单状态查询成功==============");
                    break;
                } else {
                    times -= 1;
                    // The 30 s branch is tested first; swapping the two tests would make the 5 s
                    // branch cover counts up to 50 including the last 30.
                    if (times <= 30) {
                        Thread.sleep(30000);
                    } else if (times <= 50) {
                        Thread.sleep(5000);
                    } else {
                        Thread.sleep(1000);
                    }
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Only order status "1" counts as paid. The notifier gets a trimmed result with just the
        // pay id, status and order number.
        if (isPayed) {
            PaymentResultsDTO paymentResultsDTO = new PaymentResultsDTO();
            paymentResultsDTO.setTsPayId(queryOrderRes.getTsPayId());
            paymentResultsDTO.setOrdSts("1");
            paymentResultsDTO.setOrdNo(queryOrderRes.getOrdNo());
            // 回调处理订单信息
           medicalSdyService.invoicRegisterNotifyurl(paymentResultsDTO);
        }
    }
    /**
     * @description: 查询订单支付结果
     * @param paymentInquiryVO
     * @return : com.tormeria.medicalcloud.pojo.dto.pay.PaymentResultsDTO
     */
    public PaymentResultsDTO queryOrder(PaymentInquiryVO paymentInquiryVO) {
    // Returns null both when the front end reports code "0" and on any exception, so callers
    // cannot tell "not paid" from "query failed".
    String result = null;
        try {
        String url = nodeConfig.getSdyPayCenter() + "/paymentPlatforms/paymentResultInquiry";
        log.info("请求前置机ul:{},原始参数：{}", url, JSON.toJSONString(paymentInquiryVO));
        result = HttpUtils.doPost(url, JSON.toJSONString(paymentInquiryVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
        log.info("请求前置机返回原始参数：{}", result);
        BaseResponse payOrderResponse = JSON.parseObject(result, BaseResponse.class);
        if ("0".equals(payOrderResponse.getCode())) {
            log.error("请求小程序下单失败" + payOrderResponse.getMsg());
            return null;
        }
        log.info(JSON.toJSONString(payOrderResponse));
        // The raw BaseResponse yields its data as a generic JSON value, so it is serialized and
        // parsed again to get a typed PaymentResultsDTO.
        PaymentResultsDTO data = JSON.parseObject(JSON.toJSONString(payOrderResponse.getData()), PaymentResultsDTO.class);
        return data;
    } catch (Exception e) {
        log.error("请求前置机异常" + e.getMessage());
        return null;
    }
}
    /**
     * @Description 诊断信息推送his
     **/
    private String diagnosticRecord(String patientId,String registerSn){
        // Pushes one fixed consultation diagnosis for the patient and register number to HIS. Two
        // separate "HLW"-prefixed sequence numbers are generated, one used as both the IOE pid and
        // the visit serial, the other as the diagnosis serial.
        log.info("======>华康医院His诊断信息推送");
        String generateViewId = "HLW" +  GenSeqUtils.getUniqueNoSdy();
        log.info("生成的[iOEPID、visitserial]流水号：{}",generateViewId);
        String httpResult="";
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
        pushData.setCreator("李文静");

        List<IssuedDiagnosticInfoNodeDTO> list = new ArrayList<>();
        String diagSn =  "HLW" + GenSeqUtils.getUniqueNoSdy();
        log.info("生成的[DiagSn]流水号：{}",diagSn);
        IssuedDiagnosticInfoNodeDTO issuedDiagnosticInfoNodeDTO = new IssuedDiagnosticInfoNodeDTO();
        issuedDiagnosticInfoNodeDTO.setDiagSn(diagSn);
        issuedDiagnosticInfoNodeDTO.setOrdinal("1");
        issuedDiagnosticInfoNodeDTO.setDiagCode("");
        issuedDiagnosticInfoNodeDTO.setDiagName("");
        // The ICD code and name match the values saveDiagnostic stores locally.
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
        issuedDiagnosticInfoNodeDTO.setCreator("李文静");
        issuedDiagnosticInfoNodeDTO.setModifyTime("");
        issuedDiagnosticInfoNodeDTO.setModifierId("");
        issuedDiagnosticInfoNodeDTO.setModifier("");
        list.add(issuedDiagnosticInfoNodeDTO);
        pushData.setIssuedDiagnosticInfoNodeDTOS(list);
        try {
            String url=nodeConfig.getSdyPayCenter()+"/patientCase/issued/diagnosticInfo";
            log.info("推送url----------->{}",url);
            log.info("=======>华康医院His诊断信息推送参数----->{}",JSON.toJSONString(pushData));
            httpResult = com.tormeria.framework.utils.HttpUtils.doPost(url, JSON.toJSONString(pushData), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>华康医院His诊断信息推送返回结果----->{}",httpResult);
        } catch (Exception e) {
            log.error("=======>华康医院His诊断信息推送 - 获取异常",e.getMessage());
          throw new BusinessException("诊断同步医院异常");
        }
        FrontResponse frontResponse = JSON.parseObject(httpResult, FrontResponse.class);
        // Success is a non-empty code other than "0"; anything else either logs a hint (when the
        // message mentions a database error) and throws, or throws directly.
        if (!org.springframework.util.ObjectUtils.isEmpty(frontResponse) &&  !org.springframework.util.StringUtils.isEmpty(frontResponse.getCode()) && !frontResponse.getCode().equals("0")){
            log.info("=======>华康医院His诊断信息推送完成");
            return "华康医院His诊断信息推送完成";
        }
        if ( frontResponse.getMessage().contains("数据库异常")){
            log.info("=======>【尝试解绑就诊卡重新绑定，重新进行医生问诊，开具处方】（可能原因：就诊卡数据并清，挂号号不是该患者，挂号科室与当前科室不符）检查his患者就诊卡详情，患者就诊卡是否正确；检查挂号后是否正确");
        }
        throw new BusinessException("诊断同步医院失败");
    }
    /**
     * @Description 保存处方信息
     **/
    private DrugMainEntity saveDrugMain(ObtainPresReq obtainPresReq,MosInvoicRegister mosInvoicRegister,
                                        Integer size, String nowTime) {
        // Every failure inside, including the patient lookup and number parsing, is logged and
        // rethrown as one BusinessException. Invoicing's outer catch then returns its message and
        // rolls back.
        try {


        DrugMainEntity drugMainEntity = new DrugMainEntity();
        // Invoicing defaults the source to "1", so the entity's source stays unset unless the
        // caller explicitly sent "2".
        if (StringUtils.isNotEmpty(obtainPresReq.getPrescriptionSource())) {
            if ("2".equals(obtainPresReq.getPrescriptionSource())) {
                drugMainEntity.setPrescriptionSource(Integer.valueOf(obtainPresReq.getPrescriptionSource()));
            }
        }
        drugMainEntity.setHospitalCode(mosInvoicRegister.getHospitalCode());
        drugMainEntity.setObtainTime(nowTime);
        drugMainEntity.setOrganId("130134");
        drugMainEntity.setxId(GenSeqUtils.getUniqueNoSdy());
        drugMainEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugMainEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugMainEntity.setPresOrgan(obtainPresReq.getAppCode());
        // admId is the register row's numeric id, the same value saveOutPatientMainRel stores as
        // the admission id.
        drugMainEntity.setAdmId(String.valueOf(mosInvoicRegister.getId()));
        drugMainEntity.setPresDoctorId(mosInvoicRegister.getDoctorCode());
        drugMainEntity.setPresDoctorCode(mosInvoicRegister.getDoctorCode());
        drugMainEntity.setPresDoctorName(mosInvoicRegister.getDoctorName());
        drugMainEntity.setPresDeptCode(mosInvoicRegister.getDeptCode());
        drugMainEntity.setPresDoctorPhone("");
        drugMainEntity.setPresDeptName(mosInvoicRegister.getDeptName());
        // transactionId takes the HIS register number; InvoicingCancel groups orders by it and
        // synchronous finds the registration through it.
        drugMainEntity.setTransactionId(mosInvoicRegister.getRegisterNo());
        drugMainEntity.setMedicalRecordNo(mosInvoicRegister.getMedicalNo());
        drugMainEntity.setPresHisDeptCode(mosInvoicRegister.getDeptCode());
        // patientHisId is the register card number, which synchronous compares with the pushed
        // patient id.
        drugMainEntity.setPatientHisId(mosInvoicRegister.getCardNo());
        drugMainEntity.setHisMessage(mosInvoicRegister.getMedicalNo());
        drugMainEntity.setPresOrganName("华康医院");
        drugMainEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        drugMainEntity.setDrugSpeciesNum(size);
        //待审核
        drugMainEntity.setItemStatus(DrugMainStatusEnum.APPROVING.getValue());
        drugMainEntity.setRefundStatus(BaseStatusEnum.VALID_STATUS.getValue());
        drugMainEntity.setRemark(obtainPresReq.getRemark());
        //处方失效时间：挂号后2天
        drugMainEntity.setFailureTime(DateTimeUtil.addDay(mosInvoicRegister.getCreateTime(), 2));
        drugMainEntity.setDoctorSign(obtainPresReq.getDoctorSign());
        drugMainEntity.setPresType(obtainPresReq.getPresType());
        drugMainEntity.setServCode(mosInvoicRegister.getDeptCode());
        drugMainEntity.setServCodeName(mosInvoicRegister.getDeptName());

            CardDetailsInfoReqVO cardDetailsInfoReqParam = new CardDetailsInfoReqVO();
            cardDetailsInfoReqParam.setCardId(mosInvoicRegister.getCardId());
            cardDetailsInfoReqParam.setChannelCode("WX");

            // Looks the patient up again by the card id on the register row, so patient details
            // come from the lookup service and not from the request.
            String resultcard = HttpKit.jsonPost(nodeConfig.getFindByPatientId(), JSON.toJSONString(cardDetailsInfoReqParam));

            BaseResponse<CardDetailsInfoRespVO> response = JSONObject.parseObject(resultcard, new TypeReference<BaseResponse<CardDetailsInfoRespVO>>() {});
            if (!response.isSuccess()) {
                throw new RuntimeException("患者信息查询失败");
            }
            CardDetailsInfoRespVO cardDetailsInfoRespVO = response.getData();
        // The card type code must parse as an integer; a non-numeric value throws and becomes the
        // save failure.
        drugMainEntity.setPatientNoType(Integer.valueOf(cardDetailsInfoRespVO.getCardTypeCode()));
        drugMainEntity.setPatientId(cardDetailsInfoRespVO.getPatientId());
        drugMainEntity.setPatientName(cardDetailsInfoRespVO.getPatientName());
        drugMainEntity.setPatientNo(cardDetailsInfoRespVO.getOrganPmi());
        drugMainEntity.setPatientGender(new Integer(cardDetailsInfoRespVO.getGender().shortValue()));
        drugMainEntity.setPatientPhone(cardDetailsInfoRespVO.getTel());
        drugMainEntity.setPatientCredNo(cardDetailsInfoRespVO.getCredNo());
        // Age is turned into text and parsed back, so any value that does not print as a plain
        // integer throws here.
        drugMainEntity.setPatientAge(Integer.parseInt(String.valueOf(cardDetailsInfoRespVO.getAge())));

        // The organ name is set a few lines above, so this branch always runs and stores its
        // uppercase pinyin initials.
        if (Objects.nonNull(drugMainEntity.getPresOrganName())) {
            drugMainEntity.setHospitalNameFirstLetter(HanyuPinyinUtil
                    .getFirstLetters(drugMainEntity.getPresOrganName(), HanyuPinyinCaseType.UPPERCASE));
        }
        drugMainEntity.setDiagnostic("咨询");
        log.info("检验检查开单FreeType:{}",JSON.toJSONString(obtainPresReq.getFreeType()));
        drugMainEntity.setFeeType(obtainPresReq.getFreeType());
        drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
            // Every self-service order is stored with order type 6, whatever presType the request
            // carried.
            drugMainEntity.setOrderType(6);
        //是否医保流转   0 否   1是
        drugMainEntity.setIsYbCirculation("0");

        return mosDrugMainService.insert(drugMainEntity);
        } catch (Exception e) {
            logger.error("Exception caught", e);
            throw new BusinessException("处方保存失败");
        }
    }
    /**
     * @Description 防重校验
     **/


    private synchronized boolean isRepeatPrescribe(ObtainPresReq obtainPresReq) {
        // synchronized makes the read and the write one step for threads in this JVM. Example key:
        // organ id "A1" and offline order "9" give "yyyA19"; a null part concatenates as the text
        // "null".
        Object val = redisUtil.get(YI_YAO_YUN + obtainPresReq.getOrganId() + obtainPresReq.getOutLineOrderId());
        if (Objects.nonNull(val) && Objects.equals(val, ONE_STR)) {
            return true;
        }

        // The marker expires on its own, so the same offline order can be submitted again once the
        // key is gone.
        redisUtil.set(YI_YAO_YUN + obtainPresReq.getOrganId() + obtainPresReq.getOutLineOrderId(), ONE_STR, 8L);
        return false;
    }
    /**
     * @Description 保存处方
     **/

    private DrugPrescriptionEntity savePrescriptionByinvoce(DrugMainEntity drugMainEntity,DiagnosticEntity diagnosticEntity,ObtainPresReq obtainPresReq,
                                                       List<MosInvoicDetailEntity>  drugList) {
        // 保存药方
        DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
        // admId takes the diagnosis xId, linking the prescription to the diagnosis saved just
        // before it.
        drugPrescriptionEntity.setxId(GenSeqUtils.getUniqueNo());
        drugPrescriptionEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setMainId(drugMainEntity.getxId());
        drugPrescriptionEntity.setPresType(obtainPresReq.getPresType());
        // The request's free type feeds the fee type here, the same field saveDrugMain copies onto
        // the main record.
        drugPrescriptionEntity.setFeeType(obtainPresReq.getFreeType());
        // 处方唯一键
        drugPrescriptionEntity.setUniqueId(obtainPresReq.getUniqueId());
        drugPrescriptionEntity.setAdmId(diagnosticEntity.getxId());
        drugPrescriptionEntity.setPrice(BigDecimal.ZERO);
        drugPrescriptionEntity.setRecipeDate(DateUtils.formatDateTime(DateUtils.getThisDateTime(new Date())));
        // The kind count is the item count; Invoicing rejects an empty list, so the zero price set
        // above is always replaced.
        drugPrescriptionEntity.setDrugKindCount(drugList.size());
        drugPrescriptionEntity.setElecOrder(obtainPresReq.getElecOrder());
if (CollectionUtils.isNotEmpty(drugList)) {
    // Sums the add-on-inclusive totals written by Invoicing. Example: items of 18.0 and 2.005 give
    // 20.005, stored as storePrice 20.0050 and price 20.01, both rounded half up.
    BigDecimal totalPrice = BigDecimal.ZERO;
    for (MosInvoicDetailEntity regimenInfo : drugList) {
        totalPrice = totalPrice.add(regimenInfo.getTotalPrice());

    }
    log.info("药品的价格是:{}", totalPrice);
    drugPrescriptionEntity.setStorePrice(totalPrice.setScale(4, BigDecimal.ROUND_HALF_UP));
    drugPrescriptionEntity.setPrice(totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
}

        return    mosDrugPrescriptionService.insert(drugPrescriptionEntity);


    }

    /**
     * @Description 保存诊断信息
     **/
    private DiagnosticEntity saveDiagnostic(ObtainPresReq obtainPresReq) {
        // Every self-service diagnosis is the same fixed consultation entry with fixed doctor
        // fields; only ids, times and the organ code vary.
        DiagnosticEntity diagnosticEntity = new DiagnosticEntity();
        diagnosticEntity.setxId(GenSeqUtils.getUniqueNoSdy());
        diagnosticEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        diagnosticEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        diagnosticEntity.setDoctorCode("81199");
        diagnosticEntity.setDoctorName("李文静");
        diagnosticEntity.setOrganCode(obtainPresReq.getAppCode());
        // admId is a fresh unique number with no link to the register row, unlike the main
        // record's admId.
        diagnosticEntity.setAdmId(GenSeqUtils.getUniqueNo());
        diagnosticEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        // Also changes the caller's request, so the HIS push in Invoicing, which receives the same
        // object, carries this diagnostic text.
        obtainPresReq.setDiagnostic("咨询");
        diagnosticEntity.setIcdCode("Z71.900");
        diagnosticEntity.setIcdName("咨询");


        diagnosticEntity.setDiagnostic("咨询");

        return diagnosticService.insert(diagnosticEntity);
    }
    /**
     * @Description 开单信息保存开单表
     **/
    private void saveInvoicDetail(ObtainPresReq obtainPresReq,
                                  DrugMainEntity drugMainEntity, List<MosInvoicDetailEntity>  drugList,
                                  DrugPrescriptionEntity drugPrescriptionEntity){
        // Inserts the request's own entities after stamping ids, times and links. The totals
        // already hold the add-on sums set in Invoicing, and each row gets its own generated xId.
        for (MosInvoicDetailEntity mosInvoicDetailEntity:drugList){
                mosInvoicDetailEntity.setXId(GenSeqUtils.getUniqueNo());
                mosInvoicDetailEntity.setXCreateTime(new Date());
                mosInvoicDetailEntity.setXUpdateTime(new Date());
                mosInvoicDetailEntity.setMainId(drugMainEntity.getxId());
                //患者处方id
                mosInvoicDetailEntity.setPresId(drugPrescriptionEntity.getxId());
                // The credential number comes from the patient lookup stored on the main record,
                // not from the request.
                mosInvoicDetailEntity.setPatientCredNo(drugMainEntity.getPatientCredNo());

                mosInvoicDetailMapper.insert(mosInvoicDetailEntity);
            }

    }
    /**
     * 请求前置机创建支付订单
     *
     * @param request 请求体
     */
    public PayOrderDTO createSdyTradeServer(PayOrderVO request) {
        // Clears the expiry, cashier and invoice fields and fixes area type "1" and pay source "3"
        // before sending, changing the caller's object in place.
        request.setExpireSecond("");
        request.setCashierNo("");
        request.setCashierName("");
        request.setInvoiceNo("");
        request.setHospitalAreaTye("1");
        request.setPaySource("3");
        String result = null;
        try {
            String url = nodeConfig.getSdyPayCenter() + "/paymentPlatforms/payment";
            log.info("请求前置机ul:{},原始参数：{}", url, JSON.toJSONString(request));
            result = HttpUtils.doPost(url, JSON.toJSONString(request), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("请求前置机返回原始参数：{}", result);
        } catch (Exception e) {
            e.printStackTrace();
            log.error("请求前置机失败");
            // A transport failure and a "0" response code both throw BusinessException; otherwise
            // the data is returned as sent back, possibly null.
            throw new BusinessException("下单失败");
        }
        BaseResponse<PayOrderDTO> payOrderResponse = JSON.parseObject(result, new TypeReference<BaseResponse<PayOrderDTO>>() {
        });
        if ("0".equals(payOrderResponse.getCode())) {
            log.error("请求小程序下单失败" + payOrderResponse.getMsg());
            throw new BusinessException("请求小程序下单失败");
        }
        log.info(JSON.toJSONString(payOrderResponse));
        PayOrderDTO data = payOrderResponse.getData();
        return data;
    }

    /**
     * Calls the registration pre-settlement endpoint with register type "4", the card number as
     * pid and the credential number; HIS failure and code "0" both throw BusinessException.
     */
    public BaseResponse<RegRecipeYjsResVO> registerYjs(RegisterPayVo registerPayVo,CardDetailsInfoRespVO cardDetailsInfoRespVO,LockedNumVO lockedNumVO){
        RegRecipeYjsReqVO regRecipeYjsReqVO = new RegRecipeYjsReqVO();
        regRecipeYjsReqVO.setRegType("4");

        regRecipeYjsReqVO.setPid(cardDetailsInfoRespVO.getCardNo());
        regRecipeYjsReqVO.setCertNo(cardDetailsInfoRespVO.getCredNo());
        regRecipeYjsReqVO.setHospitalCode(registerPayVo.getHospitalCode());
        regRecipeYjsReqVO.setOrderNo(lockedNumVO.getResponseType());
        regRecipeYjsReqVO.setResponseType(registerPayVo.getResponseType());
        String result = null;
        try {
            String url=nodeConfig.getSdyPayCenter()+"/medicalOrder/register/regRecipeYjs";
            result = HttpKit.jsonPost(url, JSON.toJSONString(regRecipeYjsReqVO));
        } catch (Exception e) {
            e.printStackTrace();
            throw new BusinessException("挂号预结算失败");
        }
        FrontResponse<RegRecipeYjsResVO> frontResponse = JSON.parseObject(result, new TypeReference<FrontResponse<RegRecipeYjsResVO>>() {
        });
        if ("0".equals(frontResponse.getCode())) {
            log.error("挂号预结算失败：{}",JSON.toJSONString(frontResponse));
            throw new BusinessException("挂号预结算失败");
        }
        // The body is serialized and parsed again into RegRecipeYjsResVO before it is wrapped as a
        // success.
        RegRecipeYjsResVO vo = JSON.parseObject(JSON.toJSONString(frontResponse.getBody()), RegRecipeYjsResVO.class);
        return BaseResponse.success(vo);

    }

}
