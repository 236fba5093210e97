package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.medicalcloud.config.CommonConfig;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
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
import com.tormeria.medicalcloud.pojo.entity.DiagnosticEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugExtendEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.vo.push.DiagnosticEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugExtendEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugMainEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugPrescriptionEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.DrugRemarkEntityPushVO;
import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainCommonVO;
import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainVO;
import com.tormeria.medicalcloud.pojo.vo.push.MosOutpatientMainRelEntityPushVO;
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
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.RabbitMqUtils;
import com.tormeria.medicalcloud.utils.RedisUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang.StringUtils;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.BeanUtils;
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

    public static final int THIRD = 3;

    public static final int ZERO = 0;

    public static final int ONE = 1;

    public static final int FOUR = 4;

    public static final int TWO = 2;

    /**
     * MySQL DATE_FORMAT patterns; %u gives the week of the year, with weeks starting on Monday.
     */
    public static final String mysqlFormatRegDay = "%Y-%m-%d";

    public static final String mysqlFormatRegWeek = "%Y-%u";

    public static final String mysqlFormatRegMonth = "%Y-%m";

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

    @Autowired
    private RabbitTemplate rabbitTemplate;

    @Autowired
    private Camanage camanage;

    @Autowired
    private HisLogService hisLogService;

    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;


    /**
     * 72 hours expressed in seconds: 72 * 3600 = 259200.
     */
    public static final int SEVENTY_TWO_HOURS = 259200;

    public static final Integer status = 1;

    @Autowired
    private MeiZhService meiZhService;

    @Autowired
    private DrugItemMapper drugItemMapper;

    @Autowired
    private MosDrugVerifierMapper verifierMapper;

    static {
        // Units whose quantities are listed in this static list, which is filled once when the
        // class loads and shared by all instances.
        unitList.add("\u888b");
        unitList.add("\u6761");
    }

    @Override
    public DrugPrescriptionEntity queryById(String xId) {
        return mosDrugPrescriptionMapper.queryById(xId);
    }


    @Override
    public DrugPrescriptionEntity insert(DrugPrescriptionEntity mosDrugPrescription) {
        // The entity is read back by its xId after the write, so the caller gets the stored row,
        // including any values the database fills in, rather than the object passed in.
        mosDrugPrescriptionMapper.insert(mosDrugPrescription);
        return this.queryById(mosDrugPrescription.getxId());
    }


    @Override
    public DrugPrescriptionEntity update(DrugPrescriptionEntity mosDrugPrescription) {
        // The row is re-read after the update, so fields that the update leaves untouched still
        // come back with their stored values.
        mosDrugPrescriptionMapper.update(mosDrugPrescription);
        return this.queryById(mosDrugPrescription.getxId());
    }

    /**
     * 处方重新推送
     */
    @Override
    public void retryAddMQ(MedicalMoveMainCommonVO medicalMoveMainCommonVO) {
        log.info("当前执行重新推送逻辑");
        // A null VO or an empty mainId cannot form a retry key, so nothing is queued or cached.
        if (Objects.isNull(medicalMoveMainCommonVO) || StringUtils.isEmpty(medicalMoveMainCommonVO.getMainId())) {
            log.info("mainId为空");
            return;
        }
        // Counts of 0 to 3 still go through, so a message starting at 0 is queued at most four
        // times before this check stops it.
        if (medicalMoveMainCommonVO.getRetryCount() > 3) {
            log.info("执行次数超过3,退出");
            return;
        }
        // The count is raised before the delay is computed, so the first retry already waits one
        // base interval rather than zero.
        medicalMoveMainCommonVO.setRetryCount(medicalMoveMainCommonVO.getRetryCount() + 1);
        // The key is derived only from mainId, so two retries for the same prescription share one
        // Redis entry and the later set overwrites the earlier one.
        String rabbitInfo = "PUSH_MAIN_ERROR_" + medicalMoveMainCommonVO.getMainId();
        log.info("存入mq，内容为:{}", rabbitInfo);
        // The queue delay grows linearly with the attempt number: after the increment, attempt n
        // waits n times PUSH_MAIN_ERROR_RETRY_BASE_TIME, so with a base of 60 the third retry is
        // sent with 3 * 60 = 180.
        RabbitMqUtils.senderPushMainPrescriptionError(rabbitTemplate, rabbitInfo, medicalMoveMainCommonVO.getRetryCount() * MedicalMoveMainCommonVO.PUSH_MAIN_ERROR_RETRY_BASE_TIME);
        log.info("存入redis");
        // The logged time is computed separately from the queue delay, so it only approximates
        // when the message will actually arrive.
        log.info("下次执行时间为{}", DateUtils.formatDate(DateUtils.addSeconds(new Date(), medicalMoveMainCommonVO.getRetryCount() * MedicalMoveMainCommonVO.PUSH_MAIN_ERROR_RETRY_BASE_TIME), "yyyy-MM-dd HH:mm:ss"));
        // The VO is cached under the same key that is sent to the queue, so the consumer can look
        // the retry state up again; it expires after 20 * 60 = 1200 seconds, so a delay longer
        // than that finds no cached state.
        redisUtil.set(rabbitInfo, JSON.toJSONString(medicalMoveMainCommonVO), 20L * 60);
        return;
    }

    /**
     * 流转处方
     */
    @Override
    public void retryPushMain(MedicalMoveMainCommonVO medicalMoveMainCommonVO) {
        log.info("重新进行推送处方");
        // isBlank also rejects a mainId made only of whitespace, which would otherwise reach every
        // mapper query below.
        if (Objects.isNull(medicalMoveMainCommonVO) || StringUtils.isBlank(medicalMoveMainCommonVO.getMainId())) {
            log.error("执行的处方参数为空");
            return;
        }
        // This uses the same limit as retryAddMQ, so a VO that has already been retried more than
        // three times is dropped here without any database reads.
        if (medicalMoveMainCommonVO.getRetryCount() > 3) {
            log.info("当前处方重试次数大于3，不进行操作");
            return;
        }
        log.info("当前是第{}次尝试", medicalMoveMainCommonVO.getRetryCount());
        MedicalMoveMainVO medicalMoveMainVO = new MedicalMoveMainVO();
        // Only properties with matching names and types are copied from the common VO; the entity
        // fields are then filled from fresh database reads, so the push carries the current rows
        // rather than what was queued.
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

        // The outpatient relation is loaded and attached in the same way as the other tables;
        // whatever the PushVO converter returns for a missing row is passed on unchanged.
        MosOutpatientMainRelEntity outpatientMainRelEntity = mosOutpatientMainRelMapper.getByMainId(medicalMoveMainCommonVO.getMainId());
        medicalMoveMainVO.setMosOutpatientMainRelEntity(MosOutpatientMainRelEntityPushVO.getDrugMain(outpatientMainRelEntity));
        // Only the push call is guarded; exceptions from the reads above propagate to the caller.
        try {
            pushMain(medicalMoveMainVO);
        } catch (Exception e) {
            log.info("当前是第{}次尝试，出现异常，{}", medicalMoveMainCommonVO.getRetryCount(), e.getMessage());
            // A failed push goes back into the delayed retry path instead of rethrowing, so the
            // caller never sees the exception; the retry count carried in the VO is what ends the
            // loop.
            retryAddMQ(medicalMoveMainCommonVO);
            return;
        }
        return;
    }

    @Override
    public void pushMain(MedicalMoveMainVO medicalMoveMainVO) {
      mainManage.pushMainManage(medicalMoveMainVO);
    }



}
