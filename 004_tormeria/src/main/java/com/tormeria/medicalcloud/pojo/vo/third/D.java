/*
 * Three plain string fields with Lombok-generated accessors, equals, hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.vo.third;

import lombok.Data;

@Data
public class D {
    private String d01C;
    private String d01N;
    private String d02C;
}
