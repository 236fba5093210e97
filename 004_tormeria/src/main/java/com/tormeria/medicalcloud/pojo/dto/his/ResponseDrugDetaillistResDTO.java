/*
 * Wraps a list of drug detail records in one object, using Lombok-generated accessors.
 */
package com.tormeria.medicalcloud.pojo.dto.his;

import java.util.List;

import lombok.Data;

@Data
public class ResponseDrugDetaillistResDTO {
    private List<ResponseDrugDetailResDTO> drugDetailList;
}
