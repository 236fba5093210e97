/*
 * Checks and prepares drug-prescription payments against a HIS backend, refunds courier logistics
 * fees and acknowledges payment callbacks. createTradeOrder validates the request and the current
 * order, fetches the visit's prescriptions from HIS, and keeps the one whose recipe number matches
 * the local prescription. It then uses presWhetherSame to compare that prescription with the local
 * drug rows, creates or reuses a pending order, and sends the fee items, mapped by
 * getPriceInfoFeeItem, to HIS pre-settlement. After a successful pre-settlement it stores the
 * invoice number and moves the prescription main record to its unpaid status. Each HIS call is
 * logged in two writes: the request is saved first and the response is attached with an update.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.medicalcloud.annotation.PresRoamProcessCode;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.MerchantTypeEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.PayChannelEnum;
import com.tormeria.medicalcloud.common.enums.PayStatusEnum;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.manage.OrderPayManage;
import com.tormeria.medicalcloud.manage.PushManage;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.MerchantConfigMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.pojo.dto.BaseOperationDto;
import com.tormeria.medicalcloud.pojo.dto.DrugOrderDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.HisLogEntity;
import com.tormeria.medicalcloud.pojo.entity.MerchantConfigEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.FeeItemVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.PrescriptionPreSettlementReqVo;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.PrescriptionPreSettlementResVo;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.PriceInfoFeeItem;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.QueryPrescriptionReqVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.QueryPrescriptionResVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.TransModelVo;
import com.tormeria.medicalcloud.pojo.vo.pay.DrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundCallBackReqVo;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundResVo;
import com.tormeria.medicalcloud.service.HisLogService;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.service.MosDrugOrderService;
import com.tormeria.medicalcloud.service.PresRoamProcessService;
import com.tormeria.medicalcloud.service.hyt.HytPrescriptionService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.GenSeqUtils;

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

@PresRoamProcessCode("HYT_PROCESS")
@Service
public class PresRoamHytProcessServiceImpl implements PresRoamProcessService {

    private static final Logger log = LoggerFactory.getLogger(PresRoamHytProcessServiceImpl.class);

    @Autowired
    private PushManage pushManage;

    @Autowired
    private MosDrugLogisticsOrderMapper drugLogisticsOrderMapper;

    @Autowired
    private OrderPayManage orderPayManage;

    @Autowired
    private MosDrugOrderService drugOrderService;

    @Autowired
    private MosDrugMainService drugMainService;

    /**
     * Same mapper type as drugOrderMapper. createTradeOrder uses both fields against the same
     * order data: drugOrderMapper to load, insert and update, and this one to re-read and store
     * the invoice number.
     */
    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Autowired
    private HisManage hisManage;

    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private MosDrugOrderMapper drugOrderMapper;

    @Autowired
    private MosDrugPrescriptionMapper drugPrescriptionMapper;

    @Autowired
    private MerchantConfigMapper merchantConfigMapper;

    @Autowired
    private DrugDetailMapper drugDetailMapper;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;

    @Autowired
    private MosDrugLogisticsOrderRegMapper drugLogisticsOrderRegMapper;

    @Autowired
    private HytPrescriptionService hytPrescriptionService;

    @Autowired
    private HisLogService hisLogService;

    /**
     * Returns the first failing check as an error, in this order: missing openId for the WeChat
     * mini-program channel, no order data, zero price, then paid, paying or expired status. After
     * that it queries HIS, compares prescriptions, writes the order, and pre-settles. Success
     * means the order row holds an invoice number. It does not mean that any payment was made.
     */
    @Override
    public BaseResponse<?> createTradeOrder(DrugPayReqVO drugPayDetailReqVo) {
        // Only the first main id is used, so the list must hold at least one element.
        String mainId = drugPayDetailReqVo.getMainIds().get(0);
        // The openId check below runs before this result is tested, so a missing openId is
        // reported even when the order does not exist.
        DrugOrderDTO dto = drugOrderMapper.queryOrderByMainId(mainId);
        if (PayChannelEnum.WX_XCX.getValue().equalsIgnoreCase(drugPayDetailReqVo.getPayChannel())) {
            if (StringUtils.isEmpty(drugPayDetailReqVo.getOpenId())) {
                return BaseResponse.error("微信小程序openId不能为空!");
            }
        }
        if (dto == null){

            return BaseResponse.error("电子处方信息不存在");
        }

        // compareTo ignores scale, so a price stored as 0.00 is rejected as well.
        if (dto.getPrice() != null && BigDecimal.ZERO.compareTo(dto.getPrice()) == 0) {
            return BaseResponse.error("药品费用不能为0元");
        } else {
            // A null status, meaning no order yet, and TOPAY both pass these checks. They are told
            // apart later when the order row is written.
            if (dto.getOrderStatus() != null) {
                if (dto.getOrderStatus().equals(OrderStatusEnum.PAID.getValue())) {
                    return  BaseResponse.error("订单已支付,请勿重复支付");
                } else if (dto.getOrderStatus().equals(OrderStatusEnum.PAYING.getValue())) {
                    return  BaseResponse.error("订单支付处理中,请勿重复支付");
                } else if (dto.getOrderStatus().equals(OrderStatusEnum.EXPIRED.getValue())){
                    return  BaseResponse.error("订单已过期");
                }
            }
        }

        // 查询复诊单和处方单,处方单去调用his查询处方，拿到费用明细
        MosOutpatientMainRelEntity mosOutpatientMainRelEntity = mosOutpatientMainRelMapper.getByMainId(mainId);
        // The visit link, main record and prescription loaded here are used without null checks.
        // The HIS registration number, organ id and HIS recipe number all come from them.
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
        DrugPrescriptionEntity drugPrescriptionEntity = drugPrescriptionMapper.queryByMainId(mainId);

        QueryPrescriptionReqVO queryPrescriptionReqVO = new QueryPrescriptionReqVO();
        queryPrescriptionReqVO.setClinicCode(mosOutpatientMainRelEntity.getHisRegNo());
        FrontRequest frontRequest=new FrontRequest();
        frontRequest.setBody(queryPrescriptionReqVO);

        // The response type is passed as Object.class, so the list under "queryPrescriptionList"
        // arrives as untyped maps and has to be converted below.
        @SuppressWarnings("unchecked")
		BaseResponse<Map<String, List<QueryPrescriptionResVO>>> queryPrescriptionResVO= hisManage.sendHis("/hyt-his/api/v1/card/queryPrescription",frontRequest,Object.class);
        //保存报文信息日志
        HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest, "/hyt-his/api/v1/card/queryPrescription", drugMainEntity.getOrganId());
        hisLogEntity.setResponse(JSONObject.toJSONString(queryPrescriptionResVO));
        hisLogService.update(hisLogEntity);

        List<QueryPrescriptionResVO> queryPrescriptionList = null;
        // When HIS returns no data, or the data lacks the list key, control skips to the final
        // "query failed" error and nothing is written to the order.
        if (queryPrescriptionResVO.getData() != null && queryPrescriptionResVO.getData().containsKey("queryPrescriptionList")) {
            queryPrescriptionList = queryPrescriptionResVO.getData().get("queryPrescriptionList");
            //将list对象转化成List<QueryPrescriptionResVO>类型
            ObjectMapper mapper = new ObjectMapper();
            // Jackson's convertValue rebuilds each untyped map as a QueryPrescriptionResVO so that
            // typed getters can be used.
            queryPrescriptionList = mapper.convertValue(queryPrescriptionList,new TypeReference<List<QueryPrescriptionResVO>>(){});
            //过滤出，处方单号相同的信息
            queryPrescriptionList = queryPrescriptionList.stream().filter(queryPrescription -> queryPrescription.getRecipeNO()
                    .equals(drugPrescriptionEntity.getHisRecipeNo())).collect(Collectors.toList());

            // An empty list means HIS holds no prescription with the local recipe number.
            if (CollectionUtils.isEmpty(queryPrescriptionList)) {
                return BaseResponse.error("处方内容有更新，请前往聊天页面与医生联系，确认处方后再进行支付");
            }
            //比较二者是否相同
            boolean isPresWhetherSame = presWhetherSame(queryPrescriptionList);
            if (isPresWhetherSame) {
                return BaseResponse.error("您好，您的处方内容已更新，请前往聊天页面与医生联系，确认处方后再进行支付");
            }

            // 调用his预结算，保存发票号等
            DrugOrderEntity orderEntity = new DrugOrderEntity();
            orderEntity.setPayMethod(drugPayDetailReqVo.getPayMethod());
            orderEntity.setPayAmount(dto.getPrice());
            orderEntity.setChannelCode(drugPayDetailReqVo.getPayChannel());
            orderEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            //判断订单是否已创建, 更新支付和已开处方关联关系
            if (Objects.nonNull(dto.getOrderStatus()) && dto.getOrderStatus().equals(OrderStatusEnum.TOPAY.getValue())) {
                log.info("======>药品支付信息:{}", JSON.toJSONString(dto));

                orderEntity.setxId(dto.getOrderId());
                drugOrderMapper.update(orderEntity);

                log.info("======>药品支付更新信息:{}", JSON.toJSONString(orderEntity));
            } else {
                // Uses the prescribing organ's merchant config of type 1. Its merchant sequence
                // and business-system sequence are copied onto the new order.
                MerchantConfigEntity merchantConfigEntity = merchantConfigMapper.queryByOrganCodeAndMerchantType(dto.getPresOrgan(), 1);
                String orderSeq = GenSeqUtils.genOrderSeq("");
                // The row id and the order sequence are generated separately: getUniqueNo for the
                // id and genOrderSeq for the sequence.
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
            //调用预结算接口
            PrescriptionPreSettlementReqVo prescriptionPreSettlementReqVo = new PrescriptionPreSettlementReqVo();
            TransModelVo transModelVo = new TransModelVo();
            // Both transaction numbers are sent blank at pre-settlement.
            transModelVo.setBankTransNO("");
            transModelVo.setTransNO("");
            prescriptionPreSettlementReqVo.setTransModelVo(transModelVo);
            //设置就诊号
            prescriptionPreSettlementReqVo.setClinicNO(mosOutpatientMainRelEntity.getHisRegNo());

            // Only the first matching prescription's fee items go to pre-settlement.
            QueryPrescriptionResVO prescriptionResVO = queryPrescriptionList.get(0);
            //设置处方费用
            List<PriceInfoFeeItem> priceInfoFeeItemList = new ArrayList<>();
            // Each HIS fee item becomes exactly one pre-settlement item, in the same order.
            for (FeeItemVO feeItemVO : prescriptionResVO.getFeeItem().getFeeItemList()) {
                PriceInfoFeeItem priceInfoFeeItem = getPriceInfoFeeItem(feeItemVO);
                priceInfoFeeItemList.add(priceInfoFeeItem);
            }
            prescriptionPreSettlementReqVo.setFeeItems(priceInfoFeeItemList);
            FrontRequest preSettlementFrontRequest=new FrontRequest();
            preSettlementFrontRequest.setBody(prescriptionPreSettlementReqVo);

            // Unlike the query call, this call names its response class, so getData returns a
            // typed result carrying the invoice number.
            @SuppressWarnings("unchecked")
			BaseResponse<PrescriptionPreSettlementResVo> baseResponse= hisManage.sendHis("/hyt-his/api/v1/prescription/preSettlement",preSettlementFrontRequest,PrescriptionPreSettlementResVo.class);
            log.info("预结算接口his返回信息->{}", baseResponse.toString());
            HisLogEntity logEntity = hisLogService.savaEntity(preSettlementFrontRequest, "/hyt-his/api/v1/prescription/preSettlement", drugMainEntity.getOrganId());
            logEntity.setResponse(JSONObject.toJSONString(baseResponse));
            hisLogService.update(logEntity);
            // On failure the order row written above stays as it is, and the main record keeps its
            // old status.
            if (!baseResponse.isSuccess()) {
                return BaseResponse.error("预结算失败，请联系客服");
            }

            // Re-reads the order by main id, so the invoice number lands on whichever row was just
            // inserted or updated.
            DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(mainId);
            drugOrderEntity.setInvoiceNo(baseResponse.getData().getInvoiceNo());

            mosDrugOrderMapper.update(drugOrderEntity);
            // The main record moves to the unpaid status only after pre-settlement succeeds and
            // the invoice number is stored.
            drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
            mosDrugMainMapper.update(drugMainEntity);

            return BaseResponse.success();
        }
        // Reached only when the HIS query response lacks data or the prescription list key.
        return BaseResponse.error("查询处方失败，请稍后重试");
    }

    /**
     * Answers every callback with the SUCCESS pay status value. It reads nothing from the request
     * and changes no entity.
     */
    @Override
    public BaseResponse<String> orderNotify(PayNotifyReqVO payNotifyReqVO, DrugOrderEntity drugOrderEntity, DrugMainEntity drugMainEntity) {
        return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
    }

    @Override
    public void refundNotify(DrugMainEntity drugMainEntity, RefundCallBackReqVo refundNotifyReqVO) {

    }

    /**
     * Refunds the logistics fee only when the main record is a courier order and a paid logistics
     * order exists. In every other case it skips straight to the patient notification and returns
     * success.
     */
    @Override
    public BaseResponse<String> applyRefundSecond(BaseOperationDto vo,DrugMainEntity drugMainEntity) {
        if (drugMainEntity.getOrderType() != null && OrderTypeEnum.COURIER_ORDER.getValue().equals(drugMainEntity.getOrderType())) {
            MosDrugLogisticsOrderEntity logisticsOrderEntity = drugLogisticsOrderMapper.selectByMainIdAndStatus(vo.getMainId(), OrderStatusEnum.PAID.getValue());
            // When no logistics order is found with PAID status, no refund is requested, but the
            // notification below is still sent.
            if (logisticsOrderEntity != null) {
                if (OrderStatusEnum.REFUNDING.getValue().equals(logisticsOrderEntity.getOrderStatus()) || OrderStatusEnum.REFUNDED.getValue().equals(logisticsOrderEntity.getOrderStatus())) {
                    return BaseResponse.success("此订单物流费用正在退款中或已退款，请勿重复操作！");
                }
                //物流退款申请
                RefundReqVO logisticsRefundReqVO = new RefundReqVO();
                logisticsRefundReqVO.setOrderSeq(logisticsOrderEntity.getOrderSeq());
                logisticsRefundReqVO.setDealSeq(logisticsOrderEntity.getDealSeq());
                logisticsRefundReqVO.setMerchantId(logisticsOrderEntity.getMchId());
                logisticsRefundReqVO.setPayMethod(logisticsOrderEntity.getPayMethod());
                logisticsRefundReqVO.setPayAmount(logisticsOrderEntity.getPayAmount());
                logisticsRefundReqVO.setMerchantType(MerchantTypeEnum.LOGISTICS.getValue());

                RefundResVo logisticsRefundResVo = orderPayManage.applyRefundServer(logisticsRefundReqVO);
                // A rejected refund returns the gateway's message with a prefix. The status is
                // left unchanged and no notification is sent.
                if (!logisticsRefundResVo.isFlag()) {
                    return BaseResponse.error("物流退款" + logisticsRefundResVo.getMsg());
                }
                // Set only after applyRefundServer reports success. The selective update writes
                // only non-null fields of the entity.
                logisticsOrderEntity.setOrderStatus(OrderStatusEnum.REFUNDING.getValue());
                drugLogisticsOrderMapper.updateByPrimaryKeySelective(logisticsOrderEntity);
            }
        }
        // The push runs on a new thread, so the method returns without waiting, and any exception
        // in the thread never reaches the caller.
        new Thread(() -> {
            // Template data maps each key to a {"value": text} map. LinkedHashMap keeps the keys
            // in the order doctorName, issue, info.
            Map<String, Map<String, Object>> data = new LinkedHashMap<>();
            Map<String, Object> map = new HashMap<>();
            map.put("value", drugMainEntity.getPresDoctorName());
            data.put("doctorName", map);
            Map<String, Object> map1 = new HashMap<>();
            map1.put("value", " 物流费退款");
            data.put("issue", map1);
            Map<String, Object> map2 = new HashMap<>();
            map2.put("value", "已进行退款，款项将在24小时内退回原账户");
            data.put("info", map2);
            // The prescribing organ selects both the push configuration and the patient's openId
            // lookup. The page path carries the main record's id so the patient lands on that
            // prescription's payment page.
            pushManage.iWeChatPush(drugMainEntity.getPresOrgan(),
                    "inquiry_common_notify",
                    pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()), data,
                    "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
        }).start();
        return BaseResponse.success();
    }

    /**
     * Copies twenty fields one-for-one from a HIS fee item into a pre-settlement item, with no
     * conversion. Days, usage name and frequency name, which presWhetherSame compares, are not
     * copied.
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

    // 比较his处方与本地处方，不一致时返回true
    private boolean presWhetherSame(List<QueryPrescriptionResVO> queryPrescriptionResVOList) {
        // Each HIS prescription is matched to its local record by recipe number, then to that
        // record's drug rows by prescription id. The first difference found ends the scan with
        // true.
        for (QueryPrescriptionResVO prescriptionResVO : queryPrescriptionResVOList) {
            log.info("=====his查询的处方信息" + prescriptionResVO.toString());
            // For example, three HIS fee items against three local rows pass the size check, and
            // each item is then tested against the local rows that share its code.
            List<FeeItemVO> feeItemList = prescriptionResVO.getFeeItem().getFeeItemList();
            //查询本地处方单信息
            DrugPrescriptionEntity drugPrescriptionEntity = drugPrescriptionMapper.getByHisRecipeNo(prescriptionResVO.getRecipeNO());
            //查询本地药品信息
            List<DrugDetailEntity> detailEntityList = drugDetailMapper.getByPresId(drugPrescriptionEntity.getxId());
            log.info("========查询出的药品信息"+JSONObject.toJSONString(detailEntityList));

            // A different number of lines is treated as a change.
            if (feeItemList.size() != detailEntityList.size()) {
                log.info("=========his药品的数量不相同");
                return true;
            }
            // Local drugs are matched to HIS fee items by common code. The same drug may be listed
            // more than once, so a HIS item counts as changed only if no local drug of its code
            // matches it, including when no local drug has its code.
            for (FeeItemVO feeItemVO : feeItemList) {
                // Every HIS fee item must match a local drug on all nine fields, or the
                // prescription counts as changed. Days is compared as text against the duration's
                // string form. Dose, quantity and cost are compared at scale 4 and price at scale
                // 2, rounded half up.
                if (detailEntityList.stream().filter(drugDetailEntity -> Objects.equals(feeItemVO.getItemCode(), drugDetailEntity.getDrugCommonCode()))
                        .allMatch(drugDetailEntity -> !(feeItemVO.getDays().equals(drugDetailEntity.getDuration().toString()) &&
                        new BigDecimal(feeItemVO.getDoseNoce()).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getSingleDose().setScale(4, RoundingMode.HALF_UP))&&
                        feeItemVO.getDoseUnit().equals(drugDetailEntity.getMeasureUnit()) &&
                        new BigDecimal(feeItemVO.getPrice()).setScale(2, RoundingMode.HALF_UP).equals(drugDetailEntity.getUnitPrice().setScale(2, RoundingMode.HALF_UP))&&
                        new BigDecimal(feeItemVO.getQty()).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getAmount().setScale(4, RoundingMode.HALF_UP))&&
                        new BigDecimal(feeItemVO.getCost()).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getTotalPrice().setScale(4, RoundingMode.HALF_UP))&&
                        feeItemVO.getSpecs().equals(drugDetailEntity.getDrugSpec()) &&
                        feeItemVO.getUseName().equals(drugDetailEntity.getUsageDesc()) &&
                        feeItemVO.getFreqName().equals(drugDetailEntity.getFrequencyDesc())))) {
                    // For example, a HIS price of "12.345" rounds to 12.35. Against a local unit
                    // price of 12.34 no row matches, so this is reached.
                    log.info("=========his药品的信息不相同->{}",feeItemVO.getItemCode());
                    return true;
                }
            }


        }
        // Reached only when every prescription passed both the line-count check and the
        // field-by-field match.
        return false;
    }
}
