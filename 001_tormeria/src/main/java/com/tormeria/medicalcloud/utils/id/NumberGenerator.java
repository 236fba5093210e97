/*
 * Produces time-ordered long IDs from the milliseconds since TWEPOCH, shifted left 14 bits and
 * ORed with a 10-bit counter for that millisecond. The counter and the last timestamp are instance
 * fields that each generate() call reads and updates. setExtra does nothing and there is no fill
 * char.
 */
package com.tormeria.medicalcloud.utils.id;

import com.tormeria.medicalcloud.exception.IdGenerationException;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NumberGenerator implements IdentifierGenerator {
	
	private static final Logger log = LoggerFactory.getLogger(NumberGenerator.class);

	@Override
	public boolean isAuto() {
		return false;
	}

	@Override
	public void setExtra(String extra) {
	}

	@Override
	public String getFillChar() {
		return null;
	}

	
	private static final long TWEPOCH = 1288834974657L;
	private long sequence = 0L;
	/**
	 * With four worker bits MAX_WORKER_ID is 15, but generate() leaves bits 10 to 13 at zero.
	 */
	private static final long WORKER_ID_BITS = 4L;
	/**
	 * 最大工作id
	 */
	public static final long MAX_WORKER_ID = -1L ^ (-1L << WORKER_ID_BITS);
	private static final long SEQUENCE_BITS = 10L;
	private static final long TIMESTAMP_LEFT_SHIFT = 14;
	/**
	 * 1023, so at most 1024 IDs are issued per millisecond.
	 */
	public static final long SEQUENCE_MASK = -1L ^ (-1L << SEQUENCE_BITS);
	
	private long lastTimestamp = -1L;
	
	
	@Override
	public Serializable generate() throws IdGenerationException {
		
		long timestamp = timeGen();

        //同一毫秒内序列递增，序列溢出时等待下一毫秒
        if (this.lastTimestamp == timestamp) {
            // From 1023, (1023+1)&1023 gives 0, so generate() spins until a later millisecond and
            // the sequence restarts at 0 there.
            this.sequence = (this.sequence + 1) & SEQUENCE_MASK;
            if (this.sequence == 0) {
                timestamp = tilNextMillis(this.lastTimestamp);
            }
        } else {
            this.sequence = 0L;
        }

        //时钟回退时拒绝生成ID
        if(timestamp < this.lastTimestamp){
            // lastTimestamp is left unchanged here, so later calls keep refusing until the clock
            // passes it again.
            IllegalStateException e = new IllegalStateException(String.format("Clock moved backwards.  Refusing to generate id for %d milliseconds", this.lastTimestamp - timestamp));
            log.error("出现异常",e);
            throw e;
        }

        this.lastTimestamp = timestamp;

        //最后按照规则拼出ID。
        long nextId = ((timestamp - TWEPOCH) << TIMESTAMP_LEFT_SHIFT) | this.sequence;
        // Example: 1000 ms past TWEPOCH with sequence 5 gives (1000<<14)|5 = 16384005.
        return nextId;
	}
	
	
	private long tilNextMillis(long lastTimestamp) {
        long timestamp = this.timeGen();
        while (timestamp <= lastTimestamp) {
            timestamp = this.timeGen();
        }
        return timestamp;
    }

    private long timeGen() {
        return System.currentTimeMillis();
    }
	
}
