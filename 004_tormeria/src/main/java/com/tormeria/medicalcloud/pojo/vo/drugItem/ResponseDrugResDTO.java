package com.tormeria.medicalcloud.pojo.vo.drugItem;

import lombok.Data;

/**
 * @Description 药品查询响应实体
 */
@Data
public class ResponseDrugResDTO {

    /**
     * 查询结果标识
     */
    private String result;

    /**
     * 查询失败原因
     */
    private String err;



    /**
     * 药品list
     */
    private ResponseDrugDetaillistResDTO responseDrugDetailList;



}
