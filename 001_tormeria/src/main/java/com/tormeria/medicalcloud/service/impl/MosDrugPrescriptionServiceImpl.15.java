package com.tormeria.medicalcloud.service.impl;

import com.doctor.basedata.api.vo.DepartmentDetailVo;
import com.doctoruser.api.pojo.vo.basedata.organization.QueryOrganDetailVO;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.medicalcloud.common.enums.BaseStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.FeeNameCodeEnum;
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


    /**
     * Builds and inserts the main prescription record for mainId. It may also queue a delayed
     * expiry message. Unless the expiry has already passed, the record starts as VALID and
     * APPROVING.
     */
    private DrugMainEntity saveMainDetail(String mainId,
                                          ObtainPresReq obtainPresReq,
                                          FromOutlineVO fromOutlineVO,
                                          QueryPrescriptionResVO resVO,
                                          String dataStr,
                                          Integer patientNoType) {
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
        drugMainEntity.setPresDoctorPhone(fromOutlineVO.getPresDoctorPhone());
        drugMainEntity.setPresDeptName(fromOutlineVO.getPresDeptName());

        DepartmentDetailVo departmentDetailVo = doctorRetmoteManage.queryDeptByDeptCode(fromOutlineVO.getPresDeptCode());
        if (departmentDetailVo != null) {
            drugMainEntity.setStdFirstDeptName(departmentDetailVo.getStdFirstDeptName());
            drugMainEntity.setStdSecondDeptName(departmentDetailVo.getStdSecondDeptName());
        }
        // organId must be a numeric string, or Integer.valueOf throws. When the organ lookup
        // returns null, presOrganName stays unset and the pinyin initials below are skipped.
        QueryOrganDetailVO organDetailVO = doctorRetmoteManage.queryOrganDetail(Integer.valueOf(obtainPresReq.getOrganId()));
        if (organDetailVO != null) {
            drugMainEntity.setPresOrganName(organDetailVO.getOrganName());
        }

        drugMainEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        // getFeeItemList() must be non-null here. Otherwise size() throws before the emptiness
        // check further down is reached.
        drugMainEntity.setDrugSpeciesNum(resVO.getFeeItem().getFeeItemList().size());
        drugMainEntity.setItemStatus(DrugMainStatusEnum.APPROVING.getValue());
        drugMainEntity.setRefundStatus(BaseStatusEnum.VALID_STATUS.getValue());
        drugMainEntity.setRemark(obtainPresReq.getRemark());

        drugMainEntity.setPatientId(fromOutlineVO.getPatientId());
        drugMainEntity.setPatientUserId(fromOutlineVO.getPatientUserId());
        drugMainEntity.setPatientName(fromOutlineVO.getPatientName());
        drugMainEntity.setPatientNo(fromOutlineVO.getPatientNo());
        drugMainEntity.setPatientNoType(patientNoType);
        // The gender string must be numeric. Null or non-digit text makes parseInt throw
        // NumberFormatException.
        drugMainEntity.setPatientGender(Integer.parseInt(fromOutlineVO.getPatientGender()));
        drugMainEntity.setPatientPhone(fromOutlineVO.getPatientPhone());
        drugMainEntity.setPresType(obtainPresReq.getPresType() == null ? DrugTypeEnum.WCTM.getValue() : obtainPresReq.getPresType());
        // The presType chosen above is replaced by CM when the first fee item's fee name matches
        // the CM fee code. Only the first item is checked.
        if (CollectionUtils.isNotEmpty(resVO.getFeeItem().getFeeItemList()) && FeeNameCodeEnum.CM.getValue().equals(resVO.getFeeItem().getFeeItemList().get(0).getFeeName())) {
            drugMainEntity.setPresType(DrugTypeEnum.CM.getValue());
        }


        // Null or empty service code and name are saved as "" rather than null.
        drugMainEntity.setServCode(StringUtils.isEmpty(fromOutlineVO.getServCode()) ? "" : fromOutlineVO.getServCode());
        drugMainEntity.setServCodeName(StringUtils.isEmpty(fromOutlineVO.getServCodeName()) ? "" : fromOutlineVO.getServCodeName());
        drugMainEntity.setMedicalRecordNo(fromOutlineVO.getMedicalRecordNo());
        // This blanks the remark that was copied from the request above, so the stored remark is
        // always empty.
        drugMainEntity.setRemark("");

        drugMainEntity.setDoctorSign(camanage.getStamp(fromOutlineVO.getPresDoctorId(),obtainPresReq.getAppCode()));

        drugMainEntity.setObtainTime(dataStr);


        // The expiry is two calendar days after registration, at 17:00:00 local time. For example,
        // a registration on the 10th at 09:30 expires on the 12th at 17:00. Milliseconds carry
        // over from registerTime. A null registerTime makes setTime throw.
        Date registerTime = fromOutlineVO.getRegisterTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(registerTime);
        calendar.add(Calendar.DATE, 2);

        calendar.set(Calendar.HOUR_OF_DAY, 17);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        drugMainEntity.setFailureTime(calendar.getTime());

        // The delayed message is queued only while the expiry is still in the future, and its
        // delay is the number of seconds left until then. Otherwise the record is stored already
        // marked useless, and no message is queued.
        if(drugMainEntity.getFailureTime().after(new Date())){
            RabbitMqUtils.senderDelayedPrescriptionOrder(rabbitTemplate, mainId, DateUtils.getSecondOfTwoDate(new Date(),drugMainEntity.getFailureTime()).intValue());
        }else{
            drugMainEntity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
        }

        //设置患者身份证
        PatientInfoRespVO patientInfoRespVO = patientInfoRemoteManage.getPatientInfoById(Long.parseLong(fromOutlineVO.getPatientId().trim()), obtainPresReq.getAppCode(), obtainPresReq.getOrganId());
        if (patientInfoRespVO != null) {
            drugMainEntity.setPatientCredNo(StringUtils.isEmpty(patientInfoRespVO.getCredNo()) ? "" : patientInfoRespVO.getCredNo());
        }

        if (StringUtil.isNotEmpty(fromOutlineVO.getBirthDates())) {
            LocalDate today = LocalDate.now();
            // Birth dates must be exactly yyyy-MM-dd. Any other format makes parse throw. The age
            // counts only full years, so someone born 2000-06-15 is 23 on 2024-06-14.
            LocalDate playerDate = LocalDate.from(DateTimeFormatter.ofPattern("yyyy-MM-dd").parse(fromOutlineVO.getBirthDates().trim()));
            long age = ChronoUnit.YEARS.between(playerDate, today);

            drugMainEntity.setPatientAge(Integer.parseInt(String.valueOf(age)));
        }

        if (StringUtils.isNotEmpty(drugMainEntity.getPresOrganName())) {
            drugMainEntity.setHospitalNameFirstLetter(HanyuPinyinUtil.
                    getFirstLetters(drugMainEntity.getPresOrganName(), HanyuPinyinCaseType.UPPERCASE));
        }


        return mosDrugMainService.insert(drugMainEntity);
    }


    void saveOutpatientMainRelDetail(String mainId, SyncPresReqVO vo, FromOutlineVO fromOutlineVO) {
        MosOutpatientMainRelEntity mosOutpatientMainRelEntity = new MosOutpatientMainRelEntity();
        mosOutpatientMainRelEntity.setMainId(mainId);
        // Each call inserts a new relation row with a new unique xId. Nothing here checks whether
        // mainId is already linked.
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


    /**
     * Saves one diagnosis row whose names and codes join every entry of recipeDiagList.
     * recipeDiagList must hold at least one entry.
     */
    private DiagnosticEntity saveDiagnosticDetail(String appCode, FromOutlineVO fromOutlineVO, List<RecipeDiagResVo> recipeDiagList) {
        DiagnosticEntity diagnosticEntity = new DiagnosticEntity();
        diagnosticEntity.setxId(GenSeqUtils.getUniqueNo());
        diagnosticEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        diagnosticEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));

        diagnosticEntity.setDoctorCode(fromOutlineVO.getPresDoctorCode());
        diagnosticEntity.setDoctorName(fromOutlineVO.getPresDoctorName());
        diagnosticEntity.setOrganCode(appCode);

        // admId is a fresh unique number generated here, separate from xId. It is not taken from
        // fromOutlineVO.
        diagnosticEntity.setAdmId(GenSeqUtils.getUniqueNo());
        diagnosticEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());

        String icdName = "";
        String icdCode = "";
        for (RecipeDiagResVo recipeDiagResVo : recipeDiagList) {
            icdName = new StringBuffer(icdName).append(recipeDiagResVo.getDiagName()).append(";").toString();
            icdCode = new StringBuffer(icdCode).append(recipeDiagResVo.getDiagId()).append(";").toString();
        }
        // Drops only the final ";" from the names, e.g. "A;B;" becomes "A;B". The codes keep their
        // trailing ";". An empty diagnosis list makes length() - 1 equal -1, and substring then
        // throws StringIndexOutOfBoundsException.
        icdName = icdName.substring(0, icdName.length() - 1);
        diagnosticEntity.setIcdName(icdName);
        diagnosticEntity.setIcdCode(icdCode);
        diagnosticEntity.setDiagnostic(icdName);

        return diagnosticService.insert(diagnosticEntity);
    }

    /**
     * Rebuilds the ICD names and codes of the diagnosis row linked by admId, using the first HIS
     * record whose recipe number equals the prescription's hisRecipeNo. hisRecipeNo must be
     * non-null.
     */
    private void updateDiagnostic(DrugMainEntity mainEntity, DrugPrescriptionEntity prescriptionEntity, List<QueryPrescriptionResVO> resVOList) {
        //更新诊断信息
        String icdName = "";
        String icdCode = "";
        // The diagnosis row is fetched even when no record in resVOList matches the HIS recipe
        // number. In that case nothing is updated.
        DiagnosticEntity diagnosticEntity = diagnosticMapper.getById(prescriptionEntity.getAdmId());
        for (QueryPrescriptionResVO vo : resVOList) {
            if (!prescriptionEntity.getHisRecipeNo().equals(vo.getRecipeNO())) {
                continue;
            }
            for (RecipeDiagResVo recipeDiagResVo : vo.getRecipeDiag().getRecipeDiagList()) {
                icdName = new StringBuffer(icdName).append(recipeDiagResVo.getDiagName()).append(";").toString();
                icdCode = new StringBuffer(icdCode).append(recipeDiagResVo.getDiagId()).append(";").toString();
            }
            // icdName and icdCode are declared outside the loop, but the break below means only
            // one record with a matching recipe number is ever folded in. The trailing ";" is
            // dropped from the names only, not the codes. A matching record with no diagnoses
            // makes substring throw.
            icdName = icdName.substring(0, icdName.length() - 1);
            diagnosticEntity.setIcdName(icdName);
            diagnosticEntity.setIcdCode(icdCode);
            diagnosticEntity.setDiagnostic(icdName);
            diagnosticEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));

            diagnosticMapper.updateById(diagnosticEntity);
            break;
        }


    }
}
