/*
 * Expires prescriptions when their delayed message arrives. Records from the configured zryh or
 * hyt organs that are in a pending status become USELESS. The exception is a hyt record awaiting
 * pickup that the HIS reports as paid for a drug order; that record becomes FINISH. Records
 * outside that case are expired only when they are unpaid or sent back from deployment.
 */
package com.tormeria.medicalcloud.rabbitmq;

import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.common.enums.HytHisRecipeStatusEnum;
import com.tormeria.medicalcloud.common.enums.OrderTypeEnum;
import com.tormeria.medicalcloud.config.SpecialNodeConfig;
import com.tormeria.medicalcloud.manage.HisManage;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosDrugPrescriptionMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugPrescriptionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description: 处方推送没有取药的处方过期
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

    /**
     * 方法描述: 处方超时处理
     *
     * @param mainId 处方单id
     */
    @RabbitListener(queues = RabbitMqConfig.DELAYED_PRESCRIPTION_QUEUE_NAME)
    @RabbitHandler
    public void process(String mainId) {
        log.info("=====================orderSeq: " + mainId);

        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
        // Objects.toString with a null default logs "null" for a missing record instead of
        // throwing.
        log.info("mosDrugLogisticsOrderRegEntityList->{}", Objects.toString(drugMainEntity,null));

        if (drugMainEntity == null) {
            return;
        }


        //指定机构并且未派送状态->处方失效.
        if ((specialNodeConfig.getZryh().equals(drugMainEntity.getPresOrgan()) || specialNodeConfig.getHyt().equals(drugMainEntity.getPresOrgan()))
                && (DrugMainStatusEnum.UNDRUGS.getValue().equals(drugMainEntity.getItemStatus())
                    || DrugMainStatusEnum.HYT_UNPAID.getValue().equals(drugMainEntity.getItemStatus())
                    || DrugMainStatusEnum.ZRYH_UNPAID.getValue().equals(drugMainEntity.getItemStatus())
                    || DrugMainStatusEnum.TO_TAKE.getValue().equals(drugMainEntity.getItemStatus()))){

                // For a hyt prescription awaiting pickup, the HIS is asked whether its recipe has
                // been paid before the record is expired.
                if (specialNodeConfig.getHyt().equals(drugMainEntity.getPresOrgan()) && DrugMainStatusEnum.TO_TAKE.getValue().equals(drugMainEntity.getItemStatus())) {
                    // The prescription is looked up by the main record's xId, and its HIS recipe
                    // number is the only entry sent to the HIS query.
                    DrugPrescriptionEntity drugPrescriptionEntity = drugPrescriptionMapper.queryByMainId(drugMainEntity.getxId());
                    List<String> recipeNoList = new ArrayList<>();
                    recipeNoList.add(drugPrescriptionEntity.getHisRecipeNo());
                    if (CollectionUtils.isNotEmpty(recipeNoList)) {
                        // 根据处方单号查询处方缴费状态
                        Map<String, String> map = hisManage.getHisRecipeStatus(recipeNoList);
                        if (map != null) {
                            // mainEntity is set only when the recipe is paid and the order type is
                            // DRUG_ORDER. It carries just the id and the FINISH status.
                            DrugMainEntity mainEntity = null;
                            if (HytHisRecipeStatusEnum.PAY.getValue().equals(map.get(drugPrescriptionEntity.getHisRecipeNo()))) {
                                if (OrderTypeEnum.DRUG_ORDER.getValue().equals(drugMainEntity.getOrderType())) {
                                    mainEntity = new DrugMainEntity();
                                    mainEntity.setxId(drugMainEntity.getxId());
                                    mainEntity.setItemStatus(DrugMainStatusEnum.FINISH.getValue());
                                }
                            }
                            if (mainEntity != null) {
                                mosDrugMainMapper.update(mainEntity);
                                // Returning here skips the USELESS update below, so a paid drug
                                // order ends as FINISH.
                                return;
                            }
                        }
                    }
                }
                // This is reached when the map is null, the recipe is unpaid or the order is not a
                // drug order. It is also reached directly when the record is not a hyt TO_TAKE.
                mosDrugMainMapper.updateItemStatusById(DrugMainStatusEnum.USELESS.getValue(), mainId);
        }else{
            //状态为未支付、派药退回-》处方失效
            if(drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.ZRYH_UNPAID.getValue())
                    || drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.DEPLOY_BACK.getValue())
                    || drugMainEntity.getItemStatus().equals(DrugMainStatusEnum.HYT_UNPAID.getValue())){
                mosDrugMainMapper.updateItemStatusById(DrugMainStatusEnum.USELESS.getValue(), mainId);
            }
        }

    }
}
