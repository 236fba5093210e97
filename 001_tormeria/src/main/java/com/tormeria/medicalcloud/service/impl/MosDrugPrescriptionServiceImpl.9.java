package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.DoctorTypeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.HytHisRecipeStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.PayTypeEnum;
import com.tormeria.medicalcloud.common.enums.VerifyStatusEnum;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.mapper.IcdItemMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugstoreMapper;
import com.tormeria.medicalcloud.mapper.UserAddressMapper;
import com.tormeria.medicalcloud.pojo.dto.pres.DrugDetailData;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.IcdItemEntity;
import com.tormeria.medicalcloud.pojo.entity.UserAddressEntity;
import com.tormeria.medicalcloud.pojo.vo.meizhong.AuditResultResVo;
import com.tormeria.medicalcloud.pojo.vo.meizhong.DrugList;
import com.tormeria.medicalcloud.pojo.vo.meizhong.ICDList;
import com.tormeria.medicalcloud.pojo.vo.meizhong.RationalUseDrugReqVo;
import com.tormeria.medicalcloud.service.MeiZhService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.StringUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private DrugDetailMapper drugDetailMapper;
    @Autowired
    private MosDrugstoreMapper drugstoreMapper;
    @Autowired
    private UserAddressMapper userAddressMapper;
    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;
    @Autowired
    private IcdItemMapper icdItemMapper;
    @Autowired
    private SpecialNodeConfig specialNodeConfig;
    @Autowired
    private HisManage hisManage;
    @Autowired
    private MeiZhService meiZhService;

    @Autowired
    private DrugItemMapper drugItemMapper;


    @Override
    public AuditResultResVo getAuditResultResVo(String mainId,String isSave) {
        log.info("处方mainId:{},是否保存到合理用药isSave:{}",mainId,isSave);
        PresDetailResultDTO presDetailResultDTO = mosDrugMainMapper.queryPresDetail(mainId);
        if(!"MZJH".equals(presDetailResultDTO.getPresOrgan())){
            return new AuditResultResVo();
        }
        RationalUseDrugReqVo reqVo = new RationalUseDrugReqVo();
        reqVo.setIsSave(isSave);
        reqVo.setIState("0");
        reqVo.setPatientName(presDetailResultDTO.getPatientName());
        Map<String,String> birAgeSex = StringUtil.getBirAgeSex(presDetailResultDTO.getPatientCredNo());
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
        // A null icdCode throws here. Each semicolon-separated code is looked up; a code with no
        // matching IcdItemEntity throws on getIcdName, and an empty segment from a trailing ";" is
        // looked up as well.
        String[] codes = presDetailResultDTO.getIcdCode().split(";");
        for(String code : codes){
            ICDList icd = new ICDList();
            IcdItemEntity icdItemEntity = icdItemMapper.getByIcdCode(code);
            icd.setICDCode(code);
            icd.setICDName(icdItemEntity.getIcdName());
            icdList.add(icd);
        }
        log.info("示例医院合理用药诊断入参:{}", JSON.toJSONString(icdList));
        reqVo.setICDList(icdList);
        List<DrugList> drugList = new ArrayList<>();
        List<DrugDetailEntity> drugDetailEntityList = drugDetailMapper.getByMainId(presDetailResultDTO.getMainId());
        drugDetailEntityList.stream().forEach(item -> {
            // A drug with no DrugItemEntity for its drugId throws on getCommonCode, aborting the
            // whole request.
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
            if(item.getFrequencyRate() != null){
                // Frequency rates of 1 or more are truncated to a whole number, e.g. 2.7 gives
                // "2"; anything below 1, such as 0.5, is sent as "1". A null rate leaves freqTimes
                // unset.
                drugitem.setFreqTimes(String.valueOf(item.getFrequencyRate().compareTo(new BigDecimal(1)) >= 0 ? item.getFrequencyRate().setScale(0, BigDecimal.ROUND_DOWN).intValue() : 1));
            }

            // A null single dose or amount is sent as the text "null" because String.valueOf is
            // used.
            drugitem.setDcl(String.valueOf(item.getSingleDose()));
            drugitem.setDclUnit(item.getMeasureUnit());
            drugitem.setQnty(String.valueOf(item.getAmount()));
            // Falls back to the whole-packing unit when the amount unit is blank; the same rule is
            // used in setDrugDetaillData.
            if(StringUtils.isBlank(item.getAmountUnit())){
                drugitem.setQntyUnit(item.getWholePackingUnit());
            }else{
                drugitem.setQntyUnit(item.getAmountUnit());
            }
            drugList.add(drugitem);
        });
        reqVo.setDrugList(drugList);
        log.info("处方详情调用示例医院合理用药入参:{}",JSON.toJSONString(reqVo));
        BaseResponse<AuditResultResVo> auditResultResVoBaseResponse = meiZhService.rationalUseDrug(reqVo);
        // getData may be null if the service responds without data; that null is returned as is.
        AuditResultResVo auditResultResVo = auditResultResVoBaseResponse.getData();
        return  auditResultResVo;
    }

    void setPresDetailData(PresDetailResultDTO reqDTO,String type,Integer prescriptionSource) {
        Map<String, String> map = null;
        boolean remarkFlag = false;
        int itemStatus = reqDTO.getItemStatus();
        //审核状态(待审核/已审核/审核中)
        if (itemStatus > DrugMainStatusEnum.PHARMACIST_BACK.getValue()) {
            reqDTO.setVerifyStatus(VerifyStatusEnum.VERIFY.getDesc());
        } else if (itemStatus == DrugMainStatusEnum.PHARMACIST_BACK.getValue()) {
            //药师驳回
            String remarkContent=reqDTO.getDrugRemarkData().get(0).getRemarkContent();
            if(StringUtils.isNotEmpty(remarkContent) && remarkContent.equals("审核不通过退款")){
                remarkFlag = true;
            }
            reqDTO.setVerifyStatus(VerifyStatusEnum.NO_VERIFY.getDesc());
        } else if (itemStatus == DrugMainStatusEnum.APPROVING.getValue()) {
            reqDTO.setVerifyStatus(VerifyStatusEnum.VERIFY_ING.getDesc());
        } else {
            reqDTO.setVerifyStatus(reqDTO.getAuditStatus() == null ? "" : VerifyStatusEnum.getDesc(reqDTO.getAuditStatus()));
        }
        //付款方式
        if("ZFB".equals(reqDTO.getPayMethod())){
            reqDTO.setPayMethod("支付宝");
        }else{
            reqDTO.setPayMethod(StringUtils.isEmpty(reqDTO.getPayMethod()) ? "" : PayTypeEnum.getDesc(reqDTO.getPayMethod()));
        }
        //处方类型
        reqDTO.setPresTypeMsg(DrugTypeEnum.getDesc(reqDTO.getPresType()));
        //订单类型
        reqDTO.setOrderTypeMsg(OrderTypeEnum.getDesc(reqDTO.getOrderType()));
        //订单状态
        reqDTO.setOrderStatusMsg(OrderStatusEnum.getDesc(reqDTO.getOrderStatus()));
        //处方日期
        if (StringUtils.isEmpty(reqDTO.getRecipeDate())) {
            reqDTO.setRecipeDate(DateUtils.getDateString(reqDTO.getCreateTime()));
        }//设置处方过期→失效
        // expireTime is held in seconds and converted to milliseconds before the check; a null
        // expireTime throws on unboxing. When validOrder returns true the local itemStatus becomes
        // USELESS, so every status text below is derived from the expired state, not the stored
        // one.
        boolean flag = validOrder(itemStatus, reqDTO.getExpireTime() * 1000L, reqDTO.getMainId());
        if (flag) {
            itemStatus = DrugMainStatusEnum.USELESS.getValue();
            reqDTO.setItemStatus(itemStatus);
        }
        //状态
        reqDTO.setMainStatus(DrugMainStatusEnum.getDesc(itemStatus));
        //患者备注
        String remark = getPatientRemark(itemStatus, remarkFlag, reqDTO.getPresOrgan(), type);
        reqDTO.setPatientRemark(remark);
        //退款处方
        if (OrderStatusEnum.REFUNDED.getValue() == reqDTO.getOrderStatus()) {
            reqDTO.setPatientRemark("已退款");
        }
        //如果是医师取处方状态，将状态显示为合格(已通过)
        if (StringUtils.isNotEmpty(type) && DoctorTypeEnum.DOCTOR.getValue().equals(type)) {
            // ZRYH_UNPAID is shown as passed even though it may not lie above PHARMACIST_BACK.
            if (itemStatus > DrugMainStatusEnum.PHARMACIST_BACK.getValue() || DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(itemStatus)) {
                reqDTO.setMainStatus("已通过");
            }
        }
        //如果是药师取处方状态，将状态显示为合理/不合理
        if (StringUtils.isNotEmpty(type) && DoctorTypeEnum.PHARMACEUTIST.getValue().equals(type)) {
            if (itemStatus > DrugMainStatusEnum.PHARMACIST_BACK.getValue() || DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(itemStatus)) {
                reqDTO.setMainStatus("合理");
            }
            if (DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(itemStatus)) {
                reqDTO.setMainStatus("不合理");
            }
        }
        //如果是患者或系统取处方状态，将状态显示为已支付/已退款
        if (StringUtils.isNotEmpty(type) && (DoctorTypeEnum.PATIENT.getValue().equals(type) || DoctorTypeEnum.SYSTEM.getValue().equals(type))) {
            if (DrugMainStatusEnum.DEPLOYING.getValue().equals(itemStatus)) {
                reqDTO.setMainStatus("已支付");
            }
            if (DrugMainStatusEnum.DEPLOY_BACK.getValue().equals(itemStatus)) {
                reqDTO.setMainStatus("已退款");
            }
        }
        //处方来源为1时，待审核状态显示为待药师审核
        if (prescriptionSource != null && prescriptionSource == 1) {
            if (DrugMainStatusEnum.APPROVING.getValue().equals(itemStatus)) {
                reqDTO.setMainStatus("待药师审核");
            }
        }
        if (specialNodeConfig.getHyt().equals(reqDTO.getPresOrgan())) {
            // The list is always empty here, so getHisRecipeStatus is never called and map stays
            // null; the HIS status sync block below never runs.
            List<String> recipeNoList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(recipeNoList))
                map = hisManage.getHisRecipeStatus(recipeNoList);
        }
        //根据HIS处方状态(已退款/已支付)更新此处方单
        if (map != null) {
            DrugMainEntity drugMainEntity = null;
            DrugOrderEntity drugOrderEntity = null;
            if (HytHisRecipeStatusEnum.REFUND.getValue().equals(map.get(reqDTO.getHisRecipeNo()))) {
                drugMainEntity = new DrugMainEntity();
                drugOrderEntity = mosDrugOrderMapper.queryByMainId(reqDTO.getMainId());
                drugMainEntity.setxId(reqDTO.getMainId());
                reqDTO.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                if (drugOrderEntity != null) {
                    drugOrderEntity.setxId(reqDTO.getMainOrderId());
                    drugOrderEntity.setStatus(OrderStatusEnum.HIS_REFUNDED.getValue());
                }
            }
            // A PAY status only finishes the prescription for drug orders; other order types are
            // left unchanged.
            if (HytHisRecipeStatusEnum.PAY.getValue().equals(map.get(reqDTO.getHisRecipeNo()))) {
                if (OrderTypeEnum.DRUG_ORDER.getValue().equals(reqDTO.getOrderType())) {
                    drugMainEntity = new DrugMainEntity();
                    drugMainEntity.setxId(reqDTO.getMainId());
                    reqDTO.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                }
            }
            if (drugMainEntity != null) {
                mosDrugMainMapper.update(drugMainEntity);
            }
            if (drugOrderEntity != null) {
                mosDrugOrderMapper.update(drugOrderEntity);
            }
        }

        // For every role except doctor, the ZRYH createTime is replaced by the recipe date,
        // converted from milliseconds to seconds.
        if (StringUtils.isNotEmpty(type) && !DoctorTypeEnum.DOCTOR.getValue().equals(type)) {
            if (specialNodeConfig.getZryh().equals(reqDTO.getPresOrgan())) {
                if (StringUtils.isNotEmpty(reqDTO.getRecipeDate())) {
                    reqDTO.setCreateTime(DateUtils.getTimeStamp(reqDTO.getRecipeDate()) / 1000);
                }
            }
        }
        //处方收货地址信息
        UserAddressEntity userAddressEntity = userAddressMapper.queryByMainId(reqDTO.getMainId());
        if (userAddressEntity != null) {
            reqDTO.setAreaInfo(userAddressEntity.getAreaInfo());
            reqDTO.setDetailAddress(userAddressEntity.getDetailAddress());
            // Both parts are concatenated directly; a null part appears as "null" in the address.
            reqDTO.setAddress(userAddressEntity.getAreaInfo() + userAddressEntity.getDetailAddress());
        }

        //中药处方备注拼接剂数、每日用量和煎法
        if (specialNodeConfig.getZryh().equals(reqDTO.getPresOrgan()) && reqDTO.getPresType() != null && DrugTypeEnum.CM.getValue().equals(reqDTO.getPresType())) {
            if (StringUtils.isEmpty(reqDTO.getPresRemark())) {
                reqDTO.setPresRemark(StringUtil.getNoZeros(reqDTO.getDrugAmount().toString()) + "剂，每日" + reqDTO.getUseMethod() + "剂，" + reqDTO.getDecoction());
            } else {
                reqDTO.setPresRemark(StringUtil.getNoZeros(reqDTO.getDrugAmount().toString()) + "剂，每日" + reqDTO.getUseMethod() + "剂，" + reqDTO.getDecoction() + "，" + reqDTO.getPresRemark());
            }
        }
        //处方附加费用
        setFeeData(reqDTO);
    }

    void setDrugDetaillData(PresDetailResultDTO reqDTO) {
        DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
        List<DrugDetailData> list = new ArrayList<>();
        drugDetailEntity.setMainId(reqDTO.getMainId());
        List<DrugDetailEntity> drugDetailList = drugDetailMapper.query(drugDetailEntity);
        //优先使用主表的storeId
        String storeId = reqDTO.getStoreId();
        // The store on the main record wins; otherwise the first detail row's organ code and store
        // id are used.
        if (StringUtils.isNotBlank(storeId)) {
            DrugstoreEntity drugstoreEntity = drugstoreMapper.queryById(storeId);
            reqDTO.setDrugstore(drugstoreEntity);
            //主表没有storeId时，按从表查询药房
        } else {
            if (CollectionUtils.isNotEmpty(drugDetailList)) {
                DrugstoreEntity drugstoreEntity = drugstoreMapper.queryStoreByCode(drugDetailList.get(0).getOrganCode(), drugDetailList.get(0).getStoreId());
                reqDTO.setDrugstore(drugstoreEntity);
            }
        }
        //获取药品种类
        reqDTO.setDrugKind(drugDetailList.size());
        for (DrugDetailEntity entity : drugDetailList) {
            DrugDetailData drugDetailData = new DrugDetailData();
            drugDetailData.setDrugId(entity.getDrugId());
            drugDetailData.setPresDetailId(entity.getxId());
            drugDetailData.setDrugName(entity.getDrugName());
            drugDetailData.setDrugSpec(entity.getDrugSpec());
            drugDetailData.setDuration(entity.getDuration());
            drugDetailData.setManufacturer(entity.getManufacturer());
            //用法
            if (entity.getSingleDose() != null && StringUtils.isNotEmpty(entity.getMeasureUnit()) && StringUtils.isNotEmpty(entity.getUsageDesc()) && entity.getDuration() != null) {
                if (specialNodeConfig.getZryh().equals(reqDTO.getPresOrgan()))
                    drugDetailData.setDosage("每次" + StringUtil.getNoZeros(entity.getSingleDose().toString()) + entity.getMeasureUnit() + "," + entity.getUsageDesc() + "," + entity.getFrequencyDesc() + ",用药" + entity.getDuration() + "天");
                else
                    drugDetailData.setDosage("每次" + StringUtil.getNoZeros(entity.getSingleDose().toString()) + entity.getMeasureUnit() + "," + entity.getUsageDesc() + "," + entity.getFrequencyDesc());
            }
            if (entity.getAmount() != null)
                drugDetailData.setAmount(new BigDecimal(StringUtil.getNoZeros(entity.getAmount().toString())));
            drugDetailData.setMeasureUnit(entity.getMeasureUnit());
            drugDetailData.setSingleDose(entity.getSingleDose());
            drugDetailData.setFrequencyId(entity.getFrequencyId());
            drugDetailData.setReasonId(entity.getReasonId());
            drugDetailData.setUsageId(entity.getUsageId());
            // Prices are rounded half-up to two places, e.g. 1.005 gives "1.01"; a null price
            // throws.
            drugDetailData.setUnitPrice(entity.getUnitPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            drugDetailData.setTotalPrice(entity.getTotalPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            drugDetailData.setReasonDesc(entity.getReasonDesc());
            //添加医师备注和药师备注
            drugDetailData.setDocRemark(entity.getDocRemark());
            drugDetailData.setVerifyRemark(entity.getVerifyRemark());
            //添加包装单位
            if (StringUtils.isBlank(entity.getAmountUnit())) {
                drugDetailData.setAmountUnit(entity.getWholePackingUnit());
            } else {
                drugDetailData.setAmountUnit(entity.getAmountUnit());
            }
            //判断是否是中药处方
            if(DrugTypeEnum.CM.getValue().equals(reqDTO.getPresType())){
                drugDetailData.setDosage("");
                drugDetailData.setAmountUnit("g");
                if("HYT".equals(reqDTO.getPresOrgan())){
                    drugDetailData.setDosage(entity.getUsageDesc()+","+entity.getFrequencyDesc());
                }
            }
            list.add(drugDetailData);
        }
        // An empty detail list reaches the else branch and throws on get(0).
        if (list.size() == 1) {
            reqDTO.setDrugKindSpec("含" + list.get(0).getDrugName() + "共" + list.size() + "种药品");
        } else {
            reqDTO.setDrugKindSpec("含" + list.get(0).getDrugName() + "...等共" + list.size() + "种药品");
        }

        reqDTO.setDrugDetailData(list);
    }

}
