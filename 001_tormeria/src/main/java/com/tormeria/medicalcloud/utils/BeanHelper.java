/*
 * Inspects JavaBean properties through Spring's BeanWrapper. One method collects the names of
 * readable properties whose value is null. The other sets null String properties to the empty
 * string in place.
 */
package com.tormeria.medicalcloud.utils;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * Bean 属性工具
 */
public class BeanHelper {

    /**
     * 值为 null 的属性名, 供 BeanUtils.copyProperties 忽略
     */
    public static String[] getNullPropertyNames(Object source) {
        BeanWrapper wrapper = new BeanWrapperImpl(source);
        List<String> names = new ArrayList<>();
        for (PropertyDescriptor pd : wrapper.getPropertyDescriptors()) {
            // The descriptors include "class" from getClass(), which is never null, so it is never
            // listed; the readable check skips write-only properties that cannot be read.
            if (wrapper.isReadableProperty(pd.getName()) && wrapper.getPropertyValue(pd.getName()) == null) {
                names.add(pd.getName());
            }
        }
        return names.toArray(new String[0]);
    }

    /**
     * 把值为 null 的字符串属性置为空串
     */
    public static void nullToEmpty(Object bean) {
        BeanWrapper wrapper = new BeanWrapperImpl(bean);
        for (PropertyDescriptor pd : wrapper.getPropertyDescriptors()) {
            String name = pd.getName();
            // Only properties declared exactly as String are touched, and only when they are both
            // readable and writable; non-null values are left as they are.
            if (pd.getPropertyType() == String.class && wrapper.isReadableProperty(name)
                    && wrapper.isWritableProperty(name) && wrapper.getPropertyValue(name) == null) {
                wrapper.setPropertyValue(name, "");
            }
        }
    }
}
