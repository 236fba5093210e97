/*
 * Builds prescription PDFs for two flows. setPresPdf reads an order's prescription records and
 * fills in the patient, doctor, card-type, fee-type and drug fields. While it holds a lock on the
 * shared pdfConfig, it loads the organization's FreeMarker template into that object and hands the
 * records to producePdfSecond. producePdfSecond renders and uploads through PrescPdf, then writes
 * the first OSS and HTML paths back to the main row or the prescription rows. The export methods
 * build one print record per mainId with getPrescriptionPdfResVoList, render each on the thread
 * pool into a timestamped folder, wait on a CountDownLatch, and then stream a zip or a single PDF
 * into the response.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.doctoruser.api.pojo.vo.basedata.organization.QueryOrganDetailVO;
import com.tormeria.common.pojo.vo.card.CardDetailRespVO;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.PatientNoTypeEnum;
import com.tormeria.medicalcloud.common.third.PrescPdf;
import com.tormeria.medicalcloud.common.third.PrescPdfPath;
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
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.HospitalConfigEntity;
import com.tormeria.medicalcloud.pojo.entity.PdfAddressEntity;
import com.tormeria.medicalcloud.pojo.vo.DrugDetailPdfVO;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoRespVO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresInfoDTO;
import com.tormeria.medicalcloud.pojo.vo.PrescriptionPdfResVo;
import com.tormeria.medicalcloud.service.DrugDetailService;
import com.tormeria.medicalcloud.service.PrescriptionPdfService;
import com.tormeria.medicalcloud.utils.BeanHelper;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.FileUtils;
import com.tormeria.framework.utils.JsonUtil;
import com.tormeria.medicalcloud.utils.PdfUtil;
import com.tormeria.medicalcloud.utils.StringUtil;
import com.tormeria.medicalcloud.utils.ZipUtils;

import freemarker.cache.StringTemplateLoader;
import freemarker.template.Configuration;

import java.io.File;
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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The only mutable state shared across calls is the Configuration stored on pdfConfig, which
 * setPresPdf replaces, and the static unitList, which is filled once at class load.
 */
@Service
@EnableAsync
public class PrescriptionPdfServiceImpl implements PrescriptionPdfService {
    private static final Logger log = LoggerFactory.getLogger(PrescriptionPdfServiceImpl.class);
    /**
     * Serves both as the index of the first record in a batch and as the ownFlag value that means
     * own expense.
     */
    public static final int ZERO = 0;

    @Resource
    private PrescPdfConfig pdfConfig;

    @Resource
    private MosDrugMainMapper mosDrugMainMapper;

    @Resource
    private DrugDetailMapper drugDetailMapper;

    @Resource
    private MosDrugPrescriptionMapper drugPrescriptionMapper;

    @Autowired
    private SpecialNodeConfig specialNodeConfig;

    @Autowired
    private DrugDetailService detailService;

    @Autowired
    private PatientInfoRemoteManage patientInfoRemoteManage;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    /**
     * Both export paths submit one rendering task per record here; the calling thread then waits
     * on a latch before it writes the response.
     */
    @Autowired
    private ThreadPoolTaskExecutor executorService;

    @Autowired
    private HospitalConfigMapper configMapper;

    @Autowired
    private PdfAddressMapper pdfAddressMapper;

    @Autowired
    private DrugItemMapper drugItemMapper;

    /**
     * Packing units for which a traditional-Chinese-medicine single dose is divided by the drug
     * item's measureNum in setPresPdf; nothing else reads this list.
     */
    private static List<String> unitList = new ArrayList<>();

    static {
        unitList.add("袋");
        unitList.add("条");
    }

    /**
     * Generates and uploads the PDF, then writes its paths onto the database rows, with rollback
     * on any Exception. setPresPdf passes the first record's presOrgan as appCode.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void producePdfSecond(List<PresInfoDTO> list, String presId, String appCode, String ossHost, String htmlPath) {
        List<PrescPdfPath> prescPdfPaths = this.genpPdfAndSendToOss(list, ossHost, htmlPath);

        // An empty result only logs and returns, so no row is updated; a failed render never gets
        // here because genpPdfAndSendToOss throws instead.
        if (CollectionUtils.isEmpty(prescPdfPaths)) {
            log.error("=======>生成pdf失败");
            return;
        }
        // Only the first path is used, so every prescription in the batch receives the same OSS
        // and HTML URLs.
        PrescPdfPath prescPdfPath = prescPdfPaths.get(0);
        if (prescPdfPath == null) {
            return;
        }
        if (CollectionUtils.isNotEmpty(list)) {
            // For the specialNodeConfig.getHyt() code, presId decides the target: with no presId
            // the main order row is updated, otherwise each prescription row is.
            if (StringUtils.isNotEmpty(appCode) && specialNodeConfig.getHyt().equals(appCode)) {
                if (StringUtils.isEmpty(presId)) {
                    // The main-row update is keyed by the first record's mainId and assumes all
                    // records in the list share it.
                    DrugMainEntity drugMainEntity = new DrugMainEntity();
                    drugMainEntity.setxId(list.get(ZERO).getMainId());
                    drugMainEntity.setOssUrl(prescPdfPath.getOssPath());
                    drugMainEntity.setHtmlUrl(prescPdfPath.getHtmlPath());
                    mosDrugMainMapper.update(drugMainEntity);
                } else {
                    // Null entries are skipped, and each remaining record updates its own
                    // prescription row by presId. The log prints the whole list on every pass.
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
            } else {
                // Every other appCode updates per prescription, whether or not presId was given.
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
    }

    /**
     * 生成pdf并发送至oss
     */
    public List<PrescPdfPath> genpPdfAndSendToOss(List<PresInfoDTO> presInfoDTOList, String ossHost, String htmlPath) {
        // PrescPdf receives the shared pdfConfig, which carries the template that setPresPdf
        // installed under the same lock.
        PrescPdf prescPdf = new PrescPdf(presInfoDTOList, pdfConfig, ossHost, htmlPath);
        boolean pdfSuccess = prescPdf.toPdf();
        // A false result becomes a BusinessException, so callers see either a path list or an
        // exception. Inside producePdfSecond, the exception triggers the rollbackFor rule.
        if (!pdfSuccess) {
            throw new BusinessException("生成pdf并发送至oss失败");
        }
        log.info("生成pdf成功地址：{}", prescPdf.getPdfPath());
        return prescPdf.getPdfPath();
    }

    /**
     * <p>生成pdf</p>
     *
     * @param mainId 医嘱ID
     * @param presId 处方ID
     **/
    @Override
    public void setPresPdf(String mainId, String presId) {
        log.info("=======>生成pdf - 参数 - 医嘱ID - mainId:{},presId:{}", mainId, presId);
        // With an empty result the method returns before taking the lock, so no template is loaded
        // and no PDF is produced.
        List<PresInfoDTO> list = mosDrugMainMapper.queryForPdf(mainId, presId);

        log.info("=======>结果：{}", JSON.toJSONString(list));

        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        PresInfoDTO dto;
        for (PresInfoDTO presInfoDTO : list) {
            dto = presInfoDTO;
            // Every record's organization name is overwritten with this fixed value, whatever the
            // query returned.
            dto.setPresOrganName("示例诊疗中心");

            // Masks the patient name by replacing every character but the last with "*": "abc"
            // becomes "**c", a one-character name stays unchanged, and an empty name stays empty.
            StringBuffer s = new StringBuffer();
            char[] chars = dto.getpName().toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if (i == chars.length - 1) {
                    s.append(chars[i]);
                } else {
                    s.append("*");
                }
            }
            dto.setpName(s.toString());
            // patientNo is replaced by patientUserId, so the card lookup below sends the user id
            // as the card number.
            dto.setPatientNo(dto.getPatientUserId());


            // The doctor id is trimmed and parsed with Long.parseLong, so a non-numeric id throws
            // NumberFormatException. If no doctor is found, the icon keeps its queried value.
            if (StringUtils.isNotBlank(dto.getPresDoctorId())) {
                DoctorEntityInfoVO doctorEntityInfoVO = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(dto.getPresDoctorId().trim()));
                if(null != doctorEntityInfoVO) {
                    dto.setPresPdfIcon(doctorRetmoteManage.queryOrganization(doctorEntityInfoVO.getOrganId()).getLogo());
                }
            }

            // An empty ICD name falls back to the free-text diagnosis; if both are empty, the
            // field stays empty.
            if (StringUtils.isEmpty(dto.getIcdName()) && StringUtils.isNotEmpty(dto.getDiagnostic())) {
                dto.setIcdName(dto.getDiagnostic());
            }

            // A non-empty HIS recipe number replaces the internal prescription code printed on the
            // PDF.
            if (StringUtil.isNotEmpty(dto.getHisRecipeNo())) {
                dto.setPresCode(dto.getHisRecipeNo());
            }

            // 就诊卡类型为空时补全
            if (dto.getPatientNoType() == null) {
                if (StringUtils.isNotBlank(dto.getPatientNo())) {
                    CardDetailRespVO cardInfoVo = patientInfoRemoteManage.getCardInfo(dto.getPresOrgan(), dto.getPatientNo(), dto.getPatientUserId());
                    // The card type code is parsed with Integer.valueOf, so a non-numeric code
                    // throws NumberFormatException.
                    if (cardInfoVo != null) {
                        // 取就诊卡类型
                        dto.setPatientNoType(Integer.valueOf(cardInfoVo.getCardTypeCode()));
                    } else {
                        // 本人
                        dto.setPatientNoType(PatientNoTypeEnum.OWN.getValue());
                    }
                } else {
                    // 本人
                    dto.setPatientNoType(PatientNoTypeEnum.OWN.getValue());
                }
            }

            // This runs after the card-type fill, so for the getHyt() organization a non-null
            // ownFlag overrides any card type. For example, ownFlag 0 gives OWN and ownFlag 1
            // gives HYT_MEDICAL_INSURANCE.
            if (specialNodeConfig.getHyt().equals(dto.getPresOrgan()) && dto.getOwnFlag() != null) {
                // 特殊节点按自费标志设置类型
                dto.setPatientNoType(dto.getOwnFlag() == ZERO ? PatientNoTypeEnum.OWN.getValue() : PatientNoTypeEnum.HYT_MEDICAL_INSURANCE.getValue());
            }

            // The own flag is compared with the medical-insurance value. Any
            // other flag, including null, prints as own expense.
            if (dto.getOwnFlag() != null && PatientNoTypeEnum.MEDICAL_INSURANCE.getValue().equals(dto.getOwnFlag())) {
                dto.setMoneyType(PatientNoTypeEnum.MEDICAL_INSURANCE.getDesc());
            } else {
                dto.setMoneyType(PatientNoTypeEnum.OWN.getDesc());
            }

            // The drug filter takes mainId from the method argument for every record and presId
            // from the current record.
            DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
            drugDetailEntity.setMainId(mainId);
            drugDetailEntity.setPresId(dto.getPresId());

            dto.setCreateTimeStr(DateUtils.getYMD(dto.getCreateTime()));

            List<DrugDetailPdfVO> drugDetailList = drugDetailMapper.queryForPdf(drugDetailEntity);

            // drugInfos is set only when rows exist. The traditional-medicine check reads the
            // first record's presType rather than this record's, then copies the first drug's
            // frequency, usage and duration into the cm fields.
            if (drugDetailList.size() != ZERO) {
                log.info("=======>生成pdf - 药品列表 - list:{}", JsonUtil.convertObject(drugDetailList));
                dto.setDrugInfos(drugDetailList);

                // 中药取首个药品的频次、用法和疗程
                if (specialNodeConfig.getHyt().equals(dto.getPresOrgan()) && DrugTypeEnum.CM.getValue().equals(list.get(0).getPresType())) {
                    dto.setCmFrequencyDesc(drugDetailList.get(0).getFrequencyDesc());
                    dto.setCmUsageDesc(drugDetailList.get(0).getUsageDesc());
                    dto.setCmAmount(drugDetailList.get(0).getDuration());
                }
            }

            // The loop does nothing on an empty list; drugs with an empty amount are left
            // untouched.
            for (DrugDetailPdfVO drugDetailPdfVO : drugDetailList) {
                if (StringUtils.isNotEmpty(drugDetailPdfVO.getAmount())) {
                    // 中药按包装单位换算单次剂量
                    if (specialNodeConfig.getHyt().equals(dto.getPresOrgan()) && DrugTypeEnum.CM.getValue().equals(list.get(0).getPresType()) && unitList.contains(drugDetailPdfVO.getWholePackingUnit())) {
                        DrugItemEntity drugItemEntity = drugItemMapper.queryByCommonCode(drugDetailPdfVO.getDrugCommonCode(), dto.getPresOrgan());
                        if (Objects.nonNull(drugItemEntity) && Objects.nonNull(drugItemEntity.getMeasureNum())) {
                            drugDetailPdfVO.setSingleDose(drugDetailPdfVO.getSingleDose().divide(drugItemEntity.getMeasureNum(), MathContext.DECIMAL64));
                            drugDetailPdfVO.setMeasureUnit(drugDetailPdfVO.getWholePackingUnit() + "[" + drugDetailPdfVO.getDrugSpec() + "]");
                        }
                    }
                    drugDetailPdfVO.setAmount(StringUtil.getNoZeros(drugDetailPdfVO.getAmount()));
                }
            }

        }
        log.info("=======>生成pdf - 处方详情 - list:{}", JsonUtil.convertObject(list));
        // The lock on pdfConfig spans both the template swap and producePdfSecond, so a concurrent
        // call cannot replace the Configuration before this batch's PDF is rendered.
        synchronized (pdfConfig) {
            // The template is chosen once per batch from the first record's organization and
            // prescription type. With no config row, the Configuration left by the last call stays
            // in place.
            HospitalConfigEntity configEntity = configMapper.selectByAppcode(list.get(ZERO).getPresOrgan());
            if (configEntity != null) {
                // 动态加载模板
                Configuration configuration = new Configuration(Configuration.VERSION_2_3_25);
                StringTemplateLoader stringLoader = new StringTemplateLoader();
                String templateContent = "";
                if (DrugTypeEnum.CM.getValue().equals(list.get(ZERO).getPresType())) {
                    templateContent = PrescPdf.getZryhTemplateName(pdfConfig.getBasePath(), configEntity.getCmTemplate());
                } else {
                    templateContent = PrescPdf.getZryhTemplateName(pdfConfig.getBasePath(), configEntity.getWmTemplate());
                }
                stringLoader.putTemplate("prescTemplate", templateContent);
                configuration.setTemplateLoader(stringLoader);
                pdfConfig.setConfiguration(configuration);
            }

            // With no address row for the organization, nothing is generated or updated, and
            // nothing is logged.
            PdfAddressEntity pdfAddressEntity = pdfAddressMapper.selectByAppcode(list.get(ZERO).getPresOrgan());
            if (pdfAddressEntity != null) {
                this.producePdfSecond(list, presId, list.get(ZERO).getPresOrgan(), pdfAddressEntity.getOssHost(), pdfAddressEntity.getHtmlPath());
            }
        }
    }


    /**
     * 获取清单打印数据并打包成zip文件
     */
    @Override
    public void exportBatchPrescriptionPdf(String mainIds,HttpServletResponse response) {
        // This variant always zips the output, even for a single record.
        List<PrescriptionPdfResVo> prescriptionPdfResVoList = getPrescriptionPdfResVoList(mainIds);
        //生成zip文件
        exportPdf(response, prescriptionPdfResVoList);
    }

    @Override
    public void exportBatchPrescriptionPdfNew(String mainIds,HttpServletResponse response) {
        // Differs from exportBatchPrescriptionPdf only in how it returns the result: one record
        // comes back as a bare PDF and its folder is removed.
        List<PrescriptionPdfResVo> prescriptionPdfResVoList = getPrescriptionPdfResVoList(mainIds);
        //生成zip文件
        String currentTime = String.valueOf(System.currentTimeMillis());

        // The working folder is "pdf/<epoch millis>/", resolved by FileUtils.getPath against the
        // classpath location of bootstrap.yml, so separate exports normally use separate folders.
        String path = this.getClass().getClassLoader().getResource("bootstrap.yml").getPath();
        log.info("path: "+path);
        String pdfPath = FileUtils.getPath(path, "pdf/" +currentTime + "/");
        // The latch count equals the record count. An empty list gives zero, so await returns at
        // once and neither branch below writes anything to the response.
        CountDownLatch countDownLatch = new CountDownLatch(prescriptionPdfResVoList.size());

        // 循环生成pdf
        prescriptionPdfResVoList.stream().forEach(prescriptionPdfResVo -> {
            // Each task only renders its record's PDF into the shared folder; the response is
            // written once, after every task has finished.
            executorService.submit(() ->{
                // The template sees each record under the single key "orderDetail".
                Map<String, Object> dataMap = new HashMap<>(1);
                dataMap.put("orderDetail", prescriptionPdfResVo);
                String htmlStr = PdfUtil.freemarkerRender(dataMap, "prescriptionPdf.ftl");
                try {
                    String fileName = "byh-presc-"+ prescriptionPdfResVo.getPresCode() + ".pdf";
                    PdfUtil.createPdf(htmlStr, pdfPath + fileName);
                } catch (Exception e) {
                    log.error("创建pdf异常->{}", e);
                }
                // countDown comes after the catch, so a failed createPdf still releases the latch
                // and only that record's file is missing.
                countDownLatch.countDown();
            });
        });
        try {
            // This blocks the request thread until every task has counted down. On interrupt, it
            // restores the flag and goes on with whatever files exist.
            countDownLatch.await();
        } catch (InterruptedException e) {
            log.error("countDownLatch.await()异常->{}", e);
            Thread.currentThread().interrupt();
        }
        // A single record is sent as its PDF; two or more go out as a zip of the whole folder.
        if (prescriptionPdfResVoList.size() > 1) {
            // The zip goes under "pdfzip/<epoch millis>/" and is named with a yyyyMMdd_HHmmssSSS
            // timestamp.
            ZipUtils.saveZip(pdfPath, FileUtils.getPath(path, "pdfzip/" + currentTime + "/"), DateFormatUtils.format(new Date(), "yyyyMMdd_HHmmssSSS"), response);
        } else if (prescriptionPdfResVoList.size() == 1) {
            // The single file's path is rebuilt with the same naming rule the task used, and the
            // folder is deleted after the download.
            File file = new File(pdfPath + "byh-presc-" + prescriptionPdfResVoList.get(0).getPresCode() + ".pdf");
            FileUtils.downloadZip(file, response);
            FileUtils.deleteDir(pdfPath);
        }
    }



    /**
     * 生成pdf文件并打成zip
     */
    private void exportPdf(HttpServletResponse response, List<PrescriptionPdfResVo> prescriptionPdfResVoList) {
        // Uses the same folder, thread pool and latch scheme as exportBatchPrescriptionPdfNew, but
        // always answers with a zip.
        String currentTime = String.valueOf(System.currentTimeMillis());

        String path = this.getClass().getClassLoader().getResource("bootstrap.yml").getPath();
        log.info("path: "+path);
        String pdfPath = FileUtils.getPath(path, "pdf/" +currentTime + "/");
        // An empty list gives a zero count, so await returns at once and saveZip runs on an empty
        // folder.
        CountDownLatch countDownLatch = new CountDownLatch(prescriptionPdfResVoList.size());

        // 循环生成pdf
        prescriptionPdfResVoList.stream().forEach(prescriptionPdfResVo -> {
            executorService.submit(() ->{
                Map<String, Object> dataMap = new HashMap<>(1);
                dataMap.put("orderDetail", prescriptionPdfResVo);
                String htmlStr = PdfUtil.freemarkerRender(dataMap, "prescriptionPdf.ftl");
                try {
                    String fileName = "byh-presc-"+ prescriptionPdfResVo.getPresCode() + ".pdf";
                    PdfUtil.createPdf(htmlStr, pdfPath + fileName);
                } catch (Exception e) {
                    log.error("创建pdf异常->{}", e);
                }
                countDownLatch.countDown();
            });
        });
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            log.error("countDownLatch.await()异常->{}", e);
            Thread.currentThread().interrupt();
        }
        // 生成zip文件
        String zipPath = FileUtils.getPath(path, "pdfzip/" + currentTime + "/");
        // The zip is written into the response whatever the record count.
        ZipUtils.saveZip(pdfPath, zipPath, DateFormatUtils.format(new Date(), "yyyyMMdd_HHmmssSSS"), response);
    }


    /**
     * 组装清单打印数据
     */
    private List<PrescriptionPdfResVo> getPrescriptionPdfResVoList(String mainIds) {
        // mainIds goes as a single string to both the mapper and detailService, and drug rows are
        // then grouped by mainId so each record can pick up its own.
        List<PrescriptionPdfResVo> prescriptionPdfResVoList = mosDrugMainMapper.queryExportPrePdfInfoByMainIds(mainIds);
        log.info("清单打印prescriptionPdfResVoList->{}", JSON.toJSONString(prescriptionPdfResVoList));
        // 查询药物列表
        List<DrugDetailEntity> drugDetailEntityList = detailService.getByMainIds(mainIds);
        // 组合成map
        Map<String, List<DrugDetailEntity>> drugDetailEntityListMap = drugDetailEntityList.stream()
                .collect(Collectors.groupingBy(drugDetailEntity -> drugDetailEntity.getMainId()));
        // 组装返回结果
        List<PrescriptionPdfResVo> prescriptionPdfResVoListBack = prescriptionPdfResVoList.parallelStream().map(prescriptionPdfResVo -> {
            // A record whose mainId has no drug rows gets an empty list here.
            List<DrugDetailEntity> drugDetailList = drugDetailEntityListMap.getOrDefault(prescriptionPdfResVo.getMainId(), new ArrayList<>());
            // Maps each drug entity to print data in the grouped order.
            List<DrugDetailData> detailDataList = drugDetailList.stream().map(drugDetailEntity -> {
                DrugDetailData drugDetailData = new DrugDetailData();
                drugDetailData.setDrugName(drugDetailEntity.getDrugName());
                drugDetailData.setDrugSpec(drugDetailEntity.getDrugSpec());
                drugDetailData.setDuration(drugDetailEntity.getDuration());
                drugDetailData.setManufacturer(drugDetailEntity.getManufacturer());
                //用法
                if (drugDetailEntity.getSingleDose() != null && StringUtils.isNotEmpty(drugDetailEntity.getMeasureUnit())
                        && StringUtils.isNotEmpty(drugDetailEntity.getUsageDesc()) && drugDetailEntity.getDuration() != null) {
                    // The dosage text is set only when dose, unit, usage and duration are all
                    // present, and is shaped like 每次<dose><unit>,<usage>,<frequency>.
                    drugDetailData.setDosage("每次" + StringUtil.getNoZeros(drugDetailEntity.getSingleDose().toString()) +
                            drugDetailEntity.getMeasureUnit() + "," + drugDetailEntity.getUsageDesc() + "," + drugDetailEntity.getFrequencyDesc());
                }
                // A null amount leaves the amount unset; otherwise the text from getNoZeros is
                // parsed back into a BigDecimal.
                if (drugDetailEntity.getAmount() != null) {
                    drugDetailData.setAmount(new BigDecimal(StringUtil.getNoZeros(drugDetailEntity.getAmount().toString())));
                }
                // Both prices are converted with toString, so these rows need non-null prices.
                drugDetailData.setUnitPrice(drugDetailEntity.getUnitPrice().toString());
                drugDetailData.setTotalPrice(drugDetailEntity.getTotalPrice().toString());
                drugDetailData.setReasonDesc(drugDetailEntity.getReasonDesc());
                drugDetailData.setDocRemark(drugDetailEntity.getDocRemark());
                drugDetailData.setVerifyRemark(drugDetailEntity.getVerifyRemark());
                // A missing packing unit prints as an empty string rather than null.
                drugDetailData.setAmountUnit(drugDetailEntity.getWholePackingUnit() == null ? "" : drugDetailEntity.getWholePackingUnit());

                // This runs after the fields above, so for traditional medicine it clears any
                // dosage built earlier and forces the amount unit to "g".
                if (DrugTypeEnum.CM.getValue().equals(prescriptionPdfResVo.getPresType())) {
                    // 中药不展示用法，数量单位为g
                    drugDetailData.setDosage("");
                    drugDetailData.setAmountUnit("g");
                }

                return drugDetailData;
            }).collect(Collectors.toList());


            // This placeholder is always replaced by the queryOrganDetail result below.
            QueryOrganDetailVO queryOrganDetailVO = new QueryOrganDetailVO();
            // An empty organId is filled from the prescribing doctor, whose id is trimmed and
            // parsed with Long.parseLong.
            if (StringUtils.isEmpty(prescriptionPdfResVo.getOrganId())){
                DoctorEntityInfoVO doctorEntityInfoVO = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(prescriptionPdfResVo.getPresDoctorId().trim()));
                prescriptionPdfResVo.setOrganId(doctorEntityInfoVO.getOrganId().toString());
            }
            // The credential number is fetched only when empty; a null response leaves it empty.
            if (StringUtils.isEmpty(prescriptionPdfResVo.getPatientCredNo())){
                PatientInfoRespVO patientInfoRespVO = patientInfoRemoteManage.getPatientInfoById(Long.parseLong(prescriptionPdfResVo.getPatientId().trim()), prescriptionPdfResVo.getPresOrgan(),prescriptionPdfResVo.getOrganId());
                if (patientInfoRespVO != null){
                    prescriptionPdfResVo.setPatientCredNo(patientInfoRespVO.getCredNo());
                }
            }

            // organId is parsed with Integer.valueOf, so it must be numeric whether it was queried
            // or filled above. A null result leaves the logo unset.
            queryOrganDetailVO = doctorRetmoteManage.queryOrganDetail(Integer.valueOf(prescriptionPdfResVo.getOrganId()));
            if (Objects.nonNull(queryOrganDetailVO)){
                prescriptionPdfResVo.setHospitalLogo(queryOrganDetailVO.getLogo());
            }
            log.info("医院logo->{}",prescriptionPdfResVo.getHospitalLogo());
            // A new SimpleDateFormat is made for each record because this lambda runs on
            // parallel-stream threads and SimpleDateFormat is not thread-safe.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            if (prescriptionPdfResVo.getPayTime() != null) {
                String payTimeStr = format.format(prescriptionPdfResVo.getPayTime());
                prescriptionPdfResVo.setPayTimeStr(payTimeStr);
            }
            if (prescriptionPdfResVo.getDrugOrderTime() != null) {
                String drugOrderTime = format.format(prescriptionPdfResVo.getDrugOrderTime());
                prescriptionPdfResVo.setDrugOrderTimeStr(drugOrderTime);
            }
            // 中药处方备注格式处理
            if (prescriptionPdfResVo.getPresType() != null && DrugTypeEnum.CM.getValue().equals(prescriptionPdfResVo.getPresType())) {
                // A traditional-medicine remark is prefixed with the dose count, daily doses and
                // decoction, in the form <amount>剂，每日<useMethod>剂，<decoction>，<original remark>.
                prescriptionPdfResVo.setPresRemark(StringUtil.getNoZeros(prescriptionPdfResVo.getDrugAmount().toString()) + "剂，每日" + prescriptionPdfResVo.getUseMethod() + "剂，" + prescriptionPdfResVo.getDecoction() + "，" + prescriptionPdfResVo.getPresRemark());
            }

            // nullToEmpty runs before the drug list is attached, and the drug list is set
            // afterwards.
            BeanHelper.nullToEmpty(prescriptionPdfResVo);
            prescriptionPdfResVo.setDrugDetailData(detailDataList);
            return prescriptionPdfResVo;
        }).collect(Collectors.toList());
        // Although the records were mapped in parallel, collect(toList) keeps the mapper's
        // original order.
        return prescriptionPdfResVoListBack;
    }

}
