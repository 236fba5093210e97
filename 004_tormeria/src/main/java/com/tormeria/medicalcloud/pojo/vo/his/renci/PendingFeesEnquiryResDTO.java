/*
 * Wraps a Settlelist list, which stays null until a setter assigns it.
 */
package com.tormeria.medicalcloud.pojo.vo.his.renci;

import java.util.List;

import lombok.Data;

@Data
public class PendingFeesEnquiryResDTO {

    private List<Settlelist> settlelist;

}
