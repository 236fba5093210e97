/*
 * Two cron jobs refresh reference data through service calls. The Friday 02:00 run syncs drugs,
 * then requisition categories for three fixed codes, then requisition details for types 2 to 4,
 * then treatment items. The daily 02:00 run syncs executing departments. Within a run the steps go
 * strictly one after another, so an exception from any step skips every step after it until the
 * next scheduled run.
 */
package com.tormeria.medicalcloud.task;

import com.tormeria.medicalcloud.service.DrugItemService;
import com.tormeria.medicalcloud.service.InspectionService;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 赣南数据同步定时任务
 */

@Component
public class GnTask {
    @Resource
    private DrugItemService drugItemService;

    @Resource
    private InspectionService inspectionService;

    private static final Logger logger = LoggerFactory.getLogger(GnTask.class);

    /**
     * 每周五凌晨2点
     */
    @Scheduled(cron = "0 0 2 * * FRI")
    public void execute() throws IOException {
        logger.info("赣南===同步药品开始执行 - {}", LocalDateTime.now());
        drugItemService.synQueryDrugs();
        logger.info("赣南===同步药品结束 - {}", LocalDateTime.now());


        logger.info("赣南===同步检查检验分类开始执行 - {}", LocalDateTime.now());
        // Each code is passed unchanged to syncRequisition, one call per code in list order.
        List<String> types = Arrays.asList("399298578", "399298577", "399298622");
        for(String type : types){
            inspectionService.syncRequisition(type);
        }
        logger.info("赣南===同步检查检验分类结束 - {}", LocalDateTime.now());


        logger.info("赣南===同步检查检验项目详细信息开始执行 - {}", LocalDateTime.now());
        // Detail syncing starts only after all three category calls have returned, so a category
        // failure leaves the details unsynced for that week.
        List<Integer> typess = Arrays.asList(2,3,4);
        for(Integer type : typess){
            inspectionService.syncRequisitionInfo(type);
        }
        logger.info("赣南===同步检查检验项目详细信息结束 - {}", LocalDateTime.now());


        logger.info("赣南===同步治疗项目详细信息开始执行 - {}", LocalDateTime.now());
        inspectionService.syncHealInfo();
        logger.info("赣南===同步治疗项目详细信息结束 - {}", LocalDateTime.now());


    }


    /**
     * 每天凌晨2点
     */
    @Scheduled(cron = "0 0 2 * * ?")
    public void execute2() throws IOException {
        // Logs the start and end times around the department sync, so the gap between the two log
        // lines shows how long it took.
        logger.info("赣南===同步执行科室信息开始执行 - {}", LocalDateTime.now());
        inspectionService.syncImplementDept();
        logger.info("赣南===同步执行科室信息结束 - {}", LocalDateTime.now());
    }



}
