/*
 * Holds a diagnosis string and its type; Lombok @Data generates the getters, setters, equals,
 * hashCode and toString.
 */
package com.tormeria.medicalcloud.pojo.vo.icd;

import lombok.Data;

@Data
public class GetIcdNameResVO {
    private String diagnose;

    private String diagnoseType;
}
