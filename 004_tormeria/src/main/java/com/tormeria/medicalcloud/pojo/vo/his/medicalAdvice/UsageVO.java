/*
 * Route-of-administration entry holding a code, a name and a category string; Lombok @Data
 * supplies accessors, equals and hashCode over all three.
 */
package com.tormeria.medicalcloud.pojo.vo.his.medicalAdvice;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class UsageVO {
    @ApiModelProperty(value="给药途径编码")
    private String usageCode;

    @ApiModelProperty(value="给药途径名称")
    private String usageName;

    @ApiModelProperty(value="用法给药途径类别")
    private String usageRotetype;
}
