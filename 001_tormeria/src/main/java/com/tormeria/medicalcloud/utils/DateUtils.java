/*
 * Date helpers built on SimpleDateFormat, Calendar and java.time. Formatting funnels through
 * formatDate, parsing through parseDate, and arithmetic through one Calendar-based add. A
 * business-hours check reads the system clock. A new SimpleDateFormat is created on each call, so
 * no formatter instance is shared between threads. A null Date formats to null and a null or empty
 * string parses to null. A pattern mismatch surfaces as ParseException from parseDate(String,
 * String) and as IllegalArgumentException from the other parsers.
 */
package com.tormeria.medicalcloud.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjuster;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * YMD_FORMAT produces eight digits with no separators, while the other two use dashes.
     */
    public static final String FULL_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String Y_M_D_FORMAT = "yyyy-MM-dd";
    public static final String YMD_FORMAT = "yyyyMMdd";

    /** 本地配送预约单的期望送达间隔(秒) */
    private static final long LOCAL_EXPECT_SECONDS = 60 * 60;

    /**
     * 当前时间按给定格式输出
     */
    public static String getDate(String pattern) {
        // Formats in the JVM's default time zone and locale.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 当前日期(yyyy-MM-dd)
     */
    public static String getDate() {
        return getDate(Y_M_D_FORMAT);
    }

    /**
     * 当前时间(yyyy-MM-dd HH:mm:ss)
     */
    public static String getDateTime() {
        return getDate(FULL_FORMAT);
    }

    /**
     * 当前日期(yyyyMMdd)
     */
    public static String getCurrentDateToString() {
        return getDate(YMD_FORMAT);
    }

    /**
     * 给定时间精确到秒(yyyy-MM-dd HH:mm:ss)
     */
    public static Date getThisDateTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(FULL_FORMAT);
        try {
            // Formatting and then parsing back drops the milliseconds, so 12:30:45.678 becomes
            // 12:30:45.000.
            return format.parse(format.format(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 日期按给定格式输出
     */
    public static String formatDate(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 日期输出为 yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        return formatDate(date, Y_M_D_FORMAT);
    }

    /**
     * 时间输出为 yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(Date date) {
        return formatDate(date, FULL_FORMAT);
    }

    public static String dateToFullString(Date date) {
        return formatDate(date, FULL_FORMAT);
    }

    public static String dateToString(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    /**
     * 日期输出为 yyyy-MM-dd
     */
    public static String getYMD(Date date) {
        return formatDate(date, Y_M_D_FORMAT);
    }

    /**
     * 日期输出为 yyyyMMdd
     */
    public static String getDateformat(Date date) {
        return formatDate(date, YMD_FORMAT);
    }

    /**
     * 时间输出为 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateformatNew(Date date) {
        return formatDate(date, FULL_FORMAT);
    }

    /**
     * 秒级时间戳输出为 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateString(Long seconds) {
        // Seconds are multiplied by 1000L to get milliseconds, so 86400 gives one day after the
        // epoch, shown in the default zone.
        return seconds == null ? null : formatDate(new Date(seconds * 1000L), FULL_FORMAT);
    }

    /**
     * 秒级时间戳输出为 yyyy-MM-dd HH:mm:ss
     */
    public static String conversionTime(Long seconds) {
        return getDateString(seconds);
    }

    /**
     * 秒级时间戳输出为 yyyy-MM-dd
     */
    public static String conversionTimeYMD(Long seconds) {
        return seconds == null ? null : formatDate(new Date(seconds * 1000L), Y_M_D_FORMAT);
    }

    /**
     * 按给定格式解析, 格式不符时抛 ParseException
     */
    public static Date parseDate(String date, String pattern) throws ParseException {
        // A null or empty string returns null before any parsing.
        if (date == null || date.isEmpty()) {
            return null;
        }
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over (month 13 moves
        // into the next year), and text after a match is ignored.
        return new SimpleDateFormat(pattern).parse(date);
    }

    /**
     * 按给定格式解析, 格式不符时抛 IllegalArgumentException
     */
    private static Date parse(String date, String pattern) {
        try {
            return parseDate(date, pattern);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss, 不带时间部分时按 yyyy-MM-dd
     */
    public static Date parseDate(String date) {
        // The pattern is chosen by length. A trimmed value of at most 10 characters, the length of
        // "yyyy-MM-dd", is parsed as a date at midnight. Anything longer is parsed untrimmed with
        // the full pattern, and null falls through and returns null.
        if (date != null && date.trim().length() <= Y_M_D_FORMAT.length()) {
            return parse(date.trim(), Y_M_D_FORMAT);
        }
        return parse(date, FULL_FORMAT);
    }

    public static Date parseFullFormatDate(String date) {
        return parse(date, FULL_FORMAT);
    }

    /**
     * 解析 yyyyMMdd
     */
    public static Date parseYMDDate(String date) {
        return parse(date, YMD_FORMAT);
    }

    /**
     * 解析 yyyy-MM-dd
     */
    public static Date parseY_M_DDate(String date) {
        return parse(date, Y_M_D_FORMAT);
    }

    /**
     * 日期串从一种格式转为另一种
     */
    public static String formatDateStringByFormat(String date, String fromPattern, String toPattern) {
        return formatDate(parse(date, fromPattern), toPattern);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转为毫秒时间戳
     */
    public static Long getTimeStamp(String date) {
        // Parses in the default zone and returns epoch milliseconds.
        return parseFullFormatDate(date).getTime();
    }

    public static Long getTimestamp(String date) {
        return getTimeStamp(date);
    }

    private static Date add(Date date, int field, int amount) {
        // Calendar.add carries into larger fields, so adding one day to the last day of a month
        // gives the first day of the next month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    public static Date addDay(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    public static Date addSeconds(Date date, int seconds) {
        return add(date, Calendar.SECOND, seconds);
    }

    public static Date dateAddMinutes(Date date, int minutes) {
        return add(date, Calendar.MINUTE, minutes);
    }

    /**
     * 给定日期之前若干天
     */
    public static Date getDateBefore(Date date, int days) {
        // The days are negated, so a negative argument moves forward in time.
        return add(date, Calendar.DAY_OF_MONTH, -days);
    }

    /**
     * 两个时间相差的秒数(end - start)
     */
    public static Long getSecondOfTwoDate(Date start, Date end) {
        // Integer division truncates toward zero: 1999 ms gives 1 and -1999 ms gives -1.
        return (end.getTime() - start.getTime()) / 1000;
    }

    /**
     * 给定时间到现在过去的分钟数
     */
    public static long pastMinutes(Date date) {
        // This is truncated toward zero, and a date in the future gives a negative count.
        return (System.currentTimeMillis() - date.getTime()) / (60 * 1000);
    }

    /**
     * 星期几: 0 为星期日, 1-6 为星期一至星期六
     */
    public static int getWeekDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the
        // documented 0–6 range.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 一年中的第几周(周一为一周开始)
     */
    public static Integer getWeekOfYearByDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        // The first day of the week is set before the date; the minimal days in the first week
        // still come from the default locale, which decides where week 1 starts.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 给定日期所在周/月的边界日(如 DayOfWeek.MONDAY、TemporalAdjusters.lastDayOfMonth())
     */
    public static Date getDayByDateInBoundary(Date date, TemporalAdjuster adjuster) {
        ZoneId zone = ZoneId.systemDefault();
        // The date is converted in the system zone, adjusted, and returned at the start of that
        // day, so the time of day is dropped; DayOfWeek.MONDAY applied to a Wednesday gives that
        // week's Monday at 00:00.
        LocalDate day = date.toInstant().atZone(zone).toLocalDate().with(adjuster);
        return Date.from(day.atStartOfDay(zone).toInstant());
    }

    /**
     * 本地配送预约单的期望送达时间(秒级时间戳)
     */
    public static Long getLocalExpectTime(long nowSeconds) {
        return nowSeconds + LOCAL_EXPECT_SECONDS;
    }

    /**
     * 时间串升序排列
     */
    public static List<String> sortAsc(List<String> dates) {
        // The list is copied so the caller's list is unchanged; plain string order matches time
        // order only when every entry uses the same zero-padded pattern.
        List<String> sorted = new ArrayList<>(dates);
        Collections.sort(sorted);
        return sorted;
    }

    /**
     * 当前是否在营业时间内: businessDay 为营业的星期(1-7, 逗号分隔或 "1-5"), businessTime 为 "HH:mm-HH:mm";
     * 未设置的一项不作限制
     */
    public static boolean judgeBusinessTime(String businessDay, String businessTime) {
        if (businessDay != null && !businessDay.trim().isEmpty()) {
            // ISO numbering applies here, 1 for Monday through 7 for Sunday, unlike getWeekDay's 0
            // for Sunday.
            int today = LocalDate.now().getDayOfWeek().getValue();
            boolean open = false;
            // Splits on either an ASCII or a full-width comma; each part is a single day or a
            // from-to range, so "1-5,7" matches a Sunday through its second part. A non-numeric
            // part throws NumberFormatException.
            for (String part : businessDay.split("[,，]")) {
                String[] range = part.trim().split("-");
                int from = Integer.parseInt(range[0].trim());
                int to = range.length > 1 ? Integer.parseInt(range[1].trim()) : from;
                if (today >= from && today <= to) {
                    open = true;
                }
            }
            if (!open) {
                return false;
            }
        }
        if (businessTime != null && !businessTime.trim().isEmpty()) {
            String[] range = businessTime.trim().split("-");
            LocalTime now = LocalTime.now();
            // Both ends are inclusive: "08:00-18:00" accepts exactly 18:00 but nothing after it.
            // Each bound must parse with LocalTime.parse, for example HH:mm.
            return !now.isBefore(LocalTime.parse(range[0].trim())) && !now.isAfter(LocalTime.parse(range[1].trim()));
        }
        // Reached when the day check passed or was unset and no time range is set.
        return true;
    }
}
