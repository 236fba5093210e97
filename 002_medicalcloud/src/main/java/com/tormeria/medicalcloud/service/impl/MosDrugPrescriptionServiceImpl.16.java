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
public class MosDrugPrescriptionServiceImpl implements MosDrugPrescriptionService{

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


    /**
     * 同步处方
     * @param mainEntity
     * @param prescriptionEntity
     * @param resVOList
     * @param count
     * @return
     */
    private int updateDrug(DrugMainEntity mainEntity, DrugPrescriptionEntity prescriptionEntity, List<QueryPrescriptionResVO> resVOList, int count) {
        BigDecimal totalPrice = BigDecimal.ZERO;
        // Collectors.toMap throws IllegalStateException if two HIS results share a recipe number,
        // so each recipe number must be unique in resVOList.
        Map<String,QueryPrescriptionResVO> resVoMap = resVOList.stream().collect(Collectors.toMap(QueryPrescriptionResVO::getRecipeNO, Function.identity()));
        List<DrugDetailEntity> itemList = drugDetailMapper.getByPresId(prescriptionEntity.getxId());
        // Each drug common code must appear only once per prescription, or toMap throws; the map
        // lets the edit loop find the local row for a HIS item code.
        Map<String,DrugDetailEntity> drugMap = itemList.stream().collect(Collectors.toMap(DrugDetailEntity::getDrugCommonCode, Function.identity()));
        List<String> commonCodeList = itemList.stream().map(v->v.getDrugCommonCode()).collect(Collectors.toList());
        // When the HIS result has no entry for this prescription, nothing is changed and count
        // comes back as passed in.
        if(resVoMap.containsKey(prescriptionEntity.getHisRecipeNo())){
            QueryPrescriptionResVO vo = resVoMap.get(prescriptionEntity.getHisRecipeNo());
            List<FeeItemVO> feeItemList = vo.getFeeItem().getFeeItemList();
            // Item codes must be unique within one HIS recipe for the same toMap reason.
            Map<String, FeeItemVO> feeItemMap = feeItemList.stream().collect(Collectors.toMap(FeeItemVO::getItemCode, Function.identity()));
            List<String> hisCommonCodeList = feeItemList.stream().map(v-> v.getItemCode()).collect(Collectors.toList());
            // The kind count follows the number of HIS fee items, so a recipe that went from 3
            // items to 4 is written back as 4.
            if(feeItemList.size() != prescriptionEntity.getDrugKindCount()){
                DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
                drugPrescriptionEntity.setxId(prescriptionEntity.getxId());
                drugPrescriptionEntity.setDrugKindCount(feeItemList.size());
                drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                mosDrugPrescriptionMapper.update(drugPrescriptionEntity);
            }
            for(FeeItemVO item : feeItemList){
                // The total is the sum of each item's cost string. For example, costs "12.5" and
                // "3.25" give 15.75.
                totalPrice = totalPrice.add(new BigDecimal(item.getCost()));
            }
            // BigDecimal.equals compares scale as well as value, so 15.75 and 15.7500 count as
            // different and the prices are rewritten.
            if(!totalPrice.equals(prescriptionEntity.getPrice())){
                DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
                // Rounding mode 4 is BigDecimal.ROUND_HALF_UP. The store price keeps four decimals
                // and the price keeps two, so 12.34567 becomes 12.3457 and 12.35.
                drugPrescriptionEntity.setStorePrice(totalPrice.setScale(4, 4));
                drugPrescriptionEntity.setPrice(totalPrice.setScale(2, 4));
                drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                drugPrescriptionEntity.setxId(prescriptionEntity.getxId());
                mosDrugPrescriptionMapper.update(drugPrescriptionEntity);
            }
            //如果在商城库中有  在his不存在 删除
            List<String> deleteCommonList = commonCodeList.stream()
                    .filter(item -> !hisCommonCodeList.contains(item))
                    .collect(Collectors.toList());
            // Removed codes add only 1 to count for the whole batch, not 1 per row.
            if(CollectionUtils.isNotEmpty(deleteCommonList)){
                drugDetailMapper.deleteBachByRecipeAndCommon(prescriptionEntity.getHisRecipeNo(),deleteCommonList);
                // count is a change marker passed back to the caller; any value above the input
                // means something was written.
                count++;
            }
            //修改
            List<String> editCommonList = commonCodeList.stream()
                    .filter(item -> hisCommonCodeList.contains(item))
                    .collect(Collectors.toList());
            if(CollectionUtils.isNotEmpty(editCommonList)){
                for(String item : editCommonList){
                    if(feeItemMap.containsKey(item)){
                        FeeItemVO itemVO = feeItemMap.get(item);
                        DrugDetailEntity drugDetailEntity = drugMap.get(item);
                        // Each differing field adds 1 to count, so one row can raise it several
                        // times.
                        if(!itemVO.getDoseUnit().equals(drugDetailEntity.getMeasureUnit())){
                            drugDetailEntity.setMeasureUnit(itemVO.getDoseUnit());
                            count++;
                        }
                        if(!itemVO.getPriceUnit().equals(drugDetailEntity.getWholePackingUnit())){
                            drugDetailEntity.setWholePackingUnit(itemVO.getPriceUnit());
                            count++;
                        }
                        // Both sides are rounded to two decimals before comparing, so "2.5" from
                        // HIS and a stored 2.50 are treated as equal and no update is made.
                        if(!new BigDecimal(Double.parseDouble(itemVO.getDoseNoce())).setScale(2, RoundingMode.HALF_UP).equals(drugDetailEntity.getSingleDose().setScale(2,RoundingMode.HALF_UP))){
                            drugDetailEntity.setSingleDose(new BigDecimal(itemVO.getDoseNoce()));
                            count++;
                        }
                        //单价
                        if(!new BigDecimal(Double.parseDouble(itemVO.getPrice())).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getUnitPrice().setScale(4,RoundingMode.HALF_UP))){
                            drugDetailEntity.setUnitPrice(new BigDecimal(itemVO.getPrice()));
                            count++;
                        }
                        //总价
                        if(!new BigDecimal(Double.parseDouble(itemVO.getCost())).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getTotalPrice().setScale(4,RoundingMode.HALF_UP))){
                            drugDetailEntity.setTotalPrice(new BigDecimal(itemVO.getCost()).setScale(4,RoundingMode.HALF_UP));
                            count++;
                        }
                        if(!itemVO.getSpecs().equals(drugDetailEntity.getDrugSpec())){
                            drugDetailEntity.setDrugSpec(itemVO.getSpecs());
                            count++;
                        }
                        // days must be an integer string, or Integer.valueOf throws
                        // NumberFormatException and stops the sync.
                        if(!Integer.valueOf(itemVO.getDays()).equals(drugDetailEntity.getDuration())){
                            drugDetailEntity.setDuration(Integer.valueOf(itemVO.getDays()));
                            count++;
                        }
                        //数量
                        if(!new BigDecimal(Double.parseDouble(itemVO.getQty())).setScale(2, RoundingMode.HALF_UP).equals(drugDetailEntity.getAmount().setScale(2,RoundingMode.HALF_UP))){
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
                        drugDetailEntity.setxId(drugDetailEntity.getxId());
                        drugDetailEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                        // The row is written even if no field changed, so its update time always
                        // moves forward.
                        drugDetailMapper.updateById(drugDetailEntity);
                    }
                }
            }
            //新增
            List<String> saveCommonList = hisCommonCodeList.stream()
                    .filter(item -> !commonCodeList.contains(item))
                    .collect(Collectors.toList());
            if(CollectionUtils.isNotEmpty(saveCommonList)){
                // New items add only 1 to count for the whole batch.
                count++;
                saveCommonList.stream().forEach(item -> {
                    // This check always passes, because saveCommonList is built from the same fee
                    // items as feeItemMap.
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
                        // For new rows the total is price times quantity, rounded half up to four
                        // decimals. For example, "3.5" × "4" gives 14.0000.
                        drugDetailEntity.setTotalPrice(new BigDecimal(itemVO.getPrice()).multiply(new BigDecimal(itemVO.getQty())).setScale(4,RoundingMode.HALF_UP));
                        drugDetailEntity.setDrugName(itemVO.getItemName());
                        drugDetailEntity.setDrugSpec(itemVO.getSpecs());
                        drugDetailEntity.setDuration(Integer.valueOf(itemVO.getDays()));
                        drugDetailEntity.setAmount(new BigDecimal(itemVO.getQty()));
                        drugDetailEntity.setFrequencyDesc(itemVO.getFreqName());
                        drugDetailEntity.setUsageDesc(itemVO.getUseName());
                        // The doctor remark is set to an empty string rather than left null.
                        drugDetailEntity.setDocRemark("");
                        drugDetailMapper.insert(drugDetailEntity);
                    }
                });
            }
            // The species count is adjusted by the net change. For example, 5 existing kinds with
            // 1 removed and 2 added gives 6.
            mainEntity.setDrugSpeciesNum(mainEntity.getDrugSpeciesNum() - deleteCommonList.size() + saveCommonList.size());
            mosDrugMainMapper.update(mainEntity);
        }
        return count;
    }

    /**
     * 获取详细诊断
     * @param recipeDiagList
     * @return
     */
    private String  getDiagnostic(List<RecipeDiagResVo> recipeDiagList){
        String icdName = "";
        String icdCode = "";

        for(RecipeDiagResVo recipeDiagResVo : recipeDiagList){
            // The names are joined with ";" and the trailing separator is cut below, so ["A","B"]
            // gives "A;B". An empty list returns "".
            icdName = new StringBuffer(icdName).append(recipeDiagResVo.getDiagName()).append(";").toString();
            icdCode = new StringBuffer(icdCode).append(recipeDiagResVo.getDiagId()).append(";").toString();
        }
        if(icdName.length() > 0){
            icdName = icdName.substring(0,icdName.length()-1);
        }
        return icdName;
    }

    /**
     * 根据就诊id查询处方类型
     * @param admIds
     * @return
     */
    @Override
    public BaseResponse<List<QueryPresRequestVO>> queryPresType(String admIds) {
        log.info("=======在线复诊传过来的参数"+JSONObject.toJSONString(admIds));
        // The admission ids come comma-separated. Each one produces exactly one result entry, in
        // input order.
        String[] admIdArray = admIds.split(",");
        List<String> list = Arrays.asList(admIdArray);
        List<String> arrayList = new LinkedList<>();
        arrayList = list;
        List<QueryPresRequestVO> requestVOList = new ArrayList<>();
        for(String admId : arrayList){
            List<MosOutpatientMainRelEntity>  relEntityList = mosOutpatientMainRelMapper.getByAdmissionId(admId);
            // An admission with no linked prescriptions, or with only missing main records, keeps
            // a null presStatus.
            QueryPresRequestVO requestVO = new QueryPresRequestVO();
            requestVO.setAdmid(admId);
            log.info("========根据就诊id查询出的处方信息"+JSONObject.toJSONString(relEntityList));
            for(MosOutpatientMainRelEntity mosOutpatientMainRelEntity : relEntityList){
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mosOutpatientMainRelEntity.getMainId());
                if(drugMainEntity == null){
                    continue;
                }else{
                    //来源为空时按线上处方处理
                    if(drugMainEntity.getPrescriptionSource() == null ||  PresTypeEnum.APPTYPE.getValue() == drugMainEntity.getPrescriptionSource() ){
                        if(requestVO.getPresStatus() != null && requestVO.getPresStatus().equals(PresTypeEnum.HISTYPE.getDesc())){
                            requestVO.setPresStatus(PresTypeEnum.BOTHTYP.getDesc());
                        }else  if(requestVO.getPresStatus() != null && requestVO.getPresStatus().equals(PresTypeEnum.BOTHTYP.getDesc())){
                            requestVO.setPresStatus(PresTypeEnum.BOTHTYP.getDesc());
                        }else{
                            requestVO.setPresStatus(PresTypeEnum.APPTYPE.getDesc());
                        }
                    }else if(drugMainEntity.getPrescriptionSource() != null &&  PresTypeEnum.HISTYPE.getValue() == drugMainEntity.getPrescriptionSource() ){
                        if(requestVO.getPresStatus() != null && requestVO.getPresStatus().equals(PresTypeEnum.APPTYPE.getDesc())){
                            requestVO.setPresStatus(PresTypeEnum.BOTHTYP.getDesc());
                        }else if(requestVO.getPresStatus() != null && requestVO.getPresStatus().equals(PresTypeEnum.BOTHTYP.getDesc())){
                            requestVO.setPresStatus(PresTypeEnum.BOTHTYP.getDesc());
                        }else{
                            requestVO.setPresStatus(PresTypeEnum.HISTYPE.getDesc());
                        }
                    }
                }
            }
            requestVOList.add(requestVO);
        }
        return BaseResponse.success(requestVOList);
    }

    /**
     * 根据his挂号单号 或者 主id 修改处方支付
     * @param vo
     * @return
     */
    @Override
    public BaseResponse<String> updateMainStatus(PatientNoTypeVO vo) {
        log.info("========入参"+JSONObject.toJSONString(vo));
        List<String> mainIds = new ArrayList<>();
        //通过主表id修改
        if(StringUtils.isEmpty(vo.getHisRegNo()) && CollectionUtils.isNotEmpty(vo.getMainIds())){
            mainIds.addAll(vo.getMainIds());
        }
        //通过his挂号单号 查询详情
        if(StringUtils.isNotEmpty(vo.getHisRegNo())){
            //查询出主数据  有几张处方单
            List<MosOutpatientMainRelEntity> outpatientMainRelList = mosOutpatientMainRelMapper.getMainByClinicCode(vo.getHisRegNo(),0);
            mainIds = outpatientMainRelList.stream().map(v->v.getMainId()).collect(Collectors.toList());
        }
        for(String mainId : mainIds){
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
            DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionMapper.queryByMainId(mainId);
            // Only patient number type 3 goes through the detailed status logic. Every other type,
            // including null, becomes ZRYH_UNPAID.
            if(drugMainEntity.getPatientNoType() != null && drugMainEntity.getPatientNoType() == 3){
                // HYT_UNPAID is the default for type 3 and may be overridden by the steps below.
                drugMainEntity.setItemStatus(DrugMainStatusEnum.HYT_UNPAID.getValue());
                if("0807".equals(vo.getVersion())){
                    if(drugPrescriptionEntity != null && drugPrescriptionEntity.getOwnFlag() != null && drugPrescriptionEntity.getOwnFlag() == 0){
                        drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
                    }
                    // At this point the status is either HYT_UNPAID or ZRYH_UNPAID, set on line
                    // 310, so this only confirms ZRYH_UNPAID.
                    if(!DrugMainStatusEnum.HYT_UNPAID.getValue().equals(drugMainEntity.getItemStatus())){
                        drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
                    }
                    DrugstoreEntity drugstoreEntity = new DrugstoreEntity();
                    drugstoreEntity.setAppCode(specialNodeConfig.getHyt());
                    List<DrugstoreEntity> drugstoreEntityList = drugstoreMapper.query(drugstoreEntity);
                    if(CollectionUtils.isNotEmpty(drugstoreEntityList)){
                        // When several drugstores match the configured app code, the first one
                        // returned is used.
                        drugMainEntity.setStoreId(drugstoreEntityList.get(0).getxId());
                    }
                }
                //修改主订单所对应的处方为待配送
                if(drugPrescriptionEntity != null && drugPrescriptionEntity.getOwnFlag() != null && drugPrescriptionEntity.getOwnFlag() == 3){
                    //查询该处方药房是否生成物流单
                    int count = mosDrugMainMapper.getToSendCount(vo.getHisRegNo(), DrugMainStatusEnum.TO_SEND.getValue(),2);
                    //如果有待配送的物流订单  说明有其它医嘱生成了该处方的物流单
                    if(count > 0){
                        List<MosDrugLogisticsOrderEntity> logisticsOrderList = mosDrugMainMapper.getToSendCountLogisticsEntity(vo.getHisRegNo(), DrugMainStatusEnum.TO_SEND.getValue());
                        if(CollectionUtils.isNotEmpty(logisticsOrderList)){
                            MosDrugLogisticsOrderRegEntity regEntity = new MosDrugLogisticsOrderRegEntity();
                            regEntity.setLogisticsOrderId(logisticsOrderList.get(0).getId());
                            regEntity.setMainId(drugMainEntity.getxId());
                            regEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
                            regEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
                            mosDrugLogisticsOrderRegMapper.insert(regEntity);
                            // When no such logistics order exists, the status set above stays
                            // unchanged.
                            drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_SEND.getValue());
                        }
                    }
                }
            }else{
                drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
            }
            // Every processed main record is marked as a courier order and saved, whatever branch
            // it took.
            drugMainEntity.setOrderType(OrderTypeEnum.COURIER_ORDER.getValue());
            mosDrugMainMapper.update(drugMainEntity);
        }
        return BaseResponse.success();
    }


}
