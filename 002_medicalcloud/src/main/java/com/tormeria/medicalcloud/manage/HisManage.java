/*
 * Sends requests to a HIS front-end node as JSON over HTTP and turns the replies into BaseResponse
 * results or plain maps. sendHis adds the configured HIS base to a relative path, posts the
 * request, and unwraps the body only when the reply code is "1". getHisRecipeStatus builds on
 * sendHis and then records the exchange through HisLogService. getLogisticsRecipeReqVO reads the
 * main, prescription, logistics order, detail and drug item records for one main id and builds the
 * logistics request from them. queryPatientMark and preSettlement post to the configured address
 * base instead, and sendHis, queryPatientMark and preSettlement each catch every exception and
 * return an error response rather than throwing.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.JsonUtil;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.his.pojo.vo.base.FrontResponse;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.common.enums.ExpressFlagEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.mapper.DrugDetailMapper;
import com.tormeria.medicalcloud.mapper.DrugItemMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugDetailEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.HisLogEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.vo.his.LogisticsRecipeDetail;
import com.tormeria.medicalcloud.pojo.vo.his.LogisticsRecipeItem;
import com.tormeria.medicalcloud.pojo.vo.his.LogisticsRecipeReqVO;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.GetPrescriptionStatusReqVo;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.GetPriceInfoReqVo;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.PrescriptionPreSettlementReqVo;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.PrescriptionStatusItem;
import com.tormeria.medicalcloud.pojo.vo.his.hyt.SettlementResult;
import com.tormeria.medicalcloud.service.HisLogService;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HisManage<T> {

    private static final Logger log = LoggerFactory.getLogger(HisManage.class);

    @Autowired
    private NodeConfig nodeConfig;
    @Autowired
    private MosDrugMainMapper drugMainMapper;
    @Autowired
    private MosDrugLogisticsOrderMapper drugLogisticsOrderMapper;
    @Autowired
    private DrugDetailMapper drugDetailMapper;
    @Autowired
    private DrugItemMapper drugItemMapper;
    @Autowired
    private MosDrugPrescriptionMapper drugPrescriptionMapper;

    @Autowired
    private HisLogService hisLogService;

    /**
     * getLogisticsRecipeReqVO compares this with the patient number type; when a logistics order
     * exists, a match selects JD_DELIVERABLE whatever the distance.
     */
    private static final Integer CARD_TYPE_SELF_EXPENSE = 1;
    private static final Integer CARD_TYPE_PUSH_EXPENSE = 2;
    /**
     * getLogisticsRecipeReqVO compares the parsed destination delivery distance against this
     * value, so a distance of "12000" exceeds it and "8000" does not.
     */
    public static final int ONE_THOUSAND_METERS = 10000;

    /**
     * 前置机推送
     *
     * @param url
     * @param param
     * @param responseClass
     * @return
     */
    public <T, K> BaseResponse<T> sendHis(String url, FrontRequest<K> param, Class<T> responseClass) {
        try {
            // url is relative, and the HIS base from NodeConfig goes in front of it, so callers
            // pass constants such as URLConstant.HIS_HYT_PRES_STATE_URL.
            url = new StringBuffer(nodeConfig.getHis()).append(url).toString();
            log.info("=======>调用HIS--->URL:{},参数:{}", url, JSON.toJSONString(param));
            String result = HttpUtils.doPost(url, JSON.toJSONString(param), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用HIS--->结果:{}", result);
            // A null or blank reply returns an error here instead of reaching the JSON parser.
            if (StringUtils.isBlank(result)) {
                return BaseResponse.error("调用his前置机异常");
            }
            FrontResponse hisResponse = JsonUtil.convertObject(result, FrontResponse.class);
            // Only code "1" counts as success; any other code returns the node's own message as
            // the error text.
            if ("1".equals(hisResponse.getCode())) {
                // The body goes through JsonUtil into responseClass, and the cast to T is
                // unchecked, so a caller that passes Object.class gets an untyped structure back.
                T body = (T) JsonUtil.convertObject(JsonUtil.convertObject(hisResponse.getBody()), responseClass);
                return BaseResponse.success(body);
            }
            return BaseResponse.error(hisResponse.getMessage());
        } catch (Exception e) {
            // Any failure, whether from the network, parsing or conversion, returns the same
            // message as a blank reply, so callers cannot tell these cases apart.
            log.error("=======>调用HIS异常 - 获取异常", e.getMessage());
            return BaseResponse.error("调用his前置机异常");
        }
    }
    /**
     * 查询处方单状态
     *
     * @param recipes
     * @return
     */
    public Map<String, String> getHisRecipeStatus(List<String> recipes) {
        GetPrescriptionStatusReqVo reqVO = new GetPrescriptionStatusReqVo();
        reqVO.setRecipeNos(recipes);
        FrontRequest frontRequest = new FrontRequest();
        frontRequest.setBody(reqVO);
        // Object.class is passed, so the declared map-of-lists type is not enforced on data; the
        // list elements are converted by Jackson further down.
        BaseResponse<Map<String, List<PrescriptionStatusItem>>> response = sendHis(URLConstant.HIS_HYT_PRES_STATE_URL,
                frontRequest, Object.class);
        // Both a null response and a failed call return null, and in those cases no log row is
        // written.
        if (response == null) {
            return null;
        }
        if (!response.isSuccess()) {
            return null;
        }
        // The log entry's organ comes from the main record of the first recipe number only, so
        // recipes must be non-empty and that number must match a main record.
        DrugMainEntity mainEntity = drugMainMapper.getByHisRecipeNo(recipes.get(0));
        // 记录前置机日志
        HisLogEntity hisLogEntity = hisLogService.savaEntity(frontRequest, URLConstant.HIS_HYT_PRES_STATE_URL,mainEntity.getOrganId());
        hisLogEntity.setResponse(JSONObject.toJSONString(response));
        hisLogService.update(hisLogEntity);
        if (response.getData() != null && response.getData().containsKey("items")) {
            List<PrescriptionStatusItem> list = response.getData().get("items");
            ObjectMapper mapper = new ObjectMapper();
            // Jackson's convertValue rebuilds the elements as PrescriptionStatusItem, because
            // after the Object.class conversion they cannot be relied on to be instances of it.
            list = mapper.convertValue(list, new TypeReference<List<PrescriptionStatusItem>>() {
            });
            // Maps receipt number to state, for example items [{receiptNo "A", state "2"}] give
            // {"A": "2"}; Collectors.toMap throws on a duplicate receipt number or a null state.
            Map<String, String> map =
                    list.stream().collect(Collectors.toMap(PrescriptionStatusItem::getReceiptNo, PrescriptionStatusItem::getState));
            return map;
        }
        // Data that is missing or has no "items" key also returns null, the same as a failed call.
        return null;
    }

    /**
     * 组装推送至his的物流处方信息
     *
     * @param mainId
     * @return
     */
    public LogisticsRecipeReqVO getLogisticsRecipeReqVO(String mainId, String address,
                                                        String fetchMedicalCode) {

        LogisticsRecipeReqVO vo = new LogisticsRecipeReqVO();
        // The main and prescription records are used without null checks, so both must exist for
        // mainId; the logistics order may be absent.
        DrugMainEntity drugMainEntity = drugMainMapper.queryById(mainId);
        DrugPrescriptionEntity drugPrescriptionEntity=drugPrescriptionMapper.queryByMainId(mainId);
        MosDrugLogisticsOrderEntity orderEntity = drugLogisticsOrderMapper.selectByMainId(mainId);
        // With no logistics order, the receiver name and phone fall back to the patient's own
        // details on the main record.
        if (Objects.isNull(orderEntity)) {
            vo.setPhoneNumber(drugMainEntity.getPatientPhone());
            vo.setReceive(drugMainEntity.getPatientName());
        } else {
            vo.setPhoneNumber(orderEntity.getDestPhone());
            vo.setReceive(orderEntity.getDestName());
        }
        List<LogisticsRecipeItem> items = new ArrayList<>();
        List<LogisticsRecipeDetail> details = new ArrayList<>();
        vo.setPrescribeNo(drugPrescriptionEntity.getHisRecipeNo());
        vo.setPatientName(drugMainEntity.getPatientName());
        vo.setAddress(address);
        vo.setDrugReceivingCode(fetchMedicalCode);
        vo.setCreateDate(DateUtils.formatDateTime(drugMainEntity.getxCreateTime()));
        // The payment type is copied as text; when it is null the flag defaults to "1".
        if (drugMainEntity.getPaymentType() != null) {
            vo.setCollectionFlag(drugMainEntity.getPaymentType().toString());
        } else {
            vo.setCollectionFlag("1");
        }
        // 根据订单类型、配送距离和卡类型确定配送方式
        if (OrderTypeEnum.DRUG_ORDER.getValue().equals(drugMainEntity.getOrderType())) {
            // Drug orders always get TAKE, whatever distance or card type they have.
            vo.setExpressFlag(ExpressFlagEnum.TAKE.getValue().toString());
        } else if (Objects.nonNull(orderEntity) && (Double.valueOf(orderEntity.getDestDeliveryDistance()) > ONE_THOUSAND_METERS
                || drugMainEntity.getPatientNoType().equals(CARD_TYPE_SELF_EXPENSE))) {
            // This branch needs a logistics order and either a distance above the threshold or
            // patient type 1: distance "12000" gives JD_DELIVERABLE, while "5000" with type 2
            // falls through to HH_DELIVERABLE. A non-numeric or null distance makes Double.valueOf
            // throw.
            vo.setExpressFlag(ExpressFlagEnum.JD_DELIVERABLE.getValue().toString());
        } else {
            // A non-drug order with no logistics order record always ends up here.
            vo.setExpressFlag(ExpressFlagEnum.HH_DELIVERABLE.getValue().toString());
        }
        DrugDetailEntity entity = new DrugDetailEntity();
        entity.setMainId(mainId);
        // Query by example: only mainId is set on the probe entity, so every detail row of this
        // main is returned.
        List<DrugDetailEntity> drugDetailList = drugDetailMapper.query(entity);

        drugDetailList.forEach(drug -> {
            LogisticsRecipeItem item = new LogisticsRecipeItem();
            // Each detail line looks up its drug item separately, and the item must exist because
            // its fields are read directly.
            DrugItemEntity drugItemEntity = drugItemMapper.getById(drug.getDrugId());
            item.setDrugCode(drugItemEntity.getCommonCode());
            item.setDrugManufactor(drugItemEntity.getManufacturer());
            item.setDrugSpec(drugItemEntity.getDrugSpec());
            item.setDrugName(drug.getDrugName());
            item.setDrugUnits(drug.getWholePackingUnit());
            item.setQuantity(drug.getAmount().toString());
            // itemId carries the detail row's own id, not the drug id.
            item.setItemId(drug.getxId());
            items.add(item);
        });
        // All items go into a single detail entry, so prescribeDetail holds exactly one element
        // even when there are no items.
        LogisticsRecipeDetail detail = new LogisticsRecipeDetail();
        detail.setItem(items);
        details.add(detail);
        vo.setPrescribeDetail(details);
        // For example, three detail rows give itemNumber "3".
        vo.setItemNumber(String.valueOf(items.size()));
        vo.setNotes("备注");
        return vo;
    }


    /**
     * Follows the same reply handling as sendHis, but the URL comes from NodeConfig.getAddress,
     * the request is the bare VO without a FrontRequest wrapper, and the result type is the
     * class-level T.
     */
    public BaseResponse<?> queryPatientMark(GetPriceInfoReqVo getPriceInfoReqVo, Class<T> responseClass) {
        try {
            String url = new StringBuffer(nodeConfig.getAddress()).append(URLConstant.HIS_HYT_QUERY_PATIENT_URL).toString();
            log.info("=======>调用HIS--->URL:{},参数:{}", url, JSON.toJSONString(getPriceInfoReqVo));
            String result = HttpUtils.doPost(url, JSON.toJSONString(getPriceInfoReqVo), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用HIS--->结果:{}", result);
            if (StringUtils.isBlank(result)) {
                return BaseResponse.error("调用his前置机异常");
            }
            FrontResponse hisResponse = JsonUtil.convertObject(result, FrontResponse.class);
            if ("1".equals(hisResponse.getCode())) {
                T body = (T) JsonUtil.convertObject(JsonUtil.convertObject(hisResponse.getBody()), responseClass);
                return BaseResponse.success(body);
            }
            return BaseResponse.error(hisResponse.getMessage());
        } catch (Exception e) {
            log.error("=======>调用HIS异常 - 获取异常", e.getMessage());
            return BaseResponse.error("调用his前置机异常");
        }
    }

    public BaseResponse<?> preSettlement(PrescriptionPreSettlementReqVo prescriptionPreSettlementReqVo, DrugMainEntity drugMainEntity) {
        try {
            String url = new StringBuffer(nodeConfig.getAddress()).append(URLConstant.HIS_HYT_PRE_SETTLEMENT).toString();
            log.info("=======>调用HIS--->URL:{},参数:{}", url, JSON.toJSONString(prescriptionPreSettlementReqVo));
            String result = HttpUtils.doPost(url, JSON.toJSONString(prescriptionPreSettlementReqVo),
                    Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用HIS--->结果:{}", result);
            if (StringUtils.isBlank(result)) {
                return BaseResponse.error("调用his前置机异常");
            }
            // This reply is read as a generic JSON object with code, data and msg keys instead of
            // FrontResponse, and success is judged by BaseResponse's own success code rather than
            // "1".
            String code=JSON.parseObject(result).getString("code");
            if(BaseResponse.success().getCode().equals(code) && JSON.parseObject(result).getJSONObject("data")!=null){
                SettlementResult settlementResult=
                        JSONObject.parseObject(JSONObject.parseObject(result).getString("data"),SettlementResult.class);
                // Only the invoice number is taken from the settlement result, and it is written
                // onto the caller's entity; nothing is saved to the database here.
                drugMainEntity.setTransactionId(settlementResult.getInvoiceNo());
                return BaseResponse.success();
            }
            // When the code differs or data is absent, the node's "msg" field becomes the error
            // text.
            return BaseResponse.error(JSON.parseObject(result).getString("msg"));
        } catch (Exception e) {
            log.error("=======>调用HIS异常 - 获取异常", e.getMessage());
            return BaseResponse.error("调用his前置机异常");
        }
    }
}
