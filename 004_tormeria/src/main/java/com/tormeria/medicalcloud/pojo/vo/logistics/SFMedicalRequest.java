/*
 * Wraps a call payload of any type T together with header values (logistics type, timestamp,
 * version, merchant id and secret), and @Data gives getters and setters for each.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 *  顺丰医院调用请求参数
 */
@Data
public class SFMedicalRequest<T> {

    @ApiModelProperty("物流类型 顺丰医院sfMedical ")
    private String logisticsType;

    /**
     * header
     */
    @ApiModelProperty("时间戳")
    private Long    timestamp;
    @ApiModelProperty("版本号默认传1.0")
    private String    version;
    @ApiModelProperty("商户id")
    private String mchId;
    @ApiModelProperty("秘钥")
    private String  mchSecret;
    /**
     * body
     */
    private T   body;


}
