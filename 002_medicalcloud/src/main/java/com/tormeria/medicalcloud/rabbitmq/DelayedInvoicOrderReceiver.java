/*
 * Takes a transaction id from the invoice queue and loads every main record tied to that
 * transaction. It cancels invoicing for each one through PatientInvoicService, with the second
 * argument fixed at 2. All the work sits in one try block, so any failure is logged with the
 * transaction id and the message is consumed without rethrowing.
 */
package com.tormeria.medicalcloud.rabbitmq;

import com.alibaba.fastjson.JSON;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.service.sdy.PatientInvoicService;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description:48小时未操作开票监听
 */
@Component
public class DelayedInvoicOrderReceiver {

    private static final Logger log = LoggerFactory.getLogger(DelayedInvoicOrderReceiver.class);
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;
    @Autowired
    private PatientInvoicService patientInvoicService;

    /**
     * 方法描述: 监控超时队列消息
     *
     * @param transactionId 接收到的流水id
     */
    @RabbitListener(queues = RabbitMqConfig.INVOIC_ORDER_REPEAT_QUEUE_NAME)
    @RabbitHandler
    public void process(String transactionId) {
        try {
            log.info("=========================48小时超时未支付MQ任务=========: {}", transactionId);
            List<DrugMainEntity> drugMainEntities = mosDrugMainMapper.queryMainByTransactionId(transactionId);
            log.info("=========================未支付的医嘱: {}", JSON.toJSONString(drugMainEntities));
            // A null or empty result means there is no record to cancel.
            if (Objects.nonNull(drugMainEntities) && !drugMainEntities.isEmpty()) {
                //未操作开票的医嘱、取消发票
                drugMainEntities.forEach(item -> {
                    // If one cancel throws, forEach stops there. The records after it are not
                    // cancelled, and the outer catch only logs the failure.
                    patientInvoicService.InvoicingCancel(item.getxId(), 2);
                });
            }
        } catch (Exception e) {
            log.error("=========================48小时超时未支付MQ任务处理失败: {}", transactionId, e);
        }
    }

}
