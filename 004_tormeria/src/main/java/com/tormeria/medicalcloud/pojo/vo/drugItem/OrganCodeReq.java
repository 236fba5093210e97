/*
 * Request holding only an organ code; OrganIdReq extends it.
 */
package com.tormeria.medicalcloud.pojo.vo.drugItem;

import lombok.Data;

@Data
public class OrganCodeReq {

    private String organCode;

}
