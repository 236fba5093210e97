package com.tormeria.medicalcloud.rabbitmq;

import com.alibaba.fastjson.JSON;
import com.doctoruser.api.pojo.vo.basedata.doctor.DoctorEntityInfoVO;
import com.tormeria.medicalcloud.common.enums.DrugMainStatusEnum;
import com.tormeria.medicalcloud.manage.DoctorRetmoteManage;
import com.tormeria.medicalcloud.manage.IhuyiManage;
import com.tormeria.medicalcloud.mapper.MosDrugMainMapper;
import com.tormeria.medicalcloud.mapper.MosPrescriptionAuditScheduleMapper;
import com.tormeria.medicalcloud.pojo.entity.DrugMainEntity;
import com.tormeria.medicalcloud.pojo.entity.MosPrescriptionAuditScheduleEntity;
import com.tormeria.medicalcloud.utils.RabbitMqUtils;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.stereotype.Component;

@Component
public class DelayedCallReceiver {

    private static final Logger log = org.slf4j.LoggerFactory.getLogger(DelayedCallReceiver.class);

    @Resource
    private MosDrugMainMapper mosDrugMainMapper;
    @Resource
    private MosPrescriptionAuditScheduleMapper auditScheduleMapper;
    @Resource
    private DoctorRetmoteManage doctorRetmoteManage;
    @Resource
    private IhuyiManage ihuyiManage;
    @Resource
    private RabbitTemplate rabbitTemplate;

    /**
     * Consumes main ids from this queue; each message that finds the order still unreviewed
     * schedules another one, so the call repeats every 90 seconds until the status changes.
     */
    @RabbitListener(queues = "call.routing.name.pres")
    @RabbitHandler
    public void process(String mainId) {
        try {
            log.info("======一分半分钟超时未审方MQ任务=========: {}", mainId);
            //1.查询未审核的医嘱
            DrugMainEntity drugMain = mosDrugMainMapper.queryById(mainId);
            log.info("==================未审方的医嘱: {}", JSON.toJSONString(drugMain));
            // Only orders still in APPROVING trigger a call; any other status, or a missing order,
            // ends the loop because nothing is re-queued.
            if (drugMain != null && Objects.equals(drugMain.getItemStatus(), DrugMainStatusEnum.APPROVING.getValue())) {
                //2.查询今天的审方排班信息
                LocalDate today = LocalDate.now();
                // The schedule is looked up by day of month alone, so the same day number in any
                // month maps to the same row.
                int dayOfMonth = today.getDayOfMonth();
                MosPrescriptionAuditScheduleEntity scheduleMapperByNowDay = auditScheduleMapper.getByNowDay(dayOfMonth, drugMain.getPresOrgan());
                log.info("今日排班医生: {}", JSON.toJSONString(scheduleMapperByNowDay));

                //3.排班医生集合
                if (scheduleMapperByNowDay != null) {
                    Set<String> idsSet = null;

                    // presType 3 draws from the ZY doctor list, every other type from the general
                    // list; a null id string on the chosen branch throws into the catch, which
                    // re-queues.
                    if (drugMain.getPresType() == 3) {
                        String doctorIds = scheduleMapperByNowDay.getZyDoctorIds();
                        String[] idsArray = doctorIds.split(",");
                        // The set drops duplicate ids, so a doctor listed twice is not picked more
                        // often.
                        idsSet = new HashSet<>(Arrays.asList(idsArray));
                    } else {
                        String doctorIds = scheduleMapperByNowDay.getDoctorIds();
                        String[] idsArray = doctorIds.split(",");
                        idsSet = new HashSet<>(Arrays.asList(idsArray));
                    }
                    log.info("医生ID集合: {}", idsSet);

                    // Splitting an empty string yields one empty element, so this set is not empty
                    // in that case and the Long parse below throws into the catch.
                    if (!idsSet.isEmpty()) {

                        List<String> idList = new ArrayList<>(idsSet);
                        // nextInt needs a positive bound, which the isEmpty check guarantees.
                        int randomIndex = ThreadLocalRandom.current().nextInt(idList.size());
                        String randomId = idList.get(randomIndex);
                        log.info("随机选择的医生ID: {}", randomId);
                        // 获取医生详情
                        DoctorEntityInfoVO detail = doctorRetmoteManage.getDoctorDetailById(Long.valueOf(randomId));
                        // When no doctor detail comes back no call is made, but the main id is
                        // still re-queued so another rota doctor can be tried.
                        if (detail != null) {
                            //4.拨打电话
                            ihuyiManage.callDoctor(detail.getName(), detail.getContactMobile());
                        }
                        //5.重复发送延时队列
                        RabbitMqUtils.senderDelayedCall(rabbitTemplate, mainId, 90);
                    } else {
                        log.info("{}, 审方排班医生为空", LocalDate.now());
                    }

                }

            } else {
                log.info("====处方已审核！");
            }

        } catch (Exception e) {
            // Every failure is logged with its stack trace and the main id is scheduled again,
            // so the reminder keeps repeating until the order leaves APPROVING.
            log.error("======一分半超时未审方MQ任务异常=========: {}", mainId, e);
            try {
                RabbitMqUtils.senderDelayedCall(rabbitTemplate, mainId, 90);
            } catch (Exception ex) {
                log.error("======一分半超时未审方MQ任务重发异常=========: {}", mainId, ex);
            }
        }

    }
}
