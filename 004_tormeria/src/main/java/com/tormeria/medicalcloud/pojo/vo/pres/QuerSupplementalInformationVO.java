/*
 * Lombok @Data bean with a single field, the inquiry admission record ID.
 */
package com.tormeria.medicalcloud.pojo.vo.pres;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class QuerSupplementalInformationVO {

    @ApiModelProperty(value = "inquiry_admission【id】")
    private String xid;
}
