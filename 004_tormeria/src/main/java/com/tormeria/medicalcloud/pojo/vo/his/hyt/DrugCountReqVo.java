/*
 * Request body pairing a department code with a drug code, with accessors generated by @Data.
 */
package com.tormeria.medicalcloud.pojo.vo.his.hyt;

import lombok.Data;

@Data
public class DrugCountReqVo {
    private String deptCode;
    private String drugCode;
}
