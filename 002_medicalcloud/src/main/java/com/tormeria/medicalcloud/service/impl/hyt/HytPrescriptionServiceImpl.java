/*
 * Serves the HYT prescription screens: order detail, the payable drug list, shipment detail, the
 * patient, doctor, web, admin and audit lists, the insurance confirmation, the pharmacist audit
 * and a batch PDF job. Most methods read flat prescription rows through MyBatis mappers and group
 * them by HIS recipe number into nested response objects. Along the way they convert herbal doses
 * and round prices. Several reads also write: they ask HisManage for recipe statuses and update
 * main and order statuses when HIS reports payment or refund, and queryLogisticsRoute stores new
 * local delivery feed entries. Paging relies on PageHelper.startPage being called right before the
 * mapper query it applies to, and notifications are sent from separate threads after the database
 * updates.
 */
package com.tormeria.medicalcloud.service.impl.hyt;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.doctoruser.api.pojo.vo.account.DoctorInfoRespVO;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.constants.BusinessConstant;
import com.tormeria.medicalcloud.common.enums.AppCodeEnum;
import com.tormeria.medicalcloud.common.enums.BusinessCodeEnum;
import com.tormeria.medicalcloud.common.enums.DistributionTypeEnum;
import com.tormeria.medicalcloud.common.enums.DoctorTypeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.HytHisRecipeStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.PushCodeInfoEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.common.enums.UserEnum;
import com.tormeria.medicalcloud.common.enums.UserTypeEnum;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.exception.AsynException;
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
import com.tormeria.medicalcloud.mapper.MosDrugstoreMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.pojo.dto.netinquiry.OutLineListResDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderRegEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsRouteEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.im.MessageData;
import com.tormeria.medicalcloud.pojo.vo.DocWorkInfoDto;
import com.tormeria.medicalcloud.pojo.vo.PharmaceutistResVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.SyncPresReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.FeedDetailVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.LocalOrderFeedResVO;
import com.tormeria.medicalcloud.pojo.vo.main.AuditMainListDataDTO;
import com.tormeria.medicalcloud.pojo.vo.main.AuditMainListReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.AuditMainListResVO;
import com.tormeria.medicalcloud.pojo.vo.main.AuditMainReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.ConfirmMedicalReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.DoctorMainListDataDTO;
import com.tormeria.medicalcloud.pojo.vo.main.DoctorMainListReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.DoctorMainListResVO;
import com.tormeria.medicalcloud.pojo.vo.main.DoctorWebMainListReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.DoctorWebMainListResVO;
import com.tormeria.medicalcloud.pojo.vo.main.MainDetailReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.MainDetailResVO;
import com.tormeria.medicalcloud.pojo.vo.main.ManageMainListReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.ManageMainListResVO;
import com.tormeria.medicalcloud.pojo.vo.main.MultirecipeDetailReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.PatientMainListDataDTO;
import com.tormeria.medicalcloud.pojo.vo.main.PatientMainListReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.PatientMainListResVO;
import com.tormeria.medicalcloud.pojo.vo.main.PresDetailData;
import com.tormeria.medicalcloud.pojo.vo.main.PresDetailDataDTO;
import com.tormeria.medicalcloud.pojo.vo.main.PresDrugDetailData;
import com.tormeria.medicalcloud.pojo.vo.main.PresDrugItemData;
import com.tormeria.medicalcloud.pojo.vo.main.PresDrugItemReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.PresDrugItemResVO;
import com.tormeria.medicalcloud.pojo.vo.main.QueryMainIdsReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.SendDrugItemData;
import com.tormeria.medicalcloud.pojo.vo.main.SendMainDetailData;
import com.tormeria.medicalcloud.pojo.vo.main.SendPresDetailData;
import com.tormeria.medicalcloud.pojo.vo.main.SendPresDetailDataDTO;
import com.tormeria.medicalcloud.pojo.vo.main.SendPresDetailReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.SendPresDetailResVO;
import com.tormeria.medicalcloud.pojo.vo.main.TipReqVO;
import com.tormeria.medicalcloud.pojo.vo.main.TipResVO;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.PrescriptionPdfService;
import com.tormeria.medicalcloud.service.hyt.HytPrescriptionService;
import com.tormeria.medicalcloud.utils.BeanHelper;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.PageUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring singleton whose only instance state is the injected collaborators, so concurrent requests
 * share nothing but the database and the static unit list.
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

    /**
     * Source of HIS recipe statuses, a map from recipe number to status value, which the detail
     * and list methods use to bring local main and order statuses into line.
     */
    @Autowired
    private HisManage hisManage;

    /**
     * getHyt() is compared with the request app code, and HIS status syncing in the patient and
     * admin lists runs only when the two are equal.
     */
    @Autowired
    private SpecialNodeConfig nodeConfig;

    /**
     * Used for main status updates and remarks, and for the remote route lookup when the delivery
     * type is neither city express nor cross point.
     */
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

    /**
     * Sends the IM messages of the audit flow, keyed by business code, main id and recipe number.
     */
    @Autowired
    private AsynManage asynManage;

    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;

    /**
     * Supplies the CA stamp that the pdf batch writes into doctorSign before it generates PDFs.
     */
    @Autowired
    private Camanage camanage;

    @Autowired
    private DrugItemMapper drugItemMapper;

    public static final int ZERO = 0;
    public static final int ONE = 1;

    /**
     * auditMainList replaces every status other than USELESS, APPROVING and PHARMACIST_BACK with
     * this one value, so the audit list shows a single passed state for all later stages.
     */
    public static final Integer PASS_STATUS = 200;

    /**
     * getMainByAdmIdDetail passes this as the type when it reuses queryMainDetail; the same value
     * also reaches queryMultiPresList as its type filter.
     */
    public static final String DOCTOR_TYPE = "doctor";

    /**
     * Key of the inner map for each field of the template message data built in auditMain.
     */
    private static final String VALUE = "value";

    /**
     * Package units that trigger the herbal single-dose conversion; only contains() is used on it,
     * and the static block fills it once at class load.
     */
    private static List<String> unitList = new ArrayList<>();

    static {
        /**
         * 整包装单位为袋、条的中草药,单次剂量按药品计量数换算
         */
        unitList.add("袋");
        unitList.add("条");
    }

    @Override
    public BaseResponse<Object> syncHytPres(SyncPresReqVO vo) {
        return null;
    }

    /**
     * 详情页查询
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<MainDetailResVO> queryMainDetail(MainDetailReqVO vo) {
        // Loads the main header, then its flat prescription rows, and groups the rows by recipe
        // number into PresDetailData entries with their drug lines. It then adds caller-specific
        // data depending on vo.getType(), and finally syncs TO_TAKE mains with HIS. Although it is
        // a query it can write: queryLogisticsRoute may insert route rows and change statuses, and
        // the HIS sync may set the main to FINISH, all inside this transaction.
        log.info("======>医嘱详情 - 参数:{}", JSON.toJSONString(vo));
        List<PresDetailData> presDetailList = new ArrayList<>();
        // An unknown main id gives a success response with no data, not an error, so callers such
        // as getMainByAdmIdDetail must null-check getData().
        MainDetailResVO resVo = mosDrugMainMapper.queryMainDetail(vo.getMainId());
        if(resVo == null){
            return BaseResponse.success();
        }
        // Each row is one drug line that also carries its prescription's fields. The query is
        // narrowed by main id, registration number, the main's current status and the caller type.
        List<PresDetailDataDTO> presDetailDtoList = mosDrugPrescriptionMapper.queryMultiPresList(vo.getMainId(), resVo.getHisRegNo(), resVo.getItemStatus(), vo.getType());
        // distinct() keeps first-seen order, so prescriptions appear in the order the mapper
        // returned their rows.
        List<String> hisRecipeNos = presDetailDtoList.stream().map(PresDetailDataDTO::getHisRecipeNo).distinct().collect(Collectors.toList());
        // Narrows the result to the requested recipe only when a recipe number is given and the
        // main is neither UNDRUGS nor ZRYH_UNPAID. In those two states every recipe is returned
        // even if one is asked for; for example, hisRecipeNo "R1" on an UNDRUGS main still yields
        // all recipes.
        if(StringUtils.isNotEmpty(vo.getHisRecipeNo()) && (!resVo.getItemStatus().equals(DrugMainStatusEnum.UNDRUGS.getValue()) &&
                !resVo.getItemStatus().equals(DrugMainStatusEnum.ZRYH_UNPAID.getValue()))){
            hisRecipeNos = hisRecipeNos.stream().filter(item-> vo.getHisRecipeNo().equals(item)).collect(Collectors.toList());
        }
        // Each recipe scans the whole row list, so the cost is recipes times rows.
        hisRecipeNos.stream().forEach(hisRecipeNo ->{
            PresDetailData presDetailData = new PresDetailData();
            List<PresDrugDetailData> drugDetailList = new ArrayList<>();
            presDetailDtoList.stream().forEach(item ->{
                boolean flag = false;
                if(hisRecipeNo.equals(item.getHisRecipeNo())){
                    PresDrugDetailData drugDetailData = new PresDrugDetailData();
                    // Passing the row's null property names as the ignore list stops nulls in the
                    // row from blanking fields of the target.
                    BeanUtils.copyProperties(item, drugDetailData, BeanHelper.getNullPropertyNames(item));
                    if(!flag){
                        // Prescription-level fields, including presType used in the dose check
                        // below, are copied from the matching rows into the shared presDetailData.
                        BeanUtils.copyProperties(item, presDetailData, BeanHelper.getNullPropertyNames(item));
                        flag =true;
                    }
                    drugDetailList.add(drugDetailData);
                }
            });
            if(CollectionUtils.isNotEmpty(drugDetailList)){
                drugDetailList.stream().forEach(item -> {

                    // Only Chinese-medicine prescriptions whose whole packing unit is in unitList
                    // are converted, and the dictionary entry is looked up by common code and the
                    // main's app code. Example: singleDose 10 with measureNum 5 becomes 2, and the
                    // measure unit becomes the packing unit followed by the spec in brackets.
                    if(unitList.contains(item.getWholePackingUnit()) && DrugTypeEnum.CM.getValue().equals(presDetailData.getPresType())){
                        DrugItemEntity drugItemEntity = drugItemMapper.queryByCommonCode(item.getCommonCode(),resVo.getAppCode());
                        // If there is no dictionary entry or no measureNum, the dose and unit stay
                        // as stored. DECIMAL64 caps the quotient at 16 digits, so a
                        // non-terminating result such as 10/3 rounds instead of throwing
                        // ArithmeticException.
                        if(Objects.nonNull(drugItemEntity)&& Objects.nonNull(drugItemEntity.getMeasureNum())){
                            item.setSingleDose(item.getSingleDose().divide(drugItemEntity.getMeasureNum(), MathContext.DECIMAL64));
                            item.setMeasureUnit(item.getWholePackingUnit()+"["+item.getDrugSpec()+"]");
                        }

                    }
                    // Prices are stored as strings and are re-rendered rounded half-up to two
                    // places, e.g. "3.145" becomes "3.15". Both values must be numeric strings,
                    // because a null or blank one makes the BigDecimal constructor throw.
                    item.setUnitPrice(new BigDecimal(item.getUnitPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    item.setTotalPrice(new BigDecimal(item.getTotalPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                });
                presDetailData.setDrugDetailList(drugDetailList);
                if(presDetailData != null){
                    presDetailList.add(presDetailData);
                }
            }
        });
        // The list is set only when at least one recipe produced drug lines; otherwise
        // presDetailList keeps the mapper's value, and the TO_TAKE sync below depends on it being
        // non-null.
        if(CollectionUtils.isNotEmpty(presDetailList)){
            resVo.setPresDetailList(presDetailList);
        }
        // The caller type selects extra data: PATIENT gets the doctor avatar, merge and
        // unpaid-logistics flags and delivery info, and SYSTEM gets the patient's offline list.
        if(StringUtils.isNotEmpty(vo.getType())){
            if(DoctorTypeEnum.PATIENT.getValue().equals(vo.getType())){
                // presDoctorId must parse as a long; a non-numeric id throws NumberFormatException
                // and rolls the transaction back.
                DoctorEntityInfoVO doctorVo = doctorRetmoteManage.getDoctorDetailById(Long.parseLong(resVo.getPresDoctorId()));
                if(doctorVo != null){
                    resVo.setPresDoctorAvatar(doctorVo.getHeadPortrait());
                    resVo.setProfession(doctorVo.getProfession());
                }
                //查询同一个挂号下是否有待合并订单
                int mergeCount = mosDrugMainMapper.getToSendCount(resVo.getHisRegNo(), DrugMainStatusEnum.TO_SEND.getValue(), 2);
                // The flag is true when at least one TO_SEND main exists under the same
                // registration; the third argument, 2, goes to the count query as it is.
                if(mergeCount >0){
                    resVo.setLogisticsFlag(true);
                }else{
                    resVo.setLogisticsFlag(false);
                }
                //查询是否有待支付物流订单
                int logisticsUnpaidCount = mosDrugMainMapper.getToSendCount(resVo.getHisRegNo(), DrugMainStatusEnum.HYT_UNPAID.getValue(), null);
                // The unpaid flag and id are set only when unpaid mains exist and this main's
                // status is 20 or 50; in every other case the flag is false, even if unpaid mains
                // exist.
                if(logisticsUnpaidCount >0 && (resVo.getItemStatus() == 20 || resVo.getItemStatus() == 50)){
                    // 查询待支付物流订单mainId
                    QueryMainIdsReqVO queryMainIdsReqVO = new QueryMainIdsReqVO();
                    queryMainIdsReqVO.setHisRegNo(resVo.getHisRegNo());
                    queryMainIdsReqVO.setStatus(DrugMainStatusEnum.HYT_UNPAID.getValue());
                    List<String> mainIds = mosDrugPrescriptionMapper.queryMultiMainIds(queryMainIdsReqVO);
                    if(CollectionUtils.isNotEmpty(mainIds)){
                        // Only the first id in the mapper's order is exposed.
                        resVo.setLogisticsUnpaidMainId(mainIds.get(0));
                    }
                    resVo.setLogisticsUnpaidFlag(true);
                }else{
                    resVo.setLogisticsUnpaidFlag(false);
                }
                //配送员信息取物流路径中的最后一条, 状态为该物流单的最新状态
                if(resVo.getLogisticsOrderId() !=null && resVo.getItemStatus().intValue() > DrugMainStatusEnum.TO_SEND.getValue()&&
                        !DrugMainStatusEnum.GET_MEDICINE.getValue().equals(resVo.getItemStatus())){
                    List<MosDrugLogisticsRouteEntity> routeList = new ArrayList<>();
                    //同城配送或跨点配送查询本地物流路径
                    if(resVo.getDistributionType() !=null && (DistributionTypeEnum.CITY_EXPRESS.getValue().equals(resVo.getDistributionType()) ||
                            DistributionTypeEnum.CROSS_POINT.getValue().equals(resVo.getDistributionType()))){
                        routeList =queryLogisticsRoute(resVo,resVo.getStoreId(),resVo.getDistributionType() );
                    }else{
                        routeList =(List<MosDrugLogisticsRouteEntity>)drugMainService.queryLogisticsRoute(resVo.getLogisticsOrderId()).getData();
                    }
                    if(CollectionUtils.isNotEmpty(routeList)){
                        // Each iteration overwrites the delivery name and phone, so the last entry
                        // in list order wins, null values included. For the local branch that list
                        // is sorted oldest first, so the newest entry is the one shown.
                        routeList.stream().forEach(mosDrugLogisticsRouteEntity -> {
                            //配置配送员名称和电话
                            resVo.setDeliveryName(mosDrugLogisticsRouteEntity.getDeliveryName());
                            resVo.setDeliveryPhone(mosDrugLogisticsRouteEntity.getDeliveryPhone());
                        });
                        // The last entry is treated as the latest step. Unless the main is FINISH,
                        // opCode "15" shows as TO_DELIVERY and "17" as SIGN_IN; this changes only
                        // the response, not the stored status.
                        MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity = routeList.get(routeList.size() - 1);
                        if(!DrugMainStatusEnum.FINISH.getValue().equals(resVo.getItemStatus())){
                            if("15".equals(mosDrugLogisticsRouteEntity.getOpCode())){
                                resVo.setItemStatus(DrugMainStatusEnum.TO_DELIVERY.getValue());
                            }
                            if("17".equals(mosDrugLogisticsRouteEntity.getOpCode())){
                                resVo.setItemStatus(DrugMainStatusEnum.SIGN_IN.getValue());
                            }
                        }
                        resVo.setLogisticsRouteRemark(mosDrugLogisticsRouteEntity.getRemark());
                    }
                }
            }
            // SYSTEM callers with a patient id get that patient's offline list for the main's app
            // code, with the third filter passed as null.
            if(DoctorTypeEnum.SYSTEM.getValue().equals(vo.getType()) &&StringUtils.isNotEmpty(resVo.getPatientId())){
                List<OutLineListResDTO> outLineList = drugMainManage.getOutLineList(resVo.getPatientId(), resVo.getAppCode(),null);
                if(CollectionUtils.isNotEmpty(outLineList)){
                    resVo.setOutList(outLineList);
                }
            }
        }
        //待取药的医嘱,his处方状态如果是支付完成,医嘱状态改为完成
        if(DrugMainStatusEnum.TO_TAKE.getValue().equals(resVo.getItemStatus()) && resVo.getPresDetailList() != null){
            Map<String, String> map = null;
            List<String> recipeNoList = resVo.getPresDetailList().stream().map(v -> v.getHisRecipeNo()).collect(Collectors.toList());
            if(CollectionUtils.isNotEmpty(recipeNoList)){
                // A single HIS call covers all recipe numbers, and the returned map is keyed by
                // recipe number.
                map = hisManage.getHisRecipeStatus(recipeNoList);
                if(map != null){
                    for (String item: recipeNoList){
                        // One paid recipe is enough to finish the whole main, both in the database
                        // and in the response. Example: R1 reported as PAY and R2 not yet paid
                        // still gives FINISH; the update repeats for each paid recipe with the
                        // same values.
                        if (HytHisRecipeStatusEnum.PAY.getValue().equals(map.get(item))) {
                            DrugMainEntity drugMainEntity = new DrugMainEntity();
                            // The entity carries only the id and the new status.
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
     * 支付药品清单
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<PresDrugItemResVO> drugItemDetail(PresDrugItemReqVO vo) {
        // Builds the payment page: it loads rows of mains in UNDRUGS or ZRYH_UNPAID, groups them
        // by recipe as queryMainDetail does, and sums the price of the ownFlag 0 recipes. No
        // matching rows, for example when the main has already moved to another status, gives a
        // success response with no data.
        log.info("======>支付药品清单 - 参数:{}", JSON.toJSONString(vo));
        BigDecimal payAmount = BigDecimal.ZERO;
        PresDrugItemResVO resVo = new PresDrugItemResVO();
        List<PresDrugItemData> presDrugItemList = new ArrayList<>();
        // Only rows of mains in these two unpaid statuses are returned.
        List<Integer> startList = new ArrayList<>();
        startList.add(DrugMainStatusEnum.UNDRUGS.getValue());
        startList.add(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
        // The two trailing filters are passed as null.
        List<PresDetailDataDTO> presDetailDtoList = mosDrugPrescriptionMapper.queryMultiPresListByMainId(vo.getMainId(), startList,null, null);
        if(CollectionUtils.isEmpty(presDetailDtoList)){
            log.info("=======>通用医嘱详情查询空，或数据状态发生变化:{}", JSON.toJSONString(presDetailDtoList));
            return BaseResponse.success();
        }
        // The registration number is taken from the first row only.
        resVo.setHisRegNo(presDetailDtoList.get(0).getHisRegNo());
        // ownFlag is a string parsed with Integer.valueOf, so a null or non-numeric flag throws.
        // Mains with flag 0 go to ownMainIds and those with flag 3 to medicalMainIds; any other
        // flag lands in neither list.
        List<String> ownMainIds = presDetailDtoList.stream().filter(item ->Integer.valueOf(item.getOwnFlag()) == 0)
                .map(PresDetailDataDTO::getMainId).distinct().collect(Collectors.toList());
        List<String> medicalMainIds = presDetailDtoList.stream().filter(item ->Integer.valueOf(item.getOwnFlag()) == 3)
                .map(PresDetailDataDTO::getMainId).distinct().collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(ownMainIds)){
            resVo.setOwnMainIds(ownMainIds);
        }
        if(CollectionUtils.isNotEmpty(medicalMainIds)){
            resVo.setMedicalMainIds(medicalMainIds);
        }
        List<String> hisRecipeNos = presDetailDtoList.stream().map(PresDetailDataDTO::getHisRecipeNo).distinct().collect(Collectors.toList());
        hisRecipeNos.stream().forEach(hisRecipeNo ->{
            PresDrugItemData presDrugItemData = new PresDrugItemData();
            List<PresDrugDetailData> drugDetailList = new ArrayList<>();
            presDetailDtoList.stream().forEach(item ->{
                boolean flag = false;
                if(hisRecipeNo.equals(item.getHisRecipeNo())){
                    PresDrugDetailData drugDetailData = new PresDrugDetailData();
                    BeanUtils.copyProperties(item, drugDetailData, BeanHelper.getNullPropertyNames(item));
                    if(!flag){
                        BeanUtils.copyProperties(item, presDrugItemData, BeanHelper.getNullPropertyNames(item));
                        flag =true;
                    }
                    drugDetailList.add(drugDetailData);
                }
            });
            if(CollectionUtils.isNotEmpty(drugDetailList)){
                drugDetailList.stream().forEach(item ->{
                    if(unitList.contains(item.getWholePackingUnit()) && DrugTypeEnum.CM.getValue().equals(presDrugItemData.getPresType())){
                        // The dictionary lookup here always uses the HYT app code, unlike
                        // queryMainDetail, which uses the main's own app code.
                        DrugItemEntity drugItemEntity = drugItemMapper.queryByCommonCode(item.getCommonCode(),AppCodeEnum.HYT.getValue());
                        if(Objects.nonNull(drugItemEntity) && Objects.nonNull(drugItemEntity.getMeasureNum())){
                            item.setSingleDose(item.getSingleDose().divide(drugItemEntity.getMeasureNum(), MathContext.DECIMAL64));
                            item.setMeasureUnit(item.getWholePackingUnit()+"["+item.getDrugSpec()+"]");
                        }
                    }
                    // Prices are rounded half-up to two places, e.g. "0.125" becomes "0.13".
                    item.setUnitPrice(new BigDecimal(item.getUnitPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    item.setTotalPrice(new BigDecimal(item.getTotalPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                });
                presDrugItemData.setDrugDetailList(drugDetailList);
                if(presDrugItemData != null){
                    presDrugItemList.add(presDrugItemData);
                }
            }
        });
        // payAmount is set only when at least one recipe exists, and it becomes "0" when no recipe
        // has ownFlag 0.
        if(CollectionUtils.isNotEmpty(presDrugItemList)){
            resVo.setDrugItemList(presDrugItemList);
            List<PresDrugItemData> countList = presDrugItemList.stream().filter(item -> Integer.valueOf(item.getOwnFlag()) == 0).collect(Collectors.toList());
            if(CollectionUtils.isNotEmpty(countList)){
                // Sums each flag-0 recipe's price string without rounding. Example: "12.50" and
                // "7.5" give "20.00", while a flag-3 recipe at "30" is left out.
                payAmount = countList.stream().map(v -> new BigDecimal(v.getPrice())).reduce(BigDecimal.ZERO, BigDecimal::add);
            }
            resVo.setPayAmount(payAmount.toString());
        }
        return BaseResponse.success(resVo);
    }

    /**
     * 合医通处方发货详情
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<SendPresDetailResVO> sendPresDetail(SendPresDetailReqVO vo) {
        // Builds the shipment detail for a logistics id. The header comes from the first row,
        // there is one SendMainDetailData per distinct main holding that main's distinct recipes,
        // and a flat drug list holds every row. No rows gives a success response with no data.
        log.info("======>处方发货管理订单详情 - 参数:{}", JSON.toJSONString(vo));
        // The drug list is filled only during the first main's pass over all rows, so each row
        // becomes exactly one drug item. For example, 2 mains with 5 rows give 5 items, not 10.
        boolean drugFlag = false;
        SendPresDetailResVO resVO = new SendPresDetailResVO();
        List<SendDrugItemData> sendDrugItemList = new ArrayList<>();
        List<SendMainDetailData> sendMainList = new ArrayList<>();
        List<SendPresDetailDataDTO> sendPresDetailDtoList = mosDrugLogisticsOrderMapper.queryMultiPresList(vo.getLogisticsId());
        if(CollectionUtils.isEmpty(sendPresDetailDtoList)){
            return BaseResponse.success();
        }
        // Order-level header fields are copied from the first row's non-null properties.
        BeanUtils.copyProperties(sendPresDetailDtoList.get(0), resVO, BeanHelper.getNullPropertyNames(sendPresDetailDtoList.get(0)));
        List<String> mainIds = sendPresDetailDtoList.stream().map(SendPresDetailDataDTO::getMainId).distinct().collect(Collectors.toList());
        for(String mainId : mainIds){
            boolean mainFlag = false;
            List<String> recipeNos = new ArrayList<>();
            SendMainDetailData sendMainDetailData = new SendMainDetailData();
            List<SendPresDetailData> sendPresDetailList = new ArrayList<>();
            // Every main scans all rows, and only rows of the current main feed its entry.
            for(SendPresDetailDataDTO item : sendPresDetailDtoList){
                if(!drugFlag){
                    SendDrugItemData sendDrugItemData = new SendDrugItemData();
                    BeanUtils.copyProperties(item, sendDrugItemData, BeanHelper.getNullPropertyNames(item));
                    sendDrugItemList.add(sendDrugItemData);
                }
                if(mainId.equals(item.getMainId())){
                    if(!mainFlag){
                        BeanUtils.copyProperties(item, sendMainDetailData, BeanHelper.getNullPropertyNames(item));
                        mainFlag =true;
                    }
                    // recipeNos removes repeated recipes within one main, and the first row of
                    // each recipe supplies that prescription's fields.
                    if(!recipeNos.contains(item.getHisRecipeNo())){
                        SendPresDetailData sendPresDetailData = new SendPresDetailData();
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
            // Set after the first main so that later passes only build main and recipe entries.
            drugFlag = true;
        }
        if(CollectionUtils.isNotEmpty(sendDrugItemList)){
            sendDrugItemList.stream().forEach(item ->{
                // presType is a string here and is parsed with Integer.valueOf, so a null type
                // throws. The herbal dose conversion follows the same rule as in queryMainDetail,
                // using the HYT app code.
                if(unitList.contains(item.getWholePackingUnit()) && DrugTypeEnum.CM.getValue().equals(Integer.valueOf(item.getPresType()))){
                    DrugItemEntity drugItemEntity = drugItemMapper.queryByCommonCode(item.getCommonCode(),AppCodeEnum.HYT.getValue());
                    if(Objects.nonNull(drugItemEntity)&& Objects.nonNull(drugItemEntity.getMeasureNum())){
                        item.setSingleDose(item.getSingleDose().divide(drugItemEntity.getMeasureNum(), MathContext.DECIMAL64));
                        item.setMeasureUnit(item.getWholePackingUnit()+"["+item.getDrugSpec()+"]");
                    }
                }
                // Only WCTM prescriptions have their prices rounded to two places; other types
                // keep the stored strings.
                if(DrugTypeEnum.WCTM.getValue().equals(Integer.valueOf(item.getPresType()))){
                    item.setUnitPrice(new BigDecimal(item.getUnitPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    item.setTotalPrice(new BigDecimal(item.getTotalPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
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
     * 合医通患者端处方列表
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<PageResult<PatientMainListResVO>> patientMainList(PatientMainListReqVO vo) {

        // Pages a patient's mains. For the HYT app code it also syncs each row with HIS: a refund
        // marks the main DEPLOY_BACK and its order HIS_REFUNDED, and a payment finishes drug-order
        // mains. An empty patient id list gives a success response with no data.
        log.info("======>患者端医嘱列表 - 参数:{}", JSON.toJSONString(vo));
        Map<String, String> map = null;
        List<PatientMainListResVO> resultList = new ArrayList<>();
        if(CollectionUtils.isEmpty(vo.getPatientIdList())){
            return BaseResponse.success();
        }
        PageResult<PatientMainListResVO> result =new PageResult<>();
        // startPage applies only to the next query, so queryMainByPatient must stay the first
        // query after it.
        PageHelper.startPage(vo.getPageNum(), vo.getPageSize());
        List<PatientMainListDataDTO> list = mosDrugMainMapper.queryMainByPatient(vo.getPatientIdList(), vo.getAppCode(), vo.getKeyword(), vo.getPresType());
        log.info("======>处方详情{}", JSON.toJSONString(list));
        // The HIS lookup runs only for the configured HYT app code; otherwise the map stays null
        // and no writes happen.
        if(CollectionUtils.isNotEmpty(list) && nodeConfig.getHyt().equals(vo.getAppCode())){
            List<String> recipeNoList = list.stream().map(v -> v.getHisRecipeNo()).collect(Collectors.toList());
            if(CollectionUtils.isNotEmpty(recipeNoList)){
                map = hisManage.getHisRecipeStatus(recipeNoList);
            }
        }
        for(PatientMainListDataDTO dto : list){
            PatientMainListResVO resVO = new PatientMainListResVO();
            if(map != null){
                DrugMainEntity drugMainEntity = null;
                DrugOrderEntity drugOrderEntity = null;
                // A refund sets the main to DEPLOY_BACK, both stored and returned, and if an order
                // row exists it is marked HIS_REFUNDED, keyed by the row's orderId.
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
                // A recipe has only one status, so at most one branch builds drugMainEntity, and a
                // payment finishes the main only for DRUG_ORDER rows.
                if (HytHisRecipeStatusEnum.PAY.getValue().equals(map.get(dto.getHisRecipeNo())) && OrderTypeEnum.DRUG_ORDER.getValue().equals(dto.getOrderType())) {
                    drugMainEntity = new DrugMainEntity();
                    drugMainEntity.setxId(dto.getMainId());
                    dto.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                }
                if(drugMainEntity != null){
                    mosDrugMainMapper.update(drugMainEntity);
                }
                if(drugOrderEntity != null){
                    mosDrugOrderMapper.update(drugOrderEntity);
                }
            }

            // presType 5 or 6 describes entries by item name and the word for items, while other
            // types use the drug name and the word for drugs. Example: drug "A" with 3 species
            // gives "含A...等共3种药品", and with 1 species gives "含A共1种药品".
            if (null != vo.getPresType() && (vo.getPresType() == 5 || vo.getPresType() == 6)) {

                if (dto.getDrugSpeciesNum() == 1) {
                    dto.setDrugDesc("含" + dto.getItemName() + "共" + dto.getDrugSpeciesNum() + "种项目");
                } else {
                    dto.setDrugDesc("含" + dto.getItemName() + "...等共" + dto.getDrugSpeciesNum() + "种项目");
                }

            } else {
                if (dto.getDrugSpeciesNum() == 1) {
                    dto.setDrugDesc("含" + dto.getDrugName() + "共" + dto.getDrugSpeciesNum() + "种药品");
                } else {
                    dto.setDrugDesc("含" + dto.getDrugName() + "...等共" + dto.getDrugSpeciesNum() + "种药品");
                }
            }
            // Non-null dto fields are copied, so the synced status and the description reach the
            // response.
            BeanUtils.copyProperties(dto, resVO, BeanHelper.getNullPropertyNames(dto));
            resultList.add(resVO);
        }
        result.setPageNum(vo.getPageNum());
        result.setPageSize(vo.getPageSize());
        result.setContent(resultList);
        return BaseResponse.success(result);
    }

    /**
     * 合医通医生端处方列表
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<PageResult<DoctorMainListResVO>> doctorMainList(DoctorMainListReqVO vo) {
        // Pages the doctor's mains and builds the same drug description text as the patient list;
        // it does no HIS syncing.
        log.info("======>医生端医嘱列表 - 参数:{}", JSON.toJSONString(vo));
        List<DoctorMainListResVO> resultList = new ArrayList<>();
        PageResult<DoctorMainListResVO> result =new PageResult<>();
        PageHelper.startPage(vo.getPageNum(), vo.getPageSize());
        List<DoctorMainListDataDTO> list = mosDrugMainMapper.queryMainByDoctor(vo);
        for(DoctorMainListDataDTO dto : list){
            DoctorMainListResVO resVO = new DoctorMainListResVO();
            if(dto.getDrugSpeciesNum() == 1){
                dto.setDrugDesc("含"+ dto.getDrugName()+"共"+dto.getDrugSpeciesNum()+"种药品");
            }else{
                dto.setDrugDesc("含"+ dto.getDrugName()+"...等共"+dto.getDrugSpeciesNum()+"种药品");
            }
            BeanUtils.copyProperties(dto, resVO, BeanHelper.getNullPropertyNames(dto));
            resultList.add(resVO);
        }
        result.setPageNum(vo.getPageNum());
        result.setPageSize(vo.getPageSize());
        result.setContent(resultList);
        return BaseResponse.success(result);
    }

    /**
     * 合医通医生端Web端处方列表查询接口
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<PageResult<DoctorWebMainListResVO>> doctorWebMainList(DoctorWebMainListReqVO vo) {
        // Pages the web list and gets the total from a separate count query, which PageUtil turns
        // into a page count.
        log.info("======>医生WEB端医嘱列表 - 参数:{}", JSON.toJSONString(vo));
        List<DoctorWebMainListResVO> resVoList = new ArrayList<>();
        PageResult<DoctorWebMainListResVO> result =new PageResult<>();
        PageHelper.startPage(vo.getPageNum(), vo.getPageSize());
        List<DoctorWebMainListResVO> dtoList = mosDrugMainMapper.queryDoctorWebMainList(vo);
        for(DoctorWebMainListResVO dto : dtoList){
            DoctorWebMainListResVO resVO = new DoctorWebMainListResVO();
            BeanUtils.copyProperties(dto, resVO, BeanHelper.getNullPropertyNames(dto));
            resVoList.add(resVO);
        }
        // The count runs after the paged query has already consumed startPage, so it counts all
        // matching rows.
        int count = mosDrugMainMapper.countDoctorWebMainList(vo);
        int totalPage = PageUtil.getTotalPage(count, vo.getPageSize());
        result.setPageNum(vo.getPageNum());
        result.setPageSize(vo.getPageSize());
        result.setTotalPages(totalPage);
        result.setTotal(count);
        result.setContent(resVoList);
        return BaseResponse.success(result);
    }

    /**
     * 合医通管理后台处方列表查询
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<PageResult<ManageMainListResVO>> manageMainList(ManageMainListReqVO vo) {
        // Pages the admin list. For the HYT app code it applies HIS refunds only: the main becomes
        // DEPLOY_BACK and its order HIS_REFUNDED. The rows are returned as they are, with any
        // updated status.
        Map<String, String> map = null;
        PageResult<ManageMainListResVO> result =new PageResult<>();
        PageHelper.startPage(vo.getPageNum(), vo.getPageSize());
        List<ManageMainListResVO> list = mosDrugMainMapper.queryManageMainList(vo);
        log.info("list: " + JSON.toJSONString(list));
        // The HIS lookup happens only when the request's app code equals the configured HYT code.
        if(CollectionUtils.isNotEmpty(list) && nodeConfig.getHyt().equals(vo.getAppCode())){
            List<String> recipeNoList = list.stream().map(v -> v.getHisRecipeNo()).collect(Collectors.toList());
            if(CollectionUtils.isNotEmpty(recipeNoList)){
                map = hisManage.getHisRecipeStatus(recipeNoList);
            }
        }
        for (ManageMainListResVO manageMainListResVO : list) {
            if(map != null){
                DrugMainEntity drugMainEntity = null;
                DrugOrderEntity drugOrderEntity = null;
                if(HytHisRecipeStatusEnum.REFUND.getValue().equals(map.get(manageMainListResVO.getHisRecipeNo()))){
                    drugMainEntity = new DrugMainEntity();
                    drugOrderEntity = mosDrugOrderMapper.queryByMainId(manageMainListResVO.getMainId());
                    drugMainEntity.setxId(manageMainListResVO.getMainId());
                    manageMainListResVO.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                    if(drugOrderEntity != null){
                        drugOrderEntity.setxId(manageMainListResVO.getOrderId());
                        drugOrderEntity.setStatus(OrderStatusEnum.HIS_REFUNDED.getValue());
                    }

                }
                if(drugMainEntity != null){
                    mosDrugMainMapper.update(drugMainEntity);
                }
                if(drugOrderEntity != null){
                    mosDrugOrderMapper.update(drugOrderEntity);
                }
            }
        }
        // PageInfo must be built from the list the paged query returned, because that list carries
        // the total; the long total is then narrowed to int.
        PageInfo<ManageMainListResVO> info = new PageInfo(list);
        result.setContent(list);
        result.setPageNum(vo.getPageNum());
        result.setPageSize(vo.getPageSize());
        result.setTotal(new Long(info.getTotal()).intValue());
        result.setTotalPages(info.getPages());
        return BaseResponse.success(result);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<List<String>> queryMainIds(QueryMainIdsReqVO vo) {
        // Passes the request straight to queryMultiMainIds.
        log.info("======>查询mainIds - 参数:{}", JSON.toJSONString(vo));
        List<String> mainIds = mosDrugPrescriptionMapper.queryMultiMainIds(vo);
        return BaseResponse.success(mainIds);
    }

    /**
     * 合医通医保确认
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> confirmMedical(ConfirmMedicalReqVO vo) {
        // Sets every given main to HYT_UNPAID. If the registration already has a TO_SEND logistics
        // order, it links all the mains to the first such order, sets them TO_SEND and tells the
        // pharmacists on another thread. An empty main id list returns an error before any write.
        log.info("======>医保确认 - 参数:{}", JSON.toJSONString(vo));
        if(CollectionUtils.isEmpty(vo.getMainIds())){
            return BaseResponse.error("医嘱信息缺失");
        }
        //将所有mainId的状态改为待支付
        vo.getMainIds().stream().forEach(mainId ->{
            // Each main gets its own update, through a fresh entity that carries only the id and
            // the status.
            DrugMainEntity mainEntity = new DrugMainEntity();
            mainEntity.setxId(mainId);
            mainEntity.setItemStatus(DrugMainStatusEnum.HYT_UNPAID.getValue());
            drugMainService.update(mainEntity);
        });

        // The first main is read after the updates, and its organ, app code and doctor phone drive
        // the notifications.
        DrugMainEntity drugMainEntity = drugMainService.queryById(vo.getMainIds().get(0));
        //查询挂号下是否存在待配送的物流单
        int count = mosDrugMainMapper.getToSendCount(vo.getHisRegNo(), DrugMainStatusEnum.TO_SEND.getValue(), 2);
        if(count>0){
            List<MosDrugLogisticsOrderEntity> logisticsOrderList = mosDrugMainMapper.getToSendCountLogisticsEntity(vo.getHisRegNo(), DrugMainStatusEnum.TO_SEND.getValue());
            if(CollectionUtils.isNotEmpty(logisticsOrderList)){
                vo.getMainIds().stream().forEach(mainId->{  //将多处方关联到同一个物流订单下面
                    DrugMainEntity mainEntity = new DrugMainEntity();
                    MosDrugLogisticsOrderRegEntity regEntity = new MosDrugLogisticsOrderRegEntity();
                    // Every main is linked to the first TO_SEND order and its HYT_UNPAID status is
                    // replaced with TO_SEND. Example: mains A and B with order L give link rows
                    // (L, A) and (L, B), and both mains become TO_SEND.
                    regEntity.setLogisticsOrderId(logisticsOrderList.get(0).getId());
                    regEntity.setMainId(mainId);
                    regEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
                    regEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
                    logisticsOrderRegMapper.insert(regEntity);
                    mainEntity.setxId(mainId);
                    mainEntity.setItemStatus(DrugMainStatusEnum.TO_SEND.getValue());
                    drugMainService.update(mainEntity);
                });
                //异步通知药师处方合并发货
                new Thread(() -> {
                    // The thread runs outside the request's transaction and may start before it
                    // commits. Any exception is logged and rethrown as AsynException, which ends
                    // only this thread and never reaches the caller.
                    try{
                        // App push payload: the logistics order id, a body naming its order
                        // sequence, and a type, titles and push code.
                        Map<String, String> map =new HashMap<>();
                        map.put("id", logisticsOrderList.get(0).getId().toString());
                        map.put("body", "物流编号："+logisticsOrderList.get(0).getOrderSeq()+"的订单内容有新的处方更新，请查看详情进行确认。");
                        map.put("type", "yyy");
                        map.put("title", "处方合并发货");
                        map.put("subTitle", "处方合并发货");
                        map.put("pushCode", "1");
                        //短信推送参数
                        Map<String, Object> param = new HashMap<>();
                        param.put("order", logisticsOrderList.get(0).getOrderSeq());
                        UcConfigurationVO configurationVO =pushManage.getClientCode(drugMainEntity.getPresOrgan(),"sms");
                        // clientCode is a JSON string whose signCode object holds doctorCode; if a
                        // key is missing, a NullPointerException goes to the catch block.
                        String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("doctorCode");
                        List<PharmaceutistResVO> pharmaceutistList = doctorRetmoteManage.getPharmaceutist(drugMainEntity.getAppCode());
                        log.info("===>查询药师信息:{}====>", JSON.toJSONString(pharmaceutistList));
                        if(CollectionUtils.isNotEmpty(pharmaceutistList)){
                            // For each pharmacist, an app push goes out when a user id is found,
                            // and the SMS goes to the prescribing doctor's phone from the main,
                            // once per pharmacist in the list.
                            for (PharmaceutistResVO resVO : pharmaceutistList){
                                //app推送
                                DoctorInfoRespVO doctorInfoRespVO = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(resVO.getDoctorCode()));
                                if(doctorInfoRespVO != null){
                                    String userId =doctorInfoRespVO.getUserId();
                                    if(StringUtils.isNotEmpty(userId)){
                                        pushManage.iGoEasyPush(userId, JSON.toJSONString(map),"yyy_logistics_merge");
                                    }
                                }
                                //短信推送
                                pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "yyy_tjcf", drugMainEntity.getPresDoctorPhone(), param);
                            }
                        }
                    }catch (Exception e){
                        log.error(e.getMessage(), e);
                        throw new AsynException(e.getMessage());
                    }
                }).start();
            }
        }
        return BaseResponse.success();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<TipResVO> queryTips(TipReqVO vo) {
        // Only status 10 is handled, and payFlag is true when the registration has at least one
        // main counted by getPayCountByItemStatus. Any other status returns an empty TipResVO with
        // payFlag unset.
        log.info("======>查询提示 - 参数:{}", JSON.toJSONString(vo));
        TipResVO resVo = new TipResVO();
        if(vo.getStatus() !=null && vo.getStatus() == 10){
            int count = mosDrugMainMapper.getPayCountByItemStatus(vo.getHisRegNo());
            if(count>0){
                resVo.setPayFlag(true);
            }else{
                resVo.setPayFlag(false);
            }
        }
        return BaseResponse.success(resVo);
    }

    /**
     * 查询离线处方所属配送员的路径信息
     * @param resVO
     * @return
     */
    private List<MosDrugLogisticsRouteEntity> queryLogisticsRoute(MainDetailResVO resVO, String storeId, Integer distributionType){
        // Returns the route list stored for the main's logistics order, first merging in new
        // entries from the local delivery feed until a code 17 is stored. New entries are inserted
        // and appended, and if any were added, every main on that logistics order gets the status
        // derived from the feed.
        Integer itemStatus =null;
        List<MosDrugLogisticsRouteEntity> mosDrugLogisticsRouteEntityList = mosDrugLogisticsRouteMapper.selectListByLogisticsOrderId(resVO.getLogisticsOrderId());
        //将物流订单路径码List存起来
        List<Integer> codeList  =mosDrugLogisticsRouteEntityList.stream().map(v -> Integer.valueOf(v.getOpCode())).collect(Collectors.toList());
        // The feed is fetched only when nothing is stored yet or no stored code is 17; once a 17
        // is stored, the stored rows are returned without calling the feed.
        if(CollectionUtils.isEmpty(mosDrugLogisticsRouteEntityList) || !codeList.contains(17)){
            DrugstoreEntity drugstoreEntity =mosDrugstoreMapper.queryById(storeId);
            BaseResponse<LocalOrderFeedResVO> baseResponse =logisticsManage.localOrderFeed(resVO.getLogisticsOrderSeq(), drugstoreEntity, distributionType);
            // A non-success feed response leaves the stored rows as the result.
            if(ReturnCodeEnum.SUCCEED.getValue().equals(baseResponse.getCode())){
                List<FeedDetailVO> feedList = baseResponse.getData().getFeed();
                // Holds every status in the feed, not only the new ones, and is used to pick the
                // new status.
                List<Integer> localCodeList =feedList.stream().map(v -> v.getOrderStatus().intValue()).collect(Collectors.toList());
                List<DrugMainEntity> drugMainEntityList = mosDrugMainMapper.getListByLogisticsOrderId(resVO.getLogisticsOrderId());
                for(FeedDetailVO feedDetailVO :feedList){
                    //循环离线处方物流反馈信息,过滤已经保存过的~实时保存物流记录
                    if(!codeList.contains(feedDetailVO.getOrderStatus())){
                        MosDrugLogisticsRouteEntity routeEntity = new MosDrugLogisticsRouteEntity();
                        routeEntity.setOpCode(feedDetailVO.getOrderStatus().toString());
                        routeEntity.setRemark(feedDetailVO.getContent());
                        routeEntity.setAcceptTotalTime(feedDetailVO.getCreateTime());
                        routeEntity.setLogisticsOrderId(resVO.getLogisticsOrderId());
                        routeEntity.setMailNo(resVO.getMainNo());
                        routeEntity.setDeliveryName(feedDetailVO.getOperatorName());    //配送员名称
                        routeEntity.setDeliveryPhone(feedDetailVO.getOperatorPhone());  //配送员电话
                        // The inserted row is also appended so the returned list includes it
                        // without a reload.
                        mosDrugLogisticsRouteMapper.insertSelective(routeEntity);
                        //记录新增的routeEntity, 下面获取操作状态码
                        mosDrugLogisticsRouteEntityList.add(routeEntity);
                        //更新DrugMainEntity的状态
                        if(localCodeList.contains(15)){
                            // 17 is checked after 15, so a feed holding both gives SIGN_IN.
                            // Example: feed [15, 17] with [15] stored inserts 17 and sets
                            // itemStatus to SIGN_IN.
                            itemStatus = DrugMainStatusEnum.TO_DELIVERY.getValue();
                        }
                        if(localCodeList.contains(17)){
                            itemStatus = DrugMainStatusEnum.SIGN_IN.getValue();
                        }
                    }
                }
                // itemStatus stays null unless at least one new entry was inserted, so repeating a
                // call with the same feed writes nothing.
                if(itemStatus != null){
                    for (DrugMainEntity drugMainEntity : drugMainEntityList){
                        DrugMainEntity mainEntity =new DrugMainEntity();
                        mainEntity.setxId(drugMainEntity.getxId());
                        mainEntity.setItemStatus(itemStatus);
                        mosDrugMainMapper.update(mainEntity);
                    }
                }
            }
        }
        // 按时间由远到近排序
        mosDrugLogisticsRouteEntityList =mosDrugLogisticsRouteEntityList.stream().sorted(Comparator.comparing(MosDrugLogisticsRouteEntity::getAcceptTotalTime)).collect(Collectors.toList());
        // Sorted by acceptTotalTime, oldest first, so callers read the last element as the latest
        // step; a null time makes the comparator throw.
        return mosDrugLogisticsRouteEntityList;
    }

    /**
     * 合医通医院审方列表(药师审方调用)
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<PageResult<AuditMainListResVO>> auditMainList(AuditMainListReqVO vo) {
        // With a doctor id, the mapper's type filter is built from the doctor's active services:
        // "3" for cfglzy, which ends the scan, and "4" for cfgl. The trailing comma is cut, and
        // "-1" is used when neither is found. Without a doctor id an empty string is passed.
        // Example: active cfgl then cfglzy gives "4,3", while cfglzy first gives "3".
        StringBuilder type =new StringBuilder();
        List<AuditMainListResVO> resultList = new ArrayList<>();
        PageResult<AuditMainListResVO> result = new PageResult<>();
        if(StringUtils.isNotEmpty(vo.getDoctorId())){
            List<DocWorkInfoDto> infoDtos =doctorRetmoteManage.getDocWorkInfoService(null,vo.getOrganId(),vo.getDoctorId());
            if(CollectionUtils.isNotEmpty(infoDtos)){
                for(DocWorkInfoDto infoDto :infoDtos){
                    //已开通cfglzy服务,type为3
                    if ("cfglzy".equalsIgnoreCase(infoDto.getServiceCode())&& Integer.valueOf(1).equals(infoDto.getAuthStatus())&& Integer.valueOf(1).equals(infoDto.getStatus())){
                        type.append("3,");
                        break;
                    }
                    //已开通cfgl服务,type为4
                    if ("cfgl".equalsIgnoreCase(infoDto.getServiceCode())&& Integer.valueOf(1).equals(infoDto.getAuthStatus())&& Integer.valueOf(1).equals(infoDto.getStatus())){
                        type.append("4,");
                    }
                }
            }
            // Cuts the last character, which is the comma after the final code.
            type =new StringBuilder(StringUtils.isEmpty(type.toString()) ? "-1": type.substring(0,type.length()-1));
        }
        // The doctor service lookup runs before startPage, so only queryMainByAudit is paged.
        PageHelper.startPage(vo.getPageNum(), vo.getPageSize());
        List<AuditMainListDataDTO> list = mosDrugMainMapper.queryMainByAudit(vo, type.toString());
        for (AuditMainListDataDTO dto : list) {
            AuditMainListResVO resVO = new AuditMainListResVO();
            if (dto.getDrugSpeciesNum() == 1) {
                dto.setDrugDesc("含" + dto.getDrugName() + "共" + dto.getDrugSpeciesNum() + "种药品");
            } else {
                dto.setDrugDesc("含" + dto.getDrugName() + "...等共" + dto.getDrugSpeciesNum() + "种药品");
            }
            // Statuses other than the three listed are shown as PASS_STATUS.
            if (!(DrugMainStatusEnum.USELESS.getValue().equals(dto.getItemStatus())
                    || DrugMainStatusEnum.APPROVING.getValue().equals(dto.getItemStatus())
                    || DrugMainStatusEnum.PHARMACIST_BACK.getValue().equals(dto.getItemStatus()))) {
                dto.setItemStatus(PASS_STATUS);
            }
            BeanUtils.copyProperties(dto, resVO, BeanHelper.getNullPropertyNames(dto));
            resultList.add(resVO);
        }
        // Built from the paged list to get the total and the page count.
        PageInfo<AuditMainListDataDTO> info =new PageInfo<>(list);
        result.setContent(resultList);
        result.setPageSize(vo.getPageSize());
        result.setPageNum(vo.getPageNum());
        result.setTotal(new Long(info.getTotal()).intValue());
        result.setTotalPages(info.getPages());
        return BaseResponse.success(result);
    }

    /**
     * 合医通审方(药师审方)
     * @param vo
     * @return
     */
    @Override
    public BaseResponse<Object> auditMain(AuditMainReqVO vo) {
        // Audits one main that must still be APPROVING. A pass sets UNDRUGS and a reject sets
        // PHARMACIST_BACK; the method then saves the audit record and a verifier remark, builds
        // PDFs on a pass, and sends notifications from one thread per prescription.
        Integer itemStatus = null;
        // A missing main returns an error before any write.
        DrugMainEntity mainEntity =mosDrugMainMapper.queryById(vo.getMainId());
        if(Objects.isNull(mainEntity)){
            return BaseResponse.error("医嘱不存在");
        }
        MosOutpatientMainRelEntity outpatientMainRelEntity = mosOutpatientMainRelMapper.getByMainId(vo.getMainId());
        // Any status other than APPROVING, null included, counts as already audited and is
        // refused.
        boolean isAuditedPres =isAuditedPres(mainEntity.getItemStatus());
        if(isAuditedPres){
            return BaseResponse.error("该处方已经被审核，请确认后再操作");
        }
        //由审核结果确认订单的状态
        itemStatus = vo.getOperation().equals(1) ? DrugMainStatusEnum.UNDRUGS.getValue() : DrugMainStatusEnum.PHARMACIST_BACK.getValue() ;
        mainEntity.setItemStatus(itemStatus);
        mosDrugMainMapper.update(mainEntity);
        // The audit extension and the remark are saved only after the status update.
        drugMainService.saveDrugExtend(vo.getMainId(),vo.getOperationUser(),vo.getOperationCode(),vo.getDoctorSign(), vo.getContent(), vo.getOperation());
        drugMainService.addRemark(vo.getMainId(), vo.getContent(),vo.getOperationUser(), RemarkTypeEnum.VERIFIER.getValue());
        //查询医嘱下的处方
        List<DrugPrescriptionEntity> drugPrescriptionList =mosDrugPrescriptionMapper.queryByMainIds(Arrays.asList(vo.getMainId()));
        for(DrugPrescriptionEntity drugPrescriptionEntity : drugPrescriptionList) {
            // 审方通过后,生成处方PDF
            if (vo.getOperation().equals(1)) {
                try {
                    prescriptionPdfService.setPresPdf(vo.getMainId(), drugPrescriptionEntity.getxId());
                    //只传mainId,生成合并处方pdf
                    prescriptionPdfService.setPresPdf(vo.getMainId(), null);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
            }
            //异步发送医生和患者消息
            new Thread(() -> {
                // With two prescriptions the doctor gets two sets of IM and app messages. The
                // thread has no catch, so a failure such as a null doctor lookup stops only that
                // thread's messages.
                String auditImMsg = "";     //im通知内容
                String auditAppMsg = "";    //app通知内容
                DoctorInfoRespVO doctorInfoRespVO =doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(mainEntity.getPresDoctorId()));
                String doctorUserId =doctorInfoRespVO.getUserId();
                if (vo.getOperation().equals(1)) {
                    auditImMsg = "您的处方已通过审核，将自动发送给患者";
                    auditAppMsg ="您的处方已通过药师审核，将自动发送给患者，请点击查看";
                    //审核通过给患者推送微信消息
                    Map<String, Map<String,Object>> data = new LinkedHashMap<>();
                    Map<String,Object> map1 = new HashMap<>();
                    map1.put(VALUE, mainEntity.getPresDoctorName());
                    data.put("doctorName", map1);
                    Map<String,Object> map2 = new HashMap<>();
                    map2.put(VALUE, "处方已开具");
                    data.put("issue", map2);
                    Map<String,Object> map3 = new HashMap<>();
                    map3.put(VALUE, "您的处方已开具，请进入小程序查看详情");
                    data.put("info", map3);
                    pushManage.iWeChatPush(mainEntity.getPresOrgan(),"inquiry_common_notify", pushManage.getOpenId(mainEntity.getPresOrgan(), mainEntity.getPatientUserId()), data, "/prescription/pages/checkDrugPay/checkDrugPay?mainId="+mainEntity.getxId());
                    //发送患者、医生两个端im消息
                    String patientMsg = "医生给您开具了一个处方,处方详情请查看" + mainEntity.getxId();
                    // Patient IM tied to this recipe number and the outpatient admission. It reads
                    // the admission from the outpatient relation row, so a main without that row
                    // fails in this thread.
                    asynManage.imPushMsgByMainId(BusinessCodeEnum.OBTAIN.getValue(), mainEntity.getxId(), drugPrescriptionEntity.getHisRecipeNo(),"EHOS_PATIENT", mainEntity.getPatientUserId(), outpatientMainRelEntity.getAdmissionId(),
                            patientMsg, BusinessConstant.SERVICE_SYSTEM_FREE_TYPE);
                    String doctorMsg = "您给患者" + mainEntity.getPatientName() + "开具了一个处方,处方详情请查看" + mainEntity.getxId();
                    // The doctor's IM carries a JSON payload with the message, the main id, the
                    // prescription type description and the recipe number.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("msg", doctorMsg);
                    jsonObject.put("mainId", mainEntity.getxId());
                    jsonObject.put("presType", DrugTypeEnum.getDesc(mainEntity.getPresType())+"处方");
                    jsonObject.put("hisRecipeNo", drugPrescriptionEntity.getHisRecipeNo());
                    asynManage.imPushMsgByMainId(BusinessCodeEnum.OBTAIN.getValue(), mainEntity.getxId(), drugPrescriptionEntity.getHisRecipeNo(), "EHOS_DOCTOR", doctorUserId, outpatientMainRelEntity.getAdmissionId(),
                            jsonObject, BusinessConstant.SERVICE_SYSTEM_FREE_TYPE);
                } else {
                    auditImMsg = "你的处方未通过药师审核，请您核对原因后重新开具处方";
                    auditAppMsg ="你的处方未通过药师审核，请您核对原因后重新开具处方，点击查看";
                    //往医生发送短信
                    UcConfigurationVO configurationVO =pushManage.getClientCode(mainEntity.getPresOrgan(),"sms");
                    String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("doctorCode");
                    pushManage.iSMSPush("ali", mainEntity.getPresOrgan(), signCode, "yyy-yssh", mainEntity.getPresDoctorPhone(), new HashMap<>());
                }
                //审方通过或未通过都给医生发送im消息
                MessageData dataDoctor = new MessageData();
                dataDoctor.setText(auditImMsg);
                asynManage.imPushMsgByMainId(BusinessCodeEnum.CHECK.getValue(), mainEntity.getxId(), "", "EHOS_DOCTOR", doctorUserId, outpatientMainRelEntity.getAdmissionId(), dataDoctor, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
                //给医生推送app消息
                pushManage.iAppMsgPush(UserEnum.DOCTOR.getDesc(), mainEntity.getPresOrgan(),
                        PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getBusiCode(), auditAppMsg, "处方审核提醒",
                        PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getDesc(), PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getActionCode(), PushCodeInfoEnum.ZRYH_RECEIVE_PRES.getValueCode().toString(),
                        mainEntity.getxId(), doctorRetmoteManage.getDevice(doctorUserId, UserTypeEnum.DOCTOR.getValue(), mainEntity.getPresOrgan()));
            }).start();
        }
        return BaseResponse.success();
    }

    private synchronized boolean isAuditedPres(Integer itemStatus) {
        // Returns true for every status except APPROVING, including null.
        return !DrugMainStatusEnum.APPROVING.getValue().equals(itemStatus);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> pdf() {
        // For each main from queryForHytPdf, fetches the doctor's CA stamp. A missing stamp
        // records the doctor id; otherwise the stamp is saved as doctorSign and the PDFs are
        // built. The ids without stamps are logged at the end, once per affected main.
        List<String> strList = new ArrayList<>();
        List<DrugMainEntity> list = mosDrugMainMapper.queryForHytPdf();
        if(CollectionUtils.isNotEmpty(list)){
            for(DrugMainEntity drugMainEntity : list){
                //查询该医生是否存在Ca签章
                String stamp = camanage.getStamp(drugMainEntity.getPresDoctorId(), drugMainEntity.getPresOrgan());
                if(StringUtils.isEmpty(stamp)){
                    strList.add(drugMainEntity.getPresDoctorId());
                }else{
                    drugMainEntity.setDoctorSign(stamp);
                    // The stamp is stored on the main before PDF generation; an exception from
                    // setPresPdf propagates and rolls back the whole batch under rollbackFor
                    // Exception.
                    mosDrugMainMapper.update(drugMainEntity);
                    //处方生成PDF
                    log.info("=======医嘱ID:{}", drugMainEntity.getxId());
                    List<DrugPrescriptionEntity> presList = mosDrugPrescriptionMapper.queryByMainIds(Arrays.asList(drugMainEntity.getxId()));
                    for(DrugPrescriptionEntity drugPrescriptionEntity:presList){
                        prescriptionPdfService.setPresPdf(drugMainEntity.getxId(), drugPrescriptionEntity.getxId());
                    }
                    // The merged PDF is built once per main, after its per-prescription PDFs.
                    prescriptionPdfService.setPresPdf(drugMainEntity.getxId(), null);
                }
            }
        }
        log.info("=======CA签章缺失医生ID集合：{}", Arrays.toString(strList.toArray()));
        return null;
    }

    /**
     * 按订单和就诊查询多处方详情
     * @param vo
     * @return
     */
    @Override
    public BaseResponse<List<PresDetailData>> getMainByAdmIdDetail(MultirecipeDetailReqVO vo) {
        // Finds the mains linked to the order and admission and calls queryMainDetail on each with
        // DOCTOR_TYPE. That call is made on this object, not through the Spring proxy, so its
        // @Transactional settings do not start a transaction here.
        List<PresDetailData> list = new ArrayList<>();
        List<MosOutpatientMainRelEntity> mosOutpatientMainRelEntityList = mosOutpatientMainRelMapper.getPrescriptionDetail(vo.getOrderId(),vo.getAdmissionId());
        if(CollectionUtils.isNotEmpty(mosOutpatientMainRelEntityList)){
            for(MosOutpatientMainRelEntity mosOutpatientMainRelEntity:mosOutpatientMainRelEntityList){
                MainDetailReqVO mainDetailReqVO = new MainDetailReqVO();
                mainDetailReqVO.setMainId(mosOutpatientMainRelEntity.getMainId());
                mainDetailReqVO.setType(DOCTOR_TYPE);
                BaseResponse<MainDetailResVO> baseResponse = queryMainDetail(mainDetailReqVO);
                MainDetailResVO mainDetailResVO = baseResponse.getData();
                // Mains with no detail or no prescription list add nothing.
                if(mainDetailResVO != null && mainDetailResVO.getPresDetailList() != null){
                    list.addAll(mainDetailResVO.getPresDetailList());
                }
            }
        }
        //根据hisRecipeNo去重
        list = list.stream().collect(
                Collectors.collectingAndThen(
                        Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(PresDetailData::getHisRecipeNo))), ArrayList::new)
        );
        // The TreeSet keyed by recipe number keeps the first entry for each number and returns
        // them sorted by recipe number, not in insertion order; a null recipe number throws.
        // Example: [R2 from main A, R1, R2 from main B] gives [R1, R2 from main A].
        return BaseResponse.success(list);
    }
}
