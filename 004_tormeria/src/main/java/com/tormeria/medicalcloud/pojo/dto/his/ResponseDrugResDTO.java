package com.tormeria.medicalcloud.pojo.dto.his;

import lombok.Data;

/**
 * 明细响应对象
 */
@Data
public class ResponseDrugResDTO {
    /** 查询结果 */
    private String result;
    /** 错误信息 */
    private String err;
    /** 明细列表 */
    private ResponseDrugDetaillistResDTO responseDrugDetailList;
}
