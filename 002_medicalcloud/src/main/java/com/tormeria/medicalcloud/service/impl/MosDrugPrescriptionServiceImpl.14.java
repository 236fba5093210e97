package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.tormeria.common.pojo.vo.card.CardDetailRespVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.FeeNameCodeEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.PatientNoTypeEnum;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.manage.DrugMainManage;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.manage.PatientInfoRemoteManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.pojo.dto.PdfDataDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.CountGroupByHisRecipeNoDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.HisLogEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.vo.DrugstoreBuyDrugReqVo;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.OutsidePrescriptionReqVo;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.FeeItemVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.PrescriptionUploadReqVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.QueryPrescriptionReqVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.QueryPrescriptionResVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.ResetPrescriptionReqVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.ResetPrescriptionResVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.SyncPresReqVO;
import com.tormeria.medicalcloud.service.HisLogService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.PrescriptionPdfService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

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
    private DrugMainManage drugMainManage;
    @Autowired
    private PrescriptionPdfService prescriptionPdfService;
    @Autowired
    private PushManage pushManage;
    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;
    @Autowired
    private PatientInfoRemoteManage patientInfoRemoteManage;
    @Autowired
    private HisManage hisManage;
    @Autowired
    private HisLogService hisLogService;

    /**
     * 从HIS同步处方数据
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> syncHytPres(SyncPresReqVO vo) {
        int count = 0;
        Integer patientNoType = null;
        List<String> recipeNoList = new ArrayList<>();
        List<String> mainIdList = new ArrayList<>();
        List<PdfDataDTO> presPdfList = new ArrayList<>();
        log.info("=======>HIS同步处方-参数：{}", JSON.toJSONString(vo));
        if (isRepeatSyncPrescribe(vo)) {
            return BaseResponse.error("正在同步处方，请稍等...");
        }
        QueryPrescriptionReqVO reqVO = new QueryPrescriptionReqVO();
        reqVO.setClinicCode(vo.getClinicCode());
        FrontRequest frontRequest = new FrontRequest();
        frontRequest.setBody(reqVO);
        BaseResponse<Map<String, List<QueryPrescriptionResVO>>> response = hisManage.sendHis(URLConstant.HIS_HYT_SYNC_PRES_URL, frontRequest, Object.class);
        if (response == null) {
            return BaseResponse.error("HIS调用异常");
        }
        //记录HIS日志
        HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest, URLConstant.HIS_HYT_SYNC_PRES_URL, vo.getOrganId());
        hisLogEntity.setResponse(JSONObject.toJSONString(response));
        hisLogService.update(hisLogEntity);
        log.info("=======>HIS同步处方-结果：{}", JSON.toJSONString(response));
        if (!response.isSuccess()) {
            return BaseResponse.error(response.getMsg());
        }
        FromOutlineVO fromOutlineVO = drugMainManage.getOutLineInfoSecond(null, null, vo.getAppCode(), vo.getClinicCode());
        if (fromOutlineVO == null) {
            return BaseResponse.error("获取在线复诊信息异常");
        }
        if (response.getData() == null) {
            return BaseResponse.error("目前APP暂不能开具处方，请使用HIS系统开具处方后通过APP同步");
        }
        CardDetailRespVO cardInfoVo = patientInfoRemoteManage.getCardInfo(vo.getAppCode(), fromOutlineVO.getPatientNo(), fromOutlineVO.getPatientUserId());
        if (cardInfoVo == null) {
            return BaseResponse.error("获取就诊卡类型异常");
        }
        if (StringUtils.isEmpty(cardInfoVo.getCardTypeCode())) {
            return BaseResponse.error("就诊卡类型获取失败");
        }
        patientNoType = Integer.valueOf(cardInfoVo.getCardTypeCode());
        if (response.getData().containsKey("queryPrescriptionList")) {
            List<QueryPrescriptionResVO> list = response.getData().get("queryPrescriptionList");
            ObjectMapper mapper = new ObjectMapper();
            List<QueryPrescriptionResVO> resVOList = mapper.convertValue(list, new org.codehaus.jackson.type.TypeReference<List<QueryPrescriptionResVO>>() {
            });
            List<String> dataStr = resVOList.stream().flatMap(v -> v.getFeeItem().getFeeItemList().stream()).
                    map(v -> v.getMoDate().replaceFirst("T", " ")).collect(Collectors.toList());
            dataStr = DateUtils.sortAsc(dataStr);
            //查询本地处方recipeNo
            List<String> hisRecipeNoList = mosOutpatientMainRelMapper.getPresByClinicCode(vo.getClinicCode(), vo.getAppCode());
            if (CollectionUtils.isNotEmpty(hisRecipeNoList)) {
                //同步recipeNo
                List<String> syncHisRecipeNoList = resVOList.stream().map(v -> v.getRecipeNO()).collect(Collectors.toList());
                //删除处方recipeNo（同步无，本地有）
                List<String> deleteMainList = hisRecipeNoList.stream().filter(item -> !syncHisRecipeNoList.contains(item)).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(deleteMainList)) {
                    int deleteCount = mosDrugPrescriptionMapper.updateBatchStatusByRecipeNo(deleteMainList);
                    List<CountGroupByHisRecipeNoDTO> dtoList = mosDrugPrescriptionMapper.getCountGroupByHisRecipeNo(deleteMainList);
                    //处方已全部删除的mainId
                    List<String> mainIds = dtoList.stream().filter(item -> item.getPresCount().equals(item.getDelPresCount())).map(v -> v.getMainId())
                            .collect(Collectors.toList());
                    if (CollectionUtils.isNotEmpty(mainIds)) {
                        mosDrugMainMapper.updateBatchStatusByMainIds(mainIds);
                    }
                    mainIdList = Stream.of(mainIds, mainIdList).flatMap(Collection::stream).distinct().collect(Collectors.toList());
                    count++;
                    log.info("=======>HIS同步处方--需要删除处方数量:{},删除成功数量:{}", deleteMainList.size(), deleteCount);
                }
                //修改处方recipeNo（同步有，本地有）
                List<String> editMainList = hisRecipeNoList.stream().filter(item -> syncHisRecipeNoList.contains(item)).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(editMainList)) {
                    for (String no : editMainList) {
                        DrugMainEntity mainEntity = mosDrugMainMapper.getByHisRecipeNo(no);
                        DrugPrescriptionEntity prescriptionEntity = mosDrugPrescriptionMapper.getByHisRecipeNo(no);
                        updateDiagnostic(mainEntity, prescriptionEntity, resVOList);
                        count = updateDrug(mainEntity, prescriptionEntity, resVOList, count);
                        if (!mainIdList.contains(mainEntity.getxId())) {
                            mainIdList.add(mainEntity.getxId());
                        }
                        PdfDataDTO dto = new PdfDataDTO();
                        dto.setMainId(mainEntity.getxId());
                        dto.setPresId(prescriptionEntity.getxId());
                        presPdfList.add(dto);
                    }
                }
                //新增处方recipeNo（同步有，本地无）
                List<String> addMainList = syncHisRecipeNoList.stream().filter(item -> !hisRecipeNoList.contains(item)).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(addMainList)) {
                    resVOList = resVOList.stream().filter(item -> addMainList.contains(item.getRecipeNO())).collect(Collectors.toList());
                    count++;
                    log.info("=======>HIS同步处方--新增处方:{}", JSON.toJSONString(resVOList));
                } else {
                    resVOList = null;
                }
            }
            if (CollectionUtils.isEmpty(hisRecipeNoList) || (CollectionUtils.isNotEmpty(hisRecipeNoList) && CollectionUtils.isNotEmpty(resVOList))) {
                List<QueryPrescriptionResVO> cmResVOList = resVOList.stream()
                        .filter(item -> FeeNameCodeEnum.CM.getValue().equals(item.getFeeItem().getFeeItemList().get(0).getFeeName())).collect(Collectors.toList());
                List<QueryPrescriptionResVO> wmResVOList = resVOList.stream()
                        .filter(item -> !FeeNameCodeEnum.CM.getValue().equals(item.getFeeItem().getFeeItemList().get(0).getFeeName())).collect(Collectors.toList());
                //保存中药处方
                if (CollectionUtils.isNotEmpty(cmResVOList)) {
                    savePres(cmResVOList, fromOutlineVO, vo, presPdfList, recipeNoList, mainIdList, dataStr, patientNoType);
                }
                //保存西药处方
                if (CollectionUtils.isNotEmpty(wmResVOList)) {
                    savePres(wmResVOList, fromOutlineVO, vo, presPdfList, recipeNoList, mainIdList, dataStr, patientNoType);
                }
            }
        }
        try {
            if (CollectionUtils.isNotEmpty(mainIdList)) {
                mainIdList.stream().forEach(mainId -> {
                    prescriptionPdfService.setPresPdf(mainId, null);
                });
            }
            for (PdfDataDTO pdfDataDTO : presPdfList) {
                prescriptionPdfService.setPresPdf(pdfDataDTO.getMainId(), pdfDataDTO.getPresId());
            }
        } catch (Exception e) {
            log.error("生成处方异常->{}", e);
        }
        if (CollectionUtils.isNotEmpty(recipeNoList)) {
            log.info("同步失败处方编号：{}", JSON.toJSONString(recipeNoList));
        }
        log.info("====>更新处方标识：{}", count);
        if (count > 0) {
            new Thread(() -> {
                try {
                    UcConfigurationVO configurationVO = pushManage.getClientCode(vo.getAppCode(), "sms");
                    String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                    pushManage.iSMSPush("ali", vo.getAppCode(), signCode, "yyy_cfgx",
                            fromOutlineVO.getPatientPhone(), new HashMap<>());
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
            }).start();
        }
        return BaseResponse.success("同步成功");
    }


    /**
     * 处方外流
     */
    @Override
    @Transactional
    public BaseResponse<Object> outsidePrescription(OutsidePrescriptionReqVo outsidePrescriptionReqVo) {
        List<String> mainIds = new ArrayList<>();
        if (StringUtils.isEmpty(outsidePrescriptionReqVo.getHisRegNo()) && StringUtils.isNotEmpty(outsidePrescriptionReqVo.getMainId())) {
            mainIds.add(outsidePrescriptionReqVo.getMainId());
        }
        if (StringUtils.isNotEmpty(outsidePrescriptionReqVo.getHisRegNo())) {
            List<MosOutpatientMainRelEntity> outpatientMainRelList = mosOutpatientMainRelMapper.getMainByClinicCode(outsidePrescriptionReqVo.getHisRegNo(), 1);
            mainIds = outpatientMainRelList.stream().map(v -> v.getMainId()).collect(Collectors.toList());
        }
        //处方编号
        List<String> recipeNoList = new ArrayList<>();
        //获取门诊main关联表数据
        MosOutpatientMainRelEntity outpatientMainRelEntity = mosOutpatientMainRelMapper.getByMainId(mainIds.get(0));
        //查出来处方数据  过滤出外流处方的recipeNo
        List<DrugPrescriptionEntity> drugPrescriptionList = mosDrugPrescriptionMapper.queryByMainIds(mainIds);
        for (DrugPrescriptionEntity drugPrescriptionEntity : drugPrescriptionList) {
            if (PatientNoTypeEnum.HYT_OWN_SELF.getValue().equals(drugPrescriptionEntity.getOwnFlag())) {
                //兼容自费药店取药
                log.info("====兼容自费药店取药====");
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(drugPrescriptionEntity.getMainId());
                drugMainEntity.setOrderType(OrderTypeEnum.OUTSOURCING_ORDER.getValue());
                drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
                mosDrugMainMapper.update(drugMainEntity);
            }
        }
        //过滤出外流处方
        drugPrescriptionList = drugPrescriptionList.stream().filter(item -> item.getOwnFlag() == 3).collect(Collectors.toList());
        drugPrescriptionList.stream().forEach(item -> {
            recipeNoList.add(item.getHisRecipeNo());
        });

        //外流处方取消
        if (CollectionUtils.isNotEmpty(drugPrescriptionList)) {
            ResetPrescriptionReqVO reqVO = new ResetPrescriptionReqVO();
            reqVO.setClinicCode(outpatientMainRelEntity.getHisRegNo());
            reqVO.setRecipeNos(recipeNoList);
            FrontRequest frontRequest = new FrontRequest();
            frontRequest.setBody(reqVO);
            BaseResponse<ResetPrescriptionResVO> response = hisManage.sendHis(URLConstant.HIS_HYT_PRES_RESET_URL, frontRequest, Object.class);
            if (!ReturnCodeEnum.SUCCEED.getValue().equals(response.getCode())) {
                return BaseResponse.error(response.getMsg());
            }
            //重新上传外流处方
            PrescriptionUploadReqVO uploadReqVO = new PrescriptionUploadReqVO();
            uploadReqVO.setClinicCode(outpatientMainRelEntity.getHisRegNo());
            uploadReqVO.setRecipeNos(recipeNoList);
            FrontRequest frontRequest1 = new FrontRequest();
            frontRequest1.setBody(uploadReqVO);
            BaseResponse<ResetPrescriptionResVO> responseUpload = hisManage.sendHis(URLConstant.HIS_HYT_PRES_UPLOAD_URL, frontRequest1, Object.class);
            DrugMainEntity mainEntity = mosDrugMainMapper.queryById(mainIds.get(0));
            //记录HIS消息
            HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest, URLConstant.HIS_HYT_PRES_RESET_URL, mainEntity.getOrganId());
            hisLogEntity.setResponse(JSONObject.toJSONString(response));
            hisLogService.update(hisLogEntity);
            if (!ReturnCodeEnum.SUCCEED.getValue().equals(responseUpload.getCode())) {
                return BaseResponse.error(responseUpload.getMsg());
            }
            for (String mainId : mainIds) {
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
                drugMainEntity.setOrderType(OrderTypeEnum.OUTSOURCING_ORDER.getValue());
                drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
                mosDrugMainMapper.update(drugMainEntity);
            }
        }

        return BaseResponse.success();
    }

    /**
     * 院内药店购药
     */
    @Override
    public BaseResponse<Object> drugstoreBuyDrug(DrugstoreBuyDrugReqVo drugstoreBuyDrugReqVo) {
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(drugstoreBuyDrugReqVo.getMainId());
        drugMainEntity.setOrderType(OrderTypeEnum.HOSPITAL_DRUGSTORE_ORDER.getValue());
        drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
        mosDrugMainMapper.update(drugMainEntity);
        return BaseResponse.success();
    }


    /**
     * 插入药品明细表
     */
    private boolean saveDrugDetail(String manId, String presId, String appCode, List<FeeItemVO> itemList) {
        for (FeeItemVO item : itemList) {
            DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
            drugDetailEntity.setxId(GenSeqUtils.getUniqueNo());
            drugDetailEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            drugDetailEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugDetailEntity.setOrganCode(appCode);
            drugDetailEntity.setMainId(manId);
            drugDetailEntity.setPresId(presId);
            drugDetailEntity.setDrugCommonCode(item.getItemCode());
            drugDetailEntity.setDrugName(item.getItemName());
            drugDetailEntity.setDrugSpec(item.getSpecs());
            drugDetailEntity.setSingleDose(new BigDecimal(item.getDoseNoce()));
            drugDetailEntity.setMeasureUnit(item.getDoseUnit());
            drugDetailEntity.setUnitPrice(new BigDecimal(item.getPrice()));
            drugDetailEntity.setAmount(new BigDecimal(item.getQty()));
            drugDetailEntity.setWholePackingUnit(item.getPriceUnit());
            drugDetailEntity.setTotalPrice(new BigDecimal(item.getCost()).setScale(4, BigDecimal.ROUND_HALF_UP));
            drugDetailEntity.setDuration(Integer.valueOf(item.getDays()));
            drugDetailEntity.setFrequencyDesc(item.getFreqName());
            drugDetailEntity.setUsageDesc(item.getUseName());
            Integer feeNameCode = FeeNameCodeEnum.getDesc(item.getFeeName());
            if (Objects.nonNull(feeNameCode)) {
                drugDetailEntity.setFeeNameCode(feeNameCode);
            }
            drugDetailEntity.setHhCode(item.getHhCode());
            drugDetailEntity.setDocRemark("");
            drugDetailMapper.insert(drugDetailEntity);
        }
        return true;
    }

}
