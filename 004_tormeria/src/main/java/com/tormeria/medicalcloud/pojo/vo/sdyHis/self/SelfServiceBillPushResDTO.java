/*
 * Holds a result code and message plus an order number and flow value, all as strings.
 */
package com.tormeria.medicalcloud.pojo.vo.sdyHis.self;

import lombok.Data;

@Data
public class SelfServiceBillPushResDTO {


    //结果代码
    private String ResultCode;

    private String ResultMessage;


    private String OrderNo;

    private String ApplyFlow;



}
