/*
 * Request object carrying one drug ID under the name drugtermId, with hand-written accessors and
 * toString; Lombok's @Data still adds equals and hashCode, and a null ID is accepted.
 */
package com.tormeria.medicalcloud.pojo.vo.his.medicalAdvice;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class OpOrderInfoListReqVO  {
    @ApiModelProperty(value = "药品ID")
    private String drugtermId;

    public String getDrugtermId() {
        return drugtermId;
    }

    public void setDrugtermId(String drugtermId) {
        this.drugtermId = drugtermId;
    }

    @Override
    public String toString() {
        return "OpOrderInfoListReqVO(" +
                "drugtermId=" + drugtermId +
                ")";
    }
}
