/*
 * Drug item request that keeps every inherited entity field and adds the supplier company's name.
 */
package com.tormeria.medicalcloud.pojo.dto.drug;

import com.tormeria.medicalcloud.pojo.entity.DrugItemEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DrugItemReqDTO extends DrugItemEntity {

    @ApiModelProperty(value = "药商名称")
    private String pharmaceuticalCompanyName;
}
