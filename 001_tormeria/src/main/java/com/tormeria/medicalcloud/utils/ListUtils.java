/*
 * Splits a list into consecutive chunks of at most size items.
 */
package com.tormeria.medicalcloud.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 集合工具
 */
public class ListUtils {

    /**
     * 按每组 size 个拆分列表, 最后一组可不足 size 个
     */
    public static <T> List<List<T>> getSubList(List<T> list, int size) {
        List<List<T>> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i += size) {
            // Each chunk is a copy, not a view of the source; 5 items with size 2 give chunks of
            // 2, 2 and 1.
            result.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return result;
    }
}
