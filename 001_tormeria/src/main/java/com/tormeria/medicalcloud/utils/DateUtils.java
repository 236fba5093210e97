package com.tormeria.medicalcloud.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {

    public static final String FULL_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间按给定格式输出
     */
    public static String getDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 给定时间精确到秒(yyyy-MM-dd HH:mm:ss)
     */
    public static Date getThisDateTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(FULL_FORMAT);
        try {
            return format.parse(format.format(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
