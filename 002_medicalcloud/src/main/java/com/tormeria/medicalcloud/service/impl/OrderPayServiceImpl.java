/*
 * Handles payment and refund for prescription drug orders and for their delivery-fee (logistics)
 * orders. Payment requests build or refresh a local order row, check HIS prescriptions against the
 * local drug lines and ask the HIS for pre-settlement where needed, then pass a PayReqVO to
 * OrderPayManage.createTradeServer to open a trade. Gateway callbacks (logisticsPayCall,
 * refundLogistics) find the logistics order by its order sequence, write ServicePayBillEntity rows
 * and move order and prescription statuses forward. Refund requests first save a REFUNDING copy of
 * the PAID bill, which the refund callback later looks up by the same out trade number and
 * completes. A logistics order reaches its prescriptions through MosDrugLogisticsOrderRegEntity
 * link rows, and patient notices are sent on separate threads so the request returns without
 * waiting for them.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.common.enums.DistributionTypeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.DrugTypeEnum;
import com.tormeria.medicalcloud.common.enums.MerchantTypeEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.PayBillOrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.PayChannelEnum;
import com.tormeria.medicalcloud.common.enums.PayStatusEnum;
import com.tormeria.medicalcloud.common.enums.PayTypeEnum;
import com.tormeria.medicalcloud.common.enums.SysOrderStatus;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.exception.AsynException;
import com.tormeria.medicalcloud.factory.PresRoamProcessStrategyFactory;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.manage.LogisticsManage;
import com.tormeria.medicalcloud.manage.OrderPayManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.HospitalConfigMapper;
import com.tormeria.medicalcloud.mapper.MerchantConfigMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsRouteMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosDrugstoreMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.dto.DrugOrderDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.HisLogEntity;
import com.tormeria.medicalcloud.pojo.entity.HospitalConfigEntity;
import com.tormeria.medicalcloud.pojo.entity.MerchantConfigEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderRegEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsRouteEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.entity.ServicePayBillEntity;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.FeeItemVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.PrescriptionPreSettlementReqVo;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.PrescriptionPreSettlementResVo;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.PriceInfoFeeItem;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.QueryPrescriptionReqVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.QueryPrescriptionResVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.TransModelVo;
import com.tormeria.medicalcloud.pojo.vo.logistics.OrderExpressCancelReq;
import com.tormeria.medicalcloud.pojo.vo.pay.DrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.HytDrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.LogisticsPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.LogisticsRefundReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundCallBackReqVo;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundResVo;
import com.tormeria.medicalcloud.service.HisLogService;
import com.tormeria.medicalcloud.service.OrderPayService;
import com.tormeria.medicalcloud.service.PresRoamProcessRegService;
import com.tormeria.medicalcloud.service.PresRoamProcessService;
import com.tormeria.medicalcloud.service.ServicePayBillService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.DistanceUtil;
import com.tormeria.medicalcloud.utils.GenSeqUtils;
import com.tormeria.medicalcloud.utils.HanyuPinyinUtil;
import com.tormeria.medicalcloud.utils.RedisUtil;
import com.tormeria.medicalcloud.utils.SignUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OrderPayServiceImpl implements OrderPayService {

    private static final Logger log = LoggerFactory.getLogger(OrderPayServiceImpl.class);

    public static final String TWO = "2";

    @Autowired
    private OrderPayManage orderPayManage;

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
    private MosDrugstoreMapper mosDrugstoreMapper;

    /**
     * Supplies the organisation codes read through getHyt and getZryh, which switch refund
     * handling, prescription status, push pages and free-delivery rules for those organisations.
     */
    @Autowired
    private SpecialNodeConfig specialNodeConfig;

    @Autowired
    private HospitalConfigMapper hospitalConfigMapper;

    /**
     * Same mapper type as drugOrderMapper; the methods below read and write drug orders through
     * both field names.
     */
    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Autowired
    private HisManage hisManage;

    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;

    @Autowired
    private DrugDetailMapper drugDetailMapper;

    @Autowired
    private MosDrugPrescriptionMapper drugPrescriptionMapper;

    @Autowired
    private LogisticsManage logisticsManage;

    @Autowired
    private PresRoamProcessRegService presRoamProcessRegService;

    @Autowired
    private HisLogService hisLogService;

    @Autowired
    private ServicePayBillService servicePayBillService;

    /**
     * Used only by isRepeatPay to hold the short-lived duplicate-submit key.
     */
    @Autowired
    private RedisUtil redisUtil;

    @Autowired
    private MosDrugLogisticsRouteMapper mosDrugLogisticsRouteMapper;

    /**
     * logisticsPayCall compares the notification's resultCode with this value and sends it back on
     * every path it returns from.
     */
    private static final String RETURNCODE = "SUCCESS";

    /**
     * 业务提供的购商品描述
     */
    private static final String ORDER_ITEM = "互联网医疗-门诊缴费";

    /**
     * Key in the HIS sync-prescription response map under which the prescription list is returned;
     * both HIS-checking payment methods give up with a query-failed error when it is absent.
     */
    private static final String HIS_RECIPE_DATA_KEY = "queryPrescriptionList";

    private static final String VALUE = "value";

    /**
     * Pays for one prescription through the HIS-specific strategy chosen for its organisation. The
     * strategy creates the trade order on the HIS side. Its drug order is then read back, a linked
     * delivery fee is added when the request carries logistics data, and one online trade is
     * opened for the total.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<?> createTradeDrug(DrugPayReqVO vo) {
        //根据his对接的子配置流程
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        // The process code comes from the prescribing organ or the hospital-name first letters and
        // selects the PresRoamProcessService implementation used both here and in
        // applyRefundSecond.
        String processCode = presRoamProcessRegService.getProcessCodeByAppCodeOrHospitalNameFirstLetter(drugMainEntity.getPresOrgan(), drugMainEntity.getHospitalNameFirstLetter());

        PresRoamProcessService presRoamProcessService = PresRoamProcessStrategyFactory.getPresRoamProcessStrategy(processCode);

        // A failure response from the strategy is returned unchanged, and no pay request is built.
        BaseResponse baseResponse = presRoamProcessService.createTradeOrder(vo);

        if (!baseResponse.isSuccess()) {
            //his对接出现异常
            return baseResponse;
        }
        // Read after the strategy call, so the order sequence, merchant and amount used below
        // reflect whatever the strategy stored for this mainId.
        DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(vo.getMainId());
        PayReqVO payReqVO = new PayReqVO();
        payReqVO.setMerchantId(drugOrderEntity.getMerchantId());
        payReqVO.setBizSysSeq(drugOrderEntity.getBizSysSeq());

        //再次判断是否存在物流单
        BigDecimal payAmount = null;
        // When the request carries logistics payment data, the delivery fee of the logistics order
        // linked to this prescription is added so a single payment covers both. For example, drug
        // 45.00 plus fee 12.00 gives 57.00, and a null fee leaves 45.00. The lookup is by the
        // prescription's own id, so a missing logistics row throws at getPayAmount.
        if (Objects.nonNull(vo.getLogisticsPayReqVO())) {
            //存在物流单
            MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = drugLogisticsOrderMapper.selectByMainId(drugMainEntity.getxId());
            if (Objects.nonNull(mosDrugLogisticsOrderEntity.getPayAmount())) {
                payAmount = drugOrderEntity.getPayAmount().add(mosDrugLogisticsOrderEntity.getPayAmount());
            } else {
                payAmount = drugOrderEntity.getPayAmount();
            }
        } else {
            payAmount = drugOrderEntity.getPayAmount();
        }
        //支付
        if (vo.getPayMethod().equals(PayTypeEnum.NCEFY_OFFLINE_MEDICAL_INS_PAY.getValue())) {
            log.info("=====线下支付=====");
        } else {
            // The amount is the sum from above. Order sequence and merchant come from the drug
            // order row, and the merchant type marks the trade as a drug payment.
            payReqVO.setPayAmount(payAmount);
            payReqVO.setPayChannel(vo.getPayChannel());
            payReqVO.setPayMethod(vo.getPayMethod());
            // An absent openId is sent as an empty string rather than null; the other
            // trade-building methods do the same.
            payReqVO.setOpenId(StringUtils.isEmpty(vo.getOpenId()) ? "" : vo.getOpenId());
            payReqVO.setOrderSeq(drugOrderEntity.getOrderSeq());
            payReqVO.setMerchantType(MerchantTypeEnum.DRUG.getValue());
            payReqVO.setMainId(vo.getMainId());
            payReqVO.setProductInfo(ORDER_ITEM);
            return orderPayManage.createTradeServer(payReqVO);
        }
        // Reached only for offline medical-insurance payment, where no online trade is opened and
        // the strategy's own success response is returned.
        return baseResponse;
    }


    /**
     * Creates or refreshes the delivery-fee order for one or more prescriptions and opens its
     * payment. With an orderId, the stored order may be repaid only while it is TOPAY, and its
     * fee, addresses and product fields are rewritten. Without one, a new TOPAY order is inserted
     * and every listed prescription is relinked to it. Logistics pay method "2" stops before any
     * trade is opened.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<?> createTradeLogistics(LogisticsPayReqVO vo) {
        // A WeChat mini-program payment cannot be opened without the payer's openId, so the
        // request is refused before anything is read or written.
        if (PayChannelEnum.WX_XCX.getValue().equalsIgnoreCase(vo.getPayChannel()) && StringUtils.isEmpty(vo.getOpenId())) {
            return BaseResponse.error("微信小程序openId不能为空!");
        }
        // The hospital configuration supplies the sender address, coordinates, monthly card, and
        // the overweight and packing amounts that are split out of the fee below.
        HospitalConfigEntity configEntity = hospitalConfigMapper.selectByAppcode(vo.getAppCode());
        if (null == configEntity) {
            return BaseResponse.error("请联系管理员配置医院信息");
        }
        // A request without a distribution type is treated as CITY_EXPRESS.
        if (vo.getDistributionType() == null) {
            vo.setDistributionType(DistributionTypeEnum.CITY_EXPRESS.getValue());
        }
        MosDrugLogisticsOrderEntity orderEntity = null;
        // The first mainId stands for the whole group. It supplies the patient name in the remark
        // and, for a new order, the hospital and the trade's mainId. mainIds must hold at least
        // one element.
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainIds().get(0));
        if (StringUtils.isNotEmpty(vo.getOrderId())) {
            // orderId is parsed as a Long, so a non-numeric value throws NumberFormatException,
            // which the transaction turns into a rollback.
            orderEntity = drugLogisticsOrderMapper.selectByPrimaryKey(Long.parseLong(vo.getOrderId()));
            log.info(JSON.toJSONString(orderEntity));
        }
        PayReqVO payReqVO = new PayReqVO();
        String orderSeq = "";
        if (orderEntity != null) {
            // PAID and EXPIRED orders get their own messages. Any status other than TOPAY falls
            // through to the generic "status does not allow payment" error below.
            if (OrderStatusEnum.PAID.getValue().equals(orderEntity.getOrderStatus())) {
                return BaseResponse.error("订单已支付,请勿重复支付");
            }
            if (orderEntity.getOrderStatus().equals(OrderStatusEnum.EXPIRED.getValue())) {
                return BaseResponse.error("订单已过期");
            }
            if (orderEntity.getOrderStatus().equals(OrderStatusEnum.TOPAY.getValue())) {
                log.info("======>物流支付信息:{}", JSON.toJSONString(orderEntity));
                //更新物流信息
                orderSeq = orderEntity.getOrderSeq();
                // vo.getExtra() is the fee the client is paying now. BigDecimal.equals also
                // compares scale, so 12.0 against a stored 12.00 counts as a change, and so does a
                // stored null. Either case gets a fresh order sequence before the trade is opened.
                if (!vo.getExtra().equals(orderEntity.getPayAmount())) {
                    //金额有变化 重新生成订单号
                    orderSeq = GenSeqUtils.genOrderSeq("");
                    orderEntity.setOrderSeq(orderSeq);
                }
                orderEntity.setPayAmount(vo.getExtra());
                orderEntity.setChannelCode(vo.getPayChannel());
                orderEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
                // The base delivery fee is what remains after the configured overweight and
                // packing amounts. For example, a fee of 15.00 with overweight 2.00 and packing
                // 3.00 gives 10.00. A null configured amount throws NullPointerException.
                orderEntity.setLogisticsBasisAmount(vo.getExtra().subtract(configEntity.getOverweightAmount()).subtract(configEntity.getPackStandardMoney()));
                orderEntity.setOverweightAmount(configEntity.getOverweightAmount());
                orderEntity.setPackageAmout(configEntity.getPackStandardMoney());
                orderEntity.setInvoiceNum(vo.getInvoiceNum());
                orderEntity.setInvoiceTitle(vo.getInvoiceTitle());
                orderEntity.setDestProvince(vo.getDestProvince());
                orderEntity.setDestCity(vo.getDestCity());
                orderEntity.setDestDistrict(vo.getDestDistrict());
                orderEntity.setDestDetailAddress(vo.getDestAddress());
                // The full destination is a plain concatenation of province, city, district and
                // detail with no separator. A null part shows up as the text "null".
                orderEntity.setDestAddress(vo.getDestProvince() + vo.getDestCity() + vo.getDestDistrict() + vo.getDestAddress());
                orderEntity.setDestAddressId(vo.getDestAddressId());
                orderEntity.setDestLatitude(vo.getLatitude());
                orderEntity.setDestLongitude(vo.getLongitude());
                orderEntity.setDestName(vo.getDestName());
                orderEntity.setDestPhone(vo.getDestPhone());
                orderEntity.setAppCode(vo.getAppCode());
                // The pay method arrives as a string and is stored as an Integer; a null or
                // non-numeric value throws here.
                orderEntity.setLogisticsPayMethod(Integer.valueOf(vo.getLogisticsPayeMthod()));
                orderEntity.setDepositumInfo("药品");
                orderEntity.setPackStandardMoney("3");
                orderEntity.setMonthlyCard(configEntity.getMonthlyCard());

                orderEntity.setSrcProvince(configEntity.getProvince());
                orderEntity.setSrcCity(configEntity.getCity());
                orderEntity.setSrcDistrict(configEntity.getDistrict());
                orderEntity.setSrcDetailAddress(configEntity.getDetailAddress());
                orderEntity.setSrcAddress(configEntity.getProvince() + configEntity.getCity() + configEntity.getDistrict() + configEntity.getDetailAddress());
                orderEntity.setSrcName(configEntity.getName());
                // The sender phone is taken from the hospital configuration's remark field.
                orderEntity.setSrcPhone(configEntity.getRemark());
                // Straight-line distance from the hospital to the destination via DistanceUtil.
                // All four coordinates are strings, so a null one throws NullPointerException and
                // a non-numeric one throws NumberFormatException.
                Double deliveryDistance = DistanceUtil.distance(Double.parseDouble(configEntity.getLatitude()), Double.parseDouble(configEntity.getLongitude()), Double.parseDouble(vo.getLatitude()), Double.parseDouble(vo.getLongitude()));
                orderEntity.setDestDeliveryDistance(deliveryDistance.toString());
                // A presType equal to DrugTypeEnum.CM is sent as product code CHINESE_HERBAL; any
                // other value, including null, becomes OTHER.
                if (DrugTypeEnum.CM.getValue().equals(vo.getPresType())) {
                    orderEntity.setProductCode("CHINESE_HERBAL");
                } else {
                    orderEntity.setProductCode("OTHER");
                }
                // An express type missing from the request defaults to 1.
                orderEntity.setExpressType(vo.getExpressType() == null ? 1 : vo.getExpressType());
                orderEntity.setLogisticsName(vo.getLogisticsType());
                orderEntity.setRemark("患者姓名：" + drugMainEntity.getPatientName());
                drugLogisticsOrderMapper.updateByPrimaryKeySelective(orderEntity);
                log.info("======>物流支付更新信息:{}", JSON.toJSONString(orderEntity));
            } else {
                // Covers every status that is not PAID, EXPIRED or TOPAY, such as REFUNDING or
                // REFUNDED.
                return BaseResponse.error("当前订单状态不允许支付");
            }
        } else {
            //初始化订单
            MerchantConfigEntity merchantConfigEntity = merchantConfigMapper.queryByOrganCodeAndMerchantType(vo.getAppCode(), 2);
            // The new-order branch also looks up the app code's merchant configuration just above.
            // That configuration supplies the merchant id and biz system sequence stored on the
            // row, and a missing configuration throws at getMerchantSeq.
            orderEntity = new MosDrugLogisticsOrderEntity();
            orderSeq = GenSeqUtils.genOrderSeq("");
            orderEntity.setPayMethod(vo.getPayMethod());
            orderEntity.setPayAmount(vo.getExtra());
            orderEntity.setChannelCode(vo.getPayChannel());
            orderEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
            orderEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
            orderEntity.setOrderSeq(orderSeq);
            orderEntity.setMchId(merchantConfigEntity.getMerchantSeq());
            orderEntity.setLogisticsBasisAmount(vo.getExtra().subtract(configEntity.getOverweightAmount()).subtract(configEntity.getPackStandardMoney()));
            orderEntity.setOverweightAmount(configEntity.getOverweightAmount());
            orderEntity.setPackageAmout(configEntity.getPackStandardMoney());
            orderEntity.setInvoiceNum(vo.getInvoiceNum());
            orderEntity.setInvoiceTitle(vo.getInvoiceTitle());
            orderEntity.setDestProvince(vo.getDestProvince());
            orderEntity.setDestCity(vo.getDestCity());
            orderEntity.setDestDistrict(vo.getDestDistrict());
            orderEntity.setDestDetailAddress(vo.getDestAddress());
            orderEntity.setDestAddress(vo.getDestProvince() + vo.getDestCity() + vo.getDestDistrict() + vo.getDestAddress());
            orderEntity.setDestAddressId(vo.getDestAddressId());
            orderEntity.setDestLatitude(vo.getLatitude());
            orderEntity.setDestLongitude(vo.getLongitude());
            orderEntity.setDestName(vo.getDestName());
            orderEntity.setDestPhone(vo.getDestPhone());
            orderEntity.setAppCode(vo.getAppCode());
            orderEntity.setLogisticsPayMethod(Integer.valueOf(vo.getLogisticsPayeMthod()));
            orderEntity.setDepositumInfo("药品");
            orderEntity.setPackStandardMoney("3");
            orderEntity.setMonthlyCard(configEntity.getMonthlyCard());

            orderEntity.setSrcProvince(configEntity.getProvince());
            orderEntity.setSrcCity(configEntity.getCity());
            orderEntity.setSrcDistrict(configEntity.getDistrict());
            orderEntity.setSrcDetailAddress(configEntity.getDetailAddress());
            orderEntity.setSrcAddress(configEntity.getProvince() + configEntity.getCity() + configEntity.getDistrict() + configEntity.getDetailAddress());
            orderEntity.setSrcName(configEntity.getName());
            orderEntity.setSrcPhone(configEntity.getRemark());
            Double deliveryDistance = DistanceUtil.distance(Double.parseDouble(configEntity.getLatitude()), Double.parseDouble(configEntity.getLongitude()), Double.parseDouble(vo.getLatitude()), Double.parseDouble(vo.getLongitude()));
            orderEntity.setDestDeliveryDistance(deliveryDistance.toString());
            if (DrugTypeEnum.CM.getValue().equals(vo.getPresType())) {
                orderEntity.setProductCode("CHINESE_HERBAL");
            } else {
                orderEntity.setProductCode("OTHER");
            }
            orderEntity.setExpressType(vo.getExpressType() == null ? 1 : vo.getExpressType());
            orderEntity.setLogisticsName(vo.getLogisticsType());
            orderEntity.setHospitalId(drugMainEntity.getOrganId());
            orderEntity.setHospitalName(drugMainEntity.getPresOrganName());
            orderEntity.setBizSysSeq(merchantConfigEntity.getBizSysSeq());
            // New orders always start as TOPAY, which is the only status the repay branch above
            // accepts on a later call.
            orderEntity.setOrderStatus(OrderStatusEnum.TOPAY.getValue());
            orderEntity.setRemark("患者姓名：" + drugMainEntity.getPatientName());
            drugLogisticsOrderMapper.insert(orderEntity);
            // The id read from the entity after insert becomes the logisticsOrderId of every link
            // row written below.
            Long id = orderEntity.getId();
            log.info("============物流的订单id{}:", id);

            // Each prescription's existing link rows are deleted before the new one is inserted,
            // so a prescription moves to this order instead of staying linked to an older one.
            // Only the new-order branch relinks; repaying an existing order keeps its links.
            vo.getMainIds().stream().forEach(item -> {
                drugLogisticsOrderRegMapper.deleteByMainId(item);
                MosDrugLogisticsOrderRegEntity logisticsOrderRegEntity = new MosDrugLogisticsOrderRegEntity();
                logisticsOrderRegEntity.setMainId(item);
                logisticsOrderRegEntity.setLogisticsOrderId(id);
                logisticsOrderRegEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
                logisticsOrderRegEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
                drugLogisticsOrderRegMapper.insert(logisticsOrderRegEntity);

            });

        }

        // Logistics pay method "2" ends here without contacting the pay gateway. The order stays
        // TOPAY, gets the current time as pay time, and the response data is "0".
        if ("2".equals(vo.getLogisticsPayeMthod())) {
            orderEntity.setOrderStatus(OrderStatusEnum.TOPAY.getValue());
            orderEntity.setPayTime(new Date());
            drugLogisticsOrderMapper.updateByPrimaryKeySelective(orderEntity);
            return BaseResponse.success("0");
        }
        //商户号
        payReqVO.setMerchantId(orderEntity.getMchId());
        payReqVO.setBizSysSeq(orderEntity.getBizSysSeq());
        payReqVO.setPayAmount(orderEntity.getPayAmount());
        payReqVO.setPayChannel(vo.getPayChannel());
        payReqVO.setPayMethod(vo.getPayMethod());
        payReqVO.setOpenId(StringUtils.isEmpty(vo.getOpenId()) ? "" : vo.getOpenId());
        // orderSeq holds the kept sequence, the regenerated one after an amount change, or the new
        // order's sequence.
        payReqVO.setOrderSeq(orderSeq);
        payReqVO.setMainId(drugMainEntity.getxId());
        payReqVO.setProductInfo("物流配送费");
        payReqVO.setMerchantType(MerchantTypeEnum.LOGISTICS.getValue());
        return orderPayManage.createTradeServer(payReqVO);
    }

    /**
     * Gateway callback carrying a logistics refund result. A failed signature check writes
     * nothing. Otherwise the REFUNDING bill saved by applyRefundLogistics is completed with the
     * refund number, time and amount. Only a SUCCESS return code marks the order REFUNDED and then
     * either returns its prescriptions to DEPLOY_BACK or, for the Hyt app code, texts the patient.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<?> refundLogistics(RefundCallBackReqVo refundCallBackReqVo) {
        //1.验签
        if (!checkApplyKey(refundCallBackReqVo)) {
            return BaseResponse.error("验签未通过");
        }
        log.info("======>物流退款回调---参数{}", refundCallBackReqVo.toString());
        // The callback's outTradeNo is the logistics order sequence that was sent when the refund
        // was requested.
        MosDrugLogisticsOrderEntity orderEntity = drugLogisticsOrderMapper.selectByOrderSeq(refundCallBackReqVo.getOutTradeNo());
        log.info("======>物流退款回调---订单信息{}", JSON.toJSONString(orderEntity));
        //更新退款账单信息
        ServicePayBillEntity servicePayBillEntity = servicePayBillService.selectByOutTradeNoAndStatus(orderEntity.getOrderSeq(), PayBillOrderStatusEnum.REFUNDING.getValue());

        // The return code is compared with SUCCESS ignoring case. Any other value marks the bill
        // REFUNDED_FAIL with trade status FAIL, and the logistics order keeps its REFUNDING
        // status.
        if (PayStatusEnum.SUCCESS.getValue().equalsIgnoreCase(refundCallBackReqVo.getReturnCode())) {
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDED.getValue());
            servicePayBillEntity.setTradeStatus(PayStatusEnum.SUCCESS.getValue());
        } else {
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDED_FAIL.getValue());
            servicePayBillEntity.setTradeStatus(PayStatusEnum.FAIL.getValue());
        }

        servicePayBillEntity.setRefundNo(refundCallBackReqVo.getRefundNo());
        servicePayBillEntity.setRefundTime(refundCallBackReqVo.getRefundTime());
        servicePayBillEntity.setRefundAmount(refundCallBackReqVo.getRefundMoney());
        // The bill's out refund number is set to the order sequence itself.
        servicePayBillEntity.setOutRefundNo(refundCallBackReqVo.getOutTradeNo());

        log.info("物流退款回调接口更新账单信息订单状态:{}", JSON.toJSONString(servicePayBillEntity));
        servicePayBillService.update(servicePayBillEntity);

        // A failed refund updates only the bill; order and prescription statuses change only on
        // SUCCESS.
        if (orderEntity != null && PayStatusEnum.SUCCESS.getValue().equalsIgnoreCase(refundCallBackReqVo.getReturnCode())) {
            orderEntity.setOrderStatus(OrderStatusEnum.REFUNDED.getValue());
            orderEntity.setRefundTime(refundCallBackReqVo.getRefundTime());
            drugLogisticsOrderMapper.updateByPrimaryKeySelective(orderEntity);
            // For every app code except Hyt, each linked prescription is set to DEPLOY_BACK
            // through an entity holding just its id and the new status. Hyt orders leave
            // prescription statuses alone and only send an SMS.
            if (!orderEntity.getAppCode().equals(specialNodeConfig.getHyt())) {
                //其余的走线下退款
                List<MosDrugLogisticsOrderRegEntity> list = drugLogisticsOrderRegMapper.getByLogisticsOrderId(orderEntity.getId());
                list.forEach(entity -> {
                    DrugMainEntity drugMainEntity = new DrugMainEntity();
                    drugMainEntity.setxId(entity.getMainId());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                    mosDrugMainMapper.update(drugMainEntity);
                });
            } else {
                //退款消息推送
                List<MosDrugLogisticsOrderRegEntity> list = drugLogisticsOrderRegMapper.getByLogisticsOrderId(orderEntity.getId());
                if (CollectionUtils.isNotEmpty(list)) {
                    // Only the first linked prescription supplies the organ and phone number for
                    // the message.
                    DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(list.get(0).getMainId());


                    // The SMS runs on a new thread started inside the transaction. An exception
                    // there is logged and rethrown as AsynException, which ends only that thread
                    // and never reaches the caller or rolls anything back.
                    new Thread(() -> {
                        try {
                            //短信推送
                            UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                            // The SMS sign code is read from the client configuration JSON at
                            // signCode.patientCode. A missing signCode object gives a
                            // NullPointerException that the surrounding catch handles.
                            String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");
                            // Sent through provider "ali" with template code yyy_ddtk and an empty
                            // parameter map.
                            pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "yyy_ddtk", drugMainEntity.getPatientPhone(), new HashMap<>());

                        } catch (Exception e) {
                            log.error(e.getMessage(), e);
                            throw new AsynException(e.getMessage());
                        }

                    }).start();
                }

            }


        }


        // Once the signature passes, the gateway always gets SUCCESS back, whether the refund
        // itself succeeded or failed.
        return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
    }

    /**
     * @return boolean true 签名通过 false 未通过
     * @description 退款回调签名校验
     */
    private boolean checkApplyKey(RefundCallBackReqVo refundNotifyReqVO) {
        // The key is chosen by the applyId carried in the callback itself. SignUtil.checkSign then
        // verifies the signature against the key/value map SignUtil builds from the callback
        // object.
        String applyKey = merchantConfigMapper.queryApplyKeyByApplyId(refundNotifyReqVO.getApplyId());
        Map<String, String> keyAndValue = SignUtil.getKeyAndValue(refundNotifyReqVO);
        if (SignUtil.checkSign(keyAndValue, applyKey)) {
            return true;
        }
        return false;
    }


    /**
     * Payment notification for a logistics order. Only a resultCode of SUCCESS does any work. That
     * work saves a bill, moves each linked prescription into delivery, pushes a WeChat notice per
     * prescription, and marks the order PAID with the gateway's trade numbers. Every path returns
     * SUCCESS, including unknown orders and orders already paid.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<?> logisticsPayCall(PayNotifyReqVO payNotifyReqVO) {
        log.info("物流支付回调信息->{}", JSONObject.toJSONString(payNotifyReqVO));

        //返回支付 参数 结果编码

        if (RETURNCODE.equals(payNotifyReqVO.getResultCode())) {
            MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = drugLogisticsOrderMapper.selectByOrderSeq(payNotifyReqVO.getOutTradeNo());
            log.info("物流订单信息->{}", Objects.toString(mosDrugLogisticsOrderEntity, null));
            // An unknown order sequence is acknowledged without any write.
            if (null == mosDrugLogisticsOrderEntity) {
                return BaseResponse.success(RETURNCODE);
            }
            // A repeated notification for an order already committed as PAID is acknowledged
            // without saving a second bill or pushing notices again.
            if (OrderStatusEnum.PAID.getValue().equals(mosDrugLogisticsOrderEntity.getOrderStatus())) {
                return BaseResponse.success(RETURNCODE);
            }
            // saveLogisticsPayBill takes the bill status from returnCode, which is checked
            // separately from the resultCode tested above.
            saveLogisticsPayBill(payNotifyReqVO, mosDrugLogisticsOrderEntity);

            List<MosDrugLogisticsOrderRegEntity> list = drugLogisticsOrderRegMapper.getByLogisticsOrderId(mosDrugLogisticsOrderEntity.getId());

            // Each linked prescription becomes DEPLOYING, or TO_SEND when its prescribing organ is
            // the Hyt code, and is marked as a courier order.
            list.forEach(entity -> {
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(entity.getMainId());
                drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOYING.getValue());
                if (specialNodeConfig.getHyt().equals(drugMainEntity.getPresOrgan())) {
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_SEND.getValue());
                }
                drugMainEntity.setOrderType(OrderTypeEnum.COURIER_ORDER.getValue());
                mosDrugMainMapper.update(drugMainEntity);

                // One push thread per prescription, each carrying the doctor name, an issue line
                // and an info line for the inquiry_common_notify template.
                new Thread(() -> {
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
                    // Only the Zryh organ links to the prescription detail page; every other organ
                    // links to the drug-payment check page. Both links carry the prescription id.
                    if (drugMainEntity.getPresOrgan().equals(specialNodeConfig.getZryh())) {
                        pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                                pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()), data,
                                "/prescription/pages/detial/detial?mainId=" + drugMainEntity.getxId());
                    } else {
                        pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                                pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()), data,
                                "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
                    }
                }).start();
            });


            // The order is updated last, after the bill and prescriptions. The notification's
            // serviceCode is stored as the biz system sequence and its payChannel as the pay
            // method.
            mosDrugLogisticsOrderEntity.setBankTradeNo(payNotifyReqVO.getTradeNo());
            mosDrugLogisticsOrderEntity.setOrderStatus(OrderStatusEnum.PAID.getValue());
            mosDrugLogisticsOrderEntity.setDealSeq(payNotifyReqVO.getDealTradeNo());
            mosDrugLogisticsOrderEntity.setBizSysSeq(payNotifyReqVO.getServiceCode());
            mosDrugLogisticsOrderEntity.setPayTime(payNotifyReqVO.getPayTime());
            mosDrugLogisticsOrderEntity.setPayMethod(payNotifyReqVO.getPayChannel());
            drugLogisticsOrderMapper.updateByPrimaryKeySelective(mosDrugLogisticsOrderEntity);
        }
        return BaseResponse.success(RETURNCODE);
    }


    /**
     * Starts a drug refund. It records a REFUNDING bill copied from the PAID bill of the
     * prescription's drug order, then lets the HIS strategy for the prescription's organisation
     * carry out the refund.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> applyRefundSecond(BaseOperationDto dto) {
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(dto.getMainId());
        // An unknown mainId returns an error before any strategy is chosen.
        if (drugMainEntity == null) {
            return BaseResponse.error("电子处方信息不存在");
        }
        //根据his对接的子配置流程
        String processCode = presRoamProcessRegService.getProcessCodeByAppCodeOrHospitalNameFirstLetter(drugMainEntity.getPresOrgan(), drugMainEntity.getHospitalNameFirstLetter());
        PresRoamProcessService presRoamProcessService = PresRoamProcessStrategyFactory.getPresRoamProcessStrategy(processCode);

        DrugOrderEntity drugOrderEntity = drugOrderMapper.queryByMainId(drugMainEntity.getxId());

        // Finds the PAID bill by the drug order's sequence. A prescription without a drug order or
        // without a PAID bill throws NullPointerException and rolls back.
        ServicePayBillEntity servicePayBillEntity = servicePayBillService.selectByOutTradeNoAndStatus(drugOrderEntity.getOrderSeq(), PayBillOrderStatusEnum.PAID.getValue());
        servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDING.getValue());
        // The copy is saved with its id cleared and status REFUNDING. The refund callback looks
        // for a REFUNDING bill by the same out trade number, while the PAID record is left as it
        // was.
        servicePayBillEntity.setId(null);
        servicePayBillEntity.setWorkServiceCode("yyy");
        log.info("申请退款保存账单信息:{}", JSON.toJSONString(servicePayBillEntity));

        // The bill is saved before the strategy runs. An error response from the strategy still
        // commits this REFUNDING bill; only a thrown exception rolls it back.
        servicePayBillService.save(servicePayBillEntity);
        return presRoamProcessService.applyRefundSecond(dto, drugMainEntity);
    }


    /**
     * Pays for a single prescription, the first mainId, after checking it against the HIS. The HIS
     * copy with the same recipe number must exist and match every local drug line. The drug order
     * is then inserted or refreshed, HIS pre-settlement must succeed, the invoice number and
     * ZRYH_UNPAID status are stored, and the trade is opened.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<?> createTradeDrugItem(DrugPayReqVO vo) {
        String mainId = vo.getMainIds().get(0);

        // The DTO carries the prescription price together with the existing drug order's id,
        // status and merchant fields. Its orderStatus decides between refreshing a TOPAY order and
        // inserting a new one.
        DrugOrderDTO dto = drugOrderMapper.queryOrderByMainId(mainId);

        // Same openId requirement as the other payment entry points, checked here after the order
        // query.
        if (PayChannelEnum.WX_XCX.getValue().equalsIgnoreCase(vo.getPayChannel()) && StringUtils.isEmpty(vo.getOpenId())) {
            return BaseResponse.error("微信小程序openId不能为空!");
        }

        if (null == dto) {
            return BaseResponse.error("电子处方信息不存在");
        }
        // A price equal to zero at any scale (0 or 0.00) is refused, since compareTo ignores
        // scale. A null price passes this check.
        if (dto.getPrice() != null && BigDecimal.ZERO.compareTo(dto.getPrice()) == 0) {
            return BaseResponse.error("药品费用不能为0元");
        }


        // Paid, in-progress and expired orders are refused. A null status means no order exists
        // yet and goes on to insert one.
        if (null != dto.getOrderStatus()) {
            if (dto.getOrderStatus().equals(OrderStatusEnum.PAID.getValue())) {
                return BaseResponse.error("订单已支付,请勿重复支付");
            }
            if (dto.getOrderStatus().equals(OrderStatusEnum.PAYING.getValue())) {
                return BaseResponse.error("订单支付处理中,请勿重复支付");
            }
            if (dto.getOrderStatus().equals(OrderStatusEnum.EXPIRED.getValue())) {
                return BaseResponse.error("订单已过期");
            }
        }

        // The outpatient relation supplies the HIS registration number used as the clinic code in
        // both HIS calls. The local prescription supplies the HIS recipe number to match.
        MosOutpatientMainRelEntity mosOutpatientMainRelEntity = mosOutpatientMainRelMapper.getByMainId(mainId);
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
        DrugPrescriptionEntity drugPrescriptionEntity = drugPrescriptionMapper.queryByMainId(mainId);

        //查询his处方
        QueryPrescriptionReqVO reqVO = new QueryPrescriptionReqVO();
        reqVO.setClinicCode(mosOutpatientMainRelEntity.getHisRegNo());
        FrontRequest frontRequest = new FrontRequest();
        frontRequest.setBody(reqVO);
        // The expected class is Object, so the data returned is an untyped map. It is read by key
        // below instead of through typed getters.
        BaseResponse<Map<String, List<QueryPrescriptionResVO>>> response = hisManage.sendHis(URLConstant.HIS_HYT_SYNC_PRES_URL, frontRequest, Object.class);
        // The request is logged with savaEntity and the response is then added with update, before
        // the response is inspected, so failed HIS calls are recorded too.
        HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest, URLConstant.HIS_HYT_SYNC_PRES_URL, drugMainEntity.getOrganId());
        hisLogEntity.setResponse(JSONObject.toJSONString(response));
        hisLogService.update(hisLogEntity);
        // Missing data, or data without the prescription-list key, skips everything below and
        // returns the "query failed, try later" error without touching any order.
        if (null != response.getData() && ((Map) response.getData()).containsKey(HIS_RECIPE_DATA_KEY)) {
            List<QueryPrescriptionResVO> queryPrescriptionList = (List) ((Map) response.getData()).get(HIS_RECIPE_DATA_KEY);
            // The list taken out of the untyped map is rebuilt with Jackson's convertValue into
            // QueryPrescriptionResVO objects before any getter is called on its elements.
            ObjectMapper mapper = new ObjectMapper();
            // 转换为处方实体列表
            queryPrescriptionList = mapper.convertValue(queryPrescriptionList, new TypeReference<List<QueryPrescriptionResVO>>() {
            });
            // Only the HIS prescription whose recipe number equals the local HisRecipeNo is kept.
            // If none is left, the patient is told the prescription changed.
            queryPrescriptionList = queryPrescriptionList.stream().filter(queryPrescription -> queryPrescription.getRecipeNO().equals(drugPrescriptionEntity.getHisRecipeNo())).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(queryPrescriptionList)) {
                return BaseResponse.error("处方内容有更新，请前往聊天页面与医生联系，确认处方后再进行支付");
            }
            // presWhetherSame returns true when the HIS and local drug lines differ, which blocks
            // payment.
            boolean isPresWhetherSame = presWhetherSame(queryPrescriptionList);
            if (isPresWhetherSame) {
                return BaseResponse.error("您好，您的处方内容已更新，请前往聊天页面与医生联系，确认处方后再进行支付");
            }

            //生成相关订单
            DrugOrderEntity orderEntity = new DrugOrderEntity();
            orderEntity.setPayMethod(vo.getPayMethod());
            orderEntity.setPayAmount(dto.getPrice());
            orderEntity.setChannelCode(vo.getPayChannel());
            orderEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            // Only an existing TOPAY order is refreshed in place with the new pay method, channel
            // and amount. A null status, or any other status that passed the guards above, inserts
            // a new order with a fresh sequence.
            if (Objects.nonNull(dto.getOrderStatus()) && dto.getOrderStatus().equals(OrderStatusEnum.TOPAY.getValue())) {
                log.info("======>药品支付信息:{}", JSON.toJSONString(dto));
                //更新药品信息
                orderEntity.setxId(dto.getOrderId());
                drugOrderMapper.update(orderEntity);
                log.info("======>药品支付更新信息:{}", JSON.toJSONString(orderEntity));
            } else {
                //初始化订单
                MerchantConfigEntity merchantConfigEntity = merchantConfigMapper.queryByOrganCodeAndMerchantType(dto.getPresOrgan(), 1);
                // The new order uses the prescribing organ's merchant configuration of merchant
                // type 1 for its merchant id and biz sequence. A missing configuration throws at
                // getMerchantSeq.
                String orderSeq = GenSeqUtils.genOrderSeq("");
                orderEntity.setxId(GenSeqUtils.getUniqueNo());
                orderEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                orderEntity.setMainId(dto.getMainId());
                orderEntity.setMerchantId(merchantConfigEntity.getMerchantSeq());
                orderEntity.setOrderSeq(orderSeq);
                orderEntity.setBizSysSeq(merchantConfigEntity.getBizSysSeq());
                orderEntity.setOrganCode(dto.getPresOrgan());
                orderEntity.setStatus(OrderStatusEnum.TOPAY.getValue());
                drugOrderMapper.insert(orderEntity);
            }


            // The pre-settlement request goes out with empty transaction numbers, the clinic
            // number, and the fee lines of the matched HIS prescription.
            PrescriptionPreSettlementReqVo prescriptionPreSettlementReqVo = new PrescriptionPreSettlementReqVo();
            TransModelVo transModelVo = new TransModelVo();
            transModelVo.setBankTransNO("");
            transModelVo.setTransNO("");
            prescriptionPreSettlementReqVo.setTransModelVo(transModelVo);
            prescriptionPreSettlementReqVo.setClinicNO(mosOutpatientMainRelEntity.getHisRegNo());
            List<PriceInfoFeeItem> priceInfoFeeItemList = new ArrayList<>();
            // Every fee line the HIS returned for the matched prescription is copied into the
            // pre-settlement request, so the HIS settles exactly the lines it sent.
            for (QueryPrescriptionResVO prescriptionResVO : queryPrescriptionList) {
                List<FeeItemVO> feeItemList = prescriptionResVO.getFeeItem().getFeeItemList();
                for (FeeItemVO feeItemVO : feeItemList) {
                    PriceInfoFeeItem priceInfoFeeItem = getPriceInfoFeeItem(feeItemVO);
                    priceInfoFeeItemList.add(priceInfoFeeItem);
                }
            }
            prescriptionPreSettlementReqVo.setFeeItems(priceInfoFeeItemList);
            FrontRequest preSettlementFrontRequest = new FrontRequest();
            preSettlementFrontRequest.setBody(prescriptionPreSettlementReqVo);
            BaseResponse<PrescriptionPreSettlementResVo> baseResponse = hisManage.sendHis(URLConstant.HIS_HYT_PRE_SETTLEMENT, preSettlementFrontRequest, PrescriptionPreSettlementResVo.class);
            log.info("预结算接口his返回信息->{}", baseResponse.toString());

            HisLogEntity logEntity = hisLogService.savaEntity(preSettlementFrontRequest, URLConstant.HIS_HYT_PRE_SETTLEMENT, drugMainEntity.getOrganId());
            logEntity.setResponse(JSONObject.toJSONString(baseResponse));
            hisLogService.update(logEntity);
            // When pre-settlement fails, the drug order inserted or refreshed above stays
            // committed, because the error is returned and not thrown.
            if (!baseResponse.isSuccess()) {
                return BaseResponse.error("预结算失败，请联系客服");
            }
            // The order is read back to get its order sequence, which the refresh branch never
            // sets, and to store the invoice number returned by pre-settlement.
            DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(mainId);
            drugOrderEntity.setInvoiceNo(baseResponse.getData().getInvoiceNo());
            mosDrugOrderMapper.update(drugOrderEntity);
            drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
            mosDrugMainMapper.update(drugMainEntity);


            //发起支付
            PayReqVO payReqVO = new PayReqVO();
            // A null DTO status means the order was inserted just now, so its merchant and biz
            // sequence come from the new entity. Otherwise they come from the stored order via the
            // DTO.
            payReqVO.setMerchantId(dto.getOrderStatus() == null ? orderEntity.getMerchantId() : dto.getMerchantId());
            payReqVO.setBizSysSeq(dto.getOrderStatus() == null ? orderEntity.getBizSysSeq() : dto.getBizSysSeq());
            // The amount is the prescription price added to zero when the new PayReqVO has no
            // amount yet. For example, 0 plus 38.50 gives 38.50, and BigDecimal.add keeps the
            // larger scale, so the two decimals remain.
            payReqVO.setPayAmount(payReqVO.getPayAmount() == null ? new BigDecimal(0).add(orderEntity.getPayAmount()) : payReqVO.getPayAmount().add(orderEntity.getPayAmount()));
            payReqVO.setPayChannel(vo.getPayChannel());
            payReqVO.setPayMethod(vo.getPayMethod());
            payReqVO.setOpenId(StringUtils.isEmpty(vo.getOpenId()) ? "" : vo.getOpenId());
            payReqVO.setOrderSeq(drugOrderEntity.getOrderSeq());
            payReqVO.setMainId(drugOrderEntity.getMainId());
            payReqVO.setProductInfo(ORDER_ITEM);
            payReqVO.setMerchantType(MerchantTypeEnum.DRUG.getValue());

            return orderPayManage.createTradeServer(payReqVO);
        }
        // Reached when the HIS returned no data or no prescription list.
        return BaseResponse.error("查询处方失败，请稍后重试");
    }


    /**
     * Copies one HIS fee line field by field into the pre-settlement item. The names differ in
     * spelling on some fields (getDoseNoce to setDoseOnce, getCenteritemgrade to
     * setCenteritemGrade), so renaming either class means updating this mapping.
     */
    private PriceInfoFeeItem getPriceInfoFeeItem(FeeItemVO feeItemVO) {
        PriceInfoFeeItem priceInfoFeeItem = new PriceInfoFeeItem();
        priceInfoFeeItem.setCenteritemGrade(feeItemVO.getCenteritemgrade());
        priceInfoFeeItem.setComBo(feeItemVO.getComBo());
        priceInfoFeeItem.setCost(feeItemVO.getCost());
        priceInfoFeeItem.setDoctName(feeItemVO.getDoctName());
        priceInfoFeeItem.setDoseOnce(feeItemVO.getDoseNoce());
        priceInfoFeeItem.setDoseUnit(feeItemVO.getDoseUnit());
        priceInfoFeeItem.setDrugFlag(feeItemVO.getDrugFlag());
        priceInfoFeeItem.setExecDept(feeItemVO.getExecDept());
        priceInfoFeeItem.setFeeDate(feeItemVO.getFeeDate());
        priceInfoFeeItem.setFeeName(feeItemVO.getFeeName());
        priceInfoFeeItem.setItemCode(feeItemVO.getItemCode());
        priceInfoFeeItem.setItemName(feeItemVO.getItemName());
        priceInfoFeeItem.setMoOrder(feeItemVO.getMoOrder());
        priceInfoFeeItem.setPrice(feeItemVO.getPrice());
        priceInfoFeeItem.setPriceUnit(feeItemVO.getPriceUnit());
        priceInfoFeeItem.setQty(feeItemVO.getQty());
        priceInfoFeeItem.setRecipeNO(feeItemVO.getRecipeNO());
        priceInfoFeeItem.setSeqNO(feeItemVO.getSeqNO());
        priceInfoFeeItem.setSpecs(feeItemVO.getSpecs());
        priceInfoFeeItem.setStockDept(feeItemVO.getStockDept());
        return priceInfoFeeItem;
    }

    /**
     * 判断his处方与本地处方是否不一致
     *
     * @return true 不一致 false 一致
     */
    private boolean presWhetherSame(List<QueryPrescriptionResVO> queryPrescriptionResVOList) {
        // Each HIS prescription is compared with the local prescription that has the same recipe
        // number. The first difference found returns true immediately.
        for (QueryPrescriptionResVO prescriptionResVO : queryPrescriptionResVOList) {
            log.info("=====his查询的处方信息" + JSON.toJSONString(prescriptionResVO));
            List<FeeItemVO> feeItemList = prescriptionResVO.getFeeItem().getFeeItemList();
            //判断his查询和数据库查询的条数
            DrugPrescriptionEntity drugPrescriptionEntity = drugPrescriptionMapper.getByHisRecipeNo(prescriptionResVO.getRecipeNO());
            // A recipe number with no local prescription throws NullPointerException at getxId,
            // which the calling transaction turns into a rollback.
            List<DrugDetailEntity> detailEntityList = drugDetailMapper.getByPresId(drugPrescriptionEntity.getxId());
            log.info("========查询出的药品信息" + JSONObject.toJSONString(detailEntityList));
            // Different line counts count as a change without comparing any fields.
            if (feeItemList.size() != detailEntityList.size()) {
                log.info("=========his药品的数量不相同");
                return true;
            }
            //判断his查询和本地数据库信息是否一致, 同一药品可能开多条, 本地没有同编码且信息一致的药品时视为不一致
            for (FeeItemVO feeItemVO : feeItemList) {
                // allMatch over the negated condition is true when no local line with the same
                // drug code agrees on all nine fields, and also when no local line has that code,
                // since allMatch on an empty stream is true. Numbers are compared after rounding
                // both sides to four places HALF_UP: HIS "2.5" matches local 2.50000, but 2.50005
                // rounds to 2.5001 and does not. Strings, including days against
                // duration.toString(), must match exactly.
                if (detailEntityList.stream().filter(drugDetailEntity -> Objects.equals(feeItemVO.getItemCode(), drugDetailEntity.getDrugCommonCode()))
                        .allMatch(drugDetailEntity -> !(feeItemVO.getDays().equals(drugDetailEntity.getDuration().toString())
                        && new BigDecimal(feeItemVO.getDoseNoce()).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getSingleDose().setScale(4, RoundingMode.HALF_UP))
                        && feeItemVO.getDoseUnit().equals(drugDetailEntity.getMeasureUnit())
                        && new BigDecimal(feeItemVO.getPrice()).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getUnitPrice().setScale(4, RoundingMode.HALF_UP))
                        && new BigDecimal(feeItemVO.getQty()).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getAmount().setScale(4, RoundingMode.HALF_UP))
                        && new BigDecimal(feeItemVO.getCost()).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getTotalPrice().setScale(4, RoundingMode.HALF_UP))
                        && feeItemVO.getSpecs().equals(drugDetailEntity.getDrugSpec())
                        && feeItemVO.getUseName().equals(drugDetailEntity.getUsageDesc())
                        && feeItemVO.getFreqName().equals(drugDetailEntity.getFrequencyDesc())
                ))) {
                    log.info("=========his药品的信息不相同->{}", feeItemVO.getItemCode());
                    return true;
                }
            }

        }
        // Reached only when every HIS line of every prescription found an agreeing local line.
        return false;
    }


    /**
     * Pays for several prescriptions at once with a single trade. After a duplicate-click guard
     * and a paid-order check, each local prescription is matched against the HIS list and compared
     * line by line. One pre-settlement is requested for all fee lines. Every prescription's drug
     * order is then given one shared order sequence and the invoice number, and one trade is
     * opened for the combined amount.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<?> createDrugTrade(HytDrugPayReqVO vo) {
        if (PayChannelEnum.WX_XCX.getValue().equalsIgnoreCase(vo.getPayChannel()) && StringUtils.isEmpty(vo.getOpenId())) {
            return BaseResponse.error("微信小程序openId不能为空!");
        }

        if (CollectionUtils.isEmpty(vo.getMainIds())) {
            return BaseResponse.error("当前没有需要支付的处方");
        }

        // The guard key joins the mainIds in request order, so [a,b] and [b,a] are treated as
        // different submissions.
        if (isRepeatPay(StringUtils.join(vo.getMainIds().toArray(), ","))) {
            return BaseResponse.error("请勿重复点击");
        }

        // An empty result means none of the mainIds has order data, and the request stops.
        List<DrugOrderDTO> dtoList = drugOrderMapper.queryListOrderByMainId(vo.getMainIds());

        if (CollectionUtils.isEmpty(dtoList)) {
            return BaseResponse.error("医嘱信息缺失");
        }

        // Any PAID order stops the whole batch. PAYING and EXPIRED are not refused here, unlike in
        // createTradeDrugItem.
        for (DrugOrderDTO dto : dtoList) {
            if (dto.getOrderStatus() != null && OrderStatusEnum.PAID.getValue().equals(dto.getOrderStatus())) {
                return BaseResponse.error("存在已支付的医嘱，请联系客服");
            }
        }

        List<QueryPrescriptionResVO> resVoList = new ArrayList<>();
        //查询his处方
        QueryPrescriptionReqVO reqVO = new QueryPrescriptionReqVO();
        // The clinic code comes directly from the request's hisRegNo, not from the outpatient
        // relation.
        reqVO.setClinicCode(vo.getHisRegNo());
        FrontRequest frontRequest = new FrontRequest();
        frontRequest.setBody(reqVO);
        BaseResponse<Map<String, List<QueryPrescriptionResVO>>> response = hisManage.sendHis(URLConstant.HIS_HYT_SYNC_PRES_URL, frontRequest, Object.class);

        // The first prescription supplies the organ id for both HIS log entries and the mainId of
        // the combined trade.
        DrugMainEntity mainEntity = mosDrugMainMapper.queryById(vo.getMainIds().get(0));
        HisLogEntity logEntity = hisLogService.savaEntity(frontRequest, URLConstant.HIS_HYT_SYNC_PRES_URL, mainEntity.getOrganId());
        logEntity.setResponse(JSONObject.toJSONString(response));
        hisLogService.update(logEntity);
        if (null != response.getData() && ((Map) response.getData()).containsKey(HIS_RECIPE_DATA_KEY)) {
            List<QueryPrescriptionResVO> queryPrescriptionList = (List) ((Map) response.getData()).get(HIS_RECIPE_DATA_KEY);
            ObjectMapper mapper = new ObjectMapper();
            // 转换为处方实体列表
            queryPrescriptionList = mapper.convertValue(queryPrescriptionList, new TypeReference<List<QueryPrescriptionResVO>>() {
            });
            //获取对应的处方
            List<DrugPrescriptionEntity> prescriptionList = drugPrescriptionMapper.queryByMainIds(vo.getMainIds());

            // Collects the fee lines of every matched prescription for the single pre-settlement
            // call below.
            List<PriceInfoFeeItem> priceInfoFeeItemList = new ArrayList<>();
            for (DrugPrescriptionEntity drugPrescriptionEntity : prescriptionList) {
                // Only the HIS prescriptions matching this local prescription's recipe number are
                // kept. A missing one stops the batch before any order is written.
                resVoList = queryPrescriptionList.stream().filter(queryPrescription -> queryPrescription.getRecipeNO().equals(drugPrescriptionEntity.getHisRecipeNo())).collect(Collectors.toList());
                if (CollectionUtils.isEmpty(resVoList)) {
                    return BaseResponse.error("处方内容有更新，请前往聊天页面与医生联系，确认处方后再进行支付");
                }

                // The first prescription that differs from the HIS returns the "content updated"
                // error for the whole batch.
                boolean isPresWhetherSame = presWhetherSame(resVoList);
                if (isPresWhetherSame) {
                    return BaseResponse.error("您好，您的处方内容已更新，请前往聊天页面与医生联系，确认处方后再进行支付");
                }

                for (QueryPrescriptionResVO resVO : resVoList) {
                    List<FeeItemVO> feeItemVOList = resVO.getFeeItem().getFeeItemList();
                    for (FeeItemVO feeItemVO : feeItemVOList) {
                        PriceInfoFeeItem priceInfoFeeItem = getPriceInfoFeeItem(feeItemVO);
                        priceInfoFeeItemList.add(priceInfoFeeItem);
                    }
                }
            }

            PrescriptionPreSettlementReqVo prescriptionPreSettlementReqVo = new PrescriptionPreSettlementReqVo();
            TransModelVo transModelVo = new TransModelVo();
            transModelVo.setBankTransNO("");
            transModelVo.setTransNO("");
            prescriptionPreSettlementReqVo.setTransModelVo(transModelVo);
            prescriptionPreSettlementReqVo.setClinicNO(vo.getHisRegNo());

            prescriptionPreSettlementReqVo.setFeeItems(priceInfoFeeItemList);
            FrontRequest preSettlementFrontRequest = new FrontRequest();
            preSettlementFrontRequest.setBody(prescriptionPreSettlementReqVo);
            BaseResponse<PrescriptionPreSettlementResVo> baseResponse = hisManage.sendHis(URLConstant.HIS_HYT_PRE_SETTLEMENT, preSettlementFrontRequest, PrescriptionPreSettlementResVo.class);
            log.info("预结算接口his返回信息->{}", baseResponse.toString());

            HisLogEntity hisLogEntity = hisLogService.savaEntity(preSettlementFrontRequest, URLConstant.HIS_HYT_PRE_SETTLEMENT, mainEntity.getOrganId());
            hisLogEntity.setResponse(JSONObject.toJSONString(baseResponse));
            hisLogService.update(hisLogEntity);
            // A failed pre-settlement returns before any drug order is touched, so nothing is
            // written in that case.
            if (!baseResponse.isSuccess()) {
                return BaseResponse.error("预结算失败，请联系客服");
            }
            // The merchant configuration of merchant type 1 for the first DTO's organ applies to
            // every prescription in the batch.
            MerchantConfigEntity merchantConfigEntity = merchantConfigMapper.queryByOrganCodeAndMerchantType(dtoList.get(0).getPresOrgan(), 1);
            // One sequence shared by every order in the batch, so a single payment covers them
            // all.
            String orderSeq = GenSeqUtils.genOrderSeq("");
            for (String mainId : vo.getMainIds()) {
                // Each mainId's amount is the sum of its prescriptions' prices. For example, 20.00
                // and 15.50 give 35.50, and a mainId without a prescription gets 0.
                BigDecimal payAmount = prescriptionList.stream().filter(item -> mainId.equals(item.getMainId())).map(v -> v.getPrice()).reduce(BigDecimal.ZERO, BigDecimal::add);
                //生成相关订单
                DrugOrderEntity orderEntity = mosDrugOrderMapper.queryByMainId(mainId);
                // A missing order is inserted as TOPAY with the configuration's merchant. An
                // existing one keeps its merchant id and status but takes the shared sequence, the
                // new biz sequence, amount, channel and invoice number.
                if (null == orderEntity) {
                    orderEntity = new DrugOrderEntity();
                    orderEntity.setxId(GenSeqUtils.getUniqueNo());
                    orderEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                    orderEntity.setMainId(mainId);
                    orderEntity.setMerchantId(merchantConfigEntity.getMerchantSeq());
                    orderEntity.setOrderSeq(orderSeq);
                    orderEntity.setBizSysSeq(merchantConfigEntity.getBizSysSeq());
                    orderEntity.setOrganCode(dtoList.get(0).getPresOrgan());
                    orderEntity.setStatus(OrderStatusEnum.TOPAY.getValue());
                    orderEntity.setPayMethod(vo.getPayMethod());
                    orderEntity.setPayAmount(payAmount);
                    orderEntity.setChannelCode(vo.getPayChannel());
                    orderEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                    orderEntity.setInvoiceNo(baseResponse.getData().getInvoiceNo());
                    drugOrderMapper.insert(orderEntity);
                } else {
                    orderEntity.setxId(orderEntity.getxId());
                    orderEntity.setBizSysSeq(merchantConfigEntity.getBizSysSeq());
                    orderEntity.setOrderSeq(orderSeq);
                    orderEntity.setPayMethod(vo.getPayMethod());
                    orderEntity.setPayAmount(payAmount);
                    orderEntity.setChannelCode(vo.getPayChannel());
                    orderEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                    orderEntity.setInvoiceNo(baseResponse.getData().getInvoiceNo());
                    drugOrderMapper.update(orderEntity);
                }
            }

            // The trade amount sums every prescription price in the batch. For example, orders of
            // 35.50 and 12.00 give 47.50.
            BigDecimal payAmount = prescriptionList.stream().map(v -> v.getPrice()).reduce(BigDecimal.ZERO, BigDecimal::add);
            //汇总发起支付
            PayReqVO payReqVO = new PayReqVO();
            payReqVO.setMerchantId(merchantConfigEntity.getMerchantSeq());
            payReqVO.setBizSysSeq(merchantConfigEntity.getBizSysSeq());
            payReqVO.setPayAmount(payAmount);
            payReqVO.setPayChannel(vo.getPayChannel());
            payReqVO.setPayMethod(vo.getPayMethod());
            payReqVO.setOpenId(StringUtils.isEmpty(vo.getOpenId()) ? "" : vo.getOpenId());
            payReqVO.setOrderSeq(orderSeq);
            payReqVO.setProductInfo(ORDER_ITEM);
            payReqVO.setMerchantType(MerchantTypeEnum.DRUG.getValue());
            payReqVO.setMainId(mainEntity.getxId());

            // The trade uses the shared sequence, so the gateway sees one order for the whole
            // batch.
            return orderPayManage.createTradeServer(payReqVO);
        }
        // Reached when the HIS returned no data or no prescription list; no order has been written
        // by then.
        return BaseResponse.error("查询处方失败，请稍后重试");
    }

    /**
     * Asks the pay gateway to refund a paid logistics fee in full. The REFUNDING bill is saved
     * before the gateway call and stays even when the gateway refuses, because there is no
     * transaction here. The order becomes REFUNDING only after the gateway accepts. The final
     * REFUNDED state arrives later through refundLogistics.
     */
    @Override
    public BaseResponse<?> applyRefundLogistics(LogisticsRefundReqVO vo) {
        log.info("======>申请物流退款 - 参数:{}", JSON.toJSONString(vo));
        // logisticsId is parsed with Long.valueOf, so a non-numeric id throws before any lookup.
        MosDrugLogisticsOrderEntity logisticsOrderEntity = drugLogisticsOrderMapper.selectByPrimaryKey(Long.valueOf(vo.getLogisticsId()));
        if (logisticsOrderEntity == null) {
            return BaseResponse.error("未查询到物流订单");
        }
        // A fee already refunding or refunded is refused so that a second REFUNDING bill is not
        // created.
        if (OrderStatusEnum.REFUNDING.getValue().equals(logisticsOrderEntity.getOrderStatus()) ||
                OrderStatusEnum.REFUNDED.getValue().equals(logisticsOrderEntity.getOrderStatus())) {
            return BaseResponse.error("物流费用正在退款中或已退款，请勿重复操作！");
        }
        // Hyt orders whose destination contains either of the two listed area names are
        // free-delivery orders, and their fee cannot be refunded.
        if (logisticsOrderEntity.getAppCode().equals(specialNodeConfig.getHyt()) &&
                (logisticsOrderEntity.getDestAddress().contains("航天二院东工业区") || logisticsOrderEntity.getDestAddress().contains("航天二院西工业区"))) {
            log.info("======航天二院免物流======");
            return BaseResponse.error("此订单为免费物流单，不能退款。");
        }
        //保存退款中账单信息
        ServicePayBillEntity servicePayBillEntity = servicePayBillService.selectByOutTradeNoAndStatus(logisticsOrderEntity.getOrderSeq(), PayBillOrderStatusEnum.PAID.getValue());
        // Same copy-as-REFUNDING step as in applyRefundSecond. refundLogistics later finds this
        // bill by the order sequence and the REFUNDING status.
        servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDING.getValue());
        servicePayBillEntity.setId(null);
        servicePayBillEntity.setWorkServiceCode("yyy");
        log.info("申请物流退款接口保存退款中账单:{}", JSON.toJSONString(servicePayBillEntity));
        servicePayBillService.save(servicePayBillEntity);
        // The refund request carries the stored deal sequence, merchant id, pay method and the
        // full paid amount, marked as a logistics merchant type.
        RefundReqVO logisticsRefundReqVO = new RefundReqVO();
        logisticsRefundReqVO.setOrderSeq(logisticsOrderEntity.getOrderSeq());
        logisticsRefundReqVO.setDealSeq(logisticsOrderEntity.getDealSeq());
        logisticsRefundReqVO.setMerchantId(logisticsOrderEntity.getMchId());
        logisticsRefundReqVO.setPayMethod(logisticsOrderEntity.getPayMethod());
        logisticsRefundReqVO.setPayAmount(logisticsOrderEntity.getPayAmount());
        logisticsRefundReqVO.setMerchantType(MerchantTypeEnum.LOGISTICS.getValue());
        RefundResVo logisticsRefundResVo = orderPayManage.applyRefundServer(logisticsRefundReqVO);
        // On refusal the gateway's message is returned and the order keeps its status, so the same
        // request can be made again.
        if (!logisticsRefundResVo.isFlag()) {
            return BaseResponse.error("物流退款：" + logisticsRefundResVo.getMsg());
        }
        logisticsOrderEntity.setOrderStatus(OrderStatusEnum.REFUNDING.getValue());
        drugLogisticsOrderMapper.updateByPrimaryKeySelective(logisticsOrderEntity);

        List<MosDrugLogisticsOrderRegEntity> regList = drugLogisticsOrderRegMapper.getByLogisticsOrderId(logisticsOrderEntity.getId());

        // The patient notice is built from the first linked prescription.
        if (CollectionUtils.isNotEmpty(regList)) {
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(regList.get(0).getMainId());
            // The thread is started for every app code, but it only pushes a refund notice to Hyt
            // patients, with no page link.
            new Thread(() -> {
                if (specialNodeConfig.getHyt().equals(logisticsOrderEntity.getAppCode())) {
                    Map<String, Map<String, Object>> data = new LinkedHashMap<>();
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("value", drugMainEntity.getPresDoctorName());
                    data.put("doctorName", map1);
                    Map<String, Object> map2 = new HashMap<>();
                    map2.put("value", " 物流费退款");
                    data.put("issue", map2);
                    Map<String, Object> map3 = new HashMap<>();
                    map3.put("value", "已进行退款，款项将在24小时内退回原账户");
                    data.put("info", map3);
                    pushManage.iWeChatPush(logisticsOrderEntity.getAppCode(), "inquiry_common_notify", pushManage.getOpenId(logisticsOrderEntity.getAppCode(), drugMainEntity.getPatientUserId()), data, null);
                }
            }).start();
        }
        return BaseResponse.success();
    }

    /**
     * Cancels a courier booking with the logistics service. The order is then CLOSED with the
     * current time as refund time, the cancellation is recorded as a route entry, and each linked
     * prescription goes back to DEPLOY_BACK. No payment refund is requested here. Like
     * applyRefundLogistics, it runs without a transaction.
     */
    @Override
    public BaseResponse<?> applyWithdrawalLogistics(LogisticsRefundReqVO vo) {
        log.info("======>申请物流撤销【到付】 - 参数:{}", JSON.toJSONString(vo));
        MosDrugLogisticsOrderEntity logisticsOrderEntity = drugLogisticsOrderMapper.selectByPrimaryKey(Long.valueOf(vo.getLogisticsId()));
        if (logisticsOrderEntity == null) {
            return BaseResponse.error("未查询到物流订单");
        }
        // CLOSED is refused as well, so cancelling twice is blocked; the message shown is the
        // shared "refunding or refunded" text.
        if (OrderStatusEnum.REFUNDING.getValue().equals(logisticsOrderEntity.getOrderStatus()) ||
                OrderStatusEnum.REFUNDED.getValue().equals(logisticsOrderEntity.getOrderStatus())
                || OrderStatusEnum.CLOSED.getValue().equals(logisticsOrderEntity.getOrderStatus())) {
            return BaseResponse.error("物流费用正在退款中或已退款，请勿重复操作！");
        }

        OrderExpressCancelReq orderExpressAddReq = new OrderExpressCancelReq();
        orderExpressAddReq.setCancelReason(vo.getContent());
        // The logistics service receives the local order id as the order number and the stored
        // mainNo as the third-party order number.
        orderExpressAddReq.setOrderNo(String.valueOf(logisticsOrderEntity.getId()));
        orderExpressAddReq.setThirdOrderNo(logisticsOrderEntity.getMainNo());
        BaseResponse<String> pream = logisticsManage.logisticsWithdrawalOrdering(orderExpressAddReq);
        // On failure nothing local has changed yet, so the cancellation can be retried.
        if (!pream.isSuccess()){
            return BaseResponse.error("物流撤销物流失败");
        }
        logisticsOrderEntity.setOrderStatus(OrderStatusEnum.CLOSED.getValue());
        logisticsOrderEntity.setRefundTime(new Date());
        log.info("物流撤销完成，更改物流状态：{}", JSON.toJSONString(logisticsOrderEntity));
        drugLogisticsOrderMapper.updateByPrimaryKeySelective(logisticsOrderEntity);

        // The route entry uses the same mainNo as mail number and op code SysOrderStatus.CANCELED.
        // It stores the operator as delivery name and the cancel reason after a fixed prefix in
        // the remark.
        MosDrugLogisticsRouteEntity mosDrugLogisticsRouteEntity =new MosDrugLogisticsRouteEntity();
        mosDrugLogisticsRouteEntity.setMailNo(logisticsOrderEntity.getMainNo());
        mosDrugLogisticsRouteEntity.setLogisticsOrderId(logisticsOrderEntity.getId());
        mosDrugLogisticsRouteEntity.setAcceptTotalTime(DateUtils.getDateTime());
        mosDrugLogisticsRouteEntity.setCreateTime(new Date());
        mosDrugLogisticsRouteEntity.setUpdateTime(new Date());
        mosDrugLogisticsRouteEntity.setDeliveryName(vo.getOprationUser());
        mosDrugLogisticsRouteEntity.setDeliveryPhone("");
        mosDrugLogisticsRouteEntity.setOpCode(String.valueOf(SysOrderStatus.CANCELED.code()));
        mosDrugLogisticsRouteEntity.setRemark("撤销物流。"+vo.getContent());
        mosDrugLogisticsRouteMapper.insert(mosDrugLogisticsRouteEntity);

        List<MosDrugLogisticsOrderRegEntity> list = drugLogisticsOrderRegMapper.getByLogisticsOrderId(logisticsOrderEntity.getId());

        // Only id and item status are set on each entity passed to update.
        list.forEach(entity -> {
            DrugMainEntity drugMainEntity = new DrugMainEntity();
            drugMainEntity.setxId(entity.getMainId());
            drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
            mosDrugMainMapper.update(drugMainEntity);
        });
        return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
    }

    //保存支付账单信息
    private void saveLogisticsPayBill(PayNotifyReqVO payNotifyReqVO, MosDrugLogisticsOrderEntity logisticsOrderEntity) {
        // Builds and inserts a new bill for a logistics payment notification; it is called only
        // from logisticsPayCall, once per order not yet PAID.
        ServicePayBillEntity servicePayBillEntity = new ServicePayBillEntity();
        servicePayBillEntity.setAppCode(logisticsOrderEntity.getAppCode());
        // A missing merchant configuration for the app code leaves the apply code unset instead of
        // failing.
        MerchantConfigEntity merchantConfigEntity = merchantConfigMapper.queryByOrganCodeAndMerchantType(logisticsOrderEntity.getAppCode(), MerchantTypeEnum.LOGISTICS.getValue());
        if (Objects.nonNull(merchantConfigEntity)) {
            servicePayBillEntity.setApplyCode(merchantConfigEntity.getMerchantSeq());
        }

        // Deal amount and order amount both take the notification's total amount.
        servicePayBillEntity.setDealAmount(payNotifyReqVO.getTotalAmount());
        servicePayBillEntity.setDealTradeNo(payNotifyReqVO.getDealTradeNo());
        servicePayBillEntity.setGoodsInfo("互联网诊疗-物流费");
        servicePayBillEntity.setOrderAmount(payNotifyReqVO.getTotalAmount());
        servicePayBillEntity.setOrganId(logisticsOrderEntity.getHospitalId());
        //商户订单号
        servicePayBillEntity.setOutTradeNo(logisticsOrderEntity.getOrderSeq());
        servicePayBillEntity.setPayChannel(payNotifyReqVO.getPayChannel());
        // Organ name and the middle part of the service code both come from
        // HanyuPinyinUtil.getFirstLettersUp of the hospital name. The service code is appCode,
        // that result and "yyy" joined by underscores; for example, app code A1 with result XY
        // gives A1_XY_yyy.
        servicePayBillEntity.setOrganName(HanyuPinyinUtil.getFirstLettersUp(logisticsOrderEntity.getHospitalName()));
        servicePayBillEntity.setServiceCode(new StringBuilder().append(logisticsOrderEntity.getAppCode())
                .append("_").
                append(HanyuPinyinUtil.getFirstLettersUp(logisticsOrderEntity.getHospitalName()))
                .append("_").append("yyy").toString());
        // The return code is compared with SUCCESS ignoring case. Any other value saves a
        // PAID_FAIL bill with trade status FAIL.
        if (payNotifyReqVO.getReturnCode().equalsIgnoreCase(PayStatusEnum.SUCCESS.getValue())) {
            servicePayBillEntity.setTradeStatus(PayStatusEnum.SUCCESS.getValue());
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.PAID.getValue());
        } else {
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.PAID_FAIL.getValue());
            servicePayBillEntity.setTradeStatus(PayStatusEnum.FAIL.getValue());
        }
        servicePayBillEntity.setTradeNo(payNotifyReqVO.getTradeNo());
        servicePayBillEntity.setTradeTime(payNotifyReqVO.getPayTime());
        servicePayBillEntity.setWorkServiceCode("yyy");
        log.info("物流支付回调接口保存账单信息:{}", JSON.toJSONString(servicePayBillEntity));
        servicePayBillService.save(servicePayBillEntity);
    }


    /**
     * 简单防止重复提交
     */
    private synchronized boolean isRepeatPay(String mainIds) {
        // The key is yyy_drug_pay_ followed by the comma-joined mainIds. Only a stored value of
        // "1" counts as a repeat.
        Object val = redisUtil.get("yyy_drug_pay_" + mainIds);
        if (Objects.nonNull(val) && Objects.equals(val, "1")) {
            return true;
        }
        // Set with expiry argument 3L and never removed, so the same set of mainIds is refused
        // until the key expires and then accepted again.
        redisUtil.set("yyy_drug_pay_" + mainIds, "1", 3L);

        return false;
    }

}
