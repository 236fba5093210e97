/*
 * Declares the RabbitMQ topology as Spring beans: four queues, one delayed-message exchange, one
 * binding from each queue to that exchange under its own routing key, and a separate topic
 * exchange. A message published to the delayed exchange with one of these routing keys is routed
 * to the single queue bound under that key. The names are public constants so that senders and
 * listeners can share them.
 */
package com.tormeria.medicalcloud.rabbitmq;

import java.util.HashMap;
import java.util.Map;

import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.CustomExchange;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class RabbitMqConfig {

    public static final String DELAYED_QUEUE_NAME = "logistics.delayed.order.test";
    public static final String DELAYED_PRESCRIPTION_QUEUE_NAME = "prescription.delayed.order.test";
    public static final String ADD_PRESCRIPTION_ORDER_REPEAT_QUEUE_NAME = "prescription.add.order.repeat.test";
    public static final String PUSH_PRESCRIPTION_MAIN_ERROR_QUEUE_NAME = "prescription.push.main.error.test";

    /**
     * All four routing keys use this one exchange, so the routing key alone decides which queue
     * gets a message.
     */
    public static final String EXCHANGE_NAME = "logistics.delayed_exchange";
    public static final String DELAY_ORDER_ROUTING_KEY = "logistics.delayed_order_routing_key";
    public static final String DELAY_PRESCRIPTION_ORDER_ROUTING_KEY = "prescription.delayed_order_routing_key";
    public static final String ADD_PRESCRIPTION_ORDER_REPEAT_ROUTING_KEY = "prescription.add_order_repeat_routing_key";
    public static final String PUSH_PRESCRIPTION_MAIN_ERROR_ROUTING_KEY = "prescription.push_main_error_routing_key";
    //物流延迟订单队列
    @Bean
    public Queue queue() {
        // The one-argument Queue constructor makes a durable, non-exclusive, non-auto-delete
        // queue, and the other three queues are built the same way.
        return new Queue(DELAYED_QUEUE_NAME);
    }
    //处方延迟订单队列
    @Bean
    public Queue prescriptionQueue() {
        return new Queue(DELAYED_PRESCRIPTION_QUEUE_NAME);
    }
    //补单申请拒绝再次插队补单队列
    @Bean
    public Queue addOrderQueue() {
        return new Queue(ADD_PRESCRIPTION_ORDER_REPEAT_QUEUE_NAME);
    }
    //处方推送失败队列
    @Bean
    public Queue pushMainQueue() {
        return new Queue(PUSH_PRESCRIPTION_MAIN_ERROR_QUEUE_NAME);
    }

    @Bean
    CustomExchange customExchange() {
        Map<String, Object> args = new HashMap<String, Object>();
        // With direct routing, a message goes to a queue only when its routing key exactly equals
        // that queue's binding key.
        args.put("x-delayed-type", "direct");
        // The x-delayed-message type needs the broker's delayed message exchange plugin. The two
        // flags make the exchange durable and not auto-deleted.
        return new CustomExchange(EXCHANGE_NAME, "x-delayed-message", true, false, args);
    }
    @Bean
    Binding bindingPrescription() {
        // Inside a @Configuration class these calls return the existing singleton beans, not new
        // instances.
        return BindingBuilder.bind(prescriptionQueue()).to(customExchange()).with(DELAY_PRESCRIPTION_ORDER_ROUTING_KEY).noargs();
    }

    @Bean
    Binding binding() {
        return BindingBuilder.bind(queue()).to(customExchange()).with(DELAY_ORDER_ROUTING_KEY).noargs();
    }

    @Bean
    Binding bindingAddOrderRepeat() {
        return BindingBuilder.bind(addOrderQueue()).to(customExchange()).with(ADD_PRESCRIPTION_ORDER_REPEAT_ROUTING_KEY).noargs();
    }

    @Bean
    Binding bindingPushMainError() {
        return BindingBuilder.bind(pushMainQueue()).to(customExchange()).with(PUSH_PRESCRIPTION_MAIN_ERROR_ROUTING_KEY).noargs();
    }
    // 配置自定义 交换机
    @Bean
    public TopicExchange shangRaoPushExchange() {
        // A topic exchange separate from the delayed one, so it matches routing keys by
        // dot-separated patterns.
        return new TopicExchange("-node-push-topic-exchange");
    }
}
