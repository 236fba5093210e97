/*
 * Field annotation kept at runtime, so code can find marked fields by reflection; its optional
 * string value defaults to empty.
 */
package com.tormeria.medicalcloud.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface DesensitizationFiled {
    String value() default "";
}
