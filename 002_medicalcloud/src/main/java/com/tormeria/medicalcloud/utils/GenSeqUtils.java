/*
 * Builds string identifiers by joining a type prefix, a caller-supplied sequence, four
 * pseudo-random digits and a timestamp. genRandomSeq supplies the digits and
 * DateUtils.getDate(DATE_FORMAT) supplies the time. The Sdy variants instead put the digits after
 * the epoch-millisecond clock. Values depend only on Math.random and the clock, with no counter or
 * shared state, so two calls in the same instant may produce the same identifier.
 */
package com.tormeria.medicalcloud.utils;

/**
 * @Title: GenSeqUtils.java
 * @Description: 序列号生成工具
 */
public class GenSeqUtils {

    public static final String PREFIX_DEAL = "01";
    public static final String PREFIX_BILL = "02";
    public static final String PREFIX_ORDER = "03";
    public static final String PREFIX_PAYLIST = "04";
    public static final String PREFIX_CUSTOMER = "05";
    public static final String PREFIX_BANKCARD_ACCREDIT = "06";
    public static final String PREFIX_AUTHID = "a";
    public static final String PREFIX_CCBPAY_QUERY = "cq";
    public static final String PREFIX_PAYMENT = "pm";

    /**
     * Digit count used by the no-argument genRandomSeq and whenever a length below 1 is passed.
     */
    public static final int DEFAULT_LEN = 4;
    /**
     * Read as a SimpleDateFormat pattern, this gives 15 characters: two-digit year, month, day,
     * 12-hour clock hour (hh), minutes, seconds and milliseconds.
     */
    public static final String DATE_FORMAT = "yyMMddhhmmssSSS";

    public static String genRandomSeq(int length) {
        int len = (length < 1) ? DEFAULT_LEN : length;
        // Scales a number in [1, 2) by 10^len, so the integer part has len+1 digits and starts
        // with 1; dropping that leading 1 leaves len digits. For len 4, 1.5837 × 10000 = 15837.0,
        // and substring(1, 5) gives "5837". The slice holds only digits while Double.toString
        // prints plain decimals, which is below 10^7, so for len up to 6.
        double dd = (1 + Math.random()) * Math.pow(10, len);
        return String.valueOf(dd).substring(1, len + 1);

    }

    /**
     * Same computation as above with the fixed default of 4 digits.
     */
    public static String genRandomSeq() {
        int len = DEFAULT_LEN;
        double dd = (1 + Math.random()) * Math.pow(10, len);
        return String.valueOf(dd).substring(1, len + 1);
    }


    public static String genCcbPayQuery() {
        String randomSeq = GenSeqUtils.genRandomSeq(4);
        String time = DateUtils.getDate(DATE_FORMAT);
        return GenSeqUtils.PREFIX_CCBPAY_QUERY + randomSeq + time;
    }

    public static String genCustomerSeq(String bizSysOrderSeq) {
        String randomSeq = GenSeqUtils.genRandomSeq(4);
        String time = DateUtils.getDate(DATE_FORMAT);
        // For example, genCustomerSeq("88") returns "05" + "88" + four digits + the 15-character
        // time, 23 characters in all.
        return GenSeqUtils.PREFIX_CUSTOMER + bizSysOrderSeq + randomSeq + time;
    }

    public static String genPaylistSeq(String bizSysOrderSeq) {
        String randomSeq = GenSeqUtils.genRandomSeq(4);
        String time = DateUtils.getDate(DATE_FORMAT);
        return GenSeqUtils.PREFIX_PAYLIST + bizSysOrderSeq + randomSeq + time;
    }

    public static String genDealSeq(String bizSysOrderSeq) {
        String randomSeq = GenSeqUtils.genRandomSeq(4);
        String time = DateUtils.getDate(DATE_FORMAT);
        return GenSeqUtils.PREFIX_DEAL + bizSysOrderSeq + randomSeq + time;
    }

    public static String genDealSeqSdy(String bizSysOrderSeq) {
        String randomSeq = GenSeqUtils.genRandomSeq(4);
        // Ignores its argument and returns the epoch milliseconds followed by four random digits,
        // with no prefix.
        String time = String.valueOf(System.currentTimeMillis());
        return time + randomSeq;
    }

    public static String genBillSeq(String bizSysOrderSeq) {
        String randomSeq = GenSeqUtils.genRandomSeq(4);
        String time = DateUtils.getDate(DATE_FORMAT);
        return GenSeqUtils.PREFIX_BILL + bizSysOrderSeq + randomSeq + time;
    }

    public static String genOrderSeq(String bizSysOrderSeq) {
        String randomSeq = GenSeqUtils.genRandomSeq(4);
        String time = DateUtils.getDate(DATE_FORMAT);
        return GenSeqUtils.PREFIX_ORDER + bizSysOrderSeq + randomSeq + time;
    }

    public static String genAccreditSeq(String bizSysOrderSeq) {
        String randomSeq = GenSeqUtils.genRandomSeq(4);
        String time = DateUtils.getDate(DATE_FORMAT);
        return GenSeqUtils.PREFIX_BANKCARD_ACCREDIT + bizSysOrderSeq + randomSeq + time;
    }

    public static String genAuthId(String bizSysSeq) {
        String randomSeq = GenSeqUtils.genRandomSeq(4);
        String time = DateUtils.getDate(DATE_FORMAT);
        // The bizSysSeq argument is not used; the id is "a", four digits and the time.
        return GenSeqUtils.PREFIX_AUTHID + randomSeq + time;
    }


    public static String genPaymentSeq(String merchantSeq) {
        String randomSeq = GenSeqUtils.genRandomSeq(4);
        String time = DateUtils.getDate(DATE_FORMAT);
        return GenSeqUtils.PREFIX_PAYMENT + merchantSeq + randomSeq + time;
    }


    public static String getUniqueNo() {
        // An empty order sequence gives "01", four digits and the time, 21 characters in all.
        String genDealSeq = genDealSeq("");
        return genDealSeq;
    }

    public static String getUniqueNoSdy() {
        // Returns the clock-based form from genDealSeqSdy: the epoch-millisecond digits (13 for
        // current times) followed by 4 random ones.
        String genDealSeq = genDealSeqSdy("");
        return genDealSeq;
    }
}
