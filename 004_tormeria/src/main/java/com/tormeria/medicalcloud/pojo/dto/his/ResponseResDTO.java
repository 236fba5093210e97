package com.tormeria.medicalcloud.pojo.dto.his;

import lombok.Data;

/**
 * 响应对象
 */
@Data
public class ResponseResDTO {
    /** 查询结果 */
    private String result;
    /** 错误信息 */
    private String err;
    /** 存货信息列表 */
    private ResponseDrugInventorylistResDTO responseDrugInventorylist;
}
