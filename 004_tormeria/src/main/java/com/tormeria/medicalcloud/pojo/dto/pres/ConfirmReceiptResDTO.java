/*
 * Carries a single string ID, with accessors supplied by Lombok @Data.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class ConfirmReceiptResDTO {

    @NotBlank(message = "\u533b\u5631ID\u4e0d\u80fd\u4e3a\u7a7a")
    @ApiModelProperty("\u533b\u5631ID")
    private String mainId;


}
