/*
 * Runs once a day at 02:00 under Spring scheduling: it computes a cutoff 365 days before the
 * current time, formats it as text and hands it to the approval mapper's checkExpire call.
 */
package com.tormeria.medicalcloud.task;

import com.tormeria.medicalcloud.mapper.DualChannelApprovalMapper;
import com.tormeria.medicalcloud.utils.DateUtils;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class DualChannelApprovalTask {
    private static final Logger log = LoggerFactory.getLogger(DualChannelApprovalTask.class);

    @Autowired
    private DualChannelApprovalMapper dualChannelApprovalMapper;

    /**
     * 每天凌晨2点处理审批超过365天的信息
     */
    @Scheduled(cron = "0 0 2 * * ?")
    public void checkExpire(){
        // The cutoff comes from the clock when the job actually starts, so it moves forward by one
        // day on each daily run.
        Date date = DateUtils.addDay(new Date(), -(365));
        String startTime = DateUtils.formatDateTime(date);
        dualChannelApprovalMapper.checkExpire(startTime);
    }

}
