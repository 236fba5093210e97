/*
 * Builds prescription order details for patient, system and other callers. It also refunds, in one
 * request, every prescription paid under the same bank trade number, and records circulation
 * updates from a third-party pharmacy. The detail queries load a main record, group its
 * prescription rows by main id into nested prescription and drug lists, and check the displayed
 * total against the stored prices. The refund path checks the shared order and calls the payment
 * front end for WeChat payments. It then moves each paid order to refunding with a remark,
 * withdraws logistics, and passes notifications and the refund-result lookup to the thread pool.
 * Circulation marks each prescription as prepared, then either confirms shipment or finishes a
 * self-pickup.
 */
package com.tormeria.medicalcloud.service.impl.sdy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.HttpKit;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.his.pojo.vo.base.FrontResponse;
import com.tormeria.medicalcloud.common.enums.DoctorTypeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.PayTypeEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.common.enums.VerifyStatusEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.exception.AsynException;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.DrugMainManage;
import com.tormeria.medicalcloud.manage.OrderPayManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosDrugRemarkMapper;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.dto.netinquiry.OutLineListResDTO;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentRefundDTO;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentResultRefundVO;
import com.tormeria.medicalcloud.pojo.dto.pay.PaymentResultsDTO;
import com.tormeria.medicalcloud.pojo.dto.pay.RequestPaymentRefundVO;
import com.tormeria.medicalcloud.pojo.entity.BaseEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.vo.AdvanceFeeDetailVO;
import com.tormeria.medicalcloud.pojo.vo.CirculationReqVo;
import com.tormeria.medicalcloud.pojo.vo.PendingFeesEnquiryReqDTO;
import com.tormeria.medicalcloud.pojo.vo.logistics.ComfireSendReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.MainDetailReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.MainDetailResVO;
import com.tormeria.medicalcloud.pojo.vo.main.PresDetailData;
import com.tormeria.medicalcloud.pojo.vo.main.PresDetailDataDTO;
import com.tormeria.medicalcloud.pojo.vo.main.PresDrugDetailData;
import com.tormeria.medicalcloud.pojo.vo.pay.LogisticsRefundReqVO;
import com.tormeria.medicalcloud.service.LogisticService;
import com.tormeria.medicalcloud.service.OrderPayService;
import com.tormeria.medicalcloud.service.sdy.MedicalSdyService;
import com.tormeria.medicalcloud.service.sdy.SdyPrescriptionService;
import com.tormeria.medicalcloud.utils.BeanHelper;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SdyPrescriptionServiceImpl implements SdyPrescriptionService {

    private static final Logger log = LoggerFactory.getLogger(SdyPrescriptionServiceImpl.class);

    /**
     * Supplies the pay-center base URL used by the pending-fees enquiry in getAdvanceFeeDetailVO.
     */
    @Autowired
    private NodeConfig nodeConfig;

    /**
     * Used both as the BigDecimal scale for displayed amounts and as the third argument of the
     * to-send count query.
     */
    public static final int TWO = 2;

    /**
     * Same mapper type as drugPrescriptionMapper below; the detail queries use this field and the
     * refund path uses the other.
     */
    @Autowired
    private MosDrugPrescriptionMapper mosDrugPrescriptionMapper;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private DrugMainManage drugMainManage;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    @Autowired
    private MosDrugRemarkMapper drugRemarkMapper;

    @Autowired
    private MosDrugOrderMapper drugOrderMapper;

    /**
     * Runs refund notifications and the WeChat refund-result lookup off the request thread, so
     * exceptions thrown there do not reach the caller.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;

    @Autowired
    private OrderPayManage orderPayManage;

    @Autowired
    private PushManage pushManage;

    @Autowired
    private MosDrugPrescriptionMapper drugPrescriptionMapper;

    @Autowired
    private MosDrugLogisticsOrderMapper drugLogisticsOrderMapper;

    @Autowired
    private OrderPayService orderPayService;

    @Autowired
    MedicalSdyService medicalSdyService;

    @Autowired
    private LogisticService logisticService;

    /**
     * Same mapper type as drugLogisticsOrderMapper; circulation uses this field and the refund
     * path uses the other.
     */
    @Autowired
    MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    public static final int ZERO = 0;
    /**
     * Passed to getOutLineList as its third argument when system callers load outpatient
     * prescriptions.
     */
    public static final int ONE = 1;

    /**
     * Key under which each push-template field stores its value in the notification data maps.
     */
    private static final String VALUE = "value";
    /**
     * Key for the prescribing doctor's name, shared by the WeChat template data and the SMS
     * parameters.
     */
    private static final String DOCTOR_NAME = "doctorName";

    /**
     * 介绍:查询处方医嘱详情（统一处方）
     *
     * @param vo 参数对象
     * @return 结果对象
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<MainDetailResVO> queryMainDetail(MainDetailReqVO vo) {
        log.info("======>医嘱详情 - 参数:{}", JSON.toJSONString(vo));
        //处方明细
        List<PresDetailData> presDetailList = new ArrayList<PresDetailData>();
        //获取主数据
        MainDetailResVO resVo =  mosDrugMainMapper.queryMainDetail(vo.getMainId());
        // A missing main record gives a success response with no body rather than an error.
        if(Objects.isNull(resVo)){
            return BaseResponse.success();
        }
        log.info("=======>通用医嘱详情 - MainDetailResVO:{}", JSON.toJSONString(resVo));

        //设置审核状态
        int itemStatus = resVo.getItemStatus();
        // Status is ranked by its numeric value. Anything past the pharmacist-returned value
        // counts as verified, equal means not verified, and the approving value means verifying.
        // Only other statuses fall back to the audit status, parsed as an integer, or to an empty
        // string when it is absent.
        if (itemStatus > DrugMainStatusEnum.PHARMACIST_BACK.getValue()) {
            resVo.setVerifyStatus(VerifyStatusEnum.VERIFY.getDesc());
        } else if (itemStatus == DrugMainStatusEnum.PHARMACIST_BACK.getValue()) {
            resVo.setVerifyStatus(VerifyStatusEnum.NO_VERIFY.getDesc());
        } else if (itemStatus == DrugMainStatusEnum.APPROVING.getValue()) {
            resVo.setVerifyStatus(VerifyStatusEnum.VERIFY_ING.getDesc());
        } else {
            //取审核表状态
            resVo.setVerifyStatus(resVo.getAuditStatus() == null ? "" : VerifyStatusEnum.getDesc(Integer.valueOf(resVo.getAuditStatus())));
        }

        //查询条件集合
        List<Integer> startList = new ArrayList<>();
        // Rows are accepted at the main record's current status plus ZRYH_UNPAID and UNDRUGS. A
        // row whose status has moved elsewhere is filtered out, which is the empty case logged
        // below.
        startList.add(resVo.getItemStatus());
        startList.add(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
        startList.add(DrugMainStatusEnum.UNDRUGS.getValue());
        log.info("MainId{}, startList:{}  HisAdmId{}",JSON.toJSONString(vo.getMainId()),JSON.toJSONString(startList),resVo.getHisAdmId());

        //获取处方数据信息
        List<PresDetailDataDTO> presDetailDtoList = mosDrugPrescriptionMapper.queryListByMainId(vo.getMainId(), startList, vo.getType(), resVo.getHisAdmId());
        if (CollectionUtils.isEmpty(presDetailDtoList)) {
            log.info("=======>通用医嘱详情查询空，或数据状态发生变化:{}", JSON.toJSONString(presDetailDtoList));
            return BaseResponse.success();
        }
        log.info("======>通用处方检验检查医嘱详情-presDetailDtoList:{}", JSON.toJSONString(presDetailDtoList));

        //医生职称及联系电话
        DoctorEntityInfoVO doctorPhoneNew = doctorRetmoteManage.getDoctorPhoneNew(Long.parseLong(resVo.getPresDoctorId()));
        // presDoctorId must be a numeric string for parseLong. For patient callers the profession
        // set here is replaced later when getDoctorDetailById finds the doctor.
        resVo.setProfession(doctorPhoneNew.getProfession());
        String doctorPhone = doctorPhoneNew.getContactMobile();
        // A blank phone becomes an empty string, so the response never carries null here.
        resVo.setPresDoctorPhone(StringUtil.isNotEmpty(doctorPhone) ? doctorPhone : "");
        //查询详情时，去除末尾多余的0（如：1.4000变成1.4）
        resVo.setDrugPayAmount(StringUtil.isNotEmpty(resVo.getDrugPayAmount()) ? new BigDecimal(resVo.getDrugPayAmount()).stripTrailingZeros().toPlainString() : "-");
        //获取处方数据
        List<String> mainIds = presDetailDtoList.stream().map(PresDetailDataDTO::getMainId).distinct().collect(Collectors.toList());
        // distinct keeps main ids in first-seen order, so prescriptions keep the mapper's order.
        // Each main id becomes one PresDetailData that holds its own drug rows.
        mainIds.stream().forEach(mainId -> {
            PresDetailData presDetailData = new PresDetailData();
            List<PresDrugDetailData> drugDetailList = new ArrayList<PresDrugDetailData>();
            presDetailDtoList.stream().forEach(item -> {
                boolean flag =false;
                if (mainId.equals(item.getMainId())) {
                    PresDrugDetailData drugDetailData = new PresDrugDetailData();
                    // getNullPropertyNames excludes the source's null fields, so a copy never
                    // blanks a field already set on the target.
                    BeanUtils.copyProperties(item, drugDetailData, BeanHelper.getNullPropertyNames(item));
                    // flag is declared inside the per-row lambda and starts false each time, so
                    // this header copy runs for every matching row. The header ends with the last
                    // non-null value of each field in the group, and with the last row's
                    // mainRemark.
                    if (!flag) {
                        //将处方信息转换为处方明细
                        BeanUtils.copyProperties(item, presDetailData, BeanHelper.getNullPropertyNames(item));
                        //设置医生留言
                        presDetailData.setRemark(item.getMainRemark());
                        flag = true;
                    }
                    drugDetailList.add(drugDetailData);
                }
            });
            // Only prescriptions with at least one drug row are added to the result.
            if (CollectionUtils.isNotEmpty(drugDetailList)) {
                //将药品信息保存到处方信息
                presDetailData.setDrugDetailList(drugDetailList);
                if (presDetailData != null) {
                    //处方信息添加到处方信息列表
                    presDetailList.add(presDetailData);
                }
            }
        });

        if (CollectionUtils.isNotEmpty(presDetailList)) {
            resVo.setPresDetailList(presDetailList);
            // The sum starts at scale 2, so it prints with at least two decimals. For example,
            // prices "10.5" and "3.25" give "13.75". Every price must parse as a BigDecimal.
            BigDecimal payAmount = new BigDecimal("0.00");
            payAmount = payAmount.add(presDetailList.stream().map(v -> new BigDecimal(v.getPrice())).reduce(BigDecimal.ZERO, BigDecimal::add));
            resVo.setPayAmount(payAmount.toString());

            //计算支付金额和存储支付金额是否相等，以存储金额为准
            BigDecimal storePayAmount = new BigDecimal("0.0000");
            // Stored prices are summed, then rounded half-up to two places. For example, two store
            // prices of "3.3333" sum to 6.6666 and round to "6.67", which differs from a computed
            // 6.66 and replaces it.
            storePayAmount = storePayAmount.add(presDetailList.stream().map(v -> new BigDecimal(v.getStorePrice())).reduce(BigDecimal.ZERO, BigDecimal::add));
            String price = storePayAmount.setScale(TWO,BigDecimal.ROUND_HALF_UP).toString();//截取两位小数，并且四舍五入
            BigDecimal payPriceAmount = new BigDecimal(price);
            // compareTo ignores scale, so 13.75 and 13.750 count as equal and the computed string
            // is kept.
            if (payAmount.compareTo(payPriceAmount) != 0){
                log.info("计算的价格与存储价格不一致，返回存储价格给前端：计算的价格和{},存储价格和{},四舍五入后{}",payAmount,storePayAmount,storePayAmount);
                resVo.setPayAmount(price);
            }
        }

        // The advance fee comes from the pay-center call. A null result or null cost leaves
        // payRelAmount unset; otherwise cost is rounded half-up to two places, e.g. "12.345"
        // becomes "12.35".
        AdvanceFeeDetailVO advanceFeeDetail =  getAdvanceFeeDetailVO(resVo.getPatientHisId(),resVo.getTransactionId(),resVo.getHospitalCode());
        if (null != advanceFeeDetail && null != advanceFeeDetail.getCost()) {
            BigDecimal payRelAmount = new BigDecimal(advanceFeeDetail.getCost());
            resVo.setPayRelAmount(payRelAmount.setScale(TWO,BigDecimal.ROUND_HALF_UP).toString());
        }

        // When the order type is 5, status and order type come from the first row whose presType
        // is set and is not 5. If no such row exists, the main record's values stay.
        if (null != resVo.getOrderType()  && resVo.getOrderType() == 5) {
            List<PresDetailDataDTO> presTypeList = presDetailDtoList.stream().filter(item -> null != item.getPresType() && item.getPresType() != 5).collect(Collectors.toList());
            if (null != presTypeList && presTypeList.size() > 0) {
                resVo.setItemStatus(presTypeList.get(0).getItemStatus());
                resVo.setOrderType(presTypeList.get(0).getOrderType());
            }
        }

        if (StringUtils.isNotEmpty(vo.getType())) {
            //患者端
            if (DoctorTypeEnum.PATIENT.getValue().equals(vo.getType())) {
                // Patient callers get the doctor's avatar and a second profession lookup, applied
                // only when the doctor is found.
                DoctorEntityInfoVO doctorVo = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(resVo.getPresDoctorId()));
                if (doctorVo != null) {
                    resVo.setPresDoctorAvatar(doctorVo.getHeadPortrait());
                    resVo.setProfession(doctorVo.getProfession());
                }
                //存在待发货处方时设置物流标识
                int mergeCount = mosDrugMainMapper.getToSendCount(resVo.getHisRegNo(), DrugMainStatusEnum.TO_SEND.getValue(), TWO);
                // The flag is true when the mapper counts any main record with this HIS
                // registration number in TO_SEND status, with TWO as its third argument.
                if (mergeCount > 0) {
                    resVo.setLogisticsFlag(true);
                } else {
                    resVo.setLogisticsFlag(false);
                }
            }

            // System callers also receive the patient's outpatient prescriptions. These are
            // fetched only when a patient id is present and attached only when the list is
            // non-empty.
            if (DoctorTypeEnum.SYSTEM.getValue().equals(vo.getType())) {
                if (StringUtils.isNotEmpty(resVo.getPatientId())) {
                    //获取门诊处方
                    List<OutLineListResDTO> outLineList = drugMainManage.getOutLineList(resVo.getPatientId(), resVo.getAppCode(), ONE);
                    if (CollectionUtils.isNotEmpty(outLineList)) {
                        resVo.setOutList(outLineList);
                    }
                }
            }
        }
        return BaseResponse.success(resVo);
    }



    /**
     * 介绍:查询处方医嘱详情（统一处方）New
     *
     * @param vo 参数对象
     * @return 结果对象
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<MainDetailResVO> queryMainDetailNew(MainDetailReqVO vo) {
        log.info("======>医嘱详情 - 参数:{}", JSON.toJSONString(vo));
        //处方明细
        List<PresDetailData> presDetailList = new ArrayList<PresDetailData>();
        //获取主数据
        MainDetailResVO resVo =  mosDrugMainMapper.queryMainDetail(vo.getMainId());
        if(Objects.isNull(resVo)){
            return BaseResponse.success();
        }
        log.info("=======>通用医嘱详情 - MainDetailResVO:{}", JSON.toJSONString(resVo));

        //获取处方数据信息
        List<PresDetailDataDTO> presDetailDtoList = mosDrugPrescriptionMapper.queryMainId(vo.getMainId());
        // Unlike queryMainDetail, rows are fetched by main id alone; no status list, caller type
        // or admission id is passed.
        if (CollectionUtils.isEmpty(presDetailDtoList)) {
            log.info("=======>通用医嘱详情查询空，或数据状态发生变化:{}", JSON.toJSONString(presDetailDtoList));
            return BaseResponse.success();
        }
        log.info("======>通用处方检验检查医嘱详情-presDetailDtoList:{}", JSON.toJSONString(presDetailDtoList));

        //医生职称及联系电话
        DoctorEntityInfoVO doctorPhoneNew = doctorRetmoteManage.getDoctorPhoneNew(Long.parseLong(resVo.getPresDoctorId()));
        resVo.setProfession(doctorPhoneNew.getProfession());
        String doctorPhone = doctorPhoneNew.getContactMobile();
        resVo.setPresDoctorPhone(StringUtil.isNotEmpty(doctorPhone) ? doctorPhone : "");
        //查询详情时，去除末尾多余的0（如：1.4000变成1.4）
        resVo.setDrugPayAmount(StringUtil.isNotEmpty(resVo.getDrugPayAmount()) ? new BigDecimal(resVo.getDrugPayAmount()).stripTrailingZeros().toPlainString() : "-");
        //获取处方数据
        List<String> mainIds = presDetailDtoList.stream().map(PresDetailDataDTO::getMainId).distinct().collect(Collectors.toList());
        // Grouping works as in queryMainDetail: one PresDetailData per distinct main id, with
        // header fields copied from each matching row, nulls skipped.
        mainIds.stream().forEach(mainId -> {
            PresDetailData presDetailData = new PresDetailData();
            List<PresDrugDetailData> drugDetailList = new ArrayList<PresDrugDetailData>();
            presDetailDtoList.stream().forEach(item -> {
                boolean flag =false;
                if (mainId.equals(item.getMainId())) {
                    PresDrugDetailData drugDetailData = new PresDrugDetailData();
                    BeanUtils.copyProperties(item, drugDetailData, BeanHelper.getNullPropertyNames(item));
                    if (!flag) {
                        //将处方信息转换为处方明细
                        BeanUtils.copyProperties(item, presDetailData, BeanHelper.getNullPropertyNames(item));
                        //设置医生留言
                        presDetailData.setRemark(item.getMainRemark());
                        flag = true;
                    }
                    drugDetailList.add(drugDetailData);
                }
            });
            if (CollectionUtils.isNotEmpty(drugDetailList)) {
                //将药品信息保存到处方信息
                presDetailData.setDrugDetailList(drugDetailList);
                if (presDetailData != null) {
                    //处方信息添加到处方信息列表
                    presDetailList.add(presDetailData);
                }
            }
        });

        if (CollectionUtils.isNotEmpty(presDetailList)) {
            resVo.setPresDetailList(presDetailList);
            // A stored physician service amount takes priority and is shown as is. Only without it
            // are the prices summed and checked against stored prices as in queryMainDetail.
            if(null != resVo.getPhysicianServiceAmount()){
                resVo.setPayAmount(resVo.getPhysicianServiceAmount().toString());
            }else {
                BigDecimal payAmount = new BigDecimal("0.00");
                payAmount = payAmount.add(presDetailList.stream().map(v -> new BigDecimal(v.getPrice())).reduce(BigDecimal.ZERO, BigDecimal::add));
                resVo.setPayAmount(payAmount.toString());

                //计算支付金额和存储支付金额是否相等，以存储金额为准
                BigDecimal storePayAmount = new BigDecimal("0.0000");
                storePayAmount = storePayAmount.add(presDetailList.stream().map(v -> new BigDecimal(v.getStorePrice())).reduce(BigDecimal.ZERO, BigDecimal::add));
                String price = storePayAmount.setScale(TWO,BigDecimal.ROUND_HALF_UP).toString();//截取两位小数，并且四舍五入
                BigDecimal payPriceAmount = new BigDecimal(price);
                if (payAmount.compareTo(payPriceAmount) != 0){
                    log.info("计算的价格与存储价格不一致，返回存储价格给前端：计算的价格和{},存储价格和{},四舍五入后{}",payAmount,storePayAmount,storePayAmount);
                    resVo.setPayAmount(price);
                }
            }
        }
        // This variant sets no verify status, advance fee, order-type override or caller-specific
        // fields.
        return BaseResponse.success(resVo);
    }


    /**
     * 介绍:处方详情中获取预缴金额
     * @param patientHisId 就诊人的patientid标识
     * @param transactionId 与待支付记录registerSn匹配的标识
     * @param hos 医院code标识
     * @return 预缴服务对象
     */
    private AdvanceFeeDetailVO getAdvanceFeeDetailVO(String patientHisId,String transactionId,String hos) {
        // Only the HIS patient id and hospital code go into the enquiry; transactionId is used
        // afterwards to pick the matching pending record.
        PendingFeesEnquiryReqDTO pendingFeesEnquiryReqDTO = new PendingFeesEnquiryReqDTO();
        pendingFeesEnquiryReqDTO.setPid(patientHisId);
        pendingFeesEnquiryReqDTO.setHospitalCode(hos);
        String result = null;
        try {
            String url = nodeConfig.getSdyPayCenter() + "/medicalOrder/pending/feesEnquiry";
            // A failed request is only printed, which leaves result null; the fee is then treated
            // as absent.
            result = HttpKit.jsonPost(url, JSON.toJSONString(pendingFeesEnquiryReqDTO));
        } catch (Exception e) {
            e.printStackTrace();
        }
        log.info("Result: " + result);
        FrontResponse<List<AdvanceFeeDetailVO>> frontResponse = JSON.parseObject(result, new TypeReference<FrontResponse<List<AdvanceFeeDetailVO>>>() {
        });
        if (frontResponse == null) {
            return null;
        }
        // A response code of "0" becomes a RuntimeException, which propagates out of
        // queryMainDetail instead of being turned into a response.
        if (frontResponse.getCode().equals("0")) {
            throw new RuntimeException("获取订单异常");
        }
        List<AdvanceFeeDetailVO> list = frontResponse.getBody();
        log.info("获取到的待支付列表:{}",JSON.toJSONString(list));
        // An empty or missing body means no pending fee, and the caller leaves payRelAmount unset.
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        AdvanceFeeDetailVO advanceFeeDetail = new AdvanceFeeDetailVO();
        // Every entry is scanned and the last one whose registerSn equals transactionId wins. With
        // no match the freshly constructed instance is returned, and the caller decides by its
        // cost. Each registerSn must be non-null for equals.
        for (AdvanceFeeDetailVO advanceFeeDetailVO : list) {
            if (advanceFeeDetailVO.getRegisterSn().equals(transactionId)) {
                advanceFeeDetail = advanceFeeDetailVO;
            }
        }
        return advanceFeeDetail;
    }


    /**
     * 介绍:查询main状态
     *
     * @param vo 参数对象
     * @return 结果对象
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<DrugMainEntity> queryMainStatus(MainDetailReqVO vo) {
        // Returns the raw main entity; a missing id gives an error response, unlike the empty
        // success of the detail queries.
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        if (Objects.isNull(drugMainEntity)) {
            return BaseResponse.error("未查询到");
        }
        return BaseResponse.success(drugMainEntity);
    }



    /**
     * 介绍：申请退款（二级）
     * @param dto 操作参数
     */
    @Override
    public BaseResponse<String> applyRefundSecond(BaseOperationDto dto) {
        //获取主数据
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(dto.getMainId());
        if (drugMainEntity == null) {
            return BaseResponse.error("电子处方信息不存在");
        }
        //查询订单表信息
        DrugOrderEntity drugOrder = drugOrderMapper.queryByMainId(drugMainEntity.getxId());
        // The order is found through the requested main record. Its bank trade number then ties
        // together every prescription paid in the same transaction.
        if (drugOrder == null) {
            return BaseResponse.error("订单信息不存在");
        }

        //获取相同支付订单号的所有处方id
        List<DrugMainEntity>  drugMainEntities = mosDrugMainMapper.queryMainByMedOrgOrd(drugOrder.getBankTradeNo());
        // Each distinct main id that shares the bank trade number is handled in the loop below, so
        // one request refunds them all together.
        List<String> mainIds = drugMainEntities.stream().map(BaseEntity::getxId).distinct().collect(Collectors.toList());
        List<DrugPrescriptionEntity>  prescriptionList  = drugPrescriptionMapper.queryByMainIds(mainIds);
        log.info("获取到处方数:drugMainEntities{},prescriptionList{},待退款处方号:{}",drugMainEntities.size(),prescriptionList.size(), JSON.toJSONString(mainIds));
        //药品支付金额
        BigDecimal payPriceAmount = new BigDecimal("0.00");
        for (DrugPrescriptionEntity drugPrescription:prescriptionList){
            payPriceAmount =payPriceAmount.add(drugPrescription.getPrice());
        }

        // The duplicate check uses the requested main's order. An order already refunding or
        // refunded returns a success message, so repeated requests do not start a second refund.
        if (OrderStatusEnum.REFUNDING.getValue().equals(drugOrder.getStatus())
                || OrderStatusEnum.REFUNDED.getValue().equals(drugOrder.getStatus())) {
            return BaseResponse.success("此订单正在退款中或已退款，请勿重复操作！");
        }
        //1、微信支付走前置机退款，医保支付由患者自行退款
        String msg;
        // msg is assigned in both accepted branches and every other path returns. It is therefore
        // effectively final and can be captured by the notification lambda below.
        if (PayTypeEnum.WECHAT_PAY.getValue().equals(drugOrder.getPayMethod())) {

            msg = "已进行退款，款项将在24小时内退回原账户";

            RequestPaymentRefundVO pays = new RequestPaymentRefundVO();
            pays.setOrgPayOrdNo(drugOrder.getBankTradeNo());
            // A new UUID serves as the refund order number, while the original bank trade number
            // identifies the payment to refund.
            pays.setRefundOrdNo(UUIDUtils.getUUID());
            pays.setDesc("申请退款");
            //前置机退款
            PaymentResultsDTO paymentResults = orderPayManage.paymentRefund(pays);
            log.info("请求前置机退款返回参数：{}" , JSON.toJSONString(paymentResults));
            // An ordSts of "2" stops the flow before any order status changes, so the orders stay
            // paid.
            if(paymentResults.getOrdSts().equals("2")){
                log.info("退款失败，his返回退款失败。（1，可能存在问题，示例医院账户余额不足，联系his联系医院处理）");
                return BaseResponse.error("退款失败，请联系管理员处理");
            }
        } else if (PayTypeEnum.SDY_ONLINE_MEDICAL_INS.getValue().equals(drugOrder.getPayMethod())) { //在线诊疗居民医保
            msg = "已提交退款请求，医保支付请前往小程序自行退款！";
        }else {
            // Any other pay method is rejected before anything is changed.
            return BaseResponse.error("退款失败，请联系管理员处理");
        }

        //逐个处方更新订单状态、保存退款备注并撤销物流
        for (DrugMainEntity drugMain:drugMainEntities){
            // Only orders still in PAID status are moved to REFUNDING and get a remark; mains
            // whose order has another status skip this step.
            DrugOrderEntity drugOrderEntity = drugOrderMapper.queryByMainIdAndOrderStatus(drugMain.getxId(), OrderStatusEnum.PAID.getValue());
            //订单状态为已支付,更新状态为退款中，保存退款记录记录
            if (drugOrderEntity != null) {
                if (OrderStatusEnum.REFUNDING.getValue().equals(drugOrderEntity.getStatus())
                        || OrderStatusEnum.REFUNDED.getValue().equals(drugOrderEntity.getStatus())) {
                    return BaseResponse.success("此订单正在退款中或已退款，请勿重复操作！");
                }
                //2、更新订单状态退款中
                drugOrderEntity.setStatus(OrderStatusEnum.REFUNDING.getValue());
                drugOrderMapper.update(drugOrderEntity);
                //3、保存退款备注
                DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
                // Each remark is stored against the requested main id from dto, not the loop's
                // main. One request therefore leaves one refund remark per paid order, all on that
                // main.
                drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
                drugRemarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                drugRemarkEntity.setRemarkContent(dto.getContent());
                drugRemarkEntity.setMainId(dto.getMainId());
                drugRemarkEntity.setRemarkType(RemarkTypeEnum.REFUND.getValue());
                drugRemarkEntity.setRemarkUser(dto.getOprationUser());
                drugRemarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                drugRemarkMapper.insert(drugRemarkEntity);
            }

            //4、申请撤销物流
            MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = drugLogisticsOrderMapper.selectByMainId(drugMain.getxId());
            //存在物流记录
            if (!Objects.isNull(mosDrugLogisticsOrderEntity)) {
                LogisticsRefundReqVO vo = new LogisticsRefundReqVO();
                vo.setLogisticsId(String.valueOf(mosDrugLogisticsOrderEntity.getId()));
                vo.setOprationUser(dto.getOprationUser());
                vo.setContent("处方退款撤销物流");
                orderPayService.applyWithdrawalLogistics(vo);
            }
        }

        // The pool first sends a WeChat template message that links to the pay-check page for this
        // main id. It then sends an SMS using the patient sign code from the organisation's sms
        // client configuration.
        threadPoolExecutor.execute(() -> {
            Map<String, Map<String, Object>> data = new LinkedHashMap<>();

            Map<String, Object> map1 = new HashMap<String, Object>();
            map1.put(VALUE, drugMainEntity.getPresDoctorName());
            data.put(DOCTOR_NAME, map1);

            Map<String, Object> map2 = new HashMap<String, Object>();
            map2.put(VALUE, " 药品退款");
            data.put("issue", map2);

            Map<String, Object> map3 = new HashMap<String, Object>();
            map3.put(VALUE, msg);
            data.put("info", map3);

            pushManage.iWeChatPush(drugMainEntity.getPresOrgan(),
                    "inquiry_common_notify",
                    pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()),
                    data, "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
            try {
                Map<String, Object> param = new HashMap<>();
                param.put(DOCTOR_NAME, drugMainEntity.getPresDoctorName());
                UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                // The client code is parsed as JSON and read at signCode.patientCode; a missing
                // key fails here and is handled by the catch below.
                String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "yyy-hzsqtk", drugMainEntity.getPatientPhone(), param);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                // The exception is logged and rethrown on the pool thread, so the refund response
                // sent to the caller is unaffected.
                throw new AsynException(e.getMessage());
            }
        });
        //查询微信退款结果
        if (PayTypeEnum.WECHAT_PAY.getValue().equals(drugOrder.getPayMethod())) {
            log.info("查询退款结果：{}", drugOrder.getBankTradeNo());
            // For WeChat payments the refund result is looked up by bank trade number. Its fields
            // are copied into a PaymentRefundDTO and passed to sdyRefundCallbacks.
            threadPoolExecutor.execute(() -> {
                PaymentResultRefundVO paymentResultRefundVO= new PaymentResultRefundVO();
                paymentResultRefundVO.setRefundOrdNo(drugOrder.getBankTradeNo());
                PaymentResultsDTO paymentResultsDTO =orderPayManage.reviewTheRefundResults(paymentResultRefundVO);
                PaymentRefundDTO param=new PaymentRefundDTO();
                BeanUtils.copyProperties(paymentResultsDTO, param);
                medicalSdyService.sdyRefundCallbacks(param);
            });
        }
        // Success is returned once the local updates are done, without waiting for the pooled
        // tasks.
        return BaseResponse.success();
    }


    /**
     * 处方流转：第三方药房修改处方状态，参数：处方号，物流方式
     *
     * @param param 参数对象
     * @return 结果对象
     */
    @Override
    public BaseResponse presCirculation(List<CirculationReqVo> param){
        // Entries with the same presNo are reduced to one: the TreeSet keeps the first entry for
        // each presNo, and the list comes back sorted by presNo. For example, P2, P1, P2 becomes
        // P1, P2. presNo must be non-null.
        param = param.stream().collect(Collectors.collectingAndThen(Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(CirculationReqVo::getPresNo))), ArrayList::new));
        log.info("去重后数据{}", JSON.toJSONString(param));
        for (CirculationReqVo circulationReqVo : param) {
            String orderType = circulationReqVo.getDeliveryType();
            // The main id is presNo without its first three characters, e.g. "ABC123" gives "123".
            // A presNo shorter than three characters throws.
            String mainId = circulationReqVo.getPresNo().substring(3,circulationReqVo.getPresNo().length());
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
            // Each circulated prescription is marked with the prepared remark before branching;
            // presCu later checks this remark.
            drugMainEntity.setxRemark("已备药");
            mosDrugMainMapper.updateById(drugMainEntity);
            if("0".equals(orderType)){//物流配送
                QueryWrapper queryWrapper = new QueryWrapper();
                DrugMainEntity entity = new DrugMainEntity();
                entity.setHisAdmId(drugMainEntity.getHisAdmId());
                queryWrapper.setEntity(entity);
                // Records sharing the HIS admission id are fetched after the remark update above,
                // so presCu sees the current prescription's new remark if the query returns it.
                List<DrugMainEntity> drugMainEntities = drugOrderMapper.selectList(queryWrapper);
                // A lone record ships at once: its logistics order is confirmed with the invoice
                // number as the send remark and the in-hospital pharmacy as the sender.
                if(drugMainEntities.size()==1){
                        MosDrugLogisticsOrderEntity logisticsOrderEntity =  mosDrugLogisticsOrderMapper.selectByMainId(drugMainEntity.getxId());
                        ComfireSendReqVO vo = new ComfireSendReqVO();
                        vo.setLogisticsOrderId(logisticsOrderEntity.getId().toString());
                        vo.setSendRemark(circulationReqVo.getInvoiceNum());
                        vo.setSender("院内药房");
                        logisticService.confirmSend(vo);
                }else if(drugMainEntities.size()>1){
                    // With several records in one admission, shipment is confirmed only when all
                    // of them carry the prepared remark. The last one to be prepared therefore
                    // triggers it; zero records confirm nothing.
                    Boolean flag = presCu(drugMainEntities);
                    if(flag){
                        MosDrugLogisticsOrderEntity logisticsOrderEntity =  mosDrugLogisticsOrderMapper.selectByMainId(drugMainEntity.getxId());
                        ComfireSendReqVO vo = new ComfireSendReqVO();
                        vo.setLogisticsOrderId(logisticsOrderEntity.getId().toString());
                        vo.setSendRemark(circulationReqVo.getInvoiceNum());
                        vo.setSender("院内药房");
                        logisticService.confirmSend(vo);
                    }
                }
            }else if("1".equals(orderType)){//自取
               // Self-pickup finishes the prescription with a second update. Any other delivery
               // type only keeps the prepared remark.
               drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                mosDrugMainMapper.updateById(drugMainEntity);
            }
        }
        return BaseResponse.success();
    }

    /**
     * 判断所有处方是否都已备药
     */
    public Boolean presCu(List<DrugMainEntity> drugMainEntities){
        // Returns false at the first record whose remark is not the prepared text, and true
        // otherwise, including for an empty list.
        Boolean flag = false;
        for (DrugMainEntity drugMainEntity : drugMainEntities) {
            if(!"已备药".equals(drugMainEntity.getxRemark())){
                return flag;
            }
        }
        return true;
    }
}
