/*
 * Receives XML pushed from the hospital HIS and turns it into local prescription records and audit
 * outcomes, exposed as a web service and a Spring bean. synHisPrescription parses a list of HIS
 * recipes, fetches each recipe's detail and diagnosis from HIS through HisManage, and writes a new
 * main record, outpatient link, diagnostic, prescription and drug detail rows in that order,
 * because each row carries the ids of the ones before it. auditPrescription applies pharmacist
 * audit results to existing main records, may issue a fetch code and sync a logistics recipe back
 * to HIS, and records the result. Both methods hand patient, doctor and pharmacist notifications
 * to the shared thread pool, so push failures stay on that thread and do not reach the HIS caller.
 */
package com.tormeria.medicalcloud.webservice.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.medicalcloud.common.constants.BusinessConstant;
import com.tormeria.medicalcloud.common.enums.AppCodeEnum;
import com.tormeria.medicalcloud.common.enums.BaseStatusEnum;
import com.tormeria.medicalcloud.common.enums.BusinessCodeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.HisExpressTypeEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.PrescriptionSourceEnum;
import com.tormeria.medicalcloud.common.enums.PushCodeInfoEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.common.enums.UserEnum;
import com.tormeria.medicalcloud.common.enums.UserTypeEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.manage.AsynManage;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.DrugMainManage;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUnitEntity;
import com.tormeria.medicalcloud.pojo.entity.HisLogEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.PharmaceutistResVO;
import com.tormeria.medicalcloud.pojo.vo.PresDetailVO;
import com.tormeria.medicalcloud.pojo.vo.his.DiagnosisReqVO;
import com.tormeria.medicalcloud.pojo.vo.his.DiagnosisResVO;
import com.tormeria.medicalcloud.pojo.vo.his.LogisticsRecipeReqVO;
import com.tormeria.medicalcloud.pojo.vo.his.RecipeDiagnoseResultResVO;
import com.tormeria.medicalcloud.pojo.vo.webservice.AuditPrescriptionResVo;
import com.tormeria.medicalcloud.pojo.vo.webservice.AuditPrescriptionVo;
import com.tormeria.medicalcloud.pojo.vo.webservice.OutPresDetail;
import com.tormeria.medicalcloud.pojo.vo.webservice.OutPresDetailVO;
import com.tormeria.medicalcloud.pojo.vo.webservice.PresDetailResVO;
import com.tormeria.medicalcloud.pojo.vo.webservice.RecipeResVO;
import com.tormeria.medicalcloud.pojo.vo.webservice.RecipeVO;
import com.tormeria.medicalcloud.service.DiagnosticService;
import com.tormeria.medicalcloud.service.DrugDetailService;
import com.tormeria.medicalcloud.service.HisLogService;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.MosDrugUnitService;
import com.tormeria.medicalcloud.service.MosOutpatientMainRelService;
import com.tormeria.medicalcloud.service.PrescriptionPdfService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.HanyuPinyinUtil;
import com.tormeria.medicalcloud.utils.RandomUtils;
import com.tormeria.medicalcloud.utils.XmlUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.jws.WebService;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description: 外联接口
 */
@WebService
@Service
public class OutReachManage {

    private static final Logger log = LoggerFactory.getLogger(OutReachManage.class);

    //自费
    public static final Integer FEE_TYPE_OWN_EXPENSE = 1;

    //公费医疗
    public static final int FEE_TYPE_PUBLIC_MEDICAL = 2;

    //自费患者
    private static final Integer CARD_TYPE_OWN_EXPENSE = 1;
    //就诊卡患者
    private static final Integer CARD_TYPE_MEDICARE_CARD = 2;

    /**
     * Distance limit in the unit of the logistics order's destDeliveryDistance (the SMS comment
     * below calls it metres): a courier order must be strictly below it to get a fetch code, and
     * the SMS choice accepts distances not above it, so a distance of exactly 10000 passes only
     * the second test.
     */
    public static final int ONE_THOUSAND_METERS = 10000;


    @Autowired
    private NodeConfig nodeConfig;

    @Autowired
    private PushManage pushManage;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;


    @Autowired
    private MosDrugMainService mosDrugMainService;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    @Autowired
    ThreadPoolTaskExecutor threadPoolTaskExecutor;

    @Autowired
    private AsynManage asynManage;

    @Autowired
    private PrescriptionPdfService prescriptionPdfService;

    @Autowired
    private MosOutpatientMainRelService mosOutpatientMainRelService;

    @Autowired
    private DrugMainManage drugMainManage;

    @Autowired
    private DiagnosticService diagnosticService;

    /**
     * Same service type as mosOutpatientMainRelService; this reference performs the insert of the
     * new outpatient link row.
     */
    @Autowired
    private MosOutpatientMainRelService outpatientMainRelService;

    @Autowired
    private MosDrugPrescriptionService mosDrugPrescriptionService;

    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    @Autowired
    private DrugItemMapper drugItemMapper;

    @Autowired
    private DrugDetailService drugDetailService;



    @Autowired
    private MosDrugUnitService drugUnitService;

    @Autowired
    private HisManage hisManage;

    @Autowired
    private HisLogService hisLogService;


    /**
     * Any exception rolls back every recipe written earlier in the same call, while a HIS detail
     * response that is not successful only skips that recipe.
     */
    @Transactional(rollbackFor = Exception.class)
    public void synHisPrescription(String xml){
        RecipeVO recipeVO = XmlUtil.convertToJavaBean(xml, RecipeVO.class);
        for(RecipeResVO recipeResVO : recipeVO.getResVOS()){
            // The express flag is forced to the tripartite pharmacy value before anything reads
            // it, so saveDrugMain, the notification text and the pharmacist check below all see
            // that value rather than what HIS sent.
            recipeResVO.setExpressFlag(HisExpressTypeEnum.TRIPARTITE_PHARMACY.getValue().toString());
            // Built only for the log line; sendHis receives the relative path and resolves the
            // host itself.
            String url = new StringBuffer(nodeConfig.getAddress()).append("/zryh-his/api/v1/recipe/queryRecipeDetail").toString();
            PresDetailResVO presDetailResVO = new PresDetailResVO();
            presDetailResVO.setHisRegNo(recipeResVO.getHisRegNo());
            presDetailResVO.setRecipeNo(recipeResVO.getRecipeNo());
            log.info("请求前置机的url是:{}====请求前置机的参数是:{}", url, JSON.toJSONString(presDetailResVO));
            OutPresDetailVO outPresDetailVO = null;
            FrontRequest frontRequest = new FrontRequest();
            frontRequest.setBody(presDetailResVO);
            BaseResponse<OutPresDetailVO> outPresDetailResponse = hisManage.sendHis("/zryh-his/api/v1/recipe/queryRecipeDetail", frontRequest, OutPresDetailVO.class);
            //日志
            DrugMainEntity mainEntity=mosDrugMainMapper.getByHisRecipeNo(recipeResVO.getRecipeNo());
            // The request log is saved first and the response attached afterwards, so a log row
            // exists even when the response is a failure that leads to the continue below.
            HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest,"/zryh-his/api/v1/recipe/queryRecipeDetail",Objects.isNull(mainEntity) ? null : mainEntity.getOrganId());
            hisLogEntity.setResponse(JSONObject.toJSONString(outPresDetailResponse));
            hisLogService.update(hisLogEntity);

            if (!outPresDetailResponse.isSuccess()) {
                log.info("查询药品详情失败->{}", outPresDetailResponse.toString());
                continue;
            } else {
                outPresDetailVO = outPresDetailResponse.getData();
                // Takes the first outpatient link with this HIS registration number; it supplies
                // the order, admission and app code for the outline lookup and the previous main
                // id whose hospital and patient fields are copied into the new main record.
                MosOutpatientMainRelEntity mosOutpatientMainRelEntity = mosOutpatientMainRelService.getByHisRegNoLimitFirst(recipeResVO.getHisRegNo());
                FromOutlineVO fromOutlineVO = drugMainManage.getOutLineInfo(mosOutpatientMainRelEntity.getOrderId(), mosOutpatientMainRelEntity.getAdmissionId(), mosOutpatientMainRelEntity.getAppCode());
                DrugMainEntity oldDrugMainEntity = mosDrugMainMapper.queryById(mosOutpatientMainRelEntity.getMainId());
                //插入主表信息
                DrugMainEntity drugMainEntity = saveDrugMain(oldDrugMainEntity, fromOutlineVO, recipeResVO, outPresDetailVO);

                //插入门诊关联表信息
                mosOutpatientMainRelEntity.setXId(GenSeqUtils.getUniqueNo());
                mosOutpatientMainRelEntity.setHisRegNo(recipeResVO.getHisRegNo());
                mosOutpatientMainRelEntity.setMainId(drugMainEntity.getxId());
                outpatientMainRelService.insert(mosOutpatientMainRelEntity);

                // Also calls HIS for the diagnosis; its xId becomes the prescription's admId.
                DiagnosticEntity diagnosticEntity = saveDiagnostic(drugMainEntity, recipeResVO);

                DrugPrescriptionEntity drugPrescriptionEntity = savePrescription(drugMainEntity, diagnosticEntity, outPresDetailVO, recipeResVO);

                // Runs after savePrescription because every detail row stores the prescription's
                // xId as presId.
                saveDrugsItemDetail(outPresDetailVO, drugMainEntity, drugPrescriptionEntity);

                //添加处方单日志记录
                mosDrugMainService.addRemark(drugMainEntity.getxId(), "", fromOutlineVO.getPresDoctorName(), RemarkTypeEnum.ADD_PRES.getValue());

                // presDetailVO is filled from the main record and outline info but not read again
                // in this method.
                PresDetailVO presDetailVO = new PresDetailVO();
                BeanUtils.copyProperties(drugMainEntity, presDetailVO);
                presDetailVO.setDiseaseTags(fromOutlineVO.getTags());
                presDetailVO.setDiseaseDescription(fromOutlineVO.getDescription());
                presDetailVO.setNeedHelp(fromOutlineVO.getQuestion());
                //生成处方笺
                try {
                    prescriptionPdfService.setPresPdf(drugMainEntity.getxId(), null);
                } catch (Exception e) {
                    log.error("=============生成处方笺失败================");
                }
                //给用户推送消息
                List<OutPresDetail> outPresDetailList = outPresDetailVO.getList();
                threadPoolTaskExecutor.execute(()->{
                    //药品
                    int drugCount = 0;
                    String drugName = "";
                    // Example: items "A","B","C" give drugCount 3, drugName "A" and the text
                    // 含A...等共3种药品; one item gives 含A共1种药品; an empty or null list keeps count 0 and
                    // name "", producing the plural form with 0.
                    if(CollectionUtils.isNotEmpty(outPresDetailList)){
                        drugCount = outPresDetailList.size();
                        drugName = outPresDetailList.get(0).getItemName();
                    }
                    String drugDesc;
                    if(drugCount == 1){
                        drugDesc = "含" + drugName + "共" + drugCount + "种药品";
                    }else {
                        drugDesc = "含" + drugName + "...等共" + drugCount + "种药品";
                    }
                    String presType = "";
                    String patientMsg = "医生给您开具了一个处方,处方详情请查看";
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("msg", patientMsg);
                    jsonObject.put("mainId", drugMainEntity.getxId());
                    jsonObject.put("prescriptionId", drugPrescriptionEntity.getxId());
                    jsonObject.put("presType", presType + "处方");
                    // Parses the express flag string set at the top of the loop and maps it back
                    // to its enum for the display text; getByValue returning nothing for that
                    // value would throw inside the task and stop the pharmacist push.
                    jsonObject.put("expressFlagDesc", HisExpressTypeEnum.getByValue(Integer.valueOf(recipeResVO.getExpressFlag())).getDisplay());
                    jsonObject.put("diagnostic", diagnosticEntity.getDiagnostic());
                    jsonObject.put("drugDesc", drugDesc);
                    asynManage.imPushMsgByMainId(BusinessCodeEnum.OBTAIN.getValue(), drugMainEntity.getxId(), "", "EHOS_PATIENT",
                            drugMainEntity.getPatientUserId(), mosOutpatientMainRelEntity.getAdmissionId(), jsonObject, BusinessConstant.SERVICE_SYSTEM_FREE_TYPE);


                    // Pharmacists of the prescribing organ are notified only when the express flag
                    // parses to 2; Integer.valueOf unboxes here, so this is a value comparison.
                    if(Integer.valueOf(recipeResVO.getExpressFlag()) == 2){
                        //通知药师审核
                        List<PharmaceutistResVO> list = doctorRetmoteManage.getPharmaceutist(drugMainEntity.getPresOrgan());
                        if (CollectionUtils.isNotEmpty(list)) {
                            // Each pharmacist's doctor code is parsed as a long to find the user
                            // id and then the app device; a code that is not numeric throws and
                            // ends the loop for the remaining pharmacists.
                            for (PharmaceutistResVO pharmaceutistResVO : list) {
                                pushManage.iAppMsgPush(UserEnum.DOCTOR.getDesc(), drugMainEntity.getPresOrgan(), PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getBusiCode(), "您有一个新的处方待审核，请点击查看", "处方审核提醒", PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getDesc(), PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getActionCode(), PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getValueCode().toString(), "", doctorRetmoteManage.getDevice(doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(pharmaceutistResVO.getDoctorCode())).getUserId(), UserTypeEnum.DOCTOR.getValue(), AppCodeEnum.ZRYH.getValue()));
                            }
                        }
                    }

                });


            }

        }
    }

    /**
     * Writes one detail row per HIS item, all tied to the same main record and prescription; for
     * Chinese-medicine prescriptions (presType equal to DrugTypeEnum.CM) only ids, timestamps and
     * the two price fields are filled.
     */
    private void saveDrugsItemDetail(OutPresDetailVO outPresDetailVO,DrugMainEntity drugMainEntity,DrugPrescriptionEntity drugPrescriptionEntity) {
        for(OutPresDetail outPresDetail : outPresDetailVO.getList()){
            DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
            drugDetailEntity.setxId(GenSeqUtils.getUniqueNo());
            drugDetailEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            drugDetailEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugDetailEntity.setOrganCode(drugMainEntity.getPresOrgan());
            drugDetailEntity.setMainId(drugMainEntity.getxId());
            drugDetailEntity.setPresId(drugPrescriptionEntity.getxId());
            // Non-CM items are matched against the local drug catalogue by the HIS item code and
            // the main record's app code to pick up packing and manufacturer data.
            if (!DrugTypeEnum.CM.getValue().equals(drugMainEntity.getPresType()) ){
                DrugItemEntity drugItemEntity = drugItemMapper.queryByCommonCode(outPresDetail.getItemCode(), drugMainEntity.getAppCode());
                if(Objects.nonNull(drugItemEntity)){
                    drugDetailEntity.setDrugId(drugItemEntity.getxId());
                    //最小购票包装数量
                    drugDetailEntity.setMinBillPackingNum(drugItemEntity.getMinBillPackingNum());
                    //最小购票包装单位
                    DrugUnitEntity minPack = drugUnitService.queryById(drugItemEntity.getMinBillPackingUnitId());
                        drugDetailEntity.setMinBillPackingUnit(minPack.getUnitName());
                    //最小使用单位数量
                    drugDetailEntity.setMeasureNum(drugItemEntity.getMeasureNum());
                    drugDetailEntity.setManufacturer(drugItemEntity.getManufacturer());
                }else {
                    //本地数据库为空的静态数据
                    drugDetailEntity.setDrugId("");
                    drugDetailEntity.setMinBillPackingNum(null);
                    drugDetailEntity.setMinBillPackingUnit("1");
                    drugDetailEntity.setMeasureNum(null);
                    drugDetailEntity.setManufacturer("");
                }
                drugDetailEntity.setDrugCommonCode(outPresDetail.getItemCode());
                drugDetailEntity.setDrugName(outPresDetail.getItemName());
                // Dose, quantity and duration come from the HIS item, not the catalogue, so they
                // are filled whether or not a catalogue match was found.
                drugDetailEntity.setSingleDose(new BigDecimal(outPresDetail.getDosage()));
                drugDetailEntity.setMeasureUnit(outPresDetail.getDosageUnit());
                drugDetailEntity.setAmount(new BigDecimal(outPresDetail.getCount()));
                drugDetailEntity.setFrequencyDesc(outPresDetail.getFrequencyName());
                drugDetailEntity.setUsageDesc(outPresDetail.getUsageName());
                drugDetailEntity.setDuration(Integer.valueOf(outPresDetail.getDays()));
                drugDetailEntity.setWholePackingUnit(outPresDetail.getUnit());
                drugDetailEntity.setDrugSpec(outPresDetail.getSpecification());
            }
            // Prices are set for every prescription type; they are the per-item fee that
            // savePrescription also sums.
            drugDetailEntity.setUnitPrice(new BigDecimal(outPresDetail.getUnitPrice()));
            drugDetailEntity.setTotalPrice(new BigDecimal(outPresDetail.getFee()));
            drugDetailService.insert(drugDetailEntity);
        }
    }

    /**
     * Creates the single prescription row for a recipe, linking the main record, the HIS recipe
     * number and date, and the diagnostic row, and returns whatever the service's insert returns
     * so callers use that entity's xId.
     */
    private DrugPrescriptionEntity savePrescription(DrugMainEntity drugMainEntity, DiagnosticEntity diagnosticEntity, OutPresDetailVO outPresDetailVO, RecipeResVO recipeResVO) {
        DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
        drugPrescriptionEntity.setxId(GenSeqUtils.getUniqueNo());
        drugPrescriptionEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setMainId(drugMainEntity.getxId());
        drugPrescriptionEntity.setHisRecipeNo(recipeResVO.getRecipeNo());
        drugPrescriptionEntity.setRecipeDate(recipeResVO.getRecipeDate());
        drugPrescriptionEntity.setAdmId(diagnosticEntity.getxId());
        // Example: fees 12.345 and 3.1 sum to 15.445, stored as storePrice 15.4450 (scale 4) and
        // price 15.45 (scale 2, half up); with an empty or null list both prices stay unset.
        if(CollectionUtils.isNotEmpty(outPresDetailVO.getList())){
            BigDecimal totalPrice = BigDecimal.ZERO;
            for(OutPresDetail outPresDetail : outPresDetailVO.getList()){
                totalPrice = totalPrice.add(new BigDecimal(outPresDetail.getFee()));
            }
            log.info("药品的价格是:{}", totalPrice);
            drugPrescriptionEntity.setStorePrice(totalPrice.setScale(4, BigDecimal.ROUND_HALF_UP));
            drugPrescriptionEntity.setPrice(totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
        }
        return mosDrugPrescriptionService.insert(drugPrescriptionEntity);
    }

    /**
     * Builds a valid diagnostic row from the main record's doctor and organ, then fills diagnosis
     * text from HIS; the row is inserted even when HIS fails, just without diagnosis fields.
     */
    private DiagnosticEntity saveDiagnostic(DrugMainEntity drugMainEntity, RecipeResVO recipeResVO) {
        DiagnosticEntity diagnosticEntity = new DiagnosticEntity();
        //获取诊断信息
        diagnosticEntity.setxId(GenSeqUtils.getUniqueNo());
        diagnosticEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        diagnosticEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        diagnosticEntity.setDoctorCode(drugMainEntity.getPresDoctorCode());
        diagnosticEntity.setDoctorName(drugMainEntity.getPresDoctorName());
        diagnosticEntity.setOrganCode(drugMainEntity.getPresOrgan());
        // admId is a fresh unique number, not taken from HIS or the outpatient link.
        diagnosticEntity.setAdmId(GenSeqUtils.getUniqueNo());
        diagnosticEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        DiagnosisReqVO diagnosisReqVO = new DiagnosisReqVO();
        diagnosisReqVO.setHisRegNo(recipeResVO.getHisRegNo());
        FrontRequest frontRequest = new FrontRequest();
        frontRequest.setBody(diagnosisReqVO);
        BaseResponse<RecipeDiagnoseResultResVO> baseResponse = hisManage.sendHis("/zryh-his/api/v1/recipe/get_diagnosis", frontRequest, RecipeDiagnoseResultResVO.class);
        // Logged under the main record's organ id, with the response attached after the call as in
        // synHisPrescription.
        HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest,"/zryh-his/api/v1/recipe/get_diagnosis",drugMainEntity.getOrganId());
        hisLogEntity.setResponse(JSONObject.toJSONString(baseResponse));
        hisLogService.update(hisLogEntity);
        if (baseResponse.isSuccess()) {
            RecipeDiagnoseResultResVO recipeDiagnoseResultResVO = baseResponse.getData();
            List<DiagnosisResVO> diagnosisResVOList = recipeDiagnoseResultResVO.getList();
            // Codes and names are joined in HIS list order with ";", for example codes J06.9 and
            // R50.9 give "J06.9;R50.9"; the names string is used for both diagnostic and icdName,
            // and an empty list gives empty strings.
            List<String> icdCodeList= diagnosisResVOList.stream().map(diagnosisResVO -> diagnosisResVO.getICDCode()).collect(Collectors.toList());
            String icdCodes = String.join(";", icdCodeList);
            List<String> icdNameList= diagnosisResVOList.stream().map(diagnosisResVO -> diagnosisResVO.getICDName()).collect(Collectors.toList());
            String icdNames = String.join(";", icdNameList);
            diagnosticEntity.setDiagnostic(icdNames);
            diagnosticEntity.setIcdCode(icdCodes);
            diagnosticEntity.setIcdName(icdNames);
        }
        return diagnosticService.insert(diagnosticEntity);
    }

    /**
     * Builds the new main record from three sources: hospital, department and patient contact
     * fields from the previous main record of the same registration, doctor and patient identity
     * from the outline info, and type and express flags from the HIS recipe; the result of the
     * service insert is returned.
     */
    private DrugMainEntity saveDrugMain(DrugMainEntity oldDrugMainEntity,FromOutlineVO fromOutlineVO,RecipeResVO recipeResVO,OutPresDetailVO outPresDetailVO) {
        DrugMainEntity drugMainEntity = new DrugMainEntity();
        drugMainEntity.setxId(GenSeqUtils.getUniqueNo());
        drugMainEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugMainEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugMainEntity.setAppCode(oldDrugMainEntity.getAppCode());
        // Each synced recipe gets its own transaction id from a new UUID.
        drugMainEntity.setTransactionId(UUIDUtils.getUUID());
        drugMainEntity.setOrganId(oldDrugMainEntity.getOrganId());
        drugMainEntity.setPresOrgan(oldDrugMainEntity.getPresOrgan());
        drugMainEntity.setPresDoctorId(fromOutlineVO.getPresDoctorId());
        drugMainEntity.setPresDoctorCode(fromOutlineVO.getPresDoctorCode());
        drugMainEntity.setStdFirstDeptName(oldDrugMainEntity.getStdFirstDeptName());
        drugMainEntity.setStdSecondDeptName(oldDrugMainEntity.getStdSecondDeptName());
        drugMainEntity.setPresDoctorName(fromOutlineVO.getPresDoctorName());
        drugMainEntity.setPresDeptCode(fromOutlineVO.getPresDeptCode());
        drugMainEntity.setPresDoctorPhone(fromOutlineVO.getPresDoctorPhone());
        drugMainEntity.setPresDeptName(fromOutlineVO.getPresDeptName());
        drugMainEntity.setPresOrganName(oldDrugMainEntity.getPresOrganName());
        drugMainEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        // Drug species count is the number of HIS detail items, so duplicate items count
        // separately.
        drugMainEntity.setDrugSpeciesNum(outPresDetailVO.getList().size());
        // Item status is chosen from the express flag through the enum values, falling back to
        // APPROVING when it matches neither the non-deliverable nor the deliverable value.
        if(HisExpressTypeEnum.NON_DELIVERABLE.getValue().equals(recipeResVO.getExpressFlag())){
            drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
        }else if(HisExpressTypeEnum.DELIVERABLE.getValue().equals(recipeResVO.getExpressFlag())){
            drugMainEntity.setItemStatus(DrugMainStatusEnum.UNDRUGS.getValue());
        }else{
            drugMainEntity.setItemStatus(DrugMainStatusEnum.APPROVING.getValue());
        }
        drugMainEntity.setRefundStatus(BaseStatusEnum.VALID_STATUS.getValue());
        // Recipe date must be in yyyy-MM-dd HH:mm:ss form; the failure time is that moment moved
        // forward three days, so a recipe issued at 10:00 on one day expires at 10:00 three days
        // later.
        drugMainEntity.setFailureTime(DateTimeUtil.addDay(DateTimeUtil.parseTime(recipeResVO.getRecipeDate(),"yyyy-MM-dd HH:mm:ss"), 3));
        drugMainEntity.setPatientId(fromOutlineVO.getPatientId());
        drugMainEntity.setPatientUserId(fromOutlineVO.getPatientUserId());
        drugMainEntity.setPatientName(fromOutlineVO.getPatientName());
        drugMainEntity.setPatientNoType(oldDrugMainEntity.getPatientNoType());
        drugMainEntity.setPatientNo(fromOutlineVO.getPatientNo());
        // Gender comes from HIS as text and must be numeric; anything else throws and rolls back
        // the whole sync.
        drugMainEntity.setPatientGender(Integer.parseInt(fromOutlineVO.getPatientGender()));
        drugMainEntity.setPatientPhone(oldDrugMainEntity.getPatientPhone());
        drugMainEntity.setPatientCredNo(oldDrugMainEntity.getPatientCredNo());
        drugMainEntity.setPresType(Integer.valueOf(recipeResVO.getRecipeType()));
        // Empty or null service codes from the outline become "" so the record never stores null
        // for them.
        drugMainEntity.setServCode(StringUtils.isEmpty(fromOutlineVO.getServCode()) ? "" : fromOutlineVO.getServCode());
        drugMainEntity.setServCodeName(StringUtils.isEmpty(fromOutlineVO.getServCodeName()) ? "" :fromOutlineVO.getServCodeName());
        // These four patient fields repeat earlier assignments with the same source values and do
        // not change the result.
        drugMainEntity.setPatientPhone(oldDrugMainEntity.getPatientPhone());
        drugMainEntity.setPatientCredNo(oldDrugMainEntity.getPatientCredNo());
        drugMainEntity.setPatientNoType(oldDrugMainEntity.getPatientNoType());
        drugMainEntity.setPatientAge(oldDrugMainEntity.getPatientAge());
        drugMainEntity.setExpressFlag(Integer.valueOf(recipeResVO.getExpressFlag()));
        drugMainEntity.setDrugFlag(Integer.valueOf(recipeResVO.getDrugFlag()));
        drugMainEntity.setPrescriptionSource(PrescriptionSourceEnum.HIS.getValue());
        // Uppercase first letters of the hospital name, derived from the organ name copied just
        // above, so that line must stay before this one.
        drugMainEntity.setHospitalNameFirstLetter(HanyuPinyinUtil.getFirstLetters(drugMainEntity.getPresOrganName(), HanyuPinyinCaseType.UPPERCASE));
        return mosDrugMainService.insert(drugMainEntity);
    }


    /**
     * 审核处方
     * @param xml
     */
    public void auditPrescription(String xml){
        AuditPrescriptionResVo auditPrescriptionResVo = XmlUtil.convertToJavaBean(xml, AuditPrescriptionResVo.class);
        List<AuditPrescriptionVo> auditPrescriptionVoList = auditPrescriptionResVo.getAuditPrescriptionVoList();
        log.info("审核处方入参:{}", auditPrescriptionVoList.toString());
        auditPrescriptionVoList.stream().forEach(auditPrescriptionVo -> {
            DrugMainEntity mainEntity = mosDrugMainMapper.getByHisRecipeNo(auditPrescriptionVo.getRecipeNo());
            // Null fee types are stored as public medical, which routes an approved prescription
            // to the pharmacist push instead of the patient SMS.
            mainEntity.setFeeType(Objects.isNull(mainEntity.getFeeType()) ? FEE_TYPE_PUBLIC_MEDICAL : mainEntity.getFeeType());
            MosOutpatientMainRelEntity outpatientMainRelEntity = mosOutpatientMainRelService.getByMainId(mainEntity.getxId());
            // Only the string "1" counts as approved and maps to ZRYH_UNPAID; any other value,
            // including "0" or an empty string, maps to PHARMACIST_BACK.
            Integer itemStatus = auditPrescriptionVo.getIsChecked().equals(String.valueOf(1)) ? DrugMainStatusEnum.ZRYH_UNPAID.getValue()
                    : DrugMainStatusEnum.PHARMACIST_BACK.getValue();

            // Loaded for every item because both the fetch-code condition and the SMS choice in
            // the task read its delivery distance.
            MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByMainId(mainEntity.getxId());
            //审核通过：生成取药码并同步物流处方到HIS
            if (itemStatus.equals(DrugMainStatusEnum.ZRYH_UNPAID.getValue())) {
                // Example: distance "8500" parses to 8500, below 10000, so a courier order from a
                // medicare card holder paying own expense gets a six-character fetch code and its
                // delivery address is synced to HIS; "12000" skips this block.
                if (Double.valueOf(mosDrugLogisticsOrderEntity.getDestDeliveryDistance()) < ONE_THOUSAND_METERS
                        && mainEntity.getPatientNoType().equals(CARD_TYPE_MEDICARE_CARD)
                        && mainEntity.getFeeType().equals(FEE_TYPE_OWN_EXPENSE)
                        && mainEntity.getOrderType().equals(OrderTypeEnum.COURIER_ORDER.getValue())) {
                    String code = RandomUtils.generateRandom(6);
                    mainEntity.setFetchMedicalCode(code);
                    // The code is set on the entity before the HIS request is built and is
                    // persisted by the update below, so HIS and the later SMS carry the same
                    // value.
                    LogisticsRecipeReqVO logisticsRecipeReqVO = hisManage.getLogisticsRecipeReqVO(mainEntity.getxId(), mosDrugLogisticsOrderEntity.getDestAddress(), code);
                    FrontRequest frontRequest = new FrontRequest();
                    frontRequest.setBody(logisticsRecipeReqVO);
                    hisManage.sendHis("/zryh-his/api/v1/logistics/synLogisticsRecipe", frontRequest, Object.class);
                    // Only the request is logged for the logistics sync; the HIS response is
                    // neither read nor attached.
                    hisLogService.savaEntity(frontRequest,"/zryh-his/api/v1/logistics/synLogisticsRecipe",mainEntity.getOrganId());
                }

                // Self-pickup drug orders always get a fetch code when approved, with a fixed
                // pickup location text instead of a delivery address.
                if (mainEntity.getOrderType().equals(OrderTypeEnum.DRUG_ORDER.getValue())) {
                    String code = RandomUtils.generateRandom(6);
                    mainEntity.setFetchMedicalCode(code);
                    LogisticsRecipeReqVO logisticsRecipeReqVO = hisManage.getLogisticsRecipeReqVO(mainEntity.getxId(), "示例医院门诊二楼送药到家窗口自取", code);
                    FrontRequest frontRequest = new FrontRequest();
                    frontRequest.setBody(logisticsRecipeReqVO);
                    hisManage.sendHis("/zryh-his/api/v1/logistics/synLogisticsRecipe", frontRequest, Object.class);
                    hisLogService.savaEntity(frontRequest,"/zryh-his/api/v1/logistics/synLogisticsRecipe",mainEntity.getOrganId());
                }
                // For approved items the status and audit result are written here and then written
                // again below, the same as for rejected ones.
                mainEntity.setItemStatus(itemStatus);
                mosDrugMainService.update(mainEntity);
                mosDrugMainService.saveDrugExtend(mainEntity.getxId(), auditPrescriptionVo.getPharmacistName(), auditPrescriptionVo.getPharmacistCode(), "", auditPrescriptionVo.getReason(), Integer.valueOf(auditPrescriptionVo.getIsChecked()));
            }
            //修改订单
            mainEntity.setItemStatus(itemStatus);
            mosDrugMainService.update(mainEntity);
            //保存审方结果
            mosDrugMainService.saveDrugExtend(mainEntity.getxId(), auditPrescriptionVo.getPharmacistName(), auditPrescriptionVo.getPharmacistCode(), "", auditPrescriptionVo.getReason(), Integer.valueOf(auditPrescriptionVo.getIsChecked()));
            //添加记录单日志记录
            mosDrugMainService.addRemark(mainEntity.getxId(), auditPrescriptionVo.getReason(), "his", RemarkTypeEnum.VERIFIER.getValue());
            //发送通知
            threadPoolTaskExecutor.execute(() -> {
                // Approved own-expense prescriptions notify the patient; approved public-medical
                // ones notify pharmacists; the last branch covers rejections and also approved
                // items whose fee type is neither of those two values.
                if (DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(itemStatus) && mainEntity.getFeeType().equals(FEE_TYPE_OWN_EXPENSE)) {
                    {
                        // LinkedHashMap keeps doctorName, issue and info in insertion order for
                        // the WeChat template payload.
                        Map<String, Map<String, Object>> data = new LinkedHashMap<>();
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("value", mainEntity.getPresDoctorName());
                        data.put("doctorName", map1);
                        Map<String, Object> map2 = new HashMap<>();
                        map2.put("value", "处方审核通过");
                        data.put("issue", map2);
                        Map<String, Object> map3 = new HashMap<>();
                        map3.put("value", "您的处方已审核通过，请进入小程序查看详情");
                        data.put("info", map3);
                        //微信公众号
                        pushManage.iWeChatPush(mainEntity.getPresOrgan(), "inquiry_common_notify", pushManage.getOpenId(mainEntity.getPresOrgan(), mainEntity.getPatientUserId()),
                                data, "/prescription/pages/detial/detial?mainId=" + mainEntity.getxId());
                        //短信配置
                        UcConfigurationVO configurationVO = pushManage.getClientCode(mainEntity.getPresOrgan(), "sms");
                        String signCode;
                        //配送<=10000 m、非公费医疗且非自费患者 短信
                        if (!(Double.valueOf(mosDrugLogisticsOrderEntity.getDestDeliveryDistance()) > ONE_THOUSAND_METERS)
                                && !mainEntity.getFeeType().equals(FEE_TYPE_PUBLIC_MEDICAL) && !mainEntity.getPatientNoType().equals(CARD_TYPE_OWN_EXPENSE)) {
                            if (mainEntity.getPatientNoType().equals(CARD_TYPE_MEDICARE_CARD)) {
                                Map map = new HashMap<>();
                                map.put("doctor", mainEntity.getPresDoctorName());
                                // The fetch code may be null here when the audit block did not
                                // issue one for this order.
                                map.put("code", mainEntity.getFetchMedicalCode());
                                signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                                pushManage.iSMSPush("ali", mainEntity.getPresOrgan(), signCode,
                                        "yyy_hzapps", mainEntity.getPatientPhone(), map);
                            } else if (OrderTypeEnum.DRUG_ORDER.getValue().equals(mainEntity.getOrderType())) {
                                //自取订单
                                Map map = new HashMap<>();
                                map.put("doctorName", mainEntity.getPresDoctorName());
                                map.put("medical", "药师");
                                map.put("code", mainEntity.getFetchMedicalCode());
                                signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                                pushManage.iSMSPush("ali", mainEntity.getPresOrgan(), signCode, "yyy_hzqy", mainEntity.getPatientPhone(), map);
                            }
                        } else {
                            //其他情况
                            Map map = new HashMap<>();
                            map.put("doctorName", mainEntity.getPresDoctorName());
                            map.put("medical", "药师");
                            signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                            pushManage.iSMSPush("ali", mainEntity.getPresOrgan(), signCode, "yyy_hzshtg", mainEntity.getPatientPhone(), map);
                        }
                        //重新生成处方笺
                        prescriptionPdfService.setPresPdf(mainEntity.getxId(), null);
                    }
                }
                //审方通过且公费医疗，给药师发送消息
                else if (mainEntity.getFeeType().equals(FEE_TYPE_PUBLIC_MEDICAL) && DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(itemStatus)) {
                    //给药师发送一条通知
                    List<PharmaceutistResVO> list = doctorRetmoteManage.getPharmaceutist(mainEntity.getPresOrgan());
                    if (CollectionUtils.isNotEmpty(list)) {
                        for (PharmaceutistResVO pharmaceutistResVO : list) {
                            pushManage.iAppMsgPush(UserEnum.DOCTOR.getDesc(), mainEntity.getPresOrgan(), PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getBusiCode(), "您有一个新的处方待审核，请点击查看", "处方审核提醒", PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getDesc(), PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getActionCode(), PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getValueCode().toString(), mainEntity.getxId(), doctorRetmoteManage.getDevice(doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(pharmaceutistResVO.getDoctorCode())).getUserId(), UserTypeEnum.DOCTOR.getValue(), AppCodeEnum.ZRYH.getValue()));
                        }
                    }
                }
                //审方未通过
                else {
                    //短信通知 医生
                    UcConfigurationVO configurationVO = pushManage.getClientCode(mainEntity.getPresOrgan(), "sms");
                    String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("doctorCode");
                    Map map = new HashMap<>();
                    map.put("patientName", mainEntity.getPatientName());
                    map.put("orderId", auditPrescriptionVo.getRecipeNo());
                    pushManage.iSMSPush("ali", mainEntity.getPresOrgan(), signCode, "yyy_yscfshwtg", mainEntity.getPresDoctorPhone(), map);
                    //微信通知
                    Map<String, Map<String, Object>> data = new LinkedHashMap<>();
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("value", mainEntity.getPresDoctorName());
                    data.put("doctorName", map1);
                    Map<String, Object> map2 = new HashMap<>();
                    map2.put("value", "处方审核未通过");
                    data.put("issue", map2);
                    Map<String, Object> map3 = new HashMap<>();
                    map3.put("value", "您的处方未审核通过，请进入小程序查看详情");
                    data.put("info", map3);
                    pushManage.iWeChatPush(mainEntity.getPresOrgan(), "inquiry_common_notify", pushManage.getOpenId(mainEntity.getPresOrgan(), mainEntity.getPatientUserId()), data, "/prescription/pages/detial/detial?mainId=" + mainEntity.getxId());
                    //短信通知 患者
                    signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                    Map patientMap = new HashMap<>();
                    patientMap.put("doctorName", mainEntity.getPresDoctorName());
                    patientMap.put("phoneNumber", "010-00000000");
                    pushManage.iSMSPush("ali", mainEntity.getPresOrgan(), signCode, "yyy_hzcfshwtg",
                            mainEntity.getPatientPhone(),patientMap);
                    //消息推送 患者
                    String patientMsg = "处方审核未通过，请等待医生重新开具处方";
                    // The admission id comes from the outpatient link loaded at the start of the
                    // item; a main record without a link makes this push throw inside the task.
                    asynManage.imPushMsgByMainId(BusinessCodeEnum.OBTAIN.getValue(), mainEntity.getxId(), "", "EHOS_PATIENT",
                            mainEntity.getPatientUserId(), outpatientMainRelEntity.getAdmissionId(), patientMsg, BusinessConstant.SERVICE_SYSTEM_FREE_TYPE);
                }
            });
        });
    }




}
