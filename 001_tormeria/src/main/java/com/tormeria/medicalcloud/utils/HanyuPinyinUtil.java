/*
 * Turns Chinese text into a string of pinyin initials using pinyin4j. Each character is looked up
 * without tone marks, and the first letter of its first reading is kept. Anything without a
 * reading passes through unchanged.
 */
package com.tormeria.medicalcloud.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音首字母
 */
public class HanyuPinyinUtil {

    /**
     * 每个汉字取拼音首字母, 其他字符原样保留
     */
    public static String getFirstLetters(String chinese, HanyuPinyinCaseType caseType) {
        // Null input gives null; an empty string gives an empty string.
        if (chinese == null) {
            return null;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(caseType);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        try {
            for (char c : chinese.toCharArray()) {
                // Only the first reading of a character with several readings is used. 中国 in
                // uppercase gives "ZG", and characters with no pinyin, such as "A1", are copied as
                // they are.
                String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (pinyins != null && pinyins.length > 0 && !pinyins[0].isEmpty()) {
                    sb.append(pinyins[0].charAt(0));
                } else {
                    sb.append(c);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // The checked format exception is wrapped as an unchecked one.
            throw new IllegalArgumentException(e);
        }
        return sb.toString();
    }

    /**
     * 拼音首字母(大写)
     */
    public static String getFirstLettersUp(String chinese) {
        return getFirstLetters(chinese, HanyuPinyinCaseType.UPPERCASE);
    }
}
