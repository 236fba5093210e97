package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.page.PageResult;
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
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionCaMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosDrugVerifierMapper;
import com.tormeria.medicalcloud.pojo.dto.ObtainPresReq;
import com.tormeria.medicalcloud.pojo.dto.PdfDataDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResDTO;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPresCaEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.im.MessageData;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.PatientCaseDetail;
import com.tormeria.medicalcloud.pojo.vo.PharmaceutistResVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.QueryPrescriptionResVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.RecipeDiagResVo;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.SyncPresReqVO;
import com.tormeria.medicalcloud.pojo.vo.pres.PresCaReqVo;
import com.tormeria.medicalcloud.pojo.vo.verifier.QueryVerifierData;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.BeanHelper;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.ExcelUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.excel.ManageExcelResultDto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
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
    private MosDrugPrescriptionCaMapper drugPreCaMapper;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private MosDrugMainService mosDrugMainService;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    @Autowired
    private AsynManage asynManage;

    @Autowired
    private PushManage pushManage;

    @Autowired
    private MosDrugVerifierMapper verifierMapper;

    /**
     * Saves HIS prescriptions under at most two main records, one own-pay and one
     * medical-insurance. recipeNoList, mainIdList and presPdfList are output lists filled for the
     * caller. dataStr must hold at least one element whenever a main record is created.
     */
    public void savePres(List<QueryPrescriptionResVO> resVOList, FromOutlineVO fromOutlineVO, SyncPresReqVO vo, List<PdfDataDTO> presPdfList,
                         List<String> recipeNoList, List<String> mainIdList, List<String> dataStr, Integer patientNoType) {
        int ownDrugKind = 0;
        int medicalDrugKind = 0;

        boolean ownFlag = false;
        boolean medicalFlag = false;

        List<String> ownList = new ArrayList<>();
        List<String> medicalList = new ArrayList<>();

        DrugMainEntity ownMainEntity = null;
        DrugMainEntity medicalMainEntity = null;

        DrugMainEntity drugMainEntity = new DrugMainEntity();

        ObtainPresReq obtainPresReq = new ObtainPresReq();
        obtainPresReq.setAppCode(vo.getAppCode());
        obtainPresReq.setOrganId(vo.getOrganId());

        // Both ids are generated up front even though only the types actually met get a main
        // record, so one id may go unused.
        String ownMainId = GenSeqUtils.getUniqueNo();
        String medicalMainId = GenSeqUtils.getUniqueNo();

        String mainId = "";

        for (QueryPrescriptionResVO resVo : resVOList) {
            //过滤没有药品项信息处方
            if (CollectionUtils.isEmpty(resVo.getFeeItem().getFeeItemList())) {
                log.info("======>药品项为空,HIS处方编号为:{}", resVo.getRecipeNO());
                recipeNoList.add(resVo.getRecipeNO());
                continue;
            }
            // 过滤诊断为空的处方
            if (CollectionUtils.isEmpty(resVo.getRecipeDiag().getRecipeDiagList())) {
                log.info("======>诊断为空,HIS处方编号为:{}", resVo.getRecipeNO());
                recipeNoList.add(resVo.getRecipeNO());
                continue;
            }

            // A HIS recipe number that already has a prescription row is skipped without being
            // added to recipeNoList, which keeps repeated syncs from storing it twice.
            DrugPrescriptionEntity prescriptionEntity = mosDrugPrescriptionMapper.getByHisRecipeNo(resVo.getRecipeNO());
            if (prescriptionEntity == null) {
                String presId = GenSeqUtils.getUniqueNo();
                // 处方诊断
                String diagnostic = resVo.getRecipeDiag().getRecipeDiagList().stream().map(RecipeDiagResVo::getDiagName).collect(Collectors.joining(";"));
                // For this patient number type every prescription is treated as own-pay, whatever
                // the own flag on its items says.
                if (patientNoType.equals(PatientNoTypeEnum.HYT_OWN_SELF.getValue())) {
                    // 自费处方
                    ownDrugKind = ownDrugKind + resVo.getFeeItem().getFeeItemList().size();
                    ownList.add(diagnostic);
                    // The first own-pay prescription creates the shared main record and its
                    // outpatient link; later own-pay prescriptions reuse it and only add their
                    // drug count and diagnosis.
                    if(!ownFlag){
                        mainId = ownMainId;
                        ownMainEntity = saveMainDetail(mainId, obtainPresReq, fromOutlineVO, resVo, dataStr.get(0), patientNoType);
                        // Only non-null properties are copied, so when both main records exist,
                        // drugMainEntity carries values from the first one created, with gaps
                        // filled from the second.
                        BeanUtils.copyProperties(ownMainEntity, drugMainEntity, BeanHelper.getNullPropertyNames(ownMainEntity));
                        saveOutpatientMainRelDetail(mainId, vo, fromOutlineVO);
                        ownFlag = true;
                    }
                } else {
                    List<String> ownFlags = resVo.getFeeItem().getFeeItemList().stream().map(v -> v.getOwnFlag()).distinct().collect(Collectors.toList());

                    // A non-own-pay patient's prescription is handled only when every fee item
                    // shares one own flag; mixed items are skipped without a main record, drug
                    // detail or prescription row, and are not added to recipeNoList either.
                    if (ownFlags.size() == 1) {
                        // 只有单独一种类型
                        if (OwnFlagEnum.MEDICAL.getValue().toString().equals(ownFlags.get(0))) {
                            mainId = medicalMainId;
                            // 医保处方
                            medicalDrugKind = medicalDrugKind + resVo.getFeeItem().getFeeItemList().size();
                            medicalList.add(diagnostic);
                            if(!medicalFlag){
                                medicalMainEntity = saveMainDetail(mainId, obtainPresReq, fromOutlineVO, resVo, dataStr.get(0), patientNoType);
                                BeanUtils.copyProperties(medicalMainEntity, drugMainEntity, BeanHelper.getNullPropertyNames(medicalMainEntity));
                                saveOutpatientMainRelDetail(mainId, vo, fromOutlineVO);
                                medicalFlag = true;
                            }
                        } else {
                            // 自费处方
                            mainId = ownMainId;
                            ownDrugKind = ownDrugKind + resVo.getFeeItem().getFeeItemList().size();
                            ownList.add(diagnostic);

                            if(!ownFlag){
                                ownMainEntity = saveMainDetail(mainId, obtainPresReq, fromOutlineVO, resVo, dataStr.get(0), patientNoType);
                                BeanUtils.copyProperties(ownMainEntity, drugMainEntity, BeanHelper.getNullPropertyNames(ownMainEntity));
                                saveOutpatientMainRelDetail(mainId, vo, fromOutlineVO);
                                ownFlag = true;
                            }
                        }
                    }
                }
                // The same mainId is reached by every prescription of one type, so it is added
                // only once; at most two ids (own-pay and medical) can end up in the list.
                if(!mainIdList.contains(mainId)) {
                    mainIdList.add(mainId);
                }
                // 保存药品明细
                saveDrugDetail(mainId, presId, vo.getAppCode(), resVo.getFeeItem().getFeeItemList());

                // 保存诊断
                DiagnosticEntity diagnosticEntity = saveDiagnosticDetail(vo.getAppCode(), fromOutlineVO, resVo.getRecipeDiag().getRecipeDiagList());

                // 保存处方
                DrugPrescriptionEntity drugPrescriptionEntity = savePresDetail(mainId, resVo, diagnosticEntity.getxId(), presId, patientNoType);

                mosDrugMainService.addRemark(mainId, obtainPresReq.getRemark(), fromOutlineVO.getPresDoctorName(), RemarkTypeEnum.SYNC_PRES.getValue());

                // The id comes from drugMainEntity, which holds whichever main record was created
                // first in this call; a later prescription of the other type still gets that first
                // main's id, not the mainId it was saved under.
                PdfDataDTO dto = new PdfDataDTO();
                dto.setMainId(drugMainEntity.getxId());
                dto.setPresId(drugPrescriptionEntity.getxId());
                presPdfList.add(dto);

                // 异步推送审核相关消息
                new Thread(() -> {
                    List<String> doctorIds = null;

                    // 1、给患者推送消息通知
                    String patientMsg = "您的复诊医生正在为您开具处方，由于处方需要审核，可能会花一些时间，请耐心等待。";
                    MessageData data = new MessageData();
                    data.setText(patientMsg);

                    asynManage.imPushMsgByMainId(BusinessCodeEnum.AUDIT.getValue(), drugMainEntity.getxId(), "", "EHOS_PATIENT",
                             drugMainEntity.getPatientUserId(), vo.getAdmissionId(), data, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);

                    // 2、给对应的药师推送消息
                    List<PharmaceutistResVO> pharmaceutistList = doctorRetmoteManage.getPharmaceutist(obtainPresReq.getAppCode());
                    log.info("==============>药师审核列表:{}", JSON.toJSONString(pharmaceutistList));
                    if (CollectionUtils.isNotEmpty(pharmaceutistList)) {
                        // Verifiers are filtered by drug type to pick who gets notified: herbal
                        // prescriptions go to CM verifiers, everything else goes to WM verifiers.
                        List<QueryVerifierData> verifierDataList = verifierMapper.queryByAppCode(vo.getAppCode(), null);
                        if (DrugTypeEnum.CM.getValue().equals(drugMainEntity.getPresType())) {
                            // 中草药
                            log.info("==============>中草药审方管理医生");
                            doctorIds = verifierDataList.stream().filter(item -> VerifierDrugTypeEnum.CM.getValue().equals(item.getDrugType()))
                                    .map(v -> v.getDoctorId()).collect(Collectors.toList());
                        } else {
                            // 西药
                            log.info("==============>西药审方管理医生");
                            doctorIds = verifierDataList.stream().filter(item -> VerifierDrugTypeEnum.WM.getValue().equals(item.getDrugType()))
                                    .map(v -> v.getDoctorId()).collect(Collectors.toList());
                        }
                        log.info("==============>审方管理医生ID:{}", JSON.toJSONString(doctorIds));

                        for (PharmaceutistResVO resVO: pharmaceutistList) {
                            // A pharmacist is pushed only when its doctor code is among the
                            // matching verifier doctor ids. The code must parse as a long, or a
                            // NumberFormatException ends the thread.
                            if (CollectionUtils.isNotEmpty(doctorIds) && doctorIds.contains(resVO.getDoctorCode())) {
                                String userId = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(resVO.getDoctorCode())).getUserId();
                                // 系统消息推送
                                pushManage.iAppMsgPush(UserEnum.DOCTOR.getDesc(), drugMainEntity.getPresOrgan(), PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getBusiCode(), "您有一个新的处方待审核，请及时处理，点击查看",
                                        "处方审核提醒", PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getDesc(), PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getActionCode(),
                                        PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getValueCode().toString(), drugPrescriptionEntity.getMainId(),
                                        doctorRetmoteManage.getDevice(userId, UserTypeEnum.DOCTOR.getValue(), drugMainEntity.getPresOrgan()));
                            }
                        }
                    }

                    // 给复诊医生推送IM
                    String doctorMsg = "您的处方已发送药师审核，审核通过后将自动推送给患者；若未通过审核，请您核对原因后重新开具";
                    MessageData dataDoctor = new MessageData();
                    dataDoctor.setText(doctorMsg);
                    // The prescribing doctor id must parse as a long, or the doctor's IM message
                    // is never sent.
                    String doctorUserId = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(drugMainEntity.getPresDoctorId())).getUserId();
                    asynManage.imPushMsgByMainId(BusinessCodeEnum.CHECK.getValue(), drugMainEntity.getxId(), "", "EHOS_DOCTOR",
                            doctorUserId, vo.getAdmissionId(), dataDoctor, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
                }).start();
            }
        }

        // 修改主表诊断
        if (ownMainEntity != null) {
            ownMainEntity.setDiagnostic(String.join(";", ownList.stream().distinct().collect(Collectors.toList())));
            ownMainEntity.setDrugSpeciesNum(ownDrugKind);
            mosDrugMainMapper.update(ownMainEntity);
        }

        if (medicalMainEntity != null) {
            medicalMainEntity.setDiagnostic(String.join(";", medicalList.stream().distinct().collect(Collectors.toList())));
            medicalMainEntity.setDrugSpeciesNum(medicalDrugKind);
            mosDrugMainMapper.update(medicalMainEntity);
        }
    }

    @Override
    public PatientCaseDetail getPrescInfoByAdmId(String admId) {
        PatientCaseDetail patientCaseDetail = new PatientCaseDetail();
        // "1" means at least one main record exists for the admission, and "0" means none.
        if (Objects.nonNull(mosDrugMainMapper.queryByAdmId(admId))) {
            patientCaseDetail.setIsPrescription("1");
        } else {
            patientCaseDetail.setIsPrescription("0");
        }

        return patientCaseDetail;
    }

    @Override
    public BaseResponse excelManage(PageResult<ManageListResDTO> param, HttpServletResponse response) {
        //查询结果
        List<ManageExcelResultDto> list = mosDrugMainMapper.manageExcel(param);
        try {
            ExcelUtils.exportExcel(list, null, "处方信息", ManageExcelResultDto.class, "处方信息", response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return BaseResponse.success();
    }

    /**
     * 签名存档
     * @param presCaReqVo
     */
    @Override
    public void insertPrescriptionCa(PresCaReqVo presCaReqVo) {
        DrugPresCaEntity drugPresCaEntity = new DrugPresCaEntity();
        // Properties are copied first, then the id, sign time and timestamps are overwritten.
        // signTime must be a string in the full date format that parseFullFormatDate accepts.
        BeanUtils.copyProperties(presCaReqVo, drugPresCaEntity);
        drugPresCaEntity.setxId(GenSeqUtils.getUniqueNo());
        drugPresCaEntity.setSignTime(DateUtils.parseFullFormatDate(presCaReqVo.getSignTime()));
        drugPresCaEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugPresCaEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));

        drugPreCaMapper.insert(drugPresCaEntity);
    }

}
