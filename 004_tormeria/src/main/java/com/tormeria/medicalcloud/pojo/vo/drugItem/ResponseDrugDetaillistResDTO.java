/*
 * Wraps the drug detail entries a query returned into one Lombok-generated bean.
 */
package com.tormeria.medicalcloud.pojo.vo.drugItem;

import java.util.List;

import lombok.Data;

@Data
public class ResponseDrugDetaillistResDTO {

    /**
     * 查询的药品list
     */
    private List<ResponseDrugDetailResDTO> drugDetailList;
}
