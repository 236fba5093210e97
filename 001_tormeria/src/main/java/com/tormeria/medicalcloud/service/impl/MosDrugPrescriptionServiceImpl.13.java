package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.basedata.organization.QueryOrganDetailVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.medicalcloud.common.constants.BusinessConstant;
import com.tormeria.medicalcloud.common.enums.BusinessCodeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.manage.AsynManage;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.mapper.HospitalConfigMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.mapper.UserAddressMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.HisLogEntity;
import com.tormeria.medicalcloud.pojo.entity.HospitalConfigEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderRegEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.entity.UserAddressEntity;
import com.tormeria.medicalcloud.pojo.im.MessageData;
import com.tormeria.medicalcloud.pojo.vo.his.RecipeExpressReqVO;
import com.tormeria.medicalcloud.pojo.vo.pres.SubmitAuditingReqVO;
import com.tormeria.medicalcloud.service.HisLogService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.DistanceUtil;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MosDrugPrescriptionServiceImpl implements MosDrugPrescriptionService {
    private static final Logger log = LoggerFactory.getLogger(MosDrugPrescriptionServiceImpl.class);

    @Autowired
    private MosDrugPrescriptionMapper mosDrugPrescriptionMapper;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private UserAddressMapper userAddressMapper;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    @Autowired
    private AsynManage asynManage;

    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;

    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;

    @Autowired
    private HisManage hisManage;

    @Autowired
    private HospitalConfigMapper configMapper;

    @Autowired
    private HisLogService hisLogService;

    @Override
    public BaseResponse<Object> synAddressInfo() {
        List<UserAddressEntity> userAddressEntityList = userAddressMapper.selectAll();
        // Each saved user address becomes one new logistics order plus one link row keyed by its
        // main id. Nothing checks for existing rows, so running this again duplicates them, and it
        // runs outside any transaction, so a failure part way leaves earlier rows in place.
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
                // Two parts are read as province plus district with no city; any other count is
                // read as province, city, district, so a single-part value throws
                // ArrayIndexOutOfBoundsException and stops the whole sync. For example "A,B" gives
                // province A and district B, while "A,B,C" also sets city B.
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
                // The full address is only built when the detail text has none of the city,
                // district or county markers, on the view that such text already holds the region;
                // otherwise the destination address stays unset. Missing region parts count as
                // empty, so province P, no city, district D and detail X give "PDX".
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
            // Hospital, app code and timestamps come from the prescription only when it exists;
            // orphan addresses still get an order row with those fields left null.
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
            mosDrugLogisticsOrderMapper.insert(mosDrugLogisticsOrderEntity);

            MosDrugLogisticsOrderRegEntity mosDrugLogisticsOrderRegEntity = new MosDrugLogisticsOrderRegEntity();
            if (drugMainEntity != null) {
                mosDrugLogisticsOrderRegEntity.setCreateTime(drugMainEntity.getxCreateTime());
                mosDrugLogisticsOrderRegEntity.setUpdateTime(drugMainEntity.getxUpdateTime());
            }
            mosDrugLogisticsOrderRegEntity.setMainId(mainId);
            // The id is read after the insert, so it relies on the mapper filling in the generated
            // key; the link row would otherwise get a null order id.
            mosDrugLogisticsOrderRegEntity.setLogisticsOrderId(mosDrugLogisticsOrderEntity.getId());
            mosDrugLogisticsOrderRegMapper.insert(mosDrugLogisticsOrderRegEntity);
        });
        // Callers get null rather than a response object even on success.
        return null;
    }

    /**
     * 提交审核处方单处理逻辑
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Object> submitAuditing(SubmitAuditingReqVO vo) {
        log.info("=======>提交审核参数:{}", JSON.toJSONString(vo));
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionMapper.queryByMainId(vo.getMainId());
        MosOutpatientMainRelEntity outpatientMainRelEntity =
                mosOutpatientMainRelMapper.getByMainId(vo.getMainId());

        // The prescription row itself is not checked here, yet its recipe number is read below, so
        // a main record without a prescription row fails with a NullPointerException.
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
        // The outgoing request is logged before the call and the response is written onto the same
        // log row afterwards, so every attempt leaves a record even when the hospital call reports
        // failure.
        HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest,"/zryh-his/api/v1/recipe/sendExpressRecipes",drugMainEntity.getOrganId());

        BaseResponse<Object> response = hisManage.sendHis("/zryh-his/api/v1/recipe/sendExpressRecipes", frontRequest, Object.class);
        hisLogEntity.setResponse(JSONObject.toJSONString(response));
        hisLogService.update(hisLogEntity);
        if(response.isSuccess()) {
            // The store id is only replaced when one is given, so a drug order without it keeps
            // the stored value.
            if (OrderTypeEnum.DRUG_ORDER.getValue().equals(vo.getOrderType())) {
                //药品订单保存库房id
                if(StringUtils.isNotEmpty(vo.getStoreId())) {
                    drugMainEntity.setStoreId(vo.getStoreId());
                }
            }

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
                // Plain concatenation turns any null part into the text "null" inside the address.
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
                // Integer.valueOf throws on a null or non-numeric pay method, which rolls back the
                // whole submit.
                orderEntity.setLogisticsPayMethod(Integer.valueOf(vo.getLogisticsPayMethod()));

                // Coordinates are parsed from strings, so a null or non-numeric latitude or
                // longitude in the hospital config or the request throws here; because the method
                // is transactional with rollbackFor Exception, nothing from this call persists.
                Double deliveryDistance = DistanceUtil.distance(Double.parseDouble(configEntity.getLatitude()), Double.parseDouble(configEntity.getLongitude()), Double.parseDouble(vo.getLatitude()), Double.parseDouble(vo.getLongitude()));
                log.info("计算距离deliveryDistance: "+deliveryDistance);
                orderEntity.setDestDeliveryDistance(deliveryDistance.toString());
                orderEntity.setDepositumInfo("药品");
                // Herbal prescriptions get their own product code and every other type falls into
                // one shared code.
                if (DrugTypeEnum.CM.getValue().equals(drugMainEntity.getPresType())) {
                    orderEntity.setProductCode("CHINESE_HERBAL");
                } else {
                    orderEntity.setProductCode("OTHER");
                }
                orderEntity.setHospitalId(drugMainEntity.getOrganId());

                // Freight starts at zero here; the basis amount is not set on this path.
                orderEntity.setPayAmount(BigDecimal.ZERO);
                // The organ id must be numeric text, and the remote lookup is assumed to return a
                // detail object.
                QueryOrganDetailVO  organDetailVO = doctorRetmoteManage.queryOrganDetail(Integer.valueOf(drugMainEntity.getOrganId()));
                orderEntity.setHospitalName(organDetailVO.getOrganName());
                orderEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));

                // With no link row yet, a new logistics order is inserted first so its generated
                // id can be stored in the link row; reversing the two inserts would leave the link
                // without an order id.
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
                    // Only the first link row is used; when a prescription already has a logistics
                    // order, that order is overwritten in place rather than a second one being
                    // created.
                    MosDrugLogisticsOrderRegEntity mosDrugLogisticsOrderRegEntity = mosDrugLogisticsOrderRegEntityList.get(0);
                    orderEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
                    orderEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
                    // The existing order's id is taken from the link row, and the selective update
                    // then rewrites every non-null field, including a fresh create time, so
                    // repeated submits keep a single order per prescription.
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
            // Reached for every order type once the hospital accepts; the status change to
            // approving is what marks the prescription as submitted, so it must come after the
            // logistics rows are written in the same transaction.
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
}
