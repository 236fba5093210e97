/*
 * Manages prescription main records and the rows keyed to them by mainId: detail lines, remarks,
 * extend (audit and deployment) data, prescription, diagnosis and outpatient relation. The
 * pharmacist and delivery lists are paged through PageHelper and then filled in memory from batch
 * lookups. auditOperation and completeDeployment move a prescription's itemStatus inside one
 * transaction, write a remark and an extend row, then push to HIS or other services and notify
 * doctor and patient. Logistics callbacks and the patient sign or timeout handlers move itemStatus
 * on outside events, while a private import chain stores HIS prescriptions as main, relation,
 * prescription, diagnosis and details, each step keyed on ids from the step before.
 */
package com.tormeria.medicalcloud.service.impl;

import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.doctoruser.api.pojo.vo.basedata.organization.QueryOrganDetailVO;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.hkdhisfront.base.FrontRequest;
import com.tormeria.hkdhisfront.base.FrontResponse;
import com.tormeria.hkdhisfront.roc.MedicalOrderInfoDTO;
import com.tormeria.hkdhisfront.roc.MedicalOrderRes;
import com.tormeria.medicalcloud.common.constants.BusinessConstant;
import com.tormeria.medicalcloud.common.enums.AppCodeEnum;
import com.tormeria.medicalcloud.common.enums.AuditStatusEnum;
import com.tormeria.medicalcloud.common.enums.BaseStatusEnum;
import com.tormeria.medicalcloud.common.enums.BusinessCodeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.HisExpressTypeEnum;
import com.tormeria.medicalcloud.common.enums.HytHisRecipeStatusEnum;
import com.tormeria.medicalcloud.common.enums.LogisticsStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.PrescriptionSourceEnum;
import com.tormeria.medicalcloud.common.enums.PushCodeInfoEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.common.enums.UserEnum;
import com.tormeria.medicalcloud.common.enums.UserTypeEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.exception.AsynException;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.feign.RocClient;
import com.tormeria.medicalcloud.manage.AsynManage;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.DrugMainManage;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.manage.MainManage;
import com.tormeria.medicalcloud.manage.OrderPayManage;
import com.tormeria.medicalcloud.manage.PatientInfoRemoteManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.DrugFrequencyMapper;
import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.mapper.DrugTJAuditMapper;
import com.tormeria.medicalcloud.mapper.HisLogMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsRouteMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugUsageMapper;
import com.tormeria.medicalcloud.mapper.StoreDoctorRelMapper;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.dto.ComplateOrBackDtoReq;
import com.tormeria.medicalcloud.pojo.dto.DrugMainItemStatusDTO;
import com.tormeria.medicalcloud.pojo.dto.OprationDrugMainDto;
import com.tormeria.medicalcloud.pojo.dto.QueryDrugMainListReq;
import com.tormeria.medicalcloud.pojo.dto.QueryPharmacistMainDto;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugExtendEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugFrequencyEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPriceEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUnitEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUsageEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderRegEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsRouteEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.entity.MosSynchPresRecordEntity;
import com.tormeria.medicalcloud.pojo.vo.DocWorkInfoDto;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoRespVO;
import com.tormeria.medicalcloud.pojo.vo.PharmaceutistResVO;
import com.tormeria.medicalcloud.pojo.vo.PresDetailVO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.detail.StoreDoctorResData;
import com.tormeria.medicalcloud.pojo.vo.icd.CountDiagnosticVo;
import com.tormeria.medicalcloud.pojo.vo.logistics.WaybillRouteVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PatientSignFinished;
import com.tormeria.medicalcloud.pojo.vo.pres.PresCaReqVo;
import com.tormeria.medicalcloud.pojo.vo.push.DiagnosticEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugDetailEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugExtendEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugMainEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugPrescriptionEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugRemarkEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainVO;
import com.tormeria.medicalcloud.pojo.vo.push.MosOutpatientMainRelEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.third.DiagInfo;
import com.tormeria.medicalcloud.pojo.vo.third.DrugInfo;
import com.tormeria.medicalcloud.pojo.vo.third.MesDrugDetail;
import com.tormeria.medicalcloud.pojo.vo.third.MesPatient;
import com.tormeria.medicalcloud.pojo.vo.third.PrescriptionInfo;
import com.tormeria.medicalcloud.pojo.vo.third.SynchPresReq;
import com.tormeria.medicalcloud.service.DiagnosticService;
import com.tormeria.medicalcloud.service.DrugDetailService;
import com.tormeria.medicalcloud.service.DrugExtendService;
import com.tormeria.medicalcloud.service.HisLogService;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugOrderService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.MosDrugPriceService;
import com.tormeria.medicalcloud.service.MosDrugRemarkService;
import com.tormeria.medicalcloud.service.MosDrugUnitService;
import com.tormeria.medicalcloud.service.MosOutpatientMainRelService;
import com.tormeria.medicalcloud.service.MosSynchPresRecordService;
import com.tormeria.medicalcloud.service.PrescriptionPdfService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.HanyuPinyinUtil;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.medicalcloud.utils.RabbitMqUtils;
import com.tormeria.medicalcloud.utils.RedisUtil;
import com.tormeria.medicalcloud.utils.StringUtil;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * (MosDrugMain)表服务实现类
 *
 */
@Service
public class MosDrugMainServiceImpl implements MosDrugMainService {

    private static final Logger log= LoggerFactory.getLogger(MosDrugMainServiceImpl.class);
    @Autowired
    DrugFrequencyMapper drugFrequencyMapper;
    @Autowired
    MosDrugUsageMapper mosDrugUsageMapper;
    /**
     * 七十二小时，单位：秒
     */
    public static final int SEVENTY_TWO_HOURS = 259200;
    /**
     * 四十八小时，单位：秒
     */
    public static final int FORTY_EIGHT_HOURS = 172800;
    /**
     * 待审核
     */
    public static final int WAIT_AUDIT = 1;
    /**
     * 合理
     */
    public static final int RATIONALE = 2;
    /**
     * 不合理
     */
    public static final int NO_RATIONALE = 3;
    private static final Integer CARD_TYPE_SELF_EXPENSE = 1;
    private static final Integer CARD_TYPE_PUSH_EXPENSE = 2;

    public static final int ONE_THOUSAND_METERS = 10000;
    public static final int ONE = 1;

    public static final String ZERO_STR = "0";

    /**
     * 服务对象
     */
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private DrugExtendService drugExtendService;

    @Autowired
    private MosDrugOrderService mosDrugOrderService;

    @Autowired
    private MosDrugPrescriptionService prescriptionService;

    @Autowired
    private DiagnosticService diagnosticService;

    @Autowired
    private DrugDetailService detailService;

    @Autowired
    private MosDrugRemarkService drugRemarkService;

    @Autowired
    private PrescriptionPdfService prescriptionPdfService;
    @Autowired
    private OrderPayManage orderPayManage;
    @Autowired
    private AsynManage asynManage;
    @Autowired
    private PushManage pushManage;
    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;
    @Autowired
    private NodeConfig nodeConfig;
    @Autowired
    private MosOutpatientMainRelService mosOutpatientMainRelService;
    @Autowired
    private PatientInfoRemoteManage patientInfoRemoteManage;
    @Autowired
    private MosSynchPresRecordService mosSynchPresRecordService;
    @Autowired
    private SpecialNodeConfig specialNodeConfig;
    @Autowired
    private MosDrugLogisticsRouteMapper mosDrugLogisticsRouteMapper;
    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;
    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;
    @Autowired
    private RabbitTemplate rabbitTemplate;
    /**
     * Runs the new-prescription notification task in saveHisPrescription, so the import loop does
     * not wait on the IM, app, SMS and pharmacist pushes.
     */
    @Autowired
    ThreadPoolTaskExecutor threadPoolTaskExecutor;
    @Autowired
    private DrugMainManage drugMainManage;
    @Autowired
    private MosDrugPrescriptionService mosDrugPrescriptionService;
    @Autowired
    private HisManage hisManage;
    @Autowired
    private MosDrugMainService mosDrugMainService;
    @Autowired
    private DrugItemMapper drugItemMapper;
    @Autowired
    private MainManage mainManage;
    @Autowired
    private DrugTJAuditMapper drugTJAuditMapper;
    @Autowired
    private MosDrugUnitService drugUnitService;
    @Autowired
    private MosDrugPriceService mosDrugPriceService;
    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;
    @Autowired
    private HisLogService hisLogService;
    @Autowired
    private HisLogMapper hisLogMapper;
    @Autowired
    private StoreDoctorRelMapper storeDoctorRelMapper;
    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;
    @Autowired
    private RedisUtil redisUtil;
    /**
     * Feign client to the HIS front service; auditOperation calls its saveMedicalOrder when the
     * prescription's orderSource is "1" and treats any response code other than "1" as a failure.
     */
    @Autowired
    private RocClient rocClient;
    /**
     * 通过ID查询单条数据
     *
     * @param xId 主键
     * @return 实例对象
     */
    @Override
    public DrugMainEntity queryById(String xId) {
        // Plain primary-key lookup; insert and update re-read through it, so their results reflect
        // the stored row, and null means no row has that xId.
        return mosDrugMainMapper.queryById(xId);
    }



    /**
     * 新增数据
     *
     * @param mosDrugMain 实例对象
     * @return 实例对象
     */
    @Override
    public DrugMainEntity insert(DrugMainEntity mosDrugMain) {
        // The caller must set xId before inserting, because the row is re-read by that xId; the
        // returned entity then carries whatever the mapper or database filled in, and saveDrugMain
        // assigns this result back to its own variable.
        mosDrugMainMapper.insert(mosDrugMain);
        return this.queryById(mosDrugMain.getxId());
    }

    /**
     * 修改数据
     *
     * @param mosDrugMain 实例对象
     * @return 实例对象
     */
    @Override
    public DrugMainEntity update(DrugMainEntity mosDrugMain) {
        // Writes the changes and returns the row re-read by xId, so the caller sees the stored
        // state rather than only the fields it set; xId must be set on the argument.
        mosDrugMainMapper.update(mosDrugMain);
        return this.queryById(mosDrugMain.getxId());
    }

    /**
     * Builds one page of the pharmacist prescription list. It derives a type filter from the
     * doctor's work services and turns a drug-name search into main ids. It then runs the paged
     * query and fetches details, newest remarks and extend rows for the whole page in three batch
     * calls keyed by main id. The loop therefore fills description, remark user and audit status
     * without a query per row.
     */
    @Override
    public BaseResponse<PageResult<QueryPharmacistMainDto>> queryPharmacistMainList(QueryDrugMainListReq queryDrugMainListReq) {
        // An empty appCode falls back to organCode, so the filters and the special-node
        // comparisons below work whichever of the two fields the client sent.
        if (StringUtils.isBlank(queryDrugMainListReq.getAppCode())) {
            queryDrugMainListReq.setAppCode(queryDrugMainListReq.getOrganCode());
        }
        // type stays empty when doctorId or organId is missing, and the mapper then receives an
        // empty string; it is only rebuilt below when both ids are present.
        StringBuilder type = new StringBuilder();
        if (StringUtils.isNotEmpty(queryDrugMainListReq.getDoctorId()) && StringUtils.isNotEmpty(queryDrugMainListReq.getOrganId())) {
            List<DocWorkInfoDto> infoDtos = doctorRetmoteManage.getDocWorkInfoService(queryDrugMainListReq.getOrganId(), queryDrugMainListReq.getDoctorId());
            if (CollectionUtils.isNotEmpty(infoDtos)) {
                for (DocWorkInfoDto infoDto : infoDtos) {
                    // Only services with authStatus 1 and status 1 count. A "cfglzy" match appends
                    // "3," and stops the scan, while "cfgl" appends "4," and keeps scanning, so
                    // the result depends on order: [cfglzy, cfgl] gives "3,", but [cfgl, cfglzy]
                    // gives "4,3,".
                    if ("cfglzy".equalsIgnoreCase(infoDto.getServiceCode()) && Integer.valueOf(1).equals(infoDto.getAuthStatus()) && Integer.valueOf(1).equals(infoDto.getStatus())) {
                        type.append("3,");
                        break;
                    } else if ("cfgl".equalsIgnoreCase(infoDto.getServiceCode()) && Integer.valueOf(1).equals(infoDto.getAuthStatus()) && Integer.valueOf(1).equals(infoDto.getStatus())) {
                        type.append("4,");
                    }
                }
            }
            // Drops the trailing comma, so "4,3," becomes "4,3"; when no service matched, "-1" is
            // passed instead of an empty string.
            type = new StringBuilder(StringUtils.isEmpty(type.toString()) ? "-1" : type.substring(0, type.length() - 1));
        }
        // Stays an empty string when no appSearch is given; otherwise it holds the comma-joined
        // main ids whose detail drug names match, which may itself be empty when nothing matches.
        String drugMainParamIds = "";
        //按药品名称从药品明细中查询处方ID
        if (StringUtils.isNotBlank(queryDrugMainListReq.getAppSearch())) {
            // The drug-name search runs against the detail rows, scoped to the appCode resolved
            // above, and only its ids reach the main query.
            List<String> drugMainIdParamList = detailService.getMainIdByLikeDrugNameAndAppCode(queryDrugMainListReq.getAppSearch(), queryDrugMainListReq.getAppCode());
            drugMainParamIds = String.join(",", drugMainIdParamList);
        }
        // PageHelper pages only the next query run on this thread, so startPage must stay directly
        // before queryPharmacistMainList; the detail search above has to stay before this call, or
        // it would take the paging instead.
        PageHelper.startPage(queryDrugMainListReq.getPageIndex(), queryDrugMainListReq.getPageSize());
        Page<QueryPharmacistMainDto> queryPharmacistMainDtoPage = mosDrugMainMapper.queryPharmacistMainList(queryDrugMainListReq.getAppCode(), queryDrugMainListReq.getTypeTime(), queryDrugMainListReq.getStartTime(), queryDrugMainListReq.getEndTime(), queryDrugMainListReq.getStatus(),type.toString(), queryDrugMainListReq.getSearch(), queryDrugMainListReq.getAppSearch(), drugMainParamIds, queryDrugMainListReq.getOrderType());
        List<QueryPharmacistMainDto> queryPharmacistMainDtoList = queryPharmacistMainDtoPage.getResult();
        PageResult<QueryPharmacistMainDto> pageResult = new PageResult<>();
        // An empty page returns a PageResult with no content or totals set and skips the batch
        // lookups, which would otherwise get an empty id string.
        if (CollectionUtils.isEmpty(queryPharmacistMainDtoList)) {
            return BaseResponse.success(pageResult);
        }
        // Ids are trimmed before being joined into the comma-separated text the batch lookups
        // take; rows "A" and "B " give "A,B".
        List<String> drugMainIdList = queryPharmacistMainDtoList.stream().map(queryPharmacistMainDto -> queryPharmacistMainDto.getXId().trim()).collect(Collectors.toList());
        String drugMainIds = String.join(",", drugMainIdList);
        List<DrugDetailEntity> drugDetailEntityList = detailService.getByMainIds(drugMainIds);

        // Details are grouped by mainId, so a prescription with several drugs maps to a list, and
        // one without drugs has no key at all, which the summary below treats as the empty case.
        Map<String, List<DrugDetailEntity>> drugDetailEntityListMap = drugDetailEntityList.stream().collect(Collectors.groupingBy(drugDetailEntity -> drugDetailEntity.getMainId()));

        List<DrugRemarkEntity> drugRemarkEntityList = drugRemarkService.getBatchNewestRemarkEntityByMainIds(drugMainIds);

        Map<String, List<DrugRemarkEntity>> drugRemarkEntityListMap = drugRemarkEntityList.stream().collect(Collectors.groupingBy(DrugRemarkEntity::getMainId));

        List<DrugExtendEntity> drugExtendEntityList = drugExtendService.getListByMainIds(drugMainIds);
        // Collectors.toMap throws IllegalStateException when two extend rows share a mainId, so
        // this step needs at most one extend row per prescription on the page.
        Map<String, DrugExtendEntity> drugExtendEntityListMap = drugExtendEntityList.stream().collect(Collectors.toMap(DrugExtendEntity::getMainId, drugExtendEntity -> drugExtendEntity));
        for (QueryPharmacistMainDto mainDto : queryPharmacistMainDtoList) {
            // Outside the zryh node, a client sending version "0508" sees WM and CTM prescriptions
            // reported as WCTM; other versions, other types and the zryh node keep presType
            // unchanged.
            if(!specialNodeConfig.getZryh().equals(queryDrugMainListReq.getAppCode())){
                if ((DrugTypeEnum.WM.getValue().equals(mainDto.getPresType())||DrugTypeEnum.CTM.getValue().equals(mainDto.getPresType()))
                        && StringUtils.isNotEmpty(queryDrugMainListReq.getVersion()) &&"0508".equals(queryDrugMainListReq.getVersion())) {
                    //版本0508，处方类型支持中西成药
                    mainDto.setPresType(DrugTypeEnum.WCTM.getValue().toString());


                }
            }
            List<DrugRemarkEntity> drugRemarkEntities = drugRemarkEntityListMap.get(mainDto.getXId());
            if (CollectionUtils.isNotEmpty(drugRemarkEntities)) {
                // Takes the last remark of the prescription's group, so the order in which
                // getBatchNewestRemarkEntityByMainIds returns rows decides which remark user is
                // shown.
                DrugRemarkEntity drugRemarkEntity = drugRemarkEntities.get(drugRemarkEntities.size() - 1);
                mainDto.setRemarkUser(drugRemarkEntity.getRemarkUser());
            }

            List<DrugDetailEntity> tempDrugDetailEntityList = drugDetailEntityListMap.get(mainDto.getXId());
            // The summary names only the first detail. No details gives an empty text, one drug
            // gives "含{name}共1种药品", and three drugs give "含{first name}...等共3种药品".
            if (CollectionUtils.isEmpty(tempDrugDetailEntityList)) {
                mainDto.setDrugNameDes("");
            } else if (tempDrugDetailEntityList.size() == 1) {
                mainDto.setDrugNameDes("含" + tempDrugDetailEntityList.get(0).getDrugName() + "共" + tempDrugDetailEntityList.size() + "种药品");
            } else {
                mainDto.setDrugNameDes("含" + tempDrugDetailEntityList.get(0).getDrugName() + "...等共" + tempDrugDetailEntityList.size() + "种药品");
            }
            DrugExtendEntity drugExtendEntity = drugExtendEntityListMap.get(mainDto.getXId());
            // Audit status is chosen in a fixed precedence, and its numbers match WAIT_AUDIT (1),
            // RATIONALE (2) and NO_RATIONALE (3). On the hyt node any row with a HIS recipe number
            // shows 2. Otherwise APPROVING shows 1, an extend row with PASS status shows 2, and
            // everything else shows 3, rows without an extend row included.
            if (specialNodeConfig.getHyt().equals(queryDrugMainListReq.getAppCode()) && StringUtils.isNotBlank(mainDto.getHisRecipeNo())) {
                mainDto.setItemStatusDesc("合理");
                mainDto.setAuditStatus(2);
            } else if (DrugMainStatusEnum.APPROVING.getValue().equals(mainDto.getItemStatus())) {
                mainDto.setItemStatusDesc("待审核");
                mainDto.setAuditStatus(1);
            } else if (drugExtendEntity != null && (AuditStatusEnum.PASS_STATUS.getValue().equals(drugExtendEntity.getAuditStatus()))) {
                mainDto.setItemStatusDesc("合理");
                mainDto.setAuditStatus(2);
            } else {
                mainDto.setItemStatusDesc("不合理");
                mainDto.setAuditStatus(3);
            }

            // presType must be numeric text here, since Integer.valueOf throws
            // NumberFormatException otherwise; after the 0508 relabel it holds WCTM's value, so
            // the description follows the relabelled type.
            mainDto.setPresTypeMsg(DrugTypeEnum.getDesc(Integer.valueOf(mainDto.getPresType())));
        }


        pageResult.setContent(queryPharmacistMainDtoList);
        // The long total is narrowed through Integer.parseInt, which throws NumberFormatException
        // once the count exceeds the int range.
        pageResult.setTotal(Integer.parseInt(String.valueOf(queryPharmacistMainDtoPage.getTotal())));
        pageResult.setTotalPages(queryPharmacistMainDtoPage.getPages());

        return BaseResponse.success(pageResult);
    }

    /**
     * Builds one page of the dispensing and delivery list. userType 1 sees only the statuses from
     * getDrugMainStatus, with a store filter added on the ncefy node, while other user types see
     * every DrugMainStatusEnum value. On the hyt node the page's HIS recipe numbers are checked
     * against HIS, and refunded or paid recipes are written back to the database before the page
     * is returned.
     */
    @Override
    public BaseResponse<PageResult<QueryPharmacistMainDto>> liveryList(Integer patientNoType,String organCode,
                                                      Integer type,
                                                      String startTime,
                                                      String endTime,
                                                      Integer pageIndex,
                                                      Integer pageSize,
                                                      Integer status,
                                                      String search,
                                                      Integer userType,String appCode,String doctorId) {
        // Stays null unless the node is hyt and the page has rows; it gates the write-back loop
        // below.
        Map<String,String> map = null;
        if (StringUtils.isEmpty(appCode)){
            appCode=organCode;
        }
        List<Integer> listStatus = new ArrayList<>();
        // Date-only bounds are widened to whole days: the start gets " 00:00:00" and the end "
        // 23:59:59", so equal start and end days cover that full day.
        if(StringUtil.isNotEmpty(startTime)){
            startTime=startTime+" 00:00:00";
        }
        if(StringUtil.isNotEmpty(endTime)){
            endTime=endTime+" 23:59:59";
        }
        List<String> storeIdList = new ArrayList<>();
        if (1 == userType.intValue()){
            // On the ncefy node a doctor is limited to the stores linked to them; with no link the
            // single id "0" is added, so the mapper still gets a non-empty store list.
            if (specialNodeConfig.getNcefy().equalsIgnoreCase(appCode)) {
                //查询该医生对应的库房
                List<StoreDoctorResData> storeDoctorResDataList = storeDoctorRelMapper.queryByDoctorId(doctorId);
                if(CollectionUtils.isNotEmpty(storeDoctorResDataList)){
                    storeIdList = storeDoctorResDataList.stream().map(storeDoctorResData -> storeDoctorResData.getStoreId()).collect(Collectors.toList());
                }else {
                    storeIdList.add("0");
                }
            }
            // Fills listStatus in place with the eleven statuses getDrugMainStatus adds.
            getDrugMainStatus(listStatus);
        }else{
            // Any userType other than 1 gets every enum value, so the status list restricts
            // nothing beyond the enum itself.
            for (DrugMainStatusEnum drugMainStatusEnum : DrugMainStatusEnum.values()) {
                listStatus.add(drugMainStatusEnum.getValue());
            }
        }
        // startPage sits directly before getCommonDrugMainList because PageHelper pages only the
        // next query on this thread; the HIS call and the order lookups that follow are not paged.
        PageHelper.startPage(pageIndex, pageSize);
        List<QueryPharmacistMainDto> mainDtoList=mosDrugMainMapper.getCommonDrugMainList(patientNoType,appCode,listStatus,status,search,type,startTime,endTime,storeIdList);
        if (CollectionUtils.isNotEmpty(mainDtoList)&&specialNodeConfig.getHyt().equals(appCode)){
            // Recipe numbers are collected for the whole page, nulls from rows without a HIS
            // recipe included, and sent to HIS in one call; the returned map is keyed by recipe
            // number.
            List<String> recipeNoList=mainDtoList.stream().map(v->v.getHisRecipeNo()).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(recipeNoList)){
                   map=hisManage.getHisRecipeStatus(recipeNoList);
            }
        }
        for (QueryPharmacistMainDto dto:mainDtoList){
            if (map!=null){
               DrugMainEntity drugMainEntity=null;
               DrugOrderEntity drugOrderEntity=null;
                // HIS status REFUND moves the prescription to DEPLOY_BACK and its order, when one
                // exists, to HIS_REFUNDED. The dto is changed as well, so the returned page
                // already shows the new status without a re-read.
                if (HytHisRecipeStatusEnum.REFUND.getValue().equals(map.get(dto.getHisRecipeNo()))){
                    drugMainEntity=new DrugMainEntity();
                    drugOrderEntity=mosDrugOrderMapper.queryByMainId(dto.getXId());
                    drugMainEntity.setxId(dto.getXId());
                    dto.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                    if (drugOrderEntity!=null){
                        drugOrderEntity.setxId(drugOrderEntity.getxId());
                        drugOrderEntity.setStatus(OrderStatusEnum.HIS_REFUNDED.getValue());
                    }

                }
                // HIS status PAY finishes the prescription only when mainOrderType equals
                // DRUG_ORDER's value as text. A recipe number missing from the map matches neither
                // branch and its row is left untouched.
                if (HytHisRecipeStatusEnum.PAY.getValue().equals(map.get(dto.getHisRecipeNo()))&&OrderTypeEnum.DRUG_ORDER.getValue().toString().equals(dto.getMainOrderType())){
                    drugMainEntity=new DrugMainEntity();
                    drugMainEntity.setxId(dto.getXId());
                    dto.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());

                }
                // Only rows that matched a branch above are written, with the main record and the
                // order updated by separate mapper calls.
                if (drugMainEntity!=null) {
                    mosDrugMainMapper.update(drugMainEntity);
                }
                if (drugOrderEntity!=null){
                     mosDrugOrderMapper.update(drugOrderEntity);
                }
            }

        }
        // mainDtoList is the Page that PageHelper returned, so PageInfo reads the total and page
        // count of the whole query, not only the size of this page.
        PageInfo<QueryPharmacistMainDto> pageInfo = new PageInfo<>(mainDtoList);
        // The result echoes the requested pageIndex and pageSize.
        PageResult<QueryPharmacistMainDto> pageResult = new PageResult<>(pageIndex, pageSize);
        pageResult.setTotal(Integer.parseInt(String.valueOf(pageInfo.getTotal())));
        pageResult.setTotalPages(pageInfo.getPages());
        pageResult.setContent(mainDtoList);

        return BaseResponse.success(pageResult);
    }

    /**
     * Adds, in place, the eleven statuses a userType 1 caller may see in liveryList; APPROVING and
     * PHARMACIST_BACK are among the values left out.
     */
    private void getDrugMainStatus(List<Integer> listStatus){
        listStatus.add(DrugMainStatusEnum.DEPLOYING.getValue());
        listStatus.add(DrugMainStatusEnum.DEPLOY_BACK.getValue());
        listStatus.add(DrugMainStatusEnum.TO_SEND.getValue());
        listStatus.add(DrugMainStatusEnum.SENT.getValue());
        listStatus.add(DrugMainStatusEnum.TO_TAKE.getValue());
        listStatus.add(DrugMainStatusEnum.GET_MEDICINE.getValue());
        listStatus.add(DrugMainStatusEnum.SIGN_IN.getValue());
        listStatus.add(DrugMainStatusEnum.FINISH.getValue());
        listStatus.add(DrugMainStatusEnum.TO_TRANSPORT.getValue());
        listStatus.add(DrugMainStatusEnum.TO_DELIVERY.getValue());
        listStatus.add(DrugMainStatusEnum.OFFLINE_CONFIRM.getValue());
    }
    @Override
    public List<DrugMainEntity> getByAppCodeAndItemStatus(String appCode, String ItemStatus) {
        return mosDrugMainMapper.getByAppCodeAndItemStatus(appCode, ItemStatus);
    }

    /**
     * Guards against a double submission of the same audit. If Redis already holds "1" under
     * "yyy_check_" plus mainId, the call is a repeat; otherwise "1" is stored with expiry argument
     * 3 and the call goes through. The key is not removed when the audit ends, so a second attempt
     * is refused until it expires, and after that isAuditedPres refuses anything no longer
     * APPROVING.
     */
    private synchronized boolean isRepeatPrescribe(String mainid) {
        Object val = redisUtil.get("yyy_check_" + mainid);
        if (Objects.nonNull(val) && Objects.equals(val, "1")) {
            //正在审核中
            return true;
        } else {
            redisUtil.set("yyy_check_" + mainid, "1", 3L);
            return false;
        }
    }

    /**
     * Applies a pharmacist's verdict to an APPROVING prescription: opration 1 moves it to
     * ZRYH_UNPAID and any other value to PHARMACIST_BACK. Status, CA sign record, extend row and
     * VERIFIER remark are written first. A passed prescription is then pushed to HIS when
     * orderSource is "1", or through pushMain otherwise, and doctor and patient are notified by
     * IM, app push, SMS and mini-program message. A rejected one only notifies the doctor.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> auditOperation(OprationDrugMainDto oprationDrugMainDto) {
        // Set to true only after a successful HIS push; it decides whether the patient's
        // mini-program link gets the extra &source=hospital parameter.
        Boolean bool = false;
        // The repeat check runs before the existence check, so even an unknown mainId occupies the
        // Redis key until it expires.
        if (isRepeatPrescribe(oprationDrugMainDto.getMainId())) {
            return BaseResponse.error("处方正在审核中!");
        }
        //1表示通过，其他表示退回
        log.info("审核处方入参:{}", JSON.toJSONString(oprationDrugMainDto));
        // Main record, outpatient relation and prescription detail are read up front; a missing
        // relation only skips the IM messages further down.
        DrugMainEntity mainEntity = this.queryById(oprationDrugMainDto.getMainId());
        log.info("mainEntity========:{}", JSONObject.toJSONString(mainEntity));
        MosOutpatientMainRelEntity outpatientMainRelEntity = mosOutpatientMainRelService.getByMainId(oprationDrugMainDto.getMainId());

        PresDetailResultDTO detailResultDTO = mosDrugMainMapper.queryPresDetail(oprationDrugMainDto.getMainId());

        log.info("detailResultDTO========:{}", JSONObject.toJSONString(detailResultDTO));
        Integer itemStatus = null;
        String status = "";
        String remark = "";
        String drugDesc = "";
        // Starts as PHARMACIST_BACK's value and becomes 200 when the audit passes; it is sent as
        // itemStatus in the doctor IM message and never written to the database.
        Integer mainStatus = DrugMainStatusEnum.PHARMACIST_BACK.getValue();
        if (mainEntity == null) {
            return BaseResponse.error("此处方不存在");
        }
        // Only APPROVING prescriptions may be audited; isAuditedPres treats every other status,
        // null included, as already audited.
        boolean isAuditedPres = this.isAuditedPres(mainEntity.getItemStatus());
        if (isAuditedPres) {
            return BaseResponse.error("该处方已经被审核，请确认后再操作");
        }
        itemStatus = (oprationDrugMainDto.getOpration().equals(1)) ? DrugMainStatusEnum.ZRYH_UNPAID.getValue() : DrugMainStatusEnum.PHARMACIST_BACK.getValue();
        mainEntity.setItemStatus(itemStatus);
        // The status is written before the HIS push; because the method is transactional with
        // rollbackFor Exception, a thrown exception rolls it back, and the early
        // BaseResponse.error returns in the HIS branch mark the transaction rollback-only, so the
        // new status is not committed when the push fails.
        this.update(mainEntity);
//        签名记录
        PresCaReqVo presCaReqVo = new PresCaReqVo();
        // The sign record is stored with type 2, the prescription's presCode, its htmlUrl as the
        // sign result, the pharmacist's uniqueId and the current time.
        presCaReqVo.setPresId(oprationDrugMainDto.getMainId());
        presCaReqVo.setUniqueId(oprationDrugMainDto.getUniqueId());
        presCaReqVo.setPresCode(detailResultDTO.getPresCode());
        presCaReqVo.setSignResult(detailResultDTO.getHtmlUrl());
        presCaReqVo.setType(2);
        presCaReqVo.setSignTime(DateUtils.formatDateTime(new Date()));
        prescriptionService.insertPrescriptionCa(presCaReqVo);

        //保存药品附属信息表
        DrugExtendEntity drugExtendEntity = this.saveDrugExtend(oprationDrugMainDto.getMainId(), oprationDrugMainDto.getOprationUser(), oprationDrugMainDto.getOperationId(), oprationDrugMainDto.getDoctorSign(), oprationDrugMainDto.getContent(), oprationDrugMainDto.getOpration());
        //保存备注信息
        DrugRemarkEntity drugRemarkEntity = this.addRemark(oprationDrugMainDto.getMainId(), oprationDrugMainDto.getContent(), oprationDrugMainDto.getOprationUser(), RemarkTypeEnum.VERIFIER.getValue());
        // saveDrugExtend stored the raw opration value as the extend auditStatus, and the VERIFIER
        // remark it produced is reused in the pushMain payload. Since itemStatus can only be
        // ZRYH_UNPAID or PHARMACIST_BACK, this pass branch is taken exactly when opration is 1.
        if (DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(itemStatus) || DrugMainStatusEnum.DEPLOYING.getValue().equals(itemStatus)) {
            status = "已通过";
            remark = "审核通过，处方已发送患者";
            // 200 is the value the doctor IM message carries for a passed audit; the stored status
            // stays ZRYH_UNPAID.
            mainStatus = 200;
            // orderSource "1" sends the prescription to HIS as a medical order through rocClient;
            // any other source goes through prescriptionService.pushMain, and only the HIS route
            // sets bool.
            if ("1".equals(mainEntity.getOrderSource())) {
                try {
                    FrontRequest<MedicalOrderInfoDTO> frontRequest = new FrontRequest<>();
                    MedicalOrderInfoDTO medicalOrderInfoDTO = new MedicalOrderInfoDTO();
                    medicalOrderInfoDTO.setBranchCode("YBB");
                    medicalOrderInfoDTO.setSignFlag("0");
                    medicalOrderInfoDTO.setPatientId(mainEntity.getPatientNo());
                    medicalOrderInfoDTO.setClinicNo(mainEntity.getHisAdmId());
                    medicalOrderInfoDTO.setDataSource("1");
                    // The prescription row links the main record to its diagnosis through admId;
                    // the diagnosis supplies the ICD code and name sent with the order.
                    DrugPrescriptionEntity entity1 = prescriptionService.queryByMainId(mainEntity.getxId());
                    DiagnosticEntity diagnosticEntity = diagnosticService.getById(entity1.getAdmId());

                    medicalOrderInfoDTO.setIcd10Code(diagnosticEntity.getIcdCode());
                    medicalOrderInfoDTO.setIcd10Name(diagnosticEntity.getIcdName());
                    medicalOrderInfoDTO.setOrderOrigin("SX");
                    medicalOrderInfoDTO.setOperDeptCode(mainEntity.getPresHisDeptCode());
                    medicalOrderInfoDTO.setOperDeptName(mainEntity.getPresDeptName());
                    medicalOrderInfoDTO.setOperDocCode(mainEntity.getPresDoctorCode());
                    medicalOrderInfoDTO.setOperDocName(mainEntity.getPresDoctorName());
                    List<MedicalOrderInfoDTO.OpmOrder> opmOrderList = new ArrayList<>();
                    List<DrugDetailEntity> drugDetailDatas = detailService.getByMainIds(mainEntity.getxId());
                    log.info("drugDetailDatas========:{}", JSONObject.toJSONString(drugDetailDatas));

                    // i is a 1-based position counter, and the same value fills comboExecSort,
                    // sortNo and comboSeq, so the first drug carries 1, the second 2, and so on.
                    int i = 0;
                    for (DrugDetailEntity drugDetailData : drugDetailDatas) {
                        i++;
                        // Usage, frequency and catalogue item are looked up per drug for their HIS
                        // codes; if any lookup returns null, the builder throws inside the try,
                        // and the catch reports it as a HIS push failure with the rollback mark
                        // set.
                        DrugUsageEntity drugUsageEntity=mosDrugUsageMapper.queryHisByMyId(drugDetailData.getUsageId());
                        log.info("处方推送至his-drugUsageEntity========:{}", JSONObject.toJSONString(drugUsageEntity));
                        DrugFrequencyEntity frequencyEntity=drugFrequencyMapper.getHisCodeByMyCode(drugDetailData.getFrequencyId());
                        log.info("处方推送至his-frequencyEntity========:{}", JSONObject.toJSONString(frequencyEntity));
                        DrugItemEntity drugItemEntity=drugItemMapper.getHospitalById(drugDetailData.getDrugId());
                        // Each order line takes dose, days and total quantity from the detail, HIS
                        // codes from the three lookups, and the current time as beginDate in
                        // yyyy-MM-dd HH:mm:ss; singleDose and amount are BigDecimal values sent as
                        // doubles.
                        MedicalOrderInfoDTO.OpmOrder opmOrder = MedicalOrderInfoDTO.OpmOrder.builder()
                                .itemType("1")
                                .siFlag("1")
                                .patientId(mainEntity.getPatientNo())
                                .clinicNo(mainEntity.getHisAdmId())
                                .doseOnce(drugDetailData.getSingleDose().doubleValue())
                                .doseUnitLv("LV3")

                                .drugstore("6004")
                                .execDept("6004")
                                .injectHos(0)
                                .needHypoFlag("0")
                                .comboExecSort(i)
                                .sortNo(i)
                                .comboSeq(i)
                                .days(drugDetailData.getDuration())
                                .emcFlag("0")
                                .beginDate(DateUtil.format(new Date(),"yyyy-MM-dd HH:mm:ss"))
                                .frequencyCode(frequencyEntity.getFrequencyCodeHis())
                                .usageCode(drugUsageEntity.getUsageCodeHis())
                                .termId(drugItemEntity.getProductCode())
                                .termName(drugItemEntity.getProductName())
                                .totQty(drugDetailData.getAmount().doubleValue())
                                .orderId(mainEntity.getxId())
                                .orderName(drugItemEntity.getProductName())
                                .totUnitLv("LV5")
                                .termClass("143")
                                .subtblFlag("0")
                                .build();
                        opmOrderList.add(opmOrder);
                    }
                    medicalOrderInfoDTO.setOpmOrderList(opmOrderList);
                    frontRequest.setBody(medicalOrderInfoDTO);
                    log.info("处方推送至his-req:{}", JSONObject.toJSONString(frontRequest));
                    FrontResponse<List<MedicalOrderRes>> frontResponse = rocClient.saveMedicalOrder(frontRequest);
                    log.info("处方推送至his-response:{}", JSONObject.toJSONString(frontResponse));
                    // The early returns here and in the catch undo the CA record, extend row and
                    // remark as well, not only the status.
                    if(Objects.isNull(frontResponse)) {
                        log.error("处方推送至his异常--fegin调用返回null");
                        TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                        return BaseResponse.error("处方推送至his异常");
                    }

                    if(!Objects.equals("1",frontResponse.getCode())) {
                        log.error("处方推送至his异常--{}",frontResponse.getMessage());
                        TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                        return BaseResponse.error(frontResponse.getMessage());
                    }
                    List<MedicalOrderRes> medicalOrderResList = frontResponse.getBody();
                    // Recipe numbers from the response are de-duplicated and joined with commas
                    // into the prescription's hisRecipeNo, so R1, R1, R2 gives "R1,R2", and an
                    // empty body list gives an empty string.
                    String recipeNos = medicalOrderResList.stream().map(MedicalOrderRes::getRecipeNo).distinct()
                            .collect(Collectors.joining(","));
                    entity1.setHisRecipeNo(recipeNos);
                    mosDrugPrescriptionService.update(entity1);
                    log.info("处方更新his处方号:{}", JSONObject.toJSONString(entity1));

                } catch (Exception e) {
                    TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                    return BaseResponse.error("处方推送至his异常"+ e.getMessage());
                }
                bool=true;
            } else {
                //推送处方
                MedicalMoveMainVO medicalMoveMainVO = new MedicalMoveMainVO();
                // pushMain receives isCallBack 0 and sourceType 1 together with push views of the
                // main record, VERIFIER remark, extend row, details, prescription, diagnosis and
                // outpatient relation.
                medicalMoveMainVO.setIsCallBack(0);
                medicalMoveMainVO.setSourceType(1);
                medicalMoveMainVO.setMainId(mainEntity.getxId());
                medicalMoveMainVO.setDrugMainEntity(DrugMainEntityPushVO.getDrugMain(mainEntity));
                medicalMoveMainVO.setDrugRemarkEntity(DrugRemarkEntityPushVO.getDrugMain(drugRemarkEntity));
                medicalMoveMainVO.setDrugExtendEntity(DrugExtendEntityPushVO.getDrugMain(drugExtendEntity));
                List<DrugDetailEntity> drugDetailEntities = detailService.getByMainIds("'" + mainEntity.getxId() + "'");
                medicalMoveMainVO.setDrugDetailEntity(DrugDetailEntityPushVO.getDrugMain(drugDetailEntities));
                DrugPrescriptionEntity entity1 = prescriptionService.queryByMainId(mainEntity.getxId());
                medicalMoveMainVO.setDrugPrescriptionEntity(DrugPrescriptionEntityPushVO.getDrugMain(entity1));
                DiagnosticEntity diagnosticEntity = diagnosticService.getById(entity1.getAdmId());
                medicalMoveMainVO.setDiagnosticEntity(DiagnosticEntityPushVO.getDrugMain(diagnosticEntity));
                medicalMoveMainVO.setDrugPrescriptionEntity(DrugPrescriptionEntityPushVO.getDrugMain(entity1));
                medicalMoveMainVO.setMosOutpatientMainRelEntity(MosOutpatientMainRelEntityPushVO.getDrugMain(outpatientMainRelEntity));
                prescriptionService.pushMain(medicalMoveMainVO);
            }
            // presDoctorId is parsed as a long, so a non-numeric id throws NumberFormatException,
            // and under rollbackFor Exception the whole audit rolls back.
            String userId = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(mainEntity.getPresDoctorId())).getUserId();

            //患者IM消息
            if (outpatientMainRelEntity != null && StringUtils.isNotEmpty(outpatientMainRelEntity.getAdmissionId())) {
                // The patient IM is sent only when an outpatient relation with an admission id
                // exists, and it is tied to that admission.
                String patientMsg = "医生给您开具了一个处方,处方详情请查看" + oprationDrugMainDto.getMainId();
                asynManage.imPushMsgByMainId(BusinessCodeEnum.OBTAIN.getValue(), oprationDrugMainDto.getMainId(), "", "EHOS_PATIENT", mainEntity.getPatientUserId(), outpatientMainRelEntity.getAdmissionId(), patientMsg, BusinessConstant.SERVICE_SYSTEM_FREE_TYPE);
            }
            //消息推送
            pushManage.iAppMsgPush(UserEnum.DOCTOR.getDesc(), mainEntity.getPresOrgan(), PushCodeInfoEnum.ZRYH_CHECK_PASS_PRES.getBusiCode(), "您的处方申请已通过，请点击查看。", PushCodeInfoEnum.ZRYH_CHECK_PASS_PRES.getDesc(), PushCodeInfoEnum.ZRYH_CHECK_PASS_PRES.getDesc(), PushCodeInfoEnum.ZRYH_CHECK_PASS_PRES.getActionCode(), PushCodeInfoEnum.ZRYH_CHECK_PASS_PRES.getValueCode().toString(), mainEntity.getxId(), doctorRetmoteManage.getDevice(userId, UserTypeEnum.DOCTOR.getValue(), mainEntity.getPresOrgan()));
            // SMS is optional: with no "sms" configuration for the organ it is skipped. clientCode
            // must be JSON holding a signCode object, whose doctorCode is the signature for the
            // doctor's SMS.
            UcConfigurationVO configurationVO=pushManage.getClientCode(mainEntity.getPresOrgan(),"sms");
            if(Objects.nonNull(configurationVO)) {
                JSONObject jsonObject = JSONObject.parseObject(configurationVO.getClientCode());
                JSONObject jsonObjects = jsonObject.getJSONObject("signCode");
                String signCode = jsonObjects.getString("doctorCode");
                pushManage.iSMSPush("ali", mainEntity.getPresOrgan(), signCode, "yyy_cfshtg", mainEntity.getPresDoctorPhone(), new HashMap<>());
            }
            //微信推送
            Map<String, Map<String, Object>> data = new LinkedHashMap<>();
            // The mini-program data is a LinkedHashMap of doctorName, issue and info, each wrapped
            // as {"value": text}, so the keys keep this order.
            Map<String, Object> map1 = new HashMap<>();
            map1.put("value", mainEntity.getPresDoctorName());
            data.put("doctorName", map1);
            Map<String, Object> map2 = new HashMap<>();
            map2.put("value", "处方已开具");
            data.put("issue", map2);
            Map<String, Object> map3 = new HashMap<>();
            map3.put("value", "您的处方已开具，请进入小程序查看处方详情");
            data.put("info", map3);
            // bool is true only after a successful HIS push; that case appends &source=hospital to
            // the payment page link, otherwise the plain link is sent.
            if (bool){
                //从his系统过来的数据
                pushManage.iWeChatPush(mainEntity.getPresOrgan(), "inquiry_common_notify",
                        pushManage.getOpenId(mainEntity.getPresOrgan(), mainEntity.getPatientUserId()),
                        data, "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + mainEntity.getxId()+"&source=hospital");
            }else {
                pushManage.iWeChatPush(mainEntity.getPresOrgan(), "inquiry_common_notify",
                        pushManage.getOpenId(mainEntity.getPresOrgan(), mainEntity.getPatientUserId()),
                        data, "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + mainEntity.getxId());
            }

            //短信
            UcConfigurationVO ucConfigurationVO=pushManage.getClientCode(mainEntity.getPresOrgan(),"sms");
            // Re-reads the same "sms" configuration, this time taking signCode.patientCode, and
            // texts the patient with template yyy_hzsdcf.
            if(Objects.nonNull(ucConfigurationVO)) {
                JSONObject jsonObject = JSONObject.parseObject(ucConfigurationVO.getClientCode());
                JSONObject jsonObjects = jsonObject.getJSONObject("signCode");
                String sCode = jsonObjects.getString("patientCode");
                pushManage.iSMSPush("ali", mainEntity.getPresOrgan(), sCode, "yyy_hzsdcf", mainEntity.getPatientPhone(), new HashMap<>());
            }

        } else {
            // Rejection takes its status text from PHARMACIST_BACK's description and sends the
            // doctor an app push with the ZRYH_CHECK_FAIL_PRES codes; no HIS or pushMain call is
            // made.
            status = DrugMainStatusEnum.PHARMACIST_BACK.getDesc();
            remark = "处方审核未通过，该处方已退回";
            String userId = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(mainEntity.getPresDoctorId())).getUserId();
            //消息推送
            pushManage.iAppMsgPush(UserEnum.DOCTOR.getDesc(), mainEntity.getPresOrgan(), PushCodeInfoEnum.ZRYH_CHECK_FAIL_PRES.getBusiCode(), "您的处方申请未通过，请点击查看。", PushCodeInfoEnum.ZRYH_CHECK_FAIL_PRES.getDesc(), PushCodeInfoEnum.ZRYH_CHECK_FAIL_PRES.getDesc(), PushCodeInfoEnum.ZRYH_CHECK_FAIL_PRES.getActionCode(), PushCodeInfoEnum.ZRYH_CHECK_FAIL_PRES.getValueCode().toString(), mainEntity.getxId(), doctorRetmoteManage.getDevice(userId, UserTypeEnum.DOCTOR.getValue(), mainEntity.getPresOrgan()));
            DoctorEntityInfoVO doctorEntityInfoVO = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(mainEntity.getPresDoctorId()));
            // A missing doctor record throws BusinessException, which rolls back the whole audit,
            // including the PHARMACIST_BACK status, extend row and remark.
            if (Objects.isNull(doctorEntityInfoVO)) {
                throw new BusinessException("找不到医生信息");
            }
            UcConfigurationVO configurationVO=pushManage.getClientCode(mainEntity.getPresOrgan(),"sms");
            if(Objects.nonNull(configurationVO)) {
                JSONObject jsonObject = JSONObject.parseObject(configurationVO.getClientCode());
                JSONObject jsonObjects = jsonObject.getJSONObject("signCode");
                String signCode = jsonObjects.getString("doctorCode");
                // The rejection SMS uses the doctorCode signature and goes to the contactMobile of
                // the doctor record, not to presDoctorPhone.
                pushManage.iSMSPush("ali", mainEntity.getPresOrgan(), signCode, "yyy_cfshwtg", doctorEntityInfoVO.getContactMobile(), new HashMap<>());
            }
        }
        int drugCount = 0;
        String drugName = "";
        String presType = "";
        DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
        drugDetailEntity.setMainId(mainEntity.getxId());
        // Drug summary for the doctor IM: with no details the count stays 0 and the name empty,
        // which still takes the plural branch and gives "含...等共0种药品"; one drug gives
        // "含{name}共1种药品".
        List<DrugDetailEntity> drugDetailList = detailService.listByMainId(mainEntity.getxId());
        if (CollectionUtils.isNotEmpty(drugDetailList)) {
            drugCount = drugDetailList.size();
            drugName = drugDetailList.get(0).getDrugName();
        }
        if (drugCount == 1) {
            drugDesc = "含" + drugName + "共" + drugCount + "种药品";
        } else {
            drugDesc = "含" + drugName + "...等共" + drugCount + "种药品";
        }

        // presType stays empty when the main record has no type, so the IM then shows only "处方".
        if (mainEntity.getPresType() != null) {
            presType = DrugTypeEnum.getDesc(mainEntity.getPresType());
        }
        String doctorMsg = "您给患者" + mainEntity.getPatientName() + "开具了一个处方,处方详情请查看" + mainEntity.getxId();
        // The doctor IM payload carries the message text, mainId, type, status text, diagnosis
        // (empty when blank), drug summary, remark and the 200 or PHARMACIST_BACK value chosen
        // above.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msg", doctorMsg);
        jsonObject.put("mainId", mainEntity.getxId());
        jsonObject.put("presType", presType + "处方");
        jsonObject.put("status", status);
        jsonObject.put("diagnostic", StringUtils.isEmpty(detailResultDTO.getDiagnostic()) ? "" : detailResultDTO.getDiagnostic());
        jsonObject.put("drugDesc", drugDesc);
        jsonObject.put("remark", remark);
        jsonObject.put("itemStatus", mainStatus);
        // Like the patient IM branch above, the doctor IM message is only sent when the
        // prescription has an outpatient relation.
        if (outpatientMainRelEntity != null) {
            String doctorUserId = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(mainEntity.getPresDoctorId())).getUserId();
            asynManage.imPushMsgByMainId(BusinessCodeEnum.OBTAIN.getValue(), mainEntity.getxId(), "", "EHOS_DOCTOR", doctorUserId, outpatientMainRelEntity.getAdmissionId(), jsonObject, BusinessConstant.SERVICE_SYSTEM_FREE_TYPE);
        }
        // PDF regeneration runs last, and any failure is only logged, so it cannot change the
        // response or roll back the audit.
        try {
            prescriptionPdfService.setPresPdf(oprationDrugMainDto.getMainId(), null);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return BaseResponse.success("操作成功");
    }

    /**
     * Returns true for every status other than APPROVING, null included, so auditOperation refuses
     * anything already passed, returned or moved on.
     */
    private synchronized boolean isAuditedPres(Integer itemStatus) {
        if (DrugMainStatusEnum.APPROVING.getValue().equals(itemStatus)) {
            return false;
        } else {
            return true;
        }
    }
    /**
     * Adds a REMARK-type note after checking that the prescription exists; the status is not
     * touched.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> addNotes(BaseOperationDto baseOperationDto){
        DrugMainEntity drugMainEntity = this.queryById(baseOperationDto.getMainId());
        if (drugMainEntity == null){
            return BaseResponse.error("此处方不存在");
        }

        //保存备注信息
        this.addRemark(baseOperationDto.getMainId(),baseOperationDto.getContent(),baseOperationDto.getOprationUser(),RemarkTypeEnum.REMARK.getValue());
        return BaseResponse.success("备注添加成功");
    }
    /**
     * Creates and inserts a remark with a fresh unique id and the current time as both create and
     * update time. The returned entity is what auditOperation passes on to pushMain. mainId is not
     * checked here, so callers such as addNotes check it first.
     */
    @Override
    public DrugRemarkEntity addRemark(String mainId,String content,String operationUser,Integer remardType){
        DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
        drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
        drugRemarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugRemarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugRemarkEntity.setMainId(mainId);
        drugRemarkEntity.setRemarkContent(content);
        drugRemarkEntity.setRemarkUser(operationUser);
        drugRemarkEntity.setRemarkType(remardType);
        drugRemarkService.insert(drugRemarkEntity);
        return drugRemarkEntity;

    }

    /**
     * Completes or returns the dispensing of a prescription. Except for patientNoType 3 or null,
     * the order must exist and be neither refunded nor refunding. operation equal to VALID_STATUS
     * completes it as TO_SEND for courier orders or TO_TAKE otherwise. Any other value returns it
     * as DEPLOY_BACK and triggers an automatic refund, with extend fields and a DEPLOYMENT remark
     * written in the same transaction.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> completeDeployment(ComplateOrBackDtoReq complateOrBackDtoReq) {
        log.info("=======>完成调配退回参数-->{}", JSON.toJSONString(complateOrBackDtoReq));
        DrugMainEntity drugMainEntity = this.queryById(complateOrBackDtoReq.getMainId());
        //患者号类型不为3时校验订单状态
        if (drugMainEntity.getPatientNoType() != null && drugMainEntity.getPatientNoType() != 3) {
            // The order checks run only when patientNoType is set and not 3; a null type or type 3
            // goes straight to the status decision.
            DrugOrderEntity orderEntity = mosDrugOrderService.queryByMainId(complateOrBackDtoReq.getMainId());
            // An order without orderType borrows the main record's orderType; the change stays in
            // memory and is not saved.
            if (orderEntity != null && orderEntity.getOrderType() == null) {
                //订单类型为空时取处方单的订单类型
                DrugMainEntity drugMainInfo = mosDrugMainMapper.queryById(complateOrBackDtoReq.getMainId());
                orderEntity.setOrderType(drugMainInfo.getOrderType());
            }
            if (drugMainEntity == null || orderEntity == null) {
                return BaseResponse.error("此处方不存在！");
            }
            // A refunded or refunding order can be neither dispensed nor returned, which also
            // blocks a second refund through the DEPLOY_BACK path.
            if (OrderStatusEnum.REFUNDED.getValue().equals(orderEntity.getStatus()) || OrderStatusEnum.REFUNDING.getValue().equals(orderEntity.getStatus())) {
                return BaseResponse.error("此处方的订单已经退款或是正在退款，不可进行调配操作！");
            }
        }
        Integer mainStatus = 0;
        if (BaseStatusEnum.VALID_STATUS.getValue().equals(complateOrBackDtoReq.getOperation())) {
            // When the main record has no orderType, it takes the type of the PAID order;
            // COURIER_ORDER then leads to TO_SEND and any other type to TO_TAKE.
            if (drugMainEntity.getOrderType() == null) {
                DrugOrderEntity drugOrderEntity = mosDrugOrderService.queryByMainIdAndOrderStatus(complateOrBackDtoReq.getMainId(), OrderStatusEnum.PAID.getValue());
                if (drugOrderEntity != null) {
                    drugMainEntity.setOrderType(drugOrderEntity.getOrderType());
                }
            }
            mainStatus = (drugMainEntity.getOrderType().equals(OrderTypeEnum.COURIER_ORDER.getValue())) ? DrugMainStatusEnum.TO_SEND.getValue() : DrugMainStatusEnum.TO_TAKE.getValue();
        } else {
            mainStatus = DrugMainStatusEnum.DEPLOY_BACK.getValue();
        }

        //插入调配信息表
        DrugExtendEntity drugExtendEntity = drugExtendService.getByMainId(complateOrBackDtoReq.getMainId());
        // A missing extend row is created with PASS audit status; an existing one only gets new
        // deployer, deploy remark and deploy time, and its verifier fields stay as they were.
        if (drugExtendEntity == null) {
            drugExtendEntity = new DrugExtendEntity();
            drugExtendEntity.setDeployer(complateOrBackDtoReq.getOprationUser());
            drugExtendEntity.setDeployRemark(complateOrBackDtoReq.getContent());
            drugExtendEntity.setDeployTime(DateUtils.getThisDateTime(new Date()));
            drugExtendEntity.setMainId(drugMainEntity.getxId());
            drugExtendEntity.setxId(GenSeqUtils.getUniqueNo());
            drugExtendEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugExtendEntity.setAuditStatus(AuditStatusEnum.PASS_STATUS.getValue());
            drugExtendService.insert(drugExtendEntity);
        } else {
            drugExtendEntity.setDeployer(complateOrBackDtoReq.getOprationUser());
            drugExtendEntity.setDeployRemark(complateOrBackDtoReq.getContent());
            drugExtendEntity.setDeployTime(DateUtils.getThisDateTime(new Date()));
            drugExtendService.updateById(drugExtendEntity);
        }

        // The DEPLOYMENT remark records operator and content for completion and return alike.
        DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
        drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
        drugRemarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugRemarkEntity.setRemarkContent(complateOrBackDtoReq.getContent());
        drugRemarkEntity.setMainId(complateOrBackDtoReq.getMainId());
        drugRemarkEntity.setRemarkType(RemarkTypeEnum.DEPLOYMENT.getValue());
        drugRemarkEntity.setRemarkUser(complateOrBackDtoReq.getOprationUser());
        drugRemarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugRemarkService.insert(drugRemarkEntity);

        //更新处方单状态
        drugMainEntity.setItemStatus(mainStatus);
        // The status is saved before the refund: automaticRefund throws on a FAILURE code, and
        // under rollbackFor Exception that undoes this status, the extend write and the remark
        // together.
        this.update(drugMainEntity);

        //调配退回时自动退款
        if (DrugMainStatusEnum.DEPLOY_BACK.getValue().equals(mainStatus)) {
            // The automatic refund runs only for DEPLOY_BACK, with the fixed reason text as
            // content and the operator as remark user.
            automaticRefund(complateOrBackDtoReq.getMainId(), "调配缺货退款", complateOrBackDtoReq.getOprationUser());
        }

        // A PDF failure is logged and swallowed, so it cannot undo the dispensing.
        try {
            prescriptionPdfService.setPresPdf(complateOrBackDtoReq.getMainId(), null);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        //患者消息推送
        if (DrugMainStatusEnum.TO_TAKE.getValue().equals(mainStatus)) {
            //消息推送
            pushManage.iAppMsgPush(UserEnum.PATIENT.getDesc(), drugMainEntity.getPresOrgan(), PushCodeInfoEnum.DEPLOY.getBusiCode(), "您的处方已调配完成，请尽快到药房取药", "调配完成通知", PushCodeInfoEnum.DEPLOY.getDesc(), PushCodeInfoEnum.DEPLOY.getActionCode(), PushCodeInfoEnum.DEPLOY.getValueCode().toString(), drugMainEntity.getxId(), doctorRetmoteManage.getDevice(drugMainEntity.getPatientUserId(), UserTypeEnum.PATIENT.getValue(), drugMainEntity.getPresOrgan()));

            // Only TO_TAKE notifies the patient, by the app push above and then mini-program and
            // SMS here; TO_SEND and DEPLOY_BACK send nothing. These two calls run on a new plain
            // thread, so their failures, and the AsynException rethrown below, end only that
            // thread and never reach the caller.
            new Thread(() -> {
                Map<String, Map<String, Object>> data = new LinkedHashMap<>();
                Map<String, Object> map1 = new HashMap<>();
                map1.put("value", drugMainEntity.getPresDoctorName());
                data.put("doctorName", map1);
                Map<String, Object> map2 = new HashMap<>();
                map2.put("value", "药品调配完成");
                data.put("issue", map2);
                Map<String, Object> map3 = new HashMap<>();
                map3.put("value", "药品配药完成，请尽快前往医院药房进行取药");
                data.put("info", map3);
                pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                        pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()),
                        data, "/prescription/pages/detial/detial?mainId=" + drugMainEntity.getxId());

                try {
                    UcConfigurationVO configurationVO=pushManage.getClientCode(drugMainEntity.getPresOrgan(),"sms");

                    // A missing "sms" configuration makes this call throw; the catch logs it and
                    // rethrows it as AsynException inside the thread.
                    JSONObject jsonObject = JSONObject.parseObject(configurationVO.getClientCode());
                    JSONObject jsonObjects = jsonObject.getJSONObject("signCode");
                    String signCode = jsonObjects.getString("patientCode");
                    Map<String, String> map = new HashMap<>();
                    map.put("doctorName", drugMainEntity.getPresDoctorName());
                    pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "yyy-apps", drugMainEntity.getPatientPhone(), map);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                    throw new AsynException(e.getMessage());
                }
            }).start();


        }
        return BaseResponse.success("调配完成");

    }

    /**
     * Upserts the single extend row of a prescription with verifier data, returning null without
     * touching the database when mainId is empty. A new row also gets verifier department, organ
     * name and phone from the doctor service. An existing row only gets new verify time, remark,
     * auditStatus and sign, and keeps its earlier verifier name and code.
     */
    @Override
    public DrugExtendEntity saveDrugExtend(String mainId, String doctorName, String doctorCode, String doctorSign,
                                           String remark, Integer auditStatus) {
        if (StringUtils.isNotEmpty(mainId)) {
            DrugExtendEntity drugExtendEntity = drugExtendService.getByMainId(mainId);
            if (drugExtendEntity == null) {
                drugExtendEntity = new DrugExtendEntity();
                drugExtendEntity.setxId(GenSeqUtils.getUniqueNo());
                drugExtendEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setMainId(mainId);
                drugExtendEntity.setVerifier(doctorName);
                drugExtendEntity.setVerifierCode(doctorCode);
                log.info("=========医生code" + doctorCode);
                // doctorCode must be a numeric doctor id, or Long.parseLong throws
                // NumberFormatException. If no doctor is found, department, organ and phone stay
                // unset; a blank organ name or mobile is stored as an empty string.
                DoctorEntityInfoVO verifierVO = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(doctorCode));
                if (verifierVO != null) {
                    drugExtendEntity.setVerifierDeptName(verifierVO.getHospitalDeptName());
                    QueryOrganDetailVO organDetailVO = doctorRetmoteManage.queryOrganDetail(verifierVO.getOrganId());
                    if (organDetailVO != null) {
                        drugExtendEntity.setVerifierOrganName(StringUtils.isEmpty(organDetailVO.getOrganName()) ? "" : organDetailVO.getOrganName());
                    }
                    drugExtendEntity.setVerifierPhone(StringUtils.isEmpty(verifierVO.getContactMobile()) ? "" : verifierVO.getContactMobile());
                }
                drugExtendEntity.setVerifyTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setVerifyRemark(remark);
                drugExtendEntity.setAuditStatus(auditStatus);
                drugExtendEntity.setVerifySign(doctorSign);
                drugExtendService.insert(drugExtendEntity);
            } else {
                drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setVerifyTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setVerifyRemark(remark);
                drugExtendEntity.setAuditStatus(auditStatus);
                drugExtendEntity.setVerifySign(doctorSign);
                drugExtendService.updateById(drugExtendEntity);
            }
            return drugExtendEntity;
        } else {
            return null;
        }
    }


    /**
     * 调配缺货后退款
     *
     * @param mainId
     */
    public void automaticRefund(String mainId, String remark, String remarkUser) {
        // Wraps the operator and reason into a refund request and hands it to
        // orderPayManage.applyRefund.
        BaseOperationDto baseOperationDto = new BaseOperationDto();
        baseOperationDto.setMainId(mainId);
        baseOperationDto.setOprationUser(remarkUser);
        baseOperationDto.setContent(remark);
        BaseResponse<String> stringBaseResponse = orderPayManage.applyRefund(baseOperationDto);
        // Only a FAILURE code stops the flow: it is logged and turned into a RuntimeException, so
        // a caller under @Transactional such as completeDeployment rolls back; any other code
        // counts as accepted.
        if (ReturnCodeEnum.FAILURE.getValue().equalsIgnoreCase(stringBaseResponse.getCode())) {
            log.info("退款异常，异常信息是:{}", stringBaseResponse.getMsg());
            throw new RuntimeException("退款异常!!");
        }
    }


    //同步处方至第三方药房并记录结果
    private void synchronizePres(DrugMainEntity drugMainEntity, List<DrugDetailEntity> drugDetailEntityList) {
        // Sends a prescription to the third-party pharmacy endpoint from nodeConfig and records
        // the reply. The outpatient relation supplies the symptom text and queryPresDetail the
        // diagnosis, and both are read before anything is sent.
        MosOutpatientMainRelEntity mosOutpatientMainRelEntity = mosOutpatientMainRelService.getByMainId(drugMainEntity.getxId());
        PresDetailResultDTO reqDTO = mosDrugMainMapper.queryPresDetail(drugMainEntity.getxId());

        SynchPresReq synchPresReq = new SynchPresReq();
        synchPresReq.setAccess_token(specialNodeConfig.getAccessToken());
        synchPresReq.setDoctorName(drugMainEntity.getPresDoctorName());
        synchPresReq.setHisprescriptionId(drugMainEntity.getxId());
        synchPresReq.setEmployeeCardNo(drugMainEntity.getPresDoctorCode());
        synchPresReq.setHospitalName(drugMainEntity.getPresOrganName());
        synchPresReq.setSymptoms(mosOutpatientMainRelEntity.getDiseaseDescription());
        synchPresReq.setDepartmentId(drugMainEntity.getPresDeptCode());
        synchPresReq.setDepartmentName(drugMainEntity.getPresDeptName());
        // prescriptionType "39" and medicalFee "0" are sent as fixed values, and hisprescriptionId
        // is the main record's xId.
        synchPresReq.setPrescriptionType("39");
        synchPresReq.setDiagnoseName(StringUtils.isEmpty(reqDTO.getDiagnostic()) ? "" : reqDTO.getDiagnostic());
        synchPresReq.setMedicalFee("0");
        synchPresReq.setPatientCard(drugMainEntity.getPatientNo());
        synchPresReq.setHisPatientId(drugMainEntity.getPatientId());
        // Patient details come from the patient service, queried with the patient id and the organ
        // id of the prescribing doctor; both ids are trimmed and parsed as longs, so blank or
        // non-numeric values throw before anything is sent.
        PatientInfoRespVO patientInfoRespVO =
                patientInfoRemoteManage.getPatientInfoById(Long.parseLong(drugMainEntity.getPatientId().trim()), drugMainEntity.getPresOrgan(),
                        doctorRetmoteManage.getDoctorDetailById(Long.parseLong(drugMainEntity.getPresDoctorId().trim())).getOrganId().toString());

        MesPatient mesPatient = new MesPatient();
        mesPatient.setAreaCode("+86");
        mesPatient.setBirthday(patientInfoRespVO.getBirthdate());
        mesPatient.setPatientSex(patientInfoRespVO.getGender().toString());
        mesPatient.setCertificateId(patientInfoRespVO.getCredNo());
        mesPatient.setPatientName(drugMainEntity.getPatientName());
        mesPatient.setPhoneNo(drugMainEntity.getPatientPhone());
        synchPresReq.setMesPatient(mesPatient);
        List<MesDrugDetail> mesDrugDetails = new ArrayList<>();
        for (DrugDetailEntity drugDetailEntity : drugDetailEntityList) {
            MesDrugDetail mesDrugDetail = new MesDrugDetail();
            mesDrugDetail.setDrugId(drugDetailEntity.getDrugId());
            mesDrugDetail.setSpec(drugDetailEntity.getDrugSpec());
            // Quantities are rounded half up to whole units before sending, so 2.5 becomes "3" and
            // 2.4 becomes "2"; the unit price is sent at its stored scale.
            mesDrugDetail.setAmount(drugDetailEntity.getAmount().setScale(0, BigDecimal.ROUND_HALF_UP).toString());
            mesDrugDetail.setForm(drugDetailEntity.getFrequencyDesc());
            mesDrugDetail.setHospDrugPrice(drugDetailEntity.getUnitPrice().toString());
            mesDrugDetails.add(mesDrugDetail);
        }
        synchPresReq.setMesDrugDetailList(mesDrugDetails);
        String url = nodeConfig.getAddHospitalPrescription();
        //请求头
        Map<String, String> headMap = new HashMap<>();
        headMap.put("projectCode", "ZRYHYY");
        //日志中不输出access_token
        log.info("给国药华泰同步处方的请求是:{}======header是:{}===参数是:{}", url, headMap,
                JSON.toJSONString(synchPresReq, (PropertyFilter) (object, name, value) -> !"access_token".equals(name)));
        try {
            // The log line above drops access_token through a PropertyFilter, but this body is
            // serialized without the filter, so the request carries the token.
            String resData = HttpUtils.post(url, headMap, JSON.toJSONString(synchPresReq));
            log.info("处方:{}同步国药华泰处方返回的结果是:{}", drugMainEntity.getxId(), resData);
            // The reply is parsed for code, message and responseData and stored with the request
            // body and compensateTimes 0. A failed post or an unparsable reply is only logged, so
            // no record is written and synchPres may send the prescription again later.
            Integer code = JSONObject.parseObject(resData).getInteger("code");
            String responseMessge = JSONObject.parseObject(resData).getString("message");
            String responseData = JSONObject.parseObject(resData).getString("responseData");
            MosSynchPresRecordEntity synchPresRecordEntity = new MosSynchPresRecordEntity();
            synchPresRecordEntity.setDoctorName(synchPresReq.getDoctorName());
            synchPresRecordEntity.setMainId(drugMainEntity.getxId());
            synchPresRecordEntity.setPatientIdCard(patientInfoRespVO.getCredNo());
            synchPresRecordEntity.setPatientName(drugMainEntity.getPatientName());
            synchPresRecordEntity.setCompensateTimes(0);
            synchPresRecordEntity.setPatientPhone(drugMainEntity.getPatientPhone());
            synchPresRecordEntity.setRequestBody(JSON.toJSONString(synchPresReq));
            synchPresRecordEntity.setResponseCode(code);
            synchPresRecordEntity.setResponseData(responseData);
            synchPresRecordEntity.setResponseMessage(responseMessge);
            mosSynchPresRecordService.insert(synchPresRecordEntity);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }


    }

    /**
     * 同步未同步过的西药处方
     *
     * @param mainId 处方ID
     */
    @Override
    public BaseResponse<String> synchPres(String mainId) {
        // Sends only when all of these hold: presOrgan is the zryh node, status is ZRYH_UNPAID,
        // type is WM, no sync record exists yet, and there are detail lines. Every other case
        // still returns the success message, a failed send inside synchronizePres included; only a
        // missing prescription returns an error.
        DrugMainEntity mainEntity = this.queryById(mainId);
        if (mainEntity == null) {
            return BaseResponse.error("需要同步的处方不存在!");
        }
        if (specialNodeConfig.getZryh().equalsIgnoreCase(mainEntity.getPresOrgan()) && DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(mainEntity.getItemStatus()) && DrugTypeEnum.WM.getValue().equals(mainEntity.getPresType())) {
            // An existing record blocks a new send whatever its response code, so a reply carrying
            // an error code is not retried here.
            MosSynchPresRecordEntity synchPresRecordEntity = mosSynchPresRecordService.queryListByMainId(mainId);
            List<DrugDetailEntity> drugDetailEntities = detailService.listByMainId(mainEntity.getxId());
            if (synchPresRecordEntity == null && CollectionUtils.isNotEmpty(drugDetailEntities) && DrugTypeEnum.WM.getValue().equals(mainEntity.getPresType())) {
                synchronizePres(mainEntity, drugDetailEntities);
            }
        }
        return BaseResponse.success("易复诊处方同步成功");
    }

    @Override
    public BaseResponse<List<MosDrugLogisticsRouteEntity>> queryLogisticsRoute(Long logisticsOrderId) {
        // Routes are sorted by acceptTotalTime ascending in memory; Comparator.comparing throws
        // NullPointerException if a route has no accept time.
        List<MosDrugLogisticsRouteEntity> mosDrugLogisticsRouteEntityList =
                mosDrugLogisticsRouteMapper.selectListByLogisticsOrderId(logisticsOrderId);
        //按受理时间升序
        mosDrugLogisticsRouteEntityList = mosDrugLogisticsRouteEntityList.stream()
                .sorted(Comparator.comparing(MosDrugLogisticsRouteEntity::getAcceptTotalTime))
                .collect(Collectors.toList());
        return BaseResponse.success(mosDrugLogisticsRouteEntityList);
    }

    /**
     * Handles a courier route callback. For a waybill with registered prescriptions the event is
     * stored as a route row, after courier data is parsed for FORTY_FOUR. FIFTY, FORTY_FOUR and
     * EIGHTY also move the linked prescriptions to TO_TRANSPORT, TO_DELIVERY or SIGN_IN, and the
     * last two notify the patient of the first one. "SUCCESS" is returned for unknown waybills and
     * any other opCode.
     */
    @Override
    public String logisticsRouteCall(WaybillRouteVo waybillRouteVo) {
        //回调 先记录推送信息
        log.info("物流路由信息->{}", waybillRouteVo.toString());
        List<MosDrugLogisticsOrderRegEntity> mosDrugLogisticsOrderRegEntityList =
                mosDrugLogisticsOrderRegMapper.selectByLogisticsOrderSeq(waybillRouteVo.getOrderId());
        //没有关联处方的配送直接回调成功
        if (CollectionUtils.isEmpty(mosDrugLogisticsOrderRegEntityList)) {
            // A waybill with no registered prescription is acknowledged without storing the route.
            return "SUCCESS";
        }
        //插入路由中
        MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity = new MosDrugLogisticsRouteEntity();
        mosDrugLogisticsRouteEntity.setOpCode(waybillRouteVo.getOpCode());
        mosDrugLogisticsRouteEntity.setRemark(waybillRouteVo.getRemark());
        mosDrugLogisticsRouteEntity.setAcceptTotalTime(waybillRouteVo.getAcceptTime());
        // When several prescriptions share the waybill, the route is stored once, under the first
        // registration's logisticsOrderId.
        mosDrugLogisticsRouteEntity.setLogisticsOrderId(mosDrugLogisticsOrderRegEntityList.get(0).getLogisticsOrderId());


        mosDrugLogisticsRouteEntity.setMailNo(waybillRouteVo.getMailNo());
        mosDrugLogisticsRouteEntity.setAcceptAddress(waybillRouteVo.getAcceptAddress());
        //设置配送员姓名 电话
        if (waybillRouteVo.getOpCode().equals(LogisticsStatusEnum.FORTY_FOUR.getValue())) {
            //从备注中解析配送员姓名和手机号
            String deliveryInfo = waybillRouteVo.getRemark().split(":")[1];
            // For FORTY_FOUR the remark needs at least three ':'-separated parts: the name is the
            // second part up to its first ',', and the phone is the first 11 characters of the
            // third part. "a:B,c:12345678901xyz" gives name "B" and phone "12345678901"; a shorter
            // remark throws an index exception before anything is stored.
            String deliveryName = deliveryInfo.split(",")[0];
            String deliveryPhone = waybillRouteVo.getRemark().split(":")[2].substring(0, 11);
            mosDrugLogisticsRouteEntity.setDeliveryPhone(deliveryPhone);
            mosDrugLogisticsRouteEntity.setDeliveryName(deliveryName);

        }
        mosDrugLogisticsRouteMapper.insertSelective(mosDrugLogisticsRouteEntity);

        //运输中 更新处方状态
        if (LogisticsStatusEnum.FIFTY.getValue().equals(waybillRouteVo.getOpCode())) {
            // FIFTY moves every linked prescription to TO_TRANSPORT, whatever its current status.
            mosDrugLogisticsOrderRegEntityList.stream().forEach(mosDrugLogisticsOrderRegEntity -> {
                mosDrugMainMapper.updateItemStatusById(DrugMainStatusEnum.TO_TRANSPORT.getValue(), mosDrugLogisticsOrderRegEntity.getMainId());
            });
        } else if (LogisticsStatusEnum.FORTY_FOUR.getValue().equals(waybillRouteVo.getOpCode())) {
            mosDrugLogisticsOrderRegEntityList.stream().forEach(mosDrugLogisticsOrderRegEntity -> {
                mosDrugMainMapper.updateItemStatusById(DrugMainStatusEnum.TO_DELIVERY.getValue(), mosDrugLogisticsOrderRegEntity.getMainId());
            });

            //微信推送
            new Thread(() -> {
                // The notification thread uses only the first registration's prescription, so one
                // message goes out per waybill even when several prescriptions share it.
                String mainId = mosDrugLogisticsOrderRegEntityList.get(0).getMainId();
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
                Map<String, Map<String, Object>> data = new LinkedHashMap<>();
                Map<String, Object> map1 = new HashMap<>();
                map1.put("value", drugMainEntity.getPresDoctorName());
                data.put("doctorName", map1);
                Map<String, Object> map2 = new HashMap<>();
                map2.put("value", "药品即将派送");
                data.put("issue", map2);
                Map<String, Object> map3 = new HashMap<>();
                map3.put("value", "即将配送请注意查收，前往小程序查看详情");
                data.put("info", map3);
                pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                        pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()),
                        data, "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
            }).start();

        } else if (LogisticsStatusEnum.EIGHTY.getValue().equals(waybillRouteVo.getOpCode())) {
            //已签收 未完成的处方改为签收状态
            mosDrugLogisticsOrderRegEntityList.stream().forEach(mosDrugLogisticsOrderRegEntity -> {
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mosDrugLogisticsOrderRegEntity.getMainId());
                // A finished prescription keeps FINISH. Each other one becomes SIGN_IN and
                // triggers its own delayed logistics-order message for the waybill with
                // SEVENTY_TWO_HOURS (259200 seconds), so two unfinished prescriptions on one
                // waybill send two messages.
                if (!DrugMainStatusEnum.FINISH.getValue().equals(drugMainEntity.getItemStatus())) {
                    mosDrugMainMapper.updateItemStatusById(DrugMainStatusEnum.SIGN_IN.getValue(), mosDrugLogisticsOrderRegEntity.getMainId());
                    //【配送】订单修改为待收货，启动72小时确认收货超时机制
                    RabbitMqUtils.senderDelayedLogisticsOrder(rabbitTemplate, waybillRouteVo.getOrderId(), SEVENTY_TWO_HOURS);
                }
            });

            //微信推送
            new Thread(() -> {
                String mainId = mosDrugLogisticsOrderRegEntityList.get(0).getMainId();
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
                Map<String, Map<String, Object>> data = new LinkedHashMap<>();
                Map<String, Object> map1 = new HashMap<>();
                map1.put("value", drugMainEntity.getPresDoctorName());
                data.put("doctorName", map1);
                Map<String, Object> map2 = new HashMap<>();
                map2.put("value", "药品配送完成");
                data.put("issue", map2);
                Map<String, Object> map3 = new HashMap<>();
                map3.put("value", "药品配送完成，请您仔细核对。");
                data.put("info", map3);
                pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                        pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()),
                        data, "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
                // A missing "sms" configuration throws inside this thread after the mini-program
                // push has been sent; the callback still returns "SUCCESS".
                UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                Map<String, String> hash = new HashMap<>();
                hash.put("doctorName", drugMainEntity.getPresDoctorName());
                pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "yyy-hzqshw", drugMainEntity.getPatientPhone(), new HashMap<>());

            }).start();
        }
        return "SUCCESS";

    }

    /**
     * Marks a prescription FINISH and sets failureTime to three days from now; one already
     * finished is left untouched, so repeated calls do not move its failure time.
     */
    @Override
    public void patientSignFinished(PatientSignFinished patientSignForVo) {
        //未完成的处方改为完成
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(patientSignForVo.getMainId());
        if (!drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.FINISH.getValue())) {
            drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
            drugMainEntity.setFailureTime(DateTimeUtil.addDay(new Date(), 3));
            mosDrugMainMapper.update(drugMainEntity);
        }
    }

    /**
     * The same pattern for cancellation: any status other than USELESS becomes USELESS with
     * failureTime three days ahead, and a USELESS prescription is left as it is.
     */
    @Override
    public void patientTimeoutCancel(PatientSignFinished patientSignForVo) {
        //未失效的处方改为无效
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(patientSignForVo.getMainId());
        if (!drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.USELESS.getValue())) {
            drugMainEntity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            drugMainEntity.setFailureTime(DateTimeUtil.addDay(new Date(), 3));
            mosDrugMainMapper.update(drugMainEntity);
        }
    }

    /**
     * Writes the given status without checking the current one.
     */
    @Override
    public void updateItemStatusByMainId(DrugMainItemStatusDTO drugMainItemStatusDTO) {
        mosDrugMainMapper.updateItemStatusById(drugMainItemStatusDTO.getItemStatus(), drugMainItemStatusDTO.getMainId());
    }

    /**
     * Imports HIS prescriptions one by one, and a skipped entry does not stop the rest. An entry
     * is stored only when it is new or still UNDRUGS, APPROVING or PHARMACIST_BACK, has diagnoses,
     * and has undeleted drugs that are all in the "ZRYH" catalogue. It must also link to an
     * outpatient relation with consult data and contain no restricted drug. Stored entries get
     * main record, relation, prescription, diagnosis, details and ADD_PRES remark, in that order,
     * then a PDF and, when new, notifications.
     */
    private void saveHisPrescription(List<PrescriptionInfo> prescriptionInfoList) {
        for (PrescriptionInfo prescriptionInfo : prescriptionInfoList) {
            if (prescriptionInfo == null) {
                continue;
            }
            //his处方幂等性：已存在的处方只有状态是 UNDRUGS APPROVING PHARMACIST_BACK 的才可重复导入，其他的直接跳过
            DrugMainEntity tempDrugMainEntity = mosDrugMainMapper.getByHisRecipeNo(prescriptionInfo.getAccPresNo());
            // Looking the prescription up by HIS recipe number (accPresNo) makes re-imports
            // idempotent: a stored prescription in any status other than UNDRUGS, APPROVING or
            // PHARMACIST_BACK is never overwritten.
            if (Objects.nonNull(tempDrugMainEntity)
                    && !DrugMainStatusEnum.UNDRUGS.getValue().equals(tempDrugMainEntity.getItemStatus())
                    && !DrugMainStatusEnum.APPROVING.getValue().equals(tempDrugMainEntity.getItemStatus())
                    && !DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(tempDrugMainEntity.getItemStatus())) {
                continue;
            }
            if (CollectionUtils.isEmpty(prescriptionInfo.getDiagList())) {
                log.error("处方诊断为null->{}", prescriptionInfo);
                continue;
            }
            // Null diagnoses are dropped; the list was non-empty above but may become empty here,
            // and saveDiagnostic then stores empty ICD code and name strings.
            List<DiagInfo> diagInfoList = prescriptionInfo.getDiagList().stream().filter(diagInfo -> {
                if (diagInfo == null) {
                    return false;
                }
                return true;
            }).collect(Collectors.toList());
            prescriptionInfo.setDiagList(diagInfoList);
            if (CollectionUtils.isEmpty(prescriptionInfo.getDrugList())) {
                log.error("处方药品为null->{}", prescriptionInfo);
                continue;
            }
            //只保留未删除的药品
            List<DrugInfo> drugInfoList = prescriptionInfo.getDrugList().stream().filter(drugInfo1 -> {
                // Keeps only non-null drugs with delectFlag 0, so flags [0, 1, 0] keep the first
                // and third drug; if none remain, the prescription is skipped.
                if (Objects.isNull(drugInfo1) || drugInfo1.getDelectFlag().intValue() != 0) {
                    return false;
                }
                return true;
            }).collect(Collectors.toList());
            prescriptionInfo.setDrugList(drugInfoList);
            if (CollectionUtils.isEmpty(drugInfoList)) {
                log.error("处方药品为null->{}", prescriptionInfo);
                continue;
            }
            //处理检验app是否存在该药品
            boolean flag = false;
            // Each drug must exist in the catalogue under the fixed organ code "ZRYH"; the first
            // missing one ends the check.
            for (DrugInfo drugInfo : drugInfoList) {
                DrugItemEntity drugItemEntity = drugItemMapper.queryByCommonCode(drugInfo.getDrugLocalCode(), "ZRYH");
                if (drugItemEntity == null) {
                    log.error("药品不存在->{}", drugInfo);
                    flag = true;
                    break;
                }
            }
            // One unknown drug skips only this prescription; the prescriptions after it in the
            // list are still imported.
            if (flag) {
                log.error("处方中存在app不存在的药品->{}", prescriptionInfo);
                continue;
            }
            //绑定下关联关系
            List<MosOutpatientMainRelEntity> mosOutpatientMainRelEntityList = mosOutpatientMainRelService.getByOrderSeq(prescriptionInfo.getAccessVisitId());


            // Without a relation for accessVisitId, only an error is logged and the prescription
            // is not stored.
            if (CollectionUtils.isEmpty(mosOutpatientMainRelEntityList)) {
                log.error("在线复诊关联不上");
            } else {
                //有多条关联时取第一条
                MosOutpatientMainRelEntity mosOutpatientMainRelEntity = mosOutpatientMainRelEntityList.get(0);
                // The first relation's order, admission and appCode fetch the consult data
                // (doctor, patient, tags); without it the prescription is skipped.
                FromOutlineVO fromOutlineVO = drugMainManage.getOutLineInfo(mosOutpatientMainRelEntity.getOrderId(), mosOutpatientMainRelEntity.getAdmissionId(), mosOutpatientMainRelEntity.getAppCode());
                if (fromOutlineVO == null) {
                    log.error("调用在线问诊失败");
                    continue;
                }
                // The relation's current main record supplies the organ, department, signature and
                // patient contact fields that HIS does not send, and saveDrugMain copies them
                // over.
                DrugMainEntity oldDrugMainEntity = mosDrugMainMapper.queryById(mosOutpatientMainRelEntity.getMainId());

                // A drug whose catalogue drugProperty is one of these five labels blocks the
                // import: the blocked drugs' common names are texted to the doctor of the existing
                // main record and the prescription is skipped.
                List<String> stdInvalidDrugList = new ArrayList<>();
                stdInvalidDrugList.add("麻醉类");
                stdInvalidDrugList.add("易制毒");
                stdInvalidDrugList.add("二类精神药");
                stdInvalidDrugList.add("一类精神药");
                stdInvalidDrugList.add("毒药类");

                List<String> invalidDrug = new ArrayList<>();
                for (DrugInfo drugInfo : drugInfoList) {
                    DrugItemEntity drugItemEntity = drugItemMapper.queryByCommonCode(drugInfo.getDrugLocalCode(), "ZRYH");
                    //标准库的处方形式 有 毒 麻醉 精 易制毒 非特殊 抗菌 抗肿瘤 大输液
                    if (!StringUtils.isBlank(drugItemEntity.getDrugProperty())) {
                        if (stdInvalidDrugList.contains(drugItemEntity.getDrugProperty())) {
                            //记录药品名，用于短信
                            invalidDrug.add(drugItemEntity.getCommonName());
                        }
                    }
                }
                if (!CollectionUtils.isEmpty(invalidDrug)) {
                    UcConfigurationVO configurationVO = pushManage.getClientCode(oldDrugMainEntity.getPresOrgan(), "sms");
                    // The SMS parameters are the patient name, the blocked drug names joined with
                    // "、", and the HIS recipe number.
                    String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("doctorCode");
                    Map<String, String> map = new HashMap<>();
                    map.put("patientName", oldDrugMainEntity.getPatientName());
                    map.put("medicalName", String.join("、", invalidDrug));
                    map.put("order", prescriptionInfo.getAccPresNo());
                    pushManage.iSMSPush("ali", oldDrugMainEntity.getPresOrgan(), signCode, "yyy-cfht", oldDrugMainEntity.getPresDoctorPhone(), map);
                    continue;
                } else {
                    // expressFlag is taken from hisSourceType when it equals TRIPARTITE_PHARMACY's
                    // value as text, otherwise from deliveryFlag; saveDrugMain derives the initial
                    // status from it.
                    if(prescriptionInfo.getHisSourceType().equals(String.valueOf(HisExpressTypeEnum.TRIPARTITE_PHARMACY.getValue()))){
                        prescriptionInfo.setExpressFlag(Integer.parseInt(prescriptionInfo.getHisSourceType()));
                    }else {
                        prescriptionInfo.setExpressFlag(prescriptionInfo.getDeliveryFlag());
                    }
                    // saveDrugMain upserts by HIS recipe number, so the returned xId is either new
                    // or the one from the earlier import.
                    DrugMainEntity drugMainEntity = this.saveDrugMain(oldDrugMainEntity, fromOutlineVO, prescriptionInfo);
                    //更新关联表
                    MosOutpatientMainRelEntity oldMosOutpatientMainRelEntity = mosOutpatientMainRelService.getByMainId(drugMainEntity.getxId());
                    // The relation found for accessVisitId is repointed to the saved main id and
                    // then upserted by that id: an existing relation for it lends its xId and
                    // create time, otherwise a new row is inserted.
                    mosOutpatientMainRelEntity.setMainId(drugMainEntity.getxId());
                    mosOutpatientMainRelEntity.setHisRegNo(prescriptionInfo.getClinicNo());
                    mosOutpatientMainRelEntity.setXUpdateTime(new Date());
                    mosOutpatientMainRelEntity.setOrderSeq(fromOutlineVO.getOrderSeq());
                    if (Objects.isNull(oldMosOutpatientMainRelEntity)) {
                        mosOutpatientMainRelEntity.setXId(GenSeqUtils.getUniqueNo());
                        mosOutpatientMainRelEntity.setXCreateTime(new Date());
                        mosOutpatientMainRelService.insert(mosOutpatientMainRelEntity);
                    } else {
                        mosOutpatientMainRelEntity.setXId(oldMosOutpatientMainRelEntity.getXId());
                        mosOutpatientMainRelEntity.setXCreateTime(oldMosOutpatientMainRelEntity.getXCreateTime());
                        mosOutpatientMainRelService.update(mosOutpatientMainRelEntity);
                    }
                    //存处方信息
                    String prescriptionAdmId = GenSeqUtils.getUniqueNo();
                    // A fresh admId is generated for savePrescription, but an existing
                    // prescription keeps its own; saveDiagnostic then keys on whichever admId the
                    // prescription holds.
                    DrugPrescriptionEntity drugPrescriptionEntity = this.savePrescription(drugMainEntity, prescriptionAdmId, prescriptionInfo);
                    //存诊断信息
                    DiagnosticEntity diagnosticEntity = this.saveDiagnostic(drugMainEntity, prescriptionInfo, drugPrescriptionEntity);
                    //保存明细
                    this.saveDrugsItemDetail(prescriptionInfo, drugMainEntity, drugPrescriptionEntity);
                    //备注信息
                    this.addRemark(drugMainEntity.getxId(), "", fromOutlineVO.getPresDoctorName(), RemarkTypeEnum.ADD_PRES.getValue());
                    //非配送、配送申请中的处方发送三天超时延迟消息
                    if (HisExpressTypeEnum.NON_DELIVERABLE.getValue().equals(prescriptionInfo.getExpressFlag())
                            || HisExpressTypeEnum.DELIVERABLE.getValue().equals(prescriptionInfo.getExpressFlag())) {
                        // NON_DELIVERABLE and DELIVERABLE prescriptions get a delayed
                        // prescription-order message after SEVENTY_TWO_HOURS (259200 seconds);
                        // other flags get none.
                        RabbitMqUtils.senderDelayedPrescriptionOrder(rabbitTemplate, drugMainEntity.getxId(), SEVENTY_TWO_HOURS);
                    }

                    PresDetailVO presDetailVO = new PresDetailVO();
                    BeanUtils.copyProperties(drugMainEntity, presDetailVO);
                    presDetailVO.setDiseaseTags(fromOutlineVO.getTags());
                    presDetailVO.setDiseaseDescription(fromOutlineVO.getDescription());
                    presDetailVO.setNeedHelp(fromOutlineVO.getQuestion());
                    //生成处方签pdf
                    try {
                        // A PDF failure is logged, and the import of this prescription still
                        // counts as done.
                        prescriptionPdfService.setPresPdf(drugMainEntity.getxId(), null);
                    } catch (Exception e) {
                        log.error("=============生成处方签失败================");
                    }

                    //新处方推送消息
                    if (Objects.isNull(tempDrugMainEntity)) {
                        // Only a first import, with no earlier record for the recipe number,
                        // notifies; re-imports update silently. The task runs on
                        // threadPoolTaskExecutor, so the loop moves to the next prescription
                        // without waiting for the IM, mini-program, SMS and pharmacist pushes.
                        List<DrugInfo> drugList = prescriptionInfo.getDrugList();
                        threadPoolTaskExecutor.execute(() -> {
                            int drugCount = 0;
                            String drugName = "";
                            if (CollectionUtils.isNotEmpty(drugList)) {
                                drugCount = drugList.size();
                                drugName = drugList.get(0).getDrugChemName();
                            }
                            String drugDesc;
                            if (drugCount == 1) {
                                drugDesc = "含" + drugName + "共" + drugCount + "种药品";
                            } else {
                                drugDesc = "含" + drugName + "...等共" + drugCount + "种药品";
                            }
                            String patientMsg = "医生已开具处方，请点击查看详情";
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("msg", patientMsg);
                            jsonObject.put("mainId", drugMainEntity.getxId());
                            jsonObject.put("prescriptionId", drugPrescriptionEntity.getxId());
                            jsonObject.put("presType", DrugTypeEnum.getDesc(drugMainEntity.getPresType()) + "处方");
                            // The IM payload includes the display text of the stored expressFlag
                            // and the joined diagnosis text saved by saveDiagnostic.
                            jsonObject.put("expressFlagDesc", HisExpressTypeEnum.getByValue(drugMainEntity.getExpressFlag()).getDisplay());
                            jsonObject.put("diagnostic", diagnosticEntity.getDiagnostic());
                            jsonObject.put("drugDesc", drugDesc);
                            asynManage.imPushMsgByMainId(BusinessCodeEnum.OBTAIN.getValue(), drugMainEntity.getxId(), "", "EHOS_PATIENT", drugMainEntity.getPatientUserId(), mosOutpatientMainRelEntity.getAdmissionId(), jsonObject, BusinessConstant.SERVICE_SYSTEM_FREE_TYPE);

                            Map<String, Map<String, Object>> data = new LinkedHashMap<>();
                            Map<String, Object> map1 = new HashMap<>();
                            map1.put("value", drugMainEntity.getPresDoctorName());
                            data.put("doctorName", map1);
                            Map<String, Object> map2 = new HashMap<>();
                            map2.put("value", "处方已开具");
                            data.put("issue", map2);
                            Map<String, Object> map3 = new HashMap<>();
                            map3.put("value", "您的处方已开具，请进入小程序查看详情");
                            data.put("info", map3);
                            pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                                    pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()),
                                    data, "/prescription/pages/detial/detial?mainId=" + drugMainEntity.getxId());

                            UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                            String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                            Map<String, String> patientMap = new HashMap<>();
                            pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "yyy_hzsdcf", drugMainEntity.getPatientPhone(), patientMap);

                            // 推送药师消息
                            if (Integer.valueOf(prescriptionInfo.getExpressFlag()).equals(HisExpressTypeEnum.TRIPARTITE_PHARMACY.getValue())) {
                                // When expressFlag is TRIPARTITE_PHARMACY, every pharmacist of the
                                // organ gets an app push asking for review; each pharmacist's
                                // doctorCode is parsed as a long to find their user and devices.
                                List<PharmaceutistResVO> list = doctorRetmoteManage.getPharmaceutist(drugMainEntity.getPresOrgan());
                                if (CollectionUtils.isNotEmpty(list)) {
                                    for (PharmaceutistResVO resVO : list) {
                                        pushManage.iAppMsgPush(UserEnum.DOCTOR.getDesc(), drugMainEntity.getPresOrgan(), PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getBusiCode(), "您有一个新的处方待审核，请点击查看", "处方审核提醒", PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getDesc(), PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getActionCode(), PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getValueCode().toString(), "", doctorRetmoteManage.getDevice(doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(resVO.getDoctorCode())).getUserId(), UserTypeEnum.DOCTOR.getValue(), AppCodeEnum.ZRYH.getValue()));

                                    }
                                }

                            }
                        });
                    }

                }
            }
        }

    }

    /**
     * Counts how often each diagnosis name occurs across all stored diagnoses and which
     * departments used it, most frequent first. An entry "A;B" counts only under A. Each diagnosis
     * reaches its department through diagnosis xId, then prescription admId, then main record, the
     * link that saveDiagnostic creates.
     */
    @Override
    public BaseResponse<List<CountDiagnosticVo>> countDiagnostic() {

        List<DiagnosticEntity> diagnosticEntityList = diagnosticService.selectAll();
        List<DiagnosticEntity> diagnosticEntities = new ArrayList<>();
        diagnosticEntityList.stream().forEach(diagnosticEntity -> {
            if (StringUtils.isNotBlank(diagnosticEntity.getIcdName())) {
                // The first name goes on a copy, so the loaded entity keeps its full "A;B" value.
                if (diagnosticEntity.getIcdName().contains(";")) {
                    List<String> icdNameList = new ArrayList<>(Arrays.asList(diagnosticEntity.getIcdName().split(";")));
                    DiagnosticEntity diagnosticEntity1 = new DiagnosticEntity();
                    BeanUtils.copyProperties(diagnosticEntity, diagnosticEntity1);
                    diagnosticEntity1.setIcdName(icdNameList.get(0));
                    diagnosticEntities.add(diagnosticEntity1);
                } else {
                    diagnosticEntities.add(diagnosticEntity);
                }
            }
        });

        Map<String, List<DiagnosticEntity>> map = diagnosticEntities.stream().collect(Collectors.groupingBy(DiagnosticEntity::getIcdName, Collectors.toList()));
        //map的key去重就够了
        List<CountDiagnosticVo> countDiagnosticVoList = new ArrayList<>();

        map.keySet().forEach(icdName -> {
            List<DiagnosticEntity> diagnosticEntitys = map.get(icdName);
            CountDiagnosticVo countDiagnosticVo = new CountDiagnosticVo();
            countDiagnosticVo.setIcdName(icdName);
            //一个诊断对应了多个科室，多个科室之间去重追加
            List<String> deptNameList = diagnosticEntitys.stream().map(diagnosticEntity -> {
                DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionService.queryByAdmId(diagnosticEntity.getxId());
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(drugPrescriptionEntity.getMainId());
                return drugMainEntity.getPresDeptName();
            }).filter(deptName -> !deptName.equals("远程会诊中心")).collect(Collectors.toList());
            // Entries from the one excluded department are dropped first. accessNum counts the
            // remaining entries, and deptNames lists each department once in first-seen order, so
            // entries from X, X and Y give accessNum 3 and "X,Y".
            countDiagnosticVo.setAccessNum(deptNameList.size());
            deptNameList = deptNameList.stream().distinct().collect(Collectors.toList());
            String deptNames = String.join(",", deptNameList);
            countDiagnosticVo.setDeptNames(deptNames);
            countDiagnosticVoList.add(countDiagnosticVo);
        });
        // Sorted by accessNum descending; names with equal counts keep the unspecified order of
        // the grouping map.
        List<CountDiagnosticVo> countDiagnosticList = countDiagnosticVoList.stream().sorted(Comparator.comparing(CountDiagnosticVo::getAccessNum).reversed()).collect(Collectors.toList());

        return BaseResponse.success(countDiagnosticList);
    }

    /**
     * Reconciles a prescription's detail lines with the incoming drugs, matched by drug common
     * code: stored lines whose code is gone are deleted, then each incoming drug not flagged
     * deleted is updated in place or inserted. Catalogue data for the organ fills ids, packaging,
     * units and price; without a catalogue entry those stay unset and only the HIS values are
     * stored.
     */
    private void saveDrugsItemDetail(PrescriptionInfo prescriptionPushReqVo, DrugMainEntity drugMainEntity, DrugPrescriptionEntity drugPrescriptionEntity) {
        List<DrugInfo> drugInfoList = prescriptionPushReqVo.getDrugList();
        List<String> drugCode = drugInfoList.stream().map(drugInfo1 -> drugInfo1.getDrugLocalCode()).collect(Collectors.toList());
        //删除当前处方中已不存在的药品明细
        List<DrugDetailEntity> drugDetailEntityList = detailService.getByMainIds(drugMainEntity.getxId());
        // Deletion runs before the upserts, so a drug that no longer appears in the HIS
        // prescription disappears from the stored lines.
        drugDetailEntityList.stream().forEach(drugDetailEntity1 -> {
            if (!drugCode.contains(drugDetailEntity1.getDrugCommonCode())) {
                detailService.deleteById(drugDetailEntity1.getxId());
            }
        });

        for (DrugInfo drugInfo : drugInfoList) {
            //先判断是否是删除药品
            if (drugInfo.getDelectFlag() == 1) {
                continue;
            }
            // Lookup by main id and common code decides insert or update, so two incoming drugs
            // with the same code end up in the same line.
            DrugDetailEntity oldDrugDetailEntity = detailService.getByMainIdAndDrugCommonCode(drugMainEntity.getxId(), drugInfo.getDrugLocalCode());
            DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
            drugDetailEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugDetailEntity.setOrganCode(drugMainEntity.getPresOrgan());
            drugDetailEntity.setMainId(drugMainEntity.getxId());
            drugDetailEntity.setPresId(drugPrescriptionEntity.getxId());
            //查询标准库补充


            DrugItemEntity drugItemEntity = drugItemMapper.queryByCommonCode(drugInfo.getDrugLocalCode(), drugMainEntity.getPresOrgan());
            if (Objects.nonNull(drugItemEntity)) {
                drugDetailEntity.setDrugId(drugItemEntity.getxId());
                drugDetailEntity.setMinBillPackingNum(drugItemEntity.getMinBillPackingNum());

                // Minimum billing, measure and whole packing unit ids are resolved to names, and
                // each must resolve, since getUnitName is called on the result directly.
                DrugUnitEntity minPack = drugUnitService.queryById(drugItemEntity.getMinBillPackingUnitId());
                drugDetailEntity.setMinBillPackingUnit(minPack.getUnitName());

                drugDetailEntity.setMeasureNum(drugItemEntity.getMeasureNum());
                drugDetailEntity.setManufacturer(drugItemEntity.getManufacturer());

                DrugUnitEntity measureUnit = drugUnitService.queryById(drugItemEntity.getMeasureUnitId());
                drugDetailEntity.setMeasureUnit(measureUnit.getUnitName());

                DrugUnitEntity wholePackingUnit = drugUnitService.queryById(drugItemEntity.getWholePackingUnitId());
                drugDetailEntity.setWholePackingUnit(wholePackingUnit.getUnitName());

                if (StringUtils.isBlank(drugInfo.getMinPackUnit())) {
                    drugDetailEntity.setAmountUnit(wholePackingUnit.getUnitName());
                }
                // A price row for the organ and item is required, and its price becomes the unit
                // price.
                DrugPriceEntity drugPriceEntity = mosDrugPriceService.getByOranCodeAndItemId(drugMainEntity.getPresOrgan(), drugItemEntity.getxId());
                drugDetailEntity.setUnitPrice(drugPriceEntity.getPrice());

                // The quantity counts whole packs when no unit is given, when the minimum billing
                // unit equals the whole packing unit, or when the prescribed unit is the whole
                // packing unit: price 12.50 and quantity 3 give 37.50, rounded half up to two
                // decimals.
                if (StringUtils.isBlank(drugInfo.getMinPackUnit()) || minPack.getUnitName().equals(wholePackingUnit.getUnitName())) {
                    BigDecimal totalPrice = drugPriceEntity.getPrice().multiply(new BigDecimal(drugInfo.getMinPackNum())).setScale(2, BigDecimal.ROUND_HALF_UP);
                    drugDetailEntity.setTotalPrice(totalPrice);
                } else {
                    if (!minPack.getUnitName().equals(wholePackingUnit.getUnitName()) && (drugInfo.getMinPackUnit().equals(wholePackingUnit.getUnitName()))) {
                        BigDecimal totalPrice = drugPriceEntity.getPrice().multiply(new BigDecimal(drugInfo.getMinPackNum())).setScale(2, BigDecimal.ROUND_HALF_UP);
                        drugDetailEntity.setTotalPrice(totalPrice);
                    } else {
                        // When the prescribed unit is the minimum billing unit, the quantity is
                        // converted to whole packs by dividing by MinBillPackingNum before
                        // pricing; e.g. 20 tablets at 10 per pack and price 5.00 gives 20/10*5.00
                        // = 10.00. The product is divided at scale 2 rounded half up, so a
                        // non-terminating quotient such as 10 divided by 3 is still priced.
                        BigDecimal totalPrice = drugPriceEntity.getPrice().multiply(BigDecimal.valueOf(drugInfo.getMinPackNum())).divide(drugItemEntity.getMinBillPackingNum(), 2, BigDecimal.ROUND_HALF_UP);
                        drugDetailEntity.setTotalPrice(totalPrice);
                    }
                }


            }
            // HIS values fill single dose, quantity and unit, frequency, usage, days and spec;
            // medicineDays must be numeric text for Integer.valueOf.
            drugDetailEntity.setSingleDose(new BigDecimal(drugInfo.getOneDosage()));
            drugDetailEntity.setDrugCommonCode(drugInfo.getDrugLocalCode());
            //直接存的 药品名称（拼接）
            drugDetailEntity.setDrugName(drugInfo.getDrugChemName());
            drugDetailEntity.setAmount(new BigDecimal(drugInfo.getMinPackNum()));

            drugDetailEntity.setAmountUnit(drugInfo.getMinPackUnit());
            drugDetailEntity.setFrequencyDesc(drugInfo.getFrequency());
            drugDetailEntity.setUsageDesc(drugInfo.getDrugUsage());
            drugDetailEntity.setDuration(Integer.valueOf(drugInfo.getMedicineDays()));
            drugDetailEntity.setDrugSpec(drugInfo.getDrugSpecifications());

            //查询当前处方的药品信息，如果已经有了则修改，没有则新增
            if (Objects.isNull(oldDrugDetailEntity)) {
                drugDetailEntity.setxId(GenSeqUtils.getUniqueNo());
                drugDetailEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                detailService.insert(drugDetailEntity);
            } else {
                // An update keeps the stored rowid, id and create time, so the line keeps its
                // identity across re-imports and only its update time changes.
                drugDetailEntity.setxRowid(oldDrugDetailEntity.getxRowid());
                drugDetailEntity.setxId(oldDrugDetailEntity.getxId());
                drugDetailEntity.setxCreateTime(oldDrugDetailEntity.getxCreateTime());
                detailService.updateById(drugDetailEntity);
            }


        }

    }

    /**
     * Upserts the one prescription row of a main record. The HIS totalCost text is stored twice,
     * both rounded half up: storePrice at four decimals and price at two, so "12.34567" gives
     * 12.3457 and 12.35.
     */
    private DrugPrescriptionEntity savePrescription(DrugMainEntity drugMainEntity, String prescriptionAdmId, PrescriptionInfo prescriptionPushReqVo) {
        //存处方信息，已存在则更新
        DrugPrescriptionEntity oldDrugPrescriptionEntity = mosDrugPrescriptionService.queryByMainId(drugMainEntity.getxId());
        DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
        drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setMainId(drugMainEntity.getxId());
        drugPrescriptionEntity.setHisRecipeNo(prescriptionPushReqVo.getAccPresNo());
        drugPrescriptionEntity.setRecipeDate(prescriptionPushReqVo.getPresDate());

        BigDecimal totalCost = new BigDecimal(prescriptionPushReqVo.getTotalCost());
        drugPrescriptionEntity.setStorePrice(totalCost.setScale(4, BigDecimal.ROUND_HALF_UP));
        drugPrescriptionEntity.setPrice(totalCost.setScale(2, BigDecimal.ROUND_HALF_UP));
        // A new row takes the caller's fresh admId and is replaced by what insert returns; an
        // existing row keeps its xId and admId, so the diagnosis already linked to it stays
        // linked.
        if (Objects.isNull(oldDrugPrescriptionEntity)) {
            drugPrescriptionEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            drugPrescriptionEntity.setAdmId(prescriptionAdmId);
            drugPrescriptionEntity.setxId(GenSeqUtils.getUniqueNo());
            drugPrescriptionEntity = mosDrugPrescriptionService.insert(drugPrescriptionEntity);
        } else {

            drugPrescriptionEntity.setxId(oldDrugPrescriptionEntity.getxId());
            drugPrescriptionEntity.setAdmId(oldDrugPrescriptionEntity.getAdmId());
            mosDrugPrescriptionService.update(drugPrescriptionEntity);
        }
        return drugPrescriptionEntity;
    }


    /**
     * Upserts the diagnosis whose xId equals the prescription's admId. Codes and result texts are
     * joined with ";" in list order: codes A, B with results N1, N2 give icdCode "A;B" and both
     * diagnostic and icdName "N1;N2".
     */
    private DiagnosticEntity saveDiagnostic(DrugMainEntity drugMainEntity, PrescriptionInfo prescriptionPushReqVo, DrugPrescriptionEntity drugPrescriptionEntity) {
        //存诊断信息，已存在则更新
        DiagnosticEntity oldDiagnosticEntity = diagnosticService.getById(drugPrescriptionEntity.getAdmId());
        DiagnosticEntity diagnosticEntity = new DiagnosticEntity();
        diagnosticEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        diagnosticEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        diagnosticEntity.setDoctorCode(drugMainEntity.getPresDoctorCode());
        diagnosticEntity.setDoctorName(drugMainEntity.getPresDoctorName());
        diagnosticEntity.setOrganCode(drugMainEntity.getPresOrgan());

        List<DiagInfo> diagInfoList = prescriptionPushReqVo.getDiagList();
        List<String> icdCodeList = diagInfoList.stream().map(diagVo -> diagVo.getDiagCode()).collect(Collectors.toList());
        String icdCodes = String.join(";", icdCodeList);
        List<String> icdNameList = diagInfoList.stream().map(diagVo -> diagVo.getDiagResult()).collect(Collectors.toList());
        String icdNames = String.join(";", icdNameList);
        diagnosticEntity.setDiagnostic(icdNames);
        diagnosticEntity.setIcdCode(icdCodes);
        diagnosticEntity.setIcdName(icdNames);
        if (Objects.isNull(oldDiagnosticEntity)) {
            // A new diagnosis takes the prescription's admId as its xId, the link countDiagnostic
            // follows through queryByAdmId, and gets a fresh admId of its own.
            diagnosticEntity.setxId(drugPrescriptionEntity.getAdmId());
            diagnosticEntity.setAdmId(GenSeqUtils.getUniqueNo());
            diagnosticEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            diagnosticEntity = diagnosticService.insert(diagnosticEntity);
        } else {
            diagnosticEntity.setxRowid(oldDiagnosticEntity.getxRowid());
            diagnosticEntity.setAdmId(oldDiagnosticEntity.getAdmId());
            diagnosticEntity.setxId(oldDiagnosticEntity.getxId());
            diagnosticService.updateById(diagnosticEntity);
        }
        return diagnosticEntity;
    }


    /**
     * 保存或者修改 处方签订逻辑，  对应表drug_main
     *
     * @param oldDrugMainEntity 原有的处方单
     * @param fromOutlineVO     接口返回的几个数据
     * @param prescriptionInfo
     * @return
     */
    private DrugMainEntity saveDrugMain(DrugMainEntity oldDrugMainEntity, FromOutlineVO fromOutlineVO, PrescriptionInfo prescriptionInfo) {
        // Builds the main record from three sources: the relation's existing main record for
        // organ, departments, signature and patient contacts; the consult data for doctor and
        // patient identity; and the HIS prescription for drug count, status and type. It is then
        // inserted or updated by HIS recipe number.
        log.info("保存医嘱信息");
        DrugMainEntity drugMainEntity = new DrugMainEntity();
        drugMainEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugMainEntity.setPresOrgan(oldDrugMainEntity.getAppCode());
        drugMainEntity.setOrganId(oldDrugMainEntity.getOrganId());
        drugMainEntity.setPresOrgan(oldDrugMainEntity.getPresOrgan());
        drugMainEntity.setPresDoctorId(fromOutlineVO.getPresDoctorId());
        drugMainEntity.setPresDoctorCode(fromOutlineVO.getPresDoctorCode());
        drugMainEntity.setStdFirstDeptName(oldDrugMainEntity.getStdFirstDeptName());
        drugMainEntity.setStdSecondDeptName(oldDrugMainEntity.getStdSecondDeptName());
        drugMainEntity.setDoctorSign(oldDrugMainEntity.getDoctorSign());
        drugMainEntity.setPresDoctorName(fromOutlineVO.getPresDoctorName());
        drugMainEntity.setPresDeptCode(fromOutlineVO.getPresDeptCode());
        drugMainEntity.setPresDoctorPhone(fromOutlineVO.getPresDoctorPhone());
        drugMainEntity.setPresDeptName(fromOutlineVO.getPresDeptName());
        drugMainEntity.setPresOrganName(oldDrugMainEntity.getPresOrganName());
        drugMainEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        // drugSpeciesNum counts non-null drugs; the caller has already dropped null and deleted
        // ones, so this equals the imported drug count.
        List<DrugInfo> drugInfoList = prescriptionInfo.getDrugList().stream().filter(drugInfo -> {
            if (drugInfo == null) {
                return false;
            }
            return true;
        }).collect(Collectors.toList());
        drugMainEntity.setDrugSpeciesNum(drugInfoList.size());
        // Initial status from expressFlag: NON_DELIVERABLE starts at TO_TAKE, DELIVERABLE at
        // UNDRUGS, and any other flag at APPROVING, the status auditOperation accepts.
        if (HisExpressTypeEnum.NON_DELIVERABLE.getValue().equals(prescriptionInfo.getExpressFlag())) {
            drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
        } else if (HisExpressTypeEnum.DELIVERABLE.getValue().equals(prescriptionInfo.getExpressFlag())) {
            drugMainEntity.setItemStatus(DrugMainStatusEnum.UNDRUGS.getValue());
        } else {
            drugMainEntity.setItemStatus(DrugMainStatusEnum.APPROVING.getValue());
        }

        drugMainEntity.setRefundStatus(BaseStatusEnum.VALID_STATUS.getValue());
        drugMainEntity.setPatientId(fromOutlineVO.getPatientId());
        drugMainEntity.setPatientUserId(oldDrugMainEntity.getPatientUserId());
        drugMainEntity.setPatientName(fromOutlineVO.getPatientName());
        drugMainEntity.setPatientNoType(oldDrugMainEntity.getPatientNoType());
        drugMainEntity.setPatientNo(fromOutlineVO.getPatientNo());
        // patientGender must be numeric text, or Integer.parseInt throws.
        drugMainEntity.setPatientGender(Integer.parseInt(fromOutlineVO.getPatientGender()));
        drugMainEntity.setPatientPhone(oldDrugMainEntity.getPatientPhone());
        drugMainEntity.setPatientCredNo(oldDrugMainEntity.getPatientCredNo());
        // The type comes from the first drug only: drugFlag 0 gives CTM, 2 gives CM, and any other
        // value is stored as the type directly.
        DrugInfo drugInfo = prescriptionInfo.getDrugList().get(0);
        if (drugInfo.getDrugFlag().intValue() == 0) {
            drugMainEntity.setPresType(DrugTypeEnum.CTM.getValue());
        }else if (drugInfo.getDrugFlag().intValue() == 2){
            // 中药颗粒
            drugMainEntity.setPresType(DrugTypeEnum.CM.getValue());
        }else {
            drugMainEntity.setPresType(drugInfo.getDrugFlag());
        }
        drugMainEntity.setServCode(StringUtils.isEmpty(fromOutlineVO.getServCode()) ? "" : fromOutlineVO.getServCode());
        drugMainEntity.setServCodeName(StringUtils.isEmpty(fromOutlineVO.getServCodeName()) ? "" : fromOutlineVO.getServCodeName());
        drugMainEntity.setPatientPhone(oldDrugMainEntity.getPatientPhone());
        drugMainEntity.setPatientCredNo(oldDrugMainEntity.getPatientCredNo());
        drugMainEntity.setPatientNoType(oldDrugMainEntity.getPatientNoType());
        drugMainEntity.setPatientAge(oldDrugMainEntity.getPatientAge());
        drugMainEntity.setExpressFlag(prescriptionInfo.getExpressFlag());
        // Marks the record as HIS-sourced; the hospital name initials are then computed in
        // uppercase from presOrganName.
        drugMainEntity.setPrescriptionSource(PrescriptionSourceEnum.HIS.getValue());
        //汉字转拼音首字母大写
        drugMainEntity.setHospitalNameFirstLetter(HanyuPinyinUtil.getFirstLetters(
                drugMainEntity.getPresOrganName(), HanyuPinyinCaseType.UPPERCASE));
        //通过his处方号查处方
        DrugMainEntity oldHisDrugMainEntity = mosDrugMainMapper.getByHisRecipeNo(prescriptionInfo.getAccPresNo());
        //不存在则新增处方，否则更新
        if (Objects.isNull(oldHisDrugMainEntity)) {

            // A new record gets a fresh id, a transaction UUID and a failure time three days from
            // now, and this.insert re-reads it by id.
            drugMainEntity.setxId(GenSeqUtils.getUniqueNo());
            drugMainEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            drugMainEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugMainEntity.setTransactionId(UUIDUtils.getUUID());
            drugMainEntity.setFailureTime(DateTimeUtil.addDay(new Date(), 3));
            drugMainEntity = this.insert(drugMainEntity);
        } else {
            // An update keeps the record's identity, transaction id and original failureTime, so a
            // re-import does not extend the expiry.
            drugMainEntity.setxRowid(oldHisDrugMainEntity.getxRowid());
            drugMainEntity.setxId(oldHisDrugMainEntity.getxId());
            drugMainEntity.setxCreateTime(oldHisDrugMainEntity.getxCreateTime());
            drugMainEntity.setTransactionId(oldHisDrugMainEntity.getTransactionId());
            drugMainEntity.setFailureTime(oldHisDrugMainEntity.getFailureTime());
            //原处方待审核则保持待审核
            if (oldHisDrugMainEntity.getItemStatus().equals(DrugMainStatusEnum.APPROVING.getValue())) {
                // A record still APPROVING stays APPROVING whatever expressFlag now says, keeping
                // it in the audit queue.
                drugMainEntity.setItemStatus(DrugMainStatusEnum.APPROVING.getValue());
            }
            // A record the pharmacist returned gets its fetch code set to an empty string and
            // orderType set to null, and takes the status derived from expressFlag.
            if (oldHisDrugMainEntity.getItemStatus().equals(DrugMainStatusEnum.PHARMACIST_BACK.getValue())) {
                drugMainEntity.setFetchMedicalCode("");
                drugMainEntity.setOrderType(null);
            }

            mosDrugMainMapper.update(drugMainEntity);
        }
        // Returns the in-memory entity after an update and the re-read row after an insert; both
        // carry the xId that the later import steps key on.
        return drugMainEntity;
    }
}
