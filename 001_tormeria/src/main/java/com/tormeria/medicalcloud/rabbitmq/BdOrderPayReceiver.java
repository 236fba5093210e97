/*
 * Polls the payment state of a prescription's drug order, driven by prescription main ids arriving
 * on a RabbitMQ queue. Each message loads the prescription and its drug order, expires orders left
 * unpaid too long, and asks OrderPayManage whether payment went through. On payment it marks the
 * order paid, then either opens a three-day pickup window or places a courier order through
 * LogisticsPlatformMange, with the hospital as sender and the stored logistics order as recipient.
 * Unless the run stops early, it queues another delayed query for the same id, so checks repeat
 * until the order leaves the to-pay state.
 */
package com.tormeria.medicalcloud.rabbitmq;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.medicalcloud.common.constants.URLConstant;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.LogisticsStatusEnum;
import com.tormeria.medicalcloud.common.enums.LogisticsTypeEnum;
import com.tormeria.medicalcloud.common.enums.OrderStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.config.NodeConfig;
import com.tormeria.medicalcloud.manage.LogisticsPlatformMange;
import com.tormeria.medicalcloud.manage.OrderPayManage;
import com.tormeria.medicalcloud.mapper.HospitalConfigMapper;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugOrderMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import com.tormeria.medicalcloud.pojo.entity.HospitalConfigEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderEntity;
import com.tormeria.medicalcloud.pojo.vo.BdPayReqVo;
import com.tormeria.medicalcloud.pojo.vo.logistics.ems.CreateOrderReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.ems.CreateOrderResVo;
import com.tormeria.medicalcloud.utils.DateUtils;
import com.tormeria.medicalcloud.utils.RabbitMqUtils;

import java.util.Date;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description：保定支付订单查询
 */
@Component
public class BdOrderPayReceiver {
    private static final Logger log = LoggerFactory.getLogger(BdOrderPayReceiver.class);
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private MosDrugLogisticsOrderMapper drugLogisticsOrderMapper;

    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;


    @Autowired
    private OrderPayManage orderPayManage;

    @Autowired
    private HospitalConfigMapper hospitalConfigMapper;

    @Autowired
    private NodeConfig nodeConfig;

    @Autowired
    private LogisticsPlatformMange logisticsPlatformMange;

    @Autowired
    private RabbitTemplate rabbitTemplate;


    /**
     * mainId is the prescription key. Each early return below skips the rescheduling at the end of
     * the method, so that run queues no further query for the id.
     */
    @RabbitListener(queues = "BD_PAY_ORDER_QUERY_QUEUE")
    @RabbitHandler
    public void process(String mainId) {
        log.info("=====================MQ保定支付结果查询: "+ mainId);
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
        if(drugMainEntity == null){
            log.info("没有查询到该医嘱:"+ mainId);
            return;
        }
        // Looked up by the prescribing organ's app code. Only the courier branch reads it, to fill
        // the sender fields.
        HospitalConfigEntity hospitalConfigEntity = hospitalConfigMapper.selectByAppcode(drugMainEntity.getPresOrgan());
        DrugOrderEntity drugOrderEntity =   mosDrugOrderMapper.queryByMainId(mainId);
        if(Objects.isNull(drugOrderEntity)){
            log.error("没有查询到该医嘱订单:"+ mainId);
            return ;
        }
        // 订单不是待支付状态，说明已经处理过
        if(!OrderStatusEnum.TOPAY.getValue().equals(drugOrderEntity.getStatus())){
            // Any status other than TOPAY means an earlier run already settled the order. This
            // check is also what stops polling once a query has confirmed payment.
            log.error("订单已经处理:"+ drugOrderEntity.getxId());
            return ;
        }
        // Orders whose payTime is more than 5 minutes in the past are marked EXPIRED without
        // querying payment. For example, pastMinutes returning 6 expires the order, while 5 still
        // goes on to the query.
        if(DateUtils.pastMinutes(drugOrderEntity.getPayTime()) > 5){
            log.error("处方"+ mainId + "超过5分钟未支付过期");
            drugOrderEntity.setStatus(OrderStatusEnum.EXPIRED.getValue());
            mosDrugOrderMapper.update(drugOrderEntity);
            return ;
        }

        BdPayReqVo bdPayReqVo = new BdPayReqVo();
        // dealSeq holds the trade number as text, so a non-numeric value makes Long.parseLong
        // throw NumberFormatException before any query is sent.
        bdPayReqVo.setOutTradeNo(Long.parseLong(drugOrderEntity.getDealSeq()));
        // Success means payment is confirmed. Any other response falls to the else branch, which
        // only logs the message before rescheduling.
        BaseResponse<String> response =  orderPayManage.bdQueryPay(bdPayReqVo);
        if(response.isSuccess()){
            //更新订单的状态
            drugOrderEntity.setStatus(OrderStatusEnum.PAID.getValue());
            // payTime is overwritten with the confirmation moment, so it no longer holds the value
            // the 5-minute check compared against.
            drugOrderEntity.setPayTime(new Date());
            drugOrderEntity.setxRemark("支付回调成功,支付成功");
            mosDrugOrderMapper.update(drugOrderEntity);

            // Pickup orders stay DRUG_ORDER and move to TO_TAKE, with a failure time three days
            // from now. Every other order type is handled as delivery.
            if(OrderTypeEnum.DRUG_ORDER.getValue().equals(drugMainEntity.getOrderType())) {
                //对于自取订单支付成功，修改处方的状态为待取药
                drugMainEntity.setOrderType(OrderTypeEnum.DRUG_ORDER.getValue());
                drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
                //  自取类型处方的有效时间为三天
                drugMainEntity.setFailureTime(DateTimeUtil.addDay(new Date(),3));
                mosDrugMainMapper.update(drugMainEntity);
            }else {
                //配送的直接丢到物流的配送
                MosDrugLogisticsOrderEntity mosDrugLogisticsOrderEntity = drugLogisticsOrderMapper.selectByMainId(drugMainEntity.getxId());
                // With no logistics order, the method returns here after the drug order is already
                // saved as PAID, and no further query is scheduled.
                if(Objects.isNull(mosDrugLogisticsOrderEntity)){
                    log.error("物流订单为空:" + drugMainEntity.getxId());
                    return ;
                }
                CreateOrderReqVO logOrderReqVO = new CreateOrderReqVO();
                // Merchant id and base product number are fixed values passed as-is to the
                // logistics platform. The callback URL joins this node's address with the platform
                // notify route.
                logOrderReqVO.setMerchantId("105");
                logOrderReqVO.setChannelType(LogisticsTypeEnum.EMS.getValue());
                logOrderReqVO.setOrderNo(mosDrugLogisticsOrderEntity.getOrderSeq());
                logOrderReqVO.setCallBackUrl(nodeConfig.getAddress() + URLConstant.PLAT_ROUTE_NOFITY_URL);
                logOrderReqVO.setBaseProductNo("3");
                //配送项目
                //商户信息
                logOrderReqVO.setSrcName(hospitalConfigEntity.getName());
                logOrderReqVO.setSrcPhone(hospitalConfigEntity.getPhone());
                logOrderReqVO.setSrcProvince(hospitalConfigEntity.getProvince());
                logOrderReqVO.setSrcCity(hospitalConfigEntity.getCity());
                logOrderReqVO.setSrcDistrict(hospitalConfigEntity.getDistrict());
                logOrderReqVO.setSrcDetail(hospitalConfigEntity.getDetailAddress());
                //收货人信息
                logOrderReqVO.setDestName(mosDrugLogisticsOrderEntity.getDestName());
                logOrderReqVO.setDestPhone(mosDrugLogisticsOrderEntity.getDestPhone());
                logOrderReqVO.setDestProvince(mosDrugLogisticsOrderEntity.getDestProvince());
                logOrderReqVO.setDestCity(mosDrugLogisticsOrderEntity.getDestCity());
                logOrderReqVO.setDestDistrict(mosDrugLogisticsOrderEntity.getDestDistrict());
                logOrderReqVO.setDestDetail(mosDrugLogisticsOrderEntity.getDestAddress());
                BaseResponse<CreateOrderResVo>  logistOrder =  logisticsPlatformMange.createLogistOrder(logOrderReqVO);
                // On failure, only the logistics order's remark records the platform message. The
                // prescription keeps its status and the drug order stays PAID.
                if(!logistOrder.isSuccess()){
                    log.error(mosDrugLogisticsOrderEntity.getId()+ "物流下单失败："+  logistOrder.getMsg());
                    mosDrugLogisticsOrderEntity.setRemark("物流下单失败："+  logistOrder.getMsg());
                    drugLogisticsOrderMapper.updateByPrimaryKeySelective(mosDrugLogisticsOrderEntity);
                }else{
                    // On success, the third-party order number becomes the logistics dealSeq and
                    // the logistics order moves to WAIT_SUCCESS. The prescription becomes a
                    // COURIER_ORDER in TO_SEND.
                    mosDrugLogisticsOrderEntity.setOrderStatus(Integer.parseInt(LogisticsStatusEnum.WAIT_SUCCESS.getValue()));
                    mosDrugLogisticsOrderEntity.setDealSeq(logistOrder.getData().getThirdOrderNo());
                    mosDrugLogisticsOrderEntity.setRemark("物流下单成功");
                    drugLogisticsOrderMapper.updateByPrimaryKeySelective(mosDrugLogisticsOrderEntity);
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_SEND.getValue());
                    drugMainEntity.setOrderType(OrderTypeEnum.COURIER_ORDER.getValue());
                    mosDrugMainMapper.update(drugMainEntity);
                }
            }
        }else {
            //TODO  如果没有支付的话，超过5分钟取消订单不会告诉平台
            log.error("处方"+ mainId +  "没有查询到支付成功的信息------>>>" + response.getMsg());
        }
        // Reached after a confirmed payment and after an unsuccessful query. Once the order is no
        // longer TOPAY, the next run exits at the status check, so only unpaid orders keep polling
        // until they expire.
        RabbitMqUtils.bdSenderDelayedPayOrderQuery(rabbitTemplate,mainId);
    }

}
