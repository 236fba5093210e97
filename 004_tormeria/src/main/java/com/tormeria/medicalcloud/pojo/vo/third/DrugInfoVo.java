/*
 * Wraps a list of DrugInfo entries; Lombok generates its accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.third;

import java.util.List;

import lombok.Data;
import org.springframework.beans.factory.annotation.Autowired;

@Data
public class DrugInfoVo {
    @Autowired
    private List<DrugInfo> drugInfo;
}
