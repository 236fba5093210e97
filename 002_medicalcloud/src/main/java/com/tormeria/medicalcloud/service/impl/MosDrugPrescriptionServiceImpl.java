/*
 * Implements the prescription service: it creates, lists, moves through statuses and reports on
 * prescription orders (main records) and their child rows for prescriptions, drug or exam items,
 * diagnoses, remarks and logistics. Each creation path writes its rows in a fixed order, because
 * later rows carry ids of earlier ones. obtainPres handles drugs, Invoicing handles exam items and
 * syncHytPres handles prescriptions pulled from the HIS. The itemStatus on the main record drives
 * list labels, the expiry check in validOrder, and the shipping, pickup and receipt transitions.
 * Redis keys block repeat submissions, delayed RabbitMQ messages schedule expiry, and
 * notifications are sent on a thread pool or raw threads after the writes. Read paths add remote
 * doctor, patient, organ, HIS and logistics data to mapper rows before returning them.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.doctor.basedata.api.vo.DepartmentDetailVo;
import com.doctoruser.api.pojo.vo.OrganBasicInfoRespVO;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.doctoruser.api.pojo.vo.basedata.organization.QueryOrganDetailVO;
import com.eltavel.pojo.vo.ApplyOrderVO;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.tormeria.common.pojo.vo.card.CardDetailRespVO;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.framework.utils.HttpKit;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.his.pojo.vo.base.FrontResponse;
import com.tormeria.medicalcloud.common.constants.BusinessConstant;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.common.enums.AppCodeEnum;
import com.tormeria.medicalcloud.common.enums.AuditStatusEnum;
import com.tormeria.medicalcloud.common.enums.BaseStatusEnum;
import com.tormeria.medicalcloud.common.enums.BusinessCodeEnum;
import com.tormeria.medicalcloud.common.enums.DoctorTypeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.EleOrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.ExpressTypeEnum;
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
import com.tormeria.medicalcloud.common.enums.UserEnum;
import com.tormeria.medicalcloud.common.enums.UserTypeEnum;
import com.tormeria.medicalcloud.common.enums.VerifierDrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.VerifyStatusEnum;
import com.tormeria.medicalcloud.config.CommonConfig;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.exception.AsynException;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.feign.IOnlineApiClient;
import com.tormeria.medicalcloud.feign.IOnlineJsgyApiClient;
import com.tormeria.medicalcloud.manage.AsynManage;
import com.tormeria.medicalcloud.manage.Camanage;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.DrugMainManage;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.manage.MainManage;
import com.tormeria.medicalcloud.manage.PatientInfoRemoteManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.manage.PushSdyDiagnosisHisManage;
import com.tormeria.medicalcloud.manage.PushSdyMedicalRcordHisManage;
import com.tormeria.medicalcloud.manage.PushSdyPrescriptionHisManage;
import com.tormeria.medicalcloud.mapper.DiagnosticMapper;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.DrugExtendMapper;
import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.mapper.HospitalConfigMapper;
import com.tormeria.medicalcloud.mapper.IcdItemMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsRouteMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosDrugRemarkMapper;
import com.tormeria.medicalcloud.mapper.MosDrugVerifierMapper;
import com.tormeria.medicalcloud.mapper.MosDrugstoreMapper;
import com.tormeria.medicalcloud.mapper.MosInvoicDetailMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.mapper.UserAddressMapper;
import com.tormeria.medicalcloud.pojo.dto.DrugRegimenInfoDto;
import com.tormeria.medicalcloud.pojo.dto.ExpressOperationDto;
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
import com.tormeria.medicalcloud.pojo.dto.pres.InspPresDetailResultDTO;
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
import com.tormeria.medicalcloud.pojo.dto.pres.PresInfoDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.QueryPresStatusResultDTO;
import com.tormeria.medicalcloud.pojo.dto.pres.SaveDrugStoreResDTO;
import com.tormeria.medicalcloud.pojo.entity.BaseEntity;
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
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.HisLogEntity;
import com.tormeria.medicalcloud.pojo.entity.HospitalConfigEntity;
import com.tormeria.medicalcloud.pojo.entity.IcdItemEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderRegEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsRouteEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugReasonEntity;
import com.tormeria.medicalcloud.pojo.entity.MosInvoicDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.entity.UserAddressEntity;
import com.tormeria.medicalcloud.pojo.im.MessageData;
import com.tormeria.medicalcloud.pojo.vo.CancelPresReqVo;
import com.tormeria.medicalcloud.pojo.vo.ConfireResVO;
import com.tormeria.medicalcloud.pojo.vo.ConfirmMedicineReqVO;
import com.tormeria.medicalcloud.pojo.vo.DrugstoreBuyDrugReqVo;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.GetDiagnosticVo;
import com.tormeria.medicalcloud.pojo.vo.GetMainIdsReq;
import com.tormeria.medicalcloud.pojo.vo.GetMainIdsRes;
import com.tormeria.medicalcloud.pojo.vo.InquiryDrugsResVo;
import com.tormeria.medicalcloud.pojo.vo.InspDetailRes;
import com.tormeria.medicalcloud.pojo.vo.ManageExportExcel;
import com.tormeria.medicalcloud.pojo.vo.ManageInspExportExcel;
import com.tormeria.medicalcloud.pojo.vo.MedicalItemAddResVo;
import com.tormeria.medicalcloud.pojo.vo.MedicalMoveMainVO;
import com.tormeria.medicalcloud.pojo.vo.MultiPrescriptionRequestVO;
import com.tormeria.medicalcloud.pojo.vo.OnlineManageExportExcel;
import com.tormeria.medicalcloud.pojo.vo.OrderThirdVO;
import com.tormeria.medicalcloud.pojo.vo.OutpatientQueryPresVO;
import com.tormeria.medicalcloud.pojo.vo.OutsidePrescriptionReqVo;
import com.tormeria.medicalcloud.pojo.vo.PatientCaseDetail;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoRespVO;
import com.tormeria.medicalcloud.pojo.vo.PatientNoTypeVO;
import com.tormeria.medicalcloud.pojo.vo.PharmaceutistResVO;
import com.tormeria.medicalcloud.pojo.vo.PresDetailVO;
import com.tormeria.medicalcloud.pojo.vo.PrescritionDrugDetailVo;
import com.tormeria.medicalcloud.pojo.vo.QueryPresCountReq;
import com.tormeria.medicalcloud.pojo.vo.QueryPresRequestVO;
import com.tormeria.medicalcloud.pojo.vo.SelectInquiryDrugsReq;
import com.tormeria.medicalcloud.pojo.vo.SelectInquiryDrugsRes;
import com.tormeria.medicalcloud.pojo.vo.ToTakeVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartReqVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartResCommonVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartResDTO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataEChartResVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataReqVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataResCommonPercentVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataResCommonVO;
import com.tormeria.medicalcloud.pojo.vo.board.PrescriptionDataResVO;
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
import com.tormeria.medicalcloud.pojo.vo.pres.PresCountReqVo;
import com.tormeria.medicalcloud.pojo.vo.pres.PresCountResVo;
import com.tormeria.medicalcloud.pojo.vo.pres.SubmitAuditingReqVO;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.DelPrescriptionReq;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.DelPrescriptionRes;
import com.tormeria.medicalcloud.pojo.vo.sdyHis.ReviewPrescriptionItemVO;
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
import com.tormeria.medicalcloud.service.MosDrugstoreService;
import com.tormeria.medicalcloud.service.MosOutpatientMainRelService;
import com.tormeria.medicalcloud.service.OrderAllocator;
import com.tormeria.medicalcloud.service.PrescriptionPdfService;
import com.tormeria.medicalcloud.service.sdy.MedicalSdyService;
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
import com.tormeria.medicalcloud.utils.RandomUtils;
import com.tormeria.medicalcloud.utils.RedisUtil;
import com.tormeria.medicalcloud.utils.StringUtil;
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
import javax.annotation.Resource;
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
import org.springframework.util.ObjectUtils;

@Slf4j
@Service
public class MosDrugPrescriptionServiceImpl implements MosDrugPrescriptionService {

    public static final int FIVE = 5;
    public static final int NINTY_TWO = 92;
    public static final int THIRTY_ONE = 31;

    public static final String YI_YAO_YUN = "yyy";

    public static final String ONE_STR = "1";

    public static final int THIRD = 8;

    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int FOUR = 4;
    public static final int TWO = 2;

    /**
     * MySQL DATE_FORMAT patterns for day, week and month buckets. getDataBoardEChart passes the
     * same three patterns as literals to the chart query. In %u the week number is Monday-based
     * and runs 00 to 53, so week labels built in Java must be zero-padded to two digits to match
     * the SQL keys.
     */
    public static final String FORMAT_REG_DAY = "%Y-%m-%d";
    public static final String FORMAT_REG_WEEK = "%Y-%u";
    public static final String FORMAT_REG_MONTH = "%Y-%m";
    /**
     * Minute-precision pattern. getPrescriptionNumber writes the same pattern literally when it
     * stamps the current minute into a prescription number.
     */
    public static final String DATE_FORMAT = "yyyyMMddHHmm";
    public static final String DAY_DATE_FORMAT = "yyyy-MM-dd";
    public static final String SDFYY = "SDFYY";

    private static final String VALUE = "value";
    private static final String DOCTOR_NAME = "doctorName";
    private static final String ISSUE = "issue";
    private static final String INFO = "info";

    /**
     * 432000 seconds is 5 × 86400, a five-day span. saveDrugMain computes the same value inline as
     * 5 * 24 * 3600 when it sends the delayed expiry message for presType 4.
     */
    public static final int FIVE_DAY = 432000;

    private static final int PENDING_REVIEW = 50;

    private static final int NOT_WRITTEN = 140;

    /**
     * Static, mutable list shared by every caller. The static block fills it once at class load
     * with two packaging unit names, bag and strip.
     */
    private static List<String> unitList = new ArrayList<>();

    @Autowired
    private MosDrugPrescriptionMapper mosDrugPrescriptionMapper;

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
    private MainManage mainManage;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    @Autowired
    private AsynManage asynManage;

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
    private PatientInfoRemoteManage patientInfoRemoteManage;

    /**
     * Supplies organ codes such as zryh, hyt and ncdxdefsyy. Equality checks against these codes
     * switch organ-specific branches for labels, notification targets, HIS syncing and
     * hand-recorded shipping.
     */
    @Autowired
    private SpecialNodeConfig specialNodeConfig;

    /**
     * Base addresses for remote calls. address is the follow-up service used for diagnoses,
     * mainPush is the circulation platform and logistics is the courier batch service. Each is
     * concatenated with an organ code or a path constant.
     */
    @Autowired
    private NodeConfig nodeConfig;

    /**
     * App id, merchant id and app secret. confirmDelivery puts them into the signed batch order it
     * sends to the logistics service.
     */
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
    private HospitalConfigMapper configMapper;

    @Autowired
    private DiagnosticMapper diagnosticMapper;

    /**
     * Passed to RabbitMqUtils to publish delayed messages. These are the prescription-expiry
     * checks from saveDrugMain and saveMainDetail, and the three-day logistics message from
     * confirmDelivery.
     */
    @Autowired
    private RabbitTemplate rabbitTemplate;

    @Autowired
    private Camanage camanage;

    @Autowired
    private MosInvoicDetailMapper mosInvoicDetailMapper;

    @Autowired
    private HisLogService hisLogService;

    @Autowired
    private MosDrugstoreService drugstoreService;

    /**
     * Shared Spring pool for fire-and-forget notifications in obtainPres, Invoicing and the
     * courier branch of confirmDelivery. Other methods start raw Threads instead. Either way the
     * caller does not wait, and failures there never reach the request or its transaction.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;

    @Autowired
    MedicalSdyService medicalSdyService;

    @Resource
    OrderAllocator orderAllocator;

    /**
     * 259200 seconds is 3 × 86400, i.e. 72 hours. confirmDelivery passes the same number literally
     * as the delay of the logistics-order message.
     */
    public static final int SEVENTY_TWO_HOURS = 259200;

    /**
     * Declared final without an initializer, so the static block must assign it, and it does so
     * with 1. getDrugsByAdmissionIdAndAppCode passes this value as the status filter to
     * queryPreByMainId. Inside presImPush a local String of the same name hides it.
     */
    public static final Integer status;

    @Autowired
    private MeiZhService meiZhService;

    @Autowired
    private DrugItemMapper drugItemMapper;

    @Autowired
    private MosDrugVerifierMapper verifierMapper;

    @Autowired
    private IOnlineApiClient iOnlineApiClient;

    @Autowired
    private IOnlineJsgyApiClient iOnlineJsgyApiClient;

    @Autowired
    private PushSdyDiagnosisHisManage pushSdyHisManage;

    @Autowired
    private PushSdyPrescriptionHisManage pushSdyPrescriptionHisManage;

    @Autowired
    private PushSdyMedicalRcordHisManage pushSdyMedicalRcordHisManage;

    static {
        // Runs once at class load, before any bean method can run. unitList and status are
        // therefore set before their first use.
        unitList.add("袋");
        unitList.add("条");
        status = 1;
    }

    @Override
    public DrugPrescriptionEntity queryById(String xId) {
        return this.mosDrugPrescriptionMapper.queryById(xId);
    }


    /**
     * Inserts through the mapper, then reads the row back by its xId, so callers get what the
     * database stored. The xId must already be set on the entity because the re-read depends on
     * it. The create paths use the returned entity's id for every child row.
     */
    @Override
    public DrugPrescriptionEntity insert(DrugPrescriptionEntity mosDrugPrescription) {
        this.mosDrugPrescriptionMapper.insert(mosDrugPrescription);
        return this.queryById(mosDrugPrescription.getxId());
    }


    /**
     * Same write-then-read pattern as insert. The caller gets the stored state after the mapper
     * update, looked up by the entity's xId.
     */
    @Override
    public DrugPrescriptionEntity update(DrugPrescriptionEntity mosDrugPrescription) {
        this.mosDrugPrescriptionMapper.update(mosDrugPrescription);
        return this.queryById(mosDrugPrescription.getxId());
    }



    /**
     * 取消处方
     */
    @Override
    public BaseResponse cancelPres(CancelPresReqVo getMainIdsReq) {
        DrugMainEntity drugMainEntity = mosDrugMainMapper.getById(getMainIdsReq.getMainId());

        // Only a prescription still in APPROVING can be revoked; it moves to USELESS with a
        // revocation remark and the full entity is written back by id. In any other status the
        // record stays untouched and an error response explains that revocation is not supported.
        if (drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.APPROVING.getValue())) {
            drugMainEntity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            drugMainEntity.setxRemark("处方撤销");
            mosDrugMainMapper.updateById(drugMainEntity);
            return BaseResponse.success();
        } else {
            return BaseResponse.error("当前状态不支持撤销");
        }
    }

    /**
     * Any exception rolls back everything written in this call, except AsynException, which is
     * excluded from rollback. Error responses returned without throwing do not roll back, so rows
     * saved before such a return are committed.
     */
    @Transactional(rollbackFor = Exception.class, noRollbackFor = AsynException.class)
    @Override
    public BaseResponse<Object> obtainPres(ObtainPresReq obtainPresReq) {
        log.info("开具处方入参:{}", JSON.toJSONString(obtainPresReq));
        // Collects the id of every main record created by the loop, so PDFs can be generated for
        // all of them once every group has been saved.
        List<String> mainIds = new ArrayList<>();
        //校验入参
        if (CollectionUtils.isEmpty(obtainPresReq.getDrugRegimenInfoDtoList())) {
            // An empty drug list is rejected before the Redis guard is set. A corrected retry with
            // the same uniqueId is therefore still accepted.
            return BaseResponse.error("请选择药品");
        }

        //防止重复点击
        if (redisUtil.hasKey(obtainPresReq.getUniqueId()))
            return BaseResponse.error("请勿重复点击");

        // Double-submit guard keyed by the client-supplied uniqueId, with the admission id as the
        // value. This method only sets the key and never deletes it. A repeat with the same
        // uniqueId is refused for as long as Redis keeps the key, and every error return below
        // also leaves it set.
        redisUtil.set(obtainPresReq.getUniqueId(), obtainPresReq.getAdmissionId());

        //处方来源

        obtainPresReq.setPrescriptionSource(Objects.nonNull(obtainPresReq.getPrescriptionSource()) ? obtainPresReq.getPrescriptionSource() : "1");

        // 获取复诊信息
        FromOutlineVO fromOutlineVO = drugMainManage.getOutLineInfo(obtainPresReq.getOutLineOrderId(), obtainPresReq.getAdmissionId(), obtainPresReq.getAppCode(),Integer.valueOf(obtainPresReq.getPrescriptionSource()));
        // The source defaults to "1" just above and is parsed with Integer.valueOf for the visit
        // lookup, so a non-numeric source throws before anything is saved. The visit supplies
        // doctor, patient, department, orderType and the electronic-order flag. A null visit ends
        // the call with an error before any row is written.
        if (fromOutlineVO == null) {
            return BaseResponse.error("获取在线复诊信息异常");
        }

        List<String> drugIdList = obtainPresReq.getDrugRegimenInfoDtoList().stream().map(DrugRegimenInfoDto::getDrugId).collect(Collectors.toList());
        // The duration limit applies only when the visit has no orderType. A drug whose duration
        // exceeds 31 days is rejected unless the visit carries an electronic order flag. Example:
        // duration 45 with a blank elecOrder returns the error, while duration 31 passes.
        if (StringUtils.isEmpty(fromOutlineVO.getOrderType())) {
            for (DrugRegimenInfoDto drugRegimenInfoDto : obtainPresReq.getDrugRegimenInfoDtoList()) {
                log.info("drugRegimenInfoDto->{}", drugRegimenInfoDto.toString());
                if (drugRegimenInfoDto.getDuration() != null && drugRegimenInfoDto.getDuration() > 31 && StringUtils.isBlank(fromOutlineVO.getElecOrder())) {
                    return BaseResponse.error("开药周期请输入小于31的正整数");
                }
            }
        }
        /**
         * 获取处方表单数量
         */
        obtainPresReq.setElecOrder(fromOutlineVO.getElecOrder());
        // The elecOrder just copied onto the request is stored by savePrescription. It also
        // decides later whether pharmacists are notified or an electronic prescription is synced.
        // drugList holds one inner list per main record to create.
        List<List<DrugRegimenInfoDto>> drugList = new ArrayList<>();
        List<PresDetailVO> presDetailVOList = new ArrayList();

        // Herbal (CM) prescriptions and visits with an orderType keep all drugs in one main. Other
        // types are split by ListUtils.getSubList with a size argument of 5, and each returned
        // sublist becomes its own main, prescription and set of detail rows.
        if (DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType()) || StringUtil.isNotEmpty(fromOutlineVO.getOrderType())) {
            drugList.add(obtainPresReq.getDrugRegimenInfoDtoList());
        } else {
            drugList = ListUtils.getSubList(obtainPresReq.getDrugRegimenInfoDtoList(), 5);

        }

        // One timestamp for the whole request, so every main created in this loop records the same
        // obtain time.
        String nowTime = DateUtils.formatDateTime(new Date());
        for (List<DrugRegimenInfoDto> list : drugList) {
            // size is the number of groups, not the number of drugs in a group, and saveDrugMain
            // stores it as drugSpeciesNum. For example, if the split yields three groups, each of
            // the three mains gets drugSpeciesNum 3.
            Integer size = drugList.size();
            // 保存处方主信息
            DrugMainEntity drugMainEntity = saveDrugMain(obtainPresReq, fromOutlineVO, size, nowTime);
            // Save order matters. The main is inserted first because the link row, prescription,
            // detail rows and remark all carry its xId. The diagnosis is saved before the
            // prescription because the prescription stores the diagnosis xId in its admId field.
            // Each group gets its own diagnosis row and its own remote diagnosis call.
            mainIds.add(drugMainEntity.getxId());
            // 保存 关联表
            saveOutPatientMainRel(drugMainEntity, fromOutlineVO, obtainPresReq, obtainPresReq.getAppCode());

            // 保存诊断信息
            DiagnosticEntity diagnosticEntity = saveDiagnostic(obtainPresReq, fromOutlineVO);
            // 保存处方信息
            DrugPrescriptionEntity drugPrescriptionEntity = savePrescription(fromOutlineVO, drugMainEntity, diagnosticEntity, obtainPresReq, list);
            // 保存 处方明细表
            saveDrugsItemDetail(obtainPresReq, drugMainEntity, drugPrescriptionEntity, list);
            // Adds an ADD_PRES remark to this main, holding the request remark and the prescribing
            // doctor's name. Every main in a multi-group request gets its own copy.
            mosDrugMainService.addRemark(drugMainEntity.getxId(), obtainPresReq.getRemark(), fromOutlineVO.getPresDoctorName(),
                    RemarkTypeEnum.ADD_PRES.getValue());

            // Builds the response item from the saved main plus the patient's own visit text
            // (tags, description and question). Only the first group's item is returned at the
            // end.
            PresDetailVO presDetailVO = new PresDetailVO();
            BeanUtils.copyProperties(drugMainEntity, presDetailVO);
            //患者描述 标签
            presDetailVO.setDiseaseTags(fromOutlineVO.getTags());
            //患者描述病情
            presDetailVO.setDiseaseDescription(fromOutlineVO.getDescription());
            //患者描述 需要帮助的问题
            presDetailVO.setNeedHelp(fromOutlineVO.getQuestion());
            presDetailVOList.add(presDetailVO);


            // Runs the rational-drug audit on the main just saved. Any exception is logged and
            // swallowed so prescribing continues, and baseResponse then stays null.
            FrontResponse<ReviewPrescriptionItemVO> baseResponse =null;

            try {
                baseResponse =
                        medicalSdyService.reviewPrescription(drugMainEntity.getxId());
            } catch (Exception e) {

                log.info("合理用药调用失败");
            }

            if (ObjectUtils.isEmpty(baseResponse)) {
                log.info("合理用药审核返回为null");
            }

            if (ObjectUtils.isEmpty(baseResponse.getBody())) {
                log.info("合理用药实体返回异常");
            }
            // Audit codes "1", "0" and "2" are only logged and the prescription proceeds. Any
            // other code falls through to the printStatus check, where printStatus "0" rejects the
            // prescription.
            if("1".equals(baseResponse.getBody().getAuditResultCode())){
                log.info("合理用药审核成功");

            }else if("0".equals(baseResponse.getBody().getAuditResultCode())){
                log.info("合理用药数据错误");

            }else if("2".equals(baseResponse.getBody().getAuditResultCode())){
                log.info("his调用合理用药错误");


            }else {
                //如果打印是0 则审核不通过 则请求org端作废处方
                if("0".equals(baseResponse.getBody().getPrintStatus())){
                    // Rejection path: the main is written back with INVALID_STATUS, and delMain
                    // asks the remote side to set the prescription to status "0"; its failures are
                    // only logged. The call then ends with an error response rather than an
                    // exception, so the transaction commits. This main stays stored as invalid,
                    // mains from earlier groups stay saved, later groups are never created, and no
                    // PDFs are generated.
                    log.info("合理用药审核不通过");
                    //废弃处方
                    drugMainEntity.setStatus(BaseStatusEnum.INVALID_STATUS.getValue());
                    mosDrugMainMapper.update(drugMainEntity);
                    DelPrescriptionReq delPrescriptionReq = new DelPrescriptionReq();
                    delPrescriptionReq.setHospitalId("8a1a2bd3-c062-45f1-9a5b-aa5b9087afac");
                    delPrescriptionReq.setPrescriptionId(drugMainEntity.getxId());
                    delPrescriptionReq.setPrescriptionStatus("0");
                    try {
                        FrontResponse<DelPrescriptionRes> delbaseResponse =  mainManage.delMain(delPrescriptionReq);
                        if(!ObjectUtils.isEmpty(delbaseResponse) && !ObjectUtils.isEmpty(delbaseResponse.getBody()) && delbaseResponse.getBody().getUpdateResultCode().equals("1")){
                            log.info("合理用药状态更新状态成功，处方号为{}",drugMainEntity.getxId());

                        }
                        if(ObjectUtils.isEmpty(delbaseResponse) || ObjectUtils.isEmpty(delbaseResponse.getBody())){
                            log.info("合理用药状态更新返回异常，处方号为{}",drugMainEntity.getxId());

                        }
                    } catch (Exception e) {
                        log.info("合理用药状态更新失败，处方号为{}",drugMainEntity.getxId());

                    }
                    return BaseResponse.error("合理用药审核不通过，请重新开具处方");

                }else if("4".equals(baseResponse.getBody().getAuditResultCode())){
                    // Within the fallback branch, audit code "4" and every remaining code are only
                    // logged, and the prescription continues to the notification step like an
                    // accepted one.
                    log.info("未找到医嘱");

                }else {
                    log.info("处方（医嘱）待确认");
                }

            }



            // 非电子化处方 通知患者、药师及医生
            if (StringUtils.isBlank(obtainPresReq.getElecOrder())) {
                        // Non-electronic prescriptions: notifications run on the shared pool, so
                        // this method does not wait for them. The task sends an IM to the patient,
                        // sends each pharmacist returned for the organ an SMS and an app push,
                        // then sends an IM to the prescribing doctor.
                        threadPoolExecutor.execute(() -> {
                            //通知用户成功开具处方
                            String patientMsg = "您的复诊医生正在为您开具处方，由于处方需要审核，可能会花一些时间，请耐心等待。";
                            MessageData data = new MessageData();
                            data.setText(patientMsg);
                            asynManage.imPushMsgByMainId(BusinessCodeEnum.AUDIT.getValue(), drugMainEntity.getxId(), "", "EHOS_PATIENT", drugMainEntity.getPatientUserId(), obtainPresReq.getAdmissionId(), data, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
                            //通知药剂师进行审核
                            List<PharmaceutistResVO> pharmaceutistList = doctorRetmoteManage.getPharmaceutist(obtainPresReq.getAppCode());
                            log.info("pharmaceutistList{}",JSON.toJSONString(pharmaceutistList));
                            if(CollectionUtils.isNotEmpty(pharmaceutistList)){
                            for(PharmaceutistResVO resVO : pharmaceutistList) {
                                Map<String, Object> param1 = new HashMap<>();
                                // The organ's SMS client configuration is fetched once per
                                // pharmacist. The sign code is read from the JSON path
                                // signCode.patientCode inside the clientCode string, and the
                                // template parameter map is sent empty.
                                UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                                String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                                pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "63116218d", resVO.getTelephone(), param1);
                                // The push target needs two remote lookups: the pharmacist's
                                // doctorCode, parsed as a long, gives a user id, and that user id
                                // plus the doctor user type and ZRYH app code gives the device. A
                                // non-numeric doctorCode throws and ends the rest of this task.
                                pushManage.iAppMsgPush(UserEnum.DOCTOR.getDesc(), obtainPresReq.getAppCode(),
                                        PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getBusiCode(),
                                        "您有一个新的处方待审核，请点击查看",
                                        "处方审核提醒", PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getDesc(),
                                        PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getActionCode(),
                                        PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getValueCode().toString(),
                                        drugMainEntity.getxId(), doctorRetmoteManage.getDevice(doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(resVO.getDoctorCode())).getUserId(), UserTypeEnum.DOCTOR.getValue(), AppCodeEnum.ZRYH.getValue()));
                            }
                            }
                            //通知医生已成功开具处方
                            String doctorMsg = "您的药品处方已发送药师审核，审核通过后将自动推送给患者。";
                            MessageData dataDoctor = new MessageData();
                            dataDoctor.setText(doctorMsg);

                            // The doctor's IM recipient is resolved the same way from
                            // presDetailorId...
                            String doctorUserId = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(drugMainEntity.getPresDoctorId())).getUserId();

                            asynManage.imPushMsgByMainId(BusinessCodeEnum.CHECK.getValue(), drugMainEntity.getxId(), "", "EHOS_DOCTOR", doctorUserId, obtainPresReq.getAdmissionId(), dataDoctor, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
                        });

                // 开药完成 回调诊疗同步处方状态
                if (EleOrderTypeEnum.ELE_XCX_JS.getValue().equals(fromOutlineVO.getOrderType())) {
                    // For ELE_XCX_JS visits the follow-up service is told synchronously that this
                    // admission's prescription has reached status "2", identified by admId and
                    // mainId. This happens inside the transaction, so a failing call rolls the
                    // group back.
                    JSONObject param = new JSONObject();
                    param.put("admId", obtainPresReq.getAdmissionId());
                    param.put("status", "2");
                    param.put("mainId", drugMainEntity.getxId());
                    log.info("开药完成，诊疗同步处方状态信息入参:" + JSON.toJSONString(param));
                    iOnlineJsgyApiClient.updatePreStatus(param);
                }
            } else {
                // 电子化处方 同步处方信息
                asynManage.sendPresInfo(obtainPresReq.getAdmissionId(), "4", drugMainEntity.getxId(), EleOrderTypeEnum.ELE_BG.getValue(), drugMainEntity.getPrescriptionSource());
            }
        }

        // PDFs are generated only after every group is saved. forEach stops at the first main that
        // throws, and the exception is logged without failing the request, so later mains may end
        // up without a PDF.
        try {
            //生成pdf
            mainIds.stream().forEach(mainId -> {
                prescriptionPdfService.setPresPdf(mainId, null);
            });
        } catch (Exception e) {
            log.error("生成处方笺失败,原因:{}", e);
        }

        String drugCartKey = obtainPresReq.getOutLineOrderId() + "_" + obtainPresReq.getAppCode() + "_" + obtainPresReq.getPresType();
        // Clears the drug cart cached under outLineOrderId_appCode_presType. For example, order
        // O1, app A and type 1 give the key "O1_A_1". An error return earlier in the method leaves
        // the cart in place.
        redisUtil.del(drugCartKey);
        // Only the first group's detail is returned, even when several mains were created. Callers
        // needing every id must look them up through the admission links.
        return BaseResponse.success(presDetailVOList.get(0));
    }


    /**
     * Checks whether any requested drug would overlap an active course from a recent prescription
     * of the same patient. It loads the detail rows for the drug ids, collects their distinct main
     * ids, then loads this patient's mains among them. It returns success when nothing overlaps,
     * and an error listing the overlapping drug ids otherwise.
     */
    public BaseResponse checkPrescriptions(String patientId, List<String> drugIds) {
        // 状态列表
        List<Integer> itemStatusList = new ArrayList<>();
        // Statuses that count as an active prescription. A main in any other status is ignored by
        // the overlap test.
        itemStatusList.add(Integer.valueOf(20));
        itemStatusList.add(Integer.valueOf(50));
        itemStatusList.add(Integer.valueOf(55));
        itemStatusList.add(Integer.valueOf(57));
        itemStatusList.add(Integer.valueOf(56));
        itemStatusList.add(Integer.valueOf(70));
        itemStatusList.add(Integer.valueOf(85));
        itemStatusList.add(Integer.valueOf(90));
        itemStatusList.add(Integer.valueOf(100));
        itemStatusList.add(Integer.valueOf(108));
        itemStatusList.add(Integer.valueOf(109));
        itemStatusList.add(Integer.valueOf(110));
        itemStatusList.add(Integer.valueOf(120));


        // 根据drugIds查询处方药品明细，获取所有已开具的处方中关联的药品
        List<DrugDetailEntity> drugDetails = drugDetailMapper.getByDrugIds(drugIds);

        // 从药品明细中获取所有的main_id
        List<String> mainIds = drugDetails.stream()
                .map(DrugDetailEntity::getMainId)
                .distinct()
                .collect(Collectors.toList());

        // 根据patientId和main_ids查询处方主信息，获取所有已开具的处方
        List<DrugMainEntity> prescriptions = mosDrugMainMapper.findDrugMainByPatientIdAndMainIds(patientId, mainIds);

        // 新建一个列表来存储所有有重复用药的drug_id
        List<String> duplicateDrugs = new ArrayList<>();

        // 获取当前日期
        Date currentDate = new Date();

        // 获取当前日期五天前的日期
        Date fiveDaysAgo = new Date(currentDate.getTime() - 5 * 24 * 60 * 60 * 1000L);

        // Each requested drug is tested on its own. Its new course is taken to start now and to
        // last the duration of the first stored detail row for that drug id. A drug never
        // prescribed before has no row and is skipped.
        for (String drugId : drugIds) {
            // 获取具有特定drug_id的药品的用药时间范围
            DrugDetailEntity drugDetail = drugDetails.stream()
                    .filter(d -> d.getDrugId().equals(drugId))
                    .findFirst()
                    .orElse(null);
            if (drugDetail == null) {
                continue;
            }

            // 计算特定drug_id的用药时间范围
            Date startDate = currentDate;
            // Days become milliseconds; the trailing 1000L makes the final multiplication long.
            // For example, duration 7 gives 604,800,000 ms, so endDate is seven days from now.
            Date endDate = new Date(startDate.getTime() + drugDetail.getDuration() * 24 * 60 * 60 * 1000L);

            // 检查这个用药时间范围是否与任何已开具的处方的用药时间范围存在重叠
            for (DrugMainEntity prescription : prescriptions) {

                // 如果这个处方的状态在状态列表中
                if (itemStatusList.contains(prescription.getItemStatus())) {
                    // 获取已开处方的开始时间（创建时间）
                    Date prescriptionStartDate = prescription.getxCreateTime();

                    // 获取已开处方的用药时间范围
                    DrugDetailEntity prescriptionDrugDetail = drugDetails.stream()
                            .filter(d -> d.getMainId().equals(prescription.getxId()))
                            .findFirst()
                            .orElse(null);
                    // The existing course length comes from the first loaded detail row whose
                    // mainId matches this prescription. Rows were loaded by the requested drug
                    // ids, so that row can belong to any requested drug on the prescription. A
                    // prescription with no such row is skipped.
                    if (prescriptionDrugDetail == null) {
                        continue;
                    }

                    // 计算已开处方的用药结束时间
                    Date prescriptionEndDate = new Date(prescriptionStartDate.getTime() + prescriptionDrugDetail.getDuration() * 24 * 60 * 60 * 1000L);

                    // 如果已开处方的开始时间在五天内
                    if (prescriptionStartDate.after(fiveDaysAgo) && prescriptionStartDate.before(currentDate)) {
                        // 检查这个用药时间范围是否与已开具的处方的用药时间范围存在重叠
                        if ((startDate.after(prescriptionStartDate) && startDate.before(prescriptionEndDate)) ||
                                (endDate.after(prescriptionStartDate) && endDate.before(prescriptionEndDate)) ||
                                (startDate.before(prescriptionStartDate) && endDate.after(prescriptionEndDate))) {
                            // 将具有这个drug_id的药品添加到列表中
                            duplicateDrugs.add(drugId);
                            // One overlap flags the drug, and break moves on to the next requested
                            // drug. Only prescriptions created strictly within the last five days
                            // are compared, using strict before/after tests. Example: an active
                            // prescription created two days ago with a seven-day course ends five
                            // days from now, so the new start (now) falls inside it and the drug
                            // is flagged.
                            break;
                        }
                    }
                }
            }
        }

        // 如果列表不为空，返回一个错误响应
        if (!duplicateDrugs.isEmpty()) {
            // The message joins the flagged drug ids with commas; names are not looked up.
            String message = "不能开方，以下药品在用药期内重复用药: " + String.join(", ", duplicateDrugs);
            return BaseResponse.error(message);
        }

        // 如果列表为空，返回一个成功响应
        return BaseResponse.success();
    }

    /**
     * Creates one exam/lab order (a single main) from invoice items. It uses the same save chain
     * as obtainPres, but with invoice-specific prescription and item rows. It then pushes the
     * order to the HIS and notifies patient and doctor. Rollback rules match obtainPres.
     */
    @Override
    @Transactional(rollbackFor = Exception.class,noRollbackFor = AsynException.class)
    public BaseResponse<Object> Invoicing(
                                       ObtainPresReq obtainPresReq
    ) {
        log.info("开具检验检查入参:{}", JSON.toJSONString(obtainPresReq));
        // An empty item list is rejected before the repeat guard runs, so it does not set the
        // Redis key.
        if (CollectionUtils.isEmpty(obtainPresReq.getInvoceInfoDtoList())) {
            return BaseResponse.error("请选择项目");
        }
        // Repeat guard keyed by organ and follow-up order, with a short expiry set in
        // isRepeatPrescribe. Unlike obtainPres it ignores the client uniqueId, so two different
        // submissions for the same order inside the window are also refused.
        if(isRepeatPrescribe(obtainPresReq)){
            return BaseResponse.error("请勿重复点击");
        }
        //计算总价
        List<MosInvoicDetailEntity> list = obtainPresReq.getInvoceInfoDtoList();
        // Each item's stored totalPrice is raised by its additional items, given as a JSON array
        // in additainalItem. Only entries with a unit price count; they add unitPrice × amount,
        // plus cxfPrice when present. The adjusted total is written back onto the request entity.
        for(MosInvoicDetailEntity mosInvoicDetailEntity : list){
            BigDecimal totalPrice = mosInvoicDetailEntity.getTotalPrice();

            if (null != mosInvoicDetailEntity.getAdditainalItem() && !mosInvoicDetailEntity.getAdditainalItem().equals("")) {
                List<MedicalItemAddResVo> medicalItemAddResVoItem = JSONObject.parseArray(mosInvoicDetailEntity.getAdditainalItem(), MedicalItemAddResVo.class);
                for (MedicalItemAddResVo medicalItemAddResVo : medicalItemAddResVoItem) {
                    if(null != medicalItemAddResVo.getUnitPrice() && !medicalItemAddResVo.getUnitPrice().equals("")){
                        // Example: totalPrice 50 and one extra item {unitPrice "10", amount "2",
                        // cxfPrice "3"} give 50 + 20 + 3 = 73. An extra item without a unit price
                        // adds nothing, even when it has a cxfPrice.
                        totalPrice = totalPrice.add(new BigDecimal(medicalItemAddResVo.getUnitPrice()).multiply(new BigDecimal(medicalItemAddResVo.getAmount())));
                        if (null != medicalItemAddResVo.getCxfPrice() && !medicalItemAddResVo.getCxfPrice().equals("")) {
                            totalPrice = totalPrice.add(new BigDecimal(medicalItemAddResVo.getCxfPrice()));
                        }
                    }
                }
            }
            mosInvoicDetailEntity.setTotalPrice(totalPrice);
        }
        // Source defaults to "1" as in obtainPres, then is parsed as an Integer for the visit
        // lookup and again later by saveDrugMain and saveDiagnostic.
        obtainPresReq.setPrescriptionSource(Objects.nonNull(obtainPresReq.getPrescriptionSource())? obtainPresReq.getPrescriptionSource():"1");
        FromOutlineVO fromOutlineVO = drugMainManage.getOutLineInfo(
                obtainPresReq.getOutLineOrderId(),
                obtainPresReq.getAdmissionId(),
                obtainPresReq.getAppCode(),
                Integer.valueOf(obtainPresReq.getPrescriptionSource())
        );
        // A missing visit ends the call after the repeat key was already set, so the same order
        // stays blocked until that key expires.
        if(fromOutlineVO==null){
            return BaseResponse.error("获取在线复诊信息异常");
        }
        List<PresDetailVO> presDetailVOList = new ArrayList<>();
        // saveDrugMain receives the item count as drugSpeciesNum. When freeType is 1 it also sets
        // the main to orderType 5 and ZRYH_UNPAID instead of APPROVING, the marker that the
        // exam-order list queries rely on.
        String nowTime = DateUtils.formatDateTime(new Date());
        //开单存入主表数据
        DrugMainEntity drugMainEntity = saveDrugMain(
                obtainPresReq,
                fromOutlineVO,
                list.size(),
                nowTime
        );
        // The remaining saves mirror obtainPres: link row, diagnosis, prescription priced as the
        // sum of the adjusted item totals, one invoice detail row per item, and an INVOICING
        // remark.
        log.info("开具检验检查drugMainEntity:{}",JSON.toJSONString(drugMainEntity));
        //存入处方检验检查检验主表关系数据
        saveOutPatientMainRel(
                drugMainEntity,
                fromOutlineVO,
                obtainPresReq,
                obtainPresReq.getAppCode()
        );
        //开单存入诊断信息
        DiagnosticEntity diagnosticEntity = saveDiagnostic(
                obtainPresReq,
                fromOutlineVO
        );
        //开单数据存入处方检验检查项目主表
        DrugPrescriptionEntity drugPrescriptionEntity = savePrescriptionByinvoce(
                fromOutlineVO,
                drugMainEntity,
                diagnosticEntity,
                obtainPresReq,
                list
        );
        //开单数据存入处方检验检查详情表
        saveInvoicDetail(
                obtainPresReq,
                drugMainEntity,
                list,
                drugPrescriptionEntity
        );
        mosDrugMainService.addRemark(
                drugMainEntity.getxId(),
                obtainPresReq.getRemark(),
                fromOutlineVO.getPresDoctorName(),
                RemarkTypeEnum.INVOICING.getValue()
        );
        //订单详情返回内容
        PresDetailVO presDetailVO = new PresDetailVO();
        // Response item built from the saved main and the patient's visit text, as in obtainPres.
        BeanUtils.copyProperties(drugMainEntity, presDetailVO);
        presDetailVO.setDiseaseTags(fromOutlineVO.getTags());
        presDetailVO.setDiseaseDescription(fromOutlineVO.getDescription());
        presDetailVO.setNeedHelp(fromOutlineVO.getQuestion());
        presDetailVOList.add(presDetailVO);
        // 推送HIS
        try {
            // If the HIS push throws, the main is set to ZRYH_CONFIRM with status 0 and a failure
            // remark, and the exception message is returned. Nothing is rethrown, so the
            // transaction commits the main, link, diagnosis, prescription and item rows in this
            // failed state. No notifications are sent and the cart is kept.
            pushSdyPrescriptionHisManage.InspectionInformationPush(drugMainEntity,obtainPresReq,diagnosticEntity,"HLWYY");
        }catch (Exception e){
            drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_CONFIRM.getValue());
            drugMainEntity.setStatus(0);
            drugMainEntity.setRemark("推送his失败");
            mosDrugMainService.update(drugMainEntity);
            return BaseResponse.error(e.getMessage());
        }

        // Runs on the shared pool only after the HIS push succeeded. Patient and doctor each get a
        // text IM under CHECK, then the same item summary under INVOICING.
        threadPoolExecutor.execute(() -> {
            String doctorUserId = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(drugMainEntity.getPresDoctorId())).getUserId();
            String Msg = "医生已为您开具检查检验单，点击下方查看详情。患者可直接线上缴费";
            MessageData data = new MessageData();
            data.setText(Msg);
            //发送内容至患者
            asynManage.imPushMsgByMainId(BusinessCodeEnum.CHECK.getValue(), drugMainEntity.getxId(), "", "EHOS_PATIENT", drugMainEntity.getPatientUserId(), obtainPresReq.getAdmissionId(), data, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
            //医生端
            String doctorMsgpush = "您开具的检查检验单已同步给患者，患者可自主在线缴费预约";
            MessageData dataDoctor = new MessageData();
            dataDoctor.setText(doctorMsgpush);
            asynManage.imPushMsgByMainId(BusinessCodeEnum.CHECK.getValue(), drugMainEntity.getxId(), "", "EHOS_DOCTOR", doctorUserId, obtainPresReq.getAdmissionId(), dataDoctor, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
            String patientMsg = "";
            // The summary names the first item and the count. For example, three items starting
            // with "X-ray" give "含X-ray...等共3种项目"; a single item drops the ellipsis.
            if(list.size() == 1){
                patientMsg = "含"+list.get(0).getItemName()+"共"+list.size()+"种项目";
            }else{
                patientMsg = "含"+list.get(0).getItemName()+"...等共"+list.size()+"种项目";
            }
            //发送内容至患者
            asynManage.imPushMsgByMainId(BusinessCodeEnum.INVOICING.getValue(), drugMainEntity.getxId(), "", "EHOS_PATIENT", drugMainEntity.getPatientUserId(), obtainPresReq.getAdmissionId(), patientMsg, BusinessConstant.SERVICE_SYSTEM_FREE_TYPE);
            //医生端
            asynManage.imPushMsgByMainId(BusinessCodeEnum.INVOICING.getValue(), drugMainEntity.getxId(), "", "EHOS_DOCTOR", doctorUserId, obtainPresReq.getAdmissionId(), patientMsg, BusinessConstant.SERVICE_SYSTEM_FREE_TYPE);

        });
        //清除购物车缓存
        String drugCartKey = obtainPresReq.getOutLineOrderId()+"_"+obtainPresReq.getAppCode()+"_"+obtainPresReq.getPresType();
        // Clears the cart key built the same way as in obtainPres:
        // outLineOrderId_appCode_presType.
        redisUtil.del(drugCartKey);
        return BaseResponse.success(presDetailVOList.get(0));
    }
    @Override
    public BaseResponse<InspPresDetailResultDTO> inspPresDetail(PresDetailResDTO dto) {
        // Returns one exam order with its items split into inspection (type JY) and check (type
        // JC) lists; items of any other type appear in neither list. A missing main returns
        // success with no data.
        String id = dto.getMainId();
        log.info("=======>处方详情 - 医嘱ID - mainId:{}", id);
        InspPresDetailResultDTO reqDTO = mosDrugMainMapper.queryInspPresDetail(id);
        if (reqDTO == null) {
            return BaseResponse.success();
        }
        // At order level the receiving department is shown as the prescribing department. Each
        // item below carries its own invoicing department, and the order status text comes from
        // the main's itemStatus.
        reqDTO.setRecDeptName(reqDTO.getPresDeptName());
        //拼接订单状态
        reqDTO.setOrderStatusMsg(DrugMainStatusEnum.getDesc(reqDTO.getItemStatus()));
        List<InspDetailRes> inspDetailResList = new ArrayList<>();
        List<InspDetailRes> checkDetailResList = new ArrayList<>();
        QueryWrapper queryWrapper = new QueryWrapper();
        MosInvoicDetailEntity mosInvoicDetail = new MosInvoicDetailEntity();
        mosInvoicDetail.setMainId(id);
        queryWrapper.setEntity(mosInvoicDetail);
        List<MosInvoicDetailEntity> mosInvoicDetailEntities = mosInvoicDetailMapper.selectList(queryWrapper);
        if(!mosInvoicDetailEntities.isEmpty()){
            for(MosInvoicDetailEntity mosInvoicDetailEntity :  mosInvoicDetailEntities){
                InspDetailRes inspDetailRes = new InspDetailRes();
                inspDetailRes.setXId(mosInvoicDetailEntity.getXId());
                inspDetailRes.setItemName(mosInvoicDetailEntity.getItemName());
                inspDetailRes.setItemId(mosInvoicDetailEntity.getItemId());
                inspDetailRes.setPart(mosInvoicDetailEntity.getPart());
                inspDetailRes.setPrice(mosInvoicDetailEntity.getPrice());
                inspDetailRes.setRecDeptName(mosInvoicDetailEntity.getInvoicDept());
                inspDetailRes.setOrderStatus(reqDTO.getItemStatus());
                // The extra-item price is totalPrice minus base price, rounded half-up to two
                // places. For example, a total of 73 and a price of 50 give 23.00, the surcharge
                // Invoicing added from additainalItem.
                inspDetailRes.setAddItemPrice(mosInvoicDetailEntity.getTotalPrice().subtract(mosInvoicDetailEntity.getPrice()).setScale(2, RoundingMode.HALF_UP));
                if("JY".equals(mosInvoicDetailEntity.getType())){
                    inspDetailResList.add(inspDetailRes);
                }else if("JC".equals(mosInvoicDetailEntity.getType())){
                    checkDetailResList.add(inspDetailRes);
                }
            }
            reqDTO.setInspDetailRes(inspDetailResList);
            reqDTO.setCheckDetailRes(checkDetailResList);
        }
        // Fallback for a missing patient id number. The remote patient lookup uses the presOrgan
        // code and the organ of the prescribing doctor, whose id must parse as a long. An empty
        // remote value is stored as "".
        if(StringUtils.isEmpty(reqDTO.getPatientCredNo())){
            PatientInfoRespVO patientInfoRespVO = patientInfoRemoteManage.getPatientInfoById(reqDTO.getPatientId().trim(), reqDTO.getPresOrgan(), doctorRetmoteManage.getDoctorDetailById(Long.parseLong(reqDTO.getPresDoctorId().trim())).getOrganId().toString());
            if(patientInfoRespVO != null){
                reqDTO.setPatientCredNo(StringUtils.isEmpty(patientInfoRespVO.getCredNo())?"":patientInfoRespVO.getCredNo());
            }
        }
        log.info("=======返回信息" + JSONObject.toJSONString(reqDTO));
        return BaseResponse.success(reqDTO);
    }

    /**
     * Lists the exam orders of an admission: one entry per main, each with its JY and JC item
     * lists. Mains still APPROVING or sent back by the pharmacist are skipped.
     */
    @Override
    public BaseResponse<List<GetMainIdsRes>> getInspMainIdsByAdmIdAndAppCode(GetMainIdsReq getMainIdsReq) {
        List<GetMainIdsRes> list = new ArrayList<>();
        // The third filter argument 5 is the same value saveDrugMain writes as orderType for exam
        // orders. An id for which queryInvoceById returns null is skipped.
        List<String> mainIds = mosOutpatientMainRelMapper.queryByAdmissionIdAndAppCode(getMainIdsReq.getAdmissionId(), getMainIdsReq.getAppCode(),5);
        log.info("没有过滤的mainds:{}", JSON.toJSONString(mainIds));
        if (CollectionUtils.isEmpty(mainIds)) {
            log.info("=======未查询到医院下该患者的处方记录===========");
            return BaseResponse.success();
        }

        for (String mainId : mainIds) {
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryInvoceById(mainId);
            if (null == drugMainEntity) {
                continue;
            }
            if (DrugMainStatusEnum.APPROVING.getValue().equals(drugMainEntity.getItemStatus())){
                continue;
            }
            if(DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(drugMainEntity.getItemStatus())){
                continue;
            }
            GetMainIdsRes getMainIdsRes = new GetMainIdsRes();
            getMainIdsRes.setMainId(mainId);
            List<InspDetailRes> inspDetailResList = new ArrayList<>();
            List<InspDetailRes> checkDetailResList = new ArrayList<>();
            QueryWrapper queryWrapper = new QueryWrapper();
            MosInvoicDetailEntity mosInvoicDetail = new MosInvoicDetailEntity();
            mosInvoicDetail.setMainId(mainId);
            queryWrapper.setEntity(mosInvoicDetail);
            List<MosInvoicDetailEntity> mosInvoicDetailEntities = mosInvoicDetailMapper.selectList(queryWrapper);
            for(MosInvoicDetailEntity mosInvoicDetailEntity :  mosInvoicDetailEntities){
                InspDetailRes inspDetailRes = new InspDetailRes();
                inspDetailRes.setXId(mosInvoicDetailEntity.getXId());
                inspDetailRes.setItemName(mosInvoicDetailEntity.getItemName());
                inspDetailRes.setItemId(mosInvoicDetailEntity.getItemId());
                inspDetailRes.setPart(mosInvoicDetailEntity.getPart());
                inspDetailRes.setPrice(mosInvoicDetailEntity.getPrice());
                inspDetailRes.setRecDeptName(mosInvoicDetailEntity.getInvoicDept());
                inspDetailRes.setOrderStatus(drugMainEntity.getItemStatus());
                inspDetailRes.setAddItemPrice(mosInvoicDetailEntity.getTotalPrice().subtract(mosInvoicDetailEntity.getPrice()).setScale(2, RoundingMode.HALF_UP));
                if("JY".equals(mosInvoicDetailEntity.getType())){
                    inspDetailResList.add(inspDetailRes);
                }else if("JC".equals(mosInvoicDetailEntity.getType())){
                    checkDetailResList.add(inspDetailRes);
                }
            }
            getMainIdsRes.setInspDetailRes(inspDetailResList);
            getMainIdsRes.setCheckDetailRes(checkDetailResList);
            list.add(getMainIdsRes);
        }
        log.info("返回给复诊详情页的处方记录list:{}",JSON.toJSONString(list));
        return BaseResponse.success(list);
    }

    @Override
    public void inspManageExportExcel(ManageMainListReqVO param, HttpServletResponse response) {
        // Exports exam orders to Excel. Any exception is logged only, so the caller gets no error
        // signal and the response may be empty or partly written.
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
                exportExcel.setPresCode(item.getMainId());
                exportExcel.setxCreateTime(DateUtils.getDateString(item.getCreateTime()));
                exportExcel.setPrice(item.getPrice().toString());
                String orderStatusDesc = "";
                // Status codes 55, 85, 40, 45 and 57 get fixed labels: issued, paid, expired,
                // closed and push failed. Any other status exports an empty label.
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
            // The file name is the fixed title followed by the current time in yyyy-MM-dd
            // HH:mm:ss.
            String date = sdf.format(new Date());

            StringBuffer sb = new StringBuffer();
            sb.append(file).append(date);

            ExcelUtils.exportExcel(excelList,null,null,ManageInspExportExcel.class,sb.toString(),true,response);
        }catch (Exception e){
            log.info("导出处方订单失败");
        }
    }


    /**
     * 保存结算明细
     *
     * @param obtainPresReq
     * @param drugMainEntity
     */
    private void saveInvoicDetail(ObtainPresReq obtainPresReq, DrugMainEntity drugMainEntity, List<MosInvoicDetailEntity> list, DrugPrescriptionEntity drugPrescriptionEntity) {
        // Changes and inserts the request's own item entities. Each gets a new id, timestamps, the
        // main and prescription ids, and the patient's id number from the main. The totalPrice
        // computed in Invoicing is stored as it is.
        for (MosInvoicDetailEntity mosInvoicDetailEntity : list) {
            mosInvoicDetailEntity.setXId(GenSeqUtils.getUniqueNo());
            mosInvoicDetailEntity.setXCreateTime(new Date());
            mosInvoicDetailEntity.setXUpdateTime(new Date());
            mosInvoicDetailEntity.setMainId(drugMainEntity.getxId());
            mosInvoicDetailEntity.setPresId(drugPrescriptionEntity.getxId());
            mosInvoicDetailEntity.setPatientCredNo(drugMainEntity.getPatientCredNo());
            mosInvoicDetailMapper.insert(mosInvoicDetailEntity);
        }

    }

    /**
     * 判断是否重复开单
     * @return
     */
    private synchronized boolean isRepeatPrescribe(ObtainPresReq obtainPresReq) {
        //如果key是存在的，则说明不是第一次开单
        Object val = redisUtil.get("yyy" +obtainPresReq.getOrganId()+obtainPresReq.getOutLineOrderId());
        // The key is "yyy" + organId + outLineOrderId and the stored value is "1". If the key is
        // present the request is a repeat. Otherwise the key is written with an expiry argument of
        // 8, so the same follow-up order can be invoiced again once it lapses.
        if (Objects.nonNull(val)&&Objects.equals(val,"1")){
            return true;
        }
        // Writing the key inside the synchronized method makes the check and the set a single step
        // for callers of this instance; other instances can still interleave between them through
        // Redis.
        redisUtil.set("yyy" +obtainPresReq.getOrganId()+obtainPresReq.getOutLineOrderId(),"1",8L);
       return false;
    }

    /**
     * 保存主方
     *
     * @param obtainPresReq
     * @param fromOutlineVO
     * @param size
     * @param nowTime
     * @return
     */
    private DrugMainEntity saveDrugMain(ObtainPresReq obtainPresReq, FromOutlineVO fromOutlineVO, Integer size, String nowTime) {
        // Builds and inserts the main record from the request and the follow-up visit. It calls
        // out for organ, department, patient, card type and diagnosis data. It also decides expiry
        // and, for exam orders, the initial status and order type.
        DrugMainEntity drugMainEntity = new DrugMainEntity();

        // Organ id comes from the request when given, otherwise from the prescribing doctor's
        // record. It must be numeric, because queryOrganDetail parses it with Integer.valueOf
        // further down.
        String organId = "";
        //如果没有传入机构id则去表中拿
        if (StringUtils.isNotEmpty(obtainPresReq.getOrganId())) {
            organId = obtainPresReq.getOrganId();
        } else {
            organId = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(fromOutlineVO.getPresDoctorId().trim())).getOrganId().toString();
        }
        //结算复诊去掉患者id前缀
        if (EleOrderTypeEnum.ELE_H5_JS.getValue().equals(fromOutlineVO.getOrderType())){
            // Settlement visits (ELE_H5_JS) carry a prefixed patient id. The part after the first
            // underscore is kept and written back into fromOutlineVO, so every later use of the
            // visit sees the stripped id. Example: "P_123" becomes "123".
            String pid = fromOutlineVO.getPatientId().split("_")[1];
            fromOutlineVO.setPatientId(pid);
        }
        // prescriptionSource is stored on the main only when it is "2". For the default "1" the
        // field stays null, which queryPresType treats as an in-app prescription.
        if (StringUtils.isNotEmpty(obtainPresReq.getPrescriptionSource()) && "2".equals(obtainPresReq.getPrescriptionSource())) {
            drugMainEntity.setPrescriptionSource(Integer.valueOf(obtainPresReq.getPrescriptionSource()));
        }
        drugMainEntity.setObtainTime(nowTime);

        drugMainEntity.setOrganId(organId);
        // Main ids come from getUniqueNoSdy, while most child rows use getUniqueNo. Both
        // timestamps use the same conversion of now.
        drugMainEntity.setxId(GenSeqUtils.getUniqueNoSdy());
        drugMainEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugMainEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        //开药机构
        drugMainEntity.setPresOrgan(obtainPresReq.getAppCode());
        //医保流转标记
        drugMainEntity.setIsYbCirculation(obtainPresReq.getIsYbCirculation());
        //就诊ID
        drugMainEntity.setAdmId(obtainPresReq.getAdmissionId());
        //开药医生id
        drugMainEntity.setPresDoctorId(fromOutlineVO.getPresDoctorId());
        //开药医生工号
        drugMainEntity.setPresDoctorCode(fromOutlineVO.getPresDoctorCode());
        // 开药医生名称
        drugMainEntity.setPresDoctorName(fromOutlineVO.getPresDoctorName());
        //开药医生科室id
        drugMainEntity.setPresDeptCode(fromOutlineVO.getPresDeptCode());
        // 开药医生电话
        drugMainEntity.setPresDoctorPhone("");
        // 开药医生科室名称
        drugMainEntity.setPresDeptName(fromOutlineVO.getPresDeptName());
        //his门诊挂号单流水号
        drugMainEntity.setTransactionId(fromOutlineVO.getInvoiceNo());
        //病历号
        drugMainEntity.setMedicalRecordNo(fromOutlineVO.getMedicalNO());
        //开药医生科室His code
        drugMainEntity.setPresHisDeptCode(fromOutlineVO.getHisDeptId());
        //就诊卡号
        drugMainEntity.setPatientHisId(fromOutlineVO.getCardNo());
        //HIS的返回信息
        drugMainEntity.setHisMessage(fromOutlineVO.getMerchantId());
        // Standard first- and second-level department names are copied when the remote lookup
        // finds the department. presDetail later joins them as "first/second".
        DepartmentDetailVo departmentDetailVo = doctorRetmoteManage.queryDeptByDeptCode(fromOutlineVO.getPresDeptCode());
        if (departmentDetailVo != null) {
            drugMainEntity.setStdFirstDeptName(departmentDetailVo.getStdFirstDeptName());
            drugMainEntity.setStdSecondDeptName(departmentDetailVo.getStdSecondDeptName());
        }
        // Organ name is filled only when the organ lookup returns data. It feeds the pinyin
        // first-letter code below; without it that code stays unset.
        QueryOrganDetailVO organDetailVO = doctorRetmoteManage.queryOrganDetail(Integer.valueOf(organId));
        if (Objects.nonNull(organDetailVO)){
            drugMainEntity.setPresOrganName(organDetailVO.getOrganName());
        }
        // New mains start valid, APPROVING and not refunded, with drugSpeciesNum set to the
        // caller's size.
        drugMainEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        drugMainEntity.setDrugSpeciesNum(size);
        drugMainEntity.setItemStatus(DrugMainStatusEnum.APPROVING.getValue());//默认待审核
        drugMainEntity.setRefundStatus(BaseStatusEnum.VALID_STATUS.getValue());
        //处方备注 处方描述
        drugMainEntity.setRemark(obtainPresReq.getRemark());
        //处方失效时间
        drugMainEntity.setFailureTime(DateTimeUtil.addDay(new Date(), 8));
        //医生签名
        drugMainEntity.setDoctorSign(obtainPresReq.getDoctorSign());
        //患者id
        drugMainEntity.setPatientId(fromOutlineVO.getPatientId());
        //患者用户id
        drugMainEntity.setPatientUserId(fromOutlineVO.getPatientUserId());
        //患者姓名
        drugMainEntity.setPatientName(fromOutlineVO.getPatientName());
        //就诊（就医）人证件编号 院内就诊检索id
        drugMainEntity.setPatientNo(fromOutlineVO.getPatientNo());
        //就诊人性别
        drugMainEntity.setPatientGender(Integer.parseInt(fromOutlineVO.getPatientGender()));
        //就诊人电话号码
        drugMainEntity.setPatientPhone(fromOutlineVO.getPatientPhone());
        //处方类型
        drugMainEntity.setPresType(obtainPresReq.getPresType() == null ? DrugTypeEnum.WM.getValue() : obtainPresReq.getPresType());
        //病种编号
        drugMainEntity.setServCode(StringUtils.isEmpty(fromOutlineVO.getServCode()) ? "" : fromOutlineVO.getServCode());
        //病种名称
        drugMainEntity.setServCodeName(StringUtils.isEmpty(fromOutlineVO.getServCodeName()) ? "" : fromOutlineVO.getServCodeName());
        // The patient id number comes from the remote patient record, scoped by app code and organ
        // id. An empty number is stored as "".
        PatientInfoRespVO patientInfoRespVO = patientInfoRemoteManage.getPatientInfoById(fromOutlineVO.getPatientId().trim(), obtainPresReq.getAppCode(), organId);
        if (Objects.nonNull(patientInfoRespVO)) {
            //就诊人证件号码 表中的就诊人id
            drugMainEntity.setPatientCredNo(StringUtils.isEmpty(patientInfoRespVO.getCredNo()) ? "" : patientInfoRespVO.getCredNo());
        }
        // For settlement visits the id-number field is overwritten with the visit's patientNo,
        // which the code notes is the inpatient number.
        if (EleOrderTypeEnum.ELE_H5_JS.getValue().equals(fromOutlineVO.getOrderType())){
            //就诊人证件号码  结算复诊为住院号
            drugMainEntity.setPatientCredNo(fromOutlineVO.getPatientNo());
        }
        //调用接口通过卡号获取卡类型
        CardDetailRespVO cardInfoVo = patientInfoRemoteManage.getCardInfo(obtainPresReq.getAppCode(), fromOutlineVO.getPatientNo(), fromOutlineVO.getPatientUserId());
        // Card type code must be numeric. It becomes patientNoType, which updateMainStatus and
        // confirmDelivery later branch on.
        if (cardInfoVo != null) {
            drugMainEntity.setPatientNoType(Integer.valueOf(cardInfoVo.getCardTypeCode()));
        }
        //加药说明 加药原因
        drugMainEntity.setComplementDrug(StringUtils.isEmpty(obtainPresReq.getComplementDrug()) ? "" : obtainPresReq.getComplementDrug());
        //得到就医人年龄
        if (StringUtil.isNotEmpty(fromOutlineVO.getBirthDates())) {
            // Age counts completed years only: ChronoUnit.YEARS.between does not add the current
            // year until the birthday has passed. The birth date must be yyyy-MM-dd after
            // trimming, or parsing throws and nothing is saved.
            LocalDate today = LocalDate.now();//今天
            // String 转 LocalDate
            LocalDate playerDate = LocalDate.from(
                    DateTimeFormatter.ofPattern("yyyy-MM-dd").parse(fromOutlineVO.getBirthDates().trim()));
            long age = ChronoUnit.YEARS.between(playerDate, today);
            //就诊人年龄
            drugMainEntity.setPatientAge(Integer.parseInt(String.valueOf(age)));
        }
        //设置处方到期时间：挂号时间+5天
        Date registerTime = fromOutlineVO.getRegisterTime();
        // Expiry is registration time plus five days, replacing the now-plus-eight-days value set
        // earlier. For example, a visit registered on a Monday morning expires on Saturday at the
        // same time.
        drugMainEntity.setFailureTime(DateTimeUtil.addDay(registerTime, 5));
        //处理处方过期的问题
        if (obtainPresReq.getPresType() != null && obtainPresReq.getPresType() == 4) {
            // For presType 4, a prescription not yet expired gets a delayed expiry message of 5 ×
            // 24 × 3600 = 432000 seconds from now, not the time left until failureTime. One
            // already past expiry is saved directly as USELESS.
            if (drugMainEntity.getFailureTime().after(new Date())) {
                //未失效则进延迟队列进行时间校验
                RabbitMqUtils.senderDelayedPrescriptionOrder(rabbitTemplate, drugMainEntity.getxId(), 5 * 24 * 3600);
            } else {
                drugMainEntity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            }
        }
        // Herbal dose fields default to 0 or "" when absent, so display code that formats them
        // does not meet nulls.
        drugMainEntity.setDrugAmount(obtainPresReq.getDrugAmount() == null ? 0 : obtainPresReq.getDrugAmount());
        drugMainEntity.setUseMethod(obtainPresReq.getUseMethod() == null ? 0 : obtainPresReq.getUseMethod());
        drugMainEntity.setDecoction(StringUtils.isEmpty(obtainPresReq.getDecoction()) ? "" : obtainPresReq.getDecoction());
        //医院拼写首字母
        if (Objects.nonNull(drugMainEntity.getPresOrganName())){
            // Uppercase pinyin initials of the organ name. getPrescriptionNumber maps them to a
            // hospital code, and confirmDelivery and confirmMedicine compare them with the
            // configured special hospital.
            drugMainEntity.setHospitalNameFirstLetter(HanyuPinyinUtil.getFirstLetters(drugMainEntity.getPresOrganName(), HanyuPinyinCaseType.UPPERCASE));
        }
        //查询复诊诊断
        GetDiagnosticVo diagnosticVo = getInquiryDiagnostic(obtainPresReq.getAdmissionId(), obtainPresReq.getAppCode(),Integer.valueOf(obtainPresReq.getPrescriptionSource()));
        log.info("复诊查询诊断结果diagnosticVo:{}", JSON.toJSONString(diagnosticVo));
        // Diagnosis text comes from the follow-up service. When that call fails,
        // getInquiryDiagnostic returns an empty object and the main is stored with a null
        // diagnostic. saveDiagnostic fetches the same data again on its own.
        drugMainEntity.setDiagnostic(diagnosticVo.getIcdName());

        //检验检查开单
        if (null != obtainPresReq.getFreeType() && obtainPresReq.getFreeType().intValue() == 1) {
            // freeType 1 marks an exam order: fee type is copied, status starts as ZRYH_UNPAID
            // instead of APPROVING, and orderType is set to 5.
            log.info("检验检查开单FreeType:{}", JSON.toJSONString(obtainPresReq.getFreeType()));
            drugMainEntity.setFeeType(obtainPresReq.getFreeType());
            drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
            drugMainEntity.setOrderType(5);
        }
        // Inserted through the main service, which returns the stored entity; callers use its xId
        // for every child row.
        return mosDrugMainService.insert(drugMainEntity);
    }


    /**
     * 保存门诊下单 和处方主单的关系
     *
     * @param drugMainEntity
     * @param fromOutlineVO
     * @param obtainPresReq
     * @param appCode
     */
    private MosOutpatientMainRelEntity saveOutPatientMainRel(DrugMainEntity drugMainEntity, FromOutlineVO fromOutlineVO, ObtainPresReq obtainPresReq, String appCode) {
        // Link row tying the main to the admission and the follow-up order. hisRegNo is copied
        // from the main's transactionId, which saveDrugMain took from the visit's invoiceNo.
        // queryPresCount, getPrescriptionDetail and the admission lookups read prescriptions back
        // through these rows.
        MosOutpatientMainRelEntity mosOutpatientMainRelEntity = new MosOutpatientMainRelEntity();

        mosOutpatientMainRelEntity.setMainId(drugMainEntity.getxId());
        mosOutpatientMainRelEntity.setXId(GenSeqUtils.getUniqueNo());
        mosOutpatientMainRelEntity.setAdmissionId(obtainPresReq.getAdmissionId());
        mosOutpatientMainRelEntity.setOrderId(obtainPresReq.getOutLineOrderId());
        mosOutpatientMainRelEntity.setAppCode(appCode);
        mosOutpatientMainRelEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        //病情描述
        mosOutpatientMainRelEntity.setDiseaseDescription(fromOutlineVO.getDescription());

        mosOutpatientMainRelEntity.setXCreateTime(DateUtils.getThisDateTime(new Date()));
        mosOutpatientMainRelEntity.setXUpdateTime(DateUtils.getThisDateTime(new Date()));
        //设置病历号
        mosOutpatientMainRelEntity.setMedicalRecordNo(fromOutlineVO.getMedicalRecordNo());
        mosOutpatientMainRelEntity.setOrderSeq(fromOutlineVO.getOrderSeq());

        //设置HIS编号
        mosOutpatientMainRelEntity.setHisRegNo(drugMainEntity.getTransactionId());

        // Returned for completeness; the create paths ignore the result.
        return outpatientMainRelService.insert(mosOutpatientMainRelEntity);

    }


    /**
     * 保存诊断
     *
     * @param obtainPresReq
     * @param fromOutlineVO
     * @return
     */
    private DiagnosticEntity saveDiagnostic(ObtainPresReq obtainPresReq, FromOutlineVO fromOutlineVO) {
        // Creates one diagnosis row per main. The prescription links to this row through its own
        // admId field.
        DiagnosticEntity diagnosticEntity = new DiagnosticEntity();
        diagnosticEntity.setxId(GenSeqUtils.getUniqueNoSdy());
        diagnosticEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        diagnosticEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        diagnosticEntity.setDoctorCode(fromOutlineVO.getPresDoctorCode());
        diagnosticEntity.setDoctorName(fromOutlineVO.getPresDoctorName());
        diagnosticEntity.setOrganCode(obtainPresReq.getAppCode());
        // Despite the field name, admId here is a fresh unique number, not the admission id.
        diagnosticEntity.setAdmId(GenSeqUtils.getUniqueNo());
        diagnosticEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        GetDiagnosticVo diagnosticVo = getInquiryDiagnostic(obtainPresReq.getAdmissionId(), obtainPresReq.getAppCode(),Integer.valueOf(obtainPresReq.getPrescriptionSource()));
        log.info("复诊查询诊断结果diagnosticVo:{}", JSON.toJSONString(diagnosticVo));
        //如果是多个诊断  则需要把Icd编号和名称返回
        String icdcode = "";
        // The follow-up service separates diagnoses with a full-width semicolon "；". Each name is
        // looked up in the ICD table and its code appended with an ASCII ";". Example: "A；B" with
        // codes C1 and C2 gives "C1;C2;", keeping the trailing separator.
        String[] names = diagnosticVo.getIcdName().split("；");
        for (String name : names) {
            IcdItemEntity icdItemEntity = icdItemMapper.getByIcdName(name);
            icdcode = new StringBuffer(icdcode).append(icdItemEntity.getIcdCode()).append(";").toString();
        }
        // Codes and names are written into the request as well as the entity. Anything reading
        // obtainPresReq afterwards sees the values from the most recent call.
        obtainPresReq.setIcdCode(icdcode);
        obtainPresReq.setDiagnostic(diagnosticVo.getIcdName());
        diagnosticEntity.setIcdCode(obtainPresReq.getIcdCode());
        diagnosticEntity.setIcdName(obtainPresReq.getDiagnostic());
        diagnosticEntity.setDiagnostic(obtainPresReq.getDiagnostic());
        return diagnosticService.insert(diagnosticEntity);
    }

    /**
     * 调用在线复诊接口得到诊断
     *
     * @param admId   就诊ID
     * @param appCode 机构id
     * @return
     */
    private GetDiagnosticVo getInquiryDiagnostic(String admId, String appCode, Integer prescriptionSource) {
        // The URL is nodeConfig address + appCode + endpoint path, with the JSGY path used when
        // source is 2. The call posts {admissionId} as JSON.
        log.info("===========传入参数admId:{},appCode:{}", admId, appCode);
        String OutOnLineDiagnosticUrl = URLConstant.OUT_ON_LINE_DIAGNOSTIC_URL;
        if (Objects.nonNull(prescriptionSource) && prescriptionSource.intValue() == 2) {
            OutOnLineDiagnosticUrl = URLConstant.OUT_ON_LINE_JSGY_DIAGNOSTIC_URL;
        }
        String url = new StringBuffer(nodeConfig.getAddress()).append(appCode).append(OutOnLineDiagnosticUrl).toString();
        QueryAppealOrderTypeDTO queryAppealOrderTypeDTO = new QueryAppealOrderTypeDTO();
        queryAppealOrderTypeDTO.setAdmissionId(admId);
        GetDiagnosticVo diagnosticVo = new GetDiagnosticVo();
        try {
            String result = HttpUtils.doPost(url, JSON.toJSONString(queryAppealOrderTypeDTO),
                    Consts.UTF_8.name(),
                    ContentType.APPLICATION_JSON.getMimeType());
            log.info("获取在线复诊的复诊病历诊断结果result:{}", result);
            // Only a success code with non-null data is parsed. Any other outcome, including an
            // IOException, returns an empty GetDiagnosticVo, so callers must expect null fields.
            if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code")) && null != JSONObject.parseObject(result).getJSONObject("data")) {
                diagnosticVo = JSONObject.parseObject(JSONObject.parseObject(result).getString("data"), GetDiagnosticVo.class);
            }

        } catch (IOException e) {
            log.error("ERROR", e);
        }
        return diagnosticVo;
    }

    private DrugPrescriptionEntity savePrescription(FromOutlineVO fromOutlineVO, DrugMainEntity drugMainEntity, DiagnosticEntity diagnosticEntity,
        ObtainPresReq obtainPresReq, List<DrugRegimenInfoDto> drugList) {
        // Prescription row for one group of drugs. Price starts at zero and is replaced below when
        // the group has drugs.
        DrugPrescriptionEntity drugPrescriptionEntity =
            new DrugPrescriptionEntity();
        drugPrescriptionEntity.setxId(GenSeqUtils.getUniqueNo());
        drugPrescriptionEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setMainId(drugMainEntity.getxId());
        drugPrescriptionEntity.setPresType(obtainPresReq.getPresType());
        drugPrescriptionEntity.setFeeType(0);
        drugPrescriptionEntity.setUniqueId(obtainPresReq.getUniqueId());
        // admId holds the diagnosis row's id, the link getPrescriptionRegulatoryInfo and
        // updateDiagnostic follow back to the diagnosis.
        drugPrescriptionEntity.setAdmId(diagnosticEntity.getxId());
        drugPrescriptionEntity.setPrice(BigDecimal.ZERO);
        drugPrescriptionEntity.setRecipeDate(DateUtils.formatDateTime(DateUtils.getThisDateTime(new Date())));
        drugPrescriptionEntity.setDrugKindCount(drugList.size());
        drugPrescriptionEntity.setElecOrder(obtainPresReq.getElecOrder());
        // feeType defaults to 0 and becomes the visit's orderType when one is present; that value
        // must be numeric.
        if (StringUtil.isNotEmpty(fromOutlineVO.getOrderType())) {
            drugPrescriptionEntity.setFeeType(Integer.valueOf(fromOutlineVO.getOrderType()));
        }
        drugPrescriptionEntity.setStoreCode(fromOutlineVO.getStoreCode());
        drugPrescriptionEntity.setStoreName(fromOutlineVO.getStoreName());
        drugPrescriptionEntity.setPharmaceuticalCompanyId(fromOutlineVO.getPharmaceuticalCompanyId());
        drugPrescriptionEntity.setPharmaceuticalCompanyName(fromOutlineVO.getPharmaceuticalCompanyName());
        if(CollectionUtils.isNotEmpty(drugList)){
            BigDecimal totalPrice = BigDecimal.ZERO;
            // Sums a price for every drug in the group from the organ's price list, looked up by
            // app code and drug id.
            for (DrugRegimenInfoDto regimenInfo : drugList) {
                DrugPriceEntity drugPriceEntity = drugPriceService.getByOranCodeAndItemId(obtainPresReq.getAppCode(),regimenInfo.getDrugId());
                DrugItemEntity drugItemEntity = drugItemService.getById(regimenInfo.getDrugId());
                // A drug with no organ price aborts with BusinessException, which rolls back
                // everything the surrounding transaction wrote. The drug item is loaded first only
                // so the message can name it.
                if(Objects.isNull(drugPriceEntity) || Objects.isNull(drugPriceEntity.getPrice())){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失价格信息" );
                }
                if(DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType())){
                    log.info(regimenInfo.getDrugId()+"药品价格"+drugPriceEntity.getPrice()+ "====药品数量"+regimenInfo.getAmount()+"===剂量"+obtainPresReq.getDrugAmount());
                    // Herbal price is price per measure unit × amount × dose count. For example,
                    // 12.00 per 100 g gives 0.1200 per gram; 15 g over 7 doses adds 0.12 × 15 × 7
                    // = 12.60. drugAmount must be set for herbal requests.
                    totalPrice = totalPrice.add(drugPriceEntity.getPrice().divide(drugItemEntity.getMeasureNum(), 4, RoundingMode.HALF_UP)
                            .multiply(regimenInfo.getAmount().multiply(new BigDecimal(obtainPresReq.getDrugAmount().intValue()))));
                }else {
                    // Other drugs: price × amount, e.g. 3.50 × 2 adds 7.00.
                    totalPrice = totalPrice.add(drugPriceEntity.getPrice().multiply(regimenInfo.getAmount()));
                }
            }
            log.info("药品的价格是:{}",totalPrice);
            // storePrice keeps four decimals and price two, both with rounding mode 4
            // (ROUND_HALF_UP). For example, 12.60005 becomes 12.6001 and 12.60.
            drugPrescriptionEntity.setStorePrice(totalPrice.setScale(4,4));
            drugPrescriptionEntity.setPrice(totalPrice.setScale(2,4));
        }
        return insert(drugPrescriptionEntity);
    }

    private DrugPrescriptionEntity savePrescriptionByinvoce(FromOutlineVO fromOutlineVO, DrugMainEntity drugMainEntity, DiagnosticEntity diagnosticEntity,
                                                   ObtainPresReq obtainPresReq, List<MosInvoicDetailEntity> drugList) {
        // Exam-order counterpart of savePrescription. feeType comes from the request's freeType,
        // replaced by a numeric visit orderType when present. Price is the plain sum of item
        // totals, which already include surcharges.
        DrugPrescriptionEntity drugPrescriptionEntity =
                new DrugPrescriptionEntity();
        drugPrescriptionEntity.setxId(GenSeqUtils.getUniqueNo());
        drugPrescriptionEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setMainId(drugMainEntity.getxId());
        drugPrescriptionEntity.setPresType(obtainPresReq.getPresType());
        drugPrescriptionEntity.setFeeType(obtainPresReq.getFreeType());
        drugPrescriptionEntity.setUniqueId(obtainPresReq.getUniqueId());
        drugPrescriptionEntity.setAdmId(diagnosticEntity.getxId());
        drugPrescriptionEntity.setPrice(BigDecimal.ZERO);
        drugPrescriptionEntity.setRecipeDate(DateUtils.formatDateTime(DateUtils.getThisDateTime(new Date())));
        drugPrescriptionEntity.setDrugKindCount(drugList.size());
        drugPrescriptionEntity.setElecOrder(obtainPresReq.getElecOrder());
        if (StringUtil.isNotEmpty(fromOutlineVO.getOrderType())) {
            drugPrescriptionEntity.setFeeType(Integer.valueOf(fromOutlineVO.getOrderType()));
        }
        drugPrescriptionEntity.setStoreCode(fromOutlineVO.getStoreCode());
        drugPrescriptionEntity.setStoreName(fromOutlineVO.getStoreName());
        drugPrescriptionEntity.setPharmaceuticalCompanyId(fromOutlineVO.getPharmaceuticalCompanyId());
        drugPrescriptionEntity.setPharmaceuticalCompanyName(fromOutlineVO.getPharmaceuticalCompanyName());
        if(CollectionUtils.isNotEmpty(drugList)){
            BigDecimal totalPrice = BigDecimal.ZERO;
            // Item totals are summed as given. Every entry must carry a totalPrice, which
            // Invoicing ensures by computing one per item.
            for (MosInvoicDetailEntity regimenInfo : drugList) {
                totalPrice = totalPrice.add(regimenInfo.getTotalPrice());
            }
            log.info("药品的价格是:{}",totalPrice);
            drugPrescriptionEntity.setStorePrice(totalPrice.setScale(4,4));
            drugPrescriptionEntity.setPrice(totalPrice.setScale(2,4));
        }
        return insert(drugPrescriptionEntity);
    }

    private synchronized String getPrescriptionNumber(DrugMainEntity drugMainEntity) {
        // The number starts with the hospital code mapped from the name's first letters, then the
        // current minute, then today's count for the organ plus one. The mapper count is read, not
        // reserved, and synchronized orders callers only within this instance.
        String medicareNumber =
                HospitalMedicareNumberEnum.getByValue(drugMainEntity.getHospitalNameFirstLetter()).getDisplay();
        Integer currentDayPrescriptionCount = mosDrugPrescriptionMapper.selectCountByHospitalIdAndCreateDate(drugMainEntity.getOrganId(),
                LocalDate.now().toString());
        log.info("currentDayPrescriptionCount->{}",currentDayPrescriptionCount);
        if (currentDayPrescriptionCount == null) {
            currentDayPrescriptionCount = 0;
        }
        currentDayPrescriptionCount++;
        String prescriptionNumber = "";
        // The count is padded to at least three digits. Examples: 7 existing gives "008", 45 gives
        // "046" and 150 gives "151". A null count counts as zero.
        if (currentDayPrescriptionCount < 10) {
            prescriptionNumber = medicareNumber + DateUtils.formatDate(new Date(), "yyyyMMddHHmm") + "00" + currentDayPrescriptionCount;
        } else if (currentDayPrescriptionCount >= 10 && currentDayPrescriptionCount <= 99) {
            prescriptionNumber = medicareNumber + DateUtils.formatDate(new Date(), "yyyyMMddHHmm") + "0" + currentDayPrescriptionCount;
        } else {
            prescriptionNumber = medicareNumber + DateUtils.formatDate(new Date(), "yyyyMMddHHmm") + currentDayPrescriptionCount;
        }
        return prescriptionNumber;
    }

    /**
     * 保存药品细节
     */
    private void saveDrugsItemDetail(ObtainPresReq obtainPresReq, DrugMainEntity drugMainEntity, DrugPrescriptionEntity drugPrescriptionEntity, List<DrugRegimenInfoDto> drugList) {
        // Logs the full request, main, prescription and group before writing; the log includes
        // patient data.
        log.info("保存处方药品详情obtainPresReq:{},drugMainEntity:{},drugPrescriptionEntity:{},drugList:{}"
                , JSON.toJSONString(obtainPresReq),JSON.toJSONString(drugMainEntity),
                JSON.toJSONString(drugPrescriptionEntity),JSON.toJSONString(drugList));
        // One detail row per drug in the group. Herbal (CM) rows store only name, code, amount,
        // remark and prices. Every other type also needs frequency, usage, three packaging units
        // and measure values, and a missing reference aborts with BusinessException.
        for (DrugRegimenInfoDto regimenInfo : drugList) {
            DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
            drugDetailEntity.setxId(GenSeqUtils.getUniqueNo());
            drugDetailEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            drugDetailEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugDetailEntity.setOrganCode(obtainPresReq.getAppCode());
            drugDetailEntity.setMainId(drugMainEntity.getxId());
            drugDetailEntity.setPresId(drugPrescriptionEntity.getxId());
            drugDetailEntity.setDrugId(regimenInfo.getDrugId());
            DrugItemEntity drugItemEntity = drugItemService.getById(regimenInfo.getDrugId());
            drugDetailEntity.setDrugName(drugItemEntity.getCommonName());
            drugDetailEntity.setAmount(regimenInfo.getAmount());
            drugDetailEntity.setDrugCommonCode(drugItemEntity.getCommonCode());
            if(!DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType())){
                drugDetailEntity.setSingleDose(new BigDecimal(regimenInfo.getSingleDose()));
                drugDetailEntity.setFrequencyId(regimenInfo.getFrequencyId());
                DrugFrequencyEntity drugFrequencyEntity = drugFrequencyService.getById(regimenInfo.getFrequencyId());
                if(Objects.isNull(drugFrequencyEntity)){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失用药频次信息" );
                }
                drugDetailEntity.setFrequencyDesc(drugFrequencyEntity.getFrequencyDesc());
                drugDetailEntity.setFrequencyRate(drugFrequencyEntity.getFrequencyRate());

                drugDetailEntity.setUsageId(regimenInfo.getUsageId());
                DrugUsageEntity drugUsageEntity = drugUsageService.queryById(regimenInfo.getUsageId());
                if(Objects.isNull(drugUsageEntity)){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失用法信息" );
                }
                drugDetailEntity.setUsageDesc(drugUsageEntity.getUsageDesc());

                // The reason is optional: an unknown reasonId is stored as an empty id and an
                // empty description instead of failing.
                MosDrugReasonEntity mosDrugReasonEntity = drugReasonService.queryById(regimenInfo.getReasonId());
                drugDetailEntity.setReasonId(mosDrugReasonEntity == null?"":regimenInfo.getReasonId());
                drugDetailEntity.setReasonDesc(mosDrugReasonEntity == null?"":mosDrugReasonEntity.getReasonDesc());
                drugDetailEntity.setDuration(regimenInfo.getDuration());

                DrugUnitEntity wholePack = drugUnitService.queryById(drugItemEntity.getWholePackingUnitId());
                if(Objects.isNull(wholePack)){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失整包装单位信息" );
                }
                drugDetailEntity.setWholePackingUnit(wholePack.getUnitName());

                DrugUnitEntity minPack = drugUnitService.queryById(drugItemEntity.getMinBillPackingUnitId());
                if(Objects.isNull(minPack)){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失最小包装单位信息" );
                }
                drugDetailEntity.setMinBillPackingUnit(minPack.getUnitName());
                drugDetailEntity.setMinBillPackingNum(drugItemEntity.getMinBillPackingNum());

                DrugUnitEntity measure = drugUnitService.queryById(drugItemEntity.getMeasureUnitId());
                if(Objects.isNull(measure)){
                    throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失计量单位信息" );
                }
                drugDetailEntity.setMeasureUnit(measure.getUnitName());
                drugDetailEntity.setMeasureNum(drugItemEntity.getMeasureNum());
                drugDetailEntity.setManufacturer(drugItemEntity.getManufacturer());

                if(Objects.isNull(drugItemEntity.getMeasureNum())) {
                    throw new BusinessException("药品:'" + drugItemEntity.getCommonName() + "'缺失计量单位数量信息");
                }
                if(Objects.isNull(drugItemEntity.getMinBillPackingNum())) {
                    throw new BusinessException("药品:'" + drugItemEntity.getCommonName() + "'缺失最小计费包装数量信息");
                }
                String d = String.valueOf(1);
                // Fallback spec reads measure × min-pack count × 1 whole pack, with trailing zeros
                // removed from the pack count. For example, 0.25 g with 12 tablets per box gives
                // "0.25g x 12tablet x 1box".
                String drugSpec = new StringBuffer(drugItemEntity.getMeasureNum().toString())
                        .append(measure.getUnitName()).append(" x ").
                                append(StringUtil.getNoZeros(drugItemEntity.getMinBillPackingNum().toString()))
                        .append(minPack.getUnitName()).append(" x ").append(d).append(wholePack.getUnitName()).toString();

                // The built spec is used only when the drug item has no spec of its own.
                drugDetailEntity.setDrugSpec(StringUtil.isEmpty(drugItemEntity.getDrugSpec())?drugSpec:drugItemEntity.getDrugSpec());
            }
            drugDetailEntity.setDocRemark(regimenInfo.getDoctorRemark());
            DrugPriceEntity drugPriceEntity = drugPriceService.getByOranCodeAndItemId(obtainPresReq.getAppCode(),regimenInfo.getDrugId());
            if(Objects.isNull(drugPriceEntity) || Objects.isNull(drugPriceEntity.getPrice())){
                throw new BusinessException("药品:'"+drugItemEntity.getCommonName()+"'缺失价格信息" );
            }
            drugDetailEntity.setUnitPrice(drugPriceEntity.getPrice());
            // Herbal line total is price per measure unit × amount, rounded to two places. For
            // example, 12.00 per 100 g and 15 g give 0.1200 × 15 = 1.80. savePrescription also
            // multiplies by drugAmount, so an herbal prescription's price is the sum of its line
            // totals times the dose count, give or take rounding.
            if(DrugTypeEnum.CM.getValue().equals(obtainPresReq.getPresType())){
                drugDetailEntity.setTotalPrice(drugPriceEntity.getPrice().divide(drugItemEntity.getMeasureNum(), 4, RoundingMode.HALF_UP).multiply(regimenInfo.getAmount()).setScale(2, RoundingMode.HALF_UP));
            }else {
                 // Other drugs: price × amount, rounded half-up to two places; e.g. 3.50 × 2 =
                 // 7.00.
                 drugDetailEntity.setTotalPrice(drugPriceEntity.getPrice().multiply(regimenInfo.getAmount()).setScale(2, RoundingMode.HALF_UP));
            }
            // Each detail row is inserted on its own. A BusinessException thrown for a later drug
            // rolls back the rows already inserted for this group.
            drugDetailService.insert(drugDetailEntity);
        }
    }

    @Override
    public BaseResponse<PageResult<ManageListResultDTO>> pagingManage(PageResult<ManageListResDTO> param) {
        log.info("=======>管理端处方列表参数----->{}",JSON.toJSONString(param));
        Map<String, String> map = null;
        PageResult<ManageListResultDTO> result = new PageResult<>();
        // Sorting defaults to x_create_time; the value is written back so the mapper and the
        // response see the same order.
        String orderBy = StringUtils.isBlank(param.getOrderBy())?"x_create_time":param.getOrderBy();
        param.setOrderBy(orderBy);
        // The false argument turns off PageHelper's own count query, and the total comes from
        // countManage instead. PageHelper paging applies only to the next query, so
        // pageQueryManage must follow directly.
        PageHelper.startPage(param.getPageNum(), param.getPageSize(), false);
        final List<ManageListResultDTO> list1 = mosDrugMainMapper.pageQueryManage(param);
        PageInfo<ManageListResultDTO> pageInfo = new PageInfo<>(list1);
        List<ManageListResultDTO> list = pageInfo.getList();
        log.info("处理的数据条数"+list.size());
        // Total pages are derived by PageUtil from this count and the page size; the count does
        // not reflect any changes made to rows after loading.
        int count = mosDrugMainMapper.countManage(param);
        int totalPage = PageUtil.getTotalPage(count, param.getPageSize());
        result.setOrderBy(orderBy);
        result.setPageNum(param.getPageNum());
        result.setPageSize(param.getPageSize());
        result.setTotalPages(totalPage);
        result.setTotal(count);
        result.setContent(list);
        return BaseResponse.success(result);
    }

    @Override
    public BaseResponse<ManageDescResVo> getDesc(ManageDescReqVo vo) {
        log.info("=======>管理端处方列表描述----->{}",JSON.toJSONString(vo));
        // Counters and amounts come from two queries. The received amount is a separate string
        // that may be empty.
        ManageDescResVo resVo = mosDrugMainMapper.getDescCount(vo);
        String receivedAmount = mosDrugMainMapper.getReceivedAmount(vo);
        // Amounts are rounded half-up to two decimals and returned as strings. For example,
        // "12.345" becomes "12.35" and an empty value becomes "0".
        resVo.setPayAmount(StringUtils.isEmpty(resVo.getPayAmount())?"0":new BigDecimal(resVo.getPayAmount()).setScale(2,4).toString());
        resVo.setReceivedAmount(StringUtils.isEmpty(receivedAmount)?"0": new BigDecimal(receivedAmount).setScale(2,4).toString());
        log.info("=======>管理端处方列表描述返回----->{}",JSON.toJSONString(resVo));
        return BaseResponse.success(resVo);
    }




    /**
     * 医生端处方列表
     *
     * @param param
     * @return
     */
    @Override
    public BaseResponse<PageResult<DoctorListResultDTO>> pagingDoctor(PageResult<DoctorListResDTO> param) {
        log.info("=======>医生端处方列表参数----->{}", JSON.toJSONString(param));
        // Only the first content element carries the filters. When it has no appCode, its
        // organCode is translated through AppCodeUtil.tranCode before querying.
        if(StringUtils.isEmpty(param.getContent().get(0).getAppCode())){
            param.getContent().get(0).setOrganCode(AppCodeUtil.tranCode(param.getContent().get(0).getOrganCode()));
        }
        // 分页结果类
        PageResult<DoctorListResultDTO> result = new PageResult<>();
        // Default PageHelper paging with its own count; the response total still comes from
        // countDoctor below.
        PageHelper.startPage(param.getPageNum(), param.getPageSize());
        List<DoctorListResultDTO> list = mosDrugMainMapper.pageQueryDoctor(param);
        log.info("医生端处方列表查询数据库结果list:{}" , JSON.toJSONString(list));
        list.stream().forEach(dto -> {
            // For any organ other than ZRYH, version "0508" clients see western and patent drugs
            // both labelled WCTM.
            if(!specialNodeConfig.getZryh().equals(param.getContent().get(0).getAppCode())){
                if((DrugTypeEnum.WM.getValue().equals(dto.getPresType()) || DrugTypeEnum.CTM.getValue().equals(dto.getPresType()))
                        && StringUtils.isNotEmpty(param.getContent().get(0).getVersion()) && "0508".equals(param.getContent().get(0).getVersion()) ){
                    dto.setPresType(DrugTypeEnum.WCTM.getValue());
                }
            }
            int drugCount = 0;
            String drugName = "";
            // 判断处方是否过期
            boolean flag = validOrder(dto.getItemStatus(), dto.getFailureTime().getTime(),dto.getxId());
            // validOrder marks expired unpaid prescriptions USELESS in the database while listing.
            // The row's status is overwritten here only for the response.
            if (flag) {
                dto.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            }
            // drugSpeciesNum 0 means the count was never stored, so name and count come from the
            // detail rows. Otherwise the stored count and the drug name from the query are used.
            if (dto.getDrugSpeciesNum() == 0) {
                // 查询药品明细表获取药品列表展示名 + 种类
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
            // Summary such as "含A...等共3种药品"; a single drug drops the ellipsis. A main with no
            // detail rows gives an empty name and a count of 0.
            if (drugCount == 1) {
                dto.setDrugDesc("含" + drugName + "共" + drugCount + "种药品");
            } else {
                dto.setDrugDesc("含" + drugName + "...等共" + drugCount + "种药品");
            }
            // 设置处方用药处方类型消息
            dto.setPresTypeMsg(DrugTypeEnum.getDesc(dto.getPresType()));
            dto.setMainStatus(DrugMainStatusEnum.getDesc(dto.getItemStatus()));
            // To the doctor, any status above 60, or exactly 55 or 20, reads as passed, replacing
            // the enum description.
            if (dto.getItemStatus() >60||dto.getItemStatus() == 55 || dto.getItemStatus() == 20){
                dto.setMainStatus("已通过");
            }
        });
        // 查询总记录数
        int count = mosDrugMainMapper.countDoctor(param);
        // The total comes from a separate count query, so rows relabelled or expired above are
        // still counted as they were.
        int totalPage = PageUtil.getTotalPage(count, param.getPageSize());
        result.setPageNum(param.getPageNum());
        result.setPageSize(param.getPageSize());
        result.setTotalPages(totalPage);
        result.setTotal(count);
        result.setContent(list);
        log.info("医生端处方列表result:{}" , JSON.toJSONString(result));
        return BaseResponse.success(result);
    }



    @Override
    public DrugPrescriptionEntity queryByMainId(String mainId) {
        return mosDrugPrescriptionMapper.queryByMainId(mainId);
    }

    /**
     * 订单发货操作
     *
     * @param expressOperationDto
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public BaseResponse<String> expressPres(ExpressOperationDto expressOperationDto) {
        // Records shipment for one prescription. Automatic delivery books a courier through
        // drugMainManage; manual delivery copies company and number from the request. Either way
        // the extension row gets sender, time and remark, the main becomes SENT, a CONFIRMSHIPMENT
        // remark is added and the PDF is regenerated.
        DrugMainEntity drugMainEntity = mosDrugMainService.queryById(expressOperationDto.getMainId());
        DrugExtendEntity drugExtendEntity = drugExtendMapper.getByMainId(expressOperationDto.getMainId());
        if (drugMainEntity == null){
            return BaseResponse.error("此处方不存在!");
        }
        // When the booking does not return success with data, the courier fields are left as they
        // were, and the steps below still run.
        if (ExpressTypeEnum.AUTOMATIC_DELIVERY.getValue().toString().equals(expressOperationDto.getExpressType())){
            BaseResponse<ApplyOrderVO> applyOrderVOBaseResponse = drugMainManage.sfExpressOrder(drugMainEntity, expressOperationDto);
            log.info("调用物流服务返回的信息是:{}",applyOrderVOBaseResponse.toString());
            if(applyOrderVOBaseResponse.getCode().equals(ReturnCodeEnum.SUCCEED.getValue()) && applyOrderVOBaseResponse.getData() != null){
                drugExtendEntity.setCourierCompany("顺丰快递");
                drugExtendEntity.setCourierNum(applyOrderVOBaseResponse.getData().getMailno());
            }
        }else{
            drugExtendEntity.setCourierCompany(expressOperationDto.getExpressCompany());
            drugExtendEntity.setCourierNum(expressOperationDto.getExpressNo());
        }
        drugExtendEntity.setSender(expressOperationDto.getOprationUser());
        drugExtendEntity.setSendTime(DateUtils.getThisDateTime(new Date()));
        drugExtendEntity.setSendRemark(expressOperationDto.getContent());
        drugExtendMapper.updateById(drugExtendEntity);
        // 订单状态改为已发货
        drugMainEntity.setItemStatus(DrugMainStatusEnum.SENT.getValue());
        // Marking SENT is what allows confirmReceipt to move the main on to SIGN_IN later.
        mosDrugMainService.update(drugMainEntity);
        // 发货后增加一条处方备注
        DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
        drugRemarkEntity.setRemarkUser(expressOperationDto.getOprationUser());
        drugRemarkEntity.setRemarkType(RemarkTypeEnum.CONFIRMSHIPMENT.getValue());
        drugRemarkEntity.setMainId(expressOperationDto.getMainId());
        drugRemarkEntity.setRemarkContent(expressOperationDto.getContent());
        drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
        drugRemarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugRemarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugRemarkMapper.insert(drugRemarkEntity);
        // PDF errors are logged and do not roll back the shipment.
        try {
            // 设置处方pdf
            prescriptionPdfService.setPresPdf(expressOperationDto.getMainId(), null);
        }catch (Exception e){
            log.error(e.getMessage(),e);
        }

        return BaseResponse.success("发货成功");
    }

    /**
     * @Description 查询该订单和就诊是否已关联处方,已关联返回1,否则返回0
     * @Param [queryPresCountReq]
     * @return com.tormeria.framework.response.BaseResponse<java.lang.Integer>
     */
    @Override
    public BaseResponse<Integer> queryPresCount(QueryPresCountReq queryPresCountReq) {
        // A link row for the order and admission means a prescription already exists (1); no row
        // gives 0.
        MosOutpatientMainRelEntity outpatientMainRelEntity = outpatientMainRelService.getByOrderIdAndAdmissionId(queryPresCountReq.getOrderId(),queryPresCountReq.getAdmissionId());
        if (outpatientMainRelEntity != null){
            return BaseResponse.success(1);
        }else{
            return BaseResponse.success(0);
        }
    }

    @Override
    public BaseResponse<PageInfo<PatientListResultDTO>> pagingPatientList(PatientListResVO resVO) {
        // Patient-facing list for a set of patient ids, with HIS status sync for the HYT organ,
        // expiry marking, display labels, and removal of rows patients should not see yet.
        log.info("=======>患者端处方列表参数----->{}", JSON.toJSONString(resVO));
        Map<String, String> map = null;
        // Organ codes are translated through AppCodeUtil.tranCode before any comparison with the
        // configured organ codes.
        resVO.setOrganCode(AppCodeUtil.tranCode(resVO.getOrganCode()));
        List<PatientListResultDTO> list = new ArrayList<>();
        // mainType 0 returns an empty page at once without querying.
        if(Integer.valueOf(0).equals(resVO.getMainType())){
            return BaseResponse.success(new PageInfo<PatientListResultDTO>(list));
        }

        // Without patient ids the list stays empty. For the HYT organ, HIS statuses are fetched
        // for every hisRecipeNo on the page, giving a map from recipe number to HIS status.
        if (CollectionUtils.isNotEmpty(resVO.getPatientIdList()) ) {
            PageHelper.startPage(resVO.getPageNum(), resVO.getPageSize());
            list = mosDrugMainMapper.queryByPatientList(resVO);
            if (CollectionUtils.isNotEmpty(list) && specialNodeConfig.getHyt().equals(resVO.getOrganCode())){
                List<String> recipeNoList = list.stream().map(v -> v.getHisRecipeNo()).collect(Collectors.toList());
                if(CollectionUtils.isNotEmpty(recipeNoList)){
                    // 查询处方在his的状态
                    map = hisManage.getHisRecipeStatus(recipeNoList);
                }
            }
        }

        for (Iterator<PatientListResultDTO> iterator = list.iterator(); iterator.hasNext();) {
            int drugCount = 0;
            String drugName = "";
            PatientListResultDTO dto = iterator.next();
            // 判断处方是否过期
            boolean remarkFlag = false;
            // Expiry uses expireTime in milliseconds. An expired unpaid prescription is saved and
            // shown as USELESS.
            boolean flag = validOrder(dto.getItemStatus(), dto.getExpireTime().getTime(), dto.getMainId());
            if (flag) {
                dto.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            }
            if(!specialNodeConfig.getZryh().equals(resVO.getOrganCode())){
                if((DrugTypeEnum.WM.getValue().equals(dto.getPresType()) || DrugTypeEnum.CTM.getValue().equals(dto.getPresType()))
                        && StringUtils.isNotEmpty(resVO.getVersion()) && "0508".equals(resVO.getVersion()) ){
                    dto.setPresType(DrugTypeEnum.WCTM.getValue());
                }
            }
             // his处方状态处理
            if(map != null){
                // HIS refund: the main is saved as DEPLOY_BACK and, if an order exists, its id is
                // set to the row's orderId and its status to HIS_REFUNDED. Both the database and
                // the displayed row change.
                DrugMainEntity drugMainEntity = null;
                DrugOrderEntity drugOrderEntity = null;
                if(HytHisRecipeStatusEnum.REFUND.getValue().equals(map.get(dto.getHisRecipeNo()))){
                    drugMainEntity = new DrugMainEntity();
                    drugOrderEntity = mosDrugOrderMapper.queryByMainId(dto.getMainId());
                    drugMainEntity.setxId(dto.getMainId());
                    dto.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                    if(drugOrderEntity != null){
                        drugOrderEntity.setxId(dto.getOrderId());
                        drugOrderEntity.setStatus(OrderStatusEnum.HIS_REFUNDED.getValue());
                    }
                }
                // HIS paid on a drug-order main: the main is saved and shown as FINISH.
                if(HytHisRecipeStatusEnum.PAY.getValue().equals(map.get(dto.getHisRecipeNo())) && OrderTypeEnum.DRUG_ORDER.getValue().toString().equals(dto.getMainOrderType())){
                    drugMainEntity = new DrugMainEntity();
                    drugMainEntity.setxId(dto.getMainId());
                    dto.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                }

                if(drugMainEntity != null ){
                    mosDrugMainMapper.update(drugMainEntity);
                }
                if(drugOrderEntity != null){
                    mosDrugOrderMapper.update(drugOrderEntity);
                }
            }

            dto.setMainStatus(DrugMainStatusEnum.getDesc(dto.getItemStatus()));
            dto.setOrderTypeMsg(OrderTypeEnum.getDesc(dto.getOrderType()));
            dto.setPayStatusMsg(OrderStatusEnum.getDesc(dto.getPayStatus()));
            // For a pharmacist rejection the first remark is read. remarkFlag is set only when its
            // content is exactly the refund-after-failed-audit text.
            if (DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(dto.getItemStatus())){
                DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
                drugRemarkEntity.setMainId(dto.getMainId());
                List<DrugRemarkEntity> drugRemarkEntityList = drugRemarkMapper.query(drugRemarkEntity);
                String remarkContent = drugRemarkEntityList.get(0).getRemarkContent();
                if (StringUtils.isNotEmpty(remarkContent) && remarkContent.equals( "审核不通过退款")) {
                    remarkFlag =true;
                }
            }
            // The patient message depends on the possibly updated itemStatus. The null type
            // selects the patient wording.
            String  remark = getPatientRemark(dto.getItemStatus(),remarkFlag,resVO.getOrganCode(),null);
            dto.setPatientRemark(remark);
            // Drug orders show the pickup drugstore, found from the first detail row's organ code
            // and store id.
            if (OrderTypeEnum.DRUG_ORDER.getValue().equals(dto.getOrderType())){
                // 设置药店信息
                DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
                drugDetailEntity.setMainId(dto.getMainId());
                List<DrugDetailEntity> detailList = drugDetailMapper.query(drugDetailEntity);
                if (detailList.size() > 0 ) {
                    DrugstoreEntity drugstoreEntity = drugstoreMapper.queryStoreByCode(detailList.get(0).getOrganCode(), detailList.get(0).getStoreId());
                    dto.setDrugstore(drugstoreEntity);
                }
            }
            // Same drug summary rules as the doctor list: stored count when non-zero, otherwise
            // counted from detail rows.
            if (dto.getDrugSpeciesNum() == 0) {
                // 查询药品明细表获取药品列表展示名 + 种类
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
            // 设置处方用药处方类型消息
            dto.setPresTypeMsg(DrugTypeEnum.getDesc(dto.getPresType()));
            if (dto.getItemStatus().equals(DrugMainStatusEnum.DEPLOYING.getValue())){
                dto.setMainStatus(DrugMainStatusEnum.DEPLOYING.getDesc());
            }
            if (dto.getItemStatus().equals(DrugMainStatusEnum.DEPLOY_BACK.getValue())){
                dto.setMainStatus("已退款");
            }
            // APPROVING and UNPAID rows are removed after processing, so a page can hold fewer
            // rows than pageSize. An UNPAID row that validOrder turned into USELESS stays.
            if (dto.getItemStatus().equals(DrugMainStatusEnum.APPROVING.getValue())){
                iterator.remove();
            }
            if (dto.getItemStatus().equals(DrugMainStatusEnum.UNPAID.getValue())){
                iterator.remove();
            }

            try {
                // createTime arrives with milliseconds and is reformatted to whole seconds. A
                // parse failure is logged and the original text is kept.
                dto.setCreateTime(DateUtils.formatDate(DateUtils.parseDate(dto.getCreateTime(), "yyyy-MM-dd HH:mm:ss.SSS"),"yyyy-MM-dd HH:mm:ss"));
            } catch (ParseException e) {
                log.error("ERROR",e);
            }

            // A row without mainType gets 0 when the request asked for mainType 0, otherwise 1.
            // mainType 0 already returned early, so rows reaching here get 1.
            dto.setMainType(!Objects.isNull(dto.getMainType()) ? dto.getMainType() : Integer.valueOf(0).equals(resVO.getMainType()) ? 0 : 1);
        }
        // The page is built from the filtered list.
        PageInfo<PatientListResultDTO> pageInfo = new PageInfo<>(list);
        return BaseResponse.success(pageInfo);
    }

    @Override
    public BaseResponse<PageResult<PatientListResultDTO>> pagingPatient(PageResult<PatientListResDTO> param) {
        // Same processing as pagingPatientList, but the filters (patient ids, organ and keyword)
        // come from the first content element. The result is a PageResult whose total and page
        // count are not filled.
        log.info("=======>患者端处方列表参数----->{}",JSON.toJSONString(param));
        List<PatientListResultDTO> list;
        Map<String,String> map = null;
        //机构编码转换
        param.getContent().get(0).setOrganCode(AppCodeUtil.tranCode(param.getContent().get(0).getOrganCode()));
        PageResult<PatientListResultDTO> result = new PageResult<>();
        list = new ArrayList<>();
        // Without patient ids the list stays empty. PageHelper paging applies only to
        // queryByPatient, which must follow startPage directly.
        if (CollectionUtils.isNotEmpty(param.getContent().get(0).getPatientIdList())){
            PageHelper.startPage(param.getPageNum(), param.getPageSize());
            list = mosDrugMainMapper.queryByPatient(param.getContent().get(0).getPatientIdList(),param.getContent().get(0).getOrganCode(),param.getContent().get(0).getKeyword());
            if (CollectionUtils.isNotEmpty(list) && specialNodeConfig.getHyt().equals(param.getContent().get(0).getOrganCode())) {
                List<String> recipeNoList = list.stream().map(v -> v.getHisRecipeNo()).collect(Collectors.toList());
                if(CollectionUtils.isNotEmpty(recipeNoList)){
                    map = hisManage.getHisRecipeStatus(recipeNoList);
                }
            }
        }
        Iterator<PatientListResultDTO> iterator = list.iterator();
        while (iterator.hasNext()){
            int drugCount = 0;
            String drugName = "";
            PatientListResultDTO dto = iterator.next();
            boolean remarkFlag = false;
            //判断处方是否失效
            boolean flag = validOrder(dto.getItemStatus(),dto.getExpireTime().getTime(),dto.getMainId());
            if (flag){
                dto.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            }
            //0508版本下西药、中成药处方统一显示处方类型
            if (!specialNodeConfig.getZryh().equals(param.getContent().get(0).getOrganCode()) && (DrugTypeEnum.WM.getValue().equals(dto.getPresType()) || DrugTypeEnum.CTM.getValue().equals(dto.getPresType())) && StringUtils.isNotEmpty(param.getContent().get(0).getVersion())){
                if ("0508".equals(param.getContent().get(0).getVersion())){
                    dto.setPresType(DrugTypeEnum.WCTM.getValue());
                }
            }
            //根据HIS处方状态同步本地医嘱和订单状态
            if(map != null){
                //主订单实体
                DrugMainEntity drugMainEntity = null;
                //订单实体
                DrugOrderEntity drugOrderEntity = null;

                // 判断状态是否为已退款
                if(HytHisRecipeStatusEnum.REFUND.getValue().equals(map.get(dto.getHisRecipeNo()))){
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

                // 判断状态是否为已支付
                if(HytHisRecipeStatusEnum.PAY.getValue().equals(map.get(dto.getHisRecipeNo())) &&
                        OrderTypeEnum.DRUG_ORDER.getValue().toString().equals(dto.getMainOrderType())){
                    drugMainEntity = new DrugMainEntity();
                    drugMainEntity.setxId(dto.getMainId());
                    dto.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                }

                // 判断订单实体是否为空
                if(drugMainEntity != null){
                    mosDrugMainMapper.update(drugMainEntity);
                }
                // 判断订单信息是否为空
                if(drugOrderEntity != null){
                    mosDrugOrderMapper.update(drugOrderEntity);
                }
            }
            dto.setMainStatus(DrugMainStatusEnum.getDesc(dto.getItemStatus()));
            dto.setOrderTypeMsg(OrderTypeEnum.getDesc(dto.getOrderType()));
            dto.setPayStatusMsg(OrderStatusEnum.getDesc(dto.getPayStatus()));
            //状态为审核不通过，判断具体备注详情
            if (DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(dto.getItemStatus())){
                // Rejected prescriptions read their first remark to tell a
                // refund-after-failed-audit from a plain rejection.
                DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
                drugRemarkEntity.setMainId(dto.getMainId());
                List<DrugRemarkEntity> drugRemarkEntityList = drugRemarkMapper.query(drugRemarkEntity);
                String remarkContent = drugRemarkEntityList.get(0).getRemarkContent();
                if(StringUtils.isNotEmpty(remarkContent)){
                    if(remarkContent.equals("审核不通过退款")){
                        remarkFlag = true;
                    }
                }
            }
            //患者端提示语
            String remark = getPatientRemark(dto.getItemStatus(),remarkFlag,param.getContent().get(0).getOrganCode(),null);
            dto.setPatientRemark(remark);
            //查询处方对应的取药药房
            if (OrderTypeEnum.DRUG_ORDER.getValue().equals(dto.getOrderType())){
                DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
                drugDetailEntity.setMainId(dto.getMainId());
                List<DrugDetailEntity> detailList = drugDetailMapper.query(drugDetailEntity);
                if (detailList.size() > 0){
                    DrugstoreEntity drugstoreEntity = drugstoreMapper.queryStoreByCode(detailList.get(0).getOrganCode(),detailList.get(0).getStoreId());
                    dto.setDrugstore(drugstoreEntity);
                }
            }
            //drugSpeciesNum为0时根据药品明细计算药品数量和名称
            if (dto.getDrugSpeciesNum() == 0){
                DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
                drugDetailEntity.setMainId(dto.getMainId());
                List<DrugDetailEntity> drugDetailList = drugDetailMapper.query(drugDetailEntity);
                if (CollectionUtils.isNotEmpty(drugDetailList)){
                    drugCount = drugDetailList.size();
                    drugName = drugDetailList.get(0).getDrugName();
                }
            }else {
                drugCount = dto.getDrugSpeciesNum();
                drugName = dto.getDrugName();
            }

            if (drugCount == 1){
                dto.setDrugDesc("含"+drugName+"共"+drugCount+"种药品");
            }else {
                dto.setDrugDesc("含"+drugName+"..."+"等共"+drugCount+"种药品");
            }
            dto.setPresTypeMsg(DrugTypeEnum.getDesc(dto.getPresType()));
            //调配中状态显示描述
            if (dto.getItemStatus() == DrugMainStatusEnum.DEPLOYING.getValue() ) {
                dto.setMainStatus(DrugMainStatusEnum.DEPLOYING.getDesc());
            }
            //退款显示为已退款
            if (dto.getItemStatus() == DrugMainStatusEnum.DEPLOY_BACK.getValue()) {
                dto.setMainStatus("已退款");
            }
            //过滤审核中处方
            if (dto.getItemStatus().equals(DrugMainStatusEnum.APPROVING.getValue())){
                iterator.remove();
            }
            //过滤未支付处方
            if (dto.getItemStatus() == DrugMainStatusEnum.UNPAID.getValue()){
                iterator.remove();
            }
        }
        // Sort order is reported as x_create_time; the content is the page after removals.
        result.setOrderBy("x_create_time");
        result.setPageNum(param.getPageNum());
        result.setPageSize(param.getPageSize());
        result.setContent(list);
        return BaseResponse.success(result);
    }

    @Override
    public BaseResponse<QueryPresStatusResultDTO> queryPresStatus(String mainId) {
        // An empty id is rejected. A missing main returns an error. Otherwise the raw status and
        // its description are returned without any expiry check.
        if (StringUtil.isEmpty(mainId)){
            return BaseResponse.error("参数缺失");
        }
        log.info("=======>查询处方医嘱状态 - 医嘱ID - mainId:{}",mainId);
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
        if (drugMainEntity == null){
            return BaseResponse.error("医嘱信息不存在");
        }
        QueryPresStatusResultDTO resultDTO = new QueryPresStatusResultDTO();
        resultDTO.setItemStatus(drugMainEntity.getItemStatus());
        resultDTO.setMainStatus(DrugMainStatusEnum.getDesc(drugMainEntity.getItemStatus()));
        return BaseResponse.success(resultDTO);
    }

    @Override
    public BaseResponse<byte[]> toStream(String ossUrl) {
        // Downloads the file at ossUrl as bytes through Base64Util. An empty URL returns success
        // with null data, and any download exception returns a generic error.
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
     * 根据mainId查询处方详情
     *
     * @return 详情信息
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<PresDetailResultDTO> presDetail(PresDetailResDTO dto) {
        // Transactional because the helpers can write: validOrder may save USELESS, and the HIS
        // status branch may update main and order rows. A null detail returns success with no
        // data.
        String id = dto.getMainId();
        log.info("=======>处方详情 - 医嘱ID - mainId:{}",id);
        PresDetailResultDTO reqDTO = mosDrugMainMapper.queryPresDetail(id);
        if (reqDTO == null){
            return BaseResponse.success();
        }
        // The stored source is copied onto the request so every follow-up lookup below targets the
        // matching service.
        dto.setPrescriptionSource(reqDTO.getPrescriptionSource());
        // expressFlag defaults to 1. Helper order matters: remarks load first because
        // setPresDetailData reads the first remark of rejected prescriptions, and details load
        // before the status pass because setFeeData reads the drugstore that setDrugDetaillData
        // attaches.
        if (reqDTO.getExpressFlag() == null) {
            reqDTO.setExpressFlag(1);
        }
        //设置当前时间
        reqDTO.setNowTime(System.currentTimeMillis());
        //处理 用法 频率 剂量
        setDrugRemarkData(reqDTO);
        //处理用法 信息
        setDrugDetaillData(reqDTO);
        //用法 诊断
        setPresDetailData(reqDTO,dto.getType(),dto.getPrescriptionSource());

        // Follow-up data is fetched only when both order id and admission id exist. The medical
        // opinion is fetched for calls without a type; service code and name are fetched when
        // either is missing.
        if (StringUtils.isNotEmpty(reqDTO.getOrderId()) && StringUtils.isNotEmpty(reqDTO.getAdmissionId())){
            if (StringUtils.isEmpty(dto.getType())) {
                String medicalOpinion = drugMainManage.getMedicalOpinion(reqDTO.getAdmissionId(), reqDTO.getPresOrgan(),dto.getPrescriptionSource());
                reqDTO.setMedicalOpinion(StringUtils.isEmpty(medicalOpinion)?"":medicalOpinion);
            }
            if (StringUtils.isEmpty(reqDTO.getServCode()) || StringUtils.isEmpty(reqDTO.getServCodeName())) {
                FromOutlineVO fromOutlineVO = drugMainManage.getOutLineInfo(reqDTO.getOrderId(), reqDTO.getAdmissionId(), reqDTO.getPresOrgan(),dto.getPrescriptionSource());
                if(fromOutlineVO!=null){
                    reqDTO.setServCode(StringUtils.isEmpty(fromOutlineVO.getServCode())?"":fromOutlineVO.getServCode());
                    reqDTO.setServCodeName(StringUtils.isEmpty(fromOutlineVO.getServCodeName())?"":fromOutlineVO.getServCodeName());
                }
            }
        }
        // Viewers of type SYSTEM also get the patient's follow-up visit list, when one exists.
        if (StringUtils.isNotEmpty(dto.getType())
                && DoctorTypeEnum.SYSTEM.getValue().equals(dto.getType())
                && StringUtils.isNotEmpty(reqDTO.getPatientId())) {
            List<OutLineListResDTO> outLineList = drugMainManage.getOutLineList(reqDTO.getPatientId(), reqDTO.getPresOrgan(),dto.getPrescriptionSource());
            if (CollectionUtils.isNotEmpty(outLineList)){
                reqDTO.setOutList(outLineList);
            }
        }
        // Fallback for a missing id number, scoped as in inspPresDetail by presOrgan and the
        // prescribing doctor's organ.
        if (StringUtils.isEmpty(reqDTO.getPatientCredNo())) {
            PatientInfoRespVO patientInfoRespVO = patientInfoRemoteManage.getPatientInfoById(reqDTO.getPatientId().trim(), reqDTO.getPresOrgan(), doctorRetmoteManage.getDoctorDetailById(Long.parseLong(reqDTO.getPresDoctorId().trim())).getOrganId().toString());
            if(patientInfoRespVO!=null){
                reqDTO.setPatientCredNo(StringUtils.isEmpty(patientInfoRespVO.getCredNo())?"":patientInfoRespVO.getCredNo());
            }
        }
        // Avatar, hospital department and organ come from the doctor record. The organ logo comes
        // from a second lookup and defaults to "".
        if (StringUtils.isNotBlank(reqDTO.getPresDoctorId())) {
            DoctorEntityInfoVO doctorVo = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(reqDTO.getPresDoctorId()));
            if(doctorVo!=null){
                reqDTO.setPresDoctorAvatar(doctorVo.getHeadPortrait());
                reqDTO.setHospitalDeptId(doctorVo.getHospitalDeptId());
                reqDTO.setOrganId(doctorVo.getOrganId());
                OrganBasicInfoRespVO organBasicInfoRespVO = doctorRetmoteManage.queryOrganization(doctorVo.getOrganId());
                if(organBasicInfoRespVO!=null){
                    reqDTO.setLogo(StringUtils.isEmpty(organBasicInfoRespVO.getLogo())?"":organBasicInfoRespVO.getLogo());
                }
            }
        }
        //审方
        if (StringUtils.isNotEmpty(reqDTO.getVerifierCode())&&StringUtils.isEmpty(reqDTO.getVerifierDeptName())){
            // Verifier details are filled only when a verifier code exists and no department name
            // was stored. The code must parse as a long.
            DoctorEntityInfoVO verifierVO = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(reqDTO.getVerifierCode()));
            if (verifierVO != null){
                reqDTO.setVerifierDeptName(verifierVO.getHospitalDeptName());
                QueryOrganDetailVO organDetailVO = doctorRetmoteManage.queryOrganDetail(verifierVO.getOrganId());
                if (organDetailVO != null){
                    reqDTO.setVerifierOrganName(StringUtils.isEmpty(organDetailVO.getOrganName())?"":organDetailVO.getOrganName());
                }
                reqDTO.setVerifierPhone(StringUtils.isEmpty(verifierVO.getContactMobile())?"":verifierVO.getContactMobile());
            }
        }
        // For the HYT organ all verifier fields are blanked, whatever the lookups above returned.
        if (specialNodeConfig.getHyt().equals(reqDTO.getPresOrgan())){
            reqDTO.setVerifier("");
            reqDTO.setVerifierDeptName("");
            reqDTO.setVerifierOrganName("");
            reqDTO.setVerifierPhone("");
        }

        // When neither standard department name is stored, a prescribing department code is used
        // to fetch both. Otherwise the stored names are joined as "first/second".
        if (StringUtils.isEmpty(reqDTO.getStdFirstDeptName())&&StringUtils.isEmpty(reqDTO.getStdSecondDeptName())&& StringUtils.isNotBlank(reqDTO.getPresDeptCode())){
            DepartmentDetailVo departmentDetailVo = doctorRetmoteManage.queryDeptByDeptCode(reqDTO.getPresDeptCode());
            if (departmentDetailVo != null){
                reqDTO.setDoctorDeptName(departmentDetailVo.getStdFirstDeptName()+"/"+departmentDetailVo.getStdSecondDeptName());
            }
        }else {
            reqDTO.setDoctorDeptName(reqDTO.getStdFirstDeptName()+"/"+reqDTO.getStdSecondDeptName());
        }
        // The expiry value is copied unchanged into the forty-eight-hour field.
        reqDTO.setExpireTimeFortyEightHours(reqDTO.getExpireTime());


        //增加返回物流信息
        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByMainId(dto.getMainId());
        log.info("======查询到的物流信息"+JSONObject.toJSONString(mosDrugLogisticsOrderEntity));
        // Logistics fields are filled only when a logistics order exists for the main.
        if (Objects.nonNull(mosDrugLogisticsOrderEntity)){
            reqDTO.setLogisticsBankTradeNo(mosDrugLogisticsOrderEntity.getBankTradeNo());
            reqDTO.setLogisticsOrderId(mosDrugLogisticsOrderEntity.getId());
            reqDTO.setLogisticsMainNo(mosDrugLogisticsOrderEntity.getMainNo());
            // Pay amount is shown with two decimals rounded half up, e.g. 8.005 shows as "8.01".
            if (mosDrugLogisticsOrderEntity.getPayAmount() != null){
                reqDTO.setLogisticsPayAmount(mosDrugLogisticsOrderEntity.getPayAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
            reqDTO.setLogisticsPayMethod(mosDrugLogisticsOrderEntity.getPayMethod());
            reqDTO.setLogisticsOrderSeq(mosDrugLogisticsOrderEntity.getOrderSeq());
            reqDTO.setLogisticsRemark(mosDrugLogisticsOrderEntity.getRemark());
            reqDTO.setLogisticsOrderPayMethod(mosDrugLogisticsOrderEntity.getLogisticsPayMethod());
            reqDTO.setLogisticsOrderStatus(mosDrugLogisticsOrderEntity.getOrderStatus());
            reqDTO.setSendType(mosDrugLogisticsOrderEntity.getSendType());
            reqDTO.setDistributor(mosDrugLogisticsOrderEntity.getDistributor());
            reqDTO.setDistributorPhone(mosDrugLogisticsOrderEntity.getDistributorPhone());
            // Only two pay methods have descriptions; any other non-blank method gets "".
            if (StringUtils.isNotBlank(mosDrugLogisticsOrderEntity.getPayMethod())){
                if (PayTypeEnum.WECHAT_PAY.getValue().equals(mosDrugLogisticsOrderEntity.getPayMethod())){
                    reqDTO.setLogisticsPayMethodDesc(PayTypeEnum.WECHAT_PAY.getDesc());
                }else if (PayTypeEnum.NCEFY_OFFLINE_MEDICAL_INS_PAY.getValue().equals(mosDrugLogisticsOrderEntity.getPayMethod())){
                    reqDTO.setLogisticsPayMethodDesc(PayTypeEnum.NCEFY_OFFLINE_MEDICAL_INS_PAY.getDesc());
                }else {
                    reqDTO.setLogisticsPayMethodDesc("");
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
            DrugstoreEntity drugstoreEntity = drugstoreService.queryById(mosDrugLogisticsOrderEntity.getDeliveryStoreId());
            if (drugstoreEntity != null){
                reqDTO.setBusinessTime(drugstoreEntity.getBusinessTime());
            }

            // The SF_KD name is returned as its enum value, GYHH_KD as its description, and any
            // other name as stored.
            if (LogisticsTypeEnum.SF_KD.getValue().equals(mosDrugLogisticsOrderEntity.getLogisticsName())){
                reqDTO.setLogisticsName(LogisticsTypeEnum.SF_KD.getValue());
            }else if (LogisticsTypeEnum.GYHH_KD.getValue().equals(mosDrugLogisticsOrderEntity.getLogisticsName())){
                reqDTO.setLogisticsName(LogisticsTypeEnum.GYHH_KD.getDesc());
            }else {
                reqDTO.setLogisticsName(mosDrugLogisticsOrderEntity.getLogisticsName());
            }
            //判断是否 有 D  到家配送
            if (Objects.nonNull(mosDrugLogisticsOrderEntity.getDestDeliveryDistance())){
                // Delivery distance is stored as text and compared with 100000 in the same stored
                // units. For example, "2500.5" gives isFlag 1 and "100000" gives 2. A non-numeric
                // value throws.
                if (new BigDecimal(mosDrugLogisticsOrderEntity.getDestDeliveryDistance()).compareTo(new BigDecimal(100000)) <0){
                    reqDTO.setIsFlag(1);
                }else {
                    reqDTO.setIsFlag(2);
                }
            }
            //判断是否配置的 数据 展示 人配送
            List<MosDrugLogisticsRouteEntity> mosDrugLogisticsRouteEntityList = mosDrugLogisticsRouteMapper.selectListByLogisticsOrderId(mosDrugLogisticsOrderEntity.getId());
            log.info("=======物流说明"+JSONObject.toJSONString( mosDrugLogisticsRouteEntityList));
            if (!CollectionUtils.isEmpty(mosDrugLogisticsRouteEntityList)){
                // Routes are read in mapper order. A FORTY_FOUR route, or a GYHH to-delivery,
                // sign-in or sent route, supplies the courier's name and phone, with later matches
                // replacing earlier ones. acceptTotalTime ends as the last route's value.
                mosDrugLogisticsRouteEntityList.stream().forEach(mosDrugLogisticsRouteEntity ->{
                    if(mosDrugLogisticsRouteEntity.getOpCode().equals(LogisticsStatusEnum.FORTY_FOUR.getValue())){
                        reqDTO.setDeliveryName(mosDrugLogisticsRouteEntity.getDeliveryName());
                        reqDTO.setDeliveryPhone(mosDrugLogisticsRouteEntity.getDeliveryPhone());
                    }else if (mosDrugLogisticsRouteEntity.getOpCode().equals(GyhhStatusEnum.TO_DELIVERY.getValue())  || mosDrugLogisticsRouteEntity.getOpCode().equals(GyhhStatusEnum.SIGN_IN.getValue()) || mosDrugLogisticsRouteEntity.getOpCode().equals(GyhhStatusEnum.SENT.getValue())){
                        //增加一个配送员物流行为 操作节点 骑手已接单
                        reqDTO.setDeliveryName(mosDrugLogisticsRouteEntity.getDeliveryName());
                        reqDTO.setDeliveryPhone(mosDrugLogisticsRouteEntity.getDeliveryPhone());
                    }
                    reqDTO.setAcceptTotalTime(mosDrugLogisticsRouteEntity.getAcceptTotalTime());
                });
                // The logistics text is the remark of the last route in mapper order.
                MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity =  mosDrugLogisticsRouteEntityList.get(mosDrugLogisticsRouteEntityList.size()-1);
                reqDTO.setLogisticsInfo(mosDrugLogisticsRouteEntity.getRemark());
            }
        }
        // 获取合理用药审查
        AuditResultResVo auditResultResVo = getAuditResultResVo(dto.getMainId(),"0");
        // The audit is requested with isSave "0" on every detail view; for organs other than MZJH
        // it returns an empty result without a remote call.
        reqDTO.setAuditResultResVo(auditResultResVo) ;
        log.info("=======返回信息"+JSONObject.toJSONString(reqDTO));
        return BaseResponse.success(reqDTO);
    }

    /**
     * 获取合理用药审查结果
     * @param mainId 处方id
     * @param isSave 是否保存
     * @return 审查结果
     */
    @Override
    public AuditResultResVo getAuditResultResVo(String mainId,String isSave){
        log.info("处方mainId:{},是否保存到合理用药isSave:{}",mainId,isSave);
        PresDetailResultDTO presDetailResultDTO = mosDrugMainMapper.queryPresDetail(mainId);
        //非美中机构代码直接返回空结果
        if(!"MZJH".equals(presDetailResultDTO.getPresOrgan())){
            // Only prescriptions issued by organ MZJH are audited; all others get an empty result.
            // The detail is loaded here again, so presDetail's changes to its copy are not seen.
            return new AuditResultResVo();
        }
        //查询处方详情 构建上海美中合理用药的入参
        RationalUseDrugReqVo reqVo = new RationalUseDrugReqVo();
        reqVo.setIsSave(isSave);
        reqVo.setIState("0");
        reqVo.setPatientName(presDetailResultDTO.getPatientName());
        // Birthday, age and sex are derived from the patient's id number by
        // StringUtil.getBirAgeSex.
        Map<String, String> birAgeSex = StringUtil.getBirAgeSex(presDetailResultDTO.getPatientCredNo());
        reqVo.setBirthday(birAgeSex.get("birthday"));
        reqVo.setAge(birAgeSex.get("age"));
        reqVo.setGender(birAgeSex.get("sexCode"));
        reqVo.setPreNo(presDetailResultDTO.getAdmissionId());
        reqVo.setPreCode(presDetailResultDTO.getPresCode());
        reqVo.setPreType("1");
        reqVo.setInDate(DateUtils.conversionTime(presDetailResultDTO.getCreateTime()));
        reqVo.setDoctCode(presDetailResultDTO.getPresDoctorId());
        reqVo.setDeptCode(presDetailResultDTO.getPresDeptCode());
        List<ICDList> icdList = new ArrayList<>();
        // icdCode as written by saveDiagnostic ends with ";". String.split drops trailing empty
        // strings, so "C1;C2;" yields exactly C1 and C2, each looked up to fill in its name.
        String[] codes = presDetailResultDTO.getIcdCode().split(";");
        for (String code : codes) {
            ICDList icd = new ICDList();
            IcdItemEntity icdItemEntity = icdItemMapper.getByIcdCode(code);
            icd.setICDCode(code);
            icd.setICDName(icdItemEntity.getIcdName());
            icdList.add(icd);
        }
        log.info("上海美中合理用药诊断入参:{}", JSON.toJSONString(icdList));
        reqVo.setICDList(icdList);
        List<DrugList> drugList = new ArrayList<>();
        //查询药品详情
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
            //一天几次
            if (item.getFrequencyRate() != null) {
                // Times per day is the frequency rate truncated to an integer, and anything below
                // 1 is sent as 1. For example, 2.5 gives 2 and 0.5 gives 1. A null rate leaves the
                // field unset.
                drugitem.setFreqTimes(String.valueOf(item.getFrequencyRate().compareTo(new BigDecimal(1)) >= 0 ? item.getFrequencyRate().setScale(0, BigDecimal.ROUND_DOWN).intValue() : 1));
            }
            drugitem.setDcl(String.valueOf(item.getSingleDose()));
            drugitem.setDclUnit(item.getMeasureUnit());
            drugitem.setQnty(String.valueOf(item.getAmount()));
            // Quantity unit is the detail's amount unit, or its whole-pack unit when blank.
            if (StringUtils.isBlank(item.getAmountUnit())) {
                drugitem.setQntyUnit(item.getWholePackingUnit());
            } else {
                drugitem.setQntyUnit(item.getAmountUnit());
            }
            drugList.add(drugitem);
        });
        reqVo.setDrugList(drugList);
        log.info("处方详情调用上海美中合理用药入参:{}", JSON.toJSONString(reqVo));
        BaseResponse<AuditResultResVo> auditResultResVoBaseResponse = meiZhService.rationalUseDrug(reqVo);
        // Only the data part of the audit response is returned; its code is not checked here.
        AuditResultResVo auditResultResVo = auditResultResVoBaseResponse.getData();
        return auditResultResVo;
    }

    /**
     * 拼装返回数据details
     * @param reqDTO
     */
    void setPresDetailData(PresDetailResultDTO reqDTO, String type, Integer prescriptionSource){
        // Derives verify status, display status, patient message, address and fees for one
        // prescription. It reads the remarks and drugstore that presDetail attached earlier, and
        // it ends with setFeeData.
        String remark = null;
        boolean remarkFlag = false;
        Integer itemStatus = reqDTO.getItemStatus();
        // Statuses are compared numerically. Anything above PHARMACIST_BACK counts as verified,
        // PHARMACIST_BACK as rejected (its first remark decides remarkFlag), and APPROVING as in
        // progress. Any other status maps the stored auditStatus, or "" when absent.
        if(itemStatus > DrugMainStatusEnum.PHARMACIST_BACK.getValue()){
            reqDTO.setVerifyStatus(VerifyStatusEnum.VERIFY.getDesc());
        }else if(itemStatus.equals(DrugMainStatusEnum.PHARMACIST_BACK.getValue())){
            String remarkContent = reqDTO.getDrugRemarkData().get(0).getRemarkContent();
            if(StringUtils.isNotEmpty(remarkContent) && remarkContent.equals("审核不通过退款")){
                remarkFlag = true;
            }
            reqDTO.setVerifyStatus(VerifyStatusEnum.NO_VERIFY.getDesc());
        }else if(itemStatus.equals(DrugMainStatusEnum.APPROVING.getValue())){
            reqDTO.setVerifyStatus(VerifyStatusEnum.VERIFY_ING.getDesc());
        }else {
            reqDTO.setVerifyStatus(reqDTO.getAuditStatus() == null ? "" :VerifyStatusEnum.getDesc(reqDTO.getAuditStatus()));
        }
        // Pay method, type and order status codes are replaced by descriptions; an empty pay
        // method stays "".
        reqDTO.setPayMethod(StringUtils.isEmpty(reqDTO.getPayMethod()) ? "" : PayTypeEnum.getDesc(reqDTO.getPayMethod()));
        reqDTO.setPresTypeMsg(DrugTypeEnum.getDesc(reqDTO.getPresType()));
        reqDTO.setOrderTypeMsg(OrderTypeEnum.getDesc(reqDTO.getOrderType()));
        reqDTO.setOrderStatusMsg(OrderStatusEnum.getDesc(reqDTO.getOrderStatus()));
        // Without a stored recipe date, the creation time is formatted in its place.
        if(StringUtils.isEmpty(reqDTO.getRecipeDate())){
            reqDTO.setRecipeDate(DateUtils.getDateString(reqDTO.getCreateTime()));
        }
        // expireTime is in seconds here and is converted to milliseconds for validOrder. An
        // expired unpaid prescription is saved and shown as USELESS.
        boolean flag = validOrder(itemStatus, reqDTO.getExpireTime() * 1000L, reqDTO.getMainId());
        if(flag){
            itemStatus = DrugMainStatusEnum.USELESS.getValue();
            reqDTO.setItemStatus(itemStatus);
        }
        reqDTO.setMainStatus(DrugMainStatusEnum.getDesc(itemStatus));
        // The patient message is derived from the possibly updated status; type selects pharmacist
        // wording where it differs.
        remark = getPatientRemark(itemStatus, remarkFlag, reqDTO.getPresOrgan(), type);
        reqDTO.setPatientRemark(remark);
        //如果为医生进入,药师审核记录显示规则不同
        if(StringUtils.isNotEmpty(type) && DoctorTypeEnum.DOCTOR.getValue().equals(type) && (itemStatus > DrugMainStatusEnum.PHARMACIST_BACK.getValue() || DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(itemStatus))){
            // Labels by viewer: doctors see passed for verified or ZRYH_UNPAID; pharmacists see
            // reasonable or unreasonable; patients and the system see paid for DEPLOYING and
            // refunded for DEPLOY_BACK. In-app prescriptions (source 1) still APPROVING read as
            // waiting for the pharmacist.
            reqDTO.setMainStatus("已通过");
        }
        if(StringUtils.isNotEmpty(type) && DoctorTypeEnum.PHARMACEUTIST.getValue().equals(type)){
            if(itemStatus > DrugMainStatusEnum.PHARMACIST_BACK.getValue() || DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(itemStatus)){
                reqDTO.setMainStatus("合理");
            }
            if(DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(itemStatus)){
                reqDTO.setMainStatus("不合理");
            }
        }
        //如果为他人和系统进入，处方单状态显示不同
        if(StringUtils.isNotEmpty(type) && (DoctorTypeEnum.PATIENT.getValue().equals(type) || DoctorTypeEnum.SYSTEM.getValue().equals(type))){
            if(DrugMainStatusEnum.DEPLOYING.getValue().equals(itemStatus)){
                reqDTO.setMainStatus("已支付");
            }
            if(DrugMainStatusEnum.DEPLOY_BACK.getValue().equals(itemStatus)){
                reqDTO.setMainStatus("已退款");
            }
        }
        if(prescriptionSource != null && prescriptionSource == 1 && DrugMainStatusEnum.APPROVING.getValue().equals(itemStatus)){
            reqDTO.setMainStatus("待药师审核");
        }
        Map<String, String> map = null;
        if(specialNodeConfig.getHyt().equals(reqDTO.getPresOrgan())){
            List<String> recipeNoList = new ArrayList<>();
            if(CollectionUtils.isNotEmpty(recipeNoList)){
                map = hisManage.getHisRecipeStatus(recipeNoList);
            }
        }
        if(map != null){
            DrugMainEntity drugMainEntity = null;
            DrugOrderEntity drugOrderEntity = null;
            if(HytHisRecipeStatusEnum.REFUND.getValue().equals(map.get(reqDTO.getHisRecipeNo()))){
                drugMainEntity = new DrugMainEntity();
                drugOrderEntity = mosDrugOrderMapper.queryByMainId(reqDTO.getMainId());
                drugMainEntity.setxId(reqDTO.getMainId());
                reqDTO.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                if(drugOrderEntity != null){
                    drugOrderEntity.setxId(reqDTO.getMainOrderId());
                    drugOrderEntity.setStatus(OrderStatusEnum.HIS_REFUNDED.getValue());
                }
            }
            if(HytHisRecipeStatusEnum.PAY.getValue().equals(map.get(reqDTO.getHisRecipeNo())) && OrderTypeEnum.DRUG_ORDER.getValue().equals(reqDTO.getOrderType())){
                drugMainEntity = new DrugMainEntity();
                drugMainEntity.setxId(reqDTO.getMainId());
                reqDTO.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
            }
            if(drugMainEntity != null){
                mosDrugMainMapper.update(drugMainEntity);
            }
            if(drugOrderEntity != null){
                mosDrugOrderMapper.update(drugOrderEntity);
            }
        }
        // For ZRYH and any viewer type other than doctor, when a recipe date exists, createTime is
        // replaced by that date in epoch seconds.
        if(StringUtils.isNotEmpty(type) && !DoctorTypeEnum.DOCTOR.getValue().equals(type) && specialNodeConfig.getZryh().equals(reqDTO.getPresOrgan()) && StringUtils.isNotEmpty(reqDTO.getRecipeDate())){
            reqDTO.setCreateTime(DateUtils.getTimestamp(reqDTO.getRecipeDate())/1000);
        }
        // areaInfo and detail address come from the user address stored for the main; address is
        // their plain concatenation.
        UserAddressEntity userAddressEntity = userAddressMapper.queryByMainId(reqDTO.getMainId());
        if(userAddressEntity != null){
            reqDTO.setAreaInfo(userAddressEntity.getAreaInfo());
            reqDTO.setDetailAddress(userAddressEntity.getDetailAddress());
            reqDTO.setAddress(userAddressEntity.getAreaInfo() + userAddressEntity.getDetailAddress());
        }
        if(specialNodeConfig.getZryh().equals(reqDTO.getPresOrgan())){
            if(reqDTO.getPresType() != null && DrugTypeEnum.CM.getValue().equals(reqDTO.getPresType())){
                // ZRYH herbal remark lists dose count, daily doses and decoction before the
                // existing remark. For example, drugAmount 7.00, useMethod 1 and decoction D give
                // "7剂，每日1剂，D，" followed by the old remark.
                reqDTO.setPresRemark(StringUtil.getNoZeros(reqDTO.getDrugAmount().toString()) + "剂，每日" + reqDTO.getUseMethod() + "剂，" + reqDTO.getDecoction() + "，" + reqDTO.getPresRemark());
                if(StringUtils.isEmpty(reqDTO.getPresRemark())){
                    reqDTO.setPresRemark(StringUtil.getNoZeros(reqDTO.getDrugAmount().toString()) + "剂，每日" + reqDTO.getUseMethod() + "剂，" + reqDTO.getDecoction());
                }
            }
        }
        //拼装费用信息
        setFeeData(reqDTO);
    }

    /**
     * 查询处方单药品订单详情
     * @param reqDTO
     */
    void setDrugDetaillData(PresDetailResultDTO reqDTO){
        // Converts the main's detail rows into display rows, chooses the drugstore, and builds the
        // dosage text and the kind summary.
        DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
        List<DrugDetailData> list = new ArrayList<>();
        drugDetailEntity.setMainId(reqDTO.getMainId());
        List<DrugDetailEntity> drugDetailList = drugDetailMapper.query(drugDetailEntity);
        //设置药店信息
        String storeId = reqDTO.getStoreId();
        // A store id on the main wins. Otherwise the store is taken from the first detail row's
        // organ code and store id. setFeeData later reads the fees of whichever store is attached.
        if(StringUtils.isNotBlank(storeId)){
            DrugstoreEntity drugstoreEntity =drugstoreMapper.queryById(storeId);
            reqDTO.setDrugstore(drugstoreEntity);
        }else if(CollectionUtils.isNotEmpty(drugDetailList)){
            DrugstoreEntity drugstoreEntity = drugstoreMapper.queryStoreByCode(drugDetailList.get(0).getOrganCode(), drugDetailList.get(0).getStoreId());
            reqDTO.setDrugstore(drugstoreEntity);
        }
        // drugKind is the number of detail rows, not the stored drugSpeciesNum.
        reqDTO.setDrugKind(drugDetailList.size());
        for(DrugDetailEntity entity : drugDetailList){
            DrugDetailData drugDetailData = new DrugDetailData();
            drugDetailData.setPresDetailId(entity.getxId());
            drugDetailData.setDrugName(entity.getDrugName());
            drugDetailData.setDrugSpec(entity.getDrugSpec());
            drugDetailData.setDuration(entity.getDuration());
            drugDetailData.setManufacturer(entity.getManufacturer());
            // Dosage text needs single dose, measure unit, usage and duration. For example, dose
            // 0.50, unit g, usage U and frequency F give "每次0.5g,U,F", with ",用药7天" appended for
            // ZRYH when duration is 7.
            if(entity.getSingleDose() != null && StringUtils.isNotEmpty(entity.getMeasureUnit()) && StringUtils.isNotEmpty(entity.getUsageDesc()) && entity.getDuration() != null){
                if(specialNodeConfig.getZryh().equals(reqDTO.getPresOrgan())){
                    drugDetailData.setDosage("每次" + StringUtil.getNoZeros(entity.getSingleDose().toString()) + entity.getMeasureUnit()
                            + "," + entity.getUsageDesc() + "," + entity.getFrequencyDesc() + ",用药" + entity.getDuration() + "天");
                }else {
                    drugDetailData.setDosage("每次" + StringUtil.getNoZeros(entity.getSingleDose().toString()) + entity.getMeasureUnit()
                            + "," + entity.getUsageDesc() + "," + entity.getFrequencyDesc());
                }
            }
            if(entity.getAmount() != null){
                // Trailing zeros are stripped from the amount, so 2.00 displays as 2.
                drugDetailData.setAmount(new BigDecimal(StringUtil.getNoZeros(entity.getAmount().toString())));
            }
            // Unit and total prices are required here; both are shown with two decimals rounded
            // half up.
            drugDetailData.setUnitPrice(entity.getUnitPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            drugDetailData.setTotalPrice(entity.getTotalPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            drugDetailData.setReasonDesc(entity.getReasonDesc());
            drugDetailData.setDocRemark(entity.getDocRemark());
            drugDetailData.setVerifyRemark(entity.getVerifyRemark());
            // Amount unit falls back to the whole-pack unit when blank.
            if(StringUtils.isBlank(entity.getAmountUnit())){
                drugDetailData.setAmountUnit(entity.getWholePackingUnit());
            }else {
                drugDetailData.setAmountUnit(entity.getAmountUnit());
            }
            //处理中药特殊情况
            if(DrugTypeEnum.CM.getValue().equals(reqDTO.getPresType())){
                // Herbal rows show grams and no dosage. The organ "HYT" shows usage and frequency
                // instead.
                drugDetailData.setDosage("");
                drugDetailData.setAmountUnit("g");
                //HYT机构中药展示用法用量
                if("HYT".equals(reqDTO.getPresOrgan())){
                    drugDetailData.setDosage(entity.getUsageDesc() + "," + entity.getFrequencyDesc());
                }
            }
            list.add(drugDetailData);
        }
        // Kind summary names the first drug, e.g. "含A...等共3种药品"; one drug drops the ellipsis.
        if(list.size() == 1){
            reqDTO.setDrugKindSpec("含" + list.get(0).getDrugName() + "共" + list.size() + "种药品");
        }else {
            reqDTO.setDrugKindSpec("含" + list.get(0).getDrugName() + "...等共" + list.size() + "种药品");
        }
        reqDTO.setDrugDetailData(list);
    }

    /**
     * 拼装药品批注信息
     * @param reqDTO
     */
    void setDrugRemarkData(PresDetailResultDTO reqDTO){
        // Copies every remark of the main in mapper order, with remark time converted from the
        // creation date to epoch seconds. setPresDetailData later treats index 0 as the deciding
        // remark for rejected prescriptions.
        List<DrugRemarkData> list = new ArrayList<>();
        DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
        drugRemarkEntity.setMainId(reqDTO.getMainId());
        List<DrugRemarkEntity> drugRemarkEntityList = drugRemarkMapper.query(drugRemarkEntity);
        for(DrugRemarkEntity entity : drugRemarkEntityList){
            DrugRemarkData data = new DrugRemarkData();
            data.setRemarkUser(entity.getRemarkUser());
            data.setRemarkContent(entity.getRemarkContent());
            data.setRemarkType(entity.getRemarkType());
            data.setRemarkTypeMsg(RemarkTypeEnum.getDesc(entity.getRemarkType()));
            // Seconds, not milliseconds: getTime() / 1000 drops the sub-second part.
            data.setRemarkTime(entity.getxCreateTime().getTime() / 1000);
            list.add(data);
        }
        reqDTO.setDrugRemarkData(list);
    }

    /**
     * 拼装费用信息
     * @param reqDTO
     */
    void setFeeData(PresDetailResultDTO reqDTO){
        // Two fee views are derived from the prescription price and the attached drugstore's
        // service and express fees. Without a drugstore both fees are zero.
        BigDecimal totalPrice = new BigDecimal("0.0");
        BigDecimal totalAmount = new BigDecimal("0.0");
        BigDecimal otherAmount = new BigDecimal("0.0");
        List<OtherFeeData> askFeeDataList = new ArrayList<>();
        List<OtherFeeData> distributionFeeDataList = new ArrayList<>();
        OtherFeeData serviceData = null;
        OtherFeeData courierData = null;
        BigDecimal courierPrice = BigDecimal.ZERO;
        BigDecimal serviceFee = BigDecimal.ZERO;
        // Fees come from the drugstore set by setDrugDetaillData, which is why presDetail calls
        // that helper before this one.
        if(reqDTO.getDrugstore() != null){
            courierPrice = reqDTO.getDrugstore().getExpressFee();
            serviceFee = reqDTO.getDrugstore().getServiceFee();
        }
        serviceData = new OtherFeeData("药师服务费及保险费", serviceFee,  1);
        courierData = new OtherFeeData("配送费", courierPrice, 1);

        AskFeeData askFeeData = new AskFeeData();
        // Consultation-style total is price + service fee. For example, price 100 and service fee
        // 5 give 105.
        totalPrice = totalPrice.add(reqDTO.getPrice()).add(serviceFee);
        totalAmount = totalPrice;
        askFeeData.setTotalPrice(totalPrice);
        askFeeData.setTotalAmount(totalAmount);
        askFeeDataList.add(serviceData);
        askFeeData.setOtherFeeData(askFeeDataList);
        reqDTO.setAskFee(askFeeData);

        //药品配送费用
        DistributionFeeData distributionFeeData = new DistributionFeeData();
        // Distribution total adds the courier fee on top. Continuing the example, an express fee
        // of 10 gives 115, listed with both fee lines.
        totalPrice = totalPrice.add(courierPrice);
        totalAmount = totalPrice;
        distributionFeeData.setTotalPrice(totalPrice);
        distributionFeeData.setTotalAmount(totalAmount);
        distributionFeeDataList.add(serviceData);
        distributionFeeDataList.add(courierData);
        distributionFeeData.setOtherFeeData(distributionFeeDataList);
        reqDTO.setDistributionFee(distributionFeeData);
        // orderType 1 counts only the service fee as extra (5 in the example); any other order
        // type adds the courier fee as well (15).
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
     * 确认收货
     * @param dto
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public BaseResponse<Object> confirmReceipt(ConfirmReceiptResDTO dto){
        // Confirms pickup or delivery for one prescription. It requires the main and an extension
        // row, moves TO_TAKE to GET_MEDICINE or SENT to SIGN_IN, records a remark and stamps the
        // receipt time.
        log.info("=======>确认收货 - 医嘱ID - mainId:{}",dto.getMainId());
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(dto.getMainId());
        mosDrugOrderMapper.queryByMainId(dto.getMainId());
        if(drugMainEntity == null){
            log.error("=======>确认收货 - 未查询到医嘱记录 - mainId:{}",dto.getMainId());
            return BaseResponse.error("未查询到医嘱记录");
        }
        //订单明细
        DrugExtendEntity drugExtendEntity = new DrugExtendEntity();
        drugExtendEntity.setMainId(dto.getMainId());
        List<DrugExtendEntity> list =  drugExtendMapper.query(drugExtendEntity);
        // An extension row must exist; the first one found receives the receipt time.
        if(list.size()==0){
            log.error("=======>确认收货 - 未查询到医嘱记录 - mainId:{}",dto.getMainId());
            return BaseResponse.error("未查询到医嘱记录");
        }
        //批注对象
        DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
        //根据当前状态区分取药或签收
        Integer it = drugMainEntity.getItemStatus();
        // TO_TAKE becomes GET_MEDICINE with a TAKE_MEDICAL remark. SENT becomes SIGN_IN with a
        // RECEIVED remark. Any other status returns an error before anything is written.
        if(it.equals(DrugMainStatusEnum.TO_TAKE.getValue())){
            drugMainEntity.setItemStatus(DrugMainStatusEnum.GET_MEDICINE.getValue());
            remarkEntity.setRemarkType(RemarkTypeEnum.TAKE_MEDICAL.getValue());
        }else{
            if(it.equals(DrugMainStatusEnum.SENT.getValue())){
                drugMainEntity.setItemStatus(DrugMainStatusEnum.SIGN_IN.getValue());
                remarkEntity.setRemarkType(RemarkTypeEnum.RECEIVED.getValue());
            }else{
                return BaseResponse.error("系统异常");
            }
        }
        //插入批注
        remarkEntity.setMainId(dto.getMainId());
        remarkEntity.setRemarkUser(drugMainEntity.getPatientName());
        remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        remarkEntity.setxId(GenSeqUtils.getUniqueNo());
        drugRemarkMapper.insert(remarkEntity);

        //更新医嘱主表
        mosDrugMainMapper.update(drugMainEntity);
        //更新订单记录
        list.get(0).setReceiptTime(new Date());
        // The first extension row gets the current time as its receipt time.
        drugExtendMapper.updateById(list.get(0));
        return BaseResponse.success();
    }

    /**
     * 检查单子是否已经过使用期
     *
     * @param itemStatus
     * @param expireTime
     * @param mainId
     */
    private boolean validOrder(Integer itemStatus, Long expireTime, String mainId) {
        boolean flag = false;
        // Only UNPAID prescriptions can expire here; every other status returns false without any
        // write.
        if (DrugMainStatusEnum.UNPAID.getValue().equals(itemStatus)) {
            Long nowTime = System.currentTimeMillis();
            // Expired means expireTime (milliseconds) is before now. The USELESS status is saved
            // through a fresh entity holding only id and status, and true tells callers to relabel
            // the row. For example, an expireTime one second in the past returns true.
            if (expireTime < nowTime) {
                DrugMainEntity drugMainEntity = new DrugMainEntity();
                drugMainEntity.setxId(mainId);
                drugMainEntity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
                this.mosDrugMainMapper.update(drugMainEntity);
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 选择药房 - 处方药品库存
     * @param dto
     * @return
     */
    @Override
    public BaseResponse<List<PresDrugStockResultDTO>> presDrugStock(PresDrugStockResDTO dto) {
        String mainId = dto.getMainId();
        if(StringUtils.isEmpty(mainId)){
            return BaseResponse.error("参数缺失");
        }
        log.info("=======>处方药品库存 - 医嘱ID - mainId:{}", mainId);
        // Returns the stock rows for the prescription's drugs as the mapper computes them; an
        // empty id is rejected first.
        List<PresDrugStockResultDTO> list = this.drugDetailMapper.presDrugStock(mainId);
        return BaseResponse.success(list);
    }

    /**
     * 选择药房 - 保存药房信息
     * @param dto
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> saveDrugStore(SaveDrugStoreResDTO dto) {
        // Saves the chosen drugstore for a prescription. The store id goes on the first detail
        // row, and the user address gets the store's express fee as courier price.
        DrugMainEntity drugMainEntity = this.mosDrugMainMapper.queryById(dto.getMainId());
        if(drugMainEntity == null){
            return BaseResponse.error("处方信息不存在");
        }
        DrugstoreEntity drugstoreEntity = this.drugstoreMapper.queryById(dto.getStoreId());
        if(drugstoreEntity == null){
            return BaseResponse.error("药房信息不存在");
        }
        DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
        drugDetailEntity.setMainId(dto.getMainId());
        List<DrugDetailEntity> list = this.drugDetailMapper.query(drugDetailEntity);
        if(CollectionUtils.isNotEmpty(list)){
            // Only the first detail row gets the store id. pagingPatient and setDrugDetaillData
            // read the store from that first row.
            drugDetailEntity = list.get(0);
            drugDetailEntity.setStoreId(dto.getStoreId());
            this.drugDetailMapper.updateById(drugDetailEntity);
            UserAddressEntity userAddressEntity = this.userAddressMapper.queryByMainId(dto.getMainId());
            // The address row is created on first choice and updated afterwards, always with the
            // store's current express fee.
            if(userAddressEntity == null){
                userAddressEntity = new UserAddressEntity();
                userAddressEntity.setxId(GenSeqUtils.getUniqueNo());
                userAddressEntity.setMainId(dto.getMainId());
                userAddressEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                userAddressEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                userAddressEntity.setCourierPrice(drugstoreEntity.getExpressFee());
                this.userAddressMapper.insert(userAddressEntity);
            }else{
                userAddressEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                userAddressEntity.setCourierPrice(drugstoreEntity.getExpressFee());
                this.userAddressMapper.update(userAddressEntity);
            }
            return BaseResponse.success();
        } else {
            // A prescription with no detail rows cannot take a store and returns a generic error.
            return BaseResponse.error("系统异常");
        }
    }

    /**
     * 选择药房 - 确认下单
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> confirmDrugstore(ConfirmDrugstoreReqVo vo) {
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        if(drugMainEntity == null){
            return BaseResponse.error("处方信息不存在");
        }
        DrugstoreEntity drugstoreEntity = drugstoreMapper.queryById(vo.getStoreId());
        if(drugstoreEntity == null){
            return BaseResponse.error("药房信息不存在");
        }
        mosDrugOrderMapper.queryByMainId(vo.getMainId());
        drugMainEntity.setStoreId(vo.getStoreId());
        drugMainEntity.setOrderType(OrderTypeEnum.DRUG_ORDER.getValue());

        // Self-pickup order: the store is fixed, the order type becomes DRUG_ORDER and the status
        // moves to DEPLOYING, skipping any payment-state check.
        drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOYING.getValue());
        this.mosDrugMainMapper.update(drugMainEntity);
        // 异步推送微信模板消息
        new Thread(() -> {
            // Runs on a new raw thread after the update, outside this method's control. The
            // template data maps doctorName, issue and info each to {"value": text}, and
            // LinkedHashMap keeps that order.
            Map<String, Map<String, Object>> data = new LinkedHashMap<>();
            Map<String, Object> map1 = new HashMap<>();
            map1.put("value",drugMainEntity.getPresDoctorName());
            data.put("doctorName",map1);
            Map<String, Object> map2 = new HashMap<>();
            map2.put("value"," 处方支付成功");
            data.put("issue",map2);

            Map<String, Object> map3 = new HashMap<>();
            map3.put("value","药品已完成支付，您选择了药房自取的方式");
            data.put("info",map3);
            // ZRYH patients are linked to the detail page; all others to the drug-payment page,
            // each carrying the mainId.
            if(drugMainEntity.getPresOrgan().equals(specialNodeConfig.getZryh())){
                this.pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                        this.pushManage.getOpenId(drugMainEntity.getPresOrgan(),drugMainEntity.getPatientUserId()),data,
                        "/prescription/pages/detial/detial?mainId=" + drugMainEntity.getxId());
            }else{
                this.pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                        this.pushManage.getOpenId(drugMainEntity.getPresOrgan(),drugMainEntity.getPatientUserId()),data,
                        "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
            }
        }).start();
        // Returns the chosen drugstore entity to the caller.
        return BaseResponse.success(drugstoreEntity);
    }


    /**
     * Builds the patient-facing status message. type changes the wording for pharmacist viewers,
     * and remarkFlag does not affect the result.
     */
    private String getPatientRemark(Integer itemStatus, boolean remarkFlag, String appCode, String type) {
        //备注
        DrugMainStatusEnum statusEnum = DrugMainStatusEnum.getEnum(itemStatus);
        String remark = null;
        // Status-specific text first; statuses without a case leave the message null.
        switch (statusEnum) {
            case DEPLOY_BACK:
                remark = "因药房缺货,款项已成功退回";
                break;
            case PHARMACIST_BACK:
                remark = "处方审核未通过，该处方已退回";
                if (StringUtils.isNotEmpty(type) && DoctorTypeEnum.PHARMACEUTIST.getValue().equals(type))
                    remark = "处方审核未通过，已退回给医生";
                break;
            case UNPAID:
                remark = "";
                break;
            case USELESS:
                remark = "未在有效期成功缴费";
                break;
            case APPROVING:
                if (StringUtils.isNotEmpty(type) && DoctorTypeEnum.PHARMACEUTIST.getValue().equals(type)) {
                    remark = "请尽快审核处方";
                } else {
                    remark = "等待药师审核";
                }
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
        // Afterwards, any status above 60 or exactly 55 gets the audit-passed text, replacing
        // whatever the switch chose; pharmacist viewers see a variant saying it was sent to the
        // patient.
        if (itemStatus > 60 || itemStatus == 55)
            if (StringUtils.isNotEmpty(type) && DoctorTypeEnum.PHARMACEUTIST.getValue().equals(type)) {
                remark = "处方审核已通过，已发送向患者";
            } else{
                remark = "处方审核已通过，该处方已发送患者";
        }
        return remark;
    }


    @Override
    public BaseResponse<Object> getPrescriptionDetail(PrescriptionDetailDTO dto) {
        // Returns full details for every prescription linked to an order and admission. No links
        // means an empty list.
        List<PresDetailResultDTO> list = new ArrayList<>();

        log.info("=======>传入在线门诊信息:{}" + JSON.toJSONString(dto));
        // The order id and admission id select the link rows; each row contributes one detail.
        List<MosOutpatientMainRelEntity> mosOutpatientMainRelEntityList = this.mosOutpatientMainRelMapper.getPrescriptionDetail(dto.getOrderId(), dto.getAdmissionId());
        if(mosOutpatientMainRelEntityList.size()<1)
            return BaseResponse.success(list);
        for (MosOutpatientMainRelEntity mosOutpatientMainRelEntity : mosOutpatientMainRelEntityList) {
            log.info("=======>处方详情 - 医嘱ID - mainId:{}", mosOutpatientMainRelEntity.getMainId());
            PresDetailResDTO resDTO = new PresDetailResDTO();
            resDTO.setMainId(mosOutpatientMainRelEntity.getMainId());
            // The call goes through this, not the Spring proxy, so presDetail's @Transactional is
            // not applied. Writes made by its helpers are not wrapped in their own transaction
            // here.
            BaseResponse<PresDetailResultDTO> dtoBaseResponse = presDetail(resDTO);
            list.add(dtoBaseResponse.getData());
        }

        return BaseResponse.success(list);
    }

    /**
     * 处方统计
     *
     * @param vo
     * @return
     */
    @Override
    public BaseResponse<PresCountResVo> count(PresCountReqVo vo) {
        // Workbench counters come straight from one mapper query with the request as filter.
        log.info("=======>处方统计参数:{}", JSON.toJSONString(vo));
        PresCountResVo presCountResVo = mosDrugMainMapper.countWorkTable(vo);
        return BaseResponse.success(presCountResVo);
    }

    /**
     * 处方流转-》后台处方流转信息接口
     *
     * @param medicalMoveMainVO
     */
    @Override
    public void pushMain(MedicalMoveMainVO medicalMoveMainVO) {
        // Pushes a prescription to the circulation platform. It throws BusinessException on
        // network errors, an empty body or a non-success code, so a transactional caller rolls
        // back.
        log.info("开始推送处方流转平台处方，参数为{}",JSON.toJSONString(medicalMoveMainVO));

        String apiUrl = "";

        // prescriptionType "2" uses the JS endpoint; every other value uses the circulation
        // endpoint.
        if("2".equals(medicalMoveMainVO.getPrescriptionType()))
            apiUrl = URLConstant.PUSH_MAIN_JS_URL;
        else
            apiUrl = URLConstant.PUSH_MAIN_CIRCULATION_URL;

        // The URL is mainPush base + the main's presOrgan + endpoint, e.g. base, organ "A" and
        // path "/p" give base + "A/p".
        String url = nodeConfig.getMainPush()+medicalMoveMainVO.getDrugMainEntity().getPresOrgan()+apiUrl;
        log.info("处方流转推送url："+url);
        String body = null;
        try {
            body = HttpKit.jsonPost(url, JSON.toJSONString(medicalMoveMainVO));
        } catch (Exception e) {
            log.error("调用处方流转平台推送接口出错", e);
            throw new BusinessException("调用处方流转平台推送网络异常");
        }
        log.info("调用处方流转平台推送返回结果,{}", body);
        if (StringUtils.isBlank(body)) {
            throw new BusinessException("处方流转平台返回为空");
        }

        // The body is parsed as a response with a string payload. Only code "1" (compared
        // case-insensitively) counts as success.
        BaseResponse<String> baseResponse = JSON.parseObject(body, new TypeReference<BaseResponse<String>>() {
        });
        if (!"1".equalsIgnoreCase(baseResponse.getCode())) {
            throw new BusinessException("处方流转平台调用出错：" + baseResponse.getMsg());
        }
    }

    /**
     * 在线问诊导出处方
     *
     * @param vo
     * @return
     */
    @Override
    public BaseResponse<List<OutExportResVo>> exportOutPres(OutExportReqVo vo) {
        log.info("=======>在线问诊导出处方数据参数----->{}",JSON.toJSONString(vo));
        List<OutExportResVo> list = mosDrugMainMapper.getOutPres(vo);
        return BaseResponse.success(list);
    }


    /**
     * 确认发货
     */
    @Override
    public BaseResponse<Object> confirmDelivery(ConfireResVO vo) {
        // Confirms shipment. The configured special hospital records the courier or delivery
        // person by hand. Every other hospital books the parcel with the logistics service, stores
        // the tracking number and route steps, marks every linked main SENT and notifies the
        // patient.
        log.info("=======>确认发货传参----->{}", JSON.toJSONString(vo));
        // The special hospital is recognised by comparing the main's first-letter organ code with
        // the configured ncdxdefsyy value.
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        //特殊处理
        if (specialNodeConfig.getNcdxdefsyy().equals(drugMainEntity.getHospitalNameFirstLetter())) {
            //数据非空判断
            if (vo.getSendType() == null || vo.getSendType() == 0) {
                // A missing or zero sendType returns a success response carrying the prompt, so
                // callers must read the message, not just the code.
                return BaseResponse.success("请选择发货方式");
            }
            MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByMainId(drugMainEntity.getxId());
            // sendType 1 records a courier name and tracking number; any other positive value
            // records a delivery person and phone.
            mosDrugLogisticsOrderEntity.setSendType(vo.getSendType());
            //选择物流
            if (vo.getSendType() == 1) {
                mosDrugLogisticsOrderEntity.setLogisticsName(vo.getLogisticsName());
                mosDrugLogisticsOrderEntity.setMainNo(vo.getMainNo());
            } else {
                //选择配送员
                mosDrugLogisticsOrderEntity.setDistributor(vo.getDistributor());
                mosDrugLogisticsOrderEntity.setDistributorPhone(vo.getDistributorPhone());
            }

            mosDrugLogisticsOrderEntity.setRemark(vo.getSendRemark());
            mosDrugLogisticsOrderMapper.updateByPrimaryKey(mosDrugLogisticsOrderEntity);
            //确认发货
            List<String> mainList = new ArrayList<>();
            mainList.add(vo.getMainId());
            // The list holds only the requested main. The pass upserts the extension row, adds a
            // CONFIRMSHIPMENT remark, marks the main SENT with expiry three days out, and
            // schedules the logistics message.
            mainList.stream().forEach(mainId -> {
                DrugExtendEntity drugExtendEntity = drugExtendMapper.getByMainId(mainId);
                if (drugExtendEntity == null) {
                    drugExtendEntity = new DrugExtendEntity();
                    drugExtendEntity.setDeployTime(DateUtils.getThisDateTime(new Date()));
                    drugExtendEntity.setMainId(drugMainEntity.getxId());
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

                //记录单据信息
                DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
                remarkEntity.setRemarkType(RemarkTypeEnum.CONFIRMSHIPMENT.getValue());
                remarkEntity.setMainId(mainId);
                remarkEntity.setRemarkUser(vo.getSender());
                remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                remarkEntity.setxId(GenSeqUtils.getUniqueNo());
                drugRemarkMapper.insert(remarkEntity);

                drugMainEntity.setItemStatus(DrugMainStatusEnum.SENT.getValue());
                drugMainEntity.setxUpdateTime(new Date());
                // Expiry moves to three days from now, matching the 259200-second (72-hour) delay
                // of the logistics message sent next, keyed by the order sequence.
                drugMainEntity.setFailureTime(DateTimeUtil.addDay(new Date(),3));
                //延迟3天（259200秒）的物流订单消息
                RabbitMqUtils.senderDelayedLogisticsOrder(rabbitTemplate, mosDrugLogisticsOrderEntity.getOrderSeq(), 259200);
                mosDrugMainMapper.update(drugMainEntity);
            });
            // A raw-thread WeChat notice, sent only when the patient user id is known.
            new Thread(() -> {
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
                if (StringUtils.isNotEmpty(drugMainEntity.getPatientUserId())) {
                    pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify", pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()), data, "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
                }
            }).start();
            return BaseResponse.success("发货信息填写成功");
        }

        // Hospital config supplies the hospital code and secret key for the logistics request. The
        // method expects a config row for the organ.
        HospitalConfigEntity configEntity = configMapper.selectByAppcode(drugMainEntity.getPresOrgan());
        SfBatchAddOrderReqVO sfBatchAddOrderReqVO = new SfBatchAddOrderReqVO();
        sfBatchAddOrderReqVO.setAppId(commonConfig.getAppId());
        sfBatchAddOrderReqVO.setHospitalCode(configEntity.getHospitalCode());
        sfBatchAddOrderReqVO.setMerchantId(Long.valueOf(commonConfig.getMerchantId()));
        sfBatchAddOrderReqVO.setSecretKey(configEntity.getSecretKey());
        // Logistics base address + order path.
        String url = new StringBuffer(nodeConfig.getLogistics())
                .append(URLConstant.LOGISTICS_ORDER).toString();
        System.out.println("===" + url);
        String respStr = "";
        try {
            //数据库查询订单参数
            OrderThirdVO orderThirdVO = new OrderThirdVO();
            List<OrderThirdVO> list = new ArrayList<>();
            orderThirdVO.setPatientName(drugMainEntity.getPatientName());
            orderThirdVO.setPatientPhone(drugMainEntity.getPatientPhone());

            // Only the first logistics link row for the main selects the logistics order. Its
            // other link rows are handled after the booking.
            List<MosDrugLogisticsOrderRegEntity> mosDrugLogisticsOrderRegEntityList = mosDrugLogisticsOrderRegMapper.getByMainId(vo.getMainId());
            MosDrugLogisticsOrderRegEntity mosDrugLogisticsOrderRegEntity= mosDrugLogisticsOrderRegEntityList.get(0);

            MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByPrimaryKey(mosDrugLogisticsOrderRegEntity.getLogisticsOrderId());
            // The sender's remark is appended to the stored remark after four spaces and goes out
            // with the order.
            mosDrugLogisticsOrderEntity.setRemark(mosDrugLogisticsOrderEntity.getRemark() + "    " + vo.getSendRemark());
            orderThirdVO.setBspOrderNo(mosDrugLogisticsOrderEntity.getOrderSeq());
            orderThirdVO.setPayMethod(mosDrugLogisticsOrderEntity.getLogisticsPayMethod().toString());
            orderThirdVO.setExpressType(mosDrugLogisticsOrderEntity.getExpressType().toString());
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
            // Package count defaults to 1 and item count to "1" when unset.
            orderThirdVO.setPackagesNo(mosDrugLogisticsOrderEntity.getPackageNo() == null ? 1 : mosDrugLogisticsOrderEntity.getPackageNo().intValue());
            orderThirdVO.setDepositumInfo(mosDrugLogisticsOrderEntity.getDepositumInfo());
            orderThirdVO.setDepositumNo(mosDrugLogisticsOrderEntity.getDepositumNo() == null ? "1" : mosDrugLogisticsOrderEntity.getDepositumNo().toString());
            orderThirdVO.setMonthlyCard(mosDrugLogisticsOrderEntity.getMonthlyCard());
            orderThirdVO.setProductCode(mosDrugLogisticsOrderEntity.getProductCode());
            orderThirdVO.setRemark(mosDrugLogisticsOrderEntity.getRemark());
            list.add(orderThirdVO);

            //签名参数拼接
            Map<String, String> map = new HashMap<>();
            // The signature covers appId, hospitalCode, merchantId, the order list as JSON,
            // secretKey and a timestamp in seconds, and is made with the app secret. The same
            // timestamp goes into the request body so the signed and sent values agree.
            map.put("appId", commonConfig.getAppId());
            map.put("hospitalCode", configEntity.getHospitalCode());
            map.put("merchantId", commonConfig.getMerchantId());
            map.put("orderThirds",JSON.toJSONString(list));
            map.put("secretKey", configEntity.getSecretKey());
            Long timestamp = System.currentTimeMillis() / 1000;
            map.put("timestamp", timestamp.toString());
            String sign = BYSignUtil.getSignature(map, commonConfig.getAppSecret());
            BYSignUtil.checkSign(map, commonConfig.getAppSecret());

            sfBatchAddOrderReqVO.setOrderThirds(list);
            sfBatchAddOrderReqVO.setSign(sign);
            sfBatchAddOrderReqVO.setTimestamp(timestamp);

            log.info("确认发货调用物流服务访问路径->{}, 参数->{}", url, Objects.toString(sfBatchAddOrderReqVO, null));
            // The whole batch request is posted as JSON. respStr must be a JSON object for the
            // code check below.
            respStr = HttpUtils.doPost(url, JSON.toJSONString(sfBatchAddOrderReqVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("确认发货调用物流服务返回信息" + respStr);

            // Success needs code "1" with data. Any other code returns the service's msg as the
            // error.
            String code = JSON.parseObject(respStr).getString("code");
            if ("1".equals(code) && JSON.parseObject(respStr).getJSONObject("data") != null) {
                BatchAddOrderResult batchAddOrderResult = JSONObject.parseObject(JSONObject.parseObject(respStr).getString("data"), BatchAddOrderResult.class);
                // The first failure message is returned when any order failed. Otherwise the first
                // success supplies the tracking number.
                if (CollectionUtils.isNotEmpty(batchAddOrderResult.getFailResult())) {
                    return BaseResponse.error(batchAddOrderResult.getFailResult().get(0).getMessage());
                }
                else{
                    BatchAddOrderResult.SuccessResultBean successResultBean = batchAddOrderResult.getSuccessResult().get(0);
                    mosDrugLogisticsOrderEntity.setMainNo(successResultBean.getMailNo());
                    mosDrugLogisticsOrderMapper.updateByPrimaryKey(mosDrugLogisticsOrderEntity);
                    // A PAID route step, timed by the order's pay time, is recorded only when
                    // patientNoType is set and is not HYT medical insurance. A SENT step timed now
                    // always follows.
                    if(drugMainEntity.getPatientNoType()!=null&&drugMainEntity.getPatientNoType() !=PatientNoTypeEnum.HYT_MEDICAL_INSURANCE.getValue()) {
                        //已支付物流状态
                        MosDrugLogisticsRouteEntity paidLogisticsRouteInfo = new MosDrugLogisticsRouteEntity();
                        paidLogisticsRouteInfo.setOpCode(String.valueOf(LogisticsStatusEnum.PAID.getValue()));
                        paidLogisticsRouteInfo.setRemark(LogisticsStatusEnum.PAID.getDisplay());
                        DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(drugMainEntity.getxId());
                        if (Objects.nonNull(drugOrderEntity)){
                            paidLogisticsRouteInfo.setAcceptTotalTime(DateUtils.formatDate(drugOrderEntity.getPayTime(),"yyyy-MM-dd HH:mm:ss"));
                        }

                        paidLogisticsRouteInfo.setMailNo(successResultBean.getMailNo());
                        paidLogisticsRouteInfo.setLogisticsOrderId(mosDrugLogisticsOrderRegEntityList.get(0).getLogisticsOrderId());
                        mosDrugLogisticsRouteMapper.insertSelective(paidLogisticsRouteInfo);
                    }
                    //已发货物流状态
                    MosDrugLogisticsRouteEntity sentLogisticsRouteInfo = new MosDrugLogisticsRouteEntity();
                    sentLogisticsRouteInfo.setOpCode(String.valueOf(LogisticsStatusEnum.SENT.getValue()));
                    sentLogisticsRouteInfo.setRemark(LogisticsStatusEnum.SENT.getDisplay());
                    sentLogisticsRouteInfo.setAcceptTotalTime(DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    sentLogisticsRouteInfo.setLogisticsOrderId(mosDrugLogisticsOrderRegEntity.getLogisticsOrderId());
                    sentLogisticsRouteInfo.setMailNo(successResultBean.getMailNo());
                    mosDrugLogisticsRouteMapper.insertSelective(sentLogisticsRouteInfo);

                    // Every main linked to the logistics order is shipped together, each with an
                    // upserted extension row, a remark and status SENT.
                    List<String> mainList  = mosDrugLogisticsOrderRegEntityList.stream().map(drugLogisticsOrderRegEntity ->
                            drugLogisticsOrderRegEntity.getMainId()).collect(Collectors.toList());

                    //确认发货
                    mainList.stream().forEach(mainId->{
                        DrugExtendEntity drugExtendEntity = drugExtendMapper.getByMainId(mainId);
                        if(drugExtendEntity == null){
                            drugExtendEntity = new DrugExtendEntity();
                            drugExtendEntity.setDeployTime(DateUtils.getThisDateTime(new Date()));
                            drugExtendEntity.setMainId(drugMainEntity.getxId());
                            drugExtendEntity.setxId(GenSeqUtils.getUniqueNo());
                            drugExtendEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                            drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                            drugExtendEntity.setAuditStatus(AuditStatusEnum.PASS_STATUS.getValue());
                            drugExtendMapper.insert(drugExtendEntity);
                        }else {
                            drugExtendEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                            drugExtendEntity.setSender(vo.getSender());
                            drugExtendEntity.setSendTime(new Date());
                            drugExtendEntity.setSendRemark(vo.getSendRemark());
                            drugExtendMapper.updateById(drugExtendEntity);
                        }

                        //记录单据信息
                        DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
                        remarkEntity.setRemarkType(RemarkTypeEnum.CONFIRMSHIPMENT.getValue());
                        remarkEntity.setMainId(mainId);
                        remarkEntity.setRemarkUser(vo.getSender());
                        remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                        remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                        remarkEntity.setxId(GenSeqUtils.getUniqueNo());
                        drugRemarkMapper.insert(remarkEntity);

                        // Each linked main is re-read and written back in full with status SENT.
                        DrugMainEntity tempDrugMainEntity = mosDrugMainMapper.queryById(mainId);
                        tempDrugMainEntity.setItemStatus(DrugMainStatusEnum.SENT.getValue());
                        mosDrugMainMapper.update(tempDrugMainEntity);

                    });
                    // Notifications run on the pool: WeChat first, then an SMS to the patient's
                    // phone. An SMS failure is logged and rethrown as AsynException, which ends
                    // only the pool task.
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
                        pushManage.iWeChatPush(drugMainEntity.getPresOrgan(),"inquiry_common_notify",pushManage.getOpenId(drugMainEntity.getPresOrgan(),drugMainEntity.getPatientUserId()),
                                data,"/prescription/pages/checkDrugPay/checkDrugPay?mainId="+drugMainEntity.getxId());
                        try {
                            UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                            String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                            Map hashMap = new HashMap();
                            hashMap.put("doctorName",drugMainEntity.getPresDoctorName());
                            //发送短信
                            pushManage.iSMSPush("ali",drugMainEntity.getPresOrgan(),signCode,"yyy-apps",drugMainEntity.getPatientPhone(),hashMap);
                        }catch (Exception e){
                            log.error(e.getMessage(), e);
                            throw new AsynException(e.getMessage());
                        }
                    });
                    return BaseResponse.success("已发货");
                }
            } else {
                // Non-success codes surface the logistics service's own message.
                return BaseResponse.error(JSON.parseObject(respStr).getString("msg"));
            }
        } catch (Exception e) {
            // Any exception in the try, such as a parse error, a missing row or a mapper failure,
            // is logged and turned into a generic failure. Writes made before it are not undone
            // here.
            log.error("发货失败" + e.getMessage());
            return BaseResponse.error("发货失败，请联系管理员");
        }
    }
    @Override
    public BaseResponse<Object> confirmMedicine(ConfirmMedicineReqVO vo) {
        // 日志记录
        log.info("=======>确认取药 - 医嘱ID - mainId:{}" , vo.getMainId());

        // 根据id查询
        DrugMainEntity drugMainEntity = this.mosDrugMainMapper.queryById(vo.getMainId());
        // A missing main is rejected before any batch lookup.
        if (drugMainEntity == null) {
            return BaseResponse.error("未查询到医嘱记录");
        }

        // 校验医嘱状态:是否可以取药
        if (!DrugMainStatusEnum.TO_TAKE.getValue().equals(drugMainEntity.getItemStatus())) {
            return BaseResponse.error("当前订单状态不支持取药");
        }
        // Every main paid with the same bank trade number as this one is handled together, so one
        // pickup confirms the whole batch.
        DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(drugMainEntity.getxId());
        // A main without an order row cannot reach this step, because the trade number comes from
        // that order.
        List<DrugMainEntity>  drugMainEntities= mosDrugMainMapper.queryMainByMedOrgOrd(drugOrderEntity.getBankTradeNo());
        log.info("获取到处方数:{}",drugMainEntities.size());
        for (DrugMainEntity drugMain : drugMainEntities) {
            //手动设置已取药状态
            //该机构需校验取药码
            if("SDFYY".equals(drugMain.getPresOrgan())){
                // Organ SDFYY needs the pickup code from toTake, checked against each main, and
                // finishes the main directly. A wrong or missing code returns at once, and mains
                // handled earlier in the loop stay updated.
                if(StringUtils.isEmpty(vo.getFetchMedicalCode())){
                    return BaseResponse.error("请填写取药码");
                }
                if(!vo.getFetchMedicalCode().equals(drugMain.getFetchMedicalCode())){
                    return BaseResponse.error("取货码错误，患者认证失败");
                }
                drugMain.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
            } else {
                // Other organs need an extension row per main. The first row gets the receipt time
                // and the main becomes GET_MEDICINE.
                DrugExtendEntity drugExtendEntity = new DrugExtendEntity();
                drugExtendEntity.setMainId(drugMain.getxId());
                List<DrugExtendEntity> list = drugExtendMapper.query(drugExtendEntity);
                if(CollectionUtils.isEmpty(list)){
                    return BaseResponse.error("未查询到医嘱记录");
                }
                list.get(0).setReceiptTime(new Date());
                drugExtendMapper.updateById(list.get(0));
                drugMain.setItemStatus(DrugMainStatusEnum.GET_MEDICINE.getValue());
            }

            //写备注记录表
            DrugRemarkEntity remarkEntity = new DrugRemarkEntity();
            // Every remark in the batch is attached to the requested mainId, with the looped
            // main's patient name as author.
            remarkEntity.setRemarkType(RemarkTypeEnum.TAKE_MEDICAL.getValue());
            remarkEntity.setMainId(vo.getMainId());
            remarkEntity.setRemarkUser(drugMain.getPatientName());
            remarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            remarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            remarkEntity.setxId(GenSeqUtils.getUniqueNo());
            this.drugRemarkMapper.insert(remarkEntity);

            // 更新医嘱
            this.mosDrugMainMapper.update(drugMain);
             }

        // The raw-thread notice uses the originally requested main. ZRYH gets the detail page
        // link; other organs are notified only when the patient user id is known.
        new Thread(() ->{
            Map<String, Map<String, Object>>  data =new LinkedHashMap<>();
            Map<String, Object>  map1 =new HashMap<>();
            map1.put("value",drugMainEntity.getPresDoctorName());
            data.put("doctorName",map1);
            Map<String, Object>  map2 =new HashMap<>();
            map2.put("value"," 取药完成");
            data.put("issue",map2);
            Map<String, Object>  map3 =new HashMap<>();
            map3.put("value","已在药房完成取药，可在小程序中查看详情。");
            data.put("info", map3);

            if (drugMainEntity.getPresOrgan().equals(specialNodeConfig.getZryh())) {
                pushManage.iWeChatPush(drugMainEntity.getPresOrgan(),"inquiry_common_notify", pushManage.getOpenId(drugMainEntity.getPresOrgan(),drugMainEntity.getPatientUserId()),data,"/prescription/pages/detial/detial?mainId="+drugMainEntity.getxId());
            }else if (StringUtils.isNotEmpty(drugMainEntity.getPatientUserId())) {
                pushManage.iWeChatPush(drugMainEntity.getPresOrgan(),"inquiry_common_notify", pushManage.getOpenId(drugMainEntity.getPresOrgan(),drugMainEntity.getPatientUserId()),data,"/prescription/pages/checkDrugPay/checkDrugPay?mainId="+drugMainEntity.getxId());
            }
            try{
                // Patients of the configured special hospital get no SMS. Failures are logged and
                // rethrown inside the thread only.
                if (!specialNodeConfig.getNcdxdefsyy().equals(drugMainEntity.getHospitalNameFirstLetter())){
                    //查询短信配置
                    UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(),"sms");
                    //获取短信签名
                    String signCode = JSONObject.parseObject(configurationVO.getClientCode())
                            .getJSONObject("signCode")
                            .getString("patientCode");
                    Map map = new HashMap();
                    map.put("doctorName",drugMainEntity.getPresDoctorName());
                    pushManage.iSMSPush("ali",drugMainEntity.getPresOrgan(),signCode, "yyy-hzdyyqy",drugMainEntity.getPatientPhone(),map);
                }
            }catch (Exception e){
                log.error(e.getMessage(),e);
                throw new AsynException(e.getMessage());
            }

        }).start();

        // 返回结果
        if("SDFYY".equals(drugMainEntity.getPresOrgan())){
            // SDFYY callers get a message confirming that the code matched; others get a plain
            // success.
            return BaseResponse.success("取货码正确，患者认证成功");
        }else{
            return BaseResponse.success();
        }
    }

    /**
     * @description 获取处方监管信息
     * @param admissionIdList
     * @return
     */
    @Override
    public BaseResponse<List<PrescriptionRegulatoryInfoVo>> getPrescriptionRegulatoryInfo(List<String> admissionIdList) {
        // Builds one result per admission id with its diagnosis entries (ds) and drug entries (es)
        // from every non-herbal linked prescription.
        List<PrescriptionRegulatoryInfoVo> prescriptionRegulatoryInfoVoList = new ArrayList<>();
        admissionIdList.stream().forEach(admissionId -> {

            // Link rows select the mains of this admission; an admission without links yields a
            // result with empty lists.
            List<MosOutpatientMainRelEntity>  mosOutpatientMainRelEntityList = mosOutpatientMainRelMapper.getByAdmissionId(admissionId);

            // One result object per admission; its single-value fields are set again by each
            // qualifying prescription, so the last one processed wins.
            PrescriptionRegulatoryInfoVo prescriptionRegulatoryInfoVo = new PrescriptionRegulatoryInfoVo();
            prescriptionRegulatoryInfoVo.setAdmissionId(admissionId);
            List<D> ds = new ArrayList<>();
            List<E> es = new ArrayList<>();

            mosOutpatientMainRelEntityList.stream().forEach(mosOutpatientMainRelEntity -> {

                String mainId = mosOutpatientMainRelEntity.getMainId();
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
                // 中草药处方, 过滤掉
                if (!drugMainEntity.getPresType().equals(DrugTypeEnum.CM.getValue())) {

                    // Herbal (CM) prescriptions are skipped; each remaining one adds diagnosis and
                    // drug entries.
                    DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionMapper.queryByMainId(mainId);

                    prescriptionRegulatoryInfoVo.setC13(null);
                    // Order type comes from the main, then from its order row, and finally
                    // defaults to 1.
                    Integer orderType = drugMainEntity.getOrderType();
                    if (orderType==null) {
                        DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(mainId);
                        if (drugOrderEntity!=null) {
                            orderType = drugOrderEntity.getOrderType();
                        }
                    }
                    if (orderType==null) {
                        orderType = 1;
                    }
                    // Order type 1 maps to "2" and every other type to "3"; the next four values
                    // are constants.
                    prescriptionRegulatoryInfoVo.setC17C( orderType==1 ? String.valueOf(2) : String.valueOf(3) );
                    prescriptionRegulatoryInfoVo.setC18C(String.valueOf(1));
                    prescriptionRegulatoryInfoVo.setC19C(String.valueOf(1));
                    prescriptionRegulatoryInfoVo.setC20C(String.valueOf(2));
                    prescriptionRegulatoryInfoVo.setC21C(String.valueOf(2));

                    // The prescription's admId holds the diagnosis row id written by
                    // saveDiagnostic.
                    DiagnosticEntity diagnosticEntity = diagnosticService.getById(drugPrescriptionEntity.getAdmId());

                    String icdNames = diagnosticEntity.getIcdName();

                    // Names are split on ASCII ";". Each name gets its own entry, and every entry
                    // carries the row's full icdCode string.
                    if (!icdNames.contains(";")) {
                        D d = new D();
                        d.setD01C(diagnosticEntity.getIcdCode());
                        d.setD01N(diagnosticEntity.getIcdName());
                        d.setD02C("2");
                        ds.add(d);
                    }else{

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

                    drugDetailEntityList.stream().forEach(drugDetailEntity -> {
                        E e = new E();
                        // presType 1 gives "30" and any other non-herbal type gives "36"; the
                        // prescription id fills the second value.
                        e.setE01(drugMainEntity.getPresType()==1 ? "30" : "36");
                        e.setE02(drugPrescriptionEntity.getxId());
                        e.setE03C("");
                        e.setE03N(drugDetailEntity.getDrugName());
                        // Spec text is measure × pack as "0.25g*12tablet", built from stored
                        // detail values without using the drug's own spec.
                        String drugSpec = new StringBuffer(drugDetailEntity.getMeasureNum().toString())
                                .append(drugDetailEntity.getMeasureUnit()).append("*")
                                .append(StringUtil.getNoZeros(drugDetailEntity.getMinBillPackingNum().toString()))
                                .append(drugDetailEntity.getMinBillPackingUnit()).toString();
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

    /***
     * @description: 多处方列表查询
     * @param multiPrescriptionRequestVO
     * @return: List<MultiPrescriptionResDTO>
     */
    @Override
    public BaseResponse<List<MultiPrescriptionResDTO>> getMultiPres(MultiPrescriptionRequestVO multiPrescriptionRequestVO) {
        log.info("=======>多处方列表入参:{}", JSONObject.toJSONString(multiPrescriptionRequestVO));
        List<DrugMainEntity> drugMainEntityList = new ArrayList<>();
        // 如果未传医嘱id 查询全部关联处方
        if (StringUtils.isBlank(multiPrescriptionRequestVO.getMainId())) {
            // Without a mainId, every main linked to the order and admission is included. No links
            // returns an error.
            List<MosOutpatientMainRelEntity> outpatientMainRelEntityList = mosOutpatientMainRelMapper.getByOrderIdAndAdmissionIds(multiPrescriptionRequestVO.getOrderId(), multiPrescriptionRequestVO.getAdmissionId());
            if (outpatientMainRelEntityList.size()<1) {
                return BaseResponse.error("医嘱信息不存在");
            }
            for (MosOutpatientMainRelEntity mosOutpatientMainRelEntity : outpatientMainRelEntityList) {
                DrugMainEntity drugMainEntity = mosDrugMainMapper.getById(mosOutpatientMainRelEntity.getMainId());
                drugMainEntityList.add(drugMainEntity);
            }
        } else {
            // With a mainId only that prescription is returned; a missing main becomes null and is
            // skipped later.
            DrugMainEntity drugMainEntity = mosDrugMainMapper.getById(multiPrescriptionRequestVO.getMainId());
            drugMainEntityList.add(drugMainEntity);
        }
        // Pricing and detail mapping happen in setDrugDetaill.
        List<MultiPrescriptionResDTO> resDTOList =  setDrugDetaill(drugMainEntityList);
        return BaseResponse.success(resDTOList);
    }

    /**
     * @description 封装药品信息
     * @param drugMainEntityList
     * @return
     */
    public List<MultiPrescriptionResDTO> setDrugDetaill(List<DrugMainEntity> drugMainEntityList){
        // Maps each main to its drug rows and item price, then gives every entry the grand total
        // over all mains.
        List<MultiPrescriptionResDTO> prescriptionResDTOList = new ArrayList<>();
        new DrugDetailEntity();
        for (DrugMainEntity drugMainEntity : drugMainEntityList) {
            List<DrugDetailData> list = new ArrayList<>();
            MultiPrescriptionResDTO multiPrescriptionResDTO = new MultiPrescriptionResDTO();
            // Null mains are skipped without adding an entry.
            if (drugMainEntity == null) { continue; }
            log.info("========医嘱信息"+JSONObject.toJSONString(drugMainEntity));
            // 查询医嘱下的药品明细
            List<DrugDetailEntity>  drugDetailList = drugDetailMapper.getByMainId(drugMainEntity.getxId());
            // The prescription row supplies presId; each main is expected to have one.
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
                //中草药单位为g
                if(DrugTypeEnum.CM.getValue().equals(drugMainEntity.getPresType())){
                    // Herbal rows show grams and no dosage text, as on the detail page.
                    drugDetailData.setDosage("");
                    drugDetailData.setAmountUnit("g");
                }
                list.add(drugDetailData);
                // itemPrice accumulates the detail totals as decimals, so a main's itemPrice
                // equals the sum of its line totals.
                multiPrescriptionResDTO.setPresType(drugMainEntity.getPresType());

                // 加总药品项目部分
                multiPrescriptionResDTO.setItemPrice(multiPrescriptionResDTO.getItemPrice() == null ? new BigDecimal(0).add(new BigDecimal(drugDetailData.getTotalPrice())) : multiPrescriptionResDTO.getItemPrice().add(new BigDecimal(drugDetailData.getTotalPrice())));
            }
            multiPrescriptionResDTO.setDrugDetailData(list);
            BigDecimal price = BigDecimal.valueOf(0.0);
            prescriptionResDTOList.add(multiPrescriptionResDTO);

            // After each main, the grand total is recomputed over all entries so far and written
            // into every entry. With item prices 10.50 and 4.25, both entries end with price
            // 14.75.
            for(int i=0; i< prescriptionResDTOList.size();i++){
                // 加总到处方总单
                log.info("=====处方总价格"+prescriptionResDTOList.get(i).getItemPrice());
                // setScale(2) has no rounding mode, so each running sum must fit in two decimals.
                price = price.add(prescriptionResDTOList.get(i).getItemPrice()).setScale(2);
                log.info("=====总价格"+price);
            }

            for (MultiPrescriptionResDTO prescriptionResDTO : prescriptionResDTOList) {
                prescriptionResDTO.setPrice(price);
            }
        }
        return prescriptionResDTOList;
    }

    @Override
    public BaseResponse<Object> synAddressInfo() {
        //1查出所有地址
        List<UserAddressEntity> userAddressEntityList =userAddressMapper.selectAll();
        // Creates a logistics order and a link row for every stored user address, copying
        // destination, invoice and courier data plus fields from the main and order when they
        // exist.
        userAddressEntityList.stream().forEach(userAddressEntity -> {
            String mainId = userAddressEntity.getMainId();
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
            DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(mainId);
            //2new 一个物流对象，保存物流地址信息
            MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = new MosDrugLogisticsOrderEntity();
            //同步地址信息
            mosDrugLogisticsOrderEntity.setDestLongitude(userAddressEntity.getLongitude());
            mosDrugLogisticsOrderEntity.setDestLatitude(userAddressEntity.getLatitude());
            mosDrugLogisticsOrderEntity.setDestName(userAddressEntity.getReceiver());
            mosDrugLogisticsOrderEntity.setDestPhone(userAddressEntity.getTelephone());
            //省市区 需要解析
            String commaAreaInfo = userAddressEntity.getCommaAreaInfo();
            if (StringUtils.isNotBlank(commaAreaInfo)) {
                // The comma area string splits into province and district when it has two parts (a
                // municipality). Otherwise the parts are province, city and district. Example:
                // "P,D" sets province P and district D.
                if (commaAreaInfo.split(",").length == 2) {
                    //说明是直辖市
                    mosDrugLogisticsOrderEntity.setDestProvince(commaAreaInfo.split(",")[0]);
                    mosDrugLogisticsOrderEntity.setDestDistrict(commaAreaInfo.split(",")[1]);
                } else {
                    mosDrugLogisticsOrderEntity.setDestProvince(commaAreaInfo.split(",")[0]);
                    mosDrugLogisticsOrderEntity.setDestCity(commaAreaInfo.split(",")[1]);
                    mosDrugLogisticsOrderEntity.setDestDistrict(commaAreaInfo.split(",")[2]);
                }
            }
            mosDrugLogisticsOrderEntity.setDestDetailAddress(userAddressEntity.getDetailAddress());
            // A full address is composed only when the detail address contains none of the city,
            // district or county markers. Missing parts are treated as "".
            if (mosDrugLogisticsOrderEntity.getDestDetailAddress() !=null&& !mosDrugLogisticsOrderEntity.getDestDetailAddress().contains("市")&&
                    !mosDrugLogisticsOrderEntity.getDestDetailAddress().contains("区")&&!mosDrugLogisticsOrderEntity.getDestDetailAddress().contains("县")){
                mosDrugLogisticsOrderEntity.setDestAddress((mosDrugLogisticsOrderEntity.getDestProvince()==null?"":mosDrugLogisticsOrderEntity.getDestProvince())+(mosDrugLogisticsOrderEntity.getDestCity()==null?"":mosDrugLogisticsOrderEntity.getDestCity())+(mosDrugLogisticsOrderEntity.getDestDistrict()==null?"":mosDrugLogisticsOrderEntity.getDestDistrict())+ mosDrugLogisticsOrderEntity.getDestDetailAddress());
            }
            mosDrugLogisticsOrderEntity.setDestAddressId(userAddressEntity.getAddressId());
            mosDrugLogisticsOrderEntity.setDestDeliveryDistance(userAddressEntity.getDeliveryDistance());
            mosDrugLogisticsOrderEntity.setInvoiceNum(userAddressEntity.getInvoiceNum());
            mosDrugLogisticsOrderEntity.setInvoiceTitle(userAddressEntity.getInvoiceTitle());
            // Courier price becomes the logistics base amount.
            mosDrugLogisticsOrderEntity.setLogisticsBasisAmount(userAddressEntity.getCourierPrice());
            //处方主表信息
            if (drugMainEntity != null){
                mosDrugLogisticsOrderEntity.setAppCode(drugMainEntity.getAppCode());
                mosDrugLogisticsOrderEntity.setHospitalId(drugMainEntity.getOrganId());
                mosDrugLogisticsOrderEntity.setHospitalName(drugMainEntity.getPresOrganName());
                mosDrugLogisticsOrderEntity.setCreateTime(drugMainEntity.getxCreateTime());
                mosDrugLogisticsOrderEntity.setUpdateTime(drugMainEntity.getxUpdateTime());
            }
            //处方订单信息
            if (drugOrderEntity!=null){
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
            //3保存物流表
            mosDrugLogisticsOrderMapper.insert(mosDrugLogisticsOrderEntity);
            //4保存映射表
            MosDrugLogisticsOrderRegEntity mosDrugLogisticsOrderRegEntity = new MosDrugLogisticsOrderRegEntity();
            // The link row takes its timestamps from the main and points at the id assigned to the
            // new logistics order on insert.
            mosDrugLogisticsOrderRegEntity.setCreateTime(drugMainEntity.getxCreateTime());
            mosDrugLogisticsOrderRegEntity.setUpdateTime(drugMainEntity.getxUpdateTime());
            mosDrugLogisticsOrderRegEntity.setMainId(mainId);
            mosDrugLogisticsOrderRegEntity.setLogisticsOrderId(mosDrugLogisticsOrderEntity.getId());
            mosDrugLogisticsOrderRegMapper.insert(mosDrugLogisticsOrderRegEntity);
        });
        // Returns null rather than a response object.
        return null;
    }


    @Override
    @Transactional(rollbackFor = {Exception.class})
    public BaseResponse<Object> submitAuditing(SubmitAuditingReqVO vo) {
        // Sends a prescription to the HIS for dispensing. For courier orders it saves or updates
        // the logistics order, then moves the main back to APPROVING with the chosen order type.
        // Any exception rolls everything back.
        log.info("=======>提交审核参数:{}",JSON.toJSONString(vo));
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionMapper.queryByMainId(vo.getMainId());
        MosOutpatientMainRelEntity outpatientMainRelEntity = mosOutpatientMainRelMapper.getByMainId(vo.getMainId());
        // Both the main and its link row must exist; otherwise an error is returned.
        if (drugMainEntity!=null&&outpatientMainRelEntity!=null){
            HospitalConfigEntity configEntity = configMapper.selectByAppcode(drugMainEntity.getPresOrgan());
            // Hospital config is required before the HIS call, since courier orders read the
            // sender address and coordinates from it.
            if (configEntity==null){
                return BaseResponse.error("请联系管理员进行医院信息配置");
            }
            //调用his系统下发处方
            RecipeExpressReqVO reqVO = new RecipeExpressReqVO();
            // The HIS call carries the prescription's HIS recipe number and the link's
            // registration number.
            reqVO.setRecipeNo(drugPrescriptionEntity.getHisRecipeNo());
            reqVO.setHisRegNo(outpatientMainRelEntity.getHisRegNo());
            FrontRequest frontRequest = new FrontRequest();
            frontRequest.setBody(reqVO);
            // The request is logged before the call and the response attached afterwards, so a
            // failed call still leaves a log row.
            HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest,URLConstant.HIS_SEND_EXPRESS_RECIPES_URL,drugMainEntity.getOrganId());
            BaseResponse<Object> response = hisManage.sendHis(URLConstant.HIS_SEND_EXPRESS_RECIPES_URL, frontRequest, Object.class);
            hisLogEntity.setResponse(JSONObject.toJSONString(response));
            hisLogService.update(hisLogEntity);
            // An HIS failure is returned as is; the main is not changed.
            if (!response.isSuccess()){
                return response;
            }
            // Drug orders keep the chosen store when one is given.
            if (OrderTypeEnum.DRUG_ORDER.getValue().equals(vo.getOrderType())) {
                if (StringUtils.isNotEmpty(vo.getStoreId())) {
                    drugMainEntity.setStoreId(vo.getStoreId());
                }
            }
            // Courier orders fill a logistics order from the request (destination) and the
            // hospital config (sender).
            if (OrderTypeEnum.COURIER_ORDER.getValue().equals(vo.getOrderType())){

                //保存物流信息
                List<MosDrugLogisticsOrderRegEntity> mosDrugLogisticsOrderRegEntityList = mosDrugLogisticsOrderRegMapper.getByMainId(vo.getMainId());
                //构建物流表实体
                MosDrugLogisticsOrderEntity orderEntity = new MosDrugLogisticsOrderEntity();
                //构建前端传来的物流信息
                drugMainEntity.setPaymentType(vo.getOrderPayMethod());
                // The payment type for the main comes from the request's order pay method.
                orderEntity.setInvoiceNum(vo.getInvoiceNum());
                // Logistics name is fixed to "gyhh", the value presDetail maps to the GYHH
                // description.
                orderEntity.setLogisticsName("gyhh");
                orderEntity.setInvoiceTitle(vo.getInvoiceTitle());
                //医院同步表拿出医院信息

                orderEntity.setSrcName(configEntity.getName());
                // The sender phone is read from the config's remark field.
                orderEntity.setSrcPhone(configEntity.getRemark());
                //构建医院同步表的信息
                orderEntity.setSrcProvince(configEntity.getProvince());
                orderEntity.setSrcCity(configEntity.getCity());
                orderEntity.setSrcDistrict(configEntity.getDistrict());
                orderEntity.setSrcDetailAddress(configEntity.getDetailAddress());
                // Addresses are plain concatenations of province, city, district and detail,
                // without separators.
                orderEntity.setSrcAddress(configEntity.getProvince() + configEntity.getCity() + configEntity.getDistrict()+ configEntity.getDetailAddress());
                orderEntity.setDestProvince(vo.getDestProvince());
                orderEntity.setDestCity(vo.getDestCity());
                orderEntity.setDestDistrict(vo.getDestDistrict());
                orderEntity.setDestDetailAddress(vo.getDestAddress());
                // The destination address is built the same way from the request parts.
                orderEntity.setDestAddress(vo.getDestProvince()+vo.getDestCity()+vo.getDestDistrict()+vo.getDestAddress());
                orderEntity.setDestAddressId(vo.getDestAddressId());
                orderEntity.setDestLatitude(vo.getLatitude());
                orderEntity.setDestLongitude(vo.getLongitude());
                orderEntity.setDestName(vo.getDestName());
                orderEntity.setDestPhone(vo.getDestPhone());
                orderEntity.setAppCode(drugMainEntity.getPresOrgan());
                orderEntity.setLogisticsPayMethod(Integer.valueOf(vo.getLogisticsPayMethod()));
                // Distance from the hospital's coordinates to the destination, computed by
                // DistanceUtil. All four coordinates must parse as doubles and the result is
                // stored as text.
                Double deliveryDistance = DistanceUtil.distance(Double.parseDouble(configEntity.getLatitude()),Double.parseDouble(configEntity.getLongitude()),Double.parseDouble(vo.getLatitude()),Double.parseDouble(vo.getLongitude()));
                log.info("计算距离deliveryDistance: " + deliveryDistance);
                orderEntity.setDestDeliveryDistance(deliveryDistance.toString());
                orderEntity.setDepositumInfo("药品");
                // Herbal prescriptions ship as CHINESE_HERBAL; everything else as OTHER.
                if (DrugTypeEnum.CM.getValue().equals(drugMainEntity.getPresType())){
                    orderEntity.setProductCode("CHINESE_HERBAL");
                }else {
                    orderEntity.setProductCode("OTHER");
                }
                orderEntity.setHospitalId(drugMainEntity.getOrganId());
                // Pay amount starts at zero.
                orderEntity.setPayAmount(BigDecimal.ZERO);
                //医院名称
                QueryOrganDetailVO organDetailVO = doctorRetmoteManage.queryOrganDetail(Integer.valueOf(drugMainEntity.getOrganId()));
                // Hospital name comes from the organ record, which expects a numeric organ id.
                orderEntity.setHospitalName(organDetailVO.getOrganName());
                orderEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
                // Without a link row a new logistics order with a fresh sequence is inserted and
                // linked. Otherwise the first linked order is updated in place by its id.
                if (CollectionUtils.isEmpty(mosDrugLogisticsOrderRegEntityList)){
                    //新增
                    orderEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
                    orderEntity.setOrderSeq(GenSeqUtils.genOrderSeq(""));
                    mosDrugLogisticsOrderMapper.insert(orderEntity);
                    Long id = orderEntity.getId();
                    log.info("============物流的订单id{}:",id);
                    //logisticsOrderReg表插入数据
                    MosDrugLogisticsOrderRegEntity logisticsOrderRegEntity = new MosDrugLogisticsOrderRegEntity();
                    logisticsOrderRegEntity.setMainId(drugMainEntity.getxId());
                    logisticsOrderRegEntity.setLogisticsOrderId(id);
                    logisticsOrderRegEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
                    logisticsOrderRegEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
                    mosDrugLogisticsOrderRegMapper.insert(logisticsOrderRegEntity);
                }else {
                    //重新填写物流信息 根据唯一主键Id进行修改
                    MosDrugLogisticsOrderRegEntity mosDrugLogisticsOrderRegEntity = mosDrugLogisticsOrderRegEntityList.get(0);
                    // On update the creation time is overwritten with now as well.
                    orderEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
                    orderEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
                    orderEntity.setId(mosDrugLogisticsOrderRegEntity.getLogisticsOrderId());
                    //根据主键更新物流表
                    mosDrugLogisticsOrderMapper.updateByPrimaryKeySelective(orderEntity);
                }
                //通知患者处方将发送药师审核
                new Thread(() ->{
                    // The patient is told on a raw thread that delivery details are filled and the
                    // prescription goes to a pharmacist.
                    MosOutpatientMainRelEntity mosOutpatientMainRelEntity = mosOutpatientMainRelMapper.getByMainId(vo.getMainId());
                    String patientMsg = "已填写配送信息，处方将发送药师审核";
                    MessageData data = new MessageData();
                    data.setText(patientMsg);
                    asynManage.imPushMsgByMainId(BusinessCodeEnum.AUDIT.getValue(), drugMainEntity.getxId(),"", "EHOS_PATIENT", drugMainEntity.getPatientUserId(), mosOutpatientMainRelEntity.getAdmissionId(), data, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
                }).start();
            }
            // The chosen order type is saved and the status reset to APPROVING for every order
            // type.
            drugMainEntity.setOrderType(vo.getOrderType());
            drugMainEntity.setItemStatus(DrugMainStatusEnum.APPROVING.getValue());
            // 更新处方单信息
            mosDrugMainMapper.update(drugMainEntity);
        }else {
            return BaseResponse.error("电子处方信息不存在");
        }
        return BaseResponse.success();
    }



    @Override
    public DrugPrescriptionEntity queryByAdmId(String admId) {
        return mosDrugPrescriptionMapper.queryByAdmId(admId);
    }



    @Override
    public List<PrescriptionInfo> exportExcel(String appCode, Integer itemStatus, String startTime, String endTime, String keyword, Integer expressFlag,List<String> listId) {
        // Exports the management list as PrescriptionInfo rows. Start and end times are parsed in
        // full date-time format, and expired unpaid prescriptions are relabelled and saved.
        log.info("========>数据导入入参------>appCode={},itemStatus={},startTime={},endTime={},keyword={},expressFlag={},listId={}", appCode, itemStatus, startTime, endTime, keyword, expressFlag,listId);
        List<PrescriptionInfo> prescriptionInfoList = new ArrayList<>();
        // listId limits the export to the given ids when provided.
        List<ManageListResultDTO> list = mosDrugMainMapper.queryManage(appCode, keyword, DateUtils.parseFullFormatDate(startTime), DateUtils.parseFullFormatDate(endTime), expressFlag, itemStatus, listId);
        list.stream().forEach(entity -> {
            PrescriptionInfo prescriptionInfo = new PrescriptionInfo();
            // validOrder reads failureTime in milliseconds; an expired unpaid prescription is
            // saved and shown as USELESS.
            boolean flag = validOrder(entity.getItemStatus(), entity.getFailureTime().getTime(), entity.getxId());
            if (flag) {
                entity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            }
            prescriptionInfo.setItemStatus(DrugMainStatusEnum.getDesc(entity.getItemStatus()));
            // Status 80 is labelled refunded and 70 paid, replacing the enum description.
            if (entity.getItemStatus() == 80) {
                prescriptionInfo.setItemStatus("已退款");
            }
            if (entity.getItemStatus() == 70) {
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

            // Payment type null exports "", 0 exports online payment, and any other value exports
            // medical-insurance card payment.
            if (entity.getPaymentType()==null){
                prescriptionInfo.setPaymentType("");
            }else if(entity.getPaymentType()==0){
                prescriptionInfo.setPaymentType("在线支付");
            }else {
                prescriptionInfo.setPaymentType("医保刷卡支付");
            }

            prescriptionInfoList.add(prescriptionInfo);

        });
        return prescriptionInfoList;
    }


    private synchronized boolean isRepeatSyncPrescribe(SyncPresReqVO syncPresReqVO) {
        // Sync guard keyed by "yyy" + organId + clinicCode with value "1".
        Object val = redisUtil.get("yyy" + syncPresReqVO.getOrganId() + syncPresReqVO.getClinicCode());
        if (Objects.nonNull(val) && Objects.equals(val, "1")) {
            return true;
        }
        // 设置过期时间
        redisUtil.set("yyy" + syncPresReqVO.getOrganId() + syncPresReqVO.getClinicCode(), "1", 4L);
        // A fresh key is written with an expiry argument of 4, so a clinic code can sync again
        // once it lapses.
        return false;
    }

    /**
     * 从HIS同步处方数据
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> syncHytPres(SyncPresReqVO vo) {
        // Pulls a clinic visit's prescriptions from the HIS and reconciles them with local rows.
        // It deletes, edits and adds as needed, regenerates PDFs, and texts the patient when
        // anything changed. count tracks whether a change happened.
        int count = 0;
        Integer patientNoType = null;
        List<String> recipeNoList = new ArrayList<>();
        List<String> mainIdList = new ArrayList<>();
        List<PdfDataDTO> presPdfList = new ArrayList<>();
        log.info("=======>HIS同步处方-参数：{}", JSON.toJSONString(vo));
        // A second sync of the same clinic inside the guard window is refused.
        if (isRepeatSyncPrescribe(vo)) {
            return BaseResponse.error("正在同步处方，请稍等...");
        }
        QueryPrescriptionReqVO reqVO = new QueryPrescriptionReqVO();
        reqVO.setClinicCode(vo.getClinicCode());
        FrontRequest frontRequest = new FrontRequest();
        frontRequest.setBody(reqVO);
        // HIS call by clinic code. The data is typed as a map of lists but requested with
        // Object.class.
        BaseResponse<Map<String, List<QueryPrescriptionResVO>>> response = hisManage.sendHis(URLConstant.HIS_HYT_SYNC_PRES_URL, frontRequest, Object.class);
        if (response == null) {
            return BaseResponse.error("HIS调用异常");
        }
        //记录HIS日志
        HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest, URLConstant.HIS_HYT_SYNC_PRES_URL, vo.getOrganId());
        // The HIS request and response are logged even when the HIS reports failure.
        hisLogEntity.setResponse(JSONObject.toJSONString(response));
        hisLogService.update(hisLogEntity);
        log.info("=======>HIS同步处方-结果：{}", JSON.toJSONString(response));
        // An HIS failure returns its message; no local rows change.
        if (!response.isSuccess()) {
            return BaseResponse.error(response.getMsg());
        }
        // The follow-up visit is found by app code and clinic code instead of order and admission
        // ids.
        FromOutlineVO fromOutlineVO = drugMainManage.getOutLineInfoSecond(null, null, vo.getAppCode(), vo.getClinicCode());
        if (fromOutlineVO == null) {
            return BaseResponse.error("获取在线复诊信息异常");
        }
        // No data from the HIS means nothing was prescribed there, and the caller is told to use
        // the HIS first.
        if (response.getData() == null) {
            return BaseResponse.error("目前APP暂不能开具处方，请使用HIS系统开具处方后通过APP同步");
        }
        // A card type is required; its numeric code drives own-pay and insurance handling in
        // savePres and savePresDetail.
        CardDetailRespVO cardInfoVo = patientInfoRemoteManage.getCardInfo(vo.getAppCode(), fromOutlineVO.getPatientNo(), fromOutlineVO.getPatientUserId());
        if (cardInfoVo == null) {
            return BaseResponse.error("获取就诊卡类型异常");
        }
        if (StringUtils.isEmpty(cardInfoVo.getCardTypeCode())) {
            return BaseResponse.error("就诊卡类型获取失败");
        }
        patientNoType = Integer.valueOf(cardInfoVo.getCardTypeCode());
        // Only the queryPrescriptionList entry is processed; a response without it changes nothing
        // but still reports success.
        if (response.getData().containsKey("queryPrescriptionList")) {
            List<QueryPrescriptionResVO> list = response.getData().get("queryPrescriptionList");
            // The list elements are not guaranteed to be QueryPrescriptionResVO instances, so
            // Jackson convertValue maps them into that type.
            ObjectMapper mapper = new ObjectMapper();
            List<QueryPrescriptionResVO> resVOList = mapper.convertValue(list, new org.codehaus.jackson.type.TypeReference<List<QueryPrescriptionResVO>>() {
            });
            // Every fee item's order time, with the "T" separator replaced by a space, sorted
            // ascending. The first value becomes the obtain time of new mains.
            List<String> dataStr = resVOList.stream().flatMap(v -> v.getFeeItem().getFeeItemList().stream()).
                    map(v -> v.getMoDate().replaceFirst("T", " ")).collect(Collectors.toList());
            dataStr = DateUtils.sortAsc(dataStr);
            //查询本地处方recipeNo
            List<String> hisRecipeNoList = mosOutpatientMainRelMapper.getPresByClinicCode(vo.getClinicCode(), vo.getAppCode());
            // When local prescriptions exist for the clinic code, HIS and local recipe numbers are
            // compared. Example: HIS R1, R2, R3 against local R2, R4 deletes R4, edits R2 and adds
            // R1 and R3.
            if (CollectionUtils.isNotEmpty(hisRecipeNoList)) {
                //同步recipeNo
                List<String> syncHisRecipeNoList = resVOList.stream().map(v -> v.getRecipeNO()).collect(Collectors.toList());
                //删除处方recipeNo（同步无，本地有）
                List<String> deleteMainList = hisRecipeNoList.stream().filter(item -> !syncHisRecipeNoList.contains(item)).collect(Collectors.toList());
                // Recipes gone from the HIS are marked deleted. A main whose prescriptions are all
                // deleted (presCount equals delPresCount) is marked deleted too.
                if (CollectionUtils.isNotEmpty(deleteMainList)) {
                    int deleteCount = mosDrugPrescriptionMapper.updateBatchStatusByRecipeNo(deleteMainList);
                    List<CountGroupByHisRecipeNoDTO> dtoList = mosDrugPrescriptionMapper.getCountGroupByHisRecipeNo(deleteMainList);
                    //处方已全部删除的mainId
                    List<String> mainIds = dtoList.stream().filter(item -> item.getPresCount().equals(item.getDelPresCount())).map(v -> v.getMainId())
                            .collect(Collectors.toList());
                    if (CollectionUtils.isNotEmpty(mainIds)) {
                        mosDrugMainMapper.updateBatchStatusByMainIds(mainIds);
                    }
                    // Mains affected by deletion are merged into mainIdList without duplicates, so
                    // their PDFs are rebuilt.
                    mainIdList = Stream.of(mainIds, mainIdList).flatMap(Collection::stream).distinct().collect(Collectors.toList());
                    count++;
                    log.info("=======>HIS同步处方--需要删除处方数量:{},删除成功数量:{}", deleteMainList.size(), deleteCount);
                }
                //修改处方recipeNo（同步有，本地有）
                List<String> editMainList = hisRecipeNoList.stream().filter(item -> syncHisRecipeNoList.contains(item)).collect(Collectors.toList());
                // Recipes present on both sides get their diagnosis and drugs updated, and their
                // PDFs are rebuilt.
                if (CollectionUtils.isNotEmpty(editMainList)) {
                    for (String no : editMainList) {
                        DrugMainEntity mainEntity = mosDrugMainMapper.getByHisRecipeNo(no);
                        DrugPrescriptionEntity prescriptionEntity = mosDrugPrescriptionMapper.getByHisRecipeNo(no);
                        // updateDrug returns count raised by one for each change it made.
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
                // Only HIS recipes missing locally stay in resVOList for saving.
                if (CollectionUtils.isNotEmpty(addMainList)) {
                    resVOList = resVOList.stream().filter(item -> addMainList.contains(item.getRecipeNO())).collect(Collectors.toList());
                    count++;
                    log.info("=======>HIS同步处方--新增处方:{}", JSON.toJSONString(resVOList));
                } else {
                    // With nothing new, resVOList becomes null and the save step below is skipped.
                    resVOList = null;
                }
            }
            // Saving runs when there were no local prescriptions (everything is new) or when new
            // ones remain.
            if (CollectionUtils.isEmpty(hisRecipeNoList) || (CollectionUtils.isNotEmpty(hisRecipeNoList) && CollectionUtils.isNotEmpty(resVOList))) {
                // Prescriptions are grouped by their first fee item: the CM fee name means herbal.
                // Each group goes through savePres separately, so herbal and other prescriptions
                // never share a main.
                List<QueryPrescriptionResVO> cmResVOList = resVOList.stream()
                        .filter(item -> FeeNameCodeEnum.CM.getValue().equals(item.getFeeItem().getFeeItemList().get(0).getFeeName())).collect(Collectors.toList());
                List<QueryPrescriptionResVO> wmResVOList = resVOList.stream()
                        .filter(item -> !FeeNameCodeEnum.CM.getValue().equals(item.getFeeItem().getFeeItemList().get(0).getFeeName())).collect(Collectors.toList());
                //保存中药处方
                if (CollectionUtils.isNotEmpty(cmResVOList)) {
                    // Saved lists (pdfs, failed recipe numbers and main ids) are passed in and
                    // filled by savePres.
                    savePres(cmResVOList, fromOutlineVO, vo, presPdfList, recipeNoList, mainIdList, dataStr, patientNoType);
                }
                //保存西药处方
                if (CollectionUtils.isNotEmpty(wmResVOList)) {
                    savePres(wmResVOList, fromOutlineVO, vo, presPdfList, recipeNoList, mainIdList, dataStr, patientNoType);
                }
            }
        }
        // PDFs are rebuilt for whole mains, then for individual prescriptions. The first failure
        // stops the rest and is only logged.
        try {
            if (CollectionUtils.isNotEmpty(mainIdList)) {
                mainIdList.stream().forEach(mainId -> {
                    prescriptionPdfService.setPresPdf(mainId, null);
                });
            }
            // Per-prescription PDFs use the main and prescription ids collected during edit and
            // save.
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
        // Any change raises count; the patient then gets an SMS on a raw thread, and its failures
        // are only logged.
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
     * 处方外流
     */
    @Override
    @Transactional
    public BaseResponse<Object> outsidePrescription(OutsidePrescriptionReqVo outsidePrescriptionReqVo) {
        // Sends out-flow prescriptions back through the HIS reset and upload steps and marks their
        // mains as outsourced orders ready for pickup. Own-pay prescriptions only change status.
        List<String> mainIds = new ArrayList<>();
        // A single mainId is used when no registration number is given.
        if (StringUtils.isEmpty(outsidePrescriptionReqVo.getHisRegNo()) && StringUtils.isNotEmpty(outsidePrescriptionReqVo.getMainId())) {
            mainIds.add(outsidePrescriptionReqVo.getMainId());
        }
        // A registration number selects every linked main with flag 1, replacing the single id. At
        // least one main is required, since the first one's link row is read next.
        if (StringUtils.isNotEmpty(outsidePrescriptionReqVo.getHisRegNo())) {
            List<MosOutpatientMainRelEntity> outpatientMainRelList = mosOutpatientMainRelMapper.getMainByClinicCode(outsidePrescriptionReqVo.getHisRegNo(), 1);
            mainIds = outpatientMainRelList.stream().map(v -> v.getMainId()).collect(Collectors.toList());
        }
        //处方编号
        List<String> recipeNoList = new ArrayList<>();
        //获取门诊main关联表数据
        MosOutpatientMainRelEntity outpatientMainRelEntity = mosOutpatientMainRelMapper.getByMainId(mainIds.get(0));
        //查出来处方数据  过滤出外流处方的recipeNo
        List<DrugPrescriptionEntity> drugPrescriptionList = mosDrugPrescriptionMapper.queryByMainIds(mainIds);
        for (DrugPrescriptionEntity drugPrescriptionEntity : drugPrescriptionList) {
            // A prescription whose ownFlag equals the HYT_OWN_SELF card-type value is switched to
            // an outsourced order ready for pickup, without any HIS call.
            if (PatientNoTypeEnum.HYT_OWN_SELF.getValue().equals(drugPrescriptionEntity.getOwnFlag())) {
                //兼容自费药店取药
                log.info("====兼容自费药店取药====");
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(drugPrescriptionEntity.getMainId());
                drugMainEntity.setOrderType(OrderTypeEnum.OUTSOURCING_ORDER.getValue());
                drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
                mosDrugMainMapper.update(drugMainEntity);
            }
        }
        //过滤出外流处方
        drugPrescriptionList = drugPrescriptionList.stream().filter(item -> item.getOwnFlag() == 3).collect(Collectors.toList());
        // Only prescriptions with ownFlag 3 go through the HIS steps. savePresDetail writes 3 when
        // the card type is not 0 and the first fee item is marked medical.
        drugPrescriptionList.stream().forEach(item -> {
            recipeNoList.add(item.getHisRecipeNo());
        });

        //外流处方取消
        if (CollectionUtils.isNotEmpty(drugPrescriptionList)) {
            // The HIS first resets the out-flow recipes for the link's registration number. A
            // non-success code returns its message before the upload.
            ResetPrescriptionReqVO reqVO = new ResetPrescriptionReqVO();
            reqVO.setClinicCode(outpatientMainRelEntity.getHisRegNo());
            reqVO.setRecipeNos(recipeNoList);
            FrontRequest frontRequest = new FrontRequest();
            frontRequest.setBody(reqVO);
            // The reset is sent first; a reset failure stops the method before the upload.
            BaseResponse<ResetPrescriptionResVO> response = hisManage.sendHis(URLConstant.HIS_HYT_PRES_RESET_URL, frontRequest, Object.class);
            if (!ReturnCodeEnum.SUCCEED.getValue().equals(response.getCode())) {
                return BaseResponse.error(response.getMsg());
            }
            //重新上传外流处方
            PrescriptionUploadReqVO uploadReqVO = new PrescriptionUploadReqVO();
            // The same recipe list is then uploaded again.
            uploadReqVO.setClinicCode(outpatientMainRelEntity.getHisRegNo());
            uploadReqVO.setRecipeNos(recipeNoList);
            FrontRequest frontRequest1 = new FrontRequest();
            frontRequest1.setBody(uploadReqVO);
            // The upload response is checked only after the reset is logged.
            BaseResponse<ResetPrescriptionResVO> responseUpload = hisManage.sendHis(URLConstant.HIS_HYT_PRES_UPLOAD_URL, frontRequest1, Object.class);
            DrugMainEntity mainEntity = mosDrugMainMapper.queryById(mainIds.get(0));
            //记录HIS消息
            HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest, URLConstant.HIS_HYT_PRES_RESET_URL, mainEntity.getOrganId());
            // The log row records the reset request and response, scoped to the first main's
            // organ.
            hisLogEntity.setResponse(JSONObject.toJSONString(response));
            hisLogService.update(hisLogEntity);
            // Upload failure returns its message, and no main status changes.
            if (!ReturnCodeEnum.SUCCEED.getValue().equals(responseUpload.getCode())) {
                return BaseResponse.error(responseUpload.getMsg());
            }
            // After both HIS steps succeed, every selected main becomes an outsourced order ready
            // for pickup.
            for (String mainId : mainIds) {
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
                drugMainEntity.setOrderType(OrderTypeEnum.OUTSOURCING_ORDER.getValue());
                drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
                mosDrugMainMapper.update(drugMainEntity);
            }
        }

        return BaseResponse.success();
    }

    /**
     * 院内药店购药
     */
    @Override
    public BaseResponse<Object> drugstoreBuyDrug(DrugstoreBuyDrugReqVo drugstoreBuyDrugReqVo) {
        // Marks the main as a hospital drugstore order ready for pickup, with no other checks.
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(drugstoreBuyDrugReqVo.getMainId());
        drugMainEntity.setOrderType(OrderTypeEnum.HOSPITAL_DRUGSTORE_ORDER.getValue());
        drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
        mosDrugMainMapper.update(drugMainEntity);
        return BaseResponse.success();
    }


    /**
     * 插入药品明细表
     */
    private boolean saveDrugDetail(String manId, String presId, String appCode, List<FeeItemVO> itemList) {
        // Turns HIS fee items into detail rows for one prescription. Numeric fields arrive as
        // strings and are parsed with BigDecimal or Integer, so a malformed value throws and rolls
        // back the sync.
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
            // Single dose, unit price and amount are stored exactly as parsed from the HIS
            // strings.
            drugDetailEntity.setSingleDose(new BigDecimal(item.getDoseNoce()));
            drugDetailEntity.setMeasureUnit(item.getDoseUnit());
            drugDetailEntity.setUnitPrice(new BigDecimal(item.getPrice()));
            drugDetailEntity.setAmount(new BigDecimal(item.getQty()));
            drugDetailEntity.setWholePackingUnit(item.getPriceUnit());
            // Line total is the HIS cost rounded to four decimals, not price × amount.
            drugDetailEntity.setTotalPrice(new BigDecimal(item.getCost()).setScale(4, BigDecimal.ROUND_HALF_UP));
            drugDetailEntity.setDuration(Integer.valueOf(item.getDays()));
            drugDetailEntity.setFrequencyDesc(item.getFreqName());
            drugDetailEntity.setUsageDesc(item.getUseName());
            // The fee name is mapped to a code; an unknown name leaves the code unset.
            Integer feeNameCode = FeeNameCodeEnum.getDesc(item.getFeeName());
            if (Objects.nonNull(feeNameCode)) {
                drugDetailEntity.setFeeNameCode(feeNameCode);
            }
            drugDetailEntity.setHhCode(item.getHhCode());
            drugDetailEntity.setDocRemark("");
            drugDetailMapper.insert(drugDetailEntity);
        }
        // Always returns true; failures surface as exceptions instead.
        return true;
    }

    private DrugPrescriptionEntity savePresDetail(String mainId, QueryPrescriptionResVO resVO,
                                                  String admId, String presId, Integer patientNoType) {
        // Prescription row for one HIS recipe. Its id, main and diagnosis are supplied by
        // savePres, and it records the recipe number, kind count and payment flags.
        BigDecimal totalPrice = BigDecimal.ZERO;        //处方总金额
        DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
        drugPrescriptionEntity.setxId(presId);
        drugPrescriptionEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugPrescriptionEntity.setMainId(mainId);
        drugPrescriptionEntity.setAdmId(admId);
        // Recipe date is the first fee item's order time with "T" replaced by a space.
        drugPrescriptionEntity.setRecipeDate(resVO.getFeeItem().getFeeItemList().get(0).getMoDate().replaceFirst("T", " "));//开立时间
        drugPrescriptionEntity.setHisRecipeNo(resVO.getRecipeNO());
        drugPrescriptionEntity.setDrugKindCount(resVO.getFeeItem().getFeeItemList().size());
        // Card type 0 always stores ownFlag 0.
        if (patientNoType == 0) {
            drugPrescriptionEntity.setOwnFlag(0);
        } else {
            // For other card types, ownFlag is 3 when the first fee item is marked medical and 0
            // otherwise. outsidePrescription and updateMainStatus branch on 3.
            drugPrescriptionEntity.setOwnFlag(OwnFlagEnum.MEDICAL.getValue().toString().equals(resVO.getFeeItem().getFeeItemList().get(0).getOwnFlag()) ? 3 : 0);
        }
        drugPrescriptionEntity.setFeeType(Integer.valueOf(resVO.getFeeType()));
        // Defaults to WCTM and switches to CM when the first fee item carries the CM fee name.
        drugPrescriptionEntity.setPresType(DrugTypeEnum.WCTM.getValue());//默认西药
        if (CollectionUtils.isNotEmpty(resVO.getFeeItem().getFeeItemList()) &&
                FeeNameCodeEnum.CM.getValue().equals(resVO.getFeeItem().getFeeItemList().get(0).getFeeName())) {//取第一个数据来判断
            drugPrescriptionEntity.setPresType(DrugTypeEnum.CM.getValue());
        }
        // creatFlag is copied from the first fee item.
        drugPrescriptionEntity.setCreatFlag(resVO.getFeeItem().getFeeItemList().get(0).getCreatFlag());
        /**
         * 获取处方总金额
         */
        for (FeeItemVO item : resVO.getFeeItem().getFeeItemList()) {
            // Price is the running sum of item costs, rewritten each pass so the final values hold
            // the full sum. For example, costs "12.345" and "7.1" give storePrice 19.4450 and
            // price 19.45.
            totalPrice = totalPrice.add(new BigDecimal(item.getCost()));
            drugPrescriptionEntity.setStorePrice(totalPrice.setScale(4, BigDecimal.ROUND_HALF_UP));
            drugPrescriptionEntity.setPrice(totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
        }

        // Inserted and re-read through insert, so the caller gets the stored row.
        return insert(drugPrescriptionEntity);
    }

    private DrugMainEntity saveMainDetail(String mainId, ObtainPresReq obtainPresReq, FromOutlineVO fromOutlineVO,
                                          QueryPrescriptionResVO resVO, String dataStr, Integer patientNoType) {
        // Builds the main for HIS-synced prescriptions with a caller-supplied id. It uses visit
        // data for doctor and patient, and an expiry at 17:00 two days after registration.
        DrugMainEntity drugMainEntity = new DrugMainEntity();
        drugMainEntity.setxId(mainId);
        drugMainEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        drugMainEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugMainEntity.setPresOrgan(obtainPresReq.getAppCode());
        drugMainEntity.setOrganId(obtainPresReq.getOrganId());
        // transactionId is a random UUID here, unlike saveDrugMain, which stores the visit's
        // invoice number.
        drugMainEntity.setTransactionId(UUIDUtils.getUUID());
        drugMainEntity.setPresDoctorId(fromOutlineVO.getPresDoctorId());
        drugMainEntity.setPresDoctorCode(fromOutlineVO.getPresDoctorCode());
        drugMainEntity.setPresDoctorName(fromOutlineVO.getPresDoctorName());
        drugMainEntity.setPresDeptCode(fromOutlineVO.getPresDeptCode());
        drugMainEntity.setPresDoctorPhone("");
        drugMainEntity.setPresDeptName(fromOutlineVO.getPresDeptName());
        DepartmentDetailVo departmentDetailVo = doctorRetmoteManage.queryDeptByDeptCode(fromOutlineVO.getPresDeptCode());
        if (departmentDetailVo != null) {
            drugMainEntity.setStdFirstDeptName(departmentDetailVo.getStdFirstDeptName());
            drugMainEntity.setStdSecondDeptName(departmentDetailVo.getStdSecondDeptName());
        }
        // Organ id from the request must be numeric for the organ lookup.
        QueryOrganDetailVO organDetailVO = doctorRetmoteManage.queryOrganDetail(Integer.valueOf(obtainPresReq.getOrganId()));
        if (organDetailVO != null) {
            drugMainEntity.setPresOrganName(organDetailVO.getOrganName());
        }
        drugMainEntity.setStatus(BaseStatusEnum.VALID_STATUS.getValue());
        drugMainEntity.setDrugSpeciesNum(resVO.getFeeItem().getFeeItemList().size());
        drugMainEntity.setItemStatus(DrugMainStatusEnum.APPROVING.getValue());
        drugMainEntity.setRefundStatus(BaseStatusEnum.VALID_STATUS.getValue());   //无退款默认值
        drugMainEntity.setRemark(obtainPresReq.getRemark());
        drugMainEntity.setPatientId(fromOutlineVO.getPatientId());
        drugMainEntity.setPatientUserId(fromOutlineVO.getPatientUserId());
        drugMainEntity.setPatientName(fromOutlineVO.getPatientName());
        drugMainEntity.setPatientNo(fromOutlineVO.getPatientNo());
        // Card type from the sync call is stored as the patient number type.
        drugMainEntity.setPatientNoType(patientNoType);
        //这里要加转换
        drugMainEntity.setPatientGender(Integer.parseInt(fromOutlineVO.getPatientGender()));
        drugMainEntity.setPatientPhone(fromOutlineVO.getPatientPhone());
        // Defaults to WCTM and switches to CM when the first fee item carries the CM fee name,
        // matching savePresDetail.
        drugMainEntity.setPresType(obtainPresReq.getPresType() == null ? DrugTypeEnum.WCTM.getValue() : obtainPresReq.getPresType());
        if (CollectionUtils.isNotEmpty(resVO.getFeeItem().getFeeItemList()) &&
                FeeNameCodeEnum.CM.getValue().equals(resVO.getFeeItem().getFeeItemList().get(0).getFeeName())) {//取第一个数据来判断
            drugMainEntity.setPresType(DrugTypeEnum.CM.getValue());
        }
        drugMainEntity.setServCode(StringUtils.isEmpty(fromOutlineVO.getServCode()) ? "" : fromOutlineVO.getServCode());
        drugMainEntity.setServCodeName(StringUtils.isEmpty(fromOutlineVO.getServCodeName()) ? "" : fromOutlineVO.getServCodeName());
        drugMainEntity.setMedicalRecordNo(fromOutlineVO.getMedicalRecordNo());
        drugMainEntity.setRemark("");
        // 查询印章
        drugMainEntity.setDoctorSign(camanage.getStamp(fromOutlineVO.getPresDoctorId(), obtainPresReq.getAppCode()));
        // Doctor signature is the stamp from camanage. The obtain time is the earliest HIS order
        // time passed in.
        drugMainEntity.setObtainTime(dataStr);
        Date registerTime = fromOutlineVO.getRegisterTime();
        // Expiry is registration day plus two days at 17:00:00; a visit registered on a Monday
        // expires on Wednesday at 17:00.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(registerTime);
        calendar.add(Calendar.DATE, 2);//注册时间加两天
        calendar.set(Calendar.HOUR_OF_DAY, 17);//下午五点
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        drugMainEntity.setFailureTime(calendar.getTime());
        // A future expiry gets a delayed message timed to the exact seconds remaining. An expiry
        // already past saves the main as USELESS.
        if (drugMainEntity.getFailureTime().after(new Date())) {//判断失效时间是否在当前时间之后
            RabbitMqUtils.senderDelayedPrescriptionOrder(rabbitTemplate, mainId, DateUtils.getSecondOfTwoDate(new Date(), drugMainEntity.getFailureTime()).intValue());
        } else {
            drugMainEntity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
        }
        PatientInfoRespVO patientInfoRespVO = patientInfoRemoteManage.getPatientInfoById
                (fromOutlineVO.getPatientId().trim(), obtainPresReq.getAppCode(), obtainPresReq.getOrganId());
        if (patientInfoRespVO != null) {
            drugMainEntity.setPatientCredNo(StringUtils.isEmpty(patientInfoRespVO.getCredNo()) ? "" : patientInfoRespVO.getCredNo());//身份证号
        }
        if (StringUtil.isNotEmpty(fromOutlineVO.getBirthDates())) {
            LocalDate today = LocalDate.now();
            LocalDate playerDate = LocalDate.from(DateTimeFormatter.ofPattern("yyyy-MM-dd").parse(fromOutlineVO.getBirthDates().trim()));
            //当计算两个日期间所差的年时 不要使用Period
            long age = ChronoUnit.YEARS.between(playerDate, today);
            drugMainEntity.setPatientAge(Integer.parseInt(String.valueOf(age)));
        }
        if (StringUtils.isNotEmpty(drugMainEntity.getPresOrganName())) {
            drugMainEntity.setHospitalNameFirstLetter(HanyuPinyinUtil.getFirstLetters(drugMainEntity.getPresOrganName(), HanyuPinyinCaseType.UPPERCASE));
        }

        return mosDrugMainService.insert(drugMainEntity);
    }

    void saveOutpatientMainRelDetail(String mainId, SyncPresReqVO vo, FromOutlineVO fromOutlineVO) {
        // Link row for a synced main. It stores the clinic code as hisRegNo, the value that
        // outsidePrescription, updateMainStatus and toTake pass to getMainByClinicCode.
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
        // Admission and order ids come from the sync request rather than the visit record.
        mosOutpatientMainRelEntity.setHisRegNo(vo.getClinicCode());
        outpatientMainRelService.insert(mosOutpatientMainRelEntity);
    }


    private DiagnosticEntity saveDiagnosticDetail(String appCode, FromOutlineVO fromOutlineVO,
                                                  List<RecipeDiagResVo> recipeDiagList) {
        // Diagnosis row built from HIS diagnoses instead of the follow-up service. Like
        // saveDiagnostic, its admId is a fresh number.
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
        // Names and codes are joined with ";". For example, (I10, Hypertension) and (E11,
        // Diabetes) give the name "Hypertension;Diabetes" and the code "I10;E11;".
        for (RecipeDiagResVo recipeDiagResVo : recipeDiagList) {
            icdName = new StringBuffer(icdName).append(recipeDiagResVo.getDiagName()).append(";").toString();
            icdCode = new StringBuffer(icdCode).append(recipeDiagResVo.getDiagId()).append(";").toString();
        }
        // Only the name loses its trailing separator; the code keeps it, the same shape
        // saveDiagnostic produces.
        if (!icdName.isEmpty()) {
            icdName = icdName.substring(0, icdName.length() - 1);
        }
        diagnosticEntity.setIcdName(icdName);
        diagnosticEntity.setIcdCode(icdCode);
        diagnosticEntity.setDiagnostic(icdName);
        return diagnosticService.insert(diagnosticEntity);
    }

    private void updateDiagnostic(DrugMainEntity mainEntity, DrugPrescriptionEntity prescriptionEntity,
                                  List<QueryPrescriptionResVO> resVOList) {
        String icdName = "";
        String icdCode = "";
        // The diagnosis row is found through the prescription's admId.
        DiagnosticEntity diagnosticEntity = diagnosticMapper.getById(prescriptionEntity.getAdmId());
        for (QueryPrescriptionResVO vo : resVOList) {
            // Only the HIS recipe matching this prescription rewrites the row, using the same join
            // rules as saveDiagnosticDetail, and the loop stops after it.
            if (prescriptionEntity.getHisRecipeNo().equals(vo.getRecipeNO())) {
                for (RecipeDiagResVo recipeDiagResVo : vo.getRecipeDiag().getRecipeDiagList()) {
                    icdName = new StringBuffer(icdName).append(recipeDiagResVo.getDiagName()).append(";").toString();
                    icdCode = new StringBuffer(icdCode).append(recipeDiagResVo.getDiagId()).append(";").toString();
                }
                if (!icdName.isEmpty()) {
                    icdName = icdName.substring(0, icdName.length() - 1);
                }
                diagnosticEntity.setIcdName(icdName);
                diagnosticEntity.setIcdCode(icdCode);
                diagnosticEntity.setDiagnostic(icdName);
                diagnosticEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                diagnosticMapper.updateById(diagnosticEntity);
                break;
            }
        }
    }


    /**
     * 同步处方
     * @param mainEntity
     * @param prescriptionEntity
     * @param resVOList
     * @param count
     * @return
     */
    private int updateDrug(DrugMainEntity mainEntity, DrugPrescriptionEntity prescriptionEntity, List<QueryPrescriptionResVO> resVOList, int count) {
        // Reconciles one prescription with its HIS recipe. It updates kind count and price,
        // deletes, edits and adds detail rows, and fixes the main's drugSpeciesNum. count is
        // raised by one for each change so the caller knows to notify.
        BigDecimal totalPrice = BigDecimal.ZERO;
        // Collectors.toMap throws IllegalStateException on duplicate keys. This map and the two
        // below need unique recipe numbers, drug common codes and item codes.
        Map<String,QueryPrescriptionResVO> resVoMap = resVOList.stream().collect(Collectors.toMap(QueryPrescriptionResVO::getRecipeNO, Function.identity()));
        List<DrugDetailEntity> itemList = drugDetailMapper.getByPresId(prescriptionEntity.getxId());
        Map<String,DrugDetailEntity> drugMap = itemList.stream().collect(Collectors.toMap(DrugDetailEntity::getDrugCommonCode, Function.identity()));
        List<String> commonCodeList = itemList.stream().map(v->v.getDrugCommonCode()).collect(Collectors.toList());
        // Nothing changes when the HIS list does not contain this prescription's recipe number.
        if(resVoMap.containsKey(prescriptionEntity.getHisRecipeNo())){
            QueryPrescriptionResVO vo = resVoMap.get(prescriptionEntity.getHisRecipeNo());
            List<FeeItemVO> feeItemList = vo.getFeeItem().getFeeItemList();
            Map<String, FeeItemVO> feeItemMap = feeItemList.stream().collect(Collectors.toMap(FeeItemVO::getItemCode, Function.identity()));
            List<String> hisCommonCodeList = feeItemList.stream().map(v-> v.getItemCode()).collect(Collectors.toList());
            // Kind count is updated only when it differs from the HIS item count.
            if(feeItemList.size() != prescriptionEntity.getDrugKindCount()){
                DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
                drugPrescriptionEntity.setxId(prescriptionEntity.getxId());
                drugPrescriptionEntity.setDrugKindCount(feeItemList.size());
                drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                mosDrugPrescriptionMapper.update(drugPrescriptionEntity);
            }
            for(FeeItemVO item : feeItemList){
                totalPrice = totalPrice.add(new BigDecimal(item.getCost()));
            }
            // BigDecimal.equals compares scale as well as value, so a HIS sum of 19.450 against a
            // stored 19.45 counts as different and triggers the price update.
            if(!totalPrice.equals(prescriptionEntity.getPrice())){
                DrugPrescriptionEntity drugPrescriptionEntity = new DrugPrescriptionEntity();
                drugPrescriptionEntity.setStorePrice(totalPrice.setScale(4, 4));
                drugPrescriptionEntity.setPrice(totalPrice.setScale(2, 4));
                drugPrescriptionEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                drugPrescriptionEntity.setxId(prescriptionEntity.getxId());
                mosDrugPrescriptionMapper.update(drugPrescriptionEntity);
            }
            //如果在商城库中有  在his不存在 删除
            List<String> deleteCommonList = commonCodeList.stream()
                    .filter(item -> !hisCommonCodeList.contains(item))
                    .collect(Collectors.toList());
            // Codes stored locally but absent from the HIS are deleted in one batch, which counts
            // as one change.
            if(CollectionUtils.isNotEmpty(deleteCommonList)){
                drugDetailMapper.deleteBachByRecipeAndCommon(prescriptionEntity.getHisRecipeNo(),deleteCommonList);
                count++;
            }
            //修改
            List<String> editCommonList = commonCodeList.stream()
                    .filter(item -> hisCommonCodeList.contains(item))
                    .collect(Collectors.toList());
            // Codes on both sides are compared field by field, and each field that differs counts
            // as a change.
            if(CollectionUtils.isNotEmpty(editCommonList)){
                for(String item : editCommonList){
                    if(feeItemMap.containsKey(item)){
                        FeeItemVO itemVO = feeItemMap.get(item);
                        DrugDetailEntity drugDetailEntity = drugMap.get(item);
                        if(!itemVO.getDoseUnit().equals(drugDetailEntity.getMeasureUnit())){
                            drugDetailEntity.setMeasureUnit(itemVO.getDoseUnit());
                            count++;
                        }
                        if(!itemVO.getPriceUnit().equals(drugDetailEntity.getWholePackingUnit())){
                            drugDetailEntity.setWholePackingUnit(itemVO.getPriceUnit());
                            count++;
                        }
                        // Numbers are compared after rounding both sides, so HIS "2" matches a
                        // stored 2.00. Parsing through a double first does not matter once both
                        // values are rounded to two places.
                        if(!new BigDecimal(Double.parseDouble(itemVO.getDoseNoce())).setScale(2, RoundingMode.HALF_UP).equals(drugDetailEntity.getSingleDose().setScale(2,RoundingMode.HALF_UP))){
                            drugDetailEntity.setSingleDose(new BigDecimal(itemVO.getDoseNoce()));
                            count++;
                        }
                        //单价
                        if(!new BigDecimal(Double.parseDouble(itemVO.getPrice())).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getUnitPrice().setScale(4,RoundingMode.HALF_UP))){
                            // Unit price is compared at four decimals.
                            drugDetailEntity.setUnitPrice(new BigDecimal(itemVO.getPrice()));
                            count++;
                        }
                        //总价
                        if(!new BigDecimal(Double.parseDouble(itemVO.getCost())).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getTotalPrice().setScale(4,RoundingMode.HALF_UP))){
                            drugDetailEntity.setTotalPrice(new BigDecimal(itemVO.getCost()).setScale(4,RoundingMode.HALF_UP));
                            count++;
                        }
                        // Spec, days, frequency and usage are compared as exact text or integers.
                        if(!itemVO.getSpecs().equals(drugDetailEntity.getDrugSpec())){
                            drugDetailEntity.setDrugSpec(itemVO.getSpecs());
                            count++;
                        }
                        if(!Integer.valueOf(itemVO.getDays()).equals(drugDetailEntity.getDuration())){
                            drugDetailEntity.setDuration(Integer.valueOf(itemVO.getDays()));
                            count++;
                        }
                        //数量
                        if(!new BigDecimal(Double.parseDouble(itemVO.getQty())).setScale(2, RoundingMode.HALF_UP).equals(drugDetailEntity.getAmount().setScale(2,RoundingMode.HALF_UP))){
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
                        // Each edited row is saved in full, whether or not any field changed.
                        drugDetailEntity.setxId(drugDetailEntity.getxId());
                        drugDetailEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                        drugDetailMapper.updateById(drugDetailEntity);
                    }
                }
            }
            //新增
            List<String> saveCommonList = hisCommonCodeList.stream()
                    .filter(item -> !commonCodeList.contains(item))
                    .collect(Collectors.toList());
            // Codes new in the HIS are inserted, counting as one change in total.
            if(CollectionUtils.isNotEmpty(saveCommonList)){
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
                        // New rows total price × quantity at four decimals, whereas saveDrugDetail
                        // stores the HIS cost.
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
            // Species count is adjusted by the deletions and additions; for example 5 − 1 + 2
            // gives 6.
            mainEntity.setDrugSpeciesNum(mainEntity.getDrugSpeciesNum() - deleteCommonList.size() + saveCommonList.size());
            mosDrugMainMapper.update(mainEntity);
        }
        // The raised count goes back to syncHytPres, where any value above zero triggers the SMS.
        return count;
    }

    /**
     * 获取详细诊断
     * @param recipeDiagList
     * @return
     */
    private String  getDiagnostic(List<RecipeDiagResVo> recipeDiagList){
        // Joins diagnosis names with ";" and drops the trailing separator.
        String icdName = "";
        String icdCode = "";

        for(RecipeDiagResVo recipeDiagResVo : recipeDiagList){
            icdName = new StringBuffer(icdName).append(recipeDiagResVo.getDiagName()).append(";").toString();
            icdCode = new StringBuffer(icdCode).append(recipeDiagResVo.getDiagId()).append(";").toString();
        }
        // An empty list returns "", since there is then no separator to remove.
        if(icdName.length() > 0){
            icdName = icdName.substring(0,icdName.length()-1);
        }
        return icdName;
    }

    /**
     * 根据就诊id查询处方类型
     * @param admIds
     * @return
     */
    @Override
    public BaseResponse<List<QueryPresRequestVO>> queryPresType(String admIds) {
        // For each admission id in a comma-separated list, reports whether its prescriptions came
        // from the app, the HIS or both.
        log.info("=======在线复诊传过来的参数"+JSONObject.toJSONString(admIds));
        // The ids are split on ASCII commas.
        String[] admIdArray = admIds.split(",");
        List<String> list = Arrays.asList(admIdArray);
        List<String> arrayList = new LinkedList<>();
        arrayList = list;
        List<QueryPresRequestVO> requestVOList = new ArrayList<>();
        // Each admission yields one result, in input order.
        for(String admId : arrayList){
            List<MosOutpatientMainRelEntity>  relEntityList = mosOutpatientMainRelMapper.getByAdmissionId(admId);
            QueryPresRequestVO requestVO = new QueryPresRequestVO();
            requestVO.setAdmid(admId);
            log.info("========根据就诊id查询出的处方信息"+JSONObject.toJSONString(relEntityList));
            for(MosOutpatientMainRelEntity mosOutpatientMainRelEntity : relEntityList){
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mosOutpatientMainRelEntity.getMainId());
                if(drugMainEntity == null){
                    continue;
                }else{
                    //来源为空时按线上处方处理
                    if(drugMainEntity.getPrescriptionSource() == null ||  PresTypeEnum.APPTYPE.getValue() == drugMainEntity.getPrescriptionSource() ){
                        // A null source or APPTYPE counts as app. Once both kinds have been seen
                        // the status stays BOTHTYP. An admission without prescriptions has a null
                        // status.
                        if(requestVO.getPresStatus() != null && requestVO.getPresStatus().equals(PresTypeEnum.HISTYPE.getDesc())){
                            requestVO.setPresStatus(PresTypeEnum.BOTHTYP.getDesc());
                        }else  if(requestVO.getPresStatus() != null && requestVO.getPresStatus().equals(PresTypeEnum.BOTHTYP.getDesc())){
                            requestVO.setPresStatus(PresTypeEnum.BOTHTYP.getDesc());
                        }else{
                            requestVO.setPresStatus(PresTypeEnum.APPTYPE.getDesc());
                        }
                    }else if(drugMainEntity.getPrescriptionSource() != null &&  PresTypeEnum.HISTYPE.getValue() == drugMainEntity.getPrescriptionSource() ){
                        // HISTYPE mirrors the app branch: it sets the HIS status, or BOTHTYP when
                        // app prescriptions were already seen.
                        if(requestVO.getPresStatus() != null && requestVO.getPresStatus().equals(PresTypeEnum.APPTYPE.getDesc())){
                            requestVO.setPresStatus(PresTypeEnum.BOTHTYP.getDesc());
                        }else if(requestVO.getPresStatus() != null && requestVO.getPresStatus().equals(PresTypeEnum.BOTHTYP.getDesc())){
                            requestVO.setPresStatus(PresTypeEnum.BOTHTYP.getDesc());
                        }else{
                            requestVO.setPresStatus(PresTypeEnum.HISTYPE.getDesc());
                        }
                    }
                }
            }
            // The result is added even when no prescription matched, so every requested id appears
            // once.
            requestVOList.add(requestVO);
        }
        return BaseResponse.success(requestVOList);
    }

    /**
     * 根据his挂号单号 或者 主id 修改处方支付
     * @param vo
     * @return
     */
    @Override
    public BaseResponse<String> updateMainStatus(PatientNoTypeVO vo) {
        // Marks prescriptions ready for payment. They are selected by mainIds or by registration
        // number. Card type 3 and ownFlag 3 get the extra handling below, and every main becomes a
        // courier order.
        log.info("========入参"+JSONObject.toJSONString(vo));
        List<String> mainIds = new ArrayList<>();
        //通过主表id修改
        if(StringUtils.isEmpty(vo.getHisRegNo()) && CollectionUtils.isNotEmpty(vo.getMainIds())){
            // Request mainIds are used only when no registration number is given.
            mainIds.addAll(vo.getMainIds());
        }
        //通过his挂号单号 查询详情
        if(StringUtils.isNotEmpty(vo.getHisRegNo())){
            //查询出主数据  有几张处方单
            List<MosOutpatientMainRelEntity> outpatientMainRelList = mosOutpatientMainRelMapper.getMainByClinicCode(vo.getHisRegNo(),0);
            // A registration number selects linked mains with flag 0 instead.
            mainIds = outpatientMainRelList.stream().map(v->v.getMainId()).collect(Collectors.toList());
        }
        // Each main is read in turn and saved with its new status and the courier order type.
        for(String mainId : mainIds){
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
            DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionMapper.queryByMainId(mainId);
            // Card type 3 starts from HYT_UNPAID.
            if(drugMainEntity.getPatientNoType() != null && drugMainEntity.getPatientNoType() == 3){
                drugMainEntity.setItemStatus(DrugMainStatusEnum.HYT_UNPAID.getValue());
                // Version "0807" clients switch own-pay prescriptions (ownFlag 0) to ZRYH_UNPAID
                // and attach the first drugstore of the configured HYT organ.
                if("0807".equals(vo.getVersion())){
                    if(drugPrescriptionEntity != null && drugPrescriptionEntity.getOwnFlag() != null && drugPrescriptionEntity.getOwnFlag() == 0){
                        drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
                    }
                    if(!DrugMainStatusEnum.HYT_UNPAID.getValue().equals(drugMainEntity.getItemStatus())){
                        drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
                    }
                    DrugstoreEntity drugstoreEntity = new DrugstoreEntity();
                    drugstoreEntity.setAppCode(specialNodeConfig.getHyt());
                    List<DrugstoreEntity> drugstoreEntityList = drugstoreMapper.query(drugstoreEntity);
                    if(CollectionUtils.isNotEmpty(drugstoreEntityList)){
                        drugMainEntity.setStoreId(drugstoreEntityList.get(0).getxId());
                    }
                }
                //修改主订单所对应的处方为待配送
                if(drugPrescriptionEntity != null && drugPrescriptionEntity.getOwnFlag() != null && drugPrescriptionEntity.getOwnFlag() == 3){
                    //查询该处方药房是否生成物流单
                    int count = mosDrugMainMapper.getToSendCount(vo.getHisRegNo(), DrugMainStatusEnum.TO_SEND.getValue(),2);
                    //如果有待配送的物流订单  说明有其它医嘱生成了该处方的物流单
                    if(count > 0){
                        // For ownFlag 3 prescriptions: when another main of the same registration
                        // already has a logistics order in TO_SEND, this main is linked to the
                        // first such order and also set to TO_SEND.
                        List<MosDrugLogisticsOrderEntity> logisticsOrderList = mosDrugMainMapper.getToSendCountLogisticsEntity(vo.getHisRegNo(), DrugMainStatusEnum.TO_SEND.getValue());
                        if(CollectionUtils.isNotEmpty(logisticsOrderList)){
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
            }else{
                // Any other card type becomes ZRYH_UNPAID.
                drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
            }
            // Every selected main becomes a courier order, whatever the branches above decided.
            drugMainEntity.setOrderType(OrderTypeEnum.COURIER_ORDER.getValue());
            mosDrugMainMapper.update(drugMainEntity);
        }
        return BaseResponse.success();
    }

    @Override
    public BaseResponse<Object> toTake(ToTakeVO vo) {
        // Prepares prescriptions for pickup. It sets the order type, assigns one shared pickup
        // code, and pushes prescriptions not yet sent to the HIS.
        List<String> mainIds =new ArrayList<>();
        if (StringUtils.isEmpty(vo.getHisRegNo())) {
            if (StringUtils.isNotEmpty(vo.getMainId())) {
                mainIds.add(vo.getMainId());
            }

        }

        // Order type is required before any main is touched.
        if (vo.getOrderType() == null) {
            return  BaseResponse.error("处方支付类型不能为空");
        }

        // A registration number selects every linked main with flag 1, replacing the single
        // mainId.
        if (StringUtils.isNotEmpty(vo.getHisRegNo())) {
            List<MosOutpatientMainRelEntity> outpatientMainRelList = mosOutpatientMainRelMapper.getMainByClinicCode(vo.getHisRegNo() , 1);
            log.info("outpatientMainRelList===> {}", outpatientMainRelList);
            mainIds = outpatientMainRelList.stream().map(v -> v.getMainId()).collect(Collectors.toList());


        }


        // 同一批处方共用一个取药码
        String code = RandomUtils.generateRandom(6);
        // One six-character code is generated per call, so the whole batch shares it, and
        // confirmMedicine checks it for SDFYY.
        log.info("mainIds===> {}", mainIds);

        for (String mainId : mainIds) {
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
            if (drugMainEntity == null) {
                return BaseResponse.error("处方信息不存在");
            }
            // Exam orders (feeType 1) are skipped and keep their state.
            if(null != drugMainEntity.getFeeType() && drugMainEntity.getFeeType() == 1) {
                continue;
            }
            drugMainEntity.setOrderType(vo.getOrderType());
            // UNDRUGS becomes ZRYH_UNPAID; other statuses are kept.
            if (drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.UNDRUGS.getValue())) {
                drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
            }

            // Order type 1 assigns a fixed store id.
            if (vo.getOrderType() == 1) {
                drugMainEntity.setStoreId("130134");
            }
            drugMainEntity.setFetchMedicalCode(code);
            //未推送过的处方推送给HIS
            if (StringUtil.isBlank(drugMainEntity.getxDateSign()) ||
                    !drugMainEntity.getxDateSign().equals("已推送")){
                // Prescriptions are pushed to the HIS only once: after the push, xDateSign is set
                // to "pushed" and later calls skip it. A missing main returns an error mid-loop,
                // and earlier mains stay updated.
                PresDetailResultDTO detailResultDTO = mosDrugMainMapper.queryPresDetail(drugMainEntity.getxId());
                pushSdyPrescriptionHisManage.diagnosticInformationPush(drugMainEntity,detailResultDTO);
                drugMainEntity.setxDateSign("已推送");
            }
            mosDrugMainMapper.update(drugMainEntity);
        }
        return BaseResponse.success();
    }


    @Override
    public BaseResponse<AuditPrescriptionCountResVo> getAuditPrescriptionCount(AuditPrescriptionCountReqVo auditPrescriptionCountReqVo) {
        // Waiting and completed counts come from two mapper queries with the same filter.
        int waitAuditPrescriptionCount = mosDrugPrescriptionMapper.getWaitAuditPrescriptionCount(auditPrescriptionCountReqVo);
        int alreadyAuditPrescriptionCount = mosDrugPrescriptionMapper.getAlreadyAuditPrescriptionCount(auditPrescriptionCountReqVo);
        AuditPrescriptionCountResVo auditPrescriptionCountResVo = new AuditPrescriptionCountResVo();
        auditPrescriptionCountResVo.setAlreadyAuditPrescriptionNum(alreadyAuditPrescriptionCount);
        auditPrescriptionCountResVo.setWaitAuditPrescriptionNum(waitAuditPrescriptionCount);
        // The valid total is the sum of the two counts.
        auditPrescriptionCountResVo.setValidTotalPrescriptionNum(waitAuditPrescriptionCount + alreadyAuditPrescriptionCount);

        return BaseResponse.success(auditPrescriptionCountResVo);
    }

    @Override
    public BaseResponse<List<OutpatientQueryPresDTO>> getPresInfo(OutpatientQueryPresVO vo) {
        // An empty admission id is rejected.
        if (StringUtils.isEmpty(vo.getAdmissionId())) {
            return BaseResponse.error("就诊id为空");
        }
        List<OutpatientQueryPresDTO> outpatientQueryPresDTOList = new ArrayList<>();
        List<String> list = new ArrayList<>();
        // Several admission ids can be passed, separated by ASCII commas.
        list = Arrays.asList(vo.getAdmissionId().split(","));
        for (String admissionId:list) {
            List<OutpatientQueryResDTO> outpatientQueryResDTOList = mosOutpatientMainRelMapper.queryAdmissId(admissionId);
            for (OutpatientQueryResDTO outpatientQueryResDTO:outpatientQueryResDTOList) {
                OutpatientQueryPresDTO outpatientQueryPresDTO = new OutpatientQueryPresDTO();
                outpatientQueryPresDTO.setAdmissionId(outpatientQueryResDTO.getAdmissionId());
                outpatientQueryPresDTO.setPresId(outpatientQueryResDTO.getPresId());
                outpatientQueryPresDTO.setPayTime(DateUtils.formatDateTime(outpatientQueryResDTO.getPayTime()));
                // Each paid prescription's amount goes into one price slot by type: WM into
                // western, CTM into patent, anything else into herbal.
                if (DrugTypeEnum.WM.getValue().equals(outpatientQueryResDTO.getPresType())){
                    //西药
                    outpatientQueryPresDTO.setWesternMedicinePrice(outpatientQueryResDTO.getPayAmount());
                }else if (DrugTypeEnum.CTM.getValue().equals(outpatientQueryResDTO.getPresType())){
                    //中成药
                    outpatientQueryPresDTO.setChinesePatentMedicinePrice(outpatientQueryResDTO.getPayAmount());
                }else {
                    outpatientQueryPresDTO.setHerbalMedicinePrice(outpatientQueryResDTO.getPayAmount());
                }
                outpatientQueryPresDTOList.add(outpatientQueryPresDTO);
            }
        }
        return BaseResponse.success(outpatientQueryPresDTOList);
    }

    @Override
    public BaseResponse<List<SelectInquiryDrugsRes>> getDrugsByAdmissionIdAndAppCode(SelectInquiryDrugsReq selectInquiryDrugsReq) {
        // Returns the drugs of every accepted prescription of an admission, oldest first, for the
        // visit record.
        log.info("查询复诊病历药品,入参:{}", JSON.toJSONString(selectInquiryDrugsReq));
        List<SelectInquiryDrugsRes> selectInquiryDrugsResList = new ArrayList<>();
        List<String> mainIds = mosOutpatientMainRelMapper.queryByAdmissionIdAndAppCode(selectInquiryDrugsReq.getAdmissionId(),selectInquiryDrugsReq.getAppCode(),null);
        // No linked mains returns success with no data.
        if(CollectionUtils.isEmpty(mainIds)){
            log.info("=======未查询到医院下该患者的处方记录===========");
            return BaseResponse.success();
        }
        log.info("======mainIds:{}",JSON.toJSONString(mainIds));
        List<DrugMainEntity> drugMainEntityList = new ArrayList<>();
        for (String mainId : mainIds){
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);

            // Mains still APPROVING or sent back by the pharmacist are left out.
            if (null != drugMainEntity &&
                    !DrugMainStatusEnum.APPROVING.getValue().equals(drugMainEntity.getItemStatus()) &&
                    !DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(drugMainEntity.getItemStatus())
            ){
                drugMainEntityList.add(drugMainEntity);
            }
        }
        if (CollectionUtils.isEmpty(drugMainEntityList)) {
            log.info("=======未查询到审核通过的处方记录===========");
            return BaseResponse.success();
        }
        log.info("=====drugMainEntityList:{}",JSON.toJSONString(drugMainEntityList));
        // Oldest first by creation time.
        drugMainEntityList = drugMainEntityList.stream().sorted(Comparator.comparing(BaseEntity::getxCreateTime)).collect(Collectors.toList());
        log.info("过滤以后=====drugMainEntityList:{}",JSON.toJSONString(drugMainEntityList));
        drugMainEntityList.stream().forEach(drugMainEntity1 -> {
            // Prescriptions are filtered by the static status (1) set in the static block.
            List<DrugPrescriptionEntity> drugPrescriptionEntityList = mosDrugPrescriptionMapper.queryPreByMainId(drugMainEntity1.getxId(),status);
            SelectInquiryDrugsRes selectInquiryDrugsRes = new SelectInquiryDrugsRes();
            List<InquiryDrugsResVo> inquiryDrugsResVoList = new ArrayList<>();
            drugPrescriptionEntityList.stream().forEach(drugPrescriptionEntity -> {
                List<DrugDetailEntity> drugDetailEntityList = drugDetailMapper.getByPresId(drugPrescriptionEntity.getxId());
                drugDetailEntityList.stream().forEach(drugDetailEntity -> {
                    InquiryDrugsResVo inquiryDrugsResVo = new InquiryDrugsResVo();
                    inquiryDrugsResVo.setDrugName(drugDetailEntity.getDrugName());
                    inquiryDrugsResVo.setAmount(drugDetailEntity.getAmount());
                    if(StringUtils.isBlank(drugDetailEntity.getAmountUnit())) {
                        inquiryDrugsResVo.setAmountUnit(drugDetailEntity.getWholePackingUnit());
                    } else {
                        inquiryDrugsResVo.setAmountUnit(drugDetailEntity.getAmountUnit());
                    }
                    inquiryDrugsResVo.setDuration(drugDetailEntity.getDuration());
                    inquiryDrugsResVo.setSingleDose(drugDetailEntity.getSingleDose());
                    inquiryDrugsResVo.setMeasureUnit(drugDetailEntity.getMeasureUnit());
                    inquiryDrugsResVo.setFrequencyDesc(drugDetailEntity.getFrequencyDesc());
                    inquiryDrugsResVo.setUsageDesc(drugDetailEntity.getUsageDesc());//用法描述
                    inquiryDrugsResVo.setDocRemark(drugDetailEntity.getDocRemark());
                    inquiryDrugsResVo.setDrugSpec(drugDetailEntity.getDrugSpec());
                    inquiryDrugsResVo.setUnitPrice(drugDetailEntity.getUnitPrice());
                    inquiryDrugsResVo.setTotalPrice(drugDetailEntity.getTotalPrice());
                    inquiryDrugsResVoList.add(inquiryDrugsResVo);
                    // Herbal rows are shown in grams; the unit is set after the row is added,
                    // which works because the list holds the same object.
                    if (DrugTypeEnum.CM.getValue().equals(drugMainEntity1.getPresType())) {
                        inquiryDrugsResVo.setAmountUnit("g");//中草药单位固定为克
                    }
                });
                selectInquiryDrugsRes.setInquiryDrugsResVoList(inquiryDrugsResVoList);
                selectInquiryDrugsRes.setPresType(drugMainEntity1.getPresType());
                selectInquiryDrugsRes.setRemark(drugMainEntity1.getRemark());
                selectInquiryDrugsRes.setPreId(drugPrescriptionEntity.getxId());//处方表主键id
                selectInquiryDrugsRes.setHisRecipeNo(drugPrescriptionEntity.getHisRecipeNo());
                if (DrugTypeEnum.CM.getValue().equals(drugMainEntity1.getPresType())) {//只针对中草药
                    selectInquiryDrugsRes.setDrugAmount(drugMainEntity1.getDrugAmount());
                    selectInquiryDrugsRes.setUseMethod(drugMainEntity1.getUseMethod());
                    selectInquiryDrugsRes.setDecoction(drugMainEntity1.getDecoction());
                }
                selectInquiryDrugsRes.setXId(drugMainEntity1.getxId());
                selectInquiryDrugsResList.add(selectInquiryDrugsRes);
            });
        });
        log.info("查询复诊病历药品,出参:{}", JSON.toJSONString(selectInquiryDrugsResList));
        return BaseResponse.success(selectInquiryDrugsResList);
    }

    @Override
    public BaseResponse<List<String>> getInvoceMainIdsByAdmIdAndAppCode(GetMainIdsReq getMainIdsReq) {
        List<String> list = new ArrayList<>();
        // Same filter value 5 as getInspMainIdsByAdmIdAndAppCode, but only ids are returned.
        List<String> mainIds = mosOutpatientMainRelMapper.queryByAdmissionIdAndAppCode(getMainIdsReq.getAdmissionId(), getMainIdsReq.getAppCode(), 5);
        log.info("没有过滤的mainds:{}",JSON.toJSONString(mainIds));
        if (CollectionUtils.isEmpty(mainIds)) {
            log.info("=======未查询到医院下该患者的处方记录===========");
            return BaseResponse.success();
        }
        for (String mainId : mainIds){
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryInvoceById((mainId));

            if (null != drugMainEntity &&
                    !DrugMainStatusEnum.APPROVING.getValue().equals(drugMainEntity.getItemStatus()) &&
                    !DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(drugMainEntity.getItemStatus())
            ){
                list.add(mainId);
            }
        }
        log.info("返回给复诊详情页的处方记录list:{}",JSON.toJSONString(list));
        return BaseResponse.success(list);
    }

    @Override
    public BaseResponse<List<String>> getMainIdsByAdmIdAndAppCode(GetMainIdsReq getMainIdsReq) {
        // Drug-prescription ids of an admission, without the order-type filter used for exam
        // orders.
        List<String> list = new ArrayList<>();
        List<String> mainIds = mosOutpatientMainRelMapper.queryByAdmissionIdAndAppCode(getMainIdsReq.getAdmissionId(), getMainIdsReq.getAppCode(), null);
        log.info("没有过滤的mainds:{}",JSON.toJSONString(mainIds));
        if (CollectionUtils.isEmpty(mainIds)) {
            log.info("=======未查询到医院下该患者的处方记录===========");
            return BaseResponse.success();
        }
        for (String mainId : mainIds){
            // queryDrugById is used here instead of queryById; missing, APPROVING and rejected
            // mains are dropped.
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryDrugById((mainId));

            if (null != drugMainEntity &&
                    !DrugMainStatusEnum.APPROVING.getValue().equals(drugMainEntity.getItemStatus()) &&
                    !DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(drugMainEntity.getItemStatus())
            ){
                list.add(mainId);
            }
        }
        log.info("返回给复诊详情页的处方记录list:{}",JSON.toJSONString(list));
        return BaseResponse.success(list);
    }

    @Override
    public BaseResponse<List<String>> findMainIdsByAdmIdAndAppCode(GetMainIdsReq getMainIdsReq) {
        // Returns every linked main id unfiltered.
        List<String> mainIds = mosOutpatientMainRelMapper.queryByAdmissionIdAndAppCode(getMainIdsReq.getAdmissionId(), getMainIdsReq.getAppCode(), null);
        return BaseResponse.success(mainIds);
    }

    @Override
    public BaseResponse<PrescriptionDataResVO> getDataBoard(PrescriptionDataReqVO prescriptionDataReqVO) {
        // Summary board for new, paid, refunded and expired prescriptions, with count and amount
        // percentages.
        String appCode = prescriptionDataReqVO.getAppCode();
        String organId = prescriptionDataReqVO.getOrganId();
        String startTime = prescriptionDataReqVO.getStartTime();
        String endTime = prescriptionDataReqVO.getEndTime();
        // Date-only bounds are widened to whole days: 00:00:00 for the start and 23:59:59 for the
        // end.
        if (StringUtil.isNotEmpty(startTime)) {
            startTime = startTime + " 00:00:00";
        }

        if (StringUtil.isNotEmpty(endTime)) {
            endTime = endTime + " 23:59:59";
        }

        PrescriptionDataResVO prescriptionDataResVO = new PrescriptionDataResVO();

        // At most two fraction digits, in the default locale, which may add grouping separators;
        // e.g. 12345.678 formats as "12,345.68" where commas are used.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);

        //新开数据
        PrescriptionDataResCommonVO newData = mosDrugMainMapper.getDataBoard(0, appCode, organId, startTime, endTime);
        // Query types 0, 1, 2 and 8 select new, paid, refunded and expired data. Each fee is
        // formatted from its float value.
        newData.setFee(numberFormat.format(newData.getFeeFloat()));
        //支付数据
        PrescriptionDataResCommonVO payData = mosDrugMainMapper.getDataBoard(1, appCode, organId, startTime, endTime);
        payData.setFee(numberFormat.format(payData.getFeeFloat()));

        //退款数据
        PrescriptionDataResCommonVO refundData = mosDrugMainMapper.getDataBoard(2, appCode, organId, startTime, endTime);
        refundData.setFee(numberFormat.format(refundData.getFeeFloat()));

        //无效数据
        PrescriptionDataResCommonVO uselessData = mosDrugMainMapper.getDataBoard(8, appCode, organId, startTime, endTime);
        uselessData.setFee(numberFormat.format(uselessData.getFeeFloat()));
        // The expired block also carries the unpaid count from a separate query.
        uselessData.setUnlessCount(mosDrugMainMapper.getUnPayCount(appCode, organId, startTime, endTime));

        //封装结果
        prescriptionDataResVO.setNewData(newData);
        prescriptionDataResVO.setPayData(payData);
        prescriptionDataResVO.setRefundData(refundData);
        prescriptionDataResVO.setUselessData(uselessData);

        //封装构成占比
        //构成比
        PrescriptionDataResCommonPercentVO countPercent = new PrescriptionDataResCommonPercentVO();
        // Count shares are relative to new prescriptions. For example, 40 new and 30 paid give
        // "75%". Zero new prescriptions gives "-" for every share.
        if (newData.getCount() != 0) {
            countPercent.setPay(numberFormat.format(payData.getCount() * 100.0F / (newData.getCount())) + "%");
            countPercent.setRefund(numberFormat.format(refundData.getCount() * 100.0F / (newData.getCount())) + "%");
            countPercent.setUnless(numberFormat.format(uselessData.getCount() * 100.0F / (newData.getCount())) + "%");
        } else {
            countPercent.setPay("-");
            countPercent.setRefund("-");
            countPercent.setUnless("-");
        }

        prescriptionDataResVO.setCountPercent(countPercent);

        //金额百分比
        PrescriptionDataResCommonPercentVO feePercent = new PrescriptionDataResCommonPercentVO();
        // Amount shares use the float fees the same way; a zero new amount gives "-".
        if (newData.getFeeFloat() != 0) {
            feePercent.setPay(numberFormat.format((float) (payData.getFeeFloat() * 100) / (newData.getFeeFloat())) + "%");
            feePercent.setRefund(numberFormat.format((float) (refundData.getFeeFloat() * 100) / (newData.getFeeFloat())) + "%");
            feePercent.setUnless(numberFormat.format((float) (uselessData.getFeeFloat() * 100) / (newData.getFeeFloat())) + "%");
        } else {
            feePercent.setPay("-");
            feePercent.setRefund("-");
            feePercent.setUnless("-");
        }
        prescriptionDataResVO.setFeePercent(feePercent);

        log.info("返回的看板数据:{}",JSON.toJSONString(prescriptionDataResVO));
        return BaseResponse.success(prescriptionDataResVO);
    }


    @Override
    public BaseResponse<PrescriptionDataEChartResVO> getDataBoardEChart(PrescriptionDataEChartReqVO prescriptionDataEChartReqVO) {
        // Chart data for the four series over days, weeks or months. It aligns the range to whole
        // buckets and fills buckets with no rows with 0.
        String _appCode = prescriptionDataEChartReqVO.getAppCode();
        String _organId = prescriptionDataEChartReqVO.getOrganId();
        String _startTime = prescriptionDataEChartReqVO.getStartTime();
        String _endTime = prescriptionDataEChartReqVO.getEndTime();
        Integer _granularityType = prescriptionDataEChartReqVO.getGranularityType();

        // Day buckets by default; week and month change the pattern below.
        String mysqlFormatReg = "%Y-%m-%d";

        /**
         * 在sql的规则以及查询的数据基础上处理开始时间和结束时间
         */
        if (GranularityTypeEnum.WEEKS.getValue().equals(_granularityType)) { //周粒度
            // Weeks: the start moves to the Monday of its week, matching how %u groups rows.
            mysqlFormatReg = "%Y-%u";
            //开始时间在sql语句中是按周一的维度查询，所以需要调成当前选中时间的周一
            Date startDate = DateUtils.getDayByDateInBoundary(DateUtils.parseY_M_DDate(_startTime), DayOfWeek.MONDAY);
            _startTime = DateUtils.formatDate(startDate);

            //结束时间在sql中按周日进行查询，如果不足7天，则往前排至7天
            if (DateUtils.getWeekDay(DateUtils.parseY_M_DDate(_endTime)) != 0) {
                // When the end date's weekday value is not 0, the end moves back seven days and
                // then to that week's Sunday boundary, so an incomplete final week is left out.
                Date lastWeedDate = DateUtils.addDay(DateUtils.parseY_M_DDate(_endTime), -7);
                Date endDate = DateUtils.getDayByDateInBoundary(lastWeedDate, DayOfWeek.SUNDAY);
                _endTime = DateUtils.formatDate(endDate);
            }
        } else if (GranularityTypeEnum.MONTHS.getValue().equals(_granularityType)) {//月粒度
            // Months: the start moves to the first day of its month.
            mysqlFormatReg = "%Y-%m";
            //开始时间在sql语句中是按月份查询，所以需要调成当前选中时间的第一天
            Date startDate = DateUtils.getDayByDateInBoundary(DateUtils.parseY_M_DDate(_startTime), TemporalAdjusters.firstDayOfMonth());
            _startTime = DateUtils.formatDate(startDate);

            //结束时间在sql中按月进行查询，如果不足一个月，则往前排至一个月
            Date endDate = DateUtils.getDayByDateInBoundary(DateUtils.parseY_M_DDate(_endTime), TemporalAdjusters.lastDayOfMonth());
            // When the end is not a month's last day, it moves to the last day of the previous
            // month. For example, a range ending on the 20th stops at the end of the month before.
            if (!DateUtils.parseY_M_DDate(_endTime).equals(endDate)) {
                Calendar rightNow = Calendar.getInstance();
                rightNow.setTime(DateUtils.parseY_M_DDate(_endTime));
                rightNow.add(Calendar.MONTH, -1);
                _endTime = DateUtils.formatDate(DateUtils.getDayByDateInBoundary(rightNow.getTime(), TemporalAdjusters.lastDayOfMonth()));
            }
        }

        // The adjusted start and end are returned, so the chart can show the real range.
        PrescriptionDataEChartResVO prescriptionDataEChartResVO = new PrescriptionDataEChartResVO();
        prescriptionDataEChartResVO.setStartTime(_startTime);
        prescriptionDataEChartResVO.setEndTime(_endTime);

        // Series names, in the order the series are added below.
        String[] typeNameArray = {"新增订单", "实际支付订单", "退款订单", "失效订单"};
        prescriptionDataEChartResVO.setTypeName(Arrays.asList(typeNameArray));

        String startTime = _startTime;
        String endTime = _endTime;
        if (StringUtil.isNotEmpty(startTime)) {
            startTime = startTime + " 00:00:00";
        }
        if (StringUtil.isNotEmpty(endTime)) {
            endTime = endTime + " 23:59:59";
        }

        //查询新增
        List<PrescriptionDataEChartResDTO> newData = mosDrugMainMapper.getDataBoardEChart(0, mysqlFormatReg, _appCode, _organId, startTime, endTime);
        //查询实际支付
        List<PrescriptionDataEChartResDTO> payData = mosDrugMainMapper.getDataBoardEChart(1, mysqlFormatReg, _appCode, _organId, startTime, endTime);
        //查询退款
        List<PrescriptionDataEChartResDTO> refundData = mosDrugMainMapper.getDataBoardEChart(2, mysqlFormatReg, _appCode, _organId, startTime, endTime);
        //查询失效
        List<PrescriptionDataEChartResDTO> uselessData = mosDrugMainMapper.getDataBoardEChart(8, mysqlFormatReg, _appCode, _organId, startTime, endTime);

        //处理x轴的原始数据，由于数据库如果查询不到某一天的数据，则无返回值出来，需要把起始时间到结束时间的x轴固定
        List<String> xAxis = new ArrayList<>();
        // xAxis holds display labels and xAxisParams the keys that match SQL bucket values.
        List<String> xAxisParams = new ArrayList<>();
        Date start = DateUtils.parseFullFormatDate(startTime);
        Date trueEnd = DateUtils.parseFullFormatDate(endTime);
        Calendar rightNow = Calendar.getInstance();
        // The loop runs while the bucket start is before the end at 23:59:59, so the last day is
        // included. A three-day range gives three daily points.
        while (start.before(trueEnd)) {
            String time;
            String timeParam;
            Date end;
            rightNow.setTime(start);
            // Day: label and key are the date itself, and the next start is the following day.
            if (GranularityTypeEnum.DAYS.getValue().equals(_granularityType)) {//日粒度
                end = start;
                time = DateUtils.formatDate(start, "yyyy-MM-dd");
                timeParam = DateUtils.formatDate(start);
            } else if (GranularityTypeEnum.WEEKS.getValue().equals(_granularityType)) {//周粒度
                // Week: end is start + 6 days (Calendar.add on DAY_OF_WEEK adds days) and the
                // label reads "start 至 end".
                rightNow.add(Calendar.DAY_OF_WEEK, 6);
                end = rightNow.getTime();
                StringBuffer timeBuffer = new StringBuffer();
                time = timeBuffer.append(DateUtils.formatDate(start, "yyyy-MM-dd")).append(" 至 ").append(DateUtils.formatDate(end, "yyyy-MM-dd")).toString();
                StringBuffer timeParamBuffer = new StringBuffer();
                // The key is year plus week number padded to two digits, e.g. week 5 gives "…-05",
                // matching the %u output.
                Integer weekOfYear = DateUtils.getWeekOfYearByDate(start);
                String weekOfYearStr = weekOfYear + "";
                if (weekOfYear < 10) {
                    weekOfYearStr = "0" + weekOfYear;
                }
                timeParam = timeParamBuffer.append(DateUtils.formatDate(start, "yyyy")).append("-").append(weekOfYearStr).toString();
            } else {//月粒度
                // Month: end is one month after start minus one day. A start on the 1st gives the
                // month's last day. Label and key are yyyy-MM.
                rightNow.add(Calendar.MONTH, 1);
                rightNow.add(Calendar.DAY_OF_WEEK, -1);
                end = rightNow.getTime();
                time = DateUtils.formatDate(start, "yyyy-MM");
                timeParam = DateUtils.formatDate(start, "yyyy-MM");
            }
            // The next bucket starts the day after this bucket's end.
            rightNow.setTime(end);
            rightNow.add(Calendar.DAY_OF_WEEK, 1);
            start = rightNow.getTime();
            xAxis.add(time);
            xAxisParams.add(timeParam);
        }

        prescriptionDataEChartResVO.setXAxis(xAxis);

        List<PrescriptionDataEChartResCommonVO> series = new ArrayList<>();
        // Each series is aligned to the same key list, so all four have one value per x-axis
        // point.
        series.add(organizeEChartData("新增订单", xAxisParams, newData));
        series.add(organizeEChartData("实际支付订单", xAxisParams, payData));
        series.add(organizeEChartData("退款订单", xAxisParams, refundData));
        series.add(organizeEChartData("失效订单", xAxisParams, uselessData));

        prescriptionDataEChartResVO.setSeries(series);
        log.info("返回的看板图表数据:{}", JSON.toJSONString(prescriptionDataEChartResVO));
        return BaseResponse.success(prescriptionDataEChartResVO);

    }

    /**
     * 数据整理，返回eChart所需数据
     *
     * @param name  数据的名称，如新增订单、失效订单
     * @param xAxis x轴所有的元素，主要是为了整理没有数据的天数
     * @param data  数据库返回的原始数据
     * @return 完整的数据集
     */
    private PrescriptionDataEChartResCommonVO organizeEChartData(String name, List<String> xAxis, List<PrescriptionDataEChartResDTO> data) {
        //以"-00"结尾的周数据累加到前一条数据上
        for (int i = 1; i < data.size(); i++) {
            // Rows ending in "-00" are added onto the previous row. MySQL %u gives week 00 to days
            // before the year's first Monday, which belong with the previous week.
            PrescriptionDataEChartResDTO pd = data.get(i);
            if (pd.getTime().endsWith("-00")) {
                PrescriptionDataEChartResDTO lastWeedPd = data.get(i - 1);
                lastWeedPd.setValue(lastWeedPd.getValue() + pd.getValue());

            }
        }

        PrescriptionDataEChartResCommonVO dataResult = new PrescriptionDataEChartResCommonVO();
        dataResult.setName(name);
        List<Double> dataList = new ArrayList<>();

        // Bucket keys must be unique here because Collectors.toMap rejects duplicates.
        Map<String, Double> dataMap = data.stream().collect(Collectors.toMap(PrescriptionDataEChartResDTO::getTime, PrescriptionDataEChartResDTO::getValue));
        for (String time : xAxis) {
            Double currValue = dataMap.get(time);
            // A key with no row becomes 0.0, so every x-axis point has a value.
            if (Objects.isNull(currValue)) {
                dataList.add(0.0);
            } else {
                dataList.add(currValue);
            }
        }

        dataResult.setData(dataList);

        return dataResult;
    }

    @Override
    public void exportExcelDataBoard(PrescriptionDataEChartReqVO prescriptionDataEChartReqVO, HttpServletResponse response) {

        // Builds a two-sheet Excel report from getDataBoard and getDataBoardEChart and writes it
        // to the response. Any failure is only logged.
        String _appCode = prescriptionDataEChartReqVO.getAppCode();
        String _organId = prescriptionDataEChartReqVO.getOrganId();
        String _startTime = prescriptionDataEChartReqVO.getStartTime();
        String _endTime = prescriptionDataEChartReqVO.getEndTime();
        Integer _granularityType = prescriptionDataEChartReqVO.getGranularityType();
        //获取指标数据
        PrescriptionDataReqVO pParam = new PrescriptionDataReqVO();
        pParam.setAppCode(_appCode);
        pParam.setOrganId(_organId);
        pParam.setStartTime(_startTime);
        pParam.setEndTime(_endTime);
        // The board call gets the raw dates, so sheet one shows the unaligned range.
        BaseResponse<PrescriptionDataResVO> db = this.getDataBoard(pParam);
        PrescriptionDataResVO bData = db.getData();
        //获取指标对比数据
        BaseResponse<PrescriptionDataEChartResVO> b = this.getDataBoardEChart(prescriptionDataEChartReqVO);
        // Sheet two uses the chart data with its aligned start and end.
        PrescriptionDataEChartResVO bEChartData = b.getData();

        Sheet sheet1;

        Row rowHeader;
        Cell cell;
        CellRangeAddress region;
        try {
            Workbook workbook = new XSSFWorkbook();
            /**
             * 生成第一页指标数据
             */
            sheet1 = workbook.createSheet();
            sheet1.setColumnWidth(0, 4000);
            sheet1.setColumnWidth(1, 7000);
            workbook.setSheetName(0, "指标数据");
            rowHeader = sheet1.createRow(0);
            rowHeader.createCell(0).setCellValue("时间范围：");
            rowHeader.createCell(1).setCellValue(_startTime + " 至 " + _endTime);
            rowHeader = sheet1.createRow(1);
            rowHeader.createCell(0).setCellValue("表格内容");
            rowHeader.createCell(1).setCellValue("指标数据");

            CellStyle cellStyle = workbook.createCellStyle();
            cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
            //新增订单
            region = new CellRangeAddress(3, 6, 0, 0);
            // Each indicator block takes four rows, with the first column merged over them: rows
            // 3–6, 9–12, 15–18 and 21–24. The label sits in the top merged cell, vertically
            // centred.
            sheet1.addMergedRegion(region);
            rowHeader = sheet1.createRow(3);
            cell = rowHeader.createCell(0);
            cell.setCellStyle(cellStyle);
            cell.setCellValue("新增订单");
            rowHeader.createCell(1).setCellValue("新增订单数");
            rowHeader = sheet1.createRow(4);
            rowHeader.createCell(1).setCellValue(bData.getNewData().getCount() + "");
            rowHeader = sheet1.createRow(5);
            rowHeader.createCell(1).setCellValue("新增订单金额");
            rowHeader = sheet1.createRow(6);
            rowHeader.createCell(1).setCellValue(bData.getNewData().getFee());
            //实际支付订单
            region = new CellRangeAddress(9, 12, 0, 0);
            sheet1.addMergedRegion(region);
            rowHeader = sheet1.createRow(9);
            cell = rowHeader.createCell(0);
            cell.setCellStyle(cellStyle);
            cell.setCellValue("实际支付订单");
            rowHeader.createCell(1).setCellValue("实际支付订单数");
            rowHeader = sheet1.createRow(10);
            rowHeader.createCell(1).setCellValue(bData.getPayData().getCount() + "");
            rowHeader = sheet1.createRow(11);
            rowHeader.createCell(1).setCellValue("实际支付订单金额");
            rowHeader = sheet1.createRow(12);
            rowHeader.createCell(1).setCellValue(bData.getPayData().getFee());
            //退款订单
            region = new CellRangeAddress(15, 18, 0, 0);
            sheet1.addMergedRegion(region);
            rowHeader = sheet1.createRow(15);
            cell = rowHeader.createCell(0);
            cell.setCellStyle(cellStyle);
            cell.setCellValue("退款订单");
            rowHeader.createCell(1).setCellValue("退款订单数");
            rowHeader = sheet1.createRow(16);
            rowHeader.createCell(1).setCellValue(bData.getRefundData().getCount() + "");
            rowHeader = sheet1.createRow(17);
            rowHeader.createCell(1).setCellValue("退款订单金额");
            rowHeader = sheet1.createRow(18);
            rowHeader.createCell(1).setCellValue(bData.getRefundData().getFee());
            //失效订单
            region = new CellRangeAddress(21, 24, 0, 0);
            sheet1.addMergedRegion(region);
            rowHeader = sheet1.createRow(21);
            cell = rowHeader.createCell(0);
            cell.setCellStyle(cellStyle);
            cell.setCellValue("失效订单");
            rowHeader.createCell(1).setCellValue("失效订单数");
            rowHeader = sheet1.createRow(22);
            rowHeader.createCell(1).setCellValue(bData.getUselessData().getCount() + "");
            rowHeader = sheet1.createRow(23);
            rowHeader.createCell(1).setCellValue("失效订单金额");
            rowHeader = sheet1.createRow(24);
            rowHeader.createCell(1).setCellValue(bData.getUselessData().getFee());


            //订单数量占比
            rowHeader = sheet1.createRow(27);
            // Count shares fill rows 27–30 and amount shares fill rows 32–35.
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
            //订单金额占比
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

            /**
             * 生成第二页指标折线图数据
             */
            Sheet sheet2 = workbook.createSheet();
            // Five wide columns for time and the four series.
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
            // Granularity label: 0 is day, 1 is week, anything else is month.
            switch (_granularityType) {
                case 0:
                    granularityTypeStr = "日粒度";
                    break;
                case 1:
                    granularityTypeStr = "周粒度";
                    break;
                default:
                    granularityTypeStr = "月粒度";
                    break;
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
            // One row per x-axis point from row 5, with the series in columns 1–4 in series order.
            for (int i = 0; i < bEChartData.getXAxis().size(); i++) {
                rowHeader = sheet2.createRow(5 + i);
                rowHeader.createCell(0).setCellValue(bEChartData.getXAxis().get(i));
                rowHeader.createCell(1).setCellValue(bEChartData.getSeries().get(0).getData().get(i) + "");
                rowHeader.createCell(2).setCellValue(bEChartData.getSeries().get(1).getData().get(i) + "");
                rowHeader.createCell(3).setCellValue(bEChartData.getSeries().get(2).getData().get(i) + "");
                rowHeader.createCell(4).setCellValue(bEChartData.getSeries().get(3).getData().get(i) + "");
            }

            // Headers mark the body as an Excel attachment and allow any origin.
            response.setCharacterEncoding("UTF-8");
            response.setHeader("Access-Control-Allow-Origin", "*");
            response.setHeader("content-Type", "application/vnd.ms-excel");
            // The file name is URL-encoded so its non-ASCII characters survive the header.
            response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode("医药云数据报表.xlsx", "UTF-8"));
            workbook.write(response.getOutputStream());

        } catch (Exception e) {
            // Errors are logged after headers may already be set, so the client can receive a
            // partial file.
            log.error("数据报表导出excel文件异常{}", e);
        }
    }


    public void savePres(List<QueryPrescriptionResVO> resVOList, FromOutlineVO fromOutlineVO, SyncPresReqVO vo,
                         List<PdfDataDTO> presPdfList, List<String> recipeNoList, List<String> mainIdList, List<String> dataStr,
                         Integer patientNoType) {
        // Saves new HIS recipes. It creates at most one own-pay main and one medical main per call
        // and attaches each new recipe's prescription, details and diagnosis to the matching one.
        // Per-main diagnosis and species totals are fixed up at the end.
        int ownDrugKind = 0;
        int medicalDrugKind = 0;
        boolean ownFlag = false;
        boolean medicalFlag = false;
        List<String> ownList = new ArrayList<>();
        List<String> medicalList = new ArrayList<>();
        DrugMainEntity ownMainEntity = null;
        DrugMainEntity medicalMainEntity = null;
        // drugMainEntity collects the non-null properties of whichever main was created most
        // recently. PDFs and notifications use it.
        DrugMainEntity drugMainEntity = new DrugMainEntity();
        ObtainPresReq obtainPresReq = new ObtainPresReq();
        obtainPresReq.setAppCode(vo.getAppCode());
        obtainPresReq.setOrganId(vo.getOrganId());
        // Both candidate main ids are generated up front; only those actually used get rows.
        String ownMainId = GenSeqUtils.getUniqueNo();
        String medicalMainId = GenSeqUtils.getUniqueNo();
        String mainId = "";
        for (QueryPrescriptionResVO resVo : resVOList) {
            // Recipes with no fee items are skipped and recorded in recipeNoList, which
            // syncHytPres logs as failed.
            if (CollectionUtils.isEmpty(resVo.getFeeItem().getFeeItemList())) {
                log.info("======>药品项为空,HIS处方编号为:{}", resVo.getRecipeNO());
                recipeNoList.add(resVo.getRecipeNO());
                continue;
            }
            // Recipes without diagnoses are skipped the same way.
            if (CollectionUtils.isEmpty(resVo.getRecipeDiag().getRecipeDiagList())) {
                log.info("======>诊断为空,HIS处方编号为:{}", resVo.getRecipeNO());
                recipeNoList.add(resVo.getRecipeNO());
                continue;
            }

            // A recipe number already stored locally is skipped, so repeated syncs do not
            // duplicate prescriptions.
            DrugPrescriptionEntity prescriptionEntity = mosDrugPrescriptionMapper.getByHisRecipeNo(resVo.getRecipeNO());
            if (null == prescriptionEntity) {
                String presId = GenSeqUtils.getUniqueNo();
                // The recipe's diagnosis names are joined with ";" for the main's diagnostic
                // summary.
                String diagnostic = resVo.getRecipeDiag().getRecipeDiagList().stream().map(RecipeDiagResVo::getDiagName).collect(Collectors.joining(";"));
                // Own-pay card type: every recipe goes to the single own-pay main, created on
                // first use together with its link row.
                if (patientNoType.equals(PatientNoTypeEnum.HYT_OWN_SELF.getValue())) {
                    ownDrugKind = ownDrugKind + resVo.getFeeItem().getFeeItemList().size();
                    ownList.add(diagnostic);
                    //自费只生成一个主档
                    if (!ownFlag) {
                        // The first own-pay recipe creates the main, using the earliest HIS order
                        // time as the obtain time.
                        mainId = ownMainId;
                        ownMainEntity = saveMainDetail(mainId, obtainPresReq, fromOutlineVO, resVo, dataStr.get(0), patientNoType);
                        // Null properties of the new main are not copied, so fields already held
                        // by drugMainEntity from an earlier main are kept.
                        BeanUtils.copyProperties(ownMainEntity, drugMainEntity, BeanHelper.getNullPropertyNames(ownMainEntity));
                        //关联表存储
                        saveOutpatientMainRelDetail(mainId, vo, fromOutlineVO);
                        ownFlag = true;
                    }
                } else {
                    //自费/医保判断
                    List<String> ownFlags = resVo.getFeeItem().getFeeItemList().stream().map(v -> v.getOwnFlag())
                            .distinct().collect(Collectors.toList());
                    // Other card types are grouped by the recipe's distinct fee-item flags: all
                    // medical goes to the medical main; a single non-medical flag goes to the
                    // own-pay main.
                    if (ownFlags.size() == 1) {
                        //本次处方下全为医保
                        if (OwnFlagEnum.MEDICAL.getValue().toString().equals(ownFlags.get(0))) {
                            mainId = medicalMainId;
                            medicalDrugKind = medicalDrugKind + resVo.getFeeItem().getFeeItemList().size();
                            medicalList.add(diagnostic);

                            //医保只生成一个主档
                            if (!medicalFlag) {
                                medicalMainEntity = saveMainDetail(mainId, obtainPresReq, fromOutlineVO, resVo, dataStr.get(0), patientNoType);
                                BeanUtils.copyProperties(medicalMainEntity, drugMainEntity, BeanHelper.getNullPropertyNames(medicalMainEntity));
                                //关联表存储
                                saveOutpatientMainRelDetail(mainId, vo, fromOutlineVO);
                                medicalFlag = true;
                            }

                        } else {
                            //本次处方下全为自费
                            mainId = ownMainId;
                            ownDrugKind = ownDrugKind + resVo.getFeeItem().getFeeItemList().size();
                            ownList.add(diagnostic);

                            //自费只生成一个主档
                            if (!ownFlag) {
                                ownMainEntity = saveMainDetail(mainId, obtainPresReq, fromOutlineVO, resVo, dataStr.get(0), patientNoType);
                                BeanUtils.copyProperties(ownMainEntity, drugMainEntity, BeanHelper.getNullPropertyNames(ownMainEntity));
                                //关联表存储
                                saveOutpatientMainRelDetail(mainId, vo, fromOutlineVO);
                                ownFlag = true;
                            }
                        }
                    }

                }
                //收集主档ID
                if (!mainIdList.contains(mainId)) {
                    // Each main id is recorded once so its PDF is rebuilt afterwards.
                    mainIdList.add(mainId);
                }
                //保存新增子档药品明细
                saveDrugDetail(mainId, presId, vo.getAppCode(), resVo.getFeeItem().getFeeItemList());
                //处方诊断明细
                DiagnosticEntity diagnosticEntity = saveDiagnosticDetail(vo.getAppCode(), fromOutlineVO, resVo.getRecipeDiag().getRecipeDiagList());
                //保存处方明细
                DrugPrescriptionEntity drugPrescriptionEntity = savePresDetail(mainId, resVo, diagnosticEntity.getxId(), presId, patientNoType);
                //保存至主档备注
                mosDrugMainService.addRemark(mainId, obtainPresReq.getRemark(), fromOutlineVO.getPresDoctorName(), RemarkTypeEnum.SYNC_PRES.getValue());
                //需要生成PDF
                PdfDataDTO dto = new PdfDataDTO();
                // The PDF entry uses drugMainEntity's id and this recipe's prescription id.
                dto.setMainId(drugMainEntity.getxId());
                dto.setPresId(drugPrescriptionEntity.getxId());
                presPdfList.add(dto);
                //处方推送 app端及IM推送
                new Thread(() -> {
                    // Notifications run on a raw thread per saved recipe: the patient, the
                    // pharmacists registered as verifiers for the drug type, and the prescribing
                    // doctor.
                    List<String> doctorIds = null;
                    String patientMsg = "您的复诊医生正在为您开具处方，由于处方需要审核，可能会花一些时间，请耐心等待。";
                    MessageData data = new MessageData();
                    data.setText(patientMsg);
                    //给患者推送
                    asynManage.imPushMsgByMainId(BusinessCodeEnum.AUDIT.getValue(), drugMainEntity.getxId(), "", "EHOS_PATIENT",
                            drugMainEntity.getPatientUserId(), vo.getAdmissionId(), data, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
                    //向机构审方管理医生发推送
                    List<PharmaceutistResVO> pharmaceutistList = doctorRetmoteManage.getPharmaceutist(obtainPresReq.getAppCode());
                    log.info("==============>药师审核列表:{}", JSON.toJSONString(pharmaceutistList));
                    if (CollectionUtils.isNotEmpty(pharmaceutistList)) {
                        //获取所有机构审方管理医生
                        List<QueryVerifierData> verifierDataList = verifierMapper.queryByAppCode(vo.getAppCode(), null);
                        // Herbal mains notify verifiers of the CM drug type, and others those of
                        // the WM type. A pharmacist is pushed only when their doctorCode is among
                        // those verifier ids.
                        if (DrugTypeEnum.CM.getValue().equals(drugMainEntity.getPresType())) {
                            log.info("==============>中草药审方管理医生");
                            doctorIds = verifierDataList.stream().filter(item -> VerifierDrugTypeEnum.CM.getValue().equals(item.getDrugType())).map(v -> v.getDoctorId()).collect(Collectors.toList());
                        } else {
                            log.info("==============>西药审方管理医生");
                            doctorIds = verifierDataList.stream().filter(item -> VerifierDrugTypeEnum.WM.getValue().equals(item.getDrugType())).map(v -> v.getDoctorId()).collect(Collectors.toList());
                        }
                        log.info("==============>审方管理医生ID:{}", JSON.toJSONString(doctorIds));
                        for (PharmaceutistResVO resVO : pharmaceutistList) {
                            //上传处方后推送给对应的审方管理医生
                            if (CollectionUtils.isNotEmpty(doctorIds) && doctorIds.contains(resVO.getDoctorCode())) {
                                // The device is resolved through the pharmacist's user id, using
                                // the main's organ as the app code.
                                pushManage.iAppMsgPush(UserEnum.DOCTOR.getDesc(), drugMainEntity.getPresOrgan(),
                                        PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getBusiCode(),
                                        "您有一个新的处方待审核，请及时处理，点击查看",
                                        "处方审核提醒", PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getDesc(),
                                        PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getActionCode(),
                                        PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getValueCode().toString(),
                                        drugPrescriptionEntity.getMainId(), doctorRetmoteManage.getDevice(
                                                doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(resVO.getDoctorCode())).getUserId(),
                                                UserTypeEnum.DOCTOR.getValue(), drugMainEntity.getPresOrgan()));

                            }
                        }
                    }
                    //向开具医生发推送
                    String doctorMsg = "您的处方已发送药师审核，审核通过后将自动推送给患者；若未通过审核，请您核对原因后重新开具";
                    MessageData dataDoctor = new MessageData();
                    dataDoctor.setText(doctorMsg);
                    //开具医生userId
                    String doctorUserId = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(drugMainEntity.getPresDoctorId())).getUserId();
                    asynManage.imPushMsgByMainId(BusinessCodeEnum.CHECK.getValue(), drugMainEntity.getxId(), "", "EHOS_DOCTOR",
                            doctorUserId, vo.getAdmissionId(), dataDoctor, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
                }).start();
            }
        }
        // Each main's diagnostic becomes the distinct joined names and its drugSpeciesNum the
        // summed item counts. For example, own-pay recipes of 3 and 2 items, both with diagnosis
        // "A", give 5 and "A".
        if (ownMainEntity != null) {
            ownMainEntity.setDiagnostic(String.join(";", ownList.stream().distinct().collect(Collectors.toList())));
            ownMainEntity.setDrugSpeciesNum(ownDrugKind);
            //更新之前保存的自费诊断品种数字段
            mosDrugMainMapper.update(ownMainEntity);
        }
        if (medicalMainEntity != null) {
            medicalMainEntity.setDiagnostic(String.join(";", medicalList.stream().distinct().collect(Collectors.toList())));
            medicalMainEntity.setDrugSpeciesNum(medicalDrugKind);
            //更新之前保存的医保诊断品种数字段
            mosDrugMainMapper.update(medicalMainEntity);
        }
    }


    /**
     * Sends the prescribing doctor an IM card for a main: fixed passed status and remark,
     * itemStatus 200, the diagnosis, and a drug summary built from the detail rows.
     */
    public void presImPush(String mainid) {
        //取得当前主档 用作基本医生信息、患者信息取得
        DrugMainEntity mainEntity = mosDrugMainMapper.queryById(mainid);
        int drugCount = 0;
        String status = "已通过";
        String remark = "审核通过，处方已发送患者";
        // The card always reports status 200 with the passed text, whatever the main's stored
        // status.
        Integer mainStatus = 200;
        String drugDesc = "";
        String drugName = "";
        String presType = "";
        DrugDetailEntity drugDetailEntity = new DrugDetailEntity();
        drugDetailEntity.setMainId(mainEntity.getxId());
        //取得当前主档关联的子档 用作:药品数量、药品名称取得
        List<DrugDetailEntity> drugDetailList = drugDetailService.listByMainId(mainEntity.getxId());
        //取得处方明细 用作诊断取得
        PresDetailResultDTO detailResultDTO = mosDrugMainMapper.queryPresDetail(mainEntity.getxId());
        MosOutpatientMainRelEntity outpatientMainRelEntity = mosOutpatientMainRelMapper.getByMainId(mainEntity.getxId());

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
        // The message text names the patient and the main id.
        String doctorMsg = "您给患者" + mainEntity.getPatientName() + "开具了一个处方,处方详情请查看" + mainEntity.getxId();
        //向开具医生发推送
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msg", doctorMsg);
        jsonObject.put("mainId", mainEntity.getxId());
        jsonObject.put("presType", presType + "处方");
        jsonObject.put("status", status);
        jsonObject.put("diagnostic", StringUtils.isEmpty(detailResultDTO.getIcdName()) ? "" : detailResultDTO.getIcdName());
        jsonObject.put("drugDesc", drugDesc);
        jsonObject.put("remark", remark);
        jsonObject.put("itemStatus", mainStatus);
        //开具医生userId
        String doctorUserId = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(mainEntity.getPresDoctorId())).getUserId();
        // The admission id comes from the main's link row.
        asynManage.imPushMsgByMainId(BusinessCodeEnum.OBTAIN.getValue(), mainEntity.getxId(), "", "EHOS_DOCTOR",
                doctorUserId, outpatientMainRelEntity.getAdmissionId(), jsonObject, BusinessConstant.SERVICE_SYSTEM_FREE_TYPE);

    }

    @Override
    public PatientCaseDetail getPrescInfoByAdmId(String admId) {
        // Reports "1" when any main exists for the admission and "0" otherwise.
        PatientCaseDetail patientCaseDetail = new PatientCaseDetail();
        //该就诊下是否存在处方
        if (Objects.nonNull(mosDrugMainMapper.queryByAdmId(admId))) {
            patientCaseDetail.setIsPrescription("1");
        } else {
            patientCaseDetail.setIsPrescription("0");
        }
        return patientCaseDetail;
    }

    @Override
    public void manageExportExcel(ManageListResDTO param, HttpServletResponse response) {
        // Exports the management list with ManageExportExcel columns. Any failure is only logged.
        log.info("导出订单数据入参" + param);
        String file = "处方流转订单";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            List<ManageListResultDTO> content = mosDrugMainMapper.exportOrderData(param);
            log.info("需要导出的内容" + content);
            List<ManageExportExcel> excelList = new ArrayList<>();
            content.forEach(item -> {
                ManageExportExcel exportExcel = new ManageExportExcel();
                BeanUtils.copyProperties(item, exportExcel);
                exportExcel.setxCreateTime(sdf.format(item.getxCreateTime()));
                exportExcel.setPrice(item.getPrice().toString());
                // Status is passed as the raw code and the export class formats it.
                exportExcel.setPrescriptionStatus(item.getItemStatus());
                excelList.add(exportExcel);
            });
            //文件名为标题加导出时间
            String date = sdf.format(new Date());
            StringBuffer sb = new StringBuffer();
            sb.append(file).append(date);
            // File name is the fixed title plus the export time.
            ExcelUtils.exportExcel(excelList, null, null, ManageExportExcel.class, sb.toString(), true, response);
        } catch (Exception e) {
            log.info("导出处方订单失败");
        }
    }

    @Override
    public BaseResponse<List<PresInfoDTO>> queryPresInfoByAdmin(String admin) {
        // The admin argument is passed to the mapper's main-id query as it is.
        List<PresInfoDTO> presInfoDTOS = mosDrugPrescriptionMapper.queryPresInfoByMainIds(admin);
        return BaseResponse.success(presInfoDTOS);
    }


    @Override
    public void manageNewExportExcel(ManageListResDTO param, HttpServletResponse response){
        // Same export as manageExportExcel but with OnlineManageExportExcel columns.
        log.info("导出订单数据入参"+param);

        final String file = "处方流转订单";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            List<ManageListResultDTO> content = mosDrugMainMapper.exportOrderData(param);
            log.info("需要导出的内容"+content);
            List<OnlineManageExportExcel> excelList = new ArrayList<>();
            content.forEach(item->{
                OnlineManageExportExcel exportExcel = new OnlineManageExportExcel();
                BeanUtils.copyProperties(item,exportExcel);
                exportExcel.setxCreateTime(sdf.format(item.getxCreateTime()));
                exportExcel.setPrice(item.getPrice().toString());
                exportExcel.setPrescriptionStatus(item.getItemStatus());
                excelList.add(exportExcel);
            });
            String date = sdf.format(new Date());
            StringBuffer sb = new StringBuffer();
            sb.append(file).append(date);
            ExcelUtils.exportExcel(excelList,null,null, OnlineManageExportExcel.class,sb.toString(),true,response );
        } catch (Exception e) {
            log.info("导出处方订单失败");
        }
    }

    @Override
    public BaseResponse<List<PrescritionDrugDetailVo>> findByPatientByVerifier(String patientId) {
        // Returns the patient's prescriptions with drug details for verifier views.
        List<PrescritionDrugDetailVo> prescritionDrugDetailVos;
        try {
            // Query failures are logged and returned as a generic error instead of propagating.
            prescritionDrugDetailVos = mosDrugPrescriptionMapper.findByPatientByVerifier(patientId);
        } catch (Exception e) {
            log.info("exception{}",e);
            return BaseResponse.error("查询失败");
        }

        return BaseResponse.success(prescritionDrugDetailVos);
    }

}
