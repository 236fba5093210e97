/*
 * Turns prescriptions and delivery fees into payment requests, then keeps drug orders, logistics
 * orders, bill rows and prescription statuses in step with payment, refund and cancellation
 * outcomes. Drug payments go one of three ways: through a process strategy chosen per hospital,
 * through a HIS prescription check and pre-settlement, or through a medical-insurance order
 * followed by an Alipay app payment. Delivery fees have their own order, bill and refund path.
 * Callbacks and polling later mark orders paid or refunded and push WeChat or SMS notices from
 * background threads. Redis links the steps: it blocks repeated clicks and holds the data a later
 * insurance refund needs.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.HttpKit;
import com.tormeria.his.pojo.vo.base.FrontRequest;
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
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.config.CommonConfig;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.exception.AsynException;
import com.tormeria.medicalcloud.exception.BusinessException;
import com.tormeria.medicalcloud.factory.PresRoamProcessStrategyFactory;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.manage.LogisticsManage;
import com.tormeria.medicalcloud.common.enums.SysOrderStatus;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsRouteMapper;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsRouteEntity;
import com.tormeria.medicalcloud.pojo.vo.logistics.OrderExpressCancelReq;
import com.tormeria.medicalcloud.manage.OrderPayManage;
import com.tormeria.medicalcloud.manage.PatientInfoRemoteManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.HospitalConfigMapper;
import com.tormeria.medicalcloud.mapper.MerchantConfigMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderRegMapper;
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
import com.tormeria.medicalcloud.pojo.entity.DrugstoreEntity;
import com.tormeria.medicalcloud.pojo.entity.HisLogEntity;
import com.tormeria.medicalcloud.pojo.entity.HospitalConfigEntity;
import com.tormeria.medicalcloud.pojo.entity.MerchantConfigEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderRegEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.entity.ServicePayBillEntity;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoRespVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.FeeItemVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.PrescriptionPreSettlementReqVo;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.PrescriptionPreSettlementResVo;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.PriceInfoFeeItem;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.QueryPrescriptionReqVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.QueryPrescriptionResVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.TransModelVo;
import com.tormeria.medicalcloud.pojo.vo.logistics.LocalPreCreateOrderReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.DrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.HytDrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.LogisticsPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.LogisticsRefundReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.MedicalDrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.MedicalNotifyReqVo;
import com.tormeria.medicalcloud.pojo.vo.pay.MedicalPaycallReqVo;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundCallBackReqVo;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundResVo;
import com.tormeria.medicalcloud.pojo.vo.pay.SettlementReqVo;
import com.tormeria.medicalcloud.pojo.vo.yibao.AliPayCreateOrderRequest;
import com.tormeria.medicalcloud.pojo.vo.yibao.AliPayExtendParamsEntrty;
import com.tormeria.medicalcloud.pojo.vo.yibao.AliPayMedicalRequesExtEntrty;
import com.tormeria.medicalcloud.pojo.vo.yibao.MedicalPaymentRequest;
import com.tormeria.medicalcloud.pojo.vo.yibao.QueryMedicalSettlementOrderRequest;
import com.tormeria.medicalcloud.pojo.vo.yibao.RefundOrderRequest;
import com.tormeria.medicalcloud.pojo.vo.yibao.ResultResponse;
import com.tormeria.medicalcloud.pojo.vo.yibao.UndoOrderRequest;
import com.tormeria.medicalcloud.pojo.vo.yibao.YdBaseResponse;
import com.tormeria.medicalcloud.pojo.vo.yibao.YdCreadOrderResponse;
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
import com.tormeria.medicalcloud.utils.id.SnowflakeIdWorker;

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
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OrderPayServiceImpl implements OrderPayService {

    private static final Logger log = LoggerFactory.getLogger(OrderPayServiceImpl.class);
    @Autowired
    private OrderPayManage orderPayManage;
    @Autowired
    private PatientInfoRemoteManage patientInfoRemoteManage;
    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;
    @Autowired
    private CommonConfig commonConfig;
    @Autowired
    private PushManage pushManage;
    /**
     * Has the same mapper type as mosDrugOrderMapper further down. The methods below read and
     * write drug orders through either field, so a change to order persistence has to look at
     * both.
     */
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
    @Autowired
    private SpecialNodeConfig specialNodeConfig;
    @Autowired
    private HospitalConfigMapper hospitalConfigMapper;
    /**
     * Has the same mapper type as drugOrderMapper. createTradeDrug, createTradeDrugItem,
     * createDrugTrade, the medical methods and settlement each use one or both of the two fields.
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
     * Holds two kinds of shared state: the short-lived repeat-click flags set by isRepeatPay, and
     * the undo/refund data that createMedicalTrade caches under "yb_" plus the order id for
     * aliRefundMedical.
     */
    @Autowired
    private RedisUtil redisUtil;

    /**
     * Acknowledgement text returned to payment-notice callers, whether or not the notice changed
     * anything.
     */
    private static final String RETURNCODE = "SUCCESS";

    /**
     * Value of a notice's resultCode that makes logisticsPayCall process the payment. Any other
     * value is acknowledged without changes.
     */
    private static final String SUCCESS = "SUCCESS";

    /**
     * Concrete common process implementation, used directly only by tradeDrugMedicalPay.
     * createTradeDrug and applyRefundSecond declare a local variable with the same name, so they
     * use the strategy picked by process code instead of this field.
     */
    @Autowired
    private PresRoamCommonProcessServiceImpl presRoamProcessService;
    /**
     * Has the same mapper type as drugPrescriptionMapper. Only the prescription own-flag updates
     * go through this field: "1" for online payment, "2" after an insurance order.
     */
    @Autowired
    private MosDrugPrescriptionMapper mosDrugPrescriptionMapper;

    /**
     * Pays for one prescription's drugs. The strategy creates or refreshes the drug order first,
     * and only a successful strategy response leads to reading the stored order back and building
     * the payment request from it.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public BaseResponse<?> createTradeDrug(DrugPayReqVO vo) {
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
        //根据appCode或hospitalNameFirstLetter查询出相应的流程
        String processCode = presRoamProcessRegService.getProcessCodeByAppCodeOrHospitalNameFirstLetter(
                drugMainEntity.getPresOrgan(), drugMainEntity.getHospitalNameFirstLetter());
        // The process code is looked up by prescribing organ or by hospital initials, and it picks
        // the strategy, so each hospital creates its trade order its own way. createTradeOrder has
        // to run before the order read below, because that read expects the row for this mainId to
        // exist afterwards.
        PresRoamProcessService presRoamProcessService = PresRoamProcessStrategyFactory
                .getPresRoamProcessStrategy(processCode);
        BaseResponse baseResponse = presRoamProcessService.createTradeOrder(vo);
        if (!baseResponse.isSuccess()) {
            return baseResponse;
        }
        DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(vo.getMainId());

        PayReqVO payReqVO = new PayReqVO();
        payReqVO.setMerchantId(drugOrderEntity.getMerchantId());
        payReqVO.setBizSysSeq(drugOrderEntity.getBizSysSeq());

        // 支付金额：药品费用+物流配送费
        BigDecimal payAmount=null;
      // The charge is the drug order's amount plus the delivery fee of the linked logistics order,
      // but only when the request carries a logistics part and that order has a fee. For example,
      // drugs 40.00 plus delivery 8.00 gives 48.00. With no logistics part, or a null fee, the
      // charge stays 40.00.
      if(Objects.nonNull(vo.getLogisticsPayReqVO())){
          MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity= drugLogisticsOrderMapper.selectByMainId(drugMainEntity.getxId());
          if(Objects.nonNull(mosDrugLogisticsOrderEntity.getPayAmount())){
              payAmount=drugOrderEntity.getPayAmount().add(mosDrugLogisticsOrderEntity.getPayAmount());
          }else{
              payAmount=drugOrderEntity.getPayAmount();
          }
      }else{
          payAmount=drugOrderEntity.getPayAmount();
      }

        //线下支付 返回
        if(vo.getPayMethod().equals(PayTypeEnum.NCEFY_OFFLINE_MEDICAL_INS_PAY.getValue())){
            // Offline medical-insurance payment ends here with the strategy's response. No payment
            // request is made, and the prescription's own flag is left unchanged.
            log.info("=====线下支付=====");
            return baseResponse;
        }
        

        // setScale(2) without a rounding mode can only add zeros: 48 becomes 48.00. An amount with
        // a third non-zero decimal, such as 48.005, throws ArithmeticException, and the
        // transaction rolls back.
        payReqVO.setPayAmount(payAmount.setScale(2));

        payReqVO.setPayChannel(vo.getPayChannel());
        payReqVO.setPayMethod(vo.getPayMethod());
        payReqVO.setOpenId(StringUtils.isEmpty(vo.getOpenId()) ? "" : vo.getOpenId());
        payReqVO.setOrderSeq(drugOrderEntity.getOrderSeq());
        payReqVO.setMerchantType(MerchantTypeEnum.DRUG.getValue());
        payReqVO.setMainId(vo.getMainId());
        payReqVO.setProductInfo("互联网医疗-门诊缴费");
        //更新处方单支付状态
        mosDrugPrescriptionMapper.updateOwnFlagByMainId(vo.getMainId(), "1");

        // The own flag "1" written just above marks an online payment, while createMedicalTrade
        // writes "2". Because the flag shares this transaction, an exception from
        // createTradeServerYq also undoes it. Unlike the other payment calls, this one also
        // receives the drug order.
        return orderPayManage.createTradeServerYq(payReqVO, drugOrderEntity);

    }

    /**
     * Creates or refreshes the delivery-fee order for one or more prescriptions and starts its
     * payment. With an orderId, the existing TOPAY order is rewritten from the request. Without
     * one, a new order is inserted and linked to every mainId. A free-delivery address ends with
     * the order marked PAID and no payment. Otherwise the stored fee goes to createTradeServer
     * under the order's sequence.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public BaseResponse<?> createTradeLogistics(LogisticsPayReqVO vo) {
        // WeChat mini-program payments need the payer's openId, so a missing openId is rejected
        // before any lookup. Other channels send an empty string in its place.
        if (PayChannelEnum.WX_XCX.getValue().equalsIgnoreCase(vo.getPayChannel()) && StringUtils.isEmpty(vo.getOpenId())) {
            return BaseResponse.error("微信小程序openId不能为空!");
        }

        // The hospital config for the appCode supplies the sender address, the coordinates, the
        // overweight and packaging amounts and the monthly card. Without it no order can be
        // priced.
        HospitalConfigEntity configEntity = hospitalConfigMapper.selectByAppcode(vo.getAppCode());
        if (configEntity == null) {
            return BaseResponse.error("请联系管理员配置医院信息");
        }
        // A request with no distribution type is treated as city express. For insured hyt patients
        // this is also the value stored on the order and sent to the pre-create call.
        if (vo.getDistributionType() == null) {
            vo.setDistributionType(DistributionTypeEnum.CITY_EXPRESS.getValue());
        }
        String orderSeq = "";
        MosDrugLogisticsOrderEntity orderEntity = null;
        // Hospital, patient and organ details come from the first mainId only. The other mainIds
        // are used just to create link rows in the new-order branch.
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainIds().get(0));
        if (StringUtils.isNotEmpty(vo.getOrderId())) {
            // orderId must be a decimal long; any other value throws NumberFormatException and
            // rolls the transaction back.
            orderEntity = drugLogisticsOrderMapper.selectByPrimaryKey(Long.parseLong(vo.getOrderId()));
            log.info(JSON.toJSONString(orderEntity));
        }
        PayReqVO payReqVO = new PayReqVO();
        // For an existing order, only TOPAY can be paid. PAID, EXPIRED and any other status return
        // an error before anything is written.
        if (orderEntity != null) {
            //状态已支付
            if (OrderStatusEnum.PAID.getValue().equals(orderEntity.getOrderStatus())) {
                return BaseResponse.error("订单已支付,请勿重复支付");
            }

            if (orderEntity.getOrderStatus().equals(OrderStatusEnum.EXPIRED.getValue())) {
                return BaseResponse.error("订单已过期");
            }

            if (!OrderStatusEnum.TOPAY.getValue().equals(orderEntity.getOrderStatus())) {
                return BaseResponse.error("订单当前状态不支持支付");
            }

            if (OrderStatusEnum.TOPAY.getValue().equals(orderEntity.getOrderStatus())) {
                log.info("======>物流支付信息:{}", JSON.toJSONString(orderEntity));
                orderSeq = orderEntity.getOrderSeq();
                // A changed fee gets a new orderSeq, so the payment request below goes out under a
                // sequence never paired with the old amount. BigDecimal.equals also compares
                // scale: a stored 10.0 and a requested 10.00 count as different and also get a new
                // sequence.
                if (!vo.getExtra().equals(orderEntity.getPayAmount())) {
                    orderSeq = GenSeqUtils.genOrderSeq("");
                    orderEntity.setOrderSeq(orderSeq);
                }
                orderEntity.setPayAmount(vo.getExtra());
                orderEntity.setChannelCode(vo.getPayChannel());
                orderEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
                // The basis fee is what remains after the configured overweight and packaging
                // amounts. For example, extra 15.00 minus 2.00 minus 3.00 gives 10.00. For insured
                // hyt patients, this value and the pay amount may be replaced further down.
                orderEntity.setLogisticsBasisAmount(
                        vo.getExtra().subtract(configEntity.getOverweightAmount()).subtract(configEntity.getPackStandardMoney()));
                orderEntity.setOverweightAmount(configEntity.getOverweightAmount());
                orderEntity.setPackageAmout(configEntity.getPackStandardMoney());
                orderEntity.setInvoiceNum(vo.getInvoiceNum());
                orderEntity.setInvoiceTitle(vo.getInvoiceTitle());
                orderEntity.setDestProvince(vo.getDestProvince());
                orderEntity.setDestCity(vo.getDestCity());
                orderEntity.setDestDistrict(vo.getDestDistrict());
                orderEntity.setDestDetailAddress(vo.getDestAddress());
                // The destination is stored both as separate parts and as one concatenated string.
                // The same concatenation is sent as the user address in the logistics pre-create
                // call.
                orderEntity.setDestAddress(vo.getDestProvince() + vo.getDestCity() + vo.getDestDistrict() + vo.getDestAddress());
                orderEntity.setDestAddressId(vo.getDestAddressId());
                orderEntity.setDestLatitude(vo.getLatitude());
                orderEntity.setDestLongitude(vo.getLongitude());
                orderEntity.setDestName(vo.getDestName());
                orderEntity.setDestPhone(vo.getDestPhone());
                orderEntity.setAppCode(vo.getAppCode());
                // The logistics pay method arrives as a string that must parse as an integer.
                // Otherwise Integer.valueOf throws NumberFormatException and the transaction rolls
                // back.
                orderEntity.setLogisticsPayMethod(Integer.valueOf(vo.getLogisticsPayeMthod()));
                orderEntity.setDepositumInfo("药品");
                //物流包装标准费
                orderEntity.setPackStandardMoney("3");
                //物流配送包月费用
                orderEntity.setMonthlyCard(configEntity.getMonthlyCard());

                //物流订单寄件人参数
                orderEntity.setSrcProvince(configEntity.getProvince());
                orderEntity.setSrcCity(configEntity.getCity());
                orderEntity.setSrcDistrict(configEntity.getDistrict());
                orderEntity.setSrcDetailAddress(configEntity.getDetailAddress());
                orderEntity.setSrcAddress(configEntity.getProvince() + configEntity.getCity() + configEntity.getDistrict() + configEntity.getDetailAddress());
                orderEntity.setSrcName(configEntity.getName());
                orderEntity.setSrcPhone(configEntity.getPhone());

                //物流订单目的地距离
                Double deliveryDistance = DistanceUtil.distance(Double.parseDouble(configEntity.getLatitude()), Double.parseDouble
                        (configEntity.getLongitude()), Double.parseDouble(vo.getLatitude()), Double.parseDouble(vo.getLongitude()));
                // The distance is computed from the hospital's configured coordinates to the
                // request's coordinates and stored as text. A blank or missing coordinate in
                // either pair makes Double.parseDouble throw before this point.
                orderEntity.setDestDeliveryDistance(deliveryDistance.toString());
                // Chinese-medicine prescriptions (DrugTypeEnum.CM) are sent with the
                // CHINESE_HERBAL product code; every other type is sent as OTHER.
                if (DrugTypeEnum.CM.getValue().equals(vo.getPresType())) {
                    orderEntity.setProductCode("CHINESE_HERBAL");
                } else {
                    orderEntity.setProductCode("OTHER");
                }

                // The express type defaults to 1 when the request leaves it null.
                orderEntity.setExpressType(vo.getExpressType() == null ? 1 : vo.getExpressType());
                orderEntity.setLogisticsName(vo.getLogisticsType());

                // Prescriptions from the hyt organ get a remark made of patient name and fee kind.
                // patientNoType 3 selects the insured kind; only those patients get the
                // distribution type stored and the fee priced below. Other organs get a plain
                // patient-name remark.
                if (drugMainEntity.getPresOrgan().equalsIgnoreCase(specialNodeConfig.getHyt())) {
                    String freeType = drugMainEntity.getPatientNoType() == 3 ? "医保" : "自费";
                    orderEntity.setRemark(drugMainEntity.getPatientName() + "+" + freeType);
                    if (drugMainEntity.getPatientNoType() == 3) {
                        //配送类型
                        orderEntity.setDistributionType(vo.getDistributionType());

                        //配送到指定园区的订单免物流费
                        if (vo.getDestAddress().contains("航天二院东工业区")
                                ||vo.getDestAddress().contains("航天二院西工业区")
                        ) {
                            //免费物流金额为0
                            orderEntity.setLogisticsBasisAmount(BigDecimal.valueOf(0.0));
                            // Addresses containing either of the two listed park names are
                            // delivered free: the basis and pay amounts are both 0.0. The end of
                            // the method then marks the order PAID without a payment.
                            orderEntity.setPayAmount(BigDecimal.valueOf(0.0));
                        } else {
                            // For any other address, the fee comes from the logistics service's
                            // pre-create call, with the prescription's drugstore as the sending
                            // end. A null response, a code other than SUCCEED, or an empty price
                            // each returns an error before the order is saved.
                            DrugstoreEntity drugstoreEntity = mosDrugstoreMapper.queryById(drugMainEntity.getStoreId());
                            //调用物流预创单查询金额
                            LocalPreCreateOrderReqVO reqVO = new LocalPreCreateOrderReqVO();
                            reqVO.setUserLat(vo.getLatitude());
                            reqVO.setUserLng(vo.getLongitude());
                            reqVO.setUserAddress(vo.getDestProvince() + vo.getDestCity() + vo.getDestDistrict() + vo.getDestAddress());
                            BaseResponse<String> baseResponse = logisticsManage.localPrCreateOrder(reqVO, drugstoreEntity, configEntity, vo.getDistributionType());
                            if (baseResponse == null) {
                                return BaseResponse.error("调用物流服务异常，请稍后再试");
                            } else {
                                if (!ReturnCodeEnum.SUCCEED.getValue().equals(baseResponse.getCode())) {
                                    return BaseResponse.error(baseResponse.getMsg());
                                }
                            }
                            String price=baseResponse.getData() ;
                            if(StringUtils.isEmpty(price)){
                                return BaseResponse.error("未获取到物流配送费，请重新支付");
                            }
                            // The returned price string replaces the fee. For example, price 18.00
                            // minus overweight 2.00 minus packaging 3.00 gives a basis of 13.00,
                            // and the pay amount becomes 18.00.
                            orderEntity.setLogisticsBasisAmount(new BigDecimal(price).subtract(configEntity.getOverweightAmount()).subtract(configEntity.getPackStandardMoney()));
                            orderEntity.setPayAmount(new BigDecimal(price));
                        }
                        // For insured patients, the description of the distribution type is added
                        // to the remark after the fee kind.
                        orderEntity.setRemark(drugMainEntity.getPatientName() + "+" + freeType + "+" + DistributionTypeEnum.getDesc(vo.getDistributionType()));
                    }

                } else {
                    orderEntity.setRemark("患者姓名：" + drugMainEntity.getPatientName());
                }
                // The rewritten order is saved before the free-delivery check at the end. Both
                // that check and the payment request then work from these values.
                drugLogisticsOrderMapper.updateByPrimaryKeySelective(orderEntity);
                log.info("======>物流支付更新信息:{}", JSON.toJSONString(orderEntity));
            }
        } else {
            // New-order branch. The merchant config of type 2 for the appCode gives the merchant
            // and project identifiers. If that config is missing, getMerchantSeq throws and the
            // transaction rolls back.
            MerchantConfigEntity merchantConfigEntity = merchantConfigMapper.queryByOrganCodeAndMerchantType(vo.getAppCode(), 2);
            //--- 保存物流订单
            orderEntity = new MosDrugLogisticsOrderEntity();
            // A fresh orderSeq identifies the order to the payment service. The notice and refund
            // callbacks later receive it as outTradeNo and use it to find this order.
            orderSeq = GenSeqUtils.genOrderSeq("");
            orderEntity.setPayMethod(vo.getPayMethod());
            orderEntity.setPayAmount(vo.getExtra());
            orderEntity.setChannelCode(vo.getPayChannel());
            orderEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
            orderEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
            orderEntity.setOrderSeq(orderSeq);
            orderEntity.setMchId(merchantConfigEntity.getMerchantSeq());
            orderEntity.setLogisticsBasisAmount(
                    vo.getExtra().subtract(configEntity.getOverweightAmount()).subtract(configEntity.getPackStandardMoney()));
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
            //物流包装标准费
            orderEntity.setPackStandardMoney("3");
            //物流配送包月费用
            orderEntity.setMonthlyCard(configEntity.getMonthlyCard());

            //物流订单寄件人参数
            orderEntity.setSrcProvince(configEntity.getProvince());
            orderEntity.setSrcCity(configEntity.getCity());
            orderEntity.setSrcDistrict(configEntity.getDistrict());
            orderEntity.setSrcDetailAddress(configEntity.getDetailAddress());
            orderEntity.setSrcAddress(configEntity.getProvince() + configEntity.getCity() + configEntity.getDistrict() + configEntity.getDetailAddress());
            orderEntity.setSrcName(configEntity.getName());
            orderEntity.setSrcPhone(configEntity.getPhone());

            //物流订单目的地距离
            Double deliveryDistance = DistanceUtil.distance(Double.parseDouble(configEntity.getLatitude()), Double.parseDouble
                    (configEntity.getLongitude()), Double.parseDouble(vo.getLatitude()), Double.parseDouble(vo.getLongitude()));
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
            //项目标识
            orderEntity.setBizSysSeq(merchantConfigEntity.getBizSysSeq());
            // New orders start in TOPAY, the only status from which the existing-order branch
            // accepts payment.
            orderEntity.setOrderStatus(OrderStatusEnum.TOPAY.getValue());

            if (drugMainEntity.getPresOrgan().equalsIgnoreCase(specialNodeConfig.getHyt())) {
                String freeType = drugMainEntity.getPatientNoType() == 3 ? "医保" : "自费";
                orderEntity.setRemark(drugMainEntity.getPatientName() + "+" + freeType);
                if (drugMainEntity.getPatientNoType() == 3) {
                    //配送类型
                    orderEntity.setDistributionType(vo.getDistributionType());

                    //配送到指定园区的订单免物流费
                    if (vo.getDestAddress().contains("航天二院东工业区")
                            ||vo.getDestAddress().contains("航天二院西工业区")
                    ) {
                        //免费物流金额为0
                        orderEntity.setLogisticsBasisAmount(BigDecimal.valueOf(0.0));
                        orderEntity.setPayAmount(BigDecimal.valueOf(0.0));
                    } else {
                        DrugstoreEntity drugstoreEntity = mosDrugstoreMapper.queryById(drugMainEntity.getStoreId());
                        //调用物流预创单查询金额
                        LocalPreCreateOrderReqVO reqVO = new LocalPreCreateOrderReqVO();
                        reqVO.setUserLat(vo.getLatitude());
                        reqVO.setUserLng(vo.getLongitude());
                        reqVO.setUserAddress(vo.getDestProvince() + vo.getDestCity() + vo.getDestDistrict() + vo.getDestAddress());
                        BaseResponse<String> baseResponse = logisticsManage.localPrCreateOrder(reqVO, drugstoreEntity, configEntity, vo.getDistributionType());
                        if (baseResponse == null) {
                            return BaseResponse.error("调用物流服务异常，请稍后再试");
                        } else {
                            if (!ReturnCodeEnum.SUCCEED.getValue().equals(baseResponse.getCode())) {
                                return BaseResponse.error(baseResponse.getMsg());
                            }
                        }
                        String price=baseResponse.getData() ;
                        if(StringUtils.isEmpty(price)){
                            return BaseResponse.error("未获取到物流配送费，请重新支付");
                        }
                        orderEntity.setLogisticsBasisAmount(new BigDecimal(price).subtract(configEntity.getOverweightAmount()).subtract(configEntity.getPackStandardMoney()));
                        orderEntity.setPayAmount(new BigDecimal(price));
                    }

                    orderEntity.setRemark(drugMainEntity.getPatientName() + "+" + freeType + "+" + DistributionTypeEnum.getDesc(vo.getDistributionType()));
                }
            } else {
                orderEntity.setRemark("患者姓名：" + drugMainEntity.getPatientName());
            }
            // The link rows below read orderEntity.getId() after this insert, so the insert must
            // leave the generated key on the entity.
            drugLogisticsOrderMapper.insert(orderEntity);

            //--- 保存物流订单关联关系
            Long id = orderEntity.getId();
            log.info("============物流的订单id{}:",id);
            // Before it gets a link to this order, each mainId loses its earlier logistics links,
            // so a prescription points only at its latest delivery order. A mainId repeated in the
            // request still ends with a single link.
            vo.getMainIds().stream().forEach(item -> {
                //-- 先删除物流订单关联关系
                drugLogisticsOrderRegMapper.deleteByMainId(item);
                MosDrugLogisticsOrderRegEntity logisticsOrderRegEntity = new MosDrugLogisticsOrderRegEntity();
                logisticsOrderRegEntity.setMainId(item);
                logisticsOrderRegEntity.setLogisticsOrderId(id);
                logisticsOrderRegEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
                logisticsOrderRegEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
                drugLogisticsOrderRegMapper.insert(logisticsOrderRegEntity);
            });
        }

        //判断是否是免费物流
        if (vo.getAppCode().equals(specialNodeConfig.getHyt()) && (vo.getDestAddress().contains("航天二院东工业区") ||
                vo.getDestAddress().contains("航天二院西工业区"))) {
            //回写主订单信息
            drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_SEND.getValue());
            // Free delivery is detected here by appCode and address alone. The main record moves
            // to TO_SEND as a courier order, the logistics order becomes PAID with the current
            // time, and "0" is returned instead of a payment request.
            drugMainEntity.setOrderType(OrderTypeEnum.COURIER_ORDER.getValue());
            mosDrugMainMapper.update(drugMainEntity);

            //更新物流订单信息
            orderEntity.setOrderStatus(OrderStatusEnum.PAID.getValue());
            orderEntity.setPayTime(new Date());
            drugLogisticsOrderMapper.updateByPrimaryKeySelective(orderEntity);
            return BaseResponse.success("0");
        }

        // The payment request uses the order's stored merchant, project and possibly repriced pay
        // amount. orderSeq is the new sequence, a regenerated one, or the one kept from the
        // existing order.
        payReqVO.setMerchantId(orderEntity.getMchId());
        payReqVO.setBizSysSeq(orderEntity.getBizSysSeq());
        payReqVO.setPayAmount(orderEntity.getPayAmount());
        payReqVO.setPayChannel(vo.getPayChannel());
        payReqVO.setPayMethod(vo.getPayMethod());
        payReqVO.setOpenId(StringUtils.isEmpty(vo.getOpenId()) ? "" : vo.getOpenId());
        payReqVO.setOrderSeq(orderSeq);
        // The request's mainId is the first prescription's id, even when several prescriptions are
        // linked to this order.
        payReqVO.setMainId(drugMainEntity.getxId());
        payReqVO.setProductInfo("物流配送费");
        payReqVO.setMerchantType(MerchantTypeEnum.LOGISTICS.getValue());
        return orderPayManage.createTradeServer(payReqVO);
    }

    /**
     * 物流退款回调
     *
     * @param refundCallBackReqVo
     * @return
     */
    @Transactional(rollbackFor = {Exception.class})
    @Override
    public BaseResponse<?> refundLogistics(RefundCallBackReqVo refundCallBackReqVo) {
        // The callback is acted on only when its signature checks out against the applicant's key.
        // A failed check returns an error without touching any bill or order.
        if (!checkApplyKey(refundCallBackReqVo)) {
            return BaseResponse.error("验签未通过");
        }
        log.info("======>物流退款回调---参数{}", refundCallBackReqVo.toString());
        // outTradeNo carries the logistics orderSeq given to the order when it was created.
        MosDrugLogisticsOrderEntity orderEntity = drugLogisticsOrderMapper.selectByOrderSeq(refundCallBackReqVo.getOutTradeNo());
        log.info("======>物流退款回调---订单信息{}", JSON.toJSONString(orderEntity));
        //查询账单信息
        ServicePayBillEntity servicePayBillEntity = servicePayBillService.selectByOutTradeNoAndStatus(orderEntity.getOrderSeq(), PayBillOrderStatusEnum.REFUNDING.getValue());
        //修改账单状态
        if (PayStatusEnum.SUCCESS.getValue().equalsIgnoreCase(refundCallBackReqVo.getReturnCode())) {
            // The bill updated here is the REFUNDING row that applyRefundLogistics saved. A
            // success returnCode sets REFUNDED and SUCCESS; any other code sets REFUNDED_FAIL and
            // FAIL.
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDED.getValue());
            servicePayBillEntity.setTradeStatus(PayStatusEnum.SUCCESS.getValue());
        } else {
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDED_FAIL.getValue());
            servicePayBillEntity.setTradeStatus(PayStatusEnum.FAIL.getValue());
        }

        // Refund number, time and amount are recorded on the bill whether or not the refund
        // succeeded. outRefundNo takes the callback's outTradeNo, which is the order sequence.
        servicePayBillEntity.setRefundNo(refundCallBackReqVo.getRefundNo());
        servicePayBillEntity.setRefundTime(refundCallBackReqVo.getRefundTime());
        servicePayBillEntity.setRefundAmount(refundCallBackReqVo.getRefundMoney());
        servicePayBillEntity.setOutRefundNo(refundCallBackReqVo.getOutTradeNo());
        log.info("物流退款回调接口更新账单信息订单状态:{}", JSON.toJSONString(servicePayBillEntity));
        //更新账单信息
        servicePayBillService.update(servicePayBillEntity);
        // Only a successful refund changes the logistics order: it becomes REFUNDED with the
        // callback's refund time. After a failed refund the order keeps its status.
        if (orderEntity != null && PayStatusEnum.SUCCESS.getValue().equalsIgnoreCase(refundCallBackReqVo.getReturnCode())) {
            orderEntity.setOrderStatus(OrderStatusEnum.REFUNDED.getValue());
            orderEntity.setRefundTime(refundCallBackReqVo.getRefundTime());
            drugLogisticsOrderMapper.updateByPrimaryKeySelective(orderEntity);

            //判断是否是特殊医院
            if (!orderEntity.getAppCode().equals(specialNodeConfig.getHyt())) {
                //更新子订单状态 配送退回
                List<MosDrugLogisticsOrderRegEntity> list = drugLogisticsOrderRegMapper.getByLogisticsOrderId(orderEntity.getId());
                // For organs other than hyt, every linked prescription goes back to DEPLOY_BACK.
                // The update entity holds only the id and the new status.
                list.forEach(entity -> {
                    DrugMainEntity drugMainEntity = new DrugMainEntity();
                    drugMainEntity.setxId(entity.getMainId());
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
                    mosDrugMainMapper.update(drugMainEntity);
                });
            } else {
                // For hyt, prescription statuses are left alone. Instead, the patient of the first
                // linked prescription receives an SMS.
                List<MosDrugLogisticsOrderRegEntity> list = drugLogisticsOrderRegMapper.getByLogisticsOrderId(orderEntity.getId());
                if (CollectionUtils.isNotEmpty(list)) {
                    DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(list.get(0).getMainId());
                    // The SMS is sent from a new thread, so the callback reply does not wait for
                    // it. The thread runs outside this transaction, and the AsynException it
                    // throws only ends that thread after logging.
                    new Thread(() -> {
                        //对特殊医院发送退款短信
                        try {
                            UcConfigurationVO configurationVO = pushManage.getClientCode(drugMainEntity.getPresOrgan(), "sms");
                            // The SMS sign code is read from the organ's client configuration JSON
                            // at signCode.patientCode. A missing key throws inside the thread and
                            // is logged there.
                            String signCode = JSONObject.parseObject(configurationVO.getClientCode()).getJSONObject("signCode").getString("patientCode");

                            pushManage.iSMSPush("ali", drugMainEntity.getPresOrgan(), signCode, "yyy_ddtk", drugMainEntity.getPatientPhone(), new HashMap<>());
                        } catch (Exception e) {
                            log.error(e.getMessage(), e);
                            throw new AsynException(e.getMessage());
                        }
                    }).start();
                }
            }
        }
        // Once the signature has passed, SUCCESS is returned for both successful and failed
        // refunds. The reply confirms receipt, not the refund outcome.
        return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
    }

    /**
     * 验签处理
     *
     * @param refundNotifyReqVO
     * @return
     */
    private boolean checkApplyKey(RefundCallBackReqVo refundNotifyReqVO) {
        //申请方密钥
        String applyKey = merchantConfigMapper.queryApplyKeyByApplyId(refundNotifyReqVO.getApplyId());
        //非空字段转为Map
        Map<String, String> keyAndValue = SignUtil.getKeyAndValue(refundNotifyReqVO);
        // SignUtil gathers the callback's fields into a map and checks its signature with the key
        // stored for the callback's applyId. Any mismatch makes the callback fail.
        if (SignUtil.checkSign(keyAndValue, applyKey)) {
            return true;
        }
        return false;
    }

    @Override
    @Transactional(rollbackFor = {Exception.class})
    public BaseResponse<?> logisticsPayCall(PayNotifyReqVO payNotifyReqVO) {
        log.info("物流支付回调信息->{}", JSONObject.toJSONString(payNotifyReqVO));
        // Only notices whose resultCode is SUCCESS are processed. Other notices, and notices for
        // unknown or already PAID orders, get the same SUCCESS reply and change nothing.
        if (SUCCESS.equals(payNotifyReqVO.getResultCode())) {
            MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = drugLogisticsOrderMapper.selectByOrderSeq(payNotifyReqVO.getOutTradeNo());
            log.info("物流订单信息->{}", Objects.toString(mosDrugLogisticsOrderEntity, null));
            if (mosDrugLogisticsOrderEntity == null) {
                return BaseResponse.success(RETURNCODE);
            }

            // The PAID check makes a repeated notice harmless: it returns before a second bill row
            // is saved or any status changes again.
            if (OrderStatusEnum.PAID.getValue().equals(mosDrugLogisticsOrderEntity.getOrderStatus())) {
                return BaseResponse.success(RETURNCODE);
            }
            //保存账单信息
            saveLogisticsPayBill(payNotifyReqVO,mosDrugLogisticsOrderEntity);
            //更新子订单状态
            List<MosDrugLogisticsOrderRegEntity> list = drugLogisticsOrderRegMapper.getByLogisticsOrderId(mosDrugLogisticsOrderEntity.getId());
            // The bill has just been saved from the notice. Each linked prescription now moves to
            // DEPLOYING, or to TO_SEND for the hyt organ, and becomes a courier order.
            list.forEach(entity -> {
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(entity.getMainId());
                drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOYING.getValue());

                if (specialNodeConfig.getHyt().equals(drugMainEntity.getPresOrgan())) {
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_SEND.getValue());
                }

                drugMainEntity.setOrderType(OrderTypeEnum.COURIER_ORDER.getValue());
                mosDrugMainMapper.update(drugMainEntity);
                // Each prescription gets its WeChat notice from its own thread, outside the
                // transaction. A notice can therefore already be sent when a later exception rolls
                // the updates back.
                new Thread(() -> {
                    // 发送处方微信消息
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
                    //药品详情
                    if (drugMainEntity.getPresOrgan().equals(specialNodeConfig.getZryh())) {
                        // For the zryh organ the notice links to the prescription detail page.
                        // Every other organ links to the drug-payment check page. Both pages get
                        // the mainId as a query parameter.
                        pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                                pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()),
                                data, "/prescription/pages/detial/detial?mainId=" + drugMainEntity.getxId());
                    } else {
                        pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                                pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()),
                                data, "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
                    }

                }).start();
            });


            //更新物流订单信息
            mosDrugLogisticsOrderEntity.setBankTradeNo(payNotifyReqVO.getTradeNo());
            // The order is marked PAID only after the bill and prescriptions are updated. It takes
            // the bank trade number, deal sequence, service code and pay time from the notice, and
            // the notice's pay channel goes into payMethod. applyRefundLogistics later sends this
            // dealSeq and payMethod.
            mosDrugLogisticsOrderEntity.setOrderStatus(OrderStatusEnum.PAID.getValue());
            mosDrugLogisticsOrderEntity.setDealSeq(payNotifyReqVO.getDealTradeNo());
            mosDrugLogisticsOrderEntity.setBizSysSeq(payNotifyReqVO.getServiceCode());
            mosDrugLogisticsOrderEntity.setPayTime(payNotifyReqVO.getPayTime());
            mosDrugLogisticsOrderEntity.setPayMethod(payNotifyReqVO.getPayChannel());
            drugLogisticsOrderMapper.updateByPrimaryKeySelective(mosDrugLogisticsOrderEntity);
        }
        return BaseResponse.success(RETURNCODE);
    }

    @Override
    @Transactional(rollbackFor = {Exception.class})
    public BaseResponse<String> applyRefundSecond(BaseOperationDto dto) {
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(dto.getMainId());
        if (drugMainEntity == null) {
            return BaseResponse.error("电子处方信息不存在");
        }
        // A FINISH prescription whose failureTime has passed cannot be refunded. Any other status,
        // or a FINISH prescription still before its failureTime, goes on.
        if (DrugMainStatusEnum.FINISH.getValue().equals(drugMainEntity.getItemStatus()) &&
                drugMainEntity.getFailureTime().before(new Date())) {
            return BaseResponse.error("该状态不支持退款");
        }

        //根据appCode或hospitalNameFirstLetter查询出相应的流程
        String processCode = presRoamProcessRegService.getProcessCodeByAppCodeOrHospitalNameFirstLetter(
                drugMainEntity.getPresOrgan(), drugMainEntity.getHospitalNameFirstLetter());
        // The refund itself belongs to the strategy for the hospital's process code. This method
        // only records the REFUNDING bill beforehand.
        PresRoamProcessService presRoamProcessService = PresRoamProcessStrategyFactory
                .getPresRoamProcessStrategy(processCode);
        DrugOrderEntity drugOrderEntity = drugOrderMapper.queryByMainId(drugMainEntity.getxId());
        //查询服务和账单
        ServicePayBillEntity servicePayBillEntity=servicePayBillService.selectByOutTradeNoAndStatus
                (drugOrderEntity.getOrderSeq(),PayBillOrderStatusEnum.PAID.getValue());
        // The PAID bill for the drug order's sequence is reused as the REFUNDING bill. Its id is
        // cleared and its work service code set before saving, so the saved entry does not carry
        // the PAID bill's key. With no PAID bill for that sequence, this line throws.
        servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDING.getValue());
        servicePayBillEntity.setId(null);
        servicePayBillEntity.setWorkServiceCode("yyy");
        log.info("申请退款保存账单信息:{}", JSON.toJSONString(servicePayBillEntity));
        servicePayBillService.save(servicePayBillEntity);
        // The bill is saved before the strategy runs. A strategy that throws rolls the bill back
        // with the transaction; one that returns an error response leaves the bill saved.
        return presRoamProcessService.applyRefundSecond(dto, drugMainEntity);
    }

    @Override
    @Transactional(rollbackFor = {Exception.class})
    public BaseResponse<?> createTradeDrugItem(DrugPayReqVO vo) {
        // Only the first mainId is paid. The joined order view supplies its price, order status,
        // organ and merchant details.
        String mainId = vo.getMainIds().get(0);

        DrugOrderDTO dto = drugOrderMapper.queryOrderByMainId(mainId);
        if (PayChannelEnum.WX_XCX.getValue().equalsIgnoreCase(vo.getPayChannel()) && StringUtils.isEmpty(vo.getOpenId())) {
            return BaseResponse.error("微信小程序openId不能为空!");
        }
        if (dto == null) {
            return BaseResponse.error("电子处方信息不存在");
        }
        // A price of exactly zero is refused (0.00 compares equal to ZERO). A null price passes
        // this check.
        if (dto.getPrice() != null && BigDecimal.ZERO.compareTo(dto.getPrice()) == 0) {
            return BaseResponse.error("药品费用不能为0元");
        }

        // If an order already exists, PAID, PAYING and EXPIRED block payment. TOPAY and any other
        // status continue.
        if (dto.getOrderStatus() != null) {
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

        //查询处方(his接口)
        MosOutpatientMainRelEntity mosOutpatientMainRelEntity = mosOutpatientMainRelMapper.getByMainId(mainId);
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
        DrugPrescriptionEntity drugPrescriptionEntity = drugPrescriptionMapper.queryByMainId(mainId);
        QueryPrescriptionReqVO reqVO = new QueryPrescriptionReqVO();
        // HIS is queried by the visit's registration number, taken from the prescription's
        // outpatient link. The request and response go to the HIS log whatever the outcome.
        reqVO.setClinicCode(mosOutpatientMainRelEntity.getHisRegNo());
        FrontRequest frontRequest = new FrontRequest();
        frontRequest.setBody(reqVO);
        BaseResponse<Map<String, List<QueryPrescriptionResVO>>> response = hisManage.sendHis("/hyt-his/api/v1/card/queryPrescription", frontRequest, Object.class);
        HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest, "/hyt-his/api/v1/card/queryPrescription", drugMainEntity.getOrganId());
        hisLogEntity.setResponse(JSONObject.toJSONString(response));
        hisLogService.update(hisLogEntity);
        if (response.getData() != null) {
            if (response.getData().containsKey("queryPrescriptionList")) {
                List<QueryPrescriptionResVO> queryPrescriptionList = response.getData().get("queryPrescriptionList");
                // The response is typed as a map of lists, but because sendHis was given
                // Object.class, its elements arrive as generic objects. Jackson converts them into
                // QueryPrescriptionResVO before any field is read.
                ObjectMapper mapper = new ObjectMapper();
                queryPrescriptionList = mapper.convertValue(queryPrescriptionList, new TypeReference<List<QueryPrescriptionResVO>>() {
                });
                // Only HIS prescriptions whose recipe number equals the stored HIS recipe number
                // are kept. If none is left, the prescription has changed on the HIS side and
                // payment stops.
                queryPrescriptionList = queryPrescriptionList.stream().filter(queryPrescription -> queryPrescription.getRecipeNO().equals(drugPrescriptionEntity.getHisRecipeNo())).collect(Collectors.toList());
                if(CollectionUtils.isEmpty(queryPrescriptionList)){
                    return BaseResponse.error("处方内容有更新，请前往聊天页面与医生联系，确认处方后再进行支付");
                }
                //判断处方是否一致
                boolean isPresWhetherSame = presWhetherSame(queryPrescriptionList);
                // presWhetherSame returns true when the HIS items differ from the stored drug
                // details, so true stops payment.
                if(isPresWhetherSame){
                    return BaseResponse.error("您好，您的处方内容已更新，请前往聊天页面与医生联系，确认处方后再进行支付");
                }

                //保存订单
                DrugOrderEntity orderEntity = new DrugOrderEntity();
                // The order gets the view's price and the request's method and channel. A TOPAY
                // order is updated in place by its id. Otherwise a new TOPAY order is inserted
                // with a fresh id and sequence and the prescribing organ's type 1 merchant config.
                orderEntity.setPayMethod(vo.getPayMethod());
                orderEntity.setPayAmount(dto.getPrice());
                orderEntity.setChannelCode(vo.getPayChannel());
                orderEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                // No status, or any non-null status other than TOPAY that got past the checks
                // above, leads to the insert branch.
                if (Objects.nonNull(dto.getOrderStatus()) && dto.getOrderStatus().equals(OrderStatusEnum.TOPAY.getValue())) {
                    log.info("======>药品支付信息:{}", JSON.toJSONString(dto));
                    orderEntity.setxId(dto.getOrderId());
                    drugOrderMapper.update(orderEntity);
                    log.info("======>药品支付更新信息:{}", JSON.toJSONString(orderEntity));
                } else {
                    MerchantConfigEntity merchantConfigEntity = merchantConfigMapper.queryByOrganCodeAndMerchantType(dto.getPresOrgan(), 1);
                    String orderSeq = GenSeqUtils.genOrderSeq("");
                    //保存订单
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

                PrescriptionPreSettlementReqVo prescriptionPreSettlementReqVo = new PrescriptionPreSettlementReqVo();
                TransModelVo transModelVo = new TransModelVo();
                // Pre-settlement is sent with empty transaction numbers and all fee items of the
                // kept HIS prescriptions, each copied by getPriceInfoFeeItem.
                transModelVo.setBankTransNO("");
                transModelVo.setTransNO("");
                prescriptionPreSettlementReqVo.setTransModelVo(transModelVo);
                prescriptionPreSettlementReqVo.setClinicNO(mosOutpatientMainRelEntity.getHisRegNo());
                List<PriceInfoFeeItem> priceInfoFeeItemList = new ArrayList<>();
                for (QueryPrescriptionResVO prescriptionResVO : queryPrescriptionList) {
                    for (FeeItemVO feeItemVO : prescriptionResVO.getFeeItem().getFeeItemList()) {
                        PriceInfoFeeItem priceInfoFeeItem = getPriceInfoFeeItem(feeItemVO);
                        priceInfoFeeItemList.add(priceInfoFeeItem);
                    }
                }
                prescriptionPreSettlementReqVo.setFeeItems(priceInfoFeeItemList);
                FrontRequest preSettlementFrontRequest = new FrontRequest();
                preSettlementFrontRequest.setBody(prescriptionPreSettlementReqVo);
                BaseResponse<PrescriptionPreSettlementResVo> baseResponse = hisManage.sendHis("/hyt-his/api/v1/prescription/preSettlement", preSettlementFrontRequest, PrescriptionPreSettlementResVo.class);
                log.info("预结算接口his返回信息->{}", baseResponse.toString());
                HisLogEntity logEntity = hisLogService.savaEntity(frontRequest, "/hyt-his/api/v1/prescription/preSettlement", drugMainEntity.getOrganId());
                logEntity.setResponse(JSONObject.toJSONString(baseResponse));
                hisLogService.update(logEntity);
                // Payment goes ahead only after a successful pre-settlement. The invoice number is
                // saved on the order read back by mainId, and the main record moves to ZRYH_UNPAID
                // before the payment request is built.
                if (baseResponse.isSuccess()) {
                    //保存发票号
                    DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(mainId);
                    drugOrderEntity.setInvoiceNo(baseResponse.getData().getInvoiceNo());
                    mosDrugOrderMapper.update(drugOrderEntity);

                    //更新主订单状态
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
                    mosDrugMainMapper.update(drugMainEntity);
                    PayReqVO payReqVO = new PayReqVO();
                    // For a brand-new order (the view has no status), merchant and project come
                    // from the inserted entity; otherwise they come from the view.
                    payReqVO.setMerchantId(dto.getOrderStatus() == null ? orderEntity.getMerchantId() : dto.getMerchantId());
                    payReqVO.setBizSysSeq(dto.getOrderStatus() == null ? orderEntity.getBizSysSeq() : dto.getBizSysSeq());

                    // payReqVO was just created, so getPayAmount() is null and the amount is 0
                    // plus the order's pay amount. For example, a price of 58.50 is sent as 58.50.
                    payReqVO.setPayAmount(payReqVO.getPayAmount() == null ? new BigDecimal(0).add(orderEntity.getPayAmount()) : payReqVO.getPayAmount().add(orderEntity.getPayAmount()));
                    payReqVO.setPayChannel(vo.getPayChannel());
                    payReqVO.setPayMethod(vo.getPayMethod());
                    payReqVO.setOpenId(StringUtils.isEmpty(vo.getOpenId()) ? "" : vo.getOpenId());
                    // The sequence is read back from the stored order, and the in-place update
                    // above does not touch it. An existing TOPAY order therefore keeps its earlier
                    // sequence.
                    payReqVO.setOrderSeq(drugOrderEntity.getOrderSeq());
                    payReqVO.setMainId(drugOrderEntity.getMainId());
                    payReqVO.setProductInfo("互联网医疗-门诊缴费");
                    payReqVO.setMerchantType(MerchantTypeEnum.DRUG.getValue());

                    return orderPayManage.createTradeServer(payReqVO);
                } else {
                    return BaseResponse.error("预结算失败，请联系客服");
                }
            }
        }
        // Reached when HIS returns no data or no queryPrescriptionList key. Only the HIS log has
        // been written by then; no order row has.
        return BaseResponse.error("查询处方失败，请稍后重试");
    }

    /**
     * Copies one HIS fee item into the pre-settlement item, field by field. The names differ
     * between the two types (getDoseNoce feeds setDoseOnce, getCenteritemgrade feeds
     * setCenteritemGrade), so a field added to either type has to be mapped here by hand.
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
     * Returns true as soon as one HIS prescription differs from what is stored, and false only
     * when all of them match. Each HIS prescription is paired with the stored one that has the
     * same recipe number, and its drug details are compared item by item.
     */
    private boolean presWhetherSame(List<QueryPrescriptionResVO> queryPrescriptionResVOList) {
        for (QueryPrescriptionResVO prescriptionResVO : queryPrescriptionResVOList) {
            log.info("=====his查询的处方信息" + JSON.toJSONString(prescriptionResVO));
            List<FeeItemVO> feeItemList = prescriptionResVO.getFeeItem().getFeeItemList();
            //查询之前的处方信息
            DrugPrescriptionEntity drugPrescriptionEntity = drugPrescriptionMapper.getByHisRecipeNo(prescriptionResVO.getRecipeNO());
            // A recipe number with no stored prescription makes getxId throw here.
            List<DrugDetailEntity> detailEntityList = drugDetailMapper.getByPresId(drugPrescriptionEntity.getxId());
            log.info("========查询出的药品信息" + JSONObject.toJSONString(detailEntityList));
            // Item counts are compared first. A HIS list with one item more or less than the
            // stored details counts as a difference, even if every other item matches.
            if (feeItemList.size() != detailEntityList.size()) {
                log.info("=========his药品的数量不相同");
                return true;
            }
            // allMatch over the stored details with the same drug code is true when none of them
            // agrees on every field, and also when no stored detail has that code. Either case is
            // a difference. Decimal strings are compared after both sides are rounded HALF_UP to
            // four places: a HIS dose "0.5" and a stored 0.50000 agree, while 0.50004 and 0.5001
            // differ. Days are compared as text, so "07" differs from 7.
            for (FeeItemVO feeItemVO : feeItemList) {
                // 同一药品可能开多条, 本地没有同编码且信息一致的药品时视为不一致
                if (detailEntityList.stream().filter(drugDetailEntity -> Objects.equals(feeItemVO.getItemCode(), drugDetailEntity.getDrugCommonCode()))
                        .allMatch(drugDetailEntity -> !(feeItemVO.getDays().equals(drugDetailEntity.getDuration().toString()) &&
                        new BigDecimal(feeItemVO.getDoseNoce()).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getSingleDose().setScale(4, RoundingMode.HALF_UP)) &&
                        feeItemVO.getDoseUnit().equals(drugDetailEntity.getMeasureUnit()) &&
                        new BigDecimal(feeItemVO.getPrice()).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getUnitPrice().setScale(4, RoundingMode.HALF_UP)) &&
                        new BigDecimal(feeItemVO.getQty()).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getAmount().setScale(4, RoundingMode.HALF_UP)) &&
                        new BigDecimal(feeItemVO.getCost()).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getTotalPrice().setScale(4, RoundingMode.HALF_UP)) &&
                        feeItemVO.getSpecs().equals(drugDetailEntity.getDrugSpec()) &&
                        feeItemVO.getUseName().equals(drugDetailEntity.getUsageDesc()) &&
                        feeItemVO.getFreqName().equals(drugDetailEntity.getFrequencyDesc())))) {
                    log.info("=========his药品的信息不相同->{}", feeItemVO.getItemCode());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 多个处方合并预结算并发起支付
     *
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public BaseResponse<?> createDrugTrade(HytDrugPayReqVO vo) {
        // Pays several prescriptions of one HIS visit together under one orderSeq. WeChat
        // mini-program payments still need an openId.
        if (PayChannelEnum.WX_XCX.getValue().equalsIgnoreCase(vo.getPayChannel()) && StringUtils.isEmpty(vo.getOpenId())) {
            return BaseResponse.error("微信小程序openId不能为空!");
        }

        if (CollectionUtils.isEmpty(vo.getMainIds())) {
            return BaseResponse.error("当前没有需要支付的处方");
        }

        // The repeat-click key is the mainIds joined by commas in request order, so [a,b] and
        // [b,a] give different keys. The flag is set before validation, so a request that fails
        // below still blocks an identical one until the flag expires.
        String key = StringUtils.join(vo.getMainIds().toArray(), ",");
        if (isRepeatPay(key)) {
            return BaseResponse.error("请勿重复点击");
        }

        // Each prescription is expected to have one view row. A single PAID one stops the whole
        // batch.
        List<DrugOrderDTO> dtoList = drugOrderMapper.queryListOrderByMainId(vo.getMainIds());
        if (CollectionUtils.isEmpty(dtoList)) {
            return BaseResponse.error("医嘱信息缺失");
        }

        for (DrugOrderDTO dto : dtoList) {
            if (dto.getOrderStatus() != null) {
                if (OrderStatusEnum.PAID.getValue().equals(dto.getOrderStatus())) {
                    return BaseResponse.error("存在已支付的医嘱，请联系客服");
                }
            }
        }
        List<QueryPrescriptionResVO> resVoList = new ArrayList<>();
        //查询处方(his接口),选择不为一个处方的情况
        QueryPrescriptionReqVO reqVO = new QueryPrescriptionReqVO();
        // HIS is queried once for the whole visit with the request's hisRegNo. The first mainId's
        // organ is used for the HIS log entries.
        reqVO.setClinicCode(vo.getHisRegNo());
        FrontRequest frontRequest = new FrontRequest();
        frontRequest.setBody(reqVO);
        BaseResponse<Map<String, List<QueryPrescriptionResVO>>> response = hisManage.sendHis("/hyt-his/api/v1/card/queryPrescription", frontRequest, Object.class);
        DrugMainEntity mainEntity = mosDrugMainMapper.queryById(vo.getMainIds().get(0));
        HisLogEntity logEntity = hisLogService.savaEntity(frontRequest, "/hyt-his/api/v1/card/queryPrescription", mainEntity.getOrganId());
        logEntity.setResponse(JSONObject.toJSONString(response));
        hisLogService.update(logEntity);
        if (response.getData() != null) {
            if (response.getData().containsKey("queryPrescriptionList")) {
                List<QueryPrescriptionResVO> queryPrescriptionList = response.getData().get("queryPrescriptionList");
                ObjectMapper mapper = new ObjectMapper();
                queryPrescriptionList = mapper.convertValue(queryPrescriptionList, new TypeReference<List<QueryPrescriptionResVO>>() {
                });
                //查询支付的处方
                List<DrugPrescriptionEntity> prescriptionList = drugPrescriptionMapper.queryByMainIds(vo.getMainIds());
                List<PriceInfoFeeItem> priceInfoFeeItemList = new ArrayList<>();
                // Every stored prescription of the selected mainIds must find its HIS counterpart
                // by recipe number and pass presWhetherSame. The fee items of all of them are
                // gathered into one list for a single pre-settlement.
                for (DrugPrescriptionEntity drugPrescriptionEntity : prescriptionList) {
                    resVoList = queryPrescriptionList.stream().filter(queryPrescription -> queryPrescription.getRecipeNO().equals(drugPrescriptionEntity.getHisRecipeNo())).collect(Collectors.toList());
                    if(CollectionUtils.isEmpty(resVoList)){
                        return BaseResponse.error("处方内容有更新，请前往聊天页面与医生联系，确认处方后再进行支付");
                    }
                    //判断处方是否一致
                    boolean isPresWhetherSame = presWhetherSame(resVoList);
                    if(isPresWhetherSame){
                        return BaseResponse.error("您好，您的处方内容已更新，请前往聊天页面与医生联系，确认处方后再进行支付");
                    }
                    for (QueryPrescriptionResVO resVO : resVoList) {
                        for (FeeItemVO feeItemVO : resVO.getFeeItem().getFeeItemList()) {
                            PriceInfoFeeItem priceInfoFeeItem = getPriceInfoFeeItem(feeItemVO);
                            priceInfoFeeItemList.add(priceInfoFeeItem);
                        }
                    }
                }
                //预结算支付
                PrescriptionPreSettlementReqVo prescriptionPreSettlementReqVo = new PrescriptionPreSettlementReqVo();
                TransModelVo transModelVo = new TransModelVo();
                transModelVo.setBankTransNO("");
                transModelVo.setTransNO("");
                prescriptionPreSettlementReqVo.setTransModelVo(transModelVo);
                prescriptionPreSettlementReqVo.setClinicNO(vo.getHisRegNo());
                prescriptionPreSettlementReqVo.setFeeItems(priceInfoFeeItemList);
                FrontRequest preSettlementFrontRequest = new FrontRequest();
                preSettlementFrontRequest.setBody(prescriptionPreSettlementReqVo);
                BaseResponse<PrescriptionPreSettlementResVo> baseResponse = hisManage.sendHis("/hyt-his/api/v1/prescription/preSettlement", preSettlementFrontRequest, PrescriptionPreSettlementResVo.class);
                log.info("预结算接口his返回信息->{}", baseResponse.toString());
                HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest, "/hyt-his/api/v1/prescription/preSettlement", mainEntity.getOrganId());
                hisLogEntity.setResponse(JSONObject.toJSONString(baseResponse));
                hisLogService.update(hisLogEntity);
                if (baseResponse.isSuccess()) {
                    // After a successful pre-settlement, one sequence is generated and written to
                    // every mainId's order, so a single payment covers them all under that
                    // outTradeNo. Merchant details come from the organ of the first view row.
                    MerchantConfigEntity merchantConfigEntity = merchantConfigMapper.queryByOrganCodeAndMerchantType(dtoList.get(0).getPresOrgan(), 1);
                    String orderSeq = GenSeqUtils.genOrderSeq("");
                    for (String mainId : vo.getMainIds()) {
                        //获得mainId处方的price
                        BigDecimal payAmount = prescriptionList.stream().filter(item -> mainId.equals(item.getMainId())).map(v -> v.getPrice()).reduce(BigDecimal.ZERO, BigDecimal::add);
                        // Each order's amount is the sum of its own prescriptions' prices. For
                        // example, main A with 20.00 and 5.00 gets 25.00, main B with 30.00 gets
                        // 30.00, and a mainId with no stored prescription gets 0.
                        DrugOrderEntity orderEntity = mosDrugOrderMapper.queryByMainId(mainId);
                        // Existing orders get the shared sequence, project, method, channel,
                        // amount and invoice number but keep their status and merchant. Missing
                        // orders are inserted as TOPAY with the same values.
                        if (orderEntity != null) {
                            orderEntity.setxId(orderEntity.getxId());
                            orderEntity.setBizSysSeq(merchantConfigEntity.getBizSysSeq());
                            orderEntity.setOrderSeq(orderSeq);
                            orderEntity.setPayMethod(vo.getPayMethod());
                            orderEntity.setPayAmount(payAmount);
                            orderEntity.setChannelCode(vo.getPayChannel());
                            orderEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                            orderEntity.setInvoiceNo(baseResponse.getData().getInvoiceNo());
                            drugOrderMapper.update(orderEntity);
                        } else {
                            orderEntity = new DrugOrderEntity();
                            orderEntity.setxId(GenSeqUtils.getUniqueNo());
                            orderEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                            orderEntity.setMainId(mainId);
                            orderEntity.setMerchantId(merchantConfigEntity.getMerchantSeq());
                            orderEntity.setOrderSeq(orderSeq);
                            orderEntity.setBizSysSeq(merchantConfigEntity.getBizSysSeq());
                            orderEntity.setOrganCode(dtoList.get(0).getPresOrgan());
                            orderEntity.setStatus(OrderStatusEnum.TOPAY.getValue());

                            //新增订单信息
                            orderEntity.setPayMethod(vo.getPayMethod());
                            orderEntity.setPayAmount(payAmount);
                            orderEntity.setChannelCode(vo.getPayChannel());
                            orderEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
                            orderEntity.setInvoiceNo(baseResponse.getData().getInvoiceNo());
                            drugOrderMapper.insert(orderEntity);
                        }
                    }
                    //支付信息处理
                    BigDecimal payAmount = prescriptionList.stream().map(v -> v.getPrice()).reduce(BigDecimal.ZERO, BigDecimal::add);
                    // The payment total is the sum over all stored prescriptions, which equals the
                    // per-order amounts added up. In the example above, 25.00 plus 30.00 gives
                    // 55.00.
                    PayReqVO payReqVO = new PayReqVO();
                    payReqVO.setMerchantId(merchantConfigEntity.getMerchantSeq());
                    payReqVO.setBizSysSeq(merchantConfigEntity.getBizSysSeq());
                    payReqVO.setPayAmount(payAmount);
                    payReqVO.setPayChannel(vo.getPayChannel());
                    payReqVO.setPayMethod(vo.getPayMethod());
                    payReqVO.setOpenId(StringUtils.isEmpty(vo.getOpenId()) ? "" : vo.getOpenId());
                    payReqVO.setOrderSeq(orderSeq);
                    payReqVO.setProductInfo("互联网医疗-门诊缴费");
                    payReqVO.setMerchantType(MerchantTypeEnum.DRUG.getValue());
                    // The request's mainId is the first prescription's, even though the shared
                    // sequence spans all of them.
                    payReqVO.setMainId(mainEntity.getxId());

                    return orderPayManage.createTradeServer(payReqVO);
                } else {
                    return BaseResponse.error("预结算失败，请联系客服");
                }
            }
        }
        return BaseResponse.error("查询处方失败，请稍后重试");
    }

    @Override
    public BaseResponse<?> applyRefundLogistics(LogisticsRefundReqVO vo) {
        // Starts a delivery-fee refund; the final REFUNDED status and the bill outcome arrive
        // later through refundLogistics. With no transaction here, the REFUNDING bill saved before
        // the refund call stays saved even if that call reports failure.
        log.info("======>申请物流退款 - 参数:{}", JSON.toJSONString(vo));
        // logisticsId must parse as a long.
        MosDrugLogisticsOrderEntity logisticsOrderEntity = drugLogisticsOrderMapper.selectByPrimaryKey(Long.valueOf(vo.getLogisticsId()));
        if (logisticsOrderEntity == null) {
            return BaseResponse.error("未查询到物流订单");
        }
        // REFUNDING and REFUNDED orders are refused. Every other status goes on to the
        // free-delivery check and the bill lookup.
        if (OrderStatusEnum.REFUNDING.getValue().equals(logisticsOrderEntity.getOrderStatus()) ||
                OrderStatusEnum.REFUNDED.getValue().equals(logisticsOrderEntity.getOrderStatus())) {
            return BaseResponse.error("物流费用正在退款中或已退款，请勿重复操作！");
        }

        // Free-delivery orders are refused: the hyt appCode with one of the two park names in the
        // stored address. createTradeLogistics marked these orders PAID without a payment.
        if (logisticsOrderEntity.getAppCode().equals(specialNodeConfig.getHyt()) &&
                (logisticsOrderEntity.getDestAddress().contains("航天二院东工业区") ||
                        logisticsOrderEntity.getDestAddress().contains("航天二院西工业区"))
        ) {
            log.info("======航天二院免物流======");
            return BaseResponse.error("此订单为免费物流单，不能退款。");
        } else {

            //查询账单
            ServicePayBillEntity servicePayBillEntity =servicePayBillService.selectByOutTradeNoAndStatus
                    (logisticsOrderEntity.getOrderSeq(),PayBillOrderStatusEnum.PAID.getValue());
            // As in applyRefundSecond, the PAID bill is copied into a REFUNDING bill.
            // refundLogistics later finds it by sequence and status.
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.REFUNDING.getValue());
            servicePayBillEntity.setId(null);
            servicePayBillEntity.setWorkServiceCode("yyy");
            log.info("申请物流退款接口保存退款中账单:{}", JSON.toJSONString(servicePayBillEntity));
            servicePayBillService.save(servicePayBillEntity);

            // The refund request names the payment by the order's sequence and by the deal
            // sequence saved by logisticsPayCall. It asks for the full stored pay amount.
            RefundReqVO logisticsRefundReqVO = new RefundReqVO();
            logisticsRefundReqVO.setOrderSeq(logisticsOrderEntity.getOrderSeq());
            logisticsRefundReqVO.setDealSeq(logisticsOrderEntity.getDealSeq());
            logisticsRefundReqVO.setMerchantId(logisticsOrderEntity.getMchId());
            logisticsRefundReqVO.setPayMethod(logisticsOrderEntity.getPayMethod());
            logisticsRefundReqVO.setPayAmount(logisticsOrderEntity.getPayAmount());
            logisticsRefundReqVO.setMerchantType(MerchantTypeEnum.LOGISTICS.getValue());

            RefundResVo logisticsRefundResVo = orderPayManage.applyRefundServer(logisticsRefundReqVO);
            if (!logisticsRefundResVo.isFlag()) {
                return BaseResponse.error("物流退款：" + logisticsRefundResVo.getMsg());
            }

            // The order moves to REFUNDING only after the payment service accepts the refund.
            logisticsOrderEntity.setOrderStatus(OrderStatusEnum.REFUNDING.getValue());
            drugLogisticsOrderMapper.updateByPrimaryKeySelective(logisticsOrderEntity);

            List<MosDrugLogisticsOrderRegEntity> regList = drugLogisticsOrderRegMapper.getByLogisticsOrderId(logisticsOrderEntity.getId());
            if (CollectionUtils.isNotEmpty(regList)) {
                DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(regList.get(0).getMainId());
                // The WeChat notice goes to the patient of the first linked prescription, and only
                // for the hyt appCode. The thread is started for other organs as well, but does
                // nothing there.
                new Thread(() -> {
                    //对特殊医院推送退款微信消息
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

                        //信息详情
                        pushManage.iWeChatPush(logisticsOrderEntity.getAppCode(), "inquiry_common_notify",
                                pushManage.getOpenId(logisticsOrderEntity.getAppCode(), drugMainEntity.getPatientUserId()),
                                data, null);
                    }

                }).start();
            }

            return BaseResponse.success();
        }
    }

    /**
     * 医保下单
     *
     * @param vo
     * @return
     */
    @Override
    public BaseResponse<YdCreadOrderResponse> createMedicalTrade(MedicalDrugPayReqVO vo) {
        // Creates the medical-insurance order for one prescription and returns the insurance
        // service's data for the next payment step. Any exception is logged and turned into a
        // generic error response.
        try {
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
            // Only prescriptions whose orderSource is "1" can use insurance. Orders created below
            // get the same value.
            if (!"1".equals(drugMainEntity.getOrderSource())) {
                return BaseResponse.error("非院内药品处方订单，不能进行医保支付！");
            }
            DrugOrderDTO drugOrderDTO = drugOrderMapper.queryOrderByMainId(vo.getMainId());
            DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(vo.getMainId());
            // A drug order is created only if none exists for the mainId. Its amount comes from
            // the view's price and its merchant from the type 1 config of the prescribing organ.
            if (Objects.isNull(drugOrderEntity)) {
                MerchantConfigEntity merchantConfigEntity = merchantConfigMapper.queryByOrganCodeAndMerchantType(drugOrderDTO.getPresOrgan(), 1);
                String orderSeq = GenSeqUtils.genOrderSeq("");
                //保存订单
                drugOrderEntity = new DrugOrderEntity();
                drugOrderEntity.setxId(GenSeqUtils.getUniqueNo());
                drugOrderEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                drugOrderEntity.setMainId(vo.getMainId());
                drugOrderEntity.setMerchantId(merchantConfigEntity.getMerchantSeq());
                drugOrderEntity.setOrderSeq(orderSeq);
                drugOrderEntity.setBizSysSeq(merchantConfigEntity.getBizSysSeq());
                drugOrderEntity.setOrganCode(drugMainEntity.getPresOrgan());
                drugOrderEntity.setStatus(OrderStatusEnum.TOPAY.getValue());

                //新增订单信息
                drugOrderEntity.setPayMethod(vo.getPayMethod());
                drugOrderEntity.setPayAmount(drugOrderDTO.getPrice());
                drugOrderEntity.setChannelCode(vo.getPayChannel());
                //院内处方
                drugOrderEntity.setOrderSource("1");

                drugOrderMapper.insert(drugOrderEntity);
            }

            //请求医保信息
            MedicalPaymentRequest medicalPaymentRequest = new MedicalPaymentRequest();
            // Organ code "360ZFB" is fixed here and in every other insurance and Alipay call in
            // this class. Insurance area codes, insurance type, personal number and pay
            // authorization come from the request; department and doctor come from the
            // prescription.
            medicalPaymentRequest.setOrganCode("360ZFB");
            medicalPaymentRequest.setInsuplc_admdvs(vo.getInsuplcAdmdvs());
            medicalPaymentRequest.setMdtrtarea_admvs(vo.getMdtrtareaAdmvs());
            medicalPaymentRequest.setUldLatlnt(vo.getUldLatlnt());
            medicalPaymentRequest.setInsutype(vo.getInsutype());
            medicalPaymentRequest.setDeptCode(drugMainEntity.getPresDeptCode());
            medicalPaymentRequest.setDeptName(drugMainEntity.getPresDeptName());
            medicalPaymentRequest.setDoctorCode(drugMainEntity.getPresDoctorCode());
            medicalPaymentRequest.setDoctorName(drugMainEntity.getPresDoctorName());
            medicalPaymentRequest.setMdtrt_cert_no(drugMainEntity.getPatientCredNo());
            medicalPaymentRequest.setPsn_name(vo.getPsnName());
            medicalPaymentRequest.setPsn_no(vo.getPsnNo());
            medicalPaymentRequest.setOpenid(vo.getOpenId());
            medicalPaymentRequest.setPay_auth_no(vo.getPayAuthNo());
            medicalPaymentRequest.setPsnType(vo.getPsnType());

            // The order is read back after the possible insert, so both the visit number and the
            // charge batch number use its stored id and the fee total uses its stored amount.
            // begntime is formatted from its payTime.
            DrugOrderEntity newDrugOrder = mosDrugOrderMapper.queryByMainId(vo.getMainId());
            medicalPaymentRequest.setIpt_otp_no(newDrugOrder.getxId());
            medicalPaymentRequest.setChrgBchno(newDrugOrder.getxId());
            medicalPaymentRequest.setMedfeeSumamt(String.valueOf(newDrugOrder.getPayAmount()));
            medicalPaymentRequest.setBegntime(DateUtils.dateToFullString(newDrugOrder.getPayTime()));

            List<String> diseinfoList = new ArrayList<>();
            // The diagnosis list sent to insurance contains only the mainId.
            diseinfoList.add(vo.getMainId());
            medicalPaymentRequest.setDiseinfoList(diseinfoList);

            String url = commonConfig.getMedicalUrl() + "medicalPayment/nc/medicalInsurancePaymentNew";
            log.info("医保下单url：{}", url);
            log.info("医保下单param：{}", JSON.toJSONString(medicalPaymentRequest));

            String result = HttpKit.jsonPost(url, JSON.toJSONString(medicalPaymentRequest));
            ResultResponse<YdBaseResponse<YdCreadOrderResponse>> response = JSON.parseObject(result, new com.alibaba.fastjson.TypeReference<ResultResponse<YdBaseResponse<YdCreadOrderResponse>>>() {
            }, new Feature[0]);
            log.info("医保下单出参：{}", JSONObject.toJSONString(response));
            // A code of "0" from the insurance service means failure, and its message is returned.
            // Any other code is treated as success, and the body's data is used.
            if ("0".equals(response.getCode())) {
                return BaseResponse.error(response.getMessage());
            }
            // 获取返回的支付单号
            YdCreadOrderResponse data = response.getBody().getData();
            log.info("医保下单Data:{}", JSONObject.toJSONString(data));
            // The insurance split is stored on the order: total fee, personal-account amount, fund
            // amount and own-pay amount. aliRefundMedical later refunds these same four amounts.
            drugOrderEntity.setTotCost(data.getFeeSumamt());
            // 个人账户支付
            drugOrderEntity.setPayCost(data.getPsnAcctPay());
            // 基金支付
            drugOrderEntity.setPubCost(data.getFundPay());
            // 自费金额
            drugOrderEntity.setOwnCost(data.getOwnPayAmt());
            drugOrderMapper.update(drugOrderEntity);

            //缓存撤销/退款所需参数
            UndoOrderRequest undoOrderRequest = new UndoOrderRequest();
            // The pay order id and token needed to undo or refund are cached in Redis under "yb_"
            // plus the order id, with no expiry argument. aliRefundMedical reads the payOrdId back
            // from this key.
            undoOrderRequest.setIdNo(drugMainEntity.getPatientCredNo());
            undoOrderRequest.setIdType("01");
            undoOrderRequest.setInsuplc_admdvs(vo.getInsuplcAdmdvs());
            undoOrderRequest.setPayOrdId(data.getPayOrdId());
            undoOrderRequest.setPayToken(data.getPayToken());
            undoOrderRequest.setUserName(drugMainEntity.getPatientName());
            undoOrderRequest.setOrganCode("360ZFB");
            undoOrderRequest.setExtData("");
            undoOrderRequest.setPayAuthNo(vo.getPayAuthNo());
            redisUtil.set("yb_" + drugOrderEntity.getxId(), JSONObject.toJSONString(undoOrderRequest));
            //更新处方单支付状态（医保）
            mosDrugPrescriptionMapper.updateOwnFlagByMainId(vo.getMainId(), "2");

            return BaseResponse.success(data);
        } catch (Exception e) {
            // The catch covers everything from the first lookup to the own-flag update. Writes
            // made before a failure stay in place, since nothing here rolls them back.
            log.info("医保信息上传异常:{}", e);
            return BaseResponse.error("医保信息上传异常");
        }
    }

    /**
     * Builds an Alipay app-payment request that joins the insurance pay order with the order's
     * amount, and returns the remote reply body. A new Snowflake id replaces the order's orderSeq
     * and is saved before the remote call, so medicalPayCall queries with this sequence even if
     * the call fails.
     */
    private BaseResponse aliPayMedical(DrugOrderEntity orderEntity, MedicalPaycallReqVo medicalPaycallReqVo) {
        String orderSeq = String.valueOf(SnowflakeIdWorker.nextId());
        AliPayCreateOrderRequest aliPayCreateOrderRequest = new AliPayCreateOrderRequest();
        // Spring's BeanUtils copies properties with matching names from the callback request
        // first. The fields set afterwards override any copied values.
        BeanUtils.copyProperties(medicalPaycallReqVo, aliPayCreateOrderRequest);

        AliPayExtendParamsEntrty aliPayExtendParamsEntrty = new AliPayExtendParamsEntrty();
        aliPayExtendParamsEntrty.setSys_service_provider_id("");
        aliPayExtendParamsEntrty.setIsInsurancePay("T");
        aliPayExtendParamsEntrty.setMedical_card_inst_id(medicalPaycallReqVo.getMedical_card_inst_id());
        aliPayExtendParamsEntrty.setMedical_card_id(medicalPaycallReqVo.getMedical_card_id());

        // The medical request content is sent as an empty JSON object.
        JSONObject medicalRequesCotennt = new JSONObject();

        aliPayExtendParamsEntrty.setMedical_request_content(medicalRequesCotennt);
        AliPayMedicalRequesExtEntrty aliPayMedicalRequesExtEntrty = new AliPayMedicalRequesExtEntrty();
        // Bill number and serial number are both the insurance pay order id. The out trade number
        // matches the payment's own out trade number.
        aliPayMedicalRequesExtEntrty.setBill_no(medicalPaycallReqVo.getPayOrdId());
        aliPayMedicalRequesExtEntrty.setSerial_no(medicalPaycallReqVo.getPayOrdId());
        aliPayMedicalRequesExtEntrty.setOut_trade_no(orderSeq);
        aliPayMedicalRequesExtEntrty.setGmt_out_create(DateUtils.dateToFullString(new Date()));
        aliPayMedicalRequesExtEntrty.setPay_auth_no(medicalPaycallReqVo.getPay_auth_no());
        aliPayMedicalRequesExtEntrty.setChinfo("gjydzf");
        aliPayMedicalRequesExtEntrty.setIndustry("HOSPITAL");
        aliPayMedicalRequesExtEntrty.setScene("TREATMENT");
        aliPayMedicalRequesExtEntrty.setInsurance_pay_scene("OUTPATIENT");
        aliPayExtendParamsEntrty.setMedical_request_ext(aliPayMedicalRequesExtEntrty);
        aliPayCreateOrderRequest.setExtend_params(aliPayExtendParamsEntrty);
        aliPayCreateOrderRequest.setOut_trade_no(orderSeq);
        // The total is the order's stored pay amount, which for an order created by
        // createMedicalTrade is the prescription price.
        aliPayCreateOrderRequest.setTotal_amount(orderEntity.getPayAmount());
        aliPayCreateOrderRequest.setSubject("互联网医院-处方支付");
        aliPayCreateOrderRequest.setProduct_code("QUICK_MSECURITY_PAY");
        aliPayCreateOrderRequest.setOrganCode("360ZFB");
        // The payment expires 30 minutes after this request is built.
        aliPayCreateOrderRequest.setTime_expire(DateUtils.dateToFullString(DateUtils.dateAddMinutes(new Date(), 30)));
        aliPayCreateOrderRequest.setNotifyUrl("/v1/notifyurl");
        orderEntity.setOrderSeq(orderSeq);
        drugOrderMapper.update(orderEntity);

        /**request远程调用*/
        String url = commonConfig.getMedicalUrl() + "ali/alipayTradeAppPay";

        String result = null;
        try {
            // A failed call or an unparsable reply is rethrown as BusinessException. The order
            // keeps the new sequence saved above.
            result = HttpKit.jsonPost(url, JSON.toJSONString(aliPayCreateOrderRequest));
            ResultResponse response = JSON.parseObject(result, ResultResponse.class);
            return BaseResponse.success(response.getBody());
        } catch (Exception e) {
            log.error("请求支付宝支付失败" + e.getMessage());
            throw new BusinessException("请求支付宝支付失败");
        }
    }

    @Override
    public BaseResponse<?> createMedicalTradeItem(MedicalDrugPayReqVO vo) {
        return null;
    }

    @Override
    public BaseResponse<?> tradeDrugMedicalPay(MedicalPaycallReqVo vo) {
        // Uses the common process implementation directly, without a strategy lookup. It copies
        // the matching fields of the insurance request into a drug pay request and stops with the
        // order step's response on error or for offline insurance payment. Otherwise it creates
        // the Alipay insurance payment.
        DrugPayReqVO drugPayReqVO = new DrugPayReqVO();
        BeanUtils.copyProperties(vo, drugPayReqVO);
        BaseResponse baseResponse = presRoamProcessService.createTradeOrder(drugPayReqVO);
        if (!baseResponse.isSuccess()) {
            return baseResponse;
        }
        DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(vo.getMainId());
        if(vo.getPayMethod().equals(PayTypeEnum.NCEFY_OFFLINE_MEDICAL_INS_PAY.getValue())){
            log.info("=====线下支付=====");
            return baseResponse;
        }
        return aliPayMedical(drugOrderEntity, vo);
    }

    /**
     * 医保支付回调确认
     *
     * @param param
     * @return
     */
    @Override
    public BaseResponse medicalPayCall(MedicalNotifyReqVo param) {
        // Confirms an insurance payment by polling the combined insurance and Alipay order query
        // until both report success, then hands a SUCCESS notice to orderNotify.
        DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(param.getMainId());
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(param.getMainId());
        if (Objects.isNull(drugOrderEntity)) {
            return BaseResponse.error("未查到相关订单信息");
        }
        String url = commonConfig.getMedicalUrl() + "medicalPayment/ybByAliPayOrderQuery";
        QueryMedicalSettlementOrderRequest request = new QueryMedicalSettlementOrderRequest();
        request.setPayToken(param.getPayToken());
        request.setPayOrdId(param.getPayOrdId());
        // The query uses the order's current orderSeq, the sequence that aliPayMedical gave the
        // Alipay payment.
        request.setOutTradeNo(drugOrderEntity.getOrderSeq());
        request.setUserName(drugMainEntity.getPatientName());
        request.setIdNo(drugMainEntity.getPatientCredNo());
        request.setIdType("01");
        request.setOrganCode("360ZFB");
        request.setExpContent("");
        request.setOrgCodg("");
        // The delay grows by 2·i·100 ms after each try: 100, 500, 1100, 1900, 2900, 4100 and 5500
        // ms. The next value, 7100, exceeds 6000, so there are at most seven queries and about
        // 16.1 seconds of sleep, all on the calling thread.
        int i = 1;
        int time = 100;
        //等待间隔超过上限后返回失败
        while (time <= 6000) {
            try {
                Thread.sleep(time);
                //发送请求（支付宝查询）
                String result = HttpKit.jsonPost(url, JSON.toJSONString(request));
                // A missing body, nested object or key makes this throw. The catch counts that as
                // a failed try and lengthens the delay in the same way.
                JSONObject jsonResponse = JSON.parseObject(result);
                JSONObject jsonbody = jsonResponse.getJSONObject("body");
                JSONObject jsonMedical = jsonbody.getJSONObject("queryMedicalSettlementOrderResponse");
                JSONObject jsonAlipay = jsonbody.getJSONObject("alipayTradeQueryResponse");
                JSONObject body1 = jsonMedical.getJSONObject("body");
                JSONObject body2 = jsonAlipay.getJSONObject("body");
                String payOrdId = body1.get("payOrdId").toString();//社保返回的交易号
                String traceTime = body1.get("traceTime").toString();//社保交易日期
                String tradeNo = body2.get("tradeNo").toString();//支付宝交易流水号
                String ordStas = body1.get("ordStas").toString();//社保交易状态
                String tradeStatus = body2.get("tradeStatus").toString();//支付宝交易状态
                //支付宝与医保均已成功时，通知订单支付成功
                if (Objects.equals(tradeStatus, "TRADE_SUCCESS") && Objects.equals(ordStas, "6")) {

                    // Success needs Alipay tradeStatus TRADE_SUCCESS and insurance ordStas "6"
                    // together. The notice uses the insurance trace time, parsed as
                    // yyyyMMddHHmmss, as pay time, and the Alipay trade number as both trade
                    // number and deal number.
                    PayNotifyReqVO payNotifyReqVO = new PayNotifyReqVO();
                    payNotifyReqVO.setPayTime(DateUtils.parseDate(traceTime, "yyyyMMddHHmmss"));
                    payNotifyReqVO.setTradeNo(tradeNo);
                    payNotifyReqVO.setOutTradeNo(drugOrderEntity.getOrderSeq());
                    payNotifyReqVO.setDealTradeNo(tradeNo);
                    payNotifyReqVO.setReturnCode(RETURNCODE);
                    orderPayManage.orderNotify(payNotifyReqVO, drugOrderEntity, drugMainEntity);
                    return BaseResponse.success("支付成功");
                }
                //交易尝试次数加一
                i++;
                //下次间隔时间递增
                time += i * 2 * 100;
            } catch (Exception e) {
                log.error("获取支付结果失败" + e.getMessage());
                i++;
                time += i * 2 * 100;
            }
        }

        // Returned when all seven tries end without both statuses succeeding. This method has then
        // changed no order state.
        return BaseResponse.error("查询支付结果失败");
    }

    @Override
    public BaseResponse<?> medicalRefund(BaseOperationDto dto) {
        // Refunds the PAID drug order of a prescription through aliRefundMedical. That method
        // either returns true or throws BusinessException, so a failure reaches the caller as that
        // exception.
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(dto.getMainId());
        DrugOrderEntity drugOrderEntity = drugOrderMapper.queryByMainIdAndOrderStatus(dto.getMainId(), OrderStatusEnum.PAID.getValue());
        if(aliRefundMedical(drugOrderEntity, drugMainEntity, dto.getPayAuthNo())){
            return BaseResponse.success("退款成功");
        }
        return BaseResponse.error("退款失败");
    }

    @Override
    public BaseResponse<?> queryOrderDetail(String mainId) {
        DrugOrderEntity drugOrderEntity = drugOrderMapper.queryByMainIdOrder(mainId);
        return BaseResponse.success(drugOrderEntity);
    }

    @Override
    public BaseResponse<?> updateRefundStatus(String mainId) {
        // Marks the prescription WAIT_REFUND. Success is judged by the affected row count, so an
        // unknown mainId gets the failure message.
        int i=mosDrugMainMapper.updateRefundStatus(mainId,DrugMainStatusEnum.WAIT_REFUND.getValue());
        if(i>0){
            return BaseResponse.success("修改成功！");
        }
        return BaseResponse.error("修改失败！");
    }

    /**
     * 支付宝退款
     *
     * @param orderEntity 药品订单
     */
    private Boolean aliRefundMedical(DrugOrderEntity orderEntity, DrugMainEntity drugMainEntity, String payAuthNo) {

        // Full insurance refund and revoke of a paid drug order. It uses the amounts stored when
        // the insurance order was created and the pay order id cached in Redis under "yb_" plus
        // the order id.
        RefundOrderRequest refundOrderRequest = new RefundOrderRequest();
        String data  = (String)redisUtil.get("yb_"+orderEntity.getxId());
        UndoOrderRequest undoOrderRequest =  JSONObject.parseObject(data, UndoOrderRequest.class);
        // The order's dealSeq serves as the refund application number, and the current time
        // formatted as yyyyMMddHHmmss as its time.
        refundOrderRequest.setAppRefdSn(orderEntity.getDealSeq());
        refundOrderRequest.setAppRefdTime(DateUtils.dateToString(new Date(),"yyyyMMddHHmmss"));
        refundOrderRequest.setCashRefdAmt(orderEntity.getOwnCost());
        refundOrderRequest.setFundRefdAmt(orderEntity.getPubCost());
        refundOrderRequest.setPsnAcctRefdAmt(orderEntity.getPayCost());
        refundOrderRequest.setTotlRefdAmt(orderEntity.getTotCost());
        refundOrderRequest.setEcToken("");
        refundOrderRequest.setExpContent("");
        refundOrderRequest.setIdNo(drugMainEntity.getPatientCredNo());
        refundOrderRequest.setOrganCode("360ZFB");
        refundOrderRequest.setPayAuthNo(payAuthNo);
        //医保下单时缓存的支付订单号
        refundOrderRequest.setPayOrdId(undoOrderRequest.getPayOrdId());
        // Refund type ALL with the four stored amounts returns the whole insurance split at once:
        // own-pay as cash, fund, personal account, and their total.
        refundOrderRequest.setRefdType("ALL");
        refundOrderRequest.setUserName(drugMainEntity.getPatientName());

        /**request远程调用*/
        String url = commonConfig.getMedicalUrl() + "medicalPayment/ybAliReturnOrderAndRevoke";
        String result = null;
        try {
            result = HttpKit.jsonPost(url, JSON.toJSONString(refundOrderRequest));
            log.info("医保订单退费结果:{}", result);
            ResultResponse response = JSON.parseObject(result, ResultResponse.class);
            // A reply that is not a success is turned into an exception so the same catch reports
            // it. Only after success is the order set to REFUNDED with the refund time, and the
            // prescription set to REFUNDED and USELESS.
            if(!response.isSuccess()){
                throw new BusinessException(response.getMessage());
            }
            orderEntity.setStatus(OrderStatusEnum.REFUNDED.getValue());
            orderEntity.setRefundTime(new Date());
            drugOrderMapper.update(orderEntity);
            drugMainEntity.setRefundStatus(OrderStatusEnum.REFUNDED.getValue());
            drugMainEntity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            mosDrugMainMapper.update(drugMainEntity);
            return true;
        } catch (Exception e) {
            log.error("请求支付宝退款失败" + e.getMessage());
            throw  new BusinessException("退款失败");
        }
    }

    /**
     * 保存账单信息
     * 物流费
     * @param payNotifyReqVO
     * @param logisticsOrderEntity
     */
    private void saveLogisticsPayBill(PayNotifyReqVO payNotifyReqVO,MosDrugLogisticsOrderEntity logisticsOrderEntity){
        // Builds the bill row for a logistics payment notice, either PAID or PAID_FAIL. The deal
        // amount and the order amount both take the notice's total.
        ServicePayBillEntity servicePayBillEntity = new ServicePayBillEntity();
        //客户号
        servicePayBillEntity.setAppCode(logisticsOrderEntity.getAppCode());
        //项目申请编号 mchId
        MerchantConfigEntity merchantConfigEntity = merchantConfigMapper.queryByOrganCodeAndMerchantType
                (logisticsOrderEntity.getAppCode(), MerchantTypeEnum.LOGISTICS.getValue());
        // applyCode stays unset when the appCode has no logistics merchant config.
        if(Objects.nonNull(merchantConfigEntity)){
            servicePayBillEntity.setApplyCode(merchantConfigEntity.getMerchantSeq());
        }
        //支付金额
        servicePayBillEntity.setDealAmount(payNotifyReqVO.getTotalAmount());
        //支付流水号 (dealSeq)
        servicePayBillEntity.setDealTradeNo(payNotifyReqVO.getDealTradeNo());
        servicePayBillEntity.setGoodsInfo("互联网诊疗-物流费");
        //订单金额
        servicePayBillEntity.setOrderAmount(payNotifyReqVO.getTotalAmount());
        //医院编码
        servicePayBillEntity.setOrganId(logisticsOrderEntity.getHospitalId());
        // outTradeNo is the logistics orderSeq, the key that refundLogistics and
        // applyRefundLogistics use to find this bill again. The service code set next joins
        // appCode, the hospital-name initials and "yyy" with underscores: appCode A1 with initials
        // XYZ gives A1_XYZ_yyy.
        servicePayBillEntity.setOutTradeNo(logisticsOrderEntity.getOrderSeq());

        //支付渠道
        servicePayBillEntity.setPayChannel(payNotifyReqVO.getPayChannel());
        //医院名称首字母
        servicePayBillEntity.setOrganName(HanyuPinyinUtil.getFirstLettersUp(logisticsOrderEntity.getHospitalName()));
        //服务信息码（账单服务码）
        servicePayBillEntity.setServiceCode(logisticsOrderEntity.getAppCode()+"_"+HanyuPinyinUtil.getFirstLettersUp
                (logisticsOrderEntity.getHospitalName())+"_"+
                        "yyy");
        //交易成功
        if(payNotifyReqVO.getReturnCode().equalsIgnoreCase(PayStatusEnum.SUCCESS.getValue())){
            // returnCode is compared case-insensitively with SUCCESS; any other value stores
            // PAID_FAIL and FAIL.
            servicePayBillEntity.setTradeStatus(PayStatusEnum.SUCCESS.getValue());
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.PAID.getValue());
        }else{
            //交易失败状态
            servicePayBillEntity.setStatus(PayBillOrderStatusEnum.PAID_FAIL.getValue());
            servicePayBillEntity.setTradeStatus(PayStatusEnum.FAIL.getValue());
        }
        //交易单号（第三方）
        servicePayBillEntity.setTradeNo(payNotifyReqVO.getTradeNo());
        //支付时间
        servicePayBillEntity.setTradeTime(payNotifyReqVO.getPayTime());
        //业务服务码
        servicePayBillEntity.setWorkServiceCode("yyy");
        log.info("物流支付回调接口保存账单信息:{}", JSON.toJSONString(servicePayBillEntity));
        //保存账单信息
        servicePayBillService.save(servicePayBillEntity);
    }

    /**
     * 重复点击校验
     *
     * @param mainIds
     * @return
     */
    private synchronized boolean isRepeatPay(String mainIds) {
        // synchronized only orders calls within this service instance, and the read and the write
        // below are separate Redis calls. A stored "1" means a payment for the same key started
        // recently. Otherwise the flag is set with an expiry argument of 3 and false is returned.
        Object val = redisUtil.get("yyy_drug_pay_" + mainIds);
        if (Objects.nonNull(val) && Objects.equals(val, "1")) {
            return true;
        }
        redisUtil.set("yyy_drug_pay_" + mainIds, "1", 3l);
        return false;
    }

    /**
     * 处方支付预结算：补全订单与患者证件号
     * @param vo drugPayReqVO
     * @return
     */
    @Override
    public BaseResponse<?> settlement(DrugPayReqVO vo) {
        try {
            // Prepares a prescription for payment without calling any payment service. It records
            // order type and store on the main record, makes sure a drug order exists, sets own
            // flag "1", and returns the order and main record together.
            SettlementReqVo settlementReqVo = new SettlementReqVo();
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(vo.getMainId());
            drugMainEntity.setOrderType(vo.getOrderType());
            drugMainEntity.setStoreId(vo.getStoreId());
            // The main record is saved here, before the credential number is filled in below. That
            // number therefore reaches only the returned object, not the database.
            mosDrugMainMapper.update(drugMainEntity);
            DrugOrderDTO drugOrderDTO = drugOrderMapper.queryOrderByMainId(vo.getMainId());
            DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(vo.getMainId());
            // Same creation rule as createMedicalTrade: a TOPAY order with the view's price and
            // orderSource "1", inserted only when none exists for the mainId.
            if (Objects.isNull(drugOrderEntity)) {
                MerchantConfigEntity merchantConfigEntity = merchantConfigMapper.queryByOrganCodeAndMerchantType(drugOrderDTO.getPresOrgan(), 1);
                String orderSeq = GenSeqUtils.genOrderSeq("");
                //保存订单
                drugOrderEntity = new DrugOrderEntity();
                drugOrderEntity.setxId(GenSeqUtils.getUniqueNo());
                drugOrderEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                drugOrderEntity.setMainId(vo.getMainId());
                drugOrderEntity.setMerchantId(merchantConfigEntity.getMerchantSeq());
                drugOrderEntity.setOrderSeq(orderSeq);
                drugOrderEntity.setBizSysSeq(merchantConfigEntity.getBizSysSeq());
                drugOrderEntity.setOrganCode(drugMainEntity.getPresOrgan());
                drugOrderEntity.setStatus(OrderStatusEnum.TOPAY.getValue());

                //新增订单信息
                drugOrderEntity.setPayMethod(vo.getPayMethod());
                drugOrderEntity.setPayAmount(drugOrderDTO.getPrice());
                drugOrderEntity.setChannelCode(vo.getPayChannel());

                //院内处方
                drugOrderEntity.setOrderSource("1");

                drugOrderMapper.insert(drugOrderEntity);
            }

            //更新处方单支付状态（线上）
            mosDrugPrescriptionMapper.updateOwnFlagByMainId(vo.getMainId(), "1");
            //补全患者证件号
            if (StringUtils.isEmpty(drugMainEntity.getPatientCredNo())) {
                // A missing credential number is fetched from the patient service using the
                // patient id, the organ and the prescribing doctor's organ id. Both ids are
                // trimmed strings parsed as longs, and any failure lands in the catch.
                PatientInfoRespVO patientInfoRespVO=patientInfoRemoteManage.getPatientInfoById(Long.parseLong(drugMainEntity.getPatientId().trim()),drugMainEntity.getPresOrgan(),
                        doctorRetmoteManage.getDoctorDetailById(Long.parseLong(drugMainEntity.getPresDoctorId().trim())).getOrganId().toString());
                if(patientInfoRespVO != null) {
                    //获取患者证件号
                    drugMainEntity.setPatientCredNo(StringUtils.isEmpty(patientInfoRespVO.getCredNo()) ? "" : patientInfoRespVO.getCredNo());
                }
            }

            // The returned pay amount is in cents: 12.34 × 100 gives 1234.00, and setScale(0)
            // gives 1234. A price with a fraction of a cent, such as 12.345, cannot be rescaled
            // without rounding and throws ArithmeticException, which produces the error response.
            // The cent value is not written back to the order.
            drugOrderEntity.setPayAmount(drugOrderDTO.getPrice().multiply(new BigDecimal(100)).setScale(0));
            settlementReqVo.setDrugOrderEntity(drugOrderEntity);
            settlementReqVo.setDrugMainEntity(drugMainEntity);

            return BaseResponse.success(settlementReqVo);
        } catch (Exception e) {
            log.info("处方支付预结算异常:{}", e);
            return BaseResponse.error("处方支付预结算异常");
        }
    }

    /**
     * Used only by applyWithdrawalLogistics.
     */
    @Autowired
    private MosDrugLogisticsRouteMapper mosDrugLogisticsRouteMapper;

    @Override
    public BaseResponse<?> applyWithdrawalLogistics(LogisticsRefundReqVO vo) {
        // Cancels a pay-on-delivery logistics order with the logistics service and records the
        // cancellation. No money moves in this method.
        log.info("======>申请物流撤销【到付】 - 参数:{}", JSON.toJSONString(vo));
        MosDrugLogisticsOrderEntity logisticsOrderEntity = drugLogisticsOrderMapper.selectByPrimaryKey(Long.valueOf(vo.getLogisticsId()));
        if (logisticsOrderEntity == null) {
            return BaseResponse.error("未查询到物流订单");
        }
        // REFUNDING, REFUNDED and CLOSED orders are refused, so an order cannot be cancelled
        // twice.
        if (OrderStatusEnum.REFUNDING.getValue().equals(logisticsOrderEntity.getOrderStatus()) ||
                OrderStatusEnum.REFUNDED.getValue().equals(logisticsOrderEntity.getOrderStatus())
                || OrderStatusEnum.CLOSED.getValue().equals(logisticsOrderEntity.getOrderStatus())) {
            return BaseResponse.error("物流费用正在退款中或已退款，请勿重复操作！");
        }

        // The logistics service identifies the order by its logistics id as text and by mainNo as
        // the third-party number. The request content is the cancellation reason.
        OrderExpressCancelReq orderExpressAddReq = new OrderExpressCancelReq();
        orderExpressAddReq.setCancelReason(vo.getContent());
        orderExpressAddReq.setOrderNo(String.valueOf(logisticsOrderEntity.getId()));
        orderExpressAddReq.setThirdOrderNo(logisticsOrderEntity.getMainNo());
        BaseResponse<String> pream = logisticsManage.logisticsWithdrawalOrdering(orderExpressAddReq);
        if (!pream.isSuccess()){
            return BaseResponse.error("物流撤销物流失败");
        }
        // CLOSED status and the refund time are written only after the logistics service reports
        // success.
        logisticsOrderEntity.setOrderStatus(OrderStatusEnum.CLOSED.getValue());
        logisticsOrderEntity.setRefundTime(new Date());
        log.info("物流撤销完成，更改物流状态：{}", JSON.toJSONString(logisticsOrderEntity));
        drugLogisticsOrderMapper.updateByPrimaryKeySelective(logisticsOrderEntity);

        // A route entry with the CANCELED operation code, the operator as delivery name and an
        // empty phone records the cancellation among the order's route entries.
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

        // As in refundLogistics, each linked prescription is set back to DEPLOY_BACK through an
        // entity that holds only its id and status.
        list.forEach(entity -> {
            DrugMainEntity drugMainEntity = new DrugMainEntity();
            drugMainEntity.setxId(entity.getMainId());
            drugMainEntity.setItemStatus(DrugMainStatusEnum.DEPLOY_BACK.getValue());
            mosDrugMainMapper.update(drugMainEntity);
        });
        return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
    }

}
