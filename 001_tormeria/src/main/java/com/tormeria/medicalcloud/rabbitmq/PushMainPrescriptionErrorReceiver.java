/*
 * Retries a failed push of a main prescription to the transfer platform. The message body is
 * itself a Redis key, and the cached JSON under it is parsed into MedicalMoveMainCommonVO. That
 * object is passed to MosDrugPrescriptionService.retryPushMain. Errors are logged and swallowed,
 * so the listener returns normally whether or not the retry worked.
 */
package com.tormeria.medicalcloud.rabbitmq;

import com.alibaba.fastjson.JSON;
import com.tormeria.medicalcloud.pojo.vo.push.MedicalMoveMainCommonVO;
import com.tormeria.medicalcloud.service.MosDrugPrescriptionService;
import com.tormeria.medicalcloud.utils.RedisUtil;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 处方流转推送平台失败的重试
 */
@Component
public class PushMainPrescriptionErrorReceiver {

    private static final Logger log = LoggerFactory.getLogger(PushMainPrescriptionErrorReceiver.class);

    @Autowired
    private MosDrugPrescriptionService mosDrugPrescriptionService;

    @Autowired
    private RedisUtil redisUtil;

    @RabbitListener(queues = "prescription.push.main.error.test")
    @RabbitHandler
    public void process(String mainInfo) {
        log.info("推送处方流转平台失败、开始消费队列、队列消费内容为{}: " , mainInfo);

        if(StringUtils.isEmpty(mainInfo)){
            log.info("队列内容为空");
            return;
        }

        log.info("开始从redis中获取，key为{}",mainInfo);

        // The whole message is the key, unlike the repeat-push queue, which strips a uuid part; an
        // absent or empty value ends the call.
        String voString = (String)redisUtil.get(mainInfo);

        if(StringUtils.isEmpty(voString)){
            log.info("缓存中内容为空");
            return;
        }

        MedicalMoveMainCommonVO medicalMoveMainCommonVO = JSON.parseObject(voString,MedicalMoveMainCommonVO.class);

        if(Objects.isNull(medicalMoveMainCommonVO)){
            log.info("缓存中放置的对象JSON格式不对");
            // An unparseable entry is deleted, while an empty one is left as it is.
            redisUtil.del(mainInfo);
            return;
        }

        try {
            log.info("开始请求重新推送逻辑,参数为{}", JSON.toJSONString(medicalMoveMainCommonVO));
            mosDrugPrescriptionService.retryPushMain(medicalMoveMainCommonVO);
        } catch (Exception e) {
            log.error("处理推送处方业务逻辑发生错误：", e);
            return;
        }
        // Unlike an unparseable entry, the cached value is not deleted after a successful retry,
        // so it stays in Redis under the same key.
        log.info("mq消息消费完毕，处方推送成功~");

    }
}
