/*
 * Builds a string of number digits, each 0 to 9, from SecureRandom. A zero or negative number
 * gives an empty string.
 */
package com.tormeria.medicalcloud.utils;

import java.security.SecureRandom;

/**
 * 生成随机数
 */
public class RandomUtils {
    /**
     * 生成数字流水
     * @param number 流水长度
     */
    public static String generateRandom(int number) {
        SecureRandom random = new SecureRandom();
        String result = "";
        for (int i = 0; i < number; i++) {
            result += random.nextInt(10);
        }
        return result;
    }

}
