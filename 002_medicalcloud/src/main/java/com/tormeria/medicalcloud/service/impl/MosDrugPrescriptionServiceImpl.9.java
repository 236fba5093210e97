package com.tormeria.medicalcloud.service.impl;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.DoctorTypeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.HytHisRecipeStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.PayTypeEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.common.enums.VerifyStatusEnum;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.DrugExtendMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugRemarkMapper;
import com.tormeria.medicalcloud.mapper.MosDrugstoreMapper;
import com.tormeria.medicalcloud.mapper.UserAddressMapper;
import com.tormeria.medicalcloud.pojo.dto.pres.AskFeeData;
import com.tormeria.medicalcloud.pojo.dto.pres.ConfirmReceiptResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.DistributionFeeData;
import com.tormeria.medicalcloud.pojo.dto.pres.DrugDetailData;
import com.tormeria.medicalcloud.pojo.dto.pres.DrugRemarkData;
import com.tormeria.medicalcloud.pojo.dto.pres.OtherFeeData;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugExtendEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.UserAddressEntity;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.StringUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * mos处方单接口服务层实现类
 */
@Service
public class MosDrugPrescriptionServiceImpl implements MosDrugPrescriptionService {

    private static final Logger log = LoggerFactory.getLogger(MosDrugPrescriptionServiceImpl.class);
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;
    @Autowired
    private DrugDetailMapper drugDetailMapper;
    @Autowired
    private MosDrugRemarkMapper drugRemarkMapper;
    @Autowired
    private DrugExtendMapper drugExtendMapper;
    @Autowired
    private MosDrugstoreMapper drugstoreMapper;
    @Autowired
    private UserAddressMapper userAddressMapper;
    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;
    @Autowired
    private SpecialNodeConfig specialNodeConfig;
    @Autowired
    private HisManage hisManage;

    /**
     * 拼装返回数据details
     * @param reqDTO
     */
    void setPresDetailData(PresDetailResultDTO reqDTO, String type, Integer prescriptionSource){
        String remark = null;
        boolean remarkFlag = false;
        Integer itemStatus = reqDTO.getItemStatus();
        // Status codes are compared numerically, so every value above PHARMACIST_BACK counts as
        // past pharmacist review. This relies on the ordering of the enum values.
        if(itemStatus > DrugMainStatusEnum.PHARMACIST_BACK.getValue()){
            reqDTO.setVerifyStatus(VerifyStatusEnum.VERIFY.getDesc());
        }else if(itemStatus.equals(DrugMainStatusEnum.PHARMACIST_BACK.getValue())){
            // Only the first remark is read. It must be the refund-on-failed-audit text to set
            // remarkFlag, which then changes the patient remark built at line 114.
            String remarkContent = reqDTO.getDrugRemarkData().get(0).getRemarkContent();
            if(StringUtils.isNotEmpty(remarkContent) && remarkContent.equals("审核不通过退款")){
                remarkFlag = true;
            }
            reqDTO.setVerifyStatus(VerifyStatusEnum.NO_VERIFY.getDesc());
        }else if(itemStatus.equals(DrugMainStatusEnum.APPROVING.getValue())){
            reqDTO.setVerifyStatus(VerifyStatusEnum.VERIFY_ING.getDesc());
        }else {
            // For the remaining statuses the audit status decides the text, and a null audit
            // status gives an empty string.
            reqDTO.setVerifyStatus(reqDTO.getAuditStatus() == null ? "" :VerifyStatusEnum.getDesc(reqDTO.getAuditStatus()));
        }
        reqDTO.setPayMethod(StringUtils.isEmpty(reqDTO.getPayMethod()) ? "" : PayTypeEnum.getDesc(reqDTO.getPayMethod()));
        reqDTO.setPresTypeMsg(DrugTypeEnum.getDesc(reqDTO.getPresType()));
        reqDTO.setOrderTypeMsg(OrderTypeEnum.getDesc(reqDTO.getOrderType()));
        reqDTO.setOrderStatusMsg(OrderStatusEnum.getDesc(reqDTO.getOrderStatus()));
        if(StringUtils.isEmpty(reqDTO.getRecipeDate())){
            reqDTO.setRecipeDate(DateUtils.getDateString(reqDTO.getCreateTime()));
        }
        // expireTime is multiplied by 1000 before the check, so it is treated as seconds and
        // passed on as milliseconds. A true result rewrites the status to USELESS, both locally
        // and on the DTO, before any status text or patient remark is derived. Keep this step
        // ahead of the lines below.
        boolean flag = validOrder(itemStatus, reqDTO.getExpireTime() * 1000L, reqDTO.getMainId());
        if(flag){
            itemStatus = DrugMainStatusEnum.USELESS.getValue();
            reqDTO.setItemStatus(itemStatus);
        }
        // This uses the status after the expiry override, so an expired prescription shows the
        // USELESS text rather than its stored state.
        reqDTO.setMainStatus(DrugMainStatusEnum.getDesc(itemStatus));
        remark = getPatientRemark(itemStatus, remarkFlag, reqDTO.getPresOrgan(), type);
        reqDTO.setPatientRemark(remark);
        //如果为医生进入,药师审核记录显示规则不同
        if(StringUtils.isNotEmpty(type) && DoctorTypeEnum.DOCTOR.getValue().equals(type) && (itemStatus > DrugMainStatusEnum.PHARMACIST_BACK.getValue() || DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(itemStatus))){
            reqDTO.setMainStatus("已通过");
        }
        if(StringUtils.isNotEmpty(type) && DoctorTypeEnum.PHARMACEUTIST.getValue().equals(type)){
            if(itemStatus > DrugMainStatusEnum.PHARMACIST_BACK.getValue() || DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(itemStatus)){
                reqDTO.setMainStatus("合理");
            }
            if(DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(itemStatus)){
                reqDTO.setMainStatus("不合理");
            }
        }
        //如果为他人和系统进入，处方单状态显示不同
        if(StringUtils.isNotEmpty(type) && (DoctorTypeEnum.PATIENT.getValue().equals(type) || DoctorTypeEnum.SYSTEM.getValue().equals(type))){
            if(DrugMainStatusEnum.DEPLOYING.getValue().equals(itemStatus)){
                reqDTO.setMainStatus("已支付");
            }
            if(DrugMainStatusEnum.DEPLOY_BACK.getValue().equals(itemStatus)){
                reqDTO.setMainStatus("已退款");
            }
        }
        // This runs after every role block, so for source 1 in APPROVING it replaces whatever text
        // the role rules set.
        if(prescriptionSource != null && prescriptionSource == 1 && DrugMainStatusEnum.APPROVING.getValue().equals(itemStatus)){
            reqDTO.setMainStatus("待药师审核");
        }
        Map<String, String> map = null;
        if(specialNodeConfig.getHyt().equals(reqDTO.getPresOrgan())){
            List<String> recipeNoList = new ArrayList<>();
            if(CollectionUtils.isNotEmpty(recipeNoList)){
                map = hisManage.getHisRecipeStatus(recipeNoList);
            }
        }
        if(map != null){
            DrugMainEntity drugMainEntity = null;
            DrugOrderEntity drugOrderEntity = null;
            // A HIS refund state marks the main record DEPLOY_BACK and the order HIS_REFUNDED. The
            // order's xId is set to the DTO's main order id before the update.
            if(HytHisRecipeStatusEnum.REFUND.getValue().equals(map.get(reqDTO.getHisRecipeNo()))){
                drugMainEntity = new DrugMainEntity();
                drugOrderEntity = mosDrugOrderMapper.queryByMainId(reqDTO.getMainId());
                drugMainEntity.setxId(reqDTO.getMainId());
                reqDTO.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                if(drugOrderEntity != null){
                    drugOrderEntity.setxId(reqDTO.getMainOrderId());
                    drugOrderEntity.setStatus(OrderStatusEnum.HIS_REFUNDED.getValue());
                }
            }
            // A paid HIS state finishes the main record only for drug orders. Other order types
            // keep their status.
            if(HytHisRecipeStatusEnum.PAY.getValue().equals(map.get(reqDTO.getHisRecipeNo())) && OrderTypeEnum.DRUG_ORDER.getValue().equals(reqDTO.getOrderType())){
                drugMainEntity = new DrugMainEntity();
                drugMainEntity.setxId(reqDTO.getMainId());
                reqDTO.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
            }
            // These writes persist immediately, so building the detail view can change stored main
            // and order records.
            if(drugMainEntity != null){
                mosDrugMainMapper.update(drugMainEntity);
            }
            if(drugOrderEntity != null){
                mosDrugOrderMapper.update(drugOrderEntity);
            }
        }
        if(StringUtils.isNotEmpty(type) && !DoctorTypeEnum.DOCTOR.getValue().equals(type) && specialNodeConfig.getZryh().equals(reqDTO.getPresOrgan()) && StringUtils.isNotEmpty(reqDTO.getRecipeDate())){
            // The recipe date is parsed to milliseconds and divided by 1000, so createTime stays
            // in seconds. For example, 1700000000000 ms gives 1700000000.
            reqDTO.setCreateTime(DateUtils.getTimestamp(reqDTO.getRecipeDate())/1000);
        }
        UserAddressEntity userAddressEntity = userAddressMapper.queryByMainId(reqDTO.getMainId());
        if(userAddressEntity != null){
            reqDTO.setAreaInfo(userAddressEntity.getAreaInfo());
            reqDTO.setDetailAddress(userAddressEntity.getDetailAddress());
            reqDTO.setAddress(userAddressEntity.getAreaInfo() + userAddressEntity.getDetailAddress());
        }
        if(specialNodeConfig.getZryh().equals(reqDTO.getPresOrgan())){
            if(reqDTO.getPresType() != null && DrugTypeEnum.CM.getValue().equals(reqDTO.getPresType())){
                // For ZRYH Chinese-medicine prescriptions, the dose count, daily doses and
                // decoction are put in front of the existing remark, separated by Chinese commas.
                reqDTO.setPresRemark(StringUtil.getNoZeros(reqDTO.getDrugAmount().toString()) + "剂，每日" + reqDTO.getUseMethod() + "剂，" + reqDTO.getDecoction() + "，" + reqDTO.getPresRemark());
                if(StringUtils.isEmpty(reqDTO.getPresRemark())){
                    reqDTO.setPresRemark(StringUtil.getNoZeros(reqDTO.getDrugAmount().toString()) + "剂，每日" + reqDTO.getUseMethod() + "剂，" + reqDTO.getDecoction());
                }
            }
        }
        //拼装费用信息
        setFeeData(reqDTO);
    }

    /**
     * 查询处方单药品订单详情
     * @param reqDTO
     */
    void setDrugDetaillData(PresDetailResultDTO reqDTO){
        DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
        List<DrugDetailData> list = new ArrayList<>();
        drugDetailEntity.setMainId(reqDTO.getMainId());
        List<DrugDetailEntity> drugDetailList = drugDetailMapper.query(drugDetailEntity);
        //设置药店信息
        String storeId = reqDTO.getStoreId();
        // An explicit storeId takes priority. Otherwise the store is looked up by the first detail
        // row's organ code and store id. With neither, no drugstore is set.
        if(StringUtils.isNotBlank(storeId)){
            DrugstoreEntity drugstoreEntity =drugstoreMapper.queryById(storeId);
            reqDTO.setDrugstore(drugstoreEntity);
        }else if(CollectionUtils.isNotEmpty(drugDetailList)){
            DrugstoreEntity drugstoreEntity = drugstoreMapper.queryStoreByCode(drugDetailList.get(0).getOrganCode(), drugDetailList.get(0).getStoreId());
            reqDTO.setDrugstore(drugstoreEntity);
        }
        // The drug kind is the number of detail rows for this main id.
        reqDTO.setDrugKind(drugDetailList.size());
        for(DrugDetailEntity entity : drugDetailList){
            DrugDetailData drugDetailData = new DrugDetailData();
            drugDetailData.setPresDetailId(entity.getxId());
            drugDetailData.setDrugName(entity.getDrugName());
            drugDetailData.setDrugSpec(entity.getDrugSpec());
            drugDetailData.setDuration(entity.getDuration());
            drugDetailData.setManufacturer(entity.getManufacturer());
            // Dosage text is built only when dose, measure unit, usage and duration are all
            // present. Only ZRYH appends the duration in days.
            if(entity.getSingleDose() != null && StringUtils.isNotEmpty(entity.getMeasureUnit()) && StringUtils.isNotEmpty(entity.getUsageDesc()) && entity.getDuration() != null){
                if(specialNodeConfig.getZryh().equals(reqDTO.getPresOrgan())){
                    drugDetailData.setDosage("每次" + StringUtil.getNoZeros(entity.getSingleDose().toString()) + entity.getMeasureUnit()
                            + "," + entity.getUsageDesc() + "," + entity.getFrequencyDesc() + ",用药" + entity.getDuration() + "天");
                }else {
                    drugDetailData.setDosage("每次" + StringUtil.getNoZeros(entity.getSingleDose().toString()) + entity.getMeasureUnit()
                            + "," + entity.getUsageDesc() + "," + entity.getFrequencyDesc());
                }
            }
            if(entity.getAmount() != null){
                drugDetailData.setAmount(new BigDecimal(StringUtil.getNoZeros(entity.getAmount().toString())));
            }
            // Prices are rounded half-up to two decimals, for example 12.345 gives "12.35".
            drugDetailData.setUnitPrice(entity.getUnitPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            drugDetailData.setTotalPrice(entity.getTotalPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            drugDetailData.setReasonDesc(entity.getReasonDesc());
            drugDetailData.setDocRemark(entity.getDocRemark());
            drugDetailData.setVerifyRemark(entity.getVerifyRemark());
            // A blank amount unit falls back to the whole-packing unit.
            if(StringUtils.isBlank(entity.getAmountUnit())){
                drugDetailData.setAmountUnit(entity.getWholePackingUnit());
            }else {
                drugDetailData.setAmountUnit(entity.getAmountUnit());
            }
            //处理中药特殊情况
            if(DrugTypeEnum.CM.getValue().equals(reqDTO.getPresType())){
                drugDetailData.setDosage("");
                drugDetailData.setAmountUnit("g");
                //HYT机构中药展示用法用量
                if("HYT".equals(reqDTO.getPresOrgan())){
                    drugDetailData.setDosage(entity.getUsageDesc() + "," + entity.getFrequencyDesc());
                }
            }
            list.add(drugDetailData);
        }
        // The summary names only the first drug, and adds "...等" when there is more than one.
        if(list.size() == 1){
            reqDTO.setDrugKindSpec("含" + list.get(0).getDrugName() + "共" + list.size() + "种药品");
        }else {
            reqDTO.setDrugKindSpec("含" + list.get(0).getDrugName() + "...等共" + list.size() + "种药品");
        }
        reqDTO.setDrugDetailData(list);
    }

    /**
     * 拼装药品批注信息
     * @param reqDTO
     */
    void setDrugRemarkData(PresDetailResultDTO reqDTO){
        List<DrugRemarkData> list = new ArrayList<>();
        DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
        drugRemarkEntity.setMainId(reqDTO.getMainId());
        List<DrugRemarkEntity> drugRemarkEntityList = drugRemarkMapper.query(drugRemarkEntity);
        for(DrugRemarkEntity entity : drugRemarkEntityList){
            DrugRemarkData data = new DrugRemarkData();
            data.setRemarkUser(entity.getRemarkUser());
            data.setRemarkContent(entity.getRemarkContent());
            data.setRemarkType(entity.getRemarkType());
            data.setRemarkTypeMsg(RemarkTypeEnum.getDesc(entity.getRemarkType()));
            // Creation time is converted from milliseconds to seconds.
            data.setRemarkTime(entity.getxCreateTime().getTime() / 1000);
            list.add(data);
        }
        reqDTO.setDrugRemarkData(list);
    }

    /**
     * 拼装费用信息
     * @param reqDTO
     */
    void setFeeData(PresDetailResultDTO reqDTO){
        BigDecimal totalPrice = new BigDecimal("0.0");
        BigDecimal totalAmount = new BigDecimal("0.0");
        BigDecimal otherAmount = new BigDecimal("0.0");
        List<OtherFeeData> askFeeDataList = new ArrayList<>();
        List<OtherFeeData> distributionFeeDataList = new ArrayList<>();
        OtherFeeData serviceData = null;
        OtherFeeData courierData = null;
        BigDecimal courierPrice = BigDecimal.ZERO;
        BigDecimal serviceFee = BigDecimal.ZERO;
        if(reqDTO.getDrugstore() != null){
            courierPrice = reqDTO.getDrugstore().getExpressFee();
            serviceFee = reqDTO.getDrugstore().getServiceFee();
        }
        serviceData = new OtherFeeData("药师服务费及保险费", serviceFee,  1);
        courierData = new OtherFeeData("配送费", courierPrice, 1);

        AskFeeData askFeeData = new AskFeeData();
        // Worked totals: with price 100, service fee 5 and courier fee 10, the ask fee is 105 and
        // the distribution fee is 115.
        totalPrice = totalPrice.add(reqDTO.getPrice()).add(serviceFee);
        totalAmount = totalPrice;
        askFeeData.setTotalPrice(totalPrice);
        askFeeData.setTotalAmount(totalAmount);
        askFeeDataList.add(serviceData);
        askFeeData.setOtherFeeData(askFeeDataList);
        reqDTO.setAskFee(askFeeData);

        //药品配送费用
        DistributionFeeData distributionFeeData = new DistributionFeeData();
        totalPrice = totalPrice.add(courierPrice);
        totalAmount = totalPrice;
        distributionFeeData.setTotalPrice(totalPrice);
        distributionFeeData.setTotalAmount(totalAmount);
        // The same serviceData object is placed in both fee lists.
        distributionFeeDataList.add(serviceData);
        distributionFeeDataList.add(courierData);
        distributionFeeData.setOtherFeeData(distributionFeeDataList);
        reqDTO.setDistributionFee(distributionFeeData);
        // When orderType is 1, only the service fee counts as other amount (5 in the example). Any
        // other type adds the courier fee too (15). A null order type leaves otherAmount unset.
        if(reqDTO.getOrderType() != null){
            if(reqDTO.getOrderType() == 1){
                otherAmount = otherAmount.add(serviceFee);
            }else {
                otherAmount = otherAmount.add(serviceFee).add(courierPrice);
            }
            reqDTO.setOtherAmount(otherAmount);
        }
    }

    /**
     * 确认收货
     * @param dto
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public BaseResponse<Object> confirmReceipt(ConfirmReceiptResDTO dto){
        log.info("=======>确认收货 - 医嘱ID - mainId:{}",dto.getMainId());
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(dto.getMainId());
        mosDrugOrderMapper.queryByMainId(dto.getMainId());
        if(drugMainEntity == null){
            log.error("=======>确认收货 - 未查询到医嘱记录 - mainId:{}",dto.getMainId());
            return BaseResponse.error("未查询到医嘱记录");
        }
        //订单明细
        DrugExtendEntity drugExtendEntity = new DrugExtendEntity();
        drugExtendEntity.setMainId(dto.getMainId());
        List<DrugExtendEntity> list =  drugExtendMapper.query(drugExtendEntity);
        // With no extend rows the call returns an error and nothing is written.
        if(list.size()==0){
            log.error("=======>确认收货 - 未查询到医嘱记录 - mainId:{}",dto.getMainId());
            return BaseResponse.error("未查询到医嘱记录");
        }
        //批注对象
        DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
        //根据当前状态区分取药或签收
        Integer it = drugMainEntity.getItemStatus();
        // Only two transitions are allowed: TO_TAKE becomes GET_MEDICINE with a take-medicine
        // remark, and SENT becomes SIGN_IN with a received remark. Any other status returns an
        // error before anything is written.
        if(it.equals(DrugMainStatusEnum.TO_TAKE.getValue())){
            drugMainEntity.setItemStatus(DrugMainStatusEnum.GET_MEDICINE.getValue());
            remarkEntity.setRemarkType(RemarkTypeEnum.TAKE_MEDICAL.getValue());
        }else{
            if(it.equals(DrugMainStatusEnum.SENT.getValue())){
                drugMainEntity.setItemStatus(DrugMainStatusEnum.SIGN_IN.getValue());
                remarkEntity.setRemarkType(RemarkTypeEnum.RECEIVED.getValue());
            }else{
                return BaseResponse.error("系统异常");
            }
        }
        //插入批注
        remarkEntity.setMainId(dto.getMainId());
        remarkEntity.setRemarkUser(drugMainEntity.getPatientName());
        remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        remarkEntity.setxId(GenSeqUtils.getUniqueNo());
        // The remark insert, the main update and the extend update share one transaction. Any
        // exception rolls all of them back.
        drugRemarkMapper.insert(remarkEntity);

        //更新医嘱主表
        mosDrugMainMapper.update(drugMainEntity);
        //更新订单记录
        list.get(0).setReceiptTime(new Date());
        drugExtendMapper.updateById(list.get(0));
        return BaseResponse.success();
    }
}
