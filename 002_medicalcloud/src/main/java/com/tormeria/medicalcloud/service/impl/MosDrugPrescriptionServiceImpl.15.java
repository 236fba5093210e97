package com.tormeria.medicalcloud.service.impl;

import com.doctor.basedata.api.vo.DepartmentDetailVo;
import com.doctoruser.api.pojo.vo.basedata.organization.QueryOrganDetailVO;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.medicalcloud.common.enums.BaseStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.FeeNameCodeEnum;
import com.tormeria.medicalcloud.common.enums.OwnFlagEnum;
import com.tormeria.medicalcloud.manage.Camanage;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.PatientInfoRemoteManage;
import com.tormeria.medicalcloud.mapper.DiagnosticMapper;
import com.tormeria.medicalcloud.pojo.dto.ObtainPresReq;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoRespVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.FeeItemVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.QueryPrescriptionResVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.RecipeDiagResVo;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.SyncPresReqVO;
import com.tormeria.medicalcloud.service.DiagnosticService;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.MosOutpatientMainRelService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.HanyuPinyinUtil;
import com.tormeria.medicalcloud.utils.RabbitMqUtils;
import com.tormeria.medicalcloud.utils.StringUtil;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MosDrugPrescriptionServiceImpl implements MosDrugPrescriptionService {

    @Autowired
    private MosDrugMainService mosDrugMainService;
    @Autowired
    private DiagnosticService diagnosticService;
    @Autowired
    private MosOutpatientMainRelService outpatientMainRelService;
    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;
    @Autowired
    private PatientInfoRemoteManage patientInfoRemoteManage;
    @Autowired
    private DiagnosticMapper diagnosticMapper;
    @Autowired
    private RabbitTemplate rabbitTemplate;
    @Autowired
    private Camanage camanage;

    private DrugPrescriptionEntity savePresDetail(String mainId, QueryPrescriptionResVO resVO,
                                                  String admId, String presId, Integer patientNoType) {
        BigDecimal totalPrice = BigDecimal.ZERO;        //处方总金额
        DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
        drugPrescriptionEntity.setxId(presId);
        drugPrescriptionEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setMainId(mainId);
        drugPrescriptionEntity.setAdmId(admId);
        // The first fee item supplies the recipe date, own flag, fee-name check and create flag,
        // so the fee item list must hold at least one item; an empty list throws here before the
        // emptiness check below is reached.
        drugPrescriptionEntity.setRecipeDate(resVO.getFeeItem().getFeeItemList().get(0).getMoDate().replaceFirst("T", " "));//开立时间
        drugPrescriptionEntity.setHisRecipeNo(resVO.getRecipeNO());
        drugPrescriptionEntity.setDrugKindCount(resVO.getFeeItem().getFeeItemList().size());
        // Patient number type 0 always stores own flag 0; otherwise 3 is stored only when the
        // first item's own flag matches the medical value, and 0 in every other case.
        if (patientNoType == 0) {
            drugPrescriptionEntity.setOwnFlag(0);
        } else {
            drugPrescriptionEntity.setOwnFlag(OwnFlagEnum.MEDICAL.getValue().toString().equals(resVO.getFeeItem().getFeeItemList().get(0).getOwnFlag()) ? 3 : 0);
        }
        // Fee type must be a numeric string; null or text throws NumberFormatException.
        drugPrescriptionEntity.setFeeType(Integer.valueOf(resVO.getFeeType()));
        drugPrescriptionEntity.setPresType(DrugTypeEnum.WCTM.getValue());//默认西药
        // Western medicine is the default; it is switched to Chinese medicine only when the first
        // item's fee name is the Chinese medicine code, so mixed lists are typed by their first
        // item.
        if (CollectionUtils.isNotEmpty(resVO.getFeeItem().getFeeItemList()) &&
                FeeNameCodeEnum.CM.getValue().equals(resVO.getFeeItem().getFeeItemList().get(0).getFeeName())) {//取第一个数据来判断
            drugPrescriptionEntity.setPresType(DrugTypeEnum.CM.getValue());
        }
        drugPrescriptionEntity.setCreatFlag(resVO.getFeeItem().getFeeItemList().get(0).getCreatFlag());
        /**
         * 获取处方总金额
         */
        for (FeeItemVO item : resVO.getFeeItem().getFeeItemList()) {
            // Each cost is parsed as a decimal string; a null or non-numeric cost throws and
            // nothing is inserted. Summing in BigDecimal keeps the total free of float rounding.
            totalPrice = totalPrice.add(new BigDecimal(item.getCost()));
            // Both prices are recomputed after every item, so only the final values count: store
            // price keeps 4 decimals, price 2, both half-up (e.g. 12.34567 becomes 12.3457 and
            // 12.35).
            drugPrescriptionEntity.setStorePrice(totalPrice.setScale(4, BigDecimal.ROUND_HALF_UP));
            drugPrescriptionEntity.setPrice(totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
        }

        return insert(drugPrescriptionEntity);
    }

    private DrugMainEntity saveMainDetail(String mainId, ObtainPresReq obtainPresReq, FromOutlineVO fromOutlineVO,
                                          QueryPrescriptionResVO resVO, String dataStr, Integer patientNoType) {
        DrugMainEntity drugMainEntity = new DrugMainEntity();
        drugMainEntity.setxId(mainId);
        drugMainEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugMainEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugMainEntity.setPresOrgan(obtainPresReq.getAppCode());
        drugMainEntity.setOrganId(obtainPresReq.getOrganId());
        drugMainEntity.setTransactionId(UUIDUtils.getUUID());
        drugMainEntity.setPresDoctorId(fromOutlineVO.getPresDoctorId());
        drugMainEntity.setPresDoctorCode(fromOutlineVO.getPresDoctorCode());
        drugMainEntity.setPresDoctorName(fromOutlineVO.getPresDoctorName());
        drugMainEntity.setPresDeptCode(fromOutlineVO.getPresDeptCode());
        drugMainEntity.setPresDoctorPhone("");
        drugMainEntity.setPresDeptName(fromOutlineVO.getPresDeptName());
        DepartmentDetailVo departmentDetailVo = doctorRetmoteManage.queryDeptByDeptCode(fromOutlineVO.getPresDeptCode());
        if (departmentDetailVo != null) {
            drugMainEntity.setStdFirstDeptName(departmentDetailVo.getStdFirstDeptName());
            drugMainEntity.setStdSecondDeptName(departmentDetailVo.getStdSecondDeptName());
        }
        // The organ id must be numeric; a non-numeric id throws before anything is saved.
        QueryOrganDetailVO organDetailVO = doctorRetmoteManage.queryOrganDetail(Integer.valueOf(obtainPresReq.getOrganId()));
        if (organDetailVO != null) {
            drugMainEntity.setPresOrganName(organDetailVO.getOrganName());
        }
        drugMainEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        drugMainEntity.setDrugSpeciesNum(resVO.getFeeItem().getFeeItemList().size());
        drugMainEntity.setItemStatus(DrugMainStatusEnum.APPROVING.getValue());
        drugMainEntity.setRefundStatus(BaseStatusEnum.VALID_STATUS.getValue());   //无退款默认值
        drugMainEntity.setRemark(obtainPresReq.getRemark());
        drugMainEntity.setPatientId(fromOutlineVO.getPatientId());
        drugMainEntity.setPatientUserId(fromOutlineVO.getPatientUserId());
        drugMainEntity.setPatientName(fromOutlineVO.getPatientName());
        drugMainEntity.setPatientNo(fromOutlineVO.getPatientNo());
        drugMainEntity.setPatientNoType(patientNoType);
        //这里要加转换
        drugMainEntity.setPatientGender(Integer.parseInt(fromOutlineVO.getPatientGender()));
        drugMainEntity.setPatientPhone(fromOutlineVO.getPatientPhone());
        // The request's prescription type is used unless it is null, but the first fee item's
        // Chinese medicine code still overrides it.
        drugMainEntity.setPresType(obtainPresReq.getPresType() == null ? DrugTypeEnum.WCTM.getValue() : obtainPresReq.getPresType());
        if (CollectionUtils.isNotEmpty(resVO.getFeeItem().getFeeItemList()) &&
                FeeNameCodeEnum.CM.getValue().equals(resVO.getFeeItem().getFeeItemList().get(0).getFeeName())) {//取第一个数据来判断
            drugMainEntity.setPresType(DrugTypeEnum.CM.getValue());
        }
        drugMainEntity.setServCode(StringUtils.isEmpty(fromOutlineVO.getServCode()) ? "" : fromOutlineVO.getServCode());
        drugMainEntity.setServCodeName(StringUtils.isEmpty(fromOutlineVO.getServCodeName()) ? "" : fromOutlineVO.getServCodeName());
        drugMainEntity.setMedicalRecordNo(fromOutlineVO.getMedicalRecordNo());
        // This blanks the remark copied from the request a few lines above, so the stored remark
        // is always empty.
        drugMainEntity.setRemark("");
        // 查询印章
        drugMainEntity.setDoctorSign(camanage.getStamp(fromOutlineVO.getPresDoctorId(), obtainPresReq.getAppCode()));
        drugMainEntity.setObtainTime(dataStr);
        Date registerTime = fromOutlineVO.getRegisterTime();
        Calendar calendar = Calendar.getInstance();
        // A null register time makes this throw, so every caller must supply one.
        calendar.setTime(registerTime);
        // Failure time is the register time plus two calendar days, set to 17:00:00; a
        // registration at 2024-01-01 09:30 expires at 2024-01-03 17:00. Milliseconds are kept from
        // the register time.
        calendar.add(Calendar.DATE, 2);//注册时间加两天
        calendar.set(Calendar.HOUR_OF_DAY, 17);//下午五点
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        drugMainEntity.setFailureTime(calendar.getTime());
        if (drugMainEntity.getFailureTime().after(new Date())) {//判断失效时间是否在当前时间之后
            // The delay is the whole seconds from now to the failure time, so the queued message
            // fires at the cutoff; this branch runs only when that time is still ahead, keeping
            // the delay positive.
            RabbitMqUtils.senderDelayedPrescriptionOrder(rabbitTemplate, mainId, DateUtils.getSecondOfTwoDate(new Date(), drugMainEntity.getFailureTime()).intValue());
        } else {
            // A failure time already past means the prescription is stored as useless from the
            // start and no delayed message is queued.
            drugMainEntity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
        }
        PatientInfoRespVO patientInfoRespVO = patientInfoRemoteManage.getPatientInfoById
                (fromOutlineVO.getPatientId().trim(), obtainPresReq.getAppCode(), obtainPresReq.getOrganId());
        if (patientInfoRespVO != null) {
            drugMainEntity.setPatientCredNo(StringUtils.isEmpty(patientInfoRespVO.getCredNo()) ? "" : patientInfoRespVO.getCredNo());//身份证号
        }
        if (StringUtil.isNotEmpty(fromOutlineVO.getBirthDates())) {
            LocalDate today = LocalDate.now();
            // Birth dates must be exactly yyyy-MM-dd after trimming; any other format throws
            // DateTimeParseException.
            LocalDate playerDate = LocalDate.from(DateTimeFormatter.ofPattern("yyyy-MM-dd").parse(fromOutlineVO.getBirthDates().trim()));
            //当计算两个日期间所差的年时 不要使用Period
            long age = ChronoUnit.YEARS.between(playerDate, today);
            drugMainEntity.setPatientAge(Integer.parseInt(String.valueOf(age)));
        }
        // The pinyin initials are derived from the organ name, so they are set only when the organ
        // lookup returned a non-empty name.
        if (StringUtils.isNotEmpty(drugMainEntity.getPresOrganName())) {
            drugMainEntity.setHospitalNameFirstLetter(HanyuPinyinUtil.getFirstLetters(drugMainEntity.getPresOrganName(), HanyuPinyinCaseType.UPPERCASE));
        }

        return mosDrugMainService.insert(drugMainEntity);
    }

    /**
     * Links the main record to the offline order, admission and HIS registration number, with its
     * own generated id.
     */
    void saveOutpatientMainRelDetail(String mainId, SyncPresReqVO vo, FromOutlineVO fromOutlineVO) {
        MosOutpatientMainRelEntity mosOutpatientMainRelEntity = new MosOutpatientMainRelEntity();
        mosOutpatientMainRelEntity.setMainId(mainId);
        mosOutpatientMainRelEntity.setXId(GenSeqUtils.getUniqueNo());
        mosOutpatientMainRelEntity.setAdmissionId(vo.getAdmissionId());
        mosOutpatientMainRelEntity.setOrderId(vo.getOutLineOrderId());
        mosOutpatientMainRelEntity.setAppCode(vo.getAppCode());
        mosOutpatientMainRelEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        mosOutpatientMainRelEntity.setDiseaseDescription(fromOutlineVO.getDescription());
        mosOutpatientMainRelEntity.setXCreateTime(DateUtils.getThisDateTime(new Date()));
        mosOutpatientMainRelEntity.setXUpdateTime(DateUtils.getThisDateTime(new Date()));
        mosOutpatientMainRelEntity.setMedicalRecordNo(fromOutlineVO.getMedicalRecordNo());
        mosOutpatientMainRelEntity.setHisRegNo(vo.getClinicCode());
        outpatientMainRelService.insert(mosOutpatientMainRelEntity);
    }


    private DiagnosticEntity saveDiagnosticDetail(String appCode, FromOutlineVO fromOutlineVO,
                                                  List<RecipeDiagResVo> recipeDiagList) {
        DiagnosticEntity diagnosticEntity = new DiagnosticEntity();
        diagnosticEntity.setxId(GenSeqUtils.getUniqueNo());
        diagnosticEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        diagnosticEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        diagnosticEntity.setDoctorCode(fromOutlineVO.getPresDoctorCode());
        diagnosticEntity.setDoctorName(fromOutlineVO.getPresDoctorName());
        diagnosticEntity.setOrganCode(appCode);
        // The admission id here is freshly generated rather than taken from a visit.
        diagnosticEntity.setAdmId(GenSeqUtils.getUniqueNo());
        diagnosticEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        String icdName = "";
        String icdCode = "";
        for (RecipeDiagResVo recipeDiagResVo : recipeDiagList) {
            // Each diagnosis name and id is followed by a semicolon; two diagnoses give "A;B;" and
            // "X;Y;".
            icdName = new StringBuffer(icdName).append(recipeDiagResVo.getDiagName()).append(";").toString();
            icdCode = new StringBuffer(icdCode).append(recipeDiagResVo.getDiagId()).append(";").toString();
        }
        // Only the name string loses its trailing semicolon, giving "A;B", while the code keeps
        // "X;Y;". An empty list leaves both empty.
        if (!icdName.isEmpty()) {
            icdName = icdName.substring(0, icdName.length() - 1);
        }
        diagnosticEntity.setIcdName(icdName);
        diagnosticEntity.setIcdCode(icdCode);
        diagnosticEntity.setDiagnostic(icdName);
        return diagnosticService.insert(diagnosticEntity);
    }

    private void updateDiagnostic(DrugMainEntity mainEntity, DrugPrescriptionEntity prescriptionEntity,
                                  List<QueryPrescriptionResVO> resVOList) {
        String icdName = "";
        String icdCode = "";
        // The diagnostic row is found by the prescription's admission id; if none exists, the
        // first matching recipe causes a NullPointerException on the setters below.
        DiagnosticEntity diagnosticEntity = diagnosticMapper.getById(prescriptionEntity.getAdmId());
        for (QueryPrescriptionResVO vo : resVOList) {
            // Only the first response whose recipe number matches the stored HIS recipe number is
            // applied; later duplicates are skipped by the break.
            if (prescriptionEntity.getHisRecipeNo().equals(vo.getRecipeNO())) {
                for (RecipeDiagResVo recipeDiagResVo : vo.getRecipeDiag().getRecipeDiagList()) {
                    icdName = new StringBuffer(icdName).append(recipeDiagResVo.getDiagName()).append(";").toString();
                    icdCode = new StringBuffer(icdCode).append(recipeDiagResVo.getDiagId()).append(";").toString();
                }
                if (!icdName.isEmpty()) {
                    icdName = icdName.substring(0, icdName.length() - 1);
                }
                diagnosticEntity.setIcdName(icdName);
                diagnosticEntity.setIcdCode(icdCode);
                diagnosticEntity.setDiagnostic(icdName);
                diagnosticEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                diagnosticMapper.updateById(diagnosticEntity);
                break;
            }
        }
    }
}
