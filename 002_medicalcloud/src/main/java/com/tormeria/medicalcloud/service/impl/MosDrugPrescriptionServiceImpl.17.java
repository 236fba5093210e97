package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.manage.PushSdyPrescriptionHisManage;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.pojo.dto.OutpatientQueryPresDTO;
import com.tormeria.medicalcloud.pojo.dto.OutpatientQueryResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.entity.BaseEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.vo.GetMainIdsReq;
import com.tormeria.medicalcloud.pojo.vo.InquiryDrugsResVo;
import com.tormeria.medicalcloud.pojo.vo.OutpatientQueryPresVO;
import com.tormeria.medicalcloud.pojo.vo.SelectInquiryDrugsReq;
import com.tormeria.medicalcloud.pojo.vo.SelectInquiryDrugsRes;
import com.tormeria.medicalcloud.pojo.vo.ToTakeVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataReqVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataResCommonPercentVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataResCommonVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataResVO;
import com.tormeria.medicalcloud.pojo.vo.pres.AuditPrescriptionCountReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.AuditPrescriptionCountResVo;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.RandomUtils;
import com.tormeria.medicalcloud.utils.StringUtil;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MosDrugPrescriptionServiceImpl implements MosDrugPrescriptionService {
    private static final Logger log = LoggerFactory.getLogger(MosDrugPrescriptionServiceImpl.class);

    @Autowired
    private MosDrugPrescriptionMapper mosDrugPrescriptionMapper;
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;
    @Autowired
    private DrugDetailMapper drugDetailMapper;
    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;
    @Autowired
    private PushSdyPrescriptionHisManage pushSdyPrescriptionHisManage;

    @Override
    public BaseResponse<Object> toTake(ToTakeVO vo) {
        List<String> mainIds =new ArrayList<>();
        // A registration number takes precedence: when it is present this single main id is
        // discarded and replaced by every main id linked to that clinic code below.
        if (StringUtils.isEmpty(vo.getHisRegNo())) {
            if (StringUtils.isNotEmpty(vo.getMainId())) {
                mainIds.add(vo.getMainId());
            }

        }

        // Checked before any record is touched, so a missing order type leaves all prescriptions
        // unchanged.
        if (vo.getOrderType() == null) {
            return  BaseResponse.error("处方支付类型不能为空");
        }

        if (StringUtils.isNotEmpty(vo.getHisRegNo())) {
            List<MosOutpatientMainRelEntity> outpatientMainRelList = mosOutpatientMainRelMapper.getMainByClinicCode(vo.getHisRegNo() , 1);
            log.info("outpatientMainRelList===> {}", outpatientMainRelList);
            mainIds = outpatientMainRelList.stream().map(v -> v.getMainId()).collect(Collectors.toList());


        }


        // 同一批处方共用一个取药码
        String code = RandomUtils.generateRandom(6);
        log.info("mainIds===> {}", mainIds);

        // Records are updated one at a time, so if a later id is missing, the error is returned
        // after earlier records in the list have already been saved.
        for (String mainId : mainIds) {
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
            if (drugMainEntity == null) {
                return BaseResponse.error("处方信息不存在");
            }
            // Prescriptions with fee type 1 are left completely untouched: no order type, no
            // pickup code, no push and no update.
            if(null != drugMainEntity.getFeeType() && drugMainEntity.getFeeType() == 1) {
                continue;
            }
            drugMainEntity.setOrderType(vo.getOrderType());
            // Only a prescription still in the UNDRUGS state moves to ZRYH_UNPAID; any other
            // status is kept as it is.
            if (drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.UNDRUGS.getValue())) {
                drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
            }

            // Order type 1 pins the prescription to one fixed store id; other order types keep
            // whatever store id the record already has.
            if (vo.getOrderType() == 1) {
                drugMainEntity.setStoreId("130134");
            }
            drugMainEntity.setFetchMedicalCode(code);
            //未推送过的处方推送给HIS
            if (StringUtil.isBlank(drugMainEntity.getxDateSign()) ||
                    !drugMainEntity.getxDateSign().equals("已推送")){
                PresDetailResultDTO detailResultDTO = mosDrugMainMapper.queryPresDetail(drugMainEntity.getxId());
                pushSdyPrescriptionHisManage.diagnosticInformationPush(drugMainEntity,detailResultDTO);
                drugMainEntity.setxDateSign("已推送");
            }
            // Saves order type, status, store, pickup code and push marker in a single update.
            mosDrugMainMapper.update(drugMainEntity);
        }
        return BaseResponse.success();
    }


    @Override
    public BaseResponse<AuditPrescriptionCountResVo> getAuditPrescriptionCount(AuditPrescriptionCountReqVo auditPrescriptionCountReqVo) {
        // The valid total is the sum of the waiting and already audited counts, for example 4
        // waiting plus 6 audited gives 10.
        int waitAuditPrescriptionCount = mosDrugPrescriptionMapper.getWaitAuditPrescriptionCount(auditPrescriptionCountReqVo);
        int alreadyAuditPrescriptionCount = mosDrugPrescriptionMapper.getAlreadyAuditPrescriptionCount(auditPrescriptionCountReqVo);
        AuditPrescriptionCountResVo auditPrescriptionCountResVo = new AuditPrescriptionCountResVo();
        auditPrescriptionCountResVo.setAlreadyAuditPrescriptionNum(alreadyAuditPrescriptionCount);
        auditPrescriptionCountResVo.setWaitAuditPrescriptionNum(waitAuditPrescriptionCount);
        auditPrescriptionCountResVo.setValidTotalPrescriptionNum(waitAuditPrescriptionCount + alreadyAuditPrescriptionCount);

        return BaseResponse.success(auditPrescriptionCountResVo);
    }

    @Override
    public BaseResponse<List<OutpatientQueryPresDTO>> getPresInfo(OutpatientQueryPresVO vo) {
        // Several visits can be queried at once as a comma-separated list, for example "a1,a2"
        // runs two lookups and merges the results in that order.
        if (StringUtils.isEmpty(vo.getAdmissionId())) {
            return BaseResponse.error("就诊id为空");
        }
        List<OutpatientQueryPresDTO> outpatientQueryPresDTOList = new ArrayList<>();
        List<String> list = new ArrayList<>();
        list = Arrays.asList(vo.getAdmissionId().split(","));
        for (String admissionId:list) {
            List<OutpatientQueryResDTO> outpatientQueryResDTOList = mosOutpatientMainRelMapper.queryAdmissId(admissionId);
            for (OutpatientQueryResDTO outpatientQueryResDTO:outpatientQueryResDTOList) {
                OutpatientQueryPresDTO outpatientQueryPresDTO = new OutpatientQueryPresDTO();
                outpatientQueryPresDTO.setAdmissionId(outpatientQueryResDTO.getAdmissionId());
                outpatientQueryPresDTO.setPresId(outpatientQueryResDTO.getPresId());
                outpatientQueryPresDTO.setPayTime(DateUtils.formatDateTime(outpatientQueryResDTO.getPayTime()));
                // Each row fills exactly one of the three price fields according to its
                // prescription type; anything that is neither WM nor CTM, a null type included, is
                // reported as the herbal price.
                if (DrugTypeEnum.WM.getValue().equals(outpatientQueryResDTO.getPresType())){
                    //西药
                    outpatientQueryPresDTO.setWesternMedicinePrice(outpatientQueryResDTO.getPayAmount());
                }else if (DrugTypeEnum.CTM.getValue().equals(outpatientQueryResDTO.getPresType())){
                    //中成药
                    outpatientQueryPresDTO.setChinesePatentMedicinePrice(outpatientQueryResDTO.getPayAmount());
                }else {
                    outpatientQueryPresDTO.setHerbalMedicinePrice(outpatientQueryResDTO.getPayAmount());
                }
                outpatientQueryPresDTOList.add(outpatientQueryPresDTO);
            }
        }
        return BaseResponse.success(outpatientQueryPresDTOList);
    }


    public static final Integer status;

    @Override
    public BaseResponse<List<SelectInquiryDrugsRes>> getDrugsByAdmissionIdAndAppCode(SelectInquiryDrugsReq selectInquiryDrugsReq) {
        log.info("查询复诊病历药品,入参:{}", JSON.toJSONString(selectInquiryDrugsReq));
        List<SelectInquiryDrugsRes> selectInquiryDrugsResList = new ArrayList<>();
        // A null status argument is passed, so the lookup is not narrowed by status here.
        List<String> mainIds = mosOutpatientMainRelMapper.queryByAdmissionIdAndAppCode(selectInquiryDrugsReq.getAdmissionId(),selectInquiryDrugsReq.getAppCode(),null);
        if(CollectionUtils.isEmpty(mainIds)){
            log.info("=======未查询到医院下该患者的处方记录===========");
            // No linked prescriptions returns success without a data list rather than an empty
            // list.
            return BaseResponse.success();
        }
        log.info("======mainIds:{}",JSON.toJSONString(mainIds));
        List<DrugMainEntity> drugMainEntityList = new ArrayList<>();
        for (String mainId : mainIds){
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);

            // Missing records and prescriptions still awaiting approval or returned by the
            // pharmacist are left out.
            if (null != drugMainEntity &&
                    !DrugMainStatusEnum.APPROVING.getValue().equals(drugMainEntity.getItemStatus()) &&
                    !DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(drugMainEntity.getItemStatus())
            ){
                drugMainEntityList.add(drugMainEntity);
            }
        }
        if (CollectionUtils.isEmpty(drugMainEntityList)) {
            log.info("=======未查询到审核通过的处方记录===========");
            return BaseResponse.success();
        }
        log.info("=====drugMainEntityList:{}",JSON.toJSONString(drugMainEntityList));
        // Results are ordered oldest first by creation time.
        drugMainEntityList = drugMainEntityList.stream().sorted(Comparator.comparing(BaseEntity::getxCreateTime)).collect(Collectors.toList());
        log.info("过滤以后=====drugMainEntityList:{}",JSON.toJSONString(drugMainEntityList));
        drugMainEntityList.stream().forEach(drugMainEntity1 -> {
            List<DrugPrescriptionEntity> drugPrescriptionEntityList = mosDrugPrescriptionMapper.queryPreByMainId(drugMainEntity1.getxId(),status);
            SelectInquiryDrugsRes selectInquiryDrugsRes = new SelectInquiryDrugsRes();
            List<InquiryDrugsResVo> inquiryDrugsResVoList = new ArrayList<>();
            drugPrescriptionEntityList.stream().forEach(drugPrescriptionEntity -> {
                List<DrugDetailEntity> drugDetailEntityList = drugDetailMapper.getByPresId(drugPrescriptionEntity.getxId());
                drugDetailEntityList.stream().forEach(drugDetailEntity -> {
                    InquiryDrugsResVo inquiryDrugsResVo = new InquiryDrugsResVo();
                    inquiryDrugsResVo.setDrugName(drugDetailEntity.getDrugName());
                    inquiryDrugsResVo.setAmount(drugDetailEntity.getAmount());
                    // When a detail has no amount unit, the whole-package unit is shown instead.
                    if(StringUtils.isBlank(drugDetailEntity.getAmountUnit())) {
                        inquiryDrugsResVo.setAmountUnit(drugDetailEntity.getWholePackingUnit());
                    } else {
                        inquiryDrugsResVo.setAmountUnit(drugDetailEntity.getAmountUnit());
                    }
                    inquiryDrugsResVo.setDuration(drugDetailEntity.getDuration());
                    inquiryDrugsResVo.setSingleDose(drugDetailEntity.getSingleDose());
                    inquiryDrugsResVo.setMeasureUnit(drugDetailEntity.getMeasureUnit());
                    inquiryDrugsResVo.setFrequencyDesc(drugDetailEntity.getFrequencyDesc());
                    inquiryDrugsResVo.setUsageDesc(drugDetailEntity.getUsageDesc());//用法描述
                    inquiryDrugsResVo.setDocRemark(drugDetailEntity.getDocRemark());
                    inquiryDrugsResVo.setDrugSpec(drugDetailEntity.getDrugSpec());
                    inquiryDrugsResVo.setUnitPrice(drugDetailEntity.getUnitPrice());
                    inquiryDrugsResVo.setTotalPrice(drugDetailEntity.getTotalPrice());
                    inquiryDrugsResVoList.add(inquiryDrugsResVo);
                    // The item was already added to the list, but the shared reference means this
                    // override still appears in the output: herbal prescriptions always show grams
                    // regardless of the stored unit.
                    if (DrugTypeEnum.CM.getValue().equals(drugMainEntity1.getPresType())) {
                        inquiryDrugsResVo.setAmountUnit("g");//中草药单位固定为克
                    }
                });
                selectInquiryDrugsRes.setInquiryDrugsResVoList(inquiryDrugsResVoList);
                selectInquiryDrugsRes.setPresType(drugMainEntity1.getPresType());
                selectInquiryDrugsRes.setRemark(drugMainEntity1.getRemark());
                selectInquiryDrugsRes.setPreId(drugPrescriptionEntity.getxId());//处方表主键id
                selectInquiryDrugsRes.setHisRecipeNo(drugPrescriptionEntity.getHisRecipeNo());
                // Dosage count, usage method and decoction are filled only for herbal
                // prescriptions and stay null for other types.
                if (DrugTypeEnum.CM.getValue().equals(drugMainEntity1.getPresType())) {//只针对中草药
                    selectInquiryDrugsRes.setDrugAmount(drugMainEntity1.getDrugAmount());
                    selectInquiryDrugsRes.setUseMethod(drugMainEntity1.getUseMethod());
                    selectInquiryDrugsRes.setDecoction(drugMainEntity1.getDecoction());
                }
                selectInquiryDrugsRes.setXId(drugMainEntity1.getxId());
                selectInquiryDrugsResList.add(selectInquiryDrugsRes);
            });
        });
        log.info("查询复诊病历药品,出参:{}", JSON.toJSONString(selectInquiryDrugsResList));
        return BaseResponse.success(selectInquiryDrugsResList);
    }

    @Override
    public BaseResponse<List<String>> getInvoceMainIdsByAdmIdAndAppCode(GetMainIdsReq getMainIdsReq) {
        List<String> list = new ArrayList<>();
        // Unlike the other lookups, this one passes 5 to the relation query and reads each main
        // through the invoice query.
        List<String> mainIds = mosOutpatientMainRelMapper.queryByAdmissionIdAndAppCode(getMainIdsReq.getAdmissionId(), getMainIdsReq.getAppCode(), 5);
        log.info("没有过滤的mainds:{}",JSON.toJSONString(mainIds));
        if (CollectionUtils.isEmpty(mainIds)) {
            log.info("=======未查询到医院下该患者的处方记录===========");
            return BaseResponse.success();
        }
        for (String mainId : mainIds){
            // The same status filter as the drug lookup applies, but the id is kept only if the
            // invoice query finds a record.
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryInvoceById((mainId));

            if (null != drugMainEntity &&
                    !DrugMainStatusEnum.APPROVING.getValue().equals(drugMainEntity.getItemStatus()) &&
                    !DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(drugMainEntity.getItemStatus())
            ){
                list.add(mainId);
            }
        }
        log.info("返回给复诊详情页的处方记录list:{}",JSON.toJSONString(list));
        return BaseResponse.success(list);
    }

    @Override
    public BaseResponse<List<String>> getMainIdsByAdmIdAndAppCode(GetMainIdsReq getMainIdsReq) {
        List<String> list = new ArrayList<>();
        List<String> mainIds = mosOutpatientMainRelMapper.queryByAdmissionIdAndAppCode(getMainIdsReq.getAdmissionId(), getMainIdsReq.getAppCode(), null);
        log.info("没有过滤的mainds:{}",JSON.toJSONString(mainIds));
        if (CollectionUtils.isEmpty(mainIds)) {
            log.info("=======未查询到医院下该患者的处方记录===========");
            return BaseResponse.success();
        }
        for (String mainId : mainIds){
            // Same filter as the invoice variant, but the main record is read through the drug
            // query and the relation lookup is not narrowed.
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryDrugById((mainId));

            if (null != drugMainEntity &&
                    !DrugMainStatusEnum.APPROVING.getValue().equals(drugMainEntity.getItemStatus()) &&
                    !DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(drugMainEntity.getItemStatus())
            ){
                list.add(mainId);
            }
        }
        log.info("返回给复诊详情页的处方记录list:{}",JSON.toJSONString(list));
        return BaseResponse.success(list);
    }

    @Override
    public BaseResponse<List<String>> findMainIdsByAdmIdAndAppCode(GetMainIdsReq getMainIdsReq) {
        // Returns every linked main id with no status filtering and no existence check.
        List<String> mainIds = mosOutpatientMainRelMapper.queryByAdmissionIdAndAppCode(getMainIdsReq.getAdmissionId(), getMainIdsReq.getAppCode(), null);
        return BaseResponse.success(mainIds);
    }

    @Override
    public BaseResponse<PrescriptionDataResVO> getDataBoard(PrescriptionDataReqVO prescriptionDataReqVO) {
        String appCode = prescriptionDataReqVO.getAppCode();
        String organId = prescriptionDataReqVO.getOrganId();
        String startTime = prescriptionDataReqVO.getStartTime();
        String endTime = prescriptionDataReqVO.getEndTime();
        // Date-only bounds are widened to whole days, so a range from one day to the same day
        // covers 00:00:00 through 23:59:59.
        if (StringUtil.isNotEmpty(startTime)) {
            startTime = startTime + " 00:00:00";
        }

        if (StringUtil.isNotEmpty(endTime)) {
            endTime = endTime + " 23:59:59";
        }

        PrescriptionDataResVO prescriptionDataResVO = new PrescriptionDataResVO();

        // At most two fraction digits and grouping separators from the default locale, for example
        // 1234.5 formats as "1,234.5" in an English locale and 1/3 as "0.33".
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);

        //新开数据
        PrescriptionDataResCommonVO newData = mosDrugMainMapper.getDataBoard(0, appCode, organId, startTime, endTime);
        newData.setFee(numberFormat.format(newData.getFeeFloat()));
        //支付数据
        PrescriptionDataResCommonVO payData = mosDrugMainMapper.getDataBoard(1, appCode, organId, startTime, endTime);
        payData.setFee(numberFormat.format(payData.getFeeFloat()));

        //退款数据
        PrescriptionDataResCommonVO refundData = mosDrugMainMapper.getDataBoard(2, appCode, organId, startTime, endTime);
        refundData.setFee(numberFormat.format(refundData.getFeeFloat()));

        //无效数据
        PrescriptionDataResCommonVO uselessData = mosDrugMainMapper.getDataBoard(8, appCode, organId, startTime, endTime);
        uselessData.setFee(numberFormat.format(uselessData.getFeeFloat()));
        // The invalid block additionally carries a separate count of unpaid prescriptions.
        uselessData.setUnlessCount(mosDrugMainMapper.getUnPayCount(appCode, organId, startTime, endTime));

        //封装结果
        prescriptionDataResVO.setNewData(newData);
        prescriptionDataResVO.setPayData(payData);
        prescriptionDataResVO.setRefundData(refundData);
        prescriptionDataResVO.setUselessData(uselessData);

        //封装构成占比
        //构成比
        PrescriptionDataResCommonPercentVO countPercent = new PrescriptionDataResCommonPercentVO();
        // Percentages are taken against the newly issued count, for example 3 paid out of 8 new
        // gives "37.5%"; with no new prescriptions every share is "-" to avoid dividing by zero.
        if (newData.getCount() != 0) {
            countPercent.setPay(numberFormat.format(payData.getCount() * 100.0F / (newData.getCount())) + "%");
            countPercent.setRefund(numberFormat.format(refundData.getCount() * 100.0F / (newData.getCount())) + "%");
            countPercent.setUnless(numberFormat.format(uselessData.getCount() * 100.0F / (newData.getCount())) + "%");
        } else {
            countPercent.setPay("-");
            countPercent.setRefund("-");
            countPercent.setUnless("-");
        }

        prescriptionDataResVO.setCountPercent(countPercent);

        //金额百分比
        PrescriptionDataResCommonPercentVO feePercent = new PrescriptionDataResCommonPercentVO();
        // Fee shares use the new fee total as base in the same way, for example a paid fee of 50
        // against a new fee of 200 gives "25%"; a zero new fee yields "-".
        if (newData.getFeeFloat() != 0) {
            feePercent.setPay(numberFormat.format((float) (payData.getFeeFloat() * 100) / (newData.getFeeFloat())) + "%");
            feePercent.setRefund(numberFormat.format((float) (refundData.getFeeFloat() * 100) / (newData.getFeeFloat())) + "%");
            feePercent.setUnless(numberFormat.format((float) (uselessData.getFeeFloat() * 100) / (newData.getFeeFloat())) + "%");
        } else {
            feePercent.setPay("-");
            feePercent.setRefund("-");
            feePercent.setUnless("-");
        }
        prescriptionDataResVO.setFeePercent(feePercent);

        log.info("返回的看板数据:{}",JSON.toJSONString(prescriptionDataResVO));
        return BaseResponse.success(prescriptionDataResVO);
    }

}
