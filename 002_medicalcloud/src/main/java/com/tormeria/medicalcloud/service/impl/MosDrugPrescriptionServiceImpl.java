package com.tormeria.medicalcloud.service.impl;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.config.CommonConfig;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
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
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.vo.CancelPresReqVo;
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
import com.tormeria.medicalcloud.utils.RedisUtil;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import lombok.extern.slf4j.Slf4j;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class MosDrugPrescriptionServiceImpl implements MosDrugPrescriptionService {

    public static final int FIVE = 5;
    public static final int NINTY_TWO = 92;
    public static final int THIRTY_ONE = 31;

    public static final String YI_YAO_YUN = "yyy";

    public static final String ONE_STR = "1";

    /**
     * The name does not match the value; code using it gets 8.
     */
    public static final int THIRD = 8;

    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int FOUR = 4;
    public static final int TWO = 2;

    /**
     * These patterns use percent-style tokens such as %Y and %u, unlike the Java date patterns
     * below them, so the two groups cannot be used in place of each other.
     */
    public static final String FORMAT_REG_DAY = "%Y-%m-%d";
    public static final String FORMAT_REG_WEEK = "%Y-%u";
    public static final String FORMAT_REG_MONTH = "%Y-%m";
    /**
     * A Java date pattern that gives year down to minute with no separators, for example
     * 202401311530.
     */
    public static final String DATE_FORMAT = "yyyyMMddHHmm";
    public static final String DAY_DATE_FORMAT = "yyyy-MM-dd";
    public static final String SDFYY = "SDFYY";

    private static final String VALUE = "value";
    private static final String DOCTOR_NAME = "doctorName";
    private static final String ISSUE = "issue";
    private static final String INFO = "info";

    /**
     * Five days in seconds: 5 × 24 × 3600 = 432000.
     */
    public static final int FIVE_DAY = 432000;

    private static final int PENDING_REVIEW = 50;

    private static final int NOT_WRITTEN = 140;

    /**
     * Filled with two unit names in the static block. It is a shared static list that is not made
     * immutable, so any code that adds to it changes it for every instance.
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
    private HospitalConfigMapper configMapper;

    @Autowired
    private DiagnosticMapper diagnosticMapper;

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

    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;

    @Autowired
    MedicalSdyService medicalSdyService;

    @Resource
    OrderAllocator orderAllocator;

    /**
     * Seventy-two hours in seconds: 72 × 3600 = 259200.
     */
    public static final int SEVENTY_TWO_HOURS = 259200;

    /**
     * Assigned only in the static initializer below, which is required because the field is final
     * and has no initializer at its declaration.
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
        unitList.add("袋");
        unitList.add("条");
        status = 1;
    }

    @Override
    public DrugPrescriptionEntity queryById(String xId) {
        return this.mosDrugPrescriptionMapper.queryById(xId);
    }


    @Override
    public DrugPrescriptionEntity insert(DrugPrescriptionEntity mosDrugPrescription) {
        this.mosDrugPrescriptionMapper.insert(mosDrugPrescription);
        return this.queryById(mosDrugPrescription.getxId());
    }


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
        // Looks up the prescription main record by the request's main id. The result is used
        // without a null check, so an id with no matching record fails on the status read below
        // rather than returning an error response.
        DrugMainEntity drugMainEntity = mosDrugMainMapper.getById(getMainIdsReq.getMainId());

        // Only a prescription still in the APPROVING state can be withdrawn. Any other state,
        // including one already marked USELESS, falls through to the error branch, so repeating
        // the call on the same id does not rewrite the record.
        if (drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.APPROVING.getValue())) {
            // Withdrawal sets the state to USELESS rather than deleting the row, so the record and
            // its remark stay queryable after cancellation.
            drugMainEntity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            // The remark is overwritten, not appended to, so any earlier remark on this record is
            // lost once it is withdrawn.
            drugMainEntity.setxRemark("处方撤销");
            // The read, the status check and this update are separate steps with no lock or status
            // condition in the shown code. Two concurrent calls can both see APPROVING, and both
            // will write USELESS.
            mosDrugMainMapper.updateById(drugMainEntity);
            return BaseResponse.success();
        } else {
            return BaseResponse.error("当前状态不支持撤销");
        }
    }



}
