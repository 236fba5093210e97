package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctor.basedata.api.vo.DepartmentDetailVo;
import com.doctoruser.api.pojo.vo.basedata.organization.QueryOrganDetailVO;
import com.tormeria.common.pojo.vo.card.CardDetailRespVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.medicalcloud.common.constants.BusinessConstant;
import com.tormeria.medicalcloud.common.enums.AppCodeEnum;
import com.tormeria.medicalcloud.common.enums.BaseStatusEnum;
import com.tormeria.medicalcloud.common.enums.BusinessCodeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.PushCodeInfoEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.common.enums.UserEnum;
import com.tormeria.medicalcloud.common.enums.UserTypeEnum;
import com.tormeria.medicalcloud.exception.AsynException;
import com.tormeria.medicalcloud.manage.AsynManage;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.DrugMainManage;
import com.tormeria.medicalcloud.manage.PatientInfoRemoteManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.pojo.dto.DrugRegimenInfoDto;
import com.tormeria.medicalcloud.pojo.dto.ObtainPresReq;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.im.MessageData;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoRespVO;
import com.tormeria.medicalcloud.pojo.vo.PharmaceutistResVO;
import com.tormeria.medicalcloud.pojo.vo.PresDetailVO;
import com.tormeria.medicalcloud.pojo.vo.audit.AuditMainPatientReqVO;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.PrescriptionPdfService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.HanyuPinyinUtil;
import com.tormeria.medicalcloud.utils.ListUtils;
import com.tormeria.medicalcloud.utils.RedisUtil;
import com.tormeria.medicalcloud.utils.StringUtil;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MosDrugPrescriptionServiceImpl implements MosDrugPrescriptionService {

    private static final Logger log = LoggerFactory.getLogger(MosDrugPrescriptionServiceImpl.class);

    @Autowired
    private MosDrugMainService mosDrugMainService;

    @Autowired
    private DrugMainManage drugMainManage;

    @Autowired
    private PrescriptionPdfService prescriptionPdfService;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    @Autowired
    private AsynManage asynManage;

    @Autowired
    private RedisUtil redisUtil;

    @Autowired
    private PushManage pushManage;

    @Autowired
    private PatientInfoRemoteManage patientInfoRemoteManage;

    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;

    /**
     * Builds the patient part of an audit request; birth is reformatted from yyyy-MM-dd to
     * yyyyMMdd, gender "1" maps to male and any other value to female, and the fee type is always
     * self-paid.
     */
    private AuditMainPatientReqVO getAuditMainPatientReqVO(ObtainPresReq obtainPresReq, FromOutlineVO fromOutlineVO) {

        AuditMainPatientReqVO patientReqVO = new AuditMainPatientReqVO();
        patientReqVO.setName(fromOutlineVO.getPatientName());
        patientReqVO.setId(fromOutlineVO.getPatientId());
        patientReqVO.setPatientPresId(obtainPresReq.getPrescriptionId());
        patientReqVO.setBirth(DateUtils.formatDateStringByFormat(fromOutlineVO.getBirthDates(), "yyyy-MM-dd", "yyyyMMdd"));
        patientReqVO.setGender("1".equalsIgnoreCase(fromOutlineVO.getPatientGender()) ? "男" : "女");
        patientReqVO.setFee_type("自费");
        patientReqVO.setChiefComplaint(fromOutlineVO.getDescription());
        return patientReqVO;
    }

    @Override
    @Transactional(rollbackFor = Exception.class, noRollbackFor = AsynException.class)
    public BaseResponse<Object> obtainPres(ObtainPresReq obtainPresReq) {

        log.info("开具处方入参:{}", JSON.toJSONString(obtainPresReq));
        PresDetailVO presDetailVO;
        List<String> mainIds = new ArrayList<>();
        if (CollectionUtils.isEmpty(obtainPresReq.getDrugRegimenInfoDtoList())) {
            return BaseResponse.error("请选择药品");
        }
        for (DrugRegimenInfoDto drugRegimenInfoDto : obtainPresReq.getDrugRegimenInfoDtoList()) {
            log.info("drugRegimenInfoDto->{}", drugRegimenInfoDto.toString());
            // A null duration is allowed, and so are zero and negative values; only values above
            // 31 are rejected.
            if (drugRegimenInfoDto.getDuration() != null && drugRegimenInfoDto.getDuration() > 31) {
                return BaseResponse.error("开药周期请输入小于31的正整数");
            }
        }
        //根据问诊orderId、就诊id和AppCode获取在线复诊的诊断和患者信息
        FromOutlineVO fromOutlineVO = drugMainManage.getOutLineInfo(obtainPresReq.getOutLineOrderId(), obtainPresReq.getAdmissionId(), obtainPresReq.getAppCode());
        if (fromOutlineVO == null) {
            return BaseResponse.error("获取在线复诊信息异常");
        }
        // This check runs after the online revisit lookup, so a request that fails that lookup
        // never sets the repeat flag.
        if (isRepeatPrescribe(obtainPresReq)) {
            return BaseResponse.error("请勿重复点击");
        }

        List<List<DrugRegimenInfoDto>> drugList = new ArrayList<>();
        List<PresDetailVO> presDetailVOList = new ArrayList<>();
        if (DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType())) {
            //中药不拆分
            drugList.add(obtainPresReq.getDrugRegimenInfoDtoList());
        } else {//西药中成药拆分
            // Western and patent medicines are split into groups of at most five drugs, each group
            // becoming its own prescription; for example 12 drugs give three prescriptions of 5, 5
            // and 2.
            drugList = ListUtils.getSubList(obtainPresReq.getDrugRegimenInfoDtoList(), 5);
        }
        // Each group gets its own main record, diagnosis, prescription, drug items and remark, all
        // inside one transaction that rolls back on any exception except AsynException.
        for (List<DrugRegimenInfoDto> list : drugList) {
            //新增drugMain
            DrugMainEntity drugMainEntity = saveDrugMain(obtainPresReq, fromOutlineVO, list);
            mainIds.add(drugMainEntity.getxId());


            // 门诊病历与主表关联
            saveOutPatientMainRel(drugMainEntity, fromOutlineVO, obtainPresReq, obtainPresReq.getAppCode());
            //保存诊断
            DiagnosticEntity diagnosticEntity = saveDiagnostic(obtainPresReq, fromOutlineVO);
            //保存处方
            DrugPrescriptionEntity drugPrescriptionEntity = savePrescription(drugMainEntity, diagnosticEntity, obtainPresReq, list);
            //保存关联药品明细
            saveDrugsItemDetail(obtainPresReq, drugMainEntity, drugPrescriptionEntity, list);
            //新增处方备注(开药综合信息)
            mosDrugMainService.addRemark(drugMainEntity.getxId(), obtainPresReq.getRemark(), fromOutlineVO.getPresDoctorName(), RemarkTypeEnum.ADD_PRES.getValue());
            presDetailVO = new PresDetailVO();
            BeanUtils.copyProperties(drugMainEntity, presDetailVO);
            presDetailVO.setDiseaseTags(fromOutlineVO.getTags());
            presDetailVO.setDiseaseDescription(fromOutlineVO.getDescription());
            presDetailVO.setNeedHelp(fromOutlineVO.getQuestion());
            presDetailVOList.add(presDetailVO);
            // The notifications run on the pool thread after this loop iteration, outside the
            // request transaction, so messages may go out even if a later step rolls the
            // transaction back.
            threadPoolExecutor.execute(() -> {
                //发送IM消息给复诊患者
                String patientMsg = "您的复诊医生正在为您开具处方，由于处方需要审核，可能会花一些时间，请耐心等待。";
                MessageData data = new MessageData();
                data.setText(patientMsg);
                asynManage.imPushMsgByMainId(BusinessCodeEnum.AUDIT.getValue(), drugMainEntity.getxId(), "", "EHOS_PATIENT", drugMainEntity.getPatientUserId(), obtainPresReq.getAdmissionId(), data, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
                //推送消息 给审方药师
                List<PharmaceutistResVO> pharmaceutistList = doctorRetmoteManage.getPharmaceutist(obtainPresReq.getAppCode());
                if (CollectionUtils.isNotEmpty(pharmaceutistList)) {
                    for (PharmaceutistResVO resVO : pharmaceutistList) {
                        pushManage.iAppMsgPush(UserEnum.DOCTOR.getDesc(), obtainPresReq.getAppCode(), PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getBusiCode(), "您有一个新的处方待审核，请点击查看", "处方审核提醒", PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getDesc(),
                                PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getActionCode(),
                                PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getValueCode().toString(), drugMainEntity.getxId(),
                                doctorRetmoteManage.getDevice(doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(resVO.getDoctorCode())).getUserId(),
                                        UserTypeEnum.DOCTOR.getValue(), AppCodeEnum.ZRYH.getValue()));
                    }
                }
                //医生发起处方，发IM通知医生，等待药师审核
                String doctorMsg = "您的药品处方已发送药师审核，审核通过后将自动推送给患者。";
                MessageData dataDoctor = new MessageData();
                dataDoctor.setText(doctorMsg);
                // The doctor id stored on the main record must parse as a long; otherwise the
                // doctor IM notice for this prescription is not sent, because the error stays on
                // the pool thread.
                String doctorUserId = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(drugMainEntity.getPresDoctorId())).getUserId();
                asynManage.imPushMsgByMainId(BusinessCodeEnum.CHECK.getValue(), drugMainEntity.getxId(), "", "EHOS_DOCTOR", doctorUserId, obtainPresReq.getAdmissionId(), dataDoctor, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
            });
        }
        // PDFs are built only after every split prescription is saved; a failure here is logged
        // and swallowed, so the prescriptions and the response are still returned.
        try {
            mainIds.stream().forEach(mainId -> prescriptionPdfService.setPresPdf(mainId, null));
        } catch (Exception e) {
            log.error("生成处方笺失败,原因:{}", e);
        }

        if (Objects.isNull(obtainPresReq.getOrderSource())) {
            obtainPresReq.setOrderSource("");
        }
        // The cache key is built from the order id, app code, prescription type and order source;
        // a null order source is first replaced with an empty string so the key does not contain
        // the text "null".
        redisUtil.del(obtainPresReq.getOutLineOrderId() + "_" + obtainPresReq.getAppCode() + "_" + obtainPresReq.getPresType()+"_"+obtainPresReq.getOrderSource());
        // Only the first prescription's detail is returned, even when the drugs were split into
        // several prescriptions; the list is never empty because at least one drug is required.
        return BaseResponse.success(presDetailVOList.get(0));
    }

    /**
     * The method is synchronized only within this instance, so the Redis flag is what blocks
     * repeats across instances; get and set are separate calls, not one atomic step.
     */
    private synchronized boolean isRepeatPrescribe(ObtainPresReq obtainPresReq) {
        Object val = redisUtil.get("yyy" + obtainPresReq.getOrganId() + obtainPresReq.getOutLineOrderId());
        if (Objects.nonNull(val) && Objects.equals(val, "1")) {
            return true;
        } else {
            // The flag expires after 3 units of the Redis helper's timeout, so a second submit of
            // the same order inside that window is rejected as a repeat click.
            redisUtil.set("yyy" + obtainPresReq.getOrganId() + obtainPresReq.getOutLineOrderId(), "1", 3L);
            return false;
        }
    }


    /**
     * 保存处方主表信息
     */
    private DrugMainEntity saveDrugMain(ObtainPresReq obtainPresReq, FromOutlineVO fromOutlineVO, List<DrugRegimenInfoDto> drugList) {
        DrugMainEntity drugMainEntity = new DrugMainEntity();
        if (!StringUtils.isEmpty(obtainPresReq.getOrderSource())) {
            drugMainEntity.setOrderSource(obtainPresReq.getOrderSource());
        }
        String organId = "";
        if (StringUtils.isNotEmpty(obtainPresReq.getOrganId())) {
            organId = obtainPresReq.getOrganId();
        } else {
            // With no organ id in the request, the organ is taken from the prescribing doctor's
            // record, so the doctor id must parse as a long after trimming.
            organId = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(fromOutlineVO.getPresDoctorId().trim())).getOrganId().toString();
        }
        drugMainEntity.setOrganId(organId);
        drugMainEntity.setxId(GenSeqUtils.getUniqueNo());
        drugMainEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugMainEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));

        drugMainEntity.setPresOrgan(obtainPresReq.getAppCode());
        drugMainEntity.setTransactionId(UUIDUtils.getUUID());
        drugMainEntity.setPresDoctorId(fromOutlineVO.getPresDoctorId());
        drugMainEntity.setAdmId(obtainPresReq.getAdmissionId());
        drugMainEntity.setPresDoctorCode(fromOutlineVO.getPresDoctorCode());
        drugMainEntity.setPresDoctorName(fromOutlineVO.getPresDoctorName());
        drugMainEntity.setPresDeptCode(fromOutlineVO.getPresDeptCode());
        drugMainEntity.setPresHisDeptCode(fromOutlineVO.getHisDeptId());
        drugMainEntity.setPresDoctorPhone(fromOutlineVO.getPresDoctorPhone());
        drugMainEntity.setPresDeptName(fromOutlineVO.getPresDeptName());
        DepartmentDetailVo departmentDetailVo = doctorRetmoteManage.queryDeptByDeptCode(fromOutlineVO.getPresDeptCode());
        if (departmentDetailVo != null) {
            drugMainEntity.setStdFirstDeptName(departmentDetailVo.getStdFirstDeptName());
            drugMainEntity.setStdSecondDeptName(departmentDetailVo.getStdSecondDeptName());
        }
        // organId must be numeric here, whichever source it came from.
        QueryOrganDetailVO organDetailVO = doctorRetmoteManage.queryOrganDetail(Integer.valueOf(organId));
        if (Objects.nonNull(organDetailVO)) {
            drugMainEntity.setPresOrganName(organDetailVO.getOrganName());
        }
        drugMainEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        // The species count is the size of this group, not of the whole request.
        drugMainEntity.setDrugSpeciesNum(drugList.size());
        drugMainEntity.setItemStatus(DrugMainStatusEnum.APPROVING.getValue());
        drugMainEntity.setRefundStatus(BaseStatusEnum.VALID_STATUS.getValue());
        drugMainEntity.setRemark(obtainPresReq.getRemark());
        // The expiry is three days after creation time.
        drugMainEntity.setFailureTime(DateTimeUtil.addDay(new Date(), 3)); //处方三天后失效
        drugMainEntity.setDoctorSign(obtainPresReq.getDoctorSign());
        drugMainEntity.setPatientId(fromOutlineVO.getPatientId());
        drugMainEntity.setPatientUserId(fromOutlineVO.getPatientUserId());
        drugMainEntity.setPatientName(fromOutlineVO.getPatientName());
        drugMainEntity.setPatientNo(fromOutlineVO.getPatientNo());
        // Patient gender must be a numeric string, or the whole prescription rolls back.
        drugMainEntity.setPatientGender(Integer.parseInt(fromOutlineVO.getPatientGender()));
        drugMainEntity.setPatientPhone(fromOutlineVO.getPatientPhone());
        // A missing prescription type defaults to western medicine.
        drugMainEntity.setPresType(obtainPresReq.getPresType() == null ? DrugTypeEnum.WM.getValue() : obtainPresReq.getPresType());

        drugMainEntity.setServCode(StringUtils.isEmpty(fromOutlineVO.getServCode()) ? "" : fromOutlineVO.getServCode());
        drugMainEntity.setServCodeName(StringUtils.isEmpty(fromOutlineVO.getServCodeName()) ? "" : fromOutlineVO.getServCodeName());

        PatientInfoRespVO patientInfoRespVO = patientInfoRemoteManage.getPatientInfoById(Long.parseLong(fromOutlineVO.getPatientId().trim()), obtainPresReq.getAppCode(), organId);
        if (Objects.nonNull(patientInfoRespVO)) {
            drugMainEntity.setPatientCredNo(StringUtils.isEmpty(patientInfoRespVO.getCredNo()) ? "" : patientInfoRespVO.getCredNo());
        }
        CardDetailRespVO cardInfoVo = patientInfoRemoteManage.getCardInfo(obtainPresReq.getAppCode(), fromOutlineVO.getPatientNo(), fromOutlineVO.getPatientUserId());
        if (cardInfoVo != null) {
            // The card type code must be numeric when a card is found.
            drugMainEntity.setPatientNoType(Integer.valueOf(cardInfoVo.getCardTypeCode()));
        }
        drugMainEntity.setComplementDrug(StringUtils.isEmpty(obtainPresReq.getComplementDrug()) ? "" : obtainPresReq.getComplementDrug());

        if (StringUtil.isNotEmpty(fromOutlineVO.getBirthDates())) {
            LocalDate today = LocalDate.now();
            // Birth dates must be yyyy-MM-dd; age is counted in whole years, for example a birth
            // date of 2000-06-15 read on 2024-06-14 gives 23.
            LocalDate playerDate = LocalDate.from(DateTimeFormatter.ofPattern("yyyy-MM-dd").parse(fromOutlineVO.getBirthDates().trim()));

            long age = ChronoUnit.YEARS.between(playerDate, today);
            drugMainEntity.setPatientAge(Integer.parseInt(String.valueOf(age)));
        }
        drugMainEntity.setDrugAmount(obtainPresReq.getDrugAmount() == null ? 0 : obtainPresReq.getDrugAmount());
        drugMainEntity.setUseMethod(obtainPresReq.getUseMethod() == null ? 0 : obtainPresReq.getUseMethod());
        drugMainEntity.setDecoction(StringUtils.isEmpty(obtainPresReq.getDecoction()) ? "" : obtainPresReq.getDecoction());
        // The initials come from the organ name, which stays unset when the organ lookup returns
        // null.
        drugMainEntity.setHospitalNameFirstLetter(HanyuPinyinUtil.getFirstLetters(drugMainEntity.getPresOrganName(), HanyuPinyinCaseType.UPPERCASE));
        drugMainEntity.setDiagnoseId(fromOutlineVO.getDiagnoseId());
        drugMainEntity.setHisAdmId(fromOutlineVO.getClincCode());


        log.info("入医嘱表==>drugMainEntity:{}", JSONObject.toJSONString(drugMainEntity));
        return mosDrugMainService.insert(drugMainEntity);
    }

}
