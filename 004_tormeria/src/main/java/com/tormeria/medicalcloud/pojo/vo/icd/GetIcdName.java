/*
 * Wraps a single disease name; @Data generates its getter and setter.
 */
package com.tormeria.medicalcloud.pojo.vo.icd;

import lombok.Data;

@Data
public class GetIcdName {
    /*疾病名称*/
    private String icdName;

}
