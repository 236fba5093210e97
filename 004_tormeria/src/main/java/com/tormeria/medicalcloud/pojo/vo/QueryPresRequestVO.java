/*
 * Plain holder for the admid and presStatus strings, with no validation annotations.
 */
package com.tormeria.medicalcloud.pojo.vo;

import lombok.Data;

@Data
public class QueryPresRequestVO {


    private String admid;

    private String presStatus;

}
