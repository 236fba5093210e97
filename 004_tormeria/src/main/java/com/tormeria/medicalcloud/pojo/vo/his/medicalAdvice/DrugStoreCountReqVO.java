/*
 * Request object with a single drug ID field that Swagger documents as the drug ID; Lombok's @Data
 * adds equals and hashCode beside the hand-written methods.
 */
package com.tormeria.medicalcloud.pojo.vo.his.medicalAdvice;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DrugStoreCountReqVO  {
    @ApiModelProperty(value = "药品ID")
    private String drugId;

    public String getDrugId() {
        return drugId;
    }

    public void setDrugId(String drugId) {
        this.drugId = drugId;
    }

    @Override
    public String toString() {
        return "DrugStoreCountReqVO(" +
                "drugId=" + drugId +
                ")";
    }
}
