/*
 * Routing key and topic exchange name for push messages sent through RabbitMQ.
 */
package com.tormeria.medicalcloud.common.constants;

public class RabbitMqConstant {

    public static final String PUSH_ROUTER_KEY = "push.msg.umeng.userid";

    public static final String EXCHANGE = "-node-push-topic-exchange";
}
