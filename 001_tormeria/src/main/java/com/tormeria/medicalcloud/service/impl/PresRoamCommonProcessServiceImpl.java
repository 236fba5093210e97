/*
 * Prepares, settles and refunds payments for one prescription under the COMMON_PROCESS code,
 * keying every row it touches by the prescription main id. createTradeOrder checks the priced
 * order, then inserts or updates the drug order and, for courier orders, the logistics order and
 * its link row, and finally stamps order type and store on the main record. orderNotify applies a
 * payment callback: it marks the drug order paid and moves the main record to pickup or dispatch,
 * and for courier orders it also marks the logistics order paid. It hands notification work to the
 * injected thread pool. applyRefundSecond sends one refund covering the drug and logistics
 * amounts. refundNotify marks the logistics order refunded. The notify and refund paths read the
 * rows that createTradeOrder writes, so they find nothing useful for a main id that never went
 * through it.
 */
package com.tormeria.medicalcloud.service.impl;

import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.doctoruser.api.pojo.vo.account.DoctorInfoRespVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.hkdhisfront.base.FrontRequest;
import com.tormeria.hkdhisfront.base.FrontResponse;
import com.tormeria.hkdhisfront.payment.DeliverApplyRequest;
import com.tormeria.hkdhisfront.payment.DeliverApplyResponse;
import com.tormeria.hkdhisfront.payment.DeliverNotifyRequest;
import com.tormeria.hkdhisfront.payment.PayCallBackRequest;
import com.tormeria.hkdhisfront.payment.TradeCancelRequest;
import com.tormeria.hkdhisfront.payment.TradeCancelResponse;
import com.tormeria.medicalcloud.annotation.PresRoamProcessCode;
import com.tormeria.medicalcloud.common.enums.DistributionTypeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.HospitalNamePinYinEnum;
import com.tormeria.medicalcloud.common.enums.MerchantTypeEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.PayChannelEnum;
import com.tormeria.medicalcloud.common.enums.PayStatusEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.exception.AsynException;
import com.tormeria.medicalcloud.feign.PaymentClient;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.OrderPayManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.HospitalConfigMapper;
import com.tormeria.medicalcloud.mapper.MerchantConfigMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugRemarkMapper;
import com.tormeria.medicalcloud.mapper.MosDrugstoreMapper;
import com.tormeria.medicalcloud.mapper.StoreDoctorRelMapper;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.dto.DrugOrderDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.HospitalConfigEntity;
import com.tormeria.medicalcloud.pojo.entity.MerchantConfigEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderRegEntity;
import com.tormeria.medicalcloud.pojo.vo.drugstore.detail.StoreDoctorResData;
import com.tormeria.medicalcloud.pojo.vo.pay.DrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundCallBackReqVo;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundResVo;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugOrderService;
import com.tormeria.medicalcloud.service.MosDrugstoreService;
import com.tormeria.medicalcloud.service.PresRoamProcessService;
import com.tormeria.medicalcloud.service.PrescriptionPdfService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.DistanceUtil;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.RabbitMqUtils;
import com.tormeria.medicalcloud.utils.RandomUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;

/**
 * 通用漫游处方流转流程实现类
 *
 */
@Service
@PresRoamProcessCode("COMMON_PROCESS")
public class PresRoamCommonProcessServiceImpl implements PresRoamProcessService {
    private static final Logger log = LoggerFactory.getLogger(PresRoamCommonProcessServiceImpl.class);

    @Autowired
    private PushManage pushManage;
    @Autowired
    private MosDrugOrderMapper drugOrderMapper;
    @Autowired
    private MerchantConfigMapper merchantConfigMapper;
    @Autowired
    private MosDrugLogisticsOrderMapper drugLogisticsOrderMapper;
    @Autowired
    private MosDrugLogisticsOrderRegMapper drugLogisticsOrderRegMapper;
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;
    @Autowired
    private OrderPayManage orderPayManage;
    @Autowired
    private MosDrugRemarkMapper drugRemarkMapper;
    @Autowired
    private HospitalConfigMapper hospitalConfigMapper;
    @Autowired
    private StoreDoctorRelMapper storeDoctorRelMapper;
    @Autowired
    private MosDrugOrderService drugOrderService;
    @Autowired
    private MosDrugMainService drugMainService;
    /**
     * The same mapper type is injected twice; orderNotify reads the link row and logistics order
     * through these two fields, while the other methods use drugLogisticsOrderRegMapper and
     * drugLogisticsOrderMapper.
     */
    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;
    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;
    @Autowired
    private PrescriptionPdfService prescriptionPdfService;
    @Autowired
    private MosDrugstoreService drugstoreService;
    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;
    /**
     * Used at one place, to queue the delayed message after a pickup order is paid.
     */
    @Autowired
    private RabbitTemplate rabbitTemplate;
    /**
     * Runs the push and SMS work of orderNotify on other threads, so exceptions there never reach
     * the payment callback's response.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;
    /**
     * Payload of every return in the courier branch of orderNotify, including its early returns;
     * the pickup branch returns PayStatusEnum.SUCCESS instead.
     */
    private static final String RETURNCODE = "SUCCESS";
    @Autowired
    private  MosDrugstoreMapper mosDrugstoreMapper;
    /**
     * Called only from deliverNotify, for the deliver-apply, trade-cancel and deliver-notify
     * exchanges.
     */
    @Autowired
    private PaymentClient paymentClient;
    /**
     * 72小时
     */
    public static final int SEVENTY_TWO_HOURS = 259200;
    /**
     * 天
     */
    public static final int THIRD = 3;

    /**
     * Returns an error response instead of throwing for each rejected case, and writes nothing
     * until every check has passed: the mini-program openId, the existence of the order, a zero
     * price, and then the PAID, PAYING and EXPIRED statuses, in that order.
     */
    @Override
    public BaseResponse<?> createTradeOrder(DrugPayReqVO drugPayReqVO) {
        // The openId is required only for the WX_XCX channel, matched ignoring case; the other
        // channels may leave it empty.
        if(PayChannelEnum.WX_XCX.getValue().equalsIgnoreCase(drugPayReqVO.getPayChannel()) && StringUtils.isEmpty(drugPayReqVO.getOpenId())){
            return BaseResponse.error("微信小程序openId不能为空!");
        }
        //查询药品订单信息
        DrugOrderDTO drugOrderDTO = drugOrderMapper.queryOrderByMainId(drugPayReqVO.getMainId());
        log.info("======>药品支付信息:{}", JSON.toJSONString(drugOrderDTO));
        if(drugOrderDTO == null) {
            return BaseResponse.error("电子处方信息不存在");
        }
        // A null price passes. compareTo ignores scale, so both 0 and 0.00 are rejected, whereas
        // BigDecimal.equals would treat them as different.
        if(drugOrderDTO.getPrice() != null && BigDecimal.ZERO.compareTo(drugOrderDTO.getPrice()) == 0) {
            return BaseResponse.error("药品费用不能为0元");
        }
        //已支付、支付中、已过期
        if (drugOrderDTO.getOrderStatus()!=null) {
            if(drugOrderDTO.getOrderStatus().equals(OrderStatusEnum.PAID.getValue())) {
                return BaseResponse.error("订单已支付,请勿重复支付");
            }
            if(drugOrderDTO.getOrderStatus().equals(OrderStatusEnum.PAYING.getValue())) {
                return BaseResponse.error("订单支付处理中,请勿重复支付");
            }
            if (drugOrderDTO.getOrderStatus().equals(OrderStatusEnum.EXPIRED.getValue())) {
                return BaseResponse.error("订单已过期");
            }
        }
        //query drug_order
        DrugOrderEntity drugOrderEntity = drugOrderMapper.queryByMainId(drugPayReqVO.getMainId());
        // Courier orders need the hospital config found by appCode, because it supplies the sender
        // address and the fee split used for the logistics order.
        if(OrderTypeEnum.COURIER_ORDER.getValue().equals(drugPayReqVO.getOrderType())){//物流单
            HospitalConfigEntity configEntity = hospitalConfigMapper.selectByAppcode(drugPayReqVO.getAppCode());
            if (configEntity==null) {
                return BaseResponse.error("请联系管理员配置医院信息");
            }
            if(Objects.isNull(drugOrderEntity)){
                insertDrugOrderInfo(drugPayReqVO,  drugOrderDTO);
            }else {
                updateDrugOrderEntity(drugPayReqVO, drugOrderEntity);
            }
            //query物流
            MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity=drugLogisticsOrderMapper.selectByMainId(drugPayReqVO.getMainId());
            // The logistics order follows the same insert-or-update rule, also keyed by main id.
            if(Objects.isNull(mosDrugLogisticsOrderEntity)) {
                insertLogisticsOrderInfo(drugPayReqVO, configEntity);
            } else {
                // 存在 -> 更新物流信息和订单信息
                updateLogisticsOrderInfo(drugPayReqVO,configEntity);

            }
        }else {//自取单
            if(Objects.nonNull(drugOrderEntity)){
                updateDrugOrderEntity(drugPayReqVO,drugOrderEntity);
            } else {
                insertDrugOrderInfo(drugPayReqVO, drugOrderDTO);
            }
        }
        // The main record is updated only after the order rows. That way updateDrugOrderEntity
        // still compares against the previous order type when it decides whether to issue a new
        // order sequence.
        DrugMainEntity drugMainEntity = drugMainService.queryById(drugPayReqVO.getMainId());
        drugMainEntity.setOrderType(drugPayReqVO.getOrderType());
        // Each pickup call stores a new code from RandomUtils.generateRandom(6), so a retried
        // payment replaces any earlier fetch code.
        if (OrderTypeEnum.DRUG_ORDER.getValue().equals(drugPayReqVO.getOrderType())) {
            drugMainEntity.setStoreId(drugPayReqVO.getStoreId());
            String code = RandomUtils.generateRandom(6);
            drugMainEntity.setFetchMedicalCode(code);
        }else {
            // For courier orders the store is the delivery store, which stays blank when the
            // hospital ships directly.
            drugMainEntity.setStoreId(drugPayReqVO.getLogisticsPayReqVO().getDeliveryStoreId());
        }
        drugMainService.update(drugMainEntity);
        //指定医院需要生成处方笺
        try {
            if (HospitalNamePinYinEnum.NCDXDEFSYY.getValue().equals(drugMainEntity.getHospitalNameFirstLetter())) {
                prescriptionPdfService.setPresPdf(drugMainEntity.getxId(),null);
            }
        }catch (Exception e){
            log.error("=============生成处方笺失败================"+e.getMessage());
        }

        return BaseResponse.success();
    }

    /**
     * Inserts the logistics order first and its link row second, because the link row needs the id
     * produced by the insert. orderNotify later follows that link to find the order.
     */
    private void insertLogisticsOrderInfo(DrugPayReqVO  vo, HospitalConfigEntity configEntity ) {

        // A missing distribution type is set to CITY_EXPRESS on the request object itself, so the
        // caller's copy carries the default.
        if(vo.getLogisticsPayReqVO().getDistributionType()==null){
            vo.getLogisticsPayReqVO().setDistributionType(DistributionTypeEnum.CITY_EXPRESS.getValue());
        }

        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        // The merchant is looked up by the logistics request's app code with merchant type 1; its
        // merchant seq and biz-sys seq go onto the order.
        MerchantConfigEntity merchantEntity = merchantConfigMapper.queryByOrganCodeAndMerchantType(vo.getLogisticsPayReqVO().getAppCode(), 1);
        MosDrugLogisticsOrderEntity orderEntityOne = new MosDrugLogisticsOrderEntity();

        String orderSeq = GenSeqUtils.genOrderSeq("");
        orderEntityOne.setPayMethod(vo.getLogisticsPayReqVO().getPayMethod());
        // The amount charged for logistics is the request's extra field, which is the total
        // shipping fee.
        orderEntityOne.setPayAmount(vo.getLogisticsPayReqVO().getExtra());
        orderEntityOne.setChannelCode(vo.getLogisticsPayReqVO().getPayChannel());
        orderEntityOne.setUpdateTime(DateUtils.getThisDateTime(new Date()));
        orderEntityOne.setCreateTime(DateUtils.getThisDateTime(new Date()));
        orderEntityOne.setOrderSeq(orderSeq);
        orderEntityOne.setMchId(merchantEntity.getMerchantSeq());
        //物流基础金额 = 物流总金额 - 超重金额 -打包金额
        if (StringUtils.isBlank(vo.getLogisticsPayReqVO().getDeliveryStoreId())) {
            orderEntityOne.setLogisticsBasisAmount(vo.getLogisticsPayReqVO().getExtra().subtract(configEntity.getOverweightAmount()).subtract(configEntity.getPackStandardMoney()));
            orderEntityOne.setOverweightAmount(configEntity.getOverweightAmount());
            orderEntityOne.setPackageAmout(configEntity.getPackStandardMoney());
        }
        orderEntityOne.setInvoiceNum(vo.getLogisticsPayReqVO().getInvoiceNum());
        orderEntityOne.setInvoiceTitle(vo.getLogisticsPayReqVO().getInvoiceTitle());
        orderEntityOne.setDestProvince(vo.getLogisticsPayReqVO().getDestProvince());
        orderEntityOne.setDestCity(vo.getLogisticsPayReqVO().getDestCity());
        orderEntityOne.setDestDistrict(vo.getLogisticsPayReqVO().getDestDistrict());
        orderEntityOne.setDestDetailAddress(vo.getLogisticsPayReqVO().getDestAddress());
        // The full address joins province, city, district and detail with no separator; a null
        // part becomes the text "null" through Java string concatenation.
        orderEntityOne.setDestAddress(vo.getLogisticsPayReqVO().getDestProvince() + vo.getLogisticsPayReqVO().getDestCity()
                + vo.getLogisticsPayReqVO().getDestDistrict() + vo.getLogisticsPayReqVO().getDestAddress());
        orderEntityOne.setDestAddressId(vo.getLogisticsPayReqVO().getDestAddressId());
        orderEntityOne.setDestLatitude(vo.getLogisticsPayReqVO().getLatitude());
        orderEntityOne.setDestLongitude(vo.getLogisticsPayReqVO().getLongitude());
        orderEntityOne.setDestName(vo.getLogisticsPayReqVO().getDestName());
        orderEntityOne.setDestPhone(vo.getLogisticsPayReqVO().getDestPhone());
        orderEntityOne.setAppCode(vo.getLogisticsPayReqVO().getAppCode());
        orderEntityOne.setDepositumInfo("药品");
        // When the hospital ships, the express type defaults to 1 and the logistics pay method is
        // parsed with Integer.valueOf, which throws NumberFormatException for a null or
        // non-numeric value. The sender fields come from the hospital config.
        if (StringUtils.isBlank(vo.getLogisticsPayReqVO().getDeliveryStoreId())) {
            orderEntityOne.setExpressType(vo.getLogisticsPayReqVO().getExpressType() == null ? 1 : vo.getLogisticsPayReqVO().getExpressType());
            orderEntityOne.setLogisticsPayMethod(Integer.valueOf(vo.getLogisticsPayReqVO().getLogisticsPayeMthod()));
            orderEntityOne.setPackStandardMoney(configEntity.getPackStandardMoney().toString());
            orderEntityOne.setMonthlyCard(configEntity.getMonthlyCard());
            orderEntityOne.setSrcProvince(configEntity.getProvince());
            orderEntityOne.setSrcCity(configEntity.getCity());
            orderEntityOne.setSrcDistrict(configEntity.getDistrict());
            orderEntityOne.setSrcDetailAddress(configEntity.getDetailAddress());
            orderEntityOne.setSrcAddress(configEntity.getProvince() + configEntity.getCity()
                    + configEntity.getDistrict() + configEntity.getDetailAddress());
            orderEntityOne.setSrcName(configEntity.getName());
            orderEntityOne.setSrcPhone(configEntity.getPhone());
            // Distance runs from the hospital coordinates to the destination coordinates, both
            // given as latitude then longitude and parsed from strings. The result is stored as
            // its string form.
            Double deliveryDistance = DistanceUtil.distance(Double.parseDouble(configEntity.getLatitude()),
                    Double.parseDouble(configEntity.getLongitude()),
                    Double.parseDouble(vo.getLogisticsPayReqVO().getLatitude()),
                    Double.parseDouble(vo.getLogisticsPayReqVO().getLongitude()));
            orderEntityOne.setDestDeliveryDistance(deliveryDistance.toString());
        } else {
            // When a drug store delivers, the sender name, address and phone come from that store
            // instead of the hospital config.
            String deliveryStoreId = vo.getLogisticsPayReqVO().getDeliveryStoreId();
            if (StringUtils.isNotBlank(deliveryStoreId)) {
                DrugstoreEntity drugstoreEntity = drugstoreService.queryById(deliveryStoreId);
                orderEntityOne.setSrcAddress(drugstoreEntity.getStoreAddress());
                orderEntityOne.setSrcPhone(drugstoreEntity.getStoreTelephone());
                orderEntityOne.setSrcName(drugstoreEntity.getStoreName());
                orderEntityOne.setDeliveryStoreId(deliveryStoreId);
            }
        }
        // Only pres type CM maps to CHINESE_HERBAL; every other value, null included, maps to
        // OTHER.
        if (DrugTypeEnum.CM.getValue().equals(vo.getLogisticsPayReqVO().getPresType())) {
            orderEntityOne.setProductCode("CHINESE_HERBAL");
        } else {
            orderEntityOne.setProductCode("OTHER");
        }
        orderEntityOne.setLogisticsName(vo.getLogisticsPayReqVO().getLogisticsType());
        orderEntityOne.setHospitalId(drugMainEntity.getOrganId());
        orderEntityOne.setHospitalName(drugMainEntity.getPresOrganName());
        orderEntityOne.setBizSysSeq(merchantEntity.getBizSysSeq());
        // New logistics orders start at TOPAY; orderNotify moves them to PAID.
        orderEntityOne.setOrderStatus(OrderStatusEnum.TOPAY.getValue());
        orderEntityOne.setRemark("患者姓名："+drugMainEntity.getPatientName());
        drugLogisticsOrderMapper.insert(orderEntityOne);
        // This id is the value the link row stores.
        Long id = orderEntityOne.getId();
        log.info("============物流的订单id{}:",id);
        //电子处方-物流关联表
        MosDrugLogisticsOrderRegEntity logisticsOrderRegEntity = new MosDrugLogisticsOrderRegEntity();
        logisticsOrderRegEntity.setMainId(drugMainEntity.getxId());
        logisticsOrderRegEntity.setLogisticsOrderId(id);
        logisticsOrderRegEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
        logisticsOrderRegEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugLogisticsOrderRegMapper.insert(logisticsOrderRegEntity);


    }



    /**
     * Inserts a drug order at TOPAY status. The merchant is found by prescribing organ with
     * merchant type 1, and the amount is copied from the order DTO price rather than taken from
     * the request.
     */
    private void insertDrugOrderInfo(DrugPayReqVO  vo,DrugOrderDTO drugOrderDTO) {

        MerchantConfigEntity merchantConfigEntity = merchantConfigMapper.queryByOrganCodeAndMerchantType(drugOrderDTO.getPresOrgan(), 1);

        String orderSeq = GenSeqUtils.genOrderSeq("");
        DrugOrderEntity orderEntity = new DrugOrderEntity();
        // xId is the row key from getUniqueNo and is separate from orderSeq, the sequence used
        // later for refunds.
        orderEntity.setxId(GenSeqUtils.getUniqueNo());
        orderEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        orderEntity.setMainId(drugOrderDTO.getMainId());
        orderEntity.setMerchantId(merchantConfigEntity.getMerchantSeq());
        orderEntity.setOrderSeq(orderSeq);
        orderEntity.setBizSysSeq(merchantConfigEntity.getBizSysSeq());
        orderEntity.setOrganCode(drugOrderDTO.getPresOrgan());
        orderEntity.setStatus(OrderStatusEnum.TOPAY.getValue());
        orderEntity.setPayMethod(vo.getPayMethod());
        orderEntity.setPayAmount(drugOrderDTO.getPrice());
        orderEntity.setChannelCode(vo.getPayChannel());
        drugOrderMapper.insert(orderEntity);
    }

    /**
     * Refreshes pay method, channel and update time on the existing row; amount, status and
     * merchant keep their stored values.
     */
    private void updateDrugOrderEntity(DrugPayReqVO drugPayReqVO, DrugOrderEntity drugOrderEntity) {
        DrugMainEntity drugMainEntity = drugMainService.queryById(drugPayReqVO.getMainId());
        // A new order sequence is issued only when the requested order type differs from the one
        // stored on the main record, for example when switching from pickup to courier. A retry of
        // the same type keeps the old sequence.
        if(!drugPayReqVO.getOrderType().equals(drugMainEntity.getOrderType())){
            drugOrderEntity.setOrderSeq(GenSeqUtils.genOrderSeq(""));
        }
        drugOrderEntity.setPayMethod(drugPayReqVO.getPayMethod());
        drugOrderEntity.setChannelCode(drugPayReqVO.getPayChannel());
        drugOrderEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugOrderMapper.update(drugOrderEntity);
    }

    /**
     * Rereads the logistics order by main id and refreshes it with the same field rules as
     * insertLogisticsOrderInfo, then saves it with updateByPrimaryKeySelective.
     */
    private void updateLogisticsOrderInfo(DrugPayReqVO vo, HospitalConfigEntity configEntity) {
        //query物流
        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity=drugLogisticsOrderMapper.selectByMainId(vo.getMainId());
        if(vo.getLogisticsPayReqVO().getDistributionType()==null){
            vo.getLogisticsPayReqVO().setDistributionType(DistributionTypeEnum.CITY_EXPRESS.getValue());
        }
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        mosDrugLogisticsOrderEntity.setPayAmount(vo.getLogisticsPayReqVO().getExtra());
        // Unlike the insert path, channel and app code here come from the top-level request rather
        // than the logistics sub-request. Pay method, merchant, hospital, sequence and status are
        // not touched.
        mosDrugLogisticsOrderEntity.setChannelCode(vo.getPayChannel());
        mosDrugLogisticsOrderEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
        //物流基础金额 = 物流总金额 - 超重金额 -打包金额
        if (StringUtils.isBlank(vo.getLogisticsPayReqVO().getDeliveryStoreId())) {
            // Same fee split as on insert: for example, extra 20.00 minus overweight 3.00 minus
            // pack 2.00 gives 15.00.
            mosDrugLogisticsOrderEntity.setLogisticsBasisAmount(vo.getLogisticsPayReqVO().getExtra().subtract(configEntity.getOverweightAmount()).subtract(configEntity.getPackStandardMoney()));
            mosDrugLogisticsOrderEntity.setOverweightAmount(configEntity.getOverweightAmount());
            mosDrugLogisticsOrderEntity.setPackageAmout(configEntity.getPackStandardMoney());
        }
        mosDrugLogisticsOrderEntity.setInvoiceNum(vo.getLogisticsPayReqVO().getInvoiceNum());
        mosDrugLogisticsOrderEntity.setInvoiceTitle(vo.getLogisticsPayReqVO().getInvoiceTitle());
        mosDrugLogisticsOrderEntity.setDestProvince(vo.getLogisticsPayReqVO().getDestProvince());
        mosDrugLogisticsOrderEntity.setDestCity(vo.getLogisticsPayReqVO().getDestCity());
        mosDrugLogisticsOrderEntity.setDestDistrict(vo.getLogisticsPayReqVO().getDestDistrict());
        mosDrugLogisticsOrderEntity.setDestDetailAddress(vo.getLogisticsPayReqVO().getDestAddress());
        mosDrugLogisticsOrderEntity.setDestAddress(vo.getLogisticsPayReqVO().getDestProvince() + vo.getLogisticsPayReqVO().getDestCity()
                + vo.getLogisticsPayReqVO().getDestDistrict() + vo.getLogisticsPayReqVO().getDestAddress());
        mosDrugLogisticsOrderEntity.setDestAddressId(vo.getLogisticsPayReqVO().getDestAddressId());
        mosDrugLogisticsOrderEntity.setDestLatitude(vo.getLogisticsPayReqVO().getLatitude());
        mosDrugLogisticsOrderEntity.setDestLongitude(vo.getLogisticsPayReqVO().getLongitude());
        mosDrugLogisticsOrderEntity.setDestName(vo.getLogisticsPayReqVO().getDestName());
        mosDrugLogisticsOrderEntity.setDestPhone(vo.getLogisticsPayReqVO().getDestPhone());
        mosDrugLogisticsOrderEntity.setAppCode(vo.getAppCode());
        mosDrugLogisticsOrderEntity.setDepositumInfo("药品");
        if (StringUtils.isBlank(vo.getLogisticsPayReqVO().getDeliveryStoreId())) {
            mosDrugLogisticsOrderEntity.setExpressType(vo.getLogisticsPayReqVO().getExpressType() == null ? 1 : vo.getLogisticsPayReqVO().getExpressType());
            mosDrugLogisticsOrderEntity.setLogisticsPayMethod(Integer.valueOf(vo.getLogisticsPayReqVO().getLogisticsPayeMthod()));
            mosDrugLogisticsOrderEntity.setPackStandardMoney(configEntity.getPackStandardMoney().toString());
            mosDrugLogisticsOrderEntity.setMonthlyCard(configEntity.getMonthlyCard());
            mosDrugLogisticsOrderEntity.setSrcProvince(configEntity.getProvince());
            mosDrugLogisticsOrderEntity.setSrcCity(configEntity.getCity());
            mosDrugLogisticsOrderEntity.setSrcDistrict(configEntity.getDistrict());
            mosDrugLogisticsOrderEntity.setSrcDetailAddress(configEntity.getDetailAddress());
            mosDrugLogisticsOrderEntity.setSrcAddress(configEntity.getProvince() + configEntity.getCity()
                    + configEntity.getDistrict() + configEntity.getDetailAddress());
            mosDrugLogisticsOrderEntity.setSrcName(configEntity.getName());
            mosDrugLogisticsOrderEntity.setSrcPhone(configEntity.getPhone());
            // Recomputed on each update, so a changed destination gets a fresh distance.
            Double deliveryDistance = DistanceUtil.distance(Double.parseDouble(configEntity.getLatitude()),
                    Double.parseDouble(configEntity.getLongitude()),
                    Double.parseDouble(vo.getLogisticsPayReqVO().getLatitude()),
                    Double.parseDouble(vo.getLogisticsPayReqVO().getLongitude()));
            mosDrugLogisticsOrderEntity.setDestDeliveryDistance(deliveryDistance.toString());
        } else {
            String deliveryStoreId = vo.getLogisticsPayReqVO().getDeliveryStoreId();
            if (StringUtils.isNotBlank(deliveryStoreId)) {
                DrugstoreEntity drugstoreEntity = drugstoreService.queryById(deliveryStoreId);
                mosDrugLogisticsOrderEntity.setSrcAddress(drugstoreEntity.getStoreAddress());
                mosDrugLogisticsOrderEntity.setSrcPhone(drugstoreEntity.getStoreTelephone());
                mosDrugLogisticsOrderEntity.setSrcName(drugstoreEntity.getStoreName());
                mosDrugLogisticsOrderEntity.setDeliveryStoreId(deliveryStoreId);
            }
        }
        if (DrugTypeEnum.CM.getValue().equals(vo.getLogisticsPayReqVO().getPresType())) {
            mosDrugLogisticsOrderEntity.setProductCode("CHINESE_HERBAL");
        } else {
            mosDrugLogisticsOrderEntity.setProductCode("OTHER");
        }
        mosDrugLogisticsOrderEntity.setLogisticsName(vo.getLogisticsPayReqVO().getLogisticsType());
        mosDrugLogisticsOrderEntity.setRemark("患者姓名："+drugMainEntity.getPatientName());
        log.info("======>物流支付更新信息:{}", JSON.toJSONString(mosDrugLogisticsOrderEntity));
        drugLogisticsOrderMapper.updateByPrimaryKeySelective(mosDrugLogisticsOrderEntity);

    }

    /**
     * Branches on the order type stored on the main record, which createTradeOrder set, and not on
     * anything in the callback.
     */
    @Override
    public BaseResponse<String> orderNotify(PayNotifyReqVO  payNotifyReqVO, DrugOrderEntity drugOrderEntity, DrugMainEntity drugMainEntity)  {
        //定制化--交货申请及交货通知
        if ("HKDEFY".equals(drugMainEntity.getAppCode())) {
            log.info("进入交货申请 和 交货通知");
            deliverNotify(payNotifyReqVO, drugOrderEntity, drugMainEntity);
        }
        if (OrderTypeEnum.DRUG_ORDER.getValue().equals(drugMainEntity.getOrderType())) {//自取单
            // getPayNotifyDrugOrderEntity changes the given instance in place; reassigning here
            // keeps that same object.
            drugOrderEntity = getPayNotifyDrugOrderEntity(drugOrderEntity, payNotifyReqVO);
            drugOrderService.update(drugOrderEntity);
            drugMainEntity.setOrderType(OrderTypeEnum.DRUG_ORDER.getValue());
            drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
            // The pickup window is THIRD (3) days from now: a payment at 10:00 on a Monday expires
            // at 10:00 on Thursday.
            drugMainEntity.setFailureTime(DateTimeUtil.addDay(new Date(),THIRD));
            drugMainService.update(drugMainEntity);
            // The SMS and new-order push run only for the NCDXDEFSYY hospital, and only after the
            // order and main updates have been issued.
            threadPoolExecutor.execute(()->{
                if (HospitalNamePinYinEnum.NCDXDEFSYY.getValue().equals(drugMainEntity.getHospitalNameFirstLetter())) {//医院定制化
                    DrugstoreEntity drugstoreEntity = mosDrugstoreMapper.queryById(drugMainEntity.getStoreId());
                    //取获取signCode,发送短信
                    UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                    // The signature code is read from the client-code JSON at signCode, then
                    // patientCode.
                    String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                    // These three entries are the SMS template parameters.
                    Map patientMap = new HashMap(3);
                    patientMap.put("fetchMedicalCode",drugMainEntity.getFetchMedicalCode());
                    patientMap.put("storeName",drugstoreEntity.getStoreName());
                    patientMap.put("phone","400-123-4567");
                    pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "ndefy-qym", drugMainEntity.getPatientPhone(), patientMap);
                    //goEasy自取单下单推送
                    sendNewOrderGoEasy(drugMainEntity);
                }
            });
            //支付成功后投递72小时的延迟队列
            if (HospitalNamePinYinEnum.NCDXDEFSYY.getValue().equals(drugMainEntity.getHospitalNameFirstLetter())) {
                RabbitMqUtils.senderDelayedPrescriptionOrder(rabbitTemplate,drugMainEntity.getxId(),SEVENTY_TWO_HOURS);
            }
            return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
        }else {//物流单
            // 支付完成更新电子处方、药品订单、物流订单
            drugOrderEntity = getPayNotifyDrugOrderEntity(drugOrderEntity, payNotifyReqVO);
            drugOrderService.update(drugOrderEntity);
            drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOYING.getValue());
            drugMainEntity.setOrderType(OrderTypeEnum.COURIER_ORDER.getValue());
            drugMainService.update(drugMainEntity);
            // query reg
            MosDrugLogisticsOrderRegEntity mosDrugLogisticsOrderRegEntity = mosDrugLogisticsOrderRegMapper.getByMainId1(drugMainEntity.getxId());
            //query物流
            MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByPrimaryKey(mosDrugLogisticsOrderRegEntity.getLogisticsOrderId());
            log.info("物流订单信息->{}", Objects.toString(mosDrugLogisticsOrderEntity, null));
            // The drug order and main record are already updated by this point. A missing or
            // already PAID logistics order returns success without a push, so a repeated callback
            // does not resend the courier notification.
            if(mosDrugLogisticsOrderEntity == null) return BaseResponse.success(RETURNCODE);

            if (OrderStatusEnum.PAID.getValue().equals(mosDrugLogisticsOrderEntity.getOrderStatus())) {
                return BaseResponse.success(RETURNCODE);
            }
            // The template data puts each field under a "value" key; LinkedHashMap keeps
            // doctorName, issue and info in insertion order.
            threadPoolExecutor.execute(() -> {
                // 公共通知微信事件
                Map<String, Map<String, Object>> data = new LinkedHashMap<>();
                Map<String, Object> map1 = new HashMap<>();
                map1.put("value", drugMainEntity.getPresDoctorName());
                data.put("doctorName", map1);
                Map<String, Object> map2 = new HashMap<>();
                map2.put("value", " 处方支付成功");
                data.put("issue", map2);
                Map<String, Object> map3 = new HashMap<>();
                map3.put("value", "药品已完成支付，您选择了药品配送的方式");
                data.put("info", map3);
                pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify", pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()), data, "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
                //goEasy物流订单下单推送
                sendNewOrderGoEasy(drugMainEntity);
            });
            //更新物流订单表
            mosDrugLogisticsOrderEntity.setBankTradeNo(payNotifyReqVO.getTradeNo());
            mosDrugLogisticsOrderEntity.setOrderStatus(OrderStatusEnum.PAID.getValue());
            mosDrugLogisticsOrderEntity.setDealSeq(payNotifyReqVO.getDealTradeNo());
            // The callback's service code replaces the biz-sys seq taken from the merchant config
            // at insert, and the callback's pay channel becomes the pay method.
            mosDrugLogisticsOrderEntity.setBizSysSeq(payNotifyReqVO.getServiceCode());
            mosDrugLogisticsOrderEntity.setPayTime(payNotifyReqVO.getPayTime());
            mosDrugLogisticsOrderEntity.setPayMethod(payNotifyReqVO.getPayChannel());
            drugLogisticsOrderMapper.updateByPrimaryKeySelective(mosDrugLogisticsOrderEntity);
            return BaseResponse.success(RETURNCODE);
        }
    }

    /**
     * Runs a two-step exchange under area code YBB: a deliver apply, then, if it succeeds, a
     * deliver notify. On a failed apply it asks for a trade cancel and returns without sending the
     * notify.
     */
    private void deliverNotify(PayNotifyReqVO payNotifyReqVO, DrugOrderEntity drugOrderEntity, DrugMainEntity drugMainEntity) {
        String areaCode="YBB";
        //1.交货申请
        FrontRequest<DeliverApplyRequest> request = new FrontRequest<>() ;
        request.setOrganCode(areaCode);
        String attach = payNotifyReqVO.getAttach();
        // The callback's attach JSON supplies both the pay list for the apply and the tran number
        // used by a cancel.
        PayCallBackRequest payCallBackRequest=JSON.parseObject(attach, new TypeReference<PayCallBackRequest>() {});
        // The trade number sent is the drug order's merchant id.
        request.setBody(DeliverApplyRequest.builder()
                .tradeNo(drugOrderEntity.getMerchantId())
                .payList(payCallBackRequest.getPayList())
                .build());
        log.info("调用源启支付-交货申请入参{}", JSON.toJSONString(request));
        FrontResponse<DeliverApplyResponse> deliverApplyResponseFrontResponse = paymentClient.deliverApply(request);
        // The apply counts as successful only when the response is non-null and its code equals
        // "1".
        if(Objects.isNull(deliverApplyResponseFrontResponse)||!"1".equals(deliverApplyResponseFrontResponse.getCode())){
            log.error("调用源启支付-交货申请接口失败{}", JSON.toJSONString(deliverApplyResponseFrontResponse));
            //做一次交易申请的撤销
            FrontRequest<TradeCancelRequest> cancelRequestFrontRequest= new FrontRequest<>() ;
            cancelRequestFrontRequest.setOrganCode(areaCode);
            cancelRequestFrontRequest.setBody(TradeCancelRequest.builder()
                    .orgTranNo(payCallBackRequest.getTranNo())
                    .cancelReason("交货申请失败")
                    .build());
            FrontResponse<TradeCancelResponse> tradeCancelResponseFrontResponse = paymentClient.tradeCancel(cancelRequestFrontRequest);
            // A failed cancel is only logged; the method still returns normally.
            if(Objects.isNull(tradeCancelResponseFrontResponse)||!"1".equals(tradeCancelResponseFrontResponse.getCode())) {
                log.error("调用源启支付-交易撤销接口失败{}", JSON.toJSONString(tradeCancelResponseFrontResponse));
            }
            return;
        }else {
            log.info("交货申请成功，返回参数：{}", JSON.toJSONString(deliverApplyResponseFrontResponse));
        }
        //2.交货通知
        FrontRequest<DeliverNotifyRequest> deliverNoticeRequestFrontRequest = new FrontRequest<>() ;
        deliverNoticeRequestFrontRequest.setOrganCode(areaCode);
        // The receipt ties the drug order xId and the main record xId together. The time is
        // hutool's DateUtil.now() string.
        deliverNoticeRequestFrontRequest.setBody(DeliverNotifyRequest.builder()
                .tradeNo(drugOrderEntity.getMerchantId())
                .receiptStatus("success")
                .receiptId(drugOrderEntity.getxId())
                .rcptNo(drugMainEntity.getxId())
                .receiptTime(DateUtil.now())
                .build());
        FrontResponse frontResponse = paymentClient.deliverNotify(deliverNoticeRequestFrontRequest);
        // The notify result is judged by a code containing "success", unlike the apply's "1", and
        // a failure is only logged at info level.
        if (!frontResponse.getCode().contains("success")) {
            log.info("交货通知失败"+frontResponse.getMessage());
        }
    }

    /**
     * GoEasy下单推送
     */
    private void sendNewOrderGoEasy(DrugMainEntity drugMainEntity){
        // Nothing is sent for a null main record.
        if (Objects.isNull(drugMainEntity)){
            return;
        }
        // The same payload is serialized and sent to each recipient.
        Map<String, String> map = new HashMap<>();
        map.put("id", drugMainEntity.getxId());
        map.put("body", "查看详情");
        map.put("type", "yyy");
        map.put("title", "您有新的处方订单！");
        map.put("subTitle", "您有新的处方订单！");
        map.put("pushCode", "1");
        // Recipients are the doctors linked to the main record's store. Each doctor id is parsed
        // with Long.parseLong and resolved to a user id; doctors with no info or an empty user id
        // are skipped.
        List<StoreDoctorResData> storeDoctorResDataList = storeDoctorRelMapper.queryByStoreId(drugMainEntity.getStoreId());
        if (CollectionUtils.isNotEmpty(storeDoctorResDataList)){
            for (StoreDoctorResData storeDoctorResData : storeDoctorResDataList) {
                DoctorInfoRespVO doctorInfoRespVO = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(storeDoctorResData.getDoctorId()));
                if (doctorInfoRespVO!=null){
                    String userId = doctorInfoRespVO.getUserId();
                    if (StringUtils.isNotEmpty(userId)){
                        pushManage.iGoEasyPush(userId,JSON.toJSONString(map), "ncefy_new_order");
                    }
                }
            }
        }
    }

    /**
     * 支付回调成功，更新药品订单信息
     */
    private DrugOrderEntity getPayNotifyDrugOrderEntity(DrugOrderEntity drugOrderEntity, PayNotifyReqVO payNotifyReqVO) {
        // Mutates and returns the given instance: it sets status PAID and the callback's pay time
        // and trade numbers, sets mchId to an empty string and order source to "1".
        drugOrderEntity.setStatus(OrderStatusEnum.PAID.getValue());
        drugOrderEntity.setPayTime(payNotifyReqVO.getPayTime());
        drugOrderEntity.setDealSeq(payNotifyReqVO.getDealTradeNo());
        drugOrderEntity.setBankTradeNo(payNotifyReqVO.getTradeNo());
        drugOrderEntity.setMchId(""); // 商户号
        drugOrderEntity.setOrderSource("1"); // 订单来源
        return drugOrderEntity;
    }


    /**
     * 新发起退款
     */
    @Override
    public BaseResponse<String> applyRefundSecond(BaseOperationDto dto, DrugMainEntity drugMainEntity) {
        // Only a drug order in PAID status is found. If none exists, no refund, status change or
        // remark is made, but the notification thread below still starts and the method returns
        // success.
        DrugOrderEntity drugOrderEntity = drugOrderMapper.queryByMainIdAndOrderStatus(dto.getMainId(),OrderStatusEnum.PAID.getValue());
        if(drugOrderEntity != null) {
            if(OrderStatusEnum.REFUNDING.getValue().equals(drugOrderEntity.getStatus())
                    ||OrderStatusEnum.REFUNDED.getValue().equals(drugOrderEntity.getStatus())) {
                return BaseResponse.success("此订单正在退款中或已退款，请勿重复操作！");
            }
            //查询物流订单信息
            MosDrugLogisticsOrderEntity logisticsOrderEntity = drugLogisticsOrderMapper.selectByMainIdAndStatus(dto.getMainId(), OrderStatusEnum.PAID.getValue());
            BigDecimal payAmount;
            if (Objects.nonNull(logisticsOrderEntity)) {
                //有物流订单，算出总退款费用
                MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity=drugLogisticsOrderMapper.selectByMainId(drugMainEntity.getxId());
                if(Objects.nonNull(mosDrugLogisticsOrderEntity.getPayAmount())){
                    payAmount=drugOrderEntity.getPayAmount().add(mosDrugLogisticsOrderEntity.getPayAmount());
                }else {
                    payAmount=drugOrderEntity.getPayAmount();
                }
            }else{
                payAmount = drugOrderEntity.getPayAmount();
            }
            //发起退款
            RefundReqVO refundReqVO =  new  RefundReqVO();
            refundReqVO.setOrderSeq(drugOrderEntity.getOrderSeq());
            refundReqVO.setDealSeq(drugOrderEntity.getDealSeq());
            refundReqVO.setMerchantId(drugOrderEntity.getMerchantId());
            refundReqVO.setPayMethod(drugOrderEntity.getPayMethod());
            refundReqVO.setPayAmount(payAmount);
            refundReqVO.setMerchantType(MerchantTypeEnum.DRUG.getValue());
            RefundResVo refundResVo = orderPayManage.applyRefundServerYq(refundReqVO);
            // A rejected refund returns before any status change, so both orders stay PAID and no
            // remark is written.
            if(!refundResVo.isFlag()) {
                return BaseResponse.error("药品退款"+refundResVo.getMsg());
            }
            //修改订单状态
            drugOrderEntity.setStatus(OrderStatusEnum.REFUNDING.getValue());
            drugOrderMapper.update(drugOrderEntity);
            //修改物流订单状态
            if(Objects.nonNull(logisticsOrderEntity)) {
                logisticsOrderEntity.setOrderStatus(OrderStatusEnum.REFUNDING.getValue());
                drugLogisticsOrderMapper.updateByPrimaryKeySelective(logisticsOrderEntity);
            }
            //退款备注信息
            DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
            drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
            drugRemarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugRemarkEntity.setRemarkContent(dto.getContent());
            drugRemarkEntity.setMainId(dto.getMainId());
            drugRemarkEntity.setRemarkType(RemarkTypeEnum.REFUND.getValue());
            drugRemarkEntity.setRemarkUser(dto.getOprationUser());
            drugRemarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            drugRemarkMapper.insert(drugRemarkEntity);
        }
        //申请退款通知
        // 公共通知微信事件
        new Thread(() -> {
            Map<String, Map<String, Object>> data = new LinkedHashMap<>();
            Map<String, Object> map1 = new HashMap<>();
            map1.put("value", drugMainEntity.getPresDoctorName());
            data.put("doctorName", map1);
            Map<String, Object> map2 = new HashMap<>();
            map2.put("value", " 药品退款");
            data.put("issue", map2);
            Map<String, Object> map3 = new HashMap<>();
            map3.put("value", "已进行退款，款项将在24小时内退回原账户");
            data.put("info", map3);
            pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify", pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()), data, "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
            // 短信通知: 申请退款
            try {
                Map<String,Object> param = new HashMap<>();
                param.put("doctorName",drugMainEntity.getPresDoctorName());
                //取获取signCode,发送短信
                UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "yyy-hzsqtk", drugMainEntity.getPatientPhone(),param);
            }catch (Exception e){
                log.error(e.getMessage(),e);
                throw new AsynException(e.getMessage());
            }
        }).start();
        return BaseResponse.success();
    }

    /**
     * Marks only the logistics order found by main id as REFUNDED and copies the refund time; it
     * changes neither the drug order nor the main record. If no logistics order exists, nothing
     * changes.
     */
    @Override
    public void refundNotify(DrugMainEntity drugMainEntity, RefundCallBackReqVo refundNotifyReqVO) {
        //通用版退款回调
        log.info("=======进去通用版物流回调");
        //query物流
        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity=drugLogisticsOrderMapper.selectByMainId(drugMainEntity.getxId());
        log.info("======>物流退款回调---订单信息{}",JSON.toJSONString(mosDrugLogisticsOrderEntity));
        if (mosDrugLogisticsOrderEntity!=null) {
            mosDrugLogisticsOrderEntity.setOrderStatus(OrderStatusEnum.REFUNDED.getValue());
            mosDrugLogisticsOrderEntity.setRefundTime(refundNotifyReqVO.getRefundTime());
            drugLogisticsOrderMapper.updateByPrimaryKeySelective(mosDrugLogisticsOrderEntity);
        }
    }
}
