/*
 * Lombok's @Data generates accessors, equals, hashCode and toString for five strings.
 */
package com.tormeria.medicalcloud.pojo.vo.third;

import lombok.Data;

@Data
public class E {
    private String e01;
    private String e02;
    private String e03C;
    private String e03N;
    private String e05;
}
