/*
 * Carries a single visit number string, the only input field of the pending-fees enquiry.
 */
package com.tormeria.medicalcloud.pojo.vo.his.renci;

import lombok.Data;

@Data
public class PendingFeesEnquiryReqDTO {

    /**
     * 就诊号
     */
    private String patNo;

}
