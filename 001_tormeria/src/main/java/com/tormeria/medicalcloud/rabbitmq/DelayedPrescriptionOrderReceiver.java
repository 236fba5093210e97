/*
 * Acts on a delayed message whose body is a drug main record id. The record is read once, and its
 * current status is checked against the pending set in the condition below. Only a match leads to
 * an update of the status alone to USELESS, keyed by the same id. A missing record ends the call
 * silently, and nothing is returned or rethrown.
 */
package com.tormeria.medicalcloud.rabbitmq;

import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;

import java.util.Arrays;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 延迟消息到达后将仍待审核、待支付或调配退回的处方主单置为废弃
 */
@Component
public class DelayedPrescriptionOrderReceiver {

    private static final Logger log = LoggerFactory.getLogger(DelayedPrescriptionOrderReceiver.class);

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private SpecialNodeConfig specialNodeConfig;

    @Autowired
    private HisManage hisManage;

    @Autowired
    private MosDrugPrescriptionMapper drugPrescriptionMapper;

    @RabbitListener(queues = "prescription.delayed.order.test")
    @RabbitHandler
    public void process(String mainId) {
        log.info("=====================orderSeq: " + mainId);

        // The message body is used directly as the primary key, with no trimming or parsing.
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);

        // Objects.toString with a null default logs a missing record as "null" through the
        // placeholder instead of throwing.
        log.info("mosDrugLogisticsOrderRegEntityList->{}", Objects.toString(drugMainEntity,null));
        // An unknown main id, or a record no longer waiting for review or payment nor sent back from
        // dispensing (e.g. one paid meanwhile), ends processing without changing anything.
        if (Objects.isNull(drugMainEntity) || !Arrays.asList(DrugMainStatusEnum.UNDRUGS.getValue(), DrugMainStatusEnum.UNPAID.getValue(),
                DrugMainStatusEnum.APPROVING.getValue(), DrugMainStatusEnum.ZRYH_UNPAID.getValue(), DrugMainStatusEnum.HYT_UNPAID.getValue(),
                DrugMainStatusEnum.DEPLOY_BACK.getValue()).contains(drugMainEntity.getItemStatus())){
            return;
        }
        //废弃
        mosDrugMainMapper.updateItemStatusById(DrugMainStatusEnum.USELESS.getValue(),mainId);
    }

}
