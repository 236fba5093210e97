/*
 * Checks strings for emptiness, trims trailing zeros of decimal text, and reads birth date, age
 * and sex out of a 15- or 18-digit resident ID number, where getBirAgeSex checks the length before
 * relying on getBir.
 */
package com.tormeria.medicalcloud.utils;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * 字符串工具类
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * 去掉数字串小数部分末尾的 0(如 "2.50" → "2.5", "10.00" → "10")
     */
    public static String getNoZeros(String number) {
        // Text without a dot is returned unchanged, so "100" keeps its zeros.
        if (isBlank(number) || !number.contains(".")) {
            return number;
        }
        return number.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    /**
     * 从身份证号取出生日期(yyyy-MM-dd)
     */
    public static String getBir(String idCard) {
        String digits = idCard.trim();
        // A 15-digit number carries yyMMdd at 6..11 and gets "19" prefixed; any other length is
        // read as 18 digits with yyyyMMdd at 6..13, so a string shorter than 14 throws.
        String bir = digits.length() == 15 ? "19" + digits.substring(6, 12) : digits.substring(6, 14);
        return bir.substring(0, 4) + "-" + bir.substring(4, 6) + "-" + bir.substring(6, 8);
    }

    /**
     * 从身份证号取出生日期 birthday(yyyy-MM-dd)、周岁 age、性别 sexCode(1 男, 2 女)
     */
    public static Map<String, String> getBirAgeSex(String idCard) {
        Map<String, String> map = new HashMap<>();
        if (isBlank(idCard) || (idCard.trim().length() != 15 && idCard.trim().length() != 18)) {
            return map;
        }
        String digits = idCard.trim();
        String birthday = getBir(digits);
        map.put("birthday", birthday);
        // An impossible date in the number, such as month 13, makes parse throw.
        LocalDate bir = LocalDate.parse(birthday, DateTimeFormatter.ISO_LOCAL_DATE);
        // Counts completed years only, so a birthday not yet reached this year is not counted.
        map.put("age", String.valueOf(Period.between(bir, LocalDate.now()).getYears()));
        // The sex digit is the last of 15 digits or the 17th of 18; odd means male.
        char sexDigit = digits.length() == 15 ? digits.charAt(14) : digits.charAt(16);
        map.put("sexCode", (sexDigit - '0') % 2 == 1 ? "1" : "2");
        return map;
    }
}
