package com.tormeria.medicalcloud.service.impl;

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
import com.tormeria.medicalcloud.common.enums.TJAuditStatusEnum;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.DrugMainManage;
import com.tormeria.medicalcloud.manage.PatientInfoRemoteManage;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsRouteMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugstoreMapper;
import com.tormeria.medicalcloud.pojo.dto.netinquiry.OutLineListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsRouteEntity;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoRespVO;
import com.tormeria.medicalcloud.pojo.vo.meizhong.AuditResultResVo;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.DateUtils;
import java.math.BigDecimal;
import java.util.List;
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
    private MosDrugstoreMapper drugstoreMapper;

    @Autowired
    private DrugMainManage drugMainManage;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    @Autowired
    private PatientInfoRemoteManage patientInfoRemoteManage;

    @Autowired
    private SpecialNodeConfig specialNodeConfig;

    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    @Autowired
    private MosDrugLogisticsRouteMapper mosDrugLogisticsRouteMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<PresDetailResultDTO> presDetail(PresDetailResDTO presDetailResDTO) {
        String id = presDetailResDTO.getMainId();
        log.info("=======>处方详情 - 医嘱ID - mainId:{}", id);
        PresDetailResultDTO reqDTO = mosDrugMainMapper.queryPresDetail(id);
        if(reqDTO == null) {
            return BaseResponse.success();
        }
        // A missing express flag defaults to 1 so that callers always receive a value.
        if(reqDTO.getExpressFlag() == null) {
            reqDTO.setExpressFlag(1);
        }

        // The warning level must map to a TJAuditStatusEnum entry. If getStatus returns null for
        // an unknown level, getInfo throws.
        if(StringUtils.isNotEmpty(reqDTO.getWarningLevelTJ())){//设置合理用药结果
            reqDTO.setWarningShowTJ(TJAuditStatusEnum.getStatus(reqDTO.getWarningLevelTJ()).getInfo());
            reqDTO.setWarningShowUserNameTJ("合理用药系统审核");
        }
        //当前时间
        reqDTO.setNowTime(System.currentTimeMillis());

        // These three helpers run before the remote lookups below, because later steps read fields
        // such as orderId, admissionId and patientId from reqDTO.
        setDrugRemarkData(reqDTO);//设置处方相关

        setDrugDetaillData(reqDTO);

        setPresDetailData(reqDTO,presDetailResDTO.getType(),presDetailResDTO.getPrescriptionSource());

        if(StringUtils.isNotEmpty(reqDTO.getOrderId()) && StringUtils.isNotEmpty(reqDTO.getAdmissionId())){
            //查询诊断意见
            if(StringUtils.isEmpty(presDetailResDTO.getType())){
                String medicalOpinion = drugMainManage.getMedicalOpinion(reqDTO.getAdmissionId(),reqDTO.getPresOrgan());
                reqDTO.setMedicalOpinion(StringUtils.isEmpty(medicalOpinion) ? "" : medicalOpinion);
            }
            //服务码
            if(StringUtils.isEmpty(reqDTO.getServCode()) || StringUtils.isEmpty(reqDTO.getServCodeName())){
                FromOutlineVO fromOutlineVO = drugMainManage.getOutLineInfo(reqDTO.getOrderId(),reqDTO.getAdmissionId(),reqDTO.getPresOrgan());
                if(fromOutlineVO != null) {
                    reqDTO.setServCode(StringUtils.isEmpty(fromOutlineVO.getServCode()) ? "" : fromOutlineVO.getServCode());
                    reqDTO.setServCodeName(StringUtils.isEmpty(fromOutlineVO.getServCodeName()) ? "" : fromOutlineVO.getServCodeName());
                }
            }
        }

        // The out-line list is attached only for SYSTEM-type requests that have a patient id. An
        // empty result leaves outList unset rather than an empty list.
        if(StringUtils.isNotEmpty(presDetailResDTO.getType()) && DoctorTypeEnum.SYSTEM.getValue().equals(presDetailResDTO.getType()) && StringUtils.isNotEmpty(reqDTO.getPatientId())){
            List<OutLineListResDTO> outList = drugMainManage.getOutLineList(reqDTO.getPatientId(),reqDTO.getPresOrgan());
            if(CollectionUtils.isNotEmpty(outList)) {
                reqDTO.setOutList(outList);
            }
        }
        //接诊患者信息
        if(StringUtils.isEmpty(reqDTO.getPatientCredNo())) {
            // This only runs when the credential number is blank. Both patientId and presDoctorId
            // must be non-null numeric strings, and the doctor lookup must return a doctor with an
            // organ id. Otherwise this line throws, and the whole detail request fails.
            PatientInfoRespVO patientInfoRespVO = patientInfoRemoteManage.getPatientInfoById(Long.parseLong(reqDTO.getPatientId().trim()), reqDTO.getPresOrgan(), doctorRetmoteManage.getDoctorDetailById(Long.parseLong(reqDTO.getPresDoctorId().trim())).getOrganId().toString());
            if (patientInfoRespVO != null) {
                reqDTO.setPatientCredNo(StringUtils.isEmpty(patientInfoRespVO.getCredNo()) ? "" : patientInfoRespVO.getCredNo());
            }
        }
        //开方医生信息
        if(StringUtils.isNotBlank(reqDTO.getPresDoctorId())){
            // Unlike the lookup at line 124, this id is not trimmed, so surrounding spaces make
            // parseLong throw.
            DoctorEntityInfoVO doctorVo = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(reqDTO.getPresDoctorId()));
            if (doctorVo != null) {
                reqDTO.setPresDoctorAvatar(doctorVo.getHeadPortrait());
                reqDTO.setPresDoctorTitle(doctorVo.getProfession());
                reqDTO.setHospitalDeptId(doctorVo.getHospitalDeptId());
                reqDTO.setOrganId(doctorVo.getOrganId());
                OrganBasicInfoRespVO organBasicInfoRespVO = doctorRetmoteManage.queryOrganization(doctorVo.getOrganId());
                if(organBasicInfoRespVO != null) {
                    //医院logo
                    reqDTO.setLogo(StringUtils.isEmpty(organBasicInfoRespVO.getLogo()) ? "" : organBasicInfoRespVO.getLogo());
                }
            }
        }
        //审核
        if(StringUtils.isNotEmpty(reqDTO.getVerifierCode())) {
            // The verifier code is parsed as a doctor id, so it must be numeric.
            DoctorEntityInfoVO verifierVO = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(reqDTO.getVerifierCode()));
            if (verifierVO != null) {
                reqDTO.setVerifierDeptName(verifierVO.getHospitalDeptName());
                reqDTO.setVerifyportrait(verifierVO.getHeadPortrait());
                reqDTO.setVerifyTitle(verifierVO.getProfession());
                QueryOrganDetailVO organDetailVO = doctorRetmoteManage.queryOrganDetail(verifierVO.getOrganId());
                if (organDetailVO != null) {
                    reqDTO.setVerifierOrganName(StringUtils.isEmpty(organDetailVO.getOrganName()) ? "" : organDetailVO.getOrganName());//审方医院名称
                }
                reqDTO.setVerifierPhone(StringUtils.isEmpty(verifierVO.getContactMobile()) ? "" : verifierVO.getContactMobile());
            }
        }

        // This blanking has to come after the verifier block above, because it clears values that
        // block may have just filled. The verifier title and portrait are left as they are.
        // getHyt() is dereferenced directly, so that config value must be set.
        if(specialNodeConfig.getHyt().equals(reqDTO.getPresOrgan())){//特殊机构不展示审方信息
            reqDTO.setVerifier("");
            reqDTO.setVerifierDeptName("");//审方科室
            reqDTO.setVerifierOrganName("");//审方医院名称
            reqDTO.setVerifierPhone("");
        }

        // The remote department lookup is used only when both standard department names are empty
        // and a department code exists. If exactly one name is present, the else branch joins
        // them, and the missing half prints as "null", for example "Internal/null".
        if(StringUtils.isEmpty(reqDTO.getStdFirstDeptName()) && StringUtils.isEmpty(reqDTO.getStdSecondDeptName()) && StringUtils.isNotBlank(reqDTO.getPresDeptCode())){
            DepartmentDetailVo departmentDetailVo = doctorRetmoteManage.queryDeptByDeptCode(reqDTO.getPresDeptCode());
            if (departmentDetailVo != null){
                reqDTO.setDoctorDeptName(departmentDetailVo.getStdFirstDeptName() + "/" + departmentDetailVo.getStdSecondDeptName());
            }
        } else {
            reqDTO.setDoctorDeptName(reqDTO.getStdFirstDeptName()+"/"+reqDTO.getStdSecondDeptName());
        }
        // The expiry time is copied as-is into the forty-eight-hour field, and no offset is
        // applied here.
        reqDTO.setExpireTimeFortyEightHours(reqDTO.getExpireTime());

        //物流信息
        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByMainId(presDetailResDTO.getMainId());
        log.info("======查询到的物流信息" + JSONObject.toJSONString(mosDrugLogisticsOrderEntity));
        if (Objects.nonNull(mosDrugLogisticsOrderEntity)) {
            reqDTO.setLogisticsBankTradeNo(mosDrugLogisticsOrderEntity.getBankTradeNo());
            reqDTO.setLogisticsOrderId(mosDrugLogisticsOrderEntity.getId());
            reqDTO.setLogisticsMainNo(mosDrugLogisticsOrderEntity.getMainNo());
            if(mosDrugLogisticsOrderEntity.getPayAmount() != null){
                // The amount is rounded half-up to two decimals for display. For example, 12.345
                // becomes "12.35", and 7 becomes "7.00".
                reqDTO.setLogisticsPayAmount(mosDrugLogisticsOrderEntity.getPayAmount().setScale(2,BigDecimal.ROUND_HALF_UP).toString());
            }
            reqDTO.setLogisticsPayMethod(mosDrugLogisticsOrderEntity.getPayMethod());
            reqDTO.setLogisticsOrderSeq(mosDrugLogisticsOrderEntity.getOrderSeq());
            reqDTO.setLogisticsRemark(mosDrugLogisticsOrderEntity.getRemark());
            reqDTO.setLogisticsOrderPayMethod(mosDrugLogisticsOrderEntity.getLogisticsPayMethod());
            reqDTO.setLogisticsOrderStatus(mosDrugLogisticsOrderEntity.getOrderStatus());
            reqDTO.setSendType(mosDrugLogisticsOrderEntity.getSendType());
            reqDTO.setDistributor(mosDrugLogisticsOrderEntity.getDistributor());
            reqDTO.setDistributorPhone(mosDrugLogisticsOrderEntity.getDistributorPhone());
            if (StringUtils.isNotBlank(mosDrugLogisticsOrderEntity.getPayMethod())) {
                // Any non-blank pay method other than the two matched values is labelled as
                // Alipay. A blank pay method leaves the description unset.
                if (PayTypeEnum.WECHAT_PAY.getValue().equals(mosDrugLogisticsOrderEntity.getPayMethod())) {
                    reqDTO.setLogisticsPayMethodDesc(PayTypeEnum.WECHAT_PAY.getDesc());
                } else if (PayTypeEnum.NCEFY_OFFLINE_MEDICAL_INS_PAY.getValue().equals(mosDrugLogisticsOrderEntity.getPayMethod())){
                    reqDTO.setLogisticsPayMethodDesc(PayTypeEnum.NCEFY_OFFLINE_MEDICAL_INS_PAY.getDesc());
                } else{
                    reqDTO.setLogisticsPayMethodDesc(PayTypeEnum.ALI_PAY.getDesc());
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
            // The store's business hours are filled only when the delivery store id resolves to a
            // store row.
            DrugstoreEntity drugstoreEntity = drugstoreMapper.queryById(mosDrugLogisticsOrderEntity.getDeliveryStoreId());
            if(drugstoreEntity != null) {
                reqDTO.setBusinessTime(drugstoreEntity.getBusinessTime());
            }
            // The SF value is stored as its value, while the GYHH value is replaced by its
            // description. Any other name passes through unchanged.
            if (LogisticsTypeEnum.SF_KD.getValue().equals(mosDrugLogisticsOrderEntity.getLogisticsName())){
                reqDTO.setLogisticsName(LogisticsTypeEnum.SF_KD.getValue());
            } else if (LogisticsTypeEnum.GYHH_KD.getValue().equals(mosDrugLogisticsOrderEntity.getLogisticsName())){
                reqDTO.setLogisticsName(LogisticsTypeEnum.GYHH_KD.getDesc());
            } else{
                reqDTO.setLogisticsName(mosDrugLogisticsOrderEntity.getLogisticsName());
            }

            if (Objects.nonNull(mosDrugLogisticsOrderEntity.getDestDeliveryDistance())) {
                // The distance is parsed as a decimal and compared against 100000. For example,
                // 99999.5 gives flag 1, while 100000 or more gives flag 2. A non-numeric distance
                // string throws NumberFormatException.
                if (new BigDecimal(mosDrugLogisticsOrderEntity.getDestDeliveryDistance()).compareTo(new BigDecimal(100000)) < 0) {
                    reqDTO.setIsFlag(1);
                } else {
                    reqDTO.setIsFlag(2);
                }
            }
            //在物流轨迹表中查到物流的轨迹信息，然后将物流说明进行填充
            List<MosDrugLogisticsRouteEntity> mosDrugLogisticsRouteEntityList = mosDrugLogisticsRouteMapper.selectListByLogisticsOrderId(mosDrugLogisticsOrderEntity.getId());
            log.info("=======物流说明" + JSONObject.toJSONString(mosDrugLogisticsRouteEntityList));
            if (!CollectionUtils.isEmpty(mosDrugLogisticsRouteEntityList)) {
                mosDrugLogisticsRouteEntityList.stream().forEach(mosDrugLogisticsRouteEntity -> {
                    // Later routes overwrite earlier ones, so the courier name and phone come from
                    // the last matching route in list order. The accepted total time is taken from
                    // the last route of all, whatever its op code. getOpCode() is called before
                    // equals, so a route with a null op code throws here.
                    if (mosDrugLogisticsRouteEntity.getOpCode().equals(LogisticsStatusEnum.FORTY_FOUR.getValue())) {
                        reqDTO.setDeliveryName(mosDrugLogisticsRouteEntity.getDeliveryName());
                        reqDTO.setDeliveryPhone(mosDrugLogisticsRouteEntity.getDeliveryPhone());
                    }else if(mosDrugLogisticsRouteEntity.getOpCode().equals(GyhhStatusEnum.TO_DELIVERY.getValue()) ||
                            mosDrugLogisticsRouteEntity.getOpCode().equals(GyhhStatusEnum.SIGN_IN.getValue()) ||
                            mosDrugLogisticsRouteEntity.getOpCode().equals(GyhhStatusEnum.SENT.getValue()) ){
                        reqDTO.setDeliveryName(mosDrugLogisticsRouteEntity.getDeliveryName());
                        reqDTO.setDeliveryPhone(mosDrugLogisticsRouteEntity.getDeliveryPhone());
                    }
                    reqDTO.setAcceptTotalTime(mosDrugLogisticsRouteEntity.getAcceptTotalTime());
                });
                // The last element of the list is treated as the latest step, and its remark
                // becomes the displayed logistics note. This depends on the order that
                // selectListByLogisticsOrderId returns.
                MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity = mosDrugLogisticsRouteEntityList.get(mosDrugLogisticsRouteEntityList.size() - 1);
                reqDTO.setLogisticsInfo(mosDrugLogisticsRouteEntity.getRemark());
            }
        }

        // The audit result is fetched with a fixed "0" second argument and is set even when it is
        // null.
        AuditResultResVo auditResultResVo=getAuditResultResVo(presDetailResDTO.getMainId(),"0");
        reqDTO.setAuditResultResVo(auditResultResVo);

        log.info("=======返回信息" + JSONObject.toJSONString(reqDTO));
        return BaseResponse.success(reqDTO);
    }

}
