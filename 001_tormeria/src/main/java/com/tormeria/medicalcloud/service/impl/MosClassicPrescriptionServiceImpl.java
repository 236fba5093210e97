/*
 * Manages classic prescription templates, their drug lines and their categories, and issues a
 * patient prescription from a template. The template and category methods delegate to mappers, and
 * a template's drug lines are rewritten in bulk under the template's xId. autObtainPres loads a
 * template through queryById, then writes a chain of rows in order: drug main record, outpatient
 * relation, diagnosis, prescription, and one detail line per template drug. Each later row carries
 * ids from the earlier ones. After writing, it sends an IM message, a WeChat push and a PDF
 * request. autObtainPres is the only method here annotated @Transactional.
 */
package com.tormeria.medicalcloud.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.medicalcloud.common.constants.BusinessConstant;
import com.tormeria.medicalcloud.common.enums.BaseStatusEnum;
import com.tormeria.medicalcloud.common.enums.BusinessCodeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.manage.AsynManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.MosClassicPrescriptionCategoryMapper;
import com.tormeria.medicalcloud.mapper.MosClassicPrescriptionDrugMapper;
import com.tormeria.medicalcloud.mapper.MosClassicPrescriptionMapper;
import com.tormeria.medicalcloud.pojo.classicpre.ClassicPrescriptionStatisticsVo;
import com.tormeria.medicalcloud.pojo.classicpre.MosClassicPrescriptionCategoryDto;
import com.tormeria.medicalcloud.pojo.classicpre.MosClassicPrescriptionDrugDto;
import com.tormeria.medicalcloud.pojo.classicpre.MosClassicPrescriptionDrugVo;
import com.tormeria.medicalcloud.pojo.classicpre.MosClassicPrescriptionDto;
import com.tormeria.medicalcloud.pojo.classicpre.MosClassicPrescriptionVo;
import com.tormeria.medicalcloud.pojo.classicpre.ObtainClassicPresReqDto;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPriceEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUnitEntity;
import com.tormeria.medicalcloud.pojo.entity.MosClassicPrescriptionCategoryEntity;
import com.tormeria.medicalcloud.pojo.entity.MosClassicPrescriptionDrugEntity;
import com.tormeria.medicalcloud.pojo.entity.MosClassicPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.service.DiagnosticService;
import com.tormeria.medicalcloud.service.DrugDetailService;
import com.tormeria.medicalcloud.service.DrugItemService;
import com.tormeria.medicalcloud.service.MosClassicPrescriptionService;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.MosDrugPriceService;
import com.tormeria.medicalcloud.service.MosDrugUnitService;
import com.tormeria.medicalcloud.service.MosOutpatientMainRelService;
import com.tormeria.medicalcloud.service.PrescriptionPdfService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.HanyuPinyinUtil;
import com.tormeria.medicalcloud.utils.StringUtil;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Spring service bean whose only state is its injected mappers and services, so an instance holds
 * no per-request data.
 */
@Service
public class MosClassicPrescriptionServiceImpl implements MosClassicPrescriptionService {
    private static final Logger log = LoggerFactory.getLogger(MosClassicPrescriptionServiceImpl.class);
    /**
     * Reads and writes the template header rows; listing, statistics and status changes also go
     * through it.
     */
    @Resource
    private MosClassicPrescriptionMapper mosClassicPrescriptionMapper;

    /**
     * Holds a template's drug lines keyed by the template xId; insert, update and deleteById keep
     * these in step with the header.
     */
    @Resource
    private MosClassicPrescriptionDrugMapper mosClassicPrescriptionDrugMapper;

    /**
     * Persists the issued drug main record and its signature extension during autObtainPres.
     */
    @Resource
    private MosDrugMainService mosDrugMainService;

    @Autowired
    private MosOutpatientMainRelService outpatientMainRelService;

    @Autowired
    private DiagnosticService diagnosticService;

    @Autowired
    private MosDrugPrescriptionService mosDrugPrescriptionService;

    @Autowired
    private DrugItemService drugItemService;

    @Autowired
    private MosDrugUnitService drugUnitService;

    @Autowired
    private MosDrugPriceService drugPriceService;

    @Autowired
    private DrugDetailService drugDetailService;

    @Autowired
    private PrescriptionPdfService prescriptionPdfService;

    /**
     * Category rows for templates; the category methods use only this mapper.
     */
    @Autowired
    private MosClassicPrescriptionCategoryMapper categoryMapper;

    /**
     * Sends the IM notice after issuance, and only when the relation row has an admission id.
     */
    @Autowired
    private AsynManage asynManage;

    @Autowired
    private PushManage pushManage;

    @Override
    public PageResult<MosClassicPrescriptionVo> list(Integer pageIndex, Integer pageSize, Integer status, String keyWord,
                                                     Integer categoryId) {
        // PageHelper applies the page to the next query on this thread, so the mapper call must
        // follow at once; any query placed in between would be paged instead.
        PageHelper.startPage(pageIndex, pageSize);

        Page<MosClassicPrescriptionVo> voPage = mosClassicPrescriptionMapper.list(status, keyWord, categoryId);

        PageResult<MosClassicPrescriptionVo> pageResult = new PageResult<>();
        pageResult.setContent(voPage.getResult());
        // The total arrives as a long and is converted to int through its string form, which
        // throws NumberFormatException if the count exceeds Integer.MAX_VALUE.
        pageResult.setTotal(Integer.parseInt(String.valueOf(voPage.getTotal())));
        pageResult.setTotalPages(voPage.getPages());
        return pageResult;
    }

    @Override
    public MosClassicPrescriptionVo queryById(String xId) {
        // The returned view includes the drug line list that autObtainPres reads; callers treat a
        // null result as no such template.
        return mosClassicPrescriptionMapper.queryById(xId);
    }

    @Override
    public int updateStatus(String xId, Integer status) {
        return mosClassicPrescriptionMapper.updateStatus(xId, status);
    }

    @Override
    public int deleteById(String xId) {
        // Drug lines are removed only after the header delete reports a row. The returned count is
        // the number of drug lines removed, so a template with no drug lines yields 0 even though
        // its header was deleted.
        int deleted = mosClassicPrescriptionMapper.deleteById(xId);

        if (deleted > 0) {
            return mosClassicPrescriptionDrugMapper.deleteByXid(xId);
        }

        return 0;
    }

    @Override
    public String insert(MosClassicPrescriptionDto dto) {
        // A fresh dash-free UUID becomes the template key and is stamped on every drug line, so
        // the lines can be found and deleted together.
        String xId = IdUtil.simpleUUID();
        MosClassicPrescriptionEntity mosClassicPrescriptionEntity = BeanUtil.copyProperties(dto, MosClassicPrescriptionEntity.class);
        mosClassicPrescriptionEntity.setXId(xId);
        // New templates always start at status 0 regardless of the DTO's status; updateStatus
        // changes it later.
        mosClassicPrescriptionEntity.setStatus(0);
        int inserted = mosClassicPrescriptionMapper.insert(mosClassicPrescriptionEntity);
        // The id is returned only when the header was inserted and the DTO carried at least one
        // drug line; a template saved with an empty list still exists, but the caller gets null.
        if (inserted > 0) {
            List<MosClassicPrescriptionDrugDto> drugDtoList = dto.getDrugDtoList();

            if (CollectionUtil.isNotEmpty(drugDtoList)) {
                List<MosClassicPrescriptionDrugEntity> drugEntityList = drugDtoList.stream().map(drugDto -> {
                    MosClassicPrescriptionDrugEntity mosClassicPrescriptionDrugEntity = BeanUtil.copyProperties(drugDto,
                            MosClassicPrescriptionDrugEntity.class);
                    mosClassicPrescriptionDrugEntity.setXId(xId);
                    return mosClassicPrescriptionDrugEntity;
                }).collect(Collectors.toList());

                mosClassicPrescriptionDrugMapper.insertBatch(drugEntityList);
                return xId;
            }

        }

        return null;
    }

    @Override
    public String update(MosClassicPrescriptionDto dto) {
        log.info("修改处方信息1:{}", JSONUtil.toJsonStr(dto));
        // The template must already exist; a missing id returns null before anything is written.
        MosClassicPrescriptionVo mosClassicPrescriptionVo = mosClassicPrescriptionMapper.queryById(dto.getPresId());
        log.info("修改处方信息2:{}", JSONUtil.toJsonStr(mosClassicPrescriptionVo));
        if (Objects.isNull(mosClassicPrescriptionVo)) {
            return null;
        }
        MosClassicPrescriptionEntity mosClassicPrescriptionEntity = BeanUtil.copyProperties(dto, MosClassicPrescriptionEntity.class);
        // The DTO's presId, not any xId copied by BeanUtil, decides which row is updated and which
        // drug lines are replaced.
        mosClassicPrescriptionEntity.setXId(dto.getPresId());
        log.info("修改处方信息3:{}", JSONUtil.toJsonStr(mosClassicPrescriptionEntity));
        int updated = mosClassicPrescriptionMapper.update(mosClassicPrescriptionEntity);
        log.info("修改处方信息4:{}", updated);

        if (updated > 0) {
            // 清旧药品数据
            mosClassicPrescriptionDrugMapper.deleteByXid(dto.getPresId());
            // The old lines are already gone at this point, so an empty or null list leaves the
            // template with no drug lines, and the method then returns null although the header
            // was updated.
            List<MosClassicPrescriptionDrugDto> drugDtoList = dto.getDrugDtoList();

            if (CollectionUtil.isNotEmpty(drugDtoList)) {
                List<MosClassicPrescriptionDrugEntity> drugEntityList = drugDtoList.stream().map(drugDto -> {
                    MosClassicPrescriptionDrugEntity mosClassicPrescriptionDrugEntity = BeanUtil.copyProperties(drugDto,
                            MosClassicPrescriptionDrugEntity.class);
                    mosClassicPrescriptionDrugEntity.setXId(dto.getPresId());
                    return mosClassicPrescriptionDrugEntity;
                }).collect(Collectors.toList());

                mosClassicPrescriptionDrugMapper.insertBatch(drugEntityList);
                return dto.getPresId();
            }

        }

        return null;
    }

    @Override
    @Transactional
    public BaseResponse<String> autObtainPres(ObtainClassicPresReqDto obtainPresReq) {
        // The steps run in a fixed order: main record, outpatient relation, diagnosis,
        // prescription, drug details, extension, notifications, PDF. Each later step needs ids
        // from the earlier ones. Any exception is caught and turned into a generic error response.
        // The transaction is marked rollback-only on failure, so rows written before it are undone.
        try {
            log.info("整方购药开具处方入参:{}", JSON.toJSONString(obtainPresReq));

            // Doctor, department and patient fields for the saved rows come from this object; if
            // it is null, the first dereference in saveDrugMain throws and the catch below returns
            // the generic error.
            FromOutlineVO fromOutlineVO = obtainPresReq.getFromOutlineVO();

            // This class's own queryById is used, so the template's price, usage, frequency and
            // drug lines all come from one read.
            MosClassicPrescriptionVo mosClassicPrescriptionVo = queryById(obtainPresReq.getClassicPrescriptionId());
            if (Objects.isNull(mosClassicPrescriptionVo)) {
                return BaseResponse.error("经典处方不存在");
            }
            // This list drives the species count on the main record and the detail lines; a null
            // list fails in saveDrugMain and ends in the catch below.
            List<MosClassicPrescriptionDrugVo> drugVoList = mosClassicPrescriptionVo.getDrugVoList();
            
            // 保存主表
            DrugMainEntity drugMainEntity = saveDrugMain(obtainPresReq, fromOutlineVO, drugVoList);
            // 保存关联表
            MosOutpatientMainRelEntity outpatientMainRelEntity = saveOutPatientMainRel(drugMainEntity, obtainPresReq);
            // 保存诊断
            saveDiagnostic(obtainPresReq, fromOutlineVO);
            // 保存处方
            DrugPrescriptionEntity drugPrescriptionEntity = savePrescription(drugMainEntity,
                    mosClassicPrescriptionVo, obtainPresReq);

            // 保存处方详情
            saveDrugsItemDetail(obtainPresReq, drugMainEntity, drugPrescriptionEntity, drugVoList);
            // 添加处方扩展信息（添加处方签名信息）
            mosDrugMainService.saveDrugExtend(drugMainEntity.getxId(), "张三", "38421",
                    "http://images.example/sign/doctor-sign.png", "", 1);

            //向IM发送消息
            if (outpatientMainRelEntity != null && StringUtils.isNotEmpty(outpatientMainRelEntity.getAdmissionId())) {


                //返回处方信息
                String patientMsg = "医生给您开具了一个处方,处方详情请查看" + drugMainEntity.getxId();

                //IM 推送
                asynManage.imPushMsgByMainId(BusinessCodeEnum.OBTAIN.getValue(), drugMainEntity.getxId(), "", "EHOS_PATIENT", drugMainEntity.getPatientUserId(), outpatientMainRelEntity.getAdmissionId(), patientMsg, BusinessConstant.SERVICE_SYSTEM_FREE_TYPE);


            }

            //公众号推送
            Map<String, Map<String, Object>> data = new LinkedHashMap<>();
            // Each template field is wrapped as a map with a single value key, and the
            // LinkedHashMap keeps doctorName, issue and info in insertion order.
            Map<String, Object> map1 = new HashMap<>();
            map1.put("value", drugMainEntity.getPresDoctorName());//开方医生
            data.put("doctorName", map1);
            Map<String, Object> map2 = new HashMap<>();
            map2.put("value", "处方已开具");//处方状态
            data.put("issue", map2);
            Map<String, Object> map3 = new HashMap<>();
            map3.put("value", "您的处方已开具，请进入小程序查看处方详情");//处方备注
            data.put("info", map3);
            // The open id is resolved from the prescribing organ code and the patient user id, and
            // the page path carries the main record id so the link opens this prescription.
            pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify", pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()), data, "/prescription/pages/status/status?mainId=" + drugMainEntity.getxId());
            //生成pdf
            try {
                // A PDF failure is logged and swallowed here, so it neither fails the response nor
                // reaches the outer catch that triggers rollback.
                setPresPdf(drugMainEntity.getxId());
            } catch (Exception ex) {
                log.error("处方pdf生成失败", ex);
            }
            // The main record id is the handle callers use for the issued prescription.
            return BaseResponse.success(drugMainEntity.getxId());
        }catch (Exception e){
            log.error("处方自动开具失败", e);
            // The exception is swallowed rather than rethrown, so without this mark Spring would
            // commit the partial rows when the method returns normally.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return BaseResponse.error("处方自动开具失败");
        }
    }

    @Override
    public BaseResponse<ClassicPrescriptionStatisticsVo> statistics(String startDate, String endDate) {
        try {
            ClassicPrescriptionStatisticsVo classicPrescriptionStatisticsVo = new ClassicPrescriptionStatisticsVo();

            // Each total comes back from its mapper as a string; a null or empty result is
            // reported as "0", so the view never carries an empty field.
            String totalMoney = mosClassicPrescriptionMapper.findTotalMoney(startDate, endDate);//金额
            String totalNumber = mosClassicPrescriptionMapper.findTotalNumber(startDate, endDate);//份数
            String totalDoses = mosClassicPrescriptionMapper.findTotalDoses(startDate, endDate);//剂数
            classicPrescriptionStatisticsVo.setTotalDoses(StringUtils.isEmpty(totalDoses)? "0": totalDoses);
            classicPrescriptionStatisticsVo.setTotalNumber(StringUtils.isEmpty(totalNumber)? "0": totalNumber);
            classicPrescriptionStatisticsVo.setTotalMoney(StringUtils.isEmpty(totalMoney)? "0": totalMoney);

            return BaseResponse.success(classicPrescriptionStatisticsVo);
        } catch (Exception e) {
            // Any query failure becomes an error response instead of propagating as an exception.
            log.error("经典处方统计查询异常", e);
            return BaseResponse.error("经典处方统计查询异常");
        }
    }

    @Override
    public int updateCategoryStatus(String id, Integer status) {
        return categoryMapper.updateStatus(id, status);
    }

    @Override
    public int deleteCategoryById(String id) {
        return categoryMapper.deleteById(id);
    }

    @Override
    public Boolean insertCategory(MosClassicPrescriptionCategoryDto dto) {
        MosClassicPrescriptionCategoryEntity entity = BeanUtil.copyProperties(dto,
                MosClassicPrescriptionCategoryEntity.class);
        // The category code is the uppercase pinyin initials of the name, so two names with the
        // same initials get the same code.
        String firstLetters = HanyuPinyinUtil.getFirstLetters(dto.getCategoryName(), HanyuPinyinCaseType.UPPERCASE);
        entity.setCategoryCode(firstLetters);
        // Status is forced to 1 on insert, whatever the DTO holds.
        entity.setStatus(1);
        int inserted = categoryMapper.insert(entity);

        return inserted > 0;
    }

    @Override
    public Boolean updateCategory(MosClassicPrescriptionCategoryDto dto) {
        MosClassicPrescriptionCategoryEntity entity = BeanUtil.copyProperties(dto,
                MosClassicPrescriptionCategoryEntity.class);
        String firstLetters = HanyuPinyinUtil.getFirstLetters(dto.getCategoryName(), HanyuPinyinCaseType.UPPERCASE);
        entity.setCategoryCode(firstLetters);
        // Update also forces status 1, so saving a category that had another status sets it back
        // to 1; the code is also recomputed from the new name each time.
        entity.setStatus(1);
        int updated = categoryMapper.update(entity);

        return updated > 0;
    }

    @Override
    public List<MosClassicPrescriptionCategoryEntity> listCategory(Integer status, String categoryName) {
        return categoryMapper.list(status, categoryName);
    }


    /**
     * 保存处方单
     *
     * @param obtainPresReq
     * @return
     */
    private DrugMainEntity saveDrugMain(ObtainClassicPresReqDto obtainPresReq, FromOutlineVO fromOutlineVO,
                                        List<MosClassicPrescriptionDrugVo> drugVoList) {
        // Builds and inserts the drug main record. The entity returned by
        // mosDrugMainService.insert replaces the local one, and its xId keys every later row in
        // the issuance.
        DrugMainEntity drugMainEntity = new DrugMainEntity();
        drugMainEntity.setOrganId(obtainPresReq.getOrganId());
        drugMainEntity.setxId(GenSeqUtils.getUniqueNo());//主键
        drugMainEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));//创建时间
        drugMainEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));//更新时间
        // PresOrgan holds the request's app code, which is also the organ used later for the
        // WeChat push and the open-id lookup.
        drugMainEntity.setPresOrgan(obtainPresReq.getAppCode());
        drugMainEntity.setTransactionId(UUIDUtils.getUUID());
        drugMainEntity.setPresDoctorId(fromOutlineVO.getPresDoctorId());
        drugMainEntity.setPresDoctorCode(fromOutlineVO.getPresDoctorCode());
        drugMainEntity.setPresDoctorName(fromOutlineVO.getPresDoctorName());
        drugMainEntity.setPresDeptCode(fromOutlineVO.getPresDeptCode());
        drugMainEntity.setPresDoctorPhone(fromOutlineVO.getPresDoctorPhone());
        drugMainEntity.setPresDeptName(fromOutlineVO.getPresDeptName());
        drugMainEntity.setStdFirstDeptName(fromOutlineVO.getPresDeptName());
        drugMainEntity.setStdSecondDeptName(fromOutlineVO.getPresDeptName());
        drugMainEntity.setPresOrganName(fromOutlineVO.getOrganName());
        drugMainEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        // The species count is the number of template drug lines, matching the detail rows
        // saveDrugsItemDetail writes when none of them fail.
        drugMainEntity.setDrugSpeciesNum(drugVoList.size());
        drugMainEntity.setItemStatus(DrugMainStatusEnum.APPROVING.getValue());//待审核
        drugMainEntity.setRefundStatus(BaseStatusEnum.VALID_STATUS.getValue());
        drugMainEntity.setRemark(obtainPresReq.getRemark());
        // Failure time is the current time moved by 3 through DateTimeUtil.addDay.
        drugMainEntity.setFailureTime(DateTimeUtil.addDay(new Date(), 3));
        drugMainEntity.setDoctorSign(obtainPresReq.getDoctorSign());
        drugMainEntity.setPatientId(fromOutlineVO.getPatientId());
        drugMainEntity.setPatientUserId(fromOutlineVO.getPatientUserId());
        drugMainEntity.setPatientName(fromOutlineVO.getPatientName());
        drugMainEntity.setPatientNo(fromOutlineVO.getPatientNo());
        // Gender and age arrive as strings and are parsed; a null or non-numeric value throws
        // NumberFormatException, which autObtainPres catches and rolls back.
        drugMainEntity.setPatientGender(Integer.parseInt(fromOutlineVO.getPatientGender()));
        drugMainEntity.setPatientPhone(fromOutlineVO.getPatientPhone());
        drugMainEntity.setPresType(obtainPresReq.getPresType());//处方类型
        drugMainEntity.setServCode(StringUtils.isEmpty(fromOutlineVO.getServCode())? "": fromOutlineVO.getServCode());//服务代码
        drugMainEntity.setServCodeName(StringUtils.isEmpty(fromOutlineVO.getServCodeName())? "": fromOutlineVO.getServCodeName());//服务代码 名称
        drugMainEntity.setPatientCredNo(StringUtils.isEmpty(fromOutlineVO.getPatientIdCard())? "": fromOutlineVO.getPatientIdCard());//患者身份证号
        drugMainEntity.setPatientNoType(1702);
        drugMainEntity.setPatientAge(Integer.valueOf(fromOutlineVO.getPatientAge()));
        // A null drug amount and a null use method default to 0 here only; savePrescription still
        // reads the raw drug amount from the request.
        drugMainEntity.setDrugAmount(obtainPresReq.getDrugAmount() == null ? 0 : obtainPresReq.getDrugAmount());
        drugMainEntity.setUseMethod(obtainPresReq.getUseMethod() == null ? 0 : obtainPresReq.getUseMethod());
        drugMainEntity.setDecoction(StringUtils.isEmpty(obtainPresReq.getDecoction()) ? "" : obtainPresReq.getDecoction());
        // The hospital initials use the organ name set a few lines above, so that assignment must
        // stay before this one.
        drugMainEntity.setHospitalNameFirstLetter(HanyuPinyinUtil.getFirstLetters(drugMainEntity.getPresOrganName(), HanyuPinyinCaseType.UPPERCASE));

        //待支付
        drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
        // The stored item status is this unpaid value, which replaces the approving value assigned
        // earlier in this method.
        drugMainEntity = mosDrugMainService.insert(drugMainEntity);
        return drugMainEntity;
    }

    /**
     * 保存患者关联信息
     *
     * @param drugMainEntity
     * @param obtainPresReq
     * @return
     */
    private MosOutpatientMainRelEntity saveOutPatientMainRel(DrugMainEntity drugMainEntity,
                                                             ObtainClassicPresReqDto obtainPresReq) {
        FromOutlineVO fromOutlineVO = obtainPresReq.getFromOutlineVO();
        // The relation ties the new main record to the request's admission and offline order; the
        // admission id stored here is what autObtainPres checks before sending the IM message.
        MosOutpatientMainRelEntity mosOutpatientMainRelEntity = new MosOutpatientMainRelEntity();
        mosOutpatientMainRelEntity.setMainId(drugMainEntity.getxId());
        mosOutpatientMainRelEntity.setXId(GenSeqUtils.getUniqueNo());
        mosOutpatientMainRelEntity.setAdmissionId(obtainPresReq.getAdmissionId());
        mosOutpatientMainRelEntity.setOrderId(obtainPresReq.getOutLineOrderId());
        mosOutpatientMainRelEntity.setAppCode(obtainPresReq.getAppCode());
        mosOutpatientMainRelEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        // The disease description and record numbers come from the request's FromOutlineVO, read
        // again here rather than passed in.
        mosOutpatientMainRelEntity.setDiseaseDescription(fromOutlineVO.getDescription());
        mosOutpatientMainRelEntity.setXCreateTime(DateUtils.getThisDateTime(new Date()));//创建时间
        mosOutpatientMainRelEntity.setXUpdateTime(DateUtils.getThisDateTime(new Date()));
        mosOutpatientMainRelEntity.setMedicalRecordNo(fromOutlineVO.getMedicalRecordNo());
        mosOutpatientMainRelEntity.setOrderSeq(fromOutlineVO.getOrderSeq());
        mosOutpatientMainRelEntity = outpatientMainRelService.insert(mosOutpatientMainRelEntity);
        return mosOutpatientMainRelEntity;
    }

    /**
     * 保存诊断信息
     *
     * @param obtainPresReq
     * @return
     */
    private DiagnosticEntity saveDiagnostic(ObtainClassicPresReqDto obtainPresReq, FromOutlineVO fromOutlineVO) {
        // The diagnosis is linked by admission id and organ code, not by the main record id, and
        // autObtainPres does not use the returned entity.
        DiagnosticEntity diagnosticEntity = new DiagnosticEntity();
        diagnosticEntity.setxId(GenSeqUtils.getUniqueNo());//主键
        diagnosticEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));//创建时间
        diagnosticEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        diagnosticEntity.setDoctorCode(fromOutlineVO.getPresDoctorCode());
        diagnosticEntity.setDoctorName(fromOutlineVO.getPresDoctorName());
        diagnosticEntity.setOrganCode(obtainPresReq.getAppCode());
        diagnosticEntity.setAdmId(obtainPresReq.getAdmissionId());
        diagnosticEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        // Only the TCM diagnosis name is filled in.
        diagnosticEntity.setTcmName(obtainPresReq.getTcmIcdName());
        diagnosticEntity = diagnosticService.insert(diagnosticEntity);
        return diagnosticEntity;
    }

    /**
     * 保存处方
     *
     * @param drugMainEntity
     * @param obtainPresReq
     * @return
     */
    private DrugPrescriptionEntity savePrescription(DrugMainEntity drugMainEntity,
                                                    MosClassicPrescriptionVo mosClassicPrescriptionVo,
                                                    ObtainClassicPresReqDto obtainPresReq) {
        // Writes the prescription row under the main record; its xId becomes presId on each detail
        // line.
        DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
        drugPrescriptionEntity.setxId(GenSeqUtils.getUniqueNo());//主键
        drugPrescriptionEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));//创建时间
        drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setMainId(drugMainEntity.getxId());
        drugPrescriptionEntity.setUniqueId(obtainPresReq.getUniqueId());
        drugPrescriptionEntity.setAdmId(obtainPresReq.getAdmissionId());
        // The dose count goes through String.valueOf, so a null drug amount becomes the text
        // "null" and the BigDecimal constructor throws; saveDrugMain instead defaults a null
        // amount to 0.
        BigDecimal drugAmount = new BigDecimal(String.valueOf(obtainPresReq.getDrugAmount()));
        // Total is the template price times the dose count. For example, 12.345 × 3 = 37.035,
        // which is stored as 37.0350 in storePrice and rounded half-up to 37.04 in price.
        BigDecimal totalPrice = mosClassicPrescriptionVo.getPrice().multiply(drugAmount);
        log.info("处方的价格是:{}", totalPrice);
        drugPrescriptionEntity.setDrugRemarkAmount(BigDecimal.ZERO);
        drugPrescriptionEntity.setCreatAmount(BigDecimal.ZERO);
        drugPrescriptionEntity.setStorePrice(totalPrice.setScale(4, BigDecimal.ROUND_HALF_UP));
        drugPrescriptionEntity.setPrice(totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
        // The request's frequency and usage are overwritten below by the template's values, so
        // these request fields do not reach the saved row.
        drugPrescriptionEntity.setFrequencyId(obtainPresReq.getFrequencyId());
        drugPrescriptionEntity.setDrugUsageId(obtainPresReq.getDrugUsageId());
        drugPrescriptionEntity.setAgeNum(obtainPresReq.getDrugAmount());// 中药处方的剂数
        drugPrescriptionEntity.setCreatFlag(obtainPresReq.getCreatFlag());
        drugPrescriptionEntity.setxRemark(obtainPresReq.getRemark());
        // 用法和频次以经典处方为准
        drugPrescriptionEntity.setDrugUsageId(mosClassicPrescriptionVo.getPrescriptionUsageId());
        drugPrescriptionEntity.setFrequencyId(mosClassicPrescriptionVo.getFrequencyId());
        // The template xId is stored as the HIS recipe number, which links the issued prescription
        // back to its template.
        drugPrescriptionEntity.setHisRecipeNo(mosClassicPrescriptionVo.getXId());
        drugPrescriptionEntity = mosDrugPrescriptionService.insert(drugPrescriptionEntity);
        return drugPrescriptionEntity;
    }

    /**
     * 保存处方药品详情
     *
     * @param obtainPresReq
     * @param drugMainEntity
     * @param drugPrescriptionEntity
     */
    private void saveDrugsItemDetail(ObtainClassicPresReqDto obtainPresReq, DrugMainEntity drugMainEntity,
                                     DrugPrescriptionEntity drugPrescriptionEntity, List<MosClassicPrescriptionDrugVo> drugVoList) {
        log.info("保存处方药品详情obtainPresReq:{},drugMainEntity:{},drugPrescriptionEntity:{},drugList:{}",
                JSON.toJSONString(obtainPresReq), JSON.toJSONString(drugMainEntity),
                JSON.toJSONString(drugPrescriptionEntity), JSON.toJSONString(drugVoList));
        // Each template drug line yields one detail row. Any exception stops the loop, and
        // autObtainPres then rolls back the lines already inserted.
        for (MosClassicPrescriptionDrugVo regimenInfo : drugVoList) {
            DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
            drugDetailEntity.setxId(GenSeqUtils.getUniqueNo());
            drugDetailEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));//创建时间
            drugDetailEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugDetailEntity.setOrganCode(obtainPresReq.getAppCode());
            drugDetailEntity.setMainId(drugMainEntity.getxId());
            drugDetailEntity.setPresId(drugPrescriptionEntity.getxId());
            /*药品*/
            drugDetailEntity.setDrugId(regimenInfo.getDrugItemId());
            // The drug item must exist; a null result fails on getCommonName just below.
            DrugItemEntity drugItemEntity = drugItemService.getById(regimenInfo.getDrugItemId());
            drugDetailEntity.setDrugName(drugItemEntity.getCommonName());
            // The dose is parsed from its string form into both amount and single dose; a
            // non-numeric dose throws NumberFormatException.
            drugDetailEntity.setAmount(new BigDecimal(regimenInfo.getDose()));
            drugDetailEntity.setSingleDose(new BigDecimal(regimenInfo.getDose()));
            drugDetailEntity.setDuration(0);
            // The three unit lookups are checked in order: whole pack, minimum billing pack, then
            // measure unit. The first missing one aborts with an error that names the drug.
            DrugUnitEntity wholePack = drugUnitService.queryById(drugItemEntity.getWholePackingUnitId());
            if (Objects.isNull(wholePack)) {
                throw new BusinessException("药品:'" + drugItemEntity.getCommonName() + "'缺失整包装单位信息");
            }
            drugDetailEntity.setWholePackingUnit(wholePack.getUnitName());
            DrugUnitEntity minPack = drugUnitService.queryById(drugItemEntity.getMinBillPackingUnitId());
            if (Objects.isNull(minPack)) {
                throw new BusinessException("药品:'" + drugItemEntity.getCommonName() + "'缺失最小包装单位信息");
            }
            drugDetailEntity.setMinBillPackingUnit(minPack.getUnitName());
            drugDetailEntity.setMinBillPackingNum(drugItemEntity.getMinBillPackingNum());
            DrugUnitEntity measure = drugUnitService.queryById(drugItemEntity.getMeasureUnitId());
            if (Objects.isNull(measure)) {
                throw new BusinessException("药品:'" + drugItemEntity.getCommonName() + "'缺失计量单位信息");
            }
            drugDetailEntity.setMeasureUnit(measure.getUnitName());
            drugDetailEntity.setMeasureNum(drugItemEntity.getMeasureNum());
            drugDetailEntity.setManufacturer(drugItemEntity.getManufacturer());

            // Both counts must be non-null before the spec string and the price division below use
            // them.
            if (Objects.isNull(drugItemEntity.getMeasureNum())) {
                throw new BusinessException("药品:'" + drugItemEntity.getCommonName() + "'缺失计量单位数量信息");
            }
            if (Objects.isNull(drugItemEntity.getMinBillPackingNum())) {
                throw new BusinessException("药品:'" + drugItemEntity.getCommonName() + "'缺失最小计费包装数量信息");
            }
            // The fallback spec reads measureNum and measure unit, then x, the minimum billing
            // pack count passed through StringUtil.getNoZeros with its unit, then x 1 and the
            // whole-pack unit. It is used only when the item has no spec of its own.
            String drugSpec = new StringBuffer(drugItemEntity.getMeasureNum().toString())
                    .append(measure.getUnitName()).append(" x ")
                    .append(StringUtil.getNoZeros(drugItemEntity.getMinBillPackingNum().toString()))
                    .append(minPack.getUnitName())
                    .append(" x ").append("1").append(wholePack.getUnitName()).toString();
            drugDetailEntity.setDrugSpec(StringUtil.isEmpty(drugItemEntity.getDrugSpec()) ? drugSpec
                    : drugItemEntity.getDrugSpec());
            DrugPriceEntity drugPriceEntity = drugPriceService.getByOranCodeAndItemId(obtainPresReq.getAppCode(),
                    regimenInfo.getDrugItemId());
            // A missing price row and a row with a null price are treated the same, and both abort
            // the whole issuance. Because the throw happens before insert, this line and later ones
            // are not written, and the caller's rollback undoes the earlier lines.
            if (Objects.isNull(drugPriceEntity) || Objects.isNull(drugPriceEntity.getPrice())) {
                throw new BusinessException("药品:'" + drugItemEntity.getCommonName() + "'缺失价格信息");
            } else {
                drugDetailEntity.setUnitPrice(drugPriceEntity.getPrice());
                // 非 WCTM 类型按最小计费包装数量拆分单价
                if (!DrugTypeEnum.WCTM.getValue().equals(obtainPresReq.getPresType())) {
                    // For example, a price of 10 with a minimum billing pack count of 3 gives
                    // 3.3333 at four decimals, stored as both unit and total price; a count of
                    // zero makes divide throw ArithmeticException.
                    BigDecimal divide = drugPriceEntity.getPrice().divide(drugItemEntity.getMinBillPackingNum(), 4, RoundingMode.HALF_UP);
                    drugDetailEntity.setUnitPrice(divide);
                    drugDetailEntity.setTotalPrice(divide);
                } else {
                    // For WCTM the unit price stays the full item price, and the total is that
                    // price times the dose count at two decimals, for example 2.5 × 7 = 17.50.
                    drugDetailEntity.setTotalPrice(
                            drugPriceEntity.getPrice().multiply(new BigDecimal(String.valueOf(obtainPresReq.getDrugAmount()))).setScale(2,
                                    BigDecimal.ROUND_HALF_UP));

                }
                // The row is inserted only on the priced branch, after every check above has
                // passed.
                drugDetailService.insert(drugDetailEntity);
            }
        }
    }

    /**
     * Delegates PDF creation for the given main record id to PrescriptionPdfService, passing null
     * as the second argument.
     */
    @Async
    public void setPresPdf(String mainId) {
        prescriptionPdfService.setPresPdf(mainId, null);
    }
}
