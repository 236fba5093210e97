/*
 * Downloads a zipped, tab-separated drug catalogue from a remote service, turns each text line
 * into a MedicineDrugInfo, and inserts or updates the matching DrugItemYbEntity rows. syncDrugInfo
 * drives the run: fetchAndParseMedicineData posts the request and unzips the reply,
 * processMedicineData maps columns to fields by position, buildDrugInfo and buildUnit fill each
 * entity, and processInBatches with processBatchWithRetry write the results in groups of
 * BATCH_SIZE. Existing rows are matched on a key joined from name, spec, manufacturer and two
 * codes. Unit ids come from three unit lookups, one per unit type, loaded once per run.
 */
package com.tormeria.medicalcloud.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.medicalcloud.mapper.MosDrugItemYbMapper;
import com.tormeria.medicalcloud.mapper.MosDrugUnitMapper;
import com.tormeria.medicalcloud.pojo.bm.vo.HospitalDrugVO;
import com.tormeria.medicalcloud.pojo.entity.DrugItemYbEntity;
import com.tormeria.medicalcloud.pojo.entity.DrugUnitEntity;
import com.tormeria.medicalcloud.pojo.vo.MedicineDrugInfo;
import com.tormeria.medicalcloud.utils.HttpUtils;
import com.tormeria.medicalcloud.utils.PdfUtil;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Spring-managed singleton, so the two mappers and the executor field are shared by every caller
 * of syncDrugInfo.
 */
@Service
public class MedicalDrugManage {


    private static final Logger log = LoggerFactory.getLogger(PdfUtil.class);


    /**
     * Source of the existing rows used for matching, and the target of both the batch inserts and
     * the batch updates.
     */
    @Resource
    private MosDrugItemYbMapper mosDrugItemYbMapper;
    /**
     * Resolves unit names to unit rows; queried once per unit type on each sync.
     */
    @Resource
    private MosDrugUnitMapper mosDrugUnitMapper;


    /**
     * 线程池
     */
    private final ExecutorService executorService = new ThreadPoolExecutor(
            Runtime.getRuntime().availableProcessors(),
            Runtime.getRuntime().availableProcessors() * 2,  // 可根据CPU核数调整
            60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(1000),  // 任务队列大小
            new ThreadFactoryBuilder().setNameFormat("drug-sync-pool-%d").build(),
            new ThreadPoolExecutor.CallerRunsPolicy()  // 队列满时由调用线程执行
    );

    /**
     * 批处理大小
     */
    private static final int BATCH_SIZE = 1000;

    /**
     * 重试次数
     */
    private static final int MAX_RETRY_TIMES = 3;


    /**
     * 药品目录同步
     *
     * @param ver         版本号
     * @param medicareUrl 服务地址
     */
    public void syncDrugInfo(String ver, String medicareUrl) {
        // Start time for the total-duration figure logged at the end.
        long startTime = System.currentTimeMillis();

        // Every step sits inside this try, so any Exception from fetching, parsing, lookups or
        // batch writes ends up in the catch below and is rethrown wrapped.
        try {
            List<MedicineDrugInfo> drugList = fetchAndParseMedicineData(ver, medicareUrl);
            // 获取数据库中已存在的药品信息
            List<HospitalDrugVO> dbList = mosDrugItemYbMapper.getYbAll();
            // The key joins commonName, drugSpec, manufacturer, medicalCode and productCode.
            // buildDrugInfo stores registeredName, specification, manufacturerName, medicalCode
            // and drugCode into exactly those columns, so a row written by an earlier sync yields
            // the same key as the catalogue line it came from. On duplicate keys the merge
            // function keeps the first row read.
            Map<String, HospitalDrugVO> nameMap = dbList.stream()
                    .collect(Collectors.toMap(a -> a.getCommonName() + a.getDrugSpec() + a.getManufacturer() + a.getMedicalCode() + a.getProductCode(), a -> a, (k1, k2) -> k1));
            // getMinimumPackingUnit, getMinimumPricingUnit and getMinimumPreparationUnit are
            // trimmed to empty, so a record whose line had too few fields to set them yields "".
            Set<String> wholePackingUnitSet = drugList.stream().map(a -> StringUtils.trimToEmpty(a.getMinimumPackingUnit())).collect(Collectors.toSet());
            // Type 1 holds whole-packing units. The map is keyed by unit name, and the first row
            // wins when two rows share a name; names missing from the result simply have no entry.
            Map<String, DrugUnitEntity> wholePackingUnitMap = mosDrugUnitMapper.queryUnitByType(1, wholePackingUnitSet).stream().collect(Collectors.toMap(DrugUnitEntity::getUnitName, a -> a, (k1, k2) -> k1));

            Set<String> minBillPackingUnitSet = drugList.stream().map(a -> StringUtils.trimToEmpty(a.getMinimumPricingUnit())).collect(Collectors.toSet());
            // Type 3 holds the minimum pricing units, which buildUnit uses for the stock, spec and
            // min-bill packing unit fields.
            Map<String, DrugUnitEntity> minBillPackingUnitMap = mosDrugUnitMapper.queryUnitByType(3, minBillPackingUnitSet).stream().collect(Collectors.toMap(DrugUnitEntity::getUnitName, a -> a, (k1, k2) -> k1));

            Set<String> measureUnitSet = drugList.stream().map(a -> StringUtils.trimToEmpty(a.getMinimumPreparationUnit())).collect(Collectors.toSet());
            // Type 4 holds the minimum preparation units, which become the measure unit.
            Map<String, DrugUnitEntity> measureUnitMap = mosDrugUnitMapper.queryUnitByType(4, measureUnitSet).stream().collect(Collectors.toMap(DrugUnitEntity::getUnitName, a -> a, (k1, k2) -> k1));

            // Entities are collected here and written only after the whole catalogue has been
            // processed, so no row is written before every line has been mapped.
            List<DrugItemYbEntity> insertItemList = new ArrayList<>();
            List<DrugItemYbEntity> updateItemList = new ArrayList<>();

            log.info("医保药品目录同步开始，共{}条数据", JSON.toJSONString(drugList.size()));
            // nameMap is not changed inside this loop, so each lookup sees only the rows that
            // existed before the sync started.
            for (MedicineDrugInfo bean : drugList) {
                // 构建唯一键
                String nameKey = bean.getRegisteredName() +
                        bean.getSpecification() +
                        bean.getManufacturerName() +
                        bean.getMedicalCode() +
                        bean.getDrugCode();

                // The set holds at most one id; it only serves as a found or not-found flag for
                // the branch below.
                Set<String> idSet = new HashSet<>();

                // This empty instance is replaced by the stored row when the key matches;
                // otherwise it is never read.
                HospitalDrugVO hospitalDrugVO = new HospitalDrugVO();
                if (nameMap.containsKey(nameKey)) {
                    hospitalDrugVO = nameMap.get(nameKey);
                    idSet.add(hospitalDrugVO.getXId());
                }

                // Update path: the existing id and create time are carried over, so the row keeps
                // its identity and original creation time while all catalogue-derived fields are
                // rewritten.
                if (!idSet.isEmpty()) {
                    // 更新现有数据
                    DrugItemYbEntity entity = new DrugItemYbEntity();
                    String xId = hospitalDrugVO.getXId();
                    entity.setxId(xId);
                    entity.setxCreateTime(hospitalDrugVO.getCreateTime());
                    // buildDrugInfo must run before buildUnit is irrelevant to ordering of values,
                    // since each sets separate fields; both also stamp or fill fields on a fresh
                    // entity, not the stored one.
                    buildDrugInfo(entity, bean);
                    buildUnit(entity, bean, wholePackingUnitMap, minBillPackingUnitMap, measureUnitMap);
                    updateItemList.add(entity);
                } else {
                    // 构建新增数据
                    DrugItemYbEntity entity = new DrugItemYbEntity();
                    // Insert path: a new UUID id and the current time as create time.
                    String xid = UUIDUtils.getUUID();
                    entity.setxId(xid);
                    entity.setxCreateTime(new Date());
                    buildDrugInfo(entity, bean);
                    buildUnit(entity, bean, wholePackingUnitMap, minBillPackingUnitMap, measureUnitMap);
                    // commonCode is assigned only on insert, so updates leave whatever the update
                    // statement does with a null commonCode to the mapper.
                    entity.setCommonCode(UUIDUtils.getUUID());
                    insertItemList.add(entity);
                }
            }
            // Counts are taken before the writes, so they report how many rows were attempted, not
            // how many succeeded.
            int insertCount = insertItemList.size();
            int updateCount = updateItemList.size();
            // 并行批量处理
            if (CollectionUtils.isNotEmpty(insertItemList)) {
                // Inserts are written before updates; each call returns only after all of its
                // batches are done, because the parallel forEach blocks until completion.
                processInBatches(insertItemList, false);
            }
            if (CollectionUtils.isNotEmpty(updateItemList)) {
                processInBatches(updateItemList, true);
            }
            // 优雅关闭线程池
            executorService.shutdown();
            if (!executorService.awaitTermination(30, TimeUnit.MINUTES)) {
                log.warn("等待批处理完成超时");
                executorService.shutdownNow();
            }

            // 打印统计信息
            long totalTime = System.currentTimeMillis() - startTime;
            log.info("医保药品同步完成!");
            log.info("====================同步结果统计====================");
            log.info("新增数据：{} 条", insertCount);
            log.info("更新数据：{} 条", updateCount);
            log.info("总处理数据：{} 条", insertCount + updateCount);
            // Integer division drops the remainder, so 2999 ms is logged as 2 seconds.
            log.info("总耗时：{} 秒", (totalTime / 1000));
            log.info("==================================================");

        } catch (Exception e) {
            log.error("同步医保药品数据失败", e);
            // Wrapping keeps the original cause while presenting callers with an unchecked
            // exception, whether the failure came from HTTP, unzipping, lookups or a batch that
            // exhausted its retries.
            throw new RuntimeException("药品目录同步失败", e);
        }
    }

    /**
     * 批量处理方法
     */
    private void processInBatches(List<DrugItemYbEntity> items, boolean isUpdate) {
        long startTime = System.currentTimeMillis();
        log.info("开始批量处理 {} 条数据", items.size());

        // Number of batches is the ceiling of size over BATCH_SIZE; for 2500 items that is 3,
        // covering 0 to 1000, 1000 to 2000 and 2000 to 2500. The parallel stream runs the batches
        // on the common fork-join pool, and an exception thrown by any batch propagates out of
        // forEach.
        IntStream.range(0, (int) Math.ceil(items.size() / (double) BATCH_SIZE))
                .parallel()
                .forEach(i -> {
                    int start = i * BATCH_SIZE;
                    // Math.min caps the last batch at the list size so subList never runs past the
                    // end.
                    int end = Math.min(start + BATCH_SIZE, items.size());
                    // subList is a view of items; items is not modified while the batches run.
                    List<DrugItemYbEntity> batchItems = items.subList(start, end);

                    processBatchWithRetry(batchItems, isUpdate);
                });

        log.info("批量处理完成，耗时：{}ms", System.currentTimeMillis() - startTime);
    }

    /**
     * 处理单个批次（带重试机制）
     */
    private void processBatchWithRetry(List<DrugItemYbEntity> items, boolean isUpdate) {
        // Each batch gets up to MAX_RETRY_TIMES attempts.
        int retryCount = 0;
        while (retryCount < MAX_RETRY_TIMES) {
            try {
                if (isUpdate) {
                    mosDrugItemYbMapper.updateBatchById(items);
                    log.info("成功更新批次数据：{} 条", items.size());
                } else {
                    mosDrugItemYbMapper.saveBatch(items);
                    log.info("成功新增批次数据：{} 条", items.size());
                }
                // Returning here ends the loop after the first successful write.
                return;
            } catch (Exception e) {
                retryCount++;
                log.error("处理批次数据失败 (第 {}/{} 次尝试)", retryCount, MAX_RETRY_TIMES, e);
                // The third failure throws with the last exception as cause, which stops the
                // parallel forEach in processInBatches.
                if (retryCount == MAX_RETRY_TIMES) {
                    throw new RuntimeException("批次处理在 " + MAX_RETRY_TIMES + " 次尝试后失败", e);
                }
                // 按重试次数递增等待
                try {
                    // Back-off grows with the attempt count: 1 s after the first failure, 2 s
                    // after the second, 3 s of waiting at most.
                    Thread.sleep(1000L * retryCount);
                } catch (InterruptedException ie) {
                    // An interrupt during the wait restores the interrupt flag and leaves the
                    // loop, so the method returns without further attempts and without throwing.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }

    /**
     * 解析医保药品目录数据
     *
     * @param ver         版本号
     * @param medicareUrl 医保服务地址
     * @return 药品信息列表
     */
    private List<MedicineDrugInfo> fetchAndParseMedicineData(String ver, String medicareUrl) {
        log.info("开始获取医保药品目录数据");

        // The download path is appended to the caller-supplied base address.
        String url = medicareUrl + "/cz/medicalBusiness/downloadMedicineDirectory";

        // Request body sent as JSON; only ver comes from the caller, the other three values are
        // fixed.
        JSONObject params = new JSONObject();
        params.put("insuplc_admdvs", "1231");
        params.put("organCode", "130188");
        params.put("sign_no", "1232");
        params.put("ver", ver);

        List<MedicineDrugInfo> drugList = new ArrayList<>();

        try {
            // 调用接口获取ZIP文件内容
            log.info("正在请求医保药品目录数据...{}", url);
            // The full response is logged on the next line, including the encoded zip body.
            String res = HttpUtils.postNew(url, JSON.toJSONString(params));
            log.info("请求结果：{}", res);

            JSONObject jsonObject = JSON.parseObject(res, JSONObject.class);
            // The body field is read as a byte array and treated as a zip archive. If the field is
            // absent the byte array is null, and the resulting unchecked exception bypasses the
            // IOException catch here and is handled by syncDrugInfo.
            byte[] bodies = jsonObject.getBytes("body");

            try (ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bodies);
                 ZipInputStream zipInputStream = new ZipInputStream(byteArrayInputStream)) {

                ZipEntry zipEntry;
                // Every entry in the archive is read, whatever its name, and its lines are
                // appended to the same list in archive order.
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    log.info("正在解压文件：{}", zipEntry.getName());

                    // 读取TXT文件内容
                    BufferedReader reader = new BufferedReader(new InputStreamReader(zipInputStream, "UTF-8"));
                    // The reader is deliberately not closed per entry, since closing it would
                    // close the shared zip stream and end the loop after the first entry.
                    String line;

                    // Each line is handed over on its own, so processMedicineData receives a
                    // single record per call.
                    while ((line = reader.readLine()) != null) {
                        // 使用processMedicineData方法处理数据内容
                        List<MedicineDrugInfo> medicineDrugInfos = processMedicineData(line);
                        drugList.addAll(medicineDrugInfos);
                    }

                    // Moves the zip stream to the end of the current entry before the next
                    // getNextEntry call.
                    zipInputStream.closeEntry();
                }
            }

            log.info("成功解析医保药品目录数据，共获取到 {} 条记录", drugList.size());
            return drugList;

        } catch (IOException e) {
            // Only IOException is caught here; it is wrapped and then wrapped again by
            // syncDrugInfo's catch.
            log.error("获取或解析医保药品目录数据失败", e);
            throw new RuntimeException("获取医保药品目录数据失败", e);
        }
    }


    /**
     * Copies catalogue fields into the entity. Both commonName and productName take the registered
     * name, and the name, spec, manufacturer and code fields set here are the ones syncDrugInfo's
     * match key reads back on the next run.
     */
    private void buildDrugInfo(DrugItemYbEntity entity, MedicineDrugInfo bean) {
        entity.setxUpdateTime(new Date());
        entity.setProductName(bean.getRegisteredName());  // 产品名称
        entity.setProductCode(bean.getDrugCode());        // 产品代码 药品编码
        entity.setMedicalCode(bean.getMedicalCode());  //医保代码
        // Type, status, drug property, special-drug flag and measure number are fixed values,
        // identical for every row this sync writes.
        entity.setType(4);                              // 类型 4-医保药品
        entity.setCommonName(bean.getRegisteredName());   // 通用名称
        entity.setManufacturer(bean.getManufacturerName());   // 生产厂家
        entity.setDosageForm(bean.getDosageForm());          // 剂型
        entity.setStatus(1);
        entity.setDrugSpec(bean.getSpecification());         // 规格
        entity.setDrugApprovalNumber(bean.getApprovalNumber()); // 批准文号
        entity.setDrugProperty("处方Rx");
        entity.setSpecialDrugFlag("");
        entity.setMeasureNum(new BigDecimal(1));
    }

    /**
     * Fills unit ids and names only when the trimmed unit text from the catalogue matches a unit
     * name loaded for that type; an unmatched or empty name leaves those fields unset on the
     * entity.
     */
    private void buildUnit(DrugItemYbEntity entity, MedicineDrugInfo bean,
                           Map<String, DrugUnitEntity> wholePackingUnitMap,
                           Map<String, DrugUnitEntity> minBillPackingUnitMap,
                           Map<String, DrugUnitEntity> measureUnitMap) {
        // 整包装单位
        if (wholePackingUnitMap.containsKey(StringUtils.trimToEmpty(bean.getMinimumPackingUnit()))) {
            DrugUnitEntity drugUnitEntity = wholePackingUnitMap.get(StringUtils.trimToEmpty(bean.getMinimumPackingUnit()));
            entity.setWholePackingUnitId(drugUnitEntity.getxId());
            entity.setWholePackingUnitName(drugUnitEntity.getUnitName());
            // A blank or non-numeric quantity leaves the number unset.
            entity.setWholePackingNum(parseQuantity(bean.getMinimumPackingQuantity()));
        }
        // 最小包装计价单位
        if (minBillPackingUnitMap.containsKey(StringUtils.trimToEmpty(bean.getMinimumPricingUnit()))) {
            // One pricing unit row supplies five fields: stock, spec and min-bill packing unit
            // names, plus the spec and min-bill unit ids.
            DrugUnitEntity drugUnitEntity = minBillPackingUnitMap.get(StringUtils.trimToEmpty(bean.getMinimumPricingUnit()));
            entity.setStockPackingUnitName(drugUnitEntity.getUnitName());
            entity.setSpecPackingUnitId(drugUnitEntity.getxId());
            entity.setSpecPackingUnitName(drugUnitEntity.getUnitName());
            entity.setMinBillPackingUnitId(drugUnitEntity.getxId());
            entity.setMinBillPackingUnitName(drugUnitEntity.getUnitName());
            // The min-bill packing number uses the same minimum packing quantity column as the
            // whole packing number.
            entity.setMinBillPackingNum(parseQuantity(bean.getMinimumPackingQuantity()));

        }
        // 最小制剂数量单位
        if (measureUnitMap.containsKey(StringUtils.trimToEmpty(bean.getMinimumPreparationUnit()))) {
            // Measure unit comes from the minimum preparation unit column.
            DrugUnitEntity drugUnitEntity = measureUnitMap.get(StringUtils.trimToEmpty(bean.getMinimumPreparationUnit()));
            entity.setMeasureUnitId(drugUnitEntity.getxId());
            entity.setMeasureUnitName(drugUnitEntity.getUnitName());
        }
    }

    /**
     * Turns catalogue text into a number or null: " 10 " gives 10, "0.5" gives 0.5, while "",
     * blanks and text such as "10x" give null instead of throwing.
     */
    private static BigDecimal parseQuantity(String value) {
        if (StringUtils.isBlank(value)) {
            return null;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 解析所有药品数据
     *
     * @param content 制表符分隔的文本内容
     * @return 药品信息列表
     */
    public static List<MedicineDrugInfo> processMedicineData(String content) {
        // Despite the per-line loop, each call from fetchAndParseMedicineData passes one line, so
        // the result normally holds one record or none for a blank line.
        List<MedicineDrugInfo> result = new ArrayList<>();

        // 按行分割
        String[] lines = content.split("\n");

        for (String line : lines) {
            // Blank lines produce no record.
            if (StringUtils.isBlank(line)) {
                continue;
            }

            // 按制表符分割
            String[] fields = line.split("\t");
            // Fields are assigned purely by column position; a shifted or missing column moves
            // every later value into the wrong field.
            MedicineDrugInfo medicine = new MedicineDrugInfo();

            // 逐个赋值字段，使用安全的数组访问方式
            if (fields.length >= 1) medicine.setMedicalCode(fields[0]);
            // Each check only assigns a column when the line actually has it, so short lines never
            // cause an index error.
            if (fields.length >= 2) medicine.setTradeName(fields[1]);
            if (fields.length >= 3) medicine.setCommonNameCode(fields[2]);
            if (fields.length >= 4) medicine.setCommonName(fields[3]);
            if (fields.length >= 5) medicine.setChemicalName(fields[4]);
            if (fields.length >= 6) medicine.setAlias(fields[5]);
            if (fields.length >= 7) medicine.setEnglishName(fields[6]);
            if (fields.length >= 8) medicine.setRegisteredName(fields[7]);
            if (fields.length >= 9) medicine.setDrugCode(fields[8]);
            if (fields.length >= 10) medicine.setDosageForm(fields[9]);
            if (fields.length >= 11) medicine.setDosageFormName(fields[10]);
            if (fields.length >= 12) medicine.setDrugCategory(fields[11]);
            if (fields.length >= 13) medicine.setDrugCategoryName(fields[12]);
            if (fields.length >= 14) medicine.setSpecification(fields[13]);
            if (fields.length >= 15) medicine.setSpecificationCode(fields[14]);
            if (fields.length >= 16) medicine.setRegisteredDosageForm(fields[15]);
            if (fields.length >= 17) medicine.setRegisteredSpecification(fields[16]);
            if (fields.length >= 18) medicine.setRegisteredSpecificationCode(fields[17]);
            if (fields.length >= 19) medicine.setDosage(fields[18]);
            if (fields.length >= 20) medicine.setFrequency(fields[19]);
            if (fields.length >= 21) medicine.setAcidBase(fields[20]);
            if (fields.length >= 22) medicine.setNationalDrugCode(fields[21]);
            if (fields.length >= 23) medicine.setUsage(fields[22]);
            if (fields.length >= 24) medicine.setTraditionalMedicineFlag(fields[23]);
            if (fields.length >= 25) medicine.setManufacturingArea(fields[24]);
            if (fields.length >= 26) medicine.setManufacturingAreaName(fields[25]);
            if (fields.length >= 27) medicine.setPricingUnitType(fields[26]);
            if (fields.length >= 28) medicine.setOtcFlag(fields[27]);
            if (fields.length >= 29) medicine.setOtcFlagName(fields[28]);
            if (fields.length >= 30) medicine.setPackagingMaterial(fields[29]);
            if (fields.length >= 31) medicine.setPackagingMaterialName(fields[30]);
            if (fields.length >= 32) medicine.setPackingSpecification(fields[31]);
            if (fields.length >= 33) medicine.setPackingQuantity(fields[32]);
            if (fields.length >= 34) medicine.setIndication(fields[33]);
            if (fields.length >= 35) medicine.setAdministrationRoute(fields[34]);
            if (fields.length >= 36) medicine.setInstructions(fields[35]);
            if (fields.length >= 37) medicine.setStartDate(fields[36]);
            if (fields.length >= 38) medicine.setEndDate(fields[37]);

            // 最小单位相关字段
            if (fields.length >= 39) medicine.setMinimumUnit(fields[38]);
            // The minimum-unit columns sit at fixed indexes 38 to 45; buildUnit later reads the
            // packing unit at index 42, the preparation unit at 43 and the packing quantity at 41.
            if (fields.length >= 40) medicine.setMinimumSaleUnit(fields[39]);
            if (fields.length >= 41) medicine.setMinimumMeasureUnit(fields[40]);
            if (fields.length >= 42) medicine.setMinimumPackingQuantity(fields[41]);
            if (fields.length >= 43) medicine.setMinimumPackingUnit(fields[42]);
            if (fields.length >= 44) medicine.setMinimumPreparationUnit(fields[43]);
            if (fields.length >= 45) medicine.setMinimumPackingUnitName(fields[44]);
            if (fields.length >= 46) medicine.setMinimumPreparationUnitName(fields[45]);

            // 其余字段
            if (fields.length >= 47) medicine.setConversionRatio(fields[46]);
            if (fields.length >= 48) medicine.setValidityPeriod(fields[47]);
            // Minimum pricing unit is at index 48, well after the other unit columns, and feeds
            // the type 3 lookup.
            if (fields.length >= 49) medicine.setMinimumPricingUnit(fields[48]);
            if (fields.length >= 50) medicine.setWubiCode(fields[49]);
            if (fields.length >= 51) medicine.setPinyinCode(fields[50]);
            if (fields.length >= 52) medicine.setPackagingManufacturer(fields[51]);
            if (fields.length >= 53) medicine.setManufacturerCode(fields[52]);
            // Manufacturer name, index 53, is part of the match key, so a line shorter than 54
            // fields contributes "null" text to the key through string concatenation.
            if (fields.length >= 54) medicine.setManufacturerName(fields[53]);
            if (fields.length >= 55) medicine.setSpecialPriceFlag(fields[54]);
            if (fields.length >= 56) medicine.setSpecialDrugFlag(fields[55]);
            if (fields.length >= 57) medicine.setRestrictedUsageScope(fields[56]);
            if (fields.length >= 58) medicine.setRestrictedUsageFlag(fields[57]);
            if (fields.length >= 59) medicine.setRegistrationNumber(fields[58]);
            if (fields.length >= 60) medicine.setRegistrationStartDate(fields[59]);
            if (fields.length >= 61) medicine.setRegistrationEndDate(fields[60]);
            // Approval number, index 61, is the only column past the manufacturer name that
            // buildDrugInfo copies to the entity.
            if (fields.length >= 62) medicine.setApprovalNumber(fields[61]);
            if (fields.length >= 63) medicine.setApprovalStartDate(fields[62]);
            if (fields.length >= 64) medicine.setApprovalEndDate(fields[63]);
            if (fields.length >= 65) medicine.setMarketStatus(fields[64]);
            if (fields.length >= 66) medicine.setMarketStatusName(fields[65]);
            if (fields.length >= 67) medicine.setRegistrationDocument(fields[66]);
            if (fields.length >= 68) medicine.setSupplementaryDocument(fields[67]);
            if (fields.length >= 69) medicine.setInsuranceCatalogRemark(fields[68]);
            if (fields.length >= 70) medicine.setEssentialDrugFlagName(fields[69]);
            if (fields.length >= 71) medicine.setEssentialDrugFlag(fields[70]);
            if (fields.length >= 72) medicine.setVatAdjustmentFlag(fields[71]);
            if (fields.length >= 73) medicine.setVatAdjustmentName(fields[72]);
            if (fields.length >= 74) medicine.setMarketedDrugCatalog(fields[73]);
            if (fields.length >= 75) medicine.setInsuranceNegotiationFlag(fields[74]);
            if (fields.length >= 76) medicine.setInsuranceNegotiationName(fields[75]);
            if (fields.length >= 77) medicine.setHealthCommissionCode(fields[76]);
            if (fields.length >= 78) medicine.setRemarks(fields[77]);
            if (fields.length >= 79) medicine.setValidFlag(fields[78]);
            if (fields.length >= 80) medicine.setUniqueRecordNo(fields[79]);
            if (fields.length >= 81) medicine.setCreateTime(fields[80]);
            if (fields.length >= 82) medicine.setUpdateTime(fields[81]);
            if (fields.length >= 83) medicine.setVersion(fields[82]);
            if (fields.length >= 84) medicine.setVersionName(fields[83]);
            if (fields.length >= 85) medicine.setPediatricDrug(fields[84]);
            if (fields.length >= 86) medicine.setCompanyName(fields[85]);
            if (fields.length >= 87) medicine.setGenericConsistencyEvaluation(fields[86]);
            if (fields.length >= 88) medicine.setDistributor(fields[87]);
            if (fields.length >= 89) medicine.setDistributorContact(fields[88]);
            if (fields.length >= 90) medicine.setDistributorAuthDocument(fields[89]);
            if (fields.length >= 91) medicine.setInsuranceCatalogDosageForm(fields[90]);
            if (fields.length >= 92) medicine.setInsuranceCatalogType(fields[91]);
            if (fields.length >= 93) medicine.setMarketingAuthorizationHolder(fields[92]);
            if (fields.length >= 94) medicine.setDistributionFlag(fields[93]);
            if (fields.length >= 95) medicine.setTransmissionDataId(fields[94]);
            if (fields.length >= 96) medicine.setEffectiveTime(fields[95]);
            if (fields.length >= 97) medicine.setExpiryTime(fields[96]);

            // The record is added even when only a few fields were set, as long as the line was
            // not blank.
            result.add(medicine);
        }

        // Returned list is never null; it is empty for blank input.
        return result;
    }
}
