/*
 * Plain return record of String fields, with accessors generated by Lombok @Data.
 */
package com.tormeria.medicalcloud.pojo.dto.pay;

import lombok.Data;

@Data
public class HisReturnVO {
    private String source;
    private String recordFlow;
    private String transNo;
    /**
     * 返回code
     */
    private String retCode;
    /**
     * 说明类型
     */
    private String retType;
    /**
     * 说明内容
     */
    private String retCont;
}
