/*
 * Takes a delayed prescription id from the pres queue and loads the main record. If the record's
 * status is still below 70, it is written back with status USELESS.
 */
package com.tormeria.medicalcloud.rabbitmq;

import com.alibaba.fastjson.JSON;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description:处方推送医院未支付超时队列消费者
 */
@Component
public class DelayPresOrderReceiver {

    private static final Logger log = LoggerFactory.getLogger(DelayPresOrderReceiver.class);

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;


    /**
     * 方法描述: 监控处方推送医院未支付超时队列消息
     * @param mainId 接收到的处方单id
     */
    @RabbitListener(queues = RabbitMqConfig.PRES_ORDER_REPEAT_QUEUE_NAME)
    @RabbitHandler
    public void process(String mainId) {
        log.info("=====================orderSeq: " + mainId);

        // A missing record leaves nothing to expire, so the message is dropped.
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
        log.info("drugMainEntity->{}", JSON.toJSONString(drugMainEntity));
        if (drugMainEntity == null) {
            return;
        }
        // The threshold is numeric: a record with status 60 is expired, while 70 or any higher
        // value is left unchanged.
        if (drugMainEntity.getItemStatus().intValue() < 70) {
            log.info(drugMainEntity.getxId()+ "72小时处方未支付，处方失效");
            //修改处方状态为失效
            drugMainEntity.setItemStatus(DrugMainStatusEnum.USELESS.getValue());
            // The whole loaded entity is written back with only its status changed.
            mosDrugMainMapper.updateById(drugMainEntity);
        }
    }

}
