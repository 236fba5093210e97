package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.exception.AsynException;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.DrugExtendMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosDrugRemarkMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.pojo.dto.MultiPrescriptionResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.DrugDetailData;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugExtendEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.vo.ConfirmMedicineReqVO;
import com.tormeria.medicalcloud.pojo.vo.MultiPrescriptionRequestVO;
import com.tormeria.medicalcloud.pojo.vo.third.D;
import com.tormeria.medicalcloud.pojo.vo.third.E;
import com.tormeria.medicalcloud.pojo.vo.third.PrescriptionRegulatoryInfoVo;
import com.tormeria.medicalcloud.service.DiagnosticService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.StringUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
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
    private MosDrugRemarkMapper drugRemarkMapper;

    @Autowired
    private DrugExtendMapper drugExtendMapper;
    @Autowired
    private DiagnosticService diagnosticService;

    @Autowired
    private PushManage pushManage;

    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;

    @Autowired
    private SpecialNodeConfig specialNodeConfig;

    @Override
    public BaseResponse<Object> confirmMedicine(ConfirmMedicineReqVO vo) {
        DrugMainEntity drugMainEntity;
        //查询医嘱
        log.info("=======>确认取药 - 医嘱ID - mainId:{}", vo.getMainId());
        drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        if (null == drugMainEntity) {
            return BaseResponse.error("未查询到医嘱记录");
        }
        // Only orders waiting for pickup can be confirmed, so repeating the call on a finished
        // order is rejected before anything is written.
        if (!DrugMainStatusEnum.TO_TAKE.getValue().equals(drugMainEntity.getItemStatus())) {
            return BaseResponse.error("当前订单状态不支持取药");
        }
        // Hospitals matching this configured first-letter code must present a pickup code equal to
        // the stored one; they move straight to FINISH with a failure time three days ahead, and
        // the extend record is not touched.
        if (specialNodeConfig.getNcdxdefsyy().equals(drugMainEntity.getHospitalNameFirstLetter())) {
            if(StringUtils.isEmpty(vo.getFetchMedicalCode())){
                return BaseResponse.error("请填写取药码");
            }
            if(!vo.getFetchMedicalCode().equals(drugMainEntity.getFetchMedicalCode())){
                return BaseResponse.error("取货码错误，患者认证失败");
            }
            drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
            drugMainEntity.setFailureTime(DateTimeUtil.addDay(new Date(),3));
        }else {
            //查询订单扩展
            DrugExtendEntity drugExtendEntity = new DrugExtendEntity();
            drugExtendEntity.setMainId(vo.getMainId());
            List<DrugExtendEntity> list = drugExtendMapper.query(drugExtendEntity);
            if (CollectionUtils.isEmpty(list)) {
                return BaseResponse.error("未查询到医嘱记录");
            }
            //更新订单扩展
            list.get(0).setReceiptTime(new Date());
            drugExtendMapper.updateById(list.get(0));

            //更新状态已取药
            drugMainEntity.setItemStatus(DrugMainStatusEnum.GET_MEDICINE.getValue());
        }
        // The pickup remark is inserted before the main record update; the two writes are not
        // wrapped together here, so a failed update leaves the remark in place.
        DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
        remarkEntity.setRemarkType(RemarkTypeEnum.TAKE_MEDICAL.getValue());
        remarkEntity.setMainId(vo.getMainId());
        remarkEntity.setRemarkUser(drugMainEntity.getPatientName());
        remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        remarkEntity.setxId(GenSeqUtils.getUniqueNo());
        drugRemarkMapper.insert(remarkEntity);
        mosDrugMainMapper.update(drugMainEntity);
        // Notifications run on a separate thread after both database writes, so a push or SMS
        // failure cannot undo the status change or alter the response. The AsynException thrown
        // here only ends that thread; the caller never sees it.
        new Thread(() -> {

            Map<String, Map<String, Object>> data = new LinkedHashMap<>();
            //医生
            Map<String, Object> map1 = new HashMap<>();
            map1.put("value", drugMainEntity.getPresDoctorName());
            data.put("doctorName", map1);

            Map<String, Object> map2 = new HashMap<>();
            map2.put("value", " 取药完成");
            data.put("issue", map2);

            Map<String, Object> map3 = new HashMap<>();
            map3.put("value", "已在药房完成取药，可在小程序中查看详情。");
            data.put("info", map3);
            // For this organ the WeChat push is sent even when patientUserId is empty and links to
            // the detail page; other organs are pushed only when a patient user id exists and link
            // to the pay-check page.
            if (drugMainEntity.getPresOrgan().equals(specialNodeConfig.getZryh())) {
                pushManage.iWeChatPush(drugMainEntity.getPresOrgan(),
                        "inquiry_common_notify", pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()),
                        data, "/prescription/pages/detial/detial?mainId=" + drugMainEntity.getxId());
            } else if (StringUtils.isNotEmpty(drugMainEntity.getPatientUserId())) {
                pushManage.iWeChatPush(drugMainEntity.getPresOrgan(),
                        "inquiry_common_notify", pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()),
                        data, "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
            }
            try {
                // Hospitals matching the special first-letter code get no SMS, mirroring the
                // pickup-code branch above. The client configuration JSON must contain
                // signCode.patientCode, or the lookup throws and is logged.
                if (!specialNodeConfig.getNcdxdefsyy().equals(drugMainEntity.getHospitalNameFirstLetter())){
                    UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                    String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                    Map hashMap = new HashMap();
                    hashMap.put("doctorName", drugMainEntity.getPresDoctorName());
                    pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode,
                            "yyy-hzdyyqy", drugMainEntity.getPatientPhone(), hashMap);
                }

            } catch (Exception e) {
                log.error(e.getMessage(), e);
                throw new AsynException(e.getMessage());

            }


        }).start();
        // The success message for the pickup-code hospital confirms the code check; other
        // hospitals get an empty success.
        if(specialNodeConfig.getNcdxdefsyy().equals(drugMainEntity.getHospitalNameFirstLetter())){
            return BaseResponse.success("取货码正确，患者认证成功");
        }
        return BaseResponse.success();
    }

    @Override
    public BaseResponse<List<PrescriptionRegulatoryInfoVo>> getPrescriptionRegulatoryInfo(List<String> admissionIdList) {

        List<PrescriptionRegulatoryInfoVo> prescriptionRegulatoryInfoVoList = new ArrayList<>();
        // One regulatory VO is produced per admission id, in input order, even when no relation
        // rows exist, in which case its D and E lists are empty.
        admissionIdList.stream().forEach(admissionId -> {
            List<MosOutpatientMainRelEntity> mosOutpatientMainRelEntityList = mosOutpatientMainRelMapper.getByAdmissionId(admissionId);
            PrescriptionRegulatoryInfoVo prescriptionRegulatoryInfoVo = new PrescriptionRegulatoryInfoVo();
            prescriptionRegulatoryInfoVo.setAdmissionId(admissionId);
            List<D> ds = new ArrayList<>();
            List<E> es = new ArrayList<>();
            mosOutpatientMainRelEntityList.stream().forEach(mosOutpatientMainRelEntity -> {
                String mainId = mosOutpatientMainRelEntity.getMainId();
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
                // Chinese-medicine prescriptions are left out entirely: they add no diagnosis rows
                // and no drug rows.
                if (!drugMainEntity.getPresType().equals(DrugTypeEnum.CM.getValue())) {
                    DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionMapper.queryByMainId(mainId);
                    prescriptionRegulatoryInfoVo.setC13(null);
                    Integer orderType = drugMainEntity.getOrderType();
                    // Order type comes from the main record, then the order record, and defaults
                    // to 1 when both are missing.
                    if (orderType == null) {
                        DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(mainId);
                        if (drugOrderEntity != null) {
                            orderType = drugOrderEntity.getOrderType();
                        }
                    }
                    if (orderType == null) {
                        orderType = 1;
                    }
                    //订单类型为 1 时填 2，否则填 3
                    prescriptionRegulatoryInfoVo.setC17C(orderType == 1 ? String.valueOf(2) : String.valueOf(3));
                    prescriptionRegulatoryInfoVo.setC18C(String.valueOf(1));
                    prescriptionRegulatoryInfoVo.setC19C(String.valueOf(1));
                    prescriptionRegulatoryInfoVo.setC20C(String.valueOf(2));
                    prescriptionRegulatoryInfoVo.setC21C(String.valueOf(2));
                    //诊断信息
                    DiagnosticEntity diagnosticEntity = diagnosticService.getById(drugPrescriptionEntity.getAdmId());
                    //被;分割成多个
                    String icdNames = diagnosticEntity.getIcdName();
                    // One D row is produced per ';'-separated diagnosis name, e.g. "A;B" gives two
                    // rows; every row carries the same single ICD code.
                    if (!icdNames.contains(";")) {
                        D d = new D();
                        d.setD01C(diagnosticEntity.getIcdCode());
                        d.setD01N(diagnosticEntity.getIcdName());
                        d.setD02C("2");
                        ds.add(d);
                    } else {
                        List<String> icdNameList = new ArrayList<>(Arrays.asList(icdNames.split(";")));
                        icdNameList.stream().forEach(icdName -> {
                            D d = new D();
                            d.setD01C(diagnosticEntity.getIcdCode());
                            d.setD01N(icdName);
                            d.setD02C("2");
                            ds.add(d);
                        });
                    }
                    List<DrugDetailEntity> drugDetailEntityList = drugDetailMapper.getByMainIds(mainId);
                    //非中药处方的药品明细
                    drugDetailEntityList.stream().forEach(drugDetailEntity -> {
                        E e = new E();
                        // Prescription type 1 maps to "30"; every other non-Chinese-medicine type
                        // maps to "36".
                        e.setE01(drugMainEntity.getPresType() == 1 ? "30" : "36");
                        e.setE02(drugPrescriptionEntity.getxId());
                        e.setE03C("");
                        e.setE03N(drugDetailEntity.getDrugName());
                        // The spec joins measure number and unit, then '*', then the packing
                        // number with trailing zeros removed and its unit, e.g. 0.25, "g", 10.00,
                        // "片" gives "0.25g*10片".
                        String drugSpec = new StringBuffer(drugDetailEntity.getMeasureNum().toString()).append(drugDetailEntity.getMeasureUnit()).append("*").
                                append(StringUtil.getNoZeros(drugDetailEntity.getMinBillPackingNum().toString())).append(drugDetailEntity.getMinBillPackingUnit()).toString();
                        e.setE05(drugSpec);
                        es.add(e);
                    });

                }
            });
            prescriptionRegulatoryInfoVo.setDs(ds);
            prescriptionRegulatoryInfoVo.setEs(es);
            prescriptionRegulatoryInfoVoList.add(prescriptionRegulatoryInfoVo);
        });
        log.info("prescriptionRegulatoryInfoVoList->{}", prescriptionRegulatoryInfoVoList);
        return BaseResponse.success(prescriptionRegulatoryInfoVoList);
    }

    @Override
    public BaseResponse<List<MultiPrescriptionResDTO>> getMultiPres(MultiPrescriptionRequestVO multiPrescriptionRequestVO) {
        log.info("=======>多处方列表入参:{}", JSONObject.toJSONString(multiPrescriptionRequestVO));
        List<DrugMainEntity> drugMainEntityList = new ArrayList<>();
        //先传mainId，处理单个数据处方内容显示
        if (StringUtils.isBlank(multiPrescriptionRequestVO.getMainId())) {
            //orderId + admissionId  处理多个处方的一个处方单,多个处方数据显示
            List<MosOutpatientMainRelEntity> outpatientMainRelEntityList = mosOutpatientMainRelMapper.getByOrderIdAndAdmissionIds(multiPrescriptionRequestVO.getOrderId(),
                    multiPrescriptionRequestVO.getAdmissionId());
            // With no linked relation rows the request fails instead of returning an empty list.
            if (outpatientMainRelEntityList.size() < 1)
                return BaseResponse.error("医嘱信息不存在");
            for (MosOutpatientMainRelEntity mosOutpatientMainRelEntity : outpatientMainRelEntityList) {
                DrugMainEntity drugMainEntity = mosDrugMainMapper.getById(mosOutpatientMainRelEntity.getMainId());
                drugMainEntityList.add(drugMainEntity);
            }
        } else {
            DrugMainEntity drugMainEntity = mosDrugMainMapper.getById(multiPrescriptionRequestVO.getMainId());
            drugMainEntityList.add(drugMainEntity);
        }
        List<MultiPrescriptionResDTO> resDTOList = setDrugDetaill(drugMainEntityList);
        return BaseResponse.success(resDTOList);
    }

    public List<MultiPrescriptionResDTO> setDrugDetaill(List<DrugMainEntity> drugMainEntityList) {
        List<MultiPrescriptionResDTO> prescriptionResDTOList = new ArrayList<>();
        // This entity is created once and never used inside the loop.
        DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
        for (DrugMainEntity drugMainEntity : drugMainEntityList) {
            List<DrugDetailData> list = new ArrayList<>();

            MultiPrescriptionResDTO multiPrescriptionResDTO = new MultiPrescriptionResDTO();
            // Null entries come from ids whose main record was not found; they are skipped, so the
            // result can be shorter than the input list.
            if (drugMainEntity == null) continue;
            log.info("========医嘱信息" + JSONObject.toJSONString(drugMainEntity));
            List<DrugDetailEntity> drugDetailList = drugDetailMapper.getByMainId(drugMainEntity.getxId());
            DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionMapper.queryByMainId(drugMainEntity.getxId());
            multiPrescriptionResDTO.setPresId(drugPrescriptionEntity.getxId());
            multiPrescriptionResDTO.setMainId(drugMainEntity.getxId());
            multiPrescriptionResDTO.setDrugAmount(drugMainEntity.getDrugAmount());
            for (DrugDetailEntity entity : drugDetailList) {
                DrugDetailData drugDetailData = new DrugDetailData();
                drugDetailData.setDrugName(entity.getDrugName());
                drugDetailData.setDrugSpec(entity.getDrugSpec());
                drugDetailData.setUnitPrice(entity.getUnitPrice().toString());
                drugDetailData.setTotalPrice(entity.getTotalPrice().toString());
                drugDetailData.setAmount(entity.getAmount());
                drugDetailData.setAmountUnit(entity.getWholePackingUnit());
                // Chinese-medicine prescriptions show no dosage and always use grams as the amount
                // unit, overriding the whole-packing unit set just above.
                if (DrugTypeEnum.CM.getValue().equals(drugMainEntity.getPresType())) {
                    //中药
                    drugDetailData.setDosage("");
                    drugDetailData.setAmountUnit("g");
                }
                list.add(drugDetailData);
                multiPrescriptionResDTO.setPresType(drugMainEntity.getPresType());
                // Item price starts from zero on the first detail and accumulates each detail's
                // total price, e.g. details of 12.50 and 3.25 give 15.75. A prescription with no
                // details leaves item price null, which makes the grand-total addition below
                // throw.
                multiPrescriptionResDTO.setItemPrice(multiPrescriptionResDTO.getItemPrice() == null ? new BigDecimal(0).add(new BigDecimal(drugDetailData.getTotalPrice())) : multiPrescriptionResDTO.getItemPrice().add(new BigDecimal(drugDetailData.getTotalPrice())));
                //处方总价格
            }
            multiPrescriptionResDTO.setDrugDetailData(list);
            BigDecimal price = BigDecimal.valueOf(0.00);
            prescriptionResDTOList.add(multiPrescriptionResDTO);
            // The running total is recomputed over every DTO collected so far on each outer pass,
            // then written to all of them, so after the last main entity every DTO carries the
            // grand total across all prescriptions. setScale(2) without a rounding mode throws
            // ArithmeticException if an item price has more than two decimals.
            for (int i = 0; i < prescriptionResDTOList.size(); i++) {
                log.info("=====处方总价格" + prescriptionResDTOList.get(i).getItemPrice());
                price = price.add(prescriptionResDTOList.get(i).getItemPrice()).setScale(2);
                log.info("=====总价格" + price);
            }
            for (MultiPrescriptionResDTO prescriptionResDTO : prescriptionResDTOList) {
                prescriptionResDTO.setPrice(price);
            }

        }
        return prescriptionResDTOList;
    }

}
