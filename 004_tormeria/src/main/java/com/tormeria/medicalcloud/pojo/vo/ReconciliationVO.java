/*
 * Extends DrugOrderEntity with a readable statusDesc; its toString also prints the inherited order
 * fields.
 */
package com.tormeria.medicalcloud.pojo.vo;

import com.tormeria.medicalcloud.pojo.entity.DrugOrderEntity;
import lombok.Data;
import lombok.ToString;

@Data
@ToString(callSuper = true)
public class ReconciliationVO extends DrugOrderEntity {

    private String statusDesc;

}
