/*
 * Counts the pages of pageSize needed for count items, rounding up: 21 items at 10 per page give
 * (21 + 9) / 10 = 3.
 */
package com.tormeria.medicalcloud.utils;

/**
 * 分页工具
 */
public class PageUtil {

    /**
     * 总页数
     */
    public static int getTotalPage(int count, int pageSize) {
        return (count + pageSize - 1) / pageSize;
    }
}
