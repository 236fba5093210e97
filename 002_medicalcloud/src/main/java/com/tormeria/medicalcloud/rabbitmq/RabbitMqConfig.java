/*
 * Declares the RabbitMQ topology that the receivers depend on: queue and routing-key name
 * constants, eight queues, two delayed exchanges and the bindings between them. The listeners name
 * the queue constants directly in @RabbitListener, so changing a constant changes which broker
 * queue they consume. Both exchanges use the x-delayed-message type from the RabbitMQ delayed
 * message plugin. That type holds each message until its delay elapses and then routes it by
 * routing key.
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

/**
 * 队列配置
 */
@Configuration
public class RabbitMqConfig {

    //物流订单
    public static final String DELAYED_QUEUE_NAME = "logistics.delayed.order.test";

    //处方超时队列
    public static final String DELAYED_PRESCRIPTION_QUEUE_NAME = "prescription.delayed.order.test";

    //推送处方接口调用队列
    public static final String ADD_PRESCRIPTION_ORDER_REPEAT_QUEUE_NAME = "prescription.add.order.repeat.test";

    /**
     * This delayed exchange carries seven of the eight queue bindings declared below.
     */
    public static final String EXCHANGE_NAME = "logistics.delayed_exchange";

    /**
     * The second delayed exchange; the pres queue's binding is the only one made to it.
     */
    public static final String PRES_EXCHANGE_NAME = "pres.delayed_exchange";

    /**
     * Routing keys must match a binding exactly, because both delayed exchanges route as direct
     * exchanges. A message published with an unbound key reaches none of these queues.
     */
    public static final String DELAY_ORDER_ROUTING_KEY = "logistics.delayed_order_routing_key";

    public static final String DELAY_PRESCRIPTION_ORDER_ROUTING_KEY = "prescription.delayed_order_routing_key";

    /**
     * This key is valid only on PRES_EXCHANGE_NAME. Publishing with it to EXCHANGE_NAME matches no
     * binding here.
     */
    public static final String DELAY_PRES_ORDER_ROUTING_KEY = "presdelayed_order_routing_key";

    public static final String ADD_PRESCRIPTION_ORDER_REPEAT_ROUTING_KEY = "prescription.add_order_repeat_routing_key";

    //48小时未支付路由键
    public static final String DELAY_INVOIC_ORDER_ROUTING_KEY = "invoic.delayed_order_routing_key";

    //48小时未支付流水消费队列
    public static final String INVOIC_ORDER_REPEAT_QUEUE_NAME = "invoic.delayed_order_routing_name";

    //处方推送医院队列消费处方推送医院超时、未支付
    public static final String PRES_ORDER_REPEAT_QUEUE_NAME = "pres.delayed_order_routing_name";

    //处方推送失败队列
    public static final String PUSH_PRESCRIPTION_MAIN_ERROR_QUEUE_NAME = "prescription.push.main.error.test";

    public static final String PUSH_PRESCRIPTION_MAIN_ERROR_ROUTING_KEY = "prescription.push_main_error_routing_key";

    //未审方电话提醒队列
    public static final String CALL_PRES_QUEUE_NAME = "call.routing.name.pres";

    public static final String CALL_PRES_ROUTING_KEY = "call.routing.key.pres";

    //保定支付结果查询队列
    public static final String BD_PAY_ORDER_QUERY_QUEUE_NAME = "BD_PAY_ORDER_QUERY_QUEUE";

    public static final String BD_PAY_ORDER_QUERY_ROUTING_KEY = "BD_PAY_ORDER_QUERY_ROUTING_KEY";

    /**
     * In Spring AMQP, new Queue(name) declares a durable, non-exclusive queue that is not
     * auto-deleted. The same holds for every queue bean in this class.
     */
    @Bean
    public Queue queue() {
        return new Queue(DELAYED_QUEUE_NAME);
    }

    @Bean
    public Queue prescriptionQueue() {
        return new Queue(DELAYED_PRESCRIPTION_QUEUE_NAME);
    }

    @Bean
    public Queue addOrderQueue() {
        return new Queue(ADD_PRESCRIPTION_ORDER_REPEAT_QUEUE_NAME);
    }

    @Bean
    public Queue invoicQueue() {
        return new Queue(INVOIC_ORDER_REPEAT_QUEUE_NAME);
    }

    @Bean
    public Queue presQueue() {
        return new Queue(PRES_ORDER_REPEAT_QUEUE_NAME);
    }

    //处方推送失败队列
    @Bean
    public Queue pushMainQueue() {
        return new Queue(PUSH_PRESCRIPTION_MAIN_ERROR_QUEUE_NAME);
    }

    @Bean
    public Queue callPresQueue() {
        return new Queue(CALL_PRES_QUEUE_NAME);
    }

    @Bean
    public Queue bdPayOrderQueryQueue() {
        return new Queue(BD_PAY_ORDER_QUERY_QUEUE_NAME);
    }

    @Bean
    CustomExchange customExchange() {
        Map<String, Object> args = new HashMap<>();
        // x-delayed-type sets how the exchange routes once a delay ends; direct means an exact
        // routing-key match.
        args.put("x-delayed-type", "direct");
        // The arguments are durable true and autoDelete false, so the exchange survives a broker
        // restart and stays in place while no queue is bound.
        return new CustomExchange(EXCHANGE_NAME, "x-delayed-message", true, false, args);
    }

    @Bean
    CustomExchange presExchange() {
        Map<String, Object> args = new HashMap<>();
        args.put("x-delayed-type", "direct");
        return new CustomExchange(PRES_EXCHANGE_NAME, "x-delayed-message", true, false, args);
    }

    /**
     * Only the pres queue uses the second delayed exchange. The other queues are bound to the
     * first one.
     */
    @Bean
    Binding bindingPres() {
        // Calling presQueue() and presExchange() inside a @Configuration class returns the
        // container's singleton beans. The binding therefore refers to the same queue and exchange
        // that are declared.
        return BindingBuilder.bind(presQueue()).to(presExchange()).with(DELAY_PRES_ORDER_ROUTING_KEY).noargs();
    }

    @Bean
    Binding bindingPrescription() {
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
    Binding bindingInvoic() {
        return BindingBuilder.bind(invoicQueue()).to(customExchange()).with(DELAY_INVOIC_ORDER_ROUTING_KEY).noargs();
    }

    @Bean
    Binding bindingPushMainError() {
        return BindingBuilder.bind(pushMainQueue()).to(customExchange()).with(PUSH_PRESCRIPTION_MAIN_ERROR_ROUTING_KEY).noargs();
    }

    @Bean
    Binding bindingCallPres() {
        return BindingBuilder.bind(callPresQueue()).to(customExchange()).with(CALL_PRES_ROUTING_KEY).noargs();
    }

    @Bean
    Binding bindingBdPayOrderQuery() {
        return BindingBuilder.bind(bdPayOrderQueryQueue()).to(customExchange()).with(BD_PAY_ORDER_QUERY_ROUTING_KEY).noargs();
    }

    @Bean
    public TopicExchange shangRaoPushExchange(){
        // A plain topic exchange with no delay and no binding declared in this class. By Spring
        // AMQP defaults it is durable and not auto-deleted.
        return new TopicExchange("-node-push-topic-exchange");
    }

}
