/*
 * Holds the data for a designated-institution signing request as a Lombok bean, whose generated
 * getters let fastjson serialize it to JSON.
 */
package com.tormeria.medicalcloud.pojo.medicare.prescription.request;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

/**
 * @Description 定点医疗机构签名
 */

@Data
public class FixmedinsSignRequest {

    /**
     * fixmedins_code	定点机构编码
     */
    private String fixmedinsCode;

    /**
     * original_value	原始数据
     */
    private String originalValue;

    /**
     * original_rx_file	原始处方数据
     */
    private String originalRxFile;

    /**
     * extras	其他信息
     */
    private String extras;

    /**
     * fastjson leaves this field out of the JSON it produces, so it stays local to the object.
     */
    @JSONField(serialize = false)
    private String organCode;
}
