/*
 * Builds read views of prescription orders (a main record with its prescriptions) and moves their
 * delivery and payment status forward as a side effect. queryMainDetail groups one order's drug
 * rows by HIS recipe number. It converts Chinese-medicine doses, rounds prices, and adds
 * viewer-specific data. Along the way it pulls and stores courier feed entries through
 * queryLogisticsRoute and finishes the order once HIS reports a recipe as paid. sendPresDetail
 * turns the rows of one logistics order into a flat drug list plus per-order and per-recipe
 * groups, and pdf stamps doctor signatures and regenerates prescription PDFs. The static unitList
 * is filled once at class load and read by both detail methods.
 */
package com.tormeria.medicalcloud.service.impl.hyt;

import com.alibaba.fastjson.JSON;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.AppCodeEnum;
import com.tormeria.medicalcloud.common.enums.DistributionTypeEnum;
import com.tormeria.medicalcloud.common.enums.DoctorTypeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.HytHisRecipeStatusEnum;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.manage.AsynManage;
import com.tormeria.medicalcloud.manage.Camanage;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.DrugMainManage;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.manage.LogisticsManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsRouteMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosDrugVerifierMapper;
import com.tormeria.medicalcloud.mapper.MosDrugstoreMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.pojo.dto.netinquiry.OutLineListResDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsRouteEntity;
import com.tormeria.medicalcloud.pojo.vo.logistics.FeedDetailVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.LocalOrderFeedResVO;
import com.tormeria.medicalcloud.pojo.vo.main.MainDetailReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.MainDetailResVO;
import com.tormeria.medicalcloud.pojo.vo.main.PresDetailData;
import com.tormeria.medicalcloud.pojo.vo.main.PresDetailDataDTO;
import com.tormeria.medicalcloud.pojo.vo.main.PresDrugDetailData;
import com.tormeria.medicalcloud.pojo.vo.main.QueryMainIdsReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.SendDrugItemData;
import com.tormeria.medicalcloud.pojo.vo.main.SendMainDetailData;
import com.tormeria.medicalcloud.pojo.vo.main.SendPresDetailData;
import com.tormeria.medicalcloud.pojo.vo.main.SendPresDetailDataDTO;
import com.tormeria.medicalcloud.pojo.vo.main.SendPresDetailReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.SendPresDetailResVO;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.PrescriptionPdfService;
import com.tormeria.medicalcloud.service.hyt.HytPrescriptionService;
import com.tormeria.medicalcloud.utils.BeanHelper;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring-managed singleton whose injected mapper and manager fields are not reassigned, so the
 * static unitList is the only state shared between calls.
 */
@Service
public class HytPrescriptionServiceImpl implements HytPrescriptionService {

    private static final Logger log = LoggerFactory.getLogger(HytPrescriptionServiceImpl.class);

    @Autowired
    private MosDrugPrescriptionMapper mosDrugPrescriptionMapper;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private MosDrugLogisticsOrderRegMapper logisticsOrderRegMapper;

    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Autowired
    private DrugMainManage drugMainManage;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    @Autowired
    private HisManage hisManage;

    @Autowired
    private SpecialNodeConfig nodeConfig;

    @Autowired
    private MosDrugMainService drugMainService;

    @Autowired
    private PushManage pushManage;

    @Autowired
    private LogisticsManage logisticsManage;

    @Autowired
    private MosDrugLogisticsRouteMapper mosDrugLogisticsRouteMapper;

    @Autowired
    private MosDrugstoreMapper mosDrugstoreMapper;

    @Autowired
    private PrescriptionPdfService prescriptionPdfService;

    @Autowired
    private AsynManage asynManage;

    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;

    @Autowired
    private Camanage camanage;

    @Autowired
    private MosDrugVerifierMapper verifierMapper;

    @Autowired
    private DrugItemMapper drugItemMapper;

    public static final int ZERO = 0;

    public static final int ONE = 1;

    public static final Integer PASS_STATUS=200;

    public static final String DOCTOR_TYPE = "doctor";

    /**
     * Packing units whose Chinese-medicine single doses get divided by the item's measure number;
     * filled by the static block at the end of the class and only read afterwards.
     */
    private static List<String> unitList = new ArrayList<>();

    /**
     * 查询医嘱详情，包含同一挂号下的处方及物流信息
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<MainDetailResVO> queryMainDetail(MainDetailReqVO vo) {
        // Runs in a transaction because viewing can write: queryLogisticsRoute stores new routes
        // and order statuses, and the TO_TAKE check can finish the order; any exception rolls
        // those writes back.
        log.info("======>医嘱详情 - 参数:{}", JSON.toJSONString(vo));
        List<PresDetailData> presDetailList = new ArrayList<>();
        // Null means no order for the main id; the caller then gets a success response carrying no
        // data instead of an error.
        MainDetailResVO resVo = mosDrugMainMapper.queryMainDetail(vo.getMainId());
        if (resVo == null) {
            return BaseResponse.success();
        }
        // One row per drug line, filtered by the order's HIS registration number, its status and
        // the viewer type, so rows from several prescriptions under the same registration can come
        // back.
        List<PresDetailDataDTO> presDetailDtoList = mosDrugPrescriptionMapper.queryMultiPresList(vo.getMainId(), resVo.getHisRegNo(), resVo.getItemStatus(), vo.getType());
        // distinct keeps first-seen order, so prescriptions appear in the order the query returned
        // their first drug line.
        List<String> hisRecipeNos = presDetailDtoList.stream().map(PresDetailDataDTO::getHisRecipeNo).distinct().collect(Collectors.toList());
        // A requested recipe number narrows the view to that one prescription, except in UNDRUGS
        // or ZRYH_UNPAID status, where every prescription is kept; a number matching no row leaves
        // the list empty.
        if (StringUtils.isNotEmpty(vo.getHisRecipeNo()) && !resVo.getItemStatus().equals(DrugMainStatusEnum.UNDRUGS.getValue())&& !resVo.getItemStatus().equals(DrugMainStatusEnum.ZRYH_UNPAID.getValue())) {
            hisRecipeNos = hisRecipeNos.stream().filter(recipeNo->vo.getHisRecipeNo().equals(recipeNo)).collect( Collectors.toList());
        }
        // Each recipe number becomes one PresDetailData whose drug list holds the rows sharing
        // that number.
        hisRecipeNos.stream().forEach(hisRecipeNo -> {
            PresDetailData presDetailData = new PresDetailData();
            List<PresDrugDetailData> drugDetailList = new ArrayList<>();
            presDetailDtoList.stream().forEach(presDetailDto -> {
                boolean flag=false;
                if (hisRecipeNo.equals(presDetailDto.getHisRecipeNo())) {
                    PresDrugDetailData drugDetailData = new PresDrugDetailData();
                    // Only non-null source properties are copied, so a null column never blanks a
                    // value already on the target.
                    BeanUtils.copyProperties(presDetailDto, drugDetailData, BeanHelper.getNullPropertyNames(presDetailDto));
                    if(!flag){
                        // flag is declared inside the per-row lambda, so this branch runs for
                        // every matching row and later rows overwrite header fields that earlier
                        // rows set.
                        BeanUtils.copyProperties(presDetailDto, presDetailData, BeanHelper.getNullPropertyNames(presDetailDto));
                        flag=true;
                    }
                    drugDetailList.add(drugDetailData);
                }
            });
            if (CollectionUtils.isNotEmpty(drugDetailList)) {
                 drugDetailList.stream().forEach(drugDetail -> {
                     // Conversion applies only to Chinese-medicine prescriptions whose packing
                     // unit is in unitList; the item is looked up by common code within the
                     // order's app code, and without a measure number the dose stays as is.
                     // Example: dose 10 with measure number 5 becomes 2, and the unit becomes the
                     // packing unit followed by the spec in brackets.
                     if(unitList.contains(drugDetail.getWholePackingUnit()) && DrugTypeEnum.CM.getValue().equals(presDetailData.getPresType())){
                         DrugItemEntity drugItemEntity= drugItemMapper.queryByCommonCode(drugDetail.getCommonCode(), resVo.getAppCode());
                         if(Objects.nonNull(drugItemEntity)&&Objects.nonNull(drugItemEntity.getMeasureNum())) {
                             // A quotient that does not terminate, e.g. 10 / 3, is rounded to
                             // DECIMAL128 precision; terminating quotients stay exact.
                             drugDetail.setSingleDose(drugDetail.getSingleDose().divide(drugItemEntity.getMeasureNum(), MathContext.DECIMAL128));
                             drugDetail.setMeasureUnit(drugDetail.getWholePackingUnit()+"["+drugDetail.getDrugSpec()+"]");
                         }
                     }

                    // Prices arrive and leave as strings, set to two decimals half-up: 12.345
                    // becomes 12.35 and 3 becomes 3.00; non-numeric text makes the BigDecimal
                    // constructor throw NumberFormatException, rolling back the transaction.
                    drugDetail.setUnitPrice( new BigDecimal(drugDetail.getUnitPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString()) ;
                    drugDetail.setTotalPrice( new BigDecimal(drugDetail.getTotalPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                 }) ;
                presDetailData.setDrugDetailList(drugDetailList);
                if(presDetailData != null) {
                    presDetailList.add(presDetailData);
                }
            }
        });
        // When no prescription survives the grouping, the field is left untouched rather than set
        // to an empty list.
        if (CollectionUtils.isNotEmpty(presDetailList)) {
            resVo.setPresDetailList(presDetailList);
        }
        if (StringUtils.isNotEmpty(vo.getType())) {
            // 患者查看处方详情时返回
            if (DoctorTypeEnum.PATIENT.getValue().equals(vo.getType())) {
                // presDoctorId is parsed as a long, so a non-numeric id throws
                // NumberFormatException; a null doctor result just leaves avatar and profession
                // unset.
                DoctorEntityInfoVO doctorVo = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(resVo.getPresDoctorId()));
                if (doctorVo != null) {
                    resVo.setPresDoctorAvatar(doctorVo.getHeadPortrait());
                    resVo.setProfession(doctorVo.getProfession());
                }
                // logisticsFlag is true when the same registration has at least one order in
                // TO_SEND status under the extra count argument 2.
                int mergeCount = mosDrugMainMapper.getToSendCount(resVo.getHisRegNo(), DrugMainStatusEnum.TO_SEND.getValue(), 2);
                if (mergeCount > 0) {
                    resVo.setLogisticsFlag(true);
                } else {
                    resVo.setLogisticsFlag(false);
                }
                // The unpaid-delivery hint needs an HYT_UNPAID order under the same registration
                // and this order in status 20 or 50. The first main id returned is offered, and
                // the flag is set even when no id comes back.
                int logisticsUnpaidCount = mosDrugMainMapper.getToSendCount(resVo.getHisRegNo(), DrugMainStatusEnum.HYT_UNPAID.getValue(), null);
                if (logisticsUnpaidCount > 0 && (resVo.getItemStatus().intValue() == 20 || resVo.getItemStatus().intValue() == 50)) {
                    QueryMainIdsReqVO queryMainIdsReqVO = new QueryMainIdsReqVO();
                    queryMainIdsReqVO.setHisRegNo(resVo.getHisRegNo());
                    queryMainIdsReqVO.setStatus(DrugMainStatusEnum.HYT_UNPAID.getValue());
                    List<String> mainIds = mosDrugPrescriptionMapper.queryMultiMainIds(queryMainIdsReqVO);
                    if (CollectionUtils.isNotEmpty(mainIds)) {
                        resVo.setLogisticsUnpaidMainId(mainIds.get(0));
                    }
                    resVo.setLogisticsUnpaidFlag(true);
                } else {
                    resVo.setLogisticsUnpaidFlag(false);
                }
                // Routes are shown only once an order has a logistics order and has moved past
                // TO_SEND, and never in GET_MEDICINE status.
                if (resVo.getLogisticsOrderId() != null && resVo.getItemStatus().intValue() > DrugMainStatusEnum.TO_SEND.getValue().intValue() && !DrugMainStatusEnum.GET_MEDICINE.getValue().equals(resVo.getItemStatus())) {
                    List<MosDrugLogisticsRouteEntity> routeList = null;
                    // City-express and cross-point deliveries are refreshed from the courier feed
                    // and persisted by queryLogisticsRoute; other distribution types read stored
                    // routes through drugMainService, whose data is cast unchecked to a route
                    // list.
                    if (resVo.getDistributionType() != null && ((DistributionTypeEnum.CITY_EXPRESS.getValue().equals(resVo.getDistributionType())) || DistributionTypeEnum.CROSS_POINT.getValue().equals(resVo.getDistributionType()))) {
                        routeList = queryLogisticsRoute(resVo, resVo.getStoreId(), resVo.getDistributionType());
                    } else {
                        routeList = (List<MosDrugLogisticsRouteEntity>) drugMainService.queryLogisticsRoute(resVo.getLogisticsOrderId()).getData();
                    }
                    if (CollectionUtils.isNotEmpty(routeList)) {
                        // Each iteration overwrites courier name and phone, so the values of the
                        // last route in the list remain.
                        routeList.stream().forEach(routeItem -> {
                            resVo.setDeliveryName(routeItem.getDeliveryName());
                            resVo.setDeliveryPhone(routeItem.getDeliveryPhone());
                        });
                        // On the queryLogisticsRoute path the list is sorted by accept time, so
                        // this is the latest entry there. Op code 15 shows TO_DELIVERY and 17
                        // shows SIGN_IN, in this response only and never over FINISH.
                        MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity = routeList.get(routeList.size() - 1);
                        if (!DrugMainStatusEnum.FINISH.getValue().equals(resVo.getItemStatus())) {
                            if ("15".equals(mosDrugLogisticsRouteEntity.getOpCode())) {
                                resVo.setItemStatus(DrugMainStatusEnum.TO_DELIVERY.getValue());
                            }
                            if ("17".equals(mosDrugLogisticsRouteEntity.getOpCode())) {
                                resVo.setItemStatus(DrugMainStatusEnum.SIGN_IN.getValue());
                            }
                        }
                        resVo.setLogisticsRouteRemark(mosDrugLogisticsRouteEntity.getRemark());
                    }
                }
            }
            // 系统端查看处方详情时返回
            if (DoctorTypeEnum.SYSTEM.getValue().equals(vo.getType()) && StringUtils.isNotEmpty(resVo.getPatientId())) {
                // System viewers also get the patient's offline list, looked up by patient id and
                // app code; an empty result leaves the field unset.
                List<OutLineListResDTO> outLineList = drugMainManage.getOutLineList(resVo.getPatientId(), resVo.getAppCode());
                if (CollectionUtils.isNotEmpty(outLineList)) {
                    resVo.setOutList(outLineList);
                }
            }
        }
        // 待取药 - 判断是否已支付:已支付，改为已完成
        if (DrugMainStatusEnum.TO_TAKE.getValue().equals(resVo.getItemStatus()) && resVo.getPresDetailList() != null) {
            Map<String, String> map = null;
            // One recipe number per prescription in the response, so the HIS status lookup covers
            // exactly the prescriptions shown.
            List<String> recipeNoList = resVo.getPresDetailList().stream().map(v -> v.getHisRecipeNo()).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(recipeNoList)) {
                map = hisManage.getHisRecipeStatus(recipeNoList);
                if (map != null) {
                    for (String item : recipeNoList) {
                       // A single paid recipe finishes the whole order. A recipe missing from the
                       // map gives null, which never equals PAY. The same update is written once
                       // per paid recipe.
                       if (HytHisRecipeStatusEnum.PAY.getValue().equals(map.get(item))) {
                           DrugMainEntity drugMainEntity = new DrugMainEntity();
                           drugMainEntity.setxId(vo.getMainId());
                           drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                           mosDrugMainMapper.update(drugMainEntity);
                           resVo.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                       }
                   }
                }
            }
        }
        return BaseResponse.success(resVo);
    }

    /**
     * Builds the shipping view of one logistics order from its flat rows, in one pass per distinct
     * main id.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<SendPresDetailResVO> sendPresDetail(SendPresDetailReqVO vo) {
        log.info("======>处方发货管理订单详情 - 参数:{}", JSON.toJSONString(vo));
        boolean drugFlag=false;
        SendPresDetailResVO resVO = new SendPresDetailResVO();
        List<SendDrugItemData> sendDrugItemList = new ArrayList<>();
        List<SendMainDetailData> sendMainList = new ArrayList<>();
        // One row per drug line across every order shipped under the logistics id; an empty result
        // gives a success response with no data.
        List<SendPresDetailDataDTO> sendPresDetailDtoList = mosDrugLogisticsOrderMapper.queryMultiPresList(vo.getLogisticsId());
        if(CollectionUtils.isEmpty(sendPresDetailDtoList)){
            return BaseResponse.success();
        }
        // Top-level fields come from the first row alone.
        BeanUtils.copyProperties(sendPresDetailDtoList.get(0), resVO, BeanHelper.getNullPropertyNames(sendPresDetailDtoList.get(0)));
        List<String> mainIds = sendPresDetailDtoList.stream().map(SendPresDetailDataDTO::getMainId).distinct().collect(Collectors.toList());
        // Example: rows (M1,R1), (M1,R1), (M2,R2) yield three drug items, all collected during the
        // M1 pass, and two order groups, M1 holding R1 once and M2 holding R2.
        for(String mainId:mainIds){
            boolean mainFlag=false;
            List<String> recipeNos=new ArrayList<>();
            SendMainDetailData sendMainDetailData=new SendMainDetailData();
            List<SendPresDetailData> sendPresDetailList=new ArrayList<>();
            for(SendPresDetailDataDTO item:sendPresDetailDtoList){
                // drugFlag flips after the first main id, so every row becomes a drug item exactly
                // once however many orders the logistics id covers.
                if(!drugFlag){
                    SendDrugItemData sendDrugItemData=new SendDrugItemData();
                    BeanUtils.copyProperties(item, sendDrugItemData, BeanHelper.getNullPropertyNames(item));
                    sendDrugItemList.add(sendDrugItemData);
                }
                if(mainId.equals(item.getMainId())){
                    if(!mainFlag){
                        BeanUtils.copyProperties(item, sendMainDetailData, BeanHelper.getNullPropertyNames(item));
                        mainFlag=true;
                    }
                    // recipeNos dedupes within one order, so several drug lines of the same recipe
                    // give one SendPresDetailData built from the first of them.
                    if(!recipeNos.contains(item.getHisRecipeNo())){
                        SendPresDetailData sendPresDetailData=new SendPresDetailData();
                        BeanUtils.copyProperties(item, sendPresDetailData, BeanHelper.getNullPropertyNames(item));
                        sendPresDetailList.add(sendPresDetailData);
                        recipeNos.add(item.getHisRecipeNo());
                    }
                }
            }
            if(CollectionUtils.isNotEmpty(sendPresDetailList)){
                sendMainDetailData.setSendPresDetailList(sendPresDetailList);
            }
            if(Objects.nonNull(sendMainDetailData)){
                sendMainList.add(sendMainDetailData);
            }
            drugFlag=true;
        }
        if(CollectionUtils.isNotEmpty(sendDrugItemList)){
            sendDrugItemList.stream().forEach(drugItem->{
                // presType is text here and parsed with Integer.valueOf, which throws on
                // non-numeric values; the item lookup always uses the HYT app code, not the
                // order's own.
                if(unitList.contains(drugItem.getWholePackingUnit()) && DrugTypeEnum.CM.getValue().equals(Integer.valueOf(drugItem.getPresType()))){
                    DrugItemEntity drugItemEntity= drugItemMapper.queryByCommonCode(drugItem.getCommonCode(), AppCodeEnum.HYT.getValue());
                    if(Objects.nonNull(drugItemEntity)&&Objects.nonNull(drugItemEntity.getMeasureNum())){
                        drugItem.setSingleDose(drugItem.getSingleDose().divide(drugItemEntity.getMeasureNum(), MathContext.DECIMAL128));
                        drugItem.setMeasureUnit(drugItem.getWholePackingUnit() + "[" + drugItem.getDrugSpec() + "]");
                    }
                }
                // Unlike queryMainDetail, prices are rounded to two decimals half-up only for WCTM
                // prescriptions; other types keep the stored text.
                if(DrugTypeEnum.WCTM.getValue().equals(Integer.valueOf(drugItem.getPresType()))){
                    drugItem.setUnitPrice(new BigDecimal(drugItem.getUnitPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString()) ;
                    drugItem.setTotalPrice(new BigDecimal(drugItem.getTotalPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                }
            });
            resVO.setSendDrugItemList(sendDrugItemList);
        }
        if(CollectionUtils.isNotEmpty(sendMainList)){
            resVO.setSendMainDetailList(sendMainList);
        }
        return BaseResponse.success(resVO);
    }

    /**
     * Returns the routes of the order's logistics order sorted by accept time. It first pulls the
     * courier feed when nothing is stored or no stored op code is 17, inserting and appending each
     * feed entry whose status is not stored yet. A failed feed response leaves the stored list as
     * it was.
     */
    private List<MosDrugLogisticsRouteEntity> queryLogisticsRoute(MainDetailResVO resVO, String storeId, Integer distributionType) {
        Integer itemStatus = null;
        List<MosDrugLogisticsRouteEntity> mosDrugLogisticsRouteEntityList = mosDrugLogisticsRouteMapper.selectListByLogisticsOrderId(resVO.getLogisticsOrderId());
        // Op codes are stored as text and parsed here, so a non-numeric op code throws
        // NumberFormatException.
        List<Integer> codeList = mosDrugLogisticsRouteEntityList.stream().map(v -> Integer.valueOf(v.getOpCode())).collect(Collectors.toList());
        // 无路由记录或尚未签收时，拉取配送轨迹
        if (CollectionUtils.isEmpty(mosDrugLogisticsRouteEntityList) || !codeList.contains(17)) {
            // 查询药房实体
            DrugstoreEntity drugstoreEntity = mosDrugstoreMapper.queryById(storeId);
            BaseResponse<LocalOrderFeedResVO> baseResponse = logisticsManage.localOrderFeed(resVO.getLogisticsOrderSeq(), drugstoreEntity, distributionType);

            if (ReturnCodeEnum.SUCCEED.getValue().equals(baseResponse.getCode())) {
                List<FeedDetailVO> feedList = baseResponse.getData().getFeed();
                List<Integer> localCodeList = feedList.stream().map(v -> v.getOrderStatus().intValue()).collect(Collectors.toList());
                List<DrugMainEntity> drugMainEntityList = mosDrugMainMapper.getListByLogisticsOrderId(resVO.getLogisticsOrderId());
                for (FeedDetailVO feedDetailVO : feedList) {
                    // codeList is built before the loop and not updated inside it, so entries are
                    // checked against stored codes only.
                    if (!codeList.contains(feedDetailVO.getOrderStatus())) {
                        // 新增物流路由信息
                        MosDrugLogisticsRouteEntity routeEntity = new MosDrugLogisticsRouteEntity();
                        routeEntity.setOpCode(feedDetailVO.getOrderStatus().toString());
                        routeEntity.setRemark(feedDetailVO.getContent());
                        routeEntity.setAcceptTotalTime(feedDetailVO.getCreateTime());
                        routeEntity.setLogisticsOrderId(resVO.getLogisticsOrderId());
                        routeEntity.setMailNo(resVO.getMainNo());
                        routeEntity.setDeliveryName(feedDetailVO.getOperatorName());
                        routeEntity.setDeliveryPhone(feedDetailVO.getOperatorPhone());
                        mosDrugLogisticsRouteMapper.insertSelective(routeEntity);

                        // 追加物流路由集合
                        mosDrugLogisticsRouteEntityList.add(routeEntity);

                        // Status is judged from the whole feed, not the entry being inserted, and
                        // is only set when at least one entry is new. A feed holding both 15 and
                        // 17 yields SIGN_IN because that check comes second.
                        if (localCodeList.contains(15)) {
                            itemStatus = DrugMainStatusEnum.TO_DELIVERY.getValue();
                        }
                        if (localCodeList.contains(17)) {
                            itemStatus = DrugMainStatusEnum.SIGN_IN.getValue();
                        }
                    }
                }
                // Every order sharing the logistics order is updated, not only the one being
                // viewed, with just id and status set on the update entity.
                if (itemStatus != null) {
                    for (DrugMainEntity drugMainEntity : drugMainEntityList) {
                        DrugMainEntity mainEntity = new DrugMainEntity();
                        mainEntity.setxId(drugMainEntity.getxId());
                        mainEntity.setItemStatus(itemStatus);
                        mosDrugMainMapper.update(mainEntity);
                    }
                }
            }
        }
        // Sorting runs on both paths, so appended feed entries take their place by accept time;
        // Comparator.comparing throws NullPointerException if any accept time is null.
        mosDrugLogisticsRouteEntityList = mosDrugLogisticsRouteEntityList.stream().sorted(Comparator.comparing(MosDrugLogisticsRouteEntity::getAcceptTotalTime)).collect(Collectors.toList());
        return mosDrugLogisticsRouteEntityList;
    }


    /**
     * Only APPROVING counts as not audited; any other status, null included, returns true.
     */
    private synchronized boolean isAuditedPres(Integer itemStatus) {
        if (DrugMainStatusEnum.APPROVING.getValue().equals(itemStatus)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Regenerates signed PDFs for the orders returned by queryForHytPdf. Each order needs a CA
     * stamp for its doctor and organ; orders without one are skipped, and their doctor ids are
     * collected for the closing log line.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> pdf() {
        List<String> strList = new ArrayList<>();
        List<DrugMainEntity> list = mosDrugMainMapper.queryForHytPdf();
        if (CollectionUtils.isNotEmpty(list)) {
            for (DrugMainEntity drugMainEntity : list) {
                String stamp = camanage.getStamp(drugMainEntity.getPresDoctorId(), drugMainEntity.getPresOrgan());
                if (StringUtils.isEmpty(stamp)) {
                    strList.add(drugMainEntity.getPresDoctorId());
                    continue;
                }
                drugMainEntity.setDoctorSign(stamp);
                mosDrugMainMapper.update(drugMainEntity);
                log.info("=======医嘱ID:{}", drugMainEntity.getxId());
                // One PDF call per prescription of the order, then a final call with a null
                // prescription id.
                List<DrugPrescriptionEntity> presList = mosDrugPrescriptionMapper.queryByMainIds(Arrays.asList(drugMainEntity.getxId()));
                for (DrugPrescriptionEntity drugPrescriptionEntity : presList) {
                    prescriptionPdfService.setPresPdf(drugMainEntity.getxId(), drugPrescriptionEntity.getxId());
                }
                prescriptionPdfService.setPresPdf(drugMainEntity.getxId(), null);
            }
        }
        log.info("=======CA签章缺失医生ID集合：{}", Arrays.toString(strList.toArray()));
        // Callers receive null instead of a BaseResponse, whatever the outcome.
        return null;
    }

    static {
        // Runs once at class load; these two packing units are the ones whose doses both detail
        // methods convert.
        unitList.add("袋");
        unitList.add("条");
    }
}
