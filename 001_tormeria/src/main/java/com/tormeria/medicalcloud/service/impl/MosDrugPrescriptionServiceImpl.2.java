package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.TJAuditStatusEnum;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.DrugMainManage;
import com.tormeria.medicalcloud.manage.MainManage;
import com.tormeria.medicalcloud.manage.PatientInfoRemoteManage;
import com.tormeria.medicalcloud.mapper.IcdItemMapper;
import com.tormeria.medicalcloud.pojo.dto.DrugRegimenInfoDto;
import com.tormeria.medicalcloud.pojo.dto.ObtainPresReq;
import com.tormeria.medicalcloud.pojo.dto.audit.AuditMainCheckInfoResDTO;
import com.tormeria.medicalcloud.pojo.dto.audit.AuditMainCheckOutputResDTO;
import com.tormeria.medicalcloud.pojo.dto.audit.AuditMainPresInfoResDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugFrequencyEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUnitEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUsageEntity;
import com.tormeria.medicalcloud.pojo.entity.IcdItemEntity;
import com.tormeria.medicalcloud.pojo.vo.CardDetailsInfoRespVO;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.GetDiagnosticVo;
import com.tormeria.medicalcloud.pojo.vo.audit.AuditMainAdviceReqVO;
import com.tormeria.medicalcloud.pojo.vo.audit.AuditMainAdvicesReqVO;
import com.tormeria.medicalcloud.pojo.vo.audit.AuditMainCheckInputReqVO;
import com.tormeria.medicalcloud.pojo.vo.audit.AuditMainDiagnosisReqVO;
import com.tormeria.medicalcloud.pojo.vo.audit.AuditMainDoctorReqVO;
import com.tormeria.medicalcloud.pojo.vo.audit.AuditMainPatientReqVO;
import com.tormeria.medicalcloud.pojo.vo.audit.MainAuditResultVO;
import com.tormeria.medicalcloud.service.DrugFrequencyService;
import com.tormeria.medicalcloud.service.DrugItemService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.MosDrugUnitService;
import com.tormeria.medicalcloud.service.MosDrugUsageService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.RedisUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MosDrugPrescriptionServiceImpl  implements  MosDrugPrescriptionService {

    private static final Logger log = LoggerFactory.getLogger(MosDrugPrescriptionServiceImpl.class);

    @Autowired
    private DrugItemService drugItemService;


    @Autowired
    private DrugFrequencyService drugFrequencyService;

    @Autowired
    private MosDrugUsageService drugUsageService;

    @Autowired
    private MosDrugUnitService drugUnitService;

    @Autowired
    private DrugMainManage drugMainManage;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    @Autowired
    private RedisUtil redisUtil;

    @Autowired
    private IcdItemMapper icdItemMapper;

    @Autowired
    private PatientInfoRemoteManage patientInfoRemoteManage;

    @Autowired
    private MainManage mainManage;


    @Override
    public BaseResponse<Object> checkPrescription(ObtainPresReq obtainPresReq) {

        if (obtainPresReq == null || CollectionUtils.isEmpty(obtainPresReq.getDrugRegimenInfoDtoList())){

            return BaseResponse.error("请选择药品");
        }
        log.info("准备审核处方、调用天际接口,入参为：{}", JSON.toJSONString(obtainPresReq));
        //调用复诊接口，查询当前患者医生信息
        log.info("调用复诊接口，查询当前患者医生信息");

        FromOutlineVO fromOutlineVO = drugMainManage.getOutLineInfo(obtainPresReq.getOutLineOrderId(),obtainPresReq.getAdmissionId(),obtainPresReq.getAppCode());
        log.info("复诊数据为:{}",JSON.toJSONString(fromOutlineVO));

        if (fromOutlineVO==null){
            return BaseResponse.error("获取在线复诊信息异常");
        }


        // This runs only after the visit lookup has succeeded, and before any ids are made or
        // anything is cached.
        if (isRepeatPrescribe(obtainPresReq)){
            return BaseResponse.error("请勿重复点击");
        }
        CardDetailsInfoRespVO cardDetailRespVO = patientInfoRemoteManage.getPatientHisCardInfo(fromOutlineVO.getPatientNo());
        if (Objects.isNull(cardDetailRespVO)){
            return BaseResponse.error("该患者没有实体就诊卡！");
        }

        // The cache key joins the prescribing doctor, the patient, the order id and the admission
        // id with "&&&". A second check for the same visit therefore finds the earlier attempt
        // under the same key.
        String key = fromOutlineVO.getPresDoctorId()+"&&&"+fromOutlineVO.getPatientId()+"&&&"+obtainPresReq.getOutLineOrderId()+"&&&"+obtainPresReq.getAdmissionId();
        String value = (String)redisUtil.get(key);
        ObtainPresReq obtainPresReqOld = JSON.parseObject(value,ObtainPresReq.class);
        // On a cache hit, the earlier mainId and prescriptionId are reused. A drug already seen
        // keeps its detailId, and only new drugs get a fresh one. This keeps the ids sent on a
        // re-check the same as the first time.
        if (StringUtils.isNotEmpty(value) && obtainPresReqOld!=null){

            log.info("找到缓存中的处方信息");

            obtainPresReq.setMainId(obtainPresReqOld.getMainId());
            obtainPresReq.setPrescriptionId(obtainPresReqOld.getPrescriptionId());
            obtainPresReq.getDrugRegimenInfoDtoList().forEach(s->{
                for(DrugRegimenInfoDto drugRegimenInfoDto:obtainPresReqOld.getDrugRegimenInfoDtoList()){

                    // The drug ids are matched ignoring case. The break keeps the first match when
                    // the cached list holds the same drug twice.
                    if (drugRegimenInfoDto.getDrugId().equalsIgnoreCase(s.getDrugId())){
                        s.setDetailId(drugRegimenInfoDto.getDetailId());
                        break;
                    }

                }
                // A drug with no match in the cache, or whose cached detailId is empty, gets a new
                // unique number.
                s.setDetailId(StringUtils.isEmpty(s.getDetailId())? GenSeqUtils.getUniqueNo():s.getDetailId());
            });

        }else {
            log.info("当前缓存中没有处方信息，准备创建");

            String mainId = GenSeqUtils.getUniqueNo();
            String preId = GenSeqUtils.getUniqueNo();


            log.info("生成MainID：{}，preID：{}",mainId,preId);
            obtainPresReq.setMainId(mainId);
            obtainPresReq.setPrescriptionId(preId);
            obtainPresReq.getDrugRegimenInfoDtoList().forEach(s->{
                s.setDetailId(GenSeqUtils.getUniqueNo());
            });
        }
        log.info("准备封装数据");
        AuditMainCheckInputReqVO mainCheckInputReqVO = new AuditMainCheckInputReqVO();
        //封装入参

        //获取患者信息
        AuditMainPatientReqVO patientReqVO = getAuditMainPatientReqVO(obtainPresReq, fromOutlineVO);
        patientReqVO.setId(cardDetailRespVO.getOrganPmi());
        mainCheckInputReqVO.setAuditMainPatientReqVO(patientReqVO);
        log.info("准备患者数据成功");
        //获取医生信息
        DoctorEntityInfoVO doctorEntityInfoVO = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(fromOutlineVO.getPresDoctorId()));
        if (Objects.isNull(doctorEntityInfoVO)){
            return BaseResponse.error("当前开药的医生不存在");
        }

        AuditMainDoctorReqVO doctorReqVO = getAuditMainDoctorReqVO(fromOutlineVO, doctorEntityInfoVO);
        mainCheckInputReqVO.setAuditMainDoctorReqVO(doctorReqVO);
        log.info("准备医生数据成功");
        //获取获取诊断信息
        AuditMainDiagnosisReqVO diagnosisReqVO = getAuditMainDiagnosisReqVO(obtainPresReq);
        mainCheckInputReqVO.setAuditMainDiagnosisReqVO(diagnosisReqVO);
        log.info("准备诊断数据成功");

        //封装药品信息
        AuditMainAdvicesReqVO advicesReqVO = getAuditMainAdvicesReqVO(obtainPresReq, fromOutlineVO, doctorEntityInfoVO);
        mainCheckInputReqVO.setAuditMainAdvicesReqVO(advicesReqVO);
        log.info("准备药品数据成功");



        //调用天际接口
        AuditMainCheckOutputResDTO dto =   mainManage.checkMain(mainCheckInputReqVO);
        // The result is put on the request before the null check. When the audit returns null, the
        // method returns an error and nothing is written to the cache.
        obtainPresReq.setAuditMainCheckOutputResDTO(dto);

        if (Objects.isNull(dto)){
            return  BaseResponse.error("调用天际神方接口返回数据为空");
        }

        MainAuditResultVO auditResultVO = new MainAuditResultVO();

        // Turns each warning's WARNING_LEVEL code into a numeric value through TJAuditStatusEnum,
        // so the sorts that follow can compare them.
        dto.getPresInfoResDTOList().stream().filter(d-> CollectionUtils.isNotEmpty(d.getCheckInfo())).forEach(s->{
            s.getCheckInfo().forEach(d->{
                d.setWARNING_LEVEL_VALUE(TJAuditStatusEnum.getStatus(d.getWARNING_LEVEL()).getValue());
            });

        });

        // Sorts each prescription's warnings by WARNING_LEVEL_VALUE in descending order. This must
        // run after the values are filled in at 194, or the comparator reads unset values.
        dto.getPresInfoResDTOList().stream().filter(d-> CollectionUtils.isNotEmpty(d.getCheckInfo())).forEach(s->{
            s.getCheckInfo().sort((x,y)-> Integer.compare(y.getWARNING_LEVEL_VALUE(),x.getWARNING_LEVEL_VALUE()));
        });


        // Sorts prescriptions so the one whose top warning level is highest comes first. An entry
        // with no check info counts as 0. This depends on the sort at 201, which put the highest
        // level at get(0) of each check list.
        dto.getPresInfoResDTOList().sort((x,y)-> Integer.compare(CollectionUtils.isEmpty(y.getCheckInfo())?0:y.getCheckInfo().get(0).getWARNING_LEVEL_VALUE(),
                CollectionUtils.isEmpty(x.getCheckInfo())?0:x.getCheckInfo().get(0).getWARNING_LEVEL_VALUE()));

        dto.getPresInfoResDTOList().forEach(s->{
            // Builds one warning string. For each prescription that has warnings, it appends the
            // drug name, then its warnings joined by "，", then a trailing "，". Prescriptions with
            // no warnings leave the text as it is. The text starts from whatever getWarningInfo()
            // holds on a new MainAuditResultVO.
            auditResultVO.setWarningInfo(CollectionUtils.isNotEmpty(s.getCheckInfo())?auditResultVO.getWarningInfo()+s.getDRUG_LO_NAME()
                    +s.getCheckInfo().stream().map(AuditMainCheckInfoResDTO::getWARNING_INFO).collect(Collectors.joining("，"))+"，":auditResultVO.getWarningInfo());
        });

        // The level of the whole result is taken from the first prescription only. It falls back
        // to LOGICAL's desc when that entry has no check info. This is only right because of the
        // sort at 206. It also assumes the list is non-empty, since get(0) on an empty list
        // throws.
        auditResultVO.setWarningLevel(dto.getPresInfoResDTOList().get(0)!=null ? (CollectionUtils.isNotEmpty(dto.getPresInfoResDTOList().get(0).getCheckInfo())? dto.getPresInfoResDTOList().get(0).getCheckInfo().get(0).getWARNING_LEVEL():TJAuditStatusEnum.LOGICAL.getDesc()):TJAuditStatusEnum.LOGICAL.getDesc());


        auditResultVO.setWarningLevelDesc(TJAuditStatusEnum.getStatus(auditResultVO.getWarningLevel()).name());
        auditResultVO.setWarningShow(TJAuditStatusEnum.getStatus(auditResultVO.getWarningLevel()).getInfo());

        obtainPresReq.setMainAuditResultVO(auditResultVO);

        log.info("生成数据，所以更新到缓存中。");
        //重新再次更新。
        log.info("保存请求对象数据");
        obtainPresReq.setMainCheckInputReqVO(mainCheckInputReqVO);
        // The whole request is saved together with the ids, the audit input and the result, for
        // 86400 seconds (24 × 60 × 60, one day). Later calls inside that window reuse the ids.
        redisUtil.set(key,JSON.toJSONString(obtainPresReq),24*60*60L);

        return BaseResponse.success( auditResultVO);
    }


    /**
     * 封装药品信息 处方信息
     */
    private AuditMainAdvicesReqVO getAuditMainAdvicesReqVO(ObtainPresReq obtainPresReq, FromOutlineVO fromOutlineVO, DoctorEntityInfoVO doctorEntityInfoVO) {
        AuditMainAdvicesReqVO advicesReqVO = new AuditMainAdvicesReqVO();
        advicesReqVO.setPrescRemark(obtainPresReq.getRemark());
        // The prescription type is "1" only when presType equals DrugTypeEnum.CM's value. A null
        // or any other type gives "0".
        advicesReqVO.setPrescType(obtainPresReq.getPresType()==null?"0":(DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType())?"1":"0"));
        advicesReqVO.setAdvice(new ArrayList<>());

        for (DrugRegimenInfoDto infoDto : obtainPresReq.getDrugRegimenInfoDtoList()) {

            // drugItemEntity is not checked for null, but the error messages below use its name. A
            // drug id with no item fails with a NullPointerException rather than a
            // BusinessException.
            DrugItemEntity drugItemEntity = drugItemService.getById(infoDto.getDrugId());

            DrugUsageEntity drugUsageEntity = drugUsageService.queryById(infoDto.getUsageId());
            if (Objects.isNull(drugUsageEntity)){
                throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失用法信息");
            }
            DrugUnitEntity measure = drugUnitService.queryById(drugItemEntity.getMeasureUnitId());
            if (Objects.isNull(measure)){
                throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失计量单位信息");
            }

            DrugUnitEntity wholePack = drugUnitService.queryById(drugItemEntity.getWholePackingUnitId());
            if (Objects.isNull(wholePack)){
                throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失整包装单位信息");
            }

            DrugFrequencyEntity drugFrequencyEntity = drugFrequencyService.getById(infoDto.getFrequencyId());
            if (Objects.isNull(drugFrequencyEntity)){
                throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失用药频次信息");

            }
            AuditMainAdviceReqVO adviceReqVO = new AuditMainAdviceReqVO();
            adviceReqVO.setRepeat("");
            adviceReqVO.setDrugLoId(drugItemEntity.getProductCode());
            adviceReqVO.setDosage(infoDto.getSingleDose());
            adviceReqVO.setOrderSubNo(infoDto.getDetailId());
            adviceReqVO.setFreqCount(drugFrequencyEntity.getFrequencyCode());
            // The start day is the current date as yyyyMMdd, for example 20240115. The same string
            // is reused as presDate.
            adviceReqVO.setStartDay(DateUtils.formatDate(new Date(),"yyyyMMdd")); //开始服药日期
            adviceReqVO.setDeptCode(fromOutlineVO.getHisDeptId());
            adviceReqVO.setDoctorName(fromOutlineVO.getPresDoctorName());
            // orderNo and groupId are both set to the line's detailId. Each drug is therefore its
            // own order and its own group.
            adviceReqVO.setOrderNo(adviceReqVO.getOrderSubNo());
            adviceReqVO.setGroupId(adviceReqVO.getOrderSubNo());
            adviceReqVO.setTitle(doctorEntityInfoVO.getProfession());
            adviceReqVO.setUserId(fromOutlineVO.getHisDoctorId());
            adviceReqVO.setPresId(obtainPresReq.getPrescriptionId());
            adviceReqVO.setPresDate(adviceReqVO.getStartDay());
            // presSeqId repeats the prescription id, and pkOrderNo carries the mainId. Every line
            // in one call shares these values.
            adviceReqVO.setPresSeqId(adviceReqVO.getPresId());
            adviceReqVO.setPkOrderNo(obtainPresReq.getMainId());
            // String.valueOf turns a null duration or amount into the text "null", not an empty
            // string.
            adviceReqVO.setCourse(String.valueOf(infoDto.getDuration())); //开药周期
            adviceReqVO.setPkgCount(String.valueOf(infoDto.getAmount()));
            adviceReqVO.setDrugRemark(infoDto.getDoctorRemark());
            adviceReqVO.setBak03(drugItemEntity.getDosageForm()); //剂型
            adviceReqVO.setDrugLoName(drugItemEntity.getItemNameFull()); //药品名
            adviceReqVO.setBak04(drugItemEntity.getDrugSpec()); //药品规格
            adviceReqVO.setBak05(drugItemEntity.getManufacturerFull()); //生产厂家
            adviceReqVO.setAdministration(drugUsageEntity.getUsageDesc());
            adviceReqVO.setDosageUnit(measure.getUnitName()); //计量单位
            adviceReqVO.setPkgUnit(wholePack.getUnitName()); //整包装单位
            advicesReqVO.getAdvice().add(adviceReqVO);
        }
        return advicesReqVO;
    }

    /**
     * 封装诊断信息
     */
    private AuditMainDiagnosisReqVO getAuditMainDiagnosisReqVO(ObtainPresReq obtainPresReq) {
        if (StringUtils.isNotEmpty(obtainPresReq.getIcdCode())){

            StringBuilder icdName = new StringBuilder("");
            // Several ICD codes are split on ";". The names found for them are joined with ";" in
            // the same order.
            String [] codes = obtainPresReq.getIcdCode().split(";");
            for (String code : codes) {

                IcdItemEntity icdItemEntity =  icdItemMapper.getByIcdCode(code);
                // A code with no ICD entry makes this line throw a NullPointerException.
                icdName.append(icdItemEntity.getIcdName()).append(";");
            }
            // Drops the trailing ";". For example, "A;B;" becomes "A;B". At least one code always
            // exists here, because the string is not empty.
            icdName = new StringBuilder(icdName.substring(0, icdName.length() - 1));
            obtainPresReq.setDiagnostic(icdName.toString());
        }
        else {
            // When no ICD code is given, the diagnosis comes from the inquiry. Both the code and
            // the name are written back onto the request, so they are kept in the cache too.
            GetDiagnosticVo diagnosticVo = getInquiryDiagnostic(obtainPresReq.getAdmissionId(),obtainPresReq.getAppCode());
            log.info("复诊查询诊断结果diagnosticVo:{}", JSON.toJSONString(diagnosticVo));

            obtainPresReq.setIcdCode(diagnosticVo.getIcdCode());

            obtainPresReq.setDiagnostic(diagnosticVo.getIcdName());
        }

        AuditMainDiagnosisReqVO diagnosisReqVO = new AuditMainDiagnosisReqVO();
        diagnosisReqVO.setDiagnosises(obtainPresReq.getDiagnostic());
        return diagnosisReqVO;
    }


    /**
     * 封装医生信息
     */
    private AuditMainDoctorReqVO getAuditMainDoctorReqVO(FromOutlineVO fromOutlineVO, DoctorEntityInfoVO doctorEntityInfoVO) {
        AuditMainDoctorReqVO doctorReqVO = new AuditMainDoctorReqVO();
        doctorReqVO.setUserId(fromOutlineVO.getHisDoctorId());
        doctorReqVO.setDeptCode(fromOutlineVO.getHisDeptId());
        doctorReqVO.setDeptName(fromOutlineVO.getHisDeptName());
        doctorReqVO.setName(fromOutlineVO.getPresDoctorName());
        doctorReqVO.setPosition(doctorEntityInfoVO.getProfession());
        return doctorReqVO;
    }

}
