package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.FeeNameCodeEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.OwnFlagEnum;
import com.tormeria.medicalcloud.common.enums.PatientNoTypeEnum;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResultDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.HisLogEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.vo.DrugstoreBuyDrugReqVo;
import com.tormeria.medicalcloud.pojo.vo.OutsidePrescriptionReqVo;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.FeeItemVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.PrescriptionUploadReqVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.QueryPrescriptionResVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.ResetPrescriptionReqVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.ResetPrescriptionResVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.SyncPresReqVO;
import com.tormeria.medicalcloud.service.HisLogService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.RedisUtil;
import com.tormeria.medicalcloud.utils.excel.PrescriptionInfo;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service for drug prescription orders: exporting the order list, sending insured prescriptions to
 * the HIS for outside pickup, marking drugstore pickup, and saving prescriptions pulled from the
 * HIS.
 */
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
    private RedisUtil redisUtil;

    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;

    @Autowired
    private HisManage hisManage;

    @Autowired
    private HisLogService hisLogService;

    /**
     * Builds export rows from the same query as the management list. Orders that validOrder flags
     * are exported as USELESS rather than with their stored status.
     */
    @Override
    public List<PrescriptionInfo> exportExcel(String appCode, Integer itemStatus, String startTime, String endTime, String keyword,Integer expressFlag,List<String> listId) {
        log.info("========>数据导入入参------>appCode={},itemStatus={},startTime={},endTime={},keyword={},expressFlag={},listId={}",appCode,itemStatus,startTime,endTime,keyword,expressFlag,listId);
        List<PrescriptionInfo> prescriptionInfoList = new ArrayList<>();
        List<ManageListResultDTO> list = mosDrugMainMapper.queryManage(appCode,keyword,DateUtils.parseFullFormatDate(startTime),DateUtils.parseFullFormatDate(endTime),expressFlag,itemStatus,listId);
        list.stream().forEach(entity -> {
            PrescriptionInfo prescriptionInfo = new PrescriptionInfo();
            // getFailureTime() is dereferenced directly, so a row with no failure time throws and
            // aborts the whole export.
            boolean flag = validOrder(entity.getItemStatus(), entity.getFailureTime().getTime(), entity.getxId());
            if (flag){
                entity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            }
            prescriptionInfo.setItemStatus(DrugMainStatusEnum.getDesc(entity.getItemStatus()));
            // Statuses 80 and 70 replace whatever DrugMainStatusEnum.getDesc returned with fixed
            // refund and paid labels.
            if (entity.getItemStatus() == 80){
                prescriptionInfo.setItemStatus("已退款");
            }
            if (entity.getItemStatus() == 70){
                prescriptionInfo.setItemStatus("已支付");
            }
            prescriptionInfo.setPatientName(entity.getPatientName());
            prescriptionInfo.setPatientNo(entity.getPatientNo());
            prescriptionInfo.setPresCode(entity.getPresCode());
            prescriptionInfo.setPrice(entity.getPrice().toString());
            prescriptionInfo.setCreateTime(DateUtils.formatDateTime(entity.getxCreateTime()));
            prescriptionInfo.setPresDoctorName(entity.getPresDoctorName());
            prescriptionInfo.setPresDeptName(entity.getPresDeptName());
            prescriptionInfo.setRemarkUser(entity.getRemarkUser());
            prescriptionInfo.setLastUpdateTime(DateUtils.formatDateTime(entity.getLastUpdateTime()));
            // A null payment type gives an empty cell, 0 means online payment, and any other value
            // is shown as medical-insurance card payment.
            if(entity.getPaymentType() == null){
                prescriptionInfo.setPaymentType("");
            }else if(entity.getPaymentType() == 0){
                prescriptionInfo.setPaymentType("在线支付");
            }else{
                prescriptionInfo.setPaymentType("医保刷卡支付");
            }
            prescriptionInfoList.add(prescriptionInfo);
        });
        return prescriptionInfoList;
    }

    /**
     * Guards against duplicate syncs of the same clinic code. The first caller sets the key to "1"
     * with an expiry of 4 (in RedisUtil's unit) and gets false. Later callers get true until the
     * key expires. synchronized only serialises callers inside this JVM; the get-then-set is not
     * atomic across instances.
     */
    private synchronized boolean isRepeatSyncPrescribe(SyncPresReqVO syncPresReqVO) {
        final Object val = redisUtil.get("yyy" + syncPresReqVO.getOrganId() + syncPresReqVO.getClinicCode());
        if (Objects.nonNull(val) && Objects.equals(val, "1")) {
            return true;
        }
        redisUtil.set("yyy" + syncPresReqVO.getOrganId() + syncPresReqVO.getClinicCode(), "1", 4L);
        return false;
    }

    @Override
    @Transactional
    public BaseResponse<Object> outsidePrescription(OutsidePrescriptionReqVo outsidePrescriptionReqVo) {

        List<String> mainIds = new ArrayList<>();
        // A bare mainId is used only when no HIS registration number is given. A registration
        // number replaces it with every main linked to that clinic code.
        if (StringUtils.isEmpty(outsidePrescriptionReqVo.getHisRegNo())&& StringUtils.isNotEmpty(outsidePrescriptionReqVo.getMainId())){
            mainIds.add(outsidePrescriptionReqVo.getMainId());
        }
        if(StringUtils.isNotEmpty(outsidePrescriptionReqVo.getHisRegNo())){
            List<MosOutpatientMainRelEntity> outpatientMainRelList = mosOutpatientMainRelMapper.getMainByClinicCode(outsidePrescriptionReqVo.getHisRegNo(), 1);
            mainIds = outpatientMainRelList.stream().map(v -> v.getMainId()).collect(Collectors.toList());
        }
        List<String> recipeNoList = new ArrayList<>();
        // mainIds must not be empty here: with neither input set, or with no linked mains, get(0)
        // throws. The clinic code sent to the HIS always comes from the first main.
        MosOutpatientMainRelEntity outpatientMainRelEntity = mosOutpatientMainRelMapper.getByMainId(mainIds.get(0));
        List<DrugPrescriptionEntity> drugPrescriptionList = mosDrugPrescriptionMapper.queryByMainIds(mainIds);
        for (DrugPrescriptionEntity drugPrescriptionEntity : drugPrescriptionList) {
            // Self-pay prescriptions are switched to outsourced pickup locally, with no HIS call.
            if(PatientNoTypeEnum.HYT_OWN_SELF.getValue().equals(drugPrescriptionEntity.getOwnFlag())){
                log.info("====兼容自费药店取药====");
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(drugPrescriptionEntity.getMainId());
                drugMainEntity.setOrderType(OrderTypeEnum.OUTSOURCING_ORDER.getValue());
                drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
                mosDrugMainMapper.update(drugMainEntity);
            }
        }
        // Only ownFlag 3 (insured, as set in savePresDetail) goes to the HIS. A null ownFlag
        // throws on unboxing.
        drugPrescriptionList = drugPrescriptionList.stream().filter(item-> item.getOwnFlag() == 3).collect(Collectors.toList());
        drugPrescriptionList.stream().forEach(item ->{
            recipeNoList.add(item.getHisRecipeNo());
        });
        if (CollectionUtils.isNotEmpty(drugPrescriptionList)){
            ResetPrescriptionReqVO reqVO = new ResetPrescriptionReqVO();
            reqVO.setClinicCode(outpatientMainRelEntity.getHisRegNo());
            reqVO.setRecipeNos(recipeNoList);
            FrontRequest frontRequest = new FrontRequest();
            frontRequest.setBody(reqVO);
            //取消处方
            BaseResponse<ResetPrescriptionResVO> response = hisManage.sendHis("/hyt-his/api/v1/card/resetPrescription", frontRequest, Object.class);
            if (!ReturnCodeEnum.SUCCEED.getValue().equals(response.getCode())){
                return BaseResponse.error(response.getMsg());
            }
            PrescriptionUploadReqVO uploadReqVO = new PrescriptionUploadReqVO();
            uploadReqVO.setClinicCode(outpatientMainRelEntity.getHisRegNo());
            uploadReqVO.setRecipeNos(recipeNoList);
            FrontRequest uploadFrontRequest = new FrontRequest();
            uploadFrontRequest.setBody(uploadReqVO);
            //处方信息上传
            BaseResponse<ResetPrescriptionResVO> uploadResponse = hisManage.sendHis("/hyt-his/api/v1/card/prescriptionUpload", uploadFrontRequest, Object.class);

            // The log records only the reset request and its response, and is written after the
            // upload has already been sent.
            DrugMainEntity mainEntity = mosDrugMainMapper.queryById(mainIds.get(0));
            HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest, "/hyt-his/api/v1/card/resetPrescription", mainEntity.getOrganId());
            hisLogEntity.setResponse(JSONObject.toJSONString(response));
            hisLogService.update(hisLogEntity);
            // An upload failure returns after the HIS reset has already taken effect.
            // @Transactional rolls back database writes only, not the HIS call.
            if (!ReturnCodeEnum.SUCCEED.getValue().equals(uploadResponse.getCode())){
                return BaseResponse.error(uploadResponse.getMsg());
            }

            // Every main of the registration becomes an outsourced TO_TAKE order, not only those
            // holding insured prescriptions.
            for (String mainId : mainIds){
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
                drugMainEntity.setOrderType(OrderTypeEnum.OUTSOURCING_ORDER.getValue());
                drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
                mosDrugMainMapper.update(drugMainEntity);
            }
        }
        return BaseResponse.success();
    }

    @Override
    public BaseResponse<Object> drugstoreBuyDrug(DrugstoreBuyDrugReqVo drugstoreBuyDrugReqVo) {

        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(drugstoreBuyDrugReqVo.getMainId());
        drugMainEntity.setOrderType(OrderTypeEnum.HOSPITAL_DRUGSTORE_ORDER.getValue());
        drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
        mosDrugMainMapper.update(drugMainEntity);

        return BaseResponse.success();
    }

    /**
     * Inserts one detail row per fee item. Numeric fields are parsed from strings, so a null or
     * non-numeric dose, price, qty or cost throws mid-loop and leaves earlier rows inserted. The
     * method always returns true.
     */
    private boolean saveDrugDetail(String manId, String presId, String appCode, List<FeeItemVO> itemList){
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
            // The line cost is kept at 4 decimals, e.g. "12.34567" is stored as 12.3457.
            drugDetailEntity.setTotalPrice(new BigDecimal(item.getCost()).setScale(4, RoundingMode.HALF_UP));
            drugDetailEntity.setDuration(Integer.valueOf(item.getDays()));
            drugDetailEntity.setFrequencyDesc(item.getFreqName());
            drugDetailEntity.setUsageDesc(item.getUseName());
            // A fee name unknown to FeeNameCodeEnum leaves feeNameCode unset instead of failing.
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

    /**
     * Builds and inserts the prescription header from an HIS query result. Date, ownFlag,
     * creatFlag and type all come from the first fee item, so an empty item list throws at the
     * first get(0), before the isNotEmpty check below.
     */
    private DrugPrescriptionEntity savePresDetail(String mainId, QueryPrescriptionResVO resVO, String admId, String presId,Integer patientNoType){
        BigDecimal totalPrice = BigDecimal.ZERO;
        DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
        drugPrescriptionEntity.setxId(presId);
        drugPrescriptionEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setMainId(mainId);
        drugPrescriptionEntity.setAdmId(admId);
        // Only the first "T" is replaced, turning an ISO-style date-time into a space-separated
        // one.
        drugPrescriptionEntity.setRecipeDate(resVO.getFeeItem().getFeeItemList().get(0).getMoDate().replaceFirst("T"," "));
        drugPrescriptionEntity.setHisRecipeNo(resVO.getRecipeNO());
        drugPrescriptionEntity.setDrugKindCount(resVO.getFeeItem().getFeeItemList().size());
        // patientNoType 0 forces self-pay (0). Otherwise the flag is 3 only when the first item's
        // ownFlag equals OwnFlagEnum.MEDICAL. patientNoType must not be null.
        if (patientNoType == 0) {
            drugPrescriptionEntity.setOwnFlag(0);
        }else {
            drugPrescriptionEntity.setOwnFlag(OwnFlagEnum.MEDICAL.getValue().toString().equals(resVO.getFeeItem().getFeeItemList().get(0).getOwnFlag()) ?
                3 : 0);
        }

        drugPrescriptionEntity.setFeeType(Integer.valueOf(resVO.getFeeType()));
        // WCTM is the default type. Only a first item whose fee name matches CM marks the whole
        // prescription as CM.
        drugPrescriptionEntity.setPresType(DrugTypeEnum.WCTM.getValue());
        if (CollectionUtils.isNotEmpty(resVO.getFeeItem().getFeeItemList()) &&
            FeeNameCodeEnum.CM.getValue().equals(resVO.getFeeItem().getFeeItemList().get(0).getFeeName())) {
            drugPrescriptionEntity.setPresType(DrugTypeEnum.CM.getValue());
        }
        drugPrescriptionEntity.setCreatFlag(resVO.getFeeItem().getFeeItemList().get(0).getCreatFlag());
        // Both prices are set from the running total on every pass, so the values left after the
        // loop reflect the full sum, rounded once. For example, 1.005 + 2.004 = 3.009 gives
        // storePrice 3.0090 and price 3.01.
        for (FeeItemVO item : resVO.getFeeItem().getFeeItemList()) {
            totalPrice = totalPrice.add(new BigDecimal(item.getCost()));
            //累加后的费用四舍五入保留4位小数
            drugPrescriptionEntity.setStorePrice(totalPrice.setScale(4, RoundingMode.HALF_UP));
            //费用值通过his返回后，针对该处方的所有费用项的费用进行累加后再四舍五入保留2位小数
            drugPrescriptionEntity.setPrice(totalPrice.setScale(2, RoundingMode.HALF_UP));
        }
        return insert(drugPrescriptionEntity);
    }
}
