package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctor.basedata.api.vo.DepartmentDetailVo;
import com.doctoruser.api.pojo.vo.OrganBasicInfoRespVO;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.doctoruser.api.pojo.vo.basedata.organization.QueryOrganDetailVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.DoctorTypeEnum;
import com.tormeria.medicalcloud.common.enums.GyhhStatusEnum;
import com.tormeria.medicalcloud.common.enums.LogisticsStatusEnum;
import com.tormeria.medicalcloud.common.enums.LogisticsTypeEnum;
import com.tormeria.medicalcloud.common.enums.PayTypeEnum;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.DrugMainManage;
import com.tormeria.medicalcloud.manage.PatientInfoRemoteManage;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.mapper.IcdItemMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsRouteMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.pojo.dto.netinquiry.OutLineListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.IcdItemEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsRouteEntity;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoRespVO;
import com.tormeria.medicalcloud.pojo.vo.meizhong.AuditResultResVo;
import com.tormeria.medicalcloud.pojo.vo.meizhong.DrugList;
import com.tormeria.medicalcloud.pojo.vo.meizhong.ICDList;
import com.tormeria.medicalcloud.pojo.vo.meizhong.RationalUseDrugReqVo;
import com.tormeria.medicalcloud.service.MeiZhService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.MosDrugstoreService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.StringUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Slf4j
public class MosDrugPrescriptionServiceImpl implements MosDrugPrescriptionService {

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private DrugDetailMapper drugDetailMapper;

    @Autowired
    private DrugMainManage drugMainManage;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    @Autowired
    private IcdItemMapper icdItemMapper;

    @Autowired
    private PatientInfoRemoteManage patientInfoRemoteManage;

    @Autowired
    private SpecialNodeConfig specialNodeConfig;

    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    @Autowired
    private MosDrugLogisticsRouteMapper mosDrugLogisticsRouteMapper;

    @Autowired
    private MosDrugstoreService drugstoreService;

    @Autowired
    private MeiZhService meiZhService;

    @Autowired
    private DrugItemMapper drugItemMapper;
    /**
     * 根据mainId查询处方详情
     *
     * @return 详情信息
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<PresDetailResultDTO> presDetail(PresDetailResDTO dto) {
        String id = dto.getMainId();
        log.info("=======>处方详情 - 医嘱ID - mainId:{}",id);
        PresDetailResultDTO reqDTO = mosDrugMainMapper.queryPresDetail(id);
        // An unknown mainId yields a success response with no data rather than an error.
        if (reqDTO == null){
            return BaseResponse.success();
        }
        // The request's prescription source is replaced with the stored record's source, so every
        // remote lookup below uses the record's value rather than the caller's.
        dto.setPrescriptionSource(reqDTO.getPrescriptionSource());
        // A missing express flag defaults to 1.
        if (reqDTO.getExpressFlag() == null) {
            reqDTO.setExpressFlag(1);
        }
        //设置当前时间
        reqDTO.setNowTime(System.currentTimeMillis());
        //处理 用法 频率 剂量
        setDrugRemarkData(reqDTO);
        //处理用法 信息
        setDrugDetaillData(reqDTO);
        //用法 诊断
        setPresDetailData(reqDTO,dto.getType(),dto.getPrescriptionSource());

        if (StringUtils.isNotEmpty(reqDTO.getOrderId()) && StringUtils.isNotEmpty(reqDTO.getAdmissionId())){
            // The medical opinion is looked up only when no type is given.
            if (StringUtils.isEmpty(dto.getType())) {
                String medicalOpinion = drugMainManage.getMedicalOpinion(reqDTO.getAdmissionId(), reqDTO.getPresOrgan(),dto.getPrescriptionSource());
                reqDTO.setMedicalOpinion(StringUtils.isEmpty(medicalOpinion)?"":medicalOpinion);
            }
            // The outline service is queried only when the service code or its name is missing.
            // Values that come back empty are stored as "".
            if (StringUtils.isEmpty(reqDTO.getServCode()) || StringUtils.isEmpty(reqDTO.getServCodeName())) {
                FromOutlineVO fromOutlineVO = drugMainManage.getOutLineInfo(reqDTO.getOrderId(), reqDTO.getAdmissionId(), reqDTO.getPresOrgan(),dto.getPrescriptionSource());
                if(fromOutlineVO!=null){
                    reqDTO.setServCode(StringUtils.isEmpty(fromOutlineVO.getServCode())?"":fromOutlineVO.getServCode());
                    reqDTO.setServCodeName(StringUtils.isEmpty(fromOutlineVO.getServCodeName())?"":fromOutlineVO.getServCodeName());
                }
            }
        }
        // The patient's outline list is attached only for the SYSTEM type.
        if (StringUtils.isNotEmpty(dto.getType())
                && DoctorTypeEnum.SYSTEM.getValue().equals(dto.getType())
                && StringUtils.isNotEmpty(reqDTO.getPatientId())) {
            List<OutLineListResDTO> outLineList = drugMainManage.getOutLineList(reqDTO.getPatientId(), reqDTO.getPresOrgan(),dto.getPrescriptionSource());
            if (CollectionUtils.isNotEmpty(outLineList)){
                reqDTO.setOutList(outLineList);
            }
        }
        if (StringUtils.isEmpty(reqDTO.getPatientCredNo())) {
            // The credential number is fetched only when the stored one is empty. Both patientId
            // and presDoctorId must be non-null here. presDoctorId must be numeric, or
            // Long.parseLong throws.
            PatientInfoRespVO patientInfoRespVO = patientInfoRemoteManage.getPatientInfoById(reqDTO.getPatientId().trim(), reqDTO.getPresOrgan(), doctorRetmoteManage.getDoctorDetailById(Long.parseLong(reqDTO.getPresDoctorId().trim())).getOrganId().toString());
            if(patientInfoRespVO!=null){
                reqDTO.setPatientCredNo(StringUtils.isEmpty(patientInfoRespVO.getCredNo())?"":patientInfoRespVO.getCredNo());
            }
        }
        if (StringUtils.isNotBlank(reqDTO.getPresDoctorId())) {
            DoctorEntityInfoVO doctorVo = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(reqDTO.getPresDoctorId()));
            if(doctorVo!=null){
                reqDTO.setPresDoctorAvatar(doctorVo.getHeadPortrait());
                reqDTO.setHospitalDeptId(doctorVo.getHospitalDeptId());
                reqDTO.setOrganId(doctorVo.getOrganId());
                OrganBasicInfoRespVO organBasicInfoRespVO = doctorRetmoteManage.queryOrganization(doctorVo.getOrganId());
                if(organBasicInfoRespVO!=null){
                    reqDTO.setLogo(StringUtils.isEmpty(organBasicInfoRespVO.getLogo())?"":organBasicInfoRespVO.getLogo());
                }
            }
        }
        //审方
        if (StringUtils.isNotEmpty(reqDTO.getVerifierCode())&&StringUtils.isEmpty(reqDTO.getVerifierDeptName())){
            // The verifier code is parsed as a numeric doctor id. The lookup runs only when the
            // department name is not already stored.
            DoctorEntityInfoVO verifierVO = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(reqDTO.getVerifierCode()));
            if (verifierVO != null){
                reqDTO.setVerifierDeptName(verifierVO.getHospitalDeptName());
                QueryOrganDetailVO organDetailVO = doctorRetmoteManage.queryOrganDetail(verifierVO.getOrganId());
                if (organDetailVO != null){
                    reqDTO.setVerifierOrganName(StringUtils.isEmpty(organDetailVO.getOrganName())?"":organDetailVO.getOrganName());
                }
                reqDTO.setVerifierPhone(StringUtils.isEmpty(verifierVO.getContactMobile())?"":verifierVO.getContactMobile());
            }
        }
        // This runs after the verifier lookup above, so for the configured hyt organ it blanks any
        // verifier details that were just filled in.
        if (specialNodeConfig.getHyt().equals(reqDTO.getPresOrgan())){
            reqDTO.setVerifier("");
            reqDTO.setVerifierDeptName("");
            reqDTO.setVerifierOrganName("");
            reqDTO.setVerifierPhone("");
        }

        // Department names are looked up by dept code only when both stored standard names are
        // empty. Otherwise the stored pair is joined as "first/second".
        if (StringUtils.isEmpty(reqDTO.getStdFirstDeptName())&&StringUtils.isEmpty(reqDTO.getStdSecondDeptName())&& StringUtils.isNotBlank(reqDTO.getPresDeptCode())){
            DepartmentDetailVo departmentDetailVo = doctorRetmoteManage.queryDeptByDeptCode(reqDTO.getPresDeptCode());
            if (departmentDetailVo != null){
                reqDTO.setDoctorDeptName(departmentDetailVo.getStdFirstDeptName()+"/"+departmentDetailVo.getStdSecondDeptName());
            }
        }else {
            reqDTO.setDoctorDeptName(reqDTO.getStdFirstDeptName()+"/"+reqDTO.getStdSecondDeptName());
        }
        // The 48-hour expiry field takes the stored expire time unchanged.
        reqDTO.setExpireTimeFortyEightHours(reqDTO.getExpireTime());


        //增加返回物流信息
        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByMainId(dto.getMainId());
        log.info("======查询到的物流信息"+JSONObject.toJSONString(mosDrugLogisticsOrderEntity));
        if (Objects.nonNull(mosDrugLogisticsOrderEntity)){
            reqDTO.setLogisticsBankTradeNo(mosDrugLogisticsOrderEntity.getBankTradeNo());
            reqDTO.setLogisticsOrderId(mosDrugLogisticsOrderEntity.getId());
            reqDTO.setLogisticsMainNo(mosDrugLogisticsOrderEntity.getMainNo());
            if (mosDrugLogisticsOrderEntity.getPayAmount() != null){
                // The pay amount is shown with two decimals, rounded half-up, so 12.345 becomes
                // "12.35".
                reqDTO.setLogisticsPayAmount(mosDrugLogisticsOrderEntity.getPayAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
            reqDTO.setLogisticsPayMethod(mosDrugLogisticsOrderEntity.getPayMethod());
            reqDTO.setLogisticsOrderSeq(mosDrugLogisticsOrderEntity.getOrderSeq());
            reqDTO.setLogisticsRemark(mosDrugLogisticsOrderEntity.getRemark());
            reqDTO.setLogisticsOrderPayMethod(mosDrugLogisticsOrderEntity.getLogisticsPayMethod());
            reqDTO.setLogisticsOrderStatus(mosDrugLogisticsOrderEntity.getOrderStatus());
            reqDTO.setSendType(mosDrugLogisticsOrderEntity.getSendType());
            reqDTO.setDistributor(mosDrugLogisticsOrderEntity.getDistributor());
            reqDTO.setDistributorPhone(mosDrugLogisticsOrderEntity.getDistributorPhone());
            // The pay method description is set only for a non-blank method. Methods other than
            // the two listed get "".
            if (StringUtils.isNotBlank(mosDrugLogisticsOrderEntity.getPayMethod())){
                if (PayTypeEnum.WECHAT_PAY.getValue().equals(mosDrugLogisticsOrderEntity.getPayMethod())){
                    reqDTO.setLogisticsPayMethodDesc(PayTypeEnum.WECHAT_PAY.getDesc());
                }else if (PayTypeEnum.NCEFY_OFFLINE_MEDICAL_INS_PAY.getValue().equals(mosDrugLogisticsOrderEntity.getPayMethod())){
                    reqDTO.setLogisticsPayMethodDesc(PayTypeEnum.NCEFY_OFFLINE_MEDICAL_INS_PAY.getDesc());
                }else {
                    reqDTO.setLogisticsPayMethodDesc("");
                }

            }
            reqDTO.setLogisticsPayTime(DateUtils.formatDate(mosDrugLogisticsOrderEntity.getPayTime(),"yyyy-MM-dd HH:mm:ss"));
            reqDTO.setLogisticsDestAddress(mosDrugLogisticsOrderEntity.getDestAddress());
            reqDTO.setDestName(mosDrugLogisticsOrderEntity.getDestName());
            reqDTO.setDestPhone(mosDrugLogisticsOrderEntity.getDestPhone());
            reqDTO.setLogisticsDestAddress(mosDrugLogisticsOrderEntity.getDestAddress());
            reqDTO.setDistributionType(mosDrugLogisticsOrderEntity.getDistributionType());
            reqDTO.setSrcName(mosDrugLogisticsOrderEntity.getSrcName());
            reqDTO.setSrcPhone(mosDrugLogisticsOrderEntity.getSrcPhone());
            reqDTO.setSrcAddress(mosDrugLogisticsOrderEntity.getSrcAddress());
            reqDTO.setDeliveryStoreId(mosDrugLogisticsOrderEntity.getDeliveryStoreId());
            // Business hours come from the delivery store. They stay unset when no store matches
            // the id.
            DrugstoreEntity drugstoreEntity = drugstoreService.queryById(mosDrugLogisticsOrderEntity.getDeliveryStoreId());
            if (drugstoreEntity != null){
                reqDTO.setBusinessTime(drugstoreEntity.getBusinessTime());
            }

            // SF keeps its enum value as the name, while GYHH is shown by its description. Any
            // other carrier name passes through as stored.
            if (LogisticsTypeEnum.SF_KD.getValue().equals(mosDrugLogisticsOrderEntity.getLogisticsName())){
                reqDTO.setLogisticsName(LogisticsTypeEnum.SF_KD.getValue());
            }else if (LogisticsTypeEnum.GYHH_KD.getValue().equals(mosDrugLogisticsOrderEntity.getLogisticsName())){
                reqDTO.setLogisticsName(LogisticsTypeEnum.GYHH_KD.getDesc());
            }else {
                reqDTO.setLogisticsName(mosDrugLogisticsOrderEntity.getLogisticsName());
            }
            //判断是否 有 D  到家配送
            if (Objects.nonNull(mosDrugLogisticsOrderEntity.getDestDeliveryDistance())){
                // The distance is held as a string and must parse as a number, or BigDecimal
                // throws NumberFormatException. A value below 100000 gives flag 1 and anything
                // else gives flag 2. When the distance is null, isFlag stays unset.
                if (new BigDecimal(mosDrugLogisticsOrderEntity.getDestDeliveryDistance()).compareTo(new BigDecimal(100000)) <0){
                    reqDTO.setIsFlag(1);
                }else {
                    reqDTO.setIsFlag(2);
                }
            }
            //判断是否配置的 数据 展示 人配送
            List<MosDrugLogisticsRouteEntity> mosDrugLogisticsRouteEntityList = mosDrugLogisticsRouteMapper.selectListByLogisticsOrderId(mosDrugLogisticsOrderEntity.getId());
            log.info("=======物流说明"+JSONObject.toJSONString( mosDrugLogisticsRouteEntityList));
            if (!CollectionUtils.isEmpty(mosDrugLogisticsRouteEntityList)){
                // Routes are scanned in list order, so a later route with a matching opCode
                // overwrites the delivery name and phone set by an earlier one. acceptTotalTime is
                // copied from every route whatever its opCode, so the last route's value is the
                // one that stays.
                mosDrugLogisticsRouteEntityList.stream().forEach(mosDrugLogisticsRouteEntity ->{
                    if(mosDrugLogisticsRouteEntity.getOpCode().equals(LogisticsStatusEnum.FORTY_FOUR.getValue())){
                        reqDTO.setDeliveryName(mosDrugLogisticsRouteEntity.getDeliveryName());
                        reqDTO.setDeliveryPhone(mosDrugLogisticsRouteEntity.getDeliveryPhone());
                    }else if (mosDrugLogisticsRouteEntity.getOpCode().equals(GyhhStatusEnum.TO_DELIVERY.getValue())  || mosDrugLogisticsRouteEntity.getOpCode().equals(GyhhStatusEnum.SIGN_IN.getValue()) || mosDrugLogisticsRouteEntity.getOpCode().equals(GyhhStatusEnum.SENT.getValue())){
                        //增加一个配送员物流行为 操作节点 骑手已接单
                        reqDTO.setDeliveryName(mosDrugLogisticsRouteEntity.getDeliveryName());
                        reqDTO.setDeliveryPhone(mosDrugLogisticsRouteEntity.getDeliveryPhone());
                    }
                    reqDTO.setAcceptTotalTime(mosDrugLogisticsRouteEntity.getAcceptTotalTime());
                });
                // The last route in the list supplies the displayed logistics text, so this relies
                // on the order the mapper returns.
                MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity =  mosDrugLogisticsRouteEntityList.get(mosDrugLogisticsRouteEntityList.size()-1);
                reqDTO.setLogisticsInfo(mosDrugLogisticsRouteEntity.getRemark());
            }
        }
        // 获取合理用药审查
        AuditResultResVo auditResultResVo = getAuditResultResVo(dto.getMainId(),"0");
        reqDTO.setAuditResultResVo(auditResultResVo) ;
        log.info("=======返回信息"+JSONObject.toJSONString(reqDTO));
        return BaseResponse.success(reqDTO);
    }

    /**
     * 获取合理用药审查结果
     * @param mainId 处方id
     * @param isSave 是否保存
     * @return 审查结果
     */
    @Override
    public AuditResultResVo getAuditResultResVo(String mainId,String isSave){
        log.info("处方mainId:{},是否保存到合理用药isSave:{}",mainId,isSave);
        PresDetailResultDTO presDetailResultDTO = mosDrugMainMapper.queryPresDetail(mainId);
        //非美中机构代码直接返回空结果
        if(!"MZJH".equals(presDetailResultDTO.getPresOrgan())){
            return new AuditResultResVo();
        }
        //查询处方详情 构建上海美中合理用药的入参
        RationalUseDrugReqVo reqVo = new RationalUseDrugReqVo();
        reqVo.setIsSave(isSave);
        reqVo.setIState("0");
        reqVo.setPatientName(presDetailResultDTO.getPatientName());
        // Birthday, age and sex code are all derived from the patient's credential number.
        Map<String, String> birAgeSex = StringUtil.getBirAgeSex(presDetailResultDTO.getPatientCredNo());
        reqVo.setBirthday(birAgeSex.get("birthday"));
        reqVo.setAge(birAgeSex.get("age"));
        reqVo.setGender(birAgeSex.get("sexCode"));
        reqVo.setPreNo(presDetailResultDTO.getAdmissionId());
        reqVo.setPreCode(presDetailResultDTO.getPresCode());
        reqVo.setPreType("1");
        reqVo.setInDate(DateUtils.conversionTime(presDetailResultDTO.getCreateTime()));
        reqVo.setDoctCode(presDetailResultDTO.getPresDoctorId());
        reqVo.setDeptCode(presDetailResultDTO.getPresDeptCode());
        List<ICDList> icdList = new ArrayList<>();
        // Diagnosis codes are stored as one ";"-separated string. Each code gets its own lookup
        // for its name.
        String[] codes = presDetailResultDTO.getIcdCode().split(";");
        for (String code : codes) {
            ICDList icd = new ICDList();
            IcdItemEntity icdItemEntity = icdItemMapper.getByIcdCode(code);
            icd.setICDCode(code);
            icd.setICDName(icdItemEntity.getIcdName());
            icdList.add(icd);
        }
        log.info("上海美中合理用药诊断入参:{}", JSON.toJSONString(icdList));
        reqVo.setICDList(icdList);
        List<DrugList> drugList = new ArrayList<>();
        //查询药品详情
        List<DrugDetailEntity> drugDetailEntityList = drugDetailMapper.getByMainId(presDetailResultDTO.getMainId());
        // One audit drug entry is built per detail row. The drug code comes from the matching drug
        // item's common code.
        drugDetailEntityList.stream().forEach(item -> {
            DrugItemEntity drugItemEntity = drugItemMapper.getById(item.getDrugId());
            DrugList drugitem = new DrugList();
            drugitem.setOrderCode(presDetailResultDTO.getMainId());
            drugitem.setOrderType("0");
            drugitem.setOrderDate(DateUtils.conversionTime(presDetailResultDTO.getCreateTime()));
            drugitem.setOrderDoctor(presDetailResultDTO.getPresDoctorId());
            drugitem.setIsCurrent("0");
            drugitem.setDrugCode(drugItemEntity.getCommonCode());
            drugitem.setDrugName(item.getDrugName());
            drugitem.setDrugSpec(item.getDrugSpec());
            drugitem.setUsingType(item.getUsageDesc());
            drugitem.setFrequency(item.getFrequencyDesc());
            //一天几次
            if (item.getFrequencyRate() != null) {
                // Times per day for the audit request. A rate of 1 or more is truncated toward
                // zero, so 2.7 becomes 2. A rate below 1, such as 0.5, becomes 1. A null rate
                // leaves freqTimes unset.
                drugitem.setFreqTimes(String.valueOf(item.getFrequencyRate().compareTo(new BigDecimal(1)) >= 0 ? item.getFrequencyRate().setScale(0, BigDecimal.ROUND_DOWN).intValue() : 1));
            }
            drugitem.setDcl(String.valueOf(item.getSingleDose()));
            drugitem.setDclUnit(item.getMeasureUnit());
            drugitem.setQnty(String.valueOf(item.getAmount()));
            // A blank amount unit falls back to the whole-packing unit.
            if (StringUtils.isBlank(item.getAmountUnit())) {
                drugitem.setQntyUnit(item.getWholePackingUnit());
            } else {
                drugitem.setQntyUnit(item.getAmountUnit());
            }
            drugList.add(drugitem);
        });
        reqVo.setDrugList(drugList);
        log.info("处方详情调用上海美中合理用药入参:{}", JSON.toJSONString(reqVo));
        BaseResponse<AuditResultResVo> auditResultResVoBaseResponse = meiZhService.rationalUseDrug(reqVo);
        AuditResultResVo auditResultResVo = auditResultResVoBaseResponse.getData();
        return auditResultResVo;
    }


}
