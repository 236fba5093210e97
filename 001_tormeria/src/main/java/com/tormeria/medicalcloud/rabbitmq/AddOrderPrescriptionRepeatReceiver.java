/*
 * Retries a prescription push whose queue message is text with parts joined by "&&&-&&&". The
 * message locates a cached request in Redis, and that request goes to
 * NcefyPrescriptionService.addOrders only when its uuid matches the message. The Redis entry is
 * removed after a successful push or when it cannot be parsed, and it is left in place after a
 * failure or a uuid mismatch. Errors are logged, not rethrown, so the listener returns normally
 * either way.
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

@Component
public class AddOrderPrescriptionRepeatReceiver {

    private static final Logger log = LoggerFactory.getLogger(AddOrderPrescriptionRepeatReceiver.class);

    @Autowired
    private NcefyPrescriptionService ncefyPrescriptionService;

    @Autowired
    private RedisUtil redisUtil;

    @RabbitListener(queues = "prescription.add.order.repeat.test")
    @RabbitHandler
    public void process(String mainInfo) {
        log.info("推送处方、开始消费队列、队列消费内容为{}: " , mainInfo);

        if(StringUtils.isEmpty(mainInfo)){
            log.info("队列内容为空");
            return;
        }

        // String.split drops trailing empty parts, so "a&&&-&&&b&&&-&&&" yields two parts and is
        // rejected below; three are needed because the third part is the uuid.
        String[] infoArray = mainInfo.split("&&&-&&&");

        if(infoArray.length <3){
            log.info("队列内容发生错误");
            return;
        }

        // The key is everything before the last separator: for "k1&&&-&&&k2&&&-&&&u" it is
        // "k1&&&-&&&k2", and the uuid checked below is "u".
        String redisKey = mainInfo.substring(0,mainInfo.lastIndexOf("&&&-&&&"));

        log.info("开始从redis中获取，key为{}",redisKey);

        String voString = (String)redisUtil.get(redisKey);

        if(StringUtils.isEmpty(voString)){
            log.info("缓存中内容为空");
            return;
        }

        AddOrdersReqVo addOrdersReqVo = JSON.parseObject(voString,AddOrdersReqVo.class);

        if(Objects.isNull(addOrdersReqVo)){
            log.info("缓存中放置的对象JSON格式不对");
            redisUtil.del(redisKey);
            return;
        }

        // The uuids are compared ignoring case; a mismatch consumes the message but leaves the
        // cached request in Redis.
        if(infoArray[2].equalsIgnoreCase(addOrdersReqVo.getUuid())){
            try {
                log.info("开始请求推送处方业务逻辑方法,参数为{}", JSON.toJSONString(addOrdersReqVo));
                ncefyPrescriptionService.addOrders(addOrdersReqVo);
            } catch (Exception e) {
                log.error("处理推送处方业务逻辑发生错误：", e);
                // Returning here skips the delete below, so the cached request survives a failed
                // push.
                return;
            }
            redisUtil.del(redisKey);
            log.info("mq消息消费完毕，处方推送成功~");
        } else {
            log.info("当前队列中的UUID与JSON对象中不匹配，为{}，不消费，退出。",infoArray[2]);
        }


    }

}
