/*
 * Produces time-ordered numeric IDs: each generate call reads the clock and combines the
 * milliseconds since twepoch with a per-millisecond counter into one long. lastTimestamp and
 * sequence live in the instance and carry over between calls, and the counter restarts at 0
 * whenever the millisecond changes. After 1024 IDs in the same millisecond, generate spins in
 * tilNextMillis until the clock moves on. No instance-specific bits are added, so two instances
 * can return the same value in the same millisecond.
 */
package com.tormeria.medicalcloud.utils.id;

import com.tormeria.medicalcloud.exception.IdGenerationException;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NumberGenerator implements IdentifierGenerator {
    private static final Logger log = LoggerFactory.getLogger(NumberGenerator.class);
    /**
     * 开始的时间戳
     */
    private final static long twepoch = 1288834974657L;
    /**
     * workerId所占用的位数
     */
    private static final long workerIdBits = 4L;

    /**
     * 最大workerId
     */
    public static final long MAX_WORKER_ID = ~(-1L << workerIdBits);
    /**
     * 序列所占用的位数
     */
    private static final long sequenceBits = 10L;

    /**
     * peer左移动(workerIdBits+sequenceBits从右到左的位偏移值)
     */
    private static final long timestampLeftShift = workerIdBits + sequenceBits;
    /**
     * 生成序列的掩码，这里为1023 (0b1111111111=0x3ff
     */
    public static final long SEQUENCE_MASK = ~(-1L << sequenceBits);

    // 上次生成ID的时间截
    private long lastTimestamp = -1L;

    //当前序列
    private long sequence = 0L;

    public boolean isAuto() {
        return false;
    }

    public void setExtra(String extra) {

    }

    public String getFillChar() {
        return null;
    }

    /**
     * Example: 5 ms after twepoch with sequence 3 gives (5 << 14) | 3 = 81923. Bits 10 to 13,
     * which workerIdBits sizes, stay zero here.
     */
    public Serializable generate() throws IdGenerationException {
        long timestamp = timeGen();
        // 如果上次生成时间和当前时间相同,在同一毫秒内
        if (lastTimestamp == timestamp) {
            // sequence自增，因为sequence只有10bit，所以和SEQUENCE_MASK相与一下，去掉高位
            sequence = (sequence + 1) & SEQUENCE_MASK;
            // 判断是否溢出,也就是每毫秒内超过1024，当为1024时，与SEQUENCE_MASK相与，sequence就等于0
            if (sequence == 0) {
                // 自旋等待到下一毫秒
                timestamp = tilNextMillis(lastTimestamp);
            }
        } else {
            // 如果和上次生成时间不同,重置sequence，就是下一毫秒开始，sequence计数重新从0开始累加,
            sequence = 0L;
        }
        // Reached when the clock reads earlier than the last issued timestamp; lastTimestamp is
        // left unchanged and the exception propagates to the caller.
        if (timestamp < lastTimestamp) {
            IllegalStateException e = new IllegalStateException(
                    String.format("Clock moved backwards.  Refusing to generate id for %d milliseconds", lastTimestamp - timestamp));
            log.error("ERROR", e);
            throw e;
        }
        lastTimestamp = timestamp;
        return ((timestamp - twepoch) << timestampLeftShift) | sequence;
    }

    /**
     * 阻塞到下一个毫秒，直到获得新的时间戳
     */
    private long tilNextMillis(long lastTimestamp) {
        long timestamp = timeGen();
        // The <= test makes the returned value strictly later than lastTimestamp.
        while (timestamp <= lastTimestamp) {
            timestamp = timeGen();
        }
        return timestamp;
    }

    /**
     * 返回以毫秒为单位的当前时间
     */
    private long timeGen() {
        return System.currentTimeMillis();
    }
}
