/*
 * Runs one prescription payment process, from creating the order through payment callback to
 * refund. createTradeOrder runs before payment: it validates the prescription's order, inserts or
 * refreshes the drug order, and, for courier orders, the logistics order and its link row, then
 * stamps the prescription main record with order type and store. orderNotify handles the
 * payment-centre callback: a Redis key per deal trade number rejects concurrent duplicates, then
 * deliverNotify asks the payment side to deliver, settles the bill in HIS through payToHis and
 * reports the result. Only after that succeeds are the bill saved, the order marked paid and
 * notifications pushed. applyRefundSecond requests a refund and marks orders refunding;
 * refundNotify marks the logistics order refunded.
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
import com.tormeria.hkdhisfront.outpatient.ComfirmPayNewReq;
import com.tormeria.hkdhisfront.outpatient.ComfirmPayNewRes;
import com.tormeria.hkdhisfront.outpatient.CostDetailVo;
import com.tormeria.hkdhisfront.outpatient.PayItemReq;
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
import com.tormeria.medicalcloud.common.enums.MerchantTypeEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.PayBillOrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.PayChannelEnum;
import com.tormeria.medicalcloud.common.enums.PayStatusEnum;
import com.tormeria.medicalcloud.common.enums.RemarkTypeEnum;
import com.tormeria.medicalcloud.exception.AsynException;
import com.tormeria.medicalcloud.feign.PaymentClient;
import com.tormeria.medicalcloud.feign.RocClient;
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
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugRemarkEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.HospitalConfigEntity;
import com.tormeria.medicalcloud.pojo.entity.MerchantConfigEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderRegEntity;
import com.tormeria.medicalcloud.pojo.entity.ServicePayBillEntity;
import com.tormeria.medicalcloud.pojo.vo.drugstore.detail.StoreDoctorResData;
import com.tormeria.medicalcloud.pojo.vo.pay.DrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundCallBackReqVo;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundResVo;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugOrderService;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.service.MosDrugstoreService;
import com.tormeria.medicalcloud.service.PresRoamProcessService;
import com.tormeria.medicalcloud.service.ServicePayBillService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.DistanceUtil;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.RandomUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;

/**
 * @description: 电子处方处理服务
 **/
@PresRoamProcessCode(value = "HKDEFY_PROCESS")
@Service
public class PresRoamHkdProcessServiceImpl implements PresRoamProcessService {

    private static final Logger log = LoggerFactory.getLogger(PresRoamHkdProcessServiceImpl.class);

    /**
     * 消息推送
     */
    @Autowired
    private PushManage pushManage;

    /**
     * 订单信息
     */
    @Autowired
    private MosDrugOrderMapper drugOrderMapper;


    /**
     * Looked up by organ code with merchant type 1 to get the merchant number and business-system
     * number stamped on new drug and logistics orders.
     */
    @Autowired
    private MerchantConfigMapper merchantConfigMapper;
    /**
     * 总物流订单操作mapper
     */
    @Autowired
    private MosDrugLogisticsOrderMapper drugLogisticsOrderMapper;
    /**
     * 订单物流模块操作mapper
     */
    @Autowired
    private MosDrugLogisticsOrderRegMapper drugLogisticsOrderRegMapper;

    /**
     * 处方信息操作mapper
     */
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    /**
     * 订单操作
     */
    @Autowired
    private OrderPayManage orderPayManage;

    /**
     * 订单备注
     */
    @Autowired
    private MosDrugRemarkMapper drugRemarkMapper;


    /**
     * 医院配置
     */
    @Autowired
    private HospitalConfigMapper hospitalConfigMapper;

    /**
     * Lists the doctors bound to a store, who receive the new-order push in sendNewOrderGoEasy.
     */
    @Autowired
    private StoreDoctorRelMapper storeDoctorRelMapper;

    /**
     * Persists the drug order after a successful payment callback.
     */
    @Autowired
    private MosDrugOrderService drugOrderService;

    /**
     * Reads and updates the prescription main record: order type, store, fetch code, item status
     * and HIS recipe number.
     */
    @Autowired
    private MosDrugMainService drugMainService;

    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;

    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    /**
     * Supplies the prescription's HIS recipe number, which payToHis uses to pick this
     * prescription's items from the HIS pending-charge list.
     */
    @Autowired
    private MosDrugPrescriptionService prescriptionService;


    /**
     * Resolves a delivery store so its address, phone and name become the logistics order's source
     * instead of the hospital's.
     */
    @Autowired
    private MosDrugstoreService drugstoreService;


    /**
     * Maps a store doctor's id to the user id that push messages are addressed to.
     */
    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    @Autowired
    private RabbitTemplate rabbitTemplate;

    /**
     * Holds the per-callback key that stops two payment callbacks for one deal trade number from
     * running at once.
     */
    @Autowired
    private RedisTemplate redisTemplate;
    /**
     * Runs the post-payment notifications off the callback thread, so a push failure cannot change
     * the callback's result.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolExecutor;


    /**
     * 回调返回值
     */
    private static final String RETURNCODE = "SUCCESS";

    @Autowired
    private MosDrugstoreMapper mosDrugstoreMapper;

    /**
     * Client for the payment side's delivery apply, trade cancel and delivery notify calls, all
     * made from deliverNotify.
     */
    @Autowired
    private PaymentClient paymentClient;

    /**
     * Client for the HIS outpatient calls made from payToHis: pending charge items and payment
     * confirmation.
     */
    @Autowired
    private RocClient rocClient;

    /**
     * Saves the bill record built in orderNotify once delivery and HIS settlement have succeeded.
     */
    @Autowired
    private ServicePayBillService servicePayBillService;


    /**
     * 3 × 24 × 3600 = 259200 seconds.
     */
    public static final int SEVENTY_TWO_HOURS = 3 * 24 * 3600;

    /**
     * Days added to the current time to set a paid pickup order's failure time in orderNotify.
     */
    public static final int THIRD = 3;


    /**
     * description: 创建订单信息
     *
     * @param drugPayReqVO 请求参数
     * @return: BaseResponse<?>
     */
    @Override
    public BaseResponse<?> createTradeOrder(DrugPayReqVO drugPayReqVO) {

        // A WeChat mini-program payment needs the payer's openId. The channel match ignores case,
        // and a null channel never matches, so such requests skip this check.
        if (PayChannelEnum.WX_XCX.getValue().equalsIgnoreCase(drugPayReqVO.getPayChannel())
                && StringUtils.isEmpty(drugPayReqVO.getOpenId())) {
            return BaseResponse.error("微信小程序openId不能为空!");
        }

        // The aggregated order view is the source of price and status. With no record for this
        // main id, nothing is written.
        DrugOrderDTO drugOrderDTO = drugOrderMapper.queryOrderByMainId(drugPayReqVO.getMainId());
        log.info("======>药品支付信息:{}", JSON.toJSONString(drugOrderDTO));
        if (drugOrderDTO == null) {
            return BaseResponse.error("电子处方信息不存在");
        }

        // compareTo treats 0 and 0.00 alike, so any zero price is refused. A null price passes
        // this check.
        if (drugOrderDTO.getPrice() != null && BigDecimal.ZERO.compareTo(drugOrderDTO.getPrice()) == 0) {
            return BaseResponse.error("药品费用不能为0元");
        }

        // Paid, paying and expired orders are refused. A null status or any other status, such as
        // to-pay, falls through, so an unpaid order can be prepared again, for example with
        // another channel or order type.
        if (drugOrderDTO.getOrderStatus() != null) {
            if (drugOrderDTO.getOrderStatus().equals(OrderStatusEnum.PAID.getValue())) {
                return BaseResponse.error("订单已支付,请勿重复支付");
            } else if (drugOrderDTO.getOrderStatus().equals(OrderStatusEnum.PAYING.getValue())) {
                return BaseResponse.error("订单支付处理中,请勿重复支付");
            } else if (drugOrderDTO.getOrderStatus().equals(OrderStatusEnum.EXPIRED.getValue())) {
                return BaseResponse.error("订单已过期");
            }
        }

        // Whether an order row already exists decides insert versus update in both branches below.
        DrugOrderEntity drugOrderEntity = drugOrderMapper.queryByMainId(drugPayReqVO.getMainId());
        if (OrderTypeEnum.COURIER_ORDER.getValue().equals(drugPayReqVO.getOrderType())) {
            // Hospital config feeds the fee split and the source address. It is fetched before any
            // write, so a missing config returns an error with nothing changed.
            HospitalConfigEntity configEntity = hospitalConfigMapper.selectByAppcode(drugPayReqVO.getAppCode());
            if (configEntity == null) {
                return BaseResponse.error("请联系管理员配置医院信息");
            }
            if (Objects.isNull(drugOrderEntity)) {
                insertDrugOrderInfo(drugPayReqVO, drugOrderDTO);
            } else {
                updateDrugOrderEntity(drugPayReqVO, drugOrderEntity);
            }

            // A prescription keeps a single logistics order. The first courier request inserts it
            // with its link row, and later requests rewrite the same row.
            MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = drugLogisticsOrderMapper.selectByMainId(drugPayReqVO.getMainId());
            if (Objects.isNull(mosDrugLogisticsOrderEntity)) {
                //初始化物流送货上门
                insertLogisticsOrderInfo(drugPayReqVO, configEntity);
            } else {
                updateLogisticsOrderInfo(drugPayReqVO, configEntity);
            }
        } else {

            // Pickup and other non-courier types only need the drug order; no logistics order is
            // created or changed.
            if (Objects.nonNull(drugOrderEntity)) {
                updateDrugOrderEntity(drugPayReqVO, drugOrderEntity);
            } else {
                insertDrugOrderInfo(drugPayReqVO, drugOrderDTO);
            }
        }

        // This runs after the order update on purpose. updateDrugOrderEntity compares the
        // requested order type with the one stored here, and writing the new type first would hide
        // a type change and keep the old order number.
        DrugMainEntity drugMainEntity = drugMainService.queryById(drugPayReqVO.getMainId());
        drugMainEntity.setOrderType(drugPayReqVO.getOrderType());
        // A pickup order records the pickup store and a fetch code from
        // RandomUtils.generateRandom(6). The code is replaced on every call to this method.
        if (OrderTypeEnum.DRUG_ORDER.getValue().equals(drugPayReqVO.getOrderType())) {
            //取货地址配置
            drugMainEntity.setStoreId(drugPayReqVO.getStoreId());

            String code = RandomUtils.generateRandom(6);
            drugMainEntity.setFetchMedicalCode(code);
        } else {
            // Non-pickup types take the store from the logistics sub-request, so that sub-request
            // must be present for them.
            drugMainEntity.setStoreId(drugPayReqVO.getLogisticsPayReqVO().getDeliveryStoreId());
        }
        // The main record is the last write. Errors returned earlier in this method leave it
        // untouched.
        drugMainService.update(drugMainEntity);
        return BaseResponse.success();
    }

    /**
     * Builds a new logistics order from the logistics sub-request and hospital config, inserts it,
     * then inserts the link row that ties the prescription's main id to the generated logistics
     * order id.
     */
    private void insertLogisticsOrderInfo(DrugPayReqVO vo, HospitalConfigEntity configEntity) {

        // Defaults the distribution type to city express on the request object itself, so later
        // readers of the request see the default.
        if (vo.getLogisticsPayReqVO().getDistributionType() == null) {
            vo.getLogisticsPayReqVO().setDistributionType(DistributionTypeEnum.CITY_EXPRESS.getValue());
        }

        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());

        //查询商户配置信息
        MerchantConfigEntity merchantEntity = merchantConfigMapper.queryByOrganCodeAndMerchantType(vo.getLogisticsPayReqVO().getAppCode(), 1);

        // Filled field by field below. Insert time and update time are both set to the current
        // time.
        MosDrugLogisticsOrderEntity orderEntityOne = new MosDrugLogisticsOrderEntity();

        // A fresh sequence, separate from the drug order's own order number.
        String orderSeq = GenSeqUtils.genOrderSeq("");
        orderEntityOne.setPayMethod(vo.getLogisticsPayReqVO().getPayMethod());
        orderEntityOne.setPayAmount(vo.getLogisticsPayReqVO().getExtra());
        orderEntityOne.setChannelCode(vo.getLogisticsPayReqVO().getPayChannel());
        orderEntityOne.setUpdateTime(DateUtils.getThisDateTime(new Date()));
        orderEntityOne.setCreateTime(DateUtils.getThisDateTime(new Date()));
        orderEntityOne.setOrderSeq(orderSeq);
        // A missing merchant config for the logistics app code makes this line throw
        // NullPointerException before anything is inserted.
        orderEntityOne.setMchId(merchantEntity.getMerchantSeq());

        //交付门店为空时，按医院配置拆分配送费用
        if (StringUtils.isBlank(vo.getLogisticsPayReqVO().getDeliveryStoreId())) {
            // Splits the paid delivery fee into basis, overweight and package parts. For example,
            // extra 20.00 with overweight 3.00 and package 2.00 gives a basis of 15.00. With a
            // delivery store, these three fields are left unset.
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
        // The full address is a plain concatenation of province, city, district and detail, with
        // no separators.
        orderEntityOne.setDestAddress(vo.getLogisticsPayReqVO().getDestProvince() + vo.getLogisticsPayReqVO().getDestCity() +
                vo.getLogisticsPayReqVO().getDestDistrict() + vo.getLogisticsPayReqVO().getDestAddress());
        orderEntityOne.setDestAddressId(vo.getLogisticsPayReqVO().getDestAddressId());
        orderEntityOne.setDestLatitude(vo.getLogisticsPayReqVO().getLatitude());
        orderEntityOne.setDestLongitude(vo.getLogisticsPayReqVO().getLongitude());
        orderEntityOne.setDestName(vo.getLogisticsPayReqVO().getDestName());
        orderEntityOne.setDestPhone(vo.getLogisticsPayReqVO().getDestPhone());
        orderEntityOne.setAppCode(vo.getLogisticsPayReqVO().getAppCode());
        orderEntityOne.setDepositumInfo("药品");
        // The insert path always writes express type 2 and logistics pay method 2, while
        // updateLogisticsOrderInfo reads both from the request.
        orderEntityOne.setExpressType(2);
        orderEntityOne.setLogisticsPayMethod(2);
        // Stored as text. The config's pack money must be non-null here, even when a delivery
        // store is used.
        orderEntityOne.setPackStandardMoney(configEntity.getPackStandardMoney().toString());
        orderEntityOne.setMonthlyCard(configEntity.getMonthlyCard());
        orderEntityOne.setSrcProvince(configEntity.getProvince());
        orderEntityOne.setSrcCity(configEntity.getCity());
        orderEntityOne.setSrcDistrict(configEntity.getDistrict());
        orderEntityOne.setSrcDetailAddress(configEntity.getDetailAddress());
        // Distance is always measured from the hospital config's coordinates, even when a delivery
        // store is the source. Coordinates that are null or not numeric make parseDouble throw.
        Double deliveryDistance = DistanceUtil.distance(Double.parseDouble(configEntity.getLatitude()), Double.parseDouble(configEntity.getLongitude()), Double.parseDouble(vo.getLogisticsPayReqVO().getLatitude()), Double.parseDouble(vo.getLogisticsPayReqVO().getLongitude()));
        orderEntityOne.setDestDeliveryDistance(deliveryDistance.toString());
        String deliveryStoreId = vo.getLogisticsPayReqVO().getDeliveryStoreId();
        // Source contact comes from the hospital config when no delivery store is given, otherwise
        // from the store record.
        if (StringUtils.isBlank(deliveryStoreId)) {
            orderEntityOne.setSrcAddress(configEntity.getProvince() + configEntity.getCity() + configEntity.getDistrict() + configEntity.getDetailAddress());
            orderEntityOne.setSrcName(configEntity.getName());
            orderEntityOne.setSrcPhone(configEntity.getPhone());
        } else {
            DrugstoreEntity drugstoreEntity = drugstoreService.queryById(deliveryStoreId);
            orderEntityOne.setSrcAddress(drugstoreEntity.getStoreAddress());
            orderEntityOne.setSrcPhone(drugstoreEntity.getStoreTelephone());
            orderEntityOne.setSrcName(drugstoreEntity.getStoreName());
            orderEntityOne.setDeliveryStoreId(deliveryStoreId);
        }

        // Chinese-medicine prescriptions get a distinct product code; every other type shares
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
        // Created unpaid. Payment and refund flows move it to paid, refunding and refunded.
        orderEntityOne.setOrderStatus(OrderStatusEnum.TOPAY.getValue());
        orderEntityOne.setRemark("患者姓名：" + drugMainEntity.getPatientName());
        // The generated id is read back from the entity. If the insert reports nothing or leaves
        // the id null, the exception stops the method before a link row can point at a missing
        // order.
        Long insert = drugLogisticsOrderMapper.insert(orderEntityOne);
        if (insert == null || orderEntityOne.getId() == null) {
            throw new RuntimeException("物流订单插入失败");
        }
        Long id = orderEntityOne.getId();
        log.info("============物流的订单id{}:", id);
        // The link row is what ties the logistics order to the prescription's main id.
        MosDrugLogisticsOrderRegEntity logisticsOrderRegEntity = new MosDrugLogisticsOrderRegEntity();
        logisticsOrderRegEntity.setMainId(drugMainEntity.getxId());
        logisticsOrderRegEntity.setLogisticsOrderId(id);
        logisticsOrderRegEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
        logisticsOrderRegEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugLogisticsOrderRegMapper.insert(logisticsOrderRegEntity);
    }

    /**
     * 插入订单信息
     *
     * @param vo            请求信息
     * @param drugOrderDTO 附加信息
     */
    private void insertDrugOrderInfo(DrugPayReqVO vo, DrugOrderDTO drugOrderDTO) {

        //查询商户配置信息
        MerchantConfigEntity merchantConfigEntity = merchantConfigMapper.queryByOrganCodeAndMerchantType(drugOrderDTO.getPresOrgan(), 1);
        //生成订单号
        String orderSeq = GenSeqUtils.genOrderSeq("");
        // A new order takes the prescribing organ's merchant, a new order number, the unpaid
        // status and the aggregated price as its amount.
        DrugOrderEntity orderEntity = new DrugOrderEntity();
        orderEntity.setxId(GenSeqUtils.getUniqueNo());
        orderEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
        orderEntity.setMainId(drugOrderDTO.getMainId());
        orderEntity.setMerchantId(merchantConfigEntity.getMerchantSeq());
        orderEntity.setOrderSeq(orderSeq);
        orderEntity.setBizSysSeq(merchantConfigEntity.getBizSysSeq());
        orderEntity.setOrganCode(drugOrderDTO.getPresOrgan());
        orderEntity.setStatus(OrderStatusEnum.TOPAY.getValue());
        orderEntity.setPayMethod(vo.getPayMethod());
        // The amount comes from the aggregated view's price, checked non-zero in createTradeOrder.
        // The update path never changes it.
        orderEntity.setPayAmount(drugOrderDTO.getPrice());
        orderEntity.setChannelCode(vo.getPayChannel());

        drugOrderMapper.insert(orderEntity);
    }


    /**
     * 修改订单信息
     *
     * @param drugPayReqVO   请求信息
     * @param drugOrderEntity 附加信息
     */
    private void updateDrugOrderEntity(DrugPayReqVO drugPayReqVO, DrugOrderEntity drugOrderEntity) {

        // Reads the main record before createTradeOrder writes the new order type, so the stored
        // type here is the previous one.
        DrugMainEntity drugMainEntity = drugMainService.queryById(drugPayReqVO.getMainId());

        //如果之前的订单类型和现在的支付订单类型不一致，就重新生成订单号
        if (!drugPayReqVO.getOrderType().equals(drugMainEntity.getOrderType())) {
            String orderSeq = GenSeqUtils.genOrderSeq("");
            drugOrderEntity.setOrderSeq(orderSeq);
        }

        // Pay method and channel always follow the latest request; the amount and status are kept.
        drugOrderEntity.setPayMethod(drugPayReqVO.getPayMethod());
        drugOrderEntity.setChannelCode(drugPayReqVO.getPayChannel());
        drugOrderEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
        drugOrderMapper.update(drugOrderEntity);
    }

    /**
     * Rewrites the existing logistics order from the current request. Both the row and the
     * prescription main record are read again inside this method.
     */
    private void updateLogisticsOrderInfo(DrugPayReqVO vo, HospitalConfigEntity configEntity) {
        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = drugLogisticsOrderMapper.selectByMainId(vo.getMainId());

        if (vo.getLogisticsPayReqVO().getDistributionType() == null) {
            vo.getLogisticsPayReqVO().setDistributionType(DistributionTypeEnum.CITY_EXPRESS.getValue());
        }
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());

        // On update, the channel code comes from the top-level request, while
        // insertLogisticsOrderInfo takes it from the logistics sub-request.
        mosDrugLogisticsOrderEntity.setPayAmount(vo.getLogisticsPayReqVO().getExtra());
        mosDrugLogisticsOrderEntity.setChannelCode(vo.getPayChannel());
        mosDrugLogisticsOrderEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));

        //交付门店为空时，按医院配置拆分配送费用
        if (StringUtils.isBlank(vo.getLogisticsPayReqVO().getDeliveryStoreId())) {
            // Same fee split as on insert. With a delivery store, the previous split values stay
            // on the entity unchanged.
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
        mosDrugLogisticsOrderEntity.setDestAddress(vo.getLogisticsPayReqVO().getDestProvince() + vo.getLogisticsPayReqVO().getDestCity() + vo.getLogisticsPayReqVO().getDestDistrict() + vo.getLogisticsPayReqVO().getDestAddress());
        mosDrugLogisticsOrderEntity.setDestAddressId(vo.getLogisticsPayReqVO().getDestAddressId());
        mosDrugLogisticsOrderEntity.setDestLatitude(vo.getLogisticsPayReqVO().getLatitude());
        mosDrugLogisticsOrderEntity.setDestLongitude(vo.getLogisticsPayReqVO().getLongitude());
        mosDrugLogisticsOrderEntity.setDestName(vo.getLogisticsPayReqVO().getDestName());
        mosDrugLogisticsOrderEntity.setDestPhone(vo.getLogisticsPayReqVO().getDestPhone());
        // On update, the app code comes from the top-level request; on insert it comes from the
        // logistics sub-request.
        mosDrugLogisticsOrderEntity.setAppCode(vo.getAppCode());
        mosDrugLogisticsOrderEntity.setDepositumInfo("药品");
        if (StringUtils.isBlank(vo.getLogisticsPayReqVO().getDeliveryStoreId())) {
            // Hospital-sourced delivery: express type defaults to 1 when absent. The logistics pay
            // method string goes through Integer.valueOf, which throws on null or non-numeric
            // text.
            mosDrugLogisticsOrderEntity.setExpressType(vo.getLogisticsPayReqVO().getExpressType() == null ? 1 : vo.getLogisticsPayReqVO().getExpressType().intValue());
            mosDrugLogisticsOrderEntity.setLogisticsPayMethod(Integer.valueOf(vo.getLogisticsPayReqVO().getLogisticsPayeMthod()));
            mosDrugLogisticsOrderEntity.setPackStandardMoney(configEntity.getPackStandardMoney().toString());
            mosDrugLogisticsOrderEntity.setMonthlyCard(configEntity.getMonthlyCard());
            mosDrugLogisticsOrderEntity.setSrcProvince(configEntity.getProvince());
            mosDrugLogisticsOrderEntity.setSrcCity(configEntity.getCity());
            mosDrugLogisticsOrderEntity.setSrcDistrict(configEntity.getDistrict());
            mosDrugLogisticsOrderEntity.setSrcDetailAddress(configEntity.getDetailAddress());
            mosDrugLogisticsOrderEntity.setSrcAddress(configEntity.getProvince() + configEntity.getCity() + configEntity.getDistrict() + configEntity.getDetailAddress());
            mosDrugLogisticsOrderEntity.setSrcName(configEntity.getName());
            mosDrugLogisticsOrderEntity.setSrcPhone(configEntity.getPhone());
            // On update, the distance is recomputed only for hospital-sourced delivery; with a
            // store, the stored distance is kept.
            Double deliveryDistance = DistanceUtil.distance(Double.parseDouble(configEntity.getLatitude()), Double.parseDouble(configEntity.getLongitude()), Double.parseDouble(vo.getLogisticsPayReqVO().getLatitude()), Double.parseDouble(vo.getLogisticsPayReqVO().getLongitude()));
            mosDrugLogisticsOrderEntity.setDestDeliveryDistance(deliveryDistance.toString());

        } else {
            // Always non-blank in this branch, so the store fields are always set here.
            // Hospital-derived fields such as the monthly card keep their previous values.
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
        // The carrier name, product code and remark are rewritten on every update, whatever the
        // source.
        mosDrugLogisticsOrderEntity.setLogisticsName(vo.getLogisticsPayReqVO().getLogisticsType());
        mosDrugLogisticsOrderEntity.setRemark("患者姓名：" + drugMainEntity.getPatientName());
        log.info("======>物流支付更新信息:{}", JSON.toJSONString(mosDrugLogisticsOrderEntity));
        drugLogisticsOrderMapper.updateByPrimaryKeySelective(mosDrugLogisticsOrderEntity);

    }


    /**
     * description: 支付后数据更新
     *
     * @param payNotifyReqVO,   drugOrderEntity, drugMainEntity
     * @return: BaseResponse<String>
     */
    @Override
    public BaseResponse<String> orderNotify(PayNotifyReqVO payNotifyReqVO, DrugOrderEntity drugOrderEntity, DrugMainEntity drugMainEntity) {

        // Called by the payment callback with the order and main record already loaded. The return
        // value tells the caller whether the callback was handled.
        log.info("======>>进入了支付回调,回调的信息是:{}", JSONObject.toJSONString(payNotifyReqVO));
        // Both the return code and the result code must be SUCCESS; anything else is refused
        // before the dedupe key is touched.
        if (!RETURNCODE.equals(payNotifyReqVO.getReturnCode()) ||
                !RETURNCODE.equals(payNotifyReqVO.getResultCode())) {
            return BaseResponse.error("支付回调失败");
        }

        // The key is set with no timeout and deleted only when deliverNotify fails. After a
        // success, every repeat callback with the same deal trade number gets the in-processing
        // error.
        String key = "yyy_pay_notify_"+payNotifyReqVO.getDealTradeNo();
        Boolean aBoolean = redisTemplate.opsForValue().setIfAbsent(key,"1");
        if (!aBoolean){
            return BaseResponse.error("支付回调正在处理中");
        }

        // Built before the remote calls but saved only after they succeed, so a failed settlement
        // leaves no bill row.
        ServicePayBillEntity servicePayBillEntity = new ServicePayBillEntity();
        servicePayBillEntity.setAppCode(drugMainEntity.getPresOrgan());
        servicePayBillEntity.setApplyCode("");
        servicePayBillEntity.setDealAmount(payNotifyReqVO.getTotalAmount());
        servicePayBillEntity.setDealTradeNo(payNotifyReqVO.getDealTradeNo());
        servicePayBillEntity.setGoodsInfo("互联网诊疗-门诊费");
        servicePayBillEntity.setOrderAmount(payNotifyReqVO.getTotalAmount());
        servicePayBillEntity.setOrganId(drugMainEntity.getOrganId());
        // The bill's out-trade number is the drug order's order number, which ties the bill to the
        // order.
        servicePayBillEntity.setOutTradeNo(drugOrderEntity.getOrderSeq());
        servicePayBillEntity.setPayChannel("示例支付中心");
        servicePayBillEntity.setServiceCode(drugMainEntity.getPresOrgan() + "_" + "yyy");
        servicePayBillEntity.setOrganName(drugMainEntity.getHospitalNameFirstLetter());
        servicePayBillEntity.setTradeStatus(PayStatusEnum.SUCCESS.getValue());
        servicePayBillEntity.setStatus(PayBillOrderStatusEnum.PAID.getValue());
        servicePayBillEntity.setTradeNo(payNotifyReqVO.getTradeNo());
        servicePayBillEntity.setTradeTime(new Date());
        servicePayBillEntity.setWorkServiceCode("yyy");

        /**
         * 1.完成交货申请请求
         * 2.调用his门诊缴费结算
         * 3.通知交货结果
         */
        BaseResponse<ComfirmPayNewRes> baseResponse = deliverNotify(payNotifyReqVO,drugOrderEntity,drugMainEntity);
        // Releasing the key lets the payment centre retry the callback. No local order, bill or
        // main-record state has changed at this point.
        if (!baseResponse.isSuccess()){
            redisTemplate.delete(key);
            return BaseResponse.error(baseResponse.getMsg());
        }
        log.info("药品支付回调保存账单信息:{}", JSON.toJSONString(servicePayBillEntity));
        // The bill is saved, then the order is marked paid. Both happen after payToHis has set the
        // HIS recipe number on the main record.
        servicePayBillService.save(servicePayBillEntity);
        drugOrderEntity = getPayNotifyDrugOrderEntity(drugOrderEntity, payNotifyReqVO);
        drugOrderService.update(drugOrderEntity);
        //到店取药订单处理
        if (OrderTypeEnum.DRUG_ORDER.getValue().equals(drugMainEntity.getOrderType())) {
            // Pickup orders become to-take, with a failure time THIRD days from now. The method
            // returns here, so no push is sent and the success value is the pay-status value, not
            // RETURNCODE.
            drugMainEntity.setOrderType(OrderTypeEnum.DRUG_ORDER.getValue());
            drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
            drugMainEntity.setFailureTime(DateTimeUtil.addDay(new Date(), THIRD));
            drugMainService.update(drugMainEntity);
            return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
        }
        // Any type other than pickup is recorded as a courier order waiting for delivery. This
        // update also persists the HIS recipe number set by payToHis.
        drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOYING.getValue());
        drugMainEntity.setOrderType(OrderTypeEnum.COURIER_ORDER.getValue());
        drugMainService.update(drugMainEntity);


        /**
         * 处方支付成功-微信订阅消息
         */
        threadPoolExecutor.execute(() -> {
            // Runs on the pool after the response has been decided. The template fields
            // doctorName, issue and info are kept in insertion order by the LinkedHashMap.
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
            // The patient's openId is resolved from the organ and the patient user id. The link
            // opens this prescription's payment page.
            pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                    pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()),
                    data, "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
            // Runs in the same task after the patient push, so both pushes share the one task.
            sendNewOrderGoEasy(drugMainEntity);
        });

        return BaseResponse.success(RETURNCODE);
    }

    /**
     * Three steps: delivery apply, HIS settlement, then delivery result notice. Settlement runs
     * only after the apply succeeds, and a failed apply triggers a trade cancel instead.
     */
    private BaseResponse<ComfirmPayNewRes> deliverNotify(PayNotifyReqVO payNotifyReqVO, DrugOrderEntity drugOrderEntity,DrugMainEntity drugMainEntity) {
        // The same fixed organ code goes on every payment-side request in this method.
        String areaCode="YBB";
        FrontRequest<DeliverApplyRequest> request = new FrontRequest<>();
        request.setOrganCode(areaCode);
        String attach = payNotifyReqVO.getAttach();
        // The callback's attach field carries the JSON whose pay list feeds the apply and whose
        // transaction number feeds the cancel.
        PayCallBackRequest payCallBackRequest = JSON.parseObject(attach, new TypeReference<PayCallBackRequest>(){});
        // The drug order's merchant id serves as the trade number in the apply and both notices,
        // and as the HIS flow number in payToHis.
        request.setBody(DeliverApplyRequest.builder().tradeNo(drugOrderEntity.getMerchantId()).payList(payCallBackRequest.getPayList()).build());
        log.info("调用源启支付-交货申请入参{}", JSON.toJSONString(request));
        FrontResponse<DeliverApplyResponse> deliverApplyResponseFrontResponse = paymentClient.deliverApply(request);
        // Only a non-null response with code "1" counts as success. This rule is used for every
        // remote call in this method and in payToHis.
        if (Objects.isNull(deliverApplyResponseFrontResponse)||!"1".equals(deliverApplyResponseFrontResponse.getCode())) {
            log.error("调用源启支付-交货申请接口失败{}",JSON.toJSONString(deliverApplyResponseFrontResponse));
            // On a failed apply, the trade is cancelled by its original transaction number. Both
            // outcomes return an error, and the message tells a failed cancel apart.
            FrontRequest<TradeCancelRequest> cancelRequestFrontRequest = new FrontRequest<>();
            cancelRequestFrontRequest.setOrganCode(areaCode);
            cancelRequestFrontRequest.setBody(TradeCancelRequest.builder().orgTranNo(payCallBackRequest.getTranNo()).cancelReason("交货申请失败").build());
            FrontResponse<TradeCancelResponse> tradeCancelResponseFrontResponse = paymentClient.tradeCancel(cancelRequestFrontRequest);
            if (Objects.isNull(tradeCancelResponseFrontResponse)||!"1".equals(tradeCancelResponseFrontResponse.getCode())) {
                log.error("调用源启支付-交易撤销接口失败{}",JSON.toJSONString(tradeCancelResponseFrontResponse));
                return BaseResponse.error("调用源启支付-交易撤销接口失败");
            }
            else {
                return BaseResponse.error("调用源启支付-交货申请失败");
            }
        }
        log.info("交货申请成功，返回参数：{}",JSON.toJSONString(deliverApplyResponseFrontResponse));
        BaseResponse<ComfirmPayNewRes> comfirmPayNewResBaseResponse = payToHis(payNotifyReqVO,drugOrderEntity,drugMainEntity);
        // When HIS settlement fails, the payment side is told the receipt failed. The notice's
        // response is not checked, and the error is returned anyway.
        if(!comfirmPayNewResBaseResponse.isSuccess()){
            log.error("调用his门诊缴费结算失败{}",JSON.toJSONString(comfirmPayNewResBaseResponse));
            FrontRequest<DeliverNotifyRequest> deliverNoticeRequestFrontRequest = new FrontRequest<>();
            deliverNoticeRequestFrontRequest.setOrganCode(areaCode);
            deliverNoticeRequestFrontRequest.setBody(DeliverNotifyRequest.builder().
                    tradeNo(drugOrderEntity.getMerchantId()).receiptStatus("fail").receiptTime(DateUtil.now()).build());
            paymentClient.deliverNotify(deliverNoticeRequestFrontRequest);
            return BaseResponse.error("调用his门诊缴费结算失败");
        }
        ComfirmPayNewRes comfirmPayNewRes = comfirmPayNewResBaseResponse.getData();
        FrontRequest<DeliverNotifyRequest> deliverNoticeRequestFrontRequest = new FrontRequest<>();
        deliverNoticeRequestFrontRequest.setOrganCode(areaCode);
        // The receipt number is the main record's HIS message, which payToHis has just set to the
        // HIS recipe number. Moving the notice before payToHis would send an older value.
        deliverNoticeRequestFrontRequest.setBody(DeliverNotifyRequest.builder()
                .tradeNo(drugOrderEntity.getMerchantId())
                .receiptStatus("success")
                .receiptId(comfirmPayNewRes.getReceiptId())
                .rcptNo(drugMainEntity.getHisMessage())
                .receiptTime(DateUtil.now()).build());
        // The response to the success notice is not checked; the method reports success once HIS
        // has settled.
        paymentClient.deliverNotify(deliverNoticeRequestFrontRequest);
        return BaseResponse.success(comfirmPayNewRes);
    }

    /**
     * Queries the patient's pending HIS charge items, keeps the ones for this prescription's HIS
     * recipe, and confirms payment for them with the callback's amount and bank trade number.
     */
    private BaseResponse<ComfirmPayNewRes> payToHis(PayNotifyReqVO payNotifyReqVO, DrugOrderEntity drugOrderEntity, DrugMainEntity drugMainEntity) {
        DrugPrescriptionEntity entity = prescriptionService.queryByMainId(drugMainEntity.getxId());
        FrontRequest<PayItemReq> param = new FrontRequest<>();
        PayItemReq payItemReq = new PayItemReq();
        payItemReq.setAdmId(drugMainEntity.getHisAdmId());
        // The pending-item query uses the patient's credential number, while the confirmation
        // below uses the patient number.
        payItemReq.setCardNo(drugMainEntity.getPatientCredNo());
        payItemReq.setPactCode("01");
        param.setBody(payItemReq);
        log.info("调用his门诊待收费项目接口入参{}",JSON.toJSONString(param));
        FrontResponse<List<CostDetailVo>> payItemResponse = rocClient.payItem(param);
        if (Objects.isNull(payItemResponse)||!"1".equals(payItemResponse.getCode())) {
            log.error("调用his门诊待收费项目接口失败{}",JSON.toJSONString(payItemResponse));
            return BaseResponse.error("调用his门诊待收费项目接口失败");
        }
        List<CostDetailVo> costDetailVoList = payItemResponse.getBody();
        // getHisRecipeNo() is the receiver of equals, so the prescription must carry a HIS recipe
        // number. Items with a null recipe number are simply dropped.
        List<CostDetailVo> costDetailVoListNew = costDetailVoList.stream().filter(costDetailVo -> entity.getHisRecipeNo().equals(costDetailVo.getRecipeNo())).collect(Collectors.toList());
        FrontRequest<ComfirmPayNewReq> comfirmPayParam = new FrontRequest<>();
        ComfirmPayNewReq comfirmPayNewReq = new ComfirmPayNewReq();
        comfirmPayNewReq.setCardNo(drugMainEntity.getPatientNo());
        comfirmPayNewReq.setClinicNo(drugMainEntity.getHisAdmId());
        comfirmPayNewReq.setPactCode("01");
        // The merchant id again, so HIS records the same flow number the payment side uses as its
        // trade number.
        comfirmPayNewReq.setFlowNo(drugOrderEntity.getMerchantId());
        comfirmPayNewReq.setPayMode("QD");
        comfirmPayNewReq.setBankNo(payNotifyReqVO.getTradeNo());
        comfirmPayNewReq.setBankName("微信");
        // The callback's total amount is sent as its decimal string form.
        comfirmPayNewReq.setMoney(payNotifyReqVO.getTotalAmount().toString());
        // Each kept item becomes "recipeNo,recipeSeq", and items are joined with "|". For example,
        // R1 seq 1 and R1 seq 2 give "R1,1|R1,2". If nothing matched, the value is an empty
        // string.
        String receiptId = costDetailVoListNew.stream().map(costDetailVo -> costDetailVo.getRecipeNo() + "," + costDetailVo.getRecipeSeq()).collect(Collectors.joining("|"));
        comfirmPayNewReq.setRecipeId(receiptId);
        comfirmPayParam.setBody(comfirmPayNewReq);
        log.info("调用his门诊缴费结算入参{}",JSON.toJSONString(comfirmPayParam));
        FrontResponse<ComfirmPayNewRes> comfirmPayNewResFrontResponse = rocClient.comfirmPay(comfirmPayParam);
        log.info("调用his门诊缴费结算返回参数{}",JSON.toJSONString(comfirmPayNewResFrontResponse));
        if (Objects.isNull(comfirmPayNewResFrontResponse)||!"1".equals(comfirmPayNewResFrontResponse.getCode())) {
            log.error("调用his门诊缴费结算失败{}",JSON.toJSONString(comfirmPayNewResFrontResponse));
            return BaseResponse.error("调用his门诊缴费结算失败");
        }
        // Only set in memory here. orderNotify persists it with the main-record update, and
        // deliverNotify reads it for the receipt number.
        drugMainEntity.setHisMessage(entity.getHisRecipeNo());
        return BaseResponse.success(comfirmPayNewResFrontResponse.getBody());
    }


    /**
     * Tells every doctor bound to the order's store that a new prescription order has arrived. A
     * null record sends nothing.
     */
    private void sendNewOrderGoEasy(DrugMainEntity drugMainEntity) {
        if (Objects.isNull(drugMainEntity)) {
            return;
        }
        // The same payload goes to every recipient. Its id is the prescription main id.
        Map<String, String> map = new HashMap<>();
        map.put("id", drugMainEntity.getxId());
        map.put("body", "查看详情");
        map.put("type", "yyy");
        map.put("title", "您有新的处方订单！");
        map.put("subTitle", "您有新的处方订单！");
        map.put("pushCode", "1");
        // Uses the store id written onto the main record by createTradeOrder.
        List<StoreDoctorResData> storeDoctorResDataList = storeDoctorRelMapper.queryByStoreId(drugMainEntity.getStoreId());
        if (CollectionUtils.isNotEmpty(storeDoctorResDataList)) {
            for (StoreDoctorResData storeDoctorResData : storeDoctorResDataList) {
                // Doctor ids are parsed as long values, so non-numeric text throws. Doctors with
                // no resolved user or a blank user id are skipped.
                DoctorInfoRespVO doctorInfoRespVO = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(storeDoctorResData.getDoctorId()));
                if (doctorInfoRespVO != null) {
                    String userId = doctorInfoRespVO.getUserId();
                    if (StringUtils.isNotEmpty(userId)) {
                        pushManage.iGoEasyPush(userId, JSON.toJSONString(map), "ncefy_new_order");
                    }
                }
            }
        }
    }


    /**
     * 支付回调成功数据更新
     * @param drugOrderEntity       订单信息
     * @param payNotifyReqVO 回调信息
     * @return 更新后的订单信息
     */
    private DrugOrderEntity getPayNotifyDrugOrderEntity(DrugOrderEntity drugOrderEntity, PayNotifyReqVO payNotifyReqVO) {
        // Marks the given instance paid with the callback's pay time, deal number and bank trade
        // number, and returns the same instance.
        drugOrderEntity.setStatus(OrderStatusEnum.PAID.getValue());
        drugOrderEntity.setPayTime(payNotifyReqVO.getPayTime());
        drugOrderEntity.setDealSeq(payNotifyReqVO.getDealTradeNo());
        drugOrderEntity.setBankTradeNo(payNotifyReqVO.getTradeNo());
        // The merchant number is cleared to an empty string and the order source is set to "1".
        drugOrderEntity.setMchId("");
        drugOrderEntity.setOrderSource("1");
        return drugOrderEntity;
    }


    /**
     * description: 通用版申请退款
     *
     * @param dto,drugMainEntity
     * @return: BaseResponse<String>
     */
    @Override
    public BaseResponse<String> applyRefundSecond(BaseOperationDto dto, DrugMainEntity drugMainEntity) {

        // Only a paid drug order qualifies. With none found, no refund is requested and no state
        // changes, but the notifications below are still sent.
        DrugOrderEntity drugOrderEntity = drugOrderMapper.queryByMainIdAndOrderStatus(dto.getMainId(), OrderStatusEnum.PAID.getValue());

        if (drugOrderEntity != null) {
            if (OrderStatusEnum.REFUNDING.getValue().equals(drugOrderEntity.getStatus())
                    || OrderStatusEnum.REFUNDED.getValue().equals(drugOrderEntity.getStatus())) {
                return BaseResponse.success("此订单正在退款中或已退款，请勿重复操作！");
            }
            //查询物流订单状态
            MosDrugLogisticsOrderEntity logisticsOrderEntity = drugLogisticsOrderMapper.selectByMainIdAndStatus(dto.getMainId(), OrderStatusEnum.PAID.getValue());
            // The refund covers the drug amount plus the logistics amount when a paid logistics
            // order exists and has an amount. For example, 30.00 plus 12.00 gives 42.00.
            BigDecimal payAmount = null;
            if (Objects.nonNull(logisticsOrderEntity)) {
                MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = drugLogisticsOrderMapper.selectByMainId(drugMainEntity.getxId());
                if (Objects.nonNull(mosDrugLogisticsOrderEntity.getPayAmount())) {
                    payAmount = drugOrderEntity.getPayAmount().add(mosDrugLogisticsOrderEntity.getPayAmount());
                } else {
                    payAmount = drugOrderEntity.getPayAmount();
                }
            } else {
                payAmount = drugOrderEntity.getPayAmount();
            }

            //调用支付中心申请退款接口
            RefundReqVO refundReqVO = new RefundReqVO();
            // The refund is identified by the drug order's order number, deal number and merchant
            // id, even when it includes the logistics fee.
            refundReqVO.setOrderSeq(drugOrderEntity.getOrderSeq());
            refundReqVO.setDealSeq(drugOrderEntity.getDealSeq());
            refundReqVO.setMerchantId(drugOrderEntity.getMerchantId());
            refundReqVO.setPayMethod(drugOrderEntity.getPayMethod());
            refundReqVO.setPayAmount(payAmount);
            refundReqVO.setMerchantType(MerchantTypeEnum.DRUG.getValue());
            //调用申请退款接口
            RefundResVo refundResVo = orderPayManage.applyRefundServerYq(refundReqVO);

            // A refused refund returns the centre's message with no status change and no remark.
            if (!refundResVo.isFlag()) {
                return BaseResponse.error("药品退款" + refundResVo.getMsg());
            }
            //修改订单状态
            drugOrderEntity.setStatus(OrderStatusEnum.REFUNDING.getValue());
            // Orders are only marked refunding here; refundNotify later marks the logistics order
            // refunded.
            drugOrderMapper.update(drugOrderEntity);
            if (Objects.nonNull(logisticsOrderEntity)) {
                logisticsOrderEntity.setOrderStatus(OrderStatusEnum.REFUNDING.getValue());
                drugLogisticsOrderMapper.updateByPrimaryKeySelective(logisticsOrderEntity);
            }

            //保存退款备注信息
            DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
            // Records who asked for the refund and why, stored as a refund remark against the main
            // id.
            drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
            drugRemarkEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            drugRemarkEntity.setRemarkContent(dto.getContent());
            drugRemarkEntity.setMainId(dto.getMainId());
            drugRemarkEntity.setRemarkType(RemarkTypeEnum.REFUND.getValue());
            drugRemarkEntity.setRemarkUser(dto.getOprationUser());
            drugRemarkEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
            drugRemarkMapper.insert(drugRemarkEntity);
        }

        /**
         * 微信订阅消息
         */
        new Thread(() -> {
            // Runs on a new thread, so its failures never reach the caller. The AsynException
            // thrown below ends only that thread.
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
            // The same template as the payment push, with refund wording.
            pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                    pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()),
                    data, "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());

            /**
             * 短信
             */

            try {
                Map<String,Object> param = new HashMap<>();
                param.put("doctorName",drugMainEntity.getPresDoctorName());
                UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                // The SMS sign code is read from the organ's sms client config under
                // signCode.patientCode. A missing level throws, and the error is logged and
                // rethrown in this thread.
                String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                pushManage.iSMSPush("ali",drugMainEntity.getPresOrgan(), signCode, "yyy-hzsqtk", drugMainEntity.getPatientPhone(), param);
            }catch (Exception e){
                log.error(e.getMessage(), e);
                throw new AsynException(e.getMessage());
            }
        }).start();

        // Success is returned even when no paid order was found and nothing was refunded.
        return BaseResponse.success();
    }

    /**
     * Handles the refund callback for the logistics part: it marks the prescription's logistics
     * order refunded and records the refund time. The drug order is not changed here.
     */
    @Override
    public void refundNotify(DrugMainEntity drugMainEntity, RefundCallBackReqVo refundNotifyReqVO) {

        log.info("=======进去通用版物流回调");
        //查询物流订单

        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = drugLogisticsOrderMapper.selectByMainId(drugMainEntity.getxId());
        log.info("======>物流退款回调---订单信息{}", JSON.toJSONString(mosDrugLogisticsOrderEntity));
        // Prescriptions without a logistics order, such as pickup orders, make this a no-op.
        if (mosDrugLogisticsOrderEntity != null) {
            mosDrugLogisticsOrderEntity.setOrderStatus(OrderStatusEnum.REFUNDED.getValue());
            mosDrugLogisticsOrderEntity.setRefundTime(refundNotifyReqVO.getRefundTime());
            drugLogisticsOrderMapper.updateByPrimaryKeySelective(mosDrugLogisticsOrderEntity);
        }
    }

}
