package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.PresTypeEnum;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosDrugstoreMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderRegEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.vo.PatientNoTypeVO;
import com.tormeria.medicalcloud.pojo.vo.QueryPresRequestVO;
import com.tormeria.medicalcloud.pojo.vo.ToTakeVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.FeeItemVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.QueryPrescriptionResVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.RecipeDiagResVo;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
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
    private MosDrugstoreMapper drugstoreMapper;

    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;

    @Autowired
    private SpecialNodeConfig specialNodeConfig;

    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;


    // Synchronises the stored drug details of a prescription with the HIS fee items; returns the change count
    private int updateDrug(DrugMainEntity mainEntity, DrugPrescriptionEntity prescriptionEntity, List<QueryPrescriptionResVO> resVOList, int count) {
        BigDecimal totalPrice = BigDecimal.ZERO;
        // A repeated recipe number throws IllegalStateException from toMap, so HIS must return
        // each recipe number at most once.
        Map<String, QueryPrescriptionResVO> resVoMap = resVOList.stream().collect(Collectors.toMap(QueryPrescriptionResVO::getRecipeNO, Function.identity()));
        List<DrugDetailEntity> itemList = drugDetailMapper.getByPresId(prescriptionEntity.getxId());
        // Duplicate common codes among the stored details also make toMap throw; each drug may
        // appear once per prescription.
        Map<String, DrugDetailEntity> drugMap = itemList.stream().collect(Collectors.toMap(DrugDetailEntity::getDrugCommonCode, Function.identity()));
        List<String> commonCodeList = itemList.stream().map(v -> v.getDrugCommonCode()).collect(Collectors.toList());
        // When HIS returns no entry for this prescription's recipe number, nothing is changed and
        // count comes back as passed in.
        if (resVoMap.containsKey(prescriptionEntity.getHisRecipeNo())) {
            QueryPrescriptionResVO vo = resVoMap.get(prescriptionEntity.getHisRecipeNo());
            List<FeeItemVO> feeItemList = vo.getFeeItem().getFeeItemList();
            Map<String, FeeItemVO> feeItemMap = feeItemList.stream().collect(Collectors.toMap(FeeItemVO::getItemCode, Function.identity()));
            List<String> hisCommonCodeList = feeItemList.stream().map(v -> v.getItemCode()).collect(Collectors.toList());
            // Kind count follows the number of HIS fee items, e.g. 3 stored kinds and 4 fee items
            // stores 4.
            if (feeItemList.size() != prescriptionEntity.getDrugKindCount()) {
                DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
                drugPrescriptionEntity.setxId(prescriptionEntity.getxId());
                drugPrescriptionEntity.setDrugKindCount(feeItemList.size());
                drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                mosDrugPrescriptionMapper.update(drugPrescriptionEntity);

            }
            // Each cost string is parsed by BigDecimal, so a null or non-numeric cost stops the
            // whole sync with an exception.
            for (FeeItemVO item : feeItemList) {
                totalPrice = totalPrice.add(new BigDecimal(item.getCost()));
            }
            // BigDecimal.equals compares scale as well as value, so 12.5 and 12.50 differ and the
            // price is rewritten even when equal in value.
            if (!totalPrice.equals(prescriptionEntity.getPrice())) {
                DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
                // The store price keeps 4 decimals and the shown price 2, e.g. a sum of 12.34567
                // stores 12.3457 and shows 12.35.
                drugPrescriptionEntity.setStorePrice(totalPrice.setScale(4, BigDecimal.ROUND_HALF_UP));
                drugPrescriptionEntity.setPrice(totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
                drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                drugPrescriptionEntity.setxId(prescriptionEntity.getxId());
                mosDrugPrescriptionMapper.update(drugPrescriptionEntity);
            }
            // Details held locally but absent from HIS are deleted; the whole batch adds only one
            // to count, however many rows go.
            List<String> deleteCommonList = commonCodeList.stream().filter(v -> !hisCommonCodeList.contains(v)).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(deleteCommonList)) {
                drugDetailMapper.deleteBachByRecipeAndCommon(prescriptionEntity.getHisRecipeNo(), deleteCommonList);
                count++;
            }
            // Codes on both sides are compared field by field below; each differing field adds one
            // to count.
            List<String> editCommonList = commonCodeList.stream().filter(v -> hisCommonCodeList.contains(v)).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(editCommonList)) {
                for (String item : editCommonList) {
                    if (feeItemMap.containsKey(item)) {
                        FeeItemVO itemVO = feeItemMap.get(item);
                        DrugDetailEntity drugDetailEntity = drugMap.get(item);
                        // The HIS field is the receiver here, so a null HIS unit throws rather
                        // than counting as a change.
                        if(!itemVO.getDoseUnit().equals(drugDetailEntity.getMeasureUnit())){
                            drugDetailEntity.setMeasureUnit(itemVO.getDoseUnit());
                            count++;
                        }
                        if(!itemVO.getPriceUnit().equals(drugDetailEntity.getWholePackingUnit())){
                            drugDetailEntity.setWholePackingUnit(itemVO.getPriceUnit());
                            count++;
                        }
                        // Doses are compared at 2 decimals after going through double, so 1.004
                        // and 1.00 count as equal; the stored value keeps the full HIS string.
                        if(!new BigDecimal(Double.parseDouble(itemVO.getDoseNoce())).setScale(2, RoundingMode.HALF_UP).equals(drugDetailEntity.getSingleDose().setScale(2, RoundingMode.HALF_UP))){
                            drugDetailEntity.setSingleDose(new BigDecimal(itemVO.getDoseNoce()));
                            count++;
                        }
                        // Unit price and cost are compared at 4 decimals, matching the scale used
                        // for stored totals.
                        if(!new BigDecimal(Double.parseDouble(itemVO.getPrice())).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getUnitPrice().setScale(4,RoundingMode.HALF_UP))){
                            drugDetailEntity.setUnitPrice(new BigDecimal(itemVO.getPrice()));
                            count++;
                        }
                        if(!new BigDecimal(Double.parseDouble(itemVO.getCost())).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getTotalPrice().setScale(4,RoundingMode.HALF_UP))){
                            // Unlike the dose and price setters, the total is stored rounded to 4
                            // decimals.
                            drugDetailEntity.setTotalPrice(new BigDecimal(itemVO.getCost()).setScale(4, RoundingMode.HALF_UP));
                            count++;
                        }
                        if(!itemVO.getSpecs().equals(drugDetailEntity.getDrugSpec())){
                            drugDetailEntity.setDrugSpec(itemVO.getSpecs());
                            count++;
                        }
                        // Integer.valueOf throws on a blank or non-integer day count; comparison
                        // uses equals, so a null stored duration always counts as changed.
                        if(!Integer.valueOf(itemVO.getDays()).equals(drugDetailEntity.getDuration())){
                            drugDetailEntity.setDuration(Integer.valueOf(itemVO.getDays()));
                            count++;
                        }
                        if(!new BigDecimal(Double.parseDouble(itemVO.getQty())).setScale(2, RoundingMode.HALF_UP).equals(drugDetailEntity.getAmount().setScale(2, RoundingMode.HALF_UP))){
                            drugDetailEntity.setAmount(new BigDecimal(itemVO.getQty()));
                            count++;
                        }
                        if(!itemVO.getFreqName().equals(drugDetailEntity.getFrequencyDesc())){
                            drugDetailEntity.setFrequencyDesc(itemVO.getFreqName());
                            count++;
                        }
                        if(!itemVO.getUseName().equals(drugDetailEntity.getUsageDesc())){
                            drugDetailEntity.setUsageDesc(itemVO.getUseName());
                            count++;
                        }
                        // Setting the id to itself leaves it unchanged; updateById relies on the
                        // id already loaded with the row.
                        drugDetailEntity.setxId(drugDetailEntity.getxId());
                        drugDetailEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                        // Every matched row is written, even when no field differed and count did
                        // not move.
                        drugDetailMapper.updateById(drugDetailEntity);
                    }
                }
            }
            // HIS codes with no local detail become new rows; like deletion, one batch adds only
            // one to count.
            List<String> saveCommonList = hisCommonCodeList.stream().filter(v -> !commonCodeList.contains(v)).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(saveCommonList)) {
                count++;
                saveCommonList.stream().forEach(item -> {
                    if (feeItemMap.containsKey(item)) {
                        FeeItemVO itemVO = feeItemMap.get(item);
                        DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
                        drugDetailEntity.setxId(GenSeqUtils.getUniqueNo());
                        drugDetailEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                        drugDetailEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                        drugDetailEntity.setOrganCode(mainEntity.getPresOrgan());
                        drugDetailEntity.setMainId(mainEntity.getxId());
                        drugDetailEntity.setPresId(prescriptionEntity.getxId());
                        drugDetailEntity.setMeasureUnit(itemVO.getDoseUnit());
                        drugDetailEntity.setWholePackingUnit(itemVO.getPriceUnit());
                        drugDetailEntity.setDrugCommonCode(itemVO.getItemCode());
                        drugDetailEntity.setSingleDose(new BigDecimal(itemVO.getDoseNoce()));
                        drugDetailEntity.setUnitPrice(new BigDecimal(itemVO.getPrice()));
                        // A new row's total is recomputed as price times quantity, not taken from
                        // the HIS cost, e.g. 2.5 by 3 gives 7.5000.
                        drugDetailEntity.setTotalPrice(new BigDecimal(itemVO.getPrice()).multiply(new BigDecimal(itemVO.getQty())).setScale(4,RoundingMode.HALF_UP));
                        drugDetailEntity.setDrugName(itemVO.getItemName());
                        drugDetailEntity.setDrugSpec(itemVO.getSpecs());
                        drugDetailEntity.setDuration(Integer.valueOf(itemVO.getDays()));
                        drugDetailEntity.setAmount(new BigDecimal(itemVO.getQty()));
                        drugDetailEntity.setFrequencyDesc(itemVO.getFreqName());
                        drugDetailEntity.setUsageDesc(itemVO.getUseName());
                        drugDetailEntity.setDocRemark("");
                        drugDetailMapper.insert(drugDetailEntity);
                    }
                });
            }
            // Species count moves by the net difference, e.g. 5 minus 1 deleted plus 2 added gives
            // 6; it assumes the stored count matched the details.
            mainEntity.setDrugSpeciesNum(mainEntity.getDrugSpeciesNum() - deleteCommonList.size() + saveCommonList.size());
            mosDrugMainMapper.update(mainEntity);
        }
        return count;
    }

    /**
     * Joins diagnosis names with semicolons; codes are built the same way but not returned. An
     * empty list yields an empty string.
     */
    private String getDiagnostic(List<RecipeDiagResVo> recipeDiagList) {
        String icdName = "";
        String icdCode = "";
        for (RecipeDiagResVo recipeDiagResVo : recipeDiagList) {
            icdName = new StringBuffer(icdName).append(recipeDiagResVo.getDiagName()).append(";").toString();
            icdCode = new StringBuffer(icdCode).append(recipeDiagResVo.getDiagId()).append(";").toString();
        }
        // 去除末尾分号
        if (icdName.length() > 0) {
            icdName = icdName.substring(0, icdName.length() - 1);
        }
        return icdName;
    }


    @Override
    public BaseResponse<List<QueryPresRequestVO>> queryPresType(String admIds) {
        log.info("=======在线复诊传过来的参数" + JSONObject.toJSONString(admIds));
        String[] str = admIds.split(",");
        List<String> list = Arrays.asList(str);
        List<String> arrayList = new LinkedList<>();
        // The reassignment makes the LinkedList unused; iteration runs over the fixed-size list
        // from split.
        arrayList = list;
        List<QueryPresRequestVO> requestVOList = new ArrayList<>();
        for (String admId : arrayList) {
            List<MosOutpatientMainRelEntity> relEntityList = mosOutpatientMainRelMapper.getByAdmissionId(admId);
            QueryPresRequestVO requestVO = new QueryPresRequestVO();
            requestVO.setAdmid(admId);
            log.info("========根据就诊id查询出的处方信息" + JSONObject.toJSONString(relEntityList));
            for (MosOutpatientMainRelEntity mosOutpatientMainRelEntity : relEntityList) {
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mosOutpatientMainRelEntity.getMainId());
                if (drugMainEntity == null) {
                    continue;
                }
                // A null source falls into the else branch and counts as an app prescription.
                // Sources that are neither app nor HIS leave the status as it was.
                if (drugMainEntity.getPrescriptionSource() != null && PresTypeEnum.APPTYPE.getValue() != drugMainEntity.getPrescriptionSource()) {
                    if (drugMainEntity.getPrescriptionSource() != null && PresTypeEnum.HISTYPE.getValue() == drugMainEntity.getPrescriptionSource()) {
                        // Status only widens: app plus HIS, in either order, gives both, and both
                        // never narrows back.
                        if (requestVO.getPresStatus() != null && requestVO.getPresStatus().equals(PresTypeEnum.APPTYPE.getDesc())) {
                            requestVO.setPresStatus(PresTypeEnum.BOTHTYP.getDesc());
                        } else if (requestVO.getPresStatus() != null && requestVO.getPresStatus().equals(PresTypeEnum.BOTHTYP.getDesc())) {
                            requestVO.setPresStatus(PresTypeEnum.BOTHTYP.getDesc());
                        } else {
                            requestVO.setPresStatus(PresTypeEnum.HISTYPE.getDesc());
                        }
                    }
                } else {
                    if (requestVO.getPresStatus() != null && requestVO.getPresStatus().equals(PresTypeEnum.HISTYPE.getDesc())) {
                        requestVO.setPresStatus(PresTypeEnum.BOTHTYP.getDesc());
                    } else if (requestVO.getPresStatus() != null && requestVO.getPresStatus().equals(PresTypeEnum.BOTHTYP.getDesc())) {
                        requestVO.setPresStatus(PresTypeEnum.BOTHTYP.getDesc());
                    } else {
                        requestVO.setPresStatus(PresTypeEnum.APPTYPE.getDesc());
                    }
                }
            }
            requestVOList.add(requestVO);
        }
        return BaseResponse.success(requestVOList);
    }

    @Override
    public BaseResponse<String> updateMainStatus(PatientNoTypeVO vo) {
        log.info("========入参" + JSONObject.toJSONString(vo));
        List<String> mainIds = new ArrayList<>();
        // Explicit main ids are used only when no registration number is given; a registration
        // number overrides them.
        if (StringUtils.isEmpty(vo.getHisRegNo()) && CollectionUtils.isNotEmpty(vo.getMainIds())) {
            mainIds.addAll(vo.getMainIds());
        }
        if (StringUtils.isNotEmpty(vo.getHisRegNo())) {
            // The 0 passed here and the 1 in toTake select which relations are looked up for a
            // clinic code.
            List<MosOutpatientMainRelEntity> outpatientMainRelList = mosOutpatientMainRelMapper.getMainByClinicCode(vo.getHisRegNo(), 0);
            mainIds = outpatientMainRelList.stream().map(v -> v.getMainId()).collect(Collectors.toList());
        }
        for (String mainId : mainIds) {
            // A missing main record is not checked, so an unknown id throws when its patient
            // number type is read.
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
            DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionMapper.queryByMainId(mainId);
            // Only type 3 gets the unpaid status chosen by the steps below; every other type,
            // including null, becomes the other unpaid status.
            if (drugMainEntity.getPatientNoType() != null && drugMainEntity.getPatientNoType() == 3) {
                drugMainEntity.setItemStatus(DrugMainStatusEnum.HYT_UNPAID.getValue());
                if ("0807".equals(vo.getVersion())) {
                    if (drugPrescriptionEntity != null && drugPrescriptionEntity.getOwnFlag() != null && drugPrescriptionEntity.getOwnFlag() == 0) {
                        drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
                    }
                    // Runs after the own-flag check and overwrites the unpaid status whenever it
                    // differs, so with version 0807 the result is the same either way.
                    if (!DrugMainStatusEnum.HYT_UNPAID.getValue().equals(drugMainEntity.getItemStatus())) {
                        drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
                    }
                    DrugstoreEntity drugstoreEntity = new DrugstoreEntity();
                    drugstoreEntity.setAppCode(specialNodeConfig.getHyt());
                    List<DrugstoreEntity> drugstoreEntityList = drugstoreMapper.query(drugstoreEntity);
                    // With several matching drugstores the first returned one is used; with none
                    // the store id stays as it was.
                    if (CollectionUtils.isNotEmpty(drugstoreEntityList)) {
                        drugMainEntity.setStoreId(drugstoreEntityList.get(0).getxId());
                    }
                }
                if (drugPrescriptionEntity != null && drugPrescriptionEntity.getOwnFlag() != null && drugPrescriptionEntity.getOwnFlag() == 3) {
                    // Counts and logistics orders are looked up by registration number, so a
                    // request carrying only main ids passes a null number here.
                    int count = mosDrugMainMapper.getToSendCount(vo.getHisRegNo(), DrugMainStatusEnum.TO_SEND.getValue(), 2);
                    if (count > 0) {
                        List<MosDrugLogisticsOrderEntity> logisticsOrderList = mosDrugMainMapper.getToSendCountLogisticsEntity(vo.getHisRegNo(), DrugMainStatusEnum.TO_SEND.getValue());
                        if (CollectionUtils.isNotEmpty(logisticsOrderList)) {
                            MosDrugLogisticsOrderRegEntity regEntity = new MosDrugLogisticsOrderRegEntity();
                            // The main record is linked to the first returned logistics order and
                            // then marked to-send, overriding the unpaid status set above.
                            regEntity.setLogisticsOrderId(logisticsOrderList.get(0).getId());
                            regEntity.setMainId(drugMainEntity.getxId());
                            regEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
                            regEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
                            mosDrugLogisticsOrderRegMapper.insert(regEntity);
                            drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_SEND.getValue());
                        }
                    }
                }
            } else {
                drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
            }
            // Every processed record becomes a courier order whatever status it ended with.
            drugMainEntity.setOrderType(OrderTypeEnum.COURIER_ORDER.getValue());
            mosDrugMainMapper.update(drugMainEntity);
        }

        return BaseResponse.success();
    }

    @Override
    public BaseResponse<Object> toTake(ToTakeVO vo) {
        List<String> mainIds = new ArrayList<>();
        // A single main id is used only without a registration number; a number replaces it with
        // the clinic's relations.
        if (StringUtils.isEmpty(vo.getHisRegNo()) && StringUtils.isNotEmpty(vo.getMainId())) {
            mainIds.add(vo.getMainId());
        }
        if (StringUtils.isNotEmpty(vo.getHisRegNo())) {
            List<MosOutpatientMainRelEntity> outpatientMainRelList = mosOutpatientMainRelMapper.getMainByClinicCode(vo.getHisRegNo(), 1);
            mainIds = outpatientMainRelList.stream().map(v -> v.getMainId()).collect(Collectors.toList());
        }
        for (String mainId : mainIds) {
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
            // Stops at the first missing record; those updated before it stay updated, since
            // nothing here rolls them back.
            if (drugMainEntity == null) {
                return BaseResponse.error("处方信息不存在");
            }
            drugMainEntity.setOrderType(OrderTypeEnum.DRUG_ORDER.getValue());
            drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
            mosDrugMainMapper.update(drugMainEntity);
        }
        return BaseResponse.success();
    }
}
