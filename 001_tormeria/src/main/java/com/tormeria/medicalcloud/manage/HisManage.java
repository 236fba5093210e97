/*
 * Talks to the hospital HIS front-end for the drug order flow and assembles a logistics request
 * from stored order data. sendHis is the generic gateway: it posts a FrontRequest to a path under
 * NodeConfig.getHis() and unwraps a FrontResponse whose code "1" means success. getHisRecipeStatus
 * builds on sendHis, records the exchange through HisLogService and returns a map from receipt
 * number to state. getLogisticsRecipeReqVO reads the main order, prescription, logistics order,
 * detail rows and drug items through the mappers without calling HIS. queryPatientMark and
 * preSettlement post directly to paths under NodeConfig.getAddress(), and preSettlement writes its
 * result into the entity it is given.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.JsonUtil;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.his.pojo.vo.base.FrontResponse;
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

/**
 * The class type parameter T is used only by queryPatientMark's responseClass; sendHis declares
 * its own T, which shadows it.
 */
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
     * Compared with the patient's card type in getLogisticsRecipeReqVO. When a logistics order
     * exists and the order is not a drug order, a match sends delivery to JD regardless of
     * distance.
     */
    private static final Integer CARD_TYPE_SELF_EXPENSE = 1;
    private static final Integer CARD_TYPE_PUSH_EXPENSE = 2;


    /** 配送距离上限，超过则走京东配送 */
    public static final int ONE_THOUSAND_METERS = 10000;

    /**
     * 调用HIS系统
     */
    public <T, K> BaseResponse<T> sendHis(String url, FrontRequest<K> param, Class<T> responseClass) {
        // Any exception, including a parse failure, is logged and returned as the generic
        // front-end error, so callers never see a throw.
        try {
            // The caller's url is treated as a path and appended to the HIS base address.
            url = new StringBuffer(nodeConfig.getHis()).append(url).toString();
            log.info("=======>调用HIS--->URL:{},参数:{}", url, JSON.toJSONString(param));
            String result = HttpUtils.doPost(url, JSON.toJSONString(param), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用HIS--->结果:{}", result);
            // A blank reply is treated like a transport failure and gets the same error message as
            // an exception.
            if (StringUtils.isBlank(result)) {
                return BaseResponse.error("调用his前置机异常");
            }
            FrontResponse hisResponse = JsonUtil.convertObject(result,FrontResponse.class);
            // Only the front-end code "1" counts as success; any other code passes the front-end's
            // own message through as the error.
            if("1".equals(hisResponse.getCode())){
                // The body goes through JsonUtil.convertObject once and is then converted again
                // into responseClass.
                T body = JsonUtil.convertObject(JsonUtil.convertObject(hisResponse.getBody()),responseClass);
                return BaseResponse.success(body);
            }
            return BaseResponse.error(hisResponse.getMessage());
        } catch (Exception e) {
            log.error("=======>调用HIS异常 - 获取异常", e.getMessage());
            return BaseResponse.error("调用his前置机异常");
        }
    }

    /**
     * Asks HIS for the state of each prescription number and returns a map from receipt number to
     * state, or null when the call fails or no items come back. recipes must be non-empty, and its
     * first number must match a stored main order, because that order's organ ID is used for the
     * log entry.
     */
    public Map<String,String> getHisRecipeStatus(List<String> recipes){
        // HIS接口调用
        GetPrescriptionStatusReqVo reqVO = new GetPrescriptionStatusReqVo();
        reqVO.setRecipeNos(recipes);
        FrontRequest frontRequest = new FrontRequest<>( );
        frontRequest.setBody(reqVO);
        // Because responseClass is Object.class, the items in the data map are not
        // PrescriptionStatusItem instances at runtime, which is why they are converted again
        // below.
        BaseResponse<Map<String, List<PrescriptionStatusItem>>> response = sendHis("/hyt-his/api/v1/prescription/getPrescriptionStatus", frontRequest, Object.class);
        // Null and unsuccessful responses both return before any log entry is written, so only
        // successful exchanges are logged.
        if(response==null) {
            return null;
        }
        if (response!=null && !response.isSuccess()) {
            return null;
        }
        DrugMainEntity mainEntity = drugMainMapper.getByHisRecipeNo(recipes.get(0));
        // The log row is saved with the request first and then updated with the serialized
        // response.
        HisLogEntity hisLogEntity=hisLogService.savaEntity(frontRequest,"/hyt-his/api/v1/prescription/getPrescriptionStatus",mainEntity.getOrganId());
        hisLogEntity.setResponse(JSONObject.toJSONString(response));
        hisLogService.update(hisLogEntity);
        if(response.getData()!=null&&response.getData().containsKey("items")){
            List<PrescriptionStatusItem> list =  response.getData().get("items");
            ObjectMapper mapper = new ObjectMapper();
            // convertValue rebuilds the loosely typed elements as PrescriptionStatusItem so the
            // method references below can read them.
            list= mapper.convertValue(list, new TypeReference<List<PrescriptionStatusItem>>() {
            });
            // toMap throws IllegalStateException if HIS returns the same receipt number twice, and
            // NullPointerException on a null state.
            Map<String, String> map = list.stream().collect(Collectors.toMap(PrescriptionStatusItem::getReceiptNo, PrescriptionStatusItem::getState));
            return map;
        }
        return null;
    }


    /**
     * Builds the logistics request for one main order from stored data only. The main order and
     * prescription must exist for mainId, since their fields are read without null checks.
     */
    public LogisticsRecipeReqVO getLogisticsRecipeReqVO(String mainId, String address,String fetchMedicalCode){
        LogisticsRecipeReqVO vo=new LogisticsRecipeReqVO();
        DrugMainEntity drugMainEntity= drugMainMapper.queryById(mainId);
        DrugPrescriptionEntity drugPrescriptionEntity=drugPrescriptionMapper.queryByMainId(mainId);
        MosDrugLogisticsOrderEntity orderEntity = drugLogisticsOrderMapper.selectByMainId(mainId);
        // Without a logistics order, the patient is the recipient and no express flag is set.
        if (orderEntity == null) {
            vo.setPhoneNumber(drugMainEntity.getPatientPhone());
            vo.setReceive(drugMainEntity.getPatientName());
        } else {
            vo.setPhoneNumber(orderEntity.getDestPhone());
            vo.setReceive(orderEntity.getDestName());
            // Flag precedence: a drug order is always pick-up; otherwise a distance above
            // ONE_THOUSAND_METERS or a self-expense card goes to JD, else HH. For example, a
            // distance of "12000" parses to 12000.0, which exceeds 10000 and gives JD_DELIVERABLE.
            // The distance string must be numeric, because parseDouble throws otherwise.
            if (OrderTypeEnum.DRUG_ORDER.getValue().equals(drugMainEntity.getOrderType())) {
                vo.setExpressFlag(ExpressFlagEnum.TAKE.getValue().toString());
            } else if (Double.parseDouble(orderEntity.getDestDeliveryDistance()) > ONE_THOUSAND_METERS ||
                    drugMainEntity.getPatientNoType().equals(CARD_TYPE_SELF_EXPENSE)) {
                vo.setExpressFlag(ExpressFlagEnum.JD_DELIVERABLE.getValue().toString());
            } else {
                vo.setExpressFlag(ExpressFlagEnum.HH_DELIVERABLE.getValue().toString());
            }
        }
        List<LogisticsRecipeItem> items =new ArrayList<>();
        List<LogisticsRecipeDetail> details =new ArrayList<>();
        vo.setPrescribeNo(drugPrescriptionEntity.getHisRecipeNo());
        vo.setPatientName(drugMainEntity.getPatientName());
        vo.setAddress(address);
        vo.setDrugReceivingCode(fetchMedicalCode);
        vo.setCreateDate(DateUtils.formatDateTime(drugMainEntity.getxCreateTime()));
        // A null payment type makes the collection flag default to "1".
        if(drugMainEntity.getPaymentType()!=null){
            vo.setCollectionFlag(drugMainEntity.getPaymentType().toString());
        }else{
            vo.setCollectionFlag("1");
        }
        DrugDetailEntity entity=new DrugDetailEntity();
        entity.setMainId(mainId);
        List<DrugDetailEntity> drugDetailList = drugDetailMapper.query(entity);
        // Creates one item per detail row. Each row's drug ID must resolve to a DrugItemEntity,
        // which supplies the common code, manufacturer and spec, while the name, unit and quantity
        // come from the detail row itself.
        drugDetailList.forEach(drug->{
            LogisticsRecipeItem item =new LogisticsRecipeItem();
            DrugItemEntity drugItemEntity= drugItemMapper.getById(drug.getDrugId());
            item.setDrugCode(drugItemEntity.getCommonCode());
            item.setDrugManufactor(drugItemEntity.getManufacturer());
            item.setDrugSpec(drugItemEntity.getDrugSpec());
            item.setDrugName(drug.getDrugName());
            item.setDrugUnits(drug.getWholePackingUnit());
            item.setQuantity(drug.getAmount().toString());
            item.setItemId(drug.getxId());
            items.add(item);
        });
        // All items go into a single detail entry, and itemNumber counts the items; for example,
        // three detail rows give one detail and an itemNumber of "3".
        LogisticsRecipeDetail detail=new LogisticsRecipeDetail();
        detail.setItem(items);
        details.add(detail);
        vo.setPrescribeDetail(details);
        vo.setItemNumber(String.valueOf(items.size()));
        vo.setNotes("备注");
        return vo;
    }


    /**
     * 获取处方价格信息
     */
    public BaseResponse<?> queryPatientMark(GetPriceInfoReqVo getPriceInfoReqVo, Class<T> responseClass){
        // Follows the same flow as sendHis, but it posts the request unwrapped to a fixed path
        // under NodeConfig.getAddress() instead of the HIS base, and converts the body into the
        // class type parameter T.
        try {
            String url = new StringBuffer(nodeConfig.getAddress()).append("/hyt-his/api/v1/prescription/getPriceInfo").toString();
            log.info("=======>调用HIS--->URL:{},参数:{}", url, JSON.toJSONString(getPriceInfoReqVo));
            String result = HttpUtils.doPost(url, JSON.toJSONString(getPriceInfoReqVo), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用HIS--->结果:{}", result);
            if (StringUtils.isBlank(result)) {
                return BaseResponse.error("调用his前置机异常");
            }
            FrontResponse hisResponse = JsonUtil.convertObject(result,FrontResponse.class);
            if("1".equals(hisResponse.getCode())){
                T body = JsonUtil.convertObject(JsonUtil.convertObject(hisResponse.getBody()),responseClass);
                return BaseResponse.success(body);
            }
            return BaseResponse.error(hisResponse.getMessage());
        } catch (Exception e) {
            log.error("=======>调用HIS异常 - 获取异常", e.getMessage());
            return BaseResponse.error("调用his前置机异常");
        }

    }

    /**
     * 处方预结算
     */
    public BaseResponse<?> preSettlement(PrescriptionPreSettlementReqVo prescriptionPreSettlementReqVo, DrugMainEntity drugMainEntity){

        try {
            // Posted to the general address, not the HIS base that sendHis uses.
            String url = new StringBuffer(nodeConfig.getAddress()).append("/hyt-his/api/v1/prescription/preSettlement").toString();
            log.info("=======>调用HIS--->URL:{},参数:{}", url, JSON.toJSONString(prescriptionPreSettlementReqVo));
            String result = HttpUtils.doPost(url, JSON.toJSONString(prescriptionPreSettlementReqVo), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用HIS--->结果:{}", result);
            if (StringUtils.isBlank(result)) {
                return BaseResponse.error("调用his前置机异常");
            }
            // Success here is judged against BaseResponse's own success code rather than the
            // front-end code "1", and it also needs a non-null data object.
            String code =JSON.parseObject(result).getString("code");
            if(BaseResponse.success().getCode().equals(code)&& null!=JSON.parseObject(result).getJSONObject("data")){
                SettlementResult settlementResult = JSONObject.parseObject(JSONObject.parseObject(result).getString("data"),SettlementResult.class);
                // Only the invoice number is kept, and it is written into the caller's entity.
                // Nothing is persisted here, so the caller must save the entity for the value to
                // last.
                drugMainEntity.setTransactionId(settlementResult.getInvoiceNo());
                return BaseResponse.success();
            }
            // On an unsuccessful reply, the error message is taken from the "msg" field.
            return BaseResponse.error(JSON.parseObject(result).getString("msg"));
        } catch (Exception e) {
            log.error("=======>调用HIS异常 - 获取异常", e.getMessage());
            return BaseResponse.error("调用his前置机异常");
        }
    }
}
