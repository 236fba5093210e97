/*
 * Holds one admId string; Lombok's @Data generates its accessors.
 */
package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

@Data
public class AdmIdVO {
    private String admId;
}
