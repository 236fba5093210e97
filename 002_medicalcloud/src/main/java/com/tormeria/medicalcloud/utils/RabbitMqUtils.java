/*
 * Schedules delayed RabbitMQ messages whose string payload is an id or JSON text. Each method
 * calls RabbitTemplate.convertAndSend with a fixed exchange and routing key, plus a post-processor
 * lambda that sets the x-delay header. That header, given in milliseconds, is what the
 * delayed-message exchange plugin reads to hold a message before routing it. Callers give the
 * delay in seconds, except in bdSenderDelayedPayOrderQuery, which uses the fixed
 * BD_PAY_ORDER_QUERY_DELAY.
 */
package com.tormeria.medicalcloud.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;

public class RabbitMqUtils {

	private static final Logger log = LoggerFactory.getLogger(RabbitMqUtils.class);

	/**
	 * Converts the seconds callers pass into the milliseconds x-delay expects, so 30 seconds
	 * becomes 30000.
	 */
	public static final int ONE_THOUSAND = 1000;

	/**
	 * The header name the delayed exchange reads. senderPushMainPrescriptionError writes the same
	 * text inline.
	 */
	public static final String X_DELAY="x-delay";

	public static void senderDelayedLogisticsOrder(final RabbitTemplate rabbitTemplate, String logisticsOrderSeq, Integer orderExpireTime) {
		// The lambda runs after the payload is converted and before it is published, so its log
		// line marks the actual send. A null orderExpireTime throws NullPointerException on
		// unboxing. A delay above 2147483 seconds overflows the int product into a negative value.
		rabbitTemplate.convertAndSend( "logistics.delayed_exchange", "logistics.delayed_order_routing_key",logisticsOrderSeq, message -> {
			message.getMessageProperties().setHeader(X_DELAY, orderExpireTime* ONE_THOUSAND);
			log.info("send logtistics message to rabbitmq: "+logisticsOrderSeq);
			return message;
		});
	}

	public static void senderDelayedPrescriptionOrder(final RabbitTemplate rabbitTemplate, String mainId, Integer orderExpireTime) {
		rabbitTemplate.convertAndSend( "logistics.delayed_exchange", "prescription.delayed_order_routing_key",mainId, message -> {
			message.getMessageProperties().setHeader(X_DELAY, orderExpireTime* ONE_THOUSAND);
			log.info("send prescription message to rabbitmq: "+mainId);
			return message;
		});
	}

	public static void senderDelayedInvoicOrder(final RabbitTemplate rabbitTemplate, String transactionId, Integer orderExpireTime) {
		rabbitTemplate.convertAndSend( "logistics.delayed_exchange", "invoic.delayed_order_routing_key",transactionId, message -> {
			message.getMessageProperties().setHeader(X_DELAY, orderExpireTime* ONE_THOUSAND);
			log.info("send prescription message to rabbitmq: "+transactionId);
			return message;
		});
	}

	public static void senderDelayedPresOrder(final RabbitTemplate rabbitTemplate, String mainId, Integer orderExpireTime) {
		// Unlike the other methods, this one publishes to pres.delayed_exchange. Its routing key
		// presdelayed_order_routing_key must match the binding exactly.
		rabbitTemplate.convertAndSend( "pres.delayed_exchange", "presdelayed_order_routing_key",mainId, message -> {
			message.getMessageProperties().setHeader(X_DELAY, orderExpireTime* ONE_THOUSAND);
			log.info("send prescription message to rabbitmq: "+mainId);
			return message;
		});
	}

	/**
	 * 处方推送，延时入队
	 * @param rabbitTemplate	mq
	 * @param info	推送json
	 * @param orderExpireTime	延时时间
	 */
	public static void senderRegistryPrescriptionOrder(final RabbitTemplate rabbitTemplate, String info, Integer orderExpireTime) {
		log.info("样例医院处方推送，推入消息队列，key为：{}", info);
		// The payload here is the JSON text itself, not an id.
		rabbitTemplate.convertAndSend( "logistics.delayed_exchange", "prescription.add_order_repeat_routing_key", info, message -> {
			message.getMessageProperties().setHeader(X_DELAY, orderExpireTime* ONE_THOUSAND);
			log.info("send registry prescription message to rabbitmq: "+info);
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

	/**
	 * 未审方电话提醒，延时入队
	 * @param rabbitTemplate	mq
	 * @param mainId	处方主表id
	 * @param orderExpireTime	延时时间，单位: 秒
	 */
	public static void senderDelayedCall(final RabbitTemplate rabbitTemplate, String mainId, Integer orderExpireTime) {
		rabbitTemplate.convertAndSend( "logistics.delayed_exchange", "call.routing.key.pres",mainId, message -> {
			message.getMessageProperties().setHeader(X_DELAY, orderExpireTime* ONE_THOUSAND);
			log.info("send call message to rabbitmq: "+mainId);
			return message;
		});
	}

	/**
	 * 保定支付结果查询间隔，单位: 秒
	 */
	public static final int BD_PAY_ORDER_QUERY_DELAY = 30;

	/**
	 * 保定支付结果查询，延时入队
	 * @param rabbitTemplate	mq
	 * @param mainId	处方主表id
	 */
	public static void bdSenderDelayedPayOrderQuery(final RabbitTemplate rabbitTemplate, String mainId) {
		// The delay is fixed: 30 seconds times 1000 gives a 30000 ms header.
		rabbitTemplate.convertAndSend( "logistics.delayed_exchange", "BD_PAY_ORDER_QUERY_ROUTING_KEY",mainId, message -> {
			message.getMessageProperties().setHeader(X_DELAY, BD_PAY_ORDER_QUERY_DELAY* ONE_THOUSAND);
			log.info("send bd pay order query message to rabbitmq: "+mainId);
			return message;
		});
	}
}
