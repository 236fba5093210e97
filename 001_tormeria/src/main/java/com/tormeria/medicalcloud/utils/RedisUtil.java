/*
 * Reads and writes Redis entries through one RedisTemplate built in the constructor, with plain
 * string keys and JDK-serialized values, so every value stored must be Serializable and reads back
 * as its stored class.
 */
package com.tormeria.medicalcloud.utils;

import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.JdkSerializationRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;
import org.springframework.stereotype.Component;

/**
 * Redis 缓存工具: 键为字符串, 值按 Java 序列化保存, 取出时仍是存入时的类型
 */
@Component
public class RedisUtil {

    private final RedisTemplate<String, Object> redisTemplate;

    public RedisUtil(RedisConnectionFactory connectionFactory) {
        RedisTemplate<String, Object> template = new RedisTemplate<>();
        template.setConnectionFactory(connectionFactory);
        template.setKeySerializer(new StringRedisSerializer());
        template.setValueSerializer(new JdkSerializationRedisSerializer());
        // The template is built by hand rather than as a bean, so Spring never initializes it;
        // without this call RedisTemplate refuses to run commands.
        template.afterPropertiesSet();
        this.redisTemplate = template;
    }

    /**
     * 取值, 无此键时为 null
     */
    public Object get(String key) {
        // A null key returns null without a Redis call.
        return key == null ? null : redisTemplate.opsForValue().get(key);
    }

    /**
     * 存值, 不过期
     */
    public boolean set(String key, Object value) {
        redisTemplate.opsForValue().set(key, value);
        // Always true; a Redis failure surfaces as an exception instead.
        return true;
    }

    /**
     * 存值, seconds 秒后过期
     */
    public boolean set(String key, Object value, long seconds) {
        redisTemplate.opsForValue().set(key, value, seconds, TimeUnit.SECONDS);
        return true;
    }

    /**
     * 是否有此键
     */
    public boolean hasKey(String key) {
        // hasKey can yield a null Boolean, which counts as false here.
        return Boolean.TRUE.equals(redisTemplate.hasKey(key));
    }

    /**
     * 删除键
     */
    public void del(String... keys) {
        // One delete command per key; a call with no keys deletes nothing.
        for (String key : keys) {
            redisTemplate.delete(key);
        }
    }
}
