/*
 * Builds prescription PDFs, uploads them, and saves the resulting OSS and HTML addresses back to
 * prescription rows or to the order's main row. It also produces a single signed PDF from
 * submitted data, and exports a batch of PDFs as a zip written to the HTTP response. setPresPdf
 * loads and enriches the rows, then holds a lock on the shared pdfConfig while it installs a
 * FreeMarker template for the first row's organ and calls producePdfSecond. producePdfSecond
 * delegates rendering to genpPdfAndSendToOss, which wraps PrescPdf. generatePresPdf follows the
 * same lock-and-template steps and adds a doctor stamp fetched from a remote CA lookup.
 * exportBatchPrescriptionPdf joins orders to their drug lines, renders each order on the thread
 * pool, waits on a latch, then zips the output folder.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.doctoruser.api.pojo.vo.basedata.organization.QueryOrganDetailVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.PatientNoTypeEnum;
import com.tormeria.medicalcloud.common.third.PrescPdf;
import com.tormeria.medicalcloud.common.third.PrescPdfPath;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.config.PrescPdfConfig;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.PatientInfoRemoteManage;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.mapper.HospitalConfigMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.PdfAddressMapper;
import com.tormeria.medicalcloud.pojo.dto.pres.DrugDetailData;
import com.tormeria.medicalcloud.pojo.dto.pres.PresInfoDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.HospitalConfigEntity;
import com.tormeria.medicalcloud.pojo.entity.PdfAddressEntity;
import com.tormeria.medicalcloud.pojo.vo.CaDoctorEntity;
import com.tormeria.medicalcloud.pojo.vo.DrugDetailPdfVO;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoRespVO;
import com.tormeria.medicalcloud.pojo.vo.PresPdfVo;
import com.tormeria.medicalcloud.pojo.vo.PrescriptionPdfResVo;
import com.tormeria.medicalcloud.service.DrugDetailService;
import com.tormeria.medicalcloud.service.PrescriptionPdfService;
import com.tormeria.medicalcloud.utils.BeanHelper;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.FileUtils;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.medicalcloud.utils.JsonUtil;
import com.tormeria.medicalcloud.utils.PdfUtil;
import com.tormeria.medicalcloud.utils.StringUtil;
import com.tormeria.medicalcloud.utils.ZipUtils;

import freemarker.cache.StringTemplateLoader;
import freemarker.template.Configuration;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description pdf业务接口实现类
 */

@Service
@EnableAsync
public class PrescriptionPdfServiceImpl implements PrescriptionPdfService {
    private static final Logger log = LoggerFactory.getLogger(PrescriptionPdfServiceImpl.class);
    public static final int ZERO = 0;
    public static final int NINE = 9;

    /**
     * Shared by all requests and handed to every PrescPdf. setPresPdf and generatePresPdf both
     * lock on this object and replace its FreeMarker Configuration, so each call's template choice
     * and its rendering stay paired.
     */
    @Resource
    private PrescPdfConfig pdfConfig;

    @Resource
    private MosDrugMainMapper mosDrugMainMapper;

    @Resource
    private DrugDetailMapper drugDetailMapper;

    @Resource
    private MosDrugPrescriptionMapper drugPrescriptionMapper;

    /**
     * getHyt() returns the organ or app code that gets special handling here: date taken from
     * recipeDate, CM summary fields, bag/strip dose conversion, and writing paths to the main
     * order row when no presId is given.
     */
    @Autowired
    private SpecialNodeConfig specialNodeConfig;



    @Autowired
    private DrugDetailService detailService;

    @Autowired
    private PatientInfoRemoteManage patientInfoRemoteManage;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;


    /**
     * Used only by exportPdf, which submits one rendering task per order and waits for all of them
     * with a latch.
     */
    @Autowired
    private ThreadPoolTaskExecutor executorService;

    @Autowired
    private HospitalConfigMapper configMapper;

    @Autowired
    private PdfAddressMapper pdfAddressMapper;

    @Autowired
    private DrugItemMapper drugItemMapper;

    @Autowired
    private NodeConfig nodeConfig;

    /**
     * Whole-packing units that trigger dose conversion: for hyt CM prescriptions, a drug line in
     * one of these units has its singleDose divided by the drug item's measureNum.
     */
    private static List<String> unitList = new ArrayList<>();

    static {
        unitList.add("袋");
        unitList.add("条");
    }


    /**
     * Renders the PDF for the given rows and stores its addresses. Only the first PrescPdfPath is
     * used, so every updated row gets the same OSS and HTML addresses. A failed render throws
     * BusinessException from genpPdfAndSendToOss, which the rollbackFor setting covers. An empty
     * path list is only logged.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void producePdfSecond(List<PresInfoDTO> list, String presId, String appCode, String ossHost, String htmlPath) {
        List<PrescPdfPath> prescPdfPaths = genpPdfAndSendToOss(list, ossHost, htmlPath);
        if (CollectionUtils.isEmpty(prescPdfPaths)) {
            log.error("=======>生成pdf失败");
            return;
        }
        PrescPdfPath prescPdfPath = prescPdfPaths.get(0);
        if(prescPdfPath == null){
            return;
        }
        if (CollectionUtils.isNotEmpty(list)) {
            // For the hyt code, a blank presId updates the main order row keyed by the first row's
            // mainId; otherwise each non-null row's prescription record is updated. The return
            // below keeps hyt calls out of the general loop.
            if (StringUtils.isNotEmpty(appCode) && specialNodeConfig.getHyt().equals(appCode)) {
                if(StringUtils.isEmpty(presId)){
                    DrugMainEntity drugMainEntity = new DrugMainEntity();
                    drugMainEntity.setxId(list.get(0).getMainId());
                    drugMainEntity.setOssUrl(prescPdfPath.getOssPath());
                    drugMainEntity.setHtmlUrl(prescPdfPath.getHtmlPath());
                    mosDrugMainMapper.update(drugMainEntity);
                }else{
                    for (PresInfoDTO presInfoDTO : list) {
                        if (presInfoDTO == null) {
                            continue;
                        }
                        DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
                        drugPrescriptionEntity.setxId(presInfoDTO.getPresId());
                        drugPrescriptionEntity.setOssUrl(prescPdfPath.getOssPath());
                        drugPrescriptionEntity.setHtmlUrl(prescPdfPath.getHtmlPath());
                        drugPrescriptionMapper.update(drugPrescriptionEntity);
                        log.info("=======>生成pdf - 更新处方oss和html地址成功 - list:{}", JsonUtil.convertObject(list));
                    }
                }
                return;
            }

            // Any app code other than hyt always updates the prescription records, whether or not
            // presId was given.
            for (PresInfoDTO presInfoDTO : list) {
                if (presInfoDTO == null) {
                    continue;
                }
                DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
                drugPrescriptionEntity.setxId(presInfoDTO.getPresId());
                drugPrescriptionEntity.setOssUrl(prescPdfPath.getOssPath());
                drugPrescriptionEntity.setHtmlUrl(prescPdfPath.getHtmlPath());
                drugPrescriptionMapper.update(drugPrescriptionEntity);
                log.info("=======>生成pdf - 更新处方oss和html地址成功 - list:{}", JsonUtil.convertObject(list));
            }
        }
    }

    /**
     * Builds a PrescPdf over the whole list and renders it with the first row's organ code, so the
     * list must not be empty. A false result becomes a BusinessException, so callers get either
     * the path list or an exception.
     */
    public List<PrescPdfPath> genpPdfAndSendToOss(List<PresInfoDTO> presInfoDTOList, String ossHost, String htmlPath) {
        PrescPdf prescPdf = new PrescPdf(presInfoDTOList, pdfConfig, ossHost, htmlPath);
        boolean pdfSuccess = prescPdf.toPdf(presInfoDTOList.get(0).getPresOrgan());
        if(!pdfSuccess){
            throw new BusinessException("生成pdf并发送至oss失败");
        }
        log.info("生成pdf成功地址：{}", prescPdf.getPdfPath());
        return prescPdf.getPdfPath();
    }

    /**
     * Loads the rows for mainId and presId and fills the display fields each template needs. The
     * template is then chosen and the PDF generated from the first row's organ and presType. An
     * empty query result ends the call without generating anything.
     */
    @Override
    public void setPresPdf(String mainId, String presId) {
        log.info("=======>生成pdf - 参数 - 医嘱ID - mainId:{},presId:{}", mainId, presId);
        List<PresInfoDTO> list = mosDrugMainMapper.queryForPdf(mainId, presId);
        log.info("=======>结果：{}", JSON.toJSONString(list));
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (PresInfoDTO dto : list) {
            if (StringUtils.isNotBlank(dto.getPresDoctorId())) {
                // The doctor id is trimmed and parsed as a long, so a non-numeric id throws. The
                // logo comes from the doctor's organization and is set only when the doctor is
                // found.
                DoctorEntityInfoVO doctorEntityInfoVO = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(dto.getPresDoctorId().trim()));
                if (doctorEntityInfoVO != null) {
                        dto.setPresPdfIcon(doctorRetmoteManage.queryOrganization(doctorEntityInfoVO.getOrganId()).getLogo());
                }
            }

            // When no ICD name is present, the free-text diagnostic is shown in its place.
            if (StringUtils.isEmpty(dto.getIcdName()) && StringUtils.isNotEmpty(dto.getDiagnostic())) {
                dto.setIcdName(dto.getDiagnostic());
            }
            if (StringUtil.isNotEmpty(dto.getMainId())) {
                dto.setPresCode(dto.getMainId());
            }

            // The birthday is derived from the unmasked card number. That is why masking happens
            // further down; masking first would feed asterisks to getBir.
            if (StringUtil.isNotEmpty(dto.getCardNo())) {
                dto.setCbirthday(StringUtil.getBir(dto.getCardNo()));
            }
            // The category label follows presType. A type matching none of the three checks leaves
            // the category as loaded.
            if (DrugTypeEnum.WM.getValue().equals(dto.getPresType())) {
                dto.setPrescriptionCategory("西药处方");
            }
            if (DrugTypeEnum.CM.getValue().equals(dto.getPresType())) {
                dto.setPrescriptionCategory("中药处方");
            }
            if (DrugTypeEnum.WCTM.getValue().equals(dto.getPresType())) {
                dto.setPrescriptionCategory("普通处方");
            }

            if (StringUtil.isNotEmpty(dto.getPatientPhone())) {
                dto.setPatientPhone(maskPhoneNumber(dto.getPatientPhone()));
            }
            if (StringUtil.isNotEmpty(dto.getCardNo())) {
                dto.setCardNo(maskIDCardNumber(dto.getCardNo()));
            }
            // Any value other than 9 is copied unchanged into patientNoType. For example,
            // paymentType 3 gives patientNoType 3 and moneyType "自费".
            if (dto.getPaymentType()  != null) {
                // 9为医保，其余为自费
                dto.setPatientNoType(dto.getPaymentType() == 9 ? PatientNoTypeEnum.MEDICAL_INSURANCE.getValue() : dto.getPaymentType());
                dto.setMoneyType(dto.getPaymentType() == 9 ? "医保" : "自费");
            }

            // The drug-line filter combines the method's mainId with this row's presId, so each
            // row gets only its own prescription's lines.
            DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
            drugDetailEntity.setMainId(mainId);
            drugDetailEntity.setPresId(dto.getPresId());
            // For hyt rows that carry a recipeDate string, the displayed date is parsed from that
            // string; in all other cases it comes from createTime.
            if (specialNodeConfig.getHyt().equals(dto.getPresOrgan()) && StringUtils.isNotEmpty(dto.getRecipeDate())) {
                dto.setCreateTimeStr(DateUtils.getYMD(DateUtils.parseDate(dto.getRecipeDate())));
            } else {
                dto.setCreateTimeStr(DateUtils.getYMD(dto.getCreateTime()));
            }
            List<DrugDetailPdfVO> drugDetailList = drugDetailMapper.queryForPdf(drugDetailEntity);
            if (drugDetailList.size() != 0) {
                log.info("=======>生成pdf - 药品列表 - list:{}", JsonUtil.convertObject(drugDetailList));
                dto.setDrugInfos(drugDetailList);
                // The CM summary fields come from the first drug line. The CM test reads the first
                // row of the whole list, not the current row.
                if (specialNodeConfig.getHyt().equals(dto.getPresOrgan()) && DrugTypeEnum.CM.getValue().equals(list.get(0).getPresType())) {
                    dto.setCmFrequencyDesc(drugDetailList.get(0).getFrequencyDesc());
                    dto.setCmUsageDesc(drugDetailList.get(0).getUsageDesc());
                    dto.setCmAmount(drugDetailList.get(0).getDuration());
                }
            }
            for (DrugDetailPdfVO drugDetailPdfVO : drugDetailList) {
                // 将数量为小数点零的去掉
                if (StringUtils.isNotEmpty(drugDetailPdfVO.getAmount())) {
                    // 如果是hyt机构的中药处方，同时判断计量单位，如果单位是袋或者条需要取出measureUnit并计算用药数量singleDose
                    if (specialNodeConfig.getHyt().equals(dto.getPresOrgan())
                            && DrugTypeEnum.CM.getValue().equals(list.get(0).getPresType())
                            && unitList.contains(drugDetailPdfVO.getWholePackingUnit())) {
                        // The drug item is looked up by common code and organ; without it, or
                        // without measureNum, the dose is left as is. Example: singleDose 20 with
                        // measureNum 10 gives 2, and measureUnit becomes "袋[spec]", where spec is
                        // the drug's spec text.
                        DrugItemEntity drugItemEntity = drugItemMapper.queryByCommonCode(drugDetailPdfVO.getDrugCommonCode(), dto.getPresOrgan());
                        if (Objects.nonNull(drugItemEntity)) {
                            if (Objects.nonNull(drugItemEntity.getMeasureNum())) {
                                // The quotient is rounded to DECIMAL64 precision when it has no
                                // exact decimal form, for example 10 divided by 3.
                                drugDetailPdfVO.setSingleDose(drugDetailPdfVO.getSingleDose().divide(drugItemEntity.getMeasureNum(), MathContext.DECIMAL64));
                                drugDetailPdfVO.setMeasureUnit(drugDetailPdfVO.getWholePackingUnit() + "[" + drugDetailPdfVO.getDrugSpec() + "]");
                            }
                        }
                    }
                    // Runs for every line with a non-empty amount, whether or not the unit
                    // conversion above applied.
                    drugDetailPdfVO.setAmount(StringUtil.getNoZeros(drugDetailPdfVO.getAmount()));
                }
            }

        }
        log.info("=======>生成pdf - 处方详情 - list:{}", JsonUtil.convertObject(list));
        //获取pdf模板信息
        synchronized (pdfConfig) {
            // Holds pdfConfig's monitor, shared with generatePresPdf, while the template is set
            // and the PDF rendered. If no hospital config exists for the organ, the Configuration
            // already on pdfConfig is left in place and used as is.
            HospitalConfigEntity configEntity = configMapper.selectByAppcode(list.get(0).getPresOrgan());
            if (configEntity != null) {
                Configuration configuration = new Configuration(Configuration.VERSION_2_3_25);
                // 创建一个模板加载器
                StringTemplateLoader stringLoader = new StringTemplateLoader();
                String templateContent = "";
                // The first row's presType alone decides: CM uses the hospital's CM template, and
                // every other type uses the WM template.
                if (DrugTypeEnum.CM.getValue().equals(list.get(0).getPresType())) {
                    templateContent = PrescPdf.getZryhTemplateName(pdfConfig.getBasePath(), configEntity.getCmTemplate());
                } else {
                    templateContent = PrescPdf.getZryhTemplateName(pdfConfig.getBasePath(), configEntity.getWmTemplate());
                }
// 添加自定义模板到模板加载器
                stringLoader.putTemplate("prescTemplate", templateContent);
// 将模板加载器设置到Configuration对象中
                configuration.setTemplateLoader(stringLoader);
                pdfConfig.setConfiguration(configuration);
            }
            // If no address config exists for the organ, no PDF is produced and no error is
            // raised.
            PdfAddressEntity pdfAddressEntity = pdfAddressMapper.selectByAppcode(list.get(0).getPresOrgan());
            if (pdfAddressEntity != null) {
                // The first row's organ code is passed as appCode, which is how producePdfSecond
                // decides on the hyt branch.
                producePdfSecond(list, presId, list.get(0).getPresOrgan(), pdfAddressEntity.getOssHost(), pdfAddressEntity.getHtmlPath());
            }
        }
    }


    /**
     * Keeps everything except the last four characters and appends four asterisks. For example,
     * "12345678" becomes "1234****", and a four-character input becomes "****". Null or shorter
     * input returns an empty string.
     */
    public String maskPhoneNumber(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.length() < 4) {
            return "";
        }

        int startIndex = phoneNumber.length() - 4;
        String maskedDigits = repeat("*", 4);
        String maskedPhoneNumber = phoneNumber.substring(0, startIndex) + maskedDigits;

        return maskedPhoneNumber;
    }

    /**
     * Uses the same rule as the phone mask, so an 18-character number keeps its first 14
     * characters followed by "****". Null or input shorter than four characters returns an empty
     * string.
     */
    public String maskIDCardNumber(String idCardNumber) {
        if (idCardNumber == null || idCardNumber.length() < 4) {
            return "";
        }

        int startIndex = idCardNumber.length() - 4;
        String maskedDigits = repeat("*", 4);
        String maskedIDCardNumber = idCardNumber.substring(0, startIndex) + maskedDigits;

        return maskedIDCardNumber;
    }

    /**
     * Concatenates str count times; a count of zero or less returns an empty string.
     */
    public String repeat(String str, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * The mainIds string is passed unchanged to both the order query and the drug-line query.
     */
    @Override
    public void exportBatchPrescriptionPdf(String mainIds, HttpServletResponse response) {
        List<PrescriptionPdfResVo> prescriptionPdfResVoList = this.getPrescriptionPdfResVoList(mainIds);
        this.exportPdf(response, prescriptionPdfResVoList);
    }

    /**
     * Produces one PDF from data supplied directly rather than loaded from the database, always
     * using the configuration for organ code "JXZK". Missing address config, an empty or
     * unsuccessful CA reply, missing CA data, or a blank stamp each return an error response.
     * Success returns the first OSS path.
     */
    @Override
    public BaseResponse<String> generatePresPdf(PresPdfVo presPdfVo) {
        log.info("=======>生成pdf处方笺入参:{}", JsonUtil.convertObject(presPdfVo));
        //获取pdf模板信息
        synchronized (pdfConfig) {
            // The organ code is fixed here and is not taken from presPdfVo.
            HospitalConfigEntity configEntity = configMapper.selectByAppcode("JXZK");
            if (configEntity != null) {
                Configuration configuration = new Configuration(Configuration.VERSION_2_3_25);
                // 创建一个模板加载器
                StringTemplateLoader stringLoader = new StringTemplateLoader();
                String templateContent = "";
                if (DrugTypeEnum.CM.getValue().equals(presPdfVo.getPresType())) {
                    templateContent = PrescPdf.getZryhTemplateName(pdfConfig.getBasePath(), configEntity.getCmTemplate());
                } else {
                    templateContent = PrescPdf.getZryhTemplateName(pdfConfig.getBasePath(), configEntity.getWmTemplate());
                }
                // 添加自定义模板到模板加载器
                stringLoader.putTemplate("prescTemplate", templateContent);
                // 将模板加载器设置到Configuration对象中
                configuration.setTemplateLoader(stringLoader);
                // As in setPresPdf, the template goes onto the shared pdfConfig, which the call
                // holds until its PDF is rendered, so no other organ's template replaces it meanwhile.
                pdfConfig.setConfiguration(configuration);
            }
            PdfAddressEntity pdfAddressEntity = pdfAddressMapper.selectByAppcode("JXZK");
            if (Objects.isNull(pdfAddressEntity)) {
                return BaseResponse.error("pdf地址配置信息为空联系管理员");
            }
            List<PresInfoDTO> presInfoDTOList = new ArrayList<>();
            PresInfoDTO presInfoDTO = new PresInfoDTO();
            // Properties with matching names are copied from the request object into the DTO that
            // PrescPdf renders.
            BeanUtils.copyProperties(presPdfVo, presInfoDTO);
            // The CA lookup is a GET to the node address plus the CA-doctor path. It sends the
            // prescribing doctor's id and a fixed hospitalId as query parameters.
            Map<String, String> map = new HashMap<>();
            map.put("doctorId", presPdfVo.getPresDoctorId());
            map.put("hospitalId", "130188");
            String s = HttpUtils.get(nodeConfig.getAddress() + URLConstant.GET_CA_DOCTOR, map);
            log.info("查询医生签名地址返回：" + s);
            if (StringUtils.isBlank(s)) {
                return BaseResponse.error("查询ca电子签名响应异常");
            }
            BaseResponse<CaDoctorEntity> baseResponse = JSON.parseObject(s, new TypeReference<BaseResponse<CaDoctorEntity>>() {

                    }
            );

            // Only code "1" (compared case-insensitively) counts as success; otherwise the remote
            // message is passed on to the caller.
            if (!"1".equalsIgnoreCase(baseResponse.getCode())) {
                return BaseResponse.error("查询ca电子签名失败：" + baseResponse.getMsg());
            }
            CaDoctorEntity data = baseResponse.getData();
            if (Objects.isNull(data)) {
                return BaseResponse.error("医生没有进行ca认证");
            }
            if (StringUtils.isBlank(data.getStamp())) {
                return BaseResponse.error("医生签名信息为空");
            }
            // The stamp value from the CA reply becomes the doctor signature on the PDF.
            presInfoDTO.setDoctorSign(data.getStamp());
            presInfoDTOList.add(presInfoDTO);
            // A render failure surfaces as a BusinessException thrown out of this method, not as
            // an error response.
            List<PrescPdfPath> prescPdfPaths = genpPdfAndSendToOss(presInfoDTOList, pdfAddressEntity.getOssHost(), pdfAddressEntity.getHtmlPath());
            if (CollectionUtils.isEmpty(prescPdfPaths)) {
               return BaseResponse.error("=======>生成pdf失败");
            }
            return BaseResponse.success(prescPdfPaths.get(0).getOssPath());
        }
    }

    /**
     * Parses a fixed sample CA reply with the same TypeReference that generatePresPdf uses and
     * prints the result. This lets the JSON-to-CaDoctorEntity mapping be checked without a running
     * service.
     */
    public static void main(String[] args) {
        String json = "{\"code\":\"1\",\"errCode\":\"0\",\"msg\":\"操作成功\",\"data\":{\"id\":205050,\"doctorId\":\"39949\",\"openId\":\"placeholder-open-id\",\"userStatus\":2," +
                "\"statusTime\":\"2022-05-05T08:29:37.000+0000\",\"stamp\":\"https://stamp.example/ca/stamp/placeholder-open-id/placeholder.png\"," +
                "\"stampStatus\":11,\"note\":\"{\\\"certNo\\\":\\\"placeholder-cert-no\\\",\\\"endDate\\\":\\\"2023年05月05日\\\",\\\"startDate\\\":\\\"2022年05月05日\\\"}\",\"organCode\":\"NCZK\"," +
                "\"status\":1,\"createTime\":\"2022-05-05T07:56:39.000+0000\",\"updateTime\":\"2022-05-05T07:56:39.000+0000\",\"orgName\":\"示例医院\",\"doctorName\":\"王明\",\"department\":\"内科\"," +
                "\"departmentSecond\":\"内科\",\"title\":\"主治医师\",\"doctorType\":\"QT\",\"issueOrg\":\"北京数字医信科技有限公司\",\"issueTime\":\"2022-05-05\",\"validTime\":\"2023-05-05\",\"phone\":\"13800000000\"," +
                "\"uid\":\"000000199001010000\",\"uidCardType\":\"SF\",\"platform\":null,\"hospitalId\":130188}}";
        BaseResponse<CaDoctorEntity> baseResponse = JSON.parseObject(json, new TypeReference<BaseResponse<CaDoctorEntity>>() {

                }
        );
        System.out.println(baseResponse);
    }




    /**
     * Output goes under the directory that holds bootstrap.yml on the classpath, in a folder named
     * by the current millisecond timestamp, so separate exports write to separate folders. Each
     * order is rendered from prescriptionPdf.ftl under the key orderDetail into
     * "byh-presc-<presCode>.pdf".
     */
    private void exportPdf(HttpServletResponse response, List<PrescriptionPdfResVo> prescriptionPdfResVoList) {
        //当前时间戳
        String currentTime = String.valueOf(System.currentTimeMillis());
        //存放pdf路径
        String path = this.getClass().getClassLoader().getResource("bootstrap.yml").getPath();
        log.info("path: " + path);
        String pdfPath = FileUtils.getPath(path, "pdf/" + currentTime + "/");
        // The latch is sized to the number of orders. With an empty list, await returns at once
        // and the zip step runs on an empty folder.
        CountDownLatch countDownLatch = new CountDownLatch(prescriptionPdfResVoList.size());
        prescriptionPdfResVoList.stream().forEach(prescriptionPdfResVo -> {
            this.executorService.submit(() -> {
                Map<String, Object> dataMap = new HashMap<>(1);
                dataMap.put("orderDetail", prescriptionPdfResVo);
                try {
                    //生成html
                    String htmlStr = PdfUtil.freemarkerRender(dataMap, "prescriptionPdf.ftl");
                    String fileName = "byh-presc-" + prescriptionPdfResVo.getPresCode() + ".pdf";
                    //生成pdf
                    PdfUtil.createPdf(htmlStr, pdfPath + fileName);
                } catch (Exception e1) {
                    log.error("创建pdf异常->{}", e1);
                }
                // Called after the try/catch, so a failed render still releases the latch;
                // otherwise await would block forever.
                countDownLatch.countDown();
            });
        });
        try {
            // If the wait is interrupted, the interrupt flag is restored and the zip step runs
            // without waiting for any tasks still rendering.
            countDownLatch.await();
        } catch (InterruptedException e) {
            log.error("countDownLatch.await()异常->{}", e);
            Thread.currentThread().interrupt();
        }
        //存放压缩文件路径
        String zipPath = FileUtils.getPath(path, "pdfzip/" + currentTime + "/");
        ZipUtils.saveZip(pdfPath, zipPath, DateFormatUtils.format(new Date(), "yyyyMMdd_HHmmssSSS"), response);
    }

    /**
     * Loads the order rows and all drug lines for the same main ids in two queries, then joins
     * them in memory by mainId. An order without drug lines gets an empty detail list.
     */
    private List<PrescriptionPdfResVo> getPrescriptionPdfResVoList(String mainIds) {
        //根据医嘱单id查询订单信息
        List<PrescriptionPdfResVo> prescriptionPdfResVoList = this.mosDrugMainMapper.queryExportPrePdfInfoByMainIds(mainIds);
        log.info("清单打印prescriptionPdfResVoList->{}", JSON.toJSONString(prescriptionPdfResVoList));
        //根据医嘱单id查询药品明细
        List<DrugDetailEntity> drugDetailEntityList = this.detailService.getByMainIds(mainIds);
        //根据医嘱单id分组,方便后面的遍历使用
        Map<String, List<DrugDetailEntity>> drugDetailEntityListMap = drugDetailEntityList.stream().collect(Collectors.groupingBy(drugDetailEntity -> drugDetailEntity.getMainId()));
        //遍历写入明细
        List<PrescriptionPdfResVo> pprescriptionPdfResVoList = prescriptionPdfResVoList.parallelStream().map(prescriptionPdfResVo -> {
            //根据医嘱单id取药品明细
            List<DrugDetailEntity> drugDetailList = drugDetailEntityListMap.getOrDefault(prescriptionPdfResVo.getMainId(), new ArrayList<>());
            //构造药品明细
            List<DrugDetailData> detailDataList = drugDetailList.stream().map(drugDetailEntity -> {
                DrugDetailData drugDetailData = new DrugDetailData();
                drugDetailData.setDrugName(drugDetailEntity.getDrugName());
                drugDetailData.setDrugSpec(drugDetailEntity.getDrugSpec());
                drugDetailData.setDuration(drugDetailEntity.getDuration());
                drugDetailData.setManufacturer(drugDetailEntity.getManufacturer());
                //每次1粒,用法名称,用药频率  用法中文名称不为空时才显示
                if (drugDetailEntity.getSingleDose() != null && StringUtils.isNotEmpty(drugDetailEntity.getMeasureUnit()) && StringUtils.isNotEmpty(drugDetailEntity.getUsageDesc()) && drugDetailEntity.getDuration() != null) {
                    drugDetailData.setDosage("每次" + StringUtil.getNoZeros(drugDetailEntity.getSingleDose().toString()) + drugDetailEntity.getMeasureUnit() + ","
                            + drugDetailEntity.getUsageDesc() + "," + drugDetailEntity.getFrequencyDesc());
                }
                if (drugDetailEntity.getAmount() != null)
                    drugDetailData.setAmount(new BigDecimal(StringUtil.getNoZeros(drugDetailEntity.getAmount().toString())));
                drugDetailData.setUnitPrice(drugDetailEntity.getUnitPrice().toString());
                drugDetailData.setTotalPrice(drugDetailEntity.getTotalPrice().toString());
                drugDetailData.setReasonDesc(drugDetailEntity.getReasonDesc());
                //医生备注
                drugDetailData.setDocRemark(drugDetailEntity.getDocRemark());
                //审方备注
                drugDetailData.setVerifyRemark(drugDetailEntity.getVerifyRemark());
                // A missing packing unit is shown as an empty string rather than null.
                drugDetailData.setAmountUnit(drugDetailEntity.getWholePackingUnit() == null ? "" : drugDetailEntity.getWholePackingUnit());
                // For CM orders, every line drops its dosage text and shows its amount in grams.
                if (DrugTypeEnum.CM.getValue().equals(prescriptionPdfResVo.getPresType())) {
                    drugDetailData.setDosage("");
                    drugDetailData.setAmountUnit("g");
                }
                return drugDetailData;
            }).collect(Collectors.toList());
            //无用
            QueryOrganDetailVO queryOrganDetailVO = new QueryOrganDetailVO();
            // When the order lacks an organ id, it is taken from the prescribing doctor, whose id
            // is trimmed and parsed as a long.
            if (StringUtils.isEmpty(prescriptionPdfResVo.getOrganId())) {
                //获取医生信息
                DoctorEntityInfoVO doctorEntityInfoVO = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(prescriptionPdfResVo.getPresDoctorId().trim()));
                prescriptionPdfResVo.setOrganId(doctorEntityInfoVO.getOrganId().toString());
            }
            // The patient's credential number is fetched remotely only when the order lacks one,
            // using patient id, organ code and organ id.
            if (StringUtils.isEmpty(prescriptionPdfResVo.getPatientCredNo())) {
                PatientInfoRespVO patientInfoRespVO = patientInfoRemoteManage.getPatientInfoById(prescriptionPdfResVo.getPatientId().trim(), prescriptionPdfResVo.getPresOrgan(), prescriptionPdfResVo.getOrganId());
                if (patientInfoRespVO != null)
                    prescriptionPdfResVo.setPatientCredNo(patientInfoRespVO.getCredNo());
            }
            //获取医院信息
            queryOrganDetailVO = doctorRetmoteManage.queryOrganDetail(Integer.valueOf(prescriptionPdfResVo.getOrganId()));
            if (Objects.nonNull(queryOrganDetailVO)) {
                //使用网络图片生成pdf
                prescriptionPdfResVo.setHospitalLogo(queryOrganDetailVO.getLogo());
            }

            log.info("医院logo->{}", prescriptionPdfResVo.getHospitalLogo());

            //时间格式
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            if (prescriptionPdfResVo.getPayTime() != null) {
                String payTimeStr = format.format(prescriptionPdfResVo.getPayTime());
                prescriptionPdfResVo.setPayTimeStr(payTimeStr);
            }
            if (prescriptionPdfResVo.getDrugOrderTime() != null) {
                String drugOrderTime = format.format(prescriptionPdfResVo.getDrugOrderTime());
                prescriptionPdfResVo.setDrugOrderTimeStr(drugOrderTime);
            }
            //判断中草药
            if (prescriptionPdfResVo.getPresType() != null && DrugTypeEnum.CM.getValue().equals(prescriptionPdfResVo.getPresType())) {
                prescriptionPdfResVo.setPresRemark(StringUtil.getNoZeros(prescriptionPdfResVo.getDrugAmount().toString()) + "剂，每日"
                        + prescriptionPdfResVo.getUseMethod() + "剂，" + prescriptionPdfResVo.getDecoction() + "，" + prescriptionPdfResVo.getPresRemark());
            }
            BeanHelper.nullToEmpty(prescriptionPdfResVo);
            // The detail list is attached after nullToEmpty has run on the order object.
            prescriptionPdfResVo.setDrugDetailData(detailDataList);
            return prescriptionPdfResVo;
        }).collect(Collectors.toList());

        return pprescriptionPdfResVoList;
    }

}
