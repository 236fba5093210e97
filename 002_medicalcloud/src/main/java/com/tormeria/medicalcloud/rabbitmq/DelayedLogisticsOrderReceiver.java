/*
 * Finishes orders when a delayed logistics message arrives. The logistics order sequence maps to
 * registration rows, and each row names a main record. A main record is set to FINISH when it is
 * SIGN_IN, or when it is SENT and its hospital first-letter code equals the configured ncdxdefsyy
 * value.
 */
package com.tormeria.medicalcloud.rabbitmq;

import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderRegEntity;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 物流订单
 */
@Component
public class DelayedLogisticsOrderReceiver {

    private static final Logger log = LoggerFactory.getLogger(DelayedLogisticsOrderReceiver.class);

    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private SpecialNodeConfig specialNodeConfig;

    @RabbitListener(queues = RabbitMqConfig.DELAYED_QUEUE_NAME)
    @RabbitHandler
    public void process(String logisticsOrderSeq) {
        log.info("=========================logisticsOrderId: " + logisticsOrderSeq);

        // One sequence can map to several rows; an empty list leaves nothing to update.
        List<MosDrugLogisticsOrderRegEntity> mosDrugLogisticsOrderRegEntityList = mosDrugLogisticsOrderRegMapper.selectByLogisticsOrderSeq(logisticsOrderSeq);
        log.info("mosDrugLogisticsOrderRegEntityList->{}", mosDrugLogisticsOrderRegEntityList.toString());

        mosDrugLogisticsOrderRegEntityList.stream().forEach(mosDrugLogisticsOrderRegEntity -> {
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mosDrugLogisticsOrderRegEntity.getMainId());
            // Example: a SENT record whose hospital code differs from the configured value is
            // skipped, while a SIGN_IN record is finished for any hospital. A null main record is
            // skipped.
            if(Objects.nonNull(drugMainEntity) && (drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.SIGN_IN.getValue()) ||
                    (specialNodeConfig.getNcdxdefsyy().equals(drugMainEntity.getHospitalNameFirstLetter()) && drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.SENT.getValue())))){
                // Only the status is written, keyed by the row's main id, not the whole entity.
                mosDrugMainMapper.updateItemStatusById(DrugMainStatusEnum.FINISH.getValue(),mosDrugLogisticsOrderRegEntity.getMainId());
            }
        });
    }
}
