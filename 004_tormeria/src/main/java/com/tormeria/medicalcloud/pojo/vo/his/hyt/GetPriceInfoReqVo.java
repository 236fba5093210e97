package com.tormeria.medicalcloud.pojo.vo.his.hyt;

import lombok.Data;

/**
 * @Description: 查询费用总金额请求参数对象
 */
@Data
public class GetPriceInfoReqVo {
    /**
     * 门诊号
     */
    private String clinicNO;
    /**
     * 科室代码
     */
    private String deptCode;
}
