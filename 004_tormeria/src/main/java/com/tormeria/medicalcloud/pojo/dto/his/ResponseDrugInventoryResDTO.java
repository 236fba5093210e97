/*
 * Holds a drug's id, name, count and department code as plain strings.
 */
package com.tormeria.medicalcloud.pojo.dto.his;

import lombok.Data;

@Data
public class ResponseDrugInventoryResDTO {
    private String drugName;

    private String drugId;

    private String counts;

    private String drugDeptCode;
}
