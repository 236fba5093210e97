package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.constants.BusinessConstant;
import com.tormeria.medicalcloud.common.enums.BusinessCodeEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.OwnFlagEnum;
import com.tormeria.medicalcloud.common.enums.PatientNoTypeEnum;
import com.tormeria.medicalcloud.common.enums.PushCodeInfoEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.common.enums.UserEnum;
import com.tormeria.medicalcloud.common.enums.UserTypeEnum;
import com.tormeria.medicalcloud.common.enums.VerifierDrugTypeEnum;
import com.tormeria.medicalcloud.manage.AsynManage;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosDrugVerifierMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.pojo.dto.ObtainPresReq;
import com.tormeria.medicalcloud.pojo.dto.PdfDataDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresInfoDTO;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.im.MessageData;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.ManageExportExcel;
import com.tormeria.medicalcloud.pojo.vo.PatientCaseDetail;
import com.tormeria.medicalcloud.pojo.vo.PharmaceutistResVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.QueryPrescriptionResVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.RecipeDiagResVo;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.SyncPresReqVO;
import com.tormeria.medicalcloud.pojo.vo.verifier.QueryVerifierData;
import com.tormeria.medicalcloud.service.DrugDetailService;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.BeanHelper;
import com.tormeria.medicalcloud.utils.ExcelUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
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
    private MosDrugMainService mosDrugMainService;

    @Autowired
    private DrugDetailService drugDetailService;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    @Autowired
    private AsynManage asynManage;

    @Autowired
    private PushManage pushManage;

    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;

    @Autowired
    private MosDrugVerifierMapper verifierMapper;


    /**
     * Stores HIS prescriptions that are not yet saved, grouping them under at most two main
     * records per call: one for self-paid and one for medical-insurance prescriptions. Skipped
     * recipe numbers go to recipeNoList, created main ids to mainIdList, and one PDF task per
     * saved prescription to presPdfList. dataStr must hold at least one element, because
     * dataStr.get(0) is read when a main record is created.
     */
    public void savePres(List<QueryPrescriptionResVO> resVOList, FromOutlineVO fromOutlineVO, SyncPresReqVO vo,
                         List<PdfDataDTO> presPdfList, List<String> recipeNoList, List<String> mainIdList, List<String> dataStr,
                         Integer patientNoType) {
        // Drug kind counts and diagnosis lists are kept per group and written to the main records
        // only after the loop.
        int ownDrugKind = 0;
        int medicalDrugKind = 0;
        boolean ownFlag = false;
        boolean medicalFlag = false;
        List<String> ownList = new ArrayList<>();
        List<String> medicalList = new ArrayList<>();
        DrugMainEntity ownMainEntity = null;
        DrugMainEntity medicalMainEntity = null;
        // Receives the non-null fields of whichever main record was created, with later ones
        // overlaying earlier ones. Every push thread and PDF entry reads its id, patient and
        // doctor from this one object.
        DrugMainEntity drugMainEntity = new DrugMainEntity();
        ObtainPresReq obtainPresReq = new ObtainPresReq();
        obtainPresReq.setAppCode(vo.getAppCode());
        obtainPresReq.setOrganId(vo.getOrganId());
        // Both ids are generated up front so that every prescription in the same group shares one
        // main id, even if that group never gets a main record.
        String ownMainId = GenSeqUtils.getUniqueNo();
        String medicalMainId = GenSeqUtils.getUniqueNo();
        String mainId = "";
        for (QueryPrescriptionResVO resVo : resVOList) {
            // A prescription with no fee items is recorded as skipped and nothing is stored for
            // it.
            if (CollectionUtils.isEmpty(resVo.getFeeItem().getFeeItemList())) {
                log.info("======>药品项为空,HIS处方编号为:{}", resVo.getRecipeNO());
                recipeNoList.add(resVo.getRecipeNO());
                continue;
            }
            // A prescription with no diagnosis is also recorded as skipped, so both checks happen
            // before any write.
            if (CollectionUtils.isEmpty(resVo.getRecipeDiag().getRecipeDiagList())) {
                log.info("======>诊断为空,HIS处方编号为:{}", resVo.getRecipeNO());
                recipeNoList.add(resVo.getRecipeNO());
                continue;
            }

            // A prescription whose HIS recipe number already exists is passed over silently and is
            // not added to recipeNoList.
            DrugPrescriptionEntity prescriptionEntity = mosDrugPrescriptionMapper.getByHisRecipeNo(resVo.getRecipeNO());
            if (null == prescriptionEntity) {
                String presId = GenSeqUtils.getUniqueNo();
                // All diagnosis names of this prescription are joined with ";", for example "A;B".
                String diagnostic = resVo.getRecipeDiag().getRecipeDiagList().stream().map(RecipeDiagResVo::getDiagName).collect(Collectors.joining(";"));
                // For this patient number type, every prescription is treated as self-paid,
                // whatever its items' own flags are.
                if (patientNoType.equals(PatientNoTypeEnum.HYT_OWN_SELF.getValue())) {
                    ownDrugKind = ownDrugKind + resVo.getFeeItem().getFeeItemList().size();
                    ownList.add(diagnostic);
                    //自费只生成一个主档
                    if (!ownFlag) {
                        mainId = ownMainId;
                        ownMainEntity = saveMainDetail(mainId, obtainPresReq, fromOutlineVO, resVo, dataStr.get(0), patientNoType);
                        BeanUtils.copyProperties(ownMainEntity, drugMainEntity, BeanHelper.getNullPropertyNames(ownMainEntity));
                        //关联表存储
                        saveOutpatientMainRelDetail(mainId, vo, fromOutlineVO);
                        ownFlag = true;
                    }
                } else {
                    //自费/医保判断
                    List<String> ownFlags = resVo.getFeeItem().getFeeItemList().stream().map(v -> v.getOwnFlag())
                            .distinct().collect(Collectors.toList());
                    // The group is decided only when every item shares one own flag; mixed flags
                    // leave mainId as it was from the previous prescription.
                    if (ownFlags.size() == 1) {
                        //本次处方下全为医保
                        if (OwnFlagEnum.MEDICAL.getValue().toString().equals(ownFlags.get(0))) {
                            mainId = medicalMainId;
                            medicalDrugKind = medicalDrugKind + resVo.getFeeItem().getFeeItemList().size();
                            medicalList.add(diagnostic);

                            //医保只生成一个主档
                            if (!medicalFlag) {
                                medicalMainEntity = saveMainDetail(mainId, obtainPresReq, fromOutlineVO, resVo, dataStr.get(0), patientNoType);
                                BeanUtils.copyProperties(medicalMainEntity, drugMainEntity, BeanHelper.getNullPropertyNames(medicalMainEntity));
                                //关联表存储
                                saveOutpatientMainRelDetail(mainId, vo, fromOutlineVO);
                                medicalFlag = true;
                            }

                        } else {
                            //本次处方下全为自费
                            mainId = ownMainId;
                            ownDrugKind = ownDrugKind + resVo.getFeeItem().getFeeItemList().size();
                            ownList.add(diagnostic);

                            //自费只生成一个主档
                            if (!ownFlag) {
                                ownMainEntity = saveMainDetail(mainId, obtainPresReq, fromOutlineVO, resVo, dataStr.get(0), patientNoType);
                                BeanUtils.copyProperties(ownMainEntity, drugMainEntity, BeanHelper.getNullPropertyNames(ownMainEntity));
                                //关联表存储
                                saveOutpatientMainRelDetail(mainId, vo, fromOutlineVO);
                                ownFlag = true;
                            }
                        }
                    }

                }
                //收集主档ID
                if (!mainIdList.contains(mainId)) {
                    mainIdList.add(mainId);
                }
                //保存新增子档药品明细
                saveDrugDetail(mainId, presId, vo.getAppCode(), resVo.getFeeItem().getFeeItemList());
                //处方诊断明细
                DiagnosticEntity diagnosticEntity = saveDiagnosticDetail(vo.getAppCode(), fromOutlineVO, resVo.getRecipeDiag().getRecipeDiagList());
                //保存处方明细
                DrugPrescriptionEntity drugPrescriptionEntity = savePresDetail(mainId, resVo, diagnosticEntity.getxId(), presId, patientNoType);
                //保存至主档备注
                mosDrugMainService.addRemark(mainId, obtainPresReq.getRemark(), fromOutlineVO.getPresDoctorName(), RemarkTypeEnum.SYNC_PRES.getValue());
                //需要生成PDF
                PdfDataDTO dto = new PdfDataDTO();
                dto.setMainId(drugMainEntity.getxId());
                dto.setPresId(drugPrescriptionEntity.getxId());
                presPdfList.add(dto);
                //处方推送 app端及IM推送
                new Thread(() -> {
                    List<String> doctorIds = null;
                    String patientMsg = "您的复诊医生正在为您开具处方，由于处方需要审核，可能会花一些时间，请耐心等待。";
                    MessageData data = new MessageData();
                    data.setText(patientMsg);
                    //给患者推送
                    asynManage.imPushMsgByMainId(BusinessCodeEnum.AUDIT.getValue(), drugMainEntity.getxId(), "", "EHOS_PATIENT",
                            drugMainEntity.getPatientUserId(), vo.getAdmissionId(), data, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
                    //向机构审方管理医生发推送
                    List<PharmaceutistResVO> pharmaceutistList = doctorRetmoteManage.getPharmaceutist(obtainPresReq.getAppCode());
                    log.info("==============>药师审核列表:{}", JSON.toJSONString(pharmaceutistList));
                    if (CollectionUtils.isNotEmpty(pharmaceutistList)) {
                        //获取所有机构审方管理医生
                        List<QueryVerifierData> verifierDataList = verifierMapper.queryByAppCode(vo.getAppCode(), null);
                        // Only reviewers registered for the matching drug type (herbal or western)
                        // are notified.
                        if (DrugTypeEnum.CM.getValue().equals(drugMainEntity.getPresType())) {
                            log.info("==============>中草药审方管理医生");
                            doctorIds = verifierDataList.stream().filter(item -> VerifierDrugTypeEnum.CM.getValue().equals(item.getDrugType())).map(v -> v.getDoctorId()).collect(Collectors.toList());
                        } else {
                            log.info("==============>西药审方管理医生");
                            doctorIds = verifierDataList.stream().filter(item -> VerifierDrugTypeEnum.WM.getValue().equals(item.getDrugType())).map(v -> v.getDoctorId()).collect(Collectors.toList());
                        }
                        log.info("==============>审方管理医生ID:{}", JSON.toJSONString(doctorIds));
                        for (PharmaceutistResVO resVO : pharmaceutistList) {
                            //上传处方后推送给对应的审方管理医生
                            if (CollectionUtils.isNotEmpty(doctorIds) && doctorIds.contains(resVO.getDoctorCode())) {
                                pushManage.iAppMsgPush(UserEnum.DOCTOR.getDesc(), drugMainEntity.getPresOrgan(),
                                        PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getBusiCode(),
                                        "您有一个新的处方待审核，请及时处理，点击查看",
                                        "处方审核提醒", PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getDesc(),
                                        PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getActionCode(),
                                        PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getValueCode().toString(),
                                        drugPrescriptionEntity.getMainId(), doctorRetmoteManage.getDevice(
                                                doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(resVO.getDoctorCode())).getUserId(),
                                                UserTypeEnum.DOCTOR.getValue(), drugMainEntity.getPresOrgan()));

                            }
                        }
                    }
                    //向开具医生发推送
                    String doctorMsg = "您的处方已发送药师审核，审核通过后将自动推送给患者；若未通过审核，请您核对原因后重新开具";
                    MessageData dataDoctor = new MessageData();
                    dataDoctor.setText(doctorMsg);
                    //开具医生userId
                    String doctorUserId = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(drugMainEntity.getPresDoctorId())).getUserId();
                    asynManage.imPushMsgByMainId(BusinessCodeEnum.CHECK.getValue(), drugMainEntity.getxId(), "", "EHOS_DOCTOR",
                            doctorUserId, vo.getAdmissionId(), dataDoctor, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
                }).start();
            }
        }
        // This rewrites the main record after the loop with deduplicated diagnoses and the total
        // item count. For example, two self-paid prescriptions with 3 and 2 items and diagnoses
        // "A" and "A" give drugSpeciesNum 5 and diagnostic "A".
        if (ownMainEntity != null) {
            ownMainEntity.setDiagnostic(String.join(";", ownList.stream().distinct().collect(Collectors.toList())));
            ownMainEntity.setDrugSpeciesNum(ownDrugKind);
            //更新之前保存的自费诊断品种数字段
            mosDrugMainMapper.update(ownMainEntity);
        }
        if (medicalMainEntity != null) {
            medicalMainEntity.setDiagnostic(String.join(";", medicalList.stream().distinct().collect(Collectors.toList())));
            medicalMainEntity.setDrugSpeciesNum(medicalDrugKind);
            //更新之前保存的医保诊断品种数字段
            mosDrugMainMapper.update(medicalMainEntity);
        }
    }


    /**
     * Sends the prescribing doctor an IM card saying the prescription was approved and sent to the
     * patient. The status, remark and item status 200 are fixed values.
     */
    public void presImPush(String mainid) {
        //取得当前主档 用作基本医生信息、患者信息取得
        DrugMainEntity mainEntity = mosDrugMainMapper.queryById(mainid);
        int drugCount = 0;
        String status = "已通过";
        String remark = "审核通过，处方已发送患者";
        Integer mainStatus = 200;
        String drugDesc = "";
        String drugName = "";
        String presType = "";
        DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
        drugDetailEntity.setMainId(mainEntity.getxId());
        //取得当前主档关联的子档 用作:药品数量、药品名称取得
        List<DrugDetailEntity> drugDetailList = drugDetailService.listByMainId(mainEntity.getxId());
        //取得处方明细 用作诊断取得
        PresDetailResultDTO detailResultDTO = mosDrugMainMapper.queryPresDetail(mainEntity.getxId());
        MosOutpatientMainRelEntity outpatientMainRelEntity = mosOutpatientMainRelMapper.getByMainId(mainEntity.getxId());

        if (CollectionUtils.isNotEmpty(drugDetailList)) {
            drugCount = drugDetailList.size();
            // Only the first detail's drug name is shown in the description.
            drugName = drugDetailList.get(0).getDrugName();
        }
        // One drug gives "含X共1种药品"; any other count, including 0, uses the "...等" form, for
        // example "含X...等共3种药品".
        if (drugCount == 1) {
            drugDesc = "含" + drugName + "共" + drugCount + "种药品";
        } else {
            drugDesc = "含" + drugName + "...等共" + drugCount + "种药品";
        }
        // With no prescription type, presType stays empty and the card shows just "处方".
        if (mainEntity.getPresType() != null) {
            presType = DrugTypeEnum.getDesc(mainEntity.getPresType());
        }
        String doctorMsg = "您给患者" + mainEntity.getPatientName() + "开具了一个处方,处方详情请查看" + mainEntity.getxId();
        //向开具医生发推送
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msg", doctorMsg);
        jsonObject.put("mainId", mainEntity.getxId());
        jsonObject.put("presType", presType + "处方");
        jsonObject.put("status", status);
        // A null or empty ICD name is sent as an empty string rather than null.
        jsonObject.put("diagnostic", StringUtils.isEmpty(detailResultDTO.getIcdName()) ? "" : detailResultDTO.getIcdName());
        jsonObject.put("drugDesc", drugDesc);
        jsonObject.put("remark", remark);
        jsonObject.put("itemStatus", mainStatus);
        //开具医生userId
        String doctorUserId = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(mainEntity.getPresDoctorId())).getUserId();
        asynManage.imPushMsgByMainId(BusinessCodeEnum.OBTAIN.getValue(), mainEntity.getxId(), "", "EHOS_DOCTOR",
                doctorUserId, outpatientMainRelEntity.getAdmissionId(), jsonObject, BusinessConstant.SERVICE_SYSTEM_FREE_TYPE);

    }

    @Override
    public PatientCaseDetail getPrescInfoByAdmId(String admId) {
        PatientCaseDetail patientCaseDetail = new PatientCaseDetail();
        //该就诊下是否存在处方
        if (Objects.nonNull(mosDrugMainMapper.queryByAdmId(admId))) {
            patientCaseDetail.setIsPrescription("1");
        } else {
            patientCaseDetail.setIsPrescription("0");
        }
        return patientCaseDetail;
    }

    @Override
    public void manageExportExcel(ManageListResDTO param, HttpServletResponse response) {
        log.info("导出订单数据入参" + param);
        String file = "处方流转订单";
        try {
            // The formatter is created per call, so the per-item lambda can use it without sharing
            // it across requests.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            List<ManageListResultDTO> content = mosDrugMainMapper.exportOrderData(param);
            log.info("需要导出的内容" + content);
            List<ManageExportExcel> excelList = new ArrayList<>();
            content.forEach(item -> {
                ManageExportExcel exportExcel = new ManageExportExcel();
                BeanUtils.copyProperties(item, exportExcel);
                // Each row copies the matching fields and then formats the creation time, price
                // and status as text. A null creation time or price throws and ends the export.
                exportExcel.setxCreateTime(sdf.format(item.getxCreateTime()));
                exportExcel.setPrice(item.getPrice().toString());
                exportExcel.setPrescriptionStatus(item.getItemStatus());
                excelList.add(exportExcel);
            });
            //文件名为标题加导出时间
            String date = sdf.format(new Date());
            StringBuffer sb = new StringBuffer();
            sb.append(file).append(date);
            ExcelUtils.exportExcel(excelList, null, null, ManageExportExcel.class, sb.toString(), true, response);
        } catch (Exception e) {
            log.info("导出处方订单失败");
        }
    }

    @Override
    public BaseResponse<List<PresInfoDTO>> queryPresInfoByAdmin(String admin) {
        List<PresInfoDTO> presInfoDTOS = mosDrugPrescriptionMapper.queryPresInfoByMainIds(admin);
        return BaseResponse.success(presInfoDTOS);
    }
}
