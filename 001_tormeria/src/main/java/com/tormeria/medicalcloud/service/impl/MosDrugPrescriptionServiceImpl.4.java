package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.medicalcloud.common.enums.BaseStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.HospitalMedicareNumberEnum;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.common.enums.TJAuditStatusEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.mapper.DrugTJAuditMapper;
import com.tormeria.medicalcloud.mapper.IcdItemMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.pojo.dto.DrugRegimenInfoDto;
import com.tormeria.medicalcloud.pojo.dto.ObtainPresReq;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPriceEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugTJAuditEntity;
import com.tormeria.medicalcloud.pojo.entity.IcdItemEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.GetDiagnosticVo;
import com.tormeria.medicalcloud.pojo.vo.audit.AuditMainCheckInputReqVO;
import com.tormeria.medicalcloud.pojo.vo.audit.MainAuditResultVO;
import com.tormeria.medicalcloud.service.DiagnosticService;
import com.tormeria.medicalcloud.service.DrugItemService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.MosDrugPriceService;
import com.tormeria.medicalcloud.service.MosOutpatientMainRelService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.onlineoutpatient.common.dto.manager.QueryAppealOrderTypeDTO;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MosDrugPrescriptionServiceImpl implements MosDrugPrescriptionService{

    private static final Logger log = LoggerFactory.getLogger(MosDrugPrescriptionServiceImpl.class);
    @Autowired
    private MosDrugPrescriptionMapper mosDrugPrescriptionMapper;
    @Autowired
    private DiagnosticService diagnosticService;
    @Autowired
    private DrugItemService drugItemService;
    @Autowired
    private MosDrugPriceService drugPriceService;
    @Autowired
    private MosOutpatientMainRelService outpatientMainRelService;
    @Autowired
    private IcdItemMapper icdItemMapper;
    @Autowired
    private DrugTJAuditMapper drugTJAuditMapper;
    @Autowired
    private NodeConfig nodeConfig;
    //1、保存审方结果信息
    private MainAuditResultVO saveTJAuditResult(DrugMainEntity drugMainEntity, MainAuditResultVO resultVO, AuditMainCheckInputReqVO checkInputReqVO) {
        DrugTJAuditEntity tjAuditEntity = new DrugTJAuditEntity();
        tjAuditEntity.setCreateTime(new Date());
        tjAuditEntity.setModifyTime(new Date());
        tjAuditEntity.setMainId(drugMainEntity.getxId());
        tjAuditEntity.setStatus(1);
        // Stores the exact request sent for audit as JSON alongside the result, so the audit can
        // be traced later.
        tjAuditEntity.setRequestBody(JSON.toJSONString(checkInputReqVO));
        tjAuditEntity.setWarningInfo(resultVO.getWarningInfo());
        tjAuditEntity.setWarningLevel(resultVO.getWarningLevel());
        // getStatus must find a constant for every warning level returned, otherwise name() is
        // called on its result for an unmatched level.
        tjAuditEntity.setWarningLevelDesc(TJAuditStatusEnum.getStatus(resultVO.getWarningLevel()).name());
        drugTJAuditMapper.insert(tjAuditEntity);
        return resultVO;
    }
    //2、关联门诊开方信息
    private MosOutpatientMainRelEntity saveOutPatientMainRel(DrugMainEntity drugMainEntity, FromOutlineVO fromOutlineVO, ObtainPresReq obtainPresReq, String appCode) {
        MosOutpatientMainRelEntity mosOutpatientMainRelEntity = new MosOutpatientMainRelEntity();
        mosOutpatientMainRelEntity.setMainId(drugMainEntity.getxId());
        mosOutpatientMainRelEntity.setXId(GenSeqUtils.getUniqueNo());
        mosOutpatientMainRelEntity.setAdmissionId(obtainPresReq.getAdmissionId());
        mosOutpatientMainRelEntity.setOrderId(obtainPresReq.getOutLineOrderId());
        mosOutpatientMainRelEntity.setAppCode(appCode);
        mosOutpatientMainRelEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        mosOutpatientMainRelEntity.setDiseaseDescription(fromOutlineVO.getDescription());
        mosOutpatientMainRelEntity.setXCreateTime(DateUtils.getThisDateTime(new Date()));
        mosOutpatientMainRelEntity.setXUpdateTime(DateUtils.getThisDateTime(new Date()));
        mosOutpatientMainRelEntity.setMedicalRecordNo(fromOutlineVO.getMedicalRecordNo());
        mosOutpatientMainRelEntity.setOrderSeq(fromOutlineVO.getOrderSeq());
        mosOutpatientMainRelEntity.setHisRegNo(fromOutlineVO.getClincCode());
        // Keeps the entity returned by insert, which may carry fields filled during saving.
        mosOutpatientMainRelEntity = outpatientMainRelService.insert(mosOutpatientMainRelEntity);
        return mosOutpatientMainRelEntity;
    }
    //3、保存诊断结果
    private DiagnosticEntity saveDiagnostic(ObtainPresReq obtainPresReq, FromOutlineVO fromOutlineVO) {
        DiagnosticEntity diagnosticEntity = new DiagnosticEntity();
        diagnosticEntity.setxId(GenSeqUtils.getUniqueNo());
        diagnosticEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        diagnosticEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        diagnosticEntity.setDoctorCode(fromOutlineVO.getPresDoctorCode());
        diagnosticEntity.setDoctorName(fromOutlineVO.getPresDoctorName());
        diagnosticEntity.setOrganCode(obtainPresReq.getAppCode());
        // admId here is a fresh unique number, not the request's admission id; the prescription
        // later links to this diagnostic through its xId instead.
        diagnosticEntity.setAdmId(GenSeqUtils.getUniqueNo());
        diagnosticEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        //如果构建中台传的诊断编码不为空，根据诊断编码查询对应的诊断名称
        if (StringUtils.isNotEmpty(obtainPresReq.getIcdCode())) {
            String icdName ="";
            // Several codes arrive separated by ";" and their names are joined in the same order
            // with ";". A code with no matching ICD row makes icdItemEntity null and fails on
            // getIcdName.
            String[] codes = obtainPresReq.getIcdCode().split(";");
            for (String code : codes) {
                IcdItemEntity icdItemEntity = icdItemMapper.getByIcdCode(code);
                icdName = new StringBuffer(icdName).append(icdItemEntity.getIcdName()).append(";").toString();
            }
            // Drops the trailing ";" added after the last name. At least one element always
            // exists, since split on a non-empty string returns one or more.
            icdName = icdName.substring(0,icdName.length()-1);
            //诊断描述入库
            obtainPresReq.setDiagnostic(icdName);
        } else {
            //查询复诊诊断
            GetDiagnosticVo diagnosticVo =getInquiryDiagnostic(obtainPresReq.getAdmissionId(),obtainPresReq.getAppCode());
            log.info("复诊查询诊断结果diagnosticVo:{}", JSON.toJSONString(diagnosticVo));
            //诊断编码
            obtainPresReq.setIcdCode(diagnosticVo.getIcdCode());
            obtainPresReq.setDiagnostic(diagnosticVo.getIcdName());
        }
        //诊断编码
        diagnosticEntity.setIcdCode(obtainPresReq.getIcdCode());
        diagnosticEntity.setIcdName(obtainPresReq.getDiagnostic());
        diagnosticEntity.setDiagnostic(obtainPresReq.getDiagnostic());
        //诊断入库
        diagnosticEntity = diagnosticService.insert(diagnosticEntity);
        return diagnosticEntity;
    }
    //查询复诊病历诊断
    private GetDiagnosticVo getInquiryDiagnostic(String admId, String appcode) {
        log.info("===========传入参数admId:{},appCode:{}",admId,appcode);
        // The target path is built as node address + app code + fixed path, so the configured
        // address must end where the app code is to be appended.
        String url =  new StringBuffer(nodeConfig.getAddress()).append(appcode).append("/netinquiry/admission/queryFollowUpCaseRecord").toString();
        QueryAppealOrderTypeDTO queryAppealOrderTypeDTO=new QueryAppealOrderTypeDTO();
        queryAppealOrderTypeDTO.setAdmissionId(admId);
        GetDiagnosticVo diagnosticVo=new GetDiagnosticVo();
        try {
            String result = HttpUtils.doPost(url, JSON.toJSONString(queryAppealOrderTypeDTO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());

            log.info("获取在线复诊的复诊病历诊断结果result:{}", result);
            // Only a success code with a non-null data object fills the result; any other reply
            // returns an empty GetDiagnosticVo rather than failing. A non-JSON reply makes
            // parseObject throw, which is not caught below.
            if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))) {
                if (null != JSONObject.parseObject(result).getJSONObject("data")) {
                    diagnosticVo = JSONObject.parseObject(JSONObject.parseObject(result).getString("data"), GetDiagnosticVo.class);
                }
            }
            return diagnosticVo;
        } catch (IOException e) {
            log.info("调用系统服务获取复诊病历诊断结果异常");
            throw new BusinessException("出现异常");
        }
    }
    //4、保存处方信息
    private DrugPrescriptionEntity savePrescription(DrugMainEntity drugMainEntity,DiagnosticEntity diagnosticEntity,ObtainPresReq obtainPresReq,List<DrugRegimenInfoDto> drugList) {
        //处方
        DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
        //部分医院处方编号需要拼装
        if(drugMainEntity.getHospitalNameFirstLetter().equals(HospitalMedicareNumberEnum.HTZXYY.getValue())){
            String prescriptionNumber = getPrescriptionNumber(drugMainEntity);
            drugPrescriptionEntity.setxId(prescriptionNumber);
        }else{
            //其他医院生成唯一id
            drugPrescriptionEntity.setxId(GenSeqUtils.getUniqueNo());
        }
        drugPrescriptionEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setMainId(drugMainEntity.getxId());
        //流水号
        drugPrescriptionEntity.setUniqueId(obtainPresReq.getUniqueId());
        //接诊ID
        drugPrescriptionEntity.setAdmId(diagnosticEntity.getxId());
        //处方金额
        drugPrescriptionEntity.setPrice(BigDecimal.ZERO);
        //计算所有药品的总金额
        if (CollectionUtils.isNotEmpty(drugList)) {
            BigDecimal totalPrice = BigDecimal.ZERO;
            for (DrugRegimenInfoDto regimenInfo : drugList) {
                //医院自己的处方，从医院的药品目录库获取价格
                if ("1".equals(drugMainEntity.getOrderSource())) {
                    DrugItemEntity drugItemEntity = drugItemService.getHospitalById(regimenInfo.getDrugId());
                    if (!Objects.isNull(drugItemEntity) && !Objects.isNull(drugItemEntity.getPrice())) {
                        //中药处方按剂数计算
                        if (DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType())) {
                            log.info(regimenInfo.getDrugId() + "药品价格" + drugItemEntity.getPrice() + "====药品数量" + regimenInfo.getAmount() + "===剂量" + obtainPresReq.getDrugAmount());
                            // Chinese medicine price: unit price divided by measureNum (rounded to
                            // 4 places) times per-dose amount times number of doses. With price
                            // 10, measureNum 3 and amount 2 over 5 doses: 3.3333 × 10 = 33.3330. A
                            // null or zero measureNum throws here.
                            totalPrice = totalPrice.add((drugItemEntity.getPrice().divide(drugItemEntity.getMeasureNum(), 4, BigDecimal.ROUND_HALF_UP)).multiply(regimenInfo.getAmount().multiply(new BigDecimal(obtainPresReq.getDrugAmount().intValue()))));
                        } else {
                            totalPrice = totalPrice.add(drugItemEntity.getPrice().multiply(regimenInfo.getAmount()));
                        }
                    } else {
                        // Reached also when drugItemEntity itself is null, in which case
                        // getCommonName throws a NullPointerException instead of this message.
                        throw new BusinessException("药品:'" + drugItemEntity.getCommonName() + "'缺失价格信息");
                    }
                } else {
                    //否则是中台的处方，根据机构代码和药品ID获取价格
                    DrugPriceEntity drugPriceEntity = drugPriceService.getByOranCodeAndItemId(obtainPresReq.getAppCode(), regimenInfo.getDrugId());
                    DrugItemEntity drugItemEntity = drugItemService.getById(regimenInfo.getDrugId());
                    if (!Objects.isNull(drugPriceEntity) && !Objects.isNull(drugPriceEntity.getPrice())) {
                        //中药处方按剂数计算
                        if (DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType())) {
                            log.info(regimenInfo.getDrugId() + "药品价格" + drugPriceEntity.getPrice() + "====药品数量" + regimenInfo.getAmount() + "===剂量" + obtainPresReq.getDrugAmount());
                            // Same per-dose formula as the hospital branch, but the price comes
                            // from the organ price table while measureNum comes from the drug
                            // item, so both lookups must succeed.
                            totalPrice = totalPrice.add((drugPriceEntity.getPrice().divide(drugItemEntity.getMeasureNum(), 4, BigDecimal.ROUND_HALF_UP)).multiply(regimenInfo.getAmount().multiply(new BigDecimal(obtainPresReq.getDrugAmount().intValue()))));
                        } else {
                            totalPrice = totalPrice.add(drugPriceEntity.getPrice().multiply(regimenInfo.getAmount()));
                        }
                    } else {
                        throw new BusinessException("药品:'" + drugItemEntity.getCommonName() + "'缺失价格信息");
                    }
                }
            }
            log.info("药品的价格是:{}",totalPrice);
            //保留4位小数的价格
            drugPrescriptionEntity.setStorePrice(totalPrice.setScale(4, BigDecimal.ROUND_HALF_UP));
            //处方金额保留2位小数
            drugPrescriptionEntity.setPrice(totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
        }
        //处方主表入库
        drugPrescriptionEntity = insert(drugPrescriptionEntity);
        return drugPrescriptionEntity;
    }
    //获取便于读写的处方单编号
    private synchronized String getPrescriptionNumber(DrugMainEntity drugMainEntity){
        String medicareNumber = HospitalMedicareNumberEnum.getByValue(drugMainEntity.getHospitalNameFirstLetter()).getDisplay();
        //每日从零开始计数，同一单位，统计当天处方数量
        Integer currentDayPrescriptionCount = mosDrugPrescriptionMapper.selectCountByHospitalIdAndCreateDate(drugMainEntity.getOrganId(), LocalDate.now().toString());
        log.info("currentDayPrescriptionCount->{}",currentDayPrescriptionCount);
        if(currentDayPrescriptionCount==null){
            currentDayPrescriptionCount = 0;
        }
        currentDayPrescriptionCount++;
        String prescriptionNumber = "";
        //当日序号不足三位时补0
        if(currentDayPrescriptionCount<10){
            // Number is medicare prefix + minute timestamp + sequence, e.g. prefix +
            // "202401011230" + "007". Since the timestamp carries the minute, two calls in
            // different minutes differ even when the count repeats.
            prescriptionNumber = medicareNumber + DateUtils.formatDate(new Date(),"yyyyMMddHHmm")+"00" + currentDayPrescriptionCount;
        }else if(currentDayPrescriptionCount>=10 && currentDayPrescriptionCount<=99){
            prescriptionNumber = medicareNumber + DateUtils.formatDate(new Date(),"yyyyMMddHHmm")+"0" + currentDayPrescriptionCount;
        }else{
            prescriptionNumber = medicareNumber + DateUtils.formatDate(new Date(),"yyyyMMddHHmm")+ currentDayPrescriptionCount;
        }
        return prescriptionNumber;
    }
}
