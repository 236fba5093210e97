/*
 * Runs a prescription push described by a Redis entry. The message names a cache key and carries a
 * UUID. The cached JSON is parsed into an AddOrdersReqVo and is pushed only when its UUID matches
 * the one in the message.
 */
package com.tormeria.medicalcloud.rabbitmq;

import com.alibaba.fastjson.JSON;
import com.tormeria.medicalcloud.pojo.vo.AddOrdersReqVo;
import com.tormeria.medicalcloud.service.NcefyPrescriptionService;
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
 * @Description: 推送处方  新增队列消费
 */
@Component
public class AddOrderPrescriptionRepeatReceiver {

    private static final Logger log = LoggerFactory.getLogger(AddOrderPrescriptionRepeatReceiver.class);

    @Autowired
    private NcefyPrescriptionService ncefyPrescriptionService;

    @Autowired
    private RedisUtil redisUtil;

    /**
     * 方法描述: 消费推送处方队列消息
     * @param mainInfo 包含UUID的Key值、推送的处方ID,UUID值三个内容
     */
    @RabbitListener(queues = RabbitMqConfig.ADD_PRESCRIPTION_ORDER_REPEAT_QUEUE_NAME)
    @RabbitHandler
    public void process(String mainInfo) {
            log.info("示例医院推送处方、开始消费队列、队列消费内容为{}: ", mainInfo);
            if (StringUtils.isEmpty(mainInfo)) {
                log.info("队列内容为空");
                return;
     }

        // Splitting "A&&&-&&&B&&&-&&&C" gives ["A","B","C"]; a body with fewer than three parts is
        // logged and dropped.
        String[] infoArray = mainInfo.split("&&&-&&&");
        if (infoArray.length < 3) {
            log.info("队列内容发生错误");
            return;
        }

        // The key is everything before the last separator, so for the example above it is
        // "A&&&-&&&B", while infoArray[2] is "C".
        String redisKey = mainInfo.substring(0, mainInfo.lastIndexOf("&&&-&&&"));

        log.info("开始从redis中获取，key为{}", redisKey);
        String voString = (String) redisUtil.get(redisKey);

        if (StringUtils.isEmpty(voString)) {
            log.info("缓存中内容为空");
            return;
        }

        AddOrdersReqVo addOrdersReqVo = JSON.parseObject(voString, AddOrdersReqVo.class);

        // Deleting an unparseable entry makes any later message for the same key stop at the
        // empty-cache check above.
        if (Objects.isNull(addOrdersReqVo)) {
            log.info("缓存中放置的对象JSON格式不对");
            //删除缓存
            redisUtil.del(redisKey);
            return;
        }

        // The comparison ignores case. On a mismatch the cache entry is left in place for a
        // message that carries the stored UUID.
        if (!infoArray[2].equalsIgnoreCase(addOrdersReqVo.getUuid())) {
            log.info("当前队列中的UUID与JSON对象中不匹配，为{}，不消费，退出。", infoArray[2]);
            return;
        }

        // The cache entry is deleted only after addOrders succeeds, so a failed push can still be
        // retried.
        try {
            log.info("开始请求推送处方业务逻辑方法,参数为{}", JSON.toJSONString(addOrdersReqVo));
            ncefyPrescriptionService.addOrders(addOrdersReqVo);
        } catch (Exception e) {
            log.error("处理推送处方业务逻辑发生错误：", e);
            // The exception is logged and not rethrown, so the listener returns normally.
            return;
        }
        redisUtil.del(redisKey);
        log.info("mq消息消费完毕，处方推送成功~");
    }

}
