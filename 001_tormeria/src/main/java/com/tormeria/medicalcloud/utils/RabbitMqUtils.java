/*
 * Publishes string keys to the RabbitMQ exchange "logistics.delayed_exchange" so consumers receive
 * them after a delay. Each of the four methods differs only in routing key, and so in which bound
 * queue gets the message. Each sets the "x-delay" header, which the delayed-message exchange
 * plugin reads, converting the caller's seconds to milliseconds. No state is held; the caller
 * supplies the RabbitTemplate on each call.
 */
package com.tormeria.medicalcloud.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;

/**
 * 发布订阅工具类
 *
  */
public class RabbitMqUtils {

    private static final Logger log = LoggerFactory.getLogger(RabbitMqUtils.class);

    /**
     * Seconds-to-milliseconds factor, e.g. an orderExpireTime of 1800 gives an x-delay of
     * 1,800,000. The product is an int, so it stays exact only up to 2,147,483 seconds.
     */
    public static final int ONE_THOUSAND = 1000;

    /**
     * 推送消息给处方单服务方发送物流订单
     * @param logisticsOrderSeq 物流单号: 下单流水号
     * @param orderExpireTime 延时过期时间，单位: 秒
     */
    public static void senderDelayedLogisticsOrder(RabbitTemplate rabbitTemplate, String logisticsOrderSeq, Integer orderExpireTime) {

        // The lambda is a message post-processor that runs after the string is converted to a
        // message and before it is sent. The header therefore travels with this one message only.
        rabbitTemplate.convertAndSend("logistics.delayed_exchange",
                "logistics.delayed_order_routing_key",
                logisticsOrderSeq,
                message -> {
                    // 设置延迟毫秒值
                    message.getMessageProperties().setHeader("x-delay", orderExpireTime * ONE_THOUSAND);
                    // Logged inside the post-processor, so it appears only once the message has
                    // been built for sending. orderExpireTime must be non-null because it is
                    // unboxed for the multiplication above.
                    log.info("send message to rabbitmq: " + logisticsOrderSeq);
                    return message;
                });

    }

    /**
     * 推送消息给处方单服务方发送订单
     * @param mainId 处方单号:主 处方uuid
     * @param orderExpireTime 延时过期时间，单位: 秒
     */
    public static void senderDelayedPrescriptionOrder(RabbitTemplate rabbitTemplate, String mainId, Integer orderExpireTime) {

        // Same exchange and delay handling as the logistics method, but with the prescription
        // routing key and the main prescription id as the body.
        rabbitTemplate.convertAndSend("logistics.delayed_exchange",
                "prescription.delayed_order_routing_key",
                mainId,
                message -> {
                    // 设置延迟毫秒值
                    message.getMessageProperties().setHeader("x-delay", orderExpireTime * ONE_THOUSAND);
                    log.info("send message to rabbitmq: " + mainId);
                    return message;
                });

    }

    /**
     * 处方添加重复添加母子单
     * @param info 处方单号:主 或 子处方uuid
     * @param orderExpireTime 延时过期时间，单位: 秒
     */
    public static void senderRegistryPrescriptionOrder(RabbitTemplate rabbitTemplate, String info, Integer orderExpireTime) {

        // Logged before the send, so this line appears even if convertAndSend then fails.
        log.info("处方推送，推入消息队列，key为：{}",info);
        rabbitTemplate.convertAndSend("logistics.delayed_exchange",
                "prescription.add_order_repeat_routing_key",
                info,
                message -> {
                    // 设置延迟毫秒值
                    message.getMessageProperties().setHeader("x-delay", orderExpireTime * ONE_THOUSAND);
                    log.info("send message to rabbitmq: " + info);
                    return message;
                });

    }

    /**
     * 主处方推送异常消息
     * @param info 处方单号:主 或 子处方uuid
     * @param orderExpireTime 延时过期时间，单位: 秒
     */
    public static void senderPushMainPrescriptionError(RabbitTemplate rabbitTemplate, String info, Integer orderExpireTime) {

        log.info("处方推送，推入消息队列，key为：{}",info);
        // The message body is the plain info string, and the routing key alone tells consumers
        // this is a main-prescription push error.
        rabbitTemplate.convertAndSend("logistics.delayed_exchange",
                "prescription.push_main_error_routing_key",
                info,
                message -> {
                    // 设置延迟毫秒值
                    message.getMessageProperties().setHeader("x-delay", orderExpireTime * ONE_THOUSAND);
                    log.info("send message to rabbitmq: " + info);
                    return message;
                });

    }

}
