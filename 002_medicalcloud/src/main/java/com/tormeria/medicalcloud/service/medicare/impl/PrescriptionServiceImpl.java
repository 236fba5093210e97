package com.tormeria.medicalcloud.service.medicare.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.doctoruser.api.pojo.base.dto.doctor.QueryPersonnelInfoReq;
import com.doctoruser.api.pojo.base.vo.doctor.PersonnelInfo;
import com.doctoruser.api.pojo.dto.BaseDTO;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorUserInfoVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.Base64Util;
import com.tormeria.framework.utils.HttpUtils;
import com.tormeria.framework.utils.IdCardUtil;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.his.pojo.vo.base.FrontResponse;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.ProfessionEnum;
import com.tormeria.medicalcloud.common.third.PrescPdf;
import com.tormeria.medicalcloud.common.third.PrescPdfPath;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.config.PrescPdfConfig;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.feign.IDoctorApiClient;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.mapper.DrugExtendMapper;
import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.mapper.Icd10CompareMapper;
import com.tormeria.medicalcloud.mapper.MedicalPresInfoMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosDrugRemarkMapper;
import com.tormeria.medicalcloud.mapper.YbPrescriptionConfigMapper;
import com.tormeria.medicalcloud.pojo.dto.pres.PresInfoDTO;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugExtendEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.medicare.prescription.BasePrescriptionResponse;
import com.tormeria.medicalcloud.pojo.medicare.prescription.DoctorYbResVO;
import com.tormeria.medicalcloud.pojo.medicare.prescription.entity.Icd10CompareEntity;
import com.tormeria.medicalcloud.pojo.medicare.prescription.entity.MedicalPresInfoEntity;
import com.tormeria.medicalcloud.pojo.medicare.prescription.entity.YbPrescriptionConfigEntity;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.Diseinfo;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.FileUpldRequest;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.FixmedinsSignRequest;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.Mdtrtinfo;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.QueryCircDrugRequest;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.RxSetlStockQueryRequest;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.RxUodoRequest;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.Rxdrugdetail;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.UploadChkRequest;
import com.tormeria.medicalcloud.pojo.medicare.prescription.response.FileUpldResponse;
import com.tormeria.medicalcloud.pojo.medicare.prescription.response.FixmedinsSignResponse;
import com.tormeria.medicalcloud.pojo.medicare.prescription.response.RxSetlStockQueryResponse;
import com.tormeria.medicalcloud.pojo.medicare.prescription.response.RxUndoResponse;
import com.tormeria.medicalcloud.pojo.medicare.prescription.response.UploadChkResponse;
import com.tormeria.medicalcloud.pojo.vo.DrugDetailPdfVO;
import com.tormeria.medicalcloud.pojo.vo.push.DiagnosticEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugDetailEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugExtendEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugMainEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugPrescriptionEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugRemarkEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainVO;
import com.tormeria.medicalcloud.pojo.vo.push.MosOutpatientMainRelEntityPushVO;
import com.tormeria.medicalcloud.service.DiagnosticService;
import com.tormeria.medicalcloud.service.DrugDetailService;
import com.tormeria.medicalcloud.service.MosOutpatientMainRelService;
import com.tormeria.medicalcloud.service.medicare.PrescriptionService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.framework.utils.JsonUtil;
import com.tormeria.medicalcloud.utils.RedisUtil;
import com.tormeria.medicalcloud.utils.medicare.YbCommitUtil;

import freemarker.cache.StringTemplateLoader;
import freemarker.template.Configuration;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 医保电子处方对接
 */
@Service
public class PrescriptionServiceImpl implements PrescriptionService {
    private static final Logger log = LoggerFactory.getLogger(PrescriptionServiceImpl.class);

    /**
     * Base URL built from the medical.medicalUrl property plus a fixed path suffix. Only the
     * endpoint wrappers without the "New" suffix post to it; the "New" wrappers take their base
     * URL from the per-organ configuration row instead.
     */
    @Value("${medical.medicalUrl}/epc/api")
    private String PRESCRIPTION_TEST_URL;
    @Value("${medical.prescriptionUrl}")
    private String PRESCRIPTION_URL;
    /**
     * Host passed into PrescPdf when the prescription PDF is rendered and stored, so the URL that
     * genLocalPrescPdf returns is built against it.
     */
    @Value("${medical.pdfOssHost}")
    private String PDF_OSS_HOST;


    /**
     * 定点医药机构编号正式
     */
    public static final String FIXMEDINS_CODE = "H00000000000";

    /**
     * 定点医药机构名称
     */
    public static final String FIXMEDINS_NAME = "示范医疗机构";

    /**
     * 机构编码
     */
    public static final String ORGANCODE = "130134";

    /**
     * Shared singleton bean: genLocalPrescPdf replaces its FreeMarker configuration on every call,
     * which is why rendering holds a lock on this object.
     */
    @Resource
    private PrescPdfConfig pdfConfig;

    @Autowired
    private NodeConfig nodeConfig;

    /**
     * Holds two caches used here: "yb_info" plus a doctor code maps to that doctor's insurance
     * info, and "yb_config" plus an organ code maps to that organ's platform configuration stored
     * as a JSON string.
     */
    @Autowired
    private RedisUtil redisUtil;

    /**
     * Receives one result row per upload attempt, written for successes and for each failure
     * branch of pushPrescriptionNew.
     */
    @Autowired
    private MedicalPresInfoMapper medicalPresInfoMapper;

    @Autowired
    private Icd10CompareMapper icd10CompareMapper;

    /**
     * Performs the actual platform call. It is given the organ configuration, a service name, the
     * JSON body, the response class and the URL, and returns a response whose code "0" means
     * success.
     */
    @Autowired
    private YbCommitUtil ybCommitUtil;

    @Autowired
    private YbPrescriptionConfigMapper ybPrescriptionConfigMapper;

    /**
     * Remote client used for two lookups by doctor id: user info (name, profession, credential and
     * certificate numbers) and HIS personnel info (employee code).
     */
    @Autowired
    private IDoctorApiClient doctorApiClient;

    @Autowired
    private DrugExtendMapper drugExtendMapper;

    @Autowired
    private MosDrugRemarkMapper drugRemarkMapper;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private MosOutpatientMainRelService outpatientMainRelService;

    @Autowired
    private DrugDetailService drugDetailService;

    @Autowired
    private MosDrugPrescriptionMapper mosDrugPrescriptionMapper;

    @Autowired
    private DiagnosticService diagnosticService;

    /**
     * Used twice: catalogue lookup by common code while building pre-check drug lines, and
     * flagging catalogue rows by insurance code after a circulation-drug query.
     */
    @Autowired
    private DrugItemMapper drugItemMapper;

    /**
     * Gives doctor details by numeric id. The credential number and profession read from it go
     * into the pre-check and into the stored result row.
     */
    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;



    /**
     * 上传处方
     */
    @Override
    public BaseResponse uploadPresc(String mainId) {
        //获取处方扩展信息
        DrugExtendEntity drugExtendEntity = drugExtendMapper.getByMainId(mainId);
        //获取有效处方备注
        DrugRemarkEntity drugRemarkEntity =  drugRemarkMapper.getNewestRemarkEntityByMainId(mainId);

        // The main record drives everything below. Its status gate runs before any push data is
        // assembled, and its xId keys the detail and prescription lookups.
        DrugMainEntity mainEntity = mosDrugMainMapper.queryById(mainId);

        MosOutpatientMainRelEntity outpatientMainRelEntity = outpatientMainRelService.getByMainId(mainId);

        // Only the three listed statuses may be uploaded. Any other status returns an error here
        // without calling pushPrescriptionNew, so no MedicalPresInfoEntity row is written for this
        // rejection.
        if (!DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(mainEntity.getItemStatus())
                && !DrugMainStatusEnum.DEPLOYING.getValue().equals(mainEntity.getItemStatus())
                && !DrugMainStatusEnum.UNDRUGS.getValue().equals(mainEntity.getItemStatus())) {
            return BaseResponse.error("审核未通过！");
        }

        /*------------------------------组装推送信息-----------------------------*/
        log.info("审核通过发送处方推送");
        MedicalMoveMainVO medicalMoveMainVO = new MedicalMoveMainVO();
        medicalMoveMainVO.setIsCallBack(0);
        medicalMoveMainVO.setSourceType(1);
        medicalMoveMainVO.setMainId(mainId);
        medicalMoveMainVO.setDrugMainEntity(DrugMainEntityPushVO.getDrugMain(mainEntity));

        medicalMoveMainVO.setDrugRemarkEntity(DrugRemarkEntityPushVO.getDrugMain(drugRemarkEntity));

        medicalMoveMainVO.setDrugExtendEntity(DrugExtendEntityPushVO.getDrugMain(drugExtendEntity));
        // 处方详情
        List<DrugDetailEntity> drugDetailEntities = drugDetailService.getByMainIds("'" + mainEntity.getxId() + "'");
        // The details query gets the main xId already wrapped in single quotes, so an id abc is
        // passed as the string 'abc'.
        medicalMoveMainVO.setDrugDetailEntity(DrugDetailEntityPushVO.getDrugMain(drugDetailEntities));
        // 处方记录
        DrugPrescriptionEntity entity = mosDrugPrescriptionMapper.queryByMainId(mainEntity.getxId());
        // The prescription record loaded here supplies the hospital prescription number for the
        // pre-check, and its admission id is the key for the diagnosis lookup that follows.
        medicalMoveMainVO.setDrugPrescriptionEntity(DrugPrescriptionEntityPushVO.getDrugMain(entity));
        // 诊断信息
        DiagnosticEntity diagnosticEntity = diagnosticService.getById(entity.getAdmId());
        // The diagnosis is looked up by the prescription record's admission id. Its
        // semicolon-separated ICD codes and names become the diagnosis list of the pre-check.
        medicalMoveMainVO.setDiagnosticEntity(DiagnosticEntityPushVO.getDrugMain(diagnosticEntity));

        medicalMoveMainVO.setDrugPrescriptionEntity(DrugPrescriptionEntityPushVO.getDrugMain(entity));

        medicalMoveMainVO.setMosOutpatientMainRelEntity(MosOutpatientMainRelEntityPushVO.getDrugMain(outpatientMainRelEntity));

        // The caller gets pushPrescriptionNew's response unchanged: either the success message or
        // the first failure met along the upload chain.
        return pushPrescriptionNew(medicalMoveMainVO);
    }


    // 电子处方预校验
    private BaseResponse<UploadChkResponse> chkUpload(MedicalMoveMainVO medicalMoveMainVO, JSONObject insuSettlement) throws Exception {
        // Builds the pre-check request from the push object and the settlement JSON, then sends it
        // through prescriptionUploadChkNew. Lookup failures come back as error responses.
        // Exceptions such as a non-numeric doctor id or a missing catalogue entry propagate to
        // pushPrescriptionNew, which records them.
        log.info("=======进入电子处方预校验接口==========");
        UploadChkRequest uploadChkRequest = new UploadChkRequest();

        DrugMainEntityPushVO drugMainEntity = medicalMoveMainVO.getDrugMainEntity();
        DrugPrescriptionEntity drugPrescriptionEntity = medicalMoveMainVO.getDrugPrescriptionEntity();
        List<DrugDetailEntityPushVO> drugDetailList = medicalMoveMainVO.getDrugDetailEntity();
        DiagnosticEntityPushVO diagnosticEntity = medicalMoveMainVO.getDiagnosticEntity();
        MosOutpatientMainRelEntityPushVO mosOutpatientMainRelEntity = medicalMoveMainVO.getMosOutpatientMainRelEntity();


        // The organ id from the main record also selects the configuration row, and so the base
        // URL, inside prescriptionUploadChkNew.
        uploadChkRequest.setOrganCode(drugMainEntity.getOrganId());
        uploadChkRequest.setMdtrtCertType("02");
        uploadChkRequest.setMdtrtCertNo(drugMainEntity.getPatientCredNo());
        uploadChkRequest.setBizTypeCode("01");
        // The hospital prescription number is the prescription record id. The same id is printed
        // on the PDF as the prescription code.
        uploadChkRequest.setHospRxno(drugPrescriptionEntity.getxId());
        // Prescription type 4 maps to type code "1" and every other type maps to "9"; for example,
        // type 2 is sent as "9".
        if (4 == drugMainEntity.getPresType()) {
            uploadChkRequest.setRxTypeCode("1");
        } else {
            uploadChkRequest.setRxTypeCode("9");
        }
        uploadChkRequest.setPrscTime(DateUtils.formatDateTime(drugMainEntity.getxCreateTime()));
        // The declared drug count is the number of detail rows, and the loop below adds exactly
        // one Rxdrugdetail per row, so the two always agree.
        uploadChkRequest.setRxDrugCnt(String.valueOf(drugDetailList.size()));

        // Validity is fixed at three days, and the end time is DateUtils.addDay applied to the
        // creation time with the same 3, so both fields move together if the period changes.
        uploadChkRequest.setValiDays("3");
        uploadChkRequest.setValiEndTime(DateUtils.formatDateTime(DateUtils.addDay(drugMainEntity.getxCreateTime(), 3)));
        uploadChkRequest.setRxCotnFlag("0");
        uploadChkRequest.setRxExraAttrCode("02");


        List<Rxdrugdetail> list = new ArrayList<>();
        // 处方明细
        for (int i = 0; i < drugDetailList.size(); i++) {
            DrugDetailEntityPushVO drug = drugDetailList.get(i);
            Rxdrugdetail rxdrugdetail = new Rxdrugdetail();
            // Each drug is matched in the catalogue by its common code plus a fixed second
            // argument. The catalogue row supplies the insurance list code, names, dosage form,
            // specification and unit names.
            DrugItemEntity drugItem = drugItemMapper.queryByCommonCode(drug.getDrugCommonCode(), "SDFYY");
            log.info("查询的药品信息：{}", JSONObject.toJSONString(drugItem));
            rxdrugdetail.setMedListCodg(drugItem.getYbCode());

            rxdrugdetail.setFixmedinsHilistId(drugItem.getCommonCode());

            // Catalogue types 1, 2 and 3 map to item type codes "11", "12" and "13". Any other
            // type leaves the item type code unset on that line.
            if (1 == drugItem.getType()) {
                rxdrugdetail.setRxItemTypeCode("11");
            }
            if (2 == drugItem.getType()) {
                rxdrugdetail.setRxItemTypeCode("12");
            }
            if (3 == drugItem.getType()) {
                rxdrugdetail.setRxItemTypeCode("13");
            }
            rxdrugdetail.setDrugGenname(drugItem.getCommonName());

            rxdrugdetail.setDrugDosform(drugItem.getDosageForm());

            rxdrugdetail.setDrugSpec(drugItem.getDrugSpec());

            rxdrugdetail.setMedcWayCodg(drug.getUsageId());

            rxdrugdetail.setMedcWayDscr(drug.getUsageDesc());

            // Medication begins at the main record's update time, not its creation time. The end
            // time adds the drug's duration in days, so a duration of 7 ends seven days after that
            // update time.
            rxdrugdetail.setMedcBegntime(DateUtils.formatDateTime(drugMainEntity.getxUpdateTime()));

            rxdrugdetail.setMedcEndtime(DateUtils.formatDateTime(DateUtils.addDay(drugMainEntity.getxUpdateTime(), drug.getDuration())));

            rxdrugdetail.setMedcDays(drug.getDuration().toString());

            // Amounts are sent with trailing decimal zeros removed, so 2.00 becomes "2" and 1.50
            // becomes "1.5". The same stripped amount is reused as the total count below.
            rxdrugdetail.setDrugCnt(subZeroAndDot(drug.getAmount().toString()));

            // Three different catalogue units are used: whole-packing for the dosage unit,
            // stock-packing for the total count unit, and minimum-billing for the single-dose
            // unit.
            rxdrugdetail.setDrugDosunt(drugItem.getWholePackingUnitName());

            rxdrugdetail.setDrugTotlcnt(subZeroAndDot(drug.getAmount().toString()));

            rxdrugdetail.setDrugTotlcntEmp(drugItem.getStockPackingUnitName());

            // The single dose goes through the same zero stripping, so 0.50 is sent as "0.5".
            rxdrugdetail.setSinDoscnt(subZeroAndDot(drug.getSingleDose().toString()));
            rxdrugdetail.setSinDosunt(drugItem.getMinBillPackingUnitName());
            rxdrugdetail.setUsedFrquCodg(drug.getFrequencyId());
            rxdrugdetail.setUsedFrquName(drug.getFrequencyDesc());
            rxdrugdetail.setHospApprFlag("0");
            list.add(rxdrugdetail);
        }
        log.info("====组装的处方信息Data：{}", JSONObject.toJSONString(list));
        uploadChkRequest.setRxdrugdetail(list);

        // 就诊信息
        Mdtrtinfo mdtrtinfo = new Mdtrtinfo();
        // Institution name and code come from the class constants, and the medical type is fixed
        // at "11" for every pre-check.
        mdtrtinfo.setFixmedinsName(FIXMEDINS_NAME);
        mdtrtinfo.setFixmedinsCode(FIXMEDINS_CODE);
        mdtrtinfo.setMedType("11");

        // 院内处方使用：就诊标识；处方外流使用：处方编号
        mdtrtinfo.setIptOtpNo(mosOutpatientMainRelEntity.getOrderId());
        // The visit id comes from the settlement JSON of the order; pushPrescriptionNew reuses the
        // same field for the upload request.
        mdtrtinfo.setMdtrtId(insuSettlement.getString("mdtrtId"));

        // 医保结算类型：1-普通门诊、2-门诊慢特病、4-互联网
        mdtrtinfo.setHiFeesetlType("1");
        mdtrtinfo.setHiFeesetlName("本地医疗保险结算");

        uploadChkRequest.setAuthNo("");
        // The insured person number is read from the settlement, not from the main record; the
        // certificate number below comes from the main record.
        mdtrtinfo.setPsnNo(insuSettlement.getString("psnNo"));
        mdtrtinfo.setPatnName(drugMainEntity.getPatientName());
        mdtrtinfo.setPsnCertType("01");
        mdtrtinfo.setCertno(drugMainEntity.getPatientCredNo());
        mdtrtinfo.setPatnAge(String.valueOf(drugMainEntity.getPatientAge()));
        // 性别代码	String	3	是	1-男、2-女、3-其它；参照《个人基本信息采集规范》
        mdtrtinfo.setGend(1 == drugMainEntity.getPatientGender() ? "1" : "2");

        mdtrtinfo.setPrscDeptName(drugMainEntity.getPresDeptName());
        mdtrtinfo.setPrscDeptCode(drugMainEntity.getPresDeptCode());

        // 通过医生编码查询医保编码
        BaseResponse<DoctorYbResVO> doctorResponse = getDoctorYbinfo(drugMainEntity.getPresDoctorCode(), 0);
        // The prescribing doctor's code is used directly (isId 0). On success the insurance code
        // comes from Redis or the remote service, and on failure the pre-check stops with an
        // error.
        if (!doctorResponse.isSuccess()) {
            return BaseResponse.error("查询开方医生医保信息失败");
        }
        DoctorYbResVO doctorYbinfo = doctorResponse.getData();
        mdtrtinfo.setDrCode(doctorYbinfo.getYbCode());
        // 处方生成医生姓名
        mdtrtinfo.setPrscDrName(drugMainEntity.getPresDoctorName());

        // 查询医生信息
        DoctorEntityInfoVO doctorVo = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(drugMainEntity.getPresDoctorId()));
        // presDoctorId is parsed as a long, so a non-numeric id throws here and ends up in
        // pushPrescriptionNew's catch branch.
        log.info("=========查询医生信息，获取相关医生职称信息data:{}", JSONObject.toJSONString(doctorVo));
        // The title code is whatever ProfessionEnum.getDesc returns for the doctor's profession
        // value, while the title name is that raw profession value.
        mdtrtinfo.setDrProfttlCodg(ProfessionEnum.getDesc(doctorVo.getProfession()));
        mdtrtinfo.setDrProfttlName(doctorVo.getProfession());
        // 人员证件类型代码
        mdtrtinfo.setPrscDrCertType("01");
        // 医生证件号码
        mdtrtinfo.setPrscDrCertno(doctorVo.getCredNo());
        // 开单医师科室编号
        mdtrtinfo.setDrDeptCode(drugMainEntity.getPresDeptCode());
        // 开单科室名称
        mdtrtinfo.setDrDeptName(drugMainEntity.getPresDeptName());
        //科别名称
        mdtrtinfo.setCaty(drugMainEntity.getPresDeptName());
        // 就诊时间
        mdtrtinfo.setMdtrtTime(DateUtils.formatDateTime(mosOutpatientMainRelEntity.getXCreateTime()));

        // Special-disease flag is fixed at "0" for every upload.
        mdtrtinfo.setSpDiseFlag("0");

        log.info("=====组装的就诊信息mdtrtinfos：{}", JSONObject.toJSONString(mdtrtinfo));
        // mdtrtinfo is attached by reference, so the main diagnosis fields set on it further down
        // still end up in the request.
        uploadChkRequest.setMdtrtinfo(mdtrtinfo);

        // 参保地行政区划
        uploadChkRequest.setInsuPlcNo(insuSettlement.getString("insuplcAdmdvs"));

        // Codes and names are split on the full-width semicolon and paired by index, so "A；B" with
        // "x；y" gives two diagnoses. The names list must have at least as many parts as the codes
        // list.
        String[] icdCodes = diagnosticEntity.getIcdCode().split("；");
        String[] icdNames = diagnosticEntity.getIcdName().split("；");

        //处理icd编号对照
        handleDiagnostic(icdCodes, icdNames);
        // handleDiagnostic has overwritten both arrays in place, so the main diagnosis, and every
        // Diseinfo below, carry the insurance-side code and name rather than the hospital's.
        mdtrtinfo.setMaindiagCode(icdCodes[0]);
        mdtrtinfo.setMaindiagName(icdNames[0]);

        // 诊断信息
        List<Diseinfo> diseinfos = new ArrayList<>();

        // One Diseinfo per code. Only the first entry is flagged as main diagnosis, and the sort
        // numbers run from 1, so three codes give sort numbers 1, 2 and 3.
        for (int i = 0; i < icdCodes.length; i++) {
            Diseinfo diseinfo = new Diseinfo();
            // 诊断类别：1-出院诊断、2-入院诊断、3-门（急）诊诊断、4-其他诊断
            diseinfo.setDiagType("1");
            if (i == 0) {
                diseinfo.setMaindiagFlag("1");

            } else {
                diseinfo.setMaindiagFlag("0");
            }

            diseinfo.setDiagSrtNo(String.valueOf(i + 1));
            diseinfo.setDiagCode(icdCodes[i]);
            diseinfo.setDiagName(icdNames[i]);
            diseinfo.setDiagDept(drugMainEntity.getPresDeptName());
            diseinfo.setDiagDeptCode(drugMainEntity.getPresDeptCode());

            // 通过诊断医生编码查询医保编码
            BaseResponse<DoctorYbResVO> diagDoctorResponse = getDoctorYbinfo(diagnosticEntity.getDoctorCode(), 0);
            // The same diagnosing doctor code is resolved on every iteration; once the first call
            // has cached it, later iterations read Redis. Any failure aborts the whole pre-check
            // with an error.
            if (!diagDoctorResponse.isSuccess()) {
                return BaseResponse.error("查询诊断医生医保编码失败！");
            }

            DoctorYbResVO diagDoctorInfo = diagDoctorResponse.getData();


            diseinfo.setDiagDrName(diagnosticEntity.getDoctorName());
            // 诊断医生编码
            diseinfo.setDiagDrNo(diagDoctorInfo.getYbCode());

            diseinfo.setDiagTime(DateUtils.formatDateTime(diagnosticEntity.getxUpdateTime()));

            diseinfos.add(diseinfo);
        }
        log.info("========组装的诊断信息diseinfos：{}", JSONObject.toJSONString(diseinfos));
        // 诊断信息
        uploadChkRequest.setDiseinfo(diseinfos);
        // The assembled request goes to the configured platform URL. Its hospital number, trace
        // code and response are consumed by pushPrescriptionNew.
        BaseResponse<UploadChkResponse> uploadChkResponseBaseResponse = prescriptionUploadChkNew(uploadChkRequest);
        log.info("==========省中心电子处方预校验返回结果：data：{}", uploadChkResponseBaseResponse);
        // Success requires both a success flag and non-null data, because the caller reads the
        // trace code and insurance prescription number from that data.
        if (!uploadChkResponseBaseResponse.isSuccess() || Objects.isNull(uploadChkResponseBaseResponse.getData())) {
            log.error("推送处方预校验失败" + JSONObject.toJSONString(uploadChkResponseBaseResponse));
            return BaseResponse.error("推送处方预校验失败!" + uploadChkResponseBaseResponse.getMsg());
        }
        return BaseResponse.success(uploadChkResponseBaseResponse.getData());
    }

    // 维护icd诊断编码
    private void handleDiagnostic(String[] icdCodes, String[] icdNames) {
        // Maps each hospital ICD code to its insurance code and name through the comparison table
        // and writes them back into both arrays, so the caller sees the mapped values. The loop
        // runs over the codes array's length and uses the same index in the names array.
        log.info("查询icd对照" + icdCodes + icdNames);
        for (int i = 0; i < icdCodes.length; i++) {
            Icd10CompareEntity medicalIcd = icd10CompareMapper.getByIcdCode(icdCodes[i]);
            log.info("查询icd对照:{}" + JSONObject.toJSONString(medicalIcd));
            icdCodes[i] = medicalIcd.getMedicalCode();
            icdNames[i] = medicalIcd.getMedicalName();
        }
    }

    // 电子处方上传
    private BaseResponse pushPrescriptionNew(MedicalMoveMainVO medicalMoveMainVO) {
        // Runs the upload chain. Each failed step sets status "0" with an error text on the
        // pre-built record, inserts it and returns, so a failed attempt leaves exactly one row
        // with errInfo.
        log.info("=======进入省中心推送处方data：{}", JSONObject.toJSONString(medicalMoveMainVO));

        // The record is created before any remote call with a fresh UUID and the main id, so every
        // branch below, including the catch, has a row to insert.
        MedicalPresInfoEntity medicalPresInfoEntity = new MedicalPresInfoEntity();
        medicalPresInfoEntity.setxId(UUIDUtils.getUUID());
        medicalPresInfoEntity.setMainId(medicalMoveMainVO.getDrugMainEntity().getxId());
        try {
            DrugMainEntityPushVO drugMainEntity = medicalMoveMainVO.getDrugMainEntity();
            DrugExtendEntityPushVO drugExtendEntity = medicalMoveMainVO.getDrugExtendEntity();

            // The order detail is fetched from the net-inquiry node by order id. Its data is
            // re-serialized to JSON and reparsed, and its insuSettlement field is parsed again to
            // get the settlement values (visit id, person number, insured area).
            String url = nodeConfig.getNetInquiry() + "/order/getOrderDetail?orderId=" + medicalMoveMainVO.getMosOutpatientMainRelEntity().getOrderId();
            String orderResult = HttpUtils.get(url);
            BaseResponse baseResponse = JSONObject.parseObject(orderResult, BaseResponse.class);
            if (!baseResponse.isSuccess()) {
                medicalPresInfoEntity.setRxStasCodg("0");
                medicalPresInfoEntity.setRxStasName("无效");
                medicalPresInfoEntity.setErrInfo("查询复诊订单信息失败");
                medicalPresInfoMapper.insertMedicalPresInfo(medicalPresInfoEntity);
                return BaseResponse.error("查询复诊订单信息失败");
            }
            JSONObject orderJson = JSONObject.parseObject(JSONObject.toJSONString(baseResponse.getData()), JSONObject.class);
            JSONObject insuSettlement = JSONObject.parseObject(orderJson.getString("insuSettlement"), JSONObject.class);

            // 预校验
            BaseResponse<UploadChkResponse> uploadChkResponseBaseResponse = chkUpload(medicalMoveMainVO, insuSettlement);
            if (!uploadChkResponseBaseResponse.isSuccess() || Objects.isNull(uploadChkResponseBaseResponse.getData())) {
                // 预校验失败
                log.info("上传处方预校验失败：{}",JSONObject.toJSONString(uploadChkResponseBaseResponse));
                medicalPresInfoEntity.setRxStasCodg("0");
                medicalPresInfoEntity.setRxStasName("无效");
                medicalPresInfoEntity.setErrInfo(uploadChkResponseBaseResponse.getMsg());
                medicalPresInfoMapper.insertMedicalPresInfo(medicalPresInfoEntity);
                // A failed pre-check response is returned as is, keeping the platform's message
                // for the caller.
                return uploadChkResponseBaseResponse;
            }
            UploadChkResponse uploadChkResult = uploadChkResponseBaseResponse.getData();
            // 上传处方 签章
            FileUpldRequest fileUpldRequest = new FileUpldRequest();
            fileUpldRequest.setRxTraceCode(uploadChkResult.getRxTraceCode());
            fileUpldRequest.setHiRxno(uploadChkResult.getHiRxno());
            fileUpldRequest.setMdtrtId(insuSettlement.getString("mdtrtId"));

            fileUpldRequest.setPatnName(drugMainEntity.getPatientName());
            fileUpldRequest.setPsnCertType("01");
            fileUpldRequest.setCertno(drugMainEntity.getPatientCredNo());
            fileUpldRequest.setFixmedinsName(FIXMEDINS_NAME);
            fileUpldRequest.setFixmedinsCode(FIXMEDINS_CODE);
            // 通过医生编码查询医保编码
            BaseResponse<DoctorYbResVO> doctorYbResponse = getDoctorYbinfo(drugMainEntity.getPresDoctorCode(), 0);
            // The prescribing doctor's insurance code is resolved again here for the upload. It
            // will usually be a Redis hit from the pre-check.
            if (!doctorYbResponse.isSuccess()) {
                medicalPresInfoEntity.setRxStasCodg("0");
                medicalPresInfoEntity.setRxStasName("无效");
                medicalPresInfoEntity.setErrInfo("查询开方医生医保编码失败");
                medicalPresInfoMapper.insertMedicalPresInfo(medicalPresInfoEntity);
                return BaseResponse.error("查询开方医生医保编码失败！");
            }
            // 开方医生编码
            fileUpldRequest.setDrCode(doctorYbResponse.getData().getYbCode());

            // 开方医师姓名
            fileUpldRequest.setPrscDrName(drugMainEntity.getPresDoctorName());
            // The verifier code on the extension record is the reviewing pharmacist's doctor id.
            // It is parsed with Integer.valueOf, so a non-numeric value throws into the catch
            // branch.
            log.info("查询药师信息：doctroId：{}", drugExtendEntity.getVerifierCode());
            // 通过医生id 查询医生信息
            BaseDTO baseDTO = new BaseDTO();
            baseDTO.setId(Integer.valueOf(drugExtendEntity.getVerifierCode()));
            // This lookup supplies the pharmacist's name, profession, profession code, credential
            // number and certificate number used further down.
            BaseResponse<DoctorUserInfoVO> doctorInfo = doctorApiClient.queryDoctorUserInfo(baseDTO);
            log.info("查询医生服务找到对应药师信息:{}", JSONObject.toJSONString(doctorInfo));
            if (!doctorInfo.isSuccess() || null == doctorInfo || doctorInfo.getData() == null) {
                medicalPresInfoEntity.setRxStasCodg("0");
                medicalPresInfoEntity.setRxStasName("无效");
                medicalPresInfoEntity.setErrInfo("查询药师信息失败");
                medicalPresInfoMapper.insertMedicalPresInfo(medicalPresInfoEntity);
                return BaseResponse.error("查询药师信息失败！");
            }

            // 审核药师科室编号
            fileUpldRequest.setPharDeptCode("2080000");

            //审核药师科室名称
            fileUpldRequest.setPharDeptName("药学部");
            //查询药师his医生信息
            QueryPersonnelInfoReq queryPersonnelInfoReq = new QueryPersonnelInfoReq();
            // The same pharmacist id is mapped to a HIS employee code, and the insurance code is
            // looked up with that employee code, the same path getDoctorYbinfo takes when isId is
            // 1.
            queryPersonnelInfoReq.setDoctorId(drugExtendEntity.getVerifierCode());
            BaseResponse<PersonnelInfo> emplDoctorInfo = doctorApiClient.queryPersonnelInfo(queryPersonnelInfoReq);
            log.info("查询医生服务找到对应his医生信息:{}", JSONObject.toJSONString(doctorInfo));
            if (null == emplDoctorInfo || emplDoctorInfo.getData() == null) {
                medicalPresInfoEntity.setRxStasCodg("0");
                medicalPresInfoEntity.setRxStasName("无效");
                medicalPresInfoEntity.setErrInfo("查询医生服务找到对应his医生信息失败");
                medicalPresInfoMapper.insertMedicalPresInfo(medicalPresInfoEntity);
                return BaseResponse.error("查询医生出错");
            }
            String emplCode = emplDoctorInfo.getData().getEmplCode();
            BaseResponse<DoctorYbResVO> verDoctorYbResponse = getDoctorYbinfo(emplCode, 0);
            if (!verDoctorYbResponse.isSuccess()) {
                medicalPresInfoEntity.setRxStasCodg("0");
                medicalPresInfoEntity.setRxStasName("无效");
                medicalPresInfoEntity.setErrInfo("查询审方医生医保编码失败");
                medicalPresInfoMapper.insertMedicalPresInfo(medicalPresInfoEntity);
                return BaseResponse.error("查询审方医生医保编码失败！");
            }
            // 审核药师职称名称
            fileUpldRequest.setPharProfttlName(doctorInfo.getData().getProfession());
            // 审核药师职称代码
            fileUpldRequest.setPharProfttlCodg(doctorInfo.getData().getProfessionCode());

            // 审核药师编号
            fileUpldRequest.setPharCode(verDoctorYbResponse.getData().getYbCode());

            // Pharmacist name, certificate type, credential and certificate numbers all come from
            // the user-info lookup; the review time comes from the extension record.
            fileUpldRequest.setPharName(doctorInfo.getData().getName());
            // 审核药师证件类型	string	3	是	参照《证件类型代码表》
            fileUpldRequest.setPharCertType("01");

            // 审核药师证件号码

            fileUpldRequest.setPharCertno(doctorInfo.getData().getCredNo());
            // 药师资格证号码
            fileUpldRequest.setPharPracCertNo(doctorInfo.getData().getDoctorCertCode());
            // 处方审核时间
            fileUpldRequest.setPharChkTime(DateUtils.formatDateTime(drugExtendEntity.getVerifyTime()));

            // Serialized before rxFile, signDigest and organCode are set, so the signed original
            // content contains none of those three fields. Moving this line below them would
            // change what gets signed.
            String uploadPrescStr = JSONObject.toJSONString(fileUpldRequest);

            //获取医保签名
            BaseResponse<FixmedinsSignResponse> fixmedinsSign = fixmedinsSign(medicalMoveMainVO, uploadPrescStr);
            if (!fixmedinsSign.isSuccess() || Objects.isNull(fixmedinsSign.getData())) {
                log.info("==医保电子处方签名失败=====");
                medicalPresInfoEntity.setRxStasCodg("0");
                medicalPresInfoEntity.setRxStasName("无效");
                medicalPresInfoEntity.setErrInfo("医保电子处方签名失败" + fixmedinsSign.getMsg());
                medicalPresInfoMapper.insertMedicalPresInfo(medicalPresInfoEntity);
                return fixmedinsSign;
            }


            FixmedinsSignResponse fixmedinsSignData = fixmedinsSign.getData();


            // The signed file and signature digest returned by the platform are copied into the
            // request that goes to the upload endpoint.
            fileUpldRequest.setRxFile(fixmedinsSignData.getRxFile());

            fileUpldRequest.setSignDigest(fixmedinsSignData.getSignDigest());

            // The upload sets its organ code from the class constant, whereas the pre-check and
            // signature use the main record's organ id; this value selects which configuration row
            // the upload uses.
            fileUpldRequest.setOrganCode(ORGANCODE);

            log.info("==========电子处方电子处方上传：,data：{}", JSONObject.toJSONString(fileUpldRequest));
            BaseResponse<FileUpldResponse> fileUpldResponseBaseResponse = prescriptionFileUpldNew(fileUpldRequest);
            log.info("==========电子处方电子处方上传返回结果：data：{}", fileUpldResponseBaseResponse);
            // On success the stored row collects the pre-check numbers, the platform's upload
            // status, the signature values and the PDF address before it is inserted.
            if (!fileUpldResponseBaseResponse.isSuccess() || Objects.isNull(fileUpldResponseBaseResponse)) {
                log.info("=====电子处方电子处方上传失败！=====");
                medicalPresInfoEntity.setRxStasCodg("0");
                medicalPresInfoEntity.setRxStasName("无效");
                medicalPresInfoEntity.setErrInfo("电子处方电子处方上传" + fileUpldResponseBaseResponse.getMsg());
                medicalPresInfoMapper.insertMedicalPresInfo(medicalPresInfoEntity);
                return BaseResponse.error(fileUpldResponseBaseResponse.getMsg());
            }


            // 医保处方流水号
            medicalPresInfoEntity.setHiRxno(uploadChkResponseBaseResponse.getData().getHiRxno());
            // 处方追溯码
            medicalPresInfoEntity.setRxTraceCode(uploadChkResponseBaseResponse.getData().getRxTraceCode());
            // 处方上传状态代码
            medicalPresInfoEntity.setRxStasCodg(fileUpldResponseBaseResponse.getData().getRxStasCodg());
            // 处方上传状态名称
            medicalPresInfoEntity.setRxStasName(fileUpldResponseBaseResponse.getData().getRxStasName());
            // 医院电子签名后的电子处方
            medicalPresInfoEntity.setRxFile(fixmedinsSignData.getRxFile());
            // 医院数字签名证书主题
            medicalPresInfoEntity.setSignCertDn(fixmedinsSign.getData().getSignCertDn());
            // 医院数字签名证书序列号
            medicalPresInfoEntity.setSignCertSn(fixmedinsSign.getData().getSignCertSn());
            // 医院数字签名值
            medicalPresInfoEntity.setSignDigest(fixmedinsSign.getData().getSignDigest());
            // pdf文件路径
            medicalPresInfoEntity.setPdfAddress(fixmedinsSign.getData().getPdfAddress());
            //开方医生编码
            medicalPresInfoEntity.setDrCode(doctorYbResponse.getData().getYbCode());
            // 开方医生姓名
            medicalPresInfoEntity.setDrName(drugMainEntity.getPresDoctorName());
            // 通过医生id 查询医生信息
            DoctorEntityInfoVO doctorVo = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(drugMainEntity.getPresDoctorId()));
            // The prescribing doctor's credential number is fetched by id once more so the stored
            // row records it along with the doctor code and name.
            medicalPresInfoEntity.setDrCertno(doctorVo.getCredNo());
            medicalPresInfoMapper.insertMedicalPresInfo(medicalPresInfoEntity);


        } catch (Exception e) {
            // Any exception in the chain, including a PDF BusinessException, parse errors and
            // failed id parsing, is recorded with its message and returned as an error, never
            // rethrown.
            e.printStackTrace();
            log.error("===处方上传失败===" + e.getMessage());
            medicalPresInfoEntity.setRxStasCodg("0");
            medicalPresInfoEntity.setRxStasName("无效");
            medicalPresInfoEntity.setErrInfo("上传失败,系统异常！" + e.getMessage());
            medicalPresInfoMapper.insertMedicalPresInfo(medicalPresInfoEntity);
            return BaseResponse.error("上传失败,系统异常！" + e.getMessage());

        }
        // Reached only after the success row has been inserted.
        return BaseResponse.success("上传成功");
    }

    /**
     * Resolves a doctor's insurance info. With isId 1 the argument is a doctor id that is first
     * translated to a HIS employee code; any other value uses it directly as the code. Results are
     * cached per code in Redis.
     */
    @Override
    public BaseResponse<DoctorYbResVO> getDoctorYbinfo(String doctorCode, Integer isId) {

        if (1 == isId) {
            QueryPersonnelInfoReq queryPersonnelInfoReq = new QueryPersonnelInfoReq();
            queryPersonnelInfoReq.setDoctorId(doctorCode);
            //查询医生信息
            BaseResponse<PersonnelInfo> emplDoctorInfo = doctorApiClient.queryPersonnelInfo(queryPersonnelInfoReq);
            log.info("查询医生服务找到对应his医生信息:{}", JSONObject.toJSONString(emplDoctorInfo));
            if (null == emplDoctorInfo || emplDoctorInfo.getData() == null) {
                return BaseResponse.error("查询失败");
            }
            String emplCode = emplDoctorInfo.getData().getEmplCode();
            doctorCode = emplCode;
        }
        // The cache key uses the final code, so an id and its employee code share one entry once
        // translated.
        Object cacheInfo = redisUtil.get("yb_info" + doctorCode);
        if (!Objects.isNull(cacheInfo)) {
            // The cached object is turned back into a DoctorYbResVO by serializing it to JSON and
            // parsing it.
            DoctorYbResVO doctorYbResVO = JSONObject.parseObject(JSONObject.toJSONString(cacheInfo), DoctorYbResVO.class);
            return BaseResponse.success(doctorYbResVO);
        }
        JSONObject param = new JSONObject();
        param.put("doctorCode", doctorCode);
        String result = null;
        // Exceptions from the POST are printed and not rethrown; the parse below then works on
        // whatever result holds.
        try {
            String url = nodeConfig.getSdyPayCenter() + "/doctor/getDoctorYbInfo";
            result = HttpUtils.post(url, JSON.toJSONString(param));
        } catch (Exception e) {
            e.printStackTrace();
        }
        log.info("查询医生医保信息==>{}", result);
        FrontResponse<DoctorYbResVO> frontResponse = JSON.parseObject(result, new TypeReference<FrontResponse<DoctorYbResVO>>() {
        });
        // This service answers "1" on success, unlike the platform wrappers that test for "0".
        if (!"1".equals(frontResponse.getCode())) {
            return BaseResponse.error(frontResponse.getMessage());
        }
        // Only successful bodies are cached, for 7 * 60 * 60 = 25200 units; the config cache's
        // three-day comment shows the unit is seconds, giving seven hours.
        redisUtil.set("yb_info" + doctorCode, frontResponse.getBody(), 7 * 60 * 60l);
        return BaseResponse.success(frontResponse.getBody());
    }


    /**
     * 生成处方笺pdf并获取其url
     *
     * @param medicalMoveMainVO 处方推送信息
     * @return 处方pdfurl
     */
    private String genLocalPrescPdf(MedicalMoveMainVO medicalMoveMainVO) {
        // Renders one prescription sheet from the push object through a FreeMarker template,
        // stores it, and returns the first stored path; any render failure throws.
        log.info("=======>生成上传省中台处方笺pdf - 参数 - {}", JSONObject.toJSONString(medicalMoveMainVO));
        /* 1、处方信息 */
        DrugPrescriptionEntityPushVO drugPrescriptionEntity = medicalMoveMainVO.getDrugPrescriptionEntity();
        DiagnosticEntityPushVO diagnosticEntity = medicalMoveMainVO.getDiagnosticEntity();
        DrugMainEntityPushVO drugMainEntity = medicalMoveMainVO.getDrugMainEntity();
        List<DrugDetailEntityPushVO> drugDetailEntity = medicalMoveMainVO.getDrugDetailEntity();
        DrugExtendEntityPushVO drugExtendEntity = medicalMoveMainVO.getDrugExtendEntity();
        List<PresInfoDTO> list = new ArrayList<>();
        PresInfoDTO dto = new PresInfoDTO();
        // The patient number printed is the outpatient order id, and payment type is fixed to the
        // insurance label.
        dto.setPatientNo(medicalMoveMainVO.getMosOutpatientMainRelEntity().getOrderId());
        dto.setMoneyType("医保");
        // The diagnosis here is the hospital ICD name text. chkUpload rewrites only the arrays it
        // split, so the entity value stays unmapped for the PDF.
        dto.setDiagnostic(diagnosticEntity.getIcdName());
        dto.setPresCode(drugPrescriptionEntity.getxId());

        dto.setpAge(drugMainEntity.getPatientAge());
        // Sex on the sheet is derived from the ID card through IdCardUtil ("M" gives "1", anything
        // else "2"), not from the stored gender that the pre-check uses.
        dto.setpSex("M".equals(IdCardUtil.getGenderByIdCard(drugMainEntity.getPatientCredNo())) ? "1" : "2");
        dto.setpName(drugMainEntity.getPatientName());
        dto.setCreateTime(drugMainEntity.getxCreateTime());
        dto.setPresDeptName(medicalMoveMainVO.getDrugMainEntity().getPresDeptName());
        // Both the prescription code and the main id on the sheet are set to the prescription
        // record id.
        dto.setMainId(drugPrescriptionEntity.getxId());
        List<DrugDetailPdfVO> drugInfos = new ArrayList<>();
        drugDetailEntity.forEach(drug -> {
            DrugDetailPdfVO drugDetailPdfVO = new DrugDetailPdfVO();
            drugDetailPdfVO.setDrugName(drug.getDrugName());
            drugDetailPdfVO.setDrugSpec(drug.getDrugSpec());
            // Only the amount is zero-stripped; single dose is passed as its raw value.
            drugDetailPdfVO.setAmount(subZeroAndDot(String.valueOf(drug.getAmount())));
            drugDetailPdfVO.setMinBillPackingUnit(drug.getMinBillPackingUnit());
            drugDetailPdfVO.setWholePackingUnit(drug.getWholePackingUnit());
            drugDetailPdfVO.setUsageDesc(drug.getUsageDesc());
            drugDetailPdfVO.setSingleDose(drug.getSingleDose());
            drugDetailPdfVO.setMeasureUnit(drug.getMeasureUnit());
            drugDetailPdfVO.setFrequencyDesc(drug.getFrequencyDesc());
            drugInfos.add(drugDetailPdfVO);
        });
        dto.setDrugInfos(drugInfos);
        dto.setDoctorSign(drugMainEntity.getDoctorSign());
        dto.setVerifySign(drugExtendEntity.getVerifySign());
        list.add(dto);
        log.info("=======>生成pdf - 处方详情 - list:{}", JsonUtil.convertObject(list));

        // A new FreeMarker configuration is built on every call and set on the shared pdfConfig
        // bean, so the upload holds that bean while it renders.
        synchronized (pdfConfig) {
            // The configuration is built fresh and given a string loader holding a single template
            // registered under "prescTemplate".
            Configuration configuration = new Configuration(Configuration.VERSION_2_3_25);
            // 创建一个模板加载器
            StringTemplateLoader stringLoader = new StringTemplateLoader();
            String templateContent = "";
            // 模板内容，内容+样式
            templateContent = PrescPdf.getZryhTemplateName(pdfConfig.getBasePath(), "sdy-fz-caseTemplate-new17.html");
            // 将模板添加到模板加载器中
            stringLoader.putTemplate("prescTemplate", templateContent);
            configuration.setTemplateLoader(stringLoader);

            pdfConfig.setConfiguration(configuration);

            PrescPdf prescPdf = new PrescPdf(list, pdfConfig, PDF_OSS_HOST,
                    "https://cdn.vendor.example/yyy/prescription/template/pdfjs/web/viewer.html?file=https://cdn.vendor.example/yyy/prescription/pdf/");
            boolean pdfSuccess = prescPdf.toPdf("");
            // 判断生成PDF是否成功
            if (!pdfSuccess) {
                throw new BusinessException("生成pdf并发送至oss失败");
            }
            log.info("生成pdf成功地址：{}", prescPdf.getPdfPath());
            List<PrescPdfPath> pdfPath = prescPdf.getPdfPath();
            // Only the first generated path is returned, matching the single DTO placed in the
            // list.
            return pdfPath.get(0).getOssPath();
        }
    }

    /**
     * Generates the PDF before building the request because its URL is both downloaded for signing
     * and handed back to the caller. The original value is the UTF-8 bytes of the upload JSON,
     * Base64-encoded.
     */
    private BaseResponse<FixmedinsSignResponse> fixmedinsSign(MedicalMoveMainVO medicalMoveMainVO, String uploadPrescStr) throws Exception {
        DrugMainEntityPushVO drugMainEntity = medicalMoveMainVO.getDrugMainEntity();
        String pdfAddress = genLocalPrescPdf(medicalMoveMainVO);
        FixmedinsSignRequest fixmedinsSignRequest = new FixmedinsSignRequest();
        //定点医药机构编号
        fixmedinsSignRequest.setFixmedinsCode(FIXMEDINS_CODE);
        // 上传处方体Base64编码
        fixmedinsSignRequest.setOriginalValue(Base64Util.encodeBase64(uploadPrescStr.getBytes(StandardCharsets.UTF_8)));
        // 默认pdf签章
        byte[] imageFromNetByUrl = com.tormeria.medicalcloud.utils.Base64Util.getImageFromNetByUrl(pdfAddress);
        String prescriptionBase64 = com.tormeria.medicalcloud.utils.Base64Util.encodeBase64(imageFromNetByUrl);

        fixmedinsSignRequest.setOriginalRxFile(prescriptionBase64);

        // The main record's organ id selects the configuration row for the signing call.
        fixmedinsSignRequest.setOrganCode(drugMainEntity.getOrganId());

        BaseResponse<FixmedinsSignResponse> fixmedinsSignResponseBaseResponse = prescriptionFixmedinsSignNew(fixmedinsSignRequest);
        log.info("==========省中心电子处方电子处方医保签名返回结果：data：{}", fixmedinsSignResponseBaseResponse);

        if (!fixmedinsSignResponseBaseResponse.isSuccess() || Objects.isNull(fixmedinsSignResponseBaseResponse)) {
            return BaseResponse.error("电子处方电子处方医保签名失败！");
        }
        // The PDF address is attached to the response data so pushPrescriptionNew can store it on
        // the result row.
        fixmedinsSignResponseBaseResponse.getData().setPdfAddress(pdfAddress);
        log.info("重新生成新处方笺" + pdfAddress);
        return BaseResponse.success(fixmedinsSignResponseBaseResponse.getData());


    }

    /**
     * Pre-check through the base URL property, using commitPrescriptionInfo with service name
     * "rx.uploadChk"; the platform's "0" becomes success with its data, any other code an error
     * carrying the platform message.
     */
    @Override
    public BaseResponse<UploadChkResponse> prescriptionUploadChk(UploadChkRequest uploadChkRequest) {

        BaseResponse<YbPrescriptionConfigEntity> ybConfigResponse = getYbPrescriptionConfigEntity(uploadChkRequest.getOrganCode());
        // Any code other than "0" (the success code) is a configuration failure. The remote
        // prescription service also answers "0" on success.
        if (!ybConfigResponse.getCode().equals("0")) {
            return BaseResponse.error("获取电子处方配置信息失败");
        }
        //远程请求
        String params = JSONObject.toJSONString(uploadChkRequest);
        // Endpoint path appended to the property-based URL; the "New" variant builds its URL from
        // the configuration row instead.
        String url = PRESCRIPTION_TEST_URL + "/fixmedins/uploadChk";
        log.info("======电子处方上传预校验url:{},data:{}", url, params);

        BasePrescriptionResponse<UploadChkResponse> basePrescriptionResponse = ybCommitUtil.commitPrescriptionInfo(ybConfigResponse.getData(), "rx.uploadChk", params, UploadChkResponse.class,
                url);
        if ("0".equals(basePrescriptionResponse.getCode())) {
            return BaseResponse.success(basePrescriptionResponse.getData());
        }
        return BaseResponse.error(basePrescriptionResponse.getMessage());
    }

    /**
     * Signature request through the base URL property with service name "rx.rxFixmedinsSign",
     * using the same configuration check and code mapping as the other wrappers.
     */
    @Override
    public BaseResponse<FixmedinsSignResponse> prescriptionFixmedinsSign(FixmedinsSignRequest fixmedinsSignRequest) {
        BaseResponse<YbPrescriptionConfigEntity> ybConfigResponse = getYbPrescriptionConfigEntity(fixmedinsSignRequest.getOrganCode());
        if (!ybConfigResponse.getCode().equals("0")) {
            return BaseResponse.error("获取电子处方配置信息失败");
        }
        //远程请求
        String params = JSONObject.toJSONString(fixmedinsSignRequest);
        String url = PRESCRIPTION_TEST_URL + "/fixmedins/rxFixmedinsSign";
        log.info("==========电子处方医保电子签名url:{},data:{}", url, params);
        BasePrescriptionResponse<FixmedinsSignResponse> basePrescriptionResponse =
                ybCommitUtil.commitPrescriptionInfo(ybConfigResponse.getData(), "rx.rxFixmedinsSign", params, FixmedinsSignResponse.class,
                        url);
        if ("0".equals(basePrescriptionResponse.getCode())) {
            return BaseResponse.success(basePrescriptionResponse.getData());
        }
        return BaseResponse.error(basePrescriptionResponse.getMessage());
    }

    /**
     * File upload through the base URL property with service name "rx.fileUpld"; the organ code on
     * the request selects the configuration row.
     */
    @Override
    public BaseResponse<FileUpldResponse> prescriptionFileUpld(FileUpldRequest fileUpldRequest) {
        BaseResponse<YbPrescriptionConfigEntity> ybConfigResponse = getYbPrescriptionConfigEntity(fileUpldRequest.getOrganCode());
        if (!ybConfigResponse.getCode().equals("0")) {
            return BaseResponse.error("获取电子处方配置信息失败");
        }

        //远程请求
        String params = JSONObject.toJSONString(fileUpldRequest);
        String url = PRESCRIPTION_TEST_URL + "/fixmedins/rxFileUpld";
        log.info("==========电子处方上传url:{},data:{}", url, params);

        BasePrescriptionResponse<FileUpldResponse> basePrescriptionResponse =
                ybCommitUtil.commitPrescriptionInfo(ybConfigResponse.getData(), "rx.fileUpld", params, FileUpldResponse.class, url);
        if ("0".equals(basePrescriptionResponse.getCode())) {
            return BaseResponse.success(basePrescriptionResponse.getData());
        }
        return BaseResponse.error(basePrescriptionResponse.getMessage());
    }

    /**
     * Stock query through the base URL property; its path differs from the other wrappers in this
     * group by an extra management prefix.
     */
    @Override
    public BaseResponse<RxSetlStockQueryResponse> rxSetlStockQuery(RxSetlStockQueryRequest rxSetlStockQueryRequest) {

        BaseResponse<YbPrescriptionConfigEntity> ybConfigResponse = getYbPrescriptionConfigEntity(rxSetlStockQueryRequest.getOrganCode());
        if (!ybConfigResponse.getCode().equals("0")) {
            return BaseResponse.error("获取电子处方配置信息失败");
        }

        //远程请求
        String params = JSONObject.toJSONString(rxSetlStockQueryRequest);
        String url = PRESCRIPTION_TEST_URL + "/pcs-manage/pcs/fixmedins/rxSetlStockQuery";
        log.info("==========库存校验接口url:{},data:{}", url, params);
        BasePrescriptionResponse<RxSetlStockQueryResponse> basePrescriptionResponse =
                ybCommitUtil.commitPrescriptionInfo(ybConfigResponse.getData(), "rx.rxSetlStockQuery", params, RxSetlStockQueryResponse.class,
                        url);

        if ("0".equals(basePrescriptionResponse.getCode())) {
            return BaseResponse.success(basePrescriptionResponse.getData());
        }
        return BaseResponse.error(basePrescriptionResponse.getMessage());
    }

    /**
     * Prescription undo through the base URL property with service name "rx.undo".
     */
    @Override
    public BaseResponse<RxUndoResponse> rxUndo(RxUodoRequest rxUodoRequest) {
        BaseResponse<YbPrescriptionConfigEntity> ybConfigResponse = getYbPrescriptionConfigEntity(rxUodoRequest.getOrganCode());
        if (!ybConfigResponse.getCode().equals("0")) {
            return BaseResponse.error("获取电子处方配置信息失败");
        }
        //远程请求
        String params = JSONObject.toJSONString(rxUodoRequest);
        String url = PRESCRIPTION_TEST_URL + "/fixmedins/rxUndo";
        log.info("==========处方撤销接口url:{},data:{}", url, params);

        BasePrescriptionResponse<RxUndoResponse> basePrescriptionResponse =
                ybCommitUtil.commitPrescriptionInfo(ybConfigResponse.getData(), "rx.undo", params, RxUndoResponse.class,
                        url);

        if ("0".equals(basePrescriptionResponse.getCode())) {
            return BaseResponse.success(basePrescriptionResponse.getData());
        }
        return BaseResponse.error(basePrescriptionResponse.getMessage());
    }

    /**
     * Returns the configuration row for an organ code, from Redis when present, otherwise from the
     * organ_code column through selectOne. A missing row returns an error and is not cached, so
     * the next call queries again.
     */
    public BaseResponse<YbPrescriptionConfigEntity> getYbPrescriptionConfigEntity(String orgCode) {
        log.info("orgCode===={}", orgCode);
        Object config = redisUtil.get("yb_config" + orgCode);
        if (!Objects.isNull(config)) {
            return BaseResponse.success(JSONObject.parseObject(config.toString(), YbPrescriptionConfigEntity.class));
        }
        YbPrescriptionConfigEntity ybPrescriptionConfigEntity = ybPrescriptionConfigMapper.selectOne(new QueryWrapper<YbPrescriptionConfigEntity>().eq("organ_code", orgCode));
        if (Objects.isNull(ybPrescriptionConfigEntity)) {
            return BaseResponse.error("获取医保电子处方配置信息失败");
        }
        // 3天过期
        redisUtil.set("yb_config" + orgCode, JSONObject.toJSONString(ybPrescriptionConfigEntity), 3 * 24 * 60 * 60l);
        return BaseResponse.success(ybPrescriptionConfigEntity);
    }

    /**
     * Pre-check against the configuration row's own URL, using commitPrescInfo with service name
     * "fix_uploadChk"; pushPrescriptionNew uses this path rather than the property-based one.
     */
    @Override
    public BaseResponse<UploadChkResponse> prescriptionUploadChkNew(UploadChkRequest uploadChkRequest) {

        BaseResponse<YbPrescriptionConfigEntity> ybConfigResponse = getYbPrescriptionConfigEntity(uploadChkRequest.getOrganCode());
        if (!ybConfigResponse.getCode().equals("0")) {
            return BaseResponse.error("获取电子处方配置信息失败");
        }
        //远程请求
        String params = JSONObject.toJSONString(uploadChkRequest);
        String url = ybConfigResponse.getData().getYbUrl() + "/fixmedins/fixmedins/uploadChk";
        log.info("======电子处方上传预校验url:{},data:{}", url, params);

        BasePrescriptionResponse<UploadChkResponse> basePrescriptionResponse = ybCommitUtil.commitPrescInfo(ybConfigResponse.getData(), "fix_uploadChk", params, UploadChkResponse.class,
                url);
        if ("0".equals(basePrescriptionResponse.getCode())) {
            return BaseResponse.success(basePrescriptionResponse.getData());
        }
        return BaseResponse.error(basePrescriptionResponse.getMessage());
    }

    @Override
    public BaseResponse<FixmedinsSignResponse> prescriptionFixmedinsSignNew(FixmedinsSignRequest fixmedinsSignRequest) {
        BaseResponse<YbPrescriptionConfigEntity> ybConfigResponse = getYbPrescriptionConfigEntity(fixmedinsSignRequest.getOrganCode());
        if (!ybConfigResponse.getCode().equals("0")) {
            return BaseResponse.error("获取电子处方配置信息失败");
        }
        //远程请求
        String params = JSONObject.toJSONString(fixmedinsSignRequest);
        String url = ybConfigResponse.getData().getYbUrl() + "/fixmedins/fixmedins/rxFixmedinsSign";
        log.info("==========电子处方医保电子签名url:{},data:{}", url, params);
        BasePrescriptionResponse<FixmedinsSignResponse> basePrescriptionResponse =
                ybCommitUtil.commitPrescInfo(ybConfigResponse.getData(), "fix_rxFixmedinsSign", params, FixmedinsSignResponse.class,
                        url);
        if ("0".equals(basePrescriptionResponse.getCode())) {
            return BaseResponse.success(basePrescriptionResponse.getData());
        }
        return BaseResponse.error(basePrescriptionResponse.getMessage());
    }

    /**
     * Upload against the configuration row's URL with service name "fix_rxFileUpld"; the organ
     * code set on the request chooses the row.
     */
    @Override
    public BaseResponse<FileUpldResponse> prescriptionFileUpldNew(FileUpldRequest fileUpldRequest) {
        BaseResponse<YbPrescriptionConfigEntity> ybConfigResponse = getYbPrescriptionConfigEntity(fileUpldRequest.getOrganCode());
        if (!ybConfigResponse.getCode().equals("0")) {
            return BaseResponse.error("获取电子处方配置信息失败");
        }

        //远程请求
        String params = JSONObject.toJSONString(fileUpldRequest);
        String url = ybConfigResponse.getData().getYbUrl() + "/fixmedins/fixmedins/rxFileUpld";
        log.info("==========电子处方上传url:{},data:{}", url, params);

        BasePrescriptionResponse<FileUpldResponse> basePrescriptionResponse =
                ybCommitUtil.commitPrescInfo(ybConfigResponse.getData(), "fix_rxFileUpld", params, FileUpldResponse.class, url);
        if ("0".equals(basePrescriptionResponse.getCode())) {
            return BaseResponse.success(basePrescriptionResponse.getData());
        }
        return BaseResponse.error(basePrescriptionResponse.getMessage());
    }

    /**
     * Stock query against the configuration row's URL under a different path prefix, still sent
     * with service name "rx.rxSetlStockQuery".
     */
    @Override
    public BaseResponse<RxSetlStockQueryResponse> rxSetlStockQueryNew(RxSetlStockQueryRequest rxSetlStockQueryRequest) {

        BaseResponse<YbPrescriptionConfigEntity> ybConfigResponse = getYbPrescriptionConfigEntity(rxSetlStockQueryRequest.getOrganCode());
        if (!ybConfigResponse.getCode().equals("0")) {
            return BaseResponse.error("获取电子处方配置信息失败");
        }

        //远程请求
        String params = JSONObject.toJSONString(rxSetlStockQueryRequest);
        String url = ybConfigResponse.getData().getYbUrl() + "/indi/fixmedins/rxSetlStockQuery";
        log.info("==========库存校验接口url:{},data:{}", url, params);
        BasePrescriptionResponse<RxSetlStockQueryResponse> basePrescriptionResponse =
                ybCommitUtil.commitPrescInfo(ybConfigResponse.getData(), "rx.rxSetlStockQuery", params, RxSetlStockQueryResponse.class,
                        url);

        if ("0".equals(basePrescriptionResponse.getCode())) {
            return BaseResponse.success(basePrescriptionResponse.getData());
        }
        return BaseResponse.error(basePrescriptionResponse.getMessage());
    }

    @Override
    public BaseResponse<RxUndoResponse> rxUndoNew(RxUodoRequest rxUodoRequest) {
        BaseResponse<YbPrescriptionConfigEntity> ybConfigResponse = getYbPrescriptionConfigEntity(rxUodoRequest.getOrganCode());
        if (!ybConfigResponse.getCode().equals("0")) {
            return BaseResponse.error("获取电子处方配置信息失败");
        }
        //远程请求
        String params = JSONObject.toJSONString(rxUodoRequest);
        String url = ybConfigResponse.getData().getYbUrl() + "/fixmedins/rxUndo";
        log.info("==========处方撤销接口url:{},data:{}", url, params);

        BasePrescriptionResponse<RxUndoResponse> basePrescriptionResponse =
                ybCommitUtil.commitPrescInfo(ybConfigResponse.getData(), "fix_rxUndo", params, RxUndoResponse.class,
                        url);

        if ("0".equals(basePrescriptionResponse.getCode())) {
            return BaseResponse.success(basePrescriptionResponse.getData());
        }
        return BaseResponse.error(basePrescriptionResponse.getMessage());
    }

    /**
     * Queries the circulation drug list and, on success, marks local catalogue rows by insurance
     * code before returning the full data.
     */
    @Override
    public BaseResponse<JSONObject> queryCircDrugNew(QueryCircDrugRequest queryCircDrugRequest) {
        BaseResponse<YbPrescriptionConfigEntity> ybConfigResponse = getYbPrescriptionConfigEntity(queryCircDrugRequest.getOrganCode());
        if (!ybConfigResponse.getCode().equals("0")) {
            return BaseResponse.error("获取电子处方配置信息失败");
        }

        //远程请求
        String params = JSONObject.toJSONString(queryCircDrugRequest);
        String url = ybConfigResponse.getData().getYbUrl() + "/indi/fixmedins/queryCircDrug";
        log.info("==========查询药品目录接口url:{},data:{}", url, params);

        BasePrescriptionResponse<JSONObject> basePrescriptionResponse =
                ybCommitUtil.commitPrescInfo(ybConfigResponse.getData(), "fix_queryCircDrug", params, JSONObject.class, url);
        log.info("==========查询药品目录接口返回" + JSONObject.toJSONString(basePrescriptionResponse));

        if ("0".equals(basePrescriptionResponse.getCode())) {
            // The "list" entry of the response data is reparsed as JSON objects, and each
            // medListCodg is passed to updateByYbCode with "1", so every listed insurance code
            // updates its matching catalogue rows.
            List<JSONObject> ybDrugList = JSONArray.parseArray(JSONObject.toJSONString(basePrescriptionResponse.getData().get("list")), JSONObject.class);
            for (JSONObject ybDrug : ybDrugList) {
                drugItemMapper.updateByYbCode(ybDrug.getString("medListCodg"), "1");
            }
            return BaseResponse.success(basePrescriptionResponse.getData());
        }
        return BaseResponse.error(basePrescriptionResponse.getMessage());
    }


    // 如果有小数，去除多余0
    public String subZeroAndDot(String s) {
        // Runs only when a dot appears after the first character. The anchored pattern removes all
        // trailing zeros and then a trailing dot: "2.500" gives "2.5" and "3.00" gives "3". "100"
        // has no dot and stays "100", and ".50" stays unchanged because its dot is at index 0.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
            return s;
        }
        return s;
    }
}
