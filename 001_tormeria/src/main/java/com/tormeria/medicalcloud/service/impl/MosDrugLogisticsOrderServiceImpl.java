/*
 * Serves the drug logistics screens with three operations. The first is a paged list of logistics
 * orders with computed totals. The second is a detail view that joins one order, its route events,
 * and the prescription and online follow-up orders it carries. The third checks whether a delivery
 * point lies within range of the hospital. Data comes mostly from mapper interfaces, while the
 * detail view also uses MosDrugMainService for route events and posts to a remote outpatient
 * service whose base address comes from NodeConfig. No state is kept between calls apart from the
 * injected beans.
 */
package com.tormeria.medicalcloud.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.LogisticsTypeEnum;
import com.tormeria.medicalcloud.common.enums.PayTypeEnum;
import com.tormeria.medicalcloud.common.enums.ReturnCodeEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.mapper.HospitalConfigMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.mapper.MosOutpatientMainRelMapper;
import com.tormeria.medicalcloud.pojo.dto.LogisticsDetailResDTO;
import com.tormeria.medicalcloud.pojo.dto.LogisticsResDTO;
import com.tormeria.medicalcloud.pojo.dto.RelatedOrderResDTO;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;
import com.tormeria.medicalcloud.pojo.entity.HospitalConfigEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderRegEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsRouteEntity;
import com.tormeria.medicalcloud.pojo.entity.MosOutpatientMainRelEntity;
import com.tormeria.medicalcloud.pojo.vo.FromOutlineVO;
import com.tormeria.medicalcloud.pojo.vo.LogisticsDetailResVO;
import com.tormeria.medicalcloud.pojo.vo.LogisticsResVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.CheckDeliveryRangeReqVo;
import com.tormeria.medicalcloud.pojo.vo.logistics.CheckDeliveryRangeResVo;
import com.tormeria.medicalcloud.service.MosDrugLogisticsOrderService;
import com.tormeria.medicalcloud.service.MosDrugMainService;
import com.tormeria.medicalcloud.utils.DistanceUtil;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.onlineoutpatient.common.dto.PatAdvisoryDetailDTO;
import com.github.pagehelper.PageHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MosDrugLogisticsOrderServiceImpl implements MosDrugLogisticsOrderService {

    private static final Logger log = LoggerFactory.getLogger(MosDrugLogisticsOrderServiceImpl.class);

    /**
     * 15km
     */
    public static final int FIFTEEN_KM = 15000;

    /**
     * 超出配送范围
     */
    public static final int OUT_RANGE = 1;


    /**
     * 未超出配送范围
     */
    public static final int NOT_OUT_RANGE = 2;


    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;

    @Autowired
    private MosDrugPrescriptionMapper mosDrugPrescriptionMapper;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    /**
     * Supplies the base address that, followed by the prescribing organ code and a fixed path,
     * forms the remote outpatient URL in logisticsDetail.
     */
    @Autowired
    private NodeConfig nodeConfig;

    @Autowired
    private MosOutpatientMainRelMapper mosOutpatientMainRelMapper;

    @Autowired
    private MosDrugMainService mosDrugMainService;

    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    /**
     * Looked up by app code in checkDeliveryRange to get the hospital's latitude and longitude as
     * strings.
     */
    @Autowired
    private HospitalConfigMapper hospitalConfigMapper;

    /**
     * Builds one page of logistics orders whose drug status is in the list from getDrugStatus,
     * widens the date filters to whole days, and fills each row's total price and the unpaged row
     * count.
     */
    @Override
    public BaseResponse<List<LogisticsResDTO>> getLogisticsList(LogisticsResVO logisticsResVO) {
        log.info("物流列表入参:{}" + JSONObject.toJSONString(logisticsResVO));
        List<Integer> listStatus = new ArrayList<>();
        this.getDrugStatus(listStatus);
        int total = 0;
        // Dates are widened only when both are non-empty: a begin value of the form yyyy-MM-dd
        // becomes yyyy-MM-dd 00:00:00 and the finish value gets 23:59:59, so the whole last day is
        // included; if only one is given, both pass through unchanged.
        if(!logisticsResVO.getBeginTime().equals("") && !logisticsResVO.getFinishTime().equals("")){
            logisticsResVO.setBeginTime(logisticsResVO.getBeginTime()+" 00:00:00");
            logisticsResVO.setFinishTime(logisticsResVO.getFinishTime()+" 23:59:59");
        }
        // PageHelper pages only the next query run on this thread, so the first getLogisticsList
        // call returns just the requested page.
        PageHelper.startPage(logisticsResVO.getPageIndex(),logisticsResVO.getPageSize());
        List<LogisticsResDTO> logisticsResDTOS=mosDrugLogisticsOrderMapper.getLogisticsList(logisticsResVO.getOrderStatus(),logisticsResVO.getBeginTime(),logisticsResVO.getFinishTime()
                ,logisticsResVO.getSearch(),logisticsResVO.getAppCode(),logisticsResVO.getType(),listStatus);
        // This second, identical call runs without paging, so its size is the full number of
        // matching rows, which every row of the page then carries as its total.
        total = mosDrugLogisticsOrderMapper.getLogisticsList(logisticsResVO.getOrderStatus(),logisticsResVO.getBeginTime(),logisticsResVO.getFinishTime()
                ,logisticsResVO.getSearch(),logisticsResVO.getAppCode(),logisticsResVO.getType(),listStatus).size();
        log.info("列表信息:{}" + JSONObject.toJSONString(logisticsResDTOS));
        for(LogisticsResDTO logisticsResDTO:logisticsResDTOS){
            // Total price is basis plus overweight plus package amount; for example 10 + 2 + 3
            // gives 15.
            logisticsResDTO.setTotalPrice(logisticsResDTO.getLogisticsBasisAmount().add(logisticsResDTO.getOverweightAmount()).add(logisticsResDTO.getPackageAmout()));
            logisticsResDTO.setTotal(total);
        }
        return BaseResponse.success(logisticsResDTOS);
    }

    /**
     * Assembles the detail view in three parts: the logistics order with display labels and a
     * total price, its route events, and the related orders, each reached through the registration
     * rows for this logistics id.
     */
    @Override
    public BaseResponse<LogisticsDetailResDTO> logisticsDetail(LogisticsDetailResVO detailResVO) {
        log.info("物流详情入参:{}" + JSONObject.toJSONString(detailResVO));
        MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity=mosDrugLogisticsOrderMapper.selectByPrimaryKey(detailResVO.getLogisticsId());
        // A missing logistics order ends the call with an error response before any other lookup
        // runs.
        if(mosDrugLogisticsOrderEntity==null){
            return BaseResponse.error("物流信息不存在");
        }
        mosDrugLogisticsOrderEntity.setTotalPrice(mosDrugLogisticsOrderEntity.getLogisticsBasisAmount().add(mosDrugLogisticsOrderEntity.getPackageAmout()).add(mosDrugLogisticsOrderEntity.getOverweightAmount()));
        LogisticsDetailResDTO logisticsDetailResDTO=new LogisticsDetailResDTO();
        // Only the two known carrier codes are replaced by display names; any other stored value
        // is shown unchanged.
        if(LogisticsTypeEnum.SF_KD.getValue().equals(mosDrugLogisticsOrderEntity.getLogisticsName())){
            mosDrugLogisticsOrderEntity.setLogisticsName("顺丰快递");
        } else if(LogisticsTypeEnum.GYHH_KD.getValue().equals(mosDrugLogisticsOrderEntity.getLogisticsName())){
            mosDrugLogisticsOrderEntity.setLogisticsName("国药华鸿物流");
        }

        // Any pay method other than the WECHAT_PAY code, null included, gets the second label,
        // since the comparison is made on the enum's value.
        if(PayTypeEnum.WECHAT_PAY.getValue().equals(mosDrugLogisticsOrderEntity.getPayMethod())){
            mosDrugLogisticsOrderEntity.setPayMethod("微信");
        } else {
            mosDrugLogisticsOrderEntity.setPayMethod("支付宝");
        }
        logisticsDetailResDTO.setMosDrugLogisticsOrderEntity(mosDrugLogisticsOrderEntity);

        // 2. 物流状态流转信息
        BaseResponse<List<MosDrugLogisticsRouteEntity>> listBaseResponse = mosDrugMainService.queryLogisticsRoute(detailResVO.getLogisticsId());
        logisticsDetailResDTO.setLogisticsRouteEntities(listBaseResponse.getData());


        // 3. 关联的处方订单与在线复诊订单
        List<RelatedOrderResDTO> resDTOList =new ArrayList<>();
        // Each registration row points to one drug main record, through which the prescription,
        // order and outpatient relation are found.
        List<MosDrugLogisticsOrderRegEntity> mosDrugLogisticsOrderRegEntities=mosDrugLogisticsOrderRegMapper.getByLogisticsOrderId(detailResVO.getLogisticsId());

        for(MosDrugLogisticsOrderRegEntity mosDrugLogisticsOrderRegEntity:mosDrugLogisticsOrderRegEntities){
            RelatedOrderResDTO relatedOrderResDTO = new RelatedOrderResDTO();
            DrugMainEntity drugMainEntity =mosDrugMainMapper.queryById(mosDrugLogisticsOrderRegEntity.getMainId());
            DrugPrescriptionEntity drugPrescriptionEntities =mosDrugPrescriptionMapper.queryByMainId(mosDrugLogisticsOrderRegEntity.getMainId());
            DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryByMainId(drugMainEntity.getxId());

            // A main record counts as a prescription order only when a prescription row exists for
            // it; the order number is filled only if an order row is found as well, so such an
            // entry can lack an order number.
            if(drugPrescriptionEntities!=null){
                //处方
                relatedOrderResDTO.setBusinessName("处方订单");
                relatedOrderResDTO.setMainId(drugMainEntity.getxId());
                if (Objects.nonNull(drugOrderEntity)){
                    relatedOrderResDTO.setOrderNo(drugOrderEntity.getOrderSeq());
                }
                relatedOrderResDTO.setDoctorName(drugMainEntity.getPresDoctorName());
                relatedOrderResDTO.setPatientName(drugMainEntity.getPatientName());
                relatedOrderResDTO.setDeptName(drugMainEntity.getPresDeptName());
                relatedOrderResDTO.setPrice(drugPrescriptionEntities.getPrice());
                resDTOList.add(relatedOrderResDTO);
            }

            //门诊
            MosOutpatientMainRelEntity mosOutpatientMainRelEntity =mosOutpatientMainRelMapper.getByMainId(mosDrugLogisticsOrderRegEntity.getMainId());
            // The same main record can also yield a second entry, for an online follow-up, when an
            // outpatient relation exists; its details come from the remote service, not from local
            // tables.
            if(mosOutpatientMainRelEntity!=null){
                //获取在线复诊信息
                String url = new StringBuffer(nodeConfig.getAddress())
                        .append(drugMainEntity.getPresOrgan())
                        .append("/netinquiry/admission/querymedicalrecordslist")
                        .toString();
                // The request carries only the admission id and order id from the relation row,
                // posted as JSON.
                PatAdvisoryDetailDTO patAdvisoryDetailDTO= new PatAdvisoryDetailDTO();
                patAdvisoryDetailDTO.setAdmissionId(mosOutpatientMainRelEntity.getAdmissionId());
                patAdvisoryDetailDTO.setOrderId(mosOutpatientMainRelEntity.getOrderId());
                log.info("请求在线门诊的url是:{}====请求在线门诊的参数是:{}",
                        url,
                        JSON.toJSONString(patAdvisoryDetailDTO));
                String dataStr = null;
                FromOutlineVO fromOutlineVO=null;
                try {
                    dataStr = HttpUtils.doPost(
                            url,
                            JSON.toJSONString(patAdvisoryDetailDTO),
                            Consts.UTF_8.name(),
                            ContentType.APPLICATION_JSON.getMimeType()
                    );
                    log.info("调用在线门诊返回是:{}", dataStr);

                    // An entry is added only when the reply parses to an object whose code equals
                    // the SUCCEED value and whose data is a JSON object; any other reply adds
                    // nothing and raises no error.
                    if (null != JSONObject.parseObject(dataStr) &&
                            ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(dataStr).getString("code")) &&
                            null != JSONObject.parseObject(dataStr).getJSONObject("data")) {
                        fromOutlineVO = JSONObject.parseObject(
                                JSONObject.parseObject(dataStr).getString("data"), FromOutlineVO.class);
                        log.info("fromOutlineVO是:{}", fromOutlineVO.toString());
                        RelatedOrderResDTO relatedOrderResDTO1 = new RelatedOrderResDTO();
                        relatedOrderResDTO1.setBusinessName("在线复诊");
                        relatedOrderResDTO1.setOrderNo(mosOutpatientMainRelEntity.getOrderId());
                        relatedOrderResDTO1.setDoctorName(fromOutlineVO.getPresDoctorName());
                        relatedOrderResDTO1.setPatientName(fromOutlineVO.getPatientName());
                        relatedOrderResDTO1.setDeptName(fromOutlineVO.getPresDeptName());
                        relatedOrderResDTO1.setPrice(fromOutlineVO.getPrice());
                        relatedOrderResDTO1.setAdmissionId(mosOutpatientMainRelEntity.getAdmissionId());
                        resDTOList.add(relatedOrderResDTO1);
                    }
                } catch (IOException | JSONException e) {
                    // A failed call or unparsable reply is logged and skipped, so the detail view
                    // is still returned, just without that follow-up entry.
                    log.error(e.getMessage(), e);
                }
            }
            // The same list is set on each pass, so after the loop it holds every entry; with no
            // registration rows this setter is never called.
            logisticsDetailResDTO.setRelatedOrderResDTOS(resDTOList);
        }
        return BaseResponse.success(logisticsDetailResDTO);
    }

    @Override
    public MosDrugLogisticsOrderEntity selectByMainId(String mainId) {
        return mosDrugLogisticsOrderMapper.selectByMainId(mainId);
    }

    /**
     * 是否超出配送范围
     *
     * @param checkDeliveryRangeReqVo
     * @return
     */
    @Override
    public BaseResponse checkDeliveryRange(CheckDeliveryRangeReqVo checkDeliveryRangeReqVo) {
        // The hospital is found by app code; without a configured hospital the check stops with an
        // error response asking for configuration.
        HospitalConfigEntity configEntity = hospitalConfigMapper.selectByAppcode(checkDeliveryRangeReqVo.getAppCode());
        if(Objects.isNull(configEntity)){
            return BaseResponse.error("请联系管理员配置医院信息");
        }
        CheckDeliveryRangeResVo checkDeliveryRangeResVo = new CheckDeliveryRangeResVo();
        // Coordinates arrive and are stored as strings and are parsed here, so a null or
        // non-numeric value throws out of the method instead of producing an error response.
        Double deliveryDistance = DistanceUtil.distance(Double.parseDouble(configEntity.getLatitude()), Double.parseDouble(configEntity.getLongitude()),
                Double.parseDouble(checkDeliveryRangeReqVo.getLatitude()), Double.parseDouble(checkDeliveryRangeReqVo.getLongitude()));
        // The limit is inclusive: a distance of exactly 15000 counts as out of range, while
        // 14999.9 is within it; DistanceUtil's result is compared directly with FIFTEEN_KM, so
        // both must be in the same unit.
        if(deliveryDistance >= FIFTEEN_KM){
            //是否超出配送范围（1：超出，2：未超出）
            checkDeliveryRangeResVo.setDeliveryRangeFlag(OUT_RANGE);
            checkDeliveryRangeResVo.setDeliveryDistance(deliveryDistance);
            return BaseResponse.success(checkDeliveryRangeResVo);
        }
        // Both outcomes return success and include the distance; only the flag tells them apart.
        checkDeliveryRangeResVo.setDeliveryRangeFlag(NOT_OUT_RANGE);
        checkDeliveryRangeResVo.setDeliveryDistance(deliveryDistance);
        return BaseResponse.success(checkDeliveryRangeResVo);
    }


    /**
     * Fills the caller's list with the drug main statuses whose logistics orders the list view
     * shows; the list is passed to the query as its status filter.
     */
    private void getDrugStatus(List<Integer> listStatus){
        listStatus.add(DrugMainStatusEnum.TO_SEND.getValue());
        listStatus.add(DrugMainStatusEnum.SENT.getValue());
        listStatus.add(DrugMainStatusEnum.TO_TRANSPORT.getValue());
        listStatus.add(DrugMainStatusEnum.TO_DELIVERY.getValue());
        listStatus.add(DrugMainStatusEnum.SIGN_IN.getValue());
        listStatus.add(DrugMainStatusEnum.SIGN_IN.getValue());
        listStatus.add(DrugMainStatusEnum.FINISH.getValue());
    }
}
