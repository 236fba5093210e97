/*
 * Runs a staged approval workflow over one table of approval records. patientSubmit creates a
 * record in Doctor_Reviewing. doctorSubmit, managerSubmit and medicalInsuranceSubmit each reload
 * the row by id and app code and proceed only if it holds the status their stage expects. Each
 * then writes a fresh entity, carrying just the changed fields and the next or failed status,
 * through the mapper's update. The list, count and detail methods read the same rows, deriving age
 * and gender from the stored ID card number. getDualChannelExcel reuses getDetail to render a
 * template into a PDF that is streamed to the HTTP response.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.IdCardUtil;
import com.tormeria.medicalcloud.common.enums.ApprovalBelongEnum;
import com.tormeria.medicalcloud.common.enums.ApprovalStatusEnum;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.PatientInfoRemoteManage;
import com.tormeria.medicalcloud.mapper.DualChannelApprovalMapper;
import com.tormeria.medicalcloud.pojo.entity.DualChannelApprovalInfoEntity;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoRespVO;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelApprovalCountVo;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelApprovalInfoPdfVo;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelApprovalInfoVo;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelApprovalListVo;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelApprovalQueryInfoVo;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelDoctorApprovalVo;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelManagerApprovalVo;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelPatientApprovalVo;
import com.tormeria.medicalcloud.service.DualChannelApprovalService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.medicalcloud.utils.OSSClientUtil;
import com.tormeria.medicalcloud.utils.PdfUtil;
import com.tormeria.medicalcloud.utils.RandomUtils;
import com.tormeria.medicalcloud.utils.id.SnowflakeIdWorker;
import com.github.pagehelper.PageHelper;

import freemarker.cache.StringTemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

@Service
public class DualChannelApprovalServiceImpl implements DualChannelApprovalService {

    private static final Logger log = LoggerFactory.getLogger(DualChannelApprovalServiceImpl.class);

    /**
     * Value vo.getAgree() must equal for a stage to pass. Any other value takes the rejection
     * branch, including null, because AGREE.equals(null) is false.
     */
    private static final Integer AGREE = 1;

    /**
     * Start of the downloaded PDF name, which is this prefix, then the record id, then
     * RandomUtils.generateRandom(6), then ".pdf".
     */
    public static final String PDF_PRIFIX = "byh-approval-";

    /**
     * Object-storage folder of the HTML template; joined with TEMPLATE_NAME it gives the key
     * "yyy/prescription/template/gn-std-info-pdf.html".
     */
    public static final String BASE_PATH = "yyy/prescription/template/";


    public static final String TEMPLATE_NAME = "gn-std-info-pdf.html";

    @Autowired
    private DualChannelApprovalMapper dualChannelApprovalMapper;
    @Autowired
    private PatientInfoRemoteManage patientInfoRemoteManage;
    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;
    /**
     * Insurance lookup URL, made of the medical.medicalUrl property plus a fixed path; getYBNo
     * posts to it.
     */
    @Value("${medical.medicalUrl}/medicare/cz/medicalBusiness/getYbPatientInfo")
    private String GET_YB_URL;


    /**
     * Creates a record. The doctor is fetched first because its organ id is needed to fetch the
     * patient, and the patient's credential number is then used to fetch the insurance number. A
     * failed lookup returns an error before anything is written. The transaction rolls back on any
     * exception, so the record row and its photo rows are stored together or not at all.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> patientSubmit(DualChannelPatientApprovalVo vo) {
        log.info("患者提交审核传入参数：{}",vo);
        //查询医生基本信息
        DoctorEntityInfoVO doctorDetail = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(vo.getDoctorId().trim()));
        if(ObjectUtils.isEmpty(doctorDetail)){
            return BaseResponse.error("医生信息查询失败");
        }

        //查询患者信息
        PatientInfoRespVO patientInfo = patientInfoRemoteManage.getPatientInfoById(Long.parseLong(vo.getPatientId().trim()),vo.getAppCode(),doctorDetail.getOrganId().toString());
        if(ObjectUtils.isEmpty(patientInfo)){
            return BaseResponse.error("患者信息查询失败");
        }


        String medicalInsuranceCardNumber = null;
        // Any exception from the remote lookup becomes an error response, and no row is inserted.
        try {
            medicalInsuranceCardNumber = getYBNo(patientInfo.getCredNo());
        }catch (Exception e){
            e.printStackTrace();
            return BaseResponse.error("医保卡信息查询失败");
        }

        DualChannelApprovalInfoEntity infoEntity = new DualChannelApprovalInfoEntity();
        //基础表
        BeanUtils.copyProperties(vo,infoEntity);
        infoEntity.setPatientIdCard(patientInfo.getCredNo());
        infoEntity.setPatientPhone(patientInfo.getContactMobile());
        infoEntity.setMedicalInsuranceCardNumber(medicalInsuranceCardNumber);
        infoEntity.setDoctorDept(doctorDetail.getHospitalDeptName());

        // Snowflake id as a string: it is the record key and also the key the photo rows are saved
        // under.
        String id = String.valueOf(SnowflakeIdWorker.nextId());

        infoEntity.setxId(id);
        // New records start in Doctor_Reviewing, the only status doctorSubmit accepts.
        infoEntity.setStatus(ApprovalStatusEnum.Doctor_Reviewing.getValue());
        // The record is inserted before its photos, and both share the same id.
        dualChannelApprovalMapper.insert(infoEntity);
        //其他材料图片
        if(!CollectionUtils.isEmpty(vo.getOtherInfo())){
            dualChannelApprovalMapper.saveBatchPhotos(id,vo.getOtherInfo());
        }


        return BaseResponse.success();
    }

    /**
     * Doctor stage, accepted only from Doctor_Reviewing. Approval copies the doctor's form fields,
     * parses three date strings, stamps doctorSubmitTime and moves the record to
     * Medical_Insurance_Department_Reviewing. Rejection moves it to DOCTOR_Review_Failed with the
     * remark. There is no transaction, so the status check and the update are separate statements.
     */
    @Override
    public BaseResponse<String> doctorSubmit(DualChannelDoctorApprovalVo vo) {
        log.info("医生提交审核传入参数：{}",vo);
        //查询医生基本信息
        DoctorEntityInfoVO doctorDetail = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(vo.getDoctorId().trim()));
        if(ObjectUtils.isEmpty(doctorDetail)){
            return BaseResponse.error("医生信息查询失败");
        }
        // The lookup matches both id and app code, so a record stored under another app code is
        // not found.
        DualChannelApprovalInfoEntity entity = dualChannelApprovalMapper.getByIdAndAppCode(vo.getXId(), vo.getAppCode());
        if(!ApprovalStatusEnum.Doctor_Reviewing.getValue().equals(entity.getStatus())){
            return BaseResponse.error("审核状态有误");
        }
        // A fresh entity is filled instead of the loaded one, so update receives only the fields
        // set below.
        DualChannelApprovalInfoEntity infoEntity = new DualChannelApprovalInfoEntity();

        if(AGREE.equals(vo.getAgree())){
            //审核通过
            BeanUtils.copyProperties(vo,infoEntity);
            infoEntity.setxId(vo.getXId());
            // The dates arrive as strings and are parsed with DateUtils.parseY_M_DDate before they
            // are stored.
            Date diagnosisTime = DateUtils.parseY_M_DDate(vo.getDiagnosisTime());
            Date startTime = DateUtils.parseY_M_DDate(vo.getStartTime());
            Date endTime = DateUtils.parseY_M_DDate(vo.getEndTime());
            infoEntity.setDoctorSubmitTime(new Date());
            infoEntity.setDiagnosisTime(diagnosisTime);
            infoEntity.setStartTime(startTime);
            infoEntity.setEndTime(endTime);
            infoEntity.setStatus(ApprovalStatusEnum.Medical_Insurance_Department_Reviewing.getValue());
        }else{
            //审核不通过
            infoEntity.setxId(vo.getXId());
            infoEntity.setStatus(ApprovalStatusEnum.DOCTOR_Review_Failed.getValue());
            infoEntity.setAppCode(vo.getAppCode());
            infoEntity.setxRemark(vo.getXRemark());
        }

        dualChannelApprovalMapper.update(infoEntity);

        return BaseResponse.success();
    }

    /**
     * Department stage, accepted only from Medical_Insurance_Department_Reviewing. Approval moves
     * the record to Medical_Security_Branch_Reviewing and stores the remark as deptRemark.
     * Rejection moves it to DEPT_Review_Failed and stores the remark as xRemark.
     */
    @Override
    public BaseResponse<String> managerSubmit(DualChannelManagerApprovalVo vo) {
        log.info("医保科提交审核传入参数：{}",vo);
        DualChannelApprovalInfoEntity entity = dualChannelApprovalMapper.getByIdAndAppCode(vo.getXId(), vo.getAppCode());
        if(!ApprovalStatusEnum.Medical_Insurance_Department_Reviewing.getValue().equals(entity.getStatus())){
            return BaseResponse.error("审核状态有误");
        }
        DualChannelApprovalInfoEntity infoEntity = new DualChannelApprovalInfoEntity();
        infoEntity.setxId(vo.getXId());
        if(AGREE.equals(vo.getAgree())){
            //审核通过
            infoEntity.setStatus(ApprovalStatusEnum.Medical_Security_Branch_Reviewing.getValue());
            infoEntity.setAppCode(vo.getAppCode());
            infoEntity.setDeptRemark(vo.getRemark());
        }else{
            //审核不通过
            infoEntity.setStatus(ApprovalStatusEnum.DEPT_Review_Failed.getValue());
            infoEntity.setxRemark(vo.getRemark());
            infoEntity.setAppCode(vo.getAppCode());
        }

        dualChannelApprovalMapper.update(infoEntity);

        return BaseResponse.success();
    }

    /**
     * Final stage, accepted only from Medical_Security_Branch_Reviewing. Approval sets Approved,
     * stores the remark as recordRemark and stamps transitTime with the current time. Rejection
     * sets DEPT_Review_Failed, the same failed status managerSubmit writes, so getCount counts
     * rejections from both stages together.
     */
    @Override
    public BaseResponse<String> medicalInsuranceSubmit(DualChannelManagerApprovalVo vo) {
        log.info("医保局提交审核传入参数：{}",vo);
        DualChannelApprovalInfoEntity entity = dualChannelApprovalMapper.getByIdAndAppCode(vo.getXId(), vo.getAppCode());
        if(!ApprovalStatusEnum.Medical_Security_Branch_Reviewing.getValue().equals(entity.getStatus())){
            return BaseResponse.error("审核状态有误");
        }
        DualChannelApprovalInfoEntity infoEntity = new DualChannelApprovalInfoEntity();
        infoEntity.setxId(vo.getXId());
        if(AGREE.equals(vo.getAgree())){
            //审核通过
            infoEntity.setStatus(ApprovalStatusEnum.Approved.getValue());
            infoEntity.setRecordRemark(vo.getRemark());
            infoEntity.setTransitTime(new Date());
            infoEntity.setAppCode(vo.getAppCode());
        }else{
            //审核不通过
            infoEntity.setStatus(ApprovalStatusEnum.DEPT_Review_Failed.getValue());
            infoEntity.setxRemark(vo.getRemark());
            infoEntity.setAppCode(vo.getAppCode());
        }

        dualChannelApprovalMapper.update(infoEntity);

        return BaseResponse.success();
    }

    /**
     * Paged admin list. PageHelper.startPage affects the next query run on this thread, so
     * selectPage must stay the first query after it. The page size and number are echoed back, and
     * the total comes from a separate selectCount using the same filters.
     */
    @Override
    public BaseResponse<PageResult<DualChannelApprovalListVo>> getManagerList(DualChannelApprovalQueryInfoVo param) {
        log.info("管理端查询入参：{}",param);
        PageResult<DualChannelApprovalListVo> result = new PageResult<>();
        PageHelper.startPage(param.getPageNum(), param.getPageSize());

        // Widens day strings to whole days: a start value D becomes "D 00:00:00" and an end value
        // D becomes "D 23:59:59". The caller's param object is changed in place.
        if(!StringUtils.isEmpty(param.getStartTime())){
            param.setStartTime(param.getStartTime()+" 00:00:00");
        }
        if(!StringUtils.isEmpty(param.getEndTime())){
            param.setEndTime(param.getEndTime()+" 23:59:59");
        }
        List<DualChannelApprovalListVo> list = dualChannelApprovalMapper.selectPage(param);
        log.info("查询结果：{}",list);

        result.setPageSize(param.getPageSize());
        result.setPageNum(param.getPageNum());
        result.setContent(list);

        // selectCount runs after selectPage has used up the PageHelper setting, so the count is
        // not limited to one page.
        result.setTotal(dualChannelApprovalMapper.selectCount(param.getAppCode(),param.getStatus(),param.getStartTime(),param.getEndTime(),param.getName()));
        return BaseResponse.success(result);

    }

    /**
     * total counts records with the requested status. approved and reviewFailed are filled only
     * when that status is DEPT_Review_Failed, Approved or ALL_STATUS, and stay 0 otherwise. For
     * example, with status Approved, total and approved come from the same query and reviewFailed
     * is 0.
     */
    @Override
    public BaseResponse<DualChannelApprovalCountVo> getCount(DualChannelApprovalQueryInfoVo param) {
        // Same whole-day widening as getManagerList, applied before every count below.
        if(!StringUtils.isEmpty(param.getStartTime())){
            param.setStartTime(param.getStartTime()+" 00:00:00");
        }
        if(!StringUtils.isEmpty(param.getEndTime())){
            param.setEndTime(param.getEndTime()+" 23:59:59");
        }

        int approved = 0;
        int reviewFailed = 0;
        DualChannelApprovalCountVo vo = new DualChannelApprovalCountVo();

        vo.setTotal(dualChannelApprovalMapper.selectCount(param.getAppCode(),param.getStatus(),param.getStartTime(),param.getEndTime(),param.getName()));

        if(ApprovalStatusEnum.DEPT_Review_Failed.getValue().equals(param.getStatus())){
            //查询已拒绝
            reviewFailed = dualChannelApprovalMapper.selectCount(param.getAppCode(),ApprovalStatusEnum.DEPT_Review_Failed.getValue(),param.getStartTime(),param.getEndTime(),param.getName());
        }else if(ApprovalStatusEnum.Approved.getValue().equals(param.getStatus())){
            //查询已通过
            approved = dualChannelApprovalMapper.selectCount(param.getAppCode(),ApprovalStatusEnum.Approved.getValue(),param.getStartTime(),param.getEndTime(),param.getName());
        }else if(ApprovalStatusEnum.ALL_STATUS.getValue().equals(param.getStatus())){
            //查询所有
            approved = dualChannelApprovalMapper.selectCount(param.getAppCode(),ApprovalStatusEnum.Approved.getValue(),param.getStartTime(),param.getEndTime(),param.getName());
            reviewFailed = dualChannelApprovalMapper.selectCount(param.getAppCode(),ApprovalStatusEnum.DEPT_Review_Failed.getValue(),param.getStartTime(),param.getEndTime(),param.getName());
        }


        vo.setApproved(approved);
        vo.setReviewFailed(reviewFailed);

        return BaseResponse.success(vo);
    }

    /**
     * Paged list for the doctor and patient side. Unlike getManagerList, it sets no total and does
     * not widen the time filters. startPage must stay directly before selectList.
     */
    @Override
    public BaseResponse<PageResult<DualChannelApprovalListVo>> list(DualChannelApprovalQueryInfoVo param) {
        log.info("医患查询入参：{}",param);
        PageResult<DualChannelApprovalListVo> result = new PageResult<>();
        PageHelper.startPage(param.getPageNum(), param.getPageSize());
        List<DualChannelApprovalListVo> list = dualChannelApprovalMapper.selectList(param);
        log.info("查询结果：{}",list);
        // Age and gender are not stored; each row derives them from its ID card number through
        // IdCardUtil.
        list.forEach(item -> {
            //年龄和性别
            item.setPatientAge(String.valueOf(IdCardUtil.getAgeByIdCard(item.getPatientIdCard())));
            item.setGender(String.valueOf(IdCardUtil.getGenderByIdCard(item.getPatientIdCard())));
        });
        result.setPageSize(param.getPageSize());
        result.setPageNum(param.getPageNum());
        result.setContent(list);
        return BaseResponse.success(result);
    }

    /**
     * Loads one record by id and app code and copies it into the view object. It then adds the
     * belong description, the derived age and gender, and the stored photo list. The response is a
     * success whenever no exception is thrown.
     */
    @Override
    public BaseResponse<DualChannelApprovalInfoVo> getDetail(String id,String appCode) {
        log.info("查询的材料id：{}",id);
        DualChannelApprovalInfoVo vo = new DualChannelApprovalInfoVo();
        DualChannelApprovalInfoEntity infoEntity = dualChannelApprovalMapper.getByIdAndAppCode(id,appCode);
        BeanUtils.copyProperties(infoEntity,vo);

        vo.setBelongName(ApprovalBelongEnum.getDesc(vo.getBelong()));

        vo.setPatientAge(String.valueOf(IdCardUtil.getAgeByIdCard(vo.getPatientIdCard())));
        vo.setGender(String.valueOf(IdCardUtil.getGenderByIdCard(vo.getPatientIdCard())));

        // Photos are read by id alone, the same key patientSubmit saved them under.
        List<String> approvalInfoPhotos = dualChannelApprovalMapper.getApprovalInfoPhotos(id);
        // When there are no photos, otherPhotos is left at its default and not set to an empty
        // list.
        if(!CollectionUtils.isEmpty(approvalInfoPhotos)){
            vo.setOtherPhotos(approvalInfoPhotos);
        }
        log.info("查询材料详情：{}",vo);
        return BaseResponse.success(vo);

    }

    /**
     * Streams a PDF of one record despite the method name. The data comes from getDetail, and the
     * dates are turned into year-month-day strings with DateUtils.getYMD. If the detail fails or
     * is empty, this is only logged and the template is still rendered with an empty detail
     * object. Exceptions during rendering or writing are printed and swallowed, so the caller
     * never receives one.
     */
    @Override
    public void getDualChannelExcel(String id, String appCode, HttpServletResponse response) {
        BaseResponse<DualChannelApprovalInfoVo> baseResponse;
        DualChannelApprovalInfoVo dualChannelApprovalInfoVo = null;
        DualChannelApprovalInfoPdfVo detail = new DualChannelApprovalInfoPdfVo();
        baseResponse = getDetail(id, appCode);
        if(baseResponse.isSuccess()){
            dualChannelApprovalInfoVo = baseResponse.getData();
            if(ObjectUtils.isEmpty(dualChannelApprovalInfoVo)){
                log.error("查询详情为空");
            }else{
                BeanUtils.copyProperties(dualChannelApprovalInfoVo,detail);
                //日期转为yyyy-mm-dd
                detail.setCreateTime(DateUtils.getYMD(dualChannelApprovalInfoVo.getXCreateTime()));
                detail.setDiagnosisTime(DateUtils.getYMD(dualChannelApprovalInfoVo.getDiagnosisTime()));
                detail.setStartTime(DateUtils.getYMD(dualChannelApprovalInfoVo.getStartTime()));
                detail.setEndTime(DateUtils.getYMD(dualChannelApprovalInfoVo.getEndTime()));
            }
        }else{
            log.error("查询详情失败");
        }

        //定义流
        StringWriter out = new StringWriter();
        //打印pdf需要的字节数组流
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        //流输出到网页
        ServletOutputStream respOut = null;
        try {
            // Builds a new FreeMarker configuration on each call, downloading the template from
            // object storage and registering it as the in-memory template "approvalTemplate".
            Configuration configuration = new Configuration(Configuration.VERSION_2_3_25);
            StringTemplateLoader stringLoader = new StringTemplateLoader();
            byte[] downloadLocal = OSSClientUtil.downloadLocal(BASE_PATH + TEMPLATE_NAME);
            String templateContent = new String(downloadLocal, StandardCharsets.UTF_8);
            stringLoader.putTemplate("approvalTemplate", templateContent);
            configuration.setTemplateLoader(stringLoader);

            Template template = configuration.getTemplate("approvalTemplate", "utf-8");
            Map<String, Object> map = new HashMap<>();
            map.put("detail",detail);
            // Renders HTML into the StringWriter with the record exposed to the template as
            // "detail"; PdfUtil.genPdf then writes the PDF bytes into os.
            template.process(map, out);
            String doc = out.toString();
            //pdf生成名称
            List<String> docList = new ArrayList<>();

            // For a record id of 42, the name is "byh-approval-42", then six random characters,
            // then ".pdf".
            String fileName = PDF_PRIFIX + detail.getXId() + RandomUtils.generateRandom(6) + ".pdf";
            docList.add(doc);
            boolean genPdf = PdfUtil.genPdf("", docList, os);

            //生成pdf失败
            if(!genPdf){
                // Thrown before any header is set and caught below, so a failed PDF leaves the
                // response without the attachment headers or body.
                throw new BusinessException("生成pdf并发送至oss失败");
            }

            // Headers are set only after the PDF exists. The file name is URL-encoded so non-ASCII
            // names survive in Content-Disposition.
            response.setCharacterEncoding("UTF-8");
            response.setHeader("Access-Control-Allow-Origin", "*");
            response.setHeader("content-Type", "application/pdf");
            response.setHeader("Content-Disposition",
                    "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8"));

            // The whole PDF is buffered in memory and written in one call.
            respOut = response.getOutputStream();
            //写入浏览器
            respOut.write(os.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // respOut is still null when a failure happens before getOutputStream, hence the
            // check; the two in-memory streams are closed as well.
            try {
                if (respOut != null) {
                    respOut.close();
                }
                os.close();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据身份证号查询医保编号
     */
    public String getYBNo(String idCardNo) throws Exception{
        // Posts a JSON body holding the credential number and two fixed codes to GET_YB_URL. It
        // then walks the reply through body, output, baseinfo and psn_no. If a level is missing,
        // the next get throws a NullPointerException, which patientSubmit turns into an error
        // response.
        Map<String, String> req = new HashMap<>();
        req.put("mdtrt_cert_no", idCardNo);
        req.put("mdtrt_cert_type", "02");
        req.put("organCode", "360ZFB");
        String param = JSON.toJSONString(req);
        String postResult = HttpUtils.post(GET_YB_URL, param);
        Map<String,String> map = JSON.parseObject(postResult,Map.class);
        // Each nested value is serialised again and parsed, so the nested JSON objects can be read
        // as maps.
        Map<String,String> body = JSON.parseObject(JSON.toJSONString(map.get("body")),Map.class);
        Map<String,String> output = JSON.parseObject(JSON.toJSONString(body.get("output")),Map.class);
        Map<String,String> baseinfo = JSON.parseObject(JSON.toJSONString(output.get("baseinfo")),Map.class);
        String YBNo = JSON.parseObject(JSON.toJSONString(baseinfo.get("psn_no")),String.class);
        return YBNo;
    }
}
