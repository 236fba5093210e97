package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.his.pojo.vo.base.FrontResponse;
import com.tormeria.medicalcloud.common.constants.BusinessConstant;
import com.tormeria.medicalcloud.common.enums.AppCodeEnum;
import com.tormeria.medicalcloud.common.enums.BaseStatusEnum;
import com.tormeria.medicalcloud.common.enums.BusinessCodeEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.EleOrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.PushCodeInfoEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.common.enums.UserEnum;
import com.tormeria.medicalcloud.common.enums.UserTypeEnum;
import com.tormeria.medicalcloud.exception.AsynException;
import com.tormeria.medicalcloud.feign.IOnlineJsgyApiClient;
import com.tormeria.medicalcloud.manage.AsynManage;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.DrugMainManage;
import com.tormeria.medicalcloud.manage.MainManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.pojo.dto.DrugRegimenInfoDto;
import com.tormeria.medicalcloud.pojo.dto.ObtainPresReq;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.im.MessageData;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.PharmaceutistResVO;
import com.tormeria.medicalcloud.pojo.vo.PresDetailVO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.DelPrescriptionReq;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.DelPrescriptionRes;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.ReviewPrescriptionItemVO;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.PrescriptionPdfService;
import com.tormeria.medicalcloud.service.sdy.MedicalSdyService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.ListUtils;
import com.tormeria.medicalcloud.utils.RedisUtil;
import com.tormeria.medicalcloud.utils.StringUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;

/**
 * @description 处方开具流程
 **/
@Service
public class MosDrugPrescriptionServiceImpl implements MosDrugPrescriptionService {
    private static final Logger log = LoggerFactory.getLogger(MosDrugPrescriptionServiceImpl.class);

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;
    @Autowired
    private DrugDetailMapper drugDetailMapper;
    @Autowired
    private MosDrugMainService mosDrugMainService;
    @Autowired
    private DrugMainManage drugMainManage;
    @Autowired
    private PrescriptionPdfService prescriptionPdfService;
    @Autowired
    private MainManage mainManage;
    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;
    @Autowired
    private AsynManage asynManage;
    @Autowired
    private RedisUtil redisUtil;
    @Autowired
    private PushManage pushManage;
    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;

    @Autowired
    MedicalSdyService medicalSdyService;
    @Autowired
    private IOnlineJsgyApiClient iOnlineJsgyApiClient;

    /**
     * Any exception rolls back every prescription row written below, except AsynException, which
     * leaves those rows committed. Returning an error response does not roll anything back.
     */
    @Transactional(rollbackFor = Exception.class, noRollbackFor = AsynException.class)
    @Override
    public BaseResponse<Object> obtainPres(ObtainPresReq obtainPresReq) {
        log.info("开具处方入参:{}", JSON.toJSONString(obtainPresReq));
        List<String> mainIds = new ArrayList<>();
        //校验入参
        if (CollectionUtils.isEmpty(obtainPresReq.getDrugRegimenInfoDtoList())) {
            return BaseResponse.error("请选择药品");
        }

        //防止重复点击
        if (redisUtil.hasKey(obtainPresReq.getUniqueId()))
            return BaseResponse.error("请勿重复点击");

        // The key is set before the outline lookup and the duration check. A request that fails
        // those checks still holds the key, so a retry must use a new uniqueId.
        redisUtil.set(obtainPresReq.getUniqueId(), obtainPresReq.getAdmissionId());

        //处方来源

        obtainPresReq.setPrescriptionSource(Objects.nonNull(obtainPresReq.getPrescriptionSource()) ? obtainPresReq.getPrescriptionSource() : "1");

        // 获取复诊信息
        FromOutlineVO fromOutlineVO = drugMainManage.getOutLineInfo(obtainPresReq.getOutLineOrderId(), obtainPresReq.getAdmissionId(), obtainPresReq.getAppCode(),Integer.valueOf(obtainPresReq.getPrescriptionSource()));
        if (fromOutlineVO == null) {
            return BaseResponse.error("获取在线复诊信息异常");
        }

        List<String> drugIdList = obtainPresReq.getDrugRegimenInfoDtoList().stream().map(DrugRegimenInfoDto::getDrugId).collect(Collectors.toList());
        // The 31-day duration limit applies only when the outline has no order type and no
        // electronic order. A null duration is allowed.
        if (StringUtils.isEmpty(fromOutlineVO.getOrderType())) {
            for (DrugRegimenInfoDto drugRegimenInfoDto : obtainPresReq.getDrugRegimenInfoDtoList()) {
                log.info("drugRegimenInfoDto->{}", drugRegimenInfoDto.toString());
                if (drugRegimenInfoDto.getDuration() != null && drugRegimenInfoDto.getDuration() > 31 && StringUtils.isBlank(fromOutlineVO.getElecOrder())) {
                    return BaseResponse.error("开药周期请输入小于31的正整数");
                }
            }
        }
        /**
         * 获取处方表单数量
         */
        obtainPresReq.setElecOrder(fromOutlineVO.getElecOrder());
        List<List<DrugRegimenInfoDto>> drugList = new ArrayList<>();
        List<PresDetailVO> presDetailVOList = new ArrayList();

        // Chinese-medicine prescriptions and outline orders with an order type stay as one
        // prescription. Other drug lists are split into groups of 5 by ListUtils.getSubList, and
        // each group becomes its own prescription.
        if (DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType()) || StringUtil.isNotEmpty(fromOutlineVO.getOrderType())) {
            drugList.add(obtainPresReq.getDrugRegimenInfoDtoList());
        } else {
            drugList = ListUtils.getSubList(obtainPresReq.getDrugRegimenInfoDtoList(), 5);

        }

        // One timestamp is shared by every prescription created in this request, so split
        // prescriptions carry the same time.
        String nowTime = DateUtils.formatDateTime(new Date());
        for (List<DrugRegimenInfoDto> list : drugList) {
            // This is the total number of prescriptions in this request, the same on every pass,
            // not the index of the current group.
            Integer size = drugList.size();
            // 保存处方主信息
            DrugMainEntity drugMainEntity = saveDrugMain(obtainPresReq, fromOutlineVO, size, nowTime);
            // The ids are collected so PDFs can be generated after all prescriptions are saved.
            mainIds.add(drugMainEntity.getxId());
            // 保存 关联表
            saveOutPatientMainRel(drugMainEntity, fromOutlineVO, obtainPresReq, obtainPresReq.getAppCode());

            // 保存诊断信息
            DiagnosticEntity diagnosticEntity = saveDiagnostic(obtainPresReq, fromOutlineVO);
            // 保存处方信息
            DrugPrescriptionEntity drugPrescriptionEntity = savePrescription(fromOutlineVO, drugMainEntity, diagnosticEntity, obtainPresReq, list);
            // 保存 处方明细表
            saveDrugsItemDetail(obtainPresReq, drugMainEntity, drugPrescriptionEntity, list);
            // The remark is written against each prescription, so a split request stores the same
            // remark once per group.
            mosDrugMainService.addRemark(drugMainEntity.getxId(), obtainPresReq.getRemark(), fromOutlineVO.getPresDoctorName(),
                    RemarkTypeEnum.ADD_PRES.getValue());

            PresDetailVO presDetailVO = new PresDetailVO();
            BeanUtils.copyProperties(drugMainEntity, presDetailVO);
            //患者描述 标签
            presDetailVO.setDiseaseTags(fromOutlineVO.getTags());
            //患者描述病情
            presDetailVO.setDiseaseDescription(fromOutlineVO.getDescription());
            //患者描述 需要帮助的问题
            presDetailVO.setNeedHelp(fromOutlineVO.getQuestion());
            presDetailVOList.add(presDetailVO);


            FrontResponse<ReviewPrescriptionItemVO> baseResponse =null;

            // A failure of the medication review call is only logged, and the prescription stays
            // saved.
            try {
                baseResponse =
                        medicalSdyService.reviewPrescription(drugMainEntity.getxId());
            } catch (Exception e) {

                log.info("合理用药调用失败");
            }

            if (ObjectUtils.isEmpty(baseResponse)) {
                log.info("合理用药审核返回为null");
            }

            if (ObjectUtils.isEmpty(baseResponse.getBody())) {
                log.info("合理用药实体返回异常");
            }
            // Audit code "1" passes, "0" is a data error and "2" is a hospital-side call error.
            // All three are only logged and the flow continues.
            if("1".equals(baseResponse.getBody().getAuditResultCode())){
                log.info("合理用药审核成功");

            }else if("0".equals(baseResponse.getBody().getAuditResultCode())){
                log.info("合理用药数据错误");

            }else if("2".equals(baseResponse.getBody().getAuditResultCode())){
                log.info("his调用合理用药错误");


            }else {
                //如果打印是0 则审核不通过 则请求org端作废处方
                if("0".equals(baseResponse.getBody().getPrintStatus())){
                    log.info("合理用药审核不通过");
                    //废弃处方
                    drugMainEntity.setStatus(BaseStatusEnum.INVALID_STATUS.getValue());
                    mosDrugMainMapper.update(drugMainEntity);
                    DelPrescriptionReq delPrescriptionReq = new DelPrescriptionReq();
                    delPrescriptionReq.setHospitalId("8a1a2bd3-c062-45f1-9a5b-aa5b9087afac");
                    delPrescriptionReq.setPrescriptionId(drugMainEntity.getxId());
                    delPrescriptionReq.setPrescriptionStatus("0");
                    // A failed or empty cancel response is only logged. The local invalid status
                    // is kept either way.
                    try {
                        FrontResponse<DelPrescriptionRes> delbaseResponse =  mainManage.delMain(delPrescriptionReq);
                        if(!ObjectUtils.isEmpty(delbaseResponse) && !ObjectUtils.isEmpty(delbaseResponse.getBody()) && delbaseResponse.getBody().getUpdateResultCode().equals("1")){
                            log.info("合理用药状态更新状态成功，处方号为{}",drugMainEntity.getxId());

                        }
                        if(ObjectUtils.isEmpty(delbaseResponse) || ObjectUtils.isEmpty(delbaseResponse.getBody())){
                            log.info("合理用药状态更新返回异常，处方号为{}",drugMainEntity.getxId());

                        }
                    } catch (Exception e) {
                        log.info("合理用药状态更新失败，处方号为{}",drugMainEntity.getxId());

                    }
                    // Returning here stops the loop. Groups saved on earlier passes stay committed
                    // and valid, and this group stays as an invalid row. No PDFs are generated and
                    // the drug cart is not cleared.
                    return BaseResponse.error("合理用药审核不通过，请重新开具处方");

                }else if("4".equals(baseResponse.getBody().getAuditResultCode())){
                    log.info("未找到医嘱");

                }else {
                    log.info("处方（医嘱）待确认");
                }

            }



            // 非电子化处方 通知患者、药师及医生
            if (StringUtils.isBlank(obtainPresReq.getElecOrder())) {
                        // Notifications run on the thread pool after this point. They are sent
                        // even if the transaction later rolls back, and any failure inside them
                        // does not reach the caller.
                        threadPoolExecutor.execute(() -> {
                            //通知用户成功开具处方
                            String patientMsg = "您的复诊医生正在为您开具处方，由于处方需要审核，可能会花一些时间，请耐心等待。";
                            MessageData data = new MessageData();
                            data.setText(patientMsg);
                            asynManage.imPushMsgByMainId(BusinessCodeEnum.AUDIT.getValue(), drugMainEntity.getxId(), "", "EHOS_PATIENT", drugMainEntity.getPatientUserId(), obtainPresReq.getAdmissionId(), data, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
                            //通知药剂师进行审核
                            List<PharmaceutistResVO> pharmaceutistList = doctorRetmoteManage.getPharmaceutist(obtainPresReq.getAppCode());
                            log.info("pharmaceutistList{}",JSON.toJSONString(pharmaceutistList));
                            if(CollectionUtils.isNotEmpty(pharmaceutistList)){
                            for(PharmaceutistResVO resVO : pharmaceutistList) {
                                Map<String, Object> param1 = new HashMap<>();
                                UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                                // The SMS sign code is read from the organ's client configuration
                                // at signCode.patientCode. Both the configuration and that JSON
                                // path must be present.
                                String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                                // One SMS and one app push go to each pharmacist. An empty
                                // pharmacist list sends nothing.
                                pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "63116218d", resVO.getTelephone(), param1);
                                pushManage.iAppMsgPush(UserEnum.DOCTOR.getDesc(), obtainPresReq.getAppCode(),
                                        PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getBusiCode(),
                                        "您有一个新的处方待审核，请点击查看",
                                        "处方审核提醒", PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getDesc(),
                                        PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getActionCode(),
                                        PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getValueCode().toString(),
                                        drugMainEntity.getxId(), doctorRetmoteManage.getDevice(doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(resVO.getDoctorCode())).getUserId(), UserTypeEnum.DOCTOR.getValue(), AppCodeEnum.ZRYH.getValue()));
                            }
                            }
                            //通知医生已成功开具处方
                            String doctorMsg = "您的药品处方已发送药师审核，审核通过后将自动推送给患者。";
                            MessageData dataDoctor = new MessageData();
                            dataDoctor.setText(doctorMsg);

                            // The doctor id must be numeric, because Long.parseLong throws
                            // otherwise. That exception stays inside the async task.
                            String doctorUserId = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(drugMainEntity.getPresDoctorId())).getUserId();

                            asynManage.imPushMsgByMainId(BusinessCodeEnum.CHECK.getValue(), drugMainEntity.getxId(), "", "EHOS_DOCTOR", doctorUserId, obtainPresReq.getAdmissionId(), dataDoctor, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
                        });

                // 开药完成 回调诊疗同步处方状态
                if (EleOrderTypeEnum.ELE_XCX_JS.getValue().equals(fromOutlineVO.getOrderType())) {
                    JSONObject param = new JSONObject();
                    param.put("admId", obtainPresReq.getAdmissionId());
                    param.put("status", "2");
                    param.put("mainId", drugMainEntity.getxId());
                    log.info("开药完成，诊疗同步处方状态信息入参:" + JSON.toJSONString(param));
                    iOnlineJsgyApiClient.updatePreStatus(param);
                }
            } else {
                // 电子化处方 同步处方信息
                asynManage.sendPresInfo(obtainPresReq.getAdmissionId(), "4", drugMainEntity.getxId(), EleOrderTypeEnum.ELE_BG.getValue(), drugMainEntity.getPrescriptionSource());
            }
        }

        // A PDF failure is logged and does not fail the request. Because forEach stops at the
        // first exception, later prescriptions in the same request get no PDF.
        try {
            //生成pdf
            mainIds.stream().forEach(mainId -> {
                prescriptionPdfService.setPresPdf(mainId, null);
            });
        } catch (Exception e) {
            log.error("生成处方笺失败,原因:{}", e);
        }

        // The cart key has the form outLineOrderId_appCode_presType, for example "A1_APP_2". It is
        // cleared only after every group is saved.
        String drugCartKey = obtainPresReq.getOutLineOrderId() + "_" + obtainPresReq.getAppCode() + "_" + obtainPresReq.getPresType();
        redisUtil.del(drugCartKey);
        // Only the first prescription's detail is returned, even when the drug list was split.
        return BaseResponse.success(presDetailVOList.get(0));
    }


    /**
     * Rejects the request if any of the given drugs overlaps a course from one of this patient's
     * prescriptions. Only prescriptions created in the last five days with a status in the list
     * below are considered. The list is empty when no overlap is found.
     */
    public BaseResponse checkPrescriptions(String patientId, List<String> drugIds) {
        // 状态列表
        List<Integer> itemStatusList = new ArrayList<>();
        itemStatusList.add(Integer.valueOf(20));
        itemStatusList.add(Integer.valueOf(50));
        itemStatusList.add(Integer.valueOf(55));
        itemStatusList.add(Integer.valueOf(57));
        itemStatusList.add(Integer.valueOf(56));
        itemStatusList.add(Integer.valueOf(70));
        itemStatusList.add(Integer.valueOf(85));
        itemStatusList.add(Integer.valueOf(90));
        itemStatusList.add(Integer.valueOf(100));
        itemStatusList.add(Integer.valueOf(108));
        itemStatusList.add(Integer.valueOf(109));
        itemStatusList.add(Integer.valueOf(110));
        itemStatusList.add(Integer.valueOf(120));


        // 根据drugIds查询处方药品明细，获取所有已开具的处方中关联的药品
        List<DrugDetailEntity> drugDetails = drugDetailMapper.getByDrugIds(drugIds);

        // 从药品明细中获取所有的main_id
        List<String> mainIds = drugDetails.stream()
                .map(DrugDetailEntity::getMainId)
                .distinct()
                .collect(Collectors.toList());

        // 根据patientId和main_ids查询处方主信息，获取所有已开具的处方
        List<DrugMainEntity> prescriptions = mosDrugMainMapper.findDrugMainByPatientIdAndMainIds(patientId, mainIds);

        // 新建一个列表来存储所有有重复用药的drug_id
        List<String> duplicateDrugs = new ArrayList<>();

        // 获取当前日期
        Date currentDate = new Date();

        // 获取当前日期五天前的日期
        Date fiveDaysAgo = new Date(currentDate.getTime() - 5 * 24 * 60 * 60 * 1000L);

        // For each drug, only the first matching detail row is used, and its duration sets the
        // length of the new course.
        for (String drugId : drugIds) {
            // 获取具有特定drug_id的药品的用药时间范围
            DrugDetailEntity drugDetail = drugDetails.stream()
                    .filter(d -> d.getDrugId().equals(drugId))
                    .findFirst()
                    .orElse(null);
            if (drugDetail == null) {
                continue;
            }

            // 计算特定drug_id的用药时间范围
            Date startDate = currentDate;
            // Duration is in days. For example, 7 days gives 7 × 86,400 × 1000 = 604,800,000 ms
            // after now. The first three multiplications are done in int before the long factor is
            // applied.
            Date endDate = new Date(startDate.getTime() + drugDetail.getDuration() * 24 * 60 * 60 * 1000L);

            // 检查这个用药时间范围是否与任何已开具的处方的用药时间范围存在重叠
            for (DrugMainEntity prescription : prescriptions) {

                // 如果这个处方的状态在状态列表中
                if (itemStatusList.contains(prescription.getItemStatus())) {
                    // 获取已开处方的开始时间（创建时间）
                    Date prescriptionStartDate = prescription.getxCreateTime();

                    // 获取已开处方的用药时间范围
                    DrugDetailEntity prescriptionDrugDetail = drugDetails.stream()
                            .filter(d -> d.getMainId().equals(prescription.getxId()))
                            .findFirst()
                            .orElse(null);
                    // Only the first detail row of each existing prescription supplies its
                    // duration, whichever drug that row belongs to.
                    if (prescriptionDrugDetail == null) {
                        continue;
                    }

                    // 计算已开处方的用药结束时间
                    Date prescriptionEndDate = new Date(prescriptionStartDate.getTime() + prescriptionDrugDetail.getDuration() * 24 * 60 * 60 * 1000L);

                    // 如果已开处方的开始时间在五天内
                    if (prescriptionStartDate.after(fiveDaysAgo) && prescriptionStartDate.before(currentDate)) {
                        // 检查这个用药时间范围是否与已开具的处方的用药时间范围存在重叠
                        if ((startDate.after(prescriptionStartDate) && startDate.before(prescriptionEndDate)) ||
                                (endDate.after(prescriptionStartDate) && endDate.before(prescriptionEndDate)) ||
                                (startDate.before(prescriptionStartDate) && endDate.after(prescriptionEndDate))) {
                            // 将具有这个drug_id的药品添加到列表中
                            duplicateDrugs.add(drugId);
                            // One overlap is enough, so each drug id is listed at most once.
                            break;
                        }
                    }
                }
            }
        }

        // 如果列表不为空，返回一个错误响应
        if (!duplicateDrugs.isEmpty()) {
            // The message lists drug ids, not drug names, in the order they were passed in.
            String message = "不能开方，以下药品在用药期内重复用药: " + String.join(", ", duplicateDrugs);
            return BaseResponse.error(message);
        }

        // 如果列表为空，返回一个成功响应
        return BaseResponse.success();
    }

}
