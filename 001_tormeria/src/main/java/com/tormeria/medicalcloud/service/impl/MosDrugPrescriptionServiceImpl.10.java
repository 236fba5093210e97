package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.DoctorTypeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.DrugExtendMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugRemarkMapper;
import com.tormeria.medicalcloud.mapper.MosDrugstoreMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.mapper.UserAddressMapper;
import com.tormeria.medicalcloud.pojo.dto.PrescriptionDetailDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.AskFeeData;
import com.tormeria.medicalcloud.pojo.dto.pres.ConfirmReceiptResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.DistributionFeeData;
import com.tormeria.medicalcloud.pojo.dto.pres.DrugRemarkData;
import com.tormeria.medicalcloud.pojo.dto.pres.OtherFeeData;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDrugStockResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDrugStockResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.SaveDrugStoreResDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugExtendEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.entity.UserAddressEntity;
import com.tormeria.medicalcloud.pojo.vo.pres.ConfirmDrugstoreReqVo;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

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
    private PushManage pushManage;

    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;

    @Autowired
    private SpecialNodeConfig specialNodeConfig;

    void setDrugRemarkData(PresDetailResultDTO reqDTO) {
        List<DrugRemarkData> list = new ArrayList<>();
        DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
        drugRemarkEntity.setMainId(reqDTO.getMainId());
        List<DrugRemarkEntity> drugRemarkEntityList = drugRemarkMapper.query(drugRemarkEntity);
        for (DrugRemarkEntity entity : drugRemarkEntityList) {
            DrugRemarkData data = new DrugRemarkData();
            data.setRemarkUser(entity.getRemarkUser());
            data.setRemarkContent(entity.getRemarkContent());
            data.setRemarkType(entity.getRemarkType());
            data.setRemarkTypeMsg(RemarkTypeEnum.getDesc(entity.getRemarkType()));
            data.setRemarkTime(entity.getxCreateTime().getTime() / 1000);
            if (RemarkTypeEnum.REFUND.getValue().equals(entity.getRemarkType())) {
                reqDTO.setRefundReason(entity.getRemarkContent());
            }
            list.add(data);
        }
        reqDTO.setDrugRemarkData(list);
    }

    void setFeeData(PresDetailResultDTO reqDTO) {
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


        serviceData = new OtherFeeData("药师服务费及保险费",serviceFee,1);
        courierData = new OtherFeeData("配送费",courierPrice,1);


        AskFeeData askFeeData = new AskFeeData();
        totalPrice = totalPrice.add(reqDTO.getPrice()).add(serviceFee);
        totalAmount = totalPrice;
        askFeeData.setTotalPrice(totalPrice);
        askFeeData.setTotalAmount(totalAmount);
        askFeeDataList.add(serviceData);
        askFeeData.setOtherFeeData(askFeeDataList);
        reqDTO.setAskFee(askFeeData);

        DistributionFeeData distributionFeeData = new DistributionFeeData();
        totalPrice = totalPrice.add(courierPrice);
        totalAmount = totalPrice;
        distributionFeeData.setTotalPrice(totalPrice);
        distributionFeeData.setTotalAmount(totalAmount);
        distributionFeeDataList.add(serviceData);
        distributionFeeDataList.add(courierData);
        distributionFeeData.setOtherFeeData(distributionFeeDataList);
        reqDTO.setDistributionFee(distributionFeeData);


        if(reqDTO.getOrderType() != null){
            if(reqDTO.getOrderType() == 1){
                otherAmount = otherAmount.add(serviceFee);
            }else {
                otherAmount = otherAmount.add(serviceFee).add(courierPrice);
            }
            reqDTO.setOtherAmount(otherAmount);
        }

    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> confirmReceipt(ConfirmReceiptResDTO dto) {
        log.info("=======>确认收货 - 医嘱ID - mainId:{}", dto.getMainId());
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(dto.getMainId());
        mosDrugOrderMapper.queryByMainId(dto.getMainId());
        if (drugMainEntity == null) {
            log.error("=======>确认收货 - 未查询到医嘱记录 - mainId:{}", dto.getMainId());
            return BaseResponse.error("未查询到医嘱记录");
        }

        DrugExtendEntity drugExtendEntity = new DrugExtendEntity();
        drugExtendEntity.setMainId(dto.getMainId());
        List<DrugExtendEntity> list = drugExtendMapper.query(drugExtendEntity);
        if (list.size() == 0) {
            log.error("=======>确认收货 - 未查询到医嘱记录 - mainId:{}", dto.getMainId());
            return BaseResponse.error("未查询到医嘱记录");
        }

        DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
        Integer it = drugMainEntity.getItemStatus();
        if (it.equals(DrugMainStatusEnum.TO_TAKE.getValue())) {
            drugMainEntity.setItemStatus(DrugMainStatusEnum.GET_MEDICINE.getValue());
            remarkEntity.setRemarkType(RemarkTypeEnum.TAKE_MEDICAL.getValue());
        } else if (it.equals(DrugMainStatusEnum.SENT.getValue())) {
            drugMainEntity.setItemStatus(DrugMainStatusEnum.SIGN_IN.getValue());
            remarkEntity.setRemarkType(RemarkTypeEnum.RECEIVING.getValue());
        } else {
            return BaseResponse.error("系统异常");
        }

        remarkEntity.setMainId(dto.getMainId());
        remarkEntity.setRemarkUser(drugMainEntity.getPatientName());
        remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        remarkEntity.setxId(GenSeqUtils.getUniqueNo());
        drugRemarkMapper.insert(remarkEntity);
        mosDrugMainMapper.update(drugMainEntity);
        list.get(0).setReceiptTime(new Date());
        drugExtendMapper.updateById(list.get(0));

        return BaseResponse.success();
    }

    private boolean validOrder(Integer itemStatus, Long expireTime, String mainId) {
        boolean flag = false;
        //有效期判断：未支付且已过期则置为失效
        if (DrugMainStatusEnum.UNPAID.getValue().equals(itemStatus)) {
            Long nowTime = System.currentTimeMillis();
            if (expireTime < nowTime) {
                DrugMainEntity drugMainEntity = new DrugMainEntity();
                drugMainEntity.setxId(mainId);
                drugMainEntity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
                mosDrugMainMapper.update(drugMainEntity);
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public BaseResponse<List<PresDrugStockResultDTO>> presDrugStock(PresDrugStockResDTO dto) {
        String mainId = dto.getMainId();
        if (StringUtils.isEmpty(mainId)) {
            return BaseResponse.error("参数缺失");
        }
        log.info("=======>处方药品库存 - 医嘱ID - mainId:{}", mainId);
        List<PresDrugStockResultDTO> list = drugDetailMapper.presDrugStock(mainId);
        return BaseResponse.success(list);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> saveDrugStore(SaveDrugStoreResDTO dto) {

        /** 参数校验 */
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(dto.getMainId());
        if (drugMainEntity == null) {
            return BaseResponse.error("处方信息不存在");
        }
        DrugstoreEntity drugstoreEntity = drugstoreMapper.queryById(dto.getStoreId());
        if (drugstoreEntity == null) {
            return BaseResponse.error("药房信息不存在");
        }

        DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
        drugDetailEntity.setMainId(dto.getMainId());
        List<DrugDetailEntity> list = drugDetailMapper.query(drugDetailEntity);
        if (CollectionUtils.isNotEmpty(list)) {
            drugDetailEntity = list.get(0);
            drugDetailEntity.setStoreId(dto.getStoreId());
            drugDetailMapper.updateById(drugDetailEntity);
            UserAddressEntity userAddressEntity = userAddressMapper.queryByMainId(dto.getMainId());
            if (userAddressEntity == null) {
                UserAddressEntity entity = new UserAddressEntity();
                entity.setxId(GenSeqUtils.getUniqueNo());
                entity.setMainId(dto.getMainId());
                entity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                entity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                entity.setCourierPrice(drugstoreEntity.getExpressFee());
                userAddressMapper.insert(entity);
            } else {
                userAddressEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                userAddressEntity.setCourierPrice(drugstoreEntity.getExpressFee());
                userAddressMapper.update(userAddressEntity);
            }
        } else {
            return BaseResponse.error("系统异常");
        }
        return BaseResponse.success();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> confirmDrugstore(ConfirmDrugstoreReqVo vo) {

        /** 参数校验 */
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        if (drugMainEntity == null) {
            return BaseResponse.error("处方信息不存在");
        }
        DrugstoreEntity drugstoreEntity = drugstoreMapper.queryById(vo.getStoreId());
        if (drugstoreEntity == null) {
            return BaseResponse.error("药房信息不存在");
        }

        mosDrugOrderMapper.queryByMainId(vo.getMainId());
        // 2.更新主表信息
        drugMainEntity.setStoreId(vo.getStoreId());
        drugMainEntity.setOrderType(OrderTypeEnum.DRUG_ORDER.getValue());
        drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOYING.getValue());
        mosDrugMainMapper.update(drugMainEntity);

        // 3.推送公众号消息
        new Thread(() -> {
            Map<String, Map<String, Object>> data = new LinkedHashMap<>();
            Map<String, Object> map1 = new HashMap<String, Object>();
            map1.put("value", drugMainEntity.getPresDoctorName());
            data.put("doctorName", map1);

            Map<String, Object> map2 = new HashMap<String, Object>();
            map2.put("value", " 处方支付成功");
            data.put("issue", map2);

            Map<String, Object> map3 = new HashMap<String, Object>();
            map3.put("value", "药品已完成支付，您选择了药房自取的方式");
            data.put("info", map3);

            if (drugMainEntity.getPresOrgan().equals(specialNodeConfig.getZryh())) {
                pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                        pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()), data, "/prescription/pages/detial/detial?mainId=" + drugMainEntity.getxId());
            } else {
                pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                        pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()), data, "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
            }

        }).start();

        return BaseResponse.success(drugstoreEntity);
    }


    /**
     * 获取医嘱状态对应的患者备注信息
     */
    private String getPatientRemark(Integer itemStatus, boolean remarkFlag, String appCode, String type) {
        DrugMainStatusEnum statusEnum = DrugMainStatusEnum.getEnum(itemStatus);
        String remark = null;
        switch (statusEnum) {
            case DEPLOY_BACK:
                remark = "因药房缺货,款项已成功退回";
                break;
            case PHARMACIST_BACK:
                remark = "处方审核未通过，该处方已退回";
                if(StringUtils.isNotEmpty(type) && DoctorTypeEnum.PHARMACEUTIST.getValue().equals(type)){
                    remark = "处方审核未通过，已退回给医生";
                }
                break;
            case UNPAID:
                remark = StringUtils.EMPTY;
                break;
            case USELESS:
                remark = "未在有效期成功缴费";
                break;
            case APPROVING:
                if(StringUtils.isNotEmpty(type) && DoctorTypeEnum.PHARMACEUTIST.getValue().equals(type)){
                    remark = "请尽快审核处方";
                    break;
                }
                remark = "等待药师审核";
                break;
            case DEPLOYING:
                remark = "等待药师配药";
                break;
            case TO_TAKE:
                remark = "药师配药完成，等待取药";
                break;
            case GET_MEDICINE:
                remark = "取药完成";
                break;
            case TO_SEND:
                remark = "等待物流揽件";
                break;
            case SENT:
                remark = "快递已发出,请注意查收";
                break;
            case SIGN_IN:
                remark = "快递已签收";
                break;
            default:
                break;
        }
        //状态大于60或等于55时，统一显示为审核已通过
        if (itemStatus > 60 || itemStatus == 55) {
            if(StringUtils.isNotEmpty(type) && DoctorTypeEnum.PHARMACEUTIST.getValue().equals(type)){
                remark = "处方审核已通过，已发送向患者";
            }else {
                remark = "处方审核已通过，该处方已发送患者";
            }
        }
        return remark;
    }

    @Override
    public BaseResponse<Object> getPrescriptionDetail(PrescriptionDetailDTO dto) {

        List<PresDetailResultDTO> list = new ArrayList<>();

        log.info("=======>传入在线门诊信息:{}", JSON.toJSONString(dto));
        List<MosOutpatientMainRelEntity> mosOutpatientMainRelEntityList = mosOutpatientMainRelMapper.getPrescriptionDetail(dto.getOrderId(),dto.getAdmissionId());
        if(mosOutpatientMainRelEntityList.size() < 1){
            return BaseResponse.success(list);
        }

        for(MosOutpatientMainRelEntity mosOutpatientMainRelEntity : mosOutpatientMainRelEntityList){
            log.info("=======>处方详情 - 医嘱ID - mainId:{}", mosOutpatientMainRelEntity.getMainId());
            PresDetailResDTO resDTO = new PresDetailResDTO();
            resDTO.setMainId(mosOutpatientMainRelEntity.getMainId());
            BaseResponse<PresDetailResultDTO> dtoBaseResponse = presDetail(resDTO);
            list.add(dtoBaseResponse.getData());
        }

        return BaseResponse.success(list);
    }

}
