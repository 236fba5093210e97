/*
 * Hex conversion and fixed-width splitting of strings.
 */
package com.tormeria.medicalcloud.utils.medicare.tool.encryption;

import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.util.encoders.Hex;

/**
 * 国密辅助工具
 */
public class SMUtil {

    private SMUtil() {
    }

    /**
     * 字节数组转十六进制串
     */
    public static String byteToHex(byte[] bytes) {
        return Hex.toHexString(bytes);
    }

    /**
     * 把字符串按固定长度切成 size 段
     *
     * @param str    原串
     * @param length 每段长度
     * @param size   段数
     */
    public static List<String> getStrList(String str, int length, int size) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            int begin = i * length;
            int end = Math.min(begin + length, str.length());
            // E.g. "abcdefg", length 3, size 4 gives ["abc","def","g",""]; segments past the end
            // are empty, text beyond size*length is dropped.
            list.add(begin < end ? str.substring(begin, end) : "");
        }
        return list;
    }
}
