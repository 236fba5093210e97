/*
 * Adds organId and a department type to the inherited organCode.
 */
package com.tormeria.medicalcloud.pojo.vo.drugItem;

import lombok.Data;

@Data
public class OrganIdReq extends OrganCodeReq{

    private String organId;

    /**
     * 科室类型
     */
    private Integer deptType;

}
