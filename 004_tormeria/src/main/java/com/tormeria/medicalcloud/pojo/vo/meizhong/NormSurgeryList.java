/*
 * Plain data holder for one surgery record (code, incision level, time), with Lombok generating
 * its accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.meizhong;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @description 手术记录
 */
@Data
public class NormSurgeryList {


    @ApiModelProperty(value ="手术编码")
    private String surgeryCode;

    @ApiModelProperty(value = "切口类型(级别)  " +
            "1.Ⅰ型" +
            "2.Ⅱ型" +
            "3.Ⅲ型")
    private String surgeryLevel;

    /**
     * The time is kept as text, so callers must format it as the stated pattern themselves.
     */
    @ApiModelProperty(value = "手术时间 格式：yyyy-MM-dd HH:mm:ss")
    private String surgeryDate;
}
