/*
 * Handles a delayed message holding a logistics order sequence by finishing the drug main records
 * tied to it. Each registration row found for the sequence points to a main record by main id.
 * That record is loaded and, when its status qualifies, is updated to FINISH with a new failure
 * time. Rows whose main record is missing or in another status are skipped.
 */
package com.tormeria.medicalcloud.rabbitmq;

import com.tormeria.framework.utils.DateTimeUtil;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.MosDrugLogisticsOrderRegEntity;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DelayedLogisticsOrderReceiver {

    private static final Logger log = LoggerFactory.getLogger(DelayedLogisticsOrderReceiver.class);

    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private SpecialNodeConfig specialNodeConfig;


    @RabbitListener(queues = "logistics.delayed.order.test")
    @RabbitHandler
    public void process(String logisticsOrderSeq) {
        log.info("=========================logisticsOrderId: " + logisticsOrderSeq);
        List<MosDrugLogisticsOrderRegEntity> mosDrugLogisticsOrderRegEntityList = mosDrugLogisticsOrderRegMapper.selectByLogisticsOrderSeq(logisticsOrderSeq);

        // The list is dereferenced here and below, so the mapper result must not be null; an empty
        // list ends the loop with no updates.
        log.info("mosDrugLogisticsOrderRegEntityList->{}", mosDrugLogisticsOrderRegEntityList.toString());
        mosDrugLogisticsOrderRegEntityList.stream().forEach(mosDrugLogisticsOrderRegEntity -> {
            DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mosDrugLogisticsOrderRegEntity.getMainId());
            if (Objects.nonNull(drugMainEntity)) {
                // SIGN_IN qualifies for every hospital; SENT qualifies only when the hospital's
                // first-letter code equals the configured ncdxdefsyy value, so elsewhere a SENT
                // record is left unchanged.
                if (drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.SIGN_IN.getValue()) || (specialNodeConfig.getNcdxdefsyy().equals(drugMainEntity.getHospitalNameFirstLetter()) && drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.SENT.getValue()))) {
                    drugMainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                    // The failure time comes from DateTimeUtil.addDay applied to the handling
                    // moment with 3, and the whole entity, status included, is written back in one
                    // update.
                    drugMainEntity.setFailureTime(DateTimeUtil.addDay(new Date(), 3));
                    mosDrugMainMapper.update(drugMainEntity);
                }
            }
        });
    }
}
