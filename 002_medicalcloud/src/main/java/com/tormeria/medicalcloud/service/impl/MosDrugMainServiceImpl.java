/*
 * Runs the lifecycle of a drug prescription record (DrugMainEntity, keyed by xId): pharmacist and
 * delivery list queries, pharmacist audit, dispensing, courier route callbacks, import of
 * prescriptions pushed from the HIS, and HIS audit results. Most write paths follow the same
 * order: load the main record, check its itemStatus, write a new status, then upsert the companion
 * rows (extend audit record, remark log, prescription, diagnosis, drug details). After that they
 * notify patients and doctors by IM, WeChat template, SMS or app push, often on a new thread or
 * the injected pool. Delayed RabbitMQ messages are scheduled 72 hours ahead for later processing
 * of the same record. The bean injects its own proxy as mosDrugMainService, and the HIS audit path
 * and downstream push go through it.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.doctoruser.api.pojo.vo.basedata.organization.QueryOrganDetailVO;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.his.pojo.vo.base.FrontResponse;
import com.tormeria.medicalcloud.common.constants.BusinessConstant;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.common.enums.AppCodeEnum;
import com.tormeria.medicalcloud.common.enums.AuditStatusEnum;
import com.tormeria.medicalcloud.common.enums.BaseStatusEnum;
import com.tormeria.medicalcloud.common.enums.BusinessCodeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.EleOrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.HisExpressTypeEnum;
import com.tormeria.medicalcloud.common.enums.HytHisRecipeStatusEnum;
import com.tormeria.medicalcloud.common.enums.LogisticsStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.PayTypeEnum;
import com.tormeria.medicalcloud.common.enums.PrescriptionSourceEnum;
import com.tormeria.medicalcloud.common.enums.PushCodeInfoEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.common.enums.UserEnum;
import com.tormeria.medicalcloud.common.enums.UserTypeEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.exception.AsynException;
import com.tormeria.medicalcloud.manage.AsynManage;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.DrugMainManage;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.manage.MainManage;
import com.tormeria.medicalcloud.manage.OrderPayManage;
import com.tormeria.medicalcloud.manage.PatientInfoRemoteManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.manage.PushSdyDiagnosisHisManage;
import com.tormeria.medicalcloud.manage.PushSdyMedicalRcordHisManage;
import com.tormeria.medicalcloud.manage.PushSdyPrescriptionHisManage;
import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.mapper.HisLogMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsRouteMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosDrugRemarkMapper;
import com.tormeria.medicalcloud.mapper.MosDrugstoreMapper;
import com.tormeria.medicalcloud.mapper.StoreDoctorRelMapper;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.dto.ComplateOrBackDtoReq;
import com.tormeria.medicalcloud.pojo.dto.DrugMainItemStatusDTO;
import com.tormeria.medicalcloud.pojo.dto.HytRecipeDataDTO;
import com.tormeria.medicalcloud.pojo.dto.OprationDrugMainDto;
import com.tormeria.medicalcloud.pojo.dto.QueryDrugMainListReq;
import com.tormeria.medicalcloud.pojo.dto.QueryPharmacistMainDto;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugExtendEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPriceEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUnitEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.HisLogEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderRegEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsRouteEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.entity.MosSynchPresRecordEntity;
import com.tormeria.medicalcloud.pojo.im.MessageData;
import com.tormeria.medicalcloud.pojo.vo.DocWorkInfoDto;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainVO;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoRespVO;
import com.tormeria.medicalcloud.pojo.vo.PharmaceutistResVO;
import com.tormeria.medicalcloud.pojo.vo.PresDetailVO;
import com.tormeria.medicalcloud.pojo.vo.drugstore.detail.StoreDoctorResData;
import com.tormeria.medicalcloud.pojo.vo.his.HuaHongResultVo;
import com.tormeria.medicalcloud.pojo.vo.his.LogisticsRecipeReqVO;
import com.tormeria.medicalcloud.pojo.vo.icd.CountDiagnosticVo;
import com.tormeria.medicalcloud.pojo.vo.logistics.WaybillRouteVo;
import com.tormeria.medicalcloud.pojo.vo.main.PresDetailDataDTO;
import com.tormeria.medicalcloud.pojo.vo.pres.PatientSignFinished;
import com.tormeria.medicalcloud.pojo.vo.push.DiagnosticEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugDetailEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugExtendEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugMainEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugPrescriptionEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugRemarkEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.MosOutpatientMainRelEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.DelPrescriptionReq;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.DelPrescriptionRes;
import com.tormeria.medicalcloud.pojo.vo.third.DiagInfo;
import com.tormeria.medicalcloud.pojo.vo.third.DrugInfo;
import com.tormeria.medicalcloud.pojo.vo.third.MesDrugDetail;
import com.tormeria.medicalcloud.pojo.vo.third.MesPatient;
import com.tormeria.medicalcloud.pojo.vo.third.PrescriptionInfo;
import com.tormeria.medicalcloud.pojo.vo.third.SynchPresReq;
import com.tormeria.medicalcloud.pojo.vo.third.ZryhYunTaiRequest;
import com.tormeria.medicalcloud.pojo.vo.third.ZryhYunTaiResponseVo;
import com.tormeria.medicalcloud.pojo.vo.webservice.AuditPrescriptionVo;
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
import com.tormeria.medicalcloud.service.OrderAllocator;
import com.tormeria.medicalcloud.service.PrescriptionPdfService;
import com.tormeria.medicalcloud.service.medicare.PrescriptionService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.HanyuPinyinUtil;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.medicalcloud.utils.RabbitMqUtils;
import com.tormeria.medicalcloud.utils.RandomUtils;
import com.tormeria.medicalcloud.utils.RedisUtil;
import com.tormeria.medicalcloud.utils.StringUtil;
import com.tormeria.medicalcloud.utils.excel.ExpressInfo;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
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

import javax.annotation.Resource;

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
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.util.ObjectUtils;

/**
 * Spring singleton service. It keeps no per-request data in fields, so repeated-audit protection
 * relies on Redis plus the synchronized helpers below.
 */
@Service
public class MosDrugMainServiceImpl implements MosDrugMainService {

    private static final Logger log = LoggerFactory.getLogger(MosDrugMainServiceImpl.class);

    /**
     * A seconds count (72 × 60 × 60 = 259200), passed as the delay to the RabbitMqUtils
     * delayed-message senders whenever a record needs follow-up after three days.
     */
    public static final int SEVENTY_TWO_HOURS = 72 * 60 * 60;

    public static final int FORTY_EIGHT_HOURS = 48 * 60 * 60;

    /**
     * Display codes written to QueryPharmacistMainDto.auditStatus by queryPharmacistMainList: 1
     * awaiting audit, 2 judged reasonable, 3 judged unreasonable.
     */
    public static final int WAIT_AUDIT = 1;

    public static final int RATIONALE = 2;

    public static final int NO_RATIONALE = 3;

    /**
     * Values of DrugMainEntity.patientNoType used by auditPrescription. Type 1 is excluded from
     * direct delivery and sent down the payment path. Type 2 is the only type that gets the
     * fetch-code SMS for nearby delivery.
     */
    private static final Integer CARD_TYPE_SELF_EXPENSE = 1;

    private static final Integer CARD_TYPE_PUSH_EXPENSE = 2;

    /**
     * Holds 10000 (1000 × 10). auditPrescription compares it with Double.valueOf of the logistics
     * order's destDeliveryDistance: at or below it the prescription may go straight to delivery,
     * above it the patient must pay first.
     */
    public static final int ONE_THOUSAND_METERS = 1000 * 10;

    /**
     * Expected value of both authStatus and status on a doctor work-info entry before that service
     * grants a prescription type in queryPharmacistMainList.
     */
    public static final int ONE = 1;

    public static final String ZERO_STR = "0";

    /**
     * Keys of the WeChat template payload. Each template field maps to a small map whose single
     * "value" entry holds the text, e.g. doctorName -> {value: doctor name}.
     */
    private static final String VALUE = "value";

    private static final String DOCTOR_NAME = "doctorName";

    private static final String ISSUE = "issue";

    private static final String INFO = "info";

    /**
     * Two electronic fee types treated alike. auditOperation checks ELE_JSGY_FLAF with contains()
     * to skip the patient SMS for either of them.
     */
    public static final String[] ELE_JSGY_ARRY = {EleOrderTypeEnum.ELE_H5_JS.getValue(),
            EleOrderTypeEnum.ELE_XCX_JS.getValue()};
    public static final List<String> ELE_JSGY_FLAF = new ArrayList<String>(Arrays.asList(ELE_JSGY_ARRY));

    @Autowired
    private MainManage mainManage;
    @Autowired
    private PrescriptionService medicarePrescriptionService;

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
    private MosDrugPrescriptionMapper drugPrescriptionMapper;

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
    private MosDrugstoreMapper mosDrugstoreMapper;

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
     * Spring task pool shared by the post-commit medical-insurance upload, HIS-import
     * notifications and HIS audit notifications, so their failures never reach the calling
     * request.
     */
    @Autowired
    ThreadPoolTaskExecutor threadPoolTaskExecutor;

    @Autowired
    private DrugMainManage drugMainManage;

    @Autowired
    private MosDrugPrescriptionService mosDrugPrescriptionService;

    @Autowired
    private HisManage hisManage;

    /**
     * Self-reference through the Spring proxy. sendToPresInfo and auditPrescription call
     * queryById, update, saveDrugExtend and addRemark on it, so those calls pass through whatever
     * proxy behaviour the interface bean carries instead of plain this-calls.
     */
    @Autowired
    private MosDrugMainService mosDrugMainService;

    @Autowired
    private DrugItemMapper drugItemMapper;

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
    private MosDrugRemarkMapper mosDrugRemarkMapper;

    @Autowired
    private RedisUtil redisUtil;

    /**
     * Used only in auditOperation when an SDFYY prescription with an order type passes audit.
     */
    @Resource
    OrderAllocator orderAllocator;

    @Autowired
    private PushSdyDiagnosisHisManage pushSdyHisManage;
    @Autowired
    private PushSdyPrescriptionHisManage pushSdyPrescriptionHisManage;
    @Autowired
    private PushSdyMedicalRcordHisManage pushSdyMedicalRcordHisManage;

    /**
     * Returns the mapper result as is, so callers must handle a null for an unknown id.
     */
    @Override
    public DrugMainEntity queryById(String xId) {
        return this.mosDrugMainMapper.queryById(xId);
    }

    @Override
    public DrugMainEntity insert(DrugMainEntity mosDrugMain) {
        // Re-reads after insert so the caller gets the row as stored, including any column the
        // database fills, rather than the object passed in.
        this.mosDrugMainMapper.insert(mosDrugMain);
        return this.queryById(mosDrugMain.getxId());
    }

    @Override
    public DrugMainEntity update(DrugMainEntity mosDrugMain) {
        // Re-reads after the update for the same reason as insert. Callers that keep using their
        // own entity object do not see those database-side values.
        mosDrugMainMapper.update(mosDrugMain);
        return this.queryById(mosDrugMain.getxId());
    }

    /**
     * Pages prescriptions for the pharmacist list. It first decides which prescription type codes
     * the requesting doctor may see, then runs one paged query, then batch-loads details, remarks
     * and audit records for the page and sets display fields on each row.
     */
    @Override
    public BaseResponse<PageResult<QueryPharmacistMainDto>> queryPharmacistMainList(QueryDrugMainListReq queryDrugMainListReq) {
        // Requests without an appCode fall back to the organ code, and a blank organId falls back
        // to the fixed "130134" before the doctor work-info lookup.
        if (StringUtils.isBlank(queryDrugMainListReq.getAppCode())) {
            queryDrugMainListReq.setAppCode(queryDrugMainListReq.getOrganCode());
        }
        if (StringUtil.isBlank(queryDrugMainListReq.getOrganId())){
            queryDrugMainListReq.setOrganId("130134");
        }
        // type collects prescription type codes from the doctor's work-info entries. It stays
        // empty, meaning no type filter, when doctorId or organId is missing.
        StringBuilder type = new StringBuilder();
        if(StringUtils.isNotEmpty(queryDrugMainListReq.getDoctorId()) && StringUtils.isNotEmpty(queryDrugMainListReq.getOrganId())){
            List<DocWorkInfoDto> infoDtos = doctorRetmoteManage.getDocWorkInfoService(queryDrugMainListReq.getAppCode(), queryDrugMainListReq.getOrganId(), queryDrugMainListReq.getDoctorId());
            if(!CollectionUtils.isEmpty(infoDtos)){
                for (DocWorkInfoDto infoDto : infoDtos){
                    // Scanning entries in order, an active "cfglzy" entry appends "3," and stops
                    // the scan, and an active "cfgl" entry appends "4,". Example: [cfgl active,
                    // cfglzy active] gives "4,3,"; [cfglzy active, cfgl active] gives only "3,".
                    if("cfglzy".equalsIgnoreCase(infoDto.getServiceCode()) &&
                            Integer.valueOf(ONE).equals(infoDto.getAuthStatus()) &&
                            Integer.valueOf(ONE).equals(infoDto.getStatus())){
                        type.append("3,");
                        break;
                    }
                    if("cfgl".equalsIgnoreCase(infoDto.getServiceCode()) &&
                            Integer.valueOf(ONE).equals(infoDto.getAuthStatus()) &&
                            Integer.valueOf(ONE).equals(infoDto.getStatus())){
                        type.append("4,");
                    }
                }
            }
            // Removes the trailing comma ("4,3," becomes "4,3"). When the doctor has no qualifying
            // entry the filter becomes "-1" instead of empty, so an empty result cannot be read as
            // "no filter".
            type = new StringBuilder(StringUtils.isEmpty(type.toString()) ? "-1" : type.substring(0, type.length() - 1));
        }
        // With appSearch set, the ids of prescriptions that contain a drug whose name matches are
        // joined with commas and passed as an extra filter. No match gives "".
        String drugMainParamIds = "";
        if(StringUtils.isNotBlank(queryDrugMainListReq.getAppSearch())){
            List<String> drugMainIdParamList = detailService.getMainIdByLikeDrugNameAndAppCode(queryDrugMainListReq.getAppSearch(),queryDrugMainListReq.getAppCode());
            drugMainParamIds = String.join(",",drugMainIdParamList);
        }
        // PageHelper applies to the next mapper query on this thread only, so startPage must stay
        // directly before queryPharmacistMainList. The returned Page carries total and page count.
        PageHelper.startPage(queryDrugMainListReq.getPageIndex(), queryDrugMainListReq.getPageSize());
        Page<QueryPharmacistMainDto> queryPharmacistMainDtoPage = this.mosDrugMainMapper.queryPharmacistMainList(queryDrugMainListReq.getAppCode(),queryDrugMainListReq.getTypeTime(),queryDrugMainListReq.getStartTime(),queryDrugMainListReq.getEndTime(),
                queryDrugMainListReq.getStatus(),type.toString(),queryDrugMainListReq.getSearch(),queryDrugMainListReq.getAppSearch(),drugMainParamIds, queryDrugMainListReq.getOrderType(),queryDrugMainListReq.getIsYbCirculation());

        List<QueryPharmacistMainDto> queryPharmacistMainDtoList = queryPharmacistMainDtoPage.getResult();
        PageResult<QueryPharmacistMainDto> pageResult = new PageResult<>();
        // An empty page returns a PageResult with no content and no totals set.
        if(CollectionUtils.isEmpty(queryPharmacistMainDtoList)){
            return BaseResponse.success(pageResult);
        }
        // Ids are trimmed and joined into one comma list so details, newest remarks and audit
        // records for the whole page load in three queries instead of one per row.
        List<String> drugMainIdList = queryPharmacistMainDtoList.stream().map(queryPharmacistMainDto -> queryPharmacistMainDto.getXId().trim()).collect(Collectors.toList());
        String drugMainIds = String.join(",",drugMainIdList);
        List<DrugDetailEntity> drugDetailEntityList = detailService.getByMainIds(drugMainIds);
        Map<String, List<DrugDetailEntity>> drugDetailEntityListMap = drugDetailEntityList.stream().collect(Collectors.groupingBy(drugDetailEntity -> drugDetailEntity.getMainId()));
        List<DrugRemarkEntity> drugRemarkEntityList = this.drugRemarkService.getBatchNewestRemarkEntityByMainIds(drugMainIds);
        Map<String, List<DrugRemarkEntity>> drugRemarkEntityListMap = drugRemarkEntityList.stream().collect(Collectors.groupingBy(DrugRemarkEntity::getMainId));
        List<DrugExtendEntity> drugExtendEntityList = this.drugExtendService.getListByMainIds(drugMainIds);
        // toMap throws IllegalStateException if two audit records share a mainId. A prescription
        // without an audit record is simply absent from the map.
        Map<String, DrugExtendEntity> drugExtendEntityListMap = drugExtendEntityList.stream().collect(Collectors.toMap(DrugExtendEntity::getMainId, drugExtendEntity1 -> drugExtendEntity1));
        for (QueryPharmacistMainDto mainDto : queryPharmacistMainDtoList){
            // 0508版本下，西药和中成药处方统一显示为西药中成药
             if (!specialNodeConfig.getZryh().equals(queryDrugMainListReq.getAppCode())) {
                 // Rows with WM or CTM type are relabelled WCTM only when the request version is
                 // exactly "0508" and the app is not the zryh app. The inner if has no braces and
                 // belongs to the type check.
                 if(DrugTypeEnum.WM.getValue().equals(mainDto.getPresType()) || DrugTypeEnum.CTM.getValue().equals(mainDto.getPresType()))
                    if(StringUtils.isNotEmpty(queryDrugMainListReq.getVersion()) &&  "0508".equals(queryDrugMainListReq.getVersion())) {
                            mainDto.setPresType(DrugTypeEnum.WCTM.getValue().toString());
                    }
            }
            List<DrugRemarkEntity> drugRemarkEntities = drugRemarkEntityListMap.get(mainDto.getXId());
            if(CollectionUtils.isNotEmpty(drugRemarkEntities)){
                // The last element of the grouped remark list is taken as the latest remark. Its
                // remarkUser is shown as the row's last operator.
                DrugRemarkEntity drugRemarkEntity= drugRemarkEntities.get(drugRemarkEntities.size()-1);
                mainDto.setRemarkUser(drugRemarkEntity.getRemarkUser());
            }
            // Builds the drug summary: no details gives "", one detail gives "含X共1种药品", and three
            // details with the first named X give "含X...等共3种药品".
            List<DrugDetailEntity> tempDrugDetailEntityList = drugDetailEntityListMap.get(mainDto.getXId());
            if(CollectionUtils.isEmpty(tempDrugDetailEntityList)){
                mainDto.setDrugNameDes("");
            } else if (tempDrugDetailEntityList.size() == 1) {
                mainDto.setDrugNameDes("含" + tempDrugDetailEntityList.get(0).getDrugName() + "共" + tempDrugDetailEntityList.size() + "种药品");
            } else {
                mainDto.setDrugNameDes("含" + tempDrugDetailEntityList.get(0).getDrugName() + "...等共" + tempDrugDetailEntityList.size() + "种药品");
            }
            DrugExtendEntity drugExtendEntity = drugExtendEntityListMap.get(mainDto.getXId());
            // For the hyt app, any row with a HIS recipe number shows as reasonable (2). Otherwise
            // APPROVING shows as awaiting audit (1), a PASS audit record shows as reasonable (2),
            // and everything else, including a missing audit record, shows as unreasonable (3).
            if (specialNodeConfig.getHyt().equals(queryDrugMainListReq.getAppCode())
                    && StringUtils.isNotBlank(mainDto.getHisRecipeNo())) {
                mainDto.setItemStatusDesc("合理");
                mainDto.setAuditStatus(RATIONALE);
            } else {
                if (DrugMainStatusEnum.APPROVING.getValue().equals(mainDto.getItemStatus())) {
                    mainDto.setItemStatusDesc("待审核");
                    mainDto.setAuditStatus(WAIT_AUDIT);
                } else {
                    if (drugExtendEntity != null && AuditStatusEnum.PASS_STATUS.getValue().equals(drugExtendEntity.getAuditStatus())) {
                        mainDto.setItemStatusDesc("合理");
                        mainDto.setAuditStatus(RATIONALE);
                    } else {
                        mainDto.setItemStatusDesc("不合理");
                        mainDto.setAuditStatus(NO_RATIONALE);
                    }
                }
            }
            // presType must be a numeric string, since Integer.valueOf throws on anything else.
            // After the 0508 relabelling the description shown is the WCTM one.
            mainDto.setPresTypeMsg(DrugTypeEnum.getDesc(Integer.valueOf(mainDto.getPresType())));
        }
        pageResult.setContent(queryPharmacistMainDtoList);
        // The long total is converted to int through its string form, so the page total must fit
        // in an int.
        pageResult.setTotal(Integer.parseInt( String.valueOf(queryPharmacistMainDtoPage.getTotal())));
        pageResult.setTotalPages(queryPharmacistMainDtoPage.getPages());
        return BaseResponse.success(pageResult);
    }

    /**
     * Delivery-side list. It pages mains filtered by status set, date range and search text, and
     * for the hyt app it also brings each row's status up to date from the HIS before returning.
     */
    @Override
    public BaseResponse<PageResult<QueryPharmacistMainDto>> liveryList(Integer patientNoType, String organCode, Integer type, String startTime, String endTime,
                                                                                     Integer pageIndex, Integer pageSize, Integer status, String search,
                                                                                     Integer userType, String appCode, String doctorId) {
        Map<String, String> map = null;
        // appCode falls back to organCode. Date-only bounds are widened to whole days, so a
        // yyyy-MM-dd start becomes yyyy-MM-dd 00:00:00 and an end becomes yyyy-MM-dd 23:59:59.
        if(StringUtils.isEmpty(appCode)){
            appCode = organCode;
        }
        List<Integer> listStatus = new ArrayList<>();
        if (StringUtil.isNotEmpty(startTime)) {
            startTime = startTime + " 00:00:00";
        }
        if (StringUtil.isNotEmpty(endTime)) {
            endTime = endTime + " 23:59:59";
        }
       // Always empty here, so this query applies no store restriction.
       List<String> storeIdList = new ArrayList<>();

        // userType 1 limits the list to the eleven statuses from getDrugMainStatus, and any other
        // value allows every DrugMainStatusEnum value. userType is unboxed, so it must not be
        // null.
        if (1==userType) {
            getDrugMainStatus(listStatus);
        } else {
            for (DrugMainStatusEnum drugMainStatusEnum : DrugMainStatusEnum.values()){
                listStatus.add(drugMainStatusEnum.getValue());
            }
        }
        // 分页
        PageHelper.startPage(pageIndex, pageSize);
        // Must be the first query after startPage so the paging and the PageInfo totals below
        // apply to it.
        List<QueryPharmacistMainDto> mainDtoList = this.mosDrugMainMapper.getCommonDrugMainList(patientNoType,appCode, listStatus,
                status, search, type, startTime, endTime,storeIdList);
        // Only for the hyt app: the HIS recipe numbers on this page are sent in one call, and the
        // returned map goes from recipe number to HIS status. For other apps map stays null and
        // the loop below changes nothing.
        if(CollectionUtils.isNotEmpty(mainDtoList) && specialNodeConfig.getHyt().equals(appCode)) {
            List<String> recipeNoList = mainDtoList.stream().map(v -> v.getHisRecipeNo()).collect(Collectors.toList());
            if(CollectionUtils.isNotEmpty(recipeNoList)) {
                map= hisManage.getHisRecipeStatus(recipeNoList);
            }
        }
        // For each row with a HIS status, the database is updated immediately and the DTO is
        // changed too, so the same response already shows the new status.
        for (QueryPharmacistMainDto dto : mainDtoList) {
            if (map != null) {
                DrugMainEntity drugMainEntity = null;
                DrugOrderEntity drugOrderEntity = null;
                // A HIS refund moves the main to DEPLOY_BACK and, when an order exists, sets that
                // order to HIS_REFUNDED.
                if (HytHisRecipeStatusEnum.REFUND.getValue().equals(map.get(dto.getHisRecipeNo()))) {
                    drugMainEntity = new DrugMainEntity();
                    drugOrderEntity = this.mosDrugOrderMapper.queryByMainId(dto.getXId());
                    drugMainEntity.setxId(dto.getXId());
                    dto.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                    if (drugOrderEntity != null){
                        drugOrderEntity.setxId(drugOrderEntity.getxId());
                        drugOrderEntity.setStatus(OrderStatusEnum.HIS_REFUNDED.getValue());
                    }
                }
                // A HIS payment finishes the main only for rows whose main order type is
                // DRUG_ORDER; other order types keep their status.
                if (HytHisRecipeStatusEnum.PAY.getValue().equals(map.get(dto.getHisRecipeNo())) && OrderTypeEnum.DRUG_ORDER.getValue().toString().equals(dto.getMainOrderType())) {
                    drugMainEntity = new DrugMainEntity();
                    drugMainEntity.setxId(dto.getXId());
                    dto.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                }
                // Entities are created only when one of the two HIS statuses matched, so rows with
                // other HIS statuses cause no writes.
                if (drugMainEntity != null){
                    this.mosDrugMainMapper.update(drugMainEntity);
                }
                if (drugOrderEntity != null){
                    this.mosDrugOrderMapper.update(drugOrderEntity);
                }
            }
        }
        // PageInfo reads the totals from the Page object PageHelper returned. Replacing
        // mainDtoList with a plain list would lose them.
        PageInfo<QueryPharmacistMainDto> pageInfo = new PageInfo<>(mainDtoList);
        PageResult<QueryPharmacistMainDto> pageResult = new PageResult<>(pageIndex, pageSize);
        pageResult.setTotal(Integer.parseInt( String.valueOf(pageInfo.getTotal())));
        pageResult.setTotalPages(pageInfo.getPages());
        pageResult.setContent(mainDtoList);
        return BaseResponse.success(pageResult);
    }

    /**
     * Appends, without clearing, the eleven statuses from DEPLOYING through OFFLINE_CONFIRM to the
     * caller's list. Both the delivery list and the express export use this as their status
     * filter.
     */
    private void getDrugMainStatus(List<Integer> listStatus) {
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

    /**
     * Builds express export rows for every matching main, with no paging. Each row queries the
     * main, prescription, diagnosis, audit record, details, paid order, logistics order and pickup
     * remark one by one, so cost grows with the row count.
     */
    @Override
    public List<ExpressInfo> exportExressInfo(String appCode,Integer type, String startTime,
                                                        String endTime, Integer status, String search,String doctorId,Integer userType) {
        List<String> storeIdList = new ArrayList<>();
        // For the ncefy app the export is limited to the stores linked to the doctor. A doctor
        // with no linked store gets the single entry "0", so the store filter is never empty for
        // that app.
        if(specialNodeConfig.getNcefy().equalsIgnoreCase(appCode)){
            List<StoreDoctorResData> storeDoctorResDataList = this.storeDoctorRelMapper.queryByDoctorId(doctorId);
            if(CollectionUtils.isNotEmpty(storeDoctorResDataList)){
                storeIdList = storeDoctorResDataList.stream().map(StoreDoctorResData::getStoreId).collect(Collectors.toList());
            }else {
                storeIdList.add("0");
            }
        }
        List<Integer> listStatus = new ArrayList<>();
        getDrugMainStatus( listStatus);
        List<QueryPharmacistMainDto> list = this.mosDrugMainMapper.getCommonDrugMainList(null,appCode, listStatus,
                status, search, type, startTime, endTime,storeIdList);
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        List<ExpressInfo> infoList = new ArrayList<>();
        Integer i = 1;
        for (QueryPharmacistMainDto mainDto : list) {
            // Each listed main must have a stored main record and a prescription record, because
            // both are dereferenced without null checks. Audit record, order, logistics order and
            // remark may be missing and give blank cells.
            DrugMainEntity drugMainEntity = this.queryById(mainDto.getXId());
            DrugPrescriptionEntity prescriptionEntity = this.prescriptionService.queryByMainId(mainDto.getXId());
            DiagnosticEntity diagnosticEntity = this.diagnosticService.getById(prescriptionEntity.getAdmId());
            DrugExtendEntity extendEntity = this.drugExtendService.getByMainId(mainDto.getXId());
            List<DrugDetailEntity> detailEntityList = this.detailService.listByMainId(mainDto.getXId());
            DrugOrderEntity orderEntity = this.mosDrugOrderService.queryByMainIdAndOrderStatus(mainDto.getXId(), OrderStatusEnum.PAID.getValue());
            MosDrugLogisticsOrderEntity  mosDrugLogisticsOrderEntity= this.mosDrugLogisticsOrderMapper.selectByMainId(drugMainEntity.getxId());
            DrugRemarkEntity drugRemarkEntity = this.drugRemarkService.queryByMainIdAndRamarkType(mainDto.getXId(), RemarkTypeEnum.TAKE_MEDICAL.getValue());
            ExpressInfo expressInfo = new ExpressInfo();
            expressInfo.setId(String.valueOf(i++));
            expressInfo.setOrderId(mainDto.getXId());
            expressInfo.setMainTime(DateTimeUtil.formatTime(drugMainEntity.getxCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            if (CollectionUtils.isNotEmpty(detailEntityList)) {
                // Sums the detail amounts into one total, e.g. 2 and 1.5 give "3.5". Every detail
                // amount must be non-null. With no details the drug count cell stays unset.
                BigDecimal drugCount = BigDecimal.ZERO;
                for (DrugDetailEntity detailEntity : detailEntityList) {
                    drugCount = detailEntity.getAmount().add(drugCount);
                }
                expressInfo.setDrugCount(drugCount == null ? "0" : String.valueOf(drugCount.doubleValue()));
            }
            expressInfo.setPatientName(drugMainEntity.getPatientName());
            // Drug names are joined with commas in detail order. detailEntityList must be non-null
            // even when empty.
            expressInfo.setDrugNames(detailEntityList.stream().map(DrugDetailEntity::getDrugName).collect(Collectors.joining(",")));
            expressInfo.setDiagnosis(diagnosticEntity == null ? "" : diagnosticEntity.getDiagnostic());
            expressInfo.setPatientNo(drugMainEntity.getPatientNo());
            // A missing logistics order leaves the recipient phone, name, address, courier name,
            // courier time and waybill number blank.
            expressInfo.setRecipientPhone(mosDrugLogisticsOrderEntity == null ? "" : mosDrugLogisticsOrderEntity.getDestPhone());
            expressInfo.setRecipientUser(mosDrugLogisticsOrderEntity == null ? "" : mosDrugLogisticsOrderEntity.getDestName());
            expressInfo.setRecipientAddress(mosDrugLogisticsOrderEntity == null ? "" : mosDrugLogisticsOrderEntity.getDestAddress());
            expressInfo.setOrderDoctorName(drugMainEntity.getPresDoctorName());
            expressInfo.setOrderDoctorNo(drugMainEntity.getPresDoctorId());
            expressInfo.setPresCount("1");
            expressInfo.setDrugPrice(Objects.isNull(prescriptionEntity.getPrice()) ? "" :prescriptionEntity.getPrice().toString());
            // Any pay method other than the WeChat value is labelled 支付宝. When an order exists its
            // payMethod must be non-null.
            expressInfo.setPayMethod(orderEntity == null ? "" : orderEntity.getPayMethod().equals(PayTypeEnum.WECHAT_PAY.getValue()) ? "微信" : "支付宝");
            expressInfo.setDealSeq(orderEntity == null ? "" : orderEntity.getDealSeq());
            // otherPrice starts as the logistics pay amount. It is then replaced by the service
            // fee of the first detail's store when that detail has a store id, or by "0.0" when
            // the store or its fee is missing.
            expressInfo.setOtherPrice(mosDrugLogisticsOrderEntity == null ? "" : mosDrugLogisticsOrderEntity.getPayAmount() == null ? "" : mosDrugLogisticsOrderEntity.getPayAmount().toString());
            if(org.apache.commons.collections.CollectionUtils.isNotEmpty(detailEntityList)){
                if(StringUtils.isNotEmpty(detailEntityList.get(0).getStoreId())){
                    System.out.println(detailEntityList.get(0).getStoreId());
                    DrugstoreEntity  drugstoreEntity = this.mosDrugstoreMapper.queryById(detailEntityList.get(0).getStoreId());
                    if(drugstoreEntity != null && drugstoreEntity.getServiceFee() != null)
                        expressInfo.setOtherPrice(drugstoreEntity.getServiceFee().toString());
                    else{
                        expressInfo.setOtherPrice("0.0");
                    }
                }
            }
            expressInfo.setPayMethod(orderEntity == null ? "" : orderEntity.getPayMethod().equals(PayTypeEnum.WECHAT_PAY.getValue()) ? "微信" : "支付宝");
            expressInfo.setOrderSeq(orderEntity == null ? "" : orderEntity.getOrderSeq());
            expressInfo.setAuditUser(extendEntity == null ? "" : extendEntity.getVerifier());
            expressInfo.setAuditUserNo(extendEntity == null ? "" : extendEntity.getVerifierCode());
            // The audit result cell shows 不通过 for DEPLOY_BACK or PHARMACIST_BACK and 通过 for every
            // other status, including statuses before audit.
            String result = drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.DEPLOY_BACK.getValue()) || DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(drugMainEntity.getItemStatus()) ? "不通过" : "通过";
            expressInfo.setAuditResult(result);
            expressInfo.setProvisUser(extendEntity == null ? "" : extendEntity.getDeployer());
            expressInfo.setProvisTime(extendEntity == null ? "" : DateTimeUtil.formatTime(extendEntity.getDeployTime()));
            expressInfo.setExpressUser(mosDrugLogisticsOrderEntity == null ? "" : mosDrugLogisticsOrderEntity.getSrcName());
            expressInfo.setExpressTime(mosDrugLogisticsOrderEntity == null ? "" : DateTimeUtil.formatTime(mosDrugLogisticsOrderEntity.getCreateTime()));
            expressInfo.setExpressNo2(mosDrugLogisticsOrderEntity == null ? "" : mosDrugLogisticsOrderEntity.getMainNo());
            expressInfo.setTakeTime(drugRemarkEntity == null ? "" : DateTimeUtil.formatTime(drugRemarkEntity.getxCreateTime()));
            infoList.add(expressInfo);
        }
        return infoList;

    }

    @Override
    public List<DrugMainEntity> getByAppCodeAndItemStatus(String appCode, String ItemStatus) {
        return mosDrugMainMapper.getByAppCodeAndItemStatus(appCode, ItemStatus);
    }

    /**
     * Check-and-set guard against a second audit of the same prescription. synchronized serialises
     * callers within this instance, and the Redis key with expiry 31L covers other instances. The
     * key is never removed here, so a repeat within the expiry is refused even after the first
     * audit ends.
     */
    private synchronized  boolean isRepeatPrescribe( String mainid){
        Object val = redisUtil.get("yyy_check_" + mainid);
        if (Objects.nonNull(val) && Objects.equals(val, "1")){
            //当前处方正在审核中, 不能重复审方
            return true;
        }
        redisUtil.set("yyy_check_" + mainid, "1", 31L);
        return false;
    }
    /**
     * Pharmacist audit. It writes the pass or reject status and the audit and remark records in
     * one transaction, then runs notifications and downstream pushes. An AsynException rethrown
     * from a notification block rolls back the status and records, but notifications already sent
     * and the Redis guard stay.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> auditOperation(OprationDrugMainDto oprationDrugMainDto) {
        log.info("审核处方入参:{}", JSON.toJSONString(oprationDrugMainDto));

        // The guard runs before the existence check, so even an unknown mainId sets the Redis key.
        if (isRepeatPrescribe( oprationDrugMainDto.getMainId())) {
            return BaseResponse.error("处方正在审核中!");
        }
        DrugMainEntity mainEntity = this.queryById(oprationDrugMainDto.getMainId());
        // The prescription source is copied onto the request so both sendPresInfo calls can pass
        // it along.
        oprationDrugMainDto.setPrescriptionSource(mainEntity == null ? null : mainEntity.getPrescriptionSource());

        MosOutpatientMainRelEntity outpatientMainRelEntity = mosOutpatientMainRelService.getByMainId(oprationDrugMainDto.getMainId());
        // detailResultDTO supplies fee type, admission id, ICD name and store code. Later code
        // dereferences it without a null check, so it must exist for any audited main.
        PresDetailResultDTO detailResultDTO = mosDrugMainMapper.queryPresDetail(oprationDrugMainDto.getMainId());
        Integer itemStatus = null;
        String status = "";
        String remark = "";
        String drugDesc = "";
        // mainStatus is sent as itemStatus in the doctor IM payload. It stays at the
        // PHARMACIST_BACK value on reject and becomes 200 on pass.
        Integer mainStatus = DrugMainStatusEnum.PHARMACIST_BACK.getValue();
        if (mainEntity == null) {
            return BaseResponse.error("此处方不存在");
        } else {
            // Only a main still in APPROVING may be audited. Any other status, or a null one, is
            // refused.
            boolean isAuditedPres = isAuditedPres(mainEntity.getItemStatus());
            if (isAuditedPres) {
                return BaseResponse.error("该处方已经被审核，请确认后再操作");
            }
        }
        // Operation 1 means pass (UNDRUGS). Any other value, -1 included, means reject
        // (PHARMACIST_BACK). getOpration() must be non-null.
        itemStatus = oprationDrugMainDto.getOpration().equals(1) ? DrugMainStatusEnum.UNDRUGS.getValue() : DrugMainStatusEnum.PHARMACIST_BACK.getValue();

        mainEntity.setItemStatus(itemStatus);
        // The new status is saved before any side effect, so later calls that re-read the main see
        // it.
        this.update(mainEntity);
        if(oprationDrugMainDto.getOpration().equals(1)){
            // On pass, if the prescription list query finds an entry in ZRYH_UNPAID, the main
            // moves to that status and takes the order type and fetch code of the first entry.
            // Order type 1 also pins storeId to "130134".
            List<Integer> startList = new ArrayList<>();
            startList.add(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
            List<PresDetailDataDTO> presDetailDtoList = this.drugPrescriptionMapper.queryMultiPresListByMainId(oprationDrugMainDto.getMainId(),startList,null,null
            );
            if(!CollectionUtils.isEmpty(presDetailDtoList)){
                mainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
                mainEntity.setOrderType(presDetailDtoList.get(0).getOrderType());
                mainEntity.setFetchMedicalCode(presDetailDtoList.get(0).getFetchMedicalCode());
                // getOrderType() is unboxed here, so a matched entry must carry a non-null order
                // type.
                if(presDetailDtoList.get(0).getOrderType() == 1) {
                    mainEntity.setStoreId("130134");
                }
                this.update(mainEntity);
            }
            // Every passed prescription gets a delayed message keyed by its xId, due after
            // SEVENTY_TWO_HOURS.
            RabbitMqUtils.senderDelayedPresOrder(rabbitTemplate, mainEntity.getxId(), SEVENTY_TWO_HOURS);
        } else {
            // On reject, the external system is told through mainManage.delMain with status "0".
            // Every exception is caught and only logged, so that call can never stop the
            // rejection.
            DelPrescriptionReq delPrescriptionReq = new DelPrescriptionReq();
            delPrescriptionReq.setHospitalId("8a1a2bd3-c062-45f1-9a5b-aa5b9087afac");
            delPrescriptionReq.setPrescriptionId(oprationDrugMainDto.getMainId());
            delPrescriptionReq.setPrescriptionStatus(ZERO_STR);
            try {
                FrontResponse<DelPrescriptionRes> baseResponse = mainManage.delMain(delPrescriptionReq);
                if(!ObjectUtils.isEmpty(baseResponse) && !ObjectUtils.isEmpty(baseResponse.getBody()) && baseResponse.getBody().getUpdateResultCode().equals("1")){
                    log.info("合理用药状态更新状态成功，处方号为{}",oprationDrugMainDto.getMainId());
                }
                if(!ObjectUtils.isEmpty(baseResponse.getBody())) {
                    log.info("合理用药状态更新返回异常，处方号为{}",oprationDrugMainDto.getMainId());
                }
            } catch (Exception e) {
                log.info("合理用药状态更新失败，处方号为{}",oprationDrugMainDto.getMainId());
            }
        }

        // Saves or updates the audit record. The operation value (1 or the reject value) is stored
        // as auditStatus, and signCode goes into sendRemark.
        this.saveDrugExtendNew(oprationDrugMainDto.getMainId(), oprationDrugMainDto.getOprationUser(), (oprationDrugMainDto.getOperationId()),(oprationDrugMainDto.getDoctorSign()),
                oprationDrugMainDto.getContent(),oprationDrugMainDto.getOpration(),oprationDrugMainDto.getSignCode());
        //操作记录
        this.addRemark(oprationDrugMainDto.getMainId(), oprationDrugMainDto.getContent(), oprationDrugMainDto.getOprationUser(), RemarkTypeEnum.VERIFIER.getValue());

        // Pass branch. itemStatus was set to UNDRUGS or PHARMACIST_BACK above, so in practice only
        // UNDRUGS reaches it.
        if (DrugMainStatusEnum.UNDRUGS.getValue().equals(itemStatus) || DrugMainStatusEnum.DEPLOYING.getValue().equals(itemStatus)) {
            status = "已通过";
            remark = "审核通过，处方已发送患者";
            mainStatus = 200;

            // For SDFYY prescriptions with an order type, the allocator is told about the audit
            // under the key "operationId_operationUser".
            if ("SDFYY".equals(mainEntity.getPresOrgan()) && null != mainEntity.getOrderType() ) {
                orderAllocator.audit(oprationDrugMainDto.getOperationId() + "_" + oprationDrugMainDto.getOprationUser());
            }
            try {
                // The returned user id is discarded. The call only has effect as a check that
                // presDoctorId parses as a long, since a NumberFormatException is rethrown as
                // AsynException and rolls the audit back.
                doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(mainEntity.getPresDoctorId())).getUserId();
                // The patient IM goes out only when the fee type is not ELE_H5_JS, an outpatient
                // link exists and it carries an admission id.
                if (!EleOrderTypeEnum.ELE_H5_JS.getValue().equals(detailResultDTO.getFeeType()) && outpatientMainRelEntity != null){
                    if (StringUtils.isNotEmpty(outpatientMainRelEntity.getAdmissionId())){
                        String patientMsg = "医生给您开具了一个处方,处方详情请查看" + oprationDrugMainDto.getMainId();
                        asynManage.imPushMsgByMainId(BusinessCodeEnum.OBTAIN.getValue(), oprationDrugMainDto.getMainId(), "",
                                "EHOS_PATIENT", mainEntity.getPatientUserId(), outpatientMainRelEntity.getAdmissionId(),
                                patientMsg,BusinessConstant.SERVICE_SYSTEM_FREE_TYPE);
                    }

                }
            } catch (NumberFormatException e) {
                log.error(e.getMessage(), e);
                throw new AsynException(e.getMessage());
            }
            try {
                // Upload to the medical-insurance side only when isYbCirculation is "1". It is
                // handed to the pool only after the transaction commits.
                if( "1".equals(mainEntity.getIsYbCirculation())){
                    // registerSynchronization needs an active transaction synchronization; without
                    // one it throws and the catch below swallows it, so no upload happens. With
                    // one, the task runs only after commit and never after rollback.
                    TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
                        @Override
                        public void afterCommit() {
                            threadPoolTaskExecutor.execute(() -> {
                                medicarePrescriptionService.uploadPresc(mainEntity.getxId());
                            });
                        }
                    });

                }
            }catch (Exception e){
                e.printStackTrace();
            }


            try {
                // Doctor SMS on pass, using the signCode.doctorCode value from the organ's SMS
                // client configuration JSON. A missing configuration skips it. Any other failure,
                // including an empty doctor phone lookup error, is rethrown and rolls the audit
                // back.
                UcConfigurationVO configurationVO = pushManage.getClientCode(mainEntity.getPresOrgan(), "sms");
                if (Objects.nonNull(configurationVO)) {
                    String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("doctorCode");

                    String doctorPhone = doctorRetmoteManage.getDoctorPhone(Long.parseLong(mainEntity.getPresDoctorId()));
                    if(StringUtil.isNotEmpty(doctorPhone)){
                        pushManage.iSMSPush("ali", mainEntity.getPresOrgan(), signCode, "yyy_cfshtg", doctorPhone, new HashMap<>());
                    }
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                throw new AsynException(e.getMessage());
            }
            // 发送微信模板消息
            Map<String, Map<String, Object>> data = new LinkedHashMap<>();
            // WeChat template data: doctor name, the issued text, and a note about the 72-hour
            // payment window.
            Map<String, Object> map1 = new HashMap<>();
            map1.put(VALUE, mainEntity.getPresDoctorName());
            data.put(DOCTOR_NAME, map1);

            Map<String, Object> map2 = new HashMap<>();
            map2.put(VALUE, "处方已开具");
            data.put(ISSUE, map2);

            Map<String, Object> map3 = new HashMap<>();
            map3.put(VALUE, "您的处方已开具，待支付处方72小时有效,请及时处理");
            data.put(INFO, map3);
            String templateCode = "inquiry_common_notify";
            // WeChat push and patient SMS are skipped for ELE_H5_JS. For ELE_XCX_JS the push uses
            // app code "NCZK-JSGY", links to that app's order detail by admission id, and
            // sendPresInfo is called first with code "4".
            if(!EleOrderTypeEnum.ELE_H5_JS.getValue().equals(detailResultDTO.getFeeType())){
                String page = "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + mainEntity.getxId();
                String appCode = mainEntity.getPresOrgan();
                if (EleOrderTypeEnum.ELE_XCX_JS.getValue().equals(detailResultDTO.getFeeType())){
                    appCode = "NCZK-JSGY";

                    asynManage.sendPresInfo(detailResultDTO.getAdmissionId(), "4", mainEntity.getxId(), oprationDrugMainDto.getContent(), oprationDrugMainDto.getPrescriptionSource());
                    page = "/pages/orderDetail/index?id=" + detailResultDTO.getAdmissionId();
                }
                pushManage.iWeChatPush(appCode, templateCode, pushManage.getOpenId(appCode, mainEntity.getPatientUserId()), data, page);

                try {
                    UcConfigurationVO configurationVO = pushManage.getClientCode(mainEntity.getPresOrgan(), "sms");
                    if (Objects.nonNull(configurationVO)) {
                        String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                        // Either fee type in ELE_JSGY_FLAF suppresses the patient SMS. Only the
                        // WeChat push and, for XCX, the sendPresInfo call remain.
                        if (!ELE_JSGY_FLAF.contains(detailResultDTO.getFeeType())) {
                            pushManage.iSMSPush("ali", mainEntity.getPresOrgan(), signCode, "yyy_hzsdcf", mainEntity.getPatientPhone(), new HashMap<>());
                        }
                    }
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                    throw new AsynException(e.getMessage());
                }
            }
        } else {
            // Reject branch: ELE_XCX_JS prescriptions report the rejection through sendPresInfo
            // with code "5" and the audit content.
            if (EleOrderTypeEnum.ELE_XCX_JS.getValue().equals(detailResultDTO.getFeeType())){
                asynManage.sendPresInfo(detailResultDTO.getAdmissionId(), "5", mainEntity.getxId(), oprationDrugMainDto.getContent(), oprationDrugMainDto.getPrescriptionSource());
            }

            status = DrugMainStatusEnum.PHARMACIST_BACK.getDesc();
            remark = "处方审核未通过，该处方已退回";

            try {
                // The doctor phone lookup and device lookup parse presDoctorId as a long. The SMS
                // here uses the patientCode signature with a fixed template, and an app push of
                // type ZRYH_CHECK_FAIL_PRES follows.
                Map<String, Object> param = new HashMap<>();
                String doctorPhone = doctorRetmoteManage.getDoctorPhone(Long.parseLong(mainEntity.getPresDoctorId()));
                UcConfigurationVO configurationVO = pushManage.getClientCode(mainEntity.getPresOrgan(), "sms");
                // As in the pass branch, configurationVO is null-checked here. Only
                // NumberFormatException is caught.
                if (Objects.nonNull(configurationVO)) {
                    String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                    pushManage.iSMSPush("ali", mainEntity.getPresOrgan(), signCode, "3911620c3", doctorPhone, param);
                }

                String userId = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(mainEntity.getPresDoctorId())).getUserId();
                pushManage.iAppMsgPush(UserEnum.DOCTOR.getDesc(), mainEntity.getPresOrgan(), PushCodeInfoEnum.ZRYH_CHECK_FAIL_PRES.getBusiCode(),
                        "您的处方申请未通过，请点击查看。",
                        PushCodeInfoEnum.ZRYH_CHECK_FAIL_PRES.getDesc(), PushCodeInfoEnum.ZRYH_CHECK_FAIL_PRES.getDesc(),
                        PushCodeInfoEnum.ZRYH_CHECK_FAIL_PRES.getActionCode(), PushCodeInfoEnum.ZRYH_CHECK_FAIL_PRES.getValueCode().toString(),
                        mainEntity.getxId(), doctorRetmoteManage.getDevice(userId, UserTypeEnum.DOCTOR.getValue(), mainEntity.getPresOrgan()));
            } catch (NumberFormatException e) {
                log.error(e.getMessage(), e);
                throw new AsynException(e.getMessage());
            }

            try {
                // Second doctor SMS (template "yyy_cfshwtg") with the doctorCode signature,
                // skipped for ELE_H5_JS and for an empty doctor phone. Failures roll the audit
                // back.
                if(!EleOrderTypeEnum.ELE_H5_JS.getValue().equals(detailResultDTO.getFeeType())){
                    UcConfigurationVO configurationVO = pushManage.getClientCode(mainEntity.getPresOrgan(), "sms");
                    if (Objects.nonNull(configurationVO)) {
                        String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("doctorCode");
                        String doctorPhone = doctorRetmoteManage.getDoctorPhone(Long.parseLong(mainEntity.getPresDoctorId()));
                        if(StringUtil.isNotEmpty(doctorPhone)){
                            pushManage.iSMSPush("ali", mainEntity.getPresOrgan(), signCode, "yyy_cfshwtg", doctorPhone, new HashMap<>());
                        }
                    }
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                throw new AsynException(e.getMessage());
            }
        }

        try {
            // Counts drug details for the doctor card. One drug gives "含X共1种药品". With zero details
            // drugName stays "" and the text becomes "含...等共0种药品".
            int drugCount = 0;
            String drugName = "";
            String presType = "";
            DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
            drugDetailEntity.setMainId(mainEntity.getxId());
            List<DrugDetailEntity> drugDetailList = this.detailService.listByMainId(mainEntity.getxId());
            if (CollectionUtils.isNotEmpty(drugDetailList)) {
                drugCount = drugDetailList.size();
                drugName = drugDetailList.get(0).getDrugName();
            }
            if (drugCount == 1) {
                drugDesc = "含" + drugName + "共" + drugCount + "种药品";
            } else {
                drugDesc = "含" + drugName + "...等共" + drugCount + "种药品";
            }
            if (mainEntity.getPresType() != null) {
                presType = DrugTypeEnum.getDesc(mainEntity.getPresType());
            }
            String doctorMsg = "您给患者" + mainEntity.getPatientName() + "开具了一个处方,处方详情请查看" + mainEntity.getxId();
            JSONObject jsonObject = new JSONObject();
            String value = BusinessCodeEnum.OBTAIN.getValue();
            // Only an ELE_XCX_JS rejection with operation exactly -1 switches the card to
            // CHECK_ERRO and uses the pharmacist's content as remark. Other reject values keep
            // OBTAIN and the fixed remark.
            if (EleOrderTypeEnum.ELE_XCX_JS.getValue().equals(detailResultDTO.getFeeType()) && -1 == oprationDrugMainDto.getOpration()){
                value = BusinessCodeEnum.CHECK_ERRO.getValue();
                remark = oprationDrugMainDto.getContent();
            }
            jsonObject.put("msg", doctorMsg);
            jsonObject.put("mainId", mainEntity.getxId());
            jsonObject.put("presType", presType + "处方");
            jsonObject.put("status", status);
            jsonObject.put("diagnostic", StringUtils.isEmpty(detailResultDTO.getIcdName())?"":detailResultDTO.getIcdName());
            jsonObject.put("drugDesc", drugDesc);
            jsonObject.put("remark", remark);
            jsonObject.put("itemStatus", mainStatus);
            // The doctor user id is looked up even when no outpatient link exists. Any failure in
            // this block, including a null detailResultDTO field access, is rethrown and rolls the
            // audit back.
            String doctorUserId = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(mainEntity.getPresDoctorId())).getUserId();
            // Two doctor IMs are sent: an OBTAIN (or CHECK_ERRO) card with the JSON payload, then
            // a CHECK text message. Both are skipped when there is no outpatient link.
            if (outpatientMainRelEntity != null) {
                asynManage.imPushMsgByMainId(value, mainEntity.getxId(), "",
                        "EHOS_DOCTOR", doctorUserId, outpatientMainRelEntity.getAdmissionId(),
                        jsonObject,BusinessConstant.SERVICE_SYSTEM_FREE_TYPE);
                //给医生发送IM审核消息
                MessageData dataDoctor = new MessageData();
                // Doctor text reflects the operation: 1 gives the passed wording, any other value
                // the not-passed wording.
                if (oprationDrugMainDto.getOpration().equals(1)){
                    doctorMsg = "您给患者" + mainEntity.getPatientName() + "开具的处方已通过药师审核";
                }else{
                    doctorMsg = "您给患者" + mainEntity.getPatientName() + "开具的处方未通过药师审核";
                }
                dataDoctor.setText(doctorMsg);
                asynManage.imPushMsgByMainId(BusinessCodeEnum.CHECK.getValue(), mainEntity.getxId(), "",
                        "EHOS_DOCTOR", doctorUserId, outpatientMainRelEntity.getAdmissionId(),
                        dataDoctor, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new AsynException(e.getMessage());
        }
        //生成处方笺PDF
        try {
            // The prescription PDF is regenerated for both outcomes. A failure here is logged and
            // never affects the audit result.
            prescriptionPdfService.setPresPdf(oprationDrugMainDto.getMainId(), null);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }

        // Only a passed prescription is pushed downstream. Push errors are printed and logged as
        // "推送异常" and the method still reports success.
        if (DrugMainStatusEnum.UNDRUGS.getValue().equals(itemStatus) || DrugMainStatusEnum.DEPLOYING.getValue().equals(itemStatus)) {
            try {
                sendToPresInfo(mainEntity,detailResultDTO.getStoreCode(),detailResultDTO.getFeeType(),outpatientMainRelEntity);
            } catch (Exception e) {
                e.printStackTrace();
                log.info("推送异常");
            }
        }

        return BaseResponse.success("操作成功");
    }

    /**
     * Any status other than APPROVING, null included, counts as already audited. The synchronized
     * adds nothing to this pure check but serialises callers on the bean.
     */
    private synchronized boolean isAuditedPres(Integer itemStatus) {
        return !DrugMainStatusEnum.APPROVING.getValue().equals(itemStatus);
    }

    /**
     * Adds a free-text REMARK entry after checking that the prescription exists. No status
     * changes.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> addNotes(BaseOperationDto baseOperationDto) {

        DrugMainEntity drugMainEntity = this.queryById(baseOperationDto.getMainId());
        if (drugMainEntity == null) {
            return BaseResponse.error("此处方不存在");
        }
        this.addRemark(baseOperationDto.getMainId(), baseOperationDto.getContent(), baseOperationDto.getOprationUser(), RemarkTypeEnum.REMARK.getValue());
        return BaseResponse.success("备注添加成功");
    }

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
        this.drugRemarkService.insert(drugRemarkEntity);
        return drugRemarkEntity;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> completeDeployment(ComplateOrBackDtoReq complateOrBackDtoReq) {
        // Finish or return a dispensed prescription. The status, audit-record deploy fields and
        // remark are written in one transaction, a return also triggers a refund, and a
        // pickup-ready patient is notified afterwards.
        log.info("=======>完成调配退回参数-->{}",JSON.toJSONString(complateOrBackDtoReq));
        DrugMainEntity drugMainEntity = this.queryById(complateOrBackDtoReq.getMainId());
        // Order checks apply only when patientNoType is set and not 3. For such mains an order
        // must exist, and one that is refunded or refunding blocks the operation.
        if(drugMainEntity.getPatientNoType() != null && drugMainEntity.getPatientNoType().intValue() != 3){
            DrugOrderEntity orderEntity = mosDrugOrderService.queryByMainId(complateOrBackDtoReq.getMainId());
            // A missing order type on the order is filled from the main record in memory only, not
            // saved.
            if(orderEntity != null && orderEntity.getOrderType() == null){
                DrugMainEntity drugMainInfo = mosDrugMainMapper.queryById(complateOrBackDtoReq.getMainId());
                orderEntity.setOrderType(drugMainInfo.getOrderType());
            }
            if (drugMainEntity == null || orderEntity == null) {
                return BaseResponse.error("此处方不存在！");
            }
            if (OrderStatusEnum.REFUNDED.getValue().equals(orderEntity.getStatus()) || OrderStatusEnum.REFUNDING.getValue().equals(orderEntity.getStatus())) {
                return BaseResponse.error("此处方的订单已经退款或是正在退款，不可进行调配操作！");
            }
        }
        Integer mainStatus = 0;
        // Operation equal to VALID_STATUS completes dispensing: COURIER_ORDER mains go to TO_SEND,
        // every other order type to TO_TAKE. Any other operation returns the prescription as
        // DEPLOY_BACK.
        if (BaseStatusEnum.VALID_STATUS.getValue().equals(complateOrBackDtoReq.getOperation())) {
            if(drugMainEntity.getOrderType() == null){
                DrugOrderEntity drugOrderEntity = mosDrugOrderService.queryByMainIdAndOrderStatus(complateOrBackDtoReq.getMainId(), OrderStatusEnum.PAID.getValue());
                if(drugOrderEntity != null){
                    drugMainEntity.setOrderType(drugOrderEntity.getOrderType());
                }
            }
            // The order type is taken from the paid order when the main has none. If it is still
            // null, the equals call throws and the transaction rolls back.
            mainStatus = drugMainEntity.getOrderType().equals(OrderTypeEnum.COURIER_ORDER.getValue()) ? DrugMainStatusEnum.TO_SEND.getValue() : DrugMainStatusEnum.TO_TAKE.getValue();
        } else {
            mainStatus = DrugMainStatusEnum.DEPLOY_BACK.getValue();
        }
        // The audit record is upserted with the deployer, deploy remark and deploy time. A newly
        // created record is marked PASS, while an existing one keeps its audit status.
        DrugExtendEntity drugExtendEntity = this.drugExtendService.getByMainId(complateOrBackDtoReq.getMainId());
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
            this.drugExtendService.insert(drugExtendEntity);
        } else {
            drugExtendEntity.setDeployer(complateOrBackDtoReq.getOprationUser());
            drugExtendEntity.setDeployRemark(complateOrBackDtoReq.getContent());
            drugExtendEntity.setDeployTime(DateUtils.getThisDateTime(new Date()));
            this.drugExtendService.updateById(drugExtendEntity);
        }
        // Dispensing log entry of type DEPLOYMENT, written before the status so both are in the
        // same transaction.
        DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
        drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
        drugRemarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugRemarkEntity.setRemarkContent(complateOrBackDtoReq.getContent());
        drugRemarkEntity.setMainId(complateOrBackDtoReq.getMainId());
        drugRemarkEntity.setRemarkType(RemarkTypeEnum.DEPLOYMENT.getValue());
        drugRemarkEntity.setRemarkUser(complateOrBackDtoReq.getOprationUser());
        drugRemarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        this.drugRemarkService.insert(drugRemarkEntity);
        drugMainEntity.setItemStatus(mainStatus);
        this.update(drugMainEntity);
        // A return starts an automatic refund. automaticRefund throws on a failed refund, which
        // rolls back the status, audit record and remark written above.
        if(DrugMainStatusEnum.DEPLOY_BACK.getValue().equals(mainStatus)){
            this.automaticRefund(complateOrBackDtoReq.getMainId(), "调配缺货退款", complateOrBackDtoReq.getOprationUser());
        }
        try {
            // PDF regeneration failures are only logged.
            prescriptionPdfService.setPresPdf(complateOrBackDtoReq.getMainId(), null);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }

        // TO_TAKE prescriptions notify the patient: an app push first, then a new thread for the
        // WeChat template and SMS. The thread runs outside the transaction and may start before
        // commit.
        if(DrugMainStatusEnum.TO_TAKE.getValue().equals(mainStatus)){
            pushManage.iAppMsgPush(UserEnum.PATIENT.getDesc(), drugMainEntity.getPresOrgan(), PushCodeInfoEnum.DEPLOY.getBusiCode(),
                    "您的处方已调配完成，请尽快到药房取药",
                    "调配完成通知", PushCodeInfoEnum.DEPLOY.getDesc(),
                    PushCodeInfoEnum.DEPLOY.getActionCode(), PushCodeInfoEnum.DEPLOY.getValueCode().toString(),
                    drugMainEntity.getxId(), doctorRetmoteManage.getDevice(drugMainEntity.getPatientUserId(),
                            UserTypeEnum.PATIENT.getValue(), drugMainEntity.getPresOrgan()));
            new Thread(() -> {
                // 发送微信模板消息
                Map<String, Map<String, Object>> data = new LinkedHashMap<>();
                Map<String, Object> map1 = new HashMap<>();
                map1.put(VALUE, drugMainEntity.getPresDoctorName());
                data.put(DOCTOR_NAME, map1);

                Map<String, Object> map2 = new HashMap<>();
                map2.put(VALUE, "药品调配完成");
                data.put(ISSUE, map2);

                Map<String, Object> map3 = new HashMap<>();
                map3.put(VALUE, "药品配药完成，请尽快前往医院药房进行取药");
                data.put(INFO, map3);
                pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify", pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()), data, "/prescription/pages/detial/detial?mainId=" + drugMainEntity.getxId());

                // Inside the thread a missing SMS configuration or bad client JSON is caught and
                // rethrown as AsynException, which ends only that thread.
                try {
                    UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                    String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                    Map hashMap = new HashMap();
                    hashMap.put("doctorName", drugMainEntity.getPresDoctorName());
                    pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "yyy-apps", drugMainEntity.getPatientPhone(), hashMap);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                    throw new AsynException(e.getMessage());
                }
            }).start();
        }
        return BaseResponse.success("调配完成");
    }


    /**
     * Upserts the audit record for a prescription and returns it, or returns null for an empty
     * mainId. A new record fills the verifier fields. An existing one keeps its verifier and
     * refreshes only time, remark, status, signature and signCode (stored in sendRemark).
     */
    @Override
    public DrugExtendEntity saveDrugExtendNew(String mainId, String doctorName, String doctorCode, String doctorSign, String remark, Integer auditStatus,String signCode) {

        if (StringUtils.isNotEmpty(mainId)) {
            DrugExtendEntity drugExtendEntity = this.drugExtendService.getByMainId(mainId);
            if (drugExtendEntity == null) {
                drugExtendEntity = new DrugExtendEntity();
                drugExtendEntity.setxId(GenSeqUtils.getUniqueNo());
                drugExtendEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setMainId(mainId);
                // When a new record is created, doctorCode is parsed as a long to fetch the
                // verifier's department, organ name and phone, so a non-numeric code throws. A
                // missing doctor leaves those fields unset, and a missing organ name or phone
                // becomes "".
                drugExtendEntity.setVerifier(doctorName);
                drugExtendEntity.setVerifierCode(doctorCode);
                log.info("=========医生code" + doctorCode);
                // 获取审核人科室名称，机构名称，联系方式（根据code去doctor中获取医生信息）
                DoctorEntityInfoVO verifierVO = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(doctorCode));
                if (verifierVO != null) {
                    drugExtendEntity.setVerifierDeptName(verifierVO.getHospitalDeptName());
                    QueryOrganDetailVO organDetailVO = doctorRetmoteManage.queryOrganDetail(verifierVO.getOrganId());
                    if (organDetailVO != null) {
                        drugExtendEntity.setVerifierOrganName(StringUtils.isEmpty(organDetailVO.getOrganName())? "" : organDetailVO.getOrganName());
                    }
                    drugExtendEntity.setVerifierPhone(StringUtils.isEmpty(verifierVO.getContactMobile()) ? "" : verifierVO.getContactMobile());
                }
                drugExtendEntity.setVerifyTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setVerifyRemark(remark);
                drugExtendEntity.setAuditStatus(auditStatus);
                drugExtendEntity.setSendRemark(signCode);
                drugExtendEntity.setVerifySign(doctorSign);
                this.drugExtendService.insert(drugExtendEntity);

            } else {
                drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setVerifyTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setVerifyRemark(remark);
                drugExtendEntity.setAuditStatus(auditStatus);
                drugExtendEntity.setVerifySign(doctorSign);
                drugExtendEntity.setSendRemark(signCode);
                this.drugExtendService.updateById(drugExtendEntity);
            }
            return drugExtendEntity;
        }
        return null;
    }

    /**
     * Same upsert as saveDrugExtendNew except that sendRemark is never written. The HIS audit
     * callback uses this variant.
     */
    @Override
    public DrugExtendEntity saveDrugExtend(String mainId, String doctorName, String doctorCode, String doctorSign, String remark, Integer auditStatus) {

        if (StringUtils.isNotEmpty(mainId)) {
            DrugExtendEntity drugExtendEntity = this.drugExtendService.getByMainId(mainId);
            if (drugExtendEntity == null) {
                drugExtendEntity = new DrugExtendEntity();
                drugExtendEntity.setxId(GenSeqUtils.getUniqueNo());
                drugExtendEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setMainId(mainId);
                drugExtendEntity.setVerifier(doctorName);
                drugExtendEntity.setVerifierCode(doctorCode);
                log.info("=========医生code" + doctorCode);
                // 获取审核人科室名称，机构名称，联系方式（根据code去doctor中获取医生信息）
                DoctorEntityInfoVO verifierVO = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(doctorCode));
                if (verifierVO != null) {
                    drugExtendEntity.setVerifierDeptName(verifierVO.getHospitalDeptName());
                    QueryOrganDetailVO organDetailVO = doctorRetmoteManage.queryOrganDetail(verifierVO.getOrganId());
                    if (organDetailVO != null) {
                        drugExtendEntity.setVerifierOrganName(StringUtils.isEmpty(organDetailVO.getOrganName())? "" : organDetailVO.getOrganName());
                    }
                    drugExtendEntity.setVerifierPhone(StringUtils.isEmpty(verifierVO.getContactMobile()) ? "" : verifierVO.getContactMobile());
                }
                drugExtendEntity.setVerifyTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setVerifyRemark(remark);
                drugExtendEntity.setAuditStatus(auditStatus);
                drugExtendEntity.setVerifySign(doctorSign);
                this.drugExtendService.insert(drugExtendEntity);
            } else {
                drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setVerifyTime(DateUtils.getThisDateTime(new Date()));
                drugExtendEntity.setVerifyRemark(remark);
                drugExtendEntity.setAuditStatus(auditStatus);
                drugExtendEntity.setVerifySign(doctorSign);
                this.drugExtendService.updateById(drugExtendEntity);
            }
            return drugExtendEntity;
        }
        return null;
    }

    /***
     * @Description 自动退款
     * @param mainId
     * @param remark
     * @param remarkUser
     */
    public void automaticRefund(String mainId, String remark, String remarkUser) {
        // Wraps the refund request in a BaseOperationDto using the remark as content and the
        // remark user as operator.
        BaseOperationDto baseOperationDto = new BaseOperationDto();
        baseOperationDto.setMainId(mainId);
        baseOperationDto.setOprationUser(remarkUser);
        baseOperationDto.setContent(remark);
        BaseResponse<String> stringBaseResponse = orderPayManage.applyRefund(baseOperationDto);
        // A FAILURE code, matched case-insensitively, throws a RuntimeException so a calling
        // transaction rolls back. Any other code counts as accepted.
        if (ReturnCodeEnum.FAILURE.getValue().equalsIgnoreCase(stringBaseResponse.getCode())) {
            log.info("退款异常，异常信息是:{}", stringBaseResponse.getMsg());
            throw new RuntimeException("退款异常!!");
        }
    }

    /**
     * Sends one prescription to the external prescription sync endpoint and records the exchange.
     * The outpatient link, prescription detail, patient info and prescribing doctor must all
     * exist, since each is dereferenced without a check.
     */
    private void synchronizePres(DrugMainEntity drugMainEntity, List<DrugDetailEntity> drugDetailEntityList) {
        MosOutpatientMainRelEntity mosOutpatientMainRelEntity = mosOutpatientMainRelService.getByMainId(drugMainEntity.getxId());
        PresDetailResultDTO reqDTO = mosDrugMainMapper.queryPresDetail(drugMainEntity.getxId());
        SynchPresReq synchPresReq = new SynchPresReq();
        // The access token comes from specialNodeConfig. prescriptionType "39" and medicalFee "0"
        // are fixed request values.
        synchPresReq.setAccess_token(specialNodeConfig.getAccessToken());
        synchPresReq.setDoctorName(drugMainEntity.getPresDoctorName());
        synchPresReq.setHisprescriptionId(drugMainEntity.getxId());
        synchPresReq.setEmployeeCardNo(drugMainEntity.getPresDoctorCode());
        synchPresReq.setHospitalName(drugMainEntity.getPresOrganName());
        synchPresReq.setSymptoms(mosOutpatientMainRelEntity.getDiseaseDescription());
        synchPresReq.setDepartmentId(drugMainEntity.getPresDeptCode());
        synchPresReq.setDepartmentName(drugMainEntity.getPresDeptName());
        synchPresReq.setPrescriptionType("39");
        synchPresReq.setDiagnoseName(StringUtils.isEmpty(reqDTO.getIcdName())?"":reqDTO.getIcdName());
        synchPresReq.setMedicalFee("0");
        synchPresReq.setPatientCard(drugMainEntity.getPatientNo());
        synchPresReq.setHisPatientId(drugMainEntity.getPatientId());
        // Patient info is fetched by the trimmed patient id, the prescribing organ and the organ
        // id of the prescribing doctor (presDoctorId parsed as a long).
        PatientInfoRespVO patientInfoRespVO = patientInfoRemoteManage.getPatientInfoById(drugMainEntity.getPatientId().trim()
                ,drugMainEntity.getPresOrgan(), doctorRetmoteManage.getDoctorDetailById(Long.parseLong(drugMainEntity.getPresDoctorId().trim())).getOrganId().toString());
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
            // Quantities are rounded to whole numbers with rounding mode 4 (HALF_UP): 2.5 becomes
            // "3" and 2.4 becomes "2". unitPrice must be non-null.
            mesDrugDetail.setAmount(drugDetailEntity.getAmount().setScale(0,4).toString());
            mesDrugDetail.setForm(drugDetailEntity.getFrequencyDesc());

            mesDrugDetail.setHospDrugPrice(drugDetailEntity.getUnitPrice().toString());
            mesDrugDetails.add(mesDrugDetail);
        }

        synchPresReq.setMesDrugDetailList(mesDrugDetails);

        // Posts JSON with a fixed projectCode header. The response's code, message and
        // responseData are saved as a sync record with compensateTimes 0.
        String url = this.nodeConfig.getAddHospitalPrescription();
        Map<String, String> headMap = new HashMap<>();
        headMap.put("projectCode", "ZRYHYY");
        log.info("给国药华泰同步处方的请求是:{}======header是:{}", url, headMap);
        // Any failure, from the POST or from parsing the response, is only logged and no sync
        // record is written. synchPres treats a missing record as "not yet synced", so a later
        // call sends the prescription again.
        try {
            String resData = HttpUtils.post(url, headMap, JSON.toJSONString(synchPresReq));
            log.info("处方:{}同步国药华泰处方返回的结果是:{}", drugMainEntity.getxId(), resData);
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
            this.mosSynchPresRecordService.insert(synchPresRecordEntity);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * @Description 同步处方
     * @param mainId
     * @return com.tormeria.framework.response.BaseResponse<java.lang.String>
     **/
    @Override
    public BaseResponse<String> synchPres(String mainId) {
        // Returns an error only for an unknown id. Every other case, including skipped ones,
        // returns the same success message.
        DrugMainEntity mainEntity = this.queryById(mainId);
        if (mainEntity == null) {
            return BaseResponse.error("需要同步的处方不存在!");
        }
        //中日友好才做同步
        if (specialNodeConfig.getZryh().equalsIgnoreCase(mainEntity.getPresOrgan())) {
            // Sync happens only for the zryh organ, a prescription in ZRYH_UNPAID with WM type, no
            // existing sync record and at least one drug detail.
            if (DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(mainEntity.getItemStatus()) && DrugTypeEnum.WM.getValue().equals(mainEntity.getPresType())) {
                MosSynchPresRecordEntity synchPresRecordEntity = mosSynchPresRecordService.queryListByMainId(mainId);
                List<DrugDetailEntity> drugDetailEntities = this.detailService.listByMainId(mainEntity.getxId());
                if (synchPresRecordEntity == null  && CollectionUtils.isNotEmpty(drugDetailEntities) && DrugTypeEnum.WM.getValue().equals(mainEntity.getPresType())) {
                    synchronizePres(mainEntity, drugDetailEntities);
                }
            }
        }
        return BaseResponse.success("易复诊处方同步成功");
    }

    /**
     * @Description 查询物流流转的记录
     * @param logisticsOrderId
     * @return
     */
    @Override
    public BaseResponse<List<MosDrugLogisticsRouteEntity>> queryLogisticsRoute(Long logisticsOrderId) {
        // Route entries come back sorted ascending by acceptTotalTime. An entry with a null time
        // makes the comparator throw.
        List<MosDrugLogisticsRouteEntity> mosDrugLogisticsRouteEntityList = mosDrugLogisticsRouteMapper.selectListByLogisticsOrderId(logisticsOrderId);
        mosDrugLogisticsRouteEntityList = mosDrugLogisticsRouteEntityList.stream()
                .sorted(Comparator.comparing(MosDrugLogisticsRouteEntity::getAcceptTotalTime)).collect(Collectors.toList());
        return BaseResponse.success(mosDrugLogisticsRouteEntityList);
    }

    /**
     * Courier route callback. It stores each route event for a known courier order and moves the
     * linked prescriptions through transport, delivery and sign-in, notifying the patient on the
     * last two.
     */
    @Override
    public String logisticsRouteCall(WaybillRouteVo waybillRouteVo) {
        log.info("物流路由信息->{}",waybillRouteVo.toString());
        List<MosDrugLogisticsOrderRegEntity> mosDrugLogisticsOrderRegEntityList = mosDrugLogisticsOrderRegMapper.selectByLogisticsOrderSeq(waybillRouteVo.getOrderId());
        // An order id with no registration is acknowledged with "SUCCESS" and nothing is stored. A
        // registration may cover several prescriptions, and the route row is attached to the first
        // one's logistics order.
        if(CollectionUtils.isEmpty(mosDrugLogisticsOrderRegEntityList)){
            return "SUCCESS";
        }
        MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity = new MosDrugLogisticsRouteEntity();
        mosDrugLogisticsRouteEntity.setOpCode(waybillRouteVo.getOpCode());
        mosDrugLogisticsRouteEntity.setRemark(waybillRouteVo.getRemark());
        mosDrugLogisticsRouteEntity.setAcceptTotalTime(waybillRouteVo.getAcceptTime());
        mosDrugLogisticsRouteEntity.setLogisticsOrderId(mosDrugLogisticsOrderRegEntityList.get(0).getLogisticsOrderId());
        mosDrugLogisticsRouteEntity.setMailNo(waybillRouteVo.getMailNo());
        mosDrugLogisticsRouteEntity.setAcceptAddress(waybillRouteVo.getAcceptAddress());
        if(waybillRouteVo.getOpCode().equals(LogisticsStatusEnum.FORTY_FOUR.getValue())){
            // For FORTY_FOUR the remark is split on ':' and ','. For "a:b,c:d..." the courier name
            // is b and the phone is the first 11 characters of d. A remark with fewer than three
            // ':' parts, or a third part under 11 characters, throws.
            String deliveryInfo =  waybillRouteVo.getRemark().split(":")[1];
            String deliveryName = deliveryInfo.split(",")[0];
            String deliveryPhone = waybillRouteVo.getRemark().split(":")[2].substring(0,11);
            mosDrugLogisticsRouteEntity.setDeliveryPhone(deliveryPhone);
            mosDrugLogisticsRouteEntity.setDeliveryName(deliveryName);
        }
        // The route row is stored before any status change, so it is kept even if a later step
        // fails.
        mosDrugLogisticsRouteMapper.insertSelective(mosDrugLogisticsRouteEntity);
        //判断状态 更改处方订单的状态
        if(LogisticsStatusEnum.FIFTY.getValue().equals(waybillRouteVo.getOpCode())){
           //更新处方运输阶段
            mosDrugLogisticsOrderRegEntityList.stream().forEach(mosDrugLogisticsOrderRegEntity ->{
                // FIFTY moves every prescription under this courier order to TO_TRANSPORT without
                // checking its current status.
                mosDrugMainMapper.updateItemStatusById(DrugMainStatusEnum.TO_TRANSPORT.getValue(), mosDrugLogisticsOrderRegEntity.getMainId());
            });
        } else if(LogisticsStatusEnum.FORTY_FOUR.getValue().equals(waybillRouteVo.getOpCode())){
            //更新处方配送阶段
            mosDrugLogisticsOrderRegEntityList.stream().forEach(mosDrugLogisticsOrderRegEntity ->{
                // FORTY_FOUR moves every linked prescription to TO_DELIVERY. Only the first one's
                // patient gets the WeChat notice, sent on a new thread.
                mosDrugMainMapper.updateItemStatusById(DrugMainStatusEnum.TO_DELIVERY.getValue(), mosDrugLogisticsOrderRegEntity.getMainId());
            });
            //给患者推送微信模板消息
            new Thread(() -> {
                String mainId = mosDrugLogisticsOrderRegEntityList.get(0).getMainId();
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
                // 发送微信模板消息
                Map<String, Map<String, Object>> data = new LinkedHashMap<>();
                Map<String, Object> map1 = new HashMap<>();
                map1.put(VALUE, drugMainEntity.getPresDoctorName());
                data.put(DOCTOR_NAME, map1);
                Map<String, Object> map2 = new HashMap<>();
                map2.put(VALUE, "药品即将派送");
                data.put(ISSUE, map2);
                Map<String, Object> map3 = new HashMap<>();
                map3.put(VALUE, "即将配送请注意查收，前往小程序查看详情");
                data.put(INFO, map3);
                pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                        pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()), data,
                        "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
            }).start();
        } else if(LogisticsStatusEnum.EIGHTY.getValue().equals(waybillRouteVo.getOpCode())){
            // EIGHTY marks each linked prescription that is not FINISH as SIGN_IN. Each such
            // prescription also schedules its own delayed message keyed by the courier order id,
            // so several prescriptions mean several messages for the same id.
            mosDrugLogisticsOrderRegEntityList.stream().forEach(mosDrugLogisticsOrderRegEntity ->{
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mosDrugLogisticsOrderRegEntity.getMainId());
                if(!DrugMainStatusEnum.FINISH.getValue().equals(drugMainEntity.getItemStatus())){
                    mosDrugMainMapper.updateItemStatusById(DrugMainStatusEnum.SIGN_IN.getValue(), mosDrugLogisticsOrderRegEntity.getMainId());
                    RabbitMqUtils.senderDelayedLogisticsOrder(rabbitTemplate, waybillRouteVo.getOrderId(), SEVENTY_TWO_HOURS);
                }

            }) ;
            //发送微信模板消息和短信通知患者药品已送达
            new Thread(() -> {
                // Arrival notice on a new thread for the first linked prescription only: a WeChat
                // template plus SMS "yyy-hzqshw" with empty parameters. A missing SMS
                // configuration ends the thread with an exception.
                String mainId = mosDrugLogisticsOrderRegEntityList.get(0).getMainId();
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
                // 发送微信模板消息
                Map<String, Map<String, Object>> data = new LinkedHashMap<>();
                Map<String, Object> map1 = new HashMap<>();
                map1.put(VALUE, drugMainEntity.getPresDoctorName());
                data.put(DOCTOR_NAME, map1);

                Map<String, Object> map2 = new HashMap<>();
                map2.put(VALUE, "药品配送完成");
                data.put(ISSUE, map2);

                Map<String, Object> map3 = new HashMap<>();
                map3.put(VALUE, "药品配送完成，请您仔细核对。");
                data.put(INFO, map3);
                pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                        pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()), data,
                        "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());

                UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                Map hash = new HashMap();
                hash.put("doctorName", drugMainEntity.getPresDoctorName());
                pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "yyy-hzqshw", drugMainEntity.getPatientPhone(), new HashMap<>());


            }).start();
        }
        return "SUCCESS";
    }

    /**
     * @Description 配送患者签收之后的方法
     * @param patientSignForVo
     * @return void
     */
    @Override
    public void patientSignFinished(PatientSignFinished patientSignForVo) {
        // Writes FINISH for the prescription after patient sign-off. The main record must exist.
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(patientSignForVo.getMainId());
        if(!drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.FINISH)){
            mosDrugMainMapper.updateItemStatusById(DrugMainStatusEnum.FINISH.getValue(), patientSignForVo.getMainId());
        }
    }

    /**
     * @param drugMainItemStatusDTO
     * @Description 根据处方id修改处方的状态
     * @return void
     */
    @Override
    public void updateItemStatusByMainId(DrugMainItemStatusDTO drugMainItemStatusDTO) {
        // Writes the given status directly, with no existence or transition check.
        this.mosDrugMainMapper.updateItemStatusById(drugMainItemStatusDTO.getItemStatus(),drugMainItemStatusDTO.getMainId());
    }

    /**
     * @Description 根据itemStatus和appCode查询处方
     * @param itemStatus
     * @return java.util.List<com.tormeria.medicalcloud.pojo.entity.DrugMainEntity>
     */
    @Override
    public List<DrugMainEntity> selectByItemStatusAndAppCode(Integer itemStatus, String appCode) {
        List<DrugMainEntity> drugMainEntityList = mosDrugMainMapper.selectByItemStatusAndAppCode(itemStatus, appCode);
        return drugMainEntityList;
    }

    /**
     * Handles a batch of prescriptions pushed from the HIS. Null entries are dropped and the first
     * entry's visit id looks up the outpatient links, so the batch must contain at least one
     * non-null entry.
     */
    @Override
    public void prescriptionPush(ZryhYunTaiRequest<List<PrescriptionInfo>> zryhYunTaiRequestVo) {
        List<PrescriptionInfo> prescriptionInfoList = zryhYunTaiRequestVo.getData();
        prescriptionInfoList = prescriptionInfoList.stream().filter(prescriptionInfo -> prescriptionInfo != null).collect(Collectors.toList());
        List<MosOutpatientMainRelEntity> mosOutpatientMainRelEntityList = mosOutpatientMainRelService.getByOrderSeq(prescriptionInfoList.get(0).getAccessVisitId());
        // With no link, or no link carrying a HIS registration number, the batch is imported
        // without the cleanup below and without a HIS log row.
        if (CollectionUtils.isEmpty(mosOutpatientMainRelEntityList)){
            saveHisPrescription(prescriptionInfoList);
            return;
        }
        mosOutpatientMainRelEntityList = mosOutpatientMainRelEntityList.stream()
                .filter(mosOutpatientMainRelEntity -> StringUtils.isNotBlank(mosOutpatientMainRelEntity.getHisRegNo()))
                .collect(Collectors.toList());
        if(CollectionUtils.isEmpty(mosOutpatientMainRelEntityList)){
            saveHisPrescription(prescriptionInfoList);
            return;
        }

        // Loads the prescription behind each remaining link, skipping ids that no longer exist.
        List<DrugMainEntity> drugMainEntityList = mosOutpatientMainRelEntityList.stream().map(mosOutpatientMainRelEntity ->{
            DrugMainEntity drugMainEntity = this.mosDrugMainMapper.queryById(mosOutpatientMainRelEntity.getMainId());
            return drugMainEntity;
        }).filter(drugMainEntity -> Objects.nonNull(drugMainEntity)).collect(Collectors.toList());

        // Any linked prescription whose HIS recipe number is not in this batch is deleted before
        // import, so a HIS push replaces the visit's earlier set. Each such prescription must have
        // a prescription row.
        List<String> accPresNoList = prescriptionInfoList.stream().map(prescriptionInfo -> prescriptionInfo.getAccPresNo()).collect(Collectors.toList());
        drugMainEntityList.stream().forEach(drugMainEntity -> {
            DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionService.queryByMainId(drugMainEntity.getxId());
            if(!accPresNoList.contains(drugPrescriptionEntity.getHisRecipeNo())){
                this.mosDrugMainMapper.deleteById(drugMainEntity.getxId());
            }
        });

        // The import runs after the deletions. The HIS log row takes its organ from the first
        // linked prescription, which must exist.
        saveHisPrescription(prescriptionInfoList);
        String url = "/sendCheckedExpressRecipes";
        log.info("=======记录保存his接口日志");
        HisLogEntity hisLogEntity = new HisLogEntity();
        hisLogEntity.setxId(GenSeqUtils.getUniqueNo());
        hisLogEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        hisLogEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        hisLogEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        hisLogEntity.setInterfaceName(url);
        hisLogEntity.setOrganCode(drugMainEntityList.get(0).getOrganId());
        hisLogEntity.setRequest(JSONObject.toJSONString(zryhYunTaiRequestVo));
        log.info("=======记录保存his接口日志的数据:{}", JSONObject.toJSONString(hisLogEntity));
        hisLogMapper.insert(hisLogEntity);
    }

    /**
     * Imports each pushed HIS prescription on its own. Any entry that fails a check is logged and
     * skipped with continue, and the rest of the batch goes on.
     */
    private void saveHisPrescription(List<PrescriptionInfo> prescriptionInfoList) {
        for (PrescriptionInfo prescriptionInfo : prescriptionInfoList) {
            if (prescriptionInfo == null){
                continue;
            }
            //已进入后续流程的处方不再更新
            DrugMainEntity tempDrugMainEntity = this.mosDrugMainMapper.getByHisRecipeNo(prescriptionInfo.getAccPresNo());
            // An already imported recipe is reimported only while in UNDRUGS, APPROVING or
            // PHARMACIST_BACK. Later statuses are left untouched.
            if (Objects.nonNull(tempDrugMainEntity) && !(DrugMainStatusEnum.UNDRUGS.getValue().equals(tempDrugMainEntity.getItemStatus()) || DrugMainStatusEnum.APPROVING.getValue().equals(tempDrugMainEntity.getItemStatus())
                    || DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(tempDrugMainEntity.getItemStatus()))) {
                continue;
            }
            // Entries without diagnoses or drugs are skipped. Null diagnoses are dropped, and only
            // drugs with delectFlag 0 are kept (the flag must be non-null).
            if (CollectionUtils.isEmpty(prescriptionInfo.getDiagList())) {
                log.error("处方诊断为null->{}", Objects.toString(prescriptionInfo,null));
                continue;
            }
            List<DiagInfo> diagInfoList = prescriptionInfo.getDiagList().stream().filter(diagInfo -> diagInfo != null).collect(Collectors.toList());
            prescriptionInfo.setDiagList(diagInfoList);
            if (CollectionUtils.isEmpty(prescriptionInfo.getDrugList())) {
                log.error("处方药品为null->{}", Objects.toString(prescriptionInfo,null));
                continue;
            }
            List<DrugInfo> drugInfoList = prescriptionInfo.getDrugList().stream().filter(drugInfo1 -> (drugInfo1 != null && drugInfo1.getDelectFlag() == 0)).collect(Collectors.toList());
            prescriptionInfo.setDrugList(drugInfoList);
            if (CollectionUtils.isEmpty(drugInfoList)) {
                log.error("处方药品为null->{}", Objects.toString(prescriptionInfo,null));
                continue;
            }
            // Every kept drug must exist in the "ZRYH" catalogue. The first missing code stops the
            // check for this entry.
            boolean flag = false;
            for (DrugInfo drugInfo : drugInfoList) {
                DrugItemEntity drugItemEntity = this.drugItemMapper.queryByCommonCode(drugInfo.getDrugLocalCode(), "ZRYH");
                if (drugItemEntity == null) {
                    log.error("药品不存在->{}", Objects.toString(drugInfo,null));
                    flag = true;
                    break;
                }
            }
            // One unknown drug code skips only this prescription; the rest of the batch is still
            // imported.
            if (flag) {
                log.error("处方中存在app不存在的药品->{}", Objects.toString(prescriptionInfo,null));
                continue;
            }
            //根据就诊号关联在线复诊
            List<MosOutpatientMainRelEntity> mosOutpatientMainRelEntityList = mosOutpatientMainRelService.getByOrderSeq(prescriptionInfo.getAccessVisitId());
            // The entry is linked through its visit id to the first outpatient link found. No
            // link, or a failed outline lookup, skips the entry.
            if (CollectionUtils.isEmpty(mosOutpatientMainRelEntityList)){
                log.error("在线复诊关联不上");
                continue;
            }
            MosOutpatientMainRelEntity mosOutpatientMainRelEntity = mosOutpatientMainRelEntityList.get(0);
            FromOutlineVO fromOutlineVO = drugMainManage.getOutLineInfo(mosOutpatientMainRelEntity.getOrderId(),
                    mosOutpatientMainRelEntity.getAdmissionId(), mosOutpatientMainRelEntity.getAppCode(),null);
            if (fromOutlineVO == null){
                log.error("调用在线问诊失败");
                continue;
            }
            // The prescription behind the link acts as the template for organ, patient and
            // signature fields. It must exist, since saveDrugMain and the SMS below dereference
            // it.
            DrugMainEntity oldDrugMainEntity = this.mosDrugMainMapper.queryById(mosOutpatientMainRelEntity.getMainId());

            //需要过滤处方
            List<String> stdInvalidDrugList = new ArrayList<>();
            // Drugs whose catalogue property is one of these five restricted categories block the
            // import. Blank properties never match.
            stdInvalidDrugList.add("麻醉类");
            stdInvalidDrugList.add("易制毒");
            stdInvalidDrugList.add("二类精神药");
            stdInvalidDrugList.add("一类精神药");
            stdInvalidDrugList.add("毒药类");
            //判断处方中是否存在这些药品
            List<String> invalidDrug = new ArrayList<>();
            for (DrugInfo drugInfo : drugInfoList) {
                DrugItemEntity drugItemEntity = this.drugItemMapper.queryByCommonCode(drugInfo.getDrugLocalCode(), "ZRYH");
                if(StringUtils.isBlank(drugItemEntity.getDrugProperty())){
                    continue;
                }
                if (stdInvalidDrugList.contains(drugItemEntity.getDrugProperty())) {
                    invalidDrug.add(drugItemEntity.getCommonName());
                }
            }
            // On a match the doctor gets an SMS (template "yyy-cfht") with patient name, the drug
            // names joined by "、" and the HIS recipe number, and the entry is skipped. The SMS
            // configuration must exist.
            if (!CollectionUtils.isEmpty(invalidDrug)){
                //推送给医生
                UcConfigurationVO configurationVO = pushManage.getClientCode(oldDrugMainEntity.getPresOrgan(), "sms");
                String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("doctorCode");

                Map map = new HashMap();
                map.put("patientName",oldDrugMainEntity.getPatientName());
                map.put("medicalName",String.join("、",invalidDrug));
                map.put("order",prescriptionInfo.getAccPresNo());

                pushManage.iSMSPush("ali", oldDrugMainEntity.getPresOrgan(), signCode, "yyy-cfht", oldDrugMainEntity.getPresDoctorPhone(), map);
                continue;
            }
            //三方药房以来源类型作为配送标识，否则取his的配送标识
            if (prescriptionInfo.getHisSourceType().equals(String.valueOf(HisExpressTypeEnum.TRIPARTITE_PHARMACY.getValue()))){
                // An entry whose HIS source type equals the tripartite-pharmacy value uses that
                // value as its express flag, otherwise the HIS delivery flag is used.
                // hisSourceType must be non-null.
                prescriptionInfo.setExpressFlag(Integer.parseInt(prescriptionInfo.getHisSourceType()));
            }else{
                prescriptionInfo.setExpressFlag(prescriptionInfo.getDeliveryFlag());
            }

            //保存处方
            DrugMainEntity drugMainEntity = saveDrugMain(oldDrugMainEntity, fromOutlineVO, prescriptionInfo);

            // The first outpatient link object is pointed at the saved prescription. If that
            // prescription had no link, a new link row is inserted as a copy under a new id.
            // Otherwise the existing link row keeps its id and create time and is overwritten.
            MosOutpatientMainRelEntity oldMosOutpatientMainRelEntity = mosOutpatientMainRelService.getByMainId(drugMainEntity.getxId());
            mosOutpatientMainRelEntity.setMainId(drugMainEntity.getxId());
            mosOutpatientMainRelEntity.setHisRegNo(prescriptionInfo.getClinicNo());
            mosOutpatientMainRelEntity.setXUpdateTime(new Date());
            mosOutpatientMainRelEntity.setOrderSeq(fromOutlineVO.getOrderSeq());
            //主表关联修改
            if (Objects.isNull(oldMosOutpatientMainRelEntity)){
                mosOutpatientMainRelEntity.setXId(GenSeqUtils.getUniqueNo());
                mosOutpatientMainRelEntity.setXCreateTime(new Date());
                mosOutpatientMainRelService.insert(mosOutpatientMainRelEntity);
            }else{
                mosOutpatientMainRelEntity.setXId(oldMosOutpatientMainRelEntity.getXId());
                mosOutpatientMainRelEntity.setXCreateTime(oldMosOutpatientMainRelEntity.getXCreateTime());
                mosOutpatientMainRelService.update(mosOutpatientMainRelEntity);
            }

            // The new adm id is used only when the prescription has no prescription row yet.
            // savePrescription keeps the old one otherwise.
            String prescriptionAdmId = GenSeqUtils.getUniqueNo();
            DrugPrescriptionEntity drugPrescriptionEntity = savePrescription(drugMainEntity, prescriptionAdmId, prescriptionInfo);

            // Order matters: the diagnosis is keyed by the prescription's adm id, and drug details
            // take the prescription's xId as presId.
            DiagnosticEntity diagnosticEntity = saveDiagnostic(drugMainEntity, prescriptionInfo, drugPrescriptionEntity);

            saveDrugsItemDetail(prescriptionInfo, drugMainEntity, drugPrescriptionEntity);
            //添加开方备注
            addRemark(drugMainEntity.getxId(),"",fromOutlineVO.getPresDoctorName(),RemarkTypeEnum.ADD_PRES.getValue());

            //72小时后自动关闭处方单
            if (HisExpressTypeEnum.NON_DELIVERABLE.getValue().equals(prescriptionInfo.getExpressFlag()) ||
                    HisExpressTypeEnum.DELIVERABLE.getValue().equals(prescriptionInfo.getExpressFlag())) {
                // Only NON_DELIVERABLE and DELIVERABLE prescriptions schedule the 72-hour delayed
                // message. Tripartite ones do not.
                RabbitMqUtils.senderDelayedPrescriptionOrder(rabbitTemplate, drugMainEntity.getxId(), SEVENTY_TWO_HOURS);
            }
            PresDetailVO presDetailVO = new PresDetailVO();
            BeanUtils.copyProperties(drugMainEntity, presDetailVO);
            presDetailVO.setDiseaseTags(fromOutlineVO.getTags());
            presDetailVO.setDiseaseDescription(fromOutlineVO.getDescription());
            presDetailVO.setNeedHelp(fromOutlineVO.getQuestion());

            // PDF failures are logged and the import continues.
            try {
                prescriptionPdfService.setPresPdf(drugMainEntity.getxId(), null);
            }catch (Exception e){
                log.error("=============生成处方笺失败================");
            }


            // Notifications go out only for recipes seen for the first time. Reimports of an
            // existing recipe stay silent, and the pool task keeps its failures from the import
            // loop.
            if (Objects.isNull(tempDrugMainEntity)) {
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
                    // The express flag must map to a HisExpressTypeEnum value, otherwise
                    // getDisplay fails inside the task.
                    jsonObject.put("expressFlagDesc", HisExpressTypeEnum.getByValue(drugMainEntity.getExpressFlag()).getDisplay());
                    jsonObject.put("diagnostic", diagnosticEntity.getDiagnostic());
                    jsonObject.put("drugDesc", drugDesc);
                    asynManage.imPushMsgByMainId(BusinessCodeEnum.OBTAIN.getValue(), drugMainEntity.getxId(), "",
                            "EHOS_PATIENT", drugMainEntity.getPatientUserId(), mosOutpatientMainRelEntity.getAdmissionId(),
                            jsonObject,BusinessConstant.SERVICE_SYSTEM_FREE_TYPE);


                    // 发送微信模板消息
                    Map<String, Map<String, Object>> data = new LinkedHashMap<>();
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put(VALUE, drugMainEntity.getPresDoctorName());
                    data.put(DOCTOR_NAME, map1);

                    Map<String, Object> map2 = new HashMap<>();
                    map2.put(VALUE, "处方已开具");
                    data.put(ISSUE, map2);

                    Map<String, Object> map3 = new HashMap<>();
                    map3.put(VALUE, "您的处方已开具，请进入小程序查看详情");
                    data.put(INFO, map3);

                    pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify", pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()),
                            data, "/prescription/pages/detial/detial?mainId=" + drugMainEntity.getxId());

                    UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                    String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");

                    Map patientMap = new HashMap();
                    pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "yyy_hzsdcf", drugMainEntity.getPatientPhone(), patientMap);

                    // 三方药房处方推送待审核提醒给药师
                    if (Integer.valueOf(prescriptionInfo.getExpressFlag()).equals(HisExpressTypeEnum.TRIPARTITE_PHARMACY.getValue())) {
                        // Tripartite prescriptions also alert every pharmacist of the organ by app
                        // push. Each pharmacist's doctor code is parsed as a long to find the
                        // device.
                        List<PharmaceutistResVO> list = doctorRetmoteManage.getPharmaceutist(drugMainEntity.getPresOrgan());
                        if (CollectionUtils.isNotEmpty(list)) {
                            for (PharmaceutistResVO resVO : list) {
                                pushManage.iAppMsgPush(UserEnum.DOCTOR.getDesc(), drugMainEntity.getPresOrgan(), PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getBusiCode(),
                                        "您有一个新的处方待审核，请点击查看",
                                        "处方审核提醒", PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getDesc(),
                                        PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getActionCode(), PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getValueCode().toString(),
                                        "", doctorRetmoteManage.getDevice(doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(resVO.getDoctorCode())).getUserId(), UserTypeEnum.DOCTOR.getValue(), AppCodeEnum.ZRYH.getValue()));

                            }
                        }

                    }
                });
            }

        }

    }


    @Override
    public BaseResponse<List<CountDiagnosticVo>> countDiagnostic() {
        // Counts diagnoses across all stored diagnostic rows. A name list such as "A;B" is counted
        // only under its first name "A". Rows with a blank ICD name are ignored.
        List<DiagnosticEntity> diagnosticEntityList = this.diagnosticService.selectAll();
        List<DiagnosticEntity> diagnosticEntities = new ArrayList<>();
        diagnosticEntityList.stream().forEach(diagnosticEntity -> {
            if(StringUtils.isNotBlank(diagnosticEntity.getIcdName())){
                if(diagnosticEntity.getIcdName().contains(";")){
                    List<String> icdNameList = new ArrayList<>(Arrays.asList(diagnosticEntity.getIcdName().split(";")));
                    DiagnosticEntity diagnosticEntity1 = new DiagnosticEntity();
                    BeanUtils.copyProperties(diagnosticEntity, diagnosticEntity1);
                    diagnosticEntity1.setIcdName(icdNameList.get(0));
                    diagnosticEntities.add(diagnosticEntity1);
                }else{
                    diagnosticEntities.add(diagnosticEntity);
                }
            }
        });
        Map<String,List<DiagnosticEntity>> map = diagnosticEntities.stream().collect(Collectors.groupingBy(DiagnosticEntity::getIcdName,Collectors.toList()));
        List<CountDiagnosticVo> countDiagnosticVoList = new ArrayList<>();
        map.keySet().forEach(icdName -> {
            List<DiagnosticEntity> diagnosticEntitys = map.get(icdName);
            CountDiagnosticVo countDiagnosticVo = new CountDiagnosticVo();
            countDiagnosticVo.setIcdName(icdName);
            // Each diagnosis is traced through its prescription (matched by adm id) to the main's
            // department name, so every diagnosis must have a prescription and a main. Rows from
            // the "远程会诊中心" department are dropped.
            List<String> deptNameList = diagnosticEntitys.stream().map(diagnosticEntity -> {
                DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionService.queryByAdmId(diagnosticEntity.getxId());
                DrugMainEntity drugMainEntity = this.mosDrugMainMapper.queryById(drugPrescriptionEntity.getMainId());
                return drugMainEntity.getPresDeptName();
            }).filter(deptName -> !deptName.equals("远程会诊中心")).collect(Collectors.toList());
            // accessNum counts all remaining rows. deptNames lists each department once, joined by
            // commas, in first-seen order.
            countDiagnosticVo.setAccessNum(deptNameList.size());
            deptNameList = deptNameList.stream().distinct().collect(Collectors.toList());
            String deptNames = String.join(",",deptNameList);
            countDiagnosticVo.setDeptNames(deptNames);
            countDiagnosticVoList.add(countDiagnosticVo);
        });
        // Sorted by accessNum, highest first.
        List<CountDiagnosticVo> countDiagnosticList = countDiagnosticVoList.stream().sorted(Comparator.comparing(CountDiagnosticVo::getAccessNum).reversed()).collect(Collectors.toList());
        return BaseResponse.success(countDiagnosticList);
    }

    /***
     * @Description 处方审核
     * @param requestZryhYunTaiRequestVo
     * @return com.tormeria.medicalcloud.pojo.vo.third.ZryhYunTaiResponseVo
     */
    @Override
    public ZryhYunTaiResponseVo auditPrescription(ZryhYunTaiRequest<AuditPrescriptionVo>  requestZryhYunTaiRequestVo) {
        // HIS audit callback. It logs the request, maps the pass or reject decision to a new
        // status, syncs pickup or delivery details to the HIS when needed, saves status, audit
        // record and remark, and notifies on the pool.
        AuditPrescriptionVo auditPrescriptionVo = requestZryhYunTaiRequestVo.getData();
        // The main is found by HIS recipe number and must exist, since the log row below reads its
        // organ id.
        DrugMainEntity mainEntity = this.mosDrugMainMapper.getByHisRecipeNo(auditPrescriptionVo.getRecipeNo());
        String url = "/sendCheckedExpressRecipes";
        log.info("=======记录保存his接口日志");
        // The log row is written before any check, so refused audits are recorded too.
        HisLogEntity hisLogEntity = new HisLogEntity();
        hisLogEntity.setxId(GenSeqUtils.getUniqueNo());
        hisLogEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        hisLogEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        hisLogEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        hisLogEntity.setInterfaceName(url);
        hisLogEntity.setOrganCode(mainEntity.getOrganId());
        hisLogEntity.setRequest(JSONObject.toJSONString(requestZryhYunTaiRequestVo));
        log.info("=======记录保存his接口日志的数据:{}", JSONObject.toJSONString(hisLogEntity));
        hisLogMapper.insert(hisLogEntity);


        // A prescription still in UNDRUGS (no fetch method chosen) cannot be audited yet.
        if(mainEntity.getItemStatus().equals(DrugMainStatusEnum.UNDRUGS.getValue())){
            return ZryhYunTaiResponseVo.error("患者还未选择取药方式，不能审核");
        }
        log.info("============医嘱信息"+ JSONObject.toJSONString(mainEntity));
        MosOutpatientMainRelEntity outpatientMainRelEntity = mosOutpatientMainRelService.getByMainId(mainEntity.getxId());
        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = this.mosDrugLogisticsOrderMapper.selectByMainId(mainEntity.getxId());
        Integer itemStatus = null;
        //1审核通过
        if (!auditPrescriptionVo.getIsChecked().equals(String.valueOf(1))) {
            // Any isChecked other than "1" rejects (PHARMACIST_BACK).
            itemStatus = DrugMainStatusEnum.PHARMACIST_BACK.getValue();
        } else {
            // On pass, DRUG_ORDER goes to TO_TAKE. Otherwise a distance at or below 10000 with
            // patientNoType other than 1 goes to TO_SEND, and anything else to ZRYH_UNPAID.
            // Example: distance "8000" and type 2 gives TO_SEND, distance "12000" gives
            // ZRYH_UNPAID. The logistics order must exist here.
            if (OrderTypeEnum.DRUG_ORDER.getValue().equals(mainEntity.getOrderType())) {
                itemStatus = DrugMainStatusEnum.TO_TAKE.getValue();
            } else if (!(Double.valueOf(mosDrugLogisticsOrderEntity.getDestDeliveryDistance()) > ONE_THOUSAND_METERS)
                    && !mainEntity.getPatientNoType().equals(CARD_TYPE_SELF_EXPENSE)){
                //进行配送
                itemStatus = DrugMainStatusEnum.TO_SEND.getValue();
            } else {
                //等待支付
                itemStatus = DrugMainStatusEnum.ZRYH_UNPAID.getValue();
            }
        }
        if (itemStatus.equals(DrugMainStatusEnum.TO_SEND.getValue())) {
            // An existing fetch code is reused, otherwise a 6-character random code is made. It is
            // saved with the main below.
            String code = mainEntity.getFetchMedicalCode();
            if(StringUtils.isBlank(code)){
                code = RandomUtils.generateRandom(6);
            }
            mainEntity.setFetchMedicalCode(code);
            //同步配送处方到his
            LogisticsRecipeReqVO logisticsRecipeReqVO = hisManage.getLogisticsRecipeReqVO(mainEntity.getxId(),
                    mosDrugLogisticsOrderEntity.getDestAddress(), code);
            FrontRequest frontRequest = new FrontRequest();
            frontRequest.setBody(logisticsRecipeReqVO);
            // The HIS sync is tried up to four times (i = 0..3) and stops at the first reply with
            // code "1". Each attempt writes its own HIS log row, and xRemark keeps the last reply.
            for (int i = 0; i <= 3; i++) {
                BaseResponse<HuaHongResultVo> huaHongResultResponse = hisManage.sendHis(URLConstant.HIS_SYNC_LOGISTICS_RECIPE_URL,
                        frontRequest, HuaHongResultVo.class);
                boolean flag = huaHongResultResponse.getCode().equals("1");
                mainEntity.setxRemark(huaHongResultResponse.toString());
                HisLogEntity logEntity = hisLogService.savaEntity(frontRequest, URLConstant.HIS_SYNC_LOGISTICS_RECIPE_URL, mainEntity.getOrganId());
                logEntity.setResponse(JSONObject.toJSONString(huaHongResultResponse));
                hisLogService.update(logEntity);
                if (flag) {
                    break;
                }
            }
        }
        // Pickup prescriptions follow the same retry loop, using a fixed pickup-window text in
        // place of an address, and then schedule the 72-hour delayed message.
        if (itemStatus.equals(DrugMainStatusEnum.TO_TAKE.getValue())){
            String code = mainEntity.getFetchMedicalCode();
            if(StringUtils.isBlank(code)){
                code = RandomUtils.generateRandom(6);
            }
            mainEntity.setFetchMedicalCode(code);
            //同步自取处方到his
            LogisticsRecipeReqVO logisticsRecipeReqVO = hisManage.getLogisticsRecipeReqVO(mainEntity.getxId(),
                    "示例医院门诊二楼送药到家窗口自取", code);
            FrontRequest frontRequest = new FrontRequest();
            frontRequest.setBody(logisticsRecipeReqVO);
            for (int i = 0; i <= 3; i++) {
                BaseResponse<HuaHongResultVo> huaHongResultResponse = hisManage.sendHis(URLConstant.HIS_SYNC_LOGISTICS_RECIPE_URL,
                        frontRequest, Object.class);
                boolean flag = huaHongResultResponse.getCode().equals("1");
                mainEntity.setxRemark(huaHongResultResponse.toString());
                HisLogEntity entity = hisLogService.savaEntity(frontRequest, URLConstant.HIS_SYNC_LOGISTICS_RECIPE_URL, mainEntity.getOrganId());
                entity.setResponse(JSONObject.toJSONString(huaHongResultResponse));
                hisLogService.update(entity);
                if (flag) {
                    break;
                }
            }
            RabbitMqUtils.senderDelayedPrescriptionOrder(rabbitTemplate, mainEntity.getxId(), SEVENTY_TWO_HOURS);
        }
        // Every outcome, rejection included, sets the failure time to three days from now.
        mainEntity.setFailureTime(DateTimeUtil.addDay(new Date(),3));
        mainEntity.setItemStatus(itemStatus);
        this.mosDrugMainService.update(mainEntity);
        // isChecked is stored as the audit status, so it must be numeric. The remark is recorded
        // under the operator name "his".
        mosDrugMainService.saveDrugExtend(mainEntity.getxId(), auditPrescriptionVo.getPharmacistName(), auditPrescriptionVo.getPharmacistCode(), "", auditPrescriptionVo.getReason(), Integer.valueOf(auditPrescriptionVo.getIsChecked()));
        mosDrugMainService.addRemark(mainEntity.getxId(),auditPrescriptionVo.getReason(),"his",RemarkTypeEnum.VERIFIER.getValue());
        //流转微信消息
        threadPoolTaskExecutor.execute(() -> {
            // Runs on the pool after the main has been saved. Exceptions stay in the pool task,
            // and the HIS has already been given a success reply.
            if (auditPrescriptionVo.getIsChecked().equals(String.valueOf(1))) {
                // 发送微信模板消息
                Map<String, Map<String, Object>> data = new LinkedHashMap<>();
                Map<String, Object> map1 = new HashMap<>();
                map1.put(VALUE, mainEntity.getPresDoctorName());
                data.put(DOCTOR_NAME, map1);

                Map<String, Object> map2 = new HashMap<>();
                map2.put(VALUE, "处方审核通过");
                data.put(ISSUE, map2);

                Map<String, Object> map3 = new HashMap<>();
                map3.put(VALUE, "您的处方已审核通过，请进入小程序查看详情");
                data.put(INFO, map3);

                pushManage.iWeChatPush(mainEntity.getPresOrgan(), "inquiry_common_notify",
                        pushManage.getOpenId(mainEntity.getPresOrgan(), mainEntity.getPatientUserId()), data,
                        "/prescription/pages/detial/detial?mainId=" + mainEntity.getxId());

                UcConfigurationVO configurationVO = pushManage.getClientCode(mainEntity.getPresOrgan(), "sms");
                // Delivery messages need a logistics order. Within range and not type 1, the
                // fetch-code SMS and IM go out only when the distance is strictly below 10000 and
                // the type is 2, so exactly 10000 sends nothing. Out of range or type 1 gets the
                // payment prompt.
                if(Objects.nonNull(mosDrugLogisticsOrderEntity)) {
                    if (!(Double.valueOf(mosDrugLogisticsOrderEntity.getDestDeliveryDistance()) > ONE_THOUSAND_METERS)
                            && !mainEntity.getPatientNoType().equals(CARD_TYPE_SELF_EXPENSE)){
                        if (Double.valueOf(mosDrugLogisticsOrderEntity.getDestDeliveryDistance()) < ONE_THOUSAND_METERS && mainEntity.getPatientNoType().equals(CARD_TYPE_PUSH_EXPENSE)) {
                            Map map = new HashMap<>();
                            map.put("doctor", mainEntity.getPresDoctorName());
                            map.put("fetchMedicalCode", mainEntity.getFetchMedicalCode());
                            String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                            pushManage.iSMSPush("ali", mainEntity.getPresOrgan(), signCode, "yyy_hzapps", mainEntity.getPatientPhone(), map);

                            String patientMsg = "处方已通过审核，请等待药品配送，收到药品后，请凭取药码「" + mainEntity.getFetchMedicalCode() + "」完成取药";
                            MessageData imData = new MessageData();
                            imData.setText(patientMsg);
                            asynManage.imPushMsgByMainId(BusinessCodeEnum.AUDIT.getValue(), mainEntity.getxId(), "",
                                    "EHOS_PATIENT", mainEntity.getPatientUserId(), outpatientMainRelEntity.getAdmissionId(),
                                    imData,BusinessConstant.SERVICE_SYSTEM_FREE_TYPE);
                        }
                    } else {
                        Map map = new HashMap<>();
                        map.put("doctorName", mainEntity.getPresDoctorName());
                        map.put("medical", "药师");
                        String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                        pushManage.iSMSPush("ali", mainEntity.getPresOrgan(), signCode, "yyy_hzshtg", mainEntity.getPatientPhone(), map);

                        String patientMsg = "处方已通过审核，请点击前往支付";
                        MessageData imData = new MessageData();
                        imData.setText(patientMsg);
                        asynManage.imPushMsgByMainId(BusinessCodeEnum.AUDIT.getValue(), mainEntity.getxId(), "",
                                "EHOS_PATIENT", mainEntity.getPatientUserId(), outpatientMainRelEntity.getAdmissionId(),
                                imData,BusinessConstant.SERVICE_SYSTEM_FREE_TYPE);
                    }
                }

                // Drug orders also get the pickup SMS and IM with the fetch code. A drug order
                // that also has a logistics order gets both sets of messages. The outpatient link
                // must exist for every IM here.
                if (OrderTypeEnum.DRUG_ORDER.getValue().equals(mainEntity.getOrderType())) {
                    Map map = new HashMap<>();
                    map.put("doctorName", mainEntity.getPresDoctorName());
                    map.put("medical", "药师");
                    map.put("fetchMedicalCode", mainEntity.getFetchMedicalCode());
                    String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                    pushManage.iSMSPush("ali", mainEntity.getPresOrgan(), signCode, "yyy_hzqy", mainEntity.getPatientPhone(), map);

                    String patientMsg = "处方已通过审核，请前往示例医院门诊二楼送药到家窗口，请凭取药码「" + mainEntity.getFetchMedicalCode() + "」完成取药";
                    MessageData imData = new MessageData();
                    imData.setText(patientMsg);
                    asynManage.imPushMsgByMainId(BusinessCodeEnum.AUDIT.getValue(), mainEntity.getxId(), "",
                            "EHOS_PATIENT", mainEntity.getPatientUserId(), outpatientMainRelEntity.getAdmissionId(),
                            imData,BusinessConstant.SERVICE_SYSTEM_FREE_TYPE);
                }

                //审核通过后生成处方笺PDF
                prescriptionPdfService.setPresPdf(mainEntity.getxId(), null);
            } else {
                // On rejection: the doctor gets an SMS with patient name and recipe number, and
                // the patient gets a WeChat template, an SMS and an IM. The SMS configuration must
                // exist.
                UcConfigurationVO configurationVO = pushManage.getClientCode(mainEntity.getPresOrgan(), "sms");
                String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("doctorCode");
                Map map = new HashMap<>();
                map.put("patientName", mainEntity.getPatientName());
                map.put("orderId", auditPrescriptionVo.getRecipeNo());
                pushManage.iSMSPush("ali", mainEntity.getPresOrgan(), signCode, "yyy_yscfshwtg", mainEntity.getPresDoctorPhone(), map);

                Map<String, Map<String, Object>> data = new LinkedHashMap<>();
                Map<String, Object> map1 = new HashMap<>();
                map1.put(VALUE, mainEntity.getPresDoctorName());
                data.put(DOCTOR_NAME, map1);

                Map<String, Object> map2 = new HashMap<>();
                map2.put(VALUE, "处方审核未通过");
                data.put(ISSUE, map2);

                Map<String, Object> map3 = new HashMap<>();
                map3.put(VALUE, "您的处方未审核通过，请进入小程序查看详情");
                data.put(INFO, map3);

                pushManage.iWeChatPush(mainEntity.getPresOrgan(), "inquiry_common_notify",
                        pushManage.getOpenId(mainEntity.getPresOrgan(), mainEntity.getPatientUserId()), data,
                        "/prescription/pages/detial/detial?mainId=" + mainEntity.getxId());

                signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                Map patientMap = new HashMap<>();
                patientMap.put("doctorName", mainEntity.getPresDoctorName());
                patientMap.put("phoneNumber", "010-00000000");
                pushManage.iSMSPush("ali", mainEntity.getPresOrgan(), signCode, "yyy_hzcfshwtg", mainEntity.getPatientPhone(), patientMap);
                String patientMsg = "处方审核未通过，请等待医生重新开具处方";
                MessageData imData = new MessageData();
                imData.setText(patientMsg);
                asynManage.imPushMsgByMainId(BusinessCodeEnum.AUDIT.getValue(), mainEntity.getxId(), "",
                        "EHOS_PATIENT", mainEntity.getPatientUserId(), outpatientMainRelEntity.getAdmissionId(),
                        imData,BusinessConstant.SERVICE_SYSTEM_FREE_TYPE);
            }

        });

        return ZryhYunTaiResponseVo.success("");

    }

    /**
     * Makes the stored drug details of a prescription match the pushed drug list. Details whose
     * common code is not pushed are deleted, then each pushed drug is inserted or updated by
     * (mainId, common code).
     */
    private void  saveDrugsItemDetail(PrescriptionInfo prescriptionPushReqVo, DrugMainEntity drugMainEntity, DrugPrescriptionEntity drugPrescriptionEntity) {
        List<DrugInfo> drugInfoList = prescriptionPushReqVo.getDrugList();
        List<String> drugCode = drugInfoList.stream().map(drugInfo1 -> drugInfo1.getDrugLocalCode()).collect(Collectors.toList());
        List<DrugDetailEntity> drugDetailEntityList = this.detailService.getByMainIds(drugMainEntity.getxId());
        drugDetailEntityList.stream().forEach(drugDetailEntity1 ->{
            if(!drugCode.contains(drugDetailEntity1.getDrugCommonCode())){
                detailService.deleteById(drugDetailEntity1.getxId());
            }
        });
        for (DrugInfo drugInfo : drugInfoList) {
            if (drugInfo.getDelectFlag() == 1) {
                continue;
            }
            // The existing detail is looked up before the new object is built so its row id, id
            // and create time can be carried over.
            DrugDetailEntity  oldDrugDetailEntity = this.detailService.getByMainIdAndDrugCommonCode(drugMainEntity.getxId(), drugInfo.getDrugLocalCode());
            DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
            drugDetailEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugDetailEntity.setOrganCode(drugMainEntity.getPresOrgan());
            drugDetailEntity.setMainId(drugMainEntity.getxId());
            drugDetailEntity.setPresId(drugPrescriptionEntity.getxId());
            // The catalogue lookup here uses the prescription's organ, not the fixed "ZRYH". A
            // drug missing from it is still saved, without packing, unit or price fields.
            DrugItemEntity drugItemEntity = this.drugItemMapper.queryByCommonCode(drugInfo.getDrugLocalCode(), drugMainEntity.getPresOrgan());
            if (Objects.nonNull(drugItemEntity)) {
                drugDetailEntity.setDrugId(drugItemEntity.getxId());
                drugDetailEntity.setMinBillPackingNum(drugItemEntity.getMinBillPackingNum());
                // The three unit ids must resolve, and the organ must have a price for the item,
                // because their results are dereferenced without checks.
                DrugUnitEntity minPack = this.drugUnitService.queryById(drugItemEntity.getMinBillPackingUnitId());
                drugDetailEntity.setMinBillPackingUnit(minPack.getUnitName());
                drugDetailEntity.setMeasureNum(drugItemEntity.getMeasureNum());
                drugDetailEntity.setManufacturer(drugItemEntity.getManufacturer());
                DrugUnitEntity measureUnit = drugUnitService.queryById(drugItemEntity.getMeasureUnitId());
                drugDetailEntity.setMeasureUnit(measureUnit.getUnitName());
                DrugUnitEntity wholePackingUnit = drugUnitService.queryById(drugItemEntity.getWholePackingUnitId());
                drugDetailEntity.setWholePackingUnit(wholePackingUnit.getUnitName());
                // With no unit pushed, the whole-pack unit name is set here. The assignment from
                // the pushed unit further down runs afterwards.
                if (StringUtils.isBlank(drugInfo.getMinPackUnit())){
                    drugDetailEntity.setAmountUnit(wholePackingUnit.getUnitName());
                }
                DrugPriceEntity drugPriceEntity = this.mosDrugPriceService.getByOranCodeAndItemId(drugMainEntity.getPresOrgan(), drugItemEntity.getxId());
                drugDetailEntity.setUnitPrice(drugPriceEntity.getPrice());

                // Total price by unit. Example: price 12.00 with unit equal to the whole pack and
                // quantity 3 gives 36.00. With the minimum billing unit, quantity 20 and 10 per
                // pack, 12.00 × (20 / 10) gives 24.00. The division rounds to two decimals
                // (HALF_UP), so non-terminating results such as 20 / 3 are rounded.
                if (!StringUtils.isBlank(drugInfo.getMinPackUnit())) {
                    // If min and whole-pack unit names are equal, no conversion happens. If they
                    // differ and the pushed unit names the whole pack, quantity counts whole
                    // packs. Any other pushed unit is treated as the min billing unit and divided
                    // by minBillPackingNum, which must not be zero.
                    if (!minPack.getUnitName().equals(wholePackingUnit.getUnitName())) {
                        if (!minPack.getUnitName().equals(wholePackingUnit.getUnitName()) && drugInfo.getMinPackUnit().equals(wholePackingUnit.getUnitName())) {
                            drugDetailEntity.setTotalPrice(drugPriceEntity.getPrice().multiply(new BigDecimal(drugInfo.getMinPackNum())).setScale(2, RoundingMode.HALF_UP));
                        } else {
                            BigDecimal totalPrice = drugPriceEntity.getPrice().multiply(BigDecimal.valueOf(drugInfo.getMinPackNum())).divide(drugItemEntity.getMinBillPackingNum(), 2, RoundingMode.HALF_UP);
                            drugDetailEntity.setTotalPrice(totalPrice);
                        }
                    }else{
                        drugDetailEntity.setTotalPrice(drugPriceEntity.getPrice().multiply(new BigDecimal(drugInfo.getMinPackNum())).setScale(2,RoundingMode.HALF_UP));
                    }
                }else{
                    drugDetailEntity.setTotalPrice(drugPriceEntity.getPrice().multiply(new BigDecimal(drugInfo.getMinPackNum())).setScale(2,RoundingMode.HALF_UP));
                }
            }
            // Dose, quantity and days are converted from the pushed values, so malformed values
            // throw and stop the whole import.
            drugDetailEntity.setSingleDose(new BigDecimal(drugInfo.getOneDosage()));

            drugDetailEntity.setDrugCommonCode(drugInfo.getDrugLocalCode());
            drugDetailEntity.setDrugName(drugInfo.getDrugChemName());
            drugDetailEntity.setAmount(new BigDecimal(drugInfo.getMinPackNum()));
            drugDetailEntity.setAmountUnit(drugInfo.getMinPackUnit());
            drugDetailEntity.setFrequencyDesc(drugInfo.getFrequency());
            drugDetailEntity.setUsageDesc(drugInfo.getDrugUsage());
            drugDetailEntity.setDuration(Integer.valueOf(drugInfo.getMedicineDays()));
            drugDetailEntity.setDrugSpec(drugInfo.getDrugSpecifications());
            // A new detail gets a fresh id and create time. An existing one keeps its row id, id
            // and create time and is fully overwritten.
            if (Objects.isNull(oldDrugDetailEntity)) {
                drugDetailEntity.setxId(GenSeqUtils.getUniqueNo());
                drugDetailEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                this.detailService.insert(drugDetailEntity);
            }else{
                drugDetailEntity.setxRowid(oldDrugDetailEntity.getxRowid());
                drugDetailEntity.setxId(oldDrugDetailEntity.getxId());
                drugDetailEntity.setxCreateTime(oldDrugDetailEntity.getxCreateTime());
                this.detailService.updateById(drugDetailEntity);
            }

        }
    }

    private DrugPrescriptionEntity savePrescription(DrugMainEntity drugMainEntity, String prescriptionAdmId, PrescriptionInfo prescriptionPushReqVo) {
        // Upserts the one prescription row of a main with the HIS recipe number, date and cost.
        DrugPrescriptionEntity oldDrugPrescriptionEntity = mosDrugPrescriptionService.queryByMainId(drugMainEntity.getxId());
        DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
        drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setMainId(drugMainEntity.getxId());
        drugPrescriptionEntity.setHisRecipeNo(prescriptionPushReqVo.getAccPresNo());
        drugPrescriptionEntity.setRecipeDate(prescriptionPushReqVo.getPresDate());
        // The cost passes through a double and is stored twice with rounding mode 4 (HALF_UP):
        // 10.5 becomes storePrice 10.5000 and price 10.50. getTotalCost() must be non-null.
        BigDecimal totalCost = new BigDecimal(prescriptionPushReqVo.getTotalCost().doubleValue());
        drugPrescriptionEntity.setStorePrice(totalCost.setScale(4, 4));
        drugPrescriptionEntity.setPrice(totalCost.setScale(2, 4));

        // A new row takes the supplied adm id. An existing row keeps its xId and adm id, so the
        // diagnosis keyed on it keeps matching.
        if(Objects.isNull(oldDrugPrescriptionEntity)){
            drugPrescriptionEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            drugPrescriptionEntity.setAdmId(prescriptionAdmId);
            drugPrescriptionEntity.setxId(GenSeqUtils.getUniqueNo());
            drugPrescriptionEntity  = mosDrugPrescriptionService.insert(drugPrescriptionEntity);
        }else{
            drugPrescriptionEntity.setxId(oldDrugPrescriptionEntity.getxId());
            drugPrescriptionEntity.setAdmId(oldDrugPrescriptionEntity.getAdmId());
            mosDrugPrescriptionService.update(drugPrescriptionEntity);
        }
        return drugPrescriptionEntity;

    }

    private DiagnosticEntity saveDiagnostic(DrugMainEntity drugMainEntity, PrescriptionInfo prescriptionPushReqVo , DrugPrescriptionEntity drugPrescriptionEntity) {
        // The diagnosis row is found by the prescription's adm id used as its xId, which ties the
        // two records together.
        DiagnosticEntity oldDiagnosticEntity = this.diagnosticService.getById(drugPrescriptionEntity.getAdmId());
        DiagnosticEntity diagnosticEntity = new DiagnosticEntity();
        diagnosticEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        diagnosticEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        diagnosticEntity.setDoctorCode(drugMainEntity.getPresDoctorCode());
        diagnosticEntity.setDoctorName(drugMainEntity.getPresDoctorName());
        diagnosticEntity.setOrganCode(drugMainEntity.getPresOrgan());
        List<DiagInfo> diagInfoList = prescriptionPushReqVo.getDiagList();
        // Codes and names are joined with ';' in push order, e.g. codes [C1, C2] give "C1;C2".
        // countDiagnostic later counts only the first name.
        List<String> icdCodeList = diagInfoList.stream().map(diagVo -> diagVo.getDiagCode()).collect(Collectors.toList());
        String icdCodes = String.join(";", icdCodeList);
        List<String> icdNameList = diagInfoList.stream().map(diagVo -> diagVo.getDiagResult()).collect(Collectors.toList());
        String icdNames = String.join(";", icdNameList);
        diagnosticEntity.setDiagnostic(icdNames);
        diagnosticEntity.setIcdCode(icdCodes);
        diagnosticEntity.setIcdName(icdNames);
        // A new diagnosis takes the prescription's adm id as xId and a fresh adm id of its own. An
        // update keeps row id, adm id and xId.
        if (Objects.isNull(oldDiagnosticEntity)) {
            diagnosticEntity.setxId(drugPrescriptionEntity.getAdmId());
            diagnosticEntity.setAdmId(GenSeqUtils.getUniqueNo());
            diagnosticEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            diagnosticEntity = this.diagnosticService.insert(diagnosticEntity);
        }else{
            diagnosticEntity.setxRowid(oldDiagnosticEntity.getxRowid());
            diagnosticEntity.setAdmId(oldDiagnosticEntity.getAdmId());
            diagnosticEntity.setxId(oldDiagnosticEntity.getxId());
            this.diagnosticService.updateById(diagnosticEntity);
        }
        return diagnosticEntity;


    }


    /**
     * Builds a fresh main from three sources: organ, patient contact and signature fields from the
     * old linked prescription, doctor and patient identity from the outline, and status, type and
     * express flag from the HIS push. It then inserts it or overwrites the one already holding
     * this HIS recipe number.
     */
    private DrugMainEntity saveDrugMain(DrugMainEntity oldDrugMainEntity, FromOutlineVO fromOutlineVO, PrescriptionInfo prescriptionInfo) {
        log.info("保存医嘱信息");
        DrugMainEntity drugMainEntity = new DrugMainEntity();

        drugMainEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));

        // presOrgan ends up as the old main's presOrgan, since the second assignment replaces the
        // appCode value.
        drugMainEntity.setPresOrgan(oldDrugMainEntity.getAppCode());
        drugMainEntity.setOrganId(oldDrugMainEntity.getOrganId());
        drugMainEntity.setPresOrgan(oldDrugMainEntity.getPresOrgan());
        // patientGender from the outline must be a numeric string.
        drugMainEntity.setPresDoctorId(fromOutlineVO.getPresDoctorId());
        drugMainEntity.setPresDoctorCode(fromOutlineVO.getPresDoctorCode());
        drugMainEntity.setStdFirstDeptName(oldDrugMainEntity.getStdFirstDeptName());
        drugMainEntity.setStdSecondDeptName(oldDrugMainEntity.getStdSecondDeptName());
        drugMainEntity.setDoctorSign(oldDrugMainEntity.getDoctorSign());
        drugMainEntity.setPresDoctorName(fromOutlineVO.getPresDoctorName());
        drugMainEntity.setPresDeptCode(fromOutlineVO.getPresDeptCode());
        drugMainEntity.setPresDoctorPhone("");
        drugMainEntity.setPresDeptName(fromOutlineVO.getPresDeptName());
        drugMainEntity.setPresOrganName(oldDrugMainEntity.getPresOrganName());


        drugMainEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        List<DrugInfo> drugInfoList = prescriptionInfo.getDrugList().stream().filter(drugInfo1 -> drugInfo1 != null).collect(Collectors.toList());
        drugMainEntity.setDrugSpeciesNum(drugInfoList.size());
        // NON_DELIVERABLE starts at TO_TAKE, DELIVERABLE at UNDRUGS, and any other flag (e.g.
        // tripartite pharmacy) at APPROVING.
        if (HisExpressTypeEnum.NON_DELIVERABLE.getValue().equals(prescriptionInfo.getExpressFlag())) {
            drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
        } else if (HisExpressTypeEnum.DELIVERABLE.getValue().equals(prescriptionInfo.getExpressFlag())) {
            drugMainEntity.setItemStatus(DrugMainStatusEnum.UNDRUGS.getValue());
        }else{
            drugMainEntity.setItemStatus(DrugMainStatusEnum.APPROVING.getValue());
        }
        drugMainEntity.setRefundStatus(BaseStatusEnum.VALID_STATUS.getValue());
        drugMainEntity.setPatientId(fromOutlineVO.getPatientId());
        drugMainEntity.setPatientUserId(oldDrugMainEntity.getPatientUserId());
        drugMainEntity.setPatientName(fromOutlineVO.getPatientName());
        drugMainEntity.setPatientNoType(oldDrugMainEntity.getPatientNoType());
        drugMainEntity.setPatientNo(fromOutlineVO.getPatientNo());
        drugMainEntity.setPatientGender(Integer.parseInt(fromOutlineVO.getPatientGender()));
        drugMainEntity.setPatientPhone(oldDrugMainEntity.getPatientPhone());
        drugMainEntity.setPatientCredNo(oldDrugMainEntity.getPatientCredNo());
        // The type comes from the first pushed drug only: drugFlag 0 gives CTM, 2 gives CM, and
        // any other flag is stored as the type value itself. drugFlag must be non-null.
        DrugInfo drugInfo = prescriptionInfo.getDrugList().get(0);
        if (drugInfo.getDrugFlag() == 0) {
            drugMainEntity.setPresType(DrugTypeEnum.CTM.getValue());
        } else if (drugInfo.getDrugFlag() == 2 ){
            drugMainEntity.setPresType(DrugTypeEnum.CM.getValue());
        }else{
            drugMainEntity.setPresType(drugInfo.getDrugFlag());
        }

        drugMainEntity.setServCode(StringUtils.isEmpty(fromOutlineVO.getServCode()) ? "" : fromOutlineVO.getServCode());
        drugMainEntity.setServCodeName(StringUtils.isEmpty(fromOutlineVO.getServCodeName()) ? "" : fromOutlineVO.getServCodeName());
        drugMainEntity.setPatientPhone(oldDrugMainEntity.getPatientPhone());
        drugMainEntity.setPatientCredNo(oldDrugMainEntity.getPatientCredNo());
        drugMainEntity.setPatientNoType(oldDrugMainEntity.getPatientNoType());
        drugMainEntity.setPatientAge(oldDrugMainEntity.getPatientAge());
        drugMainEntity.setExpressFlag(prescriptionInfo.getExpressFlag());
        // Marks the record as HIS-sourced.
        drugMainEntity.setPrescriptionSource(PrescriptionSourceEnum.HIS.getValue());

        // Uppercase pinyin initials of the organ name are stored for name searches.
        drugMainEntity.setHospitalNameFirstLetter(HanyuPinyinUtil.getFirstLetters(drugMainEntity.getPresOrganName(), HanyuPinyinCaseType.UPPERCASE));
        // A new recipe gets a fresh id, transaction id and a failure time three days ahead. A
        // known recipe keeps row id, id, create time, transaction id and failure time and is
        // overwritten by an update without re-reading.
        DrugMainEntity oldHisDrugMainEntity = this.mosDrugMainMapper.getByHisRecipeNo(prescriptionInfo.getAccPresNo());
        if(Objects.isNull(oldHisDrugMainEntity)){
            drugMainEntity.setxId(GenSeqUtils.getUniqueNo());
            drugMainEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            drugMainEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugMainEntity.setTransactionId(UUIDUtils.getUUID());
            drugMainEntity.setFailureTime(DateTimeUtil.addDay(new Date(),3));
            drugMainEntity = this.insert(drugMainEntity);
        }else{
            drugMainEntity.setxRowid(oldHisDrugMainEntity.getxRowid());
            drugMainEntity.setxId(oldHisDrugMainEntity.getxId());
            drugMainEntity.setxCreateTime(oldHisDrugMainEntity.getxCreateTime());
            drugMainEntity.setTransactionId(oldHisDrugMainEntity.getTransactionId());
            drugMainEntity.setFailureTime(oldHisDrugMainEntity.getFailureTime());
            // A prescription still awaiting audit stays in APPROVING whatever the express flag
            // says.
            if(oldHisDrugMainEntity.getItemStatus().equals(DrugMainStatusEnum.APPROVING.getValue())){
                drugMainEntity.setItemStatus(DrugMainStatusEnum.APPROVING.getValue());
            }
            if(oldHisDrugMainEntity.getItemStatus().equals(DrugMainStatusEnum.PHARMACIST_BACK.getValue())){
                //如果从审核退回状态更新，则清除订单类型和取药码
                drugMainEntity.setFetchMedicalCode("");
                // Coming back from a pharmacist rejection, the fetch code is blanked and the order
                // type cleared so the patient chooses again.
                drugMainEntity.setOrderType(null);
            }
            mosDrugMainMapper.update(drugMainEntity);
        }
        return drugMainEntity;
    }

    /***
     *
     * @param appCode
     * @param status
     * @return 根据appCode和状态查询处方
     */
    @Override
    public List<HytRecipeDataDTO> getRecipeByAppCodeAndItemStatus(String appCode,String status) {
        // Delegates straight to the mapper.
        return this.mosDrugMainMapper.getRecipeByAppCodeAndItemStatus(appCode,status);
    }

    /***
     * @Description 通过处方推送
     * @param mainEntity
     * @return
     */
    public void sendToPresInfo(DrugMainEntity mainEntity,String storeCode,String feeType,MosOutpatientMainRelEntity outpatientMainRelEntity) {

        if(!"JDEY".equals(mainEntity.getPresOrgan())){
        // Pushes the full prescription bundle downstream for every organ except JDEY: main, newest
        // remark, audit record, drug details, prescription row, diagnosis and outpatient link.
        MedicalMoveMainVO medicalMoveMainVO = new MedicalMoveMainVO();
        String mainid = mainEntity.getxId();
        medicalMoveMainVO.setIsCallBack(0);
        medicalMoveMainVO.setIsHaveAudit(0);
        medicalMoveMainVO.setSourceType(1);
        medicalMoveMainVO.setMainId(mainEntity.getxId());
        DrugMainEntityPushVO mainEntityPushVO = new DrugMainEntityPushVO();
        // The main is re-read through the proxy so the pushed copy has the status written during
        // the audit.
        DrugMainEntity drugMainEntity = this.mosDrugMainService.queryById(mainid);
        // For JDZDSRM and NDSFY the doctor signature is blanked on the loaded copy only, which is
        // never saved.
        if("JDZDSRM".equals(drugMainEntity.getPresOrgan()) || "NDSFY".equals(drugMainEntity.getPresOrgan())){
            // 指定机构不发送医生签名信息
            drugMainEntity.setDoctorSign("");
        }
        BeanUtils.copyProperties(drugMainEntity, mainEntityPushVO);
        mainEntityPushVO.setPatientLoginPhone(mainEntity.getPatientPhone());

        mainEntityPushVO.setStoreId(storeCode);
        medicalMoveMainVO.setDrugMainEntity(mainEntityPushVO);
        //最新备注
        DrugRemarkEntity newestRemarkEntityByMainId = mosDrugRemarkMapper.getNewestRemarkEntityByMainId(mainid);
        DrugRemarkEntityPushVO drugRemarkEntityPushVO = new DrugRemarkEntityPushVO();
        // Spring BeanUtils rejects a null source, so a newest remark must exist. auditOperation
        // writes one before calling this.
        BeanUtils.copyProperties(newestRemarkEntityByMainId,drugRemarkEntityPushVO);
        medicalMoveMainVO.setDrugRemarkEntity(drugRemarkEntityPushVO);

        //审核信息
        DrugExtendEntity extendEntity = this.drugExtendService.getByMainId(mainid);
        // The audit record must exist. Its verifier signature is blanked for the same two organs,
        // again only on the loaded copy.
        if("JDZDSRM".equals(drugMainEntity.getPresOrgan()) || "NDSFY".equals(drugMainEntity.getPresOrgan())){
            // 指定机构不发送审核人签名信息
            extendEntity.setVerifySign("");
        }
        DrugExtendEntityPushVO drugExtendEntityPushVO = new DrugExtendEntityPushVO();
        BeanUtils.copyProperties(extendEntity,drugExtendEntityPushVO);
        medicalMoveMainVO.setDrugExtendEntity(drugExtendEntityPushVO);

        // The id is wrapped in single quotes before being passed to getByMainIds.
        List<DrugDetailEntity> drugDetailEntities = this.detailService.getByMainIds("'"+mainEntity.getxId()+ "'");
        medicalMoveMainVO.setDrugDetailEntity(DrugDetailEntityPushVO.getDrugMain(drugDetailEntities));

        DrugPrescriptionEntity entity = prescriptionService.queryByMainId(mainEntity.getxId());
        medicalMoveMainVO.setDrugPrescriptionEntity(DrugPrescriptionEntityPushVO.getDrugMain(entity));

        // The prescription row must exist, and its adm id locates the diagnosis.
        DiagnosticEntity diagnosticEntity = diagnosticService.getById(entity.getAdmId());
        medicalMoveMainVO.setDiagnosticEntity(DiagnosticEntityPushVO.getDrugMain(diagnosticEntity));

        medicalMoveMainVO.setDrugPrescriptionEntity(DrugPrescriptionEntityPushVO.getDrugMain(entity));
        medicalMoveMainVO.setMosOutpatientMainRelEntity(MosOutpatientMainRelEntityPushVO.getDrugMain(outpatientMainRelEntity));
        // Either electronic fee type marks the push with prescriptionType "2". Other fee types
        // leave it unset.
        if (EleOrderTypeEnum.ELE_H5_JS.getValue().equals(feeType) || EleOrderTypeEnum.ELE_XCX_JS.getValue().equals(feeType)){
            medicalMoveMainVO.setPrescriptionType("2");
        }
        // Any failure here propagates to the caller. auditOperation catches and logs it.
        this.prescriptionService.pushMain(medicalMoveMainVO);

    }
    }

}
