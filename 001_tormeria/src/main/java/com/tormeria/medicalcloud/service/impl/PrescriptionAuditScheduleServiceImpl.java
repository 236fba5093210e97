/*
 * Stores and reads a hospital's monthly pharmacist audit roster, where each row holds a
 * day-of-month number plus comma-joined ids and names for two doctor types: the western-medicine
 * columns and the Zy columns. getPharmacistSchedule turns those rows into date-range DTOs. It
 * groups the days that share the same doctor set, then merges consecutive days using
 * splitContinuousDates, with createSafeDate rebuilding each date. updatePharmacistSchedule goes
 * the other way inside one transaction. It deletes the current month's day numbers for the app
 * code and expands each submitted range into one entity per day. The two process methods share a
 * date-keyed map so both doctor types land on the same row, and every entity is then inserted.
 */
package com.tormeria.medicalcloud.service.impl;

import com.tormeria.framework.utils.UUIDUtils;
import com.tormeria.medicalcloud.mapper.PrescriptionAuditScheduleMapper;
import com.tormeria.medicalcloud.pojo.dto.PharmacistInfoDTO;
import com.tormeria.medicalcloud.pojo.dto.PharmacistScheduleDTO;
import com.tormeria.medicalcloud.pojo.entity.PrescriptionAuditScheduleEntity;
import com.tormeria.medicalcloud.pojo.vo.PharmacistScheduleUpdateVO;
import com.tormeria.medicalcloud.service.PrescriptionAuditScheduleService;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

@Service
public class PrescriptionAuditScheduleServiceImpl implements PrescriptionAuditScheduleService {

    private static final Logger log = LoggerFactory.getLogger(PrescriptionAuditScheduleServiceImpl.class);

    @Autowired
    private PrescriptionAuditScheduleMapper prescriptionAuditScheduleMapper;

    @Override
    public PrescriptionAuditScheduleEntity getById(String id) {
        return prescriptionAuditScheduleMapper.getById(id);
    }

    @Override
    public PrescriptionAuditScheduleEntity insert(PrescriptionAuditScheduleEntity prescriptionAuditScheduleEntity) {
        prescriptionAuditScheduleMapper.insert(prescriptionAuditScheduleEntity);
        // The row is re-read by the caller-set xId, so the entity must carry its id before this
        // call; the return value is whatever getById finds.
        return getById(prescriptionAuditScheduleEntity.getxId());
    }

    @Override
    public int updateById(PrescriptionAuditScheduleEntity prescriptionAuditScheduleEntity) {
        return prescriptionAuditScheduleMapper.updateById(prescriptionAuditScheduleEntity);
    }

    @Override
    public List<PrescriptionAuditScheduleEntity> selectAll() {
        return prescriptionAuditScheduleMapper.selectAll();
    }

    @Override
    public int deleteById(String id) {
        return prescriptionAuditScheduleMapper.deleteById(id);
    }

    @Override
    public List<PrescriptionAuditScheduleEntity> getByAppCode(String appCode) {
        return prescriptionAuditScheduleMapper.getByAppCode(appCode);
    }

    @Override
    public List<PharmacistScheduleDTO> getPharmacistSchedule(String appCode) {
        // 获取当前月份的天数
        Calendar calendar = Calendar.getInstance();
        // The month length comes from the default-zone Calendar, e.g. 30 in April. Rows whose day
        // number is null or above it are dropped below, while a day of 0 or less passes the filter
        // and createSafeDate clamps it to the 1st.
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        //获取排班数据
        List<PrescriptionAuditScheduleEntity> prescriptionAuditScheduleEntityList = prescriptionAuditScheduleMapper.getByAppCode(appCode);

        //过滤出日期值不超过当月天数的数据
        List<PrescriptionAuditScheduleEntity> schedules = prescriptionAuditScheduleEntityList.stream()
                .filter(r -> !ObjectUtils.isEmpty(r.getScheduleDate()) && r.getScheduleDate() <= daysInMonth)
                .collect(Collectors.toList());

        // 按医生类型和日期归集药师
        Map<String, Map<LocalDate, List<PharmacistInfoDTO>>> doctorTypeScheduleMap = new HashMap<>();

        //处理排班记录
        for (PrescriptionAuditScheduleEntity schedule : schedules) {
            // 解析日期（假设scheduleDate是当月的天数）
            LocalDate date = createSafeDate(LocalDate.now().getYear(), LocalDate.now().getMonthValue(), schedule.getScheduleDate());

            // 处理西药医生
            if (!StringUtils.isEmpty(schedule.getDoctorIds()) && !StringUtils.isEmpty(schedule.getDoctorNames())) {
                // Ids and names are paired by position after splitting, e.g. "d1,d2" with "Ann,Bo"
                // gives (d1, Ann) and (d2, Bo). The loop runs over the id array's length.
                String[] doctorIds = schedule.getDoctorIds().split(",");
                String[] doctorNames = schedule.getDoctorNames().split(",");

                // One map per doctor type, keyed by the rebuilt date. Several rows with the same
                // day number append to the same list, so their doctors are merged for that date.
                Map<LocalDate, List<PharmacistInfoDTO>> westernScheduleMap = doctorTypeScheduleMap.computeIfAbsent("西药医生", k -> new HashMap<>());
                List<PharmacistInfoDTO> doctorList = westernScheduleMap.computeIfAbsent(date, k -> new ArrayList<>());

                for (int i = 0; i < doctorIds.length; i++) {
                    doctorList.add(new PharmacistInfoDTO(doctorIds[i], doctorNames[i]));
                }
            }
            // 处理中药医生
            if (!StringUtils.isEmpty(schedule.getZyDoctorIds()) && !StringUtils.isEmpty(schedule.getZyDoctorNames())) {
                // The Zy columns are paired the same way and collected under the second
                // doctor-type key.
                String[] doctorIds = schedule.getZyDoctorIds().split(",");
                String[] doctorNames = schedule.getZyDoctorNames().split(",");

                Map<LocalDate, List<PharmacistInfoDTO>> chineseScheduleMap = doctorTypeScheduleMap.computeIfAbsent("中药医生", k -> new HashMap<>());
                List<PharmacistInfoDTO> doctorList = chineseScheduleMap.computeIfAbsent(date, k -> new ArrayList<>());

                for (int i = 0; i < doctorIds.length; i++) {
                    doctorList.add(new PharmacistInfoDTO(doctorIds[i], doctorNames[i]));
                }
            }
        }

        // 处理每种医生类型的排班数据
        List<PharmacistScheduleDTO> result = new ArrayList<>();

        // Each doctor type is handled on its own, so a day staffed for both types yields separate
        // DTOs, one per type.
        for (Map.Entry<String, Map<LocalDate, List<PharmacistInfoDTO>>> typeEntry : doctorTypeScheduleMap.entrySet()) {
            String doctorType = typeEntry.getKey();
            Map<LocalDate, List<PharmacistInfoDTO>> dateMap = typeEntry.getValue();

            // 按医生组合分组日期
            Map<String, List<LocalDate>> doctorGroupDateMap = new HashMap<>();
            for (Map.Entry<LocalDate, List<PharmacistInfoDTO>> entry : dateMap.entrySet()) {
                LocalDate date = entry.getKey();
                // The sort below puts each day's doctors in id order, so the same set entered in a
                // different order on another day still produces an identical signature string.
                List<PharmacistInfoDTO> doctors = entry.getValue();

                // 排序医生列表，确保相同组合的顺序一致
                doctors.sort(Comparator.comparing(PharmacistInfoDTO::getId));

                // 创建唯一标识符，包含医生ID和姓名
                String doctorKey = doctors.stream()
                        .map(doc -> doc.getId() + "_" + doc.getName())
                        .collect(Collectors.joining(","));

                // Dates with the same signature collect here. For example, {d1, d2} on the 1st,
                // 2nd, 3rd and 5th gives the key "d1_Ann,d2_Bo" holding four dates.
                doctorGroupDateMap.computeIfAbsent(doctorKey, k -> new ArrayList<>()).add(date);
            }

            // 处理每组医生的日期范围
            for (Map.Entry<String, List<LocalDate>> groupEntry : doctorGroupDateMap.entrySet()) {
                List<LocalDate> dates = groupEntry.getValue();
                // splitContinuousDates needs ascending input, and HashMap iteration gives the
                // dates in no fixed order.
                dates.sort(Comparator.naturalOrder());

                // 连续日期分组
                List<List<LocalDate>> dateRanges = splitContinuousDates(dates);

                // 解析医生ID和姓名
                String[] doctorInfo = groupEntry.getKey().split(",");

                // 为每个日期组创建一条PharmacistScheduleDTO记录
                for (List<LocalDate> dateRange : dateRanges) {
                    // One DTO is made per run of consecutive days, so the 1st, 2nd, 3rd and 5th
                    // above become two DTOs with the same doctors: one spanning the 1st to the 3rd
                    // and one for the 5th alone.
                    PharmacistScheduleDTO dto = new PharmacistScheduleDTO();
                    dto.setDoctorType(doctorType);
                    // 创建日期范围（开始日期和结束日期）
                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                    // The range holds only the first and last dates as yyyy-MM-dd strings, so a
                    // single-day run repeats the same date twice.
                    dto.setDateRange(Arrays.asList(
                            dateRange.get(0).format(formatter),
                            dateRange.get(dateRange.size() - 1).format(formatter)
                    ));

                    // 设置医生ID列表
                    List<String> doctorIds = new ArrayList<>();
                    List<PharmacistInfoDTO> doctorInfos = new ArrayList<>();

                    // The doctor list is rebuilt from the signature string by splitting on "," per
                    // doctor and then on "_" into id (index 0) and name (index 1), in id order.
                    for (String info : doctorInfo) {
                        String[] parts = info.split("_");
                        doctorIds.add(parts[0]);
                        doctorInfos.add(new PharmacistInfoDTO(parts[0], parts[1]));
                    }

                    dto.setSelectedPharmacists(doctorIds);
                    dto.setSelectedPharmacistsInfo(doctorInfos);

                    result.add(dto);
                }
            }
        }

        // Sorting by the start string matches date order because yyyy-MM-dd compares
        // lexicographically. The sort is stable, so DTOs with equal starts keep the
        // HashMap-derived order, which is not fixed.
        result.sort(Comparator.comparing(dto -> dto.getDateRange().get(0)));

        return result;
    }

    // 将连续的日期分组
    private List<List<LocalDate>> splitContinuousDates(List<LocalDate> dates) {
        // Expects ascending dates and starts a new run wherever the next date is not exactly one
        // day later, e.g. the 1st, 2nd, 3rd, 5th and 6th become [1st–3rd] and [5th–6th]. A
        // repeated date also starts a new run, and empty input gives an empty list.
        List<List<LocalDate>> result = new ArrayList<>();
        if (dates.isEmpty()) {
            return result;
        }

        List<LocalDate> currentRange = new ArrayList<>();
        currentRange.add(dates.get(0));

        for (int i = 1; i < dates.size(); i++) {
            LocalDate prevDate = dates.get(i - 1);
            LocalDate currentDate = dates.get(i);

            // 如果当前日期比前一个日期晚一天，则属于同一范围
            if (currentDate.isEqual(prevDate.plusDays(1))) {
                currentRange.add(currentDate);
            } else {
                // 否则开始一个新的范围
                result.add(new ArrayList<>(currentRange));
                // The finished run was copied just before this, so clearing the reused buffer does
                // not change the list already added.
                currentRange.clear();
                currentRange.add(currentDate);
            }
        }

        // 添加最后一个范围
        if (!currentRange.isEmpty()) {
            // The final run is added as the buffer itself, since nothing reuses it afterwards.
            result.add(currentRange);
        }

        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String updatePharmacistSchedule(PharmacistScheduleUpdateVO updateVO) {
        // Validation returns a message string instead of throwing, and it runs before the delete,
        // so a rejected request leaves stored rows untouched. At least one of the two doctor lists
        // must be non-empty.
        if (updateVO == null || (CollectionUtils.isEmpty(updateVO.getWesternMedicineDoctors())
                && CollectionUtils.isEmpty(updateVO.getChineseMedicineDoctors()))) {
            return "参数不能为空";
        }

        String appCode = updateVO.getAppCode();
        if (appCode == null || appCode.trim().isEmpty()) {
            return "医院编码不能为空";
        }

        try {
            log.info("更新排班信息开始，医院编码: {}", appCode);

            // 获取当前日期和月份信息
            YearMonth currentYearMonth = YearMonth.now();
            // Only day numbers are stored, so the delete below asks for day numbers 1 through this
            // length, e.g. 1 to 29 in a leap-year February. Nothing old is read back, so the
            // request's contents replace what was stored rather than merge with it.
            int lastDayOfMonth = currentYearMonth.lengthOfMonth();

            // 删除该医院当月全部日号的排班数据
            prescriptionAuditScheduleMapper.deleteByAppCodeAndDateRange(appCode, 1, lastDayOfMonth);

            // 创建日期与排班记录的映射，用于合并西药和中药医生排班
            Map<LocalDate, PrescriptionAuditScheduleEntity> scheduleDateMap = new HashMap<>();

            //先处理西药医生的排班数据
            if (!CollectionUtils.isEmpty(updateVO.getWesternMedicineDoctors())) {
                log.info("处理西药医生排班数据，数量: {}", updateVO.getWesternMedicineDoctors().size());
                // Western ranges go first and create the entities. The Zy pass then reuses any
                // entity already mapped to the same date, so one row per date carries both doctor
                // types.
                processWesternMedicineDoctorSchedules(updateVO.getWesternMedicineDoctors(),
                        appCode, scheduleDateMap, lastDayOfMonth);
            }

            //再处理中药医生的排班数据
            if (!CollectionUtils.isEmpty(updateVO.getChineseMedicineDoctors())) {
                log.info("处理中药医生排班数据，数量: {}", updateVO.getChineseMedicineDoctors().size());
                processChineseMedicineDoctorSchedules(updateVO.getChineseMedicineDoctors(),
                        appCode, scheduleDateMap, lastDayOfMonth);
            }

            // 将映射中的排班记录保存到数据库
            for (Map.Entry<LocalDate, PrescriptionAuditScheduleEntity> entry : scheduleDateMap.entrySet()) {
                // 再次检查日号是否不超过当月天数
                if (entry.getKey().getDayOfMonth() <= lastDayOfMonth) {
                    try {
                        // Each map entry becomes one insert, whose id is the UUID set during
                        // processing.
                        prescriptionAuditScheduleMapper.insert(entry.getValue());
                        log.debug("成功保存排班记录：日期={}, 西药医生={}, 中药医生={}",
                                entry.getKey().getDayOfMonth(),
                                entry.getValue().getDoctorNames(),
                                entry.getValue().getZyDoctorNames());
                    } catch (Exception e) {
                        log.error("保存排班记录失败：日期={}, 异常={}", entry.getKey(), e.getMessage());
                        // Rethrowing lets the outer handler log the stack trace. Because of
                        // rollbackFor = Exception.class, the whole transaction then rolls back,
                        // including the earlier delete.
                        throw e;
                    }
                }
            }

            log.info("更新排班信息完成，医院编码: {}", appCode);
            // Only success returns a string here; failures after validation propagate as
            // exceptions.
            return "更新成功";
        } catch (Exception e) {
            log.error("更新药师排班配置异常，appCode: {}", appCode, e);
            throw e;
        }
    }

    //处理西药医生排班数据
    private void processWesternMedicineDoctorSchedules(List<PharmacistScheduleDTO> westernMedicineDoctors,
                                                       String appCode,
                                                       Map<LocalDate, PrescriptionAuditScheduleEntity> scheduleDateMap,
                                                       int lastDayOfMonth) {
        for (PharmacistScheduleDTO schedule : westernMedicineDoctors) {
            // A schedule is skipped silently if its range has fewer than two entries or it lists
            // no pharmacists. Range entries after the second are ignored.
            if (CollectionUtils.isEmpty(schedule.getDateRange()) || schedule.getDateRange().size() < 2 ||
                    CollectionUtils.isEmpty(schedule.getSelectedPharmacistsInfo())) {
                continue;
            }

            // 解析日期范围（格式：yyyy-MM-dd）
            try {
                // LocalDate.parse expects ISO yyyy-MM-dd. A malformed string throws, and the
                // exception is logged and rethrown, which ends the whole update.
                LocalDate startDate = LocalDate.parse(schedule.getDateRange().get(0));
                LocalDate endDate = LocalDate.parse(schedule.getDateRange().get(1));

                // 记录日期范围和医生数量
                log.debug("处理西药医生排班：日期范围={} 到 {}, 医生数量={}",
                        startDate, endDate, schedule.getSelectedPharmacistsInfo().size());

                // 提取医生ID和姓名列表
                List<String> doctorIds = new ArrayList<>();
                List<String> doctorNames = new ArrayList<>();

                for (PharmacistInfoDTO doctorInfo : schedule.getSelectedPharmacistsInfo()) {
                    doctorIds.add(doctorInfo.getId());
                    doctorNames.add(doctorInfo.getName());
                    log.debug("西药医生信息: ID={}, 姓名={}", doctorInfo.getId(), doctorInfo.getName());
                }

                // Builds the comma-joined column format that getPharmacistSchedule splits later,
                // e.g. ids [d1, d2] become "d1,d2".
                String doctorIdsStr = String.join(",", doctorIds);
                String doctorNamesStr = String.join(",", doctorNames);

                // 为日期范围内的每一天创建单独的记录或更新现有记录
                LocalDate date = startDate;
                // Walks every day from start to end inclusive, and writes nothing if start is
                // after end. Only the day number is compared with lastDayOfMonth, so the year and
                // month of the parsed dates are not checked.
                while (!date.isAfter(endDate)) {
                    // 只处理日号不超过当月天数的日期
                    if (date.getDayOfMonth() <= lastDayOfMonth) {
                        PrescriptionAuditScheduleEntity entity;

                        if (scheduleDateMap.containsKey(date)) {
                            // 更新现有记录
                            entity = scheduleDateMap.get(date);
                        } else {
                            // 创建新记录
                            entity = new PrescriptionAuditScheduleEntity();
                            // Each new date gets a random UUID id, a creation time, the app code
                            // and its day number as scheduleDate.
                            entity.setxId(UUIDUtils.getUUID());
                            entity.setxCreateTime(new java.util.Date());
                            entity.setAppCode(appCode);
                            entity.setScheduleDate(date.getDayOfMonth());
                            scheduleDateMap.put(date, entity);
                        }

                        // 更新西药医生信息
                        entity.setxUpdateTime(new java.util.Date());
                        // These setters overwrite rather than append, so when two submitted
                        // western ranges overlap, the later one in the list decides that day's
                        // doctors.
                        entity.setDoctorIds(doctorIdsStr);
                        entity.setDoctorNames(doctorNamesStr);
                    }

                    date = date.plusDays(1);
                }
            } catch (Exception e) {
                log.error("处理西药医生排班异常：{}", e.getMessage(), e);
                throw e;
            }
        }
    }

    //处理中药医生排班数据
    private void processChineseMedicineDoctorSchedules(List<PharmacistScheduleDTO> chineseMedicineDoctors,
                                                       String appCode,
                                                       Map<LocalDate, PrescriptionAuditScheduleEntity> scheduleDateMap,
                                                       int lastDayOfMonth) {
        // Mirrors the western pass but fills the Zy columns. Because it runs second, it only
        // creates entities for dates the western pass left unmapped.
        for (PharmacistScheduleDTO schedule : chineseMedicineDoctors) {
            if (CollectionUtils.isEmpty(schedule.getDateRange()) || schedule.getDateRange().size() < 2 ||
                    CollectionUtils.isEmpty(schedule.getSelectedPharmacistsInfo())) {
                continue;
            }

            // 解析日期范围（格式：yyyy-MM-dd）
            try {
                LocalDate startDate = LocalDate.parse(schedule.getDateRange().get(0));
                LocalDate endDate = LocalDate.parse(schedule.getDateRange().get(1));

                // 记录日期范围和医生数量
                log.debug("处理中药医生排班：日期范围={} 到 {}, 医生数量={}",
                        startDate, endDate, schedule.getSelectedPharmacistsInfo().size());

                // 提取医生ID和姓名列表
                List<String> doctorIds = new ArrayList<>();
                List<String> doctorNames = new ArrayList<>();

                for (PharmacistInfoDTO doctorInfo : schedule.getSelectedPharmacistsInfo()) {
                    doctorIds.add(doctorInfo.getId());
                    doctorNames.add(doctorInfo.getName());
                    log.debug("中药医生信息: ID={}, 姓名={}", doctorInfo.getId(), doctorInfo.getName());
                }

                String doctorIdsStr = String.join(",", doctorIds);
                String doctorNamesStr = String.join(",", doctorNames);

                // 为日期范围内的每一天创建单独的记录或更新现有记录
                LocalDate date = startDate;
                while (!date.isAfter(endDate)) {
                    // 只处理日号不超过当月天数的日期
                    if (date.getDayOfMonth() <= lastDayOfMonth) {
                        PrescriptionAuditScheduleEntity entity;

                        if (scheduleDateMap.containsKey(date)) {
                            // 更新现有记录
                            entity = scheduleDateMap.get(date);
                        } else {
                            // 创建新记录
                            entity = new PrescriptionAuditScheduleEntity();
                            entity.setxId(UUIDUtils.getUUID());
                            entity.setxCreateTime(new java.util.Date());
                            entity.setAppCode(appCode);
                            entity.setScheduleDate(date.getDayOfMonth());
                            scheduleDateMap.put(date, entity);
                        }

                        // 更新中药医生信息
                        entity.setxUpdateTime(new java.util.Date());
                        // The same overwrite rule applies: the last overlapping range wins, and
                        // western columns already set on a shared entity stay as they are.
                        entity.setZyDoctorIds(doctorIdsStr);
                        entity.setZyDoctorNames(doctorNamesStr);
                    }

                    date = date.plusDays(1);
                }
            } catch (Exception e) {
                log.error("处理中药医生排班异常：{}", e.getMessage(), e);
                throw e;
            }
        }
    }

    //将连续的天数分组为范围
    private List<List<Integer>> findConsecutiveDays(List<Integer> days) {
        // Null or empty input gives an empty list. Otherwise the caller's list is sorted in place
        // and then split into runs of consecutive integers, e.g. [5, 1, 2, 3] becomes [[1, 2, 3],
        // [5]].
        if (CollectionUtils.isEmpty(days)) {
            return new ArrayList<>();
        }

        // 排序
        java.util.Collections.sort(days);

        List<List<Integer>> result = new ArrayList<>();
        List<Integer> currentGroup = new ArrayList<>();

        // 添加第一个元素
        currentGroup.add(days.get(0));

        // 遍历剩余元素，查找连续的天数
        for (int i = 1; i < days.size(); i++) {
            // 如果当前天数是前一天的+1，则属于同一组
            if (days.get(i) == days.get(i - 1) + 1) {
                currentGroup.add(days.get(i));
            } else {
                // 否则开始新的一组
                result.add(new ArrayList<>(currentGroup));
                // The group was copied just before this, so clearing the reused buffer leaves the
                // list already added intact.
                currentGroup.clear();
                currentGroup.add(days.get(i));
            }
        }

        // 添加最后一组
        if (!currentGroup.isEmpty()) {
            result.add(currentGroup);
        }

        return result;
    }

    // 创建安全的日期对象，确保日期在当月范围内
    private LocalDate createSafeDate(int year, int month, int day) {
        // Clamps the day into 1 through the month length, e.g. day 31 in a 30-day month becomes 30
        // and day 0 becomes 1.
        try {
            YearMonth yearMonth = YearMonth.of(year, month);
            int lastDay = yearMonth.lengthOfMonth();

            // 确保日期在有效范围内
            if (day < 1) {
                day = 1;
            } else if (day > lastDay) {
                day = lastDay;
            }

            return LocalDate.of(year, month, day);
        } catch (Exception e) {
            // An invalid year or month makes YearMonth.of throw. The fallback is today's date, so
            // such a row is filed under today rather than dropped.
            log.error("创建日期失败: year={}, month={}, day={}, 错误: {}", year, month, day, e.getMessage());
            // 如果出错，返回当前日期
            return LocalDate.now();
        }
    }
}
