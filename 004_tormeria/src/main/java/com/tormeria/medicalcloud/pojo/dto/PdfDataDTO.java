/*
 * Carries the two ids as Strings, each labelled for Swagger, with accessors generated by Lombok.
 */
package com.tormeria.medicalcloud.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @description： 处方签输出PDF
 **/
@Data
public class PdfDataDTO {
    @ApiModelProperty("医嘱ID")
    private String mainId;
    @ApiModelProperty("处方ID")
    private String presId;
}
