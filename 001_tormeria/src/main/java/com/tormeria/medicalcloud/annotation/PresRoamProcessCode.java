/*
 * Type annotation kept at runtime, inherited by subclasses of a marked class and listed in
 * Javadoc, with an optional string value that defaults to empty.
 */
package com.tormeria.medicalcloud.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
public @interface PresRoamProcessCode {

    String value() default "";
}
