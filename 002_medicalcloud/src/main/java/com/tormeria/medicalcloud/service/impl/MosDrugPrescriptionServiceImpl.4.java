package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctor.basedata.api.vo.DepartmentDetailVo;
import com.doctoruser.api.pojo.vo.basedata.organization.QueryOrganDetailVO;
import com.tormeria.common.pojo.vo.card.CardDetailRespVO;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.common.enums.BaseStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.EleOrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.PatientInfoRemoteManage;
import com.tormeria.medicalcloud.mapper.IcdItemMapper;
import com.tormeria.medicalcloud.mapper.MosInvoicDetailMapper;
import com.tormeria.medicalcloud.pojo.dto.ObtainPresReq;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.IcdItemEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInvoicDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.GetDiagnosticVo;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoRespVO;
import com.tormeria.medicalcloud.service.DiagnosticService;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.MosOutpatientMainRelService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.HanyuPinyinUtil;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.medicalcloud.utils.RabbitMqUtils;
import com.tormeria.medicalcloud.utils.RedisUtil;
import com.tormeria.medicalcloud.utils.StringUtil;
import com.tormeria.onlineoutpatient.common.dto.manager.QueryAppealOrderTypeDTO;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Builds the prescription main record, its diagnosis and its outpatient link from an offline order
 * request, and stores the settlement details that belong to each prescription.
 */
@Service
public class MosDrugPrescriptionServiceImpl  implements MosDrugPrescriptionService {

    private static final Logger log = LoggerFactory.getLogger(MosDrugPrescriptionServiceImpl.class);

    @Autowired
    private MosDrugMainService mosDrugMainService;

    @Autowired
    private DiagnosticService diagnosticService;

    @Autowired
    private MosOutpatientMainRelService outpatientMainRelService;
    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    @Autowired
    private RedisUtil redisUtil;


    @Autowired
    private IcdItemMapper icdItemMapper;

    @Autowired
    private PatientInfoRemoteManage patientInfoRemoteManage;


    @Autowired
    private NodeConfig nodeConfig;


    @Autowired
    private RabbitTemplate rabbitTemplate;

    @Autowired
    private MosInvoicDetailMapper mosInvoicDetailMapper;


    /**
     * 保存结算明细
     *
     * @param obtainPresReq
     * @param drugMainEntity
     */
    private void saveInvoicDetail(ObtainPresReq obtainPresReq, DrugMainEntity drugMainEntity, List<MosInvoicDetailEntity> list, DrugPrescriptionEntity drugPrescriptionEntity) {
        // Every detail row gets a fresh id and both timestamps set to the current time. It is tied
        // to the main record and the prescription through their xId values, so both entities must
        // already hold ids before this runs. An empty list inserts nothing.
        for (MosInvoicDetailEntity mosInvoicDetailEntity : list) {
            mosInvoicDetailEntity.setXId(GenSeqUtils.getUniqueNo());
            mosInvoicDetailEntity.setXCreateTime(new Date());
            mosInvoicDetailEntity.setXUpdateTime(new Date());
            mosInvoicDetailEntity.setMainId(drugMainEntity.getxId());
            mosInvoicDetailEntity.setPresId(drugPrescriptionEntity.getxId());
            mosInvoicDetailEntity.setPatientCredNo(drugMainEntity.getPatientCredNo());
            mosInvoicDetailMapper.insert(mosInvoicDetailEntity);
        }

    }

    /**
     * 判断是否重复开单
     * @return
     */
    private synchronized boolean isRepeatPrescribe(ObtainPresReq obtainPresReq) {
        //如果key是存在的，则说明不是第一次开单
        Object val = redisUtil.get("yyy" +obtainPresReq.getOrganId()+obtainPresReq.getOutLineOrderId());
        // Only the exact string "1" counts as a repeat. Any other stored value is treated as a
        // first prescription, and the key is then overwritten.
        if (Objects.nonNull(val)&&Objects.equals(val,"1")){
            return true;
        }
        // The marker lives for 8 units of whatever RedisUtil.set uses, so the same organ and order
        // pair can be prescribed again once it expires. The key joins organ id and order id with
        // no separator, so organ "1" with order "23" gives the same key as organ "12" with order
        // "3".
        redisUtil.set("yyy" +obtainPresReq.getOrganId()+obtainPresReq.getOutLineOrderId(),"1",8L);
       return false;
    }

    /**
     * 保存主方
     *
     * @param obtainPresReq
     * @param fromOutlineVO
     * @param size
     * @param nowTime
     * @return
     */
    private DrugMainEntity saveDrugMain(ObtainPresReq obtainPresReq, FromOutlineVO fromOutlineVO, Integer size, String nowTime) {
        DrugMainEntity drugMainEntity = new DrugMainEntity();

        String organId = "";
        //如果没有传入机构id则去表中拿
        if (StringUtils.isNotEmpty(obtainPresReq.getOrganId())) {
            organId = obtainPresReq.getOrganId();
        } else {
            // Falls back to the prescribing doctor's organ. The doctor id must parse as a long
            // after trimming, or NumberFormatException ends the save.
            organId = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(fromOutlineVO.getPresDoctorId().trim())).getOrganId().toString();
        }
        //结算复诊去掉患者id前缀
        if (EleOrderTypeEnum.ELE_H5_JS.getValue().equals(fromOutlineVO.getOrderType())){
            // For settlement follow-ups the patient id must contain "_", and the part after the
            // first "_" is kept. For example, "X_1001" becomes "1001". Without "_", index 1
            // throws. This runs before the patient lookup so that the lookup uses the shortened
            // id.
            String pid = fromOutlineVO.getPatientId().split("_")[1];
            fromOutlineVO.setPatientId(pid);
        }
        // Prescription source is copied only when it equals "2". Any other value leaves the entity
        // field unset.
        if (StringUtils.isNotEmpty(obtainPresReq.getPrescriptionSource()) && "2".equals(obtainPresReq.getPrescriptionSource())) {
            drugMainEntity.setPrescriptionSource(Integer.valueOf(obtainPresReq.getPrescriptionSource()));
        }
        drugMainEntity.setObtainTime(nowTime);

        drugMainEntity.setOrganId(organId);
        drugMainEntity.setxId(GenSeqUtils.getUniqueNoSdy());
        drugMainEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugMainEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        //开药机构
        drugMainEntity.setPresOrgan(obtainPresReq.getAppCode());
        //医保流转标记
        drugMainEntity.setIsYbCirculation(obtainPresReq.getIsYbCirculation());
        //就诊ID
        drugMainEntity.setAdmId(obtainPresReq.getAdmissionId());
        //开药医生id
        drugMainEntity.setPresDoctorId(fromOutlineVO.getPresDoctorId());
        //开药医生工号
        drugMainEntity.setPresDoctorCode(fromOutlineVO.getPresDoctorCode());
        // 开药医生名称
        drugMainEntity.setPresDoctorName(fromOutlineVO.getPresDoctorName());
        //开药医生科室id
        drugMainEntity.setPresDeptCode(fromOutlineVO.getPresDeptCode());
        // 开药医生电话
        drugMainEntity.setPresDoctorPhone("");
        // 开药医生科室名称
        drugMainEntity.setPresDeptName(fromOutlineVO.getPresDeptName());
        //his门诊挂号单流水号
        drugMainEntity.setTransactionId(fromOutlineVO.getInvoiceNo());
        //病历号
        drugMainEntity.setMedicalRecordNo(fromOutlineVO.getMedicalNO());
        //开药医生科室His code
        drugMainEntity.setPresHisDeptCode(fromOutlineVO.getHisDeptId());
        //就诊卡号
        drugMainEntity.setPatientHisId(fromOutlineVO.getCardNo());
        //HIS的返回信息
        drugMainEntity.setHisMessage(fromOutlineVO.getMerchantId());
        DepartmentDetailVo departmentDetailVo = doctorRetmoteManage.queryDeptByDeptCode(fromOutlineVO.getPresDeptCode());
        if (departmentDetailVo != null) {
            drugMainEntity.setStdFirstDeptName(departmentDetailVo.getStdFirstDeptName());
            drugMainEntity.setStdSecondDeptName(departmentDetailVo.getStdSecondDeptName());
        }
        // The organ id must be numeric here, whether it came from the request or from the doctor
        // lookup.
        QueryOrganDetailVO organDetailVO = doctorRetmoteManage.queryOrganDetail(Integer.valueOf(organId));
        if (Objects.nonNull(organDetailVO)){
            drugMainEntity.setPresOrganName(organDetailVO.getOrganName());
        }
        drugMainEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        drugMainEntity.setDrugSpeciesNum(size);
        drugMainEntity.setItemStatus(DrugMainStatusEnum.APPROVING.getValue());//默认待审核
        drugMainEntity.setRefundStatus(BaseStatusEnum.VALID_STATUS.getValue());
        //处方备注 处方描述
        drugMainEntity.setRemark(obtainPresReq.getRemark());
        //处方失效时间
        drugMainEntity.setFailureTime(DateTimeUtil.addDay(new Date(), 8));
        //医生签名
        drugMainEntity.setDoctorSign(obtainPresReq.getDoctorSign());
        //患者id
        drugMainEntity.setPatientId(fromOutlineVO.getPatientId());
        //患者用户id
        drugMainEntity.setPatientUserId(fromOutlineVO.getPatientUserId());
        //患者姓名
        drugMainEntity.setPatientName(fromOutlineVO.getPatientName());
        //就诊（就医）人证件编号 院内就诊检索id
        drugMainEntity.setPatientNo(fromOutlineVO.getPatientNo());
        //就诊人性别
        drugMainEntity.setPatientGender(Integer.parseInt(fromOutlineVO.getPatientGender()));
        //就诊人电话号码
        drugMainEntity.setPatientPhone(fromOutlineVO.getPatientPhone());
        //处方类型
        drugMainEntity.setPresType(obtainPresReq.getPresType() == null ? DrugTypeEnum.WM.getValue() : obtainPresReq.getPresType());
        //病种编号
        drugMainEntity.setServCode(StringUtils.isEmpty(fromOutlineVO.getServCode()) ? "" : fromOutlineVO.getServCode());
        //病种名称
        drugMainEntity.setServCodeName(StringUtils.isEmpty(fromOutlineVO.getServCodeName()) ? "" : fromOutlineVO.getServCodeName());
        PatientInfoRespVO patientInfoRespVO = patientInfoRemoteManage.getPatientInfoById(fromOutlineVO.getPatientId().trim(), obtainPresReq.getAppCode(), organId);
        if (Objects.nonNull(patientInfoRespVO)) {
            //就诊人证件号码 表中的就诊人id
            drugMainEntity.setPatientCredNo(StringUtils.isEmpty(patientInfoRespVO.getCredNo()) ? "" : patientInfoRespVO.getCredNo());
        }
        // This overrides the credential number taken from the patient lookup, so the order of
        // these two steps matters. The settlement type keeps the patient number instead.
        if (EleOrderTypeEnum.ELE_H5_JS.getValue().equals(fromOutlineVO.getOrderType())){
            //就诊人证件号码  结算复诊为住院号
            drugMainEntity.setPatientCredNo(fromOutlineVO.getPatientNo());
        }
        //调用接口通过卡号获取卡类型
        CardDetailRespVO cardInfoVo = patientInfoRemoteManage.getCardInfo(obtainPresReq.getAppCode(), fromOutlineVO.getPatientNo(), fromOutlineVO.getPatientUserId());
        if (cardInfoVo != null) {
            // The card type code must parse as an integer whenever card info is returned.
            drugMainEntity.setPatientNoType(Integer.valueOf(cardInfoVo.getCardTypeCode()));
        }
        //加药说明 加药原因
        drugMainEntity.setComplementDrug(StringUtils.isEmpty(obtainPresReq.getComplementDrug()) ? "" : obtainPresReq.getComplementDrug());
        //得到就医人年龄
        if (StringUtil.isNotEmpty(fromOutlineVO.getBirthDates())) {
            LocalDate today = LocalDate.now();//今天
            // String 转 LocalDate
            LocalDate playerDate = LocalDate.from(
                    DateTimeFormatter.ofPattern("yyyy-MM-dd").parse(fromOutlineVO.getBirthDates().trim()));
            // Counts whole years only. For example, a birth date of 2000-06-15 on 2024-06-14 gives
            // 23. The birth date must be in yyyy-MM-dd form, or parsing throws.
            long age = ChronoUnit.YEARS.between(playerDate, today);
            //就诊人年龄
            drugMainEntity.setPatientAge(Integer.parseInt(String.valueOf(age)));
        }
        //设置处方到期时间：挂号时间+5天
        Date registerTime = fromOutlineVO.getRegisterTime();
        // Replaces the 8-day failure time set earlier, so the final value is register time plus 5
        // days. Register time must be present.
        drugMainEntity.setFailureTime(DateTimeUtil.addDay(registerTime, 5));
        //处理处方过期的问题
        if (obtainPresReq.getPresType() != null && obtainPresReq.getPresType() == 4) {
            // For type 4 prescriptions, one still valid is queued for a check after a 5-day delay
            // (5 * 24 * 3600 = 432000 seconds). One already past its time is marked useless and is
            // not queued.
            if (drugMainEntity.getFailureTime().after(new Date())) {
                //未失效则进延迟队列进行时间校验
                RabbitMqUtils.senderDelayedPrescriptionOrder(rabbitTemplate, drugMainEntity.getxId(), 5 * 24 * 3600);
            } else {
                drugMainEntity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            }
        }
        drugMainEntity.setDrugAmount(obtainPresReq.getDrugAmount() == null ? 0 : obtainPresReq.getDrugAmount());
        drugMainEntity.setUseMethod(obtainPresReq.getUseMethod() == null ? 0 : obtainPresReq.getUseMethod());
        drugMainEntity.setDecoction(StringUtils.isEmpty(obtainPresReq.getDecoction()) ? "" : obtainPresReq.getDecoction());
        //医院拼写首字母
        if (Objects.nonNull(drugMainEntity.getPresOrganName())){
            drugMainEntity.setHospitalNameFirstLetter(HanyuPinyinUtil.getFirstLetters(drugMainEntity.getPresOrganName(), HanyuPinyinCaseType.UPPERCASE));
        }
        //查询复诊诊断
        GetDiagnosticVo diagnosticVo = getInquiryDiagnostic(obtainPresReq.getAdmissionId(), obtainPresReq.getAppCode(),Integer.valueOf(obtainPresReq.getPrescriptionSource()));
        log.info("复诊查询诊断结果diagnosticVo:{}", JSON.toJSONString(diagnosticVo));
        drugMainEntity.setDiagnostic(diagnosticVo.getIcdName());

        //检验检查开单
        if (null != obtainPresReq.getFreeType() && obtainPresReq.getFreeType().intValue() == 1) {
            log.info("检验检查开单FreeType:{}", JSON.toJSONString(obtainPresReq.getFreeType()));
            drugMainEntity.setFeeType(obtainPresReq.getFreeType());
            drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
            drugMainEntity.setOrderType(5);
        }
        return mosDrugMainService.insert(drugMainEntity);
    }


    /**
     * 保存门诊下单 和处方主单的关系
     *
     * @param drugMainEntity
     * @param fromOutlineVO
     * @param obtainPresReq
     * @param appCode
     */
    private MosOutpatientMainRelEntity saveOutPatientMainRel(DrugMainEntity drugMainEntity, FromOutlineVO fromOutlineVO, ObtainPresReq obtainPresReq, String appCode) {
        MosOutpatientMainRelEntity mosOutpatientMainRelEntity = new MosOutpatientMainRelEntity();

        // The main entity must already have its xId, which is set in saveDrugMain.
        mosOutpatientMainRelEntity.setMainId(drugMainEntity.getxId());
        mosOutpatientMainRelEntity.setXId(GenSeqUtils.getUniqueNo());
        mosOutpatientMainRelEntity.setAdmissionId(obtainPresReq.getAdmissionId());
        mosOutpatientMainRelEntity.setOrderId(obtainPresReq.getOutLineOrderId());
        mosOutpatientMainRelEntity.setAppCode(appCode);
        mosOutpatientMainRelEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        //病情描述
        mosOutpatientMainRelEntity.setDiseaseDescription(fromOutlineVO.getDescription());

        mosOutpatientMainRelEntity.setXCreateTime(DateUtils.getThisDateTime(new Date()));
        mosOutpatientMainRelEntity.setXUpdateTime(DateUtils.getThisDateTime(new Date()));
        //设置病历号
        mosOutpatientMainRelEntity.setMedicalRecordNo(fromOutlineVO.getMedicalRecordNo());
        mosOutpatientMainRelEntity.setOrderSeq(fromOutlineVO.getOrderSeq());

        //设置HIS编号
        mosOutpatientMainRelEntity.setHisRegNo(drugMainEntity.getTransactionId());

        return outpatientMainRelService.insert(mosOutpatientMainRelEntity);

    }


    /**
     * 保存诊断
     *
     * @param obtainPresReq
     * @param fromOutlineVO
     * @return
     */
    private DiagnosticEntity saveDiagnostic(ObtainPresReq obtainPresReq, FromOutlineVO fromOutlineVO) {
        DiagnosticEntity diagnosticEntity = new DiagnosticEntity();
        diagnosticEntity.setxId(GenSeqUtils.getUniqueNoSdy());
        diagnosticEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        diagnosticEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        diagnosticEntity.setDoctorCode(fromOutlineVO.getPresDoctorCode());
        diagnosticEntity.setDoctorName(fromOutlineVO.getPresDoctorName());
        diagnosticEntity.setOrganCode(obtainPresReq.getAppCode());
        // The admission id here is a newly generated number, not the request's admission id.
        diagnosticEntity.setAdmId(GenSeqUtils.getUniqueNo());
        diagnosticEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        GetDiagnosticVo diagnosticVo = getInquiryDiagnostic(obtainPresReq.getAdmissionId(), obtainPresReq.getAppCode(),Integer.valueOf(obtainPresReq.getPrescriptionSource()));
        log.info("复诊查询诊断结果diagnosticVo:{}", JSON.toJSONString(diagnosticVo));
        //如果是多个诊断  则需要把Icd编号和名称返回
        String icdcode = "";
        // Diagnosis names are split on the full-width semicolon. Each name must match an ICD item,
        // or a null lookup throws. The codes are joined with an ASCII ";" including a trailing
        // one, for example "A01;B02;".
        String[] names = diagnosticVo.getIcdName().split("；");
        for (String name : names) {
            IcdItemEntity icdItemEntity = icdItemMapper.getByIcdName(name);
            icdcode = new StringBuffer(icdcode).append(icdItemEntity.getIcdCode()).append(";").toString();
        }
        // Writes the codes and names back into the request, so callers that run after this see the
        // looked-up diagnosis.
        obtainPresReq.setIcdCode(icdcode);
        obtainPresReq.setDiagnostic(diagnosticVo.getIcdName());
        diagnosticEntity.setIcdCode(obtainPresReq.getIcdCode());
        diagnosticEntity.setIcdName(obtainPresReq.getDiagnostic());
        diagnosticEntity.setDiagnostic(obtainPresReq.getDiagnostic());
        return diagnosticService.insert(diagnosticEntity);
    }

    /**
     * 调用在线复诊接口得到诊断
     *
     * @param admId   就诊ID
     * @param appCode 机构id
     * @return
     */
    private GetDiagnosticVo getInquiryDiagnostic(String admId, String appCode, Integer prescriptionSource) {
        log.info("===========传入参数admId:{},appCode:{}", admId, appCode);
        String OutOnLineDiagnosticUrl = URLConstant.OUT_ON_LINE_DIAGNOSTIC_URL;
        // Source 2 uses a separate diagnostic endpoint. A null or any other value uses the default
        // endpoint.
        if (Objects.nonNull(prescriptionSource) && prescriptionSource.intValue() == 2) {
            OutOnLineDiagnosticUrl = URLConstant.OUT_ON_LINE_JSGY_DIAGNOSTIC_URL;
        }
        // The URL is built as node address + app code + path, with no separators added between
        // them.
        String url = new StringBuffer(nodeConfig.getAddress()).append(appCode).append(OutOnLineDiagnosticUrl).toString();
        QueryAppealOrderTypeDTO queryAppealOrderTypeDTO = new QueryAppealOrderTypeDTO();
        queryAppealOrderTypeDTO.setAdmissionId(admId);
        GetDiagnosticVo diagnosticVo = new GetDiagnosticVo();
        try {
            String result = HttpUtils.doPost(url, JSON.toJSONString(queryAppealOrderTypeDTO),
                    Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("获取在线复诊的复诊病历诊断结果result:{}", result);
            // Data is read only when the code equals success and a data object is present.
            // Otherwise an empty vo is returned.
            if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code")) && null != JSONObject.parseObject(result).getJSONObject("data")) {
                diagnosticVo = JSONObject.parseObject(JSONObject.parseObject(result).getString("data"), GetDiagnosticVo.class);
            }

        } catch (IOException e) {
            // An IOException is logged and swallowed, and the caller gets an empty vo rather than
            // an exception.
            log.error("ERROR", e);
        }
        return diagnosticVo;
    }
}
