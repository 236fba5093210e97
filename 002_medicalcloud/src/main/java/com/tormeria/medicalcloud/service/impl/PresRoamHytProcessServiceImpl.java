/*
 * Handles payment, payment callback and courier-fee refund for prescriptions that go through the
 * HIS interface. createTradeOrder re-reads the prescription from HIS by the outpatient
 * registration number and compares it with local drug details through presWhetherSame. It then
 * creates or reuses the local drug order and calls HIS pre-settlement to store an invoice number.
 * orderNotify marks every order under the paid trade number as paid, sends HIS a settlement built
 * with getPriceInfoFeeItem, updates main statuses and links mains to a pending logistics order.
 * applyRefundSecond refunds the logistics fee and notifies the patient on a separate thread. Each
 * HIS call is recorded through hisLogService before its result is checked.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.doctoruser.api.pojo.vo.UcConfigurationVO;
import com.doctoruser.api.pojo.vo.account.DoctorInfoRespVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.medicalcloud.annotation.PresRoamProcessCode;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.common.enums.DoctorTypeEnum;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.MerchantTypeEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.common.enums.PayChannelEnum;
import com.tormeria.medicalcloud.common.enums.PayStatusEnum;
import com.tormeria.medicalcloud.exception.AsynException;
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
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderRegEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.vo.PharmaceutistResVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.FeeItemVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.PrescriptionPreSettlementReqVo;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.PrescriptionPreSettlementResVo;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.PriceInfoFeeItem;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.QueryPrescriptionReqVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.QueryPrescriptionResVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.TransModelVo;
import com.tormeria.medicalcloud.pojo.vo.main.PresDetailDataDTO;
import com.tormeria.medicalcloud.pojo.vo.main.PresDrugItemReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.DrugPayReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyResultVo;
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
import java.text.SimpleDateFormat;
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
     * Key under which the HIS prescription sync response holds its prescription list. Both
     * createTradeOrder and orderNotify treat a null data map, or a map without this key, as having
     * no prescriptions.
     */
    private static final String HIS_RECIPE_DATA_KEY = "queryPrescriptionList";
    /**
     * Key holding each template field's value in the WeChat push data that applyRefundSecond
     * builds.
     */
    private static final String VALUE = "value";


    /**
     * Only the first entry of mainIds is used, and the order, outpatient relation, main and
     * prescription are all looked up by it; an empty list throws from get(0). The checks run in
     * order and each returns an error on its own, so no HIS call is made until they all pass.
     */
    @Override
    public BaseResponse<?> createTradeOrder(DrugPayReqVO drugPayReqVO) {
        String mainId = drugPayReqVO.getMainIds().get(0);
        DrugOrderDTO drugOrderDTO = drugOrderMapper.queryOrderByMainId(mainId);
        // The openId is required only for the WX_XCX channel, and the channel is matched
        // case-insensitively; other channels may omit it.
        if (PayChannelEnum.WX_XCX.getValue().equalsIgnoreCase(drugPayReqVO.getPayChannel())
                && StringUtils.isEmpty(drugPayReqVO.getOpenId())){
            return BaseResponse.error("微信小程序openId不能为空!");
        }
        if (drugOrderDTO == null){
            return BaseResponse.error("电子处方信息不存在");
        }
        // compareTo ignores scale, so a price stored as 0.00 is rejected as well.
        if (drugOrderDTO.getPrice() != null && BigDecimal.ZERO.compareTo(drugOrderDTO.getPrice()) == 0){
            return BaseResponse.error("药品费用不能为0元");
        }
        // A null status means no order row exists yet, so none of these three checks apply. PAID,
        // PAYING and EXPIRED stop here, while TOPAY falls through and the existing order is reused
        // further down.
        if (drugOrderDTO.getOrderStatus() != null) {
            if (drugOrderDTO.getOrderStatus().equals(OrderStatusEnum.PAID.getValue())) {
                return BaseResponse.error("订单已支付,请勿重复支付");
            }
            if (drugOrderDTO.getOrderStatus().equals(OrderStatusEnum.PAYING.getValue())) {
                return BaseResponse.error("订单支付处理中,请勿重复支付");
            }
            if (drugOrderDTO.getOrderStatus().equals(OrderStatusEnum.EXPIRED.getValue())) {
                return BaseResponse.error("订单已过期");
            }
        }
        // None of these three results is null-checked before use. The relation supplies the HIS
        // registration number for both HIS calls, and the main supplies the organ id stored with
        // each HIS log.
        MosOutpatientMainRelEntity mosOutpatientMainRelEntity = mosOutpatientMainRelMapper.getByMainId(mainId);
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
        DrugPrescriptionEntity drugPrescriptionEntity = drugPrescriptionMapper.queryByMainId(mainId);
        //1. 请求his处方信息
        QueryPrescriptionReqVO reqVO = new QueryPrescriptionReqVO();
        reqVO.setClinicCode(mosOutpatientMainRelEntity.getHisRegNo());
        FrontRequest frontRequest = new FrontRequest();
        frontRequest.setBody(reqVO);
        // Object.class is passed as the target type, so the list elements are not yet
        // QueryPrescriptionResVO instances and are re-bound below before any getter is called.
        BaseResponse<Map<String, List<QueryPrescriptionResVO>>> response = hisManage.sendHis(URLConstant.HIS_HYT_SYNC_PRES_URL, frontRequest, Object.class);
        // his交易信息存储
        HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest, URLConstant.HIS_HYT_SYNC_PRES_URL, drugMainEntity.getOrganId());
        hisLogEntity.setResponse(JSONObject.toJSONString(response));
        hisLogService.update(hisLogEntity);
        if (response.getData()!=null && response.getData().containsKey(HIS_RECIPE_DATA_KEY)){
            List<QueryPrescriptionResVO> queryPrescriptionList = response.getData().get(HIS_RECIPE_DATA_KEY);
            //2. 匹配当前his处方
            ObjectMapper mapper=new ObjectMapper();queryPrescriptionList=
                    mapper.convertValue(queryPrescriptionList,new TypeReference<List<QueryPrescriptionResVO>>() {});
            // Keeps only the HIS prescriptions whose recipe number equals the local prescription's
            // hisRecipeNo.
            queryPrescriptionList = queryPrescriptionList.stream().filter(queryPrescription-> queryPrescription.getRecipeNO().equals(drugPrescriptionEntity.getHisRecipeNo())).collect(Collectors.toList());
            // An empty result means HIS no longer lists this recipe number for the registration.
            if (CollectionUtils.isEmpty(queryPrescriptionList)){
                return BaseResponse.error("处方内容有更新，请前往聊天页面与医生联系，确认处方后再进行支付");
            }
            //3. 跟本地数据进行对比
            boolean isPresWhetherSame = presWhetherSame(queryPrescriptionList);
            // A true result from presWhetherSame means HIS and local data differ, so payment is
            // refused before any order row is written.
            if (isPresWhetherSame){
                return BaseResponse.error("您好，您的处方内容已更新，请前往聊天页面与医生联系，确认处方后再进行支付");
            }
            //4. 插入订单
            DrugOrderEntity orderEntity = new DrugOrderEntity();
            orderEntity.setPayMethod(drugPayReqVO.getPayMethod());
            orderEntity.setPayAmount(drugOrderDTO.getPrice());
            orderEntity.setChannelCode(drugPayReqVO.getPayChannel());
            orderEntity.setxUpdateTime(DateUtils.getThisDateTime(new Date()));
            // When a TOPAY order already exists, only pay method, amount, channel and update time
            // are written to it, and it keeps its id, order seq and merchant. For example, a
            // second payment attempt on the same main updates that row instead of inserting a new
            // order. In every other case, including a null status, a fresh order is inserted.
            if (Objects.nonNull(drugOrderDTO.getOrderStatus()) &&
                    drugOrderDTO.getOrderStatus().equals(OrderStatusEnum.TOPAY.getValue())) {
                log.info("======>药品支付信息:{}", JSON.toJSONString(drugOrderDTO));
                orderEntity.setxId(drugOrderDTO.getOrderId());
                drugOrderMapper.update(orderEntity);
                log.info("======>药品支付更新信息:{}", JSON.toJSONString(orderEntity));
            } else {
                //处方类型获取商户号
                MerchantConfigEntity merchantConfigEntity = merchantConfigMapper.queryByOrganCodeAndMerchantType(drugOrderDTO.getPresOrgan(), 1);
                // Two separate generators give the business order seq and the row id. The order
                // seq is later sent to HIS as the transaction number in orderNotify.
                String orderSeq = GenSeqUtils.genOrderSeq("");
                orderEntity.setxId(GenSeqUtils.getUniqueNo());
                orderEntity.setxCreateTime(DateUtils.getThisDateTime(new Date()));
                orderEntity.setMainId(drugOrderDTO.getMainId());
                orderEntity.setMerchantId(merchantConfigEntity.getMerchantSeq());
                orderEntity.setOrderSeq(orderSeq);
                orderEntity.setBizSysSeq(merchantConfigEntity.getBizSysSeq());
                orderEntity.setOrganCode(drugOrderDTO.getPresOrgan());
                orderEntity.setStatus(OrderStatusEnum.TOPAY.getValue());
                drugOrderMapper.insert(orderEntity);
            }
            //预结算
            //5. 请求his预结算接口
            PrescriptionPreSettlementReqVo prescriptionPreSettlementReqVo = new PrescriptionPreSettlementReqVo();
            TransModelVo transModelVo = new TransModelVo();
            transModelVo.setBankTransNO("");
            transModelVo.setTransNO("");
            prescriptionPreSettlementReqVo.setTransModelVo(transModelVo);
            prescriptionPreSettlementReqVo.setClinicNO(mosOutpatientMainRelEntity.getHisRegNo());
            // Only the first matched HIS prescription supplies fee items for pre-settlement.
            QueryPrescriptionResVO prescriptionResVO = queryPrescriptionList.get(0);
            List<PriceInfoFeeItem> priceInfoFeeItemList = new ArrayList<>();
            for (FeeItemVO feeItemVO : prescriptionResVO.getFeeItem().getFeeItemList()) {
                PriceInfoFeeItem priceInfoFeeItem = getPriceInfoFeeItem(feeItemVO);
                priceInfoFeeItemList.add(priceInfoFeeItem);
            }
            prescriptionPreSettlementReqVo.setFeeItems(priceInfoFeeItemList);

            FrontRequest preSettlementFrontRequest = new FrontRequest();
            preSettlementFrontRequest.setBody(prescriptionPreSettlementReqVo);
            BaseResponse<PrescriptionPreSettlementResVo> baseResponse = hisManage.sendHis(URLConstant.HIS_HYT_PRE_SETTLEMENT, preSettlementFrontRequest, PrescriptionPreSettlementResVo.class);
            log.info("预结算接口his返回信息->{}", baseResponse.toString());
            // his交易信息存储
            HisLogEntity logEntity = hisLogService.savaEntity(preSettlementFrontRequest, URLConstant.HIS_HYT_PRE_SETTLEMENT, drugMainEntity.getOrganId());
            logEntity.setResponse(JSONObject.toJSONString(baseResponse));
            hisLogService.update(logEntity);
            // On failure the order row inserted or updated above stays as written with status
            // TOPAY, and the main's status is not changed.
            if (!baseResponse.isSuccess()) {
                return BaseResponse.error("预结算失败，请联系客服");
            }
            // The order is re-read by main id so that either the updated existing row or the newly
            // inserted one receives the invoice number. orderNotify later puts that invoice number
            // into the settlement transInfo.
            DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(mainId);
            drugOrderEntity.setInvoiceNo(baseResponse.getData().getInvoiceNo());
            mosDrugOrderMapper.update(drugOrderEntity);
            //6. 回写药品主单状态
            drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_UNPAID.getValue());
            mosDrugMainMapper.update(drugMainEntity);
        }else {
            // Reached when the HIS response has no data or lacks the prescription list key; no
            // order row has been touched at this point.
            return BaseResponse.error("查询处方失败，请稍后重试");
        }
        return BaseResponse.success();
    }

    /**
     * The drugOrderEntity argument is not read, and drugMainEntity is replaced whenever orders are
     * found for the trade number. Every order that shares outTradeNo is processed in turn. A HIS
     * settlement failure returns an error partway through, and orders processed before it stay
     * marked PAID.
     */
    @Override
    public BaseResponse<String> orderNotify(PayNotifyReqVO payNotifyReqVO, DrugOrderEntity drugOrderEntity, DrugMainEntity drugMainEntity) {
        log.info("=======进入多处方支付回调->{}",payNotifyReqVO);
        List<DrugOrderEntity> drugOrderEntityList = mosDrugOrderMapper.queryListByOrderSeq(payNotifyReqVO.getOutTradeNo());
        List<String> mainIdList = new ArrayList<>();
        // amount counts the loop iterations that linked a main to a logistics order. Together with
        // logisticsOrderId it decides, after the loop, whether the ownFlag 3 mains join that same
        // logistics order.
        int amount = 0;
        Long logisticsOrderId = null;
        MosOutpatientMainRelEntity mosOutpatientMainRelEntity = null;
        // With no orders the relation stays null, the loop does not run and mainIdList stays
        // empty, so the method returns success without changing anything.
        if (CollectionUtils.isNotEmpty(drugOrderEntityList)){
            mosOutpatientMainRelEntity = mosOutpatientMainRelMapper.getByMainId(drugOrderEntityList.get(0).getMainId());
            //当前订单是多处方, 取ownFlag为3的处方主单
            List<PresDetailDataDTO> presDetailDtoList =
                    drugPrescriptionMapper.queryMultiPresList(drugOrderEntityList.get(0).getMainId(), null, null, DoctorTypeEnum.PATIENT.getValue());
            // Collects the distinct main ids whose ownFlag parses to 3. Integer.valueOf throws on
            // a null or non-numeric flag.
            mainIdList = presDetailDtoList.stream().filter(item-> Integer.valueOf(item.getOwnFlag()) == 3).map(v-> v.getMainId()).distinct().collect(Collectors.toList());
            // The main is taken from the first entry of the multi-prescription list and is then
            // shared by every order in the loop below; an empty list throws here.
            drugMainEntity = drugMainService.queryById(presDetailDtoList.get(0).getMainId());
        }

        for (DrugOrderEntity orderEntity : drugOrderEntityList) {
            List<String> mainIds = new ArrayList<>();
            mainIds.add(orderEntity.getMainId());
            // Loads only the prescriptions of this order's own main, which decides which HIS fee
            // items go into its settlement.
            List<DrugPrescriptionEntity> drugPrescriptionList = drugPrescriptionMapper.queryByMainIds(mainIds);
            orderEntity.setStatus(OrderStatusEnum.PAID.getValue());
            orderEntity.setPayTime(payNotifyReqVO.getPayTime());
            orderEntity.setDealSeq(payNotifyReqVO.getDealTradeNo());
            orderEntity.setBankTradeNo(payNotifyReqVO.getTradeNo());
            orderEntity.setMchId("");
            drugOrderService.update(orderEntity);
            // The status is chosen by the main's hospitalNameFirstLetter, where "HTZXYY" gives
            // HYT_UNPAID and anything else gives ZRYH_CONFIRM. It is saved only by the update at
            // the end of the iteration, and TO_SEND may replace it before then.
            if (drugMainEntity.getHospitalNameFirstLetter().equals("HTZXYY")) {
                drugMainEntity.setItemStatus(DrugMainStatusEnum.HYT_UNPAID.getValue());
            } else {
                drugMainEntity.setItemStatus(DrugMainStatusEnum.ZRYH_CONFIRM.getValue());
            }

            //从his读取处方
            QueryPrescriptionReqVO reqVO = new QueryPrescriptionReqVO();
            reqVO.setClinicCode(mosOutpatientMainRelEntity.getHisRegNo());
            FrontRequest frontRequest = new FrontRequest();
            frontRequest.setBody(reqVO);
            // HIS is queried again for every order, so each settlement uses the prescription data
            // current at callback time.
            BaseResponse<Map<String, List<QueryPrescriptionResVO>>> response = hisManage.sendHis(URLConstant.HIS_HYT_SYNC_PRES_URL, frontRequest, Object.class);
            // his交易信息存储
            HisLogEntity logEntity = hisLogService.savaEntity(frontRequest, URLConstant.HIS_HYT_SYNC_PRES_URL, drugMainEntity.getOrganId());
            logEntity.setResponse(JSONObject.toJSONString(response));
            hisLogService.update(logEntity);

            // Settlement reuses the pre-settlement request type, but here it carries the bank
            // trade number and the order seq as the transaction number.
            TransModelVo transModelVo = new TransModelVo();
            transModelVo.setBankTransNO(orderEntity.getBankTradeNo());
            transModelVo.setTransNO(orderEntity.getOrderSeq());
            PrescriptionPreSettlementReqVo prescriptionPreSettlementReqVo = new PrescriptionPreSettlementReqVo();
            prescriptionPreSettlementReqVo.setClinicNO(mosOutpatientMainRelEntity.getHisRegNo());
            prescriptionPreSettlementReqVo.setTransModelVo(transModelVo);
            // The pay mode is set only for the WECHAT pay method and is left unset for any other
            // method.
            if ("WECHAT".equals(orderEntity.getPayMethod())) {
                prescriptionPreSettlementReqVo.setPayMode("WX");
            }

            // The raw notify result string is parsed for the WeChat fields that go into transInfo,
            // and the pay time is formatted as yyyyMMddHHmmss.
            PayNotifyResultVo payNotifyResultVo = JSON.parseObject(payNotifyReqVO.getNotifyResultStr(), PayNotifyResultVo.class);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String format = simpleDateFormat.format(orderEntity.getPayTime());

            // A pipe-delimited record in which the amount appears twice in cents, computed as
            // payAmount times 100. For example, 12.50 becomes 1250.00 because BigDecimal
            // multiplication adds the scales. The record ends with the invoice number from
            // pre-settlement and the medical record number, and the slot between the deal seq and
            // the time stays empty.
            String transInfo = "SUCCESS|OK|" + payNotifyResultVo.getAppid() + "|" + payNotifyReqVO.getMchId() + "|"
                    + payNotifyResultVo.getNonceStr() + "|" + payNotifyResultVo.getSign() + "|SUCCESS|" +
                    payNotifyResultVo.getOpenid() + "|" + payNotifyResultVo.getIsSubscribe() + "|"
                    + payNotifyResultVo.getTradeType() + "|" + payNotifyResultVo.getBankType() + "|"
                    + orderEntity.getPayAmount().multiply(BigDecimal.valueOf(100)) + "|" + payNotifyResultVo.getFeeType() +
                    "|" + payNotifyResultVo.getTransactionId() + "|" + orderEntity.getDealSeq() + "||" + format
                    + "|SUCCESS|" + orderEntity.getPayAmount().multiply(BigDecimal.valueOf(100)) + "|1|"
                    + orderEntity.getInvoiceNo() + "|" + mosOutpatientMainRelEntity.getMedicalRecordNo() + "|1|1";
            prescriptionPreSettlementReqVo.setTransInfo(transInfo);

            // If HIS returns no prescription list, settlement is skipped without an error, and the
            // order stays PAID while the status updates below continue.
            if (response.getData()!=null && response.getData().containsKey(HIS_RECIPE_DATA_KEY)){
                List<QueryPrescriptionResVO> queryPrescriptionList = response.getData().get(HIS_RECIPE_DATA_KEY);
                List<QueryPrescriptionResVO> resVOList = new ArrayList<>();
                //获取完整的处方信息
                ObjectMapper mapper=new ObjectMapper();queryPrescriptionList=
                        mapper.convertValue(queryPrescriptionList,new TypeReference<List<QueryPrescriptionResVO>>() {});
                List<PriceInfoFeeItem> priceInfoFeeItemList = new ArrayList<>();
                // Fee items from every HIS prescription that matches any of this main's recipe
                // numbers are collected into a single settlement list; resVOList is rebuilt for
                // each local prescription.
                for (DrugPrescriptionEntity drugPrescriptionEntity : drugPrescriptionList) {
                    resVOList = queryPrescriptionList.stream().filter(queryPrescription-> queryPrescription.getRecipeNO()
                            .equals(drugPrescriptionEntity.getHisRecipeNo())).collect(Collectors.toList());
                    for (QueryPrescriptionResVO prescriptionResVO : resVOList) {
                        for (FeeItemVO feeItemVO : prescriptionResVO.getFeeItem().getFeeItemList()) {
                            PriceInfoFeeItem priceInfoFeeItem = getPriceInfoFeeItem(feeItemVO);
                            priceInfoFeeItemList.add(priceInfoFeeItem);
                        }
                    }
                }
                // When no fee items match, no settlement call is made and processing continues as
                // if it had succeeded.
                if (CollectionUtils.isNotEmpty(priceInfoFeeItemList)) {
                    prescriptionPreSettlementReqVo.setFeeItems(priceInfoFeeItemList);
                    //调用his结算接口
                    FrontRequest preSettlementFrontRequest = new FrontRequest();
                    preSettlementFrontRequest.setBody(prescriptionPreSettlementReqVo);
                    BaseResponse<PrescriptionPreSettlementResVo> baseResponse = hisManage.sendHis(URLConstant.HIS_HYT_SETTLEMENT, preSettlementFrontRequest, PrescriptionPreSettlementResVo.class);
                    // his交易信息存储
                    HisLogEntity hisLogEntity = hisLogService.savaEntity(preSettlementFrontRequest, URLConstant.HIS_HYT_SETTLEMENT, drugMainEntity.getOrganId());
                    hisLogEntity.setResponse(JSONObject.toJSONString(baseResponse));
                    hisLogService.update(hisLogEntity);
                    log.info("给his同步支付信息->{}", baseResponse.toString());
                    // Returning here leaves the current order and any earlier ones PAID. Later
                    // orders, the main status update and the ownFlag 3 updates are all skipped.
                    if (!baseResponse.isSuccess()) {
                        return BaseResponse.error("结算失败，请联系客服");
                    }
                }
            }
            // 回写处方主单状态
            PresDrugItemReqVO presDrugItemReqVO = new PresDrugItemReqVO();
            // The three drugItemDetail calls below each send this same request.
            presDrugItemReqVO.setMainId(orderEntity.getMainId());
            // drugItemDetail is called up to three times, each time with the same request. Every
            // listed medical main id gets HYT_UNPAID.
            if (hytPrescriptionService.drugItemDetail(presDrugItemReqVO).getData()!=null
                    && (hytPrescriptionService.drugItemDetail(presDrugItemReqVO).getData()).getMedicalMainIds()!=null) {
                (hytPrescriptionService.drugItemDetail(presDrugItemReqVO).getData()).getMedicalMainIds().stream().forEach(mainId -> {
                    DrugMainEntity mainEntity = new DrugMainEntity();
                    mainEntity.setxId(mainId);
                    mainEntity.setItemStatus(DrugMainStatusEnum.HYT_UNPAID.getValue());
                    drugMainService.update(mainEntity);
                });
            }
            // Counts mains under the same registration number that are in TO_SEND status; the
            // literal 2 is passed through unchanged. A count above zero means a logistics order is
            // already pending for that registration.
            int count = mosDrugMainMapper.getToSendCount(mosOutpatientMainRelEntity.getHisRegNo(), DrugMainStatusEnum.TO_SEND.getValue(),2);
            if (count > 0) {
                // Only the first returned logistics order is used. The registration row links it
                // to the shared drugMainEntity's id, not to the current order's main id.
                List<MosDrugLogisticsOrderEntity> logisticsOrderList = mosDrugMainMapper.getToSendCountLogisticsEntity(mosOutpatientMainRelEntity.getHisRegNo(), DrugMainStatusEnum.TO_SEND.getValue());
                if (CollectionUtils.isNotEmpty(logisticsOrderList)) {
                    logisticsOrderId = logisticsOrderList.get(0).getId();
                    //插入注册表
                    MosDrugLogisticsOrderRegEntity regEntity = new MosDrugLogisticsOrderRegEntity();
                    regEntity.setLogisticsOrderId(logisticsOrderList.get(0).getId());
                    regEntity.setMainId(drugMainEntity.getxId());
                    regEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
                    regEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
                    drugLogisticsOrderRegMapper.insert(regEntity);
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_SEND.getValue());
                    // Records that a link was made, so that after the loop each ownFlag 3 main is
                    // also registered against logisticsOrderId and set to TO_SEND.
                    amount++;
                    // drugMainEntity is reassigned in this method, so the lambda needs this
                    // effectively final copy.
                    DrugMainEntity finalDrugMainEntity = drugMainEntity;
                    //发送im通知
                    new Thread(() -> {
                        try {
                            Map<String, String> map = new HashMap<>();
                            map.put("id", logisticsOrderList.get(0).getId().toString());
                            map.put("body", "物流编号：" + logisticsOrderList.get(0).getOrderSeq() + "的订单内容有新的处方更新，请查看详情进行确认。");
                            map.put("type", "yyy");
                            map.put("title", "处方合并发货");
                            map.put("subTitle", "处方合并发货");
                            map.put("pushCode", "1");
                            Map<String, Object> param = new HashMap<>();
                            param.put("order", logisticsOrderList.get(0).getOrderSeq());
                            UcConfigurationVO configurationVO = pushManage.getClientCode(finalDrugMainEntity.getPresOrgan(), "sms");
                            // The sign code is read from the JSON path signCode.doctorCode inside
                            // the SMS client configuration and is used for every SMS in the loop.
                            String signCode = JSONObject.parseObject(configurationVO.getClientCode())
                                    .getJSONObject("signCode").getString("doctorCode");
                            List<PharmaceutistResVO> pharmaceutistList = doctorRetmoteManage.getPharmaceutist(finalDrugMainEntity.getAppCode());
                            log.info("===>查询药师信息====>{}", JSON.toJSONString(pharmaceutistList));
                            if (CollectionUtils.isNotEmpty(pharmaceutistList)) {
                                // For each pharmacist, an IM push goes to that pharmacist's user
                                // id when one is found. Within the same iteration an SMS also goes
                                // to the prescribing doctor's phone, so N pharmacists produce N
                                // SMS messages.
                                for (PharmaceutistResVO resVO : pharmaceutistList) {
                                    // The doctor code is parsed as a long; a non-numeric code
                                    // throws and is handled by the catch below, which stops the
                                    // remaining pushes.
                                    DoctorInfoRespVO doctorInfoRespVO = doctorRetmoteManage.getUserIdByDoctorId(Long.parseLong(resVO.getDoctorCode()));
                                    if (doctorInfoRespVO != null) {
                                        String userId = doctorInfoRespVO.getUserId();
                                        if (StringUtils.isNotEmpty(userId)) {
                                            pushManage.iGoEasyPush(userId, JSON.toJSONString(map), "yyy_logistics_merge");
                                        }
                                    }
                                    pushManage.iSMSPush("ali", finalDrugMainEntity.getPresOrgan(), signCode, "yyy_tjcf",
                                            finalDrugMainEntity.getPresDoctorPhone(), param);
                                }
                            }
                        } catch (Exception e) {
                            log.error(e.getMessage(), e);
                            throw new AsynException(e.getMessage());
                        }
                    }).start();
                }
            }
            // Saves HYT_UNPAID, ZRYH_CONFIRM or TO_SEND, whichever was set last during this
            // iteration.
            drugMainService.update(drugMainEntity);
        }

        // After all orders are processed, each ownFlag 3 main is written as HYT_UNPAID, or as
        // TO_SEND with its own registration row when the loop linked a logistics order. A main
        // updated in the loop gets this later write.
        if (CollectionUtils.isNotEmpty(mainIdList)) {
            for (String item : mainIdList) {
                DrugMainEntity mainEntity = new DrugMainEntity();
                mainEntity.setxId(item);
                mainEntity.setItemStatus((DrugMainStatusEnum.HYT_UNPAID.getValue()));
                // For example, if one iteration linked logistics order 7, amount is 1 and
                // logisticsOrderId is 7, so every listed main is registered against order 7 and
                // marked TO_SEND.
                if (amount > 0 && logisticsOrderId != null) {
                    MosDrugLogisticsOrderRegEntity regEntity = new MosDrugLogisticsOrderRegEntity();
                    regEntity.setLogisticsOrderId(logisticsOrderId);
                    regEntity.setMainId(item);
                    regEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
                    regEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
                    drugLogisticsOrderRegMapper.insert(regEntity);
                    mainEntity.setItemStatus(DrugMainStatusEnum.TO_SEND.getValue());
                }
                drugMainService.update(mainEntity);
            }
        }
        log.info("======>订单:{}====支付回调成功", payNotifyReqVO.getOutTradeNo());
        return BaseResponse.success(PayStatusEnum.SUCCESS.getValue());
    }

    /**
     * Only the logistics fee of a courier order is refunded here, and the main's own drug payment
     * is not touched. The patient notification thread starts whenever no early return occurs,
     * including for non-courier orders and when no paid logistics order is found.
     */
    @Override
    public BaseResponse<String> applyRefundSecond(BaseOperationDto baseOperationDto, DrugMainEntity drugMainEntity) {
        //查询物流费用信息
        if (drugMainEntity.getOrderType() != null && OrderTypeEnum.COURIER_ORDER.getValue().equals(drugMainEntity.getOrderType())) {
            // The logistics order is looked up by main id together with PAID status. If its status
            // is already REFUNDING or REFUNDED, the method returns success with a message and
            // skips the notification.
            MosDrugLogisticsOrderEntity logisticsOrderEntity = drugLogisticsOrderMapper.selectByMainIdAndStatus(baseOperationDto.getMainId(), OrderStatusEnum.PAID.getValue());
            if (logisticsOrderEntity != null) {
                //已申请过物流退款 无需二次申请
                if (OrderStatusEnum.REFUNDING.getValue().equals(logisticsOrderEntity.getOrderStatus()) || OrderStatusEnum.REFUNDED.getValue().equals(logisticsOrderEntity.getOrderStatus())) {
                    return BaseResponse.success("此订单物流费用正在退款中或已退款，请勿重复操作！");
                }
                //申请物流退款
                RefundReqVO logisticsRefundReqVO = new RefundReqVO();
                logisticsRefundReqVO.setOrderSeq(logisticsOrderEntity.getOrderSeq());
                logisticsRefundReqVO.setDealSeq(logisticsOrderEntity.getDealSeq());
                logisticsRefundReqVO.setMerchantId(logisticsOrderEntity.getMchId());
                logisticsRefundReqVO.setPayMethod(logisticsOrderEntity.getPayMethod());
                logisticsRefundReqVO.setPayAmount(logisticsOrderEntity.getPayAmount());
                logisticsRefundReqVO.setMerchantType(MerchantTypeEnum.LOGISTICS.getValue());
                RefundResVo logisticsRefundResVo = orderPayManage.applyRefundServer(logisticsRefundReqVO);
                // On failure the manager's message is returned with a prefix and no notification
                // is sent. On success the logistics order is moved to REFUNDING, which also makes
                // a repeat call stop at the check above.
                if (!logisticsRefundResVo.isFlag()) {
                    return BaseResponse.error("物流退款" + logisticsRefundResVo.getMsg());
                } else {
                    logisticsOrderEntity.setOrderStatus(OrderStatusEnum.REFUNDING.getValue());
                    drugLogisticsOrderMapper.updateByPrimaryKeySelective(logisticsOrderEntity);
                }
            }
        }
        // The WeChat template push runs on a new thread, so the response does not wait for it.
        // LinkedHashMap keeps the doctorName, issue and info fields in insertion order, and the
        // page path carries the main id.
        new Thread(() -> {
            Map<String, Map<String, Object>> data = new LinkedHashMap<>();
            Map<String, Object> map1 = new HashMap<>();
            map1.put(VALUE, drugMainEntity.getPresDoctorName());
            data.put("doctorName", map1);
            Map<String, Object> map2 = new HashMap<>();
            map2.put(VALUE, " 物流费退款");
            data.put("issue", map2);
            Map<String, Object> map3 = new HashMap<>();
            map3.put(VALUE, "已进行退款，款项将在24小时内退回原账户");
            data.put("info", map3);
            pushManage.iWeChatPush(drugMainEntity.getPresOrgan(), "inquiry_common_notify",
                    pushManage.getOpenId(drugMainEntity.getPresOrgan(), drugMainEntity.getPatientUserId()),
                    data, "/prescription/pages/checkDrugPay/checkDrugPay?mainId=" + drugMainEntity.getxId());
        }).start();
        return BaseResponse.success();
    }

    // his费用明细转换为结算费用项
    private PriceInfoFeeItem getPriceInfoFeeItem(FeeItemVO feeItemVO) {
        // A straight field copy with no conversion. The days, usage and frequency names that
        // presWhetherSame compares are not carried into the settlement item.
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
     * @return boolean
     * @Description 判断his处方与本地处方是否不一致, 不一致返回true
     **/
    private boolean presWhetherSame(List<QueryPrescriptionResVO> queryPrescriptionResVOList) {
        // For each HIS prescription, the local prescription is found by recipe number and its drug
        // details by that prescription's id. The first difference found returns true, and an empty
        // input list falls through to false.
        for (QueryPrescriptionResVO prescriptionResVO : queryPrescriptionResVOList) {
            log.info("=====his查询的处方信息" + prescriptionResVO.toString());
            //获取his返回处方详情
            List<FeeItemVO> feeItemList = prescriptionResVO.getFeeItem().getFeeItemList();
            DrugPrescriptionEntity drugPrescriptionEntity = drugPrescriptionMapper.getByHisRecipeNo(prescriptionResVO.getRecipeNO());
            List<DrugDetailEntity> detailEntityList = drugDetailMapper.getByPresId(drugPrescriptionEntity.getxId());
            log.info("========查询出的药品信息" + JSONObject.toJSONString(detailEntityList));
            //比较
            if (feeItemList.size() != detailEntityList.size()) {
                log.info("=========his药品的数量不相同");
                return true;
            }
            // Matched to the HIS item code by drug common code. The same drug may be listed more
            // than once, so a HIS item counts as changed only if no local detail of its code
            // matches it.
            for (FeeItemVO feeItemVO : feeItemList) {
                // Field-by-field match: days compare as text against the duration's string form;
                // dose once, quantity and cost compare at scale 4 and price at scale 2, rounded
                // half up.
                if (detailEntityList.stream().filter(drugDetailEntity -> Objects.equals(feeItemVO.getItemCode(), drugDetailEntity.getDrugCommonCode()))
                        .allMatch(drugDetailEntity -> !feeItemVO.getDays().equals(drugDetailEntity.getDuration().toString())
                        || !new BigDecimal(feeItemVO.getDoseNoce()).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getSingleDose().setScale(4, RoundingMode.HALF_UP))
                        || !feeItemVO.getDoseUnit().equals(drugDetailEntity.getMeasureUnit())
                        || !new BigDecimal(feeItemVO.getPrice()).setScale(2, RoundingMode.HALF_UP).equals(drugDetailEntity.getUnitPrice().setScale(2, RoundingMode.HALF_UP))
                        || !new BigDecimal(feeItemVO.getQty()).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getAmount().setScale(4, RoundingMode.HALF_UP))
                        || !new BigDecimal(feeItemVO.getCost()).setScale(4, RoundingMode.HALF_UP).equals(drugDetailEntity.getTotalPrice().setScale(4, RoundingMode.HALF_UP))
                        || !feeItemVO.getSpecs().equals(drugDetailEntity.getDrugSpec())
                        || !feeItemVO.getUseName().equals(drugDetailEntity.getUsageDesc())
                        || !feeItemVO.getFreqName().equals(drugDetailEntity.getFrequencyDesc())
                )) {
                    // A HIS item code with no local detail leaves an empty stream, and allMatch on
                    // an empty stream is true, so an unknown code counts as changed. Rounding is
                    // half up: a HIS price of "12.345" becomes 12.35 and matches a local 12.35,
                    // while "12.344" becomes 12.34 and does not.
                    log.info("=========his药品的信息不相同->{}", feeItemVO.getItemCode());
                    return true;
                }
            }


        }
        // Returns false only when every HIS prescription has the same item count and every fee
        // item has at least one fully matching local detail.
        return false;
    }
    //退款
    @Override
    public void refundNotify(DrugMainEntity drugMainEntity, RefundCallBackReqVo refundNotifyReqVO) {
        // The refund callback is only logged; no order, logistics or main status is changed here.
        log.info("=========航医通退款:{}",JSON.toJSONString(refundNotifyReqVO));
    }
}
