package com.tormeria.medicalcloud.service.impl;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.doctor.basedata.api.vo.DepartmentDetailVo;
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
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.common.enums.ProfessionEnum;
import com.tormeria.medicalcloud.common.third.PrescPdf;
import com.tormeria.medicalcloud.common.third.PrescPdfPath;
import com.tormeria.medicalcloud.config.PrescPdfConfig;
import com.tormeria.medicalcloud.entity.DoctorYbInfoEntrty;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.feign.IDeptApiClient;
import com.tormeria.medicalcloud.feign.IDoctorApiClient;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.mapper.DrugCompareMapper;
import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.mapper.HospitalConfigMapper;
import com.tormeria.medicalcloud.mapper.Icd10CompareMapper;
import com.tormeria.medicalcloud.mapper.MedicalInfoCompareMapper;
import com.tormeria.medicalcloud.mapper.MedicalPresInfoMapper;
import com.tormeria.medicalcloud.mapper.MosDrugItemYbMapper;
import com.tormeria.medicalcloud.mapper.PdfAddressMapper;
import com.tormeria.medicalcloud.mapper.VerifierCompareMapper;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugCompareEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugExtendEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemYbEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.HospitalConfigEntity;
import com.tormeria.medicalcloud.pojo.medicare.prescription.entity.Icd10CompareEntity;
import com.tormeria.medicalcloud.pojo.entity.MedicalInfoCompareEntity;
import com.tormeria.medicalcloud.pojo.medicare.prescription.entity.MedicalPresInfoEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.entity.PdfAddressEntity;
import com.tormeria.medicalcloud.pojo.entity.VerifierCompareEntity;
import com.tormeria.medicalcloud.pojo.vo.DrugDetailPdfVO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresInfoDTO;
import com.tormeria.medicalcloud.pojo.vo.medicarePrescription.ResultResponse;
import com.tormeria.medicalcloud.pojo.vo.medicarePrescription.YbMoveUploadInfoEntrty;
import com.tormeria.medicalcloud.pojo.vo.medicarePrescription.YbUserInfoEntrty;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.Diseinfo;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.FileUpldRequest;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.FixmedinsSignRequest;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.Mdtrtinfo;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.RxUodoRequest;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.Rxdrugdetail;
import com.tormeria.medicalcloud.pojo.medicare.prescription.request.UploadChkRequest;
import com.tormeria.medicalcloud.pojo.vo.medicarePrescription.response.FileUpldResponse;
import com.tormeria.medicalcloud.pojo.vo.medicarePrescription.response.FixmedinsSignResponse;
import com.tormeria.medicalcloud.pojo.vo.medicarePrescription.response.RxUndoResponse;
import com.tormeria.medicalcloud.pojo.vo.medicarePrescription.response.UploadChkResponse;
import com.tormeria.medicalcloud.pojo.vo.push.DiagnosticEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugDetailEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugExtendEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugMainEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugPrescriptionEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainVO;
import com.tormeria.medicalcloud.pojo.vo.push.MosOutpatientMainRelEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.webservice.presciption.DiseaseList;
import com.tormeria.medicalcloud.pojo.vo.webservice.presciption.HisDrugList;
import com.tormeria.medicalcloud.pojo.vo.webservice.presciption.Mdtrtinfos;
import com.tormeria.medicalcloud.pojo.vo.webservice.presciption.PrescBaseResponse;
import com.tormeria.medicalcloud.pojo.vo.webservice.presciption.PrescriptionReqVO;
import com.tormeria.medicalcloud.pojo.yb.PrescUploadDto;
import com.tormeria.medicalcloud.pojo.yb.YbMdtrtinfo;
import com.tormeria.medicalcloud.service.MedicarePrescriptionService;
import com.tormeria.medicalcloud.utils.BASE64DecodedMultipartFile;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.framework.utils.JsonUtil;
import com.tormeria.medicalcloud.utils.OSSClientUtil;
import com.tormeria.medicalcloud.utils.RedisUtil;
import com.tormeria.medicalcloud.utils.XmlUtil;

import freemarker.cache.StringTemplateLoader;
import freemarker.template.Configuration;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 医保处方上传
 */
@Service
public class MedicarePrescriptionServiceImpl implements MedicarePrescriptionService {

    private static final Logger log = LoggerFactory.getLogger(MedicarePrescriptionServiceImpl.class);

    /**
     * Used for two lookups: queryPersonnelInfo turns a platform doctor id into a HIS employee code
     * in getDoctorYbinfo, and queryDoctorUserInfo loads a pharmacist's credential number and name
     * from the verifier code in the push methods.
     */
    @Resource
    private IDoctorApiClient doctorApiClient;
    /**
     * Supplies the HIS front base address; both doctor insurance lookups append a fixed
     * getYbDoctorInfo path to getHis().
     */
    @Resource
    private NodeConfig nodeConfig;

    /**
     * Resolves a department by numeric id; callers first parse presDeptCode with Long.valueOf, so
     * a non-numeric code throws NumberFormatException before any remote call.
     */
    @Resource
    private IDeptApiClient departmentInfoApi;

    /**
     * Maps a pharmacist's credential number to a row whose title, verifier code and name fill the
     * pharmacist fields of the upload request. In the package path it can also match on name plus
     * hospital name.
     */
    @Resource
    private VerifierCompareMapper verifierCompareMapper;

    /**
     * Loads the drug item for each prescription detail by drugId; its names, units, spec, dosage
     * form and product code feed every Rxdrugdetail built by chkUpload and bmChkUpload.
     */
    @Resource
    private DrugItemMapper drugItemMapper;

    /**
     * Holds the product-code to insurance-code mapping read through getMedicalCompare; chkUpload
     * aborts the whole pre-check when a drug has no row.
     */
    @Resource
    private MedicalInfoCompareMapper medicalInfoCompareMapper;

    /**
     * Same mapper type as hospitalConfigMapper below; this reference is used only by the two PDF
     * builders, to check for the GNYFY configuration before reloading the template.
     */
    @Resource
    private HospitalConfigMapper configMapper;

    /**
     * Gives the OSS host and HTML path for appcode GNYFY; when it has no row the PDF builders
     * return an empty string instead of a URL.
     */
    @Resource
    private PdfAddressMapper pdfAddressMapper;

    /**
     * Shared by both PDF builders, which lock on it while they replace its FreeMarker
     * Configuration and render, so one render never sees another's template swap.
     */
    @Resource
    private PrescPdfConfig pdfConfig;

    /**
     * Fetches doctor details by numeric id; profession feeds the title fields and credNo the
     * certificate number stored for later revocation.
     */
    @Resource
    private DoctorRetmoteManage doctorRetmoteManage;

    /**
     * Runs the signing, file upload and database insert of uploadPresc off the request thread.
     */
    @Resource
    private ThreadPoolTaskExecutor threadPoolExecutor;

    /**
     * Caches each step's JSON; revokeHisPresc depends on the medicareChk_ entry written by
     * uploadPresc.
     */
    @Resource
    private RedisUtil redisUtil;

    /**
     * Translates HIS ICD codes into insurance diagnosis codes and names inside handleDiagnostic.
     */
    @Resource
    private Icd10CompareMapper icd10CompareMapper;

    /**
     * Inserts one row per upload and updates its status on revocation; revokePresc reads a row by
     * mainId before building the undo request.
     */
    @Resource
    private MedicalPresInfoMapper medicalPresInfoMapper;

    @Resource
    private HospitalConfigMapper hospitalConfigMapper;

    /**
     * Supplies medication type code and name by drug common code and hospital appCode in
     * bmChkUpload; a missing row falls back to code 9999.
     */
    @Resource
    private DrugCompareMapper drugCompareMapper;

    /**
     * Written by chkUpload from the settlement-upload query. pushPrescription and
     * pushPrescriptionNew read its mdtrtId for the upload request, so it holds data for whichever
     * prescription last ran chkUpload.
     */
    YbMoveUploadInfoEntrty  ybMoveUploadInfo ;

    /**
     * Written by chkUpload from the insured-person query; the push methods then read its
     * certificate type and number.
     */
    YbUserInfoEntrty ybUserInfoEntrty;

    /**
     * Set inside chkUpload's diagnosis loop from the diagnosing doctor's insurance record; only
     * that loop reads it.
     */
    DoctorYbInfoEntrty diagDoctorInfo;

    /**
     * Prescribing doctor's insurance code and name. chkUpload writes it, and both
     * MedicalMoveMainVO push methods read it for drCode, prscDrName and the stored row.
     */
    DoctorYbInfoEntrty doctorYbinfoData ;

    /**
     * Base address of the insurance platform. Paths such as prescription/uploadChkNew are appended
     * with no separator, so the configured value has to end with its own slash.
     */
    @Value("${medical.medicalUrl}")
    private  String     medicalUrl;

    public static  final String FIXMEDINS_CODE = "YOUR_FIXMEDINS_CODE";

    public static  final String FIXMEDINS_NAME = "示例市人民医院";

    public static final int ZERO = 0;

    /**
     * Optional insurance drug table; when its row for a product code has a minimum billing unit,
     * bmChkUpload sends that unit as drugDosunt.
     */
    @Resource
    private MosDrugItemYbMapper mosDrugItemYbMapper;

    /**
     * 查询医生医保登记
     * @param doctroId
     * @return
     */
    @Override
    public BaseResponse<DoctorYbInfoEntrty> getDoctorYbinfo(String doctroId){
        log.info("查询医生医保代码：doctroId：{}",doctroId);
        // The result takes two remote hops: this personnel query turns the platform doctor id into
        // a HIS employee code, and the HIS front call below turns that code into the insurance
        // registration.
        QueryPersonnelInfoReq queryPersonnelInfoReq = new QueryPersonnelInfoReq();
        queryPersonnelInfoReq.setDoctorId(doctroId);
        BaseResponse<PersonnelInfo> doctorInfo = doctorApiClient.queryPersonnelInfo(queryPersonnelInfoReq);
        log.info("查询医生服务找到对应his医生信息:{}", JSONObject.toJSONString(doctorInfo));
        // A null response or null data stops here, before getEmplCode would be read from it.
        if (null == doctorInfo || doctorInfo.getData() == null) {
            return BaseResponse.error("查询医生出错");
        }
        String doctroCode = doctorInfo.getData().getEmplCode();
        // Both initial objects are replaced by the parse below; they only give the variables a
        // starting value.
        FrontResponse<DoctorYbInfoEntrty> frontResponse=new FrontResponse<>();
        DoctorYbInfoEntrty doctorYbInfoEntrty=new DoctorYbInfoEntrty();
        Map<String,Object> map =new HashMap<>();
        map.put("doctorCode", doctroCode);
        // An empty deptCode means the HIS lookup is keyed on the doctor code alone.
        map.put("deptCode","");
        // Blocking POST with the JSON map as body; the fixed path is appended to
        // nodeConfig.getHis().
        String result = HttpRequest.post(nodeConfig.getHis() + "/hisfront-test/ybBusiness/getYbDoctorInfo").body(JSONObject.toJSONString(map)).execute().body();
        log.info("查询医生医保代码result:{}",result);
        // StringUtils.isEmpty covers both a null and a zero-length body.
        if (StringUtils.isEmpty(result)) {
            return BaseResponse.error("未查询到对应医生的医保代码");
        }
        // Passing DoctorYbInfoEntrty.class as the actual type argument lets fastjson fill the
        // generic body of FrontResponse as a DoctorYbInfoEntrty rather than a raw JSONObject.
        TypeReference<FrontResponse<DoctorYbInfoEntrty>> typeReference =new TypeReference<FrontResponse<DoctorYbInfoEntrty>>(DoctorYbInfoEntrty.class){};
        frontResponse= JSONObject.parseObject(result,typeReference.getType());
        // A code of "0" is treated as no registration found. Every other code falls through, and
        // the body is returned as data even when it is null.
        if(frontResponse.getCode().equals("0")) {
            return BaseResponse.error("未查询到医生医保登记信息");
        }
        doctorYbInfoEntrty=frontResponse.getBody();
        log.info("查询医生医保登记信息出参："+doctorYbInfoEntrty);
        return BaseResponse.success(doctorYbInfoEntrty);
    }



    /**
     * 撤销处方
     * @return
     */
    @Override
    public BaseResponse revokePresc(String mainId,String message) {
        //1、查询当前撤销处方信息
        MedicalPresInfoEntity  undoMedicalPresInfo  = medicalPresInfoMapper.selectMedicalPresInfo(mainId);
        // Without a stored upload row for mainId there is no hiRxno to revoke, so the platform is
        // never called.
        if(Objects.isNull(undoMedicalPresInfo)){
            return  BaseResponse.error("未查到有效的上传处方！");
        }

        // Same undo endpoint revokeHisPresc uses.
        String undoUrl = medicalUrl +"prescription/rxUndoNew";
        RxUodoRequest rxUodoRequest = new RxUodoRequest();
        rxUodoRequest.setHiRxno(undoMedicalPresInfo.getHiRxno());
        rxUodoRequest.setFixmedinsCode(FIXMEDINS_CODE);
        // Certificate type is fixed at "01", which bmChkUpload labels as resident ID card. The
        // number is the drCertno saved by pushPrescriptionNew or bmPushPrescriptionNew at upload
        // time.
        rxUodoRequest.setUndoDrCertType("01");
        rxUodoRequest.setUndoDrCertno(undoMedicalPresInfo.getDrCertno());
        rxUodoRequest.setUndoDrName(undoMedicalPresInfo.getDrName());
        rxUodoRequest.setDrCode(undoMedicalPresInfo.getDrCode());
        // Undo time is the current server time in yyyy-MM-dd HH:mm:ss form.
        rxUodoRequest.setUndoTime(DateUtils.getDate("yyyy-MM-dd HH:mm:ss"));
        rxUodoRequest.setUndoRea(message);
        log.info("==========省中心电子处方撤销：url：{},data：{}",undoUrl,JSONObject.toJSONString(rxUodoRequest));
        // The 450000 ms timeout lets this blocking call wait up to 450 seconds, seven and a half
        // minutes.
        String rxUndoResult = HttpUtil.post(undoUrl, JSONObject.toJSONString(rxUodoRequest), 450000);
        log.info("==========省中心电子处方撤销返回结果：data：{}",rxUndoResult);
        ResultResponse<RxUndoResponse> upldResponseResponse = JSONObject.parseObject(rxUndoResult, new TypeReference<ResultResponse<RxUndoResponse>> (){}.getType());
        // Revocation counts only when the response succeeds and its status code is "3"; a
        // successful call with any other status is reported as failure with the platform message.
        // The update writes only hiRxno, status code, status name and mainId.
        if(upldResponseResponse.isSuccess() && "3".equals(upldResponseResponse.getBody().getRxStasCodg())){
            MedicalPresInfoEntity medicalPresInfoEntity = new MedicalPresInfoEntity();
            medicalPresInfoEntity.setHiRxno(upldResponseResponse.getBody().getHiRxno());
            medicalPresInfoEntity.setRxStasCodg(upldResponseResponse.getBody().getRxStasCodg());
            medicalPresInfoEntity.setRxStasName(upldResponseResponse.getBody().getRxStasName());
            medicalPresInfoEntity.setMainId(mainId);
            medicalPresInfoMapper.updateMedicalPresInfo(medicalPresInfoEntity);
            return  BaseResponse.success("撤销成功！");
        }else{
            return  BaseResponse.error("撤销失败，"+upldResponseResponse.getMessage());
        }
    }

    /**
     * 预校验
     * @return
     */
    private   UploadChkRequest uplChk(PrescriptionReqVO prescriptionReqVO){
        // Builds the pre-check purely from fields HIS already supplied; unlike chkUpload, nothing
        // is looked up remotely or in mappers.
        UploadChkRequest uploadChkRequest = new UploadChkRequest();
        // Organ code is fixed at "360" on the HIS path, and hisFixmedinsSign sends the same value.
        uploadChkRequest.setOrganCode("360");
        uploadChkRequest.setMdtrtCertType(prescriptionReqVO.getMdtrtCertType());
        uploadChkRequest.setMdtrtCertNo(prescriptionReqVO.getMdtrtCertNo());
        // Business type "01" and prescription type "1" are fixed for every HIS prescription.
        uploadChkRequest.setBizTypeCode("01");
        uploadChkRequest.setHospRxno(prescriptionReqVO.getPresNo());
        uploadChkRequest.setRxTypeCode("1");
        uploadChkRequest.setPrscTime(prescriptionReqVO.getOpenTime());
        uploadChkRequest.setRxDrugCnt(prescriptionReqVO.getRxDrugCnt());
        uploadChkRequest.setValiDays(prescriptionReqVO.getValiDays());
        uploadChkRequest.setValiEndTime(prescriptionReqVO.getValiEndTime());
        uploadChkRequest.setRxCotnFlag(prescriptionReqVO.getRxCotnFlag());
        uploadChkRequest.setInsuPlcNo(prescriptionReqVO.getInsuPlcNo());

        //设置药品信息
        List<Rxdrugdetail> list  = new ArrayList<>();
        // One Rxdrugdetail per HIS drug, kept in list order; a null drug list throws before any
        // request is made.
        prescriptionReqVO.getDrugList().forEach(drug->{
            Rxdrugdetail rxdrugdetail = new Rxdrugdetail();
            rxdrugdetail.setMedListCodg(drug.getMedListCodg());
            rxdrugdetail.setFixmedinsHilistId(drug.getFixmedinsHilistId());
            rxdrugdetail.setRxItemTypeCode(drug.getRxItemTypeCode());
            rxdrugdetail.setDrugGenname(drug.getDrugGenname());
            rxdrugdetail.setDrugDosform(drug.getDrugDosform());
            // Spec is the drug spec plus single-dose unit, a slash, then the total-count unit. For
            // example, spec "0.25g" with units "tab" and "box" gives "0.25gtab/box".
            rxdrugdetail.setDrugSpec(drug.getDrugSpec()+drug.getSinDosunt()+"/"+drug.getDrugTotlcntEmp());
            rxdrugdetail.setMedcWayCodg(drug.getMedcWayCodg());
            rxdrugdetail.setMedcWayDscr(drug.getMedcWayDscr());
            rxdrugdetail.setMedcBegntime(drug.getMedcBegntime());
            rxdrugdetail.setMedcEndtime(drug.getMedcEndtime());
            rxdrugdetail.setMedcDays(drug.getMedcDays());
            // Counts pass through subZeroAndDot, so "2.000" is sent as "2" and "0.50" as "0.5".
            rxdrugdetail.setDrugCnt(subZeroAndDot(drug.getDrugCnt()));
            rxdrugdetail.setDrugDosunt(drug.getDrugDosunt());
            rxdrugdetail.setDrugTotlcnt(subZeroAndDot(drug.getDrugTotlcnt()));
            rxdrugdetail.setDrugTotlcntEmp(drug.getDrugTotlcntEmp());
            rxdrugdetail.setSinDoscnt(subZeroAndDot(drug.getSinDoscnt()));
            rxdrugdetail.setSinDosunt(drug.getSinDosunt());
            rxdrugdetail.setUsedFrquCodg(drug.getUsedFrquCodg());
            rxdrugdetail.setUsedFrquName(drug.getUsedFrquName());
            // Hospital approval flag is "0" on every line.
            rxdrugdetail.setHospApprFlag("0");
            list.add(rxdrugdetail);
        });
        log.info("====组装的处方信息Data：{}", JSONObject.toJSONString(list));
        uploadChkRequest.setRxdrugdetail(list);

        // Visit data mixes patient fields from the nested Mdtrtinfos with doctor, department and
        // institution fields from the top-level request.
        Mdtrtinfo  mdtrtinfo = new Mdtrtinfo();
        Mdtrtinfos hisMdtrtinfos  = prescriptionReqVO.getMdtrtinfos();
        mdtrtinfo.setDiseCodg(hisMdtrtinfos.getDiseCodg());
        mdtrtinfo.setDiseName(hisMdtrtinfos.getDiseName());
        mdtrtinfo.setFixmedinsName(prescriptionReqVO.getFixmedinsName());
        mdtrtinfo.setFixmedinsCode(prescriptionReqVO.getFixmedinsCode());
        mdtrtinfo.setMedType(hisMdtrtinfos.getMedType());
        mdtrtinfo.setIptOtpNo(hisMdtrtinfos.getIptOtpNo());
        mdtrtinfo.setMdtrtId(hisMdtrtinfos.getMdtrtId());
        // authNo sits on the request itself and is sent blank.
        uploadChkRequest.setAuthNo("");
        mdtrtinfo.setPsnNo(hisMdtrtinfos.getPsnNo());
        mdtrtinfo.setPatnName(hisMdtrtinfos.getPatnName());
        mdtrtinfo.setPsnCertType(hisMdtrtinfos.getPsnCertType());
        mdtrtinfo.setCertno(hisMdtrtinfos.getCertno());
        mdtrtinfo.setPatnAge(hisMdtrtinfos.getPatnAge());
        mdtrtinfo.setGend(hisMdtrtinfos.getGend());
        // The same department code and name fill both the prescribing department and the doctor's
        // department.
        mdtrtinfo.setPrscDeptCode(prescriptionReqVO.getDeptCode());
        mdtrtinfo.setPrscDeptName(prescriptionReqVO.getDeptName());
        mdtrtinfo.setDrCode(prescriptionReqVO.getDoctorCode());
        mdtrtinfo.setPrscDrName(prescriptionReqVO.getDoctorName());
        mdtrtinfo.setDrProfttlCodg(prescriptionReqVO.getDoctorTitleCode());
        mdtrtinfo.setDrProfttlName(prescriptionReqVO.getDoctorTitle());
        mdtrtinfo.setDrDeptCode(prescriptionReqVO.getDeptCode());
        mdtrtinfo.setDrDeptName(prescriptionReqVO.getDeptName());
        mdtrtinfo.setCaty(hisMdtrtinfos.getCaty());
        mdtrtinfo.setMdtrtTime(hisMdtrtinfos.getMdtrtTime());
        mdtrtinfo.setSpDiseFlag(hisMdtrtinfos.getSpDiseFlag());
        log.info("=====组装的就诊信息mdtrtinfos：{}", JSONObject.toJSONString(mdtrtinfo));
        uploadChkRequest.setMdtrtinfo(mdtrtinfo);

        List<Diseinfo>  diseinfos = new ArrayList<>();
        List<DiseaseList> diseaseList = prescriptionReqVO.getDiseaseList();
        diseaseList.forEach(disease->{
            // The entry flagged "1" becomes the main diagnosis. With several flagged entries the
            // last one wins, and with none the main-diagnosis fields stay unset.
            if("1".equals(disease.getMaindiagFlag())){
                mdtrtinfo.setMaindiagCode(disease.getDiagCode());
                mdtrtinfo.setMaindiagName(disease.getDiagName());
            }
            Diseinfo diseinfo = new Diseinfo();
            // copyProperties copies only properties whose names and types match between
            // DiseaseList and Diseinfo; the rest stay null.
            BeanUtils.copyProperties(disease,diseinfo);
            diseinfos.add(diseinfo);
        });
        uploadChkRequest.setDiseinfo(diseinfos);
        return  uploadChkRequest;
    }
    /**
     * his上传电子处方
     * @param prescriptionReqVO
     * @return
     */
    @Override
    public String uploadPresc(PrescriptionReqVO prescriptionReqVO) {
        // The raw request is cached first under prescriptionReqVO_ plus the HIS prescription
        // number, so it is kept even when the pre-check below fails.
        redisUtil.set("prescriptionReqVO_"+prescriptionReqVO.getPresNo(), JSONObject.toJSONString(prescriptionReqVO));
        Mdtrtinfos mdtrtinfos = prescriptionReqVO.getMdtrtinfos();
        //组装his处方-预校验
        UploadChkRequest uploadChkRequest = uplChk(prescriptionReqVO);
        String  chKUrl = medicalUrl + "prescription/uploadChkNew";

        //2.3预校验服务
        log.info("==========省中心电子处方预校验：url：{},data：{}",chKUrl,JSONObject.toJSONString(uploadChkRequest));
        // The pre-check runs on the caller's thread, and only its outcome decides the XML answer.
        String chkResult = HttpUtil.post(chKUrl, JSONObject.toJSONString(uploadChkRequest), 450000);
        log.info("==========省中心电子处方预校验返回结果：data：{}",chkResult);
        ResultResponse<UploadChkResponse> chkUploadResponse = JSONObject.parseObject(chkResult, new TypeReference<ResultResponse<UploadChkResponse>>(){}.getType());
        // On failure an XML error carrying the platform message is returned, and no background
        // work is queued.
        if(!chkUploadResponse.isSuccess() || Objects.isNull(chkUploadResponse.getBody())){
            log.error("推送处方预校验失败"+JSONObject.toJSONString(chkUploadResponse));
            PrescBaseResponse error = PrescBaseResponse.error(chkUploadResponse.getMessage());
            return  XmlUtil.convertToXml(error);
        }
        // revokeHisPresc reads this medicareChk_ entry to recover hiRxno when HIS sends none.
        redisUtil.set("medicareChk_"+prescriptionReqVO.getPresNo(), JSONObject.toJSONString(chkUploadResponse.getBody()));

        //处方上传
        UploadChkResponse uploadChkResult = chkUploadResponse.getBody();
        // The upload request is filled on the caller's thread with the pre-check's trace code and
        // hiRxno and with the HIS audit pharmacist fields. The task below only adds the signature
        // parts.
        FileUpldRequest fileUpldRequest =new FileUpldRequest();
        fileUpldRequest.setRxTraceCode(uploadChkResult.getRxTraceCode());
        fileUpldRequest.setHiRxno(uploadChkResult.getHiRxno());
        fileUpldRequest.setMdtrtId(mdtrtinfos.getMdtrtId());
        fileUpldRequest.setPatnName(mdtrtinfos.getPatnName());
        fileUpldRequest.setPsnCertType(mdtrtinfos.getPsnCertType());
        fileUpldRequest.setCertno(mdtrtinfos.getCertno());
        fileUpldRequest.setFixmedinsName(prescriptionReqVO.getFixmedinsName());
        fileUpldRequest.setFixmedinsCode(prescriptionReqVO.getFixmedinsCode());
        fileUpldRequest.setDrCode(prescriptionReqVO.getDoctorCode());
        fileUpldRequest.setPrscDrName(prescriptionReqVO.getDoctorName());
        fileUpldRequest.setPharDeptCode(prescriptionReqVO.getAuditDeptCode());
        fileUpldRequest.setPharDeptName(prescriptionReqVO.getAuditDeptName());
        fileUpldRequest.setPharProfttlName(prescriptionReqVO.getAuditDoctorTitle());
        fileUpldRequest.setPharProfttlCodg(prescriptionReqVO.getAuditDoctorTitleCode());
        fileUpldRequest.setPharCode(prescriptionReqVO.getAuditDoctorCode());
        fileUpldRequest.setPharName(prescriptionReqVO.getAuditDoctorName());
        fileUpldRequest.setPharChkTime(prescriptionReqVO.getAuditPrescTime());

        // Signing, file upload and the database insert run on the pool after this method has
        // already answered success. The XML therefore reflects only the pre-check, and later
        // failures show up only in logs.
        threadPoolExecutor.execute(() -> {
            // Serialized before rxFile and signDigest are set, so the value sent for signing
            // carries neither.
            String uploadPrescStr = JSONObject.toJSONString(fileUpldRequest);
            BaseResponse<FixmedinsSignResponse> fixmedinsSign = hisFixmedinsSign(prescriptionReqVO, uploadPrescStr);
            if (!fixmedinsSign.isSuccess() || Objects.isNull(fixmedinsSign.getData())) {
                log.info("==医保电子处方签名失败=====" + fixmedinsSign.getMsg());
                // The error object built here is not returned anywhere; the task simply ends.
                PrescBaseResponse.error("医保电子处方签名失败：" + fixmedinsSign.getMsg());
                return;
            }
            FixmedinsSignResponse fixmedinsSignData = fixmedinsSign.getData();
            fileUpldRequest.setRxFile(fixmedinsSignData.getRxFile());
            fileUpldRequest.setSignDigest(fixmedinsSignData.getSignDigest());
            String ulpUrl =medicalUrl + "prescription/fileUpldNew";
            log.info("==========省中心电子处方电子处方上传：url：{},data：{}",ulpUrl,JSONObject.toJSONString(fileUpldRequest));
            String ulpResult = HttpUtil.post(ulpUrl, JSONObject.toJSONString(fileUpldRequest), 450000);
            log.info("==========省中心电子处方电子处方上传返回结果：data：{}",ulpResult);
            ResultResponse<FileUpldResponse> upldResponseResponse = JSONObject.parseObject(ulpResult,new TypeReference<ResultResponse<FileUpldResponse>>(){}.getType());
            // This check only logs; execution carries on and builds the stored row from the upload
            // response body.
            if (!upldResponseResponse.isSuccess() || Objects.isNull(upldResponseResponse)) {
                log.info("=====省中心电子处方电子处方上传失败！====="+upldResponseResponse.getMessage());
            }
            MedicalPresInfoEntity medicalPresInfoEntity = new MedicalPresInfoEntity();
            // Each insert gets a fresh UUID as xId. mainId is the HIS prescription number, the
            // same key revokeHisPresc later uses for its update.
            medicalPresInfoEntity.setxId(UUIDUtils.getUUID());
            medicalPresInfoEntity.setHiRxno(uploadChkResult.getHiRxno());
            medicalPresInfoEntity.setRxTraceCode(uploadChkResult.getRxTraceCode());
            medicalPresInfoEntity.setRxStasCodg(upldResponseResponse.getBody().getRxStasCodg());
            medicalPresInfoEntity.setRxStasName(upldResponseResponse.getBody().getRxStasName());
            medicalPresInfoEntity.setMainId(prescriptionReqVO.getPresNo());
            medicalPresInfoEntity.setRxFile(fixmedinsSign.getData().getRxFile());
            medicalPresInfoEntity.setSignCertDn(fixmedinsSign.getData().getSignCertDn());
            medicalPresInfoEntity.setSignCertSn(fixmedinsSign.getData().getSignCertSn());
            medicalPresInfoEntity.setSignDigest(fixmedinsSign.getData().getSignDigest());
            // pdfAddress is the OSS URL of the generated PDF, which hisFixmedinsSign attached to
            // the signing result.
            medicalPresInfoEntity.setPdfAddress(fixmedinsSign.getData().getPdfAddress());
            medicalPresInfoEntity.setDrCode(prescriptionReqVO.getDrCode());
            medicalPresInfoEntity.setDrName(prescriptionReqVO.getDoctorName());
            medicalPresInfoMapper.insertMedicalPresInfo(medicalPresInfoEntity);
        });

        // The success XML returns presNo with the hiRxno and rxTraceCode issued by the pre-check.
        PrescBaseResponse success = PrescBaseResponse.success();
        success.setPresNo(prescriptionReqVO.getPresNo());
        success.setHiRxno(uploadChkResult.getHiRxno());
        success.setRxTraceCode(uploadChkResult.getRxTraceCode());
        return XmlUtil.convertToXml(success);
    }


    /**
     * 推送处方电子处方医保签名
     * @param prescriptionReqVO
     * @param uploadPrescStr
     * @return
     */
    private BaseResponse<FixmedinsSignResponse>  hisFixmedinsSign(PrescriptionReqVO prescriptionReqVO,String uploadPrescStr) {
        FixmedinsSignRequest  fixmedinsSignRequest = new FixmedinsSignRequest();
        fixmedinsSignRequest.setFixmedinsCode(FIXMEDINS_CODE);
        // originalValue is the Base64 of the UTF-8 bytes of the serialized upload request.
        fixmedinsSignRequest.setOriginalValue( Base64Util.encodeBase64(uploadPrescStr.getBytes(StandardCharsets.UTF_8)));

        //原始电子处方单证
        String ossUrl = genPrescPdf(prescriptionReqVO);
        // genPrescPdf rendered the sheet and uploaded it to OSS; the file is downloaded again from
        // that URL and Base64-encoded as originalRxFile.
        byte[] imageFromNetByUrl = Base64Util.getImageFromNetByUrl(ossUrl);
        String prescriptionBase64 = Base64Util.encodeBase64(imageFromNetByUrl);
        fixmedinsSignRequest.setOriginalRxFile(prescriptionBase64);
        fixmedinsSignRequest.setOrganCode("360");
        String signUrl = medicalUrl+"prescription/fixmedinsSignNew";
        //2.	医保电子处方签名
        log.info("==========省中心电子处方电子处方医保签名：url：{},data：{}",signUrl,JSONObject.toJSONString(fixmedinsSignRequest));
        String signResult = HttpUtil.post(signUrl, JSONObject.toJSONString(fixmedinsSignRequest), 450000);
        log.info("==========省中心电子处方电子处方医保签名返回结果：data：{}",signResult);
        ResultResponse<FixmedinsSignResponse> fixmedinSignResponse = JSONObject.parseObject(signResult, new TypeReference<ResultResponse<FixmedinsSignResponse>>(){}.getType());
        // A non-success response yields a fixed error message, and the platform's own message is
        // dropped.
        if(!fixmedinSignResponse.isSuccess() || Objects.isNull(fixmedinSignResponse)){
            return BaseResponse.error("电子处方电子处方医保签名失败！");
        }
        // The full signing response is cached under medicareSign_ plus the HIS prescription number
        // before pdfAddress is attached, so the cached JSON lacks the PDF URL.
        redisUtil.set("medicareSign_"+prescriptionReqVO.getPresNo(),JSONObject.toJSONString(fixmedinSignResponse));
        fixmedinSignResponse.getBody().setPdfAddress(ossUrl);
        return BaseResponse.success(fixmedinSignResponse.getBody());
    }



    /**
     * 生成处方pdf - 上传省中心医保用
     * @param medicalMoveMainVO
     * @return
     */
    private String genLocalPrescPdf(MedicalMoveMainVO medicalMoveMainVO) {
        log.info("=======>生成上传省中台处方笺pdf - 参数 - {}", JSONObject.toJSONString(medicalMoveMainVO));
        DrugPrescriptionEntityPushVO drugPrescriptionEntity = medicalMoveMainVO.getDrugPrescriptionEntity();
        DiagnosticEntityPushVO diagnosticEntity = medicalMoveMainVO.getDiagnosticEntity();
        DrugMainEntityPushVO drugMainEntity = medicalMoveMainVO.getDrugMainEntity();
        List<DrugDetailEntityPushVO> drugDetailEntity = medicalMoveMainVO.getDrugDetailEntity();
        DrugExtendEntityPushVO drugExtendEntity = medicalMoveMainVO.getDrugExtendEntity();

        // Maps a MedicalMoveMainVO into a single PresInfoDTO, renders it with the GNYFY template
        // and returns the first OSS URL, or an empty string when no PDF address row exists.
        List<PresInfoDTO> list = new ArrayList<>();
        PresInfoDTO dto = new PresInfoDTO();
        // Patient number here is the patient's credential number.
        dto.setPatientNo(drugMainEntity.getPatientCredNo());
        //拼成一起
        String diagnostic = diagnosticEntity.getDiagnostic();
        // Diagnoses stored as "A;B" are shown as "A、B".
        diagnostic=diagnostic.replace(";","、");
        dto.setMoneyType("医保");
        dto.setDiagnostic(diagnostic);
        dto.setPresCode(drugPrescriptionEntity.getxId());
        dto.setpAge(drugMainEntity.getPatientAge());
        // Sex comes from the ID card: "M" maps to "1", and any other result maps to "2".
        dto.setpSex("M".equals(IdCardUtil.getGenderByIdCard(drugMainEntity.getPatientCredNo())) ? "1" : "2");
        dto.setpName(drugMainEntity.getPatientName());
        dto.setCreateTime(drugMainEntity.getxCreateTime());
        Long deptIdL = Long.valueOf(drugMainEntity.getPresDeptCode());
        BaseResponse<DepartmentDetailVo> departmentDetail = departmentInfoApi.getDepartmentDetail(deptIdL);
        // This check only logs; the department name is read from the response right after either
        // way.
        if (!departmentDetail.isSuccess() || Objects.isNull(departmentDetail.getData())) {
            log.info("查询开方科室code失败!");
        }
        log.info("his科室code:"+ JSON.toJSONString(departmentDetail));
        dto.setPresDeptName(departmentDetail.getData().getDeptName());
        dto.setMainId(drugPrescriptionEntity.getxId());
        List<DrugDetailPdfVO> drugInfos = new ArrayList<>();
        drugDetailEntity.forEach(drug->{
            DrugDetailPdfVO drugDetailPdfVO = new DrugDetailPdfVO();
            drugDetailPdfVO.setDrugName(drug.getDrugName());
            drugDetailPdfVO.setDrugSpec(drug.getDrugSpec());
            // Amount is stringified and trimmed, so 3.00 prints as "3".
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

        // pdfConfig is the lock shared with genPrescPdf. Its Configuration is replaced here and
        // then read by PrescPdf, so both steps must happen with no other render in between.
        synchronized (pdfConfig) {
            // The GNYFY hospital configuration only decides whether the template is reloaded; none
            // of its fields are read.
            HospitalConfigEntity configEntity = configMapper.selectByAppcode("GNYFY");
            if (configEntity != null) {
                // A new FreeMarker Configuration with 2.3.25 compatibility is built on every call.
                // It holds, under the name prescTemplate, the text PrescPdf.getZryhTemplateName
                // returns for basePath and dev-gnyfyTemplate.html.
                Configuration configuration = new Configuration(Configuration.VERSION_2_3_25);
                StringTemplateLoader stringLoader = new StringTemplateLoader();
                String templateContent = "";
                templateContent = PrescPdf.getZryhTemplateName(pdfConfig.getBasePath(), "dev-gnyfyTemplate.html");
                stringLoader.putTemplate("prescTemplate", templateContent);
                configuration.setTemplateLoader(stringLoader);

                pdfConfig.setConfiguration(configuration);
            }

            // Without a PDF address row the method falls through and returns an empty string. If
            // only the hospital configuration row is missing, PrescPdf renders with whatever
            // Configuration pdfConfig already holds.
            PdfAddressEntity pdfAddressEntity = pdfAddressMapper.selectByAppcode("GNYFY");
            if (pdfAddressEntity != null) {
                PrescPdf prescPdf = new PrescPdf(list, pdfConfig, pdfAddressEntity.getOssHost(),pdfAddressEntity.getHtmlPath());
                boolean pdfSuccess = prescPdf.toPdf();
                // A failed render or upload aborts with BusinessException rather than returning an
                // empty URL.
                if (!pdfSuccess) {
                    throw new BusinessException("生成pdf并发送至oss失败");
                }
                log.info("生成pdf成功地址：{}",prescPdf.getPdfPath());
                List<PrescPdfPath> pdfPath = prescPdf.getPdfPath();
                // Only one DTO was added, so the first path's OSS URL is the result.
                return pdfPath.get(0).getOssPath();
            }
        }
       return "";
    }

    /**
     * 生成处方pdf
     * @param prescriptionReqVO
     */
    private String genPrescPdf(PrescriptionReqVO prescriptionReqVO) {
        log.info("=======>生成his处方笺pdf - 参数 - {}", prescriptionReqVO);
        Mdtrtinfos mdtrtinfos = prescriptionReqVO.getMdtrtinfos();


        // Builds the same one-entry PresInfoDTO list as genLocalPrescPdf, but entirely from the
        // HIS request, and uploads the two signature images before rendering.
        List<PresInfoDTO> list = new ArrayList<>();
        PresInfoDTO dto = new PresInfoDTO();
        //住院号，门诊号
        dto.setPatientNo(prescriptionReqVO.getMdtrtinfos().getIptOtpNo());
        //拼成一起
        List<DiseaseList> diseaseList = prescriptionReqVO.getDiseaseList();
        // Each diagnosis name is followed by "、", and the last character is cut off afterwards:
        // ["A","B"] gives "A、B、" and then "A、B". An empty list makes substring(0, -1) throw
        // StringIndexOutOfBoundsException.
        String diagnostic = "";
        for (int i = 0; i < diseaseList.size(); i++) {
            diagnostic +=diseaseList.get(i).getDiagName()+"、";
        }

        dto.setMoneyType("医保");
        dto.setDiagnostic(diagnostic.substring(0,diagnostic.length()-1));
        dto.setPresCode(prescriptionReqVO.getPresNo());
        // patnAge must be an integer string; otherwise Integer.valueOf throws
        // NumberFormatException.
        dto.setpAge(Integer.valueOf(mdtrtinfos.getPatnAge()));
        dto.setpSex("M".equals(IdCardUtil.getGenderByIdCard(mdtrtinfos.getCertno())) ? "1" : "2");
        dto.setpName(mdtrtinfos.getPatnName());
        // openTime is parsed with DateUtils.parseFullFormatDate; it is the same text sent as
        // prscTime in the pre-check.
        dto.setCreateTime(DateUtils.parseFullFormatDate(prescriptionReqVO.getOpenTime()));

        dto.setPresDeptName(mdtrtinfos.getPrscDeptName());
        dto.setMainId(prescriptionReqVO.getPresNo());
        List<DrugDetailPdfVO> drugInfos = new ArrayList<>();
        List<HisDrugList> drugList = prescriptionReqVO.getDrugList();
        drugList.forEach(drug->{
            DrugDetailPdfVO drugDetailPdfVO = new DrugDetailPdfVO();
            drugDetailPdfVO.setDrugName(drug.getDrugGenname());
            drugDetailPdfVO.setDrugSpec(drug.getDrugSpec());
            drugDetailPdfVO.setAmount(subZeroAndDot(drug.getDrugTotlcnt()));
            // The single-dose unit fills both minBillPackingUnit and measureUnit.
            drugDetailPdfVO.setMinBillPackingUnit(drug.getSinDosunt());
            drugDetailPdfVO.setWholePackingUnit(drug.getDrugTotlcntEmp());
            drugDetailPdfVO.setUsageDesc(drug.getMedcWayDscr());
            // Single dose is trimmed and then parsed as BigDecimal, so "1.500" becomes 1.5; a
            // non-numeric value throws NumberFormatException.
            drugDetailPdfVO.setSingleDose(new BigDecimal(subZeroAndDot(drug.getSinDoscnt())));
            drugDetailPdfVO.setMeasureUnit(drug.getSinDosunt());
            drugDetailPdfVO.setFrequencyDesc(drug.getUsedFrquName());
            drugInfos.add(drugDetailPdfVO);
        });
        dto.setDrugInfos(drugInfos);

        //医师签名与审方药师签名为base64图片，上传oss后取地址
        String doctorFileName = OSSClientUtil.uploadImg2OssNew(BASE64DecodedMultipartFile.base64ToMultipart("data:image/png;base64,"+prescriptionReqVO.getDoctorSign()), "GNYFY_SIGN_");
        String doctorSignUrl = OSSClientUtil.getUrl(doctorFileName);
        dto.setDoctorSign(doctorSignUrl);
        String verifyFileName = OSSClientUtil.uploadImg2OssNew(BASE64DecodedMultipartFile.base64ToMultipart("data:image/png;base64,"+prescriptionReqVO.getAuditDoctorSign()), "GNYFY_SIGN_");
        String verifySignUrl = OSSClientUtil.getUrl(verifyFileName);
        dto.setVerifySign(verifySignUrl);
        list.add(dto);
        log.info("=======>生成pdf - 处方详情 - list:{}", JsonUtil.convertObject(list));

        // Same locked template reload and render as genLocalPrescPdf, with the same empty-string
        // result when no PDF address row exists.
        synchronized (pdfConfig) {
            HospitalConfigEntity configEntity = configMapper.selectByAppcode("GNYFY");
            if (configEntity != null) {
                Configuration configuration = new Configuration(Configuration.VERSION_2_3_25);
                StringTemplateLoader stringLoader = new StringTemplateLoader();
                String templateContent = "";
                templateContent = PrescPdf.getZryhTemplateName(pdfConfig.getBasePath(), "dev-gnyfyTemplate.html");
                stringLoader.putTemplate("prescTemplate", templateContent);
                configuration.setTemplateLoader(stringLoader);

                pdfConfig.setConfiguration(configuration);
            }

            PdfAddressEntity pdfAddressEntity = pdfAddressMapper.selectByAppcode("GNYFY");
            if (pdfAddressEntity != null) {
                PrescPdf prescPdf = new PrescPdf(list, pdfConfig, pdfAddressEntity.getOssHost(),pdfAddressEntity.getHtmlPath());
                boolean pdfSuccess = prescPdf.toPdf();
                if (!pdfSuccess) {
                    throw new BusinessException("生成pdf并发送至oss失败");
                }
                log.info("生成pdf成功地址：{}",prescPdf.getPdfPath());
                List<PrescPdfPath> pdfPath = prescPdf.getPdfPath();
                return pdfPath.get(0).getOssPath();
            }
        }
      return "";
    }
    /**
     * Same HIS front lookup as getDoctorYbinfo, but it starts from a HIS doctor code, so there is
     * no personnel-service hop. chkUpload uses it for the diagnosing doctor, whose code the
     * diagnosis record already holds. Code "0" means not found; other codes return the body.
     */
    private BaseResponse<DoctorYbInfoEntrty> getDoctorYbinfoByHisCode(String doctorCode){
        FrontResponse<DoctorYbInfoEntrty> frontResponse=new FrontResponse<>();
        DoctorYbInfoEntrty doctorYbInfoEntrty=new DoctorYbInfoEntrty();
        Map<String,Object> map =new HashMap<>();
        map.put("doctorCode", doctorCode);
        map.put("deptCode","");
        String result = HttpRequest.post(nodeConfig.getHis() + "/hisfront-test/ybBusiness/getYbDoctorInfo").body(JSONObject.toJSONString(map)).execute().body();
        if (StringUtils.isEmpty(result)) {
            return BaseResponse.error("未查询到对应医生的医保代码");
        }
        TypeReference<FrontResponse<DoctorYbInfoEntrty>> typeReference =new TypeReference<FrontResponse<DoctorYbInfoEntrty>>(DoctorYbInfoEntrty.class){};
        frontResponse=JSONObject.parseObject(result,typeReference.getType());
        if(frontResponse.getCode().equals("0")) {
            return BaseResponse.error("未查询到医生医保登记信息");
        }
        doctorYbInfoEntrty=frontResponse.getBody();
        log.info("查询医生医保登记信息出参："+doctorYbInfoEntrty);
        return BaseResponse.success(doctorYbInfoEntrty);
    }
    /**
     * 医保电子处方预校验
     *
     * @param medicalMoveMainVO 处方主单
     */
    private BaseResponse<UploadChkResponse> chkUpload(MedicalMoveMainVO medicalMoveMainVO) throws Exception{

        //2.1 进入电子处方预校验接口
        log.info("=======进入电子处方预校验接口==========");
        // Each early return below hands a BaseResponse error to the push method, which then stops
        // before signing. Instance fields written before such a return keep their new values.
        UploadChkRequest uploadChkRequest = new UploadChkRequest();
        //处方参数
        DrugMainEntityPushVO drugMainEntity = medicalMoveMainVO.getDrugMainEntity();
        DrugPrescriptionEntity drugPrescriptionEntity = medicalMoveMainVO.getDrugPrescriptionEntity();
        List<DrugDetailEntityPushVO> drugDetailList = medicalMoveMainVO.getDrugDetailEntity();
        DiagnosticEntityPushVO diagnosticEntity = medicalMoveMainVO.getDiagnosticEntity();
        MosOutpatientMainRelEntityPushVO mosOutpatientMainRelEntity = medicalMoveMainVO.getMosOutpatientMainRelEntity();
        // Organ code is the prescription's prescribing organ, unlike the fixed value on the HIS
        // path.
        uploadChkRequest.setOrganCode(drugMainEntity.getPresOrgan());
        // Certificate type "02" with the patient's credential number identifies the insured
        // person.
        uploadChkRequest.setMdtrtCertType("02");
        uploadChkRequest.setMdtrtCertNo(drugMainEntity.getPatientCredNo());
        uploadChkRequest.setBizTypeCode("01");
        // hospRxno is the prescription entity's xId, which genLocalPrescPdf also prints as the
        // prescription code.
        uploadChkRequest.setHospRxno(drugPrescriptionEntity.getxId());
        uploadChkRequest.setRxTypeCode("1");
        uploadChkRequest.setPrscTime(DateUtils.formatDateTime(drugMainEntity.getxCreateTime()));
        // Drug count is the detail list size; for example, three detail rows send "3".
        uploadChkRequest.setRxDrugCnt(String.valueOf(drugDetailList.size()));
        // Validity is fixed at three days, and the end time is the creation time plus three days.
        uploadChkRequest.setValiDays("3");
        uploadChkRequest.setValiEndTime(DateUtils.formatDateTime(DateUtils.addDay(drugMainEntity.getxCreateTime(), 3)));
        uploadChkRequest.setRxCotnFlag("0");


        //设置药品信息
        List<Rxdrugdetail> list = new ArrayList<>();
        for(int i=0;i<drugDetailList.size();i++){
            DrugDetailEntityPushVO drug = drugDetailList.get(i);
            Rxdrugdetail rxdrugdetail = new Rxdrugdetail();
            // Each detail triggers a drug lookup and then a mapping lookup. The first drug without
            // an insurance code aborts the pre-check with its common name.
            DrugItemEntity drugItem = drugItemMapper.getById(drug.getDrugId());
            log.info("查询的药品信息：{}", JSONObject.toJSONString(drugItem));
            MedicalInfoCompareEntity medicalInfoCompareEntity = getMedicalCompare(drugItem.getProductCode());
            if (Objects.isNull(medicalInfoCompareEntity)){
                return BaseResponse.error("上传失败，未查询到"+drugItem.getCommonName()+"的医保编码！");
            }
            rxdrugdetail.setMedListCodg(medicalInfoCompareEntity.getMedicalCode());
            rxdrugdetail.setFixmedinsHilistId(medicalInfoCompareEntity.getHospCode());
            rxdrugdetail.setRxItemTypeCode("11");
            rxdrugdetail.setDrugGenname(drugItem.getCommonName());
            rxdrugdetail.setDrugDosform(drugItem.getDosageForm());
            // Spec joins the drug spec, minimum billing unit, a slash and the whole packing unit.
            rxdrugdetail.setDrugSpec(drugItem.getDrugSpec() + drugItem.getMinBillPackingUnitName()+"/"+drugItem.getWholePackingUnitName());
            rxdrugdetail.setMedcWayCodg(drug.getUsageId());
            rxdrugdetail.setMedcWayDscr(drug.getUsageDesc());
            rxdrugdetail.setMedcBegntime(DateUtils.formatDateTime(drugMainEntity.getxUpdateTime()));
            // End time adds duration's intValue in days to the update time, so a duration of 7.5
            // adds 7 days while medcDays still reads "7.5".
            rxdrugdetail.setMedcEndtime(DateUtils.formatDateTime(DateUtils.addDay(drugMainEntity.getxUpdateTime(), drug.getDuration().intValue())));
            rxdrugdetail.setMedcDays(drug.getDuration().toString());
            // drugCnt and drugTotlcnt are both the ordered amount after zero trimming.
            rxdrugdetail.setDrugCnt(subZeroAndDot(drug.getAmount().toString()));
            rxdrugdetail.setDrugDosunt(drugItem.getWholePackingUnitName());
            rxdrugdetail.setDrugTotlcnt(subZeroAndDot(drug.getAmount().toString()));
            rxdrugdetail.setDrugTotlcntEmp(medicalInfoCompareEntity.getUnit());
            rxdrugdetail.setSinDoscnt(subZeroAndDot(drug.getSingleDose().toString()));
            rxdrugdetail.setSinDosunt(drugItem.getMinBillPackingUnitName());
            rxdrugdetail.setUsedFrquCodg(drug.getFrequencyId());
            rxdrugdetail.setUsedFrquName(drug.getFrequencyDesc());
            rxdrugdetail.setHospApprFlag("0");
            list.add(rxdrugdetail);
        }
        log.info("====组装的处方信息Data：{}", JSONObject.toJSONString(list));
        uploadChkRequest.setRxdrugdetail(list);

        //设置就诊信息
        Mdtrtinfo mdtrtinfo = new Mdtrtinfo();
        //his从医保关联获取mdtrt_id 与 psn_no

        String queryUploadResultUrl = medicalUrl + "cz/medicalBusiness/queryMedicareUploadResult" + "?orderId=" + mosOutpatientMainRelEntity.getOrderId();
        log.info("==========查询医保结算时上传结果：queryUploadResultUrl{}", queryUploadResultUrl);
        // The outpatient orderId is appended unencoded to the settlement-upload query. A
        // non-success answer stops the pre-check with a message that only insurance prescriptions
        // can be uploaded.
        String uploadResult = HttpUtils.get(queryUploadResultUrl);
        ResultResponse<YbMoveUploadInfoEntrty> ybMoveUploadInfoResponse = JSONObject.parseObject(uploadResult,
                new TypeReference<ResultResponse<YbMoveUploadInfoEntrty>>(){}.getType());
        if(!ybMoveUploadInfoResponse.isSuccess()){
            log.info("==========查询医保结算时上传结果：queryUploadResultUrl{}", queryUploadResultUrl);
            return BaseResponse.error("查询医保结算时上传结果失败！只能上传医保处方！");
        }
        // Saved to the instance field so the push method can reuse mdtrtId without repeating the
        // query.
        ybMoveUploadInfo = ybMoveUploadInfoResponse.getBody();
        mdtrtinfo.setFixmedinsName(FIXMEDINS_NAME);
        mdtrtinfo.setFixmedinsCode(FIXMEDINS_CODE);
        // Medical type "11", which bmChkUpload marks as outpatient; iptOtpNo is the order id.
        mdtrtinfo.setMedType("11");
        mdtrtinfo.setIptOtpNo(mosOutpatientMainRelEntity.getOrderId());
        mdtrtinfo.setMdtrtId(ybMoveUploadInfo.getMdtrtId());
        uploadChkRequest.setAuthNo("");

        //查询个人参保信息
        String getMedicarePatientInfo = medicalUrl + "cz/medicalBusiness/queryPatientInfo" + "?idNo=" + drugMainEntity.getPatientCredNo();
        log.info("==========查询个人参保信息：getMedicarePatientInfo{}",getMedicarePatientInfo);
        // Insured-person query keyed by the patient's credential number. Its psn_no, name,
        // certificate data, gender and insured area feed the visit block now and the upload
        // request later.
        String patientInfo = HttpUtils.get(getMedicarePatientInfo);
        log.info("==========查询个人参保返回信息：getMedicarePatientInfo{}",patientInfo);
        ResultResponse<YbUserInfoEntrty> patientResponse = JSONObject.parseObject(patientInfo,
                new TypeReference<ResultResponse<YbUserInfoEntrty>>(){}.getType());
        if(!patientResponse.isSuccess()){
            log.info("==========查询个人参保信息失败：getMedicarePatientInfo{}",getMedicarePatientInfo);
           return BaseResponse.error("查询个人参保信息失败！");
        }
        ybUserInfoEntrty = patientResponse.getBody();
        mdtrtinfo.setPsnNo(ybUserInfoEntrty.getPsn_no());
        mdtrtinfo.setPatnName(ybUserInfoEntrty.getPsn_name());
        mdtrtinfo.setPsnCertType(ybUserInfoEntrty.getPsn_cert_type());
        mdtrtinfo.setCertno(ybUserInfoEntrty.getCertno());
        mdtrtinfo.setPatnAge(String.valueOf(drugMainEntity.getPatientAge()));
        mdtrtinfo.setGend(ybUserInfoEntrty.getGend());

        //查询开方科室信息
        Long deptIdL = Long.valueOf(drugMainEntity.getPresDeptCode());
        BaseResponse<DepartmentDetailVo> departmentDetail = departmentInfoApi.getDepartmentDetail(deptIdL);
        // Unlike genLocalPrescPdf, a failed department lookup aborts here.
        if (!departmentDetail.isSuccess() || Objects.isNull(departmentDetail.getData())) {
            log.info("查询开方科室code失败!");
            return BaseResponse.error("查询开方科室信息失败!");
        }
        log.info("his科室code:"+ JSON.toJSONString(departmentDetail));
        mdtrtinfo.setPrscDeptName(departmentDetail.getData().getDeptName());
        mdtrtinfo.setPrscDeptCode(departmentDetail.getData().getDeptCode());

        //查询开方医生
        BaseResponse<DoctorYbInfoEntrty> doctorYbinfo = getDoctorYbinfo(drugMainEntity.getPresDoctorId());
        // The prescribing doctor needs both the personnel hop and the HIS hop inside
        // getDoctorYbinfo; any failure aborts before the result is stored in doctorYbinfoData.
        if(!doctorYbinfo.isSuccess()){
            log.info("查询开方医生医保代码失败");
            return BaseResponse.error("查询开方医生医保代码失败！");
        }
        doctorYbinfoData = doctorYbinfo.getData();
        mdtrtinfo.setDrCode(doctorYbinfoData.getDoctorYbCode());
        mdtrtinfo.setPrscDrName(doctorYbinfoData.getDoctorYbName());

        // presDoctorId must parse as a long. The title name is the raw profession text, and its
        // code comes from ProfessionEnum.getDesc on that text.
        DoctorEntityInfoVO doctorVo = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(drugMainEntity.getPresDoctorId()));
        log.info("=========查询医生信息，获取相关医生职称信息data:{}",JSONObject.toJSONString(doctorVo));
        mdtrtinfo.setDrProfttlCodg(ProfessionEnum.getDesc(doctorVo.getProfession()));
        mdtrtinfo.setDrProfttlName(doctorVo.getProfession());

        mdtrtinfo.setDrDeptCode(departmentDetail.getData().getDeptCode());
        mdtrtinfo.setDrDeptName(departmentDetail.getData().getDeptName());
        // Department category "1", special-disease flag "0" and the outpatient relation's creation
        // time as visit time complete the visit block.
        mdtrtinfo.setCaty("1");
        mdtrtinfo.setMdtrtTime(DateUtils.formatDateTime(mosOutpatientMainRelEntity.getXCreateTime()));
        mdtrtinfo.setSpDiseFlag("0");
        log.info("=====组装的就诊信息mdtrtinfos：{}", JSONObject.toJSONString(mdtrtinfo));
        uploadChkRequest.setMdtrtinfo(mdtrtinfo);
        //设置参保号
        uploadChkRequest.setInsuPlcNo(ybUserInfoEntrty.getInsuplc_admdvs());
        //设置诊断信息
        String[] icdCodes = diagnosticEntity.getIcdCode().split(";");
        String[] icdNames = diagnosticEntity.getIcdName().split(";");
        // Codes and names are parallel ';'-separated lists, so the names list needs at least as
        // many entries as the codes list or indexing throws ArrayIndexOutOfBoundsException.
        // handleDiagnostic rewrites both arrays in place to insurance codes and names.
        handleDiagnostic(icdCodes, icdNames);
        // Index 0 of the mapped list is the main diagnosis, in the order HIS stored them.
        mdtrtinfo.setMaindiagCode(icdCodes[0]);
        mdtrtinfo.setMaindiagName(icdNames[0]);
        List<Diseinfo> diseinfos = new ArrayList<>();
        for(int i=0;i<icdCodes.length;i++){
            Diseinfo diseinfo = new Diseinfo();
            diseinfo.setDiagType("1");
            // Flag "1" goes to index 0 and "0" to the rest; sort numbers start at 1, so three
            // diagnoses are numbered "1", "2", "3".
            if(i==0){
                diseinfo.setMaindiagFlag("1");
            }else{
                diseinfo.setMaindiagFlag("0");
            }
            diseinfo.setDiagSrtNo(String.valueOf(i+1));
            diseinfo.setDiagCode(icdCodes[i]);
            diseinfo.setDiagName(icdNames[i]);
            // diagDept carries the department code here, whereas bmChkUpload puts the name there
            // and the code in diagDeptCode.
            diseinfo.setDiagDept(departmentDetail.getData().getDeptCode());

           // The diagnosing doctor is looked up once per diagnosis with the same code, and a
           // failure on any pass aborts the whole pre-check.
           BaseResponse<DoctorYbInfoEntrty> diagDoctorYbinfo = getDoctorYbinfoByHisCode(diagnosticEntity.getDoctorCode());
            if(!diagDoctorYbinfo.isSuccess()){
                log.info("查询开诊断医生医保代码失败!");
                return BaseResponse.error("查询开诊断医生医保代码失败");
            }
            diagDoctorInfo = diagDoctorYbinfo.getData();
            diseinfo.setDiagDrName(diagDoctorInfo.getDoctorYbName());
            diseinfo.setDiagDrNo(diagDoctorInfo.getDoctorYbCode());
            diseinfo.setDiagTime(DateUtils.formatDateTime(diagnosticEntity.getxUpdateTime()));
            diseinfos.add(diseinfo);
        }
        log.info("========组装的诊断信息diseinfos：{}", JSONObject.toJSONString(diseinfos));
        uploadChkRequest.setDiseinfo(diseinfos);


       //2.3预校验服务
        String  chKUrl = medicalUrl + "prescription/uploadChkNew";
        log.info("==========省中心电子处方预校验：url：{},data：{}",chKUrl,JSONObject.toJSONString(uploadChkRequest));
        // Same pre-check endpoint and 450-second timeout as the HIS path.
        String chkResult = HttpUtil.post(chKUrl, JSONObject.toJSONString(uploadChkRequest), 450000);
        log.info("==========省中心电子处方预校验返回结果：data：{}",chkResult);
        ResultResponse<UploadChkResponse> chkUploadResponse = JSONObject.parseObject(chkResult,
                new TypeReference<ResultResponse<UploadChkResponse>>(){}.getType());
        if(!chkUploadResponse.isSuccess() || Objects.isNull(chkUploadResponse.getBody())){
            log.error("推送处方预校验失败"+JSONObject.toJSONString(chkUploadResponse));
            return  BaseResponse.error("推送处方预校验失败!"+chkUploadResponse.getMessage());
        }
        // Cached under medicareChk_ plus the main entity's xId, while the hospRxno sent above is
        // the prescription entity's xId.
        redisUtil.set("medicareChk_"+drugMainEntity.getxId(), JSONObject.toJSONString(chkUploadResponse.getBody()));
        return  BaseResponse.success(chkUploadResponse.getBody());
    }

    /**
     * 查询药品医保对照信息
     * @param productCode
     * @return
     */
    private MedicalInfoCompareEntity getMedicalCompare(String productCode){
     // chkUpload treats a null result as a drug with no insurance code.
     return medicalInfoCompareMapper.getDrugMedicalInfo(productCode);
    }
    /**
     * Rewrites both arrays in place, index by index, from HIS ICD codes to the insurance code and
     * name held by icd10CompareMapper. When the mapper returns null for a code, the dereference
     * throws NullPointerException, which each push method's catch block turns into an upload
     * failure.
     */
    private void handleDiagnostic(String[] icdCodes, String[] icdNames) {
        // 获取对应的 ICD 信息

        log.info("查询icd对照"+icdCodes+icdNames);
        for (int i = 0; i < icdCodes.length; i++) {
            Icd10CompareEntity medicalIcd = icd10CompareMapper.getByIcdCode(icdCodes[i]);
            log.info("查询icd对照:{}" +JSONObject.toJSONString(medicalIcd));
            // HIS names are discarded; the names sent to the platform come from the mapping row.
            icdCodes[i] = medicalIcd.getMedicalCode();
            icdNames[i] = medicalIcd.getMedicalName();
        }
    }

    /**
     * Counterpart of hisFixmedinsSign for MedicalMoveMainVO: it renders the PDF with
     * genLocalPrescPdf, uses the prescribing organ as organ code and caches under medicareSign_
     * plus the main entity's xId. The PDF is fetched back from its OSS URL and Base64-encoded with
     * the medicalcloud Base64Util, while originalValue uses the framework one.
     */
    private BaseResponse<FixmedinsSignResponse> fixmedinsSign(MedicalMoveMainVO medicalMoveMainVO,String uploadPrescStr) throws Exception{
        //处方参数
        DrugMainEntityPushVO drugMainEntity = medicalMoveMainVO.getDrugMainEntity();
        //原始电子处方单证(生成pdf路径)

        String pdfAddress = genLocalPrescPdf(medicalMoveMainVO);
        FixmedinsSignRequest  fixmedinsSignRequest = new FixmedinsSignRequest();
        fixmedinsSignRequest.setFixmedinsCode(FIXMEDINS_CODE);
        fixmedinsSignRequest.setOriginalValue( Base64Util.encodeBase64(uploadPrescStr.getBytes(StandardCharsets.UTF_8)));
        byte[] imageFromNetByUrl = com.tormeria.medicalcloud.utils.Base64Util.getImageFromNetByUrl(pdfAddress);
        String prescriptionBase64 = com.tormeria.medicalcloud.utils.Base64Util.encodeBase64(imageFromNetByUrl);
        fixmedinsSignRequest.setOriginalRxFile(prescriptionBase64);
        fixmedinsSignRequest.setOrganCode(drugMainEntity.getPresOrgan());
        String signUrl = medicalUrl+"prescription/fixmedinsSignNew";
        //2.	医保电子处方签名
        log.info("==========省中心电子处方电子处方医保签名：url：{},data：{}",signUrl,JSONObject.toJSONString(fixmedinsSignRequest));
        String signResult = HttpUtil.post(signUrl, JSONObject.toJSONString(fixmedinsSignRequest), 450000);
        log.info("==========省中心电子处方电子处方医保签名返回结果：data：{}",signResult);
        ResultResponse<FixmedinsSignResponse> fixmedinSignResponse = JSONObject.parseObject(signResult,
                new TypeReference<ResultResponse<FixmedinsSignResponse>>(){}.getType());
        // A non-success response gives a fixed error message. pdfAddress is attached only after
        // caching, so the cached JSON lacks it.
        if(!fixmedinSignResponse.isSuccess() || Objects.isNull(fixmedinSignResponse)){
           return BaseResponse.error("电子处方电子处方医保签名失败！");
        }
        redisUtil.set("medicareSign_"+drugMainEntity.getxId(),JSONObject.toJSONString(fixmedinSignResponse));
        fixmedinSignResponse.getBody().setPdfAddress(pdfAddress);
        return BaseResponse.success(fixmedinSignResponse.getBody());
    }

    /**
     * 推送电子处方
     * @param medicalMoveMainVO 处方主单
     */
    @Override
    public void pushPrescription(MedicalMoveMainVO medicalMoveMainVO) {
        log.info("=======进入省中心推送处方data：{}",JSONObject.toJSONString(medicalMoveMainVO));
        // Waits 20 × 1000 ms, twenty seconds, before the pre-check. The wait happens outside the
        // lock, so other callers are not blocked by it, but it occupies the calling thread
        // throughout.
        try{
            //等待20秒后再进行预校验
            Thread.sleep(20*1000L);
            // Same monitor as the synchronized pushPrescriptionNew. chkUpload writes the instance
            // fields read just below, and no other prescription may overwrite them in between.
            synchronized (this) {
                //处方参数
                DrugMainEntityPushVO drugMainEntity = medicalMoveMainVO.getDrugMainEntity();
                medicalMoveMainVO.getMosOutpatientMainRelEntity();
                DrugExtendEntityPushVO drugExtendEntity = medicalMoveMainVO.getDrugExtendEntity();

                //3.预校验接口
                BaseResponse<UploadChkResponse>  uploadChkResponseBaseResponse = chkUpload(medicalMoveMainVO);
                // Failures end after logging; the method returns nothing, so callers never see the
                // reason.
                if(!uploadChkResponseBaseResponse.isSuccess() || Objects.isNull(uploadChkResponseBaseResponse.getData())){
                     log.info("上传处方预校验失败：{}",JSONObject.toJSONString(uploadChkResponseBaseResponse));
                    return ;
                }

                // mdtrtId, certificate data and the doctor's insurance code below are read from
                // the fields chkUpload just filled.
                UploadChkResponse uploadChkResult = uploadChkResponseBaseResponse.getData();
                FileUpldRequest fileUpldRequest =new FileUpldRequest();
                fileUpldRequest.setRxTraceCode(uploadChkResult.getRxTraceCode());
                fileUpldRequest.setHiRxno(uploadChkResult.getHiRxno());
                fileUpldRequest.setMdtrtId(ybMoveUploadInfo.getMdtrtId());
                fileUpldRequest.setPatnName(drugMainEntity.getPatientName());
                fileUpldRequest.setPsnCertType(ybUserInfoEntrty.getPsn_cert_type());
                fileUpldRequest.setCertno(ybUserInfoEntrty.getCertno());
                fileUpldRequest.setFixmedinsName(FIXMEDINS_NAME);
                fileUpldRequest.setFixmedinsCode(FIXMEDINS_CODE);
                fileUpldRequest.setDrCode(doctorYbinfoData.getDoctorYbCode());
                fileUpldRequest.setPrscDrName(doctorYbinfoData.getDoctorYbName());

                log.info("查询药师信息：doctroId：{}",drugExtendEntity.getVerifierCode());
                BaseDTO baseDTO = new BaseDTO();
                // verifierCode must be an integer string; it is sent as the user id to fetch the
                // pharmacist's credential number.
                baseDTO.setId(Integer.valueOf(drugExtendEntity.getVerifierCode()));
                BaseResponse<DoctorUserInfoVO> doctorInfo = doctorApiClient.queryDoctorUserInfo(baseDTO);
                log.info("查询医生服务找到对应药师信息:{}", JSONObject.toJSONString(doctorInfo));
                if (!doctorInfo.isSuccess() || null == doctorInfo || doctorInfo.getData() == null) {
                    return ;
                }
                // Pharmacy department code "23" is fixed on this path; the package path uses
                // "0006".
                fileUpldRequest.setPharDeptCode("23");
                fileUpldRequest.setPharDeptName("药学部");
               VerifierCompareEntity verifierCompare  = verifierCompareMapper.getByCerdNo(doctorInfo.getData().getCredNo());
                fileUpldRequest.setPharProfttlName(verifierCompare.getTitle());
                // Title code is derived from the title text through ProfessionEnum.getDesc.
                fileUpldRequest.setPharProfttlCodg(ProfessionEnum.getDesc(verifierCompare.getTitle()));
                fileUpldRequest.setPharCode(verifierCompare.getVerifierCode());
                fileUpldRequest.setPharName(verifierCompare.getVerifierName());
                fileUpldRequest.setPharChkTime(DateUtils.formatDateTime(drugExtendEntity.getVerifyTime()));

               String uploadPrescStr = JSONObject.toJSONString(fileUpldRequest);
                //5.医保处方签名
                BaseResponse<FixmedinsSignResponse> fixmedinsSign = fixmedinsSign(medicalMoveMainVO, uploadPrescStr);
                if(!fixmedinsSign.isSuccess() || Objects.isNull(fixmedinsSign.getData())){
                    log.info("==医保电子处方签名失败=====");
                    return;
                }
                FixmedinsSignResponse fixmedinsSignData = fixmedinsSign.getData();
                fileUpldRequest.setRxFile(fixmedinsSignData.getRxFile());
                fileUpldRequest.setSignDigest(fixmedinsSignData.getSignDigest());
                String ulpUrl =medicalUrl + "prescription/fileUpldNew";
                log.info("==========省中心电子处方电子处方上传：url：{},data：{}",ulpUrl,JSONObject.toJSONString(fileUpldRequest));
                String ulpResult = HttpUtil.post(ulpUrl, JSONObject.toJSONString(fileUpldRequest), 450000);
                log.info("==========省中心电子处方电子处方上传返回结果：data：{}",ulpResult);
                ResultResponse<FileUpldResponse> upldResponseResponse = JSONObject.parseObject(ulpResult,new TypeReference<ResultResponse<FileUpldResponse>>(){}.getType());
                if(!upldResponseResponse.isSuccess() || Objects.isNull(upldResponseResponse)){
                    log.info("=====省中心电子处方电子处方上传失败！=====");
                    return ;
                }
                // Success caches the upload response under medicareUpload_ plus the main entity's
                // xId, with no expiry argument. This path inserts no MedicalPresInfo row.
                redisUtil.set("medicareUpload_"+drugMainEntity.getxId(),JSONObject.toJSONString(upldResponseResponse));
            }
        }catch (Exception e){
             // Any exception, including an interrupted sleep, a parse error or a missing mapping,
             // is logged and swallowed here.
             e.printStackTrace();
            log.error("===处方上传失败==="+e.getMessage());
        }
    }

    //去掉小数点位数字段后无效的0，例如：2.3300  2.33     2.0000  2
    public String subZeroAndDot(String s){
        // Trimming happens only when the first '.' is past index 0. "0+?$" strips every trailing
        // zero, then "[.]$" drops a bare trailing dot, so "2.3300" becomes "2.33" and "2.0000"
        // becomes "2." and then "2". Strings without a dot, like "100", keep their zeros, and
        // ".50" is left as is because its dot sits at index 0. A null input throws
        // NullPointerException.
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 推送电子处方
     * @param medicalMoveMainVO 处方主单
     */
    @Override
    public synchronized BaseResponse pushPrescriptionNew(MedicalMoveMainVO medicalMoveMainVO) {
        log.info("=======进入省中心推送处方data：{}",JSONObject.toJSONString(medicalMoveMainVO));
        // The method-level lock is the same monitor pushPrescription takes, so chkUpload's
        // instance fields stay tied to this prescription until the insert. Unlike
        // pushPrescription, every failure is returned to the caller as a BaseResponse.
        try{
            //处方参数
            DrugMainEntityPushVO drugMainEntity = medicalMoveMainVO.getDrugMainEntity();
            DrugExtendEntityPushVO drugExtendEntity = medicalMoveMainVO.getDrugExtendEntity();

            //医保电子处方预校验接口
            BaseResponse<UploadChkResponse>  uploadChkResponseBaseResponse = chkUpload(medicalMoveMainVO);
            // The pre-check's own error response is returned unchanged, so the caller sees the
            // exact reason.
            if(!uploadChkResponseBaseResponse.isSuccess() || Objects.isNull(uploadChkResponseBaseResponse.getData())){
                log.info("上传处方预校验失败：{}",JSONObject.toJSONString(uploadChkResponseBaseResponse));
                return  uploadChkResponseBaseResponse;
            }
            //组装 电子处方上传接口参数
            UploadChkResponse uploadChkResult = uploadChkResponseBaseResponse.getData();
            FileUpldRequest fileUpldRequest =new FileUpldRequest();
            fileUpldRequest.setRxTraceCode(uploadChkResult.getRxTraceCode());
            fileUpldRequest.setHiRxno(uploadChkResult.getHiRxno());
            // These four values come from the fields chkUpload filled for this prescription.
            fileUpldRequest.setMdtrtId(ybMoveUploadInfo.getMdtrtId());
            fileUpldRequest.setPatnName(drugMainEntity.getPatientName());
            fileUpldRequest.setPsnCertType(ybUserInfoEntrty.getPsn_cert_type());
            fileUpldRequest.setCertno(ybUserInfoEntrty.getCertno());
            fileUpldRequest.setFixmedinsName(FIXMEDINS_NAME);
            fileUpldRequest.setFixmedinsCode(FIXMEDINS_CODE);
            fileUpldRequest.setDrCode(doctorYbinfoData.getDoctorYbCode());
            fileUpldRequest.setPrscDrName(doctorYbinfoData.getDoctorYbName());

            log.info("查询药师信息：doctroId：{}",drugExtendEntity.getVerifierCode());
            BaseDTO baseDTO = new BaseDTO();
            baseDTO.setId(Integer.valueOf(drugExtendEntity.getVerifierCode()));
            BaseResponse<DoctorUserInfoVO> doctorInfo = doctorApiClient.queryDoctorUserInfo(baseDTO);
            log.info("查询医生服务找到对应药师信息:{}", JSONObject.toJSONString(doctorInfo));
            if (!doctorInfo.isSuccess() || null == doctorInfo || doctorInfo.getData() == null) {
                return BaseResponse.error("查询药师信息失败！");
            }
            fileUpldRequest.setPharDeptCode("23");
            fileUpldRequest.setPharDeptName("药学部");
            VerifierCompareEntity verifierCompare  = verifierCompareMapper.getByCerdNo(doctorInfo.getData().getCredNo());
            // A pharmacist with no mapping row stops the upload before signing.
            if(Objects.isNull(verifierCompare)){
                return BaseResponse.error("查询审方药师贯标码为空！");
            }
            fileUpldRequest.setPharProfttlName(verifierCompare.getTitle());
            fileUpldRequest.setPharProfttlCodg(ProfessionEnum.getDesc(verifierCompare.getTitle()));
            fileUpldRequest.setPharCode(verifierCompare.getVerifierCode());
            fileUpldRequest.setPharName(verifierCompare.getVerifierName());
            fileUpldRequest.setPharChkTime(DateUtils.formatDateTime(drugExtendEntity.getVerifyTime()));

            //5.医保处方签名
            String uploadPrescStr = JSONObject.toJSONString(fileUpldRequest);
            BaseResponse<FixmedinsSignResponse> fixmedinsSign = fixmedinsSign(medicalMoveMainVO, uploadPrescStr);
            if(!fixmedinsSign.isSuccess() || Objects.isNull(fixmedinsSign.getData())){
                log.info("==医保电子处方签名失败=====");
                return  fixmedinsSign;
            }
            FixmedinsSignResponse fixmedinsSignData = fixmedinsSign.getData();
            fileUpldRequest.setRxFile(fixmedinsSignData.getRxFile());
            fileUpldRequest.setSignDigest(fixmedinsSignData.getSignDigest());

            //电子处方上传
            String ulpUrl =medicalUrl + "prescription/fileUpldNew";
            log.info("==========省中心电子处方电子处方上传：url：{},data：{}",ulpUrl,JSONObject.toJSONString(fileUpldRequest));
            String ulpResult = HttpUtil.post(ulpUrl, JSONObject.toJSONString(fileUpldRequest), 450000);
            log.info("==========省中心电子处方电子处方上传返回结果：data：{}",ulpResult);
            ResultResponse<FileUpldResponse> upldResponseResponse = JSONObject.parseObject(ulpResult,new TypeReference<ResultResponse<FileUpldResponse>>(){}.getType());

            // The upload response must report success; on failure its message is passed back.
            if(!upldResponseResponse.isSuccess() || Objects.isNull(upldResponseResponse)){
                log.info("=====省中心电子处方电子处方上传失败！=====");
                return  BaseResponse.error(upldResponseResponse.getMessage());
            }
            // Cached with expiry 604800, which is 7 × 24 × 3600, one week if RedisUtil counts
            // seconds.
            redisUtil.set("medicareUpload_"+drugMainEntity.getxId(),JSONObject.toJSONString(upldResponseResponse),604800L);
            //处方信息存入数据库
            MedicalPresInfoEntity medicalPresInfoEntity = new MedicalPresInfoEntity();
            medicalPresInfoEntity.setxId(UUIDUtils.getUUID());
            // The stored row takes hiRxno and trace code from the pre-check, status from the
            // upload response, and signature parts and PDF URL from the signing step.
            medicalPresInfoEntity.setHiRxno(uploadChkResponseBaseResponse.getData().getHiRxno());
            medicalPresInfoEntity.setRxTraceCode(uploadChkResponseBaseResponse.getData().getRxTraceCode());
            medicalPresInfoEntity.setRxStasCodg(upldResponseResponse.getBody().getRxStasCodg());
            medicalPresInfoEntity.setRxStasName(upldResponseResponse.getBody().getRxStasName());
            // mainId is the main entity's xId, the key revokePresc passes to
            // selectMedicalPresInfo.
            medicalPresInfoEntity.setMainId(drugMainEntity.getxId());
            medicalPresInfoEntity.setRxFile(fixmedinsSign.getData().getRxFile());
            medicalPresInfoEntity.setSignCertDn(fixmedinsSign.getData().getSignCertDn());
            medicalPresInfoEntity.setSignCertSn(fixmedinsSign.getData().getSignCertSn());
            medicalPresInfoEntity.setSignDigest(fixmedinsSign.getData().getSignDigest());
            medicalPresInfoEntity.setPdfAddress(fixmedinsSign.getData().getPdfAddress());
            medicalPresInfoEntity.setDrCode(doctorYbinfoData.getDoctorYbCode());
            medicalPresInfoEntity.setDrName(doctorYbinfoData.getDoctorYbName());
            // The prescribing doctor's credential number becomes drCertno, which revokePresc sends
            // as the undo certificate number.
            DoctorEntityInfoVO doctorVo = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(drugMainEntity.getPresDoctorId()));
            medicalPresInfoEntity.setDrCertno(doctorVo.getCredNo());
            medicalPresInfoMapper.insertMedicalPresInfo(medicalPresInfoEntity);

            return  BaseResponse.success("上传成功");
        }catch (Exception e){
            // Any exception becomes an error response carrying its message.
            e.printStackTrace();
            log.error("===处方上传失败==="+e.getMessage());
            return BaseResponse.error("上传失败"+e.getMessage());
        }
    }

    /**
     * his撤销电子处方
     *
     * @param prescriptionReqVO 处方数据
     * @return 撤销结果xml
     */
    @Override
    public String revokeHisPresc(PrescriptionReqVO prescriptionReqVO) {
        //1、查询撤销处方信息
        String chkInfo = redisUtil.get("medicareChk_" + prescriptionReqVO.getPresNo()).toString();
        // Relies on the medicareChk_ entry uploadPresc cached for this HIS prescription number; it
        // is read even when HIS supplies hiRxno itself.
        UploadChkResponse uploadChkResponse = JSONObject.parseObject(chkInfo,UploadChkResponse.class);
        String undoUrl = medicalUrl +"prescription/rxUndoNew";
        RxUodoRequest rxUodoRequest = new RxUodoRequest();
        // A null or empty hiRxno from HIS falls back to the one issued by the pre-check.
        if(Objects.isNull(prescriptionReqVO.getHiRxno()) || "".equals(prescriptionReqVO.getHiRxno())){
            rxUodoRequest.setHiRxno(uploadChkResponse.getHiRxno());
        }else{
            rxUodoRequest.setHiRxno(prescriptionReqVO.getHiRxno());
        }

        // Institution code, certificate data, doctor and reason all come from the HIS request.
        // revokePresc instead fixes them or takes them from the stored row.
        rxUodoRequest.setFixmedinsCode(prescriptionReqVO.getFixmedinsCode());
        rxUodoRequest.setUndoDrCertType(prescriptionReqVO.getUndoDrCertType());
        rxUodoRequest.setUndoDrCertno(prescriptionReqVO.getUndoDrCertno());
        rxUodoRequest.setUndoDrName(prescriptionReqVO.getUndoDrName());
        rxUodoRequest.setDrCode(prescriptionReqVO.getDrCode());
        rxUodoRequest.setUndoTime(DateUtils.getDate("yyyy-MM-dd HH:mm:ss"));
        rxUodoRequest.setUndoRea(prescriptionReqVO.getUndoRea());
        log.info("==========省中心电子处方撤销：url：{},data：{}",undoUrl,JSONObject.toJSONString(rxUodoRequest));
        String rxUndoResult = HttpUtil.post(undoUrl, JSONObject.toJSONString(rxUodoRequest), 450000);
        log.info("==========省中心电子处方撤销返回结果：data：{}",rxUndoResult);
        ResultResponse<RxUndoResponse> rxUndoResponse = JSONObject.parseObject(rxUndoResult,new TypeReference<ResultResponse<RxUndoResponse>>(){}.getType());
        // Same success rule as revokePresc: a successful call whose status is not "3" is answered
        // with an XML error.
        if(rxUndoResponse.isSuccess() && "3".equals(rxUndoResponse.getBody().getRxStasCodg())){
            MedicalPresInfoEntity medicalPresInfoEntity = new MedicalPresInfoEntity();
            medicalPresInfoEntity.setHiRxno(rxUndoResponse.getBody().getHiRxno());
            medicalPresInfoEntity.setRxStasCodg(rxUndoResponse.getBody().getRxStasCodg());
            medicalPresInfoEntity.setRxStasName(rxUndoResponse.getBody().getRxStasName());
            medicalPresInfoEntity.setMainId(prescriptionReqVO.getPresNo());
            medicalPresInfoMapper.updateMedicalPresInfo(medicalPresInfoEntity);
            // The success XML echoes presNo with the hiRxno and status returned by the platform.
            PrescBaseResponse success = PrescBaseResponse.success();
            success.setPresNo(prescriptionReqVO.getPresNo());
            success.setHiRxno(rxUndoResponse.getBody().getHiRxno());
            success.setRxStasCodg(rxUndoResponse.getBody().getRxStasCodg());
            return XmlUtil.convertToXml(success);
        }else{
            PrescBaseResponse error = PrescBaseResponse.error(rxUndoResponse.getMessage());
            return  XmlUtil.convertToXml(error);
        }
    }

    /**
     * 上传电子处方-包面接口
     * @param prescUploadDto
     */
    @Override
    public  BaseResponse bmPushPrescriptionNew(PrescUploadDto prescUploadDto) {
        log.info("=======进入省中心推送处方data：{}",JSONObject.toJSONString(prescUploadDto));
        // Patient, visit and doctor data all come from the YbMdtrtinfo inside the request, so this
        // path writes no instance fields and takes no lock.
        try{
            //处方参数
            DrugMainEntity drugMainEntity = prescUploadDto.getDrugMainEntity();
            DrugExtendEntity drugExtendEntity = prescUploadDto.getDrugExtendEntity();
            YbMdtrtinfo ybMdtrtinfo = prescUploadDto.getYbMdtrtinfo();
            //医保电子处方预校验接口
            BaseResponse<com.tormeria.medicalcloud.pojo.yb.UploadChkResponse>  uploadChkResponseBaseResponse = bmChkUpload(prescUploadDto);
            if(!uploadChkResponseBaseResponse.isSuccess() || Objects.isNull(uploadChkResponseBaseResponse.getData())){
                log.info("上传处方预校验失败：{}",JSONObject.toJSONString(uploadChkResponseBaseResponse));
                // Errors from bmChkUpload are passed back unchanged.
                return  uploadChkResponseBaseResponse;
            }
            //查询his医保配置信息
            HospitalConfigEntity configEntity = hospitalConfigMapper.selectByAppcode(drugMainEntity.getPresOrgan());
            if (Objects.isNull(configEntity) || Objects.isNull(configEntity.getFixmedinsCode()) || Objects.isNull(configEntity.getFixmedinsName())
                      || Objects.isNull(configEntity.getHospitalId())){
                log.info("医院配置信息为空+appcode{}",JSON.toJSONString(drugMainEntity.getPresOrgan()));
                return BaseResponse.error(drugMainEntity.getPresOrgan()+"医院配置信息为空");
            }
            //组装 电子处方上传接口参数
            com.tormeria.medicalcloud.pojo.yb.UploadChkResponse uploadChkResult = uploadChkResponseBaseResponse.getData();
            com.tormeria.medicalcloud.pojo.yb.FileUpldRequest fileUpldRequest =new com.tormeria.medicalcloud.pojo.yb.FileUpldRequest();
            fileUpldRequest.setRxTraceCode(uploadChkResult.getRxTraceCode());
            fileUpldRequest.setHiRxno(uploadChkResult.getHiRxno());
            fileUpldRequest.setMdtrtId(ybMdtrtinfo.getMdtrtId());
            fileUpldRequest.setPatnName(drugMainEntity.getPatientName());
            fileUpldRequest.setPsnCertType(ybMdtrtinfo.getPsnCertType());
            fileUpldRequest.setCertno(ybMdtrtinfo.getCertno());
            fileUpldRequest.setFixmedinsName(configEntity.getFixmedinsName());
            fileUpldRequest.setFixmedinsCode(configEntity.getFixmedinsCode());
            fileUpldRequest.setDrCode(ybMdtrtinfo.getDrCode());
            fileUpldRequest.setPrscDrName(ybMdtrtinfo.getDrName());

            log.info("查询药师信息：doctroId：{}",drugExtendEntity.getVerifierCode());
            BaseDTO baseDTO = new BaseDTO();
            baseDTO.setId(Integer.valueOf(drugExtendEntity.getVerifierCode()));
            BaseResponse<DoctorUserInfoVO> doctorInfo = doctorApiClient.queryDoctorUserInfo(baseDTO);
            log.info("查询医生服务找到对应药师信息:{}", JSONObject.toJSONString(doctorInfo));
            if (!doctorInfo.isSuccess() || null == doctorInfo || doctorInfo.getData() == null) {
                return BaseResponse.error("查询药师信息失败！");
            }
            fileUpldRequest.setPharDeptCode("0006");//包面接口 处方单的药剂科 0006
            fileUpldRequest.setPharDeptName("药剂科");
            // If no row matches the pharmacist's credential number, a second lookup by pharmacist
            // name and prescribing organ name is tried before giving up.
            VerifierCompareEntity verifierCompare  = verifierCompareMapper.getByCerdNo(doctorInfo.getData().getCredNo());
            if(Objects.isNull(verifierCompare)){
                //按药师姓名与医院名称再查一次
                verifierCompare  = verifierCompareMapper.getByNameAndHospitalName(doctorInfo.getData().getName(),drugMainEntity.getPresOrganName());
                if(Objects.isNull(verifierCompare)){
                    return BaseResponse.error("查询审方药师贯标码为空！");
                }
            }

            fileUpldRequest.setPharProfttlName(verifierCompare.getTitle());
            // Title code is taken straight from the mapping row here, instead of being derived
            // through ProfessionEnum.
            fileUpldRequest.setPharProfttlCodg(verifierCompare.getTitleCode());
            fileUpldRequest.setPharCode(verifierCompare.getVerifierCode());
            fileUpldRequest.setPharName(verifierCompare.getVerifierName());
            // Certificate type "01", the pharmacist's credential number and the practice
            // certificate from the mapping row are sent only on this path.
            fileUpldRequest.setPharCertType("01");
            fileUpldRequest.setPharCertno(verifierCompare.getCerdNo());
            fileUpldRequest.setPharPracCertNo(verifierCompare.getApprovalProfessional());
            fileUpldRequest.setPharChkTime(DateUtils.formatDateTime(drugExtendEntity.getVerifyTime()));

            //5.医保处方签名
            String uploadPrescStr = JSONObject.toJSONString(fileUpldRequest);
            BaseResponse<com.tormeria.medicalcloud.pojo.yb.FixmedinsSignResponse> fixmedinsSign = bmFixmedinsSign(prescUploadDto, uploadPrescStr);
            if(!fixmedinsSign.isSuccess() || Objects.isNull(fixmedinsSign.getData())){
                log.info("==医保电子处方签名失败=====");
                return  fixmedinsSign;
            }
            com.tormeria.medicalcloud.pojo.yb.FixmedinsSignResponse fixmedinsSignData = fixmedinsSign.getData();
            fileUpldRequest.setRxFile(fixmedinsSignData.getRxFile());
            fileUpldRequest.setSignDigest(fixmedinsSignData.getSignDigest());
            // organCode is set after signing, so the hospital id is not part of the signed
            // originalValue.
            fileUpldRequest.setOrganCode(configEntity.getHospitalId());
            //电子处方上传
            String ulpUrl =medicalUrl + "prescription/fileUpldNew";
            log.info("==========省中心电子处方电子处方上传：url：{},data：{}",ulpUrl,JSONObject.toJSONString(fileUpldRequest));
            String ulpResult = HttpUtil.post(ulpUrl, JSONObject.toJSONString(fileUpldRequest), 450000);
            log.info("==========省中心电子处方电子处方上传返回结果：data：{}",ulpResult);
            ResultResponse<com.tormeria.medicalcloud.pojo.yb.FileUpldResponse> upldResponseResponse = JSONObject.parseObject(ulpResult,new TypeReference<ResultResponse<com.tormeria.medicalcloud.pojo.yb.FileUpldResponse>>(){}.getType());
            // On failure the platform message is returned. Unlike pushPrescriptionNew, success
            // here writes no medicareUpload_ cache entry.
            if(!upldResponseResponse.isSuccess() || Objects.isNull(upldResponseResponse)){
                log.info("=====省中心电子处方电子处方上传失败！=====");
                return  BaseResponse.error(upldResponseResponse.getMessage());
            }
            //处方信息存入数据库
            MedicalPresInfoEntity medicalPresInfoEntity = new MedicalPresInfoEntity();
            medicalPresInfoEntity.setxId(UUIDUtils.getUUID());
            medicalPresInfoEntity.setHiRxno(uploadChkResponseBaseResponse.getData().getHiRxno());
            medicalPresInfoEntity.setRxTraceCode(uploadChkResponseBaseResponse.getData().getRxTraceCode());
            medicalPresInfoEntity.setRxStasCodg(upldResponseResponse.getBody().getRxStasCodg());
            medicalPresInfoEntity.setRxStasName(upldResponseResponse.getBody().getRxStasName());
            medicalPresInfoEntity.setMainId(drugMainEntity.getxId());
            medicalPresInfoEntity.setRxFile(fixmedinsSign.getData().getRxFile());
            medicalPresInfoEntity.setSignCertDn(fixmedinsSign.getData().getSignCertDn());
            medicalPresInfoEntity.setSignCertSn(fixmedinsSign.getData().getSignCertSn());
            medicalPresInfoEntity.setSignDigest(fixmedinsSign.getData().getSignDigest());
            medicalPresInfoEntity.setPdfAddress(fixmedinsSign.getData().getPdfAddress());
            medicalPresInfoEntity.setDrCode(ybMdtrtinfo.getDrCode());
            medicalPresInfoEntity.setDrName(ybMdtrtinfo.getDrName());
            DoctorEntityInfoVO doctorVo = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(drugMainEntity.getPresDoctorId()));
            medicalPresInfoEntity.setDrCertno(doctorVo.getCredNo());
            medicalPresInfoMapper.insertMedicalPresInfo(medicalPresInfoEntity);

            return  BaseResponse.success("上传成功");
        }catch (Exception e){
            e.printStackTrace();
            log.error("===处方上传失败==="+e);
        }
        // Reached only when an exception was caught; every such exception ends with this one fixed
        // error text, whatever its cause.
        return BaseResponse.error("上传失败,库存不足！");
    }

    /**
     * 电子处方预校验
     *
     * @param prescUploadDto 处方主单
     */
    private BaseResponse<com.tormeria.medicalcloud.pojo.yb.UploadChkResponse> bmChkUpload(PrescUploadDto prescUploadDto) throws Exception{

        //2.1 进入电子处方预校验接口
        log.info("=======进入电子处方预校验接口==========");
        // Builds the pre-check from PrescUploadDto. presType decides the prescription type code
        // and whether drug lines and route are filled per drug or through the presType 3 branches.
        com.tormeria.medicalcloud.pojo.medicare.prescription.request.UploadChkRequest uploadChkRequest = new com.tormeria.medicalcloud.pojo.medicare.prescription.request.UploadChkRequest();
        //处方参数
        DrugMainEntity drugMainEntity = prescUploadDto.getDrugMainEntity();
        DrugPrescriptionEntity drugPrescriptionEntity = prescUploadDto.getDrugPrescriptionEntity();
        List<DrugDetailEntity> drugDetailList = prescUploadDto.getDrugDetailList();
        DiagnosticEntity diagnosticEntity = prescUploadDto.getDiagnosticEntity();
        MosOutpatientMainRelEntity mosOutpatientMainRelEntity = prescUploadDto.getMosOutpatientMainRelEntity();
        // Organ code is the main entity's organId, not presOrgan, which is used only for the
        // configuration lookup.
        uploadChkRequest.setOrganCode(drugMainEntity.getOrganId());
        uploadChkRequest.setMdtrtCertType("02");
        uploadChkRequest.setMdtrtCertNo(drugMainEntity.getPatientCredNo());
        uploadChkRequest.setBizTypeCode("01");
        uploadChkRequest.setHospRxno(drugPrescriptionEntity.getxId());
        // presType 4 sends prescription type "1"; any other value sends "2".
        if(drugMainEntity.getPresType() == 4){
            uploadChkRequest.setRxTypeCode("1");
        }else{
            uploadChkRequest.setRxTypeCode("2");
        }
        uploadChkRequest.setPrscTime(DateUtils.formatDateTime(drugMainEntity.getxCreateTime()));
        uploadChkRequest.setRxDrugCnt(String.valueOf(drugDetailList.size()));
        uploadChkRequest.setValiDays("3");
        uploadChkRequest.setValiEndTime(DateUtils.formatDateTime(DateUtils.addDay(drugMainEntity.getxCreateTime(), 3)));
        uploadChkRequest.setRxCotnFlag("0");
        // Extra attribute code "02" is sent only on this path.
        uploadChkRequest.setRxExraAttrCode("02");

        //查询his医保配置信息
        HospitalConfigEntity configEntity = hospitalConfigMapper.selectByAppcode(drugMainEntity.getPresOrgan());
        if (Objects.isNull(configEntity) || Objects.isNull(configEntity.getFixmedinsCode()) || Objects.isNull(configEntity.getFixmedinsName())
                || Objects.isNull(configEntity.getHospitalId())){
            log.info("医院配置信息为空，appcode{}",JSON.toJSONString(drugMainEntity.getPresOrgan()));
            return BaseResponse.error(drugMainEntity.getPresOrgan()+"医院配置信息为空");
        }
        //设置药品信息
        List<com.tormeria.medicalcloud.pojo.medicare.prescription.request.Rxdrugdetail> list = new ArrayList<>();
        for(int i=0;i<drugDetailList.size();i++){
            DrugDetailEntity drug = drugDetailList.get(i);
            com.tormeria.medicalcloud.pojo.medicare.prescription.request.Rxdrugdetail rxdrugdetail = new com.tormeria.medicalcloud.pojo.medicare.prescription.request.Rxdrugdetail();
            DrugItemEntity drugItem = drugItemMapper.getById(drug.getDrugId());
            log.info("查询的药品信息：{}", JSONObject.toJSONString(drugItem));
            //药品类型
            DrugCompareEntity drugCompareEntity =  drugCompareMapper.getByCommonCode(drug.getDrugCommonCode(),configEntity.getAppCode());
            if(!Objects.isNull(drugCompareEntity)){
                rxdrugdetail.setMednTypeCode(drugCompareEntity.getMednTypeCode());
                rxdrugdetail.setMednTypeName(drugCompareEntity.getMednTypeName());
            }else{
                rxdrugdetail.setMednTypeCode("9999");
                rxdrugdetail.setMednTypeName("其它化学药");
            }
            // The list code is the drug's product code sent directly, and the institution list id
            // is the drug's row id.
            rxdrugdetail.setMedListCodg(drugItem.getProductCode());
            rxdrugdetail.setFixmedinsHilistId(String.valueOf(drugItem.getxRowid()));
            // For presType 3, route, description and days come from the main and prescription
            // entities. Every line takes its end time from the first detail's duration, and no
            // single dose or frequency is set per line.
            if( drugMainEntity.getPresType() == 3){
                rxdrugdetail.setRxItemTypeCode("13");
                rxdrugdetail.setMedcWayCodg(String.valueOf(drugMainEntity.getUseMethod()));
                rxdrugdetail.setMedcWayDscr(drugMainEntity.getDecoction());
                rxdrugdetail.setMedcBegntime(DateUtils.formatDateTime(drugMainEntity.getxUpdateTime()));
                rxdrugdetail.setMedcEndtime(DateUtils.formatDateTime(DateUtils.addDay(drugMainEntity.getxUpdateTime(), drugDetailList.get(0).getDuration().intValue())));
                rxdrugdetail.setMedcDays(String.valueOf(drugPrescriptionEntity.getAgeNum()));
                rxdrugdetail.setTcmdrugTypeCode("3");
            }else{
                rxdrugdetail.setRxItemTypeCode("11");//11 西药
                rxdrugdetail.setMedcWayCodg(drug.getUsageId());
                rxdrugdetail.setMedcWayDscr(drug.getUsageDesc());
                rxdrugdetail.setMedcBegntime(DateUtils.formatDateTime(drugMainEntity.getxUpdateTime()));
                rxdrugdetail.setMedcEndtime(DateUtils.formatDateTime(DateUtils.addDay(drugMainEntity.getxUpdateTime(), drug.getDuration().intValue())));
                rxdrugdetail.setMedcDays(drug.getDuration().toString());
                rxdrugdetail.setSinDoscnt(subZeroAndDot(drug.getSingleDose().toString()));
                rxdrugdetail.setSinDosunt(drugItem.getMinBillPackingUnitName());
                rxdrugdetail.setUsedFrquCodg(drug.getFrequencyId());
                rxdrugdetail.setUsedFrquName(drug.getFrequencyDesc());
            }

            // drugCnt and drugDosunt are each set twice, and the later values win. The count is
            // minimum billing count per package times amount, e.g. 10.00 × 2 gives "20.00" and
            // then "20". The unit is the detail's minimum billing unit.
            rxdrugdetail.setDrugCnt(subZeroAndDot(drug.getAmount().toString()));
            rxdrugdetail.setDrugDosunt(drugItem.getWholePackingUnitName());
            rxdrugdetail.setDrugCnt(subZeroAndDot(drug.getMinBillPackingNum().multiply(drug.getAmount()).toString()));
            rxdrugdetail.setDrugDosunt(drug.getMinBillPackingUnit());
            //医保药品表中有最小包装单位时，以其为准

            DrugItemYbEntity byMedicalCode = mosDrugItemYbMapper.getByMedicalCode(drugItem.getProductCode());
            // A non-null minimum billing unit in the insurance drug table overrides the unit just
            // set.
            if(!Objects.isNull(byMedicalCode) && byMedicalCode.getMinBillPackingUnitName() != null ){
                rxdrugdetail.setDrugDosunt(byMedicalCode.getMinBillPackingUnitName());
            }
            // Total count is the package amount, in the stock packing unit.
            rxdrugdetail.setDrugTotlcnt(subZeroAndDot(drug.getAmount().toString()));
            rxdrugdetail.setDrugTotlcntEmp(drugItem.getStockPackingUnitName());
            // '×' in the spec is replaced by '*', so "10mg×24" becomes "10mg*24".
            rxdrugdetail.setDrugSpec(drugItem.getDrugSpec().replace("×","*"));
            rxdrugdetail.setDrugDosform(drugItem.getDosageForm());
            rxdrugdetail.setDrugGenname(drugItem.getCommonName());
            rxdrugdetail.setHospApprFlag("0");
            list.add(rxdrugdetail);
        }
        log.info("====组装的处方信息Data：{}", JSONObject.toJSONString(list));
        uploadChkRequest.setRxdrugdetail(list);

        //设置就诊信息
        com.tormeria.medicalcloud.pojo.medicare.prescription.request.Mdtrtinfo mdtrtinfo = new com.tormeria.medicalcloud.pojo.medicare.prescription.request.Mdtrtinfo();
        //his从医保关联获取mdtrt_id 与 psn_no
        YbMdtrtinfo ybMdtrtinfo = prescUploadDto.getYbMdtrtinfo();
        mdtrtinfo.setFixmedinsName(configEntity.getFixmedinsName());
        mdtrtinfo.setFixmedinsCode(configEntity.getFixmedinsCode());
        mdtrtinfo.setMedType("11");// 11门诊
        mdtrtinfo.setIptOtpNo(mosOutpatientMainRelEntity.getOrderId());
        mdtrtinfo.setMdtrtId(ybMdtrtinfo.getMdtrtId());
        // Settlement type "1" with its fixed name is sent only on this path.
        mdtrtinfo.setHiFeesetlType("1");
        mdtrtinfo.setHiFeesetlName("本地医疗保险结算");
        uploadChkRequest.setAuthNo("");

        //设置用药途径
        if( drugMainEntity.getPresType() == 3){
            if("水煎服".equals(drugMainEntity.getDecoction())){
                uploadChkRequest.setRxUsedWayCodg("1");
                uploadChkRequest.setRxUsedWayName("口服");
            }else{
                uploadChkRequest.setRxUsedWayCodg("9");
                uploadChkRequest.setRxUsedWayName("其他给药途径");
            }

            uploadChkRequest.setRxDoscnt(String.valueOf(drugDetailList.get(0).getDuration()));
            uploadChkRequest.setRxDosunt("1");
            uploadChkRequest.setRxFrquCodg(String.valueOf(drugMainEntity.getUseMethod()));
            uploadChkRequest.setRxFrquName(drugDetailList.get(0).getFrequencyDesc());
            uploadChkRequest.setRxDrordDscr("");
        }
        mdtrtinfo.setPsnNo(ybMdtrtinfo.getPsnNo());
        mdtrtinfo.setPatnName(ybMdtrtinfo.getPatnName());
        mdtrtinfo.setPsnCertType(ybMdtrtinfo.getPsnCertType());
        mdtrtinfo.setCertno(ybMdtrtinfo.getCertno());
        mdtrtinfo.setPatnAge(String.valueOf(drugMainEntity.getPatientAge()));
        mdtrtinfo.setGend(ybMdtrtinfo.getGend());

        //查询开方科室信息
        Long deptIdL = Long.valueOf(drugMainEntity.getPresDeptCode());
        BaseResponse<DepartmentDetailVo> departmentDetail = departmentInfoApi.getDepartmentDetail(deptIdL);
        if (!departmentDetail.isSuccess() || Objects.isNull(departmentDetail.getData())) {
            log.info("查询开方科室code失败!");
            return BaseResponse.error("查询开方科室信息失败!");
        }
        log.info("his科室code:"+ JSON.toJSONString(departmentDetail));
        mdtrtinfo.setPrscDeptName(departmentDetail.getData().getDeptName());
        mdtrtinfo.setPrscDeptCode(departmentDetail.getData().getDeptCode());

        // presDoctorId must parse as a long; the doctor record supplies the title and the
        // certificate number.
        DoctorEntityInfoVO doctorVo = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(drugMainEntity.getPresDoctorId()));
        log.info("=========查询医生信息，获取相关医生职称信息data:{}",JSONObject.toJSONString(doctorVo));

        mdtrtinfo.setDrProfttlCodg(ProfessionEnum.getDesc(doctorVo.getProfession()));
        mdtrtinfo.setDrProfttlName(doctorVo.getProfession());
        //处方医师证件类别
        mdtrtinfo.setPrscDrCertType("01"); //居民身份证
        //处方医师证件号
        mdtrtinfo.setPrscDrCertno(doctorVo.getCredNo());

        mdtrtinfo.setDrDeptCode(departmentDetail.getData().getDeptCode());
        mdtrtinfo.setDrDeptName(departmentDetail.getData().getDeptName());

        //处方医生编码
        mdtrtinfo.setDrCode(ybMdtrtinfo.getDrCode());
        //处方医生姓名
        mdtrtinfo.setPrscDrName(ybMdtrtinfo.getDrName());

        // Department category "A03.05" is fixed on this path, where chkUpload uses "1".
        mdtrtinfo.setCaty("A03.05");
        mdtrtinfo.setMdtrtTime(DateUtils.formatDateTime(mosOutpatientMainRelEntity.getXCreateTime()));
        mdtrtinfo.setSpDiseFlag("0");// 0 非特殊慢性病
        log.info("=====组装的就诊信息mdtrtinfos：{}", JSONObject.toJSONString(mdtrtinfo));
        uploadChkRequest.setMdtrtinfo(mdtrtinfo);
        //设置参保号
        uploadChkRequest.setInsuPlcNo(ybMdtrtinfo.getInsuplcAdmdvs());
        //设置诊断信息
        String[] icdCodes = diagnosticEntity.getIcdCode().split(";");
        String[] icdNames = diagnosticEntity.getIcdName().split(";");
        handleDiagnostic(icdCodes, icdNames);
        mdtrtinfo.setMaindiagCode(icdCodes[0]);
        mdtrtinfo.setMaindiagName(icdNames[0]);
        List<Diseinfo> diseinfos = new ArrayList<>();
        for(int i=0;i<icdCodes.length;i++){
            Diseinfo diseinfo = new Diseinfo();
            diseinfo.setDiagType("1");
            if(i==0){
                diseinfo.setMaindiagFlag("1");
            }else{
                diseinfo.setMaindiagFlag("0");
            }
            diseinfo.setDiagSrtNo(String.valueOf(i+1));
            diseinfo.setDiagCode(icdCodes[i]);
            diseinfo.setDiagName(icdNames[i]);
            diseinfo.setDiagDept(departmentDetail.getData().getDeptName());
            diseinfo.setDiagDeptCode(departmentDetail.getData().getDeptCode());

            //诊断医生姓名
            diseinfo.setDiagDrName(ybMdtrtinfo.getDrName());
            //诊断医生编码
            diseinfo.setDiagDrNo(ybMdtrtinfo.getDrCode());
            diseinfo.setDiagTime(DateUtils.formatDateTime(diagnosticEntity.getxUpdateTime()));
            diseinfos.add(diseinfo);
        }
        log.info("========组装的诊断信息diseinfos：{}", JSONObject.toJSONString(diseinfos));
        uploadChkRequest.setDiseinfo(diseinfos);


        //2.3预校验服务
        String  chKUrl = medicalUrl + "prescription/uploadChkNew";
        log.info("==========省中心电子处方预校验：url：{},data：{}",chKUrl,JSONObject.toJSONString(uploadChkRequest));
        // Same pre-check call and timeout as the other paths, parsed into the package path's own
        // response type.
        String chkResult = HttpUtil.post(chKUrl, JSONObject.toJSONString(uploadChkRequest), 450000);
        log.info("==========省中心电子处方预校验返回结果：data：{}",chkResult);
        ResultResponse<com.tormeria.medicalcloud.pojo.yb.UploadChkResponse> chkUploadResponse = JSONObject.parseObject(chkResult,
                new TypeReference<ResultResponse<com.tormeria.medicalcloud.pojo.yb.UploadChkResponse>>(){}.getType());
        if(!chkUploadResponse.isSuccess() || Objects.isNull(chkUploadResponse.getBody())){
            log.error("推送处方预校验失败"+JSONObject.toJSONString(chkUploadResponse));
            return  BaseResponse.error("推送处方预校验失败!"+chkUploadResponse.getMessage());
        }
        // Cached under medicareChk_ plus the main entity's xId.
        redisUtil.set("medicareChk_"+drugMainEntity.getxId(), JSONObject.toJSONString(chkUploadResponse.getBody()));
        return  BaseResponse.success(chkUploadResponse.getBody());
    }
    /**
     * Signs for the package path without rendering anything: the PDF is the OSS URL already stored
     * on the prescription entity, downloaded and Base64-encoded. Institution code comes from
     * hospital configuration and organ code from organId. The response is cached under
     * medicareSign_ before pdfAddress is attached.
     */
    private BaseResponse<com.tormeria.medicalcloud.pojo.yb.FixmedinsSignResponse> bmFixmedinsSign(PrescUploadDto prescUploadDto,String uploadPrescStr) throws Exception{
        //处方参数
        DrugMainEntity drugMainEntity = prescUploadDto.getDrugMainEntity();
        //原始电子处方单证(pdf路径)

        String pdfAddress = prescUploadDto.getDrugPrescriptionEntity().getOssUrl();
        //查询his医保配置信息
        HospitalConfigEntity configEntity = hospitalConfigMapper.selectByAppcode(drugMainEntity.getPresOrgan());
        if (Objects.isNull(configEntity) || Objects.isNull(configEntity.getFixmedinsCode()) || Objects.isNull(configEntity.getFixmedinsName())
                || Objects.isNull(configEntity.getHospitalId())){
            log.info("医院配置信息为空-appcode{}",JSON.toJSONString(drugMainEntity.getPresOrgan()));
            return BaseResponse.error(drugMainEntity.getPresOrgan()+"医院配置信息为空");
        }
        com.tormeria.medicalcloud.pojo.yb.FixmedinsSignRequest  fixmedinsSignRequest = new com.tormeria.medicalcloud.pojo.yb.FixmedinsSignRequest();
        fixmedinsSignRequest.setFixmedinsCode(configEntity.getFixmedinsCode());
        fixmedinsSignRequest.setOriginalValue( Base64Util.encodeBase64(uploadPrescStr.getBytes(StandardCharsets.UTF_8)));
        byte[] imageFromNetByUrl = com.tormeria.medicalcloud.utils.Base64Util.getImageFromNetByUrl(pdfAddress);
        String prescriptionBase64 = com.tormeria.medicalcloud.utils.Base64Util.encodeBase64(imageFromNetByUrl);
        fixmedinsSignRequest.setOriginalRxFile(prescriptionBase64);
        fixmedinsSignRequest.setOrganCode(drugMainEntity.getOrganId());
        String signUrl = medicalUrl+"prescription/fixmedinsSignNew";
        //2.	医保电子处方签名
        log.info("==========省中心电子处方电子处方医保签名：url：{},data：{}",signUrl,JSONObject.toJSONString(fixmedinsSignRequest));
        String signResult = HttpUtil.post(signUrl, JSONObject.toJSONString(fixmedinsSignRequest), 450000);
        log.info("==========省中心电子处方电子处方医保签名返回结果：data：{}",signResult);
        ResultResponse<com.tormeria.medicalcloud.pojo.yb.FixmedinsSignResponse> fixmedinSignResponse = JSONObject.parseObject(signResult,
                new TypeReference<ResultResponse<com.tormeria.medicalcloud.pojo.yb.FixmedinsSignResponse>>(){}.getType());
        // A non-success response yields a fixed error message, and the platform's own message is
        // dropped.
        if(!fixmedinSignResponse.isSuccess() || Objects.isNull(fixmedinSignResponse)){
            return BaseResponse.error("电子处方电子处方医保签名失败！");
        }
        redisUtil.set("medicareSign_"+drugMainEntity.getxId(),JSONObject.toJSONString(fixmedinSignResponse));
        fixmedinSignResponse.getBody().setPdfAddress(pdfAddress);
        return BaseResponse.success(fixmedinSignResponse.getBody());
    }
}
