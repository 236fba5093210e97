/*
 * Hands out increasing 64-bit IDs from one synchronized static method, packing milliseconds since
 * EPOCH, the fixed WORKER_ID and a per-millisecond counter; the static lastTimestamp and sequence
 * carry that counter across calls.
 */
package com.tormeria.medicalcloud.utils.id;

/**
 * 雪花算法 ID: 41 位毫秒时间戳 + 10 位机器号 + 12 位序列号
 */
public class SnowflakeIdWorker {

    /** 起始时间 2020-01-01 */
    private static final long EPOCH = 1577836800000L;
    private static final long WORKER_ID = 1L;
    private static final long SEQUENCE_MASK = 0xFFF;

    private static long lastTimestamp = -1L;
    private static long sequence = 0L;

    /**
     * 下一个 ID
     */
    public static synchronized long nextId() {
        long timestamp = System.currentTimeMillis();
        if (timestamp < lastTimestamp) {
            throw new IllegalStateException("系统时钟回拨, 拒绝生成ID");
        }
        if (timestamp == lastTimestamp) {
            sequence = (sequence + 1) & SEQUENCE_MASK;
            // The 4096th ID within one millisecond wraps the counter to 0, so the call spins until
            // the clock moves on.
            if (sequence == 0) {
                while (timestamp <= lastTimestamp) {
                    timestamp = System.currentTimeMillis();
                }
            }
        } else {
            sequence = 0L;
        }
        lastTimestamp = timestamp;
        // E.g. 1 ms after EPOCH with sequence 0: (1 << 22) | (1 << 12) = 4198400.
        return ((timestamp - EPOCH) << 22) | (WORKER_ID << 12) | sequence;
    }
}
