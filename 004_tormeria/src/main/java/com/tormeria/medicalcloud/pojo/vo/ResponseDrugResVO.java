/*
 * Wraps a list of DrugDetailResDTO; the field stays null until set.
 */
package com.tormeria.medicalcloud.pojo.vo;

import com.tormeria.medicalcloud.pojo.dto.DrugDetailResDTO;
import lombok.Data;

import java.util.List;

@Data
public class ResponseDrugResVO {
    private List<DrugDetailResDTO> drugDetailList;
}
