package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.pojo.dto.OutpatientQueryPresDTO;
import com.tormeria.medicalcloud.pojo.dto.OutpatientQueryResDTO;
import com.tormeria.medicalcloud.pojo.entity.BaseEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.vo.GetMainIdsReq;
import com.tormeria.medicalcloud.pojo.vo.InquiryDrugsResVo;
import com.tormeria.medicalcloud.pojo.vo.OutpatientQueryPresVO;
import com.tormeria.medicalcloud.pojo.vo.SelectInquiryDrugsReq;
import com.tormeria.medicalcloud.pojo.vo.SelectInquiryDrugsRes;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataReqVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataResCommonPercentVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataResCommonVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataResVO;
import com.tormeria.medicalcloud.pojo.vo.pres.AuditPrescriptionCountReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.AuditPrescriptionCountResVo;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.DateUtils;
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

    public static final Integer status;

    @Override
    public BaseResponse<AuditPrescriptionCountResVo> getAuditPrescriptionCount(AuditPrescriptionCountReqVo auditPrescriptionCountReqVo) {
        // 待审核数量
        int waitAuditPrescriptionCount = mosDrugPrescriptionMapper.getWaitAuditPrescriptionCount(auditPrescriptionCountReqVo);
        // 已审核数量
        int alreadyAuditPrescriptionCount = mosDrugPrescriptionMapper.getAlreadyAuditPrescriptionCount(auditPrescriptionCountReqVo);
        AuditPrescriptionCountResVo auditPrescriptionCountResVo = new AuditPrescriptionCountResVo();
        auditPrescriptionCountResVo.setAlreadyAuditPrescriptionNum(alreadyAuditPrescriptionCount);
        auditPrescriptionCountResVo.setWaitAuditPrescriptionNum(waitAuditPrescriptionCount);
        // The valid total is just the sum of the two mapper counts. It assumes the two queries
        // never count the same prescription.
        auditPrescriptionCountResVo.setValidTotalPrescriptionNum(waitAuditPrescriptionCount+alreadyAuditPrescriptionCount);
        return BaseResponse.success(auditPrescriptionCountResVo);
    }

    @Override
    public BaseResponse<List<OutpatientQueryPresDTO>> getPresInfo(OutpatientQueryPresVO vo) {
        if (StringUtils.isEmpty(vo.getAdmissionId())){
            return BaseResponse.error("就诊id为空");
        }
        List<OutpatientQueryPresDTO> outpatientQueryPresDTOList = new ArrayList<>();
        List<String> list = new ArrayList<>();
        // Several admission ids may be sent in one comma-separated string, for example "a,b".
        // Arrays.asList gives a fixed-size view, which is fine here because the list is only read.
        list = Arrays.asList(vo.getAdmissionId().split(","));
        for (String admissionId : list){
            List<OutpatientQueryResDTO> outpatientQueryResDTOList = mosOutpatientMainRelMapper.queryAdmissId(admissionId);
            for (OutpatientQueryResDTO outpatientQueryResDTO : outpatientQueryResDTOList){
                OutpatientQueryPresDTO outpatientQueryPresDTO = new OutpatientQueryPresDTO();
                outpatientQueryPresDTO.setAdmissionId(outpatientQueryResDTO.getAdmissionId());
                outpatientQueryPresDTO.setPresId(outpatientQueryResDTO.getPresId());
                outpatientQueryPresDTO.setPayTime(DateUtils.formatDateTime(outpatientQueryResDTO.getPayTime()));
                // Each row fills exactly one of the three price fields. Any prescription type
                // other than WM or CTM is counted as herbal medicine.
                if (DrugTypeEnum.WM.getValue().equals(outpatientQueryResDTO.getPresType())) {
                    outpatientQueryPresDTO.setWesternMedicinePrice(outpatientQueryResDTO.getPayAmount());
                } else if (DrugTypeEnum.CTM.getValue().equals(outpatientQueryResDTO.getPresType())) {
                    outpatientQueryPresDTO.setChinesePatentMedicinePrice(outpatientQueryResDTO.getPayAmount());
                }else{
                    outpatientQueryPresDTO.setHerbalMedicinePrice(outpatientQueryResDTO.getPayAmount());
                }
                outpatientQueryPresDTOList.add(outpatientQueryPresDTO);
            }
        }
        return BaseResponse.success(outpatientQueryPresDTOList);
    }

    @Override
    public BaseResponse<List<SelectInquiryDrugsRes>> getDrugsByAdmissionIdAndAppCode(SelectInquiryDrugsReq selectInquiryDrugsReq) {
        log.info("查询复诊病历药品,入参:{}", JSON.toJSONString(selectInquiryDrugsReq));
        //出参数据处理
        List<SelectInquiryDrugsRes> selectInquiryDrugsResList = new ArrayList<>();
        //根据就诊号，应用编码查询关联表，拿到处方主表id
        List<String> mainIds = mosOutpatientMainRelMapper.queryByAdmissionIdAndAppCode(selectInquiryDrugsReq.getAdmissionId(),selectInquiryDrugsReq.getAppCode());

        // An empty success is returned instead of an error, so callers cannot tell "no links"
        // apart from an empty list without checking the data.
        if (CollectionUtils.isEmpty(mainIds)) {
            log.info("=======未查询到医院下该患者的处方记录===========");
            return BaseResponse.success();
        }
        log.info("======mainIds:{}", JSON.toJSONString(mainIds));
        // 不等于医生状态为审批中的  药师状态为已驳回的处方
        List<DrugMainEntity> drugMainEntityList = new ArrayList<>();
        for (String mainId : mainIds) {
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
            // A main record whose id has no row is skipped, and so is a record that is still
            // awaiting approval or was rejected by the pharmacist. Only the remaining records
            // reach the response.
            if (null != drugMainEntity && !DrugMainStatusEnum.APPROVING.getValue().equals(drugMainEntity.getItemStatus())
                    && !DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(drugMainEntity.getItemStatus())) {
                drugMainEntityList.add(drugMainEntity);
            }
        }
        // If every linked record was filtered out, the result is the same empty success as when no
        // ids were linked at all.
        if (CollectionUtils.isEmpty(drugMainEntityList)) {
            log.info("=======未查询到审核通过的处方记录===========");
            return BaseResponse.success();
        }
        log.info("=====drugMainEntityList:{}", JSON.toJSONString(drugMainEntityList));
        // Sorting by creation time, oldest first, fixes the order of the response, because each
        // main record's prescriptions are appended in this loop order.
        drugMainEntityList = drugMainEntityList.stream().sorted(Comparator.comparing(BaseEntity::getxCreateTime)).collect(Collectors.toList());
        log.info("过滤以后=====drugMainEntityList:{}", JSON.toJSONString(drugMainEntityList));
        // 遍历处方主表的记录
        drugMainEntityList.stream().forEach(drugMainEntity -> {
            // Prescriptions are filtered by the class-level status constant. Every main record
            // uses the same filter value.
            List<DrugPrescriptionEntity> drugPrescriptionEntityList = mosDrugPrescriptionMapper.queryPreByMainId(drugMainEntity.getxId(), status);
            //封装返回给前端的对象 药品部分的
            SelectInquiryDrugsRes selectInquiryDrugsRes = new SelectInquiryDrugsRes();
            List<InquiryDrugsResVo> inquiryDrugsResVoList = new ArrayList<>();
            /**
             * 处方对象:取出处方明细的id
             */
            drugPrescriptionEntityList.stream().forEach(drugPrescriptionEntity -> {
                List<DrugDetailEntity> drugDetailEntityList = drugDetailMapper.getByPresId(drugPrescriptionEntity.getxId());
                /**
                 * 封装处方中的药品详情
                 */
                drugDetailEntityList.stream().forEach(drugDetailEntity -> {
                    InquiryDrugsResVo inquiryDrugsResVo = new InquiryDrugsResVo();
                    inquiryDrugsResVo.setDrugName(drugDetailEntity.getDrugName());
                    inquiryDrugsResVo.setAmount(drugDetailEntity.getAmount());
                    // A blank dosage unit falls back to the whole-package unit, so the client
                    // always gets one of the two, unless both are blank.
                    if(StringUtils.isBlank(drugDetailEntity.getAmountUnit())){
                        inquiryDrugsResVo.setAmountUnit(drugDetailEntity.getWholePackingUnit());
                    }else{
                        inquiryDrugsResVo.setAmountUnit(drugDetailEntity.getAmountUnit());
                    }
                    inquiryDrugsResVo.setDuration(drugDetailEntity.getDuration());
                    inquiryDrugsResVo.setSingleDose(drugDetailEntity.getSingleDose());
                    inquiryDrugsResVo.setMeasureUnit(drugDetailEntity.getMeasureUnit());
                    inquiryDrugsResVo.setFrequencyDesc( drugDetailEntity.getFrequencyDesc());
                    inquiryDrugsResVo.setUsageDesc(drugDetailEntity.getUsageDesc());
                    inquiryDrugsResVo.setDocRemark(drugDetailEntity.getDocRemark());
                    inquiryDrugsResVo.setDrugSpec(drugDetailEntity.getDrugSpec());
                    inquiryDrugsResVo.setUnitPrice(drugDetailEntity.getUnitPrice());
                    inquiryDrugsResVo.setTotalPrice(drugDetailEntity.getTotalPrice());
                    inquiryDrugsResVoList.add(inquiryDrugsResVo);
                    //中药用量单位是固定的“g”
                    if (DrugTypeEnum.CM.getValue().equals(drugMainEntity.getPresType())) {
                        inquiryDrugsResVo.setAmountUnit("g");
                    }
                });
                // These fields come from the main record and the current prescription. They are
                // set once per prescription, and each pass adds the same selectInquiryDrugsRes
                // instance to the result list again.
                selectInquiryDrugsRes.setInquiryDrugsResVoList(inquiryDrugsResVoList);
                selectInquiryDrugsRes.setPresType(drugMainEntity.getPresType());
                selectInquiryDrugsRes.setRemark(drugMainEntity.getRemark());
                selectInquiryDrugsRes.setPreId(drugPrescriptionEntity.getxId());
                selectInquiryDrugsRes.setHisRecipeNo(drugPrescriptionEntity.getHisRecipeNo());
                //如果是中药处方，以下三个字段有数据
                if (DrugTypeEnum.CM.getValue().equals(drugMainEntity.getPresType())) {
                    selectInquiryDrugsRes.setDrugAmount(drugMainEntity.getDrugAmount());
                    selectInquiryDrugsRes.setUseMethod(drugMainEntity.getUseMethod());
                    selectInquiryDrugsRes.setDecoction(drugMainEntity.getDecoction());
                }
                selectInquiryDrugsRes.setXId(drugMainEntity.getxId());
                selectInquiryDrugsResList.add(selectInquiryDrugsRes);
            });
        });

        log.info("查询复诊病历药品,出参:{}", JSON.toJSONString(selectInquiryDrugsResList));
        return BaseResponse.success(selectInquiryDrugsResList);
    }

    @Override
    public BaseResponse<List<String>> getMainIdsByAdmIdAndAppCode(GetMainIdsReq getMainIdsReq) {
        List<String> list = new ArrayList<>();

        List<String>  mainIds = mosOutpatientMainRelMapper.queryByAdmissionIdAndAppCode(getMainIdsReq.getAdmissionId(), getMainIdsReq.getAppCode());
        log.info("没有过滤的mainds:{}", JSON.toJSONString(mainIds));
        if(CollectionUtils.isEmpty(mainIds)){
            log.info("=======未查询到医院下该患者的处方记录===========");
            return BaseResponse.success();
        }
        for (String mainId : mainIds) {
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
            // This applies the same status filter as getDrugsByAdmissionIdAndAppCode, so both
            // endpoints agree on which main ids are visible. The ids keep the order the mapper
            // returned them in and are not sorted by time.
            if (null != drugMainEntity && !DrugMainStatusEnum.APPROVING.getValue().equals(drugMainEntity.getItemStatus())
                    && !DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(drugMainEntity.getItemStatus())) {
                list.add(mainId);
            }
        }
        log.info("返回给复诊详情页的处方记录list:{}",JSON.toJSONString(list));
        return BaseResponse.success(list);
    }

    @Override
    public BaseResponse<PrescriptionDataResVO> getDataBoard(PrescriptionDataReqVO prescriptionDataReqVO) {
        //入参
        String appCode = prescriptionDataReqVO.getAppCode();
        String organId = prescriptionDataReqVO.getOrganId();
        // 开始时间
        String startTime = prescriptionDataReqVO.getStartTime();
        // 结束时间
        String endTime = prescriptionDataReqVO.getEndTime();
        // 入参时间处理
        if (StringUtil.isNotEmpty(startTime)){
            startTime =startTime+" 00:00:00";
        }
        if (StringUtil.isNotEmpty(endTime)){
            endTime =endTime +" 23:59:59";
        }

        //出参数据处理
        PrescriptionDataResVO prescriptionDataResVO = new PrescriptionDataResVO();
        // The formatter uses the default locale, so results may carry grouping separators. With
        // two fraction digits, 1234.567 would format as "1,234.57" in an English locale.
        NumberFormat numberFormat = NumberFormat.getInstance();
        // 设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);

        //1.查询各数据
        //1.1新增数据
        PrescriptionDataResCommonVO newData = mosDrugMainMapper.getDataBoard(0, appCode, organId, startTime, endTime);
        newData.setFee(numberFormat.format(newData.getFeeFloat()));

        //1.2支付数据
        PrescriptionDataResCommonVO payData = mosDrugMainMapper.getDataBoard(1, appCode, organId, startTime, endTime);
        payData.setFee(numberFormat.format(payData.getFeeFloat()));
        //1.3退款额
        PrescriptionDataResCommonVO refundData = mosDrugMainMapper.getDataBoard(2, appCode, organId, startTime, endTime);
        refundData.setFee(numberFormat.format(refundData.getFeeFloat()));
        //1.4未付数据
        PrescriptionDataResCommonVO uselessData = mosDrugMainMapper.getDataBoard(3, appCode, organId, startTime, endTime);
        uselessData.setFee(numberFormat.format(uselessData.getFeeFloat()));
        // The unpaid block gets its count from a separate query, which is stored as unlessCount
        // next to the count returned by getDataBoard.
        uselessData.setUnlessCount(mosDrugMainMapper.getUnPayCount(appCode, organId, startTime, endTime));

        //2.封装返回对象各字段
        prescriptionDataResVO.setNewData(newData);
        prescriptionDataResVO.setPayData(payData);
        prescriptionDataResVO.setRefundData(refundData);
        prescriptionDataResVO.setUselessData(uselessData);

        //3.算笔数、金额的百分比
        PrescriptionDataResCommonPercentVO countPercent = new PrescriptionDataResCommonPercentVO();
        //3.1算笔数的百分比
        if (newData.getCount().intValue() != 0){
            // Multiplying by 100.0F forces float division, so integer counts do not truncate to 0.
            countPercent.setPay(numberFormat.format(payData.getCount().intValue() * 100.0F / newData.getCount().intValue()) + "%");
            countPercent.setRefund(numberFormat.format(refundData.getCount().intValue() * 100.0F / newData.getCount().intValue()) +"%");
            countPercent.setUnless(numberFormat.format(uselessData.getCount().intValue() * 100.0F / newData.getCount().intValue()) +"%");
        }else {
            countPercent.setPay("-");
            countPercent.setRefund("-");
            countPercent.setUnless("-");
        }
        prescriptionDataResVO.setCountPercent(countPercent);
        PrescriptionDataResCommonPercentVO feePercent = new PrescriptionDataResCommonPercentVO();

        //3.2算金额的百分比
        if (newData.getFeeFloat() != 0.0F) {
            // Fee percentages use float arithmetic, so the two-decimal result can differ slightly
            // from an exact decimal calculation. For example, 50 refunded out of 200 new gives
            // "25%".
            feePercent.setPay(numberFormat.format(payData.getFeeFloat() * 100.0F / newData.getFeeFloat()) + "%");
            feePercent.setRefund(numberFormat.format(refundData.getFeeFloat() * 100.0F / newData.getFeeFloat()) + "%");
            feePercent.setUnless(numberFormat.format(uselessData.getFeeFloat() * 100.0F / newData.getFeeFloat()) + "%");
        }else{
            feePercent.setPay("-");
            feePercent.setRefund("-");
            feePercent.setUnless("-");
        }
        prescriptionDataResVO.setFeePercent(feePercent);
        log.info("返回的看板数据:{}", JSON.toJSONString(prescriptionDataResVO));
        return BaseResponse.success(prescriptionDataResVO);
    }
}
