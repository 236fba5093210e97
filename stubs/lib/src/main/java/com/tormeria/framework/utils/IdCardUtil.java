/*
 * Stand-in for the maker's framework library (com.tormeria.framework), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.framework.utils;

import java.time.LocalDate;
import java.time.Period;

/**
 * Reads birth date, age and gender from a Chinese resident ID number (18 digits, or the old 15).
 */
public final class IdCardUtil {

    private IdCardUtil() {
    }

    /** The birth date as yyyy-MM-dd. */
    public static String getBirthByIdCard2(String idCard) {
        LocalDate birth = birth(idCard);
        return birth == null ? null : birth.toString();
    }

    public static int getAgeByIdCard(String idCard) {
        LocalDate birth = birth(idCard);
        return birth == null ? 0 : Period.between(birth, LocalDate.now()).getYears();
    }

    /** "M" for a man, "F" for a woman (odd or even sequence digit), null when unreadable. */
    public static String getGenderByIdCard(String idCard) {
        String id = normalise(idCard);
        if (id == null) {
            return null;
        }
        char digit = id.length() == 18 ? id.charAt(16) : id.charAt(14);
        return (digit - '0') % 2 == 1 ? "M" : "F";
    }

    private static LocalDate birth(String idCard) {
        String id = normalise(idCard);
        if (id == null) {
            return null;
        }
        String date = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        return LocalDate.of(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)),
                Integer.parseInt(date.substring(6, 8)));
    }

    private static String normalise(String idCard) {
        if (idCard == null) {
            return null;
        }
        String id = idCard.trim();
        if (id.matches("\\d{17}[\\dXx]") || id.matches("\\d{15}")) {
            return id;
        }
        return null;
    }
}
