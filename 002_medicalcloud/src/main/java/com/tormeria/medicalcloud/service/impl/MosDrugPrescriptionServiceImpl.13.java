package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.basedata.organization.QueryOrganDetailVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.medicalcloud.common.constants.BusinessConstant;
import com.tormeria.medicalcloud.common.constants.URLConstant;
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
import com.tormeria.medicalcloud.pojo.dto.pres.ManageListResultDTO;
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
import com.tormeria.medicalcloud.pojo.vo.his.hyt.SyncPresReqVO;
import com.tormeria.medicalcloud.pojo.vo.pres.SubmitAuditingReqVO;
import com.tormeria.medicalcloud.service.HisLogService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.DistanceUtil;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.RedisUtil;
import com.tormeria.medicalcloud.utils.excel.PrescriptionInfo;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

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
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;

    @Autowired
    private UserAddressMapper userAddressMapper;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    @Autowired
    private RedisUtil redisUtil;

    @Autowired
    private AsynManage asynManage;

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
        //1查出所有地址
        List<UserAddressEntity> userAddressEntityList =userAddressMapper.selectAll();
        // Each address row produces one logistics order and one mapping row. Running this method
        // again inserts duplicates, because nothing checks for existing rows.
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
                // Two comma-separated parts means province and district only, with no city. Three
                // or more parts are read as province, city and district. A value with only one
                // part, such as "A", fails with an index exception at line 129.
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
            // The region prefix is added only when the detail address has none of the 市, 区 or 县
            // characters, so detail text that already carries its region is not prefixed twice.
            // Otherwise destAddress is left unset.
            if (mosDrugLogisticsOrderEntity.getDestDetailAddress() !=null&& !mosDrugLogisticsOrderEntity.getDestDetailAddress().contains("市")&&
                    !mosDrugLogisticsOrderEntity.getDestDetailAddress().contains("区")&&!mosDrugLogisticsOrderEntity.getDestDetailAddress().contains("县")){
                mosDrugLogisticsOrderEntity.setDestAddress((mosDrugLogisticsOrderEntity.getDestProvince()==null?"":mosDrugLogisticsOrderEntity.getDestProvince())+(mosDrugLogisticsOrderEntity.getDestCity()==null?"":mosDrugLogisticsOrderEntity.getDestCity())+(mosDrugLogisticsOrderEntity.getDestDistrict()==null?"":mosDrugLogisticsOrderEntity.getDestDistrict())+ mosDrugLogisticsOrderEntity.getDestDetailAddress());
            }
            mosDrugLogisticsOrderEntity.setDestAddressId(userAddressEntity.getAddressId());
            mosDrugLogisticsOrderEntity.setDestDeliveryDistance(userAddressEntity.getDeliveryDistance());
            mosDrugLogisticsOrderEntity.setInvoiceNum(userAddressEntity.getInvoiceNum());
            mosDrugLogisticsOrderEntity.setInvoiceTitle(userAddressEntity.getInvoiceTitle());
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
            // drugMainEntity is read with no null check here, even though line 144 allows it to be
            // null. A missing main record throws and stops the rest of the stream, and the rows
            // already inserted stay because this method has no transaction.
            mosDrugLogisticsOrderRegEntity.setCreateTime(drugMainEntity.getxCreateTime());
            mosDrugLogisticsOrderRegEntity.setUpdateTime(drugMainEntity.getxUpdateTime());
            mosDrugLogisticsOrderRegEntity.setMainId(mainId);
            mosDrugLogisticsOrderRegEntity.setLogisticsOrderId(mosDrugLogisticsOrderEntity.getId());
            mosDrugLogisticsOrderRegMapper.insert(mosDrugLogisticsOrderRegEntity);
        });
        // The method always returns null, and the caller gets no summary of the result.
        return null;
    }


    @Override
    @Transactional(rollbackFor = {Exception.class})
    public BaseResponse<Object> submitAuditing(SubmitAuditingReqVO vo) {
        log.info("=======>提交审核参数:{}",JSON.toJSONString(vo));
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        DrugPrescriptionEntity drugPrescriptionEntity = mosDrugPrescriptionMapper.queryByMainId(vo.getMainId());
        MosOutpatientMainRelEntity outpatientMainRelEntity = mosOutpatientMainRelMapper.getByMainId(vo.getMainId());
        // Both the main record and the outpatient relation are required. The prescription row is
        // not checked, and a missing one fails at line 191 with a NullPointerException.
        if (drugMainEntity!=null&&outpatientMainRelEntity!=null){
            HospitalConfigEntity configEntity = configMapper.selectByAppcode(drugMainEntity.getPresOrgan());
            if (configEntity==null){
                return BaseResponse.error("请联系管理员进行医院信息配置");
            }
            //调用his系统下发处方
            RecipeExpressReqVO reqVO = new RecipeExpressReqVO();
            reqVO.setRecipeNo(drugPrescriptionEntity.getHisRecipeNo());
            reqVO.setHisRegNo(outpatientMainRelEntity.getHisRegNo());
            FrontRequest frontRequest = new FrontRequest();
            frontRequest.setBody(reqVO);
            // The log row is saved before the HIS call and updated with the response afterwards.
            // If sendHis throws, the transaction rolls back and the response is never recorded.
            HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest,URLConstant.HIS_SEND_EXPRESS_RECIPES_URL,drugMainEntity.getOrganId());
            BaseResponse<Object> response = hisManage.sendHis(URLConstant.HIS_SEND_EXPRESS_RECIPES_URL, frontRequest, Object.class);
            hisLogEntity.setResponse(JSONObject.toJSONString(response));
            hisLogService.update(hisLogEntity);
            // A failed HIS response is returned as it is, before any local status or logistics
            // change, so the prescription keeps its previous status.
            if (!response.isSuccess()){
                return response;
            }
            if (OrderTypeEnum.DRUG_ORDER.getValue().equals(vo.getOrderType())) {
                if (StringUtils.isNotEmpty(vo.getStoreId())) {
                    drugMainEntity.setStoreId(vo.getStoreId());
                }
            }
            if (OrderTypeEnum.COURIER_ORDER.getValue().equals(vo.getOrderType())){

                //保存物流信息
                List<MosDrugLogisticsOrderRegEntity> mosDrugLogisticsOrderRegEntityList = mosDrugLogisticsOrderRegMapper.getByMainId(vo.getMainId());
                //构建物流表实体
                MosDrugLogisticsOrderEntity orderEntity = new MosDrugLogisticsOrderEntity();
                //构建前端传来的物流信息
                drugMainEntity.setPaymentType(vo.getOrderPayMethod());
                orderEntity.setInvoiceNum(vo.getInvoiceNum());
                orderEntity.setLogisticsName("gyhh");
                orderEntity.setInvoiceTitle(vo.getInvoiceTitle());
                //医院同步表拿出医院信息

                orderEntity.setSrcName(configEntity.getName());
                orderEntity.setSrcPhone(configEntity.getRemark());
                //构建医院同步表的信息
                orderEntity.setSrcProvince(configEntity.getProvince());
                orderEntity.setSrcCity(configEntity.getCity());
                orderEntity.setSrcDistrict(configEntity.getDistrict());
                orderEntity.setSrcDetailAddress(configEntity.getDetailAddress());
                // This is plain string concatenation, so a null config part appears as the text
                // "null" inside the address. The destination address at line 232 behaves the same
                // way.
                orderEntity.setSrcAddress(configEntity.getProvince() + configEntity.getCity() + configEntity.getDistrict()+ configEntity.getDetailAddress());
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
                // Integer.valueOf throws on a null or non-numeric logisticsPayMethod, which rolls
                // the submit back.
                orderEntity.setLogisticsPayMethod(Integer.valueOf(vo.getLogisticsPayMethod()));
                // The distance comes from the hospital config coordinates and the request
                // coordinates, all parsed with Double.parseDouble. A null or non-numeric latitude
                // or longitude throws here and rolls the whole submit back, after the HIS call has
                // already been made.
                Double deliveryDistance = DistanceUtil.distance(Double.parseDouble(configEntity.getLatitude()),Double.parseDouble(configEntity.getLongitude()),Double.parseDouble(vo.getLatitude()),Double.parseDouble(vo.getLongitude()));
                log.info("计算距离deliveryDistance: " + deliveryDistance);
                orderEntity.setDestDeliveryDistance(deliveryDistance.toString());
                orderEntity.setDepositumInfo("药品");
                if (DrugTypeEnum.CM.getValue().equals(drugMainEntity.getPresType())){
                    orderEntity.setProductCode("CHINESE_HERBAL");
                }else {
                    orderEntity.setProductCode("OTHER");
                }
                orderEntity.setHospitalId(drugMainEntity.getOrganId());
                orderEntity.setPayAmount(BigDecimal.ZERO);
                //医院名称
                QueryOrganDetailVO organDetailVO = doctorRetmoteManage.queryOrganDetail(Integer.valueOf(drugMainEntity.getOrganId()));
                orderEntity.setHospitalName(organDetailVO.getOrganName());
                orderEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
                // With no mapping row this is a first submission, so a new logistics order and its
                // mapping are inserted. Otherwise only the first mapping's logistics order is
                // overwritten, and any further mappings are left as they are.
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
                    orderEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
                    // Resubmission sets createTime to now as well, so the logistics order's
                    // creation time moves forward on each resubmit.
                    orderEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
                    orderEntity.setId(mosDrugLogisticsOrderRegEntity.getLogisticsOrderId());
                    //根据主键更新物流表
                    mosDrugLogisticsOrderMapper.updateByPrimaryKeySelective(orderEntity);
                }
                //通知患者处方将发送药师审核
                new Thread(() ->{
                    MosOutpatientMainRelEntity mosOutpatientMainRelEntity = mosOutpatientMainRelMapper.getByMainId(vo.getMainId());
                    String patientMsg = "已填写配送信息，处方将发送药师审核";
                    MessageData data = new MessageData();
                    data.setText(patientMsg);
                    asynManage.imPushMsgByMainId(BusinessCodeEnum.AUDIT.getValue(), drugMainEntity.getxId(),"", "EHOS_PATIENT", drugMainEntity.getPatientUserId(), mosOutpatientMainRelEntity.getAdmissionId(), data, BusinessConstant.SERVICE_SYSTEM_POINT_TYPE);
                }).start();
            }
            drugMainEntity.setOrderType(vo.getOrderType());
            // Every path that reaches here, whatever the order type, moves the prescription to
            // APPROVING in the same update as the order type.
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
        log.info("========>数据导入入参------>appCode={},itemStatus={},startTime={},endTime={},keyword={},expressFlag={},listId={}", appCode, itemStatus, startTime, endTime, keyword, expressFlag,listId);
        List<PrescriptionInfo> prescriptionInfoList = new ArrayList<>();
        // The start and end time strings are parsed as full date-time formats before the query.
        List<ManageListResultDTO> list = mosDrugMainMapper.queryManage(appCode, keyword, DateUtils.parseFullFormatDate(startTime), DateUtils.parseFullFormatDate(endTime), expressFlag, itemStatus, listId);
        list.stream().forEach(entity -> {
            PrescriptionInfo prescriptionInfo = new PrescriptionInfo();
            // A record the check reports as expired is shown as USELESS. getFailureTime must not
            // be null, or getTime throws and the export stops.
            boolean flag = validOrder(entity.getItemStatus(), entity.getFailureTime().getTime(), entity.getxId());
            if (flag) {
                entity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            }
            prescriptionInfo.setItemStatus(DrugMainStatusEnum.getDesc(entity.getItemStatus()));
            // The labels for status 80 and 70 replace the enum description. The == comparison
            // unboxes the status and throws if it is null, and getPrice at line 327 must also be
            // non-null.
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

            // A null payment type exports as blank text, 0 exports as online payment, and any
            // other value exports as medical-insurance card payment.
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


    /**
     * Returns true when this organ and clinic code pair was seen within the expiry window,
     * otherwise marks it and returns false. The synchronized keyword serialises the get and set
     * only within this JVM, so two instances can both read no value and both return false. The key
     * is "yyy" + organId + clinicCode with no separator, so organ 1 with clinic 23 and organ 12
     * with clinic 3 share the key "yyy123".
     */
    private synchronized boolean isRepeatSyncPrescribe(SyncPresReqVO syncPresReqVO) {
        Object val = redisUtil.get("yyy" + syncPresReqVO.getOrganId() + syncPresReqVO.getClinicCode());
        // Only the exact string "1" counts as a repeat; any other stored value falls through and
        // is overwritten.
        if (Objects.nonNull(val) && Objects.equals(val, "1")) {
            return true;
        }
        // 设置过期时间
        redisUtil.set("yyy" + syncPresReqVO.getOrganId() + syncPresReqVO.getClinicCode(), "1", 4L);
        return false;
    }
}
