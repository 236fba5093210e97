/*
 * Implements MosDrugPrescriptionService. It writes prescriptions from online follow-up visits,
 * dual-channel requests and HIS recipe syncs, pre-checks drafts with an external rational-drug
 * audit, and serves list, detail, pickup, delivery, logistics, dashboard and Excel views. A write
 * saves the main record, outpatient link, diagnostic, prescription, drug details and remark in
 * that order, then builds PDFs, because each later row stores an id from an earlier one. Redis
 * holds short duplicate-submit flags, the cached audit draft and push-retry payloads. Read paths
 * can write: validOrder and the HIS status sync may change item status while a list or detail is
 * built.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctor.basedata.api.vo.DepartmentDetailVo;
import com.doctoruser.api.pojo.vo.OrganBasicInfoRespVO;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.doctoruser.api.pojo.vo.basedata.organization.QueryOrganDetailVO;
import com.github.pagehelper.PageHelper;
import com.tormeria.common.pojo.vo.card.CardDetailRespVO;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.medicalcloud.common.constants.BusinessConstant;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.common.enums.AppCodeEnum;
import com.tormeria.medicalcloud.common.enums.AuditStatusEnum;
import com.tormeria.medicalcloud.common.enums.BaseStatusEnum;
import com.tormeria.medicalcloud.common.enums.BusinessCodeEnum;
import com.tormeria.medicalcloud.common.enums.DoctorTypeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.FeeNameCodeEnum;
import com.tormeria.medicalcloud.common.enums.GranularityTypeEnum;
import com.tormeria.medicalcloud.common.enums.GyhhStatusEnum;
import com.tormeria.medicalcloud.common.enums.HospitalMedicareNumberEnum;
import com.tormeria.medicalcloud.common.enums.HytHisRecipeStatusEnum;
import com.tormeria.medicalcloud.common.enums.LogisticsStatusEnum;
import com.tormeria.medicalcloud.common.enums.LogisticsTypeEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.OwnFlagEnum;
import com.tormeria.medicalcloud.common.enums.PatientNoTypeEnum;
import com.tormeria.medicalcloud.common.enums.PayTypeEnum;
import com.tormeria.medicalcloud.common.enums.PresTypeEnum;
import com.tormeria.medicalcloud.common.enums.PushCodeInfoEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.common.enums.TJAuditStatusEnum;
import com.tormeria.medicalcloud.common.enums.UserEnum;
import com.tormeria.medicalcloud.common.enums.UserTypeEnum;
import com.tormeria.medicalcloud.common.enums.VerifierDrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.VerifyStatusEnum;
import com.tormeria.medicalcloud.config.CommonConfig;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.exception.AsynException;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.manage.AsynManage;
import com.tormeria.medicalcloud.manage.Camanage;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.DrugMainManage;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.manage.MainManage;
import com.tormeria.medicalcloud.manage.PatientInfoRemoteManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.DiagnosticMapper;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.DrugExtendMapper;
import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.mapper.DrugTJAuditMapper;
import com.tormeria.medicalcloud.mapper.HospitalConfigMapper;
import com.tormeria.medicalcloud.mapper.IcdItemMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsRouteMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionCaMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosDrugRemarkMapper;
import com.tormeria.medicalcloud.mapper.MosDrugVerifierMapper;
import com.tormeria.medicalcloud.mapper.MosDrugstoreMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.mapper.UserAddressMapper;
import com.tormeria.medicalcloud.pojo.dto.DrugRegimenInfoDto;
import com.tormeria.medicalcloud.pojo.dto.MultiPrescriptionResDTO;
import com.tormeria.medicalcloud.pojo.dto.ObtainPresReq;
import com.tormeria.medicalcloud.pojo.dto.OutpatientQueryPresDTO;
import com.tormeria.medicalcloud.pojo.dto.OutpatientQueryResDTO;
import com.tormeria.medicalcloud.pojo.dto.PdfDataDTO;
import com.tormeria.medicalcloud.pojo.dto.PrescriptionDetailDTO;
import com.tormeria.medicalcloud.pojo.dto.netinquiry.OutLineListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.AskFeeData;
import com.tormeria.medicalcloud.pojo.dto.pres.ConfirmReceiptResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.CountGroupByHisRecipeNoDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.DistributionFeeData;
import com.tormeria.medicalcloud.pojo.dto.pres.DoctorListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.DoctorListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.DrugDetailData;
import com.tormeria.medicalcloud.pojo.dto.pres.DrugRemarkData;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.OtherFeeData;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResVO;
import com.tormeria.medicalcloud.pojo.dto.pres.PatientListResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDrugStockResDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDrugStockResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.QueryPresStatusResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.SaveDrugStoreResDTO;
import com.tormeria.medicalcloud.pojo.dto.reasonableDrug.AuditMainCheckInfoResDTO;
import com.tormeria.medicalcloud.pojo.dto.reasonableDrug.AuditMainCheckOutputResDTO;
import com.tormeria.medicalcloud.pojo.dto.reasonableDrug.AuditMainPresInfoResDTO;
import com.tormeria.medicalcloud.pojo.entity.BaseEntity;
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugExtendEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugFrequencyEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPresCaEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPriceEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugTJAuditEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUnitEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUsageEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.HisLogEntity;
import com.tormeria.medicalcloud.pojo.entity.HospitalConfigEntity;
import com.tormeria.medicalcloud.pojo.entity.IcdItemEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderRegEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsRouteEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugReasonEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.entity.UserAddressEntity;
import com.tormeria.medicalcloud.pojo.im.MessageData;
import com.tormeria.medicalcloud.pojo.vo.CardDetailsInfoRespVO;
import com.tormeria.medicalcloud.pojo.vo.ConfireResVO;
import com.tormeria.medicalcloud.pojo.vo.ConfirmMedicineReqVO;
import com.tormeria.medicalcloud.pojo.vo.DrugstoreBuyDrugReqVo;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.GetDiagnosticVo;
import com.tormeria.medicalcloud.pojo.vo.GetMainIdsReq;
import com.tormeria.medicalcloud.pojo.vo.InquiryDrugsResVo;
import com.tormeria.medicalcloud.pojo.vo.ManageInspExportExcel;
import com.tormeria.medicalcloud.pojo.vo.MultiPrescriptionRequestVO;
import com.tormeria.medicalcloud.pojo.vo.OrderThirdVO;
import com.tormeria.medicalcloud.pojo.vo.OutpatientQueryPresVO;
import com.tormeria.medicalcloud.pojo.vo.OutsidePrescriptionReqVo;
import com.tormeria.medicalcloud.pojo.vo.PatientCaseDetail;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoRespVO;
import com.tormeria.medicalcloud.pojo.vo.PatientNoTypeVO;
import com.tormeria.medicalcloud.pojo.vo.PharmaceutistResVO;
import com.tormeria.medicalcloud.pojo.vo.PresDetailVO;
import com.tormeria.medicalcloud.pojo.vo.QueryPresCountReq;
import com.tormeria.medicalcloud.pojo.vo.QueryPresRequestVO;
import com.tormeria.medicalcloud.pojo.vo.SelectInquiryDrugsReq;
import com.tormeria.medicalcloud.pojo.vo.SelectInquiryDrugsRes;
import com.tormeria.medicalcloud.pojo.vo.ToTakeVO;
import com.tormeria.medicalcloud.pojo.vo.audit.AuditMainAdviceReqVO;
import com.tormeria.medicalcloud.pojo.vo.audit.AuditMainAdvicesReqVO;
import com.tormeria.medicalcloud.pojo.vo.audit.AuditMainCheckInputReqVO;
import com.tormeria.medicalcloud.pojo.vo.audit.AuditMainDiagnosisReqVO;
import com.tormeria.medicalcloud.pojo.vo.audit.AuditMainDoctorReqVO;
import com.tormeria.medicalcloud.pojo.vo.audit.AuditMainPatientReqVO;
import com.tormeria.medicalcloud.pojo.vo.audit.MainAuditResultVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartReqVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartResCommonVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartResDTO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartResVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataReqVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataResCommonPercentVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataResCommonVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataResVO;
import com.tormeria.medicalcloud.pojo.vo.dualChannel.DualChannelDrugReqDto;
import com.tormeria.medicalcloud.pojo.vo.his.RecipeExpressReqVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.FeeItemVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.PrescriptionUploadReqVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.QueryPrescriptionReqVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.QueryPrescriptionResVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.RecipeDiagResVo;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.ResetPrescriptionReqVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.ResetPrescriptionResVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.SyncPresReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.BatchAddOrderResult;
import com.tormeria.medicalcloud.pojo.vo.logistics.SfBatchAddOrderReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.ManageMainListReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.ManageMainListResVO;
import com.tormeria.medicalcloud.pojo.vo.meizhong.AuditResultResVo;
import com.tormeria.medicalcloud.pojo.vo.meizhong.DrugList;
import com.tormeria.medicalcloud.pojo.vo.meizhong.ICDList;
import com.tormeria.medicalcloud.pojo.vo.meizhong.RationalUseDrugReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.AuditPrescriptionCountReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.AuditPrescriptionCountResVo;
import com.tormeria.medicalcloud.pojo.vo.pres.ConfirmDrugstoreReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.ManageDescReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.ManageDescResVo;
import com.tormeria.medicalcloud.pojo.vo.pres.OutExportReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.OutExportResVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PresCaReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PresCountReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PresCountResVo;
import com.tormeria.medicalcloud.pojo.vo.pres.SubmitAuditingReqVO;
import com.tormeria.medicalcloud.pojo.vo.push.DiagnosticEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugExtendEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugMainEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugPrescriptionEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugRemarkEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainCommonVO;
import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainVO;
import com.tormeria.medicalcloud.pojo.vo.push.MosOutpatientMainRelEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.third.D;
import com.tormeria.medicalcloud.pojo.vo.third.E;
import com.tormeria.medicalcloud.pojo.vo.third.PrescriptionRegulatoryInfoVo;
import com.tormeria.medicalcloud.pojo.vo.verifier.QueryVerifierData;
import com.tormeria.medicalcloud.service.DiagnosticService;
import com.tormeria.medicalcloud.service.DrugDetailService;
import com.tormeria.medicalcloud.service.DrugFrequencyService;
import com.tormeria.medicalcloud.service.DrugItemService;
import com.tormeria.medicalcloud.service.HisLogService;
import com.tormeria.medicalcloud.service.MeiZhService;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.MosDrugPriceService;
import com.tormeria.medicalcloud.service.MosDrugReasonService;
import com.tormeria.medicalcloud.service.MosDrugUnitService;
import com.tormeria.medicalcloud.service.MosDrugUsageService;
import com.tormeria.medicalcloud.service.MosOutpatientMainRelService;
import com.tormeria.medicalcloud.service.PrescriptionPdfService;
import com.tormeria.medicalcloud.utils.AppCodeUtil;
import com.tormeria.medicalcloud.utils.BYSignUtil;
import com.tormeria.medicalcloud.utils.Base64Util;
import com.tormeria.medicalcloud.utils.BeanHelper;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.DistanceUtil;
import com.tormeria.medicalcloud.utils.ExcelUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.HanyuPinyinUtil;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.medicalcloud.utils.ListUtils;
import com.tormeria.medicalcloud.utils.PageUtil;
import com.tormeria.medicalcloud.utils.RabbitMqUtils;
import com.tormeria.medicalcloud.utils.RedisUtil;
import com.tormeria.medicalcloud.utils.StringUtil;
import com.tormeria.medicalcloud.utils.excel.ManageExcelResultDto;
import com.tormeria.medicalcloud.utils.excel.PrescriptionInfo;
import com.tormeria.onlineoutpatient.common.dto.manager.QueryAppealOrderTypeDTO;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.servlet.http.HttpServletResponse;
import lombok.extern.slf4j.Slf4j;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@Service
public class MosDrugPrescriptionServiceImpl implements MosDrugPrescriptionService {

    public static final int FIVE = 5;

    public static final int NINTY_TWO = 92;

    public static final int THIRTY_ONE = 31;

    public static final String YI_YAO_YUN = "yyy";

    public static final String ONE_STR = "1";

    public static final int THIRD = 3;

    public static final int ZERO = 0;

    public static final int ONE = 1;

    public static final int FOUR = 4;

    public static final int TWO = 2;

    /**
     * MySQL DATE_FORMAT patterns for day, week and month buckets. getDataBoardEChart passes equal
     * literal strings to the chart query. The week pattern %u numbers weeks with Monday as the
     * first day, giving keys such as YYYY-07, which the x-axis builder reproduces with a
     * zero-padded week number.
     */
    public static final String mysqlFormatRegDay = "%Y-%m-%d";

    public static final String mysqlFormatRegWeek = "%Y-%u";

    public static final String mysqlFormatRegMonth = "%Y-%m";

    /**
     * Filled once by the static initializer below with two unit names. It is a static mutable
     * list, so every instance of this service shares it.
     */
    private static List<String> unitList = new ArrayList<>();

    @Autowired
    private MosDrugPrescriptionMapper mosDrugPrescriptionMapper;

    @Autowired
    private MosDrugPrescriptionCaMapper drugPreCaMapper;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private DrugDetailMapper drugDetailMapper;

    @Autowired
    private MosDrugRemarkMapper drugRemarkMapper;


    @Autowired
    private DrugExtendMapper drugExtendMapper;

    @Autowired
    private MosDrugstoreMapper drugstoreMapper;

    @Autowired
    private UserAddressMapper userAddressMapper;

    @Autowired
    private MosDrugMainService mosDrugMainService;

    @Autowired
    private DiagnosticService diagnosticService;

    @Autowired
    private DrugItemService drugItemService;

    @Autowired
    private DrugFrequencyService drugFrequencyService;

    @Autowired
    private MosDrugReasonService drugReasonService;

    @Autowired
    private MosDrugUsageService drugUsageService;

    @Autowired
    private MosDrugUnitService drugUnitService;

    @Autowired
    private MosDrugPriceService drugPriceService;

    @Autowired
    private DrugDetailService drugDetailService;

    @Autowired
    private DrugMainManage drugMainManage;

    @Autowired
    private MosOutpatientMainRelService outpatientMainRelService;



    @Autowired
    private PrescriptionPdfService prescriptionPdfService;


    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    @Autowired
    private AsynManage asynManage;

    /**
     * Shared by three key families: duplicate-submit flags (yyy plus organ plus order or clinic
     * code), the audit draft of checkPrescription (doctor&&&patient&&&order&&&admission) and
     * push-retry payloads (PUSH_MAIN_ERROR_ plus mainId).
     */
    @Autowired
    private RedisUtil redisUtil;

    @Autowired
    private PushManage pushManage;

    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;


    @Autowired
    private IcdItemMapper icdItemMapper;

    @Autowired
    private DrugTJAuditMapper drugTJAuditMapper;

    @Autowired
    private PatientInfoRemoteManage patientInfoRemoteManage;

    /**
     * Supplies organization codes (getHyt, getZryh, getNcdxdefsyy) that switch behaviour across
     * this class: the HIS status sync, display wording, verifier blanking and the pickup-code
     * check all compare against these values.
     */
    @Autowired
    private SpecialNodeConfig specialNodeConfig;

    @Autowired
    private NodeConfig nodeConfig;

    @Autowired
    private CommonConfig commonConfig;

    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    @Autowired
    private MosDrugLogisticsRouteMapper mosDrugLogisticsRouteMapper;

    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;


    @Autowired
    private HisManage hisManage;

    @Autowired
    private MainManage mainManage;

    @Autowired
    private HospitalConfigMapper configMapper;

    @Autowired
    private DiagnosticMapper diagnosticMapper;

    /**
     * Used for the delayed push retry in retryAddMQ and for the expiry message that saveMainDetail
     * schedules for synced prescriptions.
     */
    @Autowired
    private RabbitTemplate rabbitTemplate;

    @Autowired
    private Camanage camanage;

    @Autowired
    private HisLogService hisLogService;

    /**
     * Runs the notification work of obtainPres and confirmDelivery. Other notification paths in
     * this class start their own Thread instead.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;


    /**
     * 259200 seconds is 72 hours, that is 72 × 3600.
     */
    public static final int SEVENTY_TWO_HOURS = 259200;

    /**
     * Passed as the status filter to queryPreByMainId when getDrugsByAdmissionIdAndAppCode loads
     * the prescriptions of each main record.
     */
    public static final Integer status = 1;

    @Autowired
    private MeiZhService meiZhService;

    @Autowired
    private DrugItemMapper drugItemMapper;

    @Autowired
    private MosDrugVerifierMapper verifierMapper;

    static {
        // Runs once when the class loads, before any request is served, so unitList holds its two
        // entries from the start.
        unitList.add("\u888b");
        unitList.add("\u6761");
    }

    @Override
    public DrugPrescriptionEntity queryById(String xId) {
        return mosDrugPrescriptionMapper.queryById(xId);
    }


    @Override
    public DrugPrescriptionEntity insert(DrugPrescriptionEntity mosDrugPrescription) {
        mosDrugPrescriptionMapper.insert(mosDrugPrescription);
        return this.queryById(mosDrugPrescription.getxId());
    }


    @Override
    public DrugPrescriptionEntity update(DrugPrescriptionEntity mosDrugPrescription) {
        mosDrugPrescriptionMapper.update(mosDrugPrescription);
        return this.queryById(mosDrugPrescription.getxId());
    }

    /**
     * 处方重新推送
     */
    @Override
    public void retryAddMQ(MedicalMoveMainCommonVO medicalMoveMainCommonVO) {
        // Schedules one more delayed retry of a failed prescription push. The RabbitMQ message
        // carries only the key PUSH_MAIN_ERROR_ plus mainId; the full VO, with its incremented
        // retry count, is kept in Redis under the same key for 20 × 60 = 1200 seconds.
        // retryPushMain calls this method from its failure branch, so the two methods form the
        // retry loop.
        log.info("当前执行重新推送逻辑");
        // A null VO or an empty mainId ends the chain without sending anything.
        if (Objects.isNull(medicalMoveMainCommonVO) || StringUtils.isEmpty(medicalMoveMainCommonVO.getMainId())) {
            log.info("mainId为空");
            return;
        }
        // The count is checked before it is incremented: a VO arriving with count 3 is still sent
        // once more with count 4, and retryPushMain then drops it because 4 is above 3.
        if (medicalMoveMainCommonVO.getRetryCount() > 3) {
            log.info("执行次数超过3,退出");
            return;
        }
        medicalMoveMainCommonVO.setRetryCount(medicalMoveMainCommonVO.getRetryCount() + 1);
        String rabbitInfo = "PUSH_MAIN_ERROR_" + medicalMoveMainCommonVO.getMainId();
        log.info("存入mq，内容为:{}", rabbitInfo);
        // The delay grows linearly with the attempt: attempt n waits n ×
        // PUSH_MAIN_ERROR_RETRY_BASE_TIME, so the third attempt waits three base periods. The same
        // product is logged below as the expected next run time.
        RabbitMqUtils.senderPushMainPrescriptionError(rabbitTemplate, rabbitInfo, medicalMoveMainCommonVO.getRetryCount() * MedicalMoveMainCommonVO.PUSH_MAIN_ERROR_RETRY_BASE_TIME);
        log.info("存入redis");
        log.info("下次执行时间为{}", DateUtils.formatDate(DateUtils.addSeconds(new Date(), medicalMoveMainCommonVO.getRetryCount() * MedicalMoveMainCommonVO.PUSH_MAIN_ERROR_RETRY_BASE_TIME), "yyyy-MM-dd HH:mm:ss"));
        // Written after the message is sent. Both use the same key, so the payload stored here
        // belongs to the message that was just queued.
        redisUtil.set(rabbitInfo, JSON.toJSONString(medicalMoveMainCommonVO), 20L * 60);
        return;
    }

    /**
     * 流转处方
     */
    @Override
    public void retryPushMain(MedicalMoveMainCommonVO medicalMoveMainCommonVO) {
        // Rebuilds the full push payload for one mainId and hands it to pushMain. The payload
        // comes from six tables: main, prescription, diagnostic, newest remark, extend and
        // outpatient link. Each entity is converted by its PushVO getDrugMain factory. An
        // exception from the push is caught and turned into another delayed retry through
        // retryAddMQ, which increments the count.
        log.info("重新进行推送处方");
        if (Objects.isNull(medicalMoveMainCommonVO) || StringUtils.isBlank(medicalMoveMainCommonVO.getMainId())) {
            log.error("执行的处方参数为空");
            return;
        }
        // Counts above 3 stop the chain. Together with the check in retryAddMQ, this bounds how
        // many times one prescription is retried.
        if (medicalMoveMainCommonVO.getRetryCount() > 3) {
            log.info("当前处方重试次数大于3，不进行操作");
            return;
        }
        log.info("当前是第{}次尝试", medicalMoveMainCommonVO.getRetryCount());
        MedicalMoveMainVO medicalMoveMainVO = new MedicalMoveMainVO();
        // Copies mainId, retryCount and the other common fields first. The entity sections set
        // below are not part of the common VO.
        BeanUtils.copyProperties(medicalMoveMainCommonVO, medicalMoveMainVO);
        // 处方主表
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(medicalMoveMainCommonVO.getMainId());
        medicalMoveMainVO.setDrugMainEntity(DrugMainEntityPushVO.getDrugMain(drugMainEntity));
        // 处方内容表
        DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionMapper.queryByMainId(medicalMoveMainCommonVO.getMainId());
        medicalMoveMainVO.setDrugPrescriptionEntity(DrugPrescriptionEntityPushVO.getDrugMain(drugPrescriptionEntity));
        // 诊断表
        DiagnosticEntity diagnosticEntity = diagnosticMapper.getById(drugPrescriptionEntity.getAdmId());
        medicalMoveMainVO.setDiagnosticEntity(DiagnosticEntityPushVO.getDrugMain(diagnosticEntity));
        // 备注表
        DrugRemarkEntity remarkEntity = drugRemarkMapper.getNewestRemarkEntityByMainId(medicalMoveMainCommonVO.getMainId());
        medicalMoveMainVO.setDrugRemarkEntity(DrugRemarkEntityPushVO.getDrugMain(remarkEntity));
        // 处方扩展表
        DrugExtendEntity drugExtendEntity = drugExtendMapper.getByMainId(medicalMoveMainCommonVO.getMainId());
        medicalMoveMainVO.setDrugExtendEntity(DrugExtendEntityPushVO.getDrugMain(drugExtendEntity));

        MosOutpatientMainRelEntity outpatientMainRelEntity = mosOutpatientMainRelMapper.getByMainId(medicalMoveMainCommonVO.getMainId());
        medicalMoveMainVO.setMosOutpatientMainRelEntity(MosOutpatientMainRelEntityPushVO.getDrugMain(outpatientMainRelEntity));
        // Only the push itself is guarded. Exceptions from the database lookups above propagate to
        // the caller and schedule no retry.
        try {
            pushMain(medicalMoveMainVO);
        } catch (Exception e) {
            log.info("当前是第{}次尝试，出现异常，{}", medicalMoveMainCommonVO.getRetryCount(), e.getMessage());
            retryAddMQ(medicalMoveMainCommonVO);
            return;
        }
        return;
    }

    /**
     * Delegates to MainManage. Callers that need retries go through retryPushMain, which wraps
     * this call.
     */
    @Override
    public void pushMain(MedicalMoveMainVO medicalMoveMainVO) {
      mainManage.pushMainManage(medicalMoveMainVO);
    }


    /**
     * Runs the pre-prescription rational-drug audit for a draft without saving any prescription
     * rows. It loads the follow-up visit, blocks double clicks, requires a physical visit card,
     * assigns or reuses the main, prescription and detail ids, builds the patient, doctor,
     * diagnosis and drug sections, calls mainManage.checkMain, ranks the warnings and returns a
     * summary. The enriched request is cached for a day so the next check of the same visit reuses
     * the same ids.
     */
    @Override
    public BaseResponse<Object> checkPrescription(ObtainPresReq obtainPresReq) {

        // A null request or an empty drug list is refused before any remote call.
        if (obtainPresReq == null || CollectionUtils.isEmpty(obtainPresReq.getDrugRegimenInfoDtoList())){

            return BaseResponse.error("请选择药品");
        }
        log.info("准备审核处方、调用天际接口,入参为：{}", JSON.toJSONString(obtainPresReq));
        //调用复诊接口，查询当前患者医生信息
        log.info("调用复诊接口，查询当前患者医生信息");

        // Visit data is resolved from the online order id, admission id and app code. A null
        // result returns an error before any id is generated.
        FromOutlineVO fromOutlineVO = drugMainManage.getOutLineInfo(obtainPresReq.getOutLineOrderId(),obtainPresReq.getAdmissionId(),obtainPresReq.getAppCode());
        log.info("复诊数据为:{}",JSON.toJSONString(fromOutlineVO));

        if (fromOutlineVO==null){
            return BaseResponse.error("获取在线复诊信息异常");
        }


        // isRepeatPrescribe sets a 3-second flag keyed by organ and online order. obtainPres uses
        // the same key, so obtaining the prescription within 3 seconds of a check for the same
        // order is refused as a repeat click.
        if (isRepeatPrescribe(obtainPresReq)){
            return BaseResponse.error("请勿重复点击");
        }
        // The card lookup uses the visit's patient number. Its organPmi later replaces the patient
        // id sent to the audit.
        CardDetailsInfoRespVO cardDetailRespVO = patientInfoRemoteManage.getPatientHisCardInfo(fromOutlineVO.getPatientNo());
        if (Objects.isNull(cardDetailRespVO)){
            return BaseResponse.error("该患者没有实体就诊卡！");
        }

        // The cache key joins four values with &&&. For example, doctor 12, patient 34, order O1
        // and admission A1 give 12&&&34&&&O1&&&A1, so each doctor, patient, order and admission
        // combination has its own draft.
        String key = fromOutlineVO.getPresDoctorId()+"&&&"+fromOutlineVO.getPatientId()+"&&&"+obtainPresReq.getOutLineOrderId()+"&&&"+obtainPresReq.getAdmissionId();
        String value = (String)redisUtil.get(key);
        ObtainPresReq obtainPresReqOld = JSON.parseObject(value,ObtainPresReq.class);
        // When a draft exists, its mainId and prescriptionId are reused. Each drug keeps the
        // detailId of the cached drug with the same drugId, compared ignoring case. This keeps the
        // ids sent to the audit stable across repeated checks.
        if (StringUtils.isNotEmpty(value) && obtainPresReqOld!=null){

            log.info("找到缓存中的处方信息");

            obtainPresReq.setMainId(obtainPresReqOld.getMainId());
            obtainPresReq.setPrescriptionId(obtainPresReqOld.getPrescriptionId());
            obtainPresReq.getDrugRegimenInfoDtoList().forEach(s->{
                for(DrugRegimenInfoDto drugRegimenInfoDto:obtainPresReqOld.getDrugRegimenInfoDtoList()){

                    if (drugRegimenInfoDto.getDrugId().equalsIgnoreCase(s.getDrugId())){
                        s.setDetailId(drugRegimenInfoDto.getDetailId());
                        break;
                    }

                }
                // Runs for every drug after the inner search, so a cached match keeps its id and
                // an unmatched drug gets a fresh unique number.
                s.setDetailId(StringUtils.isEmpty(s.getDetailId())? GenSeqUtils.getUniqueNo():s.getDetailId());
            });

        }else {
            log.info("当前缓存中没有处方信息，准备创建");

            // With no cached draft, every id is new, including one detailId per drug.
            String mainId = GenSeqUtils.getUniqueNo();
            String preId = GenSeqUtils.getUniqueNo();


            log.info("生成MainID：{}，preID：{}",mainId,preId);
            obtainPresReq.setMainId(mainId);
            obtainPresReq.setPrescriptionId(preId);
            obtainPresReq.getDrugRegimenInfoDtoList().forEach(s->{
                s.setDetailId(GenSeqUtils.getUniqueNo());
            });
        }
        log.info("准备封装数据");
        AuditMainCheckInputReqVO mainCheckInputReqVO = new AuditMainCheckInputReqVO();
        //封装入参

        //获取患者信息
        AuditMainPatientReqVO patientReqVO = getAuditMainPatientReqVO(obtainPresReq, fromOutlineVO);
        // getAuditMainPatientReqVO set the visit patientId. It is overwritten here with the card's
        // organPmi, so the audit receives organPmi as the patient id.
        patientReqVO.setId(cardDetailRespVO.getOrganPmi());
        mainCheckInputReqVO.setAuditMainPatientReqVO(patientReqVO);
        log.info("准备患者数据成功");
        //获取医生信息
        DoctorEntityInfoVO doctorEntityInfoVO = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(fromOutlineVO.getPresDoctorId()));
        if (Objects.isNull(doctorEntityInfoVO)){
            return BaseResponse.error("当前开药的医生不存在");
        }

        // The doctor section uses the HIS doctor and department ids from the visit and the
        // profession from the doctor record.
        AuditMainDoctorReqVO doctorReqVO = getAuditMainDoctorReqVO(fromOutlineVO, doctorEntityInfoVO);
        mainCheckInputReqVO.setAuditMainDoctorReqVO(doctorReqVO);
        log.info("准备医生数据成功");
        //获取获取诊断信息
        AuditMainDiagnosisReqVO diagnosisReqVO = getAuditMainDiagnosisReqVO(obtainPresReq);
        mainCheckInputReqVO.setAuditMainDiagnosisReqVO(diagnosisReqVO);
        log.info("准备诊断数据成功");

        //封装药品信息
        AuditMainAdvicesReqVO advicesReqVO = getAuditMainAdvicesReqVO(obtainPresReq, fromOutlineVO, doctorEntityInfoVO);
        mainCheckInputReqVO.setAuditMainAdvicesReqVO(advicesReqVO);
        log.info("准备药品数据成功");



        //调用天际接口
        AuditMainCheckOutputResDTO dto =   mainManage.checkMain(mainCheckInputReqVO);
        obtainPresReq.setAuditMainCheckOutputResDTO(dto);

        if (Objects.isNull(dto)){
            return  BaseResponse.error("调用天际神方接口返回数据为空");
        }

        MainAuditResultVO auditResultVO = new MainAuditResultVO();

        // First pass: each warning's WARNING_LEVEL code is translated into the numeric
        // WARNING_LEVEL_VALUE through TJAuditStatusEnum, so the sorts below can compare numbers.
        // Drugs without check info are skipped.
        dto.getPresInfoResDTOList().stream().filter(d-> CollectionUtils.isNotEmpty(d.getCheckInfo())).forEach(s->{
            s.getCheckInfo().forEach(d->{
                d.setWARNING_LEVEL_VALUE(TJAuditStatusEnum.getStatus(d.getWARNING_LEVEL()).getValue());
            });

        });

        // Second pass: each drug's warnings are sorted highest value first, so get(0) is that
        // drug's most severe warning.
        dto.getPresInfoResDTOList().stream().filter(d-> CollectionUtils.isNotEmpty(d.getCheckInfo())).forEach(s->{
            s.getCheckInfo().sort((x,y)-> Integer.compare(y.getWARNING_LEVEL_VALUE(),x.getWARNING_LEVEL_VALUE()));
        });


        // Drugs are then sorted by their top warning, highest first, and a drug without warnings
        // counts as 0. For top values 3, 0 and 5 the order becomes 5, 3, 0, so the first entry
        // carries the most severe warning of the whole prescription.
        dto.getPresInfoResDTOList().sort((x,y)-> Integer.compare(CollectionUtils.isEmpty(y.getCheckInfo())?0:y.getCheckInfo().get(0).getWARNING_LEVEL_VALUE(),
                CollectionUtils.isEmpty(x.getCheckInfo())?0:x.getCheckInfo().get(0).getWARNING_LEVEL_VALUE()));

        // Builds one text from every drug that has warnings: the drug name, its warnings joined
        // with a full-width comma, then a trailing full-width comma, appended to whatever
        // warningInfo already holds. Drugs without warnings leave the text unchanged.
        dto.getPresInfoResDTOList().forEach(s->{
            auditResultVO.setWarningInfo(CollectionUtils.isNotEmpty(s.getCheckInfo())?auditResultVO.getWarningInfo()+s.getDRUG_LO_NAME()
                    +s.getCheckInfo().stream().map(AuditMainCheckInfoResDTO::getWARNING_INFO).collect(Collectors.joining("，"))+"，":auditResultVO.getWarningInfo());
        });

        // The overall level is the first check of the first drug, which the sorts made the most
        // severe. If that drug has no checks, the LOGICAL description is used as the level.
        auditResultVO.setWarningLevel(dto.getPresInfoResDTOList().get(0)!=null ? (CollectionUtils.isNotEmpty(dto.getPresInfoResDTOList().get(0).getCheckInfo())? dto.getPresInfoResDTOList().get(0).getCheckInfo().get(0).getWARNING_LEVEL():TJAuditStatusEnum.LOGICAL.getDesc()):TJAuditStatusEnum.LOGICAL.getDesc());


        // The level name and the display text both come from the same TJAuditStatusEnum lookup of
        // the chosen level.
        auditResultVO.setWarningLevelDesc(TJAuditStatusEnum.getStatus(auditResultVO.getWarningLevel()).name());
        auditResultVO.setWarningShow(TJAuditStatusEnum.getStatus(auditResultVO.getWarningLevel()).getInfo());

        obtainPresReq.setMainAuditResultVO(auditResultVO);

        log.info("生成数据，所以更新到缓存中。");
        //重新再次更新。
        log.info("保存请求对象数据");
        obtainPresReq.setMainCheckInputReqVO(mainCheckInputReqVO);
        // Cached for 24 × 60 × 60 = 86400 seconds under the draft key, together with the built
        // audit input and the result, so a repeat check within a day reuses the ids.
        redisUtil.set(key,JSON.toJSONString(obtainPresReq),24*60*60L);

        return BaseResponse.success( auditResultVO);
    }


    /**
     * 封装药品信息 处方信息
     */
    private AuditMainAdvicesReqVO getAuditMainAdvicesReqVO(ObtainPresReq obtainPresReq, FromOutlineVO fromOutlineVO, DoctorEntityInfoVO doctorEntityInfoVO) {
        // Builds one audit advice entry per drug. Each drug needs its catalogue item, usage,
        // measure unit, whole-pack unit and frequency. The first missing one throws
        // BusinessException naming the drug's common name, which aborts the whole check. prescType
        // is "1" only for the CM type and "0" for any other or missing type.
        AuditMainAdvicesReqVO advicesReqVO = new AuditMainAdvicesReqVO();
        advicesReqVO.setPrescRemark(obtainPresReq.getRemark());
        advicesReqVO.setPrescType(obtainPresReq.getPresType()==null?"0":(DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType())?"1":"0"));
        advicesReqVO.setAdvice(new ArrayList<>());

        for (DrugRegimenInfoDto infoDto : obtainPresReq.getDrugRegimenInfoDtoList()) {

            DrugItemEntity drugItemEntity = drugItemService.getById(infoDto.getDrugId());

            DrugUsageEntity drugUsageEntity = drugUsageService.queryById(infoDto.getUsageId());
            if (Objects.isNull(drugUsageEntity)){
                throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失用法信息");
            }
            DrugUnitEntity measure = drugUnitService.queryById(drugItemEntity.getMeasureUnitId());
            if (Objects.isNull(measure)){
                throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失计量单位信息");
            }

            DrugUnitEntity wholePack = drugUnitService.queryById(drugItemEntity.getWholePackingUnitId());
            if (Objects.isNull(wholePack)){
                throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失整包装单位信息");
            }

            DrugFrequencyEntity drugFrequencyEntity = drugFrequencyService.getById(infoDto.getFrequencyId());
            if (Objects.isNull(drugFrequencyEntity)){
                throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失用药频次信息");

            }
            AuditMainAdviceReqVO adviceReqVO = new AuditMainAdviceReqVO();
            adviceReqVO.setRepeat("");
            adviceReqVO.setDrugLoId(drugItemEntity.getProductCode());
            adviceReqVO.setDosage(infoDto.getSingleDose());
            // The drug's detailId also serves as sub order number, order number and group id, so
            // each drug forms its own group in the audit request.
            adviceReqVO.setOrderSubNo(infoDto.getDetailId());
            adviceReqVO.setFreqCount(drugFrequencyEntity.getFrequencyCode());
            // The start day and the prescription date are both today's date formatted as yyyyMMdd.
            adviceReqVO.setStartDay(DateUtils.formatDate(new Date(),"yyyyMMdd")); //开始服药日期
            adviceReqVO.setDeptCode(fromOutlineVO.getHisDeptId());
            adviceReqVO.setDoctorName(fromOutlineVO.getPresDoctorName());
            adviceReqVO.setOrderNo(adviceReqVO.getOrderSubNo());
            adviceReqVO.setGroupId(adviceReqVO.getOrderSubNo());
            adviceReqVO.setTitle(doctorEntityInfoVO.getProfession());
            adviceReqVO.setUserId(fromOutlineVO.getHisDoctorId());
            adviceReqVO.setPresId(obtainPresReq.getPrescriptionId());
            adviceReqVO.setPresDate(adviceReqVO.getStartDay());
            adviceReqVO.setPresSeqId(adviceReqVO.getPresId());
            adviceReqVO.setPkOrderNo(obtainPresReq.getMainId());
            // Course and package count are sent as text. A null duration or amount becomes the
            // string null through String.valueOf.
            adviceReqVO.setCourse(String.valueOf(infoDto.getDuration())); //开药周期
            adviceReqVO.setPkgCount(String.valueOf(infoDto.getAmount()));
            adviceReqVO.setDrugRemark(infoDto.getDoctorRemark());
            adviceReqVO.setBak03(drugItemEntity.getDosageForm()); //剂型
            adviceReqVO.setDrugLoName(drugItemEntity.getItemNameFull()); //药品名
            adviceReqVO.setBak04(drugItemEntity.getDrugSpec()); //药品规格
            adviceReqVO.setBak05(drugItemEntity.getManufacturerFull()); //生产厂家
            adviceReqVO.setAdministration(drugUsageEntity.getUsageDesc());
            adviceReqVO.setDosageUnit(measure.getUnitName()); //计量单位
            adviceReqVO.setPkgUnit(wholePack.getUnitName()); //整包装单位
            advicesReqVO.getAdvice().add(adviceReqVO);
        }
        return advicesReqVO;
    }

    /**
     * 封装诊断信息
     */
    private AuditMainDiagnosisReqVO getAuditMainDiagnosisReqVO(ObtainPresReq obtainPresReq) {
        // Resolves the diagnosis text. With ICD codes given as a semicolon list, each code is
        // looked up and the names are joined, so codes A01;B02 give NameA;NameB once the trailing
        // semicolon is cut. Without codes, the follow-up case record is fetched and both its code
        // and name are copied into the request.
        if (StringUtils.isNotEmpty(obtainPresReq.getIcdCode())){

            StringBuilder icdName = new StringBuilder("");
            String [] codes = obtainPresReq.getIcdCode().split(";");
            for (String code : codes) {

                IcdItemEntity icdItemEntity =  icdItemMapper.getByIcdCode(code);
                icdName.append(icdItemEntity.getIcdName()).append(";");
            }
            // Removes the final semicolon that the loop appends after the last name.
            icdName = new StringBuilder(icdName.substring(0, icdName.length() - 1));
            obtainPresReq.setDiagnostic(icdName.toString());
        }
        else {
            // getInquiryDiagnostic returns an empty GetDiagnosticVo when the remote call does not
            // succeed, so icdCode and diagnostic can become null here.
            GetDiagnosticVo diagnosticVo = getInquiryDiagnostic(obtainPresReq.getAdmissionId(),obtainPresReq.getAppCode());
            log.info("复诊查询诊断结果diagnosticVo:{}", JSON.toJSONString(diagnosticVo));

            obtainPresReq.setIcdCode(diagnosticVo.getIcdCode());

            obtainPresReq.setDiagnostic(diagnosticVo.getIcdName());
        }

        AuditMainDiagnosisReqVO diagnosisReqVO = new AuditMainDiagnosisReqVO();
        diagnosisReqVO.setDiagnosises(obtainPresReq.getDiagnostic());
        return diagnosisReqVO;
    }


    /**
     * 封装医生信息
     */
    private AuditMainDoctorReqVO getAuditMainDoctorReqVO(FromOutlineVO fromOutlineVO, DoctorEntityInfoVO doctorEntityInfoVO) {
        // Copies the visit's HIS doctor and department identifiers and names. The position comes
        // from the doctor record's profession.
        AuditMainDoctorReqVO doctorReqVO = new AuditMainDoctorReqVO();
        doctorReqVO.setUserId(fromOutlineVO.getHisDoctorId());
        doctorReqVO.setDeptCode(fromOutlineVO.getHisDeptId());
        doctorReqVO.setDeptName(fromOutlineVO.getHisDeptName());
        doctorReqVO.setName(fromOutlineVO.getPresDoctorName());
        doctorReqVO.setPosition(doctorEntityInfoVO.getProfession());
        return doctorReqVO;
    }

    /**
     * Maps visit data to the audit patient section. The birth date is reformatted from YYYY-MM-DD
     * to YYYYMMDD. Gender "1" maps to male and any other value to female. The fee type is fixed to
     * self-pay.
     */
    private AuditMainPatientReqVO getAuditMainPatientReqVO(ObtainPresReq obtainPresReq, FromOutlineVO fromOutlineVO) {

        AuditMainPatientReqVO patientReqVO = new AuditMainPatientReqVO();
        patientReqVO.setName(fromOutlineVO.getPatientName());
        patientReqVO.setId(fromOutlineVO.getPatientId());
        patientReqVO.setPatientPresId(obtainPresReq.getPrescriptionId());
        patientReqVO.setBirth(DateUtils.formatDateStringByFormat(fromOutlineVO.getBirthDates(), "yyyy-MM-dd", "yyyyMMdd"));
        patientReqVO.setGender("1".equalsIgnoreCase(fromOutlineVO.getPatientGender()) ? "男" : "女");
        patientReqVO.setFee_type("自费");
        patientReqVO.setChiefComplaint(fromOutlineVO.getDescription());
        return patientReqVO;
    }

    /**
     * Saves a doctor's prescription for an online follow-up visit. After validation and the
     * repeat-click guard, drugs are grouped, and each group becomes its own main record with
     * outpatient link, diagnostic, prescription, drug details and remark. Everything runs in one
     * transaction that rolls back on any exception except AsynException. Notifications are queued
     * per group on the thread pool, PDFs are generated after the loop, and the first group's
     * summary is returned.
     */
    @Override
    @Transactional(rollbackFor = Exception.class, noRollbackFor = AsynException.class)
    public BaseResponse<Object> obtainPres(ObtainPresReq obtainPresReq) {

        log.info("开具处方入参:{}", JSON.toJSONString(obtainPresReq));
        PresDetailVO presDetailVO;
        // Collects the xId of every saved main record for the PDF step after the loop.
        List<String> mainIds = new ArrayList<>();
        if (CollectionUtils.isEmpty(obtainPresReq.getDrugRegimenInfoDtoList())) {
            return BaseResponse.error("请选择药品");
        }
        for (DrugRegimenInfoDto drugRegimenInfoDto : obtainPresReq.getDrugRegimenInfoDtoList()) {
            log.info("drugRegimenInfoDto->{}", drugRegimenInfoDto.toString());
            // A duration of 31 is accepted. Only values above 31 are refused, and a null duration
            // passes.
            if (drugRegimenInfoDto.getDuration() != null && drugRegimenInfoDto.getDuration() > 31) {
                return BaseResponse.error("开药周期请输入小于31的正整数");
            }
        }
        //根据问诊orderId、就诊id和AppCode获取在线复诊的诊断和患者信息
        FromOutlineVO fromOutlineVO = drugMainManage.getOutLineInfo(obtainPresReq.getOutLineOrderId(), obtainPresReq.getAdmissionId(), obtainPresReq.getAppCode());
        if (fromOutlineVO == null) {
            return BaseResponse.error("获取在线复诊信息异常");
        }
        if (isRepeatPrescribe(obtainPresReq)) {
            return BaseResponse.error("请勿重复点击");
        }

        List<List<DrugRegimenInfoDto>> drugList = new ArrayList<>();
        List<PresDetailVO> presDetailVOList = new ArrayList<>();
        // Herbal (CM) prescriptions stay as one group. Every other type is cut by
        // ListUtils.getSubList into sublists of size 5, and each sublist is saved as a separate
        // prescription with its own main record.
        if (DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType())) {
            //中药不拆分
            drugList.add(obtainPresReq.getDrugRegimenInfoDtoList());
        } else {//西药中成药拆分
            drugList = ListUtils.getSubList(obtainPresReq.getDrugRegimenInfoDtoList(), 5);
        }
        // Order matters inside the loop. The main record's xId links every later row. The
        // diagnostic must exist before savePrescription, because the prescription stores the
        // diagnostic xId as admId. The prescription xId is then needed by the drug details.
        for (List<DrugRegimenInfoDto> list : drugList) {
            //新增drugMain
            DrugMainEntity drugMainEntity = saveDrugMain(obtainPresReq, fromOutlineVO, list);
            mainIds.add(drugMainEntity.getxId());


            // 门诊病历与主表关联
            saveOutPatientMainRel(drugMainEntity, fromOutlineVO, obtainPresReq, obtainPresReq.getAppCode());
            //保存诊断
            DiagnosticEntity diagnosticEntity = saveDiagnostic(obtainPresReq, fromOutlineVO);
            //保存处方
            DrugPrescriptionEntity drugPrescriptionEntity = savePrescription(drugMainEntity, diagnosticEntity, obtainPresReq, list);
            //保存关联药品明细
            saveDrugsItemDetail(obtainPresReq, drugMainEntity, drugPrescriptionEntity, list);
            //新增处方备注(开药综合信息)
            mosDrugMainService.addRemark(drugMainEntity.getxId(), obtainPresReq.getRemark(), fromOutlineVO.getPresDoctorName(), RemarkTypeEnum.ADD_PRES.getValue());
            // The returned summary copies the main-record fields and adds the disease tags,
            // description and the patient's question from the visit.
            presDetailVO = new PresDetailVO();
            BeanUtils.copyProperties(drugMainEntity, presDetailVO);
            presDetailVO.setDiseaseTags(fromOutlineVO.getTags());
            presDetailVO.setDiseaseDescription(fromOutlineVO.getDescription());
            presDetailVO.setNeedHelp(fromOutlineVO.getQuestion());
            presDetailVOList.add(presDetailVO);
            // Runs on the shared pool, outside the caller's transaction, and may start before that
            // transaction commits. It messages the patient, pushes a review reminder to each
            // pharmacist of the app code and tells the doctor that the prescription awaits review.
            // A failure in this task does not roll back the saved rows.
            threadPoolExecutor.execute(() -> {
                //发送IM消息给复诊患者
                String patientMsg = "您的复诊医生正在为您开具处方，由于处方需要审核，可能会花一些时间，请耐心等待。";
                MessageData data = new MessageData();
                data.setText(patientMsg);
                asynManage.imPushMsgByMainId(BusinessCodeEnum.AUDIT.getValue(), drugMainEntity.getxId(), "", "EHOS_PATIENT", drugMainEntity.getPatientUserId(), obtainPresReq.getAdmissionId(), data, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
                //推送消息 给审方药师
                List<PharmaceutistResVO> pharmaceutistList = doctorRetmoteManage.getPharmaceutist(obtainPresReq.getAppCode());
                if (CollectionUtils.isNotEmpty(pharmaceutistList)) {
                    for (PharmaceutistResVO resVO : pharmaceutistList) {
                        // Each pharmacist's device is found by turning the doctorCode into a user
                        // id. doctorCode must be numeric for Long.parseLong.
                        pushManage.iAppMsgPush(UserEnum.DOCTOR.getDesc(), obtainPresReq.getAppCode(), PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getBusiCode(), "您有一个新的处方待审核，请点击查看", "处方审核提醒", PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getDesc(),
                                PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getActionCode(),
                                PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getValueCode().toString(), drugMainEntity.getxId(),
                                doctorRetmoteManage.getDevice(doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(resVO.getDoctorCode())).getUserId(),
                                        UserTypeEnum.DOCTOR.getValue(), AppCodeEnum.ZRYH.getValue()));
                    }
                }
                //医生发起处方，发IM通知医生，等待药师审核
                String doctorMsg = "您的药品处方已发送药师审核，审核通过后将自动推送给患者。";
                MessageData dataDoctor = new MessageData();
                dataDoctor.setText(doctorMsg);
                // The doctor's user id for the IM comes from presDoctorId, which must also be
                // numeric.
                String doctorUserId = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(drugMainEntity.getPresDoctorId())).getUserId();
                asynManage.imPushMsgByMainId(BusinessCodeEnum.CHECK.getValue(), drugMainEntity.getxId(), "", "EHOS_DOCTOR", doctorUserId, obtainPresReq.getAdmissionId(), dataDoctor, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
            });
        }
        // PDFs are generated per main record after all groups are saved. An exception stops the
        // remaining PDFs but is only logged, so the prescriptions still commit.
        try {
            mainIds.stream().forEach(mainId -> prescriptionPdfService.setPresPdf(mainId, null));
        } catch (Exception e) {
            log.error("生成处方笺失败,原因:{}", e);
        }

        // A null orderSource would print as "null" in the key below. Using "" keeps the key shape
        // order_app_type_ with an empty last part.
        if (Objects.isNull(obtainPresReq.getOrderSource())) {
            obtainPresReq.setOrderSource("");
        }
        // Deletes the entry keyed orderId_appCode_presType_orderSource, for example O1_APP_1_ when
        // the source is empty.
        redisUtil.del(obtainPresReq.getOutLineOrderId() + "_" + obtainPresReq.getAppCode() + "_" + obtainPresReq.getPresType()+"_"+obtainPresReq.getOrderSource());
        // Only the first group's summary is returned, even when the drugs were split into several
        // prescriptions.
        return BaseResponse.success(presDetailVOList.get(0));
    }

    /**
     * Duplicate-submit guard. The first call stores "1" under yyy + organId + outLineOrderId for 3
     * seconds and returns false; any later call before the entry expires returns true.
     * synchronized orders callers inside this JVM only, and the read and the write are two
     * separate Redis calls.
     */
    private synchronized boolean isRepeatPrescribe(ObtainPresReq obtainPresReq) {
        Object val = redisUtil.get("yyy" + obtainPresReq.getOrganId() + obtainPresReq.getOutLineOrderId());
        if (Objects.nonNull(val) && Objects.equals(val, "1")) {
            return true;
        } else {
            redisUtil.set("yyy" + obtainPresReq.getOrganId() + obtainPresReq.getOutLineOrderId(), "1", 3L);
            return false;
        }
    }


    /**
     * 保存处方主表信息
     */
    private DrugMainEntity saveDrugMain(ObtainPresReq obtainPresReq, FromOutlineVO fromOutlineVO, List<DrugRegimenInfoDto> drugList) {
        // Builds and inserts the main record for one drug group. The organ comes from the request
        // or, when absent, from the prescribing doctor's organ. The record starts valid, in
        // APPROVING status, with refund status valid and a failure time three days ahead. The
        // species count is the group's size. Patient credential number, card type and age are
        // filled from remote services when they answer.
        DrugMainEntity drugMainEntity = new DrugMainEntity();
        if (!StringUtils.isEmpty(obtainPresReq.getOrderSource())) {
            drugMainEntity.setOrderSource(obtainPresReq.getOrderSource());
        }
        String organId = "";
        if (StringUtils.isNotEmpty(obtainPresReq.getOrganId())) {
            organId = obtainPresReq.getOrganId();
        } else {
            // presDoctorId is trimmed and parsed as a long before the doctor lookup that supplies
            // the organ.
            organId = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(fromOutlineVO.getPresDoctorId().trim())).getOrganId().toString();
        }
        drugMainEntity.setOrganId(organId);
        drugMainEntity.setxId(GenSeqUtils.getUniqueNo());
        drugMainEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugMainEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));

        drugMainEntity.setPresOrgan(obtainPresReq.getAppCode());
        drugMainEntity.setTransactionId(UUIDUtils.getUUID());
        drugMainEntity.setPresDoctorId(fromOutlineVO.getPresDoctorId());
        drugMainEntity.setAdmId(obtainPresReq.getAdmissionId());
        drugMainEntity.setPresDoctorCode(fromOutlineVO.getPresDoctorCode());
        drugMainEntity.setPresDoctorName(fromOutlineVO.getPresDoctorName());
        drugMainEntity.setPresDeptCode(fromOutlineVO.getPresDeptCode());
        drugMainEntity.setPresHisDeptCode(fromOutlineVO.getHisDeptId());
        drugMainEntity.setPresDoctorPhone(fromOutlineVO.getPresDoctorPhone());
        drugMainEntity.setPresDeptName(fromOutlineVO.getPresDeptName());
        DepartmentDetailVo departmentDetailVo = doctorRetmoteManage.queryDeptByDeptCode(fromOutlineVO.getPresDeptCode());
        if (departmentDetailVo != null) {
            drugMainEntity.setStdFirstDeptName(departmentDetailVo.getStdFirstDeptName());
            drugMainEntity.setStdSecondDeptName(departmentDetailVo.getStdSecondDeptName());
        }
        // organId must be numeric, because it is converted with Integer.valueOf for the organ
        // lookup.
        QueryOrganDetailVO organDetailVO = doctorRetmoteManage.queryOrganDetail(Integer.valueOf(organId));
        if (Objects.nonNull(organDetailVO)) {
            drugMainEntity.setPresOrganName(organDetailVO.getOrganName());
        }
        drugMainEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        drugMainEntity.setDrugSpeciesNum(drugList.size());
        drugMainEntity.setItemStatus(DrugMainStatusEnum.APPROVING.getValue());
        drugMainEntity.setRefundStatus(BaseStatusEnum.VALID_STATUS.getValue());
        drugMainEntity.setRemark(obtainPresReq.getRemark());
        // The failure time is now plus three days. validOrder later compares it with the clock for
        // unpaid prescriptions.
        drugMainEntity.setFailureTime(DateTimeUtil.addDay(new Date(), 3)); //处方三天后失效
        drugMainEntity.setDoctorSign(obtainPresReq.getDoctorSign());
        drugMainEntity.setPatientId(fromOutlineVO.getPatientId());
        drugMainEntity.setPatientUserId(fromOutlineVO.getPatientUserId());
        drugMainEntity.setPatientName(fromOutlineVO.getPatientName());
        drugMainEntity.setPatientNo(fromOutlineVO.getPatientNo());
        // The gender text must be an integer string, or Integer.parseInt throws.
        drugMainEntity.setPatientGender(Integer.parseInt(fromOutlineVO.getPatientGender()));
        drugMainEntity.setPatientPhone(fromOutlineVO.getPatientPhone());
        // A missing presType defaults to WM. The CM value is what the rest of the class tests to
        // tell herbal from other prescriptions.
        drugMainEntity.setPresType(obtainPresReq.getPresType() == null ? DrugTypeEnum.WM.getValue() : obtainPresReq.getPresType());

        // Empty service code and name are stored as empty strings rather than null.
        drugMainEntity.setServCode(StringUtils.isEmpty(fromOutlineVO.getServCode()) ? "" : fromOutlineVO.getServCode());
        drugMainEntity.setServCodeName(StringUtils.isEmpty(fromOutlineVO.getServCodeName()) ? "" : fromOutlineVO.getServCodeName());

        PatientInfoRespVO patientInfoRespVO = patientInfoRemoteManage.getPatientInfoById(Long.parseLong(fromOutlineVO.getPatientId().trim()), obtainPresReq.getAppCode(), organId);
        if (Objects.nonNull(patientInfoRespVO)) {
            // A missing credential number is stored as an empty string. When the patient lookup
            // returns null, the field stays unset.
            drugMainEntity.setPatientCredNo(StringUtils.isEmpty(patientInfoRespVO.getCredNo()) ? "" : patientInfoRespVO.getCredNo());
        }
        CardDetailRespVO cardInfoVo = patientInfoRemoteManage.getCardInfo(obtainPresReq.getAppCode(), fromOutlineVO.getPatientNo(), fromOutlineVO.getPatientUserId());
        if (cardInfoVo != null) {
            // cardTypeCode is stored as patientNoType and must be numeric.
            drugMainEntity.setPatientNoType(Integer.valueOf(cardInfoVo.getCardTypeCode()));
        }
        drugMainEntity.setComplementDrug(StringUtils.isEmpty(obtainPresReq.getComplementDrug()) ? "" : obtainPresReq.getComplementDrug());

        if (StringUtil.isNotEmpty(fromOutlineVO.getBirthDates())) {
            LocalDate today = LocalDate.now();
            // Age is whole years between the birth date and today. ChronoUnit.YEARS counts only
            // completed years, so a birthday still to come this year gives one year less than the
            // difference of the year numbers.
            LocalDate playerDate = LocalDate.from(DateTimeFormatter.ofPattern("yyyy-MM-dd").parse(fromOutlineVO.getBirthDates().trim()));

            long age = ChronoUnit.YEARS.between(playerDate, today);
            drugMainEntity.setPatientAge(Integer.parseInt(String.valueOf(age)));
        }
        // The herbal dose count and use method default to 0, and decoction defaults to an empty
        // string.
        drugMainEntity.setDrugAmount(obtainPresReq.getDrugAmount() == null ? 0 : obtainPresReq.getDrugAmount());
        drugMainEntity.setUseMethod(obtainPresReq.getUseMethod() == null ? 0 : obtainPresReq.getUseMethod());
        drugMainEntity.setDecoction(StringUtils.isEmpty(obtainPresReq.getDecoction()) ? "" : obtainPresReq.getDecoction());
        // These are the upper-case pinyin initials of the organ name. savePrescription compares
        // this value to pick the prescription numbering, and confirmMedicine compares it to enable
        // the pickup-code check.
        drugMainEntity.setHospitalNameFirstLetter(HanyuPinyinUtil.getFirstLetters(drugMainEntity.getPresOrganName(), HanyuPinyinCaseType.UPPERCASE));
        drugMainEntity.setDiagnoseId(fromOutlineVO.getDiagnoseId());
        drugMainEntity.setHisAdmId(fromOutlineVO.getClincCode());


        log.info("入医嘱表==>drugMainEntity:{}", JSONObject.toJSONString(drugMainEntity));
        // Goes through mosDrugMainService.insert, so the returned entity is the stored record.
        return mosDrugMainService.insert(drugMainEntity);
    }
    //1、保存审方结果信息
    private MainAuditResultVO saveTJAuditResult(DrugMainEntity drugMainEntity, MainAuditResultVO resultVO, AuditMainCheckInputReqVO checkInputReqVO) {
        // Stores the audit request body and result for a main record, with status 1 and the level
        // name resolved through TJAuditStatusEnum. It returns the same result object it received.
        DrugTJAuditEntity tjAuditEntity = new DrugTJAuditEntity();
        tjAuditEntity.setCreateTime(new Date());
        tjAuditEntity.setModifyTime(new Date());
        tjAuditEntity.setMainId(drugMainEntity.getxId());
        tjAuditEntity.setStatus(1);
        tjAuditEntity.setRequestBody(JSON.toJSONString(checkInputReqVO));
        tjAuditEntity.setWarningInfo(resultVO.getWarningInfo());
        tjAuditEntity.setWarningLevel(resultVO.getWarningLevel());
        tjAuditEntity.setWarningLevelDesc(TJAuditStatusEnum.getStatus(resultVO.getWarningLevel()).name());
        drugTJAuditMapper.insert(tjAuditEntity);
        return resultVO;
    }
    //2、关联门诊开方信息
    private MosOutpatientMainRelEntity saveOutPatientMainRel(DrugMainEntity drugMainEntity, FromOutlineVO fromOutlineVO, ObtainPresReq obtainPresReq, String appCode) {
        // Links a main record to the follow-up order and admission under the given app code.
        // queryPresCount, getPrescriptionDetail, getMultiPres and the admission-based queries
        // search these rows.
        MosOutpatientMainRelEntity mosOutpatientMainRelEntity = new MosOutpatientMainRelEntity();
        mosOutpatientMainRelEntity.setMainId(drugMainEntity.getxId());
        mosOutpatientMainRelEntity.setXId(GenSeqUtils.getUniqueNo());
        mosOutpatientMainRelEntity.setAdmissionId(obtainPresReq.getAdmissionId());
        mosOutpatientMainRelEntity.setOrderId(obtainPresReq.getOutLineOrderId());
        mosOutpatientMainRelEntity.setAppCode(appCode);
        mosOutpatientMainRelEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        mosOutpatientMainRelEntity.setDiseaseDescription(fromOutlineVO.getDescription());
        mosOutpatientMainRelEntity.setXCreateTime(DateUtils.getThisDateTime(new Date()));
        mosOutpatientMainRelEntity.setXUpdateTime(DateUtils.getThisDateTime(new Date()));
        mosOutpatientMainRelEntity.setMedicalRecordNo(fromOutlineVO.getMedicalRecordNo());
        mosOutpatientMainRelEntity.setOrderSeq(fromOutlineVO.getOrderSeq());
        mosOutpatientMainRelEntity.setHisRegNo(fromOutlineVO.getClincCode());
        mosOutpatientMainRelEntity = outpatientMainRelService.insert(mosOutpatientMainRelEntity);
        return mosOutpatientMainRelEntity;
    }
    //3、保存诊断结果
    private DiagnosticEntity saveDiagnostic(ObtainPresReq obtainPresReq, FromOutlineVO fromOutlineVO) {
        // Creates a diagnostic row with a fresh xId, which is what the prescription refers to. The
        // ICD code and diagnosis text are written back into obtainPresReq. In obtainPres, the
        // first drug group may therefore fetch them remotely, and later groups take the
        // code-lookup branch with the same codes.
        DiagnosticEntity diagnosticEntity = new DiagnosticEntity();
        diagnosticEntity.setxId(GenSeqUtils.getUniqueNo());
        diagnosticEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        diagnosticEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        diagnosticEntity.setDoctorCode(fromOutlineVO.getPresDoctorCode());
        diagnosticEntity.setDoctorName(fromOutlineVO.getPresDoctorName());
        diagnosticEntity.setOrganCode(obtainPresReq.getAppCode());
        // admId here is a new unique number, not the visit admission id. The visit admission is
        // stored on the main record and on the outpatient link instead.
        diagnosticEntity.setAdmId(GenSeqUtils.getUniqueNo());
        diagnosticEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        //如果构建中台传的诊断编码不为空，根据诊断编码查询对应的诊断名称
        if (StringUtils.isNotEmpty(obtainPresReq.getIcdCode())) {
            String icdName ="";
            // Each semicolon-separated code is looked up in the ICD table and its name is appended
            // with a semicolon; the last semicolon is then cut. Codes X;Y give NameX;NameY.
            String[] codes = obtainPresReq.getIcdCode().split(";");
            for (String code : codes) {
                IcdItemEntity icdItemEntity = icdItemMapper.getByIcdCode(code);
                icdName = new StringBuffer(icdName).append(icdItemEntity.getIcdName()).append(";").toString();
            }
            icdName = icdName.substring(0,icdName.length()-1);
            //诊断描述入库
            obtainPresReq.setDiagnostic(icdName);
        } else {
            //查询复诊诊断
            GetDiagnosticVo diagnosticVo =getInquiryDiagnostic(obtainPresReq.getAdmissionId(),obtainPresReq.getAppCode());
            log.info("复诊查询诊断结果diagnosticVo:{}", JSON.toJSONString(diagnosticVo));
            //诊断编码
            obtainPresReq.setIcdCode(diagnosticVo.getIcdCode());
            obtainPresReq.setDiagnostic(diagnosticVo.getIcdName());
        }
        //诊断编码
        diagnosticEntity.setIcdCode(obtainPresReq.getIcdCode());
        diagnosticEntity.setIcdName(obtainPresReq.getDiagnostic());
        diagnosticEntity.setDiagnostic(obtainPresReq.getDiagnostic());
        //诊断入库
        diagnosticEntity = diagnosticService.insert(diagnosticEntity);
        return diagnosticEntity;
    }
    //查询复诊病历诊断
    private GetDiagnosticVo getInquiryDiagnostic(String admId, String appcode) {
        // Posts the admission id as JSON to the nodeConfig address + appcode +
        // /netinquiry/admission/queryFollowUpCaseRecord. Only a success code with a non-null data
        // object fills the result; any other reply returns an empty GetDiagnosticVo. An
        // IOException becomes a BusinessException, which rolls back a surrounding obtainPres
        // transaction.
        log.info("===========传入参数admId:{},appCode:{}",admId,appcode);
        String url =  new StringBuffer(nodeConfig.getAddress()).append(appcode).append("/netinquiry/admission/queryFollowUpCaseRecord").toString();
        QueryAppealOrderTypeDTO queryAppealOrderTypeDTO=new QueryAppealOrderTypeDTO();
        queryAppealOrderTypeDTO.setAdmissionId(admId);
        GetDiagnosticVo diagnosticVo=new GetDiagnosticVo();
        try {
            String result = HttpUtils.doPost(url, JSON.toJSONString(queryAppealOrderTypeDTO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());

            log.info("获取在线复诊的复诊病历诊断结果result:{}", result);
            if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))) {
                if (null != JSONObject.parseObject(result).getJSONObject("data")) {
                    diagnosticVo = JSONObject.parseObject(JSONObject.parseObject(result).getString("data"), GetDiagnosticVo.class);
                }
            }
            return diagnosticVo;
        } catch (IOException e) {
            log.info("调用系统服务获取复诊病历诊断结果异常");
            throw new BusinessException("出现异常");
        }
    }
    //4、保存处方信息
    private DrugPrescriptionEntity savePrescription(DrugMainEntity drugMainEntity,DiagnosticEntity diagnosticEntity,ObtainPresReq obtainPresReq,List<DrugRegimenInfoDto> drugList) {
        //处方
        DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
        //部分医院处方编号需要拼装
        if(drugMainEntity.getHospitalNameFirstLetter().equals(HospitalMedicareNumberEnum.HTZXYY.getValue())){
            // For the HTZXYY hospital, the xId is a readable daily number from
            // getPrescriptionNumber. Every other hospital gets a unique sequence number. The
            // comparison uses the pinyin initials set in saveDrugMain.
            String prescriptionNumber = getPrescriptionNumber(drugMainEntity);
            drugPrescriptionEntity.setxId(prescriptionNumber);
        }else{
            //其他医院生成唯一id
            drugPrescriptionEntity.setxId(GenSeqUtils.getUniqueNo());
        }
        drugPrescriptionEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        // Besides mainId, the prescription stores the diagnostic row's xId in admId a few lines
        // below. retryPushMain and getPrescriptionRegulatoryInfo read the diagnostic back through
        // that field.
        drugPrescriptionEntity.setMainId(drugMainEntity.getxId());
        //流水号
        drugPrescriptionEntity.setUniqueId(obtainPresReq.getUniqueId());
        //接诊ID
        drugPrescriptionEntity.setAdmId(diagnosticEntity.getxId());
        //处方金额
        drugPrescriptionEntity.setPrice(BigDecimal.ZERO);
        //计算所有药品的总金额
        if (CollectionUtils.isNotEmpty(drugList)) {
            // Total price over the group. For source "1", prices come from the hospital drug
            // catalogue; for any other source, from the organ price table by app code and drug id.
            // For herbal prescriptions the price is per measure unit, times grams, times doses:
            // price 12.00 with measureNum 10 gives 1.2000, and amount 15 with 7 doses adds
            // 126.0000. Other types add price × amount, for example 23.50 × 2 = 47.00.
            BigDecimal totalPrice = BigDecimal.ZERO;
            for (DrugRegimenInfoDto regimenInfo : drugList) {
                //医院自己的处方，从医院的药品目录库获取价格
                if ("1".equals(drugMainEntity.getOrderSource())) {
                    DrugItemEntity drugItemEntity = drugItemService.getHospitalById(regimenInfo.getDrugId());
                    if (!Objects.isNull(drugItemEntity) && !Objects.isNull(drugItemEntity.getPrice())) {
                        //中药处方按剂数计算
                        if (DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType())) {
                            log.info(regimenInfo.getDrugId() + "药品价格" + drugItemEntity.getPrice() + "====药品数量" + regimenInfo.getAmount() + "===剂量" + obtainPresReq.getDrugAmount());
                            // drugAmount enters the product as its intValue().
                            totalPrice = totalPrice.add((drugItemEntity.getPrice().divide(drugItemEntity.getMeasureNum(), 4, BigDecimal.ROUND_HALF_UP)).multiply(regimenInfo.getAmount().multiply(new BigDecimal(obtainPresReq.getDrugAmount().intValue()))));
                        } else {
                            totalPrice = totalPrice.add(drugItemEntity.getPrice().multiply(regimenInfo.getAmount()));
                        }
                    } else {
                        // A missing price throws BusinessException, which rolls back the whole
                        // obtainPres transaction, including groups saved earlier in the loop.
                        throw new BusinessException("药品:'" + drugItemEntity.getCommonName() + "'缺失价格信息");
                    }
                } else {
                    //否则是中台的处方，根据机构代码和药品ID获取价格
                    DrugPriceEntity drugPriceEntity = drugPriceService.getByOranCodeAndItemId(obtainPresReq.getAppCode(), regimenInfo.getDrugId());
                    DrugItemEntity drugItemEntity = drugItemService.getById(regimenInfo.getDrugId());
                    if (!Objects.isNull(drugPriceEntity) && !Objects.isNull(drugPriceEntity.getPrice())) {
                        //中药处方按剂数计算
                        if (DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType())) {
                            log.info(regimenInfo.getDrugId() + "药品价格" + drugPriceEntity.getPrice() + "====药品数量" + regimenInfo.getAmount() + "===剂量" + obtainPresReq.getDrugAmount());
                            totalPrice = totalPrice.add((drugPriceEntity.getPrice().divide(drugItemEntity.getMeasureNum(), 4, BigDecimal.ROUND_HALF_UP)).multiply(regimenInfo.getAmount().multiply(new BigDecimal(obtainPresReq.getDrugAmount().intValue()))));
                        } else {
                            totalPrice = totalPrice.add(drugPriceEntity.getPrice().multiply(regimenInfo.getAmount()));
                        }
                    } else {
                        throw new BusinessException("药品:'" + drugItemEntity.getCommonName() + "'缺失价格信息");
                    }
                }
            }
            // The unrounded total is stored twice: storePrice at 4 decimals and price at 2, both
            // HALF_UP. A total of 126.00495 becomes 126.0050 and 126.00.
            log.info("药品的价格是:{}",totalPrice);
            //保留4位小数的价格
            drugPrescriptionEntity.setStorePrice(totalPrice.setScale(4, BigDecimal.ROUND_HALF_UP));
            //处方金额保留2位小数
            drugPrescriptionEntity.setPrice(totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
        }
        //处方主表入库
        drugPrescriptionEntity = insert(drugPrescriptionEntity);
        return drugPrescriptionEntity;
    }
    //获取便于读写的处方单编号
    private synchronized String getPrescriptionNumber(DrugMainEntity drugMainEntity){
        // Builds a readable prescription number from the enum's display value, the current minute
        // as yyyyMMddHHmm, and today's count for the organ plus one, padded to three digits. With
        // 7 prescriptions already today the sequence is 008; with 41 it is 042; at 1000 it has
        // four digits. synchronized only orders callers within this JVM.
        String medicareNumber = HospitalMedicareNumberEnum.getByValue(drugMainEntity.getHospitalNameFirstLetter()).getDisplay();
        //每日从零开始计数，同一单位，统计当天处方数量
        Integer currentDayPrescriptionCount = mosDrugPrescriptionMapper.selectCountByHospitalIdAndCreateDate(drugMainEntity.getOrganId(), LocalDate.now().toString());
        log.info("currentDayPrescriptionCount->{}",currentDayPrescriptionCount);
        // A null count, meaning no rows for today, starts the sequence at 1.
        if(currentDayPrescriptionCount==null){
            currentDayPrescriptionCount = 0;
        }
        currentDayPrescriptionCount++;
        String prescriptionNumber = "";
        //当日序号不足三位时补0
        if(currentDayPrescriptionCount<10){
            prescriptionNumber = medicareNumber + DateUtils.formatDate(new Date(),"yyyyMMddHHmm")+"00" + currentDayPrescriptionCount;
        }else if(currentDayPrescriptionCount>=10 && currentDayPrescriptionCount<=99){
            prescriptionNumber = medicareNumber + DateUtils.formatDate(new Date(),"yyyyMMddHHmm")+"0" + currentDayPrescriptionCount;
        }else{
            prescriptionNumber = medicareNumber + DateUtils.formatDate(new Date(),"yyyyMMddHHmm")+ currentDayPrescriptionCount;
        }
        return prescriptionNumber;
    }

    /**
     * 保存处方药品详细信息
     * @param obtainPresReq 处方详情
     * @param drugMainEntity 主处方详情
     * @param drugPrescriptionEntity 处方详情
     * @param drugList 药品清单
     */
    private void saveDrugsItemDetail(ObtainPresReq obtainPresReq, DrugMainEntity drugMainEntity, DrugPrescriptionEntity drugPrescriptionEntity,
                                       List<DrugRegimenInfoDto> drugList) {
        // Writes one drug detail per drug in the group, linked to the main record and the
        // prescription. Non-herbal drugs also get dose, frequency, usage, optional reason,
        // duration, unit names, packing numbers and a spec; each missing lookup throws
        // BusinessException naming the drug. Prices follow the same source rule as
        // savePrescription.
        log.info("保存处方药品详情obtainPresReq:{},drugMainEntity:{},drugPrescriptionEntity:{},drugList:{}",
                JSON.toJSONString(obtainPresReq), JSON.toJSONString(drugMainEntity),
                JSON.toJSONString(drugPrescriptionEntity), JSON.toJSONString(drugList));
        for (DrugRegimenInfoDto regimenInfo : drugList){
            DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
            drugDetailEntity.setxId(GenSeqUtils.getUniqueNo());
            drugDetailEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            drugDetailEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugDetailEntity.setOrganCode(obtainPresReq.getAppCode());
            drugDetailEntity.setMainId(drugMainEntity.getxId());
            drugDetailEntity.setPresId(drugPrescriptionEntity.getxId());
            drugDetailEntity.setDrugId(regimenInfo.getDrugId());
            // The drug name comes from the catalogue's common name, not from the request.
            DrugItemEntity drugItemEntity = drugItemService.getById(regimenInfo.getDrugId());
            drugDetailEntity.setDrugName(drugItemEntity.getCommonName());
            drugDetailEntity.setAmount(regimenInfo.getAmount());
            //非中草药
            if(!DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType())){
                // singleDose is parsed into a BigDecimal from its text form, so it must be a valid
                // number for non-herbal drugs.
                drugDetailEntity.setSingleDose(new BigDecimal(regimenInfo.getSingleDose()));
                drugDetailEntity.setFrequencyId(regimenInfo.getFrequencyId());
                DrugFrequencyEntity drugFrequencyEntity = drugFrequencyService.getById(regimenInfo.getFrequencyId());
                if(Objects.isNull(drugFrequencyEntity)){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失用药频次信息");
                }
                drugDetailEntity.setFrequencyDesc(drugFrequencyEntity.getFrequencyDesc());
                drugDetailEntity.setFrequencyRate(drugFrequencyEntity.getFrequencyRate());
                drugDetailEntity.setUsageId(regimenInfo.getUsageId());
                DrugUsageEntity drugUsageEntity = drugUsageService.queryById(regimenInfo.getUsageId());
                if(Objects.isNull(drugUsageEntity)){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失用法信息");
                }
                drugDetailEntity.setUsageDesc(drugUsageEntity.getUsageDesc());
                // The reason is optional. An unknown reasonId stores an empty id and description
                // instead of failing.
                MosDrugReasonEntity mosDrugReasonEntity = drugReasonService.queryById(regimenInfo.getReasonId());
                drugDetailEntity.setReasonId(mosDrugReasonEntity==null?"":regimenInfo.getReasonId());
                drugDetailEntity.setReasonDesc(mosDrugReasonEntity==null?"":mosDrugReasonEntity.getReasonDesc());
                drugDetailEntity.setDuration(regimenInfo.getDuration());

                DrugUnitEntity wholePack = drugUnitService.queryById(drugItemEntity.getWholePackingUnitId());
                if(Objects.isNull(wholePack)){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失整包装单位信息");
                }
                drugDetailEntity.setWholePackingUnit(wholePack.getUnitName());
                DrugUnitEntity minPack = drugUnitService.queryById(drugItemEntity.getMinBillPackingUnitId());
                if(Objects.isNull(minPack)){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失最小包装单位信息");
                }
                drugDetailEntity.setMinBillPackingUnit(minPack.getUnitName());
                drugDetailEntity.setMinBillPackingNum(drugItemEntity.getMinBillPackingNum());
                DrugUnitEntity measure = drugUnitService.queryById(drugItemEntity.getMeasureUnitId());
                if(Objects.isNull(measure)){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失计量单位信息");
                }
                drugDetailEntity.setMeasureUnit(measure.getUnitName());
                drugDetailEntity.setMeasureNum(drugItemEntity.getMeasureNum());
                drugDetailEntity.setManufacturer(drugItemEntity.getManufacturer());
                //规格优先取药品自带规格，没有则由计量、包装单位组合
                if(Objects.isNull(drugItemEntity.getMeasureNum())){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失计量单位数量信息");
                }
                if(Objects.isNull(drugItemEntity.getMinBillPackingNum())){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失最小计费包装数量信息");
                }
                // The fallback spec combines the measure number and unit, the packing count passed
                // through StringUtil.getNoZeros with the minimum pack unit, and one whole pack,
                // e.g. 0.25g x 12 tablet x 1 box. The drug's own drugSpec is used instead when
                // present.
                String drugSpec = drugItemEntity.getMeasureNum().toString()+measure.getUnitName()+" x "
                        +StringUtil.getNoZeros(drugItemEntity.getMinBillPackingNum().toString())+minPack.getUnitName()+" x 1"+wholePack.getUnitName();
                drugDetailEntity.setDrugSpec(StringUtil.isEmpty(drugItemEntity.getDrugSpec())?drugSpec:drugItemEntity.getDrugSpec());
            }
            drugDetailEntity.setDocRemark(regimenInfo.getDoctorRemark());
            //医院——价格从医院下获取
            if("1".equals(drugMainEntity.getOrderSource())){
               DrugItemEntity drugItemEntityPrice = drugItemService.getHospitalById(regimenInfo.getDrugId());
                if(Objects.isNull(drugItemEntityPrice) || Objects.isNull(drugItemEntityPrice.getPrice())){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失价格信息");
                }
                drugDetailEntity.setUnitPrice(drugItemEntityPrice.getPrice());
                // The herbal detail total is price per measure unit times amount, rounded to 2
                // places: price 12.00, measureNum 10 and amount 15 give 18.00. The dose count
                // drugAmount is not multiplied in here, while savePrescription multiplies it into
                // the prescription total.
                if(DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType())){
                    drugDetailEntity.setTotalPrice(drugItemEntityPrice.getPrice().divide(drugItemEntityPrice.getMeasureNum()
                            ,4, RoundingMode.HALF_UP).multiply(regimenInfo.getAmount()).setScale(2, RoundingMode.HALF_UP));
                }else{
                    // Other types store price × amount at 2 places, for example 23.50 × 2 = 47.00.
                    drugDetailEntity.setTotalPrice(drugItemEntityPrice.getPrice().multiply(regimenInfo.getAmount()).setScale(2, RoundingMode.HALF_UP));
                }
            }else{
                DrugPriceEntity drugPriceEntity = drugPriceService.getByOranCodeAndItemId(obtainPresReq.getAppCode(),regimenInfo.getDrugId());
                if(Objects.isNull(drugPriceEntity) || Objects.isNull(drugPriceEntity.getPrice())){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失价格信息");
                }
                drugDetailEntity.setUnitPrice(drugPriceEntity.getPrice());
                if(DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType())){
                    drugDetailEntity.setTotalPrice(drugPriceEntity.getPrice().divide(drugItemEntity.getMeasureNum()
                            ,4, RoundingMode.HALF_UP).multiply(regimenInfo.getAmount()).setScale(2, RoundingMode.HALF_UP));
                }else{
                    drugDetailEntity.setTotalPrice(drugPriceEntity.getPrice().multiply(regimenInfo.getAmount()).setScale(2, RoundingMode.HALF_UP));
                }
            }
            drugDetailService.insert(drugDetailEntity);
        }
    }

    /**
     * Pages prescriptions for the management console. PageHelper.startPage must stay directly
     * before pageQueryManage, because it applies only to the next query; the total comes from a
     * separate countManage call. For the hyt app code, the HIS recipe statuses are fetched in one
     * batch and used to correct local main and order statuses while the page is built.
     */
    @Override
    public  BaseResponse<PageResult<ManageListResultDTO>> pagingManage(PageResult<ManageListResDTO> param){
        log.info("=======>管理端处方列表参数----->{}", JSON.toJSONString(param));
        String orderBy;
        Map<String, String> map = null;
        PageResult<ManageListResultDTO> result = new PageResult<>();
        PageHelper.startPage(param.getPageNum(), param.getPageSize());

        // A blank orderBy falls back to x_create_time, and the value used is echoed in the result.
        orderBy = StringUtils.isBlank(param.getOrderBy())?"x_create_time":param.getOrderBy();
        param.setOrderBy(orderBy);
        List<ManageListResultDTO> list = mosDrugMainMapper.pageQueryManage(param);
        // The app code is read from the first content element, so param.getContent() must hold at
        // least one filter.
        if(CollectionUtils.isNotEmpty(list) && specialNodeConfig.getHyt().equals(param.getContent().get(0).getAppCode())){
            List<String> recipeNoList = list.stream().map(v -> v.getHisRecipeNo()).collect(Collectors.toList());
            //查询海院通HIS处方状态
            if(CollectionUtils.isNotEmpty(recipeNoList)){
                map = hisManage.getHisRecipeStatus(recipeNoList);
            }
        }
        for(ManageListResultDTO entity : list){
            //是否过期
            boolean flag = this.validOrder(entity.getItemStatus(),entity.getFailureTime().getTime(), entity.getxId());
            if(flag){
                entity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            }
            if(map != null){
                DrugMainEntity drugMainEntity = null;
                //同步修改海院通主表已退款、订单表已his退款状态
                DrugOrderEntity drugOrderEntity = null;
                // A HIS refund moves the main record to DEPLOY_BACK and, when an order exists, the
                // order to HIS_REFUNDED using the row's orderId. A HIS payment on a drug order
                // moves the main record to FINISH. Both updates are written immediately during the
                // listing.
                if(HytHisRecipeStatusEnum.REFUND.getValue().equals(map.get(entity.getHisRecipeNo()))){
                    drugMainEntity = new DrugMainEntity();
                    drugOrderEntity = mosDrugOrderMapper.queryByMainId(entity.getxId());
                    drugMainEntity.setxId(entity.getxId());
                    entity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                    if(drugOrderEntity != null){
                        drugOrderEntity.setxId(entity.getOrderId());
                        drugOrderEntity.setStatus(OrderStatusEnum.HIS_REFUNDED.getValue());
                    }
                }
                if(HytHisRecipeStatusEnum.PAY.getValue().equals(map.get(entity.getHisRecipeNo())) && OrderTypeEnum.DRUG_ORDER.getValue().equals(entity.getOrderType())){
                    drugMainEntity = new DrugMainEntity();
                    drugMainEntity.setxId(entity.getxId());
                    entity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                }
                //更新
                if(drugMainEntity != null){
                    mosDrugMainMapper.update(drugMainEntity);
                }
                if(drugOrderEntity != null){
                    mosDrugOrderMapper.update(drugOrderEntity);
                }
            }
            // Status text is derived from the final itemStatus and then overridden. DEPLOY_BACK
            // reads as refunded. DEPLOYING reads as paid for the ZRYH app and as its own
            // description otherwise. An unpaid hyt prescription reads as drugs awaiting payment.
            entity.setMainStatus(DrugMainStatusEnum.getDesc(entity.getItemStatus()));

            //兼容已退款设置
            if(entity.getItemStatus() == DrugMainStatusEnum.DEPLOY_BACK.getValue()){
                entity.setMainStatus("已退款");
            }
            //兼容中人已支付设置
            if(param.getContent().get(0).getAppCode().equals(AppCodeEnum.ZRYH.getValue())){
                if(entity.getItemStatus() == DrugMainStatusEnum.DEPLOYING.getValue()){
                    entity.setMainStatus("已支付");
                }
            }else{
                if(entity.getItemStatus() == DrugMainStatusEnum.DEPLOYING.getValue()){
                    entity.setMainStatus(DrugMainStatusEnum.DEPLOYING.getDesc());
                }
            }
            //处方为海院通且状态为未支付的显示为 药品待支付
            if(entity.getPresOrgan().equals(specialNodeConfig.getHyt()) && DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(entity.getItemStatus())){
                entity.setMainStatus("药品待支付");
            }
        }
        int count = mosDrugMainMapper.countManage(param);
        // Page totals use the separate count, not the size of the returned list.
        int totalPage = PageUtil.getTotalPage(count, param.getPageSize());
        result.setOrderBy(orderBy);
        result.setPageNum(param.getPageNum());
        result.setPageSize(param.getPageSize());
        result.setTotalPages(totalPage);
        result.setTotal(count);
        result.setContent(list);
        return BaseResponse.success(result);
    }

    /**
     * Returns the summary counts of the management list with both money fields as 2-decimal
     * HALF_UP strings: 123.456 becomes 123.46, and an empty value becomes 0.
     */
    @Override
    public BaseResponse<ManageDescResVo> getDesc(ManageDescReqVo vo) {
        log.info("=======>管理端处方列表描述----->{}", JSON.toJSONString(vo));
        ManageDescResVo resVo = mosDrugMainMapper.getDescCount(vo);
        String receivedAmount = mosDrugMainMapper.getReceivedAmount(vo);
        resVo.setPayAmount(StringUtils.isEmpty(resVo.getPayAmount())?"0":new BigDecimal(resVo.getPayAmount()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        resVo.setReceivedAmount(StringUtils.isEmpty(receivedAmount)?"0":new BigDecimal(receivedAmount).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        log.info("=======>管理端处方列表描述返回----->{}", JSON.toJSONString(resVo));
        return BaseResponse.success(resVo);
    }


    /**
     * 分页查询医生端处方列表
     *
     * @param param
     * @return
     */
    @Override
    public BaseResponse<PageResult<DoctorListResultDTO>> pagingDoctor(PageResult<DoctorListResDTO> param) {
        // Pages prescriptions for the doctor app. When the request has no appCode, organCode is
        // first converted with AppCodeUtil.tranCode. Each row gets expiry handling, a drug
        // summary, type text and status text. Rows are not removed here, unlike in the patient
        // lists.
        log.info("=======>医生端处方列表参数----->{}", JSON.toJSONString(param));
        if (StringUtils.isEmpty(param.getContent().get(0).getAppCode())) {
            param.getContent().get(0).setOrganCode(AppCodeUtil.tranCode(param.getContent().get(0).getOrganCode()));
        }
        PageResult<DoctorListResultDTO> result = new PageResult<>();
        PageHelper.startPage(param.getPageNum(), param.getPageSize());
        //分页查询
        List<DoctorListResultDTO> list = mosDrugMainMapper.pageQueryDoctor(param);
        log.info("医生端处方列表查询数据库结果list:{}", JSON.toJSONString(list));
        list.stream().forEach(dto -> {
            // For non-ZRYH apps on client version 0508, WM and CTM prescriptions are reported as
            // the WCTM type.
            if (!specialNodeConfig.getZryh().equals(param.getContent().get(0).getAppCode())
                    && (DrugTypeEnum.WM.getValue().equals(dto.getPresType()) || DrugTypeEnum.CTM.getValue().equals(dto.getPresType()))
                    && StringUtils.isNotEmpty(param.getContent().get(0).getVersion())
                    && "0508".equals(param.getContent().get(0).getVersion())) {
                dto.setPresType(DrugTypeEnum.WCTM.getValue());
            }

            int drugCount = 0;
            String drugName = "";
            //订单失效处理
            boolean flag = validOrder(dto.getItemStatus(), dto.getFailureTime().getTime(), dto.getxId());
            if (flag) {
                dto.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            }
            // drugSpeciesNum 0 marks records without a stored count; the count and the first drug
            // name are then taken from the detail rows. With 1 drug the summary names it alone;
            // otherwise it names the first drug followed by the total, for example 3 drugs.
            if (dto.getDrugSpeciesNum() == 0) {
                DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
                drugDetailEntity.setMainId(dto.getxId());
                List<DrugDetailEntity> drugDetailList = drugDetailMapper.query(drugDetailEntity);
                if (CollectionUtils.isNotEmpty(drugDetailList)) {
                    drugCount = drugDetailList.size();
                    drugName = drugDetailList.get(0).getDrugName();
                }
            } else {
                drugCount = dto.getDrugSpeciesNum();
                drugName = dto.getDrugName();
            }
            if (drugCount == 1) {
                dto.setDrugDesc("含" + drugName + "共" + drugCount + "种药品");
            } else {
                dto.setDrugDesc("含" + drugName + "...等共" + drugCount + "种药品");
            }
            dto.setPresTypeMsg(DrugTypeEnum.getDesc(dto.getPresType()));
            dto.setMainStatus(DrugMainStatusEnum.getDesc(dto.getItemStatus()));
            // Statuses above 60, or exactly 55 or 20, are all shown as passed in the doctor view.
            if (dto.getItemStatus() > 60 || dto.getItemStatus() == 55 || dto.getItemStatus() == 20) {
                dto.setMainStatus("已通过");
            }
        });
        int count = mosDrugMainMapper.countDoctor(param);
        int totalPage = PageUtil.getTotalPage(count, param.getPageSize());
        result.setPageNum(param.getPageNum());
        result.setPageSize(param.getPageSize());
        result.setTotalPages(totalPage);
        result.setTotal(count);
        result.setContent(list);
        log.info("医生端处方列表result:{}", JSON.toJSONString(result));
        return BaseResponse.success(result);
    }

    /**
     * 根据mainId查询处方
     *
     * @param mainId
     * @return
     */
    @Override
    public DrugPrescriptionEntity queryByMainId(String mainId) {
        return mosDrugPrescriptionMapper.queryByMainId(mainId);
    }

    /**
     * 根据订单号和就诊号查询是否存在处方关联
     * @param queryPresCountReq
     * @return
     */
    @Override
    public BaseResponse<Integer> queryPresCount(QueryPresCountReq queryPresCountReq) {
        // Returns 1 when an outpatient link exists for the order and admission, and 0 otherwise;
        // the value is not a count of prescriptions.
        MosOutpatientMainRelEntity outpatientMainRelEntity = outpatientMainRelService.getByOrderIdAndAdmissionId(queryPresCountReq.getOrderId(), queryPresCountReq.getAdmissionId());
        if (outpatientMainRelEntity != null) {
            return BaseResponse.success(1);
        }
        return BaseResponse.success(0);
    }

    /**
     * 分页查询患者端处方列表
     *
     * @param resVO
     * @return
     */
    @Override
    public BaseResponse<PageResult<PatientListResultDTO>> pagingPatientList(PatientListResVO resVO) {
        // Pages prescriptions for the patient app. A request with mainType 0 returns an empty page
        // at once, and nothing is queried without patient ids. Rows still in APPROVING or UNPAID
        // status are removed after paging, so a page can hold fewer than pageSize rows. No total
        // is set on the result.
        log.info("=======>患者端处方列表参数----->{}", JSON.toJSONString(resVO));
        Map<String, String> map = null;
        resVO.setOrganCode(AppCodeUtil.tranCode(resVO.getOrganCode()));
        PageResult<PatientListResultDTO> result = new PageResult<>();
        result.setOrderBy("x_create_time");
        result.setPageNum(resVO.getPageNum());
        result.setPageSize(resVO.getPageSize());
        List<PatientListResultDTO> list = new ArrayList<>();
        if (Integer.valueOf(0).equals(resVO.getMainType())) {
            result.setContent(list);
            return BaseResponse.success(result);
        }
        if (CollectionUtils.isNotEmpty(resVO.getPatientIdList())) {
            PageHelper.startPage(resVO.getPageNum(), resVO.getPageSize());
            list = mosDrugMainMapper.queryByPatientList(resVO);
            // For the hyt organ code, the HIS statuses of all recipe numbers on the page are
            // fetched in one call. The map stays null for other organs, which skips the sync
            // below.
            if (CollectionUtils.isNotEmpty(list) && specialNodeConfig.getHyt().equals(resVO.getOrganCode())) {
                List<String> recipeNoList = list.stream().map(v -> v.getHisRecipeNo()).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(recipeNoList)) {
                    //调hyt查询his处方状态
                    map = hisManage.getHisRecipeStatus(recipeNoList);
                }
            }
        }
        Iterator<PatientListResultDTO> iterator = list.iterator();
        while (iterator.hasNext()) {
            int drugCount = 0;
            String drugName = "";
            PatientListResultDTO dto = iterator.next();
            boolean remarkFlag = false;
            //订单失效处理
            boolean flag = validOrder(dto.getItemStatus(), dto.getExpireTime().getTime(), dto.getMainId());
            if (flag) {
                dto.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            }
            if (!specialNodeConfig.getZryh().equals(resVO.getOrganCode())
                    && (DrugTypeEnum.WM.getValue().equals(dto.getPresType()) || DrugTypeEnum.CTM.getValue().equals(dto.getPresType()))
                    && StringUtils.isNotEmpty(resVO.getVersion())
                    && "0508".equals(resVO.getVersion())) {
                dto.setPresType(DrugTypeEnum.WCTM.getValue());
            }
            if (map != null) {
                DrugMainEntity drugMainEntity = null;
                DrugOrderEntity drugOrderEntity = null;
                if (HytHisRecipeStatusEnum.REFUND.getValue().equals(map.get(dto.getHisRecipeNo()))) {
                    drugMainEntity = new DrugMainEntity();
                    drugOrderEntity = mosDrugOrderMapper.queryByMainId(dto.getMainId());
                    drugMainEntity.setxId(dto.getMainId());
                    dto.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                    if (drugOrderEntity != null) {
                        drugOrderEntity.setxId(dto.getOrderId());
                        drugOrderEntity.setStatus(OrderStatusEnum.HIS_REFUNDED.getValue());
                    }
                }
                // A HIS payment counts only when the main's order type, compared as text, equals
                // the DRUG_ORDER value.
                if (HytHisRecipeStatusEnum.PAY.getValue().equals(map.get(dto.getHisRecipeNo())) && OrderTypeEnum.DRUG_ORDER.getValue().toString().equals(dto.getMainOrderType())) {
                    drugMainEntity = new DrugMainEntity();
                    drugMainEntity.setxId(dto.getMainId());
                    dto.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                }
                if (drugMainEntity != null) {
                    mosDrugMainMapper.update(drugMainEntity);
                }
                if (drugOrderEntity != null) {
                    mosDrugOrderMapper.update(drugOrderEntity);
                }
            }
            dto.setMainStatus(DrugMainStatusEnum.getDesc(dto.getItemStatus()));
            dto.setOrderTypeMsg(OrderTypeEnum.getDesc(dto.getOrderType()));
            dto.setPayStatusMsg(OrderStatusEnum.getDesc(dto.getPayStatus()));
            //查询备注
            if (DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(dto.getItemStatus())) {
                // For pharmacist-rejected rows, the first remark returned by the query decides the
                // wording. When it is the refund-after-failed-audit text, remarkFlag is set for
                // getPatientRemark.
                DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
                drugRemarkEntity.setMainId(dto.getMainId());
                List<DrugRemarkEntity> drugRemarkEntityList = drugRemarkMapper.query(drugRemarkEntity);
                String remarkContent = drugRemarkEntityList.get(0).getRemarkContent();
                if (StringUtils.isNotEmpty(remarkContent) && remarkContent.equals("审核不通过退款")) {
                    remarkFlag = true;
                }
            }
            //查询相关患者端流程描述
            String remark = getPatientRemark(dto.getItemStatus(), remarkFlag, resVO.getOrganCode(), null);
            dto.setPatientRemark(remark);
            //获取配送门店
            if (OrderTypeEnum.DRUG_ORDER.getValue().equals(dto.getOrderType())) {
                // For drug orders, the store is resolved from the first detail row's organ code
                // and storeId, which is the row saveDrugStore writes.
                DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
                drugDetailEntity.setMainId(dto.getMainId());
                List<DrugDetailEntity> detailList = drugDetailMapper.query(drugDetailEntity);
                if (detailList.size() > 0) {
                    DrugstoreEntity drugstoreEntity = drugstoreMapper.queryStoreByCode(detailList.get(0).getOrganCode(), detailList.get(0).getStoreId());
                    dto.setDrugstore(drugstoreEntity);
                }
            }
            // Same drug-summary rule as the doctor list: the stored species count when non-zero,
            // else the detail rows.
            if (dto.getDrugSpeciesNum() == 0) {
                DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
                drugDetailEntity.setMainId(dto.getMainId());
                List<DrugDetailEntity> drugDetailList = drugDetailMapper.query(drugDetailEntity);
                if (CollectionUtils.isNotEmpty(drugDetailList)) {
                    drugCount = drugDetailList.size();
                    drugName = drugDetailList.get(0).getDrugName();
                }
            } else {
                drugCount = dto.getDrugSpeciesNum();
                drugName = dto.getDrugName();
            }
            if (drugCount == 1) {
                dto.setDrugDesc("含" + drugName + "共" + drugCount + "种药品");
            } else {
                dto.setDrugDesc("含" + drugName + "...等共" + drugCount + "种药品");
            }
            dto.setPresTypeMsg(DrugTypeEnum.getDesc(dto.getPresType()));
            if (dto.getItemStatus() == DrugMainStatusEnum.DEPLOYING.getValue()) {
                dto.setMainStatus(DrugMainStatusEnum.DEPLOYING.getDesc());
            }
            if (dto.getItemStatus() == DrugMainStatusEnum.DEPLOY_BACK.getValue()) {
                dto.setMainStatus("已退款");
            }
            // The removal checks run after the expiry and HIS corrections, so a row corrected to
            // another status stays in the page.
            if (dto.getItemStatus().equals(DrugMainStatusEnum.APPROVING.getValue())) {
                iterator.remove();//审核中的处方不展示
            }
            if (DrugMainStatusEnum.UNPAID.getValue().equals(dto.getItemStatus())) {
                iterator.remove();//未支付的处方也不展示
            }
            try {
                // createTime arrives with milliseconds and is reformatted without them. A value
                // that does not match yyyy-MM-dd HH:mm:ss.SSS raises BusinessException and fails
                // the whole page.
                dto.setCreateTime(DateUtils.formatDate(DateUtils.parseDate(dto.getCreateTime(), "yyyy-MM-dd HH:mm:ss.SSS"), "yyyy-MM-dd HH:mm:ss"));
            } catch (ParseException e) {
                log.error("出现异常", e);
                throw new BusinessException("出现异常");
            }
            // A row without mainType takes 0 only when the request's mainType is 0. Since that
            // case returned early, such rows get 1 here.
            dto.setMainType(!Objects.isNull(dto.getMainType()) ? dto.getMainType() : Integer.valueOf(0).equals(resVO.getMainType()) ? 0 : 1);
        }
        result.setContent(list);
        return BaseResponse.success(result);
    }

    /**
     * Patient list that takes its filters from the PageResult content. It follows the same steps
     * as pagingPatientList: expiry, version-based type mapping, hyt HIS sync, remarks, store, drug
     * summary and removal of APPROVING and UNPAID rows. It also filters by keyword and orderSource
     * and keeps createTime as stored.
     */
    @Override
    public BaseResponse<PageResult<PatientListResultDTO>> pagingPatient(PageResult<PatientListResDTO> param) {

        log.info("=======>患者端处方列表参数----->{}", JSON.toJSONString(param));
        Map<String, String> map = null;
        param.getContent().get(0).setOrganCode(AppCodeUtil.tranCode(param.getContent().get(0).getOrganCode()));
        PageResult<PatientListResultDTO> result = new PageResult<>();
        List<PatientListResultDTO> list = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(param.getContent().get(0).getPatientIdList())) {
            PageHelper.startPage(param.getPageNum(), param.getPageSize());

            // A missing orderSource is passed to the query as an empty string.
            String orderSource = param.getContent().get(0).getOrderSource();
            if(StringUtils.isEmpty(orderSource)){
                orderSource = "";
            }
            list = mosDrugMainMapper.queryByPatient(param.getContent().get(0).getPatientIdList(), param.getContent().get(0).getOrganCode(), param.getContent().get(0).getKeyword(), orderSource);
            if (CollectionUtils.isNotEmpty(list)) {
                //如果是特定机构，从HIS获取处方状态
                if (specialNodeConfig.getHyt().equals(param.getContent().get(0).getOrganCode())) {
                    List<String> recipeNoList = list.stream().map(v -> v.getHisRecipeNo()).collect(Collectors.toList());
                    if (CollectionUtils.isNotEmpty(recipeNoList)) {
                        map = hisManage.getHisRecipeStatus(recipeNoList);
                    }
                }

            }
        }
        Iterator<PatientListResultDTO> iterator = list.iterator();
        while (iterator.hasNext()) {
            int drugCount = 0;
            String drugName = "";
            PatientListResultDTO dto = iterator.next();
            //判断处方是否失效
            boolean remarkFlag = false;
            boolean flag = validOrder(dto.getItemStatus(), dto.getExpireTime().getTime(), dto.getMainId());
            if (flag) {
                dto.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            }
            if (!specialNodeConfig.getZryh().equals(param.getContent().get(0).getOrganCode())) {
                if ((DrugTypeEnum.WM.getValue().equals(dto.getPresType()) || DrugTypeEnum.CTM.getValue().equals(dto.getPresType()))) {
                    if(StringUtils.isNotEmpty(param.getContent().get(0).getVersion()) && "0508".equals(param.getContent().get(0).getVersion())){
                        dto.setPresType(DrugTypeEnum.WCTM.getValue());
                    }
                }
            }
            //根据HIS处方状态同步医嘱和订单状态
            if (map != null) {
                DrugMainEntity drugMainEntity = null;
                DrugOrderEntity drugOrderEntity = null;
                if (HytHisRecipeStatusEnum.REFUND.getValue().equals(map.get(dto.getHisRecipeNo()))) {
                    drugMainEntity = new DrugMainEntity();
                    drugOrderEntity = mosDrugOrderMapper.queryByMainId(dto.getMainId());
                    drugMainEntity.setxId(dto.getMainId());
                    dto.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());

                    if (drugOrderEntity != null) {
                        drugOrderEntity.setxId(dto.getOrderId());
                        drugOrderEntity.setStatus(OrderStatusEnum.HIS_REFUNDED.getValue());
                    }
                }
                if (HytHisRecipeStatusEnum.PAY.getValue().equals(map.get(dto.getHisRecipeNo())) && OrderTypeEnum.DRUG_ORDER.getValue().toString().equals(dto.getMainOrderType())) {
                    drugMainEntity = new DrugMainEntity();
                    drugMainEntity.setxId(dto.getMainId());
                    dto.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                }
                if (drugMainEntity != null) {
                    mosDrugMainMapper.update(drugMainEntity);
                }
                if (drugOrderEntity != null) {
                    mosDrugOrderMapper.update(drugOrderEntity);
                }

            }
            dto.setMainStatus(DrugMainStatusEnum.getDesc(dto.getItemStatus()));
            dto.setOrderTypeMsg(OrderTypeEnum.getDesc(dto.getOrderType()));
            dto.setPayStatusMsg(OrderStatusEnum.getDesc(dto.getPayStatus()));
            if (DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(dto.getItemStatus())) {
                DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
                drugRemarkEntity.setMainId(dto.getMainId());
                List<DrugRemarkEntity> drugRemarkEntityList = drugRemarkMapper.query(drugRemarkEntity);
                String remarkContent = drugRemarkEntityList.get(0).getRemarkContent();
                if (StringUtils.isNotEmpty(remarkContent) && remarkContent.equals("审核不通过退款")) {
                    remarkFlag = true;
                }

            }
            String remark = getPatientRemark(dto.getItemStatus(), remarkFlag, param.getContent().get(0).getOrganCode(),null);
            dto.setPatientRemark(remark);
            if (OrderTypeEnum.DRUG_ORDER.getValue().equals(dto.getOrderType())) {
                DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
                drugDetailEntity.setMainId(dto.getMainId());
                List<DrugDetailEntity> detailList = drugDetailMapper.query(drugDetailEntity);
                if (detailList.size() > 0) {
                    DrugstoreEntity drugstoreEntity = drugstoreMapper.queryStoreByCode(detailList.get(0).getOrganCode(), detailList.get(0).getStoreId());
                    dto.setDrugstore(drugstoreEntity);
                }
            }
            if (dto.getDrugSpeciesNum() == 0) {
                DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
                drugDetailEntity.setMainId(dto.getMainId());
                List<DrugDetailEntity> drugDetailList = drugDetailMapper.query(drugDetailEntity);
                if (CollectionUtils.isNotEmpty(drugDetailList)) {
                    drugCount = drugDetailList.size();
                    drugName = drugDetailList.get(0).getDrugName();
                }
            } else {
                drugCount = dto.getDrugSpeciesNum();
                drugName = dto.getDrugName();
            }


            if (drugCount == 1) {
                dto.setDrugDesc("含" + drugName + "共" + drugCount + "种药品");
            } else {
                dto.setDrugDesc("含" + drugName + "...等共" + drugCount + "种药品");
            }
            dto.setPresTypeMsg(DrugTypeEnum.getDesc(dto.getPresType()));
            if (dto.getItemStatus() == DrugMainStatusEnum.DEPLOYING.getValue()) {
                dto.setMainStatus(DrugMainStatusEnum.DEPLOYING.getDesc());
            }
            if (dto.getItemStatus() == DrugMainStatusEnum.DEPLOY_BACK.getValue()) {
                dto.setMainStatus("已退款");
            }
            if(dto.getItemStatus().equals(DrugMainStatusEnum.APPROVING.getValue())){
                iterator.remove();
            }
            if (dto.getItemStatus()== DrugMainStatusEnum.UNPAID.getValue()){
                iterator.remove();
            }
        }


        result.setOrderBy("x_create_time");
        result.setPageNum(param.getPageNum());
        result.setPageSize(param.getPageSize());
        result.setContent(list);
        return BaseResponse.success(result);
    }





    /**
     * @Description 查询处方医嘱状态
     * @Param: mainId:处方主表id
     **/
    @Override
    public BaseResponse<QueryPresStatusResultDTO> queryPresStatus(String mainId) {

        // Returns the raw itemStatus and its description. Unlike the list views, it applies no
        // expiry or HIS corrections.
        if (StringUtil.isEmpty(mainId)) {
            return BaseResponse.error("参数缺失");
        }
        log.info("=======>查询处方医嘱状态 - 医嘱ID - mainId:{}", mainId);
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
        if (drugMainEntity == null) {
            return BaseResponse.error("医嘱信息不存在");
        }
        QueryPresStatusResultDTO resultDTO = new QueryPresStatusResultDTO();
        resultDTO.setItemStatus(drugMainEntity.getItemStatus());
        resultDTO.setMainStatus(DrugMainStatusEnum.getDesc(drugMainEntity.getItemStatus()));
        return BaseResponse.success(resultDTO);
    }


    /**
     * Downloads the file at ossUrl through Base64Util and returns its bytes. An empty URL returns
     * success with null data, and any download exception returns a generic error.
     */
    @Override
    public BaseResponse<byte[]> toStream(String ossUrl) {
        byte[] pdf = null;
        if (StringUtils.isNotEmpty(ossUrl)) {
            try {
                pdf = Base64Util.getImageFromNetByUrl(ossUrl);

            } catch (Exception e) {
                return BaseResponse.error("系统异常");
            }
        }
        return BaseResponse.success(pdf);
    }

    /**
     * Builds the full prescription detail view. It is transactional because helper steps write:
     * validOrder and the HIS sync in setPresDetailData can update status. Remarks load first,
     * since setPresDetailData reads the first remark of rejected prescriptions. Drug details come
     * next, since they set the drugstore that setFeeData prices. Remote doctor, patient, verifier,
     * department and organ data, logistics tracking and the MZJH audit result follow.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<PresDetailResultDTO> presDetail(PresDetailResDTO presDetailResDTO) {
        String id = presDetailResDTO.getMainId();
        log.info("=======>处方详情 - 医嘱ID - mainId:{}", id);
        PresDetailResultDTO reqDTO = mosDrugMainMapper.queryPresDetail(id);
        if(reqDTO == null) {
            return BaseResponse.success();
        }
        // A missing expressFlag defaults to 1.
        if(reqDTO.getExpressFlag() == null) {
            reqDTO.setExpressFlag(1);
        }

        // When a stored rational-drug warning level exists, its display text and a fixed reviewer
        // label are added.
        if(StringUtils.isNotEmpty(reqDTO.getWarningLevelTJ())){//设置合理用药结果
            reqDTO.setWarningShowTJ(TJAuditStatusEnum.getStatus(reqDTO.getWarningLevelTJ()).getInfo());
            reqDTO.setWarningShowUserNameTJ("合理用药系统审核");
        }
        //当前时间
        reqDTO.setNowTime(System.currentTimeMillis());

        setDrugRemarkData(reqDTO);//设置处方相关

        setDrugDetaillData(reqDTO);

        setPresDetailData(reqDTO,presDetailResDTO.getType(),presDetailResDTO.getPrescriptionSource());

        if(StringUtils.isNotEmpty(reqDTO.getOrderId()) && StringUtils.isNotEmpty(reqDTO.getAdmissionId())){
            //查询诊断意见
            if(StringUtils.isEmpty(presDetailResDTO.getType())){
                // The medical opinion is fetched only when the request gives no viewer type.
                String medicalOpinion = drugMainManage.getMedicalOpinion(reqDTO.getAdmissionId(),reqDTO.getPresOrgan());
                reqDTO.setMedicalOpinion(StringUtils.isEmpty(medicalOpinion) ? "" : medicalOpinion);
            }
            //服务码
            if(StringUtils.isEmpty(reqDTO.getServCode()) || StringUtils.isEmpty(reqDTO.getServCodeName())){
                // Service code and name are back-filled from the visit only when either is empty.
                // When the visit lookup returns null, the stored values stay.
                FromOutlineVO fromOutlineVO = drugMainManage.getOutLineInfo(reqDTO.getOrderId(),reqDTO.getAdmissionId(),reqDTO.getPresOrgan());
                if(fromOutlineVO != null) {
                    reqDTO.setServCode(StringUtils.isEmpty(fromOutlineVO.getServCode()) ? "" : fromOutlineVO.getServCode());
                    reqDTO.setServCodeName(StringUtils.isEmpty(fromOutlineVO.getServCodeName()) ? "" : fromOutlineVO.getServCodeName());
                }
            }
        }

        // For the system viewer type, the patient's other visits are attached when a patientId
        // exists and the list is non-empty.
        if(StringUtils.isNotEmpty(presDetailResDTO.getType()) && DoctorTypeEnum.SYSTEM.getValue().equals(presDetailResDTO.getType()) && StringUtils.isNotEmpty(reqDTO.getPatientId())){
            List<OutLineListResDTO> outList = drugMainManage.getOutLineList(reqDTO.getPatientId(),reqDTO.getPresOrgan());
            if(CollectionUtils.isNotEmpty(outList)) {
                reqDTO.setOutList(outList);
            }
        }
        //接诊患者信息
        if(StringUtils.isEmpty(reqDTO.getPatientCredNo())) {
            // The patient's credential number is fetched only when it is not stored. The lookup
            // needs numeric patientId and presDoctorId, because the organ is taken from the
            // prescribing doctor.
            PatientInfoRespVO patientInfoRespVO = patientInfoRemoteManage.getPatientInfoById(Long.parseLong(reqDTO.getPatientId().trim()), reqDTO.getPresOrgan(), doctorRetmoteManage.getDoctorDetailById(Long.parseLong(reqDTO.getPresDoctorId().trim())).getOrganId().toString());
            if (patientInfoRespVO != null) {
                reqDTO.setPatientCredNo(StringUtils.isEmpty(patientInfoRespVO.getCredNo()) ? "" : patientInfoRespVO.getCredNo());
            }
        }
        //开方医生信息
        if(StringUtils.isNotBlank(reqDTO.getPresDoctorId())){
            // Avatar, title, department, organ and logo come from the doctor service. A blank
            // presDoctorId skips them.
            DoctorEntityInfoVO doctorVo = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(reqDTO.getPresDoctorId()));
            if (doctorVo != null) {
                reqDTO.setPresDoctorAvatar(doctorVo.getHeadPortrait());
                reqDTO.setPresDoctorTitle(doctorVo.getProfession());
                reqDTO.setHospitalDeptId(doctorVo.getHospitalDeptId());
                reqDTO.setOrganId(doctorVo.getOrganId());
                OrganBasicInfoRespVO organBasicInfoRespVO = doctorRetmoteManage.queryOrganization(doctorVo.getOrganId());
                if(organBasicInfoRespVO != null) {
                    //医院logo
                    reqDTO.setLogo(StringUtils.isEmpty(organBasicInfoRespVO.getLogo()) ? "" : organBasicInfoRespVO.getLogo());
                }
            }
        }
        //审核
        if(StringUtils.isNotEmpty(reqDTO.getVerifierCode())) {
            // Verifier details need a numeric verifierCode. The verifier's organ name and phone
            // default to empty strings.
            DoctorEntityInfoVO verifierVO = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(reqDTO.getVerifierCode()));
            if (verifierVO != null) {
                reqDTO.setVerifierDeptName(verifierVO.getHospitalDeptName());
                reqDTO.setVerifyportrait(verifierVO.getHeadPortrait());
                reqDTO.setVerifyTitle(verifierVO.getProfession());
                QueryOrganDetailVO organDetailVO = doctorRetmoteManage.queryOrganDetail(verifierVO.getOrganId());
                if (organDetailVO != null) {
                    reqDTO.setVerifierOrganName(StringUtils.isEmpty(organDetailVO.getOrganName()) ? "" : organDetailVO.getOrganName());//审方医院名称
                }
                reqDTO.setVerifierPhone(StringUtils.isEmpty(verifierVO.getContactMobile()) ? "" : verifierVO.getContactMobile());
            }
        }

        // For the hyt organ, the verifier name, department, organ and phone are blanked after
        // being filled above.
        if(specialNodeConfig.getHyt().equals(reqDTO.getPresOrgan())){//特殊机构不展示审方信息
            reqDTO.setVerifier("");
            reqDTO.setVerifierDeptName("");//审方科室
            reqDTO.setVerifierOrganName("");//审方医院名称
            reqDTO.setVerifierPhone("");
        }

        // Department text is the first and second standard department joined by a slash. The
        // remote lookup is used only when both stored names are empty and a department code
        // exists.
        if(StringUtils.isEmpty(reqDTO.getStdFirstDeptName()) && StringUtils.isEmpty(reqDTO.getStdSecondDeptName()) && StringUtils.isNotBlank(reqDTO.getPresDeptCode())){
            DepartmentDetailVo departmentDetailVo = doctorRetmoteManage.queryDeptByDeptCode(reqDTO.getPresDeptCode());
            if (departmentDetailVo != null){
                reqDTO.setDoctorDeptName(departmentDetailVo.getStdFirstDeptName() + "/" + departmentDetailVo.getStdSecondDeptName());
            }
        } else {
            reqDTO.setDoctorDeptName(reqDTO.getStdFirstDeptName()+"/"+reqDTO.getStdSecondDeptName());
        }
        // This field mirrors expireTime unchanged.
        reqDTO.setExpireTimeFortyEightHours(reqDTO.getExpireTime());

        //物流信息
        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByMainId(presDetailResDTO.getMainId());
        log.info("======查询到的物流信息" + JSONObject.toJSONString(mosDrugLogisticsOrderEntity));
        if (Objects.nonNull(mosDrugLogisticsOrderEntity)) {
            reqDTO.setLogisticsBankTradeNo(mosDrugLogisticsOrderEntity.getBankTradeNo());
            reqDTO.setLogisticsOrderId(mosDrugLogisticsOrderEntity.getId());
            reqDTO.setLogisticsMainNo(mosDrugLogisticsOrderEntity.getMainNo());
            // The pay amount is shown with two decimals, HALF_UP. A null amount leaves the field
            // unset.
            if(mosDrugLogisticsOrderEntity.getPayAmount() != null){
                reqDTO.setLogisticsPayAmount(mosDrugLogisticsOrderEntity.getPayAmount().setScale(2,BigDecimal.ROUND_HALF_UP).toString());
            }
            reqDTO.setLogisticsPayMethod(mosDrugLogisticsOrderEntity.getPayMethod());
            reqDTO.setLogisticsOrderSeq(mosDrugLogisticsOrderEntity.getOrderSeq());
            reqDTO.setLogisticsRemark(mosDrugLogisticsOrderEntity.getRemark());
            reqDTO.setLogisticsOrderPayMethod(mosDrugLogisticsOrderEntity.getLogisticsPayMethod());
            reqDTO.setLogisticsOrderStatus(mosDrugLogisticsOrderEntity.getOrderStatus());
            reqDTO.setSendType(mosDrugLogisticsOrderEntity.getSendType());
            reqDTO.setDistributor(mosDrugLogisticsOrderEntity.getDistributor());
            reqDTO.setDistributorPhone(mosDrugLogisticsOrderEntity.getDistributorPhone());
            if (StringUtils.isNotBlank(mosDrugLogisticsOrderEntity.getPayMethod())) {
                // Payment description: the WECHAT_PAY value and the NCEFY_OFFLINE_MEDICAL_INS_PAY
                // value map to their own descriptions; any other non-blank method is described as
                // ALI_PAY.
                if (PayTypeEnum.WECHAT_PAY.getValue().equals(mosDrugLogisticsOrderEntity.getPayMethod())) {
                    reqDTO.setLogisticsPayMethodDesc(PayTypeEnum.WECHAT_PAY.getDesc());
                } else if (PayTypeEnum.NCEFY_OFFLINE_MEDICAL_INS_PAY.getValue().equals(mosDrugLogisticsOrderEntity.getPayMethod())){
                    reqDTO.setLogisticsPayMethodDesc(PayTypeEnum.NCEFY_OFFLINE_MEDICAL_INS_PAY.getDesc());
                } else{
                    reqDTO.setLogisticsPayMethodDesc(PayTypeEnum.ALI_PAY.getDesc());
                }
            }
            reqDTO.setLogisticsPayTime(DateUtils.formatDate(mosDrugLogisticsOrderEntity.getPayTime(),"yyyy-MM-dd HH:mm:ss"));
            reqDTO.setLogisticsDestAddress(mosDrugLogisticsOrderEntity.getDestAddress());
            reqDTO.setDestName(mosDrugLogisticsOrderEntity.getDestName());
            reqDTO.setDestPhone(mosDrugLogisticsOrderEntity.getDestPhone());
            reqDTO.setLogisticsDestAddress(mosDrugLogisticsOrderEntity.getDestAddress());
            reqDTO.setDistributionType(mosDrugLogisticsOrderEntity.getDistributionType());
            reqDTO.setSrcName(mosDrugLogisticsOrderEntity.getSrcName());
            reqDTO.setSrcPhone(mosDrugLogisticsOrderEntity.getSrcPhone());
            reqDTO.setSrcAddress(mosDrugLogisticsOrderEntity.getSrcAddress());
            reqDTO.setDeliveryStoreId(mosDrugLogisticsOrderEntity.getDeliveryStoreId());
            // Store business hours come from the delivery store when it exists.
            DrugstoreEntity drugstoreEntity = drugstoreMapper.queryById(mosDrugLogisticsOrderEntity.getDeliveryStoreId());
            if(drugstoreEntity != null) {
                reqDTO.setBusinessTime(drugstoreEntity.getBusinessTime());
            }
            // The SF_KD value is kept as is, GYHH_KD is replaced by its description, and any other
            // logistics name is passed through.
            if (LogisticsTypeEnum.SF_KD.getValue().equals(mosDrugLogisticsOrderEntity.getLogisticsName())){
                reqDTO.setLogisticsName(LogisticsTypeEnum.SF_KD.getValue());
            } else if (LogisticsTypeEnum.GYHH_KD.getValue().equals(mosDrugLogisticsOrderEntity.getLogisticsName())){
                reqDTO.setLogisticsName(LogisticsTypeEnum.GYHH_KD.getDesc());
            } else{
                reqDTO.setLogisticsName(mosDrugLogisticsOrderEntity.getLogisticsName());
            }

            // The distance is compared as a decimal against 100000. A value of 2500.3 sets isFlag
            // 1, and 100000 or more sets 2. No distance leaves isFlag unset.
            if (Objects.nonNull(mosDrugLogisticsOrderEntity.getDestDeliveryDistance())) {
                if (new BigDecimal(mosDrugLogisticsOrderEntity.getDestDeliveryDistance()).compareTo(new BigDecimal(100000)) < 0) {
                    reqDTO.setIsFlag(1);
                } else {
                    reqDTO.setIsFlag(2);
                }
            }
            //在物流轨迹表中查到物流的轨迹信息，然后将物流说明进行填充
            List<MosDrugLogisticsRouteEntity> mosDrugLogisticsRouteEntityList = mosDrugLogisticsRouteMapper.selectListByLogisticsOrderId(mosDrugLogisticsOrderEntity.getId());
            log.info("=======物流说明" + JSONObject.toJSONString(mosDrugLogisticsRouteEntityList));
            if (!CollectionUtils.isEmpty(mosDrugLogisticsRouteEntityList)) {
                // Every route with the FORTY_FOUR op code or one of the three GYHH codes
                // overwrites the delivery name and phone, and every route overwrites
                // acceptTotalTime, so the last matching route in list order wins. The latest
                // description is taken from the last route in the list.
                mosDrugLogisticsRouteEntityList.stream().forEach(mosDrugLogisticsRouteEntity -> {
                    if (mosDrugLogisticsRouteEntity.getOpCode().equals(LogisticsStatusEnum.FORTY_FOUR.getValue())) {
                        reqDTO.setDeliveryName(mosDrugLogisticsRouteEntity.getDeliveryName());
                        reqDTO.setDeliveryPhone(mosDrugLogisticsRouteEntity.getDeliveryPhone());
                    }else if(mosDrugLogisticsRouteEntity.getOpCode().equals(GyhhStatusEnum.TO_DELIVERY.getValue()) ||
                            mosDrugLogisticsRouteEntity.getOpCode().equals(GyhhStatusEnum.SIGN_IN.getValue()) ||
                            mosDrugLogisticsRouteEntity.getOpCode().equals(GyhhStatusEnum.SENT.getValue()) ){
                        reqDTO.setDeliveryName(mosDrugLogisticsRouteEntity.getDeliveryName());
                        reqDTO.setDeliveryPhone(mosDrugLogisticsRouteEntity.getDeliveryPhone());
                    }
                    reqDTO.setAcceptTotalTime(mosDrugLogisticsRouteEntity.getAcceptTotalTime());
                });
                MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity = mosDrugLogisticsRouteEntityList.get(mosDrugLogisticsRouteEntityList.size() - 1);
                reqDTO.setLogisticsInfo(mosDrugLogisticsRouteEntity.getRemark());
            }
        }

        // The audit call runs for every detail request with isSave "0". getAuditResultResVo
        // returns an empty result for organs other than MZJH.
        AuditResultResVo auditResultResVo=getAuditResultResVo(presDetailResDTO.getMainId(),"0");
        reqDTO.setAuditResultResVo(auditResultResVo);

        log.info("=======返回信息" + JSONObject.toJSONString(reqDTO));
        return BaseResponse.success(reqDTO);
    }


    /**
     * Builds a rational-drug request from the stored prescription, sends it through
     * meiZhService.rationalUseDrug and returns its data. Only presOrgan MZJH is sent; other organs
     * get an empty AuditResultResVo. Birthday, age and sex are derived from the patient's
     * credential number, diagnoses come from the semicolon-separated ICD codes, and each drug
     * detail becomes one drug entry.
     */
    @Override
    public AuditResultResVo getAuditResultResVo(String mainId,String isSave) {
        log.info("处方mainId:{},是否保存到合理用药isSave:{}",mainId,isSave);
        PresDetailResultDTO presDetailResultDTO = mosDrugMainMapper.queryPresDetail(mainId);
        if(!"MZJH".equals(presDetailResultDTO.getPresOrgan())){
            return new AuditResultResVo();
        }
        RationalUseDrugReqVo reqVo = new RationalUseDrugReqVo();
        reqVo.setIsSave(isSave);
        reqVo.setIState("0");
        reqVo.setPatientName(presDetailResultDTO.getPatientName());
        // StringUtil.getBirAgeSex derives birthday, age and sex code from the credential number.
        // Keys missing from its map are sent as null.
        Map<String,String> birAgeSex = StringUtil.getBirAgeSex(presDetailResultDTO.getPatientCredNo());
        reqVo.setBirthday(birAgeSex.get("birthday"));
        reqVo.setAge(birAgeSex.get("age"));
        reqVo.setGender(birAgeSex.get("sexCode"));
        reqVo.setPreNo(presDetailResultDTO.getAdmissionId());
        reqVo.setPreCode(presDetailResultDTO.getPresCode());
        reqVo.setPreType("1");
        // The admission date and each drug's order date are converted from createTime by
        // DateUtils.conversionTime.
        reqVo.setInDate(DateUtils.conversionTime(presDetailResultDTO.getCreateTime()));
        reqVo.setDoctCode(presDetailResultDTO.getPresDoctorId());
        reqVo.setDeptCode(presDetailResultDTO.getPresDeptCode());
        List<ICDList> icdList = new ArrayList<>();
        // Each ICD code is looked up for its name, so the stored code string must be present and
        // every code must exist in the ICD table.
        String[] codes = presDetailResultDTO.getIcdCode().split(";");
        for(String code : codes){
            ICDList icd = new ICDList();
            IcdItemEntity icdItemEntity = icdItemMapper.getByIcdCode(code);
            icd.setICDCode(code);
            icd.setICDName(icdItemEntity.getIcdName());
            icdList.add(icd);
        }
        log.info("示例医院合理用药诊断入参:{}", JSON.toJSONString(icdList));
        reqVo.setICDList(icdList);
        List<DrugList> drugList = new ArrayList<>();
        // Drug entries come from the detail rows. The catalogue item supplies the common code, so
        // each drugId must exist in the catalogue.
        List<DrugDetailEntity> drugDetailEntityList = drugDetailMapper.getByMainId(presDetailResultDTO.getMainId());
        drugDetailEntityList.stream().forEach(item -> {
            DrugItemEntity drugItemEntity = drugItemMapper.getById(item.getDrugId());
            DrugList drugitem = new DrugList();
            drugitem.setOrderCode(presDetailResultDTO.getMainId());
            drugitem.setOrderType("0");
            drugitem.setOrderDate(DateUtils.conversionTime(presDetailResultDTO.getCreateTime()));
            drugitem.setOrderDoctor(presDetailResultDTO.getPresDoctorId());
            drugitem.setIsCurrent("0");
            drugitem.setDrugCode(drugItemEntity.getCommonCode());
            drugitem.setDrugName(item.getDrugName());
            drugitem.setDrugSpec(item.getDrugSpec());
            drugitem.setUsingType(item.getUsageDesc());
            drugitem.setFrequency(item.getFrequencyDesc());
            // Frequency times are the whole part of frequencyRate when it is at least 1, and 1
            // otherwise: a rate of 2.7 sends 2 and 0.5 sends 1. A null rate leaves the field
            // unset.
            if(item.getFrequencyRate() != null){
                drugitem.setFreqTimes(String.valueOf(item.getFrequencyRate().compareTo(new BigDecimal(1)) >= 0 ? item.getFrequencyRate().setScale(0, BigDecimal.ROUND_DOWN).intValue() : 1));
            }

            drugitem.setDcl(String.valueOf(item.getSingleDose()));
            drugitem.setDclUnit(item.getMeasureUnit());
            drugitem.setQnty(String.valueOf(item.getAmount()));
            // The quantity unit prefers amountUnit and falls back to the whole packing unit when
            // amountUnit is blank.
            if(StringUtils.isBlank(item.getAmountUnit())){
                drugitem.setQntyUnit(item.getWholePackingUnit());
            }else{
                drugitem.setQntyUnit(item.getAmountUnit());
            }
            drugList.add(drugitem);
        });
        reqVo.setDrugList(drugList);
        log.info("处方详情调用示例医院合理用药入参:{}",JSON.toJSONString(reqVo));
        BaseResponse<AuditResultResVo> auditResultResVoBaseResponse = meiZhService.rationalUseDrug(reqVo);
        AuditResultResVo auditResultResVo = auditResultResVoBaseResponse.getData();
        return  auditResultResVo;
    }

    /**
     * Fills the status, payment, type, date, address, remark and fee fields of the detail view.
     * Verify status follows itemStatus relative to PHARMACIST_BACK, expiry goes through
     * validOrder, and the main status text then depends on the viewer: doctor, pharmacist, patient
     * or system. setDrugRemarkData and setDrugDetaillData must run first.
     */
    void setPresDetailData(PresDetailResultDTO reqDTO,String type,Integer prescriptionSource) {
        Map<String, String> map = null;
        boolean remarkFlag = false;
        int itemStatus = reqDTO.getItemStatus();
        //审核状态(待审核/已审核/审核中)
        if (itemStatus > DrugMainStatusEnum.PHARMACIST_BACK.getValue()) {
            reqDTO.setVerifyStatus(VerifyStatusEnum.VERIFY.getDesc());
        } else if (itemStatus == DrugMainStatusEnum.PHARMACIST_BACK.getValue()) {
            //药师驳回
            String remarkContent=reqDTO.getDrugRemarkData().get(0).getRemarkContent();
            if(StringUtils.isNotEmpty(remarkContent) && remarkContent.equals("审核不通过退款")){
                remarkFlag = true;
            }
            reqDTO.setVerifyStatus(VerifyStatusEnum.NO_VERIFY.getDesc());
        } else if (itemStatus == DrugMainStatusEnum.APPROVING.getValue()) {
            reqDTO.setVerifyStatus(VerifyStatusEnum.VERIFY_ING.getDesc());
        } else {
            reqDTO.setVerifyStatus(reqDTO.getAuditStatus() == null ? "" : VerifyStatusEnum.getDesc(reqDTO.getAuditStatus()));
        }
        //付款方式
        if("ZFB".equals(reqDTO.getPayMethod())){
            reqDTO.setPayMethod("支付宝");
        }else{
            reqDTO.setPayMethod(StringUtils.isEmpty(reqDTO.getPayMethod()) ? "" : PayTypeEnum.getDesc(reqDTO.getPayMethod()));
        }
        //处方类型
        reqDTO.setPresTypeMsg(DrugTypeEnum.getDesc(reqDTO.getPresType()));
        //订单类型
        reqDTO.setOrderTypeMsg(OrderTypeEnum.getDesc(reqDTO.getOrderType()));
        //订单状态
        reqDTO.setOrderStatusMsg(OrderStatusEnum.getDesc(reqDTO.getOrderStatus()));
        //处方日期
        if (StringUtils.isEmpty(reqDTO.getRecipeDate())) {
            // A missing recipe date is filled from createTime.
            reqDTO.setRecipeDate(DateUtils.getDateString(reqDTO.getCreateTime()));
        }//设置处方过期→失效
        // expireTime is in seconds here, so it is multiplied by 1000 for validOrder, which
        // compares milliseconds. The list views pass Date.getTime() directly.
        boolean flag = validOrder(itemStatus, reqDTO.getExpireTime() * 1000L, reqDTO.getMainId());
        if (flag) {
            itemStatus = DrugMainStatusEnum.USELESS.getValue();
            reqDTO.setItemStatus(itemStatus);
        }
        //状态
        reqDTO.setMainStatus(DrugMainStatusEnum.getDesc(itemStatus));
        //患者备注
        String remark = getPatientRemark(itemStatus, remarkFlag, reqDTO.getPresOrgan(), type);
        reqDTO.setPatientRemark(remark);
        //退款处方
        if (OrderStatusEnum.REFUNDED.getValue() == reqDTO.getOrderStatus()) {
            reqDTO.setPatientRemark("已退款");
        }
        //如果是医师取处方状态，将状态显示为合格(已通过)
        if (StringUtils.isNotEmpty(type) && DoctorTypeEnum.DOCTOR.getValue().equals(type)) {
            if (itemStatus > DrugMainStatusEnum.PHARMACIST_BACK.getValue() || DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(itemStatus)) {
                reqDTO.setMainStatus("已通过");
            }
        }
        //如果是药师取处方状态，将状态显示为合理/不合理
        if (StringUtils.isNotEmpty(type) && DoctorTypeEnum.PHARMACEUTIST.getValue().equals(type)) {
            if (itemStatus > DrugMainStatusEnum.PHARMACIST_BACK.getValue() || DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(itemStatus)) {
                reqDTO.setMainStatus("合理");
            }
            if (DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(itemStatus)) {
                reqDTO.setMainStatus("不合理");
            }
        }
        //如果是患者或系统取处方状态，将状态显示为已支付/已退款
        if (StringUtils.isNotEmpty(type) && (DoctorTypeEnum.PATIENT.getValue().equals(type) || DoctorTypeEnum.SYSTEM.getValue().equals(type))) {
            if (DrugMainStatusEnum.DEPLOYING.getValue().equals(itemStatus)) {
                reqDTO.setMainStatus("已支付");
            }
            if (DrugMainStatusEnum.DEPLOY_BACK.getValue().equals(itemStatus)) {
                reqDTO.setMainStatus("已退款");
            }
        }
        //处方来源为1时，待审核状态显示为待药师审核
        if (prescriptionSource != null && prescriptionSource == 1) {
            if (DrugMainStatusEnum.APPROVING.getValue().equals(itemStatus)) {
                reqDTO.setMainStatus("待药师审核");
            }
        }
        if (specialNodeConfig.getHyt().equals(reqDTO.getPresOrgan())) {
            List<String> recipeNoList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(recipeNoList))
                map = hisManage.getHisRecipeStatus(recipeNoList);
        }
        //根据HIS处方状态(已退款/已支付)更新此处方单
        if (map != null) {
            DrugMainEntity drugMainEntity = null;
            DrugOrderEntity drugOrderEntity = null;
            if (HytHisRecipeStatusEnum.REFUND.getValue().equals(map.get(reqDTO.getHisRecipeNo()))) {
                drugMainEntity = new DrugMainEntity();
                drugOrderEntity = mosDrugOrderMapper.queryByMainId(reqDTO.getMainId());
                drugMainEntity.setxId(reqDTO.getMainId());
                reqDTO.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                if (drugOrderEntity != null) {
                    drugOrderEntity.setxId(reqDTO.getMainOrderId());
                    drugOrderEntity.setStatus(OrderStatusEnum.HIS_REFUNDED.getValue());
                }
            }
            if (HytHisRecipeStatusEnum.PAY.getValue().equals(map.get(reqDTO.getHisRecipeNo()))) {
                if (OrderTypeEnum.DRUG_ORDER.getValue().equals(reqDTO.getOrderType())) {
                    drugMainEntity = new DrugMainEntity();
                    drugMainEntity.setxId(reqDTO.getMainId());
                    reqDTO.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                }
            }
            if (drugMainEntity != null) {
                mosDrugMainMapper.update(drugMainEntity);
            }
            if (drugOrderEntity != null) {
                mosDrugOrderMapper.update(drugOrderEntity);
            }
        }

        // For viewers other than the doctor, ZRYH prescriptions with a recipeDate report
        // createTime as that date's timestamp in seconds.
        if (StringUtils.isNotEmpty(type) && !DoctorTypeEnum.DOCTOR.getValue().equals(type)) {
            if (specialNodeConfig.getZryh().equals(reqDTO.getPresOrgan())) {
                if (StringUtils.isNotEmpty(reqDTO.getRecipeDate())) {
                    reqDTO.setCreateTime(DateUtils.getTimeStamp(reqDTO.getRecipeDate()) / 1000);
                }
            }
        }
        //处方收货地址信息
        UserAddressEntity userAddressEntity = userAddressMapper.queryByMainId(reqDTO.getMainId());
        if (userAddressEntity != null) {
            reqDTO.setAreaInfo(userAddressEntity.getAreaInfo());
            reqDTO.setDetailAddress(userAddressEntity.getDetailAddress());
            // The address is the area info followed directly by the detail address, with no
            // separator.
            reqDTO.setAddress(userAddressEntity.getAreaInfo() + userAddressEntity.getDetailAddress());
        }

        //中药处方备注拼接剂数、每日用量和煎法
        if (specialNodeConfig.getZryh().equals(reqDTO.getPresOrgan()) && reqDTO.getPresType() != null && DrugTypeEnum.CM.getValue().equals(reqDTO.getPresType())) {
            if (StringUtils.isEmpty(reqDTO.getPresRemark())) {
                reqDTO.setPresRemark(StringUtil.getNoZeros(reqDTO.getDrugAmount().toString()) + "剂，每日" + reqDTO.getUseMethod() + "剂，" + reqDTO.getDecoction());
            } else {
                reqDTO.setPresRemark(StringUtil.getNoZeros(reqDTO.getDrugAmount().toString()) + "剂，每日" + reqDTO.getUseMethod() + "剂，" + reqDTO.getDecoction() + "，" + reqDTO.getPresRemark());
            }
        }
        //处方附加费用
        setFeeData(reqDTO);
    }

    /**
     * Loads the drug detail rows and converts them to display data. The drugstore comes from the
     * main record's storeId when set, otherwise from the first detail's organ code and storeId.
     * Prices are shown as 2-decimal HALF_UP strings, so 12.345 appears as 12.35.
     */
    void setDrugDetaillData(PresDetailResultDTO reqDTO) {
        DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
        List<DrugDetailData> list = new ArrayList<>();
        drugDetailEntity.setMainId(reqDTO.getMainId());
        List<DrugDetailEntity> drugDetailList = drugDetailMapper.query(drugDetailEntity);
        //优先使用主表的storeId
        String storeId = reqDTO.getStoreId();
        if (StringUtils.isNotBlank(storeId)) {
            DrugstoreEntity drugstoreEntity = drugstoreMapper.queryById(storeId);
            reqDTO.setDrugstore(drugstoreEntity);
            //主表没有storeId时，按从表查询药房
        } else {
            if (CollectionUtils.isNotEmpty(drugDetailList)) {
                DrugstoreEntity drugstoreEntity = drugstoreMapper.queryStoreByCode(drugDetailList.get(0).getOrganCode(), drugDetailList.get(0).getStoreId());
                reqDTO.setDrugstore(drugstoreEntity);
            }
        }
        //获取药品种类
        reqDTO.setDrugKind(drugDetailList.size());
        for (DrugDetailEntity entity : drugDetailList) {
            DrugDetailData drugDetailData = new DrugDetailData();
            drugDetailData.setDrugId(entity.getDrugId());
            drugDetailData.setPresDetailId(entity.getxId());
            drugDetailData.setDrugName(entity.getDrugName());
            drugDetailData.setDrugSpec(entity.getDrugSpec());
            drugDetailData.setDuration(entity.getDuration());
            drugDetailData.setManufacturer(entity.getManufacturer());
            //用法
            if (entity.getSingleDose() != null && StringUtils.isNotEmpty(entity.getMeasureUnit()) && StringUtils.isNotEmpty(entity.getUsageDesc()) && entity.getDuration() != null) {
                if (specialNodeConfig.getZryh().equals(reqDTO.getPresOrgan()))
                    drugDetailData.setDosage("每次" + StringUtil.getNoZeros(entity.getSingleDose().toString()) + entity.getMeasureUnit() + "," + entity.getUsageDesc() + "," + entity.getFrequencyDesc() + ",用药" + entity.getDuration() + "天");
                else
                    drugDetailData.setDosage("每次" + StringUtil.getNoZeros(entity.getSingleDose().toString()) + entity.getMeasureUnit() + "," + entity.getUsageDesc() + "," + entity.getFrequencyDesc());
            }
            if (entity.getAmount() != null)
                drugDetailData.setAmount(new BigDecimal(StringUtil.getNoZeros(entity.getAmount().toString())));
            drugDetailData.setMeasureUnit(entity.getMeasureUnit());
            drugDetailData.setSingleDose(entity.getSingleDose());
            drugDetailData.setFrequencyId(entity.getFrequencyId());
            drugDetailData.setReasonId(entity.getReasonId());
            drugDetailData.setUsageId(entity.getUsageId());
            drugDetailData.setUnitPrice(entity.getUnitPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            drugDetailData.setTotalPrice(entity.getTotalPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            drugDetailData.setReasonDesc(entity.getReasonDesc());
            //添加医师备注和药师备注
            drugDetailData.setDocRemark(entity.getDocRemark());
            drugDetailData.setVerifyRemark(entity.getVerifyRemark());
            //添加包装单位
            if (StringUtils.isBlank(entity.getAmountUnit())) {
                drugDetailData.setAmountUnit(entity.getWholePackingUnit());
            } else {
                drugDetailData.setAmountUnit(entity.getAmountUnit());
            }
            //判断是否是中药处方
            if(DrugTypeEnum.CM.getValue().equals(reqDTO.getPresType())){
                drugDetailData.setDosage("");
                drugDetailData.setAmountUnit("g");
                if("HYT".equals(reqDTO.getPresOrgan())){
                    drugDetailData.setDosage(entity.getUsageDesc()+","+entity.getFrequencyDesc());
                }
            }
            list.add(drugDetailData);
        }
        // The summary names the first drug and, with more than one drug, adds the total count. The
        // list must hold at least one entry for get(0).
        if (list.size() == 1) {
            reqDTO.setDrugKindSpec("含" + list.get(0).getDrugName() + "共" + list.size() + "种药品");
        } else {
            reqDTO.setDrugKindSpec("含" + list.get(0).getDrugName() + "...等共" + list.size() + "种药品");
        }

        reqDTO.setDrugDetailData(list);
    }

    /**
     * Copies remarks into display data. Any REFUND-type remark sets the refund reason; when there
     * are several, the last one in query order wins.
     */
    void setDrugRemarkData(PresDetailResultDTO reqDTO) {
        List<DrugRemarkData> list = new ArrayList<>();
        DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
        drugRemarkEntity.setMainId(reqDTO.getMainId());
        List<DrugRemarkEntity> drugRemarkEntityList = drugRemarkMapper.query(drugRemarkEntity);
        for (DrugRemarkEntity entity : drugRemarkEntityList) {
            DrugRemarkData data = new DrugRemarkData();
            data.setRemarkUser(entity.getRemarkUser());
            data.setRemarkContent(entity.getRemarkContent());
            data.setRemarkType(entity.getRemarkType());
            data.setRemarkTypeMsg(RemarkTypeEnum.getDesc(entity.getRemarkType()));
            // The remark time is the creation time divided by 1000, that is, seconds.
            data.setRemarkTime(entity.getxCreateTime().getTime() / 1000);
            if (RemarkTypeEnum.REFUND.getValue().equals(entity.getRemarkType())) {
                reqDTO.setRefundReason(entity.getRemarkContent());
            }
            list.add(data);
        }
        reqDTO.setDrugRemarkData(list);
    }

    /**
     * Computes the two fee breakdowns from the prescription price and the drugstore's service and
     * express fees, which are zero without a store. Price 100.00, service 5 and express 10 give an
     * ask-fee total of 105.00 and a delivery total of 115.00. otherAmount is 5 for order type 1
     * and 15 for other types, and stays unset when the order type is null.
     */
    void setFeeData(PresDetailResultDTO reqDTO) {
        BigDecimal totalPrice = new BigDecimal("0.0");
        BigDecimal totalAmount = new BigDecimal("0.0");
        BigDecimal otherAmount = new BigDecimal("0.0");
        List<OtherFeeData> askFeeDataList = new ArrayList<>();
        List<OtherFeeData> distributionFeeDataList = new ArrayList<>();
        OtherFeeData serviceData = null;
        OtherFeeData courierData = null;

        BigDecimal courierPrice = BigDecimal.ZERO;
        BigDecimal serviceFee = BigDecimal.ZERO;
        if(reqDTO.getDrugstore() != null){
            courierPrice = reqDTO.getDrugstore().getExpressFee();
            serviceFee = reqDTO.getDrugstore().getServiceFee();
        }


        serviceData = new OtherFeeData("药师服务费及保险费",serviceFee,1);
        courierData = new OtherFeeData("配送费",courierPrice,1);


        AskFeeData askFeeData = new AskFeeData();
        // totalPrice carries over: the delivery total below starts from the ask-fee total, so the
        // service fee is counted once and the express fee is added on top.
        totalPrice = totalPrice.add(reqDTO.getPrice()).add(serviceFee);
        totalAmount = totalPrice;
        askFeeData.setTotalPrice(totalPrice);
        askFeeData.setTotalAmount(totalAmount);
        askFeeDataList.add(serviceData);
        askFeeData.setOtherFeeData(askFeeDataList);
        reqDTO.setAskFee(askFeeData);

        DistributionFeeData distributionFeeData = new DistributionFeeData();
        totalPrice = totalPrice.add(courierPrice);
        totalAmount = totalPrice;
        distributionFeeData.setTotalPrice(totalPrice);
        distributionFeeData.setTotalAmount(totalAmount);
        distributionFeeDataList.add(serviceData);
        distributionFeeDataList.add(courierData);
        distributionFeeData.setOtherFeeData(distributionFeeDataList);
        reqDTO.setDistributionFee(distributionFeeData);


        if(reqDTO.getOrderType() != null){
            if(reqDTO.getOrderType() == 1){
                otherAmount = otherAmount.add(serviceFee);
            }else {
                otherAmount = otherAmount.add(serviceFee).add(courierPrice);
            }
            reqDTO.setOtherAmount(otherAmount);
        }

    }


    /**
     * The patient confirms receipt. A pickup prescription in TO_TAKE moves to GET_MEDICINE with a
     * take-medicine remark; a delivered one in SENT moves to SIGN_IN with a receiving remark; any
     * other status is refused. An extend row must exist. All writes share one transaction.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> confirmReceipt(ConfirmReceiptResDTO dto) {
        log.info("=======>确认收货 - 医嘱ID - mainId:{}", dto.getMainId());
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(dto.getMainId());
        mosDrugOrderMapper.queryByMainId(dto.getMainId());
        if (drugMainEntity == null) {
            log.error("=======>确认收货 - 未查询到医嘱记录 - mainId:{}", dto.getMainId());
            return BaseResponse.error("未查询到医嘱记录");
        }

        DrugExtendEntity drugExtendEntity = new DrugExtendEntity();
        drugExtendEntity.setMainId(dto.getMainId());
        List<DrugExtendEntity> list = drugExtendMapper.query(drugExtendEntity);
        if (list.size() == 0) {
            log.error("=======>确认收货 - 未查询到医嘱记录 - mainId:{}", dto.getMainId());
            return BaseResponse.error("未查询到医嘱记录");
        }

        DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
        Integer it = drugMainEntity.getItemStatus();
        if (it.equals(DrugMainStatusEnum.TO_TAKE.getValue())) {
            drugMainEntity.setItemStatus(DrugMainStatusEnum.GET_MEDICINE.getValue());
            remarkEntity.setRemarkType(RemarkTypeEnum.TAKE_MEDICAL.getValue());
        } else if (it.equals(DrugMainStatusEnum.SENT.getValue())) {
            drugMainEntity.setItemStatus(DrugMainStatusEnum.SIGN_IN.getValue());
            remarkEntity.setRemarkType(RemarkTypeEnum.RECEIVING.getValue());
        } else {
            return BaseResponse.error("系统异常");
        }

        remarkEntity.setMainId(dto.getMainId());
        remarkEntity.setRemarkUser(drugMainEntity.getPatientName());
        remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        remarkEntity.setxId(GenSeqUtils.getUniqueNo());
        drugRemarkMapper.insert(remarkEntity);
        mosDrugMainMapper.update(drugMainEntity);
        // The receipt time goes on the first extend row only.
        list.get(0).setReceiptTime(new Date());
        drugExtendMapper.updateById(list.get(0));

        return BaseResponse.success();
    }

    /**
     * Expires unpaid prescriptions when they are read. Only UNPAID status is checked. When
     * expireTime, in milliseconds, is before now, the row is updated to USELESS in the database
     * and true is returned so the caller changes its copy. Other statuses return false whatever
     * the time.
     */
    private boolean validOrder(Integer itemStatus, Long expireTime, String mainId) {
        boolean flag = false;
        //有效期判断：未支付且已过期则置为失效
        if (DrugMainStatusEnum.UNPAID.getValue().equals(itemStatus)) {
            Long nowTime = System.currentTimeMillis();
            if (expireTime < nowTime) {
                DrugMainEntity drugMainEntity = new DrugMainEntity();
                drugMainEntity.setxId(mainId);
                drugMainEntity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
                mosDrugMainMapper.update(drugMainEntity);
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Returns stock rows for the prescription's drugs. A missing mainId returns an error before
     * any query.
     */
    @Override
    public BaseResponse<List<PresDrugStockResultDTO>> presDrugStock(PresDrugStockResDTO dto) {
        String mainId = dto.getMainId();
        if (StringUtils.isEmpty(mainId)) {
            return BaseResponse.error("参数缺失");
        }
        log.info("=======>处方药品库存 - 医嘱ID - mainId:{}", mainId);
        List<PresDrugStockResultDTO> list = drugDetailMapper.presDrugStock(mainId);
        return BaseResponse.success(list);
    }

    /**
     * The patient picks a drugstore. Only the first detail row receives the storeId, which is the
     * row the list views read. The address row is created or updated with the store's express fee
     * as the courier price. Without detail rows, a generic error is returned.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> saveDrugStore(SaveDrugStoreResDTO dto) {

        /** 参数校验 */
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(dto.getMainId());
        if (drugMainEntity == null) {
            return BaseResponse.error("处方信息不存在");
        }
        DrugstoreEntity drugstoreEntity = drugstoreMapper.queryById(dto.getStoreId());
        if (drugstoreEntity == null) {
            return BaseResponse.error("药房信息不存在");
        }

        DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
        drugDetailEntity.setMainId(dto.getMainId());
        List<DrugDetailEntity> list = drugDetailMapper.query(drugDetailEntity);
        if (CollectionUtils.isNotEmpty(list)) {
            drugDetailEntity = list.get(0);
            drugDetailEntity.setStoreId(dto.getStoreId());
            drugDetailMapper.updateById(drugDetailEntity);
            UserAddressEntity userAddressEntity = userAddressMapper.queryByMainId(dto.getMainId());
            if (userAddressEntity == null) {
                UserAddressEntity entity = new UserAddressEntity();
                entity.setxId(GenSeqUtils.getUniqueNo());
                entity.setMainId(dto.getMainId());
                entity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                entity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                entity.setCourierPrice(drugstoreEntity.getExpressFee());
                userAddressMapper.insert(entity);
            } else {
                userAddressEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                userAddressEntity.setCourierPrice(drugstoreEntity.getExpressFee());
                userAddressMapper.update(userAddressEntity);
            }
        } else {
            return BaseResponse.error("系统异常");
        }
        return BaseResponse.success();
    }

    /**
     * Finalises pickup at a drugstore: the main record gets the storeId, DRUG_ORDER type and
     * DEPLOYING status, and a notification goes out on a new thread. That thread starts before the
     * transaction commits, and its failures do not reach the caller. ZRYH links the message to the
     * detail page; other apps link it to the drug payment page.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> confirmDrugstore(ConfirmDrugstoreReqVo vo) {

        /** 参数校验 */
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        if (drugMainEntity == null) {
            return BaseResponse.error("处方信息不存在");
        }
        DrugstoreEntity drugstoreEntity = drugstoreMapper.queryById(vo.getStoreId());
        if (drugstoreEntity == null) {
            return BaseResponse.error("药房信息不存在");
        }

        mosDrugOrderMapper.queryByMainId(vo.getMainId());
        // 2.更新主表信息
        drugMainEntity.setStoreId(vo.getStoreId());
        drugMainEntity.setOrderType(OrderTypeEnum.DRUG_ORDER.getValue());
        drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOYING.getValue());
        mosDrugMainMapper.update(drugMainEntity);

        // 3.推送公众号消息
        new Thread(() -> {
            Map<String, Map<String, Object>> data = new LinkedHashMap<>();
            Map<String, Object> map1 = new HashMap<String, Object>();
            map1.put("value", drugMainEntity.getPresDoctorName());
            data.put("doctorName", map1);

            Map<String, Object> map2 = new HashMap<String, Object>();
            map2.put("value", " 处方支付成功");
            data.put("issue", map2);

            Map<String, Object> map3 = new HashMap<String, Object>();
            map3.put("value", "药品已完成支付，您选择了药房自取的方式");
            data.put("info", map3);

            if (drugMainEntity.getPresOrgan().equals(specialNodeConfig.getZryh())) {
                pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                        pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()), data, "/prescription/pages/detial/detial?mainId=" + drugMainEntity.getxId());
            } else {
                pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                        pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()), data, "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
            }

        }).start();

        return BaseResponse.success(drugstoreEntity);
    }


    /**
     * 获取医嘱状态对应的患者备注信息
     */
    private String getPatientRemark(Integer itemStatus, boolean remarkFlag, String appCode, String type) {
        // Maps a status to the patient-facing process text, with different wording for the
        // pharmacist view on rejection and review. After the switch, any status above 60 or equal
        // to 55 is replaced by an approved message: status 70 reads as approved and sent to the
        // patient, whatever the switch chose.
        DrugMainStatusEnum statusEnum = DrugMainStatusEnum.getEnum(itemStatus);
        String remark = null;
        switch (statusEnum) {
            case DEPLOY_BACK:
                remark = "因药房缺货,款项已成功退回";
                break;
            case PHARMACIST_BACK:
                remark = "处方审核未通过，该处方已退回";
                // The pharmacist view says the prescription was returned to the doctor.
                if(StringUtils.isNotEmpty(type) && DoctorTypeEnum.PHARMACEUTIST.getValue().equals(type)){
                    remark = "处方审核未通过，已退回给医生";
                }
                break;
            case UNPAID:
                remark = StringUtils.EMPTY;
                break;
            case USELESS:
                remark = "未在有效期成功缴费";
                break;
            case APPROVING:
                if(StringUtils.isNotEmpty(type) && DoctorTypeEnum.PHARMACEUTIST.getValue().equals(type)){
                    remark = "请尽快审核处方";
                    break;
                }
                remark = "等待药师审核";
                break;
            case DEPLOYING:
                remark = "等待药师配药";
                break;
            case TO_TAKE:
                remark = "药师配药完成，等待取药";
                break;
            case GET_MEDICINE:
                remark = "取药完成";
                break;
            case TO_SEND:
                remark = "等待物流揽件";
                break;
            case SENT:
                remark = "快递已发出,请注意查收";
                break;
            case SIGN_IN:
                remark = "快递已签收";
                break;
            default:
                break;
        }
        //状态大于60或等于55时，统一显示为审核已通过
        if (itemStatus > 60 || itemStatus == 55) {
            if(StringUtils.isNotEmpty(type) && DoctorTypeEnum.PHARMACEUTIST.getValue().equals(type)){
                remark = "处方审核已通过，已发送向患者";
            }else {
                remark = "处方审核已通过，该处方已发送患者";
            }
        }
        return remark;
    }

    @Override
    public BaseResponse<Object> getPrescriptionDetail(PrescriptionDetailDTO dto) {

        List<PresDetailResultDTO> list = new ArrayList<>();

        log.info("=======>传入在线门诊信息:{}", JSON.toJSONString(dto));
        List<MosOutpatientMainRelEntity> mosOutpatientMainRelEntityList = mosOutpatientMainRelMapper.getPrescriptionDetail(dto.getOrderId(),dto.getAdmissionId());
        if(mosOutpatientMainRelEntityList.size() < 1){
            return BaseResponse.success(list);
        }

        for(MosOutpatientMainRelEntity mosOutpatientMainRelEntity : mosOutpatientMainRelEntityList){
            log.info("=======>处方详情 - 医嘱ID - mainId:{}", mosOutpatientMainRelEntity.getMainId());
            PresDetailResDTO resDTO = new PresDetailResDTO();
            resDTO.setMainId(mosOutpatientMainRelEntity.getMainId());
            BaseResponse<PresDetailResultDTO> dtoBaseResponse = presDetail(resDTO);
            list.add(dtoBaseResponse.getData());
        }

        return BaseResponse.success(list);
    }


    @Override
    public BaseResponse<PresCountResVo> count(PresCountReqVo vo) {
        log.info("=======>处方统计参数:{}", JSON.toJSONString(vo));
        PresCountResVo presCountResVo = mosDrugMainMapper.countWorkTable(vo);
        return BaseResponse.success(presCountResVo);
    }


    @Override
    public BaseResponse<List<OutExportResVo>> exportOutPres(OutExportReqVo vo) {
        log.info("=======>在线问诊导出处方数据参数----->{}", JSON.toJSONString(vo));
        List<OutExportResVo> list = mosDrugMainMapper.getOutPres(vo);
        return BaseResponse.success(list);
    }

    /**
     * Ships a courier prescription. It builds a signed batch order from the first logistics order
     * linked to the main record and posts it to the logistics service. When the order is accepted,
     * it stores the mail number, writes paid and sent route entries, marks every main record
     * sharing that link as SENT with extend and remark rows, and notifies the patient
     * asynchronously. Any exception is logged and reported as a generic failure.
     */
    @Override
    public BaseResponse<Object> confirmDelivery(ConfireResVO vo) {
        log.info("=======>确认发货传参----->{}", JSON.toJSONString(vo));
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        // The hospital config for the prescribing app supplies hospitalCode and secretKey. The
        // merchant and app ids come from commonConfig.
        HospitalConfigEntity configEntity = configMapper.selectByAppcode(drugMainEntity.getPresOrgan());
        SfBatchAddOrderReqVO sfBatchAddOrderReqVO = new SfBatchAddOrderReqVO();
        sfBatchAddOrderReqVO.setAppId(commonConfig.getAppId());
        sfBatchAddOrderReqVO.setHospitalCode(configEntity.getHospitalCode());
        sfBatchAddOrderReqVO.setMerchantId(Long.valueOf(commonConfig.getMerchantId()));
        sfBatchAddOrderReqVO.setSecretKey(configEntity.getSecretKey());

        String url = new StringBuffer(nodeConfig.getLogistics()).append("/access/sfmedical/batchAddOrder").toString();
        System.out.println("===" + url);
        String respStr = "";
        try {
            // 组装物流参数
            OrderThirdVO orderThirdVO = new OrderThirdVO();
            List<OrderThirdVO> list = new ArrayList<>();
            orderThirdVO.setPatientName(drugMainEntity.getPatientName());
            orderThirdVO.setPatientPhone(drugMainEntity.getPatientPhone());
            //寄件信息
            List<MosDrugLogisticsOrderRegEntity> mosDrugLogisticsOrderRegEntityList = mosDrugLogisticsOrderRegMapper.getByMainId(vo.getMainId());
            // Only the first link row's logistics order is sent, but after success every main
            // record in the link list is updated.
            MosDrugLogisticsOrderRegEntity mosDrugLogisticsOrderRegEntity = mosDrugLogisticsOrderRegEntityList.get(0);
            MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByPrimaryKey(mosDrugLogisticsOrderRegEntity.getLogisticsOrderId());
            // The send remark is appended to the stored remark after four spaces. The combined
            // text is both sent and later saved with the mail number.
            mosDrugLogisticsOrderEntity.setRemark(mosDrugLogisticsOrderEntity.getRemark() + "    " + vo.getSendRemark());
            orderThirdVO.setBspOrderNo(mosDrugLogisticsOrderEntity.getOrderSeq());
            orderThirdVO.setPayMethod("2");
            orderThirdVO.setExpressType("2");

            orderThirdVO.setSrcName(mosDrugLogisticsOrderEntity.getSrcName());
            orderThirdVO.setSrcPhone(mosDrugLogisticsOrderEntity.getSrcPhone());
            orderThirdVO.setSrcProvince(mosDrugLogisticsOrderEntity.getSrcProvince());
            orderThirdVO.setSrcCity(mosDrugLogisticsOrderEntity.getSrcCity());
            orderThirdVO.setSrcAddress(mosDrugLogisticsOrderEntity.getSrcAddress());
            orderThirdVO.setSrcDistrict(mosDrugLogisticsOrderEntity.getSrcDistrict());

            orderThirdVO.setDestName(mosDrugLogisticsOrderEntity.getDestName());
            orderThirdVO.setDestPhone(mosDrugLogisticsOrderEntity.getDestPhone());
            orderThirdVO.setDestProvince(mosDrugLogisticsOrderEntity.getDestProvince());
            orderThirdVO.setDestCity(mosDrugLogisticsOrderEntity.getDestCity());
            orderThirdVO.setDestAddress(mosDrugLogisticsOrderEntity.getDestDetailAddress());
            orderThirdVO.setDestDistrict(mosDrugLogisticsOrderEntity.getDestDistrict());
            orderThirdVO.setParcelWeighs(mosDrugLogisticsOrderEntity.getParcelWeighs());
            // Missing package and item counts default to 1.
            orderThirdVO.setPackagesNo(mosDrugLogisticsOrderEntity.getPackageNo() == null ? 1 : mosDrugLogisticsOrderEntity.getPackageNo().intValue());

            orderThirdVO.setDepositumInfo(mosDrugLogisticsOrderEntity.getDepositumInfo());
            orderThirdVO.setDepositumNo(mosDrugLogisticsOrderEntity.getDepositumNo() == null ? "1" : mosDrugLogisticsOrderEntity.getDepositumNo().toString());
            orderThirdVO.setProductCode(mosDrugLogisticsOrderEntity.getProductCode());
            orderThirdVO.setRemark(mosDrugLogisticsOrderEntity.getRemark());
            list.add(orderThirdVO);
            //签名拼接
            Map<String, String> map = new HashMap<>();
            map.put("appId", commonConfig.getAppId());
            map.put("hospitalCode", configEntity.getHospitalCode());
            map.put("merchantId", commonConfig.getMerchantId());
            map.put("orderThirds", JSON.toJSONString(list));
            map.put("secretKey", configEntity.getSecretKey());
            Long timestamp = System.currentTimeMillis() / 1000;
            map.put("timestamp", timestamp.toString());
            String sign = BYSignUtil.getSignature(map, commonConfig.getAppSecret());

            BYSignUtil.checkSign(map, commonConfig.getAppSecret());
            sfBatchAddOrderReqVO.setOrderThirds(list);
            sfBatchAddOrderReqVO.setSign(sign);
            sfBatchAddOrderReqVO.setTimestamp(timestamp);
            log.info("确认发货调用物流服务访问路径->{}, 参数->{}", url, Objects.toString(sfBatchAddOrderReqVO, null));
            respStr = HttpUtils.doPost(url, JSON.toJSONString(sfBatchAddOrderReqVO), Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("确认发货调用物流服务返回信息" + respStr);
            String code = JSON.parseObject(respStr).getString("code");
            // Only a response whose code is the logistics service's success code and whose data
            // object is present counts as accepted; any other code, including a missing one, falls
            // to the else branch and returns the remote "msg" to the caller.
            if (ReturnCodeEnum.SUCCEED.getValue().equals(code) && JSON.parseObject(respStr).getJSONObject("data") != null) {
                BatchAddOrderResult batchAddOrderResult = JSONObject.parseObject(JSONObject.parseObject(respStr).getString("data"), BatchAddOrderResult.class);
                // A non-empty failure list returns the first failure message. Otherwise the first
                // success entry provides the mail number.
                if (CollectionUtils.isNotEmpty(batchAddOrderResult.getFailResult())) {
                    return BaseResponse.error(batchAddOrderResult.getFailResult().get(0).getMessage());
                }
                BatchAddOrderResult.SuccessResultBean successResultBean = batchAddOrderResult.getSuccessResult().get(0);
                //更新物流信息
                mosDrugLogisticsOrderEntity.setMainNo(successResultBean.getMailNo());
                mosDrugLogisticsOrderEntity.setLogisticsName("顺丰快递");
                mosDrugLogisticsOrderMapper.updateByPrimaryKey(mosDrugLogisticsOrderEntity);
                //入已支付轨迹
                if (drugMainEntity.getPatientNoType() != null && drugMainEntity.getPatientNoType() != PatientNoTypeEnum.HYT_MEDICAL_INSURANCE.getValue()){
                    MosDrugLogisticsRouteEntity paidLogisticsRouteInfo = new MosDrugLogisticsRouteEntity();
                    paidLogisticsRouteInfo.setOpCode(String.valueOf(LogisticsStatusEnum.PAID.getValue()));
                    paidLogisticsRouteInfo.setRemark(LogisticsStatusEnum.PAID.getDisplay());
                    DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(drugMainEntity.getxId());
                    if (Objects.nonNull(drugOrderEntity)) {
                        paidLogisticsRouteInfo.setAcceptTotalTime(DateUtils.formatDate(drugOrderEntity.getPayTime(), "yyyy-MM-dd hh:mm:ss"));
                    }
                    paidLogisticsRouteInfo.setMailNo(successResultBean.getMailNo());
                    paidLogisticsRouteInfo.setLogisticsOrderId(mosDrugLogisticsOrderRegEntityList.get(0).getLogisticsOrderId());
                    mosDrugLogisticsRouteMapper.insertSelective(paidLogisticsRouteInfo);
                }
                //入已发货轨迹
                MosDrugLogisticsRouteEntity sentLogisticsRouteInfo = new MosDrugLogisticsRouteEntity();
                sentLogisticsRouteInfo.setOpCode(String.valueOf(LogisticsStatusEnum.SENT.getValue()));
                sentLogisticsRouteInfo.setRemark(LogisticsStatusEnum.SENT.getDisplay());
                sentLogisticsRouteInfo.setAcceptTotalTime(DateUtils.formatDate(new Date(), "yyyy-MM-dd hh:mm:ss"));
                sentLogisticsRouteInfo.setLogisticsOrderId(mosDrugLogisticsOrderRegEntity.getLogisticsOrderId());
                sentLogisticsRouteInfo.setMailNo(successResultBean.getMailNo());
                mosDrugLogisticsRouteMapper.insertSelective(sentLogisticsRouteInfo);
                //发货成功后 修改发送信息
                List<String> mainList = mosDrugLogisticsOrderRegEntityList.stream().map(drugLogisticsOrderRegEntity -> drugLogisticsOrderRegEntity.getMainId()).collect(Collectors.toList());
                // For every main record tied to the same logistics order, an existing extend row
                // gets sender, send time and remark, and a missing one is created with deploy time
                // and pass status. Each record also gets a shipment remark and SENT status.
                mainList.stream().forEach(mainId -> {
                            DrugExtendEntity drugExtendEntity = drugExtendMapper.getByMainId(mainId);
                            if (drugExtendEntity == null) {
                                drugExtendEntity = new DrugExtendEntity();
                                drugExtendEntity.setDeployTime(DateUtils.getThisDateTime(new Date()));
                                drugExtendEntity.setMainId(mainId);
                                drugExtendEntity.setxId(GenSeqUtils.getUniqueNo());
                                drugExtendEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                                drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                                drugExtendEntity.setAuditStatus(AuditStatusEnum.PASS_STATUS.getValue());
                                drugExtendMapper.insert(drugExtendEntity);
                            } else {
                                drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                                drugExtendEntity.setSender(vo.getSender());
                                drugExtendEntity.setSendTime(new Date());
                                drugExtendEntity.setSendRemark(vo.getSendRemark());
                                drugExtendMapper.updateById(drugExtendEntity);
                            }
                            DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
                            remarkEntity.setRemarkType(RemarkTypeEnum.CONFIRMSHIPMENT.getValue());
                            remarkEntity.setMainId(mainId);
                            remarkEntity.setRemarkUser(vo.getSender());
                            remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                            remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                            remarkEntity.setxId(GenSeqUtils.getUniqueNo());
                            drugRemarkMapper.insert(remarkEntity);

                            //更新发货状态为已发货
                            DrugMainEntity tempDrugMainEntity = mosDrugMainMapper.queryById(mainId);
                            tempDrugMainEntity.setItemStatus(DrugMainStatusEnum.SENT.getValue());
                            mosDrugMainMapper.update(tempDrugMainEntity);
                        }
                );

                //开启异步线程推送信息
                threadPoolExecutor.execute(() -> {
                    Map<String, Map<String, Object>> data = new LinkedHashMap<>();
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("value", drugMainEntity.getPresDoctorName());
                    data.put("doctorName", map1);
                    Map<String, Object> map2 = new HashMap<>();
                    map2.put("value", "药品调配完成");
                    data.put("issue", map2);
                    Map<String, Object> map3 = new HashMap<>();
                    map3.put("value", "药品已调配完成，正在安排物流进行发货。");
                    data.put("info", map3);
                    pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify", pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()), data, "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
                    try {
                        // The SMS sign code is read from the app's sms client configuration JSON,
                        // at signCode.patientCode.
                        UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                        String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                        Map hashMap = new HashMap<>();
                        hashMap.put("doctorName", drugMainEntity.getPresDoctorName());
                        pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "yyy-apps", drugMainEntity.getPatientPhone(), hashMap);
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }
                });
                return BaseResponse.success("已发货");
            } else {
                return BaseResponse.error(JSON.parseObject(respStr).getString("msg"));
            }
        } catch (Exception e) {
            log.error("发货失败{}", e);
            return BaseResponse.error("发货失败，请联系管理员");
        }
    }

    /**
     * Confirms pickup of a TO_TAKE prescription. When the hospital initials equal the ncdxdefsyy
     * config, the patient's pickup code must match the stored fetchMedicalCode, and the record
     * becomes FINISH. Other hospitals stamp the receipt time on the first extend row and set
     * GET_MEDICINE. A take-medicine remark is written in both cases.
     */
    @Override
    public BaseResponse<Object> confirmMedicine(ConfirmMedicineReqVO vo) {
        DrugMainEntity drugMainEntity;
        //查询医嘱
        log.info("=======>确认取药 - 医嘱ID - mainId:{}", vo.getMainId());
        drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        if (null == drugMainEntity) {
            return BaseResponse.error("未查询到医嘱记录");
        }
        if (!DrugMainStatusEnum.TO_TAKE.getValue().equals(drugMainEntity.getItemStatus())) {
            return BaseResponse.error("当前订单状态不支持取药");
        }
        if (specialNodeConfig.getNcdxdefsyy().equals(drugMainEntity.getHospitalNameFirstLetter())) {
            if(StringUtils.isEmpty(vo.getFetchMedicalCode())){
                return BaseResponse.error("请填写取药码");
            }
            if(!vo.getFetchMedicalCode().equals(drugMainEntity.getFetchMedicalCode())){
                return BaseResponse.error("取货码错误，患者认证失败");
            }
            drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
            // The pickup-code path also resets the failure time to three days from now.
            drugMainEntity.setFailureTime(DateTimeUtil.addDay(new Date(),3));
        }else {
            //查询订单扩展
            DrugExtendEntity drugExtendEntity = new DrugExtendEntity();
            drugExtendEntity.setMainId(vo.getMainId());
            List<DrugExtendEntity> list = drugExtendMapper.query(drugExtendEntity);
            if (CollectionUtils.isEmpty(list)) {
                return BaseResponse.error("未查询到医嘱记录");
            }
            //更新订单扩展
            list.get(0).setReceiptTime(new Date());
            drugExtendMapper.updateById(list.get(0));

            //更新状态已取药
            drugMainEntity.setItemStatus(DrugMainStatusEnum.GET_MEDICINE.getValue());
        }
        DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
        remarkEntity.setRemarkType(RemarkTypeEnum.TAKE_MEDICAL.getValue());
        remarkEntity.setMainId(vo.getMainId());
        remarkEntity.setRemarkUser(drugMainEntity.getPatientName());
        remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        remarkEntity.setxId(GenSeqUtils.getUniqueNo());
        drugRemarkMapper.insert(remarkEntity);
        mosDrugMainMapper.update(drugMainEntity);
        // Notifications run on a new thread after the update. An SMS failure is rethrown as
        // AsynException inside that thread, so it does not reach this method's caller. The
        // ncdxdefsyy hospital gets no SMS.
        new Thread(() -> {

            Map<String, Map<String, Object>> data = new LinkedHashMap<>();
            //医生
            Map<String, Object> map1 = new HashMap<>();
            map1.put("value", drugMainEntity.getPresDoctorName());
            data.put("doctorName", map1);

            Map<String, Object> map2 = new HashMap<>();
            map2.put("value", " 取药完成");
            data.put("issue", map2);

            Map<String, Object> map3 = new HashMap<>();
            map3.put("value", "已在药房完成取药，可在小程序中查看详情。");
            data.put("info", map3);
            if (drugMainEntity.getPresOrgan().equals(specialNodeConfig.getZryh())) {
                pushManage.iWeChatPush(drugMainEntity.getPresOrgan(),
                        "inquiry_common_notify", pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()),
                        data, "/prescription/pages/detial/detial?mainId=" + drugMainEntity.getxId());
            } else if (StringUtils.isNotEmpty(drugMainEntity.getPatientUserId())) {
                pushManage.iWeChatPush(drugMainEntity.getPresOrgan(),
                        "inquiry_common_notify", pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()),
                        data, "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
            }
            try {
                if (!specialNodeConfig.getNcdxdefsyy().equals(drugMainEntity.getHospitalNameFirstLetter())){
                    UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                    String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                    Map hashMap = new HashMap();
                    hashMap.put("doctorName", drugMainEntity.getPresDoctorName());
                    pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode,
                            "yyy-hzdyyqy", drugMainEntity.getPatientPhone(), hashMap);
                }

            } catch (Exception e) {
                log.error(e.getMessage(), e);
                throw new AsynException(e.getMessage());

            }


        }).start();
        // Pickup-code hospitals get a confirmation message; other hospitals get an empty success.
        if(specialNodeConfig.getNcdxdefsyy().equals(drugMainEntity.getHospitalNameFirstLetter())){
            return BaseResponse.success("取货码正确，患者认证成功");
        }
        return BaseResponse.success();
    }

    /**
     * Builds one regulatory record per admission id from its non-herbal prescriptions. The order
     * type falls back from the main record to the order row and then to 1; type 1 sets C17C to
     * "2", and any other type sets "3". Each semicolon-separated diagnosis name becomes its own D
     * entry with the full ICD code string, and each drug detail becomes an E entry whose E01 is
     * "30" for presType 1 and "36" otherwise.
     */
    @Override
    public BaseResponse<List<PrescriptionRegulatoryInfoVo>> getPrescriptionRegulatoryInfo(List<String> admissionIdList) {

        List<PrescriptionRegulatoryInfoVo> prescriptionRegulatoryInfoVoList = new ArrayList<>();
        admissionIdList.stream().forEach(admissionId -> {
            List<MosOutpatientMainRelEntity> mosOutpatientMainRelEntityList = mosOutpatientMainRelMapper.getByAdmissionId(admissionId);
            PrescriptionRegulatoryInfoVo prescriptionRegulatoryInfoVo = new PrescriptionRegulatoryInfoVo();
            prescriptionRegulatoryInfoVo.setAdmissionId(admissionId);
            List<D> ds = new ArrayList<>();
            List<E> es = new ArrayList<>();
            mosOutpatientMainRelEntityList.stream().forEach(mosOutpatientMainRelEntity -> {
                String mainId = mosOutpatientMainRelEntity.getMainId();
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
                // Herbal prescriptions are skipped entirely, so an admission with only herbal ones
                // still yields a record with empty lists.
                if (!drugMainEntity.getPresType().equals(DrugTypeEnum.CM.getValue())) {
                    DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionMapper.queryByMainId(mainId);
                    prescriptionRegulatoryInfoVo.setC13(null);
                    Integer orderType = drugMainEntity.getOrderType();
                    if (orderType == null) {
                        DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(mainId);
                        if (drugOrderEntity != null) {
                            orderType = drugOrderEntity.getOrderType();
                        }
                    }
                    if (orderType == null) {
                        orderType = 1;
                    }
                    //订单类型为 1 时填 2，否则填 3
                    prescriptionRegulatoryInfoVo.setC17C(orderType == 1 ? String.valueOf(2) : String.valueOf(3));
                    prescriptionRegulatoryInfoVo.setC18C(String.valueOf(1));
                    prescriptionRegulatoryInfoVo.setC19C(String.valueOf(1));
                    prescriptionRegulatoryInfoVo.setC20C(String.valueOf(2));
                    prescriptionRegulatoryInfoVo.setC21C(String.valueOf(2));
                    //诊断信息
                    DiagnosticEntity diagnosticEntity = diagnosticService.getById(drugPrescriptionEntity.getAdmId());
                    //被;分割成多个
                    String icdNames = diagnosticEntity.getIcdName();
                    // A name list without semicolons yields exactly one D entry.
                    if (!icdNames.contains(";")) {
                        D d = new D();
                        d.setD01C(diagnosticEntity.getIcdCode());
                        d.setD01N(diagnosticEntity.getIcdName());
                        d.setD02C("2");
                        ds.add(d);
                    } else {
                        List<String> icdNameList = new ArrayList<>(Arrays.asList(icdNames.split(";")));
                        icdNameList.stream().forEach(icdName -> {
                            D d = new D();
                            d.setD01C(diagnosticEntity.getIcdCode());
                            d.setD01N(icdName);
                            d.setD02C("2");
                            ds.add(d);
                        });
                    }
                    List<DrugDetailEntity> drugDetailEntityList = drugDetailMapper.getByMainIds(mainId);
                    //非中药处方的药品明细
                    drugDetailEntityList.stream().forEach(drugDetailEntity -> {
                        E e = new E();
                        e.setE01(drugMainEntity.getPresType() == 1 ? "30" : "36");
                        e.setE02(drugPrescriptionEntity.getxId());
                        e.setE03C("");
                        e.setE03N(drugDetailEntity.getDrugName());
                        // The spec text is measure number and unit, "*", then the packing count
                        // (through getNoZeros) and the minimum pack unit, for example 0.25g*12
                        // tablet. Both numbers must be present.
                        String drugSpec = new StringBuffer(drugDetailEntity.getMeasureNum().toString()).append(drugDetailEntity.getMeasureUnit()).append("*").
                                append(StringUtil.getNoZeros(drugDetailEntity.getMinBillPackingNum().toString())).append(drugDetailEntity.getMinBillPackingUnit()).toString();
                        e.setE05(drugSpec);
                        es.add(e);
                    });

                }
            });
            prescriptionRegulatoryInfoVo.setDs(ds);
            prescriptionRegulatoryInfoVo.setEs(es);
            prescriptionRegulatoryInfoVoList.add(prescriptionRegulatoryInfoVo);
        });
        log.info("prescriptionRegulatoryInfoVoList->{}", prescriptionRegulatoryInfoVoList);
        return BaseResponse.success(prescriptionRegulatoryInfoVoList);
    }

    /**
     * With a mainId, only that record is shown. Without one, every main record linked to the order
     * and admission is collected, and a missing link returns an error. setDrugDetaill then builds
     * the per-prescription lists.
     */
    @Override
    public BaseResponse<List<MultiPrescriptionResDTO>> getMultiPres(MultiPrescriptionRequestVO multiPrescriptionRequestVO) {
        log.info("=======>多处方列表入参:{}", JSONObject.toJSONString(multiPrescriptionRequestVO));
        List<DrugMainEntity> drugMainEntityList = new ArrayList<>();
        //先传mainId，处理单个数据处方内容显示
        if (StringUtils.isBlank(multiPrescriptionRequestVO.getMainId())) {
            //orderId + admissionId  处理多个处方的一个处方单,多个处方数据显示
            List<MosOutpatientMainRelEntity> outpatientMainRelEntityList = mosOutpatientMainRelMapper.getByOrderIdAndAdmissionIds(multiPrescriptionRequestVO.getOrderId(),
                    multiPrescriptionRequestVO.getAdmissionId());
            if (outpatientMainRelEntityList.size() < 1)
                return BaseResponse.error("医嘱信息不存在");
            for (MosOutpatientMainRelEntity mosOutpatientMainRelEntity : outpatientMainRelEntityList) {
                DrugMainEntity drugMainEntity = mosDrugMainMapper.getById(mosOutpatientMainRelEntity.getMainId());
                drugMainEntityList.add(drugMainEntity);
            }
        } else {
            DrugMainEntity drugMainEntity = mosDrugMainMapper.getById(multiPrescriptionRequestVO.getMainId());
            drugMainEntityList.add(drugMainEntity);
        }
        List<MultiPrescriptionResDTO> resDTOList = setDrugDetaill(drugMainEntityList);
        return BaseResponse.success(resDTOList);
    }

    /**
     * Builds one result per main record with its drug lines and itemPrice, the sum of the line
     * totals. After each result is added, the grand total over all results so far is recomputed
     * and written to every result, so at the end each carries the same total: 10.50 and 4.25 give
     * 14.75 on both. setScale(2) without a rounding mode needs sums with at most two decimals, or
     * BigDecimal throws ArithmeticException.
     */
    public List<MultiPrescriptionResDTO> setDrugDetaill(List<DrugMainEntity> drugMainEntityList) {
        List<MultiPrescriptionResDTO> prescriptionResDTOList = new ArrayList<>();
        DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
        for (DrugMainEntity drugMainEntity : drugMainEntityList) {
            List<DrugDetailData> list = new ArrayList<>();

            MultiPrescriptionResDTO multiPrescriptionResDTO = new MultiPrescriptionResDTO();
            if (drugMainEntity == null) continue;
            log.info("========医嘱信息" + JSONObject.toJSONString(drugMainEntity));
            List<DrugDetailEntity> drugDetailList = drugDetailMapper.getByMainId(drugMainEntity.getxId());
            DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionMapper.queryByMainId(drugMainEntity.getxId());
            multiPrescriptionResDTO.setPresId(drugPrescriptionEntity.getxId());
            multiPrescriptionResDTO.setMainId(drugMainEntity.getxId());
            multiPrescriptionResDTO.setDrugAmount(drugMainEntity.getDrugAmount());
            for (DrugDetailEntity entity : drugDetailList) {
                DrugDetailData drugDetailData = new DrugDetailData();
                drugDetailData.setDrugName(entity.getDrugName());
                drugDetailData.setDrugSpec(entity.getDrugSpec());
                drugDetailData.setUnitPrice(entity.getUnitPrice().toString());
                drugDetailData.setTotalPrice(entity.getTotalPrice().toString());
                drugDetailData.setAmount(entity.getAmount());
                drugDetailData.setAmountUnit(entity.getWholePackingUnit());
                if (DrugTypeEnum.CM.getValue().equals(drugMainEntity.getPresType())) {
                    //中药
                    drugDetailData.setDosage("");
                    drugDetailData.setAmountUnit("g");
                }
                list.add(drugDetailData);
                multiPrescriptionResDTO.setPresType(drugMainEntity.getPresType());
                // itemPrice starts from zero on the first line and accumulates the line totals.
                multiPrescriptionResDTO.setItemPrice(multiPrescriptionResDTO.getItemPrice() == null ? new BigDecimal(0).add(new BigDecimal(drugDetailData.getTotalPrice())) : multiPrescriptionResDTO.getItemPrice().add(new BigDecimal(drugDetailData.getTotalPrice())));
                //处方总价格
            }
            multiPrescriptionResDTO.setDrugDetailData(list);
            BigDecimal price = BigDecimal.valueOf(0.00);
            prescriptionResDTOList.add(multiPrescriptionResDTO);
            for (int i = 0; i < prescriptionResDTOList.size(); i++) {
                log.info("=====处方总价格" + prescriptionResDTOList.get(i).getItemPrice());
                price = price.add(prescriptionResDTOList.get(i).getItemPrice()).setScale(2);
                log.info("=====总价格" + price);
            }
            for (MultiPrescriptionResDTO prescriptionResDTO : prescriptionResDTOList) {
                prescriptionResDTO.setPrice(price);
            }

        }
        return prescriptionResDTOList;
    }

    /**
     * Copies every user address row into a new logistics order plus a link row to its main record.
     * Names, coordinates, distance, invoice data and courier price come from the address, hospital
     * data from the main record, and payment data from the order when present. Returns null
     * instead of a response.
     */
    @Override
    public BaseResponse<Object> synAddressInfo() {
        List<UserAddressEntity> userAddressEntityList = userAddressMapper.selectAll();
        userAddressEntityList.stream().forEach(userAddressEntity -> {
            String mainId = userAddressEntity.getMainId();
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
            DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(mainId);
            MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = new MosDrugLogisticsOrderEntity();
            mosDrugLogisticsOrderEntity.setDestLongitude(userAddressEntity.getLongitude());
            mosDrugLogisticsOrderEntity.setDestLatitude(userAddressEntity.getLatitude());
            mosDrugLogisticsOrderEntity.setDestName(userAddressEntity.getReceiver());
            mosDrugLogisticsOrderEntity.setDestPhone(userAddressEntity.getTelephone());
            String commaAreaInfo = userAddressEntity.getCommaAreaInfo();

            if (StringUtils.isNotBlank(commaAreaInfo)) {
                // Area info is comma-separated: two parts are province and district; otherwise
                // parts 0, 1 and 2 are province, city and district, so P,C,D fills all three.
                if (commaAreaInfo.split(",").length == 2) {
                    mosDrugLogisticsOrderEntity.setDestProvince(commaAreaInfo.split(",")[0]);
                    mosDrugLogisticsOrderEntity.setDestDistrict(commaAreaInfo.split(",")[1]);
                } else {
                    mosDrugLogisticsOrderEntity.setDestProvince(commaAreaInfo.split(",")[0]);
                    mosDrugLogisticsOrderEntity.setDestCity(commaAreaInfo.split(",")[1]);
                    mosDrugLogisticsOrderEntity.setDestDistrict(commaAreaInfo.split(",")[2]);
                }
            }

            mosDrugLogisticsOrderEntity.setDestDetailAddress(userAddressEntity.getDetailAddress());

            if (mosDrugLogisticsOrderEntity.getDestDetailAddress() != null) {
                // A full address is composed only when the detail address contains none of 市, 区 or
                // 县. Otherwise destAddress stays unset.
                if (!mosDrugLogisticsOrderEntity.getDestDetailAddress().contains("市") &&
                        !mosDrugLogisticsOrderEntity.getDestDetailAddress().contains("区") &&
                        !mosDrugLogisticsOrderEntity.getDestDetailAddress().contains("县")) {
                    mosDrugLogisticsOrderEntity.setDestAddress(
                            (mosDrugLogisticsOrderEntity.getDestProvince() == null ? "" :
                                    mosDrugLogisticsOrderEntity.getDestProvince()) +
                            (mosDrugLogisticsOrderEntity.getDestCity() == null ? "" :
                                    mosDrugLogisticsOrderEntity.getDestCity()) +
                            (mosDrugLogisticsOrderEntity.getDestDistrict() == null ? "" :
                                    mosDrugLogisticsOrderEntity.getDestDistrict()) +
                            mosDrugLogisticsOrderEntity.getDestDetailAddress()
                    );
                }
            }
            mosDrugLogisticsOrderEntity.setDestAddressId(userAddressEntity.getAddressId());
            mosDrugLogisticsOrderEntity.setDestDeliveryDistance(userAddressEntity.getDeliveryDistance());
            mosDrugLogisticsOrderEntity.setInvoiceNum(userAddressEntity.getInvoiceNum());
            mosDrugLogisticsOrderEntity.setInvoiceTitle(userAddressEntity.getInvoiceTitle());
            mosDrugLogisticsOrderEntity.setLogisticsBasisAmount(userAddressEntity.getCourierPrice());
            if (drugMainEntity != null) {
                mosDrugLogisticsOrderEntity.setAppCode(drugMainEntity.getAppCode());
                mosDrugLogisticsOrderEntity.setHospitalId(drugMainEntity.getOrganId());
                mosDrugLogisticsOrderEntity.setHospitalName(drugMainEntity.getPresOrganName());
                mosDrugLogisticsOrderEntity.setCreateTime(drugMainEntity.getxCreateTime());
                mosDrugLogisticsOrderEntity.setUpdateTime(drugMainEntity.getxUpdateTime());
            }
            if (drugOrderEntity != null) {
                mosDrugLogisticsOrderEntity.setPayMethod(drugOrderEntity.getPayMethod());
                mosDrugLogisticsOrderEntity.setDealSeq(drugOrderEntity.getDealSeq());
                mosDrugLogisticsOrderEntity.setBizSysSeq(drugOrderEntity.getBizSysSeq());
                mosDrugLogisticsOrderEntity.setOrderSeq(drugOrderEntity.getOrderSeq());
                mosDrugLogisticsOrderEntity.setOrderStatus(drugOrderEntity.getStatus());
                mosDrugLogisticsOrderEntity.setChannelCode(drugOrderEntity.getChannelCode());
                mosDrugLogisticsOrderEntity.setRefundTime(drugOrderEntity.getRefundTime());
                mosDrugLogisticsOrderEntity.setPayTime(drugOrderEntity.getPayTime());
                mosDrugLogisticsOrderEntity.setMchId(drugOrderEntity.getMchId());
            }
            // The link row below reads the inserted order's id, so it relies on the insert filling
            // getId.
            mosDrugLogisticsOrderMapper.insert(mosDrugLogisticsOrderEntity);

            MosDrugLogisticsOrderRegEntity mosDrugLogisticsOrderRegEntity = new MosDrugLogisticsOrderRegEntity();
            if (drugMainEntity != null) {
                mosDrugLogisticsOrderRegEntity.setCreateTime(drugMainEntity.getxCreateTime());
                mosDrugLogisticsOrderRegEntity.setUpdateTime(drugMainEntity.getxUpdateTime());
            }
            mosDrugLogisticsOrderRegEntity.setMainId(mainId);
            mosDrugLogisticsOrderRegEntity.setLogisticsOrderId(mosDrugLogisticsOrderEntity.getId());
            mosDrugLogisticsOrderRegMapper.insert(mosDrugLogisticsOrderRegEntity);
        });
        return null;
    }

    /**
     * 提交审核处方单处理逻辑
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> submitAuditing(SubmitAuditingReqVO vo) {
        // Sends the prescription to the zryh HIS express-recipe endpoint and, when HIS succeeds,
        // records the delivery choice and moves the record to APPROVING. The HIS request is logged
        // before the call, and the log row is updated with the response. A failed HIS response is
        // returned unchanged, and nothing else is written.
        log.info("=======>提交审核参数:{}", JSON.toJSONString(vo));
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionMapper.queryByMainId(vo.getMainId());
        MosOutpatientMainRelEntity outpatientMainRelEntity =
                mosOutpatientMainRelMapper.getByMainId(vo.getMainId());

        // The main record and the outpatient link must both exist before any HIS call.
        if(drugMainEntity==null||outpatientMainRelEntity==null){
            return  BaseResponse.error("电子处方信息不存在");
        }
        HospitalConfigEntity configEntity = configMapper.selectByAppcode(drugMainEntity.getPresOrgan());
        if(configEntity==null){
            return  BaseResponse.error("请联系管理员进行医院信息配置");
        }
        RecipeExpressReqVO reqVO = new RecipeExpressReqVO();
        reqVO.setRecipeNo(drugPrescriptionEntity.getHisRecipeNo());
        reqVO.setHisRegNo(outpatientMainRelEntity.getHisRegNo());
        FrontRequest frontRequest = new FrontRequest();
        frontRequest.setBody(reqVO);
        // The log row is saved before the call and updated afterwards, so a call that throws
        // leaves a log row without a response.
        HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest,"/zryh-his/api/v1/recipe/sendExpressRecipes",drugMainEntity.getOrganId());

        BaseResponse<Object> response = hisManage.sendHis("/zryh-his/api/v1/recipe/sendExpressRecipes", frontRequest, Object.class);
        hisLogEntity.setResponse(JSONObject.toJSONString(response));
        hisLogService.update(hisLogEntity);
        if(response.isSuccess()) {
            // Drug orders keep a non-empty storeId from the request.
            if (OrderTypeEnum.DRUG_ORDER.getValue().equals(vo.getOrderType())) {
                //药品订单保存库房id
                if(StringUtils.isNotEmpty(vo.getStoreId())) {
                    drugMainEntity.setStoreId(vo.getStoreId());
                }
            }

            // Courier orders create a logistics order and link on the first submission, or
            // overwrite the linked order later. The hospital config is the sender and the request
            // is the recipient. The delivery distance is computed with DistanceUtil from the
            // config and request coordinates, which must all parse as doubles.
            if (OrderTypeEnum.COURIER_ORDER.getValue().equals(vo.getOrderType())) {

                //快递订单存储订单信息
                //先查询是否有订单存在

                List<MosDrugLogisticsOrderRegEntity> mosDrugLogisticsOrderRegEntityList =
                        mosDrugLogisticsOrderRegMapper.getByMainId(vo.getMainId());
                MosDrugLogisticsOrderEntity orderEntity = new MosDrugLogisticsOrderEntity();
                drugMainEntity.setPaymentType(vo.getOrderPayMethod());
                orderEntity.setInvoiceNum(vo.getInvoiceNum());
                orderEntity.setLogisticsName("gyhh");
                orderEntity.setInvoiceTitle(vo.getInvoiceTitle());
                orderEntity.setSrcName(configEntity.getName());
                orderEntity.setSrcPhone(configEntity.getPhone());
                orderEntity.setSrcProvince(configEntity.getProvince());
                orderEntity.setSrcCity(configEntity.getCity());
                orderEntity.setSrcDistrict(configEntity.getDistrict());
                orderEntity.setSrcDetailAddress(configEntity.getDetailAddress());
                orderEntity.setSrcAddress(configEntity.getProvince()+configEntity.getCity()+configEntity.getDistrict()+configEntity.getDetailAddress());
                orderEntity.setDestProvince(vo.getDestProvince());
                orderEntity.setDestCity(vo.getDestCity());
                orderEntity.setDestDistrict(vo.getDestDistrict());
                orderEntity.setDestDetailAddress(vo.getDestAddress());
                orderEntity.setDestAddress(vo.getDestProvince()+vo.getDestCity()+vo.getDestDistrict()+vo.getDestAddress());
                orderEntity.setDestAddressId(vo.getDestAddressId());
                orderEntity.setDestLatitude(vo.getLatitude());
                orderEntity.setDestLongitude(vo.getLongitude());
                orderEntity.setDestName(vo.getDestName());
                orderEntity.setDestPhone(vo.getDestPhone());
                orderEntity.setAppCode(drugMainEntity.getPresOrgan());
                // logisticsPayMethod must be numeric text.
                orderEntity.setLogisticsPayMethod(Integer.valueOf(vo.getLogisticsPayMethod()));

                Double deliveryDistance = DistanceUtil.distance(Double.parseDouble(configEntity.getLatitude()), Double.parseDouble(configEntity.getLongitude()), Double.parseDouble(vo.getLatitude()), Double.parseDouble(vo.getLongitude()));
                log.info("计算距离deliveryDistance: "+deliveryDistance);
                orderEntity.setDestDeliveryDistance(deliveryDistance.toString());
                orderEntity.setDepositumInfo("药品");
                // Herbal prescriptions are sent as the CHINESE_HERBAL product and all others as
                // OTHER.
                if (DrugTypeEnum.CM.getValue().equals(drugMainEntity.getPresType())) {
                    orderEntity.setProductCode("CHINESE_HERBAL");
                } else {
                    orderEntity.setProductCode("OTHER");
                }
                orderEntity.setHospitalId(drugMainEntity.getOrganId());

                // The logistics pay amount starts at zero. The hospital name comes from the organ
                // service.
                orderEntity.setPayAmount(BigDecimal.ZERO);
                QueryOrganDetailVO  organDetailVO = doctorRetmoteManage.queryOrganDetail(Integer.valueOf(drugMainEntity.getOrganId()));
                orderEntity.setHospitalName(organDetailVO.getOrganName());
                orderEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));

                if (CollectionUtils.isEmpty(mosDrugLogisticsOrderRegEntityList)) {

                    orderEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
                    String orderSeq = GenSeqUtils.genOrderSeq("");
                    orderEntity.setOrderSeq(orderSeq);
                    mosDrugLogisticsOrderMapper.insert(orderEntity);
                    Long id = orderEntity.getId();
                    log.info("============物流的订单id{}:", id);
                    MosDrugLogisticsOrderRegEntity logisticsOrderRegEntity = new MosDrugLogisticsOrderRegEntity();
                    logisticsOrderRegEntity.setMainId(drugMainEntity.getxId());
                    logisticsOrderRegEntity.setLogisticsOrderId(id);
                    logisticsOrderRegEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
                    logisticsOrderRegEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
                    mosDrugLogisticsOrderRegMapper.insert(logisticsOrderRegEntity);
                } else {
                    MosDrugLogisticsOrderRegEntity mosDrugLogisticsOrderRegEntity = mosDrugLogisticsOrderRegEntityList.get(0);
                    orderEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
                    orderEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
                    orderEntity.setId(mosDrugLogisticsOrderRegEntity.getLogisticsOrderId());
                    mosDrugLogisticsOrderMapper.updateByPrimaryKeySelective(orderEntity);
                }


                //发送消息
                new Thread(() -> {
                    MosOutpatientMainRelEntity mosOutpatientMainRelEntity =
                            mosOutpatientMainRelMapper.getByMainId(vo.getMainId());
                    String patientMsg = "已填写配送信息，处方将发送药师审核";
                    MessageData data = new MessageData();
                    data.setText(patientMsg);
                    asynManage.imPushMsgByMainId(BusinessCodeEnum.AUDIT.getValue(), drugMainEntity.getxId(), "", "EHOS_PATIENT", drugMainEntity.getPatientUserId(), mosOutpatientMainRelEntity.getAdmissionId(), data, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
                }).start();

            }
            // Both order types end with the request's orderType and APPROVING status, set in the
            // same update.
            drugMainEntity.setOrderType(vo.getOrderType());
            //修改处方
            drugMainEntity.setItemStatus(DrugMainStatusEnum.APPROVING.getValue());
            mosDrugMainMapper.update(drugMainEntity);
            return BaseResponse.success();
        }else{
            return response;
        }
    }

    @Override
    public DrugPrescriptionEntity queryByAdmId(String admId) {
        return mosDrugPrescriptionMapper.queryByAdmId(admId);
    }

    /**
     * Turns the management query into export rows. Expired unpaid rows are first marked USELESS,
     * and that change is written. Status 80 then reads as refunded and 70 as paid. paymentType
     * null is blank, 0 is online payment, and any other value is insurance-card payment.
     */
    @Override
    public List<PrescriptionInfo> exportExcel(String appCode, Integer itemStatus, String startTime, String endTime, String keyword,Integer expressFlag,List<String> listId) {
        log.info("========>数据导入入参------>appCode={},itemStatus={},startTime={},endTime={},keyword={},expressFlag={},listId={}",appCode,itemStatus,startTime,endTime,keyword,expressFlag,listId);
        List<PrescriptionInfo> prescriptionInfoList = new ArrayList<>();
        // Start and end times are parsed in the full date-time format.
        List<ManageListResultDTO> list = mosDrugMainMapper.queryManage(appCode,keyword,DateUtils.parseFullFormatDate(startTime),DateUtils.parseFullFormatDate(endTime),expressFlag,itemStatus,listId);
        list.stream().forEach(entity -> {
            PrescriptionInfo prescriptionInfo = new PrescriptionInfo();
            boolean flag = validOrder(entity.getItemStatus(), entity.getFailureTime().getTime(), entity.getxId());
            if (flag){
                entity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            }
            prescriptionInfo.setItemStatus(DrugMainStatusEnum.getDesc(entity.getItemStatus()));
            if (entity.getItemStatus() == 80){
                prescriptionInfo.setItemStatus("已退款");
            }
            if (entity.getItemStatus() == 70){
                prescriptionInfo.setItemStatus("已支付");
            }
            prescriptionInfo.setPatientName(entity.getPatientName());
            prescriptionInfo.setPatientNo(entity.getPatientNo());
            prescriptionInfo.setPresCode(entity.getPresCode());
            prescriptionInfo.setPrice(entity.getPrice().toString());
            prescriptionInfo.setCreateTime(DateUtils.formatDateTime(entity.getxCreateTime()));
            prescriptionInfo.setPresDoctorName(entity.getPresDoctorName());
            prescriptionInfo.setPresDeptName(entity.getPresDeptName());
            prescriptionInfo.setRemarkUser(entity.getRemarkUser());
            prescriptionInfo.setLastUpdateTime(DateUtils.formatDateTime(entity.getLastUpdateTime()));
            if(entity.getPaymentType() == null){
                prescriptionInfo.setPaymentType("");
            }else if(entity.getPaymentType() == 0){
                prescriptionInfo.setPaymentType("在线支付");
            }else{
                prescriptionInfo.setPaymentType("医保刷卡支付");
            }
            prescriptionInfoList.add(prescriptionInfo);
        });
        return prescriptionInfoList;
    }

    /**
     * Same guard as isRepeatPrescribe, but keyed by organ and clinic code with a 4-second window.
     */
    private synchronized boolean isRepeatSyncPrescribe(SyncPresReqVO syncPresReqVO) {
        final Object val = redisUtil.get("yyy" + syncPresReqVO.getOrganId() + syncPresReqVO.getClinicCode());
        if (Objects.nonNull(val) && Objects.equals(val, "1")) {
            return true;
        }
        redisUtil.set("yyy" + syncPresReqVO.getOrganId() + syncPresReqVO.getClinicCode(), "1", 4L);
        return false;
    }

    /**
     * Releases prescriptions for outside pickup. The main ids come from the request's mainId, or
     * from the clinic code's links (argument 1) when hisRegNo is given. Self-pay (HYT_OWN_SELF)
     * prescriptions become OUTSOURCING_ORDER in TO_TAKE at once. Prescriptions with ownFlag 3 are
     * reset and re-uploaded at HIS, and only when both calls succeed do all listed mains become
     * OUTSOURCING_ORDER in TO_TAKE.
     */
    @Override
    @Transactional
    public BaseResponse<Object> outsidePrescription(OutsidePrescriptionReqVo outsidePrescriptionReqVo) {

        List<String> mainIds = new ArrayList<>();
        if (StringUtils.isEmpty(outsidePrescriptionReqVo.getHisRegNo())&& StringUtils.isNotEmpty(outsidePrescriptionReqVo.getMainId())){
            mainIds.add(outsidePrescriptionReqVo.getMainId());
        }
        if(StringUtils.isNotEmpty(outsidePrescriptionReqVo.getHisRegNo())){
            List<MosOutpatientMainRelEntity> outpatientMainRelList = mosOutpatientMainRelMapper.getMainByClinicCode(outsidePrescriptionReqVo.getHisRegNo(), 1);
            mainIds = outpatientMainRelList.stream().map(v -> v.getMainId()).collect(Collectors.toList());
        }
        List<String> recipeNoList = new ArrayList<>();
        MosOutpatientMainRelEntity outpatientMainRelEntity = mosOutpatientMainRelMapper.getByMainId(mainIds.get(0));
        List<DrugPrescriptionEntity> drugPrescriptionList = mosDrugPrescriptionMapper.queryByMainIds(mainIds);
        for (DrugPrescriptionEntity drugPrescriptionEntity : drugPrescriptionList) {
            if(PatientNoTypeEnum.HYT_OWN_SELF.getValue().equals(drugPrescriptionEntity.getOwnFlag())){
                log.info("====兼容自费药店取药====");
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(drugPrescriptionEntity.getMainId());
                drugMainEntity.setOrderType(OrderTypeEnum.OUTSOURCING_ORDER.getValue());
                drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
                mosDrugMainMapper.update(drugMainEntity);
            }
        }
        // ownFlag 3 is the value savePresDetail gives medical-insurance prescriptions; only those
        // go through the HIS reset and upload. The comparison unboxes ownFlag, so it must not be
        // null.
        drugPrescriptionList = drugPrescriptionList.stream().filter(item-> item.getOwnFlag() == 3).collect(Collectors.toList());
        drugPrescriptionList.stream().forEach(item ->{
            recipeNoList.add(item.getHisRecipeNo());
        });
        if (CollectionUtils.isNotEmpty(drugPrescriptionList)){
            ResetPrescriptionReqVO reqVO = new ResetPrescriptionReqVO();
            reqVO.setClinicCode(outpatientMainRelEntity.getHisRegNo());
            reqVO.setRecipeNos(recipeNoList);
            FrontRequest frontRequest = new FrontRequest();
            frontRequest.setBody(reqVO);
            //取消处方
            BaseResponse<ResetPrescriptionResVO> response = hisManage.sendHis("/hyt-his/api/v1/card/resetPrescription", frontRequest, Object.class);
            // A failed reset returns before the upload; a failed upload returns before any status
            // change.
            if (!ReturnCodeEnum.SUCCEED.getValue().equals(response.getCode())){
                return BaseResponse.error(response.getMsg());
            }
            PrescriptionUploadReqVO uploadReqVO = new PrescriptionUploadReqVO();
            uploadReqVO.setClinicCode(outpatientMainRelEntity.getHisRegNo());
            uploadReqVO.setRecipeNos(recipeNoList);
            FrontRequest uploadFrontRequest = new FrontRequest();
            uploadFrontRequest.setBody(uploadReqVO);
            //处方信息上传
            BaseResponse<ResetPrescriptionResVO> uploadResponse = hisManage.sendHis("/hyt-his/api/v1/card/prescriptionUpload", uploadFrontRequest, Object.class);

            DrugMainEntity mainEntity = mosDrugMainMapper.queryById(mainIds.get(0));
            // Only the reset call is written to the HIS log, after both calls have run.
            HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest, "/hyt-his/api/v1/card/resetPrescription", mainEntity.getOrganId());
            hisLogEntity.setResponse(JSONObject.toJSONString(response));
            hisLogService.update(hisLogEntity);
            if (!ReturnCodeEnum.SUCCEED.getValue().equals(uploadResponse.getCode())){
                return BaseResponse.error(uploadResponse.getMsg());
            }

            for (String mainId : mainIds){
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
                drugMainEntity.setOrderType(OrderTypeEnum.OUTSOURCING_ORDER.getValue());
                drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
                mosDrugMainMapper.update(drugMainEntity);
            }
        }
        return BaseResponse.success();
    }

    /**
     * Marks one main record as a hospital drugstore order in TO_TAKE. The mainId must exist.
     */
    @Override
    public BaseResponse<Object> drugstoreBuyDrug(DrugstoreBuyDrugReqVo drugstoreBuyDrugReqVo) {

        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(drugstoreBuyDrugReqVo.getMainId());
        drugMainEntity.setOrderType(OrderTypeEnum.HOSPITAL_DRUGSTORE_ORDER.getValue());
        drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
        mosDrugMainMapper.update(drugMainEntity);

        return BaseResponse.success();
    }

    /**
     * Creates one drug detail per HIS fee item under the given main and prescription. Dose, price,
     * quantity, cost and days are parsed from strings, so malformed HIS values throw. The total
     * keeps the cost at 4 decimals HALF_UP, and feeNameCode is set only when the fee name maps to
     * a code.
     */
    private boolean saveDrugDetail(String manId, String presId, String appCode, List<FeeItemVO> itemList){
        for (FeeItemVO item : itemList) {
            DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
            drugDetailEntity.setxId(GenSeqUtils.getUniqueNo());
            drugDetailEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            drugDetailEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugDetailEntity.setOrganCode(appCode);
            drugDetailEntity.setMainId(manId);
            drugDetailEntity.setPresId(presId);
            drugDetailEntity.setDrugCommonCode(item.getItemCode());
            drugDetailEntity.setDrugName(item.getItemName());
            drugDetailEntity.setDrugSpec(item.getSpecs());
            drugDetailEntity.setSingleDose(new BigDecimal(item.getDoseNoce()));
            drugDetailEntity.setMeasureUnit(item.getDoseUnit());
            drugDetailEntity.setUnitPrice(new BigDecimal(item.getPrice()));
            drugDetailEntity.setAmount(new BigDecimal(item.getQty()));
            drugDetailEntity.setWholePackingUnit(item.getPriceUnit());
            drugDetailEntity.setTotalPrice(new BigDecimal(item.getCost()).setScale(4, RoundingMode.HALF_UP));
            drugDetailEntity.setDuration(Integer.valueOf(item.getDays()));
            drugDetailEntity.setFrequencyDesc(item.getFreqName());
            drugDetailEntity.setUsageDesc(item.getUseName());
            Integer feeNameCode = FeeNameCodeEnum.getDesc(item.getFeeName());
            if (Objects.nonNull(feeNameCode)) {
                drugDetailEntity.setFeeNameCode(feeNameCode);
            }
            drugDetailEntity.setHhCode(item.getHhCode());
            drugDetailEntity.setDocRemark("");
            drugDetailMapper.insert(drugDetailEntity);
        }
        return true;
    }

    /**
     * Creates the prescription row for one HIS recipe. The recipe date comes from the first fee
     * item's moDate with its first T replaced by a space. Prices are the sum of the item costs:
     * costs 1.005 and 2.10 give 3.1050 stored and 3.11 as the price, HALF_UP.
     */
    private DrugPrescriptionEntity savePresDetail(String mainId, QueryPrescriptionResVO resVO, String admId, String presId,Integer patientNoType){
        BigDecimal totalPrice = BigDecimal.ZERO;
        DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
        drugPrescriptionEntity.setxId(presId);
        drugPrescriptionEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setMainId(mainId);
        drugPrescriptionEntity.setAdmId(admId);
        drugPrescriptionEntity.setRecipeDate(resVO.getFeeItem().getFeeItemList().get(0).getMoDate().replaceFirst("T"," "));
        drugPrescriptionEntity.setHisRecipeNo(resVO.getRecipeNO());
        drugPrescriptionEntity.setDrugKindCount(resVO.getFeeItem().getFeeItemList().size());
        // Card type 0 gives ownFlag 0. Otherwise ownFlag is 3 when the first item's ownFlag equals
        // the MEDICAL value, and 0 when it does not. outsidePrescription and updateMainStatus test
        // for 3.
        if (patientNoType == 0) {
            drugPrescriptionEntity.setOwnFlag(0);
        }else {
            drugPrescriptionEntity.setOwnFlag(OwnFlagEnum.MEDICAL.getValue().toString().equals(resVO.getFeeItem().getFeeItemList().get(0).getOwnFlag()) ?
                3 : 0);
        }

        // feeType must be numeric text.
        drugPrescriptionEntity.setFeeType(Integer.valueOf(resVO.getFeeType()));
        drugPrescriptionEntity.setPresType(DrugTypeEnum.WCTM.getValue());
        // The type starts as WCTM and becomes CM when the first fee item's feeName is the CM code,
        // so the first item decides for the whole recipe.
        if (CollectionUtils.isNotEmpty(resVO.getFeeItem().getFeeItemList()) &&
            FeeNameCodeEnum.CM.getValue().equals(resVO.getFeeItem().getFeeItemList().get(0).getFeeName())) {
            drugPrescriptionEntity.setPresType(DrugTypeEnum.CM.getValue());
        }
        drugPrescriptionEntity.setCreatFlag(resVO.getFeeItem().getFeeItemList().get(0).getCreatFlag());
        // Prices are set inside the loop, so after the last item they hold the full sum.
        for (FeeItemVO item : resVO.getFeeItem().getFeeItemList()) {
            totalPrice = totalPrice.add(new BigDecimal(item.getCost()));
            //累加后的费用四舍五入保留4位小数
            drugPrescriptionEntity.setStorePrice(totalPrice.setScale(4, RoundingMode.HALF_UP));
            //费用值通过his返回后，针对该处方的所有费用项的费用进行累加后再四舍五入保留2位小数
            drugPrescriptionEntity.setPrice(totalPrice.setScale(2, RoundingMode.HALF_UP));
        }
        return insert(drugPrescriptionEntity);
    }


    /**
     * Creates the main record for synced HIS recipes in APPROVING status, with the doctor stamp
     * from camanage and obtainTime from the earliest fee date. The species count of the first
     * recipe is stored here and overwritten later by savePres. The failure time is two days after
     * the visit's registration, at 17:00:00.
     */
    private DrugMainEntity saveMainDetail(String mainId,
                                          ObtainPresReq obtainPresReq,
                                          FromOutlineVO fromOutlineVO,
                                          QueryPrescriptionResVO resVO,
                                          String dataStr,
                                          Integer patientNoType) {
        DrugMainEntity drugMainEntity = new DrugMainEntity();
        drugMainEntity.setxId(mainId);
        drugMainEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugMainEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));

        drugMainEntity.setPresOrgan(obtainPresReq.getAppCode());
        drugMainEntity.setOrganId(obtainPresReq.getOrganId());
        drugMainEntity.setTransactionId(UUIDUtils.getUUID());
        drugMainEntity.setPresDoctorId(fromOutlineVO.getPresDoctorId());
        drugMainEntity.setPresDoctorCode(fromOutlineVO.getPresDoctorCode());
        drugMainEntity.setPresDoctorName(fromOutlineVO.getPresDoctorName());
        drugMainEntity.setPresDeptCode(fromOutlineVO.getPresDeptCode());
        drugMainEntity.setPresDoctorPhone(fromOutlineVO.getPresDoctorPhone());
        drugMainEntity.setPresDeptName(fromOutlineVO.getPresDeptName());

        DepartmentDetailVo departmentDetailVo = doctorRetmoteManage.queryDeptByDeptCode(fromOutlineVO.getPresDeptCode());
        if (departmentDetailVo != null) {
            drugMainEntity.setStdFirstDeptName(departmentDetailVo.getStdFirstDeptName());
            drugMainEntity.setStdSecondDeptName(departmentDetailVo.getStdSecondDeptName());
        }
        QueryOrganDetailVO organDetailVO = doctorRetmoteManage.queryOrganDetail(Integer.valueOf(obtainPresReq.getOrganId()));
        if (organDetailVO != null) {
            drugMainEntity.setPresOrganName(organDetailVO.getOrganName());
        }

        drugMainEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        drugMainEntity.setDrugSpeciesNum(resVO.getFeeItem().getFeeItemList().size());
        drugMainEntity.setItemStatus(DrugMainStatusEnum.APPROVING.getValue());
        drugMainEntity.setRefundStatus(BaseStatusEnum.VALID_STATUS.getValue());
        drugMainEntity.setRemark(obtainPresReq.getRemark());

        drugMainEntity.setPatientId(fromOutlineVO.getPatientId());
        drugMainEntity.setPatientUserId(fromOutlineVO.getPatientUserId());
        drugMainEntity.setPatientName(fromOutlineVO.getPatientName());
        drugMainEntity.setPatientNo(fromOutlineVO.getPatientNo());
        drugMainEntity.setPatientNoType(patientNoType);
        drugMainEntity.setPatientGender(Integer.parseInt(fromOutlineVO.getPatientGender()));
        drugMainEntity.setPatientPhone(fromOutlineVO.getPatientPhone());
        // A missing presType defaults to WCTM here, while saveDrugMain defaults to WM. The first
        // fee item can still make it CM.
        drugMainEntity.setPresType(obtainPresReq.getPresType() == null ? DrugTypeEnum.WCTM.getValue() : obtainPresReq.getPresType());
        if (CollectionUtils.isNotEmpty(resVO.getFeeItem().getFeeItemList()) && FeeNameCodeEnum.CM.getValue().equals(resVO.getFeeItem().getFeeItemList().get(0).getFeeName())) {
            drugMainEntity.setPresType(DrugTypeEnum.CM.getValue());
        }


        drugMainEntity.setServCode(StringUtils.isEmpty(fromOutlineVO.getServCode()) ? "" : fromOutlineVO.getServCode());
        drugMainEntity.setServCodeName(StringUtils.isEmpty(fromOutlineVO.getServCodeName()) ? "" : fromOutlineVO.getServCodeName());
        drugMainEntity.setMedicalRecordNo(fromOutlineVO.getMedicalRecordNo());
        drugMainEntity.setRemark("");

        drugMainEntity.setDoctorSign(camanage.getStamp(fromOutlineVO.getPresDoctorId(),obtainPresReq.getAppCode()));

        drugMainEntity.setObtainTime(dataStr);


        // A registration at 09:30 on any day gives a failure time two calendar days later at
        // 17:00:00.
        Date registerTime = fromOutlineVO.getRegisterTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(registerTime);
        calendar.add(Calendar.DATE, 2);

        calendar.set(Calendar.HOUR_OF_DAY, 17);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        drugMainEntity.setFailureTime(calendar.getTime());

        // A future failure time schedules a delayed RabbitMQ message with the seconds until then.
        // A past one makes the record USELESS at once and schedules nothing.
        if(drugMainEntity.getFailureTime().after(new Date())){
            RabbitMqUtils.senderDelayedPrescriptionOrder(rabbitTemplate, mainId, DateUtils.getSecondOfTwoDate(new Date(),drugMainEntity.getFailureTime()).intValue());
        }else{
            drugMainEntity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
        }

        //设置患者身份证
        PatientInfoRespVO patientInfoRespVO = patientInfoRemoteManage.getPatientInfoById(Long.parseLong(fromOutlineVO.getPatientId().trim()), obtainPresReq.getAppCode(), obtainPresReq.getOrganId());
        if (patientInfoRespVO != null) {
            drugMainEntity.setPatientCredNo(StringUtils.isEmpty(patientInfoRespVO.getCredNo()) ? "" : patientInfoRespVO.getCredNo());
        }

        if (StringUtil.isNotEmpty(fromOutlineVO.getBirthDates())) {
            LocalDate today = LocalDate.now();
            LocalDate playerDate = LocalDate.from(DateTimeFormatter.ofPattern("yyyy-MM-dd").parse(fromOutlineVO.getBirthDates().trim()));
            long age = ChronoUnit.YEARS.between(playerDate, today);

            drugMainEntity.setPatientAge(Integer.parseInt(String.valueOf(age)));
        }

        // The pinyin initials are set only when the organ name is known.
        if (StringUtils.isNotEmpty(drugMainEntity.getPresOrganName())) {
            drugMainEntity.setHospitalNameFirstLetter(HanyuPinyinUtil.
                    getFirstLetters(drugMainEntity.getPresOrganName(), HanyuPinyinCaseType.UPPERCASE));
        }


        return mosDrugMainService.insert(drugMainEntity);
    }


    /**
     * Links a synced main record to the admission, online order and app code. The clinic code is
     * stored as hisRegNo, the field the clinic-code lookups elsewhere in this class filter on.
     */
    void saveOutpatientMainRelDetail(String mainId, SyncPresReqVO vo, FromOutlineVO fromOutlineVO) {
        MosOutpatientMainRelEntity mosOutpatientMainRelEntity = new MosOutpatientMainRelEntity();
        mosOutpatientMainRelEntity.setMainId(mainId);
        mosOutpatientMainRelEntity.setXId(GenSeqUtils.getUniqueNo());
        mosOutpatientMainRelEntity.setAdmissionId(vo.getAdmissionId());
        mosOutpatientMainRelEntity.setOrderId(vo.getOutLineOrderId());
        mosOutpatientMainRelEntity.setAppCode(vo.getAppCode());
        mosOutpatientMainRelEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        mosOutpatientMainRelEntity.setDiseaseDescription(fromOutlineVO.getDescription());
        mosOutpatientMainRelEntity.setXCreateTime(DateUtils.getThisDateTime(new Date()));
        mosOutpatientMainRelEntity.setXUpdateTime(DateUtils.getThisDateTime(new Date()));

        mosOutpatientMainRelEntity.setMedicalRecordNo(fromOutlineVO.getMedicalRecordNo());
        mosOutpatientMainRelEntity.setHisRegNo(vo.getClinicCode());
        outpatientMainRelService.insert(mosOutpatientMainRelEntity);

    }


    /**
     * Creates a diagnostic row from HIS diagnoses. Names lose their final semicolon but codes keep
     * it: names N1 and N2 with codes C1 and C2 give N1;N2 and C1;C2;. savePres skips recipes with
     * empty diagnosis lists, so the name string always has a semicolon to cut.
     */
    private DiagnosticEntity saveDiagnosticDetail(String appCode, FromOutlineVO fromOutlineVO, List<RecipeDiagResVo> recipeDiagList) {
        DiagnosticEntity diagnosticEntity = new DiagnosticEntity();
        diagnosticEntity.setxId(GenSeqUtils.getUniqueNo());
        diagnosticEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        diagnosticEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));

        diagnosticEntity.setDoctorCode(fromOutlineVO.getPresDoctorCode());
        diagnosticEntity.setDoctorName(fromOutlineVO.getPresDoctorName());
        diagnosticEntity.setOrganCode(appCode);

        diagnosticEntity.setAdmId(GenSeqUtils.getUniqueNo());
        diagnosticEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());

        String icdName = "";
        String icdCode = "";
        for (RecipeDiagResVo recipeDiagResVo : recipeDiagList) {
            icdName = new StringBuffer(icdName).append(recipeDiagResVo.getDiagName()).append(";").toString();
            icdCode = new StringBuffer(icdCode).append(recipeDiagResVo.getDiagId()).append(";").toString();
        }
        icdName = icdName.substring(0, icdName.length() - 1);
        diagnosticEntity.setIcdName(icdName);
        diagnosticEntity.setIcdCode(icdCode);
        diagnosticEntity.setDiagnostic(icdName);

        return diagnosticService.insert(diagnosticEntity);
    }

    /**
     * Rewrites the diagnostic of an existing prescription from the HIS recipe with the same recipe
     * number, joining names and codes as saveDiagnosticDetail does. Only the first matching recipe
     * is used; without a match nothing changes.
     */
    private void updateDiagnostic(DrugMainEntity mainEntity, DrugPrescriptionEntity prescriptionEntity, List<QueryPrescriptionResVO> resVOList) {
        //更新诊断信息
        String icdName = "";
        String icdCode = "";
        DiagnosticEntity diagnosticEntity = diagnosticMapper.getById(prescriptionEntity.getAdmId());
        for (QueryPrescriptionResVO vo : resVOList) {
            if (!prescriptionEntity.getHisRecipeNo().equals(vo.getRecipeNO())) {
                continue;
            }
            for (RecipeDiagResVo recipeDiagResVo : vo.getRecipeDiag().getRecipeDiagList()) {
                icdName = new StringBuffer(icdName).append(recipeDiagResVo.getDiagName()).append(";").toString();
                icdCode = new StringBuffer(icdCode).append(recipeDiagResVo.getDiagId()).append(";").toString();
            }
            icdName = icdName.substring(0, icdName.length() - 1);
            diagnosticEntity.setIcdName(icdName);
            diagnosticEntity.setIcdCode(icdCode);
            diagnosticEntity.setDiagnostic(icdName);
            diagnosticEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));

            diagnosticMapper.updateById(diagnosticEntity);
            break;
        }


    }


    // Synchronises the stored drug details of a prescription with the HIS fee items; returns the change count
    private int updateDrug(DrugMainEntity mainEntity, DrugPrescriptionEntity prescriptionEntity, List<QueryPrescriptionResVO> resVOList, int count) {
        // Collectors.toMap throws IllegalStateException on duplicate keys, so recipe numbers in
        // the HIS reply, drug common codes among the stored details and item codes within a recipe
        // must each be unique. The returned count feeds syncHytPres, which sends an SMS when it is
        // above 0.
        BigDecimal totalPrice = BigDecimal.ZERO;
        Map<String, QueryPrescriptionResVO> resVoMap = resVOList.stream().collect(Collectors.toMap(QueryPrescriptionResVO::getRecipeNO, Function.identity()));
        List<DrugDetailEntity> itemList = drugDetailMapper.getByPresId(prescriptionEntity.getxId());
        Map<String, DrugDetailEntity> drugMap = itemList.stream().collect(Collectors.toMap(DrugDetailEntity::getDrugCommonCode, Function.identity()));
        List<String> commonCodeList = itemList.stream().map(v -> v.getDrugCommonCode()).collect(Collectors.toList());
        if (resVoMap.containsKey(prescriptionEntity.getHisRecipeNo())) {
            QueryPrescriptionResVO vo = resVoMap.get(prescriptionEntity.getHisRecipeNo());
            List<FeeItemVO> feeItemList = vo.getFeeItem().getFeeItemList();
            Map<String, FeeItemVO> feeItemMap = feeItemList.stream().collect(Collectors.toMap(FeeItemVO::getItemCode, Function.identity()));
            List<String> hisCommonCodeList = feeItemList.stream().map(v -> v.getItemCode()).collect(Collectors.toList());
            // drugKindCount is corrected when the number of HIS items differs; this does not add
            // to the count.
            if (feeItemList.size() != prescriptionEntity.getDrugKindCount()) {
                DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
                drugPrescriptionEntity.setxId(prescriptionEntity.getxId());
                drugPrescriptionEntity.setDrugKindCount(feeItemList.size());
                drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                mosDrugPrescriptionMapper.update(drugPrescriptionEntity);

            }
            for (FeeItemVO item : feeItemList) {
                totalPrice = totalPrice.add(new BigDecimal(item.getCost()));
            }
            // The HIS total is compared with BigDecimal.equals, which also compares scale, so 3.1
            // and 3.10 count as different and trigger a rewrite of both prices.
            if (!totalPrice.equals(prescriptionEntity.getPrice())) {
                DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
                drugPrescriptionEntity.setStorePrice(totalPrice.setScale(4, BigDecimal.ROUND_HALF_UP));
                drugPrescriptionEntity.setPrice(totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
                drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                drugPrescriptionEntity.setxId(prescriptionEntity.getxId());
                mosDrugPrescriptionMapper.update(drugPrescriptionEntity);
            }
            // Stored drugs missing from HIS are deleted by recipe number and common code. This
            // adds 1 to the count however many rows are removed.
            List<String> deleteCommonList = commonCodeList.stream().filter(v -> !hisCommonCodeList.contains(v)).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(deleteCommonList)) {
                drugDetailMapper.deleteBachByRecipeAndCommon(prescriptionEntity.getHisRecipeNo(), deleteCommonList);
                count++;
            }
            List<String> editCommonList = commonCodeList.stream().filter(v -> hisCommonCodeList.contains(v)).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(editCommonList)) {
                for (String item : editCommonList) {
                    if (feeItemMap.containsKey(item)) {
                        FeeItemVO itemVO = feeItemMap.get(item);
                        DrugDetailEntity drugDetailEntity = drugMap.get(item);
                        // Unit and text fields are compared by calling equals on the HIS value, so
                        // HIS must send them non-null.
                        if(!itemVO.getDoseUnit().equals(drugDetailEntity.getMeasureUnit())){
                            drugDetailEntity.setMeasureUnit(itemVO.getDoseUnit());
                            count++;
                        }
                        if(!itemVO.getPriceUnit().equals(drugDetailEntity.getWholePackingUnit())){
                            drugDetailEntity.setWholePackingUnit(itemVO.getPriceUnit());
                            count++;
                        }
                        // Numeric fields are compared after rounding both sides: dose and quantity
                        // at 2 decimals, unit price and cost at 4, each HIS value parsed through
                        // Double first. Every changed field adds 1 to the count. The row is
                        // written back even when nothing changed.
                        if(!new BigDecimal(Double.parseDouble(itemVO.getDoseNoce())).setScale(2, RoundingMode.HALF_UP).equals(drugDetailEntity.getSingleDose().setScale(2, RoundingMode.HALF_UP))){
                            drugDetailEntity.setSingleDose(new BigDecimal(itemVO.getDoseNoce()));
                            count++;
                        }
                        if(!new BigDecimal(Double.parseDouble(itemVO.getPrice())).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getUnitPrice().setScale(4,RoundingMode.HALF_UP))){
                            drugDetailEntity.setUnitPrice(new BigDecimal(itemVO.getPrice()));
                            count++;
                        }
                        if(!new BigDecimal(Double.parseDouble(itemVO.getCost())).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getTotalPrice().setScale(4,RoundingMode.HALF_UP))){
                            drugDetailEntity.setTotalPrice(new BigDecimal(itemVO.getCost()).setScale(4, RoundingMode.HALF_UP));
                            count++;
                        }
                        if(!itemVO.getSpecs().equals(drugDetailEntity.getDrugSpec())){
                            drugDetailEntity.setDrugSpec(itemVO.getSpecs());
                            count++;
                        }
                        if(!Integer.valueOf(itemVO.getDays()).equals(drugDetailEntity.getDuration())){
                            drugDetailEntity.setDuration(Integer.valueOf(itemVO.getDays()));
                            count++;
                        }
                        if(!new BigDecimal(Double.parseDouble(itemVO.getQty())).setScale(2, RoundingMode.HALF_UP).equals(drugDetailEntity.getAmount().setScale(2, RoundingMode.HALF_UP))){
                            drugDetailEntity.setAmount(new BigDecimal(itemVO.getQty()));
                            count++;
                        }
                        if(!itemVO.getFreqName().equals(drugDetailEntity.getFrequencyDesc())){
                            drugDetailEntity.setFrequencyDesc(itemVO.getFreqName());
                            count++;
                        }
                        if(!itemVO.getUseName().equals(drugDetailEntity.getUsageDesc())){
                            drugDetailEntity.setUsageDesc(itemVO.getUseName());
                            count++;
                        }
                        drugDetailEntity.setxId(drugDetailEntity.getxId());
                        drugDetailEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                        drugDetailMapper.updateById(drugDetailEntity);
                    }
                }
            }
            // New HIS items are inserted with total = price × quantity at 4 decimals, and the
            // whole insertion batch adds 1 to the count.
            List<String> saveCommonList = hisCommonCodeList.stream().filter(v -> !commonCodeList.contains(v)).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(saveCommonList)) {
                count++;
                saveCommonList.stream().forEach(item -> {
                    if (feeItemMap.containsKey(item)) {
                        FeeItemVO itemVO = feeItemMap.get(item);
                        DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
                        drugDetailEntity.setxId(GenSeqUtils.getUniqueNo());
                        drugDetailEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                        drugDetailEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                        drugDetailEntity.setOrganCode(mainEntity.getPresOrgan());
                        drugDetailEntity.setMainId(mainEntity.getxId());
                        drugDetailEntity.setPresId(prescriptionEntity.getxId());
                        drugDetailEntity.setMeasureUnit(itemVO.getDoseUnit());
                        drugDetailEntity.setWholePackingUnit(itemVO.getPriceUnit());
                        drugDetailEntity.setDrugCommonCode(itemVO.getItemCode());
                        drugDetailEntity.setSingleDose(new BigDecimal(itemVO.getDoseNoce()));
                        drugDetailEntity.setUnitPrice(new BigDecimal(itemVO.getPrice()));
                        drugDetailEntity.setTotalPrice(new BigDecimal(itemVO.getPrice()).multiply(new BigDecimal(itemVO.getQty())).setScale(4,RoundingMode.HALF_UP));
                        drugDetailEntity.setDrugName(itemVO.getItemName());
                        drugDetailEntity.setDrugSpec(itemVO.getSpecs());
                        drugDetailEntity.setDuration(Integer.valueOf(itemVO.getDays()));
                        drugDetailEntity.setAmount(new BigDecimal(itemVO.getQty()));
                        drugDetailEntity.setFrequencyDesc(itemVO.getFreqName());
                        drugDetailEntity.setUsageDesc(itemVO.getUseName());
                        drugDetailEntity.setDocRemark("");
                        drugDetailMapper.insert(drugDetailEntity);
                    }
                });
            }
            // The species count is adjusted by the difference: 5 stored, 1 deleted and 2 added
            // give 6.
            mainEntity.setDrugSpeciesNum(mainEntity.getDrugSpeciesNum() - deleteCommonList.size() + saveCommonList.size());
            mosDrugMainMapper.update(mainEntity);
        }
        return count;
    }

    /**
     * Joins HIS diagnosis names with semicolons and cuts the final one. An empty list returns an
     * empty string.
     */
    private String getDiagnostic(List<RecipeDiagResVo> recipeDiagList) {
        String icdName = "";
        String icdCode = "";
        for (RecipeDiagResVo recipeDiagResVo : recipeDiagList) {
            icdName = new StringBuffer(icdName).append(recipeDiagResVo.getDiagName()).append(";").toString();
            icdCode = new StringBuffer(icdCode).append(recipeDiagResVo.getDiagId()).append(";").toString();
        }
        // 去除末尾分号
        if (icdName.length() > 0) {
            icdName = icdName.substring(0, icdName.length() - 1);
        }
        return icdName;
    }


    /**
     * For each comma-separated admission id, summarises where its prescriptions came from: app
     * only, HIS only, or both. A prescription with a null source counts as app. An app
     * prescription after a HIS one, or the reverse, gives BOTHTYP. Admissions without
     * prescriptions get no status, and sources other than app and HIS leave the status unchanged.
     */
    @Override
    public BaseResponse<List<QueryPresRequestVO>> queryPresType(String admIds) {
        log.info("=======在线复诊传过来的参数" + JSONObject.toJSONString(admIds));
        String[] str = admIds.split(",");
        List<String> list = Arrays.asList(str);
        List<String> arrayList = new LinkedList<>();
        arrayList = list;
        List<QueryPresRequestVO> requestVOList = new ArrayList<>();
        for (String admId : arrayList) {
            List<MosOutpatientMainRelEntity> relEntityList = mosOutpatientMainRelMapper.getByAdmissionId(admId);
            QueryPresRequestVO requestVO = new QueryPresRequestVO();
            requestVO.setAdmid(admId);
            log.info("========根据就诊id查询出的处方信息" + JSONObject.toJSONString(relEntityList));
            for (MosOutpatientMainRelEntity mosOutpatientMainRelEntity : relEntityList) {
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mosOutpatientMainRelEntity.getMainId());
                if (drugMainEntity == null) {
                    continue;
                }
                if (drugMainEntity.getPrescriptionSource() != null && PresTypeEnum.APPTYPE.getValue() != drugMainEntity.getPrescriptionSource()) {
                    if (drugMainEntity.getPrescriptionSource() != null && PresTypeEnum.HISTYPE.getValue() == drugMainEntity.getPrescriptionSource()) {
                        if (requestVO.getPresStatus() != null && requestVO.getPresStatus().equals(PresTypeEnum.APPTYPE.getDesc())) {
                            requestVO.setPresStatus(PresTypeEnum.BOTHTYP.getDesc());
                        } else if (requestVO.getPresStatus() != null && requestVO.getPresStatus().equals(PresTypeEnum.BOTHTYP.getDesc())) {
                            requestVO.setPresStatus(PresTypeEnum.BOTHTYP.getDesc());
                        } else {
                            requestVO.setPresStatus(PresTypeEnum.HISTYPE.getDesc());
                        }
                    }
                } else {
                    if (requestVO.getPresStatus() != null && requestVO.getPresStatus().equals(PresTypeEnum.HISTYPE.getDesc())) {
                        requestVO.setPresStatus(PresTypeEnum.BOTHTYP.getDesc());
                    } else if (requestVO.getPresStatus() != null && requestVO.getPresStatus().equals(PresTypeEnum.BOTHTYP.getDesc())) {
                        requestVO.setPresStatus(PresTypeEnum.BOTHTYP.getDesc());
                    } else {
                        requestVO.setPresStatus(PresTypeEnum.APPTYPE.getDesc());
                    }
                }
            }
            requestVOList.add(requestVO);
        }
        return BaseResponse.success(requestVOList);
    }

    /**
     * Moves prescriptions to an unpaid courier-order state. Main ids come from the request or from
     * the clinic code's links (argument 0). Card type 3 starts at HYT_UNPAID; with client version
     * 0807, self-pay (ownFlag 0) becomes ZRYH_UNPAID and the first hyt drugstore is assigned.
     * Insurance (ownFlag 3) prescriptions can join a TO_SEND logistics order of the same clinic
     * code. Other card types become ZRYH_UNPAID.
     */
    @Override
    public BaseResponse<String> updateMainStatus(PatientNoTypeVO vo) {
        log.info("========入参" + JSONObject.toJSONString(vo));
        List<String> mainIds = new ArrayList<>();
        if (StringUtils.isEmpty(vo.getHisRegNo()) && CollectionUtils.isNotEmpty(vo.getMainIds())) {
            mainIds.addAll(vo.getMainIds());
        }
        if (StringUtils.isNotEmpty(vo.getHisRegNo())) {
            List<MosOutpatientMainRelEntity> outpatientMainRelList = mosOutpatientMainRelMapper.getMainByClinicCode(vo.getHisRegNo(), 0);
            mainIds = outpatientMainRelList.stream().map(v -> v.getMainId()).collect(Collectors.toList());
        }
        for (String mainId : mainIds) {
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
            DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionMapper.queryByMainId(mainId);
            if (drugMainEntity.getPatientNoType() != null && drugMainEntity.getPatientNoType() == 3) {
                drugMainEntity.setItemStatus(DrugMainStatusEnum.HYT_UNPAID.getValue());
                if ("0807".equals(vo.getVersion())) {
                    if (drugPrescriptionEntity != null && drugPrescriptionEntity.getOwnFlag() != null && drugPrescriptionEntity.getOwnFlag() == 0) {
                        drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
                    }
                    if (!DrugMainStatusEnum.HYT_UNPAID.getValue().equals(drugMainEntity.getItemStatus())) {
                        drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
                    }
                    // The first drugstore registered for the hyt app code becomes the store.
                    DrugstoreEntity drugstoreEntity = new DrugstoreEntity();
                    drugstoreEntity.setAppCode(specialNodeConfig.getHyt());
                    List<DrugstoreEntity> drugstoreEntityList = drugstoreMapper.query(drugstoreEntity);
                    if (CollectionUtils.isNotEmpty(drugstoreEntityList)) {
                        drugMainEntity.setStoreId(drugstoreEntityList.get(0).getxId());
                    }
                }
                if (drugPrescriptionEntity != null && drugPrescriptionEntity.getOwnFlag() != null && drugPrescriptionEntity.getOwnFlag() == 3) {
                    // When the clinic code already has prescriptions in TO_SEND, this one is
                    // linked to the first such logistics order and set to TO_SEND, so it ships
                    // with them.
                    int count = mosDrugMainMapper.getToSendCount(vo.getHisRegNo(), DrugMainStatusEnum.TO_SEND.getValue(), 2);
                    if (count > 0) {
                        List<MosDrugLogisticsOrderEntity> logisticsOrderList = mosDrugMainMapper.getToSendCountLogisticsEntity(vo.getHisRegNo(), DrugMainStatusEnum.TO_SEND.getValue());
                        if (CollectionUtils.isNotEmpty(logisticsOrderList)) {
                            MosDrugLogisticsOrderRegEntity regEntity = new MosDrugLogisticsOrderRegEntity();
                            regEntity.setLogisticsOrderId(logisticsOrderList.get(0).getId());
                            regEntity.setMainId(drugMainEntity.getxId());
                            regEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
                            regEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
                            mosDrugLogisticsOrderRegMapper.insert(regEntity);
                            drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_SEND.getValue());
                        }
                    }
                }
            } else {
                drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
            }
            // Every processed prescription becomes a COURIER_ORDER in the same update.
            drugMainEntity.setOrderType(OrderTypeEnum.COURIER_ORDER.getValue());
            mosDrugMainMapper.update(drugMainEntity);
        }

        return BaseResponse.success();
    }

    @Override
    public BaseResponse<Object> toTake(ToTakeVO vo) {
        List<String> mainIds = new ArrayList<>();
        if (StringUtils.isEmpty(vo.getHisRegNo()) && StringUtils.isNotEmpty(vo.getMainId())) {
            mainIds.add(vo.getMainId());
        }
        if (StringUtils.isNotEmpty(vo.getHisRegNo())) {
            List<MosOutpatientMainRelEntity> outpatientMainRelList = mosOutpatientMainRelMapper.getMainByClinicCode(vo.getHisRegNo(), 1);
            mainIds = outpatientMainRelList.stream().map(v -> v.getMainId()).collect(Collectors.toList());
        }
        for (String mainId : mainIds) {
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
            if (drugMainEntity == null) {
                return BaseResponse.error("处方信息不存在");
            }
            drugMainEntity.setOrderType(OrderTypeEnum.DRUG_ORDER.getValue());
            drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
            mosDrugMainMapper.update(drugMainEntity);
        }
        return BaseResponse.success();
    }

    /**
     * The valid total is waiting plus reviewed, for example 4 + 9 = 13.
     */
    @Override
    public BaseResponse<AuditPrescriptionCountResVo> getAuditPrescriptionCount(AuditPrescriptionCountReqVo auditPrescriptionCountReqVo) {
        // 待审核数量
        int waitAuditPrescriptionCount = mosDrugPrescriptionMapper.getWaitAuditPrescriptionCount(auditPrescriptionCountReqVo);
        // 已审核数量
        int alreadyAuditPrescriptionCount = mosDrugPrescriptionMapper.getAlreadyAuditPrescriptionCount(auditPrescriptionCountReqVo);
        AuditPrescriptionCountResVo auditPrescriptionCountResVo = new AuditPrescriptionCountResVo();
        auditPrescriptionCountResVo.setAlreadyAuditPrescriptionNum(alreadyAuditPrescriptionCount);
        auditPrescriptionCountResVo.setWaitAuditPrescriptionNum(waitAuditPrescriptionCount);
        auditPrescriptionCountResVo.setValidTotalPrescriptionNum(waitAuditPrescriptionCount+alreadyAuditPrescriptionCount);
        return BaseResponse.success(auditPrescriptionCountResVo);
    }

    /**
     * For each comma-separated admission id, returns one row per prescription, with the paid
     * amount placed in the western, patent or herbal column by type. Any type other than WM and
     * CTM goes to the herbal column.
     */
    @Override
    public BaseResponse<List<OutpatientQueryPresDTO>> getPresInfo(OutpatientQueryPresVO vo) {
        if (StringUtils.isEmpty(vo.getAdmissionId())){
            return BaseResponse.error("就诊id为空");
        }
        List<OutpatientQueryPresDTO> outpatientQueryPresDTOList = new ArrayList<>();
        List<String> list = new ArrayList<>();
        list = Arrays.asList(vo.getAdmissionId().split(","));
        for (String admissionId : list){
            List<OutpatientQueryResDTO> outpatientQueryResDTOList = mosOutpatientMainRelMapper.queryAdmissId(admissionId);
            for (OutpatientQueryResDTO outpatientQueryResDTO : outpatientQueryResDTOList){
                OutpatientQueryPresDTO outpatientQueryPresDTO = new OutpatientQueryPresDTO();
                outpatientQueryPresDTO.setAdmissionId(outpatientQueryResDTO.getAdmissionId());
                outpatientQueryPresDTO.setPresId(outpatientQueryResDTO.getPresId());
                outpatientQueryPresDTO.setPayTime(DateUtils.formatDateTime(outpatientQueryResDTO.getPayTime()));
                if (DrugTypeEnum.WM.getValue().equals(outpatientQueryResDTO.getPresType())) {
                    outpatientQueryPresDTO.setWesternMedicinePrice(outpatientQueryResDTO.getPayAmount());
                } else if (DrugTypeEnum.CTM.getValue().equals(outpatientQueryResDTO.getPresType())) {
                    outpatientQueryPresDTO.setChinesePatentMedicinePrice(outpatientQueryResDTO.getPayAmount());
                }else{
                    outpatientQueryPresDTO.setHerbalMedicinePrice(outpatientQueryResDTO.getPayAmount());
                }
                outpatientQueryPresDTOList.add(outpatientQueryPresDTO);
            }
        }
        return BaseResponse.success(outpatientQueryPresDTOList);
    }

    /**
     * Lists the drugs of an admission's past prescriptions for the case record. Main records still
     * APPROVING or rejected by the pharmacist are left out, and the rest are ordered by creation
     * time. One result is added per prescription row found with status 1. Herbal prescriptions
     * show grams and add dose count, use method and decoction.
     */
    @Override
    public BaseResponse<List<SelectInquiryDrugsRes>> getDrugsByAdmissionIdAndAppCode(SelectInquiryDrugsReq selectInquiryDrugsReq) {
        log.info("查询复诊病历药品,入参:{}", JSON.toJSONString(selectInquiryDrugsReq));
        //出参数据处理
        List<SelectInquiryDrugsRes> selectInquiryDrugsResList = new ArrayList<>();
        //根据就诊号，应用编码查询关联表，拿到处方主表id
        List<String> mainIds = mosOutpatientMainRelMapper.queryByAdmissionIdAndAppCode(selectInquiryDrugsReq.getAdmissionId(),selectInquiryDrugsReq.getAppCode());

        if (CollectionUtils.isEmpty(mainIds)) {
            log.info("=======未查询到医院下该患者的处方记录===========");
            return BaseResponse.success();
        }
        log.info("======mainIds:{}", JSON.toJSONString(mainIds));
        // 不等于医生状态为审批中的  药师状态为已驳回的处方
        List<DrugMainEntity> drugMainEntityList = new ArrayList<>();
        for (String mainId : mainIds) {
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
            if (null != drugMainEntity && !DrugMainStatusEnum.APPROVING.getValue().equals(drugMainEntity.getItemStatus())
                    && !DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(drugMainEntity.getItemStatus())) {
                drugMainEntityList.add(drugMainEntity);
            }
        }
        if (CollectionUtils.isEmpty(drugMainEntityList)) {
            log.info("=======未查询到审核通过的处方记录===========");
            return BaseResponse.success();
        }
        log.info("=====drugMainEntityList:{}", JSON.toJSONString(drugMainEntityList));
        // Sorting by xCreateTime ascending puts the oldest prescription first.
        drugMainEntityList = drugMainEntityList.stream().sorted(Comparator.comparing(BaseEntity::getxCreateTime)).collect(Collectors.toList());
        log.info("过滤以后=====drugMainEntityList:{}", JSON.toJSONString(drugMainEntityList));
        // 遍历处方主表的记录
        drugMainEntityList.stream().forEach(drugMainEntity -> {
            List<DrugPrescriptionEntity> drugPrescriptionEntityList = mosDrugPrescriptionMapper.queryPreByMainId(drugMainEntity.getxId(), status);
            //封装返回给前端的对象 药品部分的
            SelectInquiryDrugsRes selectInquiryDrugsRes = new SelectInquiryDrugsRes();
            List<InquiryDrugsResVo> inquiryDrugsResVoList = new ArrayList<>();
            /**
             * 处方对象:取出处方明细的id
             */
            drugPrescriptionEntityList.stream().forEach(drugPrescriptionEntity -> {
                List<DrugDetailEntity> drugDetailEntityList = drugDetailMapper.getByPresId(drugPrescriptionEntity.getxId());
                /**
                 * 封装处方中的药品详情
                 */
                drugDetailEntityList.stream().forEach(drugDetailEntity -> {
                    InquiryDrugsResVo inquiryDrugsResVo = new InquiryDrugsResVo();
                    inquiryDrugsResVo.setDrugName(drugDetailEntity.getDrugName());
                    inquiryDrugsResVo.setAmount(drugDetailEntity.getAmount());
                    // The amount unit falls back to the whole packing unit when amountUnit is
                    // blank; herbal lines are then set to g.
                    if(StringUtils.isBlank(drugDetailEntity.getAmountUnit())){
                        inquiryDrugsResVo.setAmountUnit(drugDetailEntity.getWholePackingUnit());
                    }else{
                        inquiryDrugsResVo.setAmountUnit(drugDetailEntity.getAmountUnit());
                    }
                    inquiryDrugsResVo.setDuration(drugDetailEntity.getDuration());
                    inquiryDrugsResVo.setSingleDose(drugDetailEntity.getSingleDose());
                    inquiryDrugsResVo.setMeasureUnit(drugDetailEntity.getMeasureUnit());
                    inquiryDrugsResVo.setFrequencyDesc( drugDetailEntity.getFrequencyDesc());
                    inquiryDrugsResVo.setUsageDesc(drugDetailEntity.getUsageDesc());
                    inquiryDrugsResVo.setDocRemark(drugDetailEntity.getDocRemark());
                    inquiryDrugsResVo.setDrugSpec(drugDetailEntity.getDrugSpec());
                    inquiryDrugsResVo.setUnitPrice(drugDetailEntity.getUnitPrice());
                    inquiryDrugsResVo.setTotalPrice(drugDetailEntity.getTotalPrice());
                    inquiryDrugsResVoList.add(inquiryDrugsResVo);
                    //中药用量单位是固定的“g”
                    if (DrugTypeEnum.CM.getValue().equals(drugMainEntity.getPresType())) {
                        inquiryDrugsResVo.setAmountUnit("g");
                    }
                });
                selectInquiryDrugsRes.setInquiryDrugsResVoList(inquiryDrugsResVoList);
                selectInquiryDrugsRes.setPresType(drugMainEntity.getPresType());
                selectInquiryDrugsRes.setRemark(drugMainEntity.getRemark());
                selectInquiryDrugsRes.setPreId(drugPrescriptionEntity.getxId());
                selectInquiryDrugsRes.setHisRecipeNo(drugPrescriptionEntity.getHisRecipeNo());
                //如果是中药处方，以下三个字段有数据
                if (DrugTypeEnum.CM.getValue().equals(drugMainEntity.getPresType())) {
                    selectInquiryDrugsRes.setDrugAmount(drugMainEntity.getDrugAmount());
                    selectInquiryDrugsRes.setUseMethod(drugMainEntity.getUseMethod());
                    selectInquiryDrugsRes.setDecoction(drugMainEntity.getDecoction());
                }
                selectInquiryDrugsRes.setXId(drugMainEntity.getxId());
                selectInquiryDrugsResList.add(selectInquiryDrugsRes);
            });
        });

        log.info("查询复诊病历药品,出参:{}", JSON.toJSONString(selectInquiryDrugsResList));
        return BaseResponse.success(selectInquiryDrugsResList);
    }

    /**
     * Returns the main ids of an admission, using the same exclusion as
     * getDrugsByAdmissionIdAndAppCode: missing records and those in APPROVING or PHARMACIST_BACK
     * are dropped. No link at all returns success with null data.
     */
    @Override
    public BaseResponse<List<String>> getMainIdsByAdmIdAndAppCode(GetMainIdsReq getMainIdsReq) {
        List<String> list = new ArrayList<>();

        List<String>  mainIds = mosOutpatientMainRelMapper.queryByAdmissionIdAndAppCode(getMainIdsReq.getAdmissionId(), getMainIdsReq.getAppCode());
        log.info("没有过滤的mainds:{}", JSON.toJSONString(mainIds));
        if(CollectionUtils.isEmpty(mainIds)){
            log.info("=======未查询到医院下该患者的处方记录===========");
            return BaseResponse.success();
        }
        for (String mainId : mainIds) {
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
            if (null != drugMainEntity && !DrugMainStatusEnum.APPROVING.getValue().equals(drugMainEntity.getItemStatus())
                    && !DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(drugMainEntity.getItemStatus())) {
                list.add(mainId);
            }
        }
        log.info("返回给复诊详情页的处方记录list:{}",JSON.toJSONString(list));
        return BaseResponse.success(list);
    }

    /**
     * Builds the dashboard totals for four series, queried as 0 new, 1 paid, 2 refunded and 3
     * unpaid, between whole-day bounds. Fees have at most two decimals. Count and fee shares are
     * taken against the new series: 150 paid of 200 new gives 75%, 3 of 200 gives 1.5%, and a zero
     * base gives -.
     */
    @Override
    public BaseResponse<PrescriptionDataResVO> getDataBoard(PrescriptionDataReqVO prescriptionDataReqVO) {
        //入参
        String appCode = prescriptionDataReqVO.getAppCode();
        String organId = prescriptionDataReqVO.getOrganId();
        // 开始时间
        String startTime = prescriptionDataReqVO.getStartTime();
        // 结束时间
        String endTime = prescriptionDataReqVO.getEndTime();
        // 入参时间处理
        if (StringUtil.isNotEmpty(startTime)){
            // Dates get 00:00:00 and 23:59:59 appended, so a single day covers the whole day.
            startTime =startTime+" 00:00:00";
        }
        if (StringUtil.isNotEmpty(endTime)){
            endTime =endTime +" 23:59:59";
        }

        //出参数据处理
        PrescriptionDataResVO prescriptionDataResVO = new PrescriptionDataResVO();
        // NumberFormat.getInstance uses the default locale, so grouping separators can appear, as
        // in 12,345.67.
        NumberFormat numberFormat = NumberFormat.getInstance();
        // 设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);

        //1.查询各数据
        //1.1新增数据
        PrescriptionDataResCommonVO newData = mosDrugMainMapper.getDataBoard(0, appCode, organId, startTime, endTime);
        newData.setFee(numberFormat.format(newData.getFeeFloat()));

        //1.2支付数据
        PrescriptionDataResCommonVO payData = mosDrugMainMapper.getDataBoard(1, appCode, organId, startTime, endTime);
        payData.setFee(numberFormat.format(payData.getFeeFloat()));
        //1.3退款额
        PrescriptionDataResCommonVO refundData = mosDrugMainMapper.getDataBoard(2, appCode, organId, startTime, endTime);
        refundData.setFee(numberFormat.format(refundData.getFeeFloat()));
        //1.4未付数据
        PrescriptionDataResCommonVO uselessData = mosDrugMainMapper.getDataBoard(3, appCode, organId, startTime, endTime);
        uselessData.setFee(numberFormat.format(uselessData.getFeeFloat()));
        // The unpaid series also gets a separate count from getUnPayCount.
        uselessData.setUnlessCount(mosDrugMainMapper.getUnPayCount(appCode, organId, startTime, endTime));

        //2.封装返回对象各字段
        prescriptionDataResVO.setNewData(newData);
        prescriptionDataResVO.setPayData(payData);
        prescriptionDataResVO.setRefundData(refundData);
        prescriptionDataResVO.setUselessData(uselessData);

        //3.算笔数、金额的百分比
        PrescriptionDataResCommonPercentVO countPercent = new PrescriptionDataResCommonPercentVO();
        //3.1算笔数的百分比
        if (newData.getCount().intValue() != 0){
            countPercent.setPay(numberFormat.format(payData.getCount().intValue() * 100.0F / newData.getCount().intValue()) + "%");
            countPercent.setRefund(numberFormat.format(refundData.getCount().intValue() * 100.0F / newData.getCount().intValue()) +"%");
            countPercent.setUnless(numberFormat.format(uselessData.getCount().intValue() * 100.0F / newData.getCount().intValue()) +"%");
        }else {
            countPercent.setPay("-");
            countPercent.setRefund("-");
            countPercent.setUnless("-");
        }
        prescriptionDataResVO.setCountPercent(countPercent);
        PrescriptionDataResCommonPercentVO feePercent = new PrescriptionDataResCommonPercentVO();

        //3.2算金额的百分比
        if (newData.getFeeFloat() != 0.0F) {
            // Fee shares use float arithmetic, so 33.3 paid of 100 new gives 33.3%.
            feePercent.setPay(numberFormat.format(payData.getFeeFloat() * 100.0F / newData.getFeeFloat()) + "%");
            feePercent.setRefund(numberFormat.format(refundData.getFeeFloat() * 100.0F / newData.getFeeFloat()) + "%");
            feePercent.setUnless(numberFormat.format(uselessData.getFeeFloat() * 100.0F / newData.getFeeFloat()) + "%");
        }else{
            feePercent.setPay("-");
            feePercent.setRefund("-");
            feePercent.setUnless("-");
        }
        prescriptionDataResVO.setFeePercent(feePercent);
        log.info("返回的看板数据:{}", JSON.toJSONString(prescriptionDataResVO));
        return BaseResponse.success(prescriptionDataResVO);
    }


	/**
	 * Builds chart series by day, week or month. For weeks and months the range is first snapped
	 * to whole periods through DateUtils. The x-axis labels and keys are then generated by
	 * stepping through the range, and organizeEChartData maps each series onto those keys, filling
	 * gaps with 0.
	 */
	@Override
	public BaseResponse<PrescriptionDataEChartResVO> getDataBoardEChart(PrescriptionDataEChartReqVO prescriptionDataEChartReqVO) {
		String appCode = prescriptionDataEChartReqVO.getAppCode();
		String organId = prescriptionDataEChartReqVO.getOrganId();
		String startTime = prescriptionDataEChartReqVO.getStartTime();
		String endTime = prescriptionDataEChartReqVO.getEndTime();
		Integer granularityType = prescriptionDataEChartReqVO.getGranularityType();
		String mysqlFormatReg = "%Y-%m-%d";
		// Weeks: the start is moved to the MONDAY boundary of its week. When getWeekDay of the end
		// date is not 0, the end becomes the SUNDAY boundary computed from the date seven days
		// earlier.
		if (GranularityTypeEnum.WEEKS.getValue().equals(granularityType)) {
			mysqlFormatReg = "%Y-%u";
			Date startDate = DateUtils.getDayByDateInBoundary(DateUtils.parseY_M_DDate(startTime),DayOfWeek.MONDAY);
			startTime = DateUtils.formatDate(startDate);
			if (DateUtils.getWeekDay(DateUtils.parseY_M_DDate(endTime)) != 0) {
				Date lastWeedDate = DateUtils.addDay((DateUtils.parseY_M_DDate(endTime)), -7);
				Date endDate = DateUtils.getDayByDateInBoundary(lastWeedDate,DayOfWeek.SUNDAY);
				endTime = DateUtils.formatDate(endDate);
			}
		} else if (GranularityTypeEnum.MONTHS.getValue().equals(granularityType)) {
			mysqlFormatReg = "%Y-%m";
			Date startDate = DateUtils.getDayByDateInBoundary(DateUtils.parseY_M_DDate(startTime), TemporalAdjusters.firstDayOfMonth());
			startTime = DateUtils.formatDate(startDate);
			Date endDate = DateUtils.getDayByDateInBoundary(DateUtils.parseY_M_DDate(endTime), TemporalAdjusters.lastDayOfMonth());
			if (!DateUtils.parseY_M_DDate(endTime).equals(endDate)) {
				Calendar rightNow = Calendar.getInstance();
				rightNow.setTime(DateUtils.parseY_M_DDate(endTime));
				//前一个月的最后一天
				rightNow.add(Calendar.MONTH, -1);
				endTime = DateUtils.formatDate(DateUtils.getDayByDateInBoundary(rightNow.getTime(), TemporalAdjusters.lastDayOfMonth()));
			}
		}
		PrescriptionDataEChartResVO prescriptionDataEChartResVO = new PrescriptionDataEChartResVO();
		prescriptionDataEChartResVO.setStartTime(startTime);
		prescriptionDataEChartResVO.setEndTime(endTime);
		String[] typeNameArray = new String[]{"新增订单","实际支付订单","退款订单","失效订单"};
		prescriptionDataEChartResVO.setTypeName(Arrays.asList(typeNameArray));
		if (StringUtil.isNotEmpty(startTime)){
			startTime = startTime + " 00:00:00";
		}
		if (StringUtil.isNotEmpty(endTime)){
			endTime = endTime + " 23:59:59";
		}
		// The four series are queried with the same bucket pattern and whole-day bounds.
		List<PrescriptionDataEChartResDTO> newData = mosDrugMainMapper.getDataBoardEChart(0, mysqlFormatReg, appCode, organId, startTime, endTime);
		List<PrescriptionDataEChartResDTO> payData = mosDrugMainMapper.getDataBoardEChart(1, mysqlFormatReg, appCode, organId, startTime, endTime);
		List<PrescriptionDataEChartResDTO> refundData = mosDrugMainMapper.getDataBoardEChart(2, mysqlFormatReg, appCode, organId, startTime, endTime);
		List<PrescriptionDataEChartResDTO> uselessData = mosDrugMainMapper.getDataBoardEChart(3, mysqlFormatReg, appCode, organId, startTime, endTime);
		List<String> xAxis = new ArrayList<>();
		List<String> xAxisParams = new ArrayList<>();
		Date start = DateUtils.parseFullFormatDate(startTime);
		Date trueEnd = DateUtils.parseFullFormatDate(endTime);
		Calendar rightNow = Calendar.getInstance();
		// Steps through the range. A day bucket ends on its start, a week bucket six days later,
		// and a month bucket one month later minus one day; the next bucket starts the day after.
		// Labels are yyyy-MM-dd, start 至 end, or yyyy-MM.
		while (start.before(trueEnd)) {
			rightNow.setTime(start);
			Date end;
			String time;
			String timeParam;
			if (GranularityTypeEnum.DAYS.getValue().equals(granularityType)) {
				end = start;
				time = DateUtils.formatDate(start, "yyyy-MM-dd");
				timeParam = DateUtils.formatDate(start);
			} else if (GranularityTypeEnum.WEEKS.getValue().equals(granularityType)) {
				rightNow.add(Calendar.DAY_OF_WEEK, 6);
				end = rightNow.getTime();
				StringBuffer timeBuffer = new StringBuffer();
				time = timeBuffer.append(DateUtils.formatDate(start, "yyyy-MM-dd")).append(" 至 ").append(DateUtils.formatDate(end, "yyyy-MM-dd")).toString();
				StringBuffer timeParamBuffer = new StringBuffer();
				Integer weekOfYear = DateUtils.getWeekOfYearByDate(start);
				String weekOfYearStr = weekOfYear + "";
				// Week numbers below 10 get a leading zero so the key matches the query's %u
				// output; week 7 gives YYYY-07.
				if (weekOfYear < 10) {
					weekOfYearStr = "0" + weekOfYear;
				}
				timeParam = timeParamBuffer.append(DateUtils.formatDate(start, "yyyy")).append("-").append(weekOfYearStr).toString();
			} else {
				rightNow.add(Calendar.MONTH, 1);
				rightNow.add(Calendar.DAY_OF_WEEK, -1);
				end = rightNow.getTime();
				time = DateUtils.formatDate(start, "yyyy-MM");
				timeParam = DateUtils.formatDate(start, "yyyy-MM");
			}
			rightNow.setTime(end);
			rightNow.add(Calendar.DAY_OF_WEEK, 1);
			start = rightNow.getTime();
			xAxis.add(time);
			xAxisParams.add(timeParam);
		}
		prescriptionDataEChartResVO.setXAxis(xAxis);
		List<PrescriptionDataEChartResCommonVO> series = new ArrayList<>();
		series.add(organizeEChartData("新增订单", xAxisParams, newData));
		series.add(organizeEChartData("实际支付订单", xAxisParams, payData));
		series.add(organizeEChartData("退款订单", xAxisParams, refundData));
		series.add(organizeEChartData("失效订单",xAxisParams, uselessData));
		prescriptionDataEChartResVO.setSeries(series);
		log.info("返回的看板图表数据:{}", JSON.toJSONString(prescriptionDataEChartResVO));
		return BaseResponse.success(prescriptionDataEChartResVO);
	}

	/**
	 * Maps query rows onto the x-axis keys, putting 0 where a key has no row. Rows whose time ends
	 * in -00 (MySQL %u can return week 00 at the start of a year) are first added to the previous
	 * row, which assumes the rows arrive in time order. toMap needs unique time keys.
	 */
	private PrescriptionDataEChartResCommonVO organizeEChartData(String name, List<String> xAxis, List<PrescriptionDataEChartResDTO> data){
		//周"-00"的数据累加到前一条记录上
		for (int i = 1; i <data.size() ; i++) {
			PrescriptionDataEChartResDTO pd = data.get(i);
			if(pd.getTime().endsWith("-00")){
				PrescriptionDataEChartResDTO lastWeedPd = data.get(i-1);
				lastWeedPd.setValue(lastWeedPd.getValue()+pd.getValue());
			}
		}

		PrescriptionDataEChartResCommonVO dataResult = new PrescriptionDataEChartResCommonVO();
		dataResult.setName(name);

		List<Double> dataList = new ArrayList<>();

		Map<String, Double> dataMap = data.stream().collect(Collectors.toMap(PrescriptionDataEChartResDTO::getTime,PrescriptionDataEChartResDTO::getValue));
		for (String time : xAxis) {
			Double currValue = dataMap.get(time);
			if(Objects.isNull(currValue)){
				dataList.add(0d);
				continue;
			}
			dataList.add(currValue);
		}

		dataResult.setData(dataList);
		return dataResult;
	}

	/**
	 * Writes the dashboard and chart data as an xlsx download. The summary sheet has four 4-row
	 * blocks at rows 3, 9, 15 and 21, with column A merged per block, then count shares at rows 27
	 * to 30 and fee shares at rows 32 to 35. The comparison sheet lists one row per x-axis label
	 * from row 5, with the four series in columns 1 to 4. Exceptions are only logged.
	 */
	@Override
	public void exportExcelDataBoard(PrescriptionDataEChartReqVO prescriptionDataEChartReqVO, HttpServletResponse response) {
		String appCode = prescriptionDataEChartReqVO.getAppCode();
		String organId = prescriptionDataEChartReqVO.getOrganId();
		String startTime = prescriptionDataEChartReqVO.getStartTime();
		String endTime = prescriptionDataEChartReqVO.getEndTime();
		Integer granularityType = prescriptionDataEChartReqVO.getGranularityType();
		PrescriptionDataReqVO pParam = new PrescriptionDataReqVO();
		pParam.setAppCode(appCode);
		pParam.setOrganId(organId);
		pParam.setStartTime(startTime);
		pParam.setEndTime(endTime);
		// getDataBoard receives the raw dates, while the chart call may snap them to whole weeks
		// or months, so the two sheets can cover different ranges. The second sheet prints the
		// snapped range.
		BaseResponse<PrescriptionDataResVO> db = getDataBoard(pParam);
		PrescriptionDataResVO bData = db.getData();
		BaseResponse<PrescriptionDataEChartResVO> b = getDataBoardEChart(prescriptionDataEChartReqVO);
		PrescriptionDataEChartResVO bEChartData = b.getData();

		try {
			Workbook workbook = new XSSFWorkbook();
			Sheet sheet1 = workbook.createSheet();

			sheet1.setColumnWidth(0, 4000);
			sheet1.setColumnWidth(1, 7000);
			workbook.setSheetName(0, "指标数据");
			Row rowHeader = sheet1.createRow(0);
			Cell cell;
			rowHeader.createCell(0).setCellValue("时间范围：");
			rowHeader.createCell(1).setCellValue(startTime + " 至 " + endTime);
			rowHeader = sheet1.createRow(1);
			rowHeader.createCell(0).setCellValue("表格内容");
			rowHeader.createCell(1).setCellValue("指标数据");

			CellStyle cellStyle = workbook.createCellStyle();
			cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
			// Rows 3 to 6 of column A merge into one cell holding the block title, vertically
			// centred.
			CellRangeAddress region = new CellRangeAddress(3, 6, 0, 0);
			sheet1.addMergedRegion(region);
			rowHeader = sheet1.createRow(3);
			cell = rowHeader.createCell(0);
			cell.setCellStyle(cellStyle);
			cell.setCellValue("新增订单");
			rowHeader.createCell(1).setCellValue("新增订单数");

			rowHeader = sheet1.createRow(4);
			rowHeader.createCell(1).setCellValue(bData.getNewData().getCount()+"");

			rowHeader = sheet1.createRow(5);
			rowHeader.createCell(1).setCellValue("新增订单金额");
			rowHeader = sheet1.createRow(6);
			rowHeader.createCell(1).setCellValue(bData.getNewData().getFee());

			region = new CellRangeAddress(9, 12, 0, 0);
			sheet1.addMergedRegion(region);
			rowHeader = sheet1.createRow(9);
			cell = rowHeader.createCell(0);
			cell.setCellStyle(cellStyle);
			cell.setCellValue("实际支付订单");
			rowHeader.createCell(1).setCellValue("实际支付订单数");
			rowHeader = sheet1.createRow(10);
			rowHeader.createCell(1).setCellValue(bData.getPayData().getCount()+"");
			rowHeader = sheet1.createRow(11);
			rowHeader.createCell(1).setCellValue("实际支付订单金额");
			rowHeader = sheet1.createRow(12);
			rowHeader.createCell(1).setCellValue(bData.getPayData().getFee());

			region = new CellRangeAddress(15, 18, 0, 0);
			sheet1.addMergedRegion(region);
			rowHeader = sheet1.createRow(15);
			cell = rowHeader.createCell(0);
			cell.setCellStyle(cellStyle);
			cell.setCellValue("退款订单");
			rowHeader.createCell(1).setCellValue("退款订单数");
			rowHeader = sheet1.createRow(16);
			rowHeader.createCell(1).setCellValue(bData.getRefundData().getCount()+"");
			rowHeader = sheet1.createRow(17);
			rowHeader.createCell(1).setCellValue("退款订单金额");
			rowHeader = sheet1.createRow(18);
			rowHeader.createCell(1).setCellValue(bData.getRefundData().getFee());

			region = new CellRangeAddress(21, 24, 0, 0);
			sheet1.addMergedRegion(region);
			rowHeader = sheet1.createRow(21);
			cell = rowHeader.createCell(0);
			cell.setCellStyle(cellStyle);
			cell.setCellValue("失效订单");
			rowHeader.createCell(1).setCellValue("失效订单数");
			rowHeader = sheet1.createRow(22);
			rowHeader.createCell(1).setCellValue(bData.getUselessData().getCount()+"");
			rowHeader = sheet1.createRow(23);
			rowHeader.createCell(1).setCellValue("失效订单金额");
			rowHeader = sheet1.createRow(24);
			rowHeader.createCell(1).setCellValue(bData.getUselessData().getFee());

			rowHeader = sheet1.createRow(27);
			rowHeader.createCell(0).setCellValue("订单数量");
			rowHeader.createCell(1).setCellValue("占比");
			rowHeader = sheet1.createRow(28);
			rowHeader.createCell(0).setCellValue("实际支付订单数量");
			rowHeader.createCell(1).setCellValue(bData.getCountPercent().getPay());
			rowHeader = sheet1.createRow(29);
			rowHeader.createCell(0).setCellValue("退款订单数量");
			rowHeader.createCell(1).setCellValue(bData.getCountPercent().getRefund());
			rowHeader = sheet1.createRow(30);
			rowHeader.createCell(0).setCellValue("失效订单数量");
			rowHeader.createCell(1).setCellValue(bData.getCountPercent().getUnless());

			rowHeader = sheet1.createRow(32);
			rowHeader.createCell(0).setCellValue("订单金额");
			rowHeader.createCell(1).setCellValue("占比");
			rowHeader = sheet1.createRow(33);
			rowHeader.createCell(0).setCellValue("实际支付订单金额");
			rowHeader.createCell(1).setCellValue(bData.getFeePercent().getPay());
			rowHeader = sheet1.createRow(34);
			rowHeader.createCell(0).setCellValue("退款订单金额");
			rowHeader.createCell(1).setCellValue(bData.getFeePercent().getRefund());
			rowHeader = sheet1.createRow(35);
			rowHeader.createCell(0).setCellValue("失效订单金额");
			rowHeader.createCell(1).setCellValue(bData.getFeePercent().getUnless());
			//指标对比
			Sheet sheet2 = workbook.createSheet();
			sheet2.setColumnWidth(0, 7000);
			sheet2.setColumnWidth(1, 7000);
			sheet2.setColumnWidth(2, 7000);
			sheet2.setColumnWidth(3, 7000);
			sheet2.setColumnWidth(4, 7000);
			workbook.setSheetName(1, "指标对比");
			rowHeader = sheet2.createRow(0);
			rowHeader.createCell(0).setCellValue("时间范围：");
			rowHeader.createCell(1).setCellValue(bEChartData.getStartTime() + " 至 " + bEChartData.getEndTime());
			String granularityTypeStr;
			// Granularity 0 is labelled daily, 1 weekly, and any other value monthly.
			switch (granularityType) {
				case 0:
					granularityTypeStr = "日粒度";
					break;
				case 1:
					granularityTypeStr = "周粒度";
					break;
				default:
					granularityTypeStr = "月粒度";
			}

			rowHeader.createCell(2).setCellValue(granularityTypeStr);
			rowHeader = sheet2.createRow(1);
			rowHeader.createCell(0).setCellValue("表格内容");
			rowHeader.createCell(1).setCellValue("指标对比");
			rowHeader = sheet2.createRow(4);
			rowHeader.createCell(0).setCellValue("时间");
			rowHeader.createCell(1).setCellValue("新增订单金额");
			rowHeader.createCell(2).setCellValue("实际支付订单金额");
			rowHeader.createCell(3).setCellValue("退款订单金额");
			rowHeader.createCell(4).setCellValue("失效订单金额");

			for (int i = 0; i < bEChartData.getXAxis().size(); i++) {
				rowHeader = sheet2.createRow(5+i);
				rowHeader.createCell(0).setCellValue(bEChartData.getXAxis().get(i));
				rowHeader.createCell(1).setCellValue(bEChartData.getSeries().get(0).getData().get(i)+"");
				rowHeader.createCell(2).setCellValue(bEChartData.getSeries().get(1).getData().get(i)+"");
				rowHeader.createCell(3).setCellValue(bEChartData.getSeries().get(2).getData().get(i)+"");
				rowHeader.createCell(4).setCellValue(bEChartData.getSeries().get(3).getData().get(i)+"");
			}

			response.setCharacterEncoding("UTF-8");
			response.setHeader("Access-Control-Allow-Origin", "*");
			response.setHeader("content-Type", "application/vnd.ms-excel");
			// The file name is URL-encoded as UTF-8 so non-ASCII characters survive in the header.
			response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode("医药云数据报表.xlsx", "UTF-8"));
			workbook.write(response.getOutputStream());
		} catch (Exception e) {
			log.error("数据报表导出excel文件异常{}", e);
		}
	}

    /**
     * Saves new HIS recipes of one kind, herbal or not, under at most one self-pay and one
     * insurance main record per call. Main ids are generated up front, and each main is created on
     * the first recipe of its kind. Recipes already stored, matched by recipe number, are skipped.
     * Each new recipe gets drug details, a diagnostic, a prescription, a sync remark, a PDF entry
     * and a notification thread. Finally each main gets its distinct diagnoses and total drug
     * count.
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

            DrugPrescriptionEntity prescriptionEntity = mosDrugPrescriptionMapper.getByHisRecipeNo(resVo.getRecipeNO());
            if (prescriptionEntity == null) {
                String presId = GenSeqUtils.getUniqueNo();
                // 处方诊断
                String diagnostic = resVo.getRecipeDiag().getRecipeDiagList().stream().map(RecipeDiagResVo::getDiagName).collect(Collectors.joining(";"));
                // For a self-pay card type, every recipe goes to the self-pay main. Otherwise a
                // recipe whose items all carry the MEDICAL ownFlag goes to the insurance main, and
                // one whose items all carry a single other flag goes to the self-pay main.
                if (patientNoType.equals(PatientNoTypeEnum.HYT_OWN_SELF.getValue())) {
                    // 自费处方
                    ownDrugKind = ownDrugKind + resVo.getFeeItem().getFeeItemList().size();
                    ownList.add(diagnostic);
                    if(!ownFlag){
                        mainId = ownMainId;
                        ownMainEntity = saveMainDetail(mainId, obtainPresReq, fromOutlineVO, resVo, dataStr.get(0), patientNoType);
                        // Non-null properties of the saved main are copied into drugMainEntity,
                        // which the PDF entry and the notification thread below read. It holds the
                        // values of the main created most recently.
                        BeanUtils.copyProperties(ownMainEntity, drugMainEntity, BeanHelper.getNullPropertyNames(ownMainEntity));
                        saveOutpatientMainRelDetail(mainId, vo, fromOutlineVO);
                        ownFlag = true;
                    }
                } else {
                    List<String> ownFlags = resVo.getFeeItem().getFeeItemList().stream().map(v -> v.getOwnFlag()).distinct().collect(Collectors.toList());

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
                        // Only pharmacists also registered as verifiers for the matching drug
                        // type, CM for herbal and WM otherwise, receive the review push. Their
                        // doctorCode must be numeric for the user id lookup.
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
                    String doctorUserId = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(drugMainEntity.getPresDoctorId())).getUserId();
                    asynManage.imPushMsgByMainId(BusinessCodeEnum.CHECK.getValue(), drugMainEntity.getxId(), "", "EHOS_DOCTOR",
                            doctorUserId, vo.getAdmissionId(), dataDoctor, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
                }).start();
            }
        }

        // 修改主表诊断
        if (ownMainEntity != null) {
            // The main's diagnosis becomes the distinct recipe diagnoses joined by semicolons, and
            // its species count is the sum over its recipes: recipes with 3 and 2 items give 5.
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

    /**
     * Reports "1" when a main record exists for the admission id, and "0" otherwise.
     */
    @Override
    public PatientCaseDetail getPrescInfoByAdmId(String admId) {
        PatientCaseDetail patientCaseDetail = new PatientCaseDetail();
        if (Objects.nonNull(mosDrugMainMapper.queryByAdmId(admId))) {
            patientCaseDetail.setIsPrescription("1");
        } else {
            patientCaseDetail.setIsPrescription("0");
        }

        return patientCaseDetail;
    }

    /**
     * Streams the management query as an Excel file. An IOException is printed, and success is
     * returned anyway.
     */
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
        // Archives a CA signature: the request fields are copied, signTime is parsed from the full
        // date-time format, and a fresh id and timestamps are set.
        DrugPresCaEntity drugPresCaEntity = new DrugPresCaEntity();
        BeanUtils.copyProperties(presCaReqVo, drugPresCaEntity);
        drugPresCaEntity.setxId(GenSeqUtils.getUniqueNo());
        drugPresCaEntity.setSignTime(DateUtils.parseFullFormatDate(presCaReqVo.getSignTime()));
        drugPresCaEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugPresCaEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));

        drugPreCaMapper.insert(drugPresCaEntity);
    }


    /**
     * 从HIS同步处方数据
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> syncHytPres(SyncPresReqVO vo) {
        // Synchronises the prescriptions of a clinic code from the hyt HIS. After the 4-second
        // guard, the HIS query is logged and validated, and visit and card data are loaded. HIS
        // recipes are then reconciled with local ones by recipe number: removed recipes are marked
        // deleted, common ones updated, and new ones saved through savePres, herbal and other
        // separately. PDFs are regenerated, and the patient gets an SMS when anything changed.
        int count = 0;
        Integer patientNoType = null;
        List<String> recipeNoList = new ArrayList<>();
        List<String> mainIdList = new ArrayList<>();
        List<PdfDataDTO> presPdfList = new ArrayList<>();
        log.info("=======>HIS同步处方-参数：{}", JSON.toJSONString(vo));
        // A second sync of the same organ and clinic code within 4 seconds is refused.
        if (isRepeatSyncPrescribe(vo)) {
            return BaseResponse.error("正在同步处方，请稍等...");
        }
        QueryPrescriptionReqVO reqVO = new QueryPrescriptionReqVO();
        reqVO.setClinicCode(vo.getClinicCode());
        FrontRequest frontRequest = new FrontRequest();
        frontRequest.setBody(reqVO);
        BaseResponse<Map<String, List<QueryPrescriptionResVO>>> response = hisManage.sendHis(URLConstant.HIS_HYT_SYNC_PRES_URL, frontRequest, Object.class);
        if (response == null) {
            return BaseResponse.error("HIS调用异常");
        }
        //记录HIS日志
        HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest, URLConstant.HIS_HYT_SYNC_PRES_URL, vo.getOrganId());
        hisLogEntity.setResponse(JSONObject.toJSONString(response));
        hisLogService.update(hisLogEntity);
        log.info("=======>HIS同步处方-结果：{}", JSON.toJSONString(response));
        if (!response.isSuccess()) {
            return BaseResponse.error(response.getMsg());
        }
        // Visit data is looked up by app code and clinic code only.
        FromOutlineVO fromOutlineVO = drugMainManage.getOutLineInfoSecond(null, null, vo.getAppCode(), vo.getClinicCode());
        if (fromOutlineVO == null) {
            return BaseResponse.error("获取在线复诊信息异常");
        }
        // Null data means HIS returned nothing to sync, and the message tells the user to
        // prescribe in HIS first.
        if (response.getData() == null) {
            return BaseResponse.error("目前APP暂不能开具处方，请使用HIS系统开具处方后通过APP同步");
        }
        CardDetailRespVO cardInfoVo = patientInfoRemoteManage.getCardInfo(vo.getAppCode(), fromOutlineVO.getPatientNo(), fromOutlineVO.getPatientUserId());
        if (cardInfoVo == null) {
            return BaseResponse.error("获取就诊卡类型异常");
        }
        if (StringUtils.isEmpty(cardInfoVo.getCardTypeCode())) {
            return BaseResponse.error("就诊卡类型获取失败");
        }
        // The card type decides the self-pay versus insurance split in savePres and
        // savePresDetail, so it must be numeric.
        patientNoType = Integer.valueOf(cardInfoVo.getCardTypeCode());
        if (response.getData().containsKey("queryPrescriptionList")) {
            List<QueryPrescriptionResVO> list = response.getData().get("queryPrescriptionList");
            // The HIS response was decoded with Object.class, so the list elements are untyped
            // maps. Jackson's convertValue turns them into QueryPrescriptionResVO.
            ObjectMapper mapper = new ObjectMapper();
            List<QueryPrescriptionResVO> resVOList = mapper.convertValue(list, new org.codehaus.jackson.type.TypeReference<List<QueryPrescriptionResVO>>() {
            });
            // Collects all fee-item dates of all recipes, with T replaced by a space, sorted
            // ascending. Element 0, the earliest, becomes the obtainTime of new mains.
            List<String> dataStr = resVOList.stream().flatMap(v -> v.getFeeItem().getFeeItemList().stream()).
                    map(v -> v.getMoDate().replaceFirst("T", " ")).collect(Collectors.toList());
            dataStr = DateUtils.sortAsc(dataStr);
            //查询本地处方recipeNo
            List<String> hisRecipeNoList = mosOutpatientMainRelMapper.getPresByClinicCode(vo.getClinicCode(), vo.getAppCode());
            if (CollectionUtils.isNotEmpty(hisRecipeNoList)) {
                //同步recipeNo
                List<String> syncHisRecipeNoList = resVOList.stream().map(v -> v.getRecipeNO()).collect(Collectors.toList());
                //删除处方recipeNo（同步无，本地有）
                List<String> deleteMainList = hisRecipeNoList.stream().filter(item -> !syncHisRecipeNoList.contains(item)).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(deleteMainList)) {
                    int deleteCount = mosDrugPrescriptionMapper.updateBatchStatusByRecipeNo(deleteMainList);
                    List<CountGroupByHisRecipeNoDTO> dtoList = mosDrugPrescriptionMapper.getCountGroupByHisRecipeNo(deleteMainList);
                    //处方已全部删除的mainId
                    List<String> mainIds = dtoList.stream().filter(item -> item.getPresCount().equals(item.getDelPresCount())).map(v -> v.getMainId())
                            .collect(Collectors.toList());
                    if (CollectionUtils.isNotEmpty(mainIds)) {
                        mosDrugMainMapper.updateBatchStatusByMainIds(mainIds);
                    }
                    // The ids of fully deleted mains are merged into mainIdList without
                    // duplicates, so their PDFs are regenerated below.
                    mainIdList = Stream.of(mainIds, mainIdList).flatMap(Collection::stream).distinct().collect(Collectors.toList());
                    count++;
                    log.info("=======>HIS同步处方--需要删除处方数量:{},删除成功数量:{}", deleteMainList.size(), deleteCount);
                }
                //修改处方recipeNo（同步有，本地有）
                List<String> editMainList = hisRecipeNoList.stream().filter(item -> syncHisRecipeNoList.contains(item)).collect(Collectors.toList());
                // Recipes present on both sides get their diagnostic and drugs updated, and both
                // the main and the prescription are queued for PDFs.
                if (CollectionUtils.isNotEmpty(editMainList)) {
                    for (String no : editMainList) {
                        DrugMainEntity mainEntity = mosDrugMainMapper.getByHisRecipeNo(no);
                        DrugPrescriptionEntity prescriptionEntity = mosDrugPrescriptionMapper.getByHisRecipeNo(no);
                        updateDiagnostic(mainEntity, prescriptionEntity, resVOList);
                        count = updateDrug(mainEntity, prescriptionEntity, resVOList, count);
                        if (!mainIdList.contains(mainEntity.getxId())) {
                            mainIdList.add(mainEntity.getxId());
                        }
                        PdfDataDTO dto = new PdfDataDTO();
                        dto.setMainId(mainEntity.getxId());
                        dto.setPresId(prescriptionEntity.getxId());
                        presPdfList.add(dto);
                    }
                }
                //新增处方recipeNo（同步有，本地无）
                List<String> addMainList = syncHisRecipeNoList.stream().filter(item -> !hisRecipeNoList.contains(item)).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(addMainList)) {
                    resVOList = resVOList.stream().filter(item -> addMainList.contains(item.getRecipeNO())).collect(Collectors.toList());
                    count++;
                    log.info("=======>HIS同步处方--新增处方:{}", JSON.toJSONString(resVOList));
                } else {
                    resVOList = null;
                }
            }
            // Runs when there were no local recipes at all, or when new ones remain. Recipes are
            // split by their first item's feeName, so herbal and other recipes end up under
            // different main records.
            if (CollectionUtils.isEmpty(hisRecipeNoList) || (CollectionUtils.isNotEmpty(hisRecipeNoList) && CollectionUtils.isNotEmpty(resVOList))) {
                List<QueryPrescriptionResVO> cmResVOList = resVOList.stream()
                        .filter(item -> FeeNameCodeEnum.CM.getValue().equals(item.getFeeItem().getFeeItemList().get(0).getFeeName())).collect(Collectors.toList());
                List<QueryPrescriptionResVO> wmResVOList = resVOList.stream()
                        .filter(item -> !FeeNameCodeEnum.CM.getValue().equals(item.getFeeItem().getFeeItemList().get(0).getFeeName())).collect(Collectors.toList());
                //保存中药处方
                if (CollectionUtils.isNotEmpty(cmResVOList)) {
                    savePres(cmResVOList, fromOutlineVO, vo, presPdfList, recipeNoList, mainIdList, dataStr, patientNoType);
                }
                //保存西药处方
                if (CollectionUtils.isNotEmpty(wmResVOList)) {
                    savePres(wmResVOList, fromOutlineVO, vo, presPdfList, recipeNoList, mainIdList, dataStr, patientNoType);
                }
            }
        }
        // PDFs are regenerated per main record, then per prescription. An exception is logged and
        // stops the remaining PDFs, but not the sync.
        try {
            if (CollectionUtils.isNotEmpty(mainIdList)) {
                mainIdList.stream().forEach(mainId -> {
                    prescriptionPdfService.setPresPdf(mainId, null);
                });
            }
            for (PdfDataDTO pdfDataDTO : presPdfList) {
                prescriptionPdfService.setPresPdf(pdfDataDTO.getMainId(), pdfDataDTO.getPresId());
            }
        } catch (Exception e) {
            log.error("生成处方异常->{}", e);
        }
        if (CollectionUtils.isNotEmpty(recipeNoList)) {
            log.info("同步失败处方编号：{}", JSON.toJSONString(recipeNoList));
        }
        log.info("====>更新处方标识：{}", count);
        // A count above 0 means something was deleted, changed or added. The SMS runs on a new
        // thread, and its errors are logged.
        if (count > 0) {
            new Thread(() -> {
                try {
                    UcConfigurationVO configurationVO = pushManage.getClientCode(vo.getAppCode(), "sms");
                    String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                    pushManage.iSMSPush("ali", vo.getAppCode(), signCode, "yyy_cfgx",
                            fromOutlineVO.getPatientPhone(), new HashMap<>());
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
            }).start();
        }
        return BaseResponse.success("同步成功");
    }


    /**
     * Exports circulation orders with status text: 55 opened, 85 paid, 40 expired, 45 closed, 57
     * push failed, and blank for anything else. The file name is the fixed title followed by the
     * current time as yyyy-MM-dd HH:mm:ss. Errors are only logged.
     */
    @Override
    public void inspManageExportExcel(ManageMainListReqVO param, HttpServletResponse response) {
        log.info("导出订单数据入参" + param);
        String file = "处方流转订单";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            List<ManageMainListResVO> content = mosDrugMainMapper.exportInspOrderData(param);
            log.info("需要导出的内容" + content);

            List<ManageInspExportExcel> excelList = new ArrayList<>();
            content.forEach(item -> {
                ManageInspExportExcel exportExcel = new ManageInspExportExcel();
                BeanUtils.copyProperties(item,exportExcel);
                // The export's presCode column holds the mainId.
                exportExcel.setPresCode(item.getMainId());
                exportExcel.setxCreateTime(DateUtils.getDateString(item.getCreateTime()));
                exportExcel.setPrice(item.getPrice().toString());
                String orderStatusDesc = "";
                if(item.getItemStatus().equals(55)){
                    orderStatusDesc = "已开单";
                }else if(item.getItemStatus().equals(85)){
                    orderStatusDesc = "已缴费";
                }else if(item.getItemStatus().equals(40)){
                    orderStatusDesc = "已失效";
                }else if(item.getItemStatus().equals(45)){
                    orderStatusDesc = "已关闭";
                }else if(item.getItemStatus().equals(57)){
                    orderStatusDesc = "推送失败";
                }
                exportExcel.setOrderStatusDesc(orderStatusDesc);
                excelList.add(exportExcel);
            });
            String date = sdf.format(new Date());

            StringBuffer sb = new StringBuffer();
            sb.append(file).append(date);

            ExcelUtils.exportExcel(excelList,null,null,ManageInspExportExcel.class,sb.toString(),true,response);
        }catch (Exception e){
            log.info("导出处方订单失败");
        }
    }


    /**
     * 双通道开具处方
     * 不经在线复诊：医生、患者信息按 doctorId、patientId 查询，其余同 obtainPres（西药中成药按5个拆分，
     * 保存主单、诊断、处方、药品明细、备注并生成处方笺）；主单 drugFlag 记为1，供双通道查询处方信息使用
     */
    @Override
    @Transactional(rollbackFor = Exception.class, noRollbackFor = AsynException.class)
    public BaseResponse<Object> dualChannelDrugObtainPres(DualChannelDrugReqDto dualChannelDrugReqDto) {
        // The doctor and patient are loaded directly and copied into a FromOutlineVO. The
        // patient's gender must be set, because saveDrugMain parses it as an integer. Unlike
        // obtainPres, there is no repeat guard, no outpatient link and no notification.
        log.info("双通道开具处方入参:{}", JSON.toJSONString(dualChannelDrugReqDto));
        List<String> mainIds = new ArrayList<>();
        if (CollectionUtils.isEmpty(dualChannelDrugReqDto.getDrugRegimenInfoDtoList())) {
            return BaseResponse.error("请选择药品");
        }
        for (DrugRegimenInfoDto drugRegimenInfoDto : dualChannelDrugReqDto.getDrugRegimenInfoDtoList()) {
            if (drugRegimenInfoDto.getDuration() != null && drugRegimenInfoDto.getDuration() > 31) {
                return BaseResponse.error("开药周期请输入小于31的正整数");
            }
        }
        ObtainPresReq obtainPresReq = new ObtainPresReq();
        BeanUtils.copyProperties(dualChannelDrugReqDto, obtainPresReq);
        //医生信息
        DoctorEntityInfoVO doctorInfo = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(dualChannelDrugReqDto.getDoctorId().trim()));
        if (doctorInfo == null) {
            return BaseResponse.error("获取医生信息异常");
        }
        if (StringUtils.isEmpty(obtainPresReq.getOrganId())) {
            obtainPresReq.setOrganId(String.valueOf(doctorInfo.getOrganId()));
        }
        //患者信息
        PatientInfoRespVO patientInfo = patientInfoRemoteManage.getPatientInfoById(Long.parseLong(dualChannelDrugReqDto.getPatientId().trim()), obtainPresReq.getAppCode(), obtainPresReq.getOrganId());
        if (patientInfo == null) {
            return BaseResponse.error("获取患者信息异常");
        }
        FromOutlineVO fromOutlineVO = new FromOutlineVO();
        fromOutlineVO.setPresDoctorId(dualChannelDrugReqDto.getDoctorId());
        fromOutlineVO.setPresDoctorName(doctorInfo.getName());
        fromOutlineVO.setPresDoctorPhone(doctorInfo.getContactMobile());
        // The doctor's hospital department id serves as the department code, converted to a
        // string, or null.
        fromOutlineVO.setPresDeptCode(Objects.toString(doctorInfo.getHospitalDeptId(), null));
        fromOutlineVO.setPresDeptName(doctorInfo.getHospitalDeptName());
        fromOutlineVO.setPatientId(dualChannelDrugReqDto.getPatientId());
        fromOutlineVO.setPatientName(patientInfo.getName());
        fromOutlineVO.setPatientGender(String.valueOf(patientInfo.getGender()));
        fromOutlineVO.setPatientPhone(patientInfo.getContactMobile());

        List<List<DrugRegimenInfoDto>> drugList = new ArrayList<>();
        List<PresDetailVO> presDetailVOList = new ArrayList<>();
        if (DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType())) {
            //中药不拆分
            drugList.add(obtainPresReq.getDrugRegimenInfoDtoList());
        } else {//西药中成药拆分
            drugList = ListUtils.getSubList(obtainPresReq.getDrugRegimenInfoDtoList(), 5);
        }
        for (List<DrugRegimenInfoDto> list : drugList) {
            //新增drugMain，标记双通道
            DrugMainEntity drugMainEntity = saveDrugMain(obtainPresReq, fromOutlineVO, list);
            // drugFlag is not set by saveDrugMain, so it is written after insertion with a second
            // update.
            drugMainEntity.setDrugFlag(1);
            mosDrugMainMapper.update(drugMainEntity);
            // With ICD codes, the diagnosis goes through saveDiagnostic. Otherwise
            // saveDualChannelDiagnostic stores the request's diagnostic text as given.
            mainIds.add(drugMainEntity.getxId());
            //保存诊断：有诊断编码按编码查名称，否则用诊断描述
            DiagnosticEntity diagnosticEntity = StringUtils.isNotEmpty(obtainPresReq.getIcdCode())
                    ? saveDiagnostic(obtainPresReq, fromOutlineVO) : saveDualChannelDiagnostic(obtainPresReq, fromOutlineVO);
            //保存处方
            DrugPrescriptionEntity drugPrescriptionEntity = savePrescription(drugMainEntity, diagnosticEntity, obtainPresReq, list);
            //保存关联药品明细
            saveDrugsItemDetail(obtainPresReq, drugMainEntity, drugPrescriptionEntity, list);
            //新增处方备注(开药综合信息)
            mosDrugMainService.addRemark(drugMainEntity.getxId(), obtainPresReq.getRemark(), fromOutlineVO.getPresDoctorName(), RemarkTypeEnum.ADD_PRES.getValue());
            PresDetailVO presDetailVO = new PresDetailVO();
            BeanUtils.copyProperties(drugMainEntity, presDetailVO);
            presDetailVOList.add(presDetailVO);
        }
        try {
            mainIds.stream().forEach(mainId -> prescriptionPdfService.setPresPdf(mainId, null));
        } catch (Exception e) {
            log.error("生成处方笺失败,原因:{}", e);
        }
        return BaseResponse.success(presDetailVOList.get(0));
    }

    /**
     * 保存双通道处方诊断（无诊断编码，取入参的诊断描述）
     */
    private DiagnosticEntity saveDualChannelDiagnostic(ObtainPresReq obtainPresReq, FromOutlineVO fromOutlineVO) {
        // Stores the free-text diagnosis as both icdName and diagnostic and leaves icdCode unset.
        // The row's xId becomes the prescription's admId.
        DiagnosticEntity diagnosticEntity = new DiagnosticEntity();
        diagnosticEntity.setxId(GenSeqUtils.getUniqueNo());
        diagnosticEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        diagnosticEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        diagnosticEntity.setDoctorCode(fromOutlineVO.getPresDoctorCode());
        diagnosticEntity.setDoctorName(fromOutlineVO.getPresDoctorName());
        diagnosticEntity.setOrganCode(obtainPresReq.getAppCode());
        diagnosticEntity.setAdmId(GenSeqUtils.getUniqueNo());
        diagnosticEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        diagnosticEntity.setIcdName(obtainPresReq.getDiagnostic());
        diagnosticEntity.setDiagnostic(obtainPresReq.getDiagnostic());
        return diagnosticService.insert(diagnosticEntity);
    }

}
